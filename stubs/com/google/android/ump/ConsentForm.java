/*
 * Stand-in for Google's User Messaging Platform, which no registry here serves (README,
 * "Stand-ins"). Consent updates succeed, consent is not required and no form is available.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
