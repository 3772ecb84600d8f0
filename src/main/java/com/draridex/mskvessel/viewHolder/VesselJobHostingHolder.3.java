package com.draridex.mskvessel.viewHolder;

import android.app.Dialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.model.ComboMaster;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holder for the add-job dialog: binds its views, loads the combo data and
 * moves the user between the add pages.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {
    // Page-add
    Button btnAddPrev, btnAddNext;
    LinearLayout addPage1, addPage2, addPage3, addPage4,addPage5;
    /**
     * currentPos is the 1-based page now shown and runs from 1 to pageCount. addNext treats a
     * pageCount of 5 as the five-page flow and any other value as the four-page flow, so 4 keeps
     * addPage5 hidden.
     */
    private int currentPos = 1, pageCount=4;
    Button btnSave, btnSClose, btnSCancel,btnClose;
    EditText editABlNo, editACustOrdRef, editAVesselNm, editWorkingCountry, editTextAEmail, editTextAScopeWork, editTextARemark,
            editTextAFeedbackMail, editTextHoldPrevJobId, editDestinationCountry;
    EditText editAJobId, editAJobNo,editAJobType,editACommodity,editALoadDis,editAReportNeed;
    TextView editAJobDt ,txtAFetchJobNo,txtAFetchJobId, txtAFetchCustName, txtAFetchCustOffice,txtAFetchCustVesselNm,txtAFetchCustJobDt;
    Spinner spinnerJobType,spinnerACommodity,spinnerADestinationCountry,spinnerALoadDis,spinnerAWorkingCountry,spinnerAReportNeed;
    private ArrayList<String> listJobType, listCommodity,listType,listWorkCountry,listReportNeed,listPort,listUOM,listChemUOM,listPhyParam,listChemParam;
    private JSONArray resultJobType,resultType,resultUOM;

    EditText editATextCustPId, editATextCustSId, editASalesOrdP, editASalesOrdS;
    Button btnAutoComP, btnAutoComS;
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;
    List<ComboMaster> listCustomerP, listCustomerS;

    CheckBox checkboxDor, checkboxPhysical, checkboxChemical;
    LinearLayout linearLayoutDOR, linearLayoutPhysical, linearLayoutChemical,linearLayoutDorMsg;
    TextView textviewDorMsg, textviewPhyMsg, textviewChemMsg,textDorArrow,textPhysicalArrow,textChemicalArrow;

    TableLayout  tblDORParamList,tblPhysicalParamList,tblChemicalParamList;

    /**
     * These lists stay null until initializationAdd creates them, so they may only be touched
     * after the dialog has been initialized.
     */
    List<CheckBox> paramDorCheckbox = null,paramPhyCheckbox = null,paramChemCheckbox = null;

    TextView textThirdPartyPhyArrow,textThirdPartyChemArrow;
    LinearLayout linearLayoutThirdPartyChem,linearLayoutThirdPartPhy,linearLayoutThirdPartyPhyTbl,linearLayoutThirdPartyChemTbl;

    Button btnChemAdd,btnPhyAdd;

    CheckBox checkboxCostal,checkboxDraught;
    LinearLayout linearLayoutPopJobFetch,linearLayoutOfficeGrid,linearLayoutDestcountry,linearLayoutSplittedJob;
    TextView txtFetchJobPopUp,txtFetchJobDelete;
    List<TextView> editTextListOfficeGrid = null,editTextListThirdResult = null;
    CheckBox checkboxPort,checkboxSplitted;
    Button btnFetchJobPopUp,btnPortAdd;
    /**
     * Kept as a string flag, not a boolean. initializationAdd puts it back to "0" each time the
     * dialog is opened.
     */
    String dorFlag="0";
    JSONArray officeGridHold = null;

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
}
