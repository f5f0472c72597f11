package com.ixrolix.MU.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.fragment.HomeFragment;
import com.ixrolix.MU.fragment.MeFragment;
import com.ixrolix.MU.unity.MyUnityPlayer;

/**
 * Launcher: owns the Unity player and shows HomeFragment or MeFragment above a two-button bar.
 */
public class MainActivity extends BaseActivity {

    /**
     * Receives the cloudId the Unity scene sends.
     */
    public interface OnUnityCallback {
        void onUnityCallback(String cloudId);
    }

    public MyUnityPlayer mUnityPlayer;
    private OnUnityCallback onUnityCallback;
    private TextView tvTabHome;
    private TextView tvTabMe;
    private Fragment homeFragment;
    private Fragment meFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            handleNotice(getIntent());
        }
    }

    @Override
    protected void initWidget() {
        // HomeFragment takes the player while its view is created
        mUnityPlayer = new MyUnityPlayer(this);
        tvTabHome = findViewById(R.id.tv_tab_home);
        tvTabMe = findViewById(R.id.tv_tab_me);
        tvTabHome.setOnClickListener(this);
        tvTabMe.setOnClickListener(this);
        setViewEnable(false);// until HomeFragment's activity is created
        FragmentManager fm = getSupportFragmentManager();
        homeFragment = fm.findFragmentByTag("home");
        meFragment = fm.findFragmentByTag("me");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            meFragment = new MeFragment();
            fm.beginTransaction().add(R.id.fl_main_container, homeFragment, "home")
                    .add(R.id.fl_main_container, meFragment, "me").commitAllowingStateLoss();
        }
        showTab(!homeFragment.isHidden());// a restored state keeps its tab
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId() == R.id.tv_tab_home);
    }

    private void showTab(boolean home) {
        getSupportFragmentManager().beginTransaction()
                .show(home ? homeFragment : meFragment)
                .hide(home ? meFragment : homeFragment).commitAllowingStateLoss();
        tvTabHome.setTextColor(Color.parseColor(home ? "#16BCBA" : "#999999"));
        tvTabMe.setTextColor(Color.parseColor(home ? "#999999" : "#16BCBA"));
    }

    public void setOnUnityCallback(OnUnityCallback onUnityCallback) {
        this.onUnityCallback = onUnityCallback;
    }

    public void setViewEnable(boolean enable) {
        tvTabHome.setEnabled(enable);
        tvTabMe.setEnabled(enable);
    }

    /**
     * Called by the Unity scene (on its own thread) with the cloudId of the chosen course.
     */
    public void onUnityMessage(final String cloudId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onUnityCallback != null) {
                    onUnityCallback.onUnityCallback(cloudId);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotice(intent);
    }

    /**
     * A tapped push notification (MyReceiver) opens the system messages.
     */
    private void handleNotice(Intent intent) {
        if (intent.getBooleanExtra("NOTICE", false)) {
            MySystemNoticeActivity.show(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.quit();
        super.onDestroy();
    }
}
