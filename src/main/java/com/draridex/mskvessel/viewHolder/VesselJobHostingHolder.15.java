package com.draridex.mskvessel.viewHolder;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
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
 * View holder that lays out third-party physical parameter rows in code and edits each row through
 * a dialog. The context must be set before any row is built or edited.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    Context context;

    Button btnClose,btnSave, btnSCancel;

    LinearLayout linearLayoutThirdPartyPhyTbl;

    List<TextView> editTextListOfficeGrid = null;
    List<TextView> editTextListThirdResult = null;

    /**
     * Each JSON array is read by spinner position, so it must stay aligned with its matching
     * string list below.
     */
    private JSONArray resultPhyParam, resultChemUOM;

    private ArrayList<String> listChemUOM, listPhyParam;

    /**
     * Builds one card for a parameter row and appends it to linearLayoutThirdPartyPhyTbl. That
     * layout and editTextListThirdResult must exist before the call. The ids are kept in GONE
     * views so they stay with the row without being shown.
     */
    private void thirdPartyPhyGridTable(String paramId,String paramText,String uomId,String uomText,String mskRepo,String spec,String country){

        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        float dpi = dm.density;
        float dpiWidth = dm.widthPixels;
        int dpHeight = Math.round(dpiWidth / dpi);


        // Cards take 90% of the screen width in pixels. At 1080 px, totalColRight is 108 and
        // totalMinusGrid is 972. Math.round of a float already yields an int, so the String round
        // trip leaves the value unchanged.
        int totalColRight = Math.round(dpiWidth / 10);
        int totalMinusGrid = Math.round(dpiWidth) - Integer.parseInt(String.valueOf(totalColRight));
        int totalEqualPixel = Integer.parseInt(String.valueOf(Math.round(dpiWidth / 4)));
        int totalSumWidth = Math.round(dpiWidth);

        LinearLayout linearLayoutGridTbl = new LinearLayout(context);
        linearLayoutGridTbl.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutGridTbl.setOrientation(LinearLayout.VERTICAL);
        linearLayoutGridTbl.setMinimumWidth(totalMinusGrid);
        linearLayoutGridTbl.setPadding(10, 10, 10, 10);
        linearLayoutGridTbl.setBackground(context.getResources().getDrawable(R.drawable.shadow));

        LinearLayout linearLayoutInside = new LinearLayout(context);
        linearLayoutInside.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInside.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInside.setMinimumWidth(totalMinusGrid);

        TextView txtHeader = new TextView(context);
        txtHeader.setPadding(10, 0,0,0);
        // The 200 used for label widths and the 80 used for button heights are raw pixels, not dp,
        // so they get physically smaller on denser screens.
        txtHeader.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeader.setText("Parameter");
        txtHeader.setTextSize(14);
        txtHeader.setTypeface(null, Typeface.BOLD);
        txtHeader.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInside.addView(txtHeader);

        TextView txtHeaderS = new TextView(context);
        txtHeaderS.setPadding(0, 0, 0, 0);
        txtHeaderS.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderS.setText(":");
        txtHeaderS.setTextSize(14);
        txtHeader.setTypeface(null, Typeface.BOLD);
        txtHeader.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInside.addView(txtHeaderS);

        TextView txtHeaderSD = new TextView(context);
        txtHeaderSD.setPadding(5, 0, 10, 0);
        txtHeaderSD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderSD.setText(paramText);
        txtHeaderSD.setTextSize(14);
        txtHeaderSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInside.addView(txtHeaderSD);

        TextView txtHeaderPD = new TextView(context);
        txtHeaderPD.setPadding(10, 0, 10, 0);
        txtHeaderPD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderPD.setText(paramId);
        txtHeaderPD.setTextSize(14);
        txtHeaderPD.setVisibility(View.GONE);
        txtHeaderPD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInside.addView(txtHeaderPD);

        // Each row adds exactly six views to editTextListThirdResult, in this order: parameter id,
        // UOM id, repo, spec, country, and the fixed "P" marker. The delete handler removes the
        // same six, so change both together when adding or dropping a field. The parameter text
        // and UOM text are shown on the card but never added to the list.
        editTextListThirdResult.add(txtHeaderPD);

        LinearLayout linearLayoutInsideUom = new LinearLayout(context);
        linearLayoutInsideUom.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideUom.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideUom.setMinimumWidth(totalMinusGrid);

        TextView txtHeaderU = new TextView(context);
        txtHeaderU.setPadding(10, 0,0,0);
        txtHeaderU.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderU.setText("UOM");
        txtHeaderU.setTextSize(14);
        txtHeaderU.setTypeface(null, Typeface.BOLD);
        txtHeaderU.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideUom.addView(txtHeaderU);

        TextView txtHeaderUS = new TextView(context);
        txtHeaderUS.setPadding(0, 0, 0, 0);
        txtHeaderUS.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderUS.setText(":");
        txtHeaderUS.setTextSize(14);
        txtHeaderUS.setTypeface(null, Typeface.BOLD);
        txtHeaderUS.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideUom.addView(txtHeaderUS);

        TextView txtHeaderUSD = new TextView(context);
        txtHeaderUSD.setPadding(5, 0, 10, 0);
        txtHeaderUSD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderUSD.setText(uomText);
        txtHeaderUSD.setTextSize(14);
        txtHeaderUSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideUom.addView(txtHeaderUSD);

        TextView txtHeaderUPSD = new TextView(context);
        txtHeaderUPSD.setPadding(5, 0, 10, 0);
        txtHeaderUPSD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderUPSD.setText(uomId);
        txtHeaderUPSD.setTextSize(14);
        txtHeaderUPSD.setVisibility(View.GONE);
        txtHeaderUPSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideUom.addView(txtHeaderUPSD);

        editTextListThirdResult.add(txtHeaderUPSD);

        LinearLayout linearLayoutInsideRepo = new LinearLayout(context);
        linearLayoutInsideRepo.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideRepo.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideRepo.setMinimumWidth(totalMinusGrid);

        TextView txtHeaderR = new TextView(context);
        txtHeaderR.setPadding(10, 0,0,0);
        txtHeaderR.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderR.setText("Repo");
        txtHeaderR.setTextSize(14);
        txtHeaderR.setTypeface(null, Typeface.BOLD);
        txtHeaderR.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideRepo.addView(txtHeaderR);

        TextView txtHeaderRS = new TextView(context);
        txtHeaderRS.setPadding(0, 0, 0, 0);
        txtHeaderRS.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderRS.setText(":");
        txtHeaderRS.setTextSize(14);
        txtHeaderRS.setTypeface(null, Typeface.BOLD);
        txtHeaderRS.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideRepo.addView(txtHeaderRS);

        TextView txtHeaderRSD = new TextView(context);
        txtHeaderRSD.setPadding(5, 0, 10, 0);
        txtHeaderRSD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderRSD.setText(mskRepo);
        txtHeaderRSD.setTextSize(13);
        txtHeaderRSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideRepo.addView(txtHeaderRSD);

        editTextListThirdResult.add(txtHeaderRSD);

        LinearLayout linearLayoutInsideSpec = new LinearLayout(context);
        linearLayoutInsideSpec.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideSpec.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideSpec.setMinimumWidth(totalMinusGrid);

        TextView txtHeaderSE = new TextView(context);
        txtHeaderSE.setPadding(10, 0,0,0);
        txtHeaderSE.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderSE.setText("Spec");
        txtHeaderSE.setTextSize(14);
        txtHeaderSE.setTypeface(null, Typeface.BOLD);
        txtHeaderSE.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideSpec.addView(txtHeaderSE);

        TextView txtHeaderSES = new TextView(context);
        txtHeaderSES.setPadding(0, 0, 0, 0);
        txtHeaderSES.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderSES.setText(":");
        txtHeaderSES.setTextSize(14);
        txtHeaderSES.setTypeface(null, Typeface.BOLD);
        txtHeaderSES.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideSpec.addView(txtHeaderSES);

        TextView txtHeaderSESD = new TextView(context);
        txtHeaderSESD.setPadding(5, 0, 10, 0);
        txtHeaderSESD.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderSESD.setText(spec);
        txtHeaderSESD.setTextSize(14);
        txtHeaderSESD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideSpec.addView(txtHeaderSESD);

        editTextListThirdResult.add(txtHeaderSESD);

        LinearLayout linearLayoutInsideCon = new LinearLayout(context);
        linearLayoutInsideCon.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideCon.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideCon.setMinimumWidth(totalMinusGrid);

        TextView txtHeaderC = new TextView(context);
        txtHeaderC.setPadding(10, 0,0,0);
        txtHeaderC.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderC.setText("Country");
        txtHeaderC.setTextSize(14);
        txtHeaderC.setTypeface(null, Typeface.BOLD);
        txtHeaderC.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideCon.addView(txtHeaderC);

        TextView txtHeaderCS = new TextView(context);
        txtHeaderCS.setPadding(0, 0, 0, 0);
        txtHeaderCS.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderCS.setText(":");
        txtHeaderCS.setTextSize(14);
        txtHeaderCS.setTypeface(null, Typeface.BOLD);
        txtHeaderCS.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayoutInsideCon.addView(txtHeaderCS);

        TextView txtHeaderCSD = new TextView(context);
        txtHeaderCSD.setPadding(5, 0, 10, 0);
        txtHeaderCSD.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderCSD.setText(country);
        txtHeaderCSD.setTextSize(14);
        txtHeaderCSD.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideCon.addView(txtHeaderCSD);

        editTextListThirdResult.add(txtHeaderCSD);

        TextView txtHeaderCF = new TextView(context);
        txtHeaderCF.setPadding(10, 0,10,0);
        txtHeaderCF.setLayoutParams(new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT));
        txtHeaderCF.setText("P");
        txtHeaderCF.setTextSize(14);
        txtHeaderCF.setTextColor(context.getColor(R.color.colorBlack));
        linearLayoutInsideCon.addView(txtHeaderCF);

        linearLayoutInsideCon.setVisibility(View.GONE);

        // The country line is hidden, but its value and the "P" marker still go into the list, so
        // they travel with the row even though the user never sees them.
        editTextListThirdResult.add(txtHeaderCF);

        LinearLayout linearLayoutInsideButton = new LinearLayout(context);
        linearLayoutInsideButton.setLayoutParams(new TableRow.LayoutParams(totalMinusGrid, TableRow.LayoutParams.WRAP_CONTENT));
        linearLayoutInsideButton.setPadding(10, 0,70,10);
        linearLayoutInsideButton.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutInsideButton.setMinimumWidth(totalMinusGrid);
        // Right gravity together with the 70 px right padding keeps Edit and Delete at the right
        // side, inset from the card edge.
        linearLayoutInsideButton.setGravity(Gravity.RIGHT);

        Button buttonEdit = new Button(context);
        buttonEdit.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80));
        buttonEdit.setPadding(5, 5, 5, 5);
        buttonEdit.setText("Edit");
        buttonEdit.setTextSize(14);
        buttonEdit.setTextColor(context.getColor(R.color.colorWhite));
        buttonEdit.setBackground(context.getResources().getDrawable(R.drawable.gradient_button_green));

        linearLayoutInsideButton.addView(buttonEdit);

        Button buttonDel = new Button(context);
        LinearLayout.LayoutParams buttonDeleteLayoutParams = new LinearLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80);
        buttonDeleteLayoutParams.setMargins(10,0,0,0);
        buttonDel.setLayoutParams(buttonDeleteLayoutParams);
        buttonDel.setPadding(5, 5, 5, 5);
        buttonDel.setText("Delete");
        buttonDel.setTextSize(14);
        buttonDel.setTextColor(context.getColor(R.color.colorWhite));
        buttonDel.setBackground(context.getResources().getDrawable(R.drawable.gradient_button));

        linearLayoutInsideButton.addView(buttonDel);

        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout linearEdit = (LinearLayout) v.getParent();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to edit this row ?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Values are read from the row's views at click time rather than
                                // from the method arguments, so a second edit starts from whatever
                                // the previous save wrote.
                                String stParamText = txtHeaderSD.getText().toString();
                                String stParamId = txtHeaderPD.getText().toString();

                                String stUomId = txtHeaderUPSD.getText().toString();
                                String stUomText = txtHeaderUSD.getText().toString();
                                String strpt = txtHeaderRSD.getText().toString();
                                String strspc = txtHeaderSESD.getText().toString();
                                String strCon = txtHeaderCSD.getText().toString();

                                // The row's own views are passed in so that Save writes back into
                                // this card only.
                                popThirdPhyPartyEdit(stParamId,stParamText,stUomId,stUomText,strpt,strspc,strCon,txtHeaderPD,txtHeaderSD,txtHeaderUPSD,txtHeaderUSD,txtHeaderRSD,txtHeaderSESD,txtHeaderCSD);

                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create().show();

            }
        });

        buttonDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout linearDel = (LinearLayout) v.getParent();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this row ?");
                builder.setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // Removing the card takes its Edit and Delete buttons with it, so
                                // neither listener can fire again for this row.
                                linearLayoutThirdPartyPhyTbl.removeView(linearLayoutGridTbl);

                                // TextView does not override equals, so remove(Object) drops these
                                // exact instances. Views of other rows stay in the list even when
                                // their text is identical.
                                editTextListThirdResult.remove(txtHeaderCF);
                                editTextListThirdResult.remove(txtHeaderSESD);
                                editTextListThirdResult.remove(txtHeaderPD);
                                editTextListThirdResult.remove(txtHeaderCSD);
                                editTextListThirdResult.remove(txtHeaderRSD);
                                editTextListThirdResult.remove(txtHeaderUPSD);

                            }
                        });
                builder.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.create().show();
            }
        });

        linearLayoutGridTbl.addView(linearLayoutInside);
        linearLayoutGridTbl.addView(linearLayoutInsideUom);
        linearLayoutGridTbl.addView(linearLayoutInsideRepo);
        linearLayoutGridTbl.addView(linearLayoutInsideSpec);
        linearLayoutGridTbl.addView(linearLayoutInsideCon);
        linearLayoutGridTbl.addView(linearLayoutInsideButton);
        linearLayoutThirdPartyPhyTbl.addView(linearLayoutGridTbl);

    }

    /**
     * Opens an edit dialog prefilled with one row's values. The trailing TextView arguments are
     * that row's views, and they change only when Save passes validation.
     */
    private void popThirdPhyPartyEdit(String paramId,String paramText, String UomId, String UomText, String MskRepo, String Spec, String Country,TextView txtParamId, TextView txtParamText,TextView txtUomId, TextView txtUomText, TextView txtMskRepo, TextView txtSpec, TextView txtCountry){

        final Dialog thirdPartyGrid = new Dialog(context);
        thirdPartyGrid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_phy);
        thirdPartyGrid.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);//set layout
        // Not cancelable, so the back key and outside taps do nothing. Only Close, Cancel or a
        // valid Save dismiss it, and Close and Cancel leave the row unchanged.
        thirdPartyGrid.setCancelable(false);

        Spinner spinnerAThirdParam = thirdPartyGrid.findViewById(R.id.spinnerAThirdParam);
        EditText editAPOPThirdParam = thirdPartyGrid.findViewById(R.id.editAPOPThirdParam);
        EditText editAPOPThirdParamText = thirdPartyGrid.findViewById(R.id.editAPOPThirdParamText);

        Spinner spinnerAPOPThirdUom = thirdPartyGrid.findViewById(R.id.spinnerAPOPThirdUom);
        EditText editAPOPThirdUom = thirdPartyGrid.findViewById(R.id.editAPOPThirdUom);
        EditText editAPOPThirdUomText = thirdPartyGrid.findViewById(R.id.editAPOPThirdUomText);

        EditText editAPOPThirdRepo = thirdPartyGrid.findViewById(R.id.editAPOPThirdRepo);
        EditText editAPOPThirdSpec = thirdPartyGrid.findViewById(R.id.editAPOPThirdSpec);
        EditText editAPOPThirdCoun = thirdPartyGrid.findViewById(R.id.editAPOPThirdCoun);

        Button btnClose = thirdPartyGrid.findViewById(R.id.btnClose);
        Button btnSCancel = (Button) thirdPartyGrid.findViewById(R.id.btnSCancel);
        Button btnSave = (Button) thirdPartyGrid.findViewById(R.id.btnSave);

        // With an empty list no adapter is set, the spinner offers nothing to pick, and the id
        // field keeps the passed-in value written further down.
        if(listPhyParam.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox,listPhyParam);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(adapter);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");
        }

        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position i is used directly as an index into resultPhyParam, so listPhyParam
                    // must hold one entry per element of that array, in the same order. Any
                    // failure here, such as an index out of range or a missing key, is swallowed
                    // and leaves both fields as they were.
                    JSONObject jsonObjectSpr = resultPhyParam.getJSONObject(i);
                    editAPOPThirdParam.setText(jsonObjectSpr.getString("pId"));
                    editAPOPThirdParamText.setText(jsonObjectSpr.getString("pName"));

                } catch (Exception e){
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });

        if(listChemUOM.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_textbox,listChemUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(adapter);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }

        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Same rule as the parameter spinner: listChemUOM must line up with
                    // resultChemUOM position for position, and a failed lookup leaves the UOM
                    // fields unchanged.
                    JSONObject jsonObjectSpr = resultChemUOM.getJSONObject(i);
                    editAPOPThirdUom.setText(jsonObjectSpr.getString("comboId"));
                    editAPOPThirdUomText.setText(jsonObjectSpr.getString("comboText"));

                } catch (Exception e){
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });

        editAPOPThirdParam.setText(paramId);
        editAPOPThirdParamText.setText(paramText);
        // The spinner listener is already attached, so once this selection takes effect,
        // onItemSelected overwrites the id and text set just above with the values at that
        // position in resultPhyParam. The prefilled values remain only when that lookup throws and
        // the exception is swallowed. indexOf matches the trimmed text, so a list entry must equal
        // it exactly.
        spinnerAThirdParam.setSelection(listPhyParam.indexOf(paramText.trim()));

        editAPOPThirdUom.setText(UomId);
        editAPOPThirdUomText.setText(UomText);
        spinnerAPOPThirdUom.setSelection(listChemUOM.indexOf(UomText.trim()));

        editAPOPThirdRepo.setText(MskRepo);
        editAPOPThirdSpec.setText(Spec);
        editAPOPThirdCoun.setText(Country);

        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thirdPartyGrid.dismiss();

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                thirdPartyGrid.dismiss();

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String stParam = editAPOPThirdParam.getText().toString().trim();
                String stParamText = editAPOPThirdParamText.getText().toString().trim();

                String stUom = editAPOPThirdUom.getText().toString().trim();
                String stUomText = editAPOPThirdUomText.getText().toString().trim();

                String stRepo = editAPOPThirdRepo.getText().toString().trim();//MskRepo
                String stSpec = editAPOPThirdSpec.getText().toString().trim();//Spec
                String stCount = editAPOPThirdCoun.getText().toString().trim();//Country

                // Every failing field is highlighted, but only the first failure in the order
                // parameter, UOM, repo, spec, country gets a toast. Any failure keeps the dialog
                // open and leaves the row untouched.
                boolean validationFlag = false;
                if(stParam.equals("") || stParam == null){validationFlag = true;
                    // Padding is reapplied after the background change because setting a
                    // background resource replaces the view's padding with the drawable's.
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxsys);spinnerAThirdParam.setPadding(10, 10, 10, 10);}
                if(stUom.equals("") || stUom == null){validationFlag = true;
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);spinnerAPOPThirdUom.setPadding(10, 10, 10, 10);}
                // The limit applies after trimming, and exactly 20 characters passes.
                if((stRepo.length() > 20)){validationFlag = true;
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);editAPOPThirdRepo.setPadding(10, 10, 10, 10);}
                if((stSpec.length() > 20)){validationFlag = true;
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);editAPOPThirdSpec.setPadding(10, 10, 10, 10);}
                if((stCount.length() > 20)){validationFlag = true;
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);editAPOPThirdCoun.setPadding(10, 10, 10, 10);}

                if(stParam.equals("") || stParam == null){validationFlag = true;
                    Toast.makeText(context, "Please select parameter", Toast.LENGTH_LONG).show();}
                else if(stUom.equals("") || stUom == null){validationFlag = true;
                    Toast.makeText(context, "Please select UOM", Toast.LENGTH_LONG).show();}
                else if((stRepo.length() > 20)){validationFlag = true;
                    Toast.makeText(context, "Please enter msk report details within 20 characters", Toast.LENGTH_LONG).show();}
                else if((stSpec.length() > 20)){validationFlag = true;
                    Toast.makeText(context, "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();}
                else if((stCount.length() > 20)){validationFlag = true;
                    Toast.makeText(context, "Please enter country report within 20 character", Toast.LENGTH_LONG).show();}

                if(validationFlag == false) {
                    // Trimmed values are written back, so leading or trailing spaces typed in the
                    // dialog never reach the row.
                    txtParamId.setText(stParam);//txtHeaderPD
                    txtParamText.setText(stParamText);//txtHeaderSD
                    txtUomId.setText(stUom);//txtHeaderUPSD
                    txtUomText.setText(stUomText);//txtHeaderUSD
                    txtMskRepo.setText(stRepo);//txtHeaderRSD
                    txtSpec.setText(stSpec);//txtHeaderSESD
                    txtCountry.setText(stCount);//txtHeaderCSD
                    thirdPartyGrid.dismiss();
                }
            }
        });

        thirdPartyGrid.show();
    }
}
