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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.DecimalDigitsInputFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * View holder for one vessel job hosting row. It builds the office-grid edit popup and the DOR and
 * physical parameter checkbox tables. listPort and resultPort must hold the same entries in the
 * same order, and so must listUOM and resultUOM.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {
    List<TextView> editTextListOfficeGrid = null;
    String dorFlag="0";
    EditText  editAJobType;
    private JSONArray resultPort;
    private ArrayList<String> listPort;
    private JSONArray resultUOM;
    private ArrayList<String> listUOM;
    Context context;
    TableLayout tblDORParamList;
    TableLayout tblPhysicalParamList;
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    Button btnClose;
    Button btnSCancel;
    Button btnSave;

    /**
     * Opens a popup filled with one office-grid row's values. Only a successful Save writes the
     * edited values back into the fv* TextViews of that row; Cancel and Close leave them
     * untouched. portText and UOMText must not be null, because both are trimmed to look up the
     * spinner position.
     */
    private void popOfficeGridEdit(final String officeId, final String officeName, final String port, final String portText, final String expectedDate, final String execDate, final  String Container, final String Qty, final String UOM, final String UOMText, final String reamrk, final TextView fvOfficeName, final TextView fvOfficeId, final TextView fvPort, final TextView fvPortId, final TextView fvExpectedDate,final TextView fvExecDate,final TextView fvContainer, final TextView fvQty, final TextView fvUOM, final TextView fvUOMText,final TextView fvReamrk) {
        final Dialog officegrid = new Dialog(context);
        officegrid.setContentView(R.layout.pop_vessel_job_hosting_office);
        Window window = officegrid.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back and outside taps do not close the dialog, so it closes only through Cancel, Close
        // or a Save that passes every check.
        officegrid.setCancelable(false);
        // get reference to the views
        final EditText editAPOPOfficeId = (EditText) officegrid.findViewById(R.id.editAPOPOfficeId);
        final EditText editAPOPOfficeName = (EditText) officegrid.findViewById(R.id.editAPOPOffice);
        final Spinner spinnerAPOPPort = (Spinner) officegrid.findViewById(R.id.spinnerAPOPPort);
        final EditText editAPOPPort = (EditText) officegrid.findViewById(R.id.editAPOPPort);
        final EditText editAPOPText = (EditText) officegrid.findViewById(R.id.editAPOPPortText);
        final TextView editAPOPExpExeDt = (TextView) officegrid.findViewById(R.id.editAPOPExpExeDt);
        final TextView editAPOPExeDt = (TextView) officegrid.findViewById(R.id.editAPOPExeDt);
        final LinearLayout linearLayoutContainer = (LinearLayout) officegrid.findViewById(R.id.linearLayoutContainer);
        final EditText editAPOPContainer = (EditText) officegrid.findViewById(R.id.editAPOPContainer);
        final EditText editAPOPQuantity = (EditText) officegrid.findViewById(R.id.editAPOPQuantity);
        final Spinner spinnerAPOPUOM = (Spinner) officegrid.findViewById(R.id.spinnerAPOPUOM);
        final EditText editAPOPUOM = (EditText) officegrid.findViewById(R.id.editAPOPUOM);
        final EditText editAPOPUOMText = (EditText) officegrid.findViewById(R.id.editAPOPUOMText);
        final EditText editAPOPRemark = (EditText) officegrid.findViewById(R.id.editAPOPRemark);
        final Button btnClose = (Button) officegrid.findViewById(R.id.btnClose);
        final Button btnSCancel = (Button) officegrid.findViewById(R.id.btnSCancel);
        final Button btnSave = (Button) officegrid.findViewById(R.id.btnSave);
        String jobType = editAJobType.getText().toString().trim();
        // Job type "B" only hides the container section. Save still reads the container field and
        // writes it back, so a value set earlier survives.
        if(jobType.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }
        else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }
        // Without TYPE_NUMBER_FLAG_SIGNED the keyboard offers digits and a decimal point but no
        // minus sign.
        editAPOPQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editAPOPQuantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15,3)});

        // These shared-preference values are replaced near the end of setup by the officeId and
        // officeName arguments.
        editAPOPOfficeName.setText(SharedPrefManager.getInstance(context).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(context).getAccessOffice());

        // When the list is empty the spinner gets no adapter and never reports a selection, so
        // editAPOPPort keeps the port argument written below.
        if(listPort.size()>0){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listPort);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapter);
            spinnerAPOPPort.setElevation(0f);
            editAPOPPort.setText("");
        }
        // Spinner position is used as an index into resultPort, so listPort must mirror
        // resultPort. Save reads the id from editAPOPPort, not from the spinner. A bad index or a
        // missing key leaves both fields as they were.
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                try {
                    JSONObject obj = resultPort.getJSONObject(position);
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textbox);
                    editAPOPPort.setText(obj.getString("comboId"));
                    editAPOPText.setText(obj.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {

                }
            }

            // Clearing the id here makes Save reject the form with "Please select port".
            public void onNothingSelected(AdapterView<?> parent) {

                editAPOPPort.setText("");
                editAPOPText.setText("");
            }

        });

        // The picker always opens on today's date, not on the date already in the field.
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the red highlight that a failed Save puts on this field.
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textbox);
                editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                // DatePicker months are 0-based and are shifted here, then day and
                                // month are zero padded to dd/MM/yyyy. For example, day 5 and
                                // monthOfYear 2 give "05/03/" followed by the year.
                                int mon = monthOfYear + 1;
                                String month = "";
                                if (mon < 10) {
                                    month = "0" + mon;
                                }else {
                                    month = mon + "";
                                }

                                String day = "";
                                if (dayOfMonth < 10) {
                                    day = "0" + dayOfMonth;
                                }else {
                                    day = dayOfMonth + "";
                                }
                                editAPOPExpExeDt.setText(day+"/" + month+ "/"+ year);

                                keyboardHide();

                            }
                        }, year, month, day);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // Execution date uses the same dd/MM/yyyy format. Save does not require it, so it has no
        // highlight to reset.
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                int mon = monthOfYear + 1;
                                String month = "";
                                if (mon < 10) {
                                    month = "0" + mon;
                                }else {
                                    month = mon + "";
                                }

                                String day = "";
                                if (dayOfMonth < 10) {
                                    day = "0" + dayOfMonth;
                                }else {
                                    day = dayOfMonth + "";
                                }
                                editAPOPExeDt.setText(day+"/" + month+ "/"+ year);

                                keyboardHide();

                            }
                        }, year, month, day);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // Same rule as for ports: listUOM must mirror resultUOM, because position indexes
        // resultUOM.
        if(listUOM.size()>0){
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox, listUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapter);
            spinnerAPOPUOM.setElevation(0f);
            editAPOPUOM.setText("");
        }
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent,
                                       View view, int position, long id) {
                try {
                    JSONObject obj = resultUOM.getJSONObject(position);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textbox);
                    editAPOPUOM.setText(obj.getString("comboId"));
                    editAPOPUOMText.setText(obj.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }

        });

        // Any edit clears the red highlight that a failed Save set on this field.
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



        // These writes come after the adapters and listeners exist, so the spinner selections
        // below land on populated adapters.
        editAPOPOfficeId.setText(officeId);
        editAPOPOfficeName.setText(officeName);
        // When the dialog lays out, the spinner reports its selected item and the listener then
        // overwrites this id and text with that entry from resultPort.
        editAPOPPort.setText(port);
        editAPOPText.setText(portText);
        // The lookup is by display text, not by id, so a listPort entry must equal the trimmed
        // portText for the row's port to be preselected.
        spinnerAPOPPort.setSelection(listPort.indexOf(portText.trim()));
        editAPOPExpExeDt.setText(expectedDate);
        editAPOPExeDt.setText(execDate);
        editAPOPContainer.setText(Container);
        editAPOPQuantity.setText(Qty);
        editAPOPUOM.setText(UOM);
        editAPOPUOMText.setText(UOMText);
        // The lookup is by display text, so a listUOM entry must equal the trimmed UOMText.
        spinnerAPOPUOM.setSelection(listUOM.indexOf(UOMText.trim()));
        editAPOPRemark.setText(reamrk);

        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                officegrid.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                officegrid.dismiss();
            }
        });

        // Required fields are port, expected date, quantity and UOM, and the remark may be at most
        // 100 characters. Execution date and container are optional. Every value is trimmed first,
        // so whitespace-only input counts as empty.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oOfficeId = editAPOPOfficeId.getText().toString().trim();
                String oOfficeName = editAPOPOfficeName.getText().toString().trim();
                String oPort = editAPOPPort.getText().toString().trim();
                String oPortText = editAPOPText.getText().toString().trim();
                String oExpectedDt = editAPOPExpExeDt.getText().toString().trim();
                String oExecuteDt = editAPOPExeDt.getText().toString().trim();
                String oContainer = editAPOPContainer.getText().toString().trim();
                String oQty = editAPOPQuantity.getText().toString().trim();
                String oUOM = editAPOPUOM.getText().toString().trim();
                String oUOMText = editAPOPUOMText.getText().toString().trim();
                String oRemark = editAPOPRemark.getText().toString().trim();
                int issueFlag = 0;
                // This first pass highlights every failing field at once, so the user sees all
                // problems together.
                if(oPort.equals("") || oPort == null){
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPPort.setPadding(0, 10, 10, 10);
                    issueFlag = 1;
                }
                if(oExpectedDt.equals("") || oExpectedDt == null){
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                    issueFlag = 1;
                }
                if(oQty.equals("") || oQty == null){
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPQuantity.setPadding(10, 10, 10, 10);
                    issueFlag = 1;
                }
                if(oUOM.equals("") || oUOM == null){
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPUOM.setPadding(10, 10, 10, 10);
                    issueFlag = 1;
                }
                if(oRemark.length()>100){
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPRemark.setPadding(10, 10, 10, 10);
                    issueFlag = 1;
                }

                // The else-if chain shows only one toast, for the first failure in the order port,
                // expected date, quantity, UOM, remark.
                if(oPort.equals("") || oPort == null){

                    Toast.makeText(context, "Please select port", Toast.LENGTH_LONG).show();
                    issueFlag = 1;
                }
                else if(oExpectedDt.equals("") || oExpectedDt == null){
                    Toast.makeText(context, "Please enter expected date", Toast.LENGTH_LONG).show();
                    issueFlag = 1;

                }
                else if(oQty.equals("") || oQty == null){
                    Toast.makeText(context, "Please enter quantity", Toast.LENGTH_LONG).show();
                    issueFlag = 1;
                }
                else if(oUOM.equals("") || oUOM == null){
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();
                    issueFlag = 1;
                }
                else  if(oRemark.length()>100){
                    Toast.makeText(context, "Please enter remark within 100 character", Toast.LENGTH_LONG).show();
                    issueFlag = 1;
                }

                // The duplicate check relies on editTextListOfficeGrid holding whole rows in
                // order. For example, with three rows the views at positions 2, 10 and 18 are
                // compared. A match is allowed only when it equals the port this row had when the
                // popup opened, so re-saving a row's own port passes.
                if(issueFlag == 0) {
                    int i = 0;
                    boolean dupFlag = false;
                    // grid rows hold 8 text views each; the 2nd one is the port id
                    for (TextView tv : editTextListOfficeGrid) {
                        i++;
                        String Val = tv.getText().toString().trim();
                        if(i==2) {
                            if(Val.equals(oPort) && !Val.equals(port)) {
                                dupFlag = true;
                            }
                        }
                        if(i==8){
                            i=0;
                        }
                    }
                    // On a duplicate the dialog stays open with the user's edits, and nothing is
                    // written back.
                    if (dupFlag) {
                        Toast.makeText(context, "Same port not allowed", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // Display text goes to fvPort and the id goes to fvPortId, and the same
                        // split applies to the UOM fields. Swapping them would put ids on screen.
                        fvOfficeName.setText(oOfficeName);
                        fvOfficeId.setText(oOfficeId);
                        fvPort.setText(oPortText);
                        fvPortId.setText(oPort);
                        fvExpectedDate.setText(oExpectedDt);
                        fvExecDate.setText(oExecuteDt);
                        fvContainer.setText(oContainer);
                        fvQty.setText(oQty);
                        fvUOMText.setText(oUOMText);
                        fvUOM.setText(oUOM);
                        fvReamrk.setText(oRemark);
                        officegrid.dismiss();
                    }
                }
            }
        });

       officegrid.show();
    }



    /**
     * Rebuilds the DOR table from scratch and clears paramDorCheckbox first, so checkbox i always
     * belongs to paramData item i. Each item needs pGrpId, pGrpNm, pId, pName and a boolean
     * "slected". A missing key throws JSONException, which ends the loop and keeps only the rows
     * built so far. A group header is added whenever pGrpId differs from the previous item's, so
     * items must arrive grouped or the same header repeats.
     */
    private void dorParameter(JSONArray paramData){
        final  float scale = context.getResources().getDisplayMetrics().density;
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        int pixelW = Math.round(width / scale);
        // Widths are raw pixels, not dp. For example, a 1080 px wide screen gives rows of 1050 px
        // and inner layouts of 1005 px.
        int divdpFW = Math.round(width)-30;
        int divw = divdpFW-45;
        Integer val = Math.round(width / 4.0f);
        int dpFWToPixel = Integer.parseInt(String.valueOf(val));
        int widthWholeLayout = Math.round(width);
        tblDORParamList.removeAllViews();
        paramDorCheckbox.clear();
        try {
            int i = 0;
            String crtGrpId = "";
            for (i = 0; i < paramData.length(); i++) {
                JSONObject obj = null;
                obj = (JSONObject) paramData.get(i);
                String gId = obj.getString("pGrpId");
                String gName = obj.getString("pGrpNm");
                String pId = obj.getString("pId");
                String pName = obj.getString("pName");
                Boolean slted = obj.getBoolean("slected");
                final TableRow tr = new TableRow(context);
                tr.setPadding(0, 0, 0, 0);
                tr.setLayoutParams(new TableLayout.LayoutParams(divdpFW, WindowManager.LayoutParams.WRAP_CONTENT));
                LinearLayout parentLL = new LinearLayout(context);
                parentLL.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                parentLL.setOrientation(LinearLayout.VERTICAL);
                parentLL.setMinimumWidth(divdpFW);
                parentLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
                // group header shown once when the group id changes
                if(!crtGrpId.equals(gId)){
                    TextView jLine = new TextView(context);
                    jLine.setPadding(10, 0, 0, 0);
                    jLine.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                    // The text is white on a white background, so it is never visible. Its size-5
                    // text only gives the separator bar its height.
                    jLine.setText("12");
                    jLine.setTextSize(5);
                    jLine.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    jLine.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
                    parentLL.addView(jLine);

                    TextView groupName = new TextView(context);
                    groupName.setPadding(10, 20, 0, 20);
                    groupName.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                    groupName.setText(gName);
                    groupName.setTextSize(14);
                    groupName.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    groupName.setBackground(context.getResources().getDrawable(R.drawable.gradient_button_black));
                    parentLL.addView(groupName);
                    crtGrpId = gId;
                }



                LinearLayout childLLg = new LinearLayout(context);
                childLLg.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                childLLg.setOrientation(LinearLayout.HORIZONTAL);
                childLLg.setMinimumWidth(divdpFW);
                childLLg.setPadding(10, 15, 0, 15);
                final CheckBox checkBox = new CheckBox(context);
                checkBox.setLayoutParams(new TableRow.LayoutParams(80, 60));
                // The checkbox text holds pId, coloured the same as the row background, so the id
                // is hidden on screen. It can still be read back through getText on
                // paramDorCheckbox.
                checkBox.setText(pId);
                checkBox.setTextColor(context.getResources().getColor(R.color.colorBackground));
                if(slted){
                    checkBox.setChecked(true);
                }
                dorFlag.equals("1");
                childLLg.addView(checkBox);
                if(slted){
                    checkBox.setChecked(true);
                }
                dorFlag.equals("1");
                // Adding in loop order keeps paramDorCheckbox aligned with paramData.
                paramDorCheckbox.add(checkBox);

                TextView test = new TextView(context);
                test.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                test.setText(pName);
                test.setTextSize(14);
                test.setPadding(0, 10, 0, 0);
                childLLg.addView(test);
                parentLL.addView(childLLg);
                tr.addView(parentLL);
                tblDORParamList.addView(tr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the physical parameter table in the same way as dorParameter but without group
     * headers. pGrpId and pGrpNm must still be present, because getString throws when a key is
     * missing. paramPhyCheckbox index i matches paramData item i.
     */
    private void phyParameter(JSONArray paramData){

        final  float scale = context.getResources().getDisplayMetrics().density;
        final int width = context.getResources().getDisplayMetrics().widthPixels;
        int pixelW = Math.round(width / scale);
        int divdpFW = Math.round(width)-30;
        // child width
        int divw = divdpFW-45;
        Integer val = Math.round(width / 4.0f);
        int dpFWToPixel = Integer.parseInt(String.valueOf(val));
        int widthWholeLayout = Math.round(width);
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        try {
            int i = 0;
            for (i = 0; i < paramData.length(); i++) {
                JSONObject obj = null;
                obj = (JSONObject) paramData.get(i);
                String gId = obj.getString("pGrpId");
                String gName = obj.getString("pGrpNm");
                String pId = obj.getString("pId");
                String pName = obj.getString("pName");
                Boolean slted = obj.getBoolean("slected");
               final TableRow tr = new TableRow(context);
                tr.setPadding(0, 0, 0, 0);
                tr.setLayoutParams(new TableLayout.LayoutParams(divdpFW, WindowManager.LayoutParams.WRAP_CONTENT));
                LinearLayout parentLL = new LinearLayout(context);
                parentLL.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                parentLL.setOrientation(LinearLayout.VERTICAL);
                parentLL.setMinimumWidth(divdpFW);

                parentLL.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));

                LinearLayout childLLg = new LinearLayout(context);
                childLLg.setLayoutParams(new TableRow.LayoutParams(divw, WindowManager.LayoutParams.WRAP_CONTENT));
                childLLg.setOrientation(LinearLayout.HORIZONTAL);
                childLLg.setMinimumWidth(divdpFW);
                childLLg.setPadding(10, 15, 0, 15);
                final CheckBox checkBox = new CheckBox(context);
                checkBox.setLayoutParams(new TableRow.LayoutParams(80, 60));
                // As in the DOR table, pId is stored as checkbox text in the background colour, so
                // it can be read back but is not visible.
                checkBox.setText(pId);
                checkBox.setTextColor(context.getResources().getColor(R.color.colorBackground));
                if(slted){
                    checkBox.setChecked(true);
                }
                dorFlag.equals("1");
                childLLg.addView(checkBox);

                paramPhyCheckbox.add(checkBox);

                TextView test = new TextView(context);
                test.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
                test.setText(pName);
                test.setTextSize(14);
                test.setPadding(0, 10, 0, 0);
                childLLg.addView(test);
                parentLL.addView(childLLg);

                tr.addView(parentLL);
                tblPhysicalParamList.addView(tr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
