/*
 * Builds two modal dialogs for entering third-party test rows: one edits an existing
 * physical-parameter row and one adds a chemical-parameter row. Each dialog fills its spinners
 * from display-text lists held in fields, then maps the chosen spinner position back to the JSON
 * array at the same index to read the hidden id and name. On save, every input is trimmed and each
 * bad field is highlighted, but only the first failure in a fixed order is reported before a row
 * is accepted. Accepted edits are written straight into the caller's TextViews, while accepted new
 * chemical rows go to thirdPartyChemGridTable. The lists and arrays must be loaded before either
 * dialog opens.
 */
package com.draridex.mskvessel.vessel;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VesselJobHostingFragment extends Fragment {


    /**
     * Display texts shown in the spinners. Each list must keep its entries in the same order as
     * its JSON array on the next line, because a spinner position is used directly as an index
     * into that array. listChemUOM serves the unit spinner in both dialogs.
     */
    private ArrayList<String> listChemParam;private ArrayList<String> listPhyParam;private ArrayList<String> listChemUOM;
    /**
     * Source rows behind the lists above. Parameter entries are read by the keys pId and pName,
     * and unit entries by comboId and comboText.
     */
    private JSONArray resultChemParam;private JSONArray resultPhyParam;private JSONArray resultChemUOM;
    Button btnSave;

    /**
     * Opens the physical-parameter dialog prefilled with an existing row's values. On a valid save
     * it overwrites the seven passed TextViews with the edited values. Nothing is returned, and
     * Cancel or Close leave those TextViews untouched.
     */
    private void popThirdPhyPartyEdit(String pId, String pName,String uId, String uName, String msk, String spec, String country,TextView txtTParamId,TextView txtTParamText,TextView txtTUomId,TextView txtTUomText,TextView txtMskRepo,TextView txtSpec,TextView txtCountry) {
        Dialog d= new Dialog(getContext());
        d.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_phy);
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Spinner spinnerAThirdParam=(Spinner) d.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam=(EditText) d.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText=(EditText) d.findViewById(R.id.editAPOPThirdParamText);
        Spinner spinnerAPOPThirdUom=(Spinner) d.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom=(EditText) d.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText=(EditText) d.findViewById(R.id.editAPOPThirdUomText);
        final EditText editAPOPThirdRepo=(EditText) d.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec=(EditText) d.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun=(EditText) d.findViewById(R.id.editAPOPThirdCoun);
        Button btnClose=(Button)d.findViewById(R.id.btnClose);
        Button btnSCancel=(Button)d.findViewById(R.id.btnSCancel);
        Button btnSave=(Button)d.findViewById(R.id.btnSave);

        // With an empty list no adapter is attached, so the spinner stays blank and the id field
        // keeps whatever the prefill below puts in it.
        if (listPhyParam.size() > 0) {
            ArrayAdapter<String> spThirdFunAdapter = new ArrayAdapter<>(
                    getContext(),R.layout.spinner_textbox,listPhyParam);
            spThirdFunAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(spThirdFunAdapter);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");
        }
        // The selected position indexes resultPhyParam, not listPhyParam, so picking the third
        // spinner entry reads the JSON object at index 2. If that index or a key is missing, the
        // exception is swallowed and both fields keep their previous text.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                try {
                    JSONObject question = resultPhyParam.getJSONObject(position);
                    editAPOPThirdParam.setText(question.getString("pId"));
                    editAPOPThirdParamText.setText(question.getString("pName"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Losing the selection clears both the id and its text, which makes a later save
                // stop at the parameter message.
                editAPOPThirdParam.setText("");editAPOPThirdParamText.setText("");
            }
        });

        // The unit spinner uses the chemical unit list and array even in this physical dialog, so
        // both dialogs offer the same units.
        if (listChemUOM.size() > 0) {
            ArrayAdapter<String> spChemParamAdapter = new ArrayAdapter<>(
                    getContext(),R.layout.spinner_textbox,listChemUOM);
            spChemParamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(spChemParamAdapter);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }
        // Uses the same index mapping as the parameter spinner, reading comboId into the id field
        // and comboText into the text field.
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                try {
                    JSONObject question = resultChemUOM.getJSONObject(position);
                    editAPOPThirdUom.setText(question.getString("comboId"));
                    editAPOPThirdUomText.setText(question.getString("comboText"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdUom.setText("");editAPOPThirdUomText.setText("");
            }
        });

        // The prefill runs after the listeners are attached, so the hidden fields start with the
        // row's current id and name even before any selection callback.
        editAPOPThirdParam.setText(pId);
        editAPOPThirdParamText.setText(pName);
        // The spinner is matched by trimmed display text, so pName must equal a list entry exactly
        // apart from outer spaces. Once the spinner reports that selection, the listener refills
        // the fields from the JSON entry at the same index.
        spinnerAThirdParam.setSelection(listPhyParam.indexOf(pName.trim()));
        editAPOPThirdUom.setText(uId);
        editAPOPThirdUomText.setText(uName);
        // Units are matched the same way, by comparing the trimmed uName against listChemUOM.
        spinnerAPOPThirdUom.setSelection(listChemUOM.indexOf(uName.trim()));
        // The free-text fields are prefilled exactly as given; their 20-character limit is checked
        // only on save.
        editAPOPThirdRepo.setText(msk);
        editAPOPThirdSpec.setText(spec);
        editAPOPThirdCoun.setText(country);

        // Both Cancel and Close only dismiss the dialog, so any edits are discarded.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        // Save validates first, then either writes the values back and closes, or leaves the
        // dialog open for correction.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All values are trimmed before the checks, so "  ABC  " counts as 3 characters
                // and a field of only spaces counts as empty.
                String pIid=editAPOPThirdParam.getText().toString().trim();
                String pNameid=editAPOPThirdParamText.getText().toString().trim();
                String uIid=editAPOPThirdUom.getText().toString().trim();
                String uNameid=editAPOPThirdUomText.getText().toString().trim();
                String mskid=editAPOPThirdRepo.getText().toString().trim();
                String specid=editAPOPThirdSpec.getText().toString().trim();
                String countryid=editAPOPThirdCoun.getText().toString().trim();

                // Each failing field is highlighted independently before any message is chosen, so
                // several fields can be marked at once even though only one message follows.
                boolean err=false;
                if (pIid.equals("")||pIid==null){
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxsys);
                    spinnerAThirdParam.setPadding(10,10,10,10);
                }
                if (uIid.equals("")||uIid==null){
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10,10,10,10);
                }
                // A value fails only when it is longer than 20 characters after trimming: 20
                // characters pass, 21 fail.
                if (mskid.length()>20){
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10,10,10,10);
                }
                if (specid.length()>20){
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10,10,10,10);
                }
                if (countryid.length()>20){
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10,10,10,10);
                }
                // The messages are nested, so only the first failure in the order parameter, unit,
                // msk, spec, country is shown. For example, an empty parameter with a 25-character
                // country highlights both fields but only says "Please select parameter". err ends
                // true exactly when one of these checks failed.
                err=pIid.equals("")||pIid==null; if (err){Toast.makeText(getContext(),"Please select parameter",Toast.LENGTH_LONG).show();}
                else{
                    err=uIid.equals("")||uIid==null; if (err){Toast.makeText(getContext(),"Please select UOM",Toast.LENGTH_LONG).show();}
                    else{
                        err=mskid.length()>20; if (err){Toast.makeText(getContext(),"Please enter msk report details within 20 characters",Toast.LENGTH_LONG).show();}
                        else{
                            err=specid.length()>20; if (err){Toast.makeText(getContext(),"Please enter spec details within 20 characters",Toast.LENGTH_LONG).show();}
                            else{
                                err=countryid.length()>20; if (err){Toast.makeText(getContext(),"Please enter country report within 20 character",Toast.LENGTH_LONG).show();}
                            }
                        }
                    }
                }

                // On success, the ids and texts are copied into the views the caller passed in,
                // and then the dialog closes.
                if(!err){
                    txtTParamId.setText(pIid);txtTParamText.setText(pNameid);txtTUomId.setText(uIid);txtTUomText.setText(uNameid);
                    txtMskRepo.setText(mskid);txtSpec.setText(specid);txtCountry.setText(countryid);
                    d.dismiss();
                }
            }
        });
        d.show();
    }

    /**
     * Opens an empty dialog for adding a chemical-parameter row. On a valid save, the seven values
     * are passed to thirdPartyChemGridTable and the dialog closes.
     */
    private void popThirdChemParty(){
        Dialog d= new Dialog(getContext());
        d.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_chem);
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Spinner spinnerAThirdParam=(Spinner) d.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam=(EditText) d.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText=(EditText) d.findViewById(R.id.editAPOPThirdParamText);
        Spinner spinnerAPOPThirdUom=(Spinner) d.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom=(EditText) d.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText=(EditText) d.findViewById(R.id.editAPOPThirdUomText);
        final EditText editAPOPThirdRepo=(EditText) d.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec=(EditText) d.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun=(EditText) d.findViewById(R.id.editAPOPThirdCoun);
        Button btnClose=(Button)d.findViewById(R.id.btnClose);
        Button btnSCancel=(Button)d.findViewById(R.id.btnSCancel);
        Button btnSave=(Button)d.findViewById(R.id.btnSave);

        // This dialog has no prefill, so when listChemParam is empty the id stays blank and save
        // can only end with "Please select parameter".
        if (listChemParam.size() > 0) {
            ArrayAdapter<String> spThirdFunAdapter = new ArrayAdapter<>(
                    getContext(),R.layout.spinner_textbox,listChemParam);
            spThirdFunAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(spThirdFunAdapter);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");
        }
        // The selection reads pId and pName from resultChemParam at the spinner position, so that
        // array must line up with listChemParam entry for entry.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                try {
                    JSONArray sampleList=resultChemParam;
                    JSONObject question = resultChemParam.getJSONObject(position);
                    String pp=question.getString("pId");
                    editAPOPThirdParam.setText(question.getString("pId"));
                    editAPOPThirdParamText.setText(question.getString("pName"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdParam.setText("");editAPOPThirdParamText.setText("");
            }
        });

        // The unit spinner is set up the same way as in the edit dialog, from listChemUOM and
        // resultChemUOM.
        if (listChemUOM.size() > 0) {
            ArrayAdapter<String> spChemParamAdapter = new ArrayAdapter<>(
                    getContext(),R.layout.spinner_textbox,listChemUOM);
            spChemParamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(spChemParamAdapter);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                try {
                    JSONObject question = resultChemUOM.getJSONObject(position);
                    editAPOPThirdUom.setText(question.getString("comboId"));
                    editAPOPThirdUomText.setText(question.getString("comboText"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdUom.setText("");editAPOPThirdUomText.setText("");
            }
        });

        // Cancel and Close discard the input without calling thirdPartyChemGridTable.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are trimmed the same way as in the edit dialog, so the values handed
                // on carry no outer spaces.
                String pIid=editAPOPThirdParam.getText().toString().trim();
                String pNameid=editAPOPThirdParamText.getText().toString().trim();
                String uIid=editAPOPThirdUom.getText().toString().trim();
                String uNameid=editAPOPThirdUomText.getText().toString().trim();
                String mskid=editAPOPThirdRepo.getText().toString().trim();
                String specid=editAPOPThirdSpec.getText().toString().trim();
                String countryid=editAPOPThirdCoun.getText().toString().trim();

                // Highlighting and the ordered messages follow the edit dialog exactly, including
                // the 20-character limits on msk, spec and country.
                boolean err=false;
                if (pIid.equals("")||pIid==null){
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10,10,10,10);
                }
                if (uIid.equals("")||uIid==null){
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10,10,10,10);
                }
                if (mskid.length()>20){
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10,10,10,10);
                }
                if (specid.length()>20){
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10,10,10,10);
                }
                if (countryid.length()>20){
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10,10,10,10);
                }
                err=pIid.equals("")||pIid==null; if (err){Toast.makeText(getContext(),"Please select parameter",Toast.LENGTH_LONG).show();}
                else{
                    err=uIid.equals("")||uIid==null; if (err){Toast.makeText(getContext(),"Please select UOM",Toast.LENGTH_LONG).show();}
                    else{
                        err=mskid.length()>20; if (err){Toast.makeText(getContext(),"Please enter msk report details within 20 characters",Toast.LENGTH_LONG).show();}
                        else{
                            err=specid.length()>20; if (err){Toast.makeText(getContext(),"Please enter spec details within 20 characters",Toast.LENGTH_LONG).show();}
                            else{
                                err=countryid.length()>20; if (err){Toast.makeText(getContext(),"Please enter country report within 20 character",Toast.LENGTH_LONG).show();}
                            }
                        }
                    }
                }

                // The values are handed on only when every check passed. The order is parameter id
                // and name, unit id and name, then msk, spec and country, and the call happens
                // before the dismiss.
                if(!err){
                    thirdPartyChemGridTable(pIid,pNameid,uIid,uNameid,mskid,specid,countryid);
                    d.dismiss();
                }
            }
        });
        // The dialog is shown only after every spinner and button listener is attached, so the
        // first user action already reaches its handler.
        d.show();
    }


}
