/*
 * Checks that LD_PreferencesUtil reads back what it saved under Robolectric. Each typed getter
 * gives its default for a key that is absent or removed, and the saved value after a save.
 * getObject returns null when nothing is stored and otherwise rebuilds a LoginModel with its
 * fields. The first assertions rely on storage starting empty.
 */
package com.briterel.heshanghui.util;

import com.briterel.heshanghui.base.BaseApplication;
import com.briterel.heshanghui.model.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LD_PreferencesUtilTest {

    @Test
    public void valuesAreReadBackAndDefaultsWhenAbsentOrRemoved() {
        assertEquals("def", LD_PreferencesUtil.getStringData("Token", "def"));
        assertEquals(-1L, LD_PreferencesUtil.getLongData("NotifyReminder", -1L));
        LD_PreferencesUtil.saveStringData("Token", "t1");
        LD_PreferencesUtil.saveBooleanData("push", false);
        LD_PreferencesUtil.saveIntData("cartNum", 3);
        // This value is larger than an int can hold, so reading it back shows the long is kept
        // whole.
        LD_PreferencesUtil.saveLongData("NotifyReminder", 1700000000000L);
        assertEquals("t1", LD_PreferencesUtil.getStringData("Token", ""));
        assertFalse(LD_PreferencesUtil.getBooleanData("push", true));
        assertEquals(3, LD_PreferencesUtil.getIntData("cartNum", 0));
        assertEquals(1700000000000L, LD_PreferencesUtil.getLongData("NotifyReminder", -1L));
        // After removal the getter falls back to the default it is given, here "".
        LD_PreferencesUtil.removeData("Token");
        assertEquals("", LD_PreferencesUtil.getStringData("Token", ""));
    }

    @Test
    public void objectIsStoredAndReadBackAndNullWhenAbsent() {
        assertNull(LD_PreferencesUtil.getObject("loginModel", LoginModel.class));
        LoginModel model = new LoginModel();
        model.CustomerID = "42";
        model.WXOpenID = "wx-open";
        LD_PreferencesUtil.setObject("loginModel", model);
        LoginModel read = LD_PreferencesUtil.getObject("loginModel", LoginModel.class);
        assertEquals("42", read.CustomerID);
        assertEquals("wx-open", read.WXOpenID);
        // A field never set stays null after the round trip.
        assertNull(read.QQOpenID);
    }
}
