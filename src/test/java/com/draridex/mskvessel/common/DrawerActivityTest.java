/*
 * Drives DrawerActivity after a login against the local StubServer, covering the home labels and
 * their cache, the office and BG dialogs, every drawer item and the location permission answers.
 * Each test starts from logIn, which waits for the drawer to be started and builds it with the
 * login's intent. Screens are reached through the drawer menu or by calling the shown fragment
 * directly.
 */
package com.draridex.mskvessel.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.StubServerTestCase;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.vessel.VesselInspectionAllocationFragment;
import com.draridex.mskvessel.vessel.VesselJobHostingFragment;
import com.draridex.mskvessel.vessel.VesselResultFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 drawer navigation, J4 home lists, J5 office and BG choice, J15 location permission. */
public class DrawerActivityTest extends StubServerTestCase {

    /**
     * Reads from whichever fragment the navigation host shows now, so it follows navigation
     * between calls.
     */
    private static String text(DrawerActivity drawer, int id) {
        return ((TextView) shownFragment(drawer).getView().findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsFirstBgAndOfficeAndReadsThemFromCacheAfterwards() {
        DrawerActivity drawer = logIn("inspector1", "pass123");
        assertTrue(shownFragment(drawer) instanceof HomeFragment);
        // The labels fill in only after the home lists arrive over the network, hence the wait.
        waitFor("the labels", () -> text(drawer, R.id.txtOffice).equals("Mumbai") && text(drawer, R.id.txtBg).equals("Petroleum"));
        assertEquals("101", SharedPrefManager.getInstance(drawer).getAccessOffice());

        // With the server gone, the second home screen can only get Mumbai and Petroleum from
        // SharedPrefManager.
        server.stop();
        navigate(drawer, R.id.nav_home);
        assertTrue(shownFragment(drawer) instanceof HomeFragment);
        assertEquals("Mumbai", text(drawer, R.id.txtOffice));
        assertEquals("Petroleum", text(drawer, R.id.txtBg));
    }

    @Test
    public void officeAndBgDialogsStoreTheChoice() {
        DrawerActivity drawer = logIn("inspector1", "pass123");
        waitFor("the labels", () -> text(drawer, R.id.txtOffice).equals("Mumbai") && text(drawer, R.id.txtBg).equals("Petroleum"));

        // The menu item is handed straight to the fragment, which opens the office dialog that
        // choose reads.
        shownFragment(drawer).onOptionsItemSelected(new RoboMenuItem(R.id.settingOffice));
        // Picking the second spinner entry must put "102" in the id field, and submitting shows
        // Chennai and stores that id.
        choose(R.id.spinnerPopOffice, R.id.editTextPopOffice, "102");
        assertEquals("Chennai", text(drawer, R.id.txtOffice));
        assertEquals("102", SharedPrefManager.getInstance(drawer).getAccessOffice());

        shownFragment(drawer).onOptionsItemSelected(new RoboMenuItem(R.id.settingBg));
        choose(R.id.spinnerPopBG, R.id.editTextPopBG, "2");
        assertEquals("Agri Commodities", text(drawer, R.id.txtBg));
        assertEquals("Agri Commodities", SharedPrefManager.getInstance(drawer).getAccessBGName());
    }

    /**
     * Takes the newest dialog, selects index 1, and idles the looper so the spinner's selection
     * listener runs and fills the id field before it is checked and Submit is pressed.
     */
    private static void choose(int spinnerId, int idField, String expectedId) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(spinnerId)).setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(expectedId, ((EditText) dialog.findViewById(idField)).getText().toString());
        ((Button) dialog.findViewById(R.id.btnSubmit)).performClick();
    }

    @Test
    public void drawerOpensEachScreen() {
        DrawerActivity drawer = logIn("inspector1", "pass123");
        int[] items = {R.id.nav_vessel_job_host, R.id.nav_vessel_inspector, R.id.nav_vessel_result, R.id.nav_home, R.id.nav_logout};
        Class<?>[] screens = {VesselJobHostingFragment.class, VesselInspectionAllocationFragment.class,
                VesselResultFragment.class, HomeFragment.class, LogoutFragment.class};
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // onKeyDown must return false for a key the drawer does not handle.
        assertFalse("a volume key is left to the window", drawer.onKeyDown(volume.getKeyCode(), volume));
        // items and screens are parallel arrays; each pick must show the fragment class at the
        // same index, ending with logout.
        for (int i = 0; i < items.length; i++) {
            navigate(drawer, items[i]);
            assertTrue(screens[i].isInstance(shownFragment(drawer)));
        }
    }

    @Test
    public void locationPermissionIsAskedAndEachAnswerTold() {
        DrawerActivity drawer = logIn("inspector1", "pass123");
        // logIn's drawer asked for fine location when created; its request code is reused for the
        // three simulated answers.
        ShadowActivity.PermissionsRequest request = shadowOf(drawer).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);

        drawer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Read GPS permission granted", ShadowToast.getTextOfLatestToast());
        drawer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Read GPS permission denied", ShadowToast.getTextOfLatestToast());
        // With the rationale flag set, a denial gives a third message instead of the plain denial.
        shadowOf(drawer.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        drawer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You will not able to Log in.", ShadowToast.getTextOfLatestToast());
    }
}
