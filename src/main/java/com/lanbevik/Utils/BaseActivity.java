package com.lanbevik.Utils;

import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanbevik.Controller.AppController;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every screen: sends API requests and hands each reply back with the tag it was sent with.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Sends params as the form of a request; the reply reaches onResponseHandler, or a failure
     * onErrorHandler, on the main thread with the same tag.
     */
    public void execute(int method, String url, final HashMap<String, String> params, final String tag) {
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onResponseHandler(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onErrorHandler(error, tag);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setShouldCache(false);
        AppController.getInstance().getRequestQueue().add(request);
    }

    public abstract void onResponseHandler(String response, String tag);

    public abstract void onErrorHandler(VolleyError error, String tag);

    public void showSnackBar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }
}
