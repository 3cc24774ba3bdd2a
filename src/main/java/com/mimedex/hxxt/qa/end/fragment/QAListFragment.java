/*
 * Lists quiz sessions of one status, given by the "status" argument, in a paged XRecyclerView and
 * sends a tapped session to the screen that fits it. getData asks for a page of ten. Its handler
 * replaces the list on page 0, appends on later pages, and stops load-more when a page comes back
 * short. A tap posts the exam on EventBus. For status "0" it then shows a waiting dialog with the
 * start time; otherwise it stores the exam in QAMessageWrapper and calls isJoin, whose answer
 * picks the result or the answering activity.
 */
package com.mimedex.hxxt.qa.end.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.XRecyclerView;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.ClickableBaseAdapter;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.bean.res.Res1313031;
import com.mimedex.hxxt.bean.res.Res1313035;
import com.mimedex.hxxt.fragment.BaseListFragment;
import com.mimedex.hxxt.qa.end.activity.QAEndAskingActivity;
import com.mimedex.hxxt.qa.end.activity.QAEndEndActivity;
import com.mimedex.hxxt.qa.end.adapter.QAListAdapter;
import com.mimedex.hxxt.qa.end.dialog.WaitingDialog;
import com.mimedex.hxxt.qa.inter.QAMessageWrapper;
import com.mimedex.hxxt.util.EmptyViewUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.util.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QAListFragment extends BaseListFragment {
    @BindView(R.id.iv_top)
    ImageView mImage;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private QAListAdapter mAdapter;
    @BindView(R.id.recycler_empty)
    LinearLayout recycler_empty;
    @BindView(R.id.tv_msg)
    TextView mTextEmpty;
    @BindView(R.id.tv_data_retry)
    TextView mTextRetry;
    /**
     * Zero-based index of the last requested page; onLoadMore increments it before requesting, and
     * the error handler steps it back.
     */
    private int page = 0;
    /**
     * Sent as the list filter and compared with "0" on a tap; a missing argument leaves it null,
     * and the tap handler's equals call then throws.
     */
    private String status;

    @Override
    protected View prepareContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_qa_list, null);
        ButterKnife.bind(this, view);
        // Read before initRecyclerView and getData because both depend on it.
        status = getArguments().getString("status");
        initRecyclerView();
        getData(0);
        return view;
    }


    /**
     * Resets paging to the first page and reloads. setNoMore(false) is needed because an earlier
     * short page would otherwise keep load-more switched off.
     */
    @Override
    protected void prepareViewChanged() {
        super.prepareViewChanged();
            page = 0;
            xRecyclerView.setNoMore(false);
            getData(0);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so the list itself only asks for further pages through
        // load-more.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new QAListAdapter(getActivity());
        xRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ClickableBaseAdapter.OnItemClickListener<Res1313031.IVolunteerAskExam>() {
            @Override
            public void onItemClick(View v, int position, final Res1313031.IVolunteerAskExam exam) {
                // Posted on every tap, before the status check, so listeners receive the exam for
                // every tapped session.
                EventBus.getDefault().post(exam);

                if (status.equals("0")) {
                    WaitingDialog waitingDialog = new WaitingDialog(getContext());
                    waitingDialog.setImageUrl(exam.coverImage);
                    waitingDialog.setTitle(exam.name);
                    // Takes the text from the first space up to the last colon. For example,
                    // "<date> 19:30:00" gives " 19:30" with a leading space. With no space,
                    // indexOf returns -1 and substring throws.
                    waitingDialog.setTime(exam.beginTime.substring(exam.beginTime.indexOf(" "), exam.beginTime.lastIndexOf(":")));
                    waitingDialog.show();
                } else {
                    // Stored before isJoin so that the activities started from its callback, such
                    // as the end screen's fragment, can read this exam from the wrapper.
                    QAMessageWrapper.getInstance().setiVolunteerAskExam(exam);
                    LogUtils.debug("qaflow", "exam.status: " + exam.status);
                    isJoin(exam);
                }
            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The pre-increment means the first load-more after the initial page 0 requests
                // page 1.
                getData(++page);
            }
        });
    }

    /**
     * Asks the server whether the user already joined this exam and records the flag in the
     * wrapper. Exam status 1 or 2 opens the end activity if joined, or else the answering activity
     * through DialogUtils with no extra. Status 3 opens either activity with the status extra. Any
     * other status opens nothing.
     */
    public void isJoin(final Res1313031.IVolunteerAskExam exam) {
        Map<String, String> param = new HashMap<>();
        param.put("examId", "" + exam.id);
        HttpRequester.getInstance().requestWithParams("https://service.example/app-fund/ask/exam/getIsJoinStatus", Res1313035.class, param,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleJoinStatus((Res1313035) response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }

                    public void handleJoinStatus(Res1313035 response) {
                        // The reply can arrive after the fragment has left its activity, and
                        // starting an activity then would fail on null.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.code.equals("0")) {
                            QAMessageWrapper.getInstance().setJoin(response.data.isJoin == 1);
                            if (exam.status == 1 || exam.status == 2) {
                                if (response.data.isJoin == 1) {
                                    // The logged status is this fragment's list argument, not
                                    // exam.status, which decides the branch.
                                    LogUtils.debug("qaflow", "参加过 status: " + status + " ;isJoin: " + response.data.isJoin);
                                    Intent intent = new Intent(getActivity(), QAEndEndActivity.class);
                                    intent.putExtra("status", exam.status);
                                    getActivity().startActivity(intent);
                                } else {
                                    LogUtils.debug("qaflow", "未参加 status: " + status + " ;isJoin: " + response.data.isJoin);
                                    DialogUtils.startActivity(getActivity(), QAEndAskingActivity.class);
                                }
                            } else if (exam.status == 3) {
                                if (response.data.isJoin == 1) {
                                    Intent intent = new Intent(getActivity(), QAEndEndActivity.class);
                                    intent.putExtra("status", exam.status);
                                    getActivity().startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), QAEndAskingActivity.class);
                                    intent.putExtra("status", exam.status);
                                    getActivity().startActivity(intent);


                                }

                            }
                        }
                    }
                });
    }


    /**
     * The page parameter shadows the field, so both callbacks work with the page this request
     * asked for, even if more load-more calls change the field meanwhile.
     */
    private void getData(final int page) {
        Map<String, String> map = new HashMap<>();
        map.put("status", status);
        map.put("page", String.valueOf(page));
        // The handler's size check below compares against 10, so the two values have to change
        // together.
        map.put("pageSize", "10");


        HttpRequester.getInstance().requestWithParams("https://service.example/app-fund/ask/exam/getExamPageList", Res1313031.class, map,
                new ResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                        handleExamPage((Res1313031) response);
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        xRecyclerView.loadMoreComplete();
                        // Steps the field back so the next load-more asks for the same page again;
                        // for example, a failed page 2 sets the field to 1, and the following
                        // onLoadMore requests 2.
                        if (page > 0) {
                            QAListFragment.this.page = page - 1;
                        }
                        // The empty view shows only when the adapter has no items, so a failed
                        // later page keeps the items already loaded.
                        EmptyViewUtils.updateEmptyView(ListUtils.isNotEmpty(mAdapter.getItems())
                                , xRecyclerView, recycler_empty, mTextEmpty, "暂无场次");
                        recycler_empty.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
                        mTextEmpty.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        mTextEmpty.setTextSize(26f);

                        // The top image is hidden after every response, successful or not.
                        mImage.setVisibility(View.GONE);
                    }

                    public void handleExamPage(Res1313031 response) {
                        xRecyclerView.loadMoreComplete();
                        // A code other than "0" leaves the adapter as it was, and the empty view
                        // is still refreshed below.
                        if (response.code.equals("0")) {
                            if (ListUtils.isNotEmpty(response.data)) {
                                if (page == 0) {
                                    mAdapter.setItems(response.data);
                                } else {
                                    mAdapter.appendItems(response.data);
                                }
                                // A page of 7 ends load-more, but a final page of exactly 10
                                // leaves it on until a later request returns a shorter or empty
                                // page.
                                if (response.data.size() < 10) {
                                    xRecyclerView.setNoMore(true);
                                }
                            } else if (page == 0) {
                                mAdapter.setItems((List<Res1313031.IVolunteerAskExam>)null);
                            }

                        }
                        EmptyViewUtils.updateEmptyView(ListUtils.isNotEmpty(mAdapter.getItems())
                                , xRecyclerView, recycler_empty, mTextEmpty, "暂无场次");
                        recycler_empty.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                        mTextEmpty.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        mTextEmpty.setTextSize(26f);
                        mImage.setVisibility(View.GONE);
                    }
                });
    }


}
