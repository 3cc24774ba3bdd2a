/*
 * Fills the base index list from the user's own leader data rather than a team's, and teamId is
 * never used here. A refresh asks for the total and page 0 together, and load-more asks for the
 * page after the last one received. Records come back per project and are turned by toEntries into
 * the row type the shared adapter already shows, so showIndexPage can page them the same way as
 * team records.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.LeaderGrowthIndexAdapter;
import com.mimedex.hxxt.bean.req.Req137048;
import com.mimedex.hxxt.bean.res.Res137071;
import com.mimedex.hxxt.bean.res.Res139006;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 领袖指数: the user's accumulated leader index on the card, then one dated entry per project that
 * changed it.
 */
public class LeaderIndexActivity extends BaseIndexActivity {

    /**
     * Zero-based page of the entry list; a refresh resets it.
     */
    private int page = 0;

    @Override
    protected int getCardMode() {
        return LeaderGrowthIndexAdapter.VIEW_TYPE_NORMAL;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("领袖指数");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Reset before asking, so later load-more calls count up from 0 again.
        page = 0;
        getLeaderIndexAll();
        getLeaderIndexList(page);
    }

    @Override
    protected void onLoadMore() {
        // page only moves forward in the reply handler, so a failed load-more keeps the old value.
        // For example, with pages 0 and 1 loaded page is 1 and load-more asks for 2; if that
        // fails, the next attempt asks for 2 again.
        getLeaderIndexList(page + 1);
    }

    /**
     * The accumulated leader index shown on the card.
     */
    private void getLeaderIndexAll() {
        if (!DialogUtils.isNetworkAvailable(this)) {
            // The card request is skipped silently without network; the list request below shows
            // the network message, so the user sees it only once.
            return;
        }
        HttpRequester.getInstance(this).request(AppConfig.POST_LEADER_INDEX_ALL_URL, Res139006.class, new HashMap<String, String>(), new ResponseListener<Res139006>() {
            @Override
            public void onResponse(Res139006 res) {
                if ("0".equals(res.code)) {
                    mAdapter.setLeaderGrowthValue(res.data);
                } else {
                    showToast(res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.request_fail);
            }
        });
    }

    private void getLeaderIndexList(final int pageIndex) {
        if (!DialogUtils.isNetworkAvailable(this)) {
            finishLoading();
            DialogUtils.showMessage(this, R.string.net_status_error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        HttpRequester.getInstance(this).request(AppConfig.POST_LEADER_INDEX_LIST_URL, Res137071.class, params, new ResponseListener<Res137071>() {
            @Override
            public void onResponse(Res137071 res) {
                if ("0".equals(res.code)) {
                    // Recorded only on success, so page always names the last page that actually
                    // arrived.
                    page = pageIndex;
                    showIndexPage(pageIndex, toEntries(res.data));
                } else {
                    finishLoading();
                    showToast(res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                finishLoading();
                showToast(R.string.request_fail);
            }
        });
    }

    /**
     * Turns the per-project records into the dated rows the adapter shows. A record without its
     * own detail text is described by its project and the sign-up and turn-up counts.
     */
    private List<Req137048.LeaderGrowthIndexInfo> toEntries(List<Res137071.ILeaderIndex> records) {
        List<Req137048.LeaderGrowthIndexInfo> entries = new ArrayList<>();
        if (records == null) {
            return entries;
        }
        // LeaderGrowthIndexInfo is an inner class and needs an enclosing Req137048 instance; one
        // throwaway owner serves every entry.
        Req137048 owner = new Req137048();
        for (Res137071.ILeaderIndex record : records) {
            if (record == null) {
                continue;
            }
            Req137048.LeaderGrowthIndexInfo entry = owner.new LeaderGrowthIndexInfo();
            entry.id = record.projectId;
            entry.growthValue = record.growthValue;
            entry.growthTime = record.growthTime;
            // For example, project "A" with 12 signed up and 9 turned up, and no detail text,
            // gives "A：报名12人，实到9人".
            entry.growthDetail = !TextUtils.isEmpty(record.growthDetail) ? record.growthDetail
                    : record.projectName + "：报名" + record.applyNum + "人，实到" + record.realNum + "人";
            entries.add(entry);
        }
        return entries;
    }
}
