package com.draridex.mskvessel.viewHolder;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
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
 * Holds the vessel job hosting form and fills its fields, spinners, checkboxes and grids from the
 * server record of one job.
 */
public class VesselJobHostingHolder  extends RecyclerView.ViewHolder {

    ProgressDialog loadingF;

    /**
     * Either 4 or 5, set from the load/discharge value and the previous-job list of the last
     * loaded job.
     */
    private int pageCount = 4;

    Button btnFetchJobPopUp, btnSCancel;
    Spinner spinnerJobType, spinnerACommodity, spinnerALoadDis, spinnerAWorkingCountry, spinnerADestinationCountry;
    EditText editAJobNo, editATextCustPId, editASalesOrdP, editACustOrdRef, editABlNo,
            editATextCustSId, editASalesOrdS, editAVesselNm, editAJobType,
            editACommodity, editALoadDis, editDestinationCountry, editTextAEmail, editTextAScopeWork, editTextARemark,
            editTextAFeedbackMail, editWorkingCountry, editTextHoldPrevJobId, editAJobId;
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;
    CheckBox checkboxCostal, checkboxSplitted, checkboxDraught, checkboxPort, checkboxDor, checkboxChemical;

    private ArrayList<String> listJobType, listCommodity, listType, listWorkCountry, listPhyParam, listChemParam;

    private JSONArray resultPort, resultWorkCountry, resultJobType, resultCommodity, resultType, resultPhyParam, resultUOM, resultChemParam, resultChemUOM;

    /**
     * "1" locks the DOR box and customer fields after a load; any other value leaves them as they
     * are.
     */
    String dorFlag = "0";
    LinearLayout linearLayoutDestcountry, linearLayoutDorMsg, linearLayoutSplittedJob, linearLayoutPopJobFetch;
    TextView editAJobDt, txtAFetchJobNo, txtAFetchJobId, txtAFetchCustName, txtAFetchCustOffice, txtAFetchCustVesselNm, txtAFetchCustJobDt;

    JSONObject officeGridRowHold = null;
    JSONArray officeGridHold = null;
    /**
     * Grows by six views for each previous job in a response.
     */
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();


    Context context;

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
                                                            JSONArray type1 = resultPhyParam;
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


}
