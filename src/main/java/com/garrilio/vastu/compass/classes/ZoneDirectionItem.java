/*
 * Holds one direction zone's fixed description: code, name, degree range as text, association and
 * theme, result label, four lists of advice and an int zone type. Every field is set once in the
 * constructor, and there are no setters.
 */
package com.garrilio.vastu.compass.classes;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the four lists, so the List implementations passed in must
 * themselves be serializable or writing fails with NotSerializableException.
 */
public class ZoneDirectionItem implements Serializable {

    private String code;
    private String name;
    private String degreeRange;
    private String traditionalAssociation;
    private String theme;
    private String appResultLabel;
        private List<String> bestFor;
        private List<String> recommended;
        private List<String> avoid;
        private List<String> remedies;
        private int zoneType;

        public ZoneDirectionItem(String code, String name, String degreeRange,
                String traditionalAssociation, String theme, String appResultLabel,
                List<String> bestFor, List<String> recommended, List<String> avoid,
                List<String> remedies, int zoneType) {
            this.code = code;
            this.name = name;
            this.degreeRange = degreeRange;
            this.traditionalAssociation = traditionalAssociation;
            this.theme = theme;
            this.appResultLabel = appResultLabel;
            // Lists are stored as passed, with no copy or null check, so a null argument comes
            // back null from its getter.
            this.bestFor = bestFor;
            this.recommended = recommended;
            this.avoid = avoid;
            this.remedies = remedies;
            this.zoneType = zoneType;
        }

        // Getters
        public String getCode() { return code; }
        public String getName() { return name; }
        public String getDegreeRange() { return degreeRange; }
        public String getTraditionalAssociation() { return traditionalAssociation; }
        public String getTheme() { return theme; }
        public String getAppResultLabel() { return appResultLabel; }
        public List<String> getBestFor() { return bestFor; }
        public List<String> getRecommended() { return recommended; }
        public List<String> getAvoid() { return avoid; }
        public List<String> getRemedies() { return remedies; }
        public int getZoneType() { return zoneType; }

}
