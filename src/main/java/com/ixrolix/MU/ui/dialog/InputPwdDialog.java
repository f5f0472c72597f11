/*
 * Dialog with a single password field, built on CommonDialog: each constructor inflates
 * dialog_input_pwd and hands that view to CommonDialog as its content, and getPwd reads the
 * field's current text with surrounding whitespace trimmed.
 */
package com.ixrolix.MU.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ixrolix.MU.R;

/**
 * 输入课程密码
 */
public class InputPwdDialog extends CommonDialog {

    private EditText mEtClassPwd;

    public InputPwdDialog(Context context) {
        this(context, R.style.dialog_common);
    }

    public InputPwdDialog(Context context, int defStyle) {
        super(context, defStyle);
        initViews(context);
    }

    public InputPwdDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initViews(context);
    }

    /**
     * 初始化界面
     */
    private void initViews(Context context) {
        View view = getLayoutInflater().inflate(R.layout.dialog_input_pwd, null);
        mEtClassPwd = view.findViewById(R.id.et_class_pwd);
        super.setContent(view, 0);
    }

    public String getPwd() {
        // Returns an empty string when nothing or only spaces were typed.
        return mEtClassPwd.getText().toString().trim();
    }
}
