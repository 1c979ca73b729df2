/*
 * Lets the user start a wallet top-up and hands a successful request on to the payment gateway.
 * The button handler reads the typed amount, builds a JSON request from it and the stored
 * credentials, and posts it through the inherited execute call. onResponseHandler then gets the
 * reply. If the first element of the reply has Status "0", the server's net amount and transaction
 * id go to WalletPaymentGateway. Any other status shows the server's error text. bindViews must
 * run before any click, because it loads the credentials, URL and progress dialog that the handler
 * uses.
 */
package com.lanbevik.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanbevik.Controller.AppController;
import com.lanbevik.PaymentGateway.WalletPaymentGateway;
import com.lanbevik.R;
import com.lanbevik.Services.ConnectivityReceiver;
import com.lanbevik.Utils.BaseActivity;
import com.lanbevik.Utils.PrefManager;

import java.util.HashMap;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for Adding Money in Wallet by wallet topups
 */

public class AddMoneyInWallet extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private PrefManager prefManager;
    private KProgressHUD hud;
    private TextInputEditText addMoneyEdit;
    private TextView walletAmount;
    private HashMap<String, String> params;
    /**
     * Credentials and IP address come from PrefManager in bindViews. requestURL is the one
     * endpoint for every call, and the MethodName inside the body picks the operation.
     */
    private String UserID, Password, ipAddress, requestURL;
    private Toolbar toolbar;
    private JSONObject walletParams;
    private FancyButton btnAddMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_money_wallet);
        bindViews();

        btnAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so it takes the "Enter
                // Amount" branch.
                String addMoney = addMoneyEdit.getText().toString().trim();

                // Only emptiness is checked here; the trimmed text goes into the request unchanged
                // as the Amount string.
                if (addMoney.length() > 0) {
                    try {
                        walletParams = new JSONObject();
                        walletParams.put("MethodName", "AddMoneyINWallet");
                        walletParams.put("UserID", UserID);
                        walletParams.put("Password", Password);
                        walletParams.put("IPAddress", ipAddress);
                        // The gateway name is fixed as "Atom", matching the sendAtom call made
                        // when the reply succeeds.
                        walletParams.put("PGName", "Atom");
                        walletParams.put("Amount", addMoney);

                        params = new HashMap<>();
                        // The whole JSON object is serialized into a single "Request" form field,
                        // which is the only parameter posted.
                        params.put("Request", walletParams.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // When offline, checkConnection shows the offline snackbar and returns false,
                    // so neither the HUD nor the request starts.
                    if (checkConnection()) {
                        hud.show();
                        execute(Request.Method.POST, requestURL, params, "addMoneyInWallet");
                    }
                } else
                    addMoneyEdit.setError("Enter Amount");
            }
        });
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        addMoneyEdit = findViewById(R.id.input_amount);
        walletAmount = findViewById(R.id.walletAmount);
        btnAddMoney = findViewById(R.id.addMoneyInWallet);
        // Shows the cached AppController.walletAmount; this screen never refreshes it.
        walletAmount.setText(String.valueOf(AppController.walletAmount));
        prefManager = new PrefManager(getApplicationContext());
        requestURL = AppController.domainName;
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        ipAddress = user.get("ipAddress");
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        Log.d("AddMoneyRequest", response);
        try {
            // The reply must be a JSON array, and only its first object is read. A non-array or
            // empty reply throws JSONException, which is only printed, so after the HUD closes the
            // user sees nothing.
            JSONArray jsonArray = new JSONArray(response);
            JSONObject responseObj = jsonArray.getJSONObject(0);
            if (responseObj.getString("Status").equals("0")) {
                String amount = responseObj.getString("NetAmount");
                String transactionId = responseObj.getString("TransactionID");

                // The server's NetAmount, not the typed amount, is what the gateway is asked to
                // charge.
                WalletPaymentGateway paymentObj = new WalletPaymentGateway(this, amount, transactionId);
                paymentObj.sendAtom();
            } else {
                Snackbar.make(findViewById(R.id.input_amount), responseObj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        hud.dismiss();
        // Every Volley error ends here, whatever the tag, with the same short toast.
        Toast.makeText(this, "Server not reachable", Toast.LENGTH_SHORT).show();
    }

    private boolean checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
        return isConnected;
    }

    private void showSnack(boolean isConnected) {
        String message;
        int color;
        // When connected nothing is shown, so onNetworkConnectionChanged(true) stays silent.
        if (!isConnected) {
            message = "Device Not ! Connected to Internet";
            color = Color.WHITE;
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.input_amount), message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            snackbar.show();
            // The action listener is empty, so tapping RETRY only dismisses the bar and does not
            // resend.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the app-wide connectivity listener each time it comes to the
        // foreground, so network changes reach onNetworkConnectionChanged.
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

}
