/*
 * Lists an array of OnlineChoghadiya entries, one text row each, showing whatever each entry's
 * toString returns. The array's length sets the row count and is read on every call, so the array
 * must not be null.
 */
package com.garrilio.vastu.compass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.classes.OnlineChoghadiya;

public class PanchangDayChoghadiyaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    OnlineChoghadiya[] array_data;

    public PanchangDayChoghadiyaAdapter(Context mContext, OnlineChoghadiya[] array_data) {
        this.mContext = mContext;
        this.array_data = array_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PanchangDayChoghadiyaAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_online_choghadiya, parent, false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates MyViewHolder and there is a
     * single view type.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ((PanchangDayChoghadiyaAdapter.MyViewHolder)holder).txt_choghadiya.setText(array_data[position].toString());

    }

    @Override
    public int getItemCount() {
        return array_data.length;
    }

    /**
     * Looks up the single text view once, when the row is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_choghadiya;

        public MyViewHolder(View view) {
            super(view);
            txt_choghadiya = view.findViewById(R.id.txt_choghadiya);
        }
    }
}
