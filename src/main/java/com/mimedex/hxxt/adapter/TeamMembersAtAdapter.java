/*
 * Lists team members in a RecyclerView for picking someone to mention. It joins two groups into
 * mList, offers a prefix search filter over the rows, and builds a section index of initial
 * letters. setData fills mList and appends the same rows to copyUserList, the snapshot the filter
 * searches. When a filter publishes, mList's contents are replaced by the matches.
 * notifyDataSetChangedMine copies mList back into the snapshot, except while a publish is in
 * progress. setData must run before getSections, which reads firstGroup, and getSections must run
 * before getPositionForSection or getSectionForPosition, which read the maps it builds.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.adapter.viewholder.BaseViewHolder;
import com.mimedex.hxxt.adapter.viewholder.TeamMembersViewHolder;
import com.mimedex.hxxt.bean.VolunteerTeamMember;
import com.mimedex.hxxt.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队成员列表（@联系人）
 */
public class TeamMembersAtAdapter extends BaseListAdapter<VolunteerTeamMember, RecyclerView.ViewHolder> implements Filterable, SectionIndexer, com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration.VisibilityProvider {
    /**
     * Both stay null until setData. firstGroup is read by getSections to know where the lettered
     * rows begin.
     */
    private List<VolunteerTeamMember> firstGroup, secondGroup;

    public TeamMembersAtAdapter(Context context) {
        super(context);
    }

    /**
     * Rows of TYPE_NORMAL get a TeamMembersViewHolder and are fully bound. Any other type gets a
     * TeamMembersUnNormalViewHolder over the same layout, which onBindViewHolder leaves untouched.
     */
    private final static int TYPE_NORMAL = 0;
    private final static int TYPE_HEADER = 1;

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        return type;
    }

    /**
     * Order matters: group1 rows take the first positions and group2 rows follow. getSections
     * starts lettering at firstGroup.size(). For example, with 1 row in group1 and 5 in group2,
     * mList has 6 rows and letters are indexed from position 1. copyUserList gets these rows added
     * to whatever it already held.
     */
    public void setData(List<VolunteerTeamMember> group1, List<VolunteerTeamMember> group2) {
        firstGroup = group1;
        secondGroup = group2;
        mList.clear();
        mList.addAll(group1);
        mList.addAll(group2);

        copyUserList.addAll(mList);
        notifyDataSetChanged();
    }

    /**
     * Snapshot of the full list. The filter searches it and returns it as-is for an empty query.
     * notifyDataSetChangedMine replaces its contents whenever it is called outside a filter
     * publish.
     */
    private List<VolunteerTeamMember> copyUserList = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_NORMAL:
                viewHolder = new TeamMembersViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_team_add_main, parent, false));
                break;
            case TYPE_HEADER:
            default:
                viewHolder = new TeamMembersUnNormalViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_team_add_main, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Reads mList, so once a filter has published, a position refers to a row among the matches,
     * not the full list.
     */
    public VolunteerTeamMember getItem(int position) {
        return mList.get(position);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
        // A divider is drawn under every row, since no position is ever hidden.
        return false;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case TYPE_NORMAL:
                TeamMembersViewHolder normalViewHolder = (TeamMembersViewHolder) holder;
                final VolunteerTeamMember volunteerTeamMember = mList.get(position);
                if (volunteerTeamMember != null) {
                    ((TeamMembersViewHolder) holder).cbSetMainMem.setVisibility(View.GONE);
                    ((TeamMembersViewHolder) holder).tvTeamMemberName.setText(volunteerTeamMember.fullName);
                    // 第一行使用固定图标
                    if (position == 0) {
                        // Position 0 always gets a click listener and has its role label hidden,
                        // whatever the member's level.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onItemClickListener != null)
                                    onItemClickListener.onItemClick(holder.itemView, position, volunteerTeamMember);
                            }
                        });
                        ((TeamMembersViewHolder) holder).cbSetMainMem.setVisibility(View.GONE);
                        ((TeamMembersViewHolder) holder).tvIsMainMember.setVisibility(View.GONE);
                        ((TeamMembersViewHolder) holder).tvTeamMemberName.setText(volunteerTeamMember.fullName);

                        ((TeamMembersViewHolder) holder).ivMemIcon.setImageURI(Uri.parse("res:/2131493299"));
                    } else {
                        ((TeamMembersViewHolder) holder).tvIsMainMember.setVisibility(View.VISIBLE);
                        ((TeamMembersViewHolder) holder).tvTeamMemberName.setVisibility(View.VISIBLE);
                        // A level of 2 shows 创始人 and a level of 1 shows 骨干. Any other value, such
                        // as 0 or 3, shows 成员.
                        normalViewHolder.tvIsMainMember.setText(
                                (2 == volunteerTeamMember.level ? "创始人" : (volunteerTeamMember.level == 1 ? "骨干" : "成员"))
                        );// 判断队员身份
                        // Members with level 2 have any listener from an earlier position
                        // cleared, so a tap on them reports nothing.
                        if (2 != volunteerTeamMember.level)
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (onItemClickListener != null)
                                        onItemClickListener.onItemClick(holder.itemView, position, volunteerTeamMember);
                                }
                            });
                        else
                            holder.itemView.setOnClickListener(null);
                        // headImage is passed straight to the image view as its URI.
                        normalViewHolder.ivMemIcon.setImageURI(volunteerTeamMember.headImage);
                    }

                    // A letter header appears on position 0 and on each row whose letter differs
                    // from the row before it. For letters A, A, B, headers show at positions 0 and
                    // 2. A null letter at a later position falls to the else branch and shows no
                    // header. An empty letter hides the header even at the start of a run.
                    String letter = volunteerTeamMember.initialLetter;
                    if (position == 0 || (letter != null && !letter.equals(getItem(position - 1).initialLetter))) {
                        if (TextUtils.isEmpty(letter)) {
                            normalViewHolder.headerView.setVisibility(View.GONE);
                        } else {
                            normalViewHolder.headerView.setVisibility(View.VISIBLE);
                            normalViewHolder.headerView.setText(letter);
                        }
                    } else {//同一letter开头的，都不显示头
                        normalViewHolder.headerView.setVisibility(View.GONE);
                    }
                }
                break;
            case TYPE_HEADER:
            default:
                TeamMembersUnNormalViewHolder unNormalViewHolder = (TeamMembersUnNormalViewHolder) holder;
                break;
        }
    }

    /**
     * positionOfSection maps a section index to its first row, and sectionOfPosition maps a row to
     * its section. Both are null until getSections builds them.
     */
    private SparseIntArray positionOfSection;
    private SparseIntArray sectionOfPosition;

    @Override
    public Object[] getSections() {
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getItemCount();

        List<String> list = new ArrayList<>();
        // Section 0 is the search-key string and is pinned to position 0.
        list.add(context.getString(R.string.search_header));//搜索key
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);

        // Rows of firstGroup, other than position 0, get no entry. SparseIntArray.get returns 0
        // for a missing key, so those rows report section 0.
        for (int i = firstGroup.size(); i < count; i++) {
            String letter = getItem(i).initialLetter;
            // Each letter is compared only with the last section added. Take firstGroup size 1 and
            // letters A, A, B at rows 1 to 3: row 1 opens section 1 at position 1, row 2 stays in
            // section 1, and row 3 opens section 2 at position 3. A letter that returns after a
            // different one opens a new section.
            int section = list.size() - 1;
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, i);
            }
            sectionOfPosition.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // An unknown section falls back to 0, the SparseIntArray default.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return sectionOfPosition.get(position);
    }

    private MyFilter myFilter;
    /**
     * True only for the duration of publishResults' call to notifyDataSetChangedMine, so filtered
     * rows never overwrite the full snapshot.
     */
    private boolean notiyfyByFilter;

    @Override
    public Filter getFilter() {
        if (myFilter == null) {
            // The filter is built once and keeps a reference to copyUserList, the unfiltered
            // snapshot. Publishing results rewrites mList only, so each search runs over the
            // full list.
            myFilter = new MyFilter(copyUserList);
        }
        return myFilter;
    }

    /**
     * As with any android.widget.Filter, performFiltering runs on a worker thread and
     * publishResults runs on the UI thread.
     */
    protected class MyFilter extends Filter {

        List<VolunteerTeamMember> mOriginalList = null;

        public MyFilter(List<VolunteerTeamMember> myList) {
            this.mOriginalList = myList;
        }

        @Override
        protected synchronized FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (mOriginalList == null) {
                mOriginalList = new ArrayList<VolunteerTeamMember>();
            }
            LogUtils.log("contacts original size: " + mOriginalList.size());
            LogUtils.log("contacts copy size: " + copyUserList.size());
            // An empty or null query returns copyUserList itself as the result, not a copy.
            if (prefix == null || prefix.length() == 0) {
                results.values = copyUserList;
                results.count = copyUserList.size();
            } else {
                String prefixString = prefix.toString();
                final int count = mOriginalList.size();
                final ArrayList<VolunteerTeamMember> newValues = new ArrayList<VolunteerTeamMember>();

                for (int i = 0; i < count; i++) {
                    final VolunteerTeamMember value = mOriginalList.get(i);
                    final String fullName = value.fullName;

                    // First match against the whole ,non-splitted value
                    if (fullName.startsWith(prefixString)) {//首字符匹配
                        newValues.add(value);
                    } else {//分词
                        final String[] words = fullName.split(" ");
                        final int wordCount = words.length;

                        for (String word : words) {
                            if (word.startsWith(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }
            LogUtils.log("contacts filter results size: " + results.count);

            return results;
        }

        @Override
        protected synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // mList is cleared first and then refilled from the result list, so the two must be
            // different list objects.
            mList.clear();
            mList.addAll((List<VolunteerTeamMember>) results.values);

            LogUtils.log("publish contacts filter results size: " + results.count);
            // A non-empty result goes through notifyDataSetChangedMine with the flag set, which
            // keeps the snapshot intact. An empty result only refreshes the view.
            if (results.count > 0) {
                notiyfyByFilter = true;
                notifyDataSetChangedMine();
                notiyfyByFilter = false;
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Callers that change mList directly call this to redraw and to resync copyUserList, so later
     * searches see the change.
     */
    public void notifyDataSetChangedMine() {
        notifyDataSetChanged();
        if (!notiyfyByFilter) {
            copyUserList.clear();
            copyUserList.addAll(mList);
        }
    }

}
