/*
 * Shows the number pad, colour keys and playback keys and turns each press into a TV command.
 * onCreateView gets the shared SendCommandTV, inflates the layout, finds the twenty controls in
 * initView and only then makes this fragment their single click listener. onClick reads two stored
 * flags on every press. With no control type chosen, it opens SelectTVRemoteTypeActivity;
 * otherwise it hands the pressed view to the network or IR send method.
 */
package com.lanvatro.samsungtv.remotecontrol.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.samsungtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.lanvatro.samsungtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;

public class ControlFragment extends Fragment implements View.OnClickListener {
    /**
     * Taken in onCreateView, once the fragment is attached, and shared by every button. Each
     * click passes its own view to it.
     */
    private SendCommandTV sendCommandTV;
    /**
     * Set by initView from fragment_control. onClick never checks which of these was pressed; it
     * passes the view object on as it is.
     */
    private AppCompatButton btNumberChPre, btNumber0, btNumber1, btNumber2, btNumber3,
            btNumber4, btNumber5, btNumber6, btNumber7, btNumber8, btNumber9,
            btRed, btGreen, btYellow, btBlue;
    private AppCompatImageButton ibNumberMinus, ibRewind, ibPause, ibStart, ibFastForward;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sendCommandTV = SendCommandTV.getInstance(getActivity());
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would add it twice.
        View view = inflater.inflate(R.layout.fragment_control, container, false);
        initView(view);
        // Must come after initView, because it dereferences every control field, and those are
        // null until initView has run.
        setButtonOnClick();
        NestedScrollView nestedScrollView = view.findViewById(R.id.nsv_controls_view);
        // Lets the scroll view take part in nested scrolling, so its scroll deltas can be shared
        // with a scrolling parent.
        nestedScrollView.setNestedScrollingEnabled(true);
        return view;
    }

    private void setButtonOnClick() {
        btNumber0.setOnClickListener(this);
        btNumber1.setOnClickListener(this);
        btNumber2.setOnClickListener(this);
        btNumber3.setOnClickListener(this);
        btNumber4.setOnClickListener(this);
        btNumber5.setOnClickListener(this);
        btNumber6.setOnClickListener(this);
        btNumber7.setOnClickListener(this);
        btNumber8.setOnClickListener(this);
        btNumber9.setOnClickListener(this);
        btNumberChPre.setOnClickListener(this);
        btRed.setOnClickListener(this);
        btGreen.setOnClickListener(this);
        btYellow.setOnClickListener(this);
        btBlue.setOnClickListener(this);
        ibNumberMinus.setOnClickListener(this);
        ibRewind.setOnClickListener(this);
        ibPause.setOnClickListener(this);
        ibStart.setOnClickListener(this);
        ibFastForward.setOnClickListener(this);
    }

    /**
     * findViewById returns null for an id missing from fragment_control, and that null then fails
     * in setButtonOnClick.
     */
    private void initView(View view) {
        btNumber0 = view.findViewById(R.id.bt_number_0);
        btNumber1 = view.findViewById(R.id.bt_number_1);
        btNumber2 = view.findViewById(R.id.bt_number_2);
        btNumber3 = view.findViewById(R.id.bt_number_3);
        btNumber4 = view.findViewById(R.id.bt_number_4);
        btNumber5 = view.findViewById(R.id.bt_number_5);
        btNumber6 = view.findViewById(R.id.bt_number_6);
        btNumber7 = view.findViewById(R.id.bt_number_7);
        btNumber8 = view.findViewById(R.id.bt_number_8);
        btNumber9 = view.findViewById(R.id.bt_number_9);
        btNumberChPre = view.findViewById(R.id.bt_number_pre_ch);
        btRed = view.findViewById(R.id.bt_red);
        btGreen = view.findViewById(R.id.bt_green);
        btYellow = view.findViewById(R.id.bt_yellow);
        btBlue = view.findViewById(R.id.bt_blue);
        ibNumberMinus = view.findViewById(R.id.ib_number_minus);
        ibRewind = view.findViewById(R.id.ib_backward);
        ibPause = view.findViewById(R.id.ib_pause);
        ibStart = view.findViewById(R.id.ib_start);
        ibFastForward = view.findViewById(R.id.ib_forward);
    }

    @Override
    public void onClick(View view) {
        // Both flags are read fresh on each press and default to false. A mode changed on another
        // screen therefore applies to the next press without rebuilding the fragment. Until the
        // flags are stored, every press takes the else branch.
        boolean isIRMode = AppPreferences.getInstance(getContext()).getBoolean(Utils.IR_MODE, false);
        boolean isSelectedControlType = AppPreferences.getInstance(getContext()).getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false);

        if (isSelectedControlType) {
            if (!isIRMode) {
                try {
                    // Haptic feedback comes before the send, so the press is felt even when
                    // sending throws. The second argument is 0 here, where TouchPadFragment passes
                    // a key id.
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    sendCommandTV.sendCommandSmartTVSamsung(view, 0);
                } catch (Exception ex) {
                    // A failed send is only printed to the log; the user sees no message.
                    ex.printStackTrace();
                }
            } else {
                try {
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    sendCommandTV.sendCommandIrTVSamsung(view, 0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // Nothing is sent without a chosen control type. Each such press opens the selection
            // screen again until the flag is stored.
            startActivity(new Intent(getContext(), SelectTVRemoteTypeActivity.class));
        }
    }
}
