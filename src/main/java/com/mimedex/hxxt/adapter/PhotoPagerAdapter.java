/*
 * Pages a list of PhotoDraweeView instances in a ViewPager, keeping the caller's list by reference
 * so each page is simply the view at that index. Because the page object is the view itself,
 * isViewFromObject compares identity and getItemPosition finds the view in the list.
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private List<PhotoDraweeView> photos;

    public PhotoPagerAdapter(Context context, List<PhotoDraweeView> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView imageView = photos.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    public int addView(View v) {
        return addView(v, photos.size());
    }

    public int addView(View v, int position) {
        photos.add(position, (PhotoDraweeView) v);
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        // A view still in the list reports its current index; one no longer present reports
        // POSITION_NONE so the pager discards its page.
        int index = photos.indexOf(object);
        if (index == -1)
            index = POSITION_NONE;
        return index;
    }

    public int removeView(ViewPager pager, View v) {
        return removeView(pager, photos.indexOf(v));
    }

    public int removeView(ViewPager pager, int position) {
        // Detaching and reattaching the adapter makes the pager rebuild its pages from the
        // shortened list. The position must be a valid index, and the remaining page count is
        // returned.
        pager.setAdapter(null);
        photos.remove(position);
        pager.setAdapter(this);

        return photos.size();
    }

    public View getView(int position) {
        return photos.get(position);
    }
}
