package com.ralvetia;

import com.ralvetia.retrofit.AppList;

import java.util.Collections;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;

public class Constant {
    /** The API server unless CustomPreferences holds another: this machine's stub server. */
    public static final String DOMAIN_API = "http://localhost:8080/";
    /** The data server that sendLineNumber sends the phone's line number to. */
    public static String DOMAIN_DATA = DOMAIN_API;
    /** Used when the server sends no app list: the app itself. */
    public static final List<AppList> appList = Collections.singletonList(new AppList("com.ralvetia"));
    /** The profile that LibConfigConverter saved last. */
    public static VpnProfile mSelectedProfile;
}
