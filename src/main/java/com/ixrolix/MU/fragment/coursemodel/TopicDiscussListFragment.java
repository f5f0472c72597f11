/*
 * Shows one discussion topic as a list: a header with the topic, its author and its like and
 * comment counts, then pages of comments, and a bottom bar for liking the topic or writing a
 * comment or reply. initBundle reads the topic id and initWidget posts the detail request. Only
 * after that request succeeds does requestData fetch comment pages, because the page request reads
 * communicateContent. Like, comment and delete each post a form with the login token and uid, then
 * handle success, code -6 (log out and open login) or a toast with the server message.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.ixrolix.MU.adapter.TopicDicussListAdapter;
import com.ixrolix.MU.base.BaseRecyclerAdapter;
import com.ixrolix.MU.base.BaseRecyclerViewFragment;
import com.ixrolix.MU.bean.CommunicateContent;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.TopicDiscussInfo;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.coursemodel.CommentReplyActivity;
import com.ixrolix.MU.util.DialogHelp;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.StringUtils;
import com.ixrolix.MU.util.TDevice;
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
 * 话题详情
 */

public class TopicDiscussListFragment extends BaseRecyclerViewFragment<TopicDiscussInfo>
        implements TopicDicussListAdapter.OnLikeClickListener, TopicDicussListAdapter.OnReplyClickListener,
        BaseRecyclerAdapter.OnLoadingHeaderCallBack, BaseRecyclerAdapter.OnItemClickListener {

    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.ll_bottom_edit_container)
    LinearLayout llBottomEditContainer;
    @Bind(R.id.fl_discuss_like)
    FrameLayout flDiscussLike;
    @Bind(R.id.fl_discuss_comment)
    FrameLayout flDiscussComment;
    @Bind(R.id.ll_bottom_like_and_comment)
    LinearLayout llBottomLikeAndComment;
    @Bind(R.id.fl_bottom_container)
    FrameLayout flBottomContainer;
    @Bind(R.id.tv_send_comment)
    TextView tvSendComment;
    @Bind(R.id.iv_like)
    ImageView ivLike;
    @Bind(R.id.tv_discuss_like)
    TextView tvDiscussLike;
    /**
     * Every endpoint is built on Constants.BASE_URL and takes a POST form; the praise and comment
     * paths serve both the topic and single comments, told apart by topCommentId.
     */
    private String likeUrl = Constants.BASE_URL + "Board/praise";
    private String commentUrl = Constants.BASE_URL + "Board/comment";
    private String deleteUrl = Constants.BASE_URL + "Board/delete";
    private String commentListUrl = Constants.BASE_URL + "BoardComment/list";
    private String boardDetailUrl = Constants.BASE_URL + "Board/boardInfo";
    private TopicDicussListAdapter topicDicussListAdapter;
    private CommunicateContent communicateContent;
    /**
     * Id of the comment being replied to, as text; empty means the next send comments on the topic
     * itself. onReplyClick sets it, while hideEditContainer and onPause clear it.
     */
    private String replyId = "";
    /**
     * Holder from the last header bind; addLikeNum and addCommentNum write through it, so they
     * need the header to have been bound first.
     */
    private HeaderViewHolder headerViewHolder;
    /**
     * Local like and comment counters shown in the header. They are seeded from the board detail
     * and adjusted after successful actions.
     */
    private int likeNum;
    private int commentNum;
    /**
     * Read from the TOPIC_CONTENT argument and sent only with the detail request; every later
     * request takes the id from communicateContent.getBoardId().
     */
    private String boardId = "";
    /**
     * Y of the last ACTION_DOWN on the list and of the latest move; their distance compared with
     * mTouchSlop decides when scrolling hides the editor.
     */
    private float mFirstY;
    private float mCurrentY;
    private float mTouchSlop;

    public TopicDiscussListFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_discuss_list;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        needRefresh = false;
        // The detail request goes out first, and its success starts the first page load, so
        // comments are never requested before communicateContent is set.
        requestBoardDetail();

        initListTouchEvent();
    }

    private void initListTouchEvent() {
        // Paging touch slop is the distance, scaled for the screen, that a finger must travel
        // before the movement counts as a drag.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mFirstY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurrentY = event.getY();
                        // The absolute difference counts, so a drag in either direction hides the
                        // editor; e.g. with a slop of 16 px, moving from y=100 to y=120 hides it,
                        // while moving to y=110 does not.
                        if (Math.abs(mCurrentY - mFirstY) > mTouchSlop) {
                            hideEditContainer();
                        }
                        break;
                }
                // Returning false leaves the event to the RecyclerView, so the list still scrolls;
                // this listener only watches.
                return false;
            }
        });
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Bundle.getString gives null if the key is absent, so boardId is then null rather than
        // empty.
        boardId = bundle.getString("TOPIC_CONTENT");
    }

    /**
     * Gate for requestData: until the detail call succeeds, each page request is turned into
     * another detail request.
     */
    private boolean requestTitleSuccess;

    private void requestBoardDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", String.valueOf(AppContext.getInstance().getLoginUid()));
        params.put("boardId", boardId);
        CustomOkHttpUtils.post()
                .params(params)
                .url(boardDetailUrl)
                .tag(getContext())
                .build()
                .connTimeOut(2000)
                .execute(new Callback<ResultBean<CommunicateContent>>() {
                    @Override
                    public ResultBean<CommunicateContent> parseNetworkResponse(Response response, int id) throws Exception {
                        // The body is read once and parsed with the app's Gson; the anonymous
                        // TypeToken keeps the CommunicateContent type argument that erasure would
                        // otherwise drop.
                        return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean<CommunicateContent>>() {
                        }.getType());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        requestTitleSuccess = false;
                        // requestTitleSuccess stays false here, so the next requestData call
                        // retries the detail instead of loading comments.
                        mErrorLayout.setErrorType(1);
                    }

                    @Override
                    public void onResponse(ResultBean<CommunicateContent> response, int id) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                requestTitleSuccess = true;
                                communicateContent = response.getData();
                                commentNum = communicateContent.getBoardCommentNum();
                                likeNum = communicateContent.getBoardPraiseNum();
                                // The bottom bar and the first page wait for the detail because
                                // both read communicateContent; requestData now takes its page
                                // branch since requestTitleSuccess is true.
                                initBottomContainer();
                                requestData(pageNum);
                            } else if (response.getCode() == -6) {
                                AppContext.getInstance().Logout();
                                UIHelper.showLoginActivity(getActivity());
                            } else {
                                AppContext.showToast(response.getMsg());
                            }
                        } else {
                            // A null parse result takes the same path as a network failure.
                            onError(null, null, id);
                        }
                    }
                });

    }

    private void initBottomContainer() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Send is enabled only while the box has text; clearing the text in
                // hideEditContainer fires this watcher and disables it again.
                if (StringUtils.isEmpty(s.toString())) {
                    tvSendComment.setEnabled(false);
                    tvSendComment.setTextColor(getResources().getColor(R.color.white70));
                    tvSendComment.setBackgroundResource(R.drawable.bg_send_reply_enable);
                } else {
                    tvSendComment.setEnabled(true);
                    tvSendComment.setTextColor(getResources().getColor(R.color.white));
                    tvSendComment.setBackgroundResource(R.drawable.bg_send_reply_able);
                }
            }
        });
        // isPraise 0 shows the not-liked label with the black icon; any other value shows the
        // liked label with the green icon.
        if (communicateContent.getIsPraise() == 0) {
            tvDiscussLike.setText("点赞");
            tvDiscussLike.setTextColor(getActivity().getResources().getColor(R.color.color_222222));
            ivLike.setImageResource(R.drawable.icon_like_black);
        } else {
            tvDiscussLike.setText("已赞");
            tvDiscussLike.setTextColor(getActivity().getResources().getColor(R.color.color_16bcba));
            ivLike.setImageResource(R.drawable.icon_like_green);
        }
    }

    @Override
    protected void requestData(final int pageNum) {
        // Without a loaded detail there is no board id to page by, so the detail is fetched
        // instead, and its success calls back into this method.
        if (!requestTitleSuccess) {
            requestBoardDetail();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("token", AppContext.getInstance().getLoginToken());
            params.put("uid", String.valueOf(AppContext.getInstance().getLoginUid()));
            params.put("page", "" + pageNum);
            // The page size must match the PAGE_COUNT used in setListData to detect the last page.
            params.put("pagesize", String.valueOf(Constants.PAGE_COUNT));
            // The board id comes from the server's detail, not from the boardId argument.
            params.put("boardId", "" + communicateContent.getBoardId());

            CustomOkHttpUtils.post().params(params).url(commentListUrl).tag(getContext()).build().connTimeOut(2000).execute(new Callback<ResultBean<List<TopicDiscussInfo>>>() {
                @Override
                public ResultBean<List<TopicDiscussInfo>> parseNetworkResponse(Response response, int id) throws Exception {
                    return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean<List<TopicDiscussInfo>>>() {
                    }.getType());
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    TopicDiscussListFragment.this.onRequestFinish();
                    // A failed page hides the whole bottom bar, so the like and comment controls
                    // are unavailable until a page loads.
                    flBottomContainer.setVisibility(View.GONE);
                    AppContext.showToast(R.string.state_network_error);
                }

                @Override
                public void onResponse(ResultBean<List<TopicDiscussInfo>> response, int id) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            onRequestSuccess(pageNum);
                            setListData(response.getData());
                            flBottomContainer.setVisibility(View.VISIBLE);
                        } else if (response.getCode() == -6) {
                            AppContext.getInstance().Logout();
                            UIHelper.showLoginActivity(getActivity());
                        } else {
                            AppContext.showToast(response.getMsg());
                        }
                    } else {
                        onError(null, null, id);
                    }
                    TopicDiscussListFragment.this.onRequestFinish();
                }
            });
        }
    }

    @Override
    protected void setListData(List<TopicDiscussInfo> list) {
        // Null data becomes an empty page, which the size check below then treats as the last
        // page.
        List<TopicDiscussInfo> datas = new ArrayList();
        if (list != null) {
            datas.addAll(list);
        }
        // On refresh the old comments are replaced and load-more is turned back on; otherwise the
        // page is appended to what is already shown.
        if (mIsRefresh) {
            mAdapter.clear();
            mAdapter.addAll(datas);
            mRefreshLayout.setCanLoadMore(true);
        } else {
            mAdapter.addAll(datas);
        }
        // A page shorter than PAGE_COUNT ends paging. If PAGE_COUNT were 10, a page of 7 would
        // turn load-more off, a full page of 10 would leave it on, and a total that is an exact
        // multiple needs one more empty page to stop.
        if (datas.size() < Constants.PAGE_COUNT) {
            mAdapter.setState(1, true);
            mRefreshLayout.setCanLoadMore(false);
        }
        if (mAdapter.getCount() > 0) {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            mErrorLayout.setErrorType(4);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_send_comment, R.id.fl_discuss_like, R.id.fl_discuss_comment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_comment:
                // replyId picks the target: empty sends a comment on the topic, otherwise a reply
                // to that comment id.
                comment(communicateContent.getBoardId(), replyId);
                break;
            case R.id.fl_discuss_like:
                // The icon, label and isPraise flip before the request is sent; like's error path
                // flips them back, and its success path adjusts the count from the new isPraise.
                if (communicateContent.getIsPraise() == 1) {
                    ivLike.setImageResource(R.drawable.icon_like_black);
                    tvDiscussLike.setText("点赞");
                    tvDiscussLike.setTextColor(getActivity().getResources().getColor(R.color.color_222222));
                    communicateContent.setIsPraise(0);
                } else {
                    ivLike.setImageResource(R.drawable.icon_like_green);
                    ivLike.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_thumb));
                    tvDiscussLike.setText("已赞");
                    tvDiscussLike.setTextColor(getActivity().getResources().getColor(R.color.color_16bcba));
                    communicateContent.setIsPraise(1);
                }
                // An empty topCommentId marks a like of the topic itself rather than of one
                // comment.
                like(communicateContent.getBoardId(), "");
                break;
            case R.id.fl_discuss_comment:
                showEditContainer();
                break;
        }
    }

    /**
     * Sends the current text of etComment. On success it closes the editor, which clears the text
     * and replyId, and refreshes the list; only a topic comment, with empty topCommentId, raises
     * the header's comment count.
     */
    private void comment(int boardId, final String topCommentId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("boardId", "" + boardId);
        params.put("comment", etComment.getText().toString());
        params.put("topCommentId", topCommentId);
        CustomOkHttpUtils.post().url(commentUrl).params(params).tag(this).build().execute(new Callback<ResultBean>() {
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
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("已发送");
                    hideEditContainer();
                    onRefreshing();
                    if (StringUtils.isEmpty(topCommentId)) {
                        addCommentNum();
                    }
                } else if (response != null && response.getCode() == -6) {
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(getActivity());
                    // Unlike the detail and page requests, a -6 here also closes the activity.
                    getActivity().finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * Posts a like toggle for the topic, or for one comment when topCommentId is non-empty; the
     * form carries no target state, so the local isPraise flag is kept in step only on the client.
     */
    private void like(int boardId, final String topCommentId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("boardId", "" + boardId);
        params.put("topCommentId", topCommentId);
        CustomOkHttpUtils.post().url(likeUrl).params(params).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast(R.string.state_network_error);
                // The board like flipped in onClick did not reach the server, so it flips back.
                if (StringUtils.isEmpty(topCommentId)) {
                    communicateContent.setIsPraise(communicateContent.getIsPraise() == 1 ? 0 : 1);
                    ivLike.setImageResource(communicateContent.getIsPraise() == 1 ? R.drawable.icon_like_green : R.drawable.icon_like_black);
                    tvDiscussLike.setText(communicateContent.getIsPraise() == 1 ? "已赞" : "点赞");
                    tvDiscussLike.setTextColor(getActivity().getResources().getColor(communicateContent.getIsPraise() == 1 ? R.color.color_16bcba : R.color.color_222222));
                }
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                if (response != null && response.isSuccess()) {
                    // Only a topic like changes the header counter; comment likes show up through
                    // the refresh that follows.
                    if (StringUtils.isEmpty(topCommentId)) {
                        addLikeNum();
                    }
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

    /**
     * Runs after onClick has already flipped isPraise, so 1 means this was a like and the count
     * goes up: a like takes 5 to 6, and an unlike then takes 6 back to 5.
     */
    private void addLikeNum() {
        if (communicateContent.getIsPraise() == 1) {
            likeNum++;
        } else {
            likeNum--;
        }
        headerViewHolder.tvCommunicateLikeNum.setText("赞" + likeNum);
    }

    /**
     * Called only for topic comments; replies leave the header count unchanged.
     */
    private void addCommentNum() {
        commentNum++;
        headerViewHolder.tvCommunicateCommentNum.setText("评论" + commentNum);
    }

    @Override
    protected BaseRecyclerAdapter<TopicDiscussInfo> getRecyclerAdapter() {
        // The adapter receives communicateContent as it is at the moment the base class asks for
        // an adapter.
        topicDicussListAdapter = new TopicDicussListAdapter(getContext(), communicateContent);
        topicDicussListAdapter.setOnLikeClickListener(this);
        topicDicussListAdapter.setOnReplyClickListener(this);
        topicDicussListAdapter.setOnLoadingHeaderCallBack(this);
        return topicDicussListAdapter;
    }

    @Override
    protected Type getType() {
        return new TypeToken<ResultBean<List<TopicDiscussInfo>>>() {
        }.getType();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Opens the reply screen with the topic and the tapped comment; position indexes the
        // adapter's items.
        CommentReplyActivity.show(getActivity(), communicateContent, mAdapter.getItem(position));
    }

    @Override
    public void onLikeClick(TopicDiscussInfo topicDiscussInfo, ImageView ivLike, TextView tvLike) {
        // Only the views passed in are restyled here, and passing the comment id as topCommentId
        // keeps like from touching the topic's flag and counter.
        if (topicDiscussInfo.getIsPraise() == 1) {
            ivLike.setImageResource(R.drawable.icon_like_black);
            tvLike.setTextColor(getActivity().getResources().getColor(R.color.color_222222));
        } else {
            ivLike.setImageResource(R.drawable.icon_like_green);
            ivLike.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_thumb));
            tvLike.setTextColor(getActivity().getResources().getColor(R.color.color_16bcba));
        }
        like(communicateContent.getBoardId(), topicDiscussInfo.getBcId() + "");
    }

    @Override
    public void onReplyClick(TopicDiscussInfo topicDiscussInfo) {
        // The order of these two lines does not matter, since showEditContainer never touches
        // replyId; only hideEditContainer resets it.
        showEditContainer();
        replyId = topicDiscussInfo.getBcId() + "";
    }

    private void showEditContainer() {
        // The like and comment bar is swapped for the editor only when the editor is hidden, so
        // repeated taps just refocus the box and reopen the keyboard.
        if (llBottomEditContainer.getVisibility() == View.GONE) {
            llBottomEditContainer.setVisibility(View.VISIBLE);
            llBottomLikeAndComment.setVisibility(View.GONE);
        }
        etComment.requestFocus();
        TDevice.showSoftKeyboard(etComment);
    }

    /**
     * Resets the hint and replyId so the next send goes to the topic; clearing the text also
     * disables the send button through the watcher. Called after a send and whenever the list is
     * dragged past the slop.
     */
    public void hideEditContainer() {
        etComment.setHint("说说你的看法");
        replyId = "";
        if (llBottomEditContainer.getVisibility() == View.VISIBLE) {
            llBottomEditContainer.setVisibility(View.GONE);
            llBottomLikeAndComment.setVisibility(View.VISIBLE);
        }
        etComment.clearFocus();
        etComment.getText().clear();
        TDevice.hideSoftKeyboard(etComment);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Inflated against parent for layout parameters but not attached; attachment is left to
        // the RecyclerView.
        return new HeaderViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.layout_topic_detaile_header, parent, false));
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        // Kept so addLikeNum and addCommentNum can update the counts later without rebinding the
        // header.
        headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.tvTopicTitle.setText(communicateContent.getBoardTitle());
        headerViewHolder.tvCommunicateTitle.setText(communicateContent.getBoardContent());
        headerViewHolder.tvCommunicateLikeNum.setText("赞" + likeNum);
        headerViewHolder.tvCommunicateCommentNum.setText("评论" + commentNum);
        // isMe 1 shows the first author block and the delete button; any other value shows the
        // second block with the poster's name and avatar, and hides delete.
        if (communicateContent.getIsMe() == 1) {
            headerViewHolder.rlCommentHeader2.setVisibility(View.GONE);
            headerViewHolder.rlCommentHeader1.setVisibility(View.VISIBLE);
            headerViewHolder.tvDeleteTopic.setVisibility(View.VISIBLE);
            headerViewHolder.tvCommentTime1.setText(StringUtils.millisToDataYMDHMIfThisYear(communicateContent.getBoardCreateTime()));
            headerViewHolder.tvAuthorName1.setText(communicateContent.getBoardCallerName());
        } else {
            headerViewHolder.rlCommentHeader1.setVisibility(View.GONE);
            headerViewHolder.rlCommentHeader2.setVisibility(View.VISIBLE);
            headerViewHolder.tvDeleteTopic.setVisibility(View.GONE);
            headerViewHolder.tvCommunicateTime2.setText(StringUtils.millisToDataYMDHMIfThisYear(communicateContent.getBoardCreateTime()));
            headerViewHolder.tvAuthorName2.setText(communicateContent.getBoardCallerName());
            headerViewHolder.tvCommunicateUserName2.setText(communicateContent.getBoardUserName());
            ImageLoader.loadImage(Glide.with(getActivity()), headerViewHolder.rcivCommunicateHeadPhoto2, communicateContent.getBoardUserPic(), R.drawable.img_defaultavatar);
        }
        // The listener is set on every bind, even when the button is hidden, replacing the one set
        // before.
        headerViewHolder.tvDeleteTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelp.getConfirmDialog(getContext(), "确定删除该帖子吗?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Delete is sent only after the user confirms; cancel just closes the
                        // dialog.
                        deleteTopic(communicateContent.getBoardId());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    private void deleteTopic(int boardId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid", AppContext.getInstance().getLoginUid());
        params.put("boardId", "" + boardId);
        CustomOkHttpUtils.post().url(deleteUrl).params(params).tag(this).build().execute(new Callback<ResultBean>() {
            @Override
            public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                return AppContext.createGson().fromJson(response.body().string(), new TypeToken<ResultBean>() {
                }.getType());
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                AppContext.showToast("删除失败");
            }

            @Override
            public void onResponse(ResultBean response, int id) {
                if (response != null && response.isSuccess()) {
                    AppContext.showToast("已删除");
                    // A deleted topic leaves nothing to show, so the hosting activity closes.
                    getActivity().finish();
                } else if (response != null && response.getCode() == -6) {
                    AppContext.getInstance().Logout();
                    UIHelper.showLoginActivity(getContext());
                    getActivity().finish();
                } else if (response != null) {
                    AppContext.showToast(response.getMsg());
                }
            }
        });
    }

    /**
     * The reply target is cleared on every pause; the counters stay, as nothing reloads the detail.
     */
    @Override
    public void onPause() {
        super.onPause();
        replyId = "";
    }

    /**
     * Holds the header row's views; the constructor binds them, so every field is set as soon as
     * the holder exists.
     */
    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_topic_title)
        TextView tvTopicTitle;
        @Bind(R.id.tv_communicate_title)
        TextView tvCommunicateTitle;
        @Bind(R.id.tv_communicate_like_num)
        TextView tvCommunicateLikeNum;
        @Bind(R.id.tv_communicate_comment_num)
        TextView tvCommunicateCommentNum;
        @Bind(R.id.tv_delete_topic_of_me)
        TextView tvDeleteTopic;
        @Bind(R.id.rciv_communicate_head_photo2)
        CircleImageView rcivCommunicateHeadPhoto2;
        @Bind(R.id.tv_communicate_user_name2)
        TextView tvCommunicateUserName2;
        @Bind(R.id.tv_communicate_time2)
        TextView tvCommunicateTime2;
        @Bind(R.id.tv_author_name2)
        TextView tvAuthorName2;
        @Bind(R.id.rl_comment_header2)
        RelativeLayout rlCommentHeader2;
        @Bind(R.id.tv_comment_time1)
        TextView tvCommentTime1;
        @Bind(R.id.tv_author_name1)
        TextView tvAuthorName1;
        @Bind(R.id.rl_comment_header1)
        RelativeLayout rlCommentHeader1;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
