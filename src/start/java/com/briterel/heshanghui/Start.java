package com.briterel.heshanghui;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The start command (README): starts the server stand-in, launches the app from its launcher as a first-time user,
 * taps 同意 on the consent dialog, lets the timers and replies run and prints each screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        AppRun.useServer();
        AppRun app = new AppRun(Start::print);
        app.launch();
        System.out.println("[dialog] " + String.join(" | ", AppRun.texts(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        AppRun.tapOnDialog("同意");
        app.run(8000);
    }

    private static void print(Activity screen) {
        System.out.println("[screen] " + screen.getClass().getName());
        System.out.println("         " + String.join(" | ", AppRun.texts(screen.getWindow().getDecorView())));
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }
}
