package com.miralio.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.miralio.models.ScreenModel;

/**
 * The plain screen: shows the title of the ScreenModel that it gets in the extra "screenModel".
 */
public class aveTextView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getScreenText((ScreenModel) getIntent().getSerializableExtra("screenModel")));
        setContentView(textView);
    }

    protected String getScreenText(ScreenModel screenModel) {
        return screenModel.getTitle();
    }
}
