package com.ralvetia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ralvetia.retrofit.ApiUtils;
import com.ralvetia.retrofit.GetDeviceIDModel;
import com.ralvetia.retrofit.GetVoucherModel;
import com.ralvetia.retrofit.VoucherDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's start: a device that the server knows with a voucher goes on to ControlPage; any other,
 * and any after a logout, signs in with a voucher.
 */
public class Launcher extends Activity {
    private CustomPreferences customPreferences;
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        customPreferences = new CustomPreferences(this);
        IdPreferences idPreferences = new IdPreferences(this);
        try {
            String imei = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (imei != null)
                idPreferences.setDeviceIdImei(imei);
        } catch (Exception e) {
            // No permission to read the IMEI: Build.SERIAL stands in for it.
        }
        deviceId = idPreferences.getDeviceId();
        EditText editVoucher = findViewById(R.id.edit_voucher);
        findViewById(R.id.btn_voucher).setOnClickListener(v -> sendVoucher(editVoucher.getText().toString().trim()));

        if (customPreferences.getNewLaunch() && JumboUtils.isConnectingToInternet(this)) {
            ApiUtils.getAPIService(customPreferences.getAPIDomain()).getDeviceId(deviceId).enqueue(new Callback<GetDeviceIDModel>() {
                @Override
                public void onResponse(Call<GetDeviceIDModel> call, Response<GetDeviceIDModel> response) {
                    GetDeviceIDModel body = response.body();
                    if (body != null && Boolean.TRUE.equals(body.getStatus()) && body.getData() != null
                            && body.getData().getVoucher() != null) {
                        openControlPage(body.getData().getVoucher());
                    }
                }

                @Override
                public void onFailure(Call<GetDeviceIDModel> call, Throwable t) {
                }
            });
        }
    }

    private void sendVoucher(String voucher) {
        if (voucher.isEmpty()) {
            Toast.makeText(this, "please enter your voucher", Toast.LENGTH_SHORT).show();
        } else if (!JumboUtils.isConnectingToInternet(this)) {
            Toast.makeText(this, "please connect to internet", Toast.LENGTH_SHORT).show();
        } else {
            ApiUtils.getAPIService(customPreferences.getAPIDomain()).sendVoucher(voucher, deviceId).enqueue(new Callback<GetVoucherModel>() {
                @Override
                public void onResponse(Call<GetVoucherModel> call, Response<GetVoucherModel> response) {
                    GetVoucherModel body = response.body();
                    if (body == null) {
                        return;
                    }
                    if (Boolean.TRUE.equals(body.getStatus())) {
                        customPreferences.setNewLaunch(true);
                        openControlPage(body.getData().getVoucher());
                    } else {
                        Toast.makeText(Launcher.this, "" + body.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<GetVoucherModel> call, Throwable t) {
                }
            });
        }
    }

    /** Stores the voucher that My info shows and goes on to ControlPage. */
    private void openControlPage(VoucherDetails voucher) {
        customPreferences.setVoucher(voucher.getCode());
        customPreferences.setVoucherExpireDate(voucher.getExpireDate());
        startActivity(new Intent(this, ControlPage.class));
        finish();
    }
}
