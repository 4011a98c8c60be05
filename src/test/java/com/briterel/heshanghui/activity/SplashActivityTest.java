/*
 * Drives the splash screen through AppRun against a stub server that is started before each test
 * and stopped after it, and checks when the splash moves on to LiuliangKaActivity. Consent lives
 * in the "isRead" preference. Without consent, a WelcomeDialog holds the splash. With consent, the
 * splash leaves when its countdown ends, when skip is clicked or when the version check fails. It
 * stays when the stub server offers a newer version. Leaving is read from app.screens, where a
 * second entry means the next screen opened.
 */
package com.briterel.heshanghui.activity;

import android.app.Dialog;

import com.briterel.heshanghui.AppRun;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.util.LD_PreferencesUtil;
import com.briterel.heshanghui.view.WelcomeDialog;
import com.dream.liuliangdaren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The consent gate and the ways the splash leaves, or stays. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own AppRun and its own
     * screens list.
     */
    private final AppRun app = new AppRun(null);

    @Before
    public void server() throws Exception {
        // Every test starts with the stub server up; failedVersionCheckLeavesAtOnce stops it again
        // itself.
        AppRun.useServer();
    }

    @After
    public void stop() {
        AppRun.stopServer();
    }

    private void consentGiven() {
        // Setting "isRead" to true is what lets the later tests skip the consent dialog.
        LD_PreferencesUtil.saveBooleanData("isRead", true);
    }

    @Test
    public void firstStartHoldsTheCountdownUntilConsentAndQuitLeaves() throws Exception {
        app.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WelcomeDialog && dialog.isShowing());
        // 6000 is longer than the 4500 after which laterStart already sees the next screen, so a
        // single screen here shows the countdown is held while the dialog waits.
        app.run(6000);
        assertEquals(1, app.screens.size());

        // Declining through the dialog button with this label finishes the splash and leaves
        // "isRead" unset, so the default false comes back.
        AppRun.tapOnDialog("不同意并退出");
        assertTrue(app.current().isFinishing());
        assertTrue(!LD_PreferencesUtil.getBooleanData("isRead", false));
    }

    @Test
    public void laterStartShowsNoDialogAndLeavesWhenTheCountdownEnds() throws Exception {
        consentGiven();
        app.launch();
        assertNull(ShadowDialog.getLatestDialog());
        // With consent and no dialog, the splash is still alone after 3000, and after 1500 more
        // (4500 in all) the next screen is open, so the countdown ends between the two.
        app.run(3000);
        assertEquals(1, app.screens.size());
        app.run(1500);
        assertEquals(LiuliangKaActivity.class, app.screens.get(1).getClass());
    }

    @Test
    public void skipLeavesAtOnce() throws Exception {
        consentGiven();
        // The click on R.id.splash_go leaves within a run of 100, far short of the countdown.
        app.launch().findViewById(R.id.splash_go).performClick();
        app.run(100);
        assertEquals(LiuliangKaActivity.class, app.screens.get(1).getClass());
    }

    @Test
    public void skipBeforeAFailedVersionCheckLeavesOnce() throws Exception {
        consentGiven();
        // a server that takes the calls and answers none; closing it fails them
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            // The property is set before launch so the version check goes to the silent socket.
            // The skip click happens inside the try, so it comes before closing the socket fails
            // the check.
            System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            app.launch().findViewById(R.id.splash_go).performClick();
        }
        app.run(800);
        // Both the skip and the failed check could leave; counting LiuliangKaActivity entries
        // shows that exactly one was opened.
        assertEquals(1, app.screens.stream().filter(s -> s instanceof LiuliangKaActivity).count());
    }

    @Test
    public void failedVersionCheckLeavesAtOnce() throws Exception {
        // Stopping the server that @Before started makes the version check fail. 800 is below the
        // 3000 at which the countdown alone still stays, so leaving comes from the failure.
        AppRun.stopServer();
        consentGiven();
        app.launch();
        app.run(800);
        assertEquals(LiuliangKaActivity.class, app.screens.get(1).getClass());
    }

    @Test
    public void offeredUpdateKeepsTheSplash() throws Exception {
        // Raising code on the stub's version entry keyed "2" makes the server offer an update, and
        // the splash then stays past the countdown.
        StubServer.state().versions.get("2").code = 2;
        consentGiven();
        app.launch();
        app.run(6000);
        assertEquals(1, app.screens.size());
    }
}
