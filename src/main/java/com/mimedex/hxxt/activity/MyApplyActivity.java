/*
 * Lists the user's certificate applications in a pull-to-refresh list, fetched on every onResume
 * and on each pull-down. Each response goes to the adapter on success, and updateUI then always
 * dismisses the loading dialog, stops the refresh indicators and chooses between the list and the
 * empty view. Tapping an item acts on its status: 0 opens EditOrderInfoActivity, 1 shows a mailing
 * notice, and 2 opens CertLogisticActivity with the courier data. The activity puts itself in a
 * static field and in AppApplication.tertiaryActivities when its view is prepared, and finish
 * removes it from that list.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.mimedex.hxxt.adapter.MyCertApplyAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1314003;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.DialogUtils2;
import com.mimedex.hxxt.util.ListUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class MyApplyActivity extends ToolBarActivity {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    private MyCertApplyAdapter mAdapter;
    /**
     * Holds the most recently prepared instance. Nothing in this class clears it.
     */
    public static MyApplyActivity applyActivity;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back,toolbar);
        int colorTextTitle=ContextCompat.getColor(this, R.color.color_3e3a39);

        ImageView bar_back= (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView text_title= (TextView) toolbar.findViewById(R.id.text_title);
        text_title.setTextColor(colorTextTitle);
        text_title.setText(R.string.my_certificate_apply);
        bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView bar_right_text= (TextView) toolbar.findViewById(R.id.bar_right_text);
        bar_right_text.setTextColor(colorTextTitle);
        bar_right_text.setText("说明");
        // The right toolbar text is hidden with GONE, so its click listener below cannot be
        // triggered while it stays hidden.
        bar_right_text.setVisibility(View.GONE);
        bar_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i =new Intent(MyApplyActivity.this,AboutItemActivity.class);
                i.putExtra("subject",30);
                i.putExtra("titleResId",R.string.volunteer_sm);
                startActivity(i);
            }
        });

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_base_recyclerview_blank;
    }

    @Override
    public void prepareContentView() {
    applyActivity=this;
        // Paired with the removal in finish, which keeps the shared list free of this instance
        // once it closes.
        AppApplication.tertiaryActivities.add(this);
    initXRecyclerView();
    }
    /**
     * Left empty because onResume performs the first load.
     */
    @Override
    public void prepareContentData() {

    }
    private void getData(){
        // The returned dialog is kept in mLoadingDialog so updateUI can dismiss it on every
        // outcome.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);

        HttpRequester.getInstance(this).request("https://api.example/app-fund/volunteer/getApplyPaperList", Res1314003.class, null, new ResponseListener<Res1314003>() {

            @Override
            public void onResponse(Res1314003 response) {
                // A null response is handled like an empty result rather than dereferenced.
                if (response==null){
                    updateUI(null);
                }else {
                    // On a non-"0" code the adapter keeps its previous items. updateUI still runs,
                    // so the indicators stop and visibility follows whatever the adapter holds.
                    if (response.getCode().equals("0")) {
                        mAdapter.setItems(response.data);
                    } else {
                        showToast(response.message);
                    }
                    updateUI(response.data);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                updateUI(null);
                // The error path also goes through updateUI, so the loading dialog never stays
                // open after a failure.
                showToast(R.string.request_fail);
            }
        });
    }
    /**
     * Only pull-down refresh triggers a reload. Load-more is disabled in initXRecyclerView, so
     * onLoadMore has nothing to do.
     */
    private XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {

        @Override
        public void onRefresh(){
            getData();
        }

        @Override
        public void onLoadMore() {
        }
    };
    private void initXRecyclerView() {
        LinearLayoutManager Llm = new LinearLayoutManager(this);
        Llm.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(Llm);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        mAdapter=new MyCertApplyAdapter(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MyApplyActivity.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);
        // Pull refresh is on and load-more is off. setRefreshing(false) avoids starting a refresh
        // during setup, since onResume already loads.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setRefreshing(false);
        // The adapter acts as the divider's visibility provider, so it decides which rows get a
        // line.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .color(ContextCompat.getColor(this, R.color.line_color))
                .sizeResId(R.dimen.line_height)
                .build());
        mAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res1314003.DataBean>() {
            @Override
            public void onItemClick(View view, int position, Res1314003.DataBean item) {
                // Status values other than 0, 1 and 2 make the tap do nothing.
                if (item.status==0){
                    Intent i=new Intent(MyApplyActivity.this,EditOrderInfoActivity.class);
                    i.putExtra("application_id",item.applicationId);
                    startActivity(i);
                }else if (item.status==1){
                    DialogUtils2.showConfirmDialog(MyApplyActivity.this, "证书将在每月15号统一邮寄");
                }else if (item.status==2){
                    Intent i=new Intent(MyApplyActivity.this,CertLogisticActivity.class);
                    // The extra keys "strings" and "strings_name" must match what
                    // CertLogisticActivity reads.
                    i.putExtra("strings",item.expressNumber);
                    i.putExtra("strings_name",item.expressCompany);
                    startActivity(i);
                }
            }
        });
    }

    /**
     * Visibility is decided from the adapter's items, not the argument. For example, a failed
     * refresh after an earlier successful one keeps the old list visible.
     */
    private void updateUI(List<Res1314003.DataBean> mDatas) {
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        // Both refresh and load-more completion are signalled, so no progress indicator is left
        // spinning.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        if (ListUtils.isNotEmpty(mAdapter.getItems())){
            xRecyclerView.setVisibility(View.VISIBLE);
            recycler_empty.setVisibility(View.GONE);
        }else {
            xRecyclerView.setVisibility(View.GONE);
            recycler_empty.setVisibility(View.VISIBLE);
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume means the list is loaded at first start and again whenever the user
        // comes back, for example from the edit screen.
        getData();
    }

    @Override
    public void finish() {
        super.finish();
        // Removes this instance only if it is present in the shared list.
        if (AppApplication.tertiaryActivities.contains(this)) {
            AppApplication.tertiaryActivities.remove(this);
        }
    }

}
