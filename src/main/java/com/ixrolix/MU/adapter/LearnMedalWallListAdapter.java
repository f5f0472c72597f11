/*
 * Fills a RecyclerView grid of medals whose look depends only on the item's position and the
 * user's current level, not on the Medal model passed in. onCreateDefaultViewHolder inflates one
 * cell layout and wraps it in WallListViewHolder, whose ButterKnife binding fills its four view
 * fields. onBindDefaultViewHolder then picks a lit or unlit drawable, a Roman numeral grade and a
 * series title for that position. Positions are read in blocks of four, each block sharing one
 * series title, and position 56 is a single final medal with a title but no grade.
 */
package com.ixrolix.MU.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ixrolix.MU.R;
import com.ixrolix.MU.base.BaseRecyclerAdapter;
import com.ixrolix.MU.bean.Medal;

public class LearnMedalWallListAdapter extends BaseRecyclerAdapter<Medal> {

    /**
     * Number of medals reached: positions below it show lit icons, so 0 lights none.
     */
    private int currentLevel = 0;
    private RequestManager requestManager = Glide.with(mContext);
    /**
     * Font loaded once per adapter from the app's assets and applied to the grade text on every
     * bind.
     */
    private Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "ENGR.TTF");

    /**
     * currentLevel is set once here and afterwards only read in onBindDefaultViewHolder.
     */
    public LearnMedalWallListAdapter(Context context, int currentLevel) {
        super(context, 0);
        this.currentLevel = currentLevel;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the cell itself; this one
        // layout serves every position.
        return  new WallListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_medalwall_gride, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Medal model, int position) {
        WallListViewHolder wallListViewHolder = (WallListViewHolder) holder;
        wallListViewHolder.tvMedalType2.setTypeface(typeface);
        // Drawables are looked up by name at run time and numbered from 1. With currentLevel 3,
        // position 2 gets ic_light_3 and position 3 gets ic_unlit_4. getIdentifier returns 0 when
        // no drawable of that name exists.
        if(position < currentLevel) {
            wallListViewHolder.ivMedalType.setImageResource(mContext.getResources().getIdentifier("ic_light_"+(position + 1), "drawable", mContext.getPackageName()));
        }else {
            wallListViewHolder.ivMedalType.setImageResource(mContext.getResources().getIdentifier("ic_unlit_"+(position + 1), "drawable", mContext.getPackageName()));
        }
        // Hidden below for the last medal only; a reused holder shows it again.
        wallListViewHolder.tvMedalType2.setVisibility(View.VISIBLE);
        if(position % 4 == 0 && position < 56) {
            wallListViewHolder.tvMedalType2.setText("I");
        }else if(position % 4 == 1) {
            wallListViewHolder.tvMedalType2.setText("II");
        }else if(position % 4 == 2) {
            wallListViewHolder.tvMedalType2.setText("III");
        }else if(position % 4 == 3) {
            wallListViewHolder.tvMedalType2.setText("IV");
        }


        // Each block of four positions gets one title string, from medal_type_1 for 0-3 up to
        // medal_type_14 for 52-55. For example, position 21 falls in 20-23 and shows medal_type_6.
        // Positions above 56 match no branch and keep the text last set on the view.
        if(position >= 0 && position <= 3) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_1));
        }
        if(position >= 4 && position <= 7) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_2));
        }
        if(position >= 8 && position <= 11) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_3));
        }
        if(position >= 12 && position <= 15) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_4));
        }
        if(position >= 16 && position <= 19) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_5));
        }
        if(position >= 20 && position <= 23) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_6));
        }
        if(position >= 24 && position <= 27) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_7));
        }
        if(position >= 28 && position <= 31) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_8));
        }
        if(position >= 32 && position <= 35) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_9));
        }
        if(position >= 36 && position <= 39) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_10));
        }
        if(position >= 40 && position <= 43) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_11));
        }
        if(position >= 44 && position <= 47) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_12));
        }
        if(position >= 48 && position <= 51) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_13));
        }
        if(position >= 52 && position <= 55) {
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_14));
        }
        // The last medal stands alone: its grade text is hidden and it takes the fifteenth title.
        if(position == 56) {
            wallListViewHolder.tvMedalType2.setVisibility(View.GONE);
            wallListViewHolder.tvMedalType1.setText(mContext.getResources().getText(R.string.medal_type_15));
        }
    }

    /**
     * The public fields are assigned through ButterKnife.bind in the constructor, so they are
     * filled once construction returns and cleared again by the binder's unbind.
     */
    public static final class WallListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_medal_type1) public TextView tvMedalType1;
        @Bind(R.id.tv_medal_type2) public TextView tvMedalType2;
        @Bind(R.id.iv_medal_type) public ImageView ivMedalType;
        @Bind(R.id.view_divider) public View viewDivider;

        public WallListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
