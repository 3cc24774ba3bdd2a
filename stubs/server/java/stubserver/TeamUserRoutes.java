/* Stand-in for the app's backend server (test-scope stub): a volunteer's own data in the team area. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The volunteer's profile details, own comments, medals (hall of honour), service certificates,
 * leader index and the leader ranking.
 * <ul>
 * <li>{@code medals}: {@code type} (1 positive energy, 2 activity, 3 talent), name, logoImage,
 * logoImageGray, condition, starLevel; {@code needEnergy} or {@code needActivities} grant it on
 * reaching that much positive energy or that many activity sign-ups.</li>
 * <li>{@code medalGrants}: {@code medalId, userId, gainTime, projectId}.</li>
 * <li>{@code serviceProves}: {@code userId, kind} (60 e-mailed proof, 120 posted certificate),
 * status (1 sent / under review, 2 posted), contact fields.</li>
 * <li>The leader index of a volunteer comes from the activities they published: each gives its
 * sign-ups plus two for every sign-up marked {@code completed}.</li>
 * </ul>
 */
final class TeamUserRoutes {
    private static final String BASE = "/app-fund/volunteer/team/user/";
    private static final String MAIL = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+";

    private TeamUserRoutes() {
    }

    static void register(Router r) {
        r.add(BASE + "updateUserInfo", TeamUserRoutes::updateUserInfo);
        r.add(BASE + "getAllCommentList", TeamUserRoutes::myComments);
        r.add(BASE + "getHonorWall", TeamUserRoutes::honorWall);
        r.add("/app-fund/volunteer/team/getMemberMedal", TeamUserRoutes::memberMedals);
        r.add(BASE + "getServiceProve", TeamUserRoutes::serviceProve);
        r.add(BASE + "mailServiceProve", TeamUserRoutes::mailProve);
        r.add(BASE + "postServiceProve", TeamUserRoutes::postProve);
        r.add(BASE + "postLeaderIndexAll", TeamUserRoutes::leaderIndexTotal);
        r.add(BASE + "postLeaderIndexList", TeamUserRoutes::leaderIndexList);
        r.add("/app-fund/volunteer/team/getTeamLeaderRankList", TeamUserRoutes::leaderRank);
    }

    /**
     * body Req139008 {education, speciality, job, postcode, provinceId, cityId, countyId, address,
     * email, photoImage?}: stored on the user's volunteer profile ({@link VolunteerData#profile}) as
     * education, speciality, job, postcode, province, city, area, address, email and photoImage,
     * the names of the volunteer detail (bean.VolunteeUserInfo).
     */
    private static JsonElement updateUserInfo(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        int education = p.optInt("education", 0);
        if (education < 0) {
            throw ApiError.badInput("参数education取值错误");
        }
        String email = p.text("email");
        if (email != null && !email.matches(MAIL)) {
            throw ApiError.badInput("邮箱格式错误");
        }
        String postcode = p.text("postcode");
        if (postcode != null && !postcode.matches("\\d{6}")) {
            throw ApiError.badInput("邮政编码应为6位数字");
        }
        String photo = TeamData.saveImage(call.store(), p, "photoImage");
        JsonObject profile = VolunteerData.profile(call.store(), Json.lng(user, "id"));
        profile.addProperty("education", education);
        profile.addProperty("speciality", p.text("speciality"));
        profile.addProperty("job", p.text("job"));
        profile.addProperty("postcode", postcode);
        profile.addProperty("province", p.text("provinceId"));
        profile.addProperty("city", p.text("cityId"));
        profile.addProperty("area", p.text("countyId"));
        profile.addProperty("address", p.text("address"));
        profile.addProperty("email", email);
        if (photo != null) {
            profile.addProperty("photoImage", photo);
        }
        call.setMessage("资料已更新");
        return null;
    }

    // ------------------------------------------------------------------ my comments

    /** params {page (from 0), pageSize} -> Res139013 data: the user's comments, newest first, with their replies. */
    private static JsonElement myComments(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        Store store = call.store();
        List<JsonObject> mine = store.find("comments", c -> Json.lng(c, "userId") == userId
                && Json.lng(c, "parentId") == 0 && target(store, c) != null);
        mine.sort(Json.newestFirst("time"));
        JsonArray out = new JsonArray();
        for (JsonObject c : Paging.byPage(call.params(), "page", 0, "pageSize", 10, mine).items) {
            JsonObject record = target(store, c);
            int subject = TeamData.subjectOf(Json.str(c, "kind"));
            long id = Json.lng(c, "id");
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("dataId", Json.lng(c, "targetId"));
            o.addProperty("type", subject);
            o.addProperty("contentType", Json.num(record, "contentType"));
            o.addProperty("fromUserId", userId);
            o.addProperty("fromUserName", Json.str(user, "fullName"));
            o.addProperty("photoImage", Json.str(user, "headImage"));
            o.addProperty("commentTime", Json.str(c, "time"));
            o.addProperty("content", Json.str(c, "content"));
            o.addProperty("title", title(record, subject));
            o.addProperty("logoImage", logo(store, record));
            JsonArray replies = new JsonArray();
            List<JsonObject> list = store.find("comments", r -> Json.lng(r, "parentId") == id);
            list.sort(Json.newestFirst("time"));
            for (JsonObject r : list) {
                long writer = Json.lng(r, "userId");
                JsonObject ro = Json.pick(r, "id", "content");
                ro.addProperty("toUserId", writer);
                ro.addProperty("toUserName", TeamData.userName(store, writer));
                ro.addProperty("photoImage", TeamData.userHead(store, writer));
                ro.addProperty("commentTime", Json.str(r, "time"));
                replies.add(ro);
            }
            o.add("replyList", replies);
            out.add(o);
        }
        return out;
    }

    /** The record a comment is on, or null when it is gone or not team content. */
    private static JsonObject target(Store store, JsonObject comment) {
        int subject = TeamData.subjectOf(Json.str(comment, "kind"));
        return subject < 0 ? null : store.get(TeamData.COLLECTIONS[subject], Json.lng(comment, "targetId"));
    }

    private static String title(JsonObject record, int subject) {
        String title = Json.str(record, subject == 1 ? "name" : "title");
        if (title == null) {
            title = Json.str(record, "content");
        }
        return title == null ? "" : title;
    }

    private static String logo(Store store, JsonObject record) {
        String logo = Json.str(record, "logoImage");
        JsonArray images = TeamData.strings(record.get("contentImageList"));
        if ((logo == null || logo.isEmpty()) && images.size() > 0) {
            logo = images.get(0).getAsString();
        }
        if (logo == null || logo.isEmpty()) {
            JsonObject team = store.get(TeamData.TEAMS, Json.lng(record, "teamId"));
            logo = team == null ? "" : Json.str(team, "logoImage");
        }
        return logo;
    }

    // ------------------------------------------------------------------ medals

    private static int medalType(Params p) throws ApiError {
        int type = p.optInt("medalType", 0);
        if (type < 1 || type > 3) {
            throw ApiError.badInput("参数medalType取值错误");
        }
        return type;
    }

    /** params {medalType} -> Req139002 data: the logged-in user's medals of that type. */
    private static JsonElement honorWall(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        return medals(call.store(), userId, medalType(call.params()));
    }

    /** params {fundId, medalType} -> Req139002 data: another volunteer's medals of that type. */
    private static JsonElement memberMedals(Call call) throws ApiError {
        long fundId = call.params().needLong("fundId");
        int type = medalType(call.params());
        if (TeamData.user(call.store(), fundId) == null) {
            throw ApiError.notFound("用户不存在");
        }
        return medals(call.store(), fundId, type);
    }

    /** Every medal of a type with the user's grant; medals whose condition the user now meets are granted first. */
    private static JsonArray medals(Store store, long userId, int type) {
        JsonObject user = TeamData.user(store, userId);
        int signups = store.count("signups", s -> Json.lng(s, "userId") == userId);
        List<JsonObject> medals = store.find("medals", m -> Json.num(m, "type") == type);
        medals.sort(Json.byId());
        JsonArray out = new JsonArray();
        for (JsonObject m : medals) {
            long medalId = Json.lng(m, "id");
            JsonObject grant = store.first("medalGrants",
                    g -> Json.lng(g, "medalId") == medalId && Json.lng(g, "userId") == userId);
            int needEnergy = Json.num(m, "needEnergy");
            int needActivities = Json.num(m, "needActivities");
            boolean earned = (needEnergy > 0 && Json.num(user, "positiveEnergy") >= needEnergy)
                    || (needActivities > 0 && signups >= needActivities);
            if (grant == null && earned) {
                grant = new JsonObject();
                grant.addProperty("medalId", medalId);
                grant.addProperty("userId", userId);
                grant.addProperty("gainTime", TeamData.now());
                store.insert("medalGrants", grant);
            }
            JsonObject o = Json.pick(m, "id", "type", "name", "logoImage", "logoImageGray", "condition", "starLevel",
                    "forwardUrl", "forwardInfo", "forwardTitle", "contentType");
            o.addProperty("forwardLogo", Json.str(m, "logoImage"));
            o.addProperty("grantCount", store.count("medalGrants", g -> Json.lng(g, "medalId") == medalId));
            o.addProperty("isGrant", grant == null ? 0 : 1);
            if (grant != null) {
                o.addProperty("gainTime", Json.str(grant, "gainTime"));
                o.addProperty("projectId", Json.lng(grant, "projectId"));
            }
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ service certificates

    private static JsonObject prove(Store store, long userId, int kind) {
        return store.first("serviceProves", s -> Json.lng(s, "userId") == userId && Json.num(s, "kind") == kind);
    }

    /**
     * Res139003 data: whether the 60-hour proof was mailed (1), the 120-hour certificate's state (1
     * review, 2 posted) and the certificate picture of the volunteer profile.
     */
    private static JsonElement serviceProve(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        Store store = call.store();
        JsonObject mailed = prove(store, userId, 60);
        JsonObject posted = prove(store, userId, 120);
        JsonObject data = new JsonObject();
        data.addProperty("hour60ProveImageGranted", mailed == null ? 0 : 1);
        data.addProperty("hour120CertificateGranted", posted == null ? 0 : Json.num(posted, "status"));
        JsonObject profile = VolunteerData.profile(store, userId);
        String image = Json.str(profile, "proveImage");
        data.addProperty("proveImage", image != null ? image : Json.str(profile, "volunteerImage"));
        return data;
    }

    private static JsonObject newProve(long userId, int kind) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("kind", kind);
        o.addProperty("status", 1);
        o.addProperty("time", TeamData.now());
        return o;
    }

    /** body Req139004 {mail}: e-mails the proof of 60 service hours (serviceHour counts minutes). */
    private static JsonElement mailProve(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        String mail = call.params().need("mail");
        if (!mail.matches(MAIL)) {
            throw ApiError.badInput("邮箱格式错误");
        }
        if (Json.num(user, "serviceHour") < 60 * 60) {
            throw ApiError.notAllowed("志愿者服务时间未达到60小时");
        }
        if (prove(call.store(), userId, 60) != null) {
            throw ApiError.badInput("志愿者证明已经发送");
        }
        JsonObject o = newProve(userId, 60);
        o.addProperty("mail", mail);
        call.store().insert("serviceProves", o);
        call.setMessage("志愿者证明已发送至" + mail);
        return null;
    }

    /** body Req139005 {telephone, mail, detailAddress}: asks for the posted certificate of more than 120 hours. */
    private static JsonElement postProve(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        Params p = call.params();
        String telephone = p.need("telephone");
        String mail = p.need("mail");
        String address = p.need("detailAddress");
        if (!telephone.matches("1\\d{10}")) {
            throw ApiError.badInput("手机号格式错误");
        }
        if (!mail.matches(MAIL)) {
            throw ApiError.badInput("邮箱格式错误");
        }
        if (Json.num(user, "serviceHour") <= 120 * 60) {
            throw ApiError.notAllowed("志愿者服务时间未达到120小时");
        }
        if (prove(call.store(), userId, 120) != null) {
            throw ApiError.badInput("您已申请过志愿者证书");
        }
        JsonObject o = newProve(userId, 120);
        o.addProperty("telephone", telephone);
        o.addProperty("mail", mail);
        o.addProperty("detailAddress", address);
        call.store().insert("serviceProves", o);
        call.setMessage("申请已受理");
        return null;
    }

    // ------------------------------------------------------------------ leader index

    /** Res137071 items of a volunteer's published activities, newest first. */
    private static List<JsonObject> leaderRecords(Store store, long userId) {
        List<JsonObject> activities = store.find("activities", a -> TeamData.ownerId(store, a) == userId);
        activities.sort(Json.newestFirst("publishTime"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : activities) {
            long id = Json.lng(a, "id");
            List<JsonObject> signups = store.find("signups", s -> Json.lng(s, "activityId") == id);
            int real = 0;
            for (JsonObject s : signups) {
                if (s.has("checkIn") || Json.num(s, "finishStatus") == 1) {
                    real++;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("projectId", id);
            o.addProperty("projectName", Json.str(a, "name"));
            o.addProperty("applyNum", signups.size());
            o.addProperty("realNum", real);
            o.addProperty("growthTime", Json.str(a, "publishTime"));
            o.addProperty("growthValue", signups.size() + 2 * real);
            out.add(o);
        }
        return out;
    }

    private static int leaderIndex(Store store, long userId) {
        int total = 0;
        for (JsonObject o : leaderRecords(store, userId)) {
            total += Json.num(o, "growthValue");
        }
        return total;
    }

    /** Res139006 data: the logged-in user's accumulated leader index. */
    private static JsonElement leaderIndexTotal(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        return new JsonPrimitive(leaderIndex(call.store(), userId));
    }

    /** params {page (from 0), pageSize} -> Res137071 data: the user's activities and what each added to the index. */
    private static JsonElement leaderIndexList(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        List<JsonObject> records = leaderRecords(call.store(), userId);
        return Json.array(Paging.byPage(call.params(), "page", 0, "pageSize", 10, records).items);
    }

    /** Res137062 data: founders and backbones of teams, by leader index, then positive energy. */
    private static JsonElement leaderRank(Call call) {
        Store store = call.store();
        List<Long> leaders = new ArrayList<>();
        for (JsonObject m : store.all(TeamData.MEMBERS)) {
            int role = Json.num(m, "role");
            long userId = Json.lng(m, "userId");
            if ((role == TeamData.ROLE_FOUNDER || role == TeamData.ROLE_BACKBONE) && !leaders.contains(userId)
                    && TeamData.user(store, userId) != null) {
                leaders.add(userId);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (long userId : leaders) {
            JsonObject user = TeamData.user(store, userId);
            JsonObject o = Json.pick(user, "headImage", "fullName", "positiveEnergy", "serviceHour");
            o.addProperty("fundId", userId);
            o.addProperty("growthValue", leaderIndex(store, userId));
            rows.add(o);
        }
        rows.sort(Comparator.comparingInt((JsonObject o) -> -Json.num(o, "growthValue"))
                .thenComparingInt(o -> -Json.num(o, "positiveEnergy")).thenComparingLong(o -> Json.lng(o, "fundId")));
        return Json.array(Paging.slice(rows, 0, 50));
    }
}
