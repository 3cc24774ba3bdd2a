/*
 * Base for a detail page keyed by project_id that shows a list plus a comment input bar. The list
 * and no-data views come from the fragment's own layout, while the input bar, its edit field, the
 * send button and a help panel are looked up in the hosting activity, whose layout must hold them.
 * Typing enables sending, a click on send passes control to the subclass's sendContentToNet, and
 * touching the list while the bar is shown hides it. The project id is read in onCreate, and the
 * subclass loads its list in onActivityCreated.
 */
package com.mimedex.hxxt.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.ProjectDetailElseMeOverActivity;
import com.mimedex.hxxt.util.DialogUtils;

public abstract class BaseDetailFragment extends BaseListFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.hasNoData)
    public TextView tvHasNoData;

    @BindView(R.id.frg_root)
    RelativeLayout frgRoot;
    /**
     * The help panel is toggled opposite to the input bar and checked for null before each use in
     * this class.
     */
    protected RelativeLayout rlHelp;
    protected int currentPosition;

    /**
     * 评论内容
     */
    EditText etInput;
    /**
     * 发送
     */
    TextView tvSendContent;
    /**
     * 评论内容 总体
     */
    LinearLayout editTextBodyLl;

    /***
     * 项目 id
     */
    protected long projectId;
    protected long id;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs after the field initialiser, so the false set here stays; other hosts keep
        // the default true.
        if (context instanceof ProjectDetailElseMeOverActivity) {
            isCanReplay = false;
        }
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; a missing project_id key yields 0.
        projectId = getArguments().getLong("project_id");
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.detail2_3_frag, null,false);
        ButterKnife.bind(this, view);
        // These views are searched in the activity, not in view, so they must already be part of
        // the activity's content.
        editTextBodyLl = (LinearLayout) getActivity().findViewById(R.id.editTextBodyLl);
        etInput = (EditText) getActivity().findViewById(R.id.etInput);
        tvSendContent = (TextView) getActivity().findViewById(R.id.tvSendContent);
        rlHelp = (RelativeLayout) getActivity().findViewById(R.id.rlHelp);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 实现间隔线
        recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.color_d9d9d9))
                .sizeResId(R.dimen.line_height)
                .marginResId(R.dimen.margin_padding_20, R.dimen.margin_padding_20)
                .build());

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the send button enabled exactly when the field holds at least one
                // character.
                if (s.length() > 0) {
                    tvSendContent.setEnabled(true);
                } else {
                    tvSendContent.setEnabled(false);
                }
            }
        });

        tvSendContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(check()) {
                    sendContentToNet();
                }
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the touch, so the list does not also scroll or react
                // while the bar is being hidden.
                if(editTextBodyLl.getVisibility() == View.VISIBLE){
                    updateEditTextBodyVisible(View.GONE);
                    return true;
                }
                return false;
            }
        });

        return view;
    }

    private boolean check() {
        // Checks the text again at click time; a field holding only spaces still counts as
        // non-empty.
        return !TextUtils.isEmpty(etInput.getText().toString());
    }

    // 是否可以评论判断
    protected boolean isCanReplay = true;

    protected abstract void sendContentToNet();


    /**
     * 设置键盘绘制
     */
    public void updateEditTextBodyVisible(int visibity){
        editTextBodyLl.setVisibility(visibity);
        // VISIBLE focuses the bar, hides the help panel and opens the keyboard; GONE reverses each
        // of these steps. INVISIBLE only changes the bar's visibility.
        if(visibity == View.VISIBLE){
            editTextBodyLl.requestFocus();
            if(rlHelp != null){
                rlHelp.setVisibility(View.GONE);
            }
            DialogUtils.showSoftInput(getActivity(),editTextBodyLl);
        }else if(View.GONE == visibity){
            editTextBodyLl.clearFocus();//清除焦点
            DialogUtils.hideSoftInput(getActivity(),editTextBodyLl);
            if(rlHelp != null){
                rlHelp.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public void onActivityCreated(@NonNull Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getProjectInfoList();
    }

    protected abstract void getProjectInfoList();

}
