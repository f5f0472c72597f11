/*
 * Base for the app's activities. Each one registers with AppManager when created and unregisters
 * when destroyed. It implements DialogControl with a single ProgressDialog that is only shown or
 * dismissed while _isVisible is true. The action bar's home button closes the screen.
 */
package com.ixrolix.MU.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;

import com.ixrolix.MU.AppManager;
import com.ixrolix.MU.R;
import com.ixrolix.MU.interf.BaseViewInterface;
import com.ixrolix.MU.ui.dialog.DialogControl;
import com.ixrolix.MU.util.DialogHelp;

import butterknife.ButterKnife;

/**
 * Activity 基类：setContentView → 绑定视图 → init → initWidget → initView → initData。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        BaseViewInterface, DialogControl {

    /**
     * True from onCreate until onDestroy; the wait dialog is only shown or dismissed while it is
     * true.
     */
    protected boolean _isVisible;
    /**
     * Created on the first show and dropped on hide, so each hide-then-show cycle makes a new
     * dialog.
     */
    protected ProgressDialog _waitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // 0 means no layout is set here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding has to come after setContentView and before the hooks, so bound fields are ready
        // in init and every later hook.
        ButterKnife.bind(this);
        _isVisible = true;
        init(savedInstanceState);
        initWidget();
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected void init(Bundle savedInstanceState) {
    }

    /**
     * Sets up the support action bar, if the window has one (the NoActionBar layouts carry their
     * own toolbars, so usually it does nothing).
     */
    protected void initWidget() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(hasBackButton());
            if (getActionBarTitle() != 0) {
                actionBar.setTitle(getActionBarTitle());
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    protected boolean hasBackButton() {
        return false;
    }

    /**
     * @return string resource of the action bar title, 0 for none
     */
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow, turned on by hasBackButton(), just finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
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
        if (!_isVisible) {
            return null;
        }
        // While the dialog exists it is reused; a later call only changes its message and shows it
        // again.
        if (_waitDialog == null) {
            _waitDialog = DialogHelp.getWaitDialog(this, text);
            _waitDialog.setCanceledOnTouchOutside(false);
        }
        _waitDialog.setMessage(text);
        _waitDialog.show();
        return _waitDialog;
    }

    @Override
    public void hideWaitDialog() {
        // Errors from dismiss are printed and ignored, and the field is cleared only when dismiss
        // succeeds.
        if (_isVisible && _waitDialog != null) {
            try {
                _waitDialog.dismiss();
                _waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // hideWaitDialog must run before _isVisible is cleared, because it does nothing once the
        // flag is false.
        hideWaitDialog();
        _isVisible = false;
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
