package com.ixrolix.MU.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.AppManager;
import com.ixrolix.MU.R;
import com.ixrolix.MU.ui.dialog.DialogControl;
import com.ixrolix.MU.util.DialogHelp;

import butterknife.ButterKnife;

/**
 * Activity 基类：initWindow → setContentView → 绑定视图 → initBundle → initWidget → initData。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, DialogControl {

    private RequestManager mImageLoader;
    private ProgressDialog mWaitDialog;
    private boolean mIsVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        initWindow();
        setContentView(getContentView());
        ButterKnife.bind(this);
        // false: the extras are unusable, the screen closes
        if (!initBundle(getIntent().getExtras())) {
            finish();
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && hasBackButton()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mIsVisible = true;
        initWidget();
        initData();
    }

    protected abstract int getContentView();

    protected void initWindow() {
    }

    protected boolean initBundle(Bundle bundle) {
        return true;
    }

    protected void initWidget() {
    }

    protected void initData() {
    }

    /**
     * Only applies when the window has a support action bar.
     */
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected synchronized RequestManager getImageLoader() {
        if (mImageLoader == null) {
            mImageLoader = Glide.with(this);
        }
        return mImageLoader;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String text) {
        if (!mIsVisible) {
            return null;
        }
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelp.getWaitDialog(this, text);
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
        mWaitDialog.setMessage(text);
        mWaitDialog.show();
        return mWaitDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (mWaitDialog != null) {
            try {
                mWaitDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mWaitDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        hideWaitDialog();
        mIsVisible = false;
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
