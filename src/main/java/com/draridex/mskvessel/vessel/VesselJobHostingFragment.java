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
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.adapter.MasterAdapter;
import com.draridex.mskvessel.adapter.VesselJobHostingAdapter;
import com.draridex.mskvessel.common.LoginActivity;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.model.ComboMaster;
import com.draridex.mskvessel.model.JobHostingSearchDTO;
import com.draridex.mskvessel.paginator.VesselJobHostingPaginator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VesselJobHostingFragment extends Fragment {
    /**
     * Root view of this fragment, stored by onCreateView after inflation.
     */
    View getPranetView;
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
        getPranetView = rootView;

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

}
