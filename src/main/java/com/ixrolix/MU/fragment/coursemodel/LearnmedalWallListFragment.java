/*
 * Shows a medal wall as a vertical staggered grid with four columns. The level from the bundle's
 * CURRENT_LEVEL entry, defaulting to 0, is passed to the adapter when it is built, so it must be
 * read before initWidget runs. initData then adds 57 new Medal objects to the adapter.
 */
package com.ixrolix.MU.fragment.coursemodel;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.ixrolix.MU.R;
import com.ixrolix.MU.adapter.LearnMedalWallListAdapter;
import com.ixrolix.MU.base.BaseFragment;
import com.ixrolix.MU.bean.Medal;

import java.util.ArrayList;
import java.util.List;

public class LearnmedalWallListFragment extends BaseFragment {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private LearnMedalWallListAdapter learnMedalWallListAdapter;
    private int currentLevel = 0;

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        // Assumes a non-null bundle; a missing key gives level 0.
        currentLevel = bundle.getInt("CURRENT_LEVEL", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medalwall_list;
    }

    @Override
    protected void initWidget(View root) {
        initAdapter();
    }

    private void initAdapter() {
        learnMedalWallListAdapter = new LearnMedalWallListAdapter(getActivity(), currentLevel);
        // Four spans per row, so 57 medals fill 15 rows, the last holding one medal (57 = 14 × 4 +
        // 1).
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(learnMedalWallListAdapter);
    }

    @Override
    protected void initData() {
        List<Medal> medals = new ArrayList<>();
        for (int i = 0; i < 57; i++) {
            medals.add(new Medal());
        }
        // Items are added only after initWidget has created the adapter.
        learnMedalWallListAdapter.addAll(medals);
    }


}
