/*
 * Container screen for requesting a volunteer service certificate: it reads an integer "flag" from
 * the Intent and places one of two fragments into its content container. Both fragments are
 * created in prepareContentView, but only the one that matches the flag is shown.
 */
package com.mimedex.hxxt.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.fragment.AskForEleProve120Fragment;
import com.mimedex.hxxt.fragment.AskForEleProve60Fragment;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

/**
 * 索取志愿服务证书前的Activity
 */
public class AskForEleProveActivity extends ToolBarActivity
{


    @Override
    public void onCreateCustomToolBar(Toolbar toolbar)
    {
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView back = (ImageView) toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView) toolbar.findViewById(R.id.text_title);
        title.setText("索取志愿者服务证书");
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_ask_for_ele_prove;
    }

    @Override
    public void prepareContentView()
    {
        // Both fragments are created with no arguments, even though only one of them will be
        // shown.
        AskForEleProve60Fragment askForEleProve60Fragment = (AskForEleProve60Fragment) Fragment.instantiate(this, AskForEleProve60Fragment.class.getName(), null);
        AskForEleProve120Fragment askForEleProve120Fragment = (AskForEleProve120Fragment) Fragment.instantiate(this, AskForEleProve120Fragment.class.getName(), null);

        // A missing extra defaults to 60; 60 and 120 pick a fragment, and any other value leaves
        // the container empty.
        int flag = getIntent().getIntExtra("flag", 60);
        switch (flag)
        {
            case 60:
                showFragment(askForEleProve60Fragment);
                break;
            case 120:
                showFragment(askForEleProve120Fragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void prepareContentData()
    {

    }

    private void showFragment(Fragment fragment)
    {
        // replace removes whatever the container holds; the transaction is not added to the back
        // stack, so pressing back finishes the activity instead of undoing the swap.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentContainer, fragment).commit();
    }
}
