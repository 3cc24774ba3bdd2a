/*
 * Shows the end-of-exam screen by putting one of two fragments into the fragment container, based
 * on the "status" intent extra. The exam id comes from the current exam held by the
 * QAMessageWrapper singleton. If the extra is present, ReadingInFragment is shown; if it is
 * absent, QAEndEndFragment is shown. Both fragments get the same "id" and "status" arguments. The
 * toolbar's back button finishes the activity.
 */
package com.mimedex.hxxt.qa.end.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.qa.end.fragment.QAEndEndFragment;
import com.mimedex.hxxt.qa.end.fragment.ReadingInFragment;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

public class QAEndEndActivity extends ToolBarActivity {
    private int status;
    /**
     * Starts at -1, but prepareContentView overwrites it before either fragment is built, so the
     * fragments never receive this default.
     */
    private long examId = -1;

    @BindView(R.id.fragment_container)
    FrameLayout frameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_end_end;
    }

    @Override
    public void prepareContentView() {
        // This dereferences the exam without a null check, so a current exam must already be set
        // in the singleton, or this line throws a NullPointerException.
        examId = QAMessageWrapper.getInstance().getiVolunteerAskExam().id;
        // A missing extra gives -1, which selects the end fragment. For example, status 2 shows
        // ReadingInFragment, while no extra, or an explicit -1, shows QAEndEndFragment.
        status = getIntent().getIntExtra("status", -1);
        if (status != -1) {
            showReadingIn();
        } else {
            showEnd();
        }


    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // Inflates the shared back-and-title layout into the toolbar, so the back and title views
        // looked up below belong to that layout.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText("答题");
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * This path runs only when status is -1, so the fragment always receives status -1. replace
     * swaps out any fragment already in the container instead of stacking a new one on top.
     */
    private void showEnd() {
        Fragment fragment = new QAEndEndFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", examId);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

    /**
     * Builds the same "id"/"status" bundle as showEnd, but here status holds the caller's
     * non-default value.
     */
    private void showReadingIn() {
        Fragment fragment = new ReadingInFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", examId);
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();
    }

}
