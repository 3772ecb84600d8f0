/*
 * Lets the user search inspection job records by job number, customer, vessel and date range, and
 * shows the results a page at a time in a RecyclerView. On creation it wires the host toolbar's
 * drawer toggle, binds the views and attaches the listeners. It then fills the BG and office
 * choices from JSON cached in SharedPrefManager, or fetches each list by POST and caches the reply
 * when none is stored. Each search posts the stored BG and office ids with the user name and
 * token. The whole reply is kept in jsonArraySearchData and paged locally through
 * VesselJobInspectionPaginator, with currentPage and totalPages driving the next and previous
 * buttons. Options-menu items open dialogs that change the stored BG or office and then replace
 * this screen with HomeFragment.
 */
package com.draridex.mskvessel.vessel;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.adapter.VesselJobInspectionAdapter;
import com.draridex.mskvessel.common.HomeFragment;
import com.draridex.mskvessel.common.LoginActivity;
import com.draridex.mskvessel.common.LogoutFragment;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.model.JobHostingSearchDTO;
import com.draridex.mskvessel.paginator.VesselJobInspectionPaginator;
import com.draridex.mskvessel.utils.RequestHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views are looked up in initialization and are null until onCreateView runs it, and every
 * listener assumes that order.
 */
public class VesselInspectionAllocationFragment extends Fragment {

    EditText editJobNo,editCustNm,editVesselNm,editTextDateFrom,editTextTo;
    Button editFromDt,editToDt;
    Button btn_search,btn_Reset;
    List<JobHostingSearchDTO> listResult;
    TextView txtOffice,txtBg;
    RecyclerView rv;
    /**
     * Builds each page's rows from a page index and the whole result array. Its TOTAL_NUM_ITEMS
     * and ITEMS_PER_PAGE fields also feed totalPages.
     */
    VesselJobInspectionPaginator paginator = new VesselJobInspectionPaginator();
    /**
     * Holds the index of the last page, not a page count. It is zero until a search returns, is
     * set after each successful search, and is compared against currentPage in toggleButtons.
     */
    private int totalPages = 0;
    /**
     * The zero-based page on show. The search button resets it to 0 before the request, so a new
     * result opens on its first page.
     */
    private int currentPage = 0;
    Button nextBtn,prevBtn;
    /**
     * The server base address, read once in initialization. The search URL is built on it, while
     * getBG and getOffice read the address again each time.
     */
    String setIp ="";
    /**
     * The whole last search result. Next and previous rebuild pages from it, so it must be set
     * before either button is enabled.
     */
    JSONArray jsonArraySearchData;
    /**
     * The parsed office and BG arrays, kept index-aligned with listAccessOffice and listAccessBg
     * so that a spinner position picks the matching JSON object for its id and name.
     */
    private JSONArray resultAccessOffice,resultAccessBg;
    /**
     * Office names in server order, shown in the office dialog's spinner.
     */
    private ArrayList<String> listAccessOffice;

    private ArrayList<String> listAccessBg;
    /**
     * The id and name of the first entry in each list, used when no choice is stored yet. They
     * stay null if the list is empty or does not parse.
     */
    String defaultOfficeId,defaultOfficeNm,defaultBGId,defaultBGNm;
    AutoCompleteTextView actvCustomer;
    /**
     * The login check only starts LoginActivity. The rest of this method still runs, so the BG and
     * office loading below happens either way.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vessel_inspection_allocation, container, false);
        // Needed so that onCreateOptionsMenu is called and the BG and office items appear.
        setHasOptionsMenu(true);

        //Hook Drawer with icon
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        // The toolbar and drawer are looked up in the host activity, not in this layout. The
        // navigation click opens the left drawer when it is closed and closes it otherwise.
        toolbar.setNavigationIcon(R.drawable.hamburger);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Toggle Drawer
                DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
                if (!drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.openDrawer(Gravity.LEFT);
                } else {
                    drawer.closeDrawer(Gravity.LEFT);
                }
            }
        });
        // initialization must run first, because onClick attaches listeners to the views it looks
        // up, and those are null before it runs.
        initialization(view);
        onClick();

        /*Checking whether a user is logged in*/
        if (!SharedPrefManager.getInstance(getContext()).isLoggedIn()) {
            Intent intentLog = new Intent(getContext(), LoginActivity.class);
            startActivity(intentLog);
        }
        // A cached BG list is parsed at once. Otherwise getBG fetches it and calls loadBG when the
        // reply arrives, so txtBg stays empty until then.
        if(SharedPrefManager.getInstance(getContext()).getAllBG()!=null){
            loadBG();
        }else{
            getBG();
        }
        if(SharedPrefManager.getInstance(getContext()).getAllOffice()!=null){
            loadOffice();
        }else{
            getOffice();
        }
        return view;
    }

    /**
     * Also disables both paging buttons, which stay off until a search reply enables one of them.
     */
    public void initialization(View view){
        setIp = SharedPrefManager.getInstance(getContext()).getIpConfig();
        editJobNo = view.findViewById(R.id.editJobNo);
        editCustNm = view.findViewById(R.id.editCustNm);
        editVesselNm =view.findViewById(R.id.editVesselNm);
        editFromDt = view.findViewById(R.id.editFromDt);
        editToDt = view.findViewById(R.id.editToDt);
        btn_search = view.findViewById(R.id.btn_search);
        btn_Reset = view.findViewById(R.id.btn_Reset);
        txtOffice = view.findViewById(R.id.txtOffice);
        txtBg = view.findViewById(R.id.txtBg);
        listAccessBg = new ArrayList<>();
        listAccessOffice = new ArrayList<>();
        rv = (RecyclerView)view.findViewById(R.id.rv);
        nextBtn = view.findViewById(R.id.nextBtn);
        prevBtn = view.findViewById(R.id.prevBtn);
        nextBtn.setEnabled(false);
        prevBtn.setEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Attaches every listener on this screen. The two date buttons write dd/MM/yyyy text that
     * getSearchData later reads as fromDate and toDate, and the paging buttons only move within
     * the result already fetched.
     */
    public void onClick(){
        editFromDt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The picker opens on today's date each time, not on the date already shown on the
                // button.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected","Month: "+monthOfYear +" Day: "+ dayOfMonth +" Year: "+ year);
                                String m="";
                                String d="";
                                // DatePicker counts months from 0, so one is added. Day 5 with
                                // monthOfYear 2 becomes "05" and "03", giving 05/03/ followed by
                                // the year.
                                int month = monthOfYear+1;
                                if(dayOfMonth<10){
                                    d = "0"+dayOfMonth;
                                }else{
                                    d = String.valueOf(dayOfMonth);;
                                }
                                if(month<10){
                                    m = "0"+month;
                                }else{
                                    m = String.valueOf(month);;
                                }
                                // The text is stored on the button itself, and getSearchData reads
                                // it back unchanged.
                                editFromDt.setText(d+"/"+m+"/"+year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();

            }
        });

        editToDt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same formatting as the from-date picker, but written to the to-date button.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected","Month: "+monthOfYear +" Day: "+ dayOfMonth +" Year: "+ year);
                                String m="";
                                String d="";
                                int month =monthOfYear+1;
                                if(dayOfMonth<10){
                                    d = "0"+dayOfMonth;
                                }else{
                                    d = String.valueOf(dayOfMonth);;
                                }
                                if(month<10){
                                    m = "0"+month;
                                }else{
                                    m = String.valueOf(month);;
                                }
                                editToDt.setText(d+"/"+m+"/"+year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                keyboardHide();
                // Reset before the request because onResponse builds the page at currentPage.
                // Without this, a new search would open on the old page index.
                currentPage = 0;
                getSearchData();
            }
        });
        btn_Reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears only the inputs. The current results, the page and the paging buttons
                // stay as they are.
                editJobNo.setText("");
                editCustNm.setText("");
                editVesselNm.setText("");
                editFromDt.setText("");
                editToDt.setText("");
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Nothing here checks bounds. It relies on toggleButtons disabling next on the
                // last page and previous on the first, which keeps currentPage between 0 and
                // totalPages.
                currentPage = currentPage + 1;
                // A new adapter is built for every page turn instead of updating the existing one.
                rv.setAdapter(new VesselJobInspectionAdapter(getContext(),paginator.generatePage(currentPage,jsonArraySearchData)));
                toggleButtons();
            }
        });
        prevBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentPage = currentPage - 1;
                rv.setAdapter(new VesselJobInspectionAdapter(getContext(),paginator.generatePage(currentPage,jsonArraySearchData)));
                toggleButtons();
            }
        });
    }
    /**
     * The last-page test runs before the first-page test. With totalPages 2, page 2 enables only
     * previous, page 0 only next, and page 1 both.
     */
    private void toggleButtons() {
        if (currentPage == totalPages) {
            //last page, disable next
            prevBtn.setEnabled(true);
            nextBtn.setEnabled(false);
            prevBtn.setBackgroundResource(R.drawable.gradient_button);
            nextBtn.setBackgroundResource(R.drawable.gradient_button_disa);
        } else if (currentPage == 0) {
            //first page, disable prev
            prevBtn.setEnabled(false);
            nextBtn.setEnabled(true);
            prevBtn.setBackgroundResource(R.drawable.gradient_button_disa);
            nextBtn.setBackgroundResource(R.drawable.gradient_button);
        } else if (currentPage >= 1 && currentPage <= totalPages) {
            //pages in between, enable both
            prevBtn.setEnabled(true);
            nextBtn.setEnabled(true);
            prevBtn.setBackgroundResource(R.drawable.gradient_button);
            nextBtn.setBackgroundResource(R.drawable.gradient_button);
        }
    }

    /**
     * getCurrentFocus can return null when no view has focus. The resulting exception is caught
     * and ignored, and the keyboard is left as it is.
     */
    private void keyboardHide() {
        try {
            InputMethodManager inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Parses the cached BG JSON array, keeps it in resultAccessBg, appends each bgName to
     * listAccessBg and takes the first entry as the default. Each element needs bgId and bgName
     * strings; a missing key throws JSONException and stops the loop at that element.
     */
    public void loadBG(){
        String allBG = SharedPrefManager.getInstance(getContext()).getAllBG();
        try {
            JSONArray resultArray = new JSONArray(allBG);
            resultAccessBg = null;
            resultAccessBg = resultArray;
            for(int i = 0; i<resultArray.length(); i++)
            {
                JSONObject jo = (JSONObject) resultArray.get(i);
                String getBGId = jo.getString("bgId");;
                String getBGName = jo.getString("bgName");;
                // Only index 0 sets the defaults, so an empty array leaves them null.
                if(i==0){
                    defaultBGId = getBGId;
                    defaultBGNm = getBGName;
                }
                listAccessBg.add(getBGName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not parse is not kept, so the next start asks the server again.
            SharedPrefManager.getInstance(getContext()).setALLBG(null);
        }
        // A stored BG name wins. Otherwise the first entry is saved as both id and name, so later
        // searches have a BG to send. After a parse failure those defaults may still be null and
        // are passed on as null.
        if(SharedPrefManager.getInstance(getContext()).getAccessBGName()!=null){
            txtBg.setText(SharedPrefManager.getInstance(getContext()).getAccessBGName());
        }else{
            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
            txtBg.setText(defaultBGNm);
        }
    }

    /**
     * Same steps as loadBG, for offices, using officeId and officeName and the office cache.
     */
    public void loadOffice(){
        String allOffice = SharedPrefManager.getInstance(getContext()).getAllOffice();
        try {
            JSONArray resultArray = new JSONArray(allOffice);
            resultAccessOffice = null;
            resultAccessOffice = resultArray;
            for(int i = 0; i<resultArray.length(); i++)
            {
                JSONObject jo = (JSONObject) resultArray.get(i);
                String getOfficeId = jo.getString("officeId");;
                String getOfficeName = jo.getString("officeName");;
                if(i==0){
                    defaultOfficeId = getOfficeId;
                    defaultOfficeNm = getOfficeName;
                }
                listAccessOffice.add(getOfficeName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not parse is not kept, so the next start asks the server again.
            SharedPrefManager.getInstance(getContext()).setALLOffice(null);
        }
        if(SharedPrefManager.getInstance(getContext()).getAccessOfficeName()!=null){
            txtOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
        }else{
            SharedPrefManager.getInstance(getContext()).setAccessOffice(defaultOfficeId);
            SharedPrefManager.getInstance(getContext()).setAccessOfficeName(defaultOfficeNm);
            txtOffice.setText(defaultOfficeNm);
        }
    }

    /**
     * Shows a dialog for picking the office. The spinner lists listAccessOffice, and two text
     * fields hold the id and name that Submit stores. Submit saves them, updates txtOffice and
     * replaces this screen with HomeFragment; Close only dismisses the dialog.
     */
    public void getOfficePop(){
        final Dialog office = new Dialog(getContext());
        office.setContentView(R.layout.pop_office);
        final Spinner spinner = (Spinner)office.findViewById(R.id.spinnerPopOffice);
        final EditText editTextOffice = (EditText)office.findViewById(R.id.editTextPopOffice);
        final EditText editTextPopOfficeName = (EditText)office.findViewById(R.id.editTextPopOfficeName);
        Button btnSubmit = (Button)office.findViewById(R.id.btnSubmit);
        Button btnClose = (Button)office.findViewById(R.id.btnClose);

        spinner.setGravity(Gravity.CENTER_HORIZONTAL);
        spinner.setPopupBackgroundResource(R.color.colorWhite);

        final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, listAccessOffice);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // A stored name that is no longer in the list gives indexOf -1. The spinner then keeps its
        // first item while the fields still show the stored values.
        if(SharedPrefManager.getInstance(getContext()).getAccessOfficeName()!=null) {
            String accessOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
            String accessOfficeNm = SharedPrefManager.getInstance(getContext()).getAccessOfficeName();
            int spinnerPosition = listAccessOffice.indexOf(accessOfficeNm);
            if(spinnerPosition>=0) {
                spinner.setSelection(spinnerPosition);
            }
            editTextOffice.setText(accessOffice);
            editTextPopOfficeName.setText(accessOfficeNm);
        }else{
            // With nothing stored, the first office is shown and also saved right away, before
            // Submit is pressed.
            spinner.setSelection(0);
            editTextOffice.setText(defaultOfficeId);
            editTextPopOfficeName.setText(defaultOfficeNm);
            SharedPrefManager.getInstance(getContext()).setAccessOffice(defaultOfficeId);
            SharedPrefManager.getInstance(getContext()).setAccessOfficeName(defaultOfficeNm);
        }


        // The position indexes resultAccessOffice directly. This matches the spinner because
        // loadOffice fills listAccessOffice from that same array in order.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject obj = resultAccessOffice.getJSONObject(position);
                    editTextOffice.setText(obj.getString("officeId"));
                    editTextPopOfficeName.setText(obj.getString("officeName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only the id field is cleared; the name field keeps its text.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editTextOffice.setText("");
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String popOffice = editTextOffice.getText().toString();
                String popOfficeNm = editTextPopOfficeName.getText().toString();
                SharedPrefManager.getInstance(getContext()).setAccessOffice(popOffice);
                SharedPrefManager.getInstance(getContext()).setAccessOfficeName(popOfficeNm);
                txtOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
                office.dismiss();
                // After saving, the screen switches to HomeFragment, and the search inputs and
                // results here are dropped.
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
     * Same flow as getOfficePop, for BG, over listAccessBg and resultAccessBg with bgId and
     * bgName.
     */
    public void getBgPop(){
        final Dialog bg = new Dialog(getContext());
        bg.setContentView(R.layout.pop_bg);
        final Spinner spinner = (Spinner)bg.findViewById(R.id.spinnerPopBG);
        final EditText editTextPopBG = (EditText)bg.findViewById(R.id.editTextPopBG);
        final EditText editTextPopBGName = (EditText)bg.findViewById(R.id.editTextPopBGName);
        Button btnSubmit = (Button)bg.findViewById(R.id.btnSubmit);
        Button btnClose = (Button)bg.findViewById(R.id.btnClose);
        spinner.setGravity(Gravity.CENTER_HORIZONTAL);
        spinner.setPopupBackgroundResource(R.color.colorWhite);
        final ArrayAdapter adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_1, listAccessBg);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        if(SharedPrefManager.getInstance(getContext()).getAccessBGName()!=null) {
            String accessBg = SharedPrefManager.getInstance(getContext()).getAccessBG();
            String accessBgNm = SharedPrefManager.getInstance(getContext()).getAccessBGName();
            int spinnerPosition = listAccessBg.indexOf(accessBgNm);
            if(spinnerPosition>=0) {
                spinner.setSelection(spinnerPosition);
            }
            editTextPopBG.setText(accessBg);
            editTextPopBGName.setText(accessBgNm);
        }else{
            spinner.setSelection(0);
            editTextPopBG.setText(defaultBGId);
            editTextPopBGName.setText(defaultBGNm);
            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
        }

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONObject obj = resultAccessBg.getJSONObject(position);
                    editTextPopBG.setText(obj.getString("bgId"));
                    editTextPopBGName.setText(obj.getString("bgName"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Unlike the office dialog, no field is cleared here.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String popBG = editTextPopBG.getText().toString();
                String popBGNm = editTextPopBGName.getText().toString();
                SharedPrefManager.getInstance(getContext()).setAccessBG(popBG);
                SharedPrefManager.getInstance(getContext()).setAccessBGName(popBGNm);
                txtBg.setText(SharedPrefManager.getInstance(getContext()).getAccessBGName());
                bg.dismiss();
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
     * Fetches the BG list for the current user. The request is built on a new thread and handed to
     * RequestHandler's queue; the reply is cached with setALLBG and parsed by loadBG. On error
     * only the progress dialog closes and nothing is cached, so the next onCreateView asks again.
     */
    private void getBG() {
        // The last argument, true, lets the user cancel the dialog with back, but the request
        // still runs.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading BG...", false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{

                    String ipConfig = SharedPrefManager.getInstance(getContext()).getIpConfig();

                    // The path is appended directly, so the stored address has to carry its own
                    // trailing separator.
                    String URLG = ipConfig+"mskims/commonJson.htm?action=getBgMobile";

                    String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();

                    StringRequest reqs = new StringRequest(Request.Method.POST, URLG, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            loading.dismiss();
                            SharedPrefManager.getInstance(getContext()).setALLBG(response);
                            loadBG();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loading.dismiss();

                        }
                    }) {
                        // The user name is sent as a POST form field, which Volley reads from
                        // getParams when it builds the body.
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("defaultUser", defaultUser);
                            return params;
                        }
                    };

                    // Allows 20 seconds per attempt, with Volley's default retry count and
                    // backoff.
                    reqs.setRetryPolicy(new DefaultRetryPolicy(
                            20000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(reqs);
                }catch (Exception e){
                }
            }
        }).start();
    }

    /**
     * Office counterpart of getBG. It builds the same request with the getOfficeMobile action,
     * caches the result with setALLOffice and parses it with loadOffice.
     */
    private void getOffice() {
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading Office...", false, true);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try{

                    String ipConfig = SharedPrefManager.getInstance(getContext()).getIpConfig();

                    String URLG = ipConfig+"mskims/commonJson.htm?action=getOfficeMobile";

                    String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();

                    StringRequest reqs = new StringRequest(Request.Method.POST, URLG, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            loading.dismiss();
                            SharedPrefManager.getInstance(getContext()).setALLOffice(response);
                            loadOffice();
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            loading.dismiss();

                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("defaultUser", defaultUser);
                            return params;
                        }
                    };

                    reqs.setRetryPolicy(new DefaultRetryPolicy(
                            20000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(reqs);
                }catch (Exception e){
                }
            }
        }).start();
    }

    /**
     * Inflates the drawer menu, whose settingBg and settingOffice items are handled below.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.drawer, menu);
    }

    /**
     * Returns true for every item, including any not matched, so each one is reported as handled
     * here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settingBg:
                getBgPop();
                break;
            case R.id.settingOffice:
                getOfficePop();
                break;
        }
        return true;
    }

    /**
     * Reads the five filters, then checks in order that an office, a BG, and both token and user
     * name are stored. A missing office or BG shows a toast, and a missing token or user name logs
     * out. The search is posted only when all are present, and empty filter strings are still
     * sent.
     */
    private void getSearchData() {
        final String jobNo = editJobNo.getText().toString().trim();
        final String custNm = editCustNm.getText().toString().trim();
        final String fromDate = editFromDt.getText().toString().trim();
        final String toDate = editToDt.getText().toString().trim();
        final String vesselNm = editVesselNm.getText().toString().trim();

        // These values are read before the null checks, so the checks below repeat the same reads.
        final String defaultOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
        final String defaultCommodity= SharedPrefManager.getInstance(getContext()).getAccessBG();
        final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();
        final String token = SharedPrefManager.getInstance(getContext()).getUserToken();

        if(SharedPrefManager.getInstance(getContext()).getAccessOffice()==null){
            Toast.makeText(getContext(),"Please select Office",Toast.LENGTH_LONG).show();
        }else if(SharedPrefManager.getInstance(getContext()).getAccessBG()==null){
            Toast.makeText(getContext(),"Please select BG",Toast.LENGTH_LONG).show();
        }else if(SharedPrefManager.getInstance(getContext()).getUserToken()!=null && SharedPrefManager.getInstance(getContext()).getUserName()!=null){
            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Uses setIp, captured in initialization, unlike the BG and office
                        // requests, which read the address again.
                        String url = setIp+"mskims/inspectorAllocationAction.htm?action=getAllJobHostingMobile";
                        StringRequest res = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loading.dismiss();
                                try {
                                    // Replaces the previous result, so paging now works on this
                                    // array.
                                    jsonArraySearchData = new JSONArray(response);
                                    // Fewer than six rows leave both paging buttons off, and six
                                    // or more enable next. The threshold is fixed here, not read
                                    // from the paginator.
                                    if(jsonArraySearchData.length()<6){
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
                                    // Builds page currentPage, which the search button set to 0.
                                    rv.setAdapter(new VesselJobInspectionAdapter(getContext(),paginator.generatePage(currentPage,jsonArraySearchData)));
                                    // The index of the last page: with TOTAL_NUM_ITEMS 12 and
                                    // ITEMS_PER_PAGE 5 this gives 2, so the pages run from 0 to 2;
                                    // 10 items give 1, so no empty page follows.
                                    totalPages = (paginator.TOTAL_NUM_ITEMS - 1) / paginator.ITEMS_PER_PAGE;
                                } catch (JSONException e) {
                                    // A reply that is not a JSON array throws before the
                                    // assignment, so the previous result, page, buttons and
                                    // totalPages remain.
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // An error only closes the dialog, and the earlier results stay on
                                // screen.
                                loading.dismiss();

                            }
                        }) {
                            // Empty filters are sent as empty strings, and dates go in the
                            // dd/MM/yyyy form the pickers write. The BG id is sent under the name
                            // defaultCommodity.
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                params.put("jobNo",jobNo);
                                params.put("custNm",custNm);
                                params.put("vesselNm",vesselNm);
                                params.put("fromDate",fromDate);
                                params.put("toDate",toDate);
                                params.put("defaultOffice",defaultOffice);
                                params.put("defaultCommodity",defaultCommodity);
                                params.put("defaultUser",defaultUser);
                                params.put("token",token);
                                return params;
                            }
                        };
                        // Allows 50 seconds per attempt, longer than the 20 used for the BG and
                        // office lists.
                        res.setRetryPolicy(new DefaultRetryPolicy(
                                50000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(res);
                    }catch (Exception e){

                    }

                }

            }).start();
        }else{
            // Reached when the token or user name is missing. The toast shows and LogoutFragment
            // replaces this screen.
            Toast.makeText(getContext(),"Something Wrong..Log In Again",Toast.LENGTH_LONG).show();
            getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new LogoutFragment()).commit();
        }
    }
}
