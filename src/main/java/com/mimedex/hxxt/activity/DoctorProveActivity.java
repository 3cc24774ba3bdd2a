/*
 * Fetches the invoice image URLs for the fundraising project given in the intent, shows them in a
 * grid and opens an image viewer at the tapped cell. Through the ToolBarActivity hooks,
 * getLayoutId supplies the layout and prepareContentView reads project_id and wires the grid
 * clicks. onCreateCustomToolBar builds a back-and-title bar, and prepareContentData sends the
 * request. The response callback fills imageList and attaches the adapter, and the click listener
 * reads the same list.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.FundPublicityAdapter;
import com.mimedex.hxxt.bean.res.Res134405;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorProveActivity extends ToolBarActivity {

    @BindView(R.id.gridView)
    MyGridView mGridView;

    /**
     * Defaults to 0 when the intent has no project_id, and that 0 is sent to the server as is.
     */
    private long projectId;

    FundPublicityAdapter mAdapter;
    /**
     * Shared by the adapter, which gets this same list, and the click handler; each successful
     * response appends, so a repeated request would add duplicates.
     */
    List<String> imageList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_doctor_prove;
    }

    @Override
    public void prepareContentView() {
        Intent intent = getIntent();
        projectId = intent.getLongExtra("project_id", 0);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes position + 1, so tapping the first cell (position 0) sends
                // current_position 1; the cast holds because imageList is created as an ArrayList.
                startImageDetailsActivity((ArrayList<String>) imageList, position + 1, 0, false);
            }
        });
    }

    private void startImageDetailsActivity(ArrayList<String> list, int currentPosition,
                                           int requestCode, boolean isShowDelete) {
        Intent intent = new Intent(this, ImageDetailsActivity.class);
        // An empty list is left out, so the viewer then gets no default_list extra rather than an
        // empty one.
        if (list != null && list.size() > 0) {
            intent.putExtra("default_list", list);
        }
        intent.putExtra("current_position", currentPosition);
        intent.putExtra("isShowDelete", isShowDelete);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Clears the toolbar's content insets so the inflated custom bar starts at its edges.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backBar = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView activityTitle = (TextView) toolbar.findViewById(R.id.text_title);
        activityTitle.setText(R.string.title_bar_right);
        backBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentData() {
        getProjectFundPublicityInfo134405();
    }

    protected void getProjectFundPublicityInfo134405() {
        Map<String, String> params = new HashMap<>();
        params.put("fundRaiseProjectId", String.valueOf(projectId));
        // Sends fundRaiseProjectId and parses the reply into Res134405 before either callback
        // runs.
        HttpRequester.getInstance(DoctorProveActivity.this).request("https://zx.fund-platform.example/app-fund/invoice/getInvoiceImage", Res134405.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                Res134405 res134405 = (Res134405) response;
                // Code "0" means success; the adapter is set even when data is empty, which leaves
                // an empty grid.
                if ("0".equals(res134405.code)) {
                    if (ListUtils.isNotEmpty(res134405.data)) {
                        for (Res134405.ResultItem bean : res134405.data) {
                            imageList.add(bean.imageUrl);
                        }
                    }
                    mAdapter = new FundPublicityAdapter(imageList);
                    mGridView.setAdapter(mAdapter);
                } else {
                    // Any other code shows the server's message and logs both code and message.
                    DoctorProveActivity.this.showToast(res134405.message);
                    LogUtils.warn("code==" + res134405.code + "message=" + res134405.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A request error shows only a generic toast; the grid gets no adapter.
                showToast(R.string.server_error);
            }
        });
    }
}
