/*
 * First step of team creation: the user types a team name, capped at 40 characters, with a live
 * counter. checkValid rejects a blank name locally. submit then asks the server whether the name
 * is free and moves on with showNext(1) only when it is. provideTeamName returns the same trimmed
 * name for use by the later steps.
 */
package com.mimedex.hxxt.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res137043;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;

import java.util.HashMap;
import java.util.Map;

public class CreateTeamStep0Fragment extends BaseCreateTeamStepFragment {

    /**
     * Maximum team name length, used both by the counter text and by the trimming in the text
     * watcher.
     */
    private static final int NUM = 40;

    public static CreateTeamStep0Fragment newInstance() {
        return new CreateTeamStep0Fragment();
    }

    @BindView(R.id.etTeamName)
    EditText etTeamName;
    @BindView(R.id.tvTeamNameNum)
    TextView tvTeamNameNum;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_team_step_0;
    }

    @Override
    public boolean checkValid() {
        // Trimming means a name made only of spaces counts as empty.
        if (TextUtils.isEmpty(etTeamName.getText().toString().trim())) {
            DialogUtils.showToast(getActivity(), "请输入团队的名字");
            return false;
        }
        return true;
    }

    /**
     * Sends the trimmed name as the "name" parameter. A "0" code with data 0 advances to step 1, a
     * "0" code with any other data value means the name is taken, and any other code shows the
     * server's message.
     */
    @Override
    public void submit() {
        String teamName = etTeamName.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("name", teamName);
        HttpRequester.getInstance().request("https://api.example/app-fund/volunteer/team/validTeamName", Res137043.class, map, new ResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Object response) {
                handleResponse((Res137043) response);
            }

            void handleResponse(Res137043 res){
                if ("0".equals(res.code)){
                    if (res.data==0){
                        showNext(1);
                    }else {
                        DialogUtils.showToast(getActivity(),"团队名称已经被使用");
                    }
                }else {
                    DialogUtils.showToast(getActivity(),res.message);
                }
            }
        });
    }

    @Override
    protected void init() {
        etTeamName.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against the limit, for example "12/40" for
                // a 12-character name.
                tvTeamNameNum.setText(s.length() + "/"+NUM);
                // Example: pasting 5 characters at the end of a 38-character name gives length 43
                // with the cursor at 43, so tempSelection is 40, characters 40 to 43 are deleted,
                // and the cursor ends at 40.
                selectionStart = etTeamName.getSelectionStart();
                selectionEnd = etTeamName.getSelectionEnd();

                // lastText is the text after the edit; once it goes over 40, the overflow just
                // before the cursor is removed so the length drops back to the limit.
                if (lastText.length() > NUM) {
                    // The cursor position is saved before delete and setText, because delete runs
                    // this watcher again and setText moves the cursor back to the start.
                    int tempSelection = selectionEnd - (lastText.length() - NUM);
                    //删除多余输入的字（不会显示出来）
                    s.delete(tempSelection, selectionEnd);
                    etTeamName.setText(s);
                    etTeamName.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Returns the trimmed name, the same value that checkValid tests and submit sends.
     */
    public String provideTeamName(){
        return etTeamName.getText().toString().trim();
    }
}
