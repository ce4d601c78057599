/*
 * Covers the main screen from launch: the splash copies the bundled database before handing over,
 * the bottom bar switches the four pages, back and review prompts act through dialogs, and a key
 * with no control type chosen opens that choice. Launches are counted in preferences, which
 * decides when the review dialog appears. The last test drives the touch listener directly on a
 * bare view.
 */
package com.lanvatro.samsungtv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanvatro.samsungtv.remotecontrol.model.DBHelper;
import com.lanvatro.samsungtv.remotecontrol.utils.OnSwipeTouchListener;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.lanvatro.samsungtv.remotecontrol.view.activity.DeviceSearchActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.MainActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import phone.PhoneStart;

public class MainScreenTest extends AppTestBase {

    @Test
    public void launchCopiesTheDatabaseThenOpensMain() {
        SplashScreenActivity splash = open(SplashScreenActivity.class);
        // Nothing starts at once; the main screen follows only after the background copy, so the
        // test waits for it.
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertOpens(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        // The copied file is the one the helper reads, and it lists the two bundled models for the
        // brand.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("samsungdb.db").exists());
        assertEquals(Arrays.asList("AA59-00741A", "BN59-01199F"), DBHelper.getInstance(splash).getListModelByBrand("Samsung"));
    }

    @Test
    public void bottomNavigationSwitchesTheFourPages() {
        MainActivity main = open(MainActivity.class);
        BottomNavigationView navigation = main.findViewById(R.id.bnv_menu_main);
        ViewPager2 pages = main.findViewById(R.id.vp2_main);
        int[] items = {R.id.mn_remote, R.id.mn_control, R.id.mn_touchpad, R.id.mn_setting};
        int[] views = {R.id.iv_power_remote, R.id.bt_number_0, R.id.v_touch_pad, R.id.cl_contain_reconnect};
        // Pages are visited out of order with page 0 last, so every selection changes the page
        // shown; each index matches its menu position.
        for (int page : new int[]{3, 1, 2, 0}) {
            navigation.setSelectedItemId(items[page]);
            PhoneStart.settle(200);
            assertEquals(page, pages.getCurrentItem());
            // isShown requires the page's own marker view to be visible, not merely inflated.
            assertTrue(main.findViewById(views[page]).isShown());
        }
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = open(MainActivity.class);
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining closes the dialog and leaves the activity running; a second back shows a fresh
        // dialog.
        dialog.findViewById(R.id.bt_not_exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aKeyBeforeAnyChoiceOpensTheChoice() {
        MainActivity main = open(MainActivity.class);
        assertOpens(SelectTVRemoteTypeActivity.class, tap(main, R.id.iv_volume_up_remote));
        // With no control type chosen, the key only opens the choice and the emitter hears
        // nothing.
        assertEquals(0, ir.lastFrequency);
    }

    @Test
    public void eachLaunchCountsAndTheThirdAsksForAReview() {
        open(MainActivity.class);
        // Each open of the main screen adds one to the launch count; the first two show no dialog.
        assertEquals(1, prefs().getInt(Utils.NUMBER_OF_USES, 0));
        assertNull(ShadowDialog.getLatestDialog());
        open(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity third = open(MainActivity.class);
        assertEquals(3, prefs().getInt(Utils.NUMBER_OF_USES, 0));
        Dialog review = ShadowDialog.getLatestDialog();
        assertEquals(third.getString(R.string.text_review_app), ((TextView) review.findViewById(R.id.tv_title_feedback)).getText().toString());
        // In this dialog the button with that id closes it and opens the app's store page with the
        // store package set.
        review.findViewById(R.id.bt_open_facebook).performClick();
        assertFalse(review.isShowing());
        Intent store = shadowOf(third).getNextStartedActivity();
        assertEquals(Utils.LINK_GOOGLE_PLAY + "com.lanvatro.samsungtv.remotecontrol", store.getDataString());
        assertEquals(Utils.SET_PACKAGE, store.getPackage());
        open(MainActivity.class);
        // The latest dialog is still the one from the third launch, so the fourth launch showed
        // none.
        assertEquals(review, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theEleventhLaunchAsksTooAndDismissCloses() {
        // Stored at 10, so this open counts 11, which also prompts; the email button here only
        // closes the dialog.
        prefs().saveData(Utils.NUMBER_OF_USES, 10);
        open(MainActivity.class);
        Dialog review = ShadowDialog.getLatestDialog();
        review.findViewById(R.id.bt_open_email).performClick();
        assertFalse(review.isShowing());
    }

    @Test
    public void noReviewPromptWithoutAnIrEmitter() {
        // Replaces the base class's emitter with none; the count then reaches 3 but no prompt
        // appears.
        PhoneStart.registerIrEmitter(false);
        prefs().saveData(Utils.NUMBER_OF_USES, 2);
        open(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wifiModeWithoutATvOpensTheSearchUnlessComingFromIt() {
        // A control type is chosen without IR mode and no TV is connected, so main opens the
        // search; coming back from the search with the connect flag starts nothing.
        prefs().saveData(Utils.IS_SELECTED_CONTROL_TYPE, true);
        MainActivity main = open(MainActivity.class);
        assertOpens(DeviceSearchActivity.class, shadowOf(main).getNextStartedActivity());
        Intent fromSearch = new Intent(main, MainActivity.class).putExtra(Utils.IS_CONNECT_DEVICE, true);
        assertNull(shadowOf(open(MainActivity.class, fromSearch)).getNextStartedActivity());
    }

    @Test
    public void swipesGiveTheirDirectionAndATapGivesTap() {
        List<String> heard = new ArrayList<>();
        View pad = new View(RuntimeEnvironment.getApplication());
        pad.setOnTouchListener(new OnSwipeTouchListener(RuntimeEnvironment.getApplication()) {
            @Override public void onSwipeTop() { heard.add("top"); }
            @Override public void onSwipeRight() { heard.add("right"); }
            @Override public void onSwipeLeft() { heard.add("left"); }
            @Override public void onSwipeBottom() { heard.add("bottom"); }
            @Override public void onSingleTap() { heard.add("tap"); }
        });
        // As the expected list shows, (0, -300) is heard as top and (300, 40) as right: the larger
        // offset decides the direction.
        PhoneStart.swipe(pad, 0, -300);
        PhoneStart.swipe(pad, 300, 40);
        PhoneStart.swipe(pad, -300, 0);
        PhoneStart.swipe(pad, 40, 300);
        PhoneStart.swipe(pad, 0, 0);
        // A 60-pixel move is heard as neither a swipe nor a tap, so six gestures give five
        // entries.
        PhoneStart.swipe(pad, 60, 0);
        assertEquals(Arrays.asList("top", "right", "left", "bottom", "tap"), heard);
    }
}
