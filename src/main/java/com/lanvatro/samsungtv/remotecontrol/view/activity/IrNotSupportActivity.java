/*
 * Shows a static screen, presumably for devices without IR support, whose only control is a back
 * button that calls onBackPressed.
 */
package com.lanvatro.samsungtv.remotecontrol.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatro.samsungtv.remotecontrol.R;

public class IrNotSupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_not_support);
        ImageView ivBackIRNotSupport = findViewById(R.id.iv_back_ir);
        ivBackIRNotSupport.setOnClickListener(v -> onBackPressed());
    }
}
