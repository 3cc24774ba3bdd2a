/*
 * Shows a list of banks loaded from the server and returns the one the user taps.
 * prepareContentView sets up the RecyclerView with a BankAdapter and a divider and registers the
 * click listener. prepareContentData creates the datas list and starts the fetch, whose id-to-name
 * map is turned into Res00045Detail rows. A tap puts the item's id under "strings" and its name
 * under "bankName" in the result intent, sets RESULT_OK and finishes.
 */
package com.mimedex.hxxt.wallet.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res00045;
import com.mimedex.hxxt.bean.res.Res00045Detail;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.wallet.adapter.BankAdapter;
import com.mimedex.hxxt.wallet.adapter.BaseListAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BankActivity extends ToolBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Holds the rows shown; it receives datas after every successful callback, including a null
     * response.
     */
    private BankAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    public void prepareContentView() {
        //显示数据
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new BankAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The divider uses the left/right margin and line height dimensions with the color
        // resource color_d9d9d9.
        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .marginResId(R.dimen.left_right_margin)
                .sizeResId(R.dimen.line_height)
                .colorResId(R.color.color_d9d9d9)
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        //item监听
        mAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener<Res00045Detail>() {
            @Override
            public void onItemClick(View view, int position, Res00045Detail item) {
                Intent i = new Intent();
                // The caller receives the bank id as "strings" and its display name as "bankName".
                i.putExtra("strings", item.id);
                i.putExtra("bankName", item.name);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    @Override
    public void prepareContentData() {
        // datas must exist before the response arrives, since onResponse clears and fills it.
        datas = new ArrayList<>();
        getData00045();
    }

    private void getData00045() {
        mLoadingDialog = DialogUtils.show(this, mLoadingDialog);
        HttpRequester.getInstance().request("https://api.example/public/pub/bank/list", Res00045.class, (Map) null, new ResponseListener<Res00045>() {
            @Override
            public void onResponse(Res00045 response) {
                DialogUtils.dismiss(mLoadingDialog);
                // The list is cleared first so a repeated fetch replaces rows instead of appending
                // to them; a null response leaves it empty.
                datas.clear();
                if (null != response) {
                    Map<String, String> banks = response.data;
                    // Each map entry becomes one row, in the map's iteration order, with the key
                    // as id and the value as name; e.g. key "01" with value "Bank A" gives a row
                    // with id "01" and name "Bank A".
                    Iterator key = banks.keySet().iterator();
                    while (key.hasNext()) {
                        String id = (String) key.next();
                        Res00045Detail bank = new Res00045Detail();
                        bank.id = id;
                        bank.name = banks.get(id);
                        datas.add(bank);
                    }
                }
                // The adapter is handed the same list instance on every response.
                mAdapter.setItems(datas);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On error only the loading dialog is closed; any earlier rows stay on screen.
                DialogUtils.dismiss(mLoadingDialog);
            }
        });
    }

    /**
     * Raw List of Res00045Detail, created in prepareContentData.
     */
    private List datas;

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView mLeftIV = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mCenterTV = (TextView) toolbar.findViewById(R.id.text_title);
        mCenterTV.setText(R.string.add_bank_card);
        mLeftIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
