/*
 * Logs the user out as soon as the activity is created. onCreate nulls a set of stored access and
 * label values in SharedPrefManager. It then queues a logout request through userLogOut, calls
 * logout() on SharedPrefManager and opens LoginActivity. The server reply arrives later on a
 * Volley callback, which closes the progress dialog and shows the server's "msg" text.
 */
package com.draridex.mskvessel.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LogOutActivity extends Activity {
	
	/**
	 * userLogOut must run before logout() because it reads the stored user name and server address
	 * while building the URL; the request itself completes only after this method has returned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPrefManager.getInstance(getApplicationContext()).setAccessBGName(null);
		SharedPrefManager.getInstance(getApplicationContext()).setAccessBG(null);
		SharedPrefManager.getInstance(getApplicationContext()).setAccessOffice(null);
		SharedPrefManager.getInstance(getApplicationContext()).setAccessOfficeName(null);
		SharedPrefManager.getInstance(getApplicationContext()).setALLBG(null);
		SharedPrefManager.getInstance(getApplicationContext()).setALLOffice(null);
		SharedPrefManager.getInstance(getApplicationContext()).setHoldLabel(null);
		if (!SharedPrefManager.getInstance(getApplicationContext()).isLoggedIn()) {
			startActivity(new Intent(getApplicationContext(), LoginActivity.class));
		}
		userLogOut();
		SharedPrefManager.getInstance(getApplicationContext()).logout();
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
	}
	
    /**
     * getUserName must return a non-null value, because trim() is called on it without a check.
     * The dialog is not cancelable, so only one of the two request callbacks closes it.
     */
    private void userLogOut() {
        // A dialog needs a window token, so it is shown on the activity itself
        final ProgressDialog loading = ProgressDialog.show(LogOutActivity.this,
                "Please wait...",
                "Logging...", false, false);

        String user = SharedPrefManager.getInstance(getApplicationContext()).getUserName();
        String ip = SharedPrefManager.getInstance(getApplicationContext()).getIpConfig();
        // The stored address is used as a prefix with no separator added, so it has to end in "/";
        // a user name of " ab " becomes user=ab in the query.
        String URL = ip + "LoginService/rest/login/logout?user=" + user.trim() + "&module=vessel";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes even when the body
                        // is not JSON or has no "msg" key; that JSONException is only printed.
                        loading.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error or timeout only closes the dialog; the user sees no message.
                loading.dismiss();
            }
        });

        // Each attempt waits up to 20000 ms, and Volley then retries with its default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        RequestHandler.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
