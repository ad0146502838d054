/*
 * Adapts a string array for a ListView: the count and the items come straight from the array, a
 * row's id is its position, and each row is the platform's single-text row, either handed back for
 * reuse or newly inflated, set to the string at that position.
 */
package com.net.otak.asah.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Shows one string a row, in the platform's plain list row.
 */
public class StringListAdapter extends BaseAdapter {
    /**
     * The array is held as given; a null array makes getCount throw, and positions index it
     * directly.
     */
    String[] items;

    public StringListAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.length;
    }

    @Override
    public Object getItem(int position) {
        return this.items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back by the list is reused. Inflating with attachToRoot false lets the
        // ListView add the row itself, and the cast below works because that platform layout's
        // root is a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(this.items[position]);
        return convertView;
    }
}
