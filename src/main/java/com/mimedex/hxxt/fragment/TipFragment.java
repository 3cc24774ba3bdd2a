/*
 * Shows an inflated tip view that calls an optional dismiss listener when it is tapped anywhere.
 * The host registers the listener with setOnDismissTipFragment; with no listener set, taps do
 * nothing.
 */
package com.mimedex.hxxt.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.mimedex.hxxt.R;

public class TipFragment extends BaseListFragment {

    private DismissListener onDismissTipFragmentListener;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_tip, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at tap time, so it can be set or replaced after the view
                // has been built.
                if (onDismissTipFragmentListener != null) {
                    onDismissTipFragmentListener.onDismiss();
                }
            }
        });
        return view;
    }

    public void setOnDismissTipFragment(DismissListener onDismissTipFragmentListener) {
        this.onDismissTipFragmentListener = onDismissTipFragmentListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
