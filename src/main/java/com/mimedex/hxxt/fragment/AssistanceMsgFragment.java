/*
 * Shows aid messages grouped in an expandable list, backed by a local message store that is synced
 * with the server. Each refresh reads a stored refresh time and asks the server for messages,
 * sending that time when there is one. It writes any returned messages and the new refresh time
 * into the store, then redraws the list from the store, also when the request fails. The fragment
 * observes the store for pushed messages and update() runs the same refresh; the observer is
 * registered on view creation and on resume, and removed on pause and destroy.
 */
package com.mimedex.hxxt.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ExpandableListAdapter;
import com.mimedex.hxxt.bean.MessageListInfo;
import com.mimedex.hxxt.bean.res.Res130019;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.db.PushMessagesModel;
import com.mimedex.hxxt.jpush.PushObserver;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistanceMsgFragment extends BaseListFragment implements PushObserver{



    @BindView(R.id.list)
    ExpandableListView mList;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    ExpandableListAdapter mAdapter;
    /**
     * Refresh time last read from the store; when empty, the request is sent without a lastTime
     * parameter.
     */
    private String refreshTime;

    public static AssistanceMsgFragment newInstance() {
        return new AssistanceMsgFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again after onPause removed the observer, so pushes that arrive while the
        // fragment is resumed call update().
        PushMessageDao.getInstance().registerObserver(this);
        MobclickAgent.onPageStart("AssistanceMsgFragment"); //统计页面
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_fund_msg, null);
        ButterKnife.bind(this, root);

        // Observing starts as soon as the view exists, before the first resume.
        PushMessageDao.getInstance().registerObserver(this);

        mAdapter = new ExpandableListAdapter(getActivity());
        mList.setGroupIndicator(null);
        mList.setAdapter(mAdapter);
        mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves expanding and collapsing the group to the list itself.
                return false;
            }
        });
        updateAdapter();
        return root;
    }

    @Override
    public void update() {
        updateAdapter();
    }
    private void updateAdapter() {
        // The argument 1 is the same value passed when the refresh time is saved, so the read and
        // the write refer to the same stored time.
        refreshTime = PushMessageDao.getInstance().getRefreshTime(1);
        getAllAssistanceMessage130019(refreshTime);
    }

    /**
     * The observer is removed on pause and registered again on resume.
     */
    @Override
    public void onPause() {
        PushMessageDao.getInstance().removeObserver(this);
        super.onPause();
        MobclickAgent.onPageEnd("AssistanceMsgFragment");
    }
    @Override
    public void onDestroy() {
        PushMessageDao.getInstance().removeObserver(this);
        super.onDestroy();
    }

    /**
     * 130019 获取资助消息
     */
    private void getAllAssistanceMessage130019(String refreshTime) {

        Map<String, String> params = new HashMap<>();
        // With no stored time, the params map stays empty.
        if (!TextUtils.isEmpty(refreshTime)) {
            params.put("lastTime", refreshTime);
        }

        HttpRequester.with(getActivity()).request("https://server.example/app-fund/message/getAidMessageList",
                Res130019.class, params, new ResponseListener<Res130019>() {

                    @Override
                    public void onResponse(Res130019 response) {
                        handleResponse(response);
                    }

                    public void handleResponse(Res130019 response) {
                        // A null response skips the redraw, unlike the error path.
                        if (response != null) {
                            if ("0".equals(response.code)) {
                                // Visibility is set here from the server's batch; freshUi then
                                // sets it again from the whole store.
                                if (ListUtils.isNotEmpty(response.data)) {
                                    mList.setVisibility(View.VISIBLE);
                                    recycler_empty.setVisibility(View.GONE);

                                    //更新数据库
                                    PushMessageDao.getInstance().updateOrInsert(response.data);

                                    // The refresh time is saved from the same batch, so the next
                                    // request sends it as lastTime.
                                    PushMessageDao.getInstance().updateOrInsertRefreshTimeAss(1, response.data);
                                } else {
                                    mList.setVisibility(View.GONE);
                                    recycler_empty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-zero code is only logged, and the list is still redrawn
                                // from stored data.
                                LogUtils.log("code==" + response.code + "msg==" + response.message);
                            }
                            freshUi();
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the list still shows whatever the store already holds.
                        freshUi();
                    }
                });
    }

    /**
     * 刷新ui
     */
    private void freshUi() {
        // The adapter and the empty view are driven by the store, not by the response: an empty
        // store shows the empty layout.
        List<MessageListInfo> assMessage = PushMessageDao.getInstance().getAssMessage();
        mAdapter.setList(assMessage);
        if (ListUtils.isNotEmpty(assMessage)) {
            recycler_empty.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        } else {
            recycler_empty.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);

        }
    }

    /**
     * Maps each group to its own message list; groups that are equal as keys keep only the last
     * list put.
     */
    private Map<MessageListInfo, List<PushMessagesModel>> convertMap(List<MessageListInfo> assMessage) {
        Map<MessageListInfo, List<PushMessagesModel>> messageMap = new HashMap<>();
        for (MessageListInfo messageListInfo : assMessage) {
            messageMap.put(messageListInfo, messageListInfo.message);
        }
        return messageMap;
    }

}
