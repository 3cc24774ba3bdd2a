/*
 * Drives a RecyclerView that shows three fixed rows followed by one row per project. Row 0 is a
 * login prompt or, once setLogin(true) is called, a statistics card; row 1 holds category tiles
 * with project and task counts; row 2 is a fixed showcase entry; rows from 3 on map to mList
 * entries at position minus 3. Each setter stores its value and refreshes the whole list, and
 * onBindViewHolder reads that shared state to fill rows and attach click handlers that either
 * start activities or report clicks through OnItemClickListener.
 */
package com.mimedex.hxxt.bean;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mimedex.hxxt.AppConfig;
import com.mimedex.hxxt.R;
import com.mimedex.hxxt.activity.LoginActivity;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.bean.req.Req136022;
import com.mimedex.hxxt.volunteer.activity.ActiveListActivity;
import com.mimedex.hxxt.volunteer.activity.GrowthPathActivity;
import com.mimedex.hxxt.volunteer.activity.PublicFootprintActivity;
import com.mimedex.hxxt.volunteer.activity.TaskActivity;
import com.mimedex.hxxt.volunteer.activity.VolunteerBottomDetailActivity;
import com.mimedex.hxxt.volunteer.activity.VolunteerMiddleDetailActivity;
import com.mimedex.hxxt.volunteer.activity.VolunteerTopDetailActivity;
import com.mimedex.hxxt.widget.ItemCategoryView;
import com.mimedex.hxxt.widget.VolunteerView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Also tells the flexible divider decoration which rows get a divider, through shouldHideDivider.
 */
public class VolunteerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>

      implements FlexibleDividerDecoration.VisibilityProvider {

  /**
   * Receives clicks on project rows and on the fixed showcase row; may stay null, in which case
   * those clicks do nothing.
   */
  private                  OnItemClickListener onItemClickListener;

  /**
   * TYPE_NORMAL is 0 to match what the base Adapter.getItemViewType returns, so project rows land
   * in the default branch of onCreateViewHolder.
   */
  private static final int                     TYPE_NORMAL        = 0;
  private static final int                     TYPE_TOP           = 1;
  private static final int                     TYPE_CARD          = 2;
  private static final int                     TYPE_CATEGORY      = 3;
  private static final int                     TYPE_ALWAYS_TOP    = 4;

  //活动列表
  private List<ProjectInfo> mList = new ArrayList<>();
  //以选择列表
  private List<Long>        positionSelected = new ArrayList<>();
  //用户统计数据
  private Req136022.NewVolunterCensus datas;

  /**
   * Chooses what row 0 shows; false until setLogin is called, so the login prompt appears first.
   */
  private boolean isLogin;

  /**
   * Shown on the category tiles: projectCount on llHd and taskCount on llRw.
   */
  private int taskCount, projectCount;

  /**
   * Keeps the passed list itself rather than a copy; null is allowed and leaves only the three
   * fixed rows.
   */
  public void setProjectData(List<ProjectInfo> mList) {

    this.mList = mList;
    notifyDataSetChanged();
  }

  /**
   * Ids in this list are checked against each project's id while binding; null skips that check.
   */
  public void setPositionSelected(List<Long> positionSelected) {

    this.positionSelected = positionSelected;
    notifyDataSetChanged();
  }

  /**
   * Until this is set, datas stays null and the statistics row keeps its text views unchanged.
   */
  public void setUserStatisticsData(Req136022.NewVolunterCensus data) {

    this.datas = data;
    notifyDataSetChanged();
  }

  /**
   * A full refresh is needed because the login state changes the view type of row 0, not just its
   * content.
   */
  public void setLogin(boolean login) {

    isLogin = login;
    notifyDataSetChanged();
  }

  /**
   * Both counts take effect on the next bind of the category row, which the refresh triggers.
   */
  public void setCount(int taskCount, int projectCount) {

    this.taskCount = taskCount;
    this.projectCount = projectCount;
    notifyDataSetChanged();
  }

  /**
   * Only the first three positions get special types; the choice at position 0 depends on isLogin,
   * while rows 1 and 2 are the same either way. For example, with isLogin true, position 0 gives
   * TYPE_CARD, position 2 gives TYPE_ALWAYS_TOP, and position 5 falls to the base class and gives
   * 0, TYPE_NORMAL.
   */
  @Override
  public int getItemViewType(int position) {

    int itemViewType;
    if(!isLogin) {
      if(position == 0) {
        itemViewType = TYPE_TOP;
      } else {
        if(position == 1) {
          itemViewType = TYPE_CATEGORY;
        } else if(position == 2){
          itemViewType = TYPE_ALWAYS_TOP;
        }else{
          itemViewType = super.getItemViewType(position);
        }
      }
    } else {
      if(position == 0) {
        itemViewType = TYPE_CARD;
      } else {
        if(position == 1) {
          itemViewType = TYPE_CATEGORY;
        } else if(position == 2){
          itemViewType = TYPE_ALWAYS_TOP;
        } else{
          itemViewType = super.getItemViewType(position);
        }
      }
    }

    return itemViewType;
  }

  /**
   * Maps each view type to a holder and layout; any type not listed, including TYPE_NORMAL, gets a
   * project row holder.
   */
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    BaseViewHolder viewHolder;
    switch(viewType) {
      case TYPE_TOP:
        viewHolder = new VolunteerTopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer_top, parent, false));
        break;
      // TYPE_CARD inflates the statistics layout into a VolunteerStatisticsViewHolder, so the
      // logged-in row 0 is bound by the statistics branch of onBindViewHolder.
      case TYPE_CARD:
        viewHolder = new VolunteerStatisticsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer_statistics, parent, false));
        break;
      case TYPE_CATEGORY:
        viewHolder = new VolunteerCategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer_category, parent, false));
        break;
      // The showcase row reuses the project row layout but a separate holder class, so
      // onBindViewHolder can fill it with fixed text instead of list data.
      case TYPE_ALWAYS_TOP:
        viewHolder = new VolunteerAlwaysNormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer_hd, parent, false));
        break;
      default:
        viewHolder = new VolunteerNormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_volunteer_hd, parent, false));
        break;
    }

    return viewHolder;
  }

  /**
   * Dispatches on the holder's class rather than on position. Listeners are created anew on each
   * bind and capture holder, whose itemView supplies the Context used to start activities.
   */
  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

    if(holder instanceof VolunteerTopViewHolder) {
      ((VolunteerTopViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // The login prompt row opens the login screen on any tap.
          Intent intent = new Intent(holder.itemView.getContext(), LoginActivity.class);
          holder.itemView.getContext().startActivity(intent);
        }
      });
    } else if(holder instanceof VolunteerCategoryViewHolder) {
      ((VolunteerCategoryViewHolder) holder).llHd.setNum(projectCount);
      ((VolunteerCategoryViewHolder) holder).llRw.setNum(taskCount);
      ((VolunteerCategoryViewHolder) holder).llHd.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          Intent intent = new Intent(holder.itemView.getContext(), ActiveListActivity.class);
          holder.itemView.getContext().startActivity(intent);
        }
      });
      ((VolunteerCategoryViewHolder) holder).llRw.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          Intent intent = new Intent(holder.itemView.getContext(), TaskActivity.class);
          holder.itemView.getContext().startActivity(intent);
        }
      });
      ((VolunteerCategoryViewHolder) holder).llCzzl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Checks login through AppConfig at tap time, not the isLogin field, so this tile opens
          // LoginActivity when AppConfig reports no login and GrowthPathActivity otherwise.
          if(!AppConfig.isLogin(holder.itemView.getContext())) {
            Intent intent = new Intent(holder.itemView.getContext(), LoginActivity.class);
            holder.itemView.getContext().startActivity(intent);
          } else {
            Intent intent = new Intent(holder.itemView.getContext(), GrowthPathActivity.class);
            holder.itemView.getContext().startActivity(intent);
          }
        }
      });
      ((VolunteerCategoryViewHolder) holder).llGyzj.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Same login gate as the tile above, leading to PublicFootprintActivity once logged in.
          if(!AppConfig.isLogin(holder.itemView.getContext())) {
            Intent intent = new Intent(holder.itemView.getContext(), LoginActivity.class);
            holder.itemView.getContext().startActivity(intent);
          } else {
            Intent intent = new Intent(holder.itemView.getContext(), PublicFootprintActivity.class);
            holder.itemView.getContext().startActivity(intent);
          }
        }
      });
    } else if(holder instanceof VolunteerCardViewHolder) {
      //卡片项无需绑定数据
    } else if(holder instanceof VolunteerStatisticsViewHolder) {
      //数据不为空显示首页用户统计数据
      if(datas != null){
        ((VolunteerStatisticsViewHolder) holder).tvReadingNum.setText(String.valueOf(datas.readingNum));
        ((VolunteerStatisticsViewHolder) holder).tvReadingTime.setText(!TextUtils.isEmpty(datas.readingTime) && !"null".equals(datas.readingTime)?datas.readingTime:"");

        // The neighbouring text fields show an empty string when their value is empty or the
        // literal text "null". serviceHour is read as an optional hours part ending in 小时 followed
        // by an optional minutes part ending in 分钟, and the hour and minute views are shown or
        // hidden to match. For example, "3小时20分钟" shows 3 and 20, "45分钟" hides the hour views and
        // shows 45, and "5小时" hides the minute views and shows 5.
        String serviceHour = datas.serviceHour;
        if(!TextUtils.isEmpty(serviceHour)){
          // A non-empty value with neither marker matches no branch, leaving the four views'
          // visibility and text as they were.
          if(serviceHour.contains("小时")&&serviceHour.contains("分钟") ){
            ((VolunteerStatisticsViewHolder) holder).tvHourTip.setVisibility(View.VISIBLE);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHour.setVisibility(View.VISIBLE);
            ((VolunteerStatisticsViewHolder) holder).tvMinTip.setVisibility(View.VISIBLE);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHourMin.setVisibility(View.VISIBLE);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHour.setText(serviceHour.split("小时")[0]);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHourMin.setText(serviceHour.split("小时")[1].split("分钟")[0]);
          }else if(serviceHour.contains("分钟")&&!serviceHour.contains("小时")){
            ((VolunteerStatisticsViewHolder) holder).tvHourTip.setVisibility(View.GONE);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHour.setVisibility(View.GONE);
            ((VolunteerStatisticsViewHolder) holder).tvMinTip.setVisibility(View.VISIBLE);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHourMin.setVisibility(View.VISIBLE);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHourMin.setText(serviceHour.split("分钟")[0]);
          }else if(!serviceHour.contains("分钟")&&serviceHour.contains("小时")){
            ((VolunteerStatisticsViewHolder) holder).tvServiceHour.setText(serviceHour.split("小时")[0]);
            ((VolunteerStatisticsViewHolder) holder).tvMinTip.setVisibility(View.GONE);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHourMin.setVisibility(View.GONE);
            ((VolunteerStatisticsViewHolder) holder).tvServiceHour.setVisibility(View.VISIBLE);
            ((VolunteerStatisticsViewHolder) holder).tvHourTip.setVisibility(View.VISIBLE);
          }
        }

        ((VolunteerStatisticsViewHolder) holder).tvServiceTime.setText(!TextUtils.isEmpty(datas.serviceTime) && !"null".equals(datas.serviceTime)?datas.serviceTime:"");
        ((VolunteerStatisticsViewHolder) holder).tvProjectNum.setText(String.valueOf(datas.projectNum));
        ((VolunteerStatisticsViewHolder) holder).tvProjectTime.setText(!TextUtils.isEmpty(datas.projectTime) && !"null".equals(datas.projectTime)?datas.projectTime:"");
      }
      ((VolunteerStatisticsViewHolder) holder).llTop.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Each of the three statistics sections opens its own detail activity, whether or not
          // datas has been set.
          Intent intent = new Intent(holder.itemView.getContext(), VolunteerTopDetailActivity.class);
          holder.itemView.getContext().startActivity(intent);
        }
      });
      ((VolunteerStatisticsViewHolder) holder).llMiddle.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          Intent intent = new Intent(holder.itemView.getContext(), VolunteerMiddleDetailActivity.class);
          holder.itemView.getContext().startActivity(intent);
        }
      });
      ((VolunteerStatisticsViewHolder) holder).llBottom.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          Intent intent = new Intent(holder.itemView.getContext(), VolunteerBottomDetailActivity.class);
          holder.itemView.getContext().startActivity(intent);
        }
      });
    } else if(holder instanceof VolunteerNormalViewHolder) {
      // Subtracts the three fixed rows, so position 3 reads mList entry 0 and the last position,
      // getItemCount() minus 1, reads the last entry.
      final ProjectInfo projectInfo = mList.get(position - 3);
      // A null entry leaves the holder's text and click listener as a previous bind set them.
      if(projectInfo != null) {
        if(positionSelected != null) {
          if(positionSelected.contains(projectInfo.id)) {
            ((VolunteerNormalViewHolder) holder).tvNew.setVisibility(View.GONE);
          } else {
            ((VolunteerNormalViewHolder) holder).tvNew.setVisibility(View.GONE);
          }
        }

        ((VolunteerNormalViewHolder) holder).tvHdRw.setText(projectInfo.type == 1 ? "活动" : projectInfo.type == 2 ? "传播" : "");
        ((VolunteerNormalViewHolder) holder).tvHdRw.setBackgroundResource(projectInfo.type == 1 ? R.drawable.bg_vol_hd : projectInfo.type == 2 ? R.drawable.bg_vol_rw : R.drawable.bg_vol_hd);
        ((VolunteerNormalViewHolder) holder).tv_title.setText(projectInfo.title);
        // The label above gives type 1 one text with bg_vol_hd, type 2 another text with
        // bg_vol_rw, and any other type an empty text with bg_vol_hd. A tap reports the project's
        // type, id and imageUrl.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            if(onItemClickListener != null) {
              onItemClickListener.onItemClick(projectInfo.type, projectInfo.id, projectInfo.imageUrl);
            }
          }
        });
      }
    } else if(holder instanceof VolunteerAlwaysNormalViewHolder) {
      ((VolunteerAlwaysNormalViewHolder) holder).tv_title.setText("志愿者风采展示");
      ((VolunteerAlwaysNormalViewHolder) holder).tvHdRw.setText("风采");
      ((VolunteerAlwaysNormalViewHolder) holder).tvHdRw.setBackgroundResource(R.drawable.bg_vol_rw);

      // The showcase row has no project, so it reports type -1, id 0 and an empty image string in
      // place of project data.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          if(onItemClickListener != null) {
            onItemClickListener.onItemClick(-1, 0, "");
          }
        }
      });
    }
  }

  @Override
  public int getItemCount() {

    // Three fixed rows always precede the projects, so a null or empty list still yields 3 and 10
    // projects yield 13.
    return mList == null ? 3 : mList.size() + 3;//+3为顶部固定项
  }

  /**
   * Returning false keeps a divider, so only positions 0 and 1 get one; every later row is drawn
   * without.
   */
  @Override
  public boolean shouldHideDivider(int position, RecyclerView parent) {

    if(position == 0 || position == 1) {
      return false;
    }
    return true;
  }

  /**
   * Row 0 when logged out; it holds no fields and gets only a click handler in onBindViewHolder.
   */
  class VolunteerTopViewHolder extends BaseViewHolder {

    public VolunteerTopViewHolder(View view) {

      super(view);
    }
  }

  /**
   * Holder for project rows from position 3 on; its three text views are set by the matching
   * ViewBinding class.
   */
  class VolunteerNormalViewHolder extends BaseViewHolder {

    @BindView(R.id.tvHdRw)    TextView tvHdRw;
    @BindView(R.id.tvNew)     TextView tvNew;
    @BindView(R.id.tv_title)  TextView tv_title;

    public VolunteerNormalViewHolder(View view) {

      super(view);
    }
  }

  /**
   * Same fields and layout as VolunteerNormalViewHolder, kept as its own class so onBindViewHolder
   * routes row 2 to the fixed showcase content.
   */
  class VolunteerAlwaysNormalViewHolder extends BaseViewHolder {
    @BindView(R.id.tvHdRw)    TextView tvHdRw;
    @BindView(R.id.tvNew)     TextView tvNew;
    @BindView(R.id.tv_title)  TextView tv_title;
    public VolunteerAlwaysNormalViewHolder(View view) {

      super(view);
    }
  }

  //类型类目
  class VolunteerCategoryViewHolder extends BaseViewHolder {

    /**
     * llHd and llRw show counts and open list screens; llCzzl and llGyzj open their screens only
     * after a login check.
     */
    @BindView(R.id.llHd)         ItemCategoryView llHd;
    @BindView(R.id.llRw)         ItemCategoryView llRw;
    @BindView(R.id.llCzzl)       ItemCategoryView llCzzl;
    @BindView(R.id.llGyzj)       ItemCategoryView llGyzj;

    public VolunteerCategoryViewHolder(View view) {

      super(view);
    }
  }

  class VolunteerCardViewHolder extends BaseViewHolder {

    @BindView(R.id.volunteerEnergyView) VolunteerView volunteerView;

    public VolunteerCardViewHolder(View view) {

      super(view);
    }
  }

  //用户总览
  class VolunteerStatisticsViewHolder extends BaseViewHolder {

    /**
     * llTop, llMiddle and llBottom are the tap targets for the three detail screens; the text
     * views receive the numbers and durations from datas.
     */
    @BindView(R.id.llTop)           LinearLayout llTop;
    @BindView(R.id.llMiddle)        LinearLayout llMiddle;
    @BindView(R.id.llBottom)        LinearLayout llBottom;
    @BindView(R.id.tvReadingNum)    TextView     tvReadingNum;
    @BindView(R.id.tvReadingTime)   TextView     tvReadingTime;
    @BindView(R.id.tvServiceHour)   TextView     tvServiceHour;
    @BindView(R.id.tvServiceHourMin)   TextView     tvServiceHourMin;
    @BindView(R.id.tvServiceTime)   TextView     tvServiceTime;
    @BindView(R.id.tvProjectNum)    TextView     tvProjectNum;
    @BindView(R.id.tvProjectTime)   TextView     tvProjectTime;
    @BindView(R.id.tvHourTip)   TextView     tvHourTip;
    @BindView(R.id.tvMinTip)   TextView     tvMinTip;

    public VolunteerStatisticsViewHolder(View view) {

      super(view);
    }
  }

  /**
   * Can be set at any time; bound rows read the field when tapped, so no refresh is needed.
   */
  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    this.onItemClickListener = onItemClickListener;
  }

  /**
   * type is the project's type or -1 for the showcase row, projectId its id, and projectAvator the
   * imageUrl passed from the project.
   */
  public interface OnItemClickListener {

    void onItemClick(int type, long projectId, String projectAvator);
  }
}
