package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.activity.ProjectIntroduceActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The aid (援助 tab) and fundraising jobs, each from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AidJobsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in through the stored login, opens the 援助 tab and waits for the project list. */
    private MainActivity openAidTab() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "援助");
        app.settle();
        View tab = main.findViewById(R.id.fragment_patient);
        assertTrue("the aid tab lists the server's projects",
                app.waitFor(() -> AppDriver.findText(tab, "尘肺病患者援助项目") != null, 5000));
        return main;
    }

    /** Opens the project page of the named project from the aid tab. */
    private ProjectIntroduceActivity openProject(String name) {
        MainActivity main = openAidTab();
        app.clickText(main, name);
        ProjectIntroduceActivity intro = app.followStarted();
        assertNotNull("the project opens", intro);
        app.settle();
        return intro;
    }

    /** Opens the project page's menu (toolbar "申请") and taps the row with that text. */
    private void menu(ProjectIntroduceActivity intro, String row) {
        app.clickText(intro, "申请");
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the menu opens", pw != null && pw.isShowing());
        ListView list = (ListView) pw.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list, i, i);
                app.idle();
                return;
            }
        }
        throw new AssertionError("no menu row " + row);
    }

    /** The text of a file the server serves under that URL ("<root>/upload/<id>.<type>"). */
    private String uploadText(String url) {
        String prefix = app.server.getRoot() + "/upload/";
        assertTrue("a server file: " + url, url != null && url.startsWith(prefix));
        String name = url.substring(prefix.length());
        Store.Upload upload = app.server.getStore().upload(Long.parseLong(name.substring(0, name.indexOf('.'))));
        assertNotNull("the server holds " + url, upload);
        return new String(upload.data, java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void browseAidProjects() {
        ProjectIntroduceActivity intro = openProject("尘肺病患者援助项目");
        for (String tab : new String[]{"项目介绍", "药品介绍", "援助方式"}) {
            assertTrue(tab, AppDriver.shows(intro, tab));
        }
        WebView page = intro.findViewById(R.id.main_vp_container).findViewById(R.id.webView);
        assertNotNull("the first tab shows a page", page);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue("the project description page is loaded: " + url,
                uploadText(url).contains("帮助尘肺病患者获得规范治疗和康复指导"));

        menu(intro, "帮助");
        Activity help = app.followStarted();
        assertTrue(help instanceof BrowserActivity);
    }
}
