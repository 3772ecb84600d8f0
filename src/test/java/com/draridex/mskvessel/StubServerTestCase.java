package com.draridex.mskvessel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.draridex.mskvessel.common.DrawerActivity;
import com.draridex.mskvessel.common.LoginActivity;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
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
        typeLogin(login, user, password, server.baseUrl());
        waitFor("the drawer to be started", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(DrawerActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DrawerActivity.class, next).setup().get();
    }
}
