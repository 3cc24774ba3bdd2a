/*
 * Lists a project's sign-ups for online review, with a name search box and, for a leader, a
 * select-all bar that marks the chosen people as finished in one request. The intent supplies the
 * project id and a status flag; the flag sets the adapter's mode and decides whether the
 * select-all bar shows. Loaded rows live in mDatas and the adapter, and selected fund ids live in
 * mMap; the row and bar listeners keep each row's isSelect flag in step with mMap. getData loads
 * pages filtered by the search text. netWork136031 submits one or many fund ids, then sets
 * finishStatus on the matching rows and redraws the list.
 */
package com.mimedex.hxxt.volunteer.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req136031;
import com.mimedex.hxxt.bean.res.Res136057;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.adapter.SignUpOnlineAdapter;
import com.mimedex.hxxt.widget.KeyboardHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报名管理：线上审核（队长）
 */
public class ActiveSignUpsOnlineActivity extends ToolBarActivity {

    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.cover_view)
    View mViewCover;
    @BindView(R.id.pb_search)
    ProgressBar mProgressBar;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.cb_select_all)
    CheckBox mCheckAll;
    @BindView(R.id.tv_operate_all)
    TextView mOperateAll;

    private static final int PAGE_SIZE = 20;
    private SignUpOnlineAdapter mAdapter;
    private long id;
    /**
     * From the intent extra "status", -1 when absent; only the value 1 shows the select-all bar,
     * and the adapter receives the value too.
     */
    private int isLeader;
    /**
     * Trimmed text of the search box, updated on every change; when non-empty it is sent as
     * userName.
     */
    private String keyWords;
    private KeyboardHelper boardHelper;
    /**
     * netWork136031 indexes this list with the adapter position, so it must hold the rows in the
     * order they are shown.
     */
    private List<Res136057.Result> mDatas;
    /**
     * Selected fund ids, each stored as both key and value so the map works as a set; checking the
     * same row twice keeps one entry.
     */
    private Map<Long, Long> mMap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_signups_online;
    }

    @Override
    public void prepareContentView() {
        id = getIntent().getLongExtra("id", 0);
        isLeader = getIntent().getIntExtra("status", -1);
        // The intent values are read first because initXRecyclerView hands isLeader to the
        // adapter; initListener comes last because it needs mAdapter.
        initEditSearch();
        initXRecyclerView();
        initListener();
    }

    @Override
    public void prepareContentData() {
        // Both start empty; each refresh reply replaces mDatas, and select-all and submits read
        // it.
        mDatas = new ArrayList<>();
        mMap = new HashMap<>();
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        super.onCreateCustomToolBar(toolbar);
        toolbar.showOverflowMenu();
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView titleView = (TextView) toolbar.findViewById(R.id.text_title);
        titleView.setText(R.string.sign_up_title);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        mAdapter.setOnItemCheckListener(new SignUpOnlineAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(View view, int position, Res136057.Result result, boolean isCheck) {
                // Keeps the row flag and mMap in step, so a batch submit sends the ids of the rows
                // shown as checked.
                if (isCheck) {
                    result.isSelect = true;
                    mMap.put(result.fundId, result.fundId);
                    LogUtils.debug("lynet", "add id : " + result.fundId);
                } else {
                    result.isSelect = false;
                    mMap.remove(result.fundId);
                    LogUtils.debug("lynet", "remove id : " + result.fundId);
                }
            }
        });

        mAdapter.setOnFinishClickListener(new SignUpOnlineAdapter.OnFinishClickListener() {
            @Override
            public void onFinishClick(View view, int position, Res136057.Result result) {
                // Single-row submit passes the row's fundId and its position, so the reply can
                // update that one row.
                netWork136031(result.fundId, position);
            }
        });

        // Only a leader (status 1) gets select-all and batch submit; for any other value the bar
        // is hidden and its listeners are never set.
        if (1 == isLeader) {
            rlSelectAll.setVisibility(View.VISIBLE);
            mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Select-all flips isSelect on the rows and puts every row's id into mMap;
                    // clearing it empties mMap.
                    selectAllorNot(isChecked);
                    if (isChecked) {
                        for (Res136057.Result r : mDatas) {
                            mMap.put(r.fundId, r.fundId);
                        }
                    } else {
                        mMap.clear();
                    }
                    // Redraws the whole list so every checkbox shows the new isSelect value.
                    mAdapter.setItems(mDatas);
                }
            });
            mOperateAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A batch submit needs at least one selected id; null and -1 tell
                    // netWork136031 to send all of mMap and to update rows by id instead of by
                    // position.
                    if (mMap.size() > 0) {
                        netWork136031(null, -1);
                    } else {
                        showToast("请选择");
                    }
                }
            });
        } else {
            rlSelectAll.setVisibility(View.GONE);
        }
    }

    /**
     * Sets isSelect on every loaded row to the given value and leaves an empty list as it is;
     * callers update mMap themselves.
     */
    private void selectAllorNot(boolean isSelectAll) {
        if (mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (isSelectAll) {
                    mDatas.get(i).isSelect = true;
                } else {
                    mDatas.get(i).isSelect = false;
                }
            }
        }
    }

    /**
     * Refresh sends no cursor and restarts from the first page with the current keyWords;
     * load-more uses the adapter's last apply time as the cursor.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            //获取数据
            getData("");
        }

        @Override
        public void onLoadMore() {
            //获取数据
            getData(mAdapter.getLastApplyTime());
        }
    };

    private void getData(String projectTime) {
        // With no network no request is sent; the list spinners stop, but mProgressBar is left as
        // it is.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", id + "");
            params.put("count", PAGE_SIZE + "");

            // The search filter and the cursor are independent, so a load-more during a search
            // keeps the filter, e.g. {id, count=20, userName=abc, projectTime=...}.
            if (!ListUtils.isEmpty(keyWords)) {
                params.put("userName", keyWords);
            }

            if (!TextUtils.isEmpty(projectTime)) {
                params.put("projectTime", projectTime);
            }
            HttpRequester.getInstance(this).requestWithParams("https://api.example/app-fund/volunteer/projectUser/getProjectUserList", Res136057.class, params, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleResult((Res136057) response);
                }

                public void handleResult(Res136057 baseResponse) {
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    xRecyclerView.setNoMore(baseResponse.data == null || baseResponse.data.size() < PAGE_SIZE);
                    // The search spinner is hidden on every reply, since typing and the search key
                    // both show it before calling getData.
                    mProgressBar.setVisibility(View.GONE);
                    if (baseResponse.getCode().equals("0")) {
                        if (ListUtils.isNotEmpty(baseResponse.data)) {
                            if (TextUtils.isEmpty(projectTime)) {
                                Collections.sort(baseResponse.data);
                                mAdapter.setItems(baseResponse.data);      //刷新
                                // The adapter and mDatas now share this list. A later
                                // setItems(mDatas) shows the same rows the adapter already had.
                                mDatas = baseResponse.data;
                            } else {
                                Collections.sort(baseResponse.data);
                                mDatas.addAll(baseResponse.data);
                                mAdapter.addItems(baseResponse.data);      //加载更多
                            }

                        } else if (TextUtils.isEmpty(projectTime)) {
                            // An empty refresh, such as a search with no match, clears both mDatas
                            // and the adapter so old results do not remain; an empty load-more
                            // changes nothing.
                            mDatas = new ArrayList<>();
                            mAdapter.setItems(mDatas);
                        }
                    } else {
                        showToast(baseResponse.getMessage());
                    }
                    // Also runs after a server error, showing the empty panel when the adapter
                    // holds nothing.
                    showEmpty();
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On request failure the loaded rows stay; only the spinners end, and the
                    // empty state is checked again.
                    mProgressBar.setVisibility(View.GONE);
                    showToast(R.string.get_data_fail);
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                    showEmpty();
                }
            });
        }
    }

    /**
     * fundId 为 null 时提交所有已选中的人员，position 为 -1 表示批量操作
     */
    private void netWork136031(Long fundId, final int position) {
        // With no network nothing is sent and the selections are left untouched.
        if (!DialogUtils.isNetworkAvailable(this)) {
            DialogUtils.showMessage(this, R.string.net_status_error);
        } else {
            Req136031 params = new Req136031();
            Long[] fundIds;     //审核多人
            // Example: a single submit for fund 5 sends [5]; a batch with mMap {5=5, 9=9} sends
            // both ids in the map's iteration order, which need not match the list order.
            if (fundId != null) {
                fundIds = new Long[]{fundId};
            } else {
                fundIds = new Long[mMap.size()];
                int index = 0;
                for (Long key : mMap.values()) {
                    fundIds[index] = key.longValue();
                    index++;
                }
            }
            params.id = id;
            params.fundIds = fundIds;
            HttpRequester.getInstance(this).requestWithBody("https://api.example/app-fund/volunteer/project/completeProject", params, BaseResponse.class, new ResponseListener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((BaseResponse) response);
                }

                public void handleResponse(BaseResponse baseResponse) {
                    // On success only local state changes; the list is reloaded only through
                    // refreshDatasState, when mMap or mDatas is empty.
                    if ("0".equals(baseResponse.code)) {
                        if (-1 != position) {
                            // position must be a valid index into mDatas; that row is unchecked
                            // and marked finished.
                            mDatas.get(position).isSelect = false;
                            mDatas.get(position).finishStatus = 1;
                        } else {
                            selectAllorNot(false);
                            // Must run before mMap.clear(), because it reads mMap to find the rows
                            // to mark finished.
                            refreshDatasState();
                            mMap.clear();
                            // Unchecking select-all fires its listener, which clears isSelect and
                            // calls setItems again.
                            mCheckAll.setChecked(false);
                        }
                        // Redraws from mDatas so the finished rows and the cleared checkboxes
                        // show.
                        mAdapter.setItems(mDatas);
                    } else {
                        // When the server refuses, the selections and rows stay as they were, so
                        // the same submit can be sent again.
                        showToast(baseResponse.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast(R.string.get_data_fail);
                }
            });
        }
    }

    /**
     * Sets finishStatus to 1 on each row whose fundId is in mMap, comparing every selected id with
     * every row. Example: mMap {9=9} and rows with fundIds 3 and 9 mark only the second row. With
     * nothing selected or no rows loaded, it reloads the first page instead.
     */
    private void refreshDatasState() {
        if (mMap.size() > 0 && mDatas.size() > 0) {
            for (Long fundId : mMap.values()) {
                long fundId2 = fundId.longValue();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (fundId2 == mDatas.get(i).fundId) {
                        mDatas.get(i).finishStatus = 1;
                    }
                }
            }
        } else {
            getData("");
        }
    }

    /**
     * Decides by the adapter's items, so a failed request leaves the earlier rows visible.
     */
    private void showEmpty() {
        if (ListUtils.isNotEmpty(mAdapter.getItems())) {
            recycler_empty.setVisibility(View.GONE);
            xRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mTextEmpty.setText(getString(R.string.sign_up_empty));
            recycler_empty.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initXRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);

        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setLoadingListener(loadingListener);
        // Built after prepareContentView has read isLeader, so the adapter gets the intent's value
        // and not the field's default 0.
        mAdapter = new SignUpOnlineAdapter(this, isLeader);

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
        mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager1);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.color_f0)).sizeResId(R.dimen.line_height).build());
        xRecyclerView.setAdapter(mAdapter);
        xRecyclerView.setItemAnimator(new DefaultItemAnimator());
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setRefreshing(true);
    }

    /**
     * The cover view shows while the keyboard is up; tapping it, or running a search, hides the
     * keyboard and removes focus from the box.
     */
    private void initEditSearch() {
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key reloads from the first page, using the keyWords that the text
                // watcher has already set.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    getData("");
                    LogUtils.info("lynet", "searchData keyWords: " + keyWords);
                    mViewCover.setVisibility(View.GONE);
                    mEditSearch.clearFocus();
                    DialogUtils.hideSoftInput(ActiveSignUpsOnlineActivity.this, mEditSearch);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        mViewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.hideSoftInput(ActiveSignUpsOnlineActivity.this, mEditSearch);
                mEditSearch.clearFocus();
            }
        });

        mEditSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including clearing the box, sends a new first-page request; an
                // empty box drops the userName filter.
                keyWords = s.toString().trim();
                mProgressBar.setVisibility(View.VISIBLE);
                getData("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // KeyboardHelper reports keyboard show and hide events to the listener below, which
        // toggles the cover.
        boardHelper = new KeyboardHelper(this);
        boardHelper.init();
        boardHelper.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener);
    }

    /**
     * The cover is visible while the keyboard shows, so a tap outside the box can close it; on
     * hide, focus is cleared as well.
     */
    private KeyboardHelper.KeyboardStatusListener onKeyBoardStatusChangeListener = new KeyboardHelper.KeyboardStatusListener() {
        @Override
        public void onKeyboardShow(int Keyboardheight) {
            mViewCover.setVisibility(View.VISIBLE);
        }

        @Override
        public void onKeyboardHide(int Keyboardheight) {
            mViewCover.setVisibility(View.GONE);
            mEditSearch.clearFocus();
        }
    };

}
