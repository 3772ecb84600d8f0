/*
 * Builds a selectable list of previous jobs from a JSON array. Each entry becomes a radio button
 * whose text packs the job's fields, followed by a card of labelled rows showing job number,
 * customer, office, vessel and date. All buttons and cards share one RadioGroup inside a single
 * TableRow, which is appended to tblPrebJob. A job id read from SharedPrefManager pre-selects the
 * matching button, and choosing a button splits its text back into fields and writes them to
 * SharedPrefManager. Every view is created from getContext(), so the fragment must be attached and
 * tblPrebJob assigned before the builder runs.
 */
package com.draridex.mskvessel.vessel;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the previous-job table; the only behaviour shown is the private list builder.
 */
public class VesselJobHostingFragment extends Fragment{
    /**
     * Target for the built row. prevJobGridTableOLD dereferences it only at its very end, so it
     * must be assigned before the call. Each call appends another row rather than replacing
     * earlier ones.
     */
    TableLayout tblPrebJob;

    /**
     * Expects each array element to be a JSONObject with string keys jobId, jobNo, jobDt,
     * custName, vesselNm, workCountry and officeNm. A missing key makes getString throw before any
     * view is made for that element, so the entry is skipped whole and the loop goes on. An empty
     * array still appends a row holding an empty group.
     */
    private void prevJobGridTableOLD(JSONArray jResults) {

        float density = getContext().getResources().getDisplayMetrics().density;
        float linewidth  = getContext().getResources().getDisplayMetrics().widthPixels;
        // Content width in pixels is the screen width less 100, so a 1080-pixel screen gives 980.
        // This value sizes the outer row and every card and line inside it.
        int width =  Math.round(linewidth) - 100;
        Integer w11 = Integer.parseInt(String.valueOf(Math.round(linewidth / 4.0F)));
        float row3TxtWidth  = Math.round(linewidth);


        JSONObject jLog1 = null;
        String wCount = null;

        String row1_jobId = "";
        String row1_jobNo = "";
        String row1_JobDt = "";
        String row1_custNm = "";
        String row1_VesselNm = "";
        String row1_officeNm = "";
        String row1_workCountry = "";

        // One table row holds the whole group, so all jobs share a single radio selection.
        TableRow row1 = new TableRow(getContext());
        row1.setPadding(10, 0, 0, 0);
        TableLayout.LayoutParams  tlparamRow1 = new TableLayout.LayoutParams(width / 1,
                TableLayout.LayoutParams.WRAP_CONTENT);
        row1.setLayoutParams(tlparamRow1);

        // RadioGroup lays its children out vertically by default, so each button sits directly
        // above the details card added for it later in the same pass.
        RadioGroup rGrp = new RadioGroup(getContext());

        int i = 0;
        for (i = 0; i < jResults.length(); i++) {
            try { // parse the job entry

                jLog1 = (JSONObject) jResults.get(i);

                wCount = String.valueOf(i+1);

                row1_jobId = jLog1.getString("jobId");                  //job id

                row1_jobNo = jLog1.getString("jobNo");                  // job serial number,  tags are case sensitive, make sure tag placed in same case

                row1_JobDt = jLog1.getString("jobDt");                  //job date

                row1_custNm = jLog1.getString("custName");                 //customer name

                row1_VesselNm = jLog1.getString("vesselNm");                 //vessel  name

                row1_workCountry = jLog1.getString("workCountry");              //country

                row1_officeNm = jLog1.getString("officeNm");
                // Trimmed copies feed only the button text; the cards and the saved-id comparison
                // use the untrimmed values.
                String prvJobId = row1_jobId.trim();
                String prvJobNO = row1_jobNo.trim();
                String prvJobDT = row1_JobDt.trim();
                String prvCustNM = row1_custNm.trim();
                String prvVesselNM = row1_VesselNm.trim();
                String prvOfficeNM = row1_officeNm.trim();
                // the radio text carries all job fields, separated by "~"
                String radionButnAdd = prvJobId + "~" + prvJobNO + "~" + prvJobDT + "~" + prvCustNM + "~" + prvVesselNM + "~" + prvOfficeNM;

                RadioButton rdbtn = new RadioButton(getContext());

                rdbtn.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams  tlparamRdbtn = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rdbtn.setLayoutParams(tlparamRdbtn);
                // The fields are packed in a fixed order: id, number, date, customer, vessel,
                // office. For example, jobId " 12 " and jobNo "A1" give text beginning "12~A1~",
                // and the group listener later recovers "12" at index 0 and "A1" at index 1.
                rdbtn.setText(radionButnAdd);
                rdbtn.setTextSize(14);
                rdbtn.setTextColor(getContext().getColor(R.color.colorWhite));
                rGrp.addView(rdbtn);

                String SavedprevJobId = null;

                // Reads the stored job id once per entry. When nothing is stored, SavedprevJobId
                // stays null and no button is pre-checked.
                if (SharedPrefManager.getInstance(getContext()).getPrevJobId() != null)
                    SavedprevJobId = SharedPrefManager.getInstance(getContext()).getPrevJobId();

                if (SavedprevJobId != null) {
                    // Compared with the raw jobId, so an id with surrounding spaces matches only a
                    // stored value carrying the same spaces. If several entries share the id, each
                    // is checked in turn and the group keeps only the last one checked.
                    if (SavedprevJobId.equals(row1_jobId))
                        rdbtn.setChecked(true);
                }

                // Card shown under the button: a vertical stack of label/value lines drawn over
                // the shadow drawable, as wide as the computed content width.
                LinearLayout jobRow;
                jobRow = new LinearLayout(getContext());
                TableRow.LayoutParams jobTLparamRow2 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                jobRow.setLayoutParams(jobTLparamRow2);
                jobRow.setOrientation(LinearLayout.VERTICAL);
                jobRow.setMinimumWidth(width);

                Drawable d = getContext().getResources().getDrawable(R.drawable.shadow);
                jobRow.setBackground(d);

                LinearLayout rowTxt1;
                rowTxt1 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt1 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt1.setLayoutParams(tlparamRowTxt1);
                rowTxt1.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt1.setMinimumWidth(width);

                TextView t8v = new TextView(getContext());
                int padLeft = 10;
                int padTop = 0;
                int padRight = 10;
                int padBottom = 0;
                t8v.setPadding(padLeft, padTop, padRight, padBottom);

                // Labels get a fixed 250-pixel width, so every value starts at the same horizontal
                // offset on every line of every card.
                TableRow.LayoutParams tlparamRow8 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);
                t8v.setLayoutParams(tlparamRow8);
                t8v.setText("Job No:");
                t8v.setTextSize(14);
                t8v.setTypeface(null, Typeface.BOLD);
                t8v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt1.addView(t8v);

                TextView txtJobNo = new TextView(getContext());
                txtJobNo.setPadding(padLeft, padTop, padRight, padBottom);

                TableRow.LayoutParams tlparamRow7 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                txtJobNo.setLayoutParams(tlparamRow7);
                txtJobNo.setText(row1_jobNo);
                txtJobNo.setTextSize(14);
                txtJobNo.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt1.addView(txtJobNo);
                jobRow.addView(rowTxt1);

                // Second line pairs the customer label with the untrimmed customer name.
                LinearLayout rowTxt2;
                rowTxt2 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt2 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt2.setLayoutParams(tlparamRowTxt2);
                rowTxt2.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt2.setMinimumWidth(width);

                t8v = new TextView(getContext());
                t8v.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow9 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);

                t8v.setLayoutParams(tlparamRow9);
                t8v.setText("Customer:");
                t8v.setTextSize(14);
                t8v.setTypeface(null, Typeface.BOLD);
                t8v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt2.addView(t8v);

                TextView txtCustomer = new TextView(getContext());
                txtCustomer.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow10 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);

                txtCustomer.setLayoutParams(tlparamRow10);
                txtCustomer.setText(row1_custNm);
                txtCustomer.setTextSize(14);
                txtCustomer.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt2.addView(txtCustomer);
                jobRow.addView(rowTxt2);

                // Office line comes before the vessel line here, unlike the order of fields in the
                // button text.
                LinearLayout rowTxt3;
                rowTxt3 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt3 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt3.setLayoutParams(tlparamRowTxt3);
                rowTxt3.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt3.setMinimumWidth(width);

                t8v = new TextView(getContext());
                t8v.setPadding(padLeft, padTop, padRight, padBottom);

                TableRow.LayoutParams tlparamRow5 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);
                t8v.setLayoutParams(tlparamRow5);
                t8v.setText("Office:");
                t8v.setTextSize(14);
                t8v.setTypeface(null, Typeface.BOLD);
                t8v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt3.addView(t8v);

                TextView txtOffice = new TextView(getContext());
                txtOffice.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow6 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                txtOffice.setLayoutParams(tlparamRow6);

                txtOffice.setText(row1_officeNm);
                txtOffice.setTextSize(14);
                txtOffice.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt3.addView(txtOffice);
                jobRow.addView(rowTxt3);


                // Fourth line shows the vessel name; its label and value views follow the same
                // fixed-width and wrap-content pattern as the lines above.
                LinearLayout rowTxt4;
                rowTxt4 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt4 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt4.setLayoutParams(tlparamRowTxt4);
                rowTxt4.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt4.setMinimumWidth(width);

                TextView t5v = new TextView(getContext());
                t5v.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow3 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);
                t5v.setLayoutParams(tlparamRow3);
                t5v.setText("Vessel Nm:");
                t5v.setTextSize(14);
                t5v.setTypeface(null, Typeface.BOLD);
                t5v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt4.addView(t5v);

                TextView txtVessel = new TextView(getContext());
                txtVessel.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow4 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                txtVessel.setLayoutParams(tlparamRow4);

                txtVessel.setText(row1_VesselNm);
                txtVessel.setTextSize(14);
                txtVessel.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt4.addView(txtVessel);
                jobRow.addView(rowTxt4);

                // Last line shows the untrimmed job date.
                LinearLayout rowTxt5;
                rowTxt5 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt5 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt5.setLayoutParams(tlparamRowTxt5);
                rowTxt5.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt5.setMinimumWidth(width);

                TextView t6v = new TextView(getContext());
                t6v.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow11 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);
                t6v.setLayoutParams(tlparamRow11);
                t6v.setText("Job Date:");
                t6v.setTextSize(14);
                t6v.setTypeface(null, Typeface.BOLD);
                t6v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt5.addView(t6v);

                TextView txtJobDate = new TextView(getContext());
                txtJobDate.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow12 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                txtJobDate.setLayoutParams(tlparamRow12);
                txtJobDate.setText(row1_JobDt);
                txtJobDate.setTextSize(14);
                txtJobDate.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt5.addView(txtJobDate);
                jobRow.addView(rowTxt5);
                // The card is added to the group itself, not to the button, so it sits between
                // this button and the next one.
                rGrp.addView(jobRow);
                // This per-button listener only reads the button and job-number text into locals.
                // Storing the selection happens in the group listener.
                rdbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String jNoStr = rdbtn.getText().toString().trim();


                        String jNoStr1 = txtJobNo.getText().toString().trim();
                    }
                });

                // onCheckedChanged() callback method
                rGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    // Each pass replaces the group's listener with an identical one, so one
                    // listener serves every button. A stored-id match on the first entry is
                    // checked before any listener exists and writes nothing. A match on a later
                    // entry is seen by the listener attached in an earlier pass, so it is stored
                    // again while the list is being built.
                    @Override
                    public void onCheckedChanged(RadioGroup rgp, int checked) {
                        // using rgp to get the RadioButton from its checked id
                        RadioButton rb = (RadioButton) rgp.findViewById(checked);
                        // Only a button reported as checked is stored; the group looks it up by
                        // the id passed to the callback.
                        if (rb.isChecked()) {
                            String jobNoStr2 = rb.getText().toString().trim();
                            // Splitting on "~" reverses the packing above, with index 0 the id and
                            // index 5 the office name. A field that itself contains "~" would
                            // shift every later position.
                            String []jobNoStr3 = jobNoStr2.split("~");
                            String prvJobId1 = jobNoStr3[0];
                            String prvJobNO1 = jobNoStr3[1];
                            String prvJobDT1 = jobNoStr3[2];
                            String prvCustNM1 = jobNoStr3[3];
                            String prvVesselNM1 = jobNoStr3[4];
                            String prvOfficeNM1 = jobNoStr3[5];
                            // All six values are written on each selection, so together they
                            // describe the job chosen most recently.
                            SharedPrefManager.getInstance(getContext()).setPrevJobId1(prvJobId1);
                            SharedPrefManager.getInstance(getContext()).setPrevJobNo1(prvJobNO1);
                            SharedPrefManager.getInstance(getContext()).setPrevJobDt1(prvJobDT1);
                            SharedPrefManager.getInstance(getContext()).setPrevCustNm1(prvCustNM1);
                            SharedPrefManager.getInstance(getContext()).setPrevVesselNm1(prvVesselNM1);
                            SharedPrefManager.getInstance(getContext()).setPrevOfficeNm1(prvOfficeNM1);
                        }
                    }
                });
            } catch (JSONException e) {
                // A bad entry is only logged, and the rest of the array is still shown.
                e.printStackTrace();
            }
        }

        // Added once after the loop, so the table receives the whole list as a single row.
        row1.addView(rGrp);
        tblPrebJob.addView(row1);
    }



}
