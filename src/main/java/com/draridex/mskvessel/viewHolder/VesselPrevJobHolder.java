/*
 * Binds one row of a list of previous vessel jobs and lets the user mark it as the chosen previous
 * job. The constructor looks up the row's text views and attaches a click listener to the outer
 * block. The listener reads the texts back from the views, so the stored values are whatever the
 * row shows when tapped. Selection state lives in SharedPrefManager, which every row shares, and
 * the row's background shows the outcome of its last tap.
 */
package com.draridex.mskvessel.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;

public class VesselPrevJobHolder extends RecyclerView.ViewHolder
{
    public TextView txtJobId;
    public TextView txtJobNo;
    public TextView txtJobDt;
    public TextView txtCustName;
    public TextView txtVesselNm;
    public TextView txtOffice;
    public TextView txtFlag;
    public LinearLayout linearLayoutFetchBlock;

    /**
     * Taken from the item view so the listener can reach SharedPrefManager and the drawable
     * resources.
     */
    Context context;

    public VesselPrevJobHolder(View itemView)
    {
        super(itemView);

        context =itemView.getContext();

        txtJobId =  itemView.findViewById(R.id.txtJobId);
        txtJobNo = itemView.findViewById(R.id.txtJobNo);
        txtJobDt = itemView.findViewById(R.id.txtJobDt);
        txtCustName = itemView.findViewById(R.id.txtCustName);
        txtVesselNm = itemView.findViewById(R.id.txtVesselNm);
        txtOffice = itemView.findViewById(R.id.txtOffice);
        txtFlag = itemView.findViewById(R.id.txtFlag);
        linearLayoutFetchBlock = itemView.findViewById(R.id.linearLayoutFetchBlock);

        txtFlag.getText().toString().trim();

        // Tapping toggles this job as the selected previous job
        linearLayoutFetchBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compares the stored previous job id from getPrevJobId with this row's trimmed
                // id; a match takes the clearing branch, anything else the selecting branch.
                if (SharedPrefManager.getInstance(context).getPrevJobId().equals(txtJobId.getText().toString().trim())) {
                    linearLayoutFetchBlock.setBackground(context.getResources().getDrawable(R.drawable.shadow));
                    // Clears the six stored values with empty strings; txtFlag is not among them.
                    SharedPrefManager.getInstance(context).setPrevJobId1("");
                    SharedPrefManager.getInstance(context).setPrevJobNo1("");
                    SharedPrefManager.getInstance(context).setPrevJobDt1("");
                    SharedPrefManager.getInstance(context).setPrevCustNm1("");
                    SharedPrefManager.getInstance(context).setPrevVesselNm1("");
                    SharedPrefManager.getInstance(context).setPrevOfficeNm1("");

                } else {

                    linearLayoutFetchBlock.setBackground(context.getResources().getDrawable(R.drawable.shadow_red));
                    // Each value is the trimmed text read at tap time, not at bind time.
                    SharedPrefManager.getInstance(context).setPrevJobId1(txtJobId.getText().toString().trim());
                    SharedPrefManager.getInstance(context).setPrevJobNo1(txtJobNo.getText().toString().trim());
                    SharedPrefManager.getInstance(context).setPrevJobDt1(txtJobDt.getText().toString().trim());
                    SharedPrefManager.getInstance(context).setPrevCustNm1(txtCustName.getText().toString().trim());
                    SharedPrefManager.getInstance(context).setPrevVesselNm1(txtVesselNm.getText().toString().trim());
                    SharedPrefManager.getInstance(context).setPrevOfficeNm1(txtOffice.getText().toString().trim());

                }
            }
        });
    }

}
