/*
 * Holds process-wide static payment values (an amount, a payment-type code and a label) plus one
 * shared Handler. As a dialog, it does nothing on click.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

public class PayDialogDefaults extends AlertDialog implements View.OnClickListener {

    protected PayDialogDefaults() {
        super(null);
    }
    public static Handler uiHandler = new Handler();
    public static double amount = 0.00;
    public static String payType = "zfb";
    public static String label;

    @Override
    public void onClick(View view) {
    }

}
