/*
 * Drives the Inspector Allocation screen against the stub server, from search, date filters and
 * paging through the allocation dialog and the office menu. The helpers share one DrawerActivity
 * per test. search logs in on first use and then reuses the screen, and openJob searches by job
 * number and taps the first row. inspectors opens the nested list dialog and toggles boxes, and
 * dialogWith finds whichever shown dialog holds a view. Results are checked both on screen and in
 * the allocations the stub server recorded.
 */
package com.draridex.mskvessel.vessel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.StubServerTestCase;
import com.draridex.mskvessel.common.DrawerActivity;
import com.draridex.mskvessel.database.SharedPrefManager;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VesselInspectionAllocationTest extends StubServerTestCase {
    /**
     * Null until the first search call in a test, which logs in and opens the screen; every later
     * call reuses it.
     */
    private DrawerActivity drawer;

    /** Logs in, opens Inspector Allocation from the drawer, types the filters and presses Search. */
    private RecyclerView search(String jobNo, String custNm) {
        if (drawer == null) {
            drawer = logIn("inspector1", "pass123");
            openScreen(drawer, R.id.nav_vessel_inspector);
            // Waits until the screen has its search button and the office name has been filled in,
            // so the filters are ready.
            waitFor("the office", () -> drawer.findViewById(R.id.btn_search) != null
                    && ((TextView) drawer.findViewById(R.id.txtOffice)).getText().length() > 0);
        }
        ((EditText) drawer.findViewById(R.id.editJobNo)).setText(jobNo);
        ((EditText) drawer.findViewById(R.id.editCustNm)).setText(custNm);
        RecyclerView rv = drawer.findViewById(R.id.rv);
        // Clearing the adapter lets the wait below see the adapter set by this search rather than
        // one left by an earlier search.
        rv.setAdapter(null);
        drawer.findViewById(R.id.btn_search).performClick();
        waitFor("the jobs", () -> rv.getAdapter() != null);
        return rv;
    }

    /** The showing dialog that holds a view of this id. */
    private static Dialog dialogWith(int id) {
        // Walks from the newest shown dialog back, skipping dismissed ones, so a nested dialog is
        // found before the one that opened it.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** Taps the first row shown and waits for the allocation dialog's inspector list. */
    private Dialog openJob(String jobNo) {
        RecyclerView rv = search(jobNo, "");
        jobNos(rv);
        // Only the first row is tapped, so the job-number filter must bring the wanted job to the
        // top.
        rv.getChildAt(0).findViewById(R.id.tableRowMain).performClick();
        // The dialog counts as ready only once its start date is filled, which the test treats as
        // the job's data having arrived.
        waitFor("the inspector list", () -> dialogWith(R.id.btnInspector) != null
                && ((TextView) dialogWith(R.id.btnInspector).findViewById(R.id.editStartDate)).getText().length() > 0);
        return dialogWith(R.id.btnInspector);
    }

    /** Opens the inspector list, sets the boxes of the ids given and returns the list's boxes. */
    private static List<CheckBox> inspectors(Dialog allocation, String... tick) {
        // The button opens a second dialog holding the inspector table, found through dialogWith.
        allocation.findViewById(R.id.btnInspector).performClick();
        TableLayout table = dialogWith(R.id.tblInspectorList).findViewById(R.id.tblInspectorList);
        List<CheckBox> boxes = new ArrayList<>();
        collect(table, boxes);
        // performClick toggles each box whose text equals the id, so naming an already ticked
        // inspector unticks it.
        for (String id : tick) {
            for (CheckBox box : boxes) if (box.getText().toString().equals(id)) box.performClick();
        }
        return boxes;
    }

    /**
     * Gathers check boxes depth-first, in layout order, from the whole view tree under v.
     */
    private static void collect(View v, List<CheckBox> into) {
        if (v instanceof CheckBox) into.add((CheckBox) v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), into);
        }
    }

    private static String message() {
        // Waits for the message dialog, identified by its OK button, and returns the text it
        // shows.
        waitFor("the message", () -> dialogWith(R.id.btnOk) != null);
        return ((TextView) dialogWith(R.id.btnOk).findViewById(R.id.txtMsg)).getText().toString();
    }

    /**
     * Joins the userIds of the stub server's stored allocation for this job with single spaces,
     * for example "7001 7003".
     */
    private String users(String jobId) throws Exception {
        JSONArray users = server.allocation(jobId).getJSONArray("userDtls");
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < users.length(); i++) ids.append(users.getJSONObject(i).getString("userId")).append(' ');
        return ids.toString().trim();
    }

    @Test
    public void searchFiltersByCustomerAndDateAndResetClears() {
        // The customer filter "oceanic" finds three jobs, listed in this order.
        assertEquals(List.of("VJ-2024-0002", "VJ-2024-0001", "VJ-2024-0004"), jobNos(search("", "oceanic")));
        drawer.findViewById(R.id.editFromDt).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is March and the button reads 01/03/2024.
        picker.updateDate(2024, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01/03/2024", ((Button) drawer.findViewById(R.id.editFromDt)).getText().toString());
        // With the from date set, VJ-2024-0004 drops out of the same customer search.
        assertEquals(List.of("VJ-2024-0002", "VJ-2024-0001"), jobNos(search("", "oceanic")));
        drawer.findViewById(R.id.btn_Reset).performClick();
        // Reset clears the from date, and a blank search then lists three jobs again.
        assertEquals("", ((Button) drawer.findViewById(R.id.editFromDt)).getText().toString());
        assertEquals(3, search("", "").getAdapter().getItemCount());
    }

    @Test
    public void tenJobsMakeTwoPagesWithNoEmptyThird() throws Exception {
        search("", "");
        String token = SharedPrefManager.getInstance(drawer).getUserToken();
        // Posts seven jobs straight to the stub server with the logged-in token; a reply starting
        // "0|" marks each save as accepted.
        for (int i = 0; i < 7; i++) {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                    + "mskims/jobHostingVesselAction.htm?action=saveJobHostingMobile").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("token=" + token + "&jobDt=01/05/2024&defaultOffice=101&defaultCommodity=1&custmerIdP=304"
                        + "&vesselNm=" + URLEncoder.encode("MV Seed " + i, "UTF-8")).getBytes("UTF-8"));
            }
            assertTrue(new String(c.getInputStream().readAllBytes()).startsWith("0|"));
        }
        RecyclerView rv = search("", "");
        Button next = drawer.findViewById(R.id.nextBtn);
        Button prev = drawer.findViewById(R.id.prevBtn);
        // The search now gives ten jobs, so page one shows five and Next stays enabled.
        assertEquals(5, jobNos(rv).size());
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(5, jobNos(rv).size());
        // The second page shows the other five and disables Next, so no empty third page is
        // offered.
        assertFalse(next.isEnabled());
        prev.performClick();
        assertTrue(next.isEnabled());
        // Going back to the first page enables Next again and disables Prev.
        assertFalse(prev.isEnabled());
    }

    @Test
    public void allocateTwoInspectorsAndReopenShowsThem() throws Exception {
        Dialog allocation = openJob("VJ-2024-0002");
        // A job with no allocation opens with empty remarks.
        assertEquals("", ((EditText) allocation.findViewById(R.id.editTextRemarks)).getText().toString());
        inspectors(allocation, "7001", "7003");
        // The list dialog's Save hands the ticks to the allocation dialog; only the allocation
        // dialog's Save sends them.
        dialogWith(R.id.tblInspectorList).findViewById(R.id.btnSave).performClick();
        ((EditText) allocation.findViewById(R.id.editTextRemarks)).setText("Two on board");
        String startDt = ((TextView) allocation.findViewById(R.id.editStartDate)).getText().toString();
        allocation.findViewById(R.id.btnSave).performClick();
        assertEquals("Inspector Allocated Successfully...", message());
        dialogWith(R.id.btnOk).findViewById(R.id.btnOk).performClick();
        assertFalse(allocation.isShowing());
        // The server stores both ticked inspectors, and the start date shown in the dialog is the
        // one saved.
        assertEquals("7001 7003", users("1002"));
        assertEquals(startDt, server.allocation("1002").getString("startDt"));

        Dialog again = openJob("VJ-2024-0002");
        // Reopening the job loads the saved remarks and start date back into the dialog.
        assertEquals("Two on board", ((EditText) again.findViewById(R.id.editTextRemarks)).getText().toString());
        assertEquals(startDt, ((TextView) again.findViewById(R.id.editStartDate)).getText().toString());
        // No ids are passed, so nothing is toggled and the boxes only report the saved allocation:
        // three boxes, the first and third ticked.
        List<CheckBox> boxes = inspectors(again);
        assertEquals(3, boxes.size());
        assertTrue(boxes.get(0).isChecked());
        assertFalse(boxes.get(1).isChecked());
        assertTrue(boxes.get(2).isChecked());
    }

    @Test
    public void untickingAfterReopeningTheListCounts() throws Exception {
        Dialog allocation = openJob("VJ-2024-0001");
        // Job 1001 opens with its first inspector box already ticked.
        assertTrue(inspectors(allocation).get(0).isChecked());
        dialogWith(R.id.tblInspectorList).findViewById(R.id.btnSave).performClick();
        // Toggling 7001 and 7002 after reopening the list turns 7001 off and 7002 on, so only
        // "7002" is stored.
        inspectors(allocation, "7001", "7002");
        dialogWith(R.id.tblInspectorList).findViewById(R.id.btnSave).performClick();
        allocation.findViewById(R.id.btnSave).performClick();
        assertEquals("Inspector Allocated Successfully...", message());
        assertEquals("7002", users("1001"));
    }

    @Test
    public void dateRemarkAndInspectorChecksSendNothing() {
        Dialog allocation = openJob("VJ-2024-0002");
        TextView startDt = allocation.findViewById(R.id.editStartDate);
        String today = startDt.getText().toString();
        // Save is checked in order: start date first, then remarks longer than 100 characters,
        // then no inspector ticked.
        startDt.setText("");
        allocation.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Select Start Date", ShadowToast.getTextOfLatestToast());
        startDt.setText(today);
        ((EditText) allocation.findViewById(R.id.editTextRemarks)).setText("x".repeat(101));
        allocation.findViewById(R.id.btnSave).performClick();
        assertEquals("Please write Remarks within 100 characters", ShadowToast.getTextOfLatestToast());
        ((EditText) allocation.findViewById(R.id.editTextRemarks)).setText("x".repeat(100));
        allocation.findViewById(R.id.btnSave).performClick();
        assertEquals("Please select inspector", ShadowToast.getTextOfLatestToast());
        // None of the failed checks sends anything: the server holds no allocation and the dialog
        // stays open.
        assertNull(server.allocation("1002"));
        assertTrue(allocation.isShowing());
    }

    @Test
    public void closedSessionIsTold() throws Exception {
        Dialog allocation = openJob("VJ-2024-0002");
        inspectors(allocation, "7002");
        dialogWith(R.id.tblInspectorList).findViewById(R.id.btnSave).performClick();
        // Logging the user out on the stub server before Save makes the allocation come back as an
        // expired session, and nothing is stored.
        new URL(server.baseUrl() + "LoginService/rest/login/logout?user=inspector1&module=vessel").openStream().close();
        allocation.findViewById(R.id.btnSave).performClick();
        assertEquals("Your session has expired!", message());
        assertNull(server.allocation("1002"));
    }

    @Test
    public void officeChosenFromTheMenuIsStored() {
        search("", "");
        // The Office menu item opens a dialog whose spinner position 1 is the office "102", named
        // Chennai.
        shadowOf(drawer).clickMenuItem(R.id.settingOffice);
        Dialog office = dialogWith(R.id.spinnerPopOffice);
        ((Spinner) office.findViewById(R.id.spinnerPopOffice)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        office.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting stores both the office id and its name in SharedPrefManager and shows the
        // name in the drawer.
        assertEquals("102", SharedPrefManager.getInstance(drawer).getAccessOffice());
        assertEquals("Chennai", SharedPrefManager.getInstance(drawer).getAccessOfficeName());
        assertEquals("Chennai", ((TextView) drawer.findViewById(R.id.txtOffice)).getText().toString());
        // After the change the search button is no longer in the drawer, so the search screen has
        // been replaced.
        assertNull(drawer.findViewById(R.id.btn_search));
    }
}
