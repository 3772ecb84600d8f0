/*
 * Builds three checkbox lists, one per table, from JSON arrays of parameter items that each carry
 * a group id, a group name, an item id, a display name and a selection flag. Each build method
 * walks its array in order and adds one TableRow per item. The row holds a vertical LinearLayout
 * that may start with a group header, followed by a horizontal strip with a CheckBox and a name
 * label. Every CheckBox is also added to the list that pairs with its table, so later code can
 * read which ids are ticked. The plain methods clear their table and list and restore the checked
 * state; the methods ending in 0 only append, always add group headers and leave every box
 * unchecked.
 */
package com.draridex.mskvessel.vessel;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All build methods call getContext() and getResources(), so they may only run while the fragment
 * is attached to a context.
 */
public class VesselJobHostingFragment extends Fragment {

    /**
     * These three tables are the containers the build methods fill. Each one must already
     * reference an inflated TableLayout before its method runs, or the first removeAllViews or
     * addView call fails.
     */
    TableLayout tblDORParamList, tblPhysicalParamList, tblChemicalParamList;


    /**
     * These lists start as null, yet every build method calls clear() or add() on them. A list
     * must be assigned before the matching method runs. For the plain methods, the entry at index
     * k is the checkbox made from array item k, because the list is cleared first.
     */
    List<CheckBox> paramDorCheckbox = null, paramPhyCheckbox = null, paramChemCheckbox = null;

    /**
     * Rebuilds the table from scratch. A group header is inserted whenever pGrpId differs from the
     * previous item's, and each checkbox starts checked when the item's flag is true. Grouping
     * only compares neighbours, so the array must arrive sorted by group to get one header per
     * group.
     */
    private void dorParameter(JSONArray paramData) {

        // Both values come from the current display. widthPixels is in physical pixels, and the
        // later layout sizes are passed as raw pixels, not dp.
        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        // Converts the width to dp. For a 1080 px screen at density 2.75, this gives round(392.7)
        // = 393.
        int widthScreen = (Math.round(width / screenDensity));
        // Worked example for a 1080 px wide display: screenWidth = 1060, and the next line gives
        // managingSyze = 1060 - 55 = 1005. That inner width is used for the group and checkbox
        // layouts inside the 1060 px row.
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        // Math.round on a float returns an int, so the String round trip parses back the same
        // number. For 1080 px this is 270.
        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        // Clearing the views and the list together keeps them in step. After a rebuild, the list
        // holds exactly the checkboxes now on screen.
        tblDORParamList.removeAllViews();
        paramDorCheckbox.clear();

        try {

            // prevGroup persists across loop passes and carries the group id of the last item that
            // produced a header.
            String pGrpId, pId, pName, groupName, prevGroup = "";
            boolean pSelected;

            // An empty array leaves the table and the list empty, because they were already
            // cleared above.
            for (int k = 0; k < paramData.length(); k++) {
                // Each element must be a JSON object. Any other element type raises a
                // ClassCastException, which the JSONException handler below does not catch.
                JSONObject paramObj = (JSONObject) paramData.get(k);

                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The flag is read under the key spelled "slected", so the server payload must use
                // that exact spelling. A missing key or a non-boolean value throws JSONException,
                // which stops the loop at that item.
                pSelected = paramObj.getBoolean("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                // Every row gets 10 px of left padding. The row is sized to screenWidth (1060 px
                // on a 1080 px display), so a 10 px margin is left on each side of the full width.
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                // This vertical container stacks the optional header above the checkbox strip. Its
                // background uses colorBackground, the same color resource later used for the
                // checkbox text.
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                // New group: thin white spacer followed by the group name header
                if (!prevGroup.equals(pGrpId)) {
                    // For example, group ids A, A, B, A produce headers before items 1, 3 and 4.
                    // The last A gets a new header because only the previous item is compared. The
                    // first item gets a header whenever its id differs from prevGroup's starting
                    // value.
                    TextView textViewBlank = new TextView(this.getContext());
                    textViewBlank.setPadding(10, 0, 0, 0);
                    textViewBlank.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // The text color and background are both colorWhite, so the text does not
                    // show. At 5sp, this view only adds a thin white band of its own line height
                    // above the header.
                    textViewBlank.setText("12");
                    textViewBlank.setTextSize((float) 5.0);
                    textViewBlank.setTextColor(getResources().getColor(R.color.colorWhite));
                    textViewBlank.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
                    grpNameLayout.addView(textViewBlank);

                    TextView textView = new TextView(this.getContext());
                    textView.setPadding(10, 20, 0, 20);
                    textView.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(groupName);
                    textView.setTextSize((float) 14.0);
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    // The header is white text at 14sp on the gradient_button_black drawable. The
                    // methods ending in 0 use gradient_header instead.
                    textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_button_black));
                    grpNameLayout.addView(textView);
                    // Updating prevGroup only inside the branch is enough, because it changes only
                    // when the group changes.
                    prevGroup = pGrpId;
                }

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                // The checkbox strip is horizontal, so the box and the name label sit side by
                // side. The 15 px top and bottom padding spaces out consecutive items.
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                // The checkbox is fixed at 80 by 60 pixels, not dp, so its physical size varies
                // with screen density.
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                // The item id is stored as the checkbox text, in the same color resource as the
                // container background. The id travels with the widget and can be read back
                // through getText, while the visible name comes from pTextBox.
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                // The box is only ever set to checked here. Unchecked is the default for a new
                // CheckBox, so a false flag needs no call.
                if (pSelected)
                    chkTest.setChecked(true);
                checkBoxTextLayout.addView(chkTest);
                // The list is appended in array order, right after the box is placed in its strip.
                paramDorCheckbox.add(chkTest);

                // The name label wraps its content, and its 10 px top padding lines its text up
                // with the checkbox caption.
                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                // Nesting order is strip into group layout, group layout into row, and row into
                // table. Each item therefore becomes exactly one table row, headers included.
                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                tblDORParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // On a JSON error the method only logs. Rows and checkboxes made for earlier items
            // stay in the table and the list, so a bad item leaves a partial list ending just
            // before it.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the physical table from scratch and restores checked states, in the same way as the
     * first method. It adds no group headers, so each item shows only as a checkbox row. The group
     * keys are still read, so items must still include them.
     */
    private void phyParameter(JSONArray paramData) {

        // Here the table and list are cleared before the display metrics are read. The order has
        // no effect on the result, because the metrics do not depend on the table.
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        try {

            // No prevGroup variable is kept here, because no header logic follows.
            String pGrpId, pId, pName, groupName;
            boolean pSelected;

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                // getString throws when a key is missing. An item without pGrpId or pGrpNm
                // therefore stops the build, even though neither value reaches a view.
                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The same "slected" spelling and boolean rule apply. A non-boolean value ends the
                // loop here.
                pSelected = paramObj.getBoolean("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                // The checkbox is sized in raw pixels, 80 by 60, and carries pId as hidden text,
                // as in the other methods.
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                if (pSelected)
                    chkTest.setChecked(true);
                checkBoxTextLayout.addView(chkTest);
                // After a successful rebuild, index k of this list matches item k of the array.
                paramPhyCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // With no header views, every row in the physical table is exactly one item.
                tblPhysicalParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // Failure keeps the rows built so far, and the physical list matches them one for one.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the chemical table and its list from scratch with checked states restored. The
     * layout matches the physical builder: no group headers, one checkbox row per item.
     */
    private void chemParameter(JSONArray paramData) {

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        // Clearing both the table and the list keeps the chemical list indices aligned with the
        // array indices of the current payload.
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();

        try {

            String pGrpId, pId, pName, groupName;
            boolean pSelected;

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                // The group keys must be present even though no header is drawn, because getString
                // throws when a key is missing.
                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // A missing or non-boolean "slected" value throws, and every item after the bad
                // one is skipped.
                pSelected = paramObj.getBoolean("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                // This is the same fixed pixel checkbox, with the id as its label text.
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                if (pSelected)
                    chkTest.setChecked(true);
                checkBoxTextLayout.addView(chkTest);
                // Each chemical checkbox is recorded in array order for later reading of
                // selections.
                paramChemCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // One row per item is appended to the chemical table.
                tblChemicalParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // After an error, the chemical table keeps the rows added before the failing item.
            e.printStackTrace();
        }
    }


    /**
     * Fills the table without clearing it first. A second call appends a second full set of rows
     * to both the table and the list, and list indices are offset by the earlier count. Headers
     * follow the same neighbour rule as the first builder, but use the gradient_header drawable.
     * All boxes start unchecked.
     */
    private void dorParameter0(JSONArray paramData) {

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        // These width values are computed in the same way as in the other builders, for example
        // 270 and 1080 on a 1080 px display.
        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        try {

            // prevGroup is local and starts fresh on every call. A group that continues from a
            // previous call's last item still gets a new header.
            String pGrpId, pId, pName, groupName, prevGroup = "";

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The flag is read as a string and then discarded. The key must still be present,
                // because a missing key makes getString throw and ends the loop.
                paramObj.getString("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                // New group: thin white spacer followed by the group name header
                if (!prevGroup.equals(pGrpId)) {
                    TextView textViewBlank = new TextView(this.getContext());
                    textViewBlank.setPadding(10, 0, 0, 0);
                    textViewBlank.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textViewBlank.setText("12");
                    textViewBlank.setTextSize((float) 5.0);
                    textViewBlank.setTextColor(getResources().getColor(R.color.colorWhite));
                    textViewBlank.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
                    grpNameLayout.addView(textViewBlank);

                    TextView textView = new TextView(this.getContext());
                    textView.setPadding(10, 20, 0, 20);
                    textView.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(groupName);
                    textView.setTextSize((float) 14.0);
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    // Here the header background is gradient_header, which is what sets these
                    // headers apart from those of the first builder.
                    textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_header));
                    grpNameLayout.addView(textView);
                    prevGroup = pGrpId;
                }

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                // setChecked is never called, so every checkbox from this method starts unchecked
                // whatever the payload says.
                checkBoxTextLayout.addView(chkTest);
                // The list is not cleared in this method, so the new box lands after any boxes
                // left from earlier calls.
                paramDorCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // Rows are appended after whatever the table already holds.
                tblDORParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // On failure, the rows appended before the bad item remain, on top of any earlier
            // content.
            e.printStackTrace();
        }
    }

    /**
     * Appends to the physical table without clearing it, adding group headers on each change of
     * pGrpId, as the first builder does. This differs from phyParameter, which draws no headers.
     * Boxes start unchecked, and repeated calls duplicate rows and list entries.
     */
    private void phyParameter0(JSONArray paramData) {

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        try {

            // The header tracking restarts from its starting value on each call.
            String pGrpId, pId, pName, groupName, prevGroup = "";

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The flag value is ignored here, but a missing "slected" key still throws and
                // stops the build.
                paramObj.getString("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                // New group: thin white spacer followed by the group name header
                if (!prevGroup.equals(pGrpId)) {
                    TextView textViewBlank = new TextView(this.getContext());
                    textViewBlank.setPadding(10, 0, 0, 0);
                    textViewBlank.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textViewBlank.setText("12");
                    textViewBlank.setTextSize((float) 5.0);
                    textViewBlank.setTextColor(getResources().getColor(R.color.colorWhite));
                    textViewBlank.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
                    grpNameLayout.addView(textViewBlank);

                    TextView textView = new TextView(this.getContext());
                    textView.setPadding(10, 20, 0, 20);
                    textView.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(groupName);
                    textView.setTextSize((float) 14.0);
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    // The header uses gradient_header with white 14sp text, matching the other two
                    // methods ending in 0.
                    textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_header));
                    grpNameLayout.addView(textView);
                    prevGroup = pGrpId;
                }

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                // The checkbox is added unchecked, so any selection must come from the user.
                checkBoxTextLayout.addView(chkTest);
                // Appended without a prior clear, so entries from earlier calls stay ahead of
                // these.
                paramPhyCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // Each call adds its rows below any rows already in the physical table.
                tblPhysicalParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // An error leaves everything appended so far in place.
            e.printStackTrace();
        }
    }

    /**
     * Appends to the chemical table without clearing it. Group headers appear on each change of
     * pGrpId, and every box starts unchecked. Calling it twice doubles both the rows and the
     * chemical list.
     */
    private void chemParameter0(JSONArray paramData) {

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        try {

            // prevGroup resets per call, so grouping only spans items within one array.
            String pGrpId, pId, pName, groupName, prevGroup = "";

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The returned flag is not used, but the key must exist or getString throws and
                // the rest of the array is skipped.
                paramObj.getString("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                // New group: thin white spacer followed by the group name header
                if (!prevGroup.equals(pGrpId)) {
                    TextView textViewBlank = new TextView(this.getContext());
                    textViewBlank.setPadding(10, 0, 0, 0);
                    textViewBlank.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textViewBlank.setText("12");
                    textViewBlank.setTextSize((float) 5.0);
                    textViewBlank.setTextColor(getResources().getColor(R.color.colorWhite));
                    textViewBlank.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
                    grpNameLayout.addView(textViewBlank);

                    TextView textView = new TextView(this.getContext());
                    textView.setPadding(10, 20, 0, 20);
                    textView.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(groupName);
                    textView.setTextSize((float) 14.0);
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    // gradient_header gives these headers the same look as the other methods
                    // ending in 0.
                    textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_header));
                    grpNameLayout.addView(textView);
                    prevGroup = pGrpId;
                }

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                // No checked state is applied, so the box starts unchecked.
                checkBoxTextLayout.addView(chkTest);
                // The list only grows here. It must be cleared elsewhere if a fresh set of
                // chemical checkboxes is wanted.
                paramChemCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // Rows are appended after existing content in the chemical table.
                tblChemicalParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // Only logged. Rows and list entries added before the failing item remain.
            e.printStackTrace();
        }
    }


}
