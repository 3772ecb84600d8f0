package com.draridex.mskvessel.viewHolder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.adapter.MasterAdapter;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.model.ComboMaster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Binds one job row of the list; tapping the row opens a full-width edit dialog for that job.
 */
public class VesselJobHostingHolder extends RecyclerView.ViewHolder {

    LinearLayout linearLayoutMain;
    TableRow tableRowMain;
    public TextView txtJobNo,txtJobId, txtJobDt,
            txtCustName, txtCountry, txtFlag,txtCommNm,txtVesselNm;

    public TextView txtStatus;

    Context context;
    View viewMaster;
    String setIp = "";
    ProgressDialog loadingF;

    private int currentPos = 1;
    private int pageCount = 4;
    List<TextView> editTextListOfficeGrid = null;
    List<TextView> editTextListThirdResult = null;
    String dorFlag = "0";
    JSONObject officeGridRowHold = null;
    JSONArray officeGridHold = null;
    /**
     * These start as empty lists, while the other lists and the JSON holders stay null until
     * assigned.
     */
    List<TextView> textviewPrevJobList = new ArrayList<>();
    List<TextView> textviewPrevJobListAssign = new ArrayList<>();
    List<CheckBox> paramDorCheckbox = null;
    List<CheckBox> paramPhyCheckbox = null;
    List<CheckBox> paramChemCheckbox = null;


    public VesselJobHostingHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        linearLayoutMain = (LinearLayout) itemView.findViewById(R.id.linearLayoutMain);

        tableRowMain = (TableRow) itemView.findViewById(R.id.tableRowMain);
        txtJobId = (TextView) itemView.findViewById(R.id.txtJobId);
        txtJobNo = (TextView) itemView.findViewById(R.id.txtJobNo);
        txtJobDt = (TextView) itemView.findViewById(R.id.txtJobDt);
        txtCustName = (TextView) itemView.findViewById(R.id.txtCustName);
        txtCommNm = (TextView) itemView.findViewById(R.id.txtCommNm);
        txtVesselNm = (TextView) itemView.findViewById(R.id.txtVesselNm);
        txtCountry = (TextView) itemView.findViewById(R.id.txtCountry);
        txtFlag = (TextView) itemView.findViewById(R.id.txtFlag);

        // Read once per holder; later changes to the IP setting are not seen by holders already
        // created.
        setIp = SharedPrefManager.getInstance(context).getIpConfig();

        viewMaster = itemView;


        // Clicking a row opens the edit dialog for that job
        tableRowMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the row's text at click time, so a recycled holder opens
                // whatever job the adapter last bound to it.
                String jobId = txtJobId.getText().toString();
                viewDetailsForm(jobId);
            }
        });

    }


    private void keyboardHide() {
        //------------------ keyboard hide -----------------------
        try {
            // Any failure while hiding the keyboard is swallowed silently.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the row's window token, so it only hides a keyboard opened for that window.
            imm.hideSoftInputFromWindow(viewMaster.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }


    private void viewDetailsForm(String jobId) {
        // A new dialog is built on every row click; nothing is reused between clicks.
        Dialog dialogAdd = new Dialog(itemView.getContext());
        dialogAdd.setContentView(R.layout.layout_vessel_job_hosting_hdr_edit);
        // Must follow setContentView; the dialog fills the screen width and its height wraps its
        // content.
        dialogAdd.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Back presses and outside touches will not close the dialog.
        dialogAdd.setCancelable(false);

        // Setup runs before show(), and the row's job id is passed on for this dialog.
        initializationAdd(dialogAdd, jobId);
        onAddClick(dialogAdd);

        dialogAdd.show();

        // Shown right after the edit dialog and on its context so it sits on top; both false flags
        // make it non-cancelable, so it stays until loadingF is dismissed.
        loadingF = ProgressDialog.show(dialogAdd.getContext(), "Please wait...", "Fetching data...", false, false);


    }

    // Widget ID variable
    TextView txtFetchJobPopUp, txtFetchJobDelete, textviewDorMsg, textviewPhyMsg, textviewChemMsg;

    // txt section
    TextView txtAFetchJobNo, txtAFetchJobId, txtAFetchCustVesselNm,
            txtAFetchCustJobDt,
            txtAFetchCustName, txtAFetchCustOffice;

    TextView noDataPrevjob;
    TextView textChemicalArrow, textDorArrow, textPhysicalArrow, textThirdPartyChemArrow, textThirdPartyPhyArrow;

    // edittext section
    EditText editCustNm, editAReportNeed, editAJobType, editAVesselNm, editJobNo,
            editAJobId, editAJobNo, editABlNo,
            editASalesOrdS, editASalesOrdP, editATextCustSId, editATextCustPId;

    // textview section
    TextView editAJobDt;

    EditText editACommodity, editACustOrdRef, editALoadDis, editWorkingCountry, editDestinationCountry, editTextAEmail, editTextAFeedbackMail;
    EditText editTextARemark, editTextAScopeWork, editTextHoldPrevJobId;

    Button btnClose, btnSave;

    Spinner spinnerACommodity, spinnerADestinationCountry, spinnerJobType, spinnerAWorkingCountry, spinnerAReportNeed, spinnerALoadDis;

    //--------------------- new find -----------------------------------------
    private ArrayList<String> listCommodity, listWorkCountry,
            listJobType,
            listReportNeed,listUOM,listType,
            listPort, listChemParam, listChemUOM, listPhyParam;
    private JSONArray resultCommodity, resultWorkCountry,
            resultJobType,
            resultReportNeed,resultUOM,resultType,
            resultPort, resultChemParam, resultChemUOM, resultPhyParam;
    MasterAdapter adapterCustomerS, adapterCustomerP;
    List<ComboMaster> listCustomerP, listCustomerS;

    AutoCompleteTextView autoCompleteCustomerP, autoCompleteCustomerS;

    RecyclerView rvPrevJob;

    TableLayout tblDORParamList, tblPhysicalParamList, tblChemicalParamList, tblPrebJob;
    Button btnChemAdd, btnPhyAdd, btnPortAdd;
    LinearLayout addPage1, addPage2, addPage3, addPage4, addPage5;
    LinearLayout linearLayoutFooter, linearLayoutDOR, linearLayoutDorMsg, linearLayoutDestcountry,
            linearLayoutOfficeGrid, linearLayoutPopJobFetch, linearLayoutPublish,
            linearLayoutSplittedJob,
            linearLayoutPhysical,
            linearLayoutChemical,
            linearLayoutThirdPartPhy,
            linearLayoutThirdPartyPhyTbl,
            linearLayoutThirdPartyChemTbl,
            linearLayoutThirdPartyChem;
    CheckBox checkboxPort, checkboxSplitted, checkboxDraught,
    checkboxChemical, checkboxPhysical, checkboxDor, checkboxCostal;
    Button btnSCancel, btnSClose, btnAddNext, btnAddPrev, btnAutoComP, btnAutoComS, btnFetchJobPopUp;

}
