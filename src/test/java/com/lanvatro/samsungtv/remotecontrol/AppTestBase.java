package com.lanvatro.samsungtv.remotecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.lanvatro.samsungtv.remotecontrol.model.DBHelper;
import com.lanvatro.samsungtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.samsungtv.remotecontrol.utils.SamsungControl;
import com.lanvatro.samsungtv.remotecontrol.utils.SendCommandTV;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import phone.IrEmitter;
import phone.PhoneStart;

/** Each test starts as a freshly installed app on a phone with an IR emitter. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected IrEmitter ir;

    @Before
    public void freshInstall() {
        SendCommandTV.instance = null;
        AppPreferences.instance = null;
        DBHelper.instance = null;
        SamsungControl.instance = null;
        ir = PhoneStart.registerIrEmitter(true);
    }

    protected static AppPreferences prefs() {
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Builds the activity and lets its background loading finish (MainActivity's pages come after it). */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        View pages = activity.findViewById(R.id.vp2_main);
        waitFor(() -> pages == null || ((ViewPager2) pages).getAdapter() != null);
        PhoneStart.settle(300);
        return activity;
    }

    /** Runs the app until the condition holds, for 15 s of wall clock at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) PhoneStart.settle(100);
        assertTrue(condition.getAsBoolean());
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Taps the view and returns the activity it started, or null. */
    protected static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        PhoneStart.settle(300);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void assertOpens(Class<?> expected, Intent started) {
        assertEquals(expected.getName(), started.getComponent().getClassName());
    }
}
