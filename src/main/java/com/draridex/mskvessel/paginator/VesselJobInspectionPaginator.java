/*
 * Uses the same slicing as the hosting paginator, but each row copies only the job id, number,
 * date, customer, commNm and vessel from the JSON, with country, flag and port name set to empty
 * strings. Each generatePage call recomputes the public counters from the array it is given.
 */
package com.draridex.mskvessel.paginator;

import com.draridex.mskvessel.model.JobHostingSearchDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobInspectionPaginator {
    /**
     * Recomputed on every generatePage call; LAST_PAGE is the number of full pages, which is also
     * the index of a short final page when one exists.
     */
    public int TOTAL_NUM_ITEMS, LAST_PAGE, ITEMS_REMAINING;
    public int ITEMS_PER_PAGE = 5;
    List<JobHostingSearchDTO> listResult;

    public ArrayList<JobHostingSearchDTO> generatePage(int pageno, JSONArray array) {

        TOTAL_NUM_ITEMS = array.length();
        ITEMS_REMAINING =  TOTAL_NUM_ITEMS % ITEMS_PER_PAGE;
        LAST_PAGE = TOTAL_NUM_ITEMS/ITEMS_PER_PAGE;
        // First index of the page: page 3 at five per page starts at 15; a pageno outside the
        // array yields indexes that get rejects with JSONException, so those elements are skipped.
        int start = pageno * ITEMS_PER_PAGE;

        ArrayList<JobHostingSearchDTO> jobList = new ArrayList<>();
        // With 7 elements, page 1 takes this branch and reads indexes 5 and 6 only; every other
        // page, including one past a count that divides evenly, reads five indexes.
        if (pageno == LAST_PAGE && ITEMS_REMAINING > 0) {
            for (int i = start; i < (ITEMS_REMAINING + start); i++) {
                try {
                    // The cast is inside the try, but only JSONException is caught, so an element
                    // that is not a JSONObject ends the whole call with ClassCastException.
                    JSONObject jsonObject = (JSONObject)array.get(i);
                    String slNo = String.valueOf(i+1);
                    String jobId = jsonObject.getString("jobId");
                    String jobNo = jsonObject.getString("jobNo");
                    String jobDt = jsonObject.getString("jobDt");
                    String custNm = jsonObject.getString("custName");
                    String commNm = jsonObject.getString("commNm");
                    String vesselNm = jsonObject.getString("vesselNm");
                    // These three are not read from the JSON, so keys with those names have no
                    // effect on the rows.
                    String country = "";
                    String flag ="";
                    String portNm = "";
                    JobHostingSearchDTO job = new JobHostingSearchDTO(slNo, jobId, jobNo,
                            jobDt,  custNm, commNm,vesselNm,  country,flag,  portNm);

                    jobList.add(job);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            for (int i = start; i < (start + ITEMS_PER_PAGE); i++) {
                try {
                    JSONObject jsonObject = (JSONObject)array.get(i);
                    String slNo = String.valueOf(i+1);
                    String jobId = jsonObject.getString("jobId");
                    String jobNo = jsonObject.getString("jobNo");
                    String jobDt = jsonObject.getString("jobDt");
                    String custNm = jsonObject.getString("custName");
                    String commNm = jsonObject.getString("commNm");
                    String vesselNm = jsonObject.getString("vesselNm");
                    String country = "";
                    String flag = "";
                    String portNm = "";
                    JobHostingSearchDTO job = new JobHostingSearchDTO(slNo, jobId, jobNo,
                            jobDt,  custNm, commNm,vesselNm,  country,flag,  portNm);

                    jobList.add(job);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        return jobList;
    }
}
