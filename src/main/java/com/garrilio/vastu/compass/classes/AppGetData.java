/*
 * Rewrites English almanac text for display, either into Hindi (the two convertHindi methods) or
 * back into English with some line breaks added (the two convertEnglish methods). Each method is a
 * static, stateless chain of case-sensitive literal substring replacements applied in source
 * order. Every step sees the string left by the steps before it, and the last string is returned.
 * The Key methods cover row labels such as rise and set times, calendar headings and time-window
 * names. The Value methods cover the entries under them: weekdays, months, seasons, lunar months,
 * tithis, signs, karanas, nakshatras, yogas and similar names. Nothing is shared between calls, so
 * the methods can be called in any order.
 */
package com.garrilio.vastu.compass.classes;

/**
 * Has no fields, and every method depends only on its argument, so calls from different threads
 * share no data.
 */
public class AppGetData {

    /**
     * Builds the Hindi form of an almanac value by passing the text through every known English
     * term in turn. String.replace swaps all literal occurrences (no regular expressions), so a
     * value holding several terms, such as "Monday, Shukla Paksha Navami", has each one
     * translated. Matching is case-sensitive and works on substrings, so a term is also rewritten
     * where it sits inside a longer word. Text with no known term comes back with the same
     * content, and a null argument throws NullPointerException at the first contains call.
     */
    public static String convertHindiValue(String value) {
        // The contains guard only decides whether replace is called; leaving it out would give the
        // same content, because replace changes nothing when the target is absent.
        if (value.contains("Sunday")) {
            value = value.replace("Sunday", "रविवार"); // Sunday
        }
        if (value.contains("Monday")) {
            value = value.replace("Monday", "सोमवार"); // Monday
        }
        if (value.contains("Tuesday")) {
            value = value.replace("Tuesday", "मंगलवार"); // Tuesday
        }
        if (value.contains("Wednesday")) {
            value = value.replace("Wednesday", "बुधवार"); // Wednesday
        }
        if (value.contains("Thursday")) {
            value = value.replace("Thursday", "गुरुवार"); // Thursday
        }
        if (value.contains("Friday")) {
            value = value.replace("Friday", "शुक्रवार"); // Friday
        }
        if (value.contains("Saturday")) {
            value = value.replace("Saturday", "शनिवार"); // Saturday
        }
        // Month names follow the weekdays. The Hindi output is Devanagari, so a word translated
        // here can no longer match any later Latin pattern, and the first rule that matches a word
        // decides its translation.
        if (value.contains("January")) {
            value = value.replace("January", "जनवरी"); // January
        }
        if (value.contains("February")) {
            value = value.replace("February", "फ़रवरी"); // February
        }
        if (value.contains("March")) {
            value = value.replace("March", "मार्च"); // March
        }
        if (value.contains("April")) {
            value = value.replace("April", "अप्रैल"); // April
        }
        // "May" is short and matched as a substring, so it is rewritten wherever those three
        // capitalised letters appear, not only as a whole word.
        if (value.contains("May")) {
            value = value.replace("May", "मई"); // May
        }
        if (value.contains("June")) {
            value = value.replace("June", "जून"); // June
        }
        if (value.contains("July")) {
            value = value.replace("July", "जुलाई"); // July
        }
        if (value.contains("August")) {
            value = value.replace("August", "अगस्त"); // August
        }
        if (value.contains("September")) {
            value = value.replace("September", "सितंबर"); // September
        }
        if (value.contains("October")) {
            value = value.replace("October", "अक्टूबर"); // October
        }
        if (value.contains("November")) {
            value = value.replace("November", "नवंबर"); // November
        }
        if (value.contains("December")) {
            value = value.replace("December", "दिसंबर"); // December
        }
        // Season names come next, then the lunar month names from the Kartika spellings onward.
        if (value.contains("Hemant")) {
            value = value.replace("Hemant", "हेमन्त"); //Hemant
        }
        if (value.contains("Shishira")) {
            value = value.replace("Shishira", "शिशिर"); //Shishira
        }
        if (value.contains("Vasanta")) {
            value = value.replace("Vasanta", "वसन्त"); //Vasanta
        }
        if (value.contains("Grishma")) {
            value = value.replace("Grishma", "ग्रीष्म"); //Grishma
        }
        if (value.contains("Varsha")) {
            value = value.replace("Varsha", "वर्षा"); //Varsha
        }
        if (value.contains("Sharad")) {
            value = value.replace("Sharad", "शरद्"); //Sharad
        }
        // "Kartikai" must be tested before "Kartika" because the shorter pattern is a prefix of
        // the longer one. If the order were swapped, "Kartikai" would become the Hindi month
        // followed by a stray Latin "i". In this order, both spellings end as the same Hindi word.
        if (value.contains("Kartikai")) {
            value = value.replace("Kartikai", "कार्तिक"); // Kartikai
        }
        if (value.contains("Kartika")) {
            value = value.replace("Kartika", "कार्तिक"); // Kartika
        }
        if (value.contains("Margasira")) {
            value = value.replace("Margasira", "मार्गशीर्ष"); // Margasirs
        }
        if (value.contains("Pausha")) {
            value = value.replace("Pausha", "पौष"); //Pausha
        }
        if (value.contains("Magha")) {
            value = value.replace("Magha", "माघ"); //Magha
        }
        // "Phalguna" differs from the "Phalguni" inside the nakshatra names "P.Phalguni" and
        // "U.Phalguni" in its last letter, so this month rule leaves those nakshatra names for
        // their own rules further down.
        if (value.contains("Phalguna")) {
            value = value.replace("Phalguna", "फाल्गुन"); //Phalgu
        }
        if (value.contains("Chaitra")) {
            value = value.replace("Chaitra", "चैत्र"); //Chaitra
        }
        if (value.contains("Vaishakha")) {
            value = value.replace("Vaishakha", "वैशाख"); //Vaisakh
        }
        if (value.contains("Jyeshtha")) {
            value = value.replace("Jyeshtha", "ज्येष्ठ"); //Jyaisth
        }
        if (value.contains("Ashaadha")) {
            value = value.replace("Ashaadha", "आषाढ"); // Ashadh
        }
        if (value.contains("Shravana")) {
            value = value.replace("Shravana", "श्रावन"); //Sravan
        }
        // The nakshatras "P.Bhadrapada" and "U.Bhadrapada" contain the month name, so, as with
        // "Kartikai" above, they are tested before it.
        if (value.contains("P.Bhadrapada")) {
            value = value.replace("P.Bhadrapada", "पूर्वाभाद्रपद"); //PoorvaBhadrapad
        }
        if (value.contains("U.Bhadrapada")) {
            value = value.replace("U.Bhadrapada", "उत्तराभाद्रपद"); //UttaraBhadra
        }
        if (value.contains("Bhadrapada")) {
            value = value.replace("Bhadrapada", "भाद्रपद"); //Bhadrapad
        }
        if (value.contains("Aashvayuja")) {
            value = value.replace("Aashvayuja", "आश्विन"); //Asvin
        }
        // Adhika and Nija are qualifiers that can stand next to a month name; each is rewritten on
        // its own, wherever it appears, independently of the month word.
        if (value.contains("Adhika")) {
            value = value.replace("Adhika", "अधिक"); //Adhika
        }
        if (value.contains("Nija")) {
            value = value.replace("Nija", "शुद्ध"); //Nija
        }
        // The whole phrase has to be matched here, before the single word "Shukla" is handled in
        // the yoga group. If "Shukla" ran first, "Shukla Paksha" would become that word's Hindi
        // form followed by an untranslated "Paksha", because the phrase would no longer be found.
        if (value.contains("Shukla Paksha")) {
            value = value.replace("Shukla Paksha", "शुक्ल पक्ष"); // Shukal Paksh
        }
        if (value.contains("Krishna Paksha")) {
            value = value.replace("Krishna Paksha", "कृष्णा पक्ष"); // Krishna Paksha
        }

        // Tithis
        if (value.contains("Prathama")) {
            // Tithi names, ending with the full-moon and new-moon days, map to one Hindi word
            // each, whichever paksha phrase came before them in the text.
            value = value.replace("Prathama", "प्रतिपदा"); // Prathama
        }
        if (value.contains("Dvitiiya")) {
            value = value.replace("Dvitiiya", "द्वितीया"); // Dvitaya
        }
        if (value.contains("Tritiiya")) {
            value = value.replace("Tritiiya", "तृतीया"); //Tritiya
        }
        if (value.contains("Chaturthi")) {
            value = value.replace("Chaturthi", "चतुर्थी"); // Chaturthi
        }
        if (value.contains("Panchami")) {
            value = value.replace("Panchami", "पंचमी"); // Panchami
        }
        // Patterns must match the input spelling exactly. "Shashthi" is matched, but a spelling
        // such as "Sasti" would reach the end of the chain unchanged.
        if (value.contains("Shashthi")) {
            value = value.replace("Shashthi", "षष्टी"); // Sasti
        }
        if (value.contains("Saptami")) {
            value = value.replace("Saptami", "सप्तमी"); // Saptami
        }
        if (value.contains("Ashtami")) {
            value = value.replace("Ashtami", "अष्टमी"); //Astami
        }
        if (value.contains("Navami")) {
            value = value.replace("Navami", "नवमी"); //Navami
        }
        if (value.contains("Dashami")) {
            value = value.replace("Dashami", "दशमी"); // Dashami
        }
        if (value.contains("Ekadashi")) {
            value = value.replace("Ekadashi", "एकादशी"); // Ekadashi
        }
        if (value.contains("Dvadashi")) {
            value = value.replace("Dvadashi", "द्वादशी"); // Dvadasi
        }
        if (value.contains("Trayodashi")) {
            value = value.replace("Trayodashi", "त्रयोदशी"); // Trayodasi
        }
        if (value.contains("Chaturdashi")) {
            value = value.replace("Chaturdashi", "चतुर्दशी"); // Chaturdasi
        }
        if (value.contains("Purnima")) {
            value = value.replace("Purnima", "पूर्णिमा"); // Purnima
        }
        if (value.contains("Amavasya")) {
            value = value.replace("Amavasya", "अमावस्या"); // Amavasya
        }
        // The twelve sign names run from Mesha to Mina. Each is a capitalised substring pattern
        // and is replaced everywhere it occurs in the value.
        if (value.contains("Mesha")) {
            value = value.replace("Mesha", "मेष"); // Mesha
        }
        if (value.contains("Vrishabha")) {
            value = value.replace("Vrishabha", "वृषभ"); // Vrishabha
        }
        if (value.contains("Mithuna")) {
            value = value.replace("Mithuna", "मिथुन"); // Mithuna
        }
        if (value.contains("Karka")) {
            value = value.replace("Karka", "कर्क"); // Karka
        }
        if (value.contains("Simha")) {
            value = value.replace("Simha", "सिंह"); // Simha
        }
        // "Kanya" and "Karka" share only their first letters, so neither pattern can match inside
        // the other, and their relative order does not matter.
        if (value.contains("Kanya")) {
            value = value.replace("Kanya", "कन्या"); // Kanya
        }
        if (value.contains("Tula")) {
            value = value.replace("Tula", "तुला"); // Tula
        }
        if (value.contains("Vrishchika")) {
            value = value.replace("Vrishchika", "वृश्चिक"); // Vrischika
        }
        if (value.contains("Dhanus")) {
            value = value.replace("Dhanus", "धनु"); // Dhanus
        }
        if (value.contains("Makara")) {
            value = value.replace("Makara", "मकर"); // Makara
        }
        if (value.contains("Kumbha")) {
            value = value.replace("Kumbha", "कुम्भ"); // Kumbha
        }
        if (value.contains("Mina")) {
            value = value.replace("Mina", "मीन"); // Mina

        }
        // karan
        if (value.contains("Bava")) {
            // The karana names start here. "Bava" can safely run before "Balava" because "Balava"
            // does not contain "Bava" as a substring. Order only matters when one capitalised
            // pattern is contained in another, as with the Kartika pair above.
            value = value.replace("Bava", "बव"); //Bava
        }
        if (value.contains("Balava")) {
            value = value.replace("Balava", "बालव"); // Balava
        }
        if (value.contains("Kaulava")) {
            value = value.replace("Kaulava", "कौलव"); //Kaulava
        }
        if (value.contains("Taitila")) {
            value = value.replace("Taitila", "तैतिल"); //Taitila
        }
        // The input spelling "Garaja" must match exactly. Its Hindi form is shorter than a
        // letter-by-letter rendering, so the output length does not track the input length.
        if (value.contains("Garaja")) {
            value = value.replace("Garaja", "गर"); //Garaja
        }
        if (value.contains("Vanija")) {
            value = value.replace("Vanija", "वणिज"); //Vanij
        }
        if (value.contains("Vishti")) {
            value = value.replace("Vishti", "विष्टि"); //Vishti
        }
        if (value.contains("Shakuni")) {
            value = value.replace("Shakuni", "शकुनि"); //Shakuni
        }
        // The last three karana patterns are fixed names that appear nowhere else in this chain,
        // so they have no ordering constraints.
        if (value.contains("Chatushpad")) {
            value = value.replace("Chatushpad", "चतुष्पाद"); //Chatushpad
        }
        if (value.contains("Nagava")) {
            value = value.replace("Nagava", "नाग"); //Naag
        }
        if (value.contains("Kimstughna")) {
            value = value.replace("Kimstughna", "किस्तुघ्न"); //Kinstughna
        }
        // Nakshatras
        if (value.contains("Ashvini")) {
            // The nakshatra names start here. The abbreviated forms further down keep a literal
            // dot, which works because String.replace treats its target as plain text, not as a
            // pattern.
            value = value.replace("Ashvini", "अश्विनी"); //Ashwini
        }
        if (value.contains("Bharani")) {
            value = value.replace("Bharani", "भरणी"); //Bharani
        }
        if (value.contains("Krittika")) {
            value = value.replace("Krittika", "कृत्तिका"); //Krithika
        }
        if (value.contains("Rohini")) {
            value = value.replace("Rohini", "रोहिणी"); //Rohini
        }
        if (value.contains("Mrigashirsha")) {
            value = value.replace("Mrigashirsha", "मृगशिर्षा"); //Mrigashira
        }
        if (value.contains("Aardra")) {
            value = value.replace("Aardra", "आर्द्रा"); //Arudra
        }
        if (value.contains("Punarvasu")) {
            value = value.replace("Punarvasu", "पुनर्वसु"); //Punarvasu
        }
        if (value.contains("Pushya")) {
            value = value.replace("Pushya", "पुष्य"); //Pushya
        }
        if (value.contains("Aslesha")) {
            value = value.replace("Aslesha", "आश्लेषा"); //Aslesha
        }
        if (value.contains("Magha")) {
            value = value.replace("Magha", "मघा"); //Maga
        }
        // "P.Phalguni" is matched only with exactly this abbreviation and dot. A spelled-out name
        // such as "PoorvaPhalguni" is not caught by this rule.
        if (value.contains("P.Phalguni")) {
            value = value.replace("P.Phalguni", "पूर्वाफाल्गुनी"); //PoorvaPhalguni
        }
        if (value.contains("U.Phalguni")) {
            value = value.replace("U.Phalguni", "उत्तराफाल्गुनी"); //UttaraPhalguni
        }
        if (value.contains("Hasta")) {
            value = value.replace("Hasta", "हस्त"); //Hasta
        }
        if (value.contains("Chitra")) {
            value = value.replace("Chitra", "चित्रा"); //Chiraa
        }
        if (value.contains("Svaati")) {
            value = value.replace("Svaati", "स्वाती"); //Svati
        }
        if (value.contains("Vishaakha")) {
            value = value.replace("Vishaakha", "विशाखा"); //Vishaka
        }
        if (value.contains("Anuraadha")) {
            value = value.replace("Anuraadha", "अनुराधा"); //Anuradha
        }
        if (value.contains("Jyeshtha")) {
            value = value.replace("Jyeshtha", "ज्येष्ठा"); //Jyestha
        }
        if (value.contains("Mula")) {
            value = value.replace("Mula", "मूल"); //Moola
        }
        // "P.shadha" and "U.shada" are spelled differently ("shadha" versus "shada"), and each
        // pattern matches only its own exact spelling.
        if (value.contains("P.shadha")) {
            value = value.replace("P.shadha", "पूर्वाषाढा"); //PoorvaAshadha
        }
        if (value.contains("U.shada")) {
            value = value.replace("U.shada", "उत्तराषाढा"); //UttaraAshadha
        }
        if (value.contains("Shravana")) {
            value = value.replace("Shravana", "श्रवण"); //Shravana
        }
        if (value.contains("Dhanishta")) {
            value = value.replace("Dhanishta", "धनिष्ठा"); //Dhanishta
        }
        if (value.contains("Shatabhisha")) {
            value = value.replace("Shatabhisha", "शतभिषा"); //Satabisha
        }
        if (value.contains("Revati")) {
            value = value.replace("Revati", "रेवती"); // Revati
        }
        // Yogas
        if (value.contains("Shubha")) {
            value = value.replace("Shubha", "शुभ"); // Shubha
        }
        // "Shukla Paksha" was already replaced above, so by this point only occurrences of
        // "Shukla" outside that phrase are left to match.
        if (value.contains("Shukla")) {
            value = value.replace("Shukla", "शुक्ल"); //Shukal
        }
        if (value.contains("Brahma")) {
            value = value.replace("Brahma", "ब्रह्म"); // Brahma
        }
        if (value.contains("Aindra")) {
            value = value.replace("Aindra", "ऐन्द्र"); //Indra
        }
        // Matching is case-sensitive, so the capitalised "Dhriti" further down does not hit the
        // lowercase "dhriti" inside "Vaidhriti". These two rules therefore do not depend on each
        // other's order.
        if (value.contains("Vaidhriti")) {
            value = value.replace("Vaidhriti", "वैधृति"); //Vaidhrati
        }
        if (value.contains("Vishkambha")) {
            value = value.replace("Vishkambha", "विष्कुम्भ"); //Vishkambha
        }
        if (value.contains("Priti")) {
            value = value.replace("Priti", "प्रीति"); //Priti
        }
        if (value.contains("Aayushman")) {
            value = value.replace("Aayushman", "आयुष्मान"); //Aaysman
        }
        if (value.contains("Saubhagya")) {
            value = value.replace("Saubhagya", "सौभाग्य"); //Soubhagya
        }
        if (value.contains("Shobhana")) {
            value = value.replace("Shobhana", "शोभन"); //Sobhana
        }
        // Likewise, the capitalised "Ganda" does not match the lowercase "ganda" at the end of
        // "Atiganda", so both names keep their own translation whichever rule runs first.
        if (value.contains("Atiganda")) {
            value = value.replace("Atiganda", "अतिगण्ड"); //Atiganda
        }
        if (value.contains("Sukarman")) {
            value = value.replace("Sukarman", "सुकर्मा"); //Sukarma
        }
        if (value.contains("Dhriti")) {
            value = value.replace("Dhriti", "धृति"); //Dhrati
        }
        if (value.contains("Shuula")) {
            value = value.replace("Shuula", "शूल"); //Shula
        }
        if (value.contains("Ganda")) {
            value = value.replace("Ganda", "गण्ड"); //Ganda
        }
        if (value.contains("Vriddhi")) {
            value = value.replace("Vriddhi", "वृद्धि"); //Vrudhi
        }
        if (value.contains("Dhruva")) {
            value = value.replace("Dhruva", "ध्रुव"); //Dhruv
        }
        if (value.contains("Vyaghata")) {
            value = value.replace("Vyaghata", "व्याघात"); //Vyagatha
        }
        if (value.contains("Harshana")) {
            value = value.replace("Harshana", "हर्षण"); //Harsana
        }
        if (value.contains("Vajra")) {
            value = value.replace("Vajra", "वज्र"); //Vajra
        }
        // "Siddhi" and "Siddha" differ only in the last letter, so neither pattern matches the
        // other; both produce the same Hindi word.
        if (value.contains("Siddhi")) {
            value = value.replace("Siddhi", "सिद्ध"); //Seedha
        }
        if (value.contains("Siddha")) {
            value = value.replace("Siddha", "सिद्ध"); //Siddha
        }
        if (value.contains("Vyatipata")) {
            value = value.replace("Vyatipata", "व्यतीपात"); //Vyadhipata
        }
        if (value.contains("Variyan")) {
            value = value.replace("Variyan", "वारीयन"); //Variyan
        }
        if (value.contains("Parigha")) {
            value = value.replace("Parigha", "परिध"); //Parigha
        }
        if (value.contains("Shiva")) {
            value = value.replace("Shiva", "शिव"); //Siva
        }
        if (value.contains("Sadhya")) {
            value = value.replace("Sadhya", "साध्य"); //Sadhya
        }
        // "Guru Astha" is matched as a two-word phrase, and the single space between the words is
        // part of the pattern, so other spacing is not caught.
        if (value.contains("Guru Astha")) {
            value = value.replace("Guru Astha", "गुरु अस्था"); //Guru Astha
        }
        if (value.contains("Marana")) {
            value = value.replace("Marana", "मरना"); //Marana
        }
        if (value.contains("Amrita")) {
            value = value.replace("Amrita", "अमृता"); //Amrita
        }

        // The two ayana values are whole words. "Dakshinayana" and "Uttarayana" share only the
        // lowercase ending, so they do not overlap.
        if (value.contains("Dakshinayana")) {
            value = value.replace("Dakshinayana", "दक्षिणायन"); //Dakshnayan
        }
        if (value.contains("Uttarayana")) {
            value = value.replace("Uttarayana", "उत्तरायण"); //Uttarayan
        }
        // "till" is lowercase and matched anywhere, including inside a longer word such as
        // "until", where the leading letters stay as they are. A value like "Dashami till 10:30"
        // comes out with both the tithi and the connecting word in Hindi, and the time digits
        // untouched.
        if (value.contains("till")) {
            value = value.replace("till", "अवधि"); //till
        }
        // From here, each name is replaced by its Hindi name followed by a parenthesised
        // qualifier, so the output contains brackets and is longer than the input term.
        if (value.contains("Ananda")) {
            value = value.replace("Ananda", "आनन्द (सिद्धि)"); //Anand
        }
        if (value.contains("Kaldanda")) {
            value = value.replace("Kaldanda", "कालदण्ड (मृत्यु)"); //Kaldanda
        }
        if (value.contains("Dhumra")) {
            value = value.replace("Dhumra", "धुम्र (असुख)"); //Dhumra
        }
        // The replacement for "Dhaatru" holds two alternative names separated by a slash, followed
        // by the same kind of parenthesised qualifier.
        if (value.contains("Dhaatru")) {
            value = value.replace("Dhaatru", "धाता/प्रजापति (सौभाग्य)"); //Dhaadu
        }
        if (value.contains("Sowmya")) {
            value = value.replace("Sowmya", "सौम्य (बहुसुख)"); //Soumya
        }
        if (value.contains("Dwanksha")) {
            value = value.replace("Dwanksha", "ध्वांक्ष (धनक्षय)"); //Dvanksha
        }
        if (value.contains("Dhawaja")) {
            value = value.replace("Dhawaja", "केतु/ध्वज (सौभाग्य)");
        }
        if (value.contains("Sreevatsa")) {
            value = value.replace("Sreevatsa", "श्रीवत्स (सौख्यसम्पत्ति)"); //Srivatsa
        }
        if (value.contains("Vajra")) {
            value = value.replace("Vajra", "वज्र (क्षय)"); //Vajra
        }
        if (value.contains("Mudgara")) {
            value = value.replace("Mudgara", "मुद्गर (लक्ष्मीक्षय)"); //Mudgar
        }
        if (value.contains("Chatra")) {
            value = value.replace("Chatra", "छत्र (राजसन्मान)"); //Chtra
        }
        if (value.contains("Mitra")) {
            value = value.replace("Mitra", "मित्र (पुष्टि)"); //Mitra
        }
        if (value.contains("Manasa")) {
            value = value.replace("Manasa", "मानस (सौभाग्य)"); //Manas
        }
        if (value.contains("Padma")) {
            value = value.replace("Padma", "पद्म (धनागम)"); //Padma
        }
        if (value.contains("Lamba")) {
            value = value.replace("Lamba", "लुम्बक (धनक्षय)"); //Lumbak
        }
        if (value.contains("Utpatha")) {
            value = value.replace("Utpatha", "उत्पात (प्राणनाश)"); //Uthpanth
        }
        if (value.contains("Mrutyu")) {
            value = value.replace("Mrutyu", "मृत्यु (मृत्यु)"); //Mrutyu
        }
        // "Kala" does not match "Kaldanda", handled above, because the fourth letters differ ("a"
        // versus "d"), so the two names get separate translations.
        if (value.contains("Kala")) {
            value = value.replace("Kala", "काण (क्लेश)"); //Kala
        }
        if (value.contains("Siddha")) {
            value = value.replace("Siddha", "सिद्धि (कार्यसिद्धि)"); //Siddhi
        }
        // "Subha" lacks the "h" of "Shubha" in the yoga group. Each spelling reaches only its own
        // rule: one yields the plain Hindi word, the other the word plus qualifier.
        if (value.contains("Subha")) {
            value = value.replace("Subha", "शुभ (कल्याण)"); //Supha
        }
        if (value.contains("Amrutha")) {
            value = value.replace("Amrutha", "अमृत (राजसन्मान)"); //Amrut
        }
        if (value.contains("Musala")) {
            value = value.replace("Musala", "मुसल (धनक्षय)"); //Musal
        }
        if (value.contains("Gadha")) {
            value = value.replace("Gadha", "गद (भय)"); //Gad
        }
        if (value.contains("Mathanga")) {
            value = value.replace("Mathanga", "मातङ्ग (कुलवृद्धि)"); //Mathang
        }
        if (value.contains("Rakshasa")) {
            value = value.replace("Rakshasa", "राक्षस (महाकष्ट)"); //Rakshas
        }
        // "Chara" shares its start with "Chatra" and "Chaitra", but neither of those contains it
        // as a substring, so those names are not affected by this rule.
        if (value.contains("Chara")) {
            value = value.replace("Chara", "चर (कार्यसिद्धि)"); //Chara
        }
        if (value.contains("Sthira")) {
            value = value.replace("Sthira", "स्थिर (गृहारम्भ)"); //Sthra
        }
        if (value.contains("Vardaman")) {
            value = value.replace("Vardaman", "वर्धमान (विवाह)"); //Vardhman
        }

        // The last three names have no qualifier, and they close the chain.
        if (value.contains("Vilambi")) {
            value = value.replace("Vilambi", "विलंबी");
        }
        if (value.contains("Vikaari")) {
            value = value.replace("Vikaari", "विकारी");
        }
        if (value.contains("Shaarvari")) {
            value = value.replace("Shaarvari", "शर्वरी");
        }
        // The string returned here is the result of every earlier step applied in order. An input
        // with no known term comes back with its original content.
        return value;
    }

    /**
     * Translates row labels rather than values, using the same ordered, case-sensitive
     * literal-replacement chain as convertHindiValue. Text around a known word stays as it is;
     * only the word is swapped. A null argument throws NullPointerException at the first contains
     * call.
     */
    public static String convertHindiKey(String value) {

        // sunrise sun set
        if (value.contains("Sunrise")) {
            value = value.replace("Sunrise", "सूर्योदय"); // Sunrise
        }
        // Because matching is case-sensitive, a label spelled "Sunset" does not contain "Set" and
        // passes this step unchanged. Only text with a capital "S" here, such as "Set" on its own,
        // is rewritten.
        if (value.contains("Set")) {
            value = value.replace("Set", "सूर्यास्त"); // Sunset
        }
        if (value.contains("Moonrise")) {
            value = value.replace("Moonrise", "चन्द्रोदय"); //Moonrise
        }
        // Vedic Calendar
        if (value.contains("Shaka")) {
            value = value.replace("Shaka", "संवत"); // Shaka
        }
        // The capital "A" keeps this rule from touching the lowercase "ayana" ending of values
        // such as "Uttarayana", if they are ever passed through this method.
        if (value.contains("Ayana")) {
            value = value.replace("Ayana", "अयन"); //Ayana
        }
        if (value.contains("Vedic")) {
            value = value.replace("Vedic", "वैदिक"); // Vedic
        }
        if (value.contains("Ritu")) {
            value = value.replace("Ritu", "ऋतु"); // Ritu
        }
        if (value.contains("Tithi")) {
            value = value.replace("Tithi", "तिथि"); // Thithi
        }
        // Only the spelling "Nakshtra" is matched. A label spelled "Nakshatra" does not contain
        // this pattern and would be returned in English.
        if (value.contains("Nakshtra")) {
            value = value.replace("Nakshtra", "नक्षत्र"); // Nakshatra
        }
        if (value.contains("Yoga")) {
            value = value.replace("Yoga", "योग"); //Yoga
        }
        if (value.contains("Karana")) {
            value = value.replace("Karana", "करण"); //Karana
        }
        // The time-window labels follow. Each is a single-word pattern, and none is contained in
        // another, so their order among themselves has no effect.
        if (value.contains("Rahukalam")) {
            value = value.replace("Rahukalam", "राहु कलाम"); //Rahu Kakam
        }
        if (value.contains("Yamagandam")) {
            value = value.replace("Yamagandam", "यम गण्ड"); // Yama Ganga
        }
        if (value.contains("Gulikai")) {
            value = value.replace("Gulikai", "कुलिक"); // Kuliaka
        }
        if (value.contains("Durmuhurtam")) {
            value = value.replace("Durmuhurtam", "दुर्मुहूर्त"); //Dhuramhurth
        }
        if (value.contains("Abhijit")) {
            value = value.replace("Abhijit", "अभिजीत"); // Abhijeet
        }
        if (value.contains("Varjyam")) {
            value = value.replace("Varjyam", "वर्ज्यम्"); //Varjyam
        }
        if (value.contains("Amritkalam")) {
            value = value.replace("Amritkalam", "अमृत काल"); //Amrit Kaal
        }
        // "Sun in" and "Moon in" include the space and the preposition, so the whole phrase is
        // replaced and any text after it, such as a sign name, is left unchanged by this method.
        // "Sunrise" and "Moonrise" do not contain these phrases, so the earlier rules do not
        // interfere.
        if (value.contains("Sun in")) {
            value = value.replace("Sun in", "सूर्या राशि"); //Surya Rasi
        }
        if (value.contains("Moon in")) {
            value = value.replace("Moon in", "चंद्र राशि"); //Chanda Rasi
        }
        // The last two labels are plain single words. After them, the accumulated string is
        // returned.
        if (value.contains("Tamil")) {
            value = value.replace("Tamil", "तमिल");
        }
        if (value.contains("Anandadi")) {
            value = value.replace("Anandadi", "आनन्दादि");
        }
        return value;
    }

    /**
     * English counterpart of convertHindiValue, following much the same term list and order. Most
     * steps replace a term with itself and leave the content unchanged; some insert a newline
     * directly after the term. For example, "Krishna Paksha Dashami" becomes "Krishna Paksha\n
     * Dashami", so the rest of the text starts on a new line and keeps its leading space. A null
     * argument throws NullPointerException.
     */
    public static String convertEnglishValue(String value) {
        // Identity replacements like this leave the string content unchanged, so only the steps
        // whose replacement adds a newline alter the output.
        if (value.contains("Sunday")) {
            value = value.replace("Sunday", "Sunday"); // Sunday
        }
        if (value.contains("Monday")) {
            value = value.replace("Monday", "Monday"); // Monday
        }
        if (value.contains("Tuesday")) {
            value = value.replace("Tuesday", "Tuesday"); // Tuesday
        }
        if (value.contains("Wednesday")) {
            value = value.replace("Wednesday", "Wednesday"); // Wednesday
        }
        if (value.contains("Thursday")) {
            value = value.replace("Thursday", "Thursday"); // Thursday
        }
        if (value.contains("Friday")) {
            value = value.replace("Friday", "Friday"); // Friday
        }
        if (value.contains("Saturday")) {
            value = value.replace("Saturday", "Saturday"); // Saturday
        }
        if (value.contains("January")) {
            value = value.replace("January", "January"); // January
        }
        if (value.contains("February")) {
            value = value.replace("February", "February"); // February
        }
        if (value.contains("March")) {
            value = value.replace("March", "March"); // March
        }
        if (value.contains("April")) {
            value = value.replace("April", "April"); // April
        }
        if (value.contains("May")) {
            value = value.replace("May", "May"); // May
        }
        if (value.contains("June")) {
            value = value.replace("June", "June"); // June
        }
        if (value.contains("July")) {
            value = value.replace("June", "June"); // July
        }
        if (value.contains("August")) {
            value = value.replace("August", "August"); // August
        }
        if (value.contains("September")) {
            value = value.replace("September", "September"); // September
        }
        if (value.contains("October")) {
            value = value.replace("October", "October"); // October
        }
        if (value.contains("November")) {
            value = value.replace("November", "November"); // November
        }
        // A newline is inserted right after every "December", so whatever follows the month name
        // moves to the next line. If the value holds the word twice, each occurrence gets its own
        // break.
        if (value.contains("December")) {
            value = value.replace("December", "December\n"); // December
        }
        if (value.contains("Hemant")) {
            value = value.replace("Hemant", "Hemant"); //Hemant
        }
        if (value.contains("Shishira")) {
            value = value.replace("Shishira", "Shishira"); //Shishira
        }
        if (value.contains("Vasanta")) {
            value = value.replace("Vasanta", "Vasanta"); //Vasanta
        }
        if (value.contains("Grishma")) {
            value = value.replace("Grishma", "Grishma"); //Grishma
        }
        if (value.contains("Varsha")) {
            value = value.replace("Varsha", "Varsha"); //Varsha
        }
        if (value.contains("Sharad")) {
            value = value.replace("Sharad", "Sharad"); //Sharad
        }
        if (value.contains("Kartikai")) {
            value = value.replace("Kartikai", "Kartikai"); // Kartikai
        }
        if (value.contains("Kartika")) {
            value = value.replace("Kartikai", "Kartikai"); // Kartika
        }
        // "Margasira" is the first lunar month in this chain to receive a trailing line break.
        // Other month names before it stay on one line with the text that follows.
        if (value.contains("Margasira")) {
            value = value.replace("Margasira", "Margasira\n"); // Margasirs
        }
        if (value.contains("Pausha")) {
            value = value.replace("Pausha", "Pausha"); //Pausha
        }
        if (value.contains("Magha")) {
            value = value.replace("Magha", "Magha"); //Magha
        }
        if (value.contains("Phalguna")) {
            value = value.replace("Phalguna", "Phalguna"); //Phalgu
        }
        if (value.contains("Chaitra")) {
            value = value.replace("Chaitra", "Chaitra"); //Chaitra
        }
        if (value.contains("Vaishakha")) {
            value = value.replace("Vaishakha", "Vaishakha"); //Vaisakh
        }
        // The nakshatra step for "Jyeshtha" further down is an identity replacement, so it keeps
        // the newline added here rather than removing or doubling it.
        if (value.contains("Jyeshtha")) {
            value = value.replace("Jyeshtha", "Jyeshtha\n"); //Jyaisth
        }
        if (value.contains("Ashaadha")) {
            value = value.replace("Ashaadha", "Ashaadha"); // Ashadh
        }
        if (value.contains("Shravana")) {
            value = value.replace("Shravana", "Shravana"); //Sravan
        }
        // Likewise, the later identity step for "P.Bhadrapada" still finds "Bhadrapada" followed
        // by this newline and leaves that break in place.
        if (value.contains("Bhadrapada")) {
            value = value.replace("Bhadrapada", "Bhadrapada\n"); //Bhadrapad
        }
        if (value.contains("Aashvayuja")) {
            value = value.replace("Aashvayuja", "Aashvayuja"); //Asvin
        }
        if (value.contains("Adhika")) {
            value = value.replace("Adhika", "Adhika"); //Adhika
        }
        if (value.contains("Nija")) {
            value = value.replace("Nija", "Nija"); //Nija
        }
        // "Shukla Paksha" stays unchanged while "Krishna Paksha" below gets a trailing newline, so
        // only the dark-fortnight phrase breaks the line.
        if (value.contains("Shukla Paksha")) {
            value = value.replace("Shukla Paksha", "Shukla Paksha"); // Shukal Paksh
        }
        if (value.contains("Krishna Paksha")) {
            value = value.replace("Krishna Paksha", "Krishna Paksha\n"); // Krishna Paksha
        }
        // Tithis
        if (value.contains("Prathama")) {
            // All tithi steps are identities; this block never changes its input.
            value = value.replace("Prathama", "Prathama"); // Prathama
        }
        if (value.contains("Dvitiiya")) {
            value = value.replace("Dvitiiya", "Dvitiiya"); // Dvitaya
        }
        if (value.contains("Tritiiya")) {
            value = value.replace("Tritiiya", "Tritiiya"); //Tritiya
        }
        if (value.contains("Chaturthi")) {
            value = value.replace("Chaturthi", "Chaturthi"); // Chaturthi
        }
        if (value.contains("Panchami")) {
            value = value.replace("Panchami", "Panchami"); // Panchami
        }
        if (value.contains("Shashthi")) {
            value = value.replace("Shashthi", "Shashthi"); // Sasti
        }
        if (value.contains("Saptami")) {
            value = value.replace("Saptami", "Saptami"); // Saptami
        }
        if (value.contains("Ashtami")) {
            value = value.replace("Ashtami", "Ashtami"); //Astami
        }
        if (value.contains("Navami")) {
            value = value.replace("Navami", "Navami"); //Navami
        }
        if (value.contains("Dashami")) {
            value = value.replace("Dashami", "Dashami"); // Dashami
        }
        if (value.contains("Ekadashi")) {
            value = value.replace("Ekadashi", "Ekadashi"); // Ekadashi
        }
        if (value.contains("Dvadashi")) {
            value = value.replace("Dvadashi", "Dvadashi"); // Dvadasi
        }
        if (value.contains("Trayodashi")) {
            value = value.replace("Trayodashi", "Trayodashi"); // Trayodasi
        }
        if (value.contains("Chaturdashi")) {
            value = value.replace("Chaturdashi", "Chaturdashi"); // Chaturdasi
        }
        if (value.contains("Purnima")) {
            value = value.replace("Purnima", "Purnima"); // Purnima
        }
        if (value.contains("Amavasya")) {
            value = value.replace("Amavasya", "Amavasya"); // Amavasya
        }

        // Raasis
        if (value.contains("Mesha")) {
            // Every sign step is an identity as well, so sign names pass through exactly as given.
            value = value.replace("Mesha", "Mesha"); // Mesha
        }
        if (value.contains("Vrishabha")) {
            value = value.replace("Vrishabha", "Vrishabha"); // Vrishabha
        }
        if (value.contains("Mithuna")) {
            value = value.replace("Mithuna", "Mithuna"); // Mithuna
        }
        if (value.contains("Karka")) {
            value = value.replace("Karka", "Karka"); // Karka
        }
        if (value.contains("Simha")) {
            value = value.replace("Simha", "Simha"); // Simha
        }
        if (value.contains("Kanya")) {
            value = value.replace("Kanya", "Kanya"); // Kanya
        }
        if (value.contains("Tula")) {
            value = value.replace("Tula", "Tula"); // Tula
        }
        if (value.contains("Vrishchika")) {
            value = value.replace("Vrishchika", "Vrishchika"); // Vrischika
        }
        if (value.contains("Dhanus")) {
            value = value.replace("Dhanus", "Dhanus"); // Dhanus
        }
        if (value.contains("Makara")) {
            value = value.replace("Makara", "Makara"); // Makara
        }
        if (value.contains("Kumbha")) {
            value = value.replace("Kumbha", "Kumbha"); // Kumbha
        }
        if (value.contains("Mina")) {
            value = value.replace("Mina", "Mina"); // Mina
        }
        // karan
        if (value.contains("Bava")) {
            // The karana steps are all identities and leave the text unchanged.
            value = value.replace("Bava", "Bava"); //Bava
        }
        if (value.contains("Balava")) {
            value = value.replace("Balava", "Balava"); // Balava
        }
        if (value.contains("Kaulava")) {
            value = value.replace("Kaulava", "Kaulava"); //Kaulava
        }
        if (value.contains("Taitila")) {
            value = value.replace("Taitila", "Taitila"); //Taitila
        }
        if (value.contains("Garaja")) {
            value = value.replace("Garaja", "Garaja"); //Garaja
        }
        if (value.contains("Vanija")) {
            value = value.replace("Vanija", "Vanija"); //Vanij
        }
        if (value.contains("Vishti")) {
            value = value.replace("Vishti", "Vishti"); //Vishti
        }
        if (value.contains("Shakuni")) {
            value = value.replace("Shakuni", "Shakuni"); //Shakuni
        }
        if (value.contains("Chatushpad")) {
            value = value.replace("Chatushpad", "Chatushpad"); //Chatushpad
        }
        if (value.contains("Nagava")) {
            value = value.replace("Nagava", "Nagava"); //Naag
        }
        if (value.contains("Kimstughna")) {
            value = value.replace("Kimstughna", "Kimstughna"); //Kinstughna
        }
        // Nakshatras
        if (value.contains("Ashvini")) {
            // Among the nakshatras, only "Aslesha" and "Vishaakha" get a trailing newline; every
            // other nakshatra name passes through with its surrounding text intact.
            value = value.replace("Ashvini", "Ashvini"); //Ashwini
        }
        if (value.contains("Bharani")) {
            value = value.replace("Bharani", "Bharani"); //Bharani
        }
        if (value.contains("Krittika")) {
            value = value.replace("Krittika", "Krittika"); //Krithika
        }
        if (value.contains("Rohini")) {
            value = value.replace("Rohini", "Rohini"); //Rohini
        }
        if (value.contains("Mrigashirsha")) {
            value = value.replace("Mrigashirsha", "Mrigashirsha"); //Mrigashira
        }
        if (value.contains("Aardra")) {
            value = value.replace("Aardra", "Aardra"); //Arudra
        }
        if (value.contains("Punarvasu")) {
            value = value.replace("Punarvasu", "Punarvasu"); //Punarvasu
        }
        if (value.contains("Pushya")) {
            value = value.replace("Pushya", "Pushya"); //Pushya
        }
        if (value.contains("Aslesha")) {
            // With a value such as "Aslesha till 14:05", the result reads "Aslesha\n till 14:05":
            // the break sits between the name and the rest, and the leading space is kept.
            value = value.replace("Aslesha", "Aslesha\n"); //Aslesha
        }
        if (value.contains("Magha")) {
            value = value.replace("Magha", "Magha"); //Maga
        }
        if (value.contains("P.Phalguni")) {
            value = value.replace("P.Phalguni", "P.Phalguni"); //PoorvaPhalguni
        }
        if (value.contains("U.Phalguni")) {
            value = value.replace("U.Phalguni", "U.Phalguni"); //UttaraPhalguni
        }
        if (value.contains("Hasta")) {
            value = value.replace("Hasta", "Hasta"); //Hasta
        }
        if (value.contains("Chitra")) {
            value = value.replace("Chitra", "Chitra"); //Chiraa
        }
        if (value.contains("Svaati")) {
            value = value.replace("Svaati", "Svaati"); //Svati
        }
        if (value.contains("Vishaakha")) {
            value = value.replace("Vishaakha", "Vishaakha\n"); //Vishaka
        }
        if (value.contains("Anuraadha")) {
            value = value.replace("Anuraadha", "Anuraadha"); //Anuradha
        }
        if (value.contains("Jyeshtha")) {
            value = value.replace("Jyeshtha", "Jyeshtha"); //Jyestha
        }
        if (value.contains("Mula")) {
            value = value.replace("Mula", "Mula"); //Moola
        }
        if (value.contains("P.shadha")) {
            value = value.replace("P.shadha", "P.shadha"); //PoorvaAshadha
        }
        if (value.contains("U.shada")) {
            value = value.replace("U.shada", "U.shada"); //UttaraAshadha
        }
        if (value.contains("Shravana")) {
            value = value.replace("Shravana", "Shravana"); //Shravana
        }
        if (value.contains("Dhanishta")) {
            value = value.replace("Dhanishta", "Dhanishta"); //Dhanishta
        }
        if (value.contains("Shatabhisha")) {
            value = value.replace("Shatabhisha", "Shatabhisha"); //Satabisha
        }
        if (value.contains("P.Bhadrapada")) {
            value = value.replace("P.Bhadrapada", "P.Bhadrapada"); //PoorvaBhadrapad
        }
        if (value.contains("U.Bhadrapada")) {
            value = value.replace("U.Bhadrapada", "U.Bhadrapada"); //UttaraBhadra
        }
        if (value.contains("Revati")) {
            value = value.replace("Revati", "Revati"); // Revati
        }
        // Yogas
        if (value.contains("Shubha")) {
            // In the yoga group, only "Guru Astha" adds a line break; the remaining steps are
            // identities.
            value = value.replace("Shubha", "Shubha"); // Shubha
        }
        if (value.contains("Shukla")) {
            value = value.replace("Shukla", "Shukla"); //Shukal
        }
        if (value.contains("Brahma")) {
            value = value.replace("Brahma", "Brahma"); // Brahma
        }
        if (value.contains("Aindra")) {
            value = value.replace("Aindra", "Aindra"); //Indra
        }
        if (value.contains("Vaidhriti")) {
            value = value.replace("Vaidhriti", "Vaidhriti"); //Vaidhrati
        }
        if (value.contains("Vishkambha")) {
            value = value.replace("Vishkambha", "Vishkambha"); //Vishkambha
        }
        if (value.contains("Priti")) {
            value = value.replace("Priti", "Priti"); //Priti
        }
        if (value.contains("Aayushman")) {
            value = value.replace("Aayushman", "Aayushman"); //Aaysman
        }
        if (value.contains("Saubhagya")) {
            value = value.replace("Saubhagya", "Saubhagya"); //Soubhagya
        }
        if (value.contains("Shobhana")) {
            value = value.replace("Shobhana", "Shobhana"); //Sobhana
        }
        if (value.contains("Atiganda")) {
            value = value.replace("Atiganda", "Atiganda"); //Atiganda
        }
        if (value.contains("Sukarman")) {
            value = value.replace("Sukarman", "Sukarman"); //Sukarma
        }
        if (value.contains("Dhriti")) {
            value = value.replace("Dhriti", "Dhriti"); //Dhrati
        }
        if (value.contains("Shuula")) {
            value = value.replace("Shuula", "Shuula"); //Shula
        }
        if (value.contains("Ganda")) {
            value = value.replace("Ganda", "Ganda"); //Ganda
        }
        if (value.contains("Vriddhi")) {
            value = value.replace("Vriddhi", "Vriddhi"); //Vrudhi
        }
        if (value.contains("Dhruva")) {
            value = value.replace("Dhruva", "Dhruva"); //Dhruv
        }
        if (value.contains("Vyaghata")) {
            value = value.replace("Vyaghata", "Vyaghata"); //Vyagatha
        }
        if (value.contains("Harshana")) {
            value = value.replace("Harshana", "Harshana"); //Harsana
        }
        if (value.contains("Vajra")) {
            value = value.replace("Vajra", "Vajra"); //Vajra
        }
        if (value.contains("Siddhi")) {
            value = value.replace("Siddhi", "Siddhi"); //Seedha
        }
        if (value.contains("Siddha")) {
            value = value.replace("Siddha", "Siddha"); //Siddha
        }
        if (value.contains("Vyatipata")) {
            value = value.replace("Vyatipata", "Vyatipata"); //Vyadhipata
        }
        if (value.contains("Variyan")) {
            value = value.replace("Variyan", "Variyan"); //Variyan
        }
        if (value.contains("Parigha")) {
            value = value.replace("Parigha", "Parigha"); //Parigha
        }
        if (value.contains("Shiva")) {
            value = value.replace("Shiva", "Shiva"); //Siva
        }

        if (value.contains("Sadhya")) {
            value = value.replace("Sadhya", "Sadhya"); //Sadhya
        }
        if (value.contains("Guru Astha")) {
            // Because the pattern includes the space, "Guru Astha" gets a newline only when it is
            // written as exactly these two words separated by one space.
            value = value.replace("Guru Astha", "Guru Astha\n"); //Guru Astha
        }
        if (value.contains("Marana")) {
            value = value.replace("Marana", "Marana"); //Marana
        }
        if (value.contains("Amrita")) {
            value = value.replace("Amrita", "Amrita"); //Amrita
        }
        if (value.contains("Dakshinayana")) {
            value = value.replace("Dakshinayana", "Dakshinayana"); //Dakshnayan
        }
        if (value.contains("Uttarayana")) {
            value = value.replace("Uttarayana", "Uttarayana"); //Uttarayan
        }
        // "till" is replaced by itself, so in this method text containing those letters, even
        // inside longer words, is not altered.
        if (value.contains("till")) {
            value = value.replace("till", "till"); //till
        }
        // In the group that follows, "Ananda", "Kaldanda", "Mitra", "Manasa", "Padma" and
        // "Rakshasa" add a trailing newline, and the rest are identities.
        if (value.contains("Ananda")) {
            value = value.replace("Ananda", "Ananda\n"); //Anand
        }
        if (value.contains("Kaldanda")) {
            value = value.replace("Kaldanda", "Kaldanda\n"); //Kaldanda
        }
        if (value.contains("Dhumra")) {
            value = value.replace("Dhumra", "Dhumra"); //Dhumra
        }
        if (value.contains("Dhaatru")) {
            value = value.replace("Dhaatru", "Dhaatru"); //Dhaadu
        }
        if (value.contains("Sowmya")) {
            value = value.replace("Sowmya", "Sowmya"); //Soumya
        }
        if (value.contains("Dwanksha")) {
            value = value.replace("Dwanksha", "Dwanksha"); //Dvanksha
        }
        if (value.contains("Dhawaja")) {
            value = value.replace("Dhawaja", "Dhawaja");
        }
        if (value.contains("Sreevatsa")) {
            value = value.replace("Sreevatsa", "Sreevatsa"); //Srivatsa
        }
        if (value.contains("Vajra")) {
            value = value.replace("Vajra", "Vajra"); //Vajra
        }
        if (value.contains("Mudgara")) {
            value = value.replace("Mudgara", "Mudgara"); //Mudgar
        }
        if (value.contains("Chatra")) {
            value = value.replace("Chatra", "Chatra"); //Chtra
        }
        // A value holding several of these names gets one break after each occurrence. The breaks
        // are placed by position in the text, not by the order of these steps.
        if (value.contains("Mitra")) {
            value = value.replace("Mitra", "Mitra\n"); //Mitra
        }
        if (value.contains("Manasa")) {
            value = value.replace("Manasa", "Manasa\n"); //Manas
        }
        if (value.contains("Padma")) {
            value = value.replace("Padma", "Padma\n"); //Padma
        }
        if (value.contains("Lamba")) {
            value = value.replace("Lamba", "Lamba"); //Lumbak
        }
        if (value.contains("Utpatha")) {
            value = value.replace("Utpatha", "Utpatha"); //Uthpanth
        }
        if (value.contains("Mrutyu")) {
            value = value.replace("Mrutyu", "Mrutyu"); //Mrutyu
        }
        // "Kala" is matched as a substring but replaced by itself, so even partial matches inside
        // longer words leave the text unchanged.
        if (value.contains("Kala")) {
            value = value.replace("Kala", "Kala"); //Kala
        }
        if (value.contains("Siddha")) {
            value = value.replace("Siddha", "Siddha"); //Siddhi
        }
        if (value.contains("Subha")) {
            value = value.replace("Subha", "Subha"); //Supha
        }
        if (value.contains("Amrutha")) {
            value = value.replace("Amrutha", "Amrutha"); //Amrut
        }
        if (value.contains("Musala")) {
            value = value.replace("Musala", "Musala"); //Musal
        }
        if (value.contains("Gadha")) {
            value = value.replace("Gadha", "Gadha"); //Gad
        }
        if (value.contains("Mathanga")) {
            value = value.replace("Mathanga", "Mathanga"); //Mathang
        }
        if (value.contains("Rakshasa")) {
            value = value.replace("Rakshasa", "Rakshasa\n"); //Rakshas
        }
        if (value.contains("Chara")) {
            value = value.replace("Chara", "Chara"); //Chara
        }
        if (value.contains("Sthira")) {
            value = value.replace("Sthira", "Sthira"); //Sthra
        }
        if (value.contains("Vardaman")) {
            value = value.replace("Vardaman", "Vardaman"); //Vardhman
        }

        // The last three names are identities and close the chain; the accumulated string is
        // returned below.
        if (value.contains("Vilambi")) {
            value = value.replace("Vilambi", "Vilambi");
        }
        if (value.contains("Vikaari")) {
            value = value.replace("Vikaari", "Vikaari");
        }
        if (value.contains("Shaarvari")) {
            value = value.replace("Shaarvari", "Shaarvari");
        }
        return value;
    }

    /**
     * English counterpart of convertHindiKey, using the same label list in the same order. Only
     * "Vedic" and "Abhijit" are changed, each gaining a trailing newline; for example, "Vedic
     * Ritu" becomes "Vedic\n Ritu". A null argument throws NullPointerException.
     */
    public static String convertEnglishKey(String value) {

        // sunrise sun set
        if (value.contains("Sunrise")) {
            value = value.replace("Sunrise", "Sunrise"); // Sunrise
        }
        // This is an identity step, so the capital-letter matching of "Set" has no visible effect
        // on the output in this method.
        if (value.contains("Set")) {
            value = value.replace("Set", "Set"); // Sunset
        }
        if (value.contains("Moonrise")) {
            value = value.replace("Moonrise", "Moonrise"); //Moonrise
        }
        // Vedic Calendar
        if (value.contains("Shaka")) {
            value = value.replace("Shaka", "Shaka"); // Shaka
        }
        if (value.contains("Ayana")) {
            value = value.replace("Ayana", "Ayana"); //Ayana
        }
        if (value.contains("Vedic")) {
            // Every occurrence of "Vedic" is followed by a line break, so a heading that continues
            // after the word is split across two lines.
            value = value.replace("Vedic", "Vedic\n"); // Vedic
        }
        if (value.contains("Ritu")) {
            value = value.replace("Ritu", "Ritu"); // Ritu
        }
        if (value.contains("Tithi")) {
            value = value.replace("Tithi", "Tithi"); // Thithi
        }
        if (value.contains("Nakshtra")) {
            value = value.replace("Nakshtra", "Nakshtra"); // Nakshatra
        }
        if (value.contains("Yoga")) {
            value = value.replace("Yoga", "Yoga"); //Yoga
        }
        if (value.contains("Karana")) {
            value = value.replace("Karana", "Karana"); //Karana
        }
        if (value.contains("Rahukalam")) {
            value = value.replace("Rahukalam", "Rahukalam"); //Rahu Kakam
        }
        if (value.contains("Yamagandam")) {
            value = value.replace("Yamagandam", "Yamagandam"); // Yama Ganga
        }
        if (value.contains("Gulikai")) {
            value = value.replace("Gulikai", "Gulikai"); // Kuliaka
        }
        if (value.contains("Durmuhurtam")) {
            value = value.replace("Durmuhurtam", "Durmuhurtam"); //Dhuramhurth
        }
        // "Abhijit" is the only time-window label that adds a newline; the other window labels are
        // returned as given.
        if (value.contains("Abhijit")) {
            value = value.replace("Abhijit", "Abhijit\n"); // Abhijeet
        }
        if (value.contains("Varjyam")) {
            value = value.replace("Varjyam", "Varjyam"); //Varjyam
        }
        if (value.contains("Amritkalam")) {
            value = value.replace("Varjyam", "Varjyam"); //Virjyam
        }
        if (value.contains("Sun in")) {
            value = value.replace("Sun in", "Sun in"); //Surya Rasi
        }
        if (value.contains("Moon in")) {
            value = value.replace("Moon in", "Moon in"); //Chanda Rasi
        }
        // Like the steps before it, this is an identity replacement, so the returned label differs
        // from the input only where "Vedic" or "Abhijit" appeared.
        if (value.contains("Tamil")) {
            value = value.replace("Tamil", "Tamil"); //tamil
        }
        if (value.contains("Anandadi")) {
            value = value.replace("Anandadi", "Anandadi"); //Anandadi
        }
        return value;
    }
}
