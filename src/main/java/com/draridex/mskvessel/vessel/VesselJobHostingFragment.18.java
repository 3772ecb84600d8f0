/*
 * Validates a multi-page vessel job form, one public method per page, each returning 0 when the
 * page passes and 1 when it fails. Each method reads the current text or checked state of view
 * fields that other code must bind first, resets the affected views to their neutral backgrounds,
 * then applies error backgrounds to every field that breaks a rule. Only the first broken rule, in
 * a fixed priority order, is reported through a short Toast, so the user sees every bad field
 * highlighted but gets one message at a time. No method depends on another having run; they share
 * only the view fields.
 */
package com.draridex.mskvessel.vessel;

import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import java.util.ArrayList;
import java.util.List;

// Form-validation steps for the job, port, mail, parameter and result pages.
public class VesselJobHostingFragment extends Fragment {

    /**
     * Input fields read by the page checks; all must be bound before any pageValidation method
     * runs, since each one calls getText on them directly.
     */
    EditText editAJobNo, editTextAScopeWork, editTextARemark, editTextAEmail, editATextCustSId,
            editAReportNeed, editTextAFeedbackMail, editATextCustPId, editASalesOrdS, editASalesOrdP,
            editACustOrdRef, editABlNo, editAJobType, editACommodity, editAVesselNm, editALoadDis,
            editWorkingCountry;

    /**
     * pageValidation2 reads only the size of this list; an empty list means no port rows were
     * added.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<>();
    /**
     * Read by pageValidation5; a list of size zero makes that page pass with no checks.
     */
    List<TextView> editTextListThirdResult = new ArrayList<>();
    TextView  editAJobDt;
    Spinner spinnerJobType, spinnerACommodity, spinnerALoadDis, spinnerAWorkingCountry;
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;
    /**
     * These three lists start as null and must be assigned before pageValidation4 runs, because
     * iterating a null list with for-each throws a NullPointerException.
     */
    List<CheckBox>  paramDorCheckbox=null;
    List<CheckBox>  paramPhyCheckbox=null;
    List<CheckBox>  paramChemCheckbox=null;
    CheckBox  checkboxPhysical, checkboxChemical;
    /**
     * Checks the job details page. All fields are read and the views reset first, then every
     * broken rule gets its error background, and then an else-if chain reports only the first
     * broken rule. Branches without their own return statement reach the final return 1, so every
     * failing rule returns 1 and only the last else returns 0.
     */
    public int pageValidation1() {
        String jobNo = editAJobNo.getText().toString();
        String jobDate = editAJobDt.getText().toString();

        String txtPurId = editATextCustPId.getText().toString().trim();
        String salesOrd = editASalesOrdP.getText().toString().trim();
        String txtSalesId = editATextCustSId.getText().toString().trim();
        String salesOrdS = editASalesOrdS.getText().toString().trim();
        String custOrderNo = editACustOrdRef.getText().toString().trim();
        String blNo = editABlNo.getText().toString().trim();
        String jobType = editAJobType.getText().toString().trim();
        String commodity = editACommodity.getText().toString().trim();
        String VesselNm = editAVesselNm.getText().toString().trim();
        String loadDis = editALoadDis.getText().toString().trim();
        String workingCountry = editWorkingCountry.getText().toString().trim();
        String reportNeed = editAReportNeed.getText().toString().trim();

        // Result is not used by any rule below.
        String prevJob = getPrevJobAsString();

        // Resetting every background on each call clears highlights left by an earlier failed
        // attempt; textboxman marks mandatory inputs, textbox optional ones and textboxsys the
        // spinners.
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
        spinnerJobType.setBackgroundResource(R.drawable.textboxsys);
        spinnerJobType.setPadding(0, 10, 10, 10);
        spinnerACommodity.setBackgroundResource(R.drawable.textboxsys);
        spinnerACommodity.setPadding(0, 10, 10, 10);
        editAVesselNm.setBackgroundResource(R.drawable.textboxman);
        editAVesselNm.setPadding(10, 10, 10, 10);
        spinnerALoadDis.setBackgroundResource(R.drawable.textboxsys);
        spinnerALoadDis.setPadding(0, 10, 10, 10);
        spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsys);
        spinnerAWorkingCountry.setPadding(0, 10, 10, 10);
        // Flags are 0 or 1. salesno is 1 when a sales customer id is present and salesordnoS is 1
        // when a sales order number is present; the sales pair is optional but must be filled
        // together.
        int salesno = 0;
        if (!txtSalesId.equals("") && txtSalesId != null) {
            salesno = 1;
        }

        int salesordnoS = 0;
        if (salesOrdS != null && !salesOrdS.equals("")) {
            salesordnoS = 1;
        }
        int salesordSize = 0;
        // The sales order length limit applies only when both sales fields are filled. Example: id
        // "C1" with order "12345678901" (11 chars) sets salesordSize to 1; the same order with an
        // empty id is caught instead by the salesno == 0 rule.
        if (salesno == 1 && salesordnoS == 1 && salesOrdS.length() > 10) {
            salesordSize = 1;
        }
        int blnoSize = 0;
        // BL number is optional; only a non-empty value over 30 characters is flagged.
        if (blNo != null && !blNo.equals("") && blNo.length() > 30) {
            blnoSize = 1;
        }
        // Highlight required fields that are empty or too long
        if (jobDate.equals("") || jobDate == null) {
            editAJobDt.setBackgroundResource(R.drawable.textboxmanvalid);
            editAJobDt.setPadding(10, 10, 10, 10);
        }
        if (txtPurId.equals("") || txtPurId == null) {
            autoCompleteCustomerP.setBackgroundResource(R.drawable.textboxmanvalid);
            autoCompleteCustomerP.setPadding(10, 10, 10, 10);
        }

        if (salesOrd.equals("") || salesOrd == null) {
            editASalesOrdP.setBackgroundResource(R.drawable.textboxmanvalid);
            editASalesOrdP.setPadding(10, 10, 10, 10);
        }
        // Purchase order limit is 10 characters; an 11-character value turns the field red even
        // though it is not empty.
        if (salesOrd.length() > 10) {
            editASalesOrdP.setBackgroundResource(R.drawable.textboxmanvalid);
            editASalesOrdP.setPadding(10, 10, 10, 10);
        }
        // A sales order without a sales customer highlights the customer box; the reverse case
        // highlights the order box.
        if (salesno == 0 && salesordnoS == 1) {
            autoCompleteCustomerS.setBackgroundResource(R.drawable.textboxvalid);
            autoCompleteCustomerS.setPadding(10, 10, 10, 10);
        }
        if (salesno == 1 && salesordnoS == 0) {
            editASalesOrdS.setBackgroundResource(R.drawable.textboxvalid);
            editASalesOrdS.setPadding(10, 10, 10, 10);
        }
        if (salesordSize == 1) {
            editASalesOrdS.setBackgroundResource(R.drawable.textboxvalid);
            editASalesOrdS.setPadding(10, 10, 10, 10);
        }


        if (custOrderNo == null || custOrderNo.equals("")) {
            editACustOrdRef.setBackgroundResource(R.drawable.textboxvalid);
            editACustOrdRef.setPadding(10, 10, 10, 10);
        }
        if (custOrderNo.length() > 100) {
            editACustOrdRef.setBackgroundResource(R.drawable.textboxvalid);
            editACustOrdRef.setPadding(10, 10, 10, 10);
        }
        if (blnoSize == 1) {
            editABlNo.setBackgroundResource(R.drawable.textboxvalid);
            editABlNo.setPadding(10, 10, 10, 10);
        }

        // The text of editAJobType decides the rule, but the highlight goes to spinnerJobType; the
        // same split applies to commodity, load or discharge and working country below.
        if (jobType.equals("") || jobType == null) {
            spinnerJobType.setBackgroundResource(R.drawable.textboxsysvalid);
            spinnerJobType.setPadding(10, 10, 10, 10);
        }
        if (commodity.equals("") || commodity == null) {
            spinnerACommodity.setBackgroundResource(R.drawable.textboxsysvalid);
            spinnerACommodity.setPadding(10, 10, 10, 10);
        }
        if (VesselNm.equals("") || VesselNm == null) {
            editAVesselNm.setBackgroundResource(R.drawable.textboxmanvalid);
            editAVesselNm.setPadding(10, 10, 10, 10);
        }
        // Over-length vessel names get textboxvalid, while empty ones get textboxmanvalid.
        if (VesselNm.length() > 100) {
            editAVesselNm.setBackgroundResource(R.drawable.textboxvalid);
            editAVesselNm.setPadding(10, 10, 10, 10);
        }

        if (loadDis.equals("") || loadDis == null) {
            spinnerALoadDis.setBackgroundResource(R.drawable.textboxsysvalid);
            spinnerALoadDis.setPadding(10, 10, 10, 10);
        }
        if (workingCountry.equals("") || workingCountry == null) {
            spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsysvalid);
            spinnerAWorkingCountry.setPadding(10, 10, 10, 10);
        }
        // Priority of messages: job date, purchase customer, purchase order and its length, sales
        // pairing, sales order length, customer order ref and its length, BL length, job type,
        // commodity, vessel name and its length, load or discharge, working country.
        if (jobDate.equals("") || jobDate == null) {
            Toast.makeText(getContext(), "Please select Job date", Toast.LENGTH_SHORT).show();
        } else if (txtPurId.equals("") || txtPurId == null) {
            Toast.makeText(getContext(), "Please choose purchase customer", Toast.LENGTH_SHORT).show();
        } else if (salesOrd.equals("") || salesOrd == null) {
            Toast.makeText(getContext(), "Please enter purchase sap sales", Toast.LENGTH_SHORT).show();
        }
        else if (salesOrd.length() > 10) {
            Toast.makeText(getContext(), "Please enter purchase sap sales within 10 character", Toast.LENGTH_SHORT).show();
        } else if (salesno == 0 && salesordnoS == 1) {
            Toast.makeText(getContext(), "Please choose sales customer", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (salesno == 1 && salesordnoS == 0) {
            Toast.makeText(getContext(), "Please enter sales customer sap sale order", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (salesordSize == 1) {
            Toast.makeText(getContext(), "Please enter sales sap sales order within 10 character", Toast.LENGTH_SHORT).show();
        } else if (custOrderNo == null || custOrderNo.equals("")) {
            Toast.makeText(getContext(), "Please enter customer order ref number", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (custOrderNo.length() > 100) {
            Toast.makeText(getContext(), "Please enter customer order ref number within 100 character", Toast.LENGTH_SHORT).show();
        } else if (blnoSize == 1) {
            Toast.makeText(getContext(), "Please enter bl no within 30 character", Toast.LENGTH_SHORT).show();
            return 1;
        }
        else if (jobType.equals("") || jobType == null) {
            Toast.makeText(getContext(), "Please select job type", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (commodity.equals("") || commodity == null) {
            Toast.makeText(getContext(), "Please select commodity", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (VesselNm.equals("") || VesselNm == null) {
            Toast.makeText(getContext(), "Please enter vessel name", Toast.LENGTH_SHORT).show();
            return 1;
        }
        else if (VesselNm.length() > 100) {
            Toast.makeText(getContext(), "Please enter vessel name within 100 characters", Toast.LENGTH_SHORT).show();
            return 1;

        }

        else if (loadDis.equals("") || loadDis == null) {
            Toast.makeText(getContext(), "Please select load or discharge", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (workingCountry.equals("") || workingCountry == null) {
            Toast.makeText(getContext(), "Please select working country", Toast.LENGTH_SHORT).show();
            return 1;
        } else {
            return 0;
        }
        return 1;
    }
    /**
     * Checks the port page by list size alone: no rows gives 1 with a prompt to add ports, one or
     * more rows gives 0. No content in the rows is inspected.
     */
    public int pageValidation2(){
        int portCount = 1;


        if(editTextListOfficeGrid.size() == 0) {
            portCount = 1;

        }
        else{
            portCount = 0;
        }



        if(portCount == 1){
            Toast.makeText(getContext(), "Please add port details", Toast.LENGTH_SHORT).show();
        }


        return portCount;
    }
    /**
     * Checks the mail and remark page. Scope of work and feedback mail are required; email and
     * remark are optional but limited. Addresses are validated one by one after splitting on
     * commas, and any single bad address flags the whole field.
     */
    public int pageValidation3(){

        String feedbackMail = editTextAFeedbackMail.getText().toString().trim();
        String remark = editTextARemark.getText().toString().trim();
        String email = editTextAEmail.getText().toString().trim();
        String scopeWork = editTextAScopeWork.getText().toString().trim();

        editTextAEmail.setBackgroundResource(R.drawable.textbox);
        editTextAEmail.setPadding(10, 10, 10, 10);
        editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
        editTextAFeedbackMail.setPadding(10, 10, 10, 10);
        editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
        editTextAScopeWork.setPadding(10, 10, 10, 10);
        editTextARemark.setBackgroundResource(R.drawable.textbox);
        editTextARemark.setPadding(10, 10, 10, 10);


        // Flags are 0 or 1; the Cnt flags mark a bad address format and the int flags mark an
        // over-length field.
        int emailCntValid = 0;
        int feedMailCntValid = 0;
        int intEmail = 0;
        int intRemark = 0;
        int intFeedMail = 0;
        if(!email.equals("") && email != null) {
            String mail[] = email.split(",");
            for (int mailNo = 0; mailNo < mail.length; mailNo++) {
                Boolean emailValid = (mail[mailNo].trim()).matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                if (emailValid == false) {
                    emailCntValid = 1;
                }
            }
        }
        if(!feedbackMail.equals("") && feedbackMail != null) {
            String mail[] = feedbackMail.split(",");
            for (int mailNo = 0; mailNo < mail.length; mailNo++) {
                Boolean emailValid = (mail[mailNo].trim()).matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                if (emailValid == false) {
                    feedMailCntValid = 1;
                }
            }
        }
        // Length limits apply to the whole comma-separated string, not to each address: 2000
        // characters for email, 200 for remark and 500 for feedback mail.
        if(!email.equals("") && email != null) {
            if (email.length() > 2000) {
                intEmail = 1;
            }
        }
        if(!remark.equals("") && remark != null) {
            if (remark.length() > 200) {
                intRemark = 1;
            }
        }
        if(!feedbackMail.equals("") && feedbackMail != null) {
            if (feedbackMail.length() > 500) {
                intFeedMail = 1;
            }
        }
        if(scopeWork.equals("") || scopeWork == null){
            editTextAScopeWork.setBackgroundResource(R.drawable.textboxmanvalid);
            editTextAScopeWork.setPadding(10, 10, 10, 10);
        }
        if(scopeWork.length() > 2000){
            editTextAScopeWork.setBackgroundResource(R.drawable.textboxmanvalid);
            editTextAScopeWork.setPadding(10, 10, 10, 10);
        }
        if(emailCntValid == 1){
            editTextAEmail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAEmail.setPadding(10, 10, 10, 10);
        }
        if(feedMailCntValid == 1){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);
        }

        if(intEmail == 1){
            editTextAEmail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAEmail.setPadding(10, 10, 10, 10);


        }
        if(intRemark == 1){
            editTextARemark.setBackgroundResource(R.drawable.textboxvalid);
            editTextARemark.setPadding(10, 10, 10, 10);

        }

        // Feedback mail is reset to the optional style above but is still required here; an empty
        // value gets the error background and a message.
        if(feedbackMail.equals("") || feedbackMail == null){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);

        }
        if(intFeedMail == 1){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);


        }



        // Priority of messages: scope empty, scope over 2000, email format, feedback format, email
        // length, remark length, feedback empty, feedback length. Any branch that shows a message
        // falls to return 1.
        if(scopeWork.equals("") || scopeWork == null){
            Toast.makeText(getContext(), "Please enter scope of work", Toast.LENGTH_SHORT).show();
        }
        else if(scopeWork.length() > 2000){
            Toast.makeText(getContext(), "Please enter scope of work within 2000 characters", Toast.LENGTH_SHORT).show();
        }
        else if(emailCntValid == 1){

            Toast.makeText(getContext(), "Wrong Email Address", Toast.LENGTH_SHORT).show();
        }
        else if(feedMailCntValid == 1){

            Toast.makeText(getContext(), "Wrong Feedback Email Address", Toast.LENGTH_SHORT).show();
        }

        else if(intEmail == 1){

            Toast.makeText(getContext(), "Please enter email within 2000 characters", Toast.LENGTH_SHORT).show();
        }
        else if(intRemark == 1){

            Toast.makeText(getContext(), "Please enter remark within 200 characters", Toast.LENGTH_SHORT).show();
        }

        else if(feedbackMail.equals("") || feedbackMail == null){

            Toast.makeText(getContext(), "Please enter feedback email ", Toast.LENGTH_SHORT).show();
        }
        else if(intFeedMail == 1){

            Toast.makeText(getContext(), "Please enter feedback email within 500 characters", Toast.LENGTH_SHORT).show();
        }
        else {
            return 0;
        }
        return 1;
    }
    /**
     * Checks the parameter page. At least one dor checkbox must be ticked. Physical and chemical
     * sub-parameters are required only when their group checkbox is ticked; an unticked group is
     * never inspected. Example: physical ticked with no physical parameter ticked gives 1, while
     * physical unticked with none ticked gives 0 if a dor parameter is set.
     */
    public int pageValidation4(){
        int dorValid = 0;

        int physicalValid = 0;
        int chemicalValid = 0;

        // The loop keeps running after a match; the flag only ever moves from 0 to 1.
        for (CheckBox dork : paramDorCheckbox) {
            boolean isCheckedDor = dork.isChecked();
            if (isCheckedDor == true) {
                dorValid = 1;
            }
        }
        boolean isCheckedPhysical = checkboxPhysical.isChecked();
        if (isCheckedPhysical == true) {

            for (CheckBox phyk : paramPhyCheckbox) {
                boolean isChecked = phyk.isChecked();
                if (isChecked == true) {
                    physicalValid = 1;
                }
            }
        }
        boolean isCheckedChemical = checkboxChemical.isChecked();
        if (isCheckedChemical == true) {
            for (CheckBox chemk : paramChemCheckbox) {
                boolean isChecked = chemk.isChecked();
                if (isChecked == true) {
                    chemicalValid = 1;
                }
            }
        }

        if (dorValid == 0) {
            Toast.makeText(getContext(), "Please select dor parameter", Toast.LENGTH_SHORT).show();
        }
        else if (checkboxPhysical.isChecked() && physicalValid == 0) {
            Toast.makeText(getContext(), "Please select physical parameter", Toast.LENGTH_SHORT).show();
        } else if (checkboxChemical.isChecked() && chemicalValid == 0) {
            Toast.makeText(getContext(), "Please select chemical parameter", Toast.LENGTH_SHORT).show();
        } else {
            return 0;
        }
        return 1;
    }
    /**
     * Checks the result rows and returns exists, which is 1 when any row breaks a rule and 0
     * otherwise, including when there are no rows. Messages are reported in the order parameter,
     * UOM, msk report, spec, country report, but only the first matching rule shows a message.
     */
    public int pageValidation5(){
        int exists = 0;
        int paramEmt = 0;
        int uomEmt = 0;
        int mskSize = 0;
        int specSize = 0;
        int countrySize = 0;
        if(editTextListThirdResult.size() == 0) {
            exists = 0;

        }
        if(editTextListThirdResult.size() != 0){
            // Result rows are stored as groups of five views:
            // parameter, UOM, msk report, spec, country report
            int pos = 0;

            // pos counts 1 to 5 within each group and is reset after the fifth view, so every
            // group is checked by the same position rules. Example: with ten views, the seventh
            // view is the second of its group and is checked as a UOM.
            for(TextView editTextxx: editTextListThirdResult) {
                pos++;
                String editAText = editTextxx.getText().toString().trim();
                // Positions 1 and 2, parameter and UOM, must not be empty; positions 3 to 5 may be
                // empty but must not exceed 20 characters.
                if((pos == 1) && (editAText == null || editAText .equals(""))) {
                    paramEmt = 1;
                    exists = 1;

                }
                if((pos == 2) && (editAText == null || editAText .equals(""))){
                    uomEmt = 1;
                    exists = 1;
                }
                if((pos == 3) && editAText.length() > 20){
                    mskSize = 1;
                    exists = 1;

                }
                if((pos == 4) && editAText.length() > 20){
                    specSize = 1;
                    exists = 1;

                }
                if((pos == 5) && editAText.length() > 20){
                    countrySize = 1;
                    exists = 1;

                }



                if(pos == 5) {
                    pos = 0;

                }

            }

        }
        if(paramEmt == 1){
            Toast.makeText(getContext(), "Please select parameter", Toast.LENGTH_SHORT).show();

        }
        else if(uomEmt == 1){
            Toast.makeText(getContext(), "Please select UOM", Toast.LENGTH_SHORT).show();

        }
        else if(mskSize == 1){

            Toast.makeText(getContext(), "Please enter msk report details within 20 characters", Toast.LENGTH_SHORT).show();
        }
        else if(specSize == 1){

            Toast.makeText(getContext(), "Please enter spec details within 20 characters", Toast.LENGTH_SHORT).show();
        }
        else if(countrySize == 1){

            Toast.makeText(getContext(), "Please enter country report details within 20 characters", Toast.LENGTH_SHORT).show();
        }


        // Unlike the other pages, the return value comes from exists rather than from the message
        // chain, and every flag set above also sets exists to 1.
        return exists;
    }

}
