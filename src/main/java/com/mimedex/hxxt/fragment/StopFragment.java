/*
 * Configures the shared project list for ended projects. newInstance stores type and url as
 * arguments, getType supplies "1", and the empty view shows the ended-project message.
 */
package com.mimedex.hxxt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.mimedex.hxxt.R;

/**
 * 已结束的项目
 */
public class StopFragment extends BaseProjectFragment {

    public static Fragment newInstance(int type, String url) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        args.putString("url",url);
        StopFragment fragment = new StopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getType() {
        // A fixed string that does not depend on the type argument given to newInstance.
        return "1";
    }

    @Override
    protected void updateEmptyMsg() {
        // Looks up the message view inside recycler_empty each time it is called, so that layout
        // must contain tv_msg.
        TextView textView = (TextView) recycler_empty.findViewById(R.id.tv_msg);
        textView.setText(R.string.empty_msg_project_end);
    }
}
