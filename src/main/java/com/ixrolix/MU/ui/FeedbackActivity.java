/*
 * Collects feedback text and at most one picture, then posts them as a form. Each edit updates the
 * character counter and decides whether the commit button looks enabled and can be clicked. A
 * picture goes from a choice dialog to the TakePhoto helper, which is wrapped so every call first
 * passes through invoke for a permission check, and then to takeSuccess, which sets photoFile. On
 * commit, a stored photo is first compressed by Luban and the compressed copy is sent; without
 * one, only the text is sent. onCreate, onSaveInstanceState and onActivityResult each hand off to
 * the helper before calling the base class.
 */
package com.ixrolix.MU.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.DialogHelp;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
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
import java.util.HashMap;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

import okhttp3.Call;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import uk.co.senab.photoview.PhotoView;

/**
 * Feedback form with free text capped at maxLength characters and one optional picture from the
 * gallery or camera, posted to Feedback/feedback. It implements the TakePhoto callbacks for picture
 * results and permission checks.
 */
public class FeedbackActivity extends BaseActivity implements
        TakePhoto.TakeResultListener, InvokeListener{
    /**
     * These match the row index picked in the choose_picture dialog, which goToSelectPicture
     * switches on: 0 opens the gallery and 1 opens the camera.
     */
    public static final int ACTION_TYPE_ALBUM=0;
    public static final int ACTION_TYPE_PHOTO=1;
    private static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/MU/Camera/";

    @Bind(R.id.tv_leftnum)
    TextView tv_num;
    @Bind(R.id.et_content)
    EditText et_content;//问题描述
    @Bind(R.id.iv_import)
    ImageView ivImport;
    @Bind(R.id.ll_all)
    LinearLayout llAll;

    @Bind(R.id.iv_add)
    PhotoView ivAdd;
    @Bind(R.id.bt_commit)
    Button btCommit;
    @Bind(R.id.iv_add_feed)
    ImageView ivAddFeed;
    @Bind(R.id.sv_all)
    ScrollView svAll;
    @Bind(R.id.tv_add_pic)
    TextView tvAddPic;


    @Bind(R.id.tv_mToolbar)
    TextView tvMToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created on first use by getImgLoader and tied to this activity.
     */
    private RequestManager mImgLoader;
    /**
     * Set only by takeSuccess, and only when the picked file exists. Whether it is null decides
     * whether commit compresses and attaches a picture. onDestroy clears it.
     */
    private File photoFile;
    private String photoPath;


    /*拍照操作*/
    private TakePhoto takePhoto;
    /**
     * Holds a TakePhoto call that is waiting for a runtime permission, so
     * onRequestPermissionsResult can resume it.
     */
    private InvokeParam invokeParam;



    /**
     * The most characters the text watcher lets the content field keep.
     */
    int maxLength = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState); //最好放到 Oncreate 首行
        super.onCreate(savedInstanceState);
        // Binding must come before editListener, which uses et_content, tv_num, ivImport and
        // btCommit.
        ButterKnife.bind(this);
        editListener();
    }
    @Override
    protected void initWidget() {
        super.initWidget();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left);
        // The back arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //输入字数限制
    private void editListener() {

        // onTextChanged stores the newest text in temp, and afterTextChanged reads its length to
        // detect overflow.
        et_content.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart ;
            private int selectionEnd ;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // remaining is the count still left, so the label shows the typed length; 37
                // characters gives "37/200".
                int remaining = maxLength - s.length();
                tv_num.setText((200-remaining)+"/" + 200 );
                // After each edit, text that is empty or only spaces greys out the commit button,
                // makes it unclickable and shows ivImport. Any other text reverses all three.
                if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    ivImport.setVisibility(View.VISIBLE);
                    btCommit.setBackgroundResource(R.drawable.btn_conventional_unable);
                    btCommit.setClickable(false);
                }else{
                    ivImport.setVisibility(View.GONE);
                    btCommit.setBackgroundResource(R.drawable.btn_conventional_long);
                    btCommit.setClickable(true);
                }
                selectionStart = et_content.getSelectionStart();
                selectionEnd = et_content.getSelectionEnd();
                // On overflow, the code removes the character just before the cursor (plus any
                // selected range), puts the text back and moves the cursor back one place.
                // Example: with 200 characters, typing one more at the end gives 201, so
                // delete(200, 201) leaves 200 and the cursor lands at 200. setText runs this
                // watcher again, but 200 is not over the limit, so nothing more is removed.
                if (temp.length() > maxLength) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    et_content.setText(s);
                    et_content.setSelection(tempSelection);
                }
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initWindow() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Starts the screen from any Context, with no extras.
     */
    public static void show(Context context){
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * The click handler shared by the five bound views. A click on iv_import matches no case and
     * does nothing.
     */
    @OnClick({R.id.bt_commit, R.id.iv_import,R.id.ll_all,R.id.iv_add,R.id.iv_add_feed})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                // With a picture, commit runs later from Luban's success callback with the
                // compressed file. Without one, it runs now with null and sends only the text.
                if(photoFile != null){
                    uploadPhoto(photoFile);
                }else {
                    commit(photoFile);
                }
                break;
            case R.id.ll_all:
                // A tap on the outer layout hides the soft keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            // Both the add placeholder and the preview reopen the picker, so a chosen picture can
            // be replaced.
            case R.id.iv_add:
                handleSelectPicture();
                break;
            case R.id.iv_add_feed:
                handleSelectPicture();
                break;
            default:
                break;
        }
    }

    /**
     * Luban compresses the picture before upload. On a compression error nothing is sent and a
     * "提交失败" toast appears.
     */
    private void uploadPhoto(File file) {
        if (file != null) {
            Luban.with(this)
                    .load(file)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            TLog.log("StartAnswerActivity", "========compress onStart========");

                        }

                        @Override
                        public void onSuccess(File file) {
                            TLog.log("StartAnswerActivity", "onSuccess FileName:" + file.getName() + ",thread:" + Thread.currentThread().getName());
                            // The compressed file, not the picked original, is what gets attached.
                            commit(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            TLog.log("StartAnswerActivity", "onError =============");
                            e.printStackTrace();
                            AppContext.showToast("提交失败");
                        }
                    }).launch();
        }
    }


    private void commit(File file) {

        // An empty field sends nothing and shows a prompt. Text of only spaces passes this check,
        // because length counts them.
        if (et_content.length() > 0) {
            // The wait dialog stays up until onError or onResponse hides it, or until onPause
            // does.
            showWaitDialog(R.string.upload_ing);

            String mUrl = AppContext.getInstance().getBaseURL() + "Feedback/feedback";

            // The form fields are token, uid and content, plus an optional "img" file part.
            Map<String, String> params = new HashMap<>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("uid", AppContext.getInstance().getLoginUid());
            params.put("content", et_content.getText().toString());

            // Tagging the request with this activity lets onDestroy cancel it with cancelTag.
            PostFormBuilder postFormBuilder = CustomOkHttpUtils.post().tag(this).params(params);
            // The file is attached only if it still exists on disk when the form is built.
            if(file != null && file.exists()){
                postFormBuilder.addFile("img", file.getPath(), file);
            }
            postFormBuilder.url(mUrl)
                    .build()
                    .execute(new Callback<ResultBean>() {
                        @Override
                        public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                            // Because this returns null, onResponse receives null and reads
                            // nothing from the body. Reaching onResponse alone thanks the user and
                            // closes the screen.
                            return null;
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The screen stays open after a failure, so the user can tap commit
                            // again.
                            hideWaitDialog();
                            AppContext.showToast("提交失败");
                        }

                        @Override
                        public void onResponse(ResultBean response, int id) {
                            hideWaitDialog();
                            AppContext.showToast("感谢您的宝贵意见");
                            finish();
                        }
                    });
        } else {
            AppContext.showToast("请输入您的意见");
        }
    }

    /**
     * Shows a list dialog built from choose_picture and passes the tapped row's index to
     * goToSelectPicture.
     */
    private void handleSelectPicture() {
        DialogHelp.getSelectDialog(this, "选择图片", getResources().getStringArray(R.array.choose_picture)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        goToSelectPicture(which);
                    }
                }).show();
    }

    private void goToSelectPicture(int position) {

        // A jpg named with the current time in the external cache directory is where the camera
        // writes its picture. For a gallery pick it is created but not used. mkdirs makes the
        // folder before the camera writes to it.
        File file=new File(getExternalCacheDir(),System.currentTimeMillis()+".jpg");
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        switch (position) {
            case ACTION_TYPE_ALBUM:
                getTakePhoto().onPickFromGallery();
                break;
            case ACTION_TYPE_PHOTO:
                getTakePhoto().onPickFromCapture(imageUri);
                break;
            default:
                break;
        }
    }
    /**
     * Wraps TakePhotoImpl in TakePhotoInvocationHandler bound to this activity, so each TakePhoto
     * call first goes through invoke for a permission check. The helper is built once and reused.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        TLog.log("takeSuccess", "result:" + result.getImage().getOriginalPath());
        // photoPath is set even when the file turns out to be missing. commit relies only on
        // photoFile.
        photoPath =  result.getImage().getOriginalPath();
        File picked = new File(result.getImage().getOriginalPath());
        // The picture is kept, and the preview replaces the add placeholder and its label, only when
        // the returned path is non-empty and the file exists.
        if (!StringUtils.isEmpty(photoPath) && picked.exists())
        {
            photoFile = picked;
            // Loads the preview from the file path, using img_photo_default both while it loads
            // and if loading fails.
            ImageLoader.loadImage(getImgLoader(), ivAddFeed, photoFile.getPath(), R.drawable.img_photo_default,
                    R.drawable.img_photo_default, true);
            ivAddFeed.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
            tvAddPic.setVisibility(View.GONE);
        }else{
            Toast.makeText(FeedbackActivity.this,"图片不存在,请上传图片",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the dialog is hidden here. The request keeps running, and its callback still shows
        // a toast and may close the screen.
        hideWaitDialog();
    }


    @Override
    public void takeFail(TResult result, String msg) {
        // Shows TakePhoto's own failure message as is.
        AppContext.showToast(msg);
    }

    /**
     * Cancelling keeps any picture chosen earlier.
     */
    @Override
    public void takeCancel() {

    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request is pending, so the call is kept and replayed after the
        // user answers. Any other type is returned as is.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A pick kept in invokeParam runs once the permission is granted.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Creates the Glide RequestManager once and reuses it for every preview load.
     */
    public synchronized RequestManager getImgLoader() {
        if (mImgLoader == null) {
            mImgLoader = Glide.with(this);
        }
        return mImgLoader;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // TakePhoto's state goes into the same bundle before the base class adds its own, matching
        // the restore at the start of onCreate.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go to TakePhoto first, which then calls takeSuccess, takeFail
        // or takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any feedback post still in flight under this activity's tag.
        CustomOkHttpUtils.getInstance().cancelTag(this);
        photoFile = null;
    }
}
