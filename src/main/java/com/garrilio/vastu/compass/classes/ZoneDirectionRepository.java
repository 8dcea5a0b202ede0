/*
 * Supplies fixed reference data for compass zones at three levels of detail: eight 45° sectors,
 * sixteen bearings 22.5° apart, and thirty-two 11.25° sectors. Each entry bundles a code, a
 * display name, a degree range or bearing, a deity, a meaning, a status label, four text lists
 * (uses, guidance, things to avoid, remedies) and the zone count of its set. Every getter builds a
 * fresh ArrayList of new entries on each call, so callers share no state between calls. The two
 * helpers work only on the 32-zone list: one maps a heading to a sector by list position, the
 * other maps a code to a display name, so both depend on that list staying in clockwise order from
 * North.
 */
package com.garrilio.vastu.compass.classes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds no instance state and caches nothing, so every lookup pays for rebuilding the whole list
 * it reads.
 */
public class ZoneDirectionRepository {

    /**
     * Returns the eight principal directions clockwise from North, each spanning 45°. List
     * position times 45° gives each sector's centre, for example index 2 (E) centres on 90° and
     * index 6 (W) on 270°.
     */
    public static List<ZoneDirectionItem> get8ZoneDirections() {
        List<ZoneDirectionItem> zones = new ArrayList<>();
        // Arguments run as code, display name, degree range, deity, meaning, status label, four
        // Arrays.asList lists (uses, guidance, things to avoid, remedies), then the zone count of
        // the set. Lists built with Arrays.asList are fixed-size, so add or remove on them throws
        // UnsupportedOperationException. North's range is written across the wrap point because
        // its sector runs from 337.5° through 0° to 22.5°.
        zones.add(new ZoneDirectionItem("N", "North (Uttara)", "337.5° → 360° → 22.5°", "Kubera", "💰 Wealth, opportunities, career growth", "🟢 Good Direction",
                Arrays.asList("Office / work area", "Cash & financial management area",
                        "Living space", "Open & light space", "Business-related activities"),
                Arrays.asList("Keep North relatively open and uncluttered",
                        "Ensure good natural light",
                        "Maintain a clean and organized environment",
                        "Use appropriate Vastu colors according to chosen tradition"),
                Arrays.asList("Excessive clutter",
                        "Heavy storage",
                        "Unnecessary blockage",
                        "Dirty or neglected area"),
                Arrays.asList("Keep the area clean",
                        "Reduce heavy clutter",
                        "Maintain openness and light",
                        "Follow your selected Vastu tradition's recommended remedies"), 8));

        // Northeast starts at 22.5°, exactly where North's range ends, so adjacent ranges meet
        // with no gap or overlap.
        zones.add(new ZoneDirectionItem("NE", "Northeast (Ishanya)", "22.5° → 67.5°", "Ishana / Lord Shiva", "🕉️ Spirituality, clarity & knowledge", "🟢 Highly Preferred / Good",
                Arrays.asList("Pooja room / Altar", "Meditation area", "Study & knowledge activities", "Prayer & spiritual practice", "Open space / Water features"),
                Arrays.asList("Keep clean and spiritual", "Keep relatively open and well-lit", "Good natural light", "Avoid excessive weight or heavy structures"),
                Arrays.asList("Heavy storage", "Clutter & garbage", "Toilet placement where considered unsuitable", "Excessive obstruction"),
                Arrays.asList("Keep clean and uncluttered", "Maintain openness", "Use suitable light colors (light blue, white)", "Add appropriate spiritual elements"), 8));

        // East is centred on 90° and extends 22.5° either side, from 67.5° to 112.5°.
        zones.add(new ZoneDirectionItem("E", "East (Purva)", "67.5° → 112.5°", "Indra", "🌅 Sunlight, health, growth & beginnings", "🟢 Good Direction",
                Arrays.asList("Living room", "Study area", "Main entrance depending on layout", "Windows & openings", "Morning-light areas"),
                Arrays.asList("Allow morning sunlight to enter", "Keep the zone clean and inviting", "Avoid unnecessary obstruction"),
                Arrays.asList("Excessive heavy storage", "Blocking natural light", "Clutter accumulation"),
                Arrays.asList("Keep windows and openings clean", "Allow natural morning light", "Reduce unnecessary clutter"), 8));

        // Southeast continues the 45° steps from East's upper bound, centring on 135°, halfway
        // between East at 90° and South at 180°.
        zones.add(new ZoneDirectionItem("SE", "Southeast (Agneya)", "112.5° → 157.5°", "Agni (Fire)", "🔥 Fire, energy & transformation", "🟢 Preferred for Fire / Kitchen",
                Arrays.asList("Kitchen", "Cooking space", "Fire-related activities", "Electrical equipment / Generators"),
                Arrays.asList("Kitchen placement is commonly associated with Southeast", "Keep fire-related areas organized", "Maintain good ventilation"),
                Arrays.asList("Water-heavy uses conflicting with fire element", "Excessive clutter", "Poor ventilation"),
                Arrays.asList("Keep cooking area clean", "Maintain good ventilation", "Keep fire/electrical equipment organized"), 8));

        // South is the only entry in the eight-zone set whose status label is context dependent
        // rather than good, preferred or suitable.
        zones.add(new ZoneDirectionItem("S", "South (Dakshina)", "157.5° → 202.5°", "Yama", "🏆 Strength, discipline & recognition", "🟡 Context Dependent",
                Arrays.asList("Storage", "Certain work areas", "Heavy furniture where appropriate", "Activities requiring stability"),
                Arrays.asList("Controlled/heavier use can be appropriate depending on house layout", "Keep organized and stable"),
                Arrays.asList("Blindly treating South as bad", "Excessive openings or inappropriate placement based solely on direction", "Clutter"),
                Arrays.asList("Keep organized", "Avoid unnecessary clutter", "Apply room-specific Vastu guidance rather than generic remedies"), 8));

        // Southwest covers 202.5° to 247.5° around 225°. Its lists are shorter than North's (two
        // guidance items against four), so list lengths vary between entries.
        zones.add(new ZoneDirectionItem("SW", "Southwest (Nairitya)", "202.5° → 247.5°", "Nirriti / Nairitya", "🏠 Stability, grounding & strength", "🟢 Often Preferred for Stability",
                Arrays.asList("Master bedroom", "Heavy furniture", "Storage", "Stable & long-term functions"),
                Arrays.asList("Heavier areas can be appropriate here", "Stable and grounded layout arrangement"),
                Arrays.asList("Excessive openness/lightness if contrary to rule set", "Unnecessary water features", "Clutter"),
                Arrays.asList("Keep heavier objects toward suitable areas", "Maintain cleanliness", "Avoid unnecessary openings or disturbances"), 8));

        // West spans 247.5° to 292.5°, centred on 270°.
        zones.add(new ZoneDirectionItem("W", "West (Paschima)", "247.5° → 292.5°", "Varuna", "🌇 Completion, gains & fulfillment", "🟢 Generally Suitable",
                Arrays.asList("Dining room", "Children's room", "Storage", "Certain workspaces", "Activities associated with completion"),
                Arrays.asList("Balanced use", "Keep organized", "Appropriate windows and ventilation"),
                Arrays.asList("Excessive clutter", "Poorly maintained storage", "Unbalanced heavy/light distribution"),
                Arrays.asList("Keep organized", "Maintain ventilation", "Avoid unnecessary clutter"), 8));

        // Northwest ends at 337.5°, where North's range begins, so the eight sectors together
        // cover the full 360°.
        zones.add(new ZoneDirectionItem("NW", "Northwest (Vayavya)", "292.5° → 337.5°", "Vayu (Air)", "🌬️ Movement, change & relationships", "🟢 Suitable for Movement",
                Arrays.asList("Guest room", "Temporary stays", "Air circulation space", "Certain business/trade activities", "Areas requiring movement"),
                Arrays.asList("Good ventilation", "Maintain airflow", "Suitable for temporary/guest functions"),
                Arrays.asList("Excessive stagnation", "Poor ventilation", "Unnecessary clutter"),
                Arrays.asList("Improve ventilation", "Keep the area clean", "Avoid unnecessary obstruction"), 8));

        // Always exactly eight entries, each built with 8 as its last argument.
        return zones;
    }

    // ── 16 ZONES DATA ──────────────────────────────────────────────────────
    public static List<ZoneDirectionItem> get16ZoneDirections() {
        // Unlike the 8- and 32-zone sets, each entry here records a single bearing rather than a
        // range. Bearings step by 360 / 16 = 22.5° in list order, so the entry at position i sits
        // at i × 22.5°; for example, position 4 is E at 90° and position 12 is W at 270°.
        List<ZoneDirectionItem> zones = new ArrayList<>();
        // North is the only entry whose bearing is written as both 0° and 360°, marking where the
        // circle wraps. Every other entry gives a single figure.
        zones.add(new ZoneDirectionItem("N", "North", "0° / 360°", "Kubera", "Wealth, opportunity, career", "🟢 Wealth, Opportunity & Career", Arrays.asList("Office / work area", "Financial activities", "Living spaces", "Open areas"), Arrays.asList("Clean and uncluttered", "Good natural light", "Avoid unnecessary obstruction"), Arrays.asList("Excessive clutter", "Unnecessary heavy blockage"), Arrays.asList("Keep North clear", "Enhance lighting", "Maintain cleanliness"), 16));
        // NNE at 22.5° is the first of eight in-between bearings at odd positions. Each of these
        // names a transition in the deity slot instead of a single deity.
        zones.add(new ZoneDirectionItem("NNE", "North-Northeast", "22.5°", "Transition to Ishanya", "Knowledge, health, subtle transition toward Northeast", "🟢 Knowledge & Positive Flow", Arrays.asList("Study & knowledge-related activities", "Meditation", "Light & open use"), Arrays.asList("Keep clean", "Light colors", "Open layout"), Arrays.asList("Heavy clutter", "Excessive obstruction"), Arrays.asList("Keep light and open", "Use for quiet study or reading"), 16));
        // Principal directions fall on even positions 0, 2, 4 … 14, at multiples of 45°. Northeast
        // is position 2, at 45°.
        zones.add(new ZoneDirectionItem("NE", "Northeast (Ishanya)", "45°", "Ishana / Lord Shiva", "Spirituality, clarity, knowledge", "🟢 Spirituality & Clarity", Arrays.asList("Pooja room", "Meditation", "Study", "Prayer", "Open space"), Arrays.asList("Clean and well-lit", "Open space", "Quiet environment"), Arrays.asList("Heavy storage", "Excessive clutter", "Unnecessary obstruction"), Arrays.asList("Place spiritual symbols", "Maintain absolute cleanliness", "Use light blue or white colors"), 16));
        // Position 3, 3 × 22.5° = 67.5°, between Northeast and East.
        zones.add(new ZoneDirectionItem("ENE", "East-Northeast", "67.5°", "Solar Transition", "Knowledge, communication, growth", "🟢 Learning & Growth", Arrays.asList("Study area", "Reading space", "Creative activities", "Light workspace"), Arrays.asList("Natural light", "Clean surroundings", "Open space"), Arrays.asList("Heavy storage", "Blocked windows"), Arrays.asList("Ensure windows are clean", "Keep study materials neatly organized"), 16));
        zones.add(new ZoneDirectionItem("E", "East", "90°", "Indra", "Sunrise, vitality, health, new beginnings", "🟢 Health & New Beginnings", Arrays.asList("Living room", "Study", "Windows & openings", "Entrance depending on layout"), Arrays.asList("Morning sunlight", "Clean and open area"), Arrays.asList("Blocking natural light", "Excessive clutter"), Arrays.asList("Allow morning sun", "Keep entrance uncluttered"), 16));
        // Position 5 at 112.5°. Its status label is marked yellow, as are the S and WSW entries.
        zones.add(new ZoneDirectionItem("ESE", "East-Southeast", "112.5°", "Pre-Agni Transition", "Activity, energy, transition toward Fire zone", "🟡 Activity & Energy", Arrays.asList("Active work", "Electrical / technical activities where appropriate"), Arrays.asList("Good ventilation", "Organized equipment"), Arrays.asList("Unnecessary clutter", "Poor ventilation"), Arrays.asList("Maintain good airflow", "Keep wiring and gadgets tidy"), 16));
        // Position 6, 6 × 22.5° = 135°, the same bearing that centres the eight-zone Southeast
        // sector.
        zones.add(new ZoneDirectionItem("SE", "Southeast (Agneya)", "135°", "Agni (Fire)", "Fire, energy, transformation", "🔥 Fire & Energy", Arrays.asList("Kitchen", "Cooking space", "Fire-related activities", "Certain electrical equipment"), Arrays.asList("Kitchen / fire area", "Good ventilation", "Clean cooking space"), Arrays.asList("Poor ventilation", "Uncontrolled fire/electrical clutter"), Arrays.asList("Organize kitchen equipment", "Maintain proper exhaust/ventilation"), 16));
        zones.add(new ZoneDirectionItem("SSE", "South-Southeast", "157.5°", "Agni-Yama Transition", "Energy, action, transition toward South", "🟠 Action & Energy", Arrays.asList("Active work", "Equipment storage", "Operational areas"), Arrays.asList("Organized setup", "Controlled heat/energy use"), Arrays.asList("Excessive clutter", "Poor ventilation"), Arrays.asList("Keep equipment serviced", "Prevent heat buildup"), 16));
        // Position 8 at 180°, exactly opposite North in the list order.
        zones.add(new ZoneDirectionItem("S", "South", "180°", "Yama", "Strength, discipline, recognition", "🟡 Strength & Stability", Arrays.asList("Certain work areas", "Storage", "Heavy furniture depending on layout"), Arrays.asList("Balanced, organized use"), Arrays.asList("Treating South automatically as bad", "Generic recommendations without context"), Arrays.asList("Keep area orderly", "Place heavier furniture along southern walls"), 16));
        zones.add(new ZoneDirectionItem("SSW", "South-Southwest", "202.5°", "Transition to Nairitya", "Stability, responsibility, transition toward Southwest", "🟤 Stability & Support", Arrays.asList("Storage", "Heavy furniture", "Stable functions"), Arrays.asList("Organized and grounded layout"), Arrays.asList("Unnecessary water features", "Excessive clutter"), Arrays.asList("Store non-perishable goods", "Keep furniture grounded"), 16));
        // Position 10 at 225°. Its deity text is written Nairitya / Nirriti, the reverse of the
        // eight-zone set's Nirriti / Nairitya, so the two strings are not equal.
        zones.add(new ZoneDirectionItem("SW", "Southwest (Nairitya)", "225°", "Nairitya / Nirriti", "Stability, grounding, strength", "🟤 Stability & Strength", Arrays.asList("Master bedroom", "Heavy furniture", "Storage", "Long-term / stable functions"), Arrays.asList("Heavier use where appropriate", "Stable arrangement"), Arrays.asList("Excessive openness where contrary to rule set", "Unnecessary water features"), Arrays.asList("Use earth tones", "Position bed / wardrobe against solid walls"), 16));
        zones.add(new ZoneDirectionItem("WSW", "West-Southwest", "247.5°", "Nairitya-Varuna Transition", "Stability, completion, transition toward West", "🟡 Stability & Completion", Arrays.asList("Storage", "Structured work", "Stable activities"), Arrays.asList("Organized environment"), Arrays.asList("Excessive clutter", "Poor maintenance"), Arrays.asList("Keep files and documents organized", "Maintain stability"), 16));
        // Position 12 at 270°. Its status label is marked blue, unlike any other entry in this
        // set.
        zones.add(new ZoneDirectionItem("W", "West", "270°", "Varuna", "Completion, fulfillment, gains", "🔵 Gains & Completion", Arrays.asList("Dining area", "Storage", "Certain workspaces", "Children's rooms depending on plan"), Arrays.asList("Balanced use", "Good ventilation"), Arrays.asList("Excessive clutter", "Poorly maintained storage"), Arrays.asList("Maintain clean dining area", "Organize storage lockers"), 16));
        zones.add(new ZoneDirectionItem("WNW", "West-Northwest", "292.5°", "Transition to Vayavya", "Movement, communication, transition toward Northwest", "🌬️ Movement & Communication", Arrays.asList("Guest-related functions", "Communication", "Movement-oriented activities"), Arrays.asList("Good ventilation", "Flexible / open arrangement"), Arrays.asList("Stagnant / cluttered environment"), Arrays.asList("Promote free air circulation", "Keep guest amenities ready"), 16));
        // Position 14 at 315°, the last principal direction.
        zones.add(new ZoneDirectionItem("NW", "Northwest (Vayavya)", "315°", "Vayu (Air)", "Movement, change, relationships", "🌬️ Movement & Change", Arrays.asList("Guest room", "Temporary stays", "Air circulation", "Movement-related activities"), Arrays.asList("Ventilation", "Airflow", "Clean environment"), Arrays.asList("Excessive stagnation", "Poor ventilation"), Arrays.asList("Open windows regularly", "Keep guest room fresh and tidy"), 16));
        // Position 15 at 337.5°, the last entry. One more 22.5° step wraps to North at 360°.
        zones.add(new ZoneDirectionItem("NNW", "North-Northwest", "337.5°", "Transition to Kubera", "Movement toward North, opportunity & communication", "🟢 Opportunity & Movement", Arrays.asList("Flexible activities", "Communication space", "Movement-related uses"), Arrays.asList("Clean", "Open", "Good airflow"), Arrays.asList("Excessive clutter", "Heavy obstruction"), Arrays.asList("Ensure unobstructed pathways", "Keep light and airy"), 16));
        // Returns sixteen entries, each built with 16 as its last argument. All sixteen codes are
        // upper case and distinct.
        return zones;
    }

    // ── 32 ZONES DATA ──────────────────────────────────────────────────────
    public static List<ZoneDirectionItem> get32ZoneDirections() {
        // Sectors are 360 / 32 = 11.25° wide and listed clockwise from North, whose range
        // straddles 0° from 354.375° to 5.625°; each range begins where the previous one ends.
        // get32ZoneByDegree picks an entry purely by its position here and never reads the range
        // strings, so inserting, removing or reordering entries changes which zone a heading
        // resolves to.
        List<ZoneDirectionItem> zones = new ArrayList<>();
        // Index 0. get32ZoneByDegree also returns this entry whenever its computed index falls
        // outside the list.
        zones.add(new ZoneDirectionItem("N", "North (Uttara)", "354.375° → 5.625°", "Kubera", "💰 Wealth, opportunities, career growth", "🟢 Good Direction", Arrays.asList("Work desk", "Cash box", "Living area"), Arrays.asList("Keep open & clean"), Arrays.asList("Heavy clutter"), Arrays.asList("Clear area"), 32));
        // Index 1, 5.625° to 16.875°. The entries either side of each even-index direction use a
        // mixed-case code, and this one shares its code with index 3.
        zones.add(new ZoneDirectionItem("Nne", "North North-East 1", "5.625° → 16.875°", "Soma", "🌿 Health, immunity, clarity", "🟢 Beneficial", Arrays.asList("Medicine storage", "Health area"), Arrays.asList("Clean environment"), Arrays.asList("Dustbin / clutter"), Arrays.asList("Keep hygienic"), 32));
        // Index 2, 16.875° to 28.125°, centred on 22.5°, the NNE bearing of the sixteen-zone set.
        // Each sixteen-point direction here sits at an even index, at twice its sixteen-zone
        // position.
        zones.add(new ZoneDirectionItem("NNE", "North North-East", "16.875° → 28.125°", "Diti", "🛡️ Immunity & healing", "🟢 Preferred for Health", Arrays.asList("Doctor desk", "Health storage"), Arrays.asList("Good lighting"), Arrays.asList("Heavy obstruction"), Arrays.asList("Keep airy"), 32));
        zones.add(new ZoneDirectionItem("Nne", "North North-East 2", "28.125° → 39.375°", "Aditi", "🕊️ Peace of mind & protection", "🟢 Good", Arrays.asList("Study space", "Meditation"), Arrays.asList("Light colors"), Arrays.asList("Storage of junk"), Arrays.asList("Declutter"), 32));
        // Index 4, centred on 4 × 11.25° = 45°, halfway between 39.375° and 50.625°.
        zones.add(new ZoneDirectionItem("NE", "Northeast (Ishanya)", "39.375° → 50.625°", "Ishana / Shiva", "🕉️ Spirituality & wisdom", "🟢 Highly Preferred", Arrays.asList("Pooja room", "Meditation"), Arrays.asList("Keep sacred"), Arrays.asList("Toilet / Heavy store"), Arrays.asList("Light colors"), 32));
        zones.add(new ZoneDirectionItem("Ene", "East North-East 1", "50.625° → 61.875°", "Jayanta", "🎉 Joy, recreation & fun", "🟢 Good", Arrays.asList("Family room", "Entertainment"), Arrays.asList("Vibrant light"), Arrays.asList("Depressing colors"), Arrays.asList("Bright tones"), 32));
        // Index 6, centred on 67.5°, which matches the ENE bearing in the sixteen-zone set.
        zones.add(new ZoneDirectionItem("ENE", "East North-East", "61.875° → 73.125°", "Mahendra", "😊 Happiness & rejuvenation", "🟢 Preferred for Relaxation", Arrays.asList("Living room", "Reading corner"), Arrays.asList("Open windows"), Arrays.asList("Darkness"), Arrays.asList("Allow sunlight"), 32));
        zones.add(new ZoneDirectionItem("Ene", "East North-East 2", "73.125° → 84.375°", "Surya", "☀️ Vitality & social connections", "🟢 Good", Arrays.asList("Reception", "Seating"), Arrays.asList("Warm lighting"), Arrays.asList("Blockages"), Arrays.asList("Organize seating"), 32));
        // Index 8, 84.375° to 95.625°, centred on 90°.
        zones.add(new ZoneDirectionItem("E", "East (Purva)", "84.375° → 95.625°", "Indra", "🌅 Growth & new beginnings", "🟢 Good Direction", Arrays.asList("Main door", "Living space"), Arrays.asList("Morning light"), Arrays.asList("Heavy barriers"), Arrays.asList("Clean entry"), 32));
        zones.add(new ZoneDirectionItem("Ese", "East South-East 1", "95.625° → 106.875°", "Satya", "🤝 Harmony & goodwill", "🟡 Context Dependent", Arrays.asList("Dining", "Meeting"), Arrays.asList("Balanced decor"), Arrays.asList("Conflict areas"), Arrays.asList("Soft decor"), 32));
        // Index 10, centred on 112.5°, the midpoint of 106.875° and 118.125°.
        zones.add(new ZoneDirectionItem("ESE", "East South-East", "106.875° → 118.125°", "Bhrisha", "🧠 Analytical thinking", "🟡 Analytical Zone", Arrays.asList("Analysis desk", "Washing area"), Arrays.asList("Organized files"), Arrays.asList("Overthinking clutter"), Arrays.asList("Clean desk"), 32));
        zones.add(new ZoneDirectionItem("Ese", "East South-East 2", "118.125° → 129.375°", "Antariksha", "🌌 Inner elevation & space", "🟢 Suitable for Electricals", Arrays.asList("Inverter / Electricals"), Arrays.asList("Safe wiring"), Arrays.asList("Water leakage"), Arrays.asList("Dry zone"), 32));
        // Index 12, centred on 135°, covering 129.375° to 140.625°.
        zones.add(new ZoneDirectionItem("SE", "Southeast (Agneya)", "129.375° → 140.625°", "Agni", "🔥 Fire, energy & transformation", "🟢 Kitchen / Fire Zone", Arrays.asList("Kitchen", "Stove / Burner"), Arrays.asList("Fire elements"), Arrays.asList("Water features"), Arrays.asList("Red / orange accents"), 32));
        zones.add(new ZoneDirectionItem("SsE", "South South-East 1", "140.625° → 151.875°", "Pusha", "💪 Strength & zeal", "🟢 Power Zone", Arrays.asList("Workout area", "Energy desk"), Arrays.asList("Active use"), Arrays.asList("Dullness"), Arrays.asList("Bright lights"), 32));
        zones.add(new ZoneDirectionItem("SSE", "South South-East", "151.875° → 163.125°", "Vitatha", "⚡ Confidence & power", "🟢 Preferred for Confidence", Arrays.asList("Executive desk", "Gym"), Arrays.asList("Strong furniture"), Arrays.asList("Weak structures"), Arrays.asList("Solid seating"), 32));
        zones.add(new ZoneDirectionItem("SsE", "South South-East 2", "163.125° → 174.375°", "Grihakshata", "🏡 Household stability", "🟢 Stability", Arrays.asList("Dining", "Store"), Arrays.asList("Organized shelves"), Arrays.asList("Messy storage"), Arrays.asList("Keep tidy"), 32));
        // Index 16, centred on 180°, halfway round the list.
        zones.add(new ZoneDirectionItem("S", "South (Dakshina)", "174.375° → 185.625°", "Yama", "🏆 Strength, fame & recognition", "🟡 Context Dependent", Arrays.asList("Master bedroom", "Office back wall"), Arrays.asList("Heavy wall decor"), Arrays.asList("Main entrance block"), Arrays.asList("Earth tones"), 32));
        zones.add(new ZoneDirectionItem("SsW", "South South-West 1", "185.625° → 196.875°", "Gandharva", "🎨 Arts & relaxation", "🟡 Relaxation", Arrays.asList("Music space", "Resting area"), Arrays.asList("Calm colors"), Arrays.asList("High pressure work"), Arrays.asList("Soothing decor"), 32));
        zones.add(new ZoneDirectionItem("SSW", "South South-West", "196.875° → 208.125°", "Bhringaraja", "🗑️ Disposal & detachment", "🟡 Disposal Zone", Arrays.asList("Toilet", "Waste area", "Dustbin"), Arrays.asList("Good drainage"), Arrays.asList("Pooja room"), Arrays.asList("Keep sealed & clean"), 32));
        zones.add(new ZoneDirectionItem("SsW", "South South-West 2", "208.125° → 219.375°", "Mruga", "🔍 Skill & research", "🟡 Research", Arrays.asList("Research desk", "Library"), Arrays.asList("Orderly books"), Arrays.asList("Clutter"), Arrays.asList("Organize materials"), 32));
        // Index 20, centred on 225°, the midpoint of 219.375° and 230.625°.
        zones.add(new ZoneDirectionItem("SW", "Southwest (Nairitya)", "219.375° → 230.625°", "Nirriti", "🪨 Stability & grounding", "🟢 Preferred for Stability", Arrays.asList("Master bedroom", "Heavy storage"), Arrays.asList("Heavy furniture"), Arrays.asList("Underground water"), Arrays.asList("Earth tones / heavy structures"), 32));
        zones.add(new ZoneDirectionItem("Wsw", "West South-West 1", "230.625° → 241.875°", "Pitru", "📜 Skills & ancestral wisdom", "🟢 Knowledge & Skill", Arrays.asList("Study table", "Skill practice"), Arrays.asList("Focused light"), Arrays.asList("Distractions"), Arrays.asList("Quiet study space"), 32));
        zones.add(new ZoneDirectionItem("WSW", "West South-West", "241.875° → 253.125°", "Dauvarika", "📚 Education & savings", "🟢 Study & Savings", Arrays.asList("Study room", "Locker"), Arrays.asList("Bookshelf"), Arrays.asList("Junk storage"), Arrays.asList("Keep books neat"), 32));
        zones.add(new ZoneDirectionItem("Wsw", "West South-West 2", "253.125° → 264.375°", "Sugriva", "📈 Learning & practice", "🟢 Learning Zone", Arrays.asList("Practice desk", "Tutor desk"), Arrays.asList("Good seating"), Arrays.asList("Messy space"), Arrays.asList("Tidy room"), 32));
        // Index 24, centred on 270°.
        zones.add(new ZoneDirectionItem("W", "West (Paschima)", "264.375° → 275.625°", "Varuna", "🎯 Completion, gains & profits", "🟢 Gains & Profits", Arrays.asList("Dining room", "Gains locker"), Arrays.asList("Balanced decor"), Arrays.asList("Open voids"), Arrays.asList("Metal / white tones"), 32));
        zones.add(new ZoneDirectionItem("Wnw", "West North-West 1", "275.625° → 286.875°", "Pushpadanta", "🚗 Vehicles & assistance", "🟢 Suitable for Garage", Arrays.asList("Garage", "Vehicle parking"), Arrays.asList("Clean floor"), Arrays.asList("Oil spills"), Arrays.asList("Proper parking"), 32));
        zones.add(new ZoneDirectionItem("WNW", "West North-West", "286.875° → 298.125°", "Bhalata", "💧 Release & detoxification", "🟡 Detox Zone", Arrays.asList("Washing machine", "Detox space"), Arrays.asList("Good drainage"), Arrays.asList("Important documents"), Arrays.asList("Clear water flow"), 32));
        zones.add(new ZoneDirectionItem("Wnw", "West North-West 2", "298.125° → 309.375°", "Soma", "🌌 Mental freedom", "🟢 Freedom", Arrays.asList("Guest lounge", "Balcony"), Arrays.asList("Airy space"), Arrays.asList("Heavy blocks"), Arrays.asList("Open space"), 32));
        // Index 28, centred on 315°.
        zones.add(new ZoneDirectionItem("NW", "Northwest (Vayavya)", "309.375° → 320.625°", "Vayu", "🌬️ Movement, change & support", "🟢 Suitable for Movement", Arrays.asList("Guest bedroom", "Finished goods"), Arrays.asList("Good airflow"), Arrays.asList("Stagnation"), Arrays.asList("Fresh air flow"), 32));
        zones.add(new ZoneDirectionItem("NnW", "North North-West 1", "320.625° → 331.875°", "Roga", "🧘 Health balance & relief", "🟢 Health Relief", Arrays.asList("Rest room", "Healing corner"), Arrays.asList("Clean sheets"), Arrays.asList("Dampness"), Arrays.asList("Proper ventilation"), 32));
        zones.add(new ZoneDirectionItem("NNW", "North North-West", "331.875° → 343.125°", "Naga", "💖 Attraction & relationships", "🟢 Relationships", Arrays.asList("Couple bedroom", "Lounge"), Arrays.asList("Pleasant decor"), Arrays.asList("Harsh lighting"), Arrays.asList("Soft ambiance"), 32));
        // Index 31, the last entry. Its range ends at 354.375°, where North's begins, so the 32
        // ranges cover the circle.
        zones.add(new ZoneDirectionItem("NnW", "North North-West 2", "343.125° → 354.375°", "Mukhya", "🔑 Opportunity & main path", "🟢 Opportunities", Arrays.asList("Career desk", "Entrance"), Arrays.asList("Welcoming entryway"), Arrays.asList("Clutter block"), Arrays.asList("Keep bright"), 32));
        // Returns thirty-two entries, each built with 32 as its last argument. get32ZoneByDegree
        // bounds its index against this size.
        return zones;
    }

    // ── HELPER: EXACT ZONE BY DEGREE ────────────────────────────────────────
    public static ZoneDirectionItem get32ZoneByDegree(float degree) {
        // Java's float % keeps the sign of the dividend, so a negative heading stays negative
        // after the first %. Adding 360 and applying % again brings every finite input into 0 to
        // 360. Worked: -30 gives -30, then 330, then 330; 725 gives 5, then 365, then 5. NaN or
        // infinite input comes out as NaN.
        float normalizedDegree = (degree % 360 + 360) % 360;
        
        // 32 zones → each zone spans 11.25°, center of N starts at 0°
        // N zone: 354.375° to 5.625° -> shift start by 5.625°
        float shifted = (normalizedDegree + 5.625f) % 360;
        // Flooring the quotient numbers sectors 0 to 31 clockwise from North. Worked: 90° shifts
        // to 95.625, and 95.625 / 11.25 = 8.5 floors to 8, the East entry; 354.375° shifts to 360,
        // wraps to 0 and gives index 0, North. At 5.625° the shifted value is 11.25, exactly 1, so
        // a boundary heading belongs to the sector that starts there. A NaN value casts to 0.
        int index = (int) Math.floor(shifted / 11.25f);
        
        // Builds the entire 32-entry list on every call just to return one element of it.
        List<ZoneDirectionItem> zones = get32ZoneDirections();
        // For finite headings the shifted value stays below 360, so the quotient is mathematically
        // below 32. This check keeps any index outside the list from reaching get.
        if (index >= 0 && index < zones.size()) {
            return zones.get(index);
        }
        // Any index outside 0 to 31 falls back to North instead of throwing.
        return zones.get(0);
    }

    // ── HELPER: FULL NAME BY CODE ──────────────────────────────────────────
    public static String get32FullName(String code) {
        // A null code returns the plain string North, which is not the list's own North name,
        // North (Uttara).
        if (code == null) return "North";
        // Scans a freshly built list in index order and returns on the first match.
        for (ZoneDirectionItem item : get32ZoneDirections()) {
            // Only the argument is trimmed, so " NNE " matches. Case counts, because codes such as
            // Nne and NNE name different sectors.
            if (item.getCode().equals(code.trim())) {
                return item.getName();
            }
        }
        // An unmatched code comes back exactly as passed, untrimmed, so callers never receive
        // null.
        return code;
    }
}
