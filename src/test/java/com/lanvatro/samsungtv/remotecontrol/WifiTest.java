/*
 * Checks the Wi-Fi path against a TV served on a loopback address. The search lists the TV and
 * drops it when it stops. Tapping the TV shows a one-time notice and then the main screen, and the
 * keys on every page reach the TV as key names. Discovery is torn down and the TV stopped after
 * each test, so the next search starts empty. The last test feeds device events straight to the
 * search screen.
 */
package com.lanvatro.samsungtv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanvatro.samsungtv.remotecontrol.utils.SamsungControl;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.lanvatro.samsungtv.remotecontrol.view.activity.DeviceSearchActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import phone.PhoneStart;
import tv.StandInTv;

public class WifiTest extends AppTestBase {
    private StandInTv tv;

    private void tvOn() throws Exception {
        // Sets the search target to the TV's address before the TV starts.
        System.setProperty("ssdp.targets", "127.0.0.5");
        tv = new StandInTv("127.0.0.5", "Test-TV");
    }

    @After
    public void tvOff() throws Exception {
        // Destroying the shared discovery manager keeps found devices from carrying into the next
        // test; tests that stop the TV themselves null the field, so it is not stopped twice.
        DiscoveryManager.destroy();
        if (tv != null) tv.stop();
    }

    private static RecyclerView rows(DeviceSearchActivity search) {
        return search.findViewById(R.id.rv_wifi_device);
    }

    private static String found(DeviceSearchActivity search) {
        return ((TextView) search.findViewById(R.id.tv_search_device)).getText().toString();
    }

    /** Finds the TV and taps its row. */
    private static DeviceSearchActivity tapTheTv() {
        DeviceSearchActivity search = open(DeviceSearchActivity.class);
        // Waits until the TV is the single row before tapping it.
        waitFor(() -> rows(search).getChildCount() == 1);
        rows(search).getChildAt(0).performClick();
        PhoneStart.settle(300);
        return search;
    }

    private static Intent confirmNotice(DeviceSearchActivity search) {
        // The first tap on a TV starts nothing and shows a notice; only its positive button starts
        // the next screen.
        assertNull(shadowOf(search).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PhoneStart.settle(300);
        return shadowOf(search).getNextStartedActivity();
    }

    private void assertTvGets(String key) throws InterruptedException {
        // Waits up to 5 s for the next key the TV received; a null from poll fails the match.
        assertEquals(key, tv.keys.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void searchListsTheTvAndDropsItWhenItGoes() throws Exception {
        tvOn();
        DeviceSearchActivity search = open(DeviceSearchActivity.class);
        waitFor(() -> rows(search).getChildCount() == 1);
        // The count line is the number found, a space and the found text, and the loader is hidden
        // once a TV appears.
        assertEquals("1 " + search.getString(R.string.text_device_found), found(search));
        assertEquals("127.0.0.5", ((TextView) rows(search).getChildAt(0).findViewById(R.id.tv_ip)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.pb_loader_search_device).getVisibility());
        tv.stop();
        tv = null;
        // After the TV stops, its row goes and the line returns to the searching text.
        waitFor(() -> rows(search).getChildCount() == 0);
        assertEquals(search.getString(R.string.text_searching_device), found(search));
    }

    @Test
    public void aSearchLeftWithBackFindsNothingMore() throws Exception {
        ActivityController<DeviceSearchActivity> screen = Robolectric.buildActivity(DeviceSearchActivity.class).setup();
        DeviceSearchActivity search = screen.get();
        search.findViewById(R.id.iv_back_search_device).performClick();
        assertTrue(search.isFinishing());
        // The screen is fully destroyed before the TV starts, and 7 s of running finds nothing: a
        // search left with back adds no more rows.
        screen.pause().stop().destroy();
        tvOn();
        PhoneStart.settle(7000);
        assertEquals(0, rows(search).getAdapter().getItemCount());
    }

    @Test
    public void aTappedTvIsConnectedAndGetsEveryKeyUntilItGoes() throws Exception {
        tvOn();
        DeviceSearchActivity search = tapTheTv();
        Intent remote = confirmNotice(search);
        assertOpens(MainActivity.class, remote);
        // Confirming stores both the connection and the chosen control type before the main screen
        // opens.
        assertTrue(prefs().getBoolean(Utils.CONNECTED_TO_DEVICE, false));
        assertTrue(prefs().getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false));
        waitFor(() -> SamsungControl.getInstance(search).isConnected());
        MainActivity main = open(MainActivity.class, remote);
        // Once connected, a key tap starts no activity and goes straight to the TV.
        assertNull(tap(main, R.id.iv_volume_up_remote));
        assertTvGets("KEY_VOLUP");
        BottomNavigationView navigation = main.findViewById(R.id.bnv_menu_main);
        navigation.setSelectedItemId(R.id.mn_control);
        PhoneStart.settle(200);
        tap(main, R.id.bt_number_pre_ch);
        assertTvGets("KEY_PRECH");
        navigation.setSelectedItemId(R.id.mn_touchpad);
        PhoneStart.settle(200);
        PhoneStart.swipe(main.findViewById(R.id.v_touch_pad), -300, 0);
        assertTvGets("KEY_LEFT");
        // A zero-length swipe is a tap, which the TV gets as enter.
        PhoneStart.swipe(main.findViewById(R.id.v_touch_pad), 0, 0);
        assertTvGets("KEY_ENTER");

        tv.stop();
        tv = null;
        // Once the TV is gone, the touchpad's home key opens the search again and shows a toast on
        // how to connect.
        waitFor(() -> !SamsungControl.getInstance(main).isConnected());
        assertOpens(DeviceSearchActivity.class, tap(main, R.id.iv_home_touchpad));
        assertEquals(main.getString(R.string.text_guide_connect_samsung), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theConnectNoticeShowsOncePerTv() throws Exception {
        tvOn();
        confirmNotice(tapTheTv());
        // The second tap on the same TV skips the notice and opens main at once.
        assertOpens(MainActivity.class, shadowOf(tapTheTv()).getNextStartedActivity());
    }

    @Test
    public void onlyNewDialTvsAreListed() {
        // No TV runs at this address, so only the devices fed in below reach the list.
        System.setProperty("ssdp.targets", "127.0.0.9");
        DeviceSearchActivity search = open(DeviceSearchActivity.class);
        ConnectableDevice kitchen = new ConnectableDevice("uuid:1", "127.0.0.8", "Kitchen", "UE40", Utils.DIAL_PROTOCOL);
        search.onDeviceAdded(null, kitchen);
        // A second device with the same id adds no row and the non-DIAL device is ignored, so two
        // rows remain.
        search.onDeviceAdded(null, new ConnectableDevice("uuid:1", "127.0.0.8", "Kitchen", "UE40", Utils.DIAL_PROTOCOL));
        search.onDeviceAdded(null, new ConnectableDevice("uuid:2", "127.0.0.7", "Speaker", "S1", "AirPlay"));
        search.onDeviceAdded(null, new ConnectableDevice("uuid:3", "127.0.0.6", "Hall", "UE50", Utils.DIAL_PROTOCOL));
        PhoneStart.settle(300);
        assertEquals(2, rows(search).getAdapter().getItemCount());
        assertEquals("2 " + search.getString(R.string.text_device_found), found(search));
        // Removing a listed device drops its row.
        search.onDeviceRemoved(null, kitchen);
        PhoneStart.settle(300);
        assertEquals(1, rows(search).getAdapter().getItemCount());
    }
}
