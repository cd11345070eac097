// Stand-in for the OpenVPN client library's About screen (no registry serves the library): the
// app's name and version.
package de.blinkt.openvpn.fragments;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView about = new TextView(getActivity());
        PackageManager pm = getActivity().getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(getActivity().getPackageName(), 0);
            about.setText(info.applicationInfo.loadLabel(pm) + " " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            about.setText(e.toString());
        }
        return about;
    }
}
