/*
 * Stand-in for the Atom payment gateway, a billing service that can't be had here. It shows what
 * it was handed and answers unpaid: no money moves and no wallet is credited. Only a test's own
 * call to answerPaidForTest makes it answer paid.
 */
package com.atom.gateway;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class AtomGateway {

    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean answerPaid;

    private AtomGateway() {
    }

    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public static void pay(Activity activity, String amount, String transactionId, final Callback callback) {
        final boolean paid = answerPaid;
        new AlertDialog.Builder(activity)
                .setTitle("Atom payment gateway (stand-in)")
                .setMessage("Amount: " + amount + "\nTransaction ID: " + transactionId + "\n"
                        + (paid ? "Paid" : "Not paid"))
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(paid);
                    }
                })
                .show();
    }
}
