/*
 * Checks the vessel Result screen against the stub server, which returns one result row per port
 * in a job's officeGrid. It also checks VesselJobResultPaginator directly on hand-built rows.
 * search() logs in, opens the screen, searches one job number and waits until the list has an
 * adapter. It keeps the drawer so tests can reach the paging buttons.
 */
package com.draridex.mskvessel.vessel;

import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.StubServerTestCase;
import com.draridex.mskvessel.common.DrawerActivity;
import com.draridex.mskvessel.model.JobHostingResultMasterDTO;
import com.draridex.mskvessel.paginator.VesselJobResultPaginator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VesselResultFragmentTest extends StubServerTestCase {
    private DrawerActivity drawer;

    /** Logs in, opens Result from the drawer, searches one job number and returns the list. */
    private RecyclerView search(String jobNo) {
        drawer = logIn("inspector1", "pass123");
        openScreen(drawer, R.id.nav_vessel_result);
        ((EditText) drawer.findViewById(R.id.editJobNo)).setText(jobNo);
        drawer.findViewById(R.id.btn_search).performClick();
        RecyclerView rv = drawer.findViewById(R.id.rv);
        // Waits for an adapter to be set, taken as the sign that the results arrived.
        waitFor("the results", () -> rv.getAdapter() != null);
        return rv;
    }

    @Test
    public void searchListsOneRowPerPortOfTheJob() {
        RecyclerView rv = search("VJ-2024-0001");
        assertEquals(asList("VJ-2024-0001", "VJ-2024-0001"), jobNos(rv));
        // Rows follow officeGrid order, so port 201 comes before 202.
        assertEquals(asList("201", "202"), cells(rv, R.id.txtPortId));
        assertEquals(asList("Jawaharlal Nehru Port", "Mumbai Port"), cells(rv, R.id.txtPortNm));
    }

    @Test
    public void paginatorReadsThePortAndKeepsAPartLastPage() throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 1; i <= 7; i++) {
            rows.put(new JSONObject().put("jobId", "" + i).put("jobNo", "J" + i).put("jobDt", "").put("custName", "")
                    .put("commNm", "").put("vesselNm", "").put("country", "").put("flag", "")
                    .put("siteNm", "Port " + i).put("portId", "P" + i));
        }
        // Row J2 loses its siteNm. The asserts expect page 0, covering rows J1 to J5, to hold four
        // entries, and page 1 to hold the remaining J6 and J7.
        rows.getJSONObject(1).remove("siteNm");
        VesselJobResultPaginator paginator = new VesselJobResultPaginator();
        List<JobHostingResultMasterDTO> first = paginator.generatePage(0, rows);
        assertEquals(4, first.size());
        assertEquals("Port 1", first.get(0).getPortNm());
        assertEquals("P1", first.get(0).getPortId());
        List<JobHostingResultMasterDTO> last = paginator.generatePage(1, rows);
        assertEquals(asList("P6", "P7"), asList(last.get(0).getPortId(), last.get(1).getPortId()));
    }

    @Test
    public void tenRowsGiveTwoPagesAndNextStopsOnTheSecond() throws Exception {
        restartServerWith(data -> {
            JSONArray grid = data.getJSONArray("jobs").getJSONObject(0).getJSONArray("officeGrid");
            // i = 2..9 appends eight more entries that alternate between the first two ports. That
            // gives ten ports, so ten result rows and two full pages.
            for (int i = 2; i < 10; i++) {
                grid.put(grid.get(i % 2));
            }
        });

        RecyclerView rv = search("VJ-2024-0001");
        Button next = drawer.findViewById(R.id.nextBtn);
        Button prev = drawer.findViewById(R.id.prevBtn);
        assertTrue(next.isEnabled());
        next.performClick();
        assertEquals(5, rv.getAdapter().getItemCount());
        assertFalse(next.isEnabled());
        assertTrue(prev.isEnabled());
    }
}
