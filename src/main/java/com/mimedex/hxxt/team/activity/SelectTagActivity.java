/*
 * Lets the user select several team tags laid out in a flow layout and returns them when Save is
 * pressed. prepareContentView attaches a TagAdapter to the flow layout, and prepareContentData
 * fetches the tag list. The response sets isTagLoadCompleted, and the Save handler calls
 * checkValid, which reads that flag and the adapter's selection, before it puts the selected tags
 * in the "tags" result and finishes.
 */
package com.mimedex.hxxt.team.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.TagAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res137004;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.FlowLayout;

import java.io.Serializable;

/**
 * 选择团队标签
 */

public class SelectTagActivity extends ToolBarActivity {

    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    private TagAdapter mAdapter;
    /**
     * True only after the latest response had code "0"; a failed or non-"0" response sets it
     * false, and it starts false, so Save is refused until a load succeeds.
     */
    private boolean isTagLoadCompleted;
    private Dialog mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_tag;
    }

    @Override
    public void prepareContentView() {
        mAdapter = new TagAdapter(this);
        flowLayout.setAdapter(mAdapter);

    }

    @Override
    public void prepareContentData() {
        getData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        TextView rightText = (TextView) toolbar.findViewById(R.id.bar_right_text);
        title.setText("选择标签");
        rightText.setText(R.string.save);
        // The list is cast to Serializable so it can go through Intent.putExtra; if getSelectTags
        // returned a list that is not Serializable, the cast would throw ClassCastException at
        // this point.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkValid()) {
                    Intent intent = new Intent();
                    intent.putExtra("tags", (Serializable) mAdapter.getSelectTags());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取后台数据
     */
    private void getData() {
        HttpRequester.getDefault().request("https://app.example/app-fund/volunteer/team/getVolunteerTagList",
                Res137004.class, null, new ResponseListener<Res137004>() {
                    @Override
                    public void onResponse(Res137004 res137004) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // Comparing from the literal means a null code takes the else branch and
                        // shows the server message instead of throwing.
                        if ("0".equals(res137004.code)) {
                            isTagLoadCompleted = true;
                            mAdapter.setData(res137004.data);
                        } else {
                            isTagLoadCompleted = false;
                            showToast(res137004.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network error clears the flag without a toast, so the user learns of
                        // it only when checkValid refuses the save.
                        DialogUtils.dismissDialog(mLoadingDialog);
                        isTagLoadCompleted = false;
                    }
                });

    }

    /**
     * 检查数据是否可用
     */
    public boolean checkValid() {
        boolean result = false;

        if (!isTagLoadCompleted) {
            showToast("团队标签库未成功加载");
        } else if (!ListUtils.isNotEmpty(mAdapter.getSelectTags())) {
            showToast("请先选择团队标签");
        } else {
            result = true;
        }

        return result;
    }

}
