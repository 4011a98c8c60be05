package com.briterel.heshanghui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.constant.AppConfig;
import com.briterel.heshanghui.model.LoginModel;
import com.briterel.heshanghui.myhttp.OkHttpManager;
import com.briterel.heshanghui.util.LD_PreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.State;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user starts it: against the server stand-in, from the manifest's launcher, following each screen
 * that opens while the timers and replies run. Used by the start command (Start) and the start tests.
 */
public class AppRun {
    /** Every screen opened so far, in order. */
    public final List<Activity> screens = new ArrayList<>();
    private final ScreenListener listener;

    public interface ScreenListener {
        void opened(Activity screen);
    }

    public AppRun(ScreenListener listener) {
        this.listener = listener;
    }

    /** Starts the server stand-in on this machine and points the app at it. */
    public static void useServer() throws Exception {
        System.setProperty(AppConfig.SERVER_PROPERTY, StubServer.start());
    }

    /** Stops the server stand-in once the app's calls under way (2 s at most) have ended, so none answers the next run. */
    public static void stopServer() {
        try {
            awaitCalls();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        StubServer.stop();
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the server setting on a closed port of this machine, so the app's calls in it fail; then points it back. */
    public static void offline(Step step) throws Exception {
        String server = System.getProperty(AppConfig.SERVER_PROPERTY);
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:1/");
        try {
            step.run();
        } finally {
            System.setProperty(AppConfig.SERVER_PROPERTY, server);
        }
    }

    /** Logs the seeded user in as the login screen leaves it: the token on the server and in the app, the login model saved. */
    public static LoginModel logIn(String token) {
        State.User user = StubServer.state().users.get(0);
        StubServer.state().tokens.put(token, user.customerId);
        LoginModel login = new LoginModel();
        login.CustomerID = user.customerId;
        login.Mobile = user.mobile;
        login.LoginToken = token;
        login.QQOpenID = user.qqOpenId;
        login.WXOpenID = user.wxOpenId;
        login.DYOpenID = user.dyOpenId;
        LD_PreferencesUtil.setObject("loginModel", login);
        LD_PreferencesUtil.saveStringData("Token", token);
        BaseApplication.loginModel = login;
        return login;
    }

    /** Waits, 2 s at most, for the app's calls under way to end. */
    private static void awaitCalls() throws InterruptedException {
        for (int wait = 0; wait < 400 && OkHttpManager.getInstance().dispatcher().runningCallsCount() > 0; wait++) {
            Thread.sleep(5);
        }
    }

    /** Opens the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        open(main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name));
        return current();
    }

    public Activity current() {
        return screens.get(screens.size() - 1);
    }

    /** Lets the app's clock run for the given time, in steps, opening each screen that is started. */
    public Activity run(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5); // replies come from OkHttp's threads
            awaitCalls();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                open(next);
            }
        }
        return current();
    }

    /** As on a device, a screen that finishes itself in onCreate is neither started nor resumed. */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> created = Robolectric.buildActivity(type, intent).create();
        if (!created.get().isFinishing()) created.start().postCreate(null).resume().visible();
        Activity screen = created.get();
        screens.add(screen);
        if (listener != null) listener.opened(screen);
    }

    /** Taps the view showing this text on the dialog in front. */
    public static void tapOnDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the view showing this text on the screen in front (or the list row holding it). */
    public void tap(String text) {
        View view = find(current().getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a view shows, visible views only, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) out.add(text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
