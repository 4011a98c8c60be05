/*
 * Tests the state BaseApplication keeps across screens. onCreate restores the saved login into the
 * static loginModel, and exitAccount clears it together with its stored copy and the token. The
 * activity stack counts live activities and finishes them by class or all at once. LoginInfoUtil
 * stores the selected card's number, id, type and source.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The saved login, the activity stack and the stored card selection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginStateTest {
    /**
     * A second activity class lets finishActivity pick one entry out of the stack by class.
     */
    public static class OtherActivity extends Activity {
    }

    @Test
    public void loginIsRestoredAtStartAndClearedByExitAccount() {
        LoginModel model = new LoginModel();
        model.CustomerID = "7";
        model.QQOpenID = "qq";
        LD_PreferencesUtil.setObject("loginModel", model);
        LD_PreferencesUtil.saveStringData("Token", "tok");
        // onCreate is called again after saving, so its restore step reads the model just stored.
        BaseApplication.getInstance().onCreate();
        assertEquals("7", BaseApplication.loginModel.CustomerID);
        // Only QQOpenID was set, so the QQ check passes and the WX check fails.
        assertTrue(LoginModelUtils.checkQQOpenIdIsNotEmpty());
        assertFalse(LoginModelUtils.checkWXOpenIDIsNotEmpty());

        BaseApplication.exitAccount();
        assertNull(BaseApplication.loginModel);
        assertNull(LD_PreferencesUtil.getObject("loginModel", LoginModel.class));
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));
        assertFalse(LoginModelUtils.checkQQOpenIdIsNotEmpty());
    }

    @Test
    public void stackCountsLiveActivitiesAndFinishesByClassOrAll() {
        // The stack may already hold activities, so counts are compared against this starting
        // value.
        int before = BaseApplication.stackSize();
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity other = Robolectric.buildActivity(OtherActivity.class).setup().get();
        assertEquals(before + 2, BaseApplication.stackSize());

        BaseApplication.getInstance().finishActivity(OtherActivity.class);
        assertTrue(other.isFinishing());
        assertFalse(first.get().isFinishing());

        // AppExit finishes whatever is still open, here first.
        BaseApplication.getInstance().AppExit();
        assertTrue(first.get().isFinishing());
        // Only first is destroyed; other is finished but not destroyed and stays counted, giving
        // before + 1.
        first.pause().stop().destroy();
        assertEquals(before + 1, BaseApplication.stackSize());
    }

    @Test
    public void cardSelectionIsStoredWithNoCardTypeByDefault() {
        // With nothing stored, the card type is neither 0 nor 1.
        int type = LoginInfoUtil.getCardType();
        assertTrue(type != 0 && type != 1);
        LoginInfoUtil.setPhoneNum("8986001");
        LoginInfoUtil.setLiuLiangKaId("k9");
        LoginInfoUtil.setCardType(1);
        LoginInfoUtil.saveSourceFrom(3);
        // The phone number is read back through UtilsKt rather than LoginInfoUtil.
        assertEquals("8986001", UtilsKt.getPhoneNum());
        assertEquals("k9", LoginInfoUtil.getLiuLiangKaId());
        assertEquals(1, LoginInfoUtil.getCardType());
        assertEquals(3, LoginInfoUtil.getSourceFrom());
    }
}
