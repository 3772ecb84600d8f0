/*
 * Backs an autocomplete dropdown of ComboMaster entries, showing each entry's name with its id
 * underneath. The constructor keeps the caller's list as the adapter's live contents and takes a
 * separate copy as the filter's source. The shared nameFilter searches that copy by name, ignoring
 * case. It then swaps the matches into the live list through clear and add, so getView always
 * indexes whatever the last accepted filter left behind.
 */
package com.draridex.mskvessel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.draridex.mskvessel.R;
import com.draridex.mskvessel.model.ComboMaster;

import java.util.ArrayList;
import java.util.List;

public class MasterAdapter extends ArrayAdapter<ComboMaster> {
    Context context;
    int resource, textViewResourceId;
    List<ComboMaster> items, tempItems, suggestions;

    public MasterAdapter(Context context, int resource, int textViewResourceId, List<ComboMaster> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        // unfiltered copy used as the source for filtering
        tempItems = new ArrayList<ComboMaster>(items);
        suggestions = new ArrayList<ComboMaster>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row is inflated from layout_autocomplete only when no recycled view is offered;
        // otherwise the old view is refilled.
        if (convertView == null){
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            view = inflater.inflate(R.layout.layout_autocomplete, parent, false);

        }
        // ArrayAdapter keeps this same list object, so the earlier clear and add calls change it
        // and position counts into the filtered entries.
        ComboMaster master = items.get(position);
        if (master != null) {
            TextView lblName = (TextView) view.findViewById(R.id.lbl_name);
            TextView lblName1 = (TextView) view.findViewById(R.id.lbl_name1);
            // Only the first label is null-checked. String.valueOf turns a null id into the text
            // "null" rather than failing.
            if (lblName != null) {
                String id=master.getId();
                //for populating the views with data
                lblName.setText(master.getName());
                lblName1.setText(String.valueOf(id));
            }
        }


        return view;
    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }


    /**
     * When the user picks a suggestion, convertResultToString puts the entry's name, not its id,
     * into the input field.
     */
    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((ComboMaster) resultValue).getName();
        }
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                // suggestions is handed out as results.values, so each call makes a new list and
                // leaves the one being published untouched.
                suggestions = new ArrayList<ComboMaster>();
                for (ComboMaster master : tempItems) {
                    // Both sides are lowercased, so the constraint "ab" matches a name such as
                    // "Cabin" anywhere in the string.
                    if(master.getName().toLowerCase().contains(constraint.toString().toLowerCase())){
                        suggestions.add(master);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<ComboMaster> filterList = (ArrayList<ComboMaster>) results.values;
            // Results replace the list only when at least one entry matched. A constraint with no
            // matches, or a null one, leaves the current entries on screen.
            if(results != null && results.count > 0) {
                clear();
                for (ComboMaster master  : filterList) {
                    add(master);
                    notifyDataSetChanged();
                }
            }
        }
    };



}
