package com.draridex.mskvessel.viewHolder;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row holder that lists chemical parameters as checkboxes in a table and opens a dialog for adding
 * a third-party physical parameter.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    TableLayout tblChemicalParamList;
    Button btnClose, btnSCancel, btnSave;

    private ArrayList<String> listChemUOM;
    private ArrayList<String> listPhyParam;
    private JSONArray resultChemUOM;
    private JSONArray resultPhyParam;

    List<CheckBox> paramChemCheckbox = null;

    String  dorFlag = "0";

    Context context;


    /**
     * Rebuilds the checkbox table from result1, one row per JSON object, in array order.
     * paramChemCheckbox must already hold a list, because it is cleared here rather than created.
     */
    private void chemParameter(JSONArray result1){

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dp = metrics.density;
        float dpWidth = metrics.widthPixels;
        int screenWidth = Math.round(dpWidth / dp);
        int screenHalfWidth  =Math.round(dpWidth);
        // Widths are in raw pixels. On a screen 1080 px wide, movRefWidth is 1050 and subRefWidth
        // is 1005.
        int movRefWidth = screenHalfWidth - 30;
        int subRefWidth = movRefWidth - 45;
        int HalfrefWidth = Integer.parseInt(String.valueOf(Math.round(dpWidth/ 4)));

        int rwWidth = Math.round(dpWidth);

        // The table and the checkbox list are both emptied first, so checkbox i always belongs to
        // result1 entry i and a rebuild never leaves stale rows.
        tblChemicalParamList.removeAllViews();

        paramChemCheckbox.clear();
        try {
            JSONObject json1 = null;

            for (int i = 0; i < result1.length(); i++) {
                json1 = (JSONObject) (result1.get(i));

                String pGrpId,pGrpNm,pId,pName;
                pGrpId = json1.getString("pGrpId");
                pGrpNm = json1.getString("pGrpNm");
                pId = json1.getString("pId");
                pName = json1.getString("pName");
                // The key is read as "slected" and must match the data exactly. A missing key
                // throws, which ends the loop and keeps only the rows built so far.
                boolean selectedP = json1.getBoolean("slected");

                TableRow row1 = new TableRow(context);
                row1.setPadding(0, 0, 0, 0);
                row1.setLayoutParams(new TableLayout.LayoutParams(movRefWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                LinearLayout layout1 = new LinearLayout(context);
                layout1.setLayoutParams(new TableRow.LayoutParams(subRefWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout1.setOrientation(LinearLayout.VERTICAL);
                layout1.setMinimumWidth(movRefWidth);
                layout1.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));

                TableRow.LayoutParams params = new TableRow.LayoutParams(subRefWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout layout2 = new LinearLayout(context);
                layout2.setLayoutParams(params);
                layout2.setOrientation(LinearLayout.HORIZONTAL);
                layout2.setMinimumWidth(movRefWidth);
                layout2.setPadding(10, 15, 0, 15);


                CheckBox chkBox = new CheckBox(context);
                chkBox.setLayoutParams(new TableRow.LayoutParams(80,60));
                // The parameter id is kept as the checkbox text. It uses the same colour as the
                // row background, so the visible label is the name beside it.
                chkBox.setText(pId);
                chkBox.setTextColor(context.getResources().getColor(R.color.colorBackground));

                if(selectedP){
                    chkBox.setChecked(true);
                }

                if(dorFlag.equals("1")){
                }


                layout2.addView(chkBox);
                paramChemCheckbox.add(chkBox);

                TextView rlnm1 = new TextView(context);
                rlnm1.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rlnm1.setText(pName);
                rlnm1.setTextSize(14);
                rlnm1.setPadding(0, 10, 0,0);
                layout2.addView(rlnm1);

                // add the check box line into the outer layout, the layout into the row and the row into the table
                layout1.addView(layout2); row1.addView(layout1); tblChemicalParamList.addView(row1);

            }
        } catch (JSONException e) {
            // Any bad entry stops the rebuild, but the rows already added stay on screen.
            e.printStackTrace();
        }

    }

    /**
     * Shows a modal dialog for choosing a parameter and a UOM and entering report, spec and
     * country text. A valid save adds a row through thirdPartyPhyGridTable.
     */
    private void popThirdPhyParty() {
        final Dialog thirdPartyGrid = new Dialog(context);
        thirdPartyGrid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_phy);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        thirdPartyGrid.getWindow().setLayout(width, height);
        // Only the Close, Cancel and Save buttons can dismiss the dialog.
        thirdPartyGrid.setCancelable(false);

        Spinner spinnerAThirdParam = (Spinner) thirdPartyGrid.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdParamText);

        Spinner spinnerAPOPThirdUom = (Spinner) thirdPartyGrid.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdUomText);

        final EditText editAPOPThirdRepo = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdCoun);

        Button btnClose = (Button) thirdPartyGrid.findViewById(R.id.btnClose);
        Button btnSCancel = (Button) thirdPartyGrid.findViewById(R.id.btnSCancel);
        Button btnSave = (Button) thirdPartyGrid.findViewById(R.id.btnSave);

        // With an empty list no adapter is set, so nothing can be chosen and Save always stops at
        // "Please select parameter".
        if (listPhyParam.size() > 0) {
            ArrayAdapter<String> spAdapterC = new ArrayAdapter<>(context,
                    R.layout.spinner_textbox, listPhyParam);
            spAdapterC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(spAdapterC);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");
        }
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                try {
                    // The spinner position indexes resultPhyParam directly, so listPhyParam must
                    // have the same order and length. A failed lookup is ignored and the previous
                    // id and name stay in place.
                    JSONObject json000 = resultPhyParam.getJSONObject(pos);
                    editAPOPThirdParam.setText(json000.getString("pId"));
                    editAPOPThirdParamText.setText(json000.getString("pName"));
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });
        if (listChemUOM.size() > 0) {
            ArrayAdapter<String> spAdapterC = new ArrayAdapter<>(context,
                    R.layout.spinner_textbox, listChemUOM);
            spAdapterC.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(spAdapterC);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
                try {
                    // Same rule for the UOM spinner: listChemUOM must line up entry for entry with
                    // resultChemUOM.
                    JSONObject json000 = resultChemUOM.getJSONObject(pos);
                    editAPOPThirdUom.setText(json000.getString("comboId"));
                    editAPOPThirdUomText.setText(json000.getString("comboText"));
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });

        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdPartyGrid.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdPartyGrid.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String thirdparam = editAPOPThirdParam.getText().toString().trim();
                String thirdparamText = editAPOPThirdParamText.getText().toString().trim();
                String thirdUom = editAPOPThirdUom.getText().toString().trim();
                String thirdUomText = editAPOPThirdUomText.getText().toString().trim();
                String thirdRepo = editAPOPThirdRepo.getText().toString().trim();
                String thirdSpec = editAPOPThirdSpec.getText().toString().trim();
                String thirdCoun = editAPOPThirdCoun.getText().toString().trim();
                boolean err1 = false;

                // This first pass gives every failing field the textboxvalid background. The err1
                // values set here are overwritten below.
                if (thirdparam == null || thirdparam.equals("")) {
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10, 10, 10, 10);
                    err1 = false;
                }
                if (thirdUom == null || thirdUom.equals("")) {
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10, 10, 10, 10);
                    err1 = false;
                }
                // Limits apply to the trimmed text, so 20 characters plus surrounding spaces still
                // passes.
                if (thirdRepo.length() > 20) {
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10, 10, 10, 10);
                    err1 = false;
                }
                if (thirdSpec.length() > 20) {
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10, 10, 10, 10);
                    err1 = false;
                }
                if (thirdCoun.length() > 20) {
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10, 10, 10, 10);
                    err1 = false;
                }


                // Only the first failing check shows a toast, in this order: parameter, UOM,
                // report, spec, country. This chain alone decides err1.
                if (thirdparam.equals("") || thirdparam == null) {
                    Toast.makeText(context, "Please select parameter", Toast.LENGTH_LONG).show();
                    err1 = true;
                } else if (thirdUom.equals("") || thirdUom == null) {
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();
                    err1 = true;
                } else if (thirdRepo.length() > 20) {
                    Toast.makeText(context, "Please enter msk report details within " +
                            "20 characters", Toast.LENGTH_LONG).show();
                    err1 = true;
                } else if (thirdSpec.length() > 20) {
                    Toast.makeText(context, "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();
                    err1 = true;
                } else if (thirdCoun.length() > 20) {
                    Toast.makeText(context, "Please enter country report within 20 character", Toast.LENGTH_LONG).show();
                    err1 = true;
                }
                // On error the dialog stays open with its entries, so the user can correct them
                // and save again.
                if (err1 == false) {

                    thirdPartyPhyGridTable(thirdparam, thirdparamText, thirdUom,
                            thirdUomText, thirdRepo, thirdSpec, thirdCoun);
                    thirdPartyGrid.dismiss();
                }
            }
        });
        thirdPartyGrid.show();
    }

}
