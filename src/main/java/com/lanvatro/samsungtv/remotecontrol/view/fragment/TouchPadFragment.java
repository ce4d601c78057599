/*
 * Turns swipes and taps on a touch area into direction-pad commands and adds back and home keys.
 * onCreateView gets the shared SendCommandTV, binds the three views and then installs an
 * OnSwipeTouchListener. Its swipe and single-tap callbacks pass the up, down, left, right and OK
 * key ids of the remote layout. Every gesture and key goes through the private sendCommandTV
 * helper, which checks the stored control-type and IR flags and either sends or opens
 * SelectTVRemoteTypeActivity.
 */
package com.lanvatro.samsungtv.remotecontrol.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.samsungtv.remotecontrol.utils.OnSwipeTouchListener;
import com.lanvatro.samsungtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.lanvatro.samsungtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;

public class TouchPadFragment extends Fragment {
    /**
     * Shares its name with the helper method below. A call written sendCommandTV(...) means the
     * method, while the bare name means this field.
     */
    private SendCommandTV sendCommandTV;
    private View vTouchpad;
    private ImageView ivBack, ivHome;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sendCommandTV = SendCommandTV.getInstance(getActivity());
        View view = inflater.inflate(R.layout.fragment_touch_pad, container, false);
        initView(view);
        setButtonOnClickSamsung(view);
        return view;
    }

    /**
     * Passes the caller's id as the second argument, where the button pages pass 0, since a swipe
     * has no key view of its own. The view is the fragment root for gestures and the tapped image
     * for back and home.
     */
    private void sendCommandTV(View view, int id) {
        boolean isIRMode = AppPreferences.getInstance(getContext()).getBoolean(Utils.IR_MODE, false);
        boolean isSelectedControlType = AppPreferences.getInstance(getContext()).getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false);
        // Both flags default to false, so until a control type is stored, every gesture opens the
        // selection screen.
        if (isSelectedControlType) {
            if (!isIRMode) {
                try {
                    sendCommandTV.sendCommandSmartTVSamsung(view, id);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    sendCommandTV.sendCommandIrTVSamsung(view, id);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            startActivity(new Intent(getContext(), SelectTVRemoteTypeActivity.class));
        }
    }

    private void setButtonOnClickSamsung(View view) {
        // The anonymous listener captures the root view from onCreateView, and every gesture sends
        // that view along with its key id.
        vTouchpad.setOnTouchListener(new OnSwipeTouchListener(getActivity()) {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Delegates to the base listener; its return value decides whether the touch is
                // consumed.
                return super.onTouch(v, event);
            }

            @Override
            public void onSwipeTop() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Passes the same id as the remote page's up key; the other swipes map likewise to
                // right, left and down.
                sendCommandTV(view, R.id.iv_menu_up);
            }

            @Override
            public void onSwipeRight() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendCommandTV(view, R.id.iv_menu_right);
            }

            @Override
            public void onSwipeLeft() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendCommandTV(view, R.id.iv_menu_left);
            }

            @Override
            public void onSwipeBottom() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                sendCommandTV(view, R.id.iv_menu_down);
            }

            @Override
            public void onSingleTap() {
                vTouchpad.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // A single tap passes the OK key id of the remote page.
                sendCommandTV(view, R.id.iv_menu_ok);
            }
        });
        ivBack.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // Passes the tapped image and its own touchpad id, not a remote-page id.
            sendCommandTV(v, R.id.iv_back_touchpad);
        });
        ivHome.setOnClickListener(v -> {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            sendCommandTV(v, R.id.iv_home_touchpad);
        });
    }

    /**
     * Must run before setButtonOnClickSamsung, which dereferences all three views.
     */
    private void initView(View view) {
        vTouchpad = view.findViewById(R.id.v_touch_pad);
        ivBack = view.findViewById(R.id.iv_back_touchpad);
        ivHome = view.findViewById(R.id.iv_home_touchpad);
    }
}
