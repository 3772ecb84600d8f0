/*
 * Performs the same logout steps as LogOutActivity, but from a fragment, and repeats them each
 * time the fragment's view is created. onCreateView nulls the stored access and label values and
 * sends the logout request through userLogOut. It then calls logout() on SharedPrefManager, opens
 * LoginActivity and returns the inflated fragment_logout layout. The request's callbacks later
 * close the progress dialog and, on a parsable reply, show the server's "msg" text.
 */
package com.draridex.mskvessel.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutFragment extends Fragment {

    /**
     * The order matters here: userLogOut reads the stored user name and server address while
     * building its URL, so it runs before logout(). The reply arrives only after this method has
     * returned the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_logout, container, false);
        SharedPrefManager.getInstance(getContext()).setAccessBGName(null);
        SharedPrefManager.getInstance(getContext()).setAccessBG(null);
        SharedPrefManager.getInstance(getContext()).setAccessOffice(null);
        SharedPrefManager.getInstance(getContext()).setAccessOfficeName(null);
        SharedPrefManager.getInstance(getContext()).setALLBG(null);
        SharedPrefManager.getInstance(getContext()).setALLOffice(null);
        SharedPrefManager.getInstance(getContext()).setHoldLabel(null);
        if (!SharedPrefManager.getInstance(getContext()).isLoggedIn()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
        userLogOut();
        SharedPrefManager.getInstance(getContext()).logout();
        startActivity(new Intent(getContext(), LoginActivity.class));
        return view;
    }

    /**
     * The dialog is bound to the fragment's context and cannot be cancelled, so it stays on screen
     * until the success or error callback dismisses it.
     */
    private void userLogOut() {
        final ProgressDialog loading = ProgressDialog.show(getContext(),
                "Please wait...",
                "Logging...", false, false);

        // This value must not be null, because trim() is called on it two lines below.
        String user = SharedPrefManager.getInstance(getContext()).getUserName();
        String ip = SharedPrefManager.getInstance(getContext()).getIpConfig();
        // The stored address is prefixed as is, so it must already end in "/"; a user of " ab " is
        // sent as user=ab with module=vessel.
        String URL = ip + "LoginService/rest/login/logout?user=" + user.trim() + "&module=vessel";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is closed first, so a body that is not JSON or lacks "msg"
                        // still clears it; that JSONException is only printed.
                        loading.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures and timeouts only close the dialog; no message is shown.
                loading.dismiss();
            }
        });

        // The timeout is 20000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Add the request to the RequestQueue.
        RequestHandler.getInstance(getContext()).addToRequestQueue(stringRequest);
    }
}
