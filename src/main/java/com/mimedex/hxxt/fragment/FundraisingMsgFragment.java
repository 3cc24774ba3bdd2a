/*
 * An expandable message list that refreshes whenever push messages change. It inflates its layout,
 * binds views and sets an ExpandableListAdapter. It then registers itself as a PushObserver with
 * the PushMessageDao singleton, which calls update() and then updateAdapter(). Registration
 * follows the lifecycle: it is added when the view is created and on every resume. It is removed
 * on pause and again on destroy, so the dao holds no reference to a paused or destroyed fragment.
 * The parent and map fields start null and are not filled by any shown code.
 */
package com.mimedex.hxxt.fragment;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ExpandableListAdapter;
import com.mimedex.hxxt.db.PushMessageDao;
import com.mimedex.hxxt.jpush.PushObserver;

import java.util.List;
import java.util.Map;

public class FundraisingMsgFragment extends BaseListFragment implements PushObserver {
    
    @BindView(R.id.list)
    ExpandableListView mList;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    ExpandableListAdapter mAdapter;
    List<String> parent = null;
    Map<String, List<String>> map = null;

    public static Fragment newInstance() {
        return new FundraisingMsgFragment();
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_fund_msg, null);
        ButterKnife.bind(this, view);
        mAdapter = new ExpandableListAdapter(getActivity());
        
        // Passing null hides the default expand/collapse arrow drawn beside each group.
        mList.setGroupIndicator(null);
        mList.setAdapter(mAdapter);
        mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });
        // Registered on every view creation, removed in onPause and registered again in onResume.
        PushMessageDao.getInstance().registerObserver(this);
        updateAdapter();
        return view;
    }
    
    @Override
    public void update() {
        updateAdapter();
    }
    
    private void updateAdapter() {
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
    }
    
    @Override
    public void onDestroy() {
        // Removes the observer again in case the fragment is destroyed without the onPause removal
        // having run.
        PushMessageDao.getInstance().removeObserver(this);
        super.onDestroy();
    }
}
