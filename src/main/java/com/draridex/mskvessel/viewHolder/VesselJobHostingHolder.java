package com.draridex.mskvessel.viewHolder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.adapter.MasterAdapter;
import com.draridex.mskvessel.common.LogOutActivity;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.model.ComboMaster;
import com.draridex.mskvessel.utils.DecimalDigitsInputFilter;
import com.draridex.mskvessel.utils.RequestHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Binds one job row of the list; tapping the row opens a full-width edit dialog for that job.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    LinearLayout linearLayoutMain;
    TableRow tableRowMain;
    public TextView txtJobNo,txtJobId, txtJobDt,
            txtCustName, txtCountry, txtFlag,txtCommNm,txtVesselNm;

    public TextView txtStatus;

    Context context;
    View viewMaster;
    String setIp = "";
    ProgressDialog loadingF;

    private int currentPos = 1;
    private int pageCount = 4;
    List<TextView> editTextListOfficeGrid = null;
    List<TextView> editTextListThirdResult = null;
    String dorFlag = "0";
    JSONObject officeGridRowHold = null;
    JSONArray officeGridHold = null;
    /**
     * These start as empty lists, while the other lists and the JSON holders stay null until
     * assigned.
     */
    List<TextView> textviewPrevJobList = new ArrayList<>();
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;


    public VesselJobHostingHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        linearLayoutMain = (LinearLayout) itemView.findViewById(R.id.linearLayoutMain);

        tableRowMain = (TableRow) itemView.findViewById(R.id.tableRowMain);
        txtJobId = (TextView) itemView.findViewById(R.id.txtJobId);
        txtJobNo = (TextView) itemView.findViewById(R.id.txtJobNo);
        txtJobDt = (TextView) itemView.findViewById(R.id.txtJobDt);
        txtCustName = (TextView) itemView.findViewById(R.id.txtCustName);
        txtCommNm = (TextView) itemView.findViewById(R.id.txtCommNm);
        txtVesselNm = (TextView) itemView.findViewById(R.id.txtVesselNm);
        txtCountry = (TextView) itemView.findViewById(R.id.txtCountry);
        txtFlag = (TextView) itemView.findViewById(R.id.txtFlag);

        // Read once per holder; later changes to the IP setting are not seen by holders already
        // created.
        setIp = SharedPrefManager.getInstance(context).getIpConfig();

        viewMaster = itemView;


        // Clicking a row opens the edit dialog for that job
        tableRowMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the row's text at click time, so a recycled holder opens
                // whatever job the adapter last bound to it.
                String jobId = txtJobId.getText().toString();
                viewDetailsForm(jobId);
            }
        });

    }


    private void keyboardHide() {
        //------------------ keyboard hide -----------------------
        try {
            // Any failure while hiding the keyboard is swallowed silently.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the row's window token, so it only hides a keyboard opened for that window.
            imm.hideSoftInputFromWindow(viewMaster.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }


    private void viewDetailsForm(String jobId) {
        // A new dialog is built on every row click; nothing is reused between clicks.
        Dialog dialogAdd = new Dialog(itemView.getContext());
        dialogAdd.setContentView(R.layout.layout_vessel_job_hosting_hdr_edit);
        // Must follow setContentView; the dialog fills the screen width and its height wraps its
        // content.
        dialogAdd.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Back presses and outside touches will not close the dialog.
        dialogAdd.setCancelable(false);

        // Setup runs before show(), and the row's job id is passed on for this dialog.
        initializationAdd(dialogAdd, jobId);
        onAddClick(dialogAdd);

        dialogAdd.show();

        // Shown right after the edit dialog and on its context so it sits on top; both false flags
        // make it non-cancelable, so it stays until loadingF is dismissed.
        loadingF = ProgressDialog.show(dialogAdd.getContext(), "Please wait...", "Fetching data...", false, false);


    }

    // Widget ID variable
    TextView txtFetchJobPopUp, txtFetchJobDelete, textviewDorMsg, textviewPhyMsg, textviewChemMsg;

    // txt section
    TextView txtAFetchJobNo, txtAFetchJobId, txtAFetchCustVesselNm,
            txtAFetchCustJobDt,
            txtAFetchCustName, txtAFetchCustOffice;

    TextView noDataPrevjob;
    TextView textChemicalArrow, textDorArrow, textPhysicalArrow, textThirdPartyChemArrow, textThirdPartyPhyArrow;

    // edittext section
    EditText editCustNm, editAReportNeed, editAJobType, editAVesselNm, editJobNo,
            editAJobId, editAJobNo, editABlNo,
            editASalesOrdS, editASalesOrdP, editATextCustSId, editATextCustPId;

    // textview section
    TextView editAJobDt;

    EditText editACommodity, editACustOrdRef, editALoadDis, editWorkingCountry, editDestinationCountry, editTextAEmail, editTextAFeedbackMail;
    EditText editTextARemark, editTextAScopeWork, editTextHoldPrevJobId;

    Button btnClose, btnSave;

    Spinner spinnerACommodity, spinnerADestinationCountry, spinnerJobType, spinnerAWorkingCountry, spinnerAReportNeed, spinnerALoadDis;

    //--------------------- new find -----------------------------------------
    private ArrayList<String> listCommodity, listWorkCountry,
            listJobType,
            listReportNeed,listUOM,listType,
            listPort, listChemParam, listChemUOM, listPhyParam;
    private JSONArray resultCommodity, resultWorkCountry,
            resultJobType,
            resultReportNeed,resultUOM,resultType,
            resultPort, resultChemParam, resultChemUOM, resultPhyParam;
    MasterAdapter adapterCustomerS, adapterCustomerP;
    List<ComboMaster> listCustomerP, listCustomerS;

    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;

    RecyclerView rvPrevJob;

    TableLayout tblDORParamList, tblPhysicalParamList, tblChemicalParamList, tblPrebJob;
    Button btnChemAdd, btnPhyAdd, btnPortAdd;
    LinearLayout addPage1, addPage2, addPage3, addPage4, addPage5;
    LinearLayout linearLayoutFooter, linearLayoutDOR, linearLayoutDorMsg, linearLayoutDestcountry,
            linearLayoutOfficeGrid, linearLayoutPopJobFetch, linearLayoutPublish,
            linearLayoutSplittedJob,
            linearLayoutPhysical,
            linearLayoutChemical,
            linearLayoutThirdPartPhy,
            linearLayoutThirdPartyPhyTbl,
            linearLayoutThirdPartyChemTbl,
            linearLayoutThirdPartyChem;
    CheckBox checkboxPort, checkboxSplitted, checkboxDraught,
    checkboxChemical, checkboxPhysical, checkboxDor, checkboxCostal;
    Button btnSCancel, btnSClose, btnAddNext, btnAddPrev, btnAutoComP, btnAutoComS, btnFetchJobPopUp;

    /**
     * Clears the form, then posts jobId with the office and commodity from preferences. The first
     * object of the reply fills the form. The combo arrays and lists it uses for lookups must
     * already be loaded.
     */
    private void getJobDetailsById(String jobId){

        // The form is cleared first because values that come back as "null" are skipped below.
        // Without this, those fields would keep the previous job's values.
        clearForm();

        // The thread only reads preferences, then builds and queues the request. Volley performs
        // the call and delivers both listeners on the main thread, so they can update views
        // directly. Any exception while building is swallowed, so nothing is queued and neither
        // listener runs.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {

                    String defaultOffice = SharedPrefManager.getInstance(context).getAccessOffice();
                    String defaultCommodity = SharedPrefManager.getInstance(context).getAccessBG();
                    SharedPrefManager.getInstance(context).getUserName();
                    SharedPrefManager.getInstance(context).getUserToken();

                    String baseUrl = SharedPrefManager.getInstance(context).getIpConfig();
                    String URL = baseUrl+"mskims/jobHostingVesselAction.htm?action=getHostingDetailsByJobIdMobile";


                    StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // The dialog is dismissed before parsing, so a parse failure
                                    // below still closes it. The error listener dismisses it too.
                                    loadingF.dismiss();
                                    try {

                                        // The server answers with a JSON array and only its first
                                        // object is read. An empty array throws, and the form
                                        // stays as clearForm left it.
                                        JSONObject obj = new JSONArray(response).getJSONObject(0);

                                        // Only an exact "1" counts as DOR. It hides cancel, shows
                                        // the DOR message and sets the flag used for locking
                                        // further down.
                                        if(obj.optString("dorFlag").equals("1")){
                                            dorFlag = "1";
                                            btnSCancel.setVisibility(View.GONE);
                                            linearLayoutDorMsg.setVisibility(View.VISIBLE);
                                        }else {
                                            dorFlag = "0";
                                            btnSCancel.setVisibility(View.VISIBLE);
                                            linearLayoutDorMsg.setVisibility(View.GONE);
                                        }

                                        // optString gives the text "null" for a JSON null and ""
                                        // for a missing key. Here both "null" and "0" mean there
                                        // is no job id.
                                        if (!obj.optString("jobId").equals("null") && !obj.optString("jobId").equals("0")) {
                                            editAJobId.setText(obj.optString("jobId"));
                                        }

                                        if (!obj.optString("jobNo").equals("null")) {
                                            editAJobNo.setText(obj.optString("jobNo"));
                                        }

                                        if (!obj.optString("jobDt").equals("null") && !obj.optString("jobDt").equals("")) {
                                            String value = obj.optString("jobDt");

                                            // jobDt must start with a year-month-day layout of at
                                            // least 10 characters. Characters 8-9, 5-6 and 0-3 are
                                            // rearranged, so "YYYY-MM-DD..." becomes "DD/MM/YYYY".
                                            // A shorter value throws.
                                            String date = value.substring(8,10)+"/"+value.substring(5,7)+"/"+value.substring(0,4);
                                            editAJobDt.setText(date);
                                        }

                                        if (!obj.optString("custName1").equals("null")) {
                                            autoCompleteCustomerP.setText(obj.optString("custName1"));
                                        }

                                        if (!obj.optString("custId1").equals("null") && !obj.optString("custId1").equals("0")) {
                                            editATextCustPId.setText(obj.optString("custId1"));
                                        }

                                        if (!obj.optString("saleNo1").equals("null")) {
                                            editASalesOrdP.setText(obj.optString("saleNo1"));
                                        }

                                        // The field is only ever enabled here, never disabled, so
                                        // an empty sales order keeps its current state.
                                        if (!obj.optString("saleNo1").equals("null") && !obj.optString("saleNo1").equals("")) {
                                            editASalesOrdP.setEnabled(true);
                                        }

                                        if (!obj.optString("custName2").equals("null")) {
                                            autoCompleteCustomerS.setText(obj.optString("custName2"));
                                        }

                                        if (!obj.optString("custId2").equals("null") && !obj.optString("custId2").equals("0")) {
                                            editATextCustSId.setText(obj.optString("custId2"));
                                        }

                                        if (!obj.optString("saleNo2").equals("null")) {
                                            editASalesOrdS.setText(obj.optString("saleNo2"));
                                        }

                                        // Same enable-only rule for the second sales order.
                                        if (!obj.optString("saleNo2").equals("null") && !obj.optString("saleNo2").equals("")) {
                                            editASalesOrdS.setEnabled(true);
                                        }

                                        if (!obj.optString("custOrderRef").equals("null")) {
                                            editACustOrdRef.setText(obj.optString("custOrderRef"));
                                        }

                                        if (!obj.optString("blNo").equals("null")) {
                                            editABlNo.setText(obj.optString("blNo"));
                                        }

                                        if (!obj.optString("vesselNm").equals("null")) {
                                            editAVesselNm.setText(obj.optString("vesselNm"));
                                        }

                                        if (!obj.optString("vesselJobType").equals("null") && !obj.optString("vesselJobType").equals("0")) {
                                            editAJobType.setText(obj.optString("vesselJobType"));

                                            String value = obj.optString("vesselJobType");


                                            // The id is mapped to its display text through
                                            // resultJobType, then to a spinner position in
                                            // listJobType by that trimmed text. Both must already
                                            // be loaded, and their texts must match after
                                            // trimming. If several rows share the id, the last
                                            // match sets the selection.
                                            for (int i = 0; i < resultJobType.length(); i++) {

                                                JSONObject jsonObject = resultJobType.getJSONObject(i);
                                                String comboId = jsonObject.optString("comboId");
                                                String comboText = jsonObject.optString("comboText").trim();

                                                if (comboId.equals(value)) {

                                                    int spinnerPosition = listJobType.indexOf(comboText);
                                                    spinnerJobType.setSelection(spinnerPosition);
                                                }

                                            }


                                        }

                                        if (!obj.optString("commId").equals("null") && !obj.optString("commId").equals("0")) {
                                            editACommodity.setText(obj.optString("commId"));

                                            String value = obj.optString("commId");

                                            // Same id-to-text-to-position lookup as the job type,
                                            // using the commodity lists.
                                            for (int i = 0; i < resultCommodity.length(); i++) {

                                                JSONObject jsonObject = resultCommodity.getJSONObject(i);
                                                String comboId = jsonObject.optString("comboId");
                                                String comboText = jsonObject.optString("comboText").trim();

                                                if (comboId.equals(value)) {

                                                    int spinnerPosition = listCommodity.indexOf(comboText);
                                                    spinnerACommodity.setSelection(spinnerPosition);
                                                }

                                            }

                                        }

                                        if (!obj.optString("loadDischarge").equals("null") && !obj.optString("loadDischarge").equals("0")) {
                                            editALoadDis.setText(obj.optString("loadDischarge"));

                                            String value = obj.optString("loadDischarge");

                                            // Same lookup, using the load/discharge type lists.
                                            for (int i = 0; i < resultType.length(); i++) {

                                                JSONObject jsonObject = resultType.getJSONObject(i);
                                                String comboId = jsonObject.optString("comboId");
                                                String comboText = jsonObject.optString("comboText").trim();

                                                if (comboId.equals(value)) {

                                                    int spinnerPosition = listType.indexOf(comboText);
                                                    spinnerALoadDis.setSelection(spinnerPosition);
                                                }

                                            }

                                        }

                                        if (!obj.optString("sourceCountry").equals("null") && !obj.optString("sourceCountry").equals("0")) {
                                            editWorkingCountry.setText(obj.optString("sourceCountry"));

                                            String value = obj.optString("sourceCountry");

                                            // Same lookup, using the country lists.
                                            for (int i = 0; i < resultWorkCountry.length(); i++) {

                                                JSONObject jsonObject = resultWorkCountry.getJSONObject(i);
                                                String comboId = jsonObject.optString("comboId");
                                                String comboText = jsonObject.optString("comboText").trim();

                                                if (comboId.equals(value)) {

                                                    int spinnerPosition = listWorkCountry.indexOf(comboText);
                                                    spinnerAWorkingCountry.setSelection(spinnerPosition);
                                                }

                                            }

                                        }

                                        // A non-zero reportId is passed along with the source
                                        // country; otherwise only the country is passed.
                                        if (!obj.optString("reportId").equals("null") && !obj.optString("reportId").equals("0")) {
                                            getReportNeeded1(obj.optString("sourceCountry"), obj.optString("reportId"));
                                        } else {
                                            getReportNeeded(obj.optString("sourceCountry"));
                                        }

                                        // "D" shows the split-job section and the fetch button,
                                        // and clears the destination country. Any other value
                                        // wipes both sets of stored previous-job details and their
                                        // text views, so nothing from an earlier split job carries
                                        // over.
                                        if (obj.optString("loadDischarge").equals("D")) {

                                            linearLayoutDestcountry.setVisibility(View.GONE);
                                            linearLayoutSplittedJob.setVisibility(View.VISIBLE);
                                            linearLayoutPopJobFetch.setVisibility(View.GONE);
                                            btnFetchJobPopUp.setVisibility(View.VISIBLE);

                                            pageCount = 5;
                                            spinnerADestinationCountry.setElevation(0);
                                            // This clear runs before the destCountry step further
                                            // down, so a non-zero destCountry fills the field
                                            // again.
                                            editDestinationCountry.setText("");

                                        } else {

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

                                            pageCount = 4;
                                            linearLayoutSplittedJob.setVisibility(View.GONE);
                                            linearLayoutPopJobFetch.setVisibility(View.GONE);
                                            btnFetchJobPopUp.setVisibility(View.GONE);
                                            linearLayoutDestcountry.setVisibility(View.VISIBLE);
                                        }

                                        if(!obj.optString("prevJobDetls").equals("null") && !obj.optString("prevJobDetls").equals("") && !obj.optString("prevJobDetls").equals("[]")){

                                        }

                                        // The page count set in the split-job branch above is
                                        // overwritten here, so the final value depends only on
                                        // prevJobDetls. The text "null" gives 5, a non-empty array
                                        // gives 4 and an empty array gives 5. The key must be
                                        // present: an empty string is not a JSON array and throws,
                                        // which skips every step below.
                                        if (obj.optString("prevJobDetls").equals("null")) {
                                            pageCount = 5;
                                        } else {

                                            final JSONArray jsonArraySample1 = new JSONArray(obj
                                                    .optString("prevJobDetls"));

                                            if (jsonArraySample1.length()>0){
                                                pageCount = 4;
                                            }else {
                                                pageCount = 5;
                                            }

                                            for (int j = 0; j < jsonArraySample1.length(); j++) {
                                                try {
                                                    JSONObject oneObject = jsonArraySample1.getJSONObject(j);

                                                    // Pulling items from the array
                                                    String jobId = oneObject.optString("jobId");
                                                    String jobNo = oneObject.optString("jobNo");
                                                    String jobDt = oneObject.optString("jobDt");
                                                    String vesselNm = oneObject.optString("vesselNm");
                                                    String officeNm = oneObject.optString("officeNm");
                                                    String custName = oneObject.optString("custName");


                                                    // This is called for every entry, so the id left in
                                                    // preferences is the last entry's.
                                                    SharedPrefManager.getInstance(context).setPrevJobId(jobId);


                                                    // Six views are appended per entry, always in the
                                                    // order job no, job id, job date, vessel, office,
                                                    // customer. Entry n therefore starts at index 6n of
                                                    // textviewPrevJobListAssign.
                                                    TextView jobNoA = new TextView(context);
                                                    jobNoA.setText(jobNo);
                                                    textviewPrevJobListAssign.add(jobNoA); // job No
                                                    TextView jobIdA = new TextView(context);
                                                    jobIdA.setText(jobId);
                                                    textviewPrevJobListAssign.add(jobIdA); // job id
                                                    TextView jobDtA = new TextView(context);
                                                    jobDtA.setText(jobDt);
                                                    textviewPrevJobListAssign.add(jobDtA); // job dt
                                                    TextView vesselNmA = new TextView(context);
                                                    vesselNmA.setText(vesselNm);
                                                    textviewPrevJobListAssign.add(vesselNmA); // vessel
                                                    TextView officeNmA = new TextView(context);
                                                    officeNmA.setText(officeNm);
                                                    textviewPrevJobListAssign.add(officeNmA); // officeNm
                                                    TextView custNameA = new TextView(context);
                                                    custNameA.setText(custName);
                                                    textviewPrevJobListAssign.add(custNameA); // custName



                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }

                                        // For a "D" job with no third-party rows, a non-zero
                                        // previous job id goes into the hidden field. With
                                        // third-party rows, the fetch popup and its button are
                                        // hidden again, undoing the earlier show.
                                        if (obj.optString("loadDischarge").equals("D")) {
                                            if(obj.optString("thirdPList").equals("null") || obj.optString("thirdPList").equals("") || obj.optString("thirdPList").equals("[]")) {
                                                if(!obj.optString("prevJobId").equals("null") && !obj.optString("prevJobId").equals("0")){
                                                    editTextHoldPrevJobId.setText(obj.optString("prevJobId"));
                                                }
                                            }else {
                                                linearLayoutPopJobFetch.setVisibility(View.GONE);
                                                btnFetchJobPopUp.setVisibility(View.GONE);
                                            }
                                        }

                                        // Each box is checked only on an exact "Y". Any other
                                        // value, including a missing key, unchecks it.
                                        if (obj.optString("isConversion").equals("Y")) {
                                            checkboxCostal.setChecked(true);

                                        } else {
                                            checkboxCostal.setChecked(false);
                                        }

                                        if (obj.optString("isSplit").equals("Y")) {
                                            checkboxSplitted.setChecked(true);

                                        } else {
                                            checkboxSplitted.setChecked(false);
                                        }

                                        if (obj.optString("isDraft").equals("Y")) {
                                            checkboxDraught.setChecked(true);

                                        } else {
                                            checkboxDraught.setChecked(false);
                                        }

                                        if (obj.optString("isPort").equals("Y")) {
                                            checkboxPort.setChecked(true);

                                        } else {
                                            checkboxPort.setChecked(false);
                                        }

                                        if (!obj.optString("officeGrid").equals("") && !obj.optString("officeGrid").equals("null") && !obj.optString("officeGrid").equals("[]")) {
                                            final JSONArray jsonArray = new JSONArray(obj
                                                    .optString("officeGrid"));

                                            for (int k = 0; k < jsonArray.length(); k++) {

                                                try {
                                                    JSONObject oneObject1 = jsonArray.getJSONObject(k);

                                                    String officeId = oneObject1.optString("officeId");
                                                    // Every row gets the user's access office name from
                                                    // preferences, whatever officeId the row carries.
                                                    String officeName = SharedPrefManager.getInstance(context).getAccessOfficeName();
                                                    String portId = oneObject1.optString("portId");
                                                    String portName = "";

                                                    // The port name is resolved by comboId. An id not in
                                                    // resultPort leaves it "", and with duplicate ids
                                                    // the last match wins.
                                                    for (int i = 0; i < resultPort.length(); i++) {

                                                        JSONObject jsonObject = resultPort.getJSONObject(i);
                                                        String ptId = jsonObject.optString("comboId");
                                                        String ptName = jsonObject.optString("comboText").trim();

                                                        if (ptId.equals(portId)) {
                                                            portName = ptName;
                                                        }

                                                    }

                                                    String expectedDt = oneObject1.optString("expectedDt");
                                                    String expectedDt1 = "";

                                                    // The date is rearranged with the same layout as
                                                    // jobDt, so it needs at least 10 characters. An
                                                    // empty value stays "".
                                                    if (!expectedDt.equals("") && expectedDt != null) {

                                                        expectedDt1 = expectedDt.substring(8,10)+"/"+expectedDt.substring(5,7)+"/"+expectedDt.substring(0,4);

                                                    }

                                                    String exeDt = oneObject1.optString("exeDt");
                                                    String exeDt1 = "";

                                                    if (!exeDt.equals("") && exeDt != null) {

                                                        exeDt1 = exeDt.substring(8,10)+"/"+exeDt.substring(5,7)+"/"+exeDt.substring(0,4);

                                                    }

                                                    String noOfConatiner = oneObject1.optString("noOfContainer");

                                                    String quantity = oneObject1.optString("quantity");

                                                    String uomId = oneObject1.optString("uomId");
                                                    String uomName = "";

                                                    // The unit name is resolved the same way as the port
                                                    // name, from resultUOM.
                                                    for (int i = 0; i < resultUOM.length(); i++) {

                                                        JSONObject jsonObject = resultUOM.getJSONObject(i);
                                                        String ptId = jsonObject.optString("comboId");
                                                        String ptName = jsonObject.optString("comboText").trim();

                                                        if (ptId.equals(uomId)) {
                                                            uomName = ptName;
                                                        }

                                                    }

                                                    String remark = oneObject1.optString("remark");

                                                    String dor_flag = oneObject1.optString("dorFlag");

                                                    // A fresh object is built per row and appended to
                                                    // officeGridHold, which must already hold an array.
                                                    // Rows are added to whatever it already contains.
                                                    officeGridRowHold = new JSONObject();
                                                    officeGridRowHold.put("officeId",officeId);
                                                    officeGridRowHold.put("portId",portId);
                                                    officeGridRowHold.put("dorFlag",dor_flag);
                                                    officeGridHold.put(officeGridRowHold);


                                                    officeGridTable(officeId, officeName, portId, portName, expectedDt1, exeDt1, noOfConatiner, quantity, uomId, uomName, remark, dor_flag);

                                                } catch (JSONException e) {

                                                    e.printStackTrace();
                                                }
                                            }
                                        }

                                        // The destination country uses the same country lists as
                                        // the working country.
                                        if (!obj.optString("destCountry").equals("null") && !obj.optString("destCountry").equals("0")) {
                                            editDestinationCountry.setText(obj.optString("destCountry"));

                                            String value = obj.optString("destCountry");

                                            for (int i = 0; i < resultWorkCountry.length(); i++) {

                                                JSONObject jsonObject = resultWorkCountry.getJSONObject(i);
                                                String comboId = jsonObject.optString("comboId");
                                                String comboText = jsonObject.optString("comboText").trim();

                                                if (comboId.equals(value)) {

                                                    int spinnerPosition = listWorkCountry.indexOf(comboText);
                                                    spinnerADestinationCountry.setSelection(spinnerPosition);
                                                }

                                            }

                                        }

                                        if (!obj.optString("email").equals("null")) {
                                            editTextAEmail.setText(obj.optString("email"));
                                        }

                                        if (!obj.optString("scopeWork").equals("null")) {
                                            editTextAScopeWork.setText(obj.optString("scopeWork"));
                                        }

                                        if (!obj.optString("remark").equals("null")) {
                                            editTextARemark.setText(obj.optString("remark"));
                                        }

                                        if (!obj.optString("feedbackMail").equals("null")) {
                                            editTextAFeedbackMail.setText(obj.optString("feedbackMail"));
                                        }

                                        // dorList is skipped only when its value is "null". A
                                        // missing key is "" and throws.
                                        if (!obj.optString("dorList").equals("null")) {
                                            final JSONArray dorGrid = new JSONArray(obj.optString("dorList"));

                                            dorParameter(dorGrid);

                                        }

                                        // As in the fragment, the physical box follows isSample.
                                        checkboxPhysical.setChecked(obj.optString("isSample").equals("Y"));
                                        // The physical list is rebuilt only when isSample is "Y"
                                        // and a list is present. Otherwise resultPhyParam and
                                        // listPhyParam keep their earlier contents, and the
                                        // third-party lookup below uses those.
                                        if (obj.optString("isSample").equals("Y") && !obj.optString("phyParaList").equals("null")) {

                                            final JSONArray jsonArraySample3 = new JSONArray(obj
                                                    .optString("phyParaList"));

                                            resultPhyParam = null;
                                            listPhyParam.clear();


                                            // Index 0 of resultPhyParam is a placeholder that
                                            // matches the "Select Parameter" entry added to
                                            // listPhyParam. Every server entry is then appended to
                                            // both in the same order, so spinner position i points
                                            // to the same parameter in both.
                                            final JSONArray jsonArray = new JSONArray("[{\"" + "comboName" + "\":\"" + "" + "\",\"" + "pId" + "\":\"" + "" + "\",\"" + "pName" + "\":\"" + "Select Parameter" + "\"}]");

                                            resultPhyParam = jsonArray;
                                            listPhyParam.add("Select Parameter");


                                            for (int j = 0; j < jsonArraySample3.length(); j++) {
                                                JSONObject oneObject = (JSONObject) jsonArraySample3.get(j);

                                                resultPhyParam.put(jsonArraySample3.getJSONObject(j));

                                                // Pulling items from the array
                                                oneObject.getString("pId");
                                                // getString throws when pId or pName is missing,
                                                // which stops the rest of the response from that
                                                // point.
                                                String pName = oneObject.getString("pName");

                                                listPhyParam.add(pName);
                                            }

                                            phyParameter(jsonArraySample3);
                                        }

                                        // When isLab is not "Y" the chemical box is unchecked.
                                        // When it is "Y", the box is not changed here.
                                        if (obj.optString("isLab").equals("Y")) {

                                            if (!obj.optString("chemParaList").equals("null")) {
                                                final JSONArray jsonArraySample3 = new JSONArray(obj
                                                        .optString("chemParaList"));

                                                resultChemParam = null;
                                                listChemParam.clear();


                                                // Same placeholder as the physical list, keeping
                                                // listChemParam and resultChemParam aligned position
                                                // for position.
                                                final JSONArray jsonArray = new JSONArray("[{\"" + "comboName" + "\":\"" + "" + "\",\"" + "pId" + "\":\"" + "" + "\",\"" + "pName" + "\":\"" + "Select Parameter" + "\"}]");

                                                resultChemParam = jsonArray;
                                                listChemParam.add("Select Parameter");


                                                for (int j = 0; j < jsonArraySample3.length(); j++) {
                                                    JSONObject oneObject = (JSONObject) jsonArraySample3.get(j);

                                                    resultChemParam.put(jsonArraySample3.getJSONObject(j));

                                                    // Pulling items from the array
                                                    oneObject.getString("pId");
                                                    // As for the physical list, a chemical entry without
                                                    // pId or pName stops the rest of the response.
                                                    String pName = oneObject.getString("pName");

                                                    listChemParam.add(pName);
                                                }

                                                chemParameter(jsonArraySample3);
                                            }

                                        }else {
                                            checkboxChemical.setChecked(false);
                                        }

                                        // DOR jobs lock the DOR box and both customer fields after
                                        // all values are filled in.
                                        if (dorFlag.equals("1")) {
                                            checkboxDor.setEnabled(false);
                                            autoCompleteCustomerP.setEnabled(false);
                                            autoCompleteCustomerS.setEnabled(false);
                                        }

                                        // This must run after the physical and chemical lists are
                                        // rebuilt, because parameter names are looked up in
                                        // resultPhyParam and resultChemParam. Units for both
                                        // groups come from resultChemUOM. A row whose pGrpType is
                                        // neither "P" nor "C" adds nothing, and any exception
                                        // inside a row skips only that row.
                                        if(!obj.optString("thirdPList").equals("") && !obj.optString("thirdPList").equals("null") && !obj.optString("thirdPList").equals("[]")){

                                            final JSONArray jsonArraySample3 = new JSONArray(obj
                                                    .optString("thirdPList"));
                                            for (int k = 0; k < jsonArraySample3.length(); k++) {
                                                try {

                                                    // Pulling  items from the array
                                                    JSONObject jsonObject = jsonArraySample3.getJSONObject(k);

                                                    try{

                                                        String pGrpType = jsonObject.optString("pGrpType");

                                                        if(pGrpType.equals("P")) {
                                                            String pId = jsonObject.optString("pId");
                                                            String pName = "";
                                                            for (int i = 0; i < resultPhyParam.length(); i++) {

                                                                JSONObject jsonObject1 = resultPhyParam.getJSONObject(i);
                                                                String pId1 = jsonObject1.optString("pId");
                                                                String ptName = jsonObject1.optString("pName");

                                                                if (pId1.equals(pId)) {
                                                                    pName = ptName;
                                                                }

                                                            }

                                                            String uId = jsonObject.optString("uId");
                                                            String uName = "";

                                                            // Units are looked up in resultChemUOM even for
                                                            // physical parameters.
                                                            for (int i = 0; i < resultChemUOM.length(); i++) {

                                                                JSONObject jsonObject1 = resultChemUOM.getJSONObject(i);
                                                                String ptId = jsonObject1.optString("comboId");
                                                                String ptName = jsonObject1.optString("comboText").trim();

                                                                if (ptId.equals(uId)) {
                                                                    uName = ptName;
                                                                }

                                                            }

                                                            String mskRepo = jsonObject.optString("mskRepo");
                                                            String spec = jsonObject.optString("spec");
                                                            String countryRepo = jsonObject.optString("countryRepo");


                                                            thirdPartyPhyGridTable(pId, pName, uId, uName, mskRepo, spec, countryRepo);

                                                        }
                                                        // Not an else: each row is tested against both group
                                                        // codes.
                                                        if(pGrpType.equals("C")){

                                                            String pId = jsonObject.optString("pId");
                                                            String pName = "";
                                                            for (int i = 0; i < resultChemParam.length(); i++) {

                                                                JSONObject jsonObject1 = resultChemParam.getJSONObject(i);
                                                                String pId1 = jsonObject1.optString("pId");
                                                                String ptName = jsonObject1.optString("pName").trim();

                                                                if (pId1.equals(pId)) {
                                                                    pName = ptName;
                                                                }

                                                            }

                                                            String uId = jsonObject.optString("uId");
                                                            String uName = "";

                                                            for (int i = 0; i < resultChemUOM.length(); i++) {

                                                                JSONObject jsonObject1 = resultChemUOM.getJSONObject(i);
                                                                String ptId = jsonObject1.optString("comboId");
                                                                String ptName = jsonObject1.optString("comboText").trim();

                                                                if (ptId.equals(uId)) {
                                                                    uName = ptName;
                                                                }

                                                            }

                                                            String mskRepo = jsonObject.optString("mskRepo");
                                                            String spec = jsonObject.optString("spec");
                                                            String countryRepo = jsonObject.optString("countryRepo");


                                                            thirdPartyChemGridTable(pId, pName, uId, uName, mskRepo, spec, countryRepo);

                                                        }

                                                    }catch (Exception e) {
                                                    }


                                                } catch (JSONException e) {

                                                }
                                            }

                                        }

                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    loadingF.dismiss();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // getParams runs on Volley's side when the body is built. The office
                            // and commodity values read on the worker thread are captured at that
                            // point, and roleId is always "6".
                            Map<String, String> params = new HashMap<>();
                            params.put("jobId",jobId);
                            params.put("roleId","6");
                            params.put("defaultOffice",defaultOffice);
                            params.put("defaultCommodity",defaultCommodity);
                            return params;
                        }
                    };

                    // Each attempt waits 30000 ms. With Volley's default of one retry and a
                    // backoff multiplier of 1, the retry waits 30000 + 30000 × 1 = 60000 ms. A
                    // retried POST reaches the server again with the same parameters.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            30000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    ));

                    RequestHandler.getInstance(context).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }


            }});
        thread.start();


    }

    /**
     * Binds every view of the add dialog, resets per-dialog state, fills the fixed combo lists,
     * then wires listeners and adapters. The dialog always starts on page 1 with Prev disabled.
     */
    public void initializationAdd(Dialog dialog,String fetchJobId) {
        // These collections are recreated rather than cleared, so nothing from an earlier dialog
        // carries into this one.
        editTextListOfficeGrid = new ArrayList<>();
        editTextListThirdResult = new ArrayList<>();
        officeGridHold = new JSONArray();
        dorFlag = "0";
        btnSave = (Button)dialog.findViewById(R.id.btnSave);
        btnSClose = (Button)dialog.findViewById(R.id.btnSClose);
        btnSCancel = (Button)dialog.findViewById(R.id.btnSCancel);
        btnClose = (Button)dialog.findViewById(R.id.btnClose);

        linearLayoutDorMsg = (LinearLayout)dialog.findViewById(R.id.linearLayoutDorMsg);

        //ADD PAGE
        addPage1 = (LinearLayout)dialog.findViewById(R.id.addPage1);
        addPage2 = (LinearLayout)dialog.findViewById(R.id.addPage2);
        addPage3 = (LinearLayout)dialog.findViewById(R.id.addPage3);
        addPage4 = (LinearLayout)dialog.findViewById(R.id.addPage4);
        addPage5 = (LinearLayout)dialog.findViewById(R.id.addPage5);
        // Exactly one page is visible at a time. This must agree with currentPos, which addNext
        // uses to decide the next page.
        addPage1.setVisibility(View.VISIBLE);
        addPage2.setVisibility(View.GONE);
        addPage3.setVisibility(View.GONE);
        addPage4.setVisibility(View.GONE);
        addPage5.setVisibility(View.GONE);
        btnAddPrev = (Button)dialog.findViewById(R.id.btnAddPrev);
        btnAddNext = (Button)dialog.findViewById(R.id.btnAddNext);
        // On page 1 there is no page to go back to, so only Next is enabled.
        btnAddNext.setEnabled(true);
        btnAddPrev.setEnabled(false);

        editAJobNo=(EditText) dialog.findViewById(R.id.editAJobNo);
        editAJobId = (EditText)dialog.findViewById(R.id.editAJobId);
        editAJobDt = (TextView)dialog.findViewById(R.id.editAJobDt);

        Date currentTime = Calendar.getInstance().getTime();
        System.out.println("Current time => "+currentTime);

        editATextCustPId = (EditText)dialog.findViewById(R.id.editATextCustPId);
        btnAutoComP = (Button)dialog.findViewById(R.id.btnAutoComP);
        autoCompleteCustomerP = (AutoCompleteTextView)dialog.findViewById(R.id.autoCompleteCustomerP);
        // A threshold of 1 makes the customer suggestions drop down after the first typed
        // character.
        autoCompleteCustomerP.setThreshold(1);
        listCustomerP = new ArrayList<>();

        btnAutoComS = (Button)dialog.findViewById(R.id.btnAutoComS);
        autoCompleteCustomerS = (AutoCompleteTextView)dialog.findViewById(R.id.autoCompleteCustomerS);
        autoCompleteCustomerS.setThreshold(1);
        listCustomerS = new ArrayList<>();

        editASalesOrdP = (EditText)dialog.findViewById(R.id.editASalesOrdP);
        editATextCustSId = (EditText)dialog.findViewById(R.id.editATextCustSId);
        editASalesOrdS = (EditText)dialog.findViewById(R.id.editASalesOrdS);
        editACustOrdRef = (EditText)dialog.findViewById(R.id.editACustOrdRef);
        editABlNo = (EditText)dialog.findViewById(R.id.editABlNo);

        editAJobType=(EditText) dialog.findViewById(R.id.editAJobType);
        spinnerJobType=(Spinner) dialog.findViewById(R.id.spinnerJobType);
        // The user cannot open or change this spinner. The same three calls lock the commodity,
        // load/discharge and working-country spinners below.
        spinnerJobType.setClickable(false);
        spinnerJobType.setEnabled(false);
        spinnerJobType.setFocusable(false);

        editACommodity=(EditText) dialog.findViewById(R.id.editACommodity);
        spinnerACommodity=(Spinner) dialog.findViewById(R.id.spinnerACommodity);
        spinnerACommodity.setClickable(false);
        spinnerACommodity.setEnabled(false);
        spinnerACommodity.setFocusable(false);

        editAVesselNm=(EditText) dialog.findViewById(R.id.editAVesselNm);

        editALoadDis=(EditText) dialog.findViewById(R.id.editALoadDis);
        spinnerALoadDis=(Spinner) dialog.findViewById(R.id.spinnerALoadDis);
        spinnerALoadDis.setClickable(false);
        spinnerALoadDis.setEnabled(false);
        spinnerALoadDis.setFocusable(false);

        editWorkingCountry=(EditText) dialog.findViewById(R.id.editWorkingCountry);
        spinnerAWorkingCountry=(Spinner) dialog.findViewById(R.id.spinnerAWorkingCountry);
        spinnerAWorkingCountry.setClickable(false);
        spinnerAWorkingCountry.setEnabled(false);
        spinnerAWorkingCountry.setFocusable(false);

        editAReportNeed=(EditText) dialog.findViewById(R.id.editAReportNeed);
        // Unlike the spinners above, the report-need spinner is left enabled.
        spinnerAReportNeed=(Spinner) dialog.findViewById(R.id.spinnerAReportNeed);

        checkboxCostal = (CheckBox)dialog.findViewById(R.id.checkboxCostal);

        checkboxSplitted = (CheckBox)dialog.findViewById(R.id.checkboxSplitted);
        linearLayoutSplittedJob=(LinearLayout)dialog.findViewById(R.id.linearLayoutSplittedJob);
        // The split-job section starts hidden; other handlers decide when it is shown.
        linearLayoutSplittedJob.setVisibility(View.GONE);

        checkboxDraught = (CheckBox)dialog.findViewById(R.id.checkboxDraught);
        checkboxPort = (CheckBox)dialog.findViewById(R.id.checkboxPort);
        linearLayoutPopJobFetch=(LinearLayout)dialog.findViewById(R.id.linearLayoutPopJobFetch);
        // The fetch-job popup area and its button start hidden, and the held previous job id is
        // cleared, so no fetched job from an earlier dialog shows.
        linearLayoutPopJobFetch.setVisibility(View.GONE);

        txtFetchJobPopUp = (TextView)dialog.findViewById(R.id.txtFetchJobPopUp);
        txtFetchJobDelete = (TextView)dialog.findViewById(R.id.txtFetchJobDelete);
        btnFetchJobPopUp = (Button)dialog.findViewById(R.id.btnFetchJobPopUp);
        btnFetchJobPopUp.setVisibility(View.GONE);
        editTextHoldPrevJobId = (EditText)dialog.findViewById(R.id.editTextHoldPrevJobId);
        editTextHoldPrevJobId.setText("");

        txtAFetchJobNo=(TextView)dialog.findViewById(R.id.txtAFetchJobNo);
        txtAFetchJobId = (TextView)dialog.findViewById(R.id.txtAFetchJobId);
        txtAFetchCustName = (TextView)dialog.findViewById(R.id.txtAFetchCustName);
        txtAFetchCustOffice = (TextView)dialog.findViewById(R.id.txtAFetchCustOffice);

        txtAFetchCustVesselNm=(TextView)dialog.findViewById(R.id.txtAFetchCustVesselNm);
        txtAFetchCustJobDt=(TextView)dialog.findViewById(R.id.txtAFetchCustJobDt);

        btnPortAdd = (Button)dialog.findViewById(R.id.btnPortAdd);

        linearLayoutOfficeGrid =(LinearLayout)dialog.findViewById(R.id.linearLayoutOfficeGrid);

        linearLayoutDestcountry=(LinearLayout)dialog.findViewById(R.id.linearLayoutDestcountry);
        spinnerADestinationCountry=(Spinner) dialog.findViewById(R.id.spinnerADestinationCountry);
        editDestinationCountry = (EditText)dialog.findViewById(R.id.editDestinationCountry);

        editTextAEmail = (EditText)dialog.findViewById(R.id.editTextAEmail);
        editTextAScopeWork = (EditText)dialog.findViewById(R.id.editTextAScopeWork);
        editTextARemark =(EditText)dialog.findViewById(R.id.editTextARemark);
        editTextAFeedbackMail = (EditText)dialog.findViewById(R.id.editTextAFeedbackMail);

        // DOR is always ticked and cannot be unticked, so that section is part of every new job.
        // Chemical starts ticked but the user may clear it.
        checkboxDor = (CheckBox)dialog.findViewById(R.id.checkboxDor);checkboxDor.setChecked(true);checkboxDor.setEnabled(false);
        checkboxPhysical = (CheckBox)dialog.findViewById(R.id.checkboxPhysical);
        checkboxChemical = (CheckBox)dialog.findViewById(R.id.checkboxChemical);checkboxChemical.setChecked(true);

        tblDORParamList =(TableLayout) dialog.findViewById(R.id.tblDORParamList);
        tblPhysicalParamList=(TableLayout) dialog.findViewById(R.id.tblPhysicalParamList);
        tblChemicalParamList=(TableLayout) dialog.findViewById(R.id.tblChemicalParamList);

        textDorArrow = (TextView)dialog.findViewById(R.id.textDorArrow);
        textPhysicalArrow =(TextView) dialog.findViewById(R.id.textPhysicalArrow);
        textChemicalArrow = (TextView)dialog.findViewById(R.id.textChemicalArrow);
        linearLayoutDOR =  (LinearLayout)dialog.findViewById(R.id.linearLayoutDOR);
        linearLayoutPhysical =(LinearLayout) dialog.findViewById(R.id.linearLayoutPhysical);
        linearLayoutChemical =(LinearLayout) dialog.findViewById(R.id.linearLayoutChemical);

        textviewDorMsg =(TextView) dialog.findViewById(R.id.textviewDorMsg);
        textviewPhyMsg =(TextView) dialog.findViewById(R.id.textviewPhyMsg);
        textviewChemMsg = (TextView)dialog.findViewById(R.id.textviewChemMsg);

        // The checkbox lists start empty each time; rows added to the parameter tables are
        // expected to register their checkboxes here.
        paramDorCheckbox = new ArrayList<>();
        paramPhyCheckbox = new ArrayList<>();
        paramChemCheckbox = new ArrayList<>();

        textThirdPartyPhyArrow=(TextView)dialog.findViewById(R.id.textThirdPartyPhyArrow);
        textThirdPartyChemArrow=(TextView)dialog.findViewById(R.id.textThirdPartyChemArrow);
        textThirdPartyChemArrow=(TextView)dialog.findViewById(R.id.textThirdPartyChemArrow);

        linearLayoutThirdPartyChem=(LinearLayout)dialog.findViewById(R.id.linearLayoutThirdPartyChem);
        linearLayoutThirdPartPhy=(LinearLayout)dialog.findViewById(R.id.linearLayoutThirdPartPhy);
        linearLayoutThirdPartyPhyTbl=(LinearLayout)dialog.findViewById(R.id.linearLayoutThirdPartyPhyTbl);
        linearLayoutThirdPartyChemTbl=(LinearLayout)dialog.findViewById(R.id.linearLayoutThirdPartyChemTbl);

        btnPhyAdd=(Button)dialog.findViewById(R.id.btnPhyAdd);
        btnChemAdd=(Button)dialog.findViewById(R.id.btnChemAdd);

        // All combo lists are rebuilt empty, so loading the combos again does not append duplicate
        // entries.
        listJobType=new ArrayList<>();
        listCommodity=new ArrayList<>();
        listType=new ArrayList<>();
        listWorkCountry=new ArrayList<>();
        listReportNeed=new ArrayList<>();
        listPort=new ArrayList<>();
        listUOM = new ArrayList<>();
        listChemUOM = new ArrayList<>();

        listPhyParam = new ArrayList<>();
        listChemParam = new ArrayList<>();

        // Any parse error is caught and ignored. The list then keeps only the entries added before
        // the failure, and no message is shown.
        try{
            // The first entry is the "Select Job Type" prompt, so spinner position 0 means nothing
            // has been chosen yet.
            JSONObject jobTypeData=new JSONObject("{\"comboData\":[{\"comboId\":\"\",\"comboText\":\"Select Job Type\"},{\"comboId\":\"B\",\"comboText\":\"Bulk\"},{\"comboId\":\"C\",\"comboText\":\"Container\"},{\"comboId\":\"T\",\"comboText\":\"Truck Load\"}]}");
            JSONArray se=jobTypeData.getJSONArray("comboData");
            resultJobType=se;
            // listJobType is filled in the same order as resultJobType. Position i in the list
            // matches entry i in the array, which lets a selected position be mapped back to its
            // comboId.
            for(int i=0;i<se.length();i++){
                JSONObject jsonObj = (JSONObject) se.get(i);
                jsonObj.getString("comboId");
                // The display text is trimmed, so leading or trailing spaces in comboText never
                // reach the spinner.
                String comboName=jsonObj.getString("comboText").trim();

                listJobType.add(comboName);}
        }catch (Exception e){}

        try{
            // Same layout as the job types. Position 0 is the "Select Type" prompt, and listType
            // lines up index for index with resultType.
            JSONObject typeData=new JSONObject("{\"comboData\":[{\"comboId\":\"\",\"comboText\":\"Select Type\"},{\"comboId\":\"L\",\"comboText\":\"Load\"},{\"comboId\":\"D\",\"comboText\":\"Discharge\"}]}");
            JSONArray te=typeData.getJSONArray("comboData");
            resultType=te;
            for(int i=0;i<te.length();i++){
                JSONObject jsonObj = (JSONObject) te.get(i);
                jsonObj.getString("comboId");
                String comboName=jsonObj.getString("comboText").trim();

                listType.add(comboName);}
        }catch (Exception e){}

        //UOM
        try{
            // UOM has only the prompt plus one unit, so listUOM always holds two entries: the
            // prompt at 0 and "Metric Ton" at 1.
            JSONObject typeData=new JSONObject("{\"comboData\":[{\"comboId\":\"\",\"comboText\":\"Select UOM\"},{\"comboId\":\"44\",\"comboText\":\"Metric Ton\"}]}");
            JSONArray te=typeData.getJSONArray("comboData");
            resultUOM=te;
            for(int i=0;i<te.length();i++){
                JSONObject jsonObj =(JSONObject) te.get(i);
                jsonObj.getString("comboId");
                String comboName=jsonObj.getString("comboText").trim();

                listUOM.add(comboName);}
        }catch (Exception e){}



        // Listeners, text watchers and adapters are set up only after the combo lists above are
        // filled.
        onAddClick(dialog);
        onAddtextWatcher();
        onItemListener();
        adapterLoad();

        // The commodity data is requested last, with the fetchJobId passed into this method.
        getCommodity(fetchJobId);//Commodity data
    }

    /**
     * Handles the Next button. The current page must pass its validation before currentPos moves
     * on. The target page is then shown, and Prev/Next are enabled and styled to match.
     */
    private void addNext(){
        // The keyboard is hidden first so it does not stay over the page that is about to be
        // shown.
        keyboardHide();

        // A result of 0 means the page passed. Any other value leaves currentPos unchanged, and
        // the same page is drawn again.
        int validation = 0;
        // In the five-page flow pages 1 to 4 are validated and addPage5 is the last page. For
        // example, passing page 4 moves currentPos from 4 to 5.
        if (pageCount == 5) {
            if(currentPos == 1)validation = pageValidation1();
            if(currentPos == 2)validation =  pageValidation2();
            if(currentPos == 3)validation =  pageValidation3();
            if(currentPos == 4)validation =  pageValidation4();

            // The page advances by exactly one page per successful press.
            if (validation==0) {
                 currentPos = currentPos + 1;
            }

            // Each branch sets both buttons and all five page visibilities, so the screen depends
            // only on currentPos and not on what was shown before.
            if (currentPos == 1) {
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 2) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 3) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 4) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 5) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(false);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_disa_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.VISIBLE);
            }
        }else{
            // Four-page flow: the same page validations, but addPage4 is the last page and
            // addPage5 is never shown.
            if(currentPos == 1)validation = pageValidation1();
           if(currentPos == 2)validation =  pageValidation2();
            if(currentPos == 3)validation =  pageValidation3();
            if(currentPos == 4)validation =  pageValidation4();

            // With four pages, passing page 3 moves currentPos from 3 to 4, the final page.
            if (validation==0) {
                currentPos = currentPos + 1;
            }

            if (currentPos == 1) {
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 2) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 3) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 4) {
                // Page 4 is the end of the four-page flow, so Next is disabled here rather than on
                // page 5.
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(false);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_disa_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            }
        }
    }

    // Steps back one page; the last page is 5 or 4 depending on pageCount
    private void addPrev() {
        keyboardHide();
        // The two branches differ only at page 4. With five pages, Next stays enabled there. With
        // four, page 4 is the last, so Next is disabled and greyed.
        if(pageCount==5){
            // The position is changed before the branch. If it falls outside 1..pageCount, no
            // branch matches and the pages and buttons keep their previous state.
            currentPos = currentPos - 1;
            if (currentPos == 1) {
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 2) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }
            else if (currentPos == 3) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if (currentPos == 4) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            }  else if (currentPos == 5) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(false);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_disa_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.VISIBLE);
            }
        }else {
            currentPos = currentPos - 1;
            if (currentPos == 1) {
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 2) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }
            else if (currentPos == 3) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if (currentPos == 4) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(false);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_disa_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wires every control of the job-hosting form shown in the given dialog. Save, Cancel and
     * Close act on that dialog, so it must be the one holding these views. Calling this again
     * replaces the earlier listeners rather than adding to them.
     */
    public void onAddClick(Dialog view) {

        btnAddPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPrev();
            }
        });

        btnAddNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNext();
            }
        });

        editAJobDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the device's current date, not on any date already in the
                // field.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                // DatePicker months are zero-based, so one is added. For example,
                                // day 5 with monthOfYear 2 gives "05/03/" followed by the
                                // four-digit year.
                                int month = (monthOfYear + 1);
                                String formattedMonth = "" + month;
                                String formattedDayOfMonth = "" + dayOfMonth;
                                // Day and month are zero-padded to two digits so the text is
                                // always dd/MM/yyyy.
                                if (month < 10) {
                                    formattedMonth = "0" + month;
                                }
                                if (dayOfMonth < 10) {
                                    formattedDayOfMonth = "0" + dayOfMonth;
                                }
                                editAJobDt.setText(formattedDayOfMonth+"/"+formattedMonth+"/"+year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");

                datePickerDialog.show();
            }
        });

        btnAutoComP.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                keyboardHide();
                getCustomerP();
            }
        });

        autoCompleteCustomerP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                    long id) {
                // The customer name is read from the lbl_name1 label inside the clicked row view,
                // not from the adapter item. The row layout must contain that id.
                String getPersonName = ((TextView) arg1.findViewById(R.id.lbl_name1)).getText().toString();
                editATextCustPId.setText(getPersonName);
                // An empty name leaves the sales-order field and the keyboard untouched. The
                // feedback-mail lookup below still runs, even with an empty string.
                if(!getPersonName.equals("")) {
                    editASalesOrdP.setText("");
                    editASalesOrdP.setEnabled(true);
                    keyboardHide();
                }
                getFeedbackMail(getPersonName);
            }
        });

        btnAutoComS.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                keyboardHide();
                getCustomerS();
            }
        });

        autoCompleteCustomerS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                    long id) {
                // Same handling as the primary customer, except that no feedback-mail lookup
                // follows.
                String getPersonName = ((TextView) arg1.findViewById(R.id.lbl_name1)).getText().toString();
                editATextCustSId.setText(getPersonName);
                if(!getPersonName.equals("")) {
                    editASalesOrdS.setText("");
                    editASalesOrdS.setEnabled(true);
                    keyboardHide();
                }
            }
        });

        btnFetchJobPopUp.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                popFetchJob();
            }
        });

        txtFetchJobPopUp.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                popFetchJob();
            }
        });

        txtFetchJobDelete.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Both stored sets of previous-job values, plain and suffixed with 1, are nulled.
                // This keeps the next form from reloading either one.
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

                linearLayoutPopJobFetch.setVisibility(View.GONE);
                btnFetchJobPopUp.setVisibility(View.VISIBLE);
                txtAFetchJobNo.setText("");
                txtAFetchJobId.setText("");
                editTextHoldPrevJobId.setText("");
                txtAFetchCustName.setText("");
                txtAFetchCustOffice.setText("");
                txtAFetchCustVesselNm.setText("");
                txtAFetchCustJobDt.setText("");

                // Only the page limit changes here. The current page and the Prev/Next states stay
                // as they are until the next navigation click.
                pageCount=5;

            }
        });

        btnPortAdd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                popOfficeGrid();
            }
        });

        textDorArrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Only GONE counts as collapsed. A section set to INVISIBLE is treated as expanded
                // and the click hides it. The arrow shows downarr while the section is open and
                // uparr while it is closed.
                if(linearLayoutDOR.getVisibility() == View.GONE) {
                    textDorArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutDOR.setVisibility(View.VISIBLE);
                }else {
                    textDorArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutDOR.setVisibility(View.GONE);
                }
            }
        });

        textPhysicalArrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(linearLayoutPhysical.getVisibility() == View.GONE) {
                    textPhysicalArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutPhysical.setVisibility(View.VISIBLE);
                }else {
                    textPhysicalArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutPhysical.setVisibility(View.GONE);
                }
            }
        });

        textChemicalArrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(linearLayoutChemical.getVisibility() == View.GONE) {
                    textChemicalArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutChemical.setVisibility(View.VISIBLE);
                }else {
                    textChemicalArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutChemical.setVisibility(View.GONE);
                }
            }
        });

        textThirdPartyPhyArrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(linearLayoutThirdPartPhy.getVisibility() == View.GONE) {
                    textThirdPartyPhyArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutThirdPartPhy.setVisibility(View.VISIBLE);
                }else {
                    textThirdPartyPhyArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutThirdPartPhy.setVisibility(View.GONE);
                }
            }
        });

        textThirdPartyChemArrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(linearLayoutThirdPartyChem.getVisibility() == View.GONE) {
                    textThirdPartyChemArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutThirdPartyChem.setVisibility(View.VISIBLE);
                }else {
                    textThirdPartyChemArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutThirdPartyChem.setVisibility(View.GONE);
                }
            }
        });

        checkboxPhysical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    getPhyParameter("P");
                }else {

                    // Unchecking Physical also empties the chemical third-party table and the
                    // shared result list. So unticking either checkbox drops every third-party row
                    // already entered.
                    tblPhysicalParamList.removeAllViews();

                    // paramPhyCheckbox, listPhyParam and editTextListThirdResult start as null.
                    // They must be assigned before this checkbox can be unchecked.
                    paramPhyCheckbox.clear();

                    // The fetched physical result is dropped to null rather than emptied. Code
                    // reading it must handle null once the box has been unticked.
                    resultPhyParam = null;
                    listPhyParam.clear();

                    linearLayoutThirdPartyPhyTbl.removeAllViews();

                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    editTextListThirdResult.clear();
                }
            }
        });

        checkboxChemical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){

                    getChemParameter("C");
                }else {

                    // Same reset as the physical checkbox, mirrored for chemical. The third-party
                    // tables of both kinds and the shared result list are cleared too.
                    tblChemicalParamList.removeAllViews();

                    paramChemCheckbox.clear();

                    resultChemParam = null;
                    listChemParam.clear();


                    linearLayoutThirdPartyPhyTbl.removeAllViews();

                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    editTextListThirdResult.clear();
                }
            }
        });


        btnPhyAdd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                popThirdPhyParty();
            }
        });

        btnChemAdd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                popThirdChemParty();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Saving hands over the dialog so submitJobHosting can act on it.
                submitJobHosting(view);
            }
        });
        btnSClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Closes the form without saving anything entered.
                view.dismiss();
            }
        });

        btnSCancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Cancelling asks for confirmation first. Only "Yes" calls submitJobCancel, and
                // "No" just lets the alert close itself.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this job ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        submitJobCancel(view);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                AlertDialog alert11 = builder.create();
                alert11.show();

            }
        });
        btnClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Same as the other close button: dismisses the dialog and discards unsaved input.
                view.dismiss();
            }
        });
    }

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
                    JSONObject comboItem = resultJobType.getJSONObject(position);
                    spinnerJobType.setBackgroundResource(R.drawable.textboxsys);
                    String id_value = comboItem.getString("comboId");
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
                    JSONObject comboItem = resultCommodity.getJSONObject(position);
                    String id_value = comboItem.getString("comboId");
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
                    JSONObject comboItem = resultType.getJSONObject(position);
                    String id_value = comboItem.getString("comboId");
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
                    JSONObject comboItem = resultWorkCountry.getJSONObject(position);
                    String id_value = comboItem.getString("comboId");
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
                    JSONObject comboItem = resultWorkCountry.getJSONObject(position);
                    String id_value = comboItem.getString("comboId");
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
                    JSONObject comboItem = resultReportNeed.getJSONObject(position);
                    String id_value = comboItem.getString("comboId");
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
                        String url = setIp + "ImsService/rest/list/custVesselJsonByKey/" + Uri.encode(custName);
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
                        String URL = setIp + "ImsService/rest/list/custVesselJsonByKey/" + Uri.encode(custName);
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
                                    String.valueOf(error.getMessage());
                                    // The chain stops here, so the loading dialog is closed, as the
                                    // details reply at its end closes it.
                                    loadingF.dismiss();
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
                                        JSONArray jsonDefaultArray = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Country\"}]");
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
                                    String.valueOf(error.getMessage());
                                    // The chain stops here, so the loading dialog is closed, as the
                                    // details reply at its end closes it.
                                    loadingF.dismiss();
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

                                    String.valueOf(error.getMessage());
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

                                    String.valueOf(error.getMessage());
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
                                    // The chain stops here, so the loading dialog is closed, as the
                                    // details reply at its end closes it.
                                    loadingF.dismiss();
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
                                    // The chain stops here, so the loading dialog is closed, as the
                                    // details reply at its end closes it.
                                    loadingF.dismiss();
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
                                try {
                                    JSONArray jsonobj = new JSONArray(response);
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

        final String comm = editACommodity.getText().toString().trim();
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
                                try {
                                    JSONArray jsonobj = new JSONArray(response);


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
                                    try {
                                        JSONArray jsonobj = new JSONArray(response);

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
        noDataPrevjob = mDialog.findViewById(R.id.noDataPrevjob);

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
     * Shows the previous-job picker. Confirming stores the job id of the first row that has one.
     */
    public void popFetchJob() {


        final Dialog mDialog = new Dialog(context);
        mDialog.setContentView(R.layout.pop_vessel_job_hosting_fetch_job);
        mDialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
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
                            try {
                                JSONArray jsonobj = new JSONArray(response);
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

    /**
     * Builds one radio button per job, each followed by a card showing its number, customer,
     * office, vessel and date. It pre-checks the button whose job ID matches the stored one.
     * Choosing a button saves that job's fields through SharedPrefManager. An empty array still
     * adds a row, holding an empty group.
     */
    private  void prevJobGridTableOld(JSONArray jArrayJobList){
        // pixel width
        float density = context.getResources().getDisplayMetrics().density;
        float dpWidth = context.getResources().getDisplayMetrics().widthPixels;
        int widthDP = (int) (Math.round(dpWidth / density));


        int rowHeight = (int) (Math.round(dpWidth / 4));
        // This is the full screen width in pixels. Cards use colWidth - 100, for example 1080 -
        // 100 = 980 px.
        int colWidth = (int) (Math.round(dpWidth));

        Integer newWidth = Integer.parseInt(String.valueOf(rowHeight));

        TableRow rowHeading = new TableRow(context);
        // The 10 px left padding offsets the whole group from the table edge.
        rowHeading.setPadding(10,0,0,0);
        TableLayout.LayoutParams HeadingPram = new TableLayout.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT);
        rowHeading.setLayoutParams(HeadingPram);

        RadioGroup selectGroupa = new RadioGroup(context);
        for (int i = 0; i < jArrayJobList.length(); i++) {
            String jobID = null;
            String jobNo = null;
            String jobDt = null;
            String custNm = null;
            String vesselNm = null;
            String loCountry = null;
            String loOfficeNm = null;
            // getString throws if any key is missing. Only that job is skipped, with no button and
            // no card, and the loop continues with the rest.
            try {
                JSONObject obdJobj = (JSONObject) jArrayJobList.get(i);
                String intI = String.valueOf(i + 1);
                jobID = obdJobj.getString("jobId");
                jobNo = obdJobj.getString("jobNo");
                jobDt = obdJobj.getString("jobDt");
                custNm = obdJobj.getString("custName");
                vesselNm = obdJobj.getString("vesselNm");
                loCountry = obdJobj.getString("workCountry");
                loOfficeNm = obdJobj.getString("officeNm");

                // The six fields are joined in a fixed order with "~", and the group listener
                // splits the text back by position, so this order and the indices there must
                // change together. A "~" inside any field would shift every later index.
                String strTemp = jobID.trim() + "~"
                        + jobNo.trim() + "~"
                        + jobDt.trim()+ "~"
                        + custNm.trim() + "~"
                        + vesselNm.trim() + "~"
                        + loOfficeNm.trim();

                final RadioButton rb = new RadioButton(context); // dynamically creating RadioButton and adding to RadioGroup.
                rb.setPadding(10,0,10,0);
                TableRow.LayoutParams p1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(p1);
                rb.setText(strTemp);
                rb.setTextSize(14);
                rb.setTextColor(context.getColor(R.color.colorWhite));
                selectGroupa.addView(rb);


                // This restores the last chosen job. The null check comes first because equals is
                // called on the stored ID. The button is already in the group when it is checked,
                // so the group treats it as its checked child and unchecks any other.
                if(SharedPrefManager.getInstance(context).getPrevJobId() != null) {
                    if (SharedPrefManager.getInstance(context).getPrevJobId().equals(jobID)) {
                        rb.setChecked(true);
                    }
                }


                // The outer card stacks the five label/value rows vertically on the shadow
                // background.
                LinearLayout lrv = new LinearLayout(context);
                lrv.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lrv.setOrientation(LinearLayout.VERTICAL);
                lrv.setMinimumWidth(colWidth - 100);
                lrv.setBackground(context.getResources().getDrawable(R.drawable.shadow));

                LinearLayout lr1 = new LinearLayout(context);
                lr1.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr1.setOrientation(LinearLayout.HORIZONTAL);
                lr1.setMinimumWidth(colWidth - 100);


                TextView tv1 = new TextView(context);
                tv1.setPadding(10, 0, 10, 0);
                // Labels get a fixed 250 px width so the values in every row of a card start at
                // the same x position.
                TableRow.LayoutParams trGlParamLbl = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tv1.setLayoutParams(trGlParamLbl);
                tv1.setText("Job No:");
                tv1.setTextSize(14);
                tv1.setTypeface(null, Typeface.BOLD);
                tv1.setTextColor(context.getColor(R.color.colorTextGren));
                lr1.addView(tv1);

                TextView tvJN = new TextView(context);
                tvJN.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParam = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvJN.setLayoutParams(trGlParam);
                tvJN.setText(jobNo);
                tvJN.setTextSize(14);
                tvJN.setTextColor(context.getColor(R.color.colorBlack));
                lr1.addView(tvJN);

                LinearLayout lr2 = new LinearLayout(context);
                lr2.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr2.setOrientation(LinearLayout.HORIZONTAL);
                lr2.setMinimumWidth(colWidth - 100);

                TextView tv2 = new TextView(context);
                tv2.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamLbl2 = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tv2.setLayoutParams(trGlParamLbl2);
                tv2.setText("Customer:");
                tv2.setTextSize(14);
                tv2.setTypeface(null, Typeface.BOLD);
                tv2.setTextColor(context.getColor(R.color.colorTextGren));
                lr2.addView(tv2);

                TextView tvJDDt = new TextView(context);
                tvJDDt.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamJinDt = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvJDDt.setLayoutParams(trGlParamJinDt);
                tvJDDt.setText(custNm);
                tvJDDt.setTextSize(14);
                tvJDDt.setTextColor(context.getColor(R.color.colorBlack));
                lr2.addView(tvJDDt);

                LinearLayout lr3 = new LinearLayout(context);
                lr3.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr3.setOrientation(LinearLayout.HORIZONTAL);
                lr3.setMinimumWidth(colWidth - 100);

                TextView tvTOO = new TextView(context);
                tvTOO.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamTO = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tvTOO.setLayoutParams(trGlParamTO);
                tvTOO.setText("Office:");
                tvTOO.setTextSize(14);
                tvTOO.setTypeface(null, Typeface.BOLD);
                tvTOO.setTextColor(context.getColor(R.color.colorTextGren));
                lr3.addView(tvTOO);

                TextView tvOffice = new TextView(context);
                tvOffice.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamVesselNm = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvOffice.setLayoutParams(trGlParamVesselNm);
                tvOffice.setText(loOfficeNm);
                tvOffice.setTextSize(14);
                tvOffice.setTextColor(context.getColor(R.color.colorBlack));
                lr3.addView(tvOffice);

                LinearLayout lr4 = new LinearLayout(context);
                lr4.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr4.setOrientation(LinearLayout.HORIZONTAL);
                lr4.setMinimumWidth(colWidth - 100);

                TextView tvVNM = new TextView(context);
                tvVNM.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamVNM = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tvVNM.setLayoutParams(trGlParamVNM);
                tvVNM.setText("Vessel Nm:");
                tvVNM.setTextSize(14);
                tvVNM.setTypeface(null, Typeface.BOLD);
                tvVNM.setTextColor(context.getColor(R.color.colorTextGren));
                lr4.addView(tvVNM);

                TextView tvVsNm = new TextView(context);
                tvVsNm.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamVsNm = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvVsNm.setLayoutParams(trGlParamVsNm);
                tvVsNm.setText(vesselNm);
                tvVsNm.setTextSize(14);
                tvVsNm.setTextColor(context.getColor(R.color.colorBlack));
                lr4.addView(tvVsNm);

                LinearLayout lr5 = new LinearLayout(context);
                lr5.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr5.setOrientation(LinearLayout.HORIZONTAL);
                lr5.setMinimumWidth(colWidth - 100);

                TextView tvJDate = new TextView(context);
                tvJDate.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamJDate = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tvJDate.setLayoutParams(trGlParamJDate);
                tvJDate.setText("Job Date:");
                tvJDate.setTextSize(14);
                tvJDate.setTypeface(null, Typeface.BOLD);
                tvJDate.setTextColor(context.getColor(R.color.colorTextGren));
                lr5.addView(tvJDate);

                TextView tvJDateVal = new TextView(context);
                tvJDateVal.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamJDateVal = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvJDateVal.setLayoutParams(trGlParamJDateVal);
                tvJDateVal.setText(jobDt);
                tvJDateVal.setTextSize(14);
                tvJDateVal.setTextColor(context.getColor(R.color.colorBlack));
                lr5.addView(tvJDateVal);


                lrv.addView(lr1);
                lrv.addView(lr2);
                lrv.addView(lr3);
                lrv.addView(lr4);
                lrv.addView(lr5);
                // The card is added to the group right after its button. The group's children
                // therefore alternate button, card, and each card shows under its own button.
                selectGroupa.addView(lrv);

                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String strJobId = rb.getText().toString().trim();
                        String strJobNo = tvJN.getText().toString().trim();
                    }
                });

                // This listener is set on every pass and each one replaces the last. They are all
                // identical, so whichever was set last stays in effect. On the first pass it is
                // not set until after that row may be pre-checked, so restoring row 0 does not
                // write back to preferences.
                selectGroupa.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        RadioButton tempButton = (RadioButton) group.findViewById(checkId);
                        if(tempButton.isChecked()){
                            // keep trailing empty fields so all six parts are present
                            String [] spSeparetData = tempButton.getText().toString().trim().split("~", -1);

                            // Indices 0 to 5 follow the join order above: job ID, job number,
                            // date, customer, vessel, office.
                            String jobId = spSeparetData[0];
                            String jobNo = spSeparetData[1];
                            String jobDt = spSeparetData[2];
                            String custNm = spSeparetData[3];
                            String vesselNm = spSeparetData[4];
                            String officeNm = spSeparetData[5];

                            // Selecting a job overwrites all six stored values together, so the
                            // stored fields always describe the same job.
                            SharedPrefManager.getInstance(context).setPrevJobId1(jobId);
                            SharedPrefManager.getInstance(context).setPrevJobNo1(jobNo);
                            SharedPrefManager.getInstance(context).setPrevJobDt1(jobDt);
                            SharedPrefManager.getInstance(context).setPrevCustNm1(custNm);
                            SharedPrefManager.getInstance(context).setPrevVesselNm1(vesselNm);
                            SharedPrefManager.getInstance(context).setPrevOfficeNm1(officeNm);

                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        rowHeading.addView(selectGroupa);

        // Each call appends one row that holds the whole group. Calling again adds a second list
        // rather than replacing the first.
        tblPrebJob.addView(rowHeading);

    }

    /**
     * Rebuilds the whole table from jsondata. Each element needs the keys jobId, jobNo, jobDt,
     * custName, vesselNm, workCountry and officeNm. If any key is missing, getString throws and
     * only that job's card is skipped. An empty array still adds one row, holding an empty column.
     */
    private void prevJobGridTable(JSONArray jsondata) {
        LinearLayout linejobfull_first,
                linejobnogrid, linejobcustomer, linejobofficegrid, linejobvessel, linejobdatetbl;
        TextView txtJobNo_first, txtccustomer,
                txt_vsselname, txt_dateo, txt_joboffieo;

        JSONObject jsonobject = null;
        CheckBox chkjblst;
        // The old cards are removed just below, so the selection is reset to match. Only the jobs
        // re-checked by the pre-check further down end up in the list again.
        textviewPrevJobList.clear();
        tblPrebJob.removeAllViews();
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;

        float wid = context.getResources().getDisplayMetrics().widthPixels;
        int ht = Math.round(wid / scale);
        // Width in pixels, less 100, used by the row, the column and every card line. For example,
        // a 1080 px wide screen gives 980.
        int dynamicWidth = Math.round(wid) - 100;
        int dynamicwidestquart = Integer.parseInt(String.valueOf(Math.round(wid / 4)));
        int dynamicwidthquart = Math.round(wid);

        TableLayout.LayoutParams tlayparams = new TableLayout.LayoutParams(dynamicWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        TableRow tbrow = new TableRow(context);
        tbrow.setPadding(10, 0, 0, 0);
        tbrow.setLayoutParams(tlayparams);

        LinearLayout linecolj1 = new LinearLayout(context);
        LinearLayout.LayoutParams linelp = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
        linecolj1.setLayoutParams(linelp);
        linecolj1.setOrientation(LinearLayout.VERTICAL);
        linecolj1.setMinimumWidth(dynamicWidth);
        // All cards stack in one vertical column inside a single TableRow.
        for (int i = 0; i < jsondata.length(); i++) {
            // A malformed entry is skipped; the remaining jobs are still shown
            try {
                jsonobject = (JSONObject) jsondata.get(i);
                final String s = String.valueOf(i + 1);
                final String tvJobId = jsonobject.getString("jobId");
                final String tvJobNo = jsonobject.getString("jobNo");
                final String tvDt = jsonobject.getString("jobDt");
                final String tvcCustm = jsonobject.getString("custName");
                final String tvVess = jsonobject.getString("vesselNm");
                // workCountry is never displayed, but it must still be present, or this card is
                // skipped.
                final String tvWrkCnt = jsonobject.getString("workCountry");
                final String tvOfNm = jsonobject.getString("officeNm");

                tvJobId.trim();
                tvJobNo.trim();
                tvDt.trim();
                tvcCustm.trim();
                tvVess.trim();
                tvOfNm.trim();

                linejobfull_first = new LinearLayout(context);
                LinearLayout.LayoutParams lineparams = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobfull_first.setLayoutParams(lineparams);
                linejobfull_first.setOrientation(LinearLayout.VERTICAL);
                linejobfull_first.setMinimumWidth(dynamicWidth);
                linejobfull_first.setBackground(context.getResources().getDrawable(R.drawable.shadow));

                chkjblst = new CheckBox(context);
                chkjblst.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams chlayout = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                chkjblst.setLayoutParams(chlayout);
                // The checkbox label shows the job id.
                chkjblst.setText(tvJobId);
                chkjblst.setTextSize(14);
                chkjblst.setTextColor(context.getColor(R.color.colorWhite));
                linejobfull_first.addView(chkjblst);

                linejobnogrid = new LinearLayout(context);
                LinearLayout.LayoutParams linelp2 = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobnogrid.setLayoutParams(linelp2);
                linejobnogrid.setOrientation(LinearLayout.HORIZONTAL);
                linejobnogrid.setMinimumWidth(dynamicWidth);

                txtJobNo_first = new TextView(context);
                txtJobNo_first.setPadding(10, 0, 10, 0);
                // Each label has a fixed width of 200 px, so the values of all lines start at the
                // same x position.
                TableRow.LayoutParams lp6 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txtJobNo_first.setLayoutParams(lp6);
                txtJobNo_first.setText("Job No:");
                txtJobNo_first.setTextSize(14);
                txtJobNo_first.setTypeface(null, Typeface.BOLD);
                txtJobNo_first.setTextColor(context.getColor(R.color.colorTextGren));
                linejobnogrid.addView(txtJobNo_first);

                final TextView txtJobNo_second = new TextView(context);
                txtJobNo_second.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lsecond2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txtJobNo_second.setLayoutParams(lsecond2);
                txtJobNo_second.setText(tvJobNo);
                txtJobNo_second.setTextSize(14);
                txtJobNo_second.setTextColor(context.getColor(R.color.colorBlack));
                linejobnogrid.addView(txtJobNo_second);

                // Hidden copy of the job id
                final TextView txtJobIdHidden = new TextView(context);
                txtJobIdHidden.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lcus2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txtJobIdHidden.setLayoutParams(lcus2);
                txtJobIdHidden.setText(tvJobId);
                txtJobIdHidden.setTextSize(14);
                // GONE takes the view out of the layout, but its text is still collected as the
                // second of the six views when the job is checked.
                txtJobIdHidden.setVisibility(View.GONE);
                txtJobIdHidden.setTextColor(context.getColor(R.color.colorBlack));
                linejobnogrid.addView(txtJobIdHidden);
                //    Second Row Job Grid
                linejobcustomer = new LinearLayout(context);
                LinearLayout.LayoutParams linecust = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobcustomer.setLayoutParams(linecust);
                linejobcustomer.setOrientation(LinearLayout.HORIZONTAL);
                linejobcustomer.setMinimumWidth(dynamicWidth);

                txtccustomer = new TextView(context);
                txtccustomer.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lcuslay = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txtccustomer.setLayoutParams(lcuslay);
                txtccustomer.setText("Customer:");
                txtccustomer.setTextSize(14);
                txtccustomer.setTypeface(null, Typeface.BOLD);
                txtccustomer.setTextColor(context.getColor(R.color.colorTextGren));
                linejobcustomer.addView(txtccustomer);

                final TextView txt_ccustomer = new TextView(context);
                txt_ccustomer.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lcustcmr = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txt_ccustomer.setLayoutParams(lcustcmr);
                txt_ccustomer.setText(tvcCustm);
                txt_ccustomer.setTextSize(14);
                txt_ccustomer.setTextColor(context.getColor(R.color.colorBlack));
                linejobcustomer.addView(txt_ccustomer);

// Joboffice Grid  ------------------------

                linejobofficegrid = new LinearLayout(context);
                LinearLayout.LayoutParams lineparams3 = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobofficegrid.setLayoutParams(lineparams3);
                linejobofficegrid.setOrientation(LinearLayout.HORIZONTAL);
                linejobofficegrid.setMinimumWidth(dynamicWidth);

                txt_joboffieo = new TextView(context);
                txt_joboffieo.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lloffe = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txt_joboffieo.setLayoutParams(lloffe);
                txt_joboffieo.setText("Office:");
                txt_joboffieo.setTextSize(14);
                txt_joboffieo.setTypeface(null, Typeface.BOLD);
                txt_joboffieo.setTextColor(context.getColor(R.color.colorTextGren));
                linejobofficegrid.addView(txt_joboffieo);

                final TextView txt_joboffice = new TextView(context);
                txt_joboffice.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lloffcon = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txt_joboffice.setLayoutParams(lloffcon);
                txt_joboffice.setText(tvOfNm);
                txt_joboffice.setTextSize(14);
                txt_joboffice.setTextColor(context.getColor(R.color.colorBlack));
                linejobofficegrid.addView(txt_joboffice);

//                Vessel Grid Row
                linejobvessel = new LinearLayout(context);
                LinearLayout.LayoutParams linelpves = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobvessel.setLayoutParams(linelpves);
                linejobvessel.setOrientation(LinearLayout.HORIZONTAL);
                linejobvessel.setMinimumWidth(dynamicWidth);

                txt_vsselname = new TextView(context);
                txt_vsselname.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lserv = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txt_vsselname.setLayoutParams(lserv);
                txt_vsselname.setText("Vessel Nm:");
                txt_vsselname.setTextSize(14);
                txt_vsselname.setTypeface(null, Typeface.BOLD);
                txt_vsselname.setTextColor(context.getColor(R.color.colorTextGren));
                linejobvessel.addView(txt_vsselname);

                final TextView txt_vssel = new TextView(context);
                txt_vssel.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lgrv = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txt_vssel.setLayoutParams(lgrv);
                txt_vssel.setText(tvVess);
                txt_vssel.setTextSize(14);
                txt_vssel.setTextColor(context.getColor(R.color.colorBlack));
                linejobvessel.addView(txt_vssel);

                // Job Date Row
                linejobdatetbl = new LinearLayout(context);
                LinearLayout.LayoutParams lineparams4 = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobdatetbl.setLayoutParams(lineparams4);
                linejobdatetbl.setOrientation(LinearLayout.HORIZONTAL);
                linejobdatetbl.setMinimumWidth(dynamicWidth);

                txt_dateo = new TextView(context);
                txt_dateo.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams ldavl = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txt_dateo.setLayoutParams(ldavl);
                txt_dateo.setText("Job Date:");
                txt_dateo.setTextSize(14);
                txt_dateo.setTypeface(null, Typeface.BOLD);
                txt_dateo.setTextColor(context.getColor(R.color.colorTextGren));
                linejobdatetbl.addView(txt_dateo);

                final TextView txt_date = new TextView(context);
                txt_date.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams laiv = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txt_date.setLayoutParams(laiv);
                txt_date.setText(tvDt);
                txt_date.setTextSize(14);
                txt_date.setTextColor(context.getColor(R.color.colorBlack));
                linejobdatetbl.addView(txt_date);

                linejobfull_first.addView(linejobnogrid);
                linejobfull_first.addView(linejobcustomer);
                linejobfull_first.addView(linejobofficegrid);
                linejobfull_first.addView(linejobvessel);
                linejobfull_first.addView(linejobdatetbl);

                // The listener must be attached before the pre-check below. setChecked(true) fires
                // it, which is what puts a pre-checked job's views into textviewPrevJobList.
                chkjblst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The add order fixes the group layout. The hidden id is second, the
                            // same position read from textviewPrevJobListAssign below.
                            textviewPrevJobList.add(txtJobNo_second);
                            textviewPrevJobList.add(txtJobIdHidden);
                            textviewPrevJobList.add(txt_ccustomer);
                            textviewPrevJobList.add(txt_joboffice);
                            textviewPrevJobList.add(txt_vssel);
                            textviewPrevJobList.add(txt_date);
                        } else {
                            // remove drops the first matching view by identity. The listener only
                            // fires on a real state change, so each job's views are in the list at
                            // most once, and unchecking clears them fully.
                            textviewPrevJobList.remove(txtJobNo_second);
                            textviewPrevJobList.remove(txtJobIdHidden);
                            textviewPrevJobList.remove(txt_ccustomer);
                            textviewPrevJobList.remove(txt_joboffice);
                            textviewPrevJobList.remove(txt_vssel);
                            textviewPrevJobList.remove(txt_date);
                        }
                    }
                });
                if (textviewPrevJobListAssign.size() > 0) {
                    // Assigned views come in groups of six; the second of each group holds the job id
                    int count = 0;
                    for (TextView tv : textviewPrevJobListAssign) {
                        try {
                            count++;
                            if (count == 2) {
                                // The stored text is trimmed before the comparison. tvJobId is
                                // compared exactly as read from the JSON.
                                if (tvJobId.equals(tv.getText().toString().trim())) {
                                    // If several groups carry the same id, later calls find the
                                    // box already checked and do not fire the listener again. No
                                    // duplicates are added.
                                    chkjblst.setChecked(true);
                                }
                            }
                            if (count == 6) {
                                count = 0;
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
                // A card is added only after all its fields were read. A JSONException earlier in
                // the body leaves this job out entirely.
                linecolj1.addView(linejobfull_first);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The column is added to the row, and the row to the table, once, after all jobs are
        // processed.
        tbrow.addView(linecolj1);
        tblPrebJob.addView(tbrow);
    }

    /**
     * Builds and shows the popup that adds one office row to the grid. listPort, resultPort,
     * listUOM, resultUOM, editAJobType and context must be set before this is called.
     * editTextListOfficeGrid must be assigned before save is pressed, because the duplicate check
     * iterates over it.
     */
    private void popOfficeGrid(){
        Dialog offficeGrid = new Dialog(context);
        offficeGrid.setContentView(R.layout.pop_vessel_job_hosting_office);
        offficeGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps do not close the popup. Only close, cancel or a successful save
        // dismiss it.
        offficeGrid.setCancelable(false);
        EditText editAPOPOfficeId = offficeGrid.findViewById(R.id.editAPOPOfficeId);
        EditText editAPOPOffice = offficeGrid.findViewById(R.id.editAPOPOffice);
        Spinner spinnerAPOPPort = offficeGrid.findViewById(R.id.spinnerAPOPPort);
        EditText editAPOPPort = offficeGrid.findViewById(R.id.editAPOPPort);
        EditText editAPOPPortText = offficeGrid.findViewById(R.id.editAPOPPortText);
        TextView editAPOPExpExeDt = offficeGrid.findViewById(R.id.editAPOPExpExeDt);
        TextView editAPOPExeDt = offficeGrid.findViewById(R.id.editAPOPExeDt);
        LinearLayout linearLayoutContainer = offficeGrid.findViewById(R.id.linearLayoutContainer);
        EditText editAPOPContainer = offficeGrid.findViewById(R.id.editAPOPContainer);
        EditText editAPOPQuantity = offficeGrid.findViewById(R.id.editAPOPQuantity);
        Spinner spinnerAPOPUOM = offficeGrid.findViewById(R.id.spinnerAPOPUOM);
        EditText editAPOPUOM = offficeGrid.findViewById(R.id.editAPOPUOM);
        EditText editAPOPUOMText = offficeGrid.findViewById(R.id.editAPOPUOMText);
        EditText editAPOPRemark = offficeGrid.findViewById(R.id.editAPOPRemark);
        Button btnClose = offficeGrid.findViewById(R.id.btnClose);
        Button btnSCancel = offficeGrid.findViewById(R.id.btnSCancel);
        Button btnSave = offficeGrid.findViewById(R.id.btnSave);

        String strAJobType = editAJobType.getText().toString().trim();
        // For job type "B" the container block is hidden, but its field is still read and passed
        // on save.
        if(strAJobType.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }

        //Input filter
        editAPOPQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editAPOPQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15,3)});

        // The office name and id always come from SharedPrefManager and are not picked in this
        // dialog.
        editAPOPOffice.setText(SharedPrefManager.getInstance(context).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(context).getAccessOffice());

        //Spinner Port
        if(listPort.size() > 0){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listPort);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapter);
            spinnerAPOPPort.setElevation(0);
            // The id is cleared here and is only filled by the selection listener. If listPort is
            // empty, no adapter is set, the port stays empty and save stops with the port message.
            editAPOPPort.setText("");
        }
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // The spinner position is used directly as an index into resultPort, so
                    // listPort and resultPort must have the same length and order. Setting the
                    // adapter makes the spinner report its first item, so the first port is filled
                    // in without the user touching it.
                    JSONObject jsonObj = resultPort.getJSONObject(position);
                    // Choosing an item resets the background that save sets to textboxvalid when
                    // the port is missing.
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textbox);
                    editAPOPPort.setText(jsonObj.getString("comboId"));
                    editAPOPPortText.setText(jsonObj.getString("comboText"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clearing both id and text makes save treat the port as missing.
                editAPOPPort.setText("");
                editAPOPPortText.setText("");
            }
        });

        //Date Selector expected execution date
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textbox);
                editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                // The picker always opens at today's date, not at a date chosen earlier.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected",
                                        "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                // DatePicker months run from zero, so one is added. For example,
                                // dayOfMonth 5 with monthOfYear 2 gives "05/03/" plus the year.
                                int strMonth = monthOfYear+1;
                                String strMoth = strMonth < 10 ? "0" + strMonth : String.valueOf(strMonth);
                                String strDay = (dayOfMonth < 10)? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                                editAPOPExpExeDt.setText(strDay+"/"+ strMoth +"/"+year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        //Date Selector execution date
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected",
                                        "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                int strMonth = monthOfYear+1;
                                String strMoth = strMonth < 10 ? "0" + strMonth : String.valueOf(strMonth);
                                String strDay = (dayOfMonth < 10)? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                                editAPOPExeDt.setText(strDay+"/"+ strMoth +"/"+year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        //Spinner UOM
        if(listUOM.size() > 0){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapter);
            spinnerAPOPUOM.setElevation(0);
            editAPOPUOM.setText("");
        }
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // The same index rule applies here: listUOM and resultUOM must match in length
                    // and order, and the first UOM is filled in when the adapter is set.
                    JSONObject jsonObj = resultUOM.getJSONObject(position);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textbox);
                    editAPOPUOM.setText(jsonObj.getString("comboId"));
                    editAPOPUOMText.setText(jsonObj.getString("comboText"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }
        });

        //Remove highlight on text change quantity
        editAPOPQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears the highlight that save applies, in both the before and on
                // callbacks.
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Remove highlight on text change Remark
        editAPOPRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Button cancel
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offficeGrid.dismiss();
            }
        });
        //Button close
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offficeGrid.dismiss();
            }
        });
        //Button save
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean empty = false;
                String strOfficeId = editAPOPOfficeId.getText().toString().trim();
                String strOffice = editAPOPOffice.getText().toString().trim();
                String strPort = editAPOPPort.getText().toString().trim();
                String strPortText = editAPOPPortText.getText().toString().trim();
                String strExpExeDt = editAPOPExpExeDt.getText().toString().trim();
                String strExeDt = editAPOPExeDt.getText().toString().trim();
                String strContainer = editAPOPContainer.getText().toString().trim();
                String strQuantity = editAPOPQuantity.getText().toString().trim();
                String strUOM = editAPOPUOM.getText().toString().trim();
                String strUOMText = editAPOPUOMText.getText().toString().trim();
                String strRemark = editAPOPRemark.getText().toString().trim();
                // An empty quantity becomes "0" in both the local value and the field. Because of
                // this, quantity never blocks the save.
                if(strQuantity.equals("") || strQuantity == null){ strQuantity = "0"; editAPOPQuantity.setText("0");}
                // All invalid fields are highlighted at once. The toast below reports only the
                // first problem, in the order port, expected date, quantity, UOM, remark.
                if(strPort.equals("") || strPort == null){
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxvalid); spinnerAPOPPort.setPadding(0, 10, 10, 10);
                }
                if(strExpExeDt.equals("") || strExpExeDt == null){
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxvalid); editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                }
                if(strQuantity.equals("") || strQuantity == null){
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxvalid); editAPOPQuantity.setPadding(10, 10, 10, 10);
                }
                if(strUOM.equals("") || strUOM == null){
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxvalid); spinnerAPOPUOM.setPadding(10, 10, 10, 10);
                }
                // The remark limit is 100 characters counted after trimming. The execution date
                // and container are never validated and may be saved empty.
                if(strRemark.length() > 100){
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid); editAPOPRemark.setPadding(10, 10, 10, 10);
                }
                if(strPort.equals("") || strPort == null){ empty = true; Toast.makeText(context,"Please select port",Toast.LENGTH_LONG).show();}
                else if(strExpExeDt.equals("") || strExpExeDt == null){ empty = true; Toast.makeText(context,"Please enter expected date",Toast.LENGTH_LONG).show();}
                else if(strQuantity.equals("") || strQuantity == null){ empty = true; Toast.makeText(context,"Please enter quantity",Toast.LENGTH_LONG).show();}
                else if(strUOM.equals("") || strUOM == null){ empty = true; Toast.makeText(context,"Please select UOM",Toast.LENGTH_LONG).show();}
                else if(strRemark.length() > 100){empty = true;  Toast.makeText(context,"Please enter remark within 100 character",Toast.LENGTH_LONG).show();}
                else { empty = false;}
                if(empty == false){
                    // Each grid row holds 9 views; the second one is the port id
                    boolean validate = false;
                    int count = 0;
                    // Duplicate check. Only the port id (comboId) is compared, not its display
                    // text, so two rows with the same port are refused even if their dates or
                    // quantities differ.
                    for(TextView et: editTextListOfficeGrid){
                        count++;
                        String str = et.getText().toString().trim();
                        if(count == 2){
                            if(str.equals(strPort)){
                                validate = true;
                            }
                        }
                        // Resetting to zero makes count hit 2 once per block of nine, so the
                        // views at indexes 1, 10, 19 and so on are compared. This only holds if
                        // views are always added to editTextListOfficeGrid in complete groups of
                        // nine in row order; otherwise the wrong column is checked.
                        if(count == 9){ count = 0; }
                    }
                    if(validate == false){
                        // A new row is added and the dialog closed only when no existing row has
                        // this port. On a duplicate, the dialog stays open with its input kept.
                        officeGridTable(strOfficeId,strOffice,strPort,strPortText,strExpExeDt,strExeDt,strContainer,strQuantity,strUOM,strUOMText,strRemark,"0");
                        offficeGrid.dismiss();
                    }else{
                        Toast.makeText(context,"Same port not allowed",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        offficeGrid.show();
    }

    // Edits an office grid row; cancel and close put the original row back unchanged.
    private void popOfficeGridEdit(String officeId,String officeNm,String portId,String portNm,String expExeDt,String exeDt,String noContainer,String quantity,String uomId,String uom,String remark){
        Dialog offficeGrid = new Dialog(context);
        offficeGrid.setContentView(R.layout.pop_vessel_job_hosting_office);
        offficeGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps cannot dismiss the dialog, so it only closes through cancel, close
        // or a successful save.
        offficeGrid.setCancelable(false);

        final Button btnClose = (Button) offficeGrid.findViewById(R.id.btnClose);
        final Button btnSCancel = (Button) offficeGrid.findViewById(R.id.btnSCancel);
        final Button btnSave = (Button) offficeGrid.findViewById(R.id.btnSave);

        final EditText editAPOPOfficeId = (EditText) offficeGrid.findViewById(R.id.editAPOPOfficeId);
        final EditText editAPOPOffice = (EditText) offficeGrid.findViewById(R.id.editAPOPOffice);
        final Spinner spinnerAPOPPort = (Spinner) offficeGrid.findViewById(R.id.spinnerAPOPPort);
        final EditText editAPOPPort = (EditText) offficeGrid.findViewById(R.id.editAPOPPort);
        final EditText editAPOPPortText = (EditText) offficeGrid.findViewById(R.id.editAPOPPortText);
        final TextView editAPOPExpExeDt = (TextView) offficeGrid.findViewById(R.id.editAPOPExpExeDt);
        final TextView editAPOPExeDt = (TextView) offficeGrid.findViewById(R.id.editAPOPExeDt);
        final LinearLayout linearLayoutContainer = (LinearLayout) offficeGrid.findViewById(R.id.linearLayoutContainer);
        final EditText editAPOPContainer = (EditText) offficeGrid.findViewById(R.id.editAPOPContainer);
        final EditText editAPOPQuantity = (EditText) offficeGrid.findViewById(R.id.editAPOPQuantity);
        final Spinner spinnerAPOPUOM = (Spinner) offficeGrid.findViewById(R.id.spinnerAPOPUOM);
        final EditText editAPOPUOM = (EditText) offficeGrid.findViewById(R.id.editAPOPUOM);
        final EditText editAPOPUOMText = (EditText) offficeGrid.findViewById(R.id.editAPOPUOMText);
        final EditText editAPOPRemark = (EditText) offficeGrid.findViewById(R.id.editAPOPRemark);

        // For job type "B" the container section is hidden, but its field is still read and passed
        // on when saving.
        String jobType=editAJobType.getText().toString().trim();
        if(jobType.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }
        editAPOPQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editAPOPQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 3)});
        // These defaults are always replaced by the row's own office values set further down.
        editAPOPOffice.setText(SharedPrefManager.getInstance(context).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(context).getAccessOffice());

        if(listPort.size()>0){
            ArrayAdapter<String> adapter=new ArrayAdapter<>(context, R.layout.spinner_textbox, listPort);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapter);
            spinnerAPOPPort.setElevation(0);
            editAPOPPort.setText("");
        }
        // Picking an entry also clears any invalid highlight left by an earlier save attempt.
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                    // Position i indexes resultPort, so both lists must share order and length. A
                    // failed lookup is swallowed and leaves the id and text fields unchanged.
                    JSONObject jsonObject=resultPort.getJSONObject(i);
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textbox);
                    editAPOPPort.setText(jsonObject.getString("comboId"));
                    editAPOPPortText.setText(jsonObject.getString("comboText"));
                }catch (Exception e){

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPPort.setText("");
                editAPOPPortText.setText("");
            }

        });
        // Only the expected date is validated, so only this picker resets the invalid highlight.
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textbox);
                editAPOPExpExeDt.setPadding(10,10,10,10);
                // The picker always opens on today's date, not on the date already in the field.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        Log.e("Date Selected", "Month: " + month + " Day: " + day + " Year: " + year);
                        // DatePicker months are zero-based. Month 2 and day 5 become "05/03/" plus
                        // the year, in day/month/year order.
                        int monthUpdated = month+1;
                        String monthText;
                        String dayText;
                        if (monthUpdated< 10){
                            monthText="0"+monthUpdated;
                        }else{
                            monthText=String.valueOf(monthUpdated);
                        }
                        if (day< 10){
                            dayText="0"+day;
                        }else{
                            dayText=String.valueOf(day);
                        }
                        editAPOPExpExeDt.setText(dayText+"/"+monthText+"/"+year);
                    }
                }, year, month, day);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        Log.e("Date Selected", "Month: " + month + " Day: " + day + " Year: " + year);
                        int monthUpdated = month+1;
                        String monthText;
                        String dayText;
                        if (monthUpdated< 10){
                            monthText="0"+monthUpdated;
                        }else{
                            monthText=String.valueOf(monthUpdated);
                        }
                        if (day< 10){
                            dayText="0"+day;
                        }else{
                            dayText=String.valueOf(day);
                        }
                        editAPOPExeDt.setText(dayText+"/"+monthText+"/"+year);
                    }
                }, year, month, day);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
        if(listUOM.size()>0){
            ArrayAdapter<String> adapter=new ArrayAdapter<>(context, R.layout.spinner_textbox, listUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapter);
            spinnerAPOPUOM.setElevation(0);
            editAPOPUOM.setText("");
        }
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                    // Position i indexes resultUOM, with the same ordering rule as the port
                    // spinner.
                    JSONObject jsonObject=resultUOM.getJSONObject(i);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textbox);
                    editAPOPUOM.setText(jsonObject.getString("comboId"));
                    editAPOPUOMText.setText(jsonObject.getString("comboText"));
                }catch (Exception e){

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }

        });
        editAPOPQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The padding is set again because changing the background replaces the view's
                // padding with the drawable's.
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10,10,10,10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editAPOPRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10,10,10,10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The row's values are applied after the listeners are attached, so they overwrite the
        // SharedPrefManager office defaults and the ids cleared above.
        editAPOPOfficeId.setText(officeId);
        editAPOPOffice.setText(officeNm);
        editAPOPPort.setText(portId);
        editAPOPPortText.setText(portNm);
        // The spinner is matched by display text, so the trimmed port name must equal an entry of
        // listPort for the right position to be picked.
        spinnerAPOPPort.setSelection(listPort.indexOf(portNm.trim()));
        editAPOPExpExeDt.setText(expExeDt);
        editAPOPExeDt.setText(exeDt);
        editAPOPContainer.setText(noContainer);
        editAPOPQuantity.setText(quantity);
        editAPOPUOM.setText(uomId);
        editAPOPUOMText.setText(uom);
        // The UOM spinner is matched the same way, on the trimmed display text against listUOM.
        spinnerAPOPUOM.setSelection(listUOM.indexOf(uom.trim()));
        editAPOPRemark.setText(remark);
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the values captured when the dialog opened, not the field contents, so
                // edits made in the dialog are discarded.
                officeGridTable(officeId,officeNm,portId,portNm,expExeDt,exeDt,noContainer,quantity,uomId,uom,remark,"0");
                offficeGrid.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View argo) {
                // Close behaves the same as cancel and restores the captured values.
                officeGridTable(officeId,officeNm,portId,portNm,expExeDt,exeDt,noContainer,quantity,uomId,uom,remark,"0");
                offficeGrid.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String officeIdText=editAPOPOfficeId.getText().toString().trim();
                String officeNmText=editAPOPOffice.getText().toString().trim();
                String portIdText=editAPOPPort.getText().toString().trim();
                String portNmText=editAPOPPortText.getText().toString().trim();
                String expExeDtText=editAPOPExpExeDt.getText().toString().trim();
                String exeDtText=editAPOPExeDt.getText().toString().trim();
                String noContainerText=editAPOPContainer.getText().toString().trim();
                String quantityText=editAPOPQuantity.getText().toString().trim();
                String uomIdText=editAPOPUOM.getText().toString().trim();
                String uomText=editAPOPUOMText.getText().toString().trim();
                String remarkText=editAPOPRemark.getText().toString().trim();
                // Any failed check makes status non-zero, and only zero lets the row be saved.
                int status=0;
                // The first pass highlights every invalid field at once.
                if(portIdText.equals("")||portIdText==null){
                    status++;
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPPort.setPadding(0,10,10,10);
                }
                if(expExeDtText.equals("")||expExeDtText==null){
                    status++;
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPExpExeDt.setPadding(10,10,10,10);
                }
                if(quantityText.equals("")||quantityText==null){
                    status++;
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPQuantity.setPadding(10,10,10,10);
                }
                if(uomIdText.equals("")||uomIdText==null){
                    status++;
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPUOM.setPadding(10,10,10,10);
                }
                // The length limit applies to the trimmed remark, and an empty remark is allowed.
                if(remarkText.length()>100){
                    status++;
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPRemark.setPadding(10,10,10,10);
                }
                // The second pass shows a toast for only the first failing field, in the order
                // port, expected date, quantity, UOM, remark. It raises status again, but only
                // zero versus non-zero matters.
                if(portIdText.equals("")||portIdText==null){
                    status++;
                    Toast.makeText(context,"Please select port",Toast.LENGTH_LONG).show();
                }else if(expExeDtText.equals("")||expExeDtText==null){
                    status++;
                    Toast.makeText(context,"Please enter expected date",Toast.LENGTH_LONG).show();
                }else if(quantityText.equals("")||quantityText==null){
                    status++;
                    Toast.makeText(context,"Please enter quantity",Toast.LENGTH_LONG).show();
                }else if(uomIdText.equals("")||uomIdText==null){
                    status++;
                    Toast.makeText(context,"Please select UOM",Toast.LENGTH_LONG).show();
                }else if(remarkText.length()>100){
                    status++;
                    Toast.makeText(context,"Please enter remark within 100 character",Toast.LENGTH_LONG).show();
                }
                if (status==0){
                    // col counts 1 to 9 within a row, so col==2 only ever looks at the port cell.
                    // This relies on the list holding whole rows of 9 cells.
                    int col=0;
                    boolean duplicatePort=false;
                    // Each grid row has 9 cells; the second one holds the port.
                    for (TextView textCell:editTextListOfficeGrid){
                        col++;
                        String port=textCell.getText().toString().trim();
                        // The match is made against the port picked now; the row being edited is
                        // off the grid until it is saved or put back.
                        if(col==2&&port.equals(portIdText)){
                            duplicatePort=true;
                        }
                        if (col==9){
                            col=0;
                        }
                    }
                    // A match in any row blocks the save and keeps the dialog open so the port can
                    // be changed.
                    if(!duplicatePort){
                        officeGridTable(officeIdText,officeNmText,portIdText,portNmText,expExeDtText,exeDtText,noContainerText,quantityText,uomIdText,uomText,remarkText,"0");
                        offficeGrid.dismiss();
                    }else{
                        Toast.makeText(context,"Same port not allowed",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        offficeGrid.show();
    }

    /*
     * Builds one office grid card with its values, hidden id columns and the
     * edit / delete buttons, and adds it to linearLayoutOfficeGrid.
     */
    private void officeGridTable(String officeId,String officeName,String portId,String portName,String expExeDate,String exeDate,String containerNo,String quantity,String uomId,String uom,String remark,String editLocked){
        float density =context.getResources().getDisplayMetrics().density;
        // widthPixels is the full display width, not the parent's width. Every width below follows
        // the screen, whatever container the card ends up in.
        float width =context.getResources().getDisplayMetrics().widthPixels;
        Integer widthDp =Math.round(width / density);

        // Math.round(float) already returns an int, so the parse only rebuilds the same number.
        // Example: a 1080 px screen gives 108 here and 972 for widthInfoGridRight.
        Integer widthInfoGrid = Integer.parseInt(String.valueOf(Math.round(width / 10)));
        Integer widthInfoGridRight = Math.round(width) - widthInfoGrid;
        Integer widthInfoGridLeft = Math.round(width / 4);
        Integer containerTotalWidth = Math.round(width) ;

        LinearLayout linearLayout =new LinearLayout(context);
        // TableRow.LayoutParams extends LinearLayout.LayoutParams, so a LinearLayout parent
        // accepts these params. Widths are in raw pixels and are not scaled by density.
        TableRow.LayoutParams lllayoutParams =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lllayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setMinimumWidth(widthInfoGridRight);
        linearLayout.setPadding(5, 10, 5, 10);
        Drawable d =context.getResources().getDrawable(R.drawable.shadow);
        linearLayout.setBackground(d);
        //for column 1
        LinearLayout linearLayout1 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams1 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout1.setLayoutParams(lllayoutParams1);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setMinimumWidth(widthInfoGridRight);
        TextView textView=new TextView(context);
        // The label column is a fixed 200 px on every row. That lines the ": " and value columns
        // up across rows, but a long label on a dense screen can be clipped.
        TableRow.LayoutParams layoutParams =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView.setPadding(10, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText("Office Name");
        textView.setTextSize(14);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout1.addView(textView);

        TextView textView1=new TextView(context);
        TableRow.LayoutParams layoutParams1 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView1.setPadding(0, 0, 0, 0);
        textView1.setLayoutParams(layoutParams1);
        textView1.setText(": ");
        textView1.setTextSize(14);
        textView1.setTypeface(null, Typeface.BOLD);
        textView1.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout1.addView(textView1);

        TextView textView2=new TextView(context);
        textView2.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams2 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView2.setLayoutParams(layoutParams2);
        textView2.setText(officeName);
        textView2.setTextSize(14);
        textView2.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout1.addView(textView2);

        // This hidden column holds the office id. GONE takes no space, but the view still keeps
        // its text, so the edit dialog can read the id back later.
        TextView textViewDefaultColOfficeId=new TextView(context);
        textViewDefaultColOfficeId.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams layoutParamsDefCo =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textViewDefaultColOfficeId.setLayoutParams(layoutParamsDefCo);
        textViewDefaultColOfficeId.setText(officeId);
        textViewDefaultColOfficeId.setTextSize(13);
        textViewDefaultColOfficeId.setVisibility(TextView.GONE);
        textViewDefaultColOfficeId.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout1.addView(textViewDefaultColOfficeId);
        // Each add here must match a remove in the delete handler. Otherwise the list keeps
        // entries for a card that is no longer on screen.
        editTextListOfficeGrid.add(textViewDefaultColOfficeId);

        //for column 2
        LinearLayout linearLayout2 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams2 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout2.setLayoutParams(lllayoutParams2);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setMinimumWidth(widthInfoGridRight);
        TextView textView3=new TextView(context);
        TableRow.LayoutParams layoutParams3 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView3.setPadding(10, 0, 0, 0);
        textView3.setLayoutParams(layoutParams3);
        textView3.setText("Port Name");
        textView3.setTextSize(14);
        textView3.setTypeface(null, Typeface.BOLD);
        textView3.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout2.addView(textView3);

        TextView textView4=new TextView(context);
        TableRow.LayoutParams layoutParams4 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView4.setPadding(0, 0, 0, 0);
        textView4.setLayoutParams(layoutParams4);
        textView4.setText(": ");
        textView4.setTextSize(14);
        textView4.setTypeface(null, Typeface.BOLD);
        textView4.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout2.addView(textView4);

        TextView textView5=new TextView(context);
        textView5.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams5 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView5.setLayoutParams(layoutParams5);
        textView5.setText(portName);
        textView5.setTextSize(13);
        textView5.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout2.addView(textView5);

        TextView textViewDefaultColPortId=new TextView(context);
        textViewDefaultColPortId.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParamsDefColPortId =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textViewDefaultColPortId.setLayoutParams(layoutParamsDefColPortId);
        textViewDefaultColPortId.setText(portId);
        textViewDefaultColPortId.setTextSize(13);
        textViewDefaultColPortId.setVisibility(TextView.GONE);
        textViewDefaultColPortId.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout2.addView(textViewDefaultColPortId);
        editTextListOfficeGrid.add(textViewDefaultColPortId);

        //column 3
        LinearLayout linearLayout3 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams3 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout3.setLayoutParams(lllayoutParams3);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setMinimumWidth(widthInfoGridRight);
        TextView textView6=new TextView(context);
        TableRow.LayoutParams layoutParams6 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView6.setPadding(10, 0, 0, 0);
        textView6.setLayoutParams(layoutParams6);
        textView6.setText("Exp Exe Dt");
        textView6.setTextSize(14);
        textView6.setTypeface(null, Typeface.BOLD);
        textView6.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout3.addView(textView6);

        TextView textView7=new TextView(context);
        TableRow.LayoutParams layoutParams7 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView7.setPadding(0, 0, 0, 0);
        textView7.setLayoutParams(layoutParams7);
        textView7.setText(": ");
        textView7.setTextSize(14);
        textView7.setTypeface(null, Typeface.BOLD);
        textView7.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout3.addView(textView7);

        TextView textView8=new TextView(context);
        textView8.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams8 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView8.setLayoutParams(layoutParams8);
        textView8.setText(expExeDate);
        textView8.setTextSize(13);
        textView8.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout3.addView(textView8);
        // Visible value views are added to the list directly, with no hidden copy. Their text is
        // both what the user sees and what the list holds.
        editTextListOfficeGrid.add(textView8);

        //column 4
        LinearLayout linearLayout4 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams4 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout4.setLayoutParams(lllayoutParams4);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout4.setMinimumWidth(widthInfoGridRight);
        TextView textView9=new TextView(context);
        TableRow.LayoutParams layoutParams9 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView9.setPadding(10, 0, 0, 0);
        textView9.setLayoutParams(layoutParams9);
        textView9.setText("Exe Dt");
        textView9.setTextSize(14);
        textView9.setTypeface(null, Typeface.BOLD);
        textView9.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout4.addView(textView9);

        TextView textView10=new TextView(context);
        TableRow.LayoutParams layoutParams10 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView10.setPadding(0, 0, 0, 0);
        textView10.setLayoutParams(layoutParams10);
        textView10.setText(": ");
        textView10.setTextSize(14);
        textView10.setTypeface(null, Typeface.BOLD);
        textView10.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout4.addView(textView10);

        TextView textView11=new TextView(context);
        textView11.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams11 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView11.setLayoutParams(layoutParams11);
        textView11.setText(exeDate);
        textView11.setTextSize(13);
        textView11.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout4.addView(textView11);
        editTextListOfficeGrid.add(textView11);

        //column 5
        LinearLayout linearLayout5 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams5 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout5.setLayoutParams(lllayoutParams5);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout5.setMinimumWidth(widthInfoGridRight);
        // The container row is hidden only on an exact, case-sensitive match of the trimmed text
        // "B". The check runs once when the card is built, so changing the job type later does not
        // show or hide existing rows. Even while hidden, the container value is still added to the
        // list.
        if(editAJobType.getText().toString().trim().equals("B")) {
            linearLayout5.setVisibility(LinearLayout.GONE);
        }else{
            linearLayout5.setVisibility(LinearLayout.VISIBLE);
        }
        TextView textView12=new TextView(context);
        TableRow.LayoutParams layoutParams12 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView12.setPadding(10, 0, 0, 0);
        textView12.setLayoutParams(layoutParams12);
        textView12.setText("No. Container");
        textView12.setTextSize(14);
        textView12.setTypeface(null, Typeface.BOLD);
        textView12.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout5.addView(textView12);

        TextView textView13=new TextView(context);
        TableRow.LayoutParams layoutParams13 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView13.setPadding(0, 0, 0, 0);
        textView13.setLayoutParams(layoutParams13);
        textView13.setText(": ");
        textView13.setTextSize(14);
        textView13.setTypeface(null, Typeface.BOLD);
        textView13.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout5.addView(textView13);

        TextView textView14=new TextView(context);
        textView14.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams14 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView14.setLayoutParams(layoutParams14);
        textView14.setText(containerNo);
        textView14.setTextSize(13);
        textView14.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout5.addView(textView14);
        // This runs whether linearLayout5 is visible or not. The nine-entry order per card stays
        // the same for every job type.
        editTextListOfficeGrid.add(textView14);

        //column 6
        LinearLayout linearLayout6 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams6 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout6.setLayoutParams(lllayoutParams6);
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout6.setMinimumWidth(widthInfoGridRight);
        TextView textView15=new TextView(context);
        TableRow.LayoutParams layoutParams15 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView15.setPadding(10, 0, 0, 0);
        textView15.setLayoutParams(layoutParams15);
        textView15.setText("Quantity");
        textView15.setTextSize(14);
        textView15.setTypeface(null, Typeface.BOLD);
        textView15.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout6.addView(textView15);

        TextView textView16=new TextView(context);
        TableRow.LayoutParams layoutParams16 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView16.setPadding(0, 0, 0, 0);
        textView16.setLayoutParams(layoutParams16);
        textView16.setText(": ");
        textView16.setTextSize(14);
        textView16.setTypeface(null, Typeface.BOLD);
        textView16.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout6.addView(textView16);

        TextView textView17=new TextView(context);
        textView17.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams17 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView17.setLayoutParams(layoutParams17);
        textView17.setText(quantity);
        textView17.setTextSize(14);
        textView17.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout6.addView(textView17);
        editTextListOfficeGrid.add(textView17);


        //column 7
        LinearLayout linearLayout7 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams7 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout7.setLayoutParams(lllayoutParams7);
        linearLayout7.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout7.setMinimumWidth(widthInfoGridRight);
        TextView textView18=new TextView(context);
        TableRow.LayoutParams layoutParams18 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView18.setPadding(10, 0, 0, 0);
        textView18.setLayoutParams(layoutParams18);
        textView18.setText("Uom");
        textView18.setTextSize(14);
        textView18.setTypeface(null, Typeface.BOLD);
        textView18.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout7.addView(textView18);

        TextView textView19=new TextView(context);
        TableRow.LayoutParams layoutParams19 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView19.setPadding(0, 0, 0, 0);
        textView19.setLayoutParams(layoutParams19);
        textView19.setText(": ");
        textView19.setTextSize(14);
        textView19.setTypeface(null, Typeface.BOLD);
        textView19.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout7.addView(textView19);

        TextView textView20=new TextView(context);
        textView20.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams20 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView20.setLayoutParams(layoutParams20);
        textView20.setText(uom);
        textView20.setTextSize(14);
        textView20.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout7.addView(textView20);

        // The uom id sits right after the uom name in the same row. Only the id goes into the
        // list.
        TextView textView7Uom=new TextView(context);
        textView7Uom.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams layoutParams7Uom =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView7Uom.setLayoutParams(layoutParams7Uom);
        textView7Uom.setText(uomId);
        textView7Uom.setTextSize(14);
        textView7Uom.setTextColor(context.getColor(R.color.colorBlack));
        textView7Uom.setVisibility(TextView.GONE);
        linearLayout7.addView(textView7Uom);
        editTextListOfficeGrid.add(textView7Uom);

        //column 8 (its layout settings are applied to linearLayout6)
        LinearLayout linearLayout8 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams8 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout6.setLayoutParams(lllayoutParams8);
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout6.setMinimumWidth(widthInfoGridRight);
        TextView textView21=new TextView(context);
        TableRow.LayoutParams layoutParams21 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView21.setPadding(10, 0, 0, 0);
        textView21.setLayoutParams(layoutParams21);
        textView21.setText("Remark");
        textView21.setTextSize(14);
        textView21.setTypeface(null, Typeface.BOLD);
        textView21.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout8.addView(textView21);

        TextView textView22=new TextView(context);
        TableRow.LayoutParams layoutParams22 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView22.setPadding(0, 0, 0, 0);
        textView22.setLayoutParams(layoutParams22);
        textView22.setText(": ");
        textView22.setTextSize(14);
        textView22.setTypeface(null, Typeface.BOLD);
        textView22.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout8.addView(textView22);

        TextView textView23=new TextView(context);
        textView23.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams23 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView23.setLayoutParams(layoutParams23);
        textView23.setText(remark);
        textView23.setTextSize(14);
        textView23.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout8.addView(textView23);
        editTextListOfficeGrid.add(textView23);

        //message shown when the row is locked for editing
        LinearLayout linearLayoutdisableMsgJob =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParamsdisableMsgJob =new TableRow.LayoutParams(widthInfoGridRight, TableRow.LayoutParams.WRAP_CONTENT);
        linearLayoutdisableMsgJob.setLayoutParams(lllayoutParamsdisableMsgJob);
        linearLayoutdisableMsgJob.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutdisableMsgJob.setMinimumWidth(widthInfoGridRight);
        TextView textView24=new TextView(context);
        TableRow.LayoutParams layoutParams24 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView24.setPadding(10, 10, 10, 10);
        textView24.setLayoutParams(layoutParams24);
        // This text is shown only when editLocked is "1".
        textView24.setText("Can't Edit.Dor has been started");
        textView24.setTextSize(12);
        textView24.setTextColor(context.getColor(R.color.colorShdowBoxText2));
        textView24.setAllCaps(false);
        textView24.setTypeface(null, Typeface.BOLD);
        linearLayoutdisableMsgJob.addView(textView24);

        // A Button is a TextView subclass, so it fits the List<TextView>. It is the ninth and last
        // entry of each card and carries the editLocked value. It is always GONE and is never
        // shown.
        Button textViewHiddeEditColEditLocked=new Button(context);
        textViewHiddeEditColEditLocked.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textViewHiddeEditColEditLocked.setPadding(5, 5, 5, 5);
        textViewHiddeEditColEditLocked.setText(editLocked);
        textViewHiddeEditColEditLocked.setTextSize(12);
        textViewHiddeEditColEditLocked.setVisibility(TextView.GONE);
        editTextListOfficeGrid.add(textViewHiddeEditColEditLocked);
        linearLayoutdisableMsgJob.addView(textViewHiddeEditColEditLocked);

        // editLocked must not be null, because equals is called on it. Only "1" counts as locked.
        // Any other value, including an empty string, leaves the card editable.
        if(editLocked.equals("1")){
            linearLayoutdisableMsgJob.setVisibility(TableRow.VISIBLE);
        }else{
            linearLayoutdisableMsgJob.setVisibility(TableRow.GONE);
        }

        //column 9
        LinearLayout linearLayout9 =new LinearLayout(context);
        // This is the action row. It is hidden by the same editLocked test that shows the lock
        // message, so exactly one of the two is ever visible.
        TableRow.LayoutParams lllayoutParams9 =new TableRow.LayoutParams(widthInfoGridRight,LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout9.setLayoutParams(lllayoutParams9);
        linearLayout9.setPadding(10,0,70,10);
        linearLayout9.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout9.setMinimumWidth(widthInfoGridRight);
        linearLayout9.setGravity(Gravity.RIGHT);
        Button textEdit=new Button(context);
        // Both buttons have a fixed height of 80 px, so they stay equal in height.
        TableRow.LayoutParams lllayoutParamsTextEdit =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80);
        textEdit.setLayoutParams(lllayoutParamsTextEdit);
        textEdit.setPadding(5,5,5,5);
        textEdit.setText("Edit");
        textEdit.setTextSize(14);
        textEdit.setTextColor(context.getColor(R.color.colorWhite));
        textEdit.setBackground(context.getResources().getDrawable(R.drawable.gradient_button_green));
        linearLayout9.addView(textEdit);

        Button textDelete=new Button(context);
        // The 10 px left margin is the gap between Edit and Delete. Gravity.RIGHT together with
        // the 70 px right padding pushes the pair toward the right edge.
        LinearLayout.LayoutParams lllayoutParamsTextDelete =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,80);
        lllayoutParamsTextDelete.setMargins(10,0,0,0);
        textDelete.setLayoutParams(lllayoutParamsTextDelete);
        textDelete.setPadding(5,5,5,5);
        textDelete.setText("Delete");
        textDelete.setTextSize(14);
        textDelete.setTextColor(context.getColor(R.color.colorWhite));
        textDelete.setBackground(context.getResources().getDrawable(R.drawable.gradient_button));
        linearLayout9.addView(textDelete);

        if(editLocked.equals("1")){
            linearLayout9.setVisibility(TableRow.GONE);
        }else{
            linearLayout9.setVisibility(TableRow.VISIBLE);
        }

        // The listeners capture the local views and the card itself. Those locals must stay
        // effectively final, so do not reassign them anywhere in this method.
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout parent =(LinearLayout) v.getParent();
                AlertDialog.Builder builder =new AlertDialog.Builder(context);
                builder.setMessage("Do you want to edit this row ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Values are read from the views at click time, not from the method
                        // parameters. A second edit therefore starts from whatever the card
                        // currently shows.
                        String officeIdText=textViewDefaultColOfficeId.getText().toString().trim();
                        String officeNameText=textView2.getText().toString().trim();
                        String portIdText=textViewDefaultColPortId.getText().toString().trim();
                        String portNameText=textView5.getText().toString().trim();
                        String expExeText=textView8.getText().toString().trim();
                        String exeText=textView11.getText().toString().trim();
                        String containerText=textView14.getText().toString().trim();
                        String quantityText=textView17.getText().toString().trim();
                        String uomIdText=textView7Uom.getText().toString().trim();
                        String uomText=textView20.getText().toString().trim();
                        String remarkText=textView23.getText().toString().trim();

                        // The view references are passed along with their text, so
                        // popOfficeGridEdit receives the same views that belong to this card.
                        popOfficeGridEdit(officeIdText,officeNameText,portIdText,portNameText,expExeText,exeText,containerText,quantityText,uomIdText,uomText,remarkText,textView2,textViewDefaultColOfficeId,textView5,textViewDefaultColPortId,textView8, textView11, textView14,textView17,textView7Uom,textView20,textView23);
                    }
                });
                // Choosing "No" only dismisses the dialog, and the card is left unchanged.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog =builder.create();
                alertDialog.show();
            }
        });

        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout parent =(LinearLayout) v.getParent();
                AlertDialog.Builder builder =new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this row ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The card is removed through its captured reference, not by index.
                        // Deleting one card never touches its neighbours, even after earlier
                        // deletions have shifted positions.
                        linearLayoutOfficeGrid.removeView(linearLayout);
                        // List.remove(Object) drops the first element equal to the argument. Views
                        // use identity equality, so only this card's nine entries go, and the
                        // other cards keep their relative order. This list must stay in step with
                        // the adds above.
                        editTextListOfficeGrid.remove(textViewHiddeEditColEditLocked);
                        editTextListOfficeGrid.remove(textView23);
                        editTextListOfficeGrid.remove(textView7Uom);
                        editTextListOfficeGrid.remove(textView17);
                        editTextListOfficeGrid.remove(textView14);
                        editTextListOfficeGrid.remove(textView11);
                        editTextListOfficeGrid.remove(textView8);
                        editTextListOfficeGrid.remove(textViewDefaultColPortId);
                        editTextListOfficeGrid.remove(textViewDefaultColOfficeId);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog =builder.create();
                alertDialog.show();
            }
        });

        // The order of these addView calls sets the top-to-bottom row order of the card. The lock
        // message sits between the remark row and the buttons.
        linearLayout.addView(linearLayout1);
        linearLayout.addView(linearLayout2);
        linearLayout.addView(linearLayout3);
        linearLayout.addView(linearLayout4);
        linearLayout.addView(linearLayout5);
        linearLayout.addView(linearLayout6);
        linearLayout.addView(linearLayout7);
        linearLayout.addView(linearLayout8);
        linearLayout.addView(linearLayoutdisableMsgJob);
        linearLayout.addView(linearLayout9);

        // The card is attached only after all its rows and listeners are in place, and it is
        // appended after any cards already in the grid.
        linearLayoutOfficeGrid.addView(linearLayout);
    }

    /**
     * Opens a popup filled with one office-grid row's values. Only a successful Save writes the
     * edited values back into the fv* TextViews of that row; Cancel and Close leave them
     * untouched. portText and UOMText must not be null, because both are trimmed to look up the
     * spinner position.
     */
    private void popOfficeGridEdit(final String officeId, final String officeName, final String port, final String portText, final String expectedDate, final String execDate, final  String Container, final String Qty, final String UOM, final String UOMText, final String reamrk, final TextView fvOfficeName, final TextView fvOfficeId, final TextView fvPort, final TextView fvPortId, final TextView fvExpectedDate,final TextView fvExecDate,final TextView fvContainer, final TextView fvQty, final TextView fvUOM, final TextView fvUOMText,final TextView fvReamrk) {
        final Dialog officegrid = new Dialog(context);
        officegrid.setContentView(R.layout.pop_vessel_job_hosting_office);
        Window window = officegrid.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back and outside taps do not close the dialog, so it closes only through Cancel, Close
        // or a Save that passes every check.
        officegrid.setCancelable(false);
        // get reference to the views
        final EditText editAPOPOfficeId = (EditText) officegrid.findViewById(R.id.editAPOPOfficeId);
        final EditText editAPOPOfficeName = (EditText) officegrid.findViewById(R.id.editAPOPOffice);
        final Spinner spinnerAPOPPort = (Spinner) officegrid.findViewById(R.id.spinnerAPOPPort);
        final EditText editAPOPPort = (EditText) officegrid.findViewById(R.id.editAPOPPort);
        final EditText editAPOPText = (EditText) officegrid.findViewById(R.id.editAPOPPortText);
        final TextView editAPOPExpExeDt = (TextView) officegrid.findViewById(R.id.editAPOPExpExeDt);
        final TextView editAPOPExeDt = (TextView) officegrid.findViewById(R.id.editAPOPExeDt);
        final LinearLayout linearLayoutContainer = (LinearLayout) officegrid.findViewById(R.id.linearLayoutContainer);
        final EditText editAPOPContainer = (EditText) officegrid.findViewById(R.id.editAPOPContainer);
        final EditText editAPOPQuantity = (EditText) officegrid.findViewById(R.id.editAPOPQuantity);
        final Spinner spinnerAPOPUOM = (Spinner) officegrid.findViewById(R.id.spinnerAPOPUOM);
        final EditText editAPOPUOM = (EditText) officegrid.findViewById(R.id.editAPOPUOM);
        final EditText editAPOPUOMText = (EditText) officegrid.findViewById(R.id.editAPOPUOMText);
        final EditText editAPOPRemark = (EditText) officegrid.findViewById(R.id.editAPOPRemark);
        final Button btnClose = (Button) officegrid.findViewById(R.id.btnClose);
        final Button btnSCancel = (Button) officegrid.findViewById(R.id.btnSCancel);
        final Button btnSave = (Button) officegrid.findViewById(R.id.btnSave);
        String jobType = editAJobType.getText().toString().trim();
        // Job type "B" only hides the container section. Save still reads the container field and
        // writes it back, so a value set earlier survives.
        if(jobType.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }
        else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }
        // Without TYPE_NUMBER_FLAG_SIGNED the keyboard offers digits and a decimal point but no
        // minus sign.
        editAPOPQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editAPOPQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15,3)});

        // These shared-preference values are replaced near the end of setup by the officeId and
        // officeName arguments.
        editAPOPOfficeName.setText(SharedPrefManager.getInstance(context).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(context).getAccessOffice());

        // When the list is empty the spinner gets no adapter and never reports a selection, so
        // editAPOPPort keeps the port argument written below.
        if(listPort.size()>0){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listPort);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapter);
            spinnerAPOPPort.setElevation(0f);
            editAPOPPort.setText("");
        }
        // Spinner position is used as an index into resultPort, so listPort must mirror
        // resultPort. Save reads the id from editAPOPPort, not from the spinner. A bad index or a
        // missing key leaves both fields as they were.
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                try {
                    JSONObject obj = resultPort.getJSONObject(position);
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textbox);
                    editAPOPPort.setText(obj.getString("comboId"));
                    editAPOPText.setText(obj.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {

                }
            }

            // Clearing the id here makes Save reject the form with "Please select port".
            public void onNothingSelected(AdapterView<?> parent) {

                editAPOPPort.setText("");
                editAPOPText.setText("");
            }

        });

        // The picker always opens on today's date, not on the date already in the field.
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the red highlight that a failed Save puts on this field.
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textbox);
                editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                // DatePicker months are 0-based and are shifted here, then day and
                                // month are zero padded to dd/MM/yyyy. For example, day 5 and
                                // monthOfYear 2 give "05/03/" followed by the year.
                                int mon = monthOfYear + 1;
                                String month = "";
                                if (mon < 10) {
                                    month = "0" + mon;
                                }else {
                                    month = mon + "";
                                }

                                String day = "";
                                if (dayOfMonth < 10) {
                                    day = "0" + dayOfMonth;
                                }else {
                                    day = dayOfMonth + "";
                                }
                                editAPOPExpExeDt.setText(day+"/" + month+ "/"+ year);

                                keyboardHide();

                            }
                        }, year, month, day);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // Execution date uses the same dd/MM/yyyy format. Save does not require it, so it has no
        // highlight to reset.
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                int mon = monthOfYear + 1;
                                String month = "";
                                if (mon < 10) {
                                    month = "0" + mon;
                                }else {
                                    month = mon + "";
                                }

                                String day = "";
                                if (dayOfMonth < 10) {
                                    day = "0" + dayOfMonth;
                                }else {
                                    day = dayOfMonth + "";
                                }
                                editAPOPExeDt.setText(day+"/" + month+ "/"+ year);

                                keyboardHide();

                            }
                        }, year, month, day);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // Same rule as for ports: listUOM must mirror resultUOM, because position indexes
        // resultUOM.
        if(listUOM.size()>0){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapter);
            spinnerAPOPUOM.setElevation(0f);
            editAPOPUOM.setText("");
        }
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                try {
                    JSONObject obj = resultUOM.getJSONObject(position);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textbox);
                    editAPOPUOM.setText(obj.getString("comboId"));
                    editAPOPUOMText.setText(obj.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }

        });

        // Any edit clears the red highlight that a failed Save set on this field.
        editAPOPQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editAPOPRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });



        // These writes come after the adapters and listeners exist, so the spinner selections
        // below land on populated adapters.
        editAPOPOfficeId.setText(officeId);
        editAPOPOfficeName.setText(officeName);
        // When the dialog lays out, the spinner reports its selected item and the listener then
        // overwrites this id and text with that entry from resultPort.
        editAPOPPort.setText(port);
        editAPOPText.setText(portText);
        // The lookup is by display text, not by id, so a listPort entry must equal the trimmed
        // portText for the row's port to be preselected.
        spinnerAPOPPort.setSelection(listPort.indexOf(portText.trim()));
        editAPOPExpExeDt.setText(expectedDate);
        editAPOPExeDt.setText(execDate);
        editAPOPContainer.setText(Container);
        editAPOPQuantity.setText(Qty);
        editAPOPUOM.setText(UOM);
        editAPOPUOMText.setText(UOMText);
        // The lookup is by display text, so a listUOM entry must equal the trimmed UOMText.
        spinnerAPOPUOM.setSelection(listUOM.indexOf(UOMText.trim()));
        editAPOPRemark.setText(reamrk);

        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                officegrid.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                officegrid.dismiss();
            }
        });

        // Required fields are port, expected date, quantity and UOM, and the remark may be at most
        // 100 characters. Execution date and container are optional. Every value is trimmed first,
        // so whitespace-only input counts as empty.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oOfficeId = editAPOPOfficeId.getText().toString().trim();
                String oOfficeName = editAPOPOfficeName.getText().toString().trim();
                String oPort = editAPOPPort.getText().toString().trim();
                String oPortText = editAPOPText.getText().toString().trim();
                String oExpectedDt = editAPOPExpExeDt.getText().toString().trim();
                String oExecuteDt = editAPOPExeDt.getText().toString().trim();
                String oContainer = editAPOPContainer.getText().toString().trim();
                String oQty = editAPOPQuantity.getText().toString().trim();
                String oUOM = editAPOPUOM.getText().toString().trim();
                String oUOMText = editAPOPUOMText.getText().toString().trim();
                String oRemark = editAPOPRemark.getText().toString().trim();
                int issueFlag = 0;
                // This first pass highlights every failing field at once, so the user sees all
                // problems together.
                if(oPort.equals("") || oPort == null){
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPPort.setPadding(0, 10, 10, 10);
                    issueFlag = 1;
                }
                if(oExpectedDt.equals("") || oExpectedDt == null){
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                    issueFlag = 1;
                }
                if(oQty.equals("") || oQty == null){
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPQuantity.setPadding(10, 10, 10, 10);
                    issueFlag = 1;
                }
                if(oUOM.equals("") || oUOM == null){
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPUOM.setPadding(10, 10, 10, 10);
                    issueFlag = 1;
                }
                if(oRemark.length()>100){
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPRemark.setPadding(10, 10, 10, 10);
                    issueFlag = 1;
                }

                // The else-if chain shows only one toast, for the first failure in the order port,
                // expected date, quantity, UOM, remark.
                if(oPort.equals("") || oPort == null){

                    Toast.makeText(context, "Please select port", Toast.LENGTH_LONG).show();
                    issueFlag = 1;
                }
                else if(oExpectedDt.equals("") || oExpectedDt == null){
                    Toast.makeText(context, "Please enter expected date", Toast.LENGTH_LONG).show();
                    issueFlag = 1;

                }
                else if(oQty.equals("") || oQty == null){
                    Toast.makeText(context, "Please enter quantity", Toast.LENGTH_LONG).show();
                    issueFlag = 1;
                }
                else if(oUOM.equals("") || oUOM == null){
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();
                    issueFlag = 1;
                }
                else  if(oRemark.length()>100){
                    Toast.makeText(context, "Please enter remark within 100 character", Toast.LENGTH_LONG).show();
                    issueFlag = 1;
                }

                // The duplicate check relies on editTextListOfficeGrid holding whole rows in
                // order. For example, with three rows the views at positions 2, 11 and 20 are
                // compared. A match is allowed only when it equals the port this row had when the
                // popup opened, so re-saving a row's own port passes.
                if(issueFlag == 0) {
                    int i = 0;
                    boolean dupFlag = false;
                    // grid rows hold 9 text views each; the 2nd one is the port id
                    for (TextView tv : editTextListOfficeGrid) {
                        i++;
                        String Val = tv.getText().toString().trim();
                        if(i==2) {
                            if(Val.equals(oPort) && !Val.equals(port)) {
                                dupFlag = true;
                            }
                        }
                        if(i==9){
                            i=0;
                        }
                    }
                    // On a duplicate the dialog stays open with the user's edits, and nothing is
                    // written back.
                    if (dupFlag) {
                        Toast.makeText(context, "Same port not allowed", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // Display text goes to fvPort and the id goes to fvPortId, and the same
                        // split applies to the UOM fields. Swapping them would put ids on screen.
                        fvOfficeName.setText(oOfficeName);
                        fvOfficeId.setText(oOfficeId);
                        fvPort.setText(oPortText);
                        fvPortId.setText(oPort);
                        fvExpectedDate.setText(oExpectedDt);
                        fvExecDate.setText(oExecuteDt);
                        fvContainer.setText(oContainer);
                        fvQty.setText(oQty);
                        fvUOMText.setText(oUOMText);
                        fvUOM.setText(oUOM);
                        fvReamrk.setText(oRemark);
                        officegrid.dismiss();
                    }
                }
            }
        });

       officegrid.show();
    }

    /**
     * Rebuilds the DOR table from scratch and clears paramDorCheckbox first, so checkbox i always
     * belongs to paramData item i. Each item needs pGrpId, pGrpNm, pId, pName and a boolean
     * "slected". A missing key throws JSONException, which ends the loop and keeps only the rows
     * built so far. A group header is added whenever pGrpId differs from the previous item's, so
     * items must arrive grouped or the same header repeats.
     */
    private void dorParameter(JSONArray paramData){
        final  float scale = context.getResources().getDisplayMetrics().density;
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        int pixelW = Math.round(width / scale);
        // Widths are raw pixels, not dp. For example, a 1080 px wide screen gives rows of 1050 px
        // and inner layouts of 1005 px.
        int divdpFW = Math.round(width)-30;
        int divw = divdpFW-45;
        Integer val = Math.round(width / 4.0f);
        int dpFWToPixel = Integer.parseInt(String.valueOf(val));
        int widthWholeLayout = Math.round(width);
        tblDORParamList.removeAllViews();
        paramDorCheckbox.clear();
        try {
            int i = 0;
            String crtGrpId = "";
            for (i = 0; i < paramData.length(); i++) {
                JSONObject obj = null;
                obj = (JSONObject) paramData.get(i);
                String gId = obj.getString("pGrpId");
                String gName = obj.getString("pGrpNm");
                String pId = obj.getString("pId");
                String pName = obj.getString("pName");
                Boolean slted = obj.getBoolean("slected");
                final TableRow tr = new TableRow(context);
                tr.setPadding(0, 0, 0, 0);
                tr.setLayoutParams(new TableLayout.LayoutParams(divdpFW, WindowManager.LayoutParams.WRAP_CONTENT));
                LinearLayout parentLL = new LinearLayout(context);
                parentLL.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                parentLL.setOrientation(LinearLayout.VERTICAL);
                parentLL.setMinimumWidth(divdpFW);
                parentLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
                // group header shown once when the group id changes
                if(!crtGrpId.equals(gId)){
                    TextView jLine = new TextView(context);
                    jLine.setPadding(10, 0, 0, 0);
                    jLine.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                    // The text is white on a white background, so it is never visible. Its size-5
                    // text only gives the separator bar its height.
                    jLine.setText("12");
                    jLine.setTextSize(5);
                    jLine.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    jLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
                    parentLL.addView(jLine);

                    TextView groupName = new TextView(context);
                    groupName.setPadding(10, 20, 0, 20);
                    groupName.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                    groupName.setText(gName);
                    groupName.setTextSize(14);
                    groupName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    groupName.setBackground(context.getResources().getDrawable(R.drawable.gradient_button_black));
                    parentLL.addView(groupName);
                    crtGrpId = gId;
                }



                LinearLayout childLLg = new LinearLayout(context);
                childLLg.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                childLLg.setOrientation(LinearLayout.HORIZONTAL);
                childLLg.setMinimumWidth(divdpFW);
                childLLg.setPadding(10, 15, 0, 15);
                final CheckBox checkBox = new CheckBox(context);
                checkBox.setLayoutParams(new TableRow.LayoutParams(80, 60));
                // The checkbox text holds pId, coloured the same as the row background, so the id
                // is hidden on screen. It can still be read back through getText on
                // paramDorCheckbox.
                checkBox.setText(pId);
                checkBox.setTextColor(context.getResources().getColor(R.color.colorBackground));
                if(slted){
                    checkBox.setChecked(true);
                }
                dorFlag.equals("1");
                childLLg.addView(checkBox);
                if(slted){
                    checkBox.setChecked(true);
                }
                dorFlag.equals("1");
                // Adding in loop order keeps paramDorCheckbox aligned with paramData.
                paramDorCheckbox.add(checkBox);

                TextView test = new TextView(context);
                test.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                test.setText(pName);
                test.setTextSize(14);
                test.setPadding(0, 10, 0, 0);
                childLLg.addView(test);
                parentLL.addView(childLLg);
                tr.addView(parentLL);
                tblDORParamList.addView(tr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the physical parameter table in the same way as dorParameter but without group
     * headers. pGrpId and pGrpNm must still be present, because getString throws when a key is
     * missing. paramPhyCheckbox index i matches paramData item i.
     */
    private void phyParameter(JSONArray paramData){

        final  float scale = context.getResources().getDisplayMetrics().density;
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        int pixelW = Math.round(width / scale);
        int divdpFW = Math.round(width)-30;
        // child width
        int divw = divdpFW-45;
        Integer val = Math.round(width / 4.0f);
        int dpFWToPixel = Integer.parseInt(String.valueOf(val));
        int widthWholeLayout = Math.round(width);
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        try {
            int i = 0;
            for (i = 0; i < paramData.length(); i++) {
                JSONObject obj = null;
                obj = (JSONObject) paramData.get(i);
                String gId = obj.getString("pGrpId");
                String gName = obj.getString("pGrpNm");
                String pId = obj.getString("pId");
                String pName = obj.getString("pName");
                Boolean slted = obj.getBoolean("slected");
               final TableRow tr = new TableRow(context);
                tr.setPadding(0, 0, 0, 0);
                tr.setLayoutParams(new TableLayout.LayoutParams(divdpFW, WindowManager.LayoutParams.WRAP_CONTENT));
                LinearLayout parentLL = new LinearLayout(context);
                parentLL.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                parentLL.setOrientation(LinearLayout.VERTICAL);
                parentLL.setMinimumWidth(divdpFW);

                parentLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));

                LinearLayout childLLg = new LinearLayout(context);
                childLLg.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                childLLg.setOrientation(LinearLayout.HORIZONTAL);
                childLLg.setMinimumWidth(divdpFW);
                childLLg.setPadding(10, 15, 0, 15);
                final CheckBox checkBox = new CheckBox(context);
                checkBox.setLayoutParams(new TableRow.LayoutParams(80, 60));
                // As in the DOR table, pId is stored as checkbox text in the background colour, so
                // it can be read back but is not visible.
                checkBox.setText(pId);
                checkBox.setTextColor(context.getResources().getColor(R.color.colorBackground));
                if(slted){
                    checkBox.setChecked(true);
                }
                dorFlag.equals("1");
                childLLg.addView(checkBox);

                paramPhyCheckbox.add(checkBox);

                TextView test = new TextView(context);
                test.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                test.setText(pName);
                test.setTextSize(14);
                test.setPadding(0, 10, 0, 0);
                childLLg.addView(test);
                parentLL.addView(childLLg);

                tr.addView(parentLL);
                tblPhysicalParamList.addView(tr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the checkbox table from result1, one row per JSON object, in array order.
     * paramChemCheckbox must already hold a list, because it is cleared here rather than created.
     */
    private void chemParameter(JSONArray result1){

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dp = metrics.density;
        float dpWidth = metrics.widthPixels;
        int screenWidth = Math.round(dpWidth / dp);
        int screenHalfWidth  =Math.round(dpWidth);
        // Widths are in raw pixels. On a screen 1080 px wide, movRefWidth is 1050 and subRefWidth
        // is 1005.
        int movRefWidth = screenHalfWidth - 30;
        int subRefWidth = movRefWidth - 45;
        int HalfrefWidth = Integer.parseInt(String.valueOf(Math.round(dpWidth/ 4)));

        int rwWidth = Math.round(dpWidth);

        // The table and the checkbox list are both emptied first, so checkbox i always belongs to
        // result1 entry i and a rebuild never leaves stale rows.
        tblChemicalParamList.removeAllViews();

        paramChemCheckbox.clear();
        try {
            JSONObject json1 = null;

            for (int i = 0; i < result1.length(); i++) {
                json1 = (JSONObject) (result1.get(i));

                String pGrpId,pGrpNm,pId,pName;
                pGrpId = json1.getString("pGrpId");
                pGrpNm = json1.getString("pGrpNm");
                pId = json1.getString("pId");
                pName = json1.getString("pName");
                // The key is read as "slected" and must match the data exactly. A missing key
                // throws, which ends the loop and keeps only the rows built so far.
                boolean selectedP = json1.getBoolean("slected");

                TableRow row1 = new TableRow(context);
                row1.setPadding(0, 0, 0, 0);
                row1.setLayoutParams(new TableLayout.LayoutParams(movRefWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                LinearLayout layout1 = new LinearLayout(context);
                layout1.setLayoutParams(new TableRow.LayoutParams(subRefWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout1.setOrientation(LinearLayout.VERTICAL);
                layout1.setMinimumWidth(movRefWidth);
                layout1.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));

                TableRow.LayoutParams params = new TableRow.LayoutParams(subRefWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout layout2 = new LinearLayout(context);
                layout2.setLayoutParams(params);
                layout2.setOrientation(LinearLayout.HORIZONTAL);
                layout2.setMinimumWidth(movRefWidth);
                layout2.setPadding(10, 15, 0, 15);


                CheckBox chkBox = new CheckBox(context);
                chkBox.setLayoutParams(new TableRow.LayoutParams(80,60));
                // The parameter id is kept as the checkbox text. It uses the same colour as the
                // row background, so the visible label is the name beside it.
                chkBox.setText(pId);
                chkBox.setTextColor(context.getResources().getColor(R.color.colorBackground));

                if(selectedP){
                    chkBox.setChecked(true);
                }

                if(dorFlag.equals("1")){
                }


                layout2.addView(chkBox);
                paramChemCheckbox.add(chkBox);

                TextView rlnm1 = new TextView(context);
                rlnm1.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rlnm1.setText(pName);
                rlnm1.setTextSize(14);
                rlnm1.setPadding(0, 10, 0,0);
                layout2.addView(rlnm1);

                // add the check box line into the outer layout, the layout into the row and the row into the table
                layout1.addView(layout2); row1.addView(layout1); tblChemicalParamList.addView(row1);

            }
        } catch (JSONException e) {
            // Any bad entry stops the rebuild, but the rows already added stay on screen.
            e.printStackTrace();
        }

    }

    /**
     * Shows a modal dialog for choosing a parameter and a UOM and entering report, spec and
     * country text. A valid save adds a row through thirdPartyPhyGridTable.
     */
    private void popThirdPhyParty() {
        final Dialog thirdPartyGrid = new Dialog(context);
        thirdPartyGrid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_phy);
        thirdPartyGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the Close, Cancel and Save buttons can dismiss the dialog.
        thirdPartyGrid.setCancelable(false);

        Spinner spinnerAThirdParam = (Spinner) thirdPartyGrid.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdParamText);

        Spinner spinnerAPOPThirdUom = (Spinner) thirdPartyGrid.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdUomText);

        final EditText editAPOPThirdRepo = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdCoun);

        Button btnClose = (Button) thirdPartyGrid.findViewById(R.id.btnClose);
        Button btnSCancel = (Button) thirdPartyGrid.findViewById(R.id.btnSCancel);
        Button btnSave = (Button) thirdPartyGrid.findViewById(R.id.btnSave);

        // With an empty list no adapter is set, so nothing can be chosen and Save always stops at
        // "Please select parameter".
        if (listPhyParam.size() > 0) {
            ArrayAdapter<String> spAdapterC = new ArrayAdapter<>(context,
                    R.layout.spinner_textbox, listPhyParam);
            spAdapterC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(spAdapterC);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");
        }
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                try {
                    // The spinner position indexes resultPhyParam directly, so listPhyParam must
                    // have the same order and length. A failed lookup is ignored and the previous
                    // id and name stay in place.
                    JSONObject jsonObject = resultPhyParam.getJSONObject(pos);
                    editAPOPThirdParam.setText(jsonObject.getString("pId"));
                    editAPOPThirdParamText.setText(jsonObject.getString("pName"));
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });
        if (listChemUOM.size() > 0) {
            ArrayAdapter<String> spAdapterC = new ArrayAdapter<>(context,
                    R.layout.spinner_textbox, listChemUOM);
            spAdapterC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(spAdapterC);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                try {
                    // Same rule for the UOM spinner: listChemUOM must line up entry for entry with
                    // resultChemUOM.
                    JSONObject jsonObject = resultChemUOM.getJSONObject(pos);
                    editAPOPThirdUom.setText(jsonObject.getString("comboId"));
                    editAPOPThirdUomText.setText(jsonObject.getString("comboText"));
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });

        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdPartyGrid.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdPartyGrid.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String thirdparam = editAPOPThirdParam.getText().toString().trim();
                String thirdparamText = editAPOPThirdParamText.getText().toString().trim();
                String thirdUom = editAPOPThirdUom.getText().toString().trim();
                String thirdUomText = editAPOPThirdUomText.getText().toString().trim();
                String thirdRepo = editAPOPThirdRepo.getText().toString().trim();
                String thirdSpec = editAPOPThirdSpec.getText().toString().trim();
                String thirdCoun = editAPOPThirdCoun.getText().toString().trim();
                boolean err1 = false;

                // This first pass gives every failing field the textboxvalid background. The err1
                // values set here are overwritten below.
                if (thirdparam == null || thirdparam.equals("")) {
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10, 10, 10, 10);
                    err1 = false;
                }
                if (thirdUom == null || thirdUom.equals("")) {
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10, 10, 10, 10);
                    err1 = false;
                }
                // Limits apply to the trimmed text, so 20 characters plus surrounding spaces still
                // passes.
                if (thirdRepo.length() > 20) {
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10, 10, 10, 10);
                    err1 = false;
                }
                if (thirdSpec.length() > 20) {
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10, 10, 10, 10);
                    err1 = false;
                }
                if (thirdCoun.length() > 20) {
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10, 10, 10, 10);
                    err1 = false;
                }


                // Only the first failing check shows a toast, in this order: parameter, UOM,
                // report, spec, country. This chain alone decides err1.
                if (thirdparam.equals("") || thirdparam == null) {
                    Toast.makeText(context, "Please select parameter", Toast.LENGTH_LONG).show();
                    err1 = true;
                } else if (thirdUom.equals("") || thirdUom == null) {
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();
                    err1 = true;
                } else if (thirdRepo.length() > 20) {
                    Toast.makeText(context, "Please enter msk report details within " +
                            "20 characters", Toast.LENGTH_LONG).show();
                    err1 = true;
                } else if (thirdSpec.length() > 20) {
                    Toast.makeText(context, "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();
                    err1 = true;
                } else if (thirdCoun.length() > 20) {
                    Toast.makeText(context, "Please enter country report within 20 character", Toast.LENGTH_LONG).show();
                    err1 = true;
                }
                // On error the dialog stays open with its entries, so the user can correct them
                // and save again.
                if (err1 == false) {

                    thirdPartyPhyGridTable(thirdparam, thirdparamText, thirdUom,
                            thirdUomText, thirdRepo, thirdSpec, thirdCoun);
                    thirdPartyGrid.dismiss();
                }
            }
        });
        thirdPartyGrid.show();
    }

    /**
     * Builds one card for a parameter row and appends it to linearLayoutThirdPartyPhyTbl. That
     * layout and editTextListThirdResult must exist before the call. The ids are kept in GONE
     * views so they stay with the row without being shown.
     */
    private void thirdPartyPhyGridTable(String paramId,String paramText,String uomId,String uomText,String mskRepo,String spec,String country){

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        float dpi = dm.density;
        float dpiWidth = dm.widthPixels;
        int dpHeight = Math.round(dpiWidth / dpi);


        // Cards take 90% of the screen width in pixels. At 1080 px, totalColRight is 108 and
        // totalMinusGrid is 972. Math.round of a float already yields an int, so the String round
        // trip leaves the value unchanged.
        int totalColRight = Math.round(dpiWidth / 10);
        int totalMinusGrid = Math.round(dpiWidth) - Integer.parseInt(String.valueOf(totalColRight));
        int totalEqualPixel = Integer.parseInt(String.valueOf(Math.round(dpiWidth / 4)));
        int totalSumWidth = Math.round(dpiWidth);

        LinearLayout linearLayoutGridTbl = new LinearLayout(context);
        linearLayoutGridTbl.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutGridTbl.setOrientation(LinearLayout.VERTICAL);
        linearLayoutGridTbl.setMinimumWidth(totalMinusGrid);
        linearLayoutGridTbl.setPadding(10, 10, 10, 10);
        linearLayoutGridTbl.setBackground(context.getResources().getDrawable(R.drawable.shadow));

        LinearLayout linearLayoutInside = new LinearLayout(context);
        linearLayoutInside.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInside.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInside.setMinimumWidth(totalMinusGrid);

        TextView txtHeader = new TextView(context);
        txtHeader.setPadding(10, 0,0,0);
        // The 200 used for label widths and the 80 used for button heights are raw pixels, not dp,
        // so they get physically smaller on denser screens.
        txtHeader.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeader.setText("Parameter");
        txtHeader.setTextSize(14);
        txtHeader.setTypeface(null, Typeface.BOLD);
        txtHeader.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInside.addView(txtHeader);

        TextView txtHeaderS = new TextView(context);
        txtHeaderS.setPadding(0, 0, 0, 0);
        txtHeaderS.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderS.setText(":");
        txtHeaderS.setTextSize(14);
        txtHeader.setTypeface(null, Typeface.BOLD);
        txtHeader.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInside.addView(txtHeaderS);

        TextView txtHeaderSD = new TextView(context);
        txtHeaderSD.setPadding(5, 0, 10, 0);
        txtHeaderSD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderSD.setText(paramText);
        txtHeaderSD.setTextSize(14);
        txtHeaderSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInside.addView(txtHeaderSD);

        TextView txtHeaderPD = new TextView(context);
        txtHeaderPD.setPadding(10, 0, 10, 0);
        txtHeaderPD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderPD.setText(paramId);
        txtHeaderPD.setTextSize(14);
        txtHeaderPD.setVisibility(View.GONE);
        txtHeaderPD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInside.addView(txtHeaderPD);

        // Each row adds exactly six views to editTextListThirdResult, in this order: parameter id,
        // UOM id, repo, spec, country, and the fixed "P" marker. The delete handler removes the
        // same six, so change both together when adding or dropping a field. The parameter text
        // and UOM text are shown on the card but never added to the list.
        editTextListThirdResult.add(txtHeaderPD);

        LinearLayout linearLayoutInsideUom = new LinearLayout(context);
        linearLayoutInsideUom.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideUom.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideUom.setMinimumWidth(totalMinusGrid);

        TextView txtHeaderU = new TextView(context);
        txtHeaderU.setPadding(10, 0,0,0);
        txtHeaderU.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderU.setText("UOM");
        txtHeaderU.setTextSize(14);
        txtHeaderU.setTypeface(null, Typeface.BOLD);
        txtHeaderU.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideUom.addView(txtHeaderU);

        TextView txtHeaderUS = new TextView(context);
        txtHeaderUS.setPadding(0, 0, 0, 0);
        txtHeaderUS.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderUS.setText(":");
        txtHeaderUS.setTextSize(14);
        txtHeaderUS.setTypeface(null, Typeface.BOLD);
        txtHeaderUS.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideUom.addView(txtHeaderUS);

        TextView txtHeaderUSD = new TextView(context);
        txtHeaderUSD.setPadding(5, 0, 10, 0);
        txtHeaderUSD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderUSD.setText(uomText);
        txtHeaderUSD.setTextSize(14);
        txtHeaderUSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideUom.addView(txtHeaderUSD);

        TextView txtHeaderUPSD = new TextView(context);
        txtHeaderUPSD.setPadding(5, 0, 10, 0);
        txtHeaderUPSD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderUPSD.setText(uomId);
        txtHeaderUPSD.setTextSize(14);
        txtHeaderUPSD.setVisibility(View.GONE);
        txtHeaderUPSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideUom.addView(txtHeaderUPSD);

        editTextListThirdResult.add(txtHeaderUPSD);

        LinearLayout linearLayoutInsideRepo = new LinearLayout(context);
        linearLayoutInsideRepo.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideRepo.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideRepo.setMinimumWidth(totalMinusGrid);

        TextView txtHeaderR = new TextView(context);
        txtHeaderR.setPadding(10, 0,0,0);
        txtHeaderR.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderR.setText("Repo");
        txtHeaderR.setTextSize(14);
        txtHeaderR.setTypeface(null, Typeface.BOLD);
        txtHeaderR.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideRepo.addView(txtHeaderR);

        TextView txtHeaderRS = new TextView(context);
        txtHeaderRS.setPadding(0, 0, 0, 0);
        txtHeaderRS.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderRS.setText(":");
        txtHeaderRS.setTextSize(14);
        txtHeaderRS.setTypeface(null, Typeface.BOLD);
        txtHeaderRS.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideRepo.addView(txtHeaderRS);

        TextView txtHeaderRSD = new TextView(context);
        txtHeaderRSD.setPadding(5, 0, 10, 0);
        txtHeaderRSD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderRSD.setText(mskRepo);
        txtHeaderRSD.setTextSize(13);
        txtHeaderRSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideRepo.addView(txtHeaderRSD);

        editTextListThirdResult.add(txtHeaderRSD);

        LinearLayout linearLayoutInsideSpec = new LinearLayout(context);
        linearLayoutInsideSpec.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideSpec.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideSpec.setMinimumWidth(totalMinusGrid);

        TextView txtHeaderSE = new TextView(context);
        txtHeaderSE.setPadding(10, 0,0,0);
        txtHeaderSE.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderSE.setText("Spec");
        txtHeaderSE.setTextSize(14);
        txtHeaderSE.setTypeface(null, Typeface.BOLD);
        txtHeaderSE.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideSpec.addView(txtHeaderSE);

        TextView txtHeaderSES = new TextView(context);
        txtHeaderSES.setPadding(0, 0, 0, 0);
        txtHeaderSES.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderSES.setText(":");
        txtHeaderSES.setTextSize(14);
        txtHeaderSES.setTypeface(null, Typeface.BOLD);
        txtHeaderSES.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideSpec.addView(txtHeaderSES);

        TextView txtHeaderSESD = new TextView(context);
        txtHeaderSESD.setPadding(5, 0, 10, 0);
        txtHeaderSESD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderSESD.setText(spec);
        txtHeaderSESD.setTextSize(14);
        txtHeaderSESD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideSpec.addView(txtHeaderSESD);

        editTextListThirdResult.add(txtHeaderSESD);

        LinearLayout linearLayoutInsideCon = new LinearLayout(context);
        linearLayoutInsideCon.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideCon.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideCon.setMinimumWidth(totalMinusGrid);

        TextView txtHeaderC = new TextView(context);
        txtHeaderC.setPadding(10, 0,0,0);
        txtHeaderC.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderC.setText("Country");
        txtHeaderC.setTextSize(14);
        txtHeaderC.setTypeface(null, Typeface.BOLD);
        txtHeaderC.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideCon.addView(txtHeaderC);

        TextView txtHeaderCS = new TextView(context);
        txtHeaderCS.setPadding(0, 0, 0, 0);
        txtHeaderCS.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderCS.setText(":");
        txtHeaderCS.setTextSize(14);
        txtHeaderCS.setTypeface(null, Typeface.BOLD);
        txtHeaderCS.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideCon.addView(txtHeaderCS);

        TextView txtHeaderCSD = new TextView(context);
        txtHeaderCSD.setPadding(5, 0, 10, 0);
        txtHeaderCSD.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderCSD.setText(country);
        txtHeaderCSD.setTextSize(14);
        txtHeaderCSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideCon.addView(txtHeaderCSD);

        editTextListThirdResult.add(txtHeaderCSD);

        TextView txtHeaderCF = new TextView(context);
        txtHeaderCF.setPadding(10, 0,10,0);
        txtHeaderCF.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderCF.setText("P");
        txtHeaderCF.setTextSize(14);
        txtHeaderCF.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideCon.addView(txtHeaderCF);

        linearLayoutInsideCon.setVisibility(View.GONE);

        // The country line is hidden, but its value and the "P" marker still go into the list, so
        // they travel with the row even though the user never sees them.
        editTextListThirdResult.add(txtHeaderCF);

        LinearLayout linearLayoutInsideButton = new LinearLayout(context);
        linearLayoutInsideButton.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideButton.setPadding(10, 0,70,10);
        linearLayoutInsideButton.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideButton.setMinimumWidth(totalMinusGrid);
        // Right gravity together with the 70 px right padding keeps Edit and Delete at the right
        // side, inset from the card edge.
        linearLayoutInsideButton.setGravity(Gravity.RIGHT);

        Button buttonEdit = new Button(context);
        buttonEdit.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80));
        buttonEdit.setPadding(5, 5, 5, 5);
        buttonEdit.setText("Edit");
        buttonEdit.setTextSize(14);
        buttonEdit.setTextColor(context.getColor(R.color.colorWhite));
        buttonEdit.setBackground(context.getResources().getDrawable(R.drawable.gradient_button_green));

        linearLayoutInsideButton.addView(buttonEdit);

        Button buttonDel = new Button(context);
        LinearLayout.LayoutParams buttonDeleteLayoutParams = new LinearLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80);
        buttonDeleteLayoutParams.setMargins(10,0,0,0);
        buttonDel.setLayoutParams(buttonDeleteLayoutParams);
        buttonDel.setPadding(5, 5, 5, 5);
        buttonDel.setText("Delete");
        buttonDel.setTextSize(14);
        buttonDel.setTextColor(context.getColor(R.color.colorWhite));
        buttonDel.setBackground(context.getResources().getDrawable(R.drawable.gradient_button));

        linearLayoutInsideButton.addView(buttonDel);

        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout linearEdit = (LinearLayout) v.getParent();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to edit this row ?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Values are read from the row's views at click time rather than
                                // from the method arguments, so a second edit starts from whatever
                                // the previous save wrote.
                                String stParamText = txtHeaderSD.getText().toString();
                                String stParamId = txtHeaderPD.getText().toString();

                                String stUomId = txtHeaderUPSD.getText().toString();
                                String stUomText = txtHeaderUSD.getText().toString();
                                String strpt = txtHeaderRSD.getText().toString();
                                String strspc = txtHeaderSESD.getText().toString();
                                String strCon = txtHeaderCSD.getText().toString();

                                // The row's own views are passed in so that Save writes back into
                                // this card only.
                                popThirdPhyPartyEdit(stParamId,stParamText,stUomId,stUomText,strpt,strspc,strCon,txtHeaderPD,txtHeaderSD,txtHeaderUPSD,txtHeaderUSD,txtHeaderRSD,txtHeaderSESD,txtHeaderCSD);

                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create().show();

            }
        });

        buttonDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearDel = (LinearLayout) v.getParent();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this row ?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Removing the card takes its Edit and Delete buttons with it, so
                                // neither listener can fire again for this row.
                                linearLayoutThirdPartyPhyTbl.removeView(linearLayoutGridTbl);

                                // TextView does not override equals, so remove(Object) drops these
                                // exact instances. Views of other rows stay in the list even when
                                // their text is identical.
                                editTextListThirdResult.remove(txtHeaderCF);
                                editTextListThirdResult.remove(txtHeaderSESD);
                                editTextListThirdResult.remove(txtHeaderPD);
                                editTextListThirdResult.remove(txtHeaderCSD);
                                editTextListThirdResult.remove(txtHeaderRSD);
                                editTextListThirdResult.remove(txtHeaderUPSD);

                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create().show();
            }
        });

        linearLayoutGridTbl.addView(linearLayoutInside);
        linearLayoutGridTbl.addView(linearLayoutInsideUom);
        linearLayoutGridTbl.addView(linearLayoutInsideRepo);
        linearLayoutGridTbl.addView(linearLayoutInsideSpec);
        linearLayoutGridTbl.addView(linearLayoutInsideCon);
        linearLayoutGridTbl.addView(linearLayoutInsideButton);
        linearLayoutThirdPartyPhyTbl.addView(linearLayoutGridTbl);

    }

    /**
     * Opens an edit dialog prefilled with one row's values. The trailing TextView arguments are
     * that row's views, and they change only when Save passes validation.
     */
    private void popThirdPhyPartyEdit(String paramId,String paramText, String UomId, String UomText, String MskRepo, String Spec, String Country,TextView txtParamId, TextView txtParamText,TextView txtUomId, TextView txtUomText, TextView txtMskRepo, TextView txtSpec, TextView txtCountry){

        final Dialog thirdPartyGrid = new Dialog(context);
        thirdPartyGrid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_phy);
        thirdPartyGrid.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);//set layout
        // Not cancelable, so the back key and outside taps do nothing. Only Close, Cancel or a
        // valid Save dismiss it, and Close and Cancel leave the row unchanged.
        thirdPartyGrid.setCancelable(false);

        Spinner spinnerAThirdParam = thirdPartyGrid.findViewById(R.id.spinnerAThirdParam);
        EditText editAPOPThirdParam = thirdPartyGrid.findViewById(R.id.editAPOPThirdParam);
        EditText editAPOPThirdParamText = thirdPartyGrid.findViewById(R.id.editAPOPThirdParamText);

        Spinner spinnerAPOPThirdUom = thirdPartyGrid.findViewById(R.id.spinnerAPOPThirdUom);
        EditText editAPOPThirdUom = thirdPartyGrid.findViewById(R.id.editAPOPThirdUom);
        EditText editAPOPThirdUomText = thirdPartyGrid.findViewById(R.id.editAPOPThirdUomText);

        EditText editAPOPThirdRepo = thirdPartyGrid.findViewById(R.id.editAPOPThirdRepo);
        EditText editAPOPThirdSpec = thirdPartyGrid.findViewById(R.id.editAPOPThirdSpec);
        EditText editAPOPThirdCoun = thirdPartyGrid.findViewById(R.id.editAPOPThirdCoun);

        Button btnClose = thirdPartyGrid.findViewById(R.id.btnClose);
        Button btnSCancel = (Button) thirdPartyGrid.findViewById(R.id.btnSCancel);
        Button btnSave = (Button) thirdPartyGrid.findViewById(R.id.btnSave);

        // With an empty list no adapter is set, the spinner offers nothing to pick, and the id
        // field keeps the passed-in value written further down.
        if(listPhyParam.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox,listPhyParam);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(adapter);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");
        }

        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position i is used directly as an index into resultPhyParam, so listPhyParam
                    // must hold one entry per element of that array, in the same order. Any
                    // failure here, such as an index out of range or a missing key, is swallowed
                    // and leaves both fields as they were.
                    JSONObject jsonObjectSpr = resultPhyParam.getJSONObject(i);
                    editAPOPThirdParam.setText(jsonObjectSpr.getString("pId"));
                    editAPOPThirdParamText.setText(jsonObjectSpr.getString("pName"));

                } catch (Exception e){
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });

        if(listChemUOM.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox,listChemUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(adapter);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }

        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Same rule as the parameter spinner: listChemUOM must line up with
                    // resultChemUOM position for position, and a failed lookup leaves the UOM
                    // fields unchanged.
                    JSONObject jsonObjectSpr = resultChemUOM.getJSONObject(i);
                    editAPOPThirdUom.setText(jsonObjectSpr.getString("comboId"));
                    editAPOPThirdUomText.setText(jsonObjectSpr.getString("comboText"));

                } catch (Exception e){
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });

        editAPOPThirdParam.setText(paramId);
        editAPOPThirdParamText.setText(paramText);
        // The spinner listener is already attached, so once this selection takes effect,
        // onItemSelected overwrites the id and text set just above with the values at that
        // position in resultPhyParam. The prefilled values remain only when that lookup throws and
        // the exception is swallowed. indexOf matches the trimmed text, so a list entry must equal
        // it exactly.
        spinnerAThirdParam.setSelection(listPhyParam.indexOf(paramText.trim()));

        editAPOPThirdUom.setText(UomId);
        editAPOPThirdUomText.setText(UomText);
        spinnerAPOPThirdUom.setSelection(listChemUOM.indexOf(UomText.trim()));

        editAPOPThirdRepo.setText(MskRepo);
        editAPOPThirdSpec.setText(Spec);
        editAPOPThirdCoun.setText(Country);

        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thirdPartyGrid.dismiss();

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thirdPartyGrid.dismiss();

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String stParam = editAPOPThirdParam.getText().toString().trim();
                String stParamText = editAPOPThirdParamText.getText().toString().trim();

                String stUom = editAPOPThirdUom.getText().toString().trim();
                String stUomText = editAPOPThirdUomText.getText().toString().trim();

                String stRepo = editAPOPThirdRepo.getText().toString().trim();//MskRepo
                String stSpec = editAPOPThirdSpec.getText().toString().trim();//Spec
                String stCount = editAPOPThirdCoun.getText().toString().trim();//Country

                // Every failing field is highlighted, but only the first failure in the order
                // parameter, UOM, repo, spec, country gets a toast. Any failure keeps the dialog
                // open and leaves the row untouched.
                boolean validationFlag = false;
                if(stParam.equals("") || stParam == null){validationFlag = true;
                    // Padding is reapplied after the background change because setting a
                    // background resource replaces the view's padding with the drawable's.
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);spinnerAThirdParam.setPadding(10, 10, 10, 10);}
                if(stUom.equals("") || stUom == null){validationFlag = true;
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);spinnerAPOPThirdUom.setPadding(10, 10, 10, 10);}
                // The limit applies after trimming, and exactly 20 characters passes.
                if((stRepo.length() > 20)){validationFlag = true;
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);editAPOPThirdRepo.setPadding(10, 10, 10, 10);}
                if((stSpec.length() > 20)){validationFlag = true;
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);editAPOPThirdSpec.setPadding(10, 10, 10, 10);}
                if((stCount.length() > 20)){validationFlag = true;
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);editAPOPThirdCoun.setPadding(10, 10, 10, 10);}

                if(stParam.equals("") || stParam == null){validationFlag = true;
                    Toast.makeText(context, "Please select parameter", Toast.LENGTH_LONG).show();}
                else if(stUom.equals("") || stUom == null){validationFlag = true;
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();}
                else if((stRepo.length() > 20)){validationFlag = true;
                    Toast.makeText(context, "Please enter msk report details within 20 characters", Toast.LENGTH_LONG).show();}
                else if((stSpec.length() > 20)){validationFlag = true;
                    Toast.makeText(context, "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();}
                else if((stCount.length() > 20)){validationFlag = true;
                    Toast.makeText(context, "Please enter country report within 20 character", Toast.LENGTH_LONG).show();}

                if(validationFlag == false) {
                    // Trimmed values are written back, so leading or trailing spaces typed in the
                    // dialog never reach the row.
                    txtParamId.setText(stParam);//txtHeaderPD
                    txtParamText.setText(stParamText);//txtHeaderSD
                    txtUomId.setText(stUom);//txtHeaderUPSD
                    txtUomText.setText(stUomText);//txtHeaderUSD
                    txtMskRepo.setText(stRepo);//txtHeaderRSD
                    txtSpec.setText(stSpec);//txtHeaderSESD
                    txtCountry.setText(stCount);//txtHeaderCSD
                    thirdPartyGrid.dismiss();
                }
            }
        });

        thirdPartyGrid.show();
    }

    /**
     * Opens a dialog for one third-party chemical result. It adds a row to
     * linearLayoutThirdPartyChemTbl only when every check in Save passes.
     */
    private void popThirdChemParty(){
        Dialog Grid = new Dialog(context);
        Grid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_chem);
        Grid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps do not close the dialog, so only Close, Cancel or a successful
        // Save dismiss it.
        Grid.setCancelable(false);

        Spinner spinnerAThirdParam = Grid.findViewById(R.id.spinnerAThirdParam);
        EditText editAPOPThirdParam = Grid.findViewById(R.id.editAPOPThirdParam);
        EditText editAPOPThirdParamText = Grid.findViewById(R.id.editAPOPThirdParamText);
        Spinner spinnerAPOPThirdUom = Grid.findViewById(R.id.spinnerAPOPThirdUom);
        EditText editAPOPThirdUom = Grid.findViewById(R.id.editAPOPThirdUom);
        EditText editAPOPThirdUomText = Grid.findViewById(R.id.editAPOPThirdUomText);
        EditText editAPOPThirdRepo = Grid.findViewById(R.id.editAPOPThirdRepo);
        EditText editAPOPThirdSpec = Grid.findViewById(R.id.editAPOPThirdSpec);
        EditText editAPOPThirdCoun = Grid.findViewById(R.id.editAPOPThirdCoun);

        Button btnClose = Grid.findViewById(R.id.btnClose);
        Button btnSCancel = Grid.findViewById(R.id.btnSCancel);
        Button btnSave = Grid.findViewById(R.id.btnSave);

        // With an empty list no adapter is attached, nothing can be selected, and the parameter
        // code stays empty. Save is then refused with "Please select parameter".
        if (listChemParam.size() > 0) {
            ArrayAdapter adapter= new ArrayAdapter(context, R.layout.spinner_textbox, listChemParam);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(adapter);
            spinnerAThirdParam.setElevation(0F);
            // Cleared before the spinner reports its first selection. The spinner normally reports
            // position 0 once the adapter is attached, which fills the code and name from the
            // first item.
            editAPOPThirdParam.setText("");
        }

        // Keeps the hidden parameter code and name in step with the spinner, using the selected
        // entry's pId and pName.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any failure here, such as a position past the array end or a missing pId or
                // pName key, is swallowed. The hidden fields then keep whatever they held before,
                // and a stale code can be saved.
                try {
                    // Position i indexes resultChemParam directly, so listChemParam and
                    // resultChemParam must hold the same items in the same order and count. Any
                    // mismatch shows one name in the spinner but stores another entry's pId.
                    JSONObject jsonObject = resultChemParam.getJSONObject(i);
                    jsonObject.getString("pId");
                    editAPOPThirdParam.setText(jsonObject.getString("pId"));
                    editAPOPThirdParamText.setText(jsonObject.getString("pName"));
                }catch (Exception e){

                }
            }

            // Clearing both fields here means an empty selection fails the parameter check on
            // Save.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });

        // With no UOM entries the spinner stays empty, and Save is refused with "Please select
        // UOM".
        if (listChemUOM.size() > 0) {
            ArrayAdapter adapter= new ArrayAdapter(context, R.layout.spinner_textbox, listChemUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(adapter);
            spinnerAPOPThirdUom.setElevation(0F);
            editAPOPThirdUom.setText("");
        }

        // Fills the hidden UOM code and name from the selected resultChemUOM entry's comboId and
        // comboText.
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Same parallel-list rule as the parameter spinner: listChemUOM position i
                    // must correspond to resultChemUOM entry i.
                    JSONObject jsonObject = resultChemUOM.getJSONObject(i);
                    editAPOPThirdUom.setText(jsonObject.getString("comboId"));
                    editAPOPThirdUomText.setText(jsonObject.getString("comboText"));
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });

        // Cancel and Close both dismiss without adding a row. Values picked so far are discarded
        // along with the dialog.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Grid.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Grid.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // trim() makes whitespace-only input count as empty for the parameter and UOM
                // checks. The trimmed strings are what get stored in the row.
                String param = editAPOPThirdParam.getText().toString().trim();
                String paramText = editAPOPThirdParamText.getText().toString().trim();
                String uom = editAPOPThirdUom.getText().toString().trim();
                String uomText = editAPOPThirdUomText.getText().toString().trim();
                String repo = editAPOPThirdRepo.getText().toString().trim();
                String spec = editAPOPThirdSpec.getText().toString().trim();
                String country = editAPOPThirdCoun.getText().toString().trim();

                Boolean validation = false;
                // This first pass marks every failing field at once. The pass below reports only
                // the first failure as a toast.
                if (param.equals("")||param == null) {
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10, 10, 10, 10);
                }
                if (uom.equals("")||uom == null) {
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10, 10, 10, 10);
                }
                // The limit is 20 characters after trim. A 20-character entry passes and a
                // 21-character entry is highlighted and refused.
                if (repo.length() > 20) {
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10, 10, 10, 10);
                }
                if (spec.length() > 20) {
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10, 10, 10, 10);
                }
                if (country.length() > 20) {
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10, 10, 10, 10);
                }

                // Messages are checked in this order: parameter, UOM, repo, spec, country. Only
                // the earliest failing check shows a toast.
                if (param.equals("")||param==null) {
                    validation = true;
                    Toast.makeText(context, "Please select parameter", Toast.LENGTH_LONG).show();
                } else if (uom.equals("")||uom==null) {
                    validation = true;
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();
                }else if(repo.length() > 20) {
                    validation = true;
                    Toast.makeText(context, "Please enter msk report details within 20 characters", Toast.LENGTH_LONG).show();
                } else if (spec.length() > 20) {
                    validation = true;
                    Toast.makeText(context, "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();
                } else if (country.length() > 20) {
                    validation = true;
                    Toast.makeText(context, "Please enter country report within 20 character", Toast.LENGTH_LONG).show();
                }

                // The row is added and the dialog closed only when every check passed. On any
                // failure the dialog stays open with the entered values kept.
                if(validation == false){
                    thirdPartyChemGridTable(param,paramText,uom,uomText,repo,spec,country);
                    Grid.dismiss();
                }
            }
        });
        Grid.show();
    }

    /**
     * Builds one card for a saved result and appends it to the bottom of
     * linearLayoutThirdPartyChemTbl. The card has five label lines and an Edit/Delete bar. Names
     * are displayed, while parameter and UOM codes sit in views that are GONE.
     */
    private void thirdPartyChemGridTable(String param,String paramText,String uom,String uomText,String repo,String spec,String country) {

        float scale = context.getResources().getDisplayMetrics().density;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        float width = displayMetrics.widthPixels;

        final float dpWidth = Math.round(width / scale);

        // The card width is the screen width minus a tenth. For example, on a 1080 px wide screen
        // padding is 108 and CcolumunWidth is 972, both in pixels.
        int padding = Math.round(width/10);

        int btnTot = Integer.parseInt(String.valueOf(Math.round(width/4)));

        int CcolumunWidth = Math.round(width - padding);

        int SValuword = Math.round(width);

        // The row must be final because the Delete listener removes this exact card from the
        // table.
        final LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(layoutParams);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setMinimumWidth(CcolumunWidth);
        row.setPadding(10, 10, 10, 10);
        row.setBackground(context.getResources().getDrawable(R.drawable.shadow));

        LinearLayout rowSVCODE = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVCODE = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVCODE.setLayoutParams(layoutSVCODE);
        rowSVCODE.setOrientation(LinearLayout.HORIZONTAL);
        rowSVCODE.setMinimumWidth(CcolumunWidth);

        TextView txtTVPARAM = new TextView(context);
        txtTVPARAM.setPadding(10, 0, 0, 0);
        // The label width of 200 is in raw pixels, not dp, so the label column takes a smaller
        // share of the card on denser screens.
        LinearLayout.LayoutParams LPTVPARAM = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVPARAM.setLayoutParams(LPTVPARAM);
        txtTVPARAM.setText("Parameter");
        txtTVPARAM.setTextSize(14);
        txtTVPARAM.setTypeface(null, Typeface.BOLD);
        int colorTXTPARAM = context.getColor(R.color.colorTextGren);
        txtTVPARAM.setTextColor(colorTXTPARAM);
        rowSVCODE.addView(txtTVPARAM);

        TextView txtTVCHAR = new TextView(context);
        txtTVCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCHAR.setLayoutParams(LPTVCHAR);
        txtTVCHAR.setText(":");
        txtTVCHAR.setTextSize(14);
        txtTVCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_TITLE = context.getColor(R.color.colorTextGren);
        txtTVCHAR.setTextColor(colorTV_TITLE);
        rowSVCODE.addView(txtTVCHAR);

        TextView txtTVPARAMValue = new TextView(context);
        txtTVPARAMValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowPARAMValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVPARAMValue.setLayoutParams(rowPARAMValue);
        txtTVPARAMValue.setText(paramText);
        txtTVPARAMValue.setTextSize(14);
        int colorVlu = context.getColor(R.color.colorBlack);
        txtTVPARAMValue.setTextColor(colorVlu);
        rowSVCODE.addView(txtTVPARAMValue);

        // hidden code value, read back when the row is edited
        TextView txtTVPARAMCodeValue = new TextView(context);
        txtTVPARAMCodeValue.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams rowPARAMCodeValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVPARAMCodeValue.setLayoutParams(rowPARAMCodeValue);
        txtTVPARAMCodeValue.setText(param);
        txtTVPARAMCodeValue.setTextSize(14);
        txtTVPARAMCodeValue.setVisibility(View.GONE);
        int colorVluCode = context.getColor(R.color.colorBlack);
        txtTVPARAMCodeValue.setTextColor(colorVluCode);
        rowSVCODE.addView(txtTVPARAMCodeValue);
        // Every saved row appends six views to editTextListThirdResult in this order: parameter
        // code, UOM code, repo, spec, country, then the constant "C". Code reading the list sees
        // consecutive groups of six per row.
        editTextListThirdResult.add(txtTVPARAMCodeValue);

        LinearLayout rowSVNAME = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVNAME = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVNAME.setLayoutParams(layoutSVNAME);
        rowSVNAME.setOrientation(LinearLayout.HORIZONTAL);
        rowSVNAME.setMinimumWidth(CcolumunWidth);

        TextView txtTVUOM = new TextView(context);
        txtTVUOM.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams LPTVUOM = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVUOM.setLayoutParams(LPTVUOM);
        txtTVUOM.setText("UOM");
        txtTVUOM.setTextSize(14);
        txtTVUOM.setTypeface(null, Typeface.BOLD);
        int colorTXTUOM = context.getColor(R.color.colorTextGren);
        txtTVUOM.setTextColor(colorTXTUOM);
        rowSVNAME.addView(txtTVUOM);

        TextView txtTVUOMCHAR = new TextView(context);
        txtTVUOMCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVUOMCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVUOMCHAR.setLayoutParams(LPTVUOMCHAR);
        txtTVUOMCHAR.setText(":");
        txtTVUOMCHAR.setTextSize(14);
        txtTVUOMCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_UOMCHAR = context.getColor(R.color.colorTextGren);
        txtTVUOMCHAR.setTextColor(colorTV_UOMCHAR);
        rowSVNAME.addView(txtTVUOMCHAR);

        TextView txtTVUOMValue = new TextView(context);
        txtTVUOMValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowUOMValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVUOMValue.setLayoutParams(rowUOMValue);
        txtTVUOMValue.setText(uomText);
        txtTVUOMValue.setTextSize(14);
        int colorUVlu = context.getColor(R.color.colorBlack);
        txtTVUOMValue.setTextColor(colorUVlu);
        rowSVNAME.addView(txtTVUOMValue);

        // Like the parameter code, the UOM code is hidden but kept for the edit flow and in
        // editTextListThirdResult.
        TextView txtTVUOMCodeValue = new TextView(context);
        txtTVUOMCodeValue.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams rowUOMCodeValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVUOMCodeValue.setLayoutParams(rowUOMCodeValue);
        txtTVUOMCodeValue.setText(uom);
        txtTVUOMCodeValue.setTextSize(14);
        txtTVUOMCodeValue.setVisibility(View.GONE);
        int colorUVluCode = context.getColor(R.color.colorBlack);
        txtTVUOMCodeValue.setTextColor(colorUVluCode);
        rowSVNAME.addView(txtTVUOMCodeValue);
        editTextListThirdResult.add(txtTVUOMCodeValue);

        LinearLayout rowSVBUIN = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVBUIN = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVBUIN.setLayoutParams(layoutSVBUIN);
        rowSVBUIN.setOrientation(LinearLayout.HORIZONTAL);
        rowSVBUIN.setMinimumWidth(CcolumunWidth);

        TextView txtTVREPO = new TextView(context);
        txtTVREPO.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams LPTVREPO = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVREPO.setLayoutParams(LPTVREPO);
        txtTVREPO.setText("Repo");
        txtTVREPO.setTextSize(14);
        txtTVREPO.setTypeface(null, Typeface.BOLD);
        int colorTXTREPO = context.getColor(R.color.colorTextGren);
        txtTVREPO.setTextColor(colorTXTREPO);
        rowSVBUIN.addView(txtTVREPO);

        TextView txtTVREPOCHAR = new TextView(context);
        txtTVREPOCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVREPOCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVREPOCHAR.setLayoutParams(LPTVREPOCHAR);
        txtTVREPOCHAR.setText(":");
        txtTVREPOCHAR.setTextSize(14);
        txtTVREPOCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_REPOCHAR = context.getColor(R.color.colorTextGren);
        txtTVREPOCHAR.setTextColor(colorTV_REPOCHAR);
        rowSVBUIN.addView(txtTVREPOCHAR);

        TextView txtTVREPOValue = new TextView(context);
        txtTVREPOValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowREPOValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVREPOValue.setLayoutParams(rowREPOValue);
        txtTVREPOValue.setText(repo);
        txtTVREPOValue.setTextSize(14);
        int colorRepoVlu = context.getColor(R.color.colorBlack);
        txtTVREPOValue.setTextColor(colorRepoVlu);
        rowSVBUIN.addView(txtTVREPOValue);
        editTextListThirdResult.add(txtTVREPOValue);

        LinearLayout rowSVTWE = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVTWE = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVTWE.setLayoutParams(layoutSVTWE);
        rowSVTWE.setOrientation(LinearLayout.HORIZONTAL);
        rowSVTWE.setMinimumWidth(CcolumunWidth);

        TextView txtTVSPEC = new TextView(context);
        txtTVSPEC.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams LPTVSPEC = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVSPEC.setLayoutParams(LPTVSPEC);
        txtTVSPEC.setText("Spec");
        txtTVSPEC.setTextSize(14);
        txtTVSPEC.setTypeface(null, Typeface.BOLD);
        int colorTXTSPEC = context.getColor(R.color.colorTextGren);
        txtTVSPEC.setTextColor(colorTXTSPEC);
        rowSVTWE.addView(txtTVSPEC);

        TextView txtTVSPECCHAR = new TextView(context);
        txtTVSPECCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVSPECCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVSPECCHAR.setLayoutParams(LPTVSPECCHAR);
        txtTVSPECCHAR.setText(":");
        txtTVSPECCHAR.setTextSize(14);
        txtTVSPECCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_SPECCHAR = context.getColor(R.color.colorTextGren);
        txtTVSPECCHAR.setTextColor(colorTV_SPECCHAR);
        rowSVTWE.addView(txtTVSPECCHAR);

        TextView txtTVSPECValue = new TextView(context);
        txtTVSPECValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowSPECValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVSPECValue.setLayoutParams(rowSPECValue);
        txtTVSPECValue.setText(spec);
        txtTVSPECValue.setTextSize(14);
        int colorSpecVlu = context.getColor(R.color.colorBlack);
        txtTVSPECValue.setTextColor(colorSpecVlu);
        rowSVTWE.addView(txtTVSPECValue);
        editTextListThirdResult.add(txtTVSPECValue);

        LinearLayout rowSVTHIS = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVTHIS = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVTHIS.setLayoutParams(layoutSVTHIS);
        rowSVTHIS.setOrientation(LinearLayout.HORIZONTAL);
        rowSVTHIS.setMinimumWidth(CcolumunWidth);

        TextView txtTVCOU = new TextView(context);
        txtTVCOU.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams LPTVCOU = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCOU.setLayoutParams(LPTVCOU);
        txtTVCOU.setText("Country :");
        txtTVCOU.setTextSize(14);
        txtTVCOU.setTypeface(null, Typeface.BOLD);
        int colorTXTCOU = context.getColor(R.color.colorTextGren);
        txtTVCOU.setTextColor(colorTXTCOU);
        rowSVTHIS.addView(txtTVCOU);

        TextView txtTVCOUCHAR = new TextView(context);
        txtTVCOUCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVCOUCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCOUCHAR.setLayoutParams(LPTVCOUCHAR);
        txtTVCOUCHAR.setText(":");
        txtTVCOUCHAR.setTextSize(14);
        txtTVCOUCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_COUCHAR = context.getColor(R.color.colorTextGren);
        txtTVCOUCHAR.setTextColor(colorTV_COUCHAR);
        rowSVTHIS.addView(txtTVCOUCHAR);

        TextView txtTVCOUValue = new TextView(context);
        txtTVCOUValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowCOUValue = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCOUValue.setLayoutParams(rowCOUValue);
        txtTVCOUValue.setText(country);
        txtTVCOUValue.setTextSize(14);
        int colorCOUVlu = context.getColor(R.color.colorBlack);
        txtTVCOUValue.setTextColor(colorCOUVlu);
        rowSVTHIS.addView(txtTVCOUValue);
        editTextListThirdResult.add(txtTVCOUValue);

        // A fixed "C" is stored per row as the sixth entry of its group in
        // editTextListThirdResult.
        TextView txtTVCValue = new TextView(context);
        txtTVCValue.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams rowCValue = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCValue.setLayoutParams(rowCValue);
        txtTVCValue.setText("C");
        txtTVCValue.setTextSize(14);
        int colorCVlu = context.getColor(R.color.colorBlack);
        txtTVCValue.setTextColor(colorCVlu);
        rowSVTHIS.addView(txtTVCValue);
        // The whole country line is hidden. Its value and the "C" view are still appended to
        // editTextListThirdResult, so each row still adds six entries.
        rowSVTHIS.setVisibility(View.GONE);
        editTextListThirdResult.add(txtTVCValue);


        final LinearLayout rowSVDel = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVDel = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVDel.setLayoutParams(layoutSVDel);
        rowSVDel.setPadding(10, 0, 70, 10);
        rowSVDel.setOrientation(LinearLayout.HORIZONTAL);
        rowSVDel.setMinimumWidth(CcolumunWidth);
        rowSVDel.setGravity(Gravity.RIGHT);

        // This button is labelled Edit and its listener starts the edit
        // confirmation. btnDeleteSV below is the Delete button.
        Button btnEditSV = new Button(context);
        // The height of 80 is in pixels, as is the Delete button's height below.
        LinearLayout.LayoutParams prmEditSV = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
        btnEditSV.setLayoutParams(prmEditSV);
        btnEditSV.setPadding(5, 5, 5, 5);
        btnEditSV.setText("Edit");
        btnEditSV.setTextSize(14);
        int colorTxtEditBTN = context.getColor(R.color.colorWhite);
        btnEditSV.setTextColor(colorTxtEditBTN);
        btnEditSV.setBackground(context.getResources().getDrawable(R.drawable.gradient_button_green));
        rowSVDel.addView(btnEditSV);

        Button btnDeleteSV = new Button(context);
        LinearLayout.LayoutParams prmDeleteSV = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
        prmDeleteSV.setMargins(10, 0, 0, 0);
        btnDeleteSV.setLayoutParams(prmDeleteSV);
        btnDeleteSV.setPadding(5, 5, 5, 5);
        btnDeleteSV.setText("Delete");
        btnDeleteSV.setTextSize(14);
        int colorTxtDelBTN = context.getColor(R.color.colorWhite);
        btnDeleteSV.setTextColor(colorTxtDelBTN);
        btnDeleteSV.setBackground(context.getResources().getDrawable(R.drawable.gradient_button));
        rowSVDel.addView(btnDeleteSV);

        // Editing also needs a Yes confirmation. No does nothing.
        btnEditSV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout ln = (LinearLayout)view.getParent();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to edit this row ?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Values are read from the row's views when Yes is tapped, not
                                // from this method's arguments. A row changed by an earlier edit
                                // hands over its current text.
                                String paramTextValue = txtTVPARAMValue.getText().toString();
                                String paramValue = txtTVPARAMCodeValue.getText().toString();
                                String uomTextValue = txtTVUOMValue.getText().toString();
                                String uomValue = txtTVUOMCodeValue.getText().toString();
                                String repoValue = txtTVREPOValue.getText().toString();
                                String specValue = txtTVSPECValue.getText().toString();
                                String countryValue = txtTVCOUValue.getText().toString();
                                // The row's own views are passed along with their text, so the
                                // edit dialog gets the exact views that display and hold this
                                // row's values.
                                popThirdChemPartyEdit(paramValue,paramTextValue,uomValue,uomTextValue,repoValue,specValue,countryValue,txtTVPARAMCodeValue,txtTVPARAMValue,txtTVUOMCodeValue,txtTVUOMValue,txtTVREPOValue,txtTVSPECValue,txtTVCOUValue);
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });
                builder.create().show();
            }
        });


        // Deletion happens only after the user confirms with Yes. No leaves the card and
        // editTextListThirdResult untouched.
        btnDeleteSV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout ln = (LinearLayout)view.getParent();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this row ?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Removing row drops the whole card, including its button bar,
                                // from the table.
                                linearLayoutThirdPartyChemTbl.removeView(row);
                                // The same six views are removed by identity, since View does not
                                // override equals. The remaining rows' groups of six stay
                                // contiguous and in their original order.
                                editTextListThirdResult.remove(txtTVCValue);
                                editTextListThirdResult.remove(txtTVCOUValue);
                                editTextListThirdResult.remove(txtTVSPECValue);
                                editTextListThirdResult.remove(txtTVREPOValue);
                                editTextListThirdResult.remove(txtTVUOMCodeValue);
                                editTextListThirdResult.remove(txtTVPARAMCodeValue);
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });
                builder.create().show();
            }
        });



        // Children are added in display order: parameter, UOM, repo, spec, the hidden country
        // line, then the button bar.
        row.addView(rowSVCODE);
        row.addView(rowSVNAME);
        row.addView(rowSVBUIN);
        row.addView(rowSVTWE);
        row.addView(rowSVTHIS);
        row.addView(rowSVDel);
        // New cards always go to the end of the table, so the display order matches the order
        // their views were appended to editTextListThirdResult.
        linearLayoutThirdPartyChemTbl.addView(row);

    }

    /**
     * Opens a modal dialog, prefilled with the given values, that edits one chemical parameter
     * row. Only Save writes back to the passed TextViews, and only when every check passes. Cancel
     * and Close drop the edits. listChemParam and listChemUOM must not be null here.
     */
    private void popThirdChemPartyEdit(final String ChemParam,final String ChemParamText,final String Uom,final String UomText,final String MskReport,final String Spec,final String Country,
                                       final TextView txtParamId,final TextView txtParamText,final TextView txtUomId,final TextView txtUomText,final TextView txtMskRepo,
                                       final TextView txtSpec,final TextView txtCountry ) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_chem);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the dialog closes only through its buttons.
        dialog.setCancelable(false);
        final Spinner spinnerAThirdParam    = (Spinner)dialog.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam       = (EditText)dialog.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText       = (EditText)dialog.findViewById(R.id.editAPOPThirdParamText);

        final Spinner spinnerAPOPThirdUom    = (Spinner)dialog.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom       = (EditText)dialog.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText       = (EditText)dialog.findViewById(R.id.editAPOPThirdUomText);

        final EditText editAPOPThirdRepo       = (EditText)dialog.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec       = (EditText)dialog.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun       = (EditText)dialog.findViewById(R.id.editAPOPThirdCoun);



        Button btnCloseDialog     = (Button)dialog.findViewById(R.id.btnClose);
        Button btnCancelDialog   = (Button)dialog.findViewById(R.id.btnSCancel);
        Button btnSaveDialog        = (Button)dialog.findViewById(R.id.btnSave);


        // With an empty list no adapter is set. The spinner then shows nothing, and the Param
        // field keeps only the value passed in.
        if (listChemParam.size()>0) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_textbox, listChemParam);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(arrayAdapter);
            spinnerAThirdParam.setElevation(0);

            editAPOPThirdParam.setText("");
        }

        // Selecting an item replaces both the id and the text with the matching JSON entry. A
        // missing key or an out-of-range position is swallowed, and the fields keep what they
        // held.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject object = resultChemParam.getJSONObject(position);
                    // This read has no effect on its own. It only throws early when "pId" is
                    // missing.
                    object.getString("pId");

                    editAPOPThirdParam.setText(object.getString("pId"));
                    editAPOPThirdParamText.setText(object.getString("pName"));
                }catch (Exception ex){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });

        if (listChemUOM.size()>0) {
            ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_textbox, listChemUOM);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(arrayAdapter);
            spinnerAPOPThirdUom.setElevation(0);

            editAPOPThirdUom.setText("");
        }

        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject object = resultChemUOM.getJSONObject(position);

                    editAPOPThirdUom.setText(object.getString("comboId"));
                    editAPOPThirdUomText.setText(object.getString("comboText"));
                }catch (Exception ex){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });


        // The values passed in are written after the listeners are attached. The spinner reports
        // its selection on a later layout pass, so the entry at the chosen index can then replace
        // these fields.
        editAPOPThirdParam.setText(ChemParam);
        editAPOPThirdParamText.setText(ChemParamText);
        // Matches on the trimmed display text, not the id. A text that is not in the list gives
        // index -1.
        spinnerAThirdParam.setSelection(listChemParam.indexOf(ChemParamText.trim()));

        editAPOPThirdUom.setText(Uom);
        editAPOPThirdUomText.setText(UomText);
        spinnerAPOPThirdUom.setSelection(listChemUOM.indexOf(UomText.trim()));


        editAPOPThirdRepo.setText(MskReport);
        editAPOPThirdSpec.setText(Spec);
        editAPOPThirdCoun.setText(Country);


        //region Click Listener
        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSaveDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // All values are trimmed before they are checked or written back. A text of only
                // spaces counts as empty.
                String Param    = editAPOPThirdParam.getText().toString().trim();
                String ParamText    = editAPOPThirdParamText.getText().toString().trim();
                String Uom    = editAPOPThirdUom.getText().toString().trim();
                String UomText    = editAPOPThirdUomText.getText().toString().trim();
                String MskReport    = editAPOPThirdRepo.getText().toString().trim();
                String Spec    = editAPOPThirdSpec.getText().toString().trim();
                String Country    = editAPOPThirdCoun.getText().toString().trim();

                // First pass: highlight every field that fails. Padding is set again because a new
                // background drawable can replace the view's padding.
                if (Param.equals("") || Param==null){
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10, 10, 10, 10);
                }

                if (Uom.equals("") || Uom==null){
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10, 10, 10, 10);
                }

                // The report, spec and country texts are limited to 20 characters after trimming;
                // 21 or more fails.
                if (MskReport.length()>20){
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10, 10, 10, 10);
                }

                if (Spec.length()>20){
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10, 10, 10, 10);
                }

                if (Country.length()>20){
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10, 10, 10, 10);
                }



                // Second pass: show a toast for the first failure only, in a fixed order:
                // parameter, UOM, report, spec, country.
                int isValidation = 0;
                if (Param.equals("") || Param==null) {
                    Toast.makeText(context, "Please select parameter", Toast.LENGTH_LONG).show();
                    isValidation = 1;
                }else if (Uom.equals("") || Uom==null) {
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();
                    isValidation = 1;
                }
                else if (MskReport.length()>20) {
                    Toast.makeText(context, "Please enter msk report details within 20 characters", Toast.LENGTH_LONG).show();
                    isValidation = 1;
                }
                else if (Spec.length()>20) {
                    Toast.makeText(context, "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();
                    isValidation = 1;
                }
                else if (Country.length()>20) {
                    Toast.makeText(context, "Please enter country report within 20 character", Toast.LENGTH_LONG).show();
                    isValidation = 1;
                }

                // Write back only on success. On failure the dialog stays open and the caller's
                // TextViews are left unchanged.
                if (isValidation == 0){


                    txtParamId.setText(Param);
                    txtParamText.setText(ParamText);
                    txtUomId.setText(Uom);
                    txtUomText.setText(UomText);
                    txtMskRepo.setText(MskReport);
                    txtSpec.setText(Spec);
                    txtCountry.setText(Country);


                    dialog.dismiss();

                }


            }
        });
        //endregion
        dialog.show();

    }

    /**
     * Checks page 1 of the form. Returns 0 when every check passes and 1 otherwise. Every failing
     * field is highlighted, but only the first failure gets a toast.
     */
    public int pageValidation1(){
        int isValidation = 0;
        String jobno    = editAJobNo.getText().toString();
        String jobdt    = editAJobDt.getText().toString();

        String custname01    = editATextCustPId.getText().toString().trim();
        String salesord01    = editASalesOrdP.getText().toString().trim();

        String custname02    = editATextCustSId.getText().toString().trim();
        String salesord02    = editASalesOrdS.getText().toString().trim();

        String custcoderef    = editACustOrdRef.getText().toString().trim();
        String bl    = editABlNo.getText().toString().trim();

        String jobtype    = editAJobType.getText().toString().trim();
        String commodity    = editACommodity.getText().toString().trim();
        String vesselname    = editAVesselNm.getText().toString().trim();
        String loaddis    = editALoadDis.getText().toString().trim();

        String workingcountry    = editWorkingCountry.getText().toString().trim();

        String reportneed    = editAReportNeed.getText().toString().trim();

        // Reset every field to its default look before checking, so highlights from an earlier run
        // go away. textboxman marks a mandatory field, textbox an optional one, textboxsys a
        // spinner.
        editAJobDt.setBackgroundResource(R.drawable.textboxman);
        editAJobDt.setPadding(10, 10, 10, 10);

        autoCompleteCustomerP.setBackgroundResource(R.drawable.textboxman);
        autoCompleteCustomerP.setPadding(10, 10, 10, 10);

        editASalesOrdP.setBackgroundResource(R.drawable.textboxman);
        editASalesOrdP.setPadding(10, 10, 10, 10);

        autoCompleteCustomerS.setBackgroundResource(R.drawable.textbox);
        autoCompleteCustomerS.setPadding(10, 10, 10, 10);

        editASalesOrdS.setBackgroundResource(R.drawable.textbox);
        editASalesOrdS.setPadding(10, 10, 10, 10);

        editACustOrdRef.setBackgroundResource(R.drawable.textboxman);
        editACustOrdRef.setPadding(10, 10, 10, 10);

        editABlNo.setBackgroundResource(R.drawable.textbox);
        editABlNo.setPadding(10, 10, 10, 10);

        // The spinners themselves are not read. Each spinner's choice is checked through its
        // paired text field, such as editAJobType for spinnerJobType.
        spinnerJobType.setBackgroundResource(R.drawable.textboxsys);

        spinnerACommodity.setBackgroundResource(R.drawable.textboxsys);

        editAVesselNm.setBackgroundResource(R.drawable.textboxman);
        editAVesselNm.setPadding(10, 10, 10, 10);



        spinnerALoadDis.setBackgroundResource(R.drawable.textboxsys);

        spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsys);


        // The second customer and its sales order are optional, but they must be given together. A
        // customer id of "0" counts as no customer.
        boolean isCustomer  = false;
        boolean isSaleOrder = false;
        boolean isSaleOrderLen  = false;
        boolean isBL = false;

        if (custname02.equals("") == false && custname02.equals("0") == false  && custname02 != null){
            isCustomer = true;
        }

        if (salesord02 != null && salesord02.equals("") == false){
            isSaleOrder = true;
        }

        // The 10-character limit on the second sales order applies only when both the customer and
        // the order are present.
        if (isCustomer == true && isSaleOrder == true && salesord02.length() > 10){
            isSaleOrderLen = true;
        }

        // The B/L number is optional. It fails only when it is longer than 30 characters.
        if (bl != null && bl.equals("") == false && bl.length()>30){
            isBL = true;
        }

        if (jobdt.equals("") || jobdt==null){
            editAJobDt.setBackgroundResource(R.drawable.textboxmanvalid);
            editAJobDt.setPadding(10, 10, 10, 10);
        }

        if (custname01.equals("") || custname01==null){
            autoCompleteCustomerP.setBackgroundResource(R.drawable.textboxmanvalid);
            autoCompleteCustomerP.setPadding(10, 10, 10, 10);
        }

        if (salesord01.equals("") || salesord01==null){
            editASalesOrdP.setBackgroundResource(R.drawable.textboxmanvalid);
            editASalesOrdP.setPadding(10, 10, 10, 10);
        }

        // The first sales order is limited to 10 characters; 11 or more fails.
        if (salesord01.length() > 10){
            editASalesOrdP.setBackgroundResource(R.drawable.textboxmanvalid);
            editASalesOrdP.setPadding(10, 10, 10, 10);
        }

        // A second sales order without a second customer: highlight the customer field.
        if (isCustomer == false && isSaleOrder == true){
            autoCompleteCustomerS.setBackgroundResource(R.drawable.textboxvalid);
            autoCompleteCustomerS.setPadding(10, 10, 10, 10);
        }

        // A second customer without a sales order: highlight the order field.
        if (isCustomer == true && isSaleOrder == false){
            editASalesOrdS.setBackgroundResource(R.drawable.textboxvalid);
            editASalesOrdS.setPadding(10, 10, 10, 10);
        }

        if (isSaleOrderLen == true){
            editASalesOrdS.setBackgroundResource(R.drawable.textboxvalid);
            editASalesOrdS.setPadding(10, 10, 10, 10);
        }

        if (custcoderef==null || custcoderef.equals("") ){
            editACustOrdRef.setBackgroundResource(R.drawable.textboxmanvalid);
            editACustOrdRef.setPadding(10, 10, 10, 10);
        }

        // The customer order reference and the vessel name are each limited to 100 characters.
        if (custcoderef.length() > 100){
            editACustOrdRef.setBackgroundResource(R.drawable.textboxmanvalid);
            editACustOrdRef.setPadding(10, 10, 10, 10);
        }

        if (isBL==true){
            editABlNo.setBackgroundResource(R.drawable.textboxvalid);
            editABlNo.setPadding(10, 10, 10, 10);
        }

        if (jobtype.equals("") || jobtype==null){
            spinnerJobType.setBackgroundResource(R.drawable.textboxsysvalid);
        }

        if (commodity.equals("") || commodity==null){
            spinnerACommodity.setBackgroundResource(R.drawable.textboxsysvalid);
        }

        if (vesselname==null || vesselname.equals("")){
            editAVesselNm.setBackgroundResource(R.drawable.textboxmanvalid);
            editAVesselNm.setPadding(10, 10, 10, 10);
        }

        if (vesselname.length()>100){
            editAVesselNm.setBackgroundResource(R.drawable.textboxmanvalid);
            editAVesselNm.setPadding(10, 10, 10, 10);
        }

        if (loaddis.equals("") || loaddis==null){
            spinnerALoadDis.setBackgroundResource(R.drawable.textboxsysvalid);
        }

        if (workingcountry.equals("") || workingcountry==null){
            spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsysvalid);
        }

        // Toasts follow the form's order, so the user always sees the topmost problem first. Keep
        // this chain in step with the highlight checks above.
        if (jobdt.equals("") || jobdt==null){
            Toast.makeText(context, "Please select Job date", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (custname01.equals("") || custname01==null) {
            Toast.makeText(context, "Please choose purchase customer", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (salesord01.equals("") || salesord01==null) {
            Toast.makeText(context, "Please enter purchase sap sales", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (salesord01.length() > 10) {
            Toast.makeText(context, "Please enter purchase sap sales within 10 character", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (isCustomer == false && isSaleOrder == true) {
            Toast.makeText(context, "Please choose sales customer", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (isCustomer == true && isSaleOrder == false) {
            Toast.makeText(context, "Please enter sales customer sap sale order", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (isSaleOrderLen == true) {
            Toast.makeText(context, "Please enter sales sap sales order within 10 character", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (custcoderef==null || custcoderef.equals("")) {
            Toast.makeText(context, "Please enter customer order ref number", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }
        else if (custcoderef.length() > 100) {
            Toast.makeText(context, "Please enter customer order ref number within 100 character", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }
        else if (isBL == true) {
            Toast.makeText(context, "Please enter bl no within 30 character", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }
        else if (jobtype.equals("") || jobtype==null) {
            Toast.makeText(context, "Please select job type", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (commodity.equals("") || commodity==null) {
            Toast.makeText(context, "Please select commodity", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (vesselname.equals("") || vesselname==null) {
            Toast.makeText(context, "Please enter vessel name", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (vesselname.length()>100) {
            Toast.makeText(context, "Please enter vessel name within 100 characters", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }else if (loaddis.equals("") || loaddis==null) {
            Toast.makeText(context, "Please select load or discharge", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }
        else if (workingcountry.equals("") || workingcountry==null) {
            Toast.makeText(context, "Please select working country", Toast.LENGTH_LONG).show();
            isValidation = 1;
        }


        return isValidation;

    }

    /**
     * Checks page 2 of the form. Returns 1, with a toast, when no office/port row has been added,
     * and 0 otherwise.
     */
    public int pageValidation2(){

        int isOfficeLocation = 0;

        if(editTextListOfficeGrid.size()==0){
            isOfficeLocation = 1;
        }

        if (isOfficeLocation == 1){
            Toast.makeText(context, "Please add port details", Toast.LENGTH_LONG).show();

        }

        return isOfficeLocation;

    }

    /**
     * Checks the mail, scope and remark page. Returns 0 when everything passes and 1 otherwise.
     * Every failing field is highlighted, but only one toast is shown, for the first failure in
     * the order of the chain below.
     */
    public int pageValidation3() {
        String emaiAddressesAll = editTextAEmail.getText().toString().trim();
        String feedBackMailAll = editTextAFeedbackMail.getText().toString().trim();
        String txtTextAScopeWorkFinal = editTextAScopeWork.getText().toString().trim();
        String remarkAll = editTextARemark.getText().toString().trim();

        int emailErr=0,feedBackLenErr=0,emailValidationErr=0,remarkErr=0,feedBackErr=0;

        // Backgrounds are reset first so that fields corrected since the last attempt lose their
        // error highlight. The highlight blocks below then mark only the current failures.
        editTextAEmail.setBackgroundResource(R.drawable.textbox);
        editTextAEmail.setPadding(10, 10, 10, 10);
        editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
        editTextAFeedbackMail.setPadding(10, 10, 10, 10);
        editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
        editTextAScopeWork.setPadding(10, 10, 10, 10);

        editTextARemark.setBackgroundResource(R.drawable.textbox);
        editTextARemark.setPadding(10, 10, 10, 10);

        // Email is optional. An empty field skips both the format check and the length check.
        if (!emaiAddressesAll.equals("") && emaiAddressesAll != null) {
            String[] emailTokens = emaiAddressesAll.split(",");
            for (int z=0;z<emailTokens.length;z++) {
                if(!emailTokens[z].trim()
                        .matches("^[_A-Za-z0-9-\\" + "+]+(\\.[_A-Za-z0-9-]+)*@"
                                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*"
                                + "(\\.[A-Za-z]{2,})$")) {
                    emailValidationErr=1;
                }
            }
        }
        // Feedback mail uses the same pattern and comma splitting. Unlike email, an empty value is
        // an error, and it is caught further down.
        if (!feedBackMailAll.equals("") && feedBackMailAll != null) {
            String[] feedBackMailTokens = feedBackMailAll.split(",");
            for (int z = 0; z < feedBackMailTokens.length; z++) {
                if (!feedBackMailTokens[z].trim()
                        .matches("^[_A-Za-z0-9-\\" + "+]+(\\.[_A-Za-z0-9-]+)*@"
                                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*"
                                + "(\\.[A-Za-z]{2,})$")) {
                    feedBackErr = 1;
                }
            }
        }
        // Length limits are measured on the trimmed whole string, commas included: 2000 for email,
        // 200 for remark and 500 for feedback mail.
        if (!emaiAddressesAll.equals("") && emaiAddressesAll != null  ) {
            if (emaiAddressesAll.length() > 2000) {
                emailErr=1;
            }
        }
        if (!remarkAll.equals("") && remarkAll != null  ) {
            if (remarkAll.length() > 200) {
                remarkErr=1;
            }
        }
        if (!feedBackMailAll.equals("") && feedBackMailAll != null) {
            if (feedBackMailAll.length() > 500) {
                feedBackLenErr = 1;
            }
        }
        // Scope of work is mandatory and uses the "man" backgrounds, not the plain textbox ones.
        if (txtTextAScopeWorkFinal.equals("") || txtTextAScopeWorkFinal == null){
            editTextAScopeWork.setBackgroundResource(R.drawable.textboxmanvalid);
            editTextAScopeWork.setPadding(10, 10, 10, 10);
        }

        if (txtTextAScopeWorkFinal.length() > 2000){
            editTextAScopeWork.setBackgroundResource(R.drawable.textboxmanvalid);
            editTextAScopeWork.setPadding(10, 10, 10, 10);
        }

        if (emailValidationErr ==1 ){
            editTextAEmail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAEmail.setPadding(10, 10, 10, 10);
        }
        if (feedBackErr ==1 ){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);
        }

        if (emailErr ==1 ){
            editTextAEmail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAEmail.setPadding(10, 10, 10, 10);
        }

        if (remarkErr ==1 ){
            editTextARemark.setBackgroundResource(R.drawable.textboxvalid);
            editTextARemark.setPadding(10, 10, 10, 10);
        }

        // An empty feedback mail is highlighted here even though its toast comes late in the
        // chain.
        if (feedBackMailAll.equals("") || feedBackMailAll == null){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);
        }


        if (feedBackLenErr ==1 ){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);
        }

        // The order of this chain decides which single message the user sees. With an empty scope
        // and a bad email, only the scope message appears, although both fields are highlighted.
        if (txtTextAScopeWorkFinal.equals("") || txtTextAScopeWorkFinal == null){
            Toast.makeText(context, "Please enter scope of work", Toast.LENGTH_LONG).show();
        }
        else if (txtTextAScopeWorkFinal.length() > 2000) {
            Toast.makeText(context, "Please enter scope of work within 2000 characters", Toast.LENGTH_LONG).show();
        }
        else if (emailValidationErr ==1 ) {
            Toast.makeText(context, "Wrong Email Address", Toast.LENGTH_LONG).show();
        }
        else if (feedBackErr ==1 ) {
            Toast.makeText(context, "Wrong Feedback Email Address", Toast.LENGTH_LONG).show();
        }
        else if (emailErr ==1 ) {
            Toast.makeText(context, "Please enter email within 2000 characters", Toast.LENGTH_LONG).show();
        }
        else if (remarkErr ==1 ) {
            Toast.makeText(context, "Please enter remark within 200 characters", Toast.LENGTH_LONG).show();
        }
       else if (feedBackMailAll.equals("") || feedBackMailAll == null){
            Toast.makeText(context, "Please enter feedback email ", Toast.LENGTH_SHORT).show();
        }
        else if (feedBackLenErr ==1 ) {
            Toast.makeText(context, "Please enter feedback email within 500 characters", Toast.LENGTH_LONG).show();
        }
        else {
            return 0;
        }
        return 1;
    }

    /**
     * Returns 0 if the parameter selection is complete. At least one DOR parameter is always
     * required, whether or not checkboxDor is ticked. Physical and chemical parameters are
     * required only when their category box is ticked.
     */
    public int pageValidation4(){
        int paramDorChecked=0,paramPhyChecked=0,paramChemChecked=0;

        // paramDorCheckbox, paramPhyCheckbox and paramChemCheckbox start as null and must be
        // assigned before this runs, or the loops throw NullPointerException.
        for (CheckBox checkBox : paramDorCheckbox) {
            if (checkBox.isChecked()) {
                paramDorChecked=1;
            }
        }
        if (checkboxPhysical.isChecked() ){
            for (CheckBox checkBox : paramPhyCheckbox) {
                if (checkBox.isChecked()) {
                    paramPhyChecked = 1;
                }
            }
        }
        if (checkboxChemical.isChecked() ){
            for (CheckBox checkBox : paramChemCheckbox) {
                if (checkBox.isChecked()) {
                    paramChemChecked = 1;
                }
            }
        }
        if (paramDorChecked == 0){
            Toast.makeText(context, "Please select dor parameter", Toast.LENGTH_LONG).show();
        }
        else if (checkboxPhysical.isChecked() && paramPhyChecked == 0){
            Toast.makeText(context, "Please select physical parameter", Toast.LENGTH_LONG).show();
        }
        else if (checkboxChemical.isChecked() && paramChemChecked == 0){
            Toast.makeText(context, "Please select chemical parameter", Toast.LENGTH_LONG).show();
        }
        else {
            return 0;
        }
        return 1;
    }

    /**
     * Validates the third-party result rows. An empty list passes. When the list is non-empty, the
     * return value is 1 whenever a toast is shown, because every flag that picks a toast also sets
     * error.
     */
    public int pageValidation5(){
        int thirdPartyParamSelectErr=0, thirdPartyUOMSelectErr=0, thirdPartyMSKReportErr=0, thirdPartySpecErr=0, thirdPartyCountryErr=0;

        int error = 0;
        // Position within each row is tracked only by the counter. A list whose length is not a
        // multiple of six is still checked by position, so a trailing partial row gets its fields
        // checked as far as it goes.
        if (editTextListThirdResult.size() != 0) {
            // the list holds rows of six fields: parameter, UOM, msk report, spec, country report, P/C
            int counter = 0;
            for (TextView t : editTextListThirdResult) {
                String textHolder = t.getText().toString().trim();
                counter = counter + 1;
                if (counter == 1){
                    if (textHolder == null || textHolder.equals("")) {
                        thirdPartyParamSelectErr=1;
                        error = 1;
                    }
                }
                if (counter == 2){
                    if (textHolder == null || textHolder.equals("")) {
                        thirdPartyUOMSelectErr=1;
                        error = 1;
                    }
                }
                if (counter == 3){
                    // The last three fields of a row are optional. They are only limited to 20
                    // characters after trimming.
                    if (textHolder.length() > 20) {
                        thirdPartyMSKReportErr=1;
                        error = 1;
                    }
                }
                if (counter==4){
                    if (textHolder.length() > 20) {
                        thirdPartySpecErr=1;
                        error = 1;
                    }
                }
                if (counter==5){
                    if (textHolder.length() > 20) {
                        thirdPartyCountryErr=1;
                        error = 1;
                    }
                }
                if (counter==6){
                    // The sixth field (P or C) is not checked; the reset makes the next TextView
                    // count as field 1 of the following row.
                    counter=0;
                }

            }
        }
        if (thirdPartyParamSelectErr == 1){
            Toast.makeText(context, "Please select parameter", Toast.LENGTH_LONG).show();
        }
        else if (thirdPartyUOMSelectErr == 1){
            Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();
        }
        else if (thirdPartyMSKReportErr == 1){
            Toast.makeText(context, "Please enter msk report details within 20 characters", Toast.LENGTH_LONG).show();
        }
        else if (thirdPartySpecErr == 1){
            Toast.makeText(context, "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();
        }
        else if (thirdPartyCountryErr == 1){
            Toast.makeText(context, "Please enter country report details within 20 characters", Toast.LENGTH_LONG).show();
        }
        else{
            return 0;
        }
        return error;
    }

    /**
     * Runs the page validations in order and stops at the first nonzero result, so each attempt
     * shows at most one toast. Only when all pages pass is the form posted. The passed dialog is
     * the form, and it is closed only on a status "0" response.
     */
    public void submitJobHosting(final Dialog dialog){
        int error = 0;
        error = pageValidation1();
        if (error == 0) {
            error = pageValidation2();
        }
        if (error == 0) {
            error = pageValidation3();
        }
        if (error == 0) {
            error = pageValidation4();
        }
        if (error == 0) {
            error = pageValidation5();
        }

        // All field values are read here, on the calling thread, into locals. The request's
        // getParams reads these captured copies later, not the views.
        if (error == 0) {
            final String jobId = editAJobId.getText().toString().trim();
            final String jobNo = editAJobNo.getText().toString().trim();
            final String jobDate = editAJobDt.getText().toString().trim();
            final String custmerIdP = editATextCustPId.getText().toString().trim();
            final String sapP = editASalesOrdP.getText().toString().trim();
            final String custmerIdS = editATextCustSId.getText().toString().trim();
            final String sapS = editASalesOrdS.getText().toString().trim();
            final String custOrdRef = editACustOrdRef.getText().toString().trim();
            final String blNo = editABlNo.getText().toString().trim();
            final String jobType = editAJobType.getText().toString().trim();
            final String commNm = editACommodity.getText().toString().trim();
            final String vesselNm = editAVesselNm.getText().toString().trim();
            final String load = editALoadDis.getText().toString().trim();
            final String workCountry = editWorkingCountry.getText().toString().trim();
            final String reportNeed = editAReportNeed.getText().toString().trim();

            final String costalFlag = (checkboxCostal.isChecked()) ? "Y" : "N";
            final String splittedFlag = (checkboxSplitted.isChecked()) ? "Y" : "N";
            final String draughtFlag = (checkboxDraught.isChecked()) ? "Y" : "N";
            final String portFlag = (checkboxPort.isChecked()) ? "Y" : "N";
            String prevJobId = editTextHoldPrevJobId.getText().toString().trim();
            String colOfficeGrid = getOfficeGridAsString();
            // officeGridHold must be non-null here, or toString throws before any request is made.
            String colOfficeGridHold = officeGridHold.toString();

            final String despCoun = editDestinationCountry.getText().toString().trim();
            final String email = editTextAEmail.getText().toString().trim();
            final String scopeOfWork = editTextAScopeWork.getText().toString().trim();
            final String remarks = editTextARemark.getText().toString().trim();
            final String feedBackMail = editTextAFeedbackMail.getText().toString().trim();

            final String phyFlag = (checkboxPhysical.isChecked()) ? "Y" : "N";
            // At most one of dorFlag and dorCntFlag is "Y". When checkboxDor is unticked, both are
            // "N".
            String dorFlag ="";
            String dorCntFlag ="";
            // job types C and T send the DOR choice as container DOR
            if (checkboxDor.isChecked() ){
                if ((jobType.equals("C")) || (jobType.equals("T")) ){
                    dorCntFlag = "Y";
                    dorFlag = "N";
                }
                else{
                    dorFlag = "Y";
                    dorCntFlag = "N";
                }
            }
            else{
                dorFlag = "N";
                dorCntFlag = "N";
            }

            final String chemFlag = (checkboxChemical.isChecked()) ? "Y" : "N";
            // paramList is a JSON array with one object per ticked parameter box. The box's label
            // text is the paramId, and paramType is D, P or C by list. Example: one ticked DOR box
            // labelled X gives [{"paramId":"X","paramType":"D"}].
            final JSONArray arr = new JSONArray();
            JSONObject obj;

            // The try sits inside the loop, so a JSONException drops only that one box and the
            // rest are still added.
            for (CheckBox checkBox : paramDorCheckbox) {
                try {
                    if (checkBox.isChecked()) {
                        String paramIdTemp = checkBox.getText().toString().trim();
                        obj = new JSONObject();
                        obj.put("paramId", paramIdTemp);
                        obj.put("paramType", "D");
                        arr.put(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Physical and chemical boxes are included whenever they are ticked, even if
            // checkboxPhysical or checkboxChemical is not. Those category boxes only affect isPhy,
            // isChem and the validation step.
            for (CheckBox checkBox : paramPhyCheckbox) {
                try {
                    if (checkBox.isChecked()) {
                        String paramID = checkBox.getText().toString().trim();
                        obj = new JSONObject();
                        obj.put("paramId", paramID);
                        obj.put("paramType", "P");
                        arr.put(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (CheckBox checkBox : paramChemCheckbox) {
                try {
                    if (checkBox.isChecked()) {
                        String paramID = checkBox.getText().toString().trim();
                        obj = new JSONObject();
                        obj.put("paramId", paramID);
                        obj.put("paramType", "C");
                        arr.put(obj);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            final String paramList = arr.toString();
            final String prevJobListNo = getPrevJobAsString();
            final String colThirdParty = getThirdPartyResultAsString();

            final String dorContainer = dorFlag;
            final String dorContainerCnt = dorCntFlag;
            final String phyAnalysis = phyFlag;
            final String chemAnalysis = chemFlag;

            // The progress dialog is neither indeterminate nor cancelable. It stays up until the
            // success or error listener dismisses it.
            final ProgressDialog loading = ProgressDialog.show(context, "Please wait...", "Saving Data...", false, false);
            // The thread only reads preferences, builds the request and enqueues it. Volley
            // delivers both listeners on the main thread, which is why the dialogs in onResponse
            // can be built there.
            Runnable progressRunnable = new Runnable() {
                @Override
                public void run() {

                    try{
                        String ip = SharedPrefManager.getInstance(context).getIpConfig();
                        // The stored IP is concatenated directly, so it must already include the
                        // scheme and end with a slash.
                        final String url=ip+"mskims/jobHostingVesselAction.htm?action=saveJobHostingMobile";
                        final String defaultUser = SharedPrefManager.getInstance(context).getUserName();
                        final String token = SharedPrefManager.getInstance(context).getUserToken();
                        final String defaultOffice = SharedPrefManager.getInstance(context).getAccessOffice();
                        final String defaultCommodity = SharedPrefManager.getInstance(context).getAccessBG();

                        // The POST body is form-encoded from getParams. Renaming any key changes
                        // what is posted.
                        StringRequest stringRequest =new StringRequest(Request.Method.POST, url,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        loading.dismiss();
                                        try{
                                            // The response is pipe-delimited and only the first
                                            // field, the status, is read. The pipe is escaped
                                            // because split takes a regex. An empty response
                                            // splits to a single empty string and falls through to
                                            // the generic error branch.
                                            String[] responseStatus = response.split("\\|");
                                            if (responseStatus[0].equals("0")){
                                                // On status "0" the form dialog is closed at once,
                                                // and the success box then stays until OK is
                                                // pressed.
                                                dialog.dismiss();
                                                final Dialog msgOk = new Dialog(context);
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                // None of the message boxes can be cancelled with
                                                // Back or an outside touch, so only the OK button
                                                // closes them.
                                                msgOk.setCancelable(false);
                                                final Button btnOk = msgOk.findViewById(R.id.btnOk);
                                                final TextView message = msgOk.findViewById(R.id.txtMsg);
                                                final TextView valueShow = msgOk.findViewById(R.id.txtValShow);
                                                message.setText("Data Saved Successfully...");
                                                btnOk.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        msgOk.dismiss();
                                                        dialog.dismiss();
                                                    }
                                                });
                                                msgOk.show();
                                            }
                                            else if (responseStatus[0].equals("1")){
                                                // Status "1" keeps the form open so the user can
                                                // resubmit without re-entering data.
                                                final Dialog msgOk = new Dialog(context);
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                msgOk.setCancelable(false);
                                                final Button btnOk = msgOk.findViewById(R.id.btnOk);
                                                final TextView message = msgOk.findViewById(R.id.txtMsg);
                                                final TextView valueShow = msgOk.findViewById(R.id.txtValShow);
                                                message.setText("Sorry..Try Again..");
                                                valueShow.setText("");
                                                btnOk.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        msgOk.dismiss();
                                                    }
                                                });
                                                msgOk.show();
                                            }
                                            else if (responseStatus[0].equals("200")){
                                                // Status "200" means the session expired. OK opens
                                                // LogOutActivity, and the form dialog is left as it
                                                // is.
                                                final Dialog msgOk = new Dialog(context);
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                msgOk.setCancelable(false);
                                                final Button btnOk = msgOk.findViewById(R.id.btnOk);
                                                final TextView message = msgOk.findViewById(R.id.txtMsg);
                                                final TextView valueShow = msgOk.findViewById(R.id.txtValShow);
                                                message.setText("Your session has expired!");
                                                valueShow.setText("");
                                                btnOk.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        msgOk.dismiss();
                                                        context.startActivity(new Intent(context, LogOutActivity.class));
                                                    }
                                                });
                                                msgOk.show();
                                            }
                                            else{
                                                // Any other status shows a generic error and leaves
                                                // the form open.
                                                final Dialog msgOk = new Dialog(context);
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                msgOk.setCancelable(false);
                                                final Button btnOk = msgOk.findViewById(R.id.btnOk);
                                                final TextView message = msgOk.findViewById(R.id.txtMsg);
                                                final TextView valueShow = msgOk.findViewById(R.id.txtValShow);
                                                message.setText("!Error occured");
                                                valueShow.setText("");
                                                btnOk.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        msgOk.dismiss();
                                                    }
                                                });
                                                msgOk.show();
                                            }
                                        }
                                        catch(Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A network or timeout failure only removes the progress
                                        // dialog. No message is shown and the form stays open.
                                        loading.dismiss();
                                    }
                                }){

                            // getParams runs when Volley builds the body, which is after this
                            // method has returned. That is why everything it uses is captured
                            // beforehand.
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();

                                params.put("defaultUser",defaultUser);
                                params.put("token",token);
                                params.put("defaultOffice",defaultOffice);
                                params.put("defaultCommodity",defaultCommodity);

                                params.put("jobId",jobId);
                                params.put("jobNo",jobNo);
                                params.put("jobDt",jobDate);
                                params.put("custmerIdP",custmerIdP);
                                params.put("sapP",sapP);
                                params.put("custmerIdS",custmerIdS);
                                params.put("sapS",sapS);
                                params.put("custOrdRef",custOrdRef);
                                params.put("blNo",blNo);
                                params.put("jobType",jobType);
                                params.put("commNm",commNm);
                                params.put("vesselNm",vesselNm);
                                params.put("load",load);
                                params.put("workCountry",workCountry);
                                params.put("reportNeed",reportNeed);
                                params.put("prevJobId",prevJobId);
                                params.put("prevJobListNo",prevJobListNo);
                                params.put("costalJob",costalFlag);
                                params.put("splittedJob",splittedFlag);
                                params.put("draftJob",draughtFlag);
                                params.put("isPort",portFlag);
                                params.put("officeGrid",colOfficeGrid);
                                params.put("officeGridHold",colOfficeGridHold);
                                params.put("despCountry",despCoun);
                                params.put("email",email);
                                params.put("scopeOfWork",scopeOfWork);
                                params.put("remarks",remarks);
                                params.put("feedBackMail",feedBackMail);

                                params.put("isPhy",phyAnalysis);
                                params.put("isDor",dorContainer);
                                params.put("isChem",chemAnalysis);
                                params.put("isDorCnt",dorContainerCnt);

                                params.put("paramList",paramList);

                                params.put("colThirdParty",colThirdParty);

                                return params;
                            }
                        };

                        // Each attempt has a 20 second timeout. The number of retries and the
                        // backoff follow Volley's defaults.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        RequestHandler.getInstance(context).addToRequestQueue(stringRequest);

                    }
                    catch (Exception e)
                    {

                    }
                }

            };
            new Thread(progressRunnable).start();
        }

    }

    /**
     * Sends a cancel request for the job id in editAJobId and reports the outcome in a message
     * box. The dialog passed in is closed only after a successful cancel is confirmed.
     */
    public void submitJobCancel(Dialog view) {
        // The value sent as jobId is read from editAJobId, not editAJobNo.
        String jobId = editAJobId.getText().toString().trim();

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
                            params.put("jobId", jobId);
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
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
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
        JSONArray finalJsonArray;
        JSONObject jsonObject1;
        finalJsonArray = new JSONArray();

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
                    finalJsonArray.put(jsonObject1);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
            if (i == 6) {
                i = 0;
            }
        }
        return finalJsonArray.toString();
    }

    /**
     * Turns editTextListOfficeGrid into a JSON array with one object per complete nine-view row.
     * The keys follow view order, from officeId at position 1 to dorFlag at position 9.
     */
    public String getOfficeGridAsString() {
        JSONArray finalJsonArray;
        JSONObject jsonObject1 = null;
        finalJsonArray = new JSONArray();

        // Each office grid row occupies nine consecutive views
        Iterator<TextView> edittextIterator = editTextListOfficeGrid.iterator();
        int i = 0;
        while (edittextIterator.hasNext()) {
            TextView edt = edittextIterator.next();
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
                    finalJsonArray.put(jsonObject1);
                    i = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJsonArray.toString();
    }

    /**
     * Turns editTextListThirdResult into a JSON array with one object per complete six-view row.
     * The keys follow view order, from pId at position 1 to pGrpType at position 6.
     */
    public String getThirdPartyResultAsString() {
        JSONArray finalJsonArray;
        JSONObject jsonObject1 = null;
        finalJsonArray = new JSONArray();

        // Each third-party result row occupies six consecutive views
        Iterator<TextView> edittextIterator = editTextListThirdResult.iterator();
        int i = 0;
        while (edittextIterator.hasNext()) {
            TextView edt = edittextIterator.next();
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
                    finalJsonArray.put(jsonObject1);
                    i = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return finalJsonArray.toString();
    }
}
