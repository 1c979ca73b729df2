package com.lanbevik;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.lanbevik.Controller.AppController;
import com.lanbevik.Utils.PrefManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against its own API stand-in on a free local port, with the app pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static final String USER = "9000000001", PASSWORD = "dist123";
    ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        AppController.domainName = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Stores the distributor's session as sign-in does. */
    static void signedIn() {
        new PrefManager(RuntimeEnvironment.getApplication()).createLoginSession(USER, PASSWORD, "10.0.2.15", "");
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper until the condition holds, for at most about ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            pause();
        }
        fail("timed out");
    }

    /** Runs the main looper for long enough that a reply to anything sent would have come back. */
    static void settle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static void waitForSnackbar(Activity activity, String message) {
        waitFor(() -> message.equals(snackbar(activity)));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    /** Picks item index (counted over all items) from the spinner's drop-down, as a tap does. */
    static void select(MaterialSpinner spinner, int index) {
        int row = index > spinner.getSelectedIndex() ? index - 1 : index;
        ListView list = spinner.getListView();
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
    }

    static int items(Activity activity, int spinnerId) {
        List<Object> items = ((MaterialSpinner) activity.findViewById(spinnerId)).getItems();
        return items == null ? 0 : items.size();
    }

    /** Asks the stand-in directly, to see what the app's calls left in its records. */
    JSONObject call(String request) throws Exception {
        return new JSONObject(server.handle(request, "127.0.0.1"));
    }

    /** The stand-in's answer to signing in with these credentials. */
    JSONObject signIn(String userId, String password) throws Exception {
        return call("{\"MethodName\":\"getlogin\",\"UserID\":\"" + userId + "\",\"Password\":\"" + password + "\"}");
    }
}
