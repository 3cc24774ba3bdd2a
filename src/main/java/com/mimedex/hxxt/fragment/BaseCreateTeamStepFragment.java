/*
 * Base for the steps of a team-creation flow: each subclass supplies its layout, its set-up, a
 * validity check and a submit action, and the shared tvNext button runs the check and then the
 * submit. Set-up runs in onActivityCreated, after prepareContentView has inflated and bound the
 * view.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.CreateTeamActivity;

public abstract class BaseCreateTeamStepFragment extends BaseListFragment {
    @BindView(R.id.tvNext)
    public TextView tvNext;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
              View view = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    protected abstract void init();

    /**
     * Only works while the fragment is hosted by CreateTeamActivity; any other host makes the cast
     * throw.
     */
    protected void showNext(int step) {
        ((CreateTeamActivity)getActivity()).switchFragment(step,true);
    }

    @OnClick(R.id.tvNext)
    public void onNext() {
        if (checkValid()){
            submit();
        }
    }

    public abstract boolean checkValid();
    public abstract void submit();
    public abstract int getLayoutId();
}
