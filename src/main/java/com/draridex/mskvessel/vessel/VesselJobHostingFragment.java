/*
 * Shows a search form for vessel job hosting records with paged results, and lets the user switch
 * to a separate add form. onCreateView inflates the layout and sets the toolbar's drawer toggle.
 * It then binds views in initialization, wires listeners in onClick, and fills the business group
 * and office labels from JSON kept in SharedPrefManager, or calls getBG or getOffice when nothing
 * is stored. Searching sets currentPage to 0 and calls getSearchData. The next and previous
 * buttons move currentPage, rebuild the adapter from the paginator's slice of jsonArraySearchData,
 * and call toggleButtons to refresh which buttons are enabled.
 */
package com.draridex.mskvessel.vessel;
import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
import com.draridex.mskvessel.adapter.MasterAdapter;
import com.draridex.mskvessel.adapter.VesselJobHostingAdapter;
import com.draridex.mskvessel.common.HomeFragment;
import com.draridex.mskvessel.common.LoginActivity;
import com.draridex.mskvessel.common.LogoutFragment;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.model.ComboMaster;
import com.draridex.mskvessel.model.JobHostingSearchDTO;
import com.draridex.mskvessel.paginator.VesselJobHostingPaginator;
import com.draridex.mskvessel.utils.DecimalDigitsInputFilter;
import com.draridex.mskvessel.utils.RequestHandler;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobHostingFragment extends Fragment {
    /**
     * Root view of this fragment, stored by onCreateView after inflation.
     */
    View parentView;
    EditText editJobNo, editCustNm, editVesselNm;
    Button editFromDt, editToDt, btn_search, btn_Reset;
    TextView txtOffice, txtBg;
    LinearLayout linearLayoutAdd, linearLayoutView;
    ScrollView scollassigntable;
    Button btnAddNew, btnView;
    /**
     * Whole parsed business group array from the stored JSON; loadBG replaces it on every call.
     */
    private JSONArray resultAccessBg;
    private JSONArray resultAccessOffice;
    /**
     * The default id and name of both the business group and the office come from the first entry
     * of their JSON arrays. They are written to SharedPrefManager only when no selected name is
     * stored yet.
     */
    String defaultBGId;
    String defaultBGNm;
    String defaultOfficeId;
    String defaultOfficeNm;

    RecyclerView rv, rvPrevJob;
    List<JobHostingSearchDTO> listResult;
    /**
     * Data source for paging: the next and previous handlers pass it to p.generatePage together
     * with currentPage.
     */
    JSONArray jsonArraySearchData;
    ProgressDialog loadingF;
    Button nextBtn, prevBtn;

    /**
     * Paginator that returns one page of jsonArraySearchData for a given page index.
     */
    VesselJobHostingPaginator p = new VesselJobHostingPaginator();
    private int totalPages = 0;
    /**
     * currentPage is a zero-based page index; toggleButtons treats totalPages as the highest valid
     * index, not as a count.
     */
    private int currentPage = 0;
    String setIp = "";
    private int currentPos = 1;
    private int pageCount = 4;


    /**
     * Display names collected by loadBG and loadOffice, in the same order as the JSON entries.
     */
    private ArrayList<String> listAccessBg;
    private ArrayList<String> listAccessOffice;


    //Vessel Job Hosting add
    ScrollView scrollViewJobHostingAdd;
    MasterAdapter adapterCustomerP, adapterCustomerS;
    LinearLayout addPage1, addPage2, addPage3, addPage4, addPage5;
    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;
    Button btnAddNext, btnAddPrev, btnAutoComP, btnAutoComS, btnChemAdd, btnFetchJobPopUp, btnPhyAdd,
            btnPortAdd, btnPortAdd0, btnSave;
    CheckBox checkboxChemical, checkboxCostal, checkboxDor, checkboxDraught, checkboxPhysical, checkboxPort,
            checkboxSplitted;
    EditText editABlNo, editACommodity, editACustOrdRef;
    TextView editAJobDt;
    EditText editAJobId, editAJobNo, editAJobType, editALoadDis, editAReportNeed, editASalesOrdP, editASalesOrdS,
            editATextCustPId, editATextCustSId, editAVesselNm, editDestinationCountry;
    EditText editTextAEmail, editTextAFeedbackMail, editTextARemark, editTextAScopeWork, editTextHoldPrevJobId;
    EditText editWorkingCountry;
    LinearLayout linearLayoutAddPortB, linearLayoutAddPortS, linearLayoutChemical, linearLayoutDOR,
            linearLayoutDestcountry, linearLayoutOfficeGrid, linearLayoutPhysical, linearLayoutPopJobFetch,
            linearLayoutSplittedJob, linearLayoutThirdPartPhy, linearLayoutThirdPartyChem,
            linearLayoutThirdPartyChemTbl, linearLayoutThirdPartyPhyTbl;
    private ArrayList<String> listChemParam;
    private ArrayList<String> listChemUOM;
    private ArrayList<String> listCommodity;
    List<ComboMaster> listCustomerP;
    List<ComboMaster> listCustomerS;
    private ArrayList<String> listJobType;
    private ArrayList<String> listPhyParam;
    private ArrayList<String> listPort;
    private ArrayList<String> listReportNeed;
    private ArrayList<String> listType;
    private ArrayList<String> listUOM;
    private ArrayList<String> listWorkCountry;
    TextView noDataPrevjob;
    private JSONArray resultChemParam;
    private JSONArray resultChemUOM;
    private JSONArray resultCommodity;
    private JSONArray resultJobType;
    private JSONArray resultPhyParam;
    private JSONArray resultPort;
    private JSONArray resultReportNeed;
    private JSONArray resultType;
    private JSONArray resultUOM;
    private JSONArray resultWorkCountry;
    Spinner spinnerACommodity, spinnerADestinationCountry, spinnerALoadDis, spinnerAReportNeed,
            spinnerAWorkingCountry, spinnerJobType;
    TableLayout tblChemicalParamList, tblDORParamList, tblPhysicalParamList, tblPrebJob;
    TextView textChemicalArrow, textDorArrow, textPhysicalArrow, textThirdPartyChemArrow, textThirdPartyPhyArrow;
    TextView txtAFetchCustJobDt, txtAFetchCustName, txtAFetchCustOffice, txtAFetchCustVesselNm, txtAFetchJobId,
            txtAFetchJobNo, txtFetchJobDelete, txtFetchJobPopUp;
    /**
     * Holders shared across this screen's methods; the checkbox lists start as null and must be
     * created before any code adds to them.
     */
    List<TextView> editTextListOfficeGrid = new ArrayList<>();
    List<TextView> editTextListThirdResult = new ArrayList<>();
    int chkboxPhy = 0;
    int chkboxChem = 0;
    List<TextView> textviewPrevJobList = new ArrayList<>();
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // attaching here as well would add it twice.
        View rootView = inflater.inflate(R.layout.fragment_vessel_job_hosting, container, false);
        setHasOptionsMenu(true);
        // The toolbar belongs to the host activity, so this assumes the activity layout has
        // R.id.toolbar and that getActivity() is not null during view creation.
        Toolbar toolbarmain = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbarmain.setNavigationIcon(R.drawable.hamburger);
        toolbarmain.setTitle("");
        toolbarmain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = getActivity().findViewById(R.id.drawer_layout);
                // Tapping the navigation icon opens the left drawer when it is closed and closes
                // it when it is open.
                if (!drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.openDrawer(Gravity.LEFT);
                } else {
                    drawer.closeDrawer(Gravity.LEFT);
                }
            }
        });
        parentView = rootView;

        // initialization must run before onClick, because the listeners are attached to fields
        // that initialization assigns; reversing the calls would fail with null buttons.
        initialization(rootView);
        onClick(rootView);


        // When no login is stored, the login screen is started, but this method does not return
        // early, so the label loading below still runs.
        if (!SharedPrefManager.getInstance(getContext()).isLoggedIn()) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }
        // A non-null stored value means the group list was fetched before and can be parsed
        // locally; otherwise getBG is called to obtain it.
        if (SharedPrefManager.getInstance(getContext()).getAllBG() != null) {
            loadBG();
        } else {
            getBG();
        }
        if (SharedPrefManager.getInstance(getContext()).getAllOffice() != null) {
            loadOffice();
        } else {
            getOffice();
        }

        return rootView;
    }

    public void initialization(View rootView) {
        // Reads the stored IP configuration once, when the view is built.
        setIp = SharedPrefManager.getInstance(getContext()).getIpConfig();
        editJobNo = rootView.findViewById(R.id.editJobNo);
        editCustNm = rootView.findViewById(R.id.editCustNm);
        editVesselNm = rootView.findViewById(R.id.editVesselNm);
        editFromDt = rootView.findViewById(R.id.editFromDt);
        editToDt = rootView.findViewById(R.id.editToDt);
        btn_search = rootView.findViewById(R.id.btn_search);
        btn_Reset = rootView.findViewById(R.id.btn_Reset);
        txtOffice = rootView.findViewById(R.id.txtOffice);
        txtBg = rootView.findViewById(R.id.txtBg);


        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        linearLayoutAdd = rootView.findViewById(R.id.linearLayoutAdd);
        linearLayoutView = rootView.findViewById(R.id.linearLayoutView);
        scollassigntable = rootView.findViewById(R.id.scollassigntable);
        btnAddNew = (Button) rootView.findViewById(R.id.btnAddNew);
        btnView = (Button) rootView.findViewById(R.id.btnView);


        listAccessBg = new ArrayList<>();
        listAccessOffice = new ArrayList<>();


        rv = (RecyclerView) rootView.findViewById(R.id.rv);
        nextBtn = rootView.findViewById(R.id.nextBtn);
        prevBtn = rootView.findViewById(R.id.prevBtn);
        // Paging stays disabled until a search has produced results and toggleButtons has set the
        // real state.
        nextBtn.setEnabled(false);
        prevBtn.setEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        //Add Job Hosting
        scrollViewJobHostingAdd = (ScrollView) rootView.findViewById(R.id.scrollViewJobHostingAdd);
        // The empty job type list doubles as a flag: the add button calls initializationAdd only
        // while this list is still empty.
        listJobType = new ArrayList<>();
    }

    /**
     * rootView is captured by the add handler so the add form can be built lazily, on the first
     * tap rather than at view creation.
     */
    public void onClick(final View rootView) {
        //for add and view
        btnAddNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutAdd.setVisibility(View.VISIBLE);
                linearLayoutView.setVisibility(View.GONE);
                scollassigntable.setVisibility(View.GONE);

                // Each time the add form is shown it scrolls back to the top, whatever its
                // previous position was.
                scrollViewJobHostingAdd.fullScroll(View.FOCUS_UP);

                // Guards against building the add form twice; after initializationAdd fills
                // listJobType, later taps only switch visibility.
                if(listJobType.size()==0){
                    initializationAdd(rootView);
                }
            }
        });
        btnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linearLayoutAdd.setVisibility(View.GONE);
                // Shows the search area and results table again and scrolls the table to the top;
                // the add form's field contents are left as they were.
                linearLayoutView.setVisibility(View.VISIBLE);
                scollassigntable.setVisibility(View.VISIBLE);
                scollassigntable.fullScroll(View.FOCUS_UP);
            }
        });

        // Search
        editFromDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                // The picker always opens on today's date, not on a date chosen earlier.
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // set day of month , month and year value in the edit text
                                Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                // DatePicker months are zero-based, so 1 is added. Month and day
                                // are padded to two digits: year 2024, monthOfYear 2 and day 5
                                // become "05/03/2024".
                                monthOfYear = monthOfYear + 1;
                                String monthStr = "";
                                String dayOfMonthStr = "";
                                if (monthOfYear < 10) {
                                    monthStr = "0" + monthOfYear;
                                } else {
                                    monthStr = String.valueOf(monthOfYear);
                                }
                                if (dayOfMonth < 10) {
                                    dayOfMonthStr = "0" + dayOfMonth;
                                } else {
                                    dayOfMonthStr = String.valueOf(dayOfMonth);
                                }

                                editFromDt.setText(dayOfMonthStr
                                        + "/" + (monthStr) + "/" + year);

                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();

            }
        });
        editToDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // calender class's instance and get current date , month and year from calender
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
                                // set day of month , month and year value in the edit text
                                Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                                // Same conversion as the from-date picker: zero-based month plus
                                // one, with two-digit padding, written as dd/MM/yyyy.
                                monthOfYear = monthOfYear + 1;
                                String monthStr = "";
                                String dayOfMonthStr = "";
                                if (monthOfYear < 10) {
                                    monthStr = "0" + monthOfYear;
                                } else {
                                    monthStr = String.valueOf(monthOfYear);
                                }
                                if (dayOfMonth < 10) {
                                    dayOfMonthStr = "0" + dayOfMonth;
                                } else {
                                    dayOfMonthStr = String.valueOf(dayOfMonth);
                                }
                                editToDt.setText(dayOfMonthStr
                                        + "/" + (monthStr) + "/" + year);
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });
        // Clears only the five search inputs; the current results, page index and office or group
        // labels stay unchanged.
        btn_Reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editJobNo.setText("");
                editCustNm.setText("");
                editVesselNm.setText("");
                editFromDt.setText("");
                editToDt.setText("");
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not cover the results; currentPage is
                // set to 0 so a new search always starts on the first page.
                keyboardHide();
                currentPage = 0;
                getSearchData();
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // No bounds check here: this relies on toggleButtons having disabled next on the
                // last page. Each step creates a new adapter instead of updating the old one.
                currentPage += 1;
                RecyclerView.Adapter adapter = new VesselJobHostingAdapter(getContext(), p.generatePage(currentPage, jsonArraySearchData));
                rv.setAdapter(adapter);
                toggleButtons();
            }
        });

        prevBtn.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Mirrors the next handler; a page below 0 is prevented only by prev being
                // disabled when currentPage is 0.
                currentPage -= 1;
                RecyclerView.Adapter adapter = new VesselJobHostingAdapter(getContext(), p.generatePage(currentPage, jsonArraySearchData));
                rv.setAdapter(adapter);
                toggleButtons();
            }
        });
    }


    /**
     * The branches are checked in order, and the equality with totalPages wins first. With
     * totalPages 3: page 0 gives prev off and next on, pages 1 and 2 enable both, and page 3 gives
     * next off. When both values are 0 the first branch applies, so prev is enabled and next is
     * disabled. The background drawables always follow the enabled state.
     */
    private void toggleButtons(){
        if (currentPage == totalPages){
            prevBtn.setEnabled(true);
            nextBtn.setEnabled(false);
            prevBtn.setBackgroundResource(R.drawable.gradient_button);
            nextBtn.setBackgroundResource(R.drawable.gradient_button_disa);
        } else if (currentPage == 0){
            prevBtn.setEnabled(false);
            nextBtn.setEnabled(true);
            prevBtn.setBackgroundResource(R.drawable.gradient_button_disa);
            nextBtn.setBackgroundResource(R.drawable.gradient_button);
        } else if (currentPage >= 1 && currentPage <= totalPages){
            prevBtn.setEnabled(true);
            nextBtn.setEnabled(true);
            prevBtn.setBackgroundResource(R.drawable.gradient_button);
            nextBtn.setBackgroundResource(R.drawable.gradient_button);
        }
    }

    private void keyboardHide() {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() returns null when no view has focus; the resulting exception is
            // caught and ignored, so hiding the keyboard is best-effort.
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Each JSON entry must have "bgId" and "bgName". Names are appended to listAccessBg without
     * clearing it, so a second call would add them again.
     */
    public void loadBG() {
        String allBGValue = SharedPrefManager.getInstance(getContext()).getAllBG();

        try {
            JSONArray resultAccessBGVal = new JSONArray(allBGValue);
            resultAccessBg = null;
            resultAccessBg = resultAccessBGVal;
            for (int i = 0; i < resultAccessBGVal.length(); i++) {
                JSONObject jsonObject = (JSONObject) resultAccessBGVal.get(i);
                String bgView_id = jsonObject.getString("bgId");
                String bgNm = jsonObject.getString("bgName");
                // Only the first entry supplies the defaults; an empty array leaves defaultBGId
                // and defaultBGNm null.
                if (i == 0) {
                    defaultBGId = bgView_id;
                    defaultBGNm = bgNm;
                }
                listAccessBg.add(bgNm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not parse is not kept, so the next start asks the server again.
            SharedPrefManager.getInstance(getContext()).setALLBG(null);
        }

        // A previously chosen group name takes priority. Otherwise the first entry is saved as the
        // selection, id and name together, so later screens read a consistent pair.
        if (SharedPrefManager.getInstance(getContext()).getAccessBGName() != null) {
            txtBg.setText(SharedPrefManager.getInstance(getContext()).getAccessBGName());
        } else {
            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
            txtBg.setText(defaultBGNm);
        }
    }

    /**
     * Same pattern as loadBG for offices: each entry needs "officeId" and "officeName", the first
     * entry becomes the default, and names are appended to listAccessOffice.
     */
    public void loadOffice() {
        String allOfficeValue = SharedPrefManager.getInstance(getContext()).getAllOffice();

        try {
            JSONArray resultAccessOfficeVal = new JSONArray(allOfficeValue);
            resultAccessOffice = null;
            resultAccessOffice = resultAccessOfficeVal;
            for (int i = 0; i < resultAccessOfficeVal.length(); i++) {
                JSONObject jsonObject = (JSONObject) resultAccessOfficeVal.get(i);
                String officeId = jsonObject.getString("officeId");
                String officeNm = jsonObject.getString("officeName");
                if (i == 0) {
                    defaultOfficeId = officeId;
                    defaultOfficeNm = officeNm;
                }
                listAccessOffice.add(officeNm);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not parse is not kept, so the next start asks the server again.
            SharedPrefManager.getInstance(getContext()).setALLOffice(null);
        }

        // A stored office name is shown as it is. Otherwise the first office's id and name are
        // saved as the selection and shown; with an empty array both saved values are null.
        if (SharedPrefManager.getInstance(getContext()).getAccessOfficeName() != null) {
            txtOffice.setText((SharedPrefManager.getInstance(getContext()).getAccessOfficeName()));
        } else {
            SharedPrefManager.getInstance(getContext()).setAccessOffice(defaultOfficeId);
            SharedPrefManager.getInstance(getContext()).setAccessOfficeName(defaultOfficeNm);
            txtOffice.setText((defaultOfficeNm));
        }
    }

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
     * keys.
     */
    public void getBgPop() {

        final Dialog bg = new Dialog(getContext());
        bg.setContentView(R.layout.pop_bg);

        final Spinner spinnerAccessBg = (Spinner) bg.findViewById(R.id.spinnerPopBG);
        final EditText editTextBG = (EditText) bg.findViewById(R.id.editTextPopBG);
        final EditText editTextPopBGName = (EditText) bg.findViewById(R.id.editTextPopBGName);
        final Button btnSubmit = (Button) bg.findViewById(R.id.btnSubmit);
        final Button btnClose = (Button) bg.findViewById(R.id.btnClose);

        spinnerAccessBg.setGravity(Gravity.CENTER_HORIZONTAL);
        spinnerAccessBg.setPopupBackgroundResource(R.color.colorWhite);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, listAccessBg);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAccessBg.setAdapter(adapter);

        if(SharedPrefManager.getInstance(getContext()).getAccessBGName()!=null)
        {
            String accessBG = SharedPrefManager.getInstance(getContext()).getAccessBG();
            String accessBGName = SharedPrefManager.getInstance(getContext()).getAccessBGName();

            // A missing saved name gives -1, which leaves the spinner on its default first row.
            int spinnerPosition = listAccessBg.indexOf(accessBGName);
            if (spinnerPosition >= 0) {
                spinnerAccessBg.setSelection(spinnerPosition);
            }

            editTextBG.setText(accessBG);
            editTextPopBGName.setText(accessBGName);
        }else{
            // With no saved BG name, the defaults are stored right away, before any Submit.
            spinnerAccessBg.setSelection(0);
            editTextBG.setText(defaultBGId);
            editTextPopBGName.setText(defaultBGNm);

            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
        }

        spinnerAccessBg.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                                    jsonArraySearchData = new JSONArray(response);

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
                                    totalPages = (p.TOTAL_NUM_ITEMS - 1) / p.ITEMS_PER_PAGE;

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

    //============================================================================
    //                          aScreen - Add - Initialization
    //----------------------------------------------------------------------------
    public void initializationAdd(View v) {

        //------------------------
        //       Button
        //------------------------
        btnSave = (Button) v.findViewById(R.id.btnSave);
        // Five page containers. Only page 1 is made visible, which agrees with the initial
        // currentPos of 1.
        addPage1 = (LinearLayout) v.findViewById(R.id.addPage1);
        addPage2 = (LinearLayout) v.findViewById(R.id.addPage2);
        addPage3 = (LinearLayout) v.findViewById(R.id.addPage3);
        addPage4 = (LinearLayout) v.findViewById(R.id.addPage4);
        addPage5 = (LinearLayout) v.findViewById(R.id.addPage5);
        addPage1.setVisibility(View.VISIBLE);
        addPage2.setVisibility(View.GONE);
        addPage3.setVisibility(View.GONE);
        addPage4.setVisibility(View.GONE);
        addPage5.setVisibility(View.GONE);
        btnAddPrev = (Button) v.findViewById(R.id.btnAddPrev);
        btnAddNext = (Button) v.findViewById(R.id.btnAddNext);

        // On the first page, Next is enabled and Prev is disabled. addNext applies the same state
        // when it stays on page 1.
        btnAddNext.setEnabled(true);
        btnAddPrev.setEnabled(false);

        //------------------------
        //      Text View
        //------------------------
        editAJobNo = (EditText) v.findViewById(R.id.editAJobNo);
        editAJobId = (EditText) v.findViewById(R.id.editAJobId);
        editAJobDt = (TextView) v.findViewById(R.id.editAJobDt);
        // Formats the device's current date with dd/MM/yyyy in the default locale. This gives a
        // zero-padded day and month and a four-digit year separated by slashes.
        Date c = Calendar.getInstance().getTime();
        // Writes the raw date to standard output only; the field shows the formatted string below.
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        editAJobDt.setText(formattedDate);

        editATextCustPId = (EditText) v.findViewById(R.id.editATextCustPId);
        btnAutoComP = (Button) v.findViewById(R.id.btnAutoComP);
        autoCompleteCustomerP = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteCustomerP);
        autoCompleteCustomerP.setThreshold(1);
        // Fresh empty customer list for the primary autocomplete; listCustomerS below gets the
        // same treatment.
        listCustomerP = new ArrayList<ComboMaster>();

        btnAutoComS = (Button) v.findViewById(R.id.btnAutoComS);
        autoCompleteCustomerS = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteCustomerS);
        autoCompleteCustomerS.setThreshold(1);
        listCustomerS = new ArrayList<ComboMaster>();

        editASalesOrdP = (EditText) v.findViewById(R.id.editASalesOrdP);
        editATextCustSId = (EditText) v.findViewById(R.id.editATextCustSId);
        editASalesOrdS = (EditText) v.findViewById(R.id.editASalesOrdS);
        editACustOrdRef = (EditText) v.findViewById(R.id.editACustOrdRef);
        editABlNo = (EditText) v.findViewById(R.id.editABlNo);
        editAJobType = (EditText) v.findViewById(R.id.editAJobType);
        spinnerJobType = (Spinner) v.findViewById(R.id.spinnerJobType);

        editACommodity = (EditText) v.findViewById(R.id.editACommodity);
        spinnerACommodity = (Spinner) v.findViewById(R.id.spinnerACommodity);

        editAVesselNm = (EditText) v.findViewById(R.id.editAVesselNm);

        editALoadDis = (EditText) v.findViewById(R.id.editALoadDis);
        spinnerALoadDis = (Spinner) v.findViewById(R.id.spinnerALoadDis);

        editWorkingCountry = (EditText) v.findViewById(R.id.editWorkingCountry);
        spinnerAWorkingCountry = (Spinner) v.findViewById(R.id.spinnerAWorkingCountry);

        editAReportNeed = (EditText) v.findViewById(R.id.editAReportNeed);
        spinnerAReportNeed = (Spinner) v.findViewById(R.id.spinnerAReportNeed);

        checkboxCostal = (CheckBox) v.findViewById(R.id.checkboxCostal);
        checkboxSplitted = (CheckBox) v.findViewById(R.id.checkboxSplitted);
        linearLayoutSplittedJob = (LinearLayout) v.findViewById(R.id.linearLayoutSplittedJob);
        // The split-job section starts hidden whatever the state of checkboxSplitted.
        linearLayoutSplittedJob.setVisibility(View.GONE);

        checkboxDraught = (CheckBox) v.findViewById(R.id.checkboxDraught);
        checkboxPort = (CheckBox) v.findViewById(R.id.checkboxPort);

        linearLayoutPopJobFetch = (LinearLayout) v.findViewById(R.id.linearLayoutPopJobFetch);
        // The fetched-job popup and its button both start hidden.
        linearLayoutPopJobFetch.setVisibility(View.GONE);

        txtFetchJobPopUp = (TextView) v.findViewById(R.id.txtFetchJobPopUp);
        txtFetchJobDelete = (TextView) v.findViewById(R.id.txtFetchJobDelete);
        btnFetchJobPopUp = (Button) v.findViewById(R.id.btnFetchJobPopUp);
        btnFetchJobPopUp.setVisibility(View.GONE);

        editTextHoldPrevJobId = (EditText) v.findViewById(R.id.editTextHoldPrevJobId);
        // Cleared on every initialization so no previous job id carries into a new entry.
        editTextHoldPrevJobId.setText("");
        txtAFetchJobNo = (TextView) v.findViewById(R.id.txtAFetchJobNo);
        txtAFetchJobId = (TextView) v.findViewById(R.id.txtAFetchJobId);
        txtAFetchCustName = (TextView) v.findViewById(R.id.txtAFetchCustName);
        txtAFetchCustOffice = (TextView) v.findViewById(R.id.txtAFetchCustOffice);
        txtAFetchCustVesselNm = (TextView) v.findViewById(R.id.txtAFetchCustVesselNm);
        txtAFetchCustJobDt = (TextView) v.findViewById(R.id.txtAFetchCustJobDt);
        btnPortAdd = (Button) v.findViewById(R.id.btnPortAdd);
        btnPortAdd0 = (Button) v.findViewById(R.id.btnPortAdd0);

        linearLayoutOfficeGrid = (LinearLayout) v.findViewById(R.id.linearLayoutOfficeGrid);
        linearLayoutAddPortB = (LinearLayout) v.findViewById(R.id.linearLayoutAddPortB);
        linearLayoutAddPortS = (LinearLayout) v.findViewById(R.id.linearLayoutAddPortS);
        // The "S" port layout starts hidden. addNext later switches between it and
        // linearLayoutAddPortB based on editTextListOfficeGrid.
        linearLayoutAddPortS.setVisibility(View.GONE);
        linearLayoutDestcountry = (LinearLayout) v.findViewById(R.id.linearLayoutDestcountry);
        spinnerADestinationCountry = (Spinner) v.findViewById(R.id.spinnerADestinationCountry);
        editDestinationCountry = (EditText) v.findViewById(R.id.editDestinationCountry);
        editTextAEmail = (EditText) v.findViewById(R.id.editTextAEmail);
        editTextAScopeWork = (EditText) v.findViewById(R.id.editTextAScopeWork);
        editTextARemark = (EditText) v.findViewById(R.id.editTextARemark);
        editTextAFeedbackMail = (EditText) v.findViewById(R.id.editTextAFeedbackMail);

        checkboxDor = (CheckBox) v.findViewById(R.id.checkboxDor);
        // DOR is always selected and locked, so this section is part of every job added here.
        checkboxDor.setChecked(true);
        checkboxDor.setEnabled(false);
        checkboxPhysical = (CheckBox) v.findViewById(R.id.checkboxPhysical);
        checkboxChemical = (CheckBox) v.findViewById(R.id.checkboxChemical);

        tblDORParamList = (TableLayout) v.findViewById(R.id.tblDORParamList);
        tblPhysicalParamList = (TableLayout) v.findViewById(R.id.tblPhysicalParamList);
        tblChemicalParamList = (TableLayout) v.findViewById(R.id.tblChemicalParamList);

        textDorArrow = (TextView) v.findViewById(R.id.textDorArrow);
        textPhysicalArrow = (TextView) v.findViewById(R.id.textPhysicalArrow);
        textChemicalArrow = (TextView) v.findViewById(R.id.textChemicalArrow);

        //Layout For DOR, Physical, Chemical
        linearLayoutDOR = (LinearLayout) v.findViewById(R.id.linearLayoutDOR);
        linearLayoutPhysical = (LinearLayout) v.findViewById(R.id.linearLayoutPhysical);
        linearLayoutChemical = (LinearLayout) v.findViewById(R.id.linearLayoutChemical);
        // Parameter checkbox lists are recreated empty. Any checkboxes tracked from an earlier
        // initialization are dropped.
        paramDorCheckbox = new ArrayList<>();
        paramPhyCheckbox = new ArrayList<>();
        paramChemCheckbox = new ArrayList<>();
        textThirdPartyPhyArrow = (TextView) v.findViewById(R.id.textThirdPartyPhyArrow);
        textThirdPartyChemArrow = (TextView) v.findViewById(R.id.textThirdPartyChemArrow);
        textThirdPartyChemArrow = (TextView) v.findViewById(R.id.textThirdPartyChemArrow);
        linearLayoutThirdPartyChem = (LinearLayout) v.findViewById(R.id.linearLayoutThirdPartyChem);
        linearLayoutThirdPartPhy = (LinearLayout) v.findViewById(R.id.linearLayoutThirdPartPhy);
        linearLayoutThirdPartyPhyTbl = (LinearLayout) v.findViewById(R.id.linearLayoutThirdPartyPhyTbl);
        linearLayoutThirdPartyChemTbl = (LinearLayout) v.findViewById(R.id.linearLayoutThirdPartyChemTbl);

        btnPhyAdd = (Button) v.findViewById(R.id.btnPhyAdd);
        btnChemAdd = (Button) v.findViewById(R.id.btnChemAdd);

        // Option lists are recreated on each call, so repeated initialization does not append
        // duplicate entries to the old lists.
        listCommodity = new ArrayList<String>();
        listType = new ArrayList<String>();
        listWorkCountry = new ArrayList<String>();
        listReportNeed = new ArrayList<String>();
        listPort = new ArrayList<String>();
        listUOM = new ArrayList<String>();
        listChemUOM = new ArrayList<String>();
        listPhyParam = new ArrayList<String>();
        listChemParam = new ArrayList<String>();

        try {
            // Inline option data in the same comboData/comboId/comboText shape as the other
            // blocks. The empty comboId on the first entry marks the prompt row.
            String comboJson = "{\"comboData\":[" +
                    "{\"comboId\":\"\",\"comboText\":\"Select Job Type\"}," +
                    "{\"comboId\":\"B\",\"comboText\":\"Bulk\"}," +
                    "{\"comboId\":\"C\",\"comboText\":\"Container\"}," +
                    "{\"comboId\":\"T\",\"comboText\":\"Truck Load\"}]}";
            JSONObject comboObject = new JSONObject(comboJson);
            resultJobType = comboObject.getJSONArray("comboData");
            // Copies each comboText into the display list in array order. Any exception is caught
            // and ignored, so a failure stops this block only and the blocks after it still run.
            for (int i = 0; i < resultJobType.length(); i++) {
                JSONObject jsonObj = (JSONObject) resultJobType.get(i);
                jsonObj.getString("comboId");
                String comboText = jsonObj.getString("comboText");
                listJobType.add(comboText);
            }
        } catch (Exception Ex) {

        }

        try {
            // Load/Discharge options: after the loop, listType holds three strings, with the
            // prompt first, then Load, then Discharge.
            String comboJson = "{\"comboData\":[" +
                    "{\"comboId\":\"\",\"comboText\":\"Select Type\"}," +
                    "{\"comboId\":\"L\",\"comboText\":\"Load\"}," +
                    "{\"comboId\":\"D\",\"comboText\":\"Discharge\"}]}";
            JSONObject comboObject = new JSONObject(comboJson);
            // Kept in a field so a later spinner position can be mapped back to this array's entry
            // at the same index.
            resultType = comboObject.getJSONArray("comboData");
            for (int i = 0; i < resultType.length(); i++) {
                JSONObject jsonObj = (JSONObject) resultType.get(i);
                jsonObj.getString("comboId");
                String comboText = jsonObj.getString("comboText");
                listType.add(comboText);
            }
        } catch (Exception Ex) {

        }

        try {
            String comboJson = "{\"comboData\":[" +
                    "{\"comboId\":\"\",\"comboText\":\"Select UOM\"}," +
                    "{\"comboId\":\"44\",\"comboText\":\"Metric Ton\"}]}";
            // UOM options: listUOM ends with two entries, the prompt and one unit.
            JSONObject comboObject = new JSONObject(comboJson);
            resultUOM = comboObject.getJSONArray("comboData");
            for (int i = 0; i < resultUOM.length(); i++) {
                JSONObject jsonObj = (JSONObject) resultUOM.get(i);
                jsonObj.getString("comboId");
                String comboText = jsonObj.getString("comboText");
                listUOM.add(comboText);
            }
        } catch (Exception Ex) {

        }

        // These run after the option lists are built, so anything they build from those lists sees
        // the entries added above.
        onAddClick();
        onAddtextWatcher();
        onItemListener();
        adapterLoad();
        // Blocks interaction with a non-cancelable dialog before the commodity fetch starts.
        loadingF = ProgressDialog.show(getContext(), "Please wait...", "Fetching data...", false, false);
        getCommodity();
    }

    //============================================================================
    //                           aScreen - Add - Add
    //----------------------------------------------------------------------------
    private void addNext() {
        // Hides the soft keyboard before any page change.
        keyboardHide();
        // The two branches differ only in which page is last: page 5 when pageCount is 5, and page
        // 4 otherwise.
        if (pageCount == 5) {
            // Zero means the page passed. Only the validation for the current page runs; on page 5
            // none runs, but Next is disabled there.
            int stat = 0;
            if (currentPos == 1) {
                stat = pageValidation1();
            }
            if (currentPos == 2) {
                stat = pageValidation2();
            }
            if (currentPos == 3) {
                stat = pageValidation3();
            }
            if (currentPos == 4) {
                stat = pageValidation4();
            }
            // Advances only on success. For example, if currentPos is 2 and pageValidation2
            // returns a non-zero value, currentPos stays 2 and page 2 is shown again.
            if (stat == 0) {
                //No Error
                currentPos++;
            }
            // This branch is reached only when page 1 failed validation, because a successful
            // advance always leaves currentPos at 2 or more.
            if (currentPos == 1) {
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 2) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);

                // Chooses between the two port layouts on each arrival at page 2, so the choice
                // reflects the current size of editTextListOfficeGrid.
                if (editTextListOfficeGrid.size() > 0) {
                    linearLayoutAddPortS.setVisibility(View.VISIBLE);
                    linearLayoutAddPortB.setVisibility(View.GONE);
                } else {
                    linearLayoutAddPortS.setVisibility(View.GONE);
                    linearLayoutAddPortB.setVisibility(View.VISIBLE);
                }
            } else if (currentPos == 3) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 4) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 5) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(false);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_disa_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.VISIBLE);
            }
        } else {
            // Four-page mode has the same validate-then-advance steps. Page 4 is the end, and no
            // branch shows page 5.
            int stat = 0;
            if (currentPos == 1) {
                stat = pageValidation1();
            }
            if (currentPos == 2) {
                stat = pageValidation2();
            }
            if (currentPos == 3) {
                stat = pageValidation3();
            }
            if (currentPos == 4) {
                stat = pageValidation4();
            }
            if (stat == 0) {
                //No Error
                currentPos++;
            }
            // Redisplays page 1 when its validation fails, with the same button state
            // initializationAdd sets.
            if (currentPos == 1) {
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 2) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);

                if (editTextListOfficeGrid.size() > 0) {
                    linearLayoutAddPortS.setVisibility(View.VISIBLE);
                    linearLayoutAddPortB.setVisibility(View.GONE);
                } else {
                    linearLayoutAddPortS.setVisibility(View.GONE);
                    linearLayoutAddPortB.setVisibility(View.VISIBLE);
                }
            } else if (currentPos == 3) {
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            } else if (currentPos == 4) {
                // Page 4 is last here, so Next is disabled as it is on page 5 in five-page mode.
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(false);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_disa_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            }
        }
        // Runs after every call, including a failed validation, so the view returns to the top of
        // the page that is shown.
        scrollViewJobHostingAdd.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Steps back one page: it hides the keyboard, decrements currentPos, shows only the page
     * layout that matches it and sets the state of both paging buttons. On page 1 Prev is disabled
     * and drawn with the disabled style. On the last page (5 when pageCount is 5, otherwise 4)
     * Next is disabled. If currentPos does not match a branch, no page or button is changed, but
     * the scroll still resets.
     */
    private void addPrev() {

        keyboardHide();
        // Both branches run the same code for pages 1 to 3. They differ only in which page
        // disables Next, so a change to any page's layout has to be made in both branches.
        if(pageCount==5){
            currentPos--;
            if(currentPos==1){
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==2){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
                // Page 2 shows the port summary layout when the office grid already has rows, and
                // the empty-state add layout otherwise. For example, with two rows added through
                // popOfficeGrid, linearLayoutAddPortS is shown.
                if(editTextListOfficeGrid.size()>0){
                    linearLayoutAddPortS.setVisibility(View.VISIBLE);
                    linearLayoutAddPortB.setVisibility(View.GONE);
                }else{
                    linearLayoutAddPortS.setVisibility(View.GONE);
                    linearLayoutAddPortB.setVisibility(View.VISIBLE);
                }
            }else if(currentPos==3){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==4){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==5){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(false);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_disa_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.VISIBLE);
            }
        }else{
            // In the four-page flow page 5 is never reached from here, yet every branch still
            // hides addPage5 so that a page left visible from the five-page flow cannot stay on
            // screen.
            currentPos--;
            if(currentPos==1){
                btnAddPrev.setEnabled(false);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.VISIBLE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==2){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.VISIBLE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
                if(editTextListOfficeGrid.size()>0){
                    linearLayoutAddPortS.setVisibility(View.VISIBLE);
                    linearLayoutAddPortB.setVisibility(View.GONE);
                }else{
                    linearLayoutAddPortS.setVisibility(View.GONE);
                    linearLayoutAddPortB.setVisibility(View.VISIBLE);
                }
            }else if(currentPos==3){
                btnAddPrev.setEnabled(true);
                btnAddNext.setEnabled(true);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.VISIBLE);
                addPage4.setVisibility(View.GONE);
                addPage5.setVisibility(View.GONE);
            }else if(currentPos==4){
                btnAddPrev.setEnabled(true);
                // Page 4 is the last page when pageCount is 4, so Next is disabled here, while the
                // five-page branch keeps it enabled.
                btnAddNext.setEnabled(false);
                btnAddPrev.setBackgroundResource(R.drawable.gradient_button_black);
                btnAddNext.setBackgroundResource(R.drawable.gradient_button_disa_black);
                addPage1.setVisibility(View.GONE);
                addPage2.setVisibility(View.GONE);
                addPage3.setVisibility(View.GONE);
                addPage4.setVisibility(View.VISIBLE);
                addPage5.setVisibility(View.GONE);
            }
        }
        // Scrolls back to the top, so the new page is not shown at the scroll offset of the page
        // that was left.
        scrollViewJobHostingAdd.fullScroll(ScrollView.FOCUS_UP);
    }

    /* Set all click listener in a function */
    public void onAddClick(){
        btnAddPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both flags are reset before each page move, so checking a parameter box on the
                // new page will fetch its parameters again.
                chkboxPhy=0;
                chkboxChem=0;
                addPrev();
            }
        });
        btnAddNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkboxPhy=0;
                chkboxChem=0;
                addNext();
            }
        });

        // Opens a DatePickerDialog that starts on today's date from Calendar and writes the chosen
        // date back into editAJobDt.
        editAJobDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar cldr = Calendar.getInstance();
                int day = cldr.get(Calendar.DAY_OF_MONTH);
                int month = cldr.get(Calendar.MONTH);
                int year = cldr.get(Calendar.YEAR);
                DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    // show the selected date as dd/MM/yyyy
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        Log.e("Date Selected","Month: "+month+" Day: "+dayOfMonth+" Year: "+year);
                        // DatePicker months count from 0, so month+1 gives the calendar month, and
                        // values under 10 get a leading zero. For example, month 2 and dayOfMonth
                        // 7 give "07/03/" followed by the year, while month 10 and day 15 give
                        // "15/11/".
                        if(month+1 <10){
                            String cMonth = "0"+(month+1);
                            if(dayOfMonth <10){
                                String cDay = "0"+dayOfMonth;
                                editAJobDt.setText(cDay + "/" + cMonth + "/" + year);
                            }else{
                                editAJobDt.setText(dayOfMonth + "/" + cMonth + "/" + year);
                            }
                        }else{
                            if(dayOfMonth <10){
                                String cDay = "0"+dayOfMonth;
                                editAJobDt.setText(cDay + "/" + (month+1) + "/" + year);
                            }else{
                                editAJobDt.setText(dayOfMonth + "/" + (month+1) + "/" + year);
                            }
                        }
                    }
                };
                DatePickerDialog datePicker = new DatePickerDialog(getContext(),
                        dateSetListener,
                        year, month, day);
                // Setting Title
                datePicker.setTitle("Select date");
                datePicker.show();
            }
        });

        btnAutoComP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardHide();
                getCustomerP();
            }
        });

        // The customer id comes from the clicked row's lbl_name1 view, not from the adapter
        // position. An empty id is still written to editATextCustPId but skips the follow-up
        // calls.
        autoCompleteCustomerP.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                String custPId = ((TextView)view.findViewById(R.id.lbl_name1)).getText().toString();
                editATextCustPId.setText(custPId);
                if(!custPId.equals("")) {
                    // changeCombo runs before getFeedbackMail, and both run only for a non-empty
                    // primary id.
                    changeCombo();
                    getFeedbackMail(custPId);
                    keyboardHide();
                }
            }
        });

        btnAutoComS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keyboardHide();
                getCustomerS();
            }
        });

        // A secondary customer choice only stores the id and hides the keyboard; unlike the
        // primary choice it starts no further lookups.
        autoCompleteCustomerS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                String custSId = ((TextView)view.findViewById(R.id.lbl_name1)).getText().toString();
                editATextCustSId.setText(custSId);
                if(!custSId.equals("")) {
                    keyboardHide();
                }
            }
        });

        // The button and the text label both open the same previous-job popup.
        btnFetchJobPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFetchJob();
            }
        });
        txtFetchJobPopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popFetchJob();
            }
        });

        // Forgets the previous job by setting all twelve stored fields (both sets, with and
        // without the 1 suffix) to null in SharedPrefManager, then resets the panel and its
        // labels.
        txtFetchJobDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPrefManager.getInstance(getContext()).setPrevJobId(null);
                SharedPrefManager.getInstance(getContext()).setPrevJobNo(null);
                SharedPrefManager.getInstance(getContext()).setPrevJobDt(null);
                SharedPrefManager.getInstance(getContext()).setPrevCustNm(null);
                SharedPrefManager.getInstance(getContext()).setPrevVesselNm(null);
                SharedPrefManager.getInstance(getContext()).setPrevOfficeNm(null);
                SharedPrefManager.getInstance(getContext()).setPrevJobId1(null);
                SharedPrefManager.getInstance(getContext()).setPrevJobNo1(null);
                SharedPrefManager.getInstance(getContext()).setPrevJobDt1(null);
                SharedPrefManager.getInstance(getContext()).setPrevCustNm1(null);
                SharedPrefManager.getInstance(getContext()).setPrevVesselNm1(null);
                SharedPrefManager.getInstance(getContext()).setPrevOfficeNm1(null);

                // Hides the fetched-job panel and shows the fetch button again, so another
                // previous job can be picked.
                linearLayoutPopJobFetch.setVisibility(View.GONE);
                btnFetchJobPopUp.setVisibility(View.VISIBLE);
                txtAFetchJobNo.setText("");
                txtAFetchJobId.setText("");
                // The hidden holder of the previous job id is emptied along with the visible
                // labels.
                editTextHoldPrevJobId.setText("");
                txtAFetchCustName.setText("");
                txtAFetchCustOffice.setText("");
                txtAFetchCustVesselNm.setText("");
                txtAFetchCustJobDt.setText("");
                // After the previous job is cleared the form runs as the five-page flow.
                pageCount=5;
            }
        });

        // Both port buttons open the same office grid popup, one on each of the two page 2
        // layouts.
        btnPortAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popOfficeGrid();
            }
        });

        btnPortAdd0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popOfficeGrid();
            }
        });

        // Collapsible section toggles: a GONE section is shown with the downarr icon, and any
        // other state hides it and shows uparr. The same pattern repeats for the physical,
        // chemical and both third-party sections.
        textDorArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutDOR.getVisibility() == View.GONE){
                    textDorArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutDOR.setVisibility(View.VISIBLE);
                }else{
                    textDorArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutDOR.setVisibility(View.GONE);
                }
            }
        });

        textPhysicalArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutPhysical.getVisibility() == View.GONE){
                    textPhysicalArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutPhysical.setVisibility(View.VISIBLE);
                }else{
                    textPhysicalArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutPhysical.setVisibility(View.GONE);
                }
            }
        });

        textChemicalArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutChemical.getVisibility() == View.GONE){
                    textChemicalArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutChemical.setVisibility(View.VISIBLE);
                }else{
                    textChemicalArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutChemical.setVisibility(View.GONE);
                }
            }
        });

        textThirdPartyPhyArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutThirdPartPhy.getVisibility() == View.GONE){
                    textThirdPartyPhyArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutThirdPartPhy.setVisibility(View.VISIBLE);
                }else{
                    textThirdPartyPhyArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutThirdPartPhy.setVisibility(View.GONE);
                }
            }
        });

        textThirdPartyChemArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(linearLayoutThirdPartyChem.getVisibility() == View.GONE){
                    textThirdPartyChemArrow.setBackgroundResource(R.drawable.downarr);
                    linearLayoutThirdPartyChem.setVisibility(View.VISIBLE);
                }else{
                    textThirdPartyChemArrow.setBackgroundResource(R.drawable.uparr);
                    linearLayoutThirdPartyChem.setVisibility(View.GONE);
                }
            }
        });

        // Checking the box fetches physical parameters with the "P" code while chkboxPhy is 0.
        // Unchecking empties the physical table, its checkbox list and results, and also both
        // third-party tables with their result views.
        checkboxPhysical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    if (chkboxPhy==0) {
                        chkPhyParameter("P");
                    }
                }else {
                    tblPhysicalParamList.removeAllViews();
                    paramPhyCheckbox.clear();
                    resultPhyParam = null;
                    listPhyParam.clear();
                    // Unchecking physical also clears the chemical third-party table, so
                    // third-party rows for either type must be added again afterwards.
                    linearLayoutThirdPartyPhyTbl.removeAllViews();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    editTextListThirdResult.clear();
                }
            }
        });

        // Mirrors the physical handler with the "C" code and the chemical fields. Unchecking
        // likewise clears both third-party tables and editTextListThirdResult.
        checkboxChemical.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b) {
                    if (chkboxChem==0) {
                        chkChemParameter("C");
                    }
                }else {
                    tblChemicalParamList.removeAllViews();
                    paramChemCheckbox.clear();
                    resultChemParam = null;
                    listChemParam.clear();
                    linearLayoutThirdPartyPhyTbl.removeAllViews();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    editTextListThirdResult.clear();
                }
            }
        });

        // Each add button opens the third-party popup of its own parameter type.
        btnPhyAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popThirdPhyParty();
            }
        });

        btnChemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popThirdChemParty();
            }
        });

        // Saving is handed entirely to submitJobHosting; this handler does no checks of its own.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitJobHosting();
            }
        });
    }

    /**
     * Adds one watcher per field. Nothing is validated here; each watcher only resets the
     * background drawable and a 10-pixel padding on all sides, or clears an id.
     */
    public void onAddtextWatcher() {

        // onTextChanged fires on any edit, including text set from code, so filling this box from
        // code also clears the stored primary-customer id.
        TextWatcher watcherCustP = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The drawable swap resets the box's padding, so the padding is set again right
                // after it.
                autoCompleteCustomerP.setBackgroundResource(R.drawable.textboxman);
                autoCompleteCustomerP.setPadding(10,10,10,10);
                // Drops any id picked earlier, because the typed name may no longer match it.
                editATextCustPId.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        autoCompleteCustomerP.addTextChangedListener(watcherCustP);

        TextWatcher watcherCustS = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The secondary customer box gets the textbox drawable, while the primary box
                // above gets textboxman.
                autoCompleteCustomerS.setBackgroundResource(R.drawable.textbox);
                autoCompleteCustomerS.setPadding(10,10,10,10);
                // Blanks the secondary customer id, as the primary watcher does for its own id.
                editATextCustSId.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        autoCompleteCustomerS.addTextChangedListener(watcherCustS);

        // From here on, each watcher repeats the same reset in beforeTextChanged and in
        // onTextChanged, so the look is restored before and during every edit.
        TextWatcher watcherSalesP = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both sales-order watchers reset only the look; neither clears an id.
                editASalesOrdP.setBackgroundResource(R.drawable.textboxman);
                editASalesOrdP.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editASalesOrdP.setBackgroundResource(R.drawable.textboxman);
                editASalesOrdP.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editASalesOrdP.addTextChangedListener(watcherSalesP);

        TextWatcher watcherSalesS = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editASalesOrdS.setBackgroundResource(R.drawable.textbox);
                editASalesOrdS.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editASalesOrdS.setBackgroundResource(R.drawable.textbox);
                editASalesOrdS.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editASalesOrdS.addTextChangedListener(watcherSalesS);

        // The customer-order reference, the vessel name and the scope of work use textboxman; the
        // bill-of-lading number, both mail fields and the remark use textbox.
        TextWatcher watcherCustOrdRef = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editACustOrdRef.setBackgroundResource(R.drawable.textboxman);
                editACustOrdRef.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editACustOrdRef.setBackgroundResource(R.drawable.textboxman);
                editACustOrdRef.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editACustOrdRef.addTextChangedListener(watcherCustOrdRef);

        TextWatcher watcherBlNo = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editABlNo.setBackgroundResource(R.drawable.textbox);
                editABlNo.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editABlNo.setBackgroundResource(R.drawable.textbox);
                editABlNo.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editABlNo.addTextChangedListener(watcherBlNo);

        TextWatcher watcherVesselNm = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAVesselNm.setBackgroundResource(R.drawable.textboxman);
                editAVesselNm.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAVesselNm.setBackgroundResource(R.drawable.textboxman);
                editAVesselNm.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editAVesselNm.addTextChangedListener(watcherVesselNm);

        TextWatcher watcherEmail = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAEmail.setBackgroundResource(R.drawable.textbox);
                editTextAEmail.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAEmail.setBackgroundResource(R.drawable.textbox);
                editTextAEmail.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextAEmail.addTextChangedListener(watcherEmail);

        TextWatcher watcherScopeWork = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
                editTextAScopeWork.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
                editTextAScopeWork.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextAScopeWork.addTextChangedListener(watcherScopeWork);

        TextWatcher watcherFeedbackMail = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
                editTextAFeedbackMail.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
                editTextAFeedbackMail.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextAFeedbackMail.addTextChangedListener(watcherFeedbackMail);

        TextWatcher watcherRemark = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editTextARemark.setBackgroundResource(R.drawable.textbox);
                editTextARemark.setPadding(10,10,10,10);
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editTextARemark.setBackgroundResource(R.drawable.textbox);
                editTextARemark.setPadding(10,10,10,10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editTextARemark.addTextChangedListener(watcherRemark);
    }

    /**
     * Each listener reads the record at the chosen position from its JSON array and writes its
     * "comboId" into the paired EditText. When the adapter is left with no selection, that
     * EditText is set to "".
     */
    public void onItemListener() {

        spinnerJobType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // If resultJobType is null or shorter than the spinner list, getJSONObject
                    // throws, the catch below takes it, and editAJobType keeps its old value.
                    JSONObject commboJobType = resultJobType.getJSONObject(position);
                    spinnerJobType.setBackgroundResource(R.drawable.textboxsys);
                    // getString throws when the record has no "comboId" key, so nothing after this
                    // line runs for that record.
                    String jobTypeCombo= commboJobType.getString("comboId");
                    editAJobType.setText(jobTypeCombo);
                    keyboardHide();
                    // An empty comboId (for example a placeholder first entry) leaves the form as
                    // it is; any other value resets the previous-job data and the parameter tables
                    // through changeJobType.
                    if (!jobTypeCombo.equals("")) {
                        changeJobType();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAJobType.setText("");
            }
        });

        // The commodity and load/discharge spinners both call changeCombo for a non-empty code,
        // but neither calls changeJobType.
        spinnerACommodity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerACommodity.setBackgroundResource(R.drawable.textboxsys);
                    JSONObject commboCommodity = resultCommodity.getJSONObject(position);
                    String commodityCombo = commboCommodity.getString("comboId");
                    editACommodity.setText(commodityCombo);
                    keyboardHide();
                    if (!commodityCombo.equals("")) {
                        changeCombo();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editACommodity.setText("");
            }
        });

        spinnerALoadDis.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerALoadDis.setBackgroundResource(R.drawable.textboxsys);
                    // This spinner reads resultType but is filled from listType in adapterLoad, so
                    // the two must have the same order and length.
                    JSONObject commboDis = resultType.getJSONObject(position);
                    String disCode = commboDis.getString("comboId");
                    // changeJobType reads this field later and compares it with "D", so the order
                    // matters: pick the load/discharge code before the job type to get the "D"
                    // layout.
                    editALoadDis.setText(disCode);
                    keyboardHide();
                    if (!disCode.equals("")) {
                        changeCombo();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editALoadDis.setText("");
            }
        });

        // Of all the listeners, only the working-country one does two follow-ups for a non-empty
        // code: getReportNeeded and then changeCombo.
        spinnerAWorkingCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsys);
                    JSONObject commboWorking = resultWorkCountry.getJSONObject(position);
                    String workingCountry = commboWorking.getString("comboId");
                    editWorkingCountry.setText(workingCountry);
                    keyboardHide();
                    if (!workingCountry.equals("")) {
                        // The country's comboId is passed on, so the report-needed data depends on
                        // the country chosen here.
                        getReportNeeded(workingCountry);
                        changeCombo();
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editWorkingCountry.setText("");
            }
        });

        // Only stores the destination code; it calls neither changeCombo nor changeJobType.
        spinnerADestinationCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerADestinationCountry.setBackgroundResource(R.drawable.textboxsys);
                    // Indexes the same resultWorkCountry array as the working-country spinner, so
                    // both spinners need adapters that follow that array's order.
                    JSONObject commboDestination = resultWorkCountry.getJSONObject(position);
                    String destination = commboDestination.getString("comboId");
                    editDestinationCountry.setText(destination);
                    keyboardHide();

                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editDestinationCountry.setText("");
            }
        });

        spinnerAReportNeed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // This spinner's background is never changed here, unlike the other five, and
                    // an empty comboId is stored as it is.
                    JSONObject commboReportNeed = resultReportNeed.getJSONObject(position);
                    editAReportNeed.setText(commboReportNeed.getString("comboId"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAReportNeed.setText("");
            }
        });

    }

    /**
     * Rebuilds only the job-type and load/discharge spinners from listJobType and listType, and
     * blanks their paired fields so no stale code stays behind from the old lists.
     */
    public void adapterLoad() {

        // R.layout.spinner_textbox draws the closed spinner, and the platform layout
        // simple_spinner_dropdown_item draws each row of the open list.
        ArrayAdapter adapterJobType = new ArrayAdapter(getContext(), R.layout.spinner_textbox,listJobType);
        adapterJobType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerJobType.setAdapter(adapterJobType);
        spinnerJobType.setElevation(0);
        // Setting an adapter can fire onItemSelected later for position 0, and that listener may
        // write a new code into this cleared field.
        editAJobType.setText("");

        ArrayAdapter adapterTypec = new ArrayAdapter(getContext(), R.layout.spinner_textbox,listType);
        adapterTypec.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerALoadDis.setAdapter(adapterTypec);
        spinnerALoadDis.setElevation(0);
        // Because this field is cleared, a later changeJobType sees a code other than "D" and
        // takes the 4-page layout until a load/discharge item is chosen again.
        editALoadDis.setText("");

    }

    // Resets the previously fetched job and rebuilds the parameter lists for the new job type
    public void changeJobType() {

        // Clears both sets of saved previous-job values (the plain set and the set ending in 1),
        // so no earlier fetched job carries over to the new job type.
        SharedPrefManager.getInstance(getContext()).setPrevJobId(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobNo(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobDt(null);
        SharedPrefManager.getInstance(getContext()).setPrevCustNm(null);
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm(null);
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm(null);

        SharedPrefManager.getInstance(getContext()).setPrevJobId1(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobNo1(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobDt1(null);
        SharedPrefManager.getInstance(getContext()).setPrevCustNm1(null);
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm1(null);
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm1(null);

        // Blanks the on-screen copy of the previous job to match the cleared stored values.
        txtAFetchJobNo.setText("");
        txtAFetchJobId.setText("");
        editTextHoldPrevJobId.setText("");
        txtAFetchCustName.setText("");
        txtAFetchCustOffice.setText("");
        txtAFetchCustVesselNm.setText("");
        txtAFetchCustJobDt.setText("");

        // Only the exact code "D" takes the first branch; "", "d" or any other value takes the
        // else branch.
        String loadDisCode = editALoadDis.getText().toString();

        // Unchecked in both branches, so a split job has to be chosen again after every job-type
        // change.
        checkboxSplitted.setChecked(false);
        // With code "D" the destination row is hidden and the split-job row and fetch button are
        // shown, and pageCount becomes 5. Any other code shows the destination row, hides the
        // split and fetch controls, and sets pageCount to 4.
        if (loadDisCode.equals("D")) {
            linearLayoutDestcountry.setVisibility(View.GONE);
            linearLayoutSplittedJob.setVisibility(View.VISIBLE);
            linearLayoutPopJobFetch.setVisibility(View.GONE);
            btnFetchJobPopUp.setVisibility(View.VISIBLE);

            pageCount = 5;
            spinnerADestinationCountry.setElevation(0);
            // The destination is blanked in both branches, so a destination chosen earlier never
            // survives a job-type change.
            editDestinationCountry.setText("");
        }
        else {
            pageCount = 4;
            linearLayoutSplittedJob.setVisibility(View.GONE);
            linearLayoutPopJobFetch.setVisibility(View.GONE);
            btnFetchJobPopUp.setVisibility(View.GONE);
            // In the else branch the held previous-job id is blanked a second time, which changes
            // nothing after the earlier clear.
            editTextHoldPrevJobId.setText("");
            linearLayoutDestcountry.setVisibility(View.VISIBLE);
            spinnerADestinationCountry.setElevation(0);
            editDestinationCountry.setText("");

        }

        // Views and their tracking lists are cleared together, so each list matches what is on
        // screen before the tables are rebuilt.
        textviewPrevJobList.clear();
        textviewPrevJobListAssign.clear();
        linearLayoutOfficeGrid.removeAllViews();
        editTextListOfficeGrid.clear();
        editTextListThirdResult.clear();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        tblDORParamList.removeAllViews();
        // paramDorCheckbox is emptied right after its table is cleared and before getDORParameter
        // runs; the same order is used for the chemical and physical tables below.
        paramDorCheckbox.clear();
        getDORParameter();

        // Both flags hold 1 while the two boxes are re-checked and their parameter lists reloaded,
        // so any code reading them during these steps sees 1.
        chkboxPhy = 1;
        chkboxChem = 1;
        // The chemical box is checked before its table is rebuilt, so after a job-type change both
        // parameter groups start out selected.
        checkboxChemical.setChecked(true);
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        // "C" selects the chemical parameter set and "P" the physical one.
        getChemParameter("C");

        checkboxPhysical.setChecked(true);
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        getPhyParameter("P");

        // Resetting both flags to 0 means only this rebuild path ever sees them as 1.
        chkboxPhy = 0;
        chkboxChem = 0;
    }

    /**
     * Resets everything tied to the earlier selection: the stored previous-job values, the
     * fetched-job labels, the split-job controls and the three parameter tables. It then reloads
     * the DOR, chemical and physical parameters, switching layouts on the value of editALoadDis.
     */
    public void changeCombo() {
        // Both sets of previous-job values, the plain ones and those ending in 1, are nulled so no
        // job fetched before the change carries over.
        SharedPrefManager.getInstance(getContext()).setPrevJobId(null);//previous job id
        SharedPrefManager.getInstance(getContext()).setPrevJobNo(null);  //previous job no
        SharedPrefManager.getInstance(getContext()).setPrevJobDt(null); //previous job date
        SharedPrefManager.getInstance(getContext()).setPrevCustNm(null); // previous customer name
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm(null);//previous vessel name
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm(null);//previous Office name
        SharedPrefManager.getInstance(getContext()).setPrevJobId1(null);//previous job id
        SharedPrefManager.getInstance(getContext()).setPrevJobNo1(null);  //previous job no
        SharedPrefManager.getInstance(getContext()).setPrevJobDt1(null); //previous job date
        SharedPrefManager.getInstance(getContext()).setPrevCustNm1(null); // previous customer name
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm1(null);//previous vessel name
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm1(null);//previous Office name

        txtAFetchJobNo.setText("");
        txtAFetchJobId.setText("");
        editTextHoldPrevJobId.setText("");
        txtAFetchCustName.setText("");
        txtAFetchCustOffice.setText("");
        txtAFetchCustVesselNm.setText("");
        txtAFetchCustJobDt.setText("");
        // The value is read before the branch because it alone decides which panels show and what
        // pageCount becomes.
        String loadDisValue = editALoadDis.getText().toString();
        checkboxSplitted.setChecked(false);

        // "D" shows the split-job panel and fetch button, hides the destination country and sets
        // pageCount to 5. Any other value, including an empty field, hides the split-job controls,
        // shows the destination country and sets pageCount to 4. Both branches hide the
        // fetched-job popup row and clear the destination text.
        if(loadDisValue.equals("D")){
            linearLayoutDestcountry.setVisibility(View.GONE);
            linearLayoutSplittedJob.setVisibility(View.VISIBLE);
            linearLayoutPopJobFetch.setVisibility(View.GONE);
            btnFetchJobPopUp.setVisibility(View.VISIBLE);
            pageCount=5;
            spinnerADestinationCountry.setElevation(0f);
            editDestinationCountry.setText("");
        }else{
            pageCount=4;
            linearLayoutSplittedJob.setVisibility(View.GONE);
            linearLayoutPopJobFetch.setVisibility(View.GONE);
            btnFetchJobPopUp.setVisibility(View.GONE);
            editTextHoldPrevJobId.setText("");
            linearLayoutDestcountry.setVisibility(View.VISIBLE);
            spinnerADestinationCountry.setElevation(0f);
            editDestinationCountry.setText("");
        }
        // The view lists are emptied together with their containers, so text views from the old
        // selection are not read later as if they were still on screen.
        textviewPrevJobList.clear();
        textviewPrevJobListAssign.clear();
        editTextListThirdResult.clear();

        linearLayoutThirdPartyChemTbl.removeAllViews();
        linearLayoutThirdPartyPhyTbl.removeAllViews();

        //############ DOR Param #############
        tblDORParamList.removeAllViews();
        // The checkbox list is emptied with its table, so the reload starts from nothing rather
        // than adding to the old entries.
        paramDorCheckbox.clear();
        getDORParameter();
        //############ CHEM Param #############
        chkboxPhy =1;
        chkboxChem =1;
        // Both category checkboxes are ticked before their tables reload, so after a change the
        // chemical and physical sections always start selected.
        checkboxChemical.setChecked(true);
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        getChemParameter("C");

        //############ PHY Param #############
        checkboxPhysical.setChecked(true);
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        getPhyParameter("P");

        chkboxPhy =0;
        chkboxChem =0;

    }

    /**
     * Loads the three parameter sets in the same order as changeCombo. Unlike changeCombo, it does
     * not clear the tables or checkbox lists first and does not touch the flags.
     */
    public void loadParameter0() {
        getDORParameter();
        getChemParameter("C");
        getPhyParameter("P");
    }

    /**
     * Asks the server for customers matching the text in the first autocomplete field and installs
     * the results as its suggestions.
     */
    private void getCustomerP() {
        keyboardHide();
        String custName = autoCompleteCustomerP.getText().toString().trim();
        // The length is checked after trimming, so "  ab " counts as 2 characters and only shows
        // the toast. No request or dialog is created in that case.
        if (custName.length() < 3) {
            Toast.makeText(getContext(), "Please enter minimum three character", Toast.LENGTH_LONG).show();
        } else {
            // The dialog cannot be cancelled by the user, so it closes only when the success or
            // error listener dismisses it.
            final ProgressDialog loadingCust =
                    ProgressDialog.show(getContext(), "Please wait...", "Loading Customer...", false, false);
            // The thread only builds and enqueues the request; the actual reply comes back through
            // the listeners.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The trimmed customer text, encoded, becomes the last path segment of the
                        // lookup URL.
                        final String GET_CUSTOMER_URL1 = setIp + "ImsService/rest/list/custVesselJsonByKey/" + Uri.encode(custName);
                        StringRequest stringRequest1 = new StringRequest(GET_CUSTOMER_URL1, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingCust.dismiss();
                                try {
                                    JSONArray obj = new JSONArray(response);
                                    // Each row becomes a ComboMaster of comboText and comboId.
                                    // optString returns an empty string for a missing key, so a
                                    // partial row is still added and never ends the loop.
                                    listCustomerP.clear();
                                    for (int i = 0; i < obj.length(); i++) {
                                        JSONObject jsonObject = obj.getJSONObject(i);
                                        String name = jsonObject.optString("comboText");
                                        String idValue = jsonObject.optString("comboId");
                                        listCustomerP.add(new ComboMaster(name, idValue));
                                    }
                                    // A new adapter is built on each successful lookup. With the
                                    // threshold at 1, a single typed character is enough to show
                                    // suggestions from it.
                                    adapterCustomerP = new MasterAdapter(getContext(), R.layout.fragment_vessel_job_hosting, R.id.lbl_name, listCustomerP);
                                    autoCompleteCustomerP.setThreshold(1);
                                    autoCompleteCustomerP.setAdapter(adapterCustomerP);
                                    adapterCustomerP.notifyDataSetChanged();
                                    // The current text is put back, trimmed, after the adapter
                                    // swap so the field filters against the fresh list right away.
                                    String string = autoCompleteCustomerP.getText().toString().trim();
                                    autoCompleteCustomerP.setText(string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure only the dialog closes, and the suggestions from the
                                // last successful lookup stay in place.
                                loadingCust.dismiss();
                            }
                        });
                        // The timeout is 30000 ms with one retry. With a backoff multiplier of
                        // 1.0, the retry's timeout grows to 30000 + 30000 × 1.0 = 60000 ms.
                        stringRequest1.setRetryPolicy(new DefaultRetryPolicy(30000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest1);
                    } catch (Exception e) {

                    }
                }
            };
            Thread thread = new Thread(task);
            thread.setName("Cust Thread");
            thread.start();
        }
    }

    /**
     * Fetches the feedback mail for the given customer id and writes it into
     * editTextAFeedbackMail.
     */
    private void getFeedbackMail(String custId) {
        keyboardHide();
        // A null or empty id returns without a dialog or request, and the mail field is left as it
        // was.
        if(custId!=null&&!custId.equals("")){
            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading Feedbackmail...",false,false);   Runnable task = new Runnable() {
                public void run() {
                    try {
                        String GET_FEEDBACK = setIp + "mskims/jobHostingVesselAction.htm?action=getCustomerFeedbackMailMobile";
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, GET_FEEDBACK, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loading.dismiss();
                                try {
                                    JSONArray obj = new JSONArray(response);
                                    // The field is overwritten for each row, so the last row wins:
                                    // [{"feedbackMail":"a"},{"feedbackMail":"b"}] leaves "b". An
                                    // empty array leaves the field unchanged.
                                    for (int i = 0; i < obj.length(); i++) {
                                        String feedbackMail = obj.getJSONObject(i).optString("feedbackMail");
                                        editTextAFeedbackMail.setText(feedbackMail);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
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
                                // The id goes in the POST form body, not in the URL.
                                params.put("custId", custId);
                                return params;
                            }
                        };

                        // The timeout is 20000 ms with one retry, and the retry runs at 20000 +
                        // 20000 × 1.0 = 40000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            };
            Thread thread = new Thread(task);
            thread.setName("Cust Thread");
            thread.start();
        }
    }

    /**
     * Works the same way as getCustomerP, but for the second autocomplete field. It has its own
     * list and adapter, so the two fields never share suggestions.
     */
    private void getCustomerS() {
        keyboardHide();
        String custName = autoCompleteCustomerS.getText().toString().trim();
        if (custName.length() < 3) {
            Toast.makeText(getContext(), "Please enter minimum three character", Toast.LENGTH_LONG).show();
        } else {
            final ProgressDialog loadingCust =
                    ProgressDialog.show(getContext(), "Please wait...", "Loading Customer...", false, false);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        final String GET_CUSTOMER_URL2 = setIp + "ImsService/rest/list/custVesselJsonByKey/" + Uri.encode(custName);
                        StringRequest stringRequest2 = new StringRequest(GET_CUSTOMER_URL2, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                loadingCust.dismiss();
                                try {
                                    JSONArray obj = new JSONArray(response);
                                    listCustomerS.clear();
                                    for (int i = 0; i < obj.length(); i++) {
                                        JSONObject jsonObject = obj.getJSONObject(i);
                                        String name = jsonObject.optString("comboText");
                                        String idValue = jsonObject.optString("comboId");
                                        listCustomerS.add(new ComboMaster(name, idValue));
                                    }
                                    adapterCustomerS = new MasterAdapter(getContext(), R.layout.fragment_vessel_job_hosting, R.id.lbl_name, listCustomerS);
                                    autoCompleteCustomerS.setThreshold(1);
                                    autoCompleteCustomerS.setAdapter(adapterCustomerS);
                                    adapterCustomerS.notifyDataSetChanged();
                                    String string = autoCompleteCustomerS.getText().toString().trim();
                                    autoCompleteCustomerS.setText(string);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                loadingCust.dismiss();
                            }
                        });
                        stringRequest2.setRetryPolicy(new DefaultRetryPolicy(30000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest2);
                    } catch (Exception e) {

                    }
                }
            };
            Thread thread = new Thread(task);
            thread.setName("Cust Thread");
            thread.start();
        }
    }

    /**
     * Loads the commodity list for the stored access BG into its spinner, then starts the country
     * load. It is the first step of the commodity, country and port chain.
     */
    private void getCommodity() {
        String accessBg = SharedPrefManager.getInstance(getContext()).getAccessBG();
        // Without a non-empty access BG nothing is requested, so the later country and port loads
        // do not start either.
        if(accessBg!=null&&!accessBg.equals("")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String GET_COMMODITY_URL = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/commonJson.htm?action=getCommodityMobile";
                        StringRequest stringRequest =
                                new StringRequest(Request.Method.POST, GET_COMMODITY_URL, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            JSONArray obj = new JSONArray(response);
                                            resultCommodity = null;
                                            listCommodity.clear();
                                            // A placeholder row is placed first in both the JSON
                                            // array and the label list. For example, a reply of 2
                                            // rows gives 3 entries, and spinner position 2 maps to
                                            // resultCommodity index 2, the second server row.
                                            JSONArray obj2 = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Commodity\"}]");
                                            resultCommodity = obj2;
                                            listCommodity.add("Select Commodity");
                                            for (int i = 0; i < obj.length(); i++) {
                                                JSONObject jsonObj = (JSONObject) obj.get(i);
                                                resultCommodity.put(obj.getJSONObject(i));
                                                // The value is not kept, but getString throws
                                                // JSONException when comboId is missing. That ends
                                                // the loop and skips the spinner update, leaving the
                                                // old adapter in place.
                                                jsonObj.getString("comboId");
                                                String comboText = jsonObj.getString("comboText");
                                                listCommodity.add(comboText.trim());
                                            }
                                            // The placeholder was already added, so this check
                                            // passes whenever parsing reached this point.
                                            if(listCommodity.size()>0){
                                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                                                        R.layout.spinner_textbox, listCommodity);
                                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                spinnerACommodity.setAdapter(adapter);
                                                spinnerACommodity.setElevation(0);
                                                // Clearing editACommodity after the new adapter is
                                                // set means no commodity from the earlier list stays
                                                // entered.
                                                editACommodity.setText("");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // This call sits outside the try, so the country load
                                        // starts after any reply that arrives here, even one that
                                        // failed to parse. It does not start on an error response.
                                        getWorkingCountry();
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        String.valueOf(error.getMessage());
                                        // The chain stops here, so the form's loading dialog is
                                        // closed, as the UOM load at its end closes it.
                                        loadingF.dismiss();
                                    }
                                }){
                                    @Override
                                    protected Map<String,String> getParams() throws AuthFailureError {
                                        Map<String,String> params = new HashMap<String, String>();
                                        // The access BG is sent as commGrpId in the POST body.
                                        params.put("commGrpId",accessBg);
                                        return params;
                                    }
                                };
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            }).start();
        }
    }

    /**
     * Loads the country list into both the working and destination spinners, then calls
     * getAllPort. It runs only after getCommodity's reply arrives.
     */
    private void getWorkingCountry() {
        String accessBg = SharedPrefManager.getInstance(getContext()).getAccessBG();
        if(accessBg!=null&&!accessBg.equals("")) {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        String GET_COUNTRY_URL = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/commonJson.htm?action=getCountry";
                        StringRequest stringRequest =
                                new StringRequest(Request.Method.POST, GET_COUNTRY_URL, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        try {
                                            JSONArray obj = new JSONArray(response);
                                            resultWorkCountry = null;
                                            listWorkCountry.clear();
                                            // The placeholder goes into the JSON array so that its
                                            // indexes line up with the spinner positions. The
                                            // spinners show the "Select Country" label from
                                            // listWorkCountry.
                                            JSONArray obj2 = new JSONArray("[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Country\"}]");
                                            resultWorkCountry = obj2;
                                            listWorkCountry.add("Select Country");
                                            for (int i = 0; i < obj.length(); i++) {
                                                JSONObject jsonObj = (JSONObject) obj.get(i);
                                                resultWorkCountry.put(obj.getJSONObject(i));
                                                jsonObj.getString("comboId");
                                                String comboText = jsonObj.getString("comboText");
                                                listWorkCountry.add(comboText.trim());

                                            }

                                            // the same country list fills both the working and the destination spinner
                                            if(listWorkCountry.size()>0){
                                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                                                        R.layout.spinner_textbox, listWorkCountry);
                                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                // Setting a new adapter resets the spinner to its
                                                // first entry, the placeholder. The matching text
                                                // field is cleared so the two stay in step.
                                                spinnerAWorkingCountry.setAdapter(adapter);
                                                spinnerAWorkingCountry.setElevation(0);
                                                editWorkingCountry.setText("");
                                            }
                                            if(listWorkCountry.size()>0){
                                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                                                        R.layout.spinner_textbox, listWorkCountry);
                                                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                spinnerADestinationCountry.setAdapter(adapter);
                                                spinnerADestinationCountry.setElevation(0);
                                                editDestinationCountry.setText("");
                                            }
                                            // This call is inside the try, so a parse failure
                                            // stops the chain here and getAllPort is not called.
                                            // This differs from getCommodity, which always moves
                                            // on to countries after a reply.
                                            getAllPort();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        String.valueOf(error.getMessage());
                                        // The chain stops here, so the form's loading dialog is
                                        // closed, as the UOM load at its end closes it.
                                        loadingF.dismiss();
                                    }
                                }){
                                    @Override
                                    protected Map<String,String> getParams() throws AuthFailureError {
                                        Map<String,String> params = new HashMap<String, String>();
                                        // The access BG is sent as commGrpId here as well, the
                                        // same as in the commodity request.
                                        params.put("commGrpId",accessBg);
                                        return params;
                                    }
                                };
                        // The timeout is 20000 ms with one retry at 40000 ms, the same as the
                        // commodity and feedback requests.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }

    /**
     * Loads the reports needed for the working country into the report spinner.
     */
    private void getReportNeeded(final String workingCountry) {

        // With an empty country no dialog is shown and no request is sent, so the spinner keeps
        // whatever adapter it already had.
        if(!workingCountry.equals("") && workingCountry != null) {
            final ProgressDialog loadingCust;
            // The dialog cannot be cancelled by the user, so only the response and error listeners
            // below close it.
            loadingCust = ProgressDialog.show(getContext(),
                    "Please wait...", "Fetching Report...", false, false);
            // The thread only builds and queues the request; the network work and the callbacks
            // come from the request queue, not from this thread.
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        // The base address is read from SharedPrefManager here rather than taken
                        // from the setIp field used by the port and UOM loaders.
                        final String setIP = SharedPrefManager.getInstance(getContext()).getIpConfig();
                        String urlReport = setIP + "mskims/commonJson.htm?action=getReportNeededMobile";
                        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlReport,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        loadingCust.dismiss();
                                        JSONArray json;
                                        try {
                                            json = new JSONArray(response);
                                            // Both the list and the array are rebuilt from
                                            // scratch, so a second call replaces the earlier
                                            // entries instead of appending to them.
                                            resultReportNeed = null;
                                            listReportNeed.clear();
                                            String jasonObjectData = "[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select Report\"}]";
                                            JSONArray jObjStaticData = new JSONArray(jasonObjectData);
                                            // The seed array starts with a placeholder object,
                                            // matching the "Select Report" string added to the
                                            // list next. This keeps the two aligned by index.
                                            resultReportNeed = jObjStaticData;
                                            listReportNeed.add("Select Report");
                                            for (int i = 0; i < json.length(); i++) {
                                                JSONObject jo = (JSONObject) json.get(i);
                                                // put appends, so array index i+1 and list index i+1
                                                // name the same report. For example, two server rows
                                                // give the list [Select Report, r1, r2] and an array
                                                // of three objects, and spinner position 2 reads
                                                // array index 2.
                                                resultReportNeed.put(json.getJSONObject(i));
                                                // getString throws JSONException when comboId is
                                                // missing. That jumps to the catch, leaves the list
                                                // partly filled and skips the adapter update.
                                                jo.getString("comboId");
                                                String word = jo.getString("comboText");
                                                word = word.trim();
                                                listReportNeed.add(word);
                                            }

                                            // The placeholder guarantees at least one entry, so
                                            // this branch runs whenever parsing succeeds, even for
                                            // an empty server array.
                                            if (listReportNeed.size() > 0) {
                                                ArrayAdapter<String> arrayAdapter;
                                                arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox,
                                                        listReportNeed);
                                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                                spinnerAReportNeed.setAdapter(arrayAdapter);
                                                spinnerAReportNeed.setElevation(0);
                                                // The paired text field is cleared because the new
                                                // adapter starts at the placeholder, so no earlier
                                                // report choice remains shown.
                                                editAReportNeed.setText("");
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // On failure only the dialog is closed; listReportNeed,
                                        // resultReportNeed and the spinner keep their previous
                                        // contents.
                                        loadingCust.dismiss();
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // The country is sent as a POST form field named countryId.
                                params.put("countryId", workingCountry);
                                return params;
                            }
                        };

                        // Volley's DefaultRetryPolicy here gives a 20000 ms first timeout and one
                        // retry. With a backoff multiplier of 1 the retry timeout grows to 20000 +
                        // 20000 × 1 = 40000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        ));

                        // RequestHandler supplies the shared queue that runs the request.
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Loads the ports of the access office, then the UOMs.
     */
    private void getAllPort() {
        // The access office scopes both the port list and the UOM request that follows it; with an
        // empty office neither is loaded.
        String defaultOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
        if(!defaultOffice.equals("") && defaultOffice != null) {

            // The office is appended to the path instead of being sent as a form field, so it
            // becomes part of the URL.
            final String link = setIp + "ImsService/rest/list/portbyofficejson/"+defaultOffice;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The URL-only StringRequest constructor issues a GET.
                        StringRequest stringRequest = new StringRequest(link,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        JSONArray json;
                                        try {
                                            json = new JSONArray(response);

                                            // The seed's placeholder at index 0 keeps resultPort
                                            // aligned with listPort, in the same way as the report
                                            // list.
                                            resultPort = null;
                                            listPort.clear();
                                            String jasonObjectData = "[{\"officeId\":\"\",\"comboId\":\"\",\"comboText\":\"Select Port\"}]";
                                            JSONArray jObjStaticData = new JSONArray(jasonObjectData);
                                            resultPort = jObjStaticData;
                                            listPort.add("Select Port");
                                            for (int i = 0; i < json.length(); i++) {
                                                JSONObject jo = (JSONObject) json.get(i);
                                                resultPort.put(json.getJSONObject(i));
                                                // A missing comboId throws and aborts the loop
                                                // before getAllUOM is reached.
                                                jo.getString("comboId");
                                                String word = jo.getString("comboText");
                                                word = word.trim();
                                                listPort.add(word);
                                            }

                                            // UOMs are requested only after the port list has been
                                            // rebuilt, so the two loads run one after the other,
                                            // and the end of the UOM load closes loadingF.
                                            getAllUOM();

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    // Errors are ignored, so the port list keeps its old contents
                                    // and the UOM load is not started.
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // The UOM load is not reached, so the loading dialog is
                                        // closed here.
                                        loadingF.dismiss();
                                    }
                                });
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                30000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        ));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {
                    }
                }
            };
            Thread thread = new Thread(runnable);
            // Naming the thread only labels it for debugging; the request still runs on the queue.
            thread.setName("Port Thread");
            thread.start();
        }
    }

    /**
     * Loads the chemical UOMs and dismisses the loading dialog.
     */
    private void getAllUOM() {
        // The office is read again here because getAllUOM is its own method with its own guard; an
        // empty office skips the request.
        String defaultOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
        if(!defaultOffice.equals("") && defaultOffice != null) {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The address is built from the setIp field plus the UOM action on the
                        // common JSON endpoint.
                        String urlUom = setIp + "mskims/commonJson.htm?action=getChemUomMobile";
                        StringRequest stringRequest = new StringRequest(urlUom,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // The dialog is closed before parsing, so a malformed
                                        // response still releases the screen.
                                        loadingF.dismiss();
                                        JSONArray json;
                                        try {
                                            json = new JSONArray(response);

                                            // The list is rebuilt with the "Select UOM"
                                            // placeholder at index 0, keeping resultChemUOM and
                                            // listChemUOM index-aligned.
                                            resultChemUOM = null;
                                            listChemUOM.clear();
                                            String jasonObjectData = "[{\"comboName\":\"\",\"comboId\":\"\",\"comboText\":\"Select UOM\"}]";
                                            JSONArray jObjStaticData = new JSONArray(jasonObjectData);
                                            resultChemUOM = jObjStaticData;
                                            listChemUOM.add("Select UOM");
                                            for (int i = 0; i < json.length(); i++) {
                                                JSONObject jo = (JSONObject) json.get(i);
                                                resultChemUOM.put(json.getJSONObject(i));
                                                jo.getString("comboId");
                                                String word = jo.getString("comboText");
                                                word = word.trim();
                                                listChemUOM.add(word);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // On error loadingF is closed and the UOM list keeps its
                                        // previous contents.
                                        loadingF.dismiss();
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // Captures the office read at the start of the method and supplies
                                // it under the key officeId.
                                params.put("officeId", defaultOffice);
                                return params;
                            }
                        };
                        // Same retry shape as the port request: a 30000 ms first timeout and one
                        // retry at 60000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                30000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        ));

                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {
                    }
                }
            };
            Thread thread = new Thread(runnable);
            thread.setName("UOM Thread");
            thread.start();
        }
    }

    /**
     * Fetch job details pop up
     */
    public void popFetchJobOLD(){
        // A fresh Dialog is built on every call, so the field references below always point at the
        // newest dialog's views.
        final Dialog fetchJob = new Dialog(getContext());
        fetchJob.setContentView(R.layout.pop_vessel_job_hosting_fetch_job);
        fetchJob.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btnClose = (Button) fetchJob.findViewById(R.id.btnClose);
        Button btnCancel = (Button) fetchJob.findViewById(R.id.btnJobFetchCancel);
        Button btnOk = (Button) fetchJob.findViewById(R.id.btnJobFetchOk);

        // These views are stored in fields before getPrevJobs runs because its response callback
        // updates noDataPrevjob, and the grid code reads the table fields.
        rvPrevJob = (RecyclerView) fetchJob.findViewById(R.id.rvPrevJob);
        tblPrebJob = (TableLayout) fetchJob.findViewById(R.id.tblPrebJob);
        noDataPrevjob = (TextView) fetchJob.findViewById(R.id.noDataPrevjob);
        // The previous-job request is started before the dialog is shown, so its progress dialog
        // appears at the same time as this one.
        getPrevJobs();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A job is promoted only when a "1"-suffixed job id has been stored; otherwise OK
                // just closes the dialog.
                if(SharedPrefManager.getInstance(getContext()).getPrevJobId1() != null){

                    // Copies each "1"-suffixed value into its unsuffixed key, so the display code
                    // below and later readers see the selected job.
                    SharedPrefManager.getInstance(getContext()).setPrevJobId(SharedPrefManager.getInstance(getContext()).getPrevJobId1());
                    SharedPrefManager.getInstance(getContext()).setPrevJobNo(SharedPrefManager.getInstance(getContext()).getPrevJobNo1());
                    SharedPrefManager.getInstance(getContext()).setPrevJobDt(SharedPrefManager.getInstance(getContext()).getPrevJobDt1());
                    SharedPrefManager.getInstance(getContext()).setPrevCustNm(SharedPrefManager.getInstance(getContext()).getPrevCustNm1());
                    SharedPrefManager.getInstance(getContext()).setPrevVesselNm(SharedPrefManager.getInstance(getContext()).getVesselNm1());
                    SharedPrefManager.getInstance(getContext()).setPrevOfficeNm(SharedPrefManager.getInstance(getContext()).getOfficeNm1());

                    // Shows the fetched-job panel and hides the button that opened this dialog.
                    linearLayoutPopJobFetch.setVisibility(View.VISIBLE);
                    btnFetchJobPopUp.setVisibility(View.GONE);
                    // Text views are filled from SharedPrefManager getters right after the copy,
                    // so they show the values written just above.
                    txtAFetchJobNo.setText(SharedPrefManager.getInstance(getContext()).getPrevJobNo());
                    txtAFetchJobId.setText(SharedPrefManager.getInstance(getContext()).getPrevJobId());
                    editTextHoldPrevJobId.setText(SharedPrefManager.getInstance(getContext()).getPrevJobId());
                    txtAFetchCustName.setText(SharedPrefManager.getInstance(getContext()).getPrevCustNm());
                    txtAFetchCustOffice.setText(SharedPrefManager.getInstance(getContext()).getOfficeNm());
                    txtAFetchCustVesselNm.setText(SharedPrefManager.getInstance(getContext()).getVesselNm());
                    txtAFetchCustJobDt.setText(SharedPrefManager.getInstance(getContext()).getPrevJobDt());

                    // pageCount goes back to 4 and the third-party sample rows and their TextView
                    // list are cleared, so samples from an earlier job do not carry over.
                    pageCount=4;
                    VesselJobHostingFragment.this.editTextListThirdResult.clear();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    linearLayoutThirdPartyPhyTbl.removeAllViews();

                }

                // The dialog is dismissed whether or not a job was accepted.
                fetchJob.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchJob.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchJob.dismiss();
            }
        });

        fetchJob.show();

    }

    /**
     * Fetch job details pop up
     */
    public void popFetchJob(){
        final Dialog fetchJob = new Dialog(getContext());
        fetchJob.setContentView(R.layout.pop_vessel_job_hosting_fetch_job);
        fetchJob.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button btnClose = (Button) fetchJob.findViewById(R.id.btnClose);
        Button btnCancel = (Button) fetchJob.findViewById(R.id.btnJobFetchCancel);
        Button btnOk = (Button) fetchJob.findViewById(R.id.btnJobFetchOk);

        rvPrevJob = (RecyclerView) fetchJob.findViewById(R.id.rvPrevJob);
        tblPrebJob = (TableLayout) fetchJob.findViewById(R.id.tblPrebJob);
        noDataPrevjob = (TextView) fetchJob.findViewById(R.id.noDataPrevjob);
        getPrevJobs();
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // cntCtrl keeps the size of the previous assignment before it is cleared. A
                // non-zero value with an empty grid means an earlier selection must be undone.
                int cntCtrl = 0;
                String prevJobId = "";
                cntCtrl = textviewPrevJobListAssign.size();
                textviewPrevJobListAssign.clear();
                // A non-empty grid list means previous-job rows are present, so the job id is read
                // from them.
                if(textviewPrevJobList.size() > 0) {
                    int colCount = 0;
                    // Rows have six columns; the second column of the first row is the job id
                    for (TextView cell : textviewPrevJobList) {
                        colCount++;
                        try {
                            // Cells are counted 1 to 6 per row. The first non-blank second cell
                            // becomes the job id and is stored at once. For 12 cells, colCount
                            // runs 1–6, resets, then 1–6 again, and only the cell at index 1 is
                            // read if it has text.
                            if(colCount == 2 && prevJobId.equals("")){
                                prevJobId = cell.getText().toString().trim();
                                SharedPrefManager.getInstance(getContext()).setPrevJobId(prevJobId);
                            }
                            // Resetting at 6 starts the count again for the next row's cells.
                            if(colCount == 6)
                            {
                                colCount = 0;
                            }
                            // Every cell is recorded, so the next OK press sees a non-zero
                            // cntCtrl.
                            textviewPrevJobListAssign.add(cell);
                        } catch (Exception e) {
                        }
                    }
                    // Both flags are set to 1 and the third-party sample state is reset before
                    // parameters are loaded from the chosen job.
                    chkboxPhy = 1;
                    chkboxChem = 1;
                    pageCount=4;
                    VesselJobHostingFragment.this.editTextListThirdResult.clear();
                    linearLayoutThirdPartyChemTbl.removeAllViews();
                    linearLayoutThirdPartyPhyTbl.removeAllViews();

                    // Parameters are loaded from the job id found above. If no second-column cell
                    // had text, the id passed is empty.
                    loadParameterByprevJob(prevJobId);

                }
                else if(cntCtrl > 0){
                    // Reached only when the grid is empty but an earlier OK had assigned cells.
                    // The DOR, chemical and physical tables are cleared and reloaded with their
                    // defaults.
                    tblDORParamList.removeAllViews();
                    paramDorCheckbox.clear();
                    getDORParameter();
                    // The flags are 1 while getChemParameter and getPhyParameter are called and go
                    // back to 0 right after.
                    chkboxPhy = 1;
                    chkboxChem = 1;

                    // The chemical checkbox is ticked before its table is emptied and reloaded
                    // with type "C".
                    checkboxChemical.setChecked(true);
                    tblChemicalParamList.removeAllViews();
                    paramChemCheckbox.clear();
                    getChemParameter("C");

                    // The physical table is handled the same way with type "P".
                    checkboxPhysical.setChecked(true);
                    tblPhysicalParamList.removeAllViews();
                    paramPhyCheckbox.clear();
                    getPhyParameter("P");
                    chkboxPhy = 0;
                    chkboxChem = 0;

                }
                // The dialog closes after either branch, or when neither applies.
                fetchJob.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchJob.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchJob.dismiss();
            }
        });

        fetchJob.show();

    }

    /**
     * Loads previous jobs for the entered commodity and job type.
     */
    private void getPrevJobs() {
        // The keyboard is hidden first, so the progress dialog and grid are not covered.
        keyboardHide();
        // Both inputs are trimmed. If either is empty no request is sent, and the grid and no-data
        // label stay as the layout defines them.
        final String comm = editACommodity.getText().toString().trim();
        final String jobType = editAJobType.getText().toString().trim();
        if(!comm.equals("") && comm != null && !jobType.equals("") && jobType != null) {
            final ProgressDialog loading;
            // The dialog cannot be cancelled; only the listeners below close it.
            loading = ProgressDialog.show(getContext(),
                    "Please wait...", "Fetching Data...", false, false);
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {

                        // Builds the address from the stored IP config plus the previous-job
                        // action on jobHostingVesselAction.
                        String urlPrevJob = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/jobHostingVesselAction.htm?action=getVesselPreviousJobMobile";
                        final StringRequest stringRequest = new StringRequest(Request.Method.POST, urlPrevJob,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        // The dialog is dismissed before parsing, so a JSON
                                        // failure does not leave it open.
                                        loading.dismiss();

                                        JSONArray json;
                                        try {
                                            json = new JSONArray(response);
                                            // The grid is built from the parsed rows before the
                                            // empty-state label is toggled.
                                            prevJobGridTable(json);

                                            // An empty array shows noDataPrevjob and a non-empty
                                            // one hides it; the label belongs to the dialog whose
                                            // views were bound last.
                                            if(json.length()>0)
                                            {
                                                noDataPrevjob.setVisibility(View.GONE);
                                            }
                                            else
                                            {
                                                noDataPrevjob.setVisibility(View.VISIBLE);
                                            }

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        // On error only the dialog closes; the grid and label are
                                        // left unchanged.
                                        loading.dismiss();
                                    }
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<String, String>();
                                // jobNo, loadFlag and operationFlag are fixed values sent with
                                // every call. Only commId and jobType vary with the user's input.
                                params.put("jobNo", "0");
                                params.put("commId", comm);
                                params.put("loadFlag", "L");
                                params.put("operationFlag", "V");
                                params.put("jobType", jobType);
                                return params;
                            }
                        };
                        // A 20000 ms first timeout with one retry at 40000 ms, as in
                        // getReportNeeded.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        ));
                        // The request goes through the same shared RequestHandler queue as the
                        // lookup loaders.
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {
                    }
                }
            });
            // The thread finishes right after queueing; the listeners handle the result.
            thread.start();
        }
    }

    /**
     * Expects each array element to be a JSONObject with string keys jobId, jobNo, jobDt,
     * custName, vesselNm, workCountry and officeNm. A missing key makes getString throw before any
     * view is made for that element, so the entry is skipped whole and the loop goes on. An empty
     * array still appends a row holding an empty group.
     */
    private void prevJobGridTableOLD(JSONArray jResults) {

        float density = getContext().getResources().getDisplayMetrics().density;
        float linewidth  = getContext().getResources().getDisplayMetrics().widthPixels;
        // Content width in pixels is the screen width less 100, so a 1080-pixel screen gives 980.
        // This value sizes the outer row and every card and line inside it.
        int width =  Math.round(linewidth) - 100;
        Integer w11 = Integer.parseInt(String.valueOf(Math.round(linewidth / 4.0F)));
        float row3TxtWidth  = Math.round(linewidth);


        JSONObject jLog1 = null;
        String wCount = null;

        String row1_jobId = "";
        String row1_jobNo = "";
        String row1_JobDt = "";
        String row1_custNm = "";
        String row1_VesselNm = "";
        String row1_officeNm = "";
        String row1_workCountry = "";

        // One table row holds the whole group, so all jobs share a single radio selection.
        TableRow row1 = new TableRow(getContext());
        row1.setPadding(10, 0, 0, 0);
        TableLayout.LayoutParams  tlparamRow1 = new TableLayout.LayoutParams(width / 1,
                TableLayout.LayoutParams.WRAP_CONTENT);
        row1.setLayoutParams(tlparamRow1);

        // RadioGroup lays its children out vertically by default, so each button sits directly
        // above the details card added for it later in the same pass.
        RadioGroup rGrp = new RadioGroup(getContext());

        int i = 0;
        for (i = 0; i < jResults.length(); i++) {
            try { // parse the job entry

                jLog1 = (JSONObject) jResults.get(i);

                wCount = String.valueOf(i+1);

                row1_jobId = jLog1.getString("jobId");                  //job id

                row1_jobNo = jLog1.getString("jobNo");                  // job serial number,  tags are case sensitive, make sure tag placed in same case

                row1_JobDt = jLog1.getString("jobDt");                  //job date

                row1_custNm = jLog1.getString("custName");                 //customer name

                row1_VesselNm = jLog1.getString("vesselNm");                 //vessel  name

                row1_workCountry = jLog1.getString("workCountry");              //country

                row1_officeNm = jLog1.getString("officeNm");
                // Trimmed copies feed only the button text; the cards and the saved-id comparison
                // use the untrimmed values.
                String prvJobId = row1_jobId.trim();
                String prvJobNO = row1_jobNo.trim();
                String prvJobDT = row1_JobDt.trim();
                String prvCustNM = row1_custNm.trim();
                String prvVesselNM = row1_VesselNm.trim();
                String prvOfficeNM = row1_officeNm.trim();
                // the radio text carries all job fields, separated by "~"
                String radionButnAdd = prvJobId + "~" + prvJobNO + "~" + prvJobDT + "~" + prvCustNM + "~" + prvVesselNM + "~" + prvOfficeNM;

                RadioButton rdbtn = new RadioButton(getContext());

                rdbtn.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams  tlparamRdbtn = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rdbtn.setLayoutParams(tlparamRdbtn);
                // The fields are packed in a fixed order: id, number, date, customer, vessel,
                // office. For example, jobId " 12 " and jobNo "A1" give text beginning "12~A1~",
                // and the group listener later recovers "12" at index 0 and "A1" at index 1.
                rdbtn.setText(radionButnAdd);
                rdbtn.setTextSize(14);
                rdbtn.setTextColor(getContext().getColor(R.color.colorWhite));
                rGrp.addView(rdbtn);

                String SavedprevJobId = null;

                // Reads the stored job id once per entry. When nothing is stored, SavedprevJobId
                // stays null and no button is pre-checked.
                if (SharedPrefManager.getInstance(getContext()).getPrevJobId() != null)
                    SavedprevJobId = SharedPrefManager.getInstance(getContext()).getPrevJobId();

                if (SavedprevJobId != null) {
                    // Compared with the raw jobId, so an id with surrounding spaces matches only a
                    // stored value carrying the same spaces. If several entries share the id, each
                    // is checked in turn and the group keeps only the last one checked.
                    if (SavedprevJobId.equals(row1_jobId))
                        rdbtn.setChecked(true);
                }

                // Card shown under the button: a vertical stack of label/value lines drawn over
                // the shadow drawable, as wide as the computed content width.
                LinearLayout jobRow;
                jobRow = new LinearLayout(getContext());
                TableRow.LayoutParams jobTLparamRow2 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                jobRow.setLayoutParams(jobTLparamRow2);
                jobRow.setOrientation(LinearLayout.VERTICAL);
                jobRow.setMinimumWidth(width);

                Drawable d = getContext().getResources().getDrawable(R.drawable.shadow);
                jobRow.setBackground(d);

                LinearLayout rowTxt1;
                rowTxt1 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt1 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt1.setLayoutParams(tlparamRowTxt1);
                rowTxt1.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt1.setMinimumWidth(width);

                TextView t8v = new TextView(getContext());
                int padLeft = 10;
                int padTop = 0;
                int padRight = 10;
                int padBottom = 0;
                t8v.setPadding(padLeft, padTop, padRight, padBottom);

                // Labels get a fixed 250-pixel width, so every value starts at the same horizontal
                // offset on every line of every card.
                TableRow.LayoutParams tlparamRow8 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);
                t8v.setLayoutParams(tlparamRow8);
                t8v.setText("Job No:");
                t8v.setTextSize(14);
                t8v.setTypeface(null, Typeface.BOLD);
                t8v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt1.addView(t8v);

                TextView txtJobNo = new TextView(getContext());
                txtJobNo.setPadding(padLeft, padTop, padRight, padBottom);

                TableRow.LayoutParams tlparamRow7 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                txtJobNo.setLayoutParams(tlparamRow7);
                txtJobNo.setText(row1_jobNo);
                txtJobNo.setTextSize(14);
                txtJobNo.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt1.addView(txtJobNo);
                jobRow.addView(rowTxt1);

                // Second line pairs the customer label with the untrimmed customer name.
                LinearLayout rowTxt2;
                rowTxt2 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt2 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt2.setLayoutParams(tlparamRowTxt2);
                rowTxt2.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt2.setMinimumWidth(width);

                t8v = new TextView(getContext());
                t8v.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow9 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);

                t8v.setLayoutParams(tlparamRow9);
                t8v.setText("Customer:");
                t8v.setTextSize(14);
                t8v.setTypeface(null, Typeface.BOLD);
                t8v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt2.addView(t8v);

                TextView txtCustomer = new TextView(getContext());
                txtCustomer.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow10 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);

                txtCustomer.setLayoutParams(tlparamRow10);
                txtCustomer.setText(row1_custNm);
                txtCustomer.setTextSize(14);
                txtCustomer.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt2.addView(txtCustomer);
                jobRow.addView(rowTxt2);

                // Office line comes before the vessel line here, unlike the order of fields in the
                // button text.
                LinearLayout rowTxt3;
                rowTxt3 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt3 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt3.setLayoutParams(tlparamRowTxt3);
                rowTxt3.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt3.setMinimumWidth(width);

                t8v = new TextView(getContext());
                t8v.setPadding(padLeft, padTop, padRight, padBottom);

                TableRow.LayoutParams tlparamRow5 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);
                t8v.setLayoutParams(tlparamRow5);
                t8v.setText("Office:");
                t8v.setTextSize(14);
                t8v.setTypeface(null, Typeface.BOLD);
                t8v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt3.addView(t8v);

                TextView txtOffice = new TextView(getContext());
                txtOffice.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow6 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                txtOffice.setLayoutParams(tlparamRow6);

                txtOffice.setText(row1_officeNm);
                txtOffice.setTextSize(14);
                txtOffice.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt3.addView(txtOffice);
                jobRow.addView(rowTxt3);


                // Fourth line shows the vessel name; its label and value views follow the same
                // fixed-width and wrap-content pattern as the lines above.
                LinearLayout rowTxt4;
                rowTxt4 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt4 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt4.setLayoutParams(tlparamRowTxt4);
                rowTxt4.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt4.setMinimumWidth(width);

                TextView t5v = new TextView(getContext());
                t5v.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow3 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);
                t5v.setLayoutParams(tlparamRow3);
                t5v.setText("Vessel Nm:");
                t5v.setTextSize(14);
                t5v.setTypeface(null, Typeface.BOLD);
                t5v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt4.addView(t5v);

                TextView txtVessel = new TextView(getContext());
                txtVessel.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow4 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                txtVessel.setLayoutParams(tlparamRow4);

                txtVessel.setText(row1_VesselNm);
                txtVessel.setTextSize(14);
                txtVessel.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt4.addView(txtVessel);
                jobRow.addView(rowTxt4);

                // Last line shows the untrimmed job date.
                LinearLayout rowTxt5;
                rowTxt5 = new LinearLayout(getContext());
                TableRow.LayoutParams tlparamRowTxt5 = new TableRow.LayoutParams(width / 1,
                        TableRow.LayoutParams.WRAP_CONTENT);
                rowTxt5.setLayoutParams(tlparamRowTxt5);
                rowTxt5.setOrientation(LinearLayout.HORIZONTAL);
                rowTxt5.setMinimumWidth(width);

                TextView t6v = new TextView(getContext());
                t6v.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow11 = new TableRow.LayoutParams(250,
                        TableRow.LayoutParams.WRAP_CONTENT);
                t6v.setLayoutParams(tlparamRow11);
                t6v.setText("Job Date:");
                t6v.setTextSize(14);
                t6v.setTypeface(null, Typeface.BOLD);
                t6v.setTextColor(getContext().getColor(R.color.colorTextGren));
                rowTxt5.addView(t6v);

                TextView txtJobDate = new TextView(getContext());
                txtJobDate.setPadding(padLeft, padTop, padRight, padBottom);
                TableRow.LayoutParams tlparamRow12 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                        TableRow.LayoutParams.WRAP_CONTENT);
                txtJobDate.setLayoutParams(tlparamRow12);
                txtJobDate.setText(row1_JobDt);
                txtJobDate.setTextSize(14);
                txtJobDate.setTextColor(getContext().getColor(R.color.colorBlack));
                rowTxt5.addView(txtJobDate);
                jobRow.addView(rowTxt5);
                // The card is added to the group itself, not to the button, so it sits between
                // this button and the next one.
                rGrp.addView(jobRow);
                // This per-button listener only reads the button and job-number text into locals.
                // Storing the selection happens in the group listener.
                rdbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String jNoStr = rdbtn.getText().toString().trim();


                        String jNoStr1 = txtJobNo.getText().toString().trim();
                    }
                });

                // onCheckedChanged() callback method
                rGrp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    // Each pass replaces the group's listener with an identical one, so one
                    // listener serves every button. A stored-id match on the first entry is
                    // checked before any listener exists and writes nothing. A match on a later
                    // entry is seen by the listener attached in an earlier pass, so it is stored
                    // again while the list is being built.
                    @Override
                    public void onCheckedChanged(RadioGroup rgp, int checked) {
                        // using rgp to get the RadioButton from its checked id
                        RadioButton rb = (RadioButton) rgp.findViewById(checked);
                        // Only a button reported as checked is stored; the group looks it up by
                        // the id passed to the callback.
                        if (rb.isChecked()) {
                            String jobNoStr2 = rb.getText().toString().trim();
                            // Splitting on "~" reverses the packing above, with index 0 the id and
                            // index 5 the office name. A field that itself contains "~" would
                            // shift every later position.
                            String []jobNoStr3 = jobNoStr2.split("~", -1);
                            String prvJobId1 = jobNoStr3[0];
                            String prvJobNO1 = jobNoStr3[1];
                            String prvJobDT1 = jobNoStr3[2];
                            String prvCustNM1 = jobNoStr3[3];
                            String prvVesselNM1 = jobNoStr3[4];
                            String prvOfficeNM1 = jobNoStr3[5];
                            // All six values are written on each selection, so together they
                            // describe the job chosen most recently.
                            SharedPrefManager.getInstance(getContext()).setPrevJobId1(prvJobId1);
                            SharedPrefManager.getInstance(getContext()).setPrevJobNo1(prvJobNO1);
                            SharedPrefManager.getInstance(getContext()).setPrevJobDt1(prvJobDT1);
                            SharedPrefManager.getInstance(getContext()).setPrevCustNm1(prvCustNM1);
                            SharedPrefManager.getInstance(getContext()).setPrevVesselNm1(prvVesselNM1);
                            SharedPrefManager.getInstance(getContext()).setPrevOfficeNm1(prvOfficeNM1);
                        }
                    }
                });
            } catch (JSONException e) {
                // A bad entry is only logged, and the rest of the array is still shown.
                e.printStackTrace();
            }
        }

        // Added once after the loop, so the table receives the whole list as a single row.
        row1.addView(rGrp);
        tblPrebJob.addView(row1);
    }

    /**
     * Builds the table of previous jobs, one selectable block per job, and wires
     * each block's check box to the list of selected job views.
     */
    private void prevJobGridTable(JSONArray mJSONArrayJobReadOut) {
        // The old selection refers to views that are about to be discarded, so it is emptied
        // before the cards are rebuilt; otherwise it would keep stale entries.
        textviewPrevJobList.clear();
        // Removing existing rows lets the method be called again without stacking a second copy of
        // the table.
        tblPrebJob.removeAllViews();
        TableRow row;
        TableLayout.LayoutParams layoutParamsRow;
        // Display density, in pixels per dp.
        float density = getContext().getResources().getDisplayMetrics().density;
        float screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        float screenWidthInDp = Math.round(screenWidth / density);
        // Each card's width in pixels is the screen width less 100 pixels; for example, a
        // 1080-pixel screen gives 980-pixel cards.
        int newwidth = Math.round(screenWidth - 100);
        String newwidthnew = String.valueOf(Math.round((screenWidth / 4)));
        int newwidthColx3 = Math.round(screenWidth);
        // Only one row is ever created; every job card goes into the vertical layout built below,
        // which is then placed in this row.
        row = new TableRow(getContext());
        row.setPadding(10, 0, 0, 0);

        layoutParamsRow = new TableLayout.LayoutParams(newwidth, TableLayout.LayoutParams.WRAP_CONTENT);

        row.setLayoutParams(layoutParamsRow);
        LinearLayout newLayout = new LinearLayout(getContext());
        TableRow.LayoutParams newlayoutparamss = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
        newLayout.setLayoutParams(newlayoutparamss);
        newLayout.setOrientation(LinearLayout.VERTICAL);
        newLayout.setMinimumWidth(newwidth);


        for (int i = 0; i < mJSONArrayJobReadOut.length(); i++) {
            try {
                // Each element must be a JSON object. get throws JSONException only for an index
                // out of range, which the loop bound rules out.
                JSONObject objJobArray = (JSONObject) mJSONArrayJobReadOut.get(i);


                String SlNo = String.valueOf(i + 1);


                // getString throws JSONException when a key is absent. The catch below then skips
                // this job before any of its views have been added to the column, while later jobs
                // are still processed.
                String JobId = objJobArray.getString("jobId");
                String JobCode = objJobArray.getString("jobNo");
                String JobDate = objJobArray.getString("jobDt");
                String CustName = objJobArray.getString("custName");
                String VesselName = objJobArray.getString("vesselNm");
                String WorkCountry = objJobArray.getString("workCountry");
                String OfficeName = objJobArray.getString("officeNm");

                // Trimming the id matters for the preselect comparison further down, which trims
                // the stored text as well before comparing.
                JobId = JobId.trim();
                JobCode = JobCode.trim();
                JobDate = JobDate.trim();
                CustName = CustName.trim();
                VesselName = VesselName.trim();
                OfficeName = OfficeName.trim();

                LinearLayout newLayoutJob = new LinearLayout(getContext());
                TableRow.LayoutParams newlayoutparamsJob = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutJob.setLayoutParams(newlayoutparamsJob);
                newLayoutJob.setOrientation(LinearLayout.VERTICAL);
                newLayoutJob.setMinimumWidth(newwidth);

                Resources resb = getContext().getResources();
                // Every card gets the same shadow drawable as its background, so the cards are
                // visually separated in the single column.
                Drawable drawableb = resb.getDrawable(R.drawable.shadow);

                newLayoutJob.setBackground(drawableb);

                /////// CheckBox Create

                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams checkBoxParamsC = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                checkBox.setLayoutParams(checkBoxParamsC);
                // The check box shows the raw job id as its label; the job number is shown on the
                // line below.
                checkBox.setText(JobId);
                checkBox.setTextSize(14);
                checkBox.setTextColor(getContext().getColor(R.color.colorWhite));

                newLayoutJob.addView(checkBox);


                TableRow.LayoutParams newlayoutparamsJobText;

                ////// Job Number Text Set
                LinearLayout newLayoutJobNo = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutJobNo.setLayoutParams(newlayoutparamsJobText);
                newLayoutJobNo.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutJobNo.setMinimumWidth(newwidth);

                TextView tvjoNo = new TextView(getContext());
                tvjoNo.setPadding(10, 0, 10, 0);
                // Labels get a fixed 200-pixel width so that the value columns line up across the
                // five lines of a card.
                TableRow.LayoutParams tvCodeParams1 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvjoNo.setLayoutParams(tvCodeParams1);
                tvjoNo.setText("Job No:");
                tvjoNo.setTextSize(14);
                tvjoNo.setTypeface(null, Typeface.BOLD);
                tvjoNo.setTextColor(getContext().getColor(R.color.colorTextGren));

                newLayoutJobNo.addView(tvjoNo);

                TextView tvjoNoValue = new TextView(getContext());
                tvjoNoValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue1 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvjoNoValue.setLayoutParams(tvCodeParamsValue1);
                tvjoNoValue.setText(JobCode);
                tvjoNoValue.setTextSize(14);
                tvjoNoValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutJobNo.addView(tvjoNoValue);

                TextView tvJoId = new TextView(getContext());
                tvJoId.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue21 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvJoId.setLayoutParams(tvCodeParamsValue21);
                tvJoId.setText(JobId);
                tvJoId.setTextSize(14);
                // This view is never displayed. It exists so that the job id travels with the
                // card's other values as the second member of each six-view group in the selection
                // list.
                tvJoId.setVisibility(View.GONE);
                tvJoId.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutJobNo.addView(tvJoId);


                ////// Customer Name Text Set
                LinearLayout newLayoutCustomer = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutCustomer.setLayoutParams(newlayoutparamsJobText);
                newLayoutCustomer.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutCustomer.setMinimumWidth(newwidth);

                TextView tvCustomer = new TextView(getContext());
                tvCustomer.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParams2 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvCustomer.setLayoutParams(tvCodeParams2);
                tvCustomer.setText("Customer:");
                tvCustomer.setTextSize(14);
                tvCustomer.setTypeface(null, Typeface.BOLD);
                tvCustomer.setTextColor(getContext().getColor(R.color.colorTextGren));
                newLayoutCustomer.addView(tvCustomer);

                TextView tvCustomerValue = new TextView(getContext());
                tvCustomerValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue2 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvCustomerValue.setLayoutParams(tvCodeParamsValue2);
                tvCustomerValue.setText(CustName);
                tvCustomerValue.setTextSize(14);
                tvCustomerValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutCustomer.addView(tvCustomerValue);

                ////// Office Name Text Set
                LinearLayout newLayoutOffice = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutOffice.setLayoutParams(newlayoutparamsJobText);
                newLayoutOffice.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutOffice.setMinimumWidth(newwidth);

                TextView tvOffice = new TextView(getContext());
                tvOffice.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParams3 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvOffice.setLayoutParams(tvCodeParams3);
                tvOffice.setText("Office:");
                tvOffice.setTextSize(14);
                tvOffice.setTypeface(null, Typeface.BOLD);
                tvOffice.setTextColor(getContext().getColor(R.color.colorTextGren));
                newLayoutOffice.addView(tvOffice);

                TextView tvOfficeValue = new TextView(getContext());
                tvOfficeValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue3 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvOfficeValue.setLayoutParams(tvCodeParamsValue3);
                tvOfficeValue.setText(OfficeName);
                tvOfficeValue.setTextSize(14);
                tvOfficeValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutOffice.addView(tvOfficeValue);

                ////// Vessel Name Text Set
                LinearLayout newLayoutVessel = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutVessel.setLayoutParams(newlayoutparamsJobText);
                newLayoutVessel.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutVessel.setMinimumWidth(newwidth);

                TextView tvVessel = new TextView(getContext());
                tvVessel.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParams4 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvVessel.setLayoutParams(tvCodeParams4);
                tvVessel.setText("Vessel Nm:");
                tvVessel.setTextSize(14);
                tvVessel.setTypeface(null, Typeface.BOLD);
                tvVessel.setTextColor(getContext().getColor(R.color.colorTextGren));
                newLayoutVessel.addView(tvVessel);

                TextView tvVesselValue = new TextView(getContext());
                tvVesselValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvVesselValue.setLayoutParams(tvCodeParamsValue);
                tvVesselValue.setText(VesselName);
                tvVesselValue.setTextSize(14);
                tvVesselValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutVessel.addView(tvVesselValue);

                ////// Job Date Text Set
                LinearLayout newLayoutJobDt = new LinearLayout(getContext());
                newlayoutparamsJobText = new TableRow.LayoutParams(newwidth, TableRow.LayoutParams.WRAP_CONTENT);
                newLayoutJobDt.setLayoutParams(newlayoutparamsJobText);
                newLayoutJobDt.setOrientation(LinearLayout.HORIZONTAL);
                newLayoutJobDt.setMinimumWidth(newwidth);

                TextView tvjoDt = new TextView(getContext());
                tvjoDt.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParams11 = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
                tvjoDt.setLayoutParams(tvCodeParams11);
                tvjoDt.setText("Job Date:");
                tvjoDt.setTextSize(14);
                tvjoDt.setTypeface(null, Typeface.BOLD);
                tvjoDt.setTextColor(getContext().getColor(R.color.colorTextGren));

                newLayoutJobDt.addView(tvjoDt);

                TextView tvjoDtValue = new TextView(getContext());
                tvjoDtValue.setPadding(10, 0, 10, 0);
                TableRow.LayoutParams tvCodeParamsValue11 = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvjoDtValue.setLayoutParams(tvCodeParamsValue11);
                tvjoDtValue.setText(JobDate);
                tvjoDtValue.setTextSize(14);
                tvjoDtValue.setTextColor(getContext().getColor(R.color.colorBlack));
                newLayoutJobDt.addView(tvjoDtValue);

                // The five lines are stacked under the check box in this order: number, customer,
                // office, vessel, date. The selection list uses its own order, with the hidden id
                // placed second.
                newLayoutJob.addView(newLayoutJobNo);
                newLayoutJob.addView(newLayoutCustomer);
                newLayoutJob.addView(newLayoutOffice);
                newLayoutJob.addView(newLayoutVessel);
                newLayoutJob.addView(newLayoutJobDt);

                // The listener captures this card's own views, so each box adds or removes only
                // its job's group. It fires only when the checked state actually changes, so a job
                // is not added twice by repeated checks.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The add order fixes the six-view layout that the preselect loop
                            // relies on, with the id at the second position. Reordering these
                            // calls would break matching against lists built the same way.
                            textviewPrevJobList.add(tvjoNoValue);
                            textviewPrevJobList.add(tvJoId);
                            textviewPrevJobList.add(tvCustomerValue);
                            textviewPrevJobList.add(tvOfficeValue);
                            textviewPrevJobList.add(tvVesselValue);
                            textviewPrevJobList.add(tvjoDtValue);
                        } else {
                            // remove(Object) deletes the first matching view. Each view belongs to
                            // only one card and is added once per check, so unchecking removes
                            // exactly this job's six entries and leaves other jobs' entries in
                            // place.
                            textviewPrevJobList.remove(tvjoNoValue);
                            textviewPrevJobList.remove(tvJoId);
                            textviewPrevJobList.remove(tvCustomerValue);
                            textviewPrevJobList.remove(tvOfficeValue);
                            textviewPrevJobList.remove(tvVesselValue);
                            textviewPrevJobList.remove(tvjoDtValue);

                        }

                    }
                });


                // This runs after the listener is attached, so setChecked below triggers
                // onCheckedChanged and places the preselected job's views into
                // textviewPrevJobList, exactly as a user tap would.
                if (textviewPrevJobListAssign.size() > 0) {
                    // Assigned views come in groups of six per job; the second one holds the job id
                    int Hj = 0;
                    for (TextView element : textviewPrevJobListAssign)
                    {
                        // The counter is incremented before the test, so the views compared are
                        // positions 2, 8, 14, and so on, counting from 1. For a twelve-view list,
                        // the second and eighth views are checked against this job's id.
                        Hj++;
                        if (Hj == 2)
                        {
                            try {
                                // Any exception while reading the text is swallowed, which leaves
                                // the box unchecked for that group; the loop continues with the
                                // next views.
                                String tvtest = element.getText().toString().trim();
                                // Several groups may match the same id. The first match checks the
                                // box, and later matches call setChecked(true) on an already
                                // checked box, which fires no further change.
                                if (JobId.equals(tvtest)) {
                                    checkBox.setChecked(true);
                                }
                            } catch (Exception ex) {
                            }
                        }
                        if (Hj == 6)// start of the next job's group
                        {
                            Hj = 0;
                        }
                    }
                }

                // A card reaches the column only when all of its fields were read. Serial numbers
                // from the loop index still count skipped jobs.
                newLayout.addView(newLayoutJob);

            } catch (JSONException e) {
                // A malformed job is logged and skipped; the remaining jobs are still rendered.
                e.printStackTrace();
            }

        }

        // The row is added even when the array is empty, leaving the table with one row containing
        // an empty layout.
        row.addView(newLayout);
        tblPrebJob.addView(row);
    }

    /**
     * Builds a new Dialog on every call, so the views captured by the listeners below belong only
     * to that instance.
     */
    private void popOfficeGrid() {
        final Dialog offficeGrid = new Dialog(getContext());
        offficeGrid.setContentView(R.layout.pop_vessel_job_hosting_office);
        // The window size is set after setContentView: full screen width, with height wrapping the
        // content.
        offficeGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText editAPOPOfficeId = offficeGrid.findViewById(R.id.editAPOPOfficeId);
        final EditText editAPOPOffice = offficeGrid.findViewById(R.id.editAPOPOffice);
        final Spinner spinnerAPOPPort = offficeGrid.findViewById(R.id.spinnerAPOPPort);
        final EditText editAPOPPort = offficeGrid.findViewById(R.id.editAPOPPort);
        final EditText editAPOPPortText = offficeGrid.findViewById(R.id.editAPOPPortText);
        final TextView editAPOPExpExeDt = offficeGrid.findViewById(R.id.editAPOPExpExeDt);
        final TextView editAPOPExeDt = offficeGrid.findViewById(R.id.editAPOPExeDt);
        final LinearLayout linearLayoutContainer = offficeGrid.findViewById(R.id.linearLayoutContainer);
        final EditText editAPOPContainer = offficeGrid.findViewById(R.id.editAPOPContainer);
        final EditText editAPOPQuantity = offficeGrid.findViewById(R.id.editAPOPQuantity);
        final Spinner spinnerAPOPUOM = offficeGrid.findViewById(R.id.spinnerAPOPUOM);
        final EditText editAPOPUOM = offficeGrid.findViewById(R.id.editAPOPUOM);
        final EditText editAPOPUOMText = offficeGrid.findViewById(R.id.editAPOPUOMText);
        final EditText editAPOPRemark = offficeGrid.findViewById(R.id.editAPOPRemark);
        Button btnClose = offficeGrid.findViewById(R.id.btnClose);
        Button btnSCancel = offficeGrid.findViewById(R.id.btnSCancel);
        Button btnSave = offficeGrid.findViewById(R.id.btnSave);

        // Job type is read once, when the dialog opens. "B" hides the container row and any other
        // value, including empty, shows it, so a later change to editAJobType does not affect an
        // open dialog.
        String editTextAJobType = editAJobType.getText().toString().trim();
        if(editTextAJobType.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }
        editAPOPQuantity.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editAPOPQuantity.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(15,3)});

        // Office name and id are prefilled from SharedPrefManager, and the id becomes the first
        // value passed to officeGridTable.
        editAPOPOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(getContext()).getAccessOffice());

        // With an empty listPort no adapter is set, so the spinner offers nothing and Save stops
        // at "Please select port" unless editAPOPPort already holds text.
        if (listPort.size() > 0) {
            ArrayAdapter<String> adapterPort = new ArrayAdapter<String>(getContext(),R.layout.spinner_textbox, listPort);
            adapterPort.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapterPort);
            spinnerAPOPPort.setElevation(0);
            editAPOPPort.setText("");
        }
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position maps straight into resultPort. If the array is shorter than
                    // listPort or lacks a key, the exception is caught and the hidden fields keep
                    // their previous values.
                    JSONObject jsonObject = resultPort.getJSONObject(position);
                    // Swapping back to textboxsys removes the textboxsysvalid highlight that Save
                    // puts on an unselected spinner.
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxsys);
                    editAPOPPort.setText(jsonObject.getString("comboId"));
                    editAPOPPortText.setText(jsonObject.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }
            // Clearing both hidden fields makes Save treat the port as not chosen.
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPPort.setText("");
                editAPOPPortText.setText("");
            }
        });

        // Tapping resets the red highlight from Save and opens a picker that starts on today's
        // date.
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxman);
                editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: "+monthOfYear+" Day: "+dayOfMonth+" Year: "+year);
                                String day = "";
                                String month = "";
                                if((monthOfYear+1) < 10){
                                    month = "0"+(monthOfYear+1);
                                }else{
                                    month = String.valueOf(monthOfYear+1);
                                }
                                if(dayOfMonth < 10){
                                    day = "0"+dayOfMonth;
                                }else{
                                    day = String.valueOf(dayOfMonth);
                                }
                                // Stored as plain dd/MM/yyyy text, and Save passes the string on
                                // without parsing it.
                                editAPOPExpExeDt.setText(day+"/"+month+"/"+year);
                                keyboardHide();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // The actual date uses the same picker and format, but Save never checks it, so it may
        // stay empty. Its background is not reset here.
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Log.e("Date Selected", "Month: "+monthOfYear+" Day: "+dayOfMonth+" Year: "+year);
                                String day = "";
                                String month = "";
                                if((monthOfYear+1) < 10){
                                    month = "0"+(monthOfYear+1);
                                }else{
                                    month = String.valueOf(monthOfYear+1);
                                }
                                if(dayOfMonth < 10){
                                    day = "0"+dayOfMonth;
                                }else{
                                    day = String.valueOf(dayOfMonth);
                                }
                                editAPOPExeDt.setText(day+"/"+month+"/"+year);
                                keyboardHide();
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // Same pattern as the port spinner: labels come from listUOM and ids from resultUOM by the
        // same position.
        if (listUOM.size() > 0) {
            ArrayAdapter<String> adapterList = new ArrayAdapter<String>(getContext(),R.layout.spinner_textbox, listUOM);
            adapterList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapterList);
            spinnerAPOPUOM.setElevation(0);
            editAPOPUOM.setText("");
        }
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Position indexes resultUOM, and a missing entry or key is swallowed, leaving
                    // the earlier UOM values in place.
                    JSONObject jsonObject = resultUOM.getJSONObject(position);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxsys);
                    editAPOPUOM.setText(jsonObject.getString("comboId"));
                    editAPOPUOMText.setText(jsonObject.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }
        });
        // Any edit restores the textboxman background, clearing the textboxmanvalid highlight that
        // a failed Save applied.
        editAPOPQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textboxman);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textboxman);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Remark is optional, so editing returns it to the plain textbox style rather than the
        // mandatory one.
        editAPOPRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2){
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2){
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Cancel and Close both dismiss without touching the grid. Since these views belong to
        // this dialog, anything typed is lost.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offficeGrid.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                offficeGrid.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is trimmed, so a remark of only spaces counts as empty and
                // surrounding spaces never reach the grid.
                String editTextAPOPOfficeId = editAPOPOfficeId.getText().toString().trim();
                String editTextAPOPOffice = editAPOPOffice.getText().toString().trim();
                String editTextAPOPPort = editAPOPPort.getText().toString().trim();
                String editTextAPOPPortText = editAPOPPortText.getText().toString().trim();
                String editTextAPOPExpExeDt = editAPOPExpExeDt.getText().toString().trim();
                String editTextAPOPExeDt = editAPOPExeDt.getText().toString().trim();
                String editTextAPOPContainer = editAPOPContainer.getText().toString().trim();
                String editTextAPOPQuantity = editAPOPQuantity.getText().toString().trim();
                String editTextAPOPUOM = editAPOPUOM.getText().toString().trim();
                String editTextAPOPUOMText = editAPOPUOMText.getText().toString().trim();
                String editTextAPOPRemark = editAPOPRemark.getText().toString().trim();

                int valid = 0;
                // An empty quantity is replaced by "0" both in the field and in the local string,
                // so the quantity checks below see "0" and pass.
                if(editTextAPOPQuantity.equals("") || editTextAPOPQuantity == null){
                    editAPOPQuantity.setText("0");
                    editTextAPOPQuantity = "0";
                }
                // This first pass highlights every failing field at once. The else-if chain
                // further down then shows a toast only for the first failure.
                if(editTextAPOPPort.equals("") || editTextAPOPPort == null){
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxsysvalid);
                    spinnerAPOPPort.setPadding(0, 10, 10, 10);
                }
                if(editTextAPOPExpExeDt.equals("") || editTextAPOPExpExeDt == null){
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxmanvalid);
                    editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                }if(editTextAPOPQuantity.equals("") || editTextAPOPQuantity == null){
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxmanvalid);
                    editAPOPQuantity.setPadding(10, 10, 10, 10);
                }if(editTextAPOPUOM.equals("") || editTextAPOPUOM == null){
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxsysvalid);
                    spinnerAPOPUOM.setPadding(10, 10, 10, 10);
                }
                // The length limit applies after trimming: 101 characters are flagged, exactly 100
                // are accepted.
                if(editTextAPOPRemark.length() > 100){
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPRemark.setPadding(10, 10, 10, 10);
                }
                // Failures are reported in a fixed order: port, expected date, quantity, UOM, then
                // remark length. Any of them sets valid to 1 and blocks the add.
                if(editTextAPOPPort.equals("") || editTextAPOPPort == null){
                    valid = 1;
                    Toast.makeText(getContext(),"Please select port",Toast.LENGTH_LONG).show();
                }else if(editTextAPOPExpExeDt.equals("") || editTextAPOPExpExeDt == null){
                    valid = 1;
                    Toast.makeText(getContext(),"Please enter expected date",Toast.LENGTH_LONG).show();
                }else if(editTextAPOPQuantity.equals("") || editTextAPOPQuantity == null){
                    valid = 1;
                    Toast.makeText(getContext(),"Please enter quantity",Toast.LENGTH_LONG).show();
                } else if(editTextAPOPUOM.equals("") || editTextAPOPUOM == null){
                    valid = 1;
                    Toast.makeText(getContext(),"Please select UOM",Toast.LENGTH_LONG).show();
                }else if(editTextAPOPRemark.length() > 100){
                    valid = 1;
                    Toast.makeText(getContext(),"Please enter remark within 100 character",Toast.LENGTH_LONG).show();
                }
                if (valid == 0){
                    // each grid row holds 8 text views; the second one is the port id
                    int dPort = 0;
                    // i runs from 1 to 8 and then wraps, so with 16 views, at zero-based indexes 1
                    // and 9, are compared. The comparison uses the port id (comboId), not the
                    // label.
                    int i = 0;
                    for(TextView editText : editTextListOfficeGrid){
                        i++;
                        String dataInEditText = editText.getText().toString().trim();
                        if(i == 2 && dataInEditText.equals(editTextAPOPPort)){
                            dPort = 1;
                        }
                        if(i == 8){
                            i = 0;
                        }
                    }
                    // The dialog closes only after a successful add. On a duplicate port it stays
                    // open with its values, so the user can pick another port.
                    if(dPort == 0){
                        officeGridTable(editTextAPOPOfficeId,editTextAPOPOffice,editTextAPOPPort,editTextAPOPPortText,editTextAPOPExpExeDt,editTextAPOPExeDt,editTextAPOPContainer,editTextAPOPQuantity,
                                editTextAPOPUOM,editTextAPOPUOMText,editTextAPOPRemark);
                        offficeGrid.dismiss();
                    }else{
                        Toast.makeText(getContext(),"Same port not allowed",Toast.LENGTH_LONG).show();
                    }
                    // Runs after both branches, so the layouts always match the grid list as it
                    // now stands: any rows show S and hide B, none shows B.
                    if(editTextListOfficeGrid.size() > 0){
                        linearLayoutAddPortS.setVisibility(View.VISIBLE);
                        linearLayoutAddPortB.setVisibility(View.GONE);
                    }else{
                        linearLayoutAddPortS.setVisibility(View.GONE);
                        linearLayoutAddPortB.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        // Shown only after every adapter and listener is wired, so the first interaction already
        // has its handlers.
        offficeGrid.show();
    }

    // Builds one office row of the office grid, with its labels, values, and edit and delete buttons.
    private void officeGridTable(final String inOfficeCode, final String inOfficeName,
                                 final String inPortCode, final String inPortName,
                                 final String inExpExeDt, final String inExeDt,
                                 final String inContainerNo,
                                 final String inQuantity, final String inUomCode,
                                 final String inUom, final String inRemark) {

        // getContext() is non-null only while the fragment is attached, so this method must run
        // after attachment. Otherwise this first call throws.
        android.util.DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();

        // Density is the pixels-per-dp scale factor, for example 2.0 on a screen where 1 dp equals
        // 2 px.
        float density = displayMetrics.density;

        // widthPixels is the physical screen width in pixels, so every width derived below is in
        // raw pixels, not dp.
        float screenWidth = displayMetrics.widthPixels;
        // Converts pixels to dp and rounds. For example, 1080 px at density 2.625 gives 411.43,
        // which rounds to 411.
        int widthInDp = Math.round(screenWidth / density);
        // Card width is the screen width minus one fifteenth of it. For 1080 px that is 1080 -
        // round(72.0) = 1008 px. The String.valueOf/parseInt pair just turns the rounded value
        // back into an int.
        int width = Math.round(screenWidth) - Integer.parseInt(String.valueOf(Math.round(screenWidth / 15)));
        // A quarter of the screen width. For 1080 px, round(270.0) = 270.
        int lineWidth1 = (Integer.parseInt(String.valueOf(Math.round(screenWidth / 4))));

        // Container (Right hand Linear Layout)
        LinearLayout rightLinearLayout = new LinearLayout(getContext());
        // TableRow.LayoutParams extends LinearLayout.LayoutParams, so a LinearLayout parent
        // accepts it. The width is fixed to the computed card width and the height follows the
        // content.
        TableRow.LayoutParams rightLinearLayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightLinearLayout.setLayoutParams(rightLinearLayoutParams);
        rightLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // The minimum width matches the layout width, so the card never shrinks below it even when
        // every row is narrow.
        rightLinearLayout.setMinimumWidth(width);
        // Ten pixels of padding on each side keep the text and buttons inside the shadow
        // background's edge.
        rightLinearLayout.setPadding(10, 10, 10, 10);
        rightLinearLayout.setBackground(getContext().getResources().getDrawable(R.drawable.shadow));

        // RightLinearLayout Child Layouts

        //Row 1 - Office Linear Layout
        LinearLayout officeLinearlayout = new LinearLayout(getContext());
        // Every field row uses the same fixed width as the card, so all rows span the card evenly.
        TableRow.LayoutParams officeLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        officeLinearlayout.setLayoutParams(officeLinearlayoutParams);
        officeLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        officeLinearlayout.setMinimumWidth(width);

        //Row 1 - Office Text Cell
        final TextView officeTextCell = new TextView(getContext());
        // Labels get a fixed 200 px width, so the colon cells that follow them line up vertically
        // across all rows of the card. The value cells then line up too.
        TableRow.LayoutParams officeTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        officeTextCell.setPadding(10, 0, 0, 0);
        officeTextCell.setLayoutParams(officeTextCellParams);
        officeTextCell.setText("Office");
        officeTextCell.setTextSize(14);
        officeTextCell.setTypeface(null, Typeface.BOLD);
        officeTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        officeLinearlayout.addView(officeTextCell);

        //Row 1 - Office Text Cell (for :)

        final TextView officeLblsTextCell = new TextView(getContext());
        // A separate colon cell, sized to its content, so it sits directly after the fixed-width
        // label.
        TableRow.LayoutParams officeTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        officeLblsTextCell.setPadding(0, 0, 0, 0);
        officeLblsTextCell.setLayoutParams(officeTextCellLblParams);
        officeLblsTextCell.setText(":");
        officeLblsTextCell.setTextSize(14);
        officeLblsTextCell.setTypeface(null, Typeface.BOLD);
        officeLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        officeLinearlayout.addView(officeLblsTextCell);


        //Row 1 - Office Cell Text Cell (Value)
        final TextView officeCellValue = new TextView(getContext());
        // The value cell wraps its content, so long office names push nothing but the hidden code
        // cell after it.
        TableRow.LayoutParams officeCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        officeCellValue.setPadding(5, 0, 10, 0);
        officeCellValue.setLayoutParams(officeCellValueParams);
        // Shows the office name. The matching code goes into the hidden cell below.
        officeCellValue.setText(inOfficeName);
        officeCellValue.setTextSize(14);
        officeCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        officeLinearlayout.addView(officeCellValue);

        //Row 1 - Hidden office code
        final TextView officeCodeCell = new TextView(getContext());
        TableRow.LayoutParams officeCodeCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        officeCodeCell.setPadding(10, 0, 10, 0);
        officeCodeCell.setLayoutParams(officeCodeCellParams);
        officeCodeCell.setText(inOfficeCode);
        officeCodeCell.setTextSize(14);
        // GONE removes the cell from layout and drawing, but its text stays readable. The edit
        // handler reads the office code from here at click time.
        officeCodeCell.setVisibility(View.GONE);
        officeCodeCell.setTextColor(getContext().getColor(R.color.colorBlack));
        // First of this card's eight entries in the shared list. The delete handler removes it
        // again by reference.
        editTextListOfficeGrid.add(officeCodeCell);
        officeLinearlayout.addView(officeCodeCell);


        //Row 2 - Port Linear Layout
        LinearLayout portLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams portLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        portLinearlayout.setLayoutParams(portLinearlayoutParams);
        portLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        portLinearlayout.setMinimumWidth(width);

        //Row 2 - Port Text Cell
        final TextView portTextCell = new TextView(getContext());
        // The port row follows the same label, colon, value and hidden-code pattern as the office
        // row.
        TableRow.LayoutParams portTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        portTextCell.setPadding(10, 0, 0, 0);
        portTextCell.setLayoutParams(portTextCellParams);
        portTextCell.setText("Port :");
        portTextCell.setTextSize(14);
        portTextCell.setTypeface(null, Typeface.BOLD);
        portTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        portLinearlayout.addView(portTextCell);

        //Row 2 - Port Text Cell (for :)

        final TextView portLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams portTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        portLblsTextCell.setPadding(0, 0, 0, 0);
        portLblsTextCell.setLayoutParams(portTextCellLblParams);
        portLblsTextCell.setText(":");
        portLblsTextCell.setTextSize(14);
        portLblsTextCell.setTypeface(null, Typeface.BOLD);
        portLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        portLinearlayout.addView(portLblsTextCell);


        //Row 2 - Port Cell Text Cell (Value)
        final TextView portCellValue = new TextView(getContext());
        TableRow.LayoutParams portCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        portCellValue.setPadding(5, 0, 10, 0);
        portCellValue.setLayoutParams(portCellValueParams);
        // Visible port name. The code is kept separately in the hidden cell below.
        portCellValue.setText(inPortName);
        portCellValue.setTextSize(14);
        portCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        portLinearlayout.addView(portCellValue);

        //Row 2 - Hidden port code
        final TextView portCodeCell = new TextView(getContext());
        TableRow.LayoutParams portCodeCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        portCodeCell.setPadding(10, 0, 10, 0);
        portCodeCell.setLayoutParams(portCodeCellParams);
        portCodeCell.setText(inPortCode);
        portCodeCell.setTextSize(14);
        // Hidden like the office code, so the port code is carried with the card without being
        // displayed.
        portCodeCell.setVisibility(View.GONE);
        portCodeCell.setTextColor(getContext().getColor(R.color.colorBlack));
        // Second list entry for this card.
        editTextListOfficeGrid.add(portCodeCell);
        portLinearlayout.addView(portCodeCell);


        // Row3 - ExpExe Linear Layout
        LinearLayout expExeDateLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams expExeDateLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        expExeDateLinearlayout.setLayoutParams(expExeDateLinearlayoutParams);
        expExeDateLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        expExeDateLinearlayout.setMinimumWidth(width);

        //Row 3 - ExpExe Text Cell
        final TextView expExeDateTextCell = new TextView(getContext());
        // The date rows reuse the 200 px label width so their colons align with the office and
        // port rows.
        TableRow.LayoutParams expExeDateTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        expExeDateTextCell.setPadding(10, 0, 0, 0);
        expExeDateTextCell.setLayoutParams(expExeDateTextCellParams);
        expExeDateTextCell.setText("Exp Exe Dt");
        expExeDateTextCell.setTextSize(14);
        expExeDateTextCell.setTypeface(null, Typeface.BOLD);
        expExeDateTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        expExeDateLinearlayout.addView(expExeDateTextCell);

        //Row 3 - ExpExe Text Cell (for :)

        final TextView expExeDateLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams expExeDateTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        expExeDateLblsTextCell.setPadding(0, 0, 0, 0);
        expExeDateLblsTextCell.setLayoutParams(expExeDateTextCellLblParams);
        expExeDateLblsTextCell.setText(":");
        expExeDateLblsTextCell.setTextSize(14);
        expExeDateLblsTextCell.setTypeface(null, Typeface.BOLD);
        expExeDateLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        expExeDateLinearlayout.addView(expExeDateLblsTextCell);


        //Row 3 - ExpExe Cell Text Cell (Value)
        final TextView expExeDateCellValue = new TextView(getContext());
        TableRow.LayoutParams expExeDateCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        expExeDateCellValue.setPadding(5, 0, 10, 0);
        expExeDateCellValue.setLayoutParams(expExeDateCellValueParams);
        expExeDateCellValue.setText(inExpExeDt);
        expExeDateCellValue.setTextSize(14);
        expExeDateCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        expExeDateLinearlayout.addView(expExeDateCellValue);
        // Unlike the office and port rows, here the visible value itself is registered, because
        // these rows have no separate hidden code.
        editTextListOfficeGrid.add(expExeDateCellValue);


        // Row4 - Exe Linear Layout
        LinearLayout exeLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams exeDateLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        exeLinearlayout.setLayoutParams(exeDateLinearlayoutParams);
        exeLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        exeLinearlayout.setMinimumWidth(width);

        //Row 4 - Exe Text Cell
        final TextView exeDateTextCell = new TextView(getContext());
        TableRow.LayoutParams exeDateTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        exeDateTextCell.setPadding(10, 0, 0, 0);
        exeDateTextCell.setLayoutParams(exeDateTextCellParams);
        exeDateTextCell.setText("Exe Dt ");
        exeDateTextCell.setTextSize(14);
        exeDateTextCell.setTypeface(null, Typeface.BOLD);
        exeDateTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        exeLinearlayout.addView(exeDateTextCell);

        //Row 4 - Exe Text Cell (for :)

        final TextView exeDateLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams exeDateTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        exeDateLblsTextCell.setPadding(0, 0, 0, 0);
        exeDateLblsTextCell.setLayoutParams(exeDateTextCellLblParams);
        exeDateLblsTextCell.setText(":");
        exeDateLblsTextCell.setTextSize(14);
        exeDateLblsTextCell.setTypeface(null, Typeface.BOLD);
        exeDateLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        exeLinearlayout.addView(exeDateLblsTextCell);


        //Row 4 - Exe Cell Text Cell (Value)
        final TextView exeDateCellValue = new TextView(getContext());
        TableRow.LayoutParams exeDateCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        exeDateCellValue.setPadding(5, 0, 10, 0);
        exeDateCellValue.setLayoutParams(exeDateCellValueParams);
        exeDateCellValue.setText(inExeDt);
        exeDateCellValue.setTextSize(14);
        exeDateCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        exeLinearlayout.addView(exeDateCellValue);
        // Fourth list entry: the execution date value as displayed.
        editTextListOfficeGrid.add(exeDateCellValue);


        // Row5 - container Linear Layout
        LinearLayout containerNoLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams containerNoLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerNoLinearlayout.setLayoutParams(containerNoLinearlayoutParams);
        containerNoLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        containerNoLinearlayout.setMinimumWidth(width);

        // The comparison is case-sensitive and ignores surrounding spaces. " B " hides the row,
        // while "b" or "BB" leave it visible. Only the row's visibility changes. Its cells are
        // still built, filled with inContainerNo and registered, so edit still reads a container
        // value from a hidden row.
        if (editAJobType.getText().toString().trim().equals("B")) {
            containerNoLinearlayout.setVisibility(View.GONE);
        } else {
            containerNoLinearlayout.setVisibility(View.VISIBLE);
        }

        //Row 5 - Container Text Cell
        final TextView containerRowTextCell = new TextView(getContext());
        TableRow.LayoutParams containerRowCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        containerRowTextCell.setPadding(10, 0, 0, 0);
        containerRowTextCell.setLayoutParams(containerRowCellParams);
        containerRowTextCell.setText("No. Container");
        containerRowTextCell.setTextSize(14);
        containerRowTextCell.setTypeface(null, Typeface.BOLD);
        containerRowTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        containerNoLinearlayout.addView(containerRowTextCell);

        //Row 5 - Container Text Cell (for :)

        final TextView containerLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams containerLblsTextCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        containerLblsTextCell.setPadding(0, 0, 0, 0);
        containerLblsTextCell.setLayoutParams(containerLblsTextCellParams);
        containerLblsTextCell.setText(":");
        containerLblsTextCell.setTextSize(14);
        containerLblsTextCell.setTypeface(null, Typeface.BOLD);
        containerLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        containerNoLinearlayout.addView(containerLblsTextCell);


        //Row 5 - Container Cell Text Cell (Value)
        final TextView containerCellValue = new TextView(getContext());
        // The container value uses a fixed 200 px width, not WRAP_CONTENT like the office, port
        // and date values.
        TableRow.LayoutParams containerCellValueParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        containerCellValue.setPadding(5, 0, 10, 0);
        containerCellValue.setLayoutParams(containerCellValueParams);
        containerCellValue.setText(inContainerNo);
        containerCellValue.setTextSize(14);
        containerCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        containerNoLinearlayout.addView(containerCellValue);
        // Fifth list entry. It is added whether the container row is visible or hidden.
        editTextListOfficeGrid.add(containerCellValue);


        // Row6 - Quantity Linear Layout
        LinearLayout QuantityLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams quantityLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        QuantityLinearlayout.setLayoutParams(quantityLinearlayoutParams);
        QuantityLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        QuantityLinearlayout.setMinimumWidth(width);

        //Row 6 - Quantity Text Cell
        final TextView QuantityTextTextCell = new TextView(getContext());
        TableRow.LayoutParams QuantityTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        QuantityTextTextCell.setPadding(10, 0, 0, 0);
        QuantityTextTextCell.setLayoutParams(QuantityTextCellParams);
        QuantityTextTextCell.setText("Quantity ");
        QuantityTextTextCell.setTextSize(14);
        QuantityTextTextCell.setTypeface(null, Typeface.BOLD);
        QuantityTextTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        QuantityLinearlayout.addView(QuantityTextTextCell);

        //Row 6 - Quantity Text Cell (for :)

        final TextView quantityLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams quantityTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        quantityLblsTextCell.setPadding(0, 0, 0, 0);
        quantityLblsTextCell.setLayoutParams(quantityTextCellLblParams);
        quantityLblsTextCell.setText(":");
        quantityLblsTextCell.setTextSize(14);
        quantityLblsTextCell.setTypeface(null, Typeface.BOLD);
        quantityLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        QuantityLinearlayout.addView(quantityLblsTextCell);


        //Row 6 - Quantity Cell Text Cell (Value)
        final TextView quantityCellValue = new TextView(getContext());
        // Quantity also uses a fixed 200 px value width, matching the container value cell.
        TableRow.LayoutParams quantityCellValueParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        quantityCellValue.setPadding(5, 0, 10, 0);
        quantityCellValue.setLayoutParams(quantityCellValueParams);
        quantityCellValue.setText(inQuantity);
        quantityCellValue.setTextSize(14);
        quantityCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        QuantityLinearlayout.addView(quantityCellValue);
        // Sixth list entry. The quantity is kept as the text passed in, and no number parsing
        // happens here.
        editTextListOfficeGrid.add(quantityCellValue);


        // Row7 - Uom Linear Layout
        LinearLayout uomLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams uomLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        uomLinearlayout.setLayoutParams(uomLinearlayoutParams);
        uomLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        uomLinearlayout.setMinimumWidth(width);

        //Row 7 - Uom Text Cell
        final TextView uomTextCell = new TextView(getContext());
        TableRow.LayoutParams uomTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        uomTextCell.setPadding(10, 0, 0, 0);
        uomTextCell.setLayoutParams(uomTextCellParams);
        uomTextCell.setText("UOM ");
        uomTextCell.setTextSize(14);
        uomTextCell.setTypeface(null, Typeface.BOLD);
        uomTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        uomLinearlayout.addView(uomTextCell);

        //Row 7 - Uom Text Cell (for :)

        final TextView uomLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams uomTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        uomLblsTextCell.setPadding(0, 0, 0, 0);
        uomLblsTextCell.setLayoutParams(uomTextCellLblParams);
        uomLblsTextCell.setText(":");
        uomLblsTextCell.setTextSize(14);
        uomLblsTextCell.setTypeface(null, Typeface.BOLD);
        uomLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        uomLinearlayout.addView(uomLblsTextCell);


        //Row 7 - Uom Cell Text Cell (Value)
        final TextView uomCellValue = new TextView(getContext());
        TableRow.LayoutParams uomCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        uomCellValue.setPadding(5, 0, 10, 0);
        uomCellValue.setLayoutParams(uomCellValueParams);
        // Visible UOM name. Only the hidden code below goes into the shared list, so the name can
        // be recovered only from this cell.
        uomCellValue.setText(inUom);
        uomCellValue.setTextSize(14);
        uomCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        uomLinearlayout.addView(uomCellValue);

        //Row 7 - Hidden uom code
        final TextView uomCodeCell = new TextView(getContext());
        TableRow.LayoutParams uomCodeCellParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        uomCodeCell.setPadding(10, 0, 10, 0);
        uomCodeCell.setLayoutParams(uomCodeCellParams);
        uomCodeCell.setText(inUomCode);
        uomCodeCell.setTextSize(14);
        // Hidden like the office and port codes.
        uomCodeCell.setVisibility(View.GONE);
        uomCodeCell.setTextColor(getContext().getColor(R.color.colorBlack));
        // Seventh list entry: the UOM code, not the displayed UOM name.
        editTextListOfficeGrid.add(uomCodeCell);
        uomLinearlayout.addView(uomCodeCell);


        //Row 8  - Remark Linear Layout
        LinearLayout remarkLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams remarkLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        remarkLinearlayout.setLayoutParams(remarkLinearlayoutParams);
        remarkLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        remarkLinearlayout.setMinimumWidth(width);

        //Row 8 - Remark Text Cell
        final TextView remarkTextCell = new TextView(getContext());
        TableRow.LayoutParams remarkTextCellParams = new TableRow.LayoutParams(200, TableRow.LayoutParams.WRAP_CONTENT);
        remarkTextCell.setPadding(10, 0, 0, 0);
        remarkTextCell.setLayoutParams(remarkTextCellParams);
        remarkTextCell.setText("Remark :");
        remarkTextCell.setTextSize(14);
        remarkTextCell.setTypeface(null, Typeface.BOLD);
        remarkTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        remarkLinearlayout.addView(remarkTextCell);

        //Row 8 - Remark Text Cell (for :)

        final TextView remarkLblsTextCell = new TextView(getContext());
        TableRow.LayoutParams remarkTextCellLblParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        remarkLblsTextCell.setPadding(0, 0, 0, 0);
        remarkLblsTextCell.setLayoutParams(remarkTextCellLblParams);
        remarkLblsTextCell.setText(":");
        remarkLblsTextCell.setTextSize(14);
        remarkLblsTextCell.setTypeface(null, Typeface.BOLD);
        remarkLblsTextCell.setTextColor(getContext().getColor(R.color.colorTextGren));
        remarkLinearlayout.addView(remarkLblsTextCell);


        //Row 8 - Remark Cell Text Cell (Value)
        final TextView remarkCellValue = new TextView(getContext());
        TableRow.LayoutParams remarkCellValueParams = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        remarkCellValue.setPadding(5, 0, 10, 0);
        remarkCellValue.setLayoutParams(remarkCellValueParams);
        // Remark text is shown as passed in, and an empty string leaves an empty cell.
        remarkCellValue.setText(inRemark);
        remarkCellValue.setTextSize(14);
        remarkCellValue.setTextColor(getContext().getColor(R.color.colorBlack));
        remarkLinearlayout.addView(remarkCellValue);
        // Eighth and last list entry for this card. The delete handler removes exactly these
        // eight.
        editTextListOfficeGrid.add(remarkCellValue);


        //Row 9  - Button Linear Layout
        LinearLayout buttonLinearlayout = new LinearLayout(getContext());
        TableRow.LayoutParams buttonLinearlayoutParams = new TableRow.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonLinearlayout.setLayoutParams(buttonLinearlayoutParams);
        // The large right padding, together with right gravity, places the Edit and Delete pair
        // toward the right side but short of the card edge.
        buttonLinearlayout.setPadding(10, 0, 80, 10);
        buttonLinearlayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLinearlayout.setMinimumWidth(width);
        buttonLinearlayout.setGravity(Gravity.RIGHT);


        //Row 9 - Edit and delete button
        final Button btnedit = new Button(getContext());
        // Height is fixed at 80 px while width follows the label text. There is no margin, so the
        // delete button's left margin alone provides the gap between them.
        btnedit.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80));
        btnedit.setPadding(5, 5, 5, 5);
        btnedit.setText("Edit");
        btnedit.setTextSize(14);
        btnedit.setTextColor(getContext().getColor(R.color.colorWhite));
        btnedit.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_button_green));
        // Editing is confirmed first. The popup opens only from the dialog's Yes button, so a
        // stray tap changes nothing.
        btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LinearLayout vwParentRow = (LinearLayout) view.getParent();

                //Create an instance of AlertDialog.Builder class
                AlertDialog.Builder odl = new AlertDialog.Builder(getContext());

                //Set the dialog message
                odl.setMessage("Do you want to edit this row ?");

                //Assign listener for the positive (yes) and negative (no) button
                odl.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // Runs only on Yes, so any cancelled dialog leaves the card untouched.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Proceed if yes has been clicked

                        final String strOfficeCode = officeCodeCell.getText().toString().trim();
                        // All values are read from the card's cells at click time, not from the
                        // method parameters. After an earlier edit has changed the cells, the
                        // current text is what gets passed on. Each value is trimmed, so
                        // surrounding spaces never reach popOfficeGridEdit.
                        final String strOfficeName = officeCellValue.getText().toString().trim();
                        final String strPortCode = portCodeCell.getText().toString().trim();
                        final String strPortName = portCellValue.getText().toString().trim();
                        final String strExpExeDate = expExeDateCellValue.getText().toString().trim();
                        final String strExeDate = exeDateCellValue.getText().toString().trim();
                        final String strContainerNo = containerCellValue.getText().toString().trim();
                        final String strQuantity = quantityCellValue.getText().toString().trim();
                        final String strUomCode = uomCodeCell.getText().toString().trim();
                        final String strUom = uomCellValue.getText().toString().trim();
                        // The argument order matters. Values come first as code-then-name pairs,
                        // then the cell views, where the office pair is passed name-view before
                        // code-view. The views are this card's own cells, so a reorder here would
                        // hand values and cells to the wrong parameters.
                        final String strRemarks = remarkCellValue.getText().toString().trim();

                        // Open the edit popup for this row
                        popOfficeGridEdit(strOfficeCode, strOfficeName, strPortCode , strPortName, strExpExeDate,
                                strExeDate, strContainerNo, strQuantity, strUomCode, strUom, strRemarks, officeCellValue,
                                officeCodeCell, portCellValue, portCodeCell, expExeDateCellValue,
                                exeDateCellValue, containerCellValue, quantityCellValue, uomCellValue, uomCodeCell, remarkCellValue);
                    }
                });

                // No has an empty handler. AlertDialog dismisses itself after any button press, so
                // nothing else needs to happen.
                odl.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                // A new dialog is built on every tap, so nothing is shared between presses or
                // between cards.
                odl.create().show(); // create the alert dialog and show
            }
        });
        buttonLinearlayout.addView(btnedit);


        final Button btndelete = new Button(getContext());
        // LinearLayout.LayoutParams is used here for its left margin, which spaces Delete 10 px
        // from Edit. The height is the same fixed 80 px.
        LinearLayout.LayoutParams paramsbtndelete = new LinearLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, 80);
        paramsbtndelete.setMargins(10, 0, 0, 0);
        btndelete.setLayoutParams(paramsbtndelete);
        btndelete.setPadding(5, 5, 5, 5);
        btndelete.setText("Delete");
        btndelete.setTextSize(14);
        btndelete.setTextColor(getContext().getColor(R.color.colorWhite));
        btndelete.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_button));
        // Deletion also asks for confirmation, and all removal happens inside the Yes handler.
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                LinearLayout vwParentRow = (LinearLayout) view.getParent();

                //Create an instance of AlertDialog.Builder class
                AlertDialog.Builder odl = new AlertDialog.Builder(getContext());

                //Set the dialog message
                odl.setMessage("Do you want to delete this row ?");

                //Assign listener for the positive (yes) and negative (no) button
                odl.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    // The handler captures this card's own views, so deleting one card never
                    // touches another card's views or list entries.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Row Delete

                        // Remove this row's layout from the office grid
                        linearLayoutOfficeGrid.removeView(rightLinearLayout);

                        // Removal is by object reference, because View does not override equals.
                        // Each call drops exactly this card's cell even when other cards show
                        // identical text. The order of these eight removals does not matter, and a
                        // cell already absent is simply not found.
                        editTextListOfficeGrid.remove(remarkCellValue);
                        editTextListOfficeGrid.remove(uomCodeCell);
                        editTextListOfficeGrid.remove(quantityCellValue);
                        editTextListOfficeGrid.remove(containerCellValue);
                        editTextListOfficeGrid.remove(exeDateCellValue);
                        editTextListOfficeGrid.remove(expExeDateCellValue);
                        editTextListOfficeGrid.remove(portCodeCell);
                        editTextListOfficeGrid.remove(officeCodeCell);
                    }
                });

                odl.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                odl.create().show(); // create the alert dialog and show
            }
        });
        buttonLinearlayout.addView(btndelete);


        //Add Child LayOuts to RightLayout.
        rightLinearLayout.addView(officeLinearlayout);
        // The order of addView calls fixes the vertical order of the rows in the card. A GONE
        // container row keeps its slot but takes no space.
        rightLinearLayout.addView(portLinearlayout);
        rightLinearLayout.addView(expExeDateLinearlayout);
        rightLinearLayout.addView(exeLinearlayout);
        rightLinearLayout.addView(containerNoLinearlayout);
        rightLinearLayout.addView(QuantityLinearlayout);
        rightLinearLayout.addView(uomLinearlayout);
        rightLinearLayout.addView(remarkLinearlayout);
        // The button row is added last, so Edit and Delete always sit at the bottom of the card.
        rightLinearLayout.addView(buttonLinearlayout);

        // Each call appends one new card at the bottom. No duplicate check is made, so calling
        // with the same office and port twice shows two separate cards with sixteen list entries.
        linearLayoutOfficeGrid.addView(rightLinearLayout);

    }

    /**
     * Opens a dialog to edit one office grid row. The str_ arguments are the row's current values
     * and prefill the dialog. The TextView arguments are the row's own cells, and they receive the
     * edited values only when Save passes validation and the duplicate-port check. str_prev_portid
     * is kept so the row may keep its own port. A new dialog is built on every call and is closed
     * by Save, Cancel or Close.
     */
    private void popOfficeGridEdit(final String str_officeid, final String str_officename, final String str_prev_portid, final String str_portname, final String str_exp_exedt,
                                   final String str_exe_dt, final String str_container, final String str_quantity,final String str_uom, final String str_uom_name, final String str_remark,
                                   final TextView textAPOPOffice, final TextView textAPOPOfficeId, final TextView textAPOPPortText, final TextView textAPOPPort, final TextView textAPOPExpExeDt,
                                   final TextView textAPOPExeDt, final TextView textAPOPContainer, final TextView textAPOPQuantity, final TextView textAPOPUOMText,final TextView textAPOPUOM,
                                   final TextView textAPOPRemark) {
        Dialog dialog = new Dialog(this.getContext());
        dialog.setContentView(R.layout.pop_vessel_job_hosting_office);
        // Stretches the dialog to the full screen width while its height follows its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final EditText editAPOPOfficeId = dialog.findViewById(R.id.editAPOPOfficeId);
        final EditText editAPOPOffice = dialog.findViewById(R.id.editAPOPOffice);
        final Spinner spinnerAPOPPort = dialog.findViewById(R.id.spinnerAPOPPort);
        final EditText editAPOPPort = dialog.findViewById(R.id.editAPOPPort);
        final EditText editAPOPPortText = dialog.findViewById(R.id.editAPOPPortText);
        final TextView editAPOPExpExeDt = dialog.findViewById(R.id.editAPOPExpExeDt);
        final TextView editAPOPExeDt = dialog.findViewById(R.id.editAPOPExeDt);
        final LinearLayout linearLayoutContainer = dialog.findViewById(R.id.linearLayoutContainer);
        final EditText editAPOPContainer = dialog.findViewById(R.id.editAPOPContainer);
        final EditText editAPOPQuantity = dialog.findViewById(R.id.editAPOPQuantity);
        final Spinner spinnerAPOPUOM = dialog.findViewById(R.id.spinnerAPOPUOM);
        final EditText editAPOPUOM = dialog.findViewById(R.id.editAPOPUOM);
        final EditText editAPOPUOMText = dialog.findViewById(R.id.editAPOPUOMText);
        final EditText editAPOPRemark = dialog.findViewById(R.id.editAPOPRemark);
        final Button btnClose = dialog.findViewById(R.id.btnClose);
        final Button btnSCancel = dialog.findViewById(R.id.btnSCancel);
        final Button btnSave = dialog.findViewById(R.id.btnSave);

        String str_job_type = editAJobType.getText().toString().trim();
        if (str_job_type.equals("B")){
            linearLayoutContainer.setVisibility(View.GONE);
        }else{
            linearLayoutContainer.setVisibility(View.VISIBLE);
        }

        // Numeric keyboard with a decimal point and no sign flag, so quantity takes only digits
        // and a point.
        editAPOPQuantity.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );
        editAPOPQuantity.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(15,3) });

        // These access-office defaults are overwritten further down by the row's own office values
        // before the dialog is shown.
        editAPOPOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
        editAPOPOfficeId.setText(SharedPrefManager.getInstance(getContext()).getAccessOffice());

        // The adapter is set only when ports are loaded. With an empty listPort the spinner never
        // fires its listener, so the port id prefilled from the row is what Save checks.
        if (listPort.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox, listPort);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPPort.setAdapter(adapter);
            spinnerAPOPPort.setElevation(0);
            editAPOPPort.setText("");
        }

        // The position maps straight into resultPort, so listPort and resultPort must stay in the
        // same order. The chosen comboId goes to the hidden id field and comboText to the name
        // field, and the invalid background is cleared. Android also calls this for the selection
        // made by setSelection below, so the prefilled id is replaced by the comboId at the
        // matched position. An index outside resultPort throws, and the exception is ignored,
        // leaving both fields unchanged.
        spinnerAPOPPort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                try {
                    JSONObject jsonobj = resultPort.getJSONObject(position);
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textbox);
                    editAPOPPort.setText(jsonobj.getString("comboId"));
                    editAPOPPortText.setText(jsonobj.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }

            // Clears both port fields, so Save's port check fails until a port is picked again.
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPPort.setText("");
                editAPOPPortText.setText("");
            }
        });

        // Fills the expected execution date. The picker opens on today's date, and the click also
        // clears the invalid highlight Save may have set.
        editAPOPExpExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editAPOPExpExeDt.setBackgroundResource(R.drawable.textbox);
                editAPOPExpExeDt.setPadding(10, 10, 10, 10);
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                        String str_month, str_day;
                        // DatePicker months are zero-based, so 1 is added, and each part is padded
                        // to two digits by char-plus-String concatenation. Example: monthOfYear 2
                        // and dayOfMonth 5 become "05/03/" followed by the year.
                        monthOfYear = monthOfYear + 1;
                        str_month = monthOfYear < 10 ? '0' + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
                        str_day = dayOfMonth < 10 ? '0' + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                        editAPOPExpExeDt.setText(str_day + "/" + str_month + "/" + year);
                        keyboardHide();
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // Same picker and day/month/year format as the expected date, here for the actual
        // execution date, which Save does not require.
        editAPOPExeDt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
                // date picker dialog
                DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Log.e("Date Selected", "Month: " + monthOfYear + " Day: " + dayOfMonth + " Year: " + year);
                        String str_month, str_day;
                        monthOfYear = monthOfYear + 1;
                        str_month = monthOfYear < 10 ? '0' + String.valueOf(monthOfYear) : String.valueOf(monthOfYear);
                        str_day = dayOfMonth < 10 ? '0' + String.valueOf(dayOfMonth) : String.valueOf(dayOfMonth);
                        editAPOPExeDt.setText(str_day + "/" + str_month + "/" + year);
                        keyboardHide();
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.setTitle("Select date");
                datePickerDialog.show();
            }
        });

        // As with ports, the adapter is set only when UOM values are loaded.
        if (listUOM.size() > 0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox, listUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPUOM.setAdapter(adapter);
            spinnerAPOPUOM.setElevation(0);
            editAPOPUOM.setText("");
        }

        // Same mapping as the port spinner, through resultUOM, which must stay aligned with
        // listUOM.
        spinnerAPOPUOM.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                try {
                    JSONObject jsonobj = resultUOM.getJSONObject(position);
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textbox);
                    editAPOPUOM.setText(jsonobj.getString("comboId"));
                    editAPOPUOMText.setText(jsonobj.getString("comboText"));
                    keyboardHide();
                } catch (Exception e) {
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPUOM.setText("");
                editAPOPUOMText.setText("");
            }
        });

        // Any edit clears the invalid background that Save may have set on quantity.
        editAPOPQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPQuantity.setBackgroundResource(R.drawable.textbox);
                editAPOPQuantity.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any edit clears the invalid background that Save sets when the remark exceeds 100
        // characters.
        editAPOPRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                editAPOPRemark.setBackgroundResource(R.drawable.textbox);
                editAPOPRemark.setPadding(10, 10, 10, 10);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Prefills from the row's values, overriding the access-office defaults set earlier.
        editAPOPOfficeId.setText(str_officeid);
        editAPOPOffice.setText(str_officename);
        editAPOPPort.setText(str_prev_portid);
        editAPOPPortText.setText(str_portname);
        // Selects the entry whose display text equals the trimmed port name; indexOf returns -1
        // when that name is not in listPort.
        spinnerAPOPPort.setSelection(listPort.indexOf(str_portname.trim()));
        editAPOPExpExeDt.setText(str_exp_exedt);
        editAPOPExeDt.setText(str_exe_dt);
        editAPOPContainer.setText(str_container);
        editAPOPQuantity.setText(str_quantity);
        editAPOPUOM.setText(str_uom);
        editAPOPUOMText.setText(str_uom_name);
        // Selects the UOM entry the same way, by display text within listUOM.
        spinnerAPOPUOM.setSelection(listUOM.indexOf(str_uom_name.trim()));
        editAPOPRemark.setText(str_remark);

        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads back the dialog fields, which the spinner listeners and date pickers keep
                // current.
                String str_officeid = editAPOPOfficeId.getText().toString().trim();
                String str_officename = editAPOPOffice.getText().toString().trim();
                String str_portid = editAPOPPort.getText().toString().trim();
                String str_portname = editAPOPPortText.getText().toString().trim();
                String str_exp_exedt = editAPOPExpExeDt.getText().toString().trim();
                String str_exe_dt = editAPOPExeDt.getText().toString().trim();
                String str_container = editAPOPContainer.getText().toString().trim();
                String str_quantity = editAPOPQuantity.getText().toString().trim();
                String str_uom = editAPOPUOM.getText().toString().trim();
                String str_uom_name = editAPOPUOMText.getText().toString().trim();
                String str_remark = editAPOPRemark.getText().toString().trim();

                // Validation runs in two passes. This pass marks every failing field with the
                // invalid background. The else-if chain below shows a toast only for the first
                // failure, in the order port, expected date, quantity, UOM, then remark over 100
                // characters. The actual date and the container are not checked.
                boolean flage_err = false;
                if (str_portid.equals("") || str_portid == null) {
                    spinnerAPOPPort.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPPort.setPadding(0,10,10,10);
                }
                if (str_exp_exedt.equals("") || str_exp_exedt == null) {
                    editAPOPExpExeDt.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPExpExeDt.setPadding(10,10,10,10);
                }
                if (str_quantity.equals("") || str_quantity == null) {
                    editAPOPQuantity.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPQuantity.setPadding(10,10,10,10);
                }
                if (str_uom.equals("") || str_uom == null) {
                    spinnerAPOPUOM.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPUOM.setPadding(10,10,10,10);
                }
                if (str_remark.length() > 100) {
                    editAPOPRemark.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPRemark.setPadding(10,10,10,10);
                }

                if (str_portid.equals("") || str_portid == null) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please select port", Toast.LENGTH_LONG).show();
                }else if (str_exp_exedt.equals("") || str_exp_exedt == null) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please enter expected date", Toast.LENGTH_LONG).show();
                }else if (str_quantity.equals("") || str_quantity == null) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please enter quantity", Toast.LENGTH_LONG).show();
                }else if (str_uom.equals("") || str_uom == null) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please select UOM", Toast.LENGTH_LONG).show();
                }else if (str_remark.length() > 100) {
                    flage_err = true;
                    Toast.makeText(getContext(), "Please enter remark within 100 character", Toast.LENGTH_LONG).show();
                }

                //checking duplicate data for port
                if (flage_err == false){
                    // Walks the grid cells in groups of eight; count runs from 1 to 8 and wraps,
                    // so only the second cell of each row, the port id, is compared. A match
                    // counts as a duplicate unless it equals str_prev_portid, which lets the row
                    // be saved with its own port. Example: with two rows, the port ids sit at list
                    // indexes 1 and 9. Changing row one from port P to Q is rejected only if index
                    // 9 holds Q.
                    int data_found_flag = 0, count = 0;
                    for (TextView entry : editTextListOfficeGrid) {
                        ++count;
                        String str_port_id_check = entry.getText().toString().trim();
                        if (count == 2 && str_port_id_check.equals(str_portid) && !str_port_id_check.equals(str_prev_portid)) {
                            data_found_flag = 1;
                        }
                        if (count == 8) {
                            count = 0;
                        }
                    }
                    // Only a clean pass writes into the row's TextViews and closes the dialog.
                    // Otherwise the dialog stays open with the user's edits.
                    if (data_found_flag == 0) {
                        textAPOPOffice.setText(str_officename);
                        textAPOPOfficeId.setText(str_officeid);
                        textAPOPPortText.setText(str_portname);
                        textAPOPPort.setText(str_portid);
                        textAPOPExpExeDt.setText(str_exp_exedt);
                        textAPOPExeDt.setText(str_exe_dt);
                        textAPOPContainer.setText(str_container);
                        textAPOPQuantity.setText(str_quantity);
                        textAPOPUOMText.setText(str_uom_name);
                        textAPOPUOM.setText(str_uom);
                        textAPOPRemark.setText(str_remark);

                        dialog.dismiss();
                    } else {
                        Toast.makeText(getContext(), "Same port not allowed", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });
        // Shown only after all listeners and prefilled values are in place.
        dialog.show();
    }

    /**
     * Reloads the DOR, chemical and physical parameter sections from the hosting details of
     * job_id. All tables, checkbox lists, parameter lists and third-party views are cleared
     * synchronously first, so the screen stays empty while the request runs. A progress dialog
     * that cannot be cancelled blocks the screen until the request succeeds or fails.
     */
    private void loadParameterByprevJob(final String job_id) {
        keyboardHide();

        tblDORParamList.removeAllViews();
        tblPhysicalParamList.removeAllViews();
        tblChemicalParamList.removeAllViews();

        paramDorCheckbox.clear();
        paramPhyCheckbox.clear();
        paramChemCheckbox.clear();

        resultPhyParam = null;
        resultChemParam = null;
        listPhyParam.clear();
        listChemParam.clear();

        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        // This dialog is dismissed only by the response and error listeners, so a failure while
        // building the request leaves it showing.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
        // The background thread only builds and queues the Volley request. Volley runs the request
        // on its own threads and delivers the response or error to the main thread, where the
        // views are updated.
        new Thread(new Runnable() {
            public void run() {

                try {
                    String restUrl = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingDetailsByJobIdMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, restUrl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            loading.dismiss();
                            try {
                                JSONArray mainResultArray = new JSONArray(response);
                                // Only the first object of the reply is used. An empty array makes
                                // getJSONObject throw JSONException, which is logged and leaves
                                // all sections cleared.
                                JSONObject jsonobj = mainResultArray.getJSONObject(0);

                                JSONArray resultDORParam = jsonobj.optJSONArray("dorList");
                                // optJSONArray yields null when "dorList" is absent, and that null
                                // is passed on as is.
                                dorParameter(resultDORParam);

                                // The checkbox is disabled while its checked state is set from the
                                // server flag and re-enabled afterwards. Only the exact value "Y"
                                // checks it.
                                checkboxChemical.setEnabled(false);
                                String isLab = jsonobj.optString("isLab");
                                if (isLab.equals("Y")) {
                                    checkboxChemical.setChecked(true);
                                } else {
                                    checkboxChemical.setChecked(false);
                                }
                                checkboxChemical.setEnabled(true);
                                JSONArray chemParaList = jsonobj.optJSONArray("chemParaList");
                                final JSONArray resultChemParameter = chemParaList != null ? chemParaList : new JSONArray();
                                resultChemParam = null;
                                listChemParam.clear();

                                // Index 0 is a placeholder object whose pName is "Select
                                // Parameter", matching the first entry of listChemParam. Each
                                // server item therefore sits at the same index in both.
                                resultChemParam = new JSONArray("[{\"comboName\":\"" + "" + "\",\"pId\":\"" + "" + "\",\"pName\":\"" + "Select Parameter" + "\"}]");
                                listChemParam.add("Select Parameter");

                                int flagChemParam=0;
                                // Copies each item into both the array and the list and records
                                // whether any item has its "slected" flag true. A missing pId,
                                // pName or slected key throws JSONException, which stops the rest
                                // of the response handling, including the physical section.
                                for(int i = 0; i < resultChemParameter.length(); i++) {
                                    JSONObject obj = (JSONObject) resultChemParameter.get(i);
                                    resultChemParam.put(resultChemParameter.getJSONObject(i));
                                    final String param_id = obj.getString("pId");
                                    final String param_text = obj.getString("pName");
                                    Boolean selected = obj.getBoolean("slected");
                                    if (selected){
                                        flagChemParam = 1;
                                    }
                                    listChemParam.add(param_text);
                                }
                                chkboxChem = 0;
                                // If no parameter is marked selected, the chemical data is dropped
                                // and the box is unchecked, even when isLab was "Y". Otherwise
                                // chemParameter builds the section from the raw server list, which
                                // has no placeholder.
                                if (flagChemParam == 0){
                                    resultChemParam = null;
                                    listChemParam.clear();
                                    checkboxChemical.setChecked(false);
                                }else{
                                    chemParameter(resultChemParameter);
                                }
                                //<---------------------Physical Parameter List start------
                                checkboxPhysical.setEnabled(false);
                                // The physical section mirrors the chemical one, using isSample
                                // and phyParaList.
                                String isSample = jsonobj.optString("isSample");
                                if (isSample.equals("Y")) {
                                    checkboxPhysical.setChecked(true);
                                } else {
                                    checkboxPhysical.setChecked(false);
                                }
                                checkboxPhysical.setEnabled(true);
                                JSONArray phyParaList = jsonobj.optJSONArray("phyParaList");
                                final JSONArray resultPhyParameter = phyParaList != null ? phyParaList : new JSONArray();
                                resultPhyParam = null;
                                listPhyParam.clear();

                                // Same placeholder at index 0, keeping listPhyParam and
                                // resultPhyParam index-aligned.
                                resultPhyParam = new JSONArray("[{\"comboName\":\"" + "" + "\",\"pId\":\"" + "" + "\",\"pName\":\"" + "Select Parameter" + "\"}]");
                                listPhyParam.add("Select Parameter");

                                int flagPhyParam=0;
                                for(int i = 0; i < resultPhyParameter.length(); i++) {
                                    JSONObject obj = (JSONObject) resultPhyParameter.get(i);
                                    resultPhyParam.put(resultPhyParameter.getJSONObject(i));
                                    final String param_id = obj.getString("pId");
                                    final String param_text = obj.getString("pName");
                                    Boolean selected = obj.getBoolean("slected");
                                    if (selected){
                                        flagPhyParam = 1;
                                    }
                                    listPhyParam.add(param_text);
                                }
                                chkboxPhy = 0;
                                // Same rule as the chemical list: when no item is selected, the
                                // physical data is cleared and the box is unchecked; otherwise
                                // phyParameter builds the section.
                                if (flagPhyParam == 0){
                                    resultPhyParam = null;
                                    listPhyParam.clear();
                                    checkboxPhysical.setChecked(false);
                                }else{
                                    phyParameter(resultPhyParameter);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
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
                            params.put("jobId", job_id);
                            return params;
                        }
                    };
                    // Initial timeout of 20000 ms with one retry. Before retrying, Volley adds the
                    // timeout times the multiplier 1.0 to the timeout, so the retry waits 40000
                    // ms.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                }catch (Exception e){
                }
            }
        }).start();
    }

    /**
     * Loads chemical parameters for the job being hosted. With an earlier job assigned it posts
     * the stored previous job id and uses the chemParaList array of the first element returned;
     * otherwise it posts pType with the customer, commodity and country fields. Unlike
     * getChemParameter it ignores the slected flags, shows every returned entry and leaves
     * chkboxChem and the checkbox alone.
     */
    private void chkChemParameter(String pType) {

        keyboardHide();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        // Clears the chemical table, its checkboxes and names, and both third-party layouts before
        // fetching, so rows from the previous commodity or country are never shown while the new
        // list loads.
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        resultChemParam = null;
        listChemParam.clear();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        if (textviewPrevJobListAssign.size() > 0) {

            // Read once on the calling thread and captured by getParams, so a later change in
            // SharedPrefManager does not alter this request.
            String prevJobId = SharedPrefManager.getInstance(getContext()).getPrevJobId();

            // The last argument makes the dialog not cancelable, so the user cannot close it; only
            // the success or error callback below dismisses it.
            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            // The thread only builds and queues the request; Volley's queue performs the network
            // call and later invokes one of the two callbacks.
            new Thread(() -> {

                try {

                    // This action returns the stored details of one job; the chemical parameters
                    // sit in the chemParaList field.
                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingDetailsByJobIdMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                // Dismissed before parsing, so the dialog also closes when the
                                // body is not valid JSON.
                                loading.dismiss();

                                try {

                                    JSONArray result = new JSONArray(response);

                                    // Only the first element is read; optJSONArray yields null
                                    // instead of throwing when chemParaList is absent or is not an
                                    // array, and that is taken as an empty list.
                                    JSONArray chemParam = result.getJSONObject(0).optJSONArray("chemParaList");
                                    if (chemParam == null) chemParam = new JSONArray();

                                    // Cleared again because another load may have filled these
                                    // lists between the call and this response.
                                    resultChemParam = null;
                                    listChemParam.clear();

                                    // Placeholder with empty pId and comboName at index 0 keeps
                                    // the names list and the JSON array aligned; for example, two
                                    // returned parameters give both a size of 3: placeholder,
                                    // first, second.
                                    String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                    JSONArray jsonArray = new JSONArray(jj);

                                    resultChemParam = jsonArray;

                                    listChemParam.add("Select Parameter");

                                    // Each entry must carry pId and pName; if one lacks them
                                    // getString throws, the loop stops with the lists partly
                                    // filled and chemParameter is not called.
                                    for (int i = 0; i < chemParam.length(); i++) {

                                        JSONObject obj = (JSONObject) chemParam.get(i);

                                        resultChemParam.put(chemParam.getJSONObject(i));

                                        String pId = obj.getString("pId");
                                        String str = obj.getString("pName");

                                        listChemParam.add(str);

                                    }

                                    // Gets only the server entries, without the placeholder.
                                    chemParameter(chemParam);

                                } catch (JSONException e) {
                                    // A malformed body is only logged; the table stays empty
                                    // because it was cleared before the request.
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                // On a network error or timeout the dialog closes and the table
                                // stays empty; no message is shown to the user.
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // Volley calls this when it builds the request body and sends the
                            // entries form-encoded.
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("jobId", prevJobId);
                            return params;
                        }
                    };

                    // 20000 ms timeout with one retry; a backoff multiplier of 1.0 doubles the
                    // retry's timeout to 40000 ms, so about a minute can pass before the error
                    // callback runs.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }

            }).start();

        } else {

            String pidStr = pType;
            String commId = editedcmdty;
            String countryId = editedcntry;

            // The request goes out only when pType and all three trimmed fields are non-empty;
            // otherwise no dialog appears and the cleared table simply stays empty.
            if (!pidStr.equals("") && pidStr != null && !commId.equals("") && commId != null && !countryId.equals("") && countryId != null
                    && !editedCustPId.equals("") && editedCustPId != null) {

                final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
                new Thread(() -> {
                    try {

                        // This action queries by customer, commodity, country and group type and
                        // returns a flat array of parameter objects.
                        String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                                response -> {

                                    loading.dismiss();

                                    try {
                                        JSONArray result = new JSONArray(response);

                                        // Reset inside the callback as well, since an overlapping
                                        // load may have written to these lists.
                                        resultChemParam = null;
                                        listChemParam.clear();

                                        String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                        JSONArray jsonArray = new JSONArray(jj);

                                        resultChemParam = jsonArray;

                                        listChemParam.add("Select Parameter");

                                        // Same alignment as the previous-job path: list index 0 is
                                        // the placeholder and index i+1 holds result entry i.
                                        for (int i = 0; i < result.length(); i++) {
                                            JSONObject obj = (JSONObject) result.get(i);

                                            resultChemParam.put(result.getJSONObject(i));

                                            String pId = obj.getString("pId");
                                            String str = obj.getString("pName");

                                            listChemParam.add(str);
                                        }

                                        // Receives the raw response array, not resultChemParam
                                        // with its placeholder.
                                        chemParameter(result);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                },
                                error -> {
                                    loading.dismiss();
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // the POST parameters:
                                params.put("customerId", editedCustPId);
                                params.put("commId", commId);
                                params.put("countryId", countryId);
                                params.put("grpType", pidStr);
                                return params;
                            }
                        };

                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {

                    }
                }).start();

            }
        }

    }

    /**
     * Loads the DOR parameter table. The job type field decides the group type sent to the server,
     * and the whole response array goes straight to dorParameter; no names list or placeholder is
     * built and only the DOR table and its checkboxes are cleared.
     */
    private void getDORParameter() {

        keyboardHide();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedjbtyp = editAJobType.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        tblDORParamList.removeAllViews();
        paramDorCheckbox.clear();

        // Job type B maps to group D and any other value to R; for example "B" sends grpType D,
        // "A" sends grpType R.
        String vssttypVal = editedjbtyp.equals("B") ? "D" : "R";

        String commId = editedcmdty;
        String countryId = editedcntry;

        // All four fields must be non-empty after trimming; the job type is required here because
        // it decides the group type.
        if ((!editedcmdty.equals("") && editedcmdty != null) && (!editedjbtyp.equals("") && editedjbtyp != null) &&
                (!editedcntry.equals("") && editedcntry != null) && (!editedCustPId.equals("") && editedCustPId != null)) {

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            new Thread(() -> {
                try {

                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                    SharedPrefManager.getInstance(getContext()).getAccessOffice();

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                loading.dismiss();

                                try {
                                    // Any JSON array parses here; the entry format it needs is set
                                    // by dorParameter.
                                    JSONArray result = new JSONArray(response);

                                    dorParameter(result);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                // On failure the dialog closes and the DOR table stays empty.
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("customerId", editedCustPId);
                            params.put("commId", commId);
                            params.put("countryId", countryId);
                            // Always D or R, worked out before the thread starts.
                            params.put("grpType", vssttypVal);
                            return params;
                        }
                    };

                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }
            }).start();
        }
    }

    /**
     * Loads chemical parameters by customer, commodity, country and pType, and builds the table
     * only when the server marks at least one entry as selected. If none is marked, the lists are
     * set to null and empty and the chemical checkbox is unchecked, so the section turns off
     * instead of showing a list with nothing chosen.
     */
    private void getChemParameter(String pType) {

        keyboardHide();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        // Both third-party layouts are cleared too, so reloading the chemical list also drops the
        // physical third-party rows.
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();
        resultChemParam = null;
        listChemParam.clear();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        String pidStr = pType;
        String commId = editedcmdty;
        String countryId = editedcntry;

        // Nothing is sent unless pType and the three trimmed fields are non-empty; a skipped
        // request leaves the views already emptied above.
        if (!pidStr.equals("") && pidStr != null && !commId.equals("") && commId != null && !countryId.equals("") && countryId != null
                && !editedCustPId.equals("") && editedCustPId != null) {

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            new Thread(() -> {
                try {

                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                loading.dismiss();

                                try {
                                    JSONArray result = new JSONArray(response);

                                    resultChemParam = null;
                                    listChemParam.clear();

                                    String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                    JSONArray jsonArray = new JSONArray(jj);

                                    resultChemParam = jsonArray;

                                    listChemParam.add("Select Parameter");
                                    // Becomes true as soon as any entry is selected; later entries
                                    // are still added to both lists.
                                    boolean compareOneBoolean = Boolean.FALSE;
                                    for (int i = 0; i < result.length(); i++) {

                                        JSONObject obj = (JSONObject) result.get(i);

                                        resultChemParam.put(result.getJSONObject(i));

                                        String pId = obj.getString("pId");
                                        String str = obj.getString("pName");
                                        // getBoolean throws when slected is missing or cannot be
                                        // read as a boolean, which ends parsing with partly filled
                                        // lists and no table.
                                        boolean slected = obj.getBoolean("slected");

                                        if (slected) {
                                            compareOneBoolean = true;
                                        }
                                        listChemParam.add(str);
                                    }
                                    // Reset before either branch, so the counter restarts from 0
                                    // whether the table is rebuilt or the section is turned off.
                                    chkboxChem = 0;

                                    // Example: entries with slected false, true, false give true
                                    // and all three are built into the table; three false entries
                                    // turn the section off.
                                    if (compareOneBoolean) {

                                        chemParameter(result);
                                    } else {
                                        // The placeholder is dropped too, so no names remain to
                                        // offer.
                                        resultChemParam = null;
                                        listChemParam.clear();

                                        // If the box was checked, setChecked(false) also notifies
                                        // any change listener attached to it.
                                        checkboxChemical.setChecked(false);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("customerId", editedCustPId);
                            params.put("commId", commId);
                            params.put("countryId", countryId);
                            params.put("grpType", pidStr);
                            return params;
                        }
                    };

                    // Same 20000 ms timeout and single retry as the other loaders.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }
            }).start();
        }

    }

    /**
     * Physical counterpart of getChemParameter: same request and selection rule, filling
     * resultPhyParam and listPhyParam, calling phyParameter, and unchecking the physical checkbox
     * when no entry comes back selected.
     */
    private void getPhyParameter(String pType) {

        keyboardHide();

        // Views are emptied before the fields are read; both third-party layouts go as well, so
        // reloading physical parameters also drops the chemical third-party rows.
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        resultPhyParam = null;
        listPhyParam.clear();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        String pidStr = pType;
        String commId = editedcmdty;
        String countryId = editedcntry;

        // Requires pType and all three trimmed fields to be non-empty; otherwise no dialog opens
        // and the physical section stays empty.
        if (!pidStr.equals("") && pidStr != null && !commId.equals("") && commId != null && !countryId.equals("") && countryId != null
                && !editedCustPId.equals("") && editedCustPId != null) {

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            new Thread(() -> {
                try {

                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                loading.dismiss();

                                try {
                                    JSONArray result = new JSONArray(response);

                                    resultPhyParam = null;
                                    listPhyParam.clear();

                                    String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                    JSONArray jsonArray = new JSONArray(jj);

                                    resultPhyParam = jsonArray;

                                    listPhyParam.add("Select Parameter");
                                    // Set by any selected entry; parsing continues so every name
                                    // still reaches listPhyParam.
                                    boolean compareOneBoolean = Boolean.FALSE;
                                    for (int i = 0; i < result.length(); i++) {

                                        JSONObject obj = (JSONObject) result.get(i);

                                        resultPhyParam.put(result.getJSONObject(i));

                                        String pId = obj.getString("pId");
                                        String str = obj.getString("pName");
                                        // A missing or non-boolean slected makes getBoolean throw,
                                        // stopping the loop before phyParameter is reached.
                                        boolean slected = obj.getBoolean("slected");

                                        if (slected) {
                                            compareOneBoolean = true;
                                        }
                                        listPhyParam.add(str);
                                    }
                                    // Reset on both outcomes, before the table is built or the
                                    // section is switched off.
                                    chkboxPhy = 0;

                                    if (compareOneBoolean) {

                                        // Example: three entries where only the second is selected
                                        // still builds all three rows; if none is selected the
                                        // else branch runs.
                                        phyParameter(result);
                                    } else {
                                        resultPhyParam = null;
                                        listPhyParam.clear();

                                        // Turns the physical section off when the server offers
                                        // nothing selected; any change listener on the box fires
                                        // if it was checked.
                                        checkboxPhysical.setChecked(false);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("customerId", editedCustPId);
                            params.put("commId", commId);
                            params.put("countryId", countryId);
                            params.put("grpType", pidStr);
                            return params;
                        }
                    };

                    // 20000 ms first attempt, then one retry allowed 40000 ms because the
                    // multiplier is 1.0.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }
            }).start();
        }

    }

    /**
     * Physical counterpart of chkChemParameter: with an assigned previous job it reads phyParaList
     * from that job's stored details, otherwise it queries by pType and the input fields. Every
     * returned entry is shown without checking slected, and chkboxPhy and the physical checkbox
     * are left as they were.
     */
    private void chkPhyParameter(String pType) {

        keyboardHide();

        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();
        resultPhyParam = null;
        listPhyParam.clear();
        linearLayoutThirdPartyPhyTbl.removeAllViews();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        editTextListThirdResult.clear();

        String editedcmdty = editACommodity.getText().toString().trim();
        String editedcntry = editWorkingCountry.getText().toString().trim();
        String editedCustPId = editATextCustPId.getText().toString().trim();

        if (textviewPrevJobListAssign.size() > 0) {

            // Captured by getParams when the request body is built, so the id is fixed at call
            // time.
            String prevJobId = SharedPrefManager.getInstance(getContext()).getPrevJobId();

            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
            new Thread(() -> {

                try {

                    // Same job-details action as the chemical previous-job path; here the
                    // phyParaList field of the first element is used.
                    String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingDetailsByJobIdMobile";

                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            response -> {

                                loading.dismiss();

                                try {

                                    JSONArray result = new JSONArray(response);

                                    // optJSONArray gives null rather than throwing when
                                    // phyParaList is absent or not an array, and that is taken as
                                    // an empty list.
                                    JSONArray phyParam = result.getJSONObject(0).optJSONArray("phyParaList");
                                    if (phyParam == null) phyParam = new JSONArray();

                                    // Cleared again, since another load may have written to these
                                    // lists while this request was in flight.
                                    resultPhyParam = null;
                                    listPhyParam.clear();

                                    String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                    JSONArray jsonArray = new JSONArray(jj);

                                    resultPhyParam = jsonArray;

                                    listPhyParam.add("Select Parameter");

                                    // Example: a job with two physical parameters yields
                                    // listPhyParam of size 3 and resultPhyParam of length 3, the
                                    // placeholder first; an entry without pId or pName throws and
                                    // stops the loop.
                                    for (int i = 0; i < phyParam.length(); i++) {

                                        JSONObject obj = (JSONObject) phyParam.get(i);

                                        resultPhyParam.put(phyParam.getJSONObject(i));

                                        String pId = obj.getString("pId");
                                        String str = obj.getString("pName");

                                        listPhyParam.add(str);

                                    }

                                    // Only the server entries go to phyParameter, not the
                                    // placeholder array.
                                    phyParameter(phyParam);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            },
                            error -> {
                                loading.dismiss();
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // the POST parameters:
                            params.put("jobId", prevJobId);
                            return params;
                        }
                    };

                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception e) {

                }

            }).start();

        } else {


            String pidStr = pType;
            String commId = editedcmdty;
            String countryId = editedcntry;

            // Without a previous job the request needs pType and all three trimmed fields to be
            // non-empty; otherwise nothing is sent.
            if (!pidStr.equals("") && pidStr != null && !commId.equals("") && commId != null && !countryId.equals("") && countryId != null
                    && !editedCustPId.equals("") && editedCustPId != null) {

                final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Fetching Data...", false, false);
                new Thread(() -> {
                    try {

                        String url = setIp + "mskims/jobHostingVesselAction.htm?action=getHostingParameterMobile";

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                                response -> {

                                    loading.dismiss();

                                    try {
                                        JSONArray result = new JSONArray(response);

                                        resultPhyParam = null;
                                        listPhyParam.clear();

                                        String jj = "[{\"comboName\":\"\",\"pId\":\"\",\"pName\":\"Select Parameter\"}]";
                                        JSONArray jsonArray = new JSONArray(jj);

                                        resultPhyParam = jsonArray;

                                        listPhyParam.add("Select Parameter");

                                        // Index i of the response lands at index i+1 of both
                                        // lists, behind the placeholder.
                                        for (int i = 0; i < result.length(); i++) {

                                            JSONObject obj = (JSONObject) result.get(i);

                                            resultPhyParam.put(result.getJSONObject(i));

                                            String pId = obj.getString("pId");
                                            String str = obj.getString("pName");

                                            listPhyParam.add(str);
                                        }


                                        // Gets the raw response array; no selection check is made
                                        // in this path.
                                        phyParameter(result);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                },
                                error -> {
                                    loading.dismiss();
                                }) {
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                // the POST parameters:
                                params.put("customerId", editedCustPId);
                                params.put("commId", commId);
                                params.put("countryId", countryId);
                                params.put("grpType", pidStr);
                                return params;
                            }
                        };

                        // One retry after a 20000 ms timeout, with the retry allowed 40000 ms.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                    } catch (Exception e) {

                    }
                }).start();
            }
        }

    }

    /**
     * Rebuilds the table from scratch. A group header is inserted whenever pGrpId differs from the
     * previous item's, and each checkbox starts checked when the item's flag is true. Grouping
     * only compares neighbours, so the array must arrive sorted by group to get one header per
     * group.
     */
    private void dorParameter(JSONArray paramData) {

        // Both values come from the current display. widthPixels is in physical pixels, and the
        // later layout sizes are passed as raw pixels, not dp.
        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        // Converts the width to dp. For a 1080 px screen at density 2.75, this gives round(392.7)
        // = 393.
        int widthScreen = (Math.round(width / screenDensity));
        // Worked example for a 1080 px wide display: screenWidth = 1060, and the next line gives
        // managingSyze = 1060 - 55 = 1005. That inner width is used for the group and checkbox
        // layouts inside the 1060 px row.
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        // Math.round on a float returns an int, so the String round trip parses back the same
        // number. For 1080 px this is 270.
        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        // Clearing the views and the list together keeps them in step. After a rebuild, the list
        // holds exactly the checkboxes now on screen.
        tblDORParamList.removeAllViews();
        paramDorCheckbox.clear();

        try {

            // prevGroup persists across loop passes and carries the group id of the last item that
            // produced a header.
            String pGrpId, pId, pName, groupName, prevGroup = "";
            boolean pSelected;

            // An empty array leaves the table and the list empty, because they were already
            // cleared above.
            for (int k = 0; k < paramData.length(); k++) {
                // Each element must be a JSON object. Any other element type raises a
                // ClassCastException, which the JSONException handler below does not catch.
                JSONObject paramObj = (JSONObject) paramData.get(k);

                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The flag is read under the key spelled "slected", so the server payload must use
                // that exact spelling. A missing key or a non-boolean value throws JSONException,
                // which stops the loop at that item.
                pSelected = paramObj.getBoolean("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                // Every row gets 10 px of left padding. The row is sized to screenWidth (1060 px
                // on a 1080 px display), so a 10 px margin is left on each side of the full width.
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                // This vertical container stacks the optional header above the checkbox strip. Its
                // background uses colorBackground, the same color resource later used for the
                // checkbox text.
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                // New group: thin white spacer followed by the group name header
                if (!prevGroup.equals(pGrpId)) {
                    // For example, group ids A, A, B, A produce headers before items 1, 3 and 4.
                    // The last A gets a new header because only the previous item is compared. The
                    // first item gets a header whenever its id differs from prevGroup's starting
                    // value.
                    TextView textViewBlank = new TextView(this.getContext());
                    textViewBlank.setPadding(10, 0, 0, 0);
                    textViewBlank.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // The text color and background are both colorWhite, so the text does not
                    // show. At 5sp, this view only adds a thin white band of its own line height
                    // above the header.
                    textViewBlank.setText("12");
                    textViewBlank.setTextSize(5);
                    textViewBlank.setTextColor(getResources().getColor(R.color.colorWhite));
                    textViewBlank.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
                    grpNameLayout.addView(textViewBlank);

                    TextView textView = new TextView(this.getContext());
                    textView.setPadding(10, 20, 0, 20);
                    textView.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(groupName);
                    textView.setTextSize(14);
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    // The header is white text at 14sp on the gradient_button_black drawable. The
                    // methods ending in 0 use gradient_header instead.
                    textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_button_black));
                    grpNameLayout.addView(textView);
                    // Updating prevGroup only inside the branch is enough, because it changes only
                    // when the group changes.
                    prevGroup = pGrpId;
                }

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                // The checkbox strip is horizontal, so the box and the name label sit side by
                // side. The 15 px top and bottom padding spaces out consecutive items.
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                // The checkbox is fixed at 80 by 60 pixels, not dp, so its physical size varies
                // with screen density.
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                // The item id is stored as the checkbox text, in the same color resource as the
                // container background. The id travels with the widget and can be read back
                // through getText, while the visible name comes from pTextBox.
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                // The box is only ever set to checked here. Unchecked is the default for a new
                // CheckBox, so a false flag needs no call.
                if (pSelected)
                    chkTest.setChecked(true);
                checkBoxTextLayout.addView(chkTest);
                // The list is appended in array order, right after the box is placed in its strip.
                paramDorCheckbox.add(chkTest);

                // The name label wraps its content, and its 10 px top padding lines its text up
                // with the checkbox caption.
                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize(14);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                // Nesting order is strip into group layout, group layout into row, and row into
                // table. Each item therefore becomes exactly one table row, headers included.
                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                tblDORParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // On a JSON error the method only logs. Rows and checkboxes made for earlier items
            // stay in the table and the list, so a bad item leaves a partial list ending just
            // before it.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the physical table from scratch and restores checked states, in the same way as the
     * first method. It adds no group headers, so each item shows only as a checkbox row. The group
     * keys are still read, so items must still include them.
     */
    private void phyParameter(JSONArray paramData) {

        // Here the table and list are cleared before the display metrics are read. The order has
        // no effect on the result, because the metrics do not depend on the table.
        tblPhysicalParamList.removeAllViews();
        paramPhyCheckbox.clear();

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        try {

            // No prevGroup variable is kept here, because no header logic follows.
            String pGrpId, pId, pName, groupName;
            boolean pSelected;

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                // getString throws when a key is missing. An item without pGrpId or pGrpNm
                // therefore stops the build, even though neither value reaches a view.
                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The same "slected" spelling and boolean rule apply. A non-boolean value ends the
                // loop here.
                pSelected = paramObj.getBoolean("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                // The checkbox is sized in raw pixels, 80 by 60, and carries pId as hidden text,
                // as in the other methods.
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                if (pSelected)
                    chkTest.setChecked(true);
                checkBoxTextLayout.addView(chkTest);
                // After a successful rebuild, index k of this list matches item k of the array.
                paramPhyCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize(14);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // With no header views, every row in the physical table is exactly one item.
                tblPhysicalParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // Failure keeps the rows built so far, and the physical list matches them one for one.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the chemical table and its list from scratch with checked states restored. The
     * layout matches the physical builder: no group headers, one checkbox row per item.
     */
    private void chemParameter(JSONArray paramData) {

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        // Clearing both the table and the list keeps the chemical list indices aligned with the
        // array indices of the current payload.
        tblChemicalParamList.removeAllViews();
        paramChemCheckbox.clear();

        try {

            String pGrpId, pId, pName, groupName;
            boolean pSelected;

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                // The group keys must be present even though no header is drawn, because getString
                // throws when a key is missing.
                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // A missing or non-boolean "slected" value throws, and every item after the bad
                // one is skipped.
                pSelected = paramObj.getBoolean("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                // This is the same fixed pixel checkbox, with the id as its label text.
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                if (pSelected)
                    chkTest.setChecked(true);
                checkBoxTextLayout.addView(chkTest);
                // Each chemical checkbox is recorded in array order for later reading of
                // selections.
                paramChemCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize(14);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // One row per item is appended to the chemical table.
                tblChemicalParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // After an error, the chemical table keeps the rows added before the failing item.
            e.printStackTrace();
        }
    }

    /**
     * Fills the table without clearing it first. A second call appends a second full set of rows
     * to both the table and the list, and list indices are offset by the earlier count. Headers
     * follow the same neighbour rule as the first builder, but use the gradient_header drawable.
     * All boxes start unchecked.
     */
    private void dorParameter0(JSONArray paramData) {

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        // These width values are computed in the same way as in the other builders, for example
        // 270 and 1080 on a 1080 px display.
        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        try {

            // prevGroup is local and starts fresh on every call. A group that continues from a
            // previous call's last item still gets a new header.
            String pGrpId, pId, pName, groupName, prevGroup = "";

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The flag is read as a string and then discarded. The key must still be present,
                // because a missing key makes getString throw and ends the loop.
                paramObj.getString("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                // New group: thin white spacer followed by the group name header
                if (!prevGroup.equals(pGrpId)) {
                    TextView textViewBlank = new TextView(this.getContext());
                    textViewBlank.setPadding(10, 0, 0, 0);
                    textViewBlank.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textViewBlank.setText("12");
                    textViewBlank.setTextSize((float) 5.0);
                    textViewBlank.setTextColor(getResources().getColor(R.color.colorWhite));
                    textViewBlank.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
                    grpNameLayout.addView(textViewBlank);

                    TextView textView = new TextView(this.getContext());
                    textView.setPadding(10, 20, 0, 20);
                    textView.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(groupName);
                    textView.setTextSize((float) 14.0);
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    // Here the header background is gradient_header, which is what sets these
                    // headers apart from those of the first builder.
                    textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_header));
                    grpNameLayout.addView(textView);
                    prevGroup = pGrpId;
                }

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                // setChecked is never called, so every checkbox from this method starts unchecked
                // whatever the payload says.
                checkBoxTextLayout.addView(chkTest);
                // The list is not cleared in this method, so the new box lands after any boxes
                // left from earlier calls.
                paramDorCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // Rows are appended after whatever the table already holds.
                tblDORParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // On failure, the rows appended before the bad item remain, on top of any earlier
            // content.
            e.printStackTrace();
        }
    }

    /**
     * Appends to the physical table without clearing it, adding group headers on each change of
     * pGrpId, as the first builder does. This differs from phyParameter, which draws no headers.
     * Boxes start unchecked, and repeated calls duplicate rows and list entries.
     */
    private void phyParameter0(JSONArray paramData) {

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        try {

            // The header tracking restarts from its starting value on each call.
            String pGrpId, pId, pName, groupName, prevGroup = "";

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The flag value is ignored here, but a missing "slected" key still throws and
                // stops the build.
                paramObj.getString("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                // New group: thin white spacer followed by the group name header
                if (!prevGroup.equals(pGrpId)) {
                    TextView textViewBlank = new TextView(this.getContext());
                    textViewBlank.setPadding(10, 0, 0, 0);
                    textViewBlank.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textViewBlank.setText("12");
                    textViewBlank.setTextSize((float) 5.0);
                    textViewBlank.setTextColor(getResources().getColor(R.color.colorWhite));
                    textViewBlank.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
                    grpNameLayout.addView(textViewBlank);

                    TextView textView = new TextView(this.getContext());
                    textView.setPadding(10, 20, 0, 20);
                    textView.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(groupName);
                    textView.setTextSize((float) 14.0);
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    // The header uses gradient_header with white 14sp text, matching the other two
                    // methods ending in 0.
                    textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_header));
                    grpNameLayout.addView(textView);
                    prevGroup = pGrpId;
                }

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                // The checkbox is added unchecked, so any selection must come from the user.
                checkBoxTextLayout.addView(chkTest);
                // Appended without a prior clear, so entries from earlier calls stay ahead of
                // these.
                paramPhyCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // Each call adds its rows below any rows already in the physical table.
                tblPhysicalParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // An error leaves everything appended so far in place.
            e.printStackTrace();
        }
    }

    /**
     * Appends to the chemical table without clearing it. Group headers appear on each change of
     * pGrpId, and every box starts unchecked. Calling it twice doubles both the rows and the
     * chemical list.
     */
    private void chemParameter0(JSONArray paramData) {

        float screenDensity = getContext().getResources().getDisplayMetrics().density;
        float width = getContext().getResources().getDisplayMetrics().widthPixels;

        int widthScreen = (Math.round(width / screenDensity));
        int screenWidth = Math.round(width) - 20;
        int managingSyze = screenWidth - 55;

        int cellWidth = Integer.parseInt(String.valueOf(Math.round(width / 4)));
        int rowWidth = Math.round(width);

        try {

            // prevGroup resets per call, so grouping only spans items within one array.
            String pGrpId, pId, pName, groupName, prevGroup = "";

            for (int k = 0; k < paramData.length(); k++) {
                JSONObject paramObj = (JSONObject) paramData.get(k);

                pGrpId = paramObj.getString("pGrpId");
                groupName = paramObj.getString("pGrpNm");
                pId = paramObj.getString("pId");
                pName = paramObj.getString("pName");
                // The returned flag is not used, but the key must exist or getString throws and
                // the rest of the array is skipped.
                paramObj.getString("slected");

                //Row creation
                TableRow paramRow = new TableRow(this.getContext());
                paramRow.setPadding(10, 0, 0, 0);
                paramRow.setLayoutParams(new TableLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

                //Linear Layout Group Name
                LinearLayout grpNameLayout = new LinearLayout(this.getContext());
                grpNameLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                grpNameLayout.setOrientation(LinearLayout.VERTICAL);
                grpNameLayout.setMinimumWidth(screenWidth);
                grpNameLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));

                // New group: thin white spacer followed by the group name header
                if (!prevGroup.equals(pGrpId)) {
                    TextView textViewBlank = new TextView(this.getContext());
                    textViewBlank.setPadding(10, 0, 0, 0);
                    textViewBlank.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textViewBlank.setText("12");
                    textViewBlank.setTextSize((float) 5.0);
                    textViewBlank.setTextColor(getResources().getColor(R.color.colorWhite));
                    textViewBlank.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorWhite));
                    grpNameLayout.addView(textViewBlank);

                    TextView textView = new TextView(this.getContext());
                    textView.setPadding(10, 20, 0, 20);
                    textView.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setText(groupName);
                    textView.setTextSize((float) 14.0);
                    textView.setTextColor(getResources().getColor(R.color.colorWhite));
                    // gradient_header gives these headers the same look as the other methods
                    // ending in 0.
                    textView.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_header));
                    grpNameLayout.addView(textView);
                    prevGroup = pGrpId;
                }

                //Linear Layout Checkbox and Text
                LinearLayout checkBoxTextLayout = new LinearLayout(this.getContext());
                checkBoxTextLayout.setLayoutParams(new TableRow.LayoutParams(managingSyze, LinearLayout.LayoutParams.WRAP_CONTENT));
                checkBoxTextLayout.setOrientation(LinearLayout.HORIZONTAL);
                checkBoxTextLayout.setMinimumWidth(screenWidth);
                checkBoxTextLayout.setPadding(10, 15, 0, 15);

                CheckBox chkTest = new CheckBox(this.getContext());
                chkTest.setLayoutParams(new TableRow.LayoutParams(80, 60));
                chkTest.setText(pId);
                chkTest.setTextColor(getResources().getColor(R.color.colorBackground));
                // No checked state is applied, so the box starts unchecked.
                checkBoxTextLayout.addView(chkTest);
                // The list only grows here. It must be cleared elsewhere if a fresh set of
                // chemical checkboxes is wanted.
                paramChemCheckbox.add(chkTest);

                TextView pTextBox = new TextView(this.getContext());
                pTextBox.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                pTextBox.setText(pName);
                pTextBox.setTextSize((float) 14.0);
                pTextBox.setPadding(0, 10, 0, 0);
                checkBoxTextLayout.addView(pTextBox);

                grpNameLayout.addView(checkBoxTextLayout);

                paramRow.addView(grpNameLayout);

                // Rows are appended after existing content in the chemical table.
                tblChemicalParamList.addView(paramRow);
            }

        } catch (JSONException e) {
            // Only logged. Rows and list entries added before the failing item remain.
            e.printStackTrace();
        }
    }

    //****************************************** Pop Item Grid************************************************************/
    private void popThirdPhyParty() {
        // The dialog is created fresh on every call, so no field values or highlights carry over
        // from an earlier popup.
        final Dialog cpopGrid;
        cpopGrid = new Dialog(getContext());
        cpopGrid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_phy);
        // Stretches the dialog to the full screen width, while its height follows the content.
        cpopGrid.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        final Spinner spinnerAThirdParam = cpopGrid.findViewById(R.id.spinnerAThirdParam);
        // editAPOPThirdParam and editAPOPThirdParamText hold the selected parameter's id and name;
        // save reads these fields rather than the spinner, so they are the only record of the
        // chosen parameter.
        final EditText editAPOPThirdParam = cpopGrid.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText = cpopGrid.findViewById(R.id.editAPOPThirdParamText);
        final Spinner spinnerAPOPThirdUom = cpopGrid.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom = cpopGrid.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText = cpopGrid.findViewById(R.id.editAPOPThirdUomText);
        // The three free-text fields that save checks against a 20-character limit after trimming.
        final EditText editAPOPThirdRepo = cpopGrid.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec = cpopGrid.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun = cpopGrid.findViewById(R.id.editAPOPThirdCoun);
        Button btnClose = cpopGrid.findViewById(R.id.btnClose);
        Button btnCancel = cpopGrid.findViewById(R.id.btnSCancel);
        // This local btnSave belongs to the dialog and hides the fragment field of the same name
        // inside this method.
        Button btnSave = cpopGrid.findViewById(R.id.btnSave);


        // With an empty list no adapter is attached, the spinner has nothing to select and the
        // listener below never fills the id, so save reports a missing parameter unless the id
        // field already holds text.
        if(listPhyParam.size() >0) {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox, listPhyParam);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(adapter);
            spinnerAThirdParam.setElevation(0);
            // Clears the id before the spinner reports its first selection, which then fills it
            // from the record at position 0.
            editAPOPThirdParam.setText("");
        }

        // The listener is attached whether or not an adapter was set above.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try
                {
                    // The spinner position doubles as the index into resultPhyParam; for example
                    // position 2 reads pId and pName from the third record. A missing record or
                    // key throws, the exception is caught, and both fields keep their previous
                    // text.
                    JSONObject post = resultPhyParam.getJSONObject(position);
                    editAPOPThirdParam.setText(post.getString("pId"));
                    editAPOPThirdParamText.setText(post.getString("pName"));
                }
                catch (Exception ex)
                {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing both fields makes a later save stop at the parameter check.
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");
            }
        });

        // Same setup as the parameter spinner; with an empty unit list no adapter is attached and
        // the unit id is never filled by the listener.
        if(listChemUOM.size() >0)
        {
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_textbox, listChemUOM);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(adapter);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }

        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try
                {
                    // Same position-as-index lookup for units, taking comboId as the id and
                    // comboText as the shown name; a missing record or key is caught and leaves
                    // both fields unchanged.
                    JSONObject post = resultChemUOM.getJSONObject(position);
                    editAPOPThirdUom.setText(post.getString("comboId"));
                    editAPOPThirdUomText.setText(post.getString("comboText"));
                }
                catch (Exception ex)
                {

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Clearing the unit id here makes save stop at the UOM message.
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");
            }
        });

        // Cancel and Close both only dismiss the dialog, so nothing is added to the table.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpopGrid.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cpopGrid.dismiss();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All values are trimmed, so text made only of spaces counts as empty and
                // surrounding spaces do not count toward the 20-character limits.
                String stxtParam = editAPOPThirdParam.getText().toString().trim();
                String stxtParamText = editAPOPThirdParamText.getText().toString().trim();
                String stxtUOM = editAPOPThirdUom.getText().toString().trim();
                String stxtUOMText = editAPOPThirdUomText.getText().toString().trim();
                String stxtRepo = editAPOPThirdRepo.getText().toString().trim();
                String stxtSpec = editAPOPThirdSpec.getText().toString().trim();
                String stxtCoun = editAPOPThirdCoun.getText().toString().trim();

                // Stays 0 unless one of the checks below fails, and only a 0 lets the entry reach
                // the table.
                int iRowError = 0;

                // First pass marks every failing field at once by changing its background to
                // textboxvalid.
                if(stxtParam.equals("") || stxtParam == null)
                {
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10,10,10,10);
                }

                // An empty unit id gets the same highlight as an over-long text field.
                if(stxtUOM.equals("") || stxtUOM == null)
                {
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10,10,10,10);
                }

                // Limits apply to trimmed length, so exactly 20 characters pass and 21 fail.
                if(stxtRepo.length()>20)
                {
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10,10,10,10);
                }

                if(stxtSpec.length()>20)
                {
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10,10,10,10);
                }

                if(stxtCoun.length()>20)
                {
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10,10,10,10);
                }


                // Second pass shows a single message in priority order: parameter, then unit, then
                // the first over-long text field, so a form with several problems reports them one
                // at a time.
                if(stxtParam.equals("") || stxtParam == null)
                {
                    iRowError = 1;
                    Toast.makeText(getContext(),"Please select parameter",Toast.LENGTH_LONG).show();
                }
                else if(stxtUOM.equals("") || stxtUOM == null)
                {
                    iRowError = 1;
                    Toast.makeText(getContext(),"Please select UOM",Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Length messages appear only once both selections are present; for example a
                    // missing unit with a 25-character repo shows only the UOM message, although
                    // the repo field was already highlighted above.
                    if(stxtRepo.length()>20)
                    {
                        iRowError = 1;
                        Toast.makeText(getContext(),"Please enter msk report details within 20 characters",Toast.LENGTH_LONG).show();
                    }
                    else if(stxtSpec.length()>20)
                    {
                        iRowError = 1;
                        Toast.makeText(getContext(),"Please enter spec details within 20 characters",Toast.LENGTH_LONG).show();
                    }
                    else if(stxtCoun.length()>20)
                    {
                        iRowError = 1;
                        Toast.makeText(getContext(),"Please enter country report within 20 character",Toast.LENGTH_LONG).show();
                    }
                }

                // On success the card is built before the dialog closes; any failure leaves the
                // dialog open with the user's input intact.
                if(iRowError == 0)
                {
                    thirdPartyPhyGridTable(stxtParam,stxtParamText,stxtUOM,stxtUOMText,stxtRepo,stxtSpec,stxtCoun);
                    cpopGrid.dismiss();
                }
            }
        });
        // show returns at once; the listeners above run later as the user interacts with the
        // dialog.
        cpopGrid.show();
    }

    private void thirdPartyPhyGridTable(String paramId, String paramName, String uomId, String uomName, String repoId, String specId,String counId)
    {
        // density converts between pixels and dp; for example a 1080-pixel-wide screen with
        // density 2.75 gives dpi = round(1080 / 2.75) = 393.
        float scaleFactor = getContext().getResources().getDisplayMetrics().density;
        // screenWidth holds the screen width in pixels, so every width derived below
        // is in pixels.
        float screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int dpi = Math.round(screenWidth / scaleFactor);
        // Card width is the screen width less a tenth of it; for 1080 pixels that is 1080 - 108 =
        // 972. The String round trip leaves the rounded int unchanged.
        int iTxtWidth = Math.round(screenWidth) - Integer.parseInt(String.valueOf(Math.round((screenWidth / 10))));
        // A quarter of the screen width, 270 on a 1080-pixel screen.
        int iTxtWidthDel = Integer.parseInt(String.valueOf(Math.round((screenWidth / 4))));
        // The full width rounded to an int, 1080 on that same screen.
        int iSpaceTxt = Math.round(screenWidth);

        //****************************** Parent Layout *********************************************************

        LinearLayout linearLayoutThirdPartyPhyRow = new LinearLayout(getContext());
        // Outer card: a vertical stack of five label rows and one button row, each given the same
        // width as the card.
        TableRow.LayoutParams paramsThirdPartyPhyRow = new TableRow.LayoutParams(iTxtWidth,  LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutThirdPartyPhyRow.setLayoutParams(paramsThirdPartyPhyRow);
        linearLayoutThirdPartyPhyRow.setOrientation(LinearLayout.VERTICAL);
        // The minimum width equals the layout width, so the card keeps 972 pixels on a 1080-pixel
        // screen even when its children are narrower.
        linearLayoutThirdPartyPhyRow.setMinimumWidth(iTxtWidth);
        linearLayoutThirdPartyPhyRow.setPadding(10,10,10,10);
        linearLayoutThirdPartyPhyRow.setBackground(getContext().getResources().getDrawable(R.drawable.shadow));


        //******************************* Parameter Row Start **********************************************/
        LinearLayout linearLayoutPhyParamterRow = new LinearLayout(getContext());
        // Each label row is horizontal: a bold label, a colon, the value, and in the parameter and
        // unit rows a GONE view holding the id.
        TableRow.LayoutParams paramsLayoutChemical = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutPhyParamterRow.setLayoutParams(paramsLayoutChemical);
        linearLayoutPhyParamterRow.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutPhyParamterRow.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonChemical = new TextView(getContext());
        textVThirdPartyColonChemical.setPadding(10, 0, 0, 0);
        // The fixed 200-pixel label width lines up the colons across all rows of a card.
        textVThirdPartyColonChemical.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonChemical.setText("Parameter");
        textVThirdPartyColonChemical.setTextSize(14);
        textVThirdPartyColonChemical.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonChemical.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutPhyParamterRow.addView(textVThirdPartyColonChemical);

        TextView textVThirdPartyColonEmpChemical = new TextView(getContext());
        textVThirdPartyColonEmpChemical.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpChemical.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpChemical.setText(":");
        textVThirdPartyColonEmpChemical.setTextSize(14);
        textVThirdPartyColonEmpChemical.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpChemical.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutPhyParamterRow.addView(textVThirdPartyColonEmpChemical);

        TextView textVThirdPartyChemical = new TextView(getContext());
        textVThirdPartyChemical.setPadding(5, 0, 10, 0);
        textVThirdPartyChemical.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyChemical.setText(paramName);
        textVThirdPartyChemical.setTextSize(14);
        textVThirdPartyChemical.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutPhyParamterRow.addView(textVThirdPartyChemical);

        TextView textVThirdPartyChemicalID = new TextView(getContext());
        textVThirdPartyChemicalID.setPadding(10, 0, 10, 0);
        textVThirdPartyChemicalID.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyChemicalID.setText(paramId);
        textVThirdPartyChemicalID.setTextSize(14);
        // GONE keeps the id out of layout and out of view, while the Edit handler and
        // editTextListThirdResult can still read its text.
        textVThirdPartyChemicalID.setVisibility(View.GONE);
        textVThirdPartyChemicalID.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutPhyParamterRow.addView(textVThirdPartyChemicalID);

        // First entry of this card's group of six in editTextListThirdResult.
        editTextListThirdResult.add(textVThirdPartyChemicalID);

        //****************************************** Parameter Row End*************************************************************/

        //******************************* UOM Row Start **********************************************/
        LinearLayout linearLayoutQuantityRow = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutQty = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutQuantityRow.setLayoutParams(paramsLayoutQty);
        linearLayoutQuantityRow.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutQuantityRow.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonQty = new TextView(getContext());
        textVThirdPartyColonQty.setPadding(10, 0, 0, 0);
        textVThirdPartyColonQty.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonQty.setText("UOM");
        textVThirdPartyColonQty.setTextSize(14);
        textVThirdPartyColonQty.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonQty.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutQuantityRow.addView(textVThirdPartyColonQty);

        TextView textVThirdPartyColonEmpQty = new TextView(getContext());
        textVThirdPartyColonEmpQty.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpQty.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpQty.setText(":");
        textVThirdPartyColonEmpQty.setTextSize(14);
        textVThirdPartyColonEmpQty.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpQty.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutQuantityRow.addView(textVThirdPartyColonEmpQty);

        TextView textVThirdPartyColonQtyValue = new TextView(getContext());
        textVThirdPartyColonQtyValue.setPadding(5, 0, 10, 0);
        textVThirdPartyColonQtyValue.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        // The unit name is shown, while its id sits in the GONE view just below.
        textVThirdPartyColonQtyValue.setText(uomName);
        textVThirdPartyColonQtyValue.setTextSize(14);
        textVThirdPartyColonQtyValue.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutQuantityRow.addView(textVThirdPartyColonQtyValue);

        TextView textVThirdPartyColonQtyID = new TextView(getContext());
        textVThirdPartyColonQtyID.setPadding(10, 0, 10, 0);
        textVThirdPartyColonQtyID.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonQtyID.setText(uomId);
        textVThirdPartyColonQtyID.setTextSize(14);
        textVThirdPartyColonQtyID.setVisibility(View.GONE);
        textVThirdPartyColonQtyID.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutQuantityRow.addView(textVThirdPartyColonQtyID);

        // Second entry of the group: the unit id view.
        editTextListThirdResult.add(textVThirdPartyColonQtyID);

        //****************************************** UOM Row End*************************************************************/


        //******************************* Repo Row Start **********************************************/
        LinearLayout linearLayoutRepo = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutRepo = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutRepo.setLayoutParams(paramsLayoutRepo);
        linearLayoutRepo.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutRepo.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonRepo = new TextView(getContext());
        textVThirdPartyColonRepo.setPadding(10, 0, 0, 0);
        textVThirdPartyColonRepo.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonRepo.setText("Repo");
        textVThirdPartyColonRepo.setTextSize(14);
        textVThirdPartyColonRepo.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonRepo.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutRepo.addView(textVThirdPartyColonRepo);

        TextView textVThirdPartyColonEmpRepo = new TextView(getContext());
        textVThirdPartyColonEmpRepo.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpRepo.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpRepo.setText(":");
        textVThirdPartyColonEmpRepo.setTextSize(14);
        textVThirdPartyColonEmpRepo.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpRepo.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutRepo.addView(textVThirdPartyColonEmpRepo);

        TextView textVThirdPartyColonRepoValue = new TextView(getContext());
        textVThirdPartyColonRepoValue.setPadding(5, 0, 10, 0);
        textVThirdPartyColonRepoValue.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        // Repo, spec and country have no separate id, so the visible value view itself is what
        // gets registered.
        textVThirdPartyColonRepoValue.setText(repoId);
        textVThirdPartyColonRepoValue.setTextSize(14);
        textVThirdPartyColonRepoValue.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutRepo.addView(textVThirdPartyColonRepoValue);

        // Third entry of the group: the repo value view.
        editTextListThirdResult.add(textVThirdPartyColonRepoValue);

        //****************************************** Repo Row End*************************************************************/


        //******************************* Spec Row Start **********************************************/
        LinearLayout linearLayoutSpec = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutSpec = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutSpec.setLayoutParams(paramsLayoutSpec);
        linearLayoutSpec.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutSpec.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonSpec = new TextView(getContext());
        textVThirdPartyColonSpec.setPadding(10, 0, 0, 0);
        textVThirdPartyColonSpec.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonSpec.setText("Spec ");
        textVThirdPartyColonSpec.setTextSize(14);
        textVThirdPartyColonSpec.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonSpec.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutSpec.addView(textVThirdPartyColonSpec);

        TextView textVThirdPartyColonEmpSpec = new TextView(getContext());
        textVThirdPartyColonEmpSpec.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpSpec.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpSpec.setText(":");
        textVThirdPartyColonEmpSpec.setTextSize(14);
        textVThirdPartyColonEmpSpec.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpSpec.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutSpec.addView(textVThirdPartyColonEmpSpec);

        TextView textVThirdPartyColonSpecValue = new TextView(getContext());
        textVThirdPartyColonSpecValue.setPadding(5, 0, 10, 0);
        textVThirdPartyColonSpecValue.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonSpecValue.setText(specId);
        textVThirdPartyColonSpecValue.setTextSize(14);
        textVThirdPartyColonSpecValue.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutSpec.addView(textVThirdPartyColonSpecValue);

        // Fourth entry of the group: the spec value view.
        editTextListThirdResult.add(textVThirdPartyColonSpecValue);

        //****************************************** Spec Row End*************************************************************/

        //******************************* Country Row Start **********************************************/
        LinearLayout linearLayoutCountry = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutCountry = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutCountry.setLayoutParams(paramsLayoutCountry);
        linearLayoutCountry.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutCountry.setMinimumWidth(iTxtWidth);

        TextView textVThirdPartyColonCountry = new TextView(getContext());
        textVThirdPartyColonCountry.setPadding(10, 0, 0, 0);
        textVThirdPartyColonCountry.setLayoutParams(new TableRow.LayoutParams(200,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonCountry.setText("Country :");
        textVThirdPartyColonCountry.setTextSize(14);
        textVThirdPartyColonCountry.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonCountry.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutCountry.addView(textVThirdPartyColonCountry);

        TextView textVThirdPartyColonEmpCountry = new TextView(getContext());
        textVThirdPartyColonEmpCountry.setPadding(0, 0, 0, 0);
        textVThirdPartyColonEmpCountry.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonEmpCountry.setText(":");
        textVThirdPartyColonEmpCountry.setTextSize(14);
        textVThirdPartyColonEmpCountry.setTypeface(null,Typeface.BOLD);
        textVThirdPartyColonEmpCountry.setTextColor(getContext().getColor(R.color.colorTextGren));
        linearLayoutCountry.addView(textVThirdPartyColonEmpCountry);

        TextView textVThirdPartyColonCountryValue = new TextView(getContext());
        textVThirdPartyColonCountryValue.setPadding(5, 0, 10, 0);
        textVThirdPartyColonCountryValue.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonCountryValue.setText(counId);
        textVThirdPartyColonCountryValue.setTextSize(14);
        textVThirdPartyColonCountryValue.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutCountry.addView(textVThirdPartyColonCountryValue);

        // Fifth entry of the group: the country value view.
        editTextListThirdResult.add(textVThirdPartyColonCountryValue);

        // A GONE view with the fixed text "P" and a 250-pixel width; it is never shown and only
        // completes the card's group.
        TextView textVThirdPartyColonCountryPos = new TextView(getContext());
        textVThirdPartyColonCountryPos.setPadding(10, 0, 10, 0);
        textVThirdPartyColonCountryPos.setLayoutParams(new TableRow.LayoutParams(250,LinearLayout.LayoutParams.WRAP_CONTENT));
        textVThirdPartyColonCountryPos.setText("P");
        textVThirdPartyColonCountryPos.setTextSize(14);
        textVThirdPartyColonCountryPos.setVisibility(View.GONE);
        textVThirdPartyColonCountryPos.setTextColor(getContext().getColor(R.color.colorBlack));
        linearLayoutCountry.addView(textVThirdPartyColonCountryPos);

        // Sixth and last entry; Delete later removes all six of these views by reference.
        editTextListThirdResult.add(textVThirdPartyColonCountryPos);


        //****************************************** Country Row End*************************************************************/

        //******************************* Button Row Start **********************************************/
        LinearLayout linearLayoutButton = new LinearLayout(getContext());
        TableRow.LayoutParams paramsLayoutButton = new TableRow.LayoutParams(iTxtWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutButton.setLayoutParams(paramsLayoutButton);
        linearLayoutButton.setPadding(10,0,80,10);
        linearLayoutButton.setOrientation(LinearLayout.HORIZONTAL);
        linearLayoutButton.setMinimumWidth(iTxtWidth);
        // Right gravity pushes Edit and Delete to the trailing side of the card, inset by 80
        // pixels of right padding.
        linearLayoutButton.setGravity(Gravity.RIGHT);

        Button btnEdit = new Button(getContext());
        // Both buttons are 80 pixels tall, and Delete gets a 10-pixel left margin to keep it apart
        // from Edit.
        btnEdit.setLayoutParams(new TableRow.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,80));
        btnEdit.setPadding(5,5,5,5);
        btnEdit.setText("Edit");
        btnEdit.setTextSize(14);
        btnEdit.setTextColor(getContext().getColor(R.color.colorWhite));
        btnEdit.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_button_green));
        linearLayoutButton.addView(btnEdit);

        Button btnDelete = new Button(getContext());
        LinearLayout.LayoutParams paramsDelete = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,80);
        paramsDelete.setMargins(10,0,0,0);
        btnDelete.setLayoutParams(paramsDelete);
        btnDelete.setPadding(5,5,5,5);
        btnDelete.setText("Delete");
        btnDelete.setTextSize(14);
        btnDelete.setTextColor(getContext().getColor(R.color.colorWhite));
        btnDelete.setBackground(getContext().getResources().getDrawable(R.drawable.gradient_button));
        linearLayoutButton.addView(btnDelete);

        // Edit asks for confirmation first; the handler closes over this card's own views, so each
        // card's button always reads its own values.
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout) v.getParent();

                AlertDialog.Builder alertbox = new AlertDialog.Builder(getContext());
                alertbox.setMessage("Do you want to edit this row ?");

                alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Values are read from the views at click time rather than from the
                        // method's arguments, so a card that was already edited is reloaded with
                        // its current text.
                        String sParamName = textVThirdPartyChemical.getText().toString();
                        String sParamId = textVThirdPartyChemicalID.getText().toString();
                        String sUomName = textVThirdPartyColonQtyValue.getText().toString();
                        String sUomId = textVThirdPartyColonQtyID.getText().toString();
                        String sRepo = textVThirdPartyColonRepoValue.getText().toString();
                        String sSpec = textVThirdPartyColonSpecValue.getText().toString();
                        String sCoun = textVThirdPartyColonCountryValue.getText().toString();
                        // Passes both the current strings and this card's seven value and id views
                        // to popThirdPhyPartyEdit.
                        popThirdPhyPartyEdit(sParamId,sParamName,sUomId,sUomName,sRepo,sSpec,sCoun,textVThirdPartyChemicalID,textVThirdPartyChemical,textVThirdPartyColonQtyID,textVThirdPartyColonQtyValue,textVThirdPartyColonRepoValue,textVThirdPartyColonSpecValue,textVThirdPartyColonCountryValue);
                    }
                });

                // No does nothing beyond closing the confirmation.
                alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                alertbox.create().show();
            }
        });

        // Delete also asks for confirmation before removing anything.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout ll = (LinearLayout) v.getParent();

                AlertDialog.Builder alertbox = new AlertDialog.Builder(getContext());
                alertbox.setMessage("Do you want to delete this row ?");

                alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1)
                    {
                        // Removes the whole card in one call, since all label rows and the button
                        // row are its children.
                        linearLayoutThirdPartyPhyTbl.removeView(linearLayoutThirdPartyPhyRow);
                        // List.remove(Object) matches by equals, and TextView keeps Object's
                        // identity equality, so exactly this card's six views are dropped and the
                        // other cards' entries stay in order.
                        editTextListThirdResult.remove(textVThirdPartyColonCountryPos);
                        editTextListThirdResult.remove(textVThirdPartyColonCountryValue);
                        editTextListThirdResult.remove(textVThirdPartyColonSpecValue);
                        editTextListThirdResult.remove(textVThirdPartyColonRepoValue);
                        editTextListThirdResult.remove(textVThirdPartyColonQtyID);
                        editTextListThirdResult.remove(textVThirdPartyChemicalID);
                    }
                });

                alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                    }
                });
                alertbox.create().show();
            }
        });

        //****************************************** Button Row End*************************************************************/

        linearLayoutThirdPartyPhyRow.addView(linearLayoutPhyParamterRow);
        // Rows stack below the parameter row in a fixed order: unit, repo, spec, country, then the
        // buttons.
        linearLayoutThirdPartyPhyRow.addView(linearLayoutQuantityRow);
        linearLayoutThirdPartyPhyRow.addView(linearLayoutRepo);
        linearLayoutThirdPartyPhyRow.addView(linearLayoutSpec);
        linearLayoutThirdPartyPhyRow.addView(linearLayoutCountry);
        linearLayoutThirdPartyPhyRow.addView(linearLayoutButton);

        // Appending at the end means cards appear in save order, matching the order of their
        // groups in editTextListThirdResult.
        linearLayoutThirdPartyPhyTbl.addView(linearLayoutThirdPartyPhyRow);

    }

    /**
     * Opens the physical-parameter dialog prefilled with an existing row's values. On a valid save
     * it overwrites the seven passed TextViews with the edited values. Nothing is returned, and
     * Cancel or Close leave those TextViews untouched.
     */
    private void popThirdPhyPartyEdit(String pId, String pName,String uId, String uName, String msk, String spec, String country,TextView txtTParamId,TextView txtTParamText,TextView txtTUomId,TextView txtTUomText,TextView txtMskRepo,TextView txtSpec,TextView txtCountry) {
        Dialog d= new Dialog(getContext());
        d.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_phy);
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Spinner spinnerAThirdParam=(Spinner) d.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam=(EditText) d.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText=(EditText) d.findViewById(R.id.editAPOPThirdParamText);
        Spinner spinnerAPOPThirdUom=(Spinner) d.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom=(EditText) d.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText=(EditText) d.findViewById(R.id.editAPOPThirdUomText);
        final EditText editAPOPThirdRepo=(EditText) d.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec=(EditText) d.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun=(EditText) d.findViewById(R.id.editAPOPThirdCoun);
        Button btnClose=(Button)d.findViewById(R.id.btnClose);
        Button btnSCancel=(Button)d.findViewById(R.id.btnSCancel);
        Button btnSave=(Button)d.findViewById(R.id.btnSave);

        // With an empty list no adapter is attached, so the spinner stays blank and the id field
        // keeps whatever the prefill below puts in it.
        if (listPhyParam.size() > 0) {
            ArrayAdapter<String> spThirdFunAdapter = new ArrayAdapter<>(
                    getContext(),R.layout.spinner_textbox,listPhyParam);
            spThirdFunAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(spThirdFunAdapter);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");
        }
        // The selected position indexes resultPhyParam, not listPhyParam, so picking the third
        // spinner entry reads the JSON object at index 2. If that index or a key is missing, the
        // exception is swallowed and both fields keep their previous text.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                try {
                    JSONObject jsonObj = resultPhyParam.getJSONObject(position);
                    editAPOPThirdParam.setText(jsonObj.getString("pId"));
                    editAPOPThirdParamText.setText(jsonObj.getString("pName"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Losing the selection clears both the id and its text, which makes a later save
                // stop at the parameter message.
                editAPOPThirdParam.setText("");editAPOPThirdParamText.setText("");
            }
        });

        // The unit spinner uses the chemical unit list and array even in this physical dialog, so
        // both dialogs offer the same units.
        if (listChemUOM.size() > 0) {
            ArrayAdapter<String> spChemParamAdapter = new ArrayAdapter<>(
                    getContext(),R.layout.spinner_textbox,listChemUOM);
            spChemParamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(spChemParamAdapter);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }
        // Uses the same index mapping as the parameter spinner, reading comboId into the id field
        // and comboText into the text field.
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                try {
                    JSONObject jsonObj = resultChemUOM.getJSONObject(position);
                    editAPOPThirdUom.setText(jsonObj.getString("comboId"));
                    editAPOPThirdUomText.setText(jsonObj.getString("comboText"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdUom.setText("");editAPOPThirdUomText.setText("");
            }
        });

        // The prefill runs after the listeners are attached, so the hidden fields start with the
        // row's current id and name even before any selection callback.
        editAPOPThirdParam.setText(pId);
        editAPOPThirdParamText.setText(pName);
        // The spinner is matched by trimmed display text, so pName must equal a list entry exactly
        // apart from outer spaces. Once the spinner reports that selection, the listener refills
        // the fields from the JSON entry at the same index.
        spinnerAThirdParam.setSelection(listPhyParam.indexOf(pName.trim()));
        editAPOPThirdUom.setText(uId);
        editAPOPThirdUomText.setText(uName);
        // Units are matched the same way, by comparing the trimmed uName against listChemUOM.
        spinnerAPOPThirdUom.setSelection(listChemUOM.indexOf(uName.trim()));
        // The free-text fields are prefilled exactly as given; their 20-character limit is checked
        // only on save.
        editAPOPThirdRepo.setText(msk);
        editAPOPThirdSpec.setText(spec);
        editAPOPThirdCoun.setText(country);

        // Both Cancel and Close only dismiss the dialog, so any edits are discarded.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        // Save validates first, then either writes the values back and closes, or leaves the
        // dialog open for correction.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All values are trimmed before the checks, so "  ABC  " counts as 3 characters
                // and a field of only spaces counts as empty.
                String pIid=editAPOPThirdParam.getText().toString().trim();
                String pNameid=editAPOPThirdParamText.getText().toString().trim();
                String uIid=editAPOPThirdUom.getText().toString().trim();
                String uNameid=editAPOPThirdUomText.getText().toString().trim();
                String mskid=editAPOPThirdRepo.getText().toString().trim();
                String specid=editAPOPThirdSpec.getText().toString().trim();
                String countryid=editAPOPThirdCoun.getText().toString().trim();

                // Each failing field is highlighted independently before any message is chosen, so
                // several fields can be marked at once even though only one message follows.
                boolean err=false;
                if (pIid.equals("")||pIid==null){
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10,10,10,10);
                }
                if (uIid.equals("")||uIid==null){
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10,10,10,10);
                }
                // A value fails only when it is longer than 20 characters after trimming: 20
                // characters pass, 21 fail.
                if (mskid.length()>20){
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10,10,10,10);
                }
                if (specid.length()>20){
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10,10,10,10);
                }
                if (countryid.length()>20){
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10,10,10,10);
                }
                // The messages are nested, so only the first failure in the order parameter, unit,
                // msk, spec, country is shown. For example, an empty parameter with a 25-character
                // country highlights both fields but only says "Please select parameter". err ends
                // true exactly when one of these checks failed.
                err=pIid.equals("")||pIid==null; if (err){Toast.makeText(getContext(),"Please select parameter",Toast.LENGTH_LONG).show();}
                else{
                    err=uIid.equals("")||uIid==null; if (err){Toast.makeText(getContext(),"Please select UOM",Toast.LENGTH_LONG).show();}
                    else{
                        err=mskid.length()>20; if (err){Toast.makeText(getContext(),"Please enter msk report details within 20 characters",Toast.LENGTH_LONG).show();}
                        else{
                            err=specid.length()>20; if (err){Toast.makeText(getContext(),"Please enter spec details within 20 characters",Toast.LENGTH_LONG).show();}
                            else{
                                err=countryid.length()>20; if (err){Toast.makeText(getContext(),"Please enter country report within 20 character",Toast.LENGTH_LONG).show();}
                            }
                        }
                    }
                }

                // On success, the ids and texts are copied into the views the caller passed in,
                // and then the dialog closes.
                if(!err){
                    txtTParamId.setText(pIid);txtTParamText.setText(pNameid);txtTUomId.setText(uIid);txtTUomText.setText(uNameid);
                    txtMskRepo.setText(mskid);txtSpec.setText(specid);txtCountry.setText(countryid);
                    d.dismiss();
                }
            }
        });
        d.show();
    }

    /**
     * Opens an empty dialog for adding a chemical-parameter row. On a valid save, the seven values
     * are passed to thirdPartyChemGridTable and the dialog closes.
     */
    private void popThirdChemParty(){
        Dialog d= new Dialog(getContext());
        d.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_chem);
        d.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Spinner spinnerAThirdParam=(Spinner) d.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam=(EditText) d.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText=(EditText) d.findViewById(R.id.editAPOPThirdParamText);
        Spinner spinnerAPOPThirdUom=(Spinner) d.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom=(EditText) d.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText=(EditText) d.findViewById(R.id.editAPOPThirdUomText);
        final EditText editAPOPThirdRepo=(EditText) d.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec=(EditText) d.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun=(EditText) d.findViewById(R.id.editAPOPThirdCoun);
        Button btnClose=(Button)d.findViewById(R.id.btnClose);
        Button btnSCancel=(Button)d.findViewById(R.id.btnSCancel);
        Button btnSave=(Button)d.findViewById(R.id.btnSave);

        // This dialog has no prefill, so when listChemParam is empty the id stays blank and save
        // can only end with "Please select parameter".
        if (listChemParam.size() > 0) {
            ArrayAdapter<String> spThirdFunAdapter = new ArrayAdapter<>(
                    getContext(),R.layout.spinner_textbox,listChemParam);
            spThirdFunAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(spThirdFunAdapter);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");
        }
        // The selection reads pId and pName from resultChemParam at the spinner position, so that
        // array must line up with listChemParam entry for entry.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                try {
                    JSONArray sampleList=resultChemParam;
                    JSONObject jsonObj = resultChemParam.getJSONObject(position);
                    String pp=jsonObj.getString("pId");
                    editAPOPThirdParam.setText(jsonObj.getString("pId"));
                    editAPOPThirdParamText.setText(jsonObj.getString("pName"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdParam.setText("");editAPOPThirdParamText.setText("");
            }
        });

        // The unit spinner is set up the same way as in the edit dialog, from listChemUOM and
        // resultChemUOM.
        if (listChemUOM.size() > 0) {
            ArrayAdapter<String> spChemParamAdapter = new ArrayAdapter<>(
                    getContext(),R.layout.spinner_textbox,listChemUOM);
            spChemParamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(spChemParamAdapter);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
                try {
                    JSONObject jsonObj = resultChemUOM.getJSONObject(position);
                    editAPOPThirdUom.setText(jsonObj.getString("comboId"));
                    editAPOPThirdUomText.setText(jsonObj.getString("comboText"));
                }catch (Exception e){}
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                editAPOPThirdUom.setText("");editAPOPThirdUomText.setText("");
            }
        });

        // Cancel and Close discard the input without calling thirdPartyChemGridTable.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are trimmed the same way as in the edit dialog, so the values handed
                // on carry no outer spaces.
                String pIid=editAPOPThirdParam.getText().toString().trim();
                String pNameid=editAPOPThirdParamText.getText().toString().trim();
                String uIid=editAPOPThirdUom.getText().toString().trim();
                String uNameid=editAPOPThirdUomText.getText().toString().trim();
                String mskid=editAPOPThirdRepo.getText().toString().trim();
                String specid=editAPOPThirdSpec.getText().toString().trim();
                String countryid=editAPOPThirdCoun.getText().toString().trim();

                // Highlighting and the ordered messages follow the edit dialog exactly, including
                // the 20-character limits on msk, spec and country.
                boolean err=false;
                if (pIid.equals("")||pIid==null){
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10,10,10,10);
                }
                if (uIid.equals("")||uIid==null){
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10,10,10,10);
                }
                if (mskid.length()>20){
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10,10,10,10);
                }
                if (specid.length()>20){
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10,10,10,10);
                }
                if (countryid.length()>20){
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10,10,10,10);
                }
                err=pIid.equals("")||pIid==null; if (err){Toast.makeText(getContext(),"Please select parameter",Toast.LENGTH_LONG).show();}
                else{
                    err=uIid.equals("")||uIid==null; if (err){Toast.makeText(getContext(),"Please select UOM",Toast.LENGTH_LONG).show();}
                    else{
                        err=mskid.length()>20; if (err){Toast.makeText(getContext(),"Please enter msk report details within 20 characters",Toast.LENGTH_LONG).show();}
                        else{
                            err=specid.length()>20; if (err){Toast.makeText(getContext(),"Please enter spec details within 20 characters",Toast.LENGTH_LONG).show();}
                            else{
                                err=countryid.length()>20; if (err){Toast.makeText(getContext(),"Please enter country report within 20 character",Toast.LENGTH_LONG).show();}
                            }
                        }
                    }
                }

                // The values are handed on only when every check passed. The order is parameter id
                // and name, unit id and name, then msk, spec and country, and the call happens
                // before the dismiss.
                if(!err){
                    thirdPartyChemGridTable(pIid,pNameid,uIid,uNameid,mskid,specid,countryid);
                    d.dismiss();
                }
            }
        });
        // The dialog is shown only after every spinner and button listener is attached, so the
        // first user action already reaches its handler.
        d.show();
    }

    /**
     * Adds a card for one third-party chemical parameter, with Edit and Delete buttons,
     * to the third-party chemical table.
     */
    private void thirdPartyChemGridTable(final String paramId, final String paramText, final String uomId,
                                         final String uomText, final String repo, final String spec,
                                         final String country) {
        // widthPixels is a raw pixel count even though it lands in dpWidth. Every width below is
        // therefore in pixels, not dp.
        float scale = this.getContext().getResources().getDisplayMetrics().density;
        float dpWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
        int dpWidthScaled = Math.round(dpWidth / scale);

        // The card width is the screen width less a tenth of it. For 1080 pixels that is 1080 -
        // round(108.0) = 972. The parseInt(String.valueOf(...)) round trip returns the same int
        // that Math.round produced.
        float dpWidthDesc = dpWidth/10;
        int dpwidthD = Math.round(dpWidth) - Integer.parseInt(String.valueOf(Math.round(dpWidthDesc)));

        float dpWidthDescMainS = dpWidth/4;
        // A quarter of the screen width. For 1080 pixels this gives 270.
        int dpwidthS = Integer.parseInt(String.valueOf(Math.round(dpWidthDescMainS)));

        float dpWidthDescMainUid = dpWidth/1;
        // Dividing by 1 leaves the full width, so for 1080 pixels this is simply 1080.
        int dpwidthSUid = Math.round(dpWidthDescMainUid);

        // Outer vertical card. It stacks five "label : value" rows and then the button row, all at
        // the 972-pixel-style width computed above.
        LinearLayout layoutTbl = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpRs = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutTbl.setLayoutParams(lpRs);
        layoutTbl.setOrientation(LinearLayout.VERTICAL);
        layoutTbl.setMinimumWidth(dpwidthD);
        layoutTbl.setPadding(10, 10, 10, 10);
        // getDrawable(int) on Resources is the older theme-less overload. The shadow background is
        // what visually separates one card from the next.
        layoutTbl.setBackground(this.getContext().getResources().getDrawable(R.drawable.shadow));

        // First row: parameter label, colon, visible name, and a hidden id.
        LinearLayout layoutDescStatus = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpDescStatus = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutDescStatus.setLayoutParams(lpDescStatus);
        layoutDescStatus.setOrientation(LinearLayout.HORIZONTAL);
        layoutDescStatus.setMinimumWidth(dpwidthD);

        TextView txtUom = new TextView(this.getContext());
        txtUom.setPadding(10, 0, 0, 0);
        // Each label gets a fixed 200-pixel width, so the colons line up in a column across all
        // five rows of a card.
        TableRow.LayoutParams textParUom = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtUom.setLayoutParams(textParUom);
        txtUom.setText("Parameter ");
        txtUom.setTextSize(14);
        txtUom.setTypeface(null, Typeface.BOLD);
        txtUom.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutDescStatus.addView(txtUom);

        TextView txtColonFrm = new TextView(this.getContext());
        txtColonFrm.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonFrm = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonFrm.setLayoutParams(textColonFrm);
        txtColonFrm.setText(":");
        txtColonFrm.setTextSize(14);
        txtColonFrm.setTypeface(null, Typeface.BOLD);
        txtColonFrm.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutDescStatus.addView(txtColonFrm);

        ///Parameter Name
        TextView txtParName = new TextView(this.getContext());
        txtParName.setPadding(5, 0, 10, 0);
        TableRow.LayoutParams textParName = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtParName.setLayoutParams(textParName);
        txtParName.setText(paramText);
        txtParName.setTextSize(14);
        txtParName.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutDescStatus.addView(txtParName);

        // The parameter id sits in the row but is GONE, so it takes no space. It still keeps the
        // id that the Edit handler reads back and passes on to the dialog.
        TextView txtParNameId = new TextView(this.getContext());
        txtParNameId.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams textParNameId = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtParNameId.setLayoutParams(textParNameId);
        txtParNameId.setText(paramId);
        txtParNameId.setTextSize(14);
        txtParNameId.setVisibility(View.GONE);
        txtParNameId.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutDescStatus.addView(txtParNameId);
        // This is the first of the card's six entries in editTextListThirdResult. The visible name
        // view is not added, only the id.
        editTextListThirdResult.add(txtParNameId);

        // Second row, for the UOM. It follows the same label, colon, name and hidden id pattern as
        // the parameter row.
        LinearLayout layoutBtn = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpBtn = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutBtn.setLayoutParams(lpBtn);
        layoutBtn.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtn.setMinimumWidth(dpwidthD);

        TextView txtRepo = new TextView(this.getContext());
        txtRepo.setPadding(10, 0, 0, 0);
        TableRow.LayoutParams textParRepo = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtRepo.setLayoutParams(textParRepo);
        txtRepo.setText("UOM ");
        txtRepo.setTextSize(14);
        txtRepo.setTypeface(null, Typeface.BOLD);
        txtRepo.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutBtn.addView(txtRepo);

        TextView txtColonSpecDue = new TextView(this.getContext());
        txtColonSpecDue.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonSpecDue = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonSpecDue.setLayoutParams(textColonSpecDue);
        txtColonSpecDue.setText(":");
        txtColonSpecDue.setTextSize(14);
        txtColonSpecDue.setTypeface(null, Typeface.BOLD);
        txtColonSpecDue.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutBtn.addView(txtColonSpecDue);

        TextView txtUomText = new TextView(this.getContext());
        txtUomText.setPadding(5, 0, 10, 0);
        TableRow.LayoutParams textParUomText = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtUomText.setLayoutParams(textParUomText);
        txtUomText.setText(uomText);
        txtUomText.setTextSize(14);
        txtUomText.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutBtn.addView(txtUomText);

        // The hidden UOM id plays the same role as the parameter id view: it is read by Edit and
        // overwritten by a dialog save.
        TextView txtUomTextId = new TextView(this.getContext());
        txtUomTextId.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams textUomTextId = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtUomTextId.setLayoutParams(textUomTextId);
        txtUomTextId.setText(uomId);
        txtUomTextId.setTextSize(14);
        txtUomTextId.setVisibility(View.GONE);
        txtUomTextId.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutBtn.addView(txtUomTextId);
        // This is the second of the six list entries for the card.
        editTextListThirdResult.add(txtUomTextId);

        // Third row, showing the repo value with no hidden companion view.
        LinearLayout layoutSDS = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpSDS = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutSDS.setLayoutParams(lpSDS);
        layoutSDS.setOrientation(LinearLayout.HORIZONTAL);
        layoutSDS.setMinimumWidth(dpwidthD);

        TextView txtSDS = new TextView(this.getContext());
        txtSDS.setPadding(10, 0, 0, 0);
        TableRow.LayoutParams textParSDS = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtSDS.setLayoutParams(textParSDS);
        txtSDS.setText("Repo");
        txtSDS.setTextSize(14);
        txtSDS.setTypeface(null, Typeface.BOLD);
        txtSDS.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutSDS.addView(txtSDS);

        TextView txtColonSponReport = new TextView(this.getContext());
        txtColonSponReport.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonSponReport = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonSponReport.setLayoutParams(textColonSponReport);
        txtColonSponReport.setText(":");
        txtColonSponReport.setTextSize(14);
        txtColonSponReport.setTypeface(null, Typeface.BOLD);
        txtColonSponReport.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutSDS.addView(txtColonSponReport);

        TextView txtMSKExisting = new TextView(this.getContext());
        txtMSKExisting.setPadding(5, 0, 10, 0);
        TableRow.LayoutParams textParMSKExisting = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtMSKExisting.setLayoutParams(textParMSKExisting);
        txtMSKExisting.setText(repo);
        txtMSKExisting.setTextSize(14);
        txtMSKExisting.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutSDS.addView(txtMSKExisting);
        // The visible repo value is itself a list entry, the third of six.
        editTextListThirdResult.add(txtMSKExisting);

        // Fourth row, for spec. Its label text already ends with a colon before the separate colon
        // view.
        LinearLayout layoutNoRepo = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpNoRepo = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutNoRepo.setLayoutParams(lpNoRepo);
        layoutNoRepo.setOrientation(LinearLayout.HORIZONTAL);
        layoutNoRepo.setMinimumWidth(dpwidthD);

        TextView txtReportNo = new TextView(this.getContext());
        txtReportNo.setPadding(10, 0, 0, 0);
        TableRow.LayoutParams textParReportNo = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtReportNo.setLayoutParams(textParReportNo);
        txtReportNo.setText("Spec :");
        txtReportNo.setTextSize(14);
        txtReportNo.setTypeface(null, Typeface.BOLD);
        txtReportNo.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutNoRepo.addView(txtReportNo);

        TextView txtColonReportNo = new TextView(this.getContext());
        txtColonReportNo.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonReportNo = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonReportNo.setLayoutParams(textColonReportNo);
        txtColonReportNo.setText(":");
        txtColonReportNo.setTextSize(14);
        txtColonReportNo.setTypeface(null, Typeface.BOLD);
        txtColonReportNo.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutNoRepo.addView(txtColonReportNo);

        TextView txtReportNoExisting = new TextView(this.getContext());
        txtReportNoExisting.setPadding(5, 0, 10, 0);
        TableRow.LayoutParams textParReportNoExisting = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtReportNoExisting.setLayoutParams(textParReportNoExisting);
        txtReportNoExisting.setText(spec);
        txtReportNoExisting.setTextSize(14);
        txtReportNoExisting.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutNoRepo.addView(txtReportNoExisting);
        // Spec value, the fourth list entry.
        editTextListThirdResult.add(txtReportNoExisting);

        // Fifth row, for country.
        LinearLayout layoutReportDue = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpReportDue = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutReportDue.setLayoutParams(lpReportDue);
        layoutReportDue.setOrientation(LinearLayout.HORIZONTAL);
        layoutReportDue.setMinimumWidth(dpwidthD);

        TextView txtIsContainerYn = new TextView(this.getContext());
        txtIsContainerYn.setPadding(10, 0, 0, 0);
        TableRow.LayoutParams textParIsContainerYn = new TableRow.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtIsContainerYn.setLayoutParams(textParIsContainerYn);
        txtIsContainerYn.setText("Country");
        txtIsContainerYn.setTextSize(14);
        txtIsContainerYn.setTypeface(null, Typeface.BOLD);
        txtIsContainerYn.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutReportDue.addView(txtIsContainerYn);

        TextView txtColonUom = new TextView(this.getContext());
        txtColonUom.setPadding(0, 0, 0, 0);
        TableRow.LayoutParams textColonUom = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtColonUom.setLayoutParams(textColonUom);
        txtColonUom.setText(":");
        txtColonUom.setTextSize(14);
        txtColonUom.setTypeface(null, Typeface.BOLD);
        txtColonUom.setTextColor(this.getContext().getColor(R.color.colorTextGren));
        layoutReportDue.addView(txtColonUom);

        TextView txtCountryExisting = new TextView(this.getContext());
        txtCountryExisting.setPadding(5, 0, 10, 0);
        // The country value gets a fixed 250-pixel width instead of WRAP_CONTENT.
        TableRow.LayoutParams textParCountryExisting = new TableRow.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtCountryExisting.setLayoutParams(textParCountryExisting);
        txtCountryExisting.setText(country);
        txtCountryExisting.setTextSize(14);
        txtCountryExisting.setTextColor(this.getContext().getColor(R.color.colorBlack));
        layoutReportDue.addView(txtCountryExisting);
        // Country value, the fifth list entry.
        editTextListThirdResult.add(txtCountryExisting);

        // A hidden view that always holds the constant "C". It is added as the sixth entry, so
        // every card contributes exactly six views, and the Delete handler removes it along with
        // the rest.
        TextView txtIsContainerYnId = new TextView(this.getContext());
        txtIsContainerYnId.setPadding(10, 0, 10, 0);
        TableRow.LayoutParams textParIsContainerYnId = new TableRow.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT);
        txtIsContainerYnId.setLayoutParams(textParIsContainerYnId);
        txtIsContainerYnId.setText("C");
        txtIsContainerYnId.setTextSize(14);
        txtIsContainerYnId.setTextColor(this.getContext().getColor(R.color.colorBlack));
        txtIsContainerYnId.setVisibility(View.GONE);
        layoutReportDue.addView(txtIsContainerYnId);
        editTextListThirdResult.add(txtIsContainerYnId);

        // Last row holds the Edit and Delete buttons. RIGHT gravity and 80 pixels of right padding
        // keep them away from the card's right edge.
        LinearLayout layoutBtnAdd = new LinearLayout(this.getContext());
        TableRow.LayoutParams lpBtnAdd = new TableRow.LayoutParams(dpwidthD, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutBtnAdd.setLayoutParams(lpBtnAdd);
        layoutBtnAdd.setPadding(10, 0, 80, 10);
        layoutBtnAdd.setOrientation(LinearLayout.HORIZONTAL);
        layoutBtnAdd.setMinimumWidth(dpwidthD);
        layoutBtnAdd.setGravity(Gravity.RIGHT);

        Button btn = new Button(this.getContext());
        // Both buttons are a fixed 80 pixels tall. Only Delete gets a 10-pixel left margin, which
        // spaces it from Edit.
        btn.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80));
        btn.setPadding(5, 5, 5, 5);
        btn.setText("Edit");
        btn.setTextSize(14);
        btn.setTextColor(this.getContext().getColor(R.color.colorWhite));
        btn.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_button_green));
        layoutBtnAdd.addView(btn);

        Button btnDelete = new Button(this.getContext());
        LinearLayout.LayoutParams layoutParamsDelete = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
        layoutParamsDelete.setMargins(10, 0, 0, 0);
        btnDelete.setLayoutParams(layoutParamsDelete);
        btnDelete.setPadding(5, 5, 5, 5);
        btnDelete.setText("Delete");
        btnDelete.setTextSize(14);
        btnDelete.setTextColor(this.getContext().getColor(R.color.colorWhite));
        btnDelete.setBackground(this.getContext().getResources().getDrawable(R.drawable.gradient_button));
        layoutBtnAdd.addView(btnDelete);

        // The Edit handler asks before opening the dialog. Choosing No runs an empty handler, so
        // nothing changes.
        final View.OnClickListener viewListenerEdit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout row = (LinearLayout) v.getParent();
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Do you want to edit this row ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        String paramTextEdit="",paramIdEdit="",uomTextEdit="",uomIdEdit="";
                        String repoEdit = "", specEdit = "", countryEdit ="";

                        // The values are read from the card's views at click time, not from the
                        // method's original arguments. After one saved edit, the next edit
                        // therefore starts from the saved values.
                        paramTextEdit = txtParName.getText().toString();
                        paramIdEdit = txtParNameId.getText().toString();
                        uomTextEdit = txtUomText.getText().toString();
                        uomIdEdit = txtUomTextId.getText().toString();
                        repoEdit = txtMSKExisting.getText().toString();
                        specEdit = txtReportNoExisting.getText().toString();
                        countryEdit = txtCountryExisting.getText().toString();

                        // Both the current strings and the seven display views are passed. The
                        // dialog pre-fills itself from the strings and, on a valid save, writes
                        // into the views, which updates this card in place.
                        popThirdChemPartyEdit( paramIdEdit,  paramTextEdit,
                                 uomIdEdit,  uomTextEdit,  repoEdit,
                                 specEdit,  countryEdit,txtParNameId,txtParName,
                        txtUomTextId, txtUomText, txtMSKExisting, txtReportNoExisting, txtCountryExisting);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        };
        btn.setOnClickListener(viewListenerEdit);
        // The Delete handler confirms first. On Yes it detaches the card and clears its list
        // entries, and on No it does nothing.
        final View.OnClickListener viewListenerDelete = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout row = (LinearLayout) v.getParent();
                final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("Do you want to delete this row ?");
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The card is removed from the shared container by the reference captured
                        // when it was built, so only this card disappears, whatever its position.
                        linearLayoutThirdPartyChemTbl.removeView(layoutTbl);
                        // List.remove(Object) relies on equals, and TextView keeps Object's
                        // identity equality, so exactly this card's six views are dropped. Entries
                        // for other cards with the same text stay.
                        editTextListThirdResult.remove(txtIsContainerYnId);
                        editTextListThirdResult.remove(txtCountryExisting);
                        editTextListThirdResult.remove(txtReportNoExisting);
                        editTextListThirdResult.remove(txtMSKExisting);
                        editTextListThirdResult.remove(txtUomTextId);
                        editTextListThirdResult.remove(txtParNameId);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();
            }
        };
        btnDelete.setOnClickListener(viewListenerDelete);

        // Child order here fixes the order of the rows on screen: parameter, UOM, repo, spec,
        // country, then buttons.
        layoutTbl.addView(layoutDescStatus);
        layoutTbl.addView(layoutBtn);
        layoutTbl.addView(layoutSDS);
        layoutTbl.addView(layoutNoRepo);
        layoutTbl.addView(layoutReportDue);
        layoutTbl.addView(layoutBtnAdd);


        // A new card always goes at the end of the container, after any existing ones.
        linearLayoutThirdPartyChemTbl.addView(layoutTbl);
    }

    /**
     * Opens a dialog to edit a third-party chemical row; on a valid save the given row views are updated.
     */
    private void popThirdChemPartyEdit(String paramId, String paramText, String uomId,
                                       String uomText, String repo, String spec,
                                       String country,
                                       TextView txtParNameIdMain, TextView txtParNameMain,
                                       TextView txtUomTextIdMain, TextView txtUomTextMain,
                                       TextView txtMSKExistingMain, TextView txtReportNoExistingMain,
                                       TextView txtCountryExistingMain) {
        // A new Dialog is built on every Edit click. Each dialog owns its own views and listeners
        // and holds references to one card's TextViews.
        final Dialog thirdPartyGrid = new Dialog(getContext());

        thirdPartyGrid.setContentView(R.layout.pop_vessel_job_hosting_thirdparty_chem);
        // The width is set to MATCH_PARENT after setContentView, so the window spans the screen
        // width and sizes its height to the content.
        thirdPartyGrid.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final Spinner spinnerAThirdParam = (Spinner) thirdPartyGrid.findViewById(R.id.spinnerAThirdParam);
        final EditText editAPOPThirdParam = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdParam);
        final EditText editAPOPThirdParamText = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdParamText);
        final Spinner spinnerAPOPThirdUom = (Spinner) thirdPartyGrid.findViewById(R.id.spinnerAPOPThirdUom);
        final EditText editAPOPThirdUom = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdUom);
        final EditText editAPOPThirdUomText = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdUomText);
        final EditText editAPOPThirdRepo = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdRepo);
        final EditText editAPOPThirdSpec = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdSpec);
        final EditText editAPOPThirdCoun = (EditText) thirdPartyGrid.findViewById(R.id.editAPOPThirdCoun);

        final Button btnClose = (Button) thirdPartyGrid.findViewById(R.id.btnClose);
        final Button btnSCancel = (Button) thirdPartyGrid.findViewById(R.id.btnSCancel);
        final Button btnSave = (Button) thirdPartyGrid.findViewById(R.id.btnSave);
        // The adapter is attached only when there are names. With an empty list the spinner stays
        // without an adapter and the id field keeps whatever is written into it below.
        if (listChemParam.size() > 0) {
            ArrayAdapter adapterExisting =
                    new ArrayAdapter(getContext(), R.layout.spinner_textbox, listChemParam);
            adapterExisting.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAThirdParam.setAdapter(adapterExisting);
            spinnerAThirdParam.setElevation(0);
            editAPOPThirdParam.setText("");

        }
        // The selected position i indexes resultChemParam directly, so the two parameter
        // collections must stay in the same order and length.
        spinnerAThirdParam.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Any failure, such as an index past the array end or a missing "pId" or
                    // "pName" key, is caught and ignored. The id and text fields then keep their
                    // previous contents.
                    JSONObject result = resultChemParam.getJSONObject(i);
                    String comboId = result.getString("pId");
                    editAPOPThirdParam.setText(result.getString("pId"));
                    editAPOPThirdParamText.setText(result.getString("pName"));
                } catch (Exception je) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // When the spinner loses its selection, both parameter fields are emptied. A save
                // in that state then fails the "Please select parameter" check.
                editAPOPThirdParam.setText("");
                editAPOPThirdParamText.setText("");

            }
        });

        // Same setup as the parameter spinner, using listChemUOM.
        if (listChemUOM.size() > 0) {
            ArrayAdapter adapterExisting =
                    new ArrayAdapter(getContext(), R.layout.spinner_textbox, listChemUOM);
            adapterExisting.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAPOPThirdUom.setAdapter(adapterExisting);
            spinnerAPOPThirdUom.setElevation(0);
            editAPOPThirdUom.setText("");
        }
        spinnerAPOPThirdUom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The UOM id and text come from "comboId" and "comboText" of the object at the
                    // same position in resultChemUOM.
                    JSONObject result = resultChemUOM.getJSONObject(i);
                    editAPOPThirdUom.setText(result.getString("comboId"));
                    editAPOPThirdUomText.setText(result.getString("comboText"));
                } catch (Exception je) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                editAPOPThirdUom.setText("");
                editAPOPThirdUomText.setText("");

            }
        });
        // The card's current id and text are written first. When the spinner reports its
        // selection, the listener then overwrites them with the matching JSON entry's pId and
        // pName.
        editAPOPThirdParam.setText(paramId);
        editAPOPThirdParamText.setText(paramText);
        // The spinner is matched by display name after trimming. If the name is not in
        // listChemParam, indexOf yields -1. This line also needs listChemParam to be non-null.
        spinnerAThirdParam.setSelection(listChemParam.indexOf(paramText.trim()));

        editAPOPThirdUom.setText(uomId);
        editAPOPThirdUomText.setText(uomText);
        // The UOM spinner is matched the same way, by trimmed display text against listChemUOM.
        spinnerAPOPThirdUom.setSelection(listChemUOM.indexOf(uomText.trim()));

        // Repo, spec and country are free-text fields, copied unchanged from the card.
        editAPOPThirdRepo.setText(repo);
        editAPOPThirdSpec.setText(spec);
        editAPOPThirdCoun.setText(country);

        // Cancel and Close both just dismiss, so the card's views keep their old text.
        btnSCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdPartyGrid.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thirdPartyGrid.dismiss();
            }
        });

        // Save reads every field trimmed, validates, and only on success copies the values into
        // the card's views and closes.
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first pass below highlights every failing field with the textboxvalid
                // background. The second pass shows a toast for only the first failing rule,
                // checked in the order parameter, UOM, repo, spec, country.
                Boolean errorFlag = false;
                String paramIdEntered = editAPOPThirdParam.getText().toString().trim();
                String paramTextEntered = editAPOPThirdParamText.getText().toString().trim();

                String uomIdEntered = editAPOPThirdUom.getText().toString().trim();
                String uomTextEntered = editAPOPThirdUomText.getText().toString().trim();

                String repoEntered = editAPOPThirdRepo.getText().toString().trim();
                String specEntered = editAPOPThirdSpec.getText().toString().trim();
                String countryEntered = editAPOPThirdCoun.getText().toString().trim();
                // An empty parameter id highlights the spinner rather than the hidden id field,
                // because the id only comes from a spinner selection or the card's original value.
                if(paramIdEntered.equals("")||paramIdEntered==null)
                {
                    spinnerAThirdParam.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAThirdParam.setPadding(10,10,10,10);
                }
                if(uomIdEntered.equals("")||uomIdEntered==null)
                {
                    spinnerAPOPThirdUom.setBackgroundResource(R.drawable.textboxvalid);
                    spinnerAPOPThirdUom.setPadding(10,10,10,10);
                }
                // The length check runs after trim, so 20 characters pass and 21 fail. For
                // example, a 25-character repo and a 30-character spec are both highlighted, but
                // only the repo message is shown.
                if(repoEntered.length()>20)
                {
                    editAPOPThirdRepo.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdRepo.setPadding(10,10,10,10);
                }
                if(specEntered.length()>20)
                {
                    editAPOPThirdSpec.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdSpec.setPadding(10,10,10,10);
                }
                if(countryEntered.length()>20)
                {
                    editAPOPThirdCoun.setBackgroundResource(R.drawable.textboxvalid);
                    editAPOPThirdCoun.setPadding(10,10,10,10);
                }
                // This chain mirrors the checks above, in the same order. Only the first hit sets
                // errorFlag and produces a toast.
                if(paramIdEntered.equals("")||paramIdEntered==null) {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please select parameter", Toast.LENGTH_LONG).show();
                }
                else if(uomIdEntered.equals("")||uomIdEntered==null)
                {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please select UOM", Toast.LENGTH_LONG).show();
                }
                else if(repoEntered.length()>20)
                {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please enter msk report details within 20 characters", Toast.LENGTH_LONG).show();
                }
                else if(specEntered.length()>20)
                {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please enter spec details within 20 characters", Toast.LENGTH_LONG).show();
                }
                else if(countryEntered.length()>20)
                {
                    errorFlag = true;
                    Toast.makeText(getContext(), "Please enter country report within 20 character", Toast.LENGTH_LONG).show();
                }

                // The card is changed only when every check passed. On failure the dialog stays
                // open with its highlights, and the card keeps its old text.
                if (errorFlag!=true)
                {
                    // These setText calls act on the very objects held in editTextListThirdResult.
                    // The list therefore reflects the edit without being modified, and the entry
                    // count stays at six per card.
                    txtParNameIdMain.setText(paramIdEntered);
                    txtParNameMain.setText(paramTextEntered);
                    txtUomTextIdMain.setText(uomIdEntered);
                    txtUomTextMain.setText(uomTextEntered);
                    txtMSKExistingMain.setText(repoEntered);
                    txtReportNoExistingMain.setText(specEntered);
                    txtCountryExistingMain.setText(countryEntered);
                    // Dismissing the dialog only after the writes means it closes only on a
                    // successful save.
                    thirdPartyGrid.dismiss();

                }
            }
        });


        // show returns at once. All further work happens in the button and spinner listeners
        // registered above.
        thirdPartyGrid.show();
    }

    /**
     * Checks the job details page. All fields are read and the views reset first, then every
     * broken rule gets its error background, and then an else-if chain reports only the first
     * broken rule. Branches without their own return statement reach the final return 1, so every
     * failing rule returns 1 and only the last else returns 0.
     */
    public int pageValidation1() {
        String jobNo = editAJobNo.getText().toString();
        String jobDate = editAJobDt.getText().toString();

        String txtPurId = editATextCustPId.getText().toString().trim();
        String salesOrd = editASalesOrdP.getText().toString().trim();
        String txtSalesId = editATextCustSId.getText().toString().trim();
        String salesOrdS = editASalesOrdS.getText().toString().trim();
        String custOrderNo = editACustOrdRef.getText().toString().trim();
        String blNo = editABlNo.getText().toString().trim();
        String jobType = editAJobType.getText().toString().trim();
        String commodity = editACommodity.getText().toString().trim();
        String VesselNm = editAVesselNm.getText().toString().trim();
        String loadDis = editALoadDis.getText().toString().trim();
        String workingCountry = editWorkingCountry.getText().toString().trim();
        String reportNeed = editAReportNeed.getText().toString().trim();

        // Result is not used by any rule below.
        String prevJob = getPrevJobAsString();

        // Resetting every background on each call clears highlights left by an earlier failed
        // attempt; textboxman marks mandatory inputs, textbox optional ones and textboxsys the
        // spinners.
        editAJobDt.setBackgroundResource(R.drawable.textboxman);
        editAJobDt.setPadding(10, 10, 10, 10);

        autoCompleteCustomerP.setBackgroundResource(R.drawable.textboxman);
        autoCompleteCustomerP.setPadding(10, 10, 10, 10);
        editASalesOrdP.setBackgroundResource(R.drawable.textboxman);
        editASalesOrdP.setPadding(10, 10, 10, 10);
        autoCompleteCustomerS.setBackgroundResource(R.drawable.textbox);
        autoCompleteCustomerS.setPadding(10, 10, 10, 10);
        editASalesOrdS.setBackgroundResource(R.drawable.textbox);
        editASalesOrdS.setPadding(10, 10, 10, 10);
        editACustOrdRef.setBackgroundResource(R.drawable.textboxman);
        editACustOrdRef.setPadding(10, 10, 10, 10);
        editABlNo.setBackgroundResource(R.drawable.textbox);
        editABlNo.setPadding(10, 10, 10, 10);
        spinnerJobType.setBackgroundResource(R.drawable.textboxsys);
        spinnerJobType.setPadding(0, 10, 10, 10);
        spinnerACommodity.setBackgroundResource(R.drawable.textboxsys);
        spinnerACommodity.setPadding(0, 10, 10, 10);
        editAVesselNm.setBackgroundResource(R.drawable.textboxman);
        editAVesselNm.setPadding(10, 10, 10, 10);
        spinnerALoadDis.setBackgroundResource(R.drawable.textboxsys);
        spinnerALoadDis.setPadding(0, 10, 10, 10);
        spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsys);
        spinnerAWorkingCountry.setPadding(0, 10, 10, 10);
        // Flags are 0 or 1. salesno is 1 when a sales customer id is present and salesordnoS is 1
        // when a sales order number is present; the sales pair is optional but must be filled
        // together.
        int salesno = 0;
        if (!txtSalesId.equals("") && txtSalesId != null) {
            salesno = 1;
        }

        int salesordnoS = 0;
        if (salesOrdS != null && !salesOrdS.equals("")) {
            salesordnoS = 1;
        }
        int salesordSize = 0;
        // The sales order length limit applies only when both sales fields are filled. Example: id
        // "C1" with order "12345678901" (11 chars) sets salesordSize to 1; the same order with an
        // empty id is caught instead by the salesno == 0 rule.
        if (salesno == 1 && salesordnoS == 1 && salesOrdS.length() > 10) {
            salesordSize = 1;
        }
        int blnoSize = 0;
        // BL number is optional; only a non-empty value over 30 characters is flagged.
        if (blNo != null && !blNo.equals("") && blNo.length() > 30) {
            blnoSize = 1;
        }
        // Highlight required fields that are empty or too long
        if (jobDate.equals("") || jobDate == null) {
            editAJobDt.setBackgroundResource(R.drawable.textboxmanvalid);
            editAJobDt.setPadding(10, 10, 10, 10);
        }
        if (txtPurId.equals("") || txtPurId == null) {
            autoCompleteCustomerP.setBackgroundResource(R.drawable.textboxmanvalid);
            autoCompleteCustomerP.setPadding(10, 10, 10, 10);
        }

        if (salesOrd.equals("") || salesOrd == null) {
            editASalesOrdP.setBackgroundResource(R.drawable.textboxmanvalid);
            editASalesOrdP.setPadding(10, 10, 10, 10);
        }
        // Purchase order limit is 10 characters; an 11-character value turns the field red even
        // though it is not empty.
        if (salesOrd.length() > 10) {
            editASalesOrdP.setBackgroundResource(R.drawable.textboxmanvalid);
            editASalesOrdP.setPadding(10, 10, 10, 10);
        }
        // A sales order without a sales customer highlights the customer box; the reverse case
        // highlights the order box.
        if (salesno == 0 && salesordnoS == 1) {
            autoCompleteCustomerS.setBackgroundResource(R.drawable.textboxvalid);
            autoCompleteCustomerS.setPadding(10, 10, 10, 10);
        }
        if (salesno == 1 && salesordnoS == 0) {
            editASalesOrdS.setBackgroundResource(R.drawable.textboxvalid);
            editASalesOrdS.setPadding(10, 10, 10, 10);
        }
        if (salesordSize == 1) {
            editASalesOrdS.setBackgroundResource(R.drawable.textboxvalid);
            editASalesOrdS.setPadding(10, 10, 10, 10);
        }


        if (custOrderNo == null || custOrderNo.equals("")) {
            editACustOrdRef.setBackgroundResource(R.drawable.textboxvalid);
            editACustOrdRef.setPadding(10, 10, 10, 10);
        }
        if (custOrderNo.length() > 100) {
            editACustOrdRef.setBackgroundResource(R.drawable.textboxvalid);
            editACustOrdRef.setPadding(10, 10, 10, 10);
        }
        if (blnoSize == 1) {
            editABlNo.setBackgroundResource(R.drawable.textboxvalid);
            editABlNo.setPadding(10, 10, 10, 10);
        }

        // The text of editAJobType decides the rule, but the highlight goes to spinnerJobType; the
        // same split applies to commodity, load or discharge and working country below.
        if (jobType.equals("") || jobType == null) {
            spinnerJobType.setBackgroundResource(R.drawable.textboxsysvalid);
            spinnerJobType.setPadding(10, 10, 10, 10);
        }
        if (commodity.equals("") || commodity == null) {
            spinnerACommodity.setBackgroundResource(R.drawable.textboxsysvalid);
            spinnerACommodity.setPadding(10, 10, 10, 10);
        }
        if (VesselNm.equals("") || VesselNm == null) {
            editAVesselNm.setBackgroundResource(R.drawable.textboxmanvalid);
            editAVesselNm.setPadding(10, 10, 10, 10);
        }
        // Over-length vessel names get textboxvalid, while empty ones get textboxmanvalid.
        if (VesselNm.length() > 100) {
            editAVesselNm.setBackgroundResource(R.drawable.textboxvalid);
            editAVesselNm.setPadding(10, 10, 10, 10);
        }

        if (loadDis.equals("") || loadDis == null) {
            spinnerALoadDis.setBackgroundResource(R.drawable.textboxsysvalid);
            spinnerALoadDis.setPadding(10, 10, 10, 10);
        }
        if (workingCountry.equals("") || workingCountry == null) {
            spinnerAWorkingCountry.setBackgroundResource(R.drawable.textboxsysvalid);
            spinnerAWorkingCountry.setPadding(10, 10, 10, 10);
        }
        // Priority of messages: job date, purchase customer, purchase order and its length, sales
        // pairing, sales order length, customer order ref and its length, BL length, job type,
        // commodity, vessel name and its length, load or discharge, working country.
        if (jobDate.equals("") || jobDate == null) {
            Toast.makeText(getContext(), "Please select Job date", Toast.LENGTH_SHORT).show();
        } else if (txtPurId.equals("") || txtPurId == null) {
            Toast.makeText(getContext(), "Please choose purchase customer", Toast.LENGTH_SHORT).show();
        } else if (salesOrd.equals("") || salesOrd == null) {
            Toast.makeText(getContext(), "Please enter purchase sap sales", Toast.LENGTH_SHORT).show();
        }
        else if (salesOrd.length() > 10) {
            Toast.makeText(getContext(), "Please enter purchase sap sales within 10 character", Toast.LENGTH_SHORT).show();
        } else if (salesno == 0 && salesordnoS == 1) {
            Toast.makeText(getContext(), "Please choose sales customer", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (salesno == 1 && salesordnoS == 0) {
            Toast.makeText(getContext(), "Please enter sales customer sap sale order", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (salesordSize == 1) {
            Toast.makeText(getContext(), "Please enter sales sap sales order within 10 character", Toast.LENGTH_SHORT).show();
        } else if (custOrderNo == null || custOrderNo.equals("")) {
            Toast.makeText(getContext(), "Please enter customer order ref number", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (custOrderNo.length() > 100) {
            Toast.makeText(getContext(), "Please enter customer order ref number within 100 character", Toast.LENGTH_SHORT).show();
        } else if (blnoSize == 1) {
            Toast.makeText(getContext(), "Please enter bl no within 30 character", Toast.LENGTH_SHORT).show();
            return 1;
        }
        else if (jobType.equals("") || jobType == null) {
            Toast.makeText(getContext(), "Please select job type", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (commodity.equals("") || commodity == null) {
            Toast.makeText(getContext(), "Please select commodity", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (VesselNm.equals("") || VesselNm == null) {
            Toast.makeText(getContext(), "Please enter vessel name", Toast.LENGTH_SHORT).show();
            return 1;
        }
        else if (VesselNm.length() > 100) {
            Toast.makeText(getContext(), "Please enter vessel name within 100 characters", Toast.LENGTH_SHORT).show();
            return 1;

        }

        else if (loadDis.equals("") || loadDis == null) {
            Toast.makeText(getContext(), "Please select load or discharge", Toast.LENGTH_SHORT).show();
            return 1;
        } else if (workingCountry.equals("") || workingCountry == null) {
            Toast.makeText(getContext(), "Please select working country", Toast.LENGTH_SHORT).show();
            return 1;
        } else {
            return 0;
        }
        return 1;
    }

    /**
     * Checks the port page by list size alone: no rows gives 1 with a prompt to add ports, one or
     * more rows gives 0. No content in the rows is inspected.
     */
    public int pageValidation2(){
        int portCount = 1;


        if(editTextListOfficeGrid.size() == 0) {
            portCount = 1;

        }
        else{
            portCount = 0;
        }



        if(portCount == 1){
            Toast.makeText(getContext(), "Please add port details", Toast.LENGTH_SHORT).show();
        }


        return portCount;
    }

    /**
     * Checks the mail and remark page. Scope of work and feedback mail are required; email and
     * remark are optional but limited. Addresses are validated one by one after splitting on
     * commas, and any single bad address flags the whole field.
     */
    public int pageValidation3(){

        String feedbackMail = editTextAFeedbackMail.getText().toString().trim();
        String remark = editTextARemark.getText().toString().trim();
        String email = editTextAEmail.getText().toString().trim();
        String scopeWork = editTextAScopeWork.getText().toString().trim();

        editTextAEmail.setBackgroundResource(R.drawable.textbox);
        editTextAEmail.setPadding(10, 10, 10, 10);
        editTextAFeedbackMail.setBackgroundResource(R.drawable.textbox);
        editTextAFeedbackMail.setPadding(10, 10, 10, 10);
        editTextAScopeWork.setBackgroundResource(R.drawable.textboxman);
        editTextAScopeWork.setPadding(10, 10, 10, 10);
        editTextARemark.setBackgroundResource(R.drawable.textbox);
        editTextARemark.setPadding(10, 10, 10, 10);


        // Flags are 0 or 1; the Cnt flags mark a bad address format and the int flags mark an
        // over-length field.
        int emailCntValid = 0;
        int feedMailCntValid = 0;
        int intEmail = 0;
        int intRemark = 0;
        int intFeedMail = 0;
        if(!email.equals("") && email != null) {
            String mail[] = email.split(",");
            for (int mailNo = 0; mailNo < mail.length; mailNo++) {
                Boolean emailValid = (mail[mailNo].trim()).matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                if (emailValid == false) {
                    emailCntValid = 1;
                }
            }
        }
        if(!feedbackMail.equals("") && feedbackMail != null) {
            String mail[] = feedbackMail.split(",");
            for (int mailNo = 0; mailNo < mail.length; mailNo++) {
                Boolean emailValid = (mail[mailNo].trim()).matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                if (emailValid == false) {
                    feedMailCntValid = 1;
                }
            }
        }
        // Length limits apply to the whole comma-separated string, not to each address: 2000
        // characters for email, 200 for remark and 500 for feedback mail.
        if(!email.equals("") && email != null) {
            if (email.length() > 2000) {
                intEmail = 1;
            }
        }
        if(!remark.equals("") && remark != null) {
            if (remark.length() > 200) {
                intRemark = 1;
            }
        }
        if(!feedbackMail.equals("") && feedbackMail != null) {
            if (feedbackMail.length() > 500) {
                intFeedMail = 1;
            }
        }
        if(scopeWork.equals("") || scopeWork == null){
            editTextAScopeWork.setBackgroundResource(R.drawable.textboxmanvalid);
            editTextAScopeWork.setPadding(10, 10, 10, 10);
        }
        if(scopeWork.length() > 2000){
            editTextAScopeWork.setBackgroundResource(R.drawable.textboxmanvalid);
            editTextAScopeWork.setPadding(10, 10, 10, 10);
        }
        if(emailCntValid == 1){
            editTextAEmail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAEmail.setPadding(10, 10, 10, 10);
        }
        if(feedMailCntValid == 1){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);
        }

        if(intEmail == 1){
            editTextAEmail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAEmail.setPadding(10, 10, 10, 10);


        }
        if(intRemark == 1){
            editTextARemark.setBackgroundResource(R.drawable.textboxvalid);
            editTextARemark.setPadding(10, 10, 10, 10);

        }

        // Feedback mail is reset to the optional style above but is still required here; an empty
        // value gets the error background and a message.
        if(feedbackMail.equals("") || feedbackMail == null){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);

        }
        if(intFeedMail == 1){
            editTextAFeedbackMail.setBackgroundResource(R.drawable.textboxvalid);
            editTextAFeedbackMail.setPadding(10, 10, 10, 10);


        }



        // Priority of messages: scope empty, scope over 2000, email format, feedback format, email
        // length, remark length, feedback empty, feedback length. Any branch that shows a message
        // falls to return 1.
        if(scopeWork.equals("") || scopeWork == null){
            Toast.makeText(getContext(), "Please enter scope of work", Toast.LENGTH_SHORT).show();
        }
        else if(scopeWork.length() > 2000){
            Toast.makeText(getContext(), "Please enter scope of work within 2000 characters", Toast.LENGTH_SHORT).show();
        }
        else if(emailCntValid == 1){

            Toast.makeText(getContext(), "Wrong Email Address", Toast.LENGTH_SHORT).show();
        }
        else if(feedMailCntValid == 1){

            Toast.makeText(getContext(), "Wrong Feedback Email Address", Toast.LENGTH_SHORT).show();
        }

        else if(intEmail == 1){

            Toast.makeText(getContext(), "Please enter email within 2000 characters", Toast.LENGTH_SHORT).show();
        }
        else if(intRemark == 1){

            Toast.makeText(getContext(), "Please enter remark within 200 characters", Toast.LENGTH_SHORT).show();
        }

        else if(feedbackMail.equals("") || feedbackMail == null){

            Toast.makeText(getContext(), "Please enter feedback email ", Toast.LENGTH_SHORT).show();
        }
        else if(intFeedMail == 1){

            Toast.makeText(getContext(), "Please enter feedback email within 500 characters", Toast.LENGTH_SHORT).show();
        }
        else {
            return 0;
        }
        return 1;
    }

    /**
     * Checks the parameter page. At least one dor checkbox must be ticked. Physical and chemical
     * sub-parameters are required only when their group checkbox is ticked; an unticked group is
     * never inspected. Example: physical ticked with no physical parameter ticked gives 1, while
     * physical unticked with none ticked gives 0 if a dor parameter is set.
     */
    public int pageValidation4(){
        int dorValid = 0;

        int physicalValid = 0;
        int chemicalValid = 0;

        // The loop keeps running after a match; the flag only ever moves from 0 to 1.
        for (CheckBox dork : paramDorCheckbox) {
            boolean isCheckedDor = dork.isChecked();
            if (isCheckedDor == true) {
                dorValid = 1;
            }
        }
        boolean isCheckedPhysical = checkboxPhysical.isChecked();
        if (isCheckedPhysical == true) {

            for (CheckBox phyk : paramPhyCheckbox) {
                boolean isChecked = phyk.isChecked();
                if (isChecked == true) {
                    physicalValid = 1;
                }
            }
        }
        boolean isCheckedChemical = checkboxChemical.isChecked();
        if (isCheckedChemical == true) {
            for (CheckBox chemk : paramChemCheckbox) {
                boolean isChecked = chemk.isChecked();
                if (isChecked == true) {
                    chemicalValid = 1;
                }
            }
        }

        if (dorValid == 0) {
            Toast.makeText(getContext(), "Please select dor parameter", Toast.LENGTH_SHORT).show();
        }
        else if (checkboxPhysical.isChecked() && physicalValid == 0) {
            Toast.makeText(getContext(), "Please select physical parameter", Toast.LENGTH_SHORT).show();
        } else if (checkboxChemical.isChecked() && chemicalValid == 0) {
            Toast.makeText(getContext(), "Please select chemical parameter", Toast.LENGTH_SHORT).show();
        } else {
            return 0;
        }
        return 1;
    }

    /**
     * Checks the result rows and returns exists, which is 1 when any row breaks a rule and 0
     * otherwise, including when there are no rows. Messages are reported in the order parameter,
     * UOM, msk report, spec, country report, but only the first matching rule shows a message.
     */
    public int pageValidation5(){
        int exists = 0;
        int paramEmt = 0;
        int uomEmt = 0;
        int mskSize = 0;
        int specSize = 0;
        int countrySize = 0;
        if(editTextListThirdResult.size() == 0) {
            exists = 0;

        }
        if(editTextListThirdResult.size() != 0){
            // Result rows are stored as groups of six views:
            // parameter, UOM, msk report, spec, country report, P or C
            int pos = 0;

            // pos counts 1 to 6 within each group and is reset after the sixth view, so every
            // group is checked by the same position rules. Example: with twelve views, the eighth
            // view is the second of its group and is checked as a UOM.
            for(TextView editTextxx: editTextListThirdResult) {
                pos++;
                String editAText = editTextxx.getText().toString().trim();
                // Positions 1 and 2, parameter and UOM, must not be empty; positions 3 to 5 may be
                // empty but must not exceed 20 characters.
                if((pos == 1) && (editAText == null || editAText .equals(""))) {
                    paramEmt = 1;
                    exists = 1;

                }
                if((pos == 2) && (editAText == null || editAText .equals(""))){
                    uomEmt = 1;
                    exists = 1;
                }
                if((pos == 3) && editAText.length() > 20){
                    mskSize = 1;
                    exists = 1;

                }
                if((pos == 4) && editAText.length() > 20){
                    specSize = 1;
                    exists = 1;

                }
                if((pos == 5) && editAText.length() > 20){
                    countrySize = 1;
                    exists = 1;

                }



                if(pos == 6) {
                    pos = 0;

                }

            }

        }
        if(paramEmt == 1){
            Toast.makeText(getContext(), "Please select parameter", Toast.LENGTH_SHORT).show();

        }
        else if(uomEmt == 1){
            Toast.makeText(getContext(), "Please select UOM", Toast.LENGTH_SHORT).show();

        }
        else if(mskSize == 1){

            Toast.makeText(getContext(), "Please enter msk report details within 20 characters", Toast.LENGTH_SHORT).show();
        }
        else if(specSize == 1){

            Toast.makeText(getContext(), "Please enter spec details within 20 characters", Toast.LENGTH_SHORT).show();
        }
        else if(countrySize == 1){

            Toast.makeText(getContext(), "Please enter country report details within 20 characters", Toast.LENGTH_SHORT).show();
        }


        // Unlike the other pages, the return value comes from exists rather than from the message
        // chain, and every flag set above also sets exists to 1.
        return exists;
    }

    /**
     * Builds the request from the widgets and sends it on a background thread, keeping a progress
     * dialog up until the server answers. It reads views and shows a dialog, so it must be called
     * on the UI thread.
     */
    public void submitJobHosting() {
        // Validations run in page order and stop at the first nonzero result, so later pages are
        // not checked once an earlier one fails, and any nonzero result skips the submit entirely.
        int validation = pageValidation1();
        if (validation == 0) {
            validation = pageValidation2();
            if (validation == 0) {
                validation = pageValidation3();
                if (validation == 0) {
                    validation = pageValidation4();
                    if (validation == 0) {
                        validation = pageValidation5();
                    }
                }
            }
        }

        if (validation == 0) {
            String jobNo = editAJobNo.getText().toString().trim();
            String jobDate = editAJobDt.getText().toString().trim();
            String salesOrdP = editASalesOrdP.getText().toString().trim();
            String salesOrdS = editASalesOrdS.getText().toString().trim();
            String csutCdP = editATextCustPId.getText().toString().trim();
            String csutCdS = editATextCustSId.getText().toString().trim();
            String custOrdRef = editACustOrdRef.getText().toString().trim();
            String blNo = editABlNo.getText().toString().trim();
            String jobTyp = editAJobType.getText().toString().trim();
            String commodity = editACommodity.getText().toString().trim();
            String vesselNm = editAVesselNm.getText().toString().trim();
            String loadDis = editALoadDis.getText().toString().trim();
            String workCoun = editWorkingCountry.getText().toString().trim();
            String reportNeed = editAReportNeed.getText().toString().trim();

            // Flags default to N and become Y only for checked boxes, so the server always
            // receives an explicit Y or N.
            String costalJb = "N";
            String splittedJb = "N";
            String droughtJb = "N";
            String portJb = "N";
            // prevJobId is the single held id, while prevJobListNo is a JSON array such as
            // [{"jobId":"17"}] built from the previous-job rows.
            String prevJobId = editTextHoldPrevJobId.getText().toString().trim();
            String prevJobListNo = getPrevJobAsString();

            if (checkboxCostal.isChecked())
                costalJb = "Y";

            if (checkboxSplitted.isChecked())
                splittedJb = "Y";

            if (checkboxDraught.isChecked())
                droughtJb = "Y";

            if (checkboxPort.isChecked())
                portJb = "Y";

            String colOfficeGrid = getOfficeGridAsString();
            // officeGridHold is always sent as an empty JSON array.
            String officeGridHold = "[]";
            String despCoun = editDestinationCountry.getText().toString().trim();
            String email = editTextAEmail.getText().toString().trim();
            String scopeOfWork = editTextAScopeWork.getText().toString().trim();
            String remarks = editTextARemark.getText().toString().trim();
            String feedBackMail = editTextAFeedbackMail.getText().toString().trim();

            String phyAnalysis = "N";
            String chemAnalysis = "N";
            String dorContainer = "N";
            String dorContainerCnt = "N";

            if (checkboxPhysical.isChecked())
                phyAnalysis = "Y";

            // The DOR checkbox sets only one of two flags. If jobTyp is exactly C or T, it sets
            // isDorCnt to Y and leaves isDor at N. For any other value, including an empty one, it
            // sets isDor to Y. The comparison is case-sensitive, so a lowercase c takes the isDor
            // path.
            if (checkboxDor.isChecked()) {
                if (jobTyp.equals("C") || jobTyp.equals("T")) {
                    dorContainerCnt = "Y";
                } else {
                    dorContainer = "Y";
                }
            }

            if (checkboxChemical.isChecked())
                chemAnalysis = "Y";

            // All three parameter lists feed one JSON array. Each checked box adds an object whose
            // paramId is its trimmed label and whose paramType is D, P or C. For example, a
            // checked DOR box labelled 5 plus a checked chemical box labelled 9 give
            // [{"paramId":"5","paramType":"D"},{"paramId":"9","paramType":"C"}]. If no box is
            // checked, the array is [].
            JSONArray paramListArray = new JSONArray();

            for (CheckBox dorCheckbox : paramDorCheckbox) {
                String dorParamId = "";
                try {
                    if (dorCheckbox.isChecked()) {
                        dorParamId = dorCheckbox.getText().toString().trim();
                        JSONObject paramListObject = new JSONObject();
                        paramListObject.put("paramId", dorParamId);
                        paramListObject.put("paramType", "D");
                        paramListArray.put(paramListObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (CheckBox phyCheckbox : paramPhyCheckbox) {
                String phyParamId = "";
                try {
                    if (phyCheckbox.isChecked()) {
                        phyParamId = phyCheckbox.getText().toString().trim();
                        JSONObject paramListObject = new JSONObject();
                        paramListObject.put("paramId", phyParamId);
                        paramListObject.put("paramType", "P");
                        paramListArray.put(paramListObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (CheckBox chemCheckbox : paramChemCheckbox) {
                String chemParamId = "";
                try {
                    if (chemCheckbox.isChecked()) {
                        chemParamId = chemCheckbox.getText().toString().trim();
                        JSONObject paramListObject = new JSONObject();
                        paramListObject.put("paramId", chemParamId);
                        paramListObject.put("paramType", "C");
                        paramListArray.put(paramListObject);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String paramListSelected = paramListArray.toString();
            String colThirdPart = getThirdPartyResultAsString();


            // The progress dialog cannot be cancelled, so it stays up until either the response
            // listener or the error listener dismisses it.
            final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...",
                    "Saving Data...", false, false);

            // These copies are final because the anonymous getParams override can capture only
            // final or effectively final locals, and these flags were reassigned above; values
            // such as jobNo are assigned once and are captured directly.
            final String finalCostalJb = costalJb;
            final String finalSplittedJb = splittedJb;
            final String finalDroughtJb = droughtJb;
            final String finalPortJb = portJb;
            final String finalPhyAnalysis = phyAnalysis;
            final String finalDorContainer = dorContainer;
            final String finalChemAnalysis = chemAnalysis;
            final String finalDorContainerCnt = dorContainerCnt;


            // The request is built and queued on a new thread, while Volley delivers both
            // listeners on the main thread, so the dialogs in onResponse can touch views.
            final Runnable r = new Runnable() {
                public void run() {
                    try {
                        // The stored IP setting is used as a prefix with no separator added, so
                        // the fixed path and action are appended directly to it.
                        String urlIp = SharedPrefManager.getInstance(getContext()).getIpConfig() + "mskims/jobHostingVesselAction.htm?action=" +
                                "saveJobHostingMobile";

                        // User name, token, office and BG access come from SharedPrefManager and
                        // are sent as defaultUser, token, defaultOffice and defaultCommodity.
                        String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();
                        String token = SharedPrefManager.getInstance(getContext()).getUserToken();
                        String defaultOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
                        String defaultCommodity = SharedPrefManager.getInstance(getContext()).getAccessBG();

                        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlIp,
                                new Response.Listener<String>() {

                                    @Override
                                    public void onResponse(String s) {

                                        // Dismissed first so the progress dialog closes whatever
                                        // the reply holds.
                                        loading.dismiss();
                                        try {
                                            // The reply is split on the pipe character. The first
                                            // field is a status code, and with status 0 the second
                                            // field is the job number to show. For example,
                                            // 0|VJ123 shows Job No: VJ123, while 1|x shows the
                                            // retry message.
                                            String str3[] = s.split("\\|");

                                            // Status 0 means the job was saved; the dialog shows
                                            // the returned job number.
                                            if (str3[0].equals("0")) {
                                                final Dialog msgOk = new Dialog(getContext());
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                Button btnOK = (Button) msgOk.findViewById(R.id.btnOk);
                                                TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                                TextView msgShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                                txtMsg.setText("Data Saved Successfully...");
                                                msgShow.setText("Job No: " + str3[1]);
                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        msgOk.dismiss();
                                                    }
                                                });

                                                msgOk.show();

                                                // clearForm runs after the dialog is shown, so the
                                                // message stays on screen while the widgets behind
                                                // it reset.
                                                clearForm();
                                            } else if (str3[0].equals("1")) {
                                                // Status 1 asks the user to try again and leaves the
                                                // form as filled.
                                                final Dialog msgOk = new Dialog(getContext());
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                Button btnOK = (Button) msgOk.findViewById(R.id.btnOk);
                                                TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                                TextView msgShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                                txtMsg.setText("Sorry..Try Again..");
                                                msgShow.setText("");
                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        msgOk.dismiss();
                                                    }
                                                });

                                                msgOk.show();
                                            } else if (str3[0].equals("200")) {
                                                // Status 200 is reported as an expired session; the
                                                // form keeps its contents.
                                                final Dialog msgOk = new Dialog(getContext());
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                Button btnOK = (Button) msgOk.findViewById(R.id.btnOk);
                                                TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                                TextView msgShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                                txtMsg.setText("Your session has expired!");
                                                msgShow.setText("");
                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        msgOk.dismiss();
                                                    }
                                                });

                                                msgOk.show();
                                            } else {
                                                // Any other status, including an empty reply (which
                                                // splits to a single empty field), gets a generic
                                                // error message.
                                                final Dialog msgOk = new Dialog(getContext());
                                                msgOk.setContentView(R.layout.message_box);
                                                msgOk.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                Button btnOK = (Button) msgOk.findViewById(R.id.btnOk);
                                                TextView txtMsg = (TextView) msgOk.findViewById(R.id.txtMsg);
                                                TextView msgShow = (TextView) msgOk.findViewById(R.id.txtValShow);
                                                txtMsg.setText("!Error occured");
                                                msgShow.setText("");
                                                btnOK.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        msgOk.dismiss();
                                                    }
                                                });

                                                msgOk.show();
                                            }

                                        } catch (Exception e) {
                                            // An exception while parsing or showing a dialog is
                                            // printed and no message box appears. One example is a
                                            // reply of 0 with no pipe, whose missing second field
                                            // throws.
                                            e.printStackTrace();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    // On a network or server error only the progress dialog is
                                    // dismissed; no message is shown and the form keeps its
                                    // contents.
                                    @Override
                                    public void onErrorResponse(VolleyError volleyError) {
                                        loading.dismiss();
                                    }
                                }
                        ) {
                            // Volley calls getParams when it builds the POST body, encoding these
                            // pairs as form fields.
                            @Override
                            protected Map<String, String> getParams() throws AuthFailureError {
                                Map<String, String> params = new HashMap<>();
                                params.put("defaultUser", defaultUser);
                                params.put("token", token);
                                params.put("defaultOffice", defaultOffice);
                                params.put("defaultCommodity", defaultCommodity);
                                // jobId is always 0 from this method.
                                params.put("jobId", "0");
                                params.put("jobNo", jobNo);
                                params.put("jobDt", jobDate);
                                params.put("custmerIdP", csutCdP);
                                params.put("sapP", salesOrdP);
                                params.put("custmerIdS", csutCdS);
                                params.put("sapS", salesOrdS);
                                params.put("custOrdRef", custOrdRef);
                                params.put("blNo", blNo);
                                params.put("jobType", jobTyp);
                                params.put("commNm", commodity);
                                params.put("vesselNm", vesselNm);
                                params.put("load", loadDis);
                                params.put("workCountry", workCoun);
                                params.put("reportNeed", reportNeed);
                                params.put("prevJobId", prevJobId);
                                params.put("prevJobListNo", prevJobListNo);
                                params.put("costalJob", finalCostalJb);
                                params.put("splittedJob", finalSplittedJb);
                                params.put("draftJob", finalDroughtJb);
                                params.put("isPort", finalPortJb);
                                params.put("officeGrid", colOfficeGrid);
                                params.put("officeGridHold", officeGridHold);
                                params.put("despCountry", despCoun);
                                params.put("email", email);
                                params.put("scopeOfWork", scopeOfWork);
                                params.put("remarks", remarks);
                                params.put("feedBackMail", feedBackMail);
                                params.put("isPhy", finalPhyAnalysis);
                                params.put("isDor", finalDorContainer);
                                params.put("isChem", finalChemAnalysis);
                                params.put("isDorCnt", finalDorContainerCnt);
                                params.put("paramList", paramListSelected);
                                params.put("colThirdParty", colThirdPart);

                                return params;
                            }
                        };

                        // Uses a 20000 ms initial timeout with Volley's default retry count and
                        // backoff multiplier.
                        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                                20000,
                                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                    } catch (Exception e) {

                    }
                }
            };
            // The thread ends once the request is queued; the network call and the callbacks run
            // under Volley, not on this thread.
            Thread t = new Thread(r);
            t.start();

        }
    }

    /**
     * Returns the form to a fresh state: blank inputs, today's date, first spinner entries,
     * unchecked flags, no dynamic rows, no stored previous job, and page one visible.
     */
    public void clearForm(){
        /**
         * clear the form
         */
        editAJobNo.setText("");
        // The date uses dd/MM/yyyy in the device's default locale, the same text submitJobHosting
        // later sends as jobDt.
        Date dt1 = Calendar.getInstance().getTime();
        DateFormat df1 = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String toDay = df1.format(dt1);
        editAJobDt.setText(toDay);

        autoCompleteCustomerP.setText("");
        editATextCustPId.setText("");
        editASalesOrdP.setText("");

        autoCompleteCustomerS.setText("");
        editATextCustSId.setText("");
        editASalesOrdS.setText("");

        editACustOrdRef.setText("");
        editABlNo.setText("");
        spinnerJobType.setSelection(0);
        editAJobType.setText("");

        spinnerACommodity.setSelection(0);
        editACommodity.setText("");
        editAVesselNm.setText("");

        spinnerALoadDis.setSelection(0);
        editALoadDis.setText("");

        spinnerAWorkingCountry.setSelection(0);
        editWorkingCountry.setText("");

        spinnerAReportNeed.setSelection(0);
        editAReportNeed.setText("");

        checkboxCostal.setChecked(false);
        checkboxSplitted.setChecked(false);
        checkboxDraught.setChecked(false);
        checkboxPort.setChecked(false);

        editTextHoldPrevJobId.setText("");
        btnFetchJobPopUp.setVisibility(View.GONE);
        linearLayoutPopJobFetch.setVisibility(View.GONE);
        linearLayoutSplittedJob.setVisibility(View.GONE);


        // Both sets of previous-job keys in SharedPrefManager are set to null so a job fetched for
        // this entry does not carry over into the next one.
        SharedPrefManager.getInstance(getContext()).setPrevJobId(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobNo(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobDt(null);
        SharedPrefManager.getInstance(getContext()).setPrevCustNm(null);
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm(null);
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm(null);

        SharedPrefManager.getInstance(getContext()).setPrevJobId1(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobNo1(null);
        SharedPrefManager.getInstance(getContext()).setPrevJobDt1(null);
        SharedPrefManager.getInstance(getContext()).setPrevCustNm1(null);
        SharedPrefManager.getInstance(getContext()).setPrevVesselNm1(null);
        SharedPrefManager.getInstance(getContext()).setPrevOfficeNm1(null);

        txtAFetchJobNo.setText("");
        txtAFetchJobId.setText("");
        editTextHoldPrevJobId.setText("");
        txtAFetchCustName.setText("");
        txtAFetchCustOffice.setText("");
        txtAFetchCustVesselNm.setText("");
        txtAFetchCustJobDt.setText("");

        // Row views and the cell list are cleared together, because getOfficeGridAsString walks
        // the list and would otherwise resend rows no longer on screen.
        linearLayoutOfficeGrid.removeAllViews();
        editTextListOfficeGrid.clear();
        linearLayoutDestcountry.setVisibility(View.GONE);
        spinnerADestinationCountry.setElevation(0);
        editDestinationCountry.setText("");
        editDestinationCountry.setText("");

        editTextAEmail.setText("");
        editTextAScopeWork.setText("");
        editTextARemark.setText("");
        editTextAFeedbackMail.setText("");

        // The parameter tables are emptied here, and their checkbox lists are cleared below, so a
        // later submit cannot read boxes that are gone.
        tblDORParamList.removeAllViews();
        tblChemicalParamList.removeAllViews();
        tblPhysicalParamList.removeAllViews();

        checkboxPhysical.setChecked(false);
        checkboxChemical.setChecked(false);

        // These lists must be non-null at this point, which requires them to have been assigned
        // before clearForm runs.
        paramDorCheckbox.clear();
        paramChemCheckbox.clear();
        paramPhyCheckbox.clear();

        editTextListThirdResult.clear();
        linearLayoutThirdPartyChemTbl.removeAllViews();
        linearLayoutThirdPartyPhyTbl.removeAllViews();


        // Navigation returns to page one: Prev is disabled with its disabled background, Next is
        // enabled, and only addPage1 is visible.
        currentPos = 1;
        btnAddPrev.setEnabled(false);
        btnAddNext.setEnabled(true);
        btnAddPrev.setBackgroundResource(R.drawable.gradient_button_disa_black);
        btnAddNext.setBackgroundResource(R.drawable.gradient_button_black);
        addPage1.setVisibility(View.VISIBLE);
        addPage2.setVisibility(View.GONE);
        addPage3.setVisibility(View.GONE);
        addPage4.setVisibility(View.GONE);
        addPage5.setVisibility(View.GONE);
    }

    /**
     * Returns a JSON array string of jobId objects, one per six-cell row of
     * textviewPrevJobListAssign, or [] when the list is empty.
     */
    public String getPrevJobAsString() {
        JSONArray prevJobList = new JSONArray();

        // rows of six cells; the second cell of each row holds the job id
        int index = 0;
        for (TextView cellEdit : textviewPrevJobListAssign) {
            String cellEditText = "";
            try {
                index++;
                // With twelve cells, positions 2 and 8 are taken, giving two objects; a trailing
                // partial row still adds its second cell if it has one.
                if (index == 2) {
                    cellEditText = cellEdit.getText().toString().trim();
                    JSONObject prevJobListObject = new JSONObject();
                    prevJobListObject.put("jobId", cellEditText);
                    prevJobList.put(prevJobListObject);
                }

                // Resetting at 6 restarts the count so the next cell is position 1 of a new row.
                if (index == 6) {
                    index = 0;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return prevJobList.toString();
    }

    /**
     * Returns a JSON array string with one object per complete eight-cell row. Positions 1 to 8
     * map to officeId, portId, expectedDt, exeDt, noOfContainer, quantity, uomId and remark, and
     * dorFlag is always 0.
     */
    public String getOfficeGridAsString() {
        JSONArray officeGridList = new JSONArray();

        // rows of eight cells, one JSON object per row
        int index = 0;
        // Holds the row being built; a fresh object is created at position 1, so fields never leak
        // from one row into the next.
        JSONObject officeListObject = null;
        for (TextView cellEdit : editTextListOfficeGrid) {
            String cellEditText = "";
            try {
                index++;
                cellEditText = cellEdit.getText().toString().trim();
                if (index == 1) {
                    officeListObject = new JSONObject();
                    officeListObject.put("officeId", cellEditText);
                }
                if (index == 2) {
                    officeListObject.put("portId", cellEditText);
                }

                if (index == 3){
                    officeListObject.put("expectedDt", cellEditText);
                }

                if (index == 4){
                    officeListObject.put("exeDt", cellEditText);
                }

                if (index == 5){
                    officeListObject.put("noOfContainer", cellEditText);
                }

                if (index == 6){
                    officeListObject.put("quantity", cellEditText);
                }

                if (index == 7){
                    officeListObject.put("uomId", cellEditText);
                }

                // Only the eighth cell appends the row, so 20 cells yield two objects and the last
                // four cells are left out, while an empty list yields [].
                if (index == 8){
                    officeListObject.put("remark", cellEditText);
                    officeListObject.put("dorFlag", 0);
                    officeGridList.put(officeListObject);
                    index = 0;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return officeGridList.toString();
    }

    /**
     * Uses the same row scheme as getOfficeGridAsString with six cells per row, mapping positions
     * 1 to 6 to pId, uId, mskRepo, spec, countryRepo and pGrpType.
     */
    public String getThirdPartyResultAsString() {
        JSONArray thirdPartyList = new JSONArray();

        // rows of six cells, one JSON object per row
        int index = 0;
        JSONObject thirdPartyListObject = null;
        for (TextView cellEdit : editTextListThirdResult) {
            String cellEditText = "";
            try {
                index++;
                cellEditText = cellEdit.getText().toString().trim();
                if (index == 1) {
                    thirdPartyListObject = new JSONObject();
                    thirdPartyListObject.put("pId", cellEditText);
                }
                if (index == 2) {
                    thirdPartyListObject.put("uId", cellEditText);
                }

                if (index == 3){
                    thirdPartyListObject.put("mskRepo", cellEditText);
                }

                if (index == 4){
                    thirdPartyListObject.put("spec", cellEditText);
                }

                if (index == 5){
                    thirdPartyListObject.put("countryRepo", cellEditText);
                }

                // Position 6 completes and appends the row, so 13 cells give two objects and the
                // lone thirteenth cell is left out.
                if (index == 6){
                    thirdPartyListObject.put("pGrpType", cellEditText);
                    thirdPartyList.put(thirdPartyListObject);
                    index = 0;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return thirdPartyList.toString();
    }
}
