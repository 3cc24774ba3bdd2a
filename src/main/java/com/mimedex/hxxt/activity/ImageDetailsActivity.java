/*
 * A full-screen viewer that builds one zoomable page per image path up front and keeps mPaths and
 * the adapter's pages in step by index. The toolbar title shows the 1-based position and is
 * refreshed on page change, after opening and after each delete. A delete asks for confirmation,
 * removes the path and its page together, and closes the screen once nothing is left. The back
 * arrow and the back key both go through finishWithResult.
 */
package com.mimedex.hxxt.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.PhotoPagerAdapter;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Pages through the images of a picker grid. Extras: "default_list" (local paths or http URLs),
 * "current_position" (1-based page to open) and "isShowDelete". With delete shown, the current
 * image can be removed, and leaving returns RESULT_OK with the images that are left under
 * "select_result", the extra the image selector also answers with.
 */
public class ImageDetailsActivity extends ToolBarActivity {

    public static final String EXTRA_RESULT = "select_result";

    private ViewPager mViewPager;
    private TextView mTextTitle;
    private PhotoPagerAdapter mAdapter;
    /**
     * A copy of the incoming list; index i always matches pager page i, and deletes change both
     * together.
     */
    private ArrayList<String> mPaths = new ArrayList<>();
    private boolean isShowDelete;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_details;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        TextView delete = (TextView) toolbar.findViewById(R.id.bar_right_text);
        isShowDelete = getIntent().getBooleanExtra(DialogUtils.EXTRA_DETAILS_SHOW_DELETE, false);
        if (isShowDelete) {
            delete.setVisibility(View.VISIBLE);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete();
                }
            });
        } else {
            delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void prepareContentView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
    }

    @Override
    public void prepareContentData() {
        ArrayList<String> paths = getIntent().getStringArrayListExtra(DialogUtils.EXTRA_DETAILS_LIST);
        // A missing list leaves mPaths empty, which gives an empty pager and a blank title.
        if (paths != null) {
            mPaths.addAll(paths);
        }
        List<PhotoDraweeView> pages = new ArrayList<>();
        for (String path : mPaths) {
            pages.add(createPage(path));
        }
        mAdapter = new PhotoPagerAdapter(this, pages);
        mViewPager.setAdapter(mAdapter);
        // The callers count from 1.
        int position = getIntent().getIntExtra(DialogUtils.EXTRA_DETAILS_POSITION, 1) - 1;
        if (position < 0 || position >= mPaths.size()) {
            position = 0;
        }
        // false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
        updateTitle();
    }

    private PhotoDraweeView createPage(String path) {
        PhotoDraweeView view = new PhotoDraweeView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        view.setImageURI(toUri(path));
        return view;
    }

    /**
     * Server images are URLs; picked images are local file paths.
     */
    private static Uri toUri(String path) {
        if (path == null) {
            return null;
        }
        // Anything starting with "http" (so https too), "file:" or "res:" is parsed as it stands.
        // A bare path such as "/storage/a.jpg" becomes a file URI, and a null path gives a null
        // URI.
        if (path.startsWith("http") || path.startsWith("file:") || path.startsWith("res:")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    private void updateTitle() {
        // mTextTitle is only set when the toolbar is built; this guards calls made before that.
        if (mTextTitle == null) {
            return;
        }
        if (mPaths.isEmpty()) {
            mTextTitle.setText("");
        } else {
            // For example, page index 1 of 4 shows "2/4".
            mTextTitle.setText((mViewPager.getCurrentItem() + 1) + "/" + mPaths.size());
        }
    }

    private void confirmDelete() {
        if (mPaths.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage("要删除这张图片吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCurrent();
                    }
                })
                .show();
    }

    private void deleteCurrent() {
        int position = mViewPager.getCurrentItem();
        // Guards against a current item that no longer matches a path.
        if (position < 0 || position >= mPaths.size()) {
            return;
        }
        mPaths.remove(position);
        // removeView returns how many pages are left, and that count picks the page to show next.
        int left = mAdapter.removeView(mViewPager, position);
        if (left == 0) {
            finishWithResult();
            return;
        }
        // For example, deleting index 3 of 4 leaves 3 pages and moves to min(3, 2) = 2, the new
        // last image. Deleting index 1 stays on 1, which is now the image that followed it.
        mViewPager.setCurrentItem(Math.min(position, left - 1), false);
        updateTitle();
    }

    /**
     * With delete shown the caller gets the images left; a plain preview answers nothing.
     */
    private void finishWithResult() {
        if (isShowDelete) {
            Intent intent = new Intent();
            // Sent as a new list, so the result holds exactly the paths left at this moment.
            intent.putStringArrayListExtra(EXTRA_RESULT, new ArrayList<>(mPaths));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always passes through finishWithResult, which calls finish
        // itself.
        finishWithResult();
    }
}
