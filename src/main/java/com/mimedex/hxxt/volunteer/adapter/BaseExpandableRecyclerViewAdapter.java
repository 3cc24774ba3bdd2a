/*
 * Flattens groups, each with a header and a list of children, into one RecyclerView item sequence.
 * The constructor copies every group and its children from the abstract getters into GroupItem
 * wrappers. getItemCount and getItemAt walk those wrappers to map a flat position to a header or a
 * child, and getItemViewType derives the row type from what getItemAt returns. Clicking a header
 * toggles its group's expanded flag, reports the new state through onExpandChanged and redraws the
 * whole list. groups is filled only in the constructor, so later changes to the subclass's data do
 * not appear.
 */
package com.mimedex.hxxt.volunteer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExpandableRecyclerViewAdapter extends RecyclerView.Adapter {
  //group view type = 0
  public static final int TYPE_GROUP = 0;

  //child view type = 1
  public static final int TYPE_CHILD = 1;

  /**
   * One GroupItem per group, in group order; every position lookup walks it from the start, so
   * each lookup costs time linear in the number of groups.
   */
  private ArrayList groups = new ArrayList();

  public BaseExpandableRecyclerViewAdapter() {
    super();

    // Iterate through list of groups, storing each group and a wrapped list of its children
    for (int i = 0; i < this.getGroupCount(); i++) {
      // Every group starts expanded with its header shown.
      GroupItem groupItem = new GroupItem(true,true,getGroup(i));
      groups.add(groupItem);
      for (int j = 0; j < getChildCount(i); j++) {
        groupItem.children.add(getChild(i,j));
      }
    }
  }

  // 通过group position获取child数量
  public abstract int getChildCount(int groupPosition);

  // 创建group type的ViewHolder
  public abstract GroupViewHolder createGroupViewHolder(final ViewGroup parent);

  // 通过group and child position获取child数据
  public abstract Object getChild(int groupPosition,int childPosition);

  // 绑定group type的ViewHolder
  public abstract void bindGroupViewHolder(RecyclerView.ViewHolder holder,Object group);

  // 展开状态改变时回调
  protected abstract void onExpandChanged(boolean expanded);

  // 创建child type的ViewHolder
  public abstract RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent);

  // 获取group数量
  public abstract int getGroupCount();

  // 通过group position获取group数据
  public abstract Object getGroup(int groupPosition);

  // 绑定child type的ViewHolder
  public abstract void bindChildViewHolder(RecyclerView.ViewHolder holder,Object group);

  // group type的holder负责点击展开和收起
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
    RecyclerView.ViewHolder holder = null;

    if (viewType == TYPE_GROUP) {
      // 这里生成的是自定义的class，RecyclerView.ViewHolder的派生自定义类
      final GroupViewHolder groupHolder = this.createGroupViewHolder(parent);
      holder = groupHolder;
      // The listener reads the position field that onBindViewHolder rewrites on each bind, so a
      // recycled header toggles the group it currently shows.
      groupHolder.setClickListener(new OnGroupClickListener() {
        @Override public void onGroupClick(View view,int position) {
          GroupItem groupItem = (GroupItem) getItemAt(position);
          groupItem.expanded = !groupItem.expanded;
          // 把展开类型传出来
          onExpandChanged(groupItem.expanded);
          groupHolder.setExpanded(groupItem.expanded);

          // The whole list is redrawn because expanding or collapsing shifts the position of every
          // later row.
          notifyDataSetChanged();
        }
      });
    } else if (viewType == TYPE_CHILD) {
      holder = this.createChildViewHolder(parent);
    }

    return holder;
  }

  // 绑定group和child的数据
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
    if (getItemViewType(position) == TYPE_GROUP) {
      ((GroupViewHolder) holder).getClickListener().position = position;
      this.bindGroupViewHolder(holder,((GroupItem) getItemAt(position)).data);
    } else {
      Object child = getItemAt(position);
      this.bindChildViewHolder(holder,child);
    }
  }

  @Override public int getItemCount() {
    int result = 0;
    // Example: two groups with headers, the first expanded with 3 children and the second
    // collapsed, give 1 + 3 + 1 = 5 rows.
    for (int i = 0; i < groups.size(); i++) {
      GroupItem groupItem = (GroupItem) groups.get(i);
      // plus 1 for group header
      if (groupItem.showHeader) result++;

      // plus number of children in group if expanded
      if (groupItem.expanded && groupItem.children != null) result += groupItem.children.size();
    }
    return result;
  }

  // 获取item type
  // 0为group type
  // 1为child type
  // groups为group的列表，每个item含有group和children
  @Override public int getItemViewType(int position) {
    Object object = getItemAt(position);
    // Anything that is not a GroupItem is treated as a child, including the null returned for an
    // out-of-range position.
    return object instanceof GroupItem ? TYPE_GROUP : TYPE_CHILD;
  }

  // 通过position获取item数据源
  public Object getItemAt(int index) {
    // With the layout from getItemCount: index 0 returns the first GroupItem. After that header,
    // currentIndex is 1 and lastItemInGroup is 4, so indexes 1 to 3 return children 0 to 2. Index
    // 4 moves on with currentIndex 4 and returns the second GroupItem. Any index past the end
    // returns null.
    int currentIndex = 0;
    for (int i = 0; i < groups.size(); i++) {
      GroupItem groupItem = (GroupItem) groups.get(i);
      if (groupItem.showHeader) {
        currentIndex++;

        if (currentIndex - 1 == index) {
          return groupItem;
        }
      }
      if (groupItem.expanded && groupItem.children != null) {
        int lastItemInGroup = currentIndex + groupItem.children.size();

        if (index <= lastItemInGroup - 1) {
          return groupItem.children.get(index - currentIndex);
        } else {
          currentIndex = lastItemInGroup;
        }
      }
    }
    return null;
  }

  // Wrapper for Objects to be in the list
  class GroupItem {

    Object data;
    // 孩子列表
    List children;
    // 是否展开
    boolean expanded;
    // 是否显示头部
    boolean showHeader;

    /**
     * children always starts empty and is filled by the adapter constructor.
     */
    public GroupItem(boolean expanded,boolean showHeader,Object data) {
      this.expanded = expanded;
      this.showHeader = showHeader;
      this.data = data;
      children = new ArrayList();
    }
  }

  // ViewHolder for group header
  public static class GroupViewHolder extends RecyclerView.ViewHolder {

    /**
     * Root view of the header row; setClickListener attaches the listener here, so the whole
     * header reacts to clicks.
     */
    private View groupView;

    public GroupViewHolder(View itemView) {
      super(itemView);
      groupView = itemView;
    }

    private OnGroupClickListener clickListener;

    public OnGroupClickListener getClickListener() {
      return clickListener;
    }

    public void setClickListener(OnGroupClickListener clickListener) {
      this.clickListener = clickListener;
      this.groupView.setOnClickListener(clickListener);
    }

    public void setExpanded(boolean expanded) {

    }
  }

  // Click listener for header items that passes the group position
  abstract class OnGroupClickListener implements View.OnClickListener {

    /**
     * Flat adapter position of the header, kept current by onBindViewHolder.
     */
    int position;

    @Override public void onClick(View v) {
      this.onGroupClick(v,position);
    }

    public abstract void onGroupClick(View view,int position);
  }
}
