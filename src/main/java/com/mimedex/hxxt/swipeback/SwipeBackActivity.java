/*
 * Base activity that hands swipe-to-go-back handling to a SwipeBackHelper created in onCreate.
 * Subclasses must call super.onCreate before using getSwipeBackLayout or the other gesture
 * methods.
 */
package com.mimedex.hxxt.swipeback;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mimedex.hxxt.res.AppResources.AnimResources;
import com.mimedex.hxxt.swipeback.contract.SwipeBackHost;

public abstract class SwipeBackActivity extends AppCompatActivity implements SwipeBackHost {
    private SwipeBackHelper mHelper;
    protected SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackHelper(this);
        mHelper.init();
    }

    @Override
    protected void onDestroy() {
        // The helper is torn down before the activity's own destroy.
        mHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs the helper's post-create step once the activity's content is set up.
        mHelper.onPostCreate();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Falls back to the helper's lookup when the content view lacks the id; the null check
        // covers calls made before onCreate.
        if (v == null && mHelper != null) {
            return mHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the exit animation with no enter animation (0) on every finish, including finishes
        // triggered by a swipe.
        overridePendingTransition(0, AnimResources.activity_ani_exit);
    }
}
