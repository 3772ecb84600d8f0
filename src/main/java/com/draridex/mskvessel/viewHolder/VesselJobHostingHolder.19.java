package com.draridex.mskvessel.viewHolder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views of the vessel job hosting form, resets them, turns their dynamic rows into JSON
 * strings and sends a job cancel request.
 */
public class VesselJobHostingHolder
        extends RecyclerView.ViewHolder {
    /**
     * Page index of the add form. clearForm resets it to 1.
     */
    private int currentPos = 1;
    Context context;
    Spinner spinnerJobType, spinnerACommodity, spinnerADestinationCountry, spinnerAWorkingCountry, spinnerALoadDis, spinnerAReportNeed;
    LinearLayout addPage1, addPage2, addPage3, addPage4, addPage5,
            linearLayoutDestcountry, linearLayoutThirdPartyPhyTbl, linearLayoutThirdPartyChemTbl, linearLayoutOfficeGrid,
            linearLayoutSplittedJob, linearLayoutPopJobFetch;
    TextView editAJobDt, txtAFetchJobNo, txtAFetchJobId, txtAFetchCustName, txtAFetchCustOffice, txtAFetchCustVesselNm, txtAFetchCustJobDt;
    EditText editTextAEmail, editTextAScopeWork, editTextARemark, editTextAFeedbackMail,
            editAJobId, editAJobNo, editAJobType, editACommodity, editAVesselNm, editALoadDis, editAReportNeed, editWorkingCountry,
            editATextCustPId, editATextCustSId, editASalesOrdP, editASalesOrdS, editACustOrdRef, editABlNo, editTextHoldPrevJobId,
            editDestinationCountry;
    CheckBox checkboxPhysical, checkboxChemical, checkboxCostal, checkboxSplitted, checkboxDraught;
    TableLayout tblDORParamList, tblPhysicalParamList, tblChemicalParamList;
    /**
     * Both lists start as null. They must be assigned before clearForm or the serializers use
     * them, or those calls throw NullPointerException.
     */
    List<TextView> editTextListOfficeGrid = null, editTextListThirdResult = null;
    List<TextView> textviewPrevJobList = new ArrayList<>(), textviewPrevJobListAssign = new ArrayList<>();
    /**
     * These start as null and must be assigned before clearForm runs, which calls clear() on each.
     */
    List<CheckBox> paramDorCheckbox = null, paramPhyCheckbox = null, paramChemCheckbox = null;
    Button btnFetchJobPopUp, btnAddPrev, btnAddNext;
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;

    /**
     * Sends a cancel request for the job id in editAJobId and reports the outcome in a message
     * box. The dialog passed in is closed only after a successful cancel is confirmed.
     */
    public void submitJobCancel(Dialog view) {
        // The value sent as jobId is read from editAJobId, not editAJobNo.
        String jobNo = editAJobId.getText().toString().trim();

        // Shown as non-cancelable before the worker thread starts. The response listener and the
        // error listener both dismiss it.
        final ProgressDialog loading = ProgressDialog.show(context, "Please wait...", "Job Canceling...", false, false);

        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    String ipAddress = SharedPrefManager.getInstance(context).getIpConfig();
                    String url = ipAddress + "mskims/jobHostingVesselAction.htm?action=cancelJobHostingMobile";
                    final String defaultUser = SharedPrefManager.getInstance(context).getUserName();
                    final String mToken = SharedPrefManager.getInstance(context).getUserToken();
                    SharedPrefManager.getInstance(context).getAccessOffice();
                    SharedPrefManager.getInstance(context).getAccessBG();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // The progress dialog is dismissed before parsing, so it
                                    // closes even if building the message box throws.
                                    loading.dismiss();
                                    try {
                                        // Only the first pipe-separated field of the reply is read
                                        // as a status: "0" is success, "1" asks to try again,
                                        // "200" is an expired session, and anything else is a
                                        // generic error. A reply without a pipe still splits into
                                        // one element, so sArray[0] always exists.
                                        String sArray[] = response.split("\\|");
                                        if (sArray[0].equals("0")) {
                                            final Dialog msgOk = new Dialog(context);
                                            msgOk.setContentView(R.layout.message_box);
                                            msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            msgOk.setCancelable(false);
                                            Button btnOk = (Button) msgOk.findViewById(R.id.btnOk);
                                            TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                            TextView txtValShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                            txtMsg.setText("Job Cancel Successfully...");
                                            btnOk.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    msgOk.dismiss();
                                                    // Only the success path also closes the dialog
                                                    // passed in; the other outcomes leave it open.
                                                    view.dismiss();
                                                }
                                            });
                                            msgOk.show();
                                        } else if (sArray[0].equals("1")) {

                                            final Dialog msgOk = new Dialog(context);
                                            msgOk.setContentView(R.layout.message_box);
                                            msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            msgOk.setCancelable(false);
                                            Button btnOk = (Button) msgOk.findViewById(R.id.btnOk);
                                            TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                            TextView txtValShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                            txtMsg.setText("Sorry..Try Again..");
                                            txtValShow.setText("");
                                            btnOk.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    msgOk.dismiss();
                                                }
                                            });
                                            msgOk.show();

                                        } else if (sArray[0].equals("200")) {
                                            final Dialog msgOk = new Dialog(context);
                                            msgOk.setContentView(R.layout.message_box);
                                            msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            msgOk.setCancelable(false);
                                            Button btnOk = (Button) msgOk.findViewById(R.id.btnOk);
                                            TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                            TextView txtValShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                            txtMsg.setText("Your session has expired!");
                                            txtValShow.setText("");
                                            btnOk.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    msgOk.dismiss();
                                                }
                                            });
                                            msgOk.show();
                                        } else {
                                            final Dialog msgOk = new Dialog(context);
                                            msgOk.setContentView(R.layout.message_box);
                                            msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            msgOk.setCancelable(false);
                                            Button btnOk = (Button) msgOk.findViewById(R.id.btnOk);
                                            TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                            TextView txtValShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                            txtMsg.setText("!Error occured");
                                            txtValShow.setText("");
                                            btnOk.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    msgOk.dismiss();
                                                }
                                            });
                                            msgOk.show();
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loading.dismiss();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("defaultUser", defaultUser);
                            params.put("token", mToken);
                            params.put("jobId", jobNo);
                            // This request always sends activeStatus "C" along with the user,
                            // token and job id.
                            params.put("activeStatus", "C");
                            return params;
                        }
                    };
                    // Each attempt times out after 20000 ms and is retried once. With a backoff
                    // multiplier of 1.0 the retry also waits 20000 ms, so the progress dialog can
                    // stay up for about 40 seconds before the error listener runs.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            20000,
                            1,
                            1.0f));
                    // The worker thread only builds and queues the request, then ends. The outcome
                    // arrives later through the listeners.
                    RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
                } catch (Exception ex) {
                }
            }
        });
        thread.start();
    }


    /**
     * Resets the multi-page add form to its first state. Inputs are emptied, spinners go back to
     * position 0, dynamic tables and grids are emptied, and both sets of stored previous-job
     * values are cleared. Navigation returns to page 1.
     */
    public void clearForm() {

        editAJobNo.setText("");
        editAJobId.setText("");
        editAJobDt.setText("");
        autoCompleteCustomerP.setText("");
        editATextCustPId.setText("");
        editASalesOrdP.setText("");
        autoCompleteCustomerS.setText("");
        editATextCustSId.setText("");
        editASalesOrdS.setText("");
        editACustOrdRef.setText("");
        editABlNo.setText("");
        spinnerJobType.setSelection(0);
        editAJobType.setText("");
        spinnerACommodity.setSelection(0);
        editACommodity.setText("");
        editAVesselNm.setText("");
        spinnerALoadDis.setSelection(0);
        editALoadDis.setText("");
        spinnerAWorkingCountry.setSelection(0);
        editWorkingCountry.setText("");
        spinnerAReportNeed.setSelection(0);
        editAReportNeed.setText("");
        checkboxCostal.setChecked(false);
        checkboxSplitted.setChecked(false);
        checkboxDraught.setChecked(false);

        editTextHoldPrevJobId.setText("");
        btnFetchJobPopUp.setVisibility(View.GONE);
        linearLayoutPopJobFetch.setVisibility(View.GONE);
        linearLayoutSplittedJob.setVisibility(View.GONE);
        textviewPrevJobList.clear();
        textviewPrevJobListAssign.clear();

        // Both the unsuffixed and the "1" sets of stored previous-job values are cleared to null.
        SharedPrefManager.getInstance(context).setPrevJobId(null);
        SharedPrefManager.getInstance(context).setPrevJobNo(null);
        SharedPrefManager.getInstance(context).setPrevJobDt(null);
        SharedPrefManager.getInstance(context).setPrevCustNm(null);
        SharedPrefManager.getInstance(context).setPrevVesselNm(null);
        SharedPrefManager.getInstance(context).setPrevOfficeNm(null);

        SharedPrefManager.getInstance(context).setPrevJobId1(null);
        SharedPrefManager.getInstance(context).setPrevJobNo1(null);
        SharedPrefManager.getInstance(context).setPrevJobDt1(null);
        SharedPrefManager.getInstance(context).setPrevCustNm1(null);
        SharedPrefManager.getInstance(context).setPrevVesselNm1(null);
        SharedPrefManager.getInstance(context).setPrevOfficeNm1(null);

        txtAFetchJobNo.setText("");
        txtAFetchJobId.setText("");
        editTextHoldPrevJobId.setText("");
        txtAFetchCustName.setText("");
        txtAFetchCustOffice.setText("");
        txtAFetchCustVesselNm.setText("");
        txtAFetchCustJobDt.setText("");

        // The grid views and the list that mirrors them are cleared together, so
        // getOfficeGridAsString never reads views that are no longer shown.
        linearLayoutOfficeGrid.removeAllViews();
        editTextListOfficeGrid.clear();

        linearLayoutDestcountry.setVisibility(View.GONE);
        spinnerADestinationCountry.setElevation(0);
        editDestinationCountry.setText("");

        editDestinationCountry.setText("");
        editTextAEmail.setText("");
        editTextAScopeWork.setText("");
        editTextARemark.setText("");
        editTextAFeedbackMail.setText("");

        // Parameter tables and their checkbox lists are emptied together to keep them matched. The
        // same holds for the third-party tables and editTextListThirdResult.
        tblDORParamList.removeAllViews();
        tblChemicalParamList.removeAllViews();
        tblPhysicalParamList.removeAllViews();
        // After a reset, physical and chemical start checked. Coastal, splitted and draught start
        // unchecked.
        checkboxPhysical.setChecked(true);
        checkboxChemical.setChecked(true);
        paramDorCheckbox.clear();
        paramChemCheckbox.clear();
        paramPhyCheckbox.clear();
        editTextListThirdResult.clear();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        linearLayoutThirdPartyPhyTbl.removeAllViews();

        // currentPos 1 goes with addPage1 being the only visible page, with Prev disabled and Next
        // enabled.
        currentPos = 1;
        btnAddPrev.setEnabled(false);
        btnAddNext.setEnabled(true);

        btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
        btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);

        addPage1.setVisibility(View.VISIBLE);
        addPage2.setVisibility(View.GONE);
        addPage3.setVisibility(View.GONE);
        addPage4.setVisibility(View.GONE);
        addPage5.setVisibility(View.GONE);

    }

    /**
     * Builds a JSON array of {"jobId": ...} objects from textviewPrevJobListAssign. With 12 views,
     * views 2 and 8 give two entries. An empty list gives "[]". A trailing partial group still
     * yields an entry once it reaches its second view.
     */
    public String getPrevJobAsString() {
        JSONArray finalJsonObject1;
        JSONObject jsonObject1;
        finalJsonObject1 = new JSONArray();

        // Each previous job occupies six consecutive views; the second holds the job id
        Iterator<TextView> textviewIterator = textviewPrevJobListAssign.iterator();
        int i = 0;
        while (textviewIterator.hasNext()) {
            TextView edt = textviewIterator.next();
            i++;
            if (i == 2) {
                try {
                    String text = edt.getText().toString().trim();
                    jsonObject1 = new JSONObject();
                    jsonObject1.put("jobId", text);
                    finalJsonObject1.put(jsonObject1);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            if (i == 6) {
                i = 0;
            }
        }
        return finalJsonObject1.toString();
    }

    /**
     * Turns editTextListOfficeGrid into a JSON array with one object per complete nine-view row.
     * The keys follow view order, from officeId at position 1 to dorFlag at position 9.
     */
    public String getOfficeGridAsString() {
        JSONArray finalJsonObject1;
        JSONObject jsonObject1 = null;
        finalJsonObject1 = new JSONArray();

        // Each office grid row occupies nine consecutive views
        Iterator<TextView> edittextIterator = editTextListOfficeGrid.iterator();
        int i = 0;
        while (edittextIterator.hasNext()) {
            TextView edt = (TextView) edittextIterator.next();
            i++;
            try {
                String text = edt.getText().toString().trim();
                // A new object starts only at position 1. The list must therefore begin on a row
                // boundary, or every field after it lands under the wrong key.
                if (i == 1) {
                    jsonObject1 = new JSONObject();
                    jsonObject1.put("officeId", text);
                }
                if (i == 2) {
                    jsonObject1.put("portId", text);
                }
                if (i == 3) {
                    jsonObject1.put("expectedDt", text);
                }
                if (i == 4) {
                    jsonObject1.put("exeDt", text);
                }
                if (i == 5) {
                    jsonObject1.put("noOfContainer", text);
                }
                if (i == 6) {
                    jsonObject1.put("quantity", text);
                }
                if (i == 7) {
                    jsonObject1.put("uomId", text);
                }
                if (i == 8) {
                    jsonObject1.put("remark", text);
                }
                // A row is added to the array only at its ninth view. So 20 views give two
                // objects, the last two views are dropped, and an empty list gives "[]".
                if (i == 9) {
                    jsonObject1.put("dorFlag", text);
                    finalJsonObject1.put(jsonObject1);
                    i = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJsonObject1.toString();
    }

    /**
     * Turns editTextListThirdResult into a JSON array with one object per complete six-view row.
     * The keys follow view order, from pId at position 1 to pGrpType at position 6.
     */
    public String getThirdPartyResultAsString() {
        JSONArray finalJsonObject1;
        JSONObject jsonObject1 = null;
        finalJsonObject1 = new JSONArray();

        // Each third-party result row occupies six consecutive views
        Iterator<TextView> edittextIterator = editTextListThirdResult.iterator();
        int i = 0;
        while (edittextIterator.hasNext()) {
            TextView edt = (TextView) edittextIterator.next();
            i++;
            try {
                String text = edt.getText().toString().trim();
                if (i == 1) {
                    jsonObject1 = new JSONObject();
                    jsonObject1.put("pId", text);
                }
                if (i == 2) {
                    jsonObject1.put("uId", text);
                }
                if (i == 3) {
                    jsonObject1.put("mskRepo", text);
                }
                if (i == 4) {
                    jsonObject1.put("spec", text);
                }
                if (i == 5) {
                    jsonObject1.put("countryRepo", text);
                }
                // A row is added to the array only at its sixth view. So 14 views give two
                // objects, the last two views are dropped, and an empty list gives "[]".
                if (i == 6) {
                    jsonObject1.put("pGrpType", text);
                    finalJsonObject1.put(jsonObject1);
                    i = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJsonObject1.toString();
    }
}
