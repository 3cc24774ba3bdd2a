/*
 * Shows the tracking history of one shipment. The courier name and tracking number from the
 * starting Intent go into a header row, and the trace entries fetched for that number fill the
 * list below. prepareContentView must run first, because it creates the header TextViews and the
 * adapter that prepareContentData and the response callback use. The list loads once:
 * pull-to-refresh is off, and the first response marks it as having no more pages.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.CertLogisticAdapter;
import com.mimedex.hxxt.bean.res.Res1313004;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class CertLogisticActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView mRecycleView;
    private CertLogisticAdapter mAdapter;
    private TextView mTextName;
    private TextView mTextNum;
    private String expressNumber;
    private String mLogisticsCompany;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistic;
    }

    @Override
    public void prepareContentView() {
        // Inflated against the content root only to get layout parameters. attachToRoot is false
        // because the list adds the view as its header.
        View headView = LayoutInflater.from(this).inflate(R.layout.logistic_header, (ViewGroup) this.findViewById(android.R.id.content), false);
        mTextName = (TextView) headView.findViewById(R.id.order_company);
        mTextNum = (TextView) headView.findViewById(R.id.order_num);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setPullRefreshEnabled(false);
        // Load-more is switched on, but every response turns it off with setNoMore(true) and blank
        // text, so only one page ever shows.
        mRecycleView.setLoadingMoreEnabled(true);
        mRecycleView.addHeaderView(headView);
        mAdapter = new CertLogisticAdapter(this);
        mRecycleView.setAdapter(mAdapter);

    }

    @Override
    public void prepareContentData() {
        // Both values stay null when there is no Intent, and the request is then still sent with a
        // null expressNumber.
        if(getIntent() != null){
            expressNumber = getIntent().getStringExtra("strings");
            mLogisticsCompany = getIntent().getStringExtra("strings_name");
        }
        mTextName.setText(mLogisticsCompany);
        mTextNum.setText(expressNumber);
        getData(expressNumber);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mImageBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextViewTitle = (TextView) toolbar.findViewById(R.id.text_title);
        mTextViewTitle.setText(R.string.logistic_title);
        mImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getData(String expressNumber) {
        // The dialog appears before the network check, so the offline branch must dismiss it
        // before showing the message.
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.dismissLoading(mLoadingDialog);
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("expressNumber", expressNumber);
            HttpRequester.getInstance(this).request("https://api.example/app-fund/ask/exam/getCharityExpressTraceList", Res1313004.class, params, new ResponseListener<Res1313004>() {
                @Override
                public void onResponse(Res1313004 response) {
                    DialogUtils.dismissLoading(mLoadingDialog);
                    // Footer state is reset before the code check, so the list stops its loading
                    // state even when the server reports an error.
                    mRecycleView.refreshComplete();
                    mRecycleView.loadMoreComplete();
                    mRecycleView.setNoMore(true);
                    mRecycleView.setNomoreText("");
                    if (response.code.equals("0")) {
                        // A null data list leaves the adapter's previous contents in place.
                        if (response.data != null) {
                            mAdapter.setData(response.data);
                        }
                    } else {
                        showToast(response.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissLoading(mLoadingDialog);
                    // Network failures show a generic message rather than the error text.
                    showToast(R.string.request_fail);
                }
            });
        }
    }
}
