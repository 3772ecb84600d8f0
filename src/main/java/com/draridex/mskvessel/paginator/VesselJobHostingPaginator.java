/*
 * Turns one page of a JSON array of job objects into JobHostingSearchDTO rows. Each generatePage
 * call recomputes the public counters from the array, picks the index slice for the requested
 * page, and copies job fields into one row per element, leaving the port name empty.
 */
package com.draridex.mskvessel.paginator;

import com.draridex.mskvessel.model.JobHostingSearchDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobHostingPaginator {
    /**
     * Overwritten on every generatePage call, so they describe only the array from the most recent
     * call.
     */
    public int TOTAL_NUM_ITEMS, LAST_PAGE, ITEMS_REMAINING;
    public int ITEMS_PER_PAGE = 5;
    List<JobHostingSearchDTO> listResult;

    public ArrayList<JobHostingSearchDTO> generatePage(int pageno, JSONArray array) {

        TOTAL_NUM_ITEMS = array.length();
        // With 12 elements, ITEMS_REMAINING is 2 and LAST_PAGE is 2, so pages 0 and 1 hold five
        // rows each and page 2 starts at index 10 and holds two.
        ITEMS_REMAINING =  TOTAL_NUM_ITEMS % ITEMS_PER_PAGE;
        LAST_PAGE = TOTAL_NUM_ITEMS/ITEMS_PER_PAGE;
        int start = pageno * ITEMS_PER_PAGE;

        ArrayList<JobHostingSearchDTO> jobList = new ArrayList<>();
        // A short last page exists only when the count is not a multiple of the page size; with 10
        // elements LAST_PAGE is 2 with no remainder, so page 2 takes the full-page loop, every
        // index from 10 on is out of range, get throws JSONException each time and the list comes
        // back empty.
        if (pageno == LAST_PAGE && ITEMS_REMAINING > 0) {
            for (int i = start; i < (ITEMS_REMAINING + start); i++) {
                try {
                    JSONObject jsonObject = (JSONObject)array.get(i);
                    // Numbering comes from the array index, so page 1 starts at "6", not "1".
                    String slNo = String.valueOf(i+1);
                     String jobId = jsonObject.getString("jobId");
                     String jobNo = jsonObject.getString("jobNo");
                    String jobDt = jsonObject.getString("jobDt");
                    String custNm = jsonObject.getString("custName");
                    String commNm = jsonObject.getString("commNm");
                    String vesselNm = jsonObject.getString("vesselNm");
                    String country = jsonObject.getString("country");
                    String flag = jsonObject.getString("flag");
                   String portNm = "";
                    JobHostingSearchDTO job = new JobHostingSearchDTO(slNo, jobId, jobNo,
                            jobDt,  custNm, commNm,vesselNm,  country,flag,  portNm);

                    jobList.add(job);


                } catch (JSONException e) {
                    // A missing key drops only that one element; the loop continues and later rows
                    // keep their index-based numbers.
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
                    String country = jsonObject.getString("country");
                    String flag = jsonObject.getString("flag");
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
