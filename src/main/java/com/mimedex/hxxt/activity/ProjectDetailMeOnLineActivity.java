/*
 * Shows the detail of a published project that has passed review and is in session, adding a
 * management menu to the base detail screen. The toolbar gets a back button that finishes the
 * activity. setSomethingGone hides several base views and relabels tvHelpHimManager, and
 * prepareContentData runs the base loading before requesting seven sets of project data. Tapping
 * tvHelpHimManager opens a BottomListDialog whose entries are enabled from flags held by the base
 * class, and each dialog callback dismisses the dialog and starts another screen with the project
 * id.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.ShareData;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.dialog.BottomListDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.ShareDialog;

/**
 * 我发布的: 项目的详情（审核通过上会中）
 * 额外多一个项目管理按钮
 */
public class ProjectDetailMeOnLineActivity extends ProjectDetailBaseActivity {
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated layout span the full toolbar width instead of keeping the
        // default start gap.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.text_title);
        mTitle.setText(R.string.title_detail_online);
        TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void prepareContentView() {
        super.prepareContentView();
    }

    @Override
    protected void setSomethingGone() {
        circleLeft.setVisibility(View.GONE);
        // The relabelled view is the one bound to onManageClick, so its text now names the
        // management menu.
        tvHelpHimManager.setText(getString(R.string.project_manage));
        wantProve.setVisibility(View.GONE);
        viewDivider.setVisibility(View.GONE);
    }

    @Override
    public void prepareContentData() {
        // Base loading runs first; after it come four more requests than the reviewing screen
        // makes: 134701, 134702, 134012 and 134107.
        super.prepareContentData();
        getProjectInfo134104();
        getProjectInfo134801();
        getProjectInfo134506();
        getProjectInfo134701();
        getProjectInfo134702();
        getProjectDetail134012();
        getProjectDetail134107();
    }

    @OnClick(R.id.tvHelpHimManager)
    public void onManageClick() {
        LogUtils.debug("isCanPressProveAgain=="+isCanPressProveAgain);
        LogUtils.debug("isCanPressUploadAudio=="+isCanPressUploadAudio);
        LogUtils.debug("isCanPressWithDraw=="+isCanPressWithDraw);
        final BottomListDialog dialog = new BottomListDialog(this);
        // Positions 0, 1 and 3 follow the base-class flags as they stand at the moment of the
        // click; position 2 is not touched here.
        dialog.setEnableByPosition(0,isCanPressProveAgain);//重签证明
        dialog.setEnableByPosition(1,isCanPressUploadAudio);//上传录音
        dialog.setEnableByPosition(3,isCanPressWithDraw);
        DialogUtils.show(this, dialog);
        //底部弹窗项目管理按钮
        dialog.setOnProjectDetailMeOnLineListener(new DialogCallbacks.DialogLifecycleCallbacks() {
            @Override
            public void onShow() {//补充病历资料
                // Every callback dismisses the dialog before starting its screen, and each one
                // passes projectId under the key project_id.
                DialogUtils.dismiss(dialog);
                Intent intent = new Intent(ProjectDetailMeOnLineActivity.this, SubmitDocProve_AgainActivity.class);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
            }

            @Override
            public void onDismiss() {//上传录音
              DialogUtils.dismiss(dialog);
                Intent intent = new Intent(ProjectDetailMeOnLineActivity.this, UploadVoiceActivity.class);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
            }

            @Override
            public void onCancel() {//更新患者病情资料
                DialogUtils.dismiss(dialog);
                Intent intent = new Intent(ProjectDetailMeOnLineActivity.this, UpdateIllnessActivity.class);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
            }

            @Override
            public void onDestroy() {
                DialogUtils.dismiss(dialog);
                Intent intent = new Intent(ProjectDetailMeOnLineActivity.this, MyAccountActivity.class);
                intent.putExtra("project_id", projectId);
                startActivity(intent);
            }
        });
    }

    ShareDialog shareDialog;
    private ShareData.ShareInfo shareInfo;

    @Override
    protected void getLocationOnScreen() {
        // Unlike the reviewing screen, this one also records the divider position into location2
        // before the visibility check runs.
        tab.getLocationOnScreen(location);
        tab1.getLocationOnScreen(location1);
        viewDivider.getLocationOnScreen(location2);
        calculateVisibleOrGone(false);
    }
}
