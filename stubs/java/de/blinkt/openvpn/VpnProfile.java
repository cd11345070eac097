// Stand-in for the OpenVPN client library's profile (no registry serves the library): the fields
// that the config parser and the app fill.
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.UUID;

public class VpnProfile {
    private final UUID mUuid = UUID.randomUUID();
    public String mName;
    public String mServerName;
    public String mServerPort;
    public boolean mUseUdp;
    public boolean mUseLzo;
    public String mUsername;
    public String mPassword;
    /** Packages of the apps whose traffic goes through the tunnel. */
    public HashSet<String> mAllowedAppsVpn = new HashSet<>();
    public long mLastUsed;
    public boolean profileDeleted;

    public VpnProfile(String name) {
        mName = name;
    }

    public UUID getUUID() {
        return mUuid;
    }

    public String getUUIDString() {
        return mUuid.toString();
    }

    public String getName() {
        return mName;
    }
}
