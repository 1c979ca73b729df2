/*
 * Fetches and shows profit, success, failed and pending totals for a date range. On start both
 * date fields hold today's date as dd/MM/yyyy, and a JSON request built from the stored user ID
 * and password is posted under the tag "icomeSummarry" as the single "Request" form field to the
 * app's domain URL through execute. The Done button rebuilds that request from whatever text the
 * date fields hold, then posts it again if the device is online and both fields are non-empty.
 * onResponseHandler fills the four total views or shows the server message. The progress HUD shown
 * before each post is dismissed on both the response path and the error path.
 */
package com.lanbevik.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanbevik.Controller.AppController;
import com.lanbevik.R;
import com.lanbevik.Services.ConnectivityReceiver;
import com.lanbevik.Utils.BaseActivity;
import com.lanbevik.Utils.PrefManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeActivity extends BaseActivity
        implements ConnectivityReceiver.ConnectivityReceiverListener, View.OnClickListener, DatePickerDialog.OnDateSetListener {

    public static final String DATEPICKER_TAG = "datepicker";
    private TextView titleView, tv_total_income;
    private PrefManager prefManager;
    private TextView tv_total_success, tv_total_failed, tv_total_pending;
    /**
     * Form map given to execute, recreated for every request with one key, "Request", holding the
     * serialized JSON.
     */
    private HashMap<String, String> params;
    private JSONObject responseObj, obj;
    private String UserID, Password;
    private DatePickerDialog fromDatePickerDialog;
    private DatePickerDialog toDatePickerDialog;
    private FancyButton done;
    private SimpleDateFormat dateFormatter;
    private TextInputEditText from_date, to_date;
    private Toolbar toolbar;
    /**
     * JSON body of the current request, rebuilt before each post so it carries the latest dates.
     */
    private JSONObject historyParameter;
    private String requestURL;
    private String fromDate;
    private String toDate;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income);
        // Must run before the request below, since it sets UserID, Password, requestURL and hud.
        bindViews();
        // Locale.US keeps the formatted day, month and year in ASCII digits whatever the device
        // locale is.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar c = Calendar.getInstance();
        fromDate = dateFormatter.format(c.getTime());
        // Both ends default to the same day, so the first request covers today only.
        toDate = fromDate;
        from_date.setText(fromDate);
        to_date.setText(toDate);
        setDateTimeField();
        try {
            historyParameter = new JSONObject();
            historyParameter.put("MethodName", "gettotalprofitreport");
            historyParameter.put("UserID", UserID);
            historyParameter.put("Password", Password);
            historyParameter.put("DateFrom", fromDate);
            historyParameter.put("DateTo", toDate);
            params = new HashMap<>();
            params.put("Request", historyParameter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When offline, checkConnection has already shown a Snackbar and no request is sent;
        // nothing resends it later except the Done button.
        if (checkConnection()) {
            hud.show();
            execute(Request.Method.POST, requestURL, params, "icomeSummarry");
        }
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates are read back as plain text, so a value set by the picker arrives
                // unpadded: day 5 and month index 2 give "5/3/" plus the year, while the initial
                // value is zero-padded.
                fromDate = from_date.getText().toString();
                toDate = to_date.getText().toString();
                // Connectivity is checked first, so the offline Snackbar appears even when a date
                // field is empty.
                boolean flag = checkConnection();
                try {
                    historyParameter = new JSONObject();
                    historyParameter.put("MethodName", "gettotalprofitreport");
                    historyParameter.put("UserID", UserID);
                    historyParameter.put("Password", Password);
                    historyParameter.put("DateFrom", fromDate);
                    historyParameter.put("DateTo", toDate);
                    params = new HashMap<>();
                    params.put("Request", historyParameter.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The empty-field checks run only when online; trim makes a field holding only
                // spaces count as empty.
                if (flag) {
                    // Logs the two trimmed lengths joined together, so two ten-character dates log
                    // as "1010".
                    Log.d("length", fromDate.trim().length() + "" + toDate.trim().length());
                    if (fromDate.trim().length() == 0) {
                        showSnackBar("Please Select From Date");
                    } else if (toDate.trim().length() == 0) {
                        showSnackBar("Please Select To Date");

                    } else {
                        hud.show();
                        execute(Request.Method.POST, requestURL, params, "icomeSummarry");
                    }
                }
            }
        });

    }

    private void bindViews() {
        prefManager = new PrefManager(getApplicationContext());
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
        titleView = findViewById(R.id.toolbar_title);
        tv_total_income = findViewById(R.id.tv_total_income);
        titleView.setText("Income");
        tv_total_income = findViewById(R.id.tv_total_income);
        tv_total_success = findViewById(R.id.tv_total_success);
        tv_total_failed = findViewById(R.id.tv_total_failed);
        tv_total_pending = findViewById(R.id.total_pending);
        to_date = findViewById(R.id.to_date);
        from_date = findViewById(R.id.from_date);
        done = findViewById(R.id.done);
        // Every request in this activity goes to this base domain URL; the server method is chosen
        // by MethodName in the JSON body.
        requestURL = AppController.domainName;
        hud = KProgressHUD.create(IncomeActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        // Credentials come from stored preferences under the keys "userId" and "password" and go
        // into every request body.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
    }

    /**
     * Both pickers report back to this activity, and onDateSet tells them apart by instance; they
     * open on today's date.
     */
    public void setDateTimeField() {
        from_date.setOnClickListener(this);
        to_date.setOnClickListener(this);


        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(
                this,
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH)
        );
        toDatePickerDialog = DatePickerDialog.newInstance(
                this,
                newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH)
        );


    }
    // Showing the status in Snackbar

    private boolean checkConnection() {
        // Reads the current connectivity state and returns it; it also reports that state through
        // showSnack.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
        return isConnected;
    }

    /**
     * Only the offline case shows anything, anchored to the from-date field.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            String message = "Device Not ! Connected to Internet";
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.from_date), message, Snackbar.LENGTH_LONG);
            // Changing message text color
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY only calls checkConnection again, which re-shows the Snackbar if still
            // offline; it does not resend the income request.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkConnection();
                }
            });
        }
    }

    /**
     * Called through the listener registered in onResume whenever connectivity changes.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onResume() {
        // Re-registers this activity as the connectivity listener each time it comes to the
        // foreground.
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
    }


    @Override
    public void onClick(View v) {

        // Views are compared by identity, so only the two date fields open a picker.
        if (v == from_date) {
            // Limits the selectable years to 1985 through 2028.
            fromDatePickerDialog.setYearRange(1985, 2028);
            fromDatePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        } else if (v == to_date) {
            toDatePickerDialog.setYearRange(1985, 2028);
            toDatePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        }

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d("View Type", view.toString());
        // monthOfYear is zero-based, hence the +1: index 0 becomes month 1.
        String date = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
        if (view == fromDatePickerDialog) {
            from_date.setText(date);
        } else if (view == toDatePickerDialog) {
            to_date.setText(date);
        }
    }

    @Override
    public void onResponseHandler(String result, String tag) {
        Log.d("response", result);
        try {
            responseObj = new JSONObject(result);
            String Status = responseObj.optString("Status");
            String Message = responseObj.optString("Message");
            // The totals are filled only when Status is "0"; any other value, including a missing
            // one read as "", shows Message instead.
            if (Status.equals("0")) {
                tv_total_income.setText(responseObj.optString("TotalProfit"));
                tv_total_success.setText(responseObj.optString("TotalSuccess"));
                tv_total_failed.setText(responseObj.optString("TotalFailed"));
                tv_total_pending.setText(responseObj.optString("TotalPending"));
            }else{
                showSnackBar(Message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the HUD is dismissed even when the reply is not valid JSON.
        hud.dismiss();
    }

    @Override
    public void onErrorHandler(VolleyError volleyError, String tag) {

        // Network failures only hide the HUD; the user gets no message and the earlier totals stay
        // on screen.
        hud.dismiss();
    }
}
