/*
 * Supplies agreement titles from a Res131004.AgreementInfo list to an adapter-backed widget, one
 * TextView row per entry. getCount returns zero for a null or empty list, so getView is only asked
 * for valid positions. getItem and getItemId both return the position itself, so callers reach the
 * agreement through getData().
 */
package com.mimedex.hxxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimedex.hxxt.R;
import com.mimedex.hxxt.bean.res.Res131004;
import com.mimedex.hxxt.util.ListUtils;

import java.util.List;

public class AgreementAdapter extends BaseAdapter {
    private List<Res131004.AgreementInfo> datas;
    private Context context;

    public AgreementAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Res131004.AgreementInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<Res131004.AgreementInfo> getData() {
        return datas;
    }

    @Override
    public int getCount() {
        return ListUtils.isNotEmpty(datas) ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no rows are reused.
        // Passing null as the parent means the root layout params of the inflated layout are not
        // applied.
        convertView = LayoutInflater.from(context).inflate(R.layout.agreement_item, null);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        textView.setText(datas.get(position).title);
        return convertView;
    }
}
