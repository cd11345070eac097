// Stand-in for the OpenVPN client library's launch screen (no registry serves the library): it asks
// for the system's VPN permission and starts the service with the chosen profile.
package de.blinkt.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;

public class LaunchVPN extends Activity {
    public static final String EXTRA_KEY = "de.blinkt.openvpn.shortcutProfileUUID";
    private static final int START_VPN_PROFILE = 70;
    private VpnProfile mSelectedProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectedProfile = ProfileManager.get(this, getIntent().getStringExtra(EXTRA_KEY));
        if (mSelectedProfile == null) {
            finish();
            return;
        }
        Intent consent = VpnService.prepare(this);
        if (consent == null)
            onActivityResult(START_VPN_PROFILE, RESULT_OK, null);
        else
            startActivityForResult(consent, START_VPN_PROFILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == START_VPN_PROFILE && resultCode == RESULT_OK) {
            mSelectedProfile.mLastUsed = System.currentTimeMillis();
            ProfileManager.getInstance(this).saveProfile(this, mSelectedProfile);
            ProfileManager.setConnectedVpnProfile(this, mSelectedProfile);
            startService(new Intent(this, OpenVPNService.class).putExtra(EXTRA_KEY, mSelectedProfile.getUUIDString()));
        }
        finish();
    }
}
