/*
 * Checks the DialogUtil singleton's loading dialog for one activity. Dismissing before any show
 * throws nothing, a second show while one is up reuses it, and dismiss hides it.
 */
package com.briterel.heshanghui.util;

import android.app.Activity;
import android.app.Dialog;

import com.briterel.heshanghui.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogUtilTest {

    @Test
    public void loadingDialogShowsOncePerScreenAndDismissIsSafeWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing has been shown yet, so this must pass without error.
        DialogUtil.getInstance().dismissDialog(activity);
        DialogUtil.getInstance().showDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DialogUtil.getInstance().showDialog(activity);
        // The latest dialog is still the same one, so the second show created none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        DialogUtil.getInstance().dismissDialog(activity);
        assertFalse(dialog.isShowing());
    }
}
