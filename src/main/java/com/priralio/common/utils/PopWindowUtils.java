/*
 * Shows one PopupWindow anchored to a view and can dim or restore the host Activity's window.
 * showPopupWindow builds a new popup on every call and stores it in the popupWindow field.
 * dismissPop closes that stored popup and clears the field. backgroundAlpha writes straight into
 * the Activity window's layout attributes.
 */
package com.priralio.common.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.priralio.common.MainApplication;

public class PopWindowUtils {
    private PopupWindow popupWindow;
    private Activity activity;

    public PopWindowUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows content as a focusable popup below anchor. The popup is 130dp wide and wraps its
     * content in height.
     */
    public void showPopupWindow(View anchor, View content) {
        // The 130dp width is turned into pixels with the application context, so the width is the
        // same whichever Activity is used.
        popupWindow = new PopupWindow(content,
                DisplayUtil.dip2px(MainApplication.getApplication(), 130),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focus together with INPUT_METHOD_NEEDED lets views inside the popup take keyboard input,
        // while SOFT_INPUT_ADJUST_RESIZE resizes the popup around the keyboard.
        popupWindow.setFocusable(true);
        Point point = DisplayUtil.getScreenMetrics(MainApplication.getApplication());
        int x = (point.x) / 2 -(popupWindow.getWidth())/2;
        // aligns the popup to the right edge of the anchor
        popupWindow.showAsDropDown(anchor , 0, 5, Gravity.RIGHT);

    }
    /**
     * Can be called when nothing is shown; the field is cleared only when the popup was still
     * showing.
     */
    public void dismissPop() {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow=null;
        }
    }
    /**
     * Sets the window alpha back to 1f, fully opaque, when the popup closes.
     */
    private class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void  backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        activity.getWindow().setAttributes(lp);
    }
}
