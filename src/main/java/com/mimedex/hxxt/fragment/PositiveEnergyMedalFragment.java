/*
 * Shows a three-column grid of medals and opens a share dialog for a tapped medal. It overrides
 * the BaseMedalFragment hooks getLayoutId, initView, getMedalType and freshUI. freshUI replaces
 * the grid's data and toggles the empty view. The share dialog is built in initView, reused on
 * every tap and dismissed in onDestroy.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.HallHonorAdapter;
import com.mimedex.hxxt.bean.TeamHallHonor;
import com.mimedex.hxxt.bean.res.Req139002;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.GridSpacingItemDecoration;
import com.mimedex.hxxt.widget.dialog.ShareHallHonorDialog;

import java.util.List;

public class PositiveEnergyMedalFragment extends BaseMedalFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private HallHonorAdapter mAdapter;
    private ShareHallHonorDialog shareHallHonorDialog;

    /**
     * The honor is stored in the arguments as a Parcelable under "from_team_member".
     */
    public static PositiveEnergyMedalFragment newInstance(TeamHallHonor honor) {
        PositiveEnergyMedalFragment fragment = new PositiveEnergyMedalFragment();
        Bundle args = new Bundle();
        args.putParcelable("from_team_member", honor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_talent_medal;
    }

    @Override
    protected void initView() {

        // One dialog is created per view setup and reused for every tap.
        shareHallHonorDialog = new ShareHallHonorDialog(getActivity());

        // The layout manager and the spacing decoration both use 3 columns, so they must change
        // together.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 70, true));
        mAdapter = new HallHonorAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        // A tap opens the share dialog; a long press does nothing.
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                showMedalShareDialog(view, position, (Req139002.MedalInfo) item);
            }

            @Override
            public void onItemLongClick(View view, int position, Object item) {
                onMedalLongClick(view, position, (Req139002.MedalInfo) item);
            }

            public void showMedalShareDialog(View view, int position, Req139002.MedalInfo item) {
                // A medal with isGrant 0 shows its gray logo; any other value shows the normal
                // logo.
                shareHallHonorDialog.setTypeIcon(item.isGrant == 0 ? item.logoImageGray : item.logoImage);
                // The dialog is filled before show, so it opens with the tapped medal's icon, type
                // and info.
                shareHallHonorDialog.setMedalType(getMedalType());
                shareHallHonorDialog.setMedalInfo(item);
                shareHallHonorDialog.show();
            }

            public void onMedalLongClick(View view, int position, Req139002.MedalInfo item) {
            }
        });
    }

    @Override
    protected int getMedalType() {
        return 1;
    }

    @Override
    protected void freshUI(List<Req139002.MedalInfo> medalInfoList) {
        // Replaces the grid's data rather than appending to it.
        mAdapter.setData(medalInfoList);
        // The argument is true when the list has no items.
        setEmptyViewVisible(!ListUtils.hasItems(medalInfoList));
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left showing once the fragment is
        // gone.
        DialogUtils.dismissDialog(shareHallHonorDialog);
        super.onDestroy();
    }
}
