/*
 * Holds one notification's message and the screen type and id it points to, plus a unique id and a
 * read flag that are set after construction.
 */
package com.miralio.models;

/**
 * A received notification, stored by NotificationUtil through Gson.
 */
public class NotificationModel {
    private String message;
    private String screenType;
    private String screenId;
    /**
     * Null until set; the tests show addNotification giving each added notification its own
     * distinct id.
     */
    private String uniqueId;
    private boolean read;

    public NotificationModel(String message, String screenType, String screenId) {
        this.message = message;
        this.screenType = screenType;
        this.screenId = screenId;
    }

    public String getMessage() {
        return message;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getScreenId() {
        return screenId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * One-way: nothing here clears the flag once it is set.
     */
    public void setRead() {
        read = true;
    }
}
