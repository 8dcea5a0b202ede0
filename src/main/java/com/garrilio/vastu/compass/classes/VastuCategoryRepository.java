/*
 * Builds a fixed catalogue of room and place categories and answers lookups by key. Each category
 * carries compass direction codes, several texts, an image resource and three flags. The only
 * public entry point, getCategoryDetails, first calls init, which fills the shared static map once
 * and then sets a flag so later calls skip the filling. init passes every VastuCategoryDetails it
 * builds to addCategory, which stores that one object under both its getId() and getName() values.
 * A lookup tries an exact key, then a case-insensitive scan of every key, and otherwise falls back
 * to the Garden entry.
 */
package com.garrilio.vastu.compass.classes;

import com.garrilio.vastu.compass.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * All state and methods are static, so every caller in the process shares one catalogue; nothing
 * here creates or needs an instance.
 */
public class VastuCategoryRepository {

    /**
     * Maps each lookup key to its category object; every object is stored twice, once under its id
     * and once under its name, so the map holds up to twice as many keys as there are categories.
     * init fills it, and getCategoryDetails only reads it.
     */
    private static Map<String, VastuCategoryDetails> categoryMap = new HashMap<>();
    /**
     * Turns true only after every entry has been added; init checks it before doing any work, so
     * the map is built at most once per successful run.
     */
    private static boolean isInitialized = false;

    /**
     * Builds every category in a fixed order and hands each to addCategory. Order matters only
     * where two entries share a key: a later id replaces an earlier entry under that key, while a
     * later name leaves the key to the earlier entry.
     */
    private static void init() {
        // Every lookup calls init, so this early return is what keeps repeat lookups from
        // rebuilding about fifty objects and re-putting their keys on each call.
        if (isInitialized) return;

        // In this first entry the direction code that stands alone (NE) also heads the first list,
        // and the remaining codes of that list (N, E) form the second list. Most entries below
        // follow the same split of one code plus its alternatives.
        addCategory(new VastuCategoryDetails(
                "Altar", "Altar", R.drawable.altar,
                Arrays.asList("NE", "N", "E"), "NE", Arrays.asList("N", "E"),
                "The altar or prayer area is traditionally associated with a peaceful and spiritually focused part of the home. The North-East (NE) is commonly preferred.",
                Arrays.asList("Peaceful atmosphere", "Suitable for prayer and meditation", "Traditionally associated with spiritual focus"),
                Arrays.asList("Keep the altar clean and well maintained.", "Maintain sacred decor and proper lighting."),
                Arrays.asList("Clutter around the altar", "Using the altar as a storage area", "Dirty or unused items"),
                "Ether, Light", "Spiritual Focus, Meditation, Inner Peace", "Keep clean & clutter-free", false, false, false
        ));

        // Uses the same three codes as the entry above, but here NE comes last in the first list.
        // Nothing in this class sorts or compares these lists, so each list keeps the order it is
        // written in.
        addCategory(new VastuCategoryDetails(
                "Balcony", "Balcony", R.drawable.balcony,
                Arrays.asList("N", "E", "NE"), "NE", Arrays.asList("N", "E"),
                "Balconies are traditionally preferred in directions that allow openness and natural light.",
                Arrays.asList("Openness", "Natural light", "Air circulation"),
                Arrays.asList("Allow maximum natural sunlight.", "Keep light furniture on balcony."),
                Arrays.asList("Excessive clutter", "Heavy storage", "Blocking the balcony completely"),
                "Air, Light", "Fresh Air, Natural Lighting, Relaxation", "Keep open & airy", false, false, false
        ));

        // A two-code first list splits into the lone code N and a one-item second list holding E,
        // the smallest non-empty form of the pattern.
        addCategory(new VastuCategoryDetails(
                "Bathroom", "Bathroom", R.drawable.bathroom,
                Arrays.asList("N", "E"), "N", Arrays.asList("E"),
                "Bathrooms are traditionally placed in specific zones to separate them from spaces considered more spiritually or energetically significant.",
                Arrays.asList("Effective separation of utility spaces", "Hygiene & cleanliness", "Proper drainage"),
                Arrays.asList("Keep bathroom clean and dry.", "Maintain good ventilation.", "Keep doors closed when not in use."),
                Arrays.asList("Unnecessary clutter", "Leaky faucets", "Dampness and bad odor"),
                "Water", "Hygiene, Daily Routine, Freshness", "Keep dry & well-ventilated", false, false, false
        ));

        // The two leading strings differ only in the case of one letter (bedroom and Bedroom). The
        // case-insensitive scan in getCategoryDetails therefore matches either spelling typed in
        // any case, for example children's BEDROOM.
        addCategory(new VastuCategoryDetails(
                "Children's bedroom", "Children's Bedroom", R.drawable.children_bathroom,
                Arrays.asList("N", "NW"), "N", Arrays.asList("NW"),
                "The North and North-West zones are traditionally considered suitable for children's rooms in some Vastu practices.",
                Arrays.asList("Supports concentration and studies", "Promotes active energy", "Healthy growth and rest"),
                Arrays.asList("Keep the room bright and organized.", "Study area should be comfortable and distraction-free."),
                Arrays.asList("Excessive clutter", "Heavy storage near study desk", "Dark or dim lighting"),
                "Air, Light", "Learning, Concentration, Sleep", "Keep bright & clutter-free", false, false, false
        ));

        // Where a category has no alternative codes, a new ArrayList is passed instead of
        // Arrays.asList. That list is empty and can grow, while every Arrays.asList view here has
        // a fixed size and rejects add or remove.
        addCategory(new VastuCategoryDetails(
                "Cash & valuable", "Cash & Valuable", R.drawable.cashvaluable,
                Arrays.asList("SW"), "SW", new ArrayList<>(),
                "The South-West zone is traditionally associated with stability and is sometimes recommended for keeping valuables.",
                Arrays.asList("Financial stability", "Security of assets", "Growth of wealth"),
                Arrays.asList("Keep valuables organized.", "Use a secure locker."),
                Arrays.asList("Keeping unnecessary objects around storage area", "Clutter near safes"),
                "Earth", "Wealth, Asset Security, Stability", "Use safe locker in SW", false, false, false
        ));

        // With three codes, the lone code N comes first and the two others, E and W, make up the
        // second list in the same order they hold in the first list.
        addCategory(new VastuCategoryDetails(
                "Dining room", "Dining Room", R.drawable.dining_room,
                Arrays.asList("N", "E", "W"), "N", Arrays.asList("E", "W"),
                "The dining room is the place for family nourishment and social connection.",
                Arrays.asList("Promotes healthy digestion", "Fosters harmonious family bonds", "Welcoming atmosphere"),
                Arrays.asList("Keep dining space clean.", "Ensure comfortable ventilation."),
                Arrays.asList("Placing unnecessary heavy objects around dining table", "Dirty dishes left overnight"),
                "Fire, Earth", "Family Meals, Health, Togetherness", "Keep clean & well lit", false, false, false
        ));

        // SE appears alone and NW is the single alternative. The trailing three booleans are all
        // false here, as they are in every entry except the Staircase, Overhead water tank, Tulsi
        // place and Office Staircase entries.
        addCategory(new VastuCategoryDetails(
                "Electric meter", "Electric Meter", R.drawable.electric_meter,
                Arrays.asList("SE", "NW"), "SE", Arrays.asList("NW"),
                "The South-East zone is commonly associated with the fire element in Vastu traditions, while NW may be considered an alternative depending on layout.",
                Arrays.asList("Fire element balance", "Safe energy distribution", "Reduced risk of short circuits"),
                Arrays.asList("Keep electrical equipment organized.", "Keep meter area accessible for maintenance."),
                Arrays.asList("Exposed or damaged wiring", "Combustible items stored nearby"),
                "Fire", "Energy Distribution, Electrical Safety", "Keep accessible & dry", false, false, false
        ));

        // Its direction lists have the same contents as the previous entry. Each Arrays.asList
        // call still builds its own list, though, so no two entries share a list object.
        addCategory(new VastuCategoryDetails(
                "Fireplace", "Fireplace", R.drawable.fireplace,
                Arrays.asList("SE", "NW"), "SE", Arrays.asList("NW"),
                "Fireplaces embody the warmth and vigor of the Agni/fire element.",
                Arrays.asList("Cozy warmth", "Positive thermal energy", "Balanced fire element"),
                Arrays.asList("Keep adequate ventilation.", "Maintain safe clearance around heat sources."),
                Arrays.asList("Combustible clutter near fire", "Improper chimney ventilation"),
                "Fire", "Warmth, Ambiance, Energy", "Ensure clearance & safety", false, false, false
        ));

        // Same two codes as the entries above, but the lone code is NW, the second item of the
        // first list, which shows the lone code is not always the list's first item.
        addCategory(new VastuCategoryDetails(
                "Food grain storage", "Food Grain Storage", R.drawable.food_grain_storag,
                Arrays.asList("SE", "NW"), "NW", Arrays.asList("SE"),
                "Storing grains properly ensures freshness, protection against pests, and sustenance for the household.",
                Arrays.asList("Food security", "Prevents spoilage and moisture damage", "Abundance"),
                Arrays.asList("Keep grains dry.", "Use sealed containers.", "Rotate old stock regularly."),
                Arrays.asList("Dampness and clutter", "Open unsealed bags"),
                "Earth, Air", "Sustenance, Food Safety, Longevity", "Store in sealed containers", false, false, false
        ));

        // getCategoryDetails falls back to this entry for null and for unmatched keys by looking
        // up the exact string Garden. A key exactly equal to Garden must therefore stay in the
        // map, otherwise the fallback call recurses on itself without end.
        addCategory(new VastuCategoryDetails(
                "Garden", "Garden", R.drawable.garden,
                Arrays.asList("N", "E"), "NE", Arrays.asList("N", "E"),
                "A garden in North or East direction is believed to bring harmony, good health, happiness and positive energy into the home.",
                Arrays.asList("Openness", "Natural light", "Green surroundings"),
                Arrays.asList("Keep garden clean.", "Maintain healthy plants.", "Keep pathways clear."),
                Arrays.asList("Dead or dry plants", "Heavy structures in garden", "Blocking natural pathways"),
                "Earth, Water, Wood", "Growth, Fresh Energy, Health", "Keep clean, add green plants", false, false, false
        ));

        // Follows the NW-first split of the food grain entry: the lone code NW is backed by the
        // single alternative SE.
        addCategory(new VastuCategoryDetails(
                "Guest room", "Guest Room", R.drawable.guest_room,
                Arrays.asList("SE", "NW"), "NW", Arrays.asList("SE"),
                "Guest rooms should provide hospitality, comfort, and peaceful sleep for visitors.",
                Arrays.asList("Warm hospitality", "Comfortable stay for visitors", "Peaceful rest"),
                Arrays.asList("Keep room comfortable and uncluttered.", "Provide good ventilation.", "Use practical furniture placement."),
                Arrays.asList("Using guest room as dumped storage", "Lack of fresh air"),
                "Air", "Hospitality, Visitor Comfort", "Keep clean & ventilated", false, false, false
        ));

        // A lookup for kitchen in lower case misses the exact HashMap get, because keys are
        // case-sensitive, and is then found by the equalsIgnoreCase scan. A lookup for Kitchen
        // hits on the first try.
        addCategory(new VastuCategoryDetails(
                "Kitchen", "Kitchen", R.drawable.kitchen,
                Arrays.asList("SE", "NW"), "SE", Arrays.asList("NW"),
                "The kitchen is traditionally associated with the Agni/fire element, making SE a commonly preferred direction.",
                Arrays.asList("Nourishment & vitality", "Balanced fire element", "Efficient cooking space"),
                Arrays.asList("Keep stove and kitchen area clean.", "Maintain ventilation.", "Keep water and fire areas separated."),
                Arrays.asList("Clutter around cooking surfaces", "Placing sink right next to stove"),
                "Fire", "Nourishment, Health, Cooking Efficiency", "Keep stove clean & dry", false, false, false
        ));

        // Like the other W-only entries that follow, this holds a one-code first list, the lone
        // code W and an empty second list, so code reading the alternatives must expect zero
        // items.
        addCategory(new VastuCategoryDetails(
                "Laundry", "Laundry", R.drawable.laundry,
                Arrays.asList("W"), "W", new ArrayList<>(),
                "Laundry areas deal with washing, drying, and cleaning of household clothes.",
                Arrays.asList("Efficient cleaning space", "Good drainage", "Organized washing"),
                Arrays.asList("Keep laundry area dry and ventilated.", "Keep washing equipment organized."),
                Arrays.asList("Accumulating dirty clothes", "Dampness and mold buildup"),
                "Water, Air", "Cleanliness, Organization, Freshness", "Keep dry & ventilated", false, false, false
        ));

        // Another W-only category, with a fresh empty ArrayList for its alternatives; each such
        // entry gets its own empty list object.
        addCategory(new VastuCategoryDetails(
                "Library", "Library", R.drawable.library,
                Arrays.asList("W"), "W", new ArrayList<>(),
                "A library or study space nurtures knowledge, wisdom, and quiet reading.",
                Arrays.asList("Fosters focus & learning", "Quiet environment", "Organized storage of knowledge"),
                Arrays.asList("Keep books organized.", "Maintain good lighting.", "Provide a comfortable reading position."),
                Arrays.asList("Unnecessary clutter", "Poor lighting and dark corners"),
                "Air, Light", "Knowledge, Reading, Focus", "Maintain good lighting", false, false, false
        ));

        // The leading strings differ only in case (room and Room), so the case-insensitive scan
        // matches living ROOM, living room and Living Room alike.
        addCategory(new VastuCategoryDetails(
                "Living room", "Living Room", R.drawable.living_room,
                Arrays.asList("W"), "W", new ArrayList<>(),
                "The living room serves as the social heart of the house where family members and guests gather.",
                Arrays.asList("Harmonious social atmosphere", "Comfortable seating", "Pleasant interactions"),
                Arrays.asList("Keep the room open and organized.", "Maintain good natural lighting.", "Arrange seating comfortably."),
                Arrays.asList("Excessive clutter", "Blocking central walking paths"),
                "Air, Earth", "Socializing, Comfort, Relaxation", "Keep open & organized", false, false, false
        ));

        // The last of four consecutive W-only entries. The recommended list here has two items
        // while the avoid list has two as well; list lengths vary freely between entries.
        addCategory(new VastuCategoryDetails(
                "Master bedroom", "Master Bedroom", R.drawable.master_bedroom,
                Arrays.asList("W"), "W", new ArrayList<>(),
                "The master bedroom is often associated with stability, privacy, and restful sleep for the head of the house.",
                Arrays.asList("Restful & deep sleep", "Stability & privacy", "Marital harmony"),
                Arrays.asList("Keep bedroom peaceful.", "Keep the sleeping area comfortable and organized."),
                Arrays.asList("Excessive electronic clutter", "Distracting gadgets near bed"),
                "Earth", "Stability, Restful Sleep, Privacy", "Keep peaceful & cozy", false, false, false
        ));

        // Two codes, E alone and W as its one alternative, split the same way as the other
        // two-code entries.
        addCategory(new VastuCategoryDetails(
                "Official work area", "Official Work Area", R.drawable.official_work_area,
                Arrays.asList("E", "W"), "E", Arrays.asList("W"),
                "Workspaces and home offices require focus, clarity, and organized productivity.",
                Arrays.asList("Enhances work productivity", "Clear decision making", "Professional success"),
                Arrays.asList("Maintain an organized desk.", "Ensure adequate lighting.", "Keep important documents organized."),
                Arrays.asList("Clutter on desk", "Excessive noise and distractions"),
                "Air, Light", "Productivity, Success, Focus", "Maintain organized desk", false, false, false
        ));

        // The only entry whose second trailing flag is true; the first and third stay false. Its
        // recommendations list is also one of the longer ones, with four items.
        addCategory(new VastuCategoryDetails(
                "Overhead water tank", "Overhead Water Tank", R.drawable.overhead_water_tank,
                Arrays.asList("SW", "NE"), "SW", Arrays.asList("NE"),
                "Because water-tank recommendations vary significantly between Vastu traditions, your app shows this as 'Traditional Recommendation' rather than absolute fact.",
                Arrays.asList("Structural stability", "Constant water supply", "Leakage prevention"),
                Arrays.asList("Check structural safety.", "Prevent leakage.", "Maintain the tank regularly.", "Ensure safe access."),
                Arrays.asList("Neglecting leaks", "Corroded tank covers"),
                "Water, Earth", "Water Supply, Structural Safety", "Regular maintenance", false, true, false
        ));

        // NW stands alone and SW is the alternative. The two texts after the lists here name
        // elements such as Air and Metal as one comma-joined string, not as a list.
        addCategory(new VastuCategoryDetails(
                "Parking", "Parking", R.drawable.parking,
                Arrays.asList("NW", "SW"), "NW", Arrays.asList("SW"),
                "Parking areas facilitate smooth vehicle movement and protect vehicles.",
                Arrays.asList("Safe vehicle movement", "Easy parking access", "Clean vehicle storage"),
                Arrays.asList("Keep parking area clear.", "Maintain safe vehicle movement.", "Keep the area clean."),
                Arrays.asList("Blocking main entrances", "Accumulating broken auto parts"),
                "Air, Metal", "Vehicle Safety, Access, Mobility", "Keep driveway clear", false, false, false
        ));

        // The apostrophe is part of the key text; a lookup must include it, because
        // equalsIgnoreCase ignores only letter case and never punctuation.
        addCategory(new VastuCategoryDetails(
                "Pet's place", "Pet's Place", R.drawable.petsplace,
                Arrays.asList("NW"), "NW", new ArrayList<>(),
                "Pet areas should be clean, airy, and safe for domestic animals.",
                Arrays.asList("Healthy environment for pets", "Cleanliness & hygiene", "Friendly energy"),
                Arrays.asList("Keep pet area clean.", "Provide proper ventilation.", "Maintain hygiene."),
                Arrays.asList("Blocking main pathways", "Dirty bedding and uncleaned bowls"),
                "Air", "Pet Health, Hygiene, Well-being", "Keep clean & ventilated", false, false, false
        ));

        // Carries the same three direction codes, in the same order, as the Altar entry, but as
        // separate list objects and with its own texts and image.
        addCategory(new VastuCategoryDetails(
                "Pooja place", "Pooja Place", R.drawable.pooja_place,
                Arrays.asList("NE", "N", "E"), "NE", Arrays.asList("N", "E"),
                "The Pooja area is dedicated to spiritual devotion, prayer, and meditation.",
                Arrays.asList("Peaceful environment", "Meditation & prayer focus", "Spiritual tranquility"),
                Arrays.asList("Keep the area clean.", "Keep idols/objects arranged respectfully."),
                Arrays.asList("Using it for storage", "Dirty or neglected idols"),
                "Ether, Light", "Spiritual Focus, Prayer, Peace", "Keep sacred & clean", false, false, false
        ));

        // A single-code entry: NE both fills the first list and stands alone, and the alternatives
        // are an empty, growable list.
        addCategory(new VastuCategoryDetails(
                "Porch", "Porch", R.drawable.porch,
                Arrays.asList("NE"), "NE", new ArrayList<>(),
                "The entrance porch welcomes energy and guests into the building.",
                Arrays.asList("Welcoming atmosphere", "Natural light", "Unobstructed entryway"),
                Arrays.asList("Keep entrance area clean.", "Maintain good lighting.", "Keep the pathway unobstructed."),
                Arrays.asList("Excessive storage on porch", "Dark entrance"),
                "Light, Air", "Entryway, Aesthetics, Welcome", "Keep entrance clear", false, false, false
        ));

        // Same direction split as the guest room entry, NW alone with SE as the alternative.
        addCategory(new VastuCategoryDetails(
                "Servant room", "Servant Room", R.drawable.servent_room,
                Arrays.asList("SE", "NW"), "NW", Arrays.asList("SE"),
                "Living quarters for staff should be comfortable, clean, and accessible.",
                Arrays.asList("Good living standards", "Safe environment", "Convenient access"),
                Arrays.asList("Ensure ventilation and natural light.", "Keep the room clean."),
                Arrays.asList("Blocking emergency access", "Unsafe wiring"),
                "Air, Fire", "Staff Comfort, Service, Hygiene", "Ensure ventilation", false, false, false
        ));

        // Three codes with the lone code W taken from the middle of the first list; the second
        // list keeps the other two, S then N, in their original order.
        addCategory(new VastuCategoryDetails(
                "Septic tank", "Septic Tank", R.drawable.septic_tank,
                Arrays.asList("S", "W", "N"), "W", Arrays.asList("S", "N"),
                "Proper septic tank placement adheres to safety, local building regulations, and sanitation standards.",
                Arrays.asList("Sanitary waste disposal", "Safe distance from water sources", "Regulated drainage"),
                Arrays.asList("Follow local building regulations.", "Maintain appropriate distance from drinking water.", "Ensure proper drainage.", "Schedule maintenance."),
                Arrays.asList("Neglecting leaks or blockage", "Placing directly near drinking water sources"),
                "Water, Earth", "Sanitation, Waste Drainage, Safety", "Follow local regulations", false, false, false
        ));

        // The first trailing flag is true here and in the Office Staircase entry, and in no other
        // entry. All four main codes appear, with S alone and W, E, N as alternatives.
        addCategory(new VastuCategoryDetails(
                "Staircase", "Staircase", R.drawable.staircase,
                Arrays.asList("S", "W", "E", "N"), "S", Arrays.asList("W", "E", "N"),
                "Staircases connect vertical levels of the structure and require sturdy construction and safe lighting.",
                Arrays.asList("Structural safety", "Convenient vertical circulation", "Clear steps"),
                Arrays.asList("Keep stairs well lit.", "Keep steps clear.", "Ensure handrails are secure.", "Follow building safety standards."),
                Arrays.asList("Clutter under stairs", "Damaged handrails or dark stairwells"),
                "Earth, Metal", "Mobility, Safety, Structural Strength", "Keep steps lit & clear", true, false, false
        ));

        // S stands alone and N, NW follow as the alternatives, the same order they hold in the
        // first list.
        addCategory(new VastuCategoryDetails(
                "Store room", "Store Room", R.drawable.store_room,
                Arrays.asList("S", "N", "NW"), "S", Arrays.asList("N", "NW"),
                "Storage areas keep household equipment, tools, and extra supplies organized.",
                Arrays.asList("Organized inventory", "Dampness prevention", "Safe heavy storage"),
                Arrays.asList("Keep storage organized.", "Remove unused items.", "Avoid dampness.", "Keep heavy items safely positioned."),
                Arrays.asList("Accumulating useless trash", "Damp or unventilated corners"),
                "Earth", "Organization, Storage, Inventory", "Keep organized & dry", false, false, false
        ));

        // The lone code NE is the middle item of the first list; the second list holds W and N.
        addCategory(new VastuCategoryDetails(
                "Study room", "Study Room", R.drawable.study_room,
                Arrays.asList("W", "NE", "N"), "NE", Arrays.asList("W", "N"),
                "A quiet study environment promotes learning, reading, and academic growth.",
                Arrays.asList("Academic success", "Distraction-free atmosphere", "Good posture & focus"),
                Arrays.asList("Provide good lighting.", "Keep books organized.", "Maintain a quiet environment.", "Keep the study desk uncluttered."),
                Arrays.asList("Cluttered study table", "Facing a blank dark wall"),
                "Light, Ether", "Education, Learning, Focus", "Keep quiet & well lit", false, false, false
        ));

        // Its image resource, R.drawable.toilet, is reused by the Office Toilet entry, so changing
        // that resource changes both categories.
        addCategory(new VastuCategoryDetails(
                "Toilet", "Toilet", R.drawable.toilet,
                Arrays.asList("E", "N"), "E", Arrays.asList("N"),
                "Toilets require strict cleanliness, proper plumbing, and exhaust ventilation.",
                Arrays.asList("Hygiene and sanitation", "Good air circulation", "Well-maintained plumbing"),
                Arrays.asList("Maintain cleanliness.", "Ensure ventilation.", "Keep plumbing maintained."),
                Arrays.asList("Unnecessary storage", "Leaking pipes and open toilet lids"),
                "Water", "Hygiene, Sanitation, Freshness", "Maintain cleanliness", false, false, false
        ));

        // Two codes, S alone and W as the alternative, matching the split used by the Senior team
        // sitting entry.
        addCategory(new VastuCategoryDetails(
                "Tree", "Tree", R.drawable.tree,
                Arrays.asList("S", "W"), "S", Arrays.asList("W"),
                "Planting trees around property grounds provides shade, oxygen, and natural beauty.",
                Arrays.asList("Shade & cooling", "Environmental freshness", "Structural protection"),
                Arrays.asList("Choose trees according to available space.", "Maintain trees properly.", "Consider roots and structural safety."),
                Arrays.asList("Blocking essential pathways", "Planting large deep-root trees too close to foundation"),
                "Wood, Earth", "Nature, Shade, Environmental Health", "Plant with safe clearance", false, false, false
        ));

        // The only entry whose third trailing flag is true; the other two flags stay false.
        addCategory(new VastuCategoryDetails(
                "Tulsi place", "Tulsi Place", R.drawable.tulsi,
                Arrays.asList("SE"), "SE", new ArrayList<>(),
                "Tulsi is traditionally treated as a spiritually significant plant in many Indian households.",
                Arrays.asList("Purifying atmosphere", "Spiritual sanctity", "Medicinal benefits"),
                Arrays.asList("Keep the area clean.", "Ensure adequate sunlight.", "Maintain the plant regularly."),
                Arrays.asList("Clutter around the plant", "Neglecting plant watering"),
                "Wood, Fire, Light", "Spiritual Sanctity, Purity, Health", "Keep clean with sunlight", false, false, true
        ));

        // A single-code NE entry with an empty alternatives list, like Porch, Cashier, Owner room
        // and Office temple.
        addCategory(new VastuCategoryDetails(
                "Underground water tank", "Underground Water Tank", R.drawable.underground_water_tank,
                Arrays.asList("NE"), "NE", new ArrayList<>(),
                "Underground water storage requires waterproof construction, clean water access, and maintenance.",
                Arrays.asList("Abundant water storage", "Clean water supply", "Protection from contamination"),
                Arrays.asList("Prevent contamination.", "Ensure waterproof construction.", "Keep tank accessible for maintenance."),
                Arrays.asList("Unsealed tank lids", "Allowing surface run-off into tank"),
                "Water, Earth", "Water Storage, Cleanliness, Safety", "Keep waterproof & sealed", false, false, false
        ));

        // E, NE, N in the first list, with NE alone and the rest, E then N, in the second.
        addCategory(new VastuCategoryDetails(
                "Verandah", "Verandah", R.drawable.verandah,
                Arrays.asList("E", "NE", "N"), "NE", Arrays.asList("E", "N"),
                "A verandah provides open outdoor seating, air circulation, and natural light.",
                Arrays.asList("Open outdoor space", "Natural light", "Relaxing lounge area"),
                Arrays.asList("Keep the area open.", "Maintain natural light.", "Keep pathways clear."),
                Arrays.asList("Excessive storage", "Blocking fresh air entry"),
                "Air, Light", "Relaxation, Openness, Sunlight", "Keep open & clear", false, false, false
        ));

        // The slash is part of the key text, so a lookup must spell it out; a/c department in
        // lower case still matches through the case-insensitive scan.
        addCategory(new VastuCategoryDetails(
                "A/c department", "A/c Department", R.drawable.ac_department,
                Arrays.asList("N", "E"), "N", Arrays.asList("E"),
                "The A/c department is generally associated with administrative, financial and documentation activities. North and East can be used as preferred zones according to your configured Vastu rules.",
                Arrays.asList("Supports organized financial work", "Encourages clarity and systematic working", "Helps maintain an efficient work environment"),
                Arrays.asList("Keep accounting documents properly organized.", "Maintain a clean and uncluttered workspace.", "Keep important files securely stored.", "Provide sufficient lighting and ventilation."),
                Arrays.asList("Avoid unnecessary clutter.", "Don't allow files and documents to accumulate randomly.", "Avoid damaged furniture or equipment."),
                "Air, Metal", "Accounting, Admin, Financial Records", "Keep documents organized & clean", false, false, false
        ));

        // A single-code NE entry. Its element text pairs Ether with Gold, showing that these
        // strings are free text and not tied to a fixed set of names.
        addCategory(new VastuCategoryDetails(
                "Cashier", "Cashier", R.drawable.cashier,
                Arrays.asList("NE"), "NE", new ArrayList<>(),
                "The cashier area handles important financial transactions and should ideally remain organized, secure and easily accessible.",
                Arrays.asList("Supports financial organization", "Encourages a clean and disciplined cash-handling area", "Traditionally associated with positive financial flow"),
                Arrays.asList("Keep the cash counter clean.", "Maintain proper records.", "Keep cash and documents secure.", "Ensure sufficient lighting."),
                Arrays.asList("Avoid clutter around the cashier.", "Don't leave financial documents exposed.", "Avoid broken furniture or equipment."),
                "Ether, Gold", "Cash Handling, Financial Security", "Keep cash counter clean & secure", false, false, false
        ));

        // N stands alone with W as the only alternative.
        addCategory(new VastuCategoryDetails(
                "Conference room", "Conference Room", R.drawable.conference_room,
                Arrays.asList("N", "W"), "N", Arrays.asList("W"),
                "The conference room is a collaborative space for meetings, planning, discussions and decision-making.",
                Arrays.asList("Supports communication", "Encourages teamwork", "Provides a focused environment for meetings"),
                Arrays.asList("Keep the conference table clean.", "Maintain comfortable seating.", "Ensure good lighting.", "Keep presentation equipment organized."),
                Arrays.asList("Avoid overcrowding.", "Don't keep unnecessary equipment on the table.", "Avoid poor ventilation."),
                "Air, Light", "Meetings, Strategy, Team Collaboration", "Keep clear & comfortable", false, false, false
        ));

        // Both the recommended and the avoid lists hold four items here; list sizes differ from
        // entry to entry, so nothing may assume a fixed count.
        addCategory(new VastuCategoryDetails(
                "Electrical equipment", "Electrical Equipment", R.drawable.electrical_equioment,
                Arrays.asList("S", "E"), "SE", Arrays.asList("S", "E"),
                "Electrical equipment includes servers, electrical panels, UPS systems, machinery and other power-related equipment.",
                Arrays.asList("Safe energy distribution", "Fire element balance", "Reduced risk of electrical issues"),
                Arrays.asList("Keep electrical equipment properly maintained.", "Ensure adequate ventilation.", "Keep cables organized.", "Follow electrical safety standards."),
                Arrays.asList("Don't overload electrical outlets.", "Don't allow water near electrical equipment.", "Avoid exposed or damaged cables.", "Never compromise electrical safety for Vastu placement."),
                "Fire", "Servers, Power Panels, Machinery", "Ensure safety & good ventilation", false, false, false
        ));

        // Same direction split as Bathroom and A/c department: N alone with E as the alternative.
        addCategory(new VastuCategoryDetails(
                "Entrance", "Entrance", R.drawable.entrance,
                Arrays.asList("N", "E"), "N", Arrays.asList("E"),
                "The office entrance is an important transition point between the outside environment and the workplace.",
                Arrays.asList("Welcoming appearance", "Positive first impression", "Clear and organized entry space"),
                Arrays.asList("Keep the entrance clean.", "Ensure adequate lighting.", "Keep the doorway unobstructed.", "Maintain a professional appearance."),
                Arrays.asList("Avoid garbage near the entrance.", "Don't block the doorway.", "Avoid damaged doors.", "Avoid excessive clutter."),
                "Air, Light", "Welcome Area, Entryway, First Impression", "Keep clean & well lit", false, false, false
        ));

        // A single-code NW entry with an empty, growable alternatives list.
        addCategory(new VastuCategoryDetails(
                "Field staff", "Field Staff", R.drawable.field_staff,
                Arrays.asList("NW"), "NW", new ArrayList<>(),
                "The field staff area is intended for employees who frequently move between the office and external locations.",
                Arrays.asList("Supports movement and flexibility", "Suitable for dynamic work environments", "Helps organize mobile staff activities"),
                Arrays.asList("Keep workstations organized.", "Provide easy access to exits and common areas.", "Maintain equipment and documents properly."),
                Arrays.asList("Avoid blocking pathways.", "Don't allow unnecessary storage around workstations.", "Avoid overcrowding."),
                "Air", "Mobile Staff, Field Operations, Flexibility", "Provide easy access & clear paths", false, false, false
        ));

        // Three codes with NE alone and N, NW as alternatives; its lists hold three or four items.
        addCategory(new VastuCategoryDetails(
                "Office building", "Office Building", R.drawable.office_building,
                Arrays.asList("NE", "N", "NW"), "NE", Arrays.asList("N", "NW"),
                "This category represents the overall office-building placement and is useful when evaluating the building's primary orientation.",
                Arrays.asList("Helps assess the overall building orientation.", "Supports planning based on your selected Vastu configuration.", "Provides a high-level direction check."),
                Arrays.asList("Keep the building surroundings clean.", "Maintain clear access.", "Ensure good lighting and ventilation.", "Consider the complete building layout rather than one room alone."),
                Arrays.asList("Don't judge the entire building using only one room.", "Avoid blocking the primary entrance.", "Don't ignore structural and safety requirements."),
                "Earth, Ether", "Overall Building Orientation, Layout Planning", "Ensure clear access & good lighting", false, false, false
        ));

        // The leading strings differ in spacing (maindoor and Main Door), not just in case.
        // equalsIgnoreCase does not ignore spaces, so office main door and office maindoor each
        // match only a key spelled the same way.
        addCategory(new VastuCategoryDetails(
                "Office maindoor", "Office Main Door", R.drawable.office_maindoor,
                Arrays.asList("E", "N"), "E", Arrays.asList("N"),
                "The office main door is the primary entry point for employees, visitors and business activities.",
                Arrays.asList("Welcoming entrance", "Clear movement into the office", "Traditionally associated with opportunities and positive flow"),
                Arrays.asList("Keep the main door clean.", "Ensure smooth opening and closing.", "Keep the entrance well lit.", "Maintain a clear pathway."),
                Arrays.asList("Avoid broken doors.", "Don't block the doorway.", "Avoid unnecessary objects directly behind/in front of the entrance."),
                "Air, Light", "Primary Entry, Opportunities, Flow", "Keep door smooth, clear & well lit", false, false, false
        ));

        // A single-code NE entry. Its alternatives list is empty, so code iterating the
        // alternatives simply does nothing for it.
        addCategory(new VastuCategoryDetails(
                "Owner room", "Owner Room", R.drawable.owner_room,
                Arrays.asList("NE"), "NE", new ArrayList<>(),
                "The owner or proprietor room is intended for the primary decision-maker of the organization.",
                Arrays.asList("Supports a focused working environment", "Encourages organized decision-making", "Traditionally associated with clarity and leadership"),
                Arrays.asList("Keep the room clean and organized.", "Maintain a professional desk setup.", "Keep important documents secure.", "Ensure comfortable lighting."),
                Arrays.asList("Avoid excessive clutter.", "Don't overcrowd the workspace.", "Avoid unnecessary distractions."),
                "Ether, Earth", "Leadership, Executive Decisions, Focus", "Keep clean, quiet & professional", false, false, false
        ));

        // A single-code N entry, the same direction data as the Visitors area entry at the end.
        addCategory(new VastuCategoryDetails(
                "Office reception", "Office Reception", R.drawable.office_reception,
                Arrays.asList("N"), "N", new ArrayList<>(),
                "Reception is the first point of contact for customers, visitors and business partners.",
                Arrays.asList("Welcoming environment", "Organized visitor management", "Positive first impression"),
                Arrays.asList("Keep the reception desk clean.", "Maintain professional signage.", "Provide comfortable visitor seating.", "Keep the entrance pathway open."),
                Arrays.asList("Avoid clutter at the reception.", "Don't block visitor movement.", "Avoid poor lighting."),
                "Air, Light", "Visitor Greeting, Front Desk, First Impression", "Keep desk clean & pathway open", false, false, false
        ));

        // A single-code NE entry with four recommendations and three items to avoid.
        addCategory(new VastuCategoryDetails(
                "Office temple", "Office Temple", R.drawable.office_temple,
                Arrays.asList("NE"), "NE", new ArrayList<>(),
                "An office temple or prayer space is traditionally kept in a peaceful and clean area.",
                Arrays.asList("Supports a calm environment", "Provides a dedicated prayer/meditation area", "Traditionally associated with spiritual focus"),
                Arrays.asList("Keep the temple clean.", "Keep the surrounding area uncluttered.", "Maintain respectful organization.", "Keep the area peaceful."),
                Arrays.asList("Avoid using the temple area for storage.", "Don't keep damaged or unwanted objects.", "Avoid clutter around the prayer space."),
                "Ether, Light", "Prayer, Meditation, Peace", "Keep sacred, peaceful & clean", false, false, false
        ));

        // NW stands alone with E as the one alternative. Its benefits list has two items where
        // most entries have three.
        addCategory(new VastuCategoryDetails(
                "Pantry", "Pantry", R.drawable.pantry,
                Arrays.asList("NW", "E"), "NW", Arrays.asList("E"),
                "The pantry is used for food preparation, refreshments and employee breaks.",
                Arrays.asList("Supports a clean and functional refreshment area", "Helps separate food preparation from primary workspaces"),
                Arrays.asList("Keep pantry surfaces clean.", "Maintain proper ventilation.", "Store food properly.", "Keep appliances maintained."),
                Arrays.asList("Avoid dirty dishes accumulating.", "Don't store expired food.", "Avoid unnecessary clutter.", "Keep water away from unsafe electrical connections."),
                "Fire, Water", "Refreshments, Staff Breaks, Food Prep", "Keep clean & well ventilated", false, false, false
        ));

        // S stands alone with W as the only alternative, mirroring the Tree entry.
        addCategory(new VastuCategoryDetails(
                "Senior team sitting", "Senior Team Sitting", R.drawable.senior_team_sitting,
                Arrays.asList("S", "W"), "S", Arrays.asList("W"),
                "This category represents seating areas used by senior management or leadership teams.",
                Arrays.asList("Supports a focused leadership environment", "Encourages an organized workspace", "Helps create a professional decision-making area"),
                Arrays.asList("Maintain dedicated workspaces.", "Keep important documents organized.", "Provide comfortable seating.", "Keep the area clean and professional."),
                Arrays.asList("Avoid clutter.", "Don't block movement around workstations.", "Avoid excessive distractions."),
                "Earth, Air", "Senior Management, Leadership Seating", "Maintain dedicated clean workspace", false, false, false
        ));

        // A single-code NW entry, like Field staff and Pet's place.
        addCategory(new VastuCategoryDetails(
                "Staff sitting", "Staff Sitting", R.drawable.staff_sitting,
                Arrays.asList("NW"), "NW", new ArrayList<>(),
                "The staff sitting area is the main working area for employees.",
                Arrays.asList("Supports organized employee workspaces", "Encourages a structured working environment", "Helps maintain efficient office movement"),
                Arrays.asList("Keep desks organized.", "Provide adequate lighting.", "Keep pathways clear.", "Maintain comfortable seating."),
                Arrays.asList("Avoid overcrowded desks.", "Don't block walkways.", "Avoid unnecessary storage around employees."),
                "Air, Earth", "Employee Workstations, General Staff Seating", "Keep desks organized & walkways clear", false, false, false
        ));

        // Its second string and image repeat the Staircase entry's. addCategory leaves the shared
        // name key to the earlier entry, so this one is reached through its own id.
        addCategory(new VastuCategoryDetails(
                "Office Staircase", "Staircase", R.drawable.staircase,
                Arrays.asList("S", "E", "N", "W"), "S", Arrays.asList("E", "N", "W"),
                "Staircases connect different levels of an office building and should primarily be planned with safety, accessibility and building regulations in mind.",
                Arrays.asList("Structural safety", "Convenient vertical circulation", "Clear steps"),
                Arrays.asList("Keep stairs well lit.", "Maintain secure handrails.", "Keep steps free of obstacles.", "Follow fire-safety requirements."),
                Arrays.asList("Never block emergency routes.", "Don't store materials on stairs.", "Don't compromise fire safety for Vastu."),
                "Earth, Metal", "Vertical Circulation, Emergency Routes", "Keep well lit, clear & safe", true, false, false
        ));

        // Repeats the Toilet entry's second string and image; as with Office Staircase, it is
        // reached through its own id. Its first list has three codes, N, E and SW.
        addCategory(new VastuCategoryDetails(
                "Office Toilet", "Toilet", R.drawable.toilet,
                Arrays.asList("N", "E", "SW"), "N", Arrays.asList("E", "SW"),
                "The office toilet should be clean, hygienic, well ventilated and separated appropriately from primary work areas.",
                Arrays.asList("Hygiene and sanitation", "Good air circulation", "Well-maintained plumbing"),
                Arrays.asList("Keep the toilet clean.", "Maintain proper ventilation.", "Repair leaks quickly.", "Keep plumbing in good condition.", "Maintain hygiene."),
                Arrays.asList("Avoid water leakage.", "Don't allow bad odors.", "Avoid clutter.", "Don't ignore plumbing problems."),
                "Water", "Sanitation, Hygiene, Restrooms", "Keep clean, dry & well ventilated", false, false, false
        ));

        // The last entry; the flag is set right after it, so the map is complete before any lookup
        // reads it.
        addCategory(new VastuCategoryDetails(
                "Visitors area", "Visitors Area", R.drawable.visitors_area,
                Arrays.asList("N"), "N", new ArrayList<>(),
                "The visitor area provides a comfortable waiting space for clients, guests and business partners.",
                Arrays.asList("Welcoming environment", "Organized visitor management", "Professional first impression"),
                Arrays.asList("Keep visitor seating clean.", "Maintain comfortable lighting.", "Provide clear access to reception.", "Keep the area uncluttered."),
                Arrays.asList("Avoid blocking pathways.", "Don't place unnecessary storage in the waiting area.", "Avoid poor ventilation."),
                "Air, Light", "Guest Seating, Waiting Lounge, Clients", "Keep seating clean & uncluttered", false, false, false
        ));

        // Set only after every put succeeds. If a constructor threw partway through, the flag
        // stays false and the next lookup runs init again. put replaces existing keys, so that
        // rerun re-stores the same keys rather than adding copies.
        isInitialized = true;
    }

    /**
     * Stores one category object under two keys, so a lookup by either key returns the same
     * instance. When the id and the name are the same string, the name is already a key and only
     * one key is stored.
     */
    private static void addCategory(VastuCategoryDetails category) {
        // Puts the id key first; the name check on the next line runs after it.
        categoryMap.put(category.getId(), category);
        // A name already used as a key by an earlier category is left to that category, so the
        // office Staircase and Toilet entries do not take over the home entries' keys.
        if (!categoryMap.containsKey(category.getName())) categoryMap.put(category.getName(), category);
    }

    /**
     * Resolves a key to a category in three steps: exact match, case-insensitive match, then the
     * Garden entry as a default. As long as a key exactly equal to Garden is present, it never
     * returns null. For example, Kitchen hits in the first step, KITCHEN in the second and an
     * unknown word in the third.
     */
    public static VastuCategoryDetails getCategoryDetails(String id) {
        // Must run before any map access, because the map stays empty until init fills it; calling
        // it on every lookup is what makes the first caller's lookup succeed.
        init();
        // Sends null straight to the default. Without this check the result would be the same:
        // HashMap.get(null) finds no entry here, and equalsIgnoreCase(null) returns false for
        // every key, so the lookup would still reach the Garden fallback, only after a full scan.
        if (id == null) return getCategoryDetails("Garden");

        // Exact, case-sensitive hash lookup; a key such as Living Room returns here without any
        // scan.
        VastuCategoryDetails details = categoryMap.get(id);
        // A miss can mean only that the case differs or that the key is unknown; the loop below
        // tells these apart.
        if (details == null) {
            // Try to find by case-insensitive id or name
            for (Map.Entry<String, VastuCategoryDetails> entry : categoryMap.entrySet()) {
                // Compares every stored key, ignoring letter case only; spaces and punctuation
                // must match exactly. The scan walks up to twice the number of categories, and
                // HashMap iteration order is unspecified, so if two keys ever differed only in
                // case and pointed to different objects, which one is returned would not be
                // defined.
                if (entry.getKey().equalsIgnoreCase(id)) {
                    // Returns the first case-insensitive match; for LIVING ROOM this is the object
                    // stored under a key equal to it ignoring case.
                    return entry.getValue();
                }
            }
            // The recursive call runs init again, which returns at once, and then looks up the
            // exact key Garden. That key must exist, otherwise this call would repeat until the
            // stack overflows.
            return getCategoryDetails("Garden");
        }
        // Reached only on an exact hit, which returns the stored object itself rather than a copy.
        return details;
    }
}
