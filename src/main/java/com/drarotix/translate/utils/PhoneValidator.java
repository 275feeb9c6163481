/*
 * Reports a string as invalid unless it is exactly eleven digits: a 1, then a digit 3–9, then nine
 * more.
 */
package com.drarotix.translate.utils;

import android.text.TextUtils;

public class PhoneValidator {

    public static boolean isInvalidPhone(String target) {
        if (TextUtils.isEmpty(target)) {
            return true;
        }

        return !target.matches("[1][3456789]\\d{9}");
    }

}
