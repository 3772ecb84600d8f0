package com.draridex.mskvessel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.common.DrawerActivity;
import com.draridex.mskvessel.common.LoginActivity;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh stub server on 127.0.0.1 and fresh app singletons. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTestCase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        resetSingleton(SharedPrefManager.class);
        resetSingleton(RequestHandler.class);
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void resetSingleton(Class<?> type) throws Exception {
        Field field = type.getDeclaredField("mInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds, while Volley's threads talk to the stub. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Types into the login screen and presses Login, as a user does. */
    protected static void typeLogin(Activity login, String user, String password, String server) {
        ((EditText) login.findViewById(R.id.editUserName)).setText(user);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        ((EditText) login.findViewById(R.id.editServer)).setText(server);
        login.findViewById(R.id.btnLogin).performClick();
    }

    /** Logs in through LoginActivity against the stub and returns the drawer it opens. */
    protected DrawerActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(login).clearNextStartedActivities(); // an earlier drawer's permission request
        typeLogin(login, user, password, server.baseUrl());
        waitFor("the drawer to be started", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DrawerActivity.class, next).setup().get();
    }

    /** A change to the stub's data, made before the stub serves it. */
    protected interface DataEdit {
        void apply(JSONObject data) throws Exception;
    }

    /** Restarts the stub at the same address on a copy of stubs/data.json changed by the edit. */
    protected void restartServerWith(DataEdit edit) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        edit.apply(data);
        Path file = Files.createTempFile("stub-data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        int port = server.port();
        server.stop();
        System.setProperty("stub.data", file.toString());
        server = StubServer.start(port);
        System.clearProperty("stub.data");
    }

    /** Picks that drawer item and lets the navigation run. */
    protected static void navigate(DrawerActivity drawer, int navItemId) {
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(navItemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Once the home lists have stored the office and BG, opens that drawer item and returns its screen's view. */
    protected static View openScreen(DrawerActivity drawer, int navItemId) {
        SharedPrefManager prefs = SharedPrefManager.getInstance(drawer);
        waitFor("the home lists", () -> prefs.getAccessOfficeName() != null && prefs.getAccessBGName() != null);
        navigate(drawer, navItemId);
        return shownFragment(drawer).getView();
    }

    /** The fragment the drawer's navigation host shows. */
    protected static Fragment shownFragment(DrawerActivity drawer) {
        return drawer.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Lays the list out 1000 px wide, as tall as its rows, and returns that cell's text in each row shown. */
    protected static List<String> cells(RecyclerView rv, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The job numbers of the rows the list shows, laid out as {@link #cells} does. */
    protected static List<String> jobNos(RecyclerView rv) {
        return cells(rv, R.id.txtJobNo);
    }
}
