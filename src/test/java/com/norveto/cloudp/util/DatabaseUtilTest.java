package com.norveto.cloudp.util;

import static org.junit.Assert.assertEquals;

import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.database.InviteHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The database rules the address book and the invite dialog rest on, through
 * DatabaseUtil as the app reaches it (the application opens the database at start).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilTest {

    private final DatabaseUtil db = DatabaseUtil.getInstance();

    @Test
    public void inviteHistoryKeepsOneEntryPerRoleProtocolAndAddress() {
        db.insertInviteHistory(invite("HOST", "SIP", "1001@example", 1000));
        db.insertInviteHistory(invite("GUEST", "SIP", "1001@example", 2000));
        db.insertInviteHistory(invite("HOST", "H.323", "1001@example", 3000));
        // The same invite again only moves the first entry to the top.
        db.insertInviteHistory(invite("HOST", "SIP", "1001@example", 4000));

        List<String> entries = new ArrayList<>();
        for (InviteHistory history : db.getAllInviteHistorys()) {
            entries.add(history.getChair() + " " + history.getDomain() + " " + history.getUpdatetime().getTime());
        }
        assertEquals(Arrays.asList("HOST SIP 4000", "HOST H.323 3000", "GUEST SIP 2000"), entries);
    }

    @Test
    public void subDepartmentsOfAParentComeInSortOrderAndAreKeptOnce() {
        db.updateDepartmentInTx(Arrays.asList(
                department("0", "-1", 0, "Company"),
                department("a", "0", 2, "Sales"),
                department("b", "0", 1, "Research"),
                department("c", "a", 1, "Sales East")));
        // A later sync writes a department again: it replaces the stored one.
        db.updateDepartmentInTx(Collections.singletonList(department("a", "0", 2, "Sales and Service")));

        List<String> subs = new ArrayList<>();
        for (Departments department : db.querySubDepartments("o1", "0")) {
            subs.add(department.getName());
        }
        assertEquals(Arrays.asList("Research", "Sales and Service"), subs);
    }

    private static InviteHistory invite(String chair, String domain, String uri, long time) {
        InviteHistory history = new InviteHistory();
        history.setChair(chair);
        history.setDomain(domain);
        history.setUri(uri);
        history.setCreatetime(new Date(time));
        history.setUpdatetime(new Date(time));
        return history;
    }

    private static Departments department(String id, String parentId, int sortIndex, String name) {
        return new Departments(null, id, "o1", name, parentId, 0, 0L, sortIndex);
    }
}
