/*
 * Shows volunteer push messages held in the local PushMessageDao store and refreshes them from the
 * server. When content is created, the fragment registers as a push observer and calls
 * updateAdapter. updateAdapter reads the stored refresh time for category 3 and requests messages.
 * Any returned messages are stored together with a new refresh time, and the list is redrawn from
 * the database. A push notification calls update, which runs the same cycle. Because freshUi
 * always reads the database, a network error still shows the cached messages.
 */
package com.mimedex.hxxt.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.VolunteerMsgAdapter;
import com.mimedex.hxxt.bean.res.Res130022;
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

public class VolunteerMsgFragment extends BaseListFragment implements PushObserver {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;

    private VolunteerMsgAdapter mAdapter;

    /**
     * Refresh time read from the database; its only use is as the value sent with the request.
     */
    private String refreshTime;

    public static VolunteerMsgFragment newInstance() {
        return new VolunteerMsgFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VolunteerMsgFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VolunteerMsgFragment");
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, so push callbacks stop before the fragment is torn down.
        PushMessageDao.getInstance().removeObserver(this);
        super.onDestroy();
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_volunteer_msg, null);
        ButterKnife.bind(this, view);
        // The observer is registered on every inflation and removed when the fragment is destroyed.
        PushMessageDao.getInstance().registerObserver(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VolunteerMsgAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        updateAdapter();
        return view;
    }


    public void updateAdapter() {
        // The category value 3 matches every other PushMessageDao call in this class, so reads and
        // writes use the same message set.
        refreshTime = PushMessageDao.getInstance().getRefreshTime(3);
        getVolunteerMsg130022(refreshTime);
    }

    @Override
    public void update() {
        updateAdapter();
    }

    private void getVolunteerMsg130022(String lastTime) {
        Map<String, String> params = new HashMap<>();
        // If no refresh time is stored, lastTime is left out of the request entirely; a stored
        // time adds one lastTime entry.
        if (!TextUtils.isEmpty(lastTime)) {
            params.put("lastTime", lastTime);
        }
        HttpRequester.with(getActivity()).get("https://service.example/app-fund/message/getVolunteerMessageList", Res130022.class, params, new ResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The listener receives an Object; the cast relies on Res130022.class being given
                // as the response type.
                handleResponse((Res130022) response);
            }

            private void handleResponse(Res130022 res) {
                if (res != null) {
                    // Only code "0" counts as success. Any other code is logged, and the list
                    // keeps its current content without a redraw.
                    if ("0".equals(res.code)) {
                        // An empty result writes nothing and keeps the old refresh time, but the
                        // list is still redrawn from the cache.
                        if (ListUtils.isNotEmpty(res.data)) {
                            PushMessageDao.getInstance().updateOrInsert(res.data, 3);
                            // The stored refresh time is updated from the same batch, so the next
                            // updateAdapter sends a time taken from these messages.
                            PushMessageDao.getInstance().updateOrInsertRefreshTime(3, res.data);
                        }
                        freshUi();
                    } else {
                        LogUtils.error("code==" + res.code + "msg==" + res.message);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error still redraws from the database, so stored messages remain
                // visible.
                freshUi();
            }
        });
    }

    private void freshUi() {
        // Reads every stored message in category 3, not only the new batch. When the list has no
        // items, the empty view is shown and the list is hidden.
        List<PushMessagesModel> messages = PushMessageDao.getInstance().getAllMessages(3);
        mAdapter.setMessages(messages);
        if (ListUtils.isNotEmpty(messages)) {
            recycler_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recycler_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

}
