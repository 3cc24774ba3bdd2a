/*
 * Lets the user rename a team. prepareContentData fills the text field from the "strings" extra
 * and reads the team id from "id". The toolbar's done action posts the trimmed name. On a "0"
 * reply, TeamEventDispatcher broadcasts the new name and the screen closes; any other reply or a
 * network error shows a message and leaves the screen open for another try.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137008;
import com.mimedex.hxxt.event.TeamEventDispatcher;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;

public class NameEditActivity extends ToolBarActivity {
  @BindView(R.id.edit_name)
  EditText mEditName;
  
  private String name;
  
  private long teamId;
  
  private void postName() {
    // Trimmed, so surrounding spaces are neither sent nor broadcast.
    final String strName = this.mEditName.getText().toString().trim();
    // A name of only spaces trims to empty and is rejected here without a request.
    if (TextUtils.isEmpty(strName)) {
      showToast("名称不能为空");
    } else {
      this.mLoadingDialog = DialogUtils.showLoadingDialog(this, this.mLoadingDialog);
      Req137008 req137008 = new Req137008();
      // -1 when the intent carried no id.
      req137008.id = this.teamId;
      req137008.name = strName;
      HttpRequester.with(this).requestWithBody("https://api.example/app-fund/volunteer/team/updateVolunteerTeamName", req137008, BaseResponse.class, new ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
              DialogUtils.dismissLoadingDialog(NameEditActivity.this.mLoadingDialog);
              NameEditActivity.this.showToast("修改名称失败");
            }
            
            @Override
            public void onResponse(Object response) {
              handleResponse((BaseResponse) response);
            }
            
            public void handleResponse(BaseResponse response) {
              DialogUtils.dismissLoadingDialog(NameEditActivity.this.mLoadingDialog);
              if ("0".equals(response.code)) {
                // Listeners get the trimmed name that was sent, not the raw field text.
                TeamEventDispatcher.getInstance().broadcastName(strName);
                NameEditActivity.this.showToast("修改名称成功");
                NameEditActivity.this.finish();
              } else {
                NameEditActivity.this.showToast(response.message);
              } 
            }
          });
    } 
  }
  
  @Override
  public int getLayoutId() {
    return R.layout.activity_name_edit;
  }
  
  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    super.onCreateCustomToolBar(toolbar);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
    TextView doneView = (TextView) toolbar.findViewById(R.id.bar_right_text);
    doneView.setVisibility(View.VISIBLE);
    doneView.setText("完成");
    titleView.setText(getString(R.string.team_setting_name));
    backView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NameEditActivity.this.finish();
          }
        });
    doneView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            NameEditActivity.this.postName();
          }
        });
  }
  
  @Override
  public void prepareContentData() {
    this.teamId = getIntent().getLongExtra("id", -1L);
    this.name = getIntent().getStringExtra("strings");
    this.mEditName.setText(this.name);
    // Puts the cursor at the end of the current name. A missing "strings" extra makes name null,
    // and length() then throws.
    this.mEditName.setSelection(this.name.length());
  }
  
  @Override
  public void prepareContentView() {}
}
