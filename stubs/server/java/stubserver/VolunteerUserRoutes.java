/* Stand-in for the app's backend server (test-scope stub): the volunteer's growth path, statistics, tasks, showcase and collections. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The volunteer's own data: the growth path (the "volunteerProfiles" record: starLevel 1 after the
 * training, invites of users whose inviterId is the user, then the real-name information, checked
 * on submission: verified 1 and starLevel 2, or verified 2 with the reason), tasks
 * ("volunteerTasks", done per user in "taskRecords"), shares ("forwards": kind activity / task /
 * glory / report / topic), the statistics built from them and from "serviceRecords",
 * "energyRecords" and "donations", the showcase ("glories"), people invited ("users" with inviterId,
 * "invitedPatients") and the user's collections ("collections" of the public-good lists).
 */
final class VolunteerUserRoutes {
    /** The share kinds by the forwardType the share board sends. */
    private static final Map<Integer, String[]> FORWARD_KINDS = new LinkedHashMap<>();

    static {
        FORWARD_KINDS.put(0, new String[]{CharityAreaRoutes.ACTIVITY, "activities"});
        FORWARD_KINDS.put(1, new String[]{"task", "volunteerTasks"});
        FORWARD_KINDS.put(3, new String[]{"glory", "glories"});
        FORWARD_KINDS.put(5, new String[]{CharityAreaRoutes.REPORT, "reports"});
        FORWARD_KINDS.put(6, new String[]{CharityAreaRoutes.TOPIC, "topics"});
    }

    private VolunteerUserRoutes() {
    }

    static void register(Router r) {
        String u = "/app-fund/volunteer/user/";
        r.add(u + "getFootmark", VolunteerUserRoutes::footmark);
        r.add(u + "addCompleteInfo", VolunteerUserRoutes::addCompleteInfo);
        r.add(u + "getDetailInfo", VolunteerUserRoutes::detailInfo);
        r.add(u + "getVolunteerInfo", VolunteerUserRoutes::volunteerInfo);
        r.add(u + "getReadingInfo", VolunteerUserRoutes::readingInfo);
        r.add(u + "getReadingInfoList", VolunteerUserRoutes::readingList);
        r.add(u + "getRegisterList", VolunteerUserRoutes::registerList);
        r.add(u + "getPatientList", VolunteerUserRoutes::patientList);
        r.add("/app-fund/volunteer/addTaskReady", VolunteerUserRoutes::taskReady);
        r.add("/app-fund/volunteer/forwardTask", VolunteerUserRoutes::forwardTask);
        r.add("/app-fund/volunteer/executeForward", VolunteerUserRoutes::executeForward);
        String t = "/app-fund/volunteer/task/";
        r.add(t + "getTaskList", VolunteerUserRoutes::taskList);
        r.add(t + "getTaskDetail", VolunteerUserRoutes::taskDetail);
        r.add(t + "getTaskForwardInfo", VolunteerUserRoutes::taskForwardInfo);
        r.add(t + "getNewVolunterCensusInfo", VolunteerUserRoutes::newCensus);
        String c = "/app-fund/volunteer/census/";
        r.add(c + "getVolunterCensusInfo", VolunteerUserRoutes::census);
        r.add(c + "getUserVolunterPositiveEnergy", VolunteerUserRoutes::energyList);
        r.add(c + "getMyServiceList", VolunteerUserRoutes::serviceList);
        r.add(c + "getMyProjectList", VolunteerUserRoutes::myProjects);
        String g = "/app-fund/volunteer/glory/";
        r.add(g + "getVolunteerTopList", VolunteerUserRoutes::gloryTop);
        r.add(g + "getVolunteerPagingList", VolunteerUserRoutes::gloryPage);
        r.add(g + "getVolunteerGloryById", VolunteerUserRoutes::glory);
        String k = "/app-fund/volunteer/collection/";
        r.add(k + "getProjectList", VolunteerUserRoutes::collectedActivities);
        r.add(k + "getTopicList", VolunteerUserRoutes::collectedTopics);
        r.add(k + "getReportList", VolunteerUserRoutes::collectedReports);
    }

    // ---- shares ----

    /** Records a share by the user (0 when nobody is logged in) of a record of {@code kind}. */
    static void forward(Store store, long userId, String kind, long targetId, int forwardTarget) {
        JsonObject f = new JsonObject();
        f.addProperty("kind", kind);
        f.addProperty("targetId", targetId);
        f.addProperty("userId", userId);
        f.addProperty("forwardTarget", forwardTarget);
        f.addProperty("time", VolunteerData.nowText());
        store.insert("forwards", f);
    }

    private static List<JsonObject> forwardsOf(Store store, long userId) {
        List<JsonObject> list = store.find("forwards", f -> Json.lng(f, "userId") == userId);
        list.sort(Json.newestFirst("time"));
        return list;
    }

    /** body Req139009 {id, forwardTarget, type (the share board's forwardType)}: the user shared a record. */
    private static JsonElement executeForward(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Params p = call.params();
        String[] kind = FORWARD_KINDS.get(p.optInt("type", -1));
        if (kind == null) {
            throw ApiError.badInput("参数type取值错误");
        }
        JsonObject target = VolunteerData.need(call.store(), kind[1], p.needLong("id"), "分享的内容不存在");
        forward(call.store(), userId, kind[0], Json.lng(target, "id"), p.optInt("forwardTarget", 0));
        call.setMessage("分享成功");
        return null;
    }

    /** body Req136010 {id (a task), forwardTarget}: the user shared a task; a sharing task is then done. */
    private static JsonElement forwardTask(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = VolunteerData.userId(user);
        Params p = call.params();
        Store store = call.store();
        JsonObject task = VolunteerData.need(store, "volunteerTasks", p.needLong("id"), "任务不存在");
        long taskId = Json.lng(task, "id");
        forward(store, userId, "task", taskId, p.optInt("forwardTarget", 0));
        if (Json.num(task, "taskType") == 2 && !finished(store, taskId, userId)) {
            finish(store, task, user);
            call.setMessage("分享成功，任务已完成");
        } else {
            call.setMessage("分享成功");
        }
        return null;
    }

    // ---- tasks ----

    static List<JsonObject> tasks(Store store) {
        List<JsonObject> list = store.all("volunteerTasks");
        list.sort(Comparator.comparingLong((JsonObject t) -> Json.lng(t, "sort")).thenComparing(Json.byId()));
        return list;
    }

    static boolean finished(Store store, long taskId, long userId) {
        return userId != 0 && store.count("taskRecords", r -> Json.lng(r, "taskId") == taskId
                && Json.lng(r, "userId") == userId && Json.bool(r, "finished")) > 0;
    }

    private static void finish(Store store, JsonObject task, JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty("taskId", Json.lng(task, "id"));
        r.addProperty("userId", VolunteerData.userId(user));
        r.addProperty("finished", true);
        r.addProperty("time", VolunteerData.nowText());
        store.insert("taskRecords", r);
        VolunteerData.addEnergy(store, user, Json.num(task, "positiveEnergy"), Json.str(task, "taskTitle"), 3);
    }

    /** Res136007.TaskInfo of a task for the viewer. */
    private static JsonObject taskView(Store store, JsonObject t, long userId) {
        long id = Json.lng(t, "id");
        JsonObject o = Json.pick(t, "id", "taskTitle", "taskSummary", "taskLogo", "content", "taskType");
        o.addProperty("regNum", store.count("taskRecords", r -> Json.lng(r, "taskId") == id && Json.bool(r, "finished")));
        o.addProperty("isFinished", finished(store, id, userId) ? 1 : 0);
        return o;
    }

    /** params {page (from 0), pageSize} -> Res136007 data: the tasks in their order. */
    private static JsonElement taskList(Call call) throws ApiError {
        Store store = call.store();
        long userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject t : Paging.byPage(call.params(), "page", 0, "pageSize", 20, tasks(store)).items) {
            out.add(taskView(store, t, userId));
        }
        return out;
    }

    /** params {taskId} -> Res136021 data. */
    private static JsonElement taskDetail(Call call) throws ApiError {
        JsonObject t = VolunteerData.need(call.store(), "volunteerTasks", call.params().needLong("taskId"), "任务不存在");
        return taskView(call.store(), t, call.userId());
    }

    /** params {id} -> Res136018 data: what sharing the task sends. */
    private static JsonElement taskForwardInfo(Call call) throws ApiError {
        JsonObject t = VolunteerData.need(call.store(), "volunteerTasks", call.params().needLong("id"), "任务不存在");
        JsonObject o = Json.pick(t, "id", "taskType");
        o.addProperty("forwardType", 1);
        o.addProperty("contentType", 1);
        o.addProperty("taskForwardTitle", Json.str(t, "taskTitle"));
        o.addProperty("taskForwardSummary", Json.str(t, "taskSummary"));
        o.addProperty("taskForwardLogo", Json.str(t, "taskLogo"));
        o.addProperty("taskForwardUrl", Json.str(t, "content"));
        return o;
    }

    /** body Req136008 {id}: the user finished the beginners' training; the first star lights up. */
    private static JsonElement taskReady(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        call.params().optInt("id", 0);
        JsonObject profile = VolunteerData.profile(call.store(), VolunteerData.userId(user));
        if (Json.num(profile, "starLevel") >= 1) {
            throw ApiError.notAllowed("您已完成志愿者培训");
        }
        profile.addProperty("starLevel", 1);
        profile.addProperty("trainedTime", VolunteerData.nowText());
        call.setMessage("恭喜您成为预备志愿者");
        return null;
    }

    // ---- the growth path and the volunteer's information ----

    /** Res136019 data: the user's growth step, invites and review state. */
    private static JsonElement footmark(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        long userId = VolunteerData.userId(user);
        JsonObject profile = VolunteerData.profile(store, userId);
        JsonObject data = Json.pick(profile, "verified", "starLevel", "verifiedOpinion", "volunteerImage", "registerVia",
                "isSubmit");
        List<JsonObject> invited = VolunteerData.invitedUsers(store, userId);
        JsonArray users = new JsonArray();
        for (JsonObject u : invited) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.lng(u, "id"));
            o.addProperty("name", VolunteerData.displayName(u));
            o.addProperty("telephone", Json.str(u, "username"));
            users.add(o);
        }
        data.addProperty("serviceHour", Json.num(user, "serviceHour"));
        data.addProperty("minRegisterNum", VolunteerData.minRegisterNum(store));
        data.addProperty("registerNum", invited.size());
        data.add("registerUser", users);
        return data;
    }

    /** true when an 18-digit resident ID has the right check character (GB 11643). */
    private static boolean validIdCard(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(no.charAt(17)) == checks.charAt(sum % 11);
    }

    /** Why the submitted information cannot be verified, or null when it can. */
    private static String reviewOpinion(int cardType, String cardNo, String birthday) {
        if (cardType == 1) {
            if (!validIdCard(cardNo)) {
                return "身份证号码有误";
            }
            String born = cardNo.substring(6, 10) + "-" + cardNo.substring(10, 12) + "-" + cardNo.substring(12, 14);
            if (!born.equals(birthday)) {
                return "出生日期与身份证号码不一致";
            }
            return null;
        }
        return cardNo.matches("[A-Za-z0-9]{5,20}") ? null : "证件号码有误";
    }

    /**
     * body Req136014 (name, cardType, cardNo, birthday, sex, phone, email, region and address, job,
     * image / cardImageFront / cardImageBack as byte arrays, ...): the real-name step, reviewed at once.
     */
    private static JsonElement addCompleteInfo(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        Params p = call.params();
        long userId = VolunteerData.userId(user);
        JsonObject profile = VolunteerData.profile(store, userId);
        if (Json.num(profile, "starLevel") < 1) {
            throw ApiError.notAllowed("请先完成志愿者培训");
        }
        if (VolunteerData.invitedUsers(store, userId).size() < VolunteerData.minRegisterNum(store)) {
            throw ApiError.notAllowed("邀请好友注册的人数未达到要求");
        }
        if (Json.num(profile, "verified") == 1) {
            throw ApiError.notAllowed("您已通过实名认证");
        }
        String name = p.need("name");
        int cardType = p.optInt("cardType", 0);
        if (cardType <= 0) {
            throw ApiError.badInput("请选择证件类型");
        }
        String cardNo = p.need("cardNo");
        String birthday = p.need("birthday");
        try {
            LocalDate.parse(birthday);
        } catch (DateTimeParseException e) {
            throw ApiError.badInput("出生日期格式错误");
        }
        int sex = p.optInt("sex", -1);
        if (sex != 0 && sex != 1) {
            throw ApiError.badInput("请选择性别");
        }
        String phone = p.text("phone");
        if (phone != null && !phone.matches("1\\d{10}")) {
            throw ApiError.badInput("手机号码格式错误");
        }
        String email = p.text("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw ApiError.badInput("邮箱格式错误");
        }
        profile.addProperty("name", name);
        profile.addProperty("cardType", cardType);
        profile.addProperty("cardNo", cardNo);
        profile.addProperty("birthday", birthday);
        profile.addProperty("sex", sex);
        profile.addProperty("telephone", Json.str(user, "username"));
        for (String f : new String[]{"phone", "email", "postcode", "job", "speciality", "province", "city", "area",
                "address"}) {
            profile.addProperty(f, p.text(f));
        }
        for (String f : new String[]{"country", "nation", "education"}) {
            profile.addProperty(f, p.optLong(f) == null ? 0 : p.optLong(f));
        }
        for (String f : new String[]{"image", "cardImageFront", "cardImageBack"}) {
            String path = TeamData.saveImage(store, p, f);
            if (path != null) {
                profile.addProperty(f, path);
            }
        }
        profile.addProperty("isSubmit", 1);
        profile.addProperty("submitTime", VolunteerData.nowText());
        String opinion = reviewOpinion(cardType, cardNo, birthday);
        if (opinion == null) {
            profile.addProperty("verified", 1);
            profile.addProperty("verifiedOpinion", "");
            profile.addProperty("starLevel", 2);
            profile.addProperty("volunteerNumber", String.valueOf(10_000_000L + userId));
            String photo = profile.has("image") ? Json.str(profile, "image") : Json.str(user, "headImage");
            profile.addProperty("volunteerImage", photo);
            profile.addProperty("volunteerHorizontalImage", photo);
            call.setMessage("实名认证通过");
        } else {
            profile.addProperty("verified", 2);
            profile.addProperty("verifiedOpinion", opinion);
            call.setMessage("信息已提交，审核未通过：" + opinion);
        }
        return null;
    }

    /** Res136017 data: the submitted volunteer information with the volunteer number and photos. */
    private static JsonElement detailInfo(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject profile = VolunteerData.profile(call.store(), VolunteerData.userId(user));
        if (Json.num(profile, "isSubmit") != 1) {
            throw ApiError.notFound("您尚未提交志愿者信息");
        }
        return Json.pick(profile, "volunteerNumber", "name", "sex", "birthday", "telephone", "phone", "country",
                "nation", "cardType", "cardNo", "postcode", "email", "province", "city", "area", "address",
                "speciality", "job", "education", "volunteerImage", "volunteerHorizontalImage");
    }

    /** Req136027 data: the user's service hours and positive energy. */
    private static JsonElement volunteerInfo(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject data = new JsonObject();
        data.addProperty("serviceHour", String.valueOf(Json.num(user, "serviceHour")));
        data.addProperty("positiveEnergy", Json.num(user, "positiveEnergy"));
        return data;
    }

    // ---- statistics ----

    /** The last seven days, oldest first, as "yyyy-MM-dd". */
    private static List<String> lastWeek() {
        List<String> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            days.add(today.minusDays(i).toString());
        }
        return days;
    }

    private static String day(JsonObject record, String field) {
        String t = Json.str(record, field);
        return t == null || t.length() < 10 ? "" : t.substring(0, 10);
    }

    /** Res136023 data: shares, people invited, donations and the shares of each of the last seven days. */
    private static JsonElement readingInfo(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        List<JsonObject> forwards = forwardsOf(store, userId);
        List<String> days = lastWeek();
        int[] counts = new int[days.size()];
        int max = 0;
        for (int i = 0; i < days.size(); i++) {
            String d = days.get(i);
            for (JsonObject f : forwards) {
                counts[i] += d.equals(day(f, "time")) ? 1 : 0;
            }
            max = Math.max(max, counts[i]);
        }
        JsonArray week = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("date", days.get(i));
            o.addProperty("readingNum", counts[i]);
            o.addProperty("readingPer", max == 0 ? 0f : (float) counts[i] / max);
            o.addProperty("readingWeekMax", max);
            week.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("readingNum", forwards.size());
        data.addProperty("regUserNum", VolunteerData.invitedUsers(store, userId).size());
        data.addProperty("donateNum", store.count("donations", d -> Json.lng(d, "userId") == userId));
        data.addProperty("readingWeekMax", max);
        data.add("readingWeekList", week);
        return data;
    }

    /** params {lastTime?, pageSize?} -> Res136026 data: shares per day, newest day first, days before lastTime. */
    private static JsonElement readingList(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Map<String, Integer> perDay = new LinkedHashMap<>();
        for (JsonObject f : forwardsOf(call.store(), userId)) {
            perDay.merge(day(f, "time"), 1, Integer::sum);
        }
        List<JsonObject> days = new ArrayList<>();
        for (Map.Entry<String, Integer> e : perDay.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("readingNum", e.getValue());
            days.add(o);
        }
        Params p = call.params();
        return Json.array(VolunteerData.olderThan(p, "lastTime", days, "date", VolunteerData.pageSize(p, "pageSize", 20)));
    }

    /** Res136001 data: totals and the positive energy of each of the last seven days. */
    private static JsonElement census(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = VolunteerData.userId(user);
        Store store = call.store();
        List<String> days = lastWeek();
        List<JsonObject> energy = store.find("energyRecords", e -> Json.lng(e, "userId") == userId);
        int[] perDay = new int[days.size()];
        int max = 0;
        for (int i = 0; i < days.size(); i++) {
            String d = days.get(i);
            for (JsonObject e : energy) {
                perDay[i] += d.equals(day(e, "updateTime")) ? Json.num(e, "positiveEnergyNum") : 0;
            }
            max = Math.max(max, perDay[i]);
        }
        JsonArray week = new JsonArray();
        for (int i = 0; i < days.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("date", days.get(i));
            o.addProperty("positiveEnergyNum", perDay[i]);
            o.addProperty("positiveEnergyPer", max == 0 ? 0f : (float) perDay[i] / max);
            week.add(o);
        }
        String weekStart = days.get(0);
        List<JsonObject> forwards = forwardsOf(store, userId);
        int forwardsThisWeek = 0;
        for (JsonObject f : forwards) {
            forwardsThisWeek += day(f, "time").compareTo(weekStart) >= 0 ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("serviceHour", String.valueOf(Json.num(user, "serviceHour")));
        data.addProperty("donateNum", store.count("donations", d -> Json.lng(d, "userId") == userId));
        data.addProperty("readingNum", forwards.size());
        data.addProperty("positiveEnergy", Json.num(user, "positiveEnergy"));
        data.addProperty("readingWeekNum", forwardsThisWeek);
        data.addProperty("positiveEnergyWeekMax", max);
        data.add("volunterPositiveEnergy", week);
        return data;
    }

    /** Req136022 data: counts with the time of the newest share, service and sign-up. */
    private static JsonElement newCensus(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = VolunteerData.userId(user);
        Store store = call.store();
        List<JsonObject> forwards = forwardsOf(store, userId);
        List<JsonObject> services = ofUser(store, "serviceRecords", userId, "date");
        List<JsonObject> signups = ofUser(store, "signups", userId, "time");
        JsonObject data = new JsonObject();
        data.addProperty("readingNum", forwards.size());
        data.addProperty("projectNum", signups.size());
        data.addProperty("serviceHour", String.valueOf(Json.num(user, "serviceHour")));
        data.addProperty("readingTime", forwards.isEmpty() ? "" : Json.str(forwards.get(0), "time"));
        data.addProperty("serviceTime", services.isEmpty() ? "" : Json.str(services.get(0), "date"));
        data.addProperty("projectTime", signups.isEmpty() ? "" : Json.str(signups.get(0), "time"));
        return data;
    }

    private static List<JsonObject> ofUser(Store store, String collection, long userId, String timeField) {
        List<JsonObject> list = store.find(collection, o -> Json.lng(o, "userId") == userId);
        list.sort(Json.newestFirst(timeField));
        return list;
    }

    /** params {lastTime?, pageSize} -> Res136020 data: positive energy gained, newest first. */
    private static JsonElement energyList(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Params p = call.params();
        JsonArray out = new JsonArray();
        for (JsonObject e : VolunteerData.olderThan(p, "lastTime", ofUser(call.store(), "energyRecords", userId, "updateTime"),
                "updateTime", VolunteerData.pageSize(p, "pageSize", 20))) {
            out.add(Json.pick(e, "id", "positiveEnergyNum", "name", "updateTime", "type"));
        }
        return out;
    }

    /** params {lastTime?} -> Res136025 data: service records, newest first, 20 a page. */
    private static JsonElement serviceList(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Params p = call.params();
        JsonArray out = new JsonArray();
        for (JsonObject s : VolunteerData.olderThan(p, "lastTime", ofUser(call.store(), "serviceRecords", userId, "date"),
                "date", VolunteerData.pageSize(p, "pageSize", 20))) {
            JsonObject o = Json.pick(s, "date", "taskName");
            o.addProperty("serviceHour", String.valueOf(Json.num(s, "serviceHour")));
            out.add(o);
        }
        return out;
    }

    /** params {lastTime?} -> Res136024 data: the activities the user signed up for, newest first, 20 a page. */
    private static JsonElement myProjects(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        Params p = call.params();
        JsonArray out = new JsonArray();
        for (JsonObject s : VolunteerData.olderThan(p, "lastTime", ofUser(store, "signups", userId, "time"), "time",
                VolunteerData.pageSize(p, "pageSize", 20))) {
            JsonObject a = VolunteerProjectRoutes.activityOrNull(store, Json.lng(s, "activityId"));
            if (a == null) {
                continue;
            }
            JsonObject o = Json.pick(a, "name", "logoImage");
            String goal = Json.str(a, "forwardInfo");
            o.addProperty("goal", goal == null || goal.isEmpty() ? Json.str(a, "name") : goal);
            o.addProperty("date", Json.str(s, "time"));
            out.add(o);
        }
        return out;
    }

    // ---- people invited ----

    /** params {lastTime?, pageSize} -> Res136028136029 data: users who registered with the user's invite, newest first. */
    private static JsonElement registerList(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Params p = call.params();
        List<JsonObject> users = VolunteerData.invitedUsers(call.store(), userId);
        users.sort(Json.newestFirst("registerTime"));
        JsonArray out = new JsonArray();
        for (JsonObject u : VolunteerData.olderThan(p, "lastTime", users, "registerTime", VolunteerData.pageSize(p, "pageSize", 20))) {
            JsonObject o = new JsonObject();
            o.addProperty("realName", Json.str(u, "fullName"));
            o.addProperty("fullName", VolunteerData.displayName(u));
            o.addProperty("fundId", Json.lng(u, "id"));
            o.addProperty("updateTime", Json.str(u, "registerTime"));
            out.add(o);
        }
        return out;
    }

    /** params {lastTime?, pageSize} -> Res136028136029 data: patients the user helped, newest first. */
    private static JsonElement patientList(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Params p = call.params();
        List<JsonObject> patients = call.store().find("invitedPatients", x -> Json.lng(x, "inviterId") == userId);
        patients.sort(Json.newestFirst("updateTime"));
        JsonArray out = new JsonArray();
        for (JsonObject x : VolunteerData.olderThan(p, "lastTime", patients, "updateTime", VolunteerData.pageSize(p, "pageSize", 20))) {
            out.add(Json.pick(x, "realName", "fullName", "patientId", "fundId", "updateTime"));
        }
        return out;
    }

    // ---- the showcase ----

    private static List<JsonObject> glories(Store store, Long type, boolean top) {
        List<JsonObject> list = store.find("glories", g -> (type == null || Json.lng(g, "type") == type)
                && (!top || Json.bool(g, "isTop")));
        list.sort(Json.newestFirst("createTime"));
        return list;
    }

    private static JsonObject gloryView(JsonObject g) {
        return Json.pick(g, "id", "topLogoImage", "logoImage", "title", "content", "createTime", "forwardInfo",
                "forwardLogo", "forwardTitle", "forwardUrl");
    }

    /** params {type?} -> Res136053 data: the showcase's pinned items (of that type), newest first. */
    private static JsonElement gloryTop(Call call) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonObject g : glories(call.store(), call.params().optLong("type"), true)) {
            out.add(gloryView(g));
        }
        return out;
    }

    /** params {lastTime?, pageSize, type?} -> Res136054 data: showcase items created before lastTime, newest first. */
    private static JsonElement gloryPage(Call call) throws ApiError {
        Params p = call.params();
        JsonArray out = new JsonArray();
        for (JsonObject g : VolunteerData.olderThan(p, "lastTime", glories(call.store(), p.optLong("type"), false),
                "createTime", VolunteerData.pageSize(p, "pageSize", 10))) {
            out.add(gloryView(g));
        }
        return out;
    }

    /** params {id} -> Res136052 data. */
    private static JsonElement glory(Call call) throws ApiError {
        return gloryView(VolunteerData.need(call.store(), "glories", call.params().needLong("id"), "内容不存在"));
    }

    // ---- the user's collections ----

    /** The user's collections of {@code kind} collected before lastTime, newest first. */
    private static List<JsonObject> collected(Call call, String kind, int defaultSize) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        List<JsonObject> list = call.store().find("collections",
                c -> kind.equals(Json.str(c, "kind")) && Json.lng(c, "userId") == userId);
        list.sort(Json.newestFirst("time"));
        Params p = call.params();
        return VolunteerData.olderThan(p, "lastTime", list, "time", VolunteerData.pageSize(p, "pageSize", defaultSize));
    }

    /** params {lastTime?, pageSize} -> Res139022 data: collected activities, newest collection first. */
    private static JsonElement collectedActivities(Call call) throws ApiError {
        Store store = call.store();
        long userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject c : collected(call, CharityAreaRoutes.ACTIVITY, 20)) {
            JsonObject a = store.get("activities", Json.lng(c, "targetId"));
            if (a == null) {
                continue;
            }
            long id = Json.lng(a, "id");
            JsonObject o = Json.pick(a, "id", "type", "projectType", "contentType", "name", "countyId", "cityId",
                    "provinceId", "projectStatus", "publishTime", "logoImage");
            Teams.addTeamFields(store, o, Json.lng(a, "teamId"), userId);
            JsonObject tag = store.get("tags", Json.lng(a, "tagId"));
            o.addProperty("tagName", tag == null ? "" : Json.str(tag, "tagName"));
            o.addProperty("projectUserRegStatus", store.count("signups",
                    s -> Json.lng(s, "activityId") == id && Json.lng(s, "userId") == userId) > 0 ? 1 : 0);
            CharityAreaRoutes.addMarks(store, o, CharityAreaRoutes.ACTIVITY, id, userId);
            out.add(o);
        }
        return out;
    }

    /** params {lastTime?, pageSize} -> Res139020 data: collected topics, newest collection first. */
    private static JsonElement collectedTopics(Call call) throws ApiError {
        Store store = call.store();
        long userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject c : collected(call, CharityAreaRoutes.TOPIC, 20)) {
            JsonObject t = store.get("topics", Json.lng(c, "targetId"));
            if (t == null) {
                continue;
            }
            JsonObject o = Json.pick(t, "id", "content", "publishTime", "forwardUrl");
            o.add("contentImageList", TeamData.strings(t.get("contentImageList")));
            Teams.addTeamFields(store, o, Json.lng(t, "teamId"), userId);
            CharityAreaRoutes.addMarks(store, o, CharityAreaRoutes.TOPIC, Json.lng(t, "id"), userId);
            out.add(o);
        }
        return out;
    }

    /** params {lastTime?, pageSize} -> Res139021 data: collected briefings, newest collection first. */
    private static JsonElement collectedReports(Call call) throws ApiError {
        Store store = call.store();
        long userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject c : collected(call, CharityAreaRoutes.REPORT, 10)) {
            JsonObject t = store.get("reports", Json.lng(c, "targetId"));
            if (t == null) {
                continue;
            }
            JsonObject o = Json.pick(t, "id", "title", "content", "logoImage", "publishTime", "forwardUrl", "forwardInfo");
            Teams.addTeamFields(store, o, Json.lng(t, "teamId"), userId);
            CharityAreaRoutes.addMarks(store, o, CharityAreaRoutes.REPORT, Json.lng(t, "id"), userId);
            out.add(o);
        }
        return out;
    }
}
