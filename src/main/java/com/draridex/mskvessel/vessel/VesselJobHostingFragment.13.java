/*
 * Loads the lists of test parameters a vessel job can be hosted with and hands them to the table
 * builders for the DOR, physical and chemical sections of the screen. Each loader reads the
 * commodity, country and customer fields and clears the views and lists it is about to refill. It
 * then shows a blocking progress dialog and starts a thread that only builds a Volley POST request
 * and adds it to the queue from RequestHandler. The response callback dismisses the dialog and
 * parses a JSON array. For physical and chemical parameters it builds a names list and a matching
 * JSON array, both starting with a "Select Parameter" entry, before calling phyParameter or
 * chemParameter; DOR results go straight to dorParameter. The chk variants fetch by a stored
 * previous job id when an earlier job is assigned, and otherwise act like the get variants without
 * checking selection flags.
 */
package com.draridex.mskvessel.vessel;
import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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
 * The loaders share this state: the input fields feed the POST parameters, each response rewrites
 * the lists and JSON arrays, and every call empties its table and layout views first so rows from
 * an older load never mix with new ones.
 */
public class VesselJobHostingFragment extends Fragment {

    /**
     * Every loader reads these, trimmed, and sends nothing unless the fields it uses are
     * non-empty; only getDORParameter reads the job type field.
     */
    EditText editACommodity, editAJobType, editWorkingCountry, editATextCustPId;
    /**
     * JSON objects of the physical parameters, with a placeholder object at index 0, so index i
     * here matches index i in listPhyParam; set to null at the start of a load and again when no
     * entry comes back selected.
     */
    private JSONArray resultPhyParam;
    /**
     * Chemical counterpart of resultPhyParam: placeholder at index 0, server entries after it,
     * aligned by index with listChemParam.
     */
    private JSONArray resultChemParam;
    /**
     * Display names of physical parameters in the same order as resultPhyParam, so a position
     * picked from this list finds its full object there; must be non-null before any loader runs,
     * since loaders call clear() on it.
     */
    private ArrayList<String> listPhyParam;
    /**
     * Chemical names aligned with resultChemParam; like listPhyParam it must exist before a loader
     * calls clear() on it.
     */
    private ArrayList<String> listChemParam;

    /**
     * Put in front of every request path; each URL is this value followed by the mskims action
     * path.
     */
    String setIp = "";
    /**
     * Cleared together with both third-party layouts whenever a physical or chemical list is
     * reloaded, so it never keeps views that are no longer on screen.
     */
    List<TextView> editTextListThirdResult = new ArrayList<>();
    /**
     * getPhyParameter and getChemParameter reset these to 0 after each response, before the table
     * is rebuilt or the section is turned off.
     */
    int chkboxPhy = 0;
    int chkboxChem = 0;

    /**
     * Only its size is read here: a non-empty list makes chkPhyParameter and chkChemParameter load
     * the stored previous job's parameters instead of querying by customer, commodity and country.
     */
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();

    /**
     * getPhyParameter and getChemParameter uncheck their box when the server marks no parameter as
     * selected.
     */
    CheckBox checkboxPhysical, checkboxChemical;
    /**
     * Each loader calls removeAllViews on its table before the request, so if the request is
     * skipped or fails the table stays empty.
     */
    TableLayout tblDORParamList, tblPhysicalParamList, tblChemicalParamList;
    LinearLayout linearLayoutThirdPartyPhyTbl, linearLayoutThirdPartyChemTbl;
    /**
     * These start as null and every loader calls clear() on one of them, so they must be given a
     * list before any loader runs.
     */
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;

    /**
     * Loads chemical parameters for the job being hosted. With an earlier job assigned it posts
     * the stored previous job id and uses the chemParaList array of the first element returned;
     * otherwise it posts pType with the customer, commodity and country fields. Unlike
     * getChemParameter it ignores the slected flags, shows every returned entry and leaves
     * chkboxChem and the checkbox alone.
     */
    private void chkChemParameter(String pType) {

        keyboardHide();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        // Clears the chemical table, its checkboxes and names, and both third-party layouts before
        // fetching, so rows from the previous commodity or country are never shown while the new
        // list loads.
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        resultChemParam = null;
        listChemParam.clear();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        if (textviewPrevJobListAssign.size() > 0) {

            // Read once on the calling thread and captured by getParams, so a later change in
            // SharedPrefManager does not alter this request.
            String prevJobId = SharedPrefManager.getInstance(getContext()).getPrevJobId();

            // The last argument makes the dialog not cancelable, so the user cannot close it; only
            // the success or error callback below dismisses it.
            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            // The thread only builds and queues the request; Volley's queue performs the network
            // call and later invokes one of the two callbacks.
            new Thread(() -> {

                try {

                    // This action returns the stored details of one job; the chemical parameters
                    // sit in the chemParaList field.
                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingDetailsByJobIdMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                // Dismissed before parsing, so the dialog also closes when the
                                // body is not valid JSON.
                                loading.dismiss();

                                try {

                                    JSONArray result = new JSONArray(response);

                                    // Only the first element is read; optJSONArray yields null
                                    // instead of throwing when chemParaList is absent or is not an
                                    // array.
                                    JSONArray chemParam = result.getJSONObject(0).optJSONArray("chemParaList");

                                    // Cleared again because another load may have filled these
                                    // lists between the call and this response.
                                    resultChemParam = null;
                                    listChemParam.clear();

                                    // Placeholder with empty pId and comboName at index 0 keeps
                                    // the names list and the JSON array aligned; for example, two
                                    // returned parameters give both a size of 3: placeholder,
                                    // first, second.
                                    String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                    JSONArray jsonArray = new JSONArray(jj);

                                    resultChemParam = jsonArray;

                                    listChemParam.add("Select Parameter");

                                    // Each entry must carry pId and pName; if one lacks them
                                    // getString throws, the loop stops with the lists partly
                                    // filled and chemParameter is not called.
                                    for (int i = 0; i < chemParam.length(); i++) {

                                        JSONObject obj = (JSONObject) chemParam.get(i);

                                        resultChemParam.put(chemParam.getJSONObject(i));

                                        String pId = obj.getString("pId");
                                        String str = obj.getString("pName");

                                        listChemParam.add(str);

                                    }

                                    // Gets only the server entries, without the placeholder.
                                    chemParameter(chemParam);

                                } catch (JSONException e) {
                                    // A malformed body is only logged; the table stays empty
                                    // because it was cleared before the request.
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                // On a network error or timeout the dialog closes and the table
                                // stays empty; no message is shown to the user.
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // Volley calls this when it builds the request body and sends the
                            // entries form-encoded.
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("jobId", prevJobId);
                            return params;
                        }
                    };

                    // 20000 ms timeout with one retry; a backoff multiplier of 1.0 doubles the
                    // retry's timeout to 40000 ms, so about a minute can pass before the error
                    // callback runs.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            1,
                            (float) 1.0));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }

            }).start();

        } else {

            String pidStr = pType;
            String partyId = editedcmdty;
            String countryId = editedcntry;

            // The request goes out only when pType and all three trimmed fields are non-empty;
            // otherwise no dialog appears and the cleared table simply stays empty.
            if (!pidStr.equals("") && pidStr != null && !partyId.equals("") && partyId != null && !countryId.equals("") && countryId != null
                    && !editedCustPId.equals("") && editedCustPId != null) {

                final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
                new Thread(() -> {
                    try {

                        // This action queries by customer, commodity, country and group type and
                        // returns a flat array of parameter objects.
                        String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                                response -> {

                                    loading.dismiss();

                                    try {
                                        JSONArray result = new JSONArray(response);

                                        // Reset inside the callback as well, since an overlapping
                                        // load may have written to these lists.
                                        resultChemParam = null;
                                        listChemParam.clear();

                                        String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                        JSONArray jsonArray = new JSONArray(jj);

                                        resultChemParam = jsonArray;

                                        listChemParam.add("Select Parameter");

                                        // Same alignment as the previous-job path: list index 0 is
                                        // the placeholder and index i+1 holds result entry i.
                                        for (int i = 0; i < result.length(); i++) {
                                            JSONObject obj = (JSONObject) result.get(i);

                                            resultChemParam.put(result.getJSONObject(i));

                                            String pId = obj.getString("pId");
                                            String str = obj.getString("pName");

                                            listChemParam.add(str);
                                        }

                                        // Receives the raw response array, not resultChemParam
                                        // with its placeholder.
                                        chemParameter(result);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                },
                                error -> {
                                    loading.dismiss();
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // the POST parameters:
                                params.put("customerId", editedCustPId);
                                params.put("commId", partyId);
                                params.put("countryId", countryId);
                                params.put("grpType", pidStr);
                                return params;
                            }
                        };

                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                1,
                                (float) 1.0));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {

                    }
                }).start();

            }
        }

    }

    /**
     * Loads the DOR parameter table. The job type field decides the group type sent to the server,
     * and the whole response array goes straight to dorParameter; no names list or placeholder is
     * built and only the DOR table and its checkboxes are cleared.
     */
    private void getDORParameter() {

        keyboardHide();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedjbtyp = editAJobType.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        tblDORParamList.removeAllViews();
        paramDorCheckbox.clear();

        // Job type B maps to group D and any other value to R; for example "B" sends grpType D,
        // "A" sends grpType R.
        String vssttypVal = editedjbtyp.equals("B") ? "D" : "R";

        String partyId = editedcmdty;
        String countryId = editedcntry;

        // All four fields must be non-empty after trimming; the job type is required here because
        // it decides the group type.
        if ((!editedcmdty.equals("") && editedcmdty != null) && (!editedjbtyp.equals("") && editedjbtyp != null) &&
                (!editedcntry.equals("") && editedcntry != null) && (!editedCustPId.equals("") && editedCustPId != null)) {

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            new Thread(() -> {
                try {

                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                    SharedPrefManager.getInstance(getContext()).getAccessOffice();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                loading.dismiss();

                                try {
                                    // Any JSON array parses here; the entry format it needs is set
                                    // by dorParameter.
                                    JSONArray result = new JSONArray(response);

                                    dorParameter(result);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                // On failure the dialog closes and the DOR table stays empty.
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("customerId", editedCustPId);
                            params.put("commId", partyId);
                            params.put("countryId", countryId);
                            // Always D or R, worked out before the thread starts.
                            params.put("grpType", vssttypVal);
                            return params;
                        }
                    };

                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            1,
                            (float) 1.0));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }
            }).start();
        }
    }

    /**
     * Loads chemical parameters by customer, commodity, country and pType, and builds the table
     * only when the server marks at least one entry as selected. If none is marked, the lists are
     * set to null and empty and the chemical checkbox is unchecked, so the section turns off
     * instead of showing a list with nothing chosen.
     */
    private void getChemParameter(String pType) {

        keyboardHide();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        // Both third-party layouts are cleared too, so reloading the chemical list also drops the
        // physical third-party rows.
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        resultChemParam = null;
        listChemParam.clear();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        String pidStr = pType;
        String partyId = editedcmdty;
        String countryId = editedcntry;

        // Nothing is sent unless pType and the three trimmed fields are non-empty; a skipped
        // request leaves the views already emptied above.
        if (!pidStr.equals("") && pidStr != null && !partyId.equals("") && partyId != null && !countryId.equals("") && countryId != null
                && !editedCustPId.equals("") && editedCustPId != null) {

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            new Thread(() -> {
                try {

                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                loading.dismiss();

                                try {
                                    JSONArray result = new JSONArray(response);

                                    resultChemParam = null;
                                    listChemParam.clear();

                                    String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                    JSONArray jsonArray = new JSONArray(jj);

                                    resultChemParam = jsonArray;

                                    listChemParam.add("Select Parameter");
                                    // Becomes true as soon as any entry is selected; later entries
                                    // are still added to both lists.
                                    boolean compareOneBoolean = Boolean.FALSE;
                                    for (int i = 0; i < result.length(); i++) {

                                        JSONObject obj = (JSONObject) result.get(i);

                                        resultChemParam.put(result.getJSONObject(i));

                                        String pId = obj.getString("pId");
                                        String str = obj.getString("pName");
                                        // getBoolean throws when slected is missing or cannot be
                                        // read as a boolean, which ends parsing with partly filled
                                        // lists and no table.
                                        boolean slected = obj.getBoolean("slected");

                                        if (slected) {
                                            compareOneBoolean = true;
                                        }
                                        listChemParam.add(str);
                                    }
                                    // Reset before either branch, so the counter restarts from 0
                                    // whether the table is rebuilt or the section is turned off.
                                    chkboxChem = 0;

                                    // Example: entries with slected false, true, false give true
                                    // and all three are built into the table; three false entries
                                    // turn the section off.
                                    if (compareOneBoolean) {

                                        chemParameter(result);
                                    } else {
                                        // The placeholder is dropped too, so no names remain to
                                        // offer.
                                        resultChemParam = null;
                                        listChemParam.clear();

                                        // If the box was checked, setChecked(false) also notifies
                                        // any change listener attached to it.
                                        checkboxChemical.setChecked(false);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("customerId", editedCustPId);
                            params.put("commId", partyId);
                            params.put("countryId", countryId);
                            params.put("grpType", pidStr);
                            return params;
                        }
                    };

                    // Same 20000 ms timeout and single retry as the other loaders.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            1,
                            (float) 1.0));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }
            }).start();
        }

    }

    /**
     * Physical counterpart of getChemParameter: same request and selection rule, filling
     * resultPhyParam and listPhyParam, calling phyParameter, and unchecking the physical checkbox
     * when no entry comes back selected.
     */
    private void getPhyParameter(String pType) {

        keyboardHide();

        // Views are emptied before the fields are read; both third-party layouts go as well, so
        // reloading physical parameters also drops the chemical third-party rows.
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        resultPhyParam = null;
        listPhyParam.clear();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        String pidStr = pType;
        String partyId = editedcmdty;
        String countryId = editedcntry;

        // Requires pType and all three trimmed fields to be non-empty; otherwise no dialog opens
        // and the physical section stays empty.
        if (!pidStr.equals("") && pidStr != null && !partyId.equals("") && partyId != null && !countryId.equals("") && countryId != null
                && !editedCustPId.equals("") && editedCustPId != null) {

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            new Thread(() -> {
                try {

                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                loading.dismiss();

                                try {
                                    JSONArray result = new JSONArray(response);

                                    resultPhyParam = null;
                                    listPhyParam.clear();

                                    String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                    JSONArray jsonArray = new JSONArray(jj);

                                    resultPhyParam = jsonArray;

                                    listPhyParam.add("Select Parameter");
                                    // Set by any selected entry; parsing continues so every name
                                    // still reaches listPhyParam.
                                    boolean compareOneBoolean = Boolean.FALSE;
                                    for (int i = 0; i < result.length(); i++) {

                                        JSONObject obj = (JSONObject) result.get(i);

                                        resultPhyParam.put(result.getJSONObject(i));

                                        String pId = obj.getString("pId");
                                        String str = obj.getString("pName");
                                        // A missing or non-boolean slected makes getBoolean throw,
                                        // stopping the loop before phyParameter is reached.
                                        boolean slected = obj.getBoolean("slected");

                                        if (slected) {
                                            compareOneBoolean = true;
                                        }
                                        listPhyParam.add(str);
                                    }
                                    // Reset on both outcomes, before the table is built or the
                                    // section is switched off.
                                    chkboxPhy = 0;

                                    if (compareOneBoolean) {

                                        // Example: three entries where only the second is selected
                                        // still builds all three rows; if none is selected the
                                        // else branch runs.
                                        phyParameter(result);
                                    } else {
                                        resultPhyParam = null;
                                        listPhyParam.clear();

                                        // Turns the physical section off when the server offers
                                        // nothing selected; any change listener on the box fires
                                        // if it was checked.
                                        checkboxPhysical.setChecked(false);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("customerId", editedCustPId);
                            params.put("commId", partyId);
                            params.put("countryId", countryId);
                            params.put("grpType", pidStr);
                            return params;
                        }
                    };

                    // 20000 ms first attempt, then one retry allowed 40000 ms because the
                    // multiplier is 1.0.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            1,
                            (float) 1.0));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }
            }).start();
        }

    }

    /**
     * Physical counterpart of chkChemParameter: with an assigned previous job it reads phyParaList
     * from that job's stored details, otherwise it queries by pType and the input fields. Every
     * returned entry is shown without checking slected, and chkboxPhy and the physical checkbox
     * are left as they were.
     */
    private void chkPhyParameter(String pType) {

        keyboardHide();

        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        resultPhyParam = null;
        listPhyParam.clear();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        if (textviewPrevJobListAssign.size() > 0) {

            // Captured by getParams when the request body is built, so the id is fixed at call
            // time.
            String prevJobId = SharedPrefManager.getInstance(getContext()).getPrevJobId();

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            new Thread(() -> {

                try {

                    // Same job-details action as the chemical previous-job path; here the
                    // phyParaList field of the first element is used.
                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingDetailsByJobIdMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                loading.dismiss();

                                try {

                                    JSONArray result = new JSONArray(response);

                                    // optJSONArray gives null rather than throwing when
                                    // phyParaList is absent or not an array.
                                    JSONArray phyParam = result.getJSONObject(0).optJSONArray("phyParaList");

                                    // Cleared again, since another load may have written to these
                                    // lists while this request was in flight.
                                    resultPhyParam = null;
                                    listPhyParam.clear();

                                    String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                    JSONArray jsonArray = new JSONArray(jj);

                                    resultPhyParam = jsonArray;

                                    listPhyParam.add("Select Parameter");

                                    // Example: a job with two physical parameters yields
                                    // listPhyParam of size 3 and resultPhyParam of length 3, the
                                    // placeholder first; an entry without pId or pName throws and
                                    // stops the loop.
                                    for (int i = 0; i < phyParam.length(); i++) {

                                        JSONObject obj = (JSONObject) phyParam.get(i);

                                        resultPhyParam.put(phyParam.getJSONObject(i));

                                        String pId = obj.getString("pId");
                                        String str = obj.getString("pName");

                                        listPhyParam.add(str);

                                    }

                                    // Only the server entries go to phyParameter, not the
                                    // placeholder array.
                                    phyParameter(phyParam);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("jobId", prevJobId);
                            return params;
                        }
                    };

                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            1,
                            (float) 1.0));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }

            }).start();

        } else {


            String pidStr = pType;
            String partyId = editedcmdty;
            String countryId = editedcntry;

            // Without a previous job the request needs pType and all three trimmed fields to be
            // non-empty; otherwise nothing is sent.
            if (!pidStr.equals("") && pidStr != null && !partyId.equals("") && partyId != null && !countryId.equals("") && countryId != null
                    && !editedCustPId.equals("") && editedCustPId != null) {

                final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
                new Thread(() -> {
                    try {

                        String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                                response -> {

                                    loading.dismiss();

                                    try {
                                        JSONArray result = new JSONArray(response);

                                        resultPhyParam = null;
                                        listPhyParam.clear();

                                        String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                        JSONArray jsonArray = new JSONArray(jj);

                                        resultPhyParam = jsonArray;

                                        listPhyParam.add("Select Parameter");

                                        // Index i of the response lands at index i+1 of both
                                        // lists, behind the placeholder.
                                        for (int i = 0; i < result.length(); i++) {

                                            JSONObject obj = (JSONObject) result.get(i);

                                            resultPhyParam.put(result.getJSONObject(i));

                                            String pId = obj.getString("pId");
                                            String str = obj.getString("pName");

                                            listPhyParam.add(str);
                                        }


                                        // Gets the raw response array; no selection check is made
                                        // in this path.
                                        phyParameter(result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                },
                                error -> {
                                    loading.dismiss();
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // the POST parameters:
                                params.put("customerId", editedCustPId);
                                params.put("commId", partyId);
                                params.put("countryId", countryId);
                                params.put("grpType", pidStr);
                                return params;
                            }
                        };

                        // One retry after a 20000 ms timeout, with the retry allowed 40000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                1,
                                (float) 1.0));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {

                    }
                }).start();
            }
        }

    }

}
