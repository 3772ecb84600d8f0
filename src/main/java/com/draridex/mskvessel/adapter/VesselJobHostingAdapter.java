/*
 * Fills a RecyclerView with job-hosting search results, one model_vessel_job_hosting row per
 * JobHostingSearchDTO. onCreateViewHolder inflates a row and wraps it in a VesselJobHostingHolder.
 * onBindViewHolder copies eight text fields of the entry at that position into the holder's
 * labels. The list is kept by reference, so the caller's changes appear once this adapter is
 * notified.
 */
package com.draridex.mskvessel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.model.JobHostingSearchDTO;
import com.draridex.mskvessel.viewHolder.VesselJobHostingHolder;

import java.util.ArrayList;

public class VesselJobHostingAdapter extends RecyclerView.Adapter<VesselJobHostingHolder> {

    /**
     * This is the caller's list. getItemCount and every bind read it directly, so it must be
     * non-null.
     */
    ArrayList<JobHostingSearchDTO> jobs;
    Context context;
    public VesselJobHostingAdapter(Context ctx, ArrayList<JobHostingSearchDTO> setJob) {
        this.context=ctx;
        jobs=setJob;
    }

    @Override
    public VesselJobHostingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout file
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.model_vessel_job_hosting,parent,false);
        return new VesselJobHostingHolder(view);
    }

    @Override
    public void onBindViewHolder(VesselJobHostingHolder holder, int position) {
        // Every label is set on each bind, so a recycled holder never keeps text from the row it
        // showed before.
        holder.txtJobId.setText(jobs.get(position).getJobId());
        holder.txtJobNo.setText(jobs.get(position).getJobNo());
        holder.txtJobDt.setText(jobs.get(position).getJobDt());
        holder.txtCustName.setText(jobs.get(position).getCustName());
        holder.txtCommNm.setText(jobs.get(position).getCommNm());
        holder.txtVesselNm.setText(jobs.get(position).getVesselNm());
        holder.txtCountry.setText(jobs.get(position).getCountry());
        holder.txtFlag.setText(jobs.get(position).getFlag());
    }

    @Override
    public int getItemCount() {
        // The row count always matches the current list size; an empty list shows no rows.
        return jobs.size();
    }

}
