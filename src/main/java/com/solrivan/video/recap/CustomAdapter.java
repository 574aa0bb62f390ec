/*
 * Backs a ListView with rows appended in order, each showing its product name.
 * addSectionHeaderItem also records the new row's position, so getItemViewType reports that row as
 * a separator and getView inflates the header layout for it. Each add refreshes the list.
 */
package com.solrivan.video.recap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrivan.video.recap.model.ProductResponse;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Rows of the links screen in the order they are added, so position i is the i-th item added.
 * Section headers use their own row layout.
 */
public class CustomAdapter extends BaseAdapter {
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_SEPARATOR = 1;

    private final ArrayList<ProductResponse> mData = new ArrayList<>();
    /**
     * Positions of header rows; they stay valid because rows are only appended, never removed or
     * reordered.
     */
    private final TreeSet<Integer> sectionHeader = new TreeSet<>();
    private final LayoutInflater mInflater;

    public CustomAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void addItem(ProductResponse item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(ProductResponse item) {
        mData.add(item);
        // The new row is last, so a header added after one header and one item gets index 2.
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ProductResponse getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has this position's type, so the layout is chosen only when
        // inflating. Both layouts need a TextView root for the cast below.
        if (convertView == null) {
            int layout = getItemViewType(position) == TYPE_SEPARATOR ? R.layout.link_header : R.layout.link_row;
            convertView = mInflater.inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(mData.get(position).getProductName());
        return convertView;
    }
}
