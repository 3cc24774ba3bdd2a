/*
 * Lets the user write a progress note for a project, attach up to nine images, and send both to
 * the server in two stages. On submit, netList is cleared. Each path in imgList is then compressed
 * on the application executor and uploaded as its own request. submitImage appends each returned
 * URL to netList, and when the count matches the number of paths, httpIllnewData posts the project
 * id, note text and URLs together. imgList is replaced whenever the selector or the details screen
 * returns a list, and the grid adapter is given the new list.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.GridViewCaseAdapter;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req134208;
import com.mimedex.hxxt.bean.req.Req134802;
import com.mimedex.hxxt.bean.res.Res134208;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 更新病情Activity
 */
public class UpdateIllnessActivity extends ToolBarActivity {

    @BindView(R.id.edit_content)
    EditText mEditText;
    @BindView(R.id.text_length)
    TextView mTextLength;
    @BindView(R.id.gv_case)
    MyGridView myGridView;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    GridViewCaseAdapter gridViewAdapter;
    private static final int REQUEST_IMAGE_DOC_PROVE = 1;
    /**
     * Local file paths from the selector. The field is reassigned in onActivityResult, so code
     * that reads it later sees the latest selection.
     */
    ArrayList<String> imgList = new ArrayList<>();
    /**
     * Server URLs of uploaded images. It is cleared at the start of every submit and sent as the
     * image list in the final post.
     */
    ArrayList<String> netList = new ArrayList<>();
    /**
     * Overwritten in prepareContentView, so this initial string only holds before that call.
     */
    private String projectId = "36";
    @Override
    public int getLayoutId() {
        return R.layout.activity_illness;
    }

    @Override
    public void prepareContentView() {
        // Read as a long and turned into a string, so with no "project_id" extra the id becomes
        // "0".
        projectId = String.valueOf(getIntent().getLongExtra("project_id",0));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length through a format resource; typing "abc" passes 3 as the
                // argument.
                mTextLength.setText(String.format(getString(R.string.update_text_length_format), s.length()));
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the fields themselves, so uploadImage fills netList directly and reads
                // whatever imgList holds at tap time.
                uploadImage(imgList, netList);
            }
        });
    }

    @Override
    public void prepareContentData() {

        gridViewAdapter = new GridViewCaseAdapter(this, true);
        myGridView.setAdapter(gridViewAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Opens the details screen with the whole list. The position sent is the grid
                // index plus one, so the first cell sends 1, and isFastClick filters rapid repeat
                // taps.
                if (!DialogUtils.isFastClick())
                    startImageDetailsActivity(imgList, (i + 1), REQUEST_IMAGE_DOC_PROVE, true);
            }
        });
        // The adapter's add cell opens the multi-image selector seeded with the current paths,
        // under the same request code as the details screen.
        gridViewAdapter.setmListener(new GridViewCaseAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                if (!DialogUtils.isFastClick())
                    startMultiImageSelectorActivity(imgList, REQUEST_IMAGE_DOC_PROVE);
            }
        });

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Clears the toolbar's content insets so the inflated bar layout starts at its edges.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView left = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView center = (TextView) toolbar.findViewById(R.id.text_title);
        center.setText(R.string.update_illness);
        TextView right = (TextView) toolbar.findViewById(R.id.bar_right_text);
        // The back icon only finishes the activity; nothing entered is kept.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Final step of a submit: sends projectId, the note text and netList, which by now holds the
     * uploaded URLs, or is empty when no images were chosen. Code "0" shows a fixed success toast
     * and closes the screen. Any other code shows the server message and leaves the screen open
     * for another attempt.
     */
    public void httpIllnewData() {
        Req134802 req = new Req134802();
        req.id = projectId;
        req.stateRemark = mEditText.getText().toString();
        req.progressStateImageList = netList;

        HttpRequester.getInstance(this).sendRequest("https://api.example/app-fund/progressState/addProjectProgressState",
                req, BaseResponse.class, new ResponseListener<BaseResponse>() {
                    @Override
                    public void onResponse(BaseResponse response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        if (response.getCode().equals("0")) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        // A network failure shows the error's message text and leaves the screen
                        // open.
                        showToast(volleyError.getMessage());
                    }
                });

    }

    /**
     * Uploads each path on the shared executor, compressing off the main thread. The loading
     * dialog stays up until the final post or an upload failure dismisses it. With an empty list
     * no upload runs and the post is sent directly.
     */
    void uploadImage(List<String> list, List<String> res) {
        // Clearing first stops URLs from an earlier attempt from counting toward this attempt's
        // total.
        res.clear();
        final int count = list.size();
        int i = 0;
        // The dialog opens before the empty check, so a text-only submit also shows it until
        // httpIllnewData's response dismisses it.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        if (count == 0) {
            httpIllnewData();
            return;
        }
        for (String path : list) {
            final Req134208 request = new Req134208();
            request.imageType = "image";
            request.projectName = "hxxt3";
            request.watermarkSign = 1;
            // Each request carries its position in the list; the third path gets photoType 2.
            request.photoType = i++;
            // Each task captures its own request object, so the tasks share only count and res.
            AppApplication.getInstance().getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    // Fills the request's image data with the compressed result before submitImage
                    // sends it.
                    request.imageData = ImageCompressor.compressImage(path, 720, 1280, 100);
                    submitImage(request, count, res);
                }
            });
        }
    }

    /**
     * Uploads one compressed image and tracks completion through the shared list. Each success
     * adds one URL, and the success that brings the size up to count triggers the final post; with
     * three images, the third success to arrive sends it. URLs are appended in arrival order,
     * which need not match photoType order.
     */
    protected void submitImage(Req134208 req, final int count, final List<String> res) {
        HttpRequester.getInstance(this).sendRequest("https://api.example/app-fund/file/uploadImageFile",
                req, Res134208.class, new ResponseListener<Res134208>() {
                    @Override
                    public void onResponse(Res134208 response) {
                        if ("0".equals(response.code)) {
                            res.add(response.data.imageUrl);
                            if (res.size() == count)
                                httpIllnewData();
                        } else {
                            // A rejected upload adds no URL, so this round's list cannot reach
                            // count and no final post is sent. The dialog closes and the server
                            // message is shown in a dialog.
                            DialogUtils.dismissDialog(mLoadingDialog);
                            DialogUtils.showMessage(UpdateIllnessActivity.this, response.message);
                            LogUtils.d("code=" + response.code + ",msg=" + response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network error the dialog closes and the error is only logged; the
                        // user sees no message.
                        DialogUtils.dismissDialog(mLoadingDialog);
                        LogUtils.d("regist error" + volleyError.toString());
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the selector and the details screen use this request code, so a successful result
        // from either replaces the selection.
        if (requestCode == REQUEST_IMAGE_DOC_PROVE && resultCode == RESULT_OK) {
            imgList = data.getStringArrayListExtra("select_result");
            // The adapter is only updated when the result carried a list.
            if (imgList != null) {
                gridViewAdapter.setList(imgList);
            }
        }
    }


    /**
     * 获取图片
     */
    private void startMultiImageSelectorActivity(ArrayList<String> defaultList, int request) {
        // Passing the current selection as the default lets the user keep or drop earlier picks
        // instead of starting empty.
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示相机
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 设置模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (defaultList != null && defaultList.size() > 0) {
            intent.putExtra("default_list", defaultList);
        }
        startActivityForResult(intent, request);
    }

    /**
     * Opens the details screen at the given position and passes bcan as the isShowDelete flag. Its
     * result comes back through onActivityResult under the given request code.
     */
    private void startImageDetailsActivity(ArrayList<String> defaultList, int currentPosition, int request, boolean bcan) {
        Intent intent = new Intent(this, ImageDetailsActivity.class);
        if (defaultList != null && defaultList.size() > 0) {
            intent.putExtra("default_list", defaultList);
        }
        intent.putExtra("current_position", currentPosition);
        intent.putExtra("isShowDelete", bcan);
        startActivityForResult(intent, request);
    }

}
