/* Stand-in for XRecyclerView's item click callback (renamed library, not served by any registry here): only the members this app calls. */
package com.baolaitong.xrecyclerview;

import android.view.View;

/**
 * Row click callback that the app's adapters call with the clicked view and the row's position.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
