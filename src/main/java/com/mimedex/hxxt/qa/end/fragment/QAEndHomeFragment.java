/*
 * Inflates the quiz home layout and binds its toolbar through ButterKnife; the fragment does
 * nothing else.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.fragment.BaseListFragment;

public class QAEndHomeFragment extends BaseListFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        // Inflated with no parent and bound at once, so the toolbar field is set before the view
        // is returned.
        View v = inflater.inflate(R.layout.fragment_qa_end_home, null);
        ButterKnife.bind(this, v);
        return v;
    }

    private void initToolbar() {
    }

}
