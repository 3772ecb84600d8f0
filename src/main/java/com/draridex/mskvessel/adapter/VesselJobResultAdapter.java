/*
 * Lists job results in model_vessel_result rows built from JobHostingResultMasterDTO entries.
 * onCreateViewHolder wraps each inflated row in a VesselJobResultHolder. onBindViewHolder copies
 * ten fields into its labels, covering the job, customer, commodity, vessel, country, flag, and
 * port name and id. The caller's list is read directly for both binding and counting.
 */
package com.draridex.mskvessel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.model.JobHostingResultMasterDTO;
import com.draridex.mskvessel.viewHolder.VesselJobResultHolder;

import java.util.ArrayList;

public class VesselJobResultAdapter extends RecyclerView.Adapter<VesselJobResultHolder> {

    ArrayList<JobHostingResultMasterDTO> jobs;
    Context context;
    public VesselJobResultAdapter(Context ctx, ArrayList<JobHostingResultMasterDTO> setJob) {
        this.context=ctx;
        jobs=setJob;
    }

    @Override
    public VesselJobResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout file
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.model_vessel_result,parent,false);
        return new VesselJobResultHolder(view);
    }

    @Override
    public void onBindViewHolder(VesselJobResultHolder holder, int position) {
        // Each bind overwrites all ten labels, so no value carries over when a holder is recycled
        // for another position.
        holder.txtJobId.setText(jobs.get(position).getJobId());
        holder.txtJobNo.setText(jobs.get(position).getJobNo());
        holder.txtJobDt.setText(jobs.get(position).getJobDt());
        holder.txtCustName.setText(jobs.get(position).getCustName());
        holder.txtCommNm.setText(jobs.get(position).getCommNm());
        holder.txtVesselNm.setText(jobs.get(position).getVesselNm());
        holder.txtCountry.setText(jobs.get(position).getCountry());
        holder.txtFlag.setText(jobs.get(position).getFlag());
        holder.txtPortNm.setText(jobs.get(position).getPortNm());
        holder.txtPortId.setText(jobs.get(position).getPortId());
    }

    @Override
    public int getItemCount() {
        // The count matches the list size; a null list would fail here and in binding.
        return jobs.size();
    }
}
