/*
 * Fills the rows of a RecyclerView that lists discussion comments on a topic: author, avatar,
 * time, counts, like state and up to two reply previews. The base adapter creates rows through
 * onCreateDefaultViewHolder and fills them through onBindDefaultViewHolder. That method rewrites
 * the reused holder on every call and hands the reply previews to displayCommentReplyView. Like
 * and reply taps go to listeners installed with the two setters; the click handlers read those
 * fields only when clicked, so the setters work whether called before or after binding.
 */
package com.ixrolix.MU.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseRecyclerAdapter;
import com.ixrolix.MU.bean.CommunicateContent;
import com.ixrolix.MU.bean.TopicDiscussInfo;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicDicussListAdapter extends BaseRecyclerAdapter<TopicDiscussInfo> {
    /**
     * This initializer runs after the superclass constructor returns, so it sees mContext as that
     * constructor left it; one manager serves every avatar load in this adapter.
     */
    private RequestManager requestManager = Glide.with(mContext);

    private OnLikeClickListener onLikeClickListener;

    private OnReplyClickListener onReplyClickListener;

    private CommunicateContent communicateContent;

    public TopicDicussListAdapter(Context context, CommunicateContent communicateContent) {
        super(context, BOTH_HEADER_FOOTER);
        this.communicateContent = communicateContent;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false applies the row root's layout params
        // while leaving attachment to the RecyclerView.
        return new DiscussListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_dicuss_list, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final TopicDiscussInfo item, int position) {
        final DiscussListViewHolder discussListViewHolder = (DiscussListViewHolder) holder;


        // Listeners are reattached on every bind because each anonymous handler captures this
        // call's item, which is why item is final. A tap while no listener is set does nothing.
        discussListViewHolder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClickListener != null) {
                    // The row's icon and count views are handed over so the listener can repaint
                    // them in place without rebinding the row.
                    onLikeClickListener.onLikeClick(item, discussListViewHolder.ivLike, discussListViewHolder.tvCommentLikeNum);
                }
            }
        });

        discussListViewHolder.tvCommentSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyClickListener != null) {
                    onReplyClickListener.onReplyClick(item);
                }
            }
        });

        //设置是否是作者发布
        if (item.getBcIsAuthor() == 1) {
            // Only a value of exactly 1 shows the author tag; any other value hides it.
            discussListViewHolder.tvAuthorTag.setVisibility(View.VISIBLE);
        } else {
            discussListViewHolder.tvAuthorTag.setVisibility(View.GONE);
        }
        //设置头像
        ImageLoader.loadImage(requestManager,
                discussListViewHolder.rcivCommentHeadPhoto, item.getBcUserPic(), R.drawable.img_defaultavatar);
        //设置昵称
        discussListViewHolder.tvCommentUserName.setText(StringUtils.isEmpty(item.getBcUserName()) ? "昵称未设置" : item.getBcUserName());
        //设置时间
        discussListViewHolder.tvCommentTime.setText(StringUtils.millisToDataYMDHMIfThisYear(item.getBcAddTime()));
        //设置评论数
        discussListViewHolder.tvCommentSum.setText(item.getBcReplyNum() + "");
        //设置点赞数
        discussListViewHolder.tvCommentLikeNum.setText(item.getBcPraiseNum() + "");
        //设置当前评论内容
        discussListViewHolder.tvCommentContent.setText(item.getBcComment());
        //评论的评论内容显示
        if (item.getBcReplyNum() > 0) {
            // A positive reply count shows the previews; zero or a negative count hides the whole
            // container.
            displayCommentReplyView(discussListViewHolder, item);
        } else {
            discussListViewHolder.llCommentReplyContainer.setVisibility(View.GONE);
        }

        //判断是否点赞
        if (item.getIsPraise() == 1) {
            // A value of exactly 1 means liked and gets the green icon and color_16bcba; every
            // other value gets the black icon and color_222222.
            discussListViewHolder.ivLike.setImageResource(R.drawable.icon_like_green);
            discussListViewHolder.tvCommentLikeNum.setTextColor(mContext.getResources().getColor(R.color.color_16bcba));
        } else {
            discussListViewHolder.ivLike.setImageResource(R.drawable.icon_like_black);
            discussListViewHolder.tvCommentLikeNum.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }
    }

    /**
     * Reads reply indexes 0 and 1 without checking the list size, so getReply() must hold at least
     * one entry, and two when getBcReplyNum is 2 or more. For example, a count of 5 shows the
     * total line and rows A and B; a count of 2 hides the total and shows both rows; a count of 1
     * hides the total and row B.
     */
    private void displayCommentReplyView(DiscussListViewHolder discussListViewHolder, TopicDiscussInfo item) {
        discussListViewHolder.llCommentReplyContainer.setVisibility(View.VISIBLE);
        //回复数如果大于2就显示回复总数
        if (item.getBcReplyNum() > 2) {
            // The total line appears only above 2, since two replies already fit in rows A and B.
            discussListViewHolder.tvCommentReplyNum.setVisibility(View.VISIBLE);
            discussListViewHolder.tvCommentReplyNum.setText("共" + item.getBcReplyNum() + "条回复>");
        } else {
            discussListViewHolder.tvCommentReplyNum.setVisibility(View.GONE);
        }
        if (item.getBcReplyNum() >= 2) {  //回复内容视图B 只显示 开始两条数据
            discussListViewHolder.llCommentA.setVisibility(View.VISIBLE);
            discussListViewHolder.llCommentB.setVisibility(View.VISIBLE);
            // Row A puts both names in one view: just the replier when the reply-to name is empty,
            // otherwise the replier, the reply word and the reply-to name joined.
            discussListViewHolder.tvCommentTypeNameA.setText(StringUtils.
                    isEmpty(item.getReply().get(0).getBcReplyName()) ?
                    item.getReply().get(0).getBcUserName() :
                    item.getReply().get(0).getBcUserName() + "回复" + item.getReply().get(0).getBcReplyName());
            discussListViewHolder.tvCommentResourceContentA.setText(item.getReply().get(0).getBcComment());

            discussListViewHolder.tvCommentResourceContentB.setText(item.getReply().get(1).getBcComment());

            // Row B spreads the names over three views instead. B1 always holds the replier, while
            // B2 and B3 show only when there is a reply-to name, which goes in B3. B2's text is
            // never set here, so it keeps whatever the layout gives it.
            if (StringUtils.isEmpty(item.getReply().get(1).getBcReplyName())) {
                discussListViewHolder.tvCommentTypeNameB2.setVisibility(View.GONE);
                discussListViewHolder.tvCommentTypeNameB3.setVisibility(View.GONE);
                discussListViewHolder.tvCommentTypeNameB1.setText(item.getReply().get(1).getBcUserName());
            } else {
                discussListViewHolder.tvCommentTypeNameB2.setVisibility(View.VISIBLE);
                discussListViewHolder.tvCommentTypeNameB3.setVisibility(View.VISIBLE);
                discussListViewHolder.tvCommentTypeNameB1.setText(item.getReply().get(1).getBcUserName());
                discussListViewHolder.tvCommentTypeNameB3.setText(item.getReply().get(1).getBcReplyName());
            }
        } else {//回复内容视图只显示一条数据
            // Row B's child views keep whatever the last item set, which does not show while
            // llCommentB is hidden.
            discussListViewHolder.llCommentA.setVisibility(View.VISIBLE);
            discussListViewHolder.llCommentB.setVisibility(View.GONE);
            discussListViewHolder.tvCommentResourceContentA.setText(item.getReply().get(0).getBcComment());
            discussListViewHolder.tvCommentTypeNameA.setText(StringUtils.
                    isEmpty(item.getReply().get(0).getBcReplyName()) ?
                    item.getReply().get(0).getBcUserName() :
                    item.getReply().get(0).getBcUserName() + "回复" + item.getReply().get(0).getBcReplyName());
        }
    }

    /**
     * A null listener is allowed; like taps then do nothing.
     */
    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    /**
     * ButterKnife.bind fills these fields in the constructor, so they are ready before the first
     * bind; the field names must match those the ViewBinder assigns.
     */
    static class DiscussListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rciv_comment_head_photo)
        CircleImageView rcivCommentHeadPhoto;
        @Bind(R.id.tv_author_tag)
        TextView tvAuthorTag;
        @Bind(R.id.tv_comment_user_name)
        TextView tvCommentUserName;
        @Bind(R.id.rl_comment_header)
        RelativeLayout rlCommentHeader;
        @Bind(R.id.tv_comment_content)
        TextView tvCommentContent;
        @Bind(R.id.tv_comment_type_name_a)
        TextView tvCommentTypeNameA;
        @Bind(R.id.tv_comment_resource_content_a)
        TextView tvCommentResourceContentA;
        @Bind(R.id.ll_comment_a)
        LinearLayout llCommentA;

        @Bind(R.id.tv_comment_type_name_b1)
        TextView tvCommentTypeNameB1;
        @Bind(R.id.tv_comment_type_name_b2)
        TextView tvCommentTypeNameB2;
        @Bind(R.id.tv_comment_type_name_b3)
        TextView tvCommentTypeNameB3;
        @Bind(R.id.tv_comment_resource_content_b)
        TextView tvCommentResourceContentB;
        @Bind(R.id.ll_comment_b)
        LinearLayout llCommentB;

        @Bind(R.id.tv_comment_reply_num)
        TextView tvCommentReplyNum;

        @Bind(R.id.ll_comment_reply_container)
        LinearLayout llCommentReplyContainer;
        @Bind(R.id.tv_comment_time)
        TextView tvCommentTime;
        @Bind(R.id.tv_comment_like_num)
        TextView tvCommentLikeNum;
        @Bind(R.id.tv_comment_sum)
        TextView tvCommentSum;
        @Bind(R.id.ll_like_and_num_container)
        LinearLayout llLikeAndNumContainer;
        @Bind(R.id.rl_comment_bottom_view)
        RelativeLayout rlCommentBottomView;
        @Bind(R.id.ll_like)
        LinearLayout llLike;
        @Bind(R.id.iv_like)
        ImageView ivLike;

        public DiscussListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped item plus that row's like icon and count view, which the listener may
     * update directly.
     */
    public interface OnLikeClickListener {
        void onLikeClick(TopicDiscussInfo topicDiscussInfo, ImageView likeIcon, TextView likeNum);
    }

    public interface OnReplyClickListener {
        void onReplyClick(TopicDiscussInfo topicDiscussInfo);
    }
}
