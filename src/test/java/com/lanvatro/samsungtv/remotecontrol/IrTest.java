/*
 * Checks the infrared path: the test screen shows one page per bundled model and transmits as keys
 * are tapped, confirming a model saves IR mode, and the main screen's keys then send that model's
 * codes. Each transmission is read back from the emitter the base class registers and decoded to
 * four bytes, so the tests assert just the command byte.
 */
package com.lanvatro.samsungtv.remotecontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lanvatro.samsungtv.remotecontrol.model.DBHelper;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.lanvatro.samsungtv.remotecontrol.view.activity.IrControlTestActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import phone.PhoneStart;

public class IrTest extends AppTestBase {
    /**
     * The bundled models in tab order; one step forward on the model pages selects SECOND.
     */
    private static final String FIRST = "AA59-00741A";
    private static final String SECOND = "BN59-01199F";

    /** As on first launch: the bundled database is copied in. */
    @Before
    public void copyDatabase() {
        // Opens the database through the helper, then copies the bundled file in, so every test
        // reads the same two models.
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        DBHelper.getInstance(RuntimeEnvironment.getApplication()).copyDataBase(RuntimeEnvironment.getApplication());
    }

    /** Reads a Samsung32 transmission back into its four bytes: 07 07, the command and its inverse. */
    private int[] lastSamsung32() {
        // A reading is only valid at 38000 Hz with a 4500/4500 header.
        assertEquals(38000, ir.lastFrequency);
        int[] pattern = ir.lastPattern;
        assertEquals(4500, pattern[0]);
        assertEquals(4500, pattern[1]);
        int[] bytes = new int[4];
        // The space of bit n sits at 3 + 2n, after the header and the bit's mark; a 1690 space
        // sets the bit, lowest bit of each byte first. Command 0x02 is bit 17, so pattern[37] is
        // 1690 and bytes[2] gets 1 << 1.
        for (int bit = 0; bit < 32; bit++) {
            if (pattern[3 + 2 * bit] == 1690) bytes[bit / 8] |= 1 << (bit % 8);
        }
        return bytes;
    }

    private void assertSent(int command) {
        // The last byte is the command's inverse, so 0x02 must arrive as 0xFD.
        assertArrayEquals(new int[]{0x07, 0x07, command, 0xFF - command}, lastSamsung32());
    }

    /** Taps a key of the page shown. */
    private static void tapPage(IrControlTestActivity test, int id) {
        ViewPager2 pages = test.findViewById(R.id.vp2_power);
        // ViewPager2 holds its pages in an inner RecyclerView at child 0, and all pages share key
        // ids, so the key is found in the current page's holder.
        RecyclerView list = (RecyclerView) pages.getChildAt(0);
        list.findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView.findViewById(id).performClick();
        PhoneStart.settle(300);
    }

    @Test
    public void theTestScreenHasATabPerModelAndPowerSendsItsCode() {
        IrControlTestActivity test = open(IrControlTestActivity.class);
        TabLayout tabs = test.findViewById(R.id.tl_remote_control);
        assertEquals(2, tabs.getTabCount());
        assertEquals(FIRST, tabs.getTabAt(0).getText());
        assertEquals(SECOND, tabs.getTabAt(1).getText());
        tapPage(test, R.id.iv_power);
        assertSent(0x02);
        tapPage(test, R.id.iv_ch_down_remote);
        assertSent(0x10);
    }

    @Test
    public void yesWorkingSavesIrModeAndTheModel() {
        IrControlTestActivity test = open(IrControlTestActivity.class);
        tapPage(test, R.id.iv_next);
        assertEquals(1, ((ViewPager2) test.findViewById(R.id.vp2_power)).getCurrentItem());
        // Confirming on the second page stores IR mode, the chosen control type and SECOND under
        // the same key that openInIrMode writes.
        tapPage(test, R.id.bt_working);
        assertOpens(MainActivity.class, shadowOf(test).getNextStartedActivity());
        assertTrue(prefs().getBoolean(Utils.IR_MODE, false));
        assertTrue(prefs().getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false));
        assertEquals(SECOND, prefs().getString("ir save model name", ""));
    }

    @Test
    public void notWorkingMovesOnThenAsksForTheTv() {
        IrControlTestActivity test = open(IrControlTestActivity.class);
        ViewPager2 pages = test.findViewById(R.id.vp2_power);
        // Not working moves on without a dialog while a next page exists.
        tapPage(test, R.id.bt_not_working);
        assertEquals(1, pages.getCurrentItem());
        assertNull(ShadowDialog.getLatestDialog());
        tapPage(test, R.id.iv_prev);
        assertEquals(0, pages.getCurrentItem());
        tapPage(test, R.id.iv_next);
        // On the last page it instead opens a dialog asking for the TV's brand and model.
        tapPage(test, R.id.bt_not_working);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_device_name_user)).setText("Samsung");
        ((EditText) dialog.findViewById(R.id.et_model_name_user)).setText("UE55NU7100");
        dialog.findViewById(R.id.bt_send_code).performClick();
        // The chooser wraps an email with a fixed subject and each typed field followed by a
        // newline.
        Intent email = shadowOf(test).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(test.getString(R.string.text_tv_not_working), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Samsung\n"));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("UE55NU7100\n"));
    }

    private MainActivity openInIrMode(String model) {
        // Set before opening, so the activity starts in IR mode with this model.
        prefs().saveData(Utils.IS_SELECTED_CONTROL_TYPE, true);
        prefs().saveData(Utils.IR_MODE, true);
        prefs().saveData("ir save model name", model);
        return open(MainActivity.class);
    }

    @Test
    public void inIrModeTheKeysOfEveryPageTransmitTheSavedModelsCodes() {
        MainActivity main = openInIrMode(SECOND);
        tap(main, R.id.iv_volume_up_remote);
        assertSent(0x07);
        BottomNavigationView navigation = main.findViewById(R.id.bnv_menu_main);
        navigation.setSelectedItemId(R.id.mn_control);
        PhoneStart.settle(200);
        tap(main, R.id.bt_number_5);
        assertSent(0x09);
        navigation.setSelectedItemId(R.id.mn_touchpad);
        PhoneStart.settle(200);
        // A swipe with no movement is a tap, sent as 0x68.
        PhoneStart.swipe(main.findViewById(R.id.v_touch_pad), 0, 0);
        assertSent(0x68);
    }

    @Test
    public void aKeyWithoutACodeSendsNothing() {
        MainActivity main = openInIrMode("Unknown");
        tap(main, R.id.iv_volume_up_remote);
        // The emitter is registered afresh for each test, so a frequency of 0 means nothing was
        // sent.
        assertEquals(0, ir.lastFrequency);
    }

    @Test
    public void patternTextIsReadAsMicroseconds() {
        assertArrayEquals(new int[]{4500, 4500, 560, 1690}, Utils.convertStringToArrayInt("4500, 4500,560 ,1690"));
    }
}
