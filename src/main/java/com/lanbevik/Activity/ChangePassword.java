/*
 * Changes the signed-in user's password and then signs them out. The click handler checks three
 * things in turn: an old password is entered, a new password is entered, and the new one matches
 * the confirmation. Only then does it post "ChangeMyPassword" with the stored credentials plus the
 * old and new values. On a success reply the PrefManager session is cleared and the user goes to
 * SocialLoginActivity. Otherwise the server's error is shown at the old-password field. bindViews
 * must run before the Glide call and the click handler, since it creates prefManager and loads
 * UserID, Password and requestURL.
 */
package com.lanbevik.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanbevik.Controller.AppController;
import com.lanbevik.R;
import com.lanbevik.Services.ConnectivityReceiver;
import com.lanbevik.Utils.BaseActivity;
import com.lanbevik.Utils.CustomeTextInputEditText;
import com.lanbevik.Utils.PrefManager;

import java.util.HashMap;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for change password
 */

public class ChangePassword extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    private CustomeTextInputEditText editOldPass, editNewPass, editConfirmPass;
    private FancyButton btnChangePass;
    private PrefManager prefManager;
    private String UserID, Password, requestURL;
    private KProgressHUD hud;
    private HashMap<String, String> params;
    private JSONArray arr;
    private JSONObject obj, changePassParam;
    private Toolbar toolbar;
    private ImageView logoImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        bindViews();

        // Loads the company logo, whose source is stored in PrefManager, into the toolbar icon
        // view.
        Glide.with(this).load(prefManager.getKeyComLogo()).into(logoImg);

        btnChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPass = editOldPass.getText().toString().trim();
                String newPass = editNewPass.getText().toString().trim();
                String confirmPass = editConfirmPass.getText().toString().trim();

                // The checks stop at the first failure and mark only that field; an empty old
                // password gets its error even if the new fields also disagree.
                if (oldPass != null && oldPass.length() > 0) {
                    if (newPass != null && newPass.length() > 0) {
                        // The values are compared after trimming, so "abc " and "abc" count as
                        // matching.
                        if (newPass.equals(confirmPass) && newPass.length() == confirmPass.length()) {
                            // Connectivity is checked before the request is built; when offline,
                            // only the offline bar shows.
                            if (checkConnection()) {
                                try {
                                    changePassParam = new JSONObject();
                                    changePassParam.put("MethodName", "ChangeMyPassword");
                                    changePassParam.put("UserID", UserID);
                                    // Password is the stored credential that authenticates the
                                    // call, separate from the OldPassword the user typed.
                                    changePassParam.put("Password", Password);
                                    changePassParam.put("NewPassword", newPass);
                                    changePassParam.put("OldPassword", oldPass);

                                    params = new HashMap<>();
                                    params.put("Request", changePassParam.toString());

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                hud.show();
                                execute(Request.Method.POST, requestURL, params, "ChangeMyPassword");
                            }
                        } else
                            Snackbar.make(findViewById(R.id.input_confirmpass), "New Password and Confirm Password not match", Snackbar.LENGTH_LONG).show();
                    } else
                        editNewPass.setError("Enter New Password");
                } else
                    editOldPass.setError("Enter Old Password");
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
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        prefManager = new PrefManager(getApplicationContext());
        requestURL = AppController.domainName;
        editOldPass = findViewById(R.id.input_oldpassword);
        editNewPass = findViewById(R.id.input_newpass);
        editConfirmPass = findViewById(R.id.input_confirmpass);
        btnChangePass = findViewById(R.id.btn_changePass);
        logoImg= findViewById(R.id.company_icon);

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

    }

    private boolean checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
        return isConnected;
    }

    private void showSnack(boolean isConnected) {
        String message;
        int color;
        if (!isConnected) {
            message = "Device Not ! Connected to Internet";
            color = Color.WHITE;
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.input_oldpassword), message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            snackbar.show();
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
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        Log.d("Response String", response);
        try {
            // The reply must be a JSON array whose first object holds Status; a malformed reply is
            // only printed.
            arr = new JSONArray(response);
            obj = arr.getJSONObject(0);
            if (obj.getString("Status").equals("0")) {
                // Success text is read from "Description", while failure text comes from "Error
                // Description".
                Toast.makeText(ChangePassword.this, obj.getString("Description"), Toast.LENGTH_SHORT).show();
                // The session is cleared on success, so the user has to sign in again with the new
                // password.
                prefManager.clearSession();
                Intent intent = new Intent(ChangePassword.this, SocialLoginActivity.class);
                // CLEAR_TOP with SINGLE_TOP means an existing SocialLoginActivity in the back
                // stack gets the intent, and the activities above it are closed, instead of a new
                // instance starting.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                // Finishes this screen so that Back after the redirect does not return to it.
                finish();

            } else {
                Snackbar.make(findViewById(R.id.input_oldpassword), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        hud.dismiss();
        Snackbar.make(findViewById(R.id.input_oldpassword), "Server not reachable", Snackbar.LENGTH_LONG).show();
        // Only the request tag is logged, not the error's details.
        Log.e("Volley Error", tag);
    }
}
