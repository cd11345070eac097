package com.ralvetia;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvetia.retrofit.AppList;

import java.util.List;

/** The API's settings and what it handed out: the VPN profile, its credentials and the voucher. */
public class CustomPreferences {
    private final SharedPreferences preferences;

    public CustomPreferences(Context context) {
        preferences = context.getSharedPreferences("custom", Context.MODE_PRIVATE);
    }

    private void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getAPIDomain() {
        return preferences.getString("apiDomain", Constant.DOMAIN_API);
    }

    public void setAPIDomain(String baseUrl) {
        put("apiDomain", baseUrl);
    }

    /** The OpenVPN config text. */
    public String getUserProfile() {
        return preferences.getString("profile", null);
    }

    public void setUserProfile(String config) {
        put("profile", config);
    }

    public String getUserName() {
        return preferences.getString("userName", null);
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getUserPassword() {
        return preferences.getString("password", null);
    }

    public void setUserPassword(String password) {
        put("password", password);
    }

    /** Whether the profile uses LZO compression. */
    public boolean getLzo() {
        return preferences.getBoolean("lzo", false);
    }

    public void setLzo(boolean lzo) {
        preferences.edit().putBoolean("lzo", lzo).apply();
    }

    public String getUserProfileId() {
        return preferences.getString("profileId", null);
    }

    public void setUserProfileId(String profileId) {
        put("profileId", profileId);
    }

    /** null until a list is stored. */
    public List<AppList> getAppList() {
        return new Gson().fromJson(preferences.getString("appList", "null"), new TypeToken<List<AppList>>() {
        }.getType());
    }

    public void setAppList(List<AppList> appList) {
        put("appList", new Gson().toJson(appList));
    }

    public String getVoucher() {
        return preferences.getString("voucher", null);
    }

    public void setVoucher(String voucher) {
        put("voucher", voucher);
    }

    public String getVoucherExpireDate() {
        return preferences.getString("voucherExpire", null);
    }

    public void setVoucherExpireDate(String date) {
        put("voucherExpire", date);
    }

    /** True until a logout clears it. */
    public boolean getNewLaunch() {
        return preferences.getBoolean("newLaunch", true);
    }

    public void setNewLaunch(boolean newLaunch) {
        preferences.edit().putBoolean("newLaunch", newLaunch).apply();
    }
}
