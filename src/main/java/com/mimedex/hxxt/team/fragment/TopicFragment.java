/*
 * Shows a team's topics as a paged list with pull-to-refresh and load-more, and opens a topic's
 * detail screen on tap. prepareContentView binds the views, registers the fragment with the shared
 * TeamEventDispatcher and reads the team id, then initRecyclerView wires up the list; onDetach
 * unregisters the fragment. Every load goes through getData. An empty cursor fetches the first
 * page and replaces the adapter's data, while a publish-time cursor fetches the following page and
 * appends it. Pull-to-refresh, the publishTopic event and one delete event all restart from the
 * first page.
 */
package com.mimedex.hxxt.team.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137028;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.team.activity.TopicDetailActivity;
import com.mimedex.hxxt.team.adapter.TopicAdapter;
import com.mimedex.hxxt.util.ListUtils;

import java.util.HashMap;
import java.util.Map;

public class TopicFragment extends BaseListFragment implements TeamEventListener {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recyclerEmpty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;

    /**
     * Page size sent to the server. handleResponse compares the page length against the literal
     * 10, so the two must stay equal for end-of-list detection to work.
     */
    private static final int pageSize = 10;
    private TopicAdapter mAdapter;
    /**
     * Refresh passes no cursor, which makes getData request the first page and replace the list.
     * Load-more passes a cursor, which makes getData append the returned page.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            getData("");
        }

        @Override
        public void onLoadMore() {
            // the next page starts after the publish time of the last loaded topic
            Res137028.VolunteerTopicInfoNew object = (Res137028.VolunteerTopicInfoNew) mAdapter.getLastPositionObject();
            getData(object.publishTime);
        }
    };
    BaseListAdapter.OnItemClickListener onItemClickListener = new BaseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object entity) {
            // The entity is the clicked adapter item and must be a VolunteerTopicInfoNew; only its
            // id is passed on to the detail screen.
            TopicDetailActivity.startTopicDetailActivity(getActivity(), ((Res137028.VolunteerTopicInfoNew) entity).id);
        }

        @Override
        public void onItemLongClick(View view, int position, Object entity) {

        }
    };
    private TeamEventDispatcher watcher;
    private long teamId;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_team_activities, null);
        // Binding has to happen before initRecyclerView, which uses the bound xRecyclerView.
        ButterKnife.bind(this, view);
        watcher = TeamEventDispatcher.getInstance();
        // This registration is paired with the removal in onDetach. While the fragment is
        // registered, the publishTopic and delete events can reload this list.
        watcher.addEventListener(this);
        // The fragment must be created with an arguments bundle. Without a teamId entry the value
        // is -1, which is then sent to the server as the string "-1".
        teamId = getArguments().getLong("teamId", -1);

        initRecyclerView();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        watcher.removeEventListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.setLoadingListener(loadingListener);
        mAdapter = new TopicAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);
        // The adapter also serves as the divider visibility provider, so it decides for each row
        // whether a divider is drawn.
        xRecyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity()).sizeResId(R.dimen.line_height).color(ContextCompat.getColor(getActivity(), R.color.color_d9d9d9)).marginResId(R.dimen.left_right_margin).visibilityProvider(mAdapter).build());
        // This call comes after the adapter and the loading listener are set; no other line here
        // requests the first page.
        xRecyclerView.setRefreshing(true);
    }

    /**
     * lastTime is the paging cursor: empty for the first page, otherwise the publish time of the
     * last topic shown. The anonymous listener below captures it to choose between replacing and
     * appending the results.
     */
    private void getData(String lastTime) {
        Map<String, String> map = new HashMap<>();
        // The first-page request leaves lastTime out entirely rather than sending an empty value.
        if (!TextUtils.isEmpty(lastTime)) {
            map.put("lastTime", lastTime);
        }
        map.put("pageSize", String.valueOf(pageSize));
        map.put("teamId", String.valueOf(teamId));

        HttpRequester.with(getActivity()).request("https://app.example/app-fund/volunteer/topic/getTopicList", Res137028.class, map, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((Res137028) response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Both completion calls run because the failed request may have come from either a
                // refresh or a load-more. setNoMore then stops further load-more attempts after
                // the failure.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                showEmpty();
                xRecyclerView.setNoMore(true);
            }

            public void handleResponse(Res137028 response) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Only code "0" counts as success. Any other code shows the server's message and
                // leaves the current list unchanged.
                if (response.getCode().equals("0")) {
                    if (TextUtils.isEmpty(lastTime)) {
                        mAdapter.setData(response.data);
                    } else {
                        mAdapter.appendData(response.data);
                    }
                    // A page shorter than 10 items is taken as the last one. For example, 7
                    // returned items disable load-more. Exactly 10 keep it enabled, and if the
                    // next page then comes back empty, load-more is disabled.
                    if (response.data.size() < 10) {
                        xRecyclerView.setNoMore(true);
                    }
                } else {
                    showToast(response.getMessage());
                }
                // Runs on both the success and the error-code paths, so the empty view matches the
                // adapter's current contents.
                showEmpty();
            }
        });
    }

    /**
     * Swaps the list for the empty view when the adapter holds no items, and back again when it
     * does. The empty view's message text is cleared each time.
     */
    private void showEmpty() {
        if (ListUtils.hasItems(mAdapter.getList())) {
            recyclerEmpty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText("");
            recyclerEmpty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Apart from publishTopic and delete, the TeamEventListener callbacks here are empty, so those
     * events leave this list untouched.
     */
    @Override
    public void publishNotice() {

    }

    @Override
    public void publishReport() {

    }

    @Override
    public void publishActive(Res137039.TeamProjectInfo info) {

    }

    @Override
    public void publishTopic() {
        getData("");
    }

    @Override
    public void support(Res137026.CardMessageInfo info) {

    }

    @Override
    public void support(int id) {

    }

    @Override
    public void oppose(Res137026.CardMessageInfo info) {

    }

    @Override
    public void oppose(int id) {

    }

    @Override
    public void comment(Res137026.CardMessageInfo info) {

    }

    @Override
    public void comment(int id) {

    }

    @Override
    public void collect() {

    }

    @Override
    public void collect(int id, boolean b) {

    }

    @Override
    public void delete(int id) {
        // Only the id value 2 reloads the first page; any other id is ignored.
        if (id == 2) {
            getData("");
        }
    }
}
