/*
 * Binds leaderboard rows. Each RankList item shows its username, point total and an avatar loaded
 * from its pic URL, with a medal image for the first eight rows and a numeric rank for the rest.
 */
package com.ixrolix.MU.adapter;

import android.view.View;

import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.RankList;

public class RankListAdapter extends BaseListAdapter<RankList> {

	public RankListAdapter(Callback callback) {
		super(callback);
	}

	@Override
	protected void convert(ViewHolder vh, RankList item, int position) {

		// Rows 0 to 7 each get their own medal drawable; later rows set no image because their
		// medal view is hidden below.
		if (position == 0) {
			vh.setImage(R.id.iv_rank_medal, R.drawable.img_first);
		}
		if (position == 1) {
			vh.setImage(R.id.iv_rank_medal, R.drawable.img_second);
		}
		if (position == 2) {
			vh.setImage(R.id.iv_rank_medal, R.drawable.img_third);
		}
		if (position == 3) {
			vh.setImage(R.id.iv_rank_medal, R.drawable.img_fourth);
		}
		if (position == 4) {
			vh.setImage(R.id.iv_rank_medal, R.drawable.img_fifth);
		}
		if (position == 5) {
			vh.setImage(R.id.iv_rank_medal, R.drawable.img_sixth);
		}
		if (position == 6) {
			vh.setImage(R.id.iv_rank_medal, R.drawable.img_seventh);
		}
		if (position == 7) {
			vh.setImage(R.id.iv_rank_medal, R.drawable.img_eighth);
		}
		// Places 1-8 show their medal, later places their number.
		vh.getView(R.id.iv_rank_medal).setVisibility(position < 8 ? View.VISIBLE : View.GONE);
		vh.getView(R.id.tv_ranking).setVisibility(position < 8 ? View.GONE : View.VISIBLE);
		// The rank text is the position plus one, for example row 8 shows 9. It is set on every
		// row, even where it is hidden.
		vh.setText(R.id.tv_ranking, "" + (position + 1));
		vh.setText(R.id.tv_rank_name, item.getUsername());
		vh.setText(R.id.tv_rank_coins, item.getSumPoint() + "");

		vh.setImageForNet(R.id.iv_rank_headportrait, item.getPic(), R.drawable.img_defaultavatar);
	}

	@Override
	protected int getLayoutId(int position, RankList item) {
		// Every row uses the same layout, whatever its position.
		return R.layout.item_ranklist_learnachievement;
	}

}
