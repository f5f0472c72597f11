/*
 * Fragment that hosts a Unity player as its view. The player comes from the constructor, or is
 * created in onCreateView when the fragment manager restores the fragment through the no-argument
 * constructor. onCreateView then initialises the player, caches its view and returns it. The
 * pause, resume and configuration callbacks forward to that same player, so they need onCreateView
 * to have run first.
 */
package com.ixrolix.MU.unity;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.ui.MainActivity;
import com.ixrolix.MU.util.TLog;

public class UnityNativeFragment extends Fragment {

    private MyUnityPlayer myUnityPlayer;
    private View playerView;
    private MainActivity activity;

    public UnityNativeFragment(MyUnityPlayer myUnityPlayer) {
        this.myUnityPlayer = myUnityPlayer;
        TLog.log("UnityBehaiver","UnityNativeFragment construct");
    }

    /**
     * Used by the fragment manager when it restores the fragment into a recreated host.
     */
    public UnityNativeFragment() {
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (myUnityPlayer == null) {
            // restored: the player given to the former instance went with its host
            myUnityPlayer = new MyUnityPlayer(getActivity());
        }
        initUnity();

        // The view is cached, so a later onCreateView returns the same player view rather than
        // fetching another.
        if (playerView == null) {
            playerView = myUnityPlayer.getView();
        }
        myUnityPlayer.requestFocus();

        return playerView;
    }

    private void initUnity() {
        getActivity().getWindow().takeSurface(null);
        getActivity().getWindow().setFormat(PixelFormat.RGBX_8888);
        // GLES mode comes from the player's saved settings and defaults to 1 when absent.
        int mGlesMode = myUnityPlayer.getSettings().getInt("gles_mode", 1);
        boolean trueColor8888 = false;
        myUnityPlayer.init(mGlesMode, trueColor8888);
        myUnityPlayer.windowFocusChanged(true);
        // Sends the login token and uid as a JSON string to method AndroidGetMessage of the Unity
        // object SendAndGetMessage; this repeats on every onCreateView.
        MyUnityPlayer.UnitySendMessage("SendAndGetMessage","AndroidGetMessage","{\"token\":\""+ AppContext.getInstance().getLoginToken()+"\",\"uid\":\""+AppContext.getInstance().getLoginUid()+"\"}");
        TLog.log("initUnity","{\"uid\":\""+AppContext.getInstance().getLoginUid()+"\"}");
    }

    @Override
    public void onPause() {
        super.onPause();
        myUnityPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        myUnityPlayer.resume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        myUnityPlayer.configurationChanged(newConfig);
    }
}
