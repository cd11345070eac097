package com.ralvetia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/** The device's ids: the IMEI that identifies it to the API, and its phone number. */
public class IdPreferences {
    private final SharedPreferences preferences;

    public IdPreferences(Context context) {
        preferences = context.getSharedPreferences("ids", Context.MODE_PRIVATE);
    }

    public String getDeviceIdImei() {
        return preferences.getString("imei", null);
    }

    public void setDeviceIdImei(String imei) {
        preferences.edit().putString("imei", imei).apply();
    }

    /** The id sent to the API: the stored IMEI, else Build.SERIAL. */
    public String getDeviceId() {
        String imei = getDeviceIdImei();
        return imei == null || imei.trim().isEmpty() ? Build.SERIAL : imei;
    }

    /** null until a phone number, or "" for none, is stored. */
    public String getDeviceIdPhone() {
        return preferences.getString("phone", null);
    }

    public void setDeviceIdPhone(String phone) {
        preferences.edit().putString("phone", phone).apply();
    }
}
