/*
 * Edits rows of a vessel job's office grid through a pop-up dialog, and reloads the sampling
 * parameter sections for a previously hosted job. popOfficeGridEdit receives one row's current
 * values together with the TextViews that display them. It prefills a dialog, validates on Save,
 * rejects a port already used by another row, and writes accepted values back into those same
 * TextViews. loadParameterByprevJob clears every parameter table and list, posts the job id to the
 * server, and rebuilds the DOR, chemical and physical sections from the first object of the JSON
 * reply. Both rely on the port, UOM and parameter lists and their parallel JSON arrays being
 * filled elsewhere before they run.
 */
package com.draridex.mskvessel.vessel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.DecimalDigitsInputFilter;
import com.draridex.mskvessel.utils.RequestHandler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobHostingFragment extends Fragment {
    /**
     * Prefix placed directly in front of the relative service path in loadParameterByprevJob. That
     * path has no leading slash, so the request URL is only well formed when this value ends with
     * the separator the server expects.
     */
    String setIp = "";

    /**
     * Its trimmed text decides the dialog layout: the value "B" hides the container row in
     * popOfficeGridEdit, and any other value shows it.
     */
    EditText editAJobType;
    LinearLayout linearLayoutThirdPartyPhyTbl, linearLayoutThirdPartyChemTbl;
    TableLayout tblDORParamList, tblPhysicalParamList, tblChemicalParamList;
    CheckBox checkboxPhysical, checkboxChemical;
    Button btnSave;

    /**
     * Display strings for the spinners. Each list is index-aligned with the JSONArray of the same
     * kind on the next line, so spinner position i is read back as the object at index i of that
     * array.
     */
    private ArrayList<String> listChemParam, listPhyParam, listPort, listUOM;
    /**
     * resultChemParam and resultPhyParam start with a placeholder object at index 0 that matches
     * the "Select Parameter" entry of their list. They are set to null when the server marks no
     * parameter as selected.
     */
    private JSONArray resultChemParam, resultPhyParam, resultPort, resultUOM;

    /**
     * Flat list of the office grid's TextViews, eight per row in a fixed order. The second cell of
     * each group of eight holds the row's port id, which the duplicate-port check in
     * popOfficeGridEdit reads.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<TextView>();
    /**
     * Emptied together with the third-party tables whenever parameters are reloaded.
     */
    List<TextView> editTextListThirdResult = new ArrayList<TextView>();

    /**
     * Both are reset to 0 each time parameters are reloaded from a previous job.
     */
    int chkboxPhy=0, chkboxChem=0;

    /**
     * These start as null, so they must be assigned lists before loadParameterByprevJob runs,
     * because that method calls clear on all three.
     */
    List<CheckBox> paramDorCheckbox = null, paramPhyCheckbox = null, paramChemCheckbox = null;

    /**
     * Opens a dialog to edit one office grid row. The str_ arguments are the row's current values
     * and prefill the dialog. The TextView arguments are the row's own cells, and they receive the
     * edited values only when Save passes validation and the duplicate-port check. str_prev_portid
     * is kept so the row may keep its own port. A new dialog is built on every call and is closed
     * by Save, Cancel or Close.
     */
    private void popOfficeGridEdit(final String str_officeid, final String str_officename, final String str_prev_portid, final String str_portname, final String str_exp_exedt,
                                   final String str_exe_dt, final String str_container, final String str_quantity,final String str_uom, final String str_uom_name, final String str_remark,
                                   final TextView textAPOPOffice, final TextView textAPOPOfficeId, final TextView textAPOPPortText, final TextView textAPOPPort, final TextView textAPOPExpExeDt,
                                   final TextView textAPOPExeDt, final TextView textAPOPContainer, final TextView textAPOPQuantity, final TextView textAPOPUOMText,final TextView textAPOPUOM,
                                   final TextView textAPOPRemark) {
        Dialog dialog = new Dialog(this.getContext());
        dialog.setContentView(R.layout.pop_vessel_job_hosting_office);
        // Stretches the dialog to the full screen width while its height follows its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText editAPOPOfficeId = dialog.findViewById(R.id.editAPOPOfficeId);
        final EditText editAPOPOffice = dialog.findViewById(R.id.editAPOPOffice);
        final Spinner spinnerAPOPPort = dialog.findViewById(R.id.spinnerAPOPPort);
        final EditText editAPOPPort = dialog.findViewById(R.id.editAPOPPort);
        final EditText editAPOPPortText = dialog.findViewById(R.id.editAPOPPortText);
        final TextView editAPOPExpExeDt = dialog.findViewById(R.id.editAPOPExpExeDt);
        final TextView editAPOPExeDt = dialog.findViewById(R.id.editAPOPExeDt);
        final LinearLayout linearLayoutContainer = dialog.findViewById(R.id.linearLayoutContainer);
        final EditText editAPOPContainer = dialog.findViewById(R.id.editAPOPContainer);
        final EditText editAPOPQuantity = dialog.findViewById(R.id.editAPOPQuantity);
        final Spinner spinnerAPOPUOM = dialog.findViewById(R.id.spinnerAPOPUOM);
        final EditText editAPOPUOM = dialog.findViewById(R.id.editAPOPUOM);
        final EditText editAPOPUOMText = dialog.findViewById(R.id.editAPOPUOMText);
        final EditText editAPOPRemark = dialog.findViewById(R.id.editAPOPRemark);
        final Button btnClose = dialog.findViewById(R.id.btnClose);
        final Button btnSCancel = dialog.findViewById(R.id.btnSCancel);
        final Button btnSave = dialog.findViewById(R.id.btnSave);

        String str_job_type = editAJobType.getText().toString().trim();
        if (str_job_type.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }

        // Numeric keyboard with a decimal point and no sign flag, so quantity takes only digits
        // and a point.
        editAPOPQuantity.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );
        editAPOPQuantity.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(15,3) });

        // These access-office defaults are overwritten further down by the row's own office values
        // before the dialog is shown.
        editAPOPOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(getContext()).getAccessOffice());

        // The adapter is set only when ports are loaded. With an empty listPort the spinner never
        // fires its listener, so the port id prefilled from the row is what Save checks.
        if (listPort.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox, listPort);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapter);
            spinnerAPOPPort.setElevation(0);
            editAPOPPort.setText("");
        }

        // The position maps straight into resultPort, so listPort and resultPort must stay in the
        // same order. The chosen comboId goes to the hidden id field and comboText to the name
        // field, and the invalid background is cleared. Android also calls this for the selection
        // made by setSelection below, so the prefilled id is replaced by the comboId at the
        // matched position. An index outside resultPort throws, and the exception is ignored,
        // leaving both fields unchanged.
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                try {
                    JSONObject jsonobj = resultPort.getJSONObject(position);
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textbox);
                    editAPOPPort.setText(jsonobj.getString("comboId"));
                    editAPOPPortText.setText(jsonobj.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }

            // Clears both port fields, so Save's port check fails until a port is picked again.
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPPort.setText("");
                editAPOPPortText.setText("");
            }
        });

        // Fills the expected execution date. The picker opens on today's date, and the click also
        // clears the invalid highlight Save may have set.
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textbox);
                editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                        String str_month, str_day;
                        // DatePicker months are zero-based, so 1 is added, and each part is padded
                        // to two digits by char-plus-String concatenation. Example: monthOfYear 2
                        // and dayOfMonth 5 become "05/03/" followed by the year.
                        monthOfYear = monthOfYear + 1;
                        str_month = monthOfYear < 10 ? '0' + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
                        str_day = dayOfMonth < 10 ? '0' + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                        editAPOPExpExeDt.setText(str_day + "/" + str_month + "/" + year);
                        keyboardHide();
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // Same picker and day/month/year format as the expected date, here for the actual
        // execution date, which Save does not require.
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                        String str_month, str_day;
                        monthOfYear = monthOfYear + 1;
                        str_month = monthOfYear < 10 ? '0' + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
                        str_day = dayOfMonth < 10 ? '0' + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                        editAPOPExeDt.setText(str_day + "/" + str_month + "/" + year);
                        keyboardHide();
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // As with ports, the adapter is set only when UOM values are loaded.
        if (listUOM.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox, listUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapter);
            spinnerAPOPUOM.setElevation(0);
            editAPOPUOM.setText("");
        }

        // Same mapping as the port spinner, through resultUOM, which must stay aligned with
        // listUOM.
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                try {
                    JSONObject jsonobj = resultUOM.getJSONObject(position);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textbox);
                    editAPOPUOM.setText(jsonobj.getString("comboId"));
                    editAPOPUOMText.setText(jsonobj.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }
        });

        // Any edit clears the invalid background that Save may have set on quantity.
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

        // Any edit clears the invalid background that Save sets when the remark exceeds 100
        // characters.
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

        // Prefills from the row's values, overriding the access-office defaults set earlier.
        editAPOPOfficeId.setText(str_officeid);
        editAPOPOffice.setText(str_officename);
        editAPOPPort.setText(str_prev_portid);
        editAPOPPortText.setText(str_portname);
        // Selects the entry whose display text equals the trimmed port name; indexOf returns -1
        // when that name is not in listPort.
        spinnerAPOPPort.setSelection(listPort.indexOf(str_portname.trim()));
        editAPOPExpExeDt.setText(str_exp_exedt);
        editAPOPExeDt.setText(str_exe_dt);
        editAPOPContainer.setText(str_container);
        editAPOPQuantity.setText(str_quantity);
        editAPOPUOM.setText(str_uom);
        editAPOPUOMText.setText(str_uom_name);
        // Selects the UOM entry the same way, by display text within listUOM.
        spinnerAPOPUOM.setSelection(listUOM.indexOf(str_uom_name.trim()));
        editAPOPRemark.setText(str_remark);

        final Dialog finalDialog = dialog;
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads back the dialog fields, which the spinner listeners and date pickers keep
                // current.
                String str_officeid = editAPOPOfficeId.getText().toString().trim();
                String str_officename = editAPOPOffice.getText().toString().trim();
                String str_portid = editAPOPPort.getText().toString().trim();
                String str_portname = editAPOPPortText.getText().toString().trim();
                String str_exp_exedt = editAPOPExpExeDt.getText().toString().trim();
                String str_exe_dt = editAPOPExeDt.getText().toString().trim();
                String str_container = editAPOPContainer.getText().toString().trim();
                String str_quantity = editAPOPQuantity.getText().toString().trim();
                String str_uom = editAPOPUOM.getText().toString().trim();
                String str_uom_name = editAPOPUOMText.getText().toString().trim();
                String str_remark = editAPOPRemark.getText().toString().trim();

                // Validation runs in two passes. This pass marks every failing field with the
                // invalid background. The else-if chain below shows a toast only for the first
                // failure, in the order port, expected date, quantity, UOM, then remark over 100
                // characters. The actual date and the container are not checked.
                boolean flage_err = false;
                if (str_portid.equals("") || str_portid == null) {
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPPort.setPadding(0,10,10,10);
                }
                if (str_exp_exedt.equals("") || str_exp_exedt == null) {
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPExpExeDt.setPadding(10,10,10,10);
                }
                if (str_quantity.equals("") || str_quantity == null) {
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPQuantity.setPadding(10,10,10,10);
                }
                if (str_uom.equals("") || str_uom == null) {
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPUOM.setPadding(10,10,10,10);
                }
                if (str_remark.length() > 100) {
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPRemark.setPadding(10,10,10,10);
                }

                if (str_portid.equals("") || str_portid == null) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please select port", Toast.LENGTH_LONG).show();
                }else if (str_exp_exedt.equals("") || str_exp_exedt == null) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please enter expected date", Toast.LENGTH_LONG).show();
                }else if (str_quantity.equals("") || str_quantity == null) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please enter quantity", Toast.LENGTH_LONG).show();
                }else if (str_uom.equals("") || str_uom == null) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please select UOM", Toast.LENGTH_LONG).show();
                }else if (str_remark.length() > 100) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please enter remark within 100 character", Toast.LENGTH_LONG).show();
                }

                //checking duplicate data for port
                if (flage_err == false){
                    // Walks the grid cells in groups of eight; count runs from 1 to 8 and wraps,
                    // so only the second cell of each row, the port id, is compared. A match
                    // counts as a duplicate unless it equals str_prev_portid, which lets the row
                    // be saved with its own port. Example: with two rows, the port ids sit at list
                    // indexes 1 and 9. Changing row one from port P to Q is rejected only if index
                    // 9 holds Q.
                    int data_found_flag = 0, count = 0;
                    for (TextView entry : editTextListOfficeGrid) {
                        ++count;
                        String str_port_id_check = entry.getText().toString().trim();
                        if (count == 2 && str_port_id_check.equals(str_portid) && !str_port_id_check.equals(str_prev_portid)) {
                            data_found_flag = 1;
                        }
                        if (count == 8) {
                            count = 0;
                        }
                    }
                    // Only a clean pass writes into the row's TextViews and closes the dialog.
                    // Otherwise the dialog stays open with the user's edits.
                    if (data_found_flag == 0) {
                        textAPOPOffice.setText(str_officename);
                        textAPOPOfficeId.setText(str_officeid);
                        textAPOPPortText.setText(str_portname);
                        textAPOPPort.setText(str_portid);
                        textAPOPExpExeDt.setText(str_exp_exedt);
                        textAPOPExeDt.setText(str_exe_dt);
                        textAPOPContainer.setText(str_container);
                        textAPOPQuantity.setText(str_quantity);
                        textAPOPUOMText.setText(str_uom_name);
                        textAPOPUOM.setText(str_uom);
                        textAPOPRemark.setText(str_remark);

                        finalDialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "Same port not allowed", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        // Shown only after all listeners and prefilled values are in place.
        dialog.show();
    }

    /**
     * Reloads the DOR, chemical and physical parameter sections from the hosting details of
     * job_id. All tables, checkbox lists, parameter lists and third-party views are cleared
     * synchronously first, so the screen stays empty while the request runs. A progress dialog
     * that cannot be cancelled blocks the screen until the request succeeds or fails.
     */
    private void loadParameterByprevJob(final String job_id) {
        keyboardHide();

        tblDORParamList.removeAllViews();
        tblPhysicalParamList.removeAllViews();
        tblChemicalParamList.removeAllViews();

        paramDorCheckbox.clear();
        paramPhyCheckbox.clear();
        paramChemCheckbox.clear();

        resultPhyParam = null;
        resultChemParam = null;
        listPhyParam.clear();
        listChemParam.clear();

        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        // This dialog is dismissed only by the response and error listeners, so a failure while
        // building the request leaves it showing.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
        // The background thread only builds and queues the Volley request. Volley runs the request
        // on its own threads and delivers the response or error to the main thread, where the
        // views are updated.
        new Thread(new Runnable() {
            public void run() {

                try {
                    String restUrl = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingDetailsByJobIdMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, restUrl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            loading.dismiss();
                            try {
                                JSONArray mainResultArray = new JSONArray(response);
                                // Only the first object of the reply is used. An empty array makes
                                // getJSONObject throw JSONException, which is logged and leaves
                                // all sections cleared.
                                JSONObject jsonobj = mainResultArray.getJSONObject(0);

                                JSONArray resultDORParam = jsonobj.optJSONArray("dorList");
                                // optJSONArray yields null when "dorList" is absent, and that null
                                // is passed on as is.
                                dorParameter(resultDORParam);

                                // The checkbox is disabled while its checked state is set from the
                                // server flag and re-enabled afterwards. Only the exact value "Y"
                                // checks it.
                                checkboxChemical.setEnabled(false);
                                String isLab = jsonobj.optString("isLab");
                                if (isLab.equals("Y")) {
                                    checkboxChemical.setChecked(true);
                                } else {
                                    checkboxChemical.setChecked(false);
                                }
                                checkboxChemical.setEnabled(true);
                                final JSONArray resultChemParameter = jsonobj.optJSONArray("chemParaList");
                                resultChemParam = null;
                                listChemParam.clear();

                                // Index 0 is a placeholder object whose pName is "Select
                                // Parameter", matching the first entry of listChemParam. Each
                                // server item therefore sits at the same index in both.
                                resultChemParam = new JSONArray("[{\"comboName\":\"" + "" + "\",\"pId\":\"" + "" + "\",\"pName\":\"" + "Select Parameter" + "\"}]");
                                listChemParam.add("Select Parameter");

                                int flagChemParam=0;
                                // Copies each item into both the array and the list and records
                                // whether any item has its "slected" flag true. A missing pId,
                                // pName or slected key throws JSONException, which stops the rest
                                // of the response handling, including the physical section.
                                for(int i = 0; i < resultChemParameter.length(); i++) {
                                    JSONObject obj = (JSONObject) resultChemParameter.get(i);
                                    resultChemParam.put(resultChemParameter.getJSONObject(i));
                                    final String param_id = obj.getString("pId");
                                    final String param_text = obj.getString("pName");
                                    Boolean selected = obj.getBoolean("slected");
                                    if (selected){
                                        flagChemParam = 1;
                                    }
                                    listChemParam.add(param_text);
                                }
                                chkboxChem = 0;
                                // If no parameter is marked selected, the chemical data is dropped
                                // and the box is unchecked, even when isLab was "Y". Otherwise
                                // chemParameter builds the section from the raw server list, which
                                // has no placeholder.
                                if (flagChemParam == 0){
                                    resultChemParam = null;
                                    listChemParam.clear();
                                    checkboxChemical.setChecked(false);
                                }else{
                                    chemParameter(resultChemParameter);
                                }
                                //<---------------------Physical Parameter List start------
                                checkboxPhysical.setEnabled(false);
                                // The physical section mirrors the chemical one, using isSample
                                // and phyParaList.
                                String isSample = jsonobj.optString("isSample");
                                if (isSample.equals("Y")) {
                                    checkboxPhysical.setChecked(true);
                                } else {
                                    checkboxPhysical.setChecked(false);
                                }
                                checkboxPhysical.setEnabled(true);
                                final JSONArray resultPhyParameter = jsonobj.optJSONArray("phyParaList");
                                resultPhyParam = null;
                                listPhyParam.clear();

                                // Same placeholder at index 0, keeping listPhyParam and
                                // resultPhyParam index-aligned.
                                resultPhyParam = new JSONArray("[{\"comboName\":\"" + "" + "\",\"pId\":\"" + "" + "\",\"pName\":\"" + "Select Parameter" + "\"}]");
                                listPhyParam.add("Select Parameter");

                                int flagPhyParam=0;
                                for(int i = 0; i < resultPhyParameter.length(); i++) {
                                    JSONObject obj = (JSONObject) resultPhyParameter.get(i);
                                    resultPhyParam.put(resultPhyParameter.getJSONObject(i));
                                    final String param_id = obj.getString("pId");
                                    final String param_text = obj.getString("pName");
                                    Boolean selected = obj.getBoolean("slected");
                                    if (selected){
                                        flagPhyParam = 1;
                                    }
                                    listPhyParam.add(param_text);
                                }
                                chkboxPhy = 0;
                                // Same rule as the chemical list: when no item is selected, the
                                // physical data is cleared and the box is unchecked; otherwise
                                // phyParameter builds the section.
                                if (flagPhyParam == 0){
                                    resultPhyParam = null;
                                    listPhyParam.clear();
                                    checkboxPhysical.setChecked(false);
                                }else{
                                    phyParameter(resultPhyParameter);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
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
                            Map<String, String> params = new HashMap<>();
                            params.put("jobId", job_id);
                            return params;
                        }
                    };
                    // Initial timeout of 20000 ms with one retry. Before retrying, Volley adds the
                    // timeout times the multiplier 1.0 to the timeout, so the retry waits 40000
                    // ms.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                }catch (Exception e){
                }
            }
        }).start();
    }
}
