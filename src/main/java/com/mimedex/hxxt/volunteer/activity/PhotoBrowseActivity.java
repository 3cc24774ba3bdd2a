/*
 * Pages full screen through the image URLs of a PhotoInfo. The first page grows out of its
 * thumbnail, and on close the current page shrinks back into its own thumbnail.
 * startPhotoBrowseActivity refuses empty input. prepareContentData builds one zoomable page per
 * URL up front, hands the list to PhotoPagerAdapter, clamps the start position and runs the entry
 * animation after layout. The page-change listener keeps the n/total counter in step. close runs
 * on a tap on a page or on Back; it is guarded by isClosing and falls back to a plain finish
 * whenever the page or its rect cannot be measured.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.PhotoPagerAdapter;
import com.mimedex.hxxt.bean.PhotoInfo;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Full-screen pager over the image URLs of a {@link PhotoInfo}, opened at its position. The page
 * grows out of the tapped thumbnail's on-screen rect (localRects) and shrinks back into the rect of
 * the page being shown when it closes; a tap on a page closes it.
 */
public class PhotoBrowseActivity extends ToolBarActivity {

    private static final String EXTRA_PHOTO_INFO = "photo_info";
    private static final long ANIMATION_DURATION = 250;

    private ViewPager mViewPager;
    private TextView mTextIndicator;
    private PhotoInfo mPhotoInfo;
    /**
     * Every page is built once and kept here, so an index into this list matches the same index in
     * urls and in localRects.
     */
    private List<PhotoDraweeView> mPages = new ArrayList<>();
    private boolean isClosing;

    public static void startPhotoBrowseActivity(Activity activity, PhotoInfo info) {
        // Nothing is started for a missing or empty URL list; prepareContentData repeats the check
        // and finishes when it fails.
        if (activity == null || info == null || info.urls == null || info.urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PhotoBrowseActivity.class);
        intent.putExtra(EXTRA_PHOTO_INFO, info);
        activity.startActivity(intent);
        // The window transition is turned off so that only the page's own grow animation is seen.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected boolean getToolBarVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_browse;
    }

    @Override
    public void prepareContentView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTextIndicator = (TextView) findViewById(R.id.text_indicator);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    @Override
    public void prepareContentData() {
        mPhotoInfo = getIntent().getParcelableExtra(EXTRA_PHOTO_INFO);
        if (mPhotoInfo == null || mPhotoInfo.urls == null || mPhotoInfo.urls.isEmpty()) {
            finish();
            return;
        }
        for (String url : mPhotoInfo.urls) {
            mPages.add(createPage(url));
        }
        mViewPager.setAdapter(new PhotoPagerAdapter(this, mPages));
        int position = mPhotoInfo.position;
        // An out-of-range position falls back to the first page; for example, position 5 with 3
        // URLs opens page 0.
        if (position < 0 || position >= mPages.size()) {
            position = 0;
        }
        mViewPager.setCurrentItem(position, false);
        updateIndicator(position);
        final int start = position;
        // Posted so the pager has laid out the page; before that its width is 0 and
        // animateFromRect does nothing.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                animateFromRect(mPages.get(start), rectAt(start));
            }
        });
    }

    private PhotoDraweeView createPage(String url) {
        PhotoDraweeView view = new PhotoDraweeView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // A null URL leaves the page empty rather than passing null to Uri.parse.
        view.setImageURI(url == null ? null : Uri.parse(url));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        return view;
    }

    private void updateIndicator(int position) {
        // A single image shows no counter. With 4 pages, position 1 reads 2/4.
        if (mPages.size() > 1) {
            mTextIndicator.setVisibility(View.VISIBLE);
            mTextIndicator.setText((position + 1) + "/" + mPages.size());
        } else {
            mTextIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The thumbnail rect of page position in screen coordinates, or null when the caller gave none.
     */
    private Rect rectAt(int position) {
        // localRects may be shorter than urls; pages past its end get no rect, so they open and
        // close without animation.
        if (mPhotoInfo.localRects == null || position >= mPhotoInfo.localRects.size()) {
            return null;
        }
        Rect rect = mPhotoInfo.localRects.get(position);
        return rect == null || rect.isEmpty() ? null : rect;
    }

    /**
     * Scale and offset that lay the full page over rect.
     */
    private float[] transformTo(View page, Rect rect) {
        int[] location = new int[2];
        page.getLocationOnScreen(location);
        // Example: a 200x200 rect at (100, 500) over a 1080x1920 page at (0, 0) gives scale about
        // 0.185 by 0.104 and offset (100, 500). With the pivot at 0,0 this puts the page's corner
        // on the rect's corner.
        float scaleX = (float) rect.width() / page.getWidth();
        float scaleY = (float) rect.height() / page.getHeight();
        return new float[]{scaleX, scaleY, rect.left - location[0], rect.top - location[1]};
    }

    private void animateFromRect(View page, Rect rect) {
        if (rect == null || page.getWidth() == 0 || page.getHeight() == 0) {
            return;
        }
        float[] t = transformTo(page, rect);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setScaleX(t[0]);
        page.setScaleY(t[1]);
        page.setTranslationX(t[2]);
        page.setTranslationY(t[3]);
        // The listener is cleared so that one left on this view's animator does not run when this
        // animation ends.
        page.animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                .setDuration(ANIMATION_DURATION).setListener(null).start();
    }

    private void close() {
        if (isClosing) {
            return;
        }
        isClosing = true;
        int position = mViewPager.getCurrentItem();
        // Guards against the pager reporting an item past the end of the page list.
        View page = position < mPages.size() ? mPages.get(position) : null;
        Rect rect = rectAt(position);
        if (page == null || rect == null || page.getWidth() == 0 || page.getHeight() == 0) {
            finish();
            return;
        }
        // The counter is hidden so it does not stay on screen over the shrinking page.
        mTextIndicator.setVisibility(View.GONE);
        float[] t = transformTo(page, rect);
        page.setPivotX(0);
        page.setPivotY(0);
        // finish waits for the end of the shrink, so the page disappears into its thumbnail before
        // the screen goes.
        page.animate().scaleX(t[0]).scaleY(t[1]).translationX(t[2]).translationY(t[3])
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finish();
                    }
                }).start();
    }

    @Override
    public void onBackPressed() {
        close();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
