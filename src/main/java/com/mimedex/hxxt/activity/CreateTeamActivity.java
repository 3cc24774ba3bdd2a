/*
 * Runs team creation as two steps that share one container. Both step fragments are created in
 * prepareContentData, and switchFragment shows one of them at a time, adding a fragment on its
 * first visit and hiding or showing it afterwards so that each keeps its state. The toolbar back
 * button steps back one index, and stepping back from the first step finishes the activity. The
 * toolbar's step label shows the current step over the total.
 */
package com.mimedex.hxxt.activity;

import android.app.ActivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.team.fragment.CreateTeamStepOneFragment;
import com.mimedex.hxxt.team.fragment.CreateTeamStepTwoFragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.LogUtils;

/**
 * 创建战队的页面
 */

public class CreateTeamActivity extends ToolBarActivity {

    @BindView(R.id.contentContainer)
    FrameLayout contentContainer;
    /**
     * Index of the step on screen; the back button decrements it before calling switchFragment.
     */
    private int currentIndex;
    private Fragment currentFragment;
    private TextView text_step;
    private Fragment[] fragments;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back_team, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titltView = (TextView) toolbar.findViewById(R.id.text_title);
        text_step = (TextView) toolbar.findViewById(R.id.text_step);
        titltView.setText(R.string.create_team);
        TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the second step this moves to index 0; from the first step it gives -1,
                // which finishes the activity.
                switchFragment(--currentIndex, false);
            }
        });
        // Logs the per-app heap limit in megabytes.
        LogUtils.log("heapSize=" + ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    public void prepareContentView() {
    }

    @Override
    public void prepareContentData() {
        fragments = new Fragment[]{
                (CreateTeamStepOneFragment) Fragment.instantiate(this, CreateTeamStepOneFragment.class.getName()),
                (CreateTeamStepTwoFragment) Fragment.instantiate(this, CreateTeamStepTwoFragment.class.getName()),
        };
        // text_step is assigned in onCreateCustomToolBar, so this line relies on the toolbar being
        // built before the content data is prepared.
        text_step.setText(String.valueOf(1) + "/" + fragments.length);
        switchFragment(0, true);//默认放入了第0个fragment
    }

    public void switchFragment(int position, boolean isSetData) {
        // position must be -1 or a valid index into fragments; -1 closes the screen instead of
        // switching.
        if (position == -1) {
            finish();
            return;
        }
        currentIndex = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first visit, the fragment is added next to the hidden current one; on a revisit
        // it is only hidden and shown, so the fragments stay in the manager and keep their views.
        if (!fragments[position].isAdded()) {
            if (currentFragment == null) {
                transaction.add(R.id.contentContainer, fragments[position]);
            } else {
                transaction.hide(currentFragment).add(R.id.contentContainer, fragments[position]);
            }
        } else {
            transaction.hide(currentFragment);
            transaction.show(fragments[position]);
        }
        currentFragment = fragments[position];
        transaction.commit();
        // For example, position 1 shows "2/2".
        text_step.setText(String.valueOf(position + 1) + "/" + fragments.length);
    }

    /**
     * Returns the same array that switchFragment uses, not a copy.
     */
    public Fragment[] getFragments() {
        return fragments;
    }
}
