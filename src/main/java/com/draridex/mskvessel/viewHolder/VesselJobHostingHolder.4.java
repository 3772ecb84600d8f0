package com.draridex.mskvessel.viewHolder;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

/**
 * ViewHolder for the multi-page job-hosting form. Pages addPage1..addPage5 are shown one at a
 * time, driven by currentPos and pageCount.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {
    Context context;

    TextView textDorArrow;
    LinearLayout linearLayoutDOR;
    Button btnAddNext,btnAddPrev,btnClose,btnSave, btnAutoComP,btnAutoComS,btnFetchJobPopUp,btnPortAdd,btnPhyAdd,btnChemAdd,btnSCancel,btnSClose;
    EditText editTextHoldPrevJobId,editASalesOrdP,editASalesOrdS;
    LinearLayout addPage1,addPage2,addPage3,addPage4,addPage5,linearLayoutPopJobFetch, linearLayoutPhysical, linearLayoutChemical,linearLayoutThirdPartPhy,linearLayoutThirdPartyChem,linearLayoutThirdPartyPhyTbl,linearLayoutThirdPartyChemTbl;
    TextView editAJobDt,txtAFetchJobId,txtAFetchJobNo,txtAFetchCustJobDt,txtAFetchCustOffice,txtAFetchCustVesselNm,
    txtAFetchCustName,txtFetchJobPopUp,txtFetchJobDelete,textPhysicalArrow,textChemicalArrow,textThirdPartyPhyArrow,textThirdPartyChemArrow;
    AutoCompleteTextView autoCompleteCustomerP;
    AutoCompleteTextView autoCompleteCustomerS;
    EditText editATextCustPId,editATextCustSId;
    CheckBox checkboxPhysical,checkboxChemical;
    TableLayout tblPhysicalParamList,tblChemicalParamList;
    /**
     * currentPos is the 1-based index of the visible page. addPrev decrements it without a lower
     * bound, so it must only run when currentPos is above 1. Page 1 disables the Prev button to
     * keep that true.
     */
    private int currentPos = 1;
    /**
     * pageCount starts at 4 and only becomes 5 when the fetched previous job is cleared. So the
     * fifth page exists only when no previous job is attached.
     */
    private int pageCount = 4;


    /**
     * These lists are filled elsewhere. They are cleared when a parameter checkbox is unticked.
     */
    List<TextView> editTextListThirdResult = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;

    private ArrayList<String> listPhyParam;
    private ArrayList<String> listChemParam;

    private JSONArray resultPhyParam;
    private JSONArray resultChemParam;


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

}
