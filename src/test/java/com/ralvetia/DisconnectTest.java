package com.ralvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import de.blinkt.openvpn.activities.DisconnectVPN;
import de.blinkt.openvpn.activities.LogOutDisconnectVPN;
import de.blinkt.openvpn.core.VpnStatus;

public class DisconnectTest extends Host {
    /** The confirmation dialog of the screen that comes to the front, once its buttons have appeared. */
    Dialog confirmation(Class<? extends Activity> screen, String head) throws InterruptedException {
        waitFor(() -> screen.isInstance(front()) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.linear_details).getVisibility() == View.VISIBLE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(head, ((TextView) dialog.findViewById(R.id.txt_head)).getText().toString());
        return dialog;
    }

    Dialog askToDisconnect(ControlPage page) throws InterruptedException {
        page.findViewById(R.id.btn_VpnStatus).performClick();
        return confirmation(DisconnectVPN.class, "Disconnect");
    }

    Dialog askToLogout(ControlPage page) throws InterruptedException {
        page.findViewById(R.id.image_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_logout).performClick();
        return confirmation(LogOutDisconnectVPN.class, "Logout");
    }

    @Test
    public void disconnectYesStopsTheTunnelAndTellsTheServer() throws Exception {
        ControlPage page = connect("dev-disconnect");
        askToDisconnect(page).findViewById(R.id.btnReconnect).performClick();
        waitFor(() -> front() == page && text(page, R.id.btn_VpnStatus).equals("Connect"));
        assertFalse(VpnStatus.isVPNActive());
        String profileId = new CustomPreferences(app).getUserProfileId();
        waitFor(() -> received.stream().anyMatch(request -> request.startsWith("/production/disconnect")
                && request.contains("deviceId=dev-disconnect") && request.contains("profile_id=" + profileId)));
    }

    @Test
    public void disconnectNoKeepsTheTunnel() throws Exception {
        ControlPage page = connect("dev-stay");
        askToDisconnect(page).findViewById(R.id.btnCancel).performClick();
        waitFor(() -> front() == page && page.findViewById(R.id.btn_VpnStatus).isEnabled());
        assertEquals("Disconnect", text(page, R.id.btn_VpnStatus));
        assertTrue(VpnStatus.isVPNActive());
    }

    @Test
    public void logoutAsksThenReturnsToTheVoucherForm() throws Exception {
        ControlPage page = connect("dev-logout");
        askToLogout(page).findViewById(R.id.btnCancel).performClick();
        waitFor(() -> front() == page);
        assertTrue(VpnStatus.isVPNActive());

        askToLogout(page).findViewById(R.id.btnReconnect).performClick();
        waitFor(() -> front() instanceof Launcher);
        assertTrue(page.isFinishing());
        assertFalse(VpnStatus.isVPNActive());
        assertTrue(screenText(front().findViewById(android.R.id.content)).contains("[Voucher]\nSign in\n"));
    }
}
