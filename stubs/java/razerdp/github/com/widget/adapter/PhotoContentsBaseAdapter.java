/* Stand-in for razerdp PhotoContents (razerdp.github.com.widget, not served by any registry here): only the members this app calls. */
package razerdp.github.com.widget.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.widget.ImageView;

/** Supplies a PhotoContents with its number of images and the image views. */
public abstract class PhotoContentsBaseAdapter {
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * Returns the image view for a position: convertView when it is not null and can be reused,
     * or a new view.
     */
    public abstract ImageView onCreateView(ImageView convertView, ViewGroup parent, int position);

    /** Shows the image of a position in the view returned by onCreateView. */
    public abstract void onBindData(int position, ImageView convertView);

    public abstract int getCount();

    /** Makes every PhotoContents showing this adapter rebuild its images. */
    public void notifyDataChanged() {
        dataSetObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
