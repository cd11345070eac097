// Stand-in for the OpenVPN client library's service interface (no registry serves the library):
// plain Java in place of AIDL, for a service bound in the same process.
package de.blinkt.openvpn.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IOpenVPNServiceInternal extends IInterface {
    void stopVPN(boolean replaceConnection) throws RemoteException;

    abstract class Stub extends Binder implements IOpenVPNServiceInternal {
        public static IOpenVPNServiceInternal asInterface(IBinder binder) {
            // A plain cast, while AIDL's generated asInterface returns a proxy for a binder from
            // another process.
            return (IOpenVPNServiceInternal) binder;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
