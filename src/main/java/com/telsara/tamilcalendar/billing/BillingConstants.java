/*
 * Collects fixed values for in-app purchases: the product identifiers, a testing switch and the
 * names of preference keys and a preference file. The class is final and holds only static
 * constants.
 */
package com.telsara.tamilcalendar.billing;

public final class BillingConstants {

    //app billing configurations
    public static final String APP_BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static final String APP_ITEM_SKU = "tamil_calendar_premium_version";
    public static final String APP_ITEM_TEST_SKU = "android.test.purchased";
    public static final boolean IS_TESTING_PURCHASE = false;


    //constants
    public static final String DO_NOT_SHOW_PURCHASE_DIALOG = "do_not_show_purchase_dialog";
    public static final String IS_SUCCESS_DIALOG_SHOWED = "is_success_dialog_showed";
    public static final String IN_APP_PREF_FILE = "inAppPrefsFile";
}
