/*
 * Shows the user guide, with a back icon and two feedback buttons. The buttons hand off to Utils
 * helpers for Facebook or email feedback, and both clear MyApplication.shouldOpenAds before
 * leaving.
 */
package com.lanvatro.samsungtv.remotecontrol.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.ads.MyApplication;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;

public class UserGuideActivity extends AppCompatActivity {
    private ImageView ivBack;
    private AppCompatButton btOpenEmail;
    private AppCompatButton btOpenFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initView();
        ivBack.setOnClickListener(view -> onBackPressed());
        // The flag is cleared before the helper is called, so it is already false when the other
        // app opens.
        btOpenFacebook.setOnClickListener(view -> {
            MyApplication.shouldOpenAds = false;
            Utils.showFeedbackByFaceBook(UserGuideActivity.this);
        });
        btOpenEmail.setOnClickListener(view -> {
            MyApplication.shouldOpenAds = false;
            Utils.showFeedbackByEmail(UserGuideActivity.this);
        });
    }

    /**
     * The IDs belong to activity_user_guide, so this runs after setContentView.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back_guide);
        btOpenEmail = findViewById(R.id.bt_open_email_guide);
        btOpenFacebook = findViewById(R.id.bt_open_facebook_guide);
    }
}
