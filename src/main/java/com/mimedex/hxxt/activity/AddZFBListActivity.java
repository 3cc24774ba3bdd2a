/*
 * Lists the user's ZFB accounts from the wallet service in a pull-to-refresh list and routes each
 * action on them. Tapping an item returns it to the caller. The edit callback and the toolbar's
 * right text both open AddZFBActivity with request code 100. Delete calls the server and then
 * reloads. getZfbAccount is the single loader, reached from prepareContentData, pull-to-refresh, a
 * delete response and an OK result for code 100, and each of its outcomes ends in updateUI, which
 * closes the loading dialog and resets the refresh header. Every action writes the three static
 * Constants flags before it leaves this screen or calls the server.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.Constants;
import com.mimedex.hxxt.adapter.AddZfbListAdapter;
import com.mimedex.hxxt.adapter.ClickableListAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req1312006;
import com.mimedex.hxxt.bean.res.Res1312005;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.wallet.activity.AddZFBActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AddZFBListActivity extends ToolBarActivity {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private AddZfbListAdapter mAdapter;
    /**
     * Holds the list from the last successful load, which is the same list the adapter was given;
     * the pick and edit callbacks read it by adapter position, so it must be filled before any
     * item can be tapped.
     */
    private List<Res1312005.VolunteerUserAskBankCard> mDatas;


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        // The layout has to be inflated into the toolbar first, because the lookups below search
        // the toolbar for its back, title and right-text views.
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        int mask = ContextCompat.getColor(this, R.color.color_3e3a39);
        ImageView imageView1 = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView mTextTitle = (TextView) toolbar.findViewById(R.id.text_title);
        mTextTitle.setTextColor(mask);
        mTextTitle.setText("添加账号");
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTextRight = (TextView) toolbar.findViewById(R.id.bar_right_text);
        mTextRight.setTextColor(mask);
        mTextRight.setText("添加");
        mTextRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding sets the flags to false, false, true; when AddZFBActivity later returns
                // RESULT_OK for code 100, onActivityResult reloads the list.
                Constants.FLAG_1 = false;
                Constants.FLAG_2 = false;
                Constants.FLAG_3 = true;

                Intent intent = new Intent(AddZFBListActivity.this, AddZFBActivity.class);
                startActivityForResult(intent, 100);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_zfb_list;
    }

    @Override
    public void prepareContentView() {

        initXRecyclerView();


    }

    @Override
    public void prepareContentData() {
        // All three shared flags are reset to false on entry, and each handler below sets its own
        // combination before it acts.
        Constants.FLAG_1 = false;
        Constants.FLAG_2 = false;
        Constants.FLAG_3 = false;

        getZfbAccount();

    }

    /*获取支付宝列表*/
    private void getZfbAccount() {
        // The current dialog is passed in and the result is stored back in the same field, so
        // repeated loads keep using one field; updateUI dismisses it on every outcome.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        String baseUrl = "https://service.example/app-fund/volunteer/wallet/alipayList";
        HttpRequester.getInstance().request(baseUrl, Res1312005.class, (Map<String, String>) null, new ResponseListener() {

            @Override
            public void onResponse(Object obj) {
                handleResponse((Res1312005) obj);

            }

            public void handleResponse(Res1312005 res) {
                // A null body still goes through updateUI, so the dialog is closed and the refresh
                // header stops.
                if (res == null) {
                    updateUI(null);
                    return;
                }
                // Only code "0" replaces mDatas and the adapter items. Any other code shows the
                // server message and leaves the earlier items on screen, and updateUI runs in both
                // cases.
                if ("0".equals(res.code)) {
                    mDatas = res.data;
                    mAdapter.setItems(res.data);
                } else {
                    showToast(res.message);
                }
                updateUI(res.data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the previous list stays as it was; only the dialog and
                // refresh state are reset.
                showToast(R.string.request_fail);
                updateUI(null);
            }

        });
    }

     /*删除某一个支付宝*/

    private void deleteZfbCount(long id) {
        String baseUrl = "https://service.example/app-fund/volunteer/wallet/deleteAlipayAccount";
        Req1312006 req1312006 = new Req1312006();
        req1312006.id = id;
        // The request object is filled before the dialog is shown, and both response paths dismiss
        // that same dialog.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        HttpRequester.getInstance().request(baseUrl, req1312006, BaseResponse.class, new ResponseListener() {
            @Override
            public void onResponse(Object obj) {
                handleResponse((BaseResponse) obj);
            }

            public void handleResponse(BaseResponse response) {
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                // The message is shown only when a body arrived. The list is reloaded whatever
                // code came back, so the screen matches the server after the call.
                if (response != null) {
                    showToast(response.message);
                }
                getZfbAccount();
            }

            @Override
            public void onErrorResponse(VolleyError e) {
                // When the request fails the list is not reloaded, so the item stays visible until
                // the next refresh.
                DialogUtils.dismissLoadingDialog(mLoadingDialog);
                showToast(R.string.request_fail);
            }
        });
    }

    /*初始化适配器*/
    private void initXRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        mAdapter = new AddZfbListAdapter(this);
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pull-to-refresh is enabled and load-more is disabled: the list request takes no paging
        // parameters, and onLoadMore does nothing.
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setRefreshing(false);
        // The adapter doubles as the divider's visibility provider, so it decides for each row
        // whether a divider is drawn.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter)
                .color(ContextCompat.getColor(this, R.color.line_color))
                .sizeResId(R.dimen.line_height)
                .build());
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getZfbAccount();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mAdapter.setOnItemClickListener(new ClickableListAdapter.OnItemClickListener<Res1312005.VolunteerUserAskBankCard>() {
            @Override
            public void onItemClick(View view, int position, Res1312005.VolunteerUserAskBankCard entity) {

                // Picking an item sets the flags to true, true, false and returns the entry under
                // "dataExtra" with result code -1, which is RESULT_OK. The extra is added after
                // setResult but to the same Intent object, so it is still present when finish
                // delivers the result.
                Constants.FLAG_1 = true;
                Constants.FLAG_2 = true;
                Constants.FLAG_3 = false;

                Intent intent = new Intent();
                setResult(-1, intent);

                intent.putExtra("dataExtra", (Serializable) mDatas.get(position));
                finish();
            }
        });

        mAdapter.setOnItemLongClickListener(new AddZfbListAdapter.OnEditListener() {
            @Override
            public void onEdit(View view, int position, Res1312005.VolunteerUserAskBankCard entity) {

                // Editing sets the flags to true, false, true and sends both the id and the whole
                // entry. An OK return on code 100 reloads the list.
                Constants.FLAG_1 = true;
                Constants.FLAG_2 = false;
                Constants.FLAG_3 = true;

                Intent intent = new Intent(AddZFBListActivity.this, AddZFBActivity.class);
                intent.putExtra("id", mDatas.get(position).id);
                intent.putExtra("dataExtra", (Serializable) mDatas.get(position));
                startActivityForResult(intent, 100);


            }
        });

        // This overload registers the delete callback. The id that is sent comes from the entity
        // argument, not from mDatas.
        mAdapter.setOnItemClickListener(new AddZfbListAdapter.OnDeleteListener() {
            @Override
            public void onDelete(View view, int position, Res1312005.VolunteerUserAskBankCard entity) {

                Constants.FLAG_1 = true;
                Constants.FLAG_2 = false;
                Constants.FLAG_3 = true;

                deleteZfbCount(entity.id);
            }
        });

    }

    /*更新下拉刷新的状态*/
    private void updateUI(List<Res1312005.VolunteerUserAskBankCard> data) {
        // The argument is not used: visibility depends on the adapter's current items. After a
        // failed reload, a list loaded earlier therefore stays visible. Both completion calls run
        // so the header and footer stop spinning, whichever of them started the load.
        DialogUtils.dismissLoadingDialog(mLoadingDialog);
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        if (!ListUtils.isNotEmpty(mAdapter.getItems())) {// 列表为空
            xRecyclerView.setVisibility(View.GONE);
        } else {
            xRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit share request code 100, so any OK return from AddZFBActivity triggers a
        // full reload; cancelled returns leave the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                getZfbAccount();
            }
        }
    }

    private void finishWithData(int position) {
        LogUtils.logInfo("devtag", "finishWithData position: " + position);
        if (position < 0) {
            Intent intent = new Intent();
            setResult(-1, intent);
            intent.putExtra("boolean", true);

            Constants.FLAG_3 = true;
            finish();
        } else {
            Intent intent = new Intent();
            setResult(-1, intent);
            intent.putExtra("dataExtra", mDatas.get(position));
            intent.putExtra("boolean", false);

            Constants.FLAG_3 = false;
            finish();
        }
    }

}
