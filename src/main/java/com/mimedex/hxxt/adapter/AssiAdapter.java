/*
 * Shows charity projects as cards and routes each card's buttons to the matching screen. The
 * handlers attached in bindHolder require a project status of 1, and the apply buttons also
 * require a logged-in user; otherwise they show a tip dialog or the login screen. The online
 * button then calls fetchStatusAndNavigate, which asks the server about the user's application and
 * opens a review result, an application step, or a dialog about another project under review. The
 * context given to the constructor is used for every intent, dialog and request, and addProjects
 * appends to the list set by setProjects.
 */
package com.mimedex.hxxt.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.AppRecordActivity;
import com.mimedex.hxxt.activity.ApplyActivity;
import com.mimedex.hxxt.activity.LoginActivity;
import com.mimedex.hxxt.activity.OffLineApplyActivity;
import com.mimedex.hxxt.activity.OnLineApplyActivity;
import com.mimedex.hxxt.activity.ProjectIntroduceActivity;
import com.mimedex.hxxt.activity.ReviewResultActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.res.Res131001;
import com.mimedex.hxxt.bean.res.Res132019;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndLongDialog;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssiAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {

    /**
     * Null until setProjects is called; getItemCount counts 0 rows unless ListUtils.isNotEmpty
     * accepts the list.
     */
    private List<Res131001.CharityProjectInfo> projects;

    private OnItemClickListener itemClickListener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Stores the context used later for starting activities, building dialogs, reading strings and
     * making the status request.
     */
    public AssiAdapter(Context context) {
        this.context = context;
    }

    public void setProjects(List<Res131001.CharityProjectInfo> projects) {
        this.projects = projects;
        notifyDataSetChanged();
    }

    public void addProjects(List<Res131001.CharityProjectInfo> projects) {
        // Appends in place, so setProjects must have been given a modifiable, non-null list first;
        // the whole list is then redrawn.
        this.projects.addAll(projects);
        notifyDataSetChanged();
    }

    public List<Res131001.CharityProjectInfo> getProjects() {
        return projects;
    }

    /**
     * Shared loading dialog for fetchStatusAndNavigate, dismissed when the request finishes or
     * fails.
     */
    Dialog loadingDialog;


    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext())
                .inflate(R.layout.assi_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, final int position) {
        // The project is read once per bind and captured by the click handlers below, so they act
        // on the item shown at bind time.
        final Res131001.CharityProjectInfo info = projects.get(position);
        holder.btnIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 1 opens the introduction, passing the project id and status; any
                // other status shows the tip dialog instead.
                if (info.status != 1) {
                    showStatusTip(info.status);
                } else {
                    Intent intent = new Intent(context, ProjectIntroduceActivity.class);
                    intent.putExtra("project_id", info.projectId);
                    intent.putExtra("status", info.status);
                    context.startActivity(intent);
                }
            }
        });
        holder.btnOnLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes before the status check, so a logged-out user goes to
                // login even for a project that has not started.
                if (!AppConfig.isLogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (info.status != 1) {
                        showStatusTip(info.status);
                    } else {
                        // Only a logged-in user on a project with status 1 reaches the server
                        // request.
                        fetchStatusAndNavigate(info.projectId);
                    }
                }
            }
        });
        holder.btnOffLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppConfig.isLogin(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (info.status != 1) {
                        showStatusTip(info.status);
                    } else {
                        Intent intent = new Intent(context, OffLineApplyActivity.class);
                        // Unlike the other handlers, this one reads the project id from the list
                        // at click time using the bound position.
                        intent.putExtra("project_id", projects.get(position).projectId);
                        context.startActivity(intent);
                    }
                }
            }
        });
        holder.draweeView.setImageURI(info.backgroudImage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the row's position together with the captured project id and status,
                    // so the listener need not look the project up.
                    itemClickListener.onItemClick(holder.itemView, position, info.projectId, info.status);
                }
            }
        });

        holder.tvProjectName.setText(info.name);

    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tvSysMsgIcon)
        SimpleDraweeView draweeView;

        @BindView(R.id.tvProjectName)
        TextView tvProjectName;

        @BindView(R.id.btn_intro)
        Button btnIntro;

        @BindView(R.id.btn_on_line)
        Button btnOnLine;

        @BindView(R.id.btn_off_line)
        Button btnOffLine;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isNotEmpty(projects)) {
            return projects.size();
        }
        return 0;
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // Hides the divider for the first card at position 0.
        return position == 0 || position == getItemCount();
    }

    private void fetchStatusAndNavigate(final long projectId) {
        // Without a network only a toast is shown; no dialog opens and no request is sent.
        if (!com.mimedex.hxxt.util.DialogUtils.isNetworkAvailable(context)) {
            com.mimedex.hxxt.util.DialogUtils.showToast(context, R.string.net_status_error);
        } else {
            // The current dialog is passed in and the returned one stored, so the callbacks below
            // dismiss whichever dialog was shown.
            loadingDialog = com.mimedex.hxxt.util.DialogUtils.showLoadingDialog(context, loadingDialog);
            Map<String, String> params = new HashMap<String, String>();
            // The id is sent as its decimal text, e.g. 42 becomes "42".
            params.put("projectId", projectId + "");

            HttpRequester.getInstance(context).request("https://api.fund.example/app-fund/patient/getMyProjectStatus",
                    Res132019.class,
                    params,
                    new ResponseListener() {

                        @Override
                        public void onResponse(Object response) {
                            handleResponse((Res132019) response);
                        }

                        public void handleResponse(final Res132019 res) {
                            // The loading dialog is closed before any check, so it goes away even
                            // when the code is not "0" or data is null, in which cases nothing
                            // else happens.
                            com.mimedex.hxxt.util.DialogUtils.dismissDialog(loadingDialog);
                            // code is compared as a string, so only the exact text "0" counts as
                            // success.
                            if (res.code.equals("0")) {
                                final Res132019.Result result = res.data;
                                if (result != null) {
                                    int state = result.state;
                                    int applicationStatus = result.applicationStatus;
                                    int currentProject = result.currentProject;
                                    final long applicationId = result.applicationId;
                                    // With currentProject equal to 1, the user's application for
                                    // this project decides the screen; any other value shows the
                                    // in-review dialog in the else branch.
                                    if (currentProject == 1) {
                                        // A nonzero applicationStatus outranks state: the review
                                        // result screen opens with the status, remark, application
                                        // id and project id, plus a viewResult value of 1000.
                                        if (applicationStatus != 0) {//查看审核结果
                                            Intent reviewIntent = new Intent(context, ReviewResultActivity.class);
                                            reviewIntent.putExtra("viewResult", 1000);
                                            reviewIntent.putExtra("status", applicationStatus);
                                            reviewIntent.putExtra("tips", result.remark);
                                            reviewIntent.putExtra("appId", result.applicationId);
                                            reviewIntent.putExtra("project_id", result.projectId);
                                            context.startActivity(reviewIntent);
                                        } else {
                                            // With applicationStatus 0, state picks the step: 1
                                            // opens ApplyActivity with the server's project id, 3
                                            // opens the online form with the application id, and 4
                                            // opens ApplyActivity with load_type 101. Any other
                                            // state opens nothing.
                                            if (state == 1) {
                                                Intent intent = new Intent(context, ApplyActivity.class);
                                                intent.putExtra("project_id", result.projectId);
                                                context.startActivity(intent);
                                            } else if (state == 3) {//在线申请资料
                                                Intent intent = new Intent(context, OnLineApplyActivity.class);
                                                // States 3 and 4 pass the requested projectId, while
                                                // state 1 passes the one echoed in result.
                                                intent.putExtra("project_id", projectId);
                                                intent.putExtra("appId", result.applicationId);
                                                context.startActivity(intent);
                                            } else if (state == 4) {
                                                Intent intent = new Intent(context, ApplyActivity.class);
                                                intent.putExtra("project_id", projectId);
                                                intent.putExtra("load_type", 101);
                                                context.startActivity(intent);
                                            }
                                        }
                                    } else {//当前有其他项目在审核中
                                        final TwoButtonsAndLongDialog dialog = new TwoButtonsAndLongDialog(context);
                                        dialog.setTitle("信息提示");
                                        dialog.setData("你还有项目资料正在审核中，请等待审核结束再申请项目");
                                        dialog.setButtonText("查看进度", "暂不查看");
                                        // The positive button opens the application record for the
                                        // applicationId captured from the reply; both buttons
                                        // dismiss the dialog first.
                                        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
                                            @Override
                                            public void onPositiveClick(View v) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(context, AppRecordActivity.class);
                                                intent.putExtra("appId", applicationId);
                                                context.startActivity(intent);
                                            }
                                        });
                                        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
                                            @Override
                                            public void onNegativeClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a request error the user sees a failure toast and the loading
                            // dialog is dismissed; no screen opens.
                            com.mimedex.hxxt.util.DialogUtils.showToast(context, R.string.get_data_fail);
                            com.mimedex.hxxt.util.DialogUtils.dismissDialog(loadingDialog);
                        }
                    });
        }
    }

    private void showStatusTip(int status) {
        final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
        // Only statuses 0 and 2 get a title here; for any other status the dialog is shown without
        // one set by this method.
        if (status == 0) {//项目未开始
            dialog.setTitle(context.getString(R.string.project_not_start));
        } else if (status == 2) {//项目已暂停
            dialog.setTitle(context.getString(R.string.project_pause));
        }
        // Both buttons only dismiss, so the dialog is informational.
        dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
            @Override
            public void onNegativeClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
            @Override
            public void onPositiveClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position is the adapter position, which here equals the index in projects as this
         * adapter has no header.
         */
        void onItemClick(View view, int position, long projectId, int status);
    }

    /**
     * Set by the constructor and read by every handler; being public, it can also be replaced from
     * outside.
     */
    public Context context;

}
