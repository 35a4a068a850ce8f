/*
 * Starts the app and checks that no licence checker was created and that start-up finished. It
 * then installs a checker and a callback by hand and runs the check. The check must end in a
 * refusal toast and a dialog whose positive button reads Buy. Clicking the negative button must
 * finish the activity.
 */
package com.jallarex.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.android.vending.licensing.a_2;
import com.android.vending.licensing.h;
import com.android.vending.licensing.u;
import com.jallarex.client.AppHarness;
import com.jallarex.client.GameManager;

/**
 * The free edition starts without a licence check; the check's refusal (the licence stand-in
 * always refuses) brings the buy-or-quit dialog, and quit ends the app.
 */
public class LicenceJobTest extends AppHarness
{
    @Test
    public void freeEditionSkipsTheCheckAndARefusalEndsTheApp() throws Exception
    {
        startApp();
        JallarexActivity app = activity.get();
        // The fixed 1.5 s sleep gives start-up time to create a checker, if it were going to,
        // before the null check.
        Thread.sleep(1500);
        assertNull(app.licenseChecker);
        assertTrue(GameManager.startupReady);

        // the check as the paid edition runs it
        app.licenseCallback = new LicenseCheckCallback(app);
        app.licenseChecker = new h(app, new u(app, new a_2(JallarexActivity.salt, app.getPackageName(), "0")), "key");
        JallarexActivity.checkLicense(app);
        // The dialog is polled for because the check's answer comes back later; the toast text is
        // read only once the dialog exists.
        waitUntil("licence dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Licence check: not allowed", ShadowToast.getTextOfLatestToast());
        assertEquals("Buy", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work the click posted, after which the activity must be
        // finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(app.isFinishing());
    }
}
