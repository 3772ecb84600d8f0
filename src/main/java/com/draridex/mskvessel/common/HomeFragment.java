/*
 * Shows the home screen with the user's chosen BG and office, and lets the user change either one
 * through a spinner dialog opened from the options menu. On view creation each list is parsed from
 * a JSON string cached in SharedPrefManager. If nothing is cached yet, the fragment posts to the
 * server, caches the reply and then parses it. Parsing fills a name list for the spinner and keeps
 * the JSONArray it came from, so a spinner position is also an index into that array. It also
 * takes the first entry as the default, which is saved when no selection exists. Every selection
 * is stored as an id and name pair and shown in the two text views.
 */
package com.draridex.mskvessel.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * txtBg and txtOffice show the access names saved in SharedPrefManager, not the spinner
     * position.
     */
    TextView txtBg,txtOffice;
    String setIp;
    Spinner spinnerAccessOffice;
    EditText editAccessOffice;



    // Offline
    private ArrayList<String> listAccessBg;
    /**
     * Names are added in array order, so index i here is element i of resultAccessOffice; the BG
     * list pairs with resultAccessBg the same way.
     */
    private ArrayList<String> listAccessOffice;

    /**
     * The parsed arrays are kept so the dialog listeners can turn a spinner position back into an
     * id and name.
     */
    private JSONArray resultAccessBg;
    private JSONArray resultAccessOffice;

    /**
     * Defaults are taken from element 0 of each list. They stay null when the list is empty or
     * parsing fails before that element is read.
     */
    String defaultBGId,defaultBGNm,defaultOfficeId,defaultOfficeNm;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        setHasOptionsMenu(true);
        // The toolbar belongs to the host activity. Setting a custom icon and click listener here
        // makes its navigation button toggle the drawer rather than navigate up.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.hamburger);
        toolbar.setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);

                // The same gravity is used for the check and for the open or close call, so a tap
                // toggles the drawer.
                if (!drawer.isDrawerOpen(Gravity.LEFT)) {
                    drawer.openDrawer(Gravity.LEFT);
                } else {
                    drawer.closeDrawer(Gravity.LEFT);
                }
            }
        });
        txtOffice = root.findViewById(R.id.txtOffice);
        txtBg = root.findViewById(R.id.txtBg);

        // A user who is not logged in gets the login screen started, but this view is still built
        // and returned.
        if (!SharedPrefManager.getInstance(getContext()).isLoggedIn()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }

        setIp = SharedPrefManager.getInstance(getContext()).getIpConfig();  //IP



        // New lists on each view creation keep names from an earlier view from being added a
        // second time by loadBG or loadOffice.
        listAccessBg = new ArrayList<>();
        listAccessOffice = new ArrayList<>();

        // With a cached string the list is parsed at once. Otherwise getBG fetches it, and the
        // list stays empty until the reply reaches loadBG.
        if(SharedPrefManager.getInstance(getContext()).getAllBG() != null)
        {
            loadBG();
        }
        else {
            getBG();
        }


        if(SharedPrefManager.getInstance(getContext()).getAllOffice() != null)
        {
            loadOffice();
        }else {
            getOffice();
        }






        return root;
    }


    /**
     * Parses the cached BG string into listAccessBg and resultAccessBg, then makes sure a
     * selection is shown. For example, [{"bgId":"7","bgName":"A"},{"bgId":"9","bgName":"B"}] gives
     * the list ["A","B"] and the default id "7" with the name "A".
     */
    public void loadBG(){
        String allBG = SharedPrefManager.getInstance(getContext()).getAllBG();

        try {
            //converting the string to json array object
            JSONArray array = new JSONArray(allBG);
            resultAccessBg = null;
            resultAccessBg = array;
            for(int i = 0; i<array.length();i++){

                //getting the BG object from json array
                JSONObject bgObject = (JSONObject) array.get(i);

                //adding the BG name to the list
                String bgId = bgObject.getString("bgId");
                String bgName = bgObject.getString("bgName");
                if(i == 0){
                    defaultBGId = bgId;
                    defaultBGNm = bgName;
                }

                listAccessBg.add(bgName);


            }

        } catch (JSONException e) {
            // Names added before the failing element stay in the list, and resultAccessBg already
            // points at the array.
            e.printStackTrace();
            // A reply that does not parse is not kept, so the next start asks the server again.
            SharedPrefManager.getInstance(getContext()).setALLBG(null);
        }

        // A saved name takes precedence. Without one, the first entry is saved as both id and
        // name, so it becomes the selection other screens read. If the list is empty, both values
        // saved are null.
        if(SharedPrefManager.getInstance(getContext()).getAccessBGName() != null){
            txtBg.setText(SharedPrefManager.getInstance(getContext()).getAccessBGName());
        }
        else{
            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
            txtBg.setText(defaultBGNm);
        }

    }
    /**
     * Works like loadBG, using the officeId and officeName keys, listAccessOffice and
     * resultAccessOffice.
     */
    public void loadOffice(){
        String allOffice = SharedPrefManager.getInstance(getContext()).getAllOffice();

        try {
            //converting the string to json array object
            JSONArray array = new JSONArray(allOffice);
            resultAccessOffice = null;
            resultAccessOffice = array;
            for(int i = 0; i<array.length();i++){

                //getting the office object from json array
                JSONObject officeObject = (JSONObject) array.get(i);

                //adding the office name to the list
                String officeId = officeObject.getString("officeId");
                String officeName = officeObject.getString("officeName");

                if(i == 0){
                    defaultOfficeId = officeId;
                    defaultOfficeNm = officeName;
                }

                listAccessOffice.add(officeName);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that does not parse is not kept, so the next start asks the server again.
            SharedPrefManager.getInstance(getContext()).setALLOffice(null);
        }

        if(SharedPrefManager.getInstance(getContext()).getAccessOfficeName() != null){
            txtOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());
        }
        else{
            SharedPrefManager.getInstance(getContext()).setAccessOffice(defaultOfficeId);
            SharedPrefManager.getInstance(getContext()).setAccessOfficeName(defaultOfficeNm);
            txtOffice.setText(defaultOfficeNm);
        }

    }

    /**
     * Builds the office dialog. Its two text fields hold the id and name of the current choice,
     * the spinner rewrites them on each pick, and Submit saves whatever they contain.
     */
    public void getOfficePop(){
        final Dialog office = new Dialog(getContext());
        office.setContentView(R.layout.pop_office);


        Spinner spinner = (Spinner)office.findViewById(R.id.spinnerPopOffice);
        final EditText editTextOffice = (EditText)office.findViewById(R.id.editTextPopOffice);
        final EditText editTextPopOfficeName = (EditText)office.findViewById(R.id.editTextPopOfficeName);

        final Button btnSubmit = (Button)office.findViewById(R.id.btnSubmit);
        Button btnClose = (Button)office.findViewById(R.id.btnClose);

        spinner.setGravity(Gravity.CENTER_HORIZONTAL);
        spinner.setPopupBackgroundResource(R.color.colorWhite);

        // The adapter is backed by listAccessOffice, so its positions match the indexes of
        // resultAccessOffice.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, listAccessOffice);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        if(SharedPrefManager.getInstance(getContext()).getAccessOfficeName() != null) {
            String savedAccessOffice = SharedPrefManager.getInstance(getContext()).getAccessOffice();
            String savedAccessOfficeName = SharedPrefManager.getInstance(getContext()).getAccessOfficeName();
            // The saved choice is found by name, and indexOf returns the first match, so duplicate
            // names select the earliest one. A name missing from the list leaves the spinner on
            // its current position.
            int spinnerPosition = listAccessOffice.indexOf(savedAccessOfficeName);
            if (spinnerPosition >= 0) {
                spinner.setSelection(spinnerPosition);
            }
            editTextOffice.setText(savedAccessOffice);
            editTextPopOfficeName.setText(savedAccessOfficeName);
        }
        else{
            // With nothing saved, the first office is saved right away, even if the dialog is then
            // closed without Submit.
            spinner.setSelection(0);
            editTextOffice.setText(defaultOfficeId);
            editTextPopOfficeName.setText(defaultOfficeNm);
            SharedPrefManager.getInstance(getContext()).setAccessOffice(defaultOfficeId);
            SharedPrefManager.getInstance(getContext()).setAccessOfficeName(defaultOfficeNm);
        }


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    //getting the office at the particular position
                    JSONObject officeObject = resultAccessOffice.getJSONObject(position);

                    //setting the values to the text fields
                    editTextOffice.setText(officeObject.getString("officeId"));
                    editTextPopOfficeName.setText(officeObject.getString("officeName"));


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // The office listener clears the id when nothing is selected; the BG listener
                // leaves its fields unchanged.
                editTextOffice.setText("");
            }
        });



        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are editable, so typed text is saved as it stands, including an empty
                // string.
                String officeId = editTextOffice.getText().toString();
                String officeName = editTextPopOfficeName.getText().toString();
                SharedPrefManager.getInstance(getContext()).setAccessOffice(officeId);
                SharedPrefManager.getInstance(getContext()).setAccessOfficeName(officeName);

                // The label is read back from SharedPrefManager, so it shows the value just
                // stored.
                txtOffice.setText(SharedPrefManager.getInstance(getContext()).getAccessOfficeName());


                office.dismiss();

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
     * Works like getOfficePop, using listAccessBg, resultAccessBg and the saved BG id and name.
     */
    public void getBgPop(){
        final Dialog bg = new Dialog(getContext());
        bg.setContentView(R.layout.pop_bg);


        Spinner spinner = (Spinner)bg.findViewById(R.id.spinnerPopBG);
        final EditText editAccessBG = (EditText)bg.findViewById(R.id.editTextPopBG);
        final EditText editAccessBGName = (EditText)bg.findViewById(R.id.editTextPopBGName);

        Button btnSubmit = (Button)bg.findViewById(R.id.btnSubmit);
        Button btnClose = (Button)bg.findViewById(R.id.btnClose);

        spinner.setGravity(Gravity.CENTER_HORIZONTAL);
        spinner.setPopupBackgroundResource(R.color.colorWhite);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, listAccessBg);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        if(SharedPrefManager.getInstance(getContext()).getAccessBGName() != null) {
            String savedAccessBG = SharedPrefManager.getInstance(getContext()).getAccessBG();
            String savedAccessBGName = SharedPrefManager.getInstance(getContext()).getAccessBGName();
            int spinnerPosition = listAccessBg.indexOf(savedAccessBGName);
            if (spinnerPosition >= 0) {
                spinner.setSelection(spinnerPosition);
            }
            editAccessBG.setText(savedAccessBG);
            editAccessBGName.setText(savedAccessBGName);
        }
        else{
            // As for offices, the first BG is saved at once when no selection exists yet.
            spinner.setSelection(0);
            editAccessBG.setText(defaultBGId);
           editAccessBGName.setText(defaultBGNm);
            SharedPrefManager.getInstance(getContext()).setAccessBG(defaultBGId);
            SharedPrefManager.getInstance(getContext()).setAccessBGName(defaultBGNm);
        }


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    //getting the BG at the particular position
                    JSONObject bgObject = resultAccessBg.getJSONObject(position);

                    //setting the values to the text fields
                    editAccessBG.setText(bgObject.getString("bgId"));
                    editAccessBGName.setText(bgObject.getString("bgName"));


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
                // bgId and bgName carry the BG id and the BG name read from the dialog
                // fields.
                String bgId = editAccessBG.getText().toString();
                String bgName = editAccessBGName.getText().toString();
                SharedPrefManager.getInstance(getContext()).setAccessBG(bgId);
                SharedPrefManager.getInstance(getContext()).setAccessBGName(bgName);

                txtBg.setText(SharedPrefManager.getInstance(getContext()).getAccessBGName());


                bg.dismiss();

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



    /**
     * Shows a progress dialog that cannot be cancelled, then builds and queues the BG request on a
     * new thread. The listeners close the dialog and, on success, cache and parse the reply.
     */
    private void getBG() {
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading BG...", false, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is the stored base address followed by the relative path from
                    // Constants.
                    String ip = SharedPrefManager.getInstance(getContext()).getIpConfig();
                    String url = ip + Constants.URL_ACCESS_BG_LIST;
                    final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    loading.dismiss();
                                    // The raw response is cached before parsing; loadBG drops it
                                    // again when it is not valid JSON.
                                    SharedPrefManager.getInstance(getContext()).setALLBG(response);
                                    loadBG();
                                }
                            },
                            new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // On error nothing is cached, so the next view creation asks
                                    // the server again.
                                    loading.dismiss();
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            // The user name is sent as the form field defaultUser in the POST
                            // body.
                            params.put("defaultUser", defaultUser);
                            return params;
                        }
                    };
                    // Allows 20000 ms for the first attempt, with Volley's default number of
                    // retries and backoff multiplier.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
                } catch (Exception ex) {
                }
            }
        }).start();
    }


    /**
     * Works like getBG, but uses the office path, setALLOffice and loadOffice.
     */
    private void getOffice() {
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Please wait...", "Loading Office...", false, false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ip = SharedPrefManager.getInstance(getContext()).getIpConfig();
                    String url = ip + Constants.URL_ACCESS_OFFICE_LIST;
                    final String defaultUser = SharedPrefManager.getInstance(getContext()).getUserName();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                            new com.android.volley.Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    loading.dismiss();
                                    // As with BG, the reply is cached before parsing, and
                                    // loadOffice clears the cache if the reply is not a JSON
                                    // array.
                                    SharedPrefManager.getInstance(getContext()).setALLOffice(response);
                                    loadOffice();
                                }

                            },
                            new com.android.volley.Response.ErrorListener() {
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

                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);

                } catch (Exception ex) {
                }
            }

        }).start();

    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // This callback runs only because setHasOptionsMenu(true) is set in onCreateView.
        inflater.inflate(R.menu.drawer, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.settingOffice:
                getOfficePop();
                break;
            case R.id.settingBg:
                getBgPop();
                break;
        }
        // Returning true marks every item as handled here, including ids not matched above.
        return true;

    }
}
