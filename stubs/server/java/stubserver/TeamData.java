/* Stand-in for the app's backend server (test-scope stub): team records and rules shared by the team area's routes. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The team area's store collections and the rules the paths share.
 * <ul>
 * <li>{@code teams}: the team record shown everywhere (name, logoImage, groupId, growthValue, type, ...).</li>
 * <li>{@code teamProfiles}: one per team ({@code teamId}): region ids, description, coverImage,
 * descriptionImages, tagIds, createTime, qrcodeImage.</li>
 * <li>{@code teamMembers}: {@code teamId, userId, role} (1 founder, 2 backbone, 0 member), joinTime.</li>
 * <li>{@code teamFollows}, {@code teamSigns} ({@code date}: the day signed in), {@code teamApplications} (status 0
 * waiting, 1 agreed, 2 refused), {@code teamGrowth}, {@code teamShares}, {@code teamComplaints}.</li>
 * <li>Content: {@code notices}, {@code activities}, {@code topics}, {@code reports} (with {@code teamId},
 * {@code ownerId}); marks in {@code comments}, {@code favors}, {@code opposes}, {@code collections}
 * ({@code kind} notice/activity/topic/report, {@code targetId}, {@code userId}).</li>
 * </ul>
 */
final class TeamData {
    static final String TEAMS = "teams";
    static final String PROFILES = "teamProfiles";
    static final String MEMBERS = "teamMembers";
    static final String FOLLOWS = "teamFollows";
    static final String SIGNS = "teamSigns";
    static final String APPLICATIONS = "teamApplications";
    static final String GROWTH = "teamGrowth";
    static final String SHARES = "teamShares";
    static final String COMPLAINTS = "teamComplaints";
    static final String TAGS = "volunteerTags";
    static final String NOTICES = "notices";
    static final String OPPOSES = "opposes";

    static final int ROLE_MEMBER = 0;
    static final int ROLE_FOUNDER = 1;
    static final int ROLE_BACKBONE = 2;

    /** The subjects the app sends: 0 notice, 1 activity, 2 topic, 3 briefing. */
    static final String[] KINDS = {"notice", CharityAreaRoutes.ACTIVITY, CharityAreaRoutes.TOPIC,
            CharityAreaRoutes.REPORT};
    static final String[] COLLECTIONS = {NOTICES, "activities", "topics", "reports"};

    private TeamData() {
    }

    static String now() {
        return Times.format(System.currentTimeMillis());
    }

    // ------------------------------------------------------------------ teams

    static JsonObject team(Store store, long id) throws ApiError {
        JsonObject team = store.get(TEAMS, id);
        if (team == null) {
            throw ApiError.notFound("团队不存在或已解散");
        }
        return team;
    }

    /** The team named by parameter {@code name} (a team id). */
    static JsonObject team(Call call, String name) throws ApiError {
        return team(call.store(), call.params().needLong(name));
    }

    /** The team's profile record, created empty the first time it is needed. */
    static JsonObject profile(Store store, long teamId) {
        JsonObject profile = store.first(PROFILES, o -> Json.lng(o, "teamId") == teamId);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("teamId", teamId);
            profile.add("descriptionImages", new JsonArray());
            profile.add("tagIds", new JsonArray());
            profile = store.insert(PROFILES, profile);
        }
        return profile;
    }

    static Predicate<JsonObject> ofTeam(long teamId) {
        return o -> Json.lng(o, "teamId") == teamId;
    }

    static Predicate<JsonObject> ofTeamUser(long teamId, long userId) {
        return o -> Json.lng(o, "teamId") == teamId && Json.lng(o, "userId") == userId;
    }

    static JsonObject membership(Store store, long teamId, long userId) {
        return userId == 0 ? null : store.first(MEMBERS, ofTeamUser(teamId, userId));
    }

    /** The user's role in the team, or -1 when not a member. */
    static int role(Store store, long teamId, long userId) {
        JsonObject m = membership(store, teamId, userId);
        return m == null ? -1 : Json.num(m, "role");
    }

    /** A member's level as the app shows it: 2 founder, 1 backbone, 0 member. */
    static int level(int role) {
        return role == ROLE_FOUNDER ? 2 : role == ROLE_BACKBONE ? 1 : 0;
    }

    static boolean follows(Store store, long teamId, long userId) {
        return userId != 0 && store.count(FOLLOWS, ofTeamUser(teamId, userId)) > 0;
    }

    static boolean isLeader(Store store, long teamId, long userId) {
        int role = role(store, teamId, userId);
        return role == ROLE_FOUNDER || role == ROLE_BACKBONE;
    }

    /** ralationType of the team replies: 0 none, 1 following, 2 member (any level but founder), 3 founder. */
    static int relationType(Store store, long teamId, long userId) {
        int role = role(store, teamId, userId);
        if (role == ROLE_FOUNDER) {
            return 3;
        }
        if (role >= 0) {
            return 2;
        }
        return follows(store, teamId, userId) ? 1 : 0;
    }

    /** Res137010 type: 0 none, 1 following, 2 member, 3 backbone, 4 founder. */
    static int relationKind(Store store, long teamId, long userId) {
        int role = role(store, teamId, userId);
        if (role == ROLE_FOUNDER) {
            return 4;
        }
        if (role == ROLE_BACKBONE) {
            return 3;
        }
        if (role >= 0) {
            return 2;
        }
        return follows(store, teamId, userId) ? 1 : 0;
    }

    static long founderId(Store store, long teamId) {
        JsonObject m = store.first(MEMBERS, o -> Json.lng(o, "teamId") == teamId && Json.num(o, "role") == ROLE_FOUNDER);
        return m == null ? 0 : Json.lng(m, "userId");
    }

    static List<Long> leaderIds(Store store, long teamId) {
        List<Long> out = new ArrayList<>();
        for (JsonObject m : store.find(MEMBERS, ofTeam(teamId))) {
            int role = Json.num(m, "role");
            if (role == ROLE_FOUNDER || role == ROLE_BACKBONE) {
                out.add(Json.lng(m, "userId"));
            }
        }
        return out;
    }

    static void requireLeader(Store store, long teamId, long userId) throws ApiError {
        if (!isLeader(store, teamId, userId)) {
            throw ApiError.notAllowed("只有团队创始人或骨干才能进行此操作");
        }
    }

    static void requireFounder(Store store, long teamId, long userId) throws ApiError {
        if (role(store, teamId, userId) != ROLE_FOUNDER) {
            throw ApiError.notAllowed("只有团队创始人才能进行此操作");
        }
    }

    static int memberCount(Store store, long teamId) {
        return store.count(MEMBERS, ofTeam(teamId));
    }

    /** The tag names of a team, in the order of its tag ids. */
    static JsonArray tagNames(Store store, long teamId) {
        JsonArray out = new JsonArray();
        JsonElement ids = profile(store, teamId).get("tagIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject tag = store.get(TAGS, id.getAsLong());
                if (tag != null) {
                    out.add(Json.str(tag, "name"));
                }
            }
        }
        return out;
    }

    /** bean.VolunteerTeamInfo of a team, as the viewer sees it. */
    static JsonObject teamInfo(Store store, JsonObject team, long viewerId) {
        long id = Json.lng(team, "id");
        JsonObject profile = profile(store, id);
        JsonObject o = Json.pick(team, "id", "groupId", "name", "growthValue", "logoImage", "type", "isCorporation");
        o.addProperty("teamMemberCount", memberCount(store, id));
        o.addProperty("isRecommend", role(store, id, viewerId) >= 0 ? 0 : 1);
        o.addProperty("ralationType", relationType(store, id, viewerId));
        o.addProperty("provinceId", Json.str(profile, "provinceId"));
        o.addProperty("cityId", Json.str(profile, "cityId"));
        o.add("teamTagList", tagNames(store, id));
        return o;
    }

    /** Teams turned into VolunteerTeamInfo items. */
    static JsonArray teamInfos(Store store, List<JsonObject> teams, long viewerId) {
        JsonArray out = new JsonArray();
        for (JsonObject t : teams) {
            out.add(teamInfo(store, t, viewerId));
        }
        return out;
    }

    /** Adds growth to a team and records why. */
    static void addGrowth(Store store, long teamId, int value, String detail) {
        JsonObject team = store.get(TEAMS, teamId);
        if (team == null || value == 0) {
            return;
        }
        team.addProperty("growthValue", Json.num(team, "growthValue") + value);
        JsonObject record = new JsonObject();
        record.addProperty("teamId", teamId);
        record.addProperty("growthValue", value);
        record.addProperty("growthDetail", detail);
        record.addProperty("growthTime", now());
        store.insert(GROWTH, record);
    }

    /** Star level of a team's growth value: 0 below 100, then 1 to 5. */
    static int starLevel(int growthValue) {
        int[] steps = {100, 500, 1000, 2000, 5000};
        int level = 0;
        for (int step : steps) {
            if (growthValue >= step) {
                level++;
            }
        }
        return level;
    }

    // ------------------------------------------------------------------ users

    static JsonObject user(Store store, long id) {
        return id == 0 ? null : store.get("users", id);
    }

    static String userName(Store store, long id) {
        JsonObject u = user(store, id);
        return u == null ? "" : Json.str(u, "fullName");
    }

    static String userHead(Store store, long id) {
        JsonObject u = user(store, id);
        return u == null ? "" : Json.str(u, "headImage");
    }

    /** A message for one user in the shared message store (HomeRoutes and the team message list read it). */
    static void notify(Store store, long userId, long teamId, int categoryId, int subType, long requestId,
                       String title, String summary, String businessData) {
        JsonObject team = store.get(TEAMS, teamId);
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("typeId", 3);
        m.addProperty("categoryId", categoryId);
        m.addProperty("subType", subType);
        m.addProperty("requestId", requestId);
        m.addProperty("teamId", teamId);
        m.addProperty("msgTitle", title);
        m.addProperty("msgSummary", summary);
        m.addProperty("msgContent", "");
        m.addProperty("msgLogo", team == null ? "" : Json.str(team, "logoImage"));
        m.addProperty("isRead", 0);
        m.addProperty("remark", "");
        m.addProperty("businessData", businessData);
        m.addProperty("createTime", now());
        store.insert("messages", m);
    }

    static String businessData(String dataId, int subType, String messageId) {
        JsonObject o = new JsonObject();
        o.addProperty("data_id", dataId);
        o.addProperty("sub_type", subType);
        if (messageId != null) {
            o.addProperty("em_message_id", messageId);
        }
        return o.toString();
    }

    // ------------------------------------------------------------------ content

    /** The subject parameter the app sends (0 notice, 1 activity, 2 topic, 3 briefing). */
    static int subject(Params p, String name) throws ApiError {
        Long s = p.optLong(name);
        if (s == null) {
            throw ApiError.badInput("参数" + name + "不能为空");
        }
        if (s < 0 || s >= KINDS.length) {
            throw ApiError.badInput("参数" + name + "取值错误");
        }
        return s.intValue();
    }

    static int subjectOf(String kind) {
        for (int i = 0; i < KINDS.length; i++) {
            if (KINDS[i].equals(kind)) {
                return i;
            }
        }
        return -1;
    }

    /** The content record of a subject, or a "1003" error. */
    static JsonObject content(Store store, int subject, long id) throws ApiError {
        JsonObject o = store.get(COLLECTIONS[subject], id);
        if (o == null) {
            throw ApiError.notFound("内容不存在或已删除");
        }
        return o;
    }

    /** Who published a record: its ownerId, or the founder of its team for records without one. */
    static long ownerId(Store store, JsonObject record) {
        long owner = Json.lng(record, "ownerId");
        return owner != 0 ? owner : founderId(store, Json.lng(record, "teamId"));
    }

    /** 1 when the viewer published the record or leads its team. */
    static int canDelete(Store store, JsonObject record, long viewerId) {
        if (viewerId == 0) {
            return 0;
        }
        return ownerId(store, record) == viewerId || isLeader(store, Json.lng(record, "teamId"), viewerId) ? 1 : 0;
    }

    /** Counts and the viewer's marks: favor/oppose/comment/collection counts, favorStatus 1 support, 2 oppose. */
    static void addMarks(Store store, JsonObject item, String kind, long targetId, long viewerId) {
        CharityAreaRoutes.addMarks(store, item, kind, targetId, viewerId);
        Predicate<JsonObject> target = m -> kind.equals(Json.str(m, "kind")) && Json.lng(m, "targetId") == targetId;
        item.addProperty("opposeCount", store.count(OPPOSES, target));
        if (viewerId != 0 && store.count(OPPOSES, target.and(m -> Json.lng(m, "userId") == viewerId)) > 0) {
            item.addProperty("favorStatus", 2);
        }
    }

    /** Removes a content record with its comments, votes, collections (and sign-ups for activities). */
    static void removeContent(Store store, int subject, long id) {
        String kind = KINDS[subject];
        Predicate<JsonObject> target = m -> kind.equals(Json.str(m, "kind")) && Json.lng(m, "targetId") == id;
        store.remove(COLLECTIONS[subject], id);
        store.removeIf("comments", target);
        store.removeIf("favors", target);
        store.removeIf(OPPOSES, target);
        store.removeIf("collections", target);
        if (subject == 1) {
            store.removeIf("signups", s -> Json.lng(s, "activityId") == id);
        }
    }

    static JsonArray strings(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    // ------------------------------------------------------------------ parameters and files

    /** Ids sent as one text, "3,7,9" (a trailing comma is allowed). */
    static List<Long> idList(String text, String name) throws ApiError {
        List<Long> out = new ArrayList<>();
        if (text == null) {
            return out;
        }
        for (String part : text.split(",")) {
            String s = part.trim();
            if (s.isEmpty()) {
                continue;
            }
            try {
                long id = Long.parseLong(s);
                if (!out.contains(id)) {
                    out.add(id);
                }
            } catch (NumberFormatException e) {
                throw ApiError.badInput("参数" + name + "格式错误");
            }
        }
        return out;
    }

    /** Ids sent as a JSON array (Gson's form of long[] / Long[]); absent gives an empty list. */
    static List<Long> idArray(Params p, String name) throws ApiError {
        List<Long> out = new ArrayList<>();
        JsonElement raw = p.raw(name);
        if (raw == null) {
            return out;
        }
        if (!raw.isJsonArray()) {
            throw ApiError.badInput("参数" + name + "格式错误");
        }
        for (JsonElement e : raw.getAsJsonArray()) {
            try {
                out.add(e.getAsLong());
            } catch (RuntimeException ex) {
                throw ApiError.badInput("参数" + name + "格式错误");
            }
        }
        return out;
    }

    /** Saves the image sent as parameter {@code name} (a byte array) and returns its path, or null when absent. */
    static String saveImage(Store store, Params p, String name) throws ApiError {
        if (p.raw(name) == null) {
            return null;
        }
        byte[] data = FileRoutes.bytes(p, name);
        return store.saveUpload(data, FileRoutes.imageType(data, null));
    }

    /** Saves the images sent as {@code prefix1} .. {@code prefix9}, in order. */
    static JsonArray saveImages(Store store, Params p, String prefix) throws ApiError {
        JsonArray out = new JsonArray();
        for (int i = 1; i <= 9; i++) {
            String path = saveImage(store, p, prefix + i);
            if (path != null) {
                out.add(path);
            }
        }
        return out;
    }

    /** The stored path of a file URL this server handed out ("http://host/upload/3.png" -> "/upload/3.png"). */
    static String uploadPath(String url) {
        int at = url.indexOf(Store.UPLOAD_PREFIX);
        return at < 0 ? url : url.substring(at);
    }

    /** The page of {@code all} for the app's page/pageSize (pages from 0); pageSize 0 or absent gives all. */
    static <T> List<T> pageOrAll(Params p, List<T> all) throws ApiError {
        int size = p.optInt("pageSize", 0);
        if (size == 0) {
            return all;
        }
        return Paging.byPage(p, "page", 0, "pageSize", 10, all).items;
    }

    // ------------------------------------------------------------------ code image

    /**
     * A PNG picture of a square code drawn from {@code text}: three corner finder squares and
     * modules taken from the text's SHA-256 digests. The team page shows and shares it; it is not
     * a decodable QR symbol.
     */
    static byte[] codeImage(String text) {
        int modules = 25;
        int scale = 8;
        int quiet = 2;
        int side = (modules + 2 * quiet) * scale;
        boolean[][] dark = new boolean[modules][modules];
        byte[] bits = digestBits(text, modules * modules);
        for (int y = 0; y < modules; y++) {
            for (int x = 0; x < modules; x++) {
                dark[y][x] = bits[y * modules + x] != 0;
            }
        }
        finder(dark, 0, 0);
        finder(dark, modules - 7, 0);
        finder(dark, 0, modules - 7);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int py = 0; py < side; py++) {
            raw.write(0);
            int my = py / scale - quiet;
            for (int px = 0; px < side; px++) {
                int mx = px / scale - quiet;
                boolean on = my >= 0 && my < modules && mx >= 0 && mx < modules && dark[my][mx];
                raw.write(on ? 0 : 255);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.writeBytes("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, side);
        writeInt(header, side);
        header.writeBytes(new byte[]{8, 0, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            packed.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static byte[] digestBits(String text, int count) {
        byte[] out = new byte[count];
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            int n = 0;
            for (int round = 0; n < count; round++) {
                sha.update((round + ":" + text).getBytes(StandardCharsets.UTF_8));
                for (byte b : sha.digest()) {
                    for (int bit = 7; bit >= 0 && n < count; bit--) {
                        out[n++] = (byte) ((b >> bit) & 1);
                    }
                }
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static void finder(boolean[][] dark, int left, int top) {
        for (int y = 0; y < 7; y++) {
            for (int x = 0; x < 7; x++) {
                boolean ring = x == 0 || y == 0 || x == 6 || y == 6;
                boolean core = x >= 2 && x <= 4 && y >= 2 && y <= 4;
                dark[top + y][left + x] = ring || core;
            }
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(png, data.length);
        png.writeBytes(name);
        png.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
