/*
 * Broadcast receiver whose onReceive does nothing with the context or intent it is given.
 */
package com.ixrolix.MU.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FinishReceiver extends BroadcastReceiver {
    public FinishReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
