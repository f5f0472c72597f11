package com.ixrolix.MU.widget;

import android.content.Context;

/**
 * Update prompt the user cannot dismiss: only "立即更新", progress always shown.
 */
public class ForceUpdateDialog extends UpdateDialog {

    public ForceUpdateDialog(Context context) {
        super(context);
        mForce = true;
    }
}
