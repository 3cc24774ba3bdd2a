/*
 * Lets the user view and edit their profile. On start it fetches the profile and fills the avatar,
 * name, sex and age rows, and tapping a row opens an editor for it. Name and sex are edited in
 * child activities whose results return through onActivityResult. The birthday is picked in place
 * and posted at once. The avatar comes from the camera or the album, passes through
 * CropImageActivity, and is then compressed on a worker thread and uploaded. onActivityResult
 * dispatches every result by its request code, so all the codes used here must stay distinct.
 */
package com.mimedex.hxxt.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.Avatar;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.MyInfoModel;
import com.mimedex.hxxt.bean.req.Req130013;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.CameraCapture;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.FileUtil;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.UriPathUtils;
import com.mimedex.hxxt.util.image.ImageCompressor;
import com.mimedex.hxxt.widget.dialog.BottomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.datepicker.widget.TimePickerView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人信息
 */
public class PersonActivity extends ToolBarActivity implements View.OnClickListener{
    /**
     * The four rows are bound by PersonActivity_ViewBinding and get this activity as their click
     * listener in prepareContentView.
     */
    @BindView(R.id.relativehead)
    RelativeLayout mRelativeHead;
    @BindView(R.id.relativeName)
    RelativeLayout mRelativeName;
    @BindView(R.id.relativeSex)
    RelativeLayout mRelativeSex;
    @BindView(R.id.relativeBirth)
    RelativeLayout mRelativeBirthday;


    @BindView(R.id.personHead)
    SimpleDraweeView mAvator;

    @BindView(R.id.showname)
    TextView mTextName;
    @BindView(R.id.showsex)
    TextView mTextSex;
    @BindView(R.id.showbirthday)
    TextView mTextBirth;
    /**
     * Page start and resume here pair with page end and pause in onPause, so Umeng times each
     * visit under this class's simple name.
     */
    @Override
    public void onResume() {

        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Request code for the gallery picker. Like FLASH_NAME, FLASH_SEX, FLASH_AGE and the crop code
     * 4370, it must differ from the others and from CameraCapture.REQUEST_PICK_IMAGE, which
     * onActivityResult checks first.
     */
    private static final int REQUEST_CODE_ALBUM = 0x100;
    private static final int RUNTIME_PERMISSION_REQUEST_CODE = 1;


   /**
    * Created on the first camera tap and kept, because onActivityResult asks this same instance
    * for the photo file; if it is null when the result arrives, the camera result is ignored.
    */
   private CameraCapture mCapturePhotoHelper;
   private Bitmap bitmap;
    /**
     * 子页面返回的请求码
     */
    private static final int FLASH_NAME = 0x7a;
    private static final int FLASH_SEX = 0x7b;
    /**
     * For this code onActivityResult reads a "person_age" extra and puts it straight into the age
     * label.
     */
    private static final int FLASH_AGE = 0x7c;
    /**
     * Filled from the "status" extra in prepareContentData, and -1 when that extra is absent.
     */
    private int status = -1;

    @Override
    public int getLayoutId() {

        return R.layout.activity_person;
    }

    @Override
    public void prepareContentView() {

        mRelativeHead.setOnClickListener(this);
        mRelativeName.setOnClickListener(this);
        mRelativeSex.setOnClickListener(this);
        mRelativeBirthday.setOnClickListener(this);

    }

    @Override
    public void prepareContentData() {
        status = getIntent().getIntExtra("status", -1);
        // A successful answer overwrites the avatar and every label, including any text set before
        // it arrives.
        getNetData();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {

        // Zero insets let the inflated back-arrow layout start at the toolbar's edge; unlike
        // PayResultActivity, this override does not call super.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText(getResources().getString(R.string.person_title));
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Name and sex pass the label's current text to their editor and wait for a result under
        // FLASH_NAME or FLASH_SEX, while birthday and avatar are handled without leaving this
        // screen.
        switch (view.getId()) {
            // 昵称
            case R.id.relativeName:
                Intent intent = new Intent(this, NameActivity.class);
                intent.putExtra("person_name", mTextName.getText().toString());
                startActivityForResult(intent, FLASH_NAME);
                break;
            // 性别
            case R.id.relativeSex:
                Intent intent2 = new Intent(this, SexActivity.class);
                intent2.putExtra("person_sex", mTextSex.getText().toString());
                startActivityForResult(intent2, FLASH_SEX);

                break;
            // 年龄
            case R.id.relativeBirth:
                showModifyBirth();
                break;
            // 头像
            case R.id.relativehead:
                switchHeadSculpture();
                break;
        }
    }
    /**
     * 显示修改生日选项
     * 更改时间信息
     */
    private String currentChooseData;
    /**
     * Opens a year-month-day picker set to today; a valid pick updates the age label and sends the
     * new birthday.
     */
    private void showModifyBirth() {

        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Years run from 1900 to the current year, but days later than today within this year can
        // still be chosen, and onTimeSelect rejects them.
        pickerView.setRange(1900, calendar.get(Calendar.YEAR));
        pickerView.setTime(new Date());
        pickerView.setCyclic(true);
        pickerView.setCancelable(true);
        pickerView.show();
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A date later than now only shows a tip, and nothing is stored or sent.
                if(date.after(new Date(System.currentTimeMillis()))){
                    showToast(R.string.person_modify_tip_age);
                }else{
                    // currentChooseData keeps the formatted date for httpModifyBirth to post.
                    // Dataminus reads its first four characters as the year, so the string from
                    // ApplyActivity.getTime must start with a four-digit year.
                    currentChooseData = ApplyActivity.getTime(date);
                    // The age label changes at once, and the response of the request that follows
                    // does not touch it, whether the request succeeds or fails.
                    mTextBirth.setText(Dataminus(currentChooseData,new Date()) + "岁");
                    httpModifyBirth();
                }
            }
        });
    }
    /**
     * 开弹出窗口，修改用户头像
     */
    private void switchHeadSculpture() {

        // A single bottom dialog offers camera, album and cancel, and every choice dismisses it.
        final BottomDialog dialog = new BottomDialog(this);
        dialog.setOnFirstClickListener(new DialogCallbacks.ViewTapCallback() {

            @Override
            public void onViewTap(View view) {

                //检查运行时权限
                if (Build.VERSION.SDK_INT >= 23) {
                    // From API 23 the storage permission is checked at runtime; when it is
                    // missing, this tap only asks for it and does not open the camera.
                    if (ActivityCompat.checkSelfPermission(PersonActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        //进行权限的申请
                        if (ActivityCompat.shouldShowRequestPermissionRationale(PersonActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        }
                        requestPermission();
                        } else {
                            turnOnCamera();
                          }
                    } else {
                            // Below API 23 the permission is granted at install time, so the
                            // camera opens directly.
                            turnOnCamera();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.setOnSecondClickListener(new DialogCallbacks.ViewActionCallback() {

                    @Override
                    public void onViewAction(View view) {
                        turnOnAlbum();
                        dialog.dismiss();
                    }
                });
                dialog.setOnCancelClickListener(new DialogCallbacks.CancelClickCallback() {

                    @Override
                    public void onCancelClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

    private void turnOnCamera() {
        if (mCapturePhotoHelper == null) {
            mCapturePhotoHelper = new CameraCapture(PersonActivity.this,FileUtil.getPhotoDir());
        }
        mCapturePhotoHelper.takePhoto();
    }

    /**
     * 开启相册图片选择
     */
    private void turnOnAlbum() {
        // ACTION_PICK on the external images collection returns the chosen image's content Uri in
        // data.getData(), and onActivityResult resolves that Uri to a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        //相机界面返回
        if (requestCode == CameraCapture.REQUEST_PICK_IMAGE) {
            // The photo is read from the helper's file, not from data.
            File imgFile = mCapturePhotoHelper == null ? null : mCapturePhotoHelper.getImageFile();
            if (imgFile != null) {
                //成功
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(this,CropImageActivity.class);
                    intent.putExtra("path",imgFile.getAbsolutePath());

                    // On success the file path goes to CropImageActivity under request code 4370,
                    // the same code the album branch uses, so both sources end in the same crop
                    // branch.
                    startActivityForResult(intent,4370);
                } else {
                    //失败，删除输出文件
                    if (imgFile.exists()) {
                        // On cancel or failure the output file is deleted, so the capture does not
                        // stay in the photo directory.
                        imgFile.delete();
                    }
                }
            }
        }
        // 处理相册选取的图片
        else if (requestCode == REQUEST_CODE_ALBUM && resultCode == RESULT_OK) {
                // A missing Uri and a Uri that resolves to an empty path get different toasts, and
                // only a non-empty path goes on to cropping.
                if (data != null && data.getData() != null) {
                    String filePath = UriPathUtils.getPath(PersonActivity.this,data.getData());
                    if(!ListUtils.isEmpty(filePath)) {
                        Intent intent = new Intent(this,CropImageActivity.class);
                        intent.putExtra("path",filePath);
                        startActivityForResult(intent,4370);
                    }else {
                        showToast("选择图片不存在");
                    }
                } else {
                    showToast("选择图片文件出错");
                }
        }

        //图片裁剪返回
        else if (requestCode == 4370) {
            //成功
            if (resultCode == RESULT_OK) {
                String filePath = data.getStringExtra("path");
                Uri.parse(filePath);
                //修改图片
                mAvator.setImageURI("file://" + filePath);
                handleBitmap(filePath);
            }
        }
        // 昵称
        else if (requestCode == FLASH_NAME){
            if (resultCode == RESULT_OK) {
                // The new name is saved to AppConfig, and setResult(RESULT_OK) tells the caller
                // the profile changed; sex and age results only update their labels.
                String name = data.getStringExtra("person_name");
                AppConfig.setNick(this, name);
                mTextName.setText(name);
                setResult(RESULT_OK);

            }

        }
        // 性别
        else if (requestCode == FLASH_SEX) {
                if (resultCode == RESULT_OK) {
                    String sex = data.getStringExtra("person_sex");
                    mTextSex.setText(sex);
            }
        }
        // 年龄
        else if (requestCode == FLASH_AGE) {
                    if (resultCode == RESULT_OK) {
                    String age = data.getStringExtra("person_age");
                    mTextBirth.setText(age);
                }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 处理Bitmap并上传服务器
     * @param path
     */
    public void handleBitmap(final String path){
        // The loading dialog shown here is dismissed only in uploadImage's response or error
        // callback.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        // Compression and the upload call run on the application's executor, off the main thread,
        // so decoding the image does not block the UI.
        AppApplication.getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                // compress reads the file at path, and its byte result becomes the avatar's
                // headImage payload.
                byte[] bt = ImageCompressor.compress(path,200,200,80);
                Avatar avatar = new Avatar();
                avatar.headImage = bt;
                //上传服务器
                uploadImage(avatar);

            }
        });
    }
    /**
     * 上传头像
     */
    private void uploadImage(Avatar avatar){
        HttpRequester.from(this).post("https://api.example/app-fund/home/updateHeadImage", avatar, BaseResponse.class,new ResponseListener() {
            @Override
            public void onResponse(Object object) {
                BaseResponse response = (BaseResponse) object;
                // The server signals success with code "0", and setResult(RESULT_OK) then tells
                // the caller the avatar changed; any other code shows the server's message.
                if("0".equals(response.code)){
                    showToast(R.string.uploadSuccess);
                    setResult(RESULT_OK);
                }else{
                    showToast(response.message);
                }
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parsing failure only shows a toast and closes the loading dialog;
                // the avatar already shown is not reverted.
                showToast(R.string.uploadFail);
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }
        });
    }

    private void requestPermission() {
        // The user's answer comes back tagged with RUNTIME_PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},RUNTIME_PERMISSION_REQUEST_CODE);
    }

    public void getNetData() {
        // The profile is fetched with no extra parameters. Code "0" fills every row, any other
        // code shows the server's message in a dialog, and a network error leaves the rows as they
        // are.
        HttpRequester.from(this).get("https://api.example/app-fund/home/getProfile", MyInfoModel.class, null, new ResponseListener() {
            @Override
            public void onResponse(Object object) {
                handleProfile((MyInfoModel) object);
            }

            private void handleProfile(MyInfoModel profile) {
                if ("0".equals(profile.code)) {
                    MyInfoModel.MyInfoData profile2 = profile.getData();
                    // An avatar URL is shown and cached in AppConfig; with none, the default head
                    // image serves as both placeholder and failure image.
                    if (!ListUtils.isNullOrEmpty(profile2.getHeadImage())) {
                        final Uri uri = Uri.parse(profile2.getHeadImage());
                        mAvator.setImageURI(uri);
                        //设置头像，头像为网络地址
                        AppConfig.setUserAvatar(PersonActivity.this, profile2.getHeadImage());
                    }else{
                        GenericDraweeHierarchy hierarchy = mAvator.getHierarchy();
                        hierarchy.setPlaceholderImage(R.mipmap.user_default_head);
                        hierarchy.setFailureImage(R.mipmap.user_default_head);
                    }


                    setTextJudgeEmptyText(profile2.getFullName(),mTextName);
                    // "0" maps to the woman string, "1" to the man string, and any other value
                    // clears the label.
                    mTextSex.setText(("0".equals(profile2.getSex()) ? getResources().getString(R.string.person_modify_sex_woman) : (("1".equals(profile2.getSex()) ? getResources().getString(R.string.person_modify_sex_man) : "" ))));
                    // birthDay stays empty when there is no birthday, so the three-argument
                    // setTextJudgeEmptyText clears the label instead of showing the unit alone;
                    // otherwise it holds the age as text, such as "33".
                    String birthDay = "";
                    if(!TextUtils.isEmpty(profile2.getBirthday())){
                         birthDay  =  birthDay + Dataminus(profile2.getBirthday(),new Date());
                    }
                    setTextJudgeEmptyText(birthDay,mTextBirth,getResources().getString(R.string.person_modify_age_unit));

                } else {
                    DialogUtils.showMessage(PersonActivity.this, profile.getMessage());
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }
    /**
     * 判断获取的字符串是否为空，如果是空则显示空字符串
     */
    public void setTextJudgeEmptyText(String data,TextView view){
        // Null, empty and the literal text "null" all clear the label.
        if(TextUtils.isEmpty(data) || "null".equals(data)){
            view.setText("");
        }else{
            view.setText(data);
        }
    }
    /**
     * 判断获取的字符串是否为空，如果是空则不执行拼接运算符号
     */
    public void setTextJudgeEmptyText(String data,TextView view,String sub) {
        if(TextUtils.isEmpty(data) || "null".equals(data)){
            view.setText("");
        }else{
            // The suffix is added only to non-empty data: "33" with the age unit shows "33"
            // followed by the unit, while "" leaves the label empty.
            view.setText(data + sub);
        }
    }
    /**
     * Returns whole years from date01 to date02. It takes the difference of the years, reading
     * date01's year from its first four characters, and subtracts one when date01's birthday has
     * not yet come around in date02's year. If date01 is shorter than four characters or does not
     * start with digits, the call throws.
     */
    public int Dataminus(String date01,Date date02) {
        String date3 = date01.substring(0,4);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy");
        String date4 = sf.format(date02);
        int date5 = Integer.valueOf(date3);
        int date6 = Integer.valueOf(date4);

        int i = date6-date5;
        String digits = date01.replaceAll("\\D", "");
        // Month and day are digits 5 to 8 of date01 with all non-digits removed, compared as text
        // with date02's MMdd. For example, a year difference of 34 with birthday digits 0520
        // against today's 0310 compares greater and yields 33. Fewer than eight digits skips this
        // correction.
        if (digits.length() >= 8 && digits.substring(4, 8).compareTo(new SimpleDateFormat("MMdd").format(date02)) > 0) {
            i--;
        }
        return i;
    }
    public void httpModifyBirth(){

        // Posts the date kept in currentChooseData. Code "0" confirms with a toast; otherwise the
        // server's message or the error's message is shown.
        Req130013 modifyBirth = new Req130013();
        modifyBirth.setBirthday(currentChooseData);
        HttpRequester.from(this).post("https://api.example/app-fund/home/updateBirthday", modifyBirth, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object object) {
                BaseResponse response = (BaseResponse) object;
                if ("0".equals(response.code)) {
                    showToast("修改生日成功");
                } else {
                    showToast(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
            }
        });
    }


}
