package com.mimedex.hxxt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimedex.hxxt.net.HttpRequester;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Drives the app the way a user does: starts the stub server, points the app's server setting at it,
 * launches the manifest's launcher activity and follows the screens it starts.
 */
public class AppDriver {
    public final StubServer server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public AppDriver() {
        forgetPreviousApp();
        try {
            server = StubServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        HttpRequester.setServerRoot(server.getRoot());
    }

    /**
     * Robolectric keeps static fields between tests of one run: the app's singletons still hold the
     * previous test's application (its preferences, cookie store, request queue, listeners, sticky events). Drop them so
     * this test's app builds its own, as a freshly started app would.
     */
    private static void forgetPreviousApp() {
        String[][] singletons = {
                {"com.mimedex.hxxt.util.PreferenceHelper", "instance"},
                {"com.mimedex.hxxt.net.HttpRequester", "sInstance"},
                {"com.mimedex.hxxt.event.LoginDispatcher", "instance"},
                {"com.mimedex.hxxt.event.ProgressDispatcher", "instance"},
                {"com.mimedex.hxxt.event.TeamEventDispatcher", "instance"},
                {"com.mimedex.hxxt.event.UpdateDispatcher", "instance"},
                {"com.mimedex.hxxt.im.model.ImUserInfo", "instance"},
                {"com.mimedex.hxxt.im.presentation.presenter.ChatPresenter", "instance"},
                {"com.mimedex.hxxt.db.PushMessageDao", "pushMessageDao"},
                {"com.mimedex.hxxt.qa.inter.QAMessageWrapper", "wapper"},
                {"com.mimedex.hxxt.qa.service.AnswerCountdown", "instance"}};
        String[][] flags = {{"butterknife.internal.DebouncingOnClickListener", "enabled"}};
        try {
            for (String[] s : singletons) {
                java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
            java.lang.reflect.Field last = Class.forName("com.mimedex.hxxt.util.DialogUtils").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, -1L);
            for (String[] s : flags) {
                java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
                f.setAccessible(true);
                f.set(null, true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        java.net.CookieHandler.setDefault(null);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        AppApplication.activityStack.clear();
        AppApplication.activityList.clear();
        AppApplication.secondaryActivities.clear();
        AppApplication.tertiaryActivities.clear();
    }

    public void stop() {
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
        server.stop();
    }

    /** The activity that the manifest's launcher intent resolves to, created and resumed. */
    public Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return start(main);
    }

    /** Creates and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(c);
            idle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Leaves a screen as the system does when it is closed: paused, stopped and destroyed. */
    public void close(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
            }
        }
        idle();
    }

    /** The next activity the app asked to start, started; null when there is none. */
    public <T extends Activity> T followStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Runs the main looper's due tasks (answers from the server arrive there). */
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by millis, running what falls due. */
    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until cond holds (network answers come from other threads). */
    public boolean waitFor(BooleanSupplier cond, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        idle();
        return cond.getAsBoolean();
    }

    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private boolean counting;

    /** Lets pending requests finish: idles until no request of the app is on its way (at most 10 s). */
    public void settle() {
        if (!counting) {
            counting = true;
            HttpRequester.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().addRequestEventListener(
                    (request, event) -> {
                        if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED) {
                            inFlight.incrementAndGet();
                        } else if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_FINISHED) {
                            inFlight.decrementAndGet();
                        }
                    });
        }
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            idle();
            quiet = inFlight.get() <= 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    /** Stores a login as LoginActivity does after a successful login, so the splash screen resumes it. */
    public static void storeLogin(String phone, String password) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        AppConfig.setUsername(c, phone);
        AppConfig.setPassword(c, password);
        AppConfig.setLogin(c, true);
    }

    /** Launches the app and follows the splash screen to the main screen. */
    public com.mimedex.hxxt.activity.MainActivity startMain() {
        launch();
        advance(3000);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        com.mimedex.hxxt.activity.MainActivity main = followStarted();
        settle();
        return main;
    }

    /** Clicks the view with this id on the activity's window. */
    public void click(Activity activity, int id) {
        View v = activity.getWindow().getDecorView().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id) + " on " + activity);
        }
        v.performClick();
        idle();
    }

    /** Clicks the shown view whose text is text (or the nearest clickable view around it). */
    public void clickText(Activity activity, String text) {
        View v = findText(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no text '" + text + "' on " + activity + ": " + visibleTexts(activity));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    /** The shown TextView whose text equals text, or null. */
    public static TextView findText(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types text into the field with this id. */
    public void type(Activity activity, int id, String text) {
        TextView field = activity.getWindow().getDecorView().findViewById(id);
        field.setText(text);
        idle();
    }

    /** The text of the latest toast, or null. */
    public static String lastToast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The texts a user sees on the activity's window, in view order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** True when some visible text on the activity contains part. */
    public static boolean shows(Activity activity, String part) {
        for (String text : visibleTexts(activity)) {
            if (text.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
