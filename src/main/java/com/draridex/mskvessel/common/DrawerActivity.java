/*
 * Hosts the drawer and its top-level screens. onCreate connects the toolbar, drawer and
 * NavigationView to one navigation controller and puts the user's full name in the drawer header.
 * It then either sends a user who is not logged in to LoginActivity, or opens the local database,
 * reads the stored IP configuration and asks for fine-location permission. The outcome of that
 * request comes back in onRequestPermissionsResult, which reports it with a toast.
 */
package com.draridex.mskvessel.common;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;
import com.draridex.mskvessel.R;
import com.draridex.mskvessel.database.DatabaseManager;
import com.draridex.mskvessel.database.SharedPrefManager;
import com.draridex.mskvessel.utils.GPSTracker;

public class DrawerActivity extends AppCompatActivity {
    /**
     * Created only on the logged-in path of onCreate, so it stays null while the activity is
     * closing toward the login screen.
     */
    DatabaseManager mDatabase;
    ProgressDialog loading;
    private AppBarConfiguration mAppBarConfiguration;
    private View navHeader;
    TextView headerNameTitle;
    String setIp = "";
    /**
     * Request code that onRequestPermissionsResult uses to recognise the location request; any
     * other code is passed to the superclass.
     */
    private static final int READ_GPS_PERMISSIONS_REQUEST = 1;

    // Location Tracking
    GPSTracker gps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before setupActionBarWithNavController
        // runs, because that call draws titles and the Up or drawer icon on it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.nav_home, R.id.nav_vessel_job_host,
                R.id.nav_vessel_inspector, R.id.nav_vessel_result, R.id.nav_logout)
                .setDrawerLayout(drawer)
                .build();
        // nav_host_fragment must exist in activity_drawer. The same controller drives the action
        // bar and the drawer menu, so picking a menu item navigates to the destination with the
        // same id.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);

        // DRAWER
        navHeader = navigationView.getHeaderView(0);
        headerNameTitle = (TextView) navHeader.findViewById(R.id.headerNameTitle);
        // The header is filled only when a user name is stored, and then it shows the full name.
        // Otherwise it keeps the text from the header layout.
        if (SharedPrefManager.getInstance(getApplication()).getUserName() != null) {
            headerNameTitle.setText(SharedPrefManager.getInstance(getApplication()).getFullName());
        }

        if (!SharedPrefManager.getInstance(this).isLoggedIn()) {
            // finish only marks the activity to close, so the login screen still starts. The
            // database, IP and permission setup are skipped for a user who is not logged in.
            finish();
            startActivity(new Intent(getApplicationContext(), com.draridex.mskvessel.common.LoginActivity.class));
        } else {
            mDatabase = new DatabaseManager(this);

            // CONNECTION CONFIG
            setIp = SharedPrefManager.getInstance(getApplicationContext()).getIpConfig();  //IP

            // check connection here
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.getActiveNetworkInfo();

            getPermissionToGps();
        }
    }


    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Because the configuration has a drawer layout, navigateUp opens the drawer at a
        // top-level destination and moves up elsewhere. super runs only when that returns false.
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    public void getPermissionToGps() {
        // The request is made only while fine location is not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, READ_GPS_PERMISSIONS_REQUEST);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case READ_GPS_PERMISSIONS_REQUEST:
                // The grant branch needs exactly one result, and that result must be granted. An
                // empty array, as when the request is interrupted, falls through to the denial
                // branches.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Read GPS permission granted", Toast.LENGTH_SHORT).show();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Toast.makeText(this, "You will not able to Log in.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Read GPS permission denied", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Back is passed to super but still reported as unhandled. Every other key goes to super, so
     * the window still handles keys such as volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            super.onKeyDown(keyCode, event);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
