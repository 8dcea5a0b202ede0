/*
 * Fills a spinner from two arrays the caller supplies, matched by position: one holds titles and
 * one holds drawables. The closed spinner shows only the title in a fixed color. The open list
 * shows a tinted icon next to the same title.
 */
package com.garrilio.vastu.compass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilio.vastu.compass.R;

public class HomeAdapter extends BaseAdapter {
    /**
     * Titles and images are read by the same index. getCount uses the image array's length, so the
     * title array needs at least as many entries, or getItem and both views throw.
     */
    String[] spinnerTitles;
    int[] spinnerImages;
    Context mContext;
    LayoutInflater inflter;

    public HomeAdapter(String[] titles, int[] images, Context context) {
        spinnerTitles = titles;
        spinnerImages = images;
        mContext = context;
        inflter = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return spinnerImages.length;
    }

    @Override
    public Object getItem(int position) {
        return spinnerTitles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused. The null check
        // covers a layout that has no tv_name.
        view = inflter.inflate(R.layout.spinner_items, viewGroup, false);
        TextView textView = view.findViewById(R.id.tv_name);
        if (textView != null) {
            textView.setText(spinnerTitles[position]);
            textView.setTextColor(Color.parseColor("#0B1340"));
        }
        return view;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // Dropdown rows use their own layout. SRC_IN keeps only the icon's opaque shape and fills
        // it with the fixed tint, whatever colors the drawable has.
        view = inflter.inflate(R.layout.spinner_dropdown_item, viewGroup, false);
        ImageView imageView = view.findViewById(R.id.ivFlag);
        TextView textView = view.findViewById(R.id.tv_name);
        if (imageView != null) {
            imageView.setImageResource(spinnerImages[position]);
            imageView.setColorFilter(Color.parseColor("#6554F0"), PorterDuff.Mode.SRC_IN);
        }
        if (textView != null) {
            textView.setText(spinnerTitles[position]);
            textView.setTextColor(Color.parseColor("#0B1340"));
        }
        return view;
    }
}
