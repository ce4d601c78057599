/*
 * Lists the TVs that Connect SDK discovery finds on the network and connects to the one the user
 * taps. This activity is the DiscoveryManagerListener: discovered devices are wrapped in
 * SamsungDeviceModel and added on the UI thread to listSamsungDevices, the list that the adapter
 * shows and checkDevices counts. A tap attaches deviceListener and connects. When the device is
 * ready, the connection is saved to preferences and SamsungControl, discovery is stopped, and
 * MainActivity opens, after a notice that each device shows only once. initView has to run before
 * the adapter is built, because initView creates the list.
 */
package com.lanvatro.samsungtv.remotecontrol.view.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;
import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.adapter.SamsungDeviceAdapter;
import com.lanvatro.samsungtv.remotecontrol.ads.LoadInterstitialAds;
import com.lanvatro.samsungtv.remotecontrol.ads.MyApplication;
import com.lanvatro.samsungtv.remotecontrol.ads.NativeAds;
import com.lanvatro.samsungtv.remotecontrol.model.SamsungDeviceModel;
import com.lanvatro.samsungtv.remotecontrol.my_interface.IItemOnClickDeviceListener;
import com.lanvatro.samsungtv.remotecontrol.utils.AppPreferences;
import com.lanvatro.samsungtv.remotecontrol.utils.SamsungControl;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DeviceSearchActivity extends AppCompatActivity implements DiscoveryManagerListener {
    private RecyclerView rvListDevices;
    private TextView tvDeviceSearch;
    private ProgressBar pbTVLoading;
    private ImageView ivBack;

    private SamsungDeviceAdapter adapter;
    /**
     * The adapter holds this same list instance, so adds and removes show up after
     * notifyDataSetChanged.
     */
    private ArrayList<SamsungDeviceModel> listSamsungDevices;

    /**
     * Only onDeviceReady acts; the other callbacks are left empty, so a failed or dropped
     * connection changes nothing on this screen.
     */
    private final ConnectableDeviceListener deviceListener = new ConnectableDeviceListener() {

        @Override
        public void onDeviceReady(ConnectableDevice device) {
            // The connected flag and the SamsungControl target are recorded before any dialog, so
            // both are set even while the notice is still open.
            AppPreferences.getInstance(DeviceSearchActivity.this).saveData(Utils.CONNECTED_TO_DEVICE, true);
            SamsungControl.getInstance(DeviceSearchActivity.this).connectTo(device.getIpAddress(), device.getId(), device.getModelName());
            // The key is built from the device id, so the notice shows once per TV; setting the
            // flag before showing it sends every later connection to the same TV straight to the
            // else branch.
            if (!AppPreferences.getInstance(DeviceSearchActivity.this).getBoolean(Utils.SAMSUNG + device.getId() + Utils.ALERT_SHOWN, false)) {
                AppPreferences.getInstance(DeviceSearchActivity.this).saveData(Utils.SAMSUNG + device.getId() + Utils.ALERT_SHOWN, true);
                // setCancelable(false) leaves OK as the only way out, so the search is always
                // stopped before navigation from this path.
                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(DeviceSearchActivity.this, androidx.appcompat.R.style.AlertDialog_AppCompat))
                        .setPositiveButton(Utils.OK, (dialogInterface, i) -> {
                            stopSearch();
                            openRemoteControlActivity();
                        }).setCancelable(false);
                // Html.fromHtml lets the string resource carry markup.
                builder.setMessage(Html.fromHtml(getString(R.string.text_connect_request)));
                builder.create();
                builder.show();
            } else {
                stopSearch();
                openRemoteControlActivity();
            }
        }

        @Override
        public void onDeviceDisconnected(ConnectableDevice device) {
        }

        @Override
        public void onPairingRequired(ConnectableDevice device,
                                      DeviceService service,
                                      DeviceService.PairingType pairingType) {
            // No case takes any action, so a pairing request gets no prompt from this screen.
            switch (pairingType) {
                case FIRST_SCREEN:
                    break;
                case PIN_CODE:
                    break;
                case MIXED:
                    break;
                case NONE:
                default:
                    break;
            }
        }

        @Override
        public void onCapabilityUpdated(ConnectableDevice device,
                                        List<String> added,
                                        List<String> removed) {
        }

        @Override
        public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_search);
        // initView creates listSamsungDevices, so it must run before the adapter is built.
        initView();
        displayAds();

        adapter = new SamsungDeviceAdapter(this, listSamsungDevices, new IItemOnClickDeviceListener() {
            @Override
            public void onClickListener(int position) {
                // The bounds check skips a tap whose position no longer matches the list, for
                // example after a removal.
                if (position >= 0 && position < listSamsungDevices.size()) {
                    ConnectableDevice device = listSamsungDevices.get(position).getConnectableDevice();
                    // The listener is attached before connect() so that onDeviceReady reaches this
                    // screen.
                    device.addListener(deviceListener);
                    device.setPairingType(null);
                    device.connect();
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        rvListDevices.setLayoutManager(layoutManager);
        rvListDevices.setAdapter(adapter);

        // init has to run before startSearch calls getInstance.
        DiscoveryManager.init(getApplicationContext());
        startSearch();
        ivBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        // Leaving before a TV is ready must not keep the search running with this screen as its
        // listener.
        DiscoveryManager.destroy();
        super.onDestroy();
    }

    private void openRemoteControlActivity() {
        // The IR_MODE false flag marks network control, as opposed to the IR path that the test
        // screen sets to true.
        MyApplication.shouldOpenAds = false;
        AppPreferences.getInstance(this).saveData(Utils.IR_MODE, false);
        AppPreferences.getInstance(this).saveData(Utils.IS_SELECTED_CONTROL_TYPE, true);
        // MainActivity starts only from the callback passed to the interstitial helper, with
        // IS_CONNECT_DEVICE set so it knows a device was just connected.
        LoadInterstitialAds.getInstance().openAdsThenOpenActivity(DeviceSearchActivity.this, () -> {
            Intent intent = new Intent(DeviceSearchActivity.this, MainActivity.class);
            intent.putExtra(Utils.IS_CONNECT_DEVICE, true);
            startActivity(intent);
        });
    }

    private void startSearch() {
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        // The listener is added before start() so that devices found straight away are still
        // reported here.
        DiscoveryManager.getInstance().addListener(this);
        DiscoveryManager.getInstance().start();
    }

    private void stopSearch() {
        // Any exception from stop or destroy is swallowed so that navigation still goes ahead.
        try {
            DiscoveryManager.getInstance().stop();
            DiscoveryManager.destroy();
        } catch (Exception ignored) {

        }
    }

    private void checkDevices() {
        // With no devices it shows the searching text and spinner; with two it shows "2 " plus the
        // found text and hides the spinner.
        if (listSamsungDevices.size() == 0) {
            tvDeviceSearch.setText(R.string.text_searching_device);
            pbTVLoading.setVisibility(View.VISIBLE);
        } else {
            tvDeviceSearch.setText(listSamsungDevices.size() + " " + getString(R.string.text_device_found));
            pbTVLoading.setVisibility(View.GONE);
        }
    }

    private void displayAds() {
        NativeAds.getInstance().navigateAds(this, R.id.fl_ad_placeholder_search, R.layout.layout_ads_native_custom, () -> {
        }, 1);
    }

    private void initView() {
        rvListDevices = findViewById(R.id.rv_wifi_device);
        tvDeviceSearch = findViewById(R.id.tv_search_device);
        pbTVLoading = findViewById(R.id.pb_loader_search_device);
        ivBack = findViewById(R.id.iv_back_search_device);
        listSamsungDevices = new ArrayList<>();
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        // The model is built on the callback's thread; the shared list is only touched inside
        // runOnUiThread.
        SamsungDeviceModel model = new SamsungDeviceModel();
        model.setName(device.getFriendlyName());
        model.setSeries(device.getModelName());
        model.setDeviceIp(device.getIpAddress());
        model.setConnectableDevice(device);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Duplicates are skipped by the list's contains check, which uses
                    // SamsungDeviceModel equality.
                    if (listSamsungDevices.contains(model)) return;
                    // Only devices reached through the DIAL service are listed
                    if (!device.getConnectedServiceNames().equals(Utils.DIAL_PROTOCOL)) return;
                    listSamsungDevices.add(model);
                    adapter.notifyDataSetChanged();
                    checkDevices();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {

    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        // Removal matches on friendly name, not id, and only the first match is removed; the loop
        // returns right after posting, so the list is not changed during this iteration.
        if (device != null && device.getFriendlyName() != null) {
            for (SamsungDeviceModel next : listSamsungDevices) {
                if (next.getName().equals(device.getFriendlyName())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listSamsungDevices.remove(next);
                            adapter.notifyDataSetChanged();
                            checkDevices();
                        }
                    });
                    return;
                }
            }
        }
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
    }
}
