package com.draridex.mskvessel.viewHolder;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.DecimalDigitsInputFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VesselJobHostingHolder extends RecyclerView.ViewHolder{
    List<TextView> editTextListOfficeGrid = null;
    Context context;
    EditText editAJobType;
    Button btnClose,btnSCancel,btnSave;
    private JSONArray resultPort, resultUOM;
    private ArrayList<String> listPort, listUOM;

    /**
     * Builds and shows the popup that adds one office row to the grid. listPort, resultPort,
     * listUOM, resultUOM, editAJobType and context must be set before this is called.
     * editTextListOfficeGrid must be assigned before save is pressed, because the duplicate check
     * iterates over it.
     */
    private void popOfficeGrid(){
        Dialog offficeGrid = new Dialog(context);
        offficeGrid.setContentView(R.layout.pop_vessel_job_hosting_office);
        offficeGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps do not close the popup. Only close, cancel or a successful save
        // dismiss it.
        offficeGrid.setCancelable(false);
        EditText editAPOPOfficeId = offficeGrid.findViewById(R.id.editAPOPOfficeId);
        EditText editAPOPOffice = offficeGrid.findViewById(R.id.editAPOPOffice);
        Spinner spinnerAPOPPort = offficeGrid.findViewById(R.id.spinnerAPOPPort);
        EditText editAPOPPort = offficeGrid.findViewById(R.id.editAPOPPort);
        EditText editAPOPPortText = offficeGrid.findViewById(R.id.editAPOPPortText);
        TextView editAPOPExpExeDt = offficeGrid.findViewById(R.id.editAPOPExpExeDt);
        TextView editAPOPExeDt = offficeGrid.findViewById(R.id.editAPOPExeDt);
        LinearLayout linearLayoutContainer = offficeGrid.findViewById(R.id.linearLayoutContainer);
        EditText editAPOPContainer = offficeGrid.findViewById(R.id.editAPOPContainer);
        EditText editAPOPQuantity = offficeGrid.findViewById(R.id.editAPOPQuantity);
        Spinner spinnerAPOPUOM = offficeGrid.findViewById(R.id.spinnerAPOPUOM);
        EditText editAPOPUOM = offficeGrid.findViewById(R.id.editAPOPUOM);
        EditText editAPOPUOMText = offficeGrid.findViewById(R.id.editAPOPUOMText);
        EditText editAPOPRemark = offficeGrid.findViewById(R.id.editAPOPRemark);
        Button btnClose = offficeGrid.findViewById(R.id.btnClose);
        Button btnSCancel = offficeGrid.findViewById(R.id.btnSCancel);
        Button btnSave = offficeGrid.findViewById(R.id.btnSave);

        String strAJobType = editAJobType.getText().toString().trim();
        // For job type "B" the container block is hidden, but its field is still read and passed
        // on save.
        if(strAJobType.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }

        //Input filter
        editAPOPQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editAPOPQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15,3)});

        // The office name and id always come from SharedPrefManager and are not picked in this
        // dialog.
        editAPOPOffice.setText(SharedPrefManager.getInstance(context).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(context).getAccessOffice());

        //Spinner Port
        if(listPort.size() > 0){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listPort);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapter);
            spinnerAPOPPort.setElevation(0);
            // The id is cleared here and is only filled by the selection listener. If listPort is
            // empty, no adapter is set, the port stays empty and save stops with the port message.
            editAPOPPort.setText("");
        }
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // The spinner position is used directly as an index into resultPort, so
                    // listPort and resultPort must have the same length and order. Setting the
                    // adapter makes the spinner report its first item, so the first port is filled
                    // in without the user touching it.
                    JSONObject jsonObj = resultPort.getJSONObject(position);
                    // Choosing an item resets the background that save sets to textboxvalid when
                    // the port is missing.
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textbox);
                    editAPOPPort.setText(jsonObj.getString("comboId"));
                    editAPOPPortText.setText(jsonObj.getString("comboText"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Clearing both id and text makes save treat the port as missing.
                editAPOPPort.setText("");
                editAPOPPortText.setText("");
            }
        });

        //Date Selector expected execution date
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textbox);
                editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                // The picker always opens at today's date, not at a date chosen earlier.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected",
                                        "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                // DatePicker months run from zero, so one is added. For example,
                                // dayOfMonth 5 with monthOfYear 2 gives "05/03/" plus the year.
                                int strMonth = monthOfYear+1;
                                String strMoth = strMonth < 10 ? "0" + strMonth : String.valueOf(strMonth);
                                String strDay = (dayOfMonth < 10)? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                                editAPOPExpExeDt.setText(strDay+"/"+ strMoth +"/"+year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        //Date Selector execution date
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected",
                                        "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                int strMonth = monthOfYear+1;
                                String strMoth = strMonth < 10 ? "0" + strMonth : String.valueOf(strMonth);
                                String strDay = (dayOfMonth < 10)? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                                editAPOPExeDt.setText(strDay+"/"+ strMoth +"/"+year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        //Spinner UOM
        if(listUOM.size() > 0){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapter);
            spinnerAPOPUOM.setElevation(0);
            editAPOPUOM.setText("");
        }
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try{
                    // The same index rule applies here: listUOM and resultUOM must match in length
                    // and order, and the first UOM is filled in when the adapter is set.
                    JSONObject jsonObj = resultUOM.getJSONObject(position);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textbox);
                    editAPOPUOM.setText(jsonObj.getString("comboId"));
                    editAPOPUOMText.setText(jsonObj.getString("comboText"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }
        });

        //Remove highlight on text change quantity
        editAPOPQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit clears the highlight that save applies, in both the before and on
                // callbacks.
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

        //Remove highlight on text change Remark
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

        //Button cancel
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offficeGrid.dismiss();
            }
        });
        //Button close
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offficeGrid.dismiss();
            }
        });
        //Button save
        View.OnClickListener positiveListener;
        btnSave.setOnClickListener(positiveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean empty = false;
                String strOfficeId = editAPOPOfficeId.getText().toString().trim();
                String strOffice = editAPOPOffice.getText().toString().trim();
                String strPort = editAPOPPort.getText().toString().trim();
                String strPortText = editAPOPPortText.getText().toString().trim();
                String strExpExeDt = editAPOPExpExeDt.getText().toString().trim();
                String strExeDt = editAPOPExeDt.getText().toString().trim();
                String strContainer = editAPOPContainer.getText().toString().trim();
                String strQuantity = editAPOPQuantity.getText().toString().trim();
                String strUOM = editAPOPUOM.getText().toString().trim();
                String strUOMText = editAPOPUOMText.getText().toString().trim();
                String strRemark = editAPOPRemark.getText().toString().trim();
                // An empty quantity becomes "0" in both the local value and the field. Because of
                // this, quantity never blocks the save.
                if(strQuantity.equals("") || strQuantity == null){ strQuantity = "0"; editAPOPQuantity.setText("0");}
                // All invalid fields are highlighted at once. The toast below reports only the
                // first problem, in the order port, expected date, quantity, UOM, remark.
                if(strPort.equals("") || strPort == null){
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxvalid); spinnerAPOPPort.setPadding(0, 10, 10, 10);
                }
                if(strExpExeDt.equals("") || strExpExeDt == null){
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxvalid); editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                }
                if(strQuantity.equals("") || strQuantity == null){
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxvalid); editAPOPQuantity.setPadding(10, 10, 10, 10);
                }
                if(strUOM.equals("") || strUOM == null){
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxvalid); spinnerAPOPUOM.setPadding(10, 10, 10, 10);
                }
                // The remark limit is 100 characters counted after trimming. The execution date
                // and container are never validated and may be saved empty.
                if(strRemark.length() > 100){
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid); editAPOPRemark.setPadding(10, 10, 10, 10);
                }
                if(strPort.equals("") || strPort == null){ empty = true; Toast.makeText(context,"Please select port",Toast.LENGTH_LONG).show();}
                else if(strExpExeDt.equals("") || strExpExeDt == null){ empty = true; Toast.makeText(context,"Please enter expected date",Toast.LENGTH_LONG).show();}
                else if(strQuantity.equals("") || strQuantity == null){ empty = true; Toast.makeText(context,"Please enter quantity",Toast.LENGTH_LONG).show();}
                else if(strUOM.equals("") || strUOM == null){ empty = true; Toast.makeText(context,"Please select UOM",Toast.LENGTH_LONG).show();}
                else if(strRemark.length() > 100){empty = true;  Toast.makeText(context,"Please enter remark within 100 character",Toast.LENGTH_LONG).show();}
                else { empty = false;}
                if(empty == false){
                    // Each grid row holds 8 views; the second one is the port id
                    boolean validate = false;
                    int count = 0;
                    // Duplicate check. Only the port id (comboId) is compared, not its display
                    // text, so two rows with the same port are refused even if their dates or
                    // quantities differ.
                    for(TextView et: editTextListOfficeGrid){
                        count++;
                        String str = et.getText().toString().trim();
                        if(count == 2){
                            if(str.equals(strPort)){
                                validate = true;
                            }
                        }
                        // Resetting to zero makes count hit 2 once per block of eight, so the
                        // views at indexes 1, 9, 17 and so on are compared. This only holds if
                        // views are always added to editTextListOfficeGrid in complete groups of
                        // eight in row order; otherwise the wrong column is checked.
                        if(count == 8){ count = 0; }
                    }
                    if(validate == false){
                        // A new row is added and the dialog closed only when no existing row has
                        // this port. On a duplicate, the dialog stays open with its input kept.
                        officeGridTable(strOfficeId,strOffice,strPort,strPortText,strExpExeDt,strExeDt,strContainer,strQuantity,strUOM,strUOMText,strRemark,"0");
                        offficeGrid.dismiss();
                    }else{
                        Toast.makeText(context,"Same port not allowed",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        offficeGrid.show();
    }
}
