/*
 * Shows a horizontal strip of titles with one highlighted row. The highlighted position is stored
 * through PreferenceClass, so it is read back on every bind and outlives this adapter instance. A
 * click writes the new position and rebinds all rows, which moves the highlight.
 */
package com.garrilio.vastu.compass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.PreferenceClass;
import com.garrilio.vastu.compass.R;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private ArrayList<String> titleDataList;
   Context mContext;
    public MyAdapter(ArrayList<String> titleDataList, Context mContext) {
        this.titleDataList = titleDataList;
        this.mContext = mContext;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_monthName;
        RelativeLayout rl_month;
        public ViewHolder(View itemView) {
            super(itemView);
            txt_monthName = itemView.findViewById(R.id.txt_monthName);
            rl_month = itemView.findViewById(R.id.rl_month);

        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.txt_monthName.setText(titleDataList.get(position));
        // The bind-time position is kept as the row's tag so the click handler can read it back.
        // It is parsed from its string form when the row is clicked.
        holder.rl_month.setTag(position);

        // The stored preference is the only record of which row is selected. Both branches set the
        // same white text, so only the background tells the states apart.
        if (position == PreferenceClass.get_backgroundpos(mContext)) {
            holder.rl_month.setBackgroundResource(R.drawable.selection_background);
            holder.txt_monthName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        } else {
            holder.rl_month.setBackgroundResource(R.drawable.non_selected_background);
            holder.txt_monthName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }

        holder.rl_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceClass.set_backgroundpos(mContext,Integer.parseInt(holder.rl_month.getTag().toString()));
                // The clicked row is restyled at once. notifyDataSetChanged then rebinds every row
                // from the saved position, which returns the previously selected row to the
                // unselected background.
                holder.rl_month.setBackgroundResource(R.drawable.selection_background);
                holder.txt_monthName.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return titleDataList.size();
    }

}
