package com.norveto.cloudp.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListSaveUtilTest {

    /** The meeting number history written after a join is what the home screen reads next time. */
    @Test
    public void historySavedByOneInstanceIsReadByAnother() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> history = new ListSaveUtil(context, "inputhistorylist").getDataList("inputhistorylist");
        assertEquals(0, history.size());
        history.add(0, "1001");
        history.add(0, "1002");
        new ListSaveUtil(context, "inputhistorylist").setDataList("inputhistorylist", history);

        assertEquals(Arrays.asList("1002", "1001"),
                new ListSaveUtil(context, "inputhistorylist").getDataList("inputhistorylist"));
    }
}
