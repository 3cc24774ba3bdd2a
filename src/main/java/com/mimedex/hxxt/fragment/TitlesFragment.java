/*
 * Builds the content view for BaseListFragment: a vertical RecyclerView of TitlesAdapter rows
 * separated by thin horizontal dividers.
 */
package com.mimedex.hxxt.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.TitlesAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class TitlesFragment extends BaseListFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_title, null);
        // Binding must come first, because recyclerView stays null until ButterKnife assigns it.
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        TitlesAdapter adapter = new TitlesAdapter();
        recyclerView.setAdapter(adapter);
        // Passing the adapter as visibilityProvider lets it decide for each position whether a
        // divider is drawn. The divider's colour and height come from resources.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .visibilityProvider(adapter)
                        .color(getResources().getColor(R.color.color_d9d9d9))
                        .sizeResId(R.dimen.line_height)
                        .build());
        return view;
    }
}
