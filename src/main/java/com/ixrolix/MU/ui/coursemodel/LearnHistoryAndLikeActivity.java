/*
 * Hosts a single LearnHistoryAndLikeFragment for either the learning history or the favourites
 * list. The TYPE extra chooses which, and here it only sets the title text. The delete icon puts
 * the fragment into edit mode and shows the bottom bar, and cancel leaves edit mode and hides the
 * bar. While editing, the fragment reports each pick through onItemChoosed. The activity keeps the
 * picked items in historyList and enables the confirm text only while that list is non-empty.
 */
package com.ixrolix.MU.ui.coursemodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrolix.MU.R;
import com.ixrolix.MU.bean.LearnHistory;
import com.ixrolix.MU.fragment.coursemodel.LearnHistoryAndLikeFragment;
import com.ixrolix.MU.ui.BaseActivity;
import com.ixrolix.MU.util.TLog;

import java.util.ArrayList;
import java.util.List;

public class LearnHistoryAndLikeActivity extends BaseActivity implements LearnHistoryAndLikeFragment.OnItemChoosed {
    private static String TAG = "LearnHistoryAndLikeActivity";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private LearnHistoryAndLikeFragment mFragment;
    private int type = 0;//0学习历史，1我的收藏
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_delete)
    ImageView ivDelete;
    @Bind(R.id.text_cancel)
    TextView textCancel;
    @Bind(R.id.container_cancel)
    RelativeLayout containerCancel;
    @Bind(R.id.text_confirm)
    TextView textConfirm;
    @Bind(R.id.container_confirm)
    RelativeLayout containerConfirm;
    @Bind(R.id.ll_bottom_view)
    LinearLayout llBottomView;
    /**
     * Items currently selected in edit mode. The list is cleared both on entering and on leaving
     * edit mode, so each editing session starts empty.
     */
    private List<LearnHistory> historyList = new ArrayList<>();

    public static void show(Context context, int type) {
        Intent intent = new Intent(context, LearnHistoryAndLikeActivity.class);
        intent.putExtra("TYPE", type);
        context.startActivity(intent);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With no bundle, type stays 0 and the history title is shown.
        if (bundle != null) {
            type = bundle.getInt("TYPE");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_learn_history_and_like;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.btn_navigation_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFragment = new LearnHistoryAndLikeFragment();
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of the change being lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment)
                .commitAllowingStateLoss();

        initBottomView();

        if (type == 0) {
            tvTitle.setText("学习历史");
        } else {
            tvTitle.setText("我的收藏");
        }
    }

    private void initBottomView() {
    }

    @OnClick({R.id.iv_delete, R.id.text_cancel, R.id.text_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Taps arriving before the fragment is added are ignored, so showOrHideEditMode
                // never runs on a fragment that is not in the activity.
                if (mFragment == null || !mFragment.isAdded()) return;
                historyList.clear();
                llBottomView.setVisibility(View.VISIBLE);
                mFragment.showOrHideEditMode(true);
                break;
            case R.id.text_cancel:
                if (mFragment == null || !mFragment.isAdded()) return;
                llBottomView.setVisibility(View.GONE);
                mFragment.showOrHideEditMode(false);
                TLog.log(TAG, "Size:" + historyList.size());
                historyList.clear();
                break;
            case R.id.text_confirm:
                break;
        }
    }

    @Override
    public void onItemChoosed(LearnHistory learnHistory) {
        // A flag of 1 means the item was just selected; any other value is treated as a
        // deselection. For example, selecting two items and then deselecting one leaves a size of
        // 1, so confirm stays enabled. Deselecting the last item drops the size to 0 and greys
        // confirm out.
        if (learnHistory.getFlag() == 1) {
            historyList.add(learnHistory);
        } else {
            historyList.remove(learnHistory);
        }
        if (historyList.size() > 0) {
            textConfirm.setEnabled(true);
            textConfirm.setTextColor(getResources().getColor(R.color.color_222222));
        } else {
            textConfirm.setEnabled(false);
            textConfirm.setTextColor(getResources().getColor(R.color.color_999999));
        }
    }
}
