/*
 * Drives the Add New job form of the job hosting screen against the stub server, with a Volley
 * listener recording each save request the app sends. Helpers fill the form the way a user does.
 * fillPage1 ends on the port page, addPort adds a port card and fillPage3 moves from the scope
 * page to the parameters. Third-party rows are added on page 5. Tests then compare what was sent,
 * what the server stored and what the screen shows after Save, a failed check or an expired
 * session.
 */
package com.draridex.mskvessel.vessel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.StubServerTestCase;
import com.draridex.mskvessel.common.DrawerActivity;
import com.draridex.mskvessel.utils.RequestHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 add a job: the form's five pages (Discharge, so page 5 is shown), its look-ups, checks and Save. */
public class VesselJobHostingAddTest extends StubServerTestCase {
    /**
     * The screen view returned by openScreen; all form fields and buttons are looked up under it.
     */
    private View screen;
    /** The form fields of each saveJobHostingMobile request the app sent. */
    private final List<Map<String, String>> saves = new ArrayList<>();

    @Before
    public void openAddForm() throws Exception {
        DrawerActivity drawer = logIn("inspector1", "pass123");
        // Records the decoded form fields of every finished request whose URL ends with
        // saveJobHostingMobile, so tests can check what the app sent.
        queue(drawer).addRequestFinishedListener(request -> {
            if (!request.getUrl().endsWith("saveJobHostingMobile")) return;
            Map<String, String> fields = new HashMap<>();
            try {
                for (String pair : new String(request.getBody(), "UTF-8").split("&")) {
                    // Each value is taken after the first '=', so an '=' inside a value survives
                    // and an empty value becomes "".
                    fields.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
                }
            } catch (Exception e) {
                // The listener cannot throw the checked decoding exception, so it is wrapped in an
                // AssertionError.
                throw new AssertionError(e);
            }
            saves.add(fields);
        });
        screen = openScreen(drawer, R.id.nav_vessel_job_host);
        ((EditText) screen.findViewById(R.id.editJobNo)).setText("VJ-2024");
        screen.findViewById(R.id.btnAddNew).performClick();
        // The dialog shown right after Add New is the loading dialog; once it is dismissed, the
        // form's spinner lists are treated as loaded.
        Dialog fetching = ShadowDialog.getLatestDialog();
        waitFor("the form's lists", () -> !fetching.isShowing());
    }

    @Test
    public void aJobAddedThroughTheFormIsStoredAndFound() throws Exception {
        // fillPage1 ends on page 2, where a port card is added. Next leads to page 3 and fillPage3
        // to page 4, where a parameter is ticked, then Next reaches page 5 for the third-party
        // row.
        fillPage1();
        addPort(R.id.btnPortAdd0, 1);
        next();
        fillPage3();
        tick("Hold Cleanliness");
        next();
        addThirdParty(R.id.btnPhyAdd, 1, "C1");
        screen.findViewById(R.id.btnSave).performClick();
        waitFor("the message", () -> dialogWith(R.id.txtValShow) != null);
        assertEquals("Data Saved Successfully...", text(dialogWith(R.id.txtMsg), R.id.txtMsg));
        // The server numbers the new job VJ-2024-0006 and stores it under id 1006.
        assertEquals("Job No: VJ-2024-0006", text(dialogWith(R.id.txtValShow), R.id.txtValShow));
        dialogWith(R.id.btnOk).findViewById(R.id.btnOk).performClick();

        JSONObject job = server.job("1006");
        String[] stored = {"jobNo", "VJ-2024-0006", "jobDt", "25/03/2024", "defaultOffice", "101", "defaultCommodity", "1",
                "custmerIdP", "301", "sapP", "SO-77", "custOrdRef", "PO-9", "jobType", "B", "commNm", "11",
                "vesselNm", "MV Kaveri", "load", "D", "workCountry", "1", "reportNeed", "502",
                "feedBackMail", "qa@oceanic.example,ops@oceanic.example", "scopeOfWork", "Draft survey",
                "isPhy", "Y", "isChem", "Y", "isDor", "Y",
                "officeGrid", "[{\"officeId\":\"101\",\"portId\":\"201\",\"expectedDt\":\"26/03/2024\",\"exeDt\":\"\","
                        + "\"noOfContainer\":\"\",\"quantity\":\"1500.5\",\"uomId\":\"44\",\"remark\":\"\",\"dorFlag\":0}]",
                "paramList", "[{\"paramId\":\"1001\",\"paramType\":\"D\"},{\"paramId\":\"1002\",\"paramType\":\"D\"},"
                        + "{\"paramId\":\"1003\",\"paramType\":\"D\"},{\"paramId\":\"2001\",\"paramType\":\"P\"},"
                        + "{\"paramId\":\"3001\",\"paramType\":\"C\"}]",
                "colThirdParty", "[{\"pId\":\"2001\",\"uId\":\"61\",\"mskRepo\":\"R1\",\"spec\":\"S1\","
                        + "\"countryRepo\":\"C1\",\"pGrpType\":\"P\"}]"};
        // stored holds key and expected value in pairs; escaped slashes are turned back into plain
        // ones before comparing.
        for (int i = 0; i < stored.length; i += 2) assertEquals(stored[i], stored[i + 1], job.get(stored[i]).toString().replace("\\/", "/"));
        // The app sends an empty jobNo, leaving the number to the server.
        assertEquals("", saves.get(0).get("jobNo"));

        // After the success message the form is cleared and back on page 1 with no port cards.
        assertEquals("", text(screen, R.id.editAVesselNm));
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.linearLayoutOfficeGrid)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addPage1).getVisibility());
        screen.findViewById(R.id.btnView).performClick();
        assertEquals("VJ-2024", text(screen, R.id.editJobNo));
        screen.findViewById(R.id.btn_search).performClick();
        RecyclerView rv = screen.findViewById(R.id.rv);
        waitFor("the search", () -> rv.getAdapter() != null);
        assertEquals("VJ-2024-0006", jobNos(rv).get(0));
    }

    @Test
    public void aPageThatFailsSendsNothingAndSaysWhyAndAClosedSessionIsTold() throws Exception {
        // Next on the empty first page is refused with the purchase customer message.
        next();
        assertEquals("Please choose purchase customer", ShadowToast.getTextOfLatestToast());
        fillPage1();
        addPort(R.id.btnPortAdd0, 1);
        next();
        // The first Next reaches page 3; the second is refused for the empty scope of work and
        // page 3 stays shown.
        next();
        assertEquals("Please enter scope of work", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addPage3).getVisibility());
        // Resetting the toasts proves that Save runs the same check again instead of leaving the
        // old toast on screen.
        ShadowToast.reset();
        screen.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter scope of work", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saves.size());

        ((EditText) screen.findViewById(R.id.editTextAScopeWork)).setText("Draft survey");
        // With the session closed the save request is still sent once, but the server answers with
        // the expired message and keeps its five jobs.
        new URL(server.baseUrl() + "LoginService/rest/login/logout?user=inspector1&module=vessel").openStream().close();
        screen.findViewById(R.id.btnSave).performClick();
        waitFor("the message", () -> dialogWith(R.id.txtMsg) != null);
        assertEquals("Your session has expired!", text(dialogWith(R.id.txtMsg), R.id.txtMsg));
        assertEquals(1, saves.size());
        assertEquals(5, server.jobs().length());
    }

    @Test
    public void aSecondCardWithTheSamePortIsRefused() {
        fillPage1();
        addPort(R.id.btnPortAdd0, 1);
        // A second card for the same port position is refused, its popup stays open and the grid
        // keeps one card; picking port position 2 then adds a second card.
        Dialog again = addPort(R.id.btnPortAdd, 1);
        assertEquals("Same port not allowed", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isShowing());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.linearLayoutOfficeGrid)).getChildCount());
        select(again, R.id.spinnerAPOPPort, 2);
        again.findViewById(R.id.btnSave).performClick();
        assertEquals(2, ((ViewGroup) screen.findViewById(R.id.linearLayoutOfficeGrid)).getChildCount());
    }

    @Test
    public void thirdPartyRowsAreCheckedSixCellsAtATime() throws Exception {
        fillPage1();
        addPort(R.id.btnPortAdd0, 1);
        next();
        fillPage3();
        next();
        // Parameter position 0 is refused: a toast is shown and the spinner's background is set to
        // textboxvalid.
        Dialog phy = addThirdParty(R.id.btnPhyAdd, 0, "C1");
        assertEquals("Please select parameter", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.textboxvalid, background(phy, R.id.spinnerAThirdParam));
        select(phy, R.id.spinnerAThirdParam, 1);
        phy.findViewById(R.id.btnSave).performClick();
        // A chemical row with an empty country report is accepted and sent with countryRepo "".
        addThirdParty(R.id.btnChemAdd, 1, "");

        findButton(screen.findViewById(R.id.linearLayoutThirdPartyPhyTbl), "Edit").performClick();
        // Edit asks for confirmation in an alert; its positive button opens the edit popup.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog edit = dialogWith(R.id.spinnerAThirdParam);
        // Choosing position 0 while editing is refused the same way, and Close leaves the stored
        // row unchanged.
        select(edit, R.id.spinnerAThirdParam, 0);
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals("Please select parameter", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.textboxvalid, background(edit, R.id.spinnerAThirdParam));
        edit.findViewById(R.id.btnClose).performClick();

        screen.findViewById(R.id.btnSave).performClick();
        waitFor("the message", () -> dialogWith(R.id.txtValShow) != null);
        assertEquals("[{\"pId\":\"2001\",\"uId\":\"61\",\"mskRepo\":\"R1\",\"spec\":\"S1\",\"countryRepo\":\"C1\",\"pGrpType\":\"P\"},"
                        + "{\"pId\":\"3001\",\"uId\":\"61\",\"mskRepo\":\"R1\",\"spec\":\"S1\",\"countryRepo\":\"\",\"pGrpType\":\"C\"}]",
                server.job("1006").get("colThirdParty").toString());
    }

    /** A look-up that the server fails with no message (HTTP 500 for the countries) leaves the form open. */
    @Test
    public void aLookUpThatFailsWithoutAMessageLeavesTheFormOpen() throws Exception {
        // Restarts the stub server without its countries data, then opens the form again on the
        // new server.
        restartServerWith(data -> data.remove("countries"));
        boolean[] failed = new boolean[1];
        // Once set, the flag stays true, because it is ORed with each finished request's URL
        // check.
        queue(screen.getContext()).addRequestFinishedListener(request -> failed[0] |= request.getUrl().endsWith("getCountry"));
        openAddForm();
        waitFor("the country reply", () -> failed[0]);
        // The commodity spinner still fills, so the form stays usable after the failed country
        // look-up.
        assertTrue(((Spinner) screen.findViewById(R.id.spinnerACommodity)).getCount() > 1);
    }

    /**
     * Reads the private mRequestQueue of the RequestHandler singleton by reflection, so listeners
     * can be added to the queue the app itself uses.
     */
    private static RequestQueue queue(Context context) throws Exception {
        Field queue = RequestHandler.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(RequestHandler.getInstance(context));
    }

    /** Page 1 as a user fills it (Bulk, Discharge, purchase customer looked up and picked), then Next. */
    private void fillPage1() {
        // Day 25 of March 2024 becomes the stored jobDt 25/03/2024.
        pickDate(screen.findViewById(R.id.editAJobDt), 25);
        AutoCompleteTextView customer = screen.findViewById(R.id.autoCompleteCustomerP);
        customer.setText("ocean");
        screen.findViewById(R.id.btnAutoComP).performClick();
        waitFor("the customers", () -> customer.getAdapter() != null);
        View suggestion = customer.getAdapter().getView(0, null, (ViewGroup) screen);
        // The first suggestion is chosen by calling the item-click listener directly with the
        // adapter's view at position 0.
        customer.getOnItemClickListener().onItemClick(null, suggestion, 0, 0);
        // Choosing the customer fills the feedback mail, which the save later sends as it was
        // filled in.
        waitFor("the feedback mail", () -> text(screen, R.id.editTextAFeedbackMail).length() > 0);
        ((EditText) screen.findViewById(R.id.editASalesOrdP)).setText("SO-77");
        ((EditText) screen.findViewById(R.id.editACustOrdRef)).setText("PO-9");
        ((EditText) screen.findViewById(R.id.editAVesselNm)).setText("MV Kaveri");
        select(screen, R.id.spinnerJobType, 1);
        select(screen, R.id.spinnerACommodity, 1);
        // Load/discharge position 2 is stored as "D".
        select(screen, R.id.spinnerALoadDis, 2);
        select(screen, R.id.spinnerAWorkingCountry, 1);
        // The report spinner and all three parameter tables fill after the earlier selections;
        // picking the report before then could find too few entries.
        waitFor("the reports and parameters", () -> ((Spinner) screen.findViewById(R.id.spinnerAReportNeed)).getCount() > 2
                && ((ViewGroup) screen.findViewById(R.id.tblDORParamList)).getChildCount() > 0
                && ((ViewGroup) screen.findViewById(R.id.tblPhysicalParamList)).getChildCount() > 0
                && ((ViewGroup) screen.findViewById(R.id.tblChemicalParamList)).getChildCount() > 0);
        select(screen, R.id.spinnerAReportNeed, 2);
        next();
    }

    private void fillPage3() {
        ((EditText) screen.findViewById(R.id.editTextAScopeWork)).setText("Draft survey");
        next();
    }

    /** Opens the port popup with this button, picks a port, an expected date, a quantity and Metric Ton, Save. */
    private Dialog addPort(int button, int port) {
        screen.findViewById(button).performClick();
        Dialog popup = dialogWith(R.id.spinnerAPOPPort);
        select(popup, R.id.spinnerAPOPPort, port);
        pickDate(popup.findViewById(R.id.editAPOPExpExeDt), 26);
        ((EditText) popup.findViewById(R.id.editAPOPQuantity)).setText("1500.5");
        select(popup, R.id.spinnerAPOPUOM, 1);
        popup.findViewById(R.id.btnSave).performClick();
        return popup;
    }

    /** Opens a third-party popup, picks the parameter at this position and the first UOM, types the reports, Save. */
    private Dialog addThirdParty(int button, int param, String countryRepo) {
        screen.findViewById(button).performClick();
        Dialog popup = dialogWith(R.id.spinnerAThirdParam);
        select(popup, R.id.spinnerAThirdParam, param);
        select(popup, R.id.spinnerAPOPThirdUom, 1);
        ((EditText) popup.findViewById(R.id.editAPOPThirdRepo)).setText("R1");
        ((EditText) popup.findViewById(R.id.editAPOPThirdSpec)).setText("S1");
        ((EditText) popup.findViewById(R.id.editAPOPThirdCoun)).setText(countryRepo);
        popup.findViewById(R.id.btnSave).performClick();
        return popup;
    }

    /** Ticks the parameter box beside this name. */
    private void tick(String name) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        ((CheckBox) ((ViewGroup) found.get(0).getParent()).getChildAt(0)).setChecked(true);
    }

    private void next() {
        screen.findViewById(R.id.btnAddNext).performClick();
        // Running pending main-looper work lets the page change and any toast happen before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes either a Dialog or a View as the root, since popups and the screen are searched the
     * same way.
     */
    private static void select(Object root, int spinner, int position) {
        View v = root instanceof Dialog ? ((Dialog) root).findViewById(spinner) : ((View) root).findViewById(spinner);
        ((Spinner) v).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the date view and picks that day of March 2024. */
    private static void pickDate(View date, int day) {
        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March because DatePicker months count from 0.
        picker.updateDate(2024, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(Dialog dialog, int id) {
        // Returns the resource id the view's background drawable was built from, so tests can
        // compare it with textboxvalid.
        return shadowOf(dialog.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /**
     * Depth-first search that returns the first Button with this exact label, or null if none
     * matches.
     */
    private static Button findButton(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return (Button) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Button b = findButton(((ViewGroup) v).getChildAt(i), label);
            if (b != null) return b;
        }
        return null;
    }

    private static String text(Object root, int id) {
        View v = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The showing dialog that holds a view of this id. */
    private static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }
}
