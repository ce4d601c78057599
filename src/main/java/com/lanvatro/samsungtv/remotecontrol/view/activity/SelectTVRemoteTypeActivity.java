/*
 * Lets the user choose between Wi-Fi and infrared control. Wi-Fi opens DeviceSearchActivity after
 * the interstitial ad step. Infrared does the same with IrControlTestActivity when the phone has
 * an IR emitter; otherwise it opens IrNotSupportActivity with no ad. The back icon acts like the
 * back key, and the guide icon opens UserGuideActivity.
 */
package com.lanvatro.samsungtv.remotecontrol.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.samsungtv.remotecontrol.ads.NativeAds;
import com.lanvatro.samsungtv.remotecontrol.utils.SendCommandTV;

public class SelectTVRemoteTypeActivity extends AppCompatActivity {
    private ConstraintLayout clUseIr;
    private ConstraintLayout clUseWifi;
    private ImageView ivBack;
    private ImageView ivGuide;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tv_remote_type);
        initView();
        displayAds();
        // The activity starts inside the callback given to openAdsThenOpenActivity, not directly
        // from the click.
        clUseWifi.setOnClickListener(view -> LoadInterstitialAds.getInstance().openAdsThenOpenActivity(this, () -> {
            Intent intent = new Intent(SelectTVRemoteTypeActivity.this, DeviceSearchActivity.class);
            startActivity(intent);
        }));
        clUseIr.setOnClickListener(view -> {
            // The emitter check comes before any ad, so phones without infrared skip the
            // interstitial and go straight to IrNotSupportActivity.
            if (SendCommandTV.getInstance(this).isInfraredEquipped()) {
                LoadInterstitialAds.getInstance().openAdsThenOpenActivity(this, () -> {
                    Intent intent = new Intent(SelectTVRemoteTypeActivity.this, IrControlTestActivity.class);
                    startActivity(intent);
                });
            } else {
                Intent intent = new Intent(SelectTVRemoteTypeActivity.this, IrNotSupportActivity.class);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(view -> onBackPressed());
        ivGuide.setOnClickListener(view -> {
            Intent intent = new Intent(SelectTVRemoteTypeActivity.this, UserGuideActivity.class);
            startActivity(intent);
        });
    }

    private void initView() {
        clUseIr = findViewById(R.id.cl_control_by_ir);
        clUseWifi = findViewById(R.id.cl_control_by_wifi);
        ivBack = findViewById(R.id.iv_back_select_device);
        ivGuide = findViewById(R.id.iv_guide_select_device);
    }

    /**
     * Uses the medium native layout and passes 2 as the last argument, where MainActivity passes
     * 1, with a no-op callback.
     */
    private void displayAds() {
        NativeAds.getInstance().navigateAds(this,
                R.id.fl_ad_placeholder_select,
                R.layout.layout_ads_native_custom_medium,
                () -> {
                },
                2);
    }
}
