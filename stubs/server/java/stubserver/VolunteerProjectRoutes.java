/* Stand-in for the app's backend server (test-scope stub): volunteer activities (details, sign-ups, check-in) and the older project list. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Team activities ("activities", published by the team area; fields missing on a record come from
 * "activityDetails" of the same activityId) with their sign-ups ("signups": time, checkIn, checkOut,
 * userProjectState 1 cancelled, finishStatus 1 service confirmed by a leader), forwards ("forwards"),
 * the volunteer tab's banners ("rollImages") and the older recruiting projects with posts
 * ("volunteerProjects", "projectJobs", "jobSignups").
 */
final class VolunteerProjectRoutes {
    /** Status of an activity that is recruiting volunteers. */
    private static final int RECRUITING = 20;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern(Times.FORMAT);

    private VolunteerProjectRoutes() {
    }

    static void register(Router r) {
        String p = "/app-fund/volunteer/project/";
        r.add(p + "getProjectDetailInfo", VolunteerProjectRoutes::detailInfo);
        r.add(p + "getProjectInfo", VolunteerProjectRoutes::projectInfo);
        r.add(p + "addProjectUser", VolunteerProjectRoutes::addProjectUser);
        r.add(p + "completeProject", VolunteerProjectRoutes::completeProject);
        r.add(p + "addUserCheckInfoByLeader", VolunteerProjectRoutes::checkInfo);
        r.add(p + "getProjectRollList", VolunteerProjectRoutes::rollList);
        r.add(p + "getStepsToVolunteer", VolunteerProjectRoutes::stepsToVolunteer);
        r.add(p + "getVolunteerProject", VolunteerProjectRoutes::volunteerProjects);
        r.add(p + "getProjectAndTask", VolunteerProjectRoutes::projectAndTask);
        r.add(p + "getProjectList", VolunteerProjectRoutes::legacyList);
        r.add(p + "getProject", VolunteerProjectRoutes::legacyProject);
        r.add(p + "getProjectJoinerList", VolunteerProjectRoutes::legacyJoiners);
        r.add(p + "signUp", VolunteerProjectRoutes::legacySignUp);
        r.add("/app-fund/volunteer/projectUser/getProjectCheckQrcode", VolunteerProjectRoutes::checkSummary);
        r.add("/app-fund/volunteer/projectUser/getProjectUserList", VolunteerProjectRoutes::signupList);
        r.add("/app-fund/volunteer/getProjectUserList", VolunteerProjectRoutes::checkList);
        r.add("/app-fund/volunteer/getServiceTraceList", VolunteerProjectRoutes::serviceTraces);
        r.add("/app-fund/volunteer/getServiceInfo", VolunteerProjectRoutes::serviceInfo);
        r.add("/app-fund/volunteer/getServiceUserList", VolunteerProjectRoutes::serviceUsers);
        r.add("/app-fund/volunteer/addProjectForwardNum", VolunteerProjectRoutes::addForward);
    }

    // ---- activities ----

    /** The activity with the fields its "activityDetails" record adds. */
    private static JsonObject activity(Store store, long id) throws ApiError {
        JsonObject a = activityOrNull(store, id);
        if (a == null) {
            throw ApiError.notFound("活动不存在或已删除");
        }
        return a;
    }

    /** The activity with the fields its "activityDetails" record adds, or null when there is none. */
    static JsonObject activityOrNull(Store store, long id) {
        JsonObject a = store.get("activities", id);
        if (a == null) {
            return null;
        }
        JsonObject merged = a.deepCopy();
        JsonObject extra = store.first("activityDetails", d -> Json.lng(d, "activityId") == id);
        if (extra != null) {
            for (Map.Entry<String, JsonElement> e : extra.entrySet()) {
                if (!merged.has(e.getKey()) && !"id".equals(e.getKey())) {
                    merged.add(e.getKey(), e.getValue().deepCopy());
                }
            }
        }
        return merged;
    }

    private static List<JsonObject> signups(Store store, long activityId) {
        List<JsonObject> list = store.find("signups", s -> Json.lng(s, "activityId") == activityId);
        list.sort(Json.newestFirst("time"));
        return list;
    }

    private static JsonObject signup(Store store, long activityId, long userId) {
        return userId == 0 ? null : store.first("signups",
                s -> Json.lng(s, "activityId") == activityId && Json.lng(s, "userId") == userId);
    }

    /** 1 when the user's name, sex and birthday are filled in (what signing up needs). */
    private static int isComplete(JsonObject user) {
        if (user == null) {
            return 0;
        }
        for (String f : new String[]{"fullName", "sex", "birthday"}) {
            String v = Json.str(user, f);
            if (v == null || v.trim().isEmpty()) {
                return 0;
            }
        }
        return 1;
    }

    /** The web page of an activity shown as a page (contentType 1), else its text. */
    private static String detailPage(JsonObject a) {
        String url = Json.str(a, "contentUrl");
        return url != null && !url.isEmpty() ? url : Json.str(a, "detail");
    }

    private static int contentType(JsonObject a) {
        int type = Json.num(a, "contentType");
        return type != 0 ? type : Json.str(a, "contentUrl") != null ? 1 : 2;
    }

    /** The start of the day after a date given as "yyyy-MM-dd" (or a full date), 0 when absent. */
    private static long dayEnd(String text) {
        if (text == null || text.length() < 10) {
            return 0;
        }
        try {
            return LocalDate.parse(text.substring(0, 10), DAY).plusDays(1)
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    private static int isDeadline(JsonObject a, long now) {
        long end = dayEnd(Json.str(a, "recruitEndTime"));
        return Json.num(a, "projectStatus") >= 30 || (end != 0 && now >= end) ? 1 : 0;
    }

    /** needPerson as the app reads it: -1 for no limit. */
    private static int needPerson(JsonObject a) {
        int need = Json.num(a, "needPerson");
        return need > 0 ? need : -1;
    }

    private static JsonObject joinerInfo(Store store, List<JsonObject> signups) {
        JsonArray list = new JsonArray();
        for (JsonObject s : Paging.slice(signups, 0, 10)) {
            JsonObject u = store.get("users", Json.lng(s, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.lng(s, "userId"));
            o.addProperty("headImage", Json.str(u, "headImage"));
            o.addProperty("fullName", VolunteerData.displayName(u));
            list.add(o);
        }
        JsonObject info = new JsonObject();
        info.addProperty("count", signups.size());
        info.add("volunterList", list);
        return info;
    }

    /** bean.TeamCommentInfo items of the activity's first comments, newest first, with replies. */
    private static JsonArray comments(Store store, JsonObject a, long viewer) {
        long id = Json.lng(a, "id");
        List<JsonObject> top = store.find("comments", c -> CharityAreaRoutes.ACTIVITY.equals(Json.str(c, "kind"))
                && Json.lng(c, "targetId") == id && Json.lng(c, "parentId") == 0);
        top.sort(Json.newestFirst("time"));
        boolean leads = TeamData.isLeader(store, Json.lng(a, "teamId"), viewer);
        JsonArray out = new JsonArray();
        for (JsonObject c : Paging.slice(top, 0, 10)) {
            long cid = Json.lng(c, "id");
            long from = Json.lng(c, "userId");
            JsonObject o = new JsonObject();
            o.addProperty("id", cid);
            o.addProperty("fromUserId", from);
            o.addProperty("fromUserName", TeamData.userName(store, from));
            o.addProperty("photoImage", TeamData.userHead(store, from));
            o.addProperty("commentTime", Json.str(c, "time"));
            o.addProperty("content", Json.str(c, "content"));
            o.addProperty("isDelete", viewer != 0 && (from == viewer || leads) ? 1 : 0);
            List<JsonObject> replies = store.find("comments", x -> Json.lng(x, "parentId") == cid);
            replies.sort(Json.newestFirst("time"));
            JsonArray replyList = new JsonArray();
            for (JsonObject x : replies) {
                long writer = Json.lng(x, "userId");
                JsonObject ro = new JsonObject();
                ro.addProperty("id", Json.lng(x, "id"));
                ro.addProperty("toUserId", writer);
                ro.addProperty("toUserName", TeamData.userName(store, writer));
                ro.addProperty("photoImage", TeamData.userHead(store, writer));
                ro.addProperty("content", Json.str(x, "content"));
                ro.addProperty("commentTime", Json.str(x, "time"));
                ro.addProperty("isDelete", viewer != 0 && (writer == viewer || leads) ? 1 : 0);
                replyList.add(ro);
            }
            o.add("replyList", replyList);
            out.add(o);
        }
        return out;
    }

    /** params {projectId} -> Res138004 data: the activity page with team, sign-ups, marks and first comments. */
    private static JsonElement detailInfo(Call call) throws ApiError {
        Store store = call.store();
        JsonObject a = activity(store, call.params().needLong("projectId"));
        long id = Json.lng(a, "id");
        long teamId = Json.lng(a, "teamId");
        long viewer = call.userId();
        long now = VolunteerData.now();
        JsonObject o = Json.pick(a, "id", "name", "type", "projectType", "teamId", "needInsurance", "recruitEndTime",
                "proceedBeginTime", "proceedEndTime", "detailAddress", "projectStatus", "provinceId", "cityId",
                "countyId", "logoImage", "forwardInfo");
        int contentType = contentType(a);
        o.addProperty("contentType", contentType);
        // A web activity (type 4, shown by H5ActiveActivity) and web content both load "detail" as a page.
        boolean page = contentType == 1 || Json.num(a, "type") == 4;
        o.addProperty("detail", page ? detailPage(a) : Json.str(a, "detail"));
        o.addProperty("detailContent", Json.str(a, "detail"));
        o.add("detailImages", TeamData.strings(a.get("contentImageList")));
        JsonObject team = store.get("teams", teamId);
        o.addProperty("teamName", Json.str(team, "name"));
        o.addProperty("teamLogoImage", Json.str(team, "logoImage"));
        o.addProperty("ownerId", TeamData.ownerId(store, a));
        o.addProperty("needPerson", needPerson(a));
        o.addProperty("isLeader", TeamData.isLeader(store, teamId, viewer) ? 1 : 0);
        o.addProperty("ralationType", TeamData.relationType(store, teamId, viewer));
        o.addProperty("isTeamApplication", viewer != 0 && store.count(TeamData.APPLICATIONS,
                x -> Json.lng(x, "teamId") == teamId && Json.lng(x, "userId") == viewer && Json.num(x, "status") == 0) > 0
                ? 1 : 0);
        o.addProperty("isDeadline", isDeadline(a, now));
        o.addProperty("isComplete", isComplete(call.user()));
        List<JsonObject> signups = signups(store, id);
        o.addProperty("count", signups.size());
        o.add("projectJoinerInfo", joinerInfo(store, signups));
        o.addProperty("projectUserRegStatus", signup(store, id, viewer) == null ? 0 : 1);
        JsonObject tag = store.get("tags", Json.lng(a, "tagId"));
        o.addProperty("projectTagName", tag == null ? "" : Json.str(tag, "tagName"));
        String forwardUrl = Json.str(a, "forwardUrl");
        o.addProperty("forwardUrl", forwardUrl != null ? forwardUrl : contentType == 1 ? detailPage(a) : "");
        o.addProperty("forwardTitle", Json.str(a, "name"));
        o.addProperty("forwardLogo", Json.str(a, "logoImage"));
        TeamData.addMarks(store, o, CharityAreaRoutes.ACTIVITY, id, viewer);
        o.add("commentList", comments(store, a, viewer));
        return o;
    }

    /** params {id} -> Res136056 data: the activity's page, the viewer's sign-up and the share fields. */
    private static JsonElement projectInfo(Call call) throws ApiError {
        Store store = call.store();
        JsonObject a = activity(store, call.params().needLong("id"));
        long id = Json.lng(a, "id");
        JsonObject o = Json.pick(a, "id", "name", "projectStatus", "forwardInfo");
        o.addProperty("detail", detailPage(a));
        o.addProperty("projectUserRegStatus", signup(store, id, call.userId()) == null ? 0 : 1);
        o.addProperty("count", signups(store, id).size());
        o.addProperty("isComplete", isComplete(call.user()));
        String forwardUrl = Json.str(a, "forwardUrl");
        o.addProperty("forwardUrl", forwardUrl != null ? forwardUrl : detailPage(a));
        o.addProperty("forwardTitle", Json.str(a, "name"));
        o.addProperty("forwardLogo", Json.str(a, "logoImage"));
        return o;
    }

    /** body Req136059 {id} -> Res136059 data {status 1}: the user signs up for a recruiting activity. */
    private static JsonElement addProjectUser(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject a = activity(store, call.params().needLong("id"));
        long id = Json.lng(a, "id");
        long userId = VolunteerData.userId(user);
        if (isComplete(user) == 0) {
            throw ApiError.notAllowed("请先完善个人信息");
        }
        if (Json.num(a, "projectStatus") != RECRUITING || isDeadline(a, VolunteerData.now()) == 1) {
            throw ApiError.notAllowed("该活动不在报名阶段");
        }
        if (signup(store, id, userId) != null) {
            throw ApiError.notAllowed("您已报名该活动");
        }
        int need = needPerson(a);
        if (need > 0 && signups(store, id).size() >= need) {
            throw ApiError.notAllowed("报名人数已满");
        }
        JsonObject s = new JsonObject();
        s.addProperty("activityId", id);
        s.addProperty("userId", userId);
        s.addProperty("time", VolunteerData.nowText());
        store.insert("signups", s);
        call.setMessage("报名成功");
        JsonObject data = new JsonObject();
        data.addProperty("status", 1);
        return data;
    }

    /** Hours of service an activity counts: its serviceHour, else its span (8 hours a day for whole days). */
    private static int serviceHours(JsonObject a) {
        if (a.has("serviceHour")) {
            return Json.num(a, "serviceHour");
        }
        String begin = Json.str(a, "proceedBeginTime");
        String end = Json.str(a, "proceedEndTime");
        if (begin == null || end == null) {
            return 0;
        }
        LocalDateTime b = dateTime(begin);
        LocalDateTime e = dateTime(end);
        if (b == null || e == null || e.isBefore(b)) {
            return 0;
        }
        if (begin.length() == 10 && end.length() == 10) {
            return (int) (ChronoUnit.DAYS.between(b, e) + 1) * 8;
        }
        return (int) Math.max(1, ChronoUnit.HOURS.between(b, e));
    }

    private static LocalDateTime dateTime(String text) {
        try {
            switch (text.length()) {
                case 10:
                    return LocalDate.parse(text, DAY).atStartOfDay();
                case 16:
                    return LocalDateTime.parse(text, MINUTE);
                default:
                    return LocalDateTime.parse(text, SECOND);
            }
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static void requireLeader(Store store, JsonObject a, long userId) throws ApiError {
        if (!TeamData.isLeader(store, Json.lng(a, "teamId"), userId)) {
            throw ApiError.notAllowed("只有团队创始人或骨干才能进行此操作");
        }
    }

    /**
     * body Req136031 {id, fundIds}: a leader confirms that these volunteers served; each gets the
     * activity's service hours and positive energy once.
     */
    private static JsonElement completeProject(Call call) throws ApiError {
        long viewer = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        JsonObject a = activity(store, call.params().needLong("id"));
        long id = Json.lng(a, "id");
        requireLeader(store, a, viewer);
        List<Long> ids = TeamData.idArray(call.params(), "fundIds");
        if (ids.isEmpty()) {
            throw ApiError.badInput("请选择志愿者");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (long userId : ids) {
            JsonObject s = signup(store, id, userId);
            if (s == null) {
                throw ApiError.notFound("该志愿者未报名本活动");
            }
            chosen.add(s);
        }
        int hours = serviceHours(a);
        int energy = Json.num(a, "outPositiveEnergy");
        String name = Json.str(a, "name");
        int done = 0;
        for (JsonObject s : chosen) {
            if (Json.num(s, "finishStatus") == 1) {
                continue;
            }
            s.addProperty("finishStatus", 1);
            s.addProperty("finishTime", VolunteerData.nowText());
            JsonObject user = store.get("users", Json.lng(s, "userId"));
            if (user != null) {
                VolunteerData.addServiceHours(store, user, hours, name, id);
                VolunteerData.addEnergy(store, user, energy, name, 1);
            }
            done++;
        }
        if (done == 0) {
            throw ApiError.notAllowed("所选志愿者均已完成任务");
        }
        call.setMessage("已确认" + done + "位志愿者完成任务");
        return null;
    }

    /**
     * body Req136071 {id, fundId, operateType 1 check in / 2 check out / -1 cancel}: by a leader of
     * the activity's team, or by the volunteer for themself.
     */
    private static JsonElement checkInfo(Call call) throws ApiError {
        long viewer = VolunteerData.userId(call.requireUser());
        Params p = call.params();
        Store store = call.store();
        JsonObject a = activity(store, p.needLong("id"));
        long fundId = p.needLong("fundId");
        if (fundId != viewer) {
            requireLeader(store, a, viewer);
        }
        JsonObject s = signup(store, Json.lng(a, "id"), fundId);
        if (s == null) {
            throw ApiError.notFound("该志愿者未报名本活动");
        }
        if (Json.num(s, "userProjectState") != 0) {
            throw ApiError.notAllowed("该志愿者的报名已取消");
        }
        String now = VolunteerData.nowText();
        switch (p.optInt("operateType", 0)) {
            case 1:
                if (s.has("checkIn")) {
                    throw ApiError.notAllowed("已报到，请勿重复操作");
                }
                s.addProperty("checkIn", now);
                call.setMessage("报到成功");
                break;
            case 2:
                if (!s.has("checkIn")) {
                    throw ApiError.notAllowed("请先报到");
                }
                if (s.has("checkOut")) {
                    throw ApiError.notAllowed("已签退，请勿重复操作");
                }
                s.addProperty("checkOut", now);
                call.setMessage("签退成功");
                break;
            case -1:
                s.addProperty("userProjectState", 1);
                call.setMessage("已取消");
                break;
            default:
                throw ApiError.badInput("参数operateType应为1、2或-1");
        }
        return null;
    }

    /** params {projectId} -> Res136069 data: the check-in code picture, sign-up and check counts, the viewer's state. */
    private static JsonElement checkSummary(Call call) throws ApiError {
        Store store = call.store();
        JsonObject a = activity(store, call.params().needLong("projectId"));
        long id = Json.lng(a, "id");
        JsonObject details = store.first("activityDetails", d -> Json.lng(d, "activityId") == id);
        if (details == null) {
            details = new JsonObject();
            details.addProperty("activityId", id);
            store.insert("activityDetails", details);
        }
        if (!details.has("checkQrcode")) {
            details.addProperty("checkQrcode", store.saveUpload(TeamData.codeImage("activity-check:" + id), "png"));
        }
        List<JsonObject> signups = signups(store, id);
        int in = 0;
        int out = 0;
        for (JsonObject s : signups) {
            in += s.has("checkIn") ? 1 : 0;
            out += s.has("checkOut") ? 1 : 0;
        }
        JsonObject mine = signup(store, id, call.userId());
        JsonObject data = new JsonObject();
        data.addProperty("name", Json.str(a, "name"));
        data.addProperty("image", Json.str(details, "checkQrcode"));
        data.addProperty("regCount", signups.size());
        data.addProperty("checkInCount", in);
        data.addProperty("checkOutCount", out);
        data.addProperty("checkInStatus", mine != null && mine.has("checkIn") ? 1 : 0);
        data.addProperty("checkOutStatus", mine != null && mine.has("checkOut") ? 1 : 0);
        return data;
    }

    /**
     * params {id, count, projectTime?, userName?} -> Res136057 data: sign-ups older than projectTime,
     * newest first, whose name contains userName.
     */
    private static JsonElement signupList(Call call) throws ApiError {
        Store store = call.store();
        Params p = call.params();
        JsonObject a = activity(store, p.needLong("id"));
        long teamId = Json.lng(a, "teamId");
        String name = p.text("userName");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : signups(store, Json.lng(a, "id"))) {
            JsonObject u = store.get("users", Json.lng(s, "userId"));
            if (name == null || VolunteerData.displayName(u).contains(name)) {
                found.add(s);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : VolunteerData.olderThan(p, "projectTime", found, "time", VolunteerData.pageSize(p, "count", 20))) {
            long userId = Json.lng(s, "userId");
            JsonObject u = store.get("users", userId);
            JsonObject o = new JsonObject();
            o.addProperty("fundId", userId);
            o.addProperty("userName", VolunteerData.displayName(u));
            o.addProperty("headImage", Json.str(u, "headImage"));
            o.addProperty("telephone", Json.str(u, "username"));
            o.addProperty("applyTime", Json.str(s, "time"));
            o.addProperty("isLeader", TeamData.isLeader(store, teamId, userId) ? 1 : 0);
            o.addProperty("isSelect", false);
            o.addProperty("finishStatus", Json.num(s, "finishStatus"));
            out.add(o);
        }
        return out;
    }

    /** params {id, checkType 1 checked in / 2 checked out / 3 not checked in} -> Res136064 data. */
    private static JsonElement checkList(Call call) throws ApiError {
        Store store = call.store();
        Params p = call.params();
        JsonObject a = activity(store, p.needLong("id"));
        int checkType = p.optInt("checkType", 0);
        if (checkType < 1 || checkType > 3) {
            throw ApiError.badInput("参数checkType应为1、2或3");
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : signups(store, Json.lng(a, "id"))) {
            boolean in = s.has("checkIn");
            if ((checkType == 1 && !in) || (checkType == 2 && !s.has("checkOut")) || (checkType == 3 && in)) {
                continue;
            }
            long userId = Json.lng(s, "userId");
            JsonObject u = store.get("users", userId);
            JsonObject o = Json.pick(s, "checkIn", "checkOut");
            o.addProperty("fundId", userId);
            o.addProperty("userName", VolunteerData.displayName(u));
            o.addProperty("logoImage", Json.str(u, "headImage"));
            o.addProperty("telephone", Json.str(u, "username"));
            o.addProperty("applyTime", Json.str(s, "time"));
            o.addProperty("userProjectState", Json.num(s, "userProjectState"));
            out.add(o);
        }
        return out;
    }

    // ---- public footprint ----

    /**
     * params {lastTime?, pageSize} -> Res136061 data: the user's footprints before lastTime, newest
     * first: activities signed up for (projectType 1; energy and hours once a leader confirmed the
     * service), tasks done (2) and donations (3).
     */
    private static JsonElement serviceTraces(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        List<JsonObject> traces = new ArrayList<>();
        for (JsonObject s : store.find("signups", x -> Json.lng(x, "userId") == userId)) {
            JsonObject a = activityOrNull(store, Json.lng(s, "activityId"));
            if (a == null) {
                continue;
            }
            boolean served = Json.num(s, "finishStatus") == 1;
            JsonObject o = trace(Json.lng(a, "id"), 1, Json.str(a, "name"), Json.str(a, "logoImage"), Json.str(s, "time"));
            o.addProperty("positiveEnergy", served ? Json.num(a, "outPositiveEnergy") : 0);
            o.addProperty("serviceHour", (served ? serviceHours(a) : 0) + "小时");
            traces.add(o);
        }
        for (JsonObject r : store.find("taskRecords", x -> Json.lng(x, "userId") == userId && Json.bool(x, "finished"))) {
            JsonObject t = store.get("volunteerTasks", Json.lng(r, "taskId"));
            if (t == null) {
                continue;
            }
            JsonObject o = trace(Json.lng(t, "id"), 2, Json.str(t, "taskTitle"), Json.str(t, "taskLogo"), Json.str(r, "time"));
            o.addProperty("positiveEnergy", Json.num(t, "positiveEnergy"));
            o.addProperty("serviceHour", "0小时");
            traces.add(o);
        }
        for (JsonObject d : store.find("donations", x -> Json.lng(x, "userId") == userId)) {
            JsonObject o = trace(Json.lng(d, "id"), 3, Json.str(d, "name"), null, Json.str(d, "createTime"));
            o.addProperty("amount", "-" + Json.str(d, "amount"));
            o.addProperty("positiveEnergy", 0);
            o.addProperty("serviceHour", Json.num(d, "serviceHour") + "小时");
            traces.add(o);
        }
        traces.sort(Json.newestFirst("applyTime"));
        Params p = call.params();
        return Json.array(VolunteerData.olderThan(p, "lastTime", traces, "applyTime", VolunteerData.pageSize(p, "pageSize", 10)));
    }

    private static JsonObject trace(long id, int projectType, String title, String logo, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("projectType", projectType);
        o.addProperty("title", title);
        o.addProperty("logo", logo);
        o.addProperty("applyTime", time);
        return o;
    }

    /**
     * params {id, projectType 1 activity / 2 task} -> Res136062 data: what was served, with the
     * count its list shows (detailType 3 sign-ups; tasks: 1 people invited, 2 patients helped, 0 none).
     */
    private static JsonElement serviceInfo(Call call) throws ApiError {
        Store store = call.store();
        Params p = call.params();
        int projectType = p.optInt("projectType", 0);
        JsonObject data = new JsonObject();
        data.addProperty("projectType", projectType);
        if (projectType == 1) {
            JsonObject a = activity(store, p.needLong("id"));
            int count = signups(store, Json.lng(a, "id")).size();
            data.addProperty("logo", Json.str(a, "logoImage"));
            data.addProperty("title", Json.str(a, "name"));
            data.addProperty("contentType", contentType(a));
            data.addProperty("content", detailPage(a));
            data.addProperty("detailContent", Json.str(a, "detail"));
            data.addProperty("detailType", 3);
            data.addProperty("count", count);
            data.addProperty("serviceResultMessage", "本次活动共有" + count + "位志愿者报名参加");
        } else if (projectType == 2) {
            JsonObject t = VolunteerData.need(store, "volunteerTasks", p.needLong("id"), "任务不存在");
            int detailType = Json.num(t, "detailType");
            long userId = call.userId();
            int count = detailType == 1 ? VolunteerData.invitedUsers(store, userId).size()
                    : detailType == 2 ? store.count("invitedPatients", x -> Json.lng(x, "inviterId") == userId) : 0;
            data.addProperty("logo", Json.str(t, "taskLogo"));
            data.addProperty("title", Json.str(t, "taskTitle"));
            data.addProperty("contentType", 1);
            data.addProperty("content", Json.str(t, "content"));
            data.addProperty("detailContent", Json.str(t, "taskSummary"));
            data.addProperty("detailType", detailType);
            data.addProperty("count", count);
            data.addProperty("serviceResultMessage", detailType == 1 ? "您已成功邀请" + count + "位好友注册"
                    : detailType == 2 ? "您已帮助" + count + "位患者" : Json.str(t, "taskSummary"));
        } else {
            throw ApiError.badInput("参数projectType应为1或2");
        }
        return data;
    }

    /**
     * params {id, detailType 3 the activity's sign-ups / 1 people the viewer invited / 2 patients
     * the viewer helped} -> Res136063 data, newest first.
     */
    private static JsonElement serviceUsers(Call call) throws ApiError {
        Store store = call.store();
        Params p = call.params();
        int detailType = p.optInt("detailType", 0);
        JsonArray out = new JsonArray();
        if (detailType == 3) {
            JsonObject a = activity(store, p.needLong("id"));
            long teamId = Json.lng(a, "teamId");
            for (JsonObject s : signups(store, Json.lng(a, "id"))) {
                long userId = Json.lng(s, "userId");
                JsonObject u = store.get("users", userId);
                out.add(serverInfo(u, detailType, Json.str(s, "time"), TeamData.isLeader(store, teamId, userId)));
            }
        } else if (detailType == 1 || detailType == 2) {
            long userId = VolunteerData.userId(call.requireUser());
            VolunteerData.need(store, "volunteerTasks", p.needLong("id"), "任务不存在");
            if (detailType == 1) {
                List<JsonObject> invited = VolunteerData.invitedUsers(store, userId);
                invited.sort(Json.newestFirst("registerTime"));
                for (JsonObject u : invited) {
                    out.add(serverInfo(u, detailType, Json.str(u, "registerTime"), false));
                }
            } else {
                List<JsonObject> patients = store.find("invitedPatients", x -> Json.lng(x, "inviterId") == userId);
                patients.sort(Json.newestFirst("updateTime"));
                for (JsonObject x : patients) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userName", Json.str(x, "realName"));
                    o.addProperty("telephone", Json.str(x, "telephone"));
                    o.addProperty("serviceTime", Json.str(x, "updateTime"));
                    o.addProperty("applyTime", Json.str(x, "updateTime"));
                    o.addProperty("detailType", detailType);
                    o.addProperty("isLeader", 0);
                    out.add(o);
                }
            }
        } else {
            throw ApiError.badInput("参数detailType应为1、2或3");
        }
        return out;
    }

    private static JsonObject serverInfo(JsonObject u, int detailType, String time, boolean leader) {
        JsonObject o = new JsonObject();
        o.addProperty("telephone", Json.str(u, "username"));
        o.addProperty("photo", Json.str(u, "headImage"));
        o.addProperty("serviceTime", time);
        o.addProperty("applyTime", time);
        o.addProperty("userName", VolunteerData.displayName(u));
        o.addProperty("detailType", detailType);
        o.addProperty("isLeader", leader ? 1 : 0);
        return o;
    }

    /** body Req136010 {id, forwardTarget}: counts a share of an activity (by anyone). */
    private static JsonElement addForward(Call call) throws ApiError {
        Params p = call.params();
        JsonObject a = activity(call.store(), p.needLong("id"));
        VolunteerUserRoutes.forward(call.store(), call.userId(), CharityAreaRoutes.ACTIVITY, Json.lng(a, "id"),
                p.optInt("forwardTarget", 0));
        call.setMessage("分享成功");
        return null;
    }

    // ---- the volunteer tab ----

    /** Res138001 data: the volunteer tab's banners in their order. */
    private static JsonElement rollList(Call call) {
        List<JsonObject> list = call.store().all("rollImages");
        list.sort(Comparator.comparingLong((JsonObject o) -> Json.lng(o, "sort")).thenComparing(Json.byId()));
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(Json.pick(o, "id", "title", "image", "contentType"));
        }
        return out;
    }

    /** Req138003 data: how many of the three growth steps the user still has to take (0 for a volunteer). */
    private static JsonElement stepsToVolunteer(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        long userId = VolunteerData.userId(user);
        JsonObject profile = VolunteerData.profile(store, userId);
        int steps = 0;
        if (Json.num(profile, "starLevel") < 1) {
            steps++;
        }
        if (VolunteerData.invitedUsers(store, userId).size() < VolunteerData.minRegisterNum(store)) {
            steps++;
        }
        if (Json.num(profile, "verified") != 1) {
            steps++;
        }
        return new JsonPrimitive(steps);
    }

    private static JsonObject inTeamView(JsonObject a) {
        JsonObject o = Json.pick(a, "id", "type", "name", "logoImage", "provinceId", "cityId", "countyId", "publishTime",
                "projectType");
        o.addProperty("contentType", contentType(a));
        return o;
    }

    /**
     * params {page (from 0), pageSize} -> Res138002 data: recruiting activities of other teams
     * (recommendProjects) then the activities of the user's teams (teamProjects), newest first, paged
     * together.
     */
    private static JsonElement volunteerProjects(Call call) throws ApiError {
        Store store = call.store();
        long userId = call.userId();
        List<JsonObject> recommend = new ArrayList<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : store.all("activities")) {
            if (TeamData.role(store, Json.lng(a, "teamId"), userId) >= 0) {
                mine.add(a);
            } else if (Json.num(a, "projectStatus") == RECRUITING) {
                recommend.add(a);
            }
        }
        recommend.sort(Json.newestFirst("publishTime"));
        mine.sort(Json.newestFirst("publishTime"));
        List<JsonObject> all = new ArrayList<>(recommend);
        all.addAll(mine);
        JsonArray recommendOut = new JsonArray();
        JsonArray mineOut = new JsonArray();
        for (JsonObject a : Paging.byPage(call.params(), "page", 0, "pageSize", 10, all).items) {
            (recommend.contains(a) ? recommendOut : mineOut).add(inTeamView(a));
        }
        JsonObject data = new JsonObject();
        data.add("recommendProjects", recommendOut);
        data.add("teamProjects", mineOut);
        return data;
    }

    /**
     * Res136002 data: the activities the user signed up for and the tasks they finished (counts), and
     * the recruiting activities (type 1) and open tasks (type 2) as rows.
     */
    private static JsonElement projectAndTask(Call call) throws ApiError {
        Store store = call.store();
        long userId = call.userId();
        JsonArray rows = new JsonArray();
        List<JsonObject> recruiting = store.find("activities", a -> Json.num(a, "projectStatus") == RECRUITING);
        recruiting.sort(Json.newestFirst("publishTime"));
        for (JsonObject a : recruiting) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.lng(a, "id"));
            o.addProperty("type", 1);
            o.addProperty("title", Json.str(a, "name"));
            o.addProperty("imageUrl", Json.str(a, "logoImage"));
            o.addProperty("summary", Json.str(a, "forwardInfo"));
            o.addProperty("isJoin", signup(store, Json.lng(a, "id"), userId) == null ? 0 : 1);
            o.addProperty("createDate", Json.str(a, "publishTime"));
            rows.add(o);
        }
        for (JsonObject t : VolunteerUserRoutes.tasks(store)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.lng(t, "id"));
            o.addProperty("type", 2);
            o.addProperty("title", Json.str(t, "taskTitle"));
            o.addProperty("imageUrl", Json.str(t, "content"));
            o.addProperty("summary", Json.str(t, "taskSummary"));
            o.addProperty("isJoin", VolunteerUserRoutes.finished(store, Json.lng(t, "id"), userId) ? 1 : 0);
            o.addProperty("createDate", Json.str(t, "createTime"));
            rows.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("projectCount", userId == 0 ? 0 : store.count("signups", s -> Json.lng(s, "userId") == userId));
        data.addProperty("taskCount", userId == 0 ? 0 : store.count("taskRecords",
                r -> Json.lng(r, "userId") == userId && Json.bool(r, "finished")));
        data.add("taskInfoList", rows);
        return data;
    }

    // ---- the older projects with posts ----

    private static JsonObject legacy(Call call, String key) throws ApiError {
        return VolunteerData.need(call.store(), "volunteerProjects", call.params().needLong(key), "项目不存在");
    }

    private static JsonObject joinOf(Store store, long projectId, long userId) {
        return userId == 0 ? null : store.first("jobSignups",
                j -> Json.lng(j, "projectId") == projectId && Json.lng(j, "userId") == userId);
    }

    /** params {lastTime?, pageSize} -> Res136003 data: projects published before lastTime, newest first. */
    private static JsonElement legacyList(Call call) throws ApiError {
        Store store = call.store();
        Params p = call.params();
        List<JsonObject> all = store.all("volunteerProjects");
        all.sort(Json.newestFirst("publishTime"));
        long userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject v : VolunteerData.olderThan(p, "lastTime", all, "publishTime", VolunteerData.pageSize(p, "pageSize", 10))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.lng(v, "id"));
            o.addProperty("type", 1);
            o.addProperty("title", Json.str(v, "name"));
            o.addProperty("imageUrl", Json.str(v, "logoImage"));
            o.addProperty("summary", Json.str(v, "goal"));
            o.addProperty("isJoin", joinOf(store, Json.lng(v, "id"), userId) == null ? 0 : 1);
            o.addProperty("createDate", Json.str(v, "publishTime"));
            out.add(o);
        }
        return out;
    }

    /** params {id} -> Res136004 data: the project, its posts with their places taken, the viewer's post. */
    private static JsonElement legacyProject(Call call) throws ApiError {
        Store store = call.store();
        JsonObject v = legacy(call, "id");
        long id = Json.lng(v, "id");
        JsonObject o = v.deepCopy();
        JsonObject join = joinOf(store, id, call.userId());
        o.addProperty("isJoin", join == null ? 0 : 1);
        o.addProperty("joinId", join == null ? 0 : Json.lng(join, "jobId"));
        o.addProperty("auditStatus", join == null ? 0 : Json.num(join, "auditStatus"));
        JsonArray jobs = new JsonArray();
        List<JsonObject> list = store.find("projectJobs", j -> Json.lng(j, "projectId") == id);
        list.sort(Json.byId());
        for (JsonObject j : list) {
            long jobId = Json.lng(j, "id");
            JsonObject jo = Json.pick(j, "id", "projectId", "name", "needPerson", "requirement", "goal", "serviceType");
            jo.addProperty("currentPerson", store.count("jobSignups", x -> Json.lng(x, "jobId") == jobId));
            jobs.add(jo);
        }
        o.add("projectJobList", jobs);
        return o;
    }

    /** params {id} -> Res136005 data: who joined the project's posts, newest first. */
    private static JsonElement legacyJoiners(Call call) throws ApiError {
        Store store = call.store();
        long id = Json.lng(legacy(call, "id"), "id");
        List<JsonObject> joins = store.find("jobSignups", j -> Json.lng(j, "projectId") == id);
        joins.sort(Json.newestFirst("time"));
        JsonArray list = new JsonArray();
        for (JsonObject j : joins) {
            JsonObject u = store.get("users", Json.lng(j, "userId"));
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.lng(j, "userId"));
            o.addProperty("headImage", Json.str(u, "headImage"));
            o.addProperty("fullName", VolunteerData.displayName(u));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", joins.size());
        data.add("volunterList", list);
        return data;
    }

    /** body Req136006 {jobId}: the user takes a place in a post of a recruiting project (one post per project). */
    private static JsonElement legacySignUp(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        JsonObject job = VolunteerData.need(store, "projectJobs", call.params().needLong("jobId"), "岗位不存在");
        long jobId = Json.lng(job, "id");
        long projectId = Json.lng(job, "projectId");
        JsonObject project = VolunteerData.need(store, "volunteerProjects", projectId, "项目不存在");
        if (Json.num(project, "state") != 1) {
            throw ApiError.notAllowed("该项目不在招募中");
        }
        if (joinOf(store, projectId, userId) != null) {
            throw ApiError.notAllowed("您已报名该项目的岗位");
        }
        if (store.count("jobSignups", x -> Json.lng(x, "jobId") == jobId) >= Json.num(job, "needPerson")) {
            throw ApiError.notAllowed("该岗位人数已满");
        }
        JsonObject j = new JsonObject();
        j.addProperty("jobId", jobId);
        j.addProperty("projectId", projectId);
        j.addProperty("userId", userId);
        j.addProperty("auditStatus", 0);
        j.addProperty("time", VolunteerData.nowText());
        store.insert("jobSignups", j);
        call.setMessage("报名成功，等待审核");
        return null;
    }
}
