/*
 * Builds a job-entry form in which six spinners, each backed by a JSON array of combo records,
 * copy the chosen record's "comboId" into a paired EditText. Text watchers reset the look of
 * several inputs on every keystroke, and the two customer boxes also wipe their id fields.
 * onAddtextWatcher, onItemListener and adapterLoad wire up views that must already be assigned,
 * and the JSON arrays and string lists must be filled before a selection fires. Picking a
 * non-empty job type runs changeJobType, which clears the stored previous-job fields, chooses the
 * layout from the load/discharge code and rebuilds the parameter tables.
 */
package com.draridex.mskvessel.vessel;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VesselJobHostingFragment extends Fragment {

    // Job Menu

    EditText
            editACustOrdRef, editWorkingCountry, editASalesOrdP, editASalesOrdS, editATextCustPId,
            editATextCustSId, editALoadDis, editABlNo, editAJobType, editAVesselNm,
            editDestinationCountry , editACommodity, editAReportNeed, editTextAEmail,editTextAScopeWork,
            editTextAFeedbackMail,editTextARemark, editTextHoldPrevJobId;
    /**
     * Typing in either box wipes its matching id field (editATextCustPId or editATextCustSId), so
     * an id survives only if it is written after the last text change.
     */
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;
    /**
     * These show the previous job that was fetched, and changeJobType blanks all of them whenever
     * the job type changes.
     */
    TextView txtAFetchJobId, txtAFetchJobNo, txtAFetchCustName, txtAFetchCustOffice, txtAFetchCustVesselNm, txtAFetchCustJobDt;
    LinearLayout linearLayoutDestcountry, linearLayoutSplittedJob, linearLayoutPopJobFetch, linearLayoutOfficeGrid;
    LinearLayout linearLayoutThirdPartyChemTbl, linearLayoutThirdPartyPhyTbl;
    TableLayout tblDORParamList, tblChemicalParamList, tblPhysicalParamList;
    CheckBox  checkboxSplitted, checkboxChemical, checkboxPhysical;
    Spinner spinnerJobType, spinnerACommodity, spinnerALoadDis, spinnerAWorkingCountry, spinnerADestinationCountry, spinnerAReportNeed;
    Button btnFetchJobPopUp;
    /**
     * Spinner item lists; position i in listJobType and listType must match index i in
     * resultJobType and resultType, since the listeners look records up by position alone.
     */
    private ArrayList<String> listJobType, listType;
    /**
     * Set to 5 when the load/discharge code is "D" and to 4 otherwise, by changeJobType.
     */
    private int pageCount = 4;
    /**
     * Source records for the spinners; resultWorkCountry feeds both the working-country and the
     * destination-country spinner, so both lists must follow its order.
     */
    private JSONArray resultJobType, resultType, resultWorkCountry, resultCommodity, resultReportNeed;

    /**
     * Cleared by changeJobType together with the views in linearLayoutOfficeGrid and the
     * third-party tables.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<>();
    List<TextView> editTextListThirdResult = new ArrayList<>();

    /**
     * Set to 1 only while changeJobType re-checks the chemical and physical boxes and reloads
     * their parameters, and back to 0 when it returns.
     */
    int chkboxPhy=0, chkboxChem=0;

    List<TextView> textviewPrevJobList = new ArrayList<>();
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();
    /**
     * These three start as null, and changeJobType calls clear() on each one.
     */
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;

    /**
     * Adds one watcher per field. Nothing is validated here; each watcher only resets the
     * background drawable and a 10-pixel padding on all sides, or clears an id.
     */
    public void onAddtextWatcher() {

        // onTextChanged fires on any edit, including text set from code, so filling this box from
        // code also clears the stored primary-customer id.
        TextWatcher watcherCustP = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The drawable swap resets the box's padding, so the padding is set again right
                // after it.
                autoCompleteCustomerP.setBackgroundResource(R.drawable.textboxman);
                autoCompleteCustomerP.setPadding(10,10,10,10);
                // Drops any id picked earlier, because the typed name may no longer match it.
                editATextCustPId.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        autoCompleteCustomerP.addTextChangedListener(watcherCustP);

        TextWatcher watcherCustS = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The secondary customer box gets the textbox drawable, while the primary box
                // above gets textboxman.
                autoCompleteCustomerS.setBackgroundResource(R.drawable.textbox);
                autoCompleteCustomerS.setPadding(10,10,10,10);
                // Blanks the secondary customer id, as the primary watcher does for its own id.
                editATextCustSId.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        autoCompleteCustomerS.addTextChangedListener(watcherCustS);

        // From here on, each watcher repeats the same reset in beforeTextChanged and in
        // onTextChanged, so the look is restored before and during every edit.
        TextWatcher watcherSalesP = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both sales-order watchers reset only the look; neither clears an id.
                editASalesOrdP.setBackgroundResource(R.drawable.textboxman);
                editASalesOrdP.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editASalesOrdP.setBackgroundResource(R.drawable.textboxman);
                editASalesOrdP.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editASalesOrdP.addTextChangedListener(watcherSalesP);

        TextWatcher watcherSalesS = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editASalesOrdS.setBackgroundResource(R.drawable.textbox);
                editASalesOrdS.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editASalesOrdS.setBackgroundResource(R.drawable.textbox);
                editASalesOrdS.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editASalesOrdS.addTextChangedListener(watcherSalesS);

        // The customer-order reference, the vessel name and the scope of work use textboxman; the
        // bill-of-lading number, both mail fields and the remark use textbox.
        TextWatcher watcherCustOrdRef = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editACustOrdRef.setBackgroundResource(R.drawable.textboxman);
                editACustOrdRef.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editACustOrdRef.setBackgroundResource(R.drawable.textboxman);
                editACustOrdRef.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editACustOrdRef.addTextChangedListener(watcherCustOrdRef);

        TextWatcher watcherBlNo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editABlNo.setBackgroundResource(R.drawable.textbox);
                editABlNo.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editABlNo.setBackgroundResource(R.drawable.textbox);
                editABlNo.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editABlNo.addTextChangedListener(watcherBlNo);

        TextWatcher watcherVesselNm = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAVesselNm.setBackgroundResource(R.drawable.textboxman);
                editAVesselNm.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAVesselNm.setBackgroundResource(R.drawable.textboxman);
                editAVesselNm.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editAVesselNm.addTextChangedListener(watcherVesselNm);

        TextWatcher watcherEmail = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAEmail.setBackgroundResource(R.drawable.textbox);
                editTextAEmail.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAEmail.setBackgroundResource(R.drawable.textbox);
                editTextAEmail.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextAEmail.addTextChangedListener(watcherEmail);

        TextWatcher watcherScopeWork = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
                editTextAScopeWork.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
                editTextAScopeWork.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextAScopeWork.addTextChangedListener(watcherScopeWork);

        TextWatcher watcherFeedbackMail = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
                editTextAFeedbackMail.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
                editTextAFeedbackMail.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextAFeedbackMail.addTextChangedListener(watcherFeedbackMail);

        TextWatcher watcherRemark = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextARemark.setBackgroundResource(R.drawable.textbox);
                editTextARemark.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextARemark.setBackgroundResource(R.drawable.textbox);
                editTextARemark.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextARemark.addTextChangedListener(watcherRemark);
    }

    /**
     * Each listener reads the record at the chosen position from its JSON array and writes its
     * "comboId" into the paired EditText. When the adapter is left with no selection, that
     * EditText is set to "".
     */
    public void onItemListener() {

        spinnerJobType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // If resultJobType is null or shorter than the spinner list, getJSONObject
                    // throws, the catch below takes it, and editAJobType keeps its old value.
                    JSONObject commboJobType = resultJobType.getJSONObject(position);
                    spinnerJobType.setBackgroundResource(R.drawable.textboxsys);
                    // getString throws when the record has no "comboId" key, so nothing after this
                    // line runs for that record.
                    String jobTypeCombo= commboJobType.getString("comboId");
                    editAJobType.setText(jobTypeCombo);
                    keyboardHide();
                    // An empty comboId (for example a placeholder first entry) leaves the form as
                    // it is; any other value resets the previous-job data and the parameter tables
                    // through changeJobType.
                    if (!jobTypeCombo.equals("")) {
                        changeJobType();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAJobType.setText("");
            }
        });

        // The commodity and load/discharge spinners both call changeCombo for a non-empty code,
        // but neither calls changeJobType.
        spinnerACommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerACommodity.setBackgroundResource(R.drawable.textboxsys);
                    JSONObject commboCommodity = resultCommodity.getJSONObject(position);
                    String commodityCombo = commboCommodity.getString("comboId");
                    editACommodity.setText(commodityCombo);
                    keyboardHide();
                    if (!commodityCombo.equals("")) {
                        changeCombo();
                    }
                } catch (Exception e) {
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
                    // This spinner reads resultType but is filled from listType in adapterLoad, so
                    // the two must have the same order and length.
                    JSONObject commboDis = resultType.getJSONObject(position);
                    String disCode = commboDis.getString("comboId");
                    // changeJobType reads this field later and compares it with "D", so the order
                    // matters: pick the load/discharge code before the job type to get the "D"
                    // layout.
                    editALoadDis.setText(disCode);
                    keyboardHide();
                    if (!disCode.equals("")) {
                        changeCombo();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editALoadDis.setText("");
            }
        });

        // Of all the listeners, only the working-country one does two follow-ups for a non-empty
        // code: getReportNeeded and then changeCombo.
        spinnerAWorkingCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsys);
                    JSONObject commboWorking = resultWorkCountry.getJSONObject(position);
                    String workingCountry = commboWorking.getString("comboId");
                    editWorkingCountry.setText(workingCountry);
                    keyboardHide();
                    if (!workingCountry.equals("")) {
                        // The country's comboId is passed on, so the report-needed data depends on
                        // the country chosen here.
                        getReportNeeded(workingCountry);
                        changeCombo();
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editWorkingCountry.setText("");
            }
        });

        // Only stores the destination code; it calls neither changeCombo nor changeJobType.
        spinnerADestinationCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerADestinationCountry.setBackgroundResource(R.drawable.textboxsys);
                    // Indexes the same resultWorkCountry array as the working-country spinner, so
                    // both spinners need adapters that follow that array's order.
                    JSONObject commboDestination = resultWorkCountry.getJSONObject(position);
                    String destination = commboDestination.getString("comboId");
                    editDestinationCountry.setText(destination);
                    keyboardHide();

                } catch (Exception e) {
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
                    // This spinner's background is never changed here, unlike the other five, and
                    // an empty comboId is stored as it is.
                    JSONObject commboReportNeed = resultReportNeed.getJSONObject(position);
                    editAReportNeed.setText(commboReportNeed.getString("comboId"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAReportNeed.setText("");
            }
        });

    }


    /**
     * Rebuilds only the job-type and load/discharge spinners from listJobType and listType, and
     * blanks their paired fields so no stale code stays behind from the old lists.
     */
    public void adapterLoad() {

        // R.layout.spinner_textbox draws the closed spinner, and the platform layout
        // simple_spinner_dropdown_item draws each row of the open list.
        ArrayAdapter adapterJobType = new ArrayAdapter(getContext(), R.layout.spinner_textbox,listJobType);
        adapterJobType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerJobType.setAdapter(adapterJobType);
        spinnerJobType.setElevation(0);
        // Setting an adapter can fire onItemSelected later for position 0, and that listener may
        // write a new code into this cleared field.
        editAJobType.setText("");

        ArrayAdapter adapterTypec = new ArrayAdapter(getContext(), R.layout.spinner_textbox,listType);
        adapterTypec.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerALoadDis.setAdapter(adapterTypec);
        spinnerALoadDis.setElevation(0);
        // Because this field is cleared, a later changeJobType sees a code other than "D" and
        // takes the 4-page layout until a load/discharge item is chosen again.
        editALoadDis.setText("");

    }

    // Resets the previously fetched job and rebuilds the parameter lists for the new job type
    public void changeJobType() {

        // Clears both sets of saved previous-job values (the plain set and the set ending in 1),
        // so no earlier fetched job carries over to the new job type.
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

        // Blanks the on-screen copy of the previous job to match the cleared stored values.
        txtAFetchJobNo.setText("");
        txtAFetchJobId.setText("");
        editTextHoldPrevJobId.setText("");
        txtAFetchCustName.setText("");
        txtAFetchCustOffice.setText("");
        txtAFetchCustVesselNm.setText("");
        txtAFetchCustJobDt.setText("");

        // Only the exact code "D" takes the first branch; "", "d" or any other value takes the
        // else branch.
        String loadDisCode = editALoadDis.getText().toString();

        // Unchecked in both branches, so a split job has to be chosen again after every job-type
        // change.
        checkboxSplitted.setChecked(false);
        // With code "D" the destination row is hidden and the split-job row and fetch button are
        // shown, and pageCount becomes 5. Any other code shows the destination row, hides the
        // split and fetch controls, and sets pageCount to 4.
        if (loadDisCode.equals("D")) {
            linearLayoutDestcountry.setVisibility(View.GONE);
            linearLayoutSplittedJob.setVisibility(View.VISIBLE);
            linearLayoutPopJobFetch.setVisibility(View.GONE);
            btnFetchJobPopUp.setVisibility(View.VISIBLE);

            pageCount = 5;
            spinnerADestinationCountry.setElevation(0);
            // The destination is blanked in both branches, so a destination chosen earlier never
            // survives a job-type change.
            editDestinationCountry.setText("");
        }
        else {
            pageCount = 4;
            linearLayoutSplittedJob.setVisibility(View.GONE);
            linearLayoutPopJobFetch.setVisibility(View.GONE);
            btnFetchJobPopUp.setVisibility(View.GONE);
            // In the else branch the held previous-job id is blanked a second time, which changes
            // nothing after the earlier clear.
            editTextHoldPrevJobId.setText("");
            linearLayoutDestcountry.setVisibility(View.VISIBLE);
            spinnerADestinationCountry.setElevation(0);
            editDestinationCountry.setText("");

        }

        // Views and their tracking lists are cleared together, so each list matches what is on
        // screen before the tables are rebuilt.
        textviewPrevJobList.clear();
        textviewPrevJobListAssign.clear();
        linearLayoutOfficeGrid.removeAllViews();
        editTextListOfficeGrid.clear();
        editTextListThirdResult.clear();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        tblDORParamList.removeAllViews();
        // paramDorCheckbox is emptied right after its table is cleared and before getDORParameter
        // runs; the same order is used for the chemical and physical tables below.
        paramDorCheckbox.clear();
        getDORParameter();

        // Both flags hold 1 while the two boxes are re-checked and their parameter lists reloaded,
        // so any code reading them during these steps sees 1.
        chkboxPhy = 1;
        chkboxChem = 1;
        // The chemical box is checked before its table is rebuilt, so after a job-type change both
        // parameter groups start out selected.
        checkboxChemical.setChecked(true);
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        // "C" selects the chemical parameter set and "P" the physical one.
        getChemParameter("C");

        checkboxPhysical.setChecked(true);
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        getPhyParameter("P");

        // Resetting both flags to 0 means only this rebuild path ever sees them as 1.
        chkboxPhy = 0;
        chkboxChem = 0;
    }

}
