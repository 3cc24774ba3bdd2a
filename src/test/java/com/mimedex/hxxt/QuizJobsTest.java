package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandardFresco;

import com.google.gson.JsonObject;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.activity.MyFollowActivity;
import com.mimedex.hxxt.qa.QAHomeActivity;
import com.mimedex.hxxt.qa.activity.AnswerDetailActivity;
import com.mimedex.hxxt.qa.activity.AskingActivity;
import com.mimedex.hxxt.qa.activity.ComingSoonActivity;
import com.mimedex.hxxt.qa.activity.HourItemActivity;
import com.mimedex.hxxt.qa.activity.QAActivity;
import com.mimedex.hxxt.qa.activity.QACommentActivity;
import com.mimedex.hxxt.qa.activity.QARankActivity;
import com.mimedex.hxxt.qa.end.activity.QAEndActivity;
import com.mimedex.hxxt.qa.end.activity.QAEndAskingActivity;
import com.mimedex.hxxt.qa.end.activity.QAEndEndActivity;
import com.mimedex.hxxt.qa.end.activity.QARecordActivity;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.qa.service.AnswerCountdown;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.List;

import stubserver.Store;
import stubserver.Times;

/** The hourly quiz and the scheduled exams, from the main screen's quiz entry. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    private final AppDriver app = new AppDriver();

    @Before
    public void login() {
        AppDriver.storeLogin("13800000000", "123456");
        // the quiz keeps its state in process-wide singletons: each test starts as a fresh process
        QAMessageWrapper.getInstance().clearData();
        AnswerCountdown.getInstance().reset();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /** Main screen -> quiz home (the main screen's quiz entry). */
    private QAHomeActivity openQuizHome() {
        MainActivity main = app.startMain();
        app.clickText(main, "整点答题");
        QAHomeActivity home = app.followStarted();
        assertNotNull("the quiz entry opens the quiz home", home);
        app.settle();
        return home;
    }

    /** Quiz home -> the exams list, loaded. */
    private QAEndActivity openExams() {
        app.click(openQuizHome(), R.id.hv1);
        QAEndActivity exams = app.followStarted();
        app.settle();
        return exams;
    }

    /** Opens the exams list's tab and taps the exam once the tab's list shows it. */
    private void tapExam(QAEndActivity exams, String tab, String exam) {
        app.clickText(exams, tab);
        assertTrue(app.waitFor(() -> AppDriver.shows(exams, exam), 5000));
        app.clickText(exams, exam);
    }

    /** Quiz home -> the hourly sessions (QAActivity holding QAFragment). */
    private QAActivity openHourly() {
        QAHomeActivity home = openQuizHome();
        app.click(home, R.id.hv3);
        QAActivity hourly = app.followStarted();
        assertNotNull("hv3 opens the hourly sessions", hourly);
        app.settle();
        return hourly;
    }

    /** True when some row of the list, scrolled into view, shows part. */
    private boolean listShows(Activity activity, RecyclerView list, String part) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            app.idle();
            if (AppDriver.shows(activity, part)) {
                return true;
            }
        }
        return false;
    }

    /** Runs the services the app asked to start, as the system does (Robolectric only records the requests). */
    private void runStartedServices() {
        Application context = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(context).getNextStartedService()) != null) {
            assertNotNull("service declared in the manifest: " + intent.getComponent(),
                    context.getPackageManager().resolveService(intent, 0));
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The seeded round, moved by millis on the server's clock (questions with it). */
    private void shiftRound(long periodId, long millis) {
        Store store = app.server.getStore();
        List<JsonObject> records = store.find("askQuestions", q -> q.get("periodId").getAsLong() == periodId);
        records.add(store.get("askPeriods", periodId));
        for (JsonObject r : records) {
            for (String field : new String[]{"countDownBeginTime", "countDownEndTime", "beginTime", "endTime"}) {
                if (r.has(field)) {
                    r.addProperty(field, Times.format(Times.tryParse(r.get(field).getAsString()) + millis));
                }
            }
        }
    }

    /** Moves the round so that answering begins in millis from now. */
    private void beginRoundIn(long periodId, long millis) {
        long begin = Times.tryParse(app.server.getStore().get("askPeriods", periodId).get("beginTime").getAsString());
        shiftRound(periodId, System.currentTimeMillis() + millis - begin);
    }

    private JsonObject entry(long periodId, long userId) {
        return app.server.getStore().first("askEntries",
                e -> e.get("periodId").getAsLong() == periodId && e.get("userId").getAsLong() == userId);
    }

    private int follows(long userId, long actionId) {
        return app.server.getStore().count("askAttentions",
                f -> f.get("userId").getAsLong() == userId && f.get("actionId").getAsLong() == actionId);
    }

    /**
     * Quiz home -> hourly sessions: the followed session and the hour slots with their state; my followed
     * sessions -> unfollow. Following is done on an hour slot's
     * screen (HourItemActivity).
     */
    @Test
    public void browseHourlySessionsAndUnfollowOne() {
        QAActivity hourly = openHourly();
        RecyclerView grid = (RecyclerView) hourly.findViewById(R.id.xRecyclerView);
        // the followed session heads the list; the hour slots follow with their state
        assertTrue(app.waitFor(() -> AppDriver.shows(hourly, "公益知识整点答"), 5000));
        assertTrue(AppDriver.shows(hourly, "即将开始"));
        assertTrue("a slot answering now", listShows(hourly, grid, "进行中"));
        assertTrue("a slot not started yet", listShows(hourly, grid, "未开始"));
        grid.scrollToPosition(0);
        app.idle();

        app.clickText(hourly, "我的关注");
        MyFollowActivity follow = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(follow, "公益知识整点答"));
        assertEquals(1, follows(1, 1));
        app.clickText(follow, "取消关注");
        app.settle();
        assertEquals("the follow is gone on the server", 0, follows(1, 1));
        assertFalse("the row is gone", AppDriver.shows(follow, "公益知识整点答"));
    }

    /** Hourly sessions -> an hour slot's sessions: following one counts the follower in its share of the places. */
    @Test
    public void followASessionOfAnHourSlot() {
        for (long user = 100; user < 109; user++) { // nine players follow the 500-place session already
            JsonObject f = new JsonObject();
            f.addProperty("userId", user);
            f.addProperty("actionId", 2);
            app.server.getStore().insert("askAttentions", f);
        }
        QAActivity hourly = openHourly();
        RecyclerView grid = (RecyclerView) hourly.findViewById(R.id.xRecyclerView);
        HourItemActivity slot = null;
        for (int i = 0; slot == null; i++) { // the slot row of session 2 (slot 1)
            grid.scrollToPosition(i);
            app.idle();
            View slotRow = grid.findViewHolderForAdapterPosition(i).itemView;
            if (slotRow.findViewById(R.id.draweeView) != null && slotRow.performClick()) {
                HourItemActivity started = app.followStarted();
                slot = started.getIntent().getLongExtra("id", 0) == 1 ? started : null;
            }
        }
        app.settle();
        assertFalse("the slot's sessions load", slot.isFinishing());
        View row = AppDriver.findText(slot.findViewById(R.id.recyclerView), "健康常识挑战赛");
        while (row.findViewById(R.id.item_scene_follow) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.item_scene_follow).performClick();
        app.settle();
        assertEquals(1, follows(1, 2));
        assertEquals("ten of 500 places", "2%", ((TextView) row.findViewById(R.id.item_scene_percent)).getText().toString());
        app.clickText(slot, "健康常识挑战赛");
        assertEquals("a session counting down opens its countdown", 2L, app.followStarted().getIntent().getLongExtra("id", -1));
    }

    /** The followed session counting down: the waiting screen counts to the start and enters the user as a player. */
    @Test
    public void waitForSessionAsPlayer() {
        ComingSoonActivity soon = openFollowedSession(false);
        assertTrue(AppDriver.shows(soon, "本场最多可使用1张复活卡"));
        assertTrue(AppDriver.shows(soon, "500"));
        JsonObject entry = entry(1, 1);
        assertNotNull("entered on the server", entry);
        assertEquals("as a player", 1, entry.get("status").getAsInt());
        String counter = ((TextView) soon.findViewById(R.id.text_counter)).getText().toString();
        app.advance(5000);
        assertFalse("the countdown runs", counter.equals(((TextView) soon.findViewById(R.id.text_counter)).getText().toString()));
    }

    /**
     * Hourly sessions -> the followed session (round 1 of session 1, counting down) -> the waiting screen.
     * The seed has the round begin in ten minutes; startsShortly moves it to begin in three seconds.
     */
    private ComingSoonActivity openFollowedSession(boolean startsShortly) {
        QAActivity hourly = openHourly();
        if (startsShortly) {
            beginRoundIn(1, 3000);
        }
        app.clickText(hourly, "公益知识整点答");
        app.settle();
        runStartedServices();
        ComingSoonActivity soon = app.followStarted();
        assertNotNull("a session counting down opens the waiting screen", soon);
        app.settle();
        return soon;
    }

    /** True when the dialog shown last is showing text. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppDriver.findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the text on the dialog shown last. */
    private void clickDialogText(String text) {
        TextView view = AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on the dialog", view);
        view.performClick();
        app.idle();
    }

    private void follow(long userId, long actionId) {
        JsonObject f = new JsonObject();
        f.addProperty("userId", userId);
        f.addProperty("actionId", actionId);
        app.server.getStore().insert("askAttentions", f);
    }

    private JsonObject answer(long questionId, long userId) {
        return app.server.getStore().first("askAnswers",
                a -> a.get("questionId").getAsLong() == questionId && a.get("userId").getAsLong() == userId);
    }

    /** Two questions: the first right, the second wrong and saved by a revive card; the prize is the player's. */
    @Test
    public void answerLiveQuizWithReviveCard() {
        openFollowedSession(true);
        app.advance(4000);
        AskingActivity asking = app.followStarted();
        assertNotNull("the countdown's end opens the questions", asking);
        app.settle();
        assertTrue("the question is deciphered", AppDriver.shows(asking, "1. 每年的几月几日是国际志愿者日？"));
        app.clickText(asking, "12月5日");
        app.settle();
        assertEquals(1, answer(1, 1).get("isRight").getAsInt());

        app.advance(12000);
        assertTrue(AppDriver.shows(asking, "2. “学雷锋纪念日”是哪一天？"));
        app.clickText(asking, "5月4日");
        app.settle();
        assertEquals(0, answer(2, 1).get("isRight").getAsInt());
        assertEquals("the server used a revive card", 1d,
                app.server.getStore().get("users", 1).get("reviveNum").getAsDouble(), 0);

        app.advance(11000);
        assertTrue("the card is used", dialogShows("复活卡剩余0张"));
        assertTrue("the card left is shown", AppDriver.shows(asking, "复活卡 1"));
        app.advance(8000);
        assertTrue(AppDriver.shows(asking, "奖金已核算出，点击查看"));
        shiftRound(1, -60_000); // a minute later the round is over on the server
        app.clickText(asking, "奖金已核算出，点击查看");
        app.settle();
        assertTrue("the prize is the only winner's", AppDriver.shows(asking, "¥ 500.00"));
        JsonObject award = app.server.getStore().first("askAwards", a -> a.get("periodId").getAsLong() == 1);
        assertEquals(1, award.get("userId").getAsLong());
    }

    /** My exams (the 我的 tab) -> a past round's explanation: the page, half a card for the video, a comment. */
    @Test
    public void watchExplanationAndComment() {
        MainActivity main = app.startMain();
        app.clickText(main, "我的");
        app.click(main, R.id.itemExam);
        Activity exams = app.followStarted();
        app.settle();
        app.clickText(exams, "急救常识挑战");
        AnswerDetailActivity detail = app.followStarted();
        assertNotNull("a round of my exams opens its explanation", detail);
        app.settle();

        WebView page = (WebView) detail.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertNotNull("the explanation page is loaded", url);
        Store.Upload upload = app.server.getStore().upload(Long.parseLong(url.replaceAll(".*/upload/(\\d+)\\..*", "$1")));
        assertTrue(new String(upload.data, StandardCharsets.UTF_8).contains("心脏骤停后的4分钟是抢救的黄金时间"));

        ((JZVideoPlayerStandardFresco) detail.findViewById(R.id.videoplayer)).onAutoCompletion();
        app.settle();
        assertEquals("恭喜获得0.5个复活卡", AppDriver.lastToast());
        assertEquals(2.5, app.server.getStore().get("users", 1).get("reviveNum").getAsDouble(), 0);
        ((JZVideoPlayerStandardFresco) detail.findViewById(R.id.videoplayer)).onAutoCompletion();
        app.settle();
        assertEquals("once a round", "您已领取过本场的复活卡", AppDriver.lastToast());
        assertEquals(2.5, app.server.getStore().get("users", 1).get("reviveNum").getAsDouble(), 0);

        app.clickText(detail, "评论");
        assertTrue(AppDriver.shows(detail, "学到了，按压深度原来是5-6厘米。"));
        app.clickText(detail, "写评论");
        QACommentActivity write = app.followStarted();
        app.type(write, R.id.edit_comment, "讲解很清楚，收藏了");
        app.clickText(write, "发表评论");
        app.settle();
        assertEquals("留言成功", AppDriver.lastToast());
        assertTrue(write.isFinishing());
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
        app.idle();
        assertTrue("the new comment heads the list", AppDriver.shows(detail, "讲解很清楚，收藏了"));
        assertEquals(1, app.server.getStore().count("askAnswerComments",
                c -> "讲解很清楚，收藏了".equals(c.get("content").getAsString()) && c.get("userId").getAsLong() == 1));
    }

    /** Quiz home -> the rankings: the prize winners with my own rank, then the teams by members brought in. */
    @Test
    public void prizeAndTeamRankings() {
        QAHomeActivity home = openQuizHome();
        app.click(home, R.id.hv4);
        QARankActivity rank = app.followStarted();
        assertNotNull(rank);
        app.settle();
        // round 502 is settled when the ranking is read: 张晓明 won 50.00 before and 100.00 there
        assertTrue(AppDriver.shows(rank, "¥ 150.00"));
        assertTrue("my own row: rank 1", AppDriver.visibleTexts(rank).contains("1"));
        app.clickText(rank, "团队邀请榜");
        app.settle();
        assertEquals(2, ((ViewPager) rank.findViewById(R.id.viewpager_collection)).getCurrentItem());
        assertTrue("teams ranked by members brought in", AppDriver.shows(rank, "3 人"));
        assertTrue(AppDriver.shows(rank, "团队邀请榜说明"));
    }

    /** The hourly sessions' help card shares my invite code. */
    @Test
    public void shareInviteCode() {
        QAActivity hourly = openHourly();
        app.clickText(hourly, "分享邀请码得复活卡");
        assertTrue("the share board shows my invite code", dialogShows("HX8K2Q"));
        Dialog board = ShadowDialog.getLatestDialog();
        AppDriver.findText(board.getWindow().getDecorView(), "微信").performClick();
        app.idle();
        assertFalse(board.isShowing());
    }

    /** Quiz home -> exams: transfer a revive card to another user found by phone. */
    @Test
    public void transferReviveCard() {
        QAEndActivity exams = openExams();
        assertEquals("2.0", ((TextView) exams.findViewById(R.id.text_card_num)).getText().toString());
        app.clickText(exams, "转让复活卡");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.edit_phone)).setText("13800000502");
        app.settle();
        assertNotNull("the receiver is found", AppDriver.findText(root, "周航"));
        ((TextView) root.findViewById(R.id.edit_card_num)).setText("1");
        root.findViewById(R.id.btn_ok).performClick();
        app.settle();
        assertEquals("转让成功", AppDriver.lastToast());
        assertEquals("1.0", ((TextView) exams.findViewById(R.id.text_card_num)).getText().toString());
        assertEquals(1d, app.server.getStore().get("users", 1).get("reviveNum").getAsDouble(), 0);
        assertEquals(2d, app.server.getStore().get("users", 502).get("reviveNum").getAsDouble(), 0);
    }

    /** The right option of the exam question on page serial, as the server assigned it to user 1. */
    private String rightOption(long examId, int serial) {
        Store store = app.server.getStore();
        JsonObject mine = store.first("askExamUserQuestions", q -> q.get("examId").getAsLong() == examId
                && q.get("fundId").getAsLong() == 1 && q.get("serial").getAsInt() == serial);
        for (com.google.gson.JsonElement o : store.get("askExamQuestions", mine.get("questionId").getAsLong())
                .getAsJsonArray("options")) {
            if (o.getAsJsonObject().get("isRight").getAsInt() == 1) {
                return o.getAsJsonObject().get("name").getAsString();
            }
        }
        throw new AssertionError("no right option");
    }

    /** Quiz home -> exams -> the exam answering now: two right answers, the rest missed; the result offers revive cards. */
    @Test
    public void takeScheduledExamAndUseReviveCards() {
        QAEndActivity exams = openExams();
        app.clickText(exams, "公益知识竞赛第三期");
        app.settle();
        QAEndAskingActivity asking = app.followStarted();
        assertNotNull("an exam not yet joined opens its questions", asking);
        app.settle();
        assertTrue(AppDriver.shows(asking, "每题限时10秒，本场最多可使用3张复活卡"));
        app.clickText(asking, "开始答题");
        app.settle();
        ViewPager pages = (ViewPager) asking.findViewById(R.id.viewPager);
        for (int i = 0; i < 2; i++) {
            assertEquals("each question has its own time", i, pages.getCurrentItem());
            app.clickText(asking, rightOption(1, i));
            app.settle();
            app.advance(11500);
        }
        app.advance(8 * 11500);
        assertEquals("答完完毕", AppDriver.lastToast());
        JsonObject first = app.server.getStore().first("askExamUserQuestions", q -> q.get("examId").getAsLong() == 1
                && q.get("fundId").getAsLong() == 1 && q.get("serial").getAsInt() == 1);
        assertEquals("the answer reached the server", 1, first.get("isRight").getAsInt());

        QAEndEndActivity result = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(result, "您本场的正确率：20%"));
        assertTrue("eight wrong, two cards", dialogShows("您答错了8道题，可使用复活卡继续答题（当前拥有2.0张）"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        assertTrue(dialogShows("复活卡数量不足，无法抵消全部错题"));
        dialog.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        app.settle();
        assertEquals("已使用2张复活卡", AppDriver.lastToast());
        assertEquals(2, app.server.getStore().count("askExamUserQuestions", q -> q.get("examId").getAsLong() == 1
                && q.get("fundId").getAsLong() == 1 && q.get("isCard").getAsInt() == 1));
    }

    /** Exams, revealed tab -> an exam I took that is being marked: my rate, and a revive card for opening the advert. */
    @Test
    public void examResultEarnsCardFromAdvert() {
        QAEndActivity exams = openExams();
        tapExam(exams, "已揭榜", "公益知识竞赛第二期");
        app.settle();
        QAEndEndActivity result = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(result, "您本场的正确率：80%"));
        assertTrue("results not out yet", AppDriver.shows(result, "请等待揭榜"));
        app.click(result, R.id.backgroud);
        app.settle();
        Intent advert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("3.0", ((TextView) result.findViewById(R.id.text_card_num)).getText().toString());
        assertEquals(3d, app.server.getStore().get("users", 1).get("reviveNum").getAsDouble(), 0);
        app.click(result, R.id.backgroud);
        app.settle();
        assertEquals("one card an exam", 3d, app.server.getStore().get("users", 1).get("reviveNum").getAsDouble(), 0);
    }

    /** Exams, revealed tab -> an exam I took whose results are out -> the reward announcement -> my answer record. */
    @Test
    public void rewardAnnouncementAndAnswerRecord() {
        QAEndActivity exams = openExams();
        tapExam(exams, "已揭榜", "公益知识竞赛第一期");
        app.settle();
        QAEndEndActivity result = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(result, "您本场的正确率：100%"));
        app.clickText(result, "已揭榜，点击查看");
        QAEndAskingActivity announcement = app.followStarted();
        app.settle();
        assertTrue("the winners' share", AppDriver.shows(announcement, "每人可得120.00元，本场共瓜分240.00元"));
        assertTrue(AppDriver.shows(announcement, "孙悦"));
        app.clickText(announcement, "我的答题记录");
        QARecordActivity record = app.followStarted();
        app.settle();
        RecyclerView rows = (RecyclerView) record.findViewById(R.id.xRecyclerView);
        assertTrue(listShows(record, rows, "合计使用复活卡：0张"));
        assertTrue("my answers, one a row", listShows(record, rows, "心肺复苏时胸外按压的深度是？"));
    }

    /** Quiz home -> tips; hourly sessions -> rules: the server's pages for subjects 37 and 29. */
    @Test
    public void quizRulesAndTips() {
        QAHomeActivity home = openQuizHome();
        app.click(home, R.id.hv5);
        AboutItemActivity tips = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(tips, "答题须知"));
        assertTrue(shadowOf((WebView) tips.findViewById(R.id.wv_about)).getLastLoadDataWithBaseURL().data.contains("请勿退出页面"));
        app.click(home, R.id.hv3);
        QAActivity hourly = app.followStarted();
        app.settle();
        app.clickText(hourly, "答题规则");
        AboutItemActivity rules = app.followStarted();
        app.settle();
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.wv_about)).getLastLoadDataWithBaseURL().data.contains("整点开启答题"));
    }

    /** A followed session already answering: the late user may watch, and sees the current question without answering. */
    @Test
    public void lateUserWatchesSessionInProgress() {
        follow(1, 501);
        QAActivity hourly = openHourly();
        app.clickText(hourly, "志愿知识快问快答");
        app.settle();
        assertTrue(dialogShows("本场答题已经开始，您已错过答题时间，可以进入观看"));
        clickDialogText("继续");
        runStartedServices();
        AskingActivity asking = app.followStarted();
        assertNotNull(asking);
        app.settle();
        assertTrue(AppDriver.shows(asking, "1. 我国的“志愿服务日”是每年的哪一天？"));
        assertFalse("a watcher cannot answer", AppDriver.findText(asking.getWindow().getDecorView(), "5月4日").isEnabled());
    }

    /** A full round: the user waiting for it is told so, watches without answering, and sees nobody win. */
    @Test
    public void fullRoundMakesUserAWatcher() {
        app.server.getStore().get("askPeriods", 1).addProperty("maxParticipant", 0);
        openFollowedSession(true);
        assertTrue(dialogShows("本场参与人数已满，您将以观众身份观看答题"));
        assertEquals("entered as a watcher", 2, entry(1, 1).get("status").getAsInt());
        clickDialogText("继续");
        app.advance(4000);
        AskingActivity asking = app.followStarted();
        app.settle();
        assertFalse(AppDriver.findText(asking.getWindow().getDecorView(), "12月5日").isEnabled());
        app.advance(12000);
        assertTrue(AppDriver.shows(asking, "2. “学雷锋纪念日”是哪一天？"));
        app.advance(19000);
        shiftRound(1, -60_000);
        app.clickText(asking, "奖金已核算出，点击查看");
        app.settle();
        assertTrue(AppDriver.shows(asking, "本场无人全部答对，奖金将累积到下一场"));
    }

    /** My followed sessions by state: ended and not started say so; one answering now may be watched. */
    @Test
    public void followedSessionsByState() {
        follow(1, 2);
        follow(1, 3);
        follow(1, 501);
        QAActivity hourly = openHourly();
        app.clickText(hourly, "我的关注");
        MyFollowActivity follows = app.followStarted();
        app.settle();
        RecyclerView rows = (RecyclerView) follows.findViewById(R.id.xRecyclerView);
        assertTrue(listShows(follows, rows, "健康常识挑战赛"));
        app.clickText(follows, "健康常识挑战赛");
        app.settle();
        assertEquals("该场次已结束", AppDriver.lastToast());
        assertTrue(listShows(follows, rows, "志愿课堂晚间场"));
        app.clickText(follows, "志愿课堂晚间场");
        app.settle();
        assertEquals("该场次尚未开始", AppDriver.lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertTrue(listShows(follows, rows, "志愿知识快问快答"));
        app.clickText(follows, "志愿知识快问快答");
        app.settle();
        clickDialogText("继续");
        runStartedServices();
        AskingActivity asking = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(asking, "1. 我国的“志愿服务日”是每年的哪一天？"));
        assertFalse("a watcher cannot answer", AppDriver.findText(asking.getWindow().getDecorView(), "5月4日").isEnabled());
    }

    /** Transfers refused: a phone changed from a registered to an unregistered or cut-short one, more cards than owned. */
    @Test
    public void transferRefusals() {
        QAEndActivity exams = openExams();
        app.clickText(exams, "转让复活卡");
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) root.findViewById(R.id.edit_phone)).setText("13800000502");
        app.settle();
        ((TextView) root.findViewById(R.id.edit_phone)).setText("13912345678");
        app.settle();
        assertEquals("该手机号尚未注册", AppDriver.lastToast());
        ((TextView) root.findViewById(R.id.edit_card_num)).setText("1");
        root.findViewById(R.id.btn_ok).performClick();
        assertEquals("请检查手机号码是否正确", AppDriver.lastToast());

        // a number cut short after a lookup no longer names the receiver found before
        ((TextView) root.findViewById(R.id.edit_phone)).setText("13800000502");
        app.settle();
        ((TextView) root.findViewById(R.id.edit_phone)).setText("1380000050");
        root.findViewById(R.id.btn_ok).performClick();
        app.settle();
        assertEquals("请检查手机号码是否正确", AppDriver.lastToast());

        ((TextView) root.findViewById(R.id.edit_phone)).setText("13800000502");
        app.settle();
        ((TextView) root.findViewById(R.id.edit_card_num)).setText("5");
        root.findViewById(R.id.btn_ok).performClick();
        app.settle();
        assertEquals("复活卡数量不足", AppDriver.lastToast());
        assertEquals(2d, app.server.getStore().get("users", 1).get("reviveNum").getAsDouble(), 0);
        assertEquals("2.0", ((TextView) exams.findViewById(R.id.text_card_num)).getText().toString());
    }

    /** An empty comment is refused by the server and the comment screen stays. */
    @Test
    public void emptyCommentRefused() {
        app.startMain();
        // as the explanation screen opens it for answer 1 (see watchExplanationAndComment)
        QACommentActivity write = app.start(new Intent(RuntimeEnvironment.getApplication(), QACommentActivity.class)
                .putExtra("id", 1L));
        app.clickText(write, "发表评论");
        app.settle();
        assertEquals("评论内容不能为空", AppDriver.lastToast());
        assertFalse(write.isFinishing());
    }

    /** Exams, not-started tab: an exam not open yet only tells when it starts. */
    @Test
    public void examNotStartedShowsWaiting() {
        QAEndActivity exams = openExams();
        tapExam(exams, "未开始", "公益知识竞赛第四期");
        app.settle();
        String begin = app.server.getStore().get("askExams", 2).get("beginTime").getAsString().substring(10, 16);
        assertTrue(dialogShows("答题将于" + begin + "开始，请耐心等待"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
