/*
 * Lets the user pick a single activity tag from a server-supplied list and hands it back to the
 * caller. prepareContentView creates the list, its divider and the adapter with its click
 * listener; prepareContentData then fetches the tags under a loading dialog. The server's tag list
 * goes into the adapter when the code is "0", and a tap on a row puts that tag into the result
 * intent with RESULT_OK and closes the page.
 */
package com.mimedex.hxxt.team.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137070;
import com.mimedex.hxxt.team.adapter.SelectActiveTypeAdapter;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class SelectActiveTagActivity extends ToolBarActivity {

    /**
     * Assigned by SelectActiveTagActivity_ViewBinding and cleared by its unbind.
     */
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    private SelectActiveTypeAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_team;
    }

    @Override
    public void prepareContentView() {
        initRecyclerView();
    }

    @Override
    public void prepareContentData() {
        getActiveTag();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // The base toolbar setup runs first, then the back-button bar layout is inflated into the
        // same toolbar.
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("选择活动标签");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        // The adapter is created before the divider decoration because it is passed as the
        // visibilityProvider, which lets the adapter decide which rows draw a divider.
        mAdapter = new SelectActiveTypeAdapter(this);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this)
                .visibilityProvider(mAdapter)
                .sizeResId(R.dimen.line_height)
                .color(ContextCompat.getColor(this,R.color.color_d9d9d9))
                .build());
        // Items arrive as Object, so both handlers cast them to Res137070.IVolunteerProjectTag,
        // the type of the rows the adapter is filled with.
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // A tap sends back the chosen tag as the "tag" extra with RESULT_OK and closes the
                // page.
                selectTag(view, position, (Res137070.IVolunteerProjectTag) item);
            }

            @Override
            public void onItemLongClick(View view, int position, Object item) {
                ignoreTag(view, position,(Res137070.IVolunteerProjectTag)item);
            }

            /**
             * 返回所选标签并关闭页面
             */
            private void selectTag(View view, int position, Res137070.IVolunteerProjectTag tag) {
                Intent intent = new Intent();
                // The caller reads the chosen tag back from the result intent under the key "tag"
                // with the same type.
                intent.putExtra("tag",tag);
                setResult(RESULT_OK, intent);
                finish();
            }

            private void ignoreTag(View view, int position,Res137070.IVolunteerProjectTag tag){

            }
        });
        xRecyclerView.setAdapter(mAdapter);
    }

    private void getActiveTag() {
        // The dialog reference is stored so both callbacks can dismiss it however the request
        // ends.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance(this).request("https://app.example/app-fund/volunteer/team/getTeamProjectTag",
                Res137070.class, null, new ResponseListener<Res137070>() {
                    @Override
                    public void onResponse(Res137070 res137070) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // A null response only closes the dialog and leaves the list as it was; a
                        // non-"0" code shows the server's message; a network error shows the fixed
                        // get-data-fail string.
                        if (res137070 != null) {
                            if (res137070.getCode().equals("0")) {
                                mAdapter.setData(res137070.data);
                            } else {
                                showToast(res137070.message);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        showToast(R.string.get_data_fail);
                    }
                });
    }
}
