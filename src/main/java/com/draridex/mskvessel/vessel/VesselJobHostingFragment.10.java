/*
 * Opens a modal dialog where the user picks a port, expected and actual dates, an optional
 * container, a quantity, a unit of measure and a remark, then adds them as one row of the
 * fragment's office grid. The port and UOM spinners show labels from listPort and listUOM, and the
 * chosen position indexes the matching resultPort or resultUOM JSON array to copy comboId and
 * comboText into hidden fields. Save validates the fields, rejects a port id already present in
 * editTextListOfficeGrid, and passes the values to officeGridTable. It then shows
 * linearLayoutAddPortS or linearLayoutAddPortB depending on whether the grid list holds anything.
 */
package com.draridex.mskvessel.vessel;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.DecimalDigitsInputFilter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * editAJobType, the two add-port layouts, the label lists and the JSON arrays must all be assigned
 * before popOfficeGrid is called, because it dereferences them directly.
 */
public class VesselJobHostingFragment extends Fragment {
    Button btnSave;
    EditText editAJobType;
    LinearLayout linearLayoutAddPortS,linearLayoutAddPortB;
    /**
     * Must line up index-for-index with resultPort, since the spinner position is used as an index
     * into that array.
     */
    private ArrayList<String> listPort;
    private ArrayList<String> listUOM;
    /**
     * Each entry is read by position and must carry "comboId" and "comboText" keys.
     */
    private JSONArray resultPort;
    private JSONArray resultUOM;
    /**
     * Shared across every opening of the dialog: Save scans it for a repeated port id, and its
     * size decides which add-port layout is visible.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<>();

    /**
     * Builds a new Dialog on every call, so the views captured by the listeners below belong only
     * to that instance.
     */
    private void popOfficeGrid() {
        final Dialog offficeGrid = new Dialog(getContext());
        offficeGrid.setContentView(R.layout.pop_vessel_job_hosting_office);
        // The window size is set after setContentView: full screen width, with height wrapping the
        // content.
        offficeGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText editAPOPOfficeId = offficeGrid.findViewById(R.id.editAPOPOfficeId);
        final EditText editAPOPOffice = offficeGrid.findViewById(R.id.editAPOPOffice);
        final Spinner spinnerAPOPPort = offficeGrid.findViewById(R.id.spinnerAPOPPort);
        final EditText editAPOPPort = offficeGrid.findViewById(R.id.editAPOPPort);
        final EditText editAPOPPortText = offficeGrid.findViewById(R.id.editAPOPPortText);
        final TextView editAPOPExpExeDt = offficeGrid.findViewById(R.id.editAPOPExpExeDt);
        final TextView editAPOPExeDt = offficeGrid.findViewById(R.id.editAPOPExeDt);
        final LinearLayout linearLayoutContainer = offficeGrid.findViewById(R.id.linearLayoutContainer);
        final EditText editAPOPContainer = offficeGrid.findViewById(R.id.editAPOPContainer);
        final EditText editAPOPQuantity = offficeGrid.findViewById(R.id.editAPOPQuantity);
        final Spinner spinnerAPOPUOM = offficeGrid.findViewById(R.id.spinnerAPOPUOM);
        final EditText editAPOPUOM = offficeGrid.findViewById(R.id.editAPOPUOM);
        final EditText editAPOPUOMText = offficeGrid.findViewById(R.id.editAPOPUOMText);
        final EditText editAPOPRemark = offficeGrid.findViewById(R.id.editAPOPRemark);
        Button btnClose = offficeGrid.findViewById(R.id.btnClose);
        Button btnSCancel = offficeGrid.findViewById(R.id.btnSCancel);
        Button btnSave = offficeGrid.findViewById(R.id.btnSave);

        // Job type is read once, when the dialog opens. "B" hides the container row and any other
        // value, including empty, shows it, so a later change to editAJobType does not affect an
        // open dialog.
        String editTextAJobType = editAJobType.getText().toString().trim();
        if(editTextAJobType.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }
        editAPOPQuantity.setInputType(8194);
        editAPOPQuantity.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(15,3)});

        // Office name and id are prefilled from SharedPrefManager, and the id becomes the first
        // value passed to officeGridTable.
        editAPOPOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(getContext()).getAccessOffice());

        // With an empty listPort no adapter is set, so the spinner offers nothing and Save stops
        // at "Please select port" unless editAPOPPort already holds text.
        if (listPort.size() > 0) {
            ArrayAdapter<String> adapterPort = new ArrayAdapter<String>(getContext(),R.layout.spinner_textbox, listPort);
            adapterPort.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapterPort);
            spinnerAPOPPort.setElevation(0);
            editAPOPPort.setText("");
        }
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position maps straight into resultPort. If the array is shorter than
                    // listPort or lacks a key, the exception is caught and the hidden fields keep
                    // their previous values.
                    JSONObject jsonObject = resultPort.getJSONObject(position);
                    // Swapping back to textboxsys removes the textboxsysvalid highlight that Save
                    // puts on an unselected spinner.
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxsys);
                    editAPOPPort.setText(jsonObject.getString("comboId"));
                    editAPOPPortText.setText(jsonObject.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }
            // Clearing both hidden fields makes Save treat the port as not chosen.
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPPort.setText("");
                editAPOPPortText.setText("");
            }
        });

        // Tapping resets the red highlight from Save and opens a picker that starts on today's
        // date.
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxman);
                editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: "+monthOfYear+" Day: "+dayOfMonth+" Year: "+year);
                                String day = "";
                                String month = "";
                                if((monthOfYear+1) < 10){
                                    month = "0"+(monthOfYear+1);
                                }else{
                                    month = String.valueOf(monthOfYear+1);
                                }
                                if(dayOfMonth < 10){
                                    day = "0"+dayOfMonth;
                                }else{
                                    day = String.valueOf(dayOfMonth);
                                }
                                // Stored as plain dd/MM/yyyy text, and Save passes the string on
                                // without parsing it.
                                editAPOPExpExeDt.setText(day+"/"+month+"/"+year);
                                keyboardHide();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // The actual date uses the same picker and format, but Save never checks it, so it may
        // stay empty. Its background is not reset here.
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: "+monthOfYear+" Day: "+dayOfMonth+" Year: "+year);
                                String day = "";
                                String month = "";
                                if((monthOfYear+1) < 10){
                                    month = "0"+(monthOfYear+1);
                                }else{
                                    month = String.valueOf(monthOfYear+1);
                                }
                                if(dayOfMonth < 10){
                                    day = "0"+dayOfMonth;
                                }else{
                                    day = String.valueOf(dayOfMonth);
                                }
                                editAPOPExeDt.setText(day+"/"+month+"/"+year);
                                keyboardHide();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // Same pattern as the port spinner: labels come from listUOM and ids from resultUOM by the
        // same position.
        if (listUOM.size() > 0) {
            ArrayAdapter<String> adapterList = new ArrayAdapter<String>(getContext(),R.layout.spinner_textbox, listUOM);
            adapterList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapterList);
            spinnerAPOPUOM.setElevation(0);
            editAPOPUOM.setText("");
        }
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position indexes resultUOM, and a missing entry or key is swallowed, leaving
                    // the earlier UOM values in place.
                    JSONObject jsonObject = resultUOM.getJSONObject(position);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxsys);
                    editAPOPUOM.setText(jsonObject.getString("comboId"));
                    editAPOPUOMText.setText(jsonObject.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }
        });
        // Any edit restores the textboxman background, clearing the textboxmanvalid highlight that
        // a failed Save applied.
        editAPOPQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textboxman);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textboxman);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Remark is optional, so editing returns it to the plain textbox style rather than the
        // mandatory one.
        editAPOPRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2){
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2){
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Cancel and Close both dismiss without touching the grid. Since these views belong to
        // this dialog, anything typed is lost.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offficeGrid.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offficeGrid.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed, so a remark of only spaces counts as empty and
                // surrounding spaces never reach the grid.
                String editTextAPOPOfficeId = editAPOPOfficeId.getText().toString().trim();
                String editTextAPOPOffice = editAPOPOffice.getText().toString().trim();
                String editTextAPOPPort = editAPOPPort.getText().toString().trim();
                String editTextAPOPPortText = editAPOPPortText.getText().toString().trim();
                String editTextAPOPExpExeDt = editAPOPExpExeDt.getText().toString().trim();
                String editTextAPOPExeDt = editAPOPExeDt.getText().toString().trim();
                String editTextAPOPContainer = editAPOPContainer.getText().toString().trim();
                String editTextAPOPQuantity = editAPOPQuantity.getText().toString().trim();
                String editTextAPOPUOM = editAPOPUOM.getText().toString().trim();
                String editTextAPOPUOMText = editAPOPUOMText.getText().toString().trim();
                String editTextAPOPRemark = editAPOPRemark.getText().toString().trim();

                int valid = 0;
                // An empty quantity is replaced by "0" both in the field and in the local string,
                // so the quantity checks below see "0" and pass.
                if(editTextAPOPQuantity.equals("") || editTextAPOPQuantity == null){
                    editAPOPQuantity.setText("0");
                    editTextAPOPQuantity = "0";
                }
                // This first pass highlights every failing field at once. The else-if chain
                // further down then shows a toast only for the first failure.
                if(editTextAPOPPort.equals("") || editTextAPOPPort == null){
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxsysvalid);
                    spinnerAPOPPort.setPadding(0, 10, 10, 10);
                }
                if(editTextAPOPExpExeDt.equals("") || editTextAPOPExpExeDt == null){
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxmanvalid);
                    editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                }if(editTextAPOPQuantity.equals("") || editTextAPOPQuantity == null){
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxmanvalid);
                    editAPOPQuantity.setPadding(10, 10, 10, 10);
                }if(editTextAPOPUOM.equals("") || editTextAPOPUOM == null){
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxsysvalid);
                    spinnerAPOPUOM.setPadding(10, 10, 10, 10);
                }
                // The length limit applies after trimming: 101 characters are flagged, exactly 100
                // are accepted.
                if(editTextAPOPRemark.length() > 100){
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPRemark.setPadding(10, 10, 10, 10);
                }
                // Failures are reported in a fixed order: port, expected date, quantity, UOM, then
                // remark length. Any of them sets valid to 1 and blocks the add.
                if(editTextAPOPPort.equals("") || editTextAPOPPort == null){
                    valid = 1;
                    Toast.makeText(getContext(),"Please select port",Toast.LENGTH_LONG).show();
                }else if(editTextAPOPExpExeDt.equals("") || editTextAPOPExpExeDt == null){
                    valid = 1;
                    Toast.makeText(getContext(),"Please enter expected date",Toast.LENGTH_LONG).show();
                }else if(editTextAPOPQuantity.equals("") || editTextAPOPQuantity == null){
                    valid = 1;
                    Toast.makeText(getContext(),"Please enter quantity",Toast.LENGTH_LONG).show();
                } else if(editTextAPOPUOM.equals("") || editTextAPOPUOM == null){
                    valid = 1;
                    Toast.makeText(getContext(),"Please select UOM",Toast.LENGTH_LONG).show();
                }else if(editTextAPOPRemark.length() > 100){
                    valid = 1;
                    Toast.makeText(getContext(),"Please enter remark within 100 character",Toast.LENGTH_LONG).show();
                }
                if (valid == 0){
                    // each grid row holds 8 text views; the second one is the port id
                    int dPort = 0;
                    // i runs from 1 to 8 and then wraps, so with 16 views, at zero-based indexes 1
                    // and 9, are compared. The comparison uses the port id (comboId), not the
                    // label.
                    int i = 0;
                    for(TextView editText : editTextListOfficeGrid){
                        i++;
                        String dataInEditText = editText.getText().toString().trim();
                        if(i == 2 && dataInEditText.equals(editTextAPOPPort)){
                            dPort = 1;
                        }
                        if(i == 8){
                            i = 0;
                        }
                    }
                    // The dialog closes only after a successful add. On a duplicate port it stays
                    // open with its values, so the user can pick another port.
                    if(dPort == 0){
                        officeGridTable(editTextAPOPOfficeId,editTextAPOPOffice,editTextAPOPPort,editTextAPOPPortText,editTextAPOPExpExeDt,editTextAPOPExeDt,editTextAPOPContainer,editTextAPOPQuantity,
                                editTextAPOPUOM,editTextAPOPUOMText,editTextAPOPRemark);
                        offficeGrid.dismiss();
                    }else{
                        Toast.makeText(getContext(),"Same port not allowed",Toast.LENGTH_LONG).show();
                    }
                    // Runs after both branches, so the layouts always match the grid list as it
                    // now stands: any rows show S and hide B, none shows B.
                    if(editTextListOfficeGrid.size() > 0){
                        linearLayoutAddPortS.setVisibility(View.VISIBLE);
                        linearLayoutAddPortB.setVisibility(View.GONE);
                    }else{
                        linearLayoutAddPortS.setVisibility(View.GONE);
                        linearLayoutAddPortB.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        // Shown only after every adapter and listener is wired, so the first interaction already
        // has its handlers.
        offficeGrid.show();
    }
}
