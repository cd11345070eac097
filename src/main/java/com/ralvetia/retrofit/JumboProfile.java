package com.ralvetia.retrofit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The device's VPN profile: "settings" holds the OpenVPN config text.
 */
public class JumboProfile {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("settings")
    @Expose
    private String settings;
    @SerializedName("lzo")
    @Expose
    private boolean lzo;
    @SerializedName("app_list")
    @Expose
    private List<AppList> appList;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getSettings() {
        return settings;
    }

    public boolean getLzo() {
        return lzo;
    }

    public List<AppList> getAppList() {
        return appList;
    }
}
