// Stand-in for the OpenVPN client library's profile store (no registry serves the library): the
// profiles persist as JSON in the app's own preferences.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static final String LAST_CONNECTED = "lastConnectedProfile";
    private static final Gson GSON = new Gson();
    private static ProfileManager instance;
    private final Context context;
    private final Map<String, VpnProfile> profiles = new LinkedHashMap<>();

    private ProfileManager(Context context) {
        this.context = context;
        for (Object json : store(context).getAll().values()) {
            VpnProfile profile = GSON.fromJson((String) json, VpnProfile.class);
            profiles.put(profile.getUUIDString(), profile);
        }
    }

    public static synchronized ProfileManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new instance replaces the old one whenever the application context differs, while the
        // library keeps one instance once it is built.
        if (instance == null || instance.context != app)
            instance = new ProfileManager(app);
        return instance;
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("VPNList", Context.MODE_PRIVATE);
    }

    /** A copy, so that profiles can be removed while it is iterated. */
    public synchronized Collection<VpnProfile> getProfiles() {
        return new ArrayList<>(profiles.values());
    }

    public static VpnProfile get(Context context, String uuid) {
        ProfileManager manager = getInstance(context);
        synchronized (manager) {
            return manager.profiles.get(uuid);
        }
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public void saveProfile(Context context, VpnProfile profile) {
        store(context).edit().putString(profile.getUUIDString(), GSON.toJson(profile)).apply();
    }

    public synchronized void removeProfile(Context context, VpnProfile profile) {
        profile.profileDeleted = true;
        profiles.remove(profile.getUUIDString());
        store(context).edit().remove(profile.getUUIDString()).apply();
    }

    public static void setConnectedVpnProfile(Context context, VpnProfile profile) {
        Preferences.getDefaultSharedPreferences(context).edit().putString(LAST_CONNECTED, profile.getUUIDString()).apply();
    }

    public static void setConntectedVpnProfileDisconnected(Context context) {
        Preferences.getDefaultSharedPreferences(context).edit().remove(LAST_CONNECTED).apply();
    }
}
