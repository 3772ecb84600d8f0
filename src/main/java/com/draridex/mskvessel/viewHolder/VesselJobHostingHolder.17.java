package com.draridex.mskvessel.viewHolder;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the vessel job hosting form. It checks the form's fields for each page and opens a dialog
 * to edit one third-party chemical parameter row. The context must be set before either is used,
 * because it builds every dialog, adapter and toast.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {
    EditText editATextCustPId,editASalesOrdP,editATextCustSId,editASalesOrdS,editACustOrdRef,editABlNo,editAJobNo,editAJobType,editAVesselNm,editALoadDis,editACommodity,editAReportNeed,editWorkingCountry;
    AutoCompleteTextView autoCompleteCustomerP,autoCompleteCustomerS;
    TextView editAJobDt;
    Spinner spinnerAWorkingCountry,spinnerACommodity,spinnerJobType,spinnerALoadDis;

    Button btnSave,btnClose,btnSCancel;

    /**
     * Rows of office/port details added to the form. pageValidation2 reads this list, so it must
     * be assigned before that call; left null, the size check throws.
     */
    List<TextView> editTextListOfficeGrid = null;

    /**
     * Each JSON array runs parallel to the string list of the same kind: a spinner position is
     * used directly as an index into the array. Both must have the same order and length.
     */
    private JSONArray resultChemUOM,resultChemParam;
    private ArrayList<String> listChemUOM,listChemParam;



    Context context;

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


}
