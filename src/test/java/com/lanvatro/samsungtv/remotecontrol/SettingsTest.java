/*
 * Exercises the settings page, the user guide and the control-type screens by tapping each control
 * and checking the intent it starts. Helpers unwrap chooser and email intents. Dialog buttons are
 * tapped through the most recently shown dialog, which must close on the tap. The last test swaps
 * the emitter for none to reach the unsupported screen.
 */
package com.lanvatro.samsungtv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.lanvatro.samsungtv.remotecontrol.view.activity.DeviceSearchActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.IrControlTestActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.IrNotSupportActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.MainActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.UserGuideActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import phone.PhoneStart;

public class SettingsTest extends AppTestBase {

    private MainActivity openSettings() {
        MainActivity main = open(MainActivity.class);
        ((BottomNavigationView) main.findViewById(R.id.bnv_menu_main)).setSelectedItemId(R.id.mn_setting);
        PhoneStart.settle(200);
        return main;
    }

    private static Intent inChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent is the one the chooser offers, so the tests assert on it rather than
        // on the chooser.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void assertFeedbackEmail(Intent chooser) {
        Intent email = inChooser(chooser);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + Utils.EMAIL_FEEDBACK, email.getDataString());
        // The body must include the phone's model name from Build.MODEL.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(android.os.Build.MODEL));
    }

    /** Taps a button of the dialog shown and returns what it started. */
    private static Intent tapDialog(Activity activity, int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity consumes the intent, so each check sees only what this tap
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachSettingsRowDoesItsJob() {
        MainActivity main = openSettings();
        // tap returns what the row started, so each row is checked in one line; rows that open
        // dialogs are handled below.
        assertOpens(SelectTVRemoteTypeActivity.class, tap(main, R.id.cl_contain_reconnect));
        assertOpens(UserGuideActivity.class, tap(main, R.id.cl_contain_guide));
        assertEquals("https://privacy-policy.example/document", tap(main, R.id.cl_contain_privacy).getDataString());
        Intent moreApps = tap(main, R.id.cl_contain_add_app);
        assertEquals(Utils.LINK_SEARCH_GOOGLE_PLAY + "pub:LanvaTro", moreApps.getDataString());
        assertEquals(Utils.SET_PACKAGE, moreApps.getPackage());
        Intent share = inChooser(tap(main, R.id.cl_share_app));
        // The shared text is the recommend string, then the store link with the app's package,
        // then two newlines.
        assertEquals(main.getString(R.string.text_recommend) + Utils.LINK_GOOGLE_PLAY + "com.lanvatro.samsungtv.remotecontrol\n\n",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Each tap on the review row shows a new dialog, so the row is tapped again before every
        // button.
        tap(main, R.id.cl_review_app);
        tapDialog(main, R.id.bt_cancel_send_reviews_app);
        tap(main, R.id.cl_review_app);
        assertFeedbackEmail(tapDialog(main, R.id.bt_send_feedback));
        tap(main, R.id.cl_review_app);
        Intent store = tapDialog(main, R.id.bt_open_google_play);
        assertEquals(Utils.LINK_GOOGLE_PLAY + "com.lanvatro.samsungtv.remotecontrol", store.getDataString());

        // The feedback row offers email, a page link and a close button, each of which dismisses
        // the dialog.
        tap(main, R.id.cl_contain_feedback);
        assertFeedbackEmail(tapDialog(main, R.id.bt_open_email));
        tap(main, R.id.cl_contain_feedback);
        assertEquals(Utils.LINK_FACEBOOK, tapDialog(main, R.id.bt_open_facebook).getDataString());
        tap(main, R.id.cl_contain_feedback);
        tapDialog(main, R.id.ib_close_feedback);
    }

    @Test
    public void userGuideButtons() {
        UserGuideActivity guide = open(UserGuideActivity.class);
        assertFeedbackEmail(tap(guide, R.id.bt_open_email_guide));
        assertEquals(Utils.LINK_FACEBOOK, tap(guide, R.id.bt_open_facebook_guide).getDataString());
        // The back arrow finishes the guide.
        tap(guide, R.id.iv_back_guide);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void chooseTheControlType() {
        open(MainActivity.class);
        SelectTVRemoteTypeActivity select = open(SelectTVRemoteTypeActivity.class);
        // With the base class's emitter present, the IR row leads to the model test screen.
        assertOpens(DeviceSearchActivity.class, tap(select, R.id.cl_control_by_wifi));
        assertOpens(IrControlTestActivity.class, tap(select, R.id.cl_control_by_ir));
        assertOpens(UserGuideActivity.class, tap(select, R.id.iv_guide_select_device));
        tap(select, R.id.iv_back_select_device);
        assertTrue(select.isFinishing());
    }

    @Test
    public void irOnAPhoneWithoutAnEmitterIsNotSupported() {
        // Overrides the emitter registered in the base class, so the IR row leads to the
        // unsupported screen.
        PhoneStart.registerIrEmitter(false);
        open(MainActivity.class);
        SelectTVRemoteTypeActivity select = open(SelectTVRemoteTypeActivity.class);
        assertOpens(IrNotSupportActivity.class, tap(select, R.id.cl_control_by_ir));
        // Its back arrow finishes it.
        IrNotSupportActivity notSupported = open(IrNotSupportActivity.class);
        tap(notSupported, R.id.iv_back_ir);
        assertTrue(notSupported.isFinishing());
    }
}
