/*
 * Screen that lists system messages. Messages are fetched from the server and merged into
 * PushMessageDao under key 4, and the list is drawn from what the DAO holds, not from the response
 * itself. A fetch starts when content is prepared, when the DAO notifies this observer through
 * update, and when the retry view is tapped. The activity registers as an observer in
 * prepareContentData and onResume and removes itself in onPause and onDestroy. Leaving through the
 * toolbar back icon or the back key ticks UpdateDispatcher with 1.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.SystemMsgAdapter;
import com.mimedex.hxxt.event.UpdateDispatcher;
import com.mimedex.hxxt.jpush.PushObserver;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.res.Res130021;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.db.PushMessagesModel;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemMsgActivity extends ToolBarActivity implements PushObserver {

  private SystemMsgAdapter mAdapter;
  private String refreshTime;
  private int pageIndex = 0;
  private int pageSize = 20;

  @BindView(R.id.recyclerView) RecyclerView xRecyclerView;
  @BindView(R.id.recycler_empty) LinearLayout recycler_empty;

  @Override
  public void onCreateCustomToolBar(Toolbar toolbar) {
    super.onCreateCustomToolBar(toolbar);
    getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
    ImageView left = (ImageView) toolbar.findViewById(R.id.bar_back);
    TextView title = (TextView) toolbar.findViewById(R.id.text_title);
    title.setText("");

    left.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Ticks before finishing; onBackPressed does the same, so both ways out send the tick.
        UpdateDispatcher.getInstance().tick(1);
        finish();
      }
    });
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    UpdateDispatcher.getInstance().tick(1);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_sys_msg;
  }

  @Override
  public void prepareContentView() {
  }

  @Override
  public void prepareContentData() {
    PushMessageDao.getInstance().registerObserver(this);
    mAdapter = new SystemMsgAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    xRecyclerView.setLayoutManager(linearLayoutManager);
    xRecyclerView.setAdapter(mAdapter);

    mAdapter.setOnMessageClickListener(
        new SystemMsgAdapter.OnMessageClickListener() {
          // Only messages with non-empty content open, and the content itself is passed to
          // BrowserActivity as the URL extra.
          @Override public void onMessageClick(View view, int position, PushMessagesModel item) {
            if (!TextUtils.isEmpty(item.msgContent)) {
              Intent intent = new Intent(SystemMsgActivity.this, BrowserActivity.class);
              intent.putExtra("URL", item.msgContent);
              startActivity(intent);
            }
          }
        });
    updateAdapter();
  }

  @Override public void update() {
    updateAdapter();
  }

  @Override
  public void onResume() {
    super.onResume();
    PushMessageDao.getInstance().registerObserver(this);
  }

  @Override
  public void onPause() {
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
    // The stored refresh time makes the request incremental: when the DAO has one it is sent as
    // lastTime, and when it is empty the parameter is left out.
    refreshTime = PushMessageDao.getInstance().getRefreshTime(4);
    getAllSysMessage130021(refreshTime);
  }

  // 数据加载失败时,进行网络的重新加载
  @OnClick(R.id.tv_data_retry) public void onRetry() {
    updateAdapter();
  }

  private void getAllSysMessage130021(String refreshTime) {
    Map<String, String> mParams = new HashMap<>();
    if (!TextUtils.isEmpty(refreshTime)) {
      mParams.put("lastTime", refreshTime);
    }
    HttpRequester.getInstance().requestWithParams("https://api.service.example/app-fund/message/getSystemMessageList", Res130021.class,
        mParams, new ResponseListener() {
          @Override
          public void onResponse(Object response) {
            handleSystemMsgResult((Res130021) response);
          }

          public void handleSystemMsgResult(Res130021 res) {
            if (null != res) {
              if ("0".equals(res.code)) {
                // 更新操作
                if (ListUtils.isNotEmpty(res.data)) {
                  PushMessageDao.getInstance().updateOrInsert(res.data, 4);
                  PushMessageDao.getInstance().updateOrInsertRefreshTime(4,
                      res.data);
                }
                freshUi();
              } else {
                LogUtils.info("code==" + res.code + "msg==" + res.message);
              }
            }
          }

          @Override
          public void onErrorResponse(VolleyError error) {
            // On a network error the list is still redrawn from what the DAO already holds, so
            // earlier messages stay visible.
            freshUi();
          }
        });
  }

  private void freshUi() {
    List<PushMessagesModel> allMessages =
        PushMessageDao.getInstance().getAllMessages(4);
    mAdapter.setMessages(allMessages);
    // Exactly one of the two views is visible: the list when the store has messages, the empty
    // view otherwise.
    if (ListUtils.isNotEmpty(allMessages)) {
      recycler_empty.setVisibility(View.GONE);
      xRecyclerView.setVisibility(View.VISIBLE);
    } else {
      recycler_empty.setVisibility(View.VISIBLE);
      xRecyclerView.setVisibility(View.GONE);
    }
  }
}
