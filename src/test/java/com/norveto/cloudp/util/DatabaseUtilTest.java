/*
 * Exercises the DatabaseUtil singleton on the database the application opens. The tests cover
 * newest-first ordering of call logs and invite history, merging of repeated invites, contact
 * lookups by pinyin and by department, sub-department order with replacement on a later sync, and
 * terminal keyword search. The factories give every entity organisation o1, so the o1-scoped
 * queries see them, and names and terminalNames turn results into the strings that are compared.
 */
package com.norveto.cloudp.util;

import static org.junit.Assert.assertEquals;

import com.norveto.cloudp.database.CloudpCallLog;
import com.norveto.cloudp.database.Contacts;
import com.norveto.cloudp.database.Departments;
import com.norveto.cloudp.database.InviteHistory;
import com.norveto.cloudp.database.Terminals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The database rules the address book, the call history and the invite dialog rest on, through
 * DatabaseUtil as the app reaches it (the application opens the database at start).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilTest {

    private final DatabaseUtil db = DatabaseUtil.getInstance();

    @Test
    public void callLogsComeBackNewestFirst() {
        // Inserted out of order, so the expected 3000, 2000, 1000 result cannot come from
        // insertion order alone.
        for (long t : new long[]{2000, 3000, 1000}) {
            CloudpCallLog log = new CloudpCallLog();
            log.setMeetingnum("room" + t);
            log.setCreatetime(new Date(t));
            db.insertCallLogs(log);
        }

        List<String> rooms = new ArrayList<>();
        for (CloudpCallLog log : db.getAllCallLogs()) {
            rooms.add(log.getMeetingnum());
        }
        assertEquals(Arrays.asList("room3000", "room2000", "room1000"), rooms);
    }

    @Test
    public void inviteHistoryKeepsOneEntryPerRoleProtocolAndAddress() {
        // All three share one address but differ in role or protocol, so each becomes its own
        // entry.
        db.insertInviteHistory(invite("HOST", "SIP", "1001@example", 1000));
        db.insertInviteHistory(invite("GUEST", "SIP", "1001@example", 2000));
        db.insertInviteHistory(invite("HOST", "H.323", "1001@example", 3000));
        // The same invite again only moves the first entry to the top.
        db.insertInviteHistory(invite("HOST", "SIP", "1001@example", 4000));

        List<String> entries = new ArrayList<>();
        for (InviteHistory history : db.getAllInviteHistorys()) {
            entries.add(history.getChair() + " " + history.getDomain() + " " + history.getUpdatetime().getTime());
        }
        // Sorted by update time, newest first: 4000, 3000, 2000; the repeated HOST SIP invite
        // counts once.
        assertEquals(Arrays.asList("HOST SIP 4000", "HOST H.323 3000", "GUEST SIP 2000"), entries);
    }

    @Test
    public void contactsAreFoundByPinyinAndByDepartment() {
        db.updateContactInTx(Arrays.asList(
                contact("u1", "张三", "zhangsan", "ZS", "d1"),
                contact("u2", "张伟", "zhangwei", "ZW", "d2"),
                contact("u3", "李四", "lisi", "LS", "d1")));

        // As the search page asks: the typed text, its full pinyin and its initials.
        assertEquals(Collections.singletonList("张三"), names(db.searchContactsByPinyin("zs", "zs", "ZS")));
        // "zhang" matches both zhang pinyins, while lisi stays out.
        assertEquals(Arrays.asList("张三", "张伟"), names(db.searchContactsByPinyin("zhang", "zhang", "ZHANG")));
        // Typed Chinese text plus its pinyin and initials finds only that contact.
        assertEquals(Collections.singletonList("张伟"), names(db.searchContactsByPinyin("张伟", "zhangwei", "ZW")));
        // Department d1 holds u1 and u3 only.
        assertEquals(Arrays.asList("张三", "李四"), names(db.queryContactsByDepid("o1", "d1")));
    }

    @Test
    public void subDepartmentsOfAParentComeInSortOrderAndAreKeptOnce() {
        // "0" is the root under parent "-1"; under it, b (sort 1) comes before a (sort 2), and c
        // belongs to a, so it is not a sub-department of "0".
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
        // The renamed name shows that the second write replaced department a rather than adding a
        // second row.
        assertEquals(Arrays.asList("Research", "Sales and Service"), subs);
    }

    @Test
    public void terminalsAreFoundByKeywordInNameOrNumber() {
        db.updateTerminalInTx(Arrays.asList(
                terminal(1, "Meeting Room 5", "1001@example"),
                terminal(2, "Board", "2002@example")));

        // "room" finds "Meeting Room 5" even though the name has a capital R, so the name match
        // ignores case.
        assertEquals(Collections.singletonList("Meeting Room 5"), terminalNames(db.searchTerminals("room")));
        // "2002" appears only in the second terminal's account number, so this checks the number
        // match.
        assertEquals(Collections.singletonList("Board"), terminalNames(db.searchTerminals("2002")));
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

    private static Contacts contact(String userId, String name, String pinyin, String firstLetter, String deptId) {
        // Fields the queries do not use are left null; the user-org id is "uo-" followed by the
        // user id.
        return new Contacts(null, userId, "uo-" + userId, "o1", deptId, null, name, null, null, null, null, pinyin, firstLetter);
    }

    private static Departments department(String id, String parentId, int sortIndex, String name) {
        return new Departments(null, id, "o1", name, parentId, 0, 0L, sortIndex);
    }

    private static Terminals terminal(long id, String displayName, String accountNum) {
        return new Terminals(null, id, accountNum, displayName, 1, "o1");
    }

    private static List<String> names(List<Contacts> contacts) {
        List<String> names = new ArrayList<>();
        for (Contacts contact : contacts) {
            names.add(contact.getName());
        }
        return names;
    }

    private static List<String> terminalNames(List<Terminals> terminals) {
        List<String> names = new ArrayList<>();
        for (Terminals terminal : terminals) {
            names.add(terminal.getDisplayName());
        }
        return names;
    }
}
