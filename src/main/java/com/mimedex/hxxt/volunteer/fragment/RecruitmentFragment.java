/*
 * Lists team projects requested with status 20 and reloads the list when a team event reports a
 * newly published activity. It registers with the shared team event dispatcher in onCreate and
 * removes itself in onDestroy, so it gets events for its whole lifetime. All other event callbacks
 * do nothing.
 */
package com.mimedex.hxxt.volunteer.fragment;

import android.os.Bundle;

import com.mimedex.hxxt.bean.res.Res137026;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.event.listener.TeamEventListener;
import com.mimedex.hxxt.event.TeamEventDispatcher;

public class RecruitmentFragment extends BaseActiveFragment implements TeamEventListener {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**注册监听器**/
        TeamEventDispatcher.getInstance().addEventListener(this);
    }

    @Override
    public void onDestroy() {
        /**移除监听器**/
        TeamEventDispatcher.getInstance().removeEventListener(this);
        super.onDestroy();
    }

    /**
     * Stores the given value under "id", which BaseActiveFragment reads as the team id.
     */
    public static RecruitmentFragment newInstance(long schoolId) {
        RecruitmentFragment fragment = new RecruitmentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", schoolId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getProjectStatus() {
        return 20;
    }

    @Override
    public void publishNotice() {
    }

    /**
     * Restarts the list from the first page. xRecyclerView is set only after prepareContentView
     * has bound the view, so the view must already exist when this runs.
     */
    @Override
    public void publishActive(Res137039.TeamProjectInfo item) {
        xRecyclerView.setRefreshing(true);
    }

    @Override
    public void publishReport() {
    }

    @Override
    public void publishTopic() {
    }

    @Override
    public void support(Res137026.CardMessageInfo item) {
    }

    @Override
    public void support(int itemPosition) {
    }

    @Override
    public void oppose(Res137026.CardMessageInfo item) {
    }

    @Override
    public void oppose(int itemPosition) {
    }

    @Override
    public void comment(Res137026.CardMessageInfo item) {
    }

    @Override
    public void comment(int itemPosition) {
    }

    @Override
    public void collect() {
    }

    @Override
    public void delete(int itemPosition) {
    }

    @Override
    public void collect(int itemPosition, boolean isCollection) {

    }
}
