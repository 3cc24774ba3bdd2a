/*
 * First step of filing a report. It lists report reasons, forwards the chosen one to
 * TipsOffDetailActivity, and then closes itself. startTipsOffActivity puts teamId, subject and
 * objectId into the intent, and prepareContentView reads them back with 0 as the default. Each
 * reason handler passes these three values on unchanged, together with a reason code and that
 * reason's label.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.TipsOffDetailActivity;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

public class TipsOffActivity extends ToolBarActivity {

    private long teamId;
    private int subject;
    private long objectId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tips_off;
    }

    @Override
    public void prepareContentView() {
        // The extra keys here must match those written in startTipsOffActivity; a missing extra
        // becomes 0.
        teamId = getIntent().getLongExtra("teamId", 0);
        subject = getIntent().getIntExtra("subject", 0);
        objectId = getIntent().getLongExtra("objectId", 0);
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView imageView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView text_title = (TextView) toolbar.findViewById(R.id.text_title);
        text_title.setText(R.string.tips_off);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Public and taking a View, so it can be named as a click handler from the layout. It sends
     * reason code 1 with the tips_off1 label.
     */
    public void onTipsOffClick1(View e) {
        TipsOffDetailActivity.startTipsOffDetailActivity(this, teamId, subject, objectId, 1, getString(R.string.tips_off1));
        // Closing this screen means Back from the detail screen does not return to the reason
        // list.
        finish();
    }

    public void onTipsOffClick2(View e) {
        TipsOffDetailActivity.startTipsOffDetailActivity(this, teamId, subject, objectId, 2, getString(R.string.tips_off2));
        finish();
    }

    public void onTipsOffClick3(View e) {
        TipsOffDetailActivity.startTipsOffDetailActivity(this, teamId, subject, objectId, 3, getString(R.string.tips_off3));
        finish();
    }

    public void onTipsOffClick4(View e) {
        TipsOffDetailActivity.startTipsOffDetailActivity(this, teamId, subject, objectId, 4, getString(R.string.tips_off4));
        finish();
    }

    public void onTipsOffClick5(View e) {
        TipsOffDetailActivity.startTipsOffDetailActivity(this, teamId, subject, objectId, 5, getString(R.string.tips_off5));
        finish();
    }

    /**
     * The sixth reason sends code 0, not 6, with the tips_off6 label.
     */
    public void onTipsOffClick6(View e) {
        TipsOffDetailActivity.startTipsOffDetailActivity(this, teamId, subject, objectId, 0, getString(R.string.tips_off6));
        finish();
    }

    /**
     * Static launcher that writes the three extras read in prepareContentView, then starts the
     * screen from the given activity.
     */
    public static void startTipsOffActivity(Activity activity, long teamId, int subject, long objectId) {
        Intent intent = new Intent(activity, TipsOffActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("subject", subject);
        intent.putExtra("objectId", objectId);
        activity.startActivity(intent);
    }
}
