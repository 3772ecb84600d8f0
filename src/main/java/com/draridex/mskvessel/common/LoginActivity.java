/*
 * Signs a user in against a server address they type. The credentials are POSTed as form fields to
 * that address plus the login path on the app-wide Volley queue. A reply whose status is "success"
 * stores the address, user name, full name and token through SharedPrefManager and replaces the
 * task with DrawerActivity. Any other status shows the reply's msg, an unreadable reply shows a
 * parse message, and a failed request shows an unreachable message. A blocking progress dialog
 * covers the screen between the click and either reply.
 */
package com.draridex.mskvessel.common;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the user in. The server address typed here is the base that every later request is built
 * on (getIpConfig()), so it must end with a slash.
 */
public class LoginActivity extends AppCompatActivity {
    EditText editUserName, editPassword, editServer;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        editUserName = findViewById(R.id.editUserName);
        editPassword = findViewById(R.id.editPassword);
        editServer = findViewById(R.id.editServer);
        btnLogin = findViewById(R.id.btnLogin);

        // getIpConfig is null until a login succeeds, and logout keeps it, so the field shows the
        // last accepted address or else the default constant.
        String ip = SharedPrefManager.getInstance(getApplicationContext()).getIpConfig();
        editServer.setText(ip != null ? ip : Constants.ROOT_CON_URL1);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLogin();
            }
        });
    }

    private void userLogin() {
        final String userName = editUserName.getText().toString().trim();
        final String password = editPassword.getText().toString().trim();
        final String ip = editServer.getText().toString().trim();
        // The fields are trimmed first, so input of only spaces counts as empty; this check
        // returns before any dialog or request exists.
        if (userName.equals("") || password.equals("") || ip.equals("")) {
            Toast.makeText(getApplicationContext(), "Please enter User Name, Password and Server", Toast.LENGTH_LONG).show();
            return;
        }
        // Not cancelable, so only the dismiss calls in the two listeners below close it.
        final ProgressDialog loading = ProgressDialog.show(LoginActivity.this, "Please wait...", "Logging in...", false, false);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, ip + Constants.URL_LOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loading.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when a key is absent, so a reply
                            // lacking status, the session fields or msg also ends in the catch
                            // below.
                            if (jsonObject.getString("status").equals("success")) {
                                // Stores the same trimmed address the request went to, so later
                                // requests built on getIpConfig reach the server that issued the
                                // token.
                                SharedPrefManager.getInstance(getApplicationContext()).userLogin(ip,
                                        jsonObject.getString("userName"), jsonObject.getString("fullName"),
                                        jsonObject.getString("token"));
                                Intent intent = new Intent(getApplicationContext(), DrawerActivity.class);
                                // CLEAR_TASK with NEW_TASK drops every activity under the drawer,
                                // so Back from the drawer cannot reach this screen again.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "Invalid reply from server", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached for any VolleyError, including timeouts and HTTP error statuses,
                        // so a refusal sent with an error status shows this message rather than
                        // the server's msg.
                        loading.dismiss();
                        Toast.makeText(getApplicationContext(), "Server not reachable", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("userName", userName);
                params.put("password", password);
                return params;
            }
        };
        // Waits 20000 ms before timing out, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHandler.getInstance(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
