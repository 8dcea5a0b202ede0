/*
 * Backs an expandable list of VastuModel.Data entries. Each group header shows a title and expands
 * to exactly one child, that entry's Description rendered as HTML. Header styling depends on the
 * expanded flag and on a color chosen from the group position. Views handed back by the list are
 * reused instead of inflated again.
 */
package com.garrilio.vastu.compass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.VastuModel;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class VastuAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private ArrayList<VastuModel.Data> datas;

    /**
     * Both arrays are indexed by group position modulo their length, so they repeat every six
     * groups however many entries there are.
     */
    private static final int[] CATEGORY_COLORS = {
        Color.parseColor("#1E88E5"),
        Color.parseColor("#4CAF50"),
        Color.parseColor("#FF9800"),
        Color.parseColor("#9C27B0"),
        Color.parseColor("#00BCD4"),
        Color.parseColor("#E91E63")
    };
    private static final int[] CATEGORY_ICONS = {
        R.drawable.ic_vastu_compass_star,
        R.drawable.ic_vastu_people,
        R.drawable.ic_vastu_user,
        R.drawable.ic_vastu_leaf,
        R.drawable.ic_vastu_pencil,
        R.drawable.ic_vastu_yantra
    };

    public VastuAdapter(Context context, ArrayList<VastuModel.Data> datas) {
        this._context = context;
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return this.datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the description, so getChild ignores childPosition
        // and getChildId always returns 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return datas.get(groupPosition).Description;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are just positions, so the list treats them as changing whenever the data changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The title is trimmed for display. The header layout is inflated with no parent, so its
        // root layout parameters from XML are not applied.
        String headerTitle = datas.get(groupPosition).Title.trim();

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.vastuheader_list, null);
        }

        LinearLayout llFaqList = convertView.findViewById(R.id.ll_faq_list);
        TextView tvTitle = convertView.findViewById(R.id.tv_title);
        ImageView ivGroupIndicator = convertView.findViewById(R.id.ivGroupIndicator);

        // For example, group 7 takes index 7 % 6 = 1, the second color. The collapsed header uses
        // this color to tint its chevron.
        int categoryColor = CATEGORY_COLORS[groupPosition % CATEGORY_COLORS.length];
        int categoryIcon = CATEGORY_ICONS[groupPosition % CATEGORY_ICONS.length];

        // Each branch sets the background, title text, text color, indicator image and tint, so a
        // recycled header never keeps the previous group's state.
        if (isExpanded) {
            // Expanded state: expanded header background, white text
            llFaqList.setBackgroundResource(R.drawable.bg_vastu_expanded_header);

            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(Color.WHITE);

            tvTitle.setText(headerTitle);
            tvTitle.setTextColor(Color.WHITE);
            ivGroupIndicator.setImageResource(R.drawable.ic_vastu_minus);
            ivGroupIndicator.setColorFilter(Color.WHITE);
        } else {
            // Collapsed state: collapsed item background, dark text
            llFaqList.setBackgroundResource(R.drawable.bg_vastu_collapsed_item);

            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(categoryColor);

            tvTitle.setText(headerTitle);
            tvTitle.setTextColor(Color.parseColor("#1E293B"));
            ivGroupIndicator.setImageResource(R.drawable.ic_vastu_chevron_down);
            ivGroupIndicator.setColorFilter(categoryColor);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.vastulist_item, null);
        }
        HtmlTextView tv_desc = convertView.findViewById(R.id.tv_desc);
        // The HTML is set on every call, so a reused child view always shows the current group's
        // description.
        tv_desc.setHtml(datas.get(groupPosition).Description);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list's child click handling does nothing for the
        // description rows.
        return false;
    }
}
