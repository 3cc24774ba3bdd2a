/*
 * Shows a team's growth index and a paged list of leader growth entries, built on
 * BaseIndexActivity, which provides teamId, the adapter and the refresh and load-more hooks. A
 * refresh reloads the summary and page 0, and a load-more asks for the page after the last one
 * shown. showIndexPage records each delivered page number before the base class displays it.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.req.Req137048;
import com.mimedex.hxxt.util.ListUtils;

import java.util.List;

/**
 * @role 成长指数
 */
public class GrowthIndexActivity extends BaseIndexActivity {

    /**
     * Zero-based number of the last list page received, set back to 0 on refresh.
     */
    private int page = 0;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);

        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);

        // The help text opens AboutItemActivity with subject 17 and the growth-index title
        // resource.
        right.setText("帮助");
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GrowthIndexActivity.this,AboutItemActivity.class);
                intent.putExtra("subject", 17);
                intent.putExtra("titleResId",R.string.about_growth_index_new);
                startActivity(intent);
            }
        });

        title.setText("成长指数");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onRefresh() {
        // After this reset, a load-more on a non-empty list asks for page 1 until a newer page
        // arrives.
        page = 0;
        getTeamGrowthIndex137041(teamId);
        getTeamGrowthIndexList137048(teamId,0);
    }

    @Override
    protected void onLoadMore() {
        // The page advances only when the next page arrives, so a failed load-more asks for the
        // same page again; with an empty list page 0 is fetched.
        List<Req137048.LeaderGrowthIndexInfo> infoList = mAdapter.getGrowthInfos();
        if (ListUtils.isNotEmpty(infoList)){
            getTeamGrowthIndexList137048(teamId,page + 1);
        }else {
            getTeamGrowthIndexList137048(teamId,0);
        }
    }

    @Override
    protected void showIndexPage(int page, List<Req137048.LeaderGrowthIndexInfo> list) {
        // For example, after pages 0 and 1 have arrived, page is 1 and the next load-more asks for
        // page 2.
        this.page = page;
        super.showIndexPage(page, list);
    }
}
