/* Stand-in for truizlop SectionedRecyclerView (renamed in this app, not served by any registry here): only the members this app calls. */
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A RecyclerView adapter that lays out sections: each section is a header row showing the
 * section's title, then that section's items, then a footer row when
 * {@link #hasFooterInSection(int)} says so (never, unless a subclass changes it).
 * The layout is worked out again on every notify call and whenever the number of rows differs
 * from the last layout.
 *
 * @param <VH> the holder of item rows
 */
public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -2;
    protected static final int TYPE_SECTION_FOOTER = -3;
    protected static final int TYPE_ITEM = -4;

    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private int[] typeForPosition = new int[0];
    private int count;

    public SimpleSectionedAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract String getSectionHeaderTitle(int section);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /** Whether a section ends with a footer row; none by default. */
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    /** The id of the title TextView in a section header. */
    protected int getTitleTextID() {
        return android.R.id.title;
    }

    /** Creates a section header: by default a TextView carrying the id {@link #getTitleTextID()}. */
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        title.setId(getTitleTextID());
        title.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HeaderViewHolder(title, getTitleTextID());
    }

    /** Creates a section footer; only asked for when {@link #hasFooterInSection(int)} is true. */
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException("hasFooterInSection is true but no section footer is created");
    }

    private int countItems() {
        int total = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            total += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return total;
    }

    private void setupIndices() {
        count = countItems();
        sectionForPosition = new int[count];
        positionWithinSection = new int[count];
        typeForPosition = new int[count];
        int index = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            index = mark(index, section, -1, TYPE_SECTION_HEADER);
            int items = getItemCountForSection(section);
            for (int i = 0; i < items; i++) {
                index = mark(index, section, i, TYPE_ITEM);
            }
            if (hasFooterInSection(section)) {
                index = mark(index, section, -1, TYPE_SECTION_FOOTER);
            }
        }
    }

    private int mark(int index, int section, int position, int type) {
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
        typeForPosition[index] = type;
        return index + 1;
    }

    private void ensureIndices(int position) {
        if (position >= count || count != countItems()) {
            setupIndices();
        }
    }

    @Override
    public int getItemCount() {
        if (count != countItems()) {
            setupIndices();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        ensureIndices(position);
        return typeForPosition[position];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ensureIndices(position);
        int section = sectionForPosition[position];
        switch (typeForPosition[position]) {
            case TYPE_SECTION_HEADER:
                ((HeaderViewHolder) holder).render(getSectionHeaderTitle(section));
                break;
            case TYPE_ITEM:
                onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
                break;
            default:
                break;
        }
    }
}
