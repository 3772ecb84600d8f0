/*
 * Drives a multi-page job-hosting entry form inside a Fragment: five page layouts, of which one is
 * shown at a time, with Prev and Next buttons moving between them. currentPos holds the visible
 * page and pageCount decides whether page 4 or page 5 is the last one. onAddClick wires every
 * control: the paging buttons, a job date picker, primary and secondary customer lookups, the
 * previous-job panel and its clear action, the office grid popup, collapsible sections, and the
 * physical and chemical parameter checkboxes. The checkboxes and third-party panels share the
 * parameter lists and tables held in fields, and the save button ends the flow.
 */
package com.draridex.mskvessel.vessel;
import android.app.DatePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class VesselJobHostingFragment extends Fragment {

    /**
     * Dropdowns for the primary and secondary customer; choosing a row copies the text of its
     * lbl_name1 view into editATextCustPId or editATextCustSId.
     */
    AutoCompleteTextView autoCompleteCustomerP,autoCompleteCustomerS;
    /**
     * editAJobDt receives the picked date as dd/MM/yyyy; the txtAFetch* labels show the previous
     * job that is in use and are emptied when that job is cleared.
     */
    TextView editAJobDt,txtAFetchJobNo,txtAFetchJobId,txtAFetchCustName,txtAFetchCustOffice,txtAFetchCustVesselNm,txtAFetchCustJobDt,txtFetchJobPopUp,txtFetchJobDelete;
    EditText editATextCustPId,editATextCustSId;
    TextView textDorArrow,textChemicalArrow,textPhysicalArrow,textThirdPartyPhyArrow,textThirdPartyChemArrow;
    CheckBox checkboxPhysical,checkboxChemical;
    /**
     * linearLayoutAddPortS and linearLayoutAddPortB are alternatives on page 2: exactly one is
     * shown, chosen by whether editTextListOfficeGrid has entries.
     */
    LinearLayout linearLayoutAddPortS,linearLayoutAddPortB,linearLayoutDOR,linearLayoutThirdPartPhy,linearLayoutPopJobFetch,linearLayoutThirdPartyPhyTbl,linearLayoutThirdPartyChemTbl;
    LinearLayout addPage1,addPage2,addPage3,addPage4,addPage5;
    LinearLayout linearLayoutChemical,linearLayoutThirdPartyChem,linearLayoutPhysical;
    EditText editTextHoldPrevJobId;
    /**
     * Page shown now, counting from 1; addPrev decrements it before it picks which page layout to
     * show.
     */
    private int currentPos=1;
    /**
     * Number of pages in the flow, either 4 or 5. It starts at 4 and becomes 5 when the previous
     * job is cleared, so that addPrev treats page 5 as the last page.
     */
    private int pageCount=4;
    private ArrayList<String> listPhyParam;
    private ArrayList<String> listChemParam;
    /**
     * Set to null whenever the matching checkbox is unchecked, together with clearing its list and
     * table.
     */
    private JSONArray resultPhyParam;
    private JSONArray resultChemParam;
    TableLayout tblPhysicalParamList, tblChemicalParamList;
    Button btnSave,btnAutoComP,btnAutoComS,btnFetchJobPopUp,btnPortAdd,btnPortAdd0,btnAddNext,btnAddPrev,btnPhyAdd,btnChemAdd;
    ScrollView scrollViewJobHostingAdd;
    /**
     * Steps back one page: it hides the keyboard, decrements currentPos, shows only the page
     * layout that matches it and sets the state of both paging buttons. On page 1 Prev is disabled
     * and drawn with the disabled style. On the last page (5 when pageCount is 5, otherwise 4)
     * Next is disabled. If currentPos does not match a branch, no page or button is changed, but
     * the scroll still resets.
     */
    private void addPrev() {

        keyboardHide();
        // Both branches run the same code for pages 1 to 3. They differ only in which page
        // disables Next, so a change to any page's layout has to be made in both branches.
        if(pageCount==5){
            currentPos--;
            if(currentPos==1){
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==2){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
                // Page 2 shows the port summary layout when the office grid already has rows, and
                // the empty-state add layout otherwise. For example, with two rows added through
                // popOfficeGrid, linearLayoutAddPortS is shown.
                if(editTextListOfficeGrid.size()>0){
                    linearLayoutAddPortS.setVisibility(View.VISIBLE);
                    linearLayoutAddPortB.setVisibility(View.GONE);
                }else{
                    linearLayoutAddPortS.setVisibility(View.GONE);
                    linearLayoutAddPortB.setVisibility(View.VISIBLE);
                }
            }else if(currentPos==3){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==4){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==5){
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
            // In the four-page flow page 5 is never reached from here, yet every branch still
            // hides addPage5 so that a page left visible from the five-page flow cannot stay on
            // screen.
            currentPos--;
            if(currentPos==1){
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==2){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
                if(editTextListOfficeGrid.size()>0){
                    linearLayoutAddPortS.setVisibility(View.VISIBLE);
                    linearLayoutAddPortB.setVisibility(View.GONE);
                }else{
                    linearLayoutAddPortS.setVisibility(View.GONE);
                    linearLayoutAddPortB.setVisibility(View.VISIBLE);
                }
            }else if(currentPos==3){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==4){
                btnAddPrev.setEnabled(true);
                // Page 4 is the last page when pageCount is 4, so Next is disabled here, while the
                // five-page branch keeps it enabled.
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
        // Scrolls back to the top, so the new page is not shown at the scroll offset of the page
        // that was left.
        scrollViewJobHostingAdd.fullScroll(ScrollView.FOCUS_UP);
    }
    /**
     * TextViews of the office grid; only its size is read here, to choose the page 2 layout.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<>();
    /**
     * Result views of the third-party tables; cleared together with both third-party tables when
     * either parameter checkbox is unchecked.
     */
    List<TextView> editTextListThirdResult = new ArrayList<>();

    /**
     * Gate flags for the parameter fetch: checking a box calls chkPhyParameter or chkChemParameter
     * only while its flag is 0, and both paging buttons reset the flags to 0 before moving.
     */
    int chkboxPhy=0;
    int chkboxChem=0;
    /**
     * Start as null, so the uncheck handlers that call clear() on them rely on the lists being
     * created before a box is unchecked.
     */
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;
    /* Set all click listener in a function */
    public void onAddClick(){
        btnAddPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are reset before each page move, so checking a parameter box on the
                // new page will fetch its parameters again.
                chkboxPhy=0;
                chkboxChem=0;
                addPrev();
            }
        });
        btnAddNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkboxPhy=0;
                chkboxChem=0;
                addNext();
            }
        });

        // Opens a DatePickerDialog that starts on today's date from Calendar and writes the chosen
        // date back into editAJobDt.
        editAJobDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    // show the selected date as dd/MM/yyyy
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        Log.e("Date Selected","Month: "+month+" Day: "+dayOfMonth+" Year: "+year);
                        // DatePicker months count from 0, so month+1 gives the calendar month, and
                        // values under 10 get a leading zero. For example, month 2 and dayOfMonth
                        // 7 give "07/03/" followed by the year, while month 10 and day 15 give
                        // "15/11/".
                        if(month+1 <10){
                            String cMonth = "0"+(month+1);
                            if(dayOfMonth <10){
                                String cDay = "0"+dayOfMonth;
                                editAJobDt.setText(cDay + "/" + cMonth + "/" + year);
                            }else{
                                editAJobDt.setText(dayOfMonth + "/" + cMonth + "/" + year);
                            }
                        }else{
                            if(dayOfMonth <10){
                                String cDay = "0"+dayOfMonth;
                                editAJobDt.setText(cDay + "/" + (month+1) + "/" + year);
                            }else{
                                editAJobDt.setText(dayOfMonth + "/" + (month+1) + "/" + year);
                            }
                        }
                    }
                };
                DatePickerDialog datePicker = new DatePickerDialog(getContext(),
                        dateSetListener,
                        year, month, day);
                // Setting Title
                datePicker.setTitle("Select date");
                datePicker.show();
            }
        });

        btnAutoComP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardHide();
                getCustomerP();
            }
        });

        // The customer id comes from the clicked row's lbl_name1 view, not from the adapter
        // position. An empty id is still written to editATextCustPId but skips the follow-up
        // calls.
        autoCompleteCustomerP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                String custPId = ((TextView)view.findViewById(R.id.lbl_name1)).getText().toString();
                editATextCustPId.setText(custPId);
                if(!custPId.equals("")) {
                    // changeCombo runs before getFeedbackMail, and both run only for a non-empty
                    // primary id.
                    changeCombo();
                    getFeedbackMail(custPId);
                    keyboardHide();
                }
            }
        });

        btnAutoComS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardHide();
                getCustomerS();
            }
        });

        // A secondary customer choice only stores the id and hides the keyboard; unlike the
        // primary choice it starts no further lookups.
        autoCompleteCustomerS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                String custSId = ((TextView)view.findViewById(R.id.lbl_name1)).getText().toString();
                editATextCustSId.setText(custSId);
                if(!custSId.equals("")) {
                    keyboardHide();
                }
            }
        });

        // The button and the text label both open the same previous-job popup.
        btnFetchJobPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFetchJob();
            }
        });
        txtFetchJobPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFetchJob();
            }
        });

        // Forgets the previous job by setting all twelve stored fields (both sets, with and
        // without the 1 suffix) to null in SharedPrefManager, then resets the panel and its
        // labels.
        txtFetchJobDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

                // Hides the fetched-job panel and shows the fetch button again, so another
                // previous job can be picked.
                linearLayoutPopJobFetch.setVisibility(View.GONE);
                btnFetchJobPopUp.setVisibility(View.VISIBLE);
                txtAFetchJobNo.setText("");
                txtAFetchJobId.setText("");
                // The hidden holder of the previous job id is emptied along with the visible
                // labels.
                editTextHoldPrevJobId.setText("");
                txtAFetchCustName.setText("");
                txtAFetchCustOffice.setText("");
                txtAFetchCustVesselNm.setText("");
                txtAFetchCustJobDt.setText("");
                // After the previous job is cleared the form runs as the five-page flow.
                pageCount=5;
            }
        });

        // Both port buttons open the same office grid popup, one on each of the two page 2
        // layouts.
        btnPortAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popOfficeGrid();
            }
        });

        btnPortAdd0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popOfficeGrid();
            }
        });

        // Collapsible section toggles: a GONE section is shown with the downarr icon, and any
        // other state hides it and shows uparr. The same pattern repeats for the physical,
        // chemical and both third-party sections.
        textDorArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutDOR.getVisibility() == View.GONE){
                    textDorArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutDOR.setVisibility(View.VISIBLE);
                }else{
                    textDorArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutDOR.setVisibility(View.GONE);
                }
            }
        });

        textPhysicalArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutPhysical.getVisibility() == View.GONE){
                    textPhysicalArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutPhysical.setVisibility(View.VISIBLE);
                }else{
                    textPhysicalArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutPhysical.setVisibility(View.GONE);
                }
            }
        });

        textChemicalArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutChemical.getVisibility() == View.GONE){
                    textChemicalArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutChemical.setVisibility(View.VISIBLE);
                }else{
                    textChemicalArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutChemical.setVisibility(View.GONE);
                }
            }
        });

        textThirdPartyPhyArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutThirdPartPhy.getVisibility() == View.GONE){
                    textThirdPartyPhyArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutThirdPartPhy.setVisibility(View.VISIBLE);
                }else{
                    textThirdPartyPhyArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutThirdPartPhy.setVisibility(View.GONE);
                }
            }
        });

        textThirdPartyChemArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutThirdPartyChem.getVisibility() == View.GONE){
                    textThirdPartyChemArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutThirdPartyChem.setVisibility(View.VISIBLE);
                }else{
                    textThirdPartyChemArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutThirdPartyChem.setVisibility(View.GONE);
                }
            }
        });

        // Checking the box fetches physical parameters with the "P" code while chkboxPhy is 0.
        // Unchecking empties the physical table, its checkbox list and results, and also both
        // third-party tables with their result views.
        checkboxPhysical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    if (chkboxPhy==0) {
                        chkPhyParameter("P");
                    }
                }else {
                    tblPhysicalParamList.removeAllViews();
                    paramPhyCheckbox.clear();
                    resultPhyParam = null;
                    listPhyParam.clear();
                    // Unchecking physical also clears the chemical third-party table, so
                    // third-party rows for either type must be added again afterwards.
                    linearLayoutThirdPartyPhyTbl.removeAllViews();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    editTextListThirdResult.clear();
                }
            }
        });

        // Mirrors the physical handler with the "C" code and the chemical fields. Unchecking
        // likewise clears both third-party tables and editTextListThirdResult.
        checkboxChemical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    if (chkboxChem==0) {
                        chkChemParameter("C");
                    }
                }else {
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

        // Each add button opens the third-party popup of its own parameter type.
        btnPhyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popThirdPhyParty();
            }
        });

        btnChemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popThirdChemParty();
            }
        });

        // Saving is handed entirely to submitJobHosting; this handler does no checks of its own.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitJobHosting();
            }
        });
    }
}
