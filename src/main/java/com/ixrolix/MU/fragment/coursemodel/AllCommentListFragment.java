/*
 * Shows a paged list of board comments for the logged-in user and lets the user answer one through
 * an edit box pinned to the bottom. Tapping reply on a row opens the box and remembers that row in
 * reply. The send button posts the typed text against it, and a successful post hides the box.
 * Hiding the box moves reply into lastReply, so the next hide can decide whether to keep the draft
 * text. The list's touch listener hides the box once a drag passes the touch slop. Pausing the
 * fragment hides the box and drops the draft and both remembered rows.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.support.v4.view.ViewConfigurationCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.AllCommentListAdapter;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.base.BaseListFragment;
import com.ixrolix.MU.bean.BoardCommentAboutMe;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.coursemodel.TopicDetailActivity;
import com.ixrolix.MU.util.ScreenUtils;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TDevice;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AllCommentListFragment extends BaseListFragment<BoardCommentAboutMe> implements AllCommentListAdapter.OnReplyClickListener, AllCommentListAdapter.OnCommentClickListener {
    private String personalAllCommentUrl = Constants.BASE_URL + "BoardComment/aboutMeList";
    private String commentUrl = Constants.BASE_URL + "Board/comment";
    private AllCommentListAdapter allCommentListAdapter;
    @Bind(R.id.et_reply)
    EditText etReply;
    @Bind(R.id.tv_send_reply)
    TextView tvSendReply;
    @Bind(R.id.ll_bottom_edit_container)
    LinearLayout llBottomEditContainer;
    @Bind(R.id.sv_bottom_edit_container)
    ScrollView svBottomEditContainer;
    /**
     * The row the open edit box answers. onReplyClick sets it, the send button reads it, and
     * hideEditContainer sets it back to null.
     */
    private BoardCommentAboutMe reply;
    /**
     * The row that was being answered when the box was last hidden. Only hideEditContainer and
     * onPause change it.
     */
    private BoardCommentAboutMe lastReply;
    /**
     * The Y of the latest touch down and touch move on the list, in pixels. Their difference is
     * compared with mTouchSlop.
     */
    private float mFirstY;

    private float mCurrentY;
    private float mTouchSlop;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_comment_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initBottomEditView();
        initListTouchEvent();
    }

    @OnClick(R.id.tv_send_reply)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_reply:
                if (reply != null) {
                    // A type-0 row is answered as a top comment. Its own id becomes the thread id,
                    // and the reply fields stay empty. Otherwise, for example with bcTopCommentId
                    // 7, bcId 42 and bcUid 3, the call is comment(board, "7", "42", "3").
                    if (reply.getBcType() == 0) {
                        comment(reply.getBcBoardId(), reply.getBcId()+"", "", "");
                    } else {
                        comment(reply.getBcBoardId(), reply.getBcTopCommentId()+"", reply.getBcId()+"", reply.getBcUid()+"");
                    }
                }
                break;
        }
    }

    private void initListTouchEvent() {
        // This slop is the paging slop from the system view configuration, in pixels, and it sets
        // how far a finger must move before the box hides.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        mListView.setDividerHeight(ScreenUtils.dp2px(7));
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mFirstY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurrentY = event.getY();
                        // Example: with a slop of 24, a down at y=100 and a move to y=130 gives
                        // 30, which is over 24, so the box hides. hideEditContainer does nothing
                        // once the box is gone, so repeated moves are harmless.
                        if (Math.abs(mCurrentY - mFirstY) > mTouchSlop)
                            hideEditContainer();
                        break;
                }
                // Returning false leaves the event unconsumed, so the list still scrolls and
                // handles clicks.
                return false;
            }
        });
    }

    private void initBottomEditView() {
        etReply.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables send and dims its colours, so onClick is only reached with
                // some text typed.
                if (StringUtils.isEmpty(s.toString())) {
                    tvSendReply.setEnabled(false);
                    tvSendReply.setTextColor(getResources().getColor(R.color.white70));
                    tvSendReply.setBackgroundResource(R.drawable.bg_send_reply_enable);
                } else {
                    tvSendReply.setEnabled(true);
                    tvSendReply.setTextColor(getResources().getColor(R.color.white));
                    tvSendReply.setBackgroundResource(R.drawable.bg_send_reply_able);
                }
            }
        });
    }

    @Override
    protected void requestData(final int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("page", pageNum + "");
        params.put("pagesize", String.valueOf(Constants.PAGE_COUNT));
        CustomOkHttpUtils.post()
                .params(params)
                .url(personalAllCommentUrl)
                .tag(getContext())
                .build().connTimeOut(2000)
                .execute(new Callback<ResultBean<List<BoardCommentAboutMe>>>() {
                    @Override
                    public ResultBean<List<BoardCommentAboutMe>> parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is parsed with the same token getType returns, giving the typed
                        // list wrapper.
                        return AppContext.createGson().fromJson(response.body().string(), getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onRequestFinish();
                        mErrorLayout.setErrorType(1);
                    }

                    @Override
                    public void onResponse(ResultBean<List<BoardCommentAboutMe>> response, int id) {
                        if (response != null) {

                            if (response.isSuccess()) {

                                onRequestSuccess(pageNum);
                                setListData(response);
                            } else if (response.getCode() == -6) {
                                AppContext.getInstance().Logout();
                                UIHelper.showLoginActivity(getContext());
                            } else {
                                mErrorLayout.setErrorType(1);
                            }
                            onRequestFinish();
                        } else {
                            // A null parse result is treated like a network failure, which
                            // finishes the request and shows the error layout.
                            onError(null, null, 1);
                        }
                    }

                });
    }

    @Override
    protected BaseListAdapter<BoardCommentAboutMe> getListAdapter() {
        // The fragment itself receives both reply clicks and comment clicks from each row.
        allCommentListAdapter = new AllCommentListAdapter(this);
        allCommentListAdapter.setOnReplyClickListener(this);
        allCommentListAdapter.setOnCommentClickListener(this);
        return allCommentListAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<BoardCommentAboutMe>>>() {
        }.getType();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void onReplyClick(BoardCommentAboutMe item) {
        // The box is shown and focused before reply is set, and the hint names the author of the
        // row being answered.
        showEditContainer();
        etReply.setHint("回复"+item.getBcUserName());
        reply = item;
    }

    private void comment(int boardId, String topCommentId, String replyCommentId, String replyUid) {
        // Posts the current edit text. Empty strings for replyCommentId and replyUid mark a direct
        // comment on the thread. The request is tagged with the fragment, whereas the list request
        // is tagged with the context.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("comment", etReply.getText().toString());
        params.put("boardId", boardId + "");
        params.put("topCommentId", topCommentId);
        params.put("replyCommentId", replyCommentId);
        params.put("replyUid", replyUid);
        TLog.log("Comment", "boardId:" + boardId + ",topCommentId:" + topCommentId + ",replyCommentId:"
                + replyCommentId + ",replyUid:" + replyUid);
        CustomOkHttpUtils.post()
                .url(commentUrl)
                .params(params)
                .tag(this)
                .build()
                .execute(new Callback<ResultBean>() {


                    @Override
                    public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                        return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppContext.showToast(R.string.state_network_error);
                    }

                    @Override
                    public void onResponse(ResultBean response, int id) {
                        // On success the hint goes back to its default and the text is cleared
                        // before hiding. This way the box never keeps a draft that was already
                        // sent.
                        if (response != null && response.isSuccess()) {
                            AppContext.showToast("已发送");
                            etReply.setHint("说说你的看法");
                            etReply.getText().clear();
                            hideEditContainer();
                        } else if (response != null && response.getCode() == -6) {
                            AppContext.getInstance().Logout();
                            UIHelper.showLoginActivity(getActivity());
                            // Besides opening login, a -6 code here also closes the hosting
                            // activity.
                            getActivity().finish();
                        } else if (response != null) {
                            AppContext.showToast(response.getMsg());
                        }
                    }
                });
    }

    private void showEditContainer() {
        // Showing the box is idempotent, but focus and the soft keyboard are requested on every
        // reply tap.
        if (svBottomEditContainer.getVisibility() == View.GONE) {
            svBottomEditContainer.setVisibility(View.VISIBLE);
        }
        etReply.requestFocus();
        TDevice.showSoftKeyboard(etReply);
    }

    public void hideEditContainer() {
        // Only an open box is processed, so a closed box keeps reply and lastReply unchanged.
        if (svBottomEditContainer.getVisibility() == View.VISIBLE) {
            svBottomEditContainer.setVisibility(View.GONE);
            // Keep the draft text only when hiding a reply to the same user as last time
            if (lastReply != null) {
                if (!lastReply.getBcUid().equals(reply.getBcUid()))
                    etReply.getText().clear();
            } else
                etReply.getText().clear();

            etReply.clearFocus();
            TDevice.hideSoftKeyboard(etReply);
            // The current target becomes lastReply only after the draft decision, so the
            // comparison above uses the previous hide's target.
            lastReply = reply;
            reply = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The box is hidden first, and then the text and both targets are reset unconditionally.
        // As a result, a draft kept for the same user never survives a pause.
        hideEditContainer();
        etReply.getText().clear();
        reply = null;
        lastReply = null;
    }

    @Override
    public void onCommentClick(BoardCommentAboutMe item) {
        // Tapping the comment body opens the topic page of the board the comment belongs to.
        TopicDetailActivity.show(getContext(), item.getBcBoardId() + "");
    }
}
