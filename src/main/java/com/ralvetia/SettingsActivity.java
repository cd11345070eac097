package com.ralvetia;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.ralvetia.fragment.MyinfoJumbo;

import de.blinkt.openvpn.fragments.AboutFragment;
import de.blinkt.openvpn.fragments.GraphFragment;

/**
 * Shows the one screen that the extra "goto" names: 1 Graph, 2 My info, 3 About.
 */
public class SettingsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            return;
        Fragment screen;
        switch (getIntent().getIntExtra("goto", 3)) {
            case 1:
                screen = new GraphFragment();
                break;
            case 2:
                screen = new MyinfoJumbo();
                break;
            default:
                screen = new AboutFragment();
        }
        getFragmentManager().beginTransaction().replace(android.R.id.content, screen).commit();
    }
}
