/*
 * Renders a JSON array of job records as a column of selectable job cards and tracks which jobs
 * the user has checked. prevJobGridTable empties the table and the selection list, then builds one
 * card per job object: a check box labelled with the job id and five label/value lines. All cards
 * are stacked in one vertical layout inside a single table row. Checking a card adds its six value
 * views to textviewPrevJobList, and unchecking removes them. Jobs whose id matches an entry in
 * textviewPrevJobListAssign are checked as they are built, so they start out selected.
 */
package com.draridex.mskvessel.vessel;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the job table; the fragment must be attached to a context before the table is
 * built, because every view and resource lookup goes through getContext().
 */
public class VesselJobHostingFragment extends Fragment {
    /**
     * Target table for the job cards; it must be set before prevJobGridTable runs, since the
     * method dereferences it immediately.
     */
    TableLayout tblPrebJob;

    /**
     * Value views of the currently checked jobs, six per job in a fixed order: job number, hidden
     * job id, customer, office, vessel, date. Groups appear in the order the boxes were checked.
     */
    List<TextView> textviewPrevJobList = new ArrayList<TextView>();
    /**
     * Views describing jobs to preselect, read in the same six-per-job grouping; only the second
     * view of each group, the job id, is compared.
     */
    List<TextView> textviewPrevJobListAssign = new ArrayList<TextView>();

    /**
     * Builds the table of previous jobs, one selectable block per job, and wires
     * each block's check box to the list of selected job views.
     */
    private void prevJobGridTable(JSONArray mJSONArrayJobReadOut) {
        // The old selection refers to views that are about to be discarded, so it is emptied
        // before the cards are rebuilt; otherwise it would keep stale entries.
        textviewPrevJobList.clear();
        // Removing existing rows lets the method be called again without stacking a second copy of
        // the table.
        tblPrebJob.removeAllViews();
        TableRow row;
        TableLayout.LayoutParams layoutParamsRow;
        // Display density, in pixels per dp.
        float dpWidth = getContext().getResources().getDisplayMetrics().density;
        float screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        float screenWidthInDp = Math.round(screenWidth / dpWidth);
        // Each card's width in pixels is the screen width less 100 pixels; for example, a
        // 1080-pixel screen gives 980-pixel cards.
        int newwidth = Math.round(screenWidth - 100);
        String newwidthnew = String.valueOf((int) Math.round((screenWidth / 4)));
        int newwidthColx3 = Math.round(screenWidth);
        // Only one row is ever created; every job card goes into the vertical layout built below,
        // which is then placed in this row.
        row = new TableRow(getContext());
        row.setPadding(10, 0, 0, 0);

        layoutParamsRow = new TableLayout.LayoutParams(newwidth, TableLayout.LayoutParams.WRAP_CONTENT);

        row.setLayoutParams(layoutParamsRow);
        LinearLayout newLayout = new LinearLayout(getContext());
        TableRow.LayoutParams newlayoutparamss = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
        newLayout.setLayoutParams(newlayoutparamss);
        newLayout.setOrientation(LinearLayout.VERTICAL);
        newLayout.setMinimumWidth(newwidth);


        for (int i = 0; i < mJSONArrayJobReadOut.length(); i++) {
            try {
                // Each element must be a JSON object. get throws JSONException only for an index
                // out of range, which the loop bound rules out.
                JSONObject objJobArray = (JSONObject) mJSONArrayJobReadOut.get(i);


                String SlNo = String.valueOf(i + 1);


                // getString throws JSONException when a key is absent. The catch below then skips
                // this job before any of its views have been added to the column, while later jobs
                // are still processed.
                String JobId = objJobArray.getString("jobId");
                String JobCode = objJobArray.getString("jobNo");
                String JobDate = objJobArray.getString("jobDt");
                String CustName = objJobArray.getString("custName");
                String VesselName = objJobArray.getString("vesselNm");
                String WorkCountry = objJobArray.getString("workCountry");
                String OfficeName = objJobArray.getString("officeNm");

                // Trimming the id matters for the preselect comparison further down, which trims
                // the stored text as well before comparing.
                JobId = JobId.trim();
                JobCode = JobCode.trim();
                JobDate = JobDate.trim();
                CustName = CustName.trim();
                VesselName = VesselName.trim();
                OfficeName = OfficeName.trim();

                LinearLayout newLayoutJob = new LinearLayout(getContext());
                TableRow.LayoutParams newlayoutparamsJob = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutJob.setLayoutParams(newlayoutparamsJob);
                newLayoutJob.setOrientation(LinearLayout.VERTICAL);
                newLayoutJob.setMinimumWidth(newwidth);

                Resources resb = getContext().getResources();
                // Every card gets the same shadow drawable as its background, so the cards are
                // visually separated in the single column.
                Drawable drawableb = resb.getDrawable(R.drawable.shadow);

                newLayoutJob.setBackground(drawableb);

                /////// CheckBox Create

                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams checkBoxParamsC = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                checkBox.setLayoutParams(checkBoxParamsC);
                // The check box shows the raw job id as its label; the job number is shown on the
                // line below.
                checkBox.setText(JobId);
                checkBox.setTextSize(14);
                checkBox.setTextColor(getContext().getColor(R.color.colorWhite));

                newLayoutJob.addView(checkBox);


                TableRow.LayoutParams newlayoutparamsJobText;

                ////// Job Number Text Set
                LinearLayout newLayoutJobNo = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutJobNo.setLayoutParams(newlayoutparamsJobText);
                newLayoutJobNo.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutJobNo.setMinimumWidth(newwidth);

                TextView tvjoNo = new TextView(getContext());
                tvjoNo.setPadding(10, 0, 10, 0);
                // Labels get a fixed 200-pixel width so that the value columns line up across the
                // five lines of a card.
                TableRow.LayoutParams tvCodeParams1 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvjoNo.setLayoutParams(tvCodeParams1);
                tvjoNo.setText("Job No:");
                tvjoNo.setTextSize(14);
                tvjoNo.setTypeface(null, Typeface.BOLD);
                tvjoNo.setTextColor(getContext().getColor(R.color.colorTextGren));

                newLayoutJobNo.addView(tvjoNo);

                TextView tvjoNoValue = new TextView(getContext());
                tvjoNoValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvjoNoValue.setLayoutParams(tvCodeParamsValue1);
                tvjoNoValue.setText(JobCode);
                tvjoNoValue.setTextSize(14);
                tvjoNoValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutJobNo.addView(tvjoNoValue);

                TextView tvJoId = new TextView(getContext());
                tvJoId.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue21 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvJoId.setLayoutParams(tvCodeParamsValue21);
                tvJoId.setText(JobId);
                tvJoId.setTextSize(14);
                // This view is never displayed. It exists so that the job id travels with the
                // card's other values as the second member of each six-view group in the selection
                // list.
                tvJoId.setVisibility(View.GONE);
                tvJoId.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutJobNo.addView(tvJoId);


                ////// Customer Name Text Set
                LinearLayout newLayoutCustomer = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutCustomer.setLayoutParams(newlayoutparamsJobText);
                newLayoutCustomer.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutCustomer.setMinimumWidth(newwidth);

                TextView tvCustomer = new TextView(getContext());
                tvCustomer.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParams2 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvCustomer.setLayoutParams(tvCodeParams2);
                tvCustomer.setText("Customer:");
                tvCustomer.setTextSize(14);
                tvCustomer.setTypeface(null, Typeface.BOLD);
                tvCustomer.setTextColor(getContext().getColor(R.color.colorTextGren));
                newLayoutCustomer.addView(tvCustomer);

                TextView tvCustomerValue = new TextView(getContext());
                tvCustomerValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvCustomerValue.setLayoutParams(tvCodeParamsValue2);
                tvCustomerValue.setText(CustName);
                tvCustomerValue.setTextSize(14);
                tvCustomerValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutCustomer.addView(tvCustomerValue);

                ////// Office Name Text Set
                LinearLayout newLayoutOffice = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutOffice.setLayoutParams(newlayoutparamsJobText);
                newLayoutOffice.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutOffice.setMinimumWidth(newwidth);

                TextView tvOffice = new TextView(getContext());
                tvOffice.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParams3 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvOffice.setLayoutParams(tvCodeParams3);
                tvOffice.setText("Office:");
                tvOffice.setTextSize(14);
                tvOffice.setTypeface(null, Typeface.BOLD);
                tvOffice.setTextColor(getContext().getColor(R.color.colorTextGren));
                newLayoutOffice.addView(tvOffice);

                TextView tvOfficeValue = new TextView(getContext());
                tvOfficeValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvOfficeValue.setLayoutParams(tvCodeParamsValue3);
                tvOfficeValue.setText(OfficeName);
                tvOfficeValue.setTextSize(14);
                tvOfficeValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutOffice.addView(tvOfficeValue);

                ////// Vessel Name Text Set
                LinearLayout newLayoutVessel = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutVessel.setLayoutParams(newlayoutparamsJobText);
                newLayoutVessel.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutVessel.setMinimumWidth(newwidth);

                TextView tvVessel = new TextView(getContext());
                tvVessel.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParams4 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvVessel.setLayoutParams(tvCodeParams4);
                tvVessel.setText("Vessel Nm:");
                tvVessel.setTextSize(14);
                tvVessel.setTypeface(null, Typeface.BOLD);
                tvVessel.setTextColor(getContext().getColor(R.color.colorTextGren));
                newLayoutVessel.addView(tvVessel);

                TextView tvVesselValue = new TextView(getContext());
                tvVesselValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvVesselValue.setLayoutParams(tvCodeParamsValue);
                tvVesselValue.setText(VesselName);
                tvVesselValue.setTextSize(14);
                tvVesselValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutVessel.addView(tvVesselValue);

                ////// Job Date Text Set
                LinearLayout newLayoutJobDt = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutJobDt.setLayoutParams(newlayoutparamsJobText);
                newLayoutJobDt.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutJobDt.setMinimumWidth(newwidth);

                TextView tvjoDt = new TextView(getContext());
                tvjoDt.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParams11 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvjoDt.setLayoutParams(tvCodeParams11);
                tvjoDt.setText("Job Date:");
                tvjoDt.setTextSize(14);
                tvjoDt.setTypeface(null, Typeface.BOLD);
                tvjoDt.setTextColor(getContext().getColor(R.color.colorTextGren));

                newLayoutJobDt.addView(tvjoDt);

                TextView tvjoDtValue = new TextView(getContext());
                tvjoDtValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue11 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvjoDtValue.setLayoutParams(tvCodeParamsValue11);
                tvjoDtValue.setText(JobDate);
                tvjoDtValue.setTextSize(14);
                tvjoDtValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutJobDt.addView(tvjoDtValue);

                // The five lines are stacked under the check box in this order: number, customer,
                // office, vessel, date. The selection list uses its own order, with the hidden id
                // placed second.
                newLayoutJob.addView(newLayoutJobNo);
                newLayoutJob.addView(newLayoutCustomer);
                newLayoutJob.addView(newLayoutOffice);
                newLayoutJob.addView(newLayoutVessel);
                newLayoutJob.addView(newLayoutJobDt);

                // The listener captures this card's own views, so each box adds or removes only
                // its job's group. It fires only when the checked state actually changes, so a job
                // is not added twice by repeated checks.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The add order fixes the six-view layout that the preselect loop
                            // relies on, with the id at the second position. Reordering these
                            // calls would break matching against lists built the same way.
                            textviewPrevJobList.add(tvjoNoValue);
                            textviewPrevJobList.add(tvJoId);
                            textviewPrevJobList.add(tvCustomerValue);
                            textviewPrevJobList.add(tvOfficeValue);
                            textviewPrevJobList.add(tvVesselValue);
                            textviewPrevJobList.add(tvjoDtValue);
                        } else {
                            // remove(Object) deletes the first matching view. Each view belongs to
                            // only one card and is added once per check, so unchecking removes
                            // exactly this job's six entries and leaves other jobs' entries in
                            // place.
                            textviewPrevJobList.remove(tvjoNoValue);
                            textviewPrevJobList.remove(tvJoId);
                            textviewPrevJobList.remove(tvCustomerValue);
                            textviewPrevJobList.remove(tvOfficeValue);
                            textviewPrevJobList.remove(tvVesselValue);
                            textviewPrevJobList.remove(tvjoDtValue);

                        }

                    }
                });


                // This runs after the listener is attached, so setChecked below triggers
                // onCheckedChanged and places the preselected job's views into
                // textviewPrevJobList, exactly as a user tap would.
                if (textviewPrevJobListAssign.size() > 0) {
                    // Assigned views come in groups of six per job; the second one holds the job id
                    int Hj = 0;
                    for (TextView element : textviewPrevJobListAssign)
                    {
                        // The counter is incremented before the test, so the views compared are
                        // positions 2, 8, 14, and so on, counting from 1. For a twelve-view list,
                        // the second and eighth views are checked against this job's id.
                        Hj++;
                        if (Hj == 2)
                        {
                            try {
                                // Any exception while reading the text is swallowed, which leaves
                                // the box unchecked for that group; the loop continues with the
                                // next views.
                                String tvtest = element.getText().toString().trim();
                                // Several groups may match the same id. The first match checks the
                                // box, and later matches call setChecked(true) on an already
                                // checked box, which fires no further change.
                                if (JobId.equals(tvtest)) {
                                    checkBox.setChecked(true);
                                }
                            } catch (Exception ex) {
                            }
                        }
                        if (Hj == 6)// start of the next job's group
                        {
                            Hj = 0;
                        }
                    }
                }

                // A card reaches the column only when all of its fields were read. Serial numbers
                // from the loop index still count skipped jobs.
                newLayout.addView(newLayoutJob);

            } catch (JSONException e) {
                // A malformed job is logged and skipped; the remaining jobs are still rendered.
                e.printStackTrace();
            }

        }

        // The row is added even when the array is empty, leaving the table with one row containing
        // an empty layout.
        row.addView(newLayout);
        tblPrebJob.addView(row);
    }
}
