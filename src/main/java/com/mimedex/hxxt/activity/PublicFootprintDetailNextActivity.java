/*
 * Shows a paged list of users linked to one record, picked by the "id" and "detailType" intent
 * extras. prepareContentView reads the extras, sets the toolbar title and the header's column
 * labels for type 1, 2 or 3, and calls initXRecyclerView to pick the adapter for that type. Data
 * is requested only through loadingListener, which calls getServiceUserList136063. Each reply goes
 * to handleUserListResponse, which replaces or appends rows depending on pageIndex, then to
 * showEmpty, which switches between the list and the empty-state view.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.DetailNextActivityAdapter;
import com.mimedex.hxxt.adapter.DetailNextTaskAdapter;
import com.mimedex.hxxt.adapter.UserServerAdapter;
import com.mimedex.hxxt.bean.res.Res136063;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class PublicFootprintDetailNextActivity extends ToolBarActivity {

    /**
     * Filled by PublicFootprintDetailNextActivity_ViewBinding, so these fields must not be
     * private.
     */
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    /**
     * Assigned in onCreateCustomToolBar and written again in prepareContentView, so the toolbar
     * callback has to run before prepareContentView or that write fails on null.
     */
    private TextView title;

    /**
     * A reply with fewer rows than this counts as the last page; for example 12 rows turns on
     * no-more, while 20 rows leaves more loading possible.
     */
    private static final int PAGE_SIZE = 20;

    private UserServerAdapter mAdapter;

    /**
     * -1 marks a missing intent extra, and getServiceUserList136063 sends no request while either
     * field still holds it.
     */
    private int detailType = -1;
    private long id = -1;

    /**
     * 0 means the first page; handleUserListResponse replaces the adapter's rows at 0 and appends
     * at any higher value.
     */
    private int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_footprint_detail_next;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Drops the toolbar's start and end insets so the inflated custom bar can use its full
        // width.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        title = (TextView) toolbar.findViewById(R.id.text_title);
        // Starts empty; prepareContentView fills it for types 1 to 3, and any other type keeps it
        // blank.
        title.setText("");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page start is keyed by the simple class name and matched by onPageEnd in
        // onPause.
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
    public void prepareContentView() {
        mTextEmpty.setText("暂无数据");
        detailType = getIntent().getIntExtra("detailType", -1);
        // Both default to -1 when the extra is absent, which later turns off requests.
        id = getIntent().getLongExtra("id", -1);

        // Inflated with the root only for layout params (attachToRoot false), because
        // addHeaderView attaches it below.
        View headView = LayoutInflater.from(this).inflate(R.layout.sign_up_header, (ViewGroup) xRecyclerView.getRootView(), false);
        TextView tvTip = (TextView) headView.findViewById(R.id.tvTip);
        TextView tvTime = (TextView) headView.findViewById(R.id.tvTime);
        // Type 3 lists sign-ups (volunteer, sign-up time), type 1 invitations (volunteer name,
        // register time) and type 2 help given (patient name, purchase time).
        if (detailType == 3) {
            title.setText("报名详情");
            tvTip.setText("志愿者");
            tvTime.setText("报名时间");
        } else if (detailType == 1) {
            title.setText("邀请详情");
            tvTip.setText("志愿者姓名");
            tvTime.setText("注册时间");
        } else if (detailType == 2) {
            title.setText("帮助详情");
            tvTip.setText("患者姓名");
            tvTime.setText("购药时间");
        }
        xRecyclerView.addHeaderView(headView);
        initXRecyclerView(detailType);
    }

    @Override
    public void prepareContentData() {

    }

    /**
     * servicesType is the same detailType read from the intent.
     */
    private void initXRecyclerView(int servicesType) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);//切换动画
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);

        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayout);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.color_f0)).sizeResId(R.dimen.line_height).build());

        // Types 1 and 2 use DetailNextTaskAdapter; type 3 and every other value use
        // DetailNextActivityAdapter, so mAdapter is never null after this block.
        if (servicesType == 3) {
            mAdapter = new DetailNextActivityAdapter();
        } else if (servicesType == 1 || servicesType == 2) {
            mAdapter = new DetailNextTaskAdapter();
        } else {
            mAdapter = new DetailNextActivityAdapter();
        }
        if (mAdapter != null) {
            xRecyclerView.setAdapter(mAdapter);
        }
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);
        // Load-more is off, so only pull-to-refresh starts a reload here.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setRefreshing(true);
    }

    /**
     * onRefresh resets to the first page with an empty last time; onLoadMore moves to the next
     * page and passes the adapter's last service time.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            getServiceUserList136063(id, detailType, "");
        }

        @Override
        public void onLoadMore() {
            pageIndex++;
            getServiceUserList136063(id, detailType, mAdapter.getLastServiceTime());
        }
    };

    /**
     * 根据不同类型获取数据
     *
     * @param id
     * @param detailType
     */
    private void getServiceUserList136063(long id, int detailType, String lastTime) {
        // Without a valid id and type there is nothing to ask for, so it returns quietly.
        if (id == -1 || detailType == -1){
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id",String.valueOf(id));
        map.put("detailType",String.valueOf(detailType));

        HttpRequester.getInstance(this).sendRequest("https://server.example/app-fund/volunteer/getServiceUserList", Res136063.class
                , map, new ResponseListener<Res136063>() {
                    @Override
                    public void onResponse(Res136063 res) {
                        handleUserListResponse(res);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Both indicators are stopped because the failed call may have come from a
                        // refresh or a load-more; showEmpty then reflects the rows already held.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                        showEmpty();
                    }
                });

    }

    private void handleUserListResponse(Res136063 res) {
        // A null reply is ignored entirely, leaving the indicators and the list as they were.
        if (res != null) {
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
            // Code "0" means success; any other code shows the server's message and keeps the
            // current rows.
            if ("0".equals(res.getCode())) {
                if (pageIndex == 0) {
                    mAdapter.setServers(res.data);
                } else {
                    mAdapter.appendServers(res.data);
                }
                // A null or empty page also ends paging, so an empty reply never invites another
                // load.
                if (!ListUtils.isNotEmpty(res.data)) {
                    xRecyclerView.setNoMore(true);
                }
                if (ListUtils.isNotEmpty(res.data) && res.data.size() < PAGE_SIZE) {
                    xRecyclerView.setNoMore(true);
                }
            } else {
                showToast(res.getMessage());
            }
            // Runs on success and on an error code alike, so the empty view always matches what
            // the adapter holds.
            showEmpty();
        }
    }

    /**
     * Decides by the adapter's rows rather than the last reply, so an empty later page keeps
     * earlier rows visible.
     */
    private void showEmpty() {
        if (ListUtils.isNotEmpty(mAdapter.getServers())) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("暂无数据");
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }
}
