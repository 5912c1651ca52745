package com.miralio.activities;

import com.miralio.models.ScreenModel;

/**
 * The call-now screen: shows the phone number of its ScreenModel.
 */
public class aveCallNowView extends aveTextView {

    @Override
    protected String getScreenText(ScreenModel screenModel) {
        return screenModel.getPhoneNumber();
    }
}
