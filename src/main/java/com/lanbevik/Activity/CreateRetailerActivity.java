/*
 * Collects a new retailer's details on a form, checks them, and sends them to the server as a JSON
 * string under the single form key "Request". On creation the screen loads packages, then states
 * once the package reply succeeds; picking a state loads that state's cities. Each request is sent
 * through execute with a tag, and onResponseHandler switches on the same tag to fill the matching
 * spinner or finish the screen. Spinners and their backing lists share a placeholder at index 0,
 * so a selected index reads the id at the same position. The one progress HUD is shown before each
 * request and dismissed when its reply or error arrives.
 */
package com.lanbevik.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanbevik.Controller.AppController;
import com.lanbevik.Models.MemberTypePojo;
import com.lanbevik.R;
import com.lanbevik.Services.ConnectivityReceiver;
import com.lanbevik.Utils.BaseActivity;
import com.lanbevik.Utils.CustomeTextInputEditText;
import com.lanbevik.Utils.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateRetailerActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {
    private FancyButton done;
    private PrefManager prefManager;
    /**
     * Credentials of the logged-in user, read from PrefManager in bindViews; every lookup request
     * sends them, so bindViews must run before any request body is built.
     */
    private String UserID, Password;
    private CustomeTextInputEditText input_first_name, input_last_name, input_address, input_pincode, input_email, input_mobile, input_password, input_confirm_password, input_trans_password, input_gst, input_aadhar;
    private MaterialSpinner member_type, packages, state, city;
    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Each list holds a placeholder with id "0" at index 0, then server entries in reply order, so
     * a spinner index equals the list index of its entry.
     */
    private ArrayList<MemberTypePojo> memberTypeList, packageList, stateList, cityList;
    private ArrayList<String> memberTypeStringList, packageStringList, stateStringList, cityStringList;
    /**
     * requestObj and params are shared by every request builder and overwritten each time; each is
     * built just before its execute call, so the body sent is always the latest one built.
     */
    private JSONObject requestObj, obj, paramObj;
    private HashMap<String, String> params;
    private String requestURL;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_retailer);
        // Must come first: it sets UserID, Password, requestURL and hud, which the request below
        // and the show call depend on.
        bindViews();

        try {
            requestObj = new JSONObject();
            requestObj.put("UserID", UserID);
            requestObj.put("Password", Password);
            requestObj.put("MethodName", "getmemberpackage");
            params = new HashMap<>();
            params.put("Request", requestObj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When offline, checkConnection shows the snackbar and nothing is sent, so the package and
        // state spinners stay empty.
        if (checkConnection()) {
            hud.show();
            execute(Request.Method.POST, requestURL, params, "getmemberpackage");
        }
    }

    /**
     * Reads every field trimmed, then runs the checks in a fixed order; the first failing check
     * shows its message and stops, and createRetailer is called only when all of them pass.
     */
    private void validate() {
        String input_first_name_str = input_first_name.getText().toString().trim();
        String input_last_name_str = input_last_name.getText().toString().trim();
        member_type.getSelectedIndex();
        String packages_str = "";
        int packages_spinner = packages.getSelectedIndex();

        // Index 0 is the placeholder, which gives an empty id that fails the package check below;
        // any other index reads the same slot of packageList, e.g. index 2 gives the id of the
        // second package in the reply.
        if (packages_spinner == 0) {
            packages_str = "";
        } else {
            packages_str = packageList.get(packages_spinner).getMembertypeid();
        }
        String input_address_str = input_address.getText().toString().trim();
        String state_str = "";

        int state_spinner = state.getSelectedIndex();

        if (state_spinner == 0) {
            state_str = "";
        } else {
            state_str = stateList.get(state_spinner).getMembertypeid();
        }

        String city_str = "";

        int city_spinner = city.getSelectedIndex();

        if (city_spinner == 0) {
            city_str = "";
        } else {
            city_str = cityList.get(city_spinner).getMembertypeid();
        }

        // Values are trimmed, so a field holding only spaces counts as empty.
        String input_pincode_str = input_pincode.getText().toString().trim();
        String input_email_str = input_email.getText().toString().trim();
        String input_mobile_str = input_mobile.getText().toString().trim();
        String input_aadhar_str = input_aadhar.getText().toString().trim();
        String input_gst_str = input_gst.getText().toString().trim();
        String input_password_str = input_password.getText().toString().trim();
        String input_confirm_password_str = input_confirm_password.getText().toString().trim();
        String input_trans_password_str = input_trans_password.getText().toString().trim();

        if (input_first_name_str.length() == 0) {
            displayToast(getResources().getString(R.string.first_name_msg));
        } else if (input_last_name_str.length() == 0) {
            displayToast(getResources().getString(R.string.last_name_msg));
        } else if (input_last_name_str.length() == 0) {
            displayToast(getResources().getString(R.string.last_name_msg));
        } else if (packages_str.length() == 0) {
            displayToast(getResources().getString(R.string.package_type_msg));
        } else if (input_address_str.length() == 0) {
            displayToast(getResources().getString(R.string.address_msg));
        } else if (state_str.length() == 0) {
            displayToast(getResources().getString(R.string.state_msg));
        } else if (city_str.length() == 0) {
            displayToast(getResources().getString(R.string.city_msg));
        } else if (input_pincode_str.length() == 0) {
            displayToast(getResources().getString(R.string.pincode_msg));
        } else if (input_email_str.length() == 0) {
            displayToast(getResources().getString(R.string.email_id_msg));
        } else if (!input_email_str.equals("") && !isValidEmail(input_email_str)) {
            displayToast(getResources().getString(R.string.email_vaild_id_msg));
        } else if (!input_email_str.equals("") && !isValidEmail(input_email_str)) {
            displayToast(getResources().getString(R.string.email_vaild_id_msg));
        } else if (input_mobile_str.equals("")) {
            displayToast(getResources().getString(R.string.mobile_no_msg));
        } else if (!input_mobile_str.equals("") && !input_mobile_str.matches("[0-9]+")) {
            displayToast(getResources().getString(R.string.valid_mobile_no_msg));
        } else if (!input_mobile_str.equals("") && input_mobile_str.length() < 10) {
            displayToast(getResources().getString(R.string.no_between_msg));
        } else if (input_aadhar_str.length() == 0) {
            displayToast(getResources().getString(R.string.aadhar_msg));
        } else if (input_gst_str.length() == 0) {
            displayToast(getResources().getString(R.string.gst_msg));
        } else if (input_password_str.equals("")) {
            displayToast(getResources().getString(R.string.pass_msg));
        } else if (input_password_str.length() < 6) {
            displayToast(getResources().getString(R.string.min_pass_msg));
        } else if (input_confirm_password_str.equals("")) {
            displayToast(getResources().getString(R.string.confirm_pass_msg));
        } else if (!input_password_str.equals(input_confirm_password_str)) {
            displayToast(getResources().getString(R.string.confirm_pass_not_msg));
        } else if (input_trans_password_str.equals("")) {
            // The transaction password needs at least 4 characters and is not compared with the
            // login password.
            displayToast(getResources().getString(R.string.trans_pass_msg));
        } else if (input_trans_password_str.length() < 4) {
            displayToast(getResources().getString(R.string.min_trans_pass_msg));
        } else {
            // Arguments are positional and must keep the order of createRetailer's parameters,
            // since all of them are Strings and a swap would still compile.
            createRetailer(input_first_name_str, input_last_name_str, packages_str, input_address_str, state_str, city_str, input_pincode_str, input_email_str, input_mobile_str, input_aadhar_str, input_gst_str, input_password_str, input_trans_password_str);
        }
    }

    /**
     * Wires the toolbar, form views, HUD, stored credentials and click handlers, and creates the
     * empty spinner lists that the response handler fills later.
     */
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
        // setSupportActionBar was just called, so getSupportActionBar returns the toolbar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Create Retailer");


        done = findViewById(R.id.submit);

        input_first_name = findViewById(R.id.input_first_name);
        input_last_name = findViewById(R.id.input_last_name);
        input_address = findViewById(R.id.input_address);
        input_pincode = findViewById(R.id.input_pincode);
        input_email = findViewById(R.id.input_email);
        input_mobile = findViewById(R.id.input_mobile);
        input_password = findViewById(R.id.input_password);
        input_confirm_password = findViewById(R.id.input_confirm_password);
        input_trans_password = findViewById(R.id.input_trans_password);
        input_gst = findViewById(R.id.input_gst);
        input_aadhar = findViewById(R.id.input_aadhar);
        member_type = findViewById(R.id.member_type);
        packages = findViewById(R.id.packages);
        state = findViewById(R.id.state);
        city = findViewById(R.id.city);

        // Every request goes to this one URL; the MethodName inside the JSON body selects the
        // server operation.
        requestURL = AppController.domainName;
        // One HUD instance serves all requests: it is shown before each execute and dismissed in
        // the response or error handler.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);

        // The stored details are read under the keys "userId" and "password".
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");

        // Submitting only validates; the create request is sent solely from validate once every
        // check passes.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validate();
            }
        });
        memberTypeList = new ArrayList<>();
        memberTypeStringList = new ArrayList<>();

        packageList = new ArrayList<>();
        packageStringList = new ArrayList<>();

        stateList = new ArrayList<>();
        stateStringList = new ArrayList<>();

        cityList = new ArrayList<>();
        cityStringList = new ArrayList<>();

        // Load the cities of the chosen state; index 0 is the placeholder entry
        state.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // The listener is attached only to the state spinner, so this switch has a single
                // case.
                switch (view.getId()) {
                    case R.id.state:
                        if (position != 0) {
                            try {
                                requestObj = new JSONObject();
                                requestObj.put("MethodName", "getmembercity");
                                requestObj.put("UserID", UserID);
                                requestObj.put("Password", Password);
                                // position indexes stateList directly because its placeholder sits
                                // at the same index 0 as the spinner's.
                                requestObj.put("StateID", stateList.get(position).getMembertypeid());
                                params = new HashMap<>();
                                params.put("Request", requestObj.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (checkConnection()) {
                                hud.show();
                                execute(Request.Method.POST, requestURL, params, "getmembercity");
                            }

                        }
                        break;
                }

            }
        });

    }

    /**
     * Returns the current connectivity and, when it is false, shows the offline snackbar as a side
     * effect; callers skip their request on false.
     */
    private boolean checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
        return isConnected;
    }

    private void showSnack(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.top), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(android.support.design.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            // RETRY only re-checks connectivity and shows the snackbar again if still offline; it
            // does not resend any request.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
        // Registers again on every resume so this activity, not a previous screen, receives
        // connectivity changes.
        AppController.getInstance().setConnectivityListener(this);
    }

    /**
     * Builds the create request from the validated values. Unlike the lookup requests, its body
     * carries no UserID, and its Password key holds the new retailer's password rather than the
     * logged-in user's.
     */
    private void createRetailer(String input_first_name_str, String input_last_name_str, String packages_str, String input_address_str, String state_str, String city_str, String input_pincode_str, String input_email_str, String input_mobile_str, String input_aadhar_str, String input_gst_str, String input_password_str, String input_trans_password_str) {

        try {
            paramObj = new JSONObject();
            paramObj.put("MethodName", "getretailer");
            paramObj.put("FirstName", input_first_name_str);
            paramObj.put("LastName", input_last_name_str);
            paramObj.put("Address", input_address_str);
            paramObj.put("PinCode", input_pincode_str);
            paramObj.put("EmailID", input_email_str);
            paramObj.put("Mobile", input_mobile_str);
            paramObj.put("Password", input_password_str);
            paramObj.put("Tpass", input_trans_password_str);
            // State, city and package are sent as the ids taken from the spinner lists, not their
            // display names.
            paramObj.put("StateID", state_str);
            paramObj.put("CityID", city_str);
            paramObj.put("PackageID", packages_str);
            paramObj.put("AadharNO", input_aadhar_str);
            paramObj.put("GstNO", input_gst_str);

            params = new HashMap<>();
            params.put("Request", paramObj.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (checkConnection()) {
            hud.show();
            execute(Request.Method.POST, requestURL, params, "getretailer");
        }
    }

    @Override
    public void onResponseHandler(String result, String tag) {
        Log.d("Response", result);
        switch (tag) {
            case "getmemberpackage":
                try {
                    JSONObject obj = new JSONObject(result);
                    // getString throws JSONException when Status is missing, which the catch below
                    // handles.
                    if (obj.getString("Status").equals("0")) {
                        JSONArray array = obj.getJSONArray("data");

                        // The placeholder goes into both lists before the server entries so their
                        // indices stay aligned with the spinner's.
                        packageStringList.add("Select Package");
                        MemberTypePojo pojo = new MemberTypePojo();
                        pojo.setMembertype("Select Package Type");
                        pojo.setMembertypeid("0");
                        packageList.add(pojo);

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            MemberTypePojo pojo2 = new MemberTypePojo();
                            pojo2.setMembertype(object.getString("PackageName"));
                            pojo2.setMembertypeid(object.getString("PackageID"));
                            packageStringList.add(object.getString("PackageName"));
                            packageList.add(pojo2);
                        }

                        // Setting the items makes the packages selectable; before this, validate
                        // would see only index 0.
                        packages.setItems(packageStringList);

                        try {
                            requestObj = new JSONObject();
                            requestObj.put("UserID", UserID);
                            requestObj.put("Password", Password);
                            requestObj.put("MethodName", "getmemberstate");
                            params = new HashMap<>();
                            params.put("Request", requestObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // If the device is offline here, the request is skipped and control falls
                        // through to the break, so the HUD is dismissed below.
                        if (checkConnection()) {
                            hud.show();
                            execute(Request.Method.POST, requestURL, params, "getmemberstate");
                            // The progress stays shown until the state reply dismisses it.
                            return;
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Fills the state spinner; selecting a state then triggers the city request from the
            // listener in bindViews.
            case "getmemberstate":
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("Status").equals("0")) {
                        JSONArray array = obj.getJSONArray("Data");

                        stateStringList.add("Select State");
                        MemberTypePojo pojo = new MemberTypePojo();
                        pojo.setMembertype("Select State");
                        pojo.setMembertypeid("0");
                        stateList.add(pojo);

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            MemberTypePojo pojo2 = new MemberTypePojo();
                            pojo2.setMembertype(object.getString("StateName"));
                            pojo2.setMembertypeid(object.getString("StateID"));
                            stateStringList.add(object.getString("StateName"));
                            stateList.add(pojo2);
                        }

                        state.setItems(stateStringList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Fills the city spinner for the chosen state. Each state selection sends a new
            // request, so the lists are rebuilt from scratch.
            case "getmembercity":
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.getString("Status").equals("0")) {
                        JSONArray array = obj.getJSONArray("Data");

                        // Replace the cities of a previously chosen state
                        cityList.clear();
                        cityStringList.clear();
                        cityStringList.add("Select City");
                        MemberTypePojo pojo = new MemberTypePojo();
                        pojo.setMembertype("Select City");
                        pojo.setMembertypeid("0");
                        cityList.add(pojo);

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            MemberTypePojo pojo2 = new MemberTypePojo();
                            pojo2.setMembertype(object.getString("CityName"));
                            pojo2.setMembertypeid(object.getString("CityID"));
                            cityStringList.add(object.getString("CityName"));
                            cityList.add(pojo2);
                        }

                        city.setItems(cityStringList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // On success, shows the server's Description and closes the screen; otherwise it shows
            // the error text. optString returns an empty string when the key is missing, so the
            // toast can be blank.
            case "getretailer":
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("Status").equals("0")) {
                        displayToast(object.optString("Description"));
                        finish();
                    } else {
                        displayToast(object.optString("Error Description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Runs after every tag but a package reply that asked for the states, including the case
        // where a JSON parse failed.
        hud.dismiss();
    }

    @Override
    public void onErrorHandler(VolleyError error, String tag) {
        hud.dismiss();
    }

    public boolean isValidEmail(CharSequence target) {
        // Empty or null input returns false before the pattern is tried; otherwise the whole
        // string must match Android's email pattern.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public void displayToast(String message) {
        // Short toast used for every validation message and for the create result.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
