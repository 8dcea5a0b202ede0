/*
 * Shows a grid of compass dial images and marks which one is selected and which still carry a
 * premium badge. The badge depends on purchase status, network state, a FastSave flag and a reward
 * record in SQLiteRewardQueries. Selection comes from the saved compass_dial preference or from
 * setSelectedPosition. The constructor opens the reward database that every bind queries.
 */
package com.garrilio.vastu.compass.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
import com.garrilio.vastu.compass.AppConstants;
import com.garrilio.vastu.compass.EUGeneralClass;
import com.garrilio.vastu.compass.FireBaseInitializeApp;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.database.SQLiteRewardQueries;

public class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.ItemViewHolder> {
    /**
     * Drawable ids in display order. The index is also the id passed to CheckImageExist and
     * compared with the saved dial.
     */
    int[] mPlaceList;
    /**
     * A selection held only in memory and updated by setSelectedPosition. It is highlighted
     * alongside the saved preference and does not replace it.
     */
    int selected_position;
    Context mContext;
    SQLiteRewardQueries sqlite_reward_queries;
    SharedPreferences pref;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, selected_img, img_premium;
        View cardLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.grid_item_image);
            selected_img = itemView.findViewById(R.id.selected_img);
            cardLayout = itemView.findViewById(R.id.card_layout);
            img_premium = itemView.findViewById(R.id.row_theme_img_premium);
        }
    }

    public ThemesAdapter(Context context, int[] imgarr, int selected_Pos) {
        mContext = context;
        mPlaceList = imgarr;
        selected_position = selected_Pos;

        pref = context.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE);

        sqlite_reward_queries = new SQLiteRewardQueries(context);
        sqlite_reward_queries.openDatabase();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_themes, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int i) {
        viewHolder.imageView.setImageResource(mPlaceList[i]);

        // Position 0 never shows the badge. A later position shows it only when nothing is
        // purchased, the device is online, the GOOGLE_PLAY_STORE_USER_ONLY flag is true and no
        // reward row exists for that index. For example, index 3 with no reward row shows the
        // badge, and once CheckImageExist(3) returns true it is hidden.
        if (i > 0) {
            if (FireBaseInitializeApp.IsAdPurchased()) {
                viewHolder.img_premium.setVisibility(View.GONE);
            } else {
                if (EUGeneralClass.isOnline(mContext)) {
                    if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
                        if (sqlite_reward_queries.CheckImageExist(i)) {
                            viewHolder.img_premium.setVisibility(View.GONE);
                        } else {
                            viewHolder.img_premium.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewHolder.img_premium.setVisibility(View.GONE);
                    }
                } else
                    viewHolder.img_premium.setVisibility(View.GONE);
            }
        } else
            viewHolder.img_premium.setVisibility(View.GONE);

        // Two rows can be highlighted at once when the saved dial and selected_position differ. A
        // highlighted row also hides its badge, overriding the result above. The card background
        // is set only when the layout contains card_layout.
        if (i == pref.getInt("compass_dial", 0) || i == selected_position) {
            viewHolder.selected_img.setVisibility(View.VISIBLE);
            viewHolder.img_premium.setVisibility(View.GONE);
            if (viewHolder.cardLayout != null) {
                viewHolder.cardLayout.setBackgroundResource(R.drawable.bg_theme_card_selected);
            }
        } else {
            viewHolder.selected_img.setVisibility(View.GONE);
            if (viewHolder.cardLayout != null) {
                viewHolder.cardLayout.setBackgroundResource(R.drawable.bg_theme_card_unselected);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPlaceList.length;
    }

    /**
     * Rebinds every row, which clears the old in-memory highlight and draws the new one.
     */
    public void setSelectedPosition(int pos) {
        selected_position = pos;
        notifyDataSetChanged();
    }
}
