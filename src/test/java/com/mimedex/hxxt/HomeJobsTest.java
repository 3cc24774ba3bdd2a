/*
 * Exercises the app end to end under Robolectric, starting each time from MainActivity: the home
 * feed and its screens, feed paging and routing by message category, a debug launcher, the message
 * centre and its unread counts, team group chat with mentions, push broadcasts and the region
 * picker. Every test goes through one AppDriver, whose fake server store the assertions read back
 * to check what the app sent or marked. Helpers walk view trees to find shown text, click the
 * nearest clickable view and pop started Intents from the application shadow. Some tests only
 * check the Intent a click started, others launch it with followStarted or start and then settle
 * so the new screen loads its data.
 */
package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.google.gson.JsonObject;
import com.mimedex.hxxt.activity.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home tab's jobs, the message centre, team group chat and push, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Runs after every test, passed or failed, so the driver a test started is stopped before the
     * next one.
     */
    @After
    public void tearDown() {
        app.stop();
    }

    private MainActivity startLoggedIn() {
        // The login is stored before startMain so the home screen is built in the logged-in state
        // that most tests expect.
        AppDriver.storeLogin("13800000000", "123456");
        return app.startMain();
    }

    private MainActivity startAsVisitor() {
        // The login flag is cleared before startMain, so the home screen shows the visitor variant
        // (no red dot, login prompts, novice task tip).
        AppConfig.setLogin(RuntimeEnvironment.getApplication(), false);
        return app.startMain();
    }

    private static View home(MainActivity main) {
        // Only valid after a start method has returned; every home lookup below goes through this
        // fragment view.
        return main.findViewById(R.id.fragment_home);
    }

    private static RecyclerView feed(MainActivity main) {
        return home(main).findViewById(R.id.xRecyclerView);
    }

    /** Scrolls the home feed until a shown text contains part; that text view. */
    private TextView scrollToText(MainActivity main, String part) {
        RecyclerView list = feed(main);
        // With a refresh header, three header rows and a load-more footer, a count above 5 means
        // at least one message row has arrived.
        assertTrue("the home feed fills", app.waitFor(() -> list.getAdapter().getItemCount() > 5, 5000));
        // The bound is read again on every pass, so rows appended by a newly loaded page extend
        // the loop instead of ending it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.idle();
            TextView found = findContaining(list, part);
            if (found != null) {
                return found;
            }
            // Reaching the last index and reporting the idle scroll state triggers load-more; if
            // nothing is appended the count stays put and the loop ends in the AssertionError
            // below.
            if (i == list.getAdapter().getItemCount() - 1) { // at rest at the end: the next page
                list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                app.settle();
            }
        }
        throw new AssertionError("the home feed shows no '" + part + "'");
    }

    /** The shown text view whose text contains part, or null. */
    private static TextView findContaining(View root, String part) {
        // isShown also checks every ancestor, so a hidden subtree is skipped whole; the search is
        // depth first and returns the first match in child order.
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findContaining(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks v or its nearest clickable parent. */
    private void tap(View v) {
        // Climbs until a clickable view or until the parent is no longer a View; in that last case
        // the top view is clicked anyway.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the work posted by the click, such as starting an activity, before the caller reads
        // the result.
        app.idle();
    }

    /** The row of the list that holds v. */
    private static View rowOf(View v, RecyclerView list) {
        // v must lie inside list; otherwise the climb passes the root and the cast throws.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static Intent nextStarted() {
        // Each call removes the oldest started Intent not yet read and returns null when none is
        // left, so intents must be read in the order they were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String started() {
        Intent intent = nextStarted();
        assertNotNull("a screen is started", intent);
        // The short name is relative to the app package, so app screens read like
        // ".activity.LoginActivity".
        return intent.getComponent().getShortClassName();
    }

    private JsonObject message(long id) {
        // Reads a message from the fake server's "messages" collection by its id.
        return app.server.getStore().get("messages", id);
    }

    /** Opens the message centre with the home bell. */
    private Activity openMessageCentre(MainActivity main) {
        // The home tab is selected first so that the bell clicked next belongs to the visible home
        // fragment.
        app.clickText(main, "首页");
        app.click(main, R.id.right_layout);
        Activity centre = app.followStarted();
        assertEquals("com.mimedex.hxxt.activity.MessageNewActivity", centre.getClass().getName());
        // Settling after the class check lets the centre load its groups and counts before callers
        // read them.
        app.settle();
        return centre;
    }

    /** The unread count shown on the message centre row titled title, or 0. */
    private static int unreadOn(Activity centre, String title) {
        View row = rowOfText(centre, title);
        TextView unread = row.findViewById(R.id.ease_item_unread);
        // A hidden badge counts as 0; a shown badge must hold a plain integer or parseInt throws.
        return unread.isShown() ? Integer.parseInt(unread.getText().toString()) : 0;
    }

    private static View rowOfText(Activity activity, String text) {
        View v = AppDriver.findText(activity.getWindow().getDecorView(), text);
        assertNotNull("shows " + text, v);
        // Climbs from the found text to the direct child of the ListView, which is the row holding
        // the badge.
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    // ---------------------------------------------------------------- B1 home feed

    @Test
    public void homeProjectOpensProjectIntroduction() {
        MainActivity main = startLoggedIn();
        // The horizontal projects row is filled from the server, so it is polled for up to 5000 ms
        // before the first card is clicked.
        RecyclerView projects = home(main).findViewById(R.id.recyclerViewHor);
        assertTrue("the projects row fills from the server",
                app.waitFor(() -> projects.getChildCount() > 0, 5000));
        projects.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(".activity.ProjectIntroduceActivity", intent.getComponent().getShortClassName());
        // The extra is -1 when missing, which matches no stored project and fails the
        // assertNotNull below.
        long projectId = intent.getLongExtra("project_id", -1);
        JsonObject project = app.server.getStore().get("fundProjects", projectId);
        assertNotNull("the first home project is a stored project", project);
        // The captured Intent is launched by hand, because nextStarted only records it.
        Activity intro = app.start(intent);
        app.settle();
        assertTrue(AppDriver.shows(intro, "项目介绍"));

        // started() consumes the next Intent, so this check relies on the project card's Intent
        // having been read above.
        home(main).findViewById(R.id.text_all).performClick();
        assertEquals(".activity.AssistanceActivity", started());
    }

    @Test
    public void bannerOpensItsLink() {
        MainActivity main = startLoggedIn();
        SliderLayout slider = home(main).findViewById(R.id.slider);
        // Auto cycling is stopped so the slide set by setCurrentPosition is still current when its
        // view is clicked.
        slider.stopAutoCycle();
        // banner 1 (linkType 1) opens its page in the browser, banner 2 (an activity) the activity page
        slider.setCurrentPosition(0, false);
        app.idle();
        slider.getCurrentSlider().getView().performClick();
        Intent browser = nextStarted();
        assertEquals(".activity.BrowserActivity", browser.getComponent().getShortClassName());
        assertTrue(browser.getStringExtra("URL").endsWith("/upload/5.html"));
        assertEquals("春季义诊进社区", browser.getStringExtra("forwardTitle"));
        slider.setCurrentPosition(1, false);
        app.idle();
        slider.getCurrentSlider().getView().performClick();
        Intent active = nextStarted();
        assertEquals(".volunteer.activity.NativeActiveActivity", active.getComponent().getShortClassName());
        assertEquals(1L, active.getLongExtra("id", -1));
    }

    @Test
    public void recommendedTeamOpensTeamNews() {
        MainActivity main = startLoggedIn();
        // The team name is a text inside the row, so tap climbs to the row's clickable parent.
        tap(scrollToText(main, "阳光助残志愿服务队（ID：1）"));
        Activity news = app.followStarted();
        assertEquals("com.mimedex.hxxt.volunteer.activity.TeamNewsActivity", news.getClass().getName());
        app.settle();
        assertTrue(AppDriver.shows(news, "团队ID：1"));
        assertTrue(AppDriver.shows(news, "阳光助残志愿服务队"));
    }

    @Test
    public void growthTipOpensGrowthPath() {
        MainActivity main = startLoggedIn();
        TextView tip = home(main).findViewById(R.id.text_step);
        // Logged in, the tip shows the user's growth step from the seed data; the visitor test
        // checks the other text.
        assertEquals("成长路径：第3步", tip.getText().toString());
        tip.performClick();
        assertEquals(".volunteer.activity.GrowthPathActivity", started());
        home(main).findViewById(R.id.image_close).performClick();
        // isShown turns false once the tip or any of its parents is hidden.
        assertFalse("closing the tip hides it", tip.isShown());

        // a home left right after a pull to refresh drops the answers
        ((com.baolaitong.xrecyclerview.XRecyclerView) feed(main)).setRefreshing(true);
        app.close(main);
        // Settling after close lets the pending refresh replies arrive with the screen gone; no
        // assertion follows, so the test passes as long as this completes without an exception.
        app.settle();
    }

    @Test
    public void growthTipForVisitorOpensNoviceTask() {
        MainActivity main = startAsVisitor();
        TextView tip = home(main).findViewById(R.id.text_step);
        assertEquals("完成新手任务，成为一名志愿者吧", tip.getText().toString());
        tip.performClick();
        app.settle();
        Intent task = nextStarted();
        assertNotNull("the novice task opens", task);
        assertEquals(".volunteer.activity.TaskInfoActivity", task.getComponent().getShortClassName());
        // The extra defaults to -1, so 1 proves the novice task id was passed and not merely
        // defaulted.
        assertEquals(1L, task.getLongExtra("id", -1));
    }

    @Test
    public void messageFeedPagesByLastTime() {
        MainActivity main = startLoggedIn();
        RecyclerView list = feed(main);
        assertTrue(app.waitFor(() -> list.getAdapter().getItemCount() > 5, 5000));
        // rows: the refresh header, three headers, the messages, the load-more footer
        int first = 4;
        assertEquals("the first page", 5, list.getAdapter().getItemCount() - first - 1);
        // each time the list comes to rest at its end, the next page (older than the last shown) is appended
        int pages = 1;
        // The cap of 6 keeps a feed that never shows its end text from looping forever; the
        // assertion below then requires 3 to 5 loads.
        while (findContaining(list, "没有更多了") == null && pages < 6) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.idle();
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            app.settle();
            // Scrolling again after the new page lands lays out the footer, so the end text can be
            // found on the next check.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            app.idle();
            pages++;
        }
        assertTrue("paging ends after the last page", pages >= 3 && pages < 6);
        String previous = null;
        for (int i = first; i < list.getAdapter().getItemCount() - 1; i++) {
            list.scrollToPosition(i);
            app.idle();
            String date = ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_date))
                    .getText().toString();
            // Dates are compared as strings, so this ordering check holds only when the dates are
            // written with fixed-width fields; equal dates are allowed.
            assertTrue("newest first: " + date + " after " + previous, previous == null || date.compareTo(previous) <= 0);
            previous = date;
        }
        assertNotNull("the oldest message is reached", findContaining(list, "您提交的处方单已审核通过"));
        // Rows between first and the footer are counted against stored messages for user id 0 or
        // 1, so a page that skipped or repeated a message fails here.
        assertEquals("no message is skipped", app.server.getStore().find("messages",
                m -> m.get("userId").getAsLong() == 0 || m.get("userId").getAsLong() == 1).size(),
                list.getAdapter().getItemCount() - first - 1);
    }

    @Test
    public void feedMessageOpensByCategory() {
        // Changed before startLoggedIn so the first feed load already returns this message with a
        // picture, which gives its row a clickable picture later.
        message(1008).addProperty("typeId", 3); // the quiz message (category 17) shown as a picture
        message(1008).addProperty("msgLogo", "/upload/1.png");
        MainActivity main = startLoggedIn();
        // category 11 (team board) opens the team's page on the tab of its subType
        TextView board = scrollToText(main, "团队板报");
        rowOf(board, feed(main)).findViewById(R.id.draweeView).performClick();
        Intent team = nextStarted();
        assertEquals(".volunteer.activity.TeamNewsActivity", team.getComponent().getShortClassName());
        assertEquals(2L, team.getLongExtra("id", -1));
        assertEquals(0, team.getIntExtra("status", -1));
        // category 4, the third message (a notice shown as a picture only) opens its page
        feed(main).scrollToPosition(4 + 2);
        app.idle();
        feed(main).findViewHolderForAdapterPosition(4 + 2).itemView.findViewById(R.id.draweeView).performClick();
        Intent page = nextStarted();
        assertEquals(".activity.BrowserActivity", page.getComponent().getShortClassName());
        assertTrue(page.getStringExtra("URL").endsWith("/upload/4.html"));
        // category 10, a join request: the request to handle
        TextView join = scrollToText(main, "入队申请");
        rowOf(join, feed(main)).findViewById(R.id.draweeView).performClick();
        Intent request = nextStarted();
        assertEquals(".activity.ProcessRequestActivity", request.getComponent().getShortClassName());
        assertEquals(1L, request.getLongExtra("application_id", -1));
        // category 3 with an activity: its page
        tap(scrollToText(main, "活动报名成功"));
        Intent active = nextStarted();
        assertEquals(".volunteer.activity.ActiveDetailActivity", active.getComponent().getShortClassName());
        assertEquals(2L, active.getLongExtra("id", -1));
        // category 7, a check-in reminder: the activity's check-in screen
        tap(scrollToText(main, "请到现场签到"));
        // Unlike the rows above, this screen is actually launched, so its content can be checked
        // after settle.
        Activity checkIn = app.followStarted();
        app.settle();
        assertEquals("com.mimedex.hxxt.activity.VolunteerStatisticsActivity", checkIn.getClass().getName());
        assertTrue(AppDriver.shows(checkIn, "助残康复陪伴日"));
        // category 6, a showcase entry: its page
        tap(scrollToText(main, "十年助残路"));
        Intent showcase = nextStarted();
        assertEquals(".activity.VolunteerElegantDetailActivity", showcase.getComponent().getShortClassName());
        assertEquals(1L, showcase.getLongExtra("id", -1));
        // category 17, beyond the named categories: labelled as a quiz message, it opens the revive cards
        View quiz = rowOf(scrollToText(main, "复活卡使用提醒"), feed(main));
        // The category label is checked before the click, since it comes from the type the feed
        // assigns beyond its named categories.
        assertEquals("答题消息", ((TextView) quiz.findViewById(R.id.text_type)).getText().toString());
        quiz.findViewById(R.id.draweeView).performClick();
        assertEquals(".activity.ReviveCardMsgActivity", started());
    }

    // ---------------------------------------------------------------- B3 debug launcher

    @Test
    public void debugLauncherOpensTestScreens() {
        MainActivity main = startLoggedIn();
        app.click(main, R.id.start);
        Activity test = app.followStarted();
        assertEquals("com.mimedex.hxxt.activity.TestActivity", test.getClass().getName());
        String[][] entries = {
                {"我发起的项目", ".activity.ProjectMeActivity"},
                {"我的捐助", ".activity.ProjectDonationActivity"},
                {"我的关注", ".activity.ProjectFollowActivity"},
                {"设置", ".activity.SettingActivity"},
                {"意见反馈", ".activity.SuggestFeedBackActivity"},
        };
        // Each entry clicks one label and consumes exactly one started Intent; the label is passed
        // as the assertion message, so a failure names the entry.
        for (String[] entry : entries) {
            app.clickText(test, entry[0]);
            assertEquals(entry[0], entry[1], started());
        }
        app.click(test, R.id.btn_raising);
        assertEquals(".activity.SponsorRaisingMoney", started());
        app.click(test, R.id.uploadInvoice);
        assertEquals(".activity.UploadInvoiceActivity", started());
    }

    // ---------------------------------------------------------------- G messages

    @Test
    public void bellOpensMessageCentreWithGroups() {
        MainActivity main = startLoggedIn();
        // The red dot is checked on the home screen before opening the centre, so it reflects the
        // unread state loaded at start.
        assertEquals("the bell shows unread messages", View.VISIBLE, home(main).findViewById(R.id.tvRedDot).getVisibility());
        Activity centre = openMessageCentre(main);
        String[] titles = {"系统通知", "救助消息", "志愿者消息", "团队消息", "板报消息", "复活卡消息"};
        for (String title : titles) {
            assertTrue(title, AppDriver.shows(centre, title));
        }
        assertTrue("the newest system message", AppDriver.shows(centre, "今晚23:00至次日1:00系统维护"));
        // Counts come from the seed data: 2 unread aid messages, 1 unread revive card message and
        // none among system notices.
        assertEquals(2, unreadOn(centre, "救助消息"));
        assertEquals(1, unreadOn(centre, "复活卡消息"));
        assertEquals(0, unreadOn(centre, "系统通知"));
    }

    @Test
    public void messageGroupsOpenTheirListsAndReadingMarksRead() {
        MainActivity main = startLoggedIn();
        Activity centre = openMessageCentre(main);
        String[][] groups = {
                {"系统通知", "com.mimedex.hxxt.activity.SystemMsgActivity", "系统维护通知"},
                {"志愿者消息", "com.mimedex.hxxt.activity.VolunteerMsgActivity", "活动报名成功"},
                {"团队消息", "com.mimedex.hxxt.activity.TeamMsgActivity", "团队通知"},
                {"板报消息", "com.mimedex.hxxt.activity.TeamNewsMsgActivity", "团队板报"},
                {"复活卡消息", "com.mimedex.hxxt.activity.ReviveCardMsgActivity", "复活卡到账"},
                {"救助消息", "com.mimedex.hxxt.activity.AssistanceMsgActivity", "援助申请：白血病患儿援助项目"},
        };
        // Each list is finished and idled before the next group is clicked, so the centre is in
        // front again for clickText.
        for (String[] group : groups) {
            app.clickText(centre, group[0]);
            Activity list = app.followStarted();
            assertEquals(group[1], list.getClass().getName());
            app.settle();
            assertTrue(group[0] + " lists " + group[2] + ": " + AppDriver.visibleTexts(list), AppDriver.shows(list, group[2]));
            list.finish();
            app.idle();
        }
        // Opening the aid list above should have marked its messages read in the fake server
        // store; two of them are checked.
        assertEquals("read aid messages are marked read", 1, message(1004).get("isRead").getAsInt());
        assertEquals(1, message(1001).get("isRead").getAsInt());
        // leaving the aid list makes the centre read its counts again
        app.clickText(centre, "救助消息");
        Activity aid = app.followStarted();
        app.settle();
        // Leaving through the bar back button, not finish, is what the centre reacts to; settle
        // lets it fetch the new counts.
        app.click(aid, R.id.bar_back);
        app.settle();
        assertEquals(0, unreadOn(centre, "救助消息"));
    }

    @Test
    public void bellAsksVisitorToLogIn() {
        MainActivity main = startAsVisitor();
        // A visitor sees no red dot at all, so unread state is not shown before login.
        assertEquals(View.GONE, home(main).findViewById(R.id.tvRedDot).getVisibility());
        app.click(main, R.id.right_layout);
        assertEquals(".activity.LoginActivity", started());
    }

    // ---------------------------------------------------------------- T7 team group chat

    /** Home -> recommended team 1 -> its send button: the team's group chat. */
    private Activity openTeamChat(MainActivity main) {
        // Goes through the team news screen as a user would; the screen must settle before its
        // send button text can be found.
        tap(scrollToText(main, "阳光助残志愿服务队（ID：1）"));
        Activity news = app.followStarted();
        app.settle();
        app.clickText(news, "发消息");
        Activity chat = app.followStarted();
        assertEquals("com.mimedex.hxxt.im.ChatActivity", chat.getClass().getName());
        app.settle();
        return chat;
    }

    @Test
    public void teamChatMessageShowsInChatAndMessageCentre() {
        MainActivity main = startLoggedIn();
        Activity chat = openTeamChat(main);
        assertTrue(AppDriver.shows(chat, "阳光助残志愿服务队"));
        app.click(chat, R.id.chat_send);
        // An empty input is refused with a toast and nothing is sent.
        assertEquals("不能发送空消息", AppDriver.lastToast());
        // The nanoTime suffix makes the text unique, so a match cannot come from a message sent in
        // another test.
        String text = "周六活动大家准时到 " + System.nanoTime();
        app.type(chat, R.id.chat_input, text);
        app.click(chat, R.id.chat_send);
        assertNotNull("the sent message shows in the chat", findContaining(chat.findViewById(R.id.chat_message_list), text));
        // A successful send clears the input.
        assertEquals("", ((TextView) chat.findViewById(R.id.chat_input)).getText().toString());
        chat.finish();
        app.idle();

        Activity centre = openMessageCentre(main);
        ListView conversations = centre.findViewById(R.id.msg_listview);
        // The list lays out only visible rows, so the last row is selected to bring the newest
        // conversation into view.
        conversations.setSelection(conversations.getCount() - 1);
        app.idle();
        assertTrue("the conversation is listed: " + AppDriver.visibleTexts(centre), AppDriver.shows(centre, text));
        assertTrue(AppDriver.shows(centre, "阳光助残志愿服务队"));
    }

    @Test
    public void atInChatPicksMemberAndInsertsName() {
        MainActivity main = startLoggedIn();
        Activity chat = openTeamChat(main);
        TextView input = chat.findViewById(R.id.chat_input);
        // Typing "@" at the cursor is what starts the member picker for a result.
        input.getEditableText().insert(input.getSelectionStart(), "@");
        app.idle();
        // Robolectric does not return results by itself, so the picker is started by hand and its
        // result fed back through receiveResult.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals("com.mimedex.hxxt.activity.ProcessTeamMemberAtActivity", pick.getComponent().getClassName());
        Activity picker = app.start(pick);
        app.settle();
        app.clickText(picker, "李思远");
        assertTrue("the pick ends the picker", picker.isFinishing());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        app.idle();
        // The picked member's name replaces the typed "@" and is followed by a space.
        assertEquals("@李思远 ", input.getText().toString());
        app.click(chat, R.id.chat_send);
        app.settle();
        assertNotNull(findContaining(chat.findViewById(R.id.chat_message_list), "@李思远"));
        JsonObject member = app.server.getStore().first("users", u -> "李思远".equals(u.get("fullName").getAsString()));
        long memberId = member.get("id").getAsLong();
        // mentions counts stored messages for that user with the mention title, so one mention
        // gives exactly 1.
        assertEquals("the mentioned member is told", 1, mentions(memberId));

        // the founder may mention all members: each other member is told
        input.getEditableText().insert(input.getSelectionStart(), "@");
        app.idle();
        pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        picker = app.start(pick);
        app.settle();
        app.clickText(picker, "全体成员");
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        app.idle();
        assertEquals("@全体成员 ", input.getText().toString());
        app.click(chat, R.id.chat_send);
        app.settle();
        // The member now has 2 (one per send), user 202 gets 1 from the mention of all members,
        // and the sender, user 1, gets none.
        assertEquals(2, mentions(memberId));
        assertEquals(1, mentions(202));
        assertEquals("not the sender", 0, mentions(1));
    }

    private int mentions(long userId) {
        // A message counts when both its user id and its title match.
        return app.server.getStore().count("messages",
                m -> m.get("userId").getAsLong() == userId && "有人@了你".equals(m.get("msgTitle").getAsString()));
    }

    /** A message that another member of team 1 (李思远) writes in its group chat from his own device. */
    private static void memberWrites(String text) {
        TIMManager im = TIMManager.getInstance();
        // The current login user is saved so it can be restored after writing as the other member.
        String me = im.getLoginUser();
        // Later sends go out as user 201 until the login is switched back.
        im.login("201", "sig201", null);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // The send callback is null, so success or failure of the send is not observed here.
        im.getConversation(TIMConversationType.Group, "hxgroup1001").sendMessage(message, null);
        // The saved user is logged back in; skipping this would leave the rest of the test acting
        // as user 201.
        im.login(me, "sig", null);
    }

    @Test
    public void memberMessageIsUnreadUntilTheChatIsOpened() {
        MainActivity main = startLoggedIn();
        // The chat is visited once and closed before the member writes, so the message arrives
        // while the chat is not open.
        openTeamChat(main).finish();
        app.idle();
        String text = "明天谁能去送物资 " + System.nanoTime();
        memberWrites(text);

        Activity centre = openMessageCentre(main);
        ListView conversations = centre.findViewById(R.id.msg_listview);
        conversations.setSelection(conversations.getCount() - 1);
        app.idle();
        TextView last = findContaining(conversations, text);
        assertNotNull("the member's message is the conversation's last: " + AppDriver.visibleTexts(centre), last);
        // The text view's grandparent is taken as the conversation row that holds the unread
        // badge.
        View row = (View) last.getParent().getParent();
        TextView unread = row.findViewById(R.id.conversation_unread);
        assertTrue("it counts as unread", unread.isShown());

        int position = conversations.getPositionForView(row);
        // performItemClick needs the row's position and id, both taken from the list itself.
        conversations.performItemClick(row, position, conversations.getItemIdAtPosition(position));
        app.settle();
        Activity chat = app.followStarted();
        assertEquals("com.mimedex.hxxt.im.ChatActivity", chat.getClass().getName());
        app.settle();
        assertNotNull("the chat shows it", findContaining(chat.findViewById(R.id.chat_message_list), text));
        // a chat opened from the message centre leads to its team
        app.clickText(chat, "团队");
        Intent team = nextStarted();
        assertEquals(".volunteer.activity.TeamNewsActivity", team.getComponent().getShortClassName());
        assertEquals(1L, team.getLongExtra("id", -1));
        chat.finish();
        centre.finish();
        app.idle();
        // A fresh centre is opened so its unread state is read again after the chat was seen.
        centre = openMessageCentre(main);
        conversations = centre.findViewById(R.id.msg_listview);
        conversations.setSelection(conversations.getCount() - 1);
        app.idle();
        row = (View) findContaining(conversations, text).getParent().getParent();
        assertFalse("read once the chat was opened", row.findViewById(R.id.conversation_unread).isShown());
    }

    // ---------------------------------------------------------------- push

    private static void sendPushOpened(String extra) {
        // Builds the broadcast the app receives when a push notification is opened, with the app
        // package as category and the payload as a JSON string extra.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory("com.mimedex.hxxt");
        push.putExtra("cn.jpush.android.EXTRA", extra);
        // The receiver runs when the looper is idled, which is why each caller idles before
        // reading the started screen.
        RuntimeEnvironment.getApplication().sendBroadcast(push);
    }

    @Test
    public void openedPushReopensSplashOrMessageCentre() {
        // Type 9 with each of three ids reopens the splash screen every time.
        for (String id : new String[]{"1031", "1032", "1033"}) {
            sendPushOpened("{\"id\":\"" + id + "\",\"type\":\"9\"}");
            app.idle();
            assertEquals(id, ".guide.SplashActivity", started());
        }
        sendPushOpened("{\"id\":\"2001\",\"type\":\"4\"}");
        app.idle();
        Intent centre = nextStarted();
        assertEquals(".activity.MessageNewActivity", centre.getComponent().getShortClassName());
        List<?> redTip = (List<?>) centre.getSerializableExtra("redTip");
        // assertEquals compares the boxed Integer 4 with the element, so the list must hold an
        // Integer 4, not a Long.
        assertEquals(4, redTip.get(0));
        assertTrue(centre.getBooleanExtra("from_jpush", false));
        // Here type is a JSON number, not a string, and still leads to the message centre.
        sendPushOpened("{\"type\":3}");
        app.idle();
        assertEquals(".activity.MessageNewActivity", started());
        // A null payload falls back to the message centre as well.
        sendPushOpened(null);
        app.idle();
        assertEquals("a push without extra opens the message centre", ".activity.MessageNewActivity", started());
    }

    @Test
    public void receivedPushFlagsItsTypeAndOneWithoutExtraIsSkipped() {
        app.startMain();
        // The first broadcast has a notification id but no payload; the test only needs it to pass
        // without an exception.
        Intent bare = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").addCategory("com.mimedex.hxxt")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        RuntimeEnvironment.getApplication().sendBroadcast(bare);
        app.idle();
        // The copy keeps the action, category and notification id and adds a payload of type 4.
        Intent push = new Intent(bare).putExtra("cn.jpush.android.EXTRA", "{\"type\":4}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        app.idle();
        // The flag for type 4 is set only by the second broadcast, since the first one carries no
        // type.
        assertTrue(com.mimedex.hxxt.db.PushMessageDao.getInstance().getReadOrNotStatus(4));
    }

    @Test
    public void pickRegionFromTheHomeLabel() {
        MainActivity main = startLoggedIn();
        TextView label = home(main).findViewById(R.id.text_back_home);
        // Settling first lets the home screen load its location before the label is clicked.
        app.settle();
        label.performClick();
        app.idle();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("the location label opens the region picker", picker);
        List<android.widget.NumberPicker> columns = new java.util.ArrayList<>();
        // The pickers are collected depth first in layout order, so the list holds province, city
        // and county in that order.
        collectPickers(picker.getWindow().getDecorView(), columns);
        assertEquals("province, city and county columns", 3, columns.size());
        assertEquals("the provinces come from the seed database", "北京市", columns.get(0).getDisplayedValues()[0]);
        // Value 1 selects the first real county, since value 0 is the empty entry.
        columns.get(2).setValue(1); // the first county row is the picker's empty "whole city" entry
        // The confirm button is found by the platform's OK text in the dialog's window.
        AppDriver.findText(picker.getWindow().getDecorView(), picker.getContext().getString(android.R.string.ok)).performClick();
        app.idle();
        assertEquals("the label shows the chosen county", "东城区", label.getText().toString());
        // The chosen city id is saved in the preferences as well as shown on the label.
        assertEquals("110100", com.mimedex.hxxt.util.PreferenceHelper.init(main).getString("cityId"));
    }

    private static void collectPickers(View view, List<android.widget.NumberPicker> out) {
        // A NumberPicker's own children are not searched, so only whole pickers are collected.
        if (view instanceof android.widget.NumberPicker) {
            out.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void teamAndBoardMessagesOpenWhatTheyAreAbout() {
        MainActivity main = startLoggedIn();
        Activity centre = openMessageCentre(main);
        app.clickText(centre, "团队消息");
        Activity team = app.followStarted();
        app.settle();
        app.clickText(team, "入队申请");
        Intent request = nextStarted();
        assertNotNull("a join request opens the request to handle", request);
        assertEquals(".activity.ProcessRequestActivity", request.getComponent().getShortClassName());
        assertEquals(1L, request.getLongExtra("application_id", -1));
        // The team list is finished so the centre is in front again before its board group is
        // clicked.
        team.finish();
        app.idle();

        app.clickText(centre, "板报消息");
        Activity board = app.followStarted();
        app.settle();
        app.clickText(board, "团队板报");
        Intent page = nextStarted();
        assertNotNull("a board message opens its team", page);
        assertEquals(".volunteer.activity.TeamNewsActivity", page.getComponent().getShortClassName());
        // The board message leads to team 2, matching the board row of the home feed test.
        assertEquals(2L, page.getLongExtra("id", -1));
    }
}
