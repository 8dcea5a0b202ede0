/*
 * Runs the Panchang screen under Robolectric against a local feed server that is started fresh for
 * each test. setUp points the app at that server through the panchang.feed.url system property and
 * swaps in a SAX factory that reports local element names. The tests build the activity, then idle
 * the main looper until the expected text appears. They cover the filled rows, the choghadiya
 * lists, moving by day and by picker, the GPS dialog, a failed feed, DataHandler parsing and the
 * text converters. The system properties, the InfoHolder location and the default time zone are
 * shared static state, so tearDown resets all of them.
 */
package com.garrilio.vastu.compass.panchang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilio.vastu.compass.R;
import com.garrilio.vastu.compass.StoredPreferencesValue;
import com.garrilio.vastu.compass.Rss.DPServer;
import com.garrilio.vastu.compass.Rss.DataHandler;
import com.garrilio.vastu.compass.Rss.PanchangData;
import com.garrilio.vastu.compass.Rss.UserPreferences;
import com.garrilio.vastu.compass.activities.PanchangActivity;
import com.garrilio.vastu.compass.classes.AppGetData;
import com.garrilio.vastu.compass.classes.ChoghadiyaUtil;
import com.garrilio.vastu.compass.classes.InfoHolder;
import com.garrilio.vastu.compass.classes.OnlineChoghadiya;
import com.garrilio.vastu.compass.feedserver.PanchangFeedServer;
import com.google.android.gms.maps.model.LatLng;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

@RunWith(RobolectricTestRunner.class)
public class PanchangTest {
    /**
     * SAXParserFactory.newInstance() reads this system property to choose its implementation
     * class, so setting it to AndroidLikeSax redirects every factory the app creates that way
     * during a test.
     */
    private static final String SAX = "javax.xml.parsers.SAXParserFactory";
    /**
     * Every text row of the screen: each must be non-empty after a good load and empty after a
     * failed one.
     */
    private static final int[] ROWS = {R.id.panchang_txt_sunrise, R.id.panchang_txt_sunset, R.id.panchang_txt_moonrise,
            R.id.panchang_txt_shaka, R.id.panchang_txt_ayana, R.id.panchang_txt_ritu, R.id.panchang_txt_vedicritu,
            R.id.panchang_txt_tithi, R.id.panchang_txt_nakshtra, R.id.panchang_txt_yoga, R.id.panchang_txt_karan,
            R.id.panchang_txt_rahu, R.id.panchang_txt_yamgand, R.id.panchang_txt_kulik, R.id.panchang_txt_abhijit,
            R.id.panchang_txt_dumuhrat, R.id.panchang_txt_vyarjam, R.id.panchang_txt_amrit, R.id.panchang_txt_sunrasi,
            R.id.panchang_txt_moonrasi, R.id.panchang_txt_tamilyog, R.id.panchang_txt_anaddai_yog};

    /* Android's default SAX reader reports local names (ExpatReader processes namespaces); the JDK's does not. */
    public static class AndroidLikeSax extends SAXParserFactory {
        /**
         * newDefaultInstance skips the system-property lookup; going through newInstance would
         * pick AndroidLikeSax again and recurse. The instance block below turns on namespace
         * awareness, which makes elements report local names.
         */
        private final SAXParserFactory jdk = SAXParserFactory.newDefaultInstance();
        { jdk.setNamespaceAware(true); }
        /**
         * Parsers come from the wrapped JDK factory, so settings made on this wrapper through
         * methods not overridden here (for example setValidating) do not reach them.
         */
        @Override public SAXParser newSAXParser() throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException { return jdk.newSAXParser(); }
        /**
         * Features are forwarded to the JDK factory, so callers that set or query them affect the
         * parser they actually get.
         */
        @Override public void setFeature(String n, boolean v) throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException { jdk.setFeature(n, v); }
        @Override public boolean getFeature(String n) throws javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXNotRecognizedException, org.xml.sax.SAXNotSupportedException { return jdk.getFeature(n); }
    }

    /**
     * Started on port 0 so the system chooses a free port, and stopped in tearDown.
     */
    private PanchangFeedServer server;
    private String feedUrl;
    /**
     * Taken when the test instance is created, before any test changes the default; tearDown puts
     * it back after the choghadiya test switches to Asia/Kolkata.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server = PanchangFeedServer.start(0);
        feedUrl = "http://127.0.0.1:" + server.getPort() + "/rssfeeddata.php?cityname=";
        // The error test changes this property to a path the server does not serve and then gets
        // null from DPServer, which shows the feed URL is read from here.
        System.setProperty("panchang.feed.url", feedUrl);
        System.setProperty(SAX, AndroidLikeSax.class.getName());
        // With GPS on, the activity loads data instead of opening the GPS dialog that the GPS-off
        // test expects.
        gps(true);
        // With no location, choghadiya slots use fixed six-to-six times, which several assertions
        // rely on.
        InfoHolder.setLocation(null);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("panchang.feed.url");
        System.clearProperty(SAX);
        InfoHolder.setLocation(null);
        TimeZone.setDefault(zone);
    }

    /**
     * Switches the GPS provider on the application's shadow LocationManager; it must run before
     * the activity is built to take effect at startup.
     */
    private void gps(boolean on) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Polls up to 3000 times, about 60 seconds in all: each round runs posted main-thread work,
     * then sleeps 20 ms so work on other threads can progress. It fails with "timed out" if the
     * condition still does not hold at the end.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String text(PanchangActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /* The screen shows "Friday\n 18 December\n 2026"; compared with spaces and commas folded. */
    private static void waitForDate(PanchangActivity a, Calendar day) throws InterruptedException {
        // For example the screen text "Friday, 18 December\n 2026" folds to "Friday 18 December
        // 2026", which is the string this format produces.
        String want = new SimpleDateFormat("EEEE d MMMM yyyy", Locale.ENGLISH).format(day.getTime());
        waitFor(() -> text(a, R.id.panchang_txt_date).replaceAll("[\\s,]+", " ").trim().equals(want));
    }

    /**
     * Calendar.add carries over month and year ends, so today(1) on 31 December gives 1 January.
     */
    private static Calendar today(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, plusDays);
        return c;
    }

    /**
     * Works only for positions currently laid out; for any other position findViewByPosition gives
     * null and the cast call throws.
     */
    private static String slot(PanchangActivity a, int listId, int i) {
        RecyclerView list = a.findViewById(listId);
        return ((TextView) list.getLayoutManager().findViewByPosition(i)).getText().toString();
    }

    @Test
    public void opensTodayFillsRowsAndMovesByDayAndByPicker() throws Exception {
        // setup() takes the activity through create, start and resume; the feed answer arrives
        // later, so nothing is read before waitForDate passes.
        PanchangActivity a = Robolectric.buildActivity(PanchangActivity.class).setup().get();
        waitForDate(a, today(0));
        for (int id : ROWS) {
            assertFalse(a.getResources().getResourceEntryName(id), text(a, id).trim().isEmpty());
        }
        assertEquals("07:10", text(a, R.id.panchang_txt_sunrise));
        assertEquals("17:58", text(a, R.id.panchang_txt_sunset));
        assertEquals("Shukla Paksha Navami", text(a, R.id.panchang_txt_tithi));
        RecyclerView day = a.findViewById(R.id.panchang_day_choghadiya_list);
        RecyclerView night = a.findViewById(R.id.panchang_night_choghadiya_list);
        assertEquals(8, day.getAdapter().getItemCount());
        assertEquals(8, night.getAdapter().getItemCount());
        // No location is set, so each half of the day is 12 hours in 8 slots of 90 minutes, shown
        // from a minute past each boundary: 06:01 to 07:30 first.
        assertTrue(slot(a, R.id.panchang_day_choghadiya_list, 0).startsWith("06:01 - 07:30\n"));
        // The last night slot ends at 06:00, where the next day's first slot begins.
        assertTrue(slot(a, R.id.panchang_night_choghadiya_list, 7).startsWith("04:31 - 06:00\n"));

        // Each arrow moves one day from the date currently shown, so next then previous twice ends
        // on yesterday.
        a.findViewById(R.id.panchang_img_next).performClick();
        waitForDate(a, today(1));
        a.findViewById(R.id.panchang_img_previous).performClick();
        waitForDate(a, today(0));
        a.findViewById(R.id.panchang_img_previous).performClick();
        waitForDate(a, today(-1));

        a.findViewById(R.id.panchang_rel_date_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is found by its fragment tag, and its listener is called directly instead of
        // tapping the dialog; Calendar.MONTH is zero-based, as the picker's callback expects.
        DatePickerDialog picker = (DatePickerDialog) a.getSupportFragmentManager().findFragmentByTag("Date Picker Dialog");
        Calendar picked = today(3);
        picker.getOnDateSetListener().onDateSet(picker, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH));
        waitForDate(a, picked);
        // the choghadiya lists follow the picked date too (reckoned, as on opening, from the day before)
        Calendar before = today(2);
        OnlineChoghadiya[] dayWant = ChoghadiyaUtil.getDayChoghadiyaArray(a, before);
        OnlineChoghadiya[] nightWant = ChoghadiyaUtil.getNightChoghadiyaArray(a, before);
        for (int i = 0; i < 8; i++) {
            assertEquals(dayWant[i].toString(), slot(a, R.id.panchang_day_choghadiya_list, i));
            assertEquals(nightWant[i].toString(), slot(a, R.id.panchang_night_choghadiya_list, i));
        }
    }

    @Test
    public void hindiDisplayLanguageFillsRowsInHindi() throws Exception {
        // Stored before the activity is built so it is read at creation; Robolectric gives each
        // test a fresh application, so other tests keep the default language.
        StoredPreferencesValue.setDisplayLanguage(RuntimeEnvironment.getApplication(), "hindi_lang");
        PanchangActivity a = Robolectric.buildActivity(PanchangActivity.class).setup().get();
        // Only non-empty text is awaited, because the Hindi date cannot be compared with the
        // English format that waitForDate uses.
        waitFor(() -> !text(a, R.id.panchang_txt_date).isEmpty());
        for (int id : ROWS) {
            assertFalse(a.getResources().getResourceEntryName(id), text(a, id).trim().isEmpty());
        }
        assertEquals(AppGetData.convertHindiValue("Shukla Paksha Navami"), text(a, R.id.panchang_txt_tithi));
        String weekday = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(today(0).getTime());
        assertTrue(text(a, R.id.panchang_txt_date).startsWith(AppGetData.convertHindiValue(weekday) + "\n"));

        // These converter checks do not depend on the screen.
        assertEquals("पूर्वाभाद्रपद, उत्तराभाद्रपद", AppGetData.convertHindiValue("P.Bhadrapada, U.Bhadrapada"));
        assertEquals("भाद्रपद", AppGetData.convertHindiValue("Bhadrapada"));
        assertEquals("अमृत काल:", AppGetData.convertHindiKey("Amritkalam:"));
    }

    @Test
    public void gpsOffShowsDialogAndCancelClosesIt() {
        gps(false);
        PanchangActivity a = Robolectric.buildActivity(PanchangActivity.class).setup().get();
        // The screen can show more than one dialog, so the GPS dialog is picked out by its header
        // view.
        Dialog gpsDialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.dialog_conform_txt_header) != null).findFirst().get();
        assertTrue(gpsDialog.isShowing());
        assertEquals("GPS Enable", ((TextView) gpsDialog.findViewById(R.id.dialog_conform_txt_header)).getText().toString());
        gpsDialog.findViewById(R.id.dialog_conform_btn_no).performClick();
        assertFalse(gpsDialog.isShowing());
    }

    @Test
    public void errorStatusFillsNothingAndNextAndPreviousStillFetch() throws Exception {
        // With a path the server does not serve, getPanchangData gives null, which is the failure
        // the activity must handle.
        System.setProperty("panchang.feed.url", "http://127.0.0.1:" + server.getPort() + "/missing.php?cityname=");
        assertNull(DPServer.getPanchangData("Surat-India", 2026, 11, 18));
        PanchangActivity a = Robolectric.buildActivity(PanchangActivity.class).setup().get();
        // The latest dialog right after setup is taken as the progress dialog; once it closes, the
        // failed fetch has been handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        // On failure nothing is filled, not even the date.
        assertEquals("", text(a, R.id.panchang_txt_date));
        for (int id : ROWS) {
            assertEquals("", text(a, id));
        }

        // The good URL is restored so that the arrow clicks below fetch real data and must show a
        // date again.
        System.setProperty("panchang.feed.url", feedUrl);
        assertNull(DPServer.getPanchangData("Surat-India", 2026, 12, 18)); // mn=13: the stand-in answers 400
        // The same server also answers for another city, whose name comes back in the item title.
        assertTrue(DPServer.getPanchangData("New Delhi-India", 2026, 11, 18).contains("<title_main>New Delhi-India</title_main>"));
        // Navigation still fetches after an earlier failed load.
        a.findViewById(R.id.panchang_img_next).performClick();
        waitForDate(a, today(1));
        a.findViewById(R.id.panchang_img_previous).performClick();
        waitForDate(a, today(0));
    }

    @Test
    public void dataHandlerSkipsFirstElementsSplitsLinesAndCarriesColonlessLines() throws Exception {
        // The channel's own title and description come before the item and must not become rows.
        // In the item, the escaped description is split at each br, and bold tags are dropped.
        // "Tithi: Navami" splits at its first colon; "Rahu Kaal" has no colon, so it is carried
        // into the next value, giving "Rahu Kaal7:30".
        String xml = "<?xml version=\"1.0\"?><rss><channel><title_main>Feed</title_main><description>Feed</description>"
                + "<item><title_main>Surat-India</title_main><description>Friday, 18 December 2026&lt;br/&gt;"
                + "&lt;b&gt;Tithi&lt;/b&gt;: Navami&lt;br/&gt;Rahu Kaal&lt;br/&gt;Start: 7:30&lt;br/&gt;"
                + "Sunrise/Set: 07:10/17:58</description></item></channel></rss>";
        // The JDK factory is used directly with namespace awareness on, matching AndroidLikeSax
        // without relying on the system property.
        SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        PanchangData data = new PanchangData(new UserPreferences(RuntimeEnvironment.getApplication()));
        reader.setContentHandler(new DataHandler(data));
        reader.parse(new InputSource(new StringReader(xml)));
        // The first description line gets the key "Date:", and the item title becomes "Location:"
        // with a newline appended to its value.
        assertEquals(Arrays.asList("Date:", "Location:", "Tithi:", "Start:", "Sunrise/Set:"), Arrays.asList(data.getKeys()));
        assertEquals(Arrays.asList("Friday, 18 December 2026", "Surat-India\n", "Navami", "Rahu Kaal7:30", "07:10/17:58"),
                Arrays.asList(data.getValues()));
    }

    @Test
    public void choghadiyaSlotsFollowSunTimesOrSixToSixWithoutLocation() {
        // The activity serves only as the Context for ChoghadiyaUtil.
        PanchangActivity a = Robolectric.buildActivity(PanchangActivity.class).setup().get();
        // Set before the Calendar is created so that the Calendar and the formatted times are in
        // IST; tearDown restores the old zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Calendar sunday = Calendar.getInstance();
        // Noon on Sunday, with milliseconds left over from the current time.
        sunday.set(2026, Calendar.DECEMBER, 20, 12, 0, 0);

        OnlineChoghadiya[] day = ChoghadiyaUtil.getDayChoghadiyaArray(a, sunday);
        OnlineChoghadiya[] night = ChoghadiyaUtil.getNightChoghadiyaArray(a, sunday);
        // Without a location, Sunday's day starts with Amrit and its night with Chanchal, in the
        // same 90-minute six-to-six slots.
        assertEquals("06:01 - 07:30\nAmrit", day[0].toString());
        assertEquals("16:31 - 18:00\nAmrit", day[7].toString());
        assertEquals("18:01 - 19:30\nChanchal", night[0].toString());
        assertEquals("04:31 - 06:00\nChanchal", night[7].toString());

        // Surat, 20 December 2026: sunrise 07:10:44, sunset 18:01:39; 21 December sunrise 07:11:15 (IST)
        InfoHolder.setLocation(new LatLng(21.17, 72.83));
        day = ChoghadiyaUtil.getDayChoghadiyaArray(a, sunday);
        night = ChoghadiyaUtil.getNightChoghadiyaArray(a, sunday);
        // As asserted, starts show the minute after the boundary and ends show the boundary's own
        // minute: sunrise 07:10:44 gives a start of 07:11, and sunset 18:01:39 ends the day at
        // 18:01 and starts the night at 18:02.
        assertEquals("07:11", day[0].getStartTimeAsString());
        assertEquals("18:01", day[7].getEndTimeAsString());
        assertEquals("18:02", night[0].getStartTimeAsString());
        // The night ends at the next day's sunrise, 07:11:15, shown as 07:11.
        assertEquals("07:11", night[7].getEndTimeAsString());
    }

    @Test
    public void englishConvertersKeepTextAndBreakLinesAfterSomeWords() {
        // A break plus a space goes after certain words, such as the month in a date, "Paksha",
        // "Vedic" and "Abhijit"; other text is returned unchanged.
        assertEquals("Friday, 18 December\n 2026", AppGetData.convertEnglishValue("Friday, 18 December 2026"));
        assertEquals("Krishna Paksha\n Dashami", AppGetData.convertEnglishValue("Krishna Paksha Dashami"));
        assertEquals("Rohini", AppGetData.convertEnglishValue("Rohini"));
        assertEquals("Vedic\n Ritu:", AppGetData.convertEnglishKey("Vedic Ritu:"));
        assertEquals("Abhijit\n:", AppGetData.convertEnglishKey("Abhijit:"));
        assertEquals("Tithi:", AppGetData.convertEnglishKey("Tithi:"));
    }
}
