package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimedex.hxxt.activity.CertLogisticActivity;
import com.mimedex.hxxt.activity.EditOrderInfoActivity;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.activity.MyCertificationActivity;
import com.mimedex.hxxt.activity.MyApplyActivity;
import com.mimedex.hxxt.activity.MyCertificationDetailActivity;
import com.mimedex.hxxt.activity.PayResultActivity;
import com.mimedex.hxxt.volunteer.activity.GrowthPathActivity;
import com.mimedex.hxxt.volunteer.activity.TaskInfoActivity;
import com.mimedex.hxxt.volunteer.activity.TrainingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The volunteer jobs (activities, growth, tasks, statistics) and the "我的" tab's own screens. */
@RunWith(RobolectricTestRunner.class)
public class VolunteerJobsTest {
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        app.stop();
    }

    private JsonObject user() {
        return app.server.getStore().get("users", 1);
    }

    /** Logs in as user 1 and opens the "我的" tab. */
    private MainActivity openMy() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "我的");
        app.settle();
        return main;
    }

    /** Clicks the view with this id and returns the screen it started, loaded. */
    private <T extends Activity> T open(Activity from, int id) {
        app.click(from, id);
        T next = app.followStarted();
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
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(tag);
        assertNotNull("dialog " + tag + " shown", dialog);
        View v = AppDriver.findText(dialog.getDialog().getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on " + tag, v);
        v.performClick();
        app.idle();
    }

    private List<JsonObject> applicationsOf(long certificateId) {
        return app.server.getStore().find("paperApplications", a -> a.get("certificateId").getAsLong() == certificateId);
    }

    @Test
    public void myTabShowsTheUsersVolunteerFigures() {
        MainActivity main = openMy();
        assertTrue(AppDriver.shows(main, "张晓明"));
        assertTrue(AppDriver.shows(main, "520.00"));
        assertTrue(AppDriver.shows(main, "360"));
        assertTrue(AppDriver.shows(main, "128"));
    }

    @Test
    public void paperCertificatePaidFromTheWallet() {
        user().addProperty("traderPassword", "135790");
        MainActivity main = openMy();
        MyCertificationActivity list = open(main, R.id.itemCertificate);
        MyCertificationDetailActivity detail = openText(list, "公益知识竞赛第一期公益证书");
        assertTrue(AppDriver.shows(detail, "去申请（25.00元）"));
        EditOrderInfoActivity order = open(detail, R.id.btn_go_apply);
        assertTrue(AppDriver.shows(order, "钱包余额：128.50元"));
        app.click(order, R.id.btn_edit_info_ensure);
        for (String digit : "135790".split("")) {
            clickOnDialog(order, "PasswordKeypad", digit);
        }
        app.settle();
        app.advance(600);
        PayResultActivity result = app.followStarted();
        assertNotNull("the result screen opens", result);
        assertTrue(AppDriver.shows(result, "支付成功"));
        List<JsonObject> apps = applicationsOf(1);
        assertEquals(1, apps.size());
        assertEquals(1, apps.get(0).get("status").getAsInt());
        assertEquals("103.50", app.server.getStore().get("wallets", 1).get("restAmount").getAsString());
    }

    @Test
    public void paperCertificateByAlipayStaysUnpaidThenIsCancelledFromMyApplications() {
        user().addProperty("traderPassword", "135790");
        MainActivity main = openMy();
        MyCertificationActivity list = open(main, R.id.itemCertificate);
        MyCertificationDetailActivity detail = openText(list, "公益知识竞赛第一期公益证书");
        EditOrderInfoActivity order = open(detail, R.id.btn_go_apply);
        app.click(order, R.id.ll_select_wallet); // pay all of it by Alipay
        assertTrue(AppDriver.shows(order, "¥25.00"));
        app.click(order, R.id.btn_edit_info_ensure);
        assertTrue(app.waitFor(() -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null, 5000));
        PayResultActivity result = app.followStarted();
        assertTrue(AppDriver.shows(result, "支付失败"));
        JsonObject unpaid = applicationsOf(1).get(0);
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
        assertEquals(-1, unpaid.get("status").getAsInt());
        assertEquals(0, app.server.getStore().get("certificates", 1).get("posted").getAsInt());
    }

    @Test
    public void myApplicationsTrackAPostedCertificate() {
        MainActivity main = openMy();
        MyCertificationActivity list = open(main, R.id.itemCertificate);
        MyApplyActivity applies = openText(list, "我的申请");
        assertTrue(AppDriver.shows(applies, "已邮寄"));
        CertLogisticActivity logistic = openText(applies, "已邮寄");
        assertTrue(AppDriver.shows(logistic, "SF1029384756"));
        assertTrue(AppDriver.shows(logistic, "快件已签收，签收人：本人"));
    }

    /** The latest dialog's view with this id. */
    private View onLatestDialog(int id) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        return dialog.findViewById(id);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private void returnResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        app.settle();
    }

    @Test
    public void trainingQuizMakesANewcomerAPreparatoryVolunteer() {
        AppDriver.storeLogin("13800000501", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "我的");
        app.settle();
        GrowthPathActivity growth = open(main, R.id.itemGrowPath);
        app.clickText(growth, "申请者");
        assertEquals("开始培训", ((TextView) onLatestDialog(R.id.btn)).getText().toString());
        onLatestDialog(R.id.btn).performClick();
        TrainingActivity training = app.followStarted();
        app.click(training, R.id.radio11);
        app.click(training, R.id.radio2);
        app.click(training, R.id.radio31);
        app.clickText(training, "提交");
        app.settle();
        assertEquals(1, VolunteerData_profile(501).get("starLevel").getAsInt());
        returnResult(growth, training);
        app.clickText(growth, "申请者");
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
        app.clickText(training, "提交");
        assertEquals("请先完成题目", AppDriver.lastToast());
        app.click(training, R.id.radio2);
        app.click(training, R.id.radio32);
        app.clickText(training, "提交");
        assertEquals("哇哦~答错了，再考虑一下吧", AppDriver.lastToast());
        app.settle();
        assertEquals(0, VolunteerData_profile(501).get("starLevel").getAsInt());
        assertTrue(!training.isFinishing());
    }

    private JsonObject VolunteerData_profile(long userId) {
        return app.server.getStore().first("volunteerProfiles", p -> p.get("userId").getAsLong() == userId);
    }

    @Test
    public void growthPathInviteStepOpensTheInviteTask() {
        MainActivity main = openMy();
        GrowthPathActivity growth = open(main, R.id.itemGrowPath);
        assertTrue(AppDriver.shows(growth, "6.0小时"));
        app.clickText(growth, "预备志愿者");
        assertEquals("继续邀请", ((TextView) onLatestDialog(R.id.btn)).getText().toString());
        onLatestDialog(R.id.btn).performClick();
        app.settle();
        TaskInfoActivity task = app.followStarted();
        assertNotNull("the invite task opens", task);
        String page = shadowOf((android.webkit.WebView) task.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/upload/501.html"));
    }

    @Test
    public void footprintOpensAnActivitysServiceAndItsVolunteers() {
        MainActivity main = openMy();
        Activity footprint = open(main, R.id.itemPublicPrint);
        assertTrue(AppDriver.shows(footprint, "助残康复陪伴日"));
        Activity detail = openText(footprint, "助残康复陪伴日");
        assertTrue(AppDriver.shows(detail, "已报名人数："));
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
        assertTrue(AppDriver.shows(leader, "助残康复陪伴日：报名2人，实到0人"));
    }

    @Test
    public void serviceHoursAndPositiveEnergyStatistics() {
        MainActivity main = openMy();
        Activity hours = open(main, R.id.itemServiceTime);
        assertTrue(AppDriver.shows(hours, "关爱空巢老人志愿行"));
        assertTrue(AppDriver.shows(hours, "+4"));
        assertTrue(AppDriver.shows(hours, "助残康复陪伴日"));
        Activity energy = open(main, R.id.itemPositiveEnergy);
        assertTrue(AppDriver.shows(energy, "128"));
        assertTrue(AppDriver.shows(energy, "邀请好友注册"));
        assertTrue(AppDriver.shows(energy, "+5"));
    }
}
