/*
 * Shows the splash while making sure the bundled database is on the device, then shows the
 * app-open ad and opens MainActivity. The copy runs on a worker thread, and loadAds is posted to
 * the main thread only after the copy returns, so the 5000 ms delay starts after copying.
 */
package com.lanvatro.samsungtv.remotecontrol.view.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.ads.MyApplication;
import com.lanvatro.samsungtv.remotecontrol.model.DBHelper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Lets the window lay out beyond the screen limits, including under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        loadDataAndAds();
    }

    private void openMainActivity() {
        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
    }

    private void loadAds() {
        // A Handler built without a looper uses the current thread's; loadAds is posted to the
        // main looper, so the delayed task runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Show the app open ad.
                Application application = getApplication();
                // If the application is not a MyApplication, the ad step is skipped and
                // MainActivity opens at once.
                if (!(application instanceof MyApplication)) {
                    openMainActivity();
                    return;
                }
                ((MyApplication) application)
                        .showAdIfAvailable(SplashScreenActivity.this, () -> {
                            openMainActivity();
                        });
            }
        }, 5000);
    }

    private void loadDataAndAds() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            copyDatabase();
            handler.post(this::loadAds);
        });
        executor.shutdown();
    }

    private void copyDatabase() {
        File database = getApplicationContext().getDatabasePath("samsungdb.db");
        // The copy happens only when samsungdb.db is missing, so later starts skip straight to the
        // ad delay. The helper's database is opened before copyDataBase is called.
        if (!database.exists()) {
            DBHelper.getInstance(SplashScreenActivity.this).getReadableDatabase();
            DBHelper.getInstance(this).copyDataBase(this);
        }
    }
}
