package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.StringUtils;

/**
 * 个人资料: the logged-in user's avatar, name, phone and teacher verification status; the
 * verification row opens TAttestationActivity.
 */
public class PersonalDataActivity extends BaseActivity {

    private static final int REQUEST_ATTESTATION = 1;
    private TextView tvAttestation;

    public static void show(Context context) {
        context.startActivity(new Intent(context, PersonalDataActivity.class));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvAttestation = findViewById(R.id.tv_personal_attestation);
        findViewById(R.id.ll_personal_attestation).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        User user = AppContext.getInstance().getLoginUser();
        ImageLoader.loadImage(getImageLoader(), findViewById(R.id.iv_personal_avatar), user.getPic(), R.drawable.img_defaultavatar);
        ((TextView) findViewById(R.id.tv_personal_name)).setText(StringUtils.isEmpty(user.getUsername()) ? "昵称未设置" : user.getUsername());
        ((TextView) findViewById(R.id.tv_personal_phone)).setText(user.getUserPhone());
        showAttestation(user);
    }

    /**
     * teaVerifyStatus: 1 verified, 0 in review, 2 or -1 not verified.
     */
    private void showAttestation(User user) {
        int status = user.getTeaVerifyStatus();
        tvAttestation.setText(status == 1 ? "已认证" : status == 0 ? "审核中" : "未认证");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_personal_attestation) {
            startActivityForResult(new Intent(this, TAttestationActivity.class), REQUEST_ATTESTATION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TAttestationActivity always answers 2; it may have stored a new status
        if (requestCode == REQUEST_ATTESTATION && resultCode == 2) {
            showAttestation(AppContext.getInstance().getLoginUser());
        }
    }
}
