/*
 * Gathers constants the screens share: preference and intent keys, store and feedback addresses,
 * and the key names sent to the TV over Wi-Fi. It also parses IR patterns and opens the feedback
 * dialogs. Both dialogs are built by showDialog, and each button that leaves for a mail or web app
 * first sets MyApplication.shouldOpenAds to false. Every email built here ends with the phone's
 * model and Android version.
 */
package com.lanvatro.samsungtv.remotecontrol.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.ads.MyApplication;

/**
 * Keys, links and key codes shared by the screens, and the feedback helpers.
 */
public class Utils {
    // Preference keys
    public static final String NUMBER_OF_USES = "number of uses";
    /**
     * These texts are the stored keys themselves, so changing one loses any value saved under the
     * old text; spaces count, since SAMSUNG ends with one and ALERT_SHOWN starts with one.
     */
    public static final String IR_MODE = "ir mode";
    public static final String IS_SELECTED_CONTROL_TYPE = "is selected control type";
    public static final String CONNECTED_TO_DEVICE = "connected to device";
    public static final String SAMSUNG = "samsung ";
    public static final String ALERT_SHOWN = " alert shown";
    // Intent extra
    public static final String IS_CONNECT_DEVICE = "is connect device";

    /**
     * Both store links end in '=', so a package name or search text is appended directly.
     */
    public static final String LINK_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    public static final String LINK_SEARCH_GOOGLE_PLAY = "https://play.google.com/store/search?q=";
    public static final String SET_PACKAGE = "com.android.vending";
    public static final String LINK_FACEBOOK = "https://facebook-page.example/LanvaTro";
    public static final String EMAIL_FEEDBACK = "feedback@support-email.example";
    public static final String TYPE_TEXT = "text/plain";
    public static final String OK = "OK";
    /**
     * The service name that discovery gives TVs found through DIAL.
     */
    public static final String DIAL_PROTOCOL = "DIAL";
    public static final String MODEL_NAME_DEFAULT = "AA59-00741A";

    // Samsung remote key names sent over Wi-Fi
    public static final String SAMSUNG_BUTTON_POWER_ON = "KEY_POWER";
    public static final String SAMSUNG_BUTTON_HOME = "KEY_HOME";
    public static final String SAMSUNG_BUTTON_SOURCE = "KEY_SOURCE";
    public static final String SAMSUNG_BUTTON_0 = "KEY_0";
    public static final String SAMSUNG_BUTTON_1 = "KEY_1";
    public static final String SAMSUNG_BUTTON_2 = "KEY_2";
    public static final String SAMSUNG_BUTTON_3 = "KEY_3";
    public static final String SAMSUNG_BUTTON_4 = "KEY_4";
    public static final String SAMSUNG_BUTTON_5 = "KEY_5";
    public static final String SAMSUNG_BUTTON_6 = "KEY_6";
    public static final String SAMSUNG_BUTTON_7 = "KEY_7";
    public static final String SAMSUNG_BUTTON_8 = "KEY_8";
    public static final String SAMSUNG_BUTTON_9 = "KEY_9";
    public static final String SAMSUNG_BUTTON_PRE_CH = "KEY_PRECH";
    public static final String SAMSUNG_BUTTON_TTX = "KEY_TTX_MIX";
    public static final String SAMSUNG_BUTTON_CHANNEL_UP = "KEY_CHUP";
    public static final String SAMSUNG_BUTTON_CHANNEL_DOWN = "KEY_CHDOWN";
    public static final String SAMSUNG_BUTTON_VOLUME_UP = "KEY_VOLUP";
    public static final String SAMSUNG_BUTTON_VOLUME_DOWN = "KEY_VOLDOWN";
    public static final String SAMSUNG_BUTTON_MUTE = "KEY_MUTE";
    public static final String SAMSUNG_BUTTON_MENU = "KEY_MENU";
    public static final String SAMSUNG_BUTTON_MENU_UP = "KEY_UP";
    public static final String SAMSUNG_BUTTON_MENU_DOWN = "KEY_DOWN";
    public static final String SAMSUNG_BUTTON_MENU_LEFT = "KEY_LEFT";
    public static final String SAMSUNG_BUTTON_MENU_RIGHT = "KEY_RIGHT";
    public static final String SAMSUNG_BUTTON_MENU_OK = "KEY_ENTER";
    public static final String SAMSUNG_BUTTON_RETURN = "KEY_RETURN";
    public static final String SAMSUNG_BUTTON_EXIT = "KEY_EXIT";
    public static final String SAMSUNG_BUTTON_TOOLS = "KEY_TOOLS";
    public static final String SAMSUNG_BUTTON_INFO = "KEY_INFO";
    public static final String SAMSUNG_BUTTON_CONTENTS = "KEY_CONTENTS";
    public static final String SAMSUNG_BUTTON_RED = "KEY_RED";
    public static final String SAMSUNG_BUTTON_GREEN = "KEY_GREEN";
    public static final String SAMSUNG_BUTTON_YELLOW = "KEY_YELLOW";
    /**
     * The blue key is sent under the name KEY_CYAN.
     */
    public static final String SAMSUNG_BUTTON_BLUE = "KEY_CYAN";
    public static final String SAMSUNG_BUTTON_REWIND = "KEY_REWIND";
    public static final String SAMSUNG_BUTTON_PAUSE = "KEY_PAUSE";
    public static final String SAMSUNG_BUTTON_PLAY = "KEY_PLAY";
    public static final String SAMSUNG_BUTTON_FF = "KEY_FF";

    /**
     * Reads a pattern stored as comma-separated microseconds, e.g. "4500,4500,560" -> {4500, 4500, 560}.
     */
    public static int[] convertStringToArrayInt(String pattern) {
        // Each part is trimmed, so "4500, 4500" also parses; split drops a trailing empty part, so
        // "1,2," gives two values, but an inner empty part as in "1,,2" or any non-number throws
        // NumberFormatException.
        String[] parts = pattern.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    public static void showFeedbackByEmail(Activity activity) {
        // Passes an empty lead text, so the body holds only the device lines.
        sendEmail(activity, activity.getString(R.string.text_email_title), "");
    }

    /**
     * The body starts with the given text and ends with the phone's model and Android version.
     */
    private static void sendEmail(Activity activity, String subject, String text) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mail.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + EMAIL_FEEDBACK));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The body is the caller's text followed by two lines, each a label string, a space, the
        // value and a newline.
        email.putExtra(Intent.EXTRA_TEXT, text
                + activity.getString(R.string.text_email_device) + " " + Build.MODEL + "\n"
                + activity.getString(R.string.text_email_sdk) + " " + Build.VERSION.RELEASE + "\n");
        // Wrapping the intent in a chooser makes the user pick the mail app each time instead of a
        // saved default.
        activity.startActivity(Intent.createChooser(email, activity.getString(R.string.text_send_email)));
    }

    public static void showFeedbackByFaceBook(Activity activity) {
        // Opens the link in whatever app handles web URLs; if no app handles it, startActivity
        // throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK_FACEBOOK)));
    }

    public static void showDiaLogFeedBack(Activity activity) {
        // Inflated without a parent because the dialog gives the view its window; the lint warning
        // about that is suppressed.
        @SuppressLint("InflateParams") View dialog = activity.getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        AlertDialog alertDialog = showDialog(activity, dialog);
        dialog.findViewById(R.id.ib_close_feedback).setOnClickListener(v -> alertDialog.dismiss());
        dialog.findViewById(R.id.bt_open_email).setOnClickListener(v -> {
            // Each button dismisses the dialog before acting, so it is gone when the user comes
            // back from the other app.
            alertDialog.dismiss();
            // Cleared right before each of the three hand-offs to another app in this class.
            MyApplication.shouldOpenAds = false;
            showFeedbackByEmail(activity);
        });
        dialog.findViewById(R.id.bt_open_facebook).setOnClickListener(v -> {
            alertDialog.dismiss();
            MyApplication.shouldOpenAds = false;
            showFeedbackByFaceBook(activity);
        });
    }

    /**
     * Asks for the TV's brand and model and sends them by email.
     */
    public static void showDiaLogFeedBackTVNotWorking(Activity activity) {
        @SuppressLint("InflateParams") View dialog = activity.getLayoutInflater().inflate(R.layout.dialog_not_working, null);
        AlertDialog alertDialog = showDialog(activity, dialog);
        // The fields are read only when Send is tapped, so the email carries what they hold at
        // that moment; empty fields leave just the labels.
        EditText etBrand = dialog.findViewById(R.id.et_device_name_user);
        EditText etModel = dialog.findViewById(R.id.et_model_name_user);
        dialog.findViewById(R.id.bt_cancel_send_code).setOnClickListener(v -> alertDialog.dismiss());
        dialog.findViewById(R.id.bt_send_code).setOnClickListener(v -> {
            alertDialog.dismiss();
            MyApplication.shouldOpenAds = false;
            // The subject is the not-working title, and the body opens with the brand and model
            // lines before sendEmail adds the device lines.
            sendEmail(activity, activity.getString(R.string.text_tv_not_working),
                    activity.getString(R.string.text_tv_brand_user) + " " + etBrand.getText() + "\n"
                            + activity.getString(R.string.text_tv_model_user) + " " + etModel.getText() + "\n");
        });
    }

    private static AlertDialog showDialog(Activity activity, View dialog) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(dialog).create();
        // Replaces the default frame with a transparent one inset by 22 on each side, so only the
        // layout's own background shows; InsetDrawable reads the 22 as pixels, so the margin
        // changes with screen density.
        alertDialog.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 22));
        // Hides the title area; this must come before show, because window features cannot be
        // requested once the content is set.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        return alertDialog;
    }
}
