/*
 * Shows a static instruction screen whose content comes only from its layout. The toolbar gets a
 * back button and a fixed title, and no data is loaded.
 */
package com.mimedex.hxxt.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.toolbar.ToolBarActivity;

public class RedHeartInstructionActivity extends ToolBarActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_red_heart_instruction;
    }

    @Override
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Unlike the sibling screens, this one runs the base class's toolbar setup before
        // inflating its own bar.
        super.onCreateCustomToolBar(toolbar);
        getLayoutInflater().inflate(R.layout.toolbar_normal_back, toolbar);
        ImageView backView = (ImageView)toolbar.findViewById(R.id.bar_back);
        TextView title = (TextView)toolbar.findViewById(R.id.text_title);
        title.setText(R.string.title_red_heard_instruction);
        TextView right_text = (TextView) toolbar.findViewById(R.id.bar_right_text);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void prepareContentView() {

    }

    @Override
    public void prepareContentData() {

    }
}
