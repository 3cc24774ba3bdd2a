/*
 * A test screen whose only content is one button that opens ChatActivity with a fixed user id and
 * chat type 2. During onCreate it also requests the message list with no parameters. Both the
 * response and any error are ignored, so the call has no visible effect on the screen.
 */
package com.mimedex.hxxt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.im.ChatActivity;

import java.util.Map;

public class TestTeamListActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Button button = new Button(this);
        // -1 is MATCH_PARENT for the width, and the height of 300 is in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 300);
        button.setLayoutParams(layoutParams);
        button.setText("聊天");
        setContentView(button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TestTeamListActivity.this, ChatActivity.class);
                // ChatActivity reads these extras by key, so the keys must match what it expects.
                i.putExtra("userId", "10000000000001");
                i.putExtra("chatType", 2);
                startActivity(i);
            }
        });

        // The cast gives the null argument a type, so the call resolves to the overload that takes
        // a Map of parameters.
        HttpRequester.getInstance().requestWithParams("https://server.example/app-fund/message/getMessages", BaseResponse.class, (Map) null, new ResponseListener() {
            @Override
            public void onResponse(Object o) {
                handleResponse((BaseResponse) o);
            }

            public void handleResponse(BaseResponse response) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
