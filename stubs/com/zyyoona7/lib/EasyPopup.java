// Stand-in for the EasyPopup library, which is not served here: the members the app calls, on the
// platform's PopupWindow.
package com.zyyoona7.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private final PopupWindow popupWindow;

    public EasyPopup(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    public EasyPopup setContentView(int layoutId) {
        popupWindow.setContentView(LayoutInflater.from(context).inflate(layoutId, null));
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        popupWindow.setOutsideTouchable(enable);
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public View getContentView() {
        return popupWindow.getContentView();
    }
}
