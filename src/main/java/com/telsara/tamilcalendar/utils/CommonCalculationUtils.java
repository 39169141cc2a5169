package com.telsara.tamilcalendar.utils;

import android.widget.EditText;

public class CommonCalculationUtils {

    /** The field's text without leading and trailing blanks. */
    public static String getStringValue(EditText editText) {
        return editText.getText().toString().trim();
    }

    /** True when the field holds nothing but blanks. */
    public static boolean isEditTextInputEmpty(EditText editText) {
        return getStringValue(editText).isEmpty();
    }
}
