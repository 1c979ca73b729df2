/*
 * Signs the user in, either from a button tap after checking both fields or at once in onCreate
 * when PrefManager holds a stored user ID. login checks connectivity and keeps the credentials in
 * UserID and Password. It then wraps them in a JSON getlogin request, sent as the form field
 * Request through BaseActivity.execute, and shows the spinner. On Status "0", onResponseHandler
 * stores the session with the device's IPv4 address and the company logo, keeps the wallet amount
 * in AppController, opens HomeActivity and finishes; otherwise it shows the server's error text.
 */
package com.lanbevik.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanbevik.Controller.AppController;
import com.lanbevik.R;
import com.lanbevik.Services.ConnectivityReceiver;
import com.lanbevik.Utils.BaseActivity;
import com.lanbevik.Utils.PrefManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.HashMap;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in screen, where the app starts. With a stored session it signs in again with the stored
 * user ID and password, so the home screen opens without typing.
 */
public class SocialLoginActivity extends BaseActivity {

    private TextInputEditText editUserId, editPassword;
    private PrefManager prefManager;
    private KProgressHUD hud;
    /**
     * The credentials of the latest login call, kept so the reply handler can store them; a second
     * call before the first reply overwrites them.
     */
    private String UserID, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_login);
        setSupportActionBar(findViewById(R.id.toolbar));
        editUserId = findViewById(R.id.input_user_id);
        editPassword = findViewById(R.id.input_password);
        FancyButton btnLogin = findViewById(R.id.btn_login);
        prefManager = new PrefManager(getApplicationContext());
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait");

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so a field holding only spaces counts as empty and
                // surrounding spaces are never sent.
                String userId = editUserId.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                if (userId.length() == 0) {
                    editUserId.setError("Enter User ID");
                } else if (password.length() == 0) {
                    editPassword.setError("Enter Password");
                } else {
                    login(userId, password);
                }
            }
        });

        // getUserDetails maps keys that were never stored to null, so this branch runs only after
        // a successful sign-in saved a session and before clearSession wipes it.
        HashMap<String, String> user = prefManager.getUserDetails();
        if (user.get("userId") != null) {
            login(user.get("userId"), user.get("password"));
        }
    }

    private void login(String userId, String password) {
        // Offline, nothing is sent and the spinner is never shown, so no dismiss is needed on this
        // path.
        if (!ConnectivityReceiver.isConnected()) {
            showSnackBar("Device Not ! Connected to Internet");
            return;
        }
        UserID = userId;
        Password = password;
        HashMap<String, String> params = new HashMap<>();
        // If building the JSON throws, params stays empty and the request still goes out without a
        // Request field.
        try {
            JSONObject loginParams = new JSONObject();
            loginParams.put("MethodName", "getlogin");
            loginParams.put("UserID", userId);
            loginParams.put("Password", password);
            params.put("Request", loginParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST, AppController.domainName, params, "getlogin");
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        try {
            JSONObject responseObj = new JSONObject(response);
            // Only the exact text "0" counts as success; a reply that is not JSON or lacks Status
            // throws JSONException, which is caught and leaves the screen as it is.
            if (responseObj.getString("Status").equals("0")) {
                // optString gives "" when CompanyLogo or WalletAmount is absent, so a missing logo
                // is stored as an empty string.
                prefManager.createLoginSession(UserID, Password, getIpAddress(), responseObj.optString("CompanyLogo"));
                AppController.walletAmount = responseObj.optString("WalletAmount");
                startActivity(new Intent(this, HomeActivity.class));
                // Finishing removes sign-in from the back stack, so Back from the home screen does
                // not return here.
                finish();
            } else {
                // The error key contains a space; if it is missing, the snackbar shows an empty
                // message.
                showSnackBar(responseObj.optString("Error Description"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        // The spinner shown by login is closed on failure too, so it cannot stay on screen.
        hud.dismiss();
        showSnackBar("Server not reachable");
    }

    /**
     * The device's first IPv4 address that is not the loopback one, or "" when it has none.
     */
    private static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so a device whose only non-loopback addresses
                    // are IPv6 yields "".
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
