package com.miralio.constants;

public class Constants {
    // the package of the screen activities that a notification's screen type names
    public static final String Miralio_Preferences_PackageName_Activities = "com.miralio.activities";
}
