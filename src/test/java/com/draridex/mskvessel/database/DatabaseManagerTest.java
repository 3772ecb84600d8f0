/*
 * Checks the local cache tables through DatabaseManager on a Robolectric application context. In
 * the background table a second insert still leaves one row, and update and delete report whether
 * they touched a row. Meeting rows are addressed by the serial number held in column 0.
 */
package com.draridex.mskvessel.database;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J16: each table caches one row; update and delete report what they changed. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    @Test
    public void insertKeepsOneRowThatUpdateAndDeleteReport() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        // Update on the empty table is expected to report false, since no row exists yet to
        // change.
        assertFalse(db.updateBG());
        assertTrue(db.insBGList("first"));
        assertTrue(db.insBGList("second"));
        try (Cursor cursor = db.getAllBG()) {
            // After two inserts only one row remains, and its column 1 holds the later value.
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("second", cursor.getString(1));
        }
        assertTrue(db.updateBG());
        try (Cursor cursor = db.getAllBG()) {
            cursor.moveToFirst();
            assertEquals("1", cursor.getString(1));
        }
        assertTrue(db.delBG());
        // The first delete removes the row, so the second finds nothing and reports false.
        assertFalse(db.delBG());
    }

    @Test
    public void meetingRowsAreAddressedBySlno() {
        DatabaseManager db = new DatabaseManager(RuntimeEnvironment.getApplication());
        assertTrue(db.insNewMeetingList("C1", "2024-01-05", "hold"));
        String slno;
        try (Cursor cursor = db.getAllMeetingList()) {
            cursor.moveToFirst();
            slno = cursor.getString(0);
            assertEquals("C1", cursor.getString(1));
        }
        // An unknown serial matches no row, so update and delete both report false before the real
        // serial succeeds.
        assertFalse(db.updateMemberById("999"));
        assertTrue(db.updateMemberById(slno));
        assertFalse(db.delMemberBySlno("999"));
        assertTrue(db.delMemberBySlno(slno));
    }
}
