/*
 * Starts Launcher under Robolectric, gives its network calls about a second to finish, then prints
 * the text under its content view and whether the activity is finishing.
 */
package com.ralvetia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Not a test: starts the app's launcher in Robolectric, its host on this machine, against the API
 * server that the app is set to (the stub server on localhost:8080), and prints what the screen
 * shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherScreen {
    @Test
    public void show() throws InterruptedException {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        // Each round moves the main looper's clock 10 ms and runs whatever is due, then sleeps 10
        // ms of real time so background replies can post back; 100 rounds give about one second of
        // each.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        System.out.print("Launcher's screen:\n" + Host.screenText(launcher.findViewById(android.R.id.content)));
        System.out.println(launcher.isFinishing() ? "(it went on to ControlPage)" : "");
    }
}
