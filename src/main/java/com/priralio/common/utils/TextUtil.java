/*
 * Turns null into an empty string and returns any other string unchanged.
 */
package com.priralio.common.utils;

import android.text.TextUtils;

public class TextUtil {
    public static String   getText(String  str){
        return TextUtils.isEmpty(str)? "":str;
    }
}
