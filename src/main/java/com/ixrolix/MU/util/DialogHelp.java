/*
 * Static factories for common dialogs: the progress dialog is returned configured but unshown, and
 * the select and confirm helpers return an AlertDialog.Builder so callers can still adjust it
 * before calling show().
 */
package com.ixrolix.MU.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * 常用对话框构造。
 */
public class DialogHelp {

    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    public static AlertDialog.Builder getSelectDialog(Context context, String title, String[] items,
                                                      DialogInterface.OnClickListener onClickListener) {
        // The listener's which argument is the index of the tapped entry in items.
        return new AlertDialog.Builder(context).setTitle(title).setItems(items, onClickListener);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener onOkClickListener,
                                                       DialogInterface.OnClickListener onCancelClickListener) {
        // Fixed Chinese labels are used for the positive and negative buttons; either listener may
        // be null, and the button then only dismisses the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOkClickListener)
                .setNegativeButton("取消", onCancelClickListener);
    }
}
