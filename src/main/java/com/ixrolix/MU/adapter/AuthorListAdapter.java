/*
 * Fills an author row with avatar, name, a selection mark taken from isChoosed, and a line listing
 * the author's book names, which is hidden when the author has no books.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.AuthorVo;

public class AuthorListAdapter extends BaseListAdapter<AuthorVo> {

    public AuthorListAdapter(Callback callback) {
        super(callback);
    }

    @Override
    protected int getLayoutId(int position, AuthorVo item) {
        return R.layout.item_author_info;
    }

    /**
     * Scratch text for the book line, cleared at the end of every convert so titles from one row
     * do not carry into the next.
     */
    private String bookName="";
    @Override
    protected void convert(ViewHolder vh, AuthorVo item, int position) {
        vh.setImageForNet(R.id.civ_author_head_photo, item.getAuthorPic(), R.drawable.img_defaultavatar);
        vh.setText(R.id.tv_author_name, item.getAuthorName());
        //作者没有书单的时候
        if (item.getCloudList().isEmpty()){
            vh.getView(R.id.tv_author_book).setVisibility(View.GONE);
        }else {
            vh.getView(R.id.tv_author_book).setVisibility(View.VISIBLE);
        }
        if (item.isChoosed()){
            vh.setImage(R.id.iv_choose_tag,R.drawable.icon_single_selected);
        }else {
            vh.setImage(R.id.iv_choose_tag,R.drawable.icon_single_unselected);
        }
        // Each name is wrapped in 《》 and followed by a space, so books A and B give "《A》 《B》 ".
        for (int i=0;i< item.getCloudList().size();i++){
            bookName+="《" +item.getCloudList().get(i).getCloudName()+"》 ";
        }
        vh.setText(R.id.tv_author_book,bookName);
        bookName="";
    }
}
