package com.draridex.mskvessel.viewHolder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row holder whose dialogs add, edit and delete third-party chemical result cards inside
 * linearLayoutThirdPartyChemTbl.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    Context context;

    LinearLayout linearLayoutThirdPartyChemTbl;

    List<TextView> editTextListOfficeGrid=null;
    /**
     * Collects the value views of every displayed card, six per card, and is kept in step with
     * card additions and deletions.
     */
    List<TextView> editTextListThirdResult=null;

    Button btnClose,btnSave,btnSCancel;

    private ArrayList<String> listChemParam;
    private ArrayList<String> listChemUOM;

    private JSONArray resultChemParam;
    private JSONArray resultChemUOM;

    /**
     * Opens a dialog for one third-party chemical result. It adds a row to
     * linearLayoutThirdPartyChemTbl only when every check in Save passes.
     */
    private void popThirdChemParty(){
        Dialog Grid = new Dialog(context);
        Grid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_chem);
        Grid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps do not close the dialog, so only Close, Cancel or a successful
        // Save dismiss it.
        Grid.setCancelable(false);

        Spinner spinnerAThirdParam = Grid.findViewById(R.id.spinnerAThirdParam);
        EditText editAPOPThirdParam = Grid.findViewById(R.id.editAPOPThirdParam);
        EditText editAPOPThirdParamText = Grid.findViewById(R.id.editAPOPThirdParamText);
        Spinner spinnerAPOPThirdUom = Grid.findViewById(R.id.spinnerAPOPThirdUom);
        EditText editAPOPThirdUom = Grid.findViewById(R.id.editAPOPThirdUom);
        EditText editAPOPThirdUomText = Grid.findViewById(R.id.editAPOPThirdUomText);
        EditText editAPOPThirdRepo = Grid.findViewById(R.id.editAPOPThirdRepo);
        EditText editAPOPThirdSpec = Grid.findViewById(R.id.editAPOPThirdSpec);
        EditText editAPOPThirdCoun = Grid.findViewById(R.id.editAPOPThirdCoun);

        Button btnClose = Grid.findViewById(R.id.btnClose);
        Button btnSCancel = Grid.findViewById(R.id.btnSCancel);
        Button btnSave = Grid.findViewById(R.id.btnSave);

        // With an empty list no adapter is attached, nothing can be selected, and the parameter
        // code stays empty. Save is then refused with "Please select parameter".
        if (listChemParam.size() > 0) {
            ArrayAdapter adapter= new ArrayAdapter(context, R.layout.spinner_textbox, listChemParam);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(adapter);
            spinnerAThirdParam.setElevation(0F);
            // Cleared before the spinner reports its first selection. The spinner normally reports
            // position 0 once the adapter is attached, which fills the code and name from the
            // first item.
            editAPOPThirdParam.setText("");
        }

        // Keeps the hidden parameter code and name in step with the spinner, using the selected
        // entry's pId and pName.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any failure here, such as a position past the array end or a missing pId or
                // pName key, is swallowed. The hidden fields then keep whatever they held before,
                // and a stale code can be saved.
                try {
                    JSONArray item = resultChemParam;
                    // Position i indexes resultChemParam directly, so listChemParam and
                    // resultChemParam must hold the same items in the same order and count. Any
                    // mismatch shows one name in the spinner but stores another entry's pId.
                    JSONObject jsonObject = resultChemParam.getJSONObject(i);
                    jsonObject.getString("pId");
                    editAPOPThirdParam.setText(jsonObject.getString("pId"));
                    editAPOPThirdParamText.setText(jsonObject.getString("pName"));
                }catch (Exception e){

                }
            }

            // Clearing both fields here means an empty selection fails the parameter check on
            // Save.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });

        // With no UOM entries the spinner stays empty, and Save is refused with "Please select
        // UOM".
        if (listChemUOM.size() > 0) {
            ArrayAdapter adapter= new ArrayAdapter(context, R.layout.spinner_textbox, listChemUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(adapter);
            spinnerAPOPThirdUom.setElevation(0F);
            editAPOPThirdUom.setText("");
        }

        // Fills the hidden UOM code and name from the selected resultChemUOM entry's comboId and
        // comboText.
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Same parallel-list rule as the parameter spinner: listChemUOM position i
                    // must correspond to resultChemUOM entry i.
                    JSONObject jsonObject = resultChemUOM.getJSONObject(i);
                    editAPOPThirdUom.setText(jsonObject.getString("comboId"));
                    editAPOPThirdUomText.setText(jsonObject.getString("comboText"));
                }catch (Exception e){

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });

        // Cancel and Close both dismiss without adding a row. Values picked so far are discarded
        // along with the dialog.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Grid.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Grid.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // trim() makes whitespace-only input count as empty for the parameter and UOM
                // checks. The trimmed strings are what get stored in the row.
                String param = editAPOPThirdParam.getText().toString().trim();
                String paramText = editAPOPThirdParamText.getText().toString().trim();
                String uom = editAPOPThirdUom.getText().toString().trim();
                String uomText = editAPOPThirdUomText.getText().toString().trim();
                String repo = editAPOPThirdRepo.getText().toString().trim();
                String spec = editAPOPThirdSpec.getText().toString().trim();
                String country = editAPOPThirdCoun.getText().toString().trim();

                Boolean validation = false;
                // This first pass marks every failing field at once. The pass below reports only
                // the first failure as a toast.
                if (param.equals("")||param == null) {
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10, 10, 10, 10);
                }
                if (uom.equals("")||uom == null) {
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10, 10, 10, 10);
                }
                // The limit is 20 characters after trim. A 20-character entry passes and a
                // 21-character entry is highlighted and refused.
                if (repo.length() > 20) {
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10, 10, 10, 10);
                }
                if (spec.length() > 20) {
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10, 10, 10, 10);
                }
                if (country.length() > 20) {
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10, 10, 10, 10);
                }

                // Messages are checked in this order: parameter, UOM, repo, spec, country. Only
                // the earliest failing check shows a toast.
                if (param.equals("")||param==null) {
                    validation = true;
                    Toast.makeText(context, "Please select parameter", Toast.LENGTH_LONG).show();
                } else if (uom.equals("")||uom==null) {
                    validation = true;
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();
                }else if(repo.length() > 20) {
                    validation = true;
                    Toast.makeText(context, "Please enter msk report details within 20 characters", Toast.LENGTH_LONG).show();
                } else if (spec.length() > 20) {
                    validation = true;
                    Toast.makeText(context, "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();
                } else if (country.length() > 20) {
                    validation = true;
                    Toast.makeText(context, "Please enter country report within 20 character", Toast.LENGTH_LONG).show();
                }

                // The row is added and the dialog closed only when every check passed. On any
                // failure the dialog stays open with the entered values kept.
                if(validation == false){
                    thirdPartyChemGridTable(param,paramText,uom,uomText,repo,spec,country);
                    Grid.dismiss();
                }
            }
        });
        Grid.show();
    }

    /**
     * Builds one card for a saved result and appends it to the bottom of
     * linearLayoutThirdPartyChemTbl. The card has five label lines and an Edit/Delete bar. Names
     * are displayed, while parameter and UOM codes sit in views that are GONE.
     */
    private void thirdPartyChemGridTable(String param,String paramText,String uom,String uomText,String repo,String spec,String country) {

        float scale = context.getResources().getDisplayMetrics().density;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        float width = displayMetrics.widthPixels;

        final float dpWidth = Math.round(width / scale);

        // The card width is the screen width minus a tenth. For example, on a 1080 px wide screen
        // padding is 108 and CcolumunWidth is 972, both in pixels.
        int padding = Math.round(width/10);

        int btnTot = Integer.parseInt(String.valueOf(Math.round(width/4)));

        int CcolumunWidth = Math.round(width - padding);

        int SValuword = Math.round(width);

        // The row must be final because the Delete listener removes this exact card from the
        // table.
        final LinearLayout row = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        row.setLayoutParams(layoutParams);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setMinimumWidth(CcolumunWidth);
        row.setPadding(10, 10, 10, 10);
        row.setBackground(context.getResources().getDrawable(R.drawable.shadow));

        LinearLayout rowSVCODE = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVCODE = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVCODE.setLayoutParams(layoutSVCODE);
        rowSVCODE.setOrientation(LinearLayout.HORIZONTAL);
        rowSVCODE.setMinimumWidth(CcolumunWidth);

        TextView txtTVPARAM = new TextView(context);
        txtTVPARAM.setPadding(10, 0, 0, 0);
        // The label width of 200 is in raw pixels, not dp, so the label column takes a smaller
        // share of the card on denser screens.
        LinearLayout.LayoutParams LPTVPARAM = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVPARAM.setLayoutParams(LPTVPARAM);
        txtTVPARAM.setText("Parameter");
        txtTVPARAM.setTextSize(14);
        txtTVPARAM.setTypeface(null, Typeface.BOLD);
        int colorTXTPARAM = context.getColor(R.color.colorTextGren);
        txtTVPARAM.setTextColor(colorTXTPARAM);
        rowSVCODE.addView(txtTVPARAM);

        TextView txtTVCHAR = new TextView(context);
        txtTVCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCHAR.setLayoutParams(LPTVCHAR);
        txtTVCHAR.setText(":");
        txtTVCHAR.setTextSize(14);
        txtTVCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_TITLE = context.getColor(R.color.colorTextGren);
        txtTVCHAR.setTextColor(colorTV_TITLE);
        rowSVCODE.addView(txtTVCHAR);

        TextView txtTVPARAMValue = new TextView(context);
        txtTVPARAMValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowPARAMValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVPARAMValue.setLayoutParams(rowPARAMValue);
        txtTVPARAMValue.setText(paramText);
        txtTVPARAMValue.setTextSize(14);
        int colorVlu = context.getColor(R.color.colorBlack);
        txtTVPARAMValue.setTextColor(colorVlu);
        rowSVCODE.addView(txtTVPARAMValue);

        // hidden code value, read back when the row is edited
        TextView txtTVPARAMCodeValue = new TextView(context);
        txtTVPARAMCodeValue.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams rowPARAMCodeValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVPARAMCodeValue.setLayoutParams(rowPARAMCodeValue);
        txtTVPARAMCodeValue.setText(param);
        txtTVPARAMCodeValue.setTextSize(14);
        txtTVPARAMCodeValue.setVisibility(View.GONE);
        int colorVluCode = context.getColor(R.color.colorBlack);
        txtTVPARAMCodeValue.setTextColor(colorVluCode);
        rowSVCODE.addView(txtTVPARAMCodeValue);
        // Every saved row appends six views to editTextListThirdResult in this order: parameter
        // code, UOM code, repo, spec, country, then the constant "C". Code reading the list sees
        // consecutive groups of six per row.
        editTextListThirdResult.add(txtTVPARAMCodeValue);

        LinearLayout rowSVNAME = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVNAME = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVNAME.setLayoutParams(layoutSVNAME);
        rowSVNAME.setOrientation(LinearLayout.HORIZONTAL);
        rowSVNAME.setMinimumWidth(CcolumunWidth);

        TextView txtTVUOM = new TextView(context);
        txtTVUOM.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams LPTVUOM = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVUOM.setLayoutParams(LPTVUOM);
        txtTVUOM.setText("UOM");
        txtTVUOM.setTextSize(14);
        txtTVUOM.setTypeface(null, Typeface.BOLD);
        int colorTXTUOM = context.getColor(R.color.colorTextGren);
        txtTVUOM.setTextColor(colorTXTUOM);
        rowSVNAME.addView(txtTVUOM);

        TextView txtTVUOMCHAR = new TextView(context);
        txtTVUOMCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVUOMCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVUOMCHAR.setLayoutParams(LPTVUOMCHAR);
        txtTVUOMCHAR.setText(":");
        txtTVUOMCHAR.setTextSize(14);
        txtTVUOMCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_UOMCHAR = context.getColor(R.color.colorTextGren);
        txtTVUOMCHAR.setTextColor(colorTV_UOMCHAR);
        rowSVNAME.addView(txtTVUOMCHAR);

        TextView txtTVUOMValue = new TextView(context);
        txtTVUOMValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowUOMValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVUOMValue.setLayoutParams(rowUOMValue);
        txtTVUOMValue.setText(uomText);
        txtTVUOMValue.setTextSize(14);
        int colorUVlu = context.getColor(R.color.colorBlack);
        txtTVUOMValue.setTextColor(colorUVlu);
        rowSVNAME.addView(txtTVUOMValue);

        // Like the parameter code, the UOM code is hidden but kept for the edit flow and in
        // editTextListThirdResult.
        TextView txtTVUOMCodeValue = new TextView(context);
        txtTVUOMCodeValue.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams rowUOMCodeValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVUOMCodeValue.setLayoutParams(rowUOMCodeValue);
        txtTVUOMCodeValue.setText(uom);
        txtTVUOMCodeValue.setTextSize(14);
        txtTVUOMCodeValue.setVisibility(View.GONE);
        int colorUVluCode = context.getColor(R.color.colorBlack);
        txtTVUOMCodeValue.setTextColor(colorUVluCode);
        rowSVNAME.addView(txtTVUOMCodeValue);
        editTextListThirdResult.add(txtTVUOMCodeValue);

        LinearLayout rowSVBUIN = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVBUIN = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVBUIN.setLayoutParams(layoutSVBUIN);
        rowSVBUIN.setOrientation(LinearLayout.HORIZONTAL);
        rowSVBUIN.setMinimumWidth(CcolumunWidth);

        TextView txtTVREPO = new TextView(context);
        txtTVREPO.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams LPTVREPO = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVREPO.setLayoutParams(LPTVREPO);
        txtTVREPO.setText("Repo");
        txtTVREPO.setTextSize(14);
        txtTVREPO.setTypeface(null, Typeface.BOLD);
        int colorTXTREPO = context.getColor(R.color.colorTextGren);
        txtTVREPO.setTextColor(colorTXTREPO);
        rowSVBUIN.addView(txtTVREPO);

        TextView txtTVREPOCHAR = new TextView(context);
        txtTVREPOCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVREPOCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVREPOCHAR.setLayoutParams(LPTVREPOCHAR);
        txtTVREPOCHAR.setText(":");
        txtTVREPOCHAR.setTextSize(14);
        txtTVREPOCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_REPOCHAR = context.getColor(R.color.colorTextGren);
        txtTVREPOCHAR.setTextColor(colorTV_REPOCHAR);
        rowSVBUIN.addView(txtTVREPOCHAR);

        TextView txtTVREPOValue = new TextView(context);
        txtTVREPOValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowREPOValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVREPOValue.setLayoutParams(rowREPOValue);
        txtTVREPOValue.setText(repo);
        txtTVREPOValue.setTextSize(14);
        int colorRepoVlu = context.getColor(R.color.colorBlack);
        txtTVREPOValue.setTextColor(colorRepoVlu);
        rowSVBUIN.addView(txtTVREPOValue);
        editTextListThirdResult.add(txtTVREPOValue);

        LinearLayout rowSVTWE = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVTWE = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVTWE.setLayoutParams(layoutSVTWE);
        rowSVTWE.setOrientation(LinearLayout.HORIZONTAL);
        rowSVTWE.setMinimumWidth(CcolumunWidth);

        TextView txtTVSPEC = new TextView(context);
        txtTVSPEC.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams LPTVSPEC = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVSPEC.setLayoutParams(LPTVSPEC);
        txtTVSPEC.setText("Spec");
        txtTVSPEC.setTextSize(14);
        txtTVSPEC.setTypeface(null, Typeface.BOLD);
        int colorTXTSPEC = context.getColor(R.color.colorTextGren);
        txtTVSPEC.setTextColor(colorTXTSPEC);
        rowSVTWE.addView(txtTVSPEC);

        TextView txtTVSPECCHAR = new TextView(context);
        txtTVSPECCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVSPECCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVSPECCHAR.setLayoutParams(LPTVSPECCHAR);
        txtTVSPECCHAR.setText(":");
        txtTVSPECCHAR.setTextSize(14);
        txtTVSPECCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_SPECCHAR = context.getColor(R.color.colorTextGren);
        txtTVSPECCHAR.setTextColor(colorTV_SPECCHAR);
        rowSVTWE.addView(txtTVSPECCHAR);

        TextView txtTVSPECValue = new TextView(context);
        txtTVSPECValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowSPECValue = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVSPECValue.setLayoutParams(rowSPECValue);
        txtTVSPECValue.setText(spec);
        txtTVSPECValue.setTextSize(14);
        int colorSpecVlu = context.getColor(R.color.colorBlack);
        txtTVSPECValue.setTextColor(colorSpecVlu);
        rowSVTWE.addView(txtTVSPECValue);
        editTextListThirdResult.add(txtTVSPECValue);

        LinearLayout rowSVTHIS = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVTHIS = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVTHIS.setLayoutParams(layoutSVTHIS);
        rowSVTHIS.setOrientation(LinearLayout.HORIZONTAL);
        rowSVTHIS.setMinimumWidth(CcolumunWidth);

        TextView txtTVCOU = new TextView(context);
        txtTVCOU.setPadding(10, 0, 0, 0);
        LinearLayout.LayoutParams LPTVCOU = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCOU.setLayoutParams(LPTVCOU);
        txtTVCOU.setText("Country :");
        txtTVCOU.setTextSize(14);
        txtTVCOU.setTypeface(null, Typeface.BOLD);
        int colorTXTCOU = context.getColor(R.color.colorTextGren);
        txtTVCOU.setTextColor(colorTXTCOU);
        rowSVTHIS.addView(txtTVCOU);

        TextView txtTVCOUCHAR = new TextView(context);
        txtTVCOUCHAR.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams LPTVCOUCHAR = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCOUCHAR.setLayoutParams(LPTVCOUCHAR);
        txtTVCOUCHAR.setText(":");
        txtTVCOUCHAR.setTextSize(14);
        txtTVCOUCHAR.setTypeface(null, Typeface.BOLD);
        int colorTV_COUCHAR = context.getColor(R.color.colorTextGren);
        txtTVCOUCHAR.setTextColor(colorTV_COUCHAR);
        rowSVTHIS.addView(txtTVCOUCHAR);

        TextView txtTVCOUValue = new TextView(context);
        txtTVCOUValue.setPadding(5, 0, 10, 0);
        LinearLayout.LayoutParams rowCOUValue = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCOUValue.setLayoutParams(rowCOUValue);
        txtTVCOUValue.setText(country);
        txtTVCOUValue.setTextSize(14);
        int colorCOUVlu = context.getColor(R.color.colorBlack);
        txtTVCOUValue.setTextColor(colorCOUVlu);
        rowSVTHIS.addView(txtTVCOUValue);
        editTextListThirdResult.add(txtTVCOUValue);

        // A fixed "C" is stored per row as the sixth entry of its group in
        // editTextListThirdResult.
        TextView txtTVCValue = new TextView(context);
        txtTVCValue.setPadding(10, 0, 10, 0);
        LinearLayout.LayoutParams rowCValue = new TableRow.LayoutParams(200, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTVCValue.setLayoutParams(rowCValue);
        txtTVCValue.setText("C");
        txtTVCValue.setTextSize(14);
        int colorCVlu = context.getColor(R.color.colorBlack);
        txtTVCValue.setTextColor(colorCVlu);
        rowSVTHIS.addView(txtTVCValue);
        // The whole country line is hidden. Its value and the "C" view are still appended to
        // editTextListThirdResult, so each row still adds six entries.
        rowSVTHIS.setVisibility(View.GONE);
        editTextListThirdResult.add(txtTVCValue);


        final LinearLayout rowSVDel = new LinearLayout(context);
        LinearLayout.LayoutParams layoutSVDel = new TableRow.LayoutParams(CcolumunWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowSVDel.setLayoutParams(layoutSVDel);
        rowSVDel.setPadding(10, 0, 70, 10);
        rowSVDel.setOrientation(LinearLayout.HORIZONTAL);
        rowSVDel.setMinimumWidth(CcolumunWidth);
        rowSVDel.setGravity(Gravity.RIGHT);

        // Despite its name, this button is labelled Edit and its listener starts the edit
        // confirmation. btnPDFSV below is the Delete button.
        Button btnDeleteSV = new Button(context);
        // The height of 80 is in pixels, as is the Delete button's height below.
        LinearLayout.LayoutParams prmDeleteSV = new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
        btnDeleteSV.setLayoutParams(prmDeleteSV);
        btnDeleteSV.setPadding(5, 5, 5, 5);
        btnDeleteSV.setText("Edit");
        btnDeleteSV.setTextSize(14);
        int colorTxtDelBTN = context.getColor(R.color.colorWhite);
        btnDeleteSV.setTextColor(colorTxtDelBTN);
        btnDeleteSV.setBackground(context.getResources().getDrawable(R.drawable.gradient_button_green));
        rowSVDel.addView(btnDeleteSV);

        Button btnPDFSV = new Button(context);
        LinearLayout.LayoutParams prmPDFSV = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 80);
        prmPDFSV.setMargins(10, 0, 0, 0);
        btnPDFSV.setLayoutParams(prmPDFSV);
        btnPDFSV.setPadding(5, 5, 5, 5);
        btnPDFSV.setText("Delete");
        btnPDFSV.setTextSize(14);
        int colorTxtPDFBTN = context.getColor(R.color.colorWhite);
        btnPDFSV.setTextColor(colorTxtPDFBTN);
        btnPDFSV.setBackground(context.getResources().getDrawable(R.drawable.gradient_button));
        rowSVDel.addView(btnPDFSV);

        // Editing also needs a Yes confirmation. No does nothing.
        btnDeleteSV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout ln = (LinearLayout)view.getParent();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to edit this row ?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Values are read from the row's views when Yes is tapped, not
                                // from this method's arguments. A row changed by an earlier edit
                                // hands over its current text.
                                String paramTextValue = txtTVPARAMValue.getText().toString();
                                String paramValue = txtTVPARAMCodeValue.getText().toString();
                                String uomTextValue = txtTVUOMValue.getText().toString();
                                String uomValue = txtTVUOMCodeValue.getText().toString();
                                String repoValue = txtTVREPOValue.getText().toString();
                                String specValue = txtTVSPECValue.getText().toString();
                                String countryValue = txtTVCOUValue.getText().toString();
                                // The row's own views are passed along with their text, so the
                                // edit dialog gets the exact views that display and hold this
                                // row's values.
                                popThirdChemPartyEdit(paramValue,paramTextValue,uomValue,uomTextValue,repoValue,specValue,countryValue,txtTVPARAMCodeValue,txtTVPARAMValue,txtTVUOMCodeValue,txtTVUOMValue,txtTVREPOValue,txtTVSPECValue,txtTVCOUValue);
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });
                builder.create().show();
            }
        });


        // Deletion happens only after the user confirms with Yes. No leaves the card and
        // editTextListThirdResult untouched.
        btnPDFSV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout ln = (LinearLayout)view.getParent();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this row ?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // Removing row drops the whole card, including its button bar,
                                // from the table.
                                linearLayoutThirdPartyChemTbl.removeView(row);
                                // The same six views are removed by identity, since View does not
                                // override equals. The remaining rows' groups of six stay
                                // contiguous and in their original order.
                                editTextListThirdResult.remove(txtTVCValue);
                                editTextListThirdResult.remove(txtTVCOUValue);
                                editTextListThirdResult.remove(txtTVSPECValue);
                                editTextListThirdResult.remove(txtTVREPOValue);
                                editTextListThirdResult.remove(txtTVUOMCodeValue);
                                editTextListThirdResult.remove(txtTVPARAMCodeValue);
                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        });
                builder.create().show();
            }
        });



        // Children are added in display order: parameter, UOM, repo, spec, the hidden country
        // line, then the button bar.
        row.addView(rowSVCODE);
        row.addView(rowSVNAME);
        row.addView(rowSVBUIN);
        row.addView(rowSVTWE);
        row.addView(rowSVTHIS);
        row.addView(rowSVDel);
        // New cards always go to the end of the table, so the display order matches the order
        // their views were appended to editTextListThirdResult.
        linearLayoutThirdPartyChemTbl.addView(row);

    }

}
