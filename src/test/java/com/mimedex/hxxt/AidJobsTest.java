/*
 * Robolectric tests that drive the app from its main screen through the aid-application and
 * fundraising flows against a stub server, then check the records the server's store holds
 * afterwards. Every test and helper shares the one driver field: it starts the app, follows the
 * screens each click starts, moves the clock, and exposes the server whose root and store the
 * assertions read. Most tests store a login first, start the main screen, reach a screen by
 * clicking texts and ids, and fill forms with typed text and picture paths handed back as picker
 * results. Helpers that answer a picker or dialog must run right after the tap that opened it,
 * because each one takes the latest started screen or shown dialog. Server failures are produced
 * by pointing the HTTP client at an unreachable root and then setting it back.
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
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimedex.hxxt.activity.AddBankCardActivity;
import com.mimedex.hxxt.activity.AidDoctorDetailActivity;
import com.mimedex.hxxt.activity.AllAidDoctorsActivity;
import com.mimedex.hxxt.activity.AppRecordActivity;
import com.mimedex.hxxt.activity.ApplicationProgressActivity;
import com.mimedex.hxxt.activity.ApplyActivity;
import com.mimedex.hxxt.activity.ApplyMoneyActivity;
import com.mimedex.hxxt.activity.ApplyNextActivity;
import com.mimedex.hxxt.activity.AssistanceActivity;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.activity.DoctorProveActivity;
import com.mimedex.hxxt.activity.LoginActivity;
import com.mimedex.hxxt.activity.LogisticActivity;
import com.mimedex.hxxt.activity.MainActivity;
import com.mimedex.hxxt.activity.MineRasingMoneyActivity;
import com.mimedex.hxxt.activity.MyAccountActivity;
import com.mimedex.hxxt.activity.MyCollectionBankCardActivity;
import com.mimedex.hxxt.activity.NearbyAidStationDetailActivity;
import com.mimedex.hxxt.activity.OffLineApplyActivity;
import com.mimedex.hxxt.activity.OnLineApplyActivity;
import com.mimedex.hxxt.activity.PayActivity;
import com.mimedex.hxxt.activity.ProjectDetailElseRaisingMoneyActivity;
import com.mimedex.hxxt.activity.ProjectDetailMeOnLineActivity;
import com.mimedex.hxxt.activity.ProjectDetailMeReviewingActivity;
import com.mimedex.hxxt.activity.ProjectIntroduceActivity;
import com.mimedex.hxxt.activity.ProveActivity;
import com.mimedex.hxxt.activity.RelativeRaisingMoney;
import com.mimedex.hxxt.activity.ReportActivity;
import com.mimedex.hxxt.activity.ReviewResultActivity;
import com.mimedex.hxxt.activity.SponsorRaisingMoney;
import com.mimedex.hxxt.activity.SubmitDocProveActivity;
import com.mimedex.hxxt.activity.SubmitDocProve_AgainActivity;
import com.mimedex.hxxt.activity.UpdateIllnessActivity;
import com.mimedex.hxxt.activity.UploadInvoiceActivity;
import com.mimedex.hxxt.activity.UploadVoiceActivity;
import com.mimedex.hxxt.util.AudioRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import stubserver.Store;

/** The aid (援助 tab) and fundraising jobs, each from the app's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AidJobsTest {
    /**
     * The one driver every test and helper goes through; its server field gives the stub server's
     * root URL and store.
     */
    private final AppDriver app = new AppDriver();

    /**
     * Runs before each test, so each test's players are set up before any screen creates one.
     */
    @Before
    public void setUp() {
        // A device's MediaPlayer answers getDuration() with 0 before it has media (the project page asks at
        // start); Robolectric's has no media to read that from, so a new player gets an empty one, and any
        // media played lasts 12 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        // Every MediaPlayer built from here on gets the "idle" source right away, so it is never
        // without media.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("idle")));
        // This entry gives the "idle" source its own media info with a duration of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("idle"), new ShadowMediaPlayer.MediaInfo(0, 0));
    }

    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    public void tearDown() {
        app.stop();
    }

    /** Logs in through the stored login, opens the 援助 tab and waits for the project list. */
    private MainActivity openAidTab() {
        // The login is stored before the app starts, so the main screen starts as this user's.
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "援助");
        app.settle();
        // The aid tab's own view is searched, not the whole screen, so a matching text elsewhere
        // cannot pass the wait.
        View tab = main.findViewById(R.id.fragment_patient);
        // The list arrives from the server in the background, so the check is polled for up to
        // 5000 ms instead of made once.
        assertTrue("the aid tab lists the server's projects",
                app.waitFor(() -> AppDriver.findText(tab, "尘肺病患者援助项目") != null, 5000));
        return main;
    }

    /** Opens the project page of the named project from the aid tab. */
    private ProjectIntroduceActivity openProject(String name) {
        MainActivity main = openAidTab();
        app.clickText(main, name);
        // followStarted yields the screen the click started; null here means the click started
        // nothing.
        ProjectIntroduceActivity intro = app.followStarted();
        assertNotNull("the project opens", intro);
        // Settling lets the new screen's background loads finish before the caller reads it.
        app.settle();
        return intro;
    }

    /** Opens the project page's menu (toolbar "申请") and taps the row with that text. */
    private void menu(ProjectIntroduceActivity intro, String row) {
        app.clickText(intro, "申请");
        // The menu is a PopupWindow, not a dialog, so it is taken from the application shadow's
        // latest popup.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the menu opens", pw != null && pw.isShowing());
        // The popup's content is cast to a ListView; a different content view would fail with a
        // ClassCastException.
        ListView list = (ListView) pw.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are compared to the row text with equals, so only a row whose
            // item equals that exact string matches.
            if (row.equals(list.getAdapter().getItem(i))) {
                // The click passes position i as both the position and the id, the way a tap on
                // that row would.
                list.performItemClick(list, i, i);
                app.idle();
                return;
            }
        }
        // Reached only when no item matched, so a renamed or missing menu entry fails with its
        // name.
        throw new AssertionError("no menu row " + row);
    }

    /** The text of a file the server serves under that URL ("<root>/upload/<id>.<type>"). */
    private String uploadText(String url) {
        // A URL from any other root or path fails the next assertion instead of reading a wrong
        // file.
        String prefix = app.server.getRoot() + "/upload/";
        assertTrue("a server file: " + url, url != null && url.startsWith(prefix));
        // For "<root>/upload/17.html" the name is "17.html", the part before the first dot is
        // "17", and upload 17 is looked up; a name with no dot or a non-number id throws.
        String name = url.substring(prefix.length());
        Store.Upload upload = app.server.getStore().upload(Long.parseLong(name.substring(0, name.indexOf('.'))));
        assertNotNull("the server holds " + url, upload);
        // The stored bytes are read as UTF-8 text so the caller can search them for a phrase.
        return new String(upload.data, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Waits (up to 10 s) for the app to start a screen, then starts it; null when none comes. */
    private <T extends Activity> T awaitStarted() {
        // The wait's result is ignored; when no screen comes within 10 s, followStarted below
        // returns null and the caller's assertion reports it.
        app.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        // Unlike peekNextStartedActivity in the wait, this takes the start off the queue and
        // builds the screen.
        T next = app.followStarted();
        app.settle();
        return next;
    }

    /** Clicks a view a second after the last tap (the app ignores taps that come too fast). */
    private void tap(Activity activity, int id) {
        // The clock moves 1000 ms first, so two taps in a row are not dropped as a double tap.
        app.advance(1000);
        app.click(activity, id);
    }

    /** A small PNG picture on the device, as a camera or the gallery would leave it. */
    private String imageFile(String name) {
        // Files go to the app's cache dir as "<name>.png"; a name used again overwrites the
        // earlier file.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        // The picture is built with the host JVM's imaging classes: 8 by 8 pixels, RGB.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // One pixel at (3, 3) is set to red; the rest stay black.
        image.setRGB(3, 3, 0xff0000);
        try {
            javax.imageio.ImageIO.write(image, "png", file);
        } catch (java.io.IOException e) {
            // A failed write stops the test at once instead of handing the app a missing file.
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    /** Answers the image picker the activity just opened with pictures the test wrote. */
    private void pickImages(Activity activity, String... names) {
        // This takes the start off the activity's own for-result queue; called before the picker
        // opened, it finds nothing and the assertion fails.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("the picker opens", request);
        // Only the multi-image picker is answered; any other screen started for a result fails
        // here.
        assertEquals(MultiImageSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // The application queue holds the same start, so it is removed too; otherwise a later
        // followStarted or peek would find the picker.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the same start, taken off the queue
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // The files are written only now, one per name and in the order given, which is the
            // order of paths in the result.
            paths.add(imageFile(name));
        }
        // The paths go under the picker's result key as a string list.
        Intent data = new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths);
        // Passing the request's own intent routes the result to the activity under the request
        // code it used.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
        app.idle();
    }

    /** Taps the button with that text on the dialog shown last. */
    private void clickInDialog(String text) {
        // Only the dialog shown last is searched, so this must follow the step that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        // The search starts at the dialog window's decor view, so buttons anywhere in the dialog's
        // layout are found.
        View v = AppDriver.findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on the dialog", v);
        v.performClick();
        app.idle();
    }

    @Test
    public void browseAidProjects() {
        ProjectIntroduceActivity intro = openProject("尘肺病患者援助项目");
        // All three tab titles must be on screen.
        for (String tab : new String[]{"项目介绍", "药品介绍", "援助方式"}) {
            assertTrue(tab, AppDriver.shows(intro, tab));
        }
        // The WebView is looked up inside the pager's container, so the page that is shown is
        // found, not a view elsewhere.
        WebView page = intro.findViewById(R.id.main_vp_container).findViewById(R.id.webView);
        assertNotNull("the first tab shows a page", page);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL must point at a file on the stub server, and its text must hold the description
        // sentence.
        assertTrue("the project description page is loaded: " + url,
                uploadText(url).contains("帮助尘肺病患者获得规范治疗和康复指导"));

        // The help row of the same menu opens a browser screen.
        menu(intro, "帮助");
        Activity help = app.followStarted();
        assertTrue(help instanceof BrowserActivity);
    }

    @Test
    public void applyOnline() {
        MainActivity main = openAidTab();
        // The aid tab's RecyclerView is found through the tab's view, so its rows can be clicked
        // by their own buttons.
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fragment_patient).findViewById(R.id.xRecyclerView);
        // The row's 项目介绍 button is clicked, not the row itself.
        clickInRow(list, "尘肺病患者援助项目", R.id.btn_intro);
        ProjectIntroduceActivity intro = app.followStarted();
        assertNotNull("the row's 项目介绍 opens the project", intro);
        app.settle();
        menu(intro, "线上申请");
        app.settle();
        // The form opens only for a user with no application for this project; the later tests
        // show other cases.
        ApplyActivity apply = app.followStarted();
        assertNotNull("a user with no application for the project gets the form", apply);
        app.type(apply, R.id.text_name, "张建华");
        app.type(apply, R.id.text_sex, "男");
        app.type(apply, R.id.text_birth, "1962-03-15");
        app.type(apply, R.id.text_tel, "13800000000");
        // the picker reads the regions from the device's database in the background
        assertTrue("the region picker opens", app.waitFor(() -> {
            app.clickText(apply, "选择地区");
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }, 5000));
        // With the first entries chosen, the field shows province, city and district run together.
        confirmPicker();
        assertEquals("北京市北京市东城区", ((TextView) apply.findViewById(R.id.text_city)).getText().toString());
        app.type(apply, R.id.text_address, "建国路88号");
        app.type(apply, R.id.text_id, "11010519620315123X");
        app.clickText(apply, "下一步");
        // The first 下一步 is sent with no ID photos, so the form stays and the toast asks for them.
        assertEquals("the ID photos are asked for", apply.getString(R.string.id_photos_not_complete), AppDriver.lastToast());
        // Each photo tap waits a second after the last tap, then the picker is answered with one
        // picture.
        tap(apply, R.id.ivIdCardFront);
        pickImages(apply, "front");
        tap(apply, R.id.ivIdCardBack);
        pickImages(apply, "back");
        app.clickText(apply, "下一步");
        // With both photos in place, 下一步 opens the second page.
        ApplyNextActivity next = app.followStarted();
        assertNotNull("the second page opens", next);
        app.settle();

        // The grid's add cell opens the picker; three case pictures are handed back.
        tapAddCell(next, R.id.gridView);
        pickImages(next, "case1", "case2", "case3");
        // a try that can't reach the server, then the third case image taken away
        com.mimedex.hxxt.net.HttpRequester.setServerRoot("http://127.0.0.1:1");
        app.clickText(next, "提交");
        assertTrue(app.waitFor(() -> next.getString(R.string.server_error).equals(AppDriver.lastToast()), 10000));
        // The real root is set back before the retry, or every later request would fail too.
        com.mimedex.hxxt.net.HttpRequester.setServerRoot(app.server.getRoot());
        tapAddCell(next, R.id.gridView);
        // This second pick hands back two pictures, and the assertions below check that no third
        // case image reaches the server.
        pickImages(next, "case1", "case2");
        app.clickText(next, "提交");
        // Submitting uploads the pictures and saves the application in the background, so the
        // result screen is waited for.
        ReviewResultActivity result = awaitStarted();
        // The last toast goes into the message, so a failure shows what the app reported.
        assertNotNull("the review screen follows: " + AppDriver.lastToast(), result);
        assertTrue(AppDriver.shows(result, result.getString(R.string.zizhi_submit)));

        // The application is matched by user id 1 and project id 2.
        JsonObject stored = app.server.getStore().first("aidApplications",
                a -> a.get("userId").getAsLong() == 1 && a.get("projectId").getAsLong() == 2);
        assertNotNull("the application is stored", stored);
        assertEquals(1, stored.get("status").getAsInt());
        assertTrue(stored.getAsJsonObject("qualification").has("caseImage2"));
        // The qualification holds caseImage2 but no caseImage3, so only the two pictures of the
        // second pick were sent.
        assertFalse("the image taken away is not sent", stored.getAsJsonObject("qualification").has("caseImage3"));
    }

    /** The device's last known position (Guangzhou, Tianhe), readable by the app. */
    private void locateDevice() {
        // Both location permissions are granted, so the app may read the position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix comes from the GPS provider, with the current time as its time.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.1310);
        here.setLongitude(113.3240);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation makes this the location manager's last known position.
        shadowOf(lm).simulateLocation(here);
    }

    @Test
    public void applyOfflineAtNearbyStationOrDoctor() {
        // The position is set before any screen opens, so the offline screen has it when it asks
        // for nearby stations.
        locateDevice();
        ProjectIntroduceActivity intro = openProject("白血病患儿援助项目");
        menu(intro, "线下申请");
        OffLineApplyActivity offline = app.followStarted();
        assertNotNull(offline);
        // The station list loads in the background, so its first entry is waited for up to 5000
        // ms.
        assertTrue("the nearest stations of the project are listed",
                app.waitFor(() -> AppDriver.shows(offline, "广州天河慈善药房"), 5000));
        assertTrue(AppDriver.shows(offline, "北京东城爱心药房"));
        app.clickText(offline, "广州天河慈善药房");
        NearbyAidStationDetailActivity station = app.followStarted();
        assertNotNull("the station opens", station);
        app.settle();
        assertTrue(AppDriver.shows(station, "天河路385号一楼"));
        // Some visible text must be all digits followed by "m", the distance from the device's
        // position.
        assertTrue("the distance from here is shown", AppDriver.visibleTexts(station).stream().anyMatch(t -> t.matches("\\d+m")));

        // The button belongs to the offline screen opened earlier, which is still alive under the
        // station screen, so it is tapped there.
        tap(offline, R.id.showAidDoctors);
        AllAidDoctorsActivity doctors = app.followStarted();
        assertNotNull("the project's doctors open", doctors);
        app.settle();
        assertTrue(AppDriver.shows(doctors, "陈立新"));
        assertTrue(AppDriver.shows(doctors, "刘建国"));
        app.clickText(doctors, "陈立新");
        AidDoctorDetailActivity doctor = app.followStarted();
        assertNotNull("the doctor opens", doctor);
        app.settle();
        // The doctor's hospital and field both come from the server's record for that doctor.
        assertTrue(AppDriver.shows(doctor, "广州市第一人民医院"));
        assertTrue(AppDriver.shows(doctor, "白血病、淋巴瘤"));
    }

    /** Taps the row of a list that shows that text. */
    private void clickRow(ListView list, String text) {
        // Only the rows on screen are children, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), text) != null) {
                // A child's index is turned into an adapter position by adding the first visible
                // position; for child 2 with 5 rows scrolled off, the position is 7.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                app.idle();
                return;
            }
        }
        // Thrown when no visible row shows the text.
        throw new AssertionError("no row '" + text + "'");
    }

    @Test
    public void submitPrescriptionOnline() {
        // This user already has an application for the first project, so 线上申请 leads to its result
        // screen and not to the form.
        AppDriver.storeLogin("13900000001", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "援助");
        app.settle();
        assertTrue(app.waitFor(() -> AppDriver.shows(main, "尘肺病患者援助项目"), 5000));
        app.clickText(main, "尘肺病患者援助项目");
        ProjectIntroduceActivity intro = app.followStarted();
        app.settle();
        menu(intro, "线上申请");
        app.settle();
        ReviewResultActivity review = app.followStarted();
        assertNotNull("an application under way opens its review screen", review);
        app.settle();
        assertTrue(AppDriver.shows(review, review.getString(R.string.checking_pass)));
        // The button on the result screen opens the prescription form.
        app.click(review, R.id.button_go_information);
        OnLineApplyActivity online = app.followStarted();
        assertNotNull("the prescription form opens", online);
        app.settle();
        // The form fills in the user's default address from the server.
        assertTrue("the default address is filled in", AppDriver.shows(online, "天河路385号"));
        // The agreement row opens a dialog with the agreement, which is checked and then closed.
        clickRow((ListView) online.findViewById(R.id.listView), "患者援助协议");
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing() && AppDriver.findText(agreement.getWindow().getDecorView(), "患者援助协议") != null);
        agreement.dismiss();

        app.clickText(online, "提交");
        // With no prescription picture the submit is refused with the first tip.
        assertEquals(online.getString(R.string.patient_recipe_empty_tip1), AppDriver.lastToast());
        tap(online, R.id.image_recipe);
        pickImages(online, "recipe");
        app.clickText(online, "提交");
        // With the picture but the box unticked, the submit is refused with the agreement tip.
        assertEquals("the agreement must be accepted", online.getString(R.string.patient_recipe_empty_tip5), AppDriver.lastToast());
        app.click(online, R.id.cbAgree);
        app.clickText(online, "提交");
        // Submitting uploads and saves in the background, so the next screen is waited for.
        ReviewResultActivity result = awaitStarted();
        assertNotNull("the review screen follows: " + AppDriver.lastToast(), result);
        assertTrue(AppDriver.shows(result, result.getString(R.string.chufang_submit)));
        // Application 2 is the one this user already had.
        JsonObject stored = app.server.getStore().get("aidApplications", 2);
        assertEquals(6, stored.get("status").getAsInt());
        // The stored address id is the one of the default address filled into the form.
        assertEquals(3, stored.get("fundAddressId").getAsLong());
        // The prescription picture is stored as a server upload path.
        assertTrue(stored.get("prescriptionBillImage").getAsString().startsWith("/upload/"));
    }

    @Test
    public void trackMyApplication() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        // The text_all view opens the screen that lists all aid projects.
        app.click(main, R.id.text_all);
        AssistanceActivity all = app.followStarted();
        assertNotNull("all aid projects open", all);
        assertTrue(app.waitFor(() -> AppDriver.shows(all, "尘肺病患者援助项目"), 5000));
        // 我的申请 opens the user's applications.
        app.clickText(all, "我的申请");
        ApplicationProgressActivity mine = app.followStarted();
        assertNotNull(mine);
        app.settle();
        assertTrue("my applications list the server's", AppDriver.shows(mine, "白血病患儿援助项目"));
        // The list shows the server's status text for the application.
        assertTrue(AppDriver.shows(mine, "已发药"));

        // The project is clicked on the all-projects screen, still alive behind my applications,
        // so the project page opens from there.
        app.clickText(all, "白血病患儿援助项目");
        ProjectIntroduceActivity intro = app.followStarted();
        app.settle();
        menu(intro, "线上申请");
        app.settle();
        // This user has an application for the project at this point, so 线上申请 opens its result
        // screen.
        ReviewResultActivity review = app.followStarted();
        assertNotNull(review);
        app.settle();
        assertTrue(AppDriver.shows(review, review.getString(R.string.sent)));
        // The next-step text on the result screen opens the application's record.
        app.clickText(review, review.getString(R.string.next_step_schedule));
        AppRecordActivity record = app.followStarted();
        assertNotNull("the application's record opens", record);
        app.settle();
        assertTrue(AppDriver.visibleTexts(record).toString(), AppDriver.shows(record, "白血病患儿援助项目"));
        // The record's entry for the sent drug opens its parcel tracking.
        app.clickText(record, "药品已寄出，请注意查收");
        LogisticActivity logistic = app.followStarted();
        assertNotNull("the sent drug's parcel opens", logistic);
        app.settle();
        // The tracking number and the last step come from the server's parcel record.
        assertTrue(AppDriver.shows(logistic, "SF1234567890123"));
        assertTrue(AppDriver.shows(logistic, "【北京市】已签收，签收人：张晓明"));
    }

    /** Taps the add cell (the last cell) of an image grid. */
    private void tapAddCell(Activity activity, int gridId) {
        GridView grid = (GridView) activity.findViewById(gridId);
        // The clock moves a second first so the tap is not dropped as coming too fast.
        app.advance(1000);
        // The adapter builds a new view for the last position and that view is clicked; this works
        // only if the adapter sets the cell's click in getView.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        app.idle();
    }

    @Test
    public void startFundraisingProjectForMyself() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        // The layout_chou view on the main screen opens the fundraising form.
        app.click(main, R.id.layout_chou);
        SponsorRaisingMoney sponsor = app.followStarted();
        assertNotNull("the fundraising form opens", sponsor);
        app.settle();
        app.type(sponsor, R.id.et_project_title, "为父亲筹集心脏搭桥手术费");
        app.type(sponsor, R.id.et_money, "80000");
        app.type(sponsor, R.id.et_money_instruction, "心脏搭桥手术及术后康复");
        app.click(sponsor, R.id.ll_project_content);
        // The content row opens a dialog; its text is set and its positive button pressed.
        Dialog content = ShadowDialog.getLatestDialog();
        ((TextView) content.findViewById(R.id.project_apply_text)).setText("父亲突发心梗，需要尽快手术。");
        content.findViewById(R.id.positiveButton).performClick();
        app.idle();
        ((SeekBar) sponsor.findViewById(R.id.seekbar)).setProgress(30);
        app.type(sponsor, R.id.et_patrimony, "家中仅有一套老房");
        app.type(sponsor, R.id.et_income, "3万元");
        // Without case pictures the first 下一步 is refused with the pictures toast.
        app.click(sponsor, R.id.btnNext);
        assertEquals("the case pictures are asked for", sponsor.getString(R.string.raising_money_input_illness_picture_check),
                AppDriver.lastToast());
        tapAddCell(sponsor, R.id.gv_case);
        pickImages(sponsor, "case1", "case2");
        // The protocol box is ticked before the next 下一步.
        app.click(sponsor, R.id.checkbox_protocal);
        app.click(sponsor, R.id.btnNext);
        // The project is saved in the background, so the patient page is waited for.
        MineRasingMoneyActivity mine = awaitStarted();
        assertNotNull("the patient page follows: " + AppDriver.lastToast(), mine);

        app.type(mine, R.id.etPatientName, "张建华");
        app.type(mine, R.id.et_patient_card, "11010519620315123X");
        app.type(mine, R.id.et_patient_tel, "13800000000");
        tap(mine, R.id.iv_patient_card);
        pickImages(mine, "idcard");
        // The user's bank card on the server shows up on the patient page as a payee.
        assertTrue("the user's bank card is listed", AppDriver.shows(mine, "6222020200112345678"));
        app.click(mine, R.id.btnNext);
        // 下一步 with the patient's data and ID picture leads to the doctor's proof page.
        SubmitDocProveActivity prove = awaitStarted();
        assertNotNull("the doctor's proof page follows: " + AppDriver.lastToast(), prove);
        // The project is found by its title among the server's projects.
        JsonObject project = app.server.getStore().first("raiseProjects",
                p -> "为父亲筹集心脏搭桥手术费".equals(p.get("projectTitle").getAsString()));
        assertNotNull("the project is stored", project);
        assertEquals(1, project.get("userId").getAsLong());
        assertEquals(30, project.get("projectDays").getAsInt());
        // Both case pictures picked earlier are stored as image URLs.
        assertEquals(2, project.getAsJsonArray("illnessImageUrls").size());

        app.click(prove, R.id.iv_doctor_prove_add);
        pickImages(prove, "doctor");
        app.click(prove, R.id.btn_ok);
        // Uploading the doctor's proof leads to the project's result screen.
        ReviewResultActivity review = awaitStarted();
        assertNotNull("the project's review screen follows", review);
        assertTrue(AppDriver.visibleTexts(review).toString(), AppDriver.shows(review, "医生证明已上传，平台正在审核项目资料。"));
        // After the proof upload the project's status reads 20 and its proof URL is a server
        // upload path.
        assertEquals(20, project.get("status").getAsInt());
        assertTrue(project.get("doctorEndorsementUrl").getAsString().startsWith("/upload/"));
    }

    /** Taps the positive button of the app's dialog shown last. */
    private void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("a dialog is shown", dialog != null && dialog.isShowing());
        // The positive button is found by id, so this works only on the app's own dialogs,
        // whatever their wording.
        dialog.findViewById(R.id.positiveButton).performClick();
        app.idle();
    }

    /** Confirms the picker dialog shown last with its first entries chosen. */
    private void confirmPicker() {
        // The picker's confirm button carries the platform's OK string, so it is found by that
        // text; no entry is moved first, so the first ones stay chosen.
        clickInDialog(RuntimeEnvironment.getApplication().getString(android.R.string.ok));
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private void deliverResult(Activity caller, Activity finished) {
        // The caller's start-for-result is taken off its queue; it must be the start of the screen
        // that just finished.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // The finished screen must have called finish, otherwise its result would not be set.
        assertTrue("the screen finished", finished.isFinishing());
        // The finished screen's result code and intent go back under the caller's own request
        // intent, as the platform would deliver them.
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        app.idle();
    }

    /** Long-presses the row of a list that shows that text. */
    private void longPressRow(RecyclerView list, String text) {
        // Only the visible rows are searched, each child and its descendants for the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), text) != null) {
                // A long press on the matching row, as a finger would give.
                list.getChildAt(i).performLongClick();
                app.idle();
                return;
            }
        }
        throw new AssertionError("no row '" + text + "'");
    }

    /** The home screen's tools screen (its debug launcher). */
    private Activity openTools(MainActivity main) {
        // The start view inside the home fragment opens the tools screen.
        main.findViewById(R.id.fragment_home).findViewById(R.id.start).performClick();
        app.idle();
        Activity tools = app.followStarted();
        assertNotNull("the tools screen opens", tools);
        return tools;
    }

    @Test
    public void manageBankCards() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        Activity tools = openTools(main);
        app.clickText(tools, "我的银行卡");
        MyCollectionBankCardActivity cards = app.followStarted();
        assertNotNull(cards);
        app.settle();
        assertTrue("the user's cards are listed", AppDriver.shows(cards, "6222020200112345678"));

        app.clickText(cards, "添加银行卡");
        AddBankCardActivity add = app.followStarted();
        assertNotNull("the add-card form opens", add);
        app.type(add, R.id.edit_name, "张晓明");
        app.type(add, R.id.edit_card_num, "6217000010001234567");
        // The second number field must repeat the first; it is given a different number here so
        // the save is refused below.
        app.type(add, R.id.edit_card_num_, "6217000010001234568");
        app.clickText(add, "选择开户银行");
        confirmPicker();
        // Asking for the city before a province is refused with a toast.
        app.clickText(add, "选择开户城市");
        assertEquals("the province comes first", add.getString(R.string.input_addbank_province), AppDriver.lastToast());
        app.clickText(add, "选择开户省份");
        confirmPicker();
        app.clickText(add, "选择开户城市");
        confirmPicker();
        app.clickText(add, "保存");
        // The save is refused because the two numbers differ; the second field is then corrected.
        assertEquals("the two numbers must match", add.getString(R.string.input_bank_num_error), AppDriver.lastToast());
        app.type(add, R.id.edit_card_num_, "6217000010001234567");
        app.clickText(add, "保存");
        // The save goes to the server in the background; once settled, the form has finished.
        app.settle();
        // The form's result goes back to the card list, which then shows the new card.
        deliverResult(cards, add);
        assertTrue("the new card is listed", AppDriver.shows(cards, "6217000010001234567"));
        JsonObject stored = app.server.getStore().first("bankCards", c -> "6217000010001234567".equals(c.get("bankAccount").getAsString()));
        assertNotNull("the card is stored", stored);
        assertEquals(1, stored.get("bankId").getAsInt());
        // The first bank and the first province and city of the pickers give bank id 1 and city id
        // "110100".
        assertEquals("110100", stored.get("cityId").getAsString());

        RecyclerView list = (RecyclerView) cards.findViewById(R.id.bankcardview);
        // The card that already existed is paid into by a project, so the confirmed delete is
        // refused with the server's message.
        longPressRow(list, "6222020200112345678");
        confirmDialog();
        app.settle();
        assertEquals("a card a project pays into stays", "该银行卡正用于筹款项目收款，暂不能删除", AppDriver.lastToast());
        // The card added above is deleted after its confirmation dialog.
        longPressRow(list, "6217000010001234567");
        confirmDialog();
        app.settle();
        assertEquals(cards.getString(R.string.delete_success), AppDriver.lastToast());
        // The deleted card's id no longer finds anything in the store.
        assertTrue(app.server.getStore().get("bankCards", stored.get("id").getAsLong()) == null);
        app.idle();
        assertTrue("the card leaves the list", !AppDriver.shows(cards, "6217000010001234567"));
    }

    /** Opens one of the tools screen's project lists and waits for its first tab to load. */
    private Activity openProjectList(Activity tools, String entry) {
        app.clickText(tools, entry);
        // The entry opens a screen with paged tabs; settling lets its first tab load.
        Activity list = app.followStarted();
        assertNotNull(entry + " opens", list);
        app.settle();
        return list;
    }

    /** True when the list's current tab shows a text containing part. */
    private static boolean tabShows(Activity list, String part) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewPager);
        // The fragment for the pager's current page is taken from the adapter; a null view counts
        // as showing nothing.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // Any shown text that contains part passes, so a part of a longer line is enough.
        return page != null && textsOf(page).stream().anyMatch(t -> t.contains(part));
    }

    /**
     * Collects, depth first, the texts of every shown TextView under the view, buttons and edit
     * fields included since they are TextViews; a hidden view and all its children count as not
     * shown.
     */
    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        if (view.isShown() && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void myDonatedAndFollowedProjects() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        Activity tools = openTools(main);

        Activity mine = openProjectList(tools, "我发起的项目");
        assertTrue("my raising project", tabShows(mine, "帮父亲渡过尿毒症难关"));
        // The user's project that has not passed is not in the list.
        assertTrue("a project not passed is not listed", !tabShows(mine, "为母亲筹集乳腺癌化疗费用"));
        app.clickText(mine, "已结束");
        app.settle();
        // The ended tab shows its empty message because none of this user's projects has ended.
        assertTrue("no project of mine has ended", tabShows(mine, mine.getString(R.string.empty_msg_project_end)));

        Activity donated = openProjectList(tools, "我的捐助");
        assertTrue(tabShows(donated, "为白血病女儿筹集骨髓移植费用"));
        assertTrue(tabShows(donated, "救救患先天性心脏病的宝宝"));
        app.clickText(donated, "已结束");
        app.settle();
        // The ended tab of donations lists a project that has ended.
        assertTrue(tabShows(donated, "救助车祸重伤的哥哥"));

        Activity followed = openProjectList(tools, "我的关注");
        assertTrue(tabShows(followed, "为白血病女儿筹集骨髓移植费用"));
        // A project the user donated to but does not follow is not in the followed list.
        assertTrue("a project only donated to is not followed", !tabShows(followed, "救救患先天性心脏病的宝宝"));
    }

    /** Opens project 1 (someone else's, raising; the user donated to it) from the donated list. */
    private ProjectDetailElseRaisingMoneyActivity openDonatedProject(MainActivity main) {
        Activity donated = openProjectList(openTools(main), "我的捐助");
        // The donated list's entry for project 1 opens another owner's raising project page.
        app.clickText(donated, "为白血病女儿筹集骨髓移植费用");
        ProjectDetailElseRaisingMoneyActivity detail = app.followStarted();
        assertNotNull("the project opens", detail);
        app.settle();
        return detail;
    }

    @Test
    public void viewProjectFollowProveAndReport() {
        AppDriver.storeLogin("13800000000", "123456");
        ProjectDetailElseRaisingMoneyActivity detail = openDonatedProject(app.startMain());
        assertTrue(AppDriver.shows(detail, "为白血病女儿筹集骨髓移植费用"));
        // The fund's name, the latest confirmation and the story all come from the server's record
        // of the project.
        assertTrue("the fund is named", AppDriver.shows(detail, "儿童大病救助基金"));
        assertTrue("the latest confirmation is shown", AppDriver.shows(detail, "我是患者家的邻居"));
        assertTrue("the story is told", AppDriver.shows(detail, "我的女儿今年8岁"));

        // The payments tab lists the fund's payments.
        app.clickText(detail, "善款公示");
        app.settle();
        assertTrue("the fund's payments are listed", AppDriver.shows(detail, "骨髓移植预付款已拨付至广州市第一人民医院。"));
        // 回复 opens the input; the typed text is sent with 发送.
        app.clickText(detail, "回复");
        app.type(detail, R.id.etInput, "感谢基金会！");
        app.clickText(detail, "发送");
        app.settle();
        // The reply is stored under payment 2 with the typed text.
        assertEquals("the reply is stored", "感谢基金会！", app.server.getStore().first("raisePaymentChats",
                c -> c.get("paymentId").getAsLong() == 2).get("chatMsg").getAsString());
        // a reply that can't reach the server goes back into the input
        com.mimedex.hxxt.net.HttpRequester.setServerRoot("http://127.0.0.1:1");
        app.clickText(detail, "回复");
        app.type(detail, R.id.etInput, "再次感谢！");
        app.clickText(detail, "发送");
        app.settle();
        com.mimedex.hxxt.net.HttpRequester.setServerRoot(app.server.getRoot());
        // The failed send gives the request_fail toast and leaves the text in the input.
        assertEquals(detail.getString(R.string.request_fail), AppDriver.lastToast());
        assertEquals("再次感谢！", ((android.widget.EditText) detail.findViewById(R.id.etInput)).getText().toString());

        // The user already follows this project, so the click stops following and no follow record
        // for user 1 and project 1 is left.
        app.click(detail, R.id.circleLeft);
        app.settle();
        assertEquals("following again stops following", 0, app.server.getStore().find("raiseAttentions",
                a -> a.get("projectId").getAsLong() == 1 && a.get("userId").getAsLong() == 1).size());

        app.clickText(detail, "我要证实");
        ProveActivity prove = app.followStarted();
        assertNotNull(prove);
        // The relative picker is confirmed with its first entry, stored below as relation type 1.
        app.click(prove, R.id.tvSelectRelative);
        confirmPicker();
        app.type(prove, R.id.edit_name, "张晓明");
        app.clickText(prove, "提交证实");
        // A proof without a reason is refused with the no-reason tip.
        assertEquals(prove.getString(R.string.no_reason_prove_tip), AppDriver.lastToast());
        app.type(prove, R.id.edit_reason, "我和患者家是同乡，情况属实。");
        app.clickText(prove, "提交证实");
        app.settle();
        // With a reason given, the proof is sent and the form finishes.
        assertTrue("the form closes", prove.isFinishing());
        JsonObject confirmation = app.server.getStore().first("raiseConfirmations", c -> c.get("userId").getAsLong() == 1);
        assertEquals("我和患者家是同乡，情况属实。", confirmation.get("confirmContent").getAsString());
        assertEquals(1, confirmation.get("relationTypeId").getAsInt());

        app.clickText(detail, "我要举报");
        ReportActivity report = app.followStarted();
        assertNotNull(report);
        app.type(report, R.id.edit_name, "张晓明");
        app.type(report, R.id.edit_id, "11010519620315123X");
        app.type(report, R.id.edit_reason, "患者已获得保险理赔。");
        // The report needs an ID picture, picked after a tap a second later.
        tap(report, R.id.imageUpload);
        pickImages(report, "id");
        app.clickText(report, "提交举报");
        // The report is sent in the background; the form finishing marks the end.
        assertTrue("the report is sent", app.waitFor(() -> report.isFinishing(), 10000));
        JsonObject accusation = app.server.getStore().first("raiseAccusations", a -> a.get("userId").getAsLong() == 1);
        assertEquals("患者已获得保险理赔。", accusation.get("accusationContent").getAsString());
        // The ID picture is stored as a server upload path.
        assertTrue(accusation.get("idCardImage").getAsString().startsWith("/upload/"));

        // The title bar's right text opens the fund's published invoices.
        app.clickText(detail, detail.getString(R.string.title_bar_right));
        DoctorProveActivity proofs = app.followStarted();
        assertNotNull("the fund's published invoices open", proofs);
        app.settle();
        GridView grid = (GridView) proofs.findViewById(R.id.gridView);
        // The invoice grid holds one entry, the one invoice the server has for this project.
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void donateToProject() {
        AppDriver.storeLogin("13800000000", "123456");
        ProjectDetailElseRaisingMoneyActivity detail = openDonatedProject(app.startMain());
        app.clickText(detail, "帮TA筹款");
        PayActivity pay = app.followStarted();
        assertNotNull("the payment screen opens", pay);
        app.clickText(pay, "支付宝支付");
        // The two payment choices act as one group: checking one unchecks the other.
        assertTrue(((RadioButton) pay.findViewById(R.id.radio_ali)).isChecked());
        assertTrue(!((RadioButton) pay.findViewById(R.id.radio_weixin)).isChecked());
        app.clickText(pay, "微信支付");
        assertTrue(((RadioButton) pay.findViewById(R.id.radio_weixin)).isChecked());
        assertTrue(!((RadioButton) pay.findViewById(R.id.radio_ali)).isChecked());

        // Donations are counted before the confirm so any new one would show as a change.
        int donations = app.server.getStore().find("raiseDonations", d -> true).size();
        app.clickText(pay, "确认支付");
        app.settle();
        // the first commit's confirm button does nothing yet: no payment starts and nothing is donated
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);
        assertTrue(!pay.isFinishing());
        assertEquals(donations, app.server.getStore().find("raiseDonations", d -> true).size());
    }

    /** The owner's page of their live project, as the tools screen opens it (its project 36). */
    private ProjectDetailMeOnLineActivity openMyLiveProject() {
        AppDriver.storeLogin("13800000000", "123456");
        Activity tools = openTools(app.startMain());
        // The showDetail2 view on the tools screen opens the owner's page of project 36.
        app.click(tools, R.id.showDetail2);
        ProjectDetailMeOnLineActivity detail = app.followStarted();
        assertNotNull("the owner's project page opens", detail);
        app.settle();
        assertTrue(AppDriver.shows(detail, "为女儿筹集先天性心脏病手术费"));
        return detail;
    }

    /** Opens the owner's management list and taps the entry with that text (which must be enabled). */
    private <T extends Activity> T manage(ProjectDetailMeOnLineActivity detail, String entry) {
        // The clock moves a second first, so opening the list again soon after the last tap is not
        // dropped.
        app.advance(1000);
        app.clickText(detail, "项目管理");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the management list opens", dialog != null && dialog.isShowing());
        TextView row = AppDriver.findText(dialog.getWindow().getDecorView(), entry);
        assertNotNull("no entry " + entry, row);
        // A disabled entry fails here, before any click.
        assertTrue(entry + " is offered", row.isEnabled());
        row.performClick();
        app.idle();
        // The entry's screen is followed and settled before it is returned.
        T next = app.followStarted();
        assertNotNull(entry + " opens", next);
        app.settle();
        return next;
    }

    /** A voice recording saved on the device earlier (AMR frames), 12 s long as the device's decoder reads it. */
    private void recordedVoice() {
        // The file goes under a record folder on external storage, where the upload screen finds
        // it.
        java.io.File dir = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "record");
        dir.mkdirs();
        java.io.File file = new java.io.File(dir, "voice.amr");
        // 6 header bytes plus 32 blocks of 13 bytes make 422 bytes.
        byte[] data = new byte[6 + 32 * 13];
        // The first 6 bytes are the ASCII header text.
        System.arraycopy("#!AMR\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII), 0, data, 0, 6);
        // The byte at the start of each block, offsets 6, 19, 32 up to 409, is set to 0x04; all
        // other bytes stay 0.
        for (int i = 6; i < data.length; i += 13) {
            data[i] = 0x04;
        }
        try {
            java.nio.file.Files.write(file.toPath(), data);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The metadata retriever shadow is told this path lasts "12000" ms, which is how the app
        // reads the length.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.getAbsolutePath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
    }

    @Test
    public void updateMyLiveProject() {
        // The recording is written before the upload screen opens so it is listed there.
        recordedVoice();
        ProjectDetailMeOnLineActivity detail = openMyLiveProject();
        JsonObject project = app.server.getStore().get("raiseProjects", 36);

        SubmitDocProve_AgainActivity again = manage(detail, "重新提交医生证明");
        app.click(again, R.id.image00);
        pickImages(again, "doctor2");
        app.click(again, R.id.again_prove);
        // The new proof is saved in the background, so the project's proof status is polled until
        // it reads 20.
        assertTrue("the new proof goes to review",
                app.waitFor(() -> project.get("endorsementProofStatus").getAsInt() == 20, 10000));

        UploadVoiceActivity voice = manage(detail, "上传语音");
        // The upload screen lists the saved file by name.
        assertTrue("the saved recording is shown", AppDriver.shows(voice, "voice.amr"));
        View talk = voice.findViewById(R.id.btnPressToTalk);
        // A press down at time 0 and a release at 300 ms is too short to record, so the app shows
        // its too-short toast.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("录音时间太短", AppDriver.lastToast());
        // After such a press the recorder field is null again.
        assertNull("a press released at once stops the recorder", recorderOf(AudioRecorder.getInstance()));
        app.click(voice, R.id.uploadVoice);
        assertTrue("the recording is sent", app.waitFor(() -> voice.isFinishing(), 10000));
        JsonObject audio = app.server.getStore().first("raiseAudios", a -> a.get("projectId").getAsLong() == 36);
        // The stored length is 12, the 12000 ms duration in seconds.
        assertEquals("the length goes in seconds", 12, audio.get("audioPlayTimespan").getAsInt());

        UpdateIllnessActivity illness = manage(detail, "更新病情");
        app.type(illness, R.id.edit_content, "手术很成功，孩子已转入普通病房。");
        tapAddCell(illness, R.id.gv_case);
        pickImages(illness, "ward");
        // One progress text with one picture is submitted; its stored record holds one image.
        app.click(illness, R.id.btnSubmit);
        assertTrue("the progress is published", app.waitFor(() -> illness.isFinishing(), 10000));
        assertEquals("提交成功", AppDriver.lastToast());
        JsonObject state = app.server.getStore().first("raiseProgressStates", st -> st.get("projectId").getAsLong() == 36);
        assertEquals("手术很成功，孩子已转入普通病房。", state.get("stateRemark").getAsString());
        assertEquals(1, state.getAsJsonArray("images").size());

        UpdateIllnessActivity textOnly = manage(detail, "更新病情");
        app.type(textOnly, R.id.edit_content, "已出院，在家休养。");
        app.click(textOnly, R.id.btnSubmit);
        // A progress with text and no picture is accepted too.
        assertTrue("a progress without pictures is published too", app.waitFor(() -> textOnly.isFinishing(), 10000));

        // The first tab item of the project page shows its progress list.
        detail.findViewById(R.id.tab).findViewById(R.id.tab_item1).performClick();
        app.settle();
        assertTrue("the progress tab lists the project's progress", AppDriver.shows(detail, "已出院，在家休养。"));
    }

    /**
     * Reads the private recorder field of the AudioRecorder by reflection; the field's name must
     * match, or this throws.
     */
    private static Object recorderOf(AudioRecorder audio) {
        try {
            java.lang.reflect.Field f = AudioRecorder.class.getDeclaredField("recorder");
            f.setAccessible(true);
            return f.get(audio);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view with that id inside the row of a list that shows that text. */
    private void clickInRow(RecyclerView list, String text, int id) {
        // Only visible rows are searched; in the matching row the view with the id is clicked, not
        // the row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.findText(list.getChildAt(i), text) != null) {
                list.getChildAt(i).findViewById(id).performClick();
                app.idle();
                return;
            }
        }
        // Thrown when no visible row shows the text.
        throw new AssertionError("no row '" + text + "'");
    }

    @Test
    public void withdrawFromMyProjectAndUploadInvoices() {
        ProjectDetailMeOnLineActivity detail = openMyLiveProject();
        MyAccountActivity account = manage(detail, "我的账户");
        // The project's account shows its balance of 12000.00.
        assertTrue("the project's balance", AppDriver.shows(account, "12000.00"));
        app.click(account, R.id.applymoney);
        app.settle();
        ApplyMoneyActivity apply = app.followStarted();
        assertNotNull("the withdrawal form opens", apply);
        assertTrue("the payee card is shown", AppDriver.shows(apply, "**** **** **** 5678(张晓明)"));
        TextView money = (TextView) apply.findViewById(R.id.et_money);
        app.type(apply, R.id.et_money, "12.345");
        // Three decimals are cut to two, so "12.345" becomes "12.34".
        assertEquals("two decimals at most", "12.34", money.getText().toString());
        app.type(apply, R.id.et_money, ".");
        // A lone point turns into "0.".
        assertEquals("a lone point becomes 0.", "0.", money.getText().toString());
        app.type(apply, R.id.et_money, "60000");
        app.click(apply, R.id.applymoney);
        // 60000 is over the 50000 limit for one withdrawal, so it is refused before any request.
        assertEquals("单次提现金额不能超过5万元", AppDriver.lastToast());
        app.type(apply, R.id.et_money, "20000");
        app.click(apply, R.id.applymoney);
        app.settle();
        // 20000 is under the single limit but over the 12000.00 balance, so the server refuses it.
        assertEquals("提现金额不能超过账户余额12000.00元", AppDriver.lastToast());
        app.type(apply, R.id.et_money, "5000");
        app.type(apply, R.id.applymoney_text, "支付手术押金");
        // 5000 with a reason is accepted and a success dialog shows; confirming it closes the
        // form.
        app.click(apply, R.id.applymoney);
        app.settle();
        assertTrue(AppDriver.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请成功") != null);
        confirmDialog();
        assertTrue(apply.isFinishing());
        JsonObject withdrawal = app.server.getStore().first("raiseWithdrawals", w -> w.get("projectId").getAsLong() == 36);
        assertEquals(5000, withdrawal.get("amount").getAsDouble(), 0.001);

        MyAccountActivity again = manage(detail, "我的账户");
        // The balance falls by the withdrawal: 12000.00 less 5000 gives 7000.00.
        assertTrue("the balance drops", AppDriver.shows(again, "7000.00"));
        // The row's item_upload button opens the invoice form for the withdrawal.
        clickInRow((RecyclerView) again.findViewById(R.id.myaccountview), "为女儿筹集先天性心脏病手术费", R.id.item_upload);
        app.settle();
        UploadInvoiceActivity invoices = app.followStarted();
        assertNotNull("the invoice form opens", invoices);
        tapAddCell(invoices, R.id.gv_case_invoice);
        pickImages(invoices, "invoice1", "invoice2");
        app.click(invoices, R.id.btninvoice);
        assertTrue("the invoices are sent", app.waitFor(() -> invoices.isFinishing(), 10000));
        assertEquals("发票上传成功，请等待审核", AppDriver.lastToast());
        assertEquals(2, withdrawal.getAsJsonArray("invoiceImages").size());
        // Both invoice pictures are stored on the withdrawal, and its status then reads 20.
        assertEquals(20, withdrawal.get("status").getAsInt());
    }

    @Test
    public void startFundraisingForARelativeThenEditItWhenRejected() {
        AppDriver.storeLogin("13800000000", "123456");
        MainActivity main = app.startMain();
        app.click(main, R.id.layout_chou);
        SponsorRaisingMoney sponsor = app.followStarted();
        app.settle();
        app.type(sponsor, R.id.et_project_title, "为母亲筹集化疗费用");
        app.type(sponsor, R.id.et_money, "50000");
        app.type(sponsor, R.id.et_money_instruction, "六个疗程的化疗");
        app.click(sponsor, R.id.ll_project_content);
        Dialog content = ShadowDialog.getLatestDialog();
        ((TextView) content.findViewById(R.id.project_apply_text)).setText("母亲确诊乳腺癌，需要化疗。");
        content.findViewById(R.id.positiveButton).performClick();
        app.idle();
        app.type(sponsor, R.id.et_patrimony, "无存款");
        app.type(sponsor, R.id.et_income, "2万元");
        tapAddCell(sponsor, R.id.gv_case);
        pickImages(sponsor, "case");
        app.click(sponsor, R.id.checkbox_protocal);
        // Choosing 为亲友筹款 before 下一步 leads to the relative's page instead of the patient page.
        app.clickText(sponsor, "为亲友筹款");
        app.click(sponsor, R.id.btnNext);
        RelativeRaisingMoney relative = awaitStarted();
        assertNotNull("the relative's page follows", relative);

        app.type(relative, R.id.et_name, "张晓明");
        app.type(relative, R.id.et_card, "110105199005120017");
        app.type(relative, R.id.et_tel, "13800000000");
        tap(relative, R.id.iv_card);
        pickImages(relative, "myid");
        app.type(relative, R.id.etPatientName, "李秀英");
        app.type(relative, R.id.et_patient_card, "110105196505200028");
        app.type(relative, R.id.et_patient_tel, "13800000000");
        tap(relative, R.id.iv_patient_card);
        pickImages(relative, "patientid");
        app.click(relative, R.id.btnNext);
        // With both IDs but no household register pages, 下一步 is refused with that toast.
        assertEquals("the household register pages are asked for",
                relative.getString(R.string.raising_money_relative_residence_me_check), AppDriver.lastToast());
        tap(relative, R.id.iv_residence_me);
        pickImages(relative, "register1");
        tap(relative, R.id.iv_residence_other);
        pickImages(relative, "register2");
        app.click(relative, R.id.btnNext);
        SubmitDocProveActivity prove = awaitStarted();
        assertNotNull("the doctor's proof page follows: " + AppDriver.lastToast(), prove);
        JsonObject project = app.server.getStore().first("raiseProjects",
                p -> "为母亲筹集化疗费用".equals(p.get("projectTitle").getAsString()));
        // The project's fundUser holds two image URLs, and its patientUser holds relation type 2.
        assertEquals(2, project.getAsJsonObject("fundUser").getAsJsonArray("imageUrls").size());
        assertEquals(2, project.getAsJsonObject("patientUser").get("relationTypeId").getAsInt());

        // the platform turns the project down
        project.addProperty("status", 40);
        // The store's project object is changed in place, so the next screen reads the rejection
        // from the server.
        project.addProperty("rejectReason", "户口本照片不清晰");
        // Choosing to submit later opens the project's result screen, which shows the rejection
        // and its reason.
        app.click(prove, R.id.tv_submit_later);
        ReviewResultActivity review = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(review, "项目审核未通过"));
        assertTrue("the reason is given", AppDriver.shows(review, "户口本照片不清晰"));
        // The edit choice opens the fundraising form again, filled from the stored project.
        app.clickText(review, "修改后重新提交");
        SponsorRaisingMoney edit = app.followStarted();
        assertNotNull("the form opens again", edit);
        app.settle();
        assertEquals("the form holds the project", "为母亲筹集化疗费用",
                ((TextView) edit.findViewById(R.id.et_project_title)).getText().toString());
        app.type(edit, R.id.et_project_title, "为母亲筹集乳腺癌化疗费用");
        app.click(edit, R.id.btnNext);
        // The relative's page opens filled too; 下一步 resends it with no change.
        RelativeRaisingMoney relativeAgain = awaitStarted();
        assertNotNull("the relative's page holds the project too", relativeAgain);
        assertEquals("李秀英", ((TextView) relativeAgain.findViewById(R.id.etPatientName)).getText().toString());
        app.click(relativeAgain, R.id.btnNext);
        SubmitDocProveActivity proveAgain = awaitStarted();
        assertNotNull("the update is accepted: " + AppDriver.lastToast(), proveAgain);
        // The stored project now carries the edited title.
        assertEquals("为母亲筹集乳腺癌化疗费用", project.get("projectTitle").getAsString());
        assertEquals("back under review", 10, project.get("status").getAsInt());

        app.click(proveAgain, R.id.tv_submit_later);
        ReviewResultActivity reviewing = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(reviewing, "项目审核中"));
        // 查看项目 opens the owner's page of the project that is not yet passed, which offers no 我要证实.
        app.clickText(reviewing, "查看项目");
        ProjectDetailMeReviewingActivity detail = app.followStarted();
        assertNotNull("the project under review opens", detail);
        app.settle();
        assertTrue(AppDriver.shows(detail, "为母亲筹集乳腺癌化疗费用"));
        assertTrue("no one can confirm a project under review", !AppDriver.shows(detail, "我要证实"));
    }

    /** True when the dialog shown last is open and shows that text. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be open and must hold a view showing the text.
        return dialog != null && dialog.isShowing() && AppDriver.findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Scrolls the aid tab's list until the project with that name is on screen. */
    private void scrollToProject(MainActivity main, String name) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fragment_patient).findViewById(R.id.xRecyclerView);
        // Positions are scrolled one by one until the name shows, at most as many steps as the
        // list has items.
        for (int i = 0; i < list.getAdapter().getItemCount() && !AppDriver.shows(main, name); i++) {
            list.scrollToPosition(i);
            app.idle();
        }
        // Fails when the name never came on screen.
        assertTrue(name + " is listed", AppDriver.shows(main, name));
    }

    @Test
    public void applyingIsRefusedForClosedProjectsAndAsksALoggedOutUserToLogIn() {
        // No login is stored, so the app starts logged out.
        MainActivity main = app.startMain();
        app.clickText(main, "援助");
        app.settle();
        assertTrue(app.waitFor(() -> AppDriver.shows(main, "尘肺病患者援助项目"), 5000));

        scrollToProject(main, "罕见病药品援助项目");
        app.clickText(main, "罕见病药品援助项目");
        ProjectIntroduceActivity notStarted = app.followStarted();
        app.settle();
        menu(notStarted, "线上申请");
        // A project not started shows its message for both online and offline applying, and
        // nothing opens.
        assertTrue("a project not started says so", dialogShows(notStarted.getString(R.string.project_not_start)));
        confirmDialog();
        menu(notStarted, "线下申请");
        assertTrue(dialogShows(notStarted.getString(R.string.project_not_start)));
        confirmDialog();
        assertTrue("nothing opens", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null);

        scrollToProject(main, "乳腺癌患者援助项目");
        app.clickText(main, "乳腺癌患者援助项目");
        ProjectIntroduceActivity paused = app.followStarted();
        app.settle();
        menu(paused, "线上申请");
        // A paused project shows its own message.
        assertTrue("a paused project says so", dialogShows(paused.getString(R.string.project_pause)));
        confirmDialog();

        scrollToProject(main, "尘肺病患者援助项目");
        app.clickText(main, "尘肺病患者援助项目");
        ProjectIntroduceActivity open = app.followStarted();
        app.settle();
        menu(open, "线上申请");
        // An open project asks a logged-out user to log in first.
        Activity login = app.followStarted();
        assertTrue("a logged-out user logs in first", login instanceof LoginActivity);
    }

    @Test
    public void applyingWhileAnotherApplicationIsUnderReviewShowsItsProgress() {
        // This user has an application for another project still being checked.
        AppDriver.storeLogin("13900000001", "123456");
        MainActivity main = app.startMain();
        app.clickText(main, "援助");
        app.settle();
        assertTrue(app.waitFor(() -> AppDriver.shows(main, "白血病患儿援助项目"), 5000));
        app.clickText(main, "白血病患儿援助项目");
        ProjectIntroduceActivity intro = app.followStarted();
        app.settle();
        menu(intro, "线上申请");
        app.settle();
        // Applying for a second project is stopped with the wait message.
        assertTrue("the user is told to wait", dialogShows("你还有项目资料正在审核中，请等待审核结束再申请项目"));
        confirmDialog();
        // The dialog's positive button opens the record of the open application.
        AppRecordActivity record = app.followStarted();
        assertNotNull("查看进度 opens the open application", record);
        app.settle();
        assertTrue(AppDriver.shows(record, "尘肺病患者援助项目"));
        assertTrue(AppDriver.shows(record, "资质审核通过，请提交处方单"));
    }

    @Test
    public void myApplicationsShowsAnEmptyStateWithoutApplications() {
        // This user has no applications, so the list shows its empty message.
        AppDriver.storeLogin("13900000002", "123456");
        MainActivity main = app.startMain();
        app.click(main, R.id.text_all);
        AssistanceActivity all = app.followStarted();
        app.clickText(all, "我的申请");
        ApplicationProgressActivity mine = app.followStarted();
        app.settle();
        assertTrue(AppDriver.shows(mine, "还没有任何援助记录"));
    }
}
