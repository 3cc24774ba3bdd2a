/*
 * Shows the shipment of one aid application. prepareContentView builds a list whose header row
 * holds the courier name and tracking number, and prepareContentData reads the application id and
 * sends one request. When the reply succeeds, both header fields and the adapter's trace list are
 * filled from the same data object. Any failure only shows a toast and leaves the empty header and
 * list in place. The loading dialog opens before the request and closes in both the success and
 * the error callback.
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

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.LogisticAdapter;
import com.mimedex.hxxt.bean.res.Res132016;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 物流信息 of an aid application: the courier and number in the header, then the trace events. The
 * application id comes in the "appId" extra (-1 when missing, and then nothing is asked).
 */
public class LogisticActivity extends ToolBarActivity {

    /**
     * Hosts the trace rows; the courier header is added as its header view, so the adapter only
     * ever sees trace items.
     */
    private XRecyclerView mRecycleView;
    private LogisticAdapter mAdapter;
    private TextView mTextName;
    private TextView mTextNum;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistic;
    }

    @Override
    public void prepareContentView() {
        mRecycleView = (XRecyclerView) findViewById(R.id.recyclerView);
        // The content root is passed only so the header's layout params are resolved; attachToRoot
        // is false because addHeaderView places the view in the list.
        View headView = LayoutInflater.from(this).inflate(R.layout.logistic_header, (ViewGroup) findViewById(android.R.id.content), false);
        mTextName = (TextView) headView.findViewById(R.id.order_company);
        mTextNum = (TextView) headView.findViewById(R.id.order_num);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Both pulls are off because the whole trace comes from a single request with no paging.
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(false);
        mRecycleView.addHeaderView(headView);
        mAdapter = new LogisticAdapter(this);
        mRecycleView.setAdapter(mAdapter);
    }

    @Override
    public void prepareContentData() {
        long appId = getIntent().getLongExtra("appId", -1);
        // -1 is the default given to getLongExtra, so it marks a missing extra, and no request is
        // sent then.
        if (appId != -1) {
            getCharityExpress(appId);
        } else {
            showToast("获取数据失败");
        }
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

    private void getCharityExpress(long appId) {
        // When offline, a message is shown and no dialog is opened, so there is nothing to dismiss
        // later.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        mLoadingDialog = DialogUtils.showLoading(this, mLoadingDialog);
        Map<String, String> params = new HashMap<>();
        params.put("applicationId", String.valueOf(appId));
        HttpRequester.getInstance(this).request(AppConfig.CHARITY_EXPRESS_URL, Res132016.class, params, new ResponseListener<Res132016>() {
            @Override
            public void onResponse(Res132016 response) {
                DialogUtils.dismissLoading(mLoadingDialog);
                // A success with null data leaves the header and the list as they were.
                if ("0".equals(response.code)) {
                    if (response.data != null) {
                        mTextName.setText(response.data.expressName);
                        mTextNum.setText(response.data.expressNumber);
                        mAdapter.setTraces(response.data.charityExpressTraceList);
                    }
                } else {
                    showToast(response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoading(mLoadingDialog);
                showToast(R.string.request_fail);
            }
        });
    }
}
