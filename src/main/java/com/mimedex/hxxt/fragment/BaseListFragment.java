/*
 * Base for the app's list fragments: it builds the content view once through the subclass's
 * prepareContentView and maps lifecycle callbacks onto simple hooks, with prepareContentData in
 * onCreate, restoreContentData whenever saved state exists, prepareViewChanged in onStart and
 * prepareRelease in onStop. It also offers toast and string helpers that guard against a detached
 * fragment.
 */
package com.mimedex.hxxt.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import butterknife.Unbinder;

import com.mimedex.hxxt.util.DialogUtils;

public abstract class BaseListFragment extends Fragment implements AbsListView.OnScrollListener {
    protected String TAG = "test";
    protected ListView mListView;


    protected Unbinder unbinder;
    private View rootView;

    protected Dialog mLoadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once per fragment instance; when the fragment's view is
        // created again, the cached rootView is reused.
        if (rootView == null) {
            rootView = prepareContentView(inflater);
        }
        if (savedInstanceState != null) {
            restoreContentData(savedInstanceState);
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before being returned; adding it again while still attached would throw.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prepareContentData();
    }

    @Override
    public void onStart() {
        super.onStart();
        prepareViewChanged();
    }

    protected abstract View prepareContentView(LayoutInflater inflater);

    protected void showToast(String text) {
        DialogUtils.showToast(getActivity(), text);
    }

    protected void showToast(int resId) {
        // Same guard as getAddString; the String overload has none.
        if (isAdded()) {
            DialogUtils.showToast(getActivity(), getString(resId));
        }
    }

    protected void prepareViewChanged() {
    }

    protected void prepareContentData() {

    }

    protected void restoreContentData(Bundle savedInstanceState) {

    }

    protected void prepareRelease() {
    }

    @Override
    public void onStop() {
        super.onStop();
        prepareRelease();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mListView == view) {
            searchAsyncImageViews(view, (scrollState == SCROLL_STATE_FLING));
        }
    }

    private void searchAsyncImageViews(ViewGroup view, boolean faling) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /**
     * 获取资源串   避免 fragment 已经不存在报异常
     */
    public String getAddString(int resId) {
        // getString needs an attached fragment, so an empty string is returned instead once it is
        // detached.
        return isAdded() ? getString(resId) : "";
    }

}
