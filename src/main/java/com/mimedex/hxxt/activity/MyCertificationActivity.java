/*
 * Shows the user's certificates in a two-column grid with pull-to-refresh, fetched on every
 * onResume and on each pull-down. Each response goes to the adapter on success, and updateUI then
 * always dismisses the loading dialog, stops the refresh indicators and toggles the empty view.
 * Tapping a certificate opens MyCertificationDetailActivity with the item as the "dataExtra"
 * extra. The toolbar's right text opens MyApplyActivity, and the introduction text opens
 * AboutItemActivity with subject 33. The activity stores itself in a static field and adds itself
 * to AppApplication.tertiaryActivities when its view is prepared.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ClickableListAdapter;
import com.mimedex.hxxt.adapter.MyCertAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1314001;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyCertificationActivity extends ToolBarActivity {

    /**
     * Set to the latest prepared instance in prepareContentView.
     */
    public static MyCertificationActivity mActivity;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_my_cert_introduce)
    TextView mIntroduce;
    private MyCertAdapter mAdapter;
    /**
     * Only written by changeList, which rebuilds it as a new list on each call.
     */
    private List<Res1314001.DataBean> mDatas;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        int colorTextTitle = ContextCompat.getColor(this, R.color.color_3e3a39);

        ImageView bar_back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView text_title = (TextView) toolbar.findViewById(R.id.text_title);
        text_title.setTextColor(colorTextTitle);
        text_title.setText(R.string.my_certificate);
        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView bar_right_text = (TextView) toolbar.findViewById(R.id.bar_right_text);
        bar_right_text.setTextColor(colorTextTitle);
        // Unlike in MyApplyActivity, this right text stays visible and is the entry point to the
        // applications list.
        bar_right_text.setText("我的申请");
        bar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyCertificationActivity.this, MyApplyActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cert;
    }

    @Override
    public void prepareContentView() {
        mActivity = this;
        AppApplication.tertiaryActivities.add(this);
        initXRecyclerView();
        mIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyCertificationActivity.this, AboutItemActivity.class);
                i.putExtra("subject", 33);
                i.putExtra("titleResId", "证书说明");
                startActivity(i);
            }
        });
    }

    /**
     * Left empty because onResume performs the loading.
     */
    @Override
    public void prepareContentData() {

    }

    /*获取我的证书属性*/
    private void getData() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/getMyCertificate", Res1314001.class, null, new ResponseListener<Res1314001>() {
            @Override
            public void onResponse(Res1314001 response) {
                // A null response is shown as empty instead of being dereferenced.
                if (response == null) {
                    updateUI(null);
                } else {
                    // Any non-"0" code keeps the adapter's previous items and shows the server
                    // message. updateUI runs afterwards either way.
                    if (response.code.equals("0")) {
                        mAdapter.setItems(response.data);
                    } else {
                        showToast(response.message);
                    }
                    updateUI(response.data);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.request_fail);
                updateUI(null);
            }
        });
    }

    /**
     * Reorders certificates so that type 3 goes to the front and type 4 to index 1, while other
     * types are appended in order. With types [1,3,4]: 1 gives [1], then 3 at index 0 gives [3,1],
     * then 4 at index 1 gives [3,4,1]. A later type 3 pushes earlier ones back, so [3a,3b] becomes
     * [3b,3a].
     */
    private void changeList(List<Res1314001.DataBean> datas) {
        mDatas = new ArrayList<>();
        // Null or empty input leaves mDatas as a fresh empty list rather than null.
        if (!ListUtils.isNotEmpty(datas)) {
            return;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).certificateType == 3) {
                mDatas.add(0, datas.get(i));
            } else if (datas.get(i).certificateType == 4) {
                mDatas.add(1, datas.get(i));
            } else {
                mDatas.add(datas.get(i));
            }
        }
    }


    private void initXRecyclerView() {
        // Two cards per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setRefreshing(false);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        mAdapter = new MyCertAdapter(this);
        xRecyclerView.setAdapter(mAdapter);
        // White gaps of margin_20 height separate items, and the adapter decides which items get
        // one.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter).color(ContextCompat.getColor(this, R.color.white))
                .sizeResId(R.dimen.margin_20).build());
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res1314001.DataBean>() {
            @Override
            public void onItemClick(View view, int position, Res1314001.DataBean item) {
                Intent i = new Intent(MyCertificationActivity.this, MyCertificationDetailActivity.class);
                // Passes the whole item as an extra, so the bean type must be serializable or
                // parcelable for the intent to carry it.
                i.putExtra("dataExtra", item);
                startActivity(i);
            }
        });
    }

    /**
     * Uses the adapter's current items rather than the argument, so a failed refresh keeps earlier
     * certificates on screen.
     */
    private void updateUI(List<Res1314001.DataBean> mDatas) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        if (ListUtils.isNotEmpty(mAdapter.getItems())) {
            xRecyclerView.setVisibility(View.VISIBLE);
            recycler_empty.setVisibility(View.GONE);
        } else {
            xRecyclerView.setVisibility(View.GONE);
            recycler_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, which also covers the first
        // start.
        getData();
    }
}
