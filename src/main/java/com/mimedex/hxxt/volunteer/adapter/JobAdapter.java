/*
 * Lists the jobs of one volunteer project and lets the user apply for one. setProject stores the
 * project and its job list and redraws every row. bindHolder fills each row and sets the apply
 * button's label and enabled state from the project state, whether the user has joined, and the
 * job's head count. A button click runs applyForJob, which posts the job id. On a "0" response it
 * marks the project as joined to that job and redraws through setProject, after which every button
 * is disabled.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req136006;
import com.mimedex.hxxt.bean.res.Res136004;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;

import java.util.List;

public class JobAdapter extends RecyclerView.Adapter {

  private Context context;

  /**
   * Same list object as project.projectJobList; null before setProject, when getItemCount reports
   * zero rows.
   */
  private List<Res136004.ProjectJobListBean> jobs;
  /**
   * Supplies state, isJoin, joinId and auditStatus to bindHolder, so it must be set before any row
   * is bound.
   */
  private Res136004.DataBean project;
  private Dialog progressDialog;
  private boolean applying = false;
  private int statusCode;
  private long lastClickedId;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((ViewHolder) holder,position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent,viewType);
  }

  public JobAdapter(Context context) {
    this.context = context;
  }

  /**
   * project must be non-null; its job list replaces jobs.
   */
  public void setProject(Res136004.DataBean project) {
    this.project = project;
    jobs = project.projectJobList;
    notifyDataSetChanged();
  }

  public List<Res136004.ProjectJobListBean> getJobs() {
    return jobs;
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
                              .inflate(R.layout.job_item,parent,false);
    return new ViewHolder(view);
  }

  public void bindHolder(ViewHolder holder, final int position) {
    final Res136004.ProjectJobListBean data = jobs.get(position);
    holder.mTextJob.setText(String.format(context.getString(R.string.job_name_format),data.name));
    holder.mTextNum.setText(String.format(context.getString(R.string.need_format),data.needPerson));
    holder.mTextCompleteNum.setText(
      String.format(context.getString(R.string.complete_format),data.currentPerson));
    holder.mTextJobId.setText(String.format(context.getString(R.string.job_id_format),data.id));
    holder.mTextJobDesc.setText(data.goal);
    holder.mTextJobCondition.setText(data.requirement);
    holder.mTextServiceType.setText(ListUtils.getServiceTypeText(data.serviceType));

    // In state 1 with the user already joined, every button is disabled: the joined job shows its
    // audit status and the others show the apply label. In state 1 without joining, a job is full
    // only when currentPerson equals needPerson; for example, 5 of 5 shows the full label
    // disabled, while 4 of 5 stays enabled. State 2 and every other state disable the button with
    // a closed label.
    if (project.state == 1) {
      if (project.isJoin == 1) {
        holder.mButton.setEnabled(false);
        if (data.id == project.joinId) {
          holder.mButton.setText(getStatusText(project.auditStatus));
        } else {
          holder.mButton.setText(context.getString(R.string.apply_job));
        }
      } else {
        if (data.currentPerson == data.needPerson) {
          holder.mButton.setText(context.getString(R.string.apply_full));
          holder.mButton.setEnabled(false);
        } else {
          holder.mButton.setText(context.getString(R.string.apply_job));
          holder.mButton.setEnabled(true);
        }
      }
    } else if (project.state == 2) {
      holder.mButton.setText(R.string.apply_over);
      holder.mButton.setEnabled(false);
    } else {
      holder.mButton.setText(R.string.apply_over_project);
      holder.mButton.setEnabled(false);
    }

    holder.mButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        applyForJob(data,position);
      }
    });
  }

  private String getStatusText(int status) {
    // Audit status 0 to 3 map to fixed labels; any other value shows an empty button text.
    return status == 0 ? "待审核"
      : status == 1 ? "审核中" : status == 2 ? "已通过" : status == 3 ? "未通过" : "";
  }

  private void applyForJob(final Res136004.ProjectJobListBean job, final int position) {
    // With no network a toast is shown and no request or progress dialog is started.
    if (!DialogUtils.isNetworkAvailable(context)) {
      DialogUtils.showToast(context,R.string.net_status_error);

      return;
    }

    progressDialog = DialogUtils.showProgressDialog(context,progressDialog);
    Req136006 bean = new Req136006();
    // 此处加入的为jobId
    bean.jobId = job.id;
    HttpRequester.getInstance(context)
                 .post("https://api.example/app-fund/volunteer/project/signUp",bean,
                   BaseResponse.class,new ResponseListener() {

                   @Override public void onResponse(Object o) {
                     handleResponse((BaseResponse) o);
                   }

                   // On failure the project is left unchanged, so the button stays in its
                   // pre-click state and the user can retry.
                   @Override public void onErrorResponse(VolleyError error) {
                     DialogUtils.showToast(context,R.string.apply_fail);
                     DialogUtils.dismissDialog(progressDialog);
                   }

                   public void handleResponse(BaseResponse response) {
                     DialogUtils.dismissDialog(progressDialog);
                     // Only code "0" counts as success; other codes show the server's message. On
                     // success, isJoin and joinId are set locally and setProject redraws. The
                     // joined job then shows the label for the project's existing auditStatus, and
                     // all buttons become disabled.
                     if ("0".equals(response.code)) {
                       jobs.set(position,job);
                       project.projectJobList = jobs;
                       project.isJoin = 1;
                       project.joinId = job.id;
                       setProject(project);
                       DialogUtils.showToast(context,R.string.apply_success);
                     } else {
                       DialogUtils.showToast(context,response.message);
                     }
                   }
                 });
  }

  @Override public int getItemCount() {
    return ListUtils.isNotEmpty(jobs) ? jobs.size() : 0;
  }

  /**
   * Row holder whose annotated fields are filled by JobAdapter$ViewHolder_ViewBinding.
   */
  public class ViewHolder extends BaseViewHolder {

    @BindView(R.id.text_job) TextView mTextJob;

    @BindView(R.id.text_num) TextView mTextNum;

    @BindView(R.id.text_complete_num) TextView mTextCompleteNum;

    @BindView(R.id.text_id) TextView mTextJobId;

    @BindView(R.id.text_job_desc) TextView mTextJobDesc;

    @BindView(R.id.text_job_condition) TextView mTextJobCondition;

    @BindView(R.id.text_service_type) TextView mTextServiceType;

    @BindView(R.id.btn_apply) Button mButton;

    public ViewHolder(View view) {
      super(view);
    }
  }
}
