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

public class OfficeAdapter extends BaseAdapter {
    String[] spinnerTitles;
    int[] spinnerImages;
    Context mContext;
    LayoutInflater inflter;

    public OfficeAdapter(String[] titles, int[] images, Context context) {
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
