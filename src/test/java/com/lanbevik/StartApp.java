package com.lanbevik;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbevik.Activity.SocialLoginActivity;
import com.lanbevik.Controller.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import apiserver.ApiServer;

/**
 * The app's start in its host (not part of the test suite): starts the API stand-in on the port of
 * the api_url setting, launches the launcher activity under Robolectric and prints what its first
 * screen shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(URI.create(AppController.domainName).getPort());
        try {
            Activity activity = Robolectric.buildActivity(SocialLoginActivity.class).setup().get();
            System.out.println("API stand-in at " + AppController.domainName + "; first screen: " + activity.getClass().getSimpleName());
            print(activity.findViewById(android.R.id.content));
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            System.out.println(view.getClass().getSimpleName() + ": " + (textView.getText().length() > 0
                    ? textView.getText() : "[" + textView.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
