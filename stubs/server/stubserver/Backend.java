/*
 * Loads users, organisations, rooms and reservations from a JSON seed file into in-memory maps,
 * then answers each request by matching its method and path, with the context segment stripped,
 * against the route table in order, so the first match wins. Token routes find the calling user
 * through the tokens map before the endpoint runs. Endpoints read and change the shared maps
 * directly, with no locking, and nothing is written back to the seed file. Verification codes are
 * kept in smsCodes and emailCodes, keyed by phone or lower-case email, and takeCode removes a code
 * once it is used. A user's active memberships decide which rooms, contacts and terminals that
 * user sees.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.io.Reader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Upload;

/**
 * Part of the backend replacement: its state and the work of each endpoint the app calls, answered in the envelope
 * {"code":"0","msg":..,"data":..}. The path's first segment (cloudpServer, apiServer, appServer,
 * server, meetingServer, conferenceServer, cloudServer) is ignored. Times are seconds since the epoch.
 */
final class Backend {

    // Error codes, all among those util/ErrorcodeUtils maps to a message
    static final String OK = "0";
    static final String E_PARAM = "-2";          // a parameter is missing or malformed
    static final String E_TOKEN = "2";           // token missing or stale: the app logs out
    static final String E_NO_ACCOUNT = "6";      // no account with this phone or email
    static final String E_PASSWORD = "7";        // wrong password
    static final String E_CODE = "8";            // verification code wrong or expired
    static final String E_PHONE_TAKEN = "9";     // phone belongs to another account
    static final String E_EMAIL_TAKEN = "11";    // email belongs to another account
    static final String E_DENIED = "28";         // not yours (reservation, room)
    static final String E_NO_RESERVATION = "29"; // no such reservation
    static final String E_ROOM_BUSY = "30";      // room already booked at that time
    static final String E_NO_ROOM = "43";        // no such room, or wrong host password
    static final String E_NO_ORG = "52";         // the email's domain belongs to no organisation
    static final String E_NOT_MEMBER = "61";     // not a member of that organisation
    static final String E_NOT_VERIFIED = "62";   // the organisation email was not verified
    static final String E_ROOM_LINKED = "73";    // room already linked to an account
    static final String E_BAD_TIME = "74";       // start in the past, or end not after start
    static final String E_ORG_CHANGED = "76";    // asked for an organisation the user is no longer in
    static final String E_NO_ROOMS = "84";       // the user has no rooms

    static final long CODE_LIFETIME = 300;
    static final String PASSWORD = "[A-Za-z0-9]{6,12}";
    static final String EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$";
    static final String WEB_HOST = "https://www.videomeet.example";

    private final SecureRandom random = new SecureRandom();
    private final JsonObject pexipConfig;
    private final AppVersion appVersion;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<Long, Reservation> reservations = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, IssuedCode> smsCodes = new HashMap<>();
    private final Map<String, IssuedCode> emailCodes = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    private long nextReservationId = 50001;
    private long nextMemberId = 31001;
    private int nextUpload = 1;

    Backend(Path seedFile) throws Exception {
        Seed seed;
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        long now = now();
        for (User u : seed.users) {
            u.phone = phoneKey(u.phone);
            users.put(u.id, u);
        }
        for (Org o : seed.orgs) {
            Dept root = new Dept();
            root.id = "0";
            root.name = o.name;
            root.children = o.departments;
            o.index(root, "-1", 0, now);
            for (Member m : o.members) {
                m.orgId = o.id;
                if (m.current) users.get(m.userId).currentMember = m.id;
            }
            orgs.put(o.id, o);
        }
        for (Room r : seed.rooms) rooms.put(r.vmrNum, r);
        for (SeedReservation s : seed.reservations) {
            Reservation r = new Reservation();
            r.id = nextReservationId++;
            r.title = s.title;
            r.description = s.description;
            r.creator = s.creator;
            r.vmrNum = s.vmrNum;
            r.startTime = now / 3600 * 3600 + s.startInHours * 3600;
            r.endTime = r.startTime + s.hours * 3600;
            r.userIds.addAll(s.users);
            r.terminalNums.addAll(s.terminals);
            reservations.put(r.id, r);
        }
        pexipConfig = seed.pexipConfig;
        appVersion = seed.appVersion;
        // The version's package is served at its link, like any file this server keeps
        Path apk = Paths.get(appVersion.versionFile);
        if (!appVersion.versionFile.isEmpty() && Files.isRegularFile(apk)) {
            files.put(URI.create(appVersion.versionUrl).getPath(),
                    new Upload(apk.getFileName().toString(), Files.readAllBytes(apk)));
        }
    }

    // ---------------------------------------------------------------- dispatch

    private interface Endpoint {
        Reply call(Request r, Matcher path, User user);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean needsToken;
        final Endpoint endpoint;

        Route(String method, String path, boolean needsToken, Endpoint endpoint) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.needsToken = needsToken;
            this.endpoint = endpoint;
        }
    }

    private final List<Route> routes = List.of(
            new Route("POST", "v1/mobile/user/login", false, (r, m, u) -> login(r)),
            new Route("(GET|POST)", "v1/mobile/user/signOut", true, (r, m, u) -> signOut(r)),
            new Route("POST", "v1/mobile/user/sendMsg", false, (r, m, u) -> sendLoginSms(r)),
            new Route("POST", "v1/mobile/user/checkCode", false, (r, m, u) -> checkSmsCode(r)),
            new Route("PUT", "v1/mobile/user/forgetPasswork", false, (r, m, u) -> forgetPassword(r)),
            new Route("GET", "v1/mobile/users/info", true, (r, m, u) -> ok(userInfo(u))),
            new Route("POST", "v1/mobile/users/info", true, (r, m, u) -> setRealName(r, u)),
            new Route("PUT", "v1/mobile/users/info", true, (r, m, u) -> setAvatar(r, u)),
            new Route("PUT", "v1/mobile/users/email", true, (r, m, u) -> bindEmail(r, u)),
            new Route("POST", "v1/mobile/users/phoneBind", true, (r, m, u) -> bindPhone(r, u)),
            new Route("(PUT|POST)", "v1/mobile/users/passwork", true, (r, m, u) -> changePassword(r, u)),
            new Route("POST", "v1/mobile/users/sendEmail", true, (r, m, u) -> sendEmailCode(r)),
            new Route("POST", "v1/mobile/users/sms", true, (r, m, u) -> sendBindSms(r, u)),
            new Route("POST", "v1/mobile/users/feeback", true, (r, m, u) -> feedback(r, u)),
            new Route("POST", "v1/mobile/common/upload", true, (r, m, u) -> upload(r, u)),
            new Route("POST", "v1/mobile/users/checkOrgEmail", true, (r, m, u) -> checkOrgEmail(r)),
            new Route("POST", "v1/mobile/users/orgEmail", true, (r, m, u) -> verifyOrgEmail(r, u)),
            new Route("GET", "v1/mobile/users/authonOrg", true, (r, m, u) -> memberships(u)),
            new Route("POST", "v1/mobile/users/authonOrg", true, (r, m, u) -> chooseOrg(r, u)),
            new Route("POST", "v1/mobile/users/changeAuthonOrg/([^/]+)", true, (r, m, u) -> changeOrg(m.group(1), u)),
            new Route("GET", "v1/mobile/users/type/vmr", true, (r, m, u) -> myRooms(u)),
            new Route("POST", "v1/mobile/users/type/vmr", true, (r, m, u) -> linkRoom(r, u)),
            new Route("PUT", "v1/mobile/users/type/vmr/([^/]+)", true, (r, m, u) -> editRoom(r, m.group(1), u)),
            new Route("GET", "v1/mobile/users/([^/]+)/department", true, (r, m, u) -> departments(m.group(1), u)),
            new Route("GET", "v1/mobile/users/([^/]+)/departmentUser", true, (r, m, u) -> contacts(r, m.group(1), u)),
            new Route("GET", "v1/mobile/meetingAccount/([^/]+)/accountUser", true, (r, m, u) -> terminals(r, m.group(1), u)),
            new Route("GET", "v1/MeetingRoomNum", false, (r, m, u) -> roomName(r)),
            new Route("GET", "v1/mobile/meeting/room", false, (r, m, u) -> roomLink(r)),
            new Route("POST", "v1/mobile/meeting/invite", true, (r, m, u) -> invite(r, u)),
            new Route("GET", "v1/mobile/meeting/type/days", true, (r, m, u) -> days(r, u)),
            new Route("GET", "v1/mobile/meeting/time", true, (r, m, u) -> freeRooms(r, u)),
            new Route("POST", "v1/mobile/meeting/reservation", true, (r, m, u) -> reserve(r, u)),
            new Route("GET", "v1/mobile/meeting/reservation/(\\d+)", true, (r, m, u) -> reservation(m.group(1), u)),
            new Route("PUT", "v1/mobile/meeting/reservation/(\\d+)", true, (r, m, u) -> editReservation(r, m.group(1), u)),
            new Route("DELETE", "v1/mobile/meeting/reservation/(\\d+)", true, (r, m, u) -> cancelReservation(m.group(1), u)),
            new Route("POST", "v1/mobile/meeting/enter/(\\d+)", false, (r, m, u) -> entered(r, m.group(1))),
            new Route("GET", "v1/mobile/meeting/list", true, (r, m, u) -> reservationList(r, u)),
            new Route("GET", "v1/accounts/([^/]+)/updateInfo", false, (r, m, u) -> appVersion(r, m.group(1))),
            new Route("POST", "client/v2/conferences/([^/]+)/presentation", false, (r, m, u) -> presentation(r, m.group(1))));

    Reply handle(Request r) {
        String path = r.path;
        if ("GET".equals(r.method)) {
            if (path.equals("/js/pexip/config.json")) return Reply.json(200, pexipConfig);
            Upload file = files.get(path);
            if (file != null) {
                return new Reply(200, path.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", file.bytes);
            }
            Matcher shortLink = Pattern.compile("/s/([^/]+)").matcher(path);
            if (shortLink.matches() && rooms.containsKey(shortLink.group(1))) {
                Reply reply = new Reply(302, "text/plain", new byte[0]);
                reply.headers.put("Location", webUrl(rooms.get(shortLink.group(1))));
                return reply;
            }
        }
        // The first segment is the server's context name; the API is the rest
        String rest = path.replaceFirst("^/[^/]*/", "").replaceFirst("/$", "");
        for (Route route : routes) {
            Matcher m = route.path.matcher(rest);
            if (!m.matches() || !r.method.matches(route.method)) continue;
            User user = null;
            if (route.needsToken) {
                String id = r.token == null ? null : tokens.get(r.token);
                user = id == null ? null : users.get(id);
                if (user == null) return error(E_TOKEN);
            }
            return route.endpoint.call(r, m, user);
        }
        return Reply.json(404, envelope(E_PARAM, "no such endpoint: " + r.method + " " + path, null));
    }

    // ---------------------------------------------------------------- account

    private Reply login(Request r) {
        User u = r.param("email").isEmpty() ? userByPhone(r.param("phone")) : userByEmail(r.param("email"));
        if (u == null) return error(E_NO_ACCOUNT);
        if ("2".equals(r.param("type"))) {
            if (!takeCode(smsCodes, u.phone, r.param("code"))) return error(E_CODE);
        } else if (u.password.isEmpty() || !u.password.equals(r.param("passwork"))) {
            return error(E_PASSWORD);
        }
        String token = newCode(32);
        tokens.put(token, u.id);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("userId", u.id);
        return ok(data);
    }

    private Reply signOut(Request r) {
        tokens.remove(r.token);
        return ok(new JsonObject());
    }

    /** Login and forgotten password: only to a registered phone. */
    private Reply sendLoginSms(Request r) {
        User u = userByPhone(r.param("phone"));
        if (u == null) return error(E_NO_ACCOUNT);
        issueCode(smsCodes, "sms", u.phone);
        return ok(new JsonObject());
    }

    /** Checks the code without using it up: the new password comes with it again. */
    private Reply checkSmsCode(Request r) {
        User u = userByPhone(r.param("phone"));
        if (u == null) return error(E_NO_ACCOUNT);
        IssuedCode code = smsCodes.get(u.phone);
        if (code == null || code.expires < now() || !code.code.equals(r.param("code"))) return error(E_CODE);
        return ok(new JsonObject());
    }

    private Reply forgetPassword(Request r) {
        User u = userByPhone(r.param("phone"));
        if (u == null) return error(E_NO_ACCOUNT);
        if (!r.param("passwork").matches(PASSWORD)) return error(E_PARAM);
        if (!takeCode(smsCodes, u.phone, r.param("code"))) return error(E_CODE);
        u.password = r.param("passwork");
        tokens.values().removeIf(u.id::equals);
        return ok(new JsonObject());
    }

    private Reply changePassword(Request r, User u) {
        if (!u.password.isEmpty() && !u.password.equals(r.param("oldPasswork"))) return error(E_PASSWORD);
        if (!r.param("passwork").matches(PASSWORD)) return error(E_PARAM);
        u.password = r.param("passwork");
        return ok(new JsonObject());
    }

    /** Phone change: the code goes to the new number, which no other account may have. */
    private Reply sendBindSms(Request r, User u) {
        String phone = phoneKey(r.param("phone"));
        if (phone.isEmpty()) return error(E_PARAM);
        User owner = userByPhone(phone);
        if (owner != null && owner != u) return error(E_PHONE_TAKEN);
        issueCode(smsCodes, "sms", phone);
        return ok(new JsonObject());
    }

    private Reply bindPhone(Request r, User u) {
        String phone = phoneKey(r.param("phone"));
        if (phone.isEmpty() || "null".equals(phone)) return error(E_PARAM);
        User owner = userByPhone(phone);
        if (owner != null && owner != u) return error(E_PHONE_TAKEN);
        if (!takeCode(smsCodes, phone, r.param("code"))) return error(E_CODE);
        u.phone = phone;
        touchMemberDepartments(u);
        return ok(new JsonObject());
    }

    private Reply sendEmailCode(Request r) {
        String email = r.param("email").toLowerCase(Locale.ROOT);
        if (!email.matches(EMAIL)) return error(E_PARAM);
        issueCode(emailCodes, "email", email);
        return ok(new JsonObject());
    }

    private Reply bindEmail(Request r, User u) {
        String email = r.param("email").toLowerCase(Locale.ROOT);
        if (!email.matches(EMAIL)) return error(E_PARAM);
        User owner = userByEmail(email);
        if (owner != null && owner != u) return error(E_EMAIL_TAKEN);
        if (!takeCode(emailCodes, email, r.param("code"))) return error(E_CODE);
        u.email = email;
        touchMemberDepartments(u);
        return ok(new JsonObject());
    }

    /** Sets the real name; with an organisation the user may join (verified email), joins it too. */
    private Reply setRealName(Request r, User u) {
        String name = r.param("realName");
        if (name.isEmpty()) return error(E_PARAM);
        String orgId = r.param("orgId");
        if (!orgId.isEmpty() && member(u, orgId) == null) {
            Org org = orgs.get(orgId);
            if (org == null) return error(E_NO_ORG);
            String email = r.param("email").toLowerCase(Locale.ROOT);
            if (!u.verifiedEmails.contains(email) || !org.domains.contains(domain(email))) return error(E_NOT_VERIFIED);
            u.realname = name;
            join(u, org, email);
        } else {
            u.realname = name;
        }
        touchMemberDepartments(u);
        return ok(userInfo(u));
    }

    /** The avatar is a path this server handed out on upload. */
    private Reply setAvatar(Request r, User u) {
        String avatar = r.param("avatar");
        if (!files.containsKey(avatar)) return error(E_PARAM);
        u.avatar = avatar;
        touchMemberDepartments(u);
        return ok(userInfo(u));
    }

    private Reply feedback(Request r, User u) {
        if (r.param("content").isEmpty()) return error(E_PARAM);
        feedback.add(new String[]{u.id, r.param("content")});
        return ok(new JsonObject());
    }

    /** Keeps the file and answers its host-relative path; a head image also gets its thumbnail. */
    private Reply upload(Request r, User u) {
        Upload file = r.files.get("file");
        if (file == null || file.bytes.length == 0) return error(E_PARAM);
        String type = r.param("businessType");
        String path;
        if ("headImg".equals(type)) {
            path = "/public/userAvatar/" + u.id + "-avatar.jpg";
            files.put(path.replace(".jpg", "-headImg.jpg"), file);
        } else {
            String name = "1".equals(r.param("rename")) ? u.id + "-" + nextUpload++ + "-" + file.fileName : file.fileName;
            path = "/public/" + (type.isEmpty() ? "file" : type) + "/" + name;
        }
        files.put(path, file);
        JsonObject data = new JsonObject();
        data.addProperty("filePath", path);
        data.addProperty("fileName", path.substring(path.lastIndexOf('/') + 1));
        return ok(data);
    }

    /**
     * The call node's picture upload of a point-to-point share (the node itself is not rebuilt): the call's token
     * and the JPEG under "fileupload"; the picture is then served at /presentation/{conference}.jpg.
     */
    private Reply presentation(Request r, String conference) {
        Upload file = r.files.get("fileupload");
        JsonObject reply = new JsonObject();
        if (r.param("token").isEmpty() || file == null || file.bytes.length == 0) {
            reply.addProperty("status", "failed");
            return Reply.json(403, reply);
        }
        files.put("/presentation/" + conference + ".jpg", file);
        reply.addProperty("status", "success");
        reply.addProperty("result", true);
        return Reply.json(200, reply);
    }

    // ---------------------------------------------------------------- organisations

    private Reply checkOrgEmail(Request r) {
        String email = r.param("email").toLowerCase(Locale.ROOT);
        if (!email.matches(EMAIL)) return error(E_PARAM);
        return orgsOfDomain(domain(email)).isEmpty() ? error(E_NO_ORG) : ok(new JsonObject());
    }

    private Reply verifyOrgEmail(Request r, User u) {
        String email = r.param("email").toLowerCase(Locale.ROOT);
        List<Org> found = orgsOfDomain(domain(email));
        if (found.isEmpty()) return error(E_NO_ORG);
        if (!takeCode(emailCodes, email, r.param("code"))) return error(E_CODE);
        u.verifiedEmails.add(email);
        JsonArray data = new JsonArray();
        for (Org o : found) {
            JsonObject item = new JsonObject();
            item.addProperty("id", o.id);
            item.addProperty("orgId", o.id);
            item.addProperty("orgName", o.name);
            data.add(item);
        }
        return ok(data);
    }

    private Reply memberships(User u) {
        String current = currentMember(u) == null ? "" : currentMember(u).id;
        JsonArray data = new JsonArray();
        for (Member m : activeMembers(u)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", m.id);
            item.addProperty("orgId", m.orgId);
            item.addProperty("orgName", orgs.get(m.orgId).name);
            item.addProperty("selected", m.id.equals(current) ? 1 : 0);
            data.add(item);
        }
        return ok(data);
    }

    /**
     * Picks an organisation: one the user is in becomes current (type 1); one whose domain the user
     * verified is joined (type 1), or first needs the real name (type 0, then users/info POST).
     */
    private Reply chooseOrg(Request r, User u) {
        Org org = orgs.get(r.param("orgId"));
        if (org == null) return error(E_NO_ORG);
        JsonObject data = new JsonObject();
        Member m = member(u, org.id);
        if (m != null) {
            u.currentMember = m.id;
            data.addProperty("type", 1);
            return ok(data);
        }
        String email = r.param("email").toLowerCase(Locale.ROOT);
        if (!u.verifiedEmails.contains(email) || !org.domains.contains(domain(email))) return error(E_NOT_VERIFIED);
        if (u.realname.isEmpty()) {
            data.addProperty("type", 0);
        } else {
            join(u, org, email);
            data.addProperty("type", 1);
        }
        return ok(data);
    }

    private Reply changeOrg(String memberId, User u) {
        for (Member m : activeMembers(u)) {
            if (m.id.equals(memberId)) {
                u.currentMember = m.id;
                JsonObject data = new JsonObject();
                data.addProperty("orgId", m.orgId);
                return ok(data);
            }
        }
        return error(E_NOT_MEMBER);
    }

    private Reply departments(String orgId, User u) {
        Org org = orgs.get(orgId);
        if (org == null || member(u, orgId) == null) return orgChanged(u);
        JsonArray data = new JsonArray();
        data.add(deptJson(org, org.root));
        return ok(data);
    }

    /** One entry per person and department; deptIds=a,b limits to the members placed directly there. */
    private Reply contacts(Request r, String orgId, User u) {
        Org org = orgs.get(orgId);
        if (org == null || member(u, orgId) == null) return orgChanged(u);
        Set<String> deptIds = new HashSet<>();
        for (String id : r.param("deptIds").split(",")) {
            if (!id.trim().isEmpty()) deptIds.add(id.trim());
        }
        JsonArray data = new JsonArray();
        for (Member m : org.members) {
            if (m.removed) continue;
            User person = users.get(m.userId);
            for (String deptId : m.deptIds) {
                if (!deptIds.isEmpty() && !deptIds.contains(deptId)) continue;
                JsonObject c = new JsonObject();
                c.addProperty("id", person.id);
                c.addProperty("usrOrgId", m.id);
                c.addProperty("orgId", org.id);
                c.addProperty("deptId", deptId);
                c.addProperty("deptName", org.depts.get(deptId).name);
                c.addProperty("name", person.realname);
                c.addProperty("position", m.position);
                c.addProperty("email", m.email.isEmpty() ? person.email : m.email);
                c.addProperty("phone", person.phone);
                c.addProperty("avatar", person.avatar);
                String[] pinyin = pinyin(person.realname);
                c.addProperty("pinyin", pinyin[0]);
                c.addProperty("firstLetter", pinyin[1]);
                data.add(c);
            }
        }
        return ok(data);
    }

    /** The organisation's terminals; with a time window, those booked by another reservation are left out. */
    private Reply terminals(Request r, String orgId, User u) {
        Org org = orgs.get(orgId);
        if (org == null || member(u, orgId) == null) return orgChanged(u);
        long start = number(r.param("startTime"));
        long end = number(r.param("endTime"));
        long meetingId = number(r.param("meetingId"));
        JsonArray data = new JsonArray();
        for (Terminal t : org.terminals) {
            boolean busy = false;
            if (start > 0 && end > start) {
                for (Reservation res : reservations.values()) {
                    busy |= res.status == 1 && res.id != meetingId && res.terminalNums.contains(t.accountNum)
                            && res.startTime < end && start < res.endTime;
                }
            }
            if (busy) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", t.id);
            item.addProperty("accountNum", t.accountNum);
            item.addProperty("displayName", t.displayName);
            item.addProperty("online", t.online);
            item.addProperty("orgId", org.id);
            data.add(item);
        }
        return ok(data);
    }

    // ---------------------------------------------------------------- rooms

    /** The user's rooms in groups: own rooms, then the current organisation's. */
    private Reply myRooms(User u) {
        JsonArray data = new JsonArray();
        JsonArray own = new JsonArray();
        JsonArray shared = new JsonArray();
        Member m = currentMember(u);
        for (Room room : rooms.values()) {
            if (u.id.equals(room.owner)) own.add(roomJson(room));
            if (m != null && m.orgId.equals(room.orgId)) shared.add(roomJson(room));
        }
        if (own.size() > 0) data.add(roomGroup(1, "", own));
        if (shared.size() > 0) data.add(roomGroup(2, orgs.get(m.orgId).name, shared));
        if (data.size() == 0) return Reply.json(200, envelope(E_NO_ROOMS, "no rooms", data));
        return ok(data);
    }

    /** Links a room that belongs to nobody yet, given its host password. */
    private Reply linkRoom(Request r, User u) {
        Room room = rooms.get(r.param("vmrNum"));
        if (room == null || room.orgId != null || !room.hostPassword.equals(r.param("hostPassword"))) return error(E_NO_ROOM);
        if (room.owner != null) return error(E_ROOM_LINKED);
        room.owner = u.id;
        return ok(roomJson(room));
    }

    private Reply editRoom(Request r, String vmrNum, User u) {
        Room room = rooms.get(vmrNum);
        if (room == null) return error(E_NO_ROOM);
        if (!roomsOf(u).contains(room)) return error(E_DENIED);
        String host = r.param("hostPassword");
        String guest = r.param("guestPassword");
        if (r.param("name").isEmpty() || host.length() != 6 || !(guest.isEmpty() || guest.length() == 6)) return error(E_PARAM);
        room.name = r.param("name");
        room.hostPassword = host;
        room.guestPassword = guest;
        return ok(roomJson(room));
    }

    private Reply roomName(Request r) {
        Room room = rooms.get(r.param("num"));
        if (room == null) return error(E_NO_ROOM);
        return Reply.json(200, envelope(OK, "success", new JsonPrimitive(room.name)));
    }

    private Reply roomLink(Request r) {
        Room room = rooms.get(r.param("vmrNum"));
        if (room == null) return error(E_NO_ROOM);
        JsonObject data = new JsonObject();
        data.addProperty("vmrNum", room.vmrNum);
        data.addProperty("shortURL", WEB_HOST + "/s/" + room.vmrNum);
        data.addProperty("guestPassword", room.guestPassword);
        data.addProperty("webUrl", webUrl(room));
        return ok(data);
    }

    /** Invites people (contact ids) and terminals of the user's organisation into a running meeting. */
    private Reply invite(Request r, User u) {
        Room room = rooms.get(r.param("vmrNum"));
        if (room == null) return error(E_NO_ROOM);
        List<String> people = new ArrayList<>();
        List<String> terminals = new ArrayList<>();
        String problem = attendees(r, u, people, terminals);
        if (problem != null) return error(problem);
        if (people.isEmpty() && terminals.isEmpty()) return error(E_PARAM);
        String text = displayName(u) + " invites you to meeting " + room.vmrNum + " (" + room.name + ")";
        for (String id : people) Outbox.send("invite", id, "", text);
        for (String num : terminals) Outbox.send("invite", num, "", text);
        return ok(new JsonObject());
    }

    // ---------------------------------------------------------------- reservations

    /** Each day from startTime (the client's midnight) to endTime: "1" when one of the user's rooms has time left. */
    private Reply days(Request r, User u) {
        long start = number(r.param("startTime"));
        long end = number(r.param("endTime"));
        if (start <= 0 || end <= start) return error(E_PARAM);
        List<Room> mine = roomsOf(u);
        JsonArray data = new JsonArray();
        for (long day = start; day < end; day += 86400) {
            boolean free = false;
            for (Room room : mine) {
                long booked = 0;
                for (Reservation res : reservations.values()) {
                    if (res.status == 1 && res.vmrNum.equals(room.vmrNum)) {
                        booked += Math.max(0, Math.min(res.endTime, day + 86400) - Math.max(res.startTime, day));
                    }
                }
                free |= booked < 86400;
            }
            JsonObject item = new JsonObject();
            item.addProperty("time", day);
            item.addProperty("status", free && day + 86400 > now() ? "1" : "0");
            data.add(item);
        }
        return ok(data);
    }

    /** The user's rooms free at startTime (id: the reservation being edited, left out); empty when none or past. */
    private Reply freeRooms(Request r, User u) {
        long start = number(r.param("startTime"));
        long editing = number(r.param("id"));
        JsonArray data = new JsonArray();
        if (start + 900 < now()) return ok(data);
        JsonArray free = new JsonArray();
        for (Room room : roomsOf(u)) {
            if (roomFree(room.vmrNum, start, start + 1, editing)) free.add(roomJson(room));
        }
        if (free.size() > 0) {
            JsonObject slot = new JsonObject();
            slot.addProperty("startTime", start);
            slot.add("vmr", free);
            data.add(slot);
        }
        return ok(data);
    }

    private Reply reserve(Request r, User u) {
        Reservation res = new Reservation();
        res.creator = u.id;
        String problem = fillReservation(res, r, u);
        if (problem != null) return error(problem);
        res.id = nextReservationId++;
        reservations.put(res.id, res);
        return ok(detailJson(res, u));
    }

    private Reply reservation(String id, User u) {
        Reservation res = reservations.get(Long.parseLong(id));
        if (res == null) return error(E_NO_RESERVATION);
        if (!res.creator.equals(u.id) && !res.userIds.contains(u.id)) return error(E_DENIED);
        return ok(detailJson(res, u));
    }

    /** Changes a reservation (its creator only), with the fields the creation takes. */
    private Reply editReservation(Request r, String id, User u) {
        Reservation res = reservations.get(Long.parseLong(id));
        if (res == null || res.status == 0) return error(E_NO_RESERVATION);
        if (!res.creator.equals(u.id)) return error(E_DENIED);
        Reservation changed = res.copy();
        String problem = fillReservation(changed, r, u);
        if (problem != null) return error(problem);
        reservations.put(res.id, changed);
        return ok(detailJson(changed, u));
    }

    private Reply cancelReservation(String id, User u) {
        Reservation res = reservations.get(Long.parseLong(id));
        if (res == null) return error(E_NO_RESERVATION);
        if (!res.creator.equals(u.id)) return error(E_DENIED);
        res.status = 0;
        return ok(new JsonObject());
    }

    /** Presence callback from the call (token header: the call's own token): noted on the reservation. */
    private Reply entered(Request r, String id) {
        Reservation res = reservations.get(Long.parseLong(id));
        if (res == null) return error(E_NO_RESERVATION);
        if (r.token == null || r.token.isEmpty() || r.param("participantId").isEmpty()) return error(E_PARAM);
        res.entered.add(r.param("participantId"));
        return ok(new JsonObject());
    }

    /** Reservations the user made or is invited to that have not ended, soonest first; page start (1-based), size. */
    private Reply reservationList(Request r, User u) {
        int page = (int) Math.max(1, number(r.param("start")));
        int size = (int) Math.max(1, number(r.param("size")));
        List<Reservation> mine = new ArrayList<>();
        for (Reservation res : reservations.values()) {
            if ((res.creator.equals(u.id) || res.userIds.contains(u.id)) && res.endTime > now()) mine.add(res);
        }
        mine.sort((a, b) -> a.startTime != b.startTime ? Long.compare(a.startTime, b.startTime) : Long.compare(a.id, b.id));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            Reservation res = mine.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("id", res.id);
            item.addProperty("title", res.title);
            item.addProperty("startTime", res.startTime);
            item.addProperty("endTime", res.endTime);
            item.addProperty("status", res.status);
            item.addProperty("usrId", res.creator);
            item.addProperty("realName", displayName(users.get(res.creator)));
            item.addProperty("vmrNum", res.vmrNum);
            item.addProperty("guestPassword", rooms.get(res.vmrNum).guestPassword);
            item.addProperty("webUrl", webUrl(rooms.get(res.vmrNum)));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("resultList", list);
        JsonObject body = envelope(OK, "success", data);
        body.addProperty("totalSize", mine.size());
        return Reply.json(200, body);
    }

    /** Fills title, times, room and attendees from the request; answers an error code when one is wrong. */
    private String fillReservation(Reservation res, Request r, User u) {
        if (r.params.containsKey("title")) res.title = r.param("title");
        if (r.params.containsKey("description")) res.description = r.param("description");
        if (r.params.containsKey("startTime")) res.startTime = number(r.param("startTime"));
        if (r.params.containsKey("endTime")) res.endTime = number(r.param("endTime"));
        if (r.params.containsKey("vmrNum")) res.vmrNum = r.param("vmrNum");
        if (res.title == null || res.title.isEmpty() || res.vmrNum == null) return E_PARAM;
        if (res.endTime <= res.startTime || res.startTime + 900 < now()) return E_BAD_TIME;
        Room room = rooms.get(res.vmrNum);
        if (room == null) return E_NO_ROOM;
        if (!roomsOf(u).contains(room)) return E_DENIED;
        if (!roomFree(room.vmrNum, res.startTime, res.endTime, res.id)) return E_ROOM_BUSY;
        if (r.json != null && (r.json.has("uoIds") || r.json.has("nums") || res.id == 0)) {
            List<String> people = new ArrayList<>();
            List<String> terminals = new ArrayList<>();
            String problem = attendees(r, u, people, terminals);
            if (problem != null) return problem;
            res.userIds.clear();
            res.userIds.addAll(people);
            res.terminalNums.clear();
            res.terminalNums.addAll(terminals);
        }
        return null;
    }

    /** Resolves uoIds (user or member ids) and nums (terminal accounts) within the user's organisation. */
    private String attendees(Request r, User u, List<String> people, List<String> terminals) {
        Member me = currentMember(u);
        Org org = me == null ? null : orgs.get(me.orgId);
        for (String id : strings(r.json, "uoIds")) {
            Member m = null;
            if (org != null) {
                for (Member candidate : org.members) {
                    if (!candidate.removed && (candidate.id.equals(id) || candidate.userId.equals(id))) m = candidate;
                }
            }
            if (m == null) return E_PARAM;
            if (!people.contains(m.userId)) people.add(m.userId);
        }
        for (String num : strings(r.json, "nums")) {
            boolean known = false;
            if (org != null) {
                for (Terminal t : org.terminals) known |= t.accountNum.equals(num);
            }
            if (!known) return E_PARAM;
            if (!terminals.contains(num)) terminals.add(num);
        }
        return null;
    }

    private boolean roomFree(String vmrNum, long start, long end, long except) {
        for (Reservation res : reservations.values()) {
            if (res.status == 1 && res.id != except && res.vmrNum.equals(vmrNum)
                    && res.startTime < end && start < res.endTime) {
                return false;
            }
        }
        return true;
    }

    private JsonObject detailJson(Reservation res, User viewer) {
        Room room = rooms.get(res.vmrNum);
        JsonObject d = new JsonObject();
        d.addProperty("id", res.id);
        d.addProperty("title", res.title);
        d.addProperty("name", displayName(users.get(res.creator)));
        d.addProperty("startTime", res.startTime);
        d.addProperty("endTime", res.endTime);
        d.addProperty("currentTime", now());
        d.addProperty("status", res.status);
        d.addProperty("vmrNum", res.vmrNum);
        // Only the creator gets the host password
        d.addProperty("hostPassword", res.creator.equals(viewer.id) ? room.hostPassword : "");
        d.addProperty("guestPassword", room.guestPassword);
        d.addProperty("description", res.description == null ? "" : res.description);
        d.addProperty("webUrl", webUrl(room));
        d.addProperty("usrId", res.creator);
        Member creatorMember = currentMember(users.get(res.creator));
        Org org = creatorMember == null ? null : orgs.get(creatorMember.orgId);
        JsonArray accountList = new JsonArray();
        for (String num : res.terminalNums) {
            for (Org o : orgs.values()) {
                for (Terminal t : o.terminals) {
                    if (!t.accountNum.equals(num)) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", t.id);
                    item.addProperty("accountNum", t.accountNum);
                    item.addProperty("displayName", t.displayName);
                    accountList.add(item);
                }
            }
        }
        d.add("accountList", accountList);
        JsonArray userList = new JsonArray();
        for (String userId : res.userIds) {
            User person = users.get(userId);
            Member m = org == null ? null : member(person, org.id);
            JsonObject item = new JsonObject();
            item.addProperty("usrId", person.id);
            item.addProperty("usrOrgId", m == null ? "" : m.id);
            item.addProperty("nickname", displayName(person));
            item.addProperty("position", m == null ? "" : m.position);
            item.addProperty("avatar", person.avatar);
            userList.add(item);
        }
        d.add("userList", userList);
        JsonArray entered = new JsonArray();
        for (String participant : res.entered) entered.add(participant);
        d.add("entered", entered);
        return d;
    }

    // ---------------------------------------------------------------- app version

    private Reply appVersion(Request r, String accountId) {
        if (!appVersion.accountId.equals(accountId) || !"android".equals(r.param("type"))) return error(E_PARAM);
        JsonObject data = new JsonObject();
        data.addProperty("versionName", appVersion.versionName);
        data.addProperty("updateContent", appVersion.updateContent);
        data.addProperty("updateContentEN", appVersion.updateContentEN);
        data.addProperty("versionUrl", appVersion.versionUrl);
        data.addProperty("isMustUpdate", appVersion.isMustUpdate);
        data.addProperty("softId", appVersion.softId);
        return Reply.json(200, envelope("2002", "success", data));
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) body.add("data", data);
        return body;
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(200, envelope(OK, "success", data));
    }

    private static Reply error(String code) {
        return Reply.json(200, envelope(code, "error " + code, null));
    }

    /** Code 76: the organisation asked for is not the user's; data says which is current now. */
    private Reply orgChanged(User u) {
        JsonObject data = new JsonObject();
        Member m = currentMember(u);
        data.addProperty("orgId", m == null ? "" : m.orgId);
        data.addProperty("authentication", authentication(u));
        return Reply.json(200, envelope(E_ORG_CHANGED, "organisation changed", data));
    }

    private JsonObject userInfo(User u) {
        Member m = currentMember(u);
        JsonObject data = new JsonObject();
        data.addProperty("id", u.id);
        data.addProperty("realname", u.realname);
        data.addProperty("phone", u.phone);
        data.addProperty("email", u.email);
        data.addProperty("avatar", u.avatar);
        data.addProperty("orgId", m == null ? "" : m.orgId);
        // a removed member's profile keeps the name of the organisation that removed them
        Member named = m != null ? m : activeMembers(u).isEmpty() ? removedMember(u) : null;
        data.addProperty("orgName", named == null ? "" : orgs.get(named.orgId).name);
        data.addProperty("usrOrgId", m == null ? "" : m.id);
        data.addProperty("authentication", authentication(u));
        // "1" when the account has a password (SMS-only accounts have none); the password itself stays here
        data.addProperty("passwork", u.password.isEmpty() ? "" : "1");
        return data;
    }

    /** 2: in an organisation; 1: in several, none chosen; 3: removed from one; 0: none. */
    private int authentication(User u) {
        if (currentMember(u) != null) return 2;
        if (!activeMembers(u).isEmpty()) return 1;
        return removedMember(u) != null ? 3 : 0;
    }

    /** A membership the user was removed from. */
    private Member removedMember(User u) {
        for (Org o : orgs.values()) {
            for (Member m : o.members) {
                if (m.removed && m.userId.equals(u.id)) return m;
            }
        }
        return null;
    }

    /** The chosen membership; a user in exactly one organisation is in it without choosing. */
    private Member currentMember(User u) {
        List<Member> active = activeMembers(u);
        for (Member m : active) {
            if (m.id.equals(u.currentMember)) return m;
        }
        if (active.size() == 1) {
            u.currentMember = active.get(0).id;
            return active.get(0);
        }
        return null;
    }

    private List<Member> activeMembers(User u) {
        List<Member> result = new ArrayList<>();
        for (Org o : orgs.values()) {
            for (Member m : o.members) {
                if (!m.removed && m.userId.equals(u.id)) result.add(m);
            }
        }
        return result;
    }

    private Member member(User u, String orgId) {
        for (Member m : activeMembers(u)) {
            if (m.orgId.equals(orgId)) return m;
        }
        return null;
    }

    /** A new member starts at the organisation's top level (department "0") and it becomes current. */
    private void join(User u, Org org, String email) {
        Member m = new Member();
        m.id = String.valueOf(nextMemberId++);
        m.orgId = org.id;
        m.userId = u.id;
        m.deptIds.add("0");
        m.email = email;
        org.members.add(m);
        u.currentMember = m.id;
        org.touch("0", now());
    }

    /** A member's details changed: their departments (and those above) get a new time, so clients reload them. */
    private void touchMemberDepartments(User u) {
        for (Member m : activeMembers(u)) {
            for (String deptId : m.deptIds) orgs.get(m.orgId).touch(deptId, now());
        }
    }

    private List<Room> roomsOf(User u) {
        List<Room> result = new ArrayList<>();
        Member m = currentMember(u);
        for (Room room : rooms.values()) {
            if (u.id.equals(room.owner) || (m != null && m.orgId.equals(room.orgId))) result.add(room);
        }
        return result;
    }

    private JsonObject roomJson(Room room) {
        JsonObject item = new JsonObject();
        item.addProperty("vmrNum", room.vmrNum);
        item.addProperty("name", room.name);
        item.addProperty("hostPassword", room.hostPassword);
        item.addProperty("guestPassword", room.guestPassword);
        item.addProperty("webUrl", webUrl(room));
        return item;
    }

    private static JsonObject roomGroup(int type, String name, JsonArray list) {
        JsonObject group = new JsonObject();
        group.addProperty("type", type);
        group.addProperty("name", name);
        group.add("vmrList", list);
        return group;
    }

    private JsonObject deptJson(Org org, Dept dept) {
        JsonObject item = new JsonObject();
        item.addProperty("id", dept.id);
        item.addProperty("orgId", org.id);
        item.addProperty("name", dept.name);
        item.addProperty("count", org.count(dept));
        item.addProperty("parentId", dept.parentId);
        item.addProperty("time", dept.time);
        item.addProperty("sortIndex", dept.sortIndex);
        JsonArray children = new JsonArray();
        for (Dept child : dept.children) children.add(deptJson(org, child));
        item.add("children", children);
        return item;
    }

    private static String webUrl(Room room) {
        return WEB_HOST + "/webapp/?conference=" + room.vmrNum;
    }

    private static String displayName(User u) {
        return u.realname.isEmpty() ? u.phone : u.realname;
    }

    private List<Org> orgsOfDomain(String domain) {
        List<Org> result = new ArrayList<>();
        for (Org o : orgs.values()) {
            if (o.domains.contains(domain)) result.add(o);
        }
        return result;
    }

    private User userByPhone(String phone) {
        String key = phoneKey(phone);
        if (key.isEmpty()) return null;
        for (User u : users.values()) {
            if (u.phone.equals(key)) return u;
        }
        return null;
    }

    private User userByEmail(String email) {
        if (email.isEmpty()) return null;
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) return u;
        }
        return null;
    }

    private void issueCode(Map<String, IssuedCode> codes, String channel, String to) {
        IssuedCode code = new IssuedCode();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expires = now() + CODE_LIFETIME;
        codes.put(to, code);
        Outbox.send(channel, to, code.code, "Your verification code is " + code.code + " (valid 5 minutes)");
    }

    /** Checks a code and uses it up. */
    private boolean takeCode(Map<String, IssuedCode> codes, String to, String given) {
        IssuedCode code = codes.get(to);
        if (code == null || code.expires < now() || !code.code.equals(given)) return false;
        codes.remove(to);
        return true;
    }

    private String newCode(int hexDigits) {
        StringBuilder s = new StringBuilder();
        while (s.length() < hexDigits) s.append(Integer.toHexString(random.nextInt(16)));
        return s.toString();
    }

    /** Numbers of China (+86) are kept without the prefix, as the app sends them. */
    private static String phoneKey(String phone) {
        String key = phone == null ? "" : phone.replaceAll("[\\s-]", "");
        return key.startsWith("+86") ? key.substring(3) : key;
    }

    private static String domain(String email) {
        return email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
    }

    private static long number(String s) {
        try {
            return s.isEmpty() ? 0 : Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<String> strings(JsonObject json, String key) {
        List<String> result = new ArrayList<>();
        if (json != null && json.has(key) && json.get(key).isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray(key)) result.add(e.getAsString());
        }
        return result;
    }

    /**
     * Full pinyin (lower case, no tones) and the first letters (upper case) of a name, the way the
     * app's search builds them from what is typed: each Chinese character is a syllable, other
     * letters run together as one word until a space.
     */
    static String[] pinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder full = new StringBuilder();
        StringBuilder first = new StringBuilder();
        boolean inWord = false;
        for (char c : name.toCharArray()) {
            String[] syllables = null;
            try {
                syllables = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
                // not a Chinese character
            }
            if (syllables != null && syllables.length > 0) {
                full.append(syllables[0]);
                first.append(Character.toUpperCase(syllables[0].charAt(0)));
                inWord = false;
            } else if (Character.isLetterOrDigit(c)) {
                full.append(Character.toLowerCase(c));
                if (!inWord) first.append(Character.toUpperCase(c));
                inWord = true;
            } else {
                inWord = false;
            }
        }
        return new String[]{full.toString(), first.toString()};
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---------------------------------------------------------------- state (and the seed file's shape)

    static final class Seed {
        List<User> users = new ArrayList<>();
        List<Org> orgs = new ArrayList<>();
        List<Room> rooms = new ArrayList<>();
        List<SeedReservation> reservations = new ArrayList<>();
        JsonObject pexipConfig = new JsonObject();
        AppVersion appVersion = new AppVersion();
    }

    static final class User {
        String id;
        String realname = "";
        String phone = "";
        String email = "";
        String password = "";
        String avatar = "";
        transient String currentMember;
        transient Set<String> verifiedEmails = new LinkedHashSet<>();
    }

    static final class Org {
        String id;
        String name;
        List<String> domains = new ArrayList<>();
        List<Dept> departments = new ArrayList<>();
        List<Member> members = new ArrayList<>();
        List<Terminal> terminals = new ArrayList<>();
        transient Dept root;
        transient Map<String, Dept> depts = new HashMap<>();

        void index(Dept dept, String parentId, int sortIndex, long time) {
            if (depts.isEmpty()) root = dept;
            dept.parentId = parentId;
            dept.sortIndex = sortIndex;
            dept.time = time;
            if (dept.children == null) dept.children = new ArrayList<>();
            depts.put(dept.id, dept);
            for (int i = 0; i < dept.children.size(); i++) index(dept.children.get(i), dept.id, i, time);
        }

        /** Marks a department and those above it as changed. */
        void touch(String deptId, long time) {
            for (Dept d = depts.get(deptId); d != null; d = depts.get(d.parentId)) d.time = time;
        }

        /** People in the department and below it, each counted once. */
        int count(Dept dept) {
            Set<String> ids = new HashSet<>();
            collect(dept, ids);
            return ids.size();
        }

        private void collect(Dept dept, Set<String> ids) {
            for (Member m : members) {
                if (!m.removed && m.deptIds.contains(dept.id)) ids.add(m.userId);
            }
            for (Dept child : dept.children) collect(child, ids);
        }
    }

    static final class Dept {
        String id;
        String name;
        List<Dept> children = new ArrayList<>();
        transient String parentId;
        transient int sortIndex;
        transient long time;
    }

    static final class Member {
        String id;
        String userId;
        List<String> deptIds = new ArrayList<>();
        String position = "";
        String email = "";
        boolean current;
        boolean removed;
        transient String orgId;
    }

    static final class Terminal {
        long id;
        String accountNum;
        String displayName;
        int online;
    }

    static final class Room {
        String vmrNum;
        String name;
        String hostPassword = "";
        String guestPassword = "";
        String owner;
        String orgId;
    }

    static final class SeedReservation {
        String title;
        String description = "";
        String creator;
        String vmrNum;
        long startInHours;
        long hours = 1;
        List<String> users = new ArrayList<>();
        List<String> terminals = new ArrayList<>();
    }

    static final class Reservation {
        long id;
        String title;
        String description = "";
        String creator;
        String vmrNum;
        long startTime;
        long endTime;
        int status = 1;
        List<String> userIds = new ArrayList<>();
        List<String> terminalNums = new ArrayList<>();
        List<String> entered = new ArrayList<>();

        Reservation copy() {
            Reservation c = new Reservation();
            c.id = id;
            c.title = title;
            c.description = description;
            c.creator = creator;
            c.vmrNum = vmrNum;
            c.startTime = startTime;
            c.endTime = endTime;
            c.status = status;
            c.userIds.addAll(userIds);
            c.terminalNums.addAll(terminalNums);
            c.entered.addAll(entered);
            return c;
        }
    }

    static final class AppVersion {
        String accountId = "";
        String versionName = "";
        int softId;
        String updateContent = "";
        String updateContentEN = "";
        String versionUrl = "";
        boolean isMustUpdate;
        String versionFile = "";
    }

    static final class IssuedCode {
        String code;
        long expires;
    }
}
