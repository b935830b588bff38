/*
 * Checks text against Android's Patterns.EMAIL_ADDRESS. Null also passes, since TextUtils.isEmpty
 * treats it as empty.
 */
package com.pridevia.bluedot.util;

import android.text.TextUtils;
import android.util.Patterns;

public class EmailValidator {
    // Empty input counts as valid
    public static final boolean isValidEmail(CharSequence target) {
        return TextUtils.isEmpty(target) ||
                Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
