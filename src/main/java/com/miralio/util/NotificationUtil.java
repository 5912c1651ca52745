/*
 * Keeps the app's notifications as one Gson-serialized JSON list under a single key in a private
 * SharedPreferences file. addNotification, removeFromList and setRead each load the whole list
 * with getDb, change it in memory and write it all back with updateDb. Items are matched by the
 * random id that addNotification assigns. showPopup shows a notification's message in a dialog.
 * Its review button calls onClickReview, which loads the linked screen's class by name, fetches
 * that screen's data and hands the resulting intent to the interstitial ads helper.
 */
package com.miralio.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miralio.constants.Constants;
import com.miralio.helpers.JSONParser;
import com.miralio.helpers.NetworkHelper;
import com.miralio.helpers.ProgressViewHelper;
import com.miralio.models.NotificationModel;
import com.miralio.models.ScreenModel;
import com.miralio.preview.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.UUID;

public class NotificationUtil {

    /**
     * This field is replaced with a new instance bound to the current activity on every
     * onClickReview call; being static, it outlives that call.
     */
    static InterstitialAdsUtil interstitialAdsUtil;

    /**
     * Static method to save the data in shared preferences
     *
     * @param listData-The list of the notifications
     */

    public static void updateDb(ArrayList<NotificationModel> listData, Context context) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson serializes the
        // list as NotificationModel objects.
        Type listType = new TypeToken<ArrayList<NotificationModel>>() {
        }.getType();
        String serializedData = new Gson().toJson(listData, listType);
        SharedPreferences preferencesReader = context.getSharedPreferences("NotificationPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencesReader.edit();
        editor.putString("NotificationUtil", serializedData);
        editor.apply();
    }

    /**
     * Static method for read data from notifications shared preferences
     *
     * @return the array list from shared preferences
     */

    public static ArrayList<NotificationModel> getDb(Context context) {
        // This returns null when nothing has been stored yet. Stored data that cannot be parsed is
        // deleted and an empty list is returned instead, so one bad write does not break later
        // reads.
        ArrayList<NotificationModel> list = null;
        SharedPreferences preferencesReader = context.getSharedPreferences("NotificationPreferences", Context.MODE_PRIVATE);
        String serializedDataFromPreference = preferencesReader.getString("NotificationUtil", null);
        if (serializedDataFromPreference != null) {
            Type listType = new TypeToken<ArrayList<NotificationModel>>() {
            }.getType();
            try {
                list = new Gson().fromJson(serializedDataFromPreference, listType);
            } catch (Exception ex) {
                preferencesReader.edit().remove("NotificationUtil").apply();
                list = new ArrayList<NotificationModel>();
            }

        }
        return list;
    }

    /**
     * @param notificationModel, the new notification
     *                           <p/>
     *                           Static method for add a new notification to the shared preferences database
     */

    public static void addNotification(NotificationModel notificationModel, Context context) {
        // The UUID identifies the notification when it is later removed or marked as read
        String uniqueID = UUID.randomUUID().toString();
        notificationModel.setUniqueId(uniqueID);
        ArrayList<NotificationModel> list = getDb(context);
        if (list == null)
            list = new ArrayList<>();

        // add the notification at index 0, so the newest comes first in the list
        list.add(0, notificationModel);
        NotificationUtil.updateDb(list, context);
    }

    /**
     * @param notificationModel, find the element which will be removed by using UUID
     *                           <p/>
     *                           Static method for remove the notification from the shared preferences database
     */

    public static void removeFromList(NotificationModel notificationModel, Context context) {
        // The id comparison ignores case and removes only the first match. The list is written
        // back even when no item matched. Every stored item needs a non-null id, which
        // addNotification provides.
        ArrayList<NotificationModel> list = getDb(context);
        if (list == null)
            list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUniqueId().equalsIgnoreCase(notificationModel.getUniqueId())) {
                list.remove(i);
                break;
            }
        }
        NotificationUtil.updateDb(list, context);
    }

    public static void setRead(NotificationModel notificationModel, Context context) {
        // getDb builds fresh objects from the stored JSON, so marking one as read has no effect
        // until updateDb saves the whole list again.
        ArrayList<NotificationModel> list = getDb(context);
        if (list == null)
            list = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUniqueId().equalsIgnoreCase(notificationModel.getUniqueId())) {
                list.get(i).setRead();
                break;
            }
        }
        NotificationUtil.updateDb(list, context);
    }

    public static void showPopup(final Activity activity, final NotificationModel notificationModel, final JSONParser jParserNew,
                                 final NetworkHelper networkHelper){
        // The dialog is shown before its views are looked up, since getCustomView supplies the
        // inflated layout that the buttons and message come from.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(activity).customView(R.layout.layout_custom_dialog, false).build();
        materialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        materialDialog.show();

        View dialogView = materialDialog.getCustomView();

        Button close = dialogView.findViewById(R.id.layout_custom_close_button);
        Button review = dialogView.findViewById(R.id.layout_custom_review_button);
        TextView message = dialogView.findViewById(R.id.notification_message);

        message.setText(notificationModel.getMessage());

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        });

        // The review listener is still attached below, but a hidden button cannot be clicked, so
        // unknown screen types never reach onClickReview.
        if (!checkActivity(activity, notificationModel.getScreenType())){
            review.setVisibility(View.GONE);
        }

        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
                onClickReview(notificationModel, activity, jParserNew, networkHelper);
            }
        });
    }

    /**
     * This returns true only if screenType matches, ignoring case, an entry in the activities
     * string array. An empty array gives false, and a null screenType throws.
     */
    public static boolean checkActivity(Context context, String screenType){
        boolean control = false;
        String[] screenNames = context.getResources().getStringArray(R.array.activities);
        for (String screen : screenNames){
            if (screenType.equalsIgnoreCase(screen)){
                control = true;
                break;
            }
        }
        return control;
    }

    public static void onClickReview(NotificationModel notificationModel, final Activity context, final JSONParser jParserNew,
                                     NetworkHelper networkHelper) {
        // We need to use reflection for starting the activity, we only have the string name of it.
        Class<?> act = null;
        ScreenModel screenModel = null;
        interstitialAdsUtil = new InterstitialAdsUtil(context);
        try {
            // If no class exists for this screen type, the stack trace is printed and the method
            // does nothing more.
            act = Class.forName(Constants.Miralio_Preferences_PackageName_Activities + "." +
                    notificationModel.getScreenType());
        } catch (ClassNotFoundException cnfEx) {
            cnfEx.printStackTrace();
        }
        if (act != null) {

            final Intent newIntent = new Intent(context, act);
            newIntent.setFlags(PendingIntent.FLAG_UPDATE_CURRENT);
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The screen id must be a numeric string, or parseInt throws before anything is shown.
            newIntent.putExtra("screenId", Integer.parseInt(notificationModel.getScreenId()));
            if (networkHelper.isConnected()) {

                final ProgressViewHelper progressViewHelper = new ProgressViewHelper(context);
                // The progress view is posted to the UI thread, so this method can be called from
                // a background thread while the screen data is loading.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressViewHelper.show();
                    }
                });

                screenModel = jParserNew.getScreenJSONFromLocalByID(context, notificationModel.getScreenId(), true, networkHelper.isConnected(), false);
                progressViewHelper.dismiss();
            }

            // screenModel stays null when the device is offline or the lookup returns nothing, and
            // either case shows the connection-error dialog.
            if (screenModel != null) {
                newIntent.putExtra("screenModel", screenModel);

                // For this screen type, a dial intent with the screen's phone number is passed on
                // instead of the activity intent. If there is no number, nothing is started.
                if (notificationModel.getScreenType().equals("aveCallNowView")) {
                    if (screenModel.getPhoneNumber() != null) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + screenModel.getPhoneNumber()));
                        interstitialAdsUtil.checkInterstitialAds(callIntent);
                    }
                } else {
                    interstitialAdsUtil.checkInterstitialAds(newIntent);
                }
            } else {
                context.runOnUiThread(new Runnable() {
                    @SuppressLint("NewApi")
                    public void run() {
                        // The dialog cannot be cancelled by tapping outside it, so it closes only
                        // through its button. That button's empty listener still closes it, as
                        // AlertDialog buttons do by default.
                        new AlertDialog.Builder(context)
                                .setTitle(context.getResources().getString(R.string.connection_error))
                                .setCancelable(false)
                                .setMessage(context.getResources().getString(R.string.please_try_again_later))
                                .setPositiveButton(context.getResources().getString(R.string.close),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int whichButton) {
                                            }
                                        }).show();
                    }
                });
            }
        }
    }
}
