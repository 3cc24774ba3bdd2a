/*
 * Gathers stateless screen helpers around the Android framework; the only shared state is the last
 * accepted tap time used by isFastClick. Most public names are aliases that end in one canonical
 * method per behaviour, so a change belongs in that method. Dialog helpers pass the Dialog object
 * back and forth: callers keep what showLoadingDialog returns and later hand it to dismissDialog.
 * Picker and browser launches all funnel through startForResult, which routes the result to a
 * fragment when one is given, else to the activity.
 */
package com.mimedex.hxxt.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.widget.LoadingDialog;
import com.mimedex.hxxt.widget.dialog.CustomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Screen helpers shared by the activities: the loading dialog, toasts, the soft keyboard, the
 * network state, sizes, starting screens and the image picker. Several names stand for one
 * behaviour; the extra names are one-line delegates.
 */
public class DialogUtils {

    /** Taps closer together than this count as one (see {@link #isFastClick()}). */
    private static final long FAST_CLICK_INTERVAL_MS = 500;

    /** Most pictures the multi-select picker allows when the caller gives no limit. */
    private static final int MAX_SELECT_COUNT = 9;

    /** The image browser; referred to by name, as it is written separately. */
    private static final String IMAGE_DETAILS_ACTIVITY = "com.mimedex.hxxt.activity.ImageDetailsActivity";

    /** Extras that {@link #IMAGE_DETAILS_ACTIVITY} reads, as its other callers pass them. */
    public static final String EXTRA_DETAILS_LIST = "default_list";
    public static final String EXTRA_DETAILS_POSITION = "current_position";
    public static final String EXTRA_DETAILS_SHOW_DELETE = "isShowDelete";

    /** Request code of the system security settings opened by {@link #showOpenSysDialog}. */
    public static final int REQUEST_OPEN_SYSTEM_SETTINGS = 100;

    /**
     * -1 means no tap has been accepted yet. The value is static and shared by every caller, so an
     * accepted tap on one screen makes a tap anywhere else within the interval count as fast.
     */
    private static long lastClickTime = -1;

    // ---------------------------------------------------------------- loading dialog

    /**
     * Shows dialog, first creating a {@link LoadingDialog} when it is null, and returns it so the
     * caller can keep it for dismissing. It is shown only while context belongs to an activity that
     * is neither finishing nor destroyed.
     */
    public static Dialog showLoadingDialog(Context context, Dialog dialog) {
        // Passing null again after a dialog has been created makes a second dialog; callers must
        // keep and pass back the returned one, or the first can no longer be dismissed.
        if (dialog == null) {
            dialog = new LoadingDialog(context);
        }
        // isShowing avoids showing a visible dialog twice. A context that is not an activity, such
        // as the application, makes findActivity return null, so nothing is shown but the new
        // dialog is still returned.
        if (!dialog.isShowing() && isAlive(findActivity(context))) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * This and the next three names behave exactly as showLoadingDialog; any Dialog passed in is
     * shown under the same checks, as showOpenSysDialog does with its CustomDialog.
     */
    public static Dialog showLoading(Context context, Dialog dialog) {
        return showLoadingDialog(context, dialog);
    }

    public static Dialog show(Context context, Dialog dialog) {
        return showLoadingDialog(context, dialog);
    }

    public static Dialog showDialog(Context context, Dialog dialog) {
        return showLoadingDialog(context, dialog);
    }

    public static Dialog showProgressDialog(Context context, Dialog dialog) {
        return showLoadingDialog(context, dialog);
    }

    /**
     * Dismisses dialog if it is showing. A null dialog, or one whose window is already gone with
     * its activity, is left alone.
     */
    public static void dismissDialog(Dialog dialog) {
        // The isShowing test makes repeated calls harmless, so callers can dismiss on every exit
        // path.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window was removed with its activity; there is nothing left to dismiss.
                LogUtils.warn("dismissDialog: " + e.getMessage());
            }
        }
    }

    /**
     * This and the next two names only forward to dismissDialog.
     */
    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissLoading(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissLoadingDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    /**
     * A one-button dialog showing message; the button closes it.
     */
    public static void showMessageDialog(Context context, String message) {
        DialogUtils2.showConfirmDialog(context, message);
    }

    /**
     * Asks whether to open the system security settings, where fingerprints are enrolled. The
     * settings screen is started for a result with {@link #REQUEST_OPEN_SYSTEM_SETTINGS}.
     */
    public static void showOpenSysDialog(final Activity activity) {
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle("您还没有录入指纹，是否前往系统设置录入？");
        // The whole question is in the title, so the message view is hidden.
        dialog.setMessageViewGone();
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                // Dismissed before starting settings so it is not still open when the user comes
                // back.
                dialog.dismiss();
                // The result returns to activity.onActivityResult with this request code, since
                // the activity, not a fragment, starts it.
                activity.startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS),
                        REQUEST_OPEN_SYSTEM_SETTINGS);
            }
        });
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View v) {
                dialog.dismiss();
            }
        });
        // Goes through showDialog, so the question only appears while activity is neither
        // finishing nor destroyed.
        showDialog(activity, dialog);
    }

    // ---------------------------------------------------------------- toasts

    /**
     * Shows text in a short toast. Null or empty text shows nothing.
     */
    public static void showToast(Context context, CharSequence text) {
        // Returns before getApplicationContext so a null context does not fail there.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // The application context keeps the toast from holding on to a screen that closes while it
        // is shown.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** Shows the string resource resId in a short toast. */
    public static void showToast(Context context, int resId) {
        if (context != null) {
            // getString throws for an unknown resId; an empty string resource reaches the text
            // overload's empty check and shows nothing.
            showToast(context, context.getString(resId));
        }
    }

    /**
     * The next ten names forward to the two showToast overloads: text arguments to the text form,
     * resource ids to the resource form.
     */
    public static void showMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showMessage(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showTip(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showTip(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showTips(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showTextMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessageById(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        showToast(context, resId);
    }

    // ---------------------------------------------------------------- soft keyboard

    /**
     * Hides the soft keyboard from view's window; with a null view, from the window of the
     * activity behind context (its focused view, else its decor view).
     */
    public static void hideSoftInput(Context context, View view) {
        if (context == null) {
            return;
        }
        // With no view given, the window token comes from the focused view, else the decor view,
        // both of which belong to the activity's window.
        if (view == null) {
            Activity activity = findActivity(context);
            // A non-activity context without a view leaves no window to hide the keyboard from.
            if (activity == null || activity.getWindow() == null) {
                return;
            }
            view = activity.getCurrentFocus();
            if (view == null) {
                view = activity.getWindow().getDecorView();
            }
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard whether it was opened implicitly or explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    /** Gives view the focus and opens the soft keyboard for it. */
    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        // The keyboard opens only for the focused view, and requestFocus fails on a view that
        // cannot take focus, so focusability is set first.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a soft request that the system may decline, for example when a
            // hardware keyboard is attached.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    // ---------------------------------------------------------------- network and clicks

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // getActiveNetworkInfo is null with no default network; a network that exists but is still
        // connecting counts as unavailable.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /**
     * True when this tap comes within {@link #FAST_CLICK_INTERVAL_MS} of the last accepted one and
     * should be ignored. Only accepted taps restart the interval.
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime counts from boot and does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        // Taps at 1000, 1300 and 1600 ms: the first is accepted, 1300 is 300 after it and ignored
        // without moving the mark, and 1600 is 600 after 1000 and accepted. The -1 test keeps the
        // first tap accepted even when it comes under 500 ms after boot.
        if (lastClickTime >= 0 && now - lastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    // ---------------------------------------------------------------- sizes and versions

    /** dp converted to pixels with the display density of context. */
    public static float dpToPx(Context context, float dp) {
        // Returns an unrounded float, unlike DensityUtils.dip2px, which rounds to an int: at
        // density 2.75, 10 dp is 27.5 here and 28 there.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Same names as in DensityUtils but with float results; which one a caller gets depends on the
     * class it names.
     */
    public static float dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the system status bar in pixels, 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimension resource by name; getIdentifier returns 0 when the
        // name is not found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** The app's versionName, "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        try {
            // getPackageInfo for the app's own package; versionName can be null when the manifest
            // sets none.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.error("getVersionName: " + e.getMessage());
            return "";
        }
    }

    /**
     * Sets listView's height to the sum of its rows and dividers, so that it shows every row
     * inside a scrolling parent.
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Once laid out, rows are measured at most as wide as the list; before layout the width is
        // 0, so rows are measured with no width limit and long text may wrap less, giving a
        // smaller height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built anew with no recycled view, so the cost grows with the number of
            // rows.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Without layout params, such as before the list is added to a parent, the measured rows
        // are discarded and nothing changes.
        if (params == null) {
            return;
        }
        // Three rows of 100 px, a 2 px divider and 8 px padding top and bottom give 300 + 2 * 2 +
        // 16 = 320; an empty adapter gives only the padding.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + listView.getPaddingTop() + listView.getPaddingBottom();
        listView.setLayoutParams(params);
    }

    /**
     * The address of a picture scaled to width by height: url with w and h query parameters
     * added, which the image server reads. Null or empty urls come back unchanged.
     */
    public static String thumbnailUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // pic.jpg becomes pic.jpg?w=200&h=100 and pic.jpg?v=2 becomes pic.jpg?v=2&w=200&h=100; w
        // and h already present are not replaced, so a second call adds a second pair.
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "w=" + width + "&h=" + height;
    }

    public static String getSizedImageUrl(String url, int width, int height) {
        return thumbnailUrl(url, width, height);
    }

    public static String getResizedImageUrl(String url, int width, int height) {
        return thumbnailUrl(url, width, height);
    }

    public static String resizeImageUrl(String url, int width, int height) {
        return thumbnailUrl(url, width, height);
    }

    // ---------------------------------------------------------------- starting screens

    /** Starts the activity cls. */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openActivity(Context context, Class<?> cls) {
        startActivity(context, cls);
    }

    // ---------------------------------------------------------------- image picker and browser

    /**
     * Opens the multi-select picker for up to {@link #MAX_SELECT_COUNT} pictures, preselecting
     * selected. The chosen paths come back to fragment (when given) or activity under requestCode
     * in the picker's result extra.
     */
    public static void selectImages(Activity activity, Fragment fragment, ArrayList<String> selected, int requestCode) {
        selectImagesWithLimit(activity, fragment, selected, requestCode, MAX_SELECT_COUNT);
    }

    public static void pickImages(Activity activity, Fragment fragment, ArrayList<String> selected, int requestCode) {
        selectImages(activity, fragment, selected, requestCode);
    }

    /**
     * openImagePicker has a second overload, taking a position and showDelete, that opens the
     * image browser instead; the argument list decides which one runs.
     */
    public static void openImagePicker(Activity activity, Fragment fragment, ArrayList<String> selected, int requestCode) {
        selectImages(activity, fragment, selected, requestCode);
    }

    /** As {@link #selectImages}, allowing at most maxCount pictures. */
    public static void selectImagesWithLimit(Activity activity, Fragment fragment, ArrayList<String> selected,
                                             int requestCode, int maxCount) {
        startImageSelector(activity, fragment, selected, requestCode, MultiImageSelectorActivity.MODE_MULTI, maxCount);
    }

    /** Opens the picker for a single picture; the result comes back as for {@link #selectImages}. */
    public static void selectSingleImage(Activity activity, Fragment fragment, ArrayList<String> selected, int requestCode) {
        startImageSelector(activity, fragment, selected, requestCode, MultiImageSelectorActivity.MODE_SINGLE, 1);
    }

    public static void selectImage(Activity activity, Fragment fragment, ArrayList<String> selected, int requestCode) {
        selectSingleImage(activity, fragment, selected, requestCode);
    }

    public static void pickImage(Activity activity, Fragment fragment, ArrayList<String> selected, int requestCode) {
        selectSingleImage(activity, fragment, selected, requestCode);
    }

    public static void pickSingleImage(Activity activity, Fragment fragment, ArrayList<String> selected, int requestCode) {
        selectSingleImage(activity, fragment, selected, requestCode);
    }

    public static void openImageSelector(Activity activity, Fragment fragment, ArrayList<String> selected, int requestCode) {
        selectSingleImage(activity, fragment, selected, requestCode);
    }

    private static void startImageSelector(Activity activity, Fragment fragment, ArrayList<String> selected,
                                           int requestCode, int mode, int maxCount) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // Every launch offers the camera entry, in both modes.
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, mode);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, maxCount);
        // A null or empty selection adds no extra, so the picker starts with nothing chosen.
        if (selected != null && !selected.isEmpty()) {
            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, selected);
        }
        startForResult(activity, fragment, intent, requestCode);
    }

    /**
     * Opens the image browser on paths at position (counted from 1, as the callers pass it), with
     * a delete action when showDelete is set. The paths left come back under requestCode.
     */
    public static void previewImages(Activity activity, Fragment fragment, List<String> paths, int position,
                                     int requestCode, boolean showDelete) {
        Intent intent = new Intent();
        // Named by string, so the compiler does not check it; renaming or removing that activity
        // fails only when this runs, with ActivityNotFoundException.
        intent.setClassName(activity, IMAGE_DETAILS_ACTIVITY);
        if (paths != null && !paths.isEmpty()) {
            // Copied into a new ArrayList because the extra needs an ArrayList while callers may
            // pass any List; a null or empty list adds no extra.
            intent.putStringArrayListExtra(EXTRA_DETAILS_LIST, new ArrayList<String>(paths));
        }
        // position goes out exactly as given; no conversion between counting from 1 and from 0
        // happens here.
        intent.putExtra(EXTRA_DETAILS_POSITION, position);
        intent.putExtra(EXTRA_DETAILS_SHOW_DELETE, showDelete);
        startForResult(activity, fragment, intent, requestCode);
    }

    public static void openImagePicker(Activity activity, Fragment fragment, List<String> paths, int position,
                                       int requestCode, boolean showDelete) {
        previewImages(activity, fragment, paths, position, requestCode, showDelete);
    }

    private static void startForResult(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        // A given fragment receives the result in its own onActivityResult; activity must still be
        // non-null in every case, because both intents are built from it.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    // ---------------------------------------------------------------- team

    /**
     * Asks the server for the user's relation to team teamId (data.type: 3 and 4 are the team's
     * leaders) and hands the reply to listener. fromTeamNews says the screen was opened from the
     * team's news; the relation is asked for either way.
     */
    public static void requestTeamInfo(boolean fromTeamNews, long teamId, ResponseListener<Res137010> listener) {
        // The server takes the team id as a string parameter named id.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(teamId));
        LogUtils.debug("requestTeamInfo teamId=" + teamId + " fromTeamNews=" + fromTeamNews);
        HttpRequester.getInstance().request(AppConfig.USER_TEAM_RELATION_URL, Res137010.class, params, listener);
    }

    /**
     * This and the next two names forward to requestTeamInfo unchanged.
     */
    public static void getTeamInfo(boolean fromTeamNews, long teamId, ResponseListener<Res137010> listener) {
        requestTeamInfo(fromTeamNews, teamId, listener);
    }

    public static void checkTeamType(boolean fromTeamNews, long teamId, ResponseListener<Res137010> listener) {
        requestTeamInfo(fromTeamNews, teamId, listener);
    }

    public static void requestTeamType(boolean fromTeamNews, long teamId, ResponseListener<Res137010> listener) {
        requestTeamInfo(fromTeamNews, teamId, listener);
    }

    // ---------------------------------------------------------------- internals

    /** The activity behind context, unwrapping context wrappers; null when there is none. */
    private static Activity findActivity(Context context) {
        // Walks down getBaseContext through wrappers such as a themed wrapper around an activity;
        // the application's chain ends in a context that is not a wrapper, so it yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean isAlive(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older systems only isFinishing
        // is checked, and short-circuiting keeps isDestroyed from being called there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed();
    }
}
