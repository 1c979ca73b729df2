/*
 * Lists pending fund requests and lets the user approve or reject each one. bindViews loads the
 * credentials and posts a "getfundrequest" call tagged "fundTran". Each object in the reply's Data
 * array becomes an ApproveFundRequestPojo, shown through ApproveFundRequestAdapter. Clicks on
 * views with ids accept and reject reach onClick, which reads the request id and row position from
 * the view's tags and posts "getfundrequestapprove" with Approveid "1" or "0". The field positions
 * carries the clicked row from that click to the reply: on success, that index is removed from the
 * list and the adapter is refreshed.
 */
package com.lanbevik.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanbevik.Adapter.ApproveFundRequestAdapter;
import com.lanbevik.Controller.AppController;
import com.lanbevik.Models.ApproveFundRequestPojo;
import com.lanbevik.R;
import com.lanbevik.Services.ConnectivityReceiver;
import com.lanbevik.Utils.BaseActivity;
import com.lanbevik.Utils.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Approve Fund Request
 */

public class ApproveFundRequestActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener {

    private PrefManager prefManager;
    private String UserID, Password, uniqueID;
    private HashMap<String, String> params;
    private KProgressHUD hud;
    private RecyclerView rv_approval_list;
    private Toolbar toolbar;
    private ApproveFundRequestAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * positions holds the row index, as a string, of the last accept or reject click; the
     * "getfundrequestapprove" reply reads it back.
     */
    private String requestUrl, positions;
    private JSONObject fundRequestParameter, fundrequestapproveParameter, fundTransfer;
    /**
     * Backing list for the adapter; each "fundTran" reply replaces it with a new instance.
     */
    private ArrayList<ApproveFundRequestPojo> approveFundRequesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_fund_request);
        bindViews();
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        requestUrl = AppController.domainName;
        uniqueID = UUID.randomUUID().toString();
        rv_approval_list = findViewById(R.id.rv_approval_list);
        prefManager = new PrefManager(getApplicationContext());
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        // Starts empty so the list exists before the first reply arrives.
        approveFundRequesList = new ArrayList<>();
        try {
            fundRequestParameter = new JSONObject();
            fundRequestParameter.put("UserID", UserID);
            fundRequestParameter.put("Password", Password);
            fundRequestParameter.put("MethodName", "getfundrequest");

            params = new HashMap<>();
            params.put("Request", fundRequestParameter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The fetch runs once, during creation; if the device is offline at that moment, nothing
        // is loaded.
        if (checkConnection()) {
            hud.show();
            execute(Request.Method.POST, requestUrl, params, "fundTran");
        }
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
                    .make(findViewById(R.id.from_date), message, Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(color);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RETRY only re-checks connectivity and shows the bar again if still offline;
                    // it does not resend the fetch.
                    checkConnection();
                }
            });
        }
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        Log.d("Response", response);

        // The tag passed to execute selects the parser. Replies here are single JSON objects that
        // carry Status and either Data or an error field.
        switch (tag) {
            case "getRetailers":
                try {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.getString("Status").equals("0")) {
                        JSONArray jsonArray = responseObj.getJSONArray("Data");

                    } else {
                        Snackbar.make(findViewById(R.id.rv_approval_list), responseObj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case "fundTran":
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // A fresh list per reply means a repeated fetch replaces the rows rather than
                    // appending to them.
                    approveFundRequesList = new ArrayList<>();
                    approveFundRequesList.clear();
                    if (responseObject.getString("Status").equals("0")) {

                        JSONArray jsonArray = responseObject.getJSONArray("Data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            ApproveFundRequestPojo approveFundRequestPojo = new ApproveFundRequestPojo();
                            // optString gives "" for a missing key, so an absent field leaves an
                            // empty string instead of aborting the whole parse.
                            approveFundRequestPojo.setMemberID(jsonObject.optString("MemberID"));
                            approveFundRequestPojo.setMemberName(jsonObject.optString("MemberName"));
                            approveFundRequestPojo.setAmount(jsonObject.optString("Amount"));
                            approveFundRequestPojo.setFromBank(jsonObject.optString("FromBank"));
                            approveFundRequestPojo.setToBank(jsonObject.optString("ToBank"));
                            approveFundRequestPojo.setPaymentMode(jsonObject.optString("PaymentMode"));
                            approveFundRequestPojo.setChequeOrDDNumber(jsonObject.optString("ChequeOrDDNumber"));
                            approveFundRequestPojo.setRequestStatus1(jsonObject.optString("RequestStatus1"));
                            approveFundRequestPojo.setRequestDate(jsonObject.optString("RequestDate"));
                            approveFundRequestPojo.setFundRequestID(jsonObject.optString("FundRequestID"));
                            approveFundRequestPojo.setApproveRejectDate(jsonObject.optString("ApproveRejectDate"));
                            approveFundRequesList.add(approveFundRequestPojo);
                        }

                    } else {
                        Toast.makeText(ApproveFundRequestActivity.this, responseObject.getString("Error Description"), Toast.LENGTH_SHORT).show();
                    }
                    // Runs on failure as well; the list is then empty, so the RecyclerView is
                    // shown with no rows.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "getfundrequestapprove":
                try {
                    JSONObject responseobj = new JSONObject(response);
                    // The Message is toasted before Status is read, so it shows for success and
                    // failure alike. A reply without Message throws here and skips the row
                    // removal.
                    Toast.makeText(ApproveFundRequestActivity.this, responseobj.getString("Message"), Toast.LENGTH_SHORT).show();

                    if(responseobj.getString("Status").equals("0"))
                    {
                        // The row is removed only if the device is still connected when the reply
                        // arrives; otherwise the offline bar shows and the row stays.
                        if (checkConnection())
                        {
                            // For example, a tag of "2" removes the third item, and
                            // notifyDataSetChanged then redraws the whole list, with later rows
                            // moving up one place.
                            int pos=Integer.parseInt(positions);
                            approveFundRequesList.remove(pos);
                            adapter.notifyDataSetChanged();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        hud.dismiss();
        Snackbar.make(findViewById(R.id.input_mobile_number), "Server not reachable", Snackbar.LENGTH_LONG).show();
    }

    private void setAdapter() {
        // Each fetch reply builds a new layout manager and a new adapter rather than updating the
        // existing ones.
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rv_approval_list.setLayoutManager(linearLayoutManager);
        // This activity is handed to the adapter together with the list and the RecyclerView.
        adapter = new ApproveFundRequestAdapter(ApproveFundRequestActivity.this, approveFundRequesList, rv_approval_list);
        rv_approval_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accept:
                // The id and the position are read from tags keyed by string resource ids and cast
                // to String, so the views must carry String values under those keys.
                String accptid = (String) v.getTag(R.string.string_id);
                positions = (String) v.getTag(R.string.positions);

                try {
                    fundrequestapproveParameter = new JSONObject();

                    fundrequestapproveParameter.put("MethodName", "getfundrequestapprove");
                    fundrequestapproveParameter.put("FundRequestID", accptid);
                    // Approveid "1" means approve; the reject branch sends the same method with
                    // "0".
                    fundrequestapproveParameter.put("Approveid", "1");
                    params = new HashMap<>();
                    params.put("Request", fundrequestapproveParameter.toString());
                    Log.d("Approveurl", fundrequestapproveParameter.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (checkConnection()) {
                    hud.show();
                    execute(Request.Method.POST, requestUrl, params, "getfundrequestapprove");

                }
                break;
            case R.id.reject:
                String rectid = (String) v.getTag(R.string.string_id);
                 // Reject overwrites positions in the same way, so the shared reply handling
                 // removes the same row.
                 positions = (String) v.getTag(R.string.positions);

                try {
                    fundrequestapproveParameter = new JSONObject();

                    fundrequestapproveParameter.put("MethodName", "getfundrequestapprove");
                    fundrequestapproveParameter.put("FundRequestID", rectid);
                    fundrequestapproveParameter.put("Approveid", "0");
                    params = new HashMap<>();
                    params.put("Request", fundrequestapproveParameter.toString());
                    Log.d("Approveurl52", fundrequestapproveParameter.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hud.show();
                // Both branches use the tag "getfundrequestapprove", so success is handled the
                // same way for approval and rejection.
                execute(Request.Method.POST, requestUrl, params, "getfundrequestapprove");
                break;
        }
    }
}
