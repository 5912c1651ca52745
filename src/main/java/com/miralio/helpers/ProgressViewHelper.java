/*
 * Wraps one indeterminate ProgressDialog made for the given context; show and dismiss both act on
 * that same dialog instance.
 */
package com.miralio.helpers;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressViewHelper {
    private final ProgressDialog progressDialog;

    public ProgressViewHelper(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
    }

    public void show() {
        progressDialog.show();
    }

    public void dismiss() {
        progressDialog.dismiss();
    }
}
