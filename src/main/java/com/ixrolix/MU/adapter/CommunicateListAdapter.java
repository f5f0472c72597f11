/*
 * Shows a course's discussion topics in a RecyclerView, using the ONLY_FOOTER mode of
 * BaseRecyclerAdapter. onCreateDefaultViewHolder inflates item_cmmunicat_list and wraps it in
 * CommunicateListViewHolder, whose fields get their views through ButterKnife, and
 * onBindDefaultViewHolder fills them from a CommunicateContent item. Every avatar loads through
 * one Glide RequestManager tied to the adapter's context, and the "more" icon opens the report
 * screen for that topic.
 */
package com.ixrolix.MU.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseRecyclerAdapter;
import com.ixrolix.MU.bean.CommunicateContent;
import com.ixrolix.MU.ui.coursemodel.CommunicateReportActivity;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 课程讨论区-交流列表话题列表适配器
 */
public class CommunicateListAdapter extends BaseRecyclerAdapter<CommunicateContent> {

    /**
     * Created once and reused for every avatar, so a bind does not call Glide.with again.
     */
    private RequestManager requestManager;

    public CommunicateListAdapter(Context context) {
        super(context, ONLY_FOOTER);
        // mContext is set by the super constructor, so this line has to come after it.
        requestManager = Glide.with(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cmmunicat_list, parent, false);
        return new CommunicateListViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final CommunicateContent item, int position) {
        // The cast relies on the holder built in onCreateDefaultViewHolder.
        CommunicateListViewHolder viewHolder = (CommunicateListViewHolder) holder;

        // The report icon is hidden on the user's own topics (isMe 1). It is set in both branches
        // because holders are reused.
        if (item.getIsMe() == 1) {
            viewHolder.ivCommunicateMore.setVisibility(View.GONE);
        } else {
            viewHolder.ivCommunicateMore.setVisibility(View.VISIBLE);
        }
        // Captures this bind's item, so a reused holder reports the topic it shows now.
        viewHolder.ivCommunicateMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunicateReportActivity.show(mContext, item.getBoardId());
            }
        });

        // boardIsFeedback 1 shows the author tag container, and any other value hides it.
        if (item.getBoardIsFeedback() == 1) {
            viewHolder.llCommunicateAuthorTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llCommunicateAuthorTag.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(requestManager, viewHolder.rcivCommunicateHeadPhoto, item.getBoardUserPic(), R.drawable.img_defaultavatar);
        // Counts get a label in front, so 5 comments become "评论5" and 3 likes become "赞3".
        viewHolder.tvCommunicateCommentNum.setText("评论" + item.getBoardCommentNum());
        viewHolder.tvCommunicateLikeNum.setText("赞" + item.getBoardPraiseNum());
        viewHolder.tvCommunicateUserName.setText(item.getBoardUserName());
        viewHolder.tvCommunicateTime.setText(StringUtils.millisToDataYMDHMIfThisYear(item.getBoardCreateTime()));
        viewHolder.tvCommunicateTitle.setText(item.getBoardTitle());
        viewHolder.tvCommunicateContent.setText(item.getBoardContent());

    }


    static class CommunicateListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rciv_communicate_head_photo)
        CircleImageView rcivCommunicateHeadPhoto;
        @Bind(R.id.tv_communicate_user_name)
        TextView tvCommunicateUserName;
        @Bind(R.id.tv_communicate_time)
        TextView tvCommunicateTime;
        @Bind(R.id.ll_communicate_author_tag)
        LinearLayout llCommunicateAuthorTag;
        @Bind(R.id.tv_communicate_title)
        TextView tvCommunicateTitle;
        @Bind(R.id.tv_communicate_content)
        TextView tvCommunicateContent;
        @Bind(R.id.tv_communicate_like_num)
        TextView tvCommunicateLikeNum;
        @Bind(R.id.tv_communicate_comment_num)
        TextView tvCommunicateCommentNum;
        @Bind(R.id.iv_communicate_more)
        ImageView ivCommunicateMore;

        public CommunicateListViewHolder(View itemView) {
            super(itemView);
            // Runs after super so itemView is already set; until this call every field is null.
            ButterKnife.bind(this, itemView);
        }
    }

}
