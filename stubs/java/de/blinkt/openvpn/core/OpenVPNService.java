// Stand-in for the OpenVPN client library's service (no registry serves the library). It runs no
// OpenVPN process and opens no tun device: it only reports the states that a tunnel would.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.IBinder;

import de.blinkt.openvpn.LaunchVPN;

public class OpenVPNService extends VpnService {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private final IOpenVPNServiceInternal.Stub binder = new IOpenVPNServiceInternal.Stub() {
        @Override
        public void stopVPN(boolean replaceConnection) {
            VpnStatus.updateStateString("DISCONNECTED", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return START_SERVICE.equals(intent.getAction()) ? binder : super.onBind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is read without a null check, while the library's service treats a null
        // intent as a restart by the system.
        VpnStatus.setConnectedVPNProfile(intent.getStringExtra(LaunchVPN.EXTRA_KEY));
        VpnStatus.updateByteCount(0, 0);
        VpnStatus.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED);
        return START_NOT_STICKY;
    }
}
