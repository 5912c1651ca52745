/*
 * Only a launch intent with a "message" extra is handled: the notification is stored before its
 * popup is shown, and the popup gets a fresh JSONParser and a NetworkHelper bound to this
 * activity.
 */
package com.miralio.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.miralio.helpers.JSONParser;
import com.miralio.helpers.NetworkHelper;
import com.miralio.models.NotificationModel;
import com.miralio.util.NotificationUtil;

/**
 * The launcher: stores and shows the notification that its launch intent carries.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing screenType or screenId extra comes back from getStringExtra as null, so the
        // model can carry nulls.
        if (intent.hasExtra("message")) {
            NotificationModel notificationModel = new NotificationModel(intent.getStringExtra("message"),
                    intent.getStringExtra("screenType"), intent.getStringExtra("screenId"));
            NotificationUtil.addNotification(notificationModel, this);
            NotificationUtil.showPopup(this, notificationModel, new JSONParser(), new NetworkHelper(this));
        }
    }
}
