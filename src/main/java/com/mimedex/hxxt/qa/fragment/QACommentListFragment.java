/*
 * Shows a vertical list of answer comments handed in through the fragment arguments, and lets the
 * user open a comment-writing screen for the stored id. newInstance packs the list and id into a
 * Bundle, and prepareContentView unpacks them after view binding and gives the list to the
 * adapter. setDatas replaces both later, and addData puts a locally built comment in front of the
 * list. Each of these passes the whole list back to the adapter. The comment screen is started
 * through the host activity, so its result with request code 100 reaches the activity rather than
 * this fragment.
 */
package com.mimedex.hxxt.qa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res1311007;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.qa.activity.QACommentActivity;
import com.mimedex.hxxt.qa.adapter.AnswerCommentAdapter;
import com.mimedex.hxxt.util.DateUtils;
import com.mimedex.hxxt.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class QACommentListFragment extends BaseListFragment{
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private AnswerCommentAdapter mAdapter;
    private List<Res1311007.AnswerComment> commentList;
    private long id;

    public static QACommentListFragment newInstance(List<Res1311007.AnswerComment> commentList, long id) {
        QACommentListFragment fragment = new QACommentListFragment();
        Bundle args = new Bundle();
        // The cast only succeeds when the caller's list really is an ArrayList, and its elements
        // are written as Parcelables under the key read back in prepareContentView.
        args.putParcelableArrayList("commentList", (ArrayList<? extends Parcelable>) commentList);
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_qa_comment, null);
        ButterKnife.bind(this,view);
        Bundle b = getArguments();
        // The list read here is the one addData later changes in place.
        commentList = b.getParcelableArrayList("commentList");
        // An id of -1 makes the comment button do nothing (see onClick).
        id = b.getLong("id");
        LogUtils.log("lynet", "get periodId: "+ id);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        // With both pull-to-refresh and load-more turned off, the list shows only what it is given
        // here, setDatas or addData.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);

        mAdapter = new AnswerCommentAdapter(getActivity());

        xRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(commentList);
    }

    @OnClick(R.id.btn_comment)
    public void onClick(View view) {
        // -1 marks "no target id", so no comment screen is opened.
        if (id == -1) {
            return;
        }
        Intent in = new Intent(getActivity(), QACommentActivity.class);
        in.putExtra("id", id);
        // Started from the activity, so the activity's onActivityResult receives request code 100.
        getActivity().startActivityForResult(in, 100);
    }

    /**
     * mAdapter only exists after prepareContentView has run initRecyclerView, so calling this
     * earlier fails on null.
     */
    public void setDatas(List<Res1311007.AnswerComment> lists, long id) {
        this.commentList = lists;
        this.id = id;
        mAdapter.setData(this.commentList);
    }

    public void addData(String content) {
        Res1311007.AnswerComment comment = new Res1311007.AnswerComment();
        comment.content = content;
        comment.createTime = DateUtils.getCurrentDateTime();
        // The new comment is tied to the current id and the signed-in user's id, nickname and
        // avatar from AppConfig.
        comment.answerId = id;
        comment.fundId = AppConfig.getUserId(getActivity());
        comment.fundName = AppConfig.getNick(getActivity());
        comment.headImage = AppConfig.getAvatar(getActivity());
        // Index 0 puts the new comment at the top, so the list must accept additions.
        commentList.add(0, comment);
        mAdapter.setData(commentList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
