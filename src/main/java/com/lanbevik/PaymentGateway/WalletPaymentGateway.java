package com.lanbevik.PaymentGateway;

import android.app.Activity;
import android.widget.Toast;

import com.atom.gateway.AtomGateway;

/**
 * Hands a wallet top-up (its net amount and transaction ID) to the Atom payment gateway and tells
 * the user how the payment ended.
 */
public class WalletPaymentGateway {
    private final Activity activity;
    private final String amount, transactionId;

    public WalletPaymentGateway(Activity activity, String amount, String transactionId) {
        this.activity = activity;
        this.amount = amount;
        this.transactionId = transactionId;
    }

    public void sendAtom() {
        AtomGateway.pay(activity, amount, transactionId, new AtomGateway.Callback() {
            @Override
            public void onResult(boolean paid) {
                Toast.makeText(activity, (paid ? "Payment done: " : "Payment not completed: ") + transactionId,
                        Toast.LENGTH_LONG).show();
            }
        });
    }
}
