/*
 * Shows the muhurat categories as a scrolling list. Each row's text comes from a muhurat_cat name,
 * and its icon is chosen by comparing that name with six fixed strings. The adapter keeps the
 * caller's list as given, so edits to it show only after the caller notifies the adapter.
 */
package com.garrilio.vastu.compass.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.classes.muhurat_cat;

import java.util.ArrayList;

/*
    Note:-Subh Muhurat category adapter
*/
public class MuhuratCategoryAdapter extends RecyclerView.Adapter<MuhuratCategoryAdapter.MyViewHolder> {

    /**
     * Its size sets the row count, and each bind reads its entry by position.
     */
    ArrayList<muhurat_cat> cat_list;
    Context mContext;

    public MuhuratCategoryAdapter(Context mContext, ArrayList<muhurat_cat> cat_list) {
        this.mContext = mContext;
        this.cat_list = cat_list;
    }

    /**
     * Looks up the name and icon views once per inflated row, so binding does no repeated
     * searches.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_name;
        ImageView img_icon;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            img_icon = itemView.findViewById(R.id.img_icon);
        }
    }


    @Override
    public MuhuratCategoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subhmuhurat_list, parent, false);
        return new MuhuratCategoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MuhuratCategoryAdapter.MyViewHolder holder, final int position) {
        // A leading space is added only to the shown text. The comparisons below use the raw name.
        holder.txt_name.setText(" " + cat_list.get(position).getName());

        // Matching is exact and case-sensitive, so the name must equal one of these strings. A
        // name that matches none leaves the icon's background as it was. The icon is set as the
        // view's background, not its image source.
        if (cat_list.get(position).getName().equals("Shaving Moment")) {
            holder.img_icon.setBackgroundResource(R.drawable.mundan);
        } else if (cat_list.get(position).getName().equals("Vehicle time")) {
            holder.img_icon.setBackgroundResource(R.drawable.vehical);
        } else if (cat_list.get(position).getName().equals("Home Moment")) {
            holder.img_icon.setBackgroundResource(R.drawable.griha);
        } else if (cat_list.get(position).getName().equals("Moment naming")) {
            holder.img_icon.setBackgroundResource(R.drawable.muhurata);
        } else if (cat_list.get(position).getName().equals("Bhumi Pujan")) {
            holder.img_icon.setBackgroundResource(R.drawable.bhoomipujan);
        } else if (cat_list.get(position).getName().equals("Gold Buying")) {
            holder.img_icon.setBackgroundResource(R.drawable.goldbuying);
        }
    }

    @Override
    public int getItemCount() {
        return cat_list.size();
    }

}
