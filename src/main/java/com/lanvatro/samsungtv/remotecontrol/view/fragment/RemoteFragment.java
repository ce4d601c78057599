/*
 * Shows the main remote page (power, navigation, volume, channel, menu-type keys and mute) and
 * sends a TV command for each press. onCreateView gets the shared SendCommandTV, inflates
 * fragment_remote, binds the nineteen keys in initView and then registers this fragment as their
 * one click listener. onClick checks the stored control-type and IR flags each time. It then
 * forwards the pressed view to the network or IR send method, or opens SelectTVRemoteTypeActivity.
 */
package com.lanvatro.samsungtv.remotecontrol.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.Fragment;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.samsungtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.lanvatro.samsungtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;

public class RemoteFragment extends Fragment implements View.OnClickListener {
    /**
     * Taken in onCreateView, once the fragment is attached, and shared by all keys on this page.
     */
    private SendCommandTV sendCommandTV;
    /**
     * ImageView, AppCompatButton and AppCompatImageButton keys are all handled alike. onClick
     * hands the view object on without checking its type or id.
     */
    private ImageView ivVolumeUp, ivVolumeDown, ivChUp, ivChDown, ivSmartHub,
            ivHome, ivPower, ivSource, ivUp, ivDown, ivLeft, ivRight, ivOk, ivBack;
    private AppCompatButton btTools, btMenu, btInfo, btExit;
    private AppCompatImageButton ibMute;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sendCommandTV = SendCommandTV.getInstance(getActivity());
        // Not attached to container here, because the fragment manager attaches the returned view;
        // attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_remote, container, false);
        initView(view);
        // Has to follow initView, since every field it touches is null before then, and a key
        // missing from the layout would throw here.
        setButtonOnClick();
        return view;
    }

    /**
     * A key left out of this list would still be drawn but would send nothing.
     */
    private void setButtonOnClick() {
        ivHome.setOnClickListener(this);
        ivPower.setOnClickListener(this);
        ivSource.setOnClickListener(this);
        ivUp.setOnClickListener(this);
        ivDown.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        ivOk.setOnClickListener(this);
        ivVolumeUp.setOnClickListener(this);
        ivVolumeDown.setOnClickListener(this);
        ivChUp.setOnClickListener(this);
        ivChDown.setOnClickListener(this);
        btTools.setOnClickListener(this);
        btMenu.setOnClickListener(this);
        btInfo.setOnClickListener(this);
        btExit.setOnClickListener(this);
        ibMute.setOnClickListener(this);
        ivSmartHub.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void initView(View view) {
        ivHome = view.findViewById(R.id.iv_home_remote);
        ivPower = view.findViewById(R.id.iv_power_remote);
        ivSource = view.findViewById(R.id.iv_source_remote);
        ivUp = view.findViewById(R.id.iv_menu_up);
        ivDown = view.findViewById(R.id.iv_menu_down);
        ivLeft = view.findViewById(R.id.iv_menu_left);
        ivRight = view.findViewById(R.id.iv_menu_right);
        ivOk = view.findViewById(R.id.iv_menu_ok);
        ivVolumeUp = view.findViewById(R.id.iv_volume_up_remote);
        ivVolumeDown = view.findViewById(R.id.iv_volume_down_remote);
        ivChUp = view.findViewById(R.id.iv_ch_up_remote);
        ivChDown = view.findViewById(R.id.iv_ch_down_remote);
        btTools = view.findViewById(R.id.bt_tools_remote);
        btMenu = view.findViewById(R.id.bt_menu_remote);
        btInfo = view.findViewById(R.id.bt_info_remote);
        btExit = view.findViewById(R.id.bt_exit_remote);
        ibMute = view.findViewById(R.id.ib_mute_remote);
        ivSmartHub = view.findViewById(R.id.iv_smart_hub_remote);
        ivBack = view.findViewById(R.id.iv_back_remote);
    }

    @Override
    public void onClick(View view) {
        // Read per press with a default of false. A first-run user who has chosen nothing is sent
        // to the selection screen instead of sending a command.
        boolean isIRMode = AppPreferences.getInstance(getContext()).getBoolean(Utils.IR_MODE, false);
        boolean isSelectedControlType = AppPreferences.getInstance(getContext()).getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false);

        if (isSelectedControlType) {
            if (!isIRMode) {
                try {
                    // Vibrates before sending, so feedback occurs even if the send throws. 0 goes
                    // as the second argument on both paths.
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    sendCommandTV.sendCommandSmartTVSamsung(view, 0);
                } catch (Exception ex) {
                    // Exceptions from either send method end here and are only printed.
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
            // This path sends nothing; the key has to be pressed again after a type is chosen.
            startActivity(new Intent(getContext(), SelectTVRemoteTypeActivity.class));
        }
    }
}
