/*
 * Feeds VesselJobHostingPaginator JSON arrays of job rows and checks which jobIds each page
 * yields. Pages cover fixed slices of five array positions counted from page 0. A row lacking one
 * of the expected keys is dropped without a later row moving up to fill its place.
 */
package com.draridex.mskvessel.paginator;

import com.draridex.mskvessel.model.JobHostingSearchDTO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Pages of five rows numbered from 0; a row missing a key is skipped. */
public class VesselJobHostingPaginatorTest {

    /**
     * Builds count rows whose fields hold the key name plus the index, such as custName3, with
     * jobId set to the index as a string.
     */
    private static JSONArray rows(int count) throws Exception {
        JSONArray rows = new JSONArray();
        for (int i = 1; i <= count; i++) {
            JSONObject row = new JSONObject();
            for (String key : new String[]{"jobNo", "jobDt", "custName", "commNm", "vesselNm", "country", "flag"}) {
                row.put(key, key + i);
            }
            // JSONObject.put returns the same object, so the row gets its jobId and is appended in
            // one step.
            rows.put(row.put("jobId", "" + i));
        }
        return rows;
    }

    private static List<String> ids(List<JobHostingSearchDTO> page) {
        List<String> ids = new ArrayList<>();
        for (JobHostingSearchDTO row : page) ids.add(row.getJobId());
        return ids;
    }

    @Test
    public void lastPageHoldsTheRestAndIncompleteRowsAreSkipped() throws Exception {
        JSONArray rows = rows(12);
        // Index 6 is the row whose jobId is "7".
        rows.getJSONObject(6).remove("flag");
        VesselJobHostingPaginator p = new VesselJobHostingPaginator();
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), ids(p.generatePage(0, rows)));
        // Page 1 spans positions 5 to 9, ids 6 to 10; dropping 7 leaves four ids rather than
        // pulling 11 in.
        assertEquals(Arrays.asList("6", "8", "9", "10"), ids(p.generatePage(1, rows)));
        assertEquals(Arrays.asList("11", "12"), ids(p.generatePage(2, rows)));
    }

    @Test
    public void aMultipleOfFiveFillsItsLastPage() throws Exception {
        VesselJobHostingPaginator p = new VesselJobHostingPaginator();
        assertEquals(Arrays.asList("6", "7", "8", "9", "10"), ids(p.generatePage(1, rows(10))));
        // Ten rows end exactly on page 1, so page 2 comes back empty.
        assertEquals(0, p.generatePage(2, rows(10)).size());
    }
}
