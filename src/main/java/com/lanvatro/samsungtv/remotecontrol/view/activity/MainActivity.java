/*
 * Runs the main remote screen: a four-page ViewPager2 kept in step with a bottom navigation bar,
 * plus a native ad, an exit dialog and a review dialog. onCreate reads the stored use count, the
 * IR mode flag and whether a control type was chosen. It then loads the button list on a worker
 * thread and builds the pager on the main thread only after that load ends. Once the views exist,
 * it may send the user to DeviceSearchActivity when Wi-Fi control is chosen but no TV is
 * connected, and it may ask for a store review.
 */
package com.lanvatro.samsungtv.remotecontrol.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.adapter.MyViewPager2Adapter;
import com.lanvatro.samsungtv.remotecontrol.ads.MyApplication;
import com.lanvatro.samsungtv.remotecontrol.ads.NativeAds;
import com.lanvatro.samsungtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.samsungtv.remotecontrol.utils.SamsungControl;
import com.lanvatro.samsungtv.remotecontrol.utils.SendCommandTV;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompatActivity {
    private ViewPager2 vp2Control;
    private BottomNavigationView bnvControl;
    private SendCommandTV sendCommandTV;
    /**
     * Holds the count read at start; loadData stores this value plus one, so the field stays one
     * behind the saved count.
     */
    private int numberUserUse;
    /**
     * false when use Wifi mode
     */
    private boolean isIrMode;
    /**
     * check if user is back from SearchActivity
     */
    private boolean isBackFromSearchActivity;
    /**
     * When false, loadData loads no buttons and setView never redirects to the device search.
     */
    private boolean isSelectedControlType;
    /**
     * Only set in IR mode, from the saved model name or Utils.MODEL_NAME_DEFAULT.
     */
    private String modelNameSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendCommandTV = SendCommandTV.getInstance(this);
        setContentView(R.layout.activity_main);
        displayAds();
        getData();
        // Read on the main thread before the background task writes count + 1, so the value kept
        // here is the old one.
        numberUserUse = AppPreferences.getInstance(this).getInt(Utils.NUMBER_OF_USES, 0);
        isIrMode = AppPreferences.getInstance(this).getBoolean(Utils.IR_MODE, false);
        isSelectedControlType = AppPreferences.getInstance(this).getBoolean(Utils.IS_SELECTED_CONTROL_TYPE, false);
        loadDataButtonAndSetViewPager();
        // Called straight away, without waiting for the background button load to finish.
        sendCommandTV.setIrManager();
    }

    /**
     * Back never leaves directly; it opens a confirm dialog, and only the yes button closes the
     * app.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialog = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
        AppCompatButton btNotExit = dialog.findViewById(R.id.bt_not_exit);
        AppCompatButton btYesExit = dialog.findViewById(R.id.bt_yes_exit);
        builder.setView(dialog);
        final AlertDialog alertDialog = builder.create();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        // Wraps the transparent background with a 22-pixel inset on every side, giving the custom
        // layout a margin inside the dialog window.
        InsetDrawable inset = new InsetDrawable(colorDrawable, 22);
        alertDialog.getWindow().setBackgroundDrawable(inset);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
        btNotExit.setOnClickListener(view -> alertDialog.dismiss());
        btYesExit.setOnClickListener(view -> {
            alertDialog.dismiss();
            MyApplication.shouldOpenAds = false;
            // Finishes this activity and those below it in the task that share its affinity.
            finishAffinity();
        });
    }

    private void displayAds() {
        // Passes a no-op callback, so nothing extra runs after the ad step.
        NativeAds.getInstance().navigateAds(this,
                R.id.fl_ad_placeholder_main,
                R.layout.layout_ads_native_main_activity,
                () -> {
                },
                1);
    }

    /**
     * The extra defaults to false, so a launch without it, such as one from the splash screen,
     * counts as not coming back from the search.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null)
            isBackFromSearchActivity = intent.getBooleanExtra(Utils.IS_CONNECT_DEVICE, false);
    }

    /**
     * A new single-thread executor is made on each call; shutdown after execute still lets the
     * queued task run, and then the thread ends. The try block only covers submitting the task,
     * because loadData itself runs on the worker thread.
     */
    private void loadDataButtonAndSetViewPager() {
        try {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(() -> {
                // load data
                loadData();
                // The views are touched only on the main looper, and only after loadData has
                // returned.
                handler.post(() -> {
                    // set view pager and bottom navigation view
                    setView();
                });
            });
            executor.shutdown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * initView must come first, because setViewPager and the listeners use the fields it assigns.
     */
    private void setView() {
        initView();
        setViewPager();
        // Redirects only when Wi-Fi control was chosen (a type is selected and IR mode is off) and
        // no TV is connected. It also requires that the activity was not reached from the search,
        // so returning from search does not reopen it at once.
        if (!SamsungControl.getInstance(this).isConnected()
                && !isIrMode
                && isSelectedControlType
                && (!isBackFromSearchActivity)) {
            Intent intent = new Intent(MainActivity.this, DeviceSearchActivity.class);
            startActivity(intent);
        }
        //ask for a review when the stored use count is 2 or 10
        if ((numberUserUse == 2 || numberUserUse == 10) && SendCommandTV.getInstance(this).isInfraredEquipped()) openReviewApp();
    }

    /**
     * Runs on the worker thread. If the count read was 2, it stores 3, so the review prompt fires
     * when the stored count read at start is 2 or 10, which is the third and eleventh start.
     */
    private void loadData() {
        AppPreferences.getInstance(this).saveData(Utils.NUMBER_OF_USES, numberUserUse + 1);
        if (isSelectedControlType) {
            // IR mode loads buttons for the saved model name, and Wi-Fi mode loads the smart-TV
            // list.
            if (isIrMode) {
                modelNameSave = AppPreferences.getInstance(this).getString("ir save model name", Utils.MODEL_NAME_DEFAULT);
                sendCommandTV.loadListButtonIRSamsung(modelNameSave);
            } else {
                sendCommandTV.loadListButtonSmartSamsung();
            }
        }
    }

    /**
     * Pages 0 to 3 map to remote, control, touchpad and setting in both directions.
     */
    private void setViewPager() {
        MyViewPager2Adapter adapter = new MyViewPager2Adapter(this);
        vp2Control.setAdapter(adapter);
        // Swiping is off, so the page changes only through the bar.
        vp2Control.setUserInputEnabled(false);
        // Checks the matching menu item whenever a page is selected, so a page change made in code
        // keeps the bar in sync.
        vp2Control.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                switch (position) {
                    case 0: {
                        bnvControl.getMenu().findItem(R.id.mn_remote).setChecked(true);
                        break;
                    }
                    case 1: {
                        bnvControl.getMenu().findItem(R.id.mn_control).setChecked(true);
                        break;
                    }
                    case 2: {
                        bnvControl.getMenu().findItem(R.id.mn_touchpad).setChecked(true);
                        break;
                    }
                    case 3: {
                        bnvControl.getMenu().findItem(R.id.mn_setting).setChecked(true);
                        break;
                    }
                }
            }
        });
        bnvControl.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.mn_remote: {
                        // smoothScroll is false, so the page switches at once without an
                        // animation.
                        vp2Control.setCurrentItem(0, false);
                        break;
                    }
                    case R.id.mn_control: {
                        vp2Control.setCurrentItem(1, false);
                        break;
                    }
                    case R.id.mn_touchpad: {
                        vp2Control.setCurrentItem(2, false);
                        break;
                    }
                    case R.id.mn_setting: {
                        vp2Control.setCurrentItem(3, false);
                        break;
                    }
                }
                // Returning true makes the bar show the tapped item as selected, even for an id
                // that matches no case.
                return true;
            }
        });
    }

    /**
     * Reuses the feedback layout with new texts. The email button turns into a dismiss button, and
     * the Facebook button opens this app's store page.
     */
    private void openReviewApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialog = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        AppCompatButton btOpenEmail = dialog.findViewById(R.id.bt_open_email);
        AppCompatButton btOpenFacebook = dialog.findViewById(R.id.bt_open_facebook);
        TextView tvTitle = dialog.findViewById(R.id.tv_title_feedback);
        TextView tvTitle1 = dialog.findViewById(R.id.tv_title_feedback_1);
        tvTitle.setText(R.string.text_review_app);
        btOpenEmail.setText(R.string.text_off);
        btOpenFacebook.setText(R.string.text_review_app_5);
        tvTitle1.setText(R.string.text_title_review_app);
        btOpenEmail.setTextColor(getResources().getColor(R.color.text_red));
        builder.setView(dialog);
        final AlertDialog alertDialog = builder.create();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        InsetDrawable inset = new InsetDrawable(colorDrawable, 22);
        alertDialog.getWindow().setBackgroundDrawable(inset);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Tapping outside does not close it; the two buttons or the back key do.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        btOpenEmail.setOnClickListener(view -> alertDialog.dismiss());
        btOpenFacebook.setOnClickListener(view -> {
            alertDialog.dismiss();
            MyApplication.shouldOpenAds = false;
            Intent openPlayStore = new Intent(Intent.ACTION_VIEW);
            // The URI is Utils.LINK_GOOGLE_PLAY followed by this app's package name, and
            // setPackage limits the intent to the app named by Utils.SET_PACKAGE.
            openPlayStore.setData(Uri.parse(Utils.LINK_GOOGLE_PLAY + "com.lanvatro.samsungtv.remotecontrol"));
            openPlayStore.setPackage(Utils.SET_PACKAGE);
            startActivity(openPlayStore);
        });
    }

    /**
     * Both views come from activity_main, so this must run after setContentView.
     */
    private void initView() {
        vp2Control = findViewById(R.id.vp2_main);
        bnvControl = findViewById(R.id.bnv_menu_main);
    }
}
