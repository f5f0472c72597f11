/*
 * Binds each BoardCommentAboutMe item into a comment-about-me row through BaseListAdapter, which
 * asks getLayoutId for the row layout and then calls convert to fill it. convert wires two click
 * areas to listeners that can be set from outside, fills in avatar, name, time and text, and uses
 * the item's bcType to pick which quoted lines appear. Each click reads the listener field when it
 * happens, so the listeners may be set before or after the rows are drawn.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.BoardCommentAboutMe;
import com.ixrolix.MU.util.StringUtils;

public class AllCommentListAdapter extends BaseListAdapter<BoardCommentAboutMe> {


    /**
     * Null until setOnReplyClickListener is called, and while it is null a tap on the reply area
     * does nothing.
     */
    private OnReplyClickListener onReplyClickListener;
    private OnCommentClickListener onCommentClickListener;

    public AllCommentListAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, final BoardCommentAboutMe item) {
        return R.layout.item_all_comment;
    }



    @Override
    protected void convert(ViewHolder vh, final BoardCommentAboutMe item, int position) {

        // Every bind sets a fresh listener that captures this row's item, so a recycled row
        // reports the item it shows now and not the one it showed before.
        vh.getView(R.id.ll_comment_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyClickListener != null){
                    onReplyClickListener.onReplyClick(item);
                }
            }
        });

        vh.getView(R.id.ll_comment_of_me).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentClickListener != null){
                    onCommentClickListener.onCommentClick(item);
                }
            }
        });

        vh.setImageForNet(R.id.rciv_comment_head_photo, item.getBcUserPic(), R.drawable.img_defaultavatar);
        // Visibility is set in both branches because rows are recycled; setting it only when the
        // value is 1 would leave the tag showing on a reused row.
        if (item.getBcIsAuthor() == 1) {
            vh.getView(R.id.tv_author_tag).setVisibility(View.VISIBLE);
        } else {
            vh.getView(R.id.tv_author_tag).setVisibility(View.GONE);
        }
        vh.setText(R.id.tv_comment_user_name, item.getBcUserName());
        vh.setText(R.id.tv_comment_time, StringUtils.millisToDataYMDHMIfThisYear(item.getFmAddTime()));
        vh.setText(R.id.tv_comment_content, item.getBcComment());


        // bcType 0 is a comment on the topic and shows only the board title. 1 is a reply to my
        // comment and shows "我" plus the quoted top comment. Any other value is a reply to my
        // reply, which also shows the replied user's name and quotes that reply. getBcType is
        // boxed, so a null value throws here.
        if (item.getBcType().intValue() == 0) {
            //评论模型话题
            vh.getView(R.id.tv_comment_resource_content).setVisibility(View.GONE);
            vh.getView(R.id.tv_comment_type_name2).setVisibility(View.GONE);
            vh.getView(R.id.tv_comment_type_name3).setVisibility(View.GONE);
            vh.setText(R.id.tv_comment_type_name1, item.getBoradTitle());
        } else if (item.getBcType().intValue() == 1) {
            //回复我的评论
            vh.getView(R.id.tv_comment_resource_content).setVisibility(View.VISIBLE);
            vh.setText(R.id.tv_comment_type_name1, "我");
            vh.getView(R.id.tv_comment_type_name2).setVisibility(View.GONE);
            vh.getView(R.id.tv_comment_type_name3).setVisibility(View.GONE);
            vh.setText(R.id.tv_comment_resource_content, item.getTopComment());
        } else {
            //回复我的回复
            vh.getView(R.id.tv_comment_resource_content).setVisibility(View.VISIBLE);
            vh.getView(R.id.tv_comment_type_name2).setVisibility(View.VISIBLE);
            vh.getView(R.id.tv_comment_type_name3).setVisibility(View.VISIBLE);
            vh.setText(R.id.tv_comment_type_name1, "我");
            vh.setText(R.id.tv_comment_type_name3, item.getBcReplyName());
            vh.setText(R.id.tv_comment_resource_content, item.getReplyComment());
        }


    }


    /**
     * Replaces any earlier reply listener; passing null turns reply taps off.
     */
    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    //回复点击响应
    public interface OnReplyClickListener {
        void onReplyClick(BoardCommentAboutMe item);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }


    //评论信息点击响应
    public interface OnCommentClickListener {
        void onCommentClick(BoardCommentAboutMe item);
    }


}
