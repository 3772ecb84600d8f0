package com.draridex.mskvessel.viewHolder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row holder for the vessel job hosting screen. It loads group, physical and chemical parameters
 * and previous jobs from the server with Volley POST requests, and lets the user pick a previous
 * job in a dialog.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    Context context;

    LinearLayout linearLayoutThirdPartyPhyTbl,linearLayoutThirdPartyChemTbl;
    Button btnClose;

    TextView noDataPrevjob;

    EditText editAJobType,editACommodity,editWorkingCountry,editATextCustPId;
    TextView txtAFetchJobNo,txtAFetchJobId,txtAFetchCustName,txtAFetchCustOffice,txtAFetchCustVesselNm,txtAFetchCustJobDt;
    EditText editTextHoldPrevJobId;

    TableLayout tblPhysicalParamList, tblChemicalParamList;
    private JSONArray resultPhyParam;
    private ArrayList<String> listPhyParam;
    private JSONArray resultChemParam;
    private ArrayList<String> listChemParam;

    /**
     * These lists, listPhyParam, listChemParam and editTextListThirdResult must be assigned before
     * getPhyParameter or getChemParameter run, since both call clear() on them.
     */
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;

    String setIp = "";

    /**
     * Reset to 4 whenever a previous job is confirmed.
     */
    private int pageCount = 4;

    List<TextView> editTextListThirdResult = null;

    TableLayout tblPrebJob;



    RecyclerView rvPrevJob;

    /**
     * Sends the commodity and the group derived from job type, and hands the reply to dorParameter
     * unchanged.
     */
    private void getDORParameter()
    {
        keyboardHide();
        String cmomId = editACommodity.getText().toString().trim();
        String paramType = editAJobType.getText().toString().trim();
        // Nothing is sent and no dialog shows unless both job type and commodity are non-empty
        // after trimming.
        if (!paramType.equals("") && paramType != null && !cmomId.equals("") && cmomId != null) {
            // Not cancelable by the user. Only the response or error listener dismisses it.
            final ProgressDialog loading = ProgressDialog.show(context, "Please wait...", "Fetching Data...", false, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String paramText = editAJobType.getText().toString().trim();
                        String comm = editACommodity.getText().toString().trim();
                        // Job type "B" uses parameter group "D", every other type group "R"
                        final String grpType = paramText.equals("B") ? "D" : "R";
                        String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";
                        String ofcId = SharedPrefManager.getInstance(context).getAccessOffice();
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // Volley delivers listeners on the main thread, so dismissing the
                                // dialog and building views here is allowed even though the
                                // request was queued from a worker thread.
                                loading.dismiss();
                                String s = response;
                                try {
                                    JSONArray jsonobj = new JSONArray(s);
                                    dorParameter(jsonobj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // A failure only closes the dialog. No message is shown and the
                                // views keep their current state.
                                String err = String.valueOf(error.getMessage());
                                loading.dismiss();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> param = new HashMap<String, String>();
                                param.put("commId", comm);

                                param.put("grpType", grpType);
                                return param;
                            }
                        };
                        // Each attempt waits 20000 ms. With the default single retry and backoff
                        // multiplier 1, the retry waits 40000 ms, so the error listener can fire
                        // about 60 s after enqueueing and the progress dialog stays up that long.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        //Adding the string request to the queue
                        RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
    }

    /**
     * Loads chemical parameters for the given group, filtered by commodity, working country and
     * customer. All four must be non-empty, or nothing is requested.
     */
    private void getChemParameter(String grpTypeP)
    {
        keyboardHide();

        final String grpType = grpTypeP;

        String commm = editACommodity.getText().toString().trim();
        final String comm = commm;
        final String countryId = editWorkingCountry.getText().toString().trim();
        final String custId = editATextCustPId.getText().toString().trim();

        /////////////  Remove all existing data

        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        resultChemParam = null;
        listChemParam.clear();

        ////////// Dynamic remove views
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        // The clearing above runs even when this check fails, so a missing field leaves the
        // chemical and both third-party areas empty and sends nothing.
        if (!grpType.equals("") && grpType != null && !comm.equals("") && comm != null && !countryId.equals("") && countryId != null && !custId.equals("") && custId != null)
        {
            final ProgressDialog loading = ProgressDialog.show(context, "Please wait...", "Fetching Data...", false, false);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loading.dismiss();
                                String s = response;
                                try {
                                    JSONArray jsonobj = new JSONArray(s);


                                    // Reset again inside the callback so every response rebuilds
                                    // from the placeholder instead of appending to what an earlier
                                    // response left.
                                    resultChemParam = null;
                                    listChemParam.clear();
                                    // A placeholder goes first, so position 0 of both
                                    // resultChemParam and listChemParam is "Select Parameter" and
                                    // server rows start at 1. The two stay index-aligned: three
                                    // rows from the server give four entries in each.
                                    // chemParameter still receives the raw array without the
                                    // placeholder.
                                    JSONArray list = new JSONArray("[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]");
                                    resultChemParam = list;
                                    listChemParam.add("Select Parameter");

                                    for (int i = 0; i < jsonobj.length(); i++) {
                                        JSONObject jsonobj2 = (JSONObject) jsonobj.get(i);
                                        resultChemParam.put(jsonobj.getJSONObject(i));

                                        // getString throws if "pId" or "pName" is missing. The
                                        // catch then skips chemParameter and leaves the lists
                                        // filled only up to the failing row.
                                        String pid = jsonobj2.getString("pId");
                                        String pNm = jsonobj2.getString("pName");
                                        listChemParam.add(pNm);
                                    }
                                    chemParameter(jsonobj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the chemical table stays empty, because it was
                                // cleared before the request.
                                String err = String.valueOf(error.getMessage());
                                loading.dismiss();

                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> param = new HashMap<String, String>();

                                param.put("customerId", custId);
                                param.put("commId", comm);
                                param.put("countryId", countryId);

                                param.put("grpType", grpType);
                                return param;

                            }
                        };
                        // Same timing as getDORParameter: 20 s, then one 40 s retry.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        //Adding the string request to the queue
                        RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                    }
                    catch (Exception e) {

                    }
                }
            }).start();
        }

    }

    /**
     * Physical counterpart of getChemParameter, with the same inputs and the same rules.
     */
    private void getPhyParameter(String grpTypeP) {
        keyboardHide();
        final String grpType = grpTypeP;

        //////////    Remove exising data
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        resultPhyParam = null;
        listPhyParam.clear();

        ////////// Dynamic remove views
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        final String comm = editACommodity.getText().toString().trim();
        final String countryId = editWorkingCountry.getText().toString().trim();
        final String custId = editATextCustPId.getText().toString().trim();


        // The clearing above runs even when this check fails, leaving the physical and third-party
        // areas empty with no request sent.
        if (!grpType.equals("") && grpType != null && !comm.equals("") && comm != null && !countryId.equals("") && countryId != null && !custId.equals("") && custId != null) {
            final ProgressDialog loading = ProgressDialog.show(context, "Please wait...", "Fetching Data...", false, false);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                            String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    loading.dismiss();
                                    String s = response;
                                    try {
                                        JSONArray jsonobj = new JSONArray(s);

                                        // Reset again inside the callback so a later response
                                        // rebuilds the lists rather than appending to an earlier
                                        // one.
                                        resultPhyParam = null;
                                        listPhyParam.clear();
                                        // A placeholder goes first, so position 0 of
                                        // resultPhyParam and listPhyParam is "Select Parameter"
                                        // and both stay index-aligned with server rows from 1.
                                        // phyParameter gets the raw array without it.
                                        JSONArray list = new JSONArray("[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]");
                                        resultPhyParam = list;
                                        listPhyParam.add("Select Parameter");

                                        for (int i = 0; i < jsonobj.length(); i++) {
                                            JSONObject jsonobj2 = (JSONObject) jsonobj.get(i);
                                            resultPhyParam.put(jsonobj.getJSONObject(i));

                                            // A row without "pId" or "pName" throws here, so
                                            // phyParameter is skipped and the lists stop at that
                                            // row.
                                            String pid = jsonobj2.getString("pId");
                                            String pNm = jsonobj2.getString("pName");
                                            listPhyParam.add(pNm);
                                        }
                                        phyParameter(jsonobj);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    String err = String.valueOf(error.getMessage());
                                    loading.dismiss();

                                }
                            }) {
                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> param = new HashMap<String, String>();

                                    param.put("customerId", custId);
                                    param.put("commId", comm);
                                    param.put("countryId", countryId);

                                    param.put("grpType", grpType);

                                    return param;
                                }
                            };
                            // Same timing as getDORParameter: 20 s, then one 40 s retry.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                            //Adding the string request to the queue
                            RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            }).start();
        }

    }

    /**
     * Picker that copies a staged previous job from the "...1" preference keys into the main keys
     * and onto the form.
     */
    public void popFetchJobOld() {


        final Dialog mDialog = new Dialog(context);
        mDialog.setContentView(R.layout.pop_vessel_job_hosting_fetch_job);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        mDialog.getWindow().setLayout(-1, -2);
        // Back press and outside touches don't close it; only the three buttons do.
        mDialog.setCancelable(false);

        Button btnClose = mDialog.findViewById(R.id.btnClose);
        Button btnJobFetchClose = mDialog.findViewById(R.id.btnJobFetchCancel);
        Button btnJobFetchOk = mDialog.findViewById(R.id.btnJobFetchOk);

        // Reassigned on each open so the getPrevJobs callback fills the dialog currently being
        // built.
        rvPrevJob = mDialog.findViewById(R.id.rvPrevJob);

        tblPrebJob = mDialog.findViewById(R.id.tblPrebJob);

        // Loading starts before show(), and the results arrive asynchronously into the views found
        // above.
        getPrevJobs();

        btnJobFetchOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "...1" values are copied into the main previous-job keys only when a job id
                // is set. Otherwise the dialog just closes and nothing changes.
                if (SharedPrefManager.getInstance(context).getPrevJobId1() != null) {
                    SharedPrefManager.getInstance(context).setPrevJobId(SharedPrefManager.getInstance(context).getPrevJobId1());
                    SharedPrefManager.getInstance(context).setPrevJobNo(SharedPrefManager.getInstance(context).getPrevJobNo1());
                    SharedPrefManager.getInstance(context).setPrevJobDt(SharedPrefManager.getInstance(context).getPrevJobDt1());
                    SharedPrefManager.getInstance(context).setPrevCustNm(SharedPrefManager.getInstance(context).getPrevCustNm1());
                    SharedPrefManager.getInstance(context).setPrevVesselNm(SharedPrefManager.getInstance(context).getVesselNm1());
                    SharedPrefManager.getInstance(context).setPrevOfficeNm(SharedPrefManager.getInstance(context).getOfficeNm1());

                    txtAFetchJobNo.setText(SharedPrefManager.getInstance(context).getPrevJobNo());
                    txtAFetchJobId.setText(SharedPrefManager.getInstance(context).getPrevJobId());
                    editTextHoldPrevJobId.setText(SharedPrefManager.getInstance(context).getPrevJobId());
                    txtAFetchCustName.setText(SharedPrefManager.getInstance(context).getPrevCustNm());
                    txtAFetchCustOffice.setText(SharedPrefManager.getInstance(context).getOfficeNm());
                    txtAFetchCustVesselNm.setText(SharedPrefManager.getInstance(context).getVesselNm());
                    txtAFetchCustJobDt.setText(SharedPrefManager.getInstance(context).getPrevJobDt());

                    // A newly chosen previous job makes the third-party result fields stale, so
                    // the page count returns to 4 and those views and their list are dropped.
                    pageCount = 4;
                    editTextListThirdResult.clear();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    linearLayoutThirdPartyPhyTbl.removeAllViews();
                }

                mDialog.dismiss();
            }
        });

        btnJobFetchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    /**
     * Cells of the previous-job grid in row order, six per row, read when the user confirms.
     */
    List<TextView> textviewPrevJobList = new ArrayList<>();
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();

    /**
     * Shows the previous-job picker. Confirming stores the job id of the first row that has one.
     */
    public void popFetchJob() {


        final Dialog mDialog = new Dialog(context);
        mDialog.setContentView(R.layout.pop_vessel_job_hosting_fetch_job);
        mDialog.getWindow().setLayout(-1, -2);
        mDialog.setCancelable(false);

        Button btnClose = mDialog.findViewById(R.id.btnClose);
        Button btnJobFetchClose = mDialog.findViewById(R.id.btnJobFetchCancel);
        Button btnJobFetchOk = mDialog.findViewById(R.id.btnJobFetchOk);

        rvPrevJob = mDialog.findViewById(R.id.rvPrevJob);
        tblPrebJob = mDialog.findViewById(R.id.tblPrebJob);
         noDataPrevjob = mDialog.findViewById(R.id.noDataPrevjob);

         getPrevJobs();

        btnJobFetchOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rebuilt on every confirm so it holds only the cells present at this click.
                textviewPrevJobListAssign.clear();
                // With no cells, nothing is stored or reset and the button just closes the dialog.
                if(textviewPrevJobList.size() > 0) {
                    int i = 0;
                    String p = "";
                    // Rows have six cells; the second cell of the first row with a value holds the job id
                    for (TextView tv : textviewPrevJobList) {
                        i++;
                        try {

                            // p stays empty while a row's second cell is blank, so the search
                            // moves on to the next row. Once p is set, later rows no longer change
                            // the stored id.
                            if (i == 2) {
                                if (p.equals("")) {
                                    p = tv.getText().toString().trim();
                                    SharedPrefManager.getInstance(context).setPrevJobId(p);

                                }
                            }

                            if (i == 6) {
                                i = 0;
                            }
                            textviewPrevJobListAssign.add(tv);
                        } catch (Exception e) {

                        }
                    }
                    pageCount = 4;
                    editTextListThirdResult.clear();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    linearLayoutThirdPartyPhyTbl.removeAllViews();
                }
                mDialog.dismiss();
            }
        });

        btnJobFetchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }

    /**
     * Loads previous jobs for the current commodity and job type into the picker dialog.
     * rvPrevJob, tblPrebJob and noDataPrevjob must be set before the response arrives.
     */
    private void getPrevJobs() {
        final ProgressDialog loading = ProgressDialog.show(context, "Please wait...", "Fetching Data...", false, false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // This request builds its URL from the stored IP config, not from setIp.
                    String url = SharedPrefManager.getInstance(context).getIpConfig() + "mskims/jobHostingVesselAction.htm?action=getVesselPreviousJobMobile";

                    final String comm = editACommodity.getText().toString().trim();
                    final String jType = editAJobType.getText().toString().trim();

                    String userId = SharedPrefManager.getInstance(context).getUserName();
                    String bgCode = SharedPrefManager.getInstance(context).getAccessBG();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            loading.dismiss();
                            String s = response;
                            try {
                                JSONArray jsonobj = new JSONArray(s);
                                    prevJobGridTable(jsonobj);
                                // Visibility is set only after a parsed response. On a parse or
                                // network failure the no-data label keeps its previous state.
                                if(jsonobj.length() > 0){
                                    noDataPrevjob.setVisibility(View.GONE);
                                } else {
                                    noDataPrevjob.setVisibility(View.VISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String err = String.valueOf(error.getMessage());
                            loading.dismiss();

                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> param = new HashMap<String, String>();
                            // These values are fixed for every lookup; only commodity and job type
                            // vary.
                            param.put("jobNo", "0");
                            param.put("commId", comm);
                            param.put("loadFlag", "L");
                            param.put("operationFlag", "V");
                            param.put("jobType", jType);

                            return param;
                        }
                    };
                    // Same timing as the parameter requests: 20 s, then one 40 s retry.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    //Adding the string request to the queue
                    RequestHandler.getInstance(context).addToRequestQueue(stringRequest);

                } catch (Exception e) {
                }
            }
        }).start();
    }
}
