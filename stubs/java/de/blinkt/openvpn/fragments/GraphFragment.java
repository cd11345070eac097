// Stand-in for the OpenVPN client library's Graph screen (no registry serves the library): the
// traffic in and out that the tunnel reports, as text.
package de.blinkt.openvpn.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.blinkt.openvpn.core.VpnStatus;

public class GraphFragment extends Fragment implements VpnStatus.ByteCountListener {
    private TextView traffic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        traffic = new TextView(getActivity());
        return traffic;
    }

    @Override
    public void onResume() {
        super.onResume();
        VpnStatus.addByteCountListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        VpnStatus.removeByteCountListener(this);
    }

    @Override
    public void updateByteCount(long in, long out) {
        traffic.post(() -> traffic.setText("In: " + in + " bytes\nOut: " + out + " bytes"));
    }
}
