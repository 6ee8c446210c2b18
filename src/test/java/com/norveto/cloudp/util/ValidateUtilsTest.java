package com.norveto.cloudp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ValidateUtilsTest {

    /** A chat message of blanks is refused; an update answer, even an empty object, is read. */
    @Test
    public void blankTextCountsAsNoValue() {
        assertTrue(ValidateUtils.isNullStr(null));
        assertTrue(ValidateUtils.isNullStr("   "));
        assertFalse(ValidateUtils.isNullStr(" hi "));
        assertFalse(ValidateUtils.isNullStr(new JSONObject()));
    }

    /** A participant's name is shown without surrounding blanks, and never as "null". */
    @Test
    public void trimDropsBlanksAndNull() {
        assertEquals("Ann", ValidateUtils.trim("  Ann "));
        assertEquals("", ValidateUtils.trim(null));
    }
}
