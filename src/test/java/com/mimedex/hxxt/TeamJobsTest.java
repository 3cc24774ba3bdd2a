/*
 * Drives the app through Robolectric screen by screen and checks two things: what the screens
 * show, and the records that the driver's server store holds afterwards. Each test logs in by
 * phone, opens the main screen's public-good tab and moves through screens by clicks, touches and
 * handed-back activity results. The helpers at the end carry the shared steps. openPublicGood logs
 * in and picks the tab, pgList and teamTab show a pager page and return its list, and row scrolls
 * a list until a row holds a text. returnResult and pickImage deliver results the way the system
 * would. Several tests edit the store before or during the run to set up their case.
 */
package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.gson.JsonObject;
import com.mimedex.hxxt.activity.ApplyJoinSendSuccessActivity;
import com.mimedex.hxxt.activity.ApplyJoinTeamValidateActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.CreateTeamActivity;
import com.mimedex.hxxt.activity.SearchTeamActivity;
import com.mimedex.hxxt.bean.SearchInfo;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.fragment.PublicGoodFragment;
import com.mimedex.hxxt.team.activity.SelectTeamActivity;
import com.mimedex.hxxt.team.activity.ShortCutDetailActivity;
import com.mimedex.hxxt.team.activity.TopicDetailActivity;
import com.mimedex.hxxt.volunteer.activity.H5ActiveActivity;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.volunteer.activity.NoticeInfoListActivity;
import com.mimedex.hxxt.volunteer.activity.PublishTopicActivity;
import com.mimedex.hxxt.volunteer.activity.TeamNewsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** The public-good tab (feed, filter, search, publish panel) and the team jobs, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * driver, which tearDown stops.
     */
    private final AppDriver app = new AppDriver();

    @Before
    public void setUp() {
        // the search words are kept in a static field that outlives one test's screens
        PublicGoodFragment.keyWords = null;
    }

    /**
     * Runs after every test, failed ones included, so the driver is stopped even when an assertion
     * throws midway.
     */
    @After
    public void tearDown() {
        app.stop();
    }

    // ------------------------------------------------------------------ E1 the public-good feed

    @Test
    public void publicGoodTabShowsBannerActivitiesTopicsAndBriefings() {
        MainActivity main = openPublicGood("13800000000");
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider_pg);
        // The slider rotates, so the current picture is not fixed when it is read. The assertions
        // accept either banner picture and branch on which one is shown.
        BaseSliderView shown = slider.getCurrentSlider();
        assertTrue("the banner shows the server's tab pictures", shown.getUrl().endsWith("/upload/3.png")
                || shown.getUrl().endsWith("/upload/1.png"));
        // The page index picks the pager page: 0 holds activities, 1 topics and 2 briefings, going
        // by the rows each page is checked for here.
        assertNotNull(row(pgList(main, 0), "春季义诊进社区"));
        assertNotNull(row(pgList(main, 0), "关爱空巢老人志愿行"));
        assertNotNull(row(pgList(main, 1), "支教报名开始啦"));
        assertNotNull(row(pgList(main, 2), "河道清理行动回顾"));

        // a picture linking an activity opens its page, the other one a web page
        shown.getView().performClick();
        // nextStarted takes the intent without starting the screen, so only the target class and
        // the id extra are checked.
        Intent page = nextStarted();
        // The picture ending in 3.png links an activity, so its tap opens the native activity page
        // with id 2. The other picture opens the in-app browser.
        if (shown.getUrl().endsWith("/upload/3.png")) {
            assertEquals(NativeActiveActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(2L, page.getLongExtra("id", 0));
        } else {
            assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        }
    }

    @Test
    public void activityTopicAndBriefingRowsOpenTheirPages() {
        MainActivity main = openPublicGood("13800000000");
        // A native activity row opens NativeActiveActivity with its id. The web activity row below
        // opens H5ActiveActivity. Both intents are read without starting their screens.
        row(pgList(main, 0), "关爱空巢老人志愿行").performClick();
        Intent active = nextStarted();
        assertEquals(NativeActiveActivity.class.getName(), active.getComponent().getClassName());
        assertEquals(1L, active.getLongExtra("id", 0));

        row(pgList(main, 0), "春季义诊进社区").performClick();
        assertEquals("a web activity opens the web page", H5ActiveActivity.class.getName(),
                nextStarted().getComponent().getClassName());

        // Topic rows react to touches, not clicks, so tap sends a down and an up event at the
        // content text's centre instead of calling performClick.
        tap(row(pgList(main, 1), "义诊中发现不少老人"), R.id.text_content);
        Activity topic = app.followStarted();
        assertTrue(topic instanceof TopicDetailActivity);
        app.settle();
        assertShows(topic, "义诊中发现不少老人");

        // Briefing rows do take clicks. followStarted then yields the started detail screen, which
        // is settled before its title is looked for.
        row(pgList(main, 2), "河道清理行动回顾").performClick();
        Activity brief = app.followStarted();
        assertTrue(brief instanceof ShortCutDetailActivity);
        app.settle();
        assertShows(brief, "河道清理行动回顾");
    }

    @Test
    public void tagFilterKeepsOnlyThatTagsActivities() {
        MainActivity main = openPublicGood("13800000000");
        // Opens the tag filter dialog. Its tags sit in a RecyclerView inside the dialog, so row
        // scrolls that list and not the feed.
        app.click(main, R.id.tv_pg_active_select);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView tags = (RecyclerView) dialog.findViewById(R.id.xrv_pg_dialog);
        // Ticks the tag's check box, then the positive button applies the filter and the
        // activities page reloads.
        row(tags, "助残").findViewById(R.id.cb_dialog_tag).performClick();
        dialog.findViewById(R.id.btn_pg_dialog_positive).performClick();
        app.settle();
        RecyclerView list = pgList(main, 0);
        assertNotNull(row(list, "助残康复陪伴日"));
        // rowOrNull scans every adapter position, so null here means no row in the whole list
        // holds the name.
        assertNull("other tags' activities are gone", rowOrNull(list, "关爱空巢老人志愿行"));
    }

    @Test
    public void searchFindsActivitiesAndTopicsByKeyword() {
        MainActivity main = openPublicGood("13800000000");
        // search sets the field's text and fires the IME search action, the same path as the
        // keyboard's search key.
        search(main, "支教");
        RecyclerView list = pgList(main, 0);
        assertNotNull(row(list, "山区儿童暑期支教"));
        assertNull(rowOrNull(list, "春季义诊进社区"));

        // Shows the topics page first, so the second search runs while page 1 is the current page.
        // Its result is then read from page 1.
        pgList(main, 1);
        search(main, "义诊");
        RecyclerView topics = pgList(main, 1);
        assertNotNull(row(topics, "义诊中发现不少老人"));
        assertNull(rowOrNull(topics, "支教报名开始啦"));
    }

    // ------------------------------------------------------------------ E2 the publish panel

    @Test
    public void publishPanelOpensTheTopicEditorForATeamLeader() {
        MainActivity main = openPublicGood("13800000000");
        // The publish button reveals a panel in place rather than starting a screen, hence the
        // visibility check before a panel entry is clicked.
        app.click(main, R.id.image_publish);
        assertEquals(View.VISIBLE, main.findViewById(R.id.panel).getVisibility());
        app.click(main, R.id.view_topic);
        app.settle();
        Activity editor = app.followStarted();
        assertTrue(editor instanceof PublishTopicActivity);
        // The editor learns what to publish from the int extra type; the topic entry passes 2.
        assertEquals(2, editor.getIntent().getIntExtra("type", -1));
        assertShows(editor, "发布话题");
    }

    @Test
    public void publishPanelOffersToCreateATeamWhenTheUserLeadsNone() {
        // This login leads no team, so the briefing entry shows a dialog offering to create one
        // instead of opening an editor. Its positive button starts CreateTeamActivity.
        MainActivity main = openPublicGood("13800000202");
        app.click(main, R.id.image_publish);
        app.click(main, R.id.view_brief);
        app.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(app.followStarted() instanceof CreateTeamActivity);
    }

    // ------------------------------------------------------------------ T12 publish a topic / notice

    @Test
    public void publishTopicForAChosenTeam() {
        MainActivity main = openPublicGood("13800000000");
        app.click(main, R.id.image_publish);
        app.click(main, R.id.view_topic);
        app.settle();
        PublishTopicActivity editor = app.followStarted();
        app.type(editor, R.id.edit_content, "周六一起去敬老院包饺子");
        // Team choice happens on its own screen, started for a result. Tapping a row finishes it,
        // and returnResult hands the choice back to the editor.
        app.clickText(editor, "选择团队");
        SelectTeamActivity pick = app.followStarted();
        app.settle();
        row((RecyclerView) pick.findViewById(R.id.xRecyclerView), "阳光助残志愿服务队").performClick();
        returnResult(editor, pick);
        assertShows(editor, "阳光助残志愿服务队");
        // bar_right_text is the title bar's right-hand action, the submit button on each editor
        // used in these tests.
        app.click(editor, R.id.bar_right_text);
        app.settle();
        assertTrue(editor.isFinishing());
        // The new topic is found by its content because the server assigns its id. teamId 1 is the
        // team picked above.
        JsonObject topic = app.server.getStore().first("topics",
                t -> "周六一起去敬老院包饺子".equals(t.get("content").getAsString()));
        assertNotNull("the server keeps the topic", topic);
        assertEquals(1L, topic.get("teamId").getAsLong());
    }


    @Test
    public void publishNoticeFromTheTeamPage() {
        // openTeam taps the logo on this activity's feed row, which opens the page of the team
        // that posted it.
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        // openTeamEditor goes through the team page's menu to the publish panel, then presses the
        // given panel entry and returns the editor it started.
        Activity editor = openTeamEditor(team, R.id.view_notice);
        assertShows(editor, "发布公告");
        assertShows(editor, "阳光助残志愿服务队");
        app.type(editor, R.id.edit_content, "下周一例会改到晚上七点");
        app.click(editor, R.id.bar_right_text);
        app.settle();
        // The team page waits for the editor's result. Handing the result back makes the page
        // switch to the tab of what was published.
        returnResult(team, editor);
        assertNotNull("the server keeps the notice", app.server.getStore().first("notices",
                n -> "下周一例会改到晚上七点".equals(n.get("content").getAsString()) && n.get("teamId").getAsLong() == 1));
        // Tab 4 holds the team's notices. teamTab then reads the list of that tab's fragment.
        assertEquals("the notice tab shows", 4, ((ViewPager) team.findViewById(R.id.viewPager)).getCurrentItem());
        app.settle();
        assertNotNull(row(teamTab(team, 4), "下周一例会改到晚上七点"));
    }

    /** The team's notice list (opened by the team info screen, which nothing in the app starts): the owner deletes the last notice. */
    @Test
    public void ownerDeletesTheLastNoticeOfTheList() {
        openPublicGood("13800000000");
        // The notice list is started straight from an intent carrying team id 1 and level 2.
        // Nothing in the flow before it is needed beyond the login.
        Activity notices = app.start(new Intent(RuntimeEnvironment.getApplication(), NoticeInfoListActivity.class)
                .putExtra("id", 1L).putExtra("level", 2));
        app.settle();
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.xRecyclerView);
        // Each notice row has an operation view. Tapping it asks for confirmation in a dialog, and
        // the positive button sends the delete.
        row(list, "本周六上午9点").findViewById(R.id.text_news_operation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        app.settle();
        // Notice 1 is the row found above. Once it is deleted, the store returns null for that id.
        assertNull(app.server.getStore().get("notices", 1));
        assertNull("the notice leaves the list", rowOrNull(list, "本周六上午9点"));
    }

    // ------------------------------------------------------------------ T13 publish a briefing

    @Test
    public void publishBriefingWithCoverFromTheTeamPage() {
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        Activity editor = openTeamEditor(team, R.id.view_brief);
        app.type(editor, R.id.edit_title, "秋季康复陪伴日回顾");
        app.type(editor, R.id.edit_content, "十五名志愿者陪伴学员完成了康复训练。");
        app.type(editor, R.id.edit_abstract, "十五名志愿者陪伴学员完成了康复训练和户外散步");
        // Choosing a cover opens the image picker for a result. pickImage answers it with a
        // generated file instead of a gallery choice.
        app.clickText(editor, "选择封面图片");
        pickImage(editor);
        app.click(editor, R.id.bar_right_text);
        // Saving with an upload does not finish at once, so the test waits up to 5000 ms for the
        // editor to finish instead of checking right after the click.
        assertTrue(app.waitFor(() -> editor.isFinishing(), 5000));
        returnResult(team, editor);
        JsonObject report = app.server.getStore().first("reports",
                r -> "秋季康复陪伴日回顾".equals(r.get("title").getAsString()));
        assertNotNull("the server keeps the briefing", report);
        // A stored path under /upload/ shows the picked file was uploaded before the briefing was
        // saved.
        assertTrue("with its cover", report.get("logoImage").getAsString().startsWith("/upload/"));
        // Tab 3 holds briefings, and the page switched to it after the result came back.
        assertEquals(3, ((ViewPager) team.findViewById(R.id.viewPager)).getCurrentItem());
        app.settle();
        assertNotNull(row(teamTab(team, 3), "秋季康复陪伴日回顾"));
    }

    // ------------------------------------------------------------------ T14 publish an activity

    @Test
    public void publishOnlineActivityFromTheTeamPage() {
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        Activity editor = openTeamEditor(team, R.id.view_activity);
        assertShows(editor, "发布活动");
        app.type(editor, R.id.edit_title, "线上手语入门课");
        app.type(editor, R.id.edit_content, "每周三晚上线上教授常用手语。");
        app.type(editor, R.id.edit_abstract, "每周三晚上线上教授常用手语，欢迎志愿者报名参加");
        app.type(editor, R.id.text_total_count, "30");
        app.click(editor, R.id.image_logo);
        pickImage(editor);

        // The type and the tag are each picked on a screen started for a result. returnResult
        // feeds the choice back, and the editor then shows its label.
        app.click(editor, R.id.text_active_type);
        Activity type = app.followStarted();
        app.clickText(type, "线上活动");
        returnResult(editor, type);
        assertShows(editor, "线上活动");

        app.click(editor, R.id.text_active_tag);
        Activity tags = app.followStarted();
        app.settle();
        row((RecyclerView) tags.findViewById(R.id.xRecyclerView), "医疗").performClick();
        returnResult(editor, tags);
        assertShows(editor, "医疗");

        // Begin and stop times go through date pickers. Pressing OK keeps the value each picker
        // opened with, and the editor accepts those dates.
        app.click(editor, R.id.text_begin_time);
        pickerOk();
        app.click(editor, R.id.text_stop_time);
        pickerOk();

        app.click(editor, R.id.bar_right_text);
        // The last toast is the assertion's message, so a refused save reports the editor's own
        // reason.
        assertTrue(AppDriver.lastToast(), app.waitFor(() -> editor.isFinishing(), 5000));
        returnResult(team, editor);
        JsonObject active = app.server.getStore().first("activities",
                a -> "线上手语入门课".equals(a.get("name").getAsString()));
        assertNotNull("the server keeps the activity", active);
        assertEquals(1L, active.get("teamId").getAsLong());
        // Tab 1 holds the team's activities, and the page switched to it after the editor's
        // result.
        assertEquals(1, ((ViewPager) team.findViewById(R.id.viewPager)).getCurrentItem());
        app.settle();
        assertNotNull(row(teamTab(team, 1), "线上手语入门课"));
    }

    // ------------------------------------------------------------------ T15 read a topic or briefing

    @Test
    public void readATopicThenLikeUncollectAndComment() {
        TopicDetailActivity topic = openTopic("周末去养老院陪老人聊天");
        assertShows(topic, "阳光助残志愿服务队");
        assertNotNull("its comments show", row(detailList(topic), "可以带老人一起做手工"));

        // row scrolled the list down to find the comment. Going back to the first position comes
        // before the favour and collect buttons are pressed.
        detailList(topic).scrollToPosition(0);
        app.idle();
        app.click(topic, R.id.it_fav);
        app.click(topic, R.id.it_collect);
        app.settle();
        // marks counts the records in one collection with a given kind, target and user. Here one
        // favour exists for topic 1 and user 1 after the tap.
        assertEquals(1, marks("favors", "topic", 1, 1));
        assertEquals("it was collected before, a tap takes it back", 0, marks("collections", "topic", 1, 1));

        // The comment button opens the box that the comment helper types into and sends.
        app.click(topic, R.id.it_comment);
        comment(topic, "我可以教老人用智能手机");
        assertEquals("提交成功", AppDriver.lastToast());
        assertNotNull(row(detailList(topic), "我可以教老人用智能手机"));
        assertNotNull("the server keeps the comment", app.server.getStore().first("comments",
                c -> "我可以教老人用智能手机".equals(c.get("content").getAsString())));
    }

    @Test
    public void replyToACommentThenDeleteOwnComment() {
        TopicDetailActivity topic = openTopic("周末去养老院陪老人聊天");
        View mine = row(detailList(topic), "可以带老人一起做手工");
        // A reply uses the same comment box, opened by the row's reply button. The sent text is
        // stored with the comment's id as parentId.
        mine.findViewById(R.id.text_reply).performClick();
        app.idle();
        comment(topic, "材料我来准备");
        JsonObject reply = app.server.getStore().first("comments", c -> "材料我来准备".equals(c.get("content").getAsString()));
        assertNotNull("the server keeps the reply", reply);
        assertEquals("under the comment", 1L, reply.get("parentId").getAsLong());
        // mine is the row captured before the send. The reply shows in its reply layout.
        assertTrue("the reply shows under the comment", holds(mine.findViewById(R.id.layout_reply), "材料我来准备"));

        // The row is looked up again before the long press, so the view used is the one the list
        // shows now.
        mine = row(detailList(topic), "可以带老人一起做手工");
        // A long press on a comment the user wrote opens a dialog whose delete action removes it
        // on the server and from the list.
        mine.performLongClick();
        app.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.text_delete).performClick();
        app.settle();
        assertNull("the comment is gone from the list", rowOrNull(detailList(topic), "可以带老人一起做手工"));
        assertNull("and from the server", app.server.getStore().get("comments", 1));
    }

    @Test
    public void teamLeaderDeletesATopicOfTheTeam() {
        TopicDetailActivity topic = openTopic("周末去养老院陪老人聊天");
        // For a team leader the title bar's right action opens a menu. menu picks the delete entry
        // from the latest popup, and a confirm dialog follows.
        app.click(topic, R.id.bar_right_text);
        menu("删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        app.settle();
        assertTrue(topic.isFinishing());
        assertNull(app.server.getStore().get("topics", 1));
    }

    @Test
    public void readABriefingAndCommentOnIt() {
        MainActivity main = openPublicGood("13800000000");
        row(pgList(main, 2), "关爱空巢老人活动简报").performClick();
        ShortCutDetailActivity brief = app.followStarted();
        app.settle();
        assertShows(brief, "本次活动共有32名志愿者参加");
        app.click(brief, R.id.it_collect);
        app.settle();
        // Briefings are marked under the kind report, the same kind the comment record carries
        // below.
        assertEquals(1, marks("collections", "report", 1, 1));
        app.click(brief, R.id.it_comment);
        comment(brief, "老人们都很开心");
        assertNotNull(row(detailList(brief), "老人们都很开心"));
        assertNotNull(app.server.getStore().first("comments", c -> "老人们都很开心".equals(c.get("content").getAsString())
                && "report".equals(c.get("kind").getAsString()) && c.get("targetId").getAsLong() == 1));
    }

    // ------------------------------------------------------------------ T16 tip-off

    @Test
    public void tipOffATopic() {
        TopicDetailActivity topic = openTopic("义诊中发现不少老人");
        app.click(topic, R.id.bar_right_text);
        menu("举报");
        // Choosing a reason finishes the reasons screen and starts the form where the description
        // is typed.
        Activity reasons = app.followStarted();
        app.clickText(reasons, "广告骚扰");
        assertTrue(reasons.isFinishing());
        Activity detail = app.followStarted();
        app.click(detail, R.id.bar_right_text);
        // Submitting without a description is refused on the client with a toast and sends
        // nothing.
        assertEquals("请输入描述内容", AppDriver.lastToast());
        app.type(detail, R.id.edit_content, "内容里夹带药品广告");
        // the team is gone for the first try: the server refuses, and the retry sends the same subject
        JsonObject team = app.server.getStore().get("teams", 3);
        // Changing the stored record's id field makes lookups of team 3 miss, and setting it back
        // restores the team. The two submits therefore differ only in the server's answer.
        team.addProperty("id", -3);
        app.click(detail, R.id.bar_right_text);
        app.settle();
        assertEquals("团队不存在或已解散", AppDriver.lastToast());
        team.addProperty("id", 3);
        app.click(detail, R.id.bar_right_text);
        app.settle();
        assertEquals("提交成功", AppDriver.lastToast());
        assertTrue(detail.isFinishing());
        JsonObject complaint = app.server.getStore().first("teamComplaints", c -> true);
        assertNotNull("the server keeps the tip-off", complaint);
        assertEquals("内容里夹带药品广告", complaint.get("detail").getAsString());
        assertEquals(3L, complaint.get("teamId").getAsLong());
        assertEquals("a topic is sent as subject 3", 3, complaint.get("subject").getAsInt());
    }

    // ------------------------------------------------------------------ T3 a team's page

    @Test
    public void teamPageShowsHeaderAndItsFiveTabs() {
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        assertShows(team, "阳光助残志愿服务队");
        assertShows(team, "团队ID：1");
        assertShows(team, "成员：3人");
        assertShows(team, "我们长期为社区残障人士提供康复陪伴");
        // teamTab switches the pager, so each line also shows its tab: 1 activities, 2 topics, 3
        // briefings, 4 notices.
        assertNotNull(row(teamTab(team, 1), "关爱空巢老人志愿行"));
        assertNotNull(row(teamTab(team, 2), "第一次陪视障朋友逛公园"));
        assertNotNull(row(teamTab(team, 3), "助残康复陪伴日回顾"));
        assertNotNull(row(teamTab(team, 4), "本周六上午9点在社区服务中心集合"));

        // a tap on an activity, a topic or a briefing of the team opens it
        row(teamTab(team, 1), "关爱空巢老人志愿行").performClick();
        Intent active = nextStarted();
        assertEquals(NativeActiveActivity.class.getName(), active.getComponent().getClassName());
        assertEquals(1L, active.getLongExtra("id", 0));
        tap(row(teamTab(team, 2), "第一次陪视障朋友逛公园"), R.id.text_content);
        Activity topic = app.followStarted();
        assertTrue(topic instanceof TopicDetailActivity);
        app.settle();
        assertShows(topic, "第一次陪视障朋友逛公园");
        row(teamTab(team, 3), "助残康复陪伴日回顾").performClick();
        assertTrue(app.followStarted() instanceof ShortCutDetailActivity);
    }

    // ------------------------------------------------------------------ T4 follow / unfollow

    @Test
    public void followAndUnfollowATeam() {
        TeamNewsActivity team = openTeam("13800000000", "春季义诊进社区");
        // On a team the user follows, the button reads as unfollow. Each tap flips both the label
        // and the follow record for team 3 and user 1.
        TextView follow = (TextView) team.findViewById(R.id.btn_attention);
        assertEquals("取消关注", follow.getText().toString());
        app.click(team, R.id.btn_attention);
        app.settle();
        assertEquals("关注团队", follow.getText().toString());
        assertEquals(0, app.server.getStore().count("teamFollows", f -> ofTeamUser(f, 3, 1)));
        app.click(team, R.id.btn_attention);
        app.settle();
        assertEquals("取消关注", follow.getText().toString());
        assertEquals(1, app.server.getStore().count("teamFollows", f -> ofTeamUser(f, 3, 1)));
    }

    // ------------------------------------------------------------------ T5 join

    @Test
    public void applyToJoinATeam() {
        TeamNewsActivity team = openTeam("13800000000", "春季义诊进社区");
        assertShows(team, "加入团队");
        // layout_send starts the validation form. Sending finishes the form and starts the success
        // screen, and the typed text lands in the application's remark.
        app.click(team, R.id.layout_send);
        Activity apply = app.followStarted();
        assertTrue(apply instanceof ApplyJoinTeamValidateActivity);
        app.type(apply, R.id.etValidate, "我是社区医生，想参加义诊");
        app.click(apply, R.id.tvSend);
        app.settle();
        assertTrue(apply.isFinishing());
        Activity sent = app.followStarted();
        assertTrue(sent instanceof ApplyJoinSendSuccessActivity);
        assertShows(sent, "发送成功");
        JsonObject application = app.server.getStore().first("teamApplications", a -> ofTeamUser(a, 3, 1));
        assertNotNull("the server keeps the application", application);
        assertEquals("我是社区医生，想参加义诊", application.get("remark").getAsString());
    }

    // ------------------------------------------------------------------ T6 daily sign-in

    @Test
    public void dailySignInOnceADay() {
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        // For a member the same btn_attention view is the sign-in button, so its label is checked
        // first.
        TextView sign = (TextView) team.findViewById(R.id.btn_attention);
        assertEquals("签到", sign.getText().toString());
        // The count is taken before the tap because the store may already hold sign-ins. The test
        // only needs the count to grow by exactly one.
        int before = app.server.getStore().count("teamSigns", x -> ofTeamUser(x, 1, 1));
        app.click(team, R.id.btn_attention);
        app.settle();
        assertEquals("已签到", sign.getText().toString());
        assertTrue("the sign-in dialog shows", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before + 1, app.server.getStore().count("teamSigns", x -> ofTeamUser(x, 1, 1)));
        // a second tap on the signed button sends nothing
        app.click(team, R.id.btn_attention);
        app.settle();
        assertEquals(before + 1, app.server.getStore().count("teamSigns", x -> ofTeamUser(x, 1, 1)));
    }

    // ------------------------------------------------------------------ T8 quit / dissolve

    @Test
    public void memberQuitsATeam() {
        TeamNewsActivity team = openTeam("13800000000", "山区儿童暑期支教");
        // bar_right_image opens the team menu. The quit entry asks for confirmation before the
        // membership is removed.
        app.click(team, R.id.bar_right_image);
        menu("退出团队");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.findText(dialog.getWindow().getDecorView(), "确定退出团队") != null);
        dialog.findViewById(R.id.positiveButton).performClick();
        app.settle();
        assertEquals("退出成功", AppDriver.lastToast());
        assertTrue(team.isFinishing());
        // role returns -1 when no member record remains for team 2 and user 1.
        assertEquals(-1, role(2, 1));
    }

    @Test
    public void founderDissolvesTheTeamFromItsSettings() {
        MainActivity main = openPublicGood("13800000000");
        // The main screen is kept so that another team's page can be opened from it after the
        // dissolve.
        TeamNewsActivity team = openTeam(main, "助残康复陪伴日");
        Activity settings = openSettings(team);
        // On the settings screen tvNext is the dissolve action, confirmed through the dialog's
        // positive button.
        app.click(settings, R.id.tvNext);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        app.settle();
        assertEquals("退出成功", AppDriver.lastToast());
        assertTrue(settings.isFinishing());
        assertTrue("the team page closes with the team", team.isFinishing());
        assertNull("the team is gone", app.server.getStore().get("teams", 1));
        // Only pages of the dissolved team close, so a page opened afterwards for team 3 stays
        // open.
        assertFalse("another team's page stays open", openTeam(main, "春季义诊进社区").isFinishing());
    }

    // ------------------------------------------------------------------ T9 team settings

    @Test
    public void founderEditsNameIntroductionAndLogo() {
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        Activity settings = openSettings(team);
        assertEquals("阳光助残志愿服务队", ((TextView) settings.findViewById(R.id.edit_name)).getText().toString());
        app.type(settings, R.id.edit_name, "阳光助残服务队");
        app.type(settings, R.id.edit_team_intro, "陪伴残障朋友康复，每周六活动。");
        // a new logo, picked and cropped
        app.click(settings, R.id.layout_avatar);
        pickImage(settings);
        // External storage is marked mounted before followStarted brings up the crop screen that
        // the logo pick started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity crop = app.followStarted();
        app.clickText(crop, "确定");
        returnResult(settings, crop);
        // two introduction pictures, picked one at a time
        for (int round = 0; round < 2; round++) {
            // The grid's last cell is the add button. Its view is built from the adapter and
            // clicked directly, once for each picture.
            android.widget.GridView grid = (android.widget.GridView) settings.findViewById(R.id.gridView);
            grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
            pickImage(settings);
        }
        app.click(settings, R.id.bar_right_text);
        // Saving uploads the logo and pictures first, so the test waits for the success toast
        // rather than reading the store at once.
        assertTrue(app.waitFor(() -> "保存成功".equals(AppDriver.lastToast()), 5000));
        JsonObject saved = app.server.getStore().get("teams", 1);
        assertEquals("阳光助残服务队", saved.get("name").getAsString());
        // /upload/3.png is the logo the team had before; any other path means the cropped file was
        // uploaded.
        assertNotEquals("the logo is the new upload", "/upload/3.png", saved.get("logoImage").getAsString());
        // The profile held two pictures before, so adding two gives four.
        assertEquals("both new pictures join the two there were", 4, app.server.getStore()
                .first("teamProfiles", p -> p.get("teamId").getAsLong() == 1).getAsJsonArray("descriptionImages").size());
    }

    // ------------------------------------------------------------------ T10 followers, growth, QR code

    @Test
    public void teamHomeOpensFollowersMembersGrowthIndexAndQrCode() {
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        // Tab 0 is the team home. Its items open the followers, members, growth index and QR code
        // screens, and each screen is finished before the next item is clicked.
        View home = teamFragment(team, 0).getView();
        home.findViewById(R.id.itemAttention).performClick();
        Activity followers = app.followStarted();
        app.settle();
        assertShows(followers, "刘洋");
        followers.finish();

        home.findViewById(R.id.itemTeamMember).performClick();
        Activity members = app.followStarted();
        app.settle();
        assertShows(members, "李思远");
        app.clickText(members, "李思远");
        // The member page is identified by its id extra, user 201.
        assertEquals("a member opens its page", 201L, app.followStarted().getIntent().getLongExtra("id", -1));
        members.finish();

        home.findViewById(R.id.itemGrowthIndex).performClick();
        Activity growth = app.followStarted();
        app.settle();
        assertShows(growth, "李思远签到");
        growth.finish();

        home.findViewById(R.id.itemTeamQRCode).performClick();
        Activity qr = app.followStarted();
        app.settle();
        assertShows(qr, "阳光助残志愿服务队");
    }

    /** Team home -> main members: a member picked on the first page stays picked when the next page loads. */
    @Test
    public void founderSetsAMainMemberPickedBeforeTheNextPageLoads() {
        // Twenty extra members with role 0 make the list long enough that scrolling to its end
        // loads another page.
        for (int i = 0; i < 20; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("teamId", 1);
            m.addProperty("userId", 1000 + i);
            m.addProperty("role", 0);
            app.server.getStore().insert("teamMembers", m);
        }
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        teamFragment(team, 0).getView().findViewById(R.id.itemTeamMainMem).performClick();
        Activity members = app.followStarted();
        app.settle();
        RecyclerView list = (RecyclerView) members.findViewById(R.id.recyclerView);
        // The member is picked before the scroll. The save must still include that pick after the
        // adapter takes in the next page.
        row(list, "王小雨").findViewById(R.id.cbSetMainMem).performClick();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the clock so the smooth scroll and the page load run before the screen settles.
        app.advance(2000);
        app.settle();
        app.click(members, R.id.bar_right_text);
        app.settle();
        assertEquals("王小雨 is a backbone now", 2, role(1, 202));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void searchWithoutMatchesShowsTheEmptyStateAndRetryBringsTheListBack() {
        MainActivity main = openPublicGood("13800000000");
        search(main, "没有这样的活动");
        View page = pgList(main, 0);
        // The empty-state view is a sibling of the list under the page's parent, so it is looked
        // up from there.
        View empty = ((View) page.getParent()).findViewById(R.id.recycler_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        assertShows(main, "暂无活动");

        ((TextView) main.findViewById(R.id.edit_search)).setText("");
        // With the search field emptied, retry reloads the page without a filter and the rows come
        // back.
        empty.findViewById(R.id.tv_data_retry).performClick();
        app.settle();
        assertEquals(View.GONE, empty.getVisibility());
        assertNotNull(row(pgList(main, 0), "春季义诊进社区"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfActivities() {
        // Twelve activities are added with publish times 20 days back, each a minute older than
        // the last, so the twelfth is the oldest.
        for (int i = 1; i <= 12; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("teamId", 2);
            a.addProperty("type", 1);
            a.addProperty("projectType", 1);
            a.addProperty("contentType", 1);
            a.addProperty("name", "江边植树第" + i + "期");
            a.addProperty("tagId", 3);
            a.addProperty("projectStatus", 20);
            // For i = 12 the time is now minus 20 × 86,400,000 ms minus 12 × 60,000 ms, stored as
            // text in yyyy-MM-dd HH:mm:ss.
            a.addProperty("publishTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new java.util.Date(System.currentTimeMillis() - 20L * 86400000L - i * 60000L)));
            app.server.getStore().insert("activities", a);
        }
        MainActivity main = openPublicGood("13800000000");
        RecyclerView list = pgList(main, 0);
        // the first page holds the ten newest: the five seeded ones and five of the new
        assertNull("the oldest is not on the first page", rowOrNull(list, "江边植树第12期"));
        // From the top, a smooth scroll to the last row reaches the list's end and fires its
        // next-page load. advance lets the scroll and the load run.
        list.scrollToPosition(0);
        app.idle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        app.advance(2000);
        app.settle();
        assertNotNull("scrolling to the end loaded the next page", row(list, "江边植树第12期"));
    }

    @Test
    public void publishingATopicNeedsContentAndATeam() {
        MainActivity main = openPublicGood("13800000000");
        app.click(main, R.id.image_publish);
        app.click(main, R.id.view_topic);
        app.settle();
        PublishTopicActivity editor = app.followStarted();
        app.click(editor, R.id.bar_right_text);
        // Content is checked before the team, so an empty form reports missing content first.
        assertEquals("请输入内容", AppDriver.lastToast());
        app.type(editor, R.id.edit_content, "一起去植树");
        // a second tap, not a double tap
        app.advance(1000);
        app.click(editor, R.id.bar_right_text);
        assertEquals("请选择活动所属团队", AppDriver.lastToast());
        assertFalse(editor.isFinishing());
        assertNull(app.server.getStore().first("topics", t -> "一起去植树".equals(t.get("content").getAsString())));
    }

    @Test
    public void aBriefingNeedsAForwardingAbstractOfTwentyCharacters() {
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        Activity editor = openTeamEditor(team, R.id.view_brief);
        app.type(editor, R.id.edit_title, "秋季回顾");
        app.type(editor, R.id.edit_content, "十五名志愿者参加。");
        app.clickText(editor, "选择封面图片");
        pickImage(editor);
        // The abstract is typed last and has eight characters, under twenty. Saving stops at the
        // length check while every other field is filled.
        app.type(editor, R.id.edit_abstract, "十五名志愿者参加");
        app.click(editor, R.id.bar_right_text);
        assertEquals("请最少输入20字", AppDriver.lastToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aSecondJoinApplicationGetsTheServersRefusal() {
        TeamNewsActivity team = openTeam("13800000000", "春季义诊进社区");
        // The same team is used twice. The first send goes through and its success screen is taken
        // by followStarted; the second gets the server's refusal toast.
        for (int i = 0; i < 2; i++) {
            app.click(team, R.id.layout_send);
            Activity apply = app.followStarted();
            app.click(apply, R.id.tvSend);
            app.settle();
            if (i == 1) {
                assertEquals("您已提交过申请，请等待团队审核", AppDriver.lastToast());
                assertFalse("the form stays open", apply.isFinishing());
            } else {
                app.followStarted();
            }
        }
        // After both sends there is still exactly one application record for team 3 and user 1.
        assertEquals(1, app.server.getStore().count("teamApplications", a -> ofTeamUser(a, 3, 1)));
    }

    @Test
    public void aCommentOverAHundredCharactersIsNotSent() {
        TopicDetailActivity topic = openTopic("义诊中发现不少老人");
        detailList(topic).scrollToPosition(0);
        app.idle();
        app.click(topic, R.id.it_comment);
        StringBuilder text = new StringBuilder();
        // 101 characters, one over the 100 the toast names.
        for (int i = 0; i < 101; i++) {
            text.append('长');
        }
        // All comments are counted before the send, so the check holds whatever the store already
        // held.
        int before = app.server.getStore().count("comments", c -> true);
        comment(topic, text.toString());
        assertEquals("评论内容不能超过100个字", AppDriver.lastToast());
        assertEquals(before, app.server.getStore().count("comments", c -> true));
    }

    // ------------------------------------------------------------------ helpers

    private static void assertShows(Activity activity, String part) {
        // The failure message lists the screen's visible texts, so a miss shows what the screen
        // did show.
        assertTrue(activity + " shows " + part + ": " + AppDriver.visibleTexts(activity), AppDriver.shows(activity, part));
    }

    /** The team page opened from the logo on a public-good activity row. */
    private TeamNewsActivity openTeam(String phone, String activityName) {
        return openTeam(openPublicGood(phone), activityName);
    }

    private TeamNewsActivity openTeam(MainActivity main, String activityName) {
        // sdv_pg_item_header is the team logo on a feed row; a click on it starts that team's
        // page.
        row(pgList(main, 0), activityName).findViewById(R.id.sdv_pg_item_header).performClick();
        TeamNewsActivity team = app.followStarted();
        app.settle();
        return team;
    }

    /** The editor the team page's publish panel opens for a founder. */
    private Activity openTeamEditor(TeamNewsActivity team, int panelButton) {
        app.click(team, R.id.bar_right_image);
        menu("发布");
        // The menu's publish entry opens a panel on the team page, like the main screen's publish
        // button.
        assertEquals(View.VISIBLE, team.findViewById(R.id.panel).getVisibility());
        app.click(team, panelButton);
        app.settle();
        return app.followStarted();
    }

    /** Answers the image picker the screen opened last with one picture file, as a user picking it would. */
    private void pickImage(Activity screen) {
        // Takes the picker intent without starting it. The screen that sent it waits for the
        // result that receiveResult delivers below.
        Intent picker = nextStarted();
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The file name uses nanoTime, so repeated picks in one test write separate files in the
        // app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".png");
        try {
            // A 64 by 48 RGB image with one red pixel, written as PNG so the app gets a real image
            // file to decode and upload.
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            image.setRGB(3, 3, 0xff0000);
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The result carries the path list under the selector's EXTRA_RESULT key with RESULT_OK,
        // the shape the screen reads back from the image selector.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        app.idle();
    }

    /** Taps OK on the date picker shown last. */
    private void pickerOk() {
        // The OK button is found by the platform string android.R.string.ok rather than by id,
        // then clicked, and idle runs what the click posted.
        Dialog picker = ShadowDialog.getLatestDialog();
        View ok = AppDriver.findText(picker.getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(android.R.string.ok));
        ok.performClick();
        app.idle();
    }

    /** A topic's page, opened from the public-good tab's topic list. */
    private TopicDetailActivity openTopic(String part) {
        MainActivity main = openPublicGood("13800000000");
        // Topics are on page 1 of the tab. The row is touched at its content text, which starts
        // the detail screen.
        tap(row(pgList(main, 1), part), R.id.text_content);
        TopicDetailActivity topic = app.followStarted();
        app.settle();
        return topic;
    }

    private RecyclerView detailList(Activity detail) {
        // Topic and briefing detail screens both show their body and comments in the list with id
        // xRecyclerView.
        return (RecyclerView) detail.findViewById(R.id.xRecyclerView);
    }

    /** Types into the open comment box of a detail page and sends it. */
    private void comment(Activity detail, String text) {
        // The box's first child is taken as the input. Its text is set directly, then the send
        // label is clicked and the screen settles.
        ViewGroup box = (ViewGroup) detail.findViewById(R.id.comment_box);
        assertEquals("the comment box is open", View.VISIBLE, box.getVisibility());
        ((TextView) box.getChildAt(0)).setText(text);
        AppDriver.findText(box, "发送").performClick();
        app.settle();
    }

    /** How many marks (favors, collections) of this kind the user holds on the item. */
    private int marks(String collection, String kind, long targetId, long userId) {
        // Matches a record only when kind, targetId and userId all agree, so favours and
        // collections of other items or users are not counted.
        return app.server.getStore().count(collection, m -> kind.equals(m.get("kind").getAsString())
                && m.get("targetId").getAsLong() == targetId && m.get("userId").getAsLong() == userId);
    }

    /** The founder's settings, from the team page's menu. */
    private Activity openSettings(TeamNewsActivity team) {
        app.click(team, R.id.bar_right_image);
        // The settings entry sits in the team page's menu, and the screen it starts is settled
        // before use.
        menu("团队设置");
        Activity settings = app.followStarted();
        app.settle();
        return settings;
    }

    private Fragment teamFragment(TeamNewsActivity team, int tab) {
        // Shows the tab and settles before asking the FragmentPagerAdapter for the fragment at
        // that position, so callers find its view laid out.
        ViewPager pager = (ViewPager) team.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab);
        app.settle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** The list of the team page's tab, that tab shown. */
    private RecyclerView teamTab(TeamNewsActivity team, int tab) {
        return (RecyclerView) teamFragment(team, tab).getView().findViewById(R.id.xRecyclerView);
    }

    /**
     * Matches store records on both teamId and userId, read as longs from the record's fields.
     */
    private static boolean ofTeamUser(JsonObject record, long teamId, long userId) {
        return record.get("teamId").getAsLong() == teamId && record.get("userId").getAsLong() == userId;
    }

    /** The user's role in the team on the server, -1 when not a member. */
    private int role(long teamId, long userId) {
        // first returns null when no member record matches, and that case maps to -1.
        JsonObject m = app.server.getStore().first("teamMembers", x -> ofTeamUser(x, teamId, userId));
        return m == null ? -1 : m.get("role").getAsInt();
    }

    private MainActivity openPublicGood(String phone) {
        // Stores the login before the main screen starts, so the app opens as that user, then
        // picks the public-good tab by its label.
        AppDriver.storeLogin(phone, "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "公益");
        app.settle();
        return main;
    }

    private void search(MainActivity main, String words) {
        TextView field = (TextView) main.findViewById(R.id.edit_search);
        field.setText(words);
        // onEditorAction with IME_ACTION_SEARCH runs the field's editor action as the keyboard's
        // search key would, and settle lets the reload finish.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }

    /** The list of the public-good tab's page, that page shown. */
    private RecyclerView pgList(MainActivity main, int page) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager_pg);
        pager.setCurrentItem(page);
        app.settle();
        // The tab's pages are child fragments of the fragment in fragment_academics. The one whose
        // position argument equals page is chosen, so the order of the child list does not matter.
        Fragment pg = main.getSupportFragmentManager().findFragmentById(R.id.fragment_academics);
        for (Fragment child : pg.getChildFragmentManager().getFragments()) {
            if (child.getArguments() != null && child.getArguments().getInt("position", -1) == page) {
                return (RecyclerView) child.getView().findViewById(R.id.xRecyclerView);
            }
        }
        // No child fragment had that position, for example when the pager has not created it.
        throw new AssertionError("no page " + page);
    }

    /** Scrolls the list until a row shows a text containing part, and returns that row. */
    private View row(RecyclerView list, String part) {
        View row = rowOrNull(list, part);
        if (row == null) {
            // The failure lists the visible texts of the list's screen, taking the list's context
            // as its activity.
            throw new AssertionError("no row shows " + part + " in " + AppDriver.visibleTexts((Activity) list.getContext()));
        }
        return row;
    }

    private View rowOrNull(RecyclerView list, String part) {
        // Each position is scrolled into view and the looper idled so its holder is bound. A
        // position still without a holder is skipped, and the first row from the top holding part
        // is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.idle();
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && holds(h.itemView, part)) {
                return h.itemView;
            }
        }
        return null;
    }

    /**
     * Depth-first search over the view tree: a TextView whose text contains part matches, and a
     * ViewGroup matches when any child does.
     */
    private static boolean holds(View v, String part) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), part)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next screen the app asked to start, not started. */
    private Intent nextStarted() {
        // getNextStartedActivity consumes the intent it returns, so each call yields a further
        // started screen, or null when none is left.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        return next;
    }

    /** A short touch (down then up) on the row at its child's place, for rows that read touches, not clicks. */
    private void tap(View row, int childId) {
        // The point is the child's centre, taken from its left and top offsets: a child at left 16
        // and 200 wide gives x = 16 + 100 = 116.
        View child = row.findViewById(childId);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same timestamp, so the touch reads as a short tap rather than a
        // long press.
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        app.idle();
    }

    /** Taps the row of the drop-down menu shown last whose text is item. */
    private void menu(String item) {
        // The menu is the latest popup window the application recorded. Its content view is taken
        // as a ListView whose adapter items are entry strings, compared with equals.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = (ListView) popup.getContentView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (item.equals(rows.getAdapter().getItem(i))) {
                // performItemClick, given the adapter's view for that row, fires the list's item
                // click listener as a tap would. Position and id are both i.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                app.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    private void returnResult(Activity caller, Activity callee) {
        // The callee must already be finishing. Its recorded result code and intent are delivered
        // to the caller for the callee's own starting intent, which receiveResult matches against
        // the intents the caller started for a result.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        app.idle();
    }

    // ------------------------------------------------------------------ T1 create a team

    @Test
    public void createATeamFromThePublishPanel() {
        // a formal volunteer who leads no team
        app.server.getStore().get("users", 202).addProperty("userType", 2);
        // This user leads no team, so the publish panel's briefing entry leads to the create-team
        // dialog.
        MainActivity main = openPublicGood("13800000202");
        app.click(main, R.id.image_publish);
        app.click(main, R.id.view_brief);
        app.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        CreateTeamActivity create = app.followStarted();
        app.settle();
        // Creation has two steps, each a fragment from getFragments(). Step one takes the name,
        // introduction, logo, background and region.
        View one = create.getFragments()[0].getView();
        ((TextView) one.findViewById(R.id.edit_name)).setText("青年急救志愿队");
        ((TextView) one.findViewById(R.id.edit_team_intro)).setText("普及急救知识，走进社区开展培训。");
        // Storage is marked mounted so that the crop screen can start after each logo pick.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tapView(one.findViewById(R.id.layout_avatar));
        pickImage(create);
        // The first crop screen is finished without confirming and its result handed back. The
        // refusal on the next step shows that no logo was kept.
        Activity backedOut = app.followStarted();
        backedOut.finish();
        returnResult(create, backedOut);
        tapView(one.findViewById(R.id.tvNext));
        assertEquals("a crop backed out of leaves no logo", "请选择团队头像", AppDriver.lastToast());
        tapView(one.findViewById(R.id.layout_avatar));
        pickImage(create);
        Activity crop = app.followStarted();
        app.clickText(crop, "确定");
        returnResult(create, crop);
        tapView(one.findViewById(R.id.layout_bg));
        pickImage(create);
        // pickFirstRegion confirms the picker's first province, city and county. The county's
        // code, 110101, is later found in the profile.
        pickFirstRegion(one.findViewById(R.id.layout_region));
        assertEquals("北京市北京市东城区", ((TextView) one.findViewById(R.id.text_region)).getText().toString());
        tapView(one.findViewById(R.id.tvNext));
        app.settle();

        View two = create.getFragments()[1].getView();
        assertTrue("step two shows", two.isShown());
        // Step two picks tags by their labels, and the profile stores them as tagIds [1,5].
        app.clickText(create, "助老");
        app.clickText(create, "医疗");
        tapView(two.findViewById(R.id.tvNext));
        // Creating uploads images and then saves, so the test waits up to ten seconds. On a
        // timeout the last toast is the message.
        assertTrue(AppDriver.lastToast(), app.waitFor(() -> create.isFinishing(), 10000));
        assertEquals("团队创建成功", AppDriver.lastToast());
        JsonObject team = app.server.getStore().first("teams", t -> "青年急救志愿队".equals(t.get("name").getAsString()));
        assertNotNull("the server keeps the team", team);
        long teamId = team.get("id").getAsLong();
        assertEquals("the user founded it", 1, role(teamId, 202));
        assertTrue("with its logo", team.get("logoImage").getAsString().startsWith("/upload/"));
        JsonObject profile = app.server.getStore().first("teamProfiles", x -> x.get("teamId").getAsLong() == teamId);
        assertEquals("110101", profile.get("countyId").getAsString());
        assertEquals("[1,5]", profile.get("tagIds").toString());
    }

    /** Team search (opened by the commonweal screen, which nothing in the app shows): a picked region goes with the search. */
    @Test
    public void searchTeamsInAPickedRegion() {
        openPublicGood("13800000000");
        // The search screen is started directly. Its search click puts a SearchInfo parcelable
        // into the intent it starts next.
        Activity search = app.start(new Intent(RuntimeEnvironment.getApplication(), SearchTeamActivity.class));
        app.settle();
        pickFirstRegion(search.findViewById(R.id.tvAddress));
        assertShows(search, "北京市北京市东城区");
        tapView(search.findViewById(R.id.tvSearch));
        // The search screen's own shadow yields the intent it started, read without starting that
        // screen.
        SearchInfo info = shadowOf(search).getNextStartedActivity().getParcelableExtra("searchInfo");
        assertEquals("110101", info.countyId);
    }

    // ------------------------------------------------------------------ a member's teams

    @Test
    public void aFollowersTeamsOpenTheTeamPage() {
        TeamNewsActivity team = openTeam("13800000000", "助残康复陪伴日");
        teamFragment(team, 0).getView().findViewById(R.id.itemAttention).performClick();
        Activity followers = app.followStarted();
        app.settle();
        app.clickText(followers, "刘洋");
        Activity member = app.followStarted();
        app.settle();
        // From the follower's member page, the joined-teams item lists that member's teams.
        // Tapping one opens its team page with id extra 201.
        app.click(member, R.id.itemHisJoinTeam);
        Activity teams = app.followStarted();
        app.settle();
        row((RecyclerView) teams.findViewById(R.id.recyclerView), "鹏城青年志愿者联盟").performClick();
        Activity page = app.followStarted();
        assertTrue("a tap on a team opens its page", page instanceof TeamNewsActivity);
        assertEquals(201L, page.getIntent().getLongExtra("id", 0));
    }

    /** Clicks a view and runs what the click posts (the bound handlers re-arm themselves through a post). */
    private void tapView(View v) {
        v.performClick();
        app.idle();
    }

    /**
     * Taps the region field until the region picker (its regions load on a worker thread) shows, then
     * confirms its first province, city and county.
     */
    private void pickFirstRegion(View field) {
        // Each poll taps the field again, because a tap made before the regions finish loading
        // shows no picker. The dialog counts once an OK button shows in it.
        assertTrue("the region picker opens", app.waitFor(() -> {
            tapView(field);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppDriver.findText(d.getWindow().getDecorView(),
                    RuntimeEnvironment.getApplication().getString(android.R.string.ok)) != null;
        }, 5000));
        // Pressing OK keeps the picker's first entries, the selection it opened with.
        pickerOk();
    }
}
