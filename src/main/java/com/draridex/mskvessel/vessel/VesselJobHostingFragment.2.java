/*
 * Provides a screen for searching vessel job hosting records, plus two popups that pick the office
 * and BG the search is run against. The chosen office and BG are kept in SharedPrefManager, and
 * both the popups and getSearchData read them there, so a choice made in a popup applies to every
 * later search. getOffice and getBG post the user name to the server, store the raw reply and pass
 * control to loadOffice or loadBG. The popups expect listAccessOffice/resultAccessOffice and
 * listAccessBg/resultAccessBg to be filled first, in matching order. A search posts the form
 * fields and the stored choices, keeps the returned array and shows one page of it, with the
 * previous/next buttons set to match.
 */
package com.draridex.mskvessel.vessel;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.adapter.VesselJobHostingAdapter;
import com.draridex.mskvessel.common.HomeFragment;
import com.draridex.mskvessel.common.LogoutFragment;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.paginator.VesselJobHostingPaginator;
import com.draridex.mskvessel.utils.RequestHandler;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Options menu entries open the office or BG popup; search results go into the RecyclerView
 * together with the paging buttons.
 */
public class VesselJobHostingFragment extends Fragment {

    /**
     * Fallback id/name pairs used when no office or BG name is stored yet; the popups both show
     * them and save them to preferences.
     */
    String defaultBGId, defaultBGNm;
    String defaultOfficeId, defaultOfficeNm;
    /**
     * Spinner labels (list*) and the JSON rows behind them (result*); the spinner position indexes
     * both, so they must have the same length and order.
     */
    private ArrayList<String> listAccessOffice, listAccessBg;
    private JSONArray resultAccessOffice, resultAccessBg;
    TextView txtOffice, txtBg;
    EditText editJobNo, editCustNm, editVesselNm;
    /**
     * The date fields are Buttons, so the search sends whatever text each button currently shows.
     */
    Button editFromDt, editToDt;
    RecyclerView rv;
    Button nextBtn, prevBtn;
    /**
     * Holds the last search reply so later page changes can be cut from it without calling the
     * server again.
     */
    JSONArray jsonArraySearchData;

    VesselJobHostingPaginator p = new VesselJobHostingPaginator();

    private int totalPages = 0;
    private int currentPage = 0;


    /**
     * Prefix for the search URL only; getBG and getOffice build their URLs from getIpConfig
     * instead.
     */
    String setIp = "";

    /**
     * Shows a dialog that picks an office, saves the id and name to preferences, and reloads the
     * home screen.
     */
    public void getOfficePop() {

        final Dialog office = new Dialog(getContext());
        office.setContentView(R.layout.pop_office);

        final Spinner spinnerAccessOffice = (Spinner) office.findViewById(R.id.spinnerPopOffice);
        final EditText editTextOffice = (EditText) office.findViewById(R.id.editTextPopOffice);
        final EditText editTextPopOfficeName = (EditText) office.findViewById(R.id.editTextPopOfficeName);
        final Button btnSubmit = (Button) office.findViewById(R.id.btnSubmit);
        final Button btnClose = (Button) office.findViewById(R.id.btnClose);

        spinnerAccessOffice.setGravity(Gravity.CENTER_HORIZONTAL);
        spinnerAccessOffice.setPopupBackgroundResource(R.color.colorWhite);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, listAccessOffice);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAccessOffice.setAdapter(adapter);

        // The stored name, not the id, decides whether a saved choice exists, because the spinner
        // is matched by label.
        if(SharedPrefManager.getInstance(getContext()).getAccessOfficeName()!=null)
        {
            String accessOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
            String accessOfficeName = SharedPrefManager.getInstance(getContext()).getAccessOfficeName();

            // indexOf gives -1 when the saved name is not among the current labels; the spinner
            // then keeps its default first row.
            int spinnerPosition = listAccessOffice.indexOf(accessOfficeName);
            if (spinnerPosition >= 0) {
                spinnerAccessOffice.setSelection(spinnerPosition);
            }

            editTextOffice.setText(accessOffice);
            editTextPopOfficeName.setText(accessOfficeName);
        }else{
            // With nothing saved, the defaults are written to preferences at once, so they stay
            // stored even if the dialog is closed without Submit.
            spinnerAccessOffice.setSelection(0);
            editTextOffice.setText(defaultOfficeId);
            editTextPopOfficeName.setText(defaultOfficeNm);

            SharedPrefManager.getInstance(getContext()).setAccessOffice(defaultOfficeId);
            SharedPrefManager.getInstance(getContext()).setAccessOfficeName(defaultOfficeNm);
        }

        // Copies the selected row's officeId and officeName into the two text fields; a row
        // missing either key only prints the JSONException and leaves the fields as they were.
        spinnerAccessOffice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject json = resultAccessOffice.getJSONObject(position);
                    editTextOffice.setText(json.getString("officeId"));
                    editTextPopOfficeName.setText(json.getString("officeName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Only the id is cleared here; the name field keeps its last value.
                editTextOffice.setText("");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text fields are read instead of the spinner, so anything typed into them by
                // hand is what gets saved.
                String editTextOffice1 = editTextOffice.getText().toString();
                String editTextOfficeName1 = editTextPopOfficeName.getText().toString();

                SharedPrefManager.getInstance(getContext()).setAccessOffice(editTextOffice1);
                SharedPrefManager.getInstance(getContext()).setAccessOfficeName(editTextOfficeName1);

                // The label is re-read from preferences, so it shows exactly what was just stored.
                txtOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
                office.dismiss();

                // Swapping in HomeFragment rebuilds the screen under the new office choice.
                getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment()).commit();

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                office.dismiss();
            }
        });

        office.show();
    }


    /**
     * Same flow as getOfficePop but for BG, using listAccessBg/resultAccessBg and the bgId/bgName
     * keys; the local spinner name is reused from the office version.
     */
    public void getBgPop() {

        final Dialog bg = new Dialog(getContext());
        bg.setContentView(R.layout.pop_bg);

        final Spinner spinnerAccessOffice = (Spinner) bg.findViewById(R.id.spinnerPopBG);
        final EditText editTextBG = (EditText) bg.findViewById(R.id.editTextPopBG);
        final EditText editTextPopBGName = (EditText) bg.findViewById(R.id.editTextPopBGName);
        final Button btnSubmit = (Button) bg.findViewById(R.id.btnSubmit);
        final Button btnClose = (Button) bg.findViewById(R.id.btnClose);

        spinnerAccessOffice.setGravity(Gravity.CENTER_HORIZONTAL);
        spinnerAccessOffice.setPopupBackgroundResource(R.color.colorWhite);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, listAccessBg);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAccessOffice.setAdapter(adapter);

        if(SharedPrefManager.getInstance(getContext()).getAccessBGName()!=null)
        {
            String accessBG = SharedPrefManager.getInstance(getContext()).getAccessBG();
            String accessBGName = SharedPrefManager.getInstance(getContext()).getAccessBGName();

            // A missing saved name gives -1, which leaves the spinner on its default first row.
            int spinnerPosition = listAccessBg.indexOf(accessBGName);
            if (spinnerPosition >= 0) {
                spinnerAccessOffice.setSelection(spinnerPosition);
            }

            editTextBG.setText(accessBG);
            editTextPopBGName.setText(accessBGName);
        }else{
            // With no saved BG name, the defaults are stored right away, before any Submit.
            spinnerAccessOffice.setSelection(0);
            editTextBG.setText(defaultBGId);
            editTextPopBGName.setText(defaultBGNm);

            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
        }

        spinnerAccessOffice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // The spinner position indexes resultAccessBg directly, which only works while
                    // it lines up with listAccessBg.
                    JSONObject json = resultAccessBg.getJSONObject(position);

                    editTextBG.setText(json.getString("bgId"));
                    editTextPopBGName.setText(json.getString("bgName"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whatever the fields hold at Submit time is saved, including hand edits.
                String editTextBG1 = editTextBG.getText().toString();
                String editTextBGName1 = editTextPopBGName.getText().toString();

                SharedPrefManager.getInstance(getContext()).setAccessBG(editTextBG1);
                SharedPrefManager.getInstance(getContext()).setAccessBGName(editTextBGName1);

                txtBg.setText(SharedPrefManager.getInstance(getContext()).getAccessBGName());
                bg.dismiss();

               // Reloads the home screen so it picks up the new BG.
               getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment()).commit();

            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bg.dismiss();
            }
        });

        bg.show();
    }


    /**
     * Fetches the BG list for the current user, stores the raw reply with setALLBG, then calls
     * loadBG; on an error it only dismisses the progress dialog.
     */
    private void getBG() {

        // The dialog is cancelable (last argument true), so the user can dismiss it while the
        // request is still pending.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading BG...", false, true);

        // The worker thread only builds and queues the request; the listeners dismiss the dialog
        // and touch the fragment, so they count on being delivered on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

            try {
                // Base address from getIpConfig plus the fixed action path; a null base would turn
                // into the text "null" at the front of the URL.
                String bgUrl = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/commonJson.htm?action=getBgMobile";
                final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();


                StringRequest bgRequest = new StringRequest(Request.Method.POST, bgUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        // The reply is stored before loadBG runs, so loadBG can read it from
                        // preferences.
                        SharedPrefManager.getInstance(getContext()).setALLBG(response);
                        loadBG();
                    }
                   },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {

                                loading.dismiss();
                            }
                        }) {
                    @Override

                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("defaultUser", defaultUser);
                        return params;
                    }

                };

                // 20000 ms initial timeout, with Volley's default retry count and backoff
                // multiplier.
                bgRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestHandler.getInstance(getContext()).addToRequestQueue(bgRequest);
            } catch (Exception e) {
            }

            }
        }).start();
    }


    /**
     * Mirror of getBG for offices: stores the reply with setALLOffice, then calls loadOffice; on
     * failure it only closes the progress dialog.
     */
    private void getOffice() {

        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading Office...", false, true);

        new Thread(new Runnable() {
            @Override
            public void run() {

        try {

            // Office list path on the same base address from getIpConfig.
            String officeUrl = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/commonJson.htm?action=getOfficeMobile";
            final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();

            StringRequest officeRequest = new StringRequest(Request.Method.POST, officeUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    loading.dismiss();
                    // Saving comes before loadOffice so that it sees the fresh reply.
                    SharedPrefManager.getInstance(getContext()).setALLOffice(response);
                    loadOffice();
                }
            },
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loading.dismiss();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("defaultUser", defaultUser);
                    return params;
                }
            };

            // Same 20000 ms timeout and default retry settings as the BG request.
            officeRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestHandler.getInstance(getContext()).addToRequestQueue(officeRequest);
        } catch (Exception e) {
        }
            }
        }).start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds the drawer menu, whose settingOffice and settingBg items are handled below.
        inflater.inflate(R.menu.drawer, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.settingOffice:
                getOfficePop();
                break;
            case R.id.settingBg:
                getBgPop();
                break;

        }
        // Returns true for every item, including ones not listed, so no item is passed on to other
        // handlers.
        return true;
    }


    /**
     * Collects the search form, checks that an office, a BG and a login are stored, and posts the
     * search; the reply fills the list and sets the paging buttons.
     */
    private void getSearchData() {

        // All inputs are trimmed and captured as finals so getParams can read them later on
        // Volley's side.
        final String jobNo = editJobNo.getText().toString().trim();
        final String custNm = editCustNm.getText().toString().trim();
        final String vesselNm = editVesselNm.getText().toString().trim();
        final String fromDate = editFromDt.getText().toString().trim();
        final String toDate = editToDt.getText().toString().trim();

        final String defaultOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
        final String defaultCommodity = SharedPrefManager.getInstance(getContext()).getAccessBG();
        final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();
        final String token = SharedPrefManager.getInstance(getContext()).getUserToken();

        // The checks run in order: missing office, then missing BG, then the login check; only the
        // first failure shows its message.
        if(SharedPrefManager.getInstance(getContext()).getAccessOffice() == null){
            Toast.makeText(getContext(), "Please select Office", Toast.LENGTH_LONG).show();
        }
        else if(SharedPrefManager.getInstance(getContext()).getAccessBG() == null){
            Toast.makeText(getContext(), "Please select BG", Toast.LENGTH_LONG).show();
        }

        else if (SharedPrefManager.getInstance(getContext()).getUserToken() != null && (SharedPrefManager.getInstance(getContext()).getUserName()) != null ) {

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, true);

            new Thread(new Runnable() {

                @Override
                public void run() {

                    try {

                        String url = setIp+"mskims/jobHostingVesselAction.htm?action=getVesselAllJobHostingMobile";

                        StringRequest searchReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                loading.dismiss();

                                try {

                                    // The reply must be a JSON array; anything else ends in the
                                    // catch, and the list and buttons stay as they were.
                                    JSONArray jsonArray = new JSONArray(response);

                                    jsonArraySearchData = jsonArray;
                                    // The buttons are set by result count: for example, 5 rows
                                    // disable both, while 12 rows enable only next, since a new
                                    // search always opens with previous disabled.
                                    if(jsonArraySearchData.length()<6)
                                    {
                                        prevBtn.setEnabled(false);
                                        nextBtn.setEnabled(false);

                                        prevBtn.setBackgroundResource(R.drawable.gradient_button_disa);
                                        nextBtn.setBackgroundResource(R.drawable.gradient_button_disa);
                                    }else{
                                        prevBtn.setEnabled(false);
                                        nextBtn.setEnabled(true);

                                        prevBtn.setBackgroundResource(R.drawable.gradient_button_disa);
                                        nextBtn.setBackgroundResource(R.drawable.gradient_button);
                                    }
                                    // The page is built from currentPage as it stands, not from a
                                    // value reset for this search.
                                    rv.setAdapter(new VesselJobHostingAdapter(getContext(),p.generatePage(currentPage, jsonArraySearchData)));
                                    // set total pages
                                    totalPages = p.TOTAL_NUM_ITEMS / p.ITEMS_PER_PAGE;

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                                // On a network or server error only the dialog is closed; the
                                // previous results stay on screen.
                                loading.dismiss();
                            }
                        }) {

                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {

                                Map<String, String> params = new HashMap<>();
                                // Empty strings are sent for blank fields; the office, BG, user
                                // and token come from preferences and were checked as non-null
                                // above.
                                params.put("jobNo", jobNo );
                                params.put("custNm", custNm);
                                params.put("vesselNm", vesselNm);
                                params.put("fromDate", fromDate);
                                params.put("toDate", toDate);
                                params.put("defaultOffice", defaultOffice);
                                params.put("defaultCommodity", defaultCommodity);
                                params.put("defaultUser", defaultUser);
                                params.put("token", token);

                                return params;
                            }
                        };


                        // 50000 ms initial timeout, longer than the list lookups, with default
                        // retries and backoff.
                        searchReq.setRetryPolicy(new DefaultRetryPolicy(50000,

                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


                        RequestHandler.getInstance(getContext()).addToRequestQueue(searchReq);
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
        else {
            Toast.makeText(getContext(), "Something Wrong..Log In Again", Toast.LENGTH_LONG).show();
            // Replaces the current screen with LogoutFragment after the message, so the user can
            // sign in again.
            getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new LogoutFragment()).commit();
        }
    }
}
