/*
 * Lists MuhuratData entries as rows of date text and month, with the month title shown only above
 * the first row. Each bind loads its entry through getItem into the shared row_data field, then
 * trims and shows its strings.
 */
package com.garrilio.vastu.compass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.classes.MuhuratData;

import java.util.ArrayList;

/*
    Note:-Subh Muhurat Adapter
*/
public class SubhMuhuratAdapter extends RecyclerView.Adapter<SubhMuhuratAdapter.MyViewHolder> {

    /**
     * This initial empty list is always replaced by the constructor's argument.
     */
    ArrayList<MuhuratData> array_all_data = new ArrayList<>();
    /**
     * Overwritten on every bind, so it holds only the entry bound most recently.
     */
    MuhuratData row_data;
    Context mContext;

    public SubhMuhuratAdapter(Context mContext, ArrayList<MuhuratData> array_all_data) {
        this.mContext = mContext;
        this.array_all_data = array_all_data;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_monthtitle, date_text, month_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            txt_monthtitle = itemView.findViewById(R.id.txt_monthtitle);
            date_text = itemView.findViewById(R.id.date_text);
            month_name = itemView.findViewById(R.id.month_name);
        }
    }

    @Override
    public SubhMuhuratAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_subhmuhurat_list, parent, false);
        return new SubhMuhuratAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubhMuhuratAdapter.MyViewHolder holder, int position) {

        row_data = getItem(position);
        // Only the first row shows the month title
        if (position == 0) {
            holder.txt_monthtitle.setVisibility(View.VISIBLE);
            String data = row_data.month_title;
            data = data.trim();
            holder.txt_monthtitle.setText(data);

        } else {
            // A recycled row may still show the title from position 0, so every other position
            // hides it explicitly.
            holder.txt_monthtitle.setVisibility(View.GONE);
        }
        // trim is called on date_text, month and, at position 0, month_title, so these must be
        // non-null.
        String data = row_data.date_text;
        data = data.trim();
        holder.date_text.setText(data);
        holder.month_name.setText(row_data.month.trim());

    }

    @Override
    public int getItemCount() {
        return array_all_data.size();
    }

    public MuhuratData getItem(int position) {
        return array_all_data.get(position);
    }
}
