package com.miralio.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.miralio.models.ScreenModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class JSONParser {

    /**
     * Returns the screen with the given id from the local assets/screens.json, or null when no
     * screen has that id. The three flags change nothing here.
     */
    public ScreenModel getScreenJSONFromLocalByID(Context context, String screenId, boolean first,
                                                  boolean isConnected, boolean last) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("screens.json"), "UTF-8")) {
            for (ScreenModel screen : new Gson().fromJson(reader, ScreenModel[].class)) {
                if (String.valueOf(screen.getId()).equals(screenId)) {
                    return screen;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
