/*
 * Checks the session through the app's own screens against the local StubServer. It covers the
 * drawer sending a user without a session to login, a good and a refused login, and the two logout
 * routes, each verified both in SharedPrefManager and on the server.
 */
package com.draridex.mskvessel.common;

import android.content.Intent;
import android.widget.TextView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.StubServerTestCase;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start gate, J2 login, J13 and J14 logout. */
public class SessionTest extends StubServerTestCase {

    /**
     * The application context reaches the same singleton the activities use, since the base class
     * reset it before the test.
     */
    private static SharedPrefManager prefs() {
        return SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startWithoutSessionShowsLogin() {
        // No login has happened in this fresh test, so the drawer must finish and start
        // LoginActivity.
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        assertTrue(drawer.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginOpensDrawerWithFullName() {
        DrawerActivity drawer = logIn("inspector1", "pass123");
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        assertEquals("Asha Menon", ((TextView) nav.getHeaderView(0).findViewById(R.id.headerNameTitle)).getText().toString());
        assertTrue(server.sessionOpen(prefs().getUserToken()));
        assertEquals(server.baseUrl(), prefs().getIpConfig());
    }

    @Test
    public void refusedLoginAndEmptyFieldAreTold() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty-field toast is shown synchronously, before any request is made.
        typeLogin(login, "inspector1", "", server.baseUrl());
        assertEquals("Please enter User Name, Password and Server", ShadowToast.getTextOfLatestToast());

        typeLogin(login, "inspector1", "wrong", server.baseUrl());
        // Waits on the toast text because the refusal arrives through Volley on a later looper
        // pass.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast().startsWith("Invalid"));
        assertFalse(prefs().isLoggedIn());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logoutFromDrawerClosesSession() {
        DrawerActivity drawer = logIn("inspector1", "pass123");
        String token = prefs().getUserToken();
        // Waiting until an office is stored makes the null check below show that logout cleared
        // it, not that it was never set.
        waitFor("the home lists", () -> prefs().getAccessOffice() != null);
        NavigationView nav = drawer.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The token read before logout must stop being open on the server.
        waitFor("the server logout", () -> !server.sessionOpen(token));
        assertFalse(prefs().isLoggedIn());
        assertEquals(null, prefs().getAccessOffice());
        assertEquals(LoginActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutActivityClosesSession() {
        logIn("inspector1", "pass123");
        String token = prefs().getUserToken();
        // Building LogOutActivity alone, with no click, must close the session and start
        // LoginActivity.
        LogOutActivity activity = Robolectric.buildActivity(LogOutActivity.class).setup().get();
        waitFor("the server logout", () -> !server.sessionOpen(token));
        assertFalse(prefs().isLoggedIn());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
