/*
 * Supplies language rows for a list or spinner from an array of OCR translation language values
 * and a parallel array of icon resources. getView shows each value's getName() beside the icon at
 * the same index, and it reuses a recycled row when given one. getItem returns the language value
 * itself rather than a label, so a selection handler receives the value directly.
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
import com.youdao.sdk.ydonlinetranslate.LanguageOcrTranslate;

public class LanguageOcrAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private LanguageOcrTranslate[] languages;
    private int[] icons;

    public LanguageOcrAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The count follows languages alone, so icons needs at least as many entries. Passing null
     * languages empties the list.
     */
    public void setData(LanguageOcrTranslate[] languages, int[] icons) {
        this.languages = languages;
        this.icons = icons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return languages != null ? languages.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return languages[position];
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
        name.setText(languages[position].getName());
        iv.setImageResource(icons[position]);
        return convertView;
    }
}
