/*
 * Shows medals of type 3 in a three-column grid and opens a share dialog for a tapped medal.
 * initView builds the dialog, the grid and the adapter. freshUI receives the medal list, fills the
 * adapter and toggles the empty view. newInstance stores the given TeamHallHonor as a Parcelable
 * argument under from_team_member.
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

public class TalentMedalFragment extends BaseMedalFragment {

    private HallHonorAdapter mAdapter;

    private ShareHallHonorDialog shareHallHonorDialog;

    public static TalentMedalFragment newInstance(TeamHallHonor teamHallHonor) {
        TalentMedalFragment talentMedalFragment = new TalentMedalFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("from_team_member", teamHallHonor);
        talentMedalFragment.setArguments(bundle);
        return talentMedalFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talent_medal;
    }

    @Override
    protected void initView() {
        // Created once here and reused for every tap; each showShareDialog call replaces its icon,
        // type and medal info before showing it.
        shareHallHonorDialog = new ShareHallHonorDialog(getActivity());
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The decoration gets the same column count, 3, as the layout manager, with spacing 70 and
        // the edge flag set to true.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 70, true));
        recyclerView.setLayoutManager(mGridLayoutManager);
        mAdapter = new HallHonorAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object obj) {
                // The cast assumes every adapter item is a Req139002.MedalInfo, which is the type
                // freshUI supplies.
                showShareDialog(v, position, (Req139002.MedalInfo) obj);
            }

            @Override
            public void onItemLongClick(View v, int position, Object obj) {
                onMedalClick(v, position, (Req139002.MedalInfo) obj);
            }

            public void showShareDialog(View v, int position, Req139002.MedalInfo medalInfo) {
                // isGrant 0 selects the gray logo; any other value selects the normal logo.
                shareHallHonorDialog.setTypeIcon(medalInfo.isGrant == 0 ? medalInfo.logoImageGray : medalInfo.logoImage);
                // Passes this fragment's medal type, 3, so the dialog matches the list.
                shareHallHonorDialog.setMedalType(getMedalType());
                shareHallHonorDialog.setMedalInfo(medalInfo);
                shareHallHonorDialog.show();
            }

            public void onMedalClick(View v, int position, Req139002.MedalInfo medalInfo) {

            }
        });
    }

    @Override
    protected int getMedalType() {
        return 3;
    }

    @Override
    protected void freshUI(List<Req139002.MedalInfo> medalInfos) {
        mAdapter.setData(medalInfos);
        // The empty view is shown whenever ListUtils.isNotEmpty returns false for the given list.
        setEmptyViewVisible(!ListUtils.isNotEmpty(medalInfos));
    }

}
