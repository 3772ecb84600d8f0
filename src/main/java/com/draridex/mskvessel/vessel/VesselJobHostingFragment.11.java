package com.draridex.mskvessel.vessel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that builds job-hosting office entries in code rather than from XML. Each call to
 * officeGridTable appends one bordered card to linearLayoutOfficeGrid and records that card's
 * data-carrying cells in editTextListOfficeGrid. The card's own Edit and Delete buttons later read
 * from those cells or remove them again. Both fields and editAJobType must be assigned before any
 * card is built, because the builder and its click handlers dereference them directly.
 */
public class VesselJobHostingFragment extends Fragment {

    /**
     * Parent container for all cards. officeGridTable appends to it at the end, and each card's
     * delete handler removes its own card from it. If it is null when a card is built or deleted,
     * a NullPointerException is thrown.
     */
    LinearLayout linearLayoutOfficeGrid;

    /**
     * Shared across all cards. Each officeGridTable call adds exactly eight TextViews: office
     * code, port code, expected exe date, exe date, container number, quantity, UOM code and
     * remark. The delete handler removes the same eight, so the list always holds eight entries
     * per card still on screen. Office name, port name and UOM name are displayed but never added
     * here.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<TextView>();

    /**
     * Read once per card while it is built. Its trimmed text decides whether that card's container
     * row is shown, so a later change here does not affect cards that already exist.
     */
    EditText editAJobType;

    // Builds one office row of the office grid, with its labels, values, and edit and delete buttons.
    private void officeGridTable(final String inOfficeCode, final String inOfficeName,
                                 final String inPortCode, final String inPortName,
                                 final String inExpExeDt, final String inExeDt,
                                 final String inContainerNo,
                                 final String inQuantity, final String inUomCode,
                                 final String inUom, final String inRemark) {

        // getContext() is non-null only while the fragment is attached, so this method must run
        // after attachment. Otherwise this first call throws.
        android.util.DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        // Density is the pixels-per-dp scale factor, for example 2.0 on a screen where 1 dp equals
        // 2 px.
        float px = displayMetrics.density;

        // widthPixels is the physical screen width in pixels, so every width derived below is in
        // raw pixels, not dp.
        float dpWidth = displayMetrics.widthPixels;
        // Converts pixels to dp and rounds. For example, 1080 px at density 2.625 gives 411.43,
        // which rounds to 411.
        int widthInDp = Math.round(dpWidth / px);
        // Card width is the screen width minus one fifteenth of it. For 1080 px that is 1080 -
        // round(72.0) = 1008 px. The String.valueOf/parseInt pair just turns the rounded value
        // back into an int.
        int width = Math.round(dpWidth) - Integer.parseInt(String.valueOf(Math.round(dpWidth / 15)));
        // A quarter of the screen width. For 1080 px, round(270.0) = 270.
        int lineWidth1 = (Integer.parseInt(String.valueOf(Math.round(dpWidth / 4))));

        // Container (Right hand Linear Layout)
        LinearLayout rightLinearLayout = new LinearLayout(getContext());
        // TableRow.LayoutParams extends LinearLayout.LayoutParams, so a LinearLayout parent
        // accepts it. The width is fixed to the computed card width and the height follows the
        // content.
        TableRow.LayoutParams rightLinearLayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightLinearLayout.setLayoutParams(rightLinearLayoutParams);
        rightLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The minimum width matches the layout width, so the card never shrinks below it even when
        // every row is narrow.
        rightLinearLayout.setMinimumWidth(width);
        // Ten pixels of padding on each side keep the text and buttons inside the shadow
        // background's edge.
        rightLinearLayout.setPadding(10, 10, 10, 10);
        rightLinearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shadow));

        // RightLinearLayout Child Layouts

        //Row 1 - Office Linear Layout
        LinearLayout officeLinearlayout = new LinearLayout(getContext());
        // Every field row uses the same fixed width as the card, so all rows span the card evenly.
        TableRow.LayoutParams officeLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        officeLinearlayout.setLayoutParams(officeLinearlayoutParams);
        officeLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        officeLinearlayout.setMinimumWidth(width);

        //Row 1 - Office Text Cell
        final TextView officeTextCell = new TextView(getContext());
        // Labels get a fixed 200 px width, so the colon cells that follow them line up vertically
        // across all rows of the card. The value cells then line up too.
        TableRow.LayoutParams officeTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        officeTextCell.setPadding(10, 0, 0, 0);
        officeTextCell.setLayoutParams(officeTextCellParams);
        officeTextCell.setText("Office");
        officeTextCell.setTextSize(14);
        officeTextCell.setTypeface(null, Typeface.BOLD);
        officeTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        officeLinearlayout.addView(officeTextCell);

        //Row 1 - Office Text Cell (for :)

        final TextView officeLblsTextCell = new TextView(getContext());
        // A separate colon cell, sized to its content, so it sits directly after the fixed-width
        // label.
        TableRow.LayoutParams officeTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        officeLblsTextCell.setPadding(0, 0, 0, 0);
        officeLblsTextCell.setLayoutParams(officeTextCellLblParams);
        officeLblsTextCell.setText(":");
        officeLblsTextCell.setTextSize(14);
        officeLblsTextCell.setTypeface(null, Typeface.BOLD);
        officeLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        officeLinearlayout.addView(officeLblsTextCell);


        //Row 1 - Office Cell Text Cell (Value)
        final TextView officeCellValue = new TextView(getContext());
        // The value cell wraps its content, so long office names push nothing but the hidden code
        // cell after it.
        TableRow.LayoutParams officeCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        officeCellValue.setPadding(5, 0, 10, 0);
        officeCellValue.setLayoutParams(officeCellValueParams);
        // Shows the office name. The matching code goes into the hidden cell below.
        officeCellValue.setText(inOfficeName);
        officeCellValue.setTextSize(14);
        officeCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        officeLinearlayout.addView(officeCellValue);

        //Row 1 - Hidden office code
        final TextView officeCodeCell = new TextView(getContext());
        TableRow.LayoutParams officeCodeCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        officeCodeCell.setPadding(10, 0, 10, 0);
        officeCodeCell.setLayoutParams(officeCodeCellParams);
        officeCodeCell.setText(inOfficeCode);
        officeCodeCell.setTextSize(14);
        // GONE removes the cell from layout and drawing, but its text stays readable. The edit
        // handler reads the office code from here at click time.
        officeCodeCell.setVisibility(View.GONE);
        officeCodeCell.setTextColor(getContext().getColor(R.color.colorBlack));
        // First of this card's eight entries in the shared list. The delete handler removes it
        // again by reference.
        editTextListOfficeGrid.add(officeCodeCell);
        officeLinearlayout.addView(officeCodeCell);


        //Row 2 - Port Linear Layout
        LinearLayout portLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams portLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        portLinearlayout.setLayoutParams(portLinearlayoutParams);
        portLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        portLinearlayout.setMinimumWidth(width);

        //Row 2 - Port Text Cell
        final TextView portTextCell = new TextView(getContext());
        // The port row follows the same label, colon, value and hidden-code pattern as the office
        // row.
        TableRow.LayoutParams portTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        portTextCell.setPadding(10, 0, 0, 0);
        portTextCell.setLayoutParams(portTextCellParams);
        portTextCell.setText("Port :");
        portTextCell.setTextSize(14);
        portTextCell.setTypeface(null, Typeface.BOLD);
        portTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        portLinearlayout.addView(portTextCell);

        //Row 2 - Port Text Cell (for :)

        final TextView portLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams portTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        portLblsTextCell.setPadding(0, 0, 0, 0);
        portLblsTextCell.setLayoutParams(portTextCellLblParams);
        portLblsTextCell.setText(":");
        portLblsTextCell.setTextSize(14);
        portLblsTextCell.setTypeface(null, Typeface.BOLD);
        portLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        portLinearlayout.addView(portLblsTextCell);


        //Row 2 - Port Cell Text Cell (Value)
        final TextView portCellValue = new TextView(getContext());
        TableRow.LayoutParams portCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        portCellValue.setPadding(5, 0, 10, 0);
        portCellValue.setLayoutParams(portCellValueParams);
        // Visible port name. The code is kept separately in the hidden cell below.
        portCellValue.setText(inPortName);
        portCellValue.setTextSize(14);
        portCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        portLinearlayout.addView(portCellValue);

        //Row 2 - Hidden port code
        final TextView portCodeCell = new TextView(getContext());
        TableRow.LayoutParams portCodeCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        portCodeCell.setPadding(10, 0, 10, 0);
        portCodeCell.setLayoutParams(portCodeCellParams);
        portCodeCell.setText(inPortCode);
        portCodeCell.setTextSize(14);
        // Hidden like the office code, so the port code is carried with the card without being
        // displayed.
        portCodeCell.setVisibility(View.GONE);
        portCodeCell.setTextColor(getContext().getColor(R.color.colorBlack));
        // Second list entry for this card.
        editTextListOfficeGrid.add(portCodeCell);
        portLinearlayout.addView(portCodeCell);


        // Row3 - ExpExe Linear Layout
        LinearLayout expExeDateLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams expExeDateLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        expExeDateLinearlayout.setLayoutParams(expExeDateLinearlayoutParams);
        expExeDateLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        expExeDateLinearlayout.setMinimumWidth(width);

        //Row 3 - ExpExe Text Cell
        final TextView expExeDateTextCell = new TextView(getContext());
        // The date rows reuse the 200 px label width so their colons align with the office and
        // port rows.
        TableRow.LayoutParams expExeDateTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        expExeDateTextCell.setPadding(10, 0, 0, 0);
        expExeDateTextCell.setLayoutParams(expExeDateTextCellParams);
        expExeDateTextCell.setText("Exp Exe Dt");
        expExeDateTextCell.setTextSize(14);
        expExeDateTextCell.setTypeface(null, Typeface.BOLD);
        expExeDateTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        expExeDateLinearlayout.addView(expExeDateTextCell);

        //Row 3 - ExpExe Text Cell (for :)

        final TextView expExeDateLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams expExeDateTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        expExeDateLblsTextCell.setPadding(0, 0, 0, 0);
        expExeDateLblsTextCell.setLayoutParams(expExeDateTextCellLblParams);
        expExeDateLblsTextCell.setText(":");
        expExeDateLblsTextCell.setTextSize(14);
        expExeDateLblsTextCell.setTypeface(null, Typeface.BOLD);
        expExeDateLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        expExeDateLinearlayout.addView(expExeDateLblsTextCell);


        //Row 3 - ExpExe Cell Text Cell (Value)
        final TextView expExeDateCellValue = new TextView(getContext());
        TableRow.LayoutParams expExeDateCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        expExeDateCellValue.setPadding(5, 0, 10, 0);
        expExeDateCellValue.setLayoutParams(expExeDateCellValueParams);
        expExeDateCellValue.setText(inExpExeDt);
        expExeDateCellValue.setTextSize(14);
        expExeDateCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        expExeDateLinearlayout.addView(expExeDateCellValue);
        // Unlike the office and port rows, here the visible value itself is registered, because
        // these rows have no separate hidden code.
        editTextListOfficeGrid.add(expExeDateCellValue);


        // Row4 - Exe Linear Layout
        LinearLayout exeLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams exeDateLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        exeLinearlayout.setLayoutParams(exeDateLinearlayoutParams);
        exeLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        exeLinearlayout.setMinimumWidth(width);

        //Row 4 - Exe Text Cell
        final TextView exeDateTextCell = new TextView(getContext());
        TableRow.LayoutParams exeDateTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        exeDateTextCell.setPadding(10, 0, 0, 0);
        exeDateTextCell.setLayoutParams(exeDateTextCellParams);
        exeDateTextCell.setText("Exe Dt ");
        exeDateTextCell.setTextSize(14);
        exeDateTextCell.setTypeface(null, Typeface.BOLD);
        exeDateTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        exeLinearlayout.addView(exeDateTextCell);

        //Row 4 - Exe Text Cell (for :)

        final TextView exeDateLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams exeDateTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        exeDateLblsTextCell.setPadding(0, 0, 0, 0);
        exeDateLblsTextCell.setLayoutParams(exeDateTextCellLblParams);
        exeDateLblsTextCell.setText(":");
        exeDateLblsTextCell.setTextSize(14);
        exeDateLblsTextCell.setTypeface(null, Typeface.BOLD);
        exeDateLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        exeLinearlayout.addView(exeDateLblsTextCell);


        //Row 4 - Exe Cell Text Cell (Value)
        final TextView exeDateCellValue = new TextView(getContext());
        TableRow.LayoutParams exeDateCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        exeDateCellValue.setPadding(5, 0, 10, 0);
        exeDateCellValue.setLayoutParams(exeDateCellValueParams);
        exeDateCellValue.setText(inExeDt);
        exeDateCellValue.setTextSize(14);
        exeDateCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        exeLinearlayout.addView(exeDateCellValue);
        // Fourth list entry: the execution date value as displayed.
        editTextListOfficeGrid.add(exeDateCellValue);


        // Row5 - container Linear Layout
        LinearLayout containerNoLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams containerNoLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerNoLinearlayout.setLayoutParams(containerNoLinearlayoutParams);
        containerNoLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        containerNoLinearlayout.setMinimumWidth(width);

        // The comparison is case-sensitive and ignores surrounding spaces. " B " hides the row,
        // while "b" or "BB" leave it visible. Only the row's visibility changes. Its cells are
        // still built, filled with inContainerNo and registered, so edit still reads a container
        // value from a hidden row.
        if (editAJobType.getText().toString().trim().equals("B")) {
            containerNoLinearlayout.setVisibility(View.GONE);
        } else {
            containerNoLinearlayout.setVisibility(View.VISIBLE);
        }

        //Row 5 - Container Text Cell
        final TextView containerRowTextCell = new TextView(getContext());
        TableRow.LayoutParams containerRowCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        containerRowTextCell.setPadding(10, 0, 0, 0);
        containerRowTextCell.setLayoutParams(containerRowCellParams);
        containerRowTextCell.setText("No. Container");
        containerRowTextCell.setTextSize(14);
        containerRowTextCell.setTypeface(null, Typeface.BOLD);
        containerRowTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        containerNoLinearlayout.addView(containerRowTextCell);

        //Row 5 - Container Text Cell (for :)

        final TextView containerLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams containerLblsTextCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        containerLblsTextCell.setPadding(0, 0, 0, 0);
        containerLblsTextCell.setLayoutParams(containerLblsTextCellParams);
        containerLblsTextCell.setText(":");
        containerLblsTextCell.setTextSize(14);
        containerLblsTextCell.setTypeface(null, Typeface.BOLD);
        containerLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        containerNoLinearlayout.addView(containerLblsTextCell);


        //Row 5 - Container Cell Text Cell (Value)
        final TextView containerCellValue = new TextView(getContext());
        // The container value uses a fixed 200 px width, not WRAP_CONTENT like the office, port
        // and date values.
        TableRow.LayoutParams containerCellValueParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        containerCellValue.setPadding(5, 0, 10, 0);
        containerCellValue.setLayoutParams(containerCellValueParams);
        containerCellValue.setText(inContainerNo);
        containerCellValue.setTextSize(14);
        containerCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        containerNoLinearlayout.addView(containerCellValue);
        // Fifth list entry. It is added whether the container row is visible or hidden.
        editTextListOfficeGrid.add(containerCellValue);


        // Row6 - Quantity Linear Layout
        LinearLayout QuantityLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams quantityLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        QuantityLinearlayout.setLayoutParams(quantityLinearlayoutParams);
        QuantityLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        QuantityLinearlayout.setMinimumWidth(width);

        //Row 6 - Quantity Text Cell
        final TextView QuantityTextTextCell = new TextView(getContext());
        TableRow.LayoutParams QuantityTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        QuantityTextTextCell.setPadding(10, 0, 0, 0);
        QuantityTextTextCell.setLayoutParams(QuantityTextCellParams);
        QuantityTextTextCell.setText("Quantity ");
        QuantityTextTextCell.setTextSize(14);
        QuantityTextTextCell.setTypeface(null, Typeface.BOLD);
        QuantityTextTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        QuantityLinearlayout.addView(QuantityTextTextCell);

        //Row 6 - Quantity Text Cell (for :)

        final TextView quantityLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams quantityTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        quantityLblsTextCell.setPadding(0, 0, 0, 0);
        quantityLblsTextCell.setLayoutParams(quantityTextCellLblParams);
        quantityLblsTextCell.setText(":");
        quantityLblsTextCell.setTextSize(14);
        quantityLblsTextCell.setTypeface(null, Typeface.BOLD);
        quantityLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        QuantityLinearlayout.addView(quantityLblsTextCell);


        //Row 6 - Quantity Cell Text Cell (Value)
        final TextView quantityCellValue = new TextView(getContext());
        // Quantity also uses a fixed 200 px value width, matching the container value cell.
        TableRow.LayoutParams quantityCellValueParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        quantityCellValue.setPadding(5, 0, 10, 0);
        quantityCellValue.setLayoutParams(quantityCellValueParams);
        quantityCellValue.setText(inQuantity);
        quantityCellValue.setTextSize(14);
        quantityCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        QuantityLinearlayout.addView(quantityCellValue);
        // Sixth list entry. The quantity is kept as the text passed in, and no number parsing
        // happens here.
        editTextListOfficeGrid.add(quantityCellValue);


        // Row7 - Uom Linear Layout
        LinearLayout uomLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams uomLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        uomLinearlayout.setLayoutParams(uomLinearlayoutParams);
        uomLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        uomLinearlayout.setMinimumWidth(width);

        //Row 7 - Uom Text Cell
        final TextView uomTextCell = new TextView(getContext());
        TableRow.LayoutParams uomTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        uomTextCell.setPadding(10, 0, 0, 0);
        uomTextCell.setLayoutParams(uomTextCellParams);
        uomTextCell.setText("UOM ");
        uomTextCell.setTextSize(14);
        uomTextCell.setTypeface(null, Typeface.BOLD);
        uomTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        uomLinearlayout.addView(uomTextCell);

        //Row 7 - Uom Text Cell (for :)

        final TextView uomLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams uomTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        uomLblsTextCell.setPadding(0, 0, 0, 0);
        uomLblsTextCell.setLayoutParams(uomTextCellLblParams);
        uomLblsTextCell.setText(":");
        uomLblsTextCell.setTextSize(14);
        uomLblsTextCell.setTypeface(null, Typeface.BOLD);
        uomLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        uomLinearlayout.addView(uomLblsTextCell);


        //Row 7 - Uom Cell Text Cell (Value)
        final TextView uomCellValue = new TextView(getContext());
        TableRow.LayoutParams uomCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        uomCellValue.setPadding(5, 0, 10, 0);
        uomCellValue.setLayoutParams(uomCellValueParams);
        // Visible UOM name. Only the hidden code below goes into the shared list, so the name can
        // be recovered only from this cell.
        uomCellValue.setText(inUom);
        uomCellValue.setTextSize(14);
        uomCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        uomLinearlayout.addView(uomCellValue);

        //Row 7 - Hidden uom code
        final TextView uomCodeCell = new TextView(getContext());
        TableRow.LayoutParams uomCodeCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        uomCodeCell.setPadding(10, 0, 10, 0);
        uomCodeCell.setLayoutParams(uomCodeCellParams);
        uomCodeCell.setText(inUomCode);
        uomCodeCell.setTextSize(14);
        // Hidden like the office and port codes.
        uomCodeCell.setVisibility(View.GONE);
        uomCodeCell.setTextColor(getContext().getColor(R.color.colorBlack));
        // Seventh list entry: the UOM code, not the displayed UOM name.
        editTextListOfficeGrid.add(uomCodeCell);
        uomLinearlayout.addView(uomCodeCell);


        //Row 8  - Remark Linear Layout
        LinearLayout remarkLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams remarkLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        remarkLinearlayout.setLayoutParams(remarkLinearlayoutParams);
        remarkLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        remarkLinearlayout.setMinimumWidth(width);

        //Row 8 - Remark Text Cell
        final TextView remarkTextCell = new TextView(getContext());
        TableRow.LayoutParams remarkTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        remarkTextCell.setPadding(10, 0, 0, 0);
        remarkTextCell.setLayoutParams(remarkTextCellParams);
        remarkTextCell.setText("Remark :");
        remarkTextCell.setTextSize(14);
        remarkTextCell.setTypeface(null, Typeface.BOLD);
        remarkTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        remarkLinearlayout.addView(remarkTextCell);

        //Row 8 - Remark Text Cell (for :)

        final TextView remarkLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams remarkTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        remarkLblsTextCell.setPadding(0, 0, 0, 0);
        remarkLblsTextCell.setLayoutParams(remarkTextCellLblParams);
        remarkLblsTextCell.setText(":");
        remarkLblsTextCell.setTextSize(14);
        remarkLblsTextCell.setTypeface(null, Typeface.BOLD);
        remarkLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        remarkLinearlayout.addView(remarkLblsTextCell);


        //Row 8 - Remark Cell Text Cell (Value)
        final TextView remarkCellValue = new TextView(getContext());
        TableRow.LayoutParams remarkCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        remarkCellValue.setPadding(5, 0, 10, 0);
        remarkCellValue.setLayoutParams(remarkCellValueParams);
        // Remark text is shown as passed in, and an empty string leaves an empty cell.
        remarkCellValue.setText(inRemark);
        remarkCellValue.setTextSize(14);
        remarkCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        remarkLinearlayout.addView(remarkCellValue);
        // Eighth and last list entry for this card. The delete handler removes exactly these
        // eight.
        editTextListOfficeGrid.add(remarkCellValue);


        //Row 9  - Button Linear Layout
        LinearLayout buttonLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams buttonLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLinearlayout.setLayoutParams(buttonLinearlayoutParams);
        // The large right padding, together with right gravity, places the Edit and Delete pair
        // toward the right side but short of the card edge.
        buttonLinearlayout.setPadding(10, 0, 80, 10);
        buttonLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLinearlayout.setMinimumWidth(width);
        buttonLinearlayout.setGravity(Gravity.RIGHT);


        //Row 9 - Edit and delete button
        final Button btnedit = new Button(getContext());
        // Height is fixed at 80 px while width follows the label text. There is no margin, so the
        // delete button's left margin alone provides the gap between them.
        btnedit.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80));
        btnedit.setPadding(5, 5, 5, 5);
        btnedit.setText("Edit");
        btnedit.setTextSize(14);
        btnedit.setTextColor(getContext().getColor(R.color.colorWhite));
        btnedit.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_button_green));
        // Editing is confirmed first. The popup opens only from the dialog's Yes button, so a
        // stray tap changes nothing.
        btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LinearLayout vwParentRow = (LinearLayout) view.getParent();

                //Create an instance of AlertDialog.Builder class
                AlertDialog.Builder odl = new AlertDialog.Builder(getContext());

                //Set the dialog message
                odl.setMessage("Do you want to edit this row ?");

                //Assign listener for the positive (yes) and negative (no) button
                odl.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // Runs only on Yes, so any cancelled dialog leaves the card untouched.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Proceed if yes has been clicked

                        final String strOfficeCode = officeCodeCell.getText().toString().trim();
                        // All values are read from the card's cells at click time, not from the
                        // method parameters. After an earlier edit has changed the cells, the
                        // current text is what gets passed on. Each value is trimmed, so
                        // surrounding spaces never reach popOfficeGridEdit.
                        final String strOfficeName = officeCellValue.getText().toString().trim();
                        final String strPortCode = portCodeCell.getText().toString().trim();
                        final String strPortName = portCellValue.getText().toString().trim();
                        final String strExpExeDate = expExeDateCellValue.getText().toString().trim();
                        final String strExeDate = exeDateCellValue.getText().toString().trim();
                        final String strContainerNo = containerCellValue.getText().toString().trim();
                        final String strQuantity = quantityCellValue.getText().toString().trim();
                        final String strUomCode = uomCodeCell.getText().toString().trim();
                        final String strUom = uomCellValue.getText().toString().trim();
                        // The argument order matters. Values come first as code-then-name pairs,
                        // then the cell views, where the office pair is passed name-view before
                        // code-view. The views are this card's own cells, so a reorder here would
                        // hand values and cells to the wrong parameters.
                        final String strRemarks = remarkCellValue.getText().toString().trim();

                        // Open the edit popup for this row
                        popOfficeGridEdit(strOfficeCode, strOfficeName, strPortCode , strPortName, strExpExeDate,
                                strExeDate, strContainerNo, strQuantity, strUomCode, strUom, strRemarks, officeCellValue,
                                officeCodeCell, portCellValue, portCodeCell, expExeDateCellValue,
                                exeDateCellValue, containerCellValue, quantityCellValue, uomCellValue, uomCodeCell, remarkCellValue);
                    }
                });

                // No has an empty handler. AlertDialog dismisses itself after any button press, so
                // nothing else needs to happen.
                odl.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                // A new dialog is built on every tap, so nothing is shared between presses or
                // between cards.
                odl.create().show(); // create the alert dialog and show
            }
        });
        buttonLinearlayout.addView(btnedit);


        final Button btndelete = new Button(getContext());
        // LinearLayout.LayoutParams is used here for its left margin, which spaces Delete 10 px
        // from Edit. The height is the same fixed 80 px.
        LinearLayout.LayoutParams paramsbtndelete = new LinearLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80);
        paramsbtndelete.setMargins(10, 0, 0, 0);
        btndelete.setLayoutParams(paramsbtndelete);
        btndelete.setPadding(5, 5, 5, 5);
        btndelete.setText("Delete");
        btndelete.setTextSize(14);
        btndelete.setTextColor(getContext().getColor(R.color.colorWhite));
        btndelete.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_button));
        // Deletion also asks for confirmation, and all removal happens inside the Yes handler.
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LinearLayout vwParentRow = (LinearLayout) view.getParent();

                //Create an instance of AlertDialog.Builder class
                AlertDialog.Builder odl = new AlertDialog.Builder(getContext());

                //Set the dialog message
                odl.setMessage("Do you want to delete this row ?");

                //Assign listener for the positive (yes) and negative (no) button
                odl.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // The handler captures this card's own views, so deleting one card never
                    // touches another card's views or list entries.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Row Delete

                        // Remove this row's layout from the office grid
                        linearLayoutOfficeGrid.removeView(rightLinearLayout);

                        // Removal is by object reference, because View does not override equals.
                        // Each call drops exactly this card's cell even when other cards show
                        // identical text. The order of these eight removals does not matter, and a
                        // cell already absent is simply not found.
                        editTextListOfficeGrid.remove(remarkCellValue);
                        editTextListOfficeGrid.remove(uomCodeCell);
                        editTextListOfficeGrid.remove(quantityCellValue);
                        editTextListOfficeGrid.remove(containerCellValue);
                        editTextListOfficeGrid.remove(exeDateCellValue);
                        editTextListOfficeGrid.remove(expExeDateCellValue);
                        editTextListOfficeGrid.remove(portCodeCell);
                        editTextListOfficeGrid.remove(officeCodeCell);
                    }
                });

                odl.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                odl.create().show(); // create the alert dialog and show
            }
        });
        buttonLinearlayout.addView(btndelete);


        //Add Child LayOuts to RightLayout.
        rightLinearLayout.addView(officeLinearlayout);
        // The order of addView calls fixes the vertical order of the rows in the card. A GONE
        // container row keeps its slot but takes no space.
        rightLinearLayout.addView(portLinearlayout);
        rightLinearLayout.addView(expExeDateLinearlayout);
        rightLinearLayout.addView(exeLinearlayout);
        rightLinearLayout.addView(containerNoLinearlayout);
        rightLinearLayout.addView(QuantityLinearlayout);
        rightLinearLayout.addView(uomLinearlayout);
        rightLinearLayout.addView(remarkLinearlayout);
        // The button row is added last, so Edit and Delete always sit at the bottom of the card.
        rightLinearLayout.addView(buttonLinearlayout);

        // Each call appends one new card at the bottom. No duplicate check is made, so calling
        // with the same office and port twice shows two separate cards with sixteen list entries.
        linearLayoutOfficeGrid.addView(rightLinearLayout);

    }
}
