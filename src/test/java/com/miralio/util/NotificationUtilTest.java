/*
 * Robolectric tests cover NotificationUtil's stored notification list, its popup and the review
 * action, all run against a MainActivity launched without extras. The review tests read the app's
 * screens.json and expect screen 1 to exist and screen 2 to carry a phone number. Started intents
 * and alert dialogs are checked through Robolectric shadows.
 */
package com.miralio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.miralio.activities.MainActivity;
import com.miralio.helpers.JSONParser;
import com.miralio.helpers.NetworkHelper;
import com.miralio.models.NotificationModel;
import com.miralio.models.ScreenModel;
import com.miralio.preview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilTest {
    /**
     * Launched with no intent extras, so MainActivity itself stores nothing and shows no dialog
     * before a test starts.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private NotificationModel add(String message) {
        NotificationModel notification = new NotificationModel(message, "aveTextView", "1");
        NotificationUtil.addNotification(notification, activity);
        return notification;
    }

    @Test
    public void addedNotificationComesFirstWithANewId() {
        // Before anything is added, getDb returns null rather than an empty list.
        assertNull(NotificationUtil.getDb(activity));
        NotificationModel first = add("first");
        NotificationModel second = add("second");
        ArrayList<NotificationModel> list = NotificationUtil.getDb(activity);
        assertEquals(2, list.size());
        // Newest first: the second addition sits at index 0, pushing the first to index 1.
        assertEquals("second", list.get(0).getMessage());
        // addNotification writes the unique id into the caller's own object, which lets first be
        // matched to the stored entry.
        assertEquals(first.getUniqueId(), list.get(1).getUniqueId());
        assertNotNull(first.getUniqueId());
        assertNotEquals(first.getUniqueId(), second.getUniqueId());
    }

    @Test
    public void unreadableDataIsDroppedForAnEmptyList() {
        activity.getSharedPreferences("NotificationPreferences", 0).edit().putString("NotificationUtil", "{broken").apply();
        assertTrue(NotificationUtil.getDb(activity).isEmpty());
        // Besides returning an empty list, getDb removes the unparsable entry from preferences.
        assertNull(activity.getSharedPreferences("NotificationPreferences", 0).getString("NotificationUtil", null));
    }

    @Test
    public void removeAndSetReadTouchOnlyTheMatchingEntry() {
        NotificationModel kept = add("kept");
        NotificationModel other = add("other");
        // kept was added first, so after the newer other it lies at index 1; only that entry must
        // be marked read.
        NotificationUtil.setRead(kept, activity);
        ArrayList<NotificationModel> list = NotificationUtil.getDb(activity);
        assertTrue(list.get(1).isRead());
        assertFalse(list.get(0).isRead());

        // setRead and removeFromList receive the test's own objects, yet must change the entries
        // read back from storage, so both checks go through getDb.
        NotificationUtil.removeFromList(other, activity);
        list = NotificationUtil.getDb(activity);
        assertEquals(1, list.size());
        assertEquals(kept.getUniqueId(), list.get(0).getUniqueId());
    }

    private Dialog popup(String screenType) {
        NotificationUtil.showPopup(activity, new NotificationModel("hello", screenType, "1"), new JSONParser(),
                new NetworkHelper(activity));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void popupShowsTheMessageAndCloseDismissesIt() {
        Dialog dialog = popup("aveTextView");
        assertEquals("hello", ((TextView) dialog.findViewById(R.id.notification_message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_custom_review_button).getVisibility());
        dialog.findViewById(R.id.layout_custom_close_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void popupHidesReviewForAnUnknownScreenType() {
        Dialog dialog = popup("aveMissingView");
        // A screen type naming no class hides the review button entirely: GONE, not INVISIBLE.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_custom_review_button).getVisibility());
    }

    @Test
    public void reviewOpensThePlainScreenWithItsExtras() {
        Dialog dialog = popup("aveTextView");
        dialog.findViewById(R.id.layout_custom_review_button).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.miralio.activities.aveTextView", started.getComponent().getClassName());
        // The string screenId "1" must arrive as the int extra 1.
        assertEquals(1, started.getIntExtra("screenId", 0));
        assertEquals("Welcome", ((ScreenModel) started.getSerializableExtra("screenModel")).getTitle());
    }

    private void review(String screenType, String screenId) {
        NotificationUtil.onClickReview(new NotificationModel("hello", screenType, screenId), activity,
                new JSONParser(), new NetworkHelper(activity));
    }

    @Test
    public void reviewOnCallNowOpensTheDialer() {
        review("aveCallNowView", "2");
        Intent started = shadowOf(activity).getNextStartedActivity();
        // For the call-now type, review opens the dialer with the screen's number instead of a
        // screen; ACTION_DIAL places no call by itself.
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:+15550100", started.getDataString());
    }

    @Test
    public void reviewShowsConnectionErrorWhenTheScreenCannotBeLoaded() {
        // Screen 99 is not in screens.json, so the lookup finds nothing and an error dialog is
        // expected.
        review("aveTextView", "99");
        assertConnectionError();

        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network even the existing screen 1 ends in the same error, so
        // connectivity is checked as well as the lookup.
        shadowOf(manager).setActiveNetworkInfo(null);
        review("aveTextView", "1");
        assertConnectionError();
    }

    private void assertConnectionError() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection error", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void reviewOpensNothingWhenTheScreenClassIsMissing() {
        // An unknown screen type ends quietly: no screen is started and, unlike a missing screen
        // id, no error dialog appears.
        review("aveMissingView", "1");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
