/*
 * Shows the trace history of one application: a header with the project name above a list of trace
 * entries. prepareContentView builds the list and its header, and prepareContentData reads the
 * "appId" extra, requests the detail, and attaches a click listener that opens LogisticActivity
 * for that same appId. When the screen closes, finish reports the adapter's first trace status and
 * remark back to the caller as the activity result. Back presses are routed through finish so the
 * result is set on every exit path that uses it.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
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
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.RecordAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res132018;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 申请记录
 */
public class AppRecordActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView mRecycleView;

    private RecordAdapter mAdapter;

    /**
     * Lives inside the inflated header view, not the activity layout, so it is looked up by hand
     * instead of bound.
     */
    private TextView mTextTitle;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void prepareContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated against the content view for layout params but not attached, since
        // addHeaderView places it in the list.
        View headView = inflater.inflate(R.layout.record_header,(ViewGroup) findViewById(android.R.id.content),false);
        mTextTitle = (TextView) headView.findViewById(R.id.text_name);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRecycleView.setPullRefreshEnabled(false);
        mRecycleView.setLoadingMoreEnabled(false);
        mRecycleView.addHeaderView(headView);
        mAdapter = new RecordAdapter(this);
        mRecycleView.setAdapter(mAdapter);
        // The divider is inset by the side margin, and the adapter decides which rows get one.
        mRecycleView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(getResources().getColor(R.color.color_d3d3d4))
                .marginResId(R.dimen.left_right_margin).build());
    }

    @Override
    public void prepareContentData() {
        // -1 marks a missing extra; in that case only a toast appears and no request is made,
        // though the click listener is still attached.
        final long appId = this.getIntent().getLongExtra("appId", -1);
        if (appId != -1) {
            getData(appId);
        } else {
            showToast("获取数据失败");
        }

        // The position is ignored, so every row opens the same logistics screen for the whole
        // application.
        mAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(AppRecordActivity.this, LogisticActivity.class);
                intent.putExtra("appId", appId);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView barTitle = (TextView) toolbar.findViewById(R.id.text_title);
        barTitle.setText(R.string.title_record);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取数据
     */
    public void getData(long applicationId) {
        // Checked before the loading dialog is shown, so offline use only shows a message and
        // leaves the dialog unopened.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        Map params = new HashMap();
        // The id is sent as its decimal string, for example 42 becomes "42".
        params.put("applicationId", "" + applicationId);
        HttpRequester requester = HttpRequester.getInstance(this);
        requester.request(
                "https://api.example/app-fund/apply/getApplicationDetail",
                Res132018.class,
                params,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleRecordDetail((Res132018) response);
                    }

                    public void handleRecordDetail(Res132018 res) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // Success fills the header title and the adapter's traces when data is
                        // present; a non-zero code shows the server's message as a toast.
                        if (res.code.equals("0")) {
                            if (res.data != null) {
                                mTextTitle.setText(res.data.projectName);
                                mAdapter.setTraces(res.data.traceInfoList);
                            }
                        } else {
                            showToast(res.message);
                        }

                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every failure path dismisses the dialog before giving feedback, so it
                        // never stays open after a reply.
                        DialogUtils.dismissDialog(mLoadingDialog);
                        showToast(R.string.get_data_fail);
                    }
                });
    }

    /**
     * Routed through finish so a back press also sets the result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The result is set only when the adapter holds a first trace, for example after a successful
     * load; otherwise the caller gets Android's default cancelled result with no data.
     */
    @Override
    public void finish() {
        Res132018.DataBean.TraceInfoListBean traceInfoListBean = mAdapter.getFirstTrace();
        if (traceInfoListBean != null) {
            Intent intent = new Intent();
            intent.putExtra("status", traceInfoListBean.status);
            intent.putExtra("tips",traceInfoListBean.remark);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
