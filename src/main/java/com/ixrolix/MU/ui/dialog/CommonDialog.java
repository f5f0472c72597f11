/*
 * Dialog without a title bar whose content the caller supplies; setContent wraps the given view in
 * a padded FrameLayout and installs that frame as the whole dialog content.
 */
package com.ixrolix.MU.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * 无标题的通用对话框，内容由 setContent 给出。
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Window features must be requested before any content is set, which is why this runs in
        // the constructor and not in setContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CommonDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * @param padding padding in px around the content
     */
    public void setContent(View view, int padding) {
        FrameLayout box = new FrameLayout(getContext());
        box.setPadding(padding, padding, padding, padding);
        box.addView(view);
        setContentView(box);
    }
}
