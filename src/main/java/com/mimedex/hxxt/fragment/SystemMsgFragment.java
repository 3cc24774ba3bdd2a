/*
 * Lists system push messages from the local message store and refreshes the store from the server.
 * updateAdapter reads the stored refresh time for key 4 and requests messages with it. Any
 * messages returned are stored along with their refresh time, and freshUi then redraws the list
 * from the store and switches between the list and the empty view. The refresh runs when the view
 * is built, on retry, and when PushMessageDao calls update on this observer. Tapping a message
 * whose msgContent is not empty opens that content in BrowserActivity.
 */
package com.mimedex.hxxt.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.BrowserActivity;
import com.mimedex.hxxt.adapter.SystemMsgAdapter;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.db.PushMessagesModel;
import com.mimedex.hxxt.bean.res.Res130021;
import com.mimedex.hxxt.jpush.PushObserver;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMsgFragment extends BaseListFragment implements PushObserver {

    private SystemMsgAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Last stored refresh time for key 4; when it is empty or null the request carries no
     * parameters.
     */
    private String refreshTime;
    private int pageIndex = 0;
    private int pageSize = 20;


    public static SystemMsgFragment newInstance() {
        SystemMsgFragment fragment = new SystemMsgFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        PushMessageDao.getInstance().registerObserver(this);
        MobclickAgent.onPageStart("SystemMsgFragment");
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.fragment_sys_msg, null);
        ButterKnife.bind(this, v);
        // The observer is registered when the view is built and again on each resume; both
        // onPause and onDestroy unregister it.
        PushMessageDao.getInstance().registerObserver(this);
        // Created before the RecyclerView setup and before updateAdapter, because freshUi calls
        // setMessages on it.
        mAdapter = new SystemMsgAdapter();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(llm);
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnMessageClickListener(new SystemMsgAdapter.OnMessageClickListener() {
            @Override
            public void onMessageClick(View v, int position, PushMessagesModel msg) {
                if (!TextUtils.isEmpty(msg.msgContent)) {
                    Intent intent = new Intent(getActivity(), BrowserActivity.class);
                    // msgContent is passed to BrowserActivity as its URL extra.
                    intent.putExtra("URL", msg.msgContent);
                    startActivity(intent);
                }
            }
        });
        updateAdapter();
        return v;
    }

    @Override
    public void update() {
        // Called through the PushObserver interface while this fragment is registered, and it
        // starts another server refresh.
        updateAdapter();
    }

    @Override
    public void onPause() {
        // Removed before super.onPause, so updates stop while the page is paused.
        PushMessageDao.getInstance().removeObserver(this);
        super.onPause();
        MobclickAgent.onPageEnd("SystemMsgFragment");
    }

    @Override
    public void onDestroy() {
        PushMessageDao.getInstance().removeObserver(this);
        super.onDestroy();
    }


    public void updateAdapter() {
        // The same key 4 is used to read the refresh time, to store messages and to read them
        // back, so these three calls must agree.
        refreshTime = PushMessageDao.getInstance().getRefreshTime(4);
        getAllSysMessage130021(refreshTime);
    }

    @OnClick(R.id.tv_data_retry)
    public void onRetry() {
        updateAdapter();
    }

    private void getAllSysMessage130021(String refreshTime) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(refreshTime)) {
            params.put("lastTime", refreshTime);//刷新使用
        }
        HttpRequester.getInstance(getActivity()).request("https://server.example/app-fund/message/getSystemMessageList", Res130021.class, params,
                new ResponseListener<Res130021>() {

                    @Override
                    public void handleResponse(Res130021 response) {
                        // A null response returns without redrawing the list.
                        if (response == null) {
                            return;
                        }
                        // Only code "0" redraws. Any other code is logged, and the list keeps
                        // whatever it showed before.
                        if ("0".equals(response.code)) {
                            // An empty result leaves the store and the refresh time unchanged, but
                            // the list is still redrawn from the store.
                            if (ListUtils.isNotEmpty(response.data)) {
                                PushMessageDao.getInstance().updateOrInsert(response.data, 4);
                                // Stores a refresh time derived from the returned messages, and
                                // the next updateAdapter sends it as lastTime.
                                PushMessageDao.getInstance().updateOrInsertRefreshTime(4, response.data);
                            }
                            freshUi();
                        } else {
                            LogUtils.logError("code==" + response.code + "msg==" + response.message);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the list is still drawn from whatever the store
                        // already holds.
                        freshUi();
                    }
                });
    }

    private void freshUi() {
        List<PushMessagesModel> models = PushMessageDao.getInstance().getAllMessages(4);
        mAdapter.setMessages(models);
        // A non-empty list hides the empty view and shows the RecyclerView; otherwise the two are
        // swapped.
        if (ListUtils.isNotEmpty(models)) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

}
