/*
 * Finds the ten TextViews of one job result row once, when the holder is created, so an adapter
 * can fill them on each bind without searching the row again.
 */
package com.draridex.mskvessel.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;

/**
 * Holds the views of one job result row: the job's fields and the port it was found for.
 */
public class VesselJobResultHolder extends RecyclerView.ViewHolder {

    public TextView txtJobId, txtJobNo, txtJobDt,txtCustName, txtCommNm,txtVesselNm, txtCountry, txtFlag, txtPortNm, txtPortId;

    /**
     * itemView must come from a layout holding all ten ids; findViewById gives null for any
     * missing one, leaving that field null.
     */
    public VesselJobResultHolder(View itemView) {
        super(itemView);

        txtJobId = (TextView) itemView.findViewById(R.id.txtJobId);
        txtJobNo = (TextView) itemView.findViewById(R.id.txtJobNo);
        txtJobDt = (TextView) itemView.findViewById(R.id.txtJobDt);
        txtCustName = (TextView) itemView.findViewById(R.id.txtCustName);
        txtCommNm = (TextView) itemView.findViewById(R.id.txtCommNm);
        txtVesselNm = (TextView) itemView.findViewById(R.id.txtVesselNm);
        txtCountry = (TextView) itemView.findViewById(R.id.txtCountry);
        txtFlag = (TextView) itemView.findViewById(R.id.txtFlag);
        txtPortNm = (TextView) itemView.findViewById(R.id.txtPortNm);
        txtPortId = (TextView) itemView.findViewById(R.id.txtPortId);
    }
}
