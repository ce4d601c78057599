/*
 * Turns a button press on the remote screen into a command for a Samsung TV, either as an infrared
 * burst through ConsumerIrManager or as a key code string sent over SamsungControl's network
 * connection. Two static SparseArrays keyed by view id hold the lookup tables: one is filled from
 * database rows for a chosen TV model, the other with fixed Smart TV key codes. A caller must get
 * the singleton, call setIrManager and the matching load method, and only then route clicks to a
 * send method. Certain keys also show an interstitial ad through the pressed view's Activity, and
 * a Smart TV press with no connection opens the device search screen instead.
 */
package com.lanvatro.samsungtv.remotecontrol.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.samsungtv.remotecontrol.model.DBHelper;
import com.lanvatro.samsungtv.remotecontrol.model.SamsungIRModel;
import com.lanvatro.samsungtv.remotecontrol.view.activity.DeviceSearchActivity;

import java.util.ArrayList;

import static com.lanvatro.samsungtv.remotecontrol.utils.Utils.*;

public class SendCommandTV {

    /**
     * Created on the first getInstance call and null until then.
     */
    public static SendCommandTV instance;
    /**
     * Holds only the application Context, so the static singleton never keeps an Activity alive;
     * it serves system services, the database and SamsungControl, but not starting screens or ads.
     */
    private Context mContext;
    /**
     * Null until setIrManager runs; isInfraredEquipped and sendCommandIrTVSamsung both dereference
     * it, so setIrManager has to come first.
     */
    private ConsumerIrManager irManager;
    /**
     * Maps view id to the IR code row for the current model; null before the first
     * loadListButtonIRSamsung call, which rebuilds it on each call.
     */
    public static SparseArray<SamsungIRModel> spListButtonIrSamsung;
    /**
     * Maps view id to a Smart TV key code string; null before loadListButtonSmartSamsung runs.
     */
    public static SparseArray<String> spListButtonSmartSamsung;

    /**
     * Lazy singleton. Only the application Context of the first call is kept and later arguments
     * are ignored, so the first caller must already be attached. Ads and the search screen use
     * the pressed view's Activity.
     */
    public static SendCommandTV getInstance(Context mContext) {
        if (instance == null) {
            instance = new SendCommandTV(mContext);
        }
        return instance;
    }

    private SendCommandTV(Context mContext) {
        this.mContext = mContext.getApplicationContext();
    }

    /**
     * Depends on setIrManager having run, since irManager is null otherwise.
     */
    public boolean isInfraredEquipped() {
        return irManager.hasIrEmitter();
    }

    // Send command to Smart TV Samsung
    public void sendCommandSmartTVSamsung(View view, int index) {
        String keyRes;
        // Haptic feedback comes before any lookup, so a press with no mapped key or no connection
        // still vibrates.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        // An index of 0 means the pressed view's own id is the key; any other index is used as the
        // key itself, so one view can send another button's code. For example, index
        // R.id.iv_power_remote sends the power key whatever view was pressed.
        if (index != 0) {
            keyRes = spListButtonSmartSamsung.get(index);
        } else {
            keyRes = spListButtonSmartSamsung.get(view.getId());
        }
        try {
            // The connection check decides between sending the key and opening the search screen;
            // any exception raised inside this block is printed and dropped.
            if (SamsungControl.getInstance(mContext).isConnected()) {
                SamsungControl.getInstance(mContext).sendKeyCode(keyRes);
                // Only Home and Power On lead to an ad, and only after the key has been sent; the
                // touchpad home view maps to the Home code as well, so it also leads to one.
                if(keyRes.equals(SAMSUNG_BUTTON_HOME) || keyRes.equals(SAMSUNG_BUTTON_POWER_ON)) loadAds(view.getContext());

            } else {
                // The view's own Context is passed because starting an Activity from the
                // application Context needs a new-task flag that this code does not set.
                openDeviceSearchActivity(view.getContext());
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    //Get ConsumerIrManager instance
    public void setIrManager() {
        // Must run before any IR method; it reads the service through the application Context and
        // replaces any earlier manager.
        irManager = (ConsumerIrManager) mContext.getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    // Send command to IR TV Samsung
    public void sendCommandIrTVSamsung(View view, int index) {
        SamsungIRModel keyCodeModel;
        // Same key rule as the Smart path: 0 selects the view's id, any other index is the key
        // itself.
        if(index != 0) {
            keyCodeModel = spListButtonIrSamsung.get(index);
        }else {
            keyCodeModel = spListButtonIrSamsung.get(view.getId());
        }
        // With no row for this key, for example a button the chosen model lacks, the press does
        // nothing; this path gives no haptic feedback either way.
        if(keyCodeModel != null) {
            // The frequency is stored as text and must parse as a decimal integer carrier
            // frequency in hertz; this parse sits outside the try block.
            int frequency = Integer.parseInt(keyCodeModel.getFrequency());
            int[] pattern = convertStringToArrayInt(keyCodeModel.getPattern());
            try {
                // Only the transmit call is guarded, so a failed send is printed and the ad check
                // below still runs.
                irManager.transmit(frequency, pattern);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String keyButton = keyCodeModel.getButton();
            // On the IR path Power, TV and Smart_Hub lead to an ad, matched against the button
            // name exactly as stored in the row.
            if(keyButton.equals("Power") || keyButton.equals("TV") || keyButton.equals("Smart_Hub")) {
                loadAds(view.getContext());
            }
            // Debug logging of every field of the row for each press that found a mapping.
            Log.d("TestModel", keyCodeModel.getModel());
            Log.d("TestButton", keyCodeModel.getButton());
            Log.d("TestBrand", keyCodeModel.getBrand());
            Log.d("TestFrequency", keyCodeModel.getFrequency());
            Log.d("TestPattern", keyCodeModel.getPattern());
        }
    }

    //Load IR codes information of a Samsung TV model
    public void loadListButtonIRSamsung(String model) {
        // Rows for the given model come from DBHelper, and a fresh map replaces the old one, so
        // keys of a previously loaded model do not carry over.
        ArrayList<SamsungIRModel> mList = DBHelper.getInstance(mContext).getListButtonByModel(model);
        spListButtonIrSamsung = new SparseArray<>();

        for (int i = 0; i < mList.size(); i++) {
            // Names are trimmed before matching. A name with no case is skipped, and when two rows
            // resolve to the same view id the later one wins, because put replaces the entry for
            // an existing key.
            switch (mList.get(i).getButton().trim()) {
                // CHList is bound to the view named ib_number_minus, the same view that sends the
                // TTX key on the Smart path.
                case "CHList":
                    spListButtonIrSamsung.put(R.id.ib_number_minus, mList.get(i));
                    break;

                case "Tools":
                    spListButtonIrSamsung.put(R.id.bt_tools_remote, mList.get(i));
                    break;

                case "Previous":
                    spListButtonIrSamsung.put(R.id.bt_number_pre_ch, mList.get(i));
                    break;

                case "Power":
                    spListButtonIrSamsung.put(R.id.iv_power_remote, mList.get(i));
                    break;

                case "Source":
                    spListButtonIrSamsung.put(R.id.iv_source_remote, mList.get(i));
                    break;

                case "0":
                    spListButtonIrSamsung.put(R.id.bt_number_0, mList.get(i));
                    break;

                case "1":
                    spListButtonIrSamsung.put(R.id.bt_number_1, mList.get(i));
                    break;

                case "2":
                    spListButtonIrSamsung.put(R.id.bt_number_2, mList.get(i));
                    break;

                case "3":
                    spListButtonIrSamsung.put(R.id.bt_number_3, mList.get(i));
                    break;

                case "4":
                    spListButtonIrSamsung.put(R.id.bt_number_4, mList.get(i));
                    break;

                case "5":
                    spListButtonIrSamsung.put(R.id.bt_number_5, mList.get(i));
                    break;

                case "6":
                    spListButtonIrSamsung.put(R.id.bt_number_6, mList.get(i));
                    break;

                case "7":
                    spListButtonIrSamsung.put(R.id.bt_number_7, mList.get(i));
                    break;

                case "8":
                    spListButtonIrSamsung.put(R.id.bt_number_8, mList.get(i));
                    break;

                case "9":
                    spListButtonIrSamsung.put(R.id.bt_number_9, mList.get(i));
                    break;

                case "Channel_Up":
                    spListButtonIrSamsung.put(R.id.iv_ch_up_remote, mList.get(i));
                    break;

                case "Channel_Down":
                    spListButtonIrSamsung.put(R.id.iv_ch_down_remote, mList.get(i));
                    break;

                case "Green":
                    spListButtonIrSamsung.put(R.id.bt_green, mList.get(i));
                    break;

                case "Volume_Up":
                    spListButtonIrSamsung.put(R.id.iv_volume_up_remote, mList.get(i));
                    break;

                case "Volume_Down":
                    spListButtonIrSamsung.put(R.id.iv_volume_down_remote, mList.get(i));
                    break;

                case "Mute":
                    spListButtonIrSamsung.put(R.id.ib_mute_remote, mList.get(i));
                    break;

                // TV is bound to both home views, remote and touchpad, so either one sends the
                // same code and leads to an ad.
                case "TV":
                    spListButtonIrSamsung.put(R.id.iv_home_remote, mList.get(i));
                    spListButtonIrSamsung.put(R.id.iv_home_touchpad, mList.get(i));
                    break;

                case "Enter":
                    spListButtonIrSamsung.put(R.id.iv_menu_ok, mList.get(i));
                    break;

                case "Navigate_Right":
                    spListButtonIrSamsung.put(R.id.iv_menu_right, mList.get(i));
                    break;

                case "Navigate_Left":
                    spListButtonIrSamsung.put(R.id.iv_menu_left, mList.get(i));
                    break;

                case "Navigate_Down":
                    spListButtonIrSamsung.put(R.id.iv_menu_down, mList.get(i));
                    break;

                case "Navigate_Up":
                    spListButtonIrSamsung.put(R.id.iv_menu_up, mList.get(i));
                    break;

                case "Exit":
                    spListButtonIrSamsung.put(R.id.bt_exit_remote, mList.get(i));
                    break;

                case "Info":
                    spListButtonIrSamsung.put(R.id.bt_info_remote, mList.get(i));
                    break;

                case "Menu":
                    spListButtonIrSamsung.put(R.id.bt_menu_remote, mList.get(i));
                    break;

                case "Red":
                    spListButtonIrSamsung.put(R.id.bt_red, mList.get(i));
                    break;

                case "Return":
                    // Return likewise serves both back views, remote and touchpad.
                    spListButtonIrSamsung.put(R.id.iv_back_remote, mList.get(i));
                    spListButtonIrSamsung.put(R.id.iv_back_touchpad, mList.get(i));
                    break;

                case "Smart_Hub":
                    spListButtonIrSamsung.put(R.id.iv_smart_hub_remote, mList.get(i));
                    break;

                case "Blue":
                    spListButtonIrSamsung.put(R.id.bt_blue, mList.get(i));
                    break;

                case "Fast_Forward":
                    spListButtonIrSamsung.put(R.id.ib_forward, mList.get(i));
                    break;

                case "Rewind":
                    spListButtonIrSamsung.put(R.id.ib_backward, mList.get(i));
                    break;

                case "Play":
                    spListButtonIrSamsung.put(R.id.ib_start, mList.get(i));
                    break;

                case "Pause":
                    spListButtonIrSamsung.put(R.id.ib_pause, mList.get(i));
                    break;

                case "Yellow":
                    spListButtonIrSamsung.put(R.id.bt_yellow, mList.get(i));
                    break;
            }
        }
    }

    //Load key codes for Smart TV Samsung
    public void loadListButtonSmartSamsung() {
        // Fixed table that does not depend on any model, so rebuilding it gives the same contents
        // each time. Two pairs of views share a code: both back views send Return and both home
        // views send Home.
        spListButtonSmartSamsung = new SparseArray<>();

        spListButtonSmartSamsung.put(R.id.iv_home_remote, SAMSUNG_BUTTON_HOME);
        spListButtonSmartSamsung.put(R.id.bt_blue, SAMSUNG_BUTTON_BLUE);
        spListButtonSmartSamsung.put(R.id.iv_source_remote, SAMSUNG_BUTTON_SOURCE);
        spListButtonSmartSamsung.put(R.id.bt_number_0, SAMSUNG_BUTTON_0);
        spListButtonSmartSamsung.put(R.id.bt_number_1, SAMSUNG_BUTTON_1);
        spListButtonSmartSamsung.put(R.id.bt_number_2, SAMSUNG_BUTTON_2);
        spListButtonSmartSamsung.put(R.id.bt_number_3, SAMSUNG_BUTTON_3);
        spListButtonSmartSamsung.put(R.id.bt_number_4, SAMSUNG_BUTTON_4);
        spListButtonSmartSamsung.put(R.id.bt_number_5, SAMSUNG_BUTTON_5);
        spListButtonSmartSamsung.put(R.id.bt_number_6, SAMSUNG_BUTTON_6);
        spListButtonSmartSamsung.put(R.id.bt_number_7, SAMSUNG_BUTTON_7);
        spListButtonSmartSamsung.put(R.id.bt_number_8, SAMSUNG_BUTTON_8);
        spListButtonSmartSamsung.put(R.id.bt_number_9, SAMSUNG_BUTTON_9);
        spListButtonSmartSamsung.put(R.id.iv_ch_down_remote, SAMSUNG_BUTTON_CHANNEL_DOWN);
        spListButtonSmartSamsung.put(R.id.iv_ch_up_remote, SAMSUNG_BUTTON_CHANNEL_UP);
        spListButtonSmartSamsung.put(R.id.bt_green, SAMSUNG_BUTTON_GREEN);
        spListButtonSmartSamsung.put(R.id.bt_menu_remote, SAMSUNG_BUTTON_MENU);
        spListButtonSmartSamsung.put(R.id.iv_menu_down, SAMSUNG_BUTTON_MENU_DOWN);
        spListButtonSmartSamsung.put(R.id.iv_menu_left, SAMSUNG_BUTTON_MENU_LEFT);
        spListButtonSmartSamsung.put(R.id.iv_menu_ok, SAMSUNG_BUTTON_MENU_OK);
        spListButtonSmartSamsung.put(R.id.iv_menu_right, SAMSUNG_BUTTON_MENU_RIGHT);
        spListButtonSmartSamsung.put(R.id.iv_menu_up, SAMSUNG_BUTTON_MENU_UP);
        spListButtonSmartSamsung.put(R.id.ib_mute_remote, SAMSUNG_BUTTON_MUTE);
        spListButtonSmartSamsung.put(R.id.iv_power_remote, SAMSUNG_BUTTON_POWER_ON);
        spListButtonSmartSamsung.put(R.id.bt_red, SAMSUNG_BUTTON_RED);
        spListButtonSmartSamsung.put(R.id.iv_volume_down_remote, SAMSUNG_BUTTON_VOLUME_DOWN);
        spListButtonSmartSamsung.put(R.id.iv_volume_up_remote, SAMSUNG_BUTTON_VOLUME_UP);
        spListButtonSmartSamsung.put(R.id.bt_yellow, SAMSUNG_BUTTON_YELLOW);
        spListButtonSmartSamsung.put(R.id.bt_exit_remote, SAMSUNG_BUTTON_EXIT);
        spListButtonSmartSamsung.put(R.id.iv_back_remote, SAMSUNG_BUTTON_RETURN);
        spListButtonSmartSamsung.put(R.id.iv_back_touchpad, SAMSUNG_BUTTON_RETURN);
        spListButtonSmartSamsung.put(R.id.bt_tools_remote, SAMSUNG_BUTTON_TOOLS);
        spListButtonSmartSamsung.put(R.id.bt_info_remote, SAMSUNG_BUTTON_INFO);
        // The smart hub view sends the Contents code; unlike on the IR path, it does not lead to
        // an ad, because here only Home and Power On do.
        spListButtonSmartSamsung.put(R.id.iv_smart_hub_remote, SAMSUNG_BUTTON_CONTENTS);
        spListButtonSmartSamsung.put(R.id.ib_backward, SAMSUNG_BUTTON_REWIND);
        spListButtonSmartSamsung.put(R.id.ib_pause, SAMSUNG_BUTTON_PAUSE);
        spListButtonSmartSamsung.put(R.id.ib_start, SAMSUNG_BUTTON_PLAY);
        spListButtonSmartSamsung.put(R.id.ib_forward, SAMSUNG_BUTTON_FF);
        spListButtonSmartSamsung.put(R.id.iv_home_touchpad, SAMSUNG_BUTTON_HOME);
        // The minus view sends the TTX key here, while on the IR path it carries the CHList code.
        spListButtonSmartSamsung.put(R.id.ib_number_minus, SAMSUNG_BUTTON_TTX);
        spListButtonSmartSamsung.put(R.id.bt_number_pre_ch, SAMSUNG_BUTTON_PRE_CH);

    }

    /**
     * Starts the search screen and then shows a short guide Toast; the Context passed in must be
     * able to start Activities, which is why callers pass the view's Context.
     */
    private void openDeviceSearchActivity(Context context) {
        Intent i = new Intent(context, DeviceSearchActivity.class);
        context.startActivity(i);
        Toast.makeText(context, R.string.text_guide_connect_samsung, Toast.LENGTH_SHORT).show();
    }

    private void loadAds(Context context) {
        // The view's Context is cast to Activity, so the pressed view must belong to an Activity;
        // the empty callback means nothing further runs when the ad helper invokes it.
        LoadInterstitialAds.getInstance().openAdsThenOpenActivity((Activity) context, () -> {});
    }

}
