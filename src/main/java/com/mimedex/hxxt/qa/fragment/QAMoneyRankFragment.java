/*
 * Shows a prize ranking whose amounts read either as money or as positive energy, depending on the
 * awardType argument. prepareContentView binds the layout views, reads awardType, wires the intro
 * link and the top-three header views, and sets up a one-shot list. It then sends a single request
 * with awardType as its only parameter. A successful reply fills the adapter with the ranking list
 * and fills the bottom row with the user's own record. Every reply path closes the inherited
 * loading dialog. bindHeader is a separate entry that splits a list between three header slots and
 * the adapter.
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
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.bean.res.Res1311010;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.qa.adapter.QAMoneyRankAdapter;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人答题排行榜
 */
public class QAMoneyRankFragment extends BaseListFragment {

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
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    /**
     * Created in initRecyclerView; the reply handler and bindHeader both write to it, so it must
     * exist before any reply arrives.
     */
    private QAMoneyRankAdapter mAdapter;
    /**
     * Inflated without a parent; the nine top-three views below are looked up inside it rather
     * than in the content view.
     */
    private View header;
    SimpleDraweeView draweeView1;
    SimpleDraweeView draweeView2;
    SimpleDraweeView draweeView3;
    TextView mTextTop1;
    TextView mTextTop2;
    TextView mTextTop3;
    TextView mTextMoney1;
    TextView mTextMoney2;
    TextView mTextMoney3;
    /**
     * A value of 1 selects money amounts, and any other value selects the positive-energy amount;
     * the -1 start value is replaced in prepareContentView before any use.
     */
    private int awardType = -1;
    /**
     * Display prefix that setAwardType picks to match awardType.
     */
    private String tag;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.fragment_rank, null);
        // Binding must come before initHeader, which writes to the bound tvIntroduce.
        ButterKnife.bind(this, contentView);
        // Bundle.getInt gives 0 when the key is absent, and 0 falls into the positive-energy
        // branch wherever awardType is tested.
        awardType = getArguments().getInt("awardType");
        initHeader();
        initRecyclerView();
        // Runs last because the reply handlers use mAdapter and the request sends awardType.
        getData();
        return contentView;
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        xRecyclerView.setLayoutManager(layoutManager);
        // With pull-to-refresh and load-more both off, the list is loaded only once per view
        // creation, by getData.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        mAdapter = new QAMoneyRankAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        // Re-applies the awardType read from the arguments so that tag matches it.
        setAwardType(awardType);
        // The adapter also decides which rows get a divider, through visibilityProvider.
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .visibilityProvider(mAdapter)
                .colorResId(R.color.line_color)
                .sizeResId(R.dimen.line_height)
                .build());
    }

    private void initHeader() {
        header = LayoutInflater.from(getActivity()).inflate(R.layout.qa_rank_item_top, null);
        draweeView1 = (SimpleDraweeView) header.findViewById(R.id.draweeView1);
        draweeView2 = (SimpleDraweeView) header.findViewById(R.id.draweeView2);
        draweeView3 = (SimpleDraweeView) header.findViewById(R.id.draweeView3);
        mTextTop1 = (TextView) header.findViewById(R.id.text_top1);
        mTextTop2 = (TextView) header.findViewById(R.id.text_top2);
        mTextTop3 = (TextView) header.findViewById(R.id.text_top3);
        mTextMoney1 = (TextView) header.findViewById(R.id.text_money1);
        mTextMoney2 = (TextView) header.findViewById(R.id.text_money2);
        mTextMoney3 = (TextView) header.findViewById(R.id.text_money3);

        // Tapping the intro label opens AboutItemActivity with subject 36, passing the same label
        // text as the title.
        tvIntroduce.setText("个人答题榜说明");
        tvIntroduce.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AboutItemActivity.class);
                intent.putExtra("subject",36);
                intent.putExtra("titleResId","个人答题榜说明");
                startActivity(intent);
            }
        });
    }

    /**
     * Stores the type and picks the matching prefix: 1 gives the currency prefix, while 0 or 2
     * give the positive-energy prefix.
     */
    public void setAwardType(int awardType) {
        this.awardType = awardType;
        if (awardType == 1) {
            tag = "¥ ";
        } else {
            tag = "正能量 ";
        }
    }

    // 前三名显示在头部，足够三条时从列表中移除后再交给适配器
    public void bindHeader(ArrayList<Res1311010.AwardRecord> data) {
        // Null or empty data changes nothing, not even the adapter.
        if (ListUtils.isNotEmpty(data)) {
            for (int i = 0; i < 3; i++) {
                // With two records the loop fills slots one and two and then returns when i
                // reaches 2. For any list shorter than three, the method therefore ends before
                // mAdapter.setData.
                if (i >= data.size())
                    return;

                Res1311010.AwardRecord item = data.get(i);
                if (i == 0) {
                    draweeView1.setImageURI(item.headImage);
                    mTextTop1.setText(item.fundName);
                    if (awardType == 1) {
                        mTextMoney1.setText("¥ " + item.money);
                    } else {
                        mTextMoney1.setText("正能量 " + item.positiveEnergy);
                    }
                } else if (i == 1) {
                    draweeView2.setImageURI(item.headImage);
                    mTextTop2.setText(item.fundName);
                    if (awardType == 1) {
                        mTextMoney2.setText("¥ " + item.money);
                    } else {
                        mTextMoney2.setText("正能量 " + item.positiveEnergy);
                    }
                } else if (i == 2) {
                    draweeView3.setImageURI(item.headImage);
                    mTextTop3.setText(item.fundName);
                    if (awardType == 1) {
                        mTextMoney3.setText("¥ " + item.money);
                    } else {
                        mTextMoney3.setText("正能量 " + item.positiveEnergy);
                    }
                }
            }
            if (data.size() >= 3) {
                // Removing index 0 three times drops the first three records, because each removal
                // shifts the next record down. With five records, the adapter receives only the
                // original fourth and fifth.
                data.remove(0);
                data.remove(0);
                data.remove(0);
            }
            // The list passed in is changed in place, so the caller's list loses the header
            // records too.
            mAdapter.setData(data);
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The type is sent as text; for example, awardType 1 becomes "1".
        params.put("awardType", "" + awardType);
        HttpRequester.getInstance().request("https://api.example/app-fund/ask/getPrizeRank", Res1311010.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResult((Res1311010) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The failure path closes the loading dialog as well, so the dialog does not stay
                // on screen after an error.
                DialogUtils.dismiss(mLoadingDialog);
                showToast(error.getMessage());
            }

            public void handleResult(final Res1311010 res) {
                DialogUtils.dismiss(mLoadingDialog);
                // Only code "0" counts as success. Any other code shows the server message and
                // leaves the list and the user's own row as they were.
                if (res.code.equals("0")) {
                    // The whole list goes to the adapter unsplit; this path does not call
                    // bindHeader.
                    mAdapter.setData(res.data.list);
                    setSelfData(res.data.selfRecord);
                } else {
                    showToast(res.getMessage());
                }
            }
        });
    }

    /**
     * Fills the bottom row with the user's own standing. With no record from the server, it shows
     * the locally stored avatar and nickname, rank "--", and a zero amount in the unit that
     * awardType selects.
     */
    private void setSelfData(Res1311010.AwardRecord item) {
        if (item == null) {
            draweeView.setImageURI(AppConfig.getUserAvatar(getActivity()));
            mTextName.setText(AppConfig.getNick(getActivity()));
            mTextNum.setText("--");
            if (awardType == 1) {
                mTextMoney.setText("¥ 0");
            } else {
                mTextMoney.setText("正能量 0");
            }
        } else {
            draweeView.setImageURI(item.headImage);
            mTextName.setText(item.fundName);
            mTextNum.setText(String.valueOf(item.prizeRank));
            if (awardType == 1) {
                mTextMoney.setText("¥ " + item.money);
            } else {
                mTextMoney.setText("正能量 " + item.positiveEnergy);
            }
        }
    }

}
