/*
 * Builds the settings page: a list of rows, each of which launches something outside this
 * fragment. The targets are the control-type selection screen, the user guide, a web privacy page,
 * the store page, the publisher's app list and a share chooser. onCreateView inflates the layout,
 * binds the seven rows in initView and only then attaches their click handlers. The review row
 * opens a custom dialog whose buttons either close it, start email feedback or open the store
 * page. The store and share launches catch their exceptions and only log them.
 */
package com.lanvatro.samsungtv.remotecontrol.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lanvatro.samsungtv.remotecontrol.R;
import com.lanvatro.samsungtv.remotecontrol.ads.MyApplication;
import com.lanvatro.samsungtv.remotecontrol.utils.Utils;
import com.lanvatro.samsungtv.remotecontrol.view.activity.SelectTVRemoteTypeActivity;
import com.lanvatro.samsungtv.remotecontrol.view.activity.UserGuideActivity;

public class SettingFragment extends Fragment {
    private ConstraintLayout clReconnect, clReviewApp, clShareApp, clFeedback, clPrivacy,
            clAddApp, clUserGuide;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        initView(view);
        setOnClickItemSetting();
        return view;
    }

    private void setOnClickItemSetting() {
        // Reopens the same selection screen that the remote pages open when no control type is
        // stored.
        clReconnect.setOnClickListener(view -> openSelectControlTypeActivity());

        clReviewApp.setOnClickListener(view -> showDialogAppReviews());

        clShareApp.setOnClickListener(view -> shareApp());

        clFeedback.setOnClickListener(view -> openDiaLogFeedBack());

        // ACTION_VIEW with a web URI lets the system choose an app that can show the page.
        clPrivacy.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/document"))));

        clAddApp.setOnClickListener(v -> {
            // The static flag on the application class is cleared right before leaving for the
            // store. Only this row and the two outward buttons of the review dialog clear it;
            // share and privacy do not.
            MyApplication.shouldOpenAds = false;
            openListAppCHPlay();
        });

        clUserGuide.setOnClickListener(view -> startActivity(new Intent(getContext(), UserGuideActivity.class)));

    }

    private void openSelectControlTypeActivity() {
        startActivity(new Intent(getContext(), SelectTVRemoteTypeActivity.class));
    }

    private void showDialogAppReviews() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied; the dialog window sizes the view.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_reviews_app, null);
        AppCompatButton btCancelReviewsApp = dialogView.findViewById(R.id.bt_cancel_send_reviews_app);
        AppCompatButton btSendFeedback = dialogView.findViewById(R.id.bt_send_feedback);
        AppCompatButton btOpenGooglePlay = dialogView.findViewById(R.id.bt_open_google_play);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        ColorDrawable backgroundDialog = new ColorDrawable(Color.TRANSPARENT);
        // A transparent background inset by 22 pixels on every side replaces the default dialog
        // frame. Only the inflated layout's own drawing shows, 22 px in from the window edges.
        InsetDrawable insetDrawable = new InsetDrawable(backgroundDialog, 22);
        alertDialog.getWindow().setBackgroundDrawable(insetDrawable);
        // Requested before show(), since a window feature has to be set before the dialog installs
        // its content.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();

        btCancelReviewsApp.setOnClickListener(v -> alertDialog.dismiss());

        // Each outward button dismisses the dialog first, so it is not left open behind the app
        // being launched.
        btSendFeedback.setOnClickListener(v -> {
            alertDialog.dismiss();
            MyApplication.shouldOpenAds = false;
            Utils.showFeedbackByEmail(getActivity());
        });

        btOpenGooglePlay.setOnClickListener(v -> {
            alertDialog.dismiss();
            MyApplication.shouldOpenAds = false;
            openAppInGooglePlay();
        });
    }

    private void openDiaLogFeedBack() {
        Utils.showDiaLogFeedBack(getActivity());
    }

    private void openAppInGooglePlay() {
        try {
            Intent viewGoogleStore = new Intent(Intent.ACTION_VIEW);
            // The URI is the store link prefix followed by this app's package name. setPackage
            // limits the intent to the one app named by Utils.SET_PACKAGE, so if that app is
            // absent, startActivity throws and the error is only logged at debug level.
            viewGoogleStore.setData(Uri.parse(Utils.LINK_GOOGLE_PLAY + "com.lanvatro.samsungtv.remotecontrol"));
            viewGoogleStore.setPackage(Utils.SET_PACKAGE);
            startActivity(viewGoogleStore);
        } catch (Exception ex) {
            Log.d("Error Open App", ex.toString());
        }
    }

    private void openListAppCHPlay() {
        try {
            Intent viewGoogleStore = new Intent(Intent.ACTION_VIEW);
            // Appends the publisher query "pub:LanvaTro" to the search link, listing the
            // publisher's apps.
            viewGoogleStore.setData(Uri.parse(Utils.LINK_SEARCH_GOOGLE_PLAY + "pub:LanvaTro"));
            viewGoogleStore.setPackage(Utils.SET_PACKAGE);
            startActivity(viewGoogleStore);
        } catch (Exception ex) {
            Log.d("Error Open List", ex.toString());
        }
    }

    private void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType(Utils.TYPE_TEXT);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.text_share_app_title));
            // Message = recommend text + store link + package name + two newlines, e.g.
            // "<text><link>com.lanvatro.samsungtv.remotecontrol\n\n".
            String shareMessage = getString(R.string.text_recommend) + Utils.LINK_GOOGLE_PLAY + "com.lanvatro.samsungtv.remotecontrol" + "\n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // createChooser shows the app picker each time instead of reusing a default share
            // target.
            startActivity(Intent.createChooser(shareIntent, getString(R.string.text_title_share_app)));
        } catch (Exception ex) {
            Log.d("Error Share App", ex.toString());
        }
    }

    /**
     * Must run before setOnClickItemSetting, which dereferences all seven rows.
     */
    private void initView(View view) {
        clReconnect = view.findViewById(R.id.cl_contain_reconnect);
        clReviewApp = view.findViewById(R.id.cl_review_app);
        clShareApp = view.findViewById(R.id.cl_share_app);
        clFeedback = view.findViewById(R.id.cl_contain_feedback);
        clPrivacy = view.findViewById(R.id.cl_contain_privacy);
        clAddApp = view.findViewById(R.id.cl_contain_add_app);
        clUserGuide = view.findViewById(R.id.cl_contain_guide);
    }
}
