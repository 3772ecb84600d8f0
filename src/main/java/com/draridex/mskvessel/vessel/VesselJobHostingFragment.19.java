/*
 * Collects a five-page vessel job entry form, checks it page by page, and posts it as one
 * form-encoded request to an endpoint built from the stored IP setting. submitJobHosting reads the
 * widgets and turns checkbox states into Y/N flags. It also flattens three dynamic cell lists into
 * JSON array strings through the getXAsString helpers, which read flat lists of cells in
 * fixed-size rows. The server reply is a pipe-separated string, and its first field picks the
 * message box shown. On success, clearForm resets every widget, the parameter lists and the stored
 * previous-job keys, then returns to page one.
 */
package com.draridex.mskvessel.vessel;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobHostingFragment extends Fragment {
       /**
        * clearForm resets each spinner to position 0 together with its matching EditText
        * (spinnerJobType with editAJobType, and so on), while submitJobHosting reads only the
        * EditTexts.
        */
       Spinner  spinnerJobType, spinnerACommodity,
            spinnerALoadDis, spinnerAWorkingCountry, spinnerAReportNeed, spinnerADestinationCountry;

    /**
     * Text inputs whose trimmed values are sent as request parameters; editTextHoldPrevJobId
     * supplies the single prevJobId value.
     */
    EditText editJobNo,editAJobType, editAVesselNm,editWorkingCountry,editAReportNeed,
            editDestinationCountry,editATextCustPId,editASalesOrdP,editATextCustSId,editASalesOrdS,
            editACustOrdRef,editABlNo,editACommodity,editALoadDis,
           editTextAEmail,editTextAScopeWork,editTextARemark,editTextAFeedbackMail,editTextHoldPrevJobId;

    /**
     * editAJobDt holds the job date as dd/MM/yyyy text after clearForm and is sent as jobDt;
     * clearForm blanks the txtAFetch views together with the previous-job keys in
     * SharedPrefManager.
     */
    TextView editAJobDt,txtAFetchJobId,txtAFetchJobNo,txtAFetchCustName,txtAFetchCustOffice,
            txtAFetchCustVesselNm,txtAFetchCustJobDt;

    /**
     * Customer name inputs for the P and S customers; clearForm blanks each together with its id
     * and sales order fields, and only those id and sales order fields are submitted.
     */
    AutoCompleteTextView autoCompleteCustomerP,autoCompleteCustomerS;

    /**
     * The first four checkboxes become the Y/N values costalJob, splittedJob, draftJob and isPort;
     * checkboxDor, checkboxPhysical and checkboxChemical drive isDor or isDorCnt, isPhy and
     * isChem.
     */
    CheckBox checkboxCostal,checkboxSplitted,checkboxDraught,checkboxPort,checkboxDor,checkboxPhysical,
            checkboxChemical;



    /**
     * Tables hosting the parameter checkboxes; clearForm empties them at the same time as the
     * matching paramXCheckbox lists.
     */
    TableLayout tblDORParamList, tblChemicalParamList, tblPhysicalParamList;
    LinearLayout linearLayoutOfficeGrid, linearLayoutDestcountry, linearLayoutPopJobFetch, linearLayoutSplittedJob,
                    linearLayoutThirdPartyChemTbl, linearLayoutThirdPartyPhyTbl;

    /**
     * clearForm disables btnAddPrev and gives it the disabled background, because page one has no
     * previous page.
     */
    Button btnFetchJobPopUp, btnAddNext,  btnAddPrev;

    LinearLayout addPage1, addPage2, addPage3, addPage4, addPage5;

    /**
     * One-based index of the visible page, 1 to 5 matching addPage1 to addPage5; clearForm sets it
     * back to 1.
     */
    private int currentPos = 1;

    /**
     * Flat list of office grid cells that getOfficeGridAsString reads eight at a time in a fixed
     * column order.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<>();
    /**
     * Flat list of third-party result cells, read six per row by getThirdPartyResultAsString.
     */
    List<TextView> editTextListThirdResult = new ArrayList<>();
    /**
     * Flat list of previous-job cells, six per row; only the second cell of each row is sent.
     */
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();
    /**
     * Parameter checkboxes for the D, P and C parameter types; they start null and must be
     * assigned before submitJobHosting iterates them or clearForm clears them.
     */
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;

    /**
     * Builds the request from the widgets and sends it on a background thread, keeping a progress
     * dialog up until the server answers. It reads views and shows a dialog, so it must be called
     * on the UI thread.
     */
    public void submitJobHosting() {
        // Validations run in page order and stop at the first nonzero result, so later pages are
        // not checked once an earlier one fails, and any nonzero result skips the submit entirely.
        int validation = pageValidation1();
        if (validation == 0) {
            validation = pageValidation2();
            if (validation == 0) {
                validation = pageValidation3();
                if (validation == 0) {
                    validation = pageValidation4();
                    if (validation == 0) {
                        validation = pageValidation5();
                    }
                }
            }
        }

        if (validation == 0) {
            String jobNo = editJobNo.getText().toString().trim();
            String jobDate = editAJobDt.getText().toString().trim();
            String salesOrdP = editASalesOrdP.getText().toString().trim();
            String salesOrdS = editASalesOrdS.getText().toString().trim();
            String csutCdP = editATextCustPId.getText().toString().trim();
            String csutCdS = editATextCustSId.getText().toString().trim();
            String custOrdRef = editACustOrdRef.getText().toString().trim();
            String blNo = editABlNo.getText().toString().trim();
            String jobTyp = editAJobType.getText().toString().trim();
            String commodity = editACommodity.getText().toString().trim();
            String vesselNm = editAVesselNm.getText().toString().trim();
            String loadDis = editALoadDis.getText().toString().trim();
            String workCoun = editWorkingCountry.getText().toString().trim();
            String reportNeed = editAReportNeed.getText().toString().trim();

            // Flags default to N and become Y only for checked boxes, so the server always
            // receives an explicit Y or N.
            String costalJb = "N";
            String splittedJb = "N";
            String droughtJb = "N";
            String portJb = "N";
            // prevJobId is the single held id, while prevJobListNo is a JSON array such as
            // [{"jobId":"17"}] built from the previous-job rows.
            String prevJobId = editTextHoldPrevJobId.getText().toString().trim();
            String prevJobListNo = getPrevJobAsString();

            if (checkboxCostal.isChecked())
                costalJb = "Y";

            if (checkboxSplitted.isChecked())
                splittedJb = "Y";

            if (checkboxDraught.isChecked())
                droughtJb = "Y";

            if (checkboxPort.isChecked())
                portJb = "Y";

            String colOfficeGrid = getOfficeGridAsString();
            // officeGridHold is always sent as an empty JSON array.
            String officeGridHold = "[]";
            String despCoun = editDestinationCountry.getText().toString().trim();
            String email = editTextAEmail.getText().toString().trim();
            String scopeOfWork = editTextAScopeWork.getText().toString().trim();
            String remarks = editTextARemark.getText().toString().trim();
            String feedBackMail = editTextAFeedbackMail.getText().toString().trim();

            String phyAnalysis = "N";
            String chemAnalysis = "N";
            String dorContainer = "N";
            String dorContainerCnt = "N";

            if (checkboxPhysical.isChecked())
                phyAnalysis = "Y";

            // The DOR checkbox sets only one of two flags. If jobTyp is exactly C or T, it sets
            // isDorCnt to Y and leaves isDor at N. For any other value, including an empty one, it
            // sets isDor to Y. The comparison is case-sensitive, so a lowercase c takes the isDor
            // path.
            if (checkboxDor.isChecked()) {
                if (jobTyp.equals("C") || jobTyp.equals("T")) {
                    dorContainerCnt = "Y";
                } else {
                    dorContainer = "Y";
                }
            }

            if (checkboxChemical.isChecked())
                chemAnalysis = "Y";

            // All three parameter lists feed one JSON array. Each checked box adds an object whose
            // paramId is its trimmed label and whose paramType is D, P or C. For example, a
            // checked DOR box labelled 5 plus a checked chemical box labelled 9 give
            // [{"paramId":"5","paramType":"D"},{"paramId":"9","paramType":"C"}]. If no box is
            // checked, the array is [].
            JSONArray paramListArray = new JSONArray();

            for (CheckBox dorCheckbox : paramDorCheckbox) {
                String dorParamId = "";
                try {
                    if (dorCheckbox.isChecked()) {
                        dorParamId = dorCheckbox.getText().toString().trim();
                        JSONObject paramListObject = new JSONObject();
                        paramListObject.put("paramId", dorParamId);
                        paramListObject.put("paramType", "D");
                        paramListArray.put(paramListObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (CheckBox phyCheckbox : paramPhyCheckbox) {
                String phyParamId = "";
                try {
                    if (phyCheckbox.isChecked()) {
                        phyParamId = phyCheckbox.getText().toString().trim();
                        JSONObject paramListObject = new JSONObject();
                        paramListObject.put("paramId", phyParamId);
                        paramListObject.put("paramType", "P");
                        paramListArray.put(paramListObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (CheckBox chemCheckbox : paramChemCheckbox) {
                String chemParamId = "";
                try {
                    if (chemCheckbox.isChecked()) {
                        chemParamId = chemCheckbox.getText().toString().trim();
                        JSONObject paramListObject = new JSONObject();
                        paramListObject.put("paramId", chemParamId);
                        paramListObject.put("paramType", "C");
                        paramListArray.put(paramListObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String paramListSelected = paramListArray.toString();
            String colThirdPart = getThirdPartyResultAsString();


            // The progress dialog cannot be cancelled, so it stays up until either the response
            // listener or the error listener dismisses it.
            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...",
                    "Saving Data...", false, false);

            // These copies are final because the anonymous getParams override can capture only
            // final or effectively final locals, and these flags were reassigned above; values
            // such as jobNo are assigned once and are captured directly.
            final String finalProvideResult7 = costalJb;
            final String finalProvideAnalysis7 = splittedJb;
            final String finalProvideResult8 = droughtJb;
            final String finalProvideAnalysis8 = portJb;
            final String finalProvideResult11 = phyAnalysis;
            final String finalProvideResult12 = dorContainer;
            final String finalProvideAnalysis12 = chemAnalysis;
            final String finalProvideResult13 = paramListSelected;
            final String finalProvideResult14 = dorContainerCnt;
            final String finalProvideResult15 = colThirdPart;
            final String finalProvideResult17 = prevJobId;
            final String finalProvideResult18 = prevJobListNo;


            // The request is built and queued on a new thread, while Volley delivers both
            // listeners on the main thread, so the dialogs in onResponse can touch views.
            final Runnable r = new Runnable() {
                public void run() {
                    try {
                        // The stored IP setting is used as a prefix with no separator added, so
                        // the fixed path and action are appended directly to it.
                        String urlIp = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/jobHostingVesselAction.htm?action=" +
                                "saveJobHostingMobile";

                        // User name, token, office and BG access come from SharedPrefManager and
                        // are sent as defaultUser, token, defaultOffice and defaultCommodity.
                        String provideRevi2 = SharedPrefManager.getInstance(getContext()).getUserName();
                        String provideRevi3 = SharedPrefManager.getInstance(getContext()).getUserToken();
                        String provideRevi4 = SharedPrefManager.getInstance(getContext()).getAccessOffice();
                        String provideRevi5 = SharedPrefManager.getInstance(getContext()).getAccessBG();

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlIp,
                                new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String s) {

                                        // Dismissed first so the progress dialog closes whatever
                                        // the reply holds.
                                        loading.dismiss();
                                        try {
                                            // The reply is split on the pipe character. The first
                                            // field is a status code, and with status 0 the second
                                            // field is the job number to show. For example,
                                            // 0|VJ123 shows Job No: VJ123, while 1|x shows the
                                            // retry message.
                                            String str3[] = s.split("\\|");

                                            // Status 0 means the job was saved; the dialog shows
                                            // the returned job number.
                                            if (str3[0].equals("0")) {
                                                final Dialog msgOk = new Dialog(getContext());
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                Button btnOK = (Button) msgOk.findViewById(R.id.btnOk);
                                                TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                                TextView msgShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                                txtMsg.setText("Data Saved Successfully...");
                                                msgShow.setText("Job No: " + str3[1]);
                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        msgOk.dismiss();
                                                    }
                                                });

                                                msgOk.show();

                                                // clearForm runs after the dialog is shown, so the
                                                // message stays on screen while the widgets behind
                                                // it reset.
                                                clearForm();
                                            } else if (str3[0].equals("1")) {
                                                // Status 1 asks the user to try again and leaves the
                                                // form as filled.
                                                final Dialog msgOk = new Dialog(getContext());
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                Button btnOK = (Button) msgOk.findViewById(R.id.btnOk);
                                                TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                                TextView msgShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                                txtMsg.setText("Sorry..Try Again..");
                                                msgShow.setText("");
                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        msgOk.dismiss();
                                                    }
                                                });

                                                msgOk.show();
                                            } else if (str3[0].equals("200")) {
                                                // Status 200 is reported as an expired session; the
                                                // form keeps its contents.
                                                final Dialog msgOk = new Dialog(getContext());
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                Button btnOK = (Button) msgOk.findViewById(R.id.btnOk);
                                                TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                                TextView msgShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                                txtMsg.setText("Your session has expired!");
                                                msgShow.setText("");
                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        msgOk.dismiss();
                                                    }
                                                });

                                                msgOk.show();
                                            } else {
                                                // Any other status, including an empty reply (which
                                                // splits to a single empty field), gets a generic
                                                // error message.
                                                final Dialog msgOk = new Dialog(getContext());
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                Button btnOK = (Button) msgOk.findViewById(R.id.btnOk);
                                                TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                                TextView msgShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                                txtMsg.setText("!Error occured");
                                                msgShow.setText("");
                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        msgOk.dismiss();
                                                    }
                                                });

                                                msgOk.show();
                                            }

                                        } catch (Exception e) {
                                            // An exception while parsing or showing a dialog is
                                            // printed and no message box appears. One example is a
                                            // reply of 0 with no pipe, whose missing second field
                                            // throws.
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    // On a network or server error only the progress dialog is
                                    // dismissed; no message is shown and the form keeps its
                                    // contents.
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        loading.dismiss();
                                    }
                                }
                        ) {
                            // Volley calls getParams when it builds the POST body, encoding these
                            // pairs as form fields.
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                params.put("defaultUser", provideRevi2);
                                params.put("token", provideRevi3);
                                params.put("defaultOffice", provideRevi4);
                                params.put("defaultCommodity", provideRevi5);
                                // jobId is always 0 from this method.
                                params.put("jobId", "0");
                                params.put("jobNo", jobNo);
                                params.put("jobDt", jobDate);
                                params.put("custmerIdP", csutCdP);
                                params.put("sapP", salesOrdP);
                                params.put("custmerIdS", csutCdS);
                                params.put("sapS", salesOrdS);
                                params.put("custOrdRef", custOrdRef);
                                params.put("blNo", blNo);
                                params.put("jobType", jobTyp);
                                params.put("commNm", commodity);
                                params.put("vesselNm", vesselNm);
                                params.put("load", loadDis);
                                params.put("workCountry", workCoun);
                                params.put("reportNeed", reportNeed);
                                params.put("prevJobId", finalProvideResult17);
                                params.put("prevJobListNo", finalProvideResult18);
                                params.put("costalJob", finalProvideResult7);
                                params.put("splittedJob", finalProvideAnalysis7);
                                params.put("draftJob", finalProvideResult8);
                                params.put("isPort", finalProvideAnalysis8);
                                params.put("officeGrid", colOfficeGrid);
                                params.put("officeGridHold", officeGridHold);
                                params.put("despCountry", despCoun);
                                params.put("email", email);
                                params.put("scopeOfWork", scopeOfWork);
                                params.put("remarks", remarks);
                                params.put("feedBackMail", feedBackMail);
                                params.put("isPhy", finalProvideResult11);
                                params.put("isDor", finalProvideResult12);
                                params.put("isChem", finalProvideAnalysis12);
                                params.put("isDorCnt", finalProvideResult14);
                                params.put("paramList", finalProvideResult13);
                                params.put("colThirdParty", finalProvideResult15);

                                return params;
                            }
                        };

                        // Uses a 20000 ms initial timeout with Volley's default retry count and
                        // backoff multiplier.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            };
            // The thread ends once the request is queued; the network call and the callbacks run
            // under Volley, not on this thread.
            Thread t = new Thread(r);
            t.start();

        }
    }

    /**
     * Returns the form to a fresh state: blank inputs, today's date, first spinner entries,
     * unchecked flags, no dynamic rows, no stored previous job, and page one visible.
     */
    public void clearForm(){
        /**
         * clear the form
         */
        editJobNo.setText("");
        // The date uses dd/MM/yyyy in the device's default locale, the same text submitJobHosting
        // later sends as jobDt.
        Date dt1 = Calendar.getInstance().getTime();
        DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String toDay = df1.format(dt1);
        editAJobDt.setText(toDay);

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
        checkboxPort.setChecked(false);

        editTextHoldPrevJobId.setText("");
        btnFetchJobPopUp.setVisibility(View.GONE);
        linearLayoutPopJobFetch.setVisibility(View.GONE);
        linearLayoutSplittedJob.setVisibility(View.GONE);


        // Both sets of previous-job keys in SharedPrefManager are set to null so a job fetched for
        // this entry does not carry over into the next one.
        SharedPrefManager.getInstance(getContext()).setPrevJobId(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobNo(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobDt(null);
        SharedPrefManager.getInstance(getContext()).setPrevCustNm(null);
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm(null);
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm(null);

        SharedPrefManager.getInstance(getContext()).setPrevJobId1(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobNo1(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobDt1(null);
        SharedPrefManager.getInstance(getContext()).setPrevCustNm1(null);
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm1(null);
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm1(null);

        txtAFetchJobNo.setText("");
        txtAFetchJobId.setText("");
        editTextHoldPrevJobId.setText("");
        txtAFetchCustName.setText("");
        txtAFetchCustOffice.setText("");
        txtAFetchCustVesselNm.setText("");
        txtAFetchCustJobDt.setText("");

        // Row views and the cell list are cleared together, because getOfficeGridAsString walks
        // the list and would otherwise resend rows no longer on screen.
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

        // The parameter tables are emptied here, and their checkbox lists are cleared below, so a
        // later submit cannot read boxes that are gone.
        tblDORParamList.removeAllViews();
        tblChemicalParamList.removeAllViews();
        tblPhysicalParamList.removeAllViews();

        checkboxPhysical.setChecked(false);
        checkboxChemical.setChecked(false);

        // These lists must be non-null at this point, which requires them to have been assigned
        // before clearForm runs.
        paramDorCheckbox.clear();
        paramChemCheckbox.clear();
        paramPhyCheckbox.clear();

        editTextListThirdResult.clear();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        linearLayoutThirdPartyPhyTbl.removeAllViews();


        // Navigation returns to page one: Prev is disabled with its disabled background, Next is
        // enabled, and only addPage1 is visible.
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
     * Returns a JSON array string of jobId objects, one per six-cell row of
     * textviewPrevJobListAssign, or [] when the list is empty.
     */
    public String getPrevJobAsString() {
        JSONArray prevJobList = new JSONArray();

        // rows of six cells; the second cell of each row holds the job id
        int index = 0;
        for (TextView cellEdit : textviewPrevJobListAssign) {
            String cellEditText = "";
            try {
                index++;
                // With twelve cells, positions 2 and 8 are taken, giving two objects; a trailing
                // partial row still adds its second cell if it has one.
                if (index == 2) {
                    cellEditText = cellEdit.getText().toString().trim();
                    JSONObject prevJobListObject = new JSONObject();
                    prevJobListObject.put("jobId", cellEditText);
                    prevJobList.put(prevJobListObject);
                }

                // Resetting at 6 restarts the count so the next cell is position 1 of a new row.
                if (index == 6) {
                    index = 0;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return prevJobList.toString();
    }

    /**
     * Returns a JSON array string with one object per complete eight-cell row. Positions 1 to 8
     * map to officeId, portId, expectedDt, exeDt, noOfContainer, quantity, uomId and remark, and
     * dorFlag is always 0.
     */
    public String getOfficeGridAsString() {
        JSONArray officeGridList = new JSONArray();

        // rows of eight cells, one JSON object per row
        int index = 0;
        // Holds the row being built; a fresh object is created at position 1, so fields never leak
        // from one row into the next.
        JSONObject officeListObject = null;
        for (TextView cellEdit : editTextListOfficeGrid) {
            String cellEditText = "";
            try {
                index++;
                cellEditText = cellEdit.getText().toString().trim();
                if (index == 1) {
                    officeListObject = new JSONObject();
                    officeListObject.put("officeId", cellEditText);
                }
                if (index == 2) {
                    officeListObject.put("portId", cellEditText);
                }

                if (index == 3){
                    officeListObject.put("expectedDt", cellEditText);
                }

                if (index == 4){
                    officeListObject.put("exeDt", cellEditText);
                }

                if (index == 5){
                    officeListObject.put("noOfContainer", cellEditText);
                }

                if (index == 6){
                    officeListObject.put("quantity", cellEditText);
                }

                if (index == 7){
                    officeListObject.put("uomId", cellEditText);
                }

                // Only the eighth cell appends the row, so 20 cells yield two objects and the last
                // four cells are left out, while an empty list yields [].
                if (index == 8){
                    officeListObject.put("remark", cellEditText);
                    officeListObject.put("dorFlag", 0);
                    officeGridList.put(officeListObject);
                    index = 0;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return officeGridList.toString();
    }

    /**
     * Uses the same row scheme as getOfficeGridAsString with six cells per row, mapping positions
     * 1 to 6 to pId, uId, mskRepo, spec, countryRepo and pGrpType.
     */
    public String getThirdPartyResultAsString() {
        JSONArray thirdPartyListPhy = new JSONArray();

        // rows of six cells, one JSON object per row
        int index = 0;
        JSONObject thirdPartyList = null;
        for (TextView cellEdit : editTextListThirdResult) {
            String cellEditText = "";
            try {
                index++;
                cellEditText = cellEdit.getText().toString().trim();
                if (index == 1) {
                    thirdPartyList = new JSONObject();
                    thirdPartyList.put("pId", cellEditText);
                }
                if (index == 2) {
                    thirdPartyList.put("uId", cellEditText);
                }

                if (index == 3){
                    thirdPartyList.put("mskRepo", cellEditText);
                }

                if (index == 4){
                    thirdPartyList.put("spec", cellEditText);
                }

                if (index == 5){
                    thirdPartyList.put("countryRepo", cellEditText);
                }

                // Position 6 completes and appends the row, so 13 cells give two objects and the
                // lone thirteenth cell is left out.
                if (index == 6){
                    thirdPartyList.put("pGrpType", cellEditText);
                    thirdPartyListPhy.put(thirdPartyList);
                    index = 0;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return thirdPartyListPhy.toString();
    }
}
