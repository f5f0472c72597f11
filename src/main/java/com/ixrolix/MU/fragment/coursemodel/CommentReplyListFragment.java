/*
 * Shows one top-level discussion comment as a list header above its paginated replies, and lets
 * the user post a reply or like a reply. initBundle reads the topic and the comment, and
 * initWidget builds the header and ties the send button's state to the input. The base list calls
 * requestData for each page, and each result flows through setListData into the adapter. Tapping a
 * row sets commentReplyId and commentReplyUid so the next send targets that reply. Sending or
 * liking posts to the server and, on success, refreshes the list; the reply target is cleared
 * after a send or when the fragment pauses.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.CommentReplyListAdapter;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.base.BaseListFragment;
import com.ixrolix.MU.bean.CommunicateContent;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.TopicDiscussInfo;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TDevice;
import com.ixrolix.MU.util.TLog;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 回复列表
 */

public class CommentReplyListFragment extends BaseListFragment<TopicDiscussInfo> implements CommentReplyListAdapter.OnLikeClickListener {


    @Bind(R.id.et_reply)
    EditText etReply;
    @Bind(R.id.ll_bottom_edit_container)
    LinearLayout llBottomEditContainer;
    @Bind(R.id.tv_send_reply)
    TextView tvSendReply;
    /**
     * Topic passed in under TOPIC_CONTENT; only its board id is read, in the reply-list request.
     */
    private CommunicateContent communicateContent;
    /**
     * The comment whose replies are listed. It feeds the header, the board and top-comment ids of
     * every send, and the board id of every like.
     */
    private TopicDiscussInfo topicDiscussInfo;
    private View header;//listview 头
    private HeaderViewHolder headerViewHolder;
    private CommentReplyListAdapter commentReplyListAdapter;
    /**
     * Reply count shown in the header. It starts at the comment's bcReplyNum and is raised by one
     * locally after each successful send, without re-reading the server value.
     */
    private int commentNum;
    /**
     * Id and user id of the reply being answered; empty strings mean the reply goes to the top
     * comment itself. onItemClick sets them, and a successful send or onPause resets them.
     */
    private String commentReplyId = "";
    private String commentReplyUid = "";
    private String replyListUrl = Constants.BASE_URL + "BoardComment/replyList";
    private String likeUrl = Constants.BASE_URL + "Board/praise";
    private String commentUrl = Constants.BASE_URL + "Board/comment";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_reply_list;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Both extras must be present: topicDiscussInfo is dereferenced on the next line, and
        // communicateContent later in requestData.
        communicateContent = (CommunicateContent) bundle.getSerializable("TOPIC_CONTENT");
        topicDiscussInfo = (TopicDiscussInfo) bundle.getSerializable("COMMENT_CONTENT");
        commentNum = topicDiscussInfo.getBcReplyNum();
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        initListHeader();
        initBottomEditView();
    }

    @Override
    @OnClick({R.id.tv_send_reply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_reply:
                // Sends to this comment's board and top comment. commentReplyId and
                // commentReplyUid stay empty unless a row was tapped, in which case the reply
                // addresses that row.
                comment(topicDiscussInfo.getBcBoardId(), topicDiscussInfo.getBcId() + "", commentReplyId, commentReplyUid);
                break;
        }
    }

    private void initBottomEditView() {
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled and styled as active only while the input is
                // non-empty. The clear in hideEdit also passes through here, so the button is
                // disabled again after a send.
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

    /**
     * 初始化listview头 展示讨论内容
     */
    private void initListHeader() {
        // Inflated without a parent so that addHeaderView below can attach it. Adding it as a
        // header shifts every list position by one (see onItemClick).
        header = LayoutInflater.from(getContext()).inflate(R.layout.layout_reply_header, null, false);
        headerViewHolder = new HeaderViewHolder(header);
        headerViewHolder.tvReplyContent.setText(topicDiscussInfo.getBcComment());
        ImageLoader.loadImage(Glide.with(getContext()), headerViewHolder.civReplyHeadPhoto, topicDiscussInfo.getBcUserPic(), R.drawable.img_defaultavatar);
        // With a praise count of 5 and commentNum 3, the header reads 赞5 and 评论3. Only the comment
        // count is updated later, by addCommentNum.
        headerViewHolder.tvReplyLikeNum.setText("赞" + topicDiscussInfo.getBcPraiseNum().intValue());
        headerViewHolder.tvReplyCommentNum.setText("评论" + commentNum);
        headerViewHolder.tvReplyTime.setText(StringUtils.millisToDataYMDHMIfThisYear(topicDiscussInfo.getBcAddTime()));
        headerViewHolder.tvReplyUserName.setText(topicDiscussInfo.getBcUserName());
        // The author tag shows only when bcIsAuthor equals 1; any other value hides it and frees
        // its space.
        if (topicDiscussInfo.getBcIsAuthor() == 1) {
            headerViewHolder.tvAuthorTag.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.tvAuthorTag.setVisibility(View.GONE);
        }
        mListView.addHeaderView(header);
    }

    /**
     * Holds the header's views. Its fields are filled by the generated binder when the constructor
     * calls ButterKnife.bind.
     */
    class HeaderViewHolder {
        @Bind(R.id.civ_reply_head_photo)
        CircleImageView civReplyHeadPhoto;
        @Bind(R.id.tv_reply_user_name)
        TextView tvReplyUserName;
        @Bind(R.id.tv_reply_time)
        TextView tvReplyTime;
        @Bind(R.id.rl_reply_header)
        RelativeLayout rlReplyHeader;
        @Bind(R.id.tv_reply_content)
        TextView tvReplyContent;
        @Bind(R.id.tv_reply_like_num)
        TextView tvReplyLikeNum;
        @Bind(R.id.tv_reply_comment_num)
        TextView tvReplyCommentNum;
        @Bind(R.id.tv_author_tag)
        TextView tvAuthorTag;

        public HeaderViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }

    @Override
    protected void requestData(final int pageNum) {
        // Asks for one page of replies under the top comment. pageNum is sent as the page
        // parameter and is later passed to onRequestSuccess.
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", String.valueOf(AppContext.getInstance().getLoginUid()));
        params.put("page", pageNum + "");
        // The page size must match the PAGE_COUNT test in setListData, or paging stops early or
        // never.
        params.put("pagesize", String.valueOf(Constants.PAGE_COUNT));
        params.put("boardId", communicateContent.getBoardId() + "");
        params.put("topCommentId", topicDiscussInfo.getBcId() + "");
        // Requests are tagged with the context and give up on connecting after 2000 ms, in which
        // case onError runs.
        CustomOkHttpUtils.post().params(params).url(replyListUrl).tag(getContext()).build()
                .connTimeOut(2000).execute(new Callback<ResultBean<List<TopicDiscussInfo>>>() {
            @Override
            public ResultBean<List<TopicDiscussInfo>> parseNetworkResponse(Response response, int i) throws Exception {
                // Parses the body with the app's Gson and a TypeToken, so the generic list element
                // type survives erasure.
                return AppContext.createGson().fromJson
                        (response.body().string(), new TypeToken<ResultBean<List<TopicDiscussInfo>>>() {
                        }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Ends the loading state first, then reports the network error as a toast; the
                // list keeps the rows it already shows.
                onRequestFinish();
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean<List<TopicDiscussInfo>> topicDiscussInfoResultBean, int i) {
                // A null bean counts as a failed request and goes to onError. Only a success
                // counts as a finished page.
                if (topicDiscussInfoResultBean != null) {
                    if (topicDiscussInfoResultBean.isSuccess()) {
                        onRequestSuccess(pageNum);
                        setListData(topicDiscussInfoResultBean);
                        // The reply bar is made visible once a page loads successfully.
                        llBottomEditContainer.setVisibility(View.VISIBLE);
                    } else {
                        // A -6 code logs the user out and opens the login screen; any other
                        // failure shows the server's message.
                        if (topicDiscussInfoResultBean.getCode() == -6) {
                            AppContext.getInstance().Logout();
                            UIHelper.showLoginActivity(getActivity());
                        } else {
                            AppContext.showToast(topicDiscussInfoResultBean.getMsg());
                        }
                    }
                } else {
                    onError(null, null, i);
                }
                onRequestFinish();
            }

        });
    }

    @Override
    protected void setListData(ResultBean<List<TopicDiscussInfo>> resultBean) {
        // mBean is created on the first call and afterwards only has its data replaced on refresh.
        if (mBean == null) {
            mBean = new ResultBean<>();
        }

        List<TopicDiscussInfo> list = new ArrayList<TopicDiscussInfo>();
        // Null data is treated as an empty page, which then counts as the last page below.
        if (resultBean.getData() != null) {
            list.addAll(resultBean.getData());
        }
        // On refresh the adapter is emptied and refilled, and loading more is enabled again;
        // otherwise the page is appended.
        if (mIsRefresh) {
            mBean.setData(list);
            mAdapter.clear();
            mAdapter.addItem(mBean.getData());
            mRefreshLayout.setCanLoadMore();
        } else {
            mAdapter.addItem(list);
        }
        // A short page marks the end. With a page size of 10, a page of 7 replies sets the footer
        // to no-more and stops load-more, while a full page of 10 leaves loading more on.
        if (list.size() < Constants.PAGE_COUNT) {
            setFooterType(TYPE_NO_MORE);
            mRefreshLayout.setNoMoreData();
        }
        mErrorLayout.setErrorType(4);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Keeps the rows of the latest refreshed page; appended pages go only to the adapter.
     */
    protected ResultBean<List<TopicDiscussInfo>> mBean;

    @Override
    protected BaseListAdapter<TopicDiscussInfo> getListAdapter() {
        // Keeps a reference to the adapter and registers this fragment for like clicks, so
        // onLikeClick receives each row's like tap.
        commentReplyListAdapter = new CommentReplyListAdapter(this);
        commentReplyListAdapter.setOnLikeClickListener(this);
        return commentReplyListAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<TopicDiscussInfo>>>() {
        }.getType();
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Position 0 is the header added in initListHeader, so it is ignored, and adapter rows sit
        // one below their list position: tapping position 3 targets item 2.
        if (position > 0) {
            commentReplyId = mAdapter.getItem(position - 1).getBcId() + "";
            commentReplyUid = mAdapter.getItem(position - 1).getBcUid() + "";
            TLog.log("replyId:" + mAdapter.getItem(position - 1).getBcId() + "," + "position:" + position);
            // The hint names the user being answered, and focus moves to the input so typing
            // starts there.
            etReply.setHint("回复" + mAdapter.getItem(position - 1).getBcUserName());
            etReply.requestFocus();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returns false so long clicks are not consumed.
        return false;
    }

    @Override
    public void onLikeClick(TopicDiscussInfo topicDiscussInfo, ImageView imageView, TextView
            textView) {
        // Flips the icon and text colour at once, based on the row's current isPraise and before
        // the server answers. A successful like then refreshes the list, so the server's state
        // replaces this.
        if (topicDiscussInfo.getIsPraise() == 1) {
            imageView.setImageResource(R.drawable.icon_like_black);
            textView.setTextColor(getActivity().getResources().getColor(R.color.color_222222));
        } else {
            imageView.setImageResource(R.drawable.icon_like_green);
            imageView.startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.anim_thumb));
            textView.setTextColor(getActivity().getResources().getColor(R.color.color_16bcba));
        }
        // The board id comes from the top comment; the comment id comes from the tapped row.
        like(this.topicDiscussInfo.getBcBoardId(), topicDiscussInfo.getBcId() + "");
    }

    /**
     * Posts a like for one comment. Success reloads the list, and a -6 code logs the user out,
     * opens the login screen and finishes the activity. Other failures show the server's message,
     * and network errors produce no feedback.
     */
    private void like(int boardId, String topCommentId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("boardId", boardId + "");
        params.put("topCommentId", topCommentId);
        CustomOkHttpUtils.post().url(likeUrl).params(params).tag(getContext()).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int i) throws Exception {
                return AppContext.createGson().fromJson
                        (response.body().string(), new TypeToken<ResultBean>() {
                        }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(ResultBean response, int i) {
                if (response != null && response.isSuccess()) {
                    onRefreshing();
                } else if (response != null && response.getCode() == -6) {
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(getActivity());
                    getActivity().finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    private void comment(int boardId, String topCommentId, String replyCommentId, String
            replyUid) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        // Sends the current input text. comment is reached only from the send button, which the
        // text watcher disables while the input is empty.
        params.put("comment", etReply.getText().toString());
        params.put("boardId", boardId + "");
        params.put("topCommentId", topCommentId);//top 话题id 如果为评论传空
        params.put("replyCommentId", replyCommentId);//top 回复评论id 如果为评论传空
        params.put("replyUid", replyUid); //回复评论的用户id 如果为评论传空
        CustomOkHttpUtils.post().url(commentUrl).params(params).tag(getContext()).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int i) throws Exception {
                return AppContext.createGson().fromJson
                        (response.body().string(), new TypeToken<ResultBean>() {
                        }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                AppContext.showToast(R.string.state_network_error);
            }

            @Override
            public void onResponse(ResultBean response, int i) {
                // On success the reply target resets to the top comment, the list reloads, the
                // header count goes up by one and the input is cleared.
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("已发送");
                    commentReplyId = "";
                    commentReplyUid = "";
                    onRefreshing();
                    addCommentNum();
                    hideEdit();
                } else if (response != null && response.getCode() == -6) {
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(getActivity());
                    getActivity().finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Clearing the text re-runs the watcher, which disables the send button. The hint returns to
     * the default and the soft keyboard is closed.
     */
    private void hideEdit() {
        etReply.getText().clear();
        etReply.clearFocus();
        etReply.setHint("说点什么吧");
        TDevice.hideSoftKeyboard(etReply);
    }

    private void addCommentNum() {
        commentNum++;
        headerViewHolder.tvReplyCommentNum.setText("评论" + commentNum);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The reply target is reset on pause, so after resuming, a send goes to the top comment
        // again.
        commentReplyId = "";
        commentReplyUid = "";
    }

}
