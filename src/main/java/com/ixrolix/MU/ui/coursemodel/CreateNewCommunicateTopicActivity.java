/*
 * Screen for writing and posting a new discussion topic under an author the user picks. At start
 * it fetches the authors the logged-in user may post under and fills a full-screen popup list with
 * them. Tapping a row records authorId and chooseAuthor, and Confirm swaps the chooser for that
 * author's avatar, name and book titles. Two text watchers and the author selection together keep
 * the publish button enabled only when title, content and author are all present. Publishing
 * checks these again and posts them, and both requests log out and open the login screen when the
 * server answers with code -6.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.AuthorListAdapter;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.AuthorVo;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.MyPopupWindow;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 发表一个新的互动讨论帖子
 */

public class CreateNewCommunicateTopicActivity extends BaseActivity implements BaseListAdapter.Callback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fl_choose_author)
    FrameLayout flChooseAuthor;
    @Bind(R.id.rciv_author_head_photo)
    CircleImageView rcivAuthorHeadPhoto;
    @Bind(R.id.tv_author_name)
    TextView tvAuthorName;
    @Bind(R.id.tv_author_book)
    TextView tvAuthorBook;
    @Bind(R.id.rl_author_info)
    RelativeLayout rlAuthorInfo;
    @Bind(R.id.et_topic_title)
    EditText etTopicTitle;
    @Bind(R.id.tv_topic_content)
    EditText etTopicContent;
    @Bind(R.id.iv_remove_author)
    ImageView ivRemoveAuthor;
    @Bind(R.id.ll_create_new_topic_container)
    LinearLayout llCreateNewTopicContainer;
    @Bind(R.id.tv_publish_topic)
    TextView tvPublishTopic;

    /**
     * Both endpoints are built from Constants.BASE_URL; each is called with a POST carrying the
     * login token and uid.
     */
    private String publishTopicUrl = Constants.BASE_URL + "Board/create"; //发帖
    private String authorListUrl = Constants.BASE_URL + "Cloud/authorList"; //可以发帖的作者列表

    /**
     * Set by the text watchers to whether the trimmed field is non-empty; read together with
     * authorId to decide whether the publish button is enabled.
     */
    private boolean titleFlag;//标题
    private boolean contentFlag;//内容
    private PopupWindow popupWindow;
    private View dialogContentView;
    private TextView tvCancel, tvConfirm;
    private View view_popupwindow_empty;
    private ListView listView;
    private AuthorListAdapter authorListAdapter;
    /**
     * Replaced by the server's list when the author fetch succeeds. Row clicks index this list by
     * row position, so it must stay in the order that was handed to the adapter.
     */
    private List<AuthorVo> authorVos = new ArrayList<>();
    /**
     * Empty or null means no author is chosen. It is set on item click and cleared by the remove
     * button, Cancel, the empty popup area and onDestroy.
     */
    private String authorId;//作者Id
    /**
     * showAuthorInfo appends to this rather than assigning it, so it has to be "" beforehand; the
     * remove button and onDestroy reset it.
     */
    private String bookName = "";//书名
    /**
     * The AuthorVo behind authorId; showAuthorInfo reads its picture, name and book list.
     */
    private AuthorVo chooseAuthor;//选择的作者对象

    /**
     * Starts the screen with a plain intent and no extras; everything it shows comes from the
     * network and from user input.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, CreateNewCommunicateTopicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initWindow() {
        // The translucent status flag lets the layout draw underneath the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_create_new_communicate_topic;
    }

    /**
     * initAuthorListDialog creates authorListAdapter, which the author-list response fills, so it
     * runs before requestAuthorList.
     */
    @Override
    protected void initWidget() {
        initToolbar();
        initPublishView();
        initAuthorListDialog();
        requestAuthorList();
    }

    private void initPublishView() {
        etTopicTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Whitespace-only text counts as empty because of the trim. The button turns on only
            // when this field has text, the content flag is set and an author id is present. For
            // example, title "Hi" with empty content gives titleFlag true and contentFlag false,
            // so the button stays disabled.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString().trim())) {
                    titleFlag = false;
                    setPublishViewStatus(false);
                } else {
                    titleFlag = true;
                    if (contentFlag && !StringUtils.isEmpty(authorId)) {
                        setPublishViewStatus(true);
                    } else {
                        setPublishViewStatus(false);
                    }
                }
            }
        });

        etTopicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Mirror of the title watcher: the button turns on only when content, title and author
            // are all present.
            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString().trim())) {
                    contentFlag = false;
                    setPublishViewStatus(false);
                } else {
                    contentFlag = true;
                    if (titleFlag && !StringUtils.isEmpty(authorId)) {
                        setPublishViewStatus(true);
                    } else {
                        setPublishViewStatus(false);
                    }
                }
            }
        });
    }

    /**
     * Sets the enabled state and the text color together, so the color always shows whether the
     * publish button can be tapped.
     */
    private void setPublishViewStatus(boolean enabled) {
        if (enabled) {
            tvPublishTopic.setEnabled(true);
            tvPublishTopic.setTextColor(getResources().getColor(R.color.color_16bcba));
        } else {
            tvPublishTopic.setEnabled(false);
            tvPublishTopic.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * The request is tagged with this activity.
     */
    private void requestAuthorList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());

        CustomOkHttpUtils.post()
                .url(authorListUrl)
                .params(params)
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.Callback<ResultBean<List<AuthorVo>>>() {
                    @Override
                    public ResultBean<List<AuthorVo>> parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the body as a string and parses it with a TypeToken so that Gson
                        // keeps the generic List<AuthorVo> type inside ResultBean.
                        return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean<List<AuthorVo>>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.showToast(R.string.state_network_error);
                    }

                    @Override
                    public void onResponse(ResultBean<List<AuthorVo>> response, int id) {
                        // On success the server's list replaces authorVos and is handed to the
                        // adapter, so row positions and list indexes line up.
                        if (response != null && response.isSuccess()) {
                            authorVos = response.getData();
                            authorListAdapter.addItem(authorVos);
                        } else if (response != null && response.getCode() == -6) {//登陆失败或登录有效期过了
                            AppContext.getInstance().Logout();
                            UIHelper.showLoginActivity(CreateNewCommunicateTopicActivity.this);
                            finish();
                        } else if (response != null) {
                            AppContext.showToast(response.getMsg());
                        } else {
                            // A null parse result is routed through onError so the user sees the
                            // same network error toast.
                            onError(null, null, 0);
                        }
                    }
                });
    }

    private void initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.ic_arrow_left_black);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Single handler for the three views that ButterKnife binds for clicks; it tells them apart by
     * view id.
     */
    @OnClick({R.id.tv_choose_author, R.id.iv_remove_author, R.id.tv_publish_topic})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_choose_author://选择作者
                // Shows the popup at the bottom of the container; because it is sized MATCH_PARENT
                // it covers the whole screen.
                popupWindow.showAtLocation(llCreateNewTopicContainer, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_remove_author:
                // Removing the author disables publishing, brings back the chooser and clears the
                // author state, so neither text watcher can re-enable the button until a new
                // author is confirmed.
                setPublishViewStatus(false);
                flChooseAuthor.setVisibility(View.VISIBLE);
                rlAuthorInfo.setVisibility(View.GONE);
                bookName = "";
                chooseAuthor = null;
                authorId = "";
                break;
            case R.id.tv_publish_topic:
                publishTopic();
                break;
        }
    }

    /**
     * Validates in order author, title, content, and shows a toast for the first one that is
     * missing; only when all three pass does it send the request.
     */
    private void publishTopic() {
        if (StringUtils.isEmpty(authorId)) {
            AppContext.showToast("您必须选择一位作者");
        } else if (StringUtils.isEmpty(etTopicTitle.getText().toString())) {
            AppContext.showToast("请输入标题");
        } else if (StringUtils.isEmpty(etTopicContent.getText().toString())) {
            AppContext.showToast("请输入内容");
        } else {
            // The wait dialog is hidden in both callbacks and also in onPause.
            showWaitDialog(R.string.waiting);
            Map<String, String> params = new HashMap<>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("uid", AppContext.getInstance().getLoginUid());
            params.put("authorId", authorId + "");
            params.put("title", etTopicTitle.getText().toString());
            params.put("comment", etTopicContent.getText().toString());
            CustomOkHttpUtils.post()
                    .url(publishTopicUrl)
                    .params(params)
                    .tag(this)
                    .build()
                    .execute(new com.zhy.http.okhttp.callback.Callback<ResultBean>() {
                        @Override
                        public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                            // Parses the raw ResultBean; only its success flag, code and message
                            // are read.
                            return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                            }.getType());
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            hideWaitDialog();
                            AppContext.showToast("发帖失败");
                        }

                        @Override
                        public void onResponse(ResultBean response, int id) {
                            hideWaitDialog();
                            // Success shows a toast and closes the screen; the remaining branches
                            // mirror the author-list callback.
                            if (response != null && response.isSuccess()) {
                                AppContext.showToast("帖子已发送");
                                finish();
                            } else if (response != null && response.getCode() == -6) {//登陆失败或登录有效期过了
                                AppContext.getInstance().Logout();
                                UIHelper.showLoginActivity(CreateNewCommunicateTopicActivity.this);
                                finish();
                            } else if (response != null) {
                                AppContext.showToast(response.getMsg());
                            } else {
                                onError(null, null, 0);
                            }
                        }
                    });
        }
    }

    /**
     * 初始化选择作者对话框弹窗
     */
    public void initAuthorListDialog() {
        // Inflated with no parent because the popup, not a view hierarchy, will host it.
        dialogContentView = LayoutInflater.from(CreateNewCommunicateTopicActivity.this).inflate(R.layout.dialog_author_list, null, false);  //自定义的布局文件
        tvCancel = dialogContentView.findViewById(R.id.tv_cancel);
        tvConfirm = dialogContentView.findViewById(R.id.tv_confirm);
        view_popupwindow_empty = dialogContentView.findViewById(R.id.view_popupwindow_empty);

        listView = dialogContentView.findViewById(R.id.listview_author_list);
        listView.setDividerHeight(0);
        authorListAdapter = new AuthorListAdapter(CreateNewCommunicateTopicActivity.this);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel drops the pending choice before dismissing; the dismiss listener then
                // clears the check marks.
                authorId = "";
                chooseAuthor = null;
                popupWindow.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires a row to have been tapped first, since that is what sets
                // authorId.
                if (StringUtils.isEmpty(authorId)) {
                    AppContext.showToast("请选择一位作者");
                } else {
                    popupWindow.dismiss();
                    showAuthorInfo();
                }
            }
        });

        // The transparent area outside the list acts as a cancel: it drops the pending choice.
        view_popupwindow_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorId = "";
                chooseAuthor = null;
                popupWindow.dismiss();
            }
        });

        listView.setAdapter(authorListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every check mark and then sets the tapped one, so at most one author is
                // marked at a time; the adapter refresh redraws the marks.
                for (int i = 0; i < authorVos.size(); i++) {
                    authorVos.get(i).setChoosed(false);
                }
                authorVos.get(position).setChoosed(true);
                authorListAdapter.notifyDataSetChanged();
                // The id is kept as a string, which is how the watchers test it and how
                // publishTopic sends it.
                authorId = authorVos.get(position).getAuthorId() + "";
                chooseAuthor = authorVos.get(position);
            }
        });

        // Full-screen popup; the background drawable together with setFocusable(true) lets the
        // back key and outside touches dismiss it.
        popupWindow = new MyPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setContentView(dialogContentView);
        popupWindow.setAnimationStyle(R.style.popupwindow_slide);
        popupWindow.setFocusable(true);

        // Every dismissal, whether by Confirm, Cancel, the empty area or onPause, clears all check
        // marks so the list opens unmarked next time; authorId itself is left alone here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                for (int i = 0; i < authorVos.size(); i++) {
                    authorVos.get(i).setChoosed(false);
                }
                authorListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 显示作者信息
     */
    private void showAuthorInfo() {
        // Does nothing unless a row was tapped. Each book is wrapped in 《》 and followed by a
        // space, so books "A" and "B" give "《A》 《B》 ".
        if (chooseAuthor != null) {
            flChooseAuthor.setVisibility(View.GONE);
            rlAuthorInfo.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(Glide.with(this), rcivAuthorHeadPhoto, chooseAuthor.getAuthorPic(), R.drawable.img_defaultavatar);
            tvAuthorName.setText(chooseAuthor.getAuthorName());
            for (int i = 0; i < chooseAuthor.getCloudList().size(); i++) {
                bookName = bookName + "《" + chooseAuthor.getCloudList().get(i).getCloudName() + "》 ";
            }
            tvAuthorBook.setText(bookName);
            // The author is now set, so the button depends only on the two text flags.
            if (titleFlag && contentFlag) {
                setPublishViewStatus(true);
            } else {
                setPublishViewStatus(false);
            }
        }
    }

    /**
     * BaseListAdapter.Callback methods: the adapter gets its Glide request manager and context
     * from this activity.
     */
    @Override
    public RequestManager getImgLoader() {
        return Glide.with(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Date getSystemTime() {
        // Returns null; this screen supplies no system time to the adapter.
        return null;
    }

    /**
     * Leaving the screen hides the wait dialog and closes the popup, which also runs its dismiss
     * listener.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideWaitDialog();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Resets the selected author and the book text when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        authorId = "";
        chooseAuthor = null;
        bookName = "";
    }

}
