/*
 * Drives Launcher through Host's helpers: registration on start, each way a voucher is refused,
 * and a paid voucher that leads to ControlPage and then to the settings screen showing it. The
 * first two tests depend on the replies of whichever API server the app is set to. The third
 * points the app at a MockWebServer, whose queued replies are taken in order.
 */
package com.ralvetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LauncherTest extends Host {
    @Test
    public void startRegistersTheDeviceAndShowsTheVoucherForm() throws Exception {
        // Granted before start, so the device id set on the telephony shadow below is the one
        // registration sends, as the expected device_id shows.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-start");
        Launcher launcher = start(Launcher.class);
        // The expected entry has the form the API stub server records: path, a space, then the
        // field map.
        waitFor(() -> received.contains("/production/user {device_id=imei-start}"));
        settle();
        assertFalse(launcher.isFinishing());
        assertEquals("[Voucher]\nSign in\n", screenText(launcher.findViewById(android.R.id.content)));
    }

    @Test
    public void refusedVouchersShowWhy() throws Exception {
        Launcher launcher = start(Launcher.class);
        launcher.findViewById(R.id.btn_voucher).performClick();
        assertEquals("please enter your voucher", ShadowToast.getTextOfLatestToast());

        ((EditText) launcher.findViewById(R.id.edit_voucher)).setText("PAY-1");
        launcher.findViewById(R.id.btn_voucher).performClick();
        // The reply comes asynchronously, so the test waits; the message is the one the stub
        // server gives for any voucher.
        waitFor(() -> "Voucher PAY-1 is not paid".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launcher.findViewById(R.id.btn_voucher).performClick();
        assertEquals("please connect to internet", ShadowToast.getTextOfLatestToast());
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void acceptedVoucherOpensControlPageAndMyInfoShowsIt() throws Exception {
        MockWebServer server = new MockWebServer();
        // Replies are served in order: this one answers the registration that start triggers, and
        // the next one answers the voucher request.
        server.enqueue(new MockResponse().setBody("{\"status\":true,\"data\":{\"user_id\":\"7\"}}"));
        server.enqueue(new MockResponse().setBody(
                "{\"status\":true,\"data\":{\"voucher\":{\"code\":\"PAID-7\",\"expire_date\":\"2027-01-31\"}}}"));
        new CustomPreferences(app).setAPIDomain(server.url("/").toString());
        Launcher launcher = start(Launcher.class);
        // Lets registration take the first reply before the voucher is sent.
        settle();
        ((EditText) launcher.findViewById(R.id.edit_voucher)).setText("PAID-7");
        launcher.findViewById(R.id.btn_voucher).performClick();
        waitFor(() -> front() instanceof ControlPage);
        assertTrue(launcher.isFinishing());
        // Skips the registration request; the second request is the voucher form, which sends
        // Build.SERIAL as device_id rather than the telephony id.
        server.takeRequest();
        assertEquals("voucher=PAID-7&device_id=" + Build.SERIAL, server.takeRequest().getBody().readUtf8());

        front().findViewById(R.id.image_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_my_info).performClick();
        waitFor(() -> front() instanceof SettingsActivity && screenText(front().getWindow().getDecorView()).contains("PAID-7"));
        assertTrue(screenText(front().getWindow().getDecorView()).contains("Voucher\nPAID-7\nExpires\n2027-01-31\n"));
        server.shutdown();
    }
}
