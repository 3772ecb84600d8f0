/*
 * Wraps one private SharedPreferences file behind a lazily made singleton, with string accessors
 * for the login session, the chosen office and BG, their cached lists and two sets of previous-job
 * fields. Every string getter goes through get, which gives null for an absent key, and every
 * plain setter goes through set, which writes with apply. userLogin writes the session keys in one
 * edit and logout removes part of them; the other keys stay until their setters change them.
 */
package com.draridex.mskvessel.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Session, selections and cached lists, kept in one SharedPreferences file. A setter given null
 * removes its key, so the getter gives null again.
 */
public class SharedPrefManager {
    private static final String SHARED_PREF_NAME = "mskvessel";
    /**
     * Stored as a boolean, unlike the rest; isLoggedIn reads false when it is absent.
     */
    private static final String KEY_LOGGED_IN = "loggedIn";
    private static final String KEY_IP_CONFIG = "ipConfig";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_FULL_NAME = "fullName";
    private static final String KEY_USER_TOKEN = "userToken";
    private static final String KEY_ACCESS_BG = "accessBG";
    private static final String KEY_ACCESS_BG_NAME = "accessBGName";
    private static final String KEY_ACCESS_OFFICE = "accessOffice";
    private static final String KEY_ACCESS_OFFICE_NAME = "accessOfficeName";
    private static final String KEY_ALL_BG = "allBG";
    private static final String KEY_ALL_OFFICE = "allOffice";
    private static final String KEY_HOLD_LABEL = "holdLabel";
    /**
     * These six keys also serve the second set of accessors, which append "1" to each.
     */
    private static final String KEY_PREV_JOB_ID = "prevJobId";
    private static final String KEY_PREV_JOB_NO = "prevJobNo";
    private static final String KEY_PREV_JOB_DT = "prevJobDt";
    private static final String KEY_PREV_CUST_NM = "prevCustNm";
    private static final String KEY_PREV_VESSEL_NM = "prevVesselNm";
    private static final String KEY_PREV_OFFICE_NM = "prevOfficeNm";

    /**
     * Made on the first getInstance call and kept for the process; the tests clear it by
     * reflection to start fresh.
     */
    private static SharedPrefManager mInstance;
    private final SharedPreferences sharedPreferences;

    private SharedPrefManager(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls cannot build two instances; only the first caller's
     * context is used, and only its application context is kept, so no activity is held.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context.getApplicationContext());
        }
        return mInstance;
    }

    /**
     * An absent key, never written or since removed, gives null rather than an empty string.
     */
    private String get(String key) {
        return sharedPreferences.getString(key, null);
    }

    private void set(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a set sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /** Stores the session that LoginActivity received from the server at the address it used. */
    public void userLogin(String ipConfig, String userName, String fullName, String userToken) {
        // One editor for all five keys, so they are committed together.
        sharedPreferences.edit()
                .putBoolean(KEY_LOGGED_IN, true)
                .putString(KEY_IP_CONFIG, ipConfig)
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_FULL_NAME, fullName)
                .putString(KEY_USER_TOKEN, userToken)
                .apply();
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean(KEY_LOGGED_IN, false);
    }

    /** Ends the session; the user name and server address stay for the next login. */
    public boolean logout() {
        // Removes three keys in one edit and returns true in every case; the office, BG, cached
        // lists and previous-job keys are not touched here.
        sharedPreferences.edit().remove(KEY_LOGGED_IN).remove(KEY_USER_TOKEN).remove(KEY_FULL_NAME).apply();
        return true;
    }

    public String getIpConfig() { return get(KEY_IP_CONFIG); }
    public String getUserName() { return get(KEY_USER_NAME); }
    public String getFullName() { return get(KEY_FULL_NAME); }
    public String getUserToken() { return get(KEY_USER_TOKEN); }

    public String getAccessBG() { return get(KEY_ACCESS_BG); }
    public void setAccessBG(String value) { set(KEY_ACCESS_BG, value); }
    public String getAccessBGName() { return get(KEY_ACCESS_BG_NAME); }
    public void setAccessBGName(String value) { set(KEY_ACCESS_BG_NAME, value); }
    public String getAccessOffice() { return get(KEY_ACCESS_OFFICE); }
    public void setAccessOffice(String value) { set(KEY_ACCESS_OFFICE, value); }
    public String getAccessOfficeName() { return get(KEY_ACCESS_OFFICE_NAME); }
    public void setAccessOfficeName(String value) { set(KEY_ACCESS_OFFICE_NAME, value); }
    public String getAllBG() { return get(KEY_ALL_BG); }
    public void setALLBG(String value) { set(KEY_ALL_BG, value); }
    public String getAllOffice() { return get(KEY_ALL_OFFICE); }
    public void setALLOffice(String value) { set(KEY_ALL_OFFICE, value); }
    public void setHoldLabel(String value) { set(KEY_HOLD_LABEL, value); }

    public String getPrevJobId() { return get(KEY_PREV_JOB_ID); }
    public void setPrevJobId(String value) { set(KEY_PREV_JOB_ID, value); }
    public String getPrevJobNo() { return get(KEY_PREV_JOB_NO); }
    public void setPrevJobNo(String value) { set(KEY_PREV_JOB_NO, value); }
    public String getPrevJobDt() { return get(KEY_PREV_JOB_DT); }
    public void setPrevJobDt(String value) { set(KEY_PREV_JOB_DT, value); }
    public String getPrevCustNm() { return get(KEY_PREV_CUST_NM); }
    public void setPrevCustNm(String value) { set(KEY_PREV_CUST_NM, value); }
    /**
     * Reads the prevVesselNm key even though its name lacks Prev; it pairs with setPrevVesselNm.
     */
    public String getVesselNm() { return get(KEY_PREV_VESSEL_NM); }
    public void setPrevVesselNm(String value) { set(KEY_PREV_VESSEL_NM, value); }
    public String getOfficeNm() { return get(KEY_PREV_OFFICE_NM); }
    public void setPrevOfficeNm(String value) { set(KEY_PREV_OFFICE_NM, value); }

    // The "1" set holds the previous job picked in the list until OK promotes it to the set above.
    public String getPrevJobId1() { return get(KEY_PREV_JOB_ID + "1"); }
    /**
     * For example, the key here is "prevJobId" plus "1", that is "prevJobId1", so the two sets
     * never collide.
     */
    public void setPrevJobId1(String value) { set(KEY_PREV_JOB_ID + "1", value); }
    public String getPrevJobNo1() { return get(KEY_PREV_JOB_NO + "1"); }
    public void setPrevJobNo1(String value) { set(KEY_PREV_JOB_NO + "1", value); }
    public String getPrevJobDt1() { return get(KEY_PREV_JOB_DT + "1"); }
    public void setPrevJobDt1(String value) { set(KEY_PREV_JOB_DT + "1", value); }
    public String getPrevCustNm1() { return get(KEY_PREV_CUST_NM + "1"); }
    public void setPrevCustNm1(String value) { set(KEY_PREV_CUST_NM + "1", value); }
    public String getVesselNm1() { return get(KEY_PREV_VESSEL_NM + "1"); }
    public void setPrevVesselNm1(String value) { set(KEY_PREV_VESSEL_NM + "1", value); }
    public String getOfficeNm1() { return get(KEY_PREV_OFFICE_NM + "1"); }
    public void setPrevOfficeNm1(String value) { set(KEY_PREV_OFFICE_NM + "1", value); }
}
