/*
 * Shows a paged, searchable list of a volunteer team's members, and the int extra
 * "set_main_member" picks one of four modes: 0 promotes or demotes main members in bulk, 1
 * transfers team leadership, 2 opens or deletes members, and 3 returns the tapped member to the
 * caller. A pull refresh goes through onRefresh to judgeUserTeamRelation, which sets the adapter's
 * filter role and the toolbar action's visibility, then loads the member page. The fields id, page
 * and keyWords are shared by every member request. Each successful change reloads from page 0, and
 * each search edit also refetches from page 0.
 */
package com.mimedex.hxxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.TeamMemberMainAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeamMember;
import com.mimedex.hxxt.bean.req.Req136016;
import com.mimedex.hxxt.bean.req.Req137014;
import com.mimedex.hxxt.bean.req.Req137050;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.bean.res.Res137013;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.KeyboardHelper;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProcessTeamMemberActivity extends ToolBarActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.edit_search)
    EditText mEditSearch;
    @BindView(R.id.cover_view)
    View mViewCover;
    @BindView(R.id.pb_search)
    ProgressBar mProgressBar;

    /**
     * Mode read from the intent, 0 to 3, defaulting to 2. It drives setTitles, the adapter
     * constructor and onMemberClick.
     */
    private int flag;
    private KeyboardHelper boardHelper;

    private TextView bar_right_text;
    private TextView title;
    private TeamMemberMainAdapter mAdapter;
    private String keyWords;
    /**
     * Sent as pageSize on every member request.
     */
    private static final int PAGESIZE = 20;
    private int searchPage;
    /**
     * Zero-based index of the last page requested. Refresh, search edits and successful changes
     * reset it to 0, and load-more increments it.
     */
    private int page;
    /**
     * Team id from the intent, or -1 when the extra is absent. At -1 the changes and the relation
     * lookup send nothing, and the member fetch falls back to groupId.
     */
    private long id;

    /**
     * Inflates the back-button toolbar and keeps the title and right-hand text views that
     * setTitles and the relation response later change.
     */
    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero content insets let the inflated layout span the whole toolbar width.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backButton = (ImageView) toolbar.findViewById(R.id.bar_back);
        title = (TextView) toolbar.findViewById(R.id.text_title);
        bar_right_text = (TextView) toolbar.findViewById(R.id.bar_right_text);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the title, and the right-hand action with its click handler, for the mode. level comes
     * from the "trans_team_member_setting" extra, which defaults to 0.
     */
    private void setTitles(int flag, final int level) {
        if (flag == 0) {//设置团队主要负责人、核心干事
            bar_right_text.setVisibility(View.VISIBLE);
            bar_right_text.setText("");
            title.setText(R.string.team_set_main_mem);
            bar_right_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Long> backboneIds = mAdapter.getBackboneFundIds();
                    List<Long> memberIds = mAdapter.getMemberFundIds();

                    // Selected main members are sent to be cancelled and selected plain members to
                    // be set, so one request carries both directions.
                    Long[] cancelMainIds = backboneIds.toArray(new Long[0]);
                    Long[] setMainIds = memberIds.toArray(new Long[0]);
                    // With nothing selected, a message is shown and no request is sent.
                    if (cancelMainIds.length == 0 && setMainIds.length == 0) {
                        DialogUtils.showMessage(ProcessTeamMemberActivity.this, "");
                    } else {
                        setMainMember134014(cancelMainIds, setMainIds);
                    }
                }
            });
        } else if (flag == 1) {//团队转让
            bar_right_text.setVisibility(View.GONE);
            title.setText(R.string.team_trans_team);
        } else if (flag == 2) {//团队成员管理
            title.setText(R.string.team_members_manager);
            // The management action is shown only for level 1 or 2.
            bar_right_text.setVisibility((level == 2 || level == 1) ? View.VISIBLE : View.GONE);
            bar_right_text.setText("");
            bar_right_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap passes level to the adapter as the filter role, toggles the label,
                    // makes rows checkable according to the new label, and registers the
                    // delete-confirmation listener.
                    mAdapter.setFilterRole(level);
                    String selectString = "";
                    String selectedString = "";
                    bar_right_text.setText(bar_right_text.getText().toString().trim().equals(selectString) ? selectedString : selectString);
                    mAdapter.setCheckable(selectString.equals(bar_right_text.getText().toString()));
                    mAdapter.setMainMemberListener(new TeamMemberMainAdapter.MainMemberChangeListener() {
                        @Override
                        public void onMainMemberSet(int position, final VolunteerTeamMember member) {
                            // Asks for confirmation with the member's name. Only the positive
                            // button sends the delete.
                            final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(ProcessTeamMemberActivity.this);
                            String format = ProcessTeamMemberActivity.this.getString(R.string.is_delete, member.fullName);
                            dialog.setTitle(format);
                            dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
                                @Override
                                public void onNegativeClick(View v) {
                                    DialogUtils.dismissDialog(dialog);
                                }
                            });
                            dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                                @Override
                                public void onPositiveClick(View v) {
                                    DialogUtils.dismissDialog(dialog);
                                    deleteTeamMember137050(member);
                                }
                            });
                            dialog.show();
                        }
                    });
                }
            });
        } else if (flag == 3) {//@成员
            title.setText(R.string.team_member_at);
        }
    }

    /**
     * Deletes one member by fundId from team id. On code "0" it shows the server message and
     * reloads from page 0. On any other code it only shows the message, and network errors are
     * ignored.
     */
    private void deleteTeamMember137050(VolunteerTeamMember member) {
        if (id != -1) {
            Req137050 req = new Req137050();
            req.id = id;
            req.deleteIds = new long[]{member.fundId};
            HttpRequester.getInstance().post("https://service.example/app-fund/volunteer/team/deleteMember", req, BaseResponse.class, new ResponseListener() {

                @Override
                public void onResponse(Object response) {
                    handleDeleteResponse((BaseResponse) response);
                }

                public void handleDeleteResponse(BaseResponse response) {
                    if ("0".equals(response.code)) {
                        DialogUtils.showMessage(ProcessTeamMemberActivity.this, response.message);
                        // The inline assignment resets the shared page field before the reload, so
                        // a later load-more asks for page 1.
                        getTeamMembers137066(id, page = 0);
                    } else {
                        DialogUtils.showMessage(ProcessTeamMemberActivity.this, response.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    /**
     * Posts both id arrays in one request. Success reloads page 0 with no message; failure shows
     * the server message.
     */
    private void setMainMember134014(Long[] cancelMainIds, Long[] setMainIds) {
        if (id != -1) {
            Req137014 req = new Req137014();
            req.id = id;
            req.setIds = setMainIds;
            // The request field is spelled cancleIds; the server side reads it under that name.
            req.cancleIds = cancelMainIds;
            HttpRequester.getInstance().post("https://service.example/app-fund/volunteer/team/setUserTeamRealation", req, BaseResponse.class, new ResponseListener() {

                @Override
                public void onResponse(Object response) {
                    handleSetMainResponse((BaseResponse) response);
                }

                public void handleSetMainResponse(BaseResponse response) {
                    if ("0".equals(response.code)) {
                        ProcessTeamMemberActivity.this.getTeamMembers137066(id, page = 0);
                    } else {
                        DialogUtils.showMessage(ProcessTeamMemberActivity.this, response.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_main_member;
    }

    /**
     * Reads the extras, configures the list and creates the adapter. setTitles runs before
     * mAdapter exists, which is fine because its handlers only read mAdapter when tapped.
     */
    @Override
    public void prepareContentView() {
        initEditSearch();

        // A missing extra gives mode 2 (member management) and level 0.
        flag = getIntent().getIntExtra("set_main_member", 2);
        int teamSetting = getIntent().getIntExtra("trans_team_member_setting", 0);
        id = getIntent().getLongExtra("id", -1);
        setTitles(flag, teamSetting);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingListener(loadingListener);
        xRecyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setStatusTextColor(R.color.color_898989);
        mAdapter = new TeamMemberMainAdapter(this, flag);
        // The adapter acts as the divider's visibility provider, so it decides which rows get a
        // line.
        xRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter).color(getResources().getColor(R.color.color_f0)).sizeResId(R.dimen.line_height).build());
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener<VolunteerTeamMember>() {

            @Override
            public void onItemClick(View child, int position, VolunteerTeamMember item) {
                onMemberClick(child, position, item);
            }

            @Override
            public void onItemLongClick(View child, int position, VolunteerTeamMember item) {
                onMemberLongClick(child, position, item);
            }

            // Mode 1 asks before transferring leadership. Mode 2 opens the member's details by
            // fundId. Mode 3 returns "username" and "fundId" with RESULT_OK and closes.
            public void onMemberClick(View child, int position, final VolunteerTeamMember team) {
                if (flag == 1) {
                    final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(ProcessTeamMemberActivity.this);
                    // A level-2 member gets a "can't transfer to yourself" title instead of the
                    // transfer prompt.
                    if (team.level == 2) {
                        dialog.setTitle("不能转让给自己哦");
                    } else {
                        String title = ProcessTeamMemberActivity.this.getString(R.string.trans_team_tip, team.fullName);
                        dialog.setTitle(title);
                    }
                    dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
                        @Override
                        public void onNegativeClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                        @Override
                        public void onPositiveClick(View v) {
                            dialog.dismiss();
                            // The level check is repeated, so confirming the self-transfer dialog
                            // only closes it.
                            if (team.level != 2) {
                                transTeam137015(team.fundId);
                            }

                        }
                    });
                    dialog.show();
                } else if (flag == 2) {
                    Intent intent = new Intent(ProcessTeamMemberActivity.this, TeamMemberDetailActivity.class);
                    intent.putExtra("id", team.fundId);
                    startActivity(intent);
                } else if (flag == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("username", team.fullName);
                    intent.putExtra("fundId", team.fundId);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            public void onMemberLongClick(View child, int position, VolunteerTeamMember team) {
            }
        });
        xRecyclerView.setAdapter(mAdapter);
        // Shows the refresh indicator for the initial load.
        xRecyclerView.setRefreshing(true);
    }

    /**
     * Makes fundId the team leader. The loading dialog is dismissed on both success and error. A
     * success code reloads page 0, and the server message is shown whatever the code.
     */
    private void transTeam137015(final Long fundId) {
        if (id != -1) {
            mLoadingDialog = DialogUtils.showLoadingDialog(ProcessTeamMemberActivity.this, mLoadingDialog);
            Req136016 req = new Req136016();
            req.id = id;
            req.fundId = fundId;
            HttpRequester.getInstance().post("https://service.example/app-fund/volunteer/team/updateTeamLeader", req, BaseResponse.class, new ResponseListener() {

                @Override
                public void onResponse(Object response) {
                    handleTransResponse((BaseResponse) response);
                }

                public void handleTransResponse(BaseResponse response) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                    if ("0".equals(response.code)) {
                        getTeamMembers137066(id, page = 0);
                    }
                    DialogUtils.showMessage(ProcessTeamMemberActivity.this, response.message);
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                }
            });
        }
    }

    /**
     * A refresh resets page and reruns the relation lookup, which then loads the members.
     * Load-more increments page and fetches directly, without a new lookup.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            page = 0;
            judgeUserTeamRelation(id);
        }

        @Override
        public void onLoadMore() {
            page++;
            getTeamMembers137066(id, page);
        }
    };

    @Override
    public void prepareContentData() {

    }

    /**
     * Looks up the user's relation to the team. Type 4 gives filter role 2, type 3 gives role 1,
     * and both show the action. Type 2 gives role 0 and hides it. Other types leave both
     * unchanged. The members are then fetched at the current page.
     */
    private void judgeUserTeamRelation(long id) {
        if (id != -1) {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(id));
            HttpRequester.getInstance().get("https://service.example/app-fund/volunteer/team/getUserTeamRealation", Res137010.class, map, new ResponseListener() {

                @Override
                public void onResponse(Object response) {
                    handleRelationResponse((Res137010) response);
                }

                public void handleRelationResponse(Res137010 res) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                    if ("0".equals(res.code)) {
                        if (res.data.type == 4) {
                            mAdapter.setFilterRole(2);
                            bar_right_text.setVisibility(View.VISIBLE);
                        } else if (res.data.type == 3) {
                            mAdapter.setFilterRole(1);
                            bar_right_text.setVisibility(View.VISIBLE);
                        } else if (res.data.type == 2) {
                            mAdapter.setFilterRole(0);
                            bar_right_text.setVisibility(View.GONE);
                        }
                        // The outer field is named explicitly because this method's parameter,
                        // also called id, is in scope here.
                        getTeamMembers137066(ProcessTeamMemberActivity.this.id, page);
                    } else {
                        DialogUtils.showMessage(ProcessTeamMemberActivity.this, res.message);
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    DialogUtils.dismissDialog(mLoadingDialog);
                }
            });
        }
    }

    /**
     * Sends id, or groupId from the "userId" extra when id is -1. fullName is added only for a
     * non-blank search, along with page and PAGESIZE. Inside the handler, page is this parameter
     * as captured at request time, not the field.
     */
    private void getTeamMembers137066(long id, int page) {
        String groupId = getIntent().getStringExtra("userId");
        Map<String, String> map = new HashMap<>();
        if (id != -1) {
            map.put("id", String.valueOf(id));
        } else {
            map.put("groupId", String.valueOf(groupId));
        }
        if (!ListUtils.isBlank(keyWords)) {
            map.put("fullName", keyWords);
        }
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(PAGESIZE));
        HttpRequester.getInstance().get("https://service.example/app-fund/volunteer/team/getVolunteerTeamMember", Res137013.class, map, new ResponseListener() {

            @Override
            public void onResponse(Object response) {
                handleMembersResponse((Res137013) response);
            }

            public void handleMembersResponse(Res137013 res) {
                DialogUtils.dismissDialog(mLoadingDialog);
                // A further page keeps the members already chosen on the pages before it.
                if (page == 0) {
                    mAdapter.getBackboneFundIds().clear();
                    mAdapter.getMemberFundIds().clear();
                }
                // Both indicators are stopped whatever the outcome, so neither stays spinning
                // after a refresh or a load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if ("0".equals(res.code)) {
                    mProgressBar.setVisibility(View.GONE);
                    if (!ListUtils.isBlank(keyWords)) {
                        if (page == 0) {
                            // Page 0 replaces the list and later pages append to it; a search and
                            // a plain listing handle pages the same way.
                            mAdapter.setData(res.data);
                        } else {
                            mAdapter.appendData(res.data);
                        }
                    } else {
                        if (page == 0) {
                            mAdapter.setData(res.data);
                        } else {
                            mAdapter.appendData(res.data);
                        }
                    }
                    // A non-empty page with a size that is not a multiple of 20 ends paging. For
                    // example, 13 rows set no-more, while 20 rows leave load-more on.
                    if (ListUtils.hasItems(res.data)) {
                        if (res.data.size() % 20 != 0)
                            xRecyclerView.setNoMore(true);
                    }
                } else {
                    DialogUtils.showMessage(ProcessTeamMemberActivity.this, res.message);
                    LogUtils.logDebug("code==" + res.code + ",msg=" + res.message);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtils.dismissDialog(mLoadingDialog);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    private void setVisibleGone(boolean isNodata) {
        xRecyclerView.setVisibility(isNodata ? View.GONE : View.VISIBLE);
        recycler_empty.setVisibility(isNodata ? View.VISIBLE : View.GONE);
    }

    /**
     * The cover is shown while the keyboard is up, so a tap outside the field hides it. When the
     * keyboard hides, the search field loses focus.
     */
    private KeyboardHelper.KeyboardStatusListener onKeyBoardStatusChangeListener = new KeyboardHelper.KeyboardStatusListener() {
        @Override
        public void onKeyboardShow(int keyboardHeight) {
            mViewCover.setVisibility(View.VISIBLE);
        }

        @Override
        public void onKeyboardHide(int keyboardHeight) {
            mViewCover.setVisibility(View.GONE);
            mEditSearch.clearFocus();
        }
    };

    /**
     * Wires the search box: IME search, tapping the cover, and live text changes all feed
     * getTeamMembers137066 through keyWords. It also registers the keyboard helper that onDestroy
     * unregisters.
     */
    private void initEditSearch() {
        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Uses the current page, which the text watcher has already reset to 0 after
                    // any edit.
                    getTeamMembers137066(id, page);
                    LogUtils.logDebug("lynet", "searchData keyWords: " + keyWords);
                    mViewCover.setVisibility(View.GONE);
                    mEditSearch.clearFocus();
                    DialogUtils.hideKeyboard(ProcessTeamMemberActivity.this, mEditSearch);
                }
                // Returning false leaves the action unconsumed, so the widget's default handling
                // still runs.
                return false;
            }

        });
        mViewCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.hideKeyboard(ProcessTeamMemberActivity.this, mEditSearch);
                mEditSearch.clearFocus();
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The trimmed text becomes the filter used for every later request, including
                // load-more.
                keyWords = s.toString().trim();
                mProgressBar.setVisibility(View.VISIBLE);
                // Both branches set page to 0 and fetch, so every edit, including clearing the
                // box, sends a new first-page request.
                if (ListUtils.isBlank(keyWords) && page != 0) {
                    getTeamMembers137066(id, page = 0);
                } else {
                    page = 0;
                    getTeamMembers137066(id, page);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        boardHelper = new KeyboardHelper(this);
        boardHelper.register();
        boardHelper.setKeyboardStatusListener(onKeyBoardStatusChangeListener);
    }

    /**
     * Unregisters the helper registered in initEditSearch, so keyboard callbacks stop once the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        boardHelper.unregister();
    }

}
