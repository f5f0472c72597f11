/*
 * Lets a user submit a teacher verification by entering a name and picking a certificate photo
 * from the gallery or camera through TakePhoto. The commit button compresses the photo with Luban,
 * then posts token, uid, name and the file as a form. onResume reads the login user's
 * teaVerifyStatus and shows one of three panels. A successful submit switches to the in-progress
 * panel and stores status 0 on the user. TakePhoto needs this activity's create, save-state,
 * activity-result and permission callbacks, and each is forwarded to it.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.AppConfig;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.User;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.DialogHelp;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import uk.co.senab.photoview.PhotoView;

/**
 * TakeResultListener receives the picked image. InvokeListener lets each TakePhoto call be checked
 * for runtime permission before it runs.
 */
public class TAttestationActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @Bind(R.id.iv_add)
    PhotoView ivAdd;
    @Bind(R.id.iv_add_paper)
    ImageView ivAddPaper;
    @Bind(R.id.bt_commit)
    Button btCommit;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.ll_attestation_no)
    LinearLayout llAttestationNo;
    @Bind(R.id.ll_attestation_ok)
    LinearLayout llAttestationOk;
    @Bind(R.id.ll_attestation_ing)
    LinearLayout llAttestationIng;
    /**
     * Reloaded from AppContext on every onResume. The success path of commit changes its status
     * and saves it back.
     */
    private User mUser;


    /**
     * Starts the screen with no extras, because the screen reads all its state from AppContext.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, TAttestationActivity.class);
        context.startActivity(intent);
    }

    /**
     * Filled in takeSuccess, and photoFile is set only when the picked file exists. Both stay null
     * until a pick succeeds, and onDestroy clears photoFile.
     */
    private String photoPath;
    private File photoFile;
    private RequestManager mImgLoader;


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fl_add)
    FrameLayout flAdd;
    @Bind(R.id.tv_paper)
    TextView tvPaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto restores its own state from the same bundle its onSaveInstanceState call
        // filled.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Enter key events are consumed so the name stays on one line. IME actions that come
        // without a key event (keyEvent null) return false and get default handling.
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 拦截回车键
                return keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        // Result code 2 is set up front so the caller gets it however the screen closes. onResume
        // sets it again.
        setResult(2);
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        // The title is left empty, and the navigation arrow only finishes the activity.
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAttestationActivity.this.finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setResult(2);
        mUser = AppContext.getInstance().getLoginUser();
        Log.i("mUser", mUser.getTeaVerifyStatus() + "-----");
        // Status 1 shows the verified panel, 2 and -1 both show the submit form, and 0 shows the
        // pending panel. Any other value leaves the panel visibility unchanged.
        if (mUser.getTeaVerifyStatus() == 1) {
            llAttestationNo.setVisibility(View.GONE);
            llAttestationOk.setVisibility(View.VISIBLE);
            llAttestationIng.setVisibility(View.GONE);
        } else if (mUser.getTeaVerifyStatus() == 2) {
            llAttestationNo.setVisibility(View.VISIBLE);
            llAttestationOk.setVisibility(View.GONE);
            llAttestationIng.setVisibility(View.GONE);
        } else if (mUser.getTeaVerifyStatus() == 0) {
            llAttestationNo.setVisibility(View.GONE);
            llAttestationOk.setVisibility(View.GONE);
            llAttestationIng.setVisibility(View.VISIBLE);
        } else if (mUser.getTeaVerifyStatus() == -1) {
            llAttestationNo.setVisibility(View.VISIBLE);
            llAttestationOk.setVisibility(View.GONE);
            llAttestationIng.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tattestation;
    }

    @Override
    protected void initWindow() {
        //状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    @OnClick({R.id.iv_add_paper, R.id.iv_add, R.id.bt_commit})
    public void onClick(View v) {
        // Both image views open the same chooser. With no picked file, commit(null) still checks
        // the name first, then ends at the "请上传证件照" toast because photoFile is null.
        switch (v.getId()) {
            case R.id.iv_add_paper:
                handleSelectPicture();
                break;
            case R.id.iv_add:
                handleSelectPicture();
                break;
            case R.id.bt_commit:
                if (photoFile != null) {
                    uploadPhoto(photoFile);
                } else {
                    commit(photoFile);
                }
                break;
        }
    }

    /**
     * 压缩后上传图片
     */
    private void uploadPhoto(File photo) {
        // Compression runs asynchronously, and commit receives the compressed file on success. On
        // error the stack trace is printed and a "提交失败" toast appears.
        if (photo != null) {
            Luban.with(this).load(photo).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    commit(file);
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    AppContext.showToast("提交失败");
                }
            }).launch();
        }
    }

    /**
     * photo is the file to attach, while the precondition below checks photoFile and photoPath
     * from the pick. The name is checked before the wait dialog opens, and every later exit hides
     * the dialog.
     */
    private void commit(File photo) {
        // The endpoint path is appended to the configurable base URL.
        String mUrl = AppContext.getInstance().getBaseURL() + "Member/uploadTeacherInfo";
        String teacherName = etName.getText().toString().trim();
        if (StringUtils.isEmpty(teacherName)) {
            AppContext.showToast("请输入姓名");
            return;
        }
        // The dialog opens only after the name check. Every branch below hides it.
        showWaitDialog("提交中...");
        // teacherName is already non-empty here because of the isEmpty return above.
        if (teacherName.length() > 0 && photoFile != null && !StringUtils.isEmpty(photoPath) && photoFile.exists()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("uid", AppContext.getInstance().getLoginUid());
            params.put("teacherName", teacherName);

            PostFormBuilder postFormBuilder = CustomOkHttpUtils.post().params(params);
            // The picFile part is added only if photo exists. Otherwise the form carries just token,
            // uid and teacherName.
            if (photo != null && photo.exists()) {
                postFormBuilder.addFile("picFile", photo.getPath(), photo);
            }

            // parseNetworkResponse reads the body as a string and parses it into a ResultBean with
            // the app's Gson. Both outcome methods hide the wait dialog first.
            Callback<ResultBean> callback = new Callback<ResultBean>() {

                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Type type = new TypeToken<ResultBean>() {
                    }.getType();
                    return AppContext.createGson().fromJson(response.body().string(), type);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    hideWaitDialog();
                    AppContext.showToast("提交失败");
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    hideWaitDialog();
                    // On success the local status becomes 0, so the next onResume also shows the
                    // pending panel. Code -6 sends the user to login, logs out and closes this
                    // screen. Any other result shows the server message, if there is one, and
                    // reopens the submit form.
                    if (response != null && response.isSuccess()) {
                        AppContext.showToast(response.getMsg());
                        llAttestationNo.setVisibility(View.GONE);
                        llAttestationIng.setVisibility(View.VISIBLE);
                        mUser.setTeaVerifyStatus(0);
                        AppContext.getInstance().updateUserInfo(mUser);

                    } else if (response != null && response.getCode() == -6) {
                        UIHelper.showLoginActivity(TAttestationActivity.this);
                        AppContext.getInstance().Logout();
                        finish();

                    } else {
                        if (response != null) {
                            AppContext.showToast(response.getMsg());
                        }
                        llAttestationNo.setVisibility(View.VISIBLE);
                        llAttestationIng.setVisibility(View.GONE);
                    }
                }
            };
            // tag(this) lets onDestroy cancel this request. The connection timeout is 20000 ms,
            // which is 20 seconds.
            postFormBuilder.url(mUrl).tag(this).build().connTimeOut(20000).execute(callback);
        } else {
            // Reached when no valid pick has been made or the picked file no longer exists.
            hideWaitDialog();
            Toast.makeText(this, "请上传证件照", Toast.LENGTH_SHORT).show();
        }
    }

    public void setProperties(Properties ps) {
        // Passes ps straight to the app's AppConfig.
        AppConfig.getAppConfig(this).set(ps);
    }


    private void handleSelectPicture() {
        // The chooser lists the choose_picture string array, and the tapped index is passed on
        // unchanged.
        DialogHelp.getSelectDialog(this, "选择图片", getResources().getStringArray(R.array.choose_picture), new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        goToSelectPicture(which);
                    }
                }).show();
    }

    /**
     * Builds <external storage>/temp/<current millis>.jpg and creates its parent folder if needed,
     * for any index. Only the camera branch writes to that path. Index 0 opens the gallery and 1
     * opens the camera. Any other index does nothing.
     */
    private void goToSelectPicture(int index) {
        String path = Environment.getExternalStorageDirectory() + "/temp/" + System.
                currentTimeMillis() + ".jpg";
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        switch (index) {
            case ACTION_TYPE_ALBUM:
                //启动相册
                getTakePhoto().onPickFromGallery();
                break;
            case ACTION_TYPE_PHOTO:
                //拍照并保存到指定路径
                getTakePhoto().onPickFromCapture(imageUri);
                break;
        }

    }

    //获取TakePhoto实例
    public TakePhoto getTakePhoto() {
        // Created lazily, once. The invocation handler wraps TakePhotoImpl so each call first goes
        // through invoke below for the permission check.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    private TakePhoto takePhoto;
    /**
     * Holds the TakePhoto call that is waiting for a permission grant, so the permission result
     * can resume it.
     */
    private InvokeParam invokeParam;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result stores the call. The returned type tells the handler whether to run
        // the call now.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    //权限申请结果交给TakePhoto，授权后继续等待中的选图
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    //选择系统图片并解析
    @Override
    public void takeSuccess(TResult result) {
        // photoPath is overwritten before the existence check. photoFile changes only when the
        // file exists, so a failed pick leaves the earlier photoFile in place.
        photoPath = result.getImage().getOriginalPath();
        File picked = new File(result.getImage().getOriginalPath());
        if (!StringUtils.isEmpty(photoPath) && picked.exists()) {
            photoFile = picked;
            // Shows the picked file in ivAddPaper, with the add-certificate image as placeholder,
            // and hides ivAdd.
            setImageFromNet(ivAddPaper, photoFile.getPath(), R.mipmap.img_tianjiazhengjianzhao);
            ivAddPaper.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
        } else {
            Toast.makeText(this, "图片不存在,请上传图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // msg is ignored, and one fixed toast is shown for every failure.
        AppContext.showToast("图像不存在，上传失败");
    }

    @Override
    public void takeCancel() {
        Log.i("Bitmap", "takeCancel");
    }

    /**
     * 加载图片
     */
    protected void setImageFromNet(ImageView view, String url, int
            defaultImageResId) {
        // The local file path is passed as the url, and ImageLoader loads it through the shared
        // Glide manager.
        ImageLoader.loadImage(getImgLoader(), view, url, defaultImageResId);
    }

    public synchronized RequestManager getImgLoader() {
        // A Glide RequestManager tied to this activity's lifecycle, created on first use and
        // reused afterwards.
        if (mImgLoader == null) {
            mImgLoader = Glide.
                    with(this);
        }
        return mImgLoader;
    }


    //保存TakePhoto的状态，防止activity被回收后丢失
    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    //将结果转发给TakePhoto处理
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this activity, so their callbacks don't update views after
        // destroy.
        CustomOkHttpUtils.getInstance().cancelTag(this);
        photoFile = null;
    }


    /**
     * Matched against the chooser's which index in goToSelectPicture.
     */
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;
}
