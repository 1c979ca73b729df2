/*
 * Lets the user pick a downline retailer and a date range, then fetches and lists that retailer's
 * fund transfer records. Setup reads the stored credentials and posts a "getfundtransfertype"
 * request that fills the retailer spinner; the submit button posts "getfundrecord" with the
 * selected member ID and the two dates. Both requests go through execute with a tag, and
 * onResponseHandler switches on that tag to parse the JSON reply. A progress HUD is shown before
 * each request and dismissed by both the response and error handlers. Two picker dialogs fill the
 * date fields, and the range is checked before sending.
 */
package com.lanbevik.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanbevik.Adapter.FundTransferDetailAdapter;
import com.lanbevik.Controller.AppController;
import com.lanbevik.Models.DownlinePojo;
import com.lanbevik.Models.FundTransferDetailPojo;
import com.lanbevik.R;
import com.lanbevik.Services.ConnectivityReceiver;
import com.lanbevik.Utils.BaseActivity;
import com.lanbevik.Utils.PrefManager;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FundTransferDetailActivity extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener,
        DatePickerDialog.OnDateSetListener {
    public static final String DATEPICKER_TAG = "datepicker";
    private Toolbar toolbar;
    private RecyclerView rv_fund_transfer;
    private FundTransferDetailAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * The dates use the dd/MM/yyyy form that calculateDays parses; retailer holds the member ID
     * sent as RetailerID, and the credentials come from PrefManager in bindViews.
     */
    private String fromDate, toDate, uniqueID, requestUrl, Password, UserID, retailer;
    private FancyButton submit;
    private MaterialSpinner retailers;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    private TextInputEditText fromDateEtxt, toDateEtxt;
    private JSONObject retailerParameter, fundTransfer;
    /**
     * Shared by both requests: bindViews fills it for the retailer lookup, and each submit
     * replaces it with the fund record request.
     */
    private HashMap<String, String> params;
    private ArrayList<FundTransferDetailPojo> fundTransferList;
    private SimpleDateFormat dateFormatter;
    /**
     * Spinner labels, kept index-aligned with downlineList so a spinner position can pick the
     * matching member ID.
     */
    public ArrayList<String> retailerName = new ArrayList<>();
    private KProgressHUD hud;
    private ArrayList<DownlinePojo> downlineList;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_transfer_detail);

        bindViews();
        // Fixed US locale keeps the digits and separators in the dd/MM/yyyy form regardless of
        // device settings.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // Both dates start as today, but submit overwrites them with the text of the date fields.
        fromDate = dateFormatter.format(newCalendar.getTime());
        toDate = dateFormatter.format(newCalendar.getTime());
        setDateTimeField();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spinner positions match downlineList positions, since both lists get the "All
                // Retailers" entry first and then the server's members in the same order.
                int selectedPosition = retailers.getSelectedIndex();

                // Before the retailer list has loaded, downlineList is empty, retailer stays null,
                // and the null check below makes the click do nothing.
                if (downlineList.size() != 0){
                    retailer = downlineList.get(selectedPosition).getMemberID();
                }
                fromDate = fromDateEtxt.getText().toString().trim();
                toDate = toDateEtxt.getText().toString().trim();
                // Position 0 sends the literal "All Retailers" as RetailerID, because that is the
                // member ID stored for the first entry.
                if (retailer != null){
                    try {
                        fundTransfer = new JSONObject();
                        fundTransfer.put("MethodName", "getfundrecord");
                        fundTransfer.put("UserID", UserID);
                        fundTransfer.put("Password", Password);
                        fundTransfer.put("DateFrom", fromDate);
                        fundTransfer.put("DateTo", toDate);
                        fundTransfer.put("RetailerID", retailer);

                        // A new map replaces the one from the retailer lookup, so the reply to
                        // this request is routed by the "fundTran" tag.
                        params = new HashMap<>();
                        params.put("Request", fundTransfer.toString());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // checkConnection also shows the offline snackbar, so no further message is
                    // needed when it returns false.
                    if (checkConnection()){
                        Log.d("length", ""+fromDate.trim().length()+toDate.trim().length());
                        if (fromDate.trim().length() == 0){
                            showSnackBar("Please Select From Date");
                        }else if(toDate.trim().length() == 0){
                            showSnackBar("Please Select To Date");
                        }else {
                            // A negative count means the To date comes before the From date; an
                            // unparsable date yields 0 and passes this check.
                            long days = calculateDays(fromDate,toDate);
                            if (days < 0) {
                                showSnackBar("To Date must not be before From Date");
                            } else if (days <= 30) {
                                hud.show();
                                execute(Request.Method.POST, requestUrl, params, "fundTran");
                            }else {
                                showSnackBar("Please Select Date difference 30 days");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Besides binding views, this does the activity's setup: it loads credentials, creates the
     * progress HUD and starts the retailer lookup, so it must run before the submit listener can
     * fire.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both requests post to this same URL; the server tells them apart by the MethodName
        // inside the "Request" JSON.
        requestUrl = AppController.domainName;
        uniqueID = UUID.randomUUID().toString();
        retailers = findViewById(R.id.retailers);
        fromDateEtxt = findViewById(R.id.from_date);
        toDateEtxt = findViewById(R.id.to_date);
        submit = findViewById(R.id.done_fund_transfer_detail);

        rv_fund_transfer = findViewById(R.id.rv_fund_transfer);

        downlineList = new ArrayList<>();
        fundTransferList = new ArrayList<>();

        prefManager = new PrefManager(getApplicationContext());

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // Credentials come from PrefManager under the "userId" and "password" keys and are sent
        // with every request.
        HashMap<String, String> userDetails = prefManager.getUserDetails();
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");

        try {
            retailerParameter = new JSONObject();
            retailerParameter.put("UserID", UserID);
            retailerParameter.put("Password", Password);
            retailerParameter.put("MethodName", "getfundtransfertype");

            params = new HashMap<>();
            params.put("Request", retailerParameter.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The HUD is shown only when a request is actually sent, so a request is always paired
        // with a dismiss in onResponseHandler or onErrorHandler.
        if (checkConnection()){
            hud.show();
            execute(Request.Method.POST, requestUrl, params, "getRetailers");
        }
    }

    /**
     * Rejects spinner position 0, which is the "All Retailers" entry, and shows a toast in that
     * case.
     */
    private boolean validateRetailer() {

        int selected = retailers.getSelectedIndex();
        if(selected == 0) {
            Toast.makeText(this, "Select an item from Downline List", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Both dialogs open on today's date and report back to this activity's onDateSet, which tells
     * them apart by identity.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    //isInternetConnect
    private boolean checkConnection() {
        // Returns the current connectivity state and reports it to the user, so callers can check
        // and warn in one call.
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
        return isConnected;
    }

    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.from_date), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();

            // RETRY re-checks connectivity and shows the snackbar again if still offline; it does
            // not resend the request.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkConnection();
                }
            });
        }
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        switch (tag) {
            case "getRetailers": {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A Status of "0" means success; any other value shows the server's "Error
                    // Description" text.
                    if (jsonObject.getString("Status").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");

                        // The synthetic first entry is added to both lists so spinner positions
                        // and downlineList indexes stay aligned.
                        retailerName.add("All Retailers");
                        DownlinePojo downlinePojo = new DownlinePojo();
                        downlinePojo.setMemberID("All Retailers");
                        downlinePojo.setName("All Retailers");
                        downlineList.add(downlinePojo);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            DownlinePojo pojo = new DownlinePojo();
                            pojo.setMemberID(jsonObject1.getString("MemberID"));
                            pojo.setName(jsonObject1.getString("MemberName"));
                            downlineList.add(pojo);

                            retailerName.add(jsonObject1.getString("MemberName"));
                        }
                        retailers.setItems(retailerName);
                    } else {
                        Snackbar.make(findViewById(R.id.buttonText), jsonObject.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case "fundTran": {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A fresh list is built on each reply, so results from an earlier search are
                    // not kept.
                    fundTransferList = new ArrayList<FundTransferDetailPojo>();
                    fundTransferList.clear();
                    if (jsonObject.getString("Status").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            FundTransferDetailPojo pojo = new FundTransferDetailPojo();
                            // optString gives an empty string for a missing key instead of
                            // throwing, so one incomplete record does not abort the whole list.
                            pojo.setTransid(jsonObject1.optString("transid"));
                            pojo.setMemberID(jsonObject1.optString("memberID"));
                            pojo.setMemberName(jsonObject1.optString("MemberName"));
                            pojo.setAmount(jsonObject1.optString("amount"));
                            pojo.setBalance(jsonObject1.optString("balance"));
                            pojo.setDate(jsonObject1.optString("Date"));
                            pojo.setNarration(jsonObject1.optString("narration"));
                            pojo.setFactor(jsonObject1.optString("factor"));
                            pojo.setPreviousbal(jsonObject1.optString("previousbal"));
                            fundTransferList.add(pojo);
                        }
                    }else {
                        Toast.makeText(this, jsonObject.getString("Error Description"), Toast.LENGTH_SHORT).show();
                    }
                    // Runs on error status too, so a failed search replaces the previous results
                    // with an empty list.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showSnackBar("Invalid reply from server");
                }
            }
            break;
        }
    }
    //Set adapter
    private void setAdapter(){
        // A new layout manager and adapter are built each time, with no need to notify an existing
        // adapter of changes.
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rv_fund_transfer.setLayoutManager(linearLayoutManager);
        adapter = new FundTransferDetailAdapter(fundTransferList, rv_fund_transfer);
        rv_fund_transfer.setAdapter(adapter);
    }
    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        hud.dismiss();
        Snackbar.make(findViewById(R.id.from_date), "Server not reachable", Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        // Both date fields share this listener; identity comparison decides which dialog to open.
        if (v == fromDateEtxt) {
            // Limits the years the picker offers; the range is set again on every open.
            fromDatePickerDialog.setYearRange(1985, 2028);
            fromDatePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        } else if (v == toDateEtxt) {
            toDatePickerDialog.setYearRange(1985, 2028);
            toDatePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d("View Type", view.toString());
        // Builds the date without zero padding, but SimpleDateFormat's parse of dd/MM/yyyy still
        // reads one-digit day and month values, so calculateDays accepts it.
        String date = dayOfMonth+"/"+(monthOfYear+1)+"/"+year;
        if (view == fromDatePickerDialog){
            fromDateEtxt.setText(date);
        }else if (view == toDatePickerDialog){
            toDateEtxt.setText(date);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on each resume so connectivity changes reach this screen while it is
        // visible.
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Returns the whole days from startDt to endDt, negative when endDt is earlier; if either date
     * fails to parse, the error is logged and 0 is returned.
     */
    public long calculateDays(String startDt,String endDt){
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        long diff = 0, difference = 0;
        try

        {
            Date date1 = dateFormat.parse(startDt);
            Date date2 = dateFormat.parse(endDt);
            diff = date2.getTime()-date1.getTime();
            // The conversion truncates toward zero, so any millisecond difference short of a full
            // day counts as 0 days.
            difference = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
            Log.d("Days: ", ""+TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS));
        } catch (
                ParseException e) {
            e.printStackTrace();
        }
        return difference;
    }
}
