// Stand-in for the OpenVPN client library's preferences (no registry serves the library).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences("openvpn", Context.MODE_PRIVATE);
    }
}
