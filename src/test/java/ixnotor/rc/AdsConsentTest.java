/*
 * Tests how the app's screens request ads and handle consent under Robolectric. Every ad load is
 * logged under the "Ads" tag, so Ui.adRequests reads the loads back in order and the constants
 * below are the expected entries. A counter kept in shared preferences and read by count() tracks
 * screens opened from the start screen and decides when an interstitial loads. Setting the consent
 * library's debug geography to the EEA makes the start screen ask for consent, and the choice then
 * decides whether a banner carries the npa extra.
 */
package ixnotor.rc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import quanerel.PreferencesReklama;

import static ixnotor.rc.Ui.adRequests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    /**
     * The expected log lines: a banner with no extras, a banner with the non-personalized flag,
     * and the interstitial request.
     */
    private static final String PLAIN = "banner AdRequest extras {}";
    private static final String NON_PERSONALIZED = "banner AdRequest extras {npa=1;}";
    private static final String INTERSTITIAL = "interstitial ca-app-pub-0000000000000000/0000000000 AdRequest extras {}";

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the ad counter from the app preferences; -1 means the counter was never written.
     */
    private static int count() {
        return app().getSharedPreferences(PreferencesReklama.APP_PREFERENCES, Context.MODE_PRIVATE)
                .getInt(PreferencesReklama.REKLAMA, -1);
    }

    /**
     * Runs what the screens posted to the main looper, such as ad callbacks and the consent form,
     * before the asserts look at the result.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Puts the consent library in EEA mode, which makes screens wait for a consent choice before
     * loading a banner.
     */
    private static void inEea() {
        ConsentInformation.getInstance(app()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
    }

    @Test
    public void outsideTheEeaEveryScreenRequestsItsBannerAndHidesItAfterNoFill() {
        List<Class<? extends Activity>> screens = Arrays.asList(StartActivity.class,
                ActivitySmdResistor.class, ActivityCapacitor.class, ActivityResistorColor.class);
        for (Class<? extends Activity> screen : screens) {
            ShadowLog.clear();
            // The log was cleared just before, so the request list holds only this screen's
            // banner; setup runs create, start and resume.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            idle();
            assertEquals(screen.getName(), Arrays.asList(PLAIN), adRequests());
            // No ad fills here, so each screen ends with both its banner container and its ad view
            // GONE.
            assertEquals(View.GONE, activity.findViewById(R.id.LinLayAdview).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Each screen opened from the start screen counts; back on it at four an interstitial loads. */
    @Test
    public void everyFourthScreenLoadsAnInterstitialAndTheNextTapResetsTheCount() throws Exception {
        // The start screen is kept alive and taken through stop and restart around each tool, as
        // when a tool is opened over it and then closed.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        GridView grid = start.get().findViewById(R.id.grid_view_image_text);
        for (int tile = 0; tile < 3; tile++) {
            grid.performItemClick(grid.getChildAt(tile), tile, 0);
            start.pause().stop();
            // The intent started by the tile names the tool's class, which is built from that
            // intent so that it sees the same extras.
            Intent opened = shadowOf(start.get()).getNextStartedActivity();
            ActivityController<? extends Activity> tool = Robolectric.buildActivity(
                    Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup();
            tool.pause().stop().destroy();
            start.restart().start().resume();
            // After the three returns the counts are 2, 3 and 4, and the interstitial is requested
            // only at 4, on the third pass.
            assertEquals(tile + 2, count());
            assertEquals(tile == 2, adRequests().contains(INTERSTITIAL));
        }
        // A further tap at count 4 resets the counter to 0 instead of raising it.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(0, count());
    }

    @Test
    public void counterStopsAtFourAndResetsOnlyThere() {
        PreferencesReklama reklama = new PreferencesReklama(app(), false);
        for (int i = 0; i < 3; i++) reklama.flag(true, true);
        // Three counted calls and then one with the second argument false leave the counter at 3,
        // and display at 3 does not reset it.
        reklama.flag(true, false);
        reklama.display();
        assertEquals(3, count());
        reklama.flag(false, true);
        reklama.flag(false, true);
        // Two more counted calls from 3 give 4, not 5, so the counter stops at four.
        assertEquals(4, count());
        // None of these counter calls logged an ad load.
        assertTrue(adRequests().isEmpty());

        inEea();
        reklama.flag(true, false);
        idle();
        assertTrue(adRequests().isEmpty()); // no consent yet: nothing is loaded
        reklama.display();
        // At four, display resets the counter to 0.
        assertEquals(0, count());
    }

    /**
     * Keeps only the banner entries, so an interstitial in the log does not change the list
     * comparisons.
     */
    private static List<String> banners() {
        return adRequests().stream().filter(request -> request.startsWith("banner")).toList();
    }

    /**
     * In the EEA the start screen asks; the choice is applied to its banner, by the next screen and
     * by the next start, which asks no more, and the interstitial that the fourth screen loads
     * follows it.
     */
    @Test
    public void nonPersonalizedChoiceIsKept() {
        inEea();
        Robolectric.buildActivity(ActivitySmdResistor.class).setup();
        idle();
        assertTrue(adRequests().isEmpty()); // no choice yet: no banner

        Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        // The consent form is an AlertDialog whose items are the three options, in this order.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Arrays.asList("Personalized ads", "Non-personalized ads", "Ad-free version"),
                Arrays.stream(shadowOf(form).getItems()).map(String::valueOf).toList());
        // Item 1 stores NON_PERSONALIZED as the consent status, and the start screen's banner then
        // loads with npa=1.
        shadowOf(form).clickOnItem(1);
        idle();
        assertEquals(Arrays.asList(NON_PERSONALIZED), banners());

        Robolectric.buildActivity(ActivityCapacitor.class).setup();
        Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        // Only one dialog was ever shown, so a start screen that finds a stored choice does not
        // ask again.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        // The three banners come from the first start screen, the capacitor screen and the second
        // start screen, each with npa=1.
        assertEquals(Collections.nCopies(3, NON_PERSONALIZED), banners());
        assertTrue(adRequests().contains(INTERSTITIAL.replace("{}", "{npa=1;}")));
    }

    /** Ad-free keeps no choice, so the next start asks again; a personalized choice then loads plainly. */
    @Test
    public void adFreeChoiceOpensThePaidAppAndTheNextStartAsksAgain() {
        inEea();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        idle();
        // Item 2 is the ad-free option: the form stores UNKNOWN, and the start screen opens the
        // store page of the paid app and finishes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent store = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.rc_pro", store.getDataString());
        assertTrue(start.isFinishing());
        assertTrue(adRequests().isEmpty());

        Robolectric.buildActivity(StartActivity.class).setup();
        idle();
        // The stored UNKNOWN makes the second start ask again; item 0 picks personalized ads, so
        // this start screen and the capacitor screen load plain banners.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Robolectric.buildActivity(ActivityCapacitor.class).setup();
        idle();
        assertEquals(Arrays.asList(PLAIN, PLAIN), banners());
    }
}
