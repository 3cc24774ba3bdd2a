/*
 * Assistance list screen whose own code sets up only the toolbar: a title, a back button that
 * finishes the screen, and a right-hand text view that opens ApplicationProgressActivity.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

public class AssistanceActivity extends ToolBarActivity
{


  @Override public int getLayoutId() {
    return R.layout.activity_assi;
  }

  @Override public void prepareContentView() {

  }
  @Override public void prepareContentData() {

  }
  @Override public void onCreateCustomToolBar(Toolbar toolbar) {
    super.onCreateCustomToolBar(toolbar);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView title = (TextView) toolbar.findViewById(R.id.text_title);
    // The right-hand text view from the shared toolbar layout; here it is given a label and a
    // click handler that opens the application progress screen.
    TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
    title.setText("援助列表");
    right.setText("我的申请");
    right.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DialogUtils.startActivity(AssistanceActivity.this, ApplicationProgressActivity.class);
      }
    });
    back.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
  }
}
