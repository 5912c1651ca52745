/*
 * Robolectric tests check two launches of MainActivity: with notification extras it both stores
 * the notification and shows its popup, and without extras it shows no dialog.
 */
package com.miralio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.miralio.preview.R;
import com.miralio.util.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startStoresAndShowsTheLaunchNotification() {
        Intent intent = new Intent().putExtra("message", "New offer").putExtra("screenType", "aveTextView")
                .putExtra("screenId", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        // Reads back through NotificationUtil's store, so this proves onCreate saved the
        // notification and did not only show it.
        assertEquals("New offer", NotificationUtil.getDb(activity).get(0).getMessage());
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("New offer", ((TextView) popup.findViewById(R.id.notification_message)).getText().toString());
    }

    @Test
    public void startWithoutANotificationShowsNothing() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // getLatestDialog is null only when no dialog at all was shown during this test.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
