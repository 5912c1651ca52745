package com.miralio.models;

import java.io.Serializable;

/**
 * One screen of the app, as read from assets/screens.json.
 */
public class ScreenModel implements Serializable {
    private int id;
    private String title;
    private String phoneNumber;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
