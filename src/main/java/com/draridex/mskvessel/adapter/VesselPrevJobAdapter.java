/*
 * Lists earlier jobs in layout_fetch_job rows and marks the one matching the job id stored by
 * SharedPrefManager. onBindViewHolder fills seven labels from the JobHostingSearchDTO at that
 * position, then resets the row background and turns it green when the ids match. The stored id is
 * read again on every bind, so rebinding after it changes moves the highlight.
 */
package com.draridex.mskvessel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.model.JobHostingSearchDTO;
import com.draridex.mskvessel.viewHolder.VesselPrevJobHolder;

import java.util.ArrayList;

public class VesselPrevJobAdapter extends RecyclerView.Adapter<VesselPrevJobHolder> {

    ArrayList<JobHostingSearchDTO> jobs;
    /**
     * The context is used on every bind to load the background drawables and to reach
     * SharedPrefManager.
     */
    Context context;

    public VesselPrevJobAdapter(Context ctx, ArrayList<JobHostingSearchDTO> setJob) {
        this.context=ctx;
        jobs=setJob;
    }

    @Override
    public VesselPrevJobHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflate the layout file
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_fetch_job,parent,false);
        return new VesselPrevJobHolder(view);
    }


    @Override
    public void onBindViewHolder(VesselPrevJobHolder holder, int position) {
        holder.txtJobId.setText(jobs.get(position).getJobId());
        holder.txtJobNo.setText(jobs.get(position).getJobNo());
        holder.txtJobDt.setText(jobs.get(position).getJobDt());
        holder.txtCustName.setText(jobs.get(position).getCustName());
        holder.txtVesselNm.setText(jobs.get(position).getVesselNm());
        // The office label is filled from the entry's country value.
        holder.txtOffice.setText(jobs.get(position).getCountry());
        holder.txtFlag.setText(jobs.get(position).getFlag());

        // highlight the previously selected job; a reused row starts from the plain background
        holder.linearLayoutFetchBlock.setBackground(context.getResources().getDrawable(R.drawable.shadow));
        // With no stored id, every row keeps the plain background. The match uses exact equals, so
        // a stored "J12" highlights a row whose job id is "J12" but not "j12".
        if(SharedPrefManager.getInstance(context).getPrevJobId()!=null) {
            if (SharedPrefManager.getInstance(context).getPrevJobId().equals(jobs.get(position).getJobId())) {
                holder.linearLayoutFetchBlock.setBackground(context.getResources().getDrawable(R.drawable.shadow_green));
            }
        }
    }

    @Override
    public int getItemCount() {
        return jobs.size();
    }
}
