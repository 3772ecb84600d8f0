/*
 * Builds and drives a multi-page "add job" form inside a fragment. initializationAdd binds every
 * widget from the inflated view, sets the starting visibility, stamps today's date and fills the
 * Load/Discharge and UOM option lists from inline JSON. It then calls the listener, adapter and
 * commodity-loading methods, showing a blocking progress dialog first. addNext validates the
 * visible page and, only on success, moves currentPos forward, showing exactly one page container
 * and setting the Prev/Next buttons. initializationAdd must run before addNext, because addNext
 * reads the view fields and lists it sets up.
 */
package com.draridex.mskvessel.vessel;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.model.ComboMaster;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds widget references and the form's paging state. Every view field is null until
 * initializationAdd has run with the fragment's inflated layout.
 */
public class VesselJobHostingFragment extends Fragment {


    //============================================================================
    //                            aScreen - Add
    //----------------------------------------------------------------------------

    //------------------------
    //          Button
    //------------------------
    Button btnSave, btnAddPrev, btnAddNext, btnAutoComP, btnAutoComS, btnPortAdd, btnPortAdd0, btnPhyAdd, btnChemAdd, btnFetchJobPopUp;
    /**
     * After every page change, addNext scrolls this view to the top so the new page starts at its
     * first field.
     */
    ScrollView scrollViewJobHostingAdd;

    //------------------------
    //        DropDown
    //------------------------
    Spinner spinnerJobType, spinnerACommodity, spinnerALoadDis, spinnerAWorkingCountry, spinnerAReportNeed, spinnerADestinationCountry;
    /**
     * Display strings for the spinners. Each JSON block in initializationAdd appends comboText
     * values in array order, so position i in listType or listUOM matches entry i of resultType or
     * resultUOM. The comboId at the same index can be read from the JSON array.
     */
    private ArrayList<String> listPort, listType, listJobType, listCommodity, listWorkCountry, listReportNeed, listUOM, listChemUOM, listPhyParam, listChemParam;
    /**
     * Load/Discharge options from the inline JSON. Index 0 is the "Select Type" prompt with an
     * empty comboId.
     */
    private JSONArray resultType;

    /**
     * Job type options, with the "Select Job Type" prompt at index 0 and an empty comboId.
     */
    private JSONArray resultJobType;

    /**
     * UOM options: the "Select UOM" prompt at index 0 and one real unit at index 1.
     */
    private JSONArray resultUOM;
    /**
     * Customer entries for the two autocompletes. initializationAdd creates them empty, so each
     * call discards any earlier entries.
     */
    List<ComboMaster> listCustomerP, listCustomerS;
    /**
     * Both autocompletes get a threshold of 1, so suggestions can appear after the first typed
     * character.
     */
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;

    //------------------------
    //          Layout
    //------------------------
    LinearLayout addPage1, addPage2, addPage3, addPage4, addPage5,
            linearLayoutAddPortB, linearLayoutAddPortS,
            linearLayoutOfficeGrid, linearLayoutDestcountry, linearLayoutPhysical, linearLayoutChemical, linearLayoutDOR, linearLayoutThirdPartyPhyTbl,
            linearLayoutThirdPartyChemTbl, linearLayoutThirdPartPhy, linearLayoutThirdPartyChem;
    /**
     * Parameter tables for the DOR, physical and chemical sections.
     */
    TableLayout tblDORParamList, tblPhysicalParamList, tblChemicalParamList;
    /**
     * checkboxDor is forced on and disabled in initializationAdd, so the user can never untick it.
     * The other boxes keep their layout defaults.
     */
    CheckBox checkboxCostal, checkboxSplitted, checkboxPort, checkboxDor, checkboxPhysical, checkboxChemical, checkboxDraught;
    /**
     * Both containers start hidden in initializationAdd.
     */
    LinearLayout linearLayoutSplittedJob, linearLayoutPopJobFetch;

    //------------------------
    //      EditText
    //------------------------
    EditText editAJobNo, editAJobId, editATextCustPId, editATextCustSId, editASalesOrdP, editASalesOrdS, editACustOrdRef, editABlNo, editAJobType,
            editACommodity, editALoadDis, editAVesselNm, editDestinationCountry, editWorkingCountry, editAReportNeed,
            editTextAEmail, editTextAScopeWork, editTextARemark,
            editTextAFeedbackMail, editTextHoldPrevJobId;
    /**
     * Read-only labels. editAJobDt is a TextView despite its prefix, and it is filled with the
     * current date during initialization.
     */
    TextView txtAFetchJobId, txtAFetchJobNo, txtAFetchCustName, txtAFetchCustOffice, txtAFetchCustVesselNm, txtAFetchCustJobDt,
            txtFetchJobDelete, txtFetchJobPopUp, editAJobDt;
    /**
     * Shown with cancelable set to false just before getCommodity runs, so the user cannot dismiss
     * it with back.
     */
    ProgressDialog loadingF;

    /**
     * On page 2, addNext uses this list's size to choose a layout: if it is non-empty,
     * linearLayoutAddPortS is shown and linearLayoutAddPortB is hidden; if it is empty, the
     * opposite happens.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<>();

    /**
     * Arrow labels for the collapsible DOR, physical and chemical sections and their third-party
     * counterparts.
     */
    TextView textDorArrow, textThirdPartyPhyArrow, textThirdPartyChemArrow, textPhysicalArrow, textChemicalArrow;

    /**
     * One-based index of the visible page. It starts at 1 to match page 1 being the only visible
     * page. It only increases when the current page's validation returns 0.
     */
    private int currentPos = 1;
    /**
     * Sets the number of pages: at 4, addNext treats page 4 as last and disables Next there. At 5,
     * page 5 is last and page 4 keeps Next enabled.
     */
    private int pageCount = 4;

    /**
     * These three lists start as null and are replaced with empty lists in initializationAdd. Any
     * code using them must run after that method.
     */
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;

    //============================================================================
    //                          aScreen - Add - Initialization
    //----------------------------------------------------------------------------
    public void initializationAdd(View v) {

        //------------------------
        //       Button
        //------------------------
        btnSave = (Button) v.findViewById(R.id.btnSave);
        // Five page containers. Only page 1 is made visible, which agrees with the initial
        // currentPos of 1.
        addPage1 = (LinearLayout) v.findViewById(R.id.addPage1);
        addPage2 = (LinearLayout) v.findViewById(R.id.addPage2);
        addPage3 = (LinearLayout) v.findViewById(R.id.addPage3);
        addPage4 = (LinearLayout) v.findViewById(R.id.addPage4);
        addPage5 = (LinearLayout) v.findViewById(R.id.addPage5);
        addPage1.setVisibility(View.VISIBLE);
        addPage2.setVisibility(View.GONE);
        addPage3.setVisibility(View.GONE);
        addPage4.setVisibility(View.GONE);
        addPage5.setVisibility(View.GONE);
        btnAddPrev = (Button) v.findViewById(R.id.btnAddPrev);
        btnAddNext = (Button) v.findViewById(R.id.btnAddNext);

        // On the first page, Next is enabled and Prev is disabled. addNext applies the same state
        // when it stays on page 1.
        btnAddNext.setEnabled(true);
        btnAddPrev.setEnabled(false);

        //------------------------
        //      Text View
        //------------------------
        editAJobNo = (EditText) v.findViewById(R.id.editAJobNo);
        editAJobId = (EditText) v.findViewById(R.id.editAJobId);
        editAJobDt = (TextView) v.findViewById(R.id.editAJobDt);
        // Formats the device's current date with dd/MM/yyyy in the default locale. This gives a
        // zero-padded day and month and a four-digit year separated by slashes.
        Date c = Calendar.getInstance().getTime();
        // Writes the raw date to standard output only; the field shows the formatted string below.
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        editAJobDt.setText(formattedDate);

        editATextCustPId = (EditText) v.findViewById(R.id.editATextCustPId);
        btnAutoComP = (Button) v.findViewById(R.id.btnAutoComP);
        autoCompleteCustomerP = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteCustomerP);
        autoCompleteCustomerP.setThreshold(1);
        // Fresh empty customer list for the primary autocomplete; listCustomerS below gets the
        // same treatment.
        listCustomerP = new ArrayList<ComboMaster>();

        btnAutoComS = (Button) v.findViewById(R.id.btnAutoComS);
        autoCompleteCustomerS = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteCustomerS);
        autoCompleteCustomerS.setThreshold(1);
        listCustomerS = new ArrayList<ComboMaster>();

        editASalesOrdP = (EditText) v.findViewById(R.id.editASalesOrdP);
        editATextCustSId = (EditText) v.findViewById(R.id.editATextCustSId);
        editASalesOrdS = (EditText) v.findViewById(R.id.editASalesOrdS);
        editACustOrdRef = (EditText) v.findViewById(R.id.editACustOrdRef);
        editABlNo = (EditText) v.findViewById(R.id.editABlNo);
        editAJobType = (EditText) v.findViewById(R.id.editAJobType);
        spinnerJobType = (Spinner) v.findViewById(R.id.spinnerJobType);

        editACommodity = (EditText) v.findViewById(R.id.editACommodity);
        spinnerACommodity = (Spinner) v.findViewById(R.id.spinnerACommodity);

        editAVesselNm = (EditText) v.findViewById(R.id.editAVesselNm);

        editALoadDis = (EditText) v.findViewById(R.id.editALoadDis);
        spinnerALoadDis = (Spinner) v.findViewById(R.id.spinnerALoadDis);

        editWorkingCountry = (EditText) v.findViewById(R.id.editWorkingCountry);
        spinnerAWorkingCountry = (Spinner) v.findViewById(R.id.spinnerAWorkingCountry);

        editAReportNeed = (EditText) v.findViewById(R.id.editAReportNeed);
        spinnerAReportNeed = (Spinner) v.findViewById(R.id.spinnerAReportNeed);

        checkboxCostal = (CheckBox) v.findViewById(R.id.checkboxCostal);
        checkboxSplitted = (CheckBox) v.findViewById(R.id.checkboxSplitted);
        linearLayoutSplittedJob = (LinearLayout) v.findViewById(R.id.linearLayoutSplittedJob);
        // The split-job section starts hidden whatever the state of checkboxSplitted.
        linearLayoutSplittedJob.setVisibility(View.GONE);

        checkboxDraught = (CheckBox) v.findViewById(R.id.checkboxDraught);
        checkboxPort = (CheckBox) v.findViewById(R.id.checkboxPort);

        linearLayoutPopJobFetch = (LinearLayout) v.findViewById(R.id.linearLayoutPopJobFetch);
        // The fetched-job popup and its button both start hidden.
        linearLayoutPopJobFetch.setVisibility(View.GONE);

        txtFetchJobPopUp = (TextView) v.findViewById(R.id.txtFetchJobPopUp);
        txtFetchJobDelete = (TextView) v.findViewById(R.id.txtFetchJobDelete);
        btnFetchJobPopUp = (Button) v.findViewById(R.id.btnFetchJobPopUp);
        btnFetchJobPopUp.setVisibility(View.GONE);

        editTextHoldPrevJobId = (EditText) v.findViewById(R.id.editTextHoldPrevJobId);
        // Cleared on every initialization so no previous job id carries into a new entry.
        editTextHoldPrevJobId.setText("");
        txtAFetchJobNo = (TextView) v.findViewById(R.id.txtAFetchJobNo);
        txtAFetchJobId = (TextView) v.findViewById(R.id.txtAFetchJobId);
        txtAFetchCustName = (TextView) v.findViewById(R.id.txtAFetchCustName);
        txtAFetchCustOffice = (TextView) v.findViewById(R.id.txtAFetchCustOffice);
        txtAFetchCustVesselNm = (TextView) v.findViewById(R.id.txtAFetchCustVesselNm);
        txtAFetchCustJobDt = (TextView) v.findViewById(R.id.txtAFetchCustJobDt);
        btnPortAdd = (Button) v.findViewById(R.id.btnPortAdd);
        btnPortAdd0 = (Button) v.findViewById(R.id.btnPortAdd0);

        linearLayoutOfficeGrid = (LinearLayout) v.findViewById(R.id.linearLayoutOfficeGrid);
        linearLayoutAddPortB = (LinearLayout) v.findViewById(R.id.linearLayoutAddPortB);
        linearLayoutAddPortS = (LinearLayout) v.findViewById(R.id.linearLayoutAddPortS);
        // The "S" port layout starts hidden. addNext later switches between it and
        // linearLayoutAddPortB based on editTextListOfficeGrid.
        linearLayoutAddPortS.setVisibility(View.GONE);
        linearLayoutDestcountry = (LinearLayout) v.findViewById(R.id.linearLayoutDestcountry);
        spinnerADestinationCountry = (Spinner) v.findViewById(R.id.spinnerADestinationCountry);
        editDestinationCountry = (EditText) v.findViewById(R.id.editDestinationCountry);
        editTextAEmail = (EditText) v.findViewById(R.id.editTextAEmail);
        editTextAScopeWork = (EditText) v.findViewById(R.id.editTextAScopeWork);
        editTextARemark = (EditText) v.findViewById(R.id.editTextARemark);
        editTextAFeedbackMail = (EditText) v.findViewById(R.id.editTextAFeedbackMail);

        checkboxDor = (CheckBox) v.findViewById(R.id.checkboxDor);
        // DOR is always selected and locked, so this section is part of every job added here.
        checkboxDor.setChecked(true);
        checkboxDor.setEnabled(false);
        checkboxPhysical = (CheckBox) v.findViewById(R.id.checkboxPhysical);
        checkboxChemical = (CheckBox) v.findViewById(R.id.checkboxChemical);

        tblDORParamList = (TableLayout) v.findViewById(R.id.tblDORParamList);
        tblPhysicalParamList = (TableLayout) v.findViewById(R.id.tblPhysicalParamList);
        tblChemicalParamList = (TableLayout) v.findViewById(R.id.tblChemicalParamList);

        textDorArrow = (TextView) v.findViewById(R.id.textDorArrow);
        textPhysicalArrow = (TextView) v.findViewById(R.id.textPhysicalArrow);
        textChemicalArrow = (TextView) v.findViewById(R.id.textChemicalArrow);

        //Layout For DOR, Physical, Chemical
        linearLayoutDOR = (LinearLayout) v.findViewById(R.id.linearLayoutDOR);
        linearLayoutPhysical = (LinearLayout) v.findViewById(R.id.linearLayoutPhysical);
        linearLayoutChemical = (LinearLayout) v.findViewById(R.id.linearLayoutChemical);
        // Parameter checkbox lists are recreated empty. Any checkboxes tracked from an earlier
        // initialization are dropped.
        paramDorCheckbox = new ArrayList<>();
        paramPhyCheckbox = new ArrayList<>();
        paramChemCheckbox = new ArrayList<>();
        textThirdPartyPhyArrow = (TextView) v.findViewById(R.id.textThirdPartyPhyArrow);
        textThirdPartyChemArrow = (TextView) v.findViewById(R.id.textThirdPartyChemArrow);
        textThirdPartyChemArrow = (TextView) v.findViewById(R.id.textThirdPartyChemArrow);
        linearLayoutThirdPartyChem = (LinearLayout) v.findViewById(R.id.linearLayoutThirdPartyChem);
        linearLayoutThirdPartPhy = (LinearLayout) v.findViewById(R.id.linearLayoutThirdPartPhy);
        linearLayoutThirdPartyPhyTbl = (LinearLayout) v.findViewById(R.id.linearLayoutThirdPartyPhyTbl);
        linearLayoutThirdPartyChemTbl = (LinearLayout) v.findViewById(R.id.linearLayoutThirdPartyChemTbl);

        btnPhyAdd = (Button) v.findViewById(R.id.btnPhyAdd);
        btnChemAdd = (Button) v.findViewById(R.id.btnChemAdd);

        // Option lists are recreated on each call, so repeated initialization does not append
        // duplicate entries to the old lists.
        listCommodity = new ArrayList<String>();
        listType = new ArrayList<String>();
        listWorkCountry = new ArrayList<String>();
        listReportNeed = new ArrayList<String>();
        listPort = new ArrayList<String>();
        listUOM = new ArrayList<String>();
        listChemUOM = new ArrayList<String>();
        listPhyParam = new ArrayList<String>();
        listChemParam = new ArrayList<String>();

        try {
            // Inline option data in the same comboData/comboId/comboText shape as the other
            // blocks. The empty comboId on the first entry marks the prompt row.
            String one = "{\"comboData\":[" +
                    "{\"comboId\":\"\",\"comboText\":\"Select Job Type\"}," +
                    "{\"comboId\":\"B\",\"comboText\":\"Bulk\"}," +
                    "{\"comboId\":\"C\",\"comboText\":\"Container\"}," +
                    "{\"comboId\":\"T\",\"comboText\":\"Truck Load\"}]}";
            JSONObject crop = new JSONObject(one);
            resultJobType = crop.getJSONArray("comboData");
            // Copies each comboText into the display list in array order. Any exception is caught
            // and ignored, so a failure stops this block only and the blocks after it still run.
            for (int i = 0; i < resultJobType.length(); i++) {
                JSONObject jsonObj = (JSONObject) resultJobType.get(i);
                jsonObj.getString("comboId");
                String comboText = jsonObj.getString("comboText");
                listJobType.add(comboText);
            }
        } catch (Exception Ex) {

        }

        try {
            // Load/Discharge options: after the loop, listType holds three strings, with the
            // prompt first, then Load, then Discharge.
            String one = "{\"comboData\":[" +
                    "{\"comboId\":\"\",\"comboText\":\"Select Type\"}," +
                    "{\"comboId\":\"L\",\"comboText\":\"Load\"}," +
                    "{\"comboId\":\"D\",\"comboText\":\"Discharge\"}]}";
            JSONObject crop = new JSONObject(one);
            // Kept in a field so a later spinner position can be mapped back to this array's entry
            // at the same index.
            resultType = crop.getJSONArray("comboData");
            for (int i = 0; i < resultType.length(); i++) {
                JSONObject jsonObj = (JSONObject) resultType.get(i);
                jsonObj.getString("comboId");
                String comboText = jsonObj.getString("comboText");
                listType.add(comboText);
            }
        } catch (Exception Ex) {

        }

        try {
            String one = "{\"comboData\":[" +
                    "{\"comboId\":\"\",\"comboText\":\"Select UOM\"}," +
                    "{\"comboId\":\"44\",\"comboText\":\"Metric Ton\"}]}";
            // UOM options: listUOM ends with two entries, the prompt and one unit.
            JSONObject crop = new JSONObject(one);
            resultUOM = crop.getJSONArray("comboData");
            for (int i = 0; i < resultUOM.length(); i++) {
                JSONObject jsonObj = (JSONObject) resultUOM.get(i);
                jsonObj.getString("comboId");
                String comboText = jsonObj.getString("comboText");
                listUOM.add(comboText);
            }
        } catch (Exception Ex) {

        }

        // These run after the option lists are built, so anything they build from those lists sees
        // the entries added above.
        onAddClick();
        onAddtextWatcher();
        onItemListener();
        adapterLoad();
        // Blocks interaction with a non-cancelable dialog before the commodity fetch starts.
        loadingF = ProgressDialog.show(getContext(), "Please wait...", "Fetching data...", false, false);
        getCommodity();
    }

    //============================================================================
    //                           aScreen - Add - Add
    //----------------------------------------------------------------------------
    private void addNext() {
        // Hides the soft keyboard before any page change.
        keyboardHide();
        // The two branches differ only in which page is last: page 5 when pageCount is 5, and page
        // 4 otherwise.
        if (pageCount == 5) {
            // Zero means the page passed. Only the validation for the current page runs; on page 5
            // none runs, but Next is disabled there.
            int stat = 0;
            if (currentPos == 1) {
                stat = pageValidation1();
            }
            if (currentPos == 2) {
                stat = pageValidation2();
            }
            if (currentPos == 3) {
                stat = pageValidation3();
            }
            if (currentPos == 4) {
                stat = pageValidation4();
            }
            // Advances only on success. For example, if currentPos is 2 and pageValidation2
            // returns a non-zero value, currentPos stays 2 and page 2 is shown again.
            if (stat == 0) {
                //No Error
                currentPos++;
            }
            // This branch is reached only when page 1 failed validation, because a successful
            // advance always leaves currentPos at 2 or more.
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

                // Chooses between the two port layouts on each arrival at page 2, so the choice
                // reflects the current size of editTextListOfficeGrid.
                if (editTextListOfficeGrid.size() > 0) {
                    linearLayoutAddPortS.setVisibility(View.VISIBLE);
                    linearLayoutAddPortB.setVisibility(View.GONE);
                } else {
                    linearLayoutAddPortS.setVisibility(View.GONE);
                    linearLayoutAddPortB.setVisibility(View.VISIBLE);
                }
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
        } else {
            // Four-page mode has the same validate-then-advance steps. Page 4 is the end, and no
            // branch shows page 5.
            int stat = 0;
            if (currentPos == 1) {
                stat = pageValidation1();
            }
            if (currentPos == 2) {
                stat = pageValidation2();
            }
            if (currentPos == 3) {
                stat = pageValidation3();
            }
            if (currentPos == 4) {
                stat = pageValidation4();
            }
            if (stat == 0) {
                //No Error
                currentPos++;
            }
            // Redisplays page 1 when its validation fails, with the same button state
            // initializationAdd sets.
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

                if (editTextListOfficeGrid.size() > 0) {
                    linearLayoutAddPortS.setVisibility(View.VISIBLE);
                    linearLayoutAddPortB.setVisibility(View.GONE);
                } else {
                    linearLayoutAddPortS.setVisibility(View.GONE);
                    linearLayoutAddPortB.setVisibility(View.VISIBLE);
                }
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
                // Page 4 is last here, so Next is disabled as it is on page 5 in five-page mode.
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
        // Runs after every call, including a failed validation, so the view returns to the top of
        // the page that is shown.
        scrollViewJobHostingAdd.fullScroll(ScrollView.FOCUS_UP);
    }

}
