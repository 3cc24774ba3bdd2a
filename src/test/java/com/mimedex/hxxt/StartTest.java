/*
 * Robolectric tests that start the app through an AppDriver and check its main screen: the home
 * list must fill from the server and contain a given message, and each bottom tab must show only
 * its own fragment. The driver is stopped after every test.
 */
package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mimedex.hxxt.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launcher to MainActivity, the home tab filled from the server, and each tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void launcherOpensMainWithHomeFeedFromServer() {
        MainActivity main = app.startMain();
        assertNotNull("the splash screen opens the main screen", main);
        RecyclerView list = main.findViewById(R.id.fragment_home).findViewById(R.id.xRecyclerView);
        // Polls for up to 5000 ms, because the list fills only after the server answers.
        assertTrue(app.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 5, 5000));
        // the feed holds the server's public messages after the headers
        boolean found = false;
        // Moves one position at a time and idles, because only rows near the scroll position are
        // bound; the loop stops at the first match.
        for (int i = 0; i < list.getAdapter().getItemCount() && !found; i++) {
            list.scrollToPosition(i);
            app.idle();
            found = AppDriver.shows(main, "系统维护通知");
        }
        assertTrue("home feed shows the server's message", found);
    }

    @Test
    public void eachTabOpens() {
        MainActivity main = app.startMain();
        String[] titles = {"援助", "公益", "我的", "首页"};
        int[] fragments = {R.id.fragment_patient, R.id.fragment_academics, R.id.fragment_my, R.id.fragment_home};
        for (int i = 0; i < titles.length; i++) {
            app.clickText(main, titles[i]);
            app.settle();
            for (int j = 0; j < fragments.length; j++) {
                // fragments is in the same order as titles, so only index i may be VISIBLE and the
                // other three must be GONE.
                assertEquals(titles[i], i == j ? View.VISIBLE : View.GONE, main.findViewById(fragments[j]).getVisibility());
            }
        }
    }
}
