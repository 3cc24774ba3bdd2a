/*
 * A project list fragment for fundraising projects. It passes the type "0" to its base class and
 * sets the empty-list message for this tab.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.mimedex.hxxt.R;

public class FundraisingFragment extends BaseProjectFragment {

    /**
     * Stores the type and url in the argument Bundle, so they outlive fragment re-creation; they
     * are read back through getArguments(), not from the static url field.
     */
    public static Fragment newInstance(int type,String url) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putString("url",url);
        Fragment fragment = new FundraisingFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public static String url;
    @Override
    protected String getType() {
        return "0";
    }

    @Override
    protected void updateEmptyMsg() {
        //没有加载到数据的时候显示没有加载完的相同布局
        ((TextView) recycler_empty.findViewById(R.id.tv_msg)).setText(R.string.empty_msg_project_raising);
    }
}
