/*
 * Base for medal pages: it inflates and binds the subclass's layout, then loads a medal list from
 * one of two services and passes it to the subclass's freshUI. With no from_team_member argument
 * it sends only getMedalType(); with one it calls the second service and also sends that
 * argument's fundId. A shared loading dialog is shown before each request and dismissed in every
 * callback; a response code "0" hands over the data and any other code shows the server message.
 */
package com.mimedex.hxxt.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.TeamHallHonor;
import com.mimedex.hxxt.bean.res.Req139002;
import com.mimedex.hxxt.util.DialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseMedalFragment extends BaseListFragment {
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    TeamHallHonor teamHallHonor;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(getLayoutId(), null);
        unbinder = ButterKnife.bind(this, view);
        // getArguments() must not be null; a missing parcelable leaves teamHallHonor null and
        // selects the first request.
        teamHallHonor = getArguments().getParcelable("from_team_member");
        initView();
        // These defaults are set after initView, so any image or text a subclass puts into ivTop
        // or tvMsg there is overwritten.
        ivTop.setImageResource(R.mipmap.medal_communication_n);
        tvMsg.setText("勋章正在研发中");
        if (teamHallHonor == null) {
            getHonorWall139002();
        } else {
            getHonorWall137053();
        }
        return view;
    }

    protected abstract void initView();

    protected abstract int getMedalType();

    protected abstract int getLayoutId();

    protected abstract void freshUI(List<Req139002.MedalInfo> data);

    protected void getHonorWall139002() {
        // showLoadingDialog takes the current dialog and its result replaces the field, so the
        // same field is dismissed in both callbacks.
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        // The type is sent as text, e.g. a medal type of 3 becomes "3".
        params.put("medalType", getMedalType() + "");
        HttpRequester.get().request("https://service.example/app-fund/volunteer/team/user/getHonorWall", Req139002.class, params, new ResponseListener<Req139002>() {
            @Override
            public void onResponse(Req139002 response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                if ("0".equals(response.code)) {
                    freshUI(response.data);
                } else {
                    DialogUtils.showToast(getActivity(), response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast(R.string.request_fail);
                // On a network error this request also swaps the list for the empty view.
                setEmptyViewVisible(true);
            }
        });
    }

    protected void getHonorWall137053() {
        mLoadingDialog = DialogUtils.showLoadingDialog(getActivity(), mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("medalType", getMedalType() + "");
        // Reads fundId from teamHallHonor, so this method must only run when that argument was
        // given.
        params.put("fundId", teamHallHonor.fundId + "");
        HttpRequester.get().request(
                        "https://service.example/app-fund/volunteer/team/getMemberMedal", Req139002.class, params,
                new ResponseListener<Req139002>() {
                    @Override
                    public void onResponse(Req139002 response) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        if ("0".equals(response.code)) {
                            freshUI(response.data);
                        } else {
                            DialogUtils.showToast(getActivity(), response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissLoadingDialog(mLoadingDialog);
                        showToast(R.string.request_fail);
                    }
                });
    }

    protected void setEmptyViewVisible(boolean isShow) {
        // The list and the empty view are always shown one at a time.
        recycler_empty.setVisibility(isShow ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }
}
