/*
 * Shows job entries for inspector allocation in model_vessel_inspector_allocation rows, reusing
 * JobHostingSearchDTO as the row data. onCreateViewHolder builds a VesselJobInspectionHolder per
 * row, and onBindViewHolder fills six labels (id, number, date, customer, commodity name and
 * vessel) from the entry at that position. The list is held by reference and must be non-null.
 */
package com.draridex.mskvessel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.model.JobHostingSearchDTO;
import com.draridex.mskvessel.viewHolder.VesselJobInspectionHolder;

import java.util.ArrayList;

public class VesselJobInspectionAdapter extends RecyclerView.Adapter<VesselJobInspectionHolder> {

    ArrayList<JobHostingSearchDTO> jobs;
    Context context;
    public VesselJobInspectionAdapter(Context ctx, ArrayList<JobHostingSearchDTO> setJob) {
        this.context=ctx;
        jobs=setJob;
    }

    @Override
    public VesselJobInspectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout file
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.model_vessel_inspector_allocation,parent,false);
        return new VesselJobInspectionHolder(view);
    }

    @Override
    public void onBindViewHolder(VesselJobInspectionHolder holder, int position) {
        // All six labels are rewritten on each bind, so recycled rows show only the current
        // entry's values.
        holder.txtJobId.setText(jobs.get(position).getJobId());
        holder.txtJobNo.setText(jobs.get(position).getJobNo());
        holder.txtJobDt.setText(jobs.get(position).getJobDt());
        holder.txtCustName.setText(jobs.get(position).getCustName());
        holder.txtCommNm.setText(jobs.get(position).getCommNm());
        holder.txtVesselNm.setText(jobs.get(position).getVesselNm());
    }

    @Override
    public int getItemCount() {
        // The count follows the list as it is now; changes made by the caller need a notify call
        // to redraw.
        return jobs.size();
    }
}
