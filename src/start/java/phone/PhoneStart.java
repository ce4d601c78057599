package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app as a phone would, under Robolectric: registers the IR emitter stand-in, starts the
 * manifest's launcher activity, runs the main looper, starts each activity the app asks for, and
 * after each step saves a screenshot in target/phone/ and prints the visible texts.
 * <p>
 * Settings (system properties):
 * phone.ir=none plays a phone without an IR emitter;
 * phone.steps lists what the user does, separated by ';': tap:ID_OR_TEXT, type:ID=TEXT,
 * swipe:up|down|left|right|tap (on the touch pad), back, wait:SECONDS, launch (start the app again);
 * ssdp.targets tells the TV discovery where to search (127.0.0.1,127.0.0.2 unless set).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi", shadows = PhoneStart.TaskShadow.class)
public class PhoneStart {
    /** Robolectric keeps no task: this notes finishAffinity(), which on a phone closes the whole task. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        static boolean taskFinished;

        @Implementation
        @Override
        protected void finishAffinity() {
            taskFinished = true;
            super.finishAffinity();
        }
    }

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private int shot;
    private CharSequence lastToast;

    /** Registers the IR emitter stand-in, as the phone's hardware, before the app asks for it. */
    public static IrEmitter registerIrEmitter(boolean hasEmitter) {
        IrEmitter emitter = new IrEmitter(hasEmitter);
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, emitter);
        return emitter;
    }

    /** Lets background work finish and runs what it posted, moving the clock on by up to the given time. */
    public static void settle(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void run() throws Exception {
        registerIrEmitter(!"none".equals(System.getProperty("phone.ir")));
        // TV discovery stays on this machine: the stand-in TVs' addresses unless told otherwise.
        if (System.getProperty("ssdp.targets") == null) System.setProperty("ssdp.targets", "127.0.0.1,127.0.0.2");
        File[] earlier = new File("target/phone").listFiles();
        if (earlier != null) for (File file : earlier) file.delete();
        launch();
        String steps = System.getProperty("phone.steps", "");
        for (String step : steps.split(";")) {
            if (step.isBlank() || (screens.isEmpty() && !step.trim().equals("launch"))) continue;
            System.out.println("\n>> " + step.trim());
            doStep(step.trim());
            if (!step.trim().startsWith("wait")) follow(1500, false);
        }
    }

    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(intent);
        show();
        follow(6000, false);
    }

    private void doStep(String step) throws Exception {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.substring(verb.length()).replaceFirst("^:", "");
        switch (verb) {
            case "tap":
                View view = find(arg);
                if (view == null) {
                    System.out.println("nothing to tap: " + arg);
                    break;
                }
                // A finger on the middle of the view: the window hands the touch to whatever lies there.
                int[] at = new int[2];
                view.getLocationInWindow(at);
                View window = view.getRootView();
                swipe(window, at[0] + view.getWidth() / 2f - window.getWidth() / 2f, at[1] + view.getHeight() / 2f - window.getHeight() / 2f, 0, 0);
                break;
            case "type":
                ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "swipe":
                int dx = arg.equals("left") ? -300 : arg.equals("right") ? 300 : 0;
                int dy = arg.equals("up") ? -300 : arg.equals("down") ? 300 : 0;
                swipe(find("v_touch_pad"), 0, 0, dx, dy);
                break;
            case "back":
                Dialog dialog = topDialog();
                if (dialog != null) dialog.onBackPressed();
                else top().onBackPressed();
                break;
            case "wait":
                follow(Long.parseLong(arg) * 1000, true);
                break;
            case "launch":
                while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
                launch();
                break;
            default:
                System.out.println("unknown step: " + step);
        }
    }

    /** The dialog showing over the top screen, if any. */
    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        return context == top() ? dialog : null;
    }

    private Activity top() {
        return screens.peek().get();
    }

    /**
     * Runs the app for the given time (on the app's clock, or on the wall clock for network replies),
     * starting each activity it asks for and closing finished ones.
     */
    private void follow(long millis, boolean wallClock) throws Exception {
        long start = System.currentTimeMillis();
        for (long passed = 0; passed < millis && !screens.isEmpty();
             passed = wallClock ? System.currentTimeMillis() - start : passed + 500) {
            settle(500);
            Intent next = shadowOf(top()).getNextStartedActivity();
            while (next == null && !screens.isEmpty() && (top().isFinishing() || TaskShadow.taskFinished)) {
                screens.pop().pause().stop().destroy();
                if (screens.isEmpty()) {
                    TaskShadow.taskFinished = false;
                    System.out.println("app closed");
                    return;
                }
                screens.peek().restart().resume();
            }
            if (next == null) continue;
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(top().getPackageName())) {
                start(next);
            } else {
                Intent shown = next.hasExtra(Intent.EXTRA_INTENT) ? next.getParcelableExtra(Intent.EXTRA_INTENT) : next;
                System.out.println("hands over to another app" + (shown != next ? ", through a chooser" : "") + ": "
                        + shown.getAction() + " " + shown.getDataString() + " package=" + shown.getPackage() + " " + shown.getExtras());
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) System.out.println("toast: " + toast);
        lastToast = toast;
        show();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        if (!screens.isEmpty()) screens.peek().pause().stop();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        screens.push(Robolectric.buildActivity(type, intent).setup());
        settle(300);
    }

    /** Saves what the screen shows and prints its texts. */
    private void show() throws Exception {
        if (screens.isEmpty()) return;
        View root = top().getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        Dialog dialog = topDialog();
        if (dialog != null) {
            View dialogRoot = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
            canvas.restore();
            texts.add("| dialog:");
            texts(dialogRoot, texts);
        }
        File file = new File("target/phone/" + String.format("%02d", ++shot) + "-" + top().getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + top().getClass().getSimpleName() + "] " + file + "\n  " + String.join(" | ", texts));
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The first view on screen, in the dialog if one shows, whose id name or text is the given one. */
    private View find(String name) {
        Dialog dialog = topDialog();
        View found = null;
        if (dialog != null) found = find(dialog.getWindow().getDecorView(), name);
        return found != null ? found : find(top().getWindow().getDecorView(), name);
    }

    private View find(View view, String name) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        if (name.equals(idName(view))) return view;
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        int packageId = view.getId() >>> 24;
        if (packageId != 0x7f && packageId != 0x01) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Drags a finger across the view from its centre by (dx, dy) in 60 ms; (0, 0) is a tap. */
    public static void swipe(View view, float dx, float dy) {
        swipe(view, 0, 0, dx, dy);
    }

    /** The same, starting (fromX, fromY) away from the view's centre. */
    private static void swipe(View view, float fromX, float fromY, float dx, float dy) {
        float x = view.getWidth() / 2f + fromX, y = view.getHeight() / 2f + fromY;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
