package com.draridex.mskvessel.viewHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the previous-jobs table, one card per job, each with a checkbox. For every checked job,
 * its six value views are collected in textviewPrevJobList.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {
    TableLayout tblPrebJob;
    /**
     * Holds six views per checked job, in this order: job no, hidden job id, customer, office,
     * vessel, date. Unchecking a job removes its six views again.
     */
    List<TextView> textviewPrevJobList = new ArrayList<>();
    /**
     * Read in groups of six, with the job id in the second view of each group. A job whose id
     * matches that view starts out checked.
     */
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();
    Context context;

    /**
     * Rebuilds the whole table from jsondata. Each element needs the keys jobId, jobNo, jobDt,
     * custName, vesselNm, workCountry and officeNm. If any key is missing, getString throws and
     * only that job's card is skipped. An empty array still adds one row, holding an empty column.
     */
    private void prevJobGridTable(JSONArray jsondata) {
        LinearLayout linejobfull_first,
                linejobnogrid, linejobcustomer, linejobofficegrid, linejobvessel, linejobdatetbl;
        TextView txtJobNo_first, txtccustomer,
                txt_vsselname, txt_dateo, txt_joboffieo;

        JSONObject jsonobject = null;
        CheckBox chkjblst;
        // The old cards are removed just below, so the selection is reset to match. Only the jobs
        // re-checked by the pre-check further down end up in the list again.
        textviewPrevJobList.clear();
        tblPrebJob.removeAllViews();
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;

        float wid = context.getResources().getDisplayMetrics().widthPixels;
        int ht = Math.round(wid / scale);
        // Width in pixels, less 100, used by the row, the column and every card line. For example,
        // a 1080 px wide screen gives 980.
        int dynamicWidth = Math.round(wid) - 100;
        int dynamicwidestquart = Integer.parseInt(String.valueOf(Math.round(wid / 4)));
        int dynamicwidthquart = Math.round(wid);

        TableLayout.LayoutParams tlayparams = new TableLayout.LayoutParams(dynamicWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        TableRow tbrow = new TableRow(context);
        tbrow.setPadding(10, 0, 0, 0);
        tbrow.setLayoutParams(tlayparams);

        LinearLayout linecolj1 = new LinearLayout(context);
        LinearLayout.LayoutParams linelp = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
        linecolj1.setLayoutParams(linelp);
        linecolj1.setOrientation(LinearLayout.VERTICAL);
        linecolj1.setMinimumWidth(dynamicWidth);
        // All cards stack in one vertical column inside a single TableRow.
        for (int i = 0; i < jsondata.length(); i++) {
            // A malformed entry is skipped; the remaining jobs are still shown
            try {
                jsonobject = (JSONObject) jsondata.get(i);
                final String s = String.valueOf(i + 1);
                final String tvJobId = jsonobject.getString("jobId");
                final String tvJobNo = jsonobject.getString("jobNo");
                final String tvDt = jsonobject.getString("jobDt");
                final String tvcCustm = jsonobject.getString("custName");
                final String tvVess = jsonobject.getString("vesselNm");
                // workCountry is never displayed, but it must still be present, or this card is
                // skipped.
                final String tvWrkCnt = jsonobject.getString("workCountry");
                final String tvOfNm = jsonobject.getString("officeNm");

                tvJobId.trim();
                tvJobNo.trim();
                tvDt.trim();
                tvcCustm.trim();
                tvVess.trim();
                tvOfNm.trim();

                linejobfull_first = new LinearLayout(context);
                LinearLayout.LayoutParams lineparams = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobfull_first.setLayoutParams(lineparams);
                linejobfull_first.setOrientation(LinearLayout.VERTICAL);
                linejobfull_first.setMinimumWidth(dynamicWidth);
                linejobfull_first.setBackground(context.getResources().getDrawable(R.drawable.shadow));

                chkjblst = new CheckBox(context);
                chkjblst.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams chlayout = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                chkjblst.setLayoutParams(chlayout);
                // The checkbox label shows the job id.
                chkjblst.setText(tvJobId);
                chkjblst.setTextSize(14);
                chkjblst.setTextColor(context.getColor(R.color.colorWhite));
                linejobfull_first.addView(chkjblst);

                linejobnogrid = new LinearLayout(context);
                LinearLayout.LayoutParams linelp2 = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobnogrid.setLayoutParams(linelp2);
                linejobnogrid.setOrientation(LinearLayout.HORIZONTAL);
                linejobnogrid.setMinimumWidth(dynamicWidth);

                txtJobNo_first = new TextView(context);
                txtJobNo_first.setPadding(10, 0, 10, 0);
                // Each label has a fixed width of 200 px, so the values of all lines start at the
                // same x position.
                TableRow.LayoutParams lp6 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txtJobNo_first.setLayoutParams(lp6);
                txtJobNo_first.setText("Job No:");
                txtJobNo_first.setTextSize(14);
                txtJobNo_first.setTypeface(null, Typeface.BOLD);
                txtJobNo_first.setTextColor(context.getColor(R.color.colorTextGren));
                linejobnogrid.addView(txtJobNo_first);

                final TextView txtJobNo_second = new TextView(context);
                txtJobNo_second.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lsecond2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txtJobNo_second.setLayoutParams(lsecond2);
                txtJobNo_second.setText(tvJobNo);
                txtJobNo_second.setTextSize(14);
                txtJobNo_second.setTextColor(context.getColor(R.color.colorBlack));
                linejobnogrid.addView(txtJobNo_second);

                // Hidden copy of the job id
                final TextView txtJobIdHidden = new TextView(context);
                txtJobIdHidden.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lcus2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txtJobIdHidden.setLayoutParams(lcus2);
                txtJobIdHidden.setText(tvJobId);
                txtJobIdHidden.setTextSize(14);
                // GONE takes the view out of the layout, but its text is still collected as the
                // second of the six views when the job is checked.
                txtJobIdHidden.setVisibility(View.GONE);
                txtJobIdHidden.setTextColor(context.getColor(R.color.colorBlack));
                linejobnogrid.addView(txtJobIdHidden);
                //    Second Row Job Grid
                linejobcustomer = new LinearLayout(context);
                LinearLayout.LayoutParams linecust = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobcustomer.setLayoutParams(linecust);
                linejobcustomer.setOrientation(LinearLayout.HORIZONTAL);
                linejobcustomer.setMinimumWidth(dynamicWidth);

                txtccustomer = new TextView(context);
                txtccustomer.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lcuslay = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txtccustomer.setLayoutParams(lcuslay);
                txtccustomer.setText("Customer:");
                txtccustomer.setTextSize(14);
                txtccustomer.setTypeface(null, Typeface.BOLD);
                txtccustomer.setTextColor(context.getColor(R.color.colorTextGren));
                linejobcustomer.addView(txtccustomer);

                final TextView txt_ccustomer = new TextView(context);
                txt_ccustomer.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lcustcmr = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txt_ccustomer.setLayoutParams(lcustcmr);
                txt_ccustomer.setText(tvcCustm);
                txt_ccustomer.setTextSize(14);
                txt_ccustomer.setTextColor(context.getColor(R.color.colorBlack));
                linejobcustomer.addView(txt_ccustomer);

// Joboffice Grid  ------------------------

                linejobofficegrid = new LinearLayout(context);
                LinearLayout.LayoutParams lineparams3 = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobofficegrid.setLayoutParams(lineparams3);
                linejobofficegrid.setOrientation(LinearLayout.HORIZONTAL);
                linejobofficegrid.setMinimumWidth(dynamicWidth);

                txt_joboffieo = new TextView(context);
                txt_joboffieo.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lloffe = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txt_joboffieo.setLayoutParams(lloffe);
                txt_joboffieo.setText("Office:");
                txt_joboffieo.setTextSize(14);
                txt_joboffieo.setTypeface(null, Typeface.BOLD);
                txt_joboffieo.setTextColor(context.getColor(R.color.colorTextGren));
                linejobofficegrid.addView(txt_joboffieo);

                final TextView txt_joboffice = new TextView(context);
                txt_joboffice.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lloffcon = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txt_joboffice.setLayoutParams(lloffcon);
                txt_joboffice.setText(tvOfNm);
                txt_joboffice.setTextSize(14);
                txt_joboffice.setTextColor(context.getColor(R.color.colorBlack));
                linejobofficegrid.addView(txt_joboffice);

//                Vessel Grid Row
                linejobvessel = new LinearLayout(context);
                LinearLayout.LayoutParams linelpves = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobvessel.setLayoutParams(linelpves);
                linejobvessel.setOrientation(LinearLayout.HORIZONTAL);
                linejobvessel.setMinimumWidth(dynamicWidth);

                txt_vsselname = new TextView(context);
                txt_vsselname.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lserv = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txt_vsselname.setLayoutParams(lserv);
                txt_vsselname.setText("Vessel Nm:");
                txt_vsselname.setTextSize(14);
                txt_vsselname.setTypeface(null, Typeface.BOLD);
                txt_vsselname.setTextColor(context.getColor(R.color.colorTextGren));
                linejobvessel.addView(txt_vsselname);

                final TextView txt_vssel = new TextView(context);
                txt_vssel.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams lgrv = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txt_vssel.setLayoutParams(lgrv);
                txt_vssel.setText(tvVess);
                txt_vssel.setTextSize(14);
                txt_vssel.setTextColor(context.getColor(R.color.colorBlack));
                linejobvessel.addView(txt_vssel);

                // Job Date Row
                linejobdatetbl = new LinearLayout(context);
                LinearLayout.LayoutParams lineparams4 = new TableRow.LayoutParams(dynamicWidth, TableRow.LayoutParams.WRAP_CONTENT);
                linejobdatetbl.setLayoutParams(lineparams4);
                linejobdatetbl.setOrientation(LinearLayout.HORIZONTAL);
                linejobdatetbl.setMinimumWidth(dynamicWidth);

                txt_dateo = new TextView(context);
                txt_dateo.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams ldavl = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                txt_dateo.setLayoutParams(ldavl);
                txt_dateo.setText("Job Date:");
                txt_dateo.setTextSize(14);
                txt_dateo.setTypeface(null, Typeface.BOLD);
                txt_dateo.setTextColor(context.getColor(R.color.colorTextGren));
                linejobdatetbl.addView(txt_dateo);

                final TextView txt_date = new TextView(context);
                txt_date.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams laiv = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                txt_date.setLayoutParams(laiv);
                txt_date.setText(tvDt);
                txt_date.setTextSize(14);
                txt_date.setTextColor(context.getColor(R.color.colorBlack));
                linejobdatetbl.addView(txt_date);

                linejobfull_first.addView(linejobnogrid);
                linejobfull_first.addView(linejobcustomer);
                linejobfull_first.addView(linejobofficegrid);
                linejobfull_first.addView(linejobvessel);
                linejobfull_first.addView(linejobdatetbl);

                // The listener must be attached before the pre-check below. setChecked(true) fires
                // it, which is what puts a pre-checked job's views into textviewPrevJobList.
                chkjblst.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The add order fixes the group layout. The hidden id is second, the
                            // same position read from textviewPrevJobListAssign below.
                            textviewPrevJobList.add(txtJobNo_second);
                            textviewPrevJobList.add(txtJobIdHidden);
                            textviewPrevJobList.add(txt_ccustomer);
                            textviewPrevJobList.add(txt_joboffice);
                            textviewPrevJobList.add(txt_vssel);
                            textviewPrevJobList.add(txt_date);
                        } else {
                            // remove drops the first matching view by identity. The listener only
                            // fires on a real state change, so each job's views are in the list at
                            // most once, and unchecking clears them fully.
                            textviewPrevJobList.remove(txtJobNo_second);
                            textviewPrevJobList.remove(txtJobIdHidden);
                            textviewPrevJobList.remove(txt_ccustomer);
                            textviewPrevJobList.remove(txt_joboffice);
                            textviewPrevJobList.remove(txt_vssel);
                            textviewPrevJobList.remove(txt_date);
                        }
                    }
                });
                if (textviewPrevJobListAssign.size() > 0) {
                    // Assigned views come in groups of six; the second of each group holds the job id
                    int count = 0;
                    for (TextView tv : textviewPrevJobListAssign) {
                        try {
                            count++;
                            if (count == 2) {
                                // The stored text is trimmed before the comparison. tvJobId is
                                // compared exactly as read from the JSON.
                                if (tvJobId.equals(tv.getText().toString().trim())) {
                                    // If several groups carry the same id, later calls find the
                                    // box already checked and do not fire the listener again. No
                                    // duplicates are added.
                                    chkjblst.setChecked(true);
                                }
                            }
                            if (count == 6) {
                                count = 0;
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
                // A card is added only after all its fields were read. A JSONException earlier in
                // the body leaves this job out entirely.
                linecolj1.addView(linejobfull_first);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The column is added to the row, and the row to the table, once, after all jobs are
        // processed.
        tbrow.addView(linecolj1);
        tblPrebJob.addView(tbrow);
    }
}
