/*
 * Converts an entire JSON array of previous jobs into JobHostingSearchDTO rows with no paging,
 * numbering rows from 1. It maps workCountry to country, officeNm to port name and seleceted to
 * flag, and leaves commNm empty.
 */
package com.draridex.mskvessel.paginator;

import com.draridex.mskvessel.model.JobHostingSearchDTO;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselPrevJobPaginator {
    /**
     * Set to the array length on each call before any element is read, so it counts failed
     * elements too.
     */
    public int TOTAL_NUM_ITEMS;



    public ArrayList<JobHostingSearchDTO> generatePage(JSONArray array) {

        TOTAL_NUM_ITEMS = array.length();

        ArrayList<JobHostingSearchDTO> jobList = new ArrayList<>();

            for (int i = 0; i < (TOTAL_NUM_ITEMS); i++) {
                try {
                    JSONObject jsonObject = (JSONObject)array.get(i);
                    String slNo = String.valueOf(i+1);
                    String jobId = jsonObject.getString("jobId");
                    String jobNo = jsonObject.getString("jobNo");
                    String jobDt = jsonObject.getString("jobDt");
                    String custNm = jsonObject.getString("custName");
                    String commNm = "";
                    String vesselNm = jsonObject.getString("vesselNm");
                    String country = jsonObject.getString("workCountry");
                    String portNm = jsonObject.getString("officeNm");
                    String flag = jsonObject.getString("seleceted");
                    JobHostingSearchDTO job = new JobHostingSearchDTO(slNo, jobId, jobNo, jobDt,  custNm, commNm,vesselNm,  country,flag,  portNm);

                    jobList.add(job);


                } catch (JSONException e) {
                    // A missing key drops only that element, so the list can be shorter than
                    // TOTAL_NUM_ITEMS, with gaps left in the row numbers.
                    e.printStackTrace();
                }
            }


        return jobList;
    }
}
