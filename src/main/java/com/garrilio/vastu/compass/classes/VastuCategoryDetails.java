/*
 * Data holder for one Vastu category: names and icon, direction lists, text descriptions and three
 * flags for special zones. Both constructors make the five list fields start non-null: the
 * no-argument one with empty lists, and the full one by replacing any null argument with an empty
 * list. The setters store whatever they are given. getFormattedDirections joins the recommended
 * list for display.
 */
package com.garrilio.vastu.compass.classes;

import java.util.ArrayList;
import java.util.List;

public class VastuCategoryDetails {

    private String id;
    private String name;
    private int iconResId; // Resource ID for an icon

    // Main Direction Information
    private List<String> recommendedDirections;
    /**
     * Single direction kept apart from the two lists; nothing here checks it against
     * recommendedDirections.
     */
    private String primaryDirection;
    private List<String> alternativeDirections;

    // Descriptions and Affirmations
    private String description; // Main textual description
    private List<String> benefits; // List of benefits if followed
    private List<String> dos; // What to do
    private List<String> donts; // What to avoid

    // Interior Specifics
    private String elements;
    private String bestFor;
    private String tipsSummary; // A concise summary line for interior tips

    // Special Zone Flags
    private boolean isStaircase;
    private boolean isOverheadTank;
    private boolean isTulsi;

    // Constructor, Getters, and Setters
    public VastuCategoryDetails() {
        // Only the lists are prepared here; strings stay null and the three flags false until set.
        this.recommendedDirections = new ArrayList<>();
        this.alternativeDirections = new ArrayList<>();
        this.benefits = new ArrayList<>();
        this.dos = new ArrayList<>();
        this.donts = new ArrayList<>();
    }

    // Full constructor
    public VastuCategoryDetails(String id, String name, int iconResId,
                                List<String> recommendedDirections, String primaryDirection, List<String> alternativeDirections,
                                String description, List<String> benefits, List<String> dos, List<String> donts,
                                String elements, String bestFor, String tipsSummary,
                                boolean isStaircase, boolean isOverheadTank, boolean isTulsi) {
        // Non-null lists are kept by reference, not copied, so later changes by the caller show
        // through this object and its getters.
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
        // A null argument becomes a fresh empty list, so readers of the five lists never meet null
        // right after construction.
        this.recommendedDirections = recommendedDirections != null ? recommendedDirections : new ArrayList<>();
        this.primaryDirection = primaryDirection;
        this.alternativeDirections = alternativeDirections != null ? alternativeDirections : new ArrayList<>();
        this.description = description;
        this.benefits = benefits != null ? benefits : new ArrayList<>();
        this.dos = dos != null ? dos : new ArrayList<>();
        this.donts = donts != null ? donts : new ArrayList<>();
        this.elements = elements;
        this.bestFor = bestFor;
        this.tipsSummary = tipsSummary;
        this.isStaircase = isStaircase;
        this.isOverheadTank = isOverheadTank;
        this.isTulsi = isTulsi;
    }


    // Getters and Setters for all fields
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public int getIconResId() { return iconResId; }
    public void setIconResId(int iconResId) { this.iconResId = iconResId; }

    /**
     * Getters return the stored list itself, so adding to it changes this object.
     */
    public List<String> getRecommendedDirections() { return recommendedDirections; }
    /**
     * Setters skip the null check the constructors do, so a list field can become null here.
     */
    public void setRecommendedDirections(List<String> recommendedDirections) { this.recommendedDirections = recommendedDirections; }

    public String getPrimaryDirection() { return primaryDirection; }
    public void setPrimaryDirection(String primaryDirection) { this.primaryDirection = primaryDirection; }

    public List<String> getAlternativeDirections() { return alternativeDirections; }
    public void setAlternativeDirections(List<String> alternativeDirections) { this.alternativeDirections = alternativeDirections; }

    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }

    public List<String> getBenefits() { return benefits; }
    public void setBenefits(List<String> benefits) { this.benefits = benefits; }

    public List<String> getDos() { return dos; }
    public void setDos(List<String> dos) { this.dos = dos; }

    public List<String> getDonts() { return donts; }
    public void setDonts(List<String> donts) { this.donts = donts; }

    public String getElements() { return elements; }
    public void setElements(String elements) { this.elements = elements; }

    public String getBestFor() { return bestFor; }
    public void setBestFor(String bestFor) { this.bestFor = bestFor; }

    public String getTipsSummary() { return tipsSummary; }
    public void setTipsSummary(String tipsSummary) { this.tipsSummary = tipsSummary; }

    /**
     * Each flag is read with its is name and written with a setter that drops the is prefix, such
     * as setStaircase.
     */
    public boolean isStaircase() { return isStaircase; }
    public void setStaircase(boolean staircase) { isStaircase = staircase; }

    public boolean isOverheadTank() { return isOverheadTank; }
    public void setOverheadTank(boolean overheadTank) { isOverheadTank = overheadTank; }

    public boolean isTulsi() { return isTulsi; }
    public void setTulsi(boolean tulsi) { isTulsi = tulsi; }

    // Helper to get formatted directions for display
    public String getFormattedDirections() {
        // Null and empty both give N/A, which covers a list set to null through a setter.
        if (recommendedDirections == null || recommendedDirections.isEmpty()) {
            return "N/A";
        }
        StringBuilder sb = new StringBuilder();
        // Separators go only between items: North, East and North-East give North, East,
        // North-East, and a single item has no comma.
        for (int i = 0; i < recommendedDirections.size(); i++) {
            sb.append(recommendedDirections.get(i));
            if (i < recommendedDirections.size() - 1) {
                sb.append(", ");
            }
        }
        return sb.toString();
    }
}
