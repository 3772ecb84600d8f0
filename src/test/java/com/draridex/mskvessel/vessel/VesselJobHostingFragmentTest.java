/*
 * Drives the job hosting search screen through its filters, Reset and paging buttons, with the
 * stub server holding seven extra jobs added before each test. Setup copies the first stored job
 * seven times, logs in and opens the screen from the drawer. Each test then fills filters and
 * presses Search through search(), which waits for the progress dialog to close, and reads the
 * listed job numbers through rows().
 */
package com.draridex.mskvessel.vessel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.StubServerTestCase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 job hosting search, opened from the drawer, against the stub with 7 more jobs of office 101 / BG 1. */
public class VesselJobHostingFragmentTest extends StubServerTestCase {
    private View screen;

    @Before
    public void openSearchScreen() throws Exception {
        restartServerWith(data -> {
            JSONArray jobs = data.getJSONArray("jobs");
            // Each copy is built from the first job's JSON text, so changing it leaves the
            // original untouched; i = 1..7 gives job ids 2001–2007, numbers VJ-2024-0201 to
            // VJ-2024-0207 and job dates 11/04/2024 to 17/04/2024.
            for (int i = 1; i <= 7; i++) {
                jobs.put(new JSONObject(jobs.getJSONObject(0).toString()).put("jobId", "200" + i)
                        .put("jobNo", "VJ-2024-020" + i).put("vesselNm", "MV Pager " + i).put("jobDt", "1" + i + "/04/2024"));
            }
        });
        screen = openScreen(logIn("inspector1", "pass123"), R.id.nav_vessel_job_host);
        assertEquals("Mumbai", ((TextView) screen.findViewById(R.id.txtOffice)).getText().toString());
    }

    @Test
    public void searchFiltersTheJobsAndPagesThroughThem() {
        // The range 01/03/2024 to 31/03/2024 leaves out the seven added April jobs, so only stored
        // March jobs can match the customer text.
        pickDate(R.id.editFromDt, 1);
        pickDate(R.id.editToDt, 31);
        ((EditText) screen.findViewById(R.id.editCustNm)).setText("bharat");
        assertEquals(Arrays.asList("VJ-2024-0002"), search());
        assertFalse(screen.findViewById(R.id.nextBtn).isEnabled());

        screen.findViewById(R.id.btn_Reset).performClick();
        assertEquals("", ((TextView) screen.findViewById(R.id.editFromDt)).getText().toString());
        ((EditText) screen.findViewById(R.id.editVesselNm)).setText("pager");
        // The stub lists the newest job date first, so the copy dated 17/04 leads; seven matches
        // fill a page of five and leave two for the next page.
        assertEquals(Arrays.asList("VJ-2024-0207", "VJ-2024-0206", "VJ-2024-0205", "VJ-2024-0204", "VJ-2024-0203"), search());
        screen.findViewById(R.id.nextBtn).performClick();
        assertEquals(Arrays.asList("VJ-2024-0202", "VJ-2024-0201"), rows());
        assertFalse(screen.findViewById(R.id.nextBtn).isEnabled());
        screen.findViewById(R.id.prevBtn).performClick();
        assertEquals("VJ-2024-0207", rows().get(0));
        assertFalse(screen.findViewById(R.id.prevBtn).isEnabled());
    }

    @Test
    public void aCountThatIsAMultipleOfFiveEndsOnAFullPage() {
        // Expects exactly ten unfiltered matches, so the second page holds five rows and is also
        // the last.
        assertEquals(5, search().size());
        screen.findViewById(R.id.nextBtn).performClick();
        assertEquals(5, rows().size());
        assertFalse(screen.findViewById(R.id.nextBtn).isEnabled());
        assertTrue(screen.findViewById(R.id.prevBtn).isEnabled());
    }

    /** Picks a day of March 2024 in the date picker the button opens. */
    private void pickDate(int button, int day) {
        screen.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's month is zero-based, so 2 is March.
        picker.updateDate(2024, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the date set by the positive button reaches the field before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> search() {
        screen.findViewById(R.id.btn_search).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog the search shows is the one to wait on; its closing marks that the
        // reply was handled.
        waitFor("the search reply", () -> !progress.isShowing());
        return rows();
    }

    /** The job numbers the list shows. */
    private List<String> rows() {
        return jobNos(screen.findViewById(R.id.rv));
    }
}
