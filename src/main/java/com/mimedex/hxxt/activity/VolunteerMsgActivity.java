/*
 * Lists volunteer messages kept in the local push message store and refreshes them from the
 * server. prepareContentData registers the activity as a push observer, sets up the list and calls
 * updateAdapter, which reads the stored refresh time for category 3 and requests messages from the
 * server. New messages are written to the store along with a new refresh time. freshUi then
 * reloads every category 3 message from the store, so the list shows stored data rather than the
 * raw response. The observer callback update repeats the same fetch, and the registration is
 * removed in onDestroy.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.VolunteerMsgAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res130022;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.db.PushMessagesModel;
import com.mimedex.hxxt.jpush.PushObserver;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VolunteerMsgActivity extends ToolBarActivity implements PushObserver {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Last refresh time for category 3 as read from the store; an empty or null value means no
     * lastTime is sent.
     */
    private String refreshTime;
    private VolunteerMsgAdapter mAdapter;

    /**
     * Shown instead of the list when the store holds no category 3 messages.
     */
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @Override

    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back,toolbar);

        ImageView toolbar_account_back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView text_title = (TextView) toolbar.findViewById(R.id.text_title);
        text_title.setText("志愿者消息");
        toolbar_account_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_volunteer_msg;
    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {
        // Pairs with removeObserver in onDestroy; while registered, each update callback triggers
        // a new fetch.
        PushMessageDao.getInstance().registerObserver(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VolunteerMsgAdapter(this);
        recyclerView.setAdapter(mAdapter);
        updateAdapter();
    }

    public void updateAdapter() {
        // 3 is the message category used for every store read and write in this activity.
        refreshTime = PushMessageDao.getInstance().getRefreshTime(3);
        getVolunteerMsg130022(refreshTime);
    }

    @Override
    public void update() {
        updateAdapter();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in prepareContentData.
        PushMessageDao.getInstance().removeObserver(this);
        super.onDestroy();
    }


    /*
*获取志愿者消息130022
* */
    private void getVolunteerMsg130022(String refreshTime) {
        Map<String, String> map = new HashMap<>();
        // When the store has no refresh time, the map is sent empty.
        if (!TextUtils.isEmpty(refreshTime)) {
            map.put("lastTime", refreshTime);
        }
        HttpRequester.getInstance()
                .request("https://api.charity.example/app-fund/message/getVolunteerMessageList", Res130022.class, map, new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleMessages((Res130022) response);
                    }

                    public void handleMessages(Res130022 res) {
                        if (res != null) {
                            String code = res.code;
                            // Only code "0" counts as success; other codes are logged and the list
                            // is left as it was.
                            if ("0".equals(code)) {
                                // A success with no data still calls freshUi, so the list shows
                                // whatever is already stored.
                                if (ListUtils.isNotEmpty(res.data)) {
                                    PushMessageDao.getInstance().updateOrInsert(res.data, 3);
                                    // Stores a new refresh time derived from these messages, which
                                    // the next updateAdapter call sends as lastTime.
                                    PushMessageDao.getInstance().updateOrInsertRefreshTime(3, res.data);
                                }
                                freshUi();
                            } else {
                                LogUtils.e("code==" + res.code + "msg==" + res.message);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network failure the list still shows the stored messages.
                        freshUi();
                    }
                });
    }

    private void freshUi() {
        // Reads from the store, not the response, so messages from earlier fetches stay listed.
        List<PushMessagesModel> messages = PushMessageDao.getInstance().getAllMessages(3);
        mAdapter.setMessages(messages);
        // Exactly one of the list and the empty view is visible at a time.
        if (ListUtils.isNotEmpty(messages)) {
            recycler_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recycler_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
