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
import com.ralvetia.IdPreferences;
import com.ralvetia.R;
import com.ralvetia.retrofit.ApiUtils;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks whether to disconnect, in the same full-screen dialog as LogOutDisconnectVPN. Every way the
 * dialog closes also finishes this activity.
 */
public class DisconnectVPN extends Activity {
    private Dialog dialog;
    private IOpenVPNServiceInternal mService;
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
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        // The dialog stays open while paused, so it is built only on the first resume.
        if (dialog == null)
            showDisconnectDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unbindService(mConnection);
    }

    private void showDisconnectDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_disconnect);
        dialog.setCanceledOnTouchOutside(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatus));
        }
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        LinearLayout linearDetails = dialog.findViewById(R.id.linear_details);
        ((TextView) dialog.findViewById(R.id.txt_head)).setText("Disconnect");
        ((TextView) dialog.findViewById(R.id.txt_center)).setText("Are you sure you want to disconnect?");
        new Handler().postDelayed(() -> linearDetails.setVisibility(View.VISIBLE), 500);
        ((AdView) dialog.findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnReconnect = dialog.findViewById(R.id.btnReconnect);
        btnReconnect.setText("yes");
        btnCancel.setText("no");
        btnCancel.setOnClickListener(view -> dialog.dismiss());
        btnReconnect.setOnClickListener(view -> {
            ProfileManager.setConntectedVpnProfileDisconnected(this);
            if (mService != null) {
                try {
                    mService.stopVPN(false);
                } catch (RemoteException e) {
                    VpnStatus.logException(e);
                }
            }
            CustomPreferences customPreferences = new CustomPreferences(this);
            ApiUtils.getAPIService(customPreferences.getAPIDomain())
                    .disconnectStatus(new IdPreferences(this).getDeviceId(), customPreferences.getUserProfileId())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
            if (ControlPage.mInterstitialDisconnectAd != null && ControlPage.mInterstitialDisconnectAd.isLoaded())
                ControlPage.mInterstitialDisconnectAd.show();
            dialog.dismiss();
        });
        dialog.show();
        dialog.setOnDismissListener(d -> finish());
    }

    @Override
    public void onBackPressed() {
        dialog.dismiss();
    }
}
