/*
 * Binds a list of direction zone records to RecyclerView rows, each row showing a direction code,
 * a name, a theme line and a status badge. On each bind the adapter strips leading emoji and
 * whitespace from the theme and badge text. It then colours the code circle and the left bar from
 * the upper-cased code, and colours the badge pill from keywords in the cleaned badge text. The
 * list is held by reference and replaced whole through updateList, which redraws every row. Row
 * taps go to the listener given to the constructor, which may be null.
 */
package com.garrilio.vastu.compass.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.classes.ZoneDirectionItem;

import java.util.List;

public class ZoneDirectionAdapter extends RecyclerView.Adapter<ZoneDirectionAdapter.ViewHolder> {

    private Context context;
    /**
     * Held as given, not copied, so changes the caller makes to this list appear only after a
     * notify call such as updateList. It may be null, which getItemCount treats as an empty list.
     */
    private List<ZoneDirectionItem> items;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ZoneDirectionItem item);
    }

    public ZoneDirectionAdapter(Context context, List<ZoneDirectionItem> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Swaps the whole list reference and asks for a full rebind of every row. Passing null empties
     * the view.
     */
    public void updateList(List<ZoneDirectionItem> newList) {
        this.items = newList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself;
        // passing the parent still lets the layout's own parameters apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zone_direction, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ZoneDirectionItem item = items.get(position);

        // A null code falls back to "N", so the styling below gives it the north look. The trimmed
        // text is shown as it came, while the upper-cased copy drives styling, so " ne " displays
        // "ne" and is styled as NE.
        String code = (item.getCode() != null) ? item.getCode().trim() : "N";
        String upperCode = code.toUpperCase();

        // 1. Set Code Text
        holder.tvCode.setText(code);

        // 2. Set Name
        holder.tvName.setText(item.getName());

        // 3. Clean & Set Theme (Remove embedded emoji prefix)
        String rawTheme = (item.getTheme() != null) ? item.getTheme() : "";
        getEmojiForCode(upperCode, rawTheme);
        String cleanedTheme = cleanThemeText(rawTheme);
        holder.tvTheme.setText(cleanedTheme);

        // 4. Set Badge with emoji stripping
        String rawBadge = item.getAppResultLabel() != null ? item.getAppResultLabel() : "Good Direction";
        String cleanedBadge = cleanBadgeText(rawBadge);
        holder.tvBadge.setText(cleanedBadge);

        // 5. Apply Specific Direction Pastel Themes and Colors
        applyDirectionStyles(holder, upperCode, cleanedBadge);

        // 6. Click Listener
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    private String getEmojiForCode(String code, String theme) {
        // Try to extract embedded emoji from theme string first
        if (theme != null && theme.length() > 0) {
            int codePoint = theme.codePointAt(0);
            if (Character.getType(codePoint) == Character.OTHER_SYMBOL || codePoint > 0x1F000) {
                StringBuilder sb = new StringBuilder();
                sb.appendCodePoint(codePoint);
                // Also catch a trailing variation selector or second symbol
                if (theme.length() > Character.charCount(codePoint)) {
                    int next = theme.codePointAt(Character.charCount(codePoint));
                    if (next == 0xFE0F || Character.getType(next) == Character.OTHER_SYMBOL) {
                        sb.appendCodePoint(next);
                    }
                }
                return sb.toString();
            }
        }

        // Fallback emoji based on the direction code
        if (code.contains("NE")) return "🕉️";
        if (code.contains("SE")) return "🔥";
        if (code.contains("SW")) return "🏠";
        if (code.contains("NW")) return "💨";

        if (code.startsWith("N")) return "💰";
        if (code.startsWith("E")) return "🌅";
        if (code.startsWith("S")) return "🏆";
        if (code.startsWith("W")) return "📊";

        return "✨";
    }

    /**
     * Strips one leading run of surrogate halves (any emoji outside the basic plane), symbols in
     * U+2600–U+27BF, the variation selector U+FE0F, the zero-width joiner and whitespace, then
     * trims the end. Symbols later in the text stay, so "🔥 Energy 🔥" becomes "Energy 🔥".
     */
    private String cleanThemeText(String theme) {
        if (theme == null) return "";
        // Remove leading emojis and whitespace using Regex
        return theme.replaceAll("^[\\uD800-\\uDBFF\\uDC00-\\uDFFF\\u2600-\\u27BF\\uFE0F\\u200D\\s]+", "").trim();
    }

    /**
     * Works like cleanThemeText but only for the listed status emoji and their variation
     * selectors. A leading symbol outside this set stops the stripping, so it stays in the shown
     * text.
     */
    private String cleanBadgeText(String badge) {
        if (badge == null) return "";
        // Strips any leading run of these status emojis (🟢🟡🔥🟠🟤🔵🌬️🛡️🕊️🎉😊☀️🤝🧠🌌⚡🎨🗑️🔍🪨📜📚📈🎯💧🔑)
        // and whitespace
        return badge.replaceAll("^[🟢🟡🔥🟠🟤🔵🌬️🛡️🕊️🎉😊☀️🤝🧠🌌⚡🎨🗑️🔍🪨📜📚📈🎯💧🔑\\s]+", "").trim();
    }

    /**
     * Every branch sets both the code background and the bar colour, and every badge branch sets
     * both the pill background and the text colour, so a recycled row never keeps the previous
     * row's styling.
     */
    private void applyDirectionStyles(ViewHolder holder, String code, String badge) {
        // Configure Left Color Bar and Circle Code based on direction
        if (code.contains("NE")) {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_ne);
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#10B981")); // Mint Green
        } else if (code.contains("SE")) {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_se);
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#F97316")); // Orange
        } else if (code.contains("SW")) {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_sw);
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#78350F")); // Dark Brown
        } else if (code.contains("NW")) {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_nw);
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#06B6D4")); // Cyan
        } else if (code.startsWith("N")) {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_n); // Blue
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#2563EB"));
        } else if (code.startsWith("E")) {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_e); // Yellow
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#EAB308"));
        } else if (code.startsWith("S")) {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_s); // Red
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#EF4444"));
        } else if (code.startsWith("W")) {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_w); // Purple
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#9333EA"));
        } else {
            holder.tvCode.setBackgroundResource(R.drawable.bg_zone_n);
            holder.vLeftColorBar.setBackgroundColor(Color.parseColor("#2563EB"));
        }

        // Style Badge Pill Text & Background based on text keywords
        String badgeLower = badge.toLowerCase();
        if (badgeLower.contains("highly preferred")) {
            holder.tvBadge.setBackgroundResource(R.drawable.bg_status_pill_mint);
            holder.tvBadge.setTextColor(Color.parseColor("#059669"));
        } else if (badgeLower.contains("fire") || badgeLower.contains("kitchen")) {
            holder.tvBadge.setBackgroundResource(R.drawable.bg_status_pill_orange);
            holder.tvBadge.setTextColor(Color.parseColor("#C2410C"));
        } else if (badgeLower.contains("context") || badgeLower.contains("dependent") || badgeLower.contains("disposal") || badgeLower.contains("analytical")) {
            holder.tvBadge.setBackgroundResource(R.drawable.bg_status_pill_yellow);
            holder.tvBadge.setTextColor(Color.parseColor("#B45309"));
        } else if (badgeLower.contains("often preferred") || badgeLower.contains("stability") || badgeLower.contains("support")) {
            holder.tvBadge.setBackgroundResource(R.drawable.bg_status_pill_teal);
            holder.tvBadge.setTextColor(Color.parseColor("#0F766E"));
        } else if (badgeLower.contains("suitable") || badgeLower.contains("gains") || badgeLower.contains("completion")) {
            holder.tvBadge.setBackgroundResource(R.drawable.bg_status_pill_purple);
            holder.tvBadge.setTextColor(Color.parseColor("#7E22CE"));
        } else if (badgeLower.contains("movement") || badgeLower.contains("opportunity") || badgeLower.contains("learning")) {
            holder.tvBadge.setBackgroundResource(R.drawable.bg_status_pill_blue);
            holder.tvBadge.setTextColor(Color.parseColor("#0369A1"));
        } else {
            holder.tvBadge.setBackgroundResource(R.drawable.bg_status_pill_green); // Green Default
            holder.tvBadge.setTextColor(Color.parseColor("#15803D"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked to read from it.
        return items != null ? items.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode;
        TextView tvName;
        TextView tvBadge;
        TextView tvTheme;
        ImageView imgChevron;
        View vLeftColorBar;

        /**
         * Looks up the row's child views once, so binding does not repeat findViewById. If an id
         * is missing from item_zone_direction, the matching field stays null and the calls on it
         * during binding would throw.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            vLeftColorBar = itemView.findViewById(R.id.v_left_color_bar);
            tvCode = itemView.findViewById(R.id.tv_zone_code);
            tvName = itemView.findViewById(R.id.tv_zone_name);
            tvTheme = itemView.findViewById(R.id.tv_zone_theme);
            tvBadge = itemView.findViewById(R.id.tv_zone_badge);
            imgChevron = itemView.findViewById(R.id.img_zone_chevron);
        }
    }
}
