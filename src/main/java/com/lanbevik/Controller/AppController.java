package com.lanbevik.Controller;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanbevik.R;
import com.lanbevik.Services.ConnectivityReceiver;

/**
 * The application: holds the API address, the signed-in member's wallet balance and the one
 * request queue, and passes connectivity changes to the screen in front.
 */
public class AppController extends Application {

    /**
     * Every call goes to this one address; it comes from the api_url setting.
     */
    public static String domainName;
    /**
     * The wallet balance that sign-in returned.
     */
    public static String walletAmount = "0";

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        domainName = getString(R.string.api_url);
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
