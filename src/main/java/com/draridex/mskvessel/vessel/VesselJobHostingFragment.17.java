/*
 * Builds and edits an on-screen list of third-party chemical parameter cards inside the fragment's
 * linearLayoutThirdPartyChemTbl container. Each call to thirdPartyGridTable creates one card from
 * plain strings and appends six of its TextViews to editTextListThirdResult, so that list holds
 * one group of six per card. The card's Edit button asks for confirmation and then calls
 * popThirdChemPartyEdit with the card's current text and its TextViews, and a valid save writes
 * the new values straight back into those views. The card's Delete button removes the card from
 * the container and its six views from the shared list. The edit dialog fills its spinners from
 * listChemParam/listChemUOM and maps a selected position to the JSON entry at the same index in
 * resultChemParam/resultChemUOM.
 */
package com.draridex.mskvessel.vessel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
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
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment's state is shared by every card. The container and the list fields must be set
 * before the card and dialog methods run, because nothing here creates them.
 */
public class VesselJobHostingFragment extends Fragment {

    /**
     * Display names shown in the parameter spinner. Position i in this list must match object i in
     * resultChemParam, because the selection listener looks the JSON up by index. It must be
     * non-null before the edit dialog opens, since its size() is read at once.
     */
    private ArrayList<String> listChemParam;
    /**
     * Parameter objects read by spinner position. Each is expected to carry "pId" and "pName"
     * strings.
     */
    private JSONArray resultChemParam;
    /**
     * UOM display names for the UOM spinner, index-aligned with resultChemUOM in the same way the
     * parameter list is aligned with resultChemParam.
     */
    private ArrayList<String> listChemUOM;
    /**
     * UOM objects read by spinner position. Each is expected to carry "comboId" and "comboText".
     */
    private JSONArray resultChemUOM;
    /**
     * The local btnSave in popThirdChemPartyEdit shadows this field, so the edit dialog's save
     * button never touches it.
     */
    Button btnSave;
    /**
     * Parent container for every card. thirdPartyGridTable appends to it and the Delete handler
     * removes from it, so it must be non-null before the first card is built.
     */
    LinearLayout linearLayoutThirdPartyChemTbl;
    List<TextView> editTextListOfficeGrid = new ArrayList<TextView>();
    /**
     * Holds six TextViews per card, added in this order: parameter id, UOM id, repo, spec,
     * country, and a hidden "C". Edits change the text of these same objects rather than swapping
     * them. Deletes remove all six, so the count stays six times the number of cards on screen.
     */
    List<TextView> editTextListThirdResult = new ArrayList<TextView>();


    /**
     * Adds a card for one third-party chemical parameter, with Edit and Delete buttons,
     * to the third-party chemical table.
     */
    private void thirdPartyChemGridTable(final String paramId, final String paramText, final String uomId,
                                         final String uomText, final String repo, final String spec,
                                         final String country) {
        // widthPixels is a raw pixel count even though it lands in dpWidth. Every width below is
        // therefore in pixels, not dp.
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        float dpWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
        int dpWidthScaled = Math.round(dpWidth / scale);

        // The card width is the screen width less a tenth of it. For 1080 pixels that is 1080 -
        // round(108.0) = 972. The parseInt(String.valueOf(...)) round trip returns the same int
        // that Math.round produced.
        float dpWidthDesc = dpWidth/10;
        int dpwidthD = Math.round(dpWidth) - Integer.parseInt(String.valueOf(Math.round(dpWidthDesc)));

        float dpWidthDescMainS = dpWidth/4;
        // A quarter of the screen width. For 1080 pixels this gives 270.
        int dpwidthS = Integer.parseInt(String.valueOf(Math.round(dpWidthDescMainS)));

        float dpWidthDescMainUid = dpWidth/1;
        // Dividing by 1 leaves the full width, so for 1080 pixels this is simply 1080.
        int dpwidthSUid = Math.round(dpWidthDescMainUid);

        // Outer vertical card. It stacks five "label : value" rows and then the button row, all at
        // the 972-pixel-style width computed above.
        LinearLayout layoutTbl = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpRs = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutTbl.setLayoutParams(lpRs);
        layoutTbl.setOrientation(LinearLayout.VERTICAL);
        layoutTbl.setMinimumWidth(dpwidthD);
        layoutTbl.setPadding(10, 10, 10, 10);
        // getDrawable(int) on Resources is the older theme-less overload. The shadow background is
        // what visually separates one card from the next.
        layoutTbl.setBackground(this.getContext().getResources().getDrawable(R.drawable.shadow));

        // First row: parameter label, colon, visible name, and a hidden id.
        LinearLayout layoutDescStatus = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpDescStatus = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutDescStatus.setLayoutParams(lpDescStatus);
        layoutDescStatus.setOrientation(LinearLayout.HORIZONTAL);
        layoutDescStatus.setMinimumWidth(dpwidthD);

        TextView txtUom = new TextView(this.getContext());
        txtUom.setPadding(10, 0, 0, 0);
        // Each label gets a fixed 200-pixel width, so the colons line up in a column across all
        // five rows of a card.
        TableRow.LayoutParams textParUom = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtUom.setLayoutParams(textParUom);
        txtUom.setText("Parameter ");
        txtUom.setTextSize(14);
        txtUom.setTypeface(null, Typeface.BOLD);
        txtUom.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutDescStatus.addView(txtUom);

        TextView txtColonFrm = new TextView(this.getContext());
        txtColonFrm.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonFrm = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonFrm.setLayoutParams(textColonFrm);
        txtColonFrm.setText(":");
        txtColonFrm.setTextSize(14);
        txtColonFrm.setTypeface(null, Typeface.BOLD);
        txtColonFrm.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutDescStatus.addView(txtColonFrm);

        ///Parameter Name
        TextView txtParName = new TextView(this.getContext());
        txtParName.setPadding(5, 0, 10, 0);
        TableRow.LayoutParams textParName = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtParName.setLayoutParams(textParName);
        txtParName.setText(paramText);
        txtParName.setTextSize(14);
        txtParName.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutDescStatus.addView(txtParName);

        // The parameter id sits in the row but is GONE, so it takes no space. It still keeps the
        // id that the Edit handler reads back and passes on to the dialog.
        TextView txtParNameId = new TextView(this.getContext());
        txtParNameId.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams textParNameId = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtParNameId.setLayoutParams(textParNameId);
        txtParNameId.setText(paramId);
        txtParNameId.setTextSize(14);
        txtParNameId.setVisibility(View.GONE);
        txtParNameId.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutDescStatus.addView(txtParNameId);
        // This is the first of the card's six entries in editTextListThirdResult. The visible name
        // view is not added, only the id.
        editTextListThirdResult.add(txtParNameId);

        // Second row, for the UOM. It follows the same label, colon, name and hidden id pattern as
        // the parameter row.
        LinearLayout layoutBtn = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpBtn = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutBtn.setLayoutParams(lpBtn);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setMinimumWidth(dpwidthD);

        TextView txtRepo = new TextView(this.getContext());
        txtRepo.setPadding(10, 0, 0, 0);
        TableRow.LayoutParams textParRepo = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtRepo.setLayoutParams(textParRepo);
        txtRepo.setText("UOM ");
        txtRepo.setTextSize(14);
        txtRepo.setTypeface(null, Typeface.BOLD);
        txtRepo.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutBtn.addView(txtRepo);

        TextView txtColonSpecDue = new TextView(this.getContext());
        txtColonSpecDue.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonSpecDue = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonSpecDue.setLayoutParams(textColonSpecDue);
        txtColonSpecDue.setText(":");
        txtColonSpecDue.setTextSize(14);
        txtColonSpecDue.setTypeface(null, Typeface.BOLD);
        txtColonSpecDue.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutBtn.addView(txtColonSpecDue);

        TextView txtUomText = new TextView(this.getContext());
        txtUomText.setPadding(5, 0, 10, 0);
        TableRow.LayoutParams textParUomText = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtUomText.setLayoutParams(textParUomText);
        txtUomText.setText(uomText);
        txtUomText.setTextSize(14);
        txtUomText.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutBtn.addView(txtUomText);

        // The hidden UOM id plays the same role as the parameter id view: it is read by Edit and
        // overwritten by a dialog save.
        TextView txtUomTextId = new TextView(this.getContext());
        txtUomTextId.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams textUomTextId = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtUomTextId.setLayoutParams(textUomTextId);
        txtUomTextId.setText(uomId);
        txtUomTextId.setTextSize(14);
        txtUomTextId.setVisibility(View.GONE);
        txtUomTextId.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutBtn.addView(txtUomTextId);
        // This is the second of the six list entries for the card.
        editTextListThirdResult.add(txtUomTextId);

        // Third row, showing the repo value with no hidden companion view.
        LinearLayout layoutSDS = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpSDS = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutSDS.setLayoutParams(lpSDS);
        layoutSDS.setOrientation(LinearLayout.HORIZONTAL);
        layoutSDS.setMinimumWidth(dpwidthD);

        TextView txtSDS = new TextView(this.getContext());
        txtSDS.setPadding(10, 0, 0, 0);
        TableRow.LayoutParams textParSDS = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSDS.setLayoutParams(textParSDS);
        txtSDS.setText("Repo");
        txtSDS.setTextSize(14);
        txtSDS.setTypeface(null, Typeface.BOLD);
        txtSDS.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutSDS.addView(txtSDS);

        TextView txtColonSponReport = new TextView(this.getContext());
        txtColonSponReport.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonSponReport = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonSponReport.setLayoutParams(textColonSponReport);
        txtColonSponReport.setText(":");
        txtColonSponReport.setTextSize(14);
        txtColonSponReport.setTypeface(null, Typeface.BOLD);
        txtColonSponReport.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutSDS.addView(txtColonSponReport);

        TextView txtMSKExisting = new TextView(this.getContext());
        txtMSKExisting.setPadding(5, 0, 10, 0);
        TableRow.LayoutParams textParMSKExisting = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtMSKExisting.setLayoutParams(textParMSKExisting);
        txtMSKExisting.setText(repo);
        txtMSKExisting.setTextSize(14);
        txtMSKExisting.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutSDS.addView(txtMSKExisting);
        // The visible repo value is itself a list entry, the third of six.
        editTextListThirdResult.add(txtMSKExisting);

        // Fourth row, for spec. Its label text already ends with a colon before the separate colon
        // view.
        LinearLayout layoutNoRepo = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpNoRepo = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutNoRepo.setLayoutParams(lpNoRepo);
        layoutNoRepo.setOrientation(LinearLayout.HORIZONTAL);
        layoutNoRepo.setMinimumWidth(dpwidthD);

        TextView txtReportNo = new TextView(this.getContext());
        txtReportNo.setPadding(10, 0, 0, 0);
        TableRow.LayoutParams textParReportNo = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtReportNo.setLayoutParams(textParReportNo);
        txtReportNo.setText("Spec :");
        txtReportNo.setTextSize(14);
        txtReportNo.setTypeface(null, Typeface.BOLD);
        txtReportNo.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutNoRepo.addView(txtReportNo);

        TextView txtColonReportNo = new TextView(this.getContext());
        txtColonReportNo.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonReportNo = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonReportNo.setLayoutParams(textColonReportNo);
        txtColonReportNo.setText(":");
        txtColonReportNo.setTextSize(14);
        txtColonReportNo.setTypeface(null, Typeface.BOLD);
        txtColonReportNo.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutNoRepo.addView(txtColonReportNo);

        TextView txtReportNoExisting = new TextView(this.getContext());
        txtReportNoExisting.setPadding(5, 0, 10, 0);
        TableRow.LayoutParams textParReportNoExisting = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtReportNoExisting.setLayoutParams(textParReportNoExisting);
        txtReportNoExisting.setText(spec);
        txtReportNoExisting.setTextSize(14);
        txtReportNoExisting.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutNoRepo.addView(txtReportNoExisting);
        // Spec value, the fourth list entry.
        editTextListThirdResult.add(txtReportNoExisting);

        // Fifth row, for country.
        LinearLayout layoutReportDue = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpReportDue = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutReportDue.setLayoutParams(lpReportDue);
        layoutReportDue.setOrientation(LinearLayout.HORIZONTAL);
        layoutReportDue.setMinimumWidth(dpwidthD);

        TextView txtIsContainerYn = new TextView(this.getContext());
        txtIsContainerYn.setPadding(10, 0, 0, 0);
        TableRow.LayoutParams textParIsContainerYn = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtIsContainerYn.setLayoutParams(textParIsContainerYn);
        txtIsContainerYn.setText("Country");
        txtIsContainerYn.setTextSize(14);
        txtIsContainerYn.setTypeface(null, Typeface.BOLD);
        txtIsContainerYn.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutReportDue.addView(txtIsContainerYn);

        TextView txtColonUom = new TextView(this.getContext());
        txtColonUom.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonUom = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonUom.setLayoutParams(textColonUom);
        txtColonUom.setText(":");
        txtColonUom.setTextSize(14);
        txtColonUom.setTypeface(null, Typeface.BOLD);
        txtColonUom.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutReportDue.addView(txtColonUom);

        TextView txtCountryExisting = new TextView(this.getContext());
        txtCountryExisting.setPadding(5, 0, 10, 0);
        // The country value gets a fixed 250-pixel width instead of WRAP_CONTENT.
        TableRow.LayoutParams textParCountryExisting = new TableRow.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtCountryExisting.setLayoutParams(textParCountryExisting);
        txtCountryExisting.setText(country);
        txtCountryExisting.setTextSize(14);
        txtCountryExisting.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutReportDue.addView(txtCountryExisting);
        // Country value, the fifth list entry.
        editTextListThirdResult.add(txtCountryExisting);

        // A hidden view that always holds the constant "C". It is added as the sixth entry, so
        // every card contributes exactly six views, and the Delete handler removes it along with
        // the rest.
        TextView txtIsContainerYnId = new TextView(this.getContext());
        txtIsContainerYnId.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams textParIsContainerYnId = new TableRow.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtIsContainerYnId.setLayoutParams(textParIsContainerYnId);
        txtIsContainerYnId.setText("C");
        txtIsContainerYnId.setTextSize(14);
        txtIsContainerYnId.setTextColor(this.getContext().getColor(R.color.colorBlack));
        txtIsContainerYnId.setVisibility(View.GONE);
        layoutReportDue.addView(txtIsContainerYnId);
        editTextListThirdResult.add(txtIsContainerYnId);

        // Last row holds the Edit and Delete buttons. RIGHT gravity and 80 pixels of right padding
        // keep them away from the card's right edge.
        LinearLayout layoutBtnAdd = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpBtnAdd = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutBtnAdd.setLayoutParams(lpBtnAdd);
        layoutBtnAdd.setPadding(10, 0, 80, 10);
        layoutBtnAdd.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtnAdd.setMinimumWidth(dpwidthD);
        layoutBtnAdd.setGravity(Gravity.RIGHT);

        Button btn = new Button(this.getContext());
        // Both buttons are a fixed 80 pixels tall. Only Delete gets a 10-pixel left margin, which
        // spaces it from Edit.
        btn.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80));
        btn.setPadding(5, 5, 5, 5);
        btn.setText("Edit");
        btn.setTextSize(14);
        btn.setTextColor(this.getContext().getColor(R.color.colorWhite));
        btn.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_button_green));
        layoutBtnAdd.addView(btn);

        Button btnDelete = new Button(this.getContext());
        LinearLayout.LayoutParams layoutParamsDelete = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
        layoutParamsDelete.setMargins(10, 0, 0, 0);
        btnDelete.setLayoutParams(layoutParamsDelete);
        btnDelete.setPadding(5, 5, 5, 5);
        btnDelete.setText("Delete");
        btnDelete.setTextSize(14);
        btnDelete.setTextColor(this.getContext().getColor(R.color.colorWhite));
        btnDelete.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_button));
        layoutBtnAdd.addView(btnDelete);

        // The Edit handler asks before opening the dialog. Choosing No runs an empty handler, so
        // nothing changes.
        final View.OnClickListener viewListenerEdit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout row = (LinearLayout) v.getParent();
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Do you want to edit this row ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String paramTextEdit="",paramIdEdit="",uomTextEdit="",uomIdEdit="";
                        String repoEdit = "", specEdit = "", countryEdit ="";

                        // The values are read from the card's views at click time, not from the
                        // method's original arguments. After one saved edit, the next edit
                        // therefore starts from the saved values.
                        paramTextEdit = txtParName.getText().toString();
                        paramIdEdit = txtParNameId.getText().toString();
                        uomTextEdit = txtUomText.getText().toString();
                        uomIdEdit = txtUomTextId.getText().toString();
                        repoEdit = txtMSKExisting.getText().toString();
                        specEdit = txtReportNoExisting.getText().toString();
                        countryEdit = txtCountryExisting.getText().toString();

                        // Both the current strings and the seven display views are passed. The
                        // dialog pre-fills itself from the strings and, on a valid save, writes
                        // into the views, which updates this card in place.
                        popThirdChemPartyEdit( paramIdEdit,  paramTextEdit,
                                 uomIdEdit,  uomTextEdit,  repoEdit,
                                 specEdit,  countryEdit,txtParNameId,txtParName,
                        txtUomTextId, txtUomText, txtMSKExisting, txtReportNoExisting, txtCountryExisting);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        };
        btn.setOnClickListener(viewListenerEdit);
        // The Delete handler confirms first. On Yes it detaches the card and clears its list
        // entries, and on No it does nothing.
        final View.OnClickListener viewListenerDelete = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout row = (LinearLayout) v.getParent();
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Do you want to delete this row ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The card is removed from the shared container by the reference captured
                        // when it was built, so only this card disappears, whatever its position.
                        linearLayoutThirdPartyChemTbl.removeView(layoutTbl);
                        // List.remove(Object) relies on equals, and TextView keeps Object's
                        // identity equality, so exactly this card's six views are dropped. Entries
                        // for other cards with the same text stay.
                        editTextListThirdResult.remove(txtIsContainerYnId);
                        editTextListThirdResult.remove(txtCountryExisting);
                        editTextListThirdResult.remove(txtReportNoExisting);
                        editTextListThirdResult.remove(txtMSKExisting);
                        editTextListThirdResult.remove(txtUomTextId);
                        editTextListThirdResult.remove(txtParNameId);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        };
        btnDelete.setOnClickListener(viewListenerDelete);

        // Child order here fixes the order of the rows on screen: parameter, UOM, repo, spec,
        // country, then buttons.
        layoutTbl.addView(layoutDescStatus);
        layoutTbl.addView(layoutBtn);
        layoutTbl.addView(layoutSDS);
        layoutTbl.addView(layoutNoRepo);
        layoutTbl.addView(layoutReportDue);
        layoutTbl.addView(layoutBtnAdd);


        // A new card always goes at the end of the container, after any existing ones.
        linearLayoutThirdPartyChemTbl.addView(layoutTbl);
    }

    /**
     * Opens a dialog to edit a third-party chemical row; on a valid save the given row views are updated.
     */
    private void popThirdChemPartyEdit(String paramId, String paramText, String uomId,
                                       String uomText, String repo, String spec,
                                       String country,
                                       TextView txtParNameIdMain, TextView txtParNameMain,
                                       TextView txtUomTextIdMain, TextView txtUomTextMain,
                                       TextView txtMSKExistingMain, TextView txtReportNoExistingMain,
                                       TextView txtCountryExistingMain) {
        // A new Dialog is built on every Edit click. Each dialog owns its own views and listeners
        // and holds references to one card's TextViews.
        final Dialog thirdPartyGrid = new Dialog(getContext());

        thirdPartyGrid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_chem);
        // The width is set to MATCH_PARENT after setContentView, so the window spans the screen
        // width and sizes its height to the content.
        thirdPartyGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final Spinner spinnerAThirdParam = (Spinner) thirdPartyGrid.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdParamText);
        final Spinner spinnerAPOPThirdUom = (Spinner) thirdPartyGrid.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdUomText);
        final EditText editAPOPThirdRepo = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdCoun);

        final Button btnClose = (Button) thirdPartyGrid.findViewById(R.id.btnClose);
        final Button btnSCancel = (Button) thirdPartyGrid.findViewById(R.id.btnSCancel);
        final Button btnSave = (Button) thirdPartyGrid.findViewById(R.id.btnSave);
        // The adapter is attached only when there are names. With an empty list the spinner stays
        // without an adapter and the id field keeps whatever is written into it below.
        if (listChemParam.size() > 0) {
            ArrayAdapter adapterExisting =
                    new ArrayAdapter(getContext(), R.layout.spinner_textbox, listChemParam);
            adapterExisting.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(adapterExisting);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");

        }
        // The selected position i indexes resultChemParam directly, so the two parameter
        // collections must stay in the same order and length.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Any failure, such as an index past the array end or a missing "pId" or
                    // "pName" key, is caught and ignored. The id and text fields then keep their
                    // previous contents.
                    JSONObject result = resultChemParam.getJSONObject(i);
                    String comboId = result.getString("pId");
                    editAPOPThirdParam.setText(result.getString("pId"));
                    editAPOPThirdParamText.setText(result.getString("pName"));
                } catch (Exception je) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // When the spinner loses its selection, both parameter fields are emptied. A save
                // in that state then fails the "Please select parameter" check.
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");

            }
        });

        // Same setup as the parameter spinner, using listChemUOM.
        if (listChemUOM.size() > 0) {
            ArrayAdapter adapterExisting =
                    new ArrayAdapter(getContext(), R.layout.spinner_textbox, listChemUOM);
            adapterExisting.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(adapterExisting);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The UOM id and text come from "comboId" and "comboText" of the object at the
                    // same position in resultChemUOM.
                    JSONObject result = resultChemUOM.getJSONObject(i);
                    editAPOPThirdUom.setText(result.getString("comboId"));
                    editAPOPThirdUomText.setText(result.getString("comboText"));
                } catch (Exception je) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");

            }
        });
        // The card's current id and text are written first. When the spinner reports its
        // selection, the listener then overwrites them with the matching JSON entry's pId and
        // pName.
        editAPOPThirdParam.setText(paramId);
        editAPOPThirdParamText.setText(paramText);
        // The spinner is matched by display name after trimming. If the name is not in
        // listChemParam, indexOf yields -1. This line also needs listChemParam to be non-null.
        spinnerAThirdParam.setSelection(listChemParam.indexOf(paramText.trim()));

        editAPOPThirdUom.setText(uomId);
        editAPOPThirdUomText.setText(uomText);
        // The UOM spinner is matched the same way, by trimmed display text against listChemUOM.
        spinnerAPOPThirdUom.setSelection(listChemUOM.indexOf(uomText.trim()));

        // Repo, spec and country are free-text fields, copied unchanged from the card.
        editAPOPThirdRepo.setText(repo);
        editAPOPThirdSpec.setText(spec);
        editAPOPThirdCoun.setText(country);

        // Cancel and Close both just dismiss, so the card's views keep their old text.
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

        // Save reads every field trimmed, validates, and only on success copies the values into
        // the card's views and closes.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first pass below highlights every failing field with the textboxvalid
                // background. The second pass shows a toast for only the first failing rule,
                // checked in the order parameter, UOM, repo, spec, country.
                Boolean errorFlag = false;
                String paramIdEntered = editAPOPThirdParam.getText().toString().trim();
                String paramTextEntered = editAPOPThirdParamText.getText().toString().trim();

                String uomIdEntered = editAPOPThirdUom.getText().toString().trim();
                String uomTextEntered = editAPOPThirdUomText.getText().toString().trim();

                String repoEntered = editAPOPThirdRepo.getText().toString().trim();
                String specEntered = editAPOPThirdSpec.getText().toString().trim();
                String countryEntered = editAPOPThirdCoun.getText().toString().trim();
                // An empty parameter id highlights the spinner rather than the hidden id field,
                // because the id only comes from a spinner selection or the card's original value.
                if(paramIdEntered.equals("")||paramIdEntered==null)
                {
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10,10,10,10);
                }
                if(uomIdEntered.equals("")||uomIdEntered==null)
                {
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10,10,10,10);
                }
                // The length check runs after trim, so 20 characters pass and 21 fail. For
                // example, a 25-character repo and a 30-character spec are both highlighted, but
                // only the repo message is shown.
                if(repoEntered.length()>20)
                {
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10,10,10,10);
                }
                if(specEntered.length()>20)
                {
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10,10,10,10);
                }
                if(countryEntered.length()>20)
                {
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10,10,10,10);
                }
                // This chain mirrors the checks above, in the same order. Only the first hit sets
                // errorFlag and produces a toast.
                if(paramIdEntered.equals("")||paramIdEntered==null) {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please select parameter", Toast.LENGTH_LONG).show();
                }
                else if(uomIdEntered.equals("")||uomIdEntered==null)
                {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please select UOM", Toast.LENGTH_LONG).show();
                }
                else if(repoEntered.length()>20)
                {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please enter msk report details within 20 characters", Toast.LENGTH_LONG).show();
                }
                else if(specEntered.length()>20)
                {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();
                }
                else if(countryEntered.length()>20)
                {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please enter country report within 20 character", Toast.LENGTH_LONG).show();
                }

                // The card is changed only when every check passed. On failure the dialog stays
                // open with its highlights, and the card keeps its old text.
                if (errorFlag!=true)
                {
                    // These setText calls act on the very objects held in editTextListThirdResult.
                    // The list therefore reflects the edit without being modified, and the entry
                    // count stays at six per card.
                    txtParNameIdMain.setText(paramIdEntered);
                    txtParNameMain.setText(paramTextEntered);
                    txtUomTextIdMain.setText(uomIdEntered);
                    txtUomTextMain.setText(uomTextEntered);
                    txtMSKExistingMain.setText(repoEntered);
                    txtReportNoExistingMain.setText(specEntered);
                    txtCountryExistingMain.setText(countryEntered);
                    // Dismissing the dialog only after the writes means it closes only on a
                    // successful save.
                    thirdPartyGrid.dismiss();

                }
            }
        });


        // show returns at once. All further work happens in the button and spinner listeners
        // registered above.
        thirdPartyGrid.show();
    }
}
