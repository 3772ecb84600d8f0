/*
 * Lets the user add physical-parameter result entries through a popup dialog and shows each saved
 * entry as a card in a table layout. popThirdPhyParty builds the dialog and fills two spinners
 * from string lists whose positions line up with JSON arrays. It copies the chosen ids and names
 * into text fields and validates everything on save. A valid save calls thirdPartyPhyGridTable,
 * which builds a card of label rows plus Edit and Delete buttons and appends it to
 * linearLayoutThirdPartyPhyTbl. Each card registers six text views in editTextListThirdResult, and
 * Delete removes exactly those six, so the list holds one group of six per card in display order.
 */
package com.draridex.mskvessel.vessel;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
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
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment hosting the physical-parameter dialog and its result cards; the lists, JSON arrays and
 * table layout must all be set before popThirdPhyParty or thirdPartyPhyGridTable runs, since both
 * use them without null checks.
 */
public class VesselJobHostingFragment extends Fragment
{

    /**
     * Spinner labels for parameters; position i must describe the same entry as element i of
     * resultPhyParam, because the selection listener indexes the JSON array by spinner position.
     */
    private ArrayList<String> listPhyParam;
    /**
     * Spinner labels for units; like listPhyParam, its order must match resultChemUOM so that a
     * position selects the matching comboId and comboText.
     */
    private ArrayList<String> listChemUOM;

    /**
     * Parameter records read by spinner position; each record needs the string keys pId and pName.
     */
    private JSONArray resultPhyParam;
    /**
     * Unit records read by spinner position; each record needs the string keys comboId and
     * comboText.
     */
    private JSONArray resultChemUOM;
    /**
     * Container that receives one card per saved entry; cards are appended at the end and removed
     * one at a time by their Delete button.
     */
    LinearLayout linearLayoutThirdPartyPhyTbl;
    List<TextView> editTextListOfficeGrid = new ArrayList<TextView>();
    /**
     * Flat list of the views that hold each card's values, in groups of six: parameter id, unit
     * id, repo, spec, country and a hidden "P" view. Adding and deleting cards keeps every group
     * whole and in card order, so index 6k starts the group of the (k+1)-th remaining card.
     */
    List<TextView> editTextListThirdResult = new ArrayList<TextView>();
    Button btnSave;
    //****************************************** Pop Item Grid************************************************************/
    private void popThirdPhyParty() {
        // The dialog is created fresh on every call, so no field values or highlights carry over
        // from an earlier popup.
        final Dialog cpopGrid;
        cpopGrid = new Dialog(getContext());
        cpopGrid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_phy);
        // Stretches the dialog to the full screen width, while its height follows the content.
        cpopGrid.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        final Spinner spinnerAThirdParam = cpopGrid.findViewById(R.id.spinnerAThirdParam);
        // editAPOPThirdParam and editAPOPThirdParamText hold the selected parameter's id and name;
        // save reads these fields rather than the spinner, so they are the only record of the
        // chosen parameter.
        final EditText editAPOPThirdParam = cpopGrid.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText = cpopGrid.findViewById(R.id.editAPOPThirdParamText);
        final Spinner spinnerAPOPThirdUom = cpopGrid.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom = cpopGrid.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText = cpopGrid.findViewById(R.id.editAPOPThirdUomText);
        // The three free-text fields that save checks against a 20-character limit after trimming.
        final EditText editAPOPThirdRepo = cpopGrid.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec = cpopGrid.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun = cpopGrid.findViewById(R.id.editAPOPThirdCoun);
        Button btnClose = cpopGrid.findViewById(R.id.btnClose);
        Button btnCancel = cpopGrid.findViewById(R.id.btnSCancel);
        // This local btnSave belongs to the dialog and hides the fragment field of the same name
        // inside this method.
        Button btnSave = cpopGrid.findViewById(R.id.btnSave);


        // With an empty list no adapter is attached, the spinner has nothing to select and the
        // listener below never fills the id, so save reports a missing parameter unless the id
        // field already holds text.
        if(listPhyParam.size() >0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox, listPhyParam);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(adapter);
            spinnerAThirdParam.setElevation(0);
            // Clears the id before the spinner reports its first selection, which then fills it
            // from the record at position 0.
            editAPOPThirdParam.setText("");
        }

        // The listener is attached whether or not an adapter was set above.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posPayment, long id) {
                try
                {
                    // The spinner position doubles as the index into resultPhyParam; for example
                    // position 2 reads pId and pName from the third record. A missing record or
                    // key throws, the exception is caught, and both fields keep their previous
                    // text.
                    JSONObject post = resultPhyParam.getJSONObject(posPayment);
                    editAPOPThirdParam.setText(post.getString("pId"));
                    editAPOPThirdParamText.setText(post.getString("pName"));
                }
                catch (Exception ex)
                {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing both fields makes a later save stop at the parameter check.
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });

        // Same setup as the parameter spinner; with an empty unit list no adapter is attached and
        // the unit id is never filled by the listener.
        if(listChemUOM.size() >0)
        {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox, listChemUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(adapter);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }

        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posPayment, long id) {
                try
                {
                    // Same position-as-index lookup for units, taking comboId as the id and
                    // comboText as the shown name; a missing record or key is caught and leaves
                    // both fields unchanged.
                    JSONObject post = resultChemUOM.getJSONObject(posPayment);
                    editAPOPThirdUom.setText(post.getString("comboId"));
                    editAPOPThirdUomText.setText(post.getString("comboText"));
                }
                catch (Exception ex)
                {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing the unit id here makes save stop at the UOM message.
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });

        // Cancel and Close both only dismiss the dialog, so nothing is added to the table.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpopGrid.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpopGrid.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are trimmed, so text made only of spaces counts as empty and
                // surrounding spaces do not count toward the 20-character limits.
                String stxtParam = editAPOPThirdParam.getText().toString().trim();
                String stxtParamText = editAPOPThirdParamText.getText().toString().trim();
                String stxtUOM = editAPOPThirdUom.getText().toString().trim();
                String stxtUOMText = editAPOPThirdUomText.getText().toString().trim();
                String stxtRepo = editAPOPThirdRepo.getText().toString().trim();
                String stxtSpec = editAPOPThirdSpec.getText().toString().trim();
                String stxtCoun = editAPOPThirdCoun.getText().toString().trim();

                // Stays 0 unless one of the checks below fails, and only a 0 lets the entry reach
                // the table.
                int iRowError = 0;

                // First pass marks every failing field at once by changing its background; the
                // parameter spinner gets textboxsys while the other fields get textboxvalid.
                if(stxtParam.equals("") || stxtParam == null)
                {
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxsys);
                    spinnerAThirdParam.setPadding(10,10,10,10);
                }

                // An empty unit id gets the same highlight as an over-long text field.
                if(stxtUOM.equals("") || stxtUOM == null)
                {
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10,10,10,10);
                }

                // Limits apply to trimmed length, so exactly 20 characters pass and 21 fail.
                if(stxtRepo.length()>20)
                {
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10,10,10,10);
                }

                if(stxtSpec.length()>20)
                {
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10,10,10,10);
                }

                if(stxtCoun.length()>20)
                {
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10,10,10,10);
                }


                // Second pass shows a single message in priority order: parameter, then unit, then
                // the first over-long text field, so a form with several problems reports them one
                // at a time.
                if(stxtParam.equals("") || stxtParam == null)
                {
                    iRowError = 1;
                    Toast.makeText(getContext(),"Please select parameter",Toast.LENGTH_LONG).show();
                }
                else if(stxtUOM.equals("") || stxtUOM == null)
                {
                    iRowError = 1;
                    Toast.makeText(getContext(),"Please select UOM",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Length messages appear only once both selections are present; for example a
                    // missing unit with a 25-character repo shows only the UOM message, although
                    // the repo field was already highlighted above.
                    if(stxtRepo.length()>20)
                    {
                        iRowError = 1;
                        Toast.makeText(getContext(),"Please enter msk report details within 20 characters",Toast.LENGTH_LONG).show();
                    }
                    else if(stxtSpec.length()>20)
                    {
                        iRowError = 1;
                        Toast.makeText(getContext(),"Please enter spec details within 20 characters",Toast.LENGTH_LONG).show();
                    }
                    else if(stxtCoun.length()>20)
                    {
                        iRowError = 1;
                        Toast.makeText(getContext(),"Please enter country report within 20 character",Toast.LENGTH_LONG).show();
                    }
                }

                // On success the card is built before the dialog closes; any failure leaves the
                // dialog open with the user's input intact.
                if(iRowError == 0)
                {
                    thirdPartyPhyGridTable(stxtParam,stxtParamText,stxtUOM,stxtUOMText,stxtRepo,stxtSpec,stxtCoun);
                    cpopGrid.dismiss();
                }
            }
        });
        // show returns at once; the listeners above run later as the user interacts with the
        // dialog.
        cpopGrid.show();
    }

    private void thirdPartyPhyGridTable(String paramId, String paramName, String uomId, String uomName, String repoId, String specId,String counId)
    {
        // density converts between pixels and dp; for example a 1080-pixel-wide screen with
        // density 2.75 gives dpi = round(1080 / 2.75) = 393.
        float scaleFactor = getContext().getResources().getDisplayMetrics().density;
        // Despite its name, dpWidth holds the screen width in pixels, so every width derived below
        // is in pixels.
        float dpWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int dpi = Math.round(dpWidth / scaleFactor);
        // Card width is the screen width less a tenth of it; for 1080 pixels that is 1080 - 108 =
        // 972. The String round trip leaves the rounded int unchanged.
        int iTxtWidth = Math.round(dpWidth) - Integer.parseInt(String.valueOf(Math.round((dpWidth / 10))));
        // A quarter of the screen width, 270 on a 1080-pixel screen.
        int iTxtWidthDel = Integer.parseInt(String.valueOf(Math.round((dpWidth / 4))));
        // The full width rounded to an int, 1080 on that same screen.
        int iSpaceTxt = Math.round(dpWidth);

        //****************************** Parent Layout *********************************************************

        LinearLayout linearLayoutThirdPartyPhyRow = new LinearLayout(getContext());
        // Outer card: a vertical stack of five label rows and one button row, each given the same
        // width as the card.
        TableRow.LayoutParams paramsCheque = new TableRow.LayoutParams(iTxtWidth,  LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutThirdPartyPhyRow.setLayoutParams(paramsCheque);
        linearLayoutThirdPartyPhyRow.setOrientation(LinearLayout.VERTICAL);
        // The minimum width equals the layout width, so the card keeps 972 pixels on a 1080-pixel
        // screen even when its children are narrower.
        linearLayoutThirdPartyPhyRow.setMinimumWidth(iTxtWidth);
        linearLayoutThirdPartyPhyRow.setPadding(10,10,10,10);
        linearLayoutThirdPartyPhyRow.setBackground(getContext().getResources().getDrawable(R.drawable.shadow));


        //******************************* Parameter Row Start **********************************************/
        LinearLayout linearLayoutPhyParamterRow = new LinearLayout(getContext());
        // Each label row is horizontal: a bold label, a colon, the value, and in the parameter and
        // unit rows a GONE view holding the id.
        TableRow.LayoutParams paramsLayoutChemical = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutPhyParamterRow.setLayoutParams(paramsLayoutChemical);
        linearLayoutPhyParamterRow.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutPhyParamterRow.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonChemical = new TextView(getContext());
        textVThirdPartyColonChemical.setPadding(10, 0, 0, 0);
        // The fixed 200-pixel label width lines up the colons across all rows of a card.
        textVThirdPartyColonChemical.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonChemical.setText("Parameter");
        textVThirdPartyColonChemical.setTextSize(14);
        textVThirdPartyColonChemical.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonChemical.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutPhyParamterRow.addView(textVThirdPartyColonChemical);

        TextView textVThirdPartyColonEmpChemical = new TextView(getContext());
        textVThirdPartyColonEmpChemical.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpChemical.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpChemical.setText(":");
        textVThirdPartyColonEmpChemical.setTextSize(14);
        textVThirdPartyColonEmpChemical.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpChemical.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutPhyParamterRow.addView(textVThirdPartyColonEmpChemical);

        TextView textVThirdPartyChemical = new TextView(getContext());
        textVThirdPartyChemical.setPadding(5, 0, 10, 0);
        textVThirdPartyChemical.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyChemical.setText(paramName);
        textVThirdPartyChemical.setTextSize(14);
        textVThirdPartyChemical.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutPhyParamterRow.addView(textVThirdPartyChemical);

        TextView textVThirdPartyChemicalID = new TextView(getContext());
        textVThirdPartyChemicalID.setPadding(10, 0, 10, 0);
        textVThirdPartyChemicalID.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyChemicalID.setText(paramId);
        textVThirdPartyChemicalID.setTextSize(14);
        // GONE keeps the id out of layout and out of view, while the Edit handler and
        // editTextListThirdResult can still read its text.
        textVThirdPartyChemicalID.setVisibility(View.GONE);
        textVThirdPartyChemicalID.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutPhyParamterRow.addView(textVThirdPartyChemicalID);

        // First entry of this card's group of six in editTextListThirdResult.
        editTextListThirdResult.add(textVThirdPartyChemicalID);

        //****************************************** Parameter Row End*************************************************************/

        //******************************* UOM Row Start **********************************************/
        LinearLayout linearLayoutQuantityRow = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutQty = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutQuantityRow.setLayoutParams(paramsLayoutQty);
        linearLayoutQuantityRow.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutQuantityRow.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonQty = new TextView(getContext());
        textVThirdPartyColonQty.setPadding(10, 0, 0, 0);
        textVThirdPartyColonQty.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonQty.setText("UOM");
        textVThirdPartyColonQty.setTextSize(14);
        textVThirdPartyColonQty.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonQty.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutQuantityRow.addView(textVThirdPartyColonQty);

        TextView textVThirdPartyColonEmpQty = new TextView(getContext());
        textVThirdPartyColonEmpQty.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpQty.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpQty.setText(":");
        textVThirdPartyColonEmpQty.setTextSize(14);
        textVThirdPartyColonEmpQty.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpQty.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutQuantityRow.addView(textVThirdPartyColonEmpQty);

        TextView textVThirdPartyColonQtyValue = new TextView(getContext());
        textVThirdPartyColonQtyValue.setPadding(5, 0, 10, 0);
        textVThirdPartyColonQtyValue.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        // The unit name is shown, while its id sits in the GONE view just below.
        textVThirdPartyColonQtyValue.setText(uomName);
        textVThirdPartyColonQtyValue.setTextSize(14);
        textVThirdPartyColonQtyValue.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutQuantityRow.addView(textVThirdPartyColonQtyValue);

        TextView textVThirdPartyColonQtyID = new TextView(getContext());
        textVThirdPartyColonQtyID.setPadding(10, 0, 10, 0);
        textVThirdPartyColonQtyID.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonQtyID.setText(uomId);
        textVThirdPartyColonQtyID.setTextSize(14);
        textVThirdPartyColonQtyID.setVisibility(View.GONE);
        textVThirdPartyColonQtyID.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutQuantityRow.addView(textVThirdPartyColonQtyID);

        // Second entry of the group: the unit id view.
        editTextListThirdResult.add(textVThirdPartyColonQtyID);

        //****************************************** UOM Row End*************************************************************/


        //******************************* Repo Row Start **********************************************/
        LinearLayout linearLayoutAsset = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutTransferBy = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutAsset.setLayoutParams(paramsLayoutTransferBy);
        linearLayoutAsset.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutAsset.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonAssest = new TextView(getContext());
        textVThirdPartyColonAssest.setPadding(10, 0, 0, 0);
        textVThirdPartyColonAssest.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonAssest.setText("Repo");
        textVThirdPartyColonAssest.setTextSize(14);
        textVThirdPartyColonAssest.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonAssest.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutAsset.addView(textVThirdPartyColonAssest);

        TextView textVThirdPartyColonEmpAssest = new TextView(getContext());
        textVThirdPartyColonEmpAssest.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpAssest.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpAssest.setText(":");
        textVThirdPartyColonEmpAssest.setTextSize(14);
        textVThirdPartyColonEmpAssest.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpAssest.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutAsset.addView(textVThirdPartyColonEmpAssest);

        TextView textVThirdPartyColonAssestValue = new TextView(getContext());
        textVThirdPartyColonAssestValue.setPadding(5, 0, 10, 0);
        textVThirdPartyColonAssestValue.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        // Repo, spec and country have no separate id, so the visible value view itself is what
        // gets registered.
        textVThirdPartyColonAssestValue.setText(repoId);
        textVThirdPartyColonAssestValue.setTextSize(14);
        textVThirdPartyColonAssestValue.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutAsset.addView(textVThirdPartyColonAssestValue);

        // Third entry of the group: the repo value view.
        editTextListThirdResult.add(textVThirdPartyColonAssestValue);

        //****************************************** Repo Row End*************************************************************/


        //******************************* Spec Row Start **********************************************/
        LinearLayout linearLayoutDriver = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutStock = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutDriver.setLayoutParams(paramsLayoutStock);
        linearLayoutDriver.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutDriver.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonDriver = new TextView(getContext());
        textVThirdPartyColonDriver.setPadding(10, 0, 0, 0);
        textVThirdPartyColonDriver.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonDriver.setText("Spec ");
        textVThirdPartyColonDriver.setTextSize(14);
        textVThirdPartyColonDriver.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonDriver.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutDriver.addView(textVThirdPartyColonDriver);

        TextView textVThirdPartyColonEmpDriver = new TextView(getContext());
        textVThirdPartyColonEmpDriver.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpDriver.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpDriver.setText(":");
        textVThirdPartyColonEmpDriver.setTextSize(14);
        textVThirdPartyColonEmpDriver.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpDriver.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutDriver.addView(textVThirdPartyColonEmpDriver);

        TextView textVThirdPartyColonDriverValue = new TextView(getContext());
        textVThirdPartyColonDriverValue.setPadding(5, 0, 10, 0);
        textVThirdPartyColonDriverValue.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonDriverValue.setText(specId);
        textVThirdPartyColonDriverValue.setTextSize(14);
        textVThirdPartyColonDriverValue.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutDriver.addView(textVThirdPartyColonDriverValue);

        // Fourth entry of the group: the spec value view.
        editTextListThirdResult.add(textVThirdPartyColonDriverValue);

        //****************************************** Spec Row End*************************************************************/

        //******************************* Country Row Start **********************************************/
        LinearLayout linearLayoutStockist = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutStockist = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutStockist.setLayoutParams(paramsLayoutStockist);
        linearLayoutStockist.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutStockist.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonStockist = new TextView(getContext());
        textVThirdPartyColonStockist.setPadding(10, 0, 0, 0);
        textVThirdPartyColonStockist.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonStockist.setText("Country :");
        textVThirdPartyColonStockist.setTextSize(14);
        textVThirdPartyColonStockist.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonStockist.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutStockist.addView(textVThirdPartyColonStockist);

        TextView textVThirdPartyColonEmpStockist = new TextView(getContext());
        textVThirdPartyColonEmpStockist.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpStockist.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpStockist.setText(":");
        textVThirdPartyColonEmpStockist.setTextSize(14);
        textVThirdPartyColonEmpStockist.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpStockist.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutStockist.addView(textVThirdPartyColonEmpStockist);

        TextView textVThirdPartyColonStockistValue = new TextView(getContext());
        textVThirdPartyColonStockistValue.setPadding(5, 0, 10, 0);
        textVThirdPartyColonStockistValue.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonStockistValue.setText(counId);
        textVThirdPartyColonStockistValue.setTextSize(14);
        textVThirdPartyColonStockistValue.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutStockist.addView(textVThirdPartyColonStockistValue);

        // Fifth entry of the group: the country value view.
        editTextListThirdResult.add(textVThirdPartyColonStockistValue);

        // A GONE view with the fixed text "P" and a 250-pixel width; it is never shown and only
        // completes the card's group.
        TextView textVThirdPartyColonStockistPos = new TextView(getContext());
        textVThirdPartyColonStockistPos.setPadding(10, 0, 10, 0);
        textVThirdPartyColonStockistPos.setLayoutParams(new TableRow.LayoutParams(250,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonStockistPos.setText("P");
        textVThirdPartyColonStockistPos.setTextSize(14);
        textVThirdPartyColonStockistPos.setVisibility(View.GONE);
        textVThirdPartyColonStockistPos.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutStockist.addView(textVThirdPartyColonStockistPos);

        // Sixth and last entry; Delete later removes all six of these views by reference.
        editTextListThirdResult.add(textVThirdPartyColonStockistPos);


        //****************************************** Country Row End*************************************************************/

        //******************************* Button Row Start **********************************************/
        LinearLayout linearLayoutButton = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutButton = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutButton.setLayoutParams(paramsLayoutButton);
        linearLayoutButton.setPadding(10,0,80,10);
        linearLayoutButton.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutButton.setMinimumWidth(iTxtWidth);
        // Right gravity pushes Edit and Delete to the trailing side of the card, inset by 80
        // pixels of right padding.
        linearLayoutButton.setGravity(Gravity.RIGHT);

        Button btnUniformEditSales = new Button(getContext());
        // Both buttons are 80 pixels tall, and Delete gets a 10-pixel left margin to keep it apart
        // from Edit.
        btnUniformEditSales.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,80));
        btnUniformEditSales.setPadding(5,5,5,5);
        btnUniformEditSales.setText("Edit");
        btnUniformEditSales.setTextSize(14);
        btnUniformEditSales.setTextColor(getContext().getColor(R.color.colorWhite));
        btnUniformEditSales.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_button_green));
        linearLayoutButton.addView(btnUniformEditSales);

        Button btnUniformDeleteSales = new Button(getContext());
        LinearLayout.LayoutParams paramUniformDeleteSales = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,80);
        paramUniformDeleteSales.setMargins(10,0,0,0);
        btnUniformDeleteSales.setLayoutParams(paramUniformDeleteSales);
        btnUniformDeleteSales.setPadding(5,5,5,5);
        btnUniformDeleteSales.setText("Delete");
        btnUniformDeleteSales.setTextSize(14);
        btnUniformDeleteSales.setTextColor(getContext().getColor(R.color.colorWhite));
        btnUniformDeleteSales.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_button));
        linearLayoutButton.addView(btnUniformDeleteSales);

        // Edit asks for confirmation first; the handler closes over this card's own views, so each
        // card's button always reads its own values.
        btnUniformEditSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout) v.getParent();

                AlertDialog.Builder alertbox = new AlertDialog.Builder(getContext());
                alertbox.setMessage("Do you want to edit this row ?");

                alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Values are read from the views at click time rather than from the
                        // method's arguments, so a card that was already edited is reloaded with
                        // its current text.
                        String sParamName = textVThirdPartyChemical.getText().toString();
                        String sParamId = textVThirdPartyChemicalID.getText().toString();
                        String sUomName = textVThirdPartyColonQtyValue.getText().toString();
                        String sUomId = textVThirdPartyColonQtyID.getText().toString();
                        String sRepo = textVThirdPartyColonAssestValue.getText().toString();
                        String sSpec = textVThirdPartyColonDriverValue.getText().toString();
                        String sCoun = textVThirdPartyColonStockistValue.getText().toString();
                        // Passes both the current strings and this card's seven value and id views
                        // to popThirdPhyPartyEdit.
                        popThirdPhyPartyEdit(sParamId,sParamName,sUomId,sUomName,sRepo,sSpec,sCoun,textVThirdPartyChemicalID,textVThirdPartyChemical,textVThirdPartyColonQtyID,textVThirdPartyColonQtyValue,textVThirdPartyColonAssestValue,textVThirdPartyColonDriverValue,textVThirdPartyColonStockistValue);
                    }
                });

                // No does nothing beyond closing the confirmation.
                alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                alertbox.create().show();
            }
        });

        // Delete also asks for confirmation before removing anything.
        btnUniformDeleteSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout) v.getParent();

                AlertDialog.Builder alertbox = new AlertDialog.Builder(getContext());
                alertbox.setMessage("Do you want to delete this row ?");

                alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        // Removes the whole card in one call, since all label rows and the button
                        // row are its children.
                        linearLayoutThirdPartyPhyTbl.removeView(linearLayoutThirdPartyPhyRow);
                        // List.remove(Object) matches by equals, and TextView keeps Object's
                        // identity equality, so exactly this card's six views are dropped and the
                        // other cards' entries stay in order.
                        editTextListThirdResult.remove(textVThirdPartyColonStockistPos);
                        editTextListThirdResult.remove(textVThirdPartyColonStockistValue);
                        editTextListThirdResult.remove(textVThirdPartyColonDriverValue);
                        editTextListThirdResult.remove(textVThirdPartyColonAssestValue);
                        editTextListThirdResult.remove(textVThirdPartyColonQtyID);
                        editTextListThirdResult.remove(textVThirdPartyChemicalID);
                    }
                });

                alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                alertbox.create().show();
            }
        });

        //****************************************** Button Row End*************************************************************/

        linearLayoutThirdPartyPhyRow.addView(linearLayoutPhyParamterRow);
        // Rows stack below the parameter row in a fixed order: unit, repo, spec, country, then the
        // buttons.
        linearLayoutThirdPartyPhyRow.addView(linearLayoutQuantityRow);
        linearLayoutThirdPartyPhyRow.addView(linearLayoutAsset);
        linearLayoutThirdPartyPhyRow.addView(linearLayoutDriver);
        linearLayoutThirdPartyPhyRow.addView(linearLayoutStockist);
        linearLayoutThirdPartyPhyRow.addView(linearLayoutButton);

        // Appending at the end means cards appear in save order, matching the order of their
        // groups in editTextListThirdResult.
        linearLayoutThirdPartyPhyTbl.addView(linearLayoutThirdPartyPhyRow);

    }
}
