/*
 * Opens the graph and about entries of ControlPage's menu in turn and checks the text each screen
 * shows.
 */
package com.ralvetia;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends Host {
    /**
     * Ends by going back and waiting for the page to be in front again, so the next call starts
     * from the same screen.
     */
    void open(ControlPage page, int entry, String shows) throws InterruptedException {
        page.findViewById(R.id.image_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        waitFor(() -> front() instanceof SettingsActivity && screenText(front().getWindow().getDecorView()).contains(shows));
        front().onBackPressed();
        waitFor(() -> front() == page);
    }

    @Test
    public void graphAndAboutOpenTheirScreens() throws Exception {
        ControlPage page = start(ControlPage.class);
        open(page, R.id.linear_graph, "In: ");
        // The app's label and version, joined as the about screen builds them.
        open(page, R.id.linear_about, "Ralvetia VPN 1.0");
    }
}
