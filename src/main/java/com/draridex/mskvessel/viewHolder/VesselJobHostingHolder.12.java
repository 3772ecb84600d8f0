package com.draridex.mskvessel.viewHolder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;
import java.util.List;

/**
 * Holder that builds office grid cards in code. context, editAJobType, linearLayoutOfficeGrid and
 * editTextListOfficeGrid must all be assigned before officeGridTable runs, because each one is
 * dereferenced there without a null check.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {
    EditText editAJobType;
    LinearLayout linearLayoutOfficeGrid;
    /**
     * This starts as null. officeGridTable calls add() on it, so a list must be assigned first.
     * Each card appends nine views, always in this order: office id, port id, exp exe date, exe
     * date, container, quantity, uom id, remark, edit-locked flag. The office name, port name and
     * uom name views are never added.
     */
    List<TextView> editTextListOfficeGrid = null;
    Context context;

    /*
     * Builds one office grid card with its values, hidden id columns and the
     * edit / delete buttons, and adds it to linearLayoutOfficeGrid.
     */
    private void officeGridTable(String officeId,String officeName,String portId,String portName,String expExeDate,String exeDate,String containerNo,String quantity,String uomId,String uom,String remark,String editLocked){
        float density =context.getResources().getDisplayMetrics().density;
        // widthPixels is the full display width, not the parent's width. Every width below follows
        // the screen, whatever container the card ends up in.
        float width =context.getResources().getDisplayMetrics().widthPixels;
        Integer widthDp =Math.round(width / density);

        // Math.round(float) already returns an int, so the parse only rebuilds the same number.
        // Example: a 1080 px screen gives 108 here and 972 for widthInfoGridRight.
        Integer widthInfoGrid = Integer.parseInt(String.valueOf(Math.round(width / 10)));
        Integer widthInfoGridRight = Math.round(width) - widthInfoGrid;
        Integer widthInfoGridLeft = Math.round(width / 4);
        Integer containerTotalWidth = Math.round(width) ;

        LinearLayout linearLayout =new LinearLayout(context);
        // TableRow.LayoutParams extends LinearLayout.LayoutParams, so a LinearLayout parent
        // accepts these params. Widths are in raw pixels and are not scaled by density.
        TableRow.LayoutParams lllayoutParams =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lllayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setMinimumWidth(widthInfoGridRight);
        linearLayout.setPadding(5, 10, 5, 10);
        Drawable d =context.getResources().getDrawable(R.drawable.shadow);
        linearLayout.setBackground(d);
        //for column 1
        LinearLayout linearLayout1 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams1 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout1.setLayoutParams(lllayoutParams1);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.setMinimumWidth(widthInfoGridRight);
        TextView textView=new TextView(context);
        // The label column is a fixed 200 px on every row. That lines the ": " and value columns
        // up across rows, but a long label on a dense screen can be clipped.
        TableRow.LayoutParams layoutParams =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView.setPadding(10, 0, 0, 0);
        textView.setLayoutParams(layoutParams);
        textView.setText("Office Name");
        textView.setTextSize(14);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout1.addView(textView);

        TextView textView1=new TextView(context);
        TableRow.LayoutParams layoutParams1 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView1.setPadding(0, 0, 0, 0);
        textView1.setLayoutParams(layoutParams1);
        textView1.setText(": ");
        textView1.setTextSize(14);
        textView1.setTypeface(null, Typeface.BOLD);
        textView1.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout1.addView(textView1);

        TextView textView2=new TextView(context);
        textView2.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams2 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView2.setLayoutParams(layoutParams2);
        textView2.setText(officeName);
        textView2.setTextSize(14);
        textView2.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout1.addView(textView2);

        // This hidden column holds the office id. GONE takes no space, but the view still keeps
        // its text, so the edit dialog can read the id back later.
        TextView textViewDefaultColOfficeId=new TextView(context);
        textViewDefaultColOfficeId.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams layoutParamsDefCo =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textViewDefaultColOfficeId.setLayoutParams(layoutParamsDefCo);
        textViewDefaultColOfficeId.setText(officeId);
        textViewDefaultColOfficeId.setTextSize(13);
        textViewDefaultColOfficeId.setVisibility(TextView.GONE);
        textViewDefaultColOfficeId.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout1.addView(textViewDefaultColOfficeId);
        // Each add here must match a remove in the delete handler. Otherwise the list keeps
        // entries for a card that is no longer on screen.
        editTextListOfficeGrid.add(textViewDefaultColOfficeId);

        //for column 2
        LinearLayout linearLayout2 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams2 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout2.setLayoutParams(lllayoutParams2);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setMinimumWidth(widthInfoGridRight);
        TextView textView3=new TextView(context);
        TableRow.LayoutParams layoutParams3 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView3.setPadding(10, 0, 0, 0);
        textView3.setLayoutParams(layoutParams3);
        textView3.setText("Port Name");
        textView3.setTextSize(14);
        textView3.setTypeface(null, Typeface.BOLD);
        textView3.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout2.addView(textView3);

        TextView textView4=new TextView(context);
        TableRow.LayoutParams layoutParams4 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView4.setPadding(0, 0, 0, 0);
        textView4.setLayoutParams(layoutParams4);
        textView4.setText(": ");
        textView4.setTextSize(14);
        textView4.setTypeface(null, Typeface.BOLD);
        textView4.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout2.addView(textView4);

        TextView textView5=new TextView(context);
        textView5.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams5 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView5.setLayoutParams(layoutParams5);
        textView5.setText(portName);
        textView5.setTextSize(13);
        textView5.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout2.addView(textView5);

        TextView textViewDefaultColPortId=new TextView(context);
        textViewDefaultColPortId.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParamsDefColPortId =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textViewDefaultColPortId.setLayoutParams(layoutParamsDefColPortId);
        textViewDefaultColPortId.setText(portId);
        textViewDefaultColPortId.setTextSize(13);
        textViewDefaultColPortId.setVisibility(TextView.GONE);
        textViewDefaultColPortId.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout2.addView(textViewDefaultColPortId);
        editTextListOfficeGrid.add(textViewDefaultColPortId);

        //column 3
        LinearLayout linearLayout3 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams3 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout3.setLayoutParams(lllayoutParams3);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout3.setMinimumWidth(widthInfoGridRight);
        TextView textView6=new TextView(context);
        TableRow.LayoutParams layoutParams6 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView6.setPadding(10, 0, 0, 0);
        textView6.setLayoutParams(layoutParams6);
        textView6.setText("Exp Exe Dt");
        textView6.setTextSize(14);
        textView6.setTypeface(null, Typeface.BOLD);
        textView6.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout3.addView(textView6);

        TextView textView7=new TextView(context);
        TableRow.LayoutParams layoutParams7 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView7.setPadding(0, 0, 0, 0);
        textView7.setLayoutParams(layoutParams7);
        textView7.setText(": ");
        textView7.setTextSize(14);
        textView7.setTypeface(null, Typeface.BOLD);
        textView7.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout3.addView(textView7);

        TextView textView8=new TextView(context);
        textView8.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams8 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView8.setLayoutParams(layoutParams8);
        textView8.setText(expExeDate);
        textView8.setTextSize(13);
        textView8.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout3.addView(textView8);
        // Visible value views are added to the list directly, with no hidden copy. Their text is
        // both what the user sees and what the list holds.
        editTextListOfficeGrid.add(textView8);

        //column 4
        LinearLayout linearLayout4 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams4 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout4.setLayoutParams(lllayoutParams4);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout4.setMinimumWidth(widthInfoGridRight);
        TextView textView9=new TextView(context);
        TableRow.LayoutParams layoutParams9 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView9.setPadding(10, 0, 0, 0);
        textView9.setLayoutParams(layoutParams9);
        textView9.setText("Exe Dt");
        textView9.setTextSize(14);
        textView9.setTypeface(null, Typeface.BOLD);
        textView9.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout4.addView(textView9);

        TextView textView10=new TextView(context);
        TableRow.LayoutParams layoutParams10 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView10.setPadding(0, 0, 0, 0);
        textView10.setLayoutParams(layoutParams10);
        textView10.setText(": ");
        textView10.setTextSize(14);
        textView10.setTypeface(null, Typeface.BOLD);
        textView10.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout4.addView(textView10);

        TextView textView11=new TextView(context);
        textView11.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams11 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView11.setLayoutParams(layoutParams11);
        textView11.setText(exeDate);
        textView11.setTextSize(13);
        textView11.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout4.addView(textView11);
        editTextListOfficeGrid.add(textView11);

        //column 5
        LinearLayout linearLayout5 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams5 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout5.setLayoutParams(lllayoutParams5);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout5.setMinimumWidth(widthInfoGridRight);
        // The container row is hidden only on an exact, case-sensitive match of the trimmed text
        // "B". The check runs once when the card is built, so changing the job type later does not
        // show or hide existing rows. Even while hidden, the container value is still added to the
        // list.
        if(editAJobType.getText().toString().trim().equals("B")) {
            linearLayout5.setVisibility(LinearLayout.GONE);
        }else{
            linearLayout5.setVisibility(LinearLayout.VISIBLE);
        }
        TextView textView12=new TextView(context);
        TableRow.LayoutParams layoutParams12 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView12.setPadding(10, 0, 0, 0);
        textView12.setLayoutParams(layoutParams12);
        textView12.setText("No. Container");
        textView12.setTextSize(14);
        textView12.setTypeface(null, Typeface.BOLD);
        textView12.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout5.addView(textView12);

        TextView textView13=new TextView(context);
        TableRow.LayoutParams layoutParams13 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView13.setPadding(0, 0, 0, 0);
        textView13.setLayoutParams(layoutParams13);
        textView13.setText(": ");
        textView13.setTextSize(14);
        textView13.setTypeface(null, Typeface.BOLD);
        textView13.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout5.addView(textView13);

        TextView textView14=new TextView(context);
        textView14.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams14 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView14.setLayoutParams(layoutParams14);
        textView14.setText(containerNo);
        textView14.setTextSize(13);
        textView14.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout5.addView(textView14);
        // This runs whether linearLayout5 is visible or not. The nine-entry order per card stays
        // the same for every job type.
        editTextListOfficeGrid.add(textView14);

        //column 6
        LinearLayout linearLayout6 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams6 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout6.setLayoutParams(lllayoutParams6);
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout6.setMinimumWidth(widthInfoGridRight);
        TextView textView15=new TextView(context);
        TableRow.LayoutParams layoutParams15 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView15.setPadding(10, 0, 0, 0);
        textView15.setLayoutParams(layoutParams15);
        textView15.setText("Quantity");
        textView15.setTextSize(14);
        textView15.setTypeface(null, Typeface.BOLD);
        textView15.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout6.addView(textView15);

        TextView textView16=new TextView(context);
        TableRow.LayoutParams layoutParams16 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView16.setPadding(0, 0, 0, 0);
        textView16.setLayoutParams(layoutParams16);
        textView16.setText(": ");
        textView16.setTextSize(14);
        textView16.setTypeface(null, Typeface.BOLD);
        textView16.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout6.addView(textView16);

        TextView textView17=new TextView(context);
        textView17.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams17 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView17.setLayoutParams(layoutParams17);
        textView17.setText(quantity);
        textView17.setTextSize(14);
        textView17.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout6.addView(textView17);
        editTextListOfficeGrid.add(textView17);


        //column 7
        LinearLayout linearLayout7 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams7 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout7.setLayoutParams(lllayoutParams7);
        linearLayout7.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout7.setMinimumWidth(widthInfoGridRight);
        TextView textView18=new TextView(context);
        TableRow.LayoutParams layoutParams18 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView18.setPadding(10, 0, 0, 0);
        textView18.setLayoutParams(layoutParams18);
        textView18.setText("Uom");
        textView18.setTextSize(14);
        textView18.setTypeface(null, Typeface.BOLD);
        textView18.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout7.addView(textView18);

        TextView textView19=new TextView(context);
        TableRow.LayoutParams layoutParams19 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView19.setPadding(0, 0, 0, 0);
        textView19.setLayoutParams(layoutParams19);
        textView19.setText(": ");
        textView19.setTextSize(14);
        textView19.setTypeface(null, Typeface.BOLD);
        textView19.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout7.addView(textView19);

        TextView textView20=new TextView(context);
        textView20.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams20 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView20.setLayoutParams(layoutParams20);
        textView20.setText(uom);
        textView20.setTextSize(14);
        textView20.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout7.addView(textView20);

        // The uom id sits right after the uom name in the same row. Only the id goes into the
        // list.
        TextView textView7Uom=new TextView(context);
        textView7Uom.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams layoutParams7Uom =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView7Uom.setLayoutParams(layoutParams7Uom);
        textView7Uom.setText(uomId);
        textView7Uom.setTextSize(14);
        textView7Uom.setTextColor(context.getColor(R.color.colorBlack));
        textView7Uom.setVisibility(TextView.GONE);
        linearLayout7.addView(textView7Uom);
        editTextListOfficeGrid.add(textView7Uom);

        //column 8 (its layout settings are applied to linearLayout6)
        LinearLayout linearLayout8 =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParams8 =new TableRow.LayoutParams(widthInfoGridRight,TableRow.LayoutParams.WRAP_CONTENT);
        linearLayout6.setLayoutParams(lllayoutParams8);
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout6.setMinimumWidth(widthInfoGridRight);
        TextView textView21=new TextView(context);
        TableRow.LayoutParams layoutParams21 =new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        textView21.setPadding(10, 0, 0, 0);
        textView21.setLayoutParams(layoutParams21);
        textView21.setText("Remark");
        textView21.setTextSize(14);
        textView21.setTypeface(null, Typeface.BOLD);
        textView21.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout8.addView(textView21);

        TextView textView22=new TextView(context);
        TableRow.LayoutParams layoutParams22 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView22.setPadding(0, 0, 0, 0);
        textView22.setLayoutParams(layoutParams22);
        textView22.setText(": ");
        textView22.setTextSize(14);
        textView22.setTypeface(null, Typeface.BOLD);
        textView22.setTextColor(context.getColor(R.color.colorTextGren));
        linearLayout8.addView(textView22);

        TextView textView23=new TextView(context);
        textView23.setPadding(2, 0, 10, 0);
        TableRow.LayoutParams layoutParams23 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView23.setLayoutParams(layoutParams23);
        textView23.setText(remark);
        textView23.setTextSize(14);
        textView23.setTextColor(context.getColor(R.color.colorBlack));
        linearLayout8.addView(textView23);
        editTextListOfficeGrid.add(textView23);

        //message shown when the row is locked for editing
        LinearLayout linearLayoutdisableMsgJob =new LinearLayout(context);
        TableRow.LayoutParams lllayoutParamsdisableMsgJob =new TableRow.LayoutParams(widthInfoGridRight, TableRow.LayoutParams.WRAP_CONTENT);
        linearLayoutdisableMsgJob.setLayoutParams(lllayoutParamsdisableMsgJob);
        linearLayoutdisableMsgJob.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutdisableMsgJob.setMinimumWidth(widthInfoGridRight);
        TextView textView24=new TextView(context);
        TableRow.LayoutParams layoutParams24 =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        textView24.setPadding(10, 10, 10, 10);
        textView24.setLayoutParams(layoutParams24);
        // This text is shown only when editLocked is "1".
        textView24.setText("Can't Edit.Dor has been started");
        textView24.setTextSize(12);
        textView24.setTextColor(context.getColor(R.color.colorShdowBoxText2));
        textView24.setAllCaps(false);
        textView24.setTypeface(null, Typeface.BOLD);
        linearLayoutdisableMsgJob.addView(textView24);

        // A Button is a TextView subclass, so it fits the List<TextView>. It is the ninth and last
        // entry of each card and carries the editLocked value. It is always GONE and is never
        // shown.
        Button textViewHiddeEditColEditLocked=new Button(context);
        textViewHiddeEditColEditLocked.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textViewHiddeEditColEditLocked.setPadding(5, 5, 5, 5);
        textViewHiddeEditColEditLocked.setText(editLocked);
        textViewHiddeEditColEditLocked.setTextSize(12);
        textViewHiddeEditColEditLocked.setVisibility(TextView.GONE);
        editTextListOfficeGrid.add(textViewHiddeEditColEditLocked);
        linearLayoutdisableMsgJob.addView(textViewHiddeEditColEditLocked);

        // editLocked must not be null, because equals is called on it. Only "1" counts as locked.
        // Any other value, including an empty string, leaves the card editable.
        if(editLocked.equals("1")){
            linearLayoutdisableMsgJob.setVisibility(TableRow.VISIBLE);
        }else{
            linearLayoutdisableMsgJob.setVisibility(TableRow.GONE);
        }

        //column 9
        LinearLayout linearLayout9 =new LinearLayout(context);
        // This is the action row. It is hidden by the same editLocked test that shows the lock
        // message, so exactly one of the two is ever visible.
        TableRow.LayoutParams lllayoutParams9 =new TableRow.LayoutParams(widthInfoGridRight,LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout9.setLayoutParams(lllayoutParams9);
        linearLayout9.setPadding(10,0,70,10);
        linearLayout9.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout9.setMinimumWidth(widthInfoGridRight);
        linearLayout9.setGravity(Gravity.RIGHT);
        Button textEdit=new Button(context);
        // Both buttons have a fixed height of 80 px, so they stay equal in height.
        TableRow.LayoutParams lllayoutParamsTextEdit =new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80);
        textEdit.setLayoutParams(lllayoutParamsTextEdit);
        textEdit.setPadding(5,5,5,5);
        textEdit.setText("Edit");
        textEdit.setTextSize(14);
        textEdit.setTextColor(context.getColor(R.color.colorWhite));
        textEdit.setBackground(context.getResources().getDrawable(R.drawable.gradient_button_green));
        linearLayout9.addView(textEdit);

        Button textDelete=new Button(context);
        // The 10 px left margin is the gap between Edit and Delete. Gravity.RIGHT together with
        // the 70 px right padding pushes the pair toward the right edge.
        LinearLayout.LayoutParams lllayoutParamsTextDelete =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,80);
        lllayoutParamsTextDelete.setMargins(10,0,0,0);
        textDelete.setLayoutParams(lllayoutParamsTextDelete);
        textDelete.setPadding(5,5,5,5);
        textDelete.setText("Delete");
        textDelete.setTextSize(14);
        textDelete.setTextColor(context.getColor(R.color.colorWhite));
        textDelete.setBackground(context.getResources().getDrawable(R.drawable.gradient_button));
        linearLayout9.addView(textDelete);

        if(editLocked.equals("1")){
            linearLayout9.setVisibility(TableRow.GONE);
        }else{
            linearLayout9.setVisibility(TableRow.VISIBLE);
        }

        // The listeners capture the local views and the card itself. Those locals must stay
        // effectively final, so do not reassign them anywhere in this method.
        textEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout parent =(LinearLayout) v.getParent();
                AlertDialog.Builder builder =new AlertDialog.Builder(context);
                builder.setMessage("Do you want to edit this row ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Values are read from the views at click time, not from the method
                        // parameters. A second edit therefore starts from whatever the card
                        // currently shows.
                        String officeIdText=textViewDefaultColOfficeId.getText().toString().trim();
                        String officeNameText=textView2.getText().toString().trim();
                        String portIdText=textViewDefaultColPortId.getText().toString().trim();
                        String portNameText=textView5.getText().toString().trim();
                        String expExeText=textView8.getText().toString().trim();
                        String exeText=textView11.getText().toString().trim();
                        String containerText=textView14.getText().toString().trim();
                        String quantityText=textView17.getText().toString().trim();
                        String uomIdText=textView7Uom.getText().toString().trim();
                        String uomText=textView20.getText().toString().trim();
                        String remarkText=textView23.getText().toString().trim();

                        // The view references are passed along with their text, so
                        // popOfficeGridEdit receives the same views that belong to this card.
                        popOfficeGridEdit(officeIdText,officeNameText,portIdText,portNameText,expExeText,exeText,containerText,quantityText,uomIdText,uomText,remarkText,textView2,textViewDefaultColOfficeId,textView5,textViewDefaultColPortId,textView8, textView11, textView14,textView17,textView20,textView7Uom,textView23);
                    }
                });
                // Choosing "No" only dismisses the dialog, and the card is left unchanged.
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog =builder.create();
                alertDialog.show();
            }
        });

        textDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LinearLayout parent =(LinearLayout) v.getParent();
                AlertDialog.Builder builder =new AlertDialog.Builder(context);
                builder.setMessage("Do you want to delete this row ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The card is removed through its captured reference, not by index.
                        // Deleting one card never touches its neighbours, even after earlier
                        // deletions have shifted positions.
                        linearLayoutOfficeGrid.removeView(linearLayout);
                        // List.remove(Object) drops the first element equal to the argument. Views
                        // use identity equality, so only this card's nine entries go, and the
                        // other cards keep their relative order. This list must stay in step with
                        // the adds above.
                        editTextListOfficeGrid.remove(textViewHiddeEditColEditLocked);
                        editTextListOfficeGrid.remove(textView23);
                        editTextListOfficeGrid.remove(textView7Uom);
                        editTextListOfficeGrid.remove(textView17);
                        editTextListOfficeGrid.remove(textView14);
                        editTextListOfficeGrid.remove(textView11);
                        editTextListOfficeGrid.remove(textView8);
                        editTextListOfficeGrid.remove(textViewDefaultColPortId);
                        editTextListOfficeGrid.remove(textViewDefaultColOfficeId);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                AlertDialog alertDialog =builder.create();
                alertDialog.show();
            }
        });

        // The order of these addView calls sets the top-to-bottom row order of the card. The lock
        // message sits between the remark row and the buttons.
        linearLayout.addView(linearLayout1);
        linearLayout.addView(linearLayout2);
        linearLayout.addView(linearLayout3);
        linearLayout.addView(linearLayout4);
        linearLayout.addView(linearLayout5);
        linearLayout.addView(linearLayout6);
        linearLayout.addView(linearLayout7);
        linearLayout.addView(linearLayout8);
        linearLayout.addView(linearLayoutdisableMsgJob);
        linearLayout.addView(linearLayout9);

        // The card is attached only after all its rows and listeners are in place, and it is
        // appended after any cards already in the grid.
        linearLayoutOfficeGrid.addView(linearLayout);
    }
}
