/*
 * Shows the details of one compass zone, passed in by the launching intent as a serialized
 * ZoneDirectionItem under the key ZONE_ITEM. onCreate binds the layout views, reads the item and
 * hands it to displayDirectionDetails. That method fills the header texts, picks a theme emoji and
 * badge colours, and builds the Best For, Recommended, Remedies and Avoid sections from the item's
 * string lists using the view factory methods below. Icons are chosen by keyword match on each
 * entry's lowercased text, falling back to a list indexed by position. Each resume asks
 * AdNetworkClass for a banner, and both the back arrow and the system back press end in
 * BackScreen.
 */
package com.garrilio.vastu.compass.activities;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.garrilio.vastu.compass.EUGeneralHelper;
import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.appads.AdNetworkClass;
import com.garrilio.vastu.compass.classes.ZoneDirectionItem;

import java.util.List;

public class DirectionDetailsActivity extends AppCompatActivity {

    /**
     * Points at the most recently created instance of this screen; it is assigned in onCreate.
     */
    public static Activity direction_details_activity = null;

    private ImageView imgBack;
    private TextView tvHeaderTitle;
    private TextView tvTitle;
    private TextView tvDegree;
    private TextView tvAssociation;
    private TextView tvTheme;
    private TextView tvThemeEmoji;
    private TextView tvBadge;

    private LinearLayout llBestFor;
    private LinearLayout llRecommended;
    private LinearLayout llAvoid;
    private LinearLayout llRemedies;

    /**
     * Loaded once in onCreate and reused on every tap of the back arrow.
     */
    Animation push_animation;

    /**
     * Stays null when the intent has no ZONE_ITEM extra; the details are then never filled and the
     * layout keeps its own defaults.
     */
    private ZoneDirectionItem item;
    private boolean isFavorite = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direction_details);
        // The static reference is set before any view work, so it is available even if the item
        // turns out to be missing.
        direction_details_activity = this;

        imgBack = findViewById(R.id.img_back);
        tvHeaderTitle = findViewById(R.id.tv_header_title);

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);

        tvTitle = findViewById(R.id.tv_details_title);
        tvDegree = findViewById(R.id.tv_details_degree);
        tvAssociation = findViewById(R.id.tv_details_association);
        tvThemeEmoji = findViewById(R.id.tv_theme_emoji);
        tvTheme = findViewById(R.id.tv_details_theme);
        tvBadge = findViewById(R.id.tv_details_status_badge);

        llBestFor = findViewById(R.id.ll_details_best_for);
        llRecommended = findViewById(R.id.ll_details_recommended);
        llAvoid = findViewById(R.id.ll_details_avoid);
        llRemedies = findViewById(R.id.ll_details_remedies);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // Going through the dispatcher, rather than calling finish directly, sends the tap
                // through the callback registered below. The arrow and the system back press
                // therefore share the BackProcess path.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // Both checks must pass before reading the extra; otherwise item is left as null and the
        // following block is skipped.
        if (getIntent() != null && getIntent().hasExtra("ZONE_ITEM")) {
            item = (ZoneDirectionItem) getIntent().getSerializableExtra("ZONE_ITEM");
        }

        if (item != null) {
            displayDirectionDetails(item);
        }

        // The callback is created enabled and bound to this activity's lifecycle, so it replaces
        // the default back handling for as long as the screen is alive.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                BackProcess();
            }
        });
    }

    /**
     * Every container is cleared with removeAllViews before it is refilled, so calling this again
     * does not duplicate rows. Each view is null-checked, so a layout that lacks one of the ids
     * only skips that part.
     */
    private void displayDirectionDetails(ZoneDirectionItem item) {
        if (item == null) return;

        // Normalises the code, e.g. " ne " becomes "NE". A null code becomes "N", so
        // getEmojiForCode falls back to the north emoji.
        String code = item.getCode() != null ? item.getCode().trim().toUpperCase() : "N";

        // Header Text configurations
        if (tvHeaderTitle != null) {
            tvHeaderTitle.setText(item.getName() + " Details");
        }
        if (tvTitle != null) {
            tvTitle.setText(item.getName());
        }

        if (tvDegree != null) {
            tvDegree.setText(item.getDegreeRange());
        }

        if (tvAssociation != null) {
            String assoc = item.getTraditionalAssociation();
            // A blank or whitespace-only association hides the view with GONE, so it also gives up
            // its space in the layout.
            if (assoc != null && !assoc.trim().isEmpty()) {
                tvAssociation.setVisibility(View.VISIBLE);
                tvAssociation.setText("Deity: " + assoc);
            } else {
                tvAssociation.setVisibility(View.GONE);
            }
        }

        // 1. Header Emoji and Theme
        String rawTheme = item.getTheme() != null ? item.getTheme() : "";
        // The emoji comes from the theme's leading symbol when there is one and from the zone code
        // otherwise. cleanThemeText strips that same leading run, so the symbol is not shown
        // twice.
        String matchingEmoji = getEmojiForCode(code, rawTheme);
        String cleanText = cleanThemeText(rawTheme);

        if (tvThemeEmoji != null) tvThemeEmoji.setText(matchingEmoji);
        if (tvTheme != null) tvTheme.setText(cleanText);

        // 2. Status Badge
        String label = item.getAppResultLabel() != null ? item.getAppResultLabel() : "Good Direction";
        // For example, "🟢 Highly Preferred" becomes "Highly Preferred"; the bullet prefix is added
        // only after cleaning, and applyBadgeStyles matches "highly preferred" to the mint pill.
        String cleanedLabel = cleanBadgeText(label);
        if (tvBadge != null) {
            tvBadge.setText("●  " + cleanedLabel);
            applyBadgeStyles(tvBadge, cleanedLabel);
        }

        // 3. Best Used For Column Slate Section
        if (llBestFor != null) {
            llBestFor.removeAllViews();
            List<String> list = item.getBestFor();
            if (list != null) {
                int count = 0;
                // The six backgrounds cycle by position, so the seventh entry gets blue again.
                int[] colorBgs = {
                        R.drawable.bg_circle_icon_blue,
                        R.drawable.bg_circle_icon_green,
                        R.drawable.bg_circle_icon_purple,
                        R.drawable.bg_circle_icon_yellow,
                        R.drawable.bg_circle_icon_pink,
                        R.drawable.bg_circle_icon_orange
                };

                for (String text : list) {
                    // Dividers go only between columns: three entries give column, divider,
                    // column, divider, column.
                    if (count > 0) {
                        // Add vertical divider line between columns
                        llBestFor.addView(createVerticalDivider());
                    }

                    String icon = getIconForBestFor(text, count);
                    // Modulo keeps the index inside the six-entry array for lists of any length.
                    int bg = colorBgs[count % colorBgs.length];
                    llBestFor.addView(createBestForColumnView(icon, bg, text));
                    count++;
                }
            }
        }

        // 4. Recommended Rows Section
        if (llRecommended != null) {
            llRecommended.removeAllViews();
            List<String> list = item.getRecommended();
            if (list != null) {
                int count = 0;
                for (String text : list) {
                    if (count > 0) {
                        // Add dashed horizontal divider line
                        llRecommended.addView(createDashedLineDivider());
                    }

                    // Uses a keyword icon when the text matches one, else a fallback chosen by
                    // position.
                    String icon = getRecommendedIcon(text, count);
                    llRecommended.addView(createRecommendedRow(icon, text));
                    count++;
                }
            }
        }

        // 5. Practical Remedies Column Slate Section
        if (llRemedies != null) {
            llRemedies.removeAllViews();
            List<String> list = item.getRemedies();
            if (list != null) {
                int count = 0;
                int[] colorBgs = {
                        R.drawable.bg_circle_icon_yellow,
                        R.drawable.bg_circle_icon_orange,
                        R.drawable.bg_circle_icon_green,
                        R.drawable.bg_circle_icon_blue
                };
                // Emojis cycle every five and backgrounds every four, so a given pairing repeats
                // only after twenty entries. For example, index 4 gets 💡 on yellow, because 4 % 4
                // is 0.
                String[] emojiIcons = {"🧹", "📦", "🪟", "📋", "💡"};

                for (String text : list) {
                    if (count > 0) {
                        llRemedies.addView(createVerticalDivider());
                    }

                    String emoji = emojiIcons[count % emojiIcons.length];
                    int bg = colorBgs[count % colorBgs.length];
                    llRemedies.addView(createIconColumnView(emoji, bg, text));
                    count++;
                }
            }
        }

        // 6. Avoid / Weaknesses Column Slate Section
        if (llAvoid != null) {
            llAvoid.removeAllViews();
            List<String> list = item.getAvoid();
            if (list != null) {
                int count = 0;
                int[] colorBgs = {
                        R.drawable.bg_circle_icon_red,
                        R.drawable.bg_circle_icon_orange,
                        R.drawable.bg_circle_icon_red,
                        R.drawable.bg_circle_icon_orange
                };
                // The backgrounds alternate red and orange, while the emojis cycle every five;
                // index 4 therefore gets ❌ on red.
                String[] emojiIcons = {"📦", "🗄️", "🚧", "🧹", "❌"};

                for (String text : list) {
                    if (count > 0) {
                        llAvoid.addView(createVerticalDivider());
                    }

                    String emoji = emojiIcons[count % emojiIcons.length];
                    int bg = colorBgs[count % colorBgs.length];
                    llAvoid.addView(createIconColumnView(emoji, bg, text));
                    count++;
                }
            }
        }
    }

    /**
     * Width 0 with weight 1 makes all columns share the row width equally, while the dividers
     * between them keep their fixed width.
     */
    private View createBestForColumnView(String emoji, int bgRes, String textStr) {
        LinearLayout colLayout = new LinearLayout(this);
        colLayout.setOrientation(LinearLayout.VERTICAL);
        colLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        
        LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        colLayout.setLayoutParams(colParams);

        // Emoji Circle Box
        TextView tvEmoji = new TextView(this);
        // getDimension returns a float pixel value for the device density; the cast truncates it
        // to whole pixels.
        int emojiSize = (int) getResources().getDimension(com.intuit.sdp.R.dimen._34sdp);
        LinearLayout.LayoutParams emojiParams = new LinearLayout.LayoutParams(emojiSize, emojiSize);
        emojiParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvEmoji.setLayoutParams(emojiParams);
        tvEmoji.setBackgroundResource(bgRes);
        tvEmoji.setGravity(Gravity.CENTER);
        tvEmoji.setText(emoji);
        tvEmoji.setTextSize(15f);

        // Label Text
        TextView tvText = new TextView(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) getResources().getDimension(com.intuit.sdp.R.dimen._4sdp);
        tvText.setLayoutParams(textParams);
        tvText.setGravity(Gravity.CENTER);
        tvText.setText(textStr);
        tvText.setTextColor(Color.parseColor("#0F172A"));
        tvText.setTextSize(8f);
        tvText.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));

        colLayout.addView(tvEmoji);
        colLayout.addView(tvText);

        return colLayout;
    }

    /**
     * Builds the same emoji-over-label column as createBestForColumnView; it is used for the
     * Remedies and Avoid sections.
     */
    private View createIconColumnView(String emoji, int bgRes, String textStr) {
        LinearLayout colLayout = new LinearLayout(this);
        colLayout.setOrientation(LinearLayout.VERTICAL);
        colLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        
        LinearLayout.LayoutParams colParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        colLayout.setLayoutParams(colParams);

        // Emoji Circle Box
        TextView tvEmoji = new TextView(this);
        int emojiSize = (int) getResources().getDimension(com.intuit.sdp.R.dimen._34sdp);
        LinearLayout.LayoutParams emojiParams = new LinearLayout.LayoutParams(emojiSize, emojiSize);
        emojiParams.gravity = Gravity.CENTER_HORIZONTAL;
        tvEmoji.setLayoutParams(emojiParams);
        tvEmoji.setBackgroundResource(bgRes);
        tvEmoji.setGravity(Gravity.CENTER);
        tvEmoji.setText(emoji);
        tvEmoji.setTextSize(15f);

        // Label Text
        TextView tvText = new TextView(this);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) getResources().getDimension(com.intuit.sdp.R.dimen._4sdp);
        tvText.setLayoutParams(textParams);
        tvText.setGravity(Gravity.CENTER);
        tvText.setText(textStr);
        tvText.setTextColor(Color.parseColor("#0F172A"));
        tvText.setTextSize(8f);
        tvText.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));

        colLayout.addView(tvEmoji);
        colLayout.addView(tvText);

        return colLayout;
    }

    /**
     * Builds a 1-pixel-wide line, 40sdp tall and vertically centred, with 4sdp margins on each
     * side to space the columns.
     */
    private View createVerticalDivider() {
        View divView = new View(this);
        int height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._40sdp);
        LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(
                1, height);
        divParams.leftMargin = (int) getResources().getDimension(com.intuit.sdp.R.dimen._4sdp);
        divParams.rightMargin = (int) getResources().getDimension(com.intuit.sdp.R.dimen._4sdp);
        divParams.gravity = Gravity.CENTER_VERTICAL;
        divView.setLayoutParams(divParams);
        divView.setBackgroundColor(Color.parseColor("#E2E8F0"));
        return divView;
    }

    /**
     * Builds a full-width strip 4sdp tall, with 2sdp above and below, placed between Recommended
     * rows.
     */
    private View createDashedLineDivider() {
        ImageView line = new ImageView(this);
        int height = (int) getResources().getDimension(com.intuit.sdp.R.dimen._4sdp);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        int verticalMargin = (int) getResources().getDimension(com.intuit.sdp.R.dimen._2sdp);
        lineParams.setMargins(0, verticalMargin, 0, verticalMargin);
        line.setLayoutParams(lineParams);
        
        // Software layer so the dashed drawable renders
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        line.setImageResource(R.drawable.bg_dashed_line_green);
        return line;
    }

    /**
     * The keyword groups are tested in order and the first match wins. For example, "Open layout
     * with sunlight" hits "open" first and gets 📐, not ☀️. Null text skips straight to the
     * positional fallback.
     */
    private String getRecommendedIcon(String text, int index) {
        if (text != null) {
            String t = text.toLowerCase();
            if (t.contains("open") || t.contains("layout") || t.contains("uncluttered") || t.contains("space")) return "📐";
            if (t.contains("light") || t.contains("sun") || t.contains("window")) return "☀️";
            if (t.contains("clean") || t.contains("organized") || t.contains("environment")) return "🪴";
            if (t.contains("color") || t.contains("tradition") || t.contains("paint")) return "🎨";
        }
        String[] fallbackIcons = {"📐", "☀️", "🪴", "🎨", "✨"};
        return fallbackIcons[index % fallbackIcons.length];
    }

    /**
     * Builds a row with a 28sdp green circle icon followed by a label; the label's weight lets it
     * take the remaining width.
     */
    private View createRecommendedRow(String iconEmoji, String labelText) {
        LinearLayout rowLayout = new LinearLayout(this);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) getResources().getDimension(com.intuit.sdp.R.dimen._6sdp);
        rowLayout.setPadding(0, padding, 0, padding);

        TextView tvIcon = new TextView(this);
        int iconSize = (int) getResources().getDimension(com.intuit.sdp.R.dimen._28sdp);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = (int) getResources().getDimension(com.intuit.sdp.R.dimen._10sdp);
        tvIcon.setLayoutParams(iconParams);
        tvIcon.setBackgroundResource(R.drawable.bg_circle_icon_green);
        tvIcon.setGravity(Gravity.CENTER);
        tvIcon.setText(iconEmoji);
        tvIcon.setTextSize(13f);

        TextView tvLabel = new TextView(this);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        tvLabel.setLayoutParams(labelParams);
        tvLabel.setText(labelText);
        tvLabel.setTextColor(Color.parseColor("#1E293B"));
        tvLabel.setTextSize(10f);
        tvLabel.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));

        rowLayout.addView(tvIcon);
        rowLayout.addView(tvLabel);

        return rowLayout;
    }

    /**
     * Lowercases the text and returns the icon of the first matching keyword group, so the order
     * of checks decides texts that hit several groups. For example, "Office and trade" returns 💼
     * because office is tested before business.
     */
    private String getIconForBestFor(String text, int index) {
        String t = text.toLowerCase();
        if (t.contains("office") || t.contains("work")) return "💼";
        if (t.contains("cash") || t.contains("financial") || t.contains("money")) return "💲";
        if (t.contains("living") || t.contains("bed") || t.contains("room")) return "🛋️";
        if (t.contains("open") || t.contains("light") || t.contains("sun")) return "☀️";
        if (t.contains("business") || t.contains("trade")) return "📊";
        if (t.contains("pooja") || t.contains("prayer") || t.contains("meditation")) return "🕉️";
        if (t.contains("kitchen") || t.contains("cook") || t.contains("fire")) return "🔥";
        if (t.contains("store") || t.contains("storage")) return "📦";
        if (t.contains("gym") || t.contains("workout") || t.contains("strength")) return "🏋️";
        if (t.contains("garage") || t.contains("parking") || t.contains("vehicle")) return "🚗";
        if (t.contains("study") || t.contains("book") || t.contains("library")) return "📚";
        if (t.contains("guest")) return "🛏️";
        if (t.contains("dining")) return "🍽️";
        if (t.contains("water") || t.contains("tank")) return "💧";

        // Used only when no keyword matches; the icon is chosen by position modulo six.
        String[] fallbackIcons = {"💼", "💲", "🛋️", "☀️", "📊", "✨"};
        return fallbackIcons[index % fallbackIcons.length];
    }

    /**
     * If the theme's first code point is in the OTHER_SYMBOL category or above 0x1F000, that
     * symbol is returned. A following U+FE0F variation selector or second symbol is kept with it,
     * so "☀️ Energy" yields ☀ plus U+FE0F. Otherwise the emoji is picked from the zone code.
     */
    private String getEmojiForCode(String code, String rawTheme) {
        if (rawTheme != null && rawTheme.length() > 0) {
            int codePoint = rawTheme.codePointAt(0);
            if (Character.getType(codePoint) == Character.OTHER_SYMBOL || codePoint > 0x1F000) {
                StringBuilder emojiBuilder = new StringBuilder();
                emojiBuilder.appendCodePoint(codePoint);
                // The length check stops a theme that is only one symbol from reading past its
                // end.
                if (rawTheme.length() > Character.charCount(codePoint)) {
                    int nextCodePoint = rawTheme.codePointAt(Character.charCount(codePoint));
                    if (nextCodePoint == 0xFE0F || Character.getType(nextCodePoint) == Character.OTHER_SYMBOL) {
                        emojiBuilder.appendCodePoint(nextCodePoint);
                    }
                }
                return emojiBuilder.toString();
            }
        }

        // Two-letter diagonals are tested with contains before the single-letter startsWith
        // checks, because "NE" also starts with "N" and would otherwise get the north emoji.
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

    // Strip leading emoji and whitespace from the theme text
    private String cleanThemeText(String rawTheme) {
        if (rawTheme == null) return "";
        // The ^ anchor removes only the leading run. Surrogates cover any supplementary character,
        // together with the U+2600 to U+27BF symbols, the variation selector, the zero-width
        // joiner and whitespace. For example, "🌅 Sunrise energy" becomes "Sunrise energy", while
        // symbols later in the text stay.
        return rawTheme.replaceAll("^[\\uD800-\\uDBFF\\uDC00-\\uDFFF\\u2600-\\u27BF\\uFE0F\\u200D\\s]+", "").trim();
    }

    // Strip leading emojis from status label for clean pill layout
    private String cleanBadgeText(String raw) {
        if (raw == null) return "";
        // Only the listed symbols and whitespace are stripped from the start; a label that begins
        // with any other emoji keeps it.
        return raw.replaceAll("^[🟢🟡🔥🟠🟤🔵🌬️🛡️🕊️🎉😊☀️🤝🧠🌌⚡🎨🗑️🔍🪨📜📚📈🎯💧🔑\\s]+", "").trim();
    }

    /**
     * The branches are tested in order and the first match wins. For example, "Highly preferred
     * for kitchen" gets the mint pill, because that phrase is checked before fire or kitchen. Text
     * that matches nothing falls to the green default.
     */
    private void applyBadgeStyles(TextView badge, String cleanedLabel) {
        String text = cleanedLabel.toLowerCase();
        if (text.contains("highly preferred")) {
            badge.setBackgroundResource(R.drawable.bg_status_pill_mint);
            badge.setTextColor(Color.parseColor("#059669"));
        } else if (text.contains("fire") || text.contains("kitchen")) {
            badge.setBackgroundResource(R.drawable.bg_status_pill_orange);
            badge.setTextColor(Color.parseColor("#C2410C"));
        } else if (text.contains("context") || text.contains("dependent") || text.contains("disposal")) {
            badge.setBackgroundResource(R.drawable.bg_status_pill_yellow);
            badge.setTextColor(Color.parseColor("#B45309"));
        } else if (text.contains("often preferred") || text.contains("stability")) {
            badge.setBackgroundResource(R.drawable.bg_status_pill_teal);
            badge.setTextColor(Color.parseColor("#0F766E"));
        } else if (text.contains("suitable") || text.contains("gains")) {
            badge.setBackgroundResource(R.drawable.bg_status_pill_purple);
            badge.setTextColor(Color.parseColor("#7E22CE"));
        } else if (text.contains("movement") || text.contains("opportunity")) {
            badge.setBackgroundResource(R.drawable.bg_status_pill_blue);
            badge.setTextColor(Color.parseColor("#0369A1"));
        } else {
            badge.setBackgroundResource(R.drawable.bg_status_pill_green); // Default Green
            badge.setTextColor(Color.parseColor("#15803D"));
        }
    }

    /**
     * Maps a zone code to a background with the same diagonal-before-cardinal ordering as
     * getEmojiForCode. A null or unmatched code gets the north background.
     */
    private int getBadgeDrawableRes(String code) {
        if (code == null) return R.drawable.bg_zone_n;
        String c = code.toUpperCase().trim();
        if (c.contains("NE")) return R.drawable.bg_zone_ne;
        if (c.contains("SE")) return R.drawable.bg_zone_se;
        if (c.contains("SW")) return R.drawable.bg_zone_sw;
        if (c.contains("NW")) return R.drawable.bg_zone_nw;
        if (c.startsWith("N")) return R.drawable.bg_zone_n;
        if (c.startsWith("E")) return R.drawable.bg_zone_e;
        if (c.startsWith("S")) return R.drawable.bg_zone_s;
        if (c.startsWith("W")) return R.drawable.bg_zone_w;
        return R.drawable.bg_zone_n;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the banner request is
        // repeated each time.
        AdMobConsent();
    }

    /**
     * Only forwards to LoadBannerAd.
     */
    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        RelativeLayout adLayout = findViewById(R.id.ad_layout);
        // The null check lets a layout without ad_layout simply show no banner.
        if (adLayout != null) {
            AdNetworkClass.ShowBannerAd(this, adLayout);
        }
    }

    private void BackProcess() {
        BackScreen();
    }

    private void BackScreen() {
        // Sets the shared flag in EUGeneralHelper before the screen closes.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen once it is gone, so the static handle keeps no finished activity.
        if (direction_details_activity == this) direction_details_activity = null;
    }
}
