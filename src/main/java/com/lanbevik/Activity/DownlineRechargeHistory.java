/*
 * Lets a user filter and list recharge history for their downline retailers. On creation it posts
 * two requests, one for the retailer list and one for service types, to the single URL in
 * AppController.domainName. Each reply reaches onResponseHandler with the tag given to execute and
 * fills a spinner plus a model list whose index 0 is an added "All ..." entry. Choosing a service
 * type sends a third request for its operators. The submit button turns the three spinner
 * positions and the two picked dates into a getdownlinerechargehistory request, whose reply fills
 * the RecyclerView; params, the progress HUD and the ID fields are shared by all these callbacks.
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
import com.lanbevik.Adapter.DownlineRechargeHistoryAdapter;
import com.lanbevik.Controller.AppController;
import com.lanbevik.Models.DownlinePojo;
import com.lanbevik.Models.DownlineRechargeHistoryPojo;
import com.lanbevik.Models.SelectOpratorPojo;
import com.lanbevik.Models.ServicetypePojo;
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

/**
 * Serves as its own click listener for the two date fields, as the date-set listener for both
 * pickers and as the connectivity listener. The tag strings passed to the inherited execute() are
 * the same strings onResponseHandler switches on.
 */
public class DownlineRechargeHistory extends BaseActivity implements View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener, DatePickerDialog.OnDateSetListener{
    public static final String DATEPICKER_TAG = "datepicker";

    private LinearLayoutManager linearLayoutManager;
    /**
     * Request body holding one "Request" key with the JSON payload as text; it is replaced right
     * before each execute call.
     */
    private HashMap<String, String> params;
    /**
     * These model lists stay index-aligned with the spinner label lists below: entry i backs
     * spinner position i, and position 0 is the added "All ..." entry.
     */
    private ArrayList<DownlinePojo> downlineList;
    private ArrayList<ServicetypePojo> servicetypeList;
    private ArrayList<SelectOpratorPojo> opratortypeList;
    private RecyclerView rv_fund_transfer;
    private Toolbar toolbar;
    private FancyButton submit;
    private TextInputEditText fromDateEtxt, toDateEtxt;
    private MaterialSpinner retailers, servicetype, opratortype;
    private PrefManager prefManager;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;
    /**
     * Hold the chosen dd/MM/yyyy range; submit rereads both from the two text fields.
     */
    private String fromDate, toDate;

    /**
     * retailer, serviceTypeId and operatorId are the filter values sent on submit; operatorId is
     * also written by the service and operator spinner listeners.
     */
    private String retailer, requestUrl, UserID, Password, uniqueID, serviceTypeId, operatorId, service;
    private JSONObject opratorParameter, servicetypeParameter, rechargeHistory, retailerParameter;
    private ArrayList<DownlineRechargeHistoryPojo> rechargeHistoryList;
    private DownlineRechargeHistoryAdapter adapter;
    private KProgressHUD hud;

    /**
     * Spinner labels; retailerName is only appended to, while the other two are cleared before
     * each refill.
     */
    public ArrayList<String> retailerName = new ArrayList<>();
    public ArrayList<String> servicetypeName = new ArrayList<>();
    public ArrayList<String> opratorNam = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downline_recharge_history);
        bindViews();
        // Locale.US keeps the formatted digits ASCII whatever the device locale.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // Seeds both values with today, but the text fields stay empty and submit overwrites these
        // values from the fields, so both dates must still be picked.
        toDate = fromDate = dateFormatter.format(newCalendar.getTime());
        setDateTimeField();


        // Maps each spinner position to an ID, builds the history payload, then checks the
        // connection and dates before sending; nothing is sent while retailer is still null, i.e.
        // before the retailer list has loaded.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedIndex = retailers.getSelectedIndex();

                int selectedIndexServiceType = servicetype.getSelectedIndex();
                int selectedIndexOperator = opratortype.getSelectedIndex();
                // Guards against an empty list, where get(selectedIndex) would throw; then
                // retailer keeps its old value. Position 0 sends the text "All Retailers" as the
                // RetailerID.
                if (downlineList.size() != 0) {
                    retailer = downlineList.get(selectedIndex).getMemberID();
                }

                if (servicetypeList.size() != 0) {
                    // Index 0 is the "All Services" entry, whose ID is its label, so "0" is sent
                    // instead. If the list is empty, serviceTypeId keeps its previous value,
                    // initially null, and org.json's put drops a key whose value is null.
                    if (selectedIndexServiceType == 0) {
                        serviceTypeId = "0";
                    } else
                        serviceTypeId = servicetypeList.get(selectedIndexServiceType).getServiceTypeID();
                }

                // A specific operator or "0" for all operators is sent only when a specific
                // service is chosen; otherwise the value is an empty string. Example: service
                // position 2 with operator position 0 gives "0", and service position 0 gives ""
                // whatever the operator spinner shows.
                if (opratortypeList.size() != 0 && selectedIndexServiceType != 0) {
                    if (selectedIndexOperator == 0) {
                        operatorId = "0";
                    } else
                        operatorId = opratortypeList.get(selectedIndexOperator).getOperatorID();
                } else {
                    operatorId = "";
                }

                fromDate = fromDateEtxt.getText().toString().trim();
                toDate = toDateEtxt.getText().toString().trim();
                // The payload is built before any check, so params holds the history request even
                // when a date check then fails.
                if (retailer != null) {
                    try {
                        rechargeHistory = new JSONObject();
                        rechargeHistory.put("MethodName" , "getdownlinerechargehistory");
                        rechargeHistory.put("UserID", UserID);
                        rechargeHistory.put("Password", Password);
                        rechargeHistory.put("DateFrom", fromDate);
                        rechargeHistory.put("DateTo", toDate);
                        rechargeHistory.put("RetailerID", retailer);
                        rechargeHistory.put("ServiceTypeID", serviceTypeId);
                        rechargeHistory.put("OperatorID", operatorId);
                        params = new HashMap<>();
                        params.put("Request", rechargeHistory.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // When offline, checkConnection has already shown its snackbar and none of the
                    // date messages appear.
                    boolean isNetConnected = checkConnection();
                    if (isNetConnected) {
                        Log.d("length", fromDate.trim().length() + "" + toDate.trim().length());

                        if (fromDate.trim().length() == 0) {
                            showSnackBar("Please Select From Date");
                        } else if (toDate.trim().length() == 0) {
                            showSnackBar("Please Select To Date");
                        } else if (calculateDays(fromDate,toDate) < 0) {
                            showSnackBar("To Date must not be before From Date");
                        } else if (calculateDays(fromDate,toDate) <= 30) {


                            // The HUD is dismissed by whichever handler receives the reply.
                            hud.show();
                            execute(Request.Method.POST, requestUrl, params, "fundTran");
                        } else {
                            showSnackBar("Please Select Date difference 30 days");
                        }
                    }
                }

            }
        });
    }

    /**
     * Wires the toolbar, views and lists, reads the stored credentials, then fires the retailer
     * and service-type requests back to back.
     */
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

        // Every request from this screen posts to this one URL; the MethodName inside the payload
        // selects the operation.
        requestUrl = AppController.domainName;
        uniqueID = UUID.randomUUID().toString();
        retailers = findViewById(R.id.retailers);
        servicetype = findViewById(R.id.servicetype);
        opratortype = findViewById(R.id.opratortype);
        fromDateEtxt = findViewById(R.id.from_date);
        toDateEtxt = findViewById(R.id.to_date);
        submit = findViewById(R.id.done_fund_transfer_detail);
        rv_fund_transfer = findViewById(R.id.rv_fund_transfer);
        // The lists start empty so the submit guards and the response handlers can use them before
        // any reply arrives.
        downlineList = new ArrayList<>();
        servicetypeList = new ArrayList<>();
        opratortypeList = new ArrayList<>();
        rechargeHistoryList = new ArrayList<>();

        prefManager = new PrefManager(getApplicationContext());

        hud = KProgressHUD.create(DownlineRechargeHistory.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // These stored credentials go into every payload this screen builds.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        try {
            retailerParameter = new JSONObject();
            retailerParameter.put("UserID", UserID);
            retailerParameter.put("Password", Password);
            retailerParameter.put("MethodName" , "getfundtransfertype");
            params = new HashMap<>();
            params.put("Request", retailerParameter.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // One connectivity check covers both startup requests. When offline, neither is sent and
        // the spinners stay empty, so downlineList stays empty, retailer stays null and submit
        // sends nothing.
        boolean isNetConnected = checkConnection();
        if (isNetConnected) {
            hud.show();
            execute(Request.Method.POST, requestUrl, params, "getRetailers");

        }

        // service types
        try {
            servicetypeParameter = new JSONObject();
            servicetypeParameter.put("UserID", UserID);
            servicetypeParameter.put("Password", Password);
            servicetypeParameter.put("MethodName" , "getservicetype");
            // params gets a new map here, after the retailer request was handed to execute, so the
            // two requests use separate maps.
            params = new HashMap<>();
            params.put("Request", servicetypeParameter.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isNetConnected) {
            // Both startup requests show the same HUD, and the first reply dismisses it even while
            // the other request is pending.
            hud.show();
            execute(Request.Method.POST, requestUrl, params, "getservicetype");
        }


    }

    /**
     * Returns false and shows a toast when the retailer spinner is on position 0, the "All
     * Retailers" entry.
     */
    private boolean validateRetailer() {
        if (retailers.getSelectedIndex() == 0) {
            Toast.makeText(this, "Select an item from Downline List", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Makes both text fields open a picker through onClick and creates both pickers preset to
     * today; onDateSet tells them apart by reference.
     */
    public void setDateTimeField() {
        fromDateEtxt.setOnClickListener(this);
        toDateEtxt.setOnClickListener(this);
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        toDatePickerDialog = DatePickerDialog.newInstance(this, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }



    /**
     * Reads the state held by ConnectivityReceiver and shows the offline snackbar as a side
     * effect, so callers need not report it themselves.
     */
    private boolean checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
        return isConnected;
    }

    /**
     * Acts only when offline; the RETRY action reruns the check, which shows this snackbar again
     * if still offline and does nothing otherwise.
     */
    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            // Anchored to the From date field so Snackbar can find a parent layout to attach to.
            Snackbar snackbar = Snackbar.make(findViewById(R.id.from_date), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkConnection();
                }
            });
        }
    }

    /**
     * The same white-text snackbar as the offline one, used for server messages and errors.
     */
    private void showWhiteSnake(String message) {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.from_date), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onResponseHandler(String response, String requestType) {
        hud.dismiss();
        Log.d("Response", response);
        switch (requestType) {
            case "getRetailers":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");

                        // Position 0 of both lists is an added "All Retailers" entry, so spinner
                        // row i and downlineList index i are the same retailer. Example: a reply
                        // with two members gives three rows, and picking row 2 sends the second
                        // member's MemberID.
                        retailerName.add("All Retailers");
                        DownlinePojo allRetailers = new DownlinePojo();
                        allRetailers.setMemberID("All Retailers");
                        allRetailers.setName("All Retailers");
                        downlineList.add(allRetailers);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            DownlinePojo downlinePojo = new DownlinePojo();
                            downlinePojo.setMemberID(jsonObject1.getString("MemberID"));
                            downlinePojo.setName(jsonObject1.getString("MemberName"));
                            downlineList.add(downlinePojo);
                            retailerName.add(jsonObject1.getString("MemberName"));
                        }
                        retailers.setItems(retailerName);
                    } else {
                        showWhiteSnake(jsonObject.getString("Error Description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "getservicetype":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        servicetypeName.clear();
                        servicetypeName.add("All Services");
                        ServicetypePojo servicetypePojo1 = new ServicetypePojo();
                        servicetypePojo1.setServiceTypeID("All Services");
                        servicetypePojo1.setName("All Services");
                        servicetypeList.add(servicetypePojo1);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            ServicetypePojo servicetypePojo = new ServicetypePojo();
                            servicetypePojo.setServiceTypeID(jsonObject1.getString("ServiceTypeID"));
                            servicetypePojo.setName(jsonObject1.getString("ServiceTypeName"));
                            servicetypeList.add(servicetypePojo);
                            servicetypeName.add(jsonObject1.getString("ServiceTypeName"));
                        }
                        servicetype.setItems(servicetypeName);
                        // The listener is attached only after the items exist; each pick of a real
                        // service reloads the operator list for that service.
                        servicetype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                                // Position 0 resets the operator spinner and clears operatorId
                                // without any request, so opratortypeList keeps its earlier
                                // entries until the next service pick.
                                if (position != 0) {
                                    service = servicetypeList.get(position).getServiceTypeID();

                                    if (service.equals("All Services")) {

                                        Toast.makeText(getApplicationContext(), "Please Select service", Toast.LENGTH_SHORT).show();

                                    } else {
                                        try {
                                            opratorParameter = new JSONObject();
                                            opratorParameter.put("UserID", UserID);
                                            opratorParameter.put("Password", Password);
                                            opratorParameter.put("MethodName" , "getoperatortype");
                                            opratorParameter.put("ServiceTypeID", service);
                                            // Replaces the shared params with the operator request
                                            // for the chosen ServiceTypeID.
                                            params = new HashMap<>();
                                            params.put("Request", opratorParameter.toString());
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        boolean isNetConnected = checkConnection();
                                        if (isNetConnected) {
                                            hud.show();
                                            execute(Request.Method.POST, requestUrl, params, "getoperatortype");
                                        }
                                    }
                                } else {
                                    opratortype.setSelectedIndex(0);
                                    operatorId = "";
                                }
                            }
                        });
                    } else {
                        showWhiteSnake(jsonObject.getString("Error Description"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case "getoperatortype":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("Status").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        // Both operator lists are cleared first, so a new service's operators
                        // replace the old ones and spinner and model indexes stay aligned.
                        opratorNam.clear();
                        opratortypeList.clear();
                        opratorNam.add("All Operator");
                        SelectOpratorPojo selectOpratorPojo1 = new SelectOpratorPojo();
                        selectOpratorPojo1.setOperatorID("All Operator");
                        selectOpratorPojo1.setName("All Operator");
                        opratortypeList.add(selectOpratorPojo1);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            SelectOpratorPojo selectOpratorPojo = new SelectOpratorPojo();
                            selectOpratorPojo.setOperatorID(jsonObject1.getString("OperatorID"));
                            selectOpratorPojo.setName(jsonObject1.getString("OperatorName"));
                            opratortypeList.add(selectOpratorPojo);
                            opratorNam.add(jsonObject1.getString("OperatorName"));
                        }

                        opratortype.setItems(opratorNam);
                        // Position 0 leaves operatorId as it is here; submit still maps position 0
                        // to "0" by reading the spinner index directly.
                        opratortype.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                                if (position != 0) {
                                    operatorId = opratortypeList.get(position).getOperatorID();
                                }
                            }
                        });
                    } else {
                        // This branch reads the "Message" key, where the others read "Error
                        // Description".
                        showWhiteSnake(jsonObject.getString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


            case "fundTran":
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A new list for each reply means setAdapter shows only this reply's rows. On
                    // a non-zero Status the list stays empty, so earlier results are cleared from
                    // the screen.
                    rechargeHistoryList = new ArrayList<>();
                    rechargeHistoryList.clear();
                    if (jsonObject.getString("Status").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject documentData = jsonArray.getJSONObject(i);
                            DownlineRechargeHistoryPojo rechargeHistoryPojo = new DownlineRechargeHistoryPojo();
                            // optString returns an empty string for absent keys, so a missing
                            // field does not end the loop the way getString would.
                            rechargeHistoryPojo.setTransid(documentData.optString("TransID"));
                            rechargeHistoryPojo.setMemberID(documentData.optString("memberID"));
                            rechargeHistoryPojo.setMemberName(documentData.optString("MemberName"));
                            rechargeHistoryPojo.setAmount(documentData.optString("RechargeAmount"));
                            rechargeHistoryPojo.setMobileNo(documentData.optString("MobileNo"));
                            rechargeHistoryPojo.setDate(documentData.optString("AddDate1"));
                            rechargeHistoryPojo.setOperatorName(documentData.optString("OperatorName"));
                            rechargeHistoryPojo.setNarration(documentData.optString("narration"));
                            rechargeHistoryPojo.setAPITransID(documentData.optString("APITransID"));
                            rechargeHistoryPojo.setAPIMessage(documentData.optString("APIMessage"));
                            rechargeHistoryPojo.setStatus(documentData.optString("Status"));

                            rechargeHistoryList.add(rechargeHistoryPojo);
                        }

                    } else {
                        Toast.makeText(this, jsonObject.getString("Error Description"), Toast.LENGTH_SHORT).show();
                    }
                    // Runs after success and after a server-reported failure, but not when parsing
                    // throws; in that case the earlier results stay visible.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                    showWhiteSnake("Invalid reply from server");
                }
                break;
        }
    }


    /**
     * Builds a new layout manager and adapter on every call instead of updating the existing
     * adapter.
     */
    private void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        rv_fund_transfer.setLayoutManager(linearLayoutManager);
        adapter = new DownlineRechargeHistoryAdapter(rechargeHistoryList, rv_fund_transfer);
        rv_fund_transfer.setAdapter(adapter);

    }



    @Override
    public void onErrorHandler(VolleyError error, String requestType) {
        hud.dismiss();
        showWhiteSnake("Server not reachable");
    }


    @Override
    public void onClick(View view) {
        // Both pickers use DATEPICKER_TAG on the fragment manager; each click sets the year range
        // before showing the picker.
        if (view == fromDateEtxt) {
            fromDatePickerDialog.setYearRange(1985, 2028);
            fromDatePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);
        } else if (view == toDateEtxt) {
            toDatePickerDialog.setYearRange(1985, 2028);
            toDatePickerDialog.show(getFragmentManager(), DATEPICKER_TAG);

        }
    }

    /**
     * Callback will be received when network state changed.
     *
     * @param isConnected Here true or false will be received.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        Log.d("View Type", datePickerDialog.toString());
        String date = day + "/" + (month + 1) + "/" + year;

        if (datePickerDialog == fromDatePickerDialog) {
            fromDateEtxt.setText(date);
        } else if (datePickerDialog == toDatePickerDialog) {
            toDateEtxt.setText(date);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity on every resume so onNetworkConnectionChanged gets connectivity
        // changes.
        AppController.getInstance().setConnectivityListener(this);
    }


    /**
     * Subtracts the parsed millisecond times and converts the result to days with TimeUnit, which
     * truncates toward zero, so a span a few hours short of a whole day counts as one day fewer.
     * If either string fails to parse, the result stays 0, which submit treats as a valid range.
     */
    public long calculateDays(String fromDate,String toDate) {
        // Uses the default locale, unlike the formatter built in onCreate.
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd/MM/yyyy");
        long difference = 0;
        try {
            Date dDate = timeFormat.parse(fromDate);
            Date eDate = timeFormat.parse(toDate);
            difference = eDate. getTime() - dDate. getTime();
            difference = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
            Log.d("Days: ", "" + difference);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return difference;
    }

}
