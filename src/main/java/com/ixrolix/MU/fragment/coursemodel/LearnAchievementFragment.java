/*
 * Shows the logged-in user's learning achievements: avatar, points, personal rank, a rank list and
 * up to four recent medals. initWidget attaches the adapter, loads the avatar and posts one
 * request with the login token and uid. On success, onResponse stores the user's level, which the
 * medal-wall button passes on, and feeds the same RankInfo to three display methods. The empty
 * layout appears on a request error and retries the request when tapped, while a server code of -6
 * logs the user out and swaps to the login screen. Two helpers turn a level into a Roman numeral
 * within its group of four and into a named medal tier.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.app.Dialog;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrolix.MU.AppContext;
import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.RankListAdapter;
import com.ixrolix.MU.base.BaseFragment;
import com.ixrolix.MU.base.BaseListAdapter;
import com.ixrolix.MU.bean.Constants;
import com.ixrolix.MU.bean.RankInfo;
import com.ixrolix.MU.bean.RankList;
import com.ixrolix.MU.bean.base.ResultBean;
import com.ixrolix.MU.ui.coursemodel.LearnMedalWallActivity;
import com.ixrolix.MU.util.ImageLoader;
import com.ixrolix.MU.util.UIHelper;
import com.ixrolix.MU.util.request.CustomOkHttpUtils;
import com.ixrolix.MU.widget.EmptyLayout;
import com.ixrolix.MU.widget.MyMeasureListView;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements BaseListAdapter.Callback so it can be handed to RankListAdapter as its callback.
 */
public class LearnAchievementFragment extends BaseFragment implements BaseListAdapter.Callback{


    @Bind(R.id.civ_person_profilephoto)
    CircleImageView civPersonProfilephoto;
    @Bind(R.id.textview_range_tips1)
    TextView textviewRangeTips1;
    @Bind(R.id.textview_range_number)
    TextView textviewRangeNumber;
    @Bind(R.id.textview_range_tips2)
    TextView textviewRangeTips2;
    @Bind(R.id.tv_coin_number)
    TextView tvCoinNumber;
    @Bind(R.id.listview_rank_list)
    MyMeasureListView listviewRankList;
    @Bind(R.id.iv_medal1)
    ImageView ivMedal1;
    @Bind(R.id.tv_rangename1)
    TextView tvRangename1;
    @Bind(R.id.tv_rangenumber1)
    TextView tvRangenumber1;
    @Bind(R.id.iv_medal2)
    ImageView ivMedal2;
    @Bind(R.id.tv_rangename2)
    TextView tvRangename2;
    @Bind(R.id.tv_rangenumber2)
    TextView tvRangenumber2;
    @Bind(R.id.iv_medal3)
    ImageView ivMedal3;
    @Bind(R.id.tv_rangename3)
    TextView tvRangename3;
    @Bind(R.id.tv_rangenumber3)
    TextView tvRangenumber3;
    @Bind(R.id.iv_medal4)
    ImageView ivMedal4;
    @Bind(R.id.tv_rangename4)
    TextView tvRangename4;
    @Bind(R.id.tv_rangenumber4)
    TextView tvRangenumber4;
    @Bind(R.id.iv_into_wall)
    ImageView ivIntoWall;
    @Bind(R.id.ll_medal2)
    LinearLayout llMedal2;
    @Bind(R.id.ll_medal3)
    LinearLayout llMedal3;
    @Bind(R.id.ll_medal4)
    LinearLayout llMedal4;
    @Bind(R.id.ll_recently_medal)
    LinearLayout llRecentlyMedal;
    @Bind(R.id.ll_medal1)
    LinearLayout llMedal1;

    private List<RankList> rankLists=new ArrayList<>();
   private RankListAdapter rankListAdapter;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Holds the level from the last successful response and starts at 1. The medal-wall button
     * stays disabled until a response overwrites this value, so the wall is only opened with a
     * level that came from the server.
     */
    private int currentlevel=1;
    /**
     * Endpoint for the rank and medal query that requestRankListInfo posts to.
     */
    private String currentMedalUrl=Constants.BASE_URL +"Member/learnTraceResult";
    /**
     * Kept in a field because the confirm button's listener is created before the dialog exists
     * and dismisses it through this reference.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_achievement;
    }

    /**
     * Receives the debounced clicks for both the help icon and the medal-wall icon, and branches
     * on the view ID.
     */
    @Override
    @OnClick({R.id.iv_help_range,R.id.iv_into_wall})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_help_range:
                // Builds a cancelable dialog from dialog_rank_tips, so the back key closes it as
                // well as the confirm button.
                AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
                View customview= View.inflate(getActivity(),R.layout.dialog_rank_tips,null);
                TextView textView= customview.findViewById(R.id.tv_confirm);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                builder.setView(customview);
                builder.setCancelable(true);
                dialog=builder.create();
                dialog.show();
                // The window attributes are changed after show(), once the dialog window exists,
                // and are written back with setAttributes so the new width takes effect.
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                int screenWidth=getActivity().getWindowManager().getDefaultDisplay().getWidth();
                int screenHeight= getActivity().getWindowManager().getDefaultDisplay().getHeight();
                lp.width=(int)(screenHeight*0.4);
                dialog.getWindow().setAttributes(lp);
                // A transparent window background makes only the custom layout visible, without
                // the default dialog frame behind it.
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                break;
            case R.id.iv_into_wall:
                // Opens the medal wall at the level from the last successful response.
                LearnMedalWallActivity.show(getContext(),currentlevel);
                break;
        }
    }

    /**
     * Attaches the adapter before the first request, so disPlayRankList always has an adapter to
     * add to. The medal-wall button is disabled here until that request succeeds.
     */
    @Override
    protected void initWidget(View parentView) {
        rankListAdapter=new RankListAdapter(this);
        listviewRankList.setAdapter(rankListAdapter);
        ivIntoWall.setEnabled(false);
        ImageLoader.loadImage(Glide.with(getContext()),civPersonProfilephoto, AppContext.getInstance().getLoginUser().getPic(),R.drawable.img_defaultavatar);
        requestRankListInfo();
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps while a load is in progress, so repeated taps do not stack
                // requests.
                if(!emptyLayout.isLoading()){
                    requestRankListInfo();
                }
            }
        });
    }

    /**
     * Posts the login token and uid to currentMedalUrl, tagging the request with this fragment.
     * The callback first parses the body and then reaches either onResponse or onError.
     */
    private void requestRankListInfo(){
        Map<String,String> params=new HashMap<>();
        params.put("token", AppContext.getInstance().getLoginToken());
        params.put("uid",AppContext.getInstance().getLoginUid());
         CustomOkHttpUtils.
                 post().
                 url(currentMedalUrl).
                 params(params).
                 tag(this).
                 build().
                 execute(new Callback<ResultBean<RankInfo>>() {
                     @Override
                     public ResultBean<RankInfo> parseNetworkResponse(Response response, int id) throws Exception {
                         // Reads the whole body as a string and maps it with the app's Gson into
                         // ResultBean<RankInfo>. The TypeToken keeps the generic argument that a
                         // plain class literal would lose.
                         return AppContext.createGson().fromJson(response.body().string(),new TypeToken<ResultBean<RankInfo>>(){}.getType());
                     }

                     @Override
                     public void onError(Call call, Exception e, int id) {
                         // On a network or parsing failure, shows the empty layout with error type
                         // 1; tapping it then retries the request.
                         emptyLayout.setVisibility(View.VISIBLE);
                         emptyLayout.setErrorType(1);
                     }

                     @Override
                     public void onResponse(ResultBean<RankInfo> response, int id) {
                         // Branches in order: success fills the screen, code -6 ends the session,
                         // any other non-null response shows its message, and a null response
                         // changes nothing.
                         if(response!=null&&response.isSuccess()){
                             // The level is stored before the medal-wall button is enabled, so a
                             // click straight afterwards already sees the new value.
                             currentlevel=response.getData().getLevel();
                             ivIntoWall.setEnabled(true);
                             disPlayRankList(response.getData());
                             disPlayRankofMe (response.getData());
                             disPlayMedalofMe(response.getData());
                             emptyLayout.setVisibility(View.GONE);
                         }else if(response!=null&&response.getCode()==-6){
                             // Logs out, opens the login screen and finishes the host activity, so
                             // back navigation cannot return to it.
                             AppContext.getInstance().Logout();
                             UIHelper.showLoginActivity(getContext());
                             getActivity().finish();
                         }else if(response!=null){
                             AppContext.showToast(response.getMsg());
                         }
                     }
                 });
    }

    private void disPlayRankList(RankInfo data) {
        // Adds the server's point list to the adapter's items.
        rankListAdapter.addItem(data.getPointList());
    }

    /**
     * Always shows the points. The rank text depends on whether the server reports a positive
     * rank.
     */
    private void disPlayRankofMe(RankInfo data){
        tvCoinNumber.setText(""+data.getPoint());
        // A positive rank shows the prefix, the number in the GAYATRI.TTF asset font and the
        // suffix view. Zero or a negative rank hides the number and the suffix and puts the
        // no-rank message in the first view.
        if(data.getMyPointRank()>0) {
            textviewRangeNumber.setVisibility(View.VISIBLE);
            textviewRangeTips2.setVisibility(View.VISIBLE);
            textviewRangeTips1.setText("第");
            // The typeface is loaded from assets again on every call.
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "GAYATRI.TTF");
            textviewRangeNumber.setTypeface(typeFace);
            textviewRangeNumber.setText("" + data.getMyPointRank());
        }else{
            textviewRangeTips1.setText("您尚未参加答题，暂无排名");
            textviewRangeNumber.setVisibility(View.GONE);
            textviewRangeTips2.setVisibility(View.GONE);
        }
    }


    private void disPlayMedalofMe(RankInfo data){
        // The numeral font is set on all four slots before any branching, so it applies even when
        // the level is 1 to 3 and only visibility changes.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(),"ENGR.TTF");
        tvRangenumber1.setTypeface(typeFace);
        tvRangenumber2.setTypeface(typeFace);
        tvRangenumber3.setTypeface(typeFace);
        tvRangenumber4.setTypeface(typeFace);
        // For levels 1 to 3, only containers 2 to 4 are toggled, so as many slots show as the
        // level number, and the layout's own images and texts stay. INVISIBLE keeps each hidden
        // slot's space, so the shown slots do not shift. A level of 0 or below leaves every slot
        // untouched.
        if(data.getLevel()>0){
            if(data.getLevel()==1){
                llMedal2.setVisibility(View.INVISIBLE);
                llMedal3.setVisibility(View.INVISIBLE);
                llMedal4.setVisibility(View.INVISIBLE);
            }else if(data.getLevel()==2){
                llMedal2.setVisibility(View.VISIBLE);
                llMedal3.setVisibility(View.INVISIBLE);
                llMedal4.setVisibility(View.INVISIBLE);
            }else if(data.getLevel()==3){
                llMedal2.setVisibility(View.VISIBLE);
                llMedal3.setVisibility(View.VISIBLE);
                llMedal4.setVisibility(View.INVISIBLE);
            }else if(data.getLevel()>3){
                llMedal2.setVisibility(View.VISIBLE);
                llMedal3.setVisibility(View.VISIBLE);
                llMedal4.setVisibility(View.VISIBLE);
                // Each drawable is looked up by the name ic_light_N at runtime; getIdentifier
                // returns 0 when no drawable has that name.
                ivMedal1.setImageResource(mContext.getResources().getIdentifier("ic_light_"+(data.getLevel()-3),"drawable",mContext.getPackageName()));
                ivMedal2.setImageResource(mContext.getResources().getIdentifier("ic_light_"+(data.getLevel()-2),"drawable",mContext.getPackageName()));
                ivMedal3.setImageResource(mContext.getResources().getIdentifier("ic_light_"+(data.getLevel()-1),"drawable",mContext.getPackageName()));
                ivMedal4.setImageResource(mContext.getResources().getIdentifier("ic_light_"+data.getLevel(),"drawable",mContext.getPackageName()));
                setLevelNumber(tvRangenumber1,data.getLevel()-3);
                setLevelNumber(tvRangenumber2,data.getLevel()-2);
                setLevelNumber(tvRangenumber3,data.getLevel()-1);
                setLevelNumber(tvRangenumber4,data.getLevel());
                setLevelName(tvRangename1,data.getLevel()-3);
                setLevelName(tvRangename2,data.getLevel()-2);
                setLevelName(tvRangename3,data.getLevel()-1);
                setLevelName(tvRangename4,data.getLevel());
            }
        }

    }

    /**
     * Shows where a level sits inside its group of four as a Roman numeral. Remainders 1, 2 and 3
     * give I, II and III, and remainder 0 gives IV, so levels 4, 8 and 56 each end a group. Level
     * 57 or above hides the view instead.
     */
    private void setLevelNumber(TextView textView,int level){
        if(level<57){
            textView.setVisibility(View.VISIBLE);
            // Java's % keeps the sign of the dividend, so a negative level would match no branch
            // and keep the old text. The callers here only pass values of 1 or more.
            if(level%4==0){
                textView.setText("IV");
            }else if(level%4==1){
                textView.setText("I");
            }
            else if(level%4==2){
                textView.setText("II");
            }
            else if(level%4==3){
                textView.setText("III");
            }
        }else{
            textView.setVisibility(View.GONE);
        }

    }

    /**
     * Maps each block of four levels to one tier string: 1 to 4 give medal_type_1, 5 to 8 give
     * medal_type_2, and so on up to 53 to 56 for medal_type_14, with exactly 57 giving
     * medal_type_15. A level of 0 or less, or above 57, matches none of the checks and leaves the
     * text as it was. The ranges do not overlap, so at most one of these independent ifs applies.
     */
    private void setLevelName(TextView textView,int level){
        if(level>0&&level<=4){
            textView.setText(mContext.getResources().getText(R.string.medal_type_1));
        }
          if(level>4&&level<=8){
              textView.setText(mContext.getResources().getText(R.string.medal_type_2));
          }
           if(level>8&&level<=12){
               textView.setText(mContext.getResources().getText(R.string.medal_type_3));
           }
            if(level>12&&level<=16){
                textView.setText(mContext.getResources().getText(R.string.medal_type_4));
            }
            if(level>16&&level<=20){
                textView.setText(mContext.getResources().getText(R.string.medal_type_5));
            }
            if(level>20&&level<=24){
                textView.setText(mContext.getResources().getText(R.string.medal_type_6));
            }
            if(level>24&&level<=28){
                textView.setText(mContext.getResources().getText(R.string.medal_type_7));
            }
            if(level>28&&level<=32){
                textView.setText(mContext.getResources().getText(R.string.medal_type_8));
            }
            if(level>32&&level<=36){
                textView.setText(mContext.getResources().getText(R.string.medal_type_9));
            }
            if(level>36&&level<=40){
                textView.setText(mContext.getResources().getText(R.string.medal_type_10));
            }
            if(level>40&&level<=44){
                textView.setText(mContext.getResources().getText(R.string.medal_type_11));
            }
            if(level>44&&level<=48){
                textView.setText(mContext.getResources().getText(R.string.medal_type_12));
            }
            if(level>48&&level<=52){
                textView.setText(mContext.getResources().getText(R.string.medal_type_13));
            }
            if(level>52&&level<=56){
                textView.setText(mContext.getResources().getText(R.string.medal_type_14));
            }
            // Level 57 gets a tier of its own, and setLevelNumber hides its numeral.
            if(level==57){
                textView.setText(mContext.getResources().getText(R.string.medal_type_15));
            }
    }

    @Override
    protected void initData() {
        requestCurrentMedal();
    }


    private void requestCurrentMedal(){
    }

    @Override
    public Date getSystemTime() {
        return null;
    }
}
