/*
 * Loads lookup lists from a server and lets the user pick a previous job to base a new one on.
 * Each loader starts a thread that only builds a Volley StringRequest and queues it through
 * RequestHandler. The response listener rebuilds a display list and a parallel JSONArray, both
 * starting with a "Select ..." placeholder, so spinner positions map straight to JSON entries.
 * getAllPort chains into getAllUOM, and the UOM callbacks dismiss loadingF. The fetch-job dialogs
 * bind their views into fields before calling getPrevJobs, whose response fills them. On OK they
 * either copy stored preference values into the display panel or read the job id from the grid and
 * reload parameters.
 */
package com.draridex.mskvessel.vessel;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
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
 * Fragment for hosting vessel jobs.
 */
public class VesselJobHostingFragment extends Fragment {

    /** Base URL for HTTP calls. */
    String setIp = "";

    /** Report needed combo. */
    Spinner spinnerAReportNeed;
    /** "No data" label in the previous job pop up. */
    TextView noDataPrevjob;
    /** Previous job data. */
    TableLayout tblPrebJob;

    /** Search job context (commodity, job type, report need). */
    EditText editACommodity, editAJobType, editAReportNeed;

    /** Holds the previous job id. */
    EditText editTextHoldPrevJobId;
    /** Previous job id and number. */
    TextView txtAFetchJobId, txtAFetchJobNo;
    /** Previous customer name, office name, vessel name, job dt fields (display in A. Fetch job details panel). */
    TextView txtAFetchCustName, txtAFetchCustOffice, txtAFetchCustVesselNm, txtAFetchCustJobDt;
    /** UOM result array. */
    private JSONArray resultChemUOM;
    /** Port result array. */
    private JSONArray resultPort;
    /** Report needed result array. */
    private JSONArray resultReportNeed;
    /** UOM list. */
    private ArrayList<String> listChemUOM;
    /** Port list. */
    private ArrayList<String> listPort;
    /** Report needed list. */
    private ArrayList<String> listReportNeed;
    /** 3rd Party Samples textview list. */
    List<TextView> editTextListThirdResult = new ArrayList<TextView>();
    /** Parameter checkbox flags. */
    int chkboxPhy = 0,chkboxChem = 0;
    /** Progress dialog dismissed once the UOM load finishes. */
    ProgressDialog loadingF;

    /** Job details + Fetch job button. */
    LinearLayout linearLayoutPopJobFetch;
    /**
     * popFetchJobOLD hides this button and shows linearLayoutPopJobFetch once a previous job is
     * accepted, so only one of the two is visible at a time.
     */
    Button btnFetchJobPopUp;
    /** Grid table in previous job pop up. */
    RecyclerView rvPrevJob;

    /** Third party sample view attach. */
    LinearLayout linearLayoutThirdPartyChemTbl, linearLayoutThirdPartyPhyTbl;
    /** Parameter layout and checkboxes. */
    TableLayout tblDORParamList, tblPhysicalParamList, tblChemicalParamList;
    /**
     * popFetchJob ticks both of these when it reloads the default parameter tables after a
     * previous job selection has been cleared.
     */
    CheckBox checkboxPhysical, checkboxChemical;
    /** Prev job pop up textview arrays. */
    List<TextView> textviewPrevJobList = new ArrayList<TextView>();
    /**
     * Holds the grid TextViews copied on the last OK press in popFetchJob. Its size just before
     * the next OK decides whether a cleared selection has to reload the default parameters.
     */
    List<TextView> textviewPrevJobListAssign = new ArrayList<TextView>();

    /** Parameter checkbox lists. */
    List<CheckBox> paramDorCheckbox = null, paramPhyCheckbox = null, paramChemCheckbox = null;

    /** Page count. */
    private int pageCount=4;

    /**
     * Loads the reports needed for the working country into the report spinner.
     */
    private void getReportNeeded(final String workingCountry) {

        // With an empty country no dialog is shown and no request is sent, so the spinner keeps
        // whatever adapter it already had.
        if(!workingCountry.equals("") && workingCountry != null) {
            final ProgressDialog loadingCust;
            // The dialog cannot be cancelled by the user, so only the response and error listeners
            // below close it.
            loadingCust = ProgressDialog.show(getContext(),
                    "Please wait...", "Fetching Report...", false, false);
            // The thread only builds and queues the request; the network work and the callbacks
            // come from the request queue, not from this thread.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // The base address is read from SharedPrefManager here rather than taken
                        // from the setIp field used by the port and UOM loaders.
                        final String setIP = SharedPrefManager.getInstance(getContext()).getIpConfig();
                        String urlPort = setIP + "mskims/commonJson.htm?action=getReportNeededMobile";
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlPort,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        loadingCust.dismiss();
                                        JSONArray json;
                                        try {
                                            json = new JSONArray(response);
                                            // Both the list and the array are rebuilt from
                                            // scratch, so a second call replaces the earlier
                                            // entries instead of appending to them.
                                            resultReportNeed = null;
                                            listReportNeed.clear();
                                            String jasonObjectData = "[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Report\"}]";
                                            JSONArray jObjStaticData = new JSONArray(jasonObjectData);
                                            // The seed array starts with a placeholder object,
                                            // matching the "Select Report" string added to the
                                            // list next. This keeps the two aligned by index.
                                            resultReportNeed = jObjStaticData;
                                            listReportNeed.add("Select Report");
                                            for (int i = 0; i < json.length(); i++) {
                                                JSONObject jo = (JSONObject) json.get(i);
                                                // put appends, so array index i+1 and list index i+1
                                                // name the same report. For example, two server rows
                                                // give the list [Select Report, r1, r2] and an array
                                                // of three objects, and spinner position 2 reads
                                                // array index 2.
                                                resultReportNeed.put(json.getJSONObject(i));
                                                // getString throws JSONException when comboId is
                                                // missing. That jumps to the catch, leaves the list
                                                // partly filled and skips the adapter update.
                                                jo.getString("comboId");
                                                String word = jo.getString("comboText");
                                                word = word.trim();
                                                listReportNeed.add(word);
                                            }

                                            // The placeholder guarantees at least one entry, so
                                            // this branch runs whenever parsing succeeds, even for
                                            // an empty server array.
                                            if (listReportNeed.size() > 0) {
                                                ArrayAdapter<String> arrayAdapter;
                                                arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox,
                                                        listReportNeed);
                                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                spinnerAReportNeed.setAdapter(arrayAdapter);
                                                spinnerAReportNeed.setElevation(0);
                                                // The paired text field is cleared because the new
                                                // adapter starts at the placeholder, so no earlier
                                                // report choice remains shown.
                                                editAReportNeed.setText("");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // On failure only the dialog is closed; listReportNeed,
                                        // resultReportNeed and the spinner keep their previous
                                        // contents.
                                        loadingCust.dismiss();
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // The country is sent as a POST form field named countryId.
                                params.put("countryId", workingCountry);
                                return params;
                            }
                        };

                        // Volley's DefaultRetryPolicy here gives a 20000 ms first timeout and one
                        // retry. With a backoff multiplier of 1 the retry timeout grows to 20000 +
                        // 20000 × 1 = 40000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                20000,
                                1,
                                1
                        ));

                        // RequestHandler supplies the shared queue that runs the request.
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Loads the ports of the access office, then the UOMs.
     */
    private void getAllPort() {
        // The access office scopes both the port list and the UOM request that follows it; with an
        // empty office neither is loaded.
        String defaultOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
        if(!defaultOffice.equals("") && defaultOffice != null) {

            // The office is appended to the path instead of being sent as a form field, so it
            // becomes part of the URL.
            final String link = setIp + "ImsService/rest/list/portbyofficejson/"+defaultOffice;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The URL-only StringRequest constructor issues a GET.
                        StringRequest stringRequest = new StringRequest(link,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        JSONArray json;
                                        try {
                                            json = new JSONArray(response);

                                            // The seed's placeholder at index 0 keeps resultPort
                                            // aligned with listPort, in the same way as the report
                                            // list.
                                            resultPort = null;
                                            listPort.clear();
                                            String jasonObjectData = "[{\"officeId\":\"\",\"comboId\":\"\",\"comboText\":\"Select Port\"}]";
                                            JSONArray jObjStaticData = new JSONArray(jasonObjectData);
                                            resultPort = jObjStaticData;
                                            listPort.add("Select Port");
                                            for (int i = 0; i < json.length(); i++) {
                                                JSONObject jo = (JSONObject) json.get(i);
                                                resultPort.put(json.getJSONObject(i));
                                                // A missing comboId throws and aborts the loop
                                                // before getAllUOM is reached.
                                                jo.getString("comboId");
                                                String word = jo.getString("comboText");
                                                word = word.trim();
                                                listPort.add(word);
                                            }

                                            // UOMs are requested only after the port list has been
                                            // rebuilt, so the two loads run one after the other,
                                            // and the end of the UOM load closes loadingF.
                                            getAllUOM();

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    // Errors are ignored, so the port list keeps its old contents
                                    // and the UOM load is not started.
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                    }
                                });
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                30000,
                                1,
                                1
                        ));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {
                    }
                }
            };
            Thread thread = new Thread(runnable);
            // Naming the thread only labels it for debugging; the request still runs on the queue.
            thread.setName("Port Thread");
            thread.start();
        }
    }

    /**
     * Loads the chemical UOMs and dismisses the loading dialog.
     */
    private void getAllUOM() {
        // The office is read again here because getAllUOM is its own method with its own guard; an
        // empty office skips the request.
        String defaultOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
        if(!defaultOffice.equals("") && defaultOffice != null) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The address is built from the setIp field plus the UOM action on the
                        // common JSON endpoint.
                        String urlPort = setIp + "mskims/commonJson.htm?action=getChemUomMobile";
                        StringRequest stringRequest = new StringRequest(urlPort,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // The dialog is closed before parsing, so a malformed
                                        // response still releases the screen.
                                        loadingF.dismiss();
                                        JSONArray json;
                                        try {
                                            json = new JSONArray(response);

                                            // The list is rebuilt with the "Select UOM"
                                            // placeholder at index 0, keeping resultChemUOM and
                                            // listChemUOM index-aligned.
                                            resultChemUOM = null;
                                            listChemUOM.clear();
                                            String jasonObjectData = "[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select UOM\"}]";
                                            JSONArray jObjStaticData = new JSONArray(jasonObjectData);
                                            resultChemUOM = jObjStaticData;
                                            listChemUOM.add("Select UOM");
                                            for (int i = 0; i < json.length(); i++) {
                                                JSONObject jo = (JSONObject) json.get(i);
                                                resultChemUOM.put(json.getJSONObject(i));
                                                jo.getString("comboId");
                                                String word = jo.getString("comboText");
                                                word = word.trim();
                                                listChemUOM.add(word);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // On error loadingF is closed and the UOM list keeps its
                                        // previous contents.
                                        loadingF.dismiss();
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // Captures the office read at the start of the method and supplies
                                // it under the key officeId.
                                params.put("officeId", defaultOffice);
                                return params;
                            }
                        };
                        // Same retry shape as the port request: a 30000 ms first timeout and one
                        // retry at 60000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                30000,
                                1,
                                1
                        ));

                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {
                    }
                }
            };
            Thread thread = new Thread(runnable);
            thread.setName("UOM Thread");
            thread.start();
        }
    }

    /**
     * Fetch job details pop up
     */
    public void popFetchJobOLD(){
        // A fresh Dialog is built on every call, so the field references below always point at the
        // newest dialog's views.
        final Dialog fetchJob = new Dialog(getContext());
        fetchJob.setContentView(R.layout.pop_vessel_job_hosting_fetch_job);
        fetchJob.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btnClose = (Button) fetchJob.findViewById(R.id.btnClose);
        Button btnCancel = (Button) fetchJob.findViewById(R.id.btnJobFetchCancel);
        Button btnOk = (Button) fetchJob.findViewById(R.id.btnJobFetchOk);

        // These views are stored in fields before getPrevJobs runs because its response callback
        // updates noDataPrevjob, and the grid code reads the table fields.
        rvPrevJob = (RecyclerView) fetchJob.findViewById(R.id.rvPrevJob);
        tblPrebJob = (TableLayout) fetchJob.findViewById(R.id.tblPrebJob);
        noDataPrevjob = (TextView) fetchJob.findViewById(R.id.noDataPrevjob);
        // The previous-job request is started before the dialog is shown, so its progress dialog
        // appears at the same time as this one.
        getPrevJobs();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A job is promoted only when a "1"-suffixed job id has been stored; otherwise OK
                // just closes the dialog.
                if(SharedPrefManager.getInstance(getContext()).getPrevJobId1() != null){

                    // Copies each "1"-suffixed value into its unsuffixed key, so the display code
                    // below and later readers see the selected job.
                    SharedPrefManager.getInstance(getContext()).setPrevJobId(SharedPrefManager.getInstance(getContext()).getPrevJobId1());
                    SharedPrefManager.getInstance(getContext()).setPrevJobNo(SharedPrefManager.getInstance(getContext()).getPrevJobNo1());
                    SharedPrefManager.getInstance(getContext()).setPrevJobDt(SharedPrefManager.getInstance(getContext()).getPrevJobDt1());
                    SharedPrefManager.getInstance(getContext()).setPrevCustNm(SharedPrefManager.getInstance(getContext()).getPrevCustNm1());
                    SharedPrefManager.getInstance(getContext()).setPrevVesselNm(SharedPrefManager.getInstance(getContext()).getVesselNm1());
                    SharedPrefManager.getInstance(getContext()).setPrevOfficeNm(SharedPrefManager.getInstance(getContext()).getOfficeNm1());

                    // Shows the fetched-job panel and hides the button that opened this dialog.
                    linearLayoutPopJobFetch.setVisibility(View.VISIBLE);
                    btnFetchJobPopUp.setVisibility(View.GONE);
                    // Text views are filled from SharedPrefManager getters right after the copy,
                    // so they show the values written just above.
                    txtAFetchJobNo.setText(SharedPrefManager.getInstance(getContext()).getPrevJobNo());
                    txtAFetchJobId.setText(SharedPrefManager.getInstance(getContext()).getPrevJobId());
                    editTextHoldPrevJobId.setText(SharedPrefManager.getInstance(getContext()).getPrevJobId());
                    txtAFetchCustName.setText(SharedPrefManager.getInstance(getContext()).getPrevCustNm());
                    txtAFetchCustOffice.setText(SharedPrefManager.getInstance(getContext()).getOfficeNm());
                    txtAFetchCustVesselNm.setText(SharedPrefManager.getInstance(getContext()).getVesselNm());
                    txtAFetchCustJobDt.setText(SharedPrefManager.getInstance(getContext()).getPrevJobDt());

                    // pageCount goes back to 4 and the third-party sample rows and their TextView
                    // list are cleared, so samples from an earlier job do not carry over.
                    pageCount=4;
                    VesselJobHostingFragment.this.editTextListThirdResult.clear();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    linearLayoutThirdPartyPhyTbl.removeAllViews();

                }

                // The dialog is dismissed whether or not a job was accepted.
                fetchJob.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchJob.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchJob.dismiss();
            }
        });

        fetchJob.show();

    }

    /**
     * Fetch job details pop up
     */
    public void popFetchJob(){
        final Dialog fetchJob = new Dialog(getContext());
        fetchJob.setContentView(R.layout.pop_vessel_job_hosting_fetch_job);
        fetchJob.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btnClose = (Button) fetchJob.findViewById(R.id.btnClose);
        Button btnCancel = (Button) fetchJob.findViewById(R.id.btnJobFetchCancel);
        Button btnOk = (Button) fetchJob.findViewById(R.id.btnJobFetchOk);

        rvPrevJob = (RecyclerView) fetchJob.findViewById(R.id.rvPrevJob);
        tblPrebJob = (TableLayout) fetchJob.findViewById(R.id.tblPrebJob);
        noDataPrevjob = (TextView) fetchJob.findViewById(R.id.noDataPrevjob);
        getPrevJobs();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // cntCtrl keeps the size of the previous assignment before it is cleared. A
                // non-zero value with an empty grid means an earlier selection must be undone.
                int cntCtrl = 0;
                String prevJobId = "";
                cntCtrl = textviewPrevJobListAssign.size();
                textviewPrevJobListAssign.clear();
                // A non-empty grid list means previous-job rows are present, so the job id is read
                // from them.
                if(textviewPrevJobList.size() > 0) {
                    int colCount = 0;
                    // Rows have six columns; the second column of the first row is the job id
                    for (TextView font : textviewPrevJobList) {
                        colCount++;
                        try {
                            // Cells are counted 1 to 6 per row. The first non-blank second cell
                            // becomes the job id and is stored at once. For 12 cells, colCount
                            // runs 1–6, resets, then 1–6 again, and only the cell at index 1 is
                            // read if it has text.
                            if(colCount == 2 && prevJobId.equals("")){
                                prevJobId = font.getText().toString().trim();
                                SharedPrefManager.getInstance(getContext()).setPrevJobId(prevJobId);
                            }
                            // Resetting at 6 starts the count again for the next row's cells.
                            if(colCount == 6)
                            {
                                colCount = 0;
                            }
                            // Every cell is recorded, so the next OK press sees a non-zero
                            // cntCtrl.
                            textviewPrevJobListAssign.add(font);
                        } catch (Exception e) {
                        }
                    }
                    // Both flags are set to 1 and the third-party sample state is reset before
                    // parameters are loaded from the chosen job.
                    chkboxPhy = 1;
                    chkboxChem = 1;
                    pageCount=4;
                    VesselJobHostingFragment.this.editTextListThirdResult.clear();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    linearLayoutThirdPartyPhyTbl.removeAllViews();

                    // Parameters are loaded from the job id found above. If no second-column cell
                    // had text, the id passed is empty.
                    loadParameterByprevJob(prevJobId);

                }
                else if(cntCtrl > 0){
                    // Reached only when the grid is empty but an earlier OK had assigned cells.
                    // The DOR, chemical and physical tables are cleared and reloaded with their
                    // defaults.
                    tblDORParamList.removeAllViews();
                    paramDorCheckbox.clear();
                    getDORParameter();
                    // The flags are 1 while getChemParameter and getPhyParameter are called and go
                    // back to 0 right after.
                    chkboxPhy = 1;
                    chkboxChem = 1;

                    // The chemical checkbox is ticked before its table is emptied and reloaded
                    // with type "C".
                    checkboxChemical.setChecked(true);
                    tblChemicalParamList.removeAllViews();
                    paramChemCheckbox.clear();
                    getChemParameter("C");

                    // The physical table is handled the same way with type "P".
                    checkboxPhysical.setChecked(true);
                    tblPhysicalParamList.removeAllViews();
                    paramPhyCheckbox.clear();
                    getPhyParameter("P");
                    chkboxPhy = 0;
                    chkboxChem = 0;

                }
                // The dialog closes after either branch, or when neither applies.
                fetchJob.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchJob.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchJob.dismiss();
            }
        });

        fetchJob.show();

    }

    /**
     * Loads previous jobs for the entered commodity and job type.
     */
    private void getPrevJobs() {
        // The keyboard is hidden first, so the progress dialog and grid are not covered.
        keyboardHide();
        // Both inputs are trimmed. If either is empty no request is sent, and the grid and no-data
        // label stay as the layout defines them.
        final String comm = editACommodity.getText().toString().trim();
        final String jobType = editAJobType.getText().toString().trim();
        if(!comm.equals("") && comm != null && !jobType.equals("") && jobType != null) {
            final ProgressDialog loading;
            // The dialog cannot be cancelled; only the listeners below close it.
            loading = ProgressDialog.show(getContext(),
                    "Please wait...", "Fetching Data...", false, false);
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {

                        // Builds the address from the stored IP config plus the previous-job
                        // action on jobHostingVesselAction.
                        String urlPort = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/jobHostingVesselAction.htm?action=getVesselPreviousJobMobile";
                        final StringRequest stringRequest = new StringRequest(Request.Method.POST, urlPort,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // The dialog is dismissed before parsing, so a JSON
                                        // failure does not leave it open.
                                        loading.dismiss();

                                        JSONArray json;
                                        try {
                                            json = new JSONArray(response);
                                            // The grid is built from the parsed rows before the
                                            // empty-state label is toggled.
                                            prevJobGridTable(json);

                                            // An empty array shows noDataPrevjob and a non-empty
                                            // one hides it; the label belongs to the dialog whose
                                            // views were bound last.
                                            if(json.length()>0)
                                            {
                                                noDataPrevjob.setVisibility(View.GONE);
                                            }
                                            else
                                            {
                                                noDataPrevjob.setVisibility(View.VISIBLE);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // On error only the dialog closes; the grid and label are
                                        // left unchanged.
                                        loading.dismiss();
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<String, String>();
                                // jobNo, loadFlag and operationFlag are fixed values sent with
                                // every call. Only commId and jobType vary with the user's input.
                                params.put("jobNo", "0");
                                params.put("commId", comm);
                                params.put("loadFlag", "L");
                                params.put("operationFlag", "V");
                                params.put("jobType", jobType);
                                return params;
                            }
                        };
                        // A 20000 ms first timeout with one retry at 40000 ms, as in
                        // getReportNeeded.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                20000,
                                1,
                                1
                        ));
                        // The request goes through the same shared RequestHandler queue as the
                        // lookup loaders.
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {
                    }
                }
            });
            // The thread finishes right after queueing; the listeners handle the result.
            thread.start();
        }
    }


}
