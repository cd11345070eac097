/*
 * Activity that asks the user to confirm logout in a full-screen dialog and, on yes, stops the VPN
 * and restarts the app at Launcher. It binds to OpenVPNService on each resume and unbinds on each
 * pause. The binder arrives later through mConnection, so mService may still be null when yes is
 * tapped, and then only the stored profile is marked disconnected. Every way of closing the dialog
 * ends by finishing the activity.
 */
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ralvetia.ControlPage;
import com.ralvetia.CustomPreferences;
import com.ralvetia.Launcher;
import com.ralvetia.R;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class LogOutDisconnectVPN extends Activity {



    private Dialog dialog;
    private IOpenVPNServiceInternal mService;
    /**
     * Holds the service's internal interface while bound; onServiceDisconnected clears it if the
     * service process is lost.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mService = IOpenVPNServiceInternal.Stub.asInterface(iBinder);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mService = null;

        }

    };


    @Override
    protected void onResume() {

        super.onResume();
        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction(OpenVPNService.START_SERVICE);
        // BIND_AUTO_CREATE creates the service if it is not running. Binding before the dialog is
        // shown gives the binder time to arrive before the user can tap yes.
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        showDisconnectDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the bind in onResume, so each resume and pause cycle binds and unbinds
        // exactly once.
        unbindService(mConnection);
    }

    private void showDisconnectDialog() {
        // Built once. It stays open while the activity is paused, so a later onResume keeps it.
        if (dialog == null)
            customDialog(this);
    }

    private void customDialog(Context mContext) {

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_disconnect);
        // A touch outside cancels the dialog, which fires the dismiss listener and so finishes the
        // activity.
        dialog.setCanceledOnTouchOutside(true);
        // The status bar colour can only be set on API 21 and above; older versions keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.colorStatus));
        }
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.dialog_bg));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        final LinearLayout linearLayout = dialog.findViewById(R.id.linearLayout);
        final LinearLayout linearDetails = dialog.findViewById(R.id.linear_details);
        TextView txtHead = dialog.findViewById(R.id.txt_head);
        TextView txtCenter = dialog.findViewById(R.id.txt_center);

        txtHead.setText("Logout");

        txtCenter.setText("Are you sure you want to logout?");

        // The details block becomes visible 500 ms after the dialog is built; the Handler posts to
        // the UI thread's looper because this runs from onResume.
        linearLayout.setAlpha(1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                linearDetails.setVisibility(View.VISIBLE);
            }
        }, 500);

        final Button btnCancel = dialog.findViewById(R.id.btnCancel);
        final Button btnReconnect = dialog.findViewById(R.id.btnReconnect);

        AdView adView = dialog.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The reconnect button is reused as the confirm button and the cancel button as the
        // decline button.
        btnReconnect.setText("yes");
        btnCancel.setText("no");


        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });

        btnReconnect.setOnClickListener(view -> {
            // The profile is marked disconnected before the service call, so this still happens
            // when the binder has not arrived.
            ProfileManager.setConntectedVpnProfileDisconnected(LogOutDisconnectVPN.this);
            if (mService != null) {
                try {
                    // A RemoteException is only logged through VpnStatus, so the logout steps
                    // below still run.
                    mService.stopVPN(false);
                } catch (RemoteException e) {
                    VpnStatus.logException(e);
                }
            }

            new CustomPreferences(mContext).setNewLaunch(false);

            dialog.dismiss();

            // Finishes the activity returned by ControlPage.instance(), then this one, before
            // Launcher is started from this context.
            ControlPage.instance().finish();

            finish();

            startActivity(new Intent(mContext, Launcher.class));
        });

        dialog.show();
        // Set after show(), this listener runs on every dismissal, including those the buttons
        // trigger.
        dialog.setOnDismissListener(dialog1 -> finish());
    }

    @Override
    public void onBackPressed() {
        // dialog is set here because onResume builds it before a back press can reach this
        // activity.
        dialog.dismiss();
        finish();
    }

}
