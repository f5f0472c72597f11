/*
 * Binds TopicDiscussInfo replies into rows showing avatar, author tag, reply text, a
 * sender-to-recipient name header, time, like count and like state. A tap on the like area passes
 * the item together with this row's heart icon and count views to an outside listener, so that
 * listener can change the icon and count directly without rebinding the list.
 */
package com.ixrolix.MU.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.TopicDiscussInfo;
import com.ixrolix.MU.util.StringUtils;

public class CommentReplyListAdapter extends BaseListAdapter<TopicDiscussInfo> {

    private OnLikeClickListener onLikeClickListener;

    public CommentReplyListAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, final TopicDiscussInfo item) {
        return R.layout.item_comment_reply;
    }

    @Override
    protected void convert(ViewHolder vh, final TopicDiscussInfo item, int position) {
        // These are final so the click handler below can pass exactly this row's views to the
        // listener.
        final TextView textView = (TextView) vh.getView(R.id.tv_reply_like_num);
        final ImageView imageView = (ImageView) vh.getView(R.id.iv_like);
        vh.getView(R.id.ll_like_and_num_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the like area are ignored.
                if (onLikeClickListener != null)
                    onLikeClickListener.onLikeClick(item,imageView,textView);
            }
        });
        vh.setImageForNet(R.id.rciv_reply_head_photo, item.getBcUserPic(), R.drawable.img_defaultavatar);
        if (item.getBcIsAuthor() == 1) {
            vh.getView(R.id.tv_author_tag).setVisibility(View.VISIBLE);
        } else {
            vh.getView(R.id.tv_author_tag).setVisibility(View.GONE);
        }
        vh.setText(R.id.tv_reply_content, item.getBcComment());
        // With no replied-to name, only the sender's name shows. Otherwise the second and third
        // name views are shown and the third holds the replied user, so a reply from A to B shows
        // both names.
        if (StringUtils.isEmpty(item.getBcReplyName())) {
            vh.getView(R.id.tv_reply_type_name2).setVisibility(View.GONE);
            vh.getView(R.id.tv_reply_type_name3).setVisibility(View.GONE);
            vh.setText(R.id.tv_reply_type_name1, item.getBcUserName());
        } else {
            vh.getView(R.id.tv_reply_type_name2).setVisibility(View.VISIBLE);
            vh.getView(R.id.tv_reply_type_name3).setVisibility(View.VISIBLE);
            vh.setText(R.id.tv_reply_type_name1, item.getBcUserName());
            vh.setText(R.id.tv_reply_type_name3, item.getBcReplyName());
        }

        vh.setText(R.id.tv_reply_time, StringUtils.millisToDataYMDHMIfThisYear(item.getBcAddTime()));
        // Appending "" turns the count into text, so 12 becomes "12".
        vh.setText(R.id.tv_reply_like_num, item.getBcPraiseNum() + "");

        // isPraise 1 gives the green icon and color_16bcba text, and any other value gives the
        // black icon and color_222222. Both branches set both views because rows are reused.
        if (item.getIsPraise() == 1) {
            imageView.setImageResource(R.drawable.icon_like_green);
            textView.setTextColor(mCallback.getContext().getResources().getColor(R.color.color_16bcba));
        } else {
            imageView.setImageResource(R.drawable.icon_like_black);
            textView.setTextColor(mCallback.getContext().getResources().getColor(R.color.color_222222));
        }
    }



    /**
     * Replaces any earlier listener; passing null turns like taps off.
     */
    public void setOnLikeClickListener(OnLikeClickListener onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    public interface OnLikeClickListener{
        void onLikeClick(TopicDiscussInfo info,ImageView imageView,TextView textView);
    }



}
