/*
 * Shows one of two team rankings, chosen by the url argument. A match with one fixed URL string
 * selects the invite ranking, shown as headcounts; any other url selects the donation ranking,
 * shown as money. prepareContentView binds the views, sets the intro link, prepares a one-shot
 * list and requests page 0 with up to 50 entries from that url. A successful reply sets the
 * adapter's rank type and data when the team list is non-empty, then fills the bottom row with the
 * user's team or with placeholders. initHead, handleResult and setSelfData each repeat the same
 * url comparison, so all three must stay in agreement.
 */
package com.mimedex.hxxt.qa.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.bean.res.Res1313026;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.adapter.QARankAdapter;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 团队排行榜（邀请榜、捐赠榜）
 */
public class QARankFragment extends BaseListFragment {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.text_name)
    TextView mTextName;
    @BindView(R.id.text_num)
    TextView mTextNum;
    @BindView(R.id.text_money)
    TextView mTextMoney;
    @BindView(R.id.draweeView)
    SimpleDraweeView draweeView;
    /**
     * Serves both as the request address and as the switch between the two ranking kinds; the
     * argument must be present, since initHead calls equals on it.
     */
    private String url;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    private QARankAdapter mAdapter;
    SimpleDraweeView draweeView1;
    SimpleDraweeView draweeView2;
    SimpleDraweeView draweeView3;
    TextView mTextTop1;
    TextView mTextTop2;
    TextView mTextTop3;
    TextView mTextMoney1;
    TextView mTextMoney2;
    TextView mTextMoney3;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_rank, null);
        // Binding comes first because initHead writes to tvIntroduce.
        ButterKnife.bind(this, contentView);
        url = getArguments().getString("url");
        initHead();
        initRecyclerView();
        getData();
        return contentView;
    }

    private void initHead() {
    // The invite ranking opens its description with subject 35; any other url uses subject 34.
    if (url.equals("https://api.example/app-fund/ask/exam/getTeamers")) {
        tvIntroduce.setText("团队邀请榜说明");
        tvIntroduce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutItemActivity.class);
                intent.putExtra("subject",35);
                intent.putExtra("titleResId","团队邀请榜说明");
                startActivity(intent);
            }
        });
    }else {
        tvIntroduce.setText("团队捐赠榜说明");
        tvIntroduce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutItemActivity.class);
                intent.putExtra("subject",34);
                intent.putExtra("titleResId","团队捐赠榜说明");
                startActivity(intent);
            }
        });
    }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(layoutManager);
        // Refresh and load-more are off, so getData's single request is the only load.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new QARankAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider(mAdapter)
                .colorResId(R.color.line_color)
                .sizeResId(R.dimen.line_height)
                .build());
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Only the first page is fetched, and its size is capped at 50 entries.
        params.put("page", "0");
        params.put("pageSize", "50");
        HttpRequester.getInstance().request(url, Res1313026.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResult((Res1313026) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismiss(mLoadingDialog);
                showToast(error.getMessage());
            }

            public void handleResult(final Res1313026 res) {
                DialogUtils.dismiss(mLoadingDialog);
                // Only code "0" counts as success; any other code just shows the server message.
                if (res.code.equals("0")) {
                    if(res.data!=null) {
                        if (res.data.teamers != null) {
                            // A missing or empty team list leaves the adapter without data.
                            if (ListUtils.isNotEmpty(res.data.teamers.data)) {
                                if (url.equals("https://api.example/app-fund/ask/exam/getTeamers")) {
                                    // Rank type 2 marks the invite ranking and 1 the donation
                                    // ranking; it is set before the data is handed over.
                                    mAdapter.setRankType(2);
                                } else {
                                    mAdapter.setRankType(1);
                                }
                                mAdapter.setData(res.data.teamers.data);
                            }
                        }
                    // This runs whenever data is present, even when teamers is null, so the user's
                    // own row does not depend on the list.
                    setSelfData(res.data.team);
                    } else {
                        // A success reply without data still fills the bottom row, using
                        // placeholders.
                        setSelfData(null);
                    }
                } else {
                    showToast(res.getMessage());
                }
            }
        });
    }

    /**
     * With a null team, the name and rank show "--" and the amount shows a "--" placeholder in the
     * current unit, while the avatar is left as it was. Otherwise it shows the team's image, name,
     * rank, and either a headcount or a money amount.
     */
    private void setSelfData(Res1313026.VolunteerTeamInfoView item) {
        if (item == null) {
            mTextName.setText("--");
            mTextNum.setText("--");
            if (url.equals("https://api.example/app-fund/ask/exam/getTeamers")) {
                mTextMoney.setText("-- 人");
            } else {
                mTextMoney.setText("¥ --");
            }
        } else {
            draweeView.setImageURI(item.headImage);
            mTextName.setText(item.teamName);
            mTextNum.setText(String.valueOf(item.rankIng));
            if (url.equals("https://api.example/app-fund/ask/exam/getTeamers")) {
                mTextMoney.setText(item.num + " 人");
            } else {
                mTextMoney.setText("¥ " + item.money);
            }
        }
    }

}
