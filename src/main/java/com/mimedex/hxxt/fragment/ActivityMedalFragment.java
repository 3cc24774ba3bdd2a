/*
 * Shows medals in a three-column grid. freshUI replaces the adapter data with a given list and
 * shows the empty view when that list is rejected as empty. Tapping a medal fills a single reused
 * share dialog with that medal's icon, the medal type and the medal info, then shows it.
 * newInstance stores the TeamHallHonor under "from_team_member" in the arguments.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.HallHonorAdapter;
import com.mimedex.hxxt.bean.TeamHallHonor;
import com.mimedex.hxxt.bean.res.Req139002;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.GridSpacingItemDecoration;
import com.mimedex.hxxt.widget.dialog.ShareHallHonorDialog;

import java.util.List;

/**
 * 活动勋章列表
 */
public class ActivityMedalFragment extends BaseMedalFragment {

    private HallHonorAdapter   mAdapter;

    private ShareHallHonorDialog shareHallHonorDialog;

    public static ActivityMedalFragment newInstance(TeamHallHonor teamInfo) {
        ActivityMedalFragment fragment = new ActivityMedalFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("from_team_member", teamInfo);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talent_medal;
    }

    @Override
    protected void initView() {
        // One dialog is built per view and reused for every tap; each tap overwrites its icon,
        // type and info before show().
        shareHallHonorDialog = new ShareHallHonorDialog(getActivity());

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // The decoration's span count and the layout manager's column count are both 3 and have to
        // be kept equal.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 70, true));
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new HallHonorAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<Req139002
                .MedalInfo>() {
            @Override
            public void onItemClick(View view, int position, Req139002.MedalInfo t) {
                // isGrant 0 picks logoImageGray; any other value picks logoImage.
                shareHallHonorDialog.setTypeIcon(t.isGrant == 0 ? t.logoImageGray : t.logoImage);
                shareHallHonorDialog.setMedalType(getMedalType());
                shareHallHonorDialog.setMedalInfo(t);
                shareHallHonorDialog.show();
            }

            @Override
            public void onItemLongClick(View view, int position, Req139002.MedalInfo t) {
            }
        });
    }

    @Override
    protected int getMedalType() {
        // The same value is handed to the share dialog in onItemClick.
        return 2;
    }

    @Override
    protected void freshUI(List<Req139002.MedalInfo> list) {
        mAdapter.setData(list);

        // The empty view appears whenever ListUtils.isNotEmpty rejects the list, and is hidden
        // otherwise.
        setEmptyViewVisible(!ListUtils.isNotEmpty(list));
    }
}
