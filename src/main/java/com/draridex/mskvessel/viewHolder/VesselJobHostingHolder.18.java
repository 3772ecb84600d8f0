package com.draridex.mskvessel.viewHolder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.common.LogOutActivity;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    Context context;
    EditText editAJobId,editAJobNo,editACustOrdRef,editABlNo,editAJobType,editACommodity,editAVesselNm,editALoadDis,editWorkingCountry,editAReportNeed,editDestinationCountry;
    EditText editTextAEmail,editTextAScopeWork,editTextARemark,editTextAFeedbackMail;
    EditText editTextHoldPrevJobId;
    TextView editAJobDt;
    EditText editASalesOrdP,editATextCustPId,editASalesOrdS,editATextCustSId;
    CheckBox checkboxPhysical,checkboxDor,checkboxChemical,checkboxCostal,checkboxSplitted,checkboxDraught,checkboxPort;

    List<TextView> editTextListThirdResult = null;
    JSONArray officeGridHold = null;
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;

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

        int emailErr=0,confirmErr=0,emailValidationErr=0,remarkErr=0,feedBackErr=0;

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
                confirmErr = 1;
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


        if (confirmErr ==1 ){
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
        else if (confirmErr ==1 ) {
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
        // multiple of five is still checked by position, so a trailing partial row gets its fields
        // checked as far as it goes.
        if (editTextListThirdResult.size() != 0) {
            // the list holds rows of five fields: parameter, UOM, msk report, spec, country report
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
                    // The reset after the fifth field makes the next TextView count as field 1 of
                    // the following row.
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




}
