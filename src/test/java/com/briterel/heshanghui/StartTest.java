/*
 * Checks the first start and a later one against the stub server. Launch, consent and eight
 * seconds of timers must open the screens in a set order, and a password login must lead to the
 * card list. Tapping a card must show that card's home, and a relaunch must return to it. One
 * AppRun serves the whole test, so its screens list grows across every step and classes() reads it
 * in opening order.
 */
package com.briterel.heshanghui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.briterel.heshanghui.activity.LiuliangKaActivity;
import com.briterel.heshanghui.activity.LiuliangbaoGLActivity;
import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.activity.SplashActivity;
import com.briterel.heshanghui.activity.kotact.NewCardInfoActivity;
import com.dream.liuliangdaren.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start as a user meets it: launcher, consent, splash, card management, login, the chosen card's home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * No listener, so opened screens are only recorded, not printed.
     */
    private final AppRun app = new AppRun(null);

    @Before
    public void server() throws Exception {
        // Each test starts its own server, and stop waits up to 2 s for running calls before
        // shutting it, so no reply reaches the next test.
        AppRun.useServer();
    }

    @After
    public void stop() {
        AppRun.stopServer();
    }

    @Test
    public void firstStartGoesFromConsentToLoginAndTheChosenCardsHomeShowsIt() throws Exception {
        app.launch();
        AppRun.tapOnDialog("同意");
        app.run(8000);
        // AppRun records every opening, so a class started twice, here the splash screen, appears
        // twice in the expected list.
        assertEquals(Arrays.asList(SplashActivity.class, SplashActivity.class, LiuliangKaActivity.class,
                LiuliangbaoGLActivity.class, LoginActivity.class), classes());

        Activity login = app.current();
        ((EditText) login.findViewById(R.id.login_edt_tel)).setText("13800138000");
        ((EditText) login.findViewById(R.id.login_edt_psd)).setText("test1234");
        login.findViewById(R.id.login_login).performClick();
        app.run(2000);
        // After the login the card list is in front again and must list both seeded card numbers.
        assertEquals(LiuliangbaoGLActivity.class, app.current().getClass());
        assertTrue(AppRun.texts(app.current().getWindow().getDecorView()).containsAll(
                Arrays.asList("14800000001", "89860000000000000002")));

        // tap climbs from the text view to the first parent with a click listener, so this selects
        // the list row holding the number.
        app.tap("14800000001");
        app.run(2000);
        assertEquals(LiuliangKaActivity.class, app.current().getClass());
        assertEquals("14800000001", ((TextView) app.current().findViewById(R.id.liuliangKa_ssid)).getText().toString());

        // a later start, logged in with the card chosen, goes past the splash to that card's home
        app.launch();
        // The relaunch is appended to the same screens list, so only the screen in front is
        // checked here.
        app.run(6000);
        assertEquals(LiuliangKaActivity.class, app.current().getClass());
        assertEquals("14800000001", ((TextView) app.current().findViewById(R.id.liuliangKa_ssid)).getText().toString());

        // From the card home, "切换卡号" opens the list again, and the other card opens
        // NewCardInfoActivity with its own number shown.
        app.tap("切换卡号");
        app.run(2000);
        app.tap("89860000000000000002");
        app.run(2000);
        assertEquals(NewCardInfoActivity.class, app.current().getClass());
        assertEquals("89860000000000000002", ((TextView) app.current().findViewById(R.id.liuliangKa_ssid)).getText().toString());
    }

    /**
     * Maps each recorded screen to its class, keeping order and duplicates, so assertEquals
     * compares the whole opening sequence.
     */
    private List<Class<?>> classes() {
        List<Class<?>> out = new ArrayList<>();
        for (Activity screen : app.screens) out.add(screen.getClass());
        return out;
    }
}
