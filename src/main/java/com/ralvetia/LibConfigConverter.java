package com.ralvetia;

import android.content.Context;

import com.ralvetia.retrofit.AppList;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

/** Turns the API's OpenVPN config text and credentials into a saved VPN profile. */
public class LibConfigConverter {
    private final Context context;
    private VpnProfile mResult;

    public LibConfigConverter(Context context) {
        this.context = context;
    }

    public void doImport(String config) {
        ConfigParser parser = new ConfigParser();
        try {
            parser.parseConfig(new StringReader(config));
            mResult = parser.convertProfile();
        } catch (IOException | ConfigParser.ConfigParseError e) {
            VpnStatus.logException(e);
        }
    }

    public void userActionSaveProfile(List<AppList> appList) {
        CustomPreferences customPreferences = new CustomPreferences(context);
        mResult.mUsername = customPreferences.getUserName();
        mResult.mPassword = customPreferences.getUserPassword();
        mResult.mUseLzo = customPreferences.getLzo();
        for (AppList app : appList)
            mResult.mAllowedAppsVpn.add(app.getPackageName());
        ProfileManager profileManager = ProfileManager.getInstance(context);
        profileManager.addProfile(mResult);
        profileManager.saveProfile(context, mResult);
        Constant.mSelectedProfile = mResult;
    }
}
