package com.ralvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.ralvetia.retrofit.ApiUtils;
import com.ralvetia.retrofit.JumboProfile;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.activities.RepeatStopVpn;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.LogItem;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

public class ConnectTest extends Host {
    @Test
    public void connectFetchesTheProfileAndConnects() throws Exception {
        ControlPage page = connect("dev-connect");
        assertEquals("connected", text(page, R.id.txt_Detail));
        JumboProfile sent = ApiUtils.getAPIService(apiUrl).getProfile("dev-connect").execute().body().getData().getProfile();
        List<VpnProfile> profiles = new ArrayList<>(ProfileManager.getInstance(app).getProfiles());
        assertEquals(1, profiles.size());
        VpnProfile profile = profiles.get(0);
        assertEquals(sent.getUsername(), profile.mUsername);
        assertEquals(sent.getPassword(), profile.mPassword);
        assertTrue(profile.mUseLzo);
        assertEquals("[com.ralvetia]", profile.mAllowedAppsVpn.toString());
        assertEquals("localhost", profile.getName());
    }

    @Test
    public void connectFailuresLeaveTheButtonEnabled() throws Exception {
        new IdPreferences(app).setDeviceIdImei("dev-never-registered");
        ControlPage page = start(ControlPage.class);
        clickStatus(page, "Connect");
        assertEquals("Device dev-never-registered is not registered", ShadowToast.getTextOfLatestToast());

        MockWebServer failing = new MockWebServer();
        failing.enqueue(new MockResponse().setResponseCode(500));
        new CustomPreferences(app).setAPIDomain(failing.url("/").toString());
        clickStatus(page, "Connect");
        failing.shutdown();

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        clickStatus(page, "Connect");
        assertEquals("please connect to internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortcutsDisconnectAndReconnectTheProfile() throws Exception {
        ControlPage page = connect("dev-shortcut");
        VpnProfile profile = ProfileManager.getInstance(app).getProfiles().iterator().next();
        List<String> ids = new ArrayList<>();
        ShortcutInfo profileShortcut = null;
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            ids.add(shortcut.getId());
            if (shortcut.getId().equals(profile.getUUIDString()))
                profileShortcut = shortcut;
        }
        assertTrue(ids.toString(), ids.contains("disconnectVPN") && profileShortcut != null);
        assertEquals("Connect to localhost", profileShortcut.getLongLabel());

        stopTunnel();
        waitFor(() -> text(page, R.id.btn_VpnStatus).equals("Connect"));
        start(profileShortcut.getIntent());
        waitFor(() -> front() == page && text(page, R.id.btn_VpnStatus).equals("Disconnect"));
    }

    /** The tunnel goes down through the bound service, as the disconnect dialog takes it down. */
    void stopTunnel() throws Exception {
        IOpenVPNServiceInternal.Stub.asInterface(vpnService.onBind(new Intent(OpenVPNService.START_SERVICE))).stopVPN(false);
    }

    @Test
    public void theLineNumberIsStoredThenSentOnALaterConnection() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5550100");
        ControlPage page = connect("dev-phone");
        waitFor(() -> "5550100".equals(new IdPreferences(app).getDeviceIdPhone()));
        stopTunnel();
        waitFor(() -> text(page, R.id.btn_VpnStatus).equals("Connect"));
        clickStatus(page, "Disconnect");
        waitFor(() -> received.contains("/usr.php {usr=5550100}"));
    }

    @Test
    public void theHourlyStopStopsTheTunnelThroughTheBindingMadeWhenArmed() throws Exception {
        ControlPage page = connect("dev-hour");
        stopTunnel();
        waitFor(() -> text(page, R.id.btn_VpnStatus).equals("Connect"));
        // Connecting again calls off the first connection's stop and releases its binding.
        clickStatus(page, "Disconnect");
        List<RepeatStopVpn> armed = new ArrayList<>();
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            if (connection.getClass().getEnclosingClass() == RepeatStopVpn.class) {
                Field outer = connection.getClass().getDeclaredField("this$0");
                outer.setAccessible(true);
                armed.add((RepeatStopVpn) outer.get(connection));
            }
        }
        assertEquals(1, armed.size());
        // What the timer runs when the hour is up.
        armed.get(0).stopService(page);
        armed.get(0).unbindService(page);
        waitFor(() -> text(page, R.id.btn_VpnStatus).equals("Connect"));
    }

    @Test
    public void aConfigWithoutARemoteIsLoggedAndNotImported() {
        List<LogItem> logged = new ArrayList<>();
        VpnStatus.addLogListener(logged::add);
        new LibConfigConverter(app).doImport("client\ndev tun\n");
        assertEquals(1, logged.size());
        assertTrue(ProfileManager.getInstance(app).getProfiles().isEmpty());
    }
}
