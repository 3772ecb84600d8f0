package com.draridex.mskvessel.vessel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.StubServerTestCase;
import com.draridex.mskvessel.common.DrawerActivity;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 job hosting search, opened from the drawer, against the stub with 7 more jobs of office 101 / BG 1. */
public class VesselJobHostingFragmentTest extends StubServerTestCase {
    private View screen;

    @Before
    public void openScreen() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8));
        JSONArray jobs = data.getJSONArray("jobs");
        for (int i = 1; i <= 7; i++) {
            jobs.put(new JSONObject(jobs.getJSONObject(0).toString()).put("jobId", "200" + i)
                    .put("jobNo", "VJ-2024-020" + i).put("vesselNm", "MV Pager " + i).put("jobDt", "1" + i + "/04/2024"));
        }
        Path file = Files.createTempFile("stub-data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        System.setProperty("stub.data", file.toString());
        server = StubServer.start(0);
        System.clearProperty("stub.data");

        DrawerActivity drawer = logIn("inspector1", "pass123");
        waitFor("the home lists", () -> SharedPrefManager.getInstance(drawer).getAccessOfficeName() != null
                && SharedPrefManager.getInstance(drawer).getAccessBGName() != null);
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_vessel_job_host, 0);
        shadowOf(Looper.getMainLooper()).idle();
        screen = drawer.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().getView();
        assertEquals("Mumbai", ((TextView) screen.findViewById(R.id.txtOffice)).getText().toString());
    }

    @Test
    public void searchFiltersTheJobsAndPagesThroughThem() {
        pickDate(R.id.editFromDt, 1);
        pickDate(R.id.editToDt, 31);
        ((EditText) screen.findViewById(R.id.editCustNm)).setText("bharat");
        assertEquals(Arrays.asList("VJ-2024-0002"), search());
        assertFalse(screen.findViewById(R.id.nextBtn).isEnabled());

        screen.findViewById(R.id.btn_Reset).performClick();
        assertEquals("", ((TextView) screen.findViewById(R.id.editFromDt)).getText().toString());
        ((EditText) screen.findViewById(R.id.editVesselNm)).setText("pager");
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
        picker.updateDate(2024, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> search() {
        screen.findViewById(R.id.btn_search).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the search reply", () -> !progress.isShowing());
        return rows();
    }

    /** The job numbers the list shows. */
    private List<String> rows() {
        RecyclerView rv = screen.findViewById(R.id.rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        List<String> jobNos = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            jobNos.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtJobNo)).getText().toString());
        }
        return jobNos;
    }
}
