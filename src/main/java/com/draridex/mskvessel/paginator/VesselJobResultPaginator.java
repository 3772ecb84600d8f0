/*
 * Builds one page of JobHostingResultMasterDTO rows from a JSON array of job objects, using the
 * same five-per-page slicing and public counters as the other paginators. Unlike them, it fills
 * every field from the JSON, taking the port id from portId and the port name from siteNm.
 */
package com.draridex.mskvessel.paginator;

import com.draridex.mskvessel.model.JobHostingResultMasterDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobResultPaginator {
    /**
     * Set by each generatePage call; with 23 elements they become 23, 4 and 3, so page 4 holds
     * indexes 20 to 22.
     */
    public int TOTAL_NUM_ITEMS, LAST_PAGE, ITEMS_REMAINING;
    public int ITEMS_PER_PAGE = 5;
    List<JobHostingResultMasterDTO> listResult;

    public ArrayList<JobHostingResultMasterDTO> generatePage(int pageno, JSONArray array) {

        TOTAL_NUM_ITEMS = array.length();
        ITEMS_REMAINING =  TOTAL_NUM_ITEMS % ITEMS_PER_PAGE;
        LAST_PAGE = TOTAL_NUM_ITEMS/ITEMS_PER_PAGE;
        int start = pageno * ITEMS_PER_PAGE;

        ArrayList<JobHostingResultMasterDTO> jobList = new ArrayList<>();
        // Only the page whose index equals LAST_PAGE, and only when there is a remainder, reads
        // fewer than ITEMS_PER_PAGE elements; any other pageno reads a full page and relies on the
        // caught exceptions for indexes past the end.
        if (pageno == LAST_PAGE && ITEMS_REMAINING > 0) {
            for (int i = start; i < (ITEMS_REMAINING + start); i++) {
                try {
                    JSONObject jsonObject = (JSONObject)array.get(i);
                    // One-based position in the whole array, so each row's number is unique across
                    // pages.
                    String sl_no = String.valueOf(i+1);
                    String job_id = jsonObject.getString("jobId");


                    String job_no = jsonObject.getString("jobNo");
                    String job_dt = jsonObject.getString("jobDt");
                    String cust_name = jsonObject.getString("custName");
                    String comm_nm = jsonObject.getString("commNm");
                    String vessel_nm = jsonObject.getString("vesselNm");
                    String country = jsonObject.getString("country");
                    String flag = jsonObject.getString("flag");
                    // The key is siteNm, not portNm; a record lacking it, or lacking portId,
                    // throws here and that row is dropped.
                    String port_nm = jsonObject.getString("siteNm");
                    String port_id = jsonObject.getString("portId");
              // port_id goes into the portId slot and port_nm into portNm, matching the
              // constructor's order; swapping them would still compile.
              jobList.add(new JobHostingResultMasterDTO(sl_no, job_id, job_no, job_dt, cust_name, comm_nm, vessel_nm,country, flag,port_id,port_nm));

                } catch (JSONException e) {
                    // A failing element is logged and skipped while the rest of the page still
                    // loads, so a page can hold fewer rows than the slice size.
                    e.printStackTrace();
                }
            }
        } else {
            for (int i = start; i < (start + ITEMS_PER_PAGE); i++) {
                try {
                    JSONObject jsonObject = (JSONObject)array.get(i);
                    String sl_no = String.valueOf(i+1);
                    String job_id = jsonObject.getString("jobId");
                    String job_no = jsonObject.getString("jobNo");
                    String job_dt = jsonObject.getString("jobDt");
                    String cust_name = jsonObject.getString("custName");
                    String comm_nm = jsonObject.getString("commNm");
                    String vessel_nm = jsonObject.getString("vesselNm");
                    String country = jsonObject.getString("country");
                    String flag = jsonObject.getString("flag");
                    String port_nm = jsonObject.getString("siteNm");
                    String port_id = jsonObject.getString("portId");
                  jobList.add(new JobHostingResultMasterDTO(sl_no, job_id, job_no, job_dt, cust_name, comm_nm, vessel_nm,country, flag,port_id,port_nm));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return jobList;
    }
}
