/*
 * Exercises the edit dialog that opens from a job hosting result row: saving an edited job,
 * cancelling it and saving after the session was closed on the server. It also covers the
 * duplicate-port and third-party row checks and the analysis check boxes. Setup logs in and opens
 * the search screen; row() runs an unfiltered search and finds a job's row, and open() taps that
 * row and returns the loaded edit dialog. tap(), confirm(), save() and reply() press buttons and
 * answer the confirm and message boxes that follow. Results are checked both in the dialogs and in
 * the stub server's stored jobs.
 */
package com.draridex.mskvessel.viewHolder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.StubServerTestCase;
import com.draridex.mskvessel.common.DrawerActivity;
import com.draridex.mskvessel.common.LogOutActivity;
import com.draridex.mskvessel.common.LoginActivity;
import com.draridex.mskvessel.database.SharedPrefManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 edit, J9 cancel and J14 expired session, from a row of the job hosting results, against the stub. */
public class VesselJobHostingHolderTest extends StubServerTestCase {
    private DrawerActivity drawer;
    private View screen;

    @Before
    public void openResults() {
        drawer = logIn("inspector1", "pass123");
        screen = openScreen(drawer, R.id.nav_vessel_job_host);
    }

    @Test
    public void anEditedJobIsStoredAndShownAgain() throws Exception {
        Dialog edit = open("VJ-2024-0001");
        ((EditText) edit.findViewById(R.id.editAVesselNm)).setText("MT Sagar Ratna II");
        // Deletes the second port card after answering Yes, so the stored officeGrid is expected
        // to shrink to one entry.
        tap(((LinearLayout) edit.findViewById(R.id.linearLayoutOfficeGrid)).getChildAt(1), "Delete");
        assertEquals("Data Saved Successfully...", save(edit));
        assertFalse(edit.isShowing());
        // server.job returns a copy of the stored job, so reading it here cannot change what the
        // app later loads.
        JSONObject job = server.job("1001");
        assertEquals("MT Sagar Ratna II", job.getString("vesselNm"));
        assertEquals(1, job.getJSONArray("officeGrid").length());

        // row() searches again, so the list shows the saved vessel name.
        assertEquals("MT Sagar Ratna II", text(row("VJ-2024-0001"), R.id.txtVesselNm));
        Dialog again = open("VJ-2024-0001");
        assertEquals("MT Sagar Ratna II", text(again, R.id.editAVesselNm));
        assertEquals(1, ((LinearLayout) again.findViewById(R.id.linearLayoutOfficeGrid)).getChildCount());
    }

    @Test
    public void aCancelledJobLeavesTheResults() throws Exception {
        Dialog edit = open("VJ-2024-0004");
        edit.findViewById(R.id.btnSCancel).performClick();
        // Answers Yes to the confirm box that the cancel button raises.
        confirm();
        assertEquals("Job Cancel Successfully...", reply());
        assertFalse(edit.isShowing());
        assertEquals("C", server.job("1004").getString("activeStatus"));
        // The stub's search skips jobs whose activeStatus is C, so row() finds no row and returns
        // null.
        assertNull(row("VJ-2024-0004"));
    }

    @Test
    public void aSaveWithAClosedSessionEndsAtTheLoginScreen() throws Exception {
        Dialog edit = open("VJ-2024-0001");
        // Calling the stub's logout directly closes every open session of inspector1. The save
        // that follows therefore fails the stub's session check and gets its 200 reply.
        new URL(server.baseUrl() + "LoginService/rest/login/logout?user=inspector1&module=vessel").openStream().close();
        assertEquals("Your session has expired!", save(edit));
        Intent next = shadowOf(drawer).getNextStartedActivity();
        assertEquals(LogOutActivity.class.getName(), next.getComponent().getClassName());

        LogOutActivity logout = Robolectric.buildActivity(LogOutActivity.class, next).setup().get();
        // The awaited toast is the stub's reply to a logout that finds no open session, because
        // the earlier call already closed them all.
        waitFor("the stub's logout reply", () -> "No open session for inspector1".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SharedPrefManager.getInstance(drawer).isLoggedIn());
        assertEquals(LoginActivity.class.getName(), shadowOf(logout).getNextStartedActivity().getComponent().getClassName());
    }

    /** Cards hold 9 cells: the port of the second card is found both on add and on edit. */
    @Test
    public void aPortOfAnyCardIsNotTakenAgain() {
        Dialog edit = open("VJ-2024-0001");
        LinearLayout cards = edit.findViewById(R.id.linearLayoutOfficeGrid);
        edit.findViewById(R.id.btnPortAdd).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // Chooses position 2 in the port spinner, expected to be the second card's port, so Save
        // is refused and the card count stays at two.
        pick(add, R.id.spinnerAPOPPort, 2);
        add.findViewById(R.id.editAPOPExpExeDt).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(add, R.id.spinnerAPOPUOM, 1);
        add.findViewById(R.id.btnSave).performClick();
        assertEquals("Same port not allowed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, cards.getChildCount());

        // Clears the toast so the next assertion cannot pass on the first refusal.
        ShadowToast.reset();
        tap(cards.getChildAt(0), "Edit");
        // Editing the first card to the second card's port must be refused as well.
        pick(ShadowDialog.getLatestDialog(), R.id.spinnerAPOPPort, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();
        assertEquals("Same port not allowed", ShadowToast.getTextOfLatestToast());
    }

    /** The card edit writes the UOM id into the id cell, the one the save sends. */
    @Test
    public void anEditedCardSendsItsUomId() throws Exception {
        Dialog edit = open("VJ-2024-0001");
        tap(((LinearLayout) edit.findViewById(R.id.linearLayoutOfficeGrid)).getChildAt(0), "Edit");
        Dialog card = ShadowDialog.getLatestDialog();
        ((EditText) card.findViewById(R.id.editAPOPQuantity)).setText("46000");
        card.findViewById(R.id.btnSave).performClick();
        assertEquals("Data Saved Successfully...", save(edit));
        JSONObject port = server.job("1001").getJSONArray("officeGrid").getJSONObject(0);
        assertEquals("46000", port.getString("quantity"));
        // The stored uomId is what the save sent, so the test checks the card's id cell rather
        // than the name shown.
        assertEquals("44", port.getString("uomId"));
    }

    /** Rows hold 6 cells, so a second row without country report passes; a missing parameter is highlighted. */
    @Test
    public void thirdPartyRowsAreCheckedSixCellsARow() throws Exception {
        Dialog edit = open("VJ-2024-0001");
        for (int param = 1; param <= 2; param++) {
            edit.findViewById(R.id.btnPhyAdd).performClick();
            Dialog row = ShadowDialog.getLatestDialog();
            // Parameters 1 and 2 give two distinct rows, and neither sets a country report.
            pick(row, R.id.spinnerAThirdParam, param);
            pick(row, R.id.spinnerAPOPThirdUom, 1);
            row.findViewById(R.id.btnSave).performClick();
        }
        tap(((ViewGroup) edit.findViewById(R.id.linearLayoutThirdPartyPhyTbl)).getChildAt(0), "Edit");
        Dialog change = ShadowDialog.getLatestDialog();
        // Position 0 leaves no parameter chosen before Save is pressed.
        pick(change, R.id.spinnerAThirdParam, 0);
        change.findViewById(R.id.btnSave).performClick();
        assertEquals(R.drawable.textboxvalid, shadowOf(change.findViewById(R.id.spinnerAThirdParam).getBackground()).getCreatedFromResId());
        // Close leaves the row dialog; the two rows added earlier are then saved and expected in
        // colThirdParty.
        change.findViewById(R.id.btnClose).performClick();
        assertEquals("Data Saved Successfully...", save(edit));
        assertEquals(2, server.job("1001").getJSONArray("colThirdParty").length());
    }

    /** The physical box follows isSample as the chemical one follows isLab (job 1004: isPhy N, isChem Y). */
    @Test
    public void aJobWithoutPhysicalAnalysisOpensWithTheBoxUnticked() {
        Dialog edit = open("VJ-2024-0004");
        assertFalse(((CheckBox) edit.findViewById(R.id.checkboxPhysical)).isChecked());
        assertTrue(((CheckBox) edit.findViewById(R.id.checkboxChemical)).isChecked());
    }

    /** A look-up that the server fails with no message (HTTP 500 for the countries) leaves no job stuck loading. */
    @Test
    public void aFailedLookUpLeavesNoJobStuckLoading() throws Exception {
        // The row is taken before the restart. With countries removed, the stub's countries()
        // throws on getJSONArray, and the server turns that into a 500 reply.
        View row = row("VJ-2024-0001");
        restartServerWith(data -> data.remove("countries"));
        // The edit dialog is still expected to open despite the failed look-up.
        assertTrue(open(row).isShowing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Object in, int id) {
        // Accepts a Dialog or a View, since texts are read from both.
        View view = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Searches with no filter; the row of the job number, or null. */
    private View row(String jobNo) {
        screen.findViewById(R.id.btn_search).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the search reply", () -> !progress.isShowing());
        RecyclerView rv = screen.findViewById(R.id.rv);
        int i = jobNos(rv).indexOf(jobNo);
        // The index in jobNos is used as the child index, so the job must be among the rows laid
        // out on the page shown.
        return i < 0 ? null : rv.getChildAt(i);
    }

    /** Taps the job's row and returns the edit dialog once its look-ups and details are loaded. */
    private Dialog open(String jobNo) {
        return open(row(jobNo));
    }

    private Dialog open(View row) {
        row.findViewById(R.id.tableRowMain).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // After the loading dialog closes, the edit dialog is the last showing dialog that has the
        // vessel name field, or null if there is none.
        waitFor("the job details", () -> !loading.isShowing());
        Dialog edit = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.editAVesselNm) != null) edit = d;
        }
        return edit;
    }

    private static void pick(Dialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        // Idles the main looper so the spinner's selection listener runs before the next step.
        idle();
    }

    /** Presses the card's button of that text and answers Yes. */
    private static void tap(View card, String label) {
        find((ViewGroup) card, label).performClick();
        confirm();
    }

    private static Button find(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && ((Button) child).getText().toString().equals(label)) return (Button) child;
            // Searches depth-first, so a nested layout is searched before the siblings that follow
            // it; returns null when no button has the label.
            Button inner = child instanceof ViewGroup ? find((ViewGroup) child, label) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String save(Dialog edit) {
        edit.findViewById(R.id.btnSave).performClick();
        return reply();
    }

    /** Waits for the message box, presses OK and returns its message. */
    private static String reply() {
        // A one-element array lets the lambda record the dialog it found.
        Dialog[] box = new Dialog[1];
        // The latest toast goes into the wait description, to show what the app reported if no
        // message box appears.
        waitFor("a message box (last toast: " + ShadowToast.getTextOfLatestToast() + ")", () -> (box[0] = ShadowDialog.getLatestDialog()).isShowing()
                && box[0].findViewById(R.id.txtMsg) != null);
        String message = text(box[0], R.id.txtMsg);
        box[0].findViewById(R.id.btnOk).performClick();
        idle();
        return message;
    }
}
