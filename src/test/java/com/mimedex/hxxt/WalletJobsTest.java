/*
 * Runs the wallet screens end to end under Robolectric. Each test logs in as user 1 through
 * AppDriver and walks from the 我的 tab into a wallet screen. It then works views, dialogs and the
 * pay password keypad, and checks both the screen text and what the stub server's Store now holds.
 * The helpers share one AppDriver per test, which tearDown stops, and they read Store collections
 * filtered to userId 1. A screen returned by followStarted is settled before its views are read.
 * Results of finished screens are handed back by hand with deliverResult.
 */
package com.mimedex.hxxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.google.gson.JsonObject;
import com.mimedex.hxxt.activity.AddZFBListActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.qa.activity.AnswerDetailActivity;
import com.mimedex.hxxt.wallet.activity.AddZFBActivity;
import com.mimedex.hxxt.wallet.activity.ApplyCashActivity;
import com.mimedex.hxxt.wallet.activity.ModifyPayLockActivity;
import com.mimedex.hxxt.wallet.activity.MyBalanceActivity;
import com.mimedex.hxxt.wallet.activity.MyExamActivity;
import com.mimedex.hxxt.wallet.activity.PGContributeActivity;
import com.mimedex.hxxt.wallet.activity.RecordActivity;
import com.mimedex.hxxt.wallet.activity.SetPayLockActivity;
import com.mimedex.hxxt.widget.pwd.PasswordKeypad;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

/** The wallet jobs: pay password, balance, withdrawal, donation, records, password resets, exams. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    /**
     * The six-digit pay password that openBalance writes to user 1 and that tests type wherever
     * the correct password is needed.
     */
    private static final String PAY_PWD = "135790";
    /**
     * Each test instance builds its own driver, and tearDown stops it again.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void tearDown() {
        // An @After method runs even when the test fails, so the driver is stopped either way.
        app.stop();
    }

    private Store store() {
        // Tests seed this store before opening a screen and inspect it after acting, so changes
        // made before a screen opens are what the app loads.
        return app.server.getStore();
    }

    private JsonObject user() {
        // Tests change this object in place with addProperty and rely on the app seeing the
        // change; openWalletSetsPayPasswordFirstTime shows it starts empty.
        return store().get("users", 1);
    }

    private String balance() {
        // Returns the stored string, so checks compare formatted text such as "78.50" rather than
        // numbers.
        return store().first("wallets", w -> w.get("userId").getAsLong() == 1).get("restAmount").getAsString();
    }

    private List<JsonObject> ofUser(String collection) {
        // Counts include the seeded rows too: donations go from 2 before a donation to 3 after.
        return store().find(collection, o -> o.get("userId").getAsLong() == 1);
    }

    /** Logs in as user 1, opens the "我的" tab and returns the main screen. */
    private MainActivity openMy() {
        // The login is stored before startMain, so it is in place when the main screen starts.
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "我的");
        // Lets the tab switch and its loading finish before a caller clicks an item on it.
        app.settle();
        return main;
    }

    /** Taps an item of the "我的" tab and returns the screen it opens. */
    private <T extends Activity> T openFromMy(int item) {
        MainActivity main = openMy();
        app.click(main, item);
        // T is inferred from the caller's variable, so a screen of another type fails with a
        // ClassCastException at the caller's assignment.
        T next = app.followStarted();
        app.settle();
        return next;
    }

    /** The wallet of a user whose pay password is set: 我的 -> 钱包. */
    private MyBalanceActivity openBalance() {
        // With traderPassword set, the wallet item opens MyBalanceActivity directly; with the
        // seeded empty value it opens SetPayLockActivity instead, as the first test shows.
        user().addProperty("traderPassword", PAY_PWD);
        return openFromMy(R.id.itemWallet);
    }

    /** Clicks the view with this id on the newest dialog. */
    private void clickInDialog(int id) {
        // Only the most recently created dialog is found, so this must be called right after the
        // action that shows the dialog. The idle afterwards runs the work the click posts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", dialog);
        dialog.getWindow().getDecorView().findViewById(id).performClick();
        app.idle();
    }

    /** The pay password keypad that a screen shows. */
    private View keypadView(FragmentActivity activity) {
        // The keypad's keys live in the window of its own dialog, not in the activity, so the
        // search starts from that dialog's decor view.
        PasswordKeypad keypad = (PasswordKeypad) activity.getSupportFragmentManager().findFragmentByTag("PasswordKeypad");
        assertNotNull("the keypad is shown", keypad);
        return keypad.getDialog().getWindow().getDecorView();
    }

    /** Types digits on the pay password keypad. */
    private void keypad(FragmentActivity activity, String digits) {
        View root = keypadView(activity);
        // Each key is found by its digit's text; keypadShows proves findText returns null when
        // nothing matches, so a missing key fails here with a NullPointerException.
        for (char c : digits.toCharArray()) {
            AppDriver.findText(root, String.valueOf(c)).performClick();
        }
        // A single idle after the last digit runs whatever the keypad posted while the digits were
        // typed.
        app.idle();
    }

    private boolean keypadShows(FragmentActivity activity, String text) {
        return AppDriver.findText(keypadView(activity), text) != null;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private void deliverResult(Activity parent, Activity child) {
        // The child must have called finish. receiveResult then delivers its result code and data
        // to the parent as the result of the intent that started it.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        app.settle();
    }

    /** Types a password into a pay lock screen's six-digit field and lets its 200 ms step run. */
    private void typePwd(Activity lock, String pwd) {
        app.type(lock, R.id.edit_pay_psw, pwd);
        app.settle();
        // Advancing 300 ms rather than 200 leaves a margin, so the delayed step has surely run
        // before the caller asserts.
        app.advance(300);
    }

    private String title(Activity activity) {
        // The same pay lock screen moves between set, confirm and old-password stages, so its
        // title tells which stage is active.
        return ((TextView) activity.findViewById(R.id.text_title)).getText().toString();
    }

    // ---- W1 open the wallet the first time: set the pay password ----

    @Test
    public void openWalletSetsPayPasswordFirstTime() {
        // The seeded user has no pay password, so the wallet item leads to the set-password
        // screen.
        SetPayLockActivity lock = openFromMy(R.id.itemWallet);
        assertEquals("设置支付保护密码", title(lock));
        clickInDialog(R.id.positiveButton); // 资金安全提醒: 去设置
        app.advance(300);
        typePwd(lock, PAY_PWD);
        // After the first entry the same activity switches to asking for confirmation.
        assertEquals("确认支付保护密码", title(lock));
        typePwd(lock, PAY_PWD);
        assertEquals("密码设置成功", AppDriver.lastToast());
        assertEquals(PAY_PWD, user().get("traderPassword").getAsString());
        // On success the lock screen starts the wallet, which shows the seeded balance of 128.50.
        MyBalanceActivity wallet = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(wallet, "128.50"));
    }

    @Test
    public void payPasswordConfirmationMustMatch() {
        SetPayLockActivity lock = openFromMy(R.id.itemWallet);
        typePwd(lock, PAY_PWD);
        typePwd(lock, "246802");
        assertEquals("两次输入的密码不一致，请重新设置", AppDriver.lastToast());
        assertEquals("设置支付保护密码", title(lock));
        // A mismatch leaves the seeded empty password and starts no screen, so
        // peekNextStartedActivity finds nothing.
        assertEquals("", user().get("traderPassword").getAsString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    // ---- W2 view the balance ----

    @Test
    public void viewBalance() {
        // Changing the stored amount before opening shows that the wallet reads its balance from
        // the server when it opens.
        store().first("wallets", w -> w.get("userId").getAsLong() == 1).addProperty("restAmount", "66.60");
        MyBalanceActivity wallet = openBalance();
        assertTrue(AppDriver.visibleTexts(wallet).contains("66.60"));
    }

    // ---- W3 withdraw to Alipay ----

    @Test
    public void withdrawToAlipay() {
        MyBalanceActivity wallet = openBalance();
        app.click(wallet, R.id.tv_apply_cash);
        ApplyCashActivity cash = app.followStarted();
        app.settle();
        // The seeded Alipay account of user 1 is shown by its phone number.
        assertTrue(AppDriver.shows(cash, "13800000000"));
        app.type(cash, R.id.etApplyCash, "50");
        app.click(cash, R.id.tvConfirm);
        clickInDialog(R.id.positiveButton);
        // 50 is taken from 128.50, which leaves the 78.50 checked below.
        keypad(cash, PAY_PWD);
        app.settle();
        assertEquals("您已经提交申请，请耐心等待", AppDriver.lastToast());
        assertEquals("78.50", balance());
        // Status 1 picks out the new request from the seeded withdrawal; it is tied to account 1
        // and its amount is formatted to two decimals.
        JsonObject withdrawal = ofUser("withdrawals").stream()
                .filter(w -> w.get("status").getAsInt() == 1).findFirst().orElse(null);
        assertNotNull(withdrawal);
        assertEquals("50.00", withdrawal.get("amount").getAsString());
        assertEquals(1, withdrawal.get("accountId").getAsLong());
        // Lets the cash screen finish itself after its success toast; deliverResult asserts that
        // it is finishing.
        app.advance(2500);
        deliverResult(wallet, cash);
        // The wallet shows the reduced balance once it receives the result.
        assertTrue(AppDriver.visibleTexts(wallet).contains("78.50"));
    }

    @Test
    public void withdrawRefusesWrongAmountsAndWrongPassword() {
        MyBalanceActivity wallet = openBalance();
        app.click(wallet, R.id.tv_apply_cash);
        ApplyCashActivity cash = app.followStarted();
        app.settle();
        app.type(cash, R.id.etApplyCash, "15");
        app.click(cash, R.id.tvConfirm);
        // 15 is below the minimum of 20.0 named in the toast.
        assertEquals("取现金额不能小于20.0元", AppDriver.lastToast());
        app.type(cash, R.id.etApplyCash, "200");
        app.click(cash, R.id.tvConfirm);
        // 200 is more than the 128.50 balance.
        assertEquals("取现金额不能大于余额", AppDriver.lastToast());
        app.type(cash, R.id.etApplyCash, "30");
        app.click(cash, R.id.tvConfirm);
        clickInDialog(R.id.positiveButton);
        keypad(cash, "000000");
        app.settle();
        // A wrong password keeps the keypad open with an error, and both the balance and the
        // single seeded withdrawal stay as they were.
        assertTrue(keypadShows(cash, "交易密码错误"));
        assertEquals("128.50", balance());
        assertEquals(1, ofUser("withdrawals").size());
    }

    @Test
    public void withdrawAddsAlipayAccountFirst() {
        // Removing account 1 leaves the user with no Alipay account, so the cash screen offers to
        // add one.
        store().remove("walletAccounts", 1);
        MyBalanceActivity wallet = openBalance();
        app.click(wallet, R.id.tv_apply_cash);
        ApplyCashActivity cash = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(cash, "添加支付宝账号"));
        app.type(cash, R.id.etApplyCash, "20");
        app.click(cash, R.id.tvConfirm);
        assertEquals("您还没有添加支付宝", AppDriver.lastToast());

        app.click(cash, R.id.ll_zfb_header);
        AddZFBListActivity list = app.followStarted();
        app.settle();
        app.click(list, R.id.bar_right_text);
        AddZFBActivity add = app.followStarted();
        app.type(add, R.id.et_owner_name, "张晓明");
        app.type(add, R.id.et_zfb_num, "zxm@");
        app.click(add, R.id.btn_zfb_commit);
        app.settle();
        // "zxm@" is neither a phone number nor a full email, so it is refused.
        assertEquals("支付宝账号应为手机号或邮箱", AppDriver.lastToast());
        app.type(add, R.id.et_zfb_num, "zxm@example.com");
        app.click(add, R.id.btn_zfb_commit);
        app.settle();
        assertEquals("添加支付宝账号成功", AppDriver.lastToast());
        // The has check skips rows without accountNumber, where Gson's get would return null and
        // fail.
        JsonObject account = store().first("walletAccounts", a -> a.has("accountNumber")
                && "zxm@example.com".equals(a.get("accountNumber").getAsString()));
        assertNotNull(account);

        // The add screen's result makes the list show the new account; tapping it finishes the
        // list with that account as its result for the cash screen.
        deliverResult(list, add);
        app.clickText(list, "zxm@example.com");
        deliverResult(cash, list);
        assertTrue(AppDriver.shows(cash, "zxm@example.com"));
        app.click(cash, R.id.tvConfirm);
        clickInDialog(R.id.positiveButton);
        keypad(cash, PAY_PWD);
        app.settle();
        // The 20 typed earlier is taken from 128.50, which leaves 108.50.
        assertEquals("108.50", balance());
        assertTrue(ofUser("withdrawals").stream()
                .anyMatch(w -> w.get("accountId").getAsLong() == account.get("id").getAsLong()));
    }

    // ---- W4 donate from the balance ----

    @Test
    public void donateBalance() {
        MyBalanceActivity wallet = openBalance();
        app.click(wallet, R.id.tv_contribute);
        PGContributeActivity donate = app.followStarted();
        app.settle();
        // The donation screen shows the whole balance as the amount that can be donated.
        assertTrue(AppDriver.shows(donate, "128.50"));
        app.type(donate, R.id.etApplyCash, "10");
        app.click(donate, R.id.tvConfirm);
        clickInDialog(R.id.positiveButton);
        keypad(donate, PAY_PWD);
        app.settle();
        // 128.50 minus 10 is 118.50, and the two seeded donations become three.
        assertEquals("118.50", balance());
        assertEquals(3, ofUser("donations").size());
        // After success a second dialog appears; its positive button opens the donation records
        // only after a delay, hence advance(200).
        clickInDialog(R.id.positiveButton);
        app.advance(200);
        RecordActivity records = app.followStarted();
        app.settle();
        assertEquals("捐赠记录", title(records));
        // The new donation shows as a negative amount.
        assertTrue(AppDriver.shows(records, "-10.00"));
    }

    @Test
    public void donationIsRefusedWhenTheStoredBalanceCannotPay() {
        MyBalanceActivity wallet = openBalance();
        app.click(wallet, R.id.tv_contribute);
        PGContributeActivity donate = app.followStarted();
        app.settle();
        app.type(donate, R.id.etApplyCash, "200");
        app.click(donate, R.id.tvConfirm);
        // This check uses the 128.50 shown on the screen, not the stored balance.
        assertEquals("捐赠金额不能大于可捐赠金额", AppDriver.lastToast());
        // the balance on screen is 128.50, but the stored one has dropped since
        store().first("wallets", w -> w.get("userId").getAsLong() == 1).addProperty("restAmount", "5.00");
        app.type(donate, R.id.etApplyCash, "10");
        app.click(donate, R.id.tvConfirm);
        clickInDialog(R.id.positiveButton);
        keypad(donate, PAY_PWD);
        app.settle();
        // The refusal comes after the password and shows on the keypad. Nothing is taken or
        // stored, and the screen stays open.
        assertTrue(keypadShows(donate, "零钱余额不足"));
        assertEquals("5.00", balance());
        assertEquals(2, ofUser("donations").size());
        assertFalse(donate.isFinishing());
    }

    // ---- W5 records ----

    @Test
    public void walletRecords() {
        MyBalanceActivity wallet = openBalance();
        // Each record item opens RecordActivity with its own title. The wallet stays underneath,
        // so the later clicks on it still work.
        app.click(wallet, R.id.itemChange);
        RecordActivity changes = app.followStarted();
        app.settle();
        assertEquals("零钱记录", title(changes));
        assertTrue(AppDriver.shows(changes, "公益知识竞赛第一期"));

        app.click(wallet, R.id.itemWithdraw);
        RecordActivity withdrawals = app.followStarted();
        app.settle();
        assertEquals("提现记录", title(withdrawals));
        assertTrue(AppDriver.shows(withdrawals, "已完成"));

        app.click(wallet, R.id.itemContribute);
        RecordActivity donations = app.followStarted();
        app.settle();
        assertEquals("捐赠记录", title(donations));
        assertTrue(AppDriver.shows(donations, "491.50"));
        app.clickText(donations, "公益知识竞赛第一期");
        // Tapping a donation opens the browser with a URL whose examId belongs to that exam.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getStringExtra("URL").endsWith("examId=4"));
    }

    @Test
    public void recordsPageAndShowEmptyList() {
        // 22 extra change rows are more than one page; their seconds of 10 to 31 give each row a
        // distinct time.
        for (int i = 0; i < 22; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("userId", 1);
            c.addProperty("tradeType", 2);
            c.addProperty("status", 1);
            c.addProperty("amount", "1.00");
            c.addProperty("name", "收入" + i);
            c.addProperty("serviceHour", 0);
            c.addProperty("createTime", "2020-01-01 00:00:" + (10 + i));
            store().insert("walletChanges", c);
        }
        MyBalanceActivity wallet = openBalance();
        app.click(wallet, R.id.itemChange);
        RecordActivity changes = app.followStarted();
        app.settle();
        XRecyclerView list = (XRecyclerView) changes.findViewById(R.id.xRecyclerView);
        // The first page holds 20 rows.
        assertEquals(20, countRows(list));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.idle();
        // Scrolling to the last item and then reporting the idle scroll state by hand is what
        // triggers loading the next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        app.settle();
        // 25 rows means user 1 has 22 inserted plus 3 seeded changes, all shown after the second
        // page.
        assertEquals(25, countRows(list));

        // With no withdrawals left, the records screen shows its empty view and hides the list.
        store().removeIf("withdrawals", w -> w.get("userId").getAsLong() == 1);
        app.click(wallet, R.id.itemWithdraw);
        RecordActivity withdrawals = app.followStarted();
        app.settle();
        assertEquals(View.VISIBLE, withdrawals.findViewById(R.id.recycler_empty).getVisibility());
        assertEquals(View.GONE, withdrawals.findViewById(R.id.xRecyclerView).getVisibility());
    }

    /** The record rows of an XRecyclerView (its adapter adds the refresh header and the load-more footer). */
    private int countRows(XRecyclerView list) {
        // For example, 20 rows and no added headers give an item count of 22, and 22 minus 2 is
        // 20.
        return list.getAdapter().getItemCount() - list.getHeaderCount() - 2;
    }

    // ---- W6 reset a forgotten pay password by SMS ----

    @Test
    public void resetForgottenPayPasswordBySms() {
        MyBalanceActivity wallet = openBalance();
        app.click(wallet, R.id.itemModifyPwd);
        ModifyPayLockActivity choose = app.followStarted();
        app.clickText(choose, "忘记原密码，通过短信验证修改");
        SetPayLockActivity lock = app.followStarted();
        app.settle();
        // A code of type 9 is stored when the reset screen opens; the test reads it from the store
        // instead of knowing it in advance.
        JsonObject sms = store().first("sms_codes", c -> c.get("type").getAsInt() == 9);
        assertNotNull("a code was sent", sms);
        String code = sms.get("code").getAsString();
        // Picks whichever of "0000" and "1111" differs from the real code, so this entry is always
        // wrong.
        app.type(lock, R.id.edit_identify_code, code.equals("0000") ? "1111" : "0000");
        app.settle();
        assertEquals("验证码错误", AppDriver.lastToast());
        app.type(lock, R.id.edit_identify_code, code);
        app.settle();
        // The extra idle runs the work posted after the correct code, before the new password is
        // typed.
        app.idle();
        typePwd(lock, "112233");
        assertEquals("确认支付保护密码", title(lock));
        typePwd(lock, "112233");
        assertEquals("密码修改成功", AppDriver.lastToast());
        assertEquals("112233", user().get("traderPassword").getAsString());
        // On success both the lock screen and the chooser finish, which returns the user to the
        // wallet.
        assertTrue(lock.isFinishing());
        assertTrue(choose.isFinishing());
    }

    // ---- W7 change the pay password with the old one ----

    @Test
    public void changePayPasswordAsksForTheOldOne() {
        MyBalanceActivity wallet = openBalance();
        app.click(wallet, R.id.itemModifyPwd);
        ModifyPayLockActivity choose = app.followStarted();
        app.clickText(choose, "记得原密码，直接修改");
        SetPayLockActivity lock = app.followStarted();
        app.settle();
        // The wait lets the old-password prompt appear before it is checked.
        app.advance(300);
        assertTrue(AppDriver.shows(lock, "请输入原支付保护密码"));
        typePwd(lock, "000000");
        // A wrong old password keeps the prompt and leaves the stored password unchanged.
        assertEquals("密码输入错误,请重新输入", AppDriver.lastToast());
        assertTrue(AppDriver.shows(lock, "请输入原支付保护密码"));
        assertEquals(PAY_PWD, user().get("traderPassword").getAsString());
    }

    // ---- W10 my exams ----

    @Test
    public void myExamsOpenTheAnswerDetail() {
        // The exam list shows the seeded exam and its reward.
        MyExamActivity exams = openFromMy(R.id.itemExam);
        assertTrue(AppDriver.shows(exams, "急救常识挑战"));
        assertTrue(AppDriver.shows(exams, "+100.00"));
        app.clickText(exams, "急救常识挑战");
        AnswerDetailActivity detail = app.followStarted();
        app.settle();
        // The detail must receive, as its "id" extra, the periodId of user 1's entry with status
        // 1; -1 stands for a missing extra.
        long periodId = store().first("askEntries", e -> e.get("userId").getAsLong() == 1
                && e.get("status").getAsInt() == 1).get("periodId").getAsLong();
        assertEquals(periodId, detail.getIntent().getLongExtra("id", -1));
        assertTrue(AppDriver.shows(detail, "答题详情"));
    }
}
