package com.draridex.mskvessel.viewHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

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
 * Loads drop-down and autocomplete data (customers, commodities, countries, report types,
 * ports and units of measure) from the server and fills the matching views.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    EditText editACommodity, editWorkingCountry, editDestinationCountry, editAReportNeed;
    Spinner spinnerACommodity, spinnerAWorkingCountry, spinnerADestinationCountry, spinnerAReportNeed;
    String setIp = "";
    MasterAdapter adapterCustomerS;
    List<ComboMaster> listCustomerS;
    AutoCompleteTextView autoCompleteCustomerS;

    /**
     * Each list pairs with the JSONArray of the same topic. Index 0 of both is the placeholder
     * row, and list entry i is the trimmed comboText of array object i, so a spinner position maps
     * straight onto an object in the array.
     */
    private ArrayList<String> listCommodity, listWorkCountry, listReportNeed, listChemUOM, listPort;
    private JSONArray resultCommodity, resultWorkCountry, resultReportNeed, resultChemUOM, resultPort;

    Context context;

    /**
     * Searches customers by the typed name, which is appended to the URL path as typed. It
     * replaces the contents of listCustomerS with the matches.
     */
    private void getCustomerS() {

        keyboardHide();
        final String custName = autoCompleteCustomerS.getText().toString().trim();
        // With fewer than three characters after trimming, only a toast is shown and no request is
        // sent.
        if (custName.length() < 3) {
            Toast.makeText(context, "Please enter minimum three character", Toast.LENGTH_LONG).show();
        } else {
            // This dialog cannot be cancelled by the user. Both the success and the error listener
            // dismiss it.
            final ProgressDialog loadingCust = ProgressDialog.show(context, "Please wait...", "Loading Customer...", false, false);
            Runnable loadCustS = new Runnable() {
                @Override
                public void run() {
                    try {
                        String URL = setIp + "ImsService/rest/list/custVesselJsonByKey/" + custName;
                        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingCust.dismiss();
                                try {
                                    JSONArray jsonArray = new JSONArray(response);
                                    // The list is cleared only after the response has parsed, so a
                                    // malformed reply leaves the previous suggestions in place.
                                    listCustomerS.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject objReference = jsonArray.getJSONObject(i);
                                        // optString yields an empty string for a missing key, so
                                        // every element becomes an entry even when it lacks
                                        // comboText or comboId.
                                        String comboName = objReference.optString("comboText");
                                        String comboId = objReference.optString("comboId");

                                        listCustomerS.add(new ComboMaster(comboName, comboId));
                                    }

                                    adapterCustomerS = new MasterAdapter(context,
                                            R.layout.fragment_vessel_job_hosting,
                                            R.id.lbl_name,
                                            listCustomerS);
                                    // The server has already filtered by the typed text, so the
                                    // dropdown may open from the first character.
                                    autoCompleteCustomerS.setThreshold(1);
                                    autoCompleteCustomerS.setAdapter(adapterCustomerS);
                                    adapterCustomerS.notifyDataSetChanged();
                                    // Writing the current text back makes the view run its filter
                                    // again, this time against the new adapter.
                                    String custSelected = autoCompleteCustomerS.getText().toString().trim();
                                    autoCompleteCustomerS.setText(custSelected);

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

                        // Volley waits 30 s for the first attempt. With DEFAULT_MAX_RETRIES (1)
                        // and backoff multiplier 1, the retry gets 30 + 30 = 60 s. A failing call
                        // can therefore take about 90 s before the error listener runs.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                    } catch (Exception ignored) {
                    }
                }
            };
            Thread thread = new Thread(loadCustS);
            thread.setName("Cust Thread");
            thread.start();
        }
    }

    /**
     * Starts a chain that loads commodities, then countries, then ports, then units of measure,
     * and ends with getJobDetailsById(jobId). Nothing in the chain runs when the stored access BG
     * is null or empty.
     */
    private void getCommodity(final String jobId) {

        final String defaultConfigId = SharedPrefManager.getInstance(context).getAccessBG();
        if (defaultConfigId != null) {
            if (!defaultConfigId.equals("")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // This URL is built from the stored IP config. The customer, port and
                            // unit-of-measure URLs use the setIp field instead.
                            String URL = SharedPrefManager.getInstance(context).getIpConfig() + "mskims/commonJson.htm?action=getCommodityMobile";
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        // Nulling and clearing happen only once the response has
                                        // parsed. Until then the previous items remain.
                                        resultCommodity = null;
                                        listCommodity.clear();
                                        // A placeholder with an empty comboId sits at index 0 of
                                        // both resultCommodity and listCommodity.
                                        JSONArray jsonDefaultArray = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Commodity\"}]");
                                        resultCommodity = jsonDefaultArray;
                                        listCommodity.add("Select Commodity");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                            resultCommodity.put(jsonArray.getJSONObject(i));
                                            // The value is dropped, but getString throws
                                            // JSONException when comboId is missing. That ends the
                                            // loop and skips the adapter update below. comboText
                                            // is checked the same way on the next line.
                                            jsonObject.getString("comboId");
                                            String comboName = jsonObject.getString("comboText").trim();
                                            listCommodity.add(comboName);
                                        }

                                        if (listCommodity.size() > 0) {
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listCommodity);
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spinnerACommodity.setAdapter(adapter);
                                            spinnerACommodity.setElevation(0.0f);
                                            editACommodity.setText("");
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    // This call sits after the try block, so the chain moves on to
                                    // countries even when the commodity response does not parse.
                                    // An error response, by contrast, ends the chain here.
                                    getWorkingCountry(jobId);

                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.getMessage().toString();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    // Sent as a form field in the POST body.
                                    params.put("commGrpId", defaultConfigId);
                                    return params;
                                }

                            };

                            // The first attempt gets 20 s and the one retry gets 40 s.
                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                        } catch (Exception ignored) {
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Loads countries with commGrpId set to the access BG and fills both country spinners. After
     * that it continues the chain with getAllPort. It is skipped when the access BG is null or
     * empty.
     */
    private void getWorkingCountry(final String jobId) {

        final String defaultConfigId = SharedPrefManager.getInstance(context).getAccessBG();
        if (defaultConfigId != null) {
            if (!defaultConfigId.equals("")) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String URL = SharedPrefManager.getInstance(context).getIpConfig() + "mskims/commonJson.htm?action=getCountry";
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        resultWorkCountry = null;
                                        // One list backs both the working and the destination
                                        // country spinners, so clearing or refilling it changes
                                        // what both adapters show.
                                        listWorkCountry.clear();
                                        JSONArray jsonDefaultArray = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Commodity\"}]");
                                        resultWorkCountry = jsonDefaultArray;
                                        listWorkCountry.add("Select Country");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                            resultWorkCountry.put(jsonArray.getJSONObject(i));
                                            jsonObject.getString("comboId");
                                            String comboName = jsonObject.getString("comboText").trim();
                                            listWorkCountry.add(comboName);
                                        }

                                        if (listWorkCountry.size() > 0) {
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listWorkCountry);
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spinnerAWorkingCountry.setAdapter(adapter);
                                            spinnerAWorkingCountry.setElevation(0.0f);
                                            editWorkingCountry.setText("");
                                        }

                                        // Destination countries use the same list as working
                                        // countries, and each spinner gets its own adapter over
                                        // it.
                                        if (listWorkCountry.size() > 0) {
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listWorkCountry);
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spinnerADestinationCountry.setAdapter(adapter);
                                            spinnerADestinationCountry.setElevation(0.0f);
                                            editDestinationCountry.setText("");
                                        }

                                        // This call is inside the try block, so a country response
                                        // that fails to parse stops the chain before ports, units
                                        // of measure and job details load.
                                        getAllPort(jobId);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    error.getMessage().toString();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("commGrpId", defaultConfigId);
                                    return params;
                                }

                            };

                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                        } catch (Exception ignored) {
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Loads report types for a country id, which is sent as the countryId form field. For a null
     * or empty country it does nothing. The dialog cannot be cancelled by the user; it closes on
     * both the response and the error.
     */
    private void getReportNeeded(final String workingCountry) {

        if (workingCountry != null) {
            if (!workingCountry.equals("")) {
                final ProgressDialog loadingCust = ProgressDialog.show(context, "Please wait...", "Fetching Report...", false, false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String URL = SharedPrefManager.getInstance(context).getIpConfig() + "mskims/commonJson.htm?action=getReportNeededMobile";
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    loadingCust.dismiss();
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        resultReportNeed = null;
                                        listReportNeed.clear();
                                        JSONArray jsonDefaultArray = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Report\"}]");
                                        resultReportNeed = jsonDefaultArray;
                                        listReportNeed.add("Select Report");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                            resultReportNeed.put(jsonArray.getJSONObject(i));
                                            jsonObject.getString("comboId");
                                            String comboName = jsonObject.getString("comboText").trim();
                                            listReportNeed.add(comboName);
                                        }

                                        if (listReportNeed.size() > 0) {
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listReportNeed);
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spinnerAReportNeed.setAdapter(adapter);
                                            spinnerAReportNeed.setElevation(0.0f);
                                            editAReportNeed.setText("");
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    error.getMessage().toString();
                                    loadingCust.dismiss();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("countryId", workingCountry);
                                    return params;
                                }

                            };

                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                        } catch (Exception ignored) {
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Sends the same request as getReportNeeded, then marks reportNeed as the chosen report. For a
     * null or empty country it does nothing and opens no dialog.
     */
    private void getReportNeeded1(final String workingCountry, final String reportNeed) {

        if (workingCountry != null) {
            if (!workingCountry.equals("")) {
                final ProgressDialog loadingCust = ProgressDialog.show(context, "Please wait...", "Fetching Report...", false, false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            String URL = SharedPrefManager.getInstance(context).getIpConfig() + "mskims/commonJson.htm?action=getReportNeededMobile";
                            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    loadingCust.dismiss();
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        resultReportNeed = null;
                                        listReportNeed.clear();
                                        JSONArray jsonDefaultArray = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Report\"}]");
                                        resultReportNeed = jsonDefaultArray;
                                        listReportNeed.add("Select Report");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                            resultReportNeed.put(jsonArray.getJSONObject(i));
                                            jsonObject.getString("comboId");
                                            String comboName = jsonObject.getString("comboText").trim();
                                            listReportNeed.add(comboName);
                                        }

                                        if (listReportNeed.size() > 0) {
                                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listReportNeed);
                                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                            spinnerAReportNeed.setAdapter(adapter);
                                            // The edit field receives the id that was passed in,
                                            // not the display text.
                                            editAReportNeed.setText(reportNeed);
                                            // Finds the entry whose comboId equals reportNeed and
                                            // selects it by its display text. For example, with
                                            // resultReportNeed = [placeholder, {comboId "12",
                                            // comboText "A"}] and reportNeed "12", indexOf finds
                                            // "A" at position 1. When two entries share a text,
                                            // the first one is selected. When no id matches, the
                                            // selection stays where the new adapter left it.
                                            for (int i = 0; i < resultReportNeed.length(); i++) {
                                                JSONObject reportValue = resultReportNeed.getJSONObject(i);
                                                String comboIdValue = reportValue.optString("comboId");
                                                // This text is trimmed the same way as the texts
                                                // added to listReportNeed. Without the trim, indexOf
                                                // would miss entries that have surrounding spaces.
                                                String comboNameValue = reportValue.optString("comboText").trim();
                                                // The placeholder has an empty comboId, so an empty
                                                // reportNeed selects position 0.
                                                if (comboIdValue.equals(reportNeed)) {
                                                    int spinnerReport = listReportNeed.indexOf(comboNameValue);
                                                    spinnerAReportNeed.setSelection(spinnerReport);
                                                }
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {

                                    error.getMessage().toString();
                                    loadingCust.dismiss();
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("countryId", workingCountry);
                                    return params;
                                }

                            };

                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                        } catch (Exception ignored) {
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Loads the ports of the stored access office into listPort and resultPort, then moves on to
     * units of measure. No spinner is bound to the ports here. Nothing happens when the office is
     * null or empty.
     */
    private void getAllPort(final String jobId) {

        final String defaultOffice = SharedPrefManager.getInstance(context).getAccessOffice();
        if (defaultOffice != null) {
            if (!defaultOffice.equals("")) {
                Runnable loadAllPort = new Runnable() {
                    @Override
                    public void run() {

                        try {

                            String URL = setIp + "ImsService/rest/list/portbyofficejson/" + defaultOffice;
                            StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        resultPort = null;
                                        listPort.clear();
                                        // This placeholder carries officeId where the other
                                        // placeholders carry comboName. Its comboId is still
                                        // empty.
                                        JSONArray jsonDefaultArray = new JSONArray("[{\"officeId\":\"\",\"comboId\":\"\",\"comboText\":\"Select Port\"}]");
                                        resultPort = jsonDefaultArray;
                                        listPort.add("Select Port");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                            resultPort.put(jsonArray.getJSONObject(i));
                                            jsonObject.getString("comboId");
                                            String comboName = jsonObject.getString("comboText").trim();
                                            listPort.add(comboName);
                                        }

                                        getAllUOM(jobId);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                // A failed request gives no feedback and ends the chain, so
                                // getAllUOM and getJobDetailsById do not run.
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });

                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                        } catch (Exception ignored) {
                        }
                    }
                };
                Thread thread = new Thread(loadAllPort);
                thread.setName("Port Thread");
                thread.start();
            }
        }
    }

    /**
     * Loads units of measure into listChemUOM and resultChemUOM, then calls
     * getJobDetailsById(jobId) as the last step of the chain. It is skipped entirely when the
     * stored office is null or empty.
     */
    private void getAllUOM(final String jobId) {

        final String defaultOffice = SharedPrefManager.getInstance(context).getAccessOffice();
        if (defaultOffice != null) {
            if (!defaultOffice.equals("")) {
                Runnable loadAllUOM = new Runnable() {
                    @Override
                    public void run() {

                        try {

                            String URL = setIp + "mskims/commonJson.htm?action=getChemUomMobile";
                            // No method argument is given, so Volley sends this request as GET.
                            StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        JSONArray jsonArray = new JSONArray(response);
                                        resultChemUOM = null;
                                        listChemUOM.clear();
                                        JSONArray jsonDefaultArray = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select UOM\"}]");
                                        resultChemUOM = jsonDefaultArray;
                                        listChemUOM.add("Select UOM");
                                        for (int i = 0; i < jsonArray.length(); i++) {

                                            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                            resultChemUOM.put(jsonArray.getJSONObject(i));
                                            jsonObject.getString("comboId");
                                            String comboName = jsonObject.getString("comboText").trim();
                                            listChemUOM.add(comboName);
                                        }

                                        // This runs only after every earlier list in the chain has
                                        // been filled.
                                        getJobDetailsById(jobId);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            }) {

                                @Override
                                protected Map<String, String> getParams() throws AuthFailureError {
                                    Map<String, String> params = new HashMap<>();
                                    params.put("officeId", defaultOffice);
                                    return params;
                                }

                            };

                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                        } catch (Exception ignored) {
                        }
                    }
                };

                Thread thread = new Thread(loadAllUOM);
                thread.setName("UOM Thread");
                thread.start();
            }
        }
    }
}
