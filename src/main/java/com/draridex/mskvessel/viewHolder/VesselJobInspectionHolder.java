/*
 * Binds one job row of a list and, when the row is tapped, runs an inspector allocation flow in
 * dialogs. The tap copies the row's job id, number and date into a details dialog. That dialog
 * posts the job id to the server and, when the reply arrives, fills in the inspection id, start
 * date, remarks and the job's inspector list. A second dialog draws that list as checkboxes;
 * saving it writes the ticks back into the held list, and saving the details dialog posts the
 * chosen inspectors, start date and remarks and shows the server's outcome. The fields
 * inspectorListHold and inspectorCheckbox carry inspector state between these steps, and each new
 * details dialog resets both.
 */
package com.draridex.mskvessel.viewHolder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobInspectionHolder extends RecyclerView.ViewHolder {

    /**
     * Row widgets; the tap handler reads the job id, number and date back from their text.
     */
    public TextView txtJobId, txtJobNo, txtJobDt,txtCustName, txtCommNm,txtVesselNm;

    /**
     * Inspectors for the open details dialog, each an object with comboId, comboText and selected.
     * It is null until a fetch reply carries a userDtls list, and it is rewritten whenever the
     * inspector dialog is saved.
     */
    JSONArray inspectorListHold;
    /**
     * Checkboxes from the most recently built inspector table, in list order. Each box's text is
     * an inspector's comboId, which is how ticks are matched back to inspectors.
     */
    List<CheckBox> inspectorCheckbox = null;

    /**
     * The plain buttons belong to the details dialog and the ones ending in 1 to the inspector
     * dialog; each set is looked up again whenever its dialog is opened.
     */
    Button btnSave, btnSCancel, btnClose, btnSave1, btnSCancel1, btnClose1,btnInspector;
    EditText editJobId, editInspectionId, editJobNo, editJobDt, editoffice;
    TextView editStartDate;
    EditText  editTextRemarks;

    TableLayout  tblInspectorList;
    LinearLayout linearLayoutFooter, linearLayoutPublish,linearLayoutMain;
    /**
     * Progress dialog for the details fetch, shown by viewDetailsForm and dismissed by either
     * listener of that request.
     */
    ProgressDialog loadingF;
    TableRow tableRowMain;
    Context context;

    /**
     * Caches the item's context, which every later dialog, toast and preference lookup uses, then
     * looks up the row widgets and wires the tap.
     */
    public VesselJobInspectionHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();

        linearLayoutMain = (LinearLayout) itemView.findViewById(R.id.linearLayoutMain);
        tableRowMain = (TableRow) itemView.findViewById(R.id.tableRowMain);

        txtJobId = (TextView) itemView.findViewById(R.id.txtJobId);
        txtJobNo = (TextView) itemView.findViewById(R.id.txtJobNo);
        txtJobDt = (TextView) itemView.findViewById(R.id.txtJobDt);
        txtCustName = (TextView) itemView.findViewById(R.id.txtCustName);
        txtCommNm = (TextView) itemView.findViewById(R.id.txtCommNm);
        txtVesselNm = (TextView) itemView.findViewById(R.id.txtVesselNm);

        tableRowMain.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // The values are read at tap time, so the dialog opens for whatever job the holder
                // shows at that moment.
                String strJobId = txtJobId.getText().toString();
                String strJobNo = txtJobNo.getText().toString();
                String strJobDt = txtJobDt.getText().toString();

                viewDetailsForm(strJobId, strJobNo,strJobDt);

            }
        });



    }


    /**
     * Builds the details dialog for one job. It is not cancelable, so it closes only through code
     * that calls dismiss: its Close and Cancel buttons, or the save reply handlers.
     */
    private void viewDetailsForm(String strJobId, String strJobNo,String strJobDt) {

        final Dialog dialog = new Dialog(itemView.getContext());
        dialog.setContentView(R.layout.pop_inspector_allocation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        Button btnClose = (Button) dialog.findViewById(R.id.btnClose);

        // Looks up the dialog's widgets into fields and starts the fetch. This must come before
        // onClick(dialog), which sets listeners on those fields; otherwise they would still be
        // null on the first tap, or point at the previous dialog's widgets on later taps.
        initialization(dialog,strJobId, strJobNo, strJobDt);
        this.onClick(dialog);

        // Gives the same dismiss behaviour that onClick(dialog) already set on this button; the
        // later listener replaces the earlier one.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();

        // Shown after the dialog so it sits on top of it. It is not cancelable and stays until the
        // fetch's success or error listener dismisses it; that fetch was queued earlier, in
        // initialization.
        loadingF = ProgressDialog.show(dialog.getContext(), "Please wait...", "Fetching data...", false, false);

    }


    /**
     * Binds the details dialog widgets to fields and prefills them: job id, number and date from
     * the row, and the office name from shared preferences. It then starts the job details fetch
     * that fills the rest.
     */
    public void initialization(Dialog dialog,String strJobId, String strJobNo,String strJobDt) {

        btnSave = (Button) dialog.findViewById(R.id.btnSave);
        btnSCancel = (Button) dialog.findViewById(R.id.btnSCancel);
        btnClose = (Button) dialog.findViewById(R.id.btnClose);
        btnInspector = (Button) dialog.findViewById(R.id.btnInspector);

        editJobNo = (EditText) dialog.findViewById(R.id.editJobNo);
        editJobId = (EditText) dialog.findViewById(R.id.editJobId);
        editInspectionId = (EditText) dialog.findViewById(R.id.editInspectionId);
        editJobDt = (EditText) dialog.findViewById(R.id.editJobDt);
        editoffice = (EditText) dialog.findViewById(R.id.editoffice);

        editStartDate = (TextView) dialog.findViewById(R.id.editStartDate);
        editTextRemarks = (EditText) dialog.findViewById(R.id.editTextRemarks);

        editStartDate.setHint("dd/mm/yy");

        //on click of inspector list
        btnInspector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inspectorListPop();
            }
        });

        // A fresh list for each details dialog, so checkboxes and inspectors from an earlier
        // dialog are not read.
        inspectorCheckbox = new ArrayList<>();
        inspectorListHold = null;

        editJobId.setText(strJobId);
        editJobNo.setText(strJobNo);
        editJobDt.setText(strJobDt);

        // The office name is written only when the preference holds one; otherwise the field keeps
        // the layout's text.
        if (SharedPrefManager.getInstance(context).getAccessOfficeName() != null) {
            editoffice.setText(SharedPrefManager.getInstance(context).getAccessOfficeName());
        }

        // Returns at once; the reply fills the inspection id, start date, remarks and
        // inspectorListHold later, in the response listener.
        getJobDetailsById(strJobId);

    }


    /**
     * Wires the date field and the details dialog's Save, Cancel and Close buttons. It reads the
     * fields set by initialization, so it must run after that call for the same dialog.
     */
    public void onClick(Dialog dialogPopUp) {

        editStartDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The picker opens on today's date each time, not on the date already shown in the
                // field.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog picker = new DatePickerDialog(context,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                // set day of month , month and year value in the edit text
                                int intMonth = monthOfYear + 1;
                                // DatePicker months are zero-based, so one is added before
                                // padding; month index 8 becomes 9 and then "09", and day 7
                                // becomes "07". The field then reads dd/MM/yyyy, the same shape
                                // the fetch reply writes.
                                String strMonth = (intMonth < 10)? "0"+intMonth: String.valueOf(intMonth);
                                String strDay = (dayOfMonth < 10)? "0"+dayOfMonth: String.valueOf(dayOfMonth);
                                editStartDate.setText(strDay+"/"+strMonth+ "/" + year);
                            }


                        }, mYear, mMonth, mDay);
                picker.setTitle("Select date");
                picker.show();
            }


        });

        // Save validates and posts the allocation; the dialog stays open unless the reply handlers
        // close it.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveInspector(dialogPopUp);

            }
        });

        // Cancel and Close only dismiss: nothing is posted, and the held inspector list is kept
        // until the next details dialog resets it.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogPopUp.dismiss();

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPopUp.dismiss();

            }
        });

    }


    /**
     * Posts the job id with office and business values from preferences on a worker thread. The
     * response listener writes the reply into the details dialog's fields and into
     * inspectorListHold.
     */
    private void getJobDetailsById(final String strJobId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String strOffice = SharedPrefManager.getInstance(context).getAccessOffice();
                    String strBG = SharedPrefManager.getInstance(context).getAccessBG();
                    String strUserId = SharedPrefManager.getInstance(context).getUserName();
                    String strSession = SharedPrefManager.getInstance(context).getUserToken();

                    // The server base address comes from preferences and is prefixed to a fixed
                    // action path.
                    String REQUEST_URL = SharedPrefManager.getInstance(context).getIpConfig() +
                            "mskims/inspectorAllocationAction.htm?action=getInspectorMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, REQUEST_URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    // Dismissed first, so the progress dialog closes even if
                                    // parsing below fails.
                                    loadingF.dismiss();
                                    try {

                                // The reply must be a JSON array, and only its first object is
                                // read. An empty array makes getJSONObject(0) throw JSONException,
                                // which leaves every field, and inspectorListHold, as they were.
                                JSONArray jsonArray = new JSONArray(response);

                                //getting the first object
                                JSONObject jsonObjectFirst = jsonArray.getJSONObject(0);
                                // optString gives the text "null" for an explicit JSON null, which
                                // is skipped; a missing key gives an empty string, which is
                                // written.
                                if (!jsonObjectFirst.optString("inspectionId").equals("null")) {
                                    editInspectionId.setText(jsonObjectFirst.optString("inspectionId"));
                                }

                                // An explicit null and an empty value both fall back to today's
                                // date.
                                if (!jsonObjectFirst.optString("startDt").equals("null") && !jsonObjectFirst.optString("startDt").equals("")) {
                                    String strSD = jsonObjectFirst.optString("startDt");
                                    // Reorders a value whose first ten characters are year, month
                                    // and day with single separators. Characters 0-3 are the year,
                                    // 5-6 the month and 8-9 the day, giving dd/MM/yyyy as the
                                    // picker writes it; the value must have at least ten
                                    // characters.
                                    String strFormat = strSD.substring(8, 10) + "/" + strSD.substring(5, 7) + "/" + strSD.substring(0, 4);
                                    editStartDate.setText(strFormat);

                                } else {

                                    // Same dd/MM/yyyy shape as the picker output, formatted in the
                                    // default locale.
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                                    Date date = Calendar.getInstance().getTime();
                                    String createDate = simpleDateFormat.format(date);
                                    editStartDate.setText(createDate);
                                }

                                if (!jsonObjectFirst.optString("remark").equals("null")) {
                                    editTextRemarks.setText(jsonObjectFirst.optString("remark"));
                                }

                                // userDtls is read through its string form and parsed back into an
                                // array. When it is an explicit null, inspectorListHold stays null
                                // and the inspector dialog shows an empty table.
                                if (!jsonObjectFirst.optString("userDtls").equals("null")) {

                                    JSONArray jsonArray_inspectorList = new JSONArray(jsonObjectFirst.optString("userDtls"));
                                    JSONArray inspectorList = new JSONArray();
                                    for (int i = 0; i < jsonArray_inspectorList.length(); i++) {
                                        JSONObject jsonObject_inspectorList;

                                        // A malformed entry is logged and skipped, so the rest of
                                        // the list still loads.
                                        try {
                                            jsonObject_inspectorList = jsonArray_inspectorList.getJSONObject(i);
                                            String comboId = jsonObject_inspectorList.optString("comboId");
                                            String comboText = jsonObject_inspectorList.optString("comboText");
                                            // selected is kept as a string. getBoolean later
                                            // accepts the text "true" or "false" in any case, so a
                                            // server value "true" ticks the box, while any other
                                            // text makes that read throw.
                                            String selected = jsonObject_inspectorList.optString("selected");

                                            JSONObject jsonObject_inspector = new JSONObject();
                                            jsonObject_inspector.put("comboId", comboId);
                                            jsonObject_inspector.put("comboText", comboText);
                                            jsonObject_inspector.put("selected", selected);

                                            inspectorList.put(jsonObject_inspector);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // Assigned only after every entry is copied, so a partly built
                                    // list is never held.
                                    inspectorListHold = inspectorList;

                                }

                            } catch(JSONException e) {
                                e.printStackTrace();
                            }




                                        }


                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // On a network or server error only the progress dialog closes. The
                            // details dialog stays open with the row values, and inspectorListHold
                            // stays null.
                            loadingF.dismiss();
                        }
                    }) {
                        // Sent as form fields of the POST body; roleId is a fixed value.
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();

                            params.put("jobId", strJobId);
                            params.put("roleId", "6");
                            params.put("defaultOffice", strOffice);
                            params.put("defaultCommodity", strBG);

                            return params;
                        }

                    };

                    // A 30 second initial timeout, with Volley's default retry count and backoff
                    // multiplier.
                    int socketTimeout = 30000;
                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    stringRequest.setRetryPolicy(policy);
                    RequestHandler.getInstance(context).addToRequestQueue(stringRequest);

                } catch (Exception e) {
                }

            }
        }).start();
    }


    /**
     * Opens the inspector dialog over the details dialog and fills its table from
     * inspectorListHold. Cancel and Close only dismiss it; the boxes stay in inspectorCheckbox
     * with their ticks, and saveInspector reads them.
     */
    private void inspectorListPop() {
        final Dialog dialog = new Dialog(itemView.getContext());
        dialog.setContentView(R.layout.pop_inspector);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        tblInspectorList = (TableLayout) dialog.findViewById(R.id.tblInspectorList);

        // These buttons share ids with the details dialog's buttons, but they are looked up in
        // this dialog, so they are its own.
        btnSave1 = (Button) dialog.findViewById(R.id.btnSave);
        btnSCancel1 = (Button) dialog.findViewById(R.id.btnSCancel);
        btnClose1 = (Button) dialog.findViewById(R.id.btnClose1);

        // Only this opening's checkboxes count; earlier choices live on in inspectorListHold.
        inspectorCheckbox.clear();
        inspectorListTable(tblInspectorList);

        //on click of add button save List;
        btnSave1.setOnClickListener(new View.OnClickListener() {
            // Copies this dialog's ticks into inspectorListHold and closes the dialog.
            @Override
            public void onClick(View view) {
                chkInspectorAssign(dialog);

            }
        });

        btnSCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }

    /**
     * Adds one row per held inspector: a shadowed box holding a checkbox beside a label with
     * comboText. The checkbox's text is the comboId and its tick comes from selected. Each box is
     * also appended to inspectorCheckbox for the save steps.
     */
    private void inspectorListTable(TableLayout tblInspectorList) {

        // no inspector list loaded (request failed or returned none)
        if (inspectorListHold == null) {
            return;
        }

        float dpWidth;
        float density = context.getResources().getDisplayMetrics().density;
        dpWidth = context.getResources().getDisplayMetrics().widthPixels;
        int width = Math.round(dpWidth / density);
        // dpWidth is set from widthPixels, so these widths are in pixels; on a 1080-pixel-wide
        // screen rowWidth is 1010 and chekWidth is 980.
        int rowWidth = Math.round(dpWidth) - 70;
        int calWidth = Math.round(dpWidth / 4);
        String roundedValue = String.valueOf(calWidth);
        int Colwidth = Integer.parseInt(roundedValue);
        int chekWidth = Math.round(dpWidth) - 100;

        TableRow.LayoutParams centerLayoutParamsRow;

        try {
            // A JSONException, such as a selected value that is not true or false, stops the loop.
            // Rows already added stay, and later inspectors get no row or checkbox.
            for (int i = 0; i < inspectorListHold.length(); i++) {

                JSONObject jsonObjectInspector = null;
                jsonObjectInspector = (JSONObject) inspectorListHold.get(i);
                String comboId = jsonObjectInspector.optString("comboId");
                String comboText = jsonObjectInspector.optString("comboText");
                // selected is a string after the fetch and a boolean after chkInspectorAssign;
                // getBoolean reads both.
                boolean selected = jsonObjectInspector.getBoolean("selected");

                final TableRow row = new TableRow(context);
                row.setPadding(0, 0, 0, 0);
                TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(rowWidth,
                        TableLayout.LayoutParams.WRAP_CONTENT);
                row.setLayoutParams(tableParams);
                row.setMinimumWidth(rowWidth);

                centerLayoutParamsRow = new TableRow.LayoutParams(rowWidth, TableRow.LayoutParams.WRAP_CONTENT);
                LinearLayout linearLayout1 = new LinearLayout(context);
                linearLayout1.setLayoutParams(centerLayoutParamsRow);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setMinimumWidth(rowWidth);

                centerLayoutParamsRow = new TableRow.LayoutParams(chekWidth, TableRow.LayoutParams.WRAP_CONTENT);
                final LinearLayout linearLayout2 = new LinearLayout(context);
                linearLayout2.setLayoutParams(centerLayoutParamsRow);
                linearLayout2.setBackgroundResource(R.drawable.shadow);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout2.setMinimumWidth(rowWidth);

                final CheckBox checkBox = new CheckBox(context);
                checkBox.setPadding(5, 0, 0, 0);
                checkBox.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                // The comboId is the box's text. chkInspectorAssign and saveInspector match and
                // send this text, trimmed, so changing what the box shows changes what is saved.
                checkBox.setText(comboId);
                checkBox.setWidth(100);
                checkBox.setHeight(50);
                checkBox.setChecked(selected);
                checkBox.setTextColor(context.getResources().getColor(R.color.colorWhite));
                linearLayout2.addView(checkBox);
                inspectorCheckbox.add(checkBox);


                TextView lblText = new TextView(context); // Message
                lblText.setPadding(5, 40, 0, 40);
                lblText.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT));
                lblText.setText(comboText);
                lblText.setTextSize(14);
                lblText.setTextColor(context.getResources().getColor(R.color.colorBlack));
                linearLayout2.addView(lblText);

                linearLayout1.addView(linearLayout2);

                row.addView(linearLayout1);
                tblInspectorList.addView(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds inspectorListHold, setting each inspector's selected to true when any ticked box's
     * trimmed text equals its comboId. For ids 11, 12 and 13 with boxes 11 and 13 ticked, the
     * flags become true, false, true. comboText is kept, and selected is now stored as a boolean.
     */
    private void chkInspectorAssign(Dialog dialog) {
        try {
            JSONArray jsonArray_inspectorList = new JSONArray();

            for (int i = 0; i < inspectorListHold.length(); i++) {
                JSONObject jsonObject_inspectorList = (JSONObject) inspectorListHold.get(i);
                String comboId = jsonObject_inspectorList.optString("comboId");
                String comboText = jsonObject_inspectorList.optString("comboText");

                // Each inspector scans every box, so the work grows with the square of the list
                // length; repeated comboIds all get the same flag.
                boolean flag = false;
                for (CheckBox checkBox : inspectorCheckbox) {
                    if (checkBox.isChecked()) {
                        String userId = checkBox.getText().toString().trim();
                        if (userId.equals(comboId)) {
                            flag = true;
                        }
                    }
                }

                JSONObject jsonObject_inspectorList1 = new JSONObject();
                jsonObject_inspectorList1.put("comboId", comboId);
                jsonObject_inspectorList1.put("comboText", comboText);
                jsonObject_inspectorList1.put("selected", flag);
                jsonArray_inspectorList.put(jsonObject_inspectorList1);
            }
            // Swapped in only after the whole list is built; if building fails part way, the
            // previous list is kept.
            inspectorListHold = jsonArray_inspectorList;

        } catch (Exception e) {
        }

        // Dismissed even when the rebuild fails, including when no list was loaded and
        // inspectorListHold is null.
        dialog.dismiss();

    }


    /**
     * Collects the chosen inspectors and validates the form. It then posts the allocation and
     * shows the server's outcome in a message dialog.
     */
    private void saveInspector(Dialog dialogPopUp) {

        JSONArray jsonArray = new JSONArray();
        try {
            // Ticked boxes from the last inspector table come first. Each chosen inspector becomes
            // an object holding only userId.
            for (CheckBox checkBox : inspectorCheckbox) {
                if (checkBox.isChecked()) {
                    String userId = checkBox.getText().toString().trim();
                    JSONObject jsonObject_user = new JSONObject();
                    jsonObject_user.put("userId", userId);
                    jsonArray.put(jsonObject_user);

                }
            }

            // Only when no box is ticked are the selected flags of inspectorListHold used. This
            // covers a save without opening the inspector dialog, so the server's own selection is
            // sent back. With no list loaded, the loop throws on the null list; the exception is
            // caught below, the array stays empty and the inspector check stops the save.
            if (jsonArray.length() == 0) {
                for (int i = 0; i < inspectorListHold.length(); i++) {
                    JSONObject jsonObject_inspectorList = (JSONObject) inspectorListHold.get(i);
                    String comboId = jsonObject_inspectorList.optString("comboId");
                    String comboText = jsonObject_inspectorList.optString("comboText");
                    boolean selected = jsonObject_inspectorList.getBoolean("selected");
                    if (selected) {
                        JSONObject jsonObject_user = new JSONObject();
                        jsonObject_user.put("userId", comboId);
                        jsonArray.put(jsonObject_user);
                    }
                }
            }
        } catch (Exception e) {

        }

        String strOffice = SharedPrefManager.getInstance(context).getAccessOffice();
        String strAccessBG = SharedPrefManager.getInstance(context).getAccessBG();
        String defaultUser = SharedPrefManager.getInstance(context).getUserName();
        String token = SharedPrefManager.getInstance(context).getUserToken();

        // jobId, inspectionId, start date and remarks are read from the dialog fields at press
        // time. officeId comes from preferences, not from the office field shown.
        String jobId = editJobId.getText().toString();
        String officeId = SharedPrefManager.getInstance(context).getAccessOffice();
        String inspectionId = editInspectionId.getText().toString();
        String startDt = editStartDate.getText().toString();
        String remark = editTextRemarks.getText().toString();

        // The JSON text of the chosen list; for ids 11 and 13 it reads
        // [{"userId":"11"},{"userId":"13"}].
        final String userDtls = jsonArray.toString();

        int totalLen = remark.length();

        try {

            // Checks run in order and stop at the first failure, each with a toast: empty start
            // date, then remarks over 100 characters (100 passes, 101 fails), then no inspector.
            // Nothing is posted unless all three pass.
            if(startDt.equals("")){
                Toast.makeText(context,"Please Select Start Date", Toast.LENGTH_LONG).show();

            } else if(totalLen>100){
                Toast.makeText(context,"Please write Remarks within 100 characters", Toast.LENGTH_LONG).show();

            } else if (jsonArray.length() == 0) {
                Toast.makeText(context, "Please select inspector", Toast.LENGTH_LONG).show();

            }else {

                String REGISTER_URL = SharedPrefManager.getInstance(context).getIpConfig() +
                        "mskims/inspectorAllocationAction.htm?action=saveInspectionMobile";

                // Not cancelable; the success or error listener dismisses it.
                final ProgressDialog loading = ProgressDialog.show(context, "Please wait...", "Saving  ....", false, false);

                StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                loading.dismiss();

                                try {
                                    // The reply body is compared as plain text. "0" shows the
                                    // success message, and its OK also closes the details dialog.
                                    // "1", "200" and any other text each show their own message
                                    // and leave the details dialog open for another try.
                                    if (response.equals("0")) {
                                        final Dialog dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.message_box);
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);

                                        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
                                        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
                                        TextView txtValShow = (TextView) dialog.findViewById(R.id.txtValShow);

                                        txtMsg.setText("Inspector Allocated Successfully...");

                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // Closing the details dialog ends the flow; its
                                                // state is reset the next time a row is tapped.
                                                dialogPopUp.dismiss();

                                            }
                                        });

                                        dialog.show();
                                    } else if (response.equals("1")) {
                                        final Dialog dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.message_box);
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);

                                        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
                                        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
                                        TextView txtValShow = (TextView) dialog.findViewById(R.id.txtValShow);

                                        txtMsg.setText("Sorry..Try Again..");
                                        txtValShow.setText("");

                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                            }
                                        });

                                        dialog.show();
                                    }else if (response.equals("200")) {
                                        final Dialog dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.message_box);
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);

                                        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
                                        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
                                        TextView txtValShow = (TextView) dialog.findViewById(R.id.txtValShow);

                                        txtMsg.setText("Your session has expired!");
                                        txtValShow.setText("");

                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                            }
                                        });

                                        dialog.show();
                                    }else {
                                        final Dialog dialog = new Dialog(context);
                                        dialog.setContentView(R.layout.message_box);
                                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                        dialog.setCancelable(false);

                                        Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
                                        TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
                                        TextView txtValShow = (TextView) dialog.findViewById(R.id.txtValShow);

                                        txtMsg.setText("!Error occured");
                                        txtValShow.setText("");

                                        btnOk.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                            }
                                        });

                                        dialog.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loading.dismiss();
                        // A failed request closes both the progress dialog and the details dialog
                        // with no message, so the entered values are lost.
                        dialogPopUp.dismiss();

                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        // The token and defaultUser go into the form body with the allocation
                        // fields; the fetch request sends neither.
                        Map<String, String> params = new HashMap<String, String>();

                        params.put("jobId", jobId);
                        params.put("officeId", officeId);
                        params.put("inspectionId", inspectionId);
                        params.put("startDt", startDt);
                        params.put("remark", remark);
                        params.put("userDtls", userDtls);
                        params.put("defaultUser", defaultUser);
                        params.put("token", token);



                        return params;
                    }

                };

                // Zero retries, so this queues a single attempt; the backoff multiplier only
                // applies to retries, so it has no effect here.
                int socketTimeout = 0;
                RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 2500.0f);
                stringRequest.setRetryPolicy(policy);

                RequestHandler.getInstance(context).addToRequestQueue(stringRequest);
            }

        } catch (Exception e) {
            // Reached only if building or queuing the request throws; the validation toasts above
            // do not come here.
            Toast.makeText(context, "Sorry..Try Again", Toast.LENGTH_SHORT).show();
        }
    }



}
