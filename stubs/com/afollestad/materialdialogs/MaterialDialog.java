/*
 * Stand-in for material-dialogs' MaterialDialog, whose Android support libraries are not served
 * here: a plain Dialog that shows the builder's custom layout as its content.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class MaterialDialog extends Dialog {
    private final View customView;

    MaterialDialog(Builder builder) {
        super(builder.context);
        customView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        setContentView(customView);
    }

    public View getCustomView() {
        return customView;
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.layoutRes = layoutRes;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
