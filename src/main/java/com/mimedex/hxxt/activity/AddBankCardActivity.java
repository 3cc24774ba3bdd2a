/*
 * Collects a new bank card's holder name, card number entered twice, issuing bank, province and
 * city, and posts them to the server as one Res133011.Result object, req. req fills up step by
 * step: the province and city pickers store their ids, checkValid copies in the name and card
 * number, and save sets the bank id before the POST. On success the same req, now carrying the new
 * account id and a default flag, goes back to the caller as the "bank" extra with RESULT_OK. The
 * six view fields are assigned by AddBankCardActivity_ViewBinding.
 */
package com.mimedex.hxxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res133011;
import com.mimedex.hxxt.bean.res.Res133012;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.BankResourceUtils;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.BankCardEditText;
import com.datepicker.widget.OptionsPickerView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 添加银行卡  界面
 *
 */

public class AddBankCardActivity extends ToolBarActivity {


    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_bank_name)
    EditText mEditBankName;
    @BindView(R.id.edit_card_num)
    BankCardEditText mEditCardNum;
    @BindView(R.id.edit_card_num_)
    BankCardEditText mEditCardNum_;
    @BindView(R.id.edit_province)
    EditText mEditProvince;
    @BindView(R.id.edit_city)
    EditText mEditCity;

    Res133011 res = new Res133011();
    /**
     * Result is an inner class, so it is created through the res instance. This one object is both
     * the request body and the value returned to the caller.
     */
    Res133011.Result req = res.new Result();

    @Override
    public int getLayoutId() {
        return R.layout.activity_addbankcard;
    }

    @Override
    public void prepareContentView() {
        // As the card number is typed, the field reports a matched bank name or its loss, and the
        // bank name field follows. The bank id is not set here; save derives it from that name.
        mEditCardNum.setBankCardListener(new BankCardEditText.BankCardListener() {
            @Override
            public void onBankNameFound(String name) {
                LogUtils.print("name" + name);
                mEditBankName.setText(name);
            }

            @Override
            public void onBankNameCleared() {
                mEditBankName.setText("");
            }
        });
    }

    @Override
    public void prepareContentData() {

    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Insets are zeroed so the inflated layout starts at the toolbar's edge.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView ivBack = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView textName = (TextView) toolbar.findViewById(R.id.text_title);
        TextView textSave = (TextView) toolbar.findViewById(R.id.bar_right_text);
        textSave.setVisibility(View.VISIBLE);
        textName.setText(R.string.title_add_bank);
        textSave.setText(R.string.addbank_save);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        textSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving starts only when every field passes checkValid, which also fills req's
                // name and account.
                if (checkValid()) {
                    save();
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast for that field.
     * The two card numbers are compared only after all six fields are non-empty, so a blank city
     * is reported before a mismatch. Returns true only when all checks pass, and only then writes
     * the trimmed name and the first card number into req.
     */
    private boolean checkValid() {
        boolean isValid = false;
        String name = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.addbank_people_name);
            return isValid;
        }
        String number = mEditCardNum.getBankCardText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            showToast(R.string.input_addbank_number);
            return isValid;
        }
        String number_ = mEditCardNum_.getBankCardText().toString().trim();
        if (TextUtils.isEmpty(number_)) {
            showToast(R.string.input_addbank_confirm_number);
            return isValid;
        }
        String bank_name = mEditBankName.getText().toString().trim();
        if (TextUtils.isEmpty(bank_name)) {
            showToast(R.string.input_addbank_open);
            return isValid;
        }
        String province = mEditProvince.getText().toString().trim();
        if (TextUtils.isEmpty(province)) {
            showToast(R.string.input_addbank_province);
            return isValid;
        }
        String city = mEditCity.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            showToast(R.string.input_addbank_city);
            return isValid;
        }

        // 判断 number 与number_ 是否相等
        if (!number.equals(number_)) {
            showToast(R.string.input_bank_num_error);
            return isValid;
        }
        // 可以使用
        isValid = true;
        req.fullName = name;
        req.bankAccount = number;
        return isValid;
    }


    /**
     * 网络请求  保存信息
     */
    private void save() {
        // Without a network the method returns before the loading dialog appears, so nothing has
        // to be dismissed.
        if (!DialogUtils.isNetworkAvailable(this)) {
            showToast(R.string.net_status_error);
            return;
        }

        mLoadingDialog = DialogUtils.showLoadingDialog(AddBankCardActivity.this, mLoadingDialog);
        // The bank id is recomputed from the bank name text, whether the card listener or the
        // picker set that name. This value replaces any id the picker stored.
        req.bankId = BankResourceUtils.getBankId(mEditBankName.getText().toString().trim());
        HttpRequester.getInstance(this).post("https://api.app.example/app-fund/home/bank/add", req, Res133012.class, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                onSaveResponse((Res133012) response);
            }

            public void onSaveResponse(Res133012 _response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // On a non-"0" code the dialog is dismissed and the message only logged. The
                // screen stays open with its input, so the user can try again.
                if (("0").equals(_response.code)) {
                    //成功保存
                    // 将值传回上一个页面
                    req.isDefault = 1;
                    req.id = _response.data.bankAccountId;
                    Intent intent = new Intent();
                    intent.putExtra("bank", req);
                    setResult(Activity.RESULT_OK, intent);
                    showToast(R.string.add_success);
                    finish();
                    LogUtils.print("success==");
                } else {
                    LogUtils.print(_response.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast(R.string.add_fail);
            }
        });
    }


    /**
     * 选择开户行的点击事件
     */
    public void onSelectBankClick(View v) {
        OptionsPickerView pickerView = new OptionsPickerView(this);
        // The chosen picker index selects both the name from BANK_NAMES and the id from BANK_IDS,
        // so the two arrays must keep the same length and order.
        ArrayList _bank_name = new ArrayList(Arrays.asList(BankResourceUtils.BANK_NAMES));
        pickerView.setPicker(_bank_name);
        pickerView.setTitle("");
        pickerView.setCyclic(false);
        pickerView.show();
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mEditBankName.setText(BankResourceUtils.BANK_NAMES[options1]);
                req.bankId = BankResourceUtils.BANK_IDS[options1];
            }
        });
    }

    /**
     * 点选地区（省份）的点击事件
     */
    public void onSelectProvinceClick(final View view) {
        // The list is final so the listener reads the same list the picker shows; the selected
        // index maps straight into it.
        final ArrayList all_province = (ArrayList) RegionsResult.getAllProvince();
        OptionsPickerView pickerView = new OptionsPickerView(AddBankCardActivity.this);
        pickerView.setPicker(all_province);
        pickerView.setTitle("");
        pickerView.setCyclic(false);
        pickerView.show();
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mEditProvince.setText(((ProvinceData) all_province.get(options1)).name);
                req.provinceId = ((ProvinceData) all_province.get(options1)).id;
                // Changing the province clears the city text, so checkValid rejects the form until
                // a city is picked again.
                mEditCity.setText("");
            }
        });
    }

    /**
     * 点选地区（市）的点击事件
     */
    public void onSelectCityClick(View view) {
        // A city list needs a chosen province, so an empty province field shows the same toast
        // checkValid uses and returns.
        if (TextUtils.isEmpty(mEditProvince.getText().toString())) {
            showToast(R.string.input_addbank_province);
            return;
        }
        // Cities are looked up by the stored province id as text and by the displayed province
        // name; a province with id 11 passes "11".
        final ArrayList cities = (ArrayList) RegionsResult.getCitiesByProvinceId(String.valueOf(req.provinceId), mEditProvince.getText().toString());
        OptionsPickerView pickerView = new OptionsPickerView(AddBankCardActivity.this);
        pickerView.setPicker(cities);
        pickerView.setTitle("");
        pickerView.setCyclic(false);
        pickerView.show();
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                mEditCity.setText(((CityData) cities.get(options1)).name);
                req.cityId = ((CityData) cities.get(options1)).id;
            }
        });
    }

}
