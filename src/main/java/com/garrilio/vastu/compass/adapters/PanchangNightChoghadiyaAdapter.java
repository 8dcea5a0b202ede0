/*
 * Shows each OnlineChoghadiya in the supplied array as one text row, using that entry's toString.
 * The row count is the array length, which is read live, so the caller must pass a non-null array.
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

public class PanchangNightChoghadiyaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    OnlineChoghadiya[] array_data;

    public PanchangNightChoghadiyaAdapter(Context mContext, OnlineChoghadiya[] array_data) {
        this.mContext = mContext;
        this.array_data = array_data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PanchangNightChoghadiyaAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_online_choghadiya, parent, false));
    }

    /**
     * There is only one view type and onCreateViewHolder always returns MyViewHolder, so this
     * downcast cannot fail.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        ((PanchangNightChoghadiyaAdapter.MyViewHolder)holder).txt_choghadiya.setText(array_data[position].toString());

    }

    @Override
    public int getItemCount() {
        return array_data.length;
    }

    /**
     * Keeps the row's text view found at inflation, so each bind only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_choghadiya;

        public MyViewHolder(View view) {
            super(view);
            txt_choghadiya = view.findViewById(R.id.txt_choghadiya);

        }
    }
}
