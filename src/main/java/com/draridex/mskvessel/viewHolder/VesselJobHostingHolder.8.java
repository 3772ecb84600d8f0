package com.draridex.mskvessel.viewHolder;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder for a list item that lists earlier jobs as radio choices. tblPrebJob and context must be
 * assigned before the table is built.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    TableLayout tblPrebJob;
    Context context;

    /**
     * Builds one radio button per job, each followed by a card showing its number, customer,
     * office, vessel and date. It pre-checks the button whose job ID matches the stored one.
     * Choosing a button saves that job's fields through SharedPrefManager. An empty array still
     * adds a row, holding an empty group.
     */
    private  void prevJobGridTableOld(JSONArray jArrayJobList){
        // pixel width
        float density = context.getResources().getDisplayMetrics().density;
        float dpWidth = context.getResources().getDisplayMetrics().widthPixels;
        int widthDP = (int) (Math.round(dpWidth / density));


        int rowHeight = (int) (Math.round(dpWidth / 4));
        // This is the full screen width in pixels. Cards use colWidth - 100, for example 1080 -
        // 100 = 980 px.
        int colWidth = (int) (Math.round(dpWidth));

        Integer newWidth = Integer.parseInt(String.valueOf(rowHeight));

        TableRow rowHeading = new TableRow(context);
        // The 10 px left padding offsets the whole group from the table edge.
        rowHeading.setPadding(10,0,0,0);
        TableLayout.LayoutParams HeadingPram = new TableLayout.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT);
        rowHeading.setLayoutParams(HeadingPram);

        RadioGroup selectGroupa = new RadioGroup(context);
        for (int i = 0; i < jArrayJobList.length(); i++) {
            String jobID = null;
            String jobNo = null;
            String jobDt = null;
            String custNm = null;
            String vesselNm = null;
            String loCountry = null;
            String loOfficeNm = null;
            // getString throws if any key is missing. Only that job is skipped, with no button and
            // no card, and the loop continues with the rest.
            try {
                JSONObject obdJobj = (JSONObject) jArrayJobList.get(i);
                String intI = String.valueOf(i + 1);
                jobID = obdJobj.getString("jobId");
                jobNo = obdJobj.getString("jobNo");
                jobDt = obdJobj.getString("jobDt");
                custNm = obdJobj.getString("custName");
                vesselNm = obdJobj.getString("vesselNm");
                loCountry = obdJobj.getString("workCountry");
                loOfficeNm = obdJobj.getString("officeNm");

                // The six fields are joined in a fixed order with "~", and the group listener
                // splits the text back by position, so this order and the indices there must
                // change together. A "~" inside any field would shift every later index.
                String strTemp = jobID.trim() + "~"
                        + jobNo.trim() + "~"
                        + jobDt.trim()+ "~"
                        + custNm.trim() + "~"
                        + vesselNm.trim() + "~"
                        + loOfficeNm.trim();

                final RadioButton rb = new RadioButton(context); // dynamically creating RadioButton and adding to RadioGroup.
                rb.setPadding(10,0,10,0);
                TableRow.LayoutParams p1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                rb.setLayoutParams(p1);
                rb.setText(strTemp);
                rb.setTextSize(14);
                rb.setTextColor(context.getColor(R.color.colorWhite));
                selectGroupa.addView(rb);


                // This restores the last chosen job. The null check comes first because equals is
                // called on the stored ID. The button is already in the group when it is checked,
                // so the group treats it as its checked child and unchecks any other.
                if(SharedPrefManager.getInstance(context).getPrevJobId() != null) {
                    if (SharedPrefManager.getInstance(context).getPrevJobId().equals(jobID)) {
                        rb.setChecked(true);
                    }
                }


                // The outer card stacks the five label/value rows vertically on the shadow
                // background.
                LinearLayout lrv = new LinearLayout(context);
                lrv.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lrv.setOrientation(LinearLayout.VERTICAL);
                lrv.setMinimumWidth(colWidth - 100);
                lrv.setBackground(context.getResources().getDrawable(R.drawable.shadow));

                LinearLayout lr1 = new LinearLayout(context);
                lr1.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr1.setOrientation(LinearLayout.HORIZONTAL);
                lr1.setMinimumWidth(colWidth - 100);


                TextView tv1 = new TextView(context);
                tv1.setPadding(10, 0, 10, 0);
                // Labels get a fixed 250 px width so the values in every row of a card start at
                // the same x position.
                TableRow.LayoutParams trGlParamLbl = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tv1.setLayoutParams(trGlParamLbl);
                tv1.setText("Job No:");
                tv1.setTextSize(14);
                tv1.setTypeface(null, Typeface.BOLD);
                tv1.setTextColor(context.getColor(R.color.colorTextGren));
                lr1.addView(tv1);

                TextView tvJN = new TextView(context);
                tvJN.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParam = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvJN.setLayoutParams(trGlParam);
                tvJN.setText(jobNo);
                tvJN.setTextSize(14);
                tvJN.setTextColor(context.getColor(R.color.colorBlack));
                lr1.addView(tvJN);

                LinearLayout lr2 = new LinearLayout(context);
                lr2.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr2.setOrientation(LinearLayout.HORIZONTAL);
                lr2.setMinimumWidth(colWidth - 100);

                TextView tv2 = new TextView(context);
                tv2.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamLbl2 = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tv2.setLayoutParams(trGlParamLbl2);
                tv2.setText("Customer:");
                tv2.setTextSize(14);
                tv2.setTypeface(null, Typeface.BOLD);
                tv2.setTextColor(context.getColor(R.color.colorTextGren));
                lr2.addView(tv2);

                TextView tvJDDt = new TextView(context);
                tvJDDt.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamJinDt = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvJDDt.setLayoutParams(trGlParamJinDt);
                tvJDDt.setText(custNm);
                tvJDDt.setTextSize(14);
                tvJDDt.setTextColor(context.getColor(R.color.colorBlack));
                lr2.addView(tvJDDt);

                LinearLayout lr3 = new LinearLayout(context);
                lr3.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr3.setOrientation(LinearLayout.HORIZONTAL);
                lr3.setMinimumWidth(colWidth - 100);

                TextView tvTOO = new TextView(context);
                tvTOO.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamTO = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tvTOO.setLayoutParams(trGlParamTO);
                tvTOO.setText("Office:");
                tvTOO.setTextSize(14);
                tvTOO.setTypeface(null, Typeface.BOLD);
                tvTOO.setTextColor(context.getColor(R.color.colorTextGren));
                lr3.addView(tvTOO);

                TextView tvOffice = new TextView(context);
                tvOffice.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamVesselNm = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvOffice.setLayoutParams(trGlParamVesselNm);
                tvOffice.setText(loOfficeNm);
                tvOffice.setTextSize(14);
                tvOffice.setTextColor(context.getColor(R.color.colorBlack));
                lr3.addView(tvOffice);

                LinearLayout lr4 = new LinearLayout(context);
                lr4.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr4.setOrientation(LinearLayout.HORIZONTAL);
                lr4.setMinimumWidth(colWidth - 100);

                TextView tvVNM = new TextView(context);
                tvVNM.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamVNM = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tvVNM.setLayoutParams(trGlParamVNM);
                tvVNM.setText("Vessel Nm:");
                tvVNM.setTextSize(14);
                tvVNM.setTypeface(null, Typeface.BOLD);
                tvVNM.setTextColor(context.getColor(R.color.colorTextGren));
                lr4.addView(tvVNM);

                TextView tvVsNm = new TextView(context);
                tvVsNm.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamVsNm = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvVsNm.setLayoutParams(trGlParamVsNm);
                tvVsNm.setText(vesselNm);
                tvVsNm.setTextSize(14);
                tvVsNm.setTextColor(context.getColor(R.color.colorBlack));
                lr4.addView(tvVsNm);

                LinearLayout lr5 = new LinearLayout(context);
                lr5.setLayoutParams(new TableRow.LayoutParams(colWidth - 100, TableRow.LayoutParams.WRAP_CONTENT));
                lr5.setOrientation(LinearLayout.HORIZONTAL);
                lr5.setMinimumWidth(colWidth - 100);

                TextView tvJDate = new TextView(context);
                tvJDate.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamJDate = new TableRow.LayoutParams(250, TableRow.LayoutParams.WRAP_CONTENT);
                tvJDate.setLayoutParams(trGlParamJDate);
                tvJDate.setText("Job Date:");
                tvJDate.setTextSize(14);
                tvJDate.setTypeface(null, Typeface.BOLD);
                tvJDate.setTextColor(context.getColor(R.color.colorTextGren));
                lr5.addView(tvJDate);

                TextView tvJDateVal = new TextView(context);
                tvJDateVal.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams trGlParamJDateVal = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvJDateVal.setLayoutParams(trGlParamJDateVal);
                tvJDateVal.setText(jobDt);
                tvJDateVal.setTextSize(14);
                tvJDateVal.setTextColor(context.getColor(R.color.colorBlack));
                lr5.addView(tvJDateVal);


                lrv.addView(lr1);
                lrv.addView(lr2);
                lrv.addView(lr3);
                lrv.addView(lr4);
                lrv.addView(lr5);
                // The card is added to the group right after its button. The group's children
                // therefore alternate button, card, and each card shows under its own button.
                selectGroupa.addView(lrv);

                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String strJobId = rb.getText().toString().trim();
                        String strJobNo = tvJN.getText().toString().trim();
                    }
                });

                // This listener is set on every pass and each one replaces the last. They are all
                // identical, so whichever was set last stays in effect. On the first pass it is
                // not set until after that row may be pre-checked, so restoring row 0 does not
                // write back to preferences.
                selectGroupa.setOnCheckedChangeListener( new RadioGroup.OnCheckedChangeListener(){
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        RadioButton tempButton = (RadioButton) group.findViewById(checkId);
                        if(tempButton.isChecked()){
                            // keep trailing empty fields so all six parts are present
                            String [] spSeparetData = tempButton.getText().toString().trim().split("~", -1);

                            // Indices 0 to 5 follow the join order above: job ID, job number,
                            // date, customer, vessel, office.
                            String jobId = spSeparetData[0];
                            String jobNo = spSeparetData[1];
                            String jobDt = spSeparetData[2];
                            String custNm = spSeparetData[3];
                            String vesselNm = spSeparetData[4];
                            String officeNm = spSeparetData[5];

                            // Selecting a job overwrites all six stored values together, so the
                            // stored fields always describe the same job.
                            SharedPrefManager.getInstance(context).setPrevJobId1(jobId);
                            SharedPrefManager.getInstance(context).setPrevJobNo1(jobNo);
                            SharedPrefManager.getInstance(context).setPrevJobDt1(jobDt);
                            SharedPrefManager.getInstance(context).setPrevCustNm1(custNm);
                            SharedPrefManager.getInstance(context).setPrevVesselNm1(vesselNm);
                            SharedPrefManager.getInstance(context).setPrevOfficeNm1(officeNm);

                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        rowHeading.addView(selectGroupa);

        // Each call appends one row that holds the whole group. Calling again adds a second list
        // rather than replacing the first.
        tblPrebJob.addView(rowHeading);

    }


}
