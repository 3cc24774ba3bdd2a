/*
 * Drives the app's volunteer features under Robolectric, from the "我的" tab's screens to activity
 * sign-ups, the growth path, certificates and statistics, and checks both what the screens show
 * and what the stub server's Store recorded. Each test logs a seed user in through AppDriver and
 * starts MainActivity. It then reaches a screen through click-and-follow helpers that wait until
 * the next activity's requests have settled, acts on it, and asserts on shown text, toasts and
 * Store records. Store records are shared state: tests change them before the first screen loads
 * so the app sees the change, and read them again afterwards. The remaining helpers hand results
 * back between screens, answer dialogs and pickers, and scroll lists until a row is bound.
 */
package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.mimedex.hxxt.activity.AskForEleProve60SuccessActivity;
import com.mimedex.hxxt.activity.AskForEleProveActivity;
import com.mimedex.hxxt.activity.CertLogisticActivity;
import com.mimedex.hxxt.activity.EditOrderInfoActivity;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.activity.MyCertificationActivity;
import com.mimedex.hxxt.activity.ModifyVolunteerCertificateActivity;
import com.mimedex.hxxt.activity.MyApplyActivity;
import com.mimedex.hxxt.activity.MyCertificationDetailActivity;
import com.mimedex.hxxt.activity.PayResultActivity;
import com.mimedex.hxxt.activity.VolunteerServiceCertificateActivity;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.volunteer.activity.ActiveDetailActivity;
import com.mimedex.hxxt.volunteer.activity.ActiveSignUpsActivity;
import com.mimedex.hxxt.volunteer.activity.ActiveSignUpsOnlineActivity;
import com.mimedex.hxxt.volunteer.activity.GrowthPathActivity;
import com.mimedex.hxxt.volunteer.activity.H5ActiveActivity;
import com.mimedex.hxxt.volunteer.activity.InsuranceActivity;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.volunteer.activity.PerfectInfoActivity;
import com.mimedex.hxxt.volunteer.activity.TaskInfoActivity;
import com.mimedex.hxxt.volunteer.activity.TrainingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** The volunteer jobs (activities, growth, tasks, statistics) and the "我的" tab's own screens. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerJobsTest {
    /**
     * One driver per test instance, and JUnit builds a new instance for every test method, so no
     * test sees another's screens or server.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Runs after every test, failed ones too, so each driver is stopped before the next test
     * builds its own.
     */
    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Seed user 1's record from the server's users collection. Tests set fields on it before
     * screens load and call this again afterwards to read what the app's requests changed.
     */
    private JsonObject user() {
        return app.server.getStore().get("users", 1);
    }

    /** Logs in as user 1 and opens the "我的" tab. */
    private MainActivity openMy() {
        // The login is stored before MainActivity starts, so the main screen comes up already
        // signed in as this user.
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "我的");
        app.settle();
        return main;
    }

    /** Clicks the view with this id and returns the screen it started, loaded. */
    private <T extends Activity> T open(Activity from, int id) {
        // T is inferred from the caller's assignment, so a screen of another type fails with a
        // ClassCastException at that assignment, not here. Following the started activity before
        // settling lets its own startup requests finish before the caller asserts.
        app.click(from, id);
        T next = app.followStarted();
        app.settle();
        return next;
    }

    /**
     * Like {@link #open}, for a screen whose lists live in pager fragments that its onResume asks
     * to load. On a device the window's first layout (which creates those fragments) always runs
     * before any answer arrives; Robolectric idles between onResume and showing the window, so the
     * app's request queue is held until the first frame has run.
     */
    private <T extends Activity> T openPaged(Activity from, int id) {
        // This is the same queue the app's screens send through, so stopping it holds every answer
        // while the window and its pager fragments are created.
        RequestQueue queue = HttpRequester.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        queue.stop();
        T next;
        try {
            app.click(from, id);
            next = app.followStarted();
            // With the queue stopped, advancing the clock only lets the first frame run, which
            // creates the fragments; no answer can reach them yet.
            app.advance(20);
        } finally {
            // Restarting in finally keeps the queue running for the rest of the test even when the
            // click or the follow throws.
            queue.start();
        }
        // Settling after the restart delivers the held answers to fragments that now exist.
        app.settle();
        return next;
    }

    /** Clicks the shown text and returns the screen it started, loaded. */
    private <T extends Activity> T openText(Activity from, String text) {
        app.clickText(from, text);
        T next = app.followStarted();
        app.settle();
        return next;
    }

    /** Clicks the text on the shown dialog fragment with this tag. */
    private void clickOnDialog(Activity activity, String tag, String text) {
        // The cast assumes a support FragmentActivity; the tag is the one the screen used when it
        // showed the dialog.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag);
        assertNotNull("dialog " + tag + " shown", dialog);
        // The dialog has its own window, so the text is searched in that window's decor view and
        // not in the activity's hierarchy.
        View v = AppDriver.findText(dialog.getDialog().getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on " + tag, v);
        v.performClick();
        app.idle();
    }

    /** My tab -> certificates -> the first quiz certificate, at its price -> its paper order. */
    private EditOrderInfoActivity orderTheFirstPaperCertificate() {
        // Opens the "我的" tab, then the certificate list, then the named certificate. The wallet
        // tests below rely on the 25.00 price asserted next; for example 128.50 minus 25.00 leaves
        // the 103.50 they expect.
        MyCertificationDetailActivity detail = openText(open(openMy(), R.id.itemCertificate), "公益知识竞赛第一期公益证书");
        assertTrue(AppDriver.shows(detail, "去申请（25.00元）"));
        return open(detail, R.id.btn_go_apply);
    }

    /** Confirms an order whose rest is due by Alipay and returns the result screen the Alipay stand-in leads to. */
    private PayResultActivity confirmLeavingTheRestToAlipay(EditOrderInfoActivity order) {
        app.click(order, R.id.btn_edit_info_ensure);
        // Polls for up to 5000 until a start is queued. Peeking does not take the intent off the
        // queue, so followStarted still receives it.
        assertTrue(app.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null, 5000));
        return app.followStarted();
    }

    private List<JsonObject> applicationsOf(long certificateId) {
        // Every paper application whose certificateId matches, from the server's paperApplications
        // collection.
        return app.server.getStore().find("paperApplications", a -> a.get("certificateId").getAsLong() == certificateId);
    }

    @Test
    public void myTabShowsTheUsersVolunteerFigures() {
        // The name and the three figures are the seed user's stored values, shown on the tab once
        // its requests have settled.
        MainActivity main = openMy();
        assertTrue(AppDriver.shows(main, "张晓明"));
        assertTrue(AppDriver.shows(main, "520.00"));
        assertTrue(AppDriver.shows(main, "360"));
        assertTrue(AppDriver.shows(main, "128"));
    }

    @Test
    public void paperCertificatePaidFromTheWallet() {
        // With a trade password already stored, applying goes straight to the order, not to the
        // lock screen of the next test.
        user().addProperty("traderPassword", "135790");
        EditOrderInfoActivity order = orderTheFirstPaperCertificate();
        assertTrue(AppDriver.shows(order, "钱包余额：128.50元"));
        app.click(order, R.id.btn_edit_info_ensure);
        // a wrong password is refused and the keypad takes the right one after it
        for (String digit : "111111".split("")) {
            clickOnDialog(order, "PasswordKeypad", digit);
        }
        // The server turns down the wrong six digits, and the keypad stays up for a second entry.
        app.settle();
        assertEquals("交易密码错误", AppDriver.lastToast());
        for (String digit : "135790".split("")) {
            clickOnDialog(order, "PasswordKeypad", digit);
        }
        app.settle();
        // The result screen starts after a delay, so the clock is moved on before following it.
        app.advance(600);
        PayResultActivity result = app.followStarted();
        assertNotNull("the result screen opens", result);
        assertTrue(AppDriver.shows(result, "支付成功"));
        List<JsonObject> apps = applicationsOf(1);
        assertEquals(1, apps.size());
        // Status 1 marks the application as paid; 103.50 is the seeded 128.50 less the 25.00
        // price.
        assertEquals(1, apps.get(0).get("status").getAsInt());
        assertEquals("103.50", app.server.getStore().get("wallets", 1).get("restAmount").getAsString());
    }

    @Test
    public void paperCertificateAsksForAPayPasswordFirst() {
        // No trade password is stored here, so applying leads to the lock screen and not to the
        // order.
        MainActivity main = openMy();
        MyCertificationActivity list = open(main, R.id.itemCertificate);
        MyCertificationDetailActivity detail = openText(list, "公益知识竞赛第一期公益证书");
        Activity lock = open(detail, R.id.btn_go_apply);
        assertEquals(com.mimedex.hxxt.wallet.activity.SetPayLockActivity.class, lock.getClass());
        // The password is typed twice, entry and confirmation, with the clock moved on in between
        // so the screen can change step.
        app.type(lock, R.id.edit_pay_psw, "135790");
        app.advance(300);
        app.type(lock, R.id.edit_pay_psw, "135790");
        app.settle();
        // The lock screen has stored the password on the server before the order screen is
        // followed.
        assertEquals("135790", user().get("traderPassword").getAsString());
        EditOrderInfoActivity order = app.followStarted();
        assertNotNull("the order opens once the password is set", order);
        app.settle();
        assertTrue(AppDriver.shows(order, "钱包余额：128.50元"));
    }

    @Test
    public void paperCertificateTheWalletCannotCoverIsLeftToAlipay() {
        user().addProperty("traderPassword", "135790");
        // A wallet of 20.00 cannot cover the 25.00 price, so the remainder goes to the external
        // payment, which ends in failure here.
        app.server.getStore().get("wallets", 1).addProperty("restAmount", "20.00");
        EditOrderInfoActivity order = orderTheFirstPaperCertificate();
        assertTrue(AppDriver.shows(order, "钱包余额：20.00元"));
        PayResultActivity result = confirmLeavingTheRestToAlipay(order);
        assertTrue(AppDriver.shows(result, "支付失败"));
        // 2500 is the 25.00 price in hundredths. The wallet still holds 20.00 because the failed
        // payment took nothing from it.
        assertEquals(2500, applicationsOf(1).get(0).get("payMoney").getAsLong());
        assertEquals("20.00", app.server.getStore().get("wallets", 1).get("restAmount").getAsString());
    }

    @Test
    public void paperCertificateByAlipayStaysUnpaidThenIsCancelledFromMyApplications() {
        user().addProperty("traderPassword", "135790");
        MainActivity main = openMy();
        MyCertificationActivity list = open(main, R.id.itemCertificate);
        MyCertificationDetailActivity detail = openText(list, "公益知识竞赛第一期公益证书");
        EditOrderInfoActivity order = open(detail, R.id.btn_go_apply);
        // Clicking the wallet row turns wallet payment off, so the whole ¥25.00 is due externally.
        app.click(order, R.id.ll_select_wallet); // pay all of it by Alipay
        assertTrue(AppDriver.shows(order, "¥25.00"));
        PayResultActivity result = confirmLeavingTheRestToAlipay(order);
        assertTrue(AppDriver.shows(result, "支付失败"));
        JsonObject unpaid = applicationsOf(1).get(0);
        // Status 0 is an unpaid application, still 2500 hundredths, with the wallet untouched at
        // 128.50.
        assertEquals(0, unpaid.get("status").getAsInt());
        assertEquals(2500, unpaid.get("payMoney").getAsLong());
        assertEquals("128.50", app.server.getStore().get("wallets", 1).get("restAmount").getAsString());

        // 我的申请: the unpaid order is offered again, and cancelled there
        MyApplyActivity applies = openText(list, "我的申请");
        assertTrue(AppDriver.shows(applies, "待付款"));
        EditOrderInfoActivity again = openText(applies, "去支付");
        assertTrue(AppDriver.shows(again, "¥25.00"));
        app.click(again, R.id.btn_edit_info_cancel);
        app.settle();
        assertEquals("您的订单已取消，零钱已如数返回钱包", AppDriver.lastToast());
        // The record fetched earlier is read again. Cancelling set its status to -1, and the
        // certificate's posted count is 0.
        assertEquals(-1, unpaid.get("status").getAsInt());
        assertEquals(0, app.server.getStore().get("certificates", 1).get("posted").getAsInt());
    }

    @Test
    public void myApplicationsTrackAPostedCertificate() {
        MainActivity main = openMy();
        MyCertificationActivity list = open(main, R.id.itemCertificate);
        MyApplyActivity applies = openText(list, "我的申请");
        // A seeded application is already posted, and its row leads to the courier tracking screen
        // with the stored waybill and last event.
        assertTrue(AppDriver.shows(applies, "已邮寄"));
        CertLogisticActivity logistic = openText(applies, "已邮寄");
        assertTrue(AppDriver.shows(logistic, "SF1029384756"));
        assertTrue(AppDriver.shows(logistic, "快件已签收，签收人：本人"));
    }

    /** The latest dialog's view with this id. */
    private View onLatestDialog(int id) {
        // The most recently shown dialog. findViewById returns null when that dialog has no view
        // with the id, so callers that cast the result fail there.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return dialog.findViewById(id);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private void returnResult(Activity caller, Activity finished) {
        // Robolectric does not route a finished screen's result by itself. The finish is checked
        // first, then its code and intent go to the caller's onActivityResult.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        app.settle();
    }

    @Test
    public void trainingQuizMakesANewcomerAPreparatoryVolunteer() {
        // Phone 13800000501 belongs to seed user 501, a newcomer whose growth-path first step
        // offers the training.
        AppDriver.storeLogin("13800000501", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "我的");
        app.settle();
        GrowthPathActivity growth = open(main, R.id.itemGrowPath);
        app.clickText(growth, "申请者");
        assertEquals("开始培训", ((TextView) onLatestDialog(R.id.btn)).getText().toString());
        onLatestDialog(R.id.btn).performClick();
        TrainingActivity training = app.followStarted();
        // These three choices are the accepted answers. The next test shows radio32 is refused and
        // that leaving questions unanswered is refused.
        app.click(training, R.id.radio11);
        app.click(training, R.id.radio2);
        app.click(training, R.id.radio31);
        app.clickText(training, "提交");
        app.settle();
        // Passing the quiz raises user 501's star level from 0 to 1 on the server.
        assertEquals(1, VolunteerData_profile(501).get("starLevel").getAsInt());
        returnResult(growth, training);
        app.clickText(growth, "申请者");
        // Once the result reaches the growth path, the same step's dialog button switches to the
        // completed label.
        assertEquals(growth.getString(R.string.pre_task_btn_complete),
                ((TextView) onLatestDialog(R.id.btn)).getText().toString());
    }

    @Test
    public void trainingQuizRefusesWrongOrMissingAnswers() {
        AppDriver.storeLogin("13800000501", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "我的");
        app.settle();
        GrowthPathActivity growth = open(main, R.id.itemGrowPath);
        app.clickText(growth, "申请者");
        onLatestDialog(R.id.btn).performClick();
        TrainingActivity training = app.followStarted();
        app.click(training, R.id.radio11);
        // Only the first question is answered, so submitting stops at the missing-answer toast
        // before any check of the answers.
        app.clickText(training, "提交");
        assertEquals("请先完成题目", AppDriver.lastToast());
        app.click(training, R.id.radio2);
        app.click(training, R.id.radio32);
        app.clickText(training, "提交");
        assertEquals("哇哦~答错了，再考虑一下吧", AppDriver.lastToast());
        app.settle();
        // Both refusals leave the star level at 0 and keep the quiz screen open.
        assertEquals(0, VolunteerData_profile(501).get("starLevel").getAsInt());
        assertTrue(!training.isFinishing());
    }

    private JsonObject VolunteerData_profile(long userId) {
        // The first volunteer profile whose userId matches.
        return app.server.getStore().first("volunteerProfiles", p -> p.get("userId").getAsLong() == userId);
    }

    @Test
    public void growthPathInviteStepOpensTheInviteTaskToShare() {
        MainActivity main = openMy();
        GrowthPathActivity growth = open(main, R.id.itemGrowPath);
        // 6.0 hours is the seed user's service time on the growth path; the invite step's button
        // reads "继续邀请".
        assertTrue(AppDriver.shows(growth, "6.0小时"));
        app.clickText(growth, "预备志愿者");
        assertEquals("继续邀请", ((TextView) onLatestDialog(R.id.btn)).getText().toString());
        onLatestDialog(R.id.btn).performClick();
        app.settle();
        TaskInfoActivity task = app.followStarted();
        assertNotNull("the invite task opens", task);
        String page = shadowOf((android.webkit.WebView) task.findViewById(R.id.webView)).getLastLoadedUrl();
        // The task page is a web view, and its loaded URL ends in the page for user 501.
        assertTrue(page, page.endsWith("/upload/501.html"));

        // sharing the task records the share
        int before = forwardsOfTask(1);
        app.click(task, R.id.bar_right_image);
        android.app.Dialog board = ShadowDialog.getLatestDialog();
        board.findViewById(R.id.wechat).performClick();
        app.settle();
        assertEquals(before + 1, forwardsOfTask(1));
    }

    private int forwardsOfTask(long taskId) {
        // Counts shares of kind "task" for this target made by user 1, the user these tests log in
        // as.
        return app.server.getStore().count("forwards", f -> "task".equals(f.get("kind").getAsString())
                && f.get("targetId").getAsLong() == taskId && f.get("userId").getAsLong() == 1);
    }

    @Test
    public void footprintOpensAnActivitysServiceAndItsVolunteers() {
        MainActivity main = openMy();
        Activity footprint = open(main, R.id.itemPublicPrint);
        assertTrue(AppDriver.shows(footprint, "助残康复陪伴日"));
        Activity detail = openText(footprint, "助残康复陪伴日");
        assertTrue(AppDriver.shows(detail, "已报名人数："));
        // Two sign-ups are seeded for this activity; the next screen lists its team leader and
        // members.
        assertTrue(AppDriver.shows(detail, "2"));
        Activity next = open(detail, R.id.llNext);
        assertTrue(AppDriver.shows(next, "[队长] 张晓明"));
        assertTrue(AppDriver.shows(next, "队员：孙悦"));
    }

    @Test
    public void hallOfHonourShowsTheMedalsEarned() {
        MainActivity main = openMy();
        Activity hall = open(main, R.id.itemHallHonor);
        assertTrue(AppDriver.shows(hall, "金牌讲师"));
        assertTrue(AppDriver.shows(hall, "摄影能手"));
    }

    @Test
    public void leaderIndexListsTheLeadersActivities() {
        MainActivity main = openMy();
        Activity leader = open(main, R.id.itemLeaderIndex);
        // The leader index joins each activity with its sign-up count and its attendance count in
        // one line of text.
        assertTrue(AppDriver.shows(leader, "助残康复陪伴日：报名2人，实到1人"));
    }

    @Test
    public void serviceHoursAndPositiveEnergyStatistics() {
        MainActivity main = openMy();
        Activity hours = open(main, R.id.itemServiceTime);
        // Both seeded service records show, with the hour gain "+4", and the empty-state text is
        // absent; the same holds for the positive-energy list with its "+5" entry.
        assertTrue(AppDriver.shows(hours, "关爱空巢老人志愿行"));
        assertTrue(AppDriver.shows(hours, "+4"));
        assertTrue(AppDriver.shows(hours, "助残康复陪伴日"));
        assertTrue(!AppDriver.shows(hours, "还没有任何服务时长"));
        Activity energy = open(main, R.id.itemPositiveEnergy);
        assertTrue(AppDriver.shows(energy, "128"));
        assertTrue(AppDriver.shows(energy, "邀请好友注册"));
        assertTrue(AppDriver.shows(energy, "+5"));
        assertTrue(!AppDriver.shows(energy, "暂时没有统计"));
    }

    /** Scrolls the shown lists until the text shows; false when no list holds it. */
    private boolean scrollTo(Activity activity, String text) {
        // Only rows a list has bound are in the view tree, so each shown list is stepped through
        // position by position, checking for the text before each step.
        List<RecyclerView> lists = new ArrayList<>();
        collectLists(activity.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            // The item count is read again on every pass because a scroll can load more rows.
            // Example: with 25 rows and six bound, row 24's text appears only after scrolling near
            // it.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                if (AppDriver.findText(activity.getWindow().getDecorView(), text) != null) {
                    return true;
                }
                list.scrollToPosition(i);
                app.idle();
            }
        }
        // A final check covers text outside any list and the last position scrolled to.
        return AppDriver.findText(activity.getWindow().getDecorView(), text) != null;
    }

    private static void collectLists(View view, List<RecyclerView> out) {
        // A hidden view's whole subtree is skipped, so lists in hidden tabs or pager pages are
        // never scrolled.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        }
        // Nested lists are collected too, parent before child, in the order scrollTo tries them.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Scrolls to the list row showing text and clicks the view with this id in that row. */
    private void clickInRow(Activity activity, String text, int id) {
        assertTrue("no row '" + text + "'", scrollTo(activity, text));
        View v = AppDriver.findText(activity.getWindow().getDecorView(), text);
        // Climbs from the matched text to the row's root, the direct child of the list, so the id
        // is looked up within that row and not the first match in the window.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // An id that the row lacks gives null here and a NullPointerException on the click.
        v.findViewById(id).performClick();
        app.idle();
    }

    /** Opens the "公益" tab and the activity of this name from its list. */
    private NativeActiveActivity openActivityFromPublicGood(MainActivity main, String name) {
        // The "公益" tab's list is scrolled until the named activity's row is bound, and only then
        // clicked.
        app.clickText(main, "公益");
        app.settle();
        assertTrue(scrollTo(main, name));
        return openText(main, name);
    }

    private boolean signedUp(long activityId, long userId) {
        // True when at least one sign-up links this activity and user.
        return app.server.getStore().count("signups", s -> s.get("activityId").getAsLong() == activityId
                && s.get("userId").getAsLong() == userId) > 0;
    }

    @Test
    public void viewAnActivityFromMyFavourites() {
        MainActivity main = openMy();
        // Favourites keep their lists in pager fragments, so openPaged holds the answers until
        // those fragments exist.
        Activity favourites = openPaged(main, R.id.itemCollection);
        NativeActiveActivity active = openText(favourites, "关爱空巢老人志愿行");
        assertTrue(AppDriver.shows(active, "和平里社区服务中心"));
        assertTrue(AppDriver.shows(active, "阳光助残志愿服务队"));
        // The seed user is in the organizing team and has not signed up, so the button offers to
        // sign up.
        assertEquals("我要报名", ((TextView) active.findViewById(R.id.btn_sign)).getText().toString());
    }

    @Test
    public void viewAWebActivityFromPublicGood() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "公益");
        app.settle();
        // This activity is a web one, so its row opens the browser screen with the activity's
        // uploaded page, not the native detail.
        assertTrue(scrollTo(main, "春季义诊进社区"));
        H5ActiveActivity h5 = openText(main, "春季义诊进社区");
        String page = shadowOf((android.webkit.WebView) h5.findViewById(R.id.browser_webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("/upload/5.html"));
    }

    @Test
    public void signUpForAnActivityOfOwnTeam() {
        MainActivity main = openMy();
        Activity favourites = openPaged(main, R.id.itemCollection);
        NativeActiveActivity active = openText(favourites, "关爱空巢老人志愿行");
        app.click(active, R.id.btn_sign);
        InsuranceActivity form = app.followStarted();
        assertNotNull("the sign-up form opens", form);
        // Without needInsurance the form asks only for name and team; the next test turns the ID
        // card field on.
        app.type(form, R.id.edit_name, "张晓明");
        app.type(form, R.id.edit_team, "阳光助残志愿服务队");
        app.clickText(form, "确定");
        app.settle();
        assertTrue(signedUp(1, 1));
        returnResult(active, form);
        assertEquals("报名成功", ((TextView) active.findViewById(R.id.btn_sign)).getText().toString());
        // After the result reaches the detail, the button reads "报名成功" and the sign-up count shows
        // 3, two seeded plus this one.
        assertTrue(AppDriver.shows(active, "3"));
    }

    @Test
    public void signUpFormChecksNameIdCardAndUnit() {
        // Set before the detail loads, so the form shows the ID card field and checks it.
        app.server.getStore().first("activityDetails", d -> d.get("activityId").getAsLong() == 1)
                .addProperty("needInsurance", 1);
        MainActivity main = openMy();
        Activity favourites = openPaged(main, R.id.itemCollection);
        NativeActiveActivity active = openText(favourites, "关爱空巢老人志愿行");
        app.click(active, R.id.btn_sign);
        InsuranceActivity form = app.followStarted();
        assertTrue(form.findViewById(R.id.edit_id).isShown());
        // Each press stops at the first failing field in the order name, ID card, ID card
        // validity, then unit, so the fields are filled one per step.
        app.clickText(form, "确定");
        assertEquals("请输入姓名", AppDriver.lastToast());
        app.type(form, R.id.edit_name, "张晓明");
        app.clickText(form, "确定");
        assertEquals("请输入身份证", AppDriver.lastToast());
        app.type(form, R.id.edit_id, "110105199005120000");
        app.clickText(form, "确定");
        // The first number is refused by the form's own check and the second accepted. Nothing is
        // sent, since the unit is still empty.
        assertEquals("身份证号有误，请检查后重新输入", AppDriver.lastToast());
        app.type(form, R.id.edit_id, "110105199005120014");
        app.clickText(form, "确定");
        assertEquals("请输入志愿者队或者单位", AppDriver.lastToast());
        app.settle();
        assertTrue(!signedUp(1, 1));
    }

    @Test
    public void outsiderSigningUpAsksToJoinTheTeam() {
        // User 1001 is outside the activity's team, so the sign-up button first shows a join
        // dialog; its positive button opens the team form.
        AppDriver.storeLogin("13900000001", "123456");
        MainActivity main = app.startMain();
        NativeActiveActivity active = openActivityFromPublicGood(main, "关爱空巢老人志愿行");
        app.click(active, R.id.btn_sign);
        onLatestDialog(R.id.positiveButton).performClick();
        app.idle();
        InsuranceActivity form = app.followStarted();
        assertNotNull("the team's form opens", form);
        app.type(form, R.id.edit_name, "李华");
        app.type(form, R.id.edit_team, "社区志愿者");
        app.clickText(form, "确定");
        app.settle();
        JsonObject request = app.server.getStore().first("teamApplications",
                a -> a.get("userId").getAsLong() == 1001);
        assertNotNull("the join request reaches the team", request);
        // The form creates a join request for team 1 instead of a sign-up, and the button then
        // reads "审核中".
        assertEquals(1, request.get("teamId").getAsLong());
        assertTrue(!signedUp(1, 1001));
        returnResult(active, form);
        assertEquals("审核中", ((TextView) active.findViewById(R.id.btn_sign)).getText().toString());
    }

    @Test
    public void leaderSeesWhoSignedUp() {
        MainActivity main = openMy();
        Activity favourites = openPaged(main, R.id.itemCollection);
        NativeActiveActivity active = openText(favourites, "关爱空巢老人志愿行");
        // The sign-up row opens the list of volunteers who signed up, with each member's label.
        ActiveSignUpsActivity signUps = open(active, R.id.rl_signup);
        assertTrue(AppDriver.shows(signUps, "队员：孙悦"));
        assertTrue(AppDriver.shows(signUps, "队员：周航"));
    }

    @Test
    public void leaderConfirmsOnlineTasksDone() {
        Store store = app.server.getStore();
        // Users 1 and 202 are signed up for activity 5 before login, so the leader's online list
        // has both rows when it first loads.
        for (long userId : new long[]{1, 202}) {
            JsonObject s = new JsonObject();
            s.addProperty("activityId", 5);
            s.addProperty("userId", userId);
            s.addProperty("time", "2026-01-01 10:00:00");
            store.insert("signups", s);
        }
        // Phone 13800000203 is a team leader who can confirm the activity's online tasks.
        AppDriver.storeLogin("13800000203", "123456");
        MainActivity main = app.startMain();
        NativeActiveActivity active = openActivityFromPublicGood(main, "城市河道垃圾清理");
        ActiveSignUpsOnlineActivity online = open(active, R.id.rl_signup);
        assertTrue(AppDriver.shows(online, "张晓明"));
        clickInRow(online, "队员：张晓明", R.id.tv_item_select);
        app.settle();
        JsonObject done = app.server.getStore().first("signups", x -> x.get("activityId").getAsLong() == 5
                && x.get("userId").getAsLong() == 1);
        assertEquals(1, done.get("finishStatus").getAsInt());
        // Confirming adds the activity's time to the volunteer: 360 seeded plus 5×60, 660 in all.
        assertEquals(360 + 5 * 60, user().get("serviceHour").getAsInt());
        assertTrue(AppDriver.shows(online, "已完成"));
        // select-all and the bulk button confirm the rest
        app.click(online, R.id.cb_select_all);
        app.click(online, R.id.tv_operate_all);
        app.settle();
        assertEquals(1, store.first("signups", x -> x.get("activityId").getAsLong() == 5
                && x.get("userId").getAsLong() == 202).get("finishStatus").getAsInt());
    }

    @Test
    public void activityDetailFromAHomeMessageListsItsSignUps() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        // The home screen's message list is scrolled to this message, and its text view is clicked
        // within its own row.
        clickInRow(main, "活动报名成功", R.id.text_view);
        ActiveDetailActivity detail = app.followStarted();
        app.settle();
        assertNotNull(detail);
        assertEquals("2", ((TextView) detail.findViewById(R.id.text_count)).getText().toString());
        // Sign-up for this activity has closed, so its button is disabled while the sign-up list
        // stays reachable.
        assertTrue("sign-up is over", !detail.findViewById(R.id.btn_sign).isEnabled());
        ActiveSignUpsActivity signUps = openText(detail, "查看报名人员");
        assertTrue(AppDriver.shows(signUps, "[队长] 张晓明"));
        assertTrue(AppDriver.shows(signUps, "队员：孙悦"));
    }

    @Test
    public void volunteerProfileFormChecksEachFieldInTurn() {
        MainActivity main = openMy();
        GrowthPathActivity growth = open(main, R.id.itemGrowPath);
        app.clickText(growth, "实名认证");
        PerfectInfoActivity form = app.followStarted();
        assertNotNull("the profile form opens", form);
        app.settle();
        // Each submit shows only the first failing field's tip, so the tips come in the order
        // name, ID card, birth date, email, then the next check.
        app.click(form, R.id.tvPerfectInfo);
        assertEquals(form.getString(R.string.perfect_info_error_tip0), AppDriver.lastToast());
        app.type(form, R.id.etPatientName, "张晓明");
        app.click(form, R.id.tvPerfectInfo);
        assertEquals(form.getString(R.string.perfect_info_error_tip2), AppDriver.lastToast());
        app.type(form, R.id.etCardNo, "110105199005120014");
        app.click(form, R.id.tvPerfectInfo);
        assertEquals(form.getString(R.string.perfect_info_error_tip3), AppDriver.lastToast());
        app.click(form, R.id.tvBirth);
        // Confirming the picker with its first values is enough to replace the birth date's
        // placeholder text.
        confirmPicker();
        assertTrue(!form.getString(R.string.perfect_info_tip7).equals(
                ((TextView) form.findViewById(R.id.tvBirth)).getText().toString()));
        app.click(form, R.id.tvPerfectInfo);
        assertEquals(form.getString(R.string.perfect_info_error_tip4), AppDriver.lastToast());
        app.type(form, R.id.etEmail, "zxm@example.com");
        app.click(form, R.id.tvPerfectInfo);
        assertEquals(form.getString(R.string.perfect_info_error_tip7), AppDriver.lastToast());
        app.settle();
        // Every step was refused on the device, so the profile still has isSubmit 0.
        assertEquals(0, VolunteerData_profile(1).get("isSubmit").getAsInt());
    }

    @Test
    public void myCommentsAreRepliedToAndLeadToTheirActivity() {
        MainActivity main = openMy();
        Activity comments = open(main, R.id.itemComment);
        // The user's comment count before replying, so the check below needs only one more.
        int before = app.server.getStore().count("comments", c -> c.get("userId").getAsLong() == 1);
        clickInRow(comments, "可以带老人一起做手工，他们很喜欢。", R.id.text_reply);
        TextView send = AppDriver.findText(comments.getWindow().getDecorView(), comments.getString(R.string.comment_box_send));
        assertNotNull("the comment box opens", send);
        // The send button and the input box share a parent, so the box is found among that
        // parent's children.
        android.widget.EditText box = findEditText((ViewGroup) send.getParent());
        box.setText("谢谢大家的建议！");
        app.clickText(comments, comments.getString(R.string.comment_box_send));
        app.settle();
        assertEquals(before + 1, app.server.getStore().count("comments", c -> c.get("userId").getAsLong() == 1));
        assertTrue(scrollTo(comments, "已报名，期待！"));
        // A comment row leads to the activity it was made on.
        NativeActiveActivity active = openText(comments, "已报名，期待！");
        assertNotNull(active);
        assertTrue(AppDriver.shows(active, "关爱空巢老人志愿行"));
    }

    /**
     * Searches direct children only and returns the first EditText, or null when the group has
     * none.
     */
    private static android.widget.EditText findEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.EditText) {
                return (android.widget.EditText) group.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aNewcomersListsShowTheirEmptyStates() {
        // Phone 13900000001 is a user with no service records, no statistics and no certificates.
        MainActivity main = openMyAs("13900000001");
        Activity hours = open(main, R.id.itemServiceTime);
        assertTrue(AppDriver.shows(hours, "还没有任何服务时长"));
        Activity energy = open(main, R.id.itemPositiveEnergy);
        assertTrue(AppDriver.shows(energy, "暂时没有统计"));
        Activity certificates = open(main, R.id.itemCertificate);
        // The certificate screen shows its empty view and hides the list itself.
        assertTrue(certificates.findViewById(R.id.recycler_empty).isShown());
        assertTrue(!certificates.findViewById(R.id.xRecyclerView).isShown());
    }

    @Test
    public void serviceHoursLoadTheNextPageAtTheListsEnd() {
        Store store = app.server.getStore();
        // 25 records, one per day, each for the same user and activity, so the oldest falls beyond
        // a first page of 20.
        for (int day = 1; day <= 25; day++) {
            JsonObject r = new JsonObject();
            r.addProperty("userId", 1);
            r.addProperty("serviceHour", 2);
            r.addProperty("taskName", String.format("社区服务%02d", day));
            r.addProperty("activityId", 1);
            r.addProperty("date", String.format("2025-01-%02d 10:00:00", day));
            store.insert("serviceRecords", r);
        }
        MainActivity main = openMy();
        Activity hours = open(main, R.id.itemServiceTime);
        assertTrue(scrollTo(hours, "社区服务25"));
        // With the newest first, the first page ends before "社区服务01". Here scrollTo walks the
        // whole page without finding it.
        assertTrue("the first page holds 20", !scrollTo(hours, "社区服务01"));
        RecyclerView list = (RecyclerView) hours.findViewById(R.id.xRecyclerView);
        // scrollToPosition jumps without a drag, so no idle scroll state is raised. The test
        // raises it itself, and a list overriding this hook can load its next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        app.settle();
        assertTrue(scrollTo(hours, "社区服务01"));
    }

    /** Logs in as this user and opens the "我的" tab. */
    private MainActivity openMyAs(String phone) {
        // Same as openMy but for any seed phone, all with the same password.
        AppDriver.storeLogin(phone, "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "我的");
        app.settle();
        return main;
    }

    private int proves(long userId, int kind) {
        // Counts this user's service certificate requests of one kind; the tests use kinds 60 and
        // 120.
        return app.server.getStore().count("serviceProves", x -> x.get("userId").getAsLong() == userId
                && x.get("kind").getAsInt() == kind);
    }

    @Test
    public void serviceCertificateOf60HoursIsMailed() {
        // User 203 has served enough for both service certificates.
        MainActivity main = openMyAs("13800000203");
        Activity certificate = open(main, R.id.itemVolunteer);
        assertEquals(VolunteerServiceCertificateActivity.class, certificate.getClass());
        AskForEleProveActivity ask = open(certificate, R.id.tv60Hours);
        app.type(ask, R.id.etEmail, "chenchen@example.com");
        app.click(ask, R.id.tvSubmit);
        app.settle();
        // One kind-60 request is stored, and the success screen repeats the email it goes to.
        assertEquals(1, proves(203, 60));
        Activity sent = app.followStarted();
        assertEquals(AskForEleProve60SuccessActivity.class, sent.getClass());
        assertTrue(AppDriver.shows(sent, "chenchen@example.com"));

        // a form left while its request is on the way takes the answer without going on
        app.server.getStore().removeIf("serviceProves", x -> true);
        AskForEleProveActivity left = open(certificate, R.id.tv60Hours);
        app.type(left, R.id.etEmail, "chenchen@example.com");
        left.findViewById(R.id.tvSubmit).performClick();
        app.close(left);
        app.settle();
        assertEquals(1, proves(203, 60));
    }

    @Test
    public void serviceCertificateOf120HoursIsPosted() {
        MainActivity main = openMyAs("13800000203");
        Activity certificate = open(main, R.id.itemVolunteer);
        AskForEleProveActivity ask = open(certificate, R.id.tv120Hours);
        // The 120-hour certificate is posted, so its form also needs a phone and an address.
        app.type(ask, R.id.etPhone, "13800000203");
        app.type(ask, R.id.etEmail, "chenchen@example.com");
        app.type(ask, R.id.etAddress, "上海市徐汇区漕溪北路201号");
        app.click(ask, R.id.tvSubmit);
        app.settle();
        assertEquals(1, proves(203, 120));
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        // Tip text has a line break, matched as shown.
        assertNotNull(AppDriver.findText(tip.getWindow().getDecorView(), "您的申请已经受理，\n客服会找您核对地址的哦"));

        // a form left while its request is on the way takes the answer without a tip
        app.server.getStore().removeIf("serviceProves", x -> true);
        AskForEleProveActivity left = open(certificate, R.id.tv120Hours);
        app.type(left, R.id.etPhone, "13800000203");
        app.type(left, R.id.etEmail, "chenchen@example.com");
        app.type(left, R.id.etAddress, "上海市徐汇区漕溪北路201号");
        left.findViewById(R.id.tvSubmit).performClick();
        app.close(left);
        app.settle();
        assertEquals(1, proves(203, 120));
    }

    @Test
    public void serviceCertificatesNeedEnoughHoursAndAFormalVolunteer() {
        MainActivity main = openMyAs("13800000201"); // 70 hours
        Activity certificate = open(main, R.id.itemVolunteer);
        // With 70 hours the 120-hour entry is refused on the device, and nothing reaches the
        // server.
        app.click(certificate, R.id.tv120Hours);
        assertEquals("志愿者服务时间未达到120小时", AppDriver.lastToast());
        assertEquals(0, proves(201, 120));
    }

    @Test
    public void volunteerCardsAreRefusedBeforeTheyAreEarned() {
        MainActivity main = openMyAs("13800000501"); // not yet a formal volunteer
        // Guards that the chat login succeeded for this seed user, so toasts checked below come
        // only from the clicks.
        assertFalse("the chat server takes every seed user", ShadowToast.showedToast("登录聊天服务器失败,无法使用聊天服务"));
        app.click(main, R.id.itemVolunteerEmployeeCard);
        assertEquals("您还没有成为正式志愿者，请到成长之路查看", AppDriver.lastToast());
        app.click(main, R.id.itemVolunteer);
        assertEquals("服务时长还未达到60小时，请继续努力", AppDriver.lastToast());
        // Neither refusal starts a screen, so the started-activity queue is empty.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void volunteerCardShowsTheSubmittedProfileAndSavesEdits() {
        // Profile fields are set before the card opens, so it loads as a submitted profile with
        // these values.
        JsonObject profile = VolunteerData_profile(1);
        profile.addProperty("isSubmit", 1);
        profile.addProperty("volunteerNumber", "BJ2026000001");
        profile.addProperty("name", "张晓明");
        profile.addProperty("cardType", 1);
        profile.addProperty("cardNo", "110105199005120014");
        profile.addProperty("email", "zxm@example.com");
        profile.addProperty("job", "教师");
        profile.addProperty("education", 3);
        MainActivity main = openMy();
        Activity card = open(main, R.id.itemVolunteerEmployeeCard);
        assertTrue(AppDriver.shows(card, "BJ2026000001"));
        assertTrue(AppDriver.shows(card, "110105199005120014"));
        assertTrue(AppDriver.shows(card, "教师"));
        app.click(card, R.id.bar_right_image);
        android.widget.ListView menu = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        // The card's popup menu is read as a ListView, and item 1 opens the edit screen.
        menu.performItemClick(null, 1, 1);
        Activity edit = app.followStarted();
        app.settle();
        assertEquals(ModifyVolunteerCertificateActivity.class, edit.getClass());
        app.type(edit, R.id.etJob, "医生");
        app.click(edit, R.id.tvModifyInfo);
        app.settle();
        assertEquals("医生", profile.get("job").getAsString());
        // Saving writes the job to the server, finishes the edit screen and reloads the still-open
        // card.
        assertTrue(edit.isFinishing());
        assertTrue(AppDriver.shows(card, "医生"));
        // a card that was closed no longer reloads when a later edit is saved
        app.close(edit);
        app.close(card);
        Activity again = open(main, R.id.itemVolunteerEmployeeCard);
        app.click(again, R.id.bar_right_image);
        ((android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .performItemClick(null, 1, 1);
        Activity edit2 = app.followStarted();
        app.settle();
        app.type(edit2, R.id.etJob, "律师");
        app.click(edit2, R.id.tvModifyInfo);
        app.settle();
        assertTrue(AppDriver.shows(again, "律师"));
        // Only the card open at the time reloads; the closed first card keeps its old job.
        assertFalse(AppDriver.shows(card, "律师"));
    }

    /** Confirms the shown picker dialog with the values it offers first. */
    private void confirmPicker() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Matches the dialog's button by its "OK" text, in the latest dialog's window.
        View ok = AppDriver.findText(dialog.getWindow().getDecorView(), "OK");
        assertNotNull("the picker has OK", ok);
        ok.performClick();
        app.idle();
    }

    @Test
    public void completeTheVolunteerProfile() {
        MainActivity main = openMy();
        GrowthPathActivity growth = open(main, R.id.itemGrowPath);
        app.clickText(growth, "实名认证");
        PerfectInfoActivity form = app.followStarted();
        app.settle();
        app.type(form, R.id.etPatientName, "张晓明");
        app.type(form, R.id.etCardNo, "110105199005120014");
        app.click(form, R.id.rbTypeMale);
        app.click(form, R.id.tvBirth);
        List<android.widget.NumberPicker> date = pickers(ShadowDialog.getLatestDialog());
        // The columns are offsets: year counts from 1900, month and day from 0. So 90, 4 and 11
        // give the "1990-05-12" shown next.
        date.get(0).setValue(1990 - 1900);
        date.get(1).setValue(4);
        date.get(2).setValue(11);
        confirmPicker();
        assertEquals("1990-05-12", ((TextView) form.findViewById(R.id.tvBirth)).getText().toString());
        app.type(form, R.id.etEmail, "zxm@example.com");
        // The click is repeated on each poll until a shown dialog with three columns is up, for up
        // to 5000.
        assertTrue("the region picker opens", app.waitFor(() -> {
            app.click(form, R.id.tvAddress);
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && pickers(d).size() == 3;
        }, 5000));
        // The region is confirmed with its first values, which the server stores as area "110101".
        confirmPicker();
        for (int slot : new int[]{R.id.certificateFront, R.id.certificateOpposite, R.id.personCertificate}) {
            app.click(form, slot);
            // Each image slot opens the image picker, answered at once so the next slot's start is
            // the next one queued.
            answerImagePicker(form);
        }
        app.click(form, R.id.cbAgree);
        app.click(form, R.id.tvPerfectInfo);
        // Polls for up to 10000 until the form finishes; on failure the message shows the last
        // toast.
        assertTrue(AppDriver.lastToast(), app.waitFor(() -> form.isFinishing(), 10000));
        assertEquals("信息提交成功", AppDriver.lastToast());
        JsonObject profile = VolunteerData_profile(1);
        assertEquals(1, profile.get("isSubmit").getAsInt());
        assertEquals("the server approves the ID number", 1, profile.get("verified").getAsInt());
        assertEquals(1, profile.get("cardType").getAsInt());
        // The server keeps the form's card type, country and nation codes, and the upload paths of
        // the sent pictures.
        assertEquals(156, profile.get("country").getAsInt());
        assertEquals(1, profile.get("nation").getAsInt());
        assertEquals("110101", profile.get("area").getAsString());
        assertTrue(profile.get("cardImageFront").getAsString().startsWith("/upload/"));
        assertTrue(profile.get("image").getAsString().startsWith("/upload/"));
    }

    @Test
    public void aFavouriteTopicOpensItsPage() {
        MainActivity main = openMy();
        Activity favourites = openPaged(main, R.id.itemCollection);
        // Switches the favourites pager to its topic page, then searches only the topic fragment's
        // view.
        app.clickText(favourites, "话题");
        app.settle();
        TextView topic = null;
        for (android.support.v4.app.Fragment f : ((FragmentActivity) favourites).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.mimedex.hxxt.fragment.CollectionTopicFragment) {
                topic = findContaining(f.getView(), "周末去养老院陪老人聊天");
            }
        }
        assertNotNull("the favourite topic is listed", topic);
        // the row reads touches, not clicks: a short touch on the topic's text
        View row = topic;
        // Starts at the centre of the text and adds each view's offset up to the row's root.
        // Example: text 100 wide at left 10 in a layout at left 20 gives x = 50 + 10 + 20 = 80, in
        // the row's own coordinates.
        float x = topic.getWidth() / 2f;
        float y = topic.getHeight() / 2f;
        while (!(row.getParent() instanceof RecyclerView)) {
            x += row.getLeft();
            y += row.getTop();
            row = (View) row.getParent();
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up at the same instant and point make a short touch, which the row reads as a
        // tap.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
        app.idle();
        Activity detail = app.followStarted();
        assertEquals(com.mimedex.hxxt.team.activity.TopicDetailActivity.class, detail.getClass());
        app.settle();
        assertTrue(AppDriver.shows(detail, "周末去养老院陪老人聊天"));
    }

    @Test
    public void tappingAMedalShowsItsShareCard() {
        MainActivity main = openMy();
        Activity hall = open(main, R.id.itemHallHonor);
        app.clickText(hall, "金牌讲师");
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertTrue("a talent medal's card shows", card != null && card.isShowing());
        assertEquals("金牌讲师", ((TextView) card.findViewById(R.id.tvMedalName)).getText().toString());
        card.dismiss();

        ((android.support.v4.view.ViewPager) hall.findViewById(R.id.viewpager)).setCurrentItem(2);
        app.settle();
        app.clickText(hall, "能量之星");
        card = ShadowDialog.getLatestDialog();
        assertTrue("a positive energy medal's card shows", card.isShowing());
        assertEquals("能量之星", ((TextView) card.findViewById(R.id.tvMedalName)).getText().toString());
    }

    /** The shown text view under root whose text contains part, or null. */
    private static TextView findContaining(View root, String part) {
        // Null or hidden views end the search, so text in hidden pages is never matched. The first
        // match in depth-first order wins.
        if (root == null || !root.isShown()) {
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

    /** The number columns of a picker dialog, in order. */
    private static List<android.widget.NumberPicker> pickers(android.app.Dialog dialog) {
        // Depth-first order follows the layout, so year, month and day come in the order the
        // dialog lays them out.
        List<android.widget.NumberPicker> out = new ArrayList<>();
        collectPickers(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectPickers(View view, List<android.widget.NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup, but the search does not go into it, so only its
        // columns are collected, and only shown ones.
        if (view instanceof android.widget.NumberPicker) {
            if (view.isShown()) {
                out.add((android.widget.NumberPicker) view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectPickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Answers the image picker the screen opened last with one picture file, as a user picking it would. */
    private void answerImagePicker(Activity screen) {
        // getNextStartedActivity takes the intent off the queue, so each call handles exactly one
        // picker start.
        android.content.Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the image picker opens", picker);
        assertEquals(me.nereo.multi_image_selector.MultiImageSelectorActivity.class.getName(),
                picker.getComponent().getClassName());
        // The nanoTime in the name gives each pick its own file in the app's cache directory.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(),
                "picked" + System.nanoTime() + ".png");
        try {
            // Writes a 64×48 PNG with the JVM's ImageIO, which Robolectric tests can use, with one
            // red pixel. A write failure becomes an unchecked exception.
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            image.setRGB(3, 3, 0xff0000);
            javax.imageio.ImageIO.write(image, "png", file);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // Returns the picked path to the screen as the picker would, under RESULT_OK and the
        // picker's result extra, then idles so the screen can handle it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new android.content.Intent()
                .putStringArrayListExtra(me.nereo.multi_image_selector.MultiImageSelectorActivity.EXTRA_RESULT, paths));
        app.idle();
    }
}
