/* Stand-in for the app's backend server (test-scope stub): the scheduled quiz exams and the team rankings. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Exams ("askExams": beginTime, submitTime, endTime, questionCategoryId, questionCount,
 * questionTimeLimit, reviveCardLimit, rewardAmount + cumulationAmount = the prize). Status from the
 * clock: 0 before beginTime, 1 answering until submitTime, 2 marking until endTime, 3 results out.
 * On first opening an answering exam a user is given its questions ("askExamUserQuestions", drawn
 * from "askExamQuestions" of the exam's category, each with its own time window starting now) and
 * answers them one by one; wrong or missed answers may be covered with revive cards afterwards. When
 * the results are out the exam is settled once ("askExamResults"): those with every question right
 * share a fifth of the prize (paid into the wallet), the rest is donated in their names, and each
 * gets a certificate ("certificates", type 3).
 */
final class VolunteerExamRoutes {
    private static final long GAP_MILLIS = 2_000L;
    private static final long GRACE_MILLIS = 3_000L;
    private static final int DEFAULT_QUESTIONS = 10;

    private VolunteerExamRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/ask/exam/getExamHome", VolunteerExamRoutes::home);
        r.add("/app-fund/ask/exam/getExamPageList", VolunteerExamRoutes::pageList);
        r.add("/app-fund/ask/exam/getIsJoinStatus", VolunteerExamRoutes::joinStatus);
        r.add("/app-fund/ask/exam/getAskExamDetail", VolunteerExamRoutes::detail);
        r.add("/app-fund/ask/exam/addExamOption", VolunteerExamRoutes::addOption);
        r.add("/app-fund/ask/exam/getSuccessRate", VolunteerExamRoutes::successRate);
        r.add("/app-fund/ask/exam/updateReviveCard", VolunteerExamRoutes::useReviveCards);
        r.add("/app-fund/ask/exam/getRewardDetail", VolunteerExamRoutes::rewardDetail);
        r.add("/app-fund/ask/exam/answerRecords", VolunteerExamRoutes::answerRecords);
        r.add("/app-fund/ask/exam/getTeamCommissions", VolunteerExamRoutes::teamCommissions);
        r.add("/app-fund/ask/exam/getTeamers", VolunteerExamRoutes::teamers);
        r.add("/app-fund/ask/exam/getCharityExpressTraceList", VolunteerExamRoutes::expressTraces);
    }

    // ---- exams ----

    private static int status(JsonObject exam, long now) {
        if (now < VolunteerData.time(exam, "beginTime")) {
            return 0;
        }
        if (now < VolunteerData.time(exam, "submitTime")) {
            return 1;
        }
        return now < VolunteerData.time(exam, "endTime") ? 2 : 3;
    }

    private static JsonObject exam(Call call) throws ApiError {
        return VolunteerData.need(call.store(), "askExams", call.params().needLong("examId"), "该考试不存在");
    }

    private static List<JsonObject> assigned(Store store, long examId, long userId) {
        List<JsonObject> list = store.find("askExamUserQuestions",
                q -> Json.lng(q, "examId") == examId && Json.lng(q, "fundId") == userId);
        list.sort(Comparator.comparingInt((JsonObject q) -> Json.num(q, "serial")));
        return list;
    }

    private static int participants(Store store, long examId) {
        List<Long> users = new ArrayList<>();
        for (JsonObject q : store.find("askExamUserQuestions", x -> Json.lng(x, "examId") == examId)) {
            if (!users.contains(Json.lng(q, "fundId"))) {
                users.add(Json.lng(q, "fundId"));
            }
        }
        return users.size();
    }

    private static BigDecimal prize(JsonObject exam) {
        return VolunteerData.amount(exam, "rewardAmount").add(VolunteerData.amount(exam, "cumulationAmount"));
    }

    private static boolean passed(JsonObject q) {
        return Json.num(q, "isRight") == 1 || Json.num(q, "isCard") == 1;
    }

    /** The exam as Res1313031.IVolunteerAskExam / Res1313021.VolunteerAskExam, with its status now. */
    private static JsonObject examView(Store store, JsonObject exam, long now) {
        JsonObject o = Json.pick(exam, "id", "questionCategoryId", "questionTimeLimit", "sponsorId", "awardType",
                "operatorId", "coverImage", "name", "difficultRatio", "beginTime", "endTime", "submitTime",
                "invateAmount", "adCoverImage", "backgroundImage", "adLink", "createTime", "robotCount",
                "prizeAverageThreshold", "prizeIncrementThreshold", "reviveCardLimit");
        o.addProperty("rewardAmount", VolunteerData.amount(exam, "rewardAmount").doubleValue());
        o.addProperty("cumulationAmount", VolunteerData.amount(exam, "cumulationAmount").doubleValue());
        o.addProperty("status", status(exam, now));
        o.addProperty("count", participants(store, Json.lng(exam, "id")));
        return o;
    }

    /** Res1313034 data: the wallet balance, revive cards and invite code of the logged-in user. */
    private static JsonElement home(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject data = new JsonObject();
        data.addProperty("restAmount", VolunteerData.balance(call.store(), VolunteerData.userId(user)).doubleValue());
        data.addProperty("reviveNum", VolunteerData.reviveNum(user));
        data.addProperty("inviteCode", Json.str(user, "inviteCode"));
        data.addProperty("reviveInputStatus", Json.num(user, "reviveInputStatus"));
        return data;
    }

    /**
     * params {status "1" answering / "0" not started / "2" ended (marking or results out), page
     * (from 0), pageSize} -> Res1313031 data: answering and coming exams soonest first, ended ones
     * newest first.
     */
    private static JsonElement pageList(Call call) throws ApiError {
        Params p = call.params();
        int wanted = p.optInt("status", -1);
        if (wanted < 0 || wanted > 2) {
            throw ApiError.badInput("参数status应为0、1或2");
        }
        Store store = call.store();
        long now = VolunteerData.now();
        List<JsonObject> exams = store.find("askExams", e -> {
            int s = status(e, now);
            return wanted == 2 ? s >= 2 : s == wanted;
        });
        Comparator<JsonObject> byBegin = Comparator.comparingLong((JsonObject e) -> VolunteerData.time(e, "beginTime"))
                .thenComparing(Json.byId());
        exams.sort(wanted == 2 ? byBegin.reversed() : byBegin);
        JsonArray out = new JsonArray();
        for (JsonObject e : Paging.byPage(p, "page", 0, "pageSize", 10, exams).items) {
            settle(store, e, now);
            out.add(examView(store, e, now));
        }
        return out;
    }

    /** params {examId} -> Res1313035 data: isJoin 1 when the user has been given the exam's questions. */
    private static JsonElement joinStatus(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        long examId = Json.lng(exam(call), "id");
        JsonObject data = new JsonObject();
        data.addProperty("isJoin", assigned(call.store(), examId, userId).isEmpty() ? 0 : 1);
        return data;
    }

    /** The questions of the exam's category in an order fixed for this exam and user. */
    private static List<JsonObject> draw(Store store, JsonObject exam, long userId) {
        long category = Json.lng(exam, "questionCategoryId");
        List<JsonObject> pool = store.find("askExamQuestions", q -> Json.lng(q, "categoryId") == category);
        pool.sort(Json.byId());
        Collections.shuffle(pool, new Random(Json.lng(exam, "id") * 31 + userId));
        int count = exam.has("questionCount") ? Json.num(exam, "questionCount") : DEFAULT_QUESTIONS;
        return pool.subList(0, Math.min(count, pool.size()));
    }

    /**
     * params {examId} -> Res1313021 data: the user's questions with their windows (given on the first
     * call while the exam is answering: the first starts now, each lasts questionTimeLimit seconds
     * with 2 s between), the exam, the user's revive cards and the server clock.
     */
    private static JsonElement detail(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject exam = exam(call);
        long examId = Json.lng(exam, "id");
        long userId = VolunteerData.userId(user);
        long now = VolunteerData.now();
        List<JsonObject> mine = assigned(store, examId, userId);
        if (mine.isEmpty()) {
            int status = status(exam, now);
            if (status == 0) {
                throw ApiError.notAllowed("考试尚未开始");
            }
            if (status > 1) {
                throw ApiError.notAllowed("考试答题时间已结束");
            }
            List<JsonObject> drawn = draw(store, exam, userId);
            if (drawn.isEmpty()) {
                throw ApiError.notFound("题库暂无题目");
            }
            long window = Json.num(exam, "questionTimeLimit") * 1000L;
            long begin = now;
            for (int i = 0; i < drawn.size(); i++) {
                JsonObject q = new JsonObject();
                q.addProperty("examId", examId);
                q.addProperty("fundId", userId);
                q.addProperty("questionId", Json.lng(drawn.get(i), "id"));
                q.addProperty("serial", i);
                q.addProperty("beginTime", begin);
                q.addProperty("endTime", begin + window);
                q.addProperty("isRight", 0);
                q.addProperty("isCard", 0);
                store.insert("askExamUserQuestions", q);
                begin += window + GAP_MILLIS;
            }
            mine = assigned(store, examId, userId);
        }
        JsonArray questions = new JsonArray();
        for (JsonObject q : mine) {
            JsonObject o = Json.pick(q, "id", "fundId", "questionId", "examId", "serial", "beginTime", "endTime");
            JsonObject library = store.get("askExamQuestions", Json.lng(q, "questionId"));
            o.add("volunteerAskQuestionLibrary", Json.pick(library, "id", "categoryId", "name", "level"));
            JsonArray options = new JsonArray();
            for (JsonElement opt : library.getAsJsonArray("options")) {
                JsonObject x = Json.pick(opt.getAsJsonObject(), "id", "name", "serial", "isRight");
                x.addProperty("questionId", Json.lng(library, "id"));
                options.add(x);
            }
            o.add("volunteerAskQuestionOption", options);
            questions.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("reviveCard", VolunteerData.reviveNum(user));
        data.add("volunteerAskExam", examView(store, exam, now));
        data.add("iVolunteerAskExamUserQuestion", questions);
        data.addProperty("newTime", now);
        return data;
    }

    /** body Req1313023 {examId, questionId, optionId} -> Res1313023 data: one answer within the question's window. */
    private static JsonElement addOption(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        Params p = call.params();
        JsonObject exam = exam(call);
        long examId = Json.lng(exam, "id");
        long userId = VolunteerData.userId(user);
        long questionId = p.needLong("questionId");
        long optionId = p.needLong("optionId");
        JsonObject q = store.first("askExamUserQuestions", x -> Json.lng(x, "examId") == examId
                && Json.lng(x, "fundId") == userId && Json.lng(x, "questionId") == questionId);
        if (q == null) {
            throw ApiError.notFound("本场考试没有为您分配该题目");
        }
        if (q.has("optionId")) {
            throw ApiError.notAllowed("本题已作答");
        }
        if (VolunteerData.now() > Json.lng(q, "endTime") + GRACE_MILLIS) {
            throw ApiError.notAllowed("本题作答时间已过");
        }
        JsonObject option = null;
        for (JsonElement o : store.get("askExamQuestions", questionId).getAsJsonArray("options")) {
            if (Json.lng(o.getAsJsonObject(), "id") == optionId) {
                option = o.getAsJsonObject();
            }
        }
        if (option == null) {
            throw ApiError.badInput("选项不存在");
        }
        q.addProperty("optionId", optionId);
        q.addProperty("isRight", Json.num(option, "isRight") == 1 ? 1 : 0);
        q.addProperty("answerTime", VolunteerData.nowText());
        call.setMessage(Json.num(q, "isRight") == 1 ? "回答正确" : "回答错误");
        JsonObject data = new JsonObject();
        data.addProperty("reviveCard", VolunteerData.reviveNum(user));
        data.addProperty("sumMoney", VolunteerData.money(prize(exam)));
        data.addProperty("sumPeople", participants(store, examId));
        data.addProperty("rewardAmount", VolunteerData.money(VolunteerData.amount(exam, "rewardAmount")));
        data.addProperty("cumulationAmount", VolunteerData.money(VolunteerData.amount(exam, "cumulationAmount")));
        return data;
    }

    /** The user's share of right answers (revive cards count as right) as "70%"; "--" when not joined. */
    private static String rate(List<JsonObject> mine) {
        if (mine.isEmpty()) {
            return "--";
        }
        int right = 0;
        for (JsonObject q : mine) {
            if (passed(q)) {
                right++;
            }
        }
        return right * 100 / mine.size() + "%";
    }

    /** params {examId} -> Res1313022 data: the user's rate, the prize, participants, status and end time. */
    private static JsonElement successRate(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject exam = exam(call);
        long examId = Json.lng(exam, "id");
        long now = VolunteerData.now();
        settle(store, exam, now);
        List<JsonObject> mine = assigned(store, examId, VolunteerData.userId(user));
        JsonObject data = new JsonObject();
        data.addProperty("reviveNum", VolunteerData.reviveNum(user));
        data.addProperty("pnum", participants(store, examId));
        data.addProperty("rate", rate(mine));
        data.addProperty("amount", VolunteerData.money(prize(exam)));
        data.addProperty("status", status(exam, now));
        data.addProperty("endTime", VolunteerData.time(exam, "endTime"));
        data.addProperty("isJoin", mine.isEmpty() ? 0 : 1);
        return data;
    }

    /** params {examId}: covers the user's wrong or missed questions with revive cards, up to the exam's limit. */
    private static JsonElement useReviveCards(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject exam = exam(call);
        long examId = Json.lng(exam, "id");
        if (status(exam, VolunteerData.now()) == 3) {
            throw ApiError.notAllowed("本场已揭榜，不能再使用复活卡");
        }
        List<JsonObject> mine = assigned(store, examId, VolunteerData.userId(user));
        if (mine.isEmpty()) {
            throw ApiError.notAllowed("您未参加本场考试");
        }
        int used = 0;
        List<JsonObject> wrong = new ArrayList<>();
        for (JsonObject q : mine) {
            used += Json.num(q, "isCard");
            if (!passed(q)) {
                wrong.add(q);
            }
        }
        if (wrong.isEmpty()) {
            throw ApiError.notAllowed("您已全部答对，无需使用复活卡");
        }
        int room = Json.num(exam, "reviveCardLimit") - used;
        if (room <= 0) {
            throw ApiError.notAllowed("本场复活卡使用已达上限");
        }
        int cards = (int) Math.floor(VolunteerData.reviveNum(user));
        if (cards <= 0) {
            throw ApiError.notAllowed("复活卡数量不足");
        }
        int n = Math.min(wrong.size(), Math.min(room, cards));
        for (int i = 0; i < n; i++) {
            wrong.get(i).addProperty("isCard", 1);
        }
        VolunteerData.setReviveNum(user, VolunteerData.reviveNum(user) - n);
        call.setMessage("已使用" + n + "张复活卡");
        return null;
    }

    /** Settles an exam whose results are out: pays the winners, donates the rest, issues certificates. */
    private static JsonObject settle(Store store, JsonObject exam, long now) {
        long examId = Json.lng(exam, "id");
        JsonObject result = store.first("askExamResults", r -> Json.lng(r, "examId") == examId);
        if (result != null || status(exam, now) != 3) {
            return result;
        }
        Map<Long, List<JsonObject>> byUser = new HashMap<>();
        for (JsonObject q : store.find("askExamUserQuestions", x -> Json.lng(x, "examId") == examId)) {
            byUser.computeIfAbsent(Json.lng(q, "fundId"), k -> new ArrayList<>()).add(q);
        }
        List<Long> winners = new ArrayList<>();
        for (Map.Entry<Long, List<JsonObject>> e : byUser.entrySet()) {
            boolean all = true;
            for (JsonObject q : e.getValue()) {
                all &= passed(q);
            }
            if (all) {
                winners.add(e.getKey());
            }
        }
        Collections.sort(winners);
        BigDecimal prize = prize(exam);
        BigDecimal share = BigDecimal.ZERO;
        BigDecimal donated = BigDecimal.ZERO;
        if (!winners.isEmpty()) {
            BigDecimal n = BigDecimal.valueOf(winners.size());
            share = prize.multiply(new BigDecimal("0.2")).divide(n, 2, RoundingMode.DOWN);
            donated = prize.multiply(new BigDecimal("0.8")).divide(n, 2, RoundingMode.DOWN);
        }
        String name = Json.str(exam, "name");
        for (long userId : winners) {
            JsonObject user = store.get("users", userId);
            if (user == null) {
                continue;
            }
            if (share.signum() > 0) {
                VolunteerData.credit(store, userId, share, name);
            }
            if (donated.signum() > 0) {
                VolunteerData.donation(store, user, donated, 2, name, examId);
            }
            JsonObject c = new JsonObject();
            c.addProperty("userId", userId);
            c.addProperty("examId", examId);
            c.addProperty("certificateType", 3);
            c.addProperty("certificateName", name + "公益证书");
            c.addProperty("certificateImage", Json.str(exam, "certificateImage"));
            c.addProperty("money", VolunteerData.money(VolunteerData.amount(exam, "certificatePrice")));
            c.addProperty("status", 1);
            c.addProperty("posted", 0);
            c.addProperty("isReceive", 0);
            c.addProperty("obtainTime", Times.format(now));
            store.insert("certificates", c);
        }
        result = new JsonObject();
        result.addProperty("examId", examId);
        result.addProperty("passSum", winners.size());
        result.addProperty("winMoney", VolunteerData.money(share));
        result.add("winners", Json.array(idList(winners)));
        result.addProperty("time", Times.format(now));
        store.insert("askExamResults", result);
        return result;
    }

    private static List<JsonElement> idList(List<Long> ids) {
        List<JsonElement> out = new ArrayList<>();
        for (long id : ids) {
            out.add(new JsonPrimitive(id));
        }
        return out;
    }

    /** params {examId} -> Res1313024 data: the results once out (winners with their share, the user's certificate). */
    private static JsonElement rewardDetail(Call call) throws ApiError {
        Store store = call.store();
        JsonObject exam = exam(call);
        long examId = Json.lng(exam, "id");
        JsonObject result = settle(store, exam, VolunteerData.now());
        if (result == null) {
            throw ApiError.notAllowed("本场考试尚未揭榜");
        }
        JsonArray users = new JsonArray();
        double winMoney = VolunteerData.amount(result, "winMoney").doubleValue();
        for (JsonElement id : result.getAsJsonArray("winners")) {
            JsonObject u = store.get("users", id.getAsLong());
            if (u == null) {
                continue;
            }
            JsonObject o = Json.pick(u, "id", "headImage", "birthday", "fullName", "provinceId", "cityId", "countyId");
            o.addProperty("sex", "1".equals(Json.str(u, "sex")) ? 1 : 0);
            o.addProperty("telephone", Json.str(u, "username"));
            o.addProperty("isVolunteerUser", VolunteerData.profile(store, id.getAsLong()).has("volunteerNumber") ? 1 : 0);
            o.addProperty("winMoney", winMoney);
            users.add(o);
        }
        JsonObject user = call.user();
        long userId = call.userId();
        JsonObject data = new JsonObject();
        data.add("fundUserList", users);
        data.addProperty("pnum", participants(store, examId));
        data.addProperty("passSum", Json.num(result, "passSum"));
        data.addProperty("reviveCard", VolunteerData.reviveNum(user));
        data.addProperty("money", prize(exam).doubleValue());
        JsonObject cert = store.first("certificates", c -> Json.lng(c, "examId") == examId && Json.lng(c, "userId") == userId);
        if (cert != null) {
            JsonObject c = Json.pick(cert, "id", "obtainTime", "isReceive", "certificateImage", "certificateType");
            c.addProperty("fundId", userId);
            data.add("volunteerUserCertificate", c);
        }
        return data;
    }

    /** params {examId, page (from 0), pageSize} -> Res1313007 data: the user's answers and the revive cards used. */
    private static JsonElement answerRecords(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        long examId = Json.lng(exam(call), "id");
        List<JsonObject> mine = assigned(store, examId, VolunteerData.userId(user));
        if (mine.isEmpty()) {
            throw ApiError.notFound("您未参加本场考试");
        }
        int cards = 0;
        for (JsonObject q : mine) {
            cards += Json.num(q, "isCard");
        }
        Paging.Page<JsonObject> page = Paging.byPage(call.params(), "page", 0, "pageSize", 20, mine);
        JsonArray rows = new JsonArray();
        for (JsonObject q : page.items) {
            JsonObject library = store.get("askExamQuestions", Json.lng(q, "questionId"));
            JsonObject o = Json.pick(q, "questionId", "isCard", "serial", "isRight");
            o.addProperty("recordId", Json.lng(q, "id"));
            o.addProperty("name", Json.str(library, "name"));
            for (JsonElement opt : library.getAsJsonArray("options")) {
                JsonObject x = opt.getAsJsonObject();
                if (Json.num(x, "isRight") == 1) {
                    o.addProperty("stAnswer", Json.str(x, "name"));
                }
                if (q.has("optionId") && Json.lng(x, "id") == Json.lng(q, "optionId")) {
                    o.addProperty("answer", Json.str(x, "name"));
                }
            }
            if (!o.has("answer")) {
                o.addProperty("answer", "未作答");
            }
            rows.add(o);
        }
        JsonObject records = new JsonObject();
        records.addProperty("page", page.page);
        records.addProperty("pageSize", page.pageSize);
        records.addProperty("totalCount", page.totalCount);
        records.addProperty("pageCount", page.pageCount());
        records.add("data", rows);
        JsonObject data = new JsonObject();
        data.addProperty("countNum", cards);
        data.add("selfExamRecords", records);
        return data;
    }

    // ---- team rankings ----

    /** Donations of the team's members (wallet donations and exam donations), in total. */
    private static BigDecimal teamDonations(Store store, long teamId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject m : store.find("teamMembers", x -> Json.lng(x, "teamId") == teamId)) {
            long userId = Json.lng(m, "userId");
            for (JsonObject d : store.find("donations", x -> Json.lng(x, "userId") == userId)) {
                sum = sum.add(VolunteerData.amount(d, "amount"));
            }
        }
        return sum;
    }

    /** A ranking of all teams by {@code order} -> Res1313026 data: one page of it and the viewer's first team. */
    private static JsonElement ranking(Call call, Comparator<JsonObject> order) throws ApiError {
        Store store = call.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : store.all("teams")) {
            long teamId = Json.lng(t, "id");
            JsonObject o = new JsonObject();
            o.addProperty("teamId", teamId);
            o.addProperty("headImage", Json.str(t, "logoImage"));
            o.addProperty("teamName", Json.str(t, "name"));
            o.addProperty("money", VolunteerData.money(teamDonations(store, teamId)));
            o.addProperty("num", store.count("teamMembers", m -> Json.lng(m, "teamId") == teamId));
            rows.add(o);
        }
        rows.sort(order.thenComparingLong(o -> Json.lng(o, "teamId")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rankIng", i + 1);
        }
        Paging.Page<JsonObject> page = Paging.byPage(call.params(), "page", 0, "pageSize", 50, rows);
        JsonObject teamers = new JsonObject();
        teamers.add("data", Json.array(page.items));
        teamers.addProperty("page", page.page);
        teamers.addProperty("pageCount", page.pageCount());
        teamers.addProperty("pageSize", page.pageSize);
        teamers.addProperty("totalCount", page.totalCount);
        JsonObject data = new JsonObject();
        data.add("teamers", teamers);
        long userId = call.userId();
        List<JsonObject> mine = store.find("teamMembers", m -> userId != 0 && Json.lng(m, "userId") == userId);
        mine.sort(Json.byId());
        if (!mine.isEmpty()) {
            long teamId = Json.lng(mine.get(0), "teamId");
            for (JsonObject row : rows) {
                if (Json.lng(row, "teamId") == teamId) {
                    data.add("team", row.deepCopy());
                }
            }
        }
        return data;
    }

    /** params {page (from 0), pageSize} -> Res1313026 data: teams by their members' donations. */
    private static JsonElement teamCommissions(Call call) throws ApiError {
        return ranking(call, Comparator.comparing((JsonObject o) -> VolunteerData.amount(o, "money")).reversed());
    }

    /** params {page (from 0), pageSize} -> Res1313026 data: teams by the number of members they brought in. */
    private static JsonElement teamers(Call call) throws ApiError {
        return ranking(call, Comparator.comparingInt((JsonObject o) -> -Json.num(o, "num")));
    }

    /** params {expressNumber} -> Res1313004 data: the parcel's trace, newest first. */
    private static JsonElement expressTraces(Call call) throws ApiError {
        String number = call.params().need("expressNumber");
        List<JsonObject> traces = call.store().find("expressTraces", t -> number.equals(Json.str(t, "expressNumber")));
        if (traces.isEmpty()) {
            throw ApiError.notFound("暂无该运单的物流信息");
        }
        traces.sort(Comparator.comparingInt((JsonObject t) -> -Json.num(t, "rank")).thenComparing(Json.byId()));
        JsonArray out = new JsonArray();
        for (JsonObject t : traces) {
            out.add(Json.pick(t, "id", "rank", "eventDetail", "changeTime", "updateTime", "expressNumber", "expressCode"));
        }
        return out;
    }
}
