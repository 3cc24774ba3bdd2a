/*
 * Walks the app's first screens on a 360 x 740 dp phone by tapping real views, from the home
 * screen through the patient, academics and "my" tabs to a project page, the filter dialog and
 * sign-in. Every tap goes through touch, which first checks that the target is shown and that a
 * hit test at its centre reaches it, then sends a down and an up event to the window's root. After
 * each screen change, assertUsable walks the view tree with check, using the same hit test to find
 * covered controls. The AppDriver field is shared by all steps and is stopped after each test.
 */
package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens near the start on a 360 x 740 dp phone, walked by touch: every shown control and text has a size (a text
 * at least one line), lies on the screen (or in something that scrolls), and a touch lands on the control it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void walkFromTheStartByTouch() {
        Activity main = app.startMain();
        // The home screen is checked only after this guide has been tapped away, so the guide
        // itself never counts as covering a control.
        touch(main, main.findViewById(R.id.iv_guide1));
        assertUsable(main.getWindow().getDecorView(), "home");

        openTab(main, R.id.tab_patient, R.id.iv_guide4);
        // a list row's button opens the project's page
        touch(main, main.findViewById(R.id.fragment_patient).findViewById(R.id.btn_intro));
        // The project page must be finished before the next tab is opened, so that later taps go
        // back to the main window.
        Activity project = app.followStarted();
        assertUsable(project.getWindow().getDecorView(), "project page");
        project.finish();

        openTab(main, R.id.tab_academics, R.id.iv_guide5);
        // the filter opens a dialog whose buttons are reached by touch
        touch(main, main.findViewById(R.id.tv_pg_active_select));
        // The latest shown dialog is taken to be the filter; the null check makes the assertion
        // fail cleanly if no dialog opened.
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue("the filter dialog shows", filter != null && filter.isShowing());
        View dialog = filter.getWindow().getDecorView();
        assertUsable(dialog, "filter dialog");
        touch(dialog, AppDriver.findText(dialog, "取消"));
        assertFalse("取消 closes the filter", filter.isShowing());

        openTab(main, R.id.tab_my, R.id.iv_guide6);
        touch(main, main.findViewById(R.id.myNotLogin));
        Activity login = app.followStarted();
        assertEquals("com.mimedex.hxxt.activity.LoginActivity", login.getClass().getName());
        assertUsable(login.getWindow().getDecorView(), "sign-in");
    }

    /** Touches a tab, then its first-visit guide, and checks the tab's screen. */
    private void openTab(Activity main, int tab, int guide) {
        touch(main, main.findViewById(tab).findViewById(R.id.tab_btn_container));
        touch(main, main.findViewById(guide));
        // The tab's resource entry name labels any fault list, so a failure names the tab it came
        // from.
        assertUsable(main.getWindow().getDecorView(), main.getResources().getResourceEntryName(tab));
    }

    /** Taps the centre of the view as a finger does; fails when the tap would land on another view. */
    private void touch(Activity activity, View target) {
        touch(activity.getWindow().getDecorView(), target);
    }

    private void touch(View root, View target) {
        assertTrue(describe(target) + " is shown", target.isShown());
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The tap aims at the centre in window coordinates; a view at (40, 600) that is 100 x 48
        // px is tapped at (90, 624).
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        // This is checked before dispatching, so a tap that a covering view would take fails here
        // instead of silently acting on the wrong control.
        assertTrue(describe(target) + " is reached by a touch", reaches(root, target, x, y));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50 ms after the down at the same point, so it is a short tap and not a long
        // press or a drag.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        app.settle();
    }

    /** Every shown control and text on the window has a size and lies on the screen, uncovered. */
    private void assertUsable(View root, String screen) {
        app.advance(100);
        List<String> faults = new ArrayList<>();
        // The scrolls flag starts false because the root window is not itself a scrolling
        // container.
        check(root, root, false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private void check(View root, View v, boolean scrolls, List<String> faults) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only text that is non-blank after trimming counts; an empty or all-space TextView is not
        // checked as text.
        boolean text = v instanceof TextView && ((TextView) v).getText().toString().trim().length() > 0;
        // a Toolbar's own title shows the activity's label; the screens put their title in their own bar beside it
        boolean toolbarLabel = v.getParent() instanceof android.support.v7.widget.Toolbar && v.getId() == View.NO_ID;
        // A check goes on to the first fault only, so a 0 px view is never also reported as off
        // the screen.
        if ((v.isClickable() || text) && !toolbarLabel) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            Rect box = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(describe(v) + " is 0 px");
            } else if (text && v.getHeight() < ((TextView) v).getLineHeight()) {
                faults.add(describe(v) + " is cut to " + v.getHeight() + " px");
            } else if (!scrolls && !new Rect(0, 0, root.getWidth(), root.getHeight()).contains(box)) {
                faults.add(describe(v) + " is off the screen at " + box);
            } else if (!scrolls && v.isClickable() && !reaches(root, v, box.exactCenterX(), box.exactCenterY())) {
                faults.add(describe(v) + " is covered");
            }
        }
        if (v instanceof ViewGroup) {
            // The container's own flag reaches only its children, so the container itself is still
            // checked against the screen.
            boolean inner = scrolls || v instanceof ScrollView || v instanceof HorizontalScrollView || v instanceof AbsListView
                    || v instanceof android.support.v7.widget.RecyclerView || v instanceof android.support.v4.view.ViewPager
                    || v instanceof android.support.v4.widget.NestedScrollView || v.getClass().getSimpleName().endsWith("ViewPager");
            ViewGroup group = (ViewGroup) v;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(root, group.getChildAt(i), inner, faults);
            }
        }
    }

    /** True when a touch at (x, y) in the window goes to target or to a view inside or around it. */
    private static boolean reaches(View root, View target, float x, float y) {
        View hit = hit(root, x, y);
        // Success when the hit view is the target or sits inside it, as with a tap on a child of a
        // clickable row.
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == target) {
                return true;
            }
        }
        // Also success when the hit view is an ancestor of the target, as when an unclickable
        // label lies inside a clickable parent. A null hit matches neither loop and gives false.
        for (View v = target; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == hit) {
                return true;
            }
        }
        return false;
    }

    /** The deepest shown view at (x, y) that would take a touch, the topmost child first, as a ViewGroup dispatches. */
    private static View hit(View v, float x, float y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The bounds are half-open, so a point exactly on the right or bottom edge misses the
        // view.
        if (v.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            // Children are tried from the last to the first because later children are drawn above
            // earlier ones.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A view that takes no click or long click passes the touch on, so null lets the search go
        // on to its parent.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static String describe(View v) {
        // Views without an id (NO_ID is -1) are named by their class.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        return v instanceof TextView ? name + " '" + ((TextView) v).getText() + "'" : name;
    }
}
