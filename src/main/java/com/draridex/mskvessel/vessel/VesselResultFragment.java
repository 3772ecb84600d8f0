/*
 * Shows a job search form, posts its fields together with the stored office and BG to the server,
 * and pages the returned JSON array through a RecyclerView. On creation, the BG and office lists
 * are parsed from JSON cached in SharedPrefManager. If nothing is cached, a server request fetches
 * them, and its reply is cached and then parsed. The first entry of each list becomes the stored
 * choice when none exists yet, and overflow-menu dialogs let the user store another and go to
 * HomeFragment. The search reply stays in jsonArraySearchData, and the next and previous buttons
 * move currentPage between 0 and totalPages, building a fresh adapter from the paginator's page
 * each time.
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
import com.draridex.mskvessel.adapter.VesselJobResultAdapter;
import com.draridex.mskvessel.common.HomeFragment;
import com.draridex.mskvessel.common.LoginActivity;
import com.draridex.mskvessel.common.LogoutFragment;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.model.JobHostingSearchDTO;
import com.draridex.mskvessel.paginator.VesselJobResultPaginator;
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
 * The hosting activity must provide views with ids toolbar and drawer_layout and a
 * nav_host_fragment container, because onCreateView and the dialog and logout paths look these up
 * through getActivity and getFragmentManager.
 */
public class VesselResultFragment extends Fragment {

    Button editFromDt,editToDt,btn_search,btn_Reset;
    EditText editTextDateFrom,editTextTo,editJobNo,editCustNm,editVesselNm;
    List<JobHostingSearchDTO> listResult;
    RecyclerView rv;
    AutoCompleteTextView actvCustomer;

    /**
     * Id and name of the first entry in the cached BG array, set by loadBG; they stay null until a
     * list has been parsed and are stored only when no BG choice exists yet.
     */
    String defaultBGId,defaultBGNm;
    String defaultOfficeId,defaultOfficeNm;
    TextView txtBg, txtOffice;
    /**
     * Holds the BG names in the same order as resultAccessBg, so a spinner position in the BG
     * dialog is also an index into that array.
     */
    private ArrayList<String> listAccessBg;
    /**
     * The parsed BG array, read by position when the user picks an entry in the dialog spinner.
     */
    private JSONArray resultAccessBg;
    private ArrayList<String> listAccessOffice;
    private JSONArray resultAccessOffice;
    Button nextBtn;
    Button prevBtn;
    /**
     * Whole reply of the last search; pages are cut from it locally, so paging never sends another
     * request.
     */
    JSONArray jsonArraySearchData ;
    VesselJobResultPaginator paginator = new VesselJobResultPaginator();
    /**
     * Highest 0-based page index, recomputed after each search reply; it stays 0 before the first
     * search.
     */
    private int totalPages=0;
    /**
     * 0-based index of the page now shown; the search button resets it and the paging buttons move
     * it by one.
     */
    private int currentPage=0;
    /**
     * Server base address read once in initialization and put in front of the search path; getBG
     * and getOffice read the stored address again instead of using this copy.
     */
    String setIp = "";
    public VesselResultFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_vessel_result, container, false);
        //---------------below tool bar--------------------------------
        setHasOptionsMenu(true);
        // The toolbar belongs to the activity, so this fragment resets its icon, title and
        // navigation click each time its view is created.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.hamburger);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
                // The hamburger toggles the left drawer: it opens when closed and closes when
                // open.
                if (!drawer.isDrawerOpen(Gravity.LEFT)) { // Left Drawer Open
                    drawer.openDrawer(Gravity.LEFT);
                } else {
                    drawer.closeDrawer(Gravity.LEFT);
                }
            }

        });
        //---------------above tool bar--------------------------------
        initialization(view);
        onClick();
        // When no user is logged in, LoginActivity is started, but the setup below still runs in
        // this fragment.
        if (!SharedPrefManager.getInstance(getContext()).isLoggedIn()){
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
        // A cached JSON string is parsed at once; otherwise getBG asks the server, and its reply
        // calls loadBG when it arrives, so txtBg stays empty until then.
        if(SharedPrefManager.getInstance(getContext()).getAllBG()!=null){
            loadBG();
        }else{
            getBG();
        }
        // Same cache-or-fetch choice for the office list, with getOffice calling loadOffice once
        // the reply arrives.
        if(SharedPrefManager.getInstance(getContext()).getAllOffice()!=null){
            loadOffice();
        }else{
            getOffice();
        }
        return view;
    }

    public void initialization(View view){
        // Captured before any search; getSearchData uses this copy rather than reading the
        // preference again.
        setIp = SharedPrefManager.getInstance(getContext()).getIpConfig();
        editJobNo = (EditText)view.findViewById(R.id.editJobNo);
        editCustNm = (EditText)view.findViewById(R.id.editCustNm);
        editVesselNm = (EditText)view.findViewById(R.id.editVesselNm);
        editFromDt = (Button) view.findViewById(R.id.editFromDt);
        editToDt = (Button) view.findViewById(R.id.editToDt);
        btn_search = (Button) view.findViewById(R.id.btn_search);
        btn_Reset = (Button) view.findViewById(R.id.btn_Reset);
        txtOffice = (TextView) view.findViewById(R.id.txtOffice);
        txtBg = (TextView) view.findViewById(R.id.txtBg);
        listAccessBg = new ArrayList<String>();
        listAccessOffice = new ArrayList<String>();

        rv=(RecyclerView)view.findViewById(R.id.rv);
        nextBtn = (Button)view.findViewById(R.id.nextBtn);
        prevBtn = (Button)view.findViewById(R.id.prevBtn);
        // Both paging buttons stay disabled until the first search reply decides which of them can
        // be used.
        nextBtn.setEnabled(false);
        prevBtn.setEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void onClick() {

        editFromDt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker always opens on today's date, not on the date already shown on the
                // button.
                Calendar mcurrentDate=Calendar.getInstance();
                int mYear=mcurrentDate.get(Calendar.YEAR);
                int mMonth=mcurrentDate.get(Calendar.MONTH);
                int mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener()
                {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        Log.e("Date Selected","Month: "  + selectedmonth + " Day: " + selectedday +" Year: " + selectedyear);

                        int month=selectedmonth+1;        //as in selected month starts from 0
                        // Day and month are padded to two digits; for example day 5 with month
                        // index 2 becomes 05/03, followed by the four-digit year.
                        String modifiedMonth = month < 10 ? "0" + month : String.valueOf(month);
                        String modifiedDay = selectedday < 10 ? "0" + selectedday : String.valueOf(selectedday);
                        // The button text in day/month/year form is exactly what getSearchData
                        // trims and sends as fromDate.
                        String inputDateStr=modifiedDay + "/" + modifiedMonth+"/"+ selectedyear;
                        editFromDt.setText(inputDateStr);
                    }
                },mYear, mMonth, mDay);
                mDatePicker.setTitle("Select date");
                mDatePicker.show();
            }
        });

        // Same steps as the from-date picker, writing the chosen day into editToDt, which
        // getSearchData sends as toDate.
        editToDt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Calendar mcurrentDate=Calendar.getInstance();
                int mYear=mcurrentDate.get(Calendar.YEAR);
                int mMonth=mcurrentDate.get(Calendar.MONTH);
                int mDay=mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog mDatePicker=new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener()
                {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        Log.e("Date Selected","Month: "  + selectedmonth + " Day: " + selectedday +" Year: " + selectedyear);

                        int month=selectedmonth+1;        //as in selected month starts from 0
                        String modifiedMonth = month < 10 ? "0" + month : String.valueOf(month);
                        String modifiedDay = selectedday < 10 ? "0" + selectedday : String.valueOf(selectedday);
                        String inputDateStr=modifiedDay + "/" + modifiedMonth+"/"+ selectedyear;
                        editToDt.setText(inputDateStr);
                    }
                },mYear, mMonth, mDay);
                mDatePicker.setTitle("Select date");
                mDatePicker.show();
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardHide();
                // A new search always starts on the first page, because the reply handler builds
                // its adapter from currentPage.
                currentPage = 0;
                getSearchData();
            }
        });

        btn_Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text fields and the two date buttons, so the next search sends empty
                // strings for them; the stored office and BG choices are left unchanged.
                editJobNo.setText("");
                editCustNm.setText("");
                editVesselNm.setText("");
                editFromDt.setText("");
                editToDt.setText("");
            }
        });

        // next and prev button
        nextBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // No bound is checked here; toggleButtons disabling next on the last page is what
                // keeps currentPage from passing totalPages.
                currentPage = currentPage + 1;
                rv.setAdapter(new VesselJobResultAdapter(getContext(), paginator.generatePage(currentPage, jsonArraySearchData)));
                toggleButtons();
            }
        });
        prevBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Likewise, toggleButtons disabling prev on page 0 keeps currentPage from going
                // negative.
                currentPage = currentPage - 1;
                rv.setAdapter(new VesselJobResultAdapter(getContext(), paginator.generatePage(currentPage, jsonArraySearchData)));
                toggleButtons();
            }
        });
    }

    /**
     * Sets both buttons' enabled state and background from currentPage. The last-page test comes
     * before the first-page test. For example, with totalPages 4, page 4 disables only next, page
     * 0 disables only prev, and pages 1 to 3 enable both.
     */
    private void toggleButtons() {
        if (currentPage == totalPages) {
            prevBtn.setEnabled(true);
            nextBtn.setEnabled(false);
            prevBtn.setBackgroundResource(R.drawable.gradient_button);
            nextBtn.setBackgroundResource(R.drawable.gradient_button_disa);
        } else if (currentPage == 0) {
            prevBtn.setEnabled(false);
            nextBtn.setEnabled(true);
            prevBtn.setBackgroundResource(R.drawable.gradient_button_disa);
            nextBtn.setBackgroundResource(R.drawable.gradient_button);
        } else if (currentPage >= 1 && currentPage <= totalPages) {
            prevBtn.setEnabled(true);
            nextBtn.setEnabled(true);
            prevBtn.setBackgroundResource(R.drawable.gradient_button);
            nextBtn.setBackgroundResource(R.drawable.gradient_button);
        }
    }

    private void keyboardHide() {
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            // When no view has focus, getCurrentFocus returns null and the resulting exception is
            // swallowed below, so the call then does nothing.
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);

        } catch (Exception e) {

        }
    }
    /**
     * Parses the cached BG JSON array of objects with bgId and bgName, appends the names to
     * listAccessBg, and keeps the parsed array for the dialog. It then shows either the stored BG
     * name or the first entry, which it also stores.
     */
    public void loadBG(){
        String all_bg = SharedPrefManager.getInstance(getContext()).getAllBG();

        try {
            // A parse failure jumps to the catch, leaving resultAccessBg, the list and the
            // defaults as they were before this call.
            JSONArray respArray = new JSONArray(all_bg);
            resultAccessBg = null;
            resultAccessBg = respArray;
            for (int i = 0; i < respArray.length(); i++) {
                JSONObject curObject = (JSONObject) respArray.get(i);
                String bgId = curObject.getString("bgId");
                String bgName = curObject.getString("bgName");
                // Only the first entry supplies the defaults used when nothing has been stored
                // yet.
                if(i==0){
                    defaultBGId = bgId;
                    defaultBGNm = bgName;
                }
                // Names are added in array order to keep the spinner position and array index
                // matched.
                listAccessBg.add(bgName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not parse is not kept, so the next start asks the server again.
            SharedPrefManager.getInstance(getContext()).setALLBG(null);
        }
        // A stored name always wins; only when none is stored is the first entry saved as both the
        // id and the name, then shown.
        if(SharedPrefManager.getInstance(getContext()).getAccessBGName()!=null){
            txtBg.setText(SharedPrefManager.getInstance(getContext()).getAccessBGName());
        }else{
            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
            txtBg.setText(defaultBGNm);
        }
    }

    /**
     * Same steps as loadBG for offices, reading officeId and officeName and filling
     * listAccessOffice, resultAccessOffice and the office defaults.
     */
    public void loadOffice(){
        String all_office = SharedPrefManager.getInstance(getContext()).getAllOffice();
        try {
            JSONArray respArray = new JSONArray(all_office);
            resultAccessOffice = null;
            resultAccessOffice = respArray;
            for (int i = 0; i < respArray.length(); i++) {
                JSONObject curObject = (JSONObject) respArray.get(i);
                String OfficeId = curObject.getString("officeId");
                String OfficeName = curObject.getString("officeName");
                if(i==0){
                    defaultOfficeId = OfficeId;
                    defaultOfficeNm = OfficeName;
                }
                listAccessOffice.add(OfficeName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not parse is not kept, so the next start asks the server again.
            SharedPrefManager.getInstance(getContext()).setALLOffice(null);
        }

        // A stored office name is shown as is; otherwise the first office is stored and shown.
        if(SharedPrefManager.getInstance(getContext()).getAccessOfficeName() != null){
            txtOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
        }else{
            SharedPrefManager.getInstance(getContext()).setAccessOffice(defaultOfficeId);
            SharedPrefManager.getInstance(getContext()).setAccessOfficeName(defaultOfficeNm);
            txtOffice.setText(defaultOfficeNm);
        }

    }

    /**
     * Builds a dialog with a spinner of office names and two fields holding the picked id and
     * name. Submit stores those field values as the office choice and replaces this fragment with
     * HomeFragment; close only dismisses the dialog.
     */
    public void getOfficePop(){
        final Dialog office = new Dialog(getContext());
        office.setContentView(R.layout.pop_office);
        final Spinner spinnerPopOffice = (Spinner) office.findViewById(R.id.spinnerPopOffice);
        final EditText editTextPopOffice = (EditText) office.findViewById(R.id.editTextPopOffice);
        final EditText editTextPopOfficeName = (EditText) office.findViewById(R.id.editTextPopOfficeName);
        Button btnSubmit = (Button) office.findViewById(R.id.btnSubmit);
        Button btnClose = (Button) office.findViewById(R.id.btnClose);
        spinnerPopOffice.setGravity(Gravity.CENTER_HORIZONTAL);
        spinnerPopOffice.setPopupBackgroundResource(R.color.colorWhite);

        // The adapter shows listAccessOffice directly, so the dialog lists whatever loadOffice has
        // appended so far.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, listAccessOffice);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPopOffice.setAdapter(adapter);

        if(SharedPrefManager.getInstance(getContext()).getAccessOfficeName() != null){
            String gotOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
            String gotOfficeName = SharedPrefManager.getInstance(getContext()).getAccessOfficeName();
            // The stored choice is found by name; when the name is not in the list, indexOf gives
            // -1, the spinner keeps its own default position, and the fields still show the stored
            // id and name.
            int spinnerPosition = listAccessOffice.indexOf(gotOfficeName);
            if (spinnerPosition >= 0) {
                spinnerPopOffice.setSelection(spinnerPosition);
            }
            editTextPopOffice.setText(gotOffice);
            editTextPopOfficeName.setText(gotOfficeName);
        }else{
            // With no stored choice, the first office is selected, shown and stored at once,
            // before the user presses submit.
            spinnerPopOffice.setSelection(0);
            editTextPopOffice.setText(defaultOfficeId);
            editTextPopOfficeName.setText(defaultOfficeNm);
            SharedPrefManager.getInstance(getContext()).setAccessOffice(defaultOfficeId);
            SharedPrefManager.getInstance(getContext()).setAccessOfficeName(defaultOfficeNm);
        }

        spinnerPopOffice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Position i indexes resultAccessOffice, which relies on listAccessOffice
                    // having been built in the same order.
                    JSONObject curObject = resultAccessOffice.getJSONObject(i);
                    String OfficeId = curObject.getString("officeId");
                    String OfficeName = curObject.getString("officeName");
                    editTextPopOffice.setText(OfficeId);
                    editTextPopOfficeName.setText(OfficeName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Only the id field is cleared; the name field keeps its last text.
                editTextPopOffice.setText("");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit saves whatever text the two fields hold, so the last spinner pick or the
                // prefilled values become the stored office.
                String selOffice = editTextPopOffice.getText().toString();
                String selOfficeName = editTextPopOfficeName.getText().toString();
                SharedPrefManager.getInstance(getContext()).setAccessOffice(selOffice);
                SharedPrefManager.getInstance(getContext()).setAccessOfficeName(selOfficeName);
                txtOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
                office.dismiss();
                // After saving, the screen is replaced with HomeFragment rather than kept.
                getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment()).commit();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                office.dismiss();
            }
        });
        office.show();
    }

    /**
     * Same dialog flow as getOfficePop for BG, filling the fields from resultAccessBg by spinner
     * position; here nothing happens when no item is selected.
     */
    public void getBgPop(){
        final Dialog bg = new Dialog(getContext());
        bg.setContentView(R.layout.pop_bg);

        final Spinner spinnerPopBG = (Spinner) bg.findViewById(R.id.spinnerPopBG);
        final EditText editTextPopBG = (EditText) bg.findViewById(R.id.editTextPopBG);
        final EditText editTextPopBGName = (EditText) bg.findViewById(R.id.editTextPopBGName);
        Button btnSubmit = (Button) bg.findViewById(R.id.btnSubmit);
        Button btnClose = (Button) bg.findViewById(R.id.btnClose);
        spinnerPopBG.setGravity(Gravity.CENTER_HORIZONTAL);
        spinnerPopBG.setPopupBackgroundResource(R.color.colorWhite);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, listAccessBg);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPopBG.setAdapter(adapter);

        if(SharedPrefManager.getInstance(getContext()).getAccessBGName() != null){
            String gotBG = SharedPrefManager.getInstance(getContext()).getAccessBG();
            String gotBGName = SharedPrefManager.getInstance(getContext()).getAccessBGName();
            // Looks up the stored BG name in listAccessBg; a name not in the list leaves the
            // spinner at its default position.
            int spinnerPosition = listAccessBg.indexOf(gotBGName);
            if (spinnerPosition >= 0) {
                spinnerPopBG.setSelection(spinnerPosition);
            }
            editTextPopBG.setText(gotBG);
            editTextPopBGName.setText(gotBGName);
        }else{
            // With no stored BG, the first entry is selected, shown and stored immediately.
            spinnerPopBG.setSelection(0);
            editTextPopBG.setText(defaultBGId);
            editTextPopBGName.setText(defaultBGNm);
            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
        }

        spinnerPopBG.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Relies on listAccessBg and resultAccessBg having the same order.
                    JSONObject curObject = resultAccessBg.getJSONObject(i);
                    String bgId = curObject.getString("bgId");
                    String bgName = curObject.getString("bgName");
                    editTextPopBG.setText(bgId);
                    editTextPopBGName.setText(bgName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the field contents as the BG choice, shows the name, and then switches to
                // HomeFragment.
                String selBG = editTextPopBG.getText().toString();
                String selBGName = editTextPopBGName.getText().toString();
                SharedPrefManager.getInstance(getContext()).setAccessBG(selBG);
                SharedPrefManager.getInstance(getContext()).setAccessBGName(selBGName);
                txtBg.setText(SharedPrefManager.getInstance(getContext()).getAccessBGName());
                bg.dismiss();
                getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new HomeFragment()).commit();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bg.dismiss();
            }
        });
        bg.show();
    }

    //------------------------------get all BG ...in case of empty...------------------------------
    private void getBG() {
        // The dialog is indeterminate-off and cancelable, so the user can dismiss it with back
        // while the request is still pending.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading BG...", false, true);
        // The thread only builds and enqueues the request; the network call itself runs through
        // RequestHandler's queue.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String URL = "";
                try {
                    // The stored base address is joined directly to the path, with nothing added
                    // between them.
                    URL = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/commonJson.htm?action=getBgMobile";
                    final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();
                    // Request a string response
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    loading.dismiss();
                                    // The raw reply is cached before parsing; loadBG clears the
                                    // cache again if the reply does not parse.
                                    SharedPrefManager.getInstance(getContext()).setALLBG(response);
                                    loadBG();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On an error nothing is cached, so the next creation of this
                                    // fragment finds no BG list and requests it again.
                                    loading.dismiss();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // The user name is sent as a form field, and the reply depends on it.
                            params.put("defaultUser", defaultUser);
                            return params;
                        }
                    };
                    // The first attempt may take 20000 ms; retries and backoff use Volley's
                    // default values.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }
            }
        }).start();
    }
    //------------------------------get all Office ...in case of empty...------------------------------
    private void getOffice() {
        // Same request flow as getBG, for the office list, caching the reply through setALLOffice
        // and parsing it with loadOffice.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading Office...", false, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String URL = "";
                try {
                    // The office list comes from the same common endpoint with a different action
                    // value.
                    URL = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/commonJson.htm?action=getOfficeMobile";
                    final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();
                    // Request a string response
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    loading.dismiss();
                                    SharedPrefManager.getInstance(getContext()).setALLOffice(response);
                                    // loadOffice clears the cached office list again if this reply
                                    // does not parse.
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
                            Map<String, String> params = new HashMap<>();
                            params.put("defaultUser", defaultUser);
                            return params;
                        }
                    };
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {
                }
            }
        }).start();
    }
    //--------------------------------below overflow menu from tool bar------------------------------
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates the drawer menu resource into the overflow menu; its settingOffice and
        // settingBg items open the two choice dialogs.
        inflater.inflate(R.menu.drawer,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){
        // Returns true for every item, including ids not handled below, so no item selection
        // reaches other handlers.
        switch (menuItem.getItemId()) {
            case  R.id.settingOffice:
                getOfficePop();
                break;
            case  R.id.settingBg:
                getBgPop();
                break;
        }
        return true;
    }
    //---------------above overflow menu from tool bar------------------------------


    // ----------------------------------------getting the result------------------------------------
    private void getSearchData() {
        // All inputs are trimmed and read on the main thread before the background thread starts,
        // and held as finals for getParams.
        final String jobNo = editJobNo.getText().toString().trim();
        final String custNm = editCustNm.getText().toString().trim();
        final String fromDate = editFromDt.getText().toString().trim();
        final String toDate = editToDt.getText().toString().trim();
        final String vesselNm = editVesselNm.getText().toString().trim();
        final String  defaultOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
        final String defaultCommodity = SharedPrefManager.getInstance(getContext()).getAccessBG();

        final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();
        final String token = SharedPrefManager.getInstance(getContext()).getUserToken();
        // Checks run in order: office first, then BG, then the token and user name. Only when all
        // are present is a request sent.
        if(SharedPrefManager.getInstance(getContext()).getAccessOffice() == null){
            Toast.makeText(getContext(),"Please select Office",Toast.LENGTH_LONG).show();
        }else if(SharedPrefManager.getInstance(getContext()).getAccessBG() == null){
            Toast.makeText(getContext(),"Please select BG",Toast.LENGTH_LONG).show();
        }
        else if(SharedPrefManager.getInstance(getContext()).getUserToken() != null && SharedPrefManager.getInstance(getContext()).getUserName() != null){
            // Cancelable progress dialog, dismissed by either callback below.
            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String URL = "";
                    try{
                        // Uses setIp captured in initialization, not a fresh read of the stored
                        // address.
                        URL = setIp+"mskims/resultVesselAction.htm?action=getAllJobResultMobile";
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        loading.dismiss();
                                        try {
                                            // The reply must be a JSON array; anything else lands
                                            // in the catch and leaves the previous results,
                                            // buttons and totalPages as they were.
                                            jsonArraySearchData = new JSONArray(response);

                                            // With fewer than six items both buttons are disabled;
                                            // otherwise only next is enabled, because a new search
                                            // shows page 0 first.
                                            if(jsonArraySearchData.length() < 6)
                                            {
                                                prevBtn.setEnabled(false);
                                                nextBtn.setEnabled(false);
                                                prevBtn.setBackgroundResource(R.drawable.gradient_button_disa);
                                                nextBtn.setBackgroundResource(R.drawable.gradient_button_disa);
                                            }else {
                                                prevBtn.setEnabled(false);
                                                nextBtn.setEnabled(true);
                                                prevBtn.setBackgroundResource(R.drawable.gradient_button_disa);
                                                nextBtn.setBackgroundResource(R.drawable.gradient_button);
                                            }
                                            // Shows page currentPage, which the search button has
                                            // just set to 0.
                                            rv.setAdapter(new VesselJobResultAdapter(getContext(), paginator.generatePage(currentPage, jsonArraySearchData)));
                                            // The highest page index, so pages are numbered from 0
                                            // up to and including totalPages. For example, 23 items
                                            // at 5 per page give 4, and 10 items give 1.
                                            // toggleButtons treats currentPage == totalPages as
                                            // the last page.
                                            totalPages = (paginator.TOTAL_NUM_ITEMS - 1) / paginator.ITEMS_PER_PAGE;
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // On an error only the dialog closes, and the previous
                                        // results stay on screen.
                                        loading.dismiss();
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // Empty inputs are sent as empty strings; defaultCommodity carries
                                // the stored BG id and defaultOffice the stored office id.
                                params.put("jobNo", jobNo);
                                params.put("custNm", custNm);
                                params.put("vesselNm", vesselNm);
                                params.put("fromDate", fromDate);
                                params.put("toDate", toDate);
                                params.put("defaultOffice", defaultOffice);
                                params.put("defaultCommodity", defaultCommodity);
                                params.put("defaultUser", defaultUser);
                                // The stored token goes with the user name, and both were checked
                                // as non-null before the request was built.
                                params.put("token",token);
                                return params;
                            }
                        };
                        // Searches allow 50000 ms before the first retry, longer than the list
                        // requests.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {
                    }
                }
            }).start();
        }else{
            // A missing token or user name shows a message and replaces this screen with
            // LogoutFragment.
            Toast.makeText(getContext(),"Something Wrong..Log In Again",Toast.LENGTH_LONG).show();
            getFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, new LogoutFragment()).commit();
        }
    }
    // ---------------------------------------getting the result------------------------------------

}
