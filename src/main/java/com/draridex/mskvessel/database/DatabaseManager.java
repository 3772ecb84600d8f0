/*
 * Keeps a local SQLite database named CRM in which ten tables each hold string data under an
 * autoincrement slno key and a holdstring column; meetingMaster also has customerid and
 * allrecordinstring. The ins methods replace a table's contents with a single row, and the get
 * methods return a Cursor over all rows. The update methods set holdstring to "1", and the del
 * methods empty a table. For meetingMaster, update and delete act on one slno instead. The methods
 * are package-private, so only code in this package can call them.
 */
package com.draridex.mskvessel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseManager extends SQLiteOpenHelper {
    /**
     * This is the database file name passed to SQLiteOpenHelper; changing it makes the app open a
     * different, empty database.
     */
    private static final String DATABASE_NAME = "CRM";
    /**
     * Raising this above the version stored on the device makes SQLiteOpenHelper call onUpgrade,
     * which drops every table together with its rows.
     */
    private static final int DATABASE_VERSION = 1;


    // Table Names
    private static final String TABLE_CUSTOMER = "customerMaster";
    private static final String TABLE_PROPOSITION = "propositionMaster";
    private static final String TABLE_EADA = "eadaMaster";
    private static final String TABLE_MEET_EXP = "meetingExpMaster";
    private static final String TABLE_APPO_PURPOSE = "appoPurposeMaster";
    private static final String TABLE_AGENCY = "agencyMaster";
    private static final String TABLE_BG = "bgMaster";
    private static final String TABLE_COUNTRY = "countryMaster";
    private static final String TABLE_CURRENCY = "currencyMaster";
    private static final String TABLE_MEETING = "meetingMaster";

    // Common column names
    private static final String COLUMN_SLNO = "slno";
    /**
     * In every table except meetingMaster, this column holds the string passed to the ins method,
     * and the matching update method overwrites it with "1". In meetingMaster it receives
     * insNewMeetingList's holdString argument.
     */
    private static final String COLUMN_STRING_ALL = "holdstring";
    // Meeting Table Column Names
    private static final String COLUMN_CUST_ID = "customerid";
    /**
     * insNewMeetingList's allRecordInString argument is written to this column.
     */
    private static final String COLUMN_ALL_RECORD_IN_STRING = "allrecordinstring";

    /**
     * No database is opened here; SQLiteOpenHelper creates or upgrades it on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This runs once, when the database file is first created, and on every onUpgrade. Each table
     * gets slno as INTEGER PRIMARY KEY AUTOINCREMENT and a nullable holdstring TEXT column.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Creating Tables
        String CREATE_TABLE_CUSTOMER = "CREATE TABLE " + TABLE_CUSTOMER + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        String CREATE_TABLE_APPOPURPOSE = "CREATE TABLE " + TABLE_APPO_PURPOSE + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        String CREATE_TABLE_MEETEXP = "CREATE TABLE " + TABLE_MEET_EXP + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        String CREATE_TABLE_DA = "CREATE TABLE " + TABLE_EADA + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        String CREATE_TABLE_PROPOSITION = "CREATE TABLE " + TABLE_PROPOSITION + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        String CREATE_TABLE_AGENCY = "CREATE TABLE " + TABLE_AGENCY + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        String CREATE_TABLE_BG = "CREATE TABLE " + TABLE_BG + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        String CREATE_TABLE_COUNTRG = "CREATE TABLE " + TABLE_COUNTRY + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        String CREATE_TABLE_CURRG = "CREATE TABLE " + TABLE_CURRENCY + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT NULL\n" +
                ");";
        // SQLite does not enforce the VARCHAR(1000) length, so longer values in customerid or
        // allrecordinstring are stored whole.
        String CREATE_TABLE_MEETMASTER = "CREATE TABLE " + TABLE_MEETING + " (\n" +
                "    " + COLUMN_SLNO + " INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    " + COLUMN_CUST_ID + " VARCHAR(1000) NULL,\n" +
                "    " + COLUMN_ALL_RECORD_IN_STRING + " VARCHAR(1000) NULL,\n" +
                "    " + COLUMN_STRING_ALL + " TEXT  NULL\n" +
                ");";
        // Any table added to this list also needs a DROP in onUpgrade. Otherwise the onCreate call
        // made there fails on CREATE TABLE for a table that still exists.
        db.execSQL(CREATE_TABLE_CUSTOMER);
        db.execSQL(CREATE_TABLE_APPOPURPOSE);
        db.execSQL(CREATE_TABLE_MEETEXP);
        db.execSQL(CREATE_TABLE_DA);
        db.execSQL(CREATE_TABLE_PROPOSITION);
        db.execSQL(CREATE_TABLE_AGENCY);
        db.execSQL(CREATE_TABLE_BG);
        db.execSQL(CREATE_TABLE_COUNTRG);
        db.execSQL(CREATE_TABLE_CURRG);
        db.execSQL(CREATE_TABLE_MEETMASTER);
    }

    /**
     * Every table is dropped and then rebuilt empty by onCreate, whatever the old and new version
     * numbers are, so all stored rows are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_APPO_PURPOSE + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEET_EXP + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EADA + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROPOSITION + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENCY + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BG + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COUNTRY + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENCY + ";");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEETING + ";");
        // Create tables again
        onCreate(db);
    }

    // For customerMaster
    boolean insCustomerList(String allRecordInString ) {
        // The delete and insert are not in one transaction, so an insert that fails (-1, giving
        // false) leaves customerMaster empty. On success the table holds one row. Because slno is
        // AUTOINCREMENT, deleted ids are not reused: on a new database, the third call leaves a
        // single row with slno 3.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_CUSTOMER, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_CUSTOMER, null, contentValues);
        return id != -1;
    }

    // For appoPurposeMaster
    boolean insAppoPurposeList(String allRecordInString ) {
        // This uses the same delete-then-insert pattern as insCustomerList, so appoPurposeMaster
        // keeps only the latest string.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_APPO_PURPOSE, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_APPO_PURPOSE, null, contentValues);
        return id != -1;
    }

    // For meetExp
    boolean insMeetExp(String allRecordInString ) {
        // meetingExpMaster is emptied and then given one row holding allRecordInString.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_MEET_EXP, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_MEET_EXP, null, contentValues);
        return id != -1;
    }

    // For eadaMaster
    boolean insEada(String allRecordInString ) {
        // eadaMaster is replaced in the same way; false means the insert failed after the old row
        // was already deleted.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_EADA, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_EADA, null, contentValues);
        return id != -1;
    }

    // For propositionMaster
    boolean insProposition(String allRecordInString ) {
        // propositionMaster is emptied and then given one row holding allRecordInString.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_PROPOSITION, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_PROPOSITION, null, contentValues);
        return id != -1;
    }

    // For agencyMaster
    boolean insAgencyList(String allRecordInString ) {
        // Same one-row replacement, applied to agencyMaster.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_AGENCY, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_AGENCY, null, contentValues);
        return id != -1;
    }

    // For bgMaster
    boolean insBGList(String allRecordInString ) {
        // Same one-row replacement, applied to bgMaster.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_BG, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_BG, null, contentValues);
        return id != -1;
    }

    // For countryMaster
    boolean insCountryList(String allRecordInString ) {
        // Same one-row replacement, applied to countryMaster.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_COUNTRY, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_COUNTRY, null, contentValues);
        return id != -1;
    }

    // For currencyMaster
    boolean insCurrencyList(String allRecordInString ) {
        // Same one-row replacement, applied to currencyMaster.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_CURRENCY, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_STRING_ALL, allRecordInString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_CURRENCY, null, contentValues);
        return id != -1;
    }

    // For meetingMaster
    boolean insNewMeetingList(String custId, String allRecordInString, String holdString ) {
        // meetingMaster's contents are replaced with one row, whose three arguments go to
        // customerid, allrecordinstring and holdstring. A null argument is stored as SQL NULL,
        // since every column allows it.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_MEETING, null, null);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CUST_ID, custId);
        contentValues.put(COLUMN_ALL_RECORD_IN_STRING, allRecordInString);
        contentValues.put(COLUMN_STRING_ALL, holdString);
        SQLiteDatabase db1 = this.getWritableDatabase();
        long id = db1.insert(TABLE_MEETING, null, contentValues);
        return id != -1;
    }

    /**
     * The caller owns the returned Cursor and must close it. Columns come back in declared order,
     * slno then holdstring. After a successful insCustomerList and no other writes, the cursor has
     * exactly one row.
     */
    Cursor getAllCustomer() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_CUSTOMER, null);
    }

    Cursor getAllAppoPurpose() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_APPO_PURPOSE, null);
    }

    Cursor getMeetExp() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_MEET_EXP, null);
    }

    Cursor getEada() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_EADA, null);
    }

    Cursor getProposition() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_PROPOSITION, null);
    }

    Cursor getAllAgency() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_AGENCY, null);
    }

    /**
     * Like the other single-table readers, this returns slno at index 0 and holdstring at index 1.
     */
    Cursor getAllBG() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_BG, null);
    }

    Cursor getAllCountry() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_COUNTRY, null);
    }

    Cursor getAllCurrency() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_CURRENCY, null);
    }

    /**
     * Columns come back as slno, customerid, allrecordinstring and holdstring, so holdstring is at
     * index 3.
     */
    Cursor getAllMeetingList() {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("SELECT * FROM " + TABLE_MEETING, null);
    }


    // Update records *******************************************************************************
    boolean updateCustomer() {
        // holdstring is set to "1" in every row, and the method returns true only when exactly one
        // row changed. An empty table gives 0 and false; two or more rows are all updated but also
        // give false.
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_CUSTOMER, cv, null, null);
        return (dbVal == 1);
    }

    /**
     * This uses the same all-rows update and exactly-one check as updateCustomer.
     */
    boolean updateAppoPurpose() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_APPO_PURPOSE, cv, null, null);
        return (dbVal == 1);
    }

    /**
     * Returns false on an empty meetingExpMaster, because no row is changed.
     */
    boolean updateMeetExp() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_MEET_EXP, cv, null, null);
        return (dbVal == 1);
    }

    boolean updateEada() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_EADA, cv, null, null);
        return (dbVal == 1);
    }

    boolean updateAgency() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_AGENCY, cv, null, null);
        return (dbVal == 1);
    }

    boolean updateBG() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_BG, cv, null, null);
        return (dbVal == 1);
    }

    boolean updateCountry() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_COUNTRY, cv, null, null);
        return (dbVal == 1);
    }

    /**
     * currencyMaster is updated in full, with the same exactly-one rule for the result.
     */
    boolean updateCurrency() {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_CURRENCY, cv, null, null);
        return (dbVal == 1);
    }

    boolean updateMemberById(String slNo) {
        // Only the meetingMaster row whose slno matches is updated. The INTEGER affinity of slno
        // converts the bound text, so "5" matches slno 5. The method returns false when no row has
        // that key.
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_STRING_ALL, "1");
        int dbVal = db1.update(TABLE_MEETING, cv, COLUMN_SLNO + "=?", new String[]{slNo});
        return (dbVal == 1);
    }

    // Delete records *******************************************************************************
    boolean delCustomer() {
        // A null where clause deletes every row and returns the count. A false result therefore
        // means the table was already empty, not that an error occurred.
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_CUSTOMER, null, null);
        return (row > 0);
    }

    boolean delAppoPurpose() {
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_APPO_PURPOSE, null, null);
        return (row > 0);
    }

    boolean delMeetExp() {
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_MEET_EXP, null, null);
        return (row > 0);
    }

    boolean delEada() {
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_EADA, null, null);
        return (row > 0);
    }

    boolean delAgency() {
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_AGENCY, null, null);
        return (row > 0);
    }

    /**
     * Empties bgMaster; the result follows the same rule as delCustomer.
     */
    boolean delBG() {
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_BG, null, null);
        return (row > 0);
    }

    boolean delCountry() {
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_COUNTRY, null, null);
        return (row > 0);
    }

    boolean delCurrency() {
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_CURRENCY, null, null);
        return (row > 0);
    }

    boolean delMemberBySlno(String slNo) {
        // At most one row is removed, because slno is the primary key; false means no row had that
        // slno.
        SQLiteDatabase db = this.getReadableDatabase();
        int row = db.delete(TABLE_MEETING, COLUMN_SLNO + "=?", new String[]{slNo});
        return (row > 0);
    }
}
