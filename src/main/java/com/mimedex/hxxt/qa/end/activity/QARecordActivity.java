/*
 * Lists the current user's answer records for the current exam in a pull-to-refresh list. A header
 * above the rows shows how many revive cards were used. getData runs only from the list's
 * onRefresh callback. It posts the exam id to the records endpoint and, on success, fills both the
 * header text and the adapter. A failed request or a non-"0" code only stops the refresh
 * indicator; the failed code also shows the server message.
 */
package com.mimedex.hxxt.qa.end.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1313007;
import com.mimedex.hxxt.qa.end.adapter.QARecordAdapter;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class QARecordActivity extends ToolBarActivity {
    private QARecordAdapter mAdapter;
    /**
     * Set in prepareContentData from the shared singleton and read by getData when it builds the
     * request parameters.
     */
    private long examId;
    private View header;
    private TextView mTextCardNum;

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qa_record;
    }

    @Override
    public void prepareContentView() {
        // The header must exist before initRecyclerView, which passes it to addHeaderView;
        // reversing these two calls would add a null header.
        initHeader();
        initRecyclerView();
    }

    @Override
    public void prepareContentData() {
        // examId is assigned before refreshing is switched on, so any refresh request started
        // afterwards carries the current exam id.
        examId = QAMessageWrapper.getInstance().getiVolunteerAskExam().id;
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText("答题记录");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void initHeader() {
        // The header is inflated with no parent, so it can be handed to the list as a header view
        // later.
        header = LayoutInflater.from(this).inflate(R.layout.qa_record_header, null);
        mTextCardNum = (TextView) header.findViewById(R.id.text_card_num);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setPullRefreshEnabled(true);
        // Load-more is off and onLoadMore is empty, so only the single page requested in getData
        // is ever shown.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.addHeaderView(header);
        mAdapter = new QARecordAdapter(this);
        xRecyclerView.setAdapter(mAdapter);
        // Divider lines between the record rows; the adapter decides where they are hidden
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter).sizeResId(R.dimen.line_height)
                .color(getResources().getColor(R.color.color_d3d3d4))
                .marginResId(R.dimen.left_right_margin).build());
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Each pull-to-refresh re-requests the same first page.
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The long id is sent as a string. For example, 42 becomes "42". page "0" with pageSize
        // "20" asks for at most the first 20 records.
        params.put("examId", examId + "");
        params.put("page", "0");
        params.put("pageSize", "20");
        HttpRequester.getInstance().request(
                "https://api.example/app-fund/ask/exam/answerRecords",
                Res1313007.class,
                params,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        // The listener hands back an Object, so the response is cast to the class
                        // passed as the second request argument.
                        Res1313007 res = (Res1313007) response;
                        showRecords(res);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the spinner stops, but the existing rows and header
                        // text are left unchanged and no message is shown.
                        xRecyclerView.refreshComplete();
                    }

                    public void showRecords(Res1313007 res) {
                        // The refresh is completed before the code check, so the spinner stops on
                        // both the success and the server-error paths.
                        xRecyclerView.refreshComplete();
                        // Either condition returns early: a non-zero code is not shown as records,
                        // and a null data never reaches the dereference below.
                        if (!res.code.equals("0") || res.data == null) {
                            showToast(res.message);
                            return;
                        }

                        // Header text is the label plus countNum plus the unit, so a countNum of 3
                        // reads "合计使用复活卡：3张".
                        mTextCardNum.setText("合计使用复活卡：" + String.valueOf(res.data.countNum) + "张");
                        // The adapter receives the nested list inside selfExamRecords rather than
                        // the top-level data object.
                        mAdapter.setItems(res.data.selfExamRecords.data);
                    }
                }
        );
    }
}
