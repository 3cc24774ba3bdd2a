/*
 * Manages the user's address list. prepareContentData loads all addresses from the service into
 * AddressAdapter, and the add button opens NewGetDrugAddressActivity. onActivityResult merges the
 * returned address into the adapter without refetching: it prepends a new one, or after an edit
 * replaces the row at the adapter's selected position. Back and toolbar back both go through the
 * overridden finish, which always hands the adapter's default address back to the caller with
 * RESULT_OK.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.AddressAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.AddressBean;
import com.mimedex.hxxt.bean.AddressListResult;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class AddressManagerActivity extends ToolBarActivity {

    /**
     * These request codes tell onActivityResult which kind of return to apply. Both expect the
     * result Intent to carry an "address" extra.
     */
    private static final int REQUEST_CODE_ADDRESS_ADD = 100;
    public static final int REQUEST_CODE_ADDRESS_EDIT = 101;
    private AddressAdapter mAmanagerAdapter;
    private RecyclerView mRecycleView;
    private Button mBtnAdd;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(AddressManagerActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(AddressManagerActivity.this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void prepareContentView() {
        initView();
    }

    @Override
    public void prepareContentData() {
        //从网络拉数据
        loadAddressList();
    }

    public void initView() {
        mRecycleView = (RecyclerView) findViewById(R.id.listView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        mAmanagerAdapter = new AddressAdapter(this);
        // The adapter also serves as the divider visibility provider, deciding for each row
        // whether the gap is drawn.
        mRecycleView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAmanagerAdapter)
                .sizeResId(R.dimen.margin_13)
                .color(ContextCompat.getColor(this, R.color.color_f0))
                .build());
        mRecycleView.setAdapter(mAmanagerAdapter);

        mBtnAdd = (Button) findViewById(R.id.person_address_new);
        mBtnAdd.setOnClickListener(click);
    }

    /**
     * Shared click listener that dispatches by view id; only the add button is handled, and any
     * other id is ignored.
     */
    View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.person_address_new:
                    /*新增收货地址*/
                    Intent intent = new Intent(AddressManagerActivity.this, NewGetDrugAddressActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_ADDRESS_ADD);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView imageView1 = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
        mTextTitle.setText(getString(R.string.personal_address));
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toolbar back goes through onBackPressed and then finish, so the caller still
                // receives the default address.
                onBackPressed();
            }
        });
    }

    public void loadAddressList() {
        mLoadingDialog = DialogUtils.showLoadingDialog(AddressManagerActivity.this, mLoadingDialog);
        // The list request sends an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        HttpRequester.getInstance(this).request("https://service.example/app-fund/address/list", AddressListResult.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleResponse((AddressListResult) obj);

            }

            public void handleResponse(AddressListResult obj) {

                // The response's list replaces the adapter contents whatever code it carries, and
                // the dialog is dismissed after the adapter has been updated.
                List<AddressBean> data = obj.data;
                mAmanagerAdapter.setAddresses(data);
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                // On failure the adapter keeps its current addresses and only a toast is shown.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast(R.string.request_fail);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADDRESS_ADD) {
                // Data is read only for RESULT_OK. A new address goes to the top of the list with
                // no reload.
                AddressBean address = (AddressBean) data.getSerializableExtra("address");
                mAmanagerAdapter.prependAddress(address);
            } else if (requestCode == REQUEST_CODE_ADDRESS_EDIT) {
                AddressBean address = (AddressBean) data.getSerializableExtra("address");
                // An edited address replaces the row at the adapter's selected position, so the
                // adapter must have recorded that position when the edit was started.
                int position = mAmanagerAdapter.getSelectedPosition();
                mAmanagerAdapter.replaceAddress(address, position);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK with the default address that the adapter reports, even
        // when nothing was changed on this screen.
        Intent intent = new Intent();
        intent.putExtra("address", mAmanagerAdapter.getDefaultAddress());
        setResult(RESULT_OK, intent);
        super.finish();
    }

}
