/*
 * Feeds VastuModel.Data entries to an ExpandableListView: each entry is one group, whose header
 * shows the trimmed Title, with exactly one child that renders the Description as HTML. Group and
 * child views are reused whenever the list passes in a convertView. The list given to the
 * constructor is kept as is, so the group count always equals its current size.
 */
package com.garrilio.vastu.compass;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class VastuAdapter extends BaseExpandableListAdapter {
    private Context _context;
    /**
     * Both typefaces are assigned only in getGroupView; getChildView reads font_type, so it is
     * null until at least one header has been built.
     */
    Typeface font_type, bold_font_type;
    private ArrayList<VastuModel.Data> datas;

    public VastuAdapter(Context context, ArrayList<VastuModel.Data> vastuList) {
        this._context = context;
        this.datas = vastuList;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group, since the whole Description is shown as a single item.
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
        // Always 0 here because each group has exactly one child; with hasStableIds false, the
        // list does not rely on these ids across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        bold_font_type = Typeface.createFromAsset(_context.getAssets(), AppHelper.SourceSansPro_Bold);
        font_type = Typeface.createFromAsset(_context.getAssets(), AppHelper.SourceSansPro_Semibold);
        // trim removes whitespace around the title; a null Title would throw here.
        String headerTitle = datas.get(groupPosition).Title.trim();
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the layout params on the root of vastuheader_list are
            // not applied.
            convertView = infalInflater.inflate(R.layout.vastuheader_list, null);
        }
        TextView lblListHeader = convertView
                .findViewById(R.id.tv_title);
        ImageView IVgroupindicator = convertView.findViewById(R.id.ivGroupIndicator);


        // Same view as lblListHeader, since both are found by R.id.tv_title.
        TextView tv_title = convertView.findViewById(R.id.tv_title);
        tv_title.setTypeface(bold_font_type);
        LinearLayout ll_faq_list = convertView.findViewById(R.id.ll_faq_list);
        RelativeLayout rel_card_view = convertView.findViewById(R.id.card_view);
        // Alpha 64 out of 255 leaves the card background about 25% opaque.
        rel_card_view.getBackground().setAlpha(64);
        if (isExpanded) {
            IVgroupindicator.setBackgroundResource(R.drawable.up);
        } else {
            IVgroupindicator.setBackgroundResource(R.drawable.down);

        }
        // Besides swapping the up or down arrow, setSelected passes the expanded state to any
        // state-based drawable on the indicator.
        IVgroupindicator.setSelected(isExpanded);
        lblListHeader.setText(headerTitle);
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
        HtmlTextView txtListChild = convertView.findViewById(R.id.tv_desc);
        // The Description holds HTML, so setHtml renders tags such as p and b instead of showing
        // them as text.
        txtListChild.setHtml(datas.get(groupPosition).Description);
        txtListChild.setTypeface(font_type);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Answers cannot be selected or clicked; only the headers respond to taps by expanding.
        return false;
    }
}
