/*
 * Unity player subclass whose kill() is overridden to do nothing.
 */
package com.ixrolix.MU.unity;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class MyUnityPlayer extends UnityPlayer {
    public MyUnityPlayer(Context context) {
        super(context);
    }

    @Override
    protected void kill() {
    }
}
