/*
 * Contract to show a wait ProgressDialog, with default, resource or string text, and hide it.
 */
package com.ixrolix.MU.ui.dialog;

import android.app.ProgressDialog;

public interface DialogControl {
    ProgressDialog showWaitDialog();

    ProgressDialog showWaitDialog(int resid);

    ProgressDialog showWaitDialog(String text);

    void hideWaitDialog();
}
