/*
 * Supplies language rows for a list or spinner from two parallel arrays: a label and an icon
 * resource for each position. setData replaces both arrays and notifies the view, and until it is
 * called the count is zero. getView reuses a recycled row when one is passed in and refills its
 * name and icon.
 */
package com.drarotix.translate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotix.translate.R;

public class LanguageAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String[] labels;
    private int[] icons;

    public LanguageAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * icons needs at least as many entries as labels, because the count comes from labels alone
     * and getView indexes both arrays by the same position.
     */
    public void setData(String[] labels, int[] icons) {
        this.labels = labels;
        this.icons = icons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labels != null ? labels.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_language, parent, false);
        }
        TextView name = convertView.findViewById(R.id.language_name);
        ImageView iv = convertView.findViewById(R.id.language_iv);
        name.setText(labels[position]);
        iv.setImageResource(icons[position]);
        return convertView;
    }
}
