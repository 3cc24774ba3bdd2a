/*
 * Fetches the user's list of application records from the server and shows them in a RecyclerView,
 * or an empty-state panel when the list is empty. The base toolbar activity drives setup through
 * the overridden hooks: getLayoutId supplies the layout, onCreateCustomToolBar builds the
 * back-and-title bar, prepareContentView wires the list to a new adapter, and prepareContentData
 * starts the request. The request callbacks share mAdapter, the bound views and the inherited
 * mLoadingDialog with the setup code, so prepareContentView has to run before any response
 * arrives. Analytics page timing brackets each visible period through onResume and onPause.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.AppProgressAdapter;
import com.mimedex.hxxt.bean.res.Res132017;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ApplicationProgressActivity extends ToolBarActivity {

    /**
     * Created in prepareContentView, and the success callback in getData writes into it, so it
     * must exist before a reply comes back.
     */
    private AppProgressAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView tvMsgTip;

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is keyed by the simple class name, and onPause ends it under the same key,
        // so the two calls must stay matched.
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
        return R.layout.activity_app_progress;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Inflating into the toolbar itself is what lets the findViewById lookups below find the
        // back icon and title inside it.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView leftIcon = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText(getString(R.string.my_title_record));
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        // Set once here; the message is only seen when the empty panel is made visible after a
        // successful but empty reply.
        tvMsgTip.setText("还没有任何援助记录");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppProgressAdapter();
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void prepareContentData() {
        getData();
    }

    private void getData() {
        // With no connection, no dialog is shown and no request is sent; the list keeps its
        // current state and only a toast appears.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showToast(this, R.string.net_status_error);
            return;
        }
        // Kept in the inherited field so both the success and the error callback can dismiss it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, null);
        Map<String, String> params = new HashMap<>();
        HttpRequester.getInstance(this).sendRequest("http://app.example/app-fund/apply/getApplicationList", Res132017.class, params, new ResponseListener() {


            @Override
            public void onResponse(Object response) {
                Res132017 data = (Res132017) response;
                handleResponse(data);
            }

            // Any reply whose code is not "0" leaves the adapter and both views untouched and only
            // toasts the server's message.
            public void handleResponse(Res132017 res) {
                DialogUtils.dismissDialog(mLoadingDialog);
                if (res.code.equals("0")) {
                    // Items go into the adapter before visibility changes, so the list already
                    // holds the new rows when it becomes visible.
                    mAdapter.setItems(res.data);
                    // show the list when there are records, otherwise the empty view
                    if (ListUtils.isNotEmpty(res.data)) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recycler_empty.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        recycler_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure dismisses the dialog and shows a generic failure toast,
                // leaving the list and empty panel as they were.
                DialogUtils.dismissDialog(mLoadingDialog);
                DialogUtils.showToast(ApplicationProgressActivity.this, R.string.get_data_fail);
            }
        });


    }
}
