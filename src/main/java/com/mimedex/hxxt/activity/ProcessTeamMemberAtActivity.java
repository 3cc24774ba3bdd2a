/*
 * Shows a team's members for the user to pick one, and hands the picked member back to the
 * activity that started this one. prepareContentView sets up the list, divider, click handling and
 * sidebar. prepareContentData first asks the server for the user's relation to the team; only a
 * successful reply sets isShowAtAllUsersItem and starts the member request, so the flag is set
 * before sortList2 reads it. The member reply is split by level, entries without a usable fullName
 * are dropped, and the top-level entries are sorted by initial letter before both lists reach the
 * adapter.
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

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.BaseListAdapter;
import com.mimedex.hxxt.adapter.TeamMembersAtAdapter;
import com.mimedex.hxxt.bean.VolunteerTeamMember;
import com.mimedex.hxxt.bean.res.Res137010;
import com.mimedex.hxxt.bean.res.Res137013;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.toolbar.ToolBarActivity;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.InitialLetterUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.widget.EaseSidebar;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ProcessTeamMemberAtActivity extends ToolBarActivity {
    /**
     * Team id from the "id" extra, or -1 when the extra is absent; with -1 the member request
     * sends the "userId" extra as groupId instead.
     */
    private long id;
    private TeamMembersAtAdapter mAdapter;
    private TextView title;

    /**
     * Set from the relation reply: true only for relation type 3 or 4, which makes sortList2
     * prepend the all-members row.
     */
    private boolean isShowAtAllUsersItem;
    /**
     * These three views are assigned by ProcessTeamMemberAtActivity_ViewBinding from the layout
     * returned by getLayoutId.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.sidebar)
    EaseSidebar sidebar;



    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Zero insets let the inflated toolbar layout start at the toolbar's edge.
        toolbar.setContentInsetsRelative(0, 0);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView leftImage = (ImageView) toolbar.findViewById(R.id.bar_back);
        title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("团队成员");
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_member_at;
    }

    @Override
    public void prepareContentView() {
        id = getIntent().getLongExtra("id", -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TeamMembersAtAdapter(this);
        // The adapter is the divider's visibility provider, so the adapter decides which rows get
        // a divider line.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .visibilityProvider(mAdapter).color(getResources().getColor(R.color.color_f0)).sizeResId(R.dimen.line_height).build());
        mAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {

            @Override
            public void onItemLongClick(View view, int position, Object type) {
                onItemLongClickMember(view, position, (VolunteerTeamMember) type);
            }

            @Override
            public void onItemClick(View view, int position, Object regionObject) {
                onItemClickMember(view, position, (VolunteerTeamMember) regionObject);
            }

            public void onItemLongClickMember(View view, int position, VolunteerTeamMember item) {

            }


            // Picking a row returns that member under the key "volunteerTeamMember" with RESULT_OK
            // and closes the screen; the all-members row added in addAtAllUsersItem is returned
            // the same way.
            public void onItemClickMember(View view, int position, VolunteerTeamMember item) {
                Intent intent = new Intent();
                intent.putExtra("volunteerTeamMember", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(mAdapter);
        sidebar.setRecyclerView(recyclerView);
    }

    @Override
    public void prepareContentData() {
        // Only the relation request starts here; the member list is requested from its success
        // branch.
        judgeUserTeamRelation(id);
    }

    /**
     * 判断用户与某个团队的关系
     */
    private void judgeUserTeamRelation(long id) {
        Map<String, String> tradesParam = new HashMap<>();
        tradesParam.put("id", String.valueOf(id));
        HttpRequester.getInstance()
                .request("https://api.example/app-fund/volunteer/team/getUserTeamRealation",
                        Res137010.class, tradesParam, new ResponseListener() {
                            @Override
                            public void onResponse(Object response) {
                                Res137010 res = (Res137010) response;
                                handleTeamRelation(res);
                            }

                            private void handleTeamRelation(Res137010 res) {
                                // Only code "0" counts as success. On any other code the message
                                // is shown and the member list is never requested, so the screen
                                // stays empty.
                                if ("0".equals(res.code)) {
                                    isShowAtAllUsersItem = (res.data.type == 3 || res.data.type == 4);
                                    // Passes the activity's id field, which is the same value
                                    // judgeUserTeamRelation received.
                                    getTeamMembers137013(ProcessTeamMemberAtActivity.this.id);
                                } else {
                                    DialogUtils.showMessage(ProcessTeamMemberAtActivity.this, res.message);
                                }
                            }

                            // A network error here shows nothing, and the member request is not
                            // made.
                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
    }

    /**
     * 获取团队成员
     */
    private void getTeamMembers137013(long id) {
        // The loading dialog is dismissed in both the success and the error callback below.
        mLoadingDialog = DialogUtils.showLoadingDialog(this, mLoadingDialog);
        String groupId = getIntent().getStringExtra("userId");
        Map<String, String> tradesParam = new HashMap<>();
        // Example: id 42 sends {id: "42"}; id -1 sends {groupId: value of the "userId" extra}.
        // Both cases also send page and pageSize.
        if (id != -1) {
            tradesParam.put("id", String.valueOf(id));
        } else {
            tradesParam.put("groupId", String.valueOf(groupId));
        }
        tradesParam.put("page", "0");
        tradesParam.put("pageSize", "0");
        HttpRequester.getInstance()
                .request("https://api.example/app-fund/volunteer/team/getVolunteerTeamMember",
                        Res137013.class, tradesParam, new ResponseListener() {
                            @Override
                            public void onResponse(Object response) {
                                Res137013 res = (Res137013) response;
                                handleTeamMembers(res);
                            }

                            private void handleTeamMembers(Res137013 res) {
                                DialogUtils.dismissDialog(mLoadingDialog);
                                // processList runs before the visibility switch, so the adapter
                                // already holds the new lists when the RecyclerView is shown.
                                if ("0".equals(res.code)) {
                                    processList(res.data);
                                    // Passes true when the list has no items. setVisibleGone then
                                    // hides the RecyclerView and shows the empty view.
                                    setVisibleGone(!ListUtils.hasItems(res.data));
                                } else {
                                    DialogUtils.showMessage(ProcessTeamMemberAtActivity.this, res.message);
                                    LogUtils.error("code==" + res.code + ",msg=" + res.message);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The dialog is closed on a network error, but no message is shown
                                // and the list is left unchanged.
                                DialogUtils.dismissDialog(mLoadingDialog);
                            }
                        });

    }

    /**
     * Members with level 0 go to the top list and every other level goes to the sub list. Each
     * list keeps the server's order.
     */
    private void processList(List<VolunteerTeamMember> resData) {
        List<VolunteerTeamMember> subMembers = new LinkedList<>();
        List<VolunteerTeamMember> topMembers = new ArrayList<>();
        for (VolunteerTeamMember aResData : resData) {
            if (aResData.level == 0)
            {
                topMembers.add(aResData);
            } else {
                subMembers.add(aResData);
            }
        }
        sortList2(subMembers, topMembers);
    }

    /**
     * Filters both lists, sorts only the top list, and passes the sub list and the top list to the
     * adapter in that order.
     */
    private void sortList2(List<VolunteerTeamMember> subMembers, List<VolunteerTeamMember> topMembers) {
        List<VolunteerTeamMember> subMembersResult = new ArrayList<>();
        List<VolunteerTeamMember> topMembersResult = new ArrayList<>();

        int size = topMembers.size();
        for (int i = 0; i < size; i++) {
            VolunteerTeamMember partMem = topMembers.get(i);
            // Members whose fullName is empty, null or the literal text "null" are skipped and
            // never shown.
            if (TextUtils.isEmpty(partMem.fullName) ||
                    "null".equals(partMem.fullName)) {
                continue;
            }
            // Only top members get an initial letter; the comparator below needs it, and the sub
            // list is never sorted.
            InitialLetterUtils.setInitialLetter(partMem);
            topMembersResult.add(partMem);
        }

        int size2 = subMembers.size();
        for (int i = 0; i < size2; i++) {
            VolunteerTeamMember lastMem = subMembers.get(i);
            if (TextUtils.isEmpty(lastMem.fullName) ||
                    "null".equals(lastMem.fullName)) {
                continue;
            }
            // Sub members are kept in the order the server sent them.
            subMembersResult.add(lastMem);
        }

        // Members with the same initial are ordered by fullName. "#" always sorts last, and other
        // initials sort by String.compareTo. Example: initials "B", "#", "A" end up as A, B, #.
        Collections.sort(topMembersResult, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                VolunteerTeamMember p1 = (VolunteerTeamMember) o1;
                VolunteerTeamMember p2 = (VolunteerTeamMember) o2;
                if (p1.initialLetter.equals(p2.initialLetter)) {
                    return p1.fullName.compareTo(
                            p2.fullName);
                } else {
                    if ("#".equals(p1.initialLetter)) {
                        return 1;
                    } else if ("#".equals(p2.initialLetter)) {
                        return -1;
                    }
                    return p1.initialLetter.compareTo(
                            p2.initialLetter);
                }
            }
        });
        //显示 {@全体用户} 选项
        if (isShowAtAllUsersItem) {
            // The row is added after the name filter, so its name cannot cause it to be dropped.
            addAtAllUsersItem(subMembersResult);
        }
        mAdapter.setData(subMembersResult, topMembersResult);
    }

    /***
     * 添加"@全体用户"选项
     */
    private void addAtAllUsersItem(List<VolunteerTeamMember> subMembersResult) {
        VolunteerTeamMember atAllUsersItem = new VolunteerTeamMember("全体成员", -1, "");
        // Index 0 puts the all-members row ahead of every sub member.
        subMembersResult.add(0, atAllUsersItem);
    }


    /**
     * 是否应该显示“空列表”
     */
    private void setVisibleGone(boolean resData) {
        // true hides the list and shows the empty view; false does the opposite. Exactly one of
        // the two is visible after each call.
        recyclerView.setVisibility(resData ? View.GONE : View.VISIBLE);
        recycler_empty.setVisibility(resData ? View.VISIBLE : View.GONE);
    }
}
