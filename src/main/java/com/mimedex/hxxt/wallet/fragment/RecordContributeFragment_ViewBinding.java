package com.mimedex.hxxt.wallet.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;

/**
 * ButterKnife binding for the contribution list. The base binding runs first, then this one fills
 * the list, the empty view, the two totals and the explanation link by id, failing on a missing or
 * mistyped view. unbind clears these fields again.
 */
public class RecordContributeFragment_ViewBinding<T extends RecordContributeFragment> extends BaseRecordFragment_ViewBinding<T> {

    @UiThread
    public RecordContributeFragment_ViewBinding(T target, View view) {
        super(target, view);

        target.xRecyclerView = Utils.findRequiredViewAsType(view, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
        target.recycler_empty = Utils.findRequiredViewAsType(view, R.id.recycler_empty, "field 'recycler_empty'", LinearLayout.class);
        target.mContribteMoney = Utils.findRequiredViewAsType(view, R.id.tv_contribute_money, "field 'mContribteMoney'", TextView.class);
        target.mContribteTime = Utils.findRequiredViewAsType(view, R.id.tv_contribute_time, "field 'mContribteTime'", TextView.class);
        target.mExplain = Utils.findRequiredViewAsType(view, R.id.tv_pg_contribute_explain, "field 'mExplain'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind runs, so the fields below can still be
        // nulled on it.
        T target = this.target;

        super.unbind();

        target.xRecyclerView = null;
        target.recycler_empty = null;
        target.mContribteMoney = null;
        target.mContribteTime = null;
        target.mExplain = null;
    }
}
