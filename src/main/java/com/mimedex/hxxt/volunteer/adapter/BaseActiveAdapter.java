/*
 * Shows team project entries as RecyclerView rows and lets the user delete or report each one. The
 * owner fills the list with setItems or extends it with addItems. onCreateViewHolder inflates a
 * row, and onBindViewHolder hands the entry at that position to ViewHolder.bindInfo, which fills
 * the views and wires the clicks. A delete click opens showDeleteDialog; on confirmation
 * deleteItem posts the entry id to an endpoint chosen by type and removes the entry from items
 * when the response code is "0". A report click is passed to the TipOffListener set by the owner.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.VolleyError;
import com.baolaitong.xrecyclerview.ItemClickListener;
import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.req.Req137024;
import com.mimedex.hxxt.bean.res.Res137039;
import com.mimedex.hxxt.net.HttpRequester;
import com.mimedex.hxxt.net.ResponseListener;
import com.mimedex.hxxt.util.DialogUtils;
import com.mimedex.hxxt.util.ListUtils;
import com.mimedex.hxxt.util.LogUtils;
import com.mimedex.hxxt.volunteer.activity.BrowserCommentActivity;
import com.mimedex.hxxt.volunteer.activity.NativeActiveActivity;
import com.mimedex.hxxt.widget.ClickAllLayout;
import com.mimedex.hxxt.widget.dialog.DialogCallbacks;
import com.mimedex.hxxt.widget.dialog.TwoButtonsAndShortDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class BaseActiveAdapter extends RecyclerView.Adapter {

  /**
   * Used for resources, dialogs and requests; row clicks cast it to Activity, so opening an entry
   * requires an Activity context.
   */
  private Context context;
  private long userId;

  /**
   * Backing list; null until setItems, and getItemCount treats null or empty as zero rows.
   * addItems appends into it, so it must already be a non-null, modifiable list.
   */
  private List<Res137039.TeamProjectInfo> items;
  /**
   * Reused across delete requests: the previous instance is handed to
   * DialogUtils.showProgressDialog and replaced by what it returns.
   */
  private Dialog progressDialog;
  private ItemClickListener itemListener;
  private TipOffListener tipOffListener;

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindHolder((ViewHolder) holder,position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent,viewType);
  }

  public BaseActiveAdapter(Context context) {
    this.context = context;
    this.userId = AppConfig.getUserId(context);
  }

  public void setItems(List<Res137039.TeamProjectInfo> items) {
    this.items = items;
    notifyDataSetChanged();
  }

  public void addItems(List<Res137039.TeamProjectInfo> list) {
    items.addAll(list);
    notifyDataSetChanged();
  }

  /**
   * Sends a change for position 0 with the entry as payload; the backing list itself is not
   * touched.
   */
  public void refreshItem(Res137039.TeamProjectInfo item) {
    notifyItemChanged(0,item);
  }

  public List<Res137039.TeamProjectInfo> getItems() {
    return items;
  }

  public String getLastPublishTime() {
    // Example: with three entries this reads items.get(2).publishTime; a null or empty list gives
    // an empty string.
    return ListUtils.isNotEmpty(items) ? items.get(items.size() - 1).publishTime : "";
  }

  public ViewHolder createHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
                              .inflate(R.layout.team_news_active_item,parent,false);
    return new ViewHolder(view);
  }

  public void bindHolder(ViewHolder holder, int position) {
    // A null entry is skipped, so the recycled holder keeps whatever it last showed.
    Res137039.TeamProjectInfo info = items.get(position);
    if (info != null) {
      holder.bindInfo(info,position);
    }
  }

  @Override public int getItemCount() {
    return ListUtils.isNotEmpty(items) ? items.size() : 0;
  }

  public void setItemListener(ItemClickListener listener) {
    itemListener = listener;
  }

  private void showDeleteDialog(final int type, final long id, final int position) {
    final TwoButtonsAndShortDialog dialog = new TwoButtonsAndShortDialog(context);
    dialog.setTitle("确定删除该" + getTypeName(type));
    dialog.setOnPositiveClickListener(new DialogCallbacks.PositiveClickCallback() {
      @Override public void onPositiveClick(View view) {
        deleteItem(type,id,position);
        dialog.dismiss();
      }
    });
    dialog.setOnNegativeClickListener(new DialogCallbacks.NegativeClickCallback() {
      @Override public void onNegativeClick(View view) {
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  public String getTypeName(int type) {
    String[] names = context.getResources().getStringArray(R.array.type_names);
    // Only types 0 to 3 index the type_names array, which must therefore hold at least four
    // entries; any other type yields an empty name.
    return type >= 0 && type <= 3 ? names[type] : "";
  }

  private void deleteItem(final int type, final long id, final int position) {
    progressDialog = DialogUtils.showProgressDialog(context,progressDialog);
    // Types 3, 0 and 2 each map to their own path; every other value, including the 1 that rows
    // pass, goes to the team project delete path.
    String api = type == 3 ? "https://api.example/app-fund/volunteer/report/delteReport"
      : type == 0 ? "https://api.example/app-fund/volunteer/report/delteNotification"
      : type == 2 ? "https://api.example/app-fund/volunteer/team/board/delteTopic"
      : "https://api.example/app-fund/volunteer/team/project/delteTeamProject";
    Req137024 req = new Req137024();
    req.id = id;
    HttpRequester.getInstance(context).post(api,req,BaseResponse.class,new ResponseListener() {
      @Override public void onResponse(Object o) {
        handleResponse((BaseResponse) o);
      }

      @Override public void onErrorResponse(VolleyError error) {
        DialogUtils.dismissDialog(progressDialog);
        LogUtils.error("delete fail");
      }

      public void handleResponse(BaseResponse response) {
        DialogUtils.dismissDialog(progressDialog);
        // Only code "0" counts as success; any other code just logs and leaves the list unchanged.
        if ("0".equals(response.code)) {
          LogUtils.info("delete success");

          // The entry is found again by id instead of by the clicked position, because the list
          // may have changed while the dialog and request were pending; if it is gone, nothing is
          // removed.
          int index = indexOfId(id);
          if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index + 1);
            notifyItemChanged(index + 1);
          }
        } else {
          LogUtils.error("delete fail");
        }
      }
    });
  }

  public void setTipOffListener(TipOffListener listener) {
    tipOffListener = listener;
  }

  private int indexOfId(long id) {
    // Linear scan for the first non-null entry with a matching id; returns -1 when none matches,
    // including on an empty list.
    for (int i = 0; i < items.size(); i++) {
      Res137039.TeamProjectInfo info = items.get(i);
      if (info != null && info.id == id) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Row holder whose annotated fields are filled by BaseActiveAdapter$ViewHolder_ViewBinding.
   */
  public class ViewHolder extends BaseViewHolder {

    @BindView(R.id.layout_bottom) LinearLayout mLayoutBottom;

    @BindView(R.id.layout_active) ClickAllLayout mLayoutActive;

    @BindView(R.id.draweeView_title) SimpleDraweeView draweeView;

    @BindView(R.id.text_news_content) TextView mTextContent;

    @BindView(R.id.draweeView) SimpleDraweeView header;

    @BindView(R.id.text_news_name) TextView mTextName;

    @BindView(R.id.text_news_info) TextView mTextInfos;

    @BindView(R.id.text_news_operation) TextView mTextOperation;

    public ViewHolder(View view) {
      super(view);
    }

    /**
     * Holders are recycled, so every view and both click listeners are reset on each bind. A row
     * click opens BrowserCommentActivity when contentType is 1 and NativeActiveActivity otherwise.
     * The operation text becomes a delete action when canDelete is 1 and a report action in every
     * other case.
     */
    public void bindInfo(final Res137039.TeamProjectInfo info, final int position) {
      mLayoutBottom.setVisibility(View.GONE);

      draweeView.setImageURI(info.logoImage);
      mLayoutActive.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (info.contentType == 1) {
            BrowserCommentActivity.startBrowserCommentActivity((Activity) context,info.id,false);
          } else {
            NativeActiveActivity.startNativeActiveActivity((Activity) context,info.id,false);
          }
        }
      });
      mTextContent.setText(info.name);

      header.setImageURI(info.ownerphotoImage);
      mTextName.setText(info.ownerName);
      // news_format receives the publish time followed by the active label, so the format needs
      // two string placeholders in that order.
      mTextInfos.setText(String.format(context.getString(R.string.news_format),info.publishTime,
        context.getString(R.string.active)));
      if (info.canDelete == 1) {
        mTextOperation.setText(R.string.delete);
        mTextOperation.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Passing type 1 makes the dialog title use the second type name and sends the request
            // to the team project endpoint.
            showDeleteDialog(1,info.id,position);
          }
        });
      } else {
        mTextOperation.setText(R.string.tips_off);
        mTextOperation.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // With no listener set, a report click does nothing.
            if (tipOffListener != null) {
              tipOffListener.onTipOff(info);
            }
          }
        });
      }
    }
  }

  /**
   * Lets the owner decide how an entry is reported; it receives the entry shown in the clicked
   * row.
   */
  public interface TipOffListener {
    void onTipOff(Res137039.TeamProjectInfo info);
  }
}
