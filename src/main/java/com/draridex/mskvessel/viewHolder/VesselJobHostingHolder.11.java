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

/**
 * Row holder for the vessel job hosting form. listPort must match resultPort entry for entry, and
 * listUOM must match resultUOM, because a spinner position is used directly as the JSON array
 * index.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder{
    Context context;
    Button btnClose, btnSCancel, btnSave;
    EditText editAJobType;
    private ArrayList<String> listPort, listUOM;
    private JSONArray resultPort, resultUOM;
    List<TextView> editTextListOfficeGrid = null;

    // Edits an office grid row; cancel and close put the original row back unchanged.
    private void popOfficeGridEdit(String officeId,String officeNm,String portId,String portNm,String expExeDt,String exeDt,String noContainer,String quantity,String uomId,String uom,String remark){
        Dialog offficeGrid = new Dialog(context);
        offficeGrid.setContentView(R.layout.pop_vessel_job_hosting_office);
        offficeGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps cannot dismiss the dialog, so it only closes through cancel, close
        // or a successful save.
        offficeGrid.setCancelable(false);

        final Button btnClose = (Button) offficeGrid.findViewById(R.id.btnClose);
        final Button btnSCancel = (Button) offficeGrid.findViewById(R.id.btnSCancel);
        final Button btnSave = (Button) offficeGrid.findViewById(R.id.btnSave);

        final EditText editAPOPOfficeId = (EditText) offficeGrid.findViewById(R.id.editAPOPOfficeId);
        final EditText editAPOPOffice = (EditText) offficeGrid.findViewById(R.id.editAPOPOffice);
        final Spinner spinnerAPOPPort = (Spinner) offficeGrid.findViewById(R.id.spinnerAPOPPort);
        final EditText editAPOPPort = (EditText) offficeGrid.findViewById(R.id.editAPOPPort);
        final EditText editAPOPPortText = (EditText) offficeGrid.findViewById(R.id.editAPOPPortText);
        final TextView editAPOPExpExeDt = (TextView) offficeGrid.findViewById(R.id.editAPOPExpExeDt);
        final TextView editAPOPExeDt = (TextView) offficeGrid.findViewById(R.id.editAPOPExeDt);
        final LinearLayout linearLayoutContainer = (LinearLayout) offficeGrid.findViewById(R.id.linearLayoutContainer);
        final EditText editAPOPContainer = (EditText) offficeGrid.findViewById(R.id.editAPOPContainer);
        final EditText editAPOPQuantity = (EditText) offficeGrid.findViewById(R.id.editAPOPQuantity);
        final Spinner spinnerAPOPUOM = (Spinner) offficeGrid.findViewById(R.id.spinnerAPOPUOM);
        final EditText editAPOPUOM = (EditText) offficeGrid.findViewById(R.id.editAPOPUOM);
        final EditText editAPOPUOMText = (EditText) offficeGrid.findViewById(R.id.editAPOPUOMText);
        final EditText editAPOPRemark = (EditText) offficeGrid.findViewById(R.id.editAPOPRemark);

        // For job type "B" the container section is hidden, but its field is still read and passed
        // on when saving.
        String jobType=editAJobType.getText().toString().trim();
        if(jobType.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }
        editAPOPQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editAPOPQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 3)});
        // These defaults are always replaced by the row's own office values set further down.
        editAPOPOffice.setText(SharedPrefManager.getInstance(context).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(context).getAccessOffice());

        if(listPort.size()>0){
            ArrayAdapter<String> adapter=new ArrayAdapter<>(context, R.layout.spinner_textbox, listPort);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapter);
            spinnerAPOPPort.setElevation(0);
            editAPOPPort.setText("");
        }
        // Picking an entry also clears any invalid highlight left by an earlier save attempt.
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                    // Position i indexes resultPort, so both lists must share order and length. A
                    // failed lookup is swallowed and leaves the id and text fields unchanged.
                    JSONObject jsonObject=resultPort.getJSONObject(i);
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textbox);
                    editAPOPPort.setText(jsonObject.getString("comboId"));
                    editAPOPPortText.setText(jsonObject.getString("comboText"));
                }catch (Exception e){

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPPort.setText("");
                editAPOPPortText.setText("");
            }

        });
        // Only the expected date is validated, so only this picker resets the invalid highlight.
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textbox);
                editAPOPExpExeDt.setPadding(10,10,10,10);
                // The picker always opens on today's date, not on the date already in the field.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        Log.e("Date Selected", "Month: " + month + " Day: " + day + " Year: " + year);
                        // DatePicker months are zero-based. Month 2 and day 5 become "05/03/" plus
                        // the year, in day/month/year order.
                        int monthUpdated = month+1;
                        String monthText;
                        String dayText;
                        if (monthUpdated< 10){
                            monthText="0"+monthUpdated;
                        }else{
                            monthText=String.valueOf(monthUpdated);
                        }
                        if (day< 10){
                            dayText="0"+day;
                        }else{
                            dayText=String.valueOf(day);
                        }
                        editAPOPExpExeDt.setText(dayText+"/"+monthText+"/"+year);
                    }
                }, year, month, day);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        Log.e("Date Selected", "Month: " + month + " Day: " + day + " Year: " + year);
                        int monthUpdated = month+1;
                        String monthText;
                        String dayText;
                        if (monthUpdated< 10){
                            monthText="0"+monthUpdated;
                        }else{
                            monthText=String.valueOf(monthUpdated);
                        }
                        if (day< 10){
                            dayText="0"+day;
                        }else{
                            dayText=String.valueOf(day);
                        }
                        editAPOPExeDt.setText(dayText+"/"+monthText+"/"+year);
                    }
                }, year, month, day);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
        if(listUOM.size()>0){
            ArrayAdapter<String> adapter=new ArrayAdapter<>(context, R.layout.spinner_textbox, listUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapter);
            spinnerAPOPUOM.setElevation(0);
            editAPOPUOM.setText("");
        }
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try{
                    // Position i indexes resultUOM, with the same ordering rule as the port
                    // spinner.
                    JSONObject jsonObject=resultUOM.getJSONObject(i);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textbox);
                    editAPOPUOM.setText(jsonObject.getString("comboId"));
                    editAPOPUOMText.setText(jsonObject.getString("comboText"));
                }catch (Exception e){

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }

        });
        editAPOPQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The padding is set again because changing the background replaces the view's
                // padding with the drawable's.
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10,10,10,10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editAPOPRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10,10,10,10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The row's values are applied after the listeners are attached, so they overwrite the
        // SharedPrefManager office defaults and the ids cleared above.
        editAPOPOfficeId.setText(officeId);
        editAPOPOffice.setText(officeNm);
        editAPOPPort.setText(portId);
        editAPOPPortText.setText(portNm);
        // The spinner is matched by display text, so the trimmed port name must equal an entry of
        // listPort for the right position to be picked.
        spinnerAPOPPort.setSelection(listPort.indexOf(portNm.trim()));
        editAPOPExpExeDt.setText(expExeDt);
        editAPOPExeDt.setText(exeDt);
        editAPOPContainer.setText(noContainer);
        editAPOPQuantity.setText(quantity);
        editAPOPUOM.setText(uomId);
        editAPOPUOMText.setText(uom);
        // The UOM spinner is matched the same way, on the trimmed display text against listUOM.
        spinnerAPOPUOM.setSelection(listUOM.indexOf(uom.trim()));
        editAPOPRemark.setText(remark);
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the values captured when the dialog opened, not the field contents, so
                // edits made in the dialog are discarded.
                officeGridTable(officeId,officeNm,portId,portNm,expExeDt,exeDt,noContainer,quantity,uomId,uom,remark,"0");
                offficeGrid.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View argo) {
                // Close behaves the same as cancel and restores the captured values.
                officeGridTable(officeId,officeNm,portId,portNm,expExeDt,exeDt,noContainer,quantity,uomId,uom,remark,"0");
                offficeGrid.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String officeIdText=editAPOPOfficeId.getText().toString().trim();
                String officeNmText=editAPOPOffice.getText().toString().trim();
                String portIdText=editAPOPPort.getText().toString().trim();
                String portNmText=editAPOPPortText.getText().toString().trim();
                String expExeDtText=editAPOPExpExeDt.getText().toString().trim();
                String exeDtText=editAPOPExeDt.getText().toString().trim();
                String noContainerText=editAPOPContainer.getText().toString().trim();
                String quantityText=editAPOPQuantity.getText().toString().trim();
                String uomIdText=editAPOPUOM.getText().toString().trim();
                String uomText=editAPOPUOMText.getText().toString().trim();
                String remarkText=editAPOPRemark.getText().toString().trim();
                // Any failed check makes status non-zero, and only zero lets the row be saved.
                int status=0;
                // The first pass highlights every invalid field at once.
                if(portIdText.equals("")||portIdText==null){
                    status++;
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPPort.setPadding(0,10,10,10);
                }
                if(expExeDtText.equals("")||expExeDtText==null){
                    status++;
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPExpExeDt.setPadding(10,10,10,10);
                }
                if(quantityText.equals("")||quantityText==null){
                    status++;
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPQuantity.setPadding(10,10,10,10);
                }
                if(uomIdText.equals("")||uomIdText==null){
                    status++;
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPUOM.setPadding(10,10,10,10);
                }
                // The length limit applies to the trimmed remark, and an empty remark is allowed.
                if(remarkText.length()>100){
                    status++;
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPRemark.setPadding(10,10,10,10);
                }
                // The second pass shows a toast for only the first failing field, in the order
                // port, expected date, quantity, UOM, remark. It raises status again, but only
                // zero versus non-zero matters.
                if(portIdText.equals("")||portIdText==null){
                    status++;
                    Toast.makeText(context,"Please select port",Toast.LENGTH_LONG).show();
                }else if(expExeDtText.equals("")||expExeDtText==null){
                    status++;
                    Toast.makeText(context,"Please enter expected date",Toast.LENGTH_LONG).show();
                }else if(quantityText.equals("")||quantityText==null){
                    status++;
                    Toast.makeText(context,"Please enter quantity",Toast.LENGTH_LONG).show();
                }else if(uomIdText.equals("")||uomIdText==null){
                    status++;
                    Toast.makeText(context,"Please select UOM",Toast.LENGTH_LONG).show();
                }else if(remarkText.length()>100){
                    status++;
                    Toast.makeText(context,"Please enter remark within 100 character",Toast.LENGTH_LONG).show();
                }
                if (status==0){
                    // col counts 1 to 8 within a row, so col==2 only ever looks at the port cell.
                    // This relies on the list holding whole rows of 8 cells.
                    int col=0;
                    boolean hasDispatchBranch=false;
                    // Each grid row has 8 cells; the second one holds the port.
                    for (TextView textCell:editTextListOfficeGrid){
                        col++;
                        String port=textCell.getText().toString().trim();
                        // The match is made against portId, the port the row had when the dialog
                        // opened.
                        if(col==2&&port.equals(portId)){
                            hasDispatchBranch=true;
                        }
                        if (col==8){
                            col=0;
                        }
                    }
                    // A match in any row blocks the save and keeps the dialog open so the port can
                    // be changed.
                    if(!hasDispatchBranch){
                        officeGridTable(officeIdText,officeNmText,portIdText,portNmText,expExeDtText,exeDtText,noContainerText,quantityText,uomIdText,uomText,remarkText,"0");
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
