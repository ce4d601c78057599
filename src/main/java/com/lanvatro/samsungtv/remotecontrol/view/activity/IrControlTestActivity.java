/*
 * Lets the user try the stored IR codes of each Samsung model until one controls the TV. Model
 * names loaded through DBHelper become one ViewPager2 page and tab each. Tab selection keeps
 * modelCurrent up to date, and the button callbacks of IItemOnClickControlTestListener use it to
 * look up that button's frequency and pattern and send it through ConsumerIrManager. "Yes, it
 * works" saves the model and IR mode and opens MainActivity; "not working" moves to the next
 * model, or shows a feedback dialog on the last one.
 */
package com.lanvatro.samsungtv.remotecontrol.view.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.adapter.IrControlTestAdapter;
import com.lanvatro.samsungtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.samsungtv.remotecontrol.ads.MyApplication;
import com.lanvatro.samsungtv.remotecontrol.ads.NativeAds;
import com.lanvatro.samsungtv.remotecontrol.model.DBHelper;
import com.lanvatro.samsungtv.remotecontrol.model.SamsungIRModel;
import com.lanvatro.samsungtv.remotecontrol.my_interface.IItemOnClickControlTestListener;
import com.lanvatro.samsungtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class IrControlTestActivity extends AppCompatActivity implements IItemOnClickControlTestListener {
    private TabLayout tlDevice;
    private ImageView ivBack;
    private ViewPager2 vp2Power;
    private IrControlTestAdapter adapter;

    private SamsungIRModel samsungIRModel;
    private ConsumerIrManager irManager;
    private ArrayList<String> listTVModel;
    /**
     * It starts empty, is set to the first model once the pager is built, and then follows tab
     * selection; it is trimmed before each database lookup.
     */
    private String modelCurrent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ir_control_test);
        initView();
        displayAds();
        setTabLayoutAndViewPager();
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    private void displayAds() {
        NativeAds.getInstance().navigateAds(this, R.id.fl_ad_placeholder_remote_test, R.layout.layout_ads_native_custom, () -> {
        }, 1);
    }

    private void setTabLayoutAndViewPager() {
        try {
            // If loading fails, listTVModel keeps the empty list created in initView.
            listTVModel = getListModelNameByBrand("Samsung");
        } catch (Exception e) {
            Log.d("Error Remote Test", e.toString());
        }
        adapter = new IrControlTestAdapter(this);
        vp2Power.setAdapter(adapter);
        // This keeps up to 20 pages on each side alive rather than recreating them while swiping.
        vp2Power.setOffscreenPageLimit(20);
        adapter.setData(listTVModel);
        setTabMediator();
        // The tab listener is added only after the first tab is already selected, so the first
        // model is set here.
        modelCurrent = listTVModel.get(0);
    }

    private void openMainActivity() {
        MyApplication.shouldOpenAds = false;
        AppPreferences.getInstance(this).saveData(Utils.IR_MODE, true);
        AppPreferences.getInstance(this).saveData(Utils.IS_SELECTED_CONTROL_TYPE, true);
        // The chosen model name is stored under its own key, alongside IR mode and the
        // selected-control flag.
        AppPreferences.getInstance(this).saveData("ir save model name", modelCurrent);
        LoadInterstitialAds.getInstance().openAdsThenOpenActivity(this, () ->
                startActivity(new Intent(IrControlTestActivity.this, MainActivity.class)));
    }

    /**
     * On a database error the empty list is returned, so callers never get null from here.
     */
    private ArrayList<String> getListModelNameByBrand(String brandTV) {
        ArrayList<String> listModel = new ArrayList<>();
        try {
            listModel = DBHelper.getInstance(this).getListModelByBrand(brandTV);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listModel;
    }

    private void setTabMediator() {
        new TabLayoutMediator(tlDevice, vp2Power, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // The loop labels the tab with the name at the same index; for example, position 2
                // gets the third model name.
                for (int i = 0; i < listTVModel.size(); i++) {
                    if (position == i) {
                        tab.setText(listTVModel.get(i));
                    }
                }
            }
        }).attach();
        setTabSelected(tlDevice);
    }

    private void setTabSelected(TabLayout tlDevice) {
        tlDevice.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab text is the model name set by the mediator, so it serves directly as the
                // lookup key.
                modelCurrent = (String) tab.getText();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void showNextPage() {
        int currentItem = vp2Power.getCurrentItem();
        if ((currentItem == listTVModel.size())) return;
        vp2Power.setCurrentItem(currentItem + 1);
    }

    private void showPrevPage() {
        int currentItem = vp2Power.getCurrentItem();
        // The first page has no previous page to go to.
        if (currentItem == 0) return;
        vp2Power.setCurrentItem(currentItem - 1);
    }

    private void sendIR(String model, String button) {
        try {
            samsungIRModel = DBHelper.getInstance(this).getTVDetailByButton(model, button);
            // The stored frequency and pattern are strings; a missing row, a bad number or a
            // transmit error is caught and printed, so the tap simply sends nothing.
            int freq = Integer.parseInt(samsungIRModel.getFrequency());
            int[] patternArray = Utils.convertStringToArrayInt(samsungIRModel.getPattern());
            irManager.transmit(freq, patternArray);
            Log.d("TestModel", samsungIRModel.getModel());
            Log.d("TestButton", samsungIRModel.getButton());
            Log.d("TestBrand", samsungIRModel.getBrand());
            Log.d("TestFrequency", samsungIRModel.getFrequency());
            Log.d("TestPattern", samsungIRModel.getPattern());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        tlDevice = findViewById(R.id.tl_remote_control);
        ivBack = findViewById(R.id.iv_back_home);
        vp2Power = findViewById(R.id.vp2_power);
        // The IR service is fetched once here and reused by every send.
        irManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
        listTVModel = new ArrayList<>();
    }

    @Override
    public void onClickPower() {
        // The button names passed to sendIR are the keys used for the database lookup.
        sendIR(modelCurrent.trim(),"Power");
    }

    @Override
    public void onClickNoWorking() {
        // With three models, "not working" on the third opens the feedback dialog; on the first or
        // second it moves on one page.
        if (listTVModel.get(listTVModel.size() - 1).equals(modelCurrent))
            Utils.showDiaLogFeedBackTVNotWorking(this);
        else
            showNextPage();
    }

    @Override
    public void onClickYesWorking() {
        openMainActivity();
    }

    @Override
    public void onClickNextTab() {
        showNextPage();
    }

    @Override
    public void onClickPrevTab() {
        showPrevPage();
    }

    @Override
    public void onVolumeUp() {
        sendIR(modelCurrent.trim(),"Volume_Up");
    }

    @Override
    public void onVolumeDown() {
        sendIR(modelCurrent.trim(),"Volume_Down");
    }

    @Override
    public void onChUp() {
        sendIR(modelCurrent.trim(),"Channel_Up");
    }

    @Override
    public void onChDown() {
        sendIR(modelCurrent.trim(),"Channel_Down");
    }
}
