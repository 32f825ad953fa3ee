/*
 * Small helpers for workout figures: formatting pace, choosing unit labels by exercise type and
 * language, storing the current type with SPStaticUtils, and showing short toasts.
 */
package com.priralio.common.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.priralio.common.MainApplication;

public class ServiceUtills {
    /**
     * Computes whole seconds per distance unit, truncated, then formats minutes and seconds; for
     * example time 30 and distance 5 give 360, so "6'0''". Seconds are not zero-padded. A distance
     * of 0 gives Infinity, cast to Integer.MAX_VALUE, or NaN when time is also 0, cast to 0.
     */
    public static String getSpeed(double time, double distance) {
        int speed = (int) (time * 60 / distance);
        return speed / 60 + "'" + speed % 60 + "''";
    }

    /**
     * Language 0 selects Chinese labels and any other value selects English; a type that is
     * neither run nor the other known type gets {"count"}, and a null type throws on equals.
     */
    public static String[] getTypeInfo(String type, int language) {
        String[] fileds ;
        if (language == 0) {
            if (type.equals(Conts.type_run)) {
                fileds = new String[]{"公里", "分钟", "分钟/公里"};
            } else if (type.equals(Conts.type_pbzz)) {
                fileds = new String[]{"分钟"};
            } else {
                fileds = new String[]{"count"};
            }

        } else {
            if (type.equals(Conts.type_run)) {
                fileds = new String[]{"km", "min", "min/km"};
            } else if (type.equals(Conts.type_pbzz)) {
                fileds = new String[]{"min"};
            } else {
                fileds = new String[]{"count"};
            }

        }
        return fileds;
    }

    public static void initType(){
        // Overwrites any stored type with the run type.
        SPStaticUtils.put("type", Conts.type_run);
    }
    /**
     * Returns the run type when no type has been stored yet.
     */
    public static String   getType(){
       return SPStaticUtils.getString("type", Conts.type_run);
    }
    public static void showToast(String  content) {
        Toast.makeText(MainApplication.getApplication(), content, Toast.LENGTH_SHORT).show();
    }
}
