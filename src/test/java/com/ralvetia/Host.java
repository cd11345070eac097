package com.ralvetia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralvetia.retrofit.ApiUtils;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

/**
 * Plays the host's part for the app under Robolectric: it starts the activities and the VPN service
 * that the app asks for, keeps one activity in front, and runs the stub API server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    static String apiUrl;
    /** What the stub API server got: path and fields of each request. */
    static List<String> received;
    Application app;
    OpenVPNService vpnService;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private ActivityController<? extends Activity> front;

    @Before
    @SuppressWarnings("unchecked")
    public void startHost() throws Exception {
        if (apiUrl == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Class<?> server = Class.forName("ApiServer");
            server.getMethod("main", String[].class).invoke(null, (Object) new String[]{String.valueOf(port)});
            received = (List<String>) server.getField("received").get(null);
            apiUrl = "http://localhost:" + port + "/";
        }
        app = RuntimeEnvironment.getApplication();
        new CustomPreferences(app).setAPIDomain(apiUrl);
        Constant.DOMAIN_DATA = apiUrl;
        ShadowVpnService.setPrepareResult(null);
        vpnService = Robolectric.buildService(OpenVPNService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OpenVPNService.class),
                vpnService.onBind(new Intent(OpenVPNService.START_SERVICE)));
    }

    @After
    public void stopHost() {
        for (ActivityController<? extends Activity> controller : stack)
            if (controller.get() instanceof VpnStatus.StateListener)
                VpnStatus.removeStateListener((VpnStatus.StateListener) controller.get());
        VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }

    <T extends Activity> T start(Class<T> activity) {
        return activity.cast(start(new Intent(app, activity)));
    }

    Activity start(Intent intent) {
        if (front != null)
            front.pause();
        try {
            front = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        stack.add(front);
        return front.get();
    }

    Activity front() {
        return front.get();
    }

    /** Runs the main thread and does what the app asks of the system until done holds. */
    void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
            step();
        assertTrue(done.getAsBoolean());
    }

    /** Gives an answer that is on its way time to arrive. */
    void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++)
            step();
    }

    private void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; )
            start(intent);
        // Robolectric lists each bindService among the started services too.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; )
            if (!OpenVPNService.START_SERVICE.equals(intent.getAction()))
                vpnService.onStartCommand(intent, 0, 1);
        if (front != null && front.get().isFinishing()) {
            front.pause();
            front = null;
        }
        stack.removeIf(controller -> controller.get().isFinishing());
        if (front == null && !stack.isEmpty()) {
            front = stack.get(stack.size() - 1);
            front.resume();
        }
        Thread.sleep(10);
    }

    /** Registers the device with the stub server, as Launcher does, and connects from ControlPage. */
    ControlPage connect(String deviceId) throws Exception {
        ApiUtils.getAPIService(apiUrl).getDeviceId(deviceId).execute();
        new IdPreferences(app).setDeviceIdImei(deviceId);
        ControlPage page = start(ControlPage.class);
        clickStatus(page, "Disconnect");
        return page;
    }

    void clickStatus(ControlPage page, String then) throws InterruptedException {
        Button button = page.findViewById(R.id.btn_VpnStatus);
        button.performClick();
        waitFor(() -> front() == page && button.isEnabled() && button.getText().toString().equals(then));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts and hints that a view shows, one a line. */
    static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView) {
            CharSequence hint = ((TextView) view).getHint();
            text.append(((TextView) view).getText()).append(hint == null ? "" : "[" + hint + "]").append('\n');
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}
