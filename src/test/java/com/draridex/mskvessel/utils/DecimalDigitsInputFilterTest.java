/*
 * Attaches DecimalDigitsInputFilter(15, 3) to an EditText and checks which edits it lets through.
 * Text at exactly the limits is kept, while an edit that breaks a limit or brings in a non-digit
 * is refused and the earlier text stays.
 */
package com.draridex.mskvessel.utils;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The quantity field takes at most 15 digits before the point and 3 after it. */
@RunWith(RobolectricTestRunner.class)
public class DecimalDigitsInputFilterTest {

    @Test
    public void refusesEditsPastFifteenDotThree() {
        EditText quantity = new EditText(RuntimeEnvironment.getApplication());
        quantity.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(15, 3)});
        quantity.setText("123456789012345.125");
        assertEquals("123456789012345.125", quantity.getText().toString());
        // A fourth decimal digit is refused, so the text is unchanged.
        quantity.append("9");
        assertEquals("123456789012345.125", quantity.getText().toString());
        quantity.setText("1234567890123456");
        // Sixteen digits before the point reject the whole setText, which leaves the field empty.
        assertEquals("", quantity.getText().toString());
        quantity.setText("12.5");
        // A letter inserted at the start is refused as well.
        quantity.getText().insert(0, "x");
        assertEquals("12.5", quantity.getText().toString());
    }
}
