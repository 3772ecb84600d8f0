/*
 * Drives a vessel job form in a Fragment. It fills the commodity and country spinners from the
 * server, looks up customers by name for two autocomplete fields, fetches a customer's feedback
 * mail, and resets the previous-job and parameter sections when the form's selection changes. Each
 * network call is a Volley request built on a short-lived thread that only enqueues it; the
 * listeners then update the views and fields. getCommodity's success handler calls
 * getWorkingCountry, which calls getAllPort, so the dropdown lists load strictly one after
 * another. Shared state includes the spinner lists, the JSON arrays that mirror them, the
 * previous-job values kept in SharedPrefManager, and the page count.
 */
package com.draridex.mskvessel.vessel;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.adapter.MasterAdapter;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.model.ComboMaster;
import com.draridex.mskvessel.utils.RequestHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the form's views as fields that the network callbacks read and change, so they must be
 * bound to real views before any load or reset method runs.
 */
public class VesselJobHostingFragment extends Fragment {
    /**
     * Server rows behind the commodity and working-country spinners, each with a placeholder row
     * first, so a JSON index equals the matching spinner position.
     */
    private JSONArray resultCommodity,resultWorkCountry;
    CheckBox checkboxSplitted, checkboxPhysical, checkboxChemical;
    LinearLayout linearLayoutSplittedJob, linearLayoutPopJobFetch, linearLayoutDestcountry,linearLayoutThirdPartyPhyTbl,linearLayoutThirdPartyChemTbl;
    /**
     * Base address for the customer-lookup and feedback-mail URLs; the commodity and country
     * requests take their base from SharedPrefManager's IP config instead.
     */
    String setIp = "";
    Spinner spinnerACommodity,spinnerAWorkingCountry,spinnerADestinationCountry;
    TextView txtAFetchJobNo, txtAFetchJobId,txtAFetchCustName,txtAFetchCustVesselNm,txtAFetchCustJobDt,txtAFetchCustOffice;
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;
    Button btnFetchJobPopUp;
    EditText editACommodity,editWorkingCountry,editDestinationCountry,editTextHoldPrevJobId,editALoadDis;
    TableLayout tblDORParamList,tblPhysicalParamList,tblChemicalParamList;
    EditText editTextAFeedbackMail;
    /**
     * Spinner labels rebuilt on each successful load, with the placeholder text at index 0 and the
     * trimmed server texts after it.
     */
    private ArrayList<String> listCommodity, listWorkCountry;
    /**
     * Suggestion rows for the two customer autocomplete fields; each list is cleared and refilled
     * in place on every successful lookup.
     */
    List<ComboMaster> listCustomerP, listCustomerS;
    MasterAdapter adapterCustomerP, adapterCustomerS;
    /**
     * Starts at 4 and is set to 5 only when changeCombo finds "D" in editALoadDis; any other value
     * sets it back to 4.
     */
    private int pageCount = 4;
    List<TextView> editTextListThirdResult = new ArrayList<>();
    /**
     * Set to 1 only while changeCombo reloads the chemical and physical parameters, and back to 0
     * once those calls return.
     */
    int chkboxPhy = 0;
    int chkboxChem = 0;

    List<TextView> textviewPrevJobList = new ArrayList<>();
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();
    /**
     * These start as null, and changeCombo calls clear on all three, so they must hold lists
     * before changeCombo runs.
     */
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;

    /**
     * Resets everything tied to the earlier selection: the stored previous-job values, the
     * fetched-job labels, the split-job controls and the three parameter tables. It then reloads
     * the DOR, chemical and physical parameters, switching layouts on the value of editALoadDis.
     */
    public void changeCombo() {
        // Both sets of previous-job values, the plain ones and those ending in 1, are nulled so no
        // job fetched before the change carries over.
        SharedPrefManager.getInstance(getContext()).setPrevJobId(null);//previous job id
        SharedPrefManager.getInstance(getContext()).setPrevJobNo(null);  //previous job no
        SharedPrefManager.getInstance(getContext()).setPrevJobDt(null); //previous job date
        SharedPrefManager.getInstance(getContext()).setPrevCustNm(null); // previous customer name
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm(null);//previous vessel name
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm(null);//previous Office name
        SharedPrefManager.getInstance(getContext()).setPrevJobId1(null);//previous job id
        SharedPrefManager.getInstance(getContext()).setPrevJobNo1(null);  //previous job no
        SharedPrefManager.getInstance(getContext()).setPrevJobDt1(null); //previous job date
        SharedPrefManager.getInstance(getContext()).setPrevCustNm1(null); // previous customer name
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm1(null);//previous vessel name
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm1(null);//previous Office name

        txtAFetchJobNo.setText("");
        txtAFetchJobId.setText("");
        editTextHoldPrevJobId.setText("");
        txtAFetchCustName.setText("");
        txtAFetchCustOffice.setText("");
        txtAFetchCustVesselNm.setText("");
        txtAFetchCustJobDt.setText("");
        // The value is read before the branch because it alone decides which panels show and what
        // pageCount becomes.
        String loadDisValue = editALoadDis.getText().toString();
        checkboxSplitted.setChecked(false);

        // "D" shows the split-job panel and fetch button, hides the destination country and sets
        // pageCount to 5. Any other value, including an empty field, hides the split-job controls,
        // shows the destination country and sets pageCount to 4. Both branches hide the
        // fetched-job popup row and clear the destination text.
        if(loadDisValue.equals("D")){
            linearLayoutDestcountry.setVisibility(View.GONE);
            linearLayoutSplittedJob.setVisibility(View.VISIBLE);
            linearLayoutPopJobFetch.setVisibility(View.GONE);
            btnFetchJobPopUp.setVisibility(View.VISIBLE);
            pageCount=5;
            spinnerADestinationCountry.setElevation(0f);
            editDestinationCountry.setText("");
        }else{
            pageCount=4;
            linearLayoutSplittedJob.setVisibility(View.GONE);
            linearLayoutPopJobFetch.setVisibility(View.GONE);
            btnFetchJobPopUp.setVisibility(View.GONE);
            editTextHoldPrevJobId.setText("");
            linearLayoutDestcountry.setVisibility(View.VISIBLE);
            spinnerADestinationCountry.setElevation(0f);
            editDestinationCountry.setText("");
        }
        // The view lists are emptied together with their containers, so text views from the old
        // selection are not read later as if they were still on screen.
        textviewPrevJobList.clear();
        textviewPrevJobListAssign.clear();
        editTextListThirdResult.clear();

        linearLayoutThirdPartyChemTbl.removeAllViews();
        linearLayoutThirdPartyPhyTbl.removeAllViews();

        //############ DOR Param #############
        tblDORParamList.removeAllViews();
        // The checkbox list is emptied with its table, so the reload starts from nothing rather
        // than adding to the old entries.
        paramDorCheckbox.clear();
        getDORParameter();
        //############ CHEM Param #############
        chkboxPhy =1;
        chkboxChem =1;
        // Both category checkboxes are ticked before their tables reload, so after a change the
        // chemical and physical sections always start selected.
        checkboxChemical.setChecked(true);
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        getChemParameter("C");

        //############ PHY Param #############
        checkboxPhysical.setChecked(true);
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        getPhyParameter("P");

        chkboxPhy =0;
        chkboxChem =0;

    }

    /**
     * Loads the three parameter sets in the same order as changeCombo. Unlike changeCombo, it does
     * not clear the tables or checkbox lists first and does not touch the flags.
     */
    public void loadParameter0() {
        getDORParameter();
        getChemParameter("C");
        getPhyParameter("P");
    }

    /**
     * Asks the server for customers matching the text in the first autocomplete field and installs
     * the results as its suggestions.
     */
    private void getCustomerP() {
        keyboardHide();
        String custName = autoCompleteCustomerP.getText().toString().trim();
        // The length is checked after trimming, so "  ab " counts as 2 characters and only shows
        // the toast. No request or dialog is created in that case.
        if (custName.length() < 3) {
            Toast.makeText(getContext(), "Please enter minimum three character", Toast.LENGTH_LONG).show();
        } else {
            // The dialog cannot be cancelled by the user, so it closes only when the success or
            // error listener dismisses it.
            final ProgressDialog loadingCust =
                    ProgressDialog.show(getContext(), "Please wait...", "Loading Customer...", false, false);
            // The thread only builds and enqueues the request; the actual reply comes back through
            // the listeners.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The trimmed customer text becomes the last path segment of the lookup
                        // URL.
                        final String GET_PORT_URL1 = setIp + "ImsService/rest/list/custVesselJsonByKey/" + custName;
                        StringRequest stringRequest1 = new StringRequest(GET_PORT_URL1, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingCust.dismiss();
                                try {
                                    JSONArray obj = new JSONArray(response);
                                    // Each row becomes a ComboMaster of comboText and comboId.
                                    // optString returns an empty string for a missing key, so a
                                    // partial row is still added and never ends the loop.
                                    listCustomerP.clear();
                                    for (int i = 0; i < obj.length(); i++) {
                                        JSONObject jsonObject = obj.getJSONObject(i);
                                        String name = jsonObject.optString("comboText");
                                        String idValue = jsonObject.optString("comboId");
                                        listCustomerP.add(new ComboMaster(name, idValue));
                                    }
                                    // A new adapter is built on each successful lookup. With the
                                    // threshold at 1, a single typed character is enough to show
                                    // suggestions from it.
                                    adapterCustomerP = new MasterAdapter(getContext(), R.layout.fragment_vessel_job_hosting, R.id.lbl_name, listCustomerP);
                                    autoCompleteCustomerP.setThreshold(1);
                                    autoCompleteCustomerP.setAdapter(adapterCustomerP);
                                    adapterCustomerP.notifyDataSetChanged();
                                    // The current text is put back, trimmed, after the adapter
                                    // swap so the field filters against the fresh list right away.
                                    String string = autoCompleteCustomerP.getText().toString().trim();
                                    autoCompleteCustomerP.setText(string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure only the dialog closes, and the suggestions from the
                                // last successful lookup stay in place.
                                loadingCust.dismiss();
                            }
                        });
                        // The timeout is 30000 ms with one retry. With a backoff multiplier of
                        // 1.0, the retry's timeout grows to 30000 + 30000 × 1.0 = 60000 ms.
                        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(30000,
                                1, 1.0f));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest1);
                    } catch (Exception e) {

                    }
                }
            };
            Thread thread = new Thread(task);
            thread.setName("Cust Thread");
            thread.start();
        }
    }

    /**
     * Fetches the feedback mail for the given customer id and writes it into
     * editTextAFeedbackMail.
     */
    private void getFeedbackMail(String custId) {
        keyboardHide();
        // A null or empty id returns without a dialog or request, and the mail field is left as it
        // was.
        if(custId!=null&&!custId.equals("")){
            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading Feedbackmail...",false,false);   Runnable task = new Runnable() {
                public void run() {
                    try {
                        String GET_FEEDBACK = setIp + "mskims/jobHostingVesselAction.htm?action=getCustomerFeedbackMailMobile";
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, GET_FEEDBACK, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loading.dismiss();
                                try {
                                    JSONArray obj = new JSONArray(response);
                                    // The field is overwritten for each row, so the last row wins:
                                    // [{"feedbackMail":"a"},{"feedbackMail":"b"}] leaves "b". An
                                    // empty array leaves the field unchanged.
                                    for (int i = 0; i < obj.length(); i++) {
                                        String feedbackMail = obj.getJSONObject(i).optString("feedbackMail");
                                        editTextAFeedbackMail.setText(feedbackMail);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loading.dismiss();
                            }
                        }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // The id goes in the POST form body, not in the URL.
                                params.put("custId", custId);
                                return params;
                            }
                        };

                        // The timeout is 20000 ms with one retry, and the retry runs at 20000 +
                        // 20000 × 1.0 = 40000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                1, 1.0f));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            };
            Thread thread = new Thread(task);
            thread.setName("Cust Thread");
            thread.start();
        }
    }

    /**
     * Works the same way as getCustomerP, but for the second autocomplete field. It has its own
     * list and adapter, so the two fields never share suggestions.
     */
    private void getCustomerS() {
        keyboardHide();
        String custName = autoCompleteCustomerS.getText().toString().trim();
        if (custName.length() < 3) {
            Toast.makeText(getContext(), "Please enter minimum three character", Toast.LENGTH_LONG).show();
        } else {
            final ProgressDialog loadingCust =
                    ProgressDialog.show(getContext(), "Please wait...", "Loading Customer...", false, false);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        final String GET_PORT_URL2 = setIp + "ImsService/rest/list/custVesselJsonByKey/" + custName;
                        StringRequest stringRequest2 = new StringRequest(GET_PORT_URL2, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingCust.dismiss();
                                try {
                                    JSONArray obj = new JSONArray(response);
                                    listCustomerS.clear();
                                    for (int i = 0; i < obj.length(); i++) {
                                        JSONObject jsonObject = obj.getJSONObject(i);
                                        String name = jsonObject.optString("comboText");
                                        String idValue = jsonObject.optString("comboId");
                                        listCustomerS.add(new ComboMaster(name, idValue));
                                    }
                                    adapterCustomerS = new MasterAdapter(getContext(), R.layout.fragment_vessel_job_hosting, R.id.lbl_name, listCustomerS);
                                    autoCompleteCustomerS.setThreshold(1);
                                    autoCompleteCustomerS.setAdapter(adapterCustomerS);
                                    adapterCustomerS.notifyDataSetChanged();
                                    String string = autoCompleteCustomerS.getText().toString().trim();
                                    autoCompleteCustomerS.setText(string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingCust.dismiss();
                            }
                        });
                        stringRequest2.setRetryPolicy(new DefaultRetryPolicy(30000,
                                1, 1.0f));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest2);
                    } catch (Exception e) {

                    }
                }
            };
            Thread thread = new Thread(task);
            thread.setName("Cust Thread");
            thread.start();
        }
    }

    /**
     * Loads the commodity list for the stored access BG into its spinner, then starts the country
     * load. It is the first step of the commodity, country and port chain.
     */
    private void getCommodity() {
        String accessBg = SharedPrefManager.getInstance(getContext()).getAccessBG();
        // Without a non-empty access BG nothing is requested, so the later country and port loads
        // do not start either.
        if(accessBg!=null&&!accessBg.equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String GET_COMMODITY_URL = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/commonJson.htm?action=getCommodityMobile";
                        StringRequest stringRequest =
                                new StringRequest(Request.Method.POST, GET_COMMODITY_URL, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            JSONArray obj = new JSONArray(response);
                                            resultCommodity = null;
                                            listCommodity.clear();
                                            // A placeholder row is placed first in both the JSON
                                            // array and the label list. For example, a reply of 2
                                            // rows gives 3 entries, and spinner position 2 maps to
                                            // resultCommodity index 2, the second server row.
                                            JSONArray obj2 = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Commodity\"}]");
                                            resultCommodity = obj2;
                                            listCommodity.add("Select Commodity");
                                            for (int i = 0; i < obj.length(); i++) {
                                                JSONObject employee = (JSONObject) obj.get(i);
                                                resultCommodity.put(obj.getJSONObject(i));
                                                // The value is not kept, but getString throws
                                                // JSONException when comboId is missing. That ends
                                                // the loop and skips the spinner update, leaving the
                                                // old adapter in place.
                                                employee.getString("comboId");
                                                String employeename = employee.getString("comboText");
                                                String test = employeename.trim();
                                                listCommodity.add(test);
                                            }
                                            // The placeholder was already added, so this check
                                            // passes whenever parsing reached this point.
                                            if(listCommodity.size()>0){
                                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                                                        R.layout.spinner_textbox, listCommodity);
                                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                spinnerACommodity.setAdapter(adapter);
                                                spinnerACommodity.setElevation(0);
                                                // Clearing editACommodity after the new adapter is
                                                // set means no commodity from the earlier list stays
                                                // entered.
                                                editACommodity.setText("");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // This call sits outside the try, so the country load
                                        // starts after any reply that arrives here, even one that
                                        // failed to parse. It does not start on an error response.
                                        getWorkingCountry();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        error.getMessage().toString();
                                    }
                                }){
                                    @Override
                                    protected Map<String,String> getParams() throws AuthFailureError {
                                        Map<String,String> params = new HashMap<String, String>();
                                        // The access BG is sent as commGrpId in the POST body.
                                        params.put("commGrpId",accessBg);
                                        return params;
                                    }
                                };
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                1, 1.0f));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
    }

    /**
     * Loads the country list into both the working and destination spinners, then calls
     * getAllPort. It runs only after getCommodity's reply arrives.
     */
    private void getWorkingCountry() {
        String accessBg = SharedPrefManager.getInstance(getContext()).getAccessBG();
        if(accessBg!=null&&!accessBg.equals("")) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String GET_COUNTRY_URL = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/commonJson.htm?action=getCountry";
                        StringRequest stringRequest =
                                new StringRequest(Request.Method.POST, GET_COUNTRY_URL, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            JSONArray obj = new JSONArray(response);
                                            resultWorkCountry = null;
                                            listWorkCountry.clear();
                                            // The placeholder goes into the JSON array so that its
                                            // indexes line up with the spinner positions. The
                                            // spinners show the "Select Country" label from
                                            // listWorkCountry.
                                            JSONArray obj2 = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Commodity\"}]");
                                            resultWorkCountry = obj2;
                                            listWorkCountry.add("Select Country");
                                            for (int i = 0; i < obj.length(); i++) {
                                                JSONObject employee = (JSONObject) obj.get(i);
                                                resultWorkCountry.put(obj.getJSONObject(i));
                                                employee.getString("comboId");
                                                String employeename = employee.getString("comboText");
                                                String test = employeename.trim();
                                                listWorkCountry.add(test);

                                            }

                                            // the same country list fills both the working and the destination spinner
                                            if(listWorkCountry.size()>0){
                                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                                                        R.layout.spinner_textbox, listWorkCountry);
                                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                // Setting a new adapter resets the spinner to its
                                                // first entry, the placeholder. The matching text
                                                // field is cleared so the two stay in step.
                                                spinnerAWorkingCountry.setAdapter(adapter);
                                                spinnerAWorkingCountry.setElevation(0);
                                                editWorkingCountry.setText("");
                                            }
                                            if(listWorkCountry.size()>0){
                                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                                                        R.layout.spinner_textbox, listWorkCountry);
                                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                spinnerADestinationCountry.setAdapter(adapter);
                                                spinnerADestinationCountry.setElevation(0);
                                                editDestinationCountry.setText("");
                                            }
                                            // This call is inside the try, so a parse failure
                                            // stops the chain here and getAllPort is not called.
                                            // This differs from getCommodity, which always moves
                                            // on to countries after a reply.
                                            getAllPort();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        error.getMessage().toString();
                                    }
                                }){
                                    @Override
                                    protected Map<String,String> getParams() throws AuthFailureError {
                                        Map<String,String> params = new HashMap<String, String>();
                                        // The access BG is sent as commGrpId here as well, the
                                        // same as in the commodity request.
                                        params.put("commGrpId",accessBg);
                                        return params;
                                    }
                                };
                        // The timeout is 20000 ms with one retry at 40000 ms, the same as the
                        // commodity and feedback requests.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                1, 1.0f));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }
}
