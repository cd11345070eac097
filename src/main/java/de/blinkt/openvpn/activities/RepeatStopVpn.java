/*
 * Helper that lets any Context bind to OpenVPNService and stop the running VPN through its
 * internal binder. Callers call serviceOpen, wait for onServiceConnected to deliver the binder,
 * then call stopService, and finally call unbindService with the same Context. If stopService runs
 * before the binder arrives, only the stored profile is marked disconnected.
 */
package de.blinkt.openvpn.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class RepeatStopVpn {

    private IOpenVPNServiceInternal mService;
    /**
     * Stores the binder when the connection is made and drops it if the service process is lost.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.e("stopService ", "-----onServiceConnected");
            mService = IOpenVPNServiceInternal.Stub.asInterface(service);
        }

        public void onServiceDisconnected(ComponentName className) {
            Log.e("stopService ", "-----onServiceDisconnected");
            mService = null;

        }


    };


    public void serviceOpen(Context context) {

        Log.e("serviceOpen ", "-----serviceOpen  ");

        Intent intent = new Intent(context, OpenVPNService.class);
        intent.setAction(OpenVPNService.START_SERVICE);
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

    }


    /**
     * Must be given the Context used in serviceOpen; unbinding a connection that Context did not
     * bind throws IllegalArgumentException.
     */
    public void unbindService(Context context) {
        context.unbindService(mConnection);
    }

    public void stopService(Context context) {
        Log.e("stopService ", "-----stopService  ");
        ProfileManager.setConntectedVpnProfileDisconnected(context);
        if (mService != null) {
            Log.e("stopService ", "-----stopService --not null  ");
            try {
                Log.e("stopService ", "-----stopService--stop  ");
                // A RemoteException is logged through VpnStatus and not rethrown, so callers do
                // not see the failure.
                mService.stopVPN(false);
            } catch (RemoteException e) {
                VpnStatus.logException(e);
            }

        }

    }
}
