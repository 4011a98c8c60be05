/*
 * Tests the base classes BaseTitleActivity and BaseFragment through minimal subclasses that
 * inflate layout_title_bar. Title bar fields are bound before initView runs. The right text routes
 * to onTvRClick and the back image finishes. Events posted on the default EventBus reach the event
 * override. On destroy or removal, isDestroy is set, mTvTitle is cleared and the bus registration
 * is dropped. checkLogin is judged by the static BaseApplication.loginModel, which is reset after
 * each test.
 */
package com.briterel.heshanghui.base;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.briterel.heshanghui.activity.LoginActivity;
import com.briterel.heshanghui.model.LoginModel;
import com.dream.liuliangdaren.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The title bar, login gate and event hook every screen builds on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseScreenTest {
    /**
     * Records what the base class hands it: the last event received and whether the right title
     * text was clicked.
     */
    public static class TitleActivity extends BaseTitleActivity {
        BaseEvent event;
        boolean rightClicked;

        @Override
        protected int getLayoutId() {
            return R.layout.layout_title_bar;
        }

        @Override
        protected void initView() {
            // mTvTitle is already bound when initView runs; the first test reads this text back to
            // prove it.
            mTvTitle.setText("title");
        }

        @Override
        public void event(BaseEvent event) {
            // Calls super so the base handling still runs, then keeps the event for assertSame.
            super.event(event);
            this.event = event;
        }

        @Override
        protected void onTvRClick() {
            rightClicked = true;
        }
    }

    /**
     * Same layout and initView as TitleActivity, hosted in a plain FragmentActivity to test the
     * fragment path.
     */
    public static class TitleFragment extends BaseFragment {
        @Override
        public int getLayoutId() {
            return R.layout.layout_title_bar;
        }

        @Override
        protected void initView() {
            mTvTitle.setText("title");
        }
    }

    @After
    public void logOut() {
        // loginModel is static and would outlive a test, so a login set in one test could
        // otherwise pass checkLogin in the next.
        BaseApplication.loginModel = null;
    }

    /**
     * Every click in these tests goes through here, so two clicks in one test are both handled.
     */
    private static void click(View view) {
        view.performClick();
        // DebouncingOnClickListener takes the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void titleBarIsBoundBeforeInitViewAndRoutesClicks() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        assertEquals("title", activity.mTvTitle.getText().toString());
        click(activity.findViewById(R.id.titlebar_tv_right));
        assertTrue(activity.rightClicked);
        // The right text must not finish the screen; only the back image does, as checked next.
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.titlebar_img_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eventsReachOverridesUntilTheScreenIsDestroyed() {
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
        TitleActivity activity = controller.get();
        BaseEvent event = new BaseEvent();
        // The screen was registered with the default bus during setup, and assertSame shows that
        // the posted instance itself arrived.
        EventBus.getDefault().post(event);
        assertSame(event, activity.event);

        // Runs the lifecycle down to destroy. Afterwards isDestroy, a null mTvTitle and no bus
        // registration show that the base class released its view and its subscription.
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroy);
        assertNull(activity.mTvTitle);
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }

    @Test
    public void checkLoginSendsALoggedOutUserToLogin() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        // With loginModel null, checkLogin returns false and starts LoginActivity, read from the
        // shadow's next started intent.
        assertFalse(activity.checkLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A non-null LoginModel counts as logged in, and no further activity is started.
        BaseApplication.loginModel = new LoginModel();
        assertTrue(activity.checkLogin());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void fragmentBindsItsTitleBarWhileItsViewLives() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TitleFragment fragment = new TitleFragment();
        // commitNow attaches the fragment synchronously, so its title can be checked on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("title", fragment.mTvTitle.getText().toString());
        assertFalse(fragment.isDestroy);

        // Removing the fragment is expected to give the same cleanup as destroying the activity.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertTrue(fragment.isDestroy);
        assertNull(fragment.mTvTitle);
        assertFalse(EventBus.getDefault().isRegistered(fragment));
    }
}
