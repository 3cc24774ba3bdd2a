/*
 * Runs the account and settings screens end to end under Robolectric against a stub server, and
 * checks both what the screens show and what the server's store holds. Each test builds its state
 * through `AppDriver`: it starts the main screen, clicks and types into views, follows each newly
 * started activity, and lets queued work finish before asserting. Helpers at the end find views in
 * a tree, tap them, hand activity results back by hand and read records from the store. Settings
 * and cookies are emptied before each test, and the driver is stopped after it.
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
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimedex.hxxt.activity.AboutActivity;
import com.mimedex.hxxt.activity.AboutItemActivity;
import com.mimedex.hxxt.activity.AddressEditActivity;
import com.mimedex.hxxt.activity.AddressManagerActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.ForgetPwdActivity;
import com.mimedex.hxxt.activity.LoginActivity;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.activity.NameActivity;
import com.mimedex.hxxt.activity.PersonActivity;
import com.mimedex.hxxt.activity.ScanLoginActivity;
import com.mimedex.hxxt.activity.SettingActivity;
import com.mimedex.hxxt.activity.SexActivity;
import com.mimedex.hxxt.im.utils.ImInitializer;
import com.mimedex.hxxt.net.cookie.store.AppCookieStore;
import com.mimedex.hxxt.util.PreferenceHelper;
import com.mimedex.hxxt.version.AppUpdateService;
import com.zbar.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.util.Calendar;

import stubserver.Json;

/** Account and settings: log in, reset and change the password, log out, QR login, profile, addresses, about, updates. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Credentials the store's user is expected to accept. Tests read that user as id 1, and the
     * login test checks that id.
     */
    private static final String PHONE = "13800000000";
    private static final String PASSWORD = "123456";

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver.
     */
    private final AppDriver app = new AppDriver();

    /** The app's static helpers outlive one test's application: each test starts from empty settings and cookies. */
    @Before
    public void freshSettingsAndCookies() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the preferences removes any stored login, so a test starts logged out unless it
        // calls `storeLogin`.
        PreferenceHelper.init(context).clear();
        // Installs a `java.net.CookieManager` that keeps every cookie. `sessionCookie()` casts the
        // default handler to this type and reads its store.
        CookieHandler.setDefault(new java.net.CookieManager(new AppCookieStore(context), CookiePolicy.ACCEPT_ALL));
    }

    @After
    public void tearDown() {
        // Runs even when the test fails, so the driver is always stopped.
        app.stop();
    }

    @Test
    public void logInFromMyTab() {
        MainActivity main = app.startMain();
        LoginActivity login = openLogin(main);
        logIn(login, PHONE, PASSWORD);
        assertTrue("a successful login closes the login screen", login.isFinishing());
        assertTrue(AppConfig.isLogin(login));
        assertEquals(1L, AppConfig.getUserId(login));
        // The finished login's result is handed to the main screen here. The My tab is checked
        // only after that.
        deliverResult(main, login);
        app.settle();
        assertEquals("the My tab shows the logged-in user", "张晓明", text(main, R.id.myName));
    }

    @Test
    public void loginRejectsWrongPasswordAndUnknownPhone() {
        LoginActivity login = openLogin(app.startMain());
        logIn(login, PHONE, "654321");
        assertEquals("用户名或密码错误", AppDriver.lastToast());
        logIn(login, "13912345678", PASSWORD);
        assertEquals("该手机号尚未注册", AppDriver.lastToast());
        // A number too short to be valid gets the app's own resource text rather than a server
        // message.
        logIn(login, "1380000", PASSWORD);
        assertEquals(login.getString(R.string.phone_error), AppDriver.lastToast());
        // None of the three failed attempts closes the screen or stores a login.
        assertFalse(login.isFinishing());
        assertFalse(AppConfig.isLogin(login));
    }

    @Test
    public void resetForgottenPasswordWithSmsCode() {
        LoginActivity login = openLogin(app.startMain());
        app.click(login, R.id.login_forget);
        ForgetPwdActivity forget = app.followStarted();
        app.type(forget, R.id.login_phone, PHONE);
        app.click(forget, R.id.regist_counter);
        app.settle();
        assertEquals(forget.getString(R.string.verifySuccess), AppDriver.lastToast());
        assertFalse("the code button counts down", forget.findViewById(R.id.regist_counter).isEnabled());

        app.type(forget, R.id.regist_psw, "abc789");
        // `wrongCode` always differs from the real code, so this attempt must be refused.
        app.type(forget, R.id.login_code, wrongCode(smsCode(PHONE)));
        submit(forget, R.id.login);
        assertEquals("验证码错误", AppDriver.lastToast());
        assertFalse(forget.isFinishing());

        // The real code is read from the server's store, the newest one sent to this number.
        app.type(forget, R.id.login_code, smsCode(PHONE));
        submit(forget, R.id.login);
        assertEquals(forget.getString(R.string.pwd_ok), AppDriver.lastToast());
        assertTrue(forget.isFinishing());
        // The new password reached the server's user record, not just the screen.
        assertEquals("abc789", Json.str(user(), "password"));

        logIn(login, PHONE, "abc789");
        assertTrue("the new password logs in", login.isFinishing());
    }

    @Test
    public void logOutFromSettingsReturnsToLogin() {
        MainActivity main = loggedInMain();
        // Taken before logout, so the assertion below can ask the server whether this exact
        // session was closed.
        String session = sessionCookie();
        assertNotNull(session);
        SettingActivity settings = openSettings(main);
        app.click(settings, R.id.person_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.logout_tips), text(dialog, R.id.title));
        tap(dialog.findViewById(R.id.positiveButton));
        app.settle();

        LoginActivity login = app.followStarted();
        assertNotNull("logging out opens the login screen", login);
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertFalse(AppConfig.isLogin(login));
        assertNull("the server closed the session", app.server.getStore().sessionUser(session));

        // the login screen is now the only screen: logging in again opens the main screen
        shadowOf(login).setIsTaskRoot(true);
        logIn(login, PHONE, PASSWORD);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppConfig.isLogin(login));
    }

    @Test
    public void scanQrCodeAuthorisesWebLogin() {
        MainActivity main = loggedInMain();
        // The scanner receives the text `"login:web-7f3a"`, and the server record is found by its
        // `"random"` field equal to `"web-7f3a"`.
        ScanLoginActivity scan = scanLoginCode(main, "web-7f3a");
        app.click(scan, R.id.btn_scan_login);
        app.settle();
        assertEquals("登录成功", AppDriver.lastToast());
        assertTrue(scan.isFinishing());
        JsonObject record = app.server.getStore().first("scanLogins", s -> "web-7f3a".equals(Json.str(s, "random")));
        assertEquals("confirmed", Json.str(record, "status"));
        assertEquals(1L, Json.lng(record, "userId"));
    }

    @Test
    public void qrLoginCanBeCancelledAndACodeAnswersOnce() {
        MainActivity main = loggedInMain();
        ScanLoginActivity scan = scanLoginCode(main, "web-91c2");
        app.click(scan, R.id.btn_scan_cancel);
        app.settle();
        assertEquals("已取消登录", AppDriver.lastToast());
        assertEquals("cancelled", Json.str(app.server.getStore().first("scanLogins",
                s -> "web-91c2".equals(Json.str(s, "random"))), "status"));

        // The same code, scanned again after it was cancelled, is refused.
        ScanLoginActivity again = scanLoginCode(main, "web-91c2");
        app.click(again, R.id.btn_scan_login);
        app.settle();
        assertEquals("二维码已失效，请刷新后重新扫描", AppDriver.lastToast());
        assertFalse("a used code keeps the screen open", again.isFinishing());
    }

    @Test
    public void editProfileNameSexAndBirthday() {
        MainActivity main = loggedInMain();
        openMyTab(main);
        app.click(main, R.id.myEdit);
        PersonActivity person = app.followStarted();
        app.settle();
        assertEquals("张晓明", text(person, R.id.showname));
        assertEquals("男", text(person, R.id.showsex));

        // Tapping the shown name opens the name editor. The sex and birthday rows are opened the
        // same way, by their current text.
        app.clickText(person, "张晓明");
        NameActivity name = app.followStarted();
        assertEquals("张晓明", text(name, R.id.edit_name));
        app.type(name, R.id.edit_name, "晓明同学");
        app.click(name, R.id.bar_right_text);
        app.settle();
        assertTrue(name.isFinishing());
        // The profile screen updates only after the name screen's result has been handed back.
        deliverResult(person, name);
        assertEquals("晓明同学", text(person, R.id.showname));

        app.clickText(person, "男");
        SexActivity sex = app.followStarted();
        app.clickText(sex, "女");
        app.click(sex, R.id.bar_right_text);
        app.settle();
        deliverResult(person, sex);
        assertEquals("女", text(person, R.id.showsex));

        app.clickText(person, text(person, R.id.showbirthday));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first `NumberPicker` in the dialog's view tree is taken as the year.
        NumberPicker year = (NumberPicker) findAll(picker.getWindow().getDecorView(), NumberPicker.class, 0);
        year.setValue(2000 - 1900);
        clickButton(picker.getWindow().getDecorView(), person.getString(android.R.string.ok));
        app.settle();
        // The expected age is worked out from the current year, so the check holds whenever the
        // test runs.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2000;
        assertEquals(age + "岁", text(person, R.id.showbirthday));

        JsonObject user = user();
        assertEquals("晓明同学", Json.str(user, "fullName"));
        // The server keeps sex as a code, and the test expects this code after the second option
        // was chosen.
        assertEquals("0", Json.str(user, "sex"));
        // Only the year prefix is checked, because month and day are whatever the picker already
        // held.
        assertTrue(Json.str(user, "birthday").startsWith("2000-"));

        person.finish();
        // The profile screen is finished by hand so its result can reach the main screen and
        // refresh the My tab.
        deliverResult(main, person);
        app.settle();
        assertEquals("the My tab shows the new name", "晓明同学", text(main, R.id.myName));
    }

    @Test
    public void manageAddressesFromSettings() {
        MainActivity main = loggedInMain();
        SettingActivity settings = openSettings(main);
        app.click(settings, R.id.my_address);
        AddressManagerActivity manager = app.followStarted();
        app.settle();
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppDriver.shows(manager, "建国路88号院3号楼1单元502"));
        assertTrue(AppDriver.shows(manager, "漕溪北路201号"));

        // the second row becomes the default
        View second = row(manager, list, 1);
        assertFalse(((android.widget.CheckBox) second.findViewById(R.id.cb_address)).isChecked());
        tap(second.findViewById(R.id.cb_address));
        app.settle();
        assertEquals(manager.getString(R.string.address_defaultset_success), AppDriver.lastToast());
        // Making address 2 the default also cleared the default flag on address 1 in the store.
        assertEquals(1, Json.num(address(2), "isDefault"));
        assertEquals(0, Json.num(address(1), "isDefault"));

        // edit the first row
        tap(row(manager, list, 0).findViewById(R.id.edit));
        AddressEditActivity edit = app.followStarted();
        assertEquals("建国路88号院3号楼1单元502", text(edit, R.id.edit_address_detail));
        app.type(edit, R.id.edit_address_detail, "建国路99号");
        app.clickText(edit, "保存");
        app.settle();
        assertEquals(edit.getString(R.string.address_edit_success), AppDriver.lastToast());
        assertEquals("建国路99号", Json.str(address(1), "detailAddress"));
        // The list shows the new text only after the edit screen's result is delivered and queued
        // work has run.
        deliverResult(manager, edit);
        app.idle();
        assertTrue(AppDriver.shows(manager, "建国路99号"));

        // remove the first row
        tap(row(manager, list, 0).findViewById(R.id.delete));
        // Deleting asks for confirmation first; the positive button confirms it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
        app.settle();
        assertEquals(manager.getString(R.string.address_delete_success), AppDriver.lastToast());
        assertNull(address(1));
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(AppDriver.shows(manager, "建国路99号"));
    }

    @Test
    public void aboutPagesShowTheServersText() {
        SettingActivity settings = openSettings(loggedInMain());
        app.click(settings, R.id.person_about);
        AboutActivity about = app.followStarted();
        app.clickText(about, "用户协议");
        AboutItemActivity item = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(item, "用户协议"));
        WebView web = (WebView) item.findViewById(R.id.wv_about);
        // The page is loaded as data with a base URL, so the server's text is found in the loaded
        // data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("欢迎使用本应用"));
    }

    @Test
    public void breakingNewsPageOpensOnTheServerWithTheSession() {
        loggedInMain();
        // the first start keeps the breaking news and downloads its cover for the splash screen
        assertTrue(app.waitFor(() -> com.mimedex.hxxt.util.FileUtil.hasSplashFile(), 5000));
        Context context = RuntimeEnvironment.getApplication();
        String stored = AppConfig.getBreakUrl(context);
        // The stored URL points at the stub server's root.
        assertEquals(app.server.getRoot() + "/upload/4.html", stored);
        // as if kept from a start when the server ran elsewhere
        AppConfig.setBreakUrl(context, "https://news.example/upload/4.html");

        Activity splash = app.launch();
        app.click(splash, R.id.image_splash);
        MainActivity main = app.followStarted();
        assertNotNull("tapping the cover opens the main screen", main);
        BrowserActivity browser = app.followStarted();
        assertNotNull("tapping the cover opens the news page", browser);
        app.settle();
        String loaded = shadowOf((WebView) browser.findViewById(R.id.browser_webview)).getLastLoadedUrl();
        String session = sessionCookie();
        // The page opens on the current server root, not the stored host, with the session id
        // added as a query parameter. Example: the stored `/upload/4.html` becomes `root +
        // "/upload/4.html?jsessionid-app-fund=" + session`.
        assertEquals(app.server.getRoot() + "/upload/4.html?jsessionid-app-fund=" + session, loaded);
        // The session is also placed in the WebView's cookie jar for that URL.
        assertTrue(CookieManager.getInstance().getCookie(loaded).contains("jsessionid-app-fund=" + session));
    }

    @Test
    public void updateCheckInSettingsSaysLatest() {
        SettingActivity settings = openSettings(loggedInMain());
        app.click(settings, R.id.person_update);
        app.settle();
        // With no newer version in the store, the check reports the app as up to date.
        assertEquals("当前已经是最新版本", AppDriver.lastToast());
    }

    @Test
    public void newerVersionIsOfferedAtStartAndDownloads() {
        Dialog dialog = offerNewerVersionAtStart(0);
        tap(dialog.findViewById(R.id.positiveButton));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppUpdateService.class.getName(), service.getComponent().getClassName());
        // The apk URL is the server root joined to the seeded `packageUrl`.
        assertEquals(app.server.getRoot() + "/upload/1.png", service.getStringExtra("apkUrl"));
        assertEquals("开始下载", AppDriver.lastToast());
    }

    @Test
    public void forcedUpdateShowsTheDownloadToItsEnd() {
        Dialog dialog = offerNewerVersionAtStart(1);
        tap(dialog.findViewById(R.id.positiveButton));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Mark external storage as mounted, so the download has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The service is built and started by hand here; the test does not rely on a start request
        // to run it.
        Robolectric.buildService(AppUpdateService.class, service).create().startCommand(0, 1);
        // The dialog's message is the assertion text, so a timeout shows what the dialog last
        // said.
        assertTrue(text(dialog, R.id.message), app.waitFor(() -> "下载完成".equals(text(dialog, R.id.message)), 10000));
        assertTrue("a forced update keeps its dialog", dialog.isShowing());
    }

    private Dialog offerNewerVersionAtStart(int forceUpdate) {
        // Seeds a single version record. `startMain` then shows the update dialog with its
        // description, and `forceUpdate` decides whether that dialog stays open.
        JsonObject version = new JsonObject();
        version.addProperty("appType", 10);
        version.addProperty("via", 1);
        version.addProperty("code", 2);
        version.addProperty("packageUrl", "/upload/1.png");
        version.addProperty("releaseNote", "修复已知问题");
        version.addProperty("description", "修复已知问题");
        version.addProperty("updatetime", "2024-01-01 00:00:00");
        version.addProperty("forceUpdate", forceUpdate);
        app.server.getStore().insert("versions", version);

        app.startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("升级提示", text(dialog, R.id.title));
        assertEquals("修复已知问题", text(dialog, R.id.message));
        return dialog;
    }

    @Test
    public void notificationSwitchIsKept() {
        MainActivity main = loggedInMain();
        SettingActivity settings = openSettings(main);
        android.widget.CheckBox box = (android.widget.CheckBox) settings.findViewById(R.id.cbCanOpen);
        // The switch starts on, as it is after the settings were cleared.
        assertTrue(box.isChecked());
        tap(box);
        app.idle();
        assertFalse(ImInitializer.getInstance().isNotificationEnabled());
        settings.finish();

        SettingActivity again = openSettings(main);
        // A newly opened settings screen shows the switch still off, so the choice is kept outside
        // that screen.
        assertFalse("the switch stays off", ((android.widget.CheckBox) again.findViewById(R.id.cbCanOpen)).isChecked());
        tap(again.findViewById(R.id.cbCanOpen));
        app.idle();
        assertTrue(ImInitializer.getInstance().isNotificationEnabled());
    }

    // ---- helpers ----

    private MainActivity loggedInMain() {
        // The login is stored before the main screen starts, so it opens logged in.
        AppDriver.storeLogin(PHONE, PASSWORD);
        return app.startMain();
    }

    private void openMyTab(MainActivity main) {
        app.clickText(main, "我的");
        app.settle();
    }

    private LoginActivity openLogin(MainActivity main) {
        openMyTab(main);
        app.click(main, R.id.myNotLogin);
        return app.followStarted();
    }

    private SettingActivity openSettings(MainActivity main) {
        // The My tab is opened only when it is not already showing.
        if (main.findViewById(R.id.fragment_my).getVisibility() != View.VISIBLE) {
            openMyTab(main);
        }
        app.click(main, R.id.itemSetting);
        return app.followStarted();
    }

    private void logIn(LoginActivity login, String phone, String password) {
        app.type(login, R.id.login_phone, phone);
        app.type(login, R.id.login_psw, password);
        app.click(login, R.id.login);
        app.settle();
    }

    /** My -> QR opens the scanner; the scanned web-login text opens the authorisation screen. */
    private ScanLoginActivity scanLoginCode(MainActivity main, String code) {
        if (main.findViewById(R.id.fragment_my).getVisibility() != View.VISIBLE) {
            openMyTab(main);
        }
        app.click(main, R.id.itemQRCode);
        CaptureActivity capture = app.followStarted();
        View root = capture.getWindow().getDecorView();
        ((EditText) findAll(root, EditText.class, 0)).setText("login:" + code);
        clickButton(root, capture.getString(android.R.string.ok));
        assertTrue(capture.isFinishing());
        ScanLoginActivity scan = app.followStarted();
        assertNotNull("a login code opens the authorisation screen", scan);
        assertTrue(AppDriver.shows(scan, "授权登录"));
        return scan;
    }

    /** Clicks a button as the user does: only when it is enabled. */
    private void submit(Activity activity, int id) {
        View button = activity.findViewById(id);
        // A disabled button fails here with a message such as "login is enabled", instead of a
        // click that does nothing.
        assertTrue(activity.getResources().getResourceEntryName(id) + " is enabled", button.isEnabled());
        button.performClick();
        app.settle();
    }

    /** Taps a view and lets what it posts run (the bound click handlers re-arm themselves through a post). */
    private void tap(View view) {
        view.performClick();
        app.idle();
    }

    /** Hands a finished screen's result to the screen that started it for a result. */
    private void deliverResult(Activity parent, Activity child) {
        // The child's launch intent is passed as the request, with the child's result code and
        // data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        app.idle();
    }

    private View row(Activity activity, RecyclerView list, int position) {
        // A `RecyclerView` has no view holders until it is measured and laid out, so the list is
        // given a fixed 1080×1920 size first. Without this the lookup below returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        app.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " on " + activity, holder);
        return holder.itemView;
    }

    private String smsCode(String phone) {
        JsonObject newest = null;
        // Takes the code with the highest id for this phone number. Example: ids 3 and 5 give the
        // code from id 5.
        for (JsonObject c : app.server.getStore().find("sms_codes", c -> phone.equals(Json.str(c, "telephone")))) {
            if (newest == null || Json.lng(c, "id") > Json.lng(newest, "id")) {
                newest = c;
            }
        }
        assertNotNull("a code was sent to " + phone, newest);
        return Json.str(newest, "code");
    }

    private static String wrongCode(String code) {
        // Example: `"0000"` gives `"1111"`, and any other code gives `"0000"`.
        return code.equals("0000") ? "1111" : "0000";
    }

    private JsonObject user() {
        return app.server.getStore().get("users", 1);
    }

    private JsonObject address(long id) {
        return app.server.getStore().get("addresses", id);
    }

    /** The app's session cookie value, or null. */
    private static String sessionCookie() {
        // Depends on the default handler set in `freshSettingsAndCookies`. Returns the first
        // cookie with the session name.
        for (HttpCookie c : ((java.net.CookieManager) CookieHandler.getDefault()).getCookieStore().getCookies()) {
            if ("jsessionid-app-fund".equals(c.getName())) {
                return c.getValue();
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Matches are counted parent first, then children in order, and index 0 is the first match.
     * Returns null when there are fewer matches than needed.
     */
    private static View findAll(View root, Class<?> type, int index) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return index < found.size() ? found.get(index) : null;
    }

    private static void collect(View view, Class<?> type, java.util.List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private void clickButton(View root, String label) {
        java.util.List<View> buttons = new java.util.ArrayList<>();
        collect(root, Button.class, buttons);
        for (View b : buttons) {
            // Clicks the first button whose label matches exactly, and fails if there is none.
            if (label.equals(((Button) b).getText().toString())) {
                b.performClick();
                app.idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void addAnAddressThatBecomesTheDefault() {
        MainActivity main = loggedInMain();
        SettingActivity settings = openSettings(main);
        app.click(settings, R.id.my_address);
        AddressManagerActivity manager = app.followStarted();
        app.settle();
        app.click(manager, R.id.person_address_new);
        Activity add = app.followStarted();
        app.type(add, R.id.edit_name, "张晓明");
        app.type(add, R.id.edit_phone, "13800000000");
        // the regions load on a worker thread: the field opens the picker once they are there
        assertTrue("the region picker opens", app.waitFor(() -> {
            // Taps the field again on every poll until a dialog with at least three
            // `NumberPicker`s (index 2) is showing.
            app.click(add, R.id.edit_address);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && findAll(d.getWindow().getDecorView(), NumberPicker.class, 2) != null;
        }, 5000));
        // Confirms the picker with its first-shown choices, which gives the region asserted next.
        clickButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), add.getString(android.R.string.ok));
        assertEquals("北京市-北京市-东城区", text(add, R.id.edit_address));
        app.type(add, R.id.edit_address_detail, "东四北大街107号");
        app.click(add, R.id.btn_save_address);
        app.settle();
        assertEquals("添加地址成功", AppDriver.lastToast());
        assertTrue(add.isFinishing());
        JsonObject saved = app.server.getStore().first("addresses", a -> "东四北大街107号".equals(Json.str(a, "detailAddress")));
        assertNotNull("the server keeps the address", saved);
        // The county id comes from the chosen region, not from the typed text.
        assertEquals("110101", Json.str(saved, "countyId"));
        assertEquals(1, Json.num(saved, "isDefault"));
        assertEquals("the old default is not any more", 0, Json.num(address(1), "isDefault"));

        deliverResult(manager, add);
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.listView);
        // The new address is now listed first and checked, and the old default's row is unchecked.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = row(manager, list, 0);
        assertTrue(((TextView) first.findViewById(R.id.address)).getText().toString().contains("东四北大街107号"));
        assertTrue("the new address is the default", ((android.widget.CheckBox) first.findViewById(R.id.cb_address)).isChecked());
        assertFalse(((android.widget.CheckBox) row(manager, list, 1).findViewById(R.id.cb_address)).isChecked());
    }
}
