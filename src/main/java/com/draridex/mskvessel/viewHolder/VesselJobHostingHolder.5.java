package com.draridex.mskvessel.viewHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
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
 * Holds one job hosting form. It keeps the visible spinners and autocomplete fields, plus
 * EditTexts that carry the comboId behind each choice. It also holds the JSON arrays whose order
 * the spinner positions depend on.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;
    Spinner spinnerJobType, spinnerACommodity, spinnerALoadDis, spinnerAWorkingCountry, spinnerADestinationCountry, spinnerAReportNeed;
    EditText editACustOrdRef, editASalesOrdP, editASalesOrdS, editAJobType, editAVesselNm, editABlNo, editACommodity, editALoadDis, editDestinationCountry;
    EditText editATextCustPId, editATextCustSId, editTextARemark, editAReportNeed, editWorkingCountry, editTextAScopeWork, editTextAFeedbackMail, editTextAEmail;
    MasterAdapter adapterCustomerP;
    List<ComboMaster> listCustomerP;
    Context context;
    private ArrayList<String> listJobType;
    private ArrayList<String> listType;
    private JSONArray resultJobType;
    private JSONArray resultCommodity;
    private JSONArray resultType;

    private JSONArray resultReportNeed;
    private JSONArray resultWorkCountry;
    String setIp = "";



    /**
     * Every watcher resets its field's background on change. textboxman and textbox are applied
     * per field as listed, so moving a field between them changes its look on each keystroke.
     */
    public void onAddtextWatcher(){
        TextWatcher textWatcherCustomerP = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoCompleteCustomerP.setBackgroundResource(R.drawable.textboxman);
                // Padding is set again after every background change because applying a drawable
                // background takes on the drawable's padding. Without this the 10 px inset would
                // be lost.
                autoCompleteCustomerP.setPadding(10, 10, 10, 10);
                // The id field belongs to the last chosen suggestion, so any edit to the name
                // drops it. This keeps a typed name from being saved with another customer's id.
                editATextCustPId.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        autoCompleteCustomerP.addTextChangedListener(textWatcherCustomerP);

        TextWatcher textWatcherCustomerS = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoCompleteCustomerS.setBackgroundResource(R.drawable.textboxman);
                autoCompleteCustomerS.setPadding(10, 10, 10, 10);
                editATextCustSId.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        autoCompleteCustomerS.addTextChangedListener(textWatcherCustomerS);

        TextWatcher textWatcherEditATextSalesOrdP = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The same reset runs in both beforeTextChanged and onTextChanged, so it applies
                // on the first edit event.
                editASalesOrdP.setBackgroundResource(R.drawable.textboxman);
                editASalesOrdP.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editASalesOrdP.setBackgroundResource(R.drawable.textboxman);
                editASalesOrdP.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editASalesOrdP.addTextChangedListener(textWatcherEditATextSalesOrdP);

        TextWatcher textWatcherEditATextSalesOrdS = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editASalesOrdS.setBackgroundResource(R.drawable.textbox);
                editASalesOrdS.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editASalesOrdS.setBackgroundResource(R.drawable.textbox);
                editASalesOrdS.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editASalesOrdS.addTextChangedListener(textWatcherEditATextSalesOrdS);

        TextWatcher textWatcherEditCustOrdRefP = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editACustOrdRef.setBackgroundResource(R.drawable.textboxman);
                editACustOrdRef.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editACustOrdRef.setBackgroundResource(R.drawable.textboxman);
                editACustOrdRef.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editACustOrdRef.addTextChangedListener(textWatcherEditCustOrdRefP);

        TextWatcher textWatcherEditBLNo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editABlNo.setBackgroundResource(R.drawable.textbox);
                editABlNo.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editABlNo.setBackgroundResource(R.drawable.textbox);
                editABlNo.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editABlNo.addTextChangedListener(textWatcherEditBLNo);

        TextWatcher textWatcherEditAVesselNm = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAVesselNm.setBackgroundResource(R.drawable.textboxman);
                editAVesselNm.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAVesselNm.setBackgroundResource(R.drawable.textboxman);
                editAVesselNm.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editAVesselNm.addTextChangedListener(textWatcherEditAVesselNm);

        TextWatcher textWatcherEditAEmail = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAEmail.setBackgroundResource(R.drawable.textbox);
                editTextAEmail.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAEmail.setBackgroundResource(R.drawable.textbox);
                editTextAEmail.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editTextAEmail.addTextChangedListener(textWatcherEditAEmail);

        TextWatcher textWatcherEditAScopeWork = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
                editTextAScopeWork.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
                editTextAScopeWork.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editTextAScopeWork.addTextChangedListener(textWatcherEditAScopeWork);

        TextWatcher textWatcherEditAFeedbackMail = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
                editTextAFeedbackMail.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
                editTextAFeedbackMail.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editTextAFeedbackMail.addTextChangedListener(textWatcherEditAFeedbackMail);

        TextWatcher textWatcherEditARemark = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextARemark.setBackgroundResource(R.drawable.textbox);
                editTextARemark.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextARemark.setBackgroundResource(R.drawable.textbox);
                editTextARemark.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        editTextARemark.addTextChangedListener(textWatcherEditARemark);
    }

    /**
     * Each spinner copies the comboId at the selected position into its hidden EditText. Every
     * lookup sits in a try block, so a failed lookup leaves the hidden field as it was.
     */
    public void onItemListener(){
        spinnerJobType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes resultJobType directly, so the spinner's list and this
                    // array must hold the same entries in the same order. A position past the
                    // array's end throws, the catch swallows it, and editAJobType keeps its old
                    // value.
                    JSONObject collegeData = resultJobType.getJSONObject(position);
                    spinnerJobType.setBackgroundResource(R.drawable.textboxsys);
                    String id_value = collegeData.getString("comboId");
                    editAJobType.setText(id_value);
                    keyboardHide();
                    if (id_value.equals("")) {
                    }
                } catch (Exception se) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // When nothing is selected, the stored id is cleared so no stale value is sent.
                editAJobType.setText("");
            }
        });

        spinnerACommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerACommodity.setBackgroundResource(R.drawable.textboxsys);
                    JSONObject collegeData = resultCommodity.getJSONObject(position);
                    String id_value = collegeData.getString("comboId");
                    editACommodity.setText(id_value);
                    keyboardHide();
                    if (id_value.equals("")) {
                    }
                } catch (Exception se) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editACommodity.setText("");
            }
        });

        spinnerALoadDis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerALoadDis.setBackgroundResource(R.drawable.textboxsys);
                    // Loading/discharge positions index resultType, which must match listType as
                    // passed to the adapter in adapterLoad.
                    JSONObject collegeData = resultType.getJSONObject(position);
                    String id_value = collegeData.getString("comboId");
                    editALoadDis.setText(id_value);
                    keyboardHide();
                    if (id_value.equals("")) {
                    }
                } catch (Exception se) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editALoadDis.setText("");
            }
        });

        spinnerAWorkingCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsys);
                    JSONObject collegeData = resultWorkCountry.getJSONObject(position);
                    String id_value = collegeData.getString("comboId");
                    editWorkingCountry.setText(id_value);
                    keyboardHide();

                } catch (Exception se) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editWorkingCountry.setText("");
            }
        });

        spinnerADestinationCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerADestinationCountry.setBackgroundResource(R.drawable.textboxsys);
                    // This spinner also reads from resultWorkCountry, so its adapter must be built
                    // from the same country list as spinnerAWorkingCountry. Otherwise a position
                    // maps to the wrong comboId.
                    JSONObject collegeData = resultWorkCountry.getJSONObject(position);
                    String id_value = collegeData.getString("comboId");
                    editDestinationCountry.setText(id_value);
                    keyboardHide();
                } catch (Exception se) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editDestinationCountry.setText("");
            }
        });

        spinnerAReportNeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject collegeData = resultReportNeed.getJSONObject(position);
                    String id_value = collegeData.getString("comboId");
                    // Unlike the other spinners, the background is not changed here.
                    editAReportNeed.setText(id_value);
                    keyboardHide();
                } catch (Exception se) {
                }
            }

            // The report-need id is not cleared when nothing is selected, so the last chosen id
            // stays.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Rebuilds the job-type and loading/discharge adapters from listJobType and listType. Both
     * lists must already line up with resultJobType and resultType.
     */
    public void adapterLoad(){
        // spinner_textbox styles the closed spinner, while the dropdown rows use the platform item
        // layout.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listJobType);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
        spinnerJobType.setAdapter(adapter);
        spinnerJobType.setElevation(0);
        // Clearing here drops an id that belongs to the previous list. The value is only filled
        // again by onItemSelected, which reads the matching JSON array at the selected position.
        editAJobType.setText("");

        ArrayAdapter<String> adapterType = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listType);
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); // The drop down view
        spinnerALoadDis.setAdapter(adapterType);
        spinnerALoadDis.setElevation(0);
        editALoadDis.setText("");
    }

    // LOAD CUSTOMERS MATCHING THE TYPED NAME
    private void getCustomerP() {
        // Looks up customers whose key matches the typed name and loads them as suggestions for
        // autoCompleteCustomerP. The keyboard is hidden first so the toast or dialog is not
        // covered.
        keyboardHide();
        final String custName = autoCompleteCustomerP.getText().toString().trim();
        // The name is trimmed before the length check, so "  ab " counts as 2 characters and is
        // rejected with a toast. No request is sent and no dialog is shown.
        if (custName.length() < 3) {
            String message = "Please enter minimum three character";
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

        } else {
            final ProgressDialog loadingCust = ProgressDialog.show(context, "Please wait...", "Loading Customer...", false, false);

            Runnable progressRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // setIp is the prefix of every URL here, so it must carry scheme and host
                        // and end with "/". The path is joined straight onto it.
                        String url = setIp + "ImsService/rest/list/custVesselJsonByKey/" + custName;
                        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // The dialog was shown as not cancelable, so it is dismissed
                                // before parsing. A malformed response then still frees the
                                // screen. The error listener dismisses it too.
                                loadingCust.dismiss();
                                try {
                                    JSONArray finalResult = new JSONArray(response);
                                    // The list is cleared before refilling, so an empty JSON array
                                    // leaves no suggestions. A fresh adapter is then built over
                                    // the same list object.
                                    listCustomerP.clear();
                                    for (int i = 0; i < finalResult.length(); i++) {
                                        JSONObject jsonObject = finalResult.getJSONObject(i);
                                        // optString turns a missing key into "", so an entry
                                        // without comboId is still added with an empty id.
                                        String name = jsonObject.optString("comboText");
                                        String comboId = jsonObject.optString("comboId");
                                        listCustomerP.add(new ComboMaster(name, comboId));
                                    }
                                    adapterCustomerP = new MasterAdapter(context, R.layout.fragment_vessel_job_hosting, R.id.lbl_name, listCustomerP);
                                    // With threshold 1 the dropdown can open after one character,
                                    // even though the fetch itself needs at least three.
                                    autoCompleteCustomerP.setThreshold(1);
                                    autoCompleteCustomerP.setAdapter(adapterCustomerP);
                                    adapterCustomerP.notifyDataSetChanged();
                                    String customerName = autoCompleteCustomerP.getText().toString().trim();
                                    // Writing the same text back makes the field filter against
                                    // the new adapter, so matches show without more typing. It
                                    // also fires the text watcher from onAddtextWatcher, which
                                    // clears editATextCustPId, so an id picked earlier never
                                    // survives a reload.
                                    autoCompleteCustomerP.setText(customerName);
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

                        // A 30000 ms timeout with Volley's default of one retry and multiplier 1
                        // gives the retry a 60000 ms timeout. That means up to about 90 s can pass
                        // before the error listener dismisses the dialog.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                30000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        //adding request to queue
                        RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            };
            // The thread only builds and queues the request. Volley sends it and delivers the
            // listeners, and those listeners touch views and the dialog directly.
            Thread custRunnable = new Thread(progressRunnable);
            custRunnable.setName("Cust Thread");
            custRunnable.start();
        }

    }

    //***************************************Get feedback mail*************************************
    private void getFeedbackMail(final String custId) {
        // Fetches the feedback mail for one customer id and writes it into editTextAFeedbackMail.
        keyboardHide();
        // A null or empty custId returns without a request or a dialog, and the feedback field
        // keeps its value.
        if (custId == null || custId.equals("")) {
        } else {
            final ProgressDialog loadingCust = ProgressDialog.show(context, "Please wait...", "Loading Feedbackmail...", false, false);

            Runnable progressRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = setIp + "mskims/jobHostingVesselAction.htm?action=getCustomerFeedbackMailMobile";
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingCust.dismiss();
                                try {

                                    JSONArray finalResult = new JSONArray(response);

                                    String feedbackMail = "";

                                    // Each entry overwrites the field, so the last element's
                                    // feedbackMail wins. An empty array leaves the field
                                    // untouched, and an entry without the key writes "".
                                    for (int i = 0; i < finalResult.length(); i++) {
                                        JSONObject jsonObject = finalResult.getJSONObject(i);
                                        feedbackMail = jsonObject.optString("feedbackMail");
                                        editTextAFeedbackMail.setText(feedbackMail);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingCust.dismiss();
                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {

                                Map<String, String> params = new HashMap<>();

                                // custId goes as a form parameter in the POST body, not in the
                                // URL.
                                params.put("custId", custId);
                                return params;
                            }

                        };
                        // A 20000 ms timeout with one default retry and multiplier 1 gives 20 s
                        // plus 40 s, about 60 s at most before the error path runs.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        //adding request to queue
                        RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            };

            Thread custRunnable = new Thread(progressRunnable);
            custRunnable.setName("Cust Thread");
            custRunnable.start();
        }
    }
}
