/*
 * Collects the team introduction text and a set of pictures for it. A text watcher caps the text
 * at 500 characters and updates a counter. A grid adapter shows the picked pictures plus an add
 * cell that opens the multi-image picker, and a tap on a picture opens a preview. Both the picker
 * and the preview return through onActivityResult under request code 3, and that result list
 * replaces the current paths. checkValid requires non-blank text, submit goes on to step 5, and
 * provideTeamInfo4Bean takes a snapshot of the text and paths.
 */
package com.mimedex.hxxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.CreateTeam04Adapter;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Team creation step 4: the team introduction and up to nine pictures of the team.
 */
public class CreateTeamStep4Fragment extends BaseCreateTeamStepFragment {

    /**
     * The most characters allowed in the introduction, also shown in the counter as "n/500".
     */
    private static final int NUM = 500;
    /**
     * Shared by the picker and the preview, so one result handler takes both outcomes.
     */
    private static final int REQUEST_IMAGE_TEAM_DESC = 3;

    /**
     * init uses these views directly, so view binding must already have run when it is called.
     */
    @BindView(R.id.etTeamDesc)
    EditText etTeamDesc;
    @BindView(R.id.tvTeamDescNum)
    TextView tvTeamDescNum;
    @BindView(R.id.gvTeamDesc)
    MyGridView gvTeamDesc;

    private CreateTeam04Adapter mAdapter;
    /**
     * The current selection: passed to the picker and the preview, and shown by the adapter.
     */
    private ArrayList<String> mSelectPathDescListAll = new ArrayList<>();

    public static CreateTeamStep4Fragment newInstance() {
        return new CreateTeamStep4Fragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_team_step_4;
    }

    @Override
    protected void init() {
        etTeamDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input past the limit is cut back to it.
                if (s.length() > NUM) {
                    // Deleting inside afterTextChanged runs the watcher again. The second pass
                    // sees exactly 500 and deletes nothing, so it ends there. For example, pasting
                    // 520 characters keeps the first 500 and shows "500/500".
                    s.delete(NUM, s.length());
                }
                tvTeamDescNum.setText(s.length() + "/" + NUM);
            }
        });
        mAdapter = new CreateTeam04Adapter(getActivity());
        gvTeamDesc.setAdapter(mAdapter);
        // The adapter reports taps on its add cell through this listener; the grid's own item
        // listener below handles taps on pictures.
        mAdapter.setmListener(new CreateTeam04Adapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                DialogUtils.pickImages(getActivity(), CreateTeamStep4Fragment.this, mSelectPathDescListAll, REQUEST_IMAGE_TEAM_DESC);
            }
        });
        gvTeamDesc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add cell has no image to preview.
                if (position < mSelectPathDescListAll.size() && !DialogUtils.isFastClick()) {
                    // The index passed is one more than the grid position, so a tap on the first
                    // picture passes 1.
                    DialogUtils.previewImages(getActivity(), CreateTeamStep4Fragment.this, mSelectPathDescListAll, position + 1, REQUEST_IMAGE_TEAM_DESC, true);
                }
            }
        });
    }

    @Override
    public boolean checkValid() {
        // The text is trimmed, so an introduction made only of spaces fails.
        if (TextUtils.isEmpty(etTeamDesc.getText().toString().trim())) {
            showToast("请输入团队简介");
            return false;
        }
        return true;
    }

    @Override
    public void submit() {
        showNext(5);
    }

    /**
     * The introduction and the picked pictures, for the last step.
     */
    public TeamInfo4Bean provideTeamInfo4Bean() {
        TeamInfo4Bean bean = new TeamInfo4Bean();
        bean.desc = etTeamDesc.getText().toString().trim();
        // The copy keeps later picks from changing a bean that has already been handed out.
        bean.mSelectPathDescListAll = new ArrayList<>(mSelectPathDescListAll);
        return bean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == REQUEST_IMAGE_TEAM_DESC) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");
            // A result without the extra clears the pictures, so the field never holds null.
            mSelectPathDescListAll = paths == null ? new ArrayList<String>() : paths;
            // The adapter is pointed at the new list, because the old list object has been
            // replaced, not changed.
            mAdapter.setList(mSelectPathDescListAll);
        }
    }

    /**
     * What step 4 hands on: the introduction text and the local paths of its pictures.
     */
    public static class TeamInfo4Bean {
        public String desc;
        public List<String> mSelectPathDescListAll;
    }
}
