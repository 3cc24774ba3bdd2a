/*
 * Shows a volunteer's certificate images and profile details fetched from the server, and lets the
 * user share, edit, enlarge and save the certificate. prepareContentData calls getNetData on first
 * load. The Updatable registered in prepareContentView calls it again whenever UpdateDispatcher
 * fires, until onDestroy unregisters it. getNetData stores the response in data, photoUrl and
 * photoUrl_h, which the toolbar menu, image click handlers and share dialog read later, so until a
 * successful response they see empty URLs and a null data. Coded values such as country, nation,
 * card type, education and region ids are turned into names through local lookup tables before
 * setTextJudgeEmptyText writes them.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.VolunteeUserInfo;
import com.mimedex.hxxt.bean.VolunteerTaskForwardInfo;
import com.mimedex.hxxt.bean.res.Res136017;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountryListData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.EnumDatasModel;
import com.mimedex.hxxt.db.EnumDatasModelBean;
import com.mimedex.hxxt.db.NationListData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.event.listener.Updatable;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ImageRectUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.CertificateActivity;
import com.mimedex.hxxt.widget.ShareBoard;
import com.mimedex.hxxt.widget.dialog.BottomDialog;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.popup.MenuPopwindow;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class VolunteerCertificateActivity extends ToolBarActivity {


    /**
     * Certificate image shown from photoUrl and opened with isH false. Its visibility decides
     * which URL the toolbar share uses.
     */
    @BindView(R.id.iv_certificate)
    SimpleDraweeView mImagePhote;

    /**
     * Certificate image shown from photoUrl_h and opened with isH true. onChangeClick toggles it
     * together with mImagePhote.
     */
    @BindView(R.id.iv_certificate_h)
    SimpleDraweeView mImagePhote_h;

    @BindView(R.id.tv_volunteer_number)
    TextView mTextVolunteerNumber;     //志愿者编号
    @BindView(R.id.tv_volunteer_name)
    TextView mTextVolunteerName;     //志愿者名字
    @BindView(R.id.tv_volunteer_country)
    TextView mTextVolunteerCountry;   //志愿者国籍
    @BindView(R.id.tv_volunteer_sex)
    TextView mTextVolunteerSex;   //志愿者性别
    @BindView(R.id.tv_volunteer_birthday)
    TextView mTextVolunteerBirthday;    //志愿者生日
    @BindView(R.id.tv_volunteer_mobile)
    TextView mTextVolunteerMobile;  //志愿者手机号
    @BindView(R.id.tv_volunteer_phone)
    TextView mTextVolunteerPhone;   //志愿者电话号

    @BindView(R.id.tv_volunteer_nation)
    TextView mTextVolunteerNation;   //志愿者民族
    @BindView(R.id.tv_volunteer_card_type)
    TextView mTextVolunteerCardType;    //志愿者证件类型
    @BindView(R.id.tv_volunteer_card_number)
    TextView mTextVolunteerCardNumber;     //志愿者证件号码
    @BindView(R.id.tv_volunteer_zip_code)
    TextView mTextVolunteerZipCode;         //志愿者邮政编码
    @BindView(R.id.tv_volunteer_email)
    TextView mTextVolunteerEmail;         //志愿者邮箱
    @BindView(R.id.tv_volunteer_area)
    TextView mTextVolunteerArea;       //志愿者所在地区
    @BindView(R.id.tv_volunteer_area_detail)
    TextView mTextVolunteerAreaDetail;   //志愿者所在地区详细地址
    @BindView(R.id.tv_volunteer_good_at)
    TextView mTextVolunteerGoodAt;      //志愿者擅长
    @BindView(R.id.tv_volunteer_job)
    TextView mTextVolunteerJob;    //志愿者职业
    @BindView(R.id.tv_volunteer_education)
    TextView mTextVolunteerEducation;    //志愿者学历
    /**
     * The most recently created share panel, kept so onResume can dismiss it when the activity
     * comes back to the foreground.
     */
    ShareBoard shareBoard;
    /**
     * Image URLs from the last successful response. They stay empty strings until then and are
     * replaced only when volunteerImage is non-empty.
     */
    String photoUrl = "";
    String photoUrl_h = "";
    /**
     * Full profile from the last successful response, handed to the edit screen; null until such a
     * response arrives.
     */
    private VolunteeUserInfo data;
    /**
     * Kept in a field so onDestroy can unregister the same instance that prepareContentView
     * registered.
     */
    private Updatable updatable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_certificate;
    }

    @Override
    public void prepareContentView() {
        // Any dispatched update reloads the profile, whatever its actionTag, so changes announced
        // from other screens appear here.
        UpdateDispatcher.getInstance().addUpdatable(updatable = new Updatable() {
            @Override
            public void update(int actionTag) {
                getNetData();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the dispatcher from calling getNetData on a destroyed activity.
        UpdateDispatcher.getInstance().removeUpdatable(updatable);
    }

    @Override
    public void prepareContentData() {
        // Initial load; later reloads come only through the Updatable.
        getNetData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes a share panel that was left open while the activity was in the background.
        if (shareBoard != null) {
            shareBoard.dismissShareBoard();
        }

        // Umeng page tracking; paired with onPageEnd and onPause in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated custom layout span the whole toolbar width.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView barBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView barTitle = (TextView) toolbar.findViewById(R.id.text_title);
        barTitle.setText(getResources().getString(R.string.volunteer_title));


        final ImageView mImageRight = (ImageView) toolbar.findViewById(R.id.bar_right_image);
        mImageRight.setVisibility(View.VISIBLE);
        mImageRight.setImageResource(R.mipmap.toolbar_more_gray);

        mImageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu entries come from the vol_cert array. Position 0 shares and position 1
                // opens the edit screen, so the array order must match these index checks.
                List<String> list = Arrays.asList(getResources().getStringArray(R.array.vol_cert));

                final MenuPopwindow pw = new MenuPopwindow(VolunteerCertificateActivity.this, list);
                pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        pw.dismiss();
                        if (i == 0) {
                            VolunteerTaskForwardInfo shareInfo = new VolunteerTaskForwardInfo();
                            shareInfo.contentType = 4;

                            // Shares whichever certificate image is currently visible: the one
                            // from photoUrl if mImagePhote is shown, otherwise the one from
                            // photoUrl_h.
                            if (mImagePhote.getVisibility() == View.VISIBLE) {
                                shareInfo.taskForwardLogo = photoUrl;
                            } else {
                                shareInfo.taskForwardLogo = photoUrl_h;
                            }
                            shareBoard = new ShareBoard(VolunteerCertificateActivity.this, false);
                            shareBoard.setData(shareInfo);
                            shareBoard.show();
                        }
                        if (i == 1) {
                            Intent intent = new Intent(VolunteerCertificateActivity.this, ModifyVolunteerCertificateActivity.class);
                            // Passes the last loaded profile, which is null if no load has
                            // succeeded yet.
                            intent.putExtra("info_vol", data);
                            startActivity(intent);
                        }
                    }
                });

                pw.showPopupWindow(mImageRight);

            }
        });

        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows a loading dialog, which both callbacks dismiss, and requests the profile with null
     * parameters. On code "0" with data it fills every field. Any other code shows the server
     * message, and a network error shows a generic server error toast.
     */
    public void getNetData() {
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance(this).request("https://server.example/app-fund/volunteer/user/getDetailInfo",
                Res136017.class, null, new ResponseListener<Res136017>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        DialogUtils.showToast(VolunteerCertificateActivity.this, R.string.server_error);
                    }

                    @Override
                    public void handleResponse(Res136017 response) {
                        DialogUtils.dismissDialog(mLoadingDialog);
                        if ("0".equals(response.code)) {
                            if (response.data != null) {
                                data = response.data;
                                // Both URLs and images are updated only when the vertical image is
                                // present, so a response carrying only a horizontal image keeps
                                // the previous ones.
                                if (!TextUtils.isEmpty(response.data.volunteerImage)) {
                                    photoUrl = response.data.volunteerImage;
                                    photoUrl_h = response.data.volunteerHorizontalImage;
                                    mImagePhote.setImageURI(photoUrl);
                                    mImagePhote_h.setImageURI(photoUrl_h);
                                }

                                String number = response.data.volunteerNumber;
                                setTextJudgeEmptyText(number, mTextVolunteerNumber);

                                String name = response.data.name;
                                setTextJudgeEmptyText(name, mTextVolunteerName);

                                // Concatenating with an empty string turns the value into a lookup
                                // key, for example 5 into "5". When no entry matches, the country
                                // text is left unchanged.
                                CountryListData countryItem = CountryListData.getCountryItem("" + response.data.country);

                                if (countryItem != null) {
                                    setTextJudgeEmptyText(countryItem.name, mTextVolunteerCountry);
                                }

                                String sex = "";
                                // sex 0 shows 女 and 1 shows 男. Any other value leaves the string
                                // empty, which clears the field.
                                if (response.data.sex == 0) {
                                    sex = "女";
                                } else if (response.data.sex == 1) {
                                    sex = "男";
                                }
                                setTextJudgeEmptyText(sex, mTextVolunteerSex);

                                // The birthday arrives with a time part and is reformatted to
                                // year-month-day only. An empty birthday leaves the previous text
                                // untouched.
                                if (!TextUtils.isEmpty(response.data.birthday)) {
                                    String brith = DateUtils.convertDateFormat(response.data.birthday, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                                    setTextJudgeEmptyText(brith, mTextVolunteerBirthday);
                                }

                                String phote = response.data.telephone;
                                setTextJudgeEmptyText(phote, mTextVolunteerMobile);

                                String p = response.data.phone;
                                setTextJudgeEmptyText(p, mTextVolunteerPhone);

                                NationListData nationItem = NationListData.getNationItem("" + response.data.nation);
                                if (nationItem != null) {
                                    setTextJudgeEmptyText(nationItem.name, mTextVolunteerNation);
                                }

                                // The card type is matched as a string against the
                                // id_certificate_type dictionary codes. The first match wins; with
                                // no match the old text stays.
                                List<EnumDatasModelBean> idlist = EnumDatasModel.getDicDataList("id_certificate_type");

                                for (EnumDatasModelBean bean : idlist) {
                                    if (bean.code.equals("" + response.data.cardType)) {
                                        setTextJudgeEmptyText(bean.name, mTextVolunteerCardType);
                                        break;
                                    }
                                }
                                setTextJudgeEmptyText(response.data.cardNo, mTextVolunteerCardNumber);
                                setTextJudgeEmptyText(response.data.postcode, mTextVolunteerZipCode);
                                setTextJudgeEmptyText(response.data.email, mTextVolunteerEmail);


                                // Province, city and county names are joined in that order with no
                                // separator. Absent or unknown ids are skipped, so if none resolve
                                // the field is cleared.
                                StringBuilder stringBuilder = new StringBuilder("");
                                ProvinceData provinceData;
                                CityData cityData;
                                CountyData countyData;
                                if (response.data.province != null) {
                                    provinceData = RegionsResult.getProvinceById(response.data.province);
                                    if (provinceData != null) {
                                        stringBuilder.append(provinceData.name);
                                    }

                                }

                                if (response.data.city != null) {
                                    cityData = RegionsResult.getCityById(response.data.city);
                                    if (cityData != null) {
                                        stringBuilder.append(cityData.name);
                                    }
                                }

                                if (response.data.area != null) {
                                    countyData = RegionsResult.getCountyById(response.data.area);
                                    if (countyData != null) {
                                        stringBuilder.append(countyData.name);
                                    }
                                }

                                setTextJudgeEmptyText(stringBuilder.toString(), mTextVolunteerArea);

                                setTextJudgeEmptyText(response.data.address, mTextVolunteerAreaDetail);
                                setTextJudgeEmptyText(response.data.speciality, mTextVolunteerGoodAt);
                                setTextJudgeEmptyText(response.data.job, mTextVolunteerJob);

                                // Same dictionary match as the card type, using education_level.
                                // An unmatched code keeps the old text.
                                List<EnumDatasModelBean> educationLevel = EnumDatasModel.getDicDataList("education_level");
                                for (EnumDatasModelBean bean : educationLevel) {
                                    if (bean.code.equals("" + response.data.education)) {
                                        setTextJudgeEmptyText(bean.name, mTextVolunteerEducation);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // A non-"0" code leaves every field and the stored data as they were
                            // and only shows the server's message.
                            DialogUtils.showToast(VolunteerCertificateActivity.this, response.getMessage());
                        }
                    }
                });
    }

    /**
     * Writes str, trimmed, into view. Clears the view when str is null, empty or the literal text
     * "null", so that text never appears on screen.
     */
    public void setTextJudgeEmptyText(String str, TextView view) {
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            view.setText("");
        } else {
            view.setText(str.trim());
        }
    }

    /**
     * Opens the vertical image in CertificateActivity with its URL, on-screen rect and isH false.
     * overridePendingTransition(0, 0) turns off the default animation. view must be an ImageView
     * or the cast fails.
     */
    public void onImageClick(View view) {
        Rect rect = ImageRectUtils.getImageRect((ImageView) view);

        Intent intent = new Intent(this, CertificateActivity.class);
        intent.putExtra("url", photoUrl);
        intent.putExtra("rect", rect);
        intent.putExtra("isH", false);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Same as onImageClick, but for the horizontal image, with photoUrl_h and isH true.
     */
    public void onImageClickH(View view) {
        Rect rect = ImageRectUtils.getImageRect((ImageView) view);

        Intent intent = new Intent(this, CertificateActivity.class);
        intent.putExtra("url", photoUrl_h);
        intent.putExtra("rect", rect);
        intent.putExtra("isH", true);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Bottom dialog for the given image with share, save and cancel; every choice dismisses it.
     * Share builds a panel with taskType 2 and photoUrl. Save writes the view's current drawing to
     * storage.
     */
    private void showBottomDialog(final SimpleDraweeView view) {
        final BottomDialog dialog = new BottomDialog(VolunteerCertificateActivity.this);
        dialog.setTips(R.string.share, R.string.save_to_local, R.string.cancel);
        dialog.setOnFirstClickListener(new DialogCallbacks.ViewTapCallback() {
            @Override
            public void onViewTap(View view) {
                VolunteerTaskForwardInfo shareInfo = new VolunteerTaskForwardInfo();
                shareInfo.taskType = 2;
                shareInfo.taskForwardUrl = photoUrl;
                shareBoard = new ShareBoard(VolunteerCertificateActivity.this, false);
                shareBoard.setData(shareInfo);
                shareBoard.show();
                dialog.dismiss();
            }
        });
        dialog.setOnSecondClickListener(new DialogCallbacks.ViewActionCallback() {
            @Override
            public void onViewAction(View v) {
                // The drawing cache is built first so getDrawingCache returns the image as
                // currently drawn. A null bitmap reports a save failure and writes nothing.
                view.buildDrawingCache();
                Bitmap bitmap = view.getDrawingCache();
                LogUtils.debug("bitmap == null ? " + (bitmap == null));
                if (bitmap != null) {
                    saveToLocal(bitmap);
                } else {
                    showToast(R.string.save_fail);
                }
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

    /**
     * Encodes the bitmap as PNG at quality 100 in memory, then writes the bytes to volunteer.jpg
     * in the hxxt folder of external storage, overwriting any earlier file of that name.
     * Afterwards it shows the path and broadcasts a media scan so gallery apps list the file.
     */
    private void saveToLocal(Bitmap bitmap) {

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] bytes = out.toByteArray();

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/hxxt");
        // Creates the folder unless that path is a file. mkdir's result is not checked, so a
        // folder that cannot be made shows up as FileNotFoundException below.
        if (!file.isFile()) {
            file.mkdir();
        }
        String name = "volunteer.jpg";
        File fileUrl = new File(file, name);
        try {
            FileOutputStream fos = new FileOutputStream(fileUrl);
            fos.write(bytes, 0, bytes.length);
            fos.flush();
            showToast(String.format(getString(R.string.save_success_format), fileUrl.getAbsoluteFile()));
            //最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(fileUrl);
            intent.setData(uri);
            sendBroadcast(intent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            showToast(R.string.save_fail);
        } catch (IOException e) {
            e.printStackTrace();
            showToast(R.string.save_fail);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so it can handle the responses of screens it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toggles each image on its own. If one starts visible and the other gone, this swaps which is
     * shown, and that in turn changes which URL the toolbar share sends.
     */
    public void onChangeClick(View view) {
        mImagePhote.setVisibility(mImagePhote.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        mImagePhote_h.setVisibility(mImagePhote_h.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
