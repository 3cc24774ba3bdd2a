/* Stand-in for the app's backend server (test-scope stub): the live hourly quiz (entering, answering, results). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * The live quiz on top of AskRoutes' sessions ("askActions") and rounds ("askPeriods" with
 * "askQuestions"). A user enters a round ("askEntries": status 1 player, 2 watcher because the round
 * is full, 3 watcher because the first question was over), answers ("askAnswers"; a wrong answer uses one
 * revive card while the user has one and the round's limit allows, else the player is out), and once
 * the last question is over the round is settled once ("askResults", "askAwards"): the players still
 * in share the prize (cash rounds pay into the wallet) and each gets the round's positive energy.
 * Also: follows, reminders, the explanation and its comments ("askPeriodAnswers",
 * "askAnswerComments"), revive cards ("reviveGains"), the prize ranking and the user's rounds.
 */
final class VolunteerAskRoutes {
    /** The key the app deciphers question and option texts with (qa/fragment/AskingFragment). */
    private static final String QUESTION_KEY = "GzbHMWaSnfWGgx040sTslznABqA2+z9KC969loDirerv7StIQsBMeg==";
    private static final long GRACE_MILLIS = 3_000L;
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private VolunteerAskRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/ask/enterWatch", VolunteerAskRoutes::enterWatch);
        r.add("/app-fund/ask/getAnswerInfo", VolunteerAskRoutes::answerInfo);
        r.add("/app-fund/ask/answer", VolunteerAskRoutes::answer);
        r.add("/app-fund/ask/getAnswerEndInfo", VolunteerAskRoutes::answerEndInfo);
        r.add("/app-fund/ask/updateRemind", VolunteerAskRoutes::updateRemind);
        r.add("/app-fund/ask/attentionOperation", VolunteerAskRoutes::attentionOperation);
        r.add("/app-fund/ask/getMyAttention", VolunteerAskRoutes::myAttention);
        r.add("/app-fund/ask/getAskIntervalActionPeriodList", VolunteerAskRoutes::intervalActionPeriods);
        r.add("/app-fund/ask/getAskPeriodAnswer", VolunteerAskRoutes::periodAnswer);
        r.add("/app-fund/ask/addAnswerComment", VolunteerAskRoutes::addAnswerComment);
        r.add("/app-fund/ask/addReviveCard", VolunteerAskRoutes::addReviveCard);
        r.add("/app-fund/ask/getOtherInfoByTelephone", VolunteerAskRoutes::otherInfoByTelephone);
        r.add("/app-fund/ask/getPrizeRank", VolunteerAskRoutes::prizeRank);
        r.add("/app-fund/volunteer/ask/myPeriod", VolunteerAskRoutes::myPeriods);
    }

    // ---- enciphered texts ----

    /** A stored plain text enciphered as the app deciphers it (DESede/ECB/PKCS5Padding, Base64). */
    static String encipher(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            DESedeKeySpec spec = new DESedeKeySpec(Base64.getDecoder().decode(QUESTION_KEY));
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(spec));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("quiz text cipher unavailable", e);
        }
    }

    /**
     * A question of Res1311002 (id, periodId, name, options, beginTime, endTime) with the question
     * and option names enciphered, for the paths that send a round's questions.
     */
    static JsonObject cipheredQuestion(JsonObject q) {
        JsonObject o = Json.pick(q, "id", "periodId", "beginTime", "endTime");
        o.addProperty("name", encipher(Json.str(q, "name")));
        JsonArray options = new JsonArray();
        JsonElement stored = q.get("options");
        if (stored != null && stored.isJsonArray()) {
            for (JsonElement e : stored.getAsJsonArray()) {
                JsonObject opt = Json.pick(e.getAsJsonObject(), "id", "isRight");
                opt.addProperty("name", encipher(Json.str(e.getAsJsonObject(), "name")));
                options.add(opt);
            }
        }
        o.add("options", options);
        return o;
    }

    // ---- rounds ----

    private static JsonObject period(Call call) throws ApiError {
        return VolunteerData.need(call.store(), "askPeriods", call.params().needLong("periodId"), "该场次不存在");
    }

    private static List<JsonObject> questionsOf(Store store, long periodId) {
        List<JsonObject> qs = store.find("askQuestions", q -> Json.lng(q, "periodId") == periodId);
        qs.sort(Comparator.comparingLong((JsonObject q) -> Json.lng(q, "sort")).thenComparing(Json.byId()));
        return qs;
    }

    /** When answering is over: the last question's end, or the round's end when that is earlier. */
    private static long answeringEnd(Store store, JsonObject period) {
        long end = VolunteerData.time(period, "endTime");
        long last = 0;
        for (JsonObject q : questionsOf(store, Json.lng(period, "id"))) {
            last = Math.max(last, VolunteerData.time(q, "endTime"));
        }
        return last == 0 ? end : Math.min(end, last);
    }

    private static JsonObject entry(Store store, long periodId, long userId) {
        return store.first("askEntries", e -> Json.lng(e, "periodId") == periodId && Json.lng(e, "userId") == userId);
    }

    private static boolean inGame(JsonObject e) {
        return Json.num(e, "status") == 1 && !Json.bool(e, "eliminated");
    }

    private static int answerNum(Store store, long periodId) {
        return store.count("askEntries", e -> Json.lng(e, "periodId") == periodId && inGame(e));
    }

    private static int watchNum(Store store, long periodId) {
        return store.count("askEntries", e -> Json.lng(e, "periodId") == periodId && !inGame(e));
    }

    private static JsonObject actionOf(Store store, JsonObject period) {
        return store.get("askActions", Json.lng(period, "actionId"));
    }

    /**
     * params {periodId} -> Res1311003 data: enterWatchStatus 1 player, 2 watcher (round full), 3
     * watcher (the first question is already over). Later calls give the status of the first.
     */
    private static JsonElement enterWatch(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        JsonObject period = period(call);
        long periodId = Json.lng(period, "id");
        long userId = VolunteerData.userId(user);
        long now = VolunteerData.now();
        if (now >= VolunteerData.time(period, "endTime")) {
            throw ApiError.notAllowed("本场答题已结束");
        }
        JsonObject e = entry(store, periodId, userId);
        if (e == null) {
            int status;
            List<JsonObject> questions = questionsOf(store, periodId);
            long missedAt = questions.isEmpty() ? VolunteerData.time(period, "beginTime")
                    : VolunteerData.time(questions.get(0), "endTime");
            if (now >= missedAt) {
                status = 3;
            } else if (store.count("askEntries", x -> Json.lng(x, "periodId") == periodId && Json.num(x, "status") == 1)
                    >= Json.num(period, "maxParticipant")) {
                status = 2;
            } else {
                status = 1;
            }
            e = new JsonObject();
            e.addProperty("periodId", periodId);
            e.addProperty("userId", userId);
            e.addProperty("status", status);
            e.addProperty("eliminated", false);
            e.addProperty("revivesUsed", 0);
            e.addProperty("time", VolunteerData.nowText());
            store.insert("askEntries", e);
        }
        JsonObject data = new JsonObject();
        data.addProperty("nowTime", now);
        data.addProperty("watchNum", watchNum(store, periodId));
        data.addProperty("answerNum", answerNum(store, periodId));
        data.addProperty("reviveNum", VolunteerData.reviveNum(user));
        data.addProperty("rewardAmount", (int) Json.dbl(period, "rewardAmount"));
        data.addProperty("enterWatchStatus", Json.num(e, "status"));
        call.setMessage(Json.num(e, "status") == 1 ? "入场成功" : "您只能围观本场答题");
        return data;
    }

    /** params {periodId} -> Res1311005 data: players still in, watchers, the viewer's revive cards. */
    private static JsonElement answerInfo(Call call) throws ApiError {
        Store store = call.store();
        long periodId = Json.lng(period(call), "id");
        JsonObject data = new JsonObject();
        data.addProperty("watchNum", watchNum(store, periodId));
        data.addProperty("answerNum", answerNum(store, periodId));
        data.addProperty("reviveNum", VolunteerData.cards(VolunteerData.reviveNum(call.user())));
        return data;
    }

    /**
     * Uses a revive card for a missed or wrong question when the user has one and the round's limit
     * allows; returns false (the player is out) otherwise.
     */
    private static boolean revive(JsonObject user, JsonObject entry, JsonObject period) {
        double cards = VolunteerData.reviveNum(user);
        int used = Json.num(entry, "revivesUsed");
        if (cards >= 1 && used < Json.num(period, "reviveCardLimit")) {
            VolunteerData.setReviveNum(user, cards - 1);
            entry.addProperty("revivesUsed", used + 1);
            return true;
        }
        entry.addProperty("eliminated", true);
        return false;
    }

    /** body Req1311004 {questionId, periodId, optionId?}: one answer per question while the round is answering. */
    private static JsonElement answer(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        Params p = call.params();
        JsonObject period = period(call);
        long periodId = Json.lng(period, "id");
        JsonObject question = VolunteerData.need(store, "askQuestions", p.needLong("questionId"), "题目不存在");
        if (Json.lng(question, "periodId") != periodId) {
            throw ApiError.badInput("该题目不属于本场答题");
        }
        JsonObject e = entry(store, periodId, VolunteerData.userId(user));
        if (e == null || Json.num(e, "status") != 1) {
            throw ApiError.notAllowed("您未参与本场答题，只能围观");
        }
        long now = VolunteerData.now();
        if (now < VolunteerData.time(period, "beginTime") - GRACE_MILLIS) {
            throw ApiError.notAllowed("答题尚未开始");
        }
        if (now > answeringEnd(store, period) + GRACE_MILLIS) {
            throw ApiError.notAllowed("本场答题已结束");
        }
        if (Json.bool(e, "eliminated")) {
            throw ApiError.notAllowed("您已被淘汰，只能围观");
        }
        long questionId = Json.lng(question, "id");
        long userId = VolunteerData.userId(user);
        if (store.count("askAnswers", a -> Json.lng(a, "questionId") == questionId && Json.lng(a, "userId") == userId) > 0) {
            throw ApiError.notAllowed("本题已作答");
        }
        Long optionId = p.optLong("optionId");
        JsonObject option = null;
        if (optionId != null) {
            for (JsonElement o : question.getAsJsonArray("options")) {
                if (Json.lng(o.getAsJsonObject(), "id") == optionId) {
                    option = o.getAsJsonObject();
                }
            }
            if (option == null) {
                throw ApiError.badInput("选项不存在");
            }
        }
        boolean right = option != null && Json.num(option, "isRight") == 1;
        JsonObject a = new JsonObject();
        a.addProperty("periodId", periodId);
        a.addProperty("questionId", questionId);
        a.addProperty("userId", userId);
        if (optionId != null) {
            a.addProperty("optionId", optionId);
        }
        a.addProperty("isRight", right ? 1 : 0);
        a.addProperty("usedCard", 0);
        a.addProperty("time", VolunteerData.nowText());
        store.insert("askAnswers", a);
        if (right) {
            call.setMessage("回答正确");
        } else if (revive(user, e, period)) {
            a.addProperty("usedCard", 1);
            call.setMessage("回答错误，已使用1张复活卡");
        } else {
            call.setMessage("回答错误");
        }
        return null;
    }

    /**
     * Settles a round once its answering is over: missed questions use revive cards like wrong ones,
     * the players still in share the prize. Returns the result record, null while still answering.
     */
    private static JsonObject settle(Store store, JsonObject period, long now) {
        long periodId = Json.lng(period, "id");
        JsonObject result = store.first("askResults", r -> Json.lng(r, "periodId") == periodId);
        if (result != null || now < answeringEnd(store, period)) {
            return result;
        }
        List<JsonObject> questions = questionsOf(store, periodId);
        List<JsonObject> winners = new ArrayList<>();
        for (JsonObject e : store.find("askEntries", x -> Json.lng(x, "periodId") == periodId && inGame(x))) {
            long userId = Json.lng(e, "userId");
            JsonObject user = store.get("users", userId);
            for (JsonObject q : questions) {
                long qid = Json.lng(q, "id");
                boolean answered = store.count("askAnswers",
                        a -> Json.lng(a, "questionId") == qid && Json.lng(a, "userId") == userId) > 0;
                if (!answered && !(user != null && revive(user, e, period))) {
                    e.addProperty("eliminated", true);
                    break;
                }
            }
            if (!Json.bool(e, "eliminated") && user != null) {
                winners.add(user);
            }
        }
        JsonObject action = actionOf(store, period);
        int awardType = action == null ? 1 : Json.num(action, "awardType");
        String name = action == null ? "整点答题" : Json.str(action, "actionName");
        BigDecimal share = BigDecimal.ZERO;
        if (awardType == 1 && !winners.isEmpty()) {
            share = BigDecimal.valueOf(Json.dbl(period, "rewardAmount"))
                    .divide(BigDecimal.valueOf(winners.size()), 2, RoundingMode.DOWN);
        }
        int energy = Json.num(period, "positiveEnergy");
        for (JsonObject user : winners) {
            long userId = VolunteerData.userId(user);
            if (share.signum() > 0) {
                VolunteerData.credit(store, userId, share, name);
            }
            VolunteerData.addEnergy(store, user, energy, name, 2);
            JsonObject award = new JsonObject();
            award.addProperty("periodId", periodId);
            award.addProperty("userId", userId);
            award.addProperty("awardType", awardType);
            award.addProperty("money", VolunteerData.money(share));
            award.addProperty("positiveEnergy", energy);
            award.addProperty("time", Times.format(now));
            store.insert("askAwards", award);
        }
        result = new JsonObject();
        result.addProperty("periodId", periodId);
        result.addProperty("allRightNum", winners.size());
        result.addProperty("time", Times.format(now));
        store.insert("askResults", result);
        return result;
    }

    /** Settles every round whose answering is over (rankings and histories read the awards). */
    private static void settleAll(Store store, long now) {
        for (JsonObject p : store.all("askPeriods")) {
            settle(store, p, now);
        }
    }

    /** params {periodId} -> Res1311006 data: the settled round, its winners and the session's next round. */
    private static JsonElement answerEndInfo(Call call) throws ApiError {
        Store store = call.store();
        JsonObject period = period(call);
        long periodId = Json.lng(period, "id");
        long now = VolunteerData.now();
        JsonObject result = settle(store, period, now);
        if (result == null) {
            throw ApiError.notAllowed("答题尚未结束，奖金核算中");
        }
        JsonObject action = actionOf(store, period);
        JsonObject data = Json.pick(period, "beginTime", "endTime", "positiveEnergy", "sponsorLogo", "sponsorName");
        data.addProperty("periodId", periodId);
        data.addProperty("allRightNum", Json.num(result, "allRightNum"));
        data.addProperty("reviveNum", VolunteerData.reviveNum(call.user()));
        data.addProperty("awardType", action == null ? 1 : Json.num(action, "awardType"));
        JsonObject explanation = store.first("askPeriodAnswers", a -> Json.lng(a, "periodId") == periodId);
        String video = explanation == null ? null : Json.str(explanation, "videoUrl");
        data.addProperty("haveMV", video == null || video.isEmpty() ? 0 : 1);
        data.addProperty("rewardAmount", (int) Json.dbl(period, "rewardAmount"));
        data.addProperty("watchNum", watchNum(store, periodId));
        data.addProperty("answerNum", answerNum(store, periodId));
        JsonObject next = null;
        for (JsonObject p : AskRoutes.periodsOf(store, Json.lng(period, "actionId"))) {
            if (VolunteerData.time(p, "beginTime") > now && next == null) {
                next = p;
            }
        }
        data.addProperty("isNext", next == null ? 0 : 1);
        if (next != null) {
            data.addProperty("nextBeginTime", Json.str(next, "beginTime"));
            data.addProperty("nextRewardAmount", VolunteerData.money(BigDecimal.valueOf(Json.dbl(next, "rewardAmount"))));
        }
        List<JsonObject> awards = store.find("askAwards", a -> Json.lng(a, "periodId") == periodId);
        awards.sort(Comparator.comparing((JsonObject a) -> VolunteerData.amount(a, "money")).reversed()
                .thenComparing(Json.byId()));
        JsonArray list = new JsonArray();
        for (JsonObject a : awards) {
            list.add(awardRecord(store, a));
        }
        data.add("awards", list);
        return data;
    }

    private static JsonObject awardRecord(Store store, JsonObject a) {
        JsonObject user = store.get("users", Json.lng(a, "userId"));
        JsonObject o = Json.pick(a, "money", "positiveEnergy");
        o.addProperty("fundId", Json.lng(a, "userId"));
        o.addProperty("fundName", VolunteerData.displayName(user));
        o.addProperty("headImage", Json.str(user, "headImage"));
        return o;
    }

    // ---- sessions: follows, reminders, the hour slot ----

    private static JsonObject action(Call call) throws ApiError {
        return VolunteerData.need(call.store(), "askActions", call.params().needLong("actionId"), "该场次不存在");
    }

    /** body Req1311011 {actionId, isRemind "0"/"1"}: the user's reminder for the session. */
    private static JsonElement updateRemind(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long actionId = Json.lng(action(call), "id");
        String isRemind = call.params().need("isRemind");
        if (!"0".equals(isRemind) && !"1".equals(isRemind)) {
            throw ApiError.badInput("参数isRemind应为0或1");
        }
        long userId = VolunteerData.userId(user);
        Store store = call.store();
        store.removeIf("askReminders", m -> Json.lng(m, "actionId") == actionId && Json.lng(m, "userId") == userId);
        if ("1".equals(isRemind)) {
            JsonObject m = new JsonObject();
            m.addProperty("actionId", actionId);
            m.addProperty("userId", userId);
            m.addProperty("time", VolunteerData.nowText());
            store.insert("askReminders", m);
        }
        call.setMessage("1".equals(isRemind) ? "已开启提醒" : "已关闭提醒");
        return null;
    }

    /** body Req1311014 {actionId, type 1 follow / 0 unfollow}. */
    private static JsonElement attentionOperation(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long actionId = Json.lng(action(call), "id");
        long userId = VolunteerData.userId(user);
        int type = call.params().optInt("type", -1);
        Store store = call.store();
        boolean following = store.count("askAttentions",
                f -> Json.lng(f, "actionId") == actionId && Json.lng(f, "userId") == userId) > 0;
        if (type == 1) {
            if (following) {
                throw ApiError.notAllowed("您已关注该场次");
            }
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("actionId", actionId);
            store.insert("askAttentions", f);
            call.setMessage("关注成功");
        } else if (type == 0) {
            if (!following) {
                throw ApiError.notAllowed("您尚未关注该场次");
            }
            store.removeIf("askAttentions", f -> Json.lng(f, "actionId") == actionId && Json.lng(f, "userId") == userId);
            call.setMessage("已取消关注");
        } else {
            throw ApiError.badInput("参数type应为0或1");
        }
        return null;
    }

    /** Res1311013.AskActionPeriodView of a session at {@code now} for the viewer. */
    private static JsonObject periodView(Store store, JsonObject action, long userId, long now) {
        long actionId = Json.lng(action, "id");
        JsonObject period = AskRoutes.currentPeriod(store, action, now);
        JsonObject o = Json.pick(action, "actionName", "coverImage", "awardType", "hotPercent");
        o.addProperty("actionId", actionId);
        o.addProperty("status", AskRoutes.status(period, now));
        o.addProperty("attentionNum", AskRoutes.attentionNum(store, actionId));
        o.addProperty("attentionStatus", userId != 0 && store.count("askAttentions",
                f -> Json.lng(f, "actionId") == actionId && Json.lng(f, "userId") == userId) > 0 ? 1 : 0);
        if (period == null) {
            o.addProperty("timePoint", String.valueOf(Json.num(action, "timePoint")));
            return o;
        }
        o.add("periodId", period.get("id"));
        o.addProperty("rewardAmount", VolunteerData.money(BigDecimal.valueOf(Json.dbl(period, "rewardAmount"))));
        for (String f : new String[]{"maxParticipant", "beginTime", "endTime", "countDownBeginTime", "reviveCardLimit",
                "positiveEnergy"}) {
            if (period.has(f)) {
                o.add(f, period.get(f).deepCopy());
            }
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(VolunteerData.time(period, "beginTime"));
        o.addProperty("timePoint", String.valueOf(c.get(Calendar.HOUR_OF_DAY)));
        return o;
    }

    /** Res1311013 data: the sessions the user follows, soonest round first, and the server clock. */
    private static JsonElement myAttention(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        long now = VolunteerData.now();
        List<JsonObject> followed = store.find("askActions", a -> store.count("askAttentions",
                f -> Json.lng(f, "userId") == userId && Json.lng(f, "actionId") == Json.lng(a, "id")) > 0);
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : followed) {
            views.add(periodView(store, a, userId, now));
        }
        views.sort(Comparator.comparingLong((JsonObject v) -> v.has("beginTime") ? VolunteerData.time(v, "beginTime")
                : Long.MAX_VALUE).thenComparingLong(v -> Json.lng(v, "actionId")));
        JsonObject data = new JsonObject();
        data.add("askAction", Json.array(views));
        data.addProperty("nowTime", now);
        return data;
    }

    /** Answering first, then counting down, not started, ended, no round (as on the quiz tab). */
    private static int rank(int status) {
        return status == 2 ? 0 : status == 1 ? 1 : status == 0 ? 2 : status == 3 ? 3 : 4;
    }

    /**
     * params {intervalId, type?} -> Res1311015 data: the hour slot's sessions (of that type), the
     * status of the first one, the viewer's revive cards and the server clock.
     */
    private static JsonElement intervalActionPeriods(Call call) throws ApiError {
        Store store = call.store();
        Params p = call.params();
        JsonObject interval = VolunteerData.need(store, "askIntervals", p.needLong("intervalId"), "该时段不存在");
        Long type = p.optLong("type");
        long now = VolunteerData.now();
        long userId = call.userId();
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject a : AskRoutes.actionsOf(store, Json.lng(interval, "id"))) {
            if (type == null || type < 0 || Json.lng(a, "type") == type) {
                views.add(periodView(store, a, userId, now));
            }
        }
        views.sort(Comparator.comparingInt((JsonObject v) -> rank(Json.num(v, "status")))
                .thenComparingLong(v -> v.has("beginTime") ? VolunteerData.time(v, "beginTime") : Long.MAX_VALUE)
                .thenComparingLong(v -> Json.lng(v, "actionId")));
        JsonObject data = new JsonObject();
        data.addProperty("status", views.isEmpty() ? 4 : Json.num(views.get(0), "status"));
        data.addProperty("reviveNum", VolunteerData.reviveNum(call.user()));
        data.add("askActionPeriodList", Json.array(views));
        data.addProperty("nowTime", now);
        return data;
    }

    // ---- the explanation and its comments ----

    /** params {periodId} -> Res1311007 data: the round's explanation (video, text) with comments, newest first; none yet: no data. */
    private static JsonElement periodAnswer(Call call) throws ApiError {
        Store store = call.store();
        long periodId = Json.lng(period(call), "id");
        JsonObject a = store.first("askPeriodAnswers", x -> Json.lng(x, "periodId") == periodId);
        if (a == null) {
            call.setMessage("本场暂无答案解析");
            return null;
        }
        long answerId = Json.lng(a, "id");
        JsonObject data = Json.pick(a, "id", "periodId", "name", "videoUrl", "videoImage");
        // the app shows the explanation in a web view (it loads content as a URL)
        data.addProperty("content", explanationPage(store, a));
        List<JsonObject> comments = store.find("askAnswerComments", c -> Json.lng(c, "answerId") == answerId);
        comments.sort(Json.newestFirst("createTime"));
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) {
            JsonObject user = store.get("users", Json.lng(c, "userId"));
            JsonObject o = Json.pick(c, "content", "createTime", "answerId");
            o.addProperty("fundId", Json.lng(c, "userId"));
            o.addProperty("fundName", VolunteerData.displayName(user));
            o.addProperty("headImage", Json.str(user, "headImage"));
            list.add(o);
        }
        data.add("comments", list);
        return data;
    }

    /** The explanation's text as a page on this server, saved the first time it is asked for. */
    private static String explanationPage(Store store, JsonObject answer) {
        String page = Json.str(answer, "contentPage");
        if (page == null) {
            String text = String.valueOf(Json.str(answer, "content"))
                    .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            String html = "<html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>";
            page = store.saveUpload(html.getBytes(StandardCharsets.UTF_8), "html");
            answer.addProperty("contentPage", page);
        }
        return page;
    }

    /** body Req1311008 {answerId, content}. */
    private static JsonElement addAnswerComment(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        JsonObject answer = VolunteerData.need(call.store(), "askPeriodAnswers", p.needLong("answerId"), "答案解析不存在");
        String content = p.text("content");
        if (content == null) {
            throw ApiError.badInput("评论内容不能为空");
        }
        if (content.length() > 200) {
            throw ApiError.badInput("评论内容不能超过200字");
        }
        JsonObject c = new JsonObject();
        c.addProperty("answerId", Json.lng(answer, "id"));
        c.addProperty("userId", VolunteerData.userId(user));
        c.addProperty("content", content);
        c.addProperty("createTime", VolunteerData.nowText());
        call.store().insert("askAnswerComments", c);
        call.setMessage("评论成功");
        return null;
    }

    // ---- revive cards ----

    /**
     * body Req1311009 -> Res1311009 data (the user's revive cards afterwards): gainType 2 half a card
     * for watching a round's explanation (code = periodId), 4 one card for an exam's advert (code =
     * examId), each once per user; 6 gives giverNum cards to user giverId.
     */
    private static JsonElement addReviveCard(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Store store = call.store();
        Params p = call.params();
        long userId = VolunteerData.userId(user);
        int gainType = p.optInt("gainType", 0);
        switch (gainType) {
            case 2:
            case 4: {
                String code = p.need("code");
                long target;
                try {
                    target = Long.parseLong(code);
                } catch (NumberFormatException e) {
                    throw ApiError.badInput("参数code格式错误");
                }
                if (gainType == 2) {
                    long periodId = target;
                    VolunteerData.need(store, "askPeriods", periodId, "该场次不存在");
                    if (store.first("askPeriodAnswers", a -> Json.lng(a, "periodId") == periodId) == null) {
                        throw ApiError.notFound("本场暂无答案解析");
                    }
                } else {
                    VolunteerData.need(store, "askExams", target, "该考试不存在");
                }
                if (store.count("reviveGains", g -> Json.lng(g, "userId") == userId && Json.num(g, "gainType") == gainType
                        && code.equals(Json.str(g, "code"))) > 0) {
                    throw ApiError.notAllowed("您已领取过本场的复活卡");
                }
                double num = gainType == 2 ? 0.5 : 1;
                VolunteerData.setReviveNum(user, VolunteerData.reviveNum(user) + num);
                gain(store, userId, gainType, code, num, 0);
                call.setMessage("恭喜获得" + VolunteerData.cards(num) + "张复活卡");
                break;
            }
            case 6: {
                long receiverId = p.needLong("giverId");
                int num = p.optInt("giverNum", 0);
                if (num <= 0) {
                    throw ApiError.badInput("请输入转让数量");
                }
                if (receiverId == userId) {
                    throw ApiError.badInput("复活卡不能转让给自己");
                }
                JsonObject receiver = VolunteerData.need(store, "users", receiverId, "接收人不存在");
                double cards = VolunteerData.reviveNum(user);
                if (cards < num) {
                    throw ApiError.notAllowed("复活卡数量不足");
                }
                VolunteerData.setReviveNum(user, cards - num);
                VolunteerData.setReviveNum(receiver, VolunteerData.reviveNum(receiver) + num);
                gain(store, receiverId, 6, String.valueOf(userId), num, userId);
                call.setMessage("转让成功");
                break;
            }
            default:
                throw ApiError.badInput("不支持的复活卡领取方式");
        }
        return new JsonPrimitive(VolunteerData.reviveNum(user));
    }

    private static void gain(Store store, long userId, int gainType, String code, double num, long giverId) {
        JsonObject g = new JsonObject();
        g.addProperty("userId", userId);
        g.addProperty("gainType", gainType);
        g.addProperty("code", code);
        g.addProperty("num", num);
        g.addProperty("giverId", giverId);
        g.addProperty("time", VolunteerData.nowText());
        store.insert("reviveGains", g);
    }

    /** params {telephone} -> Res1313016 data: the user a revive card transfer would go to. */
    private static JsonElement otherInfoByTelephone(Call call) throws ApiError {
        JsonObject me = call.requireUser();
        String phone = call.params().need("telephone");
        if (!PHONE.matcher(phone).matches()) {
            throw ApiError.badInput("手机号码格式错误");
        }
        JsonObject other = call.store().first("users", u -> phone.equals(Json.str(u, "username")));
        if (other == null) {
            throw ApiError.notFound("该手机号尚未注册");
        }
        if (Json.lng(other, "id") == VolunteerData.userId(me)) {
            throw ApiError.badInput("复活卡不能转让给自己");
        }
        JsonObject data = new JsonObject();
        data.addProperty("reviveNum", VolunteerData.reviveNum(other));
        data.addProperty("fundName", VolunteerData.displayName(other));
        data.addProperty("giveId", Json.lng(other, "id"));
        data.addProperty("headImage", Json.str(other, "headImage"));
        data.addProperty("telephone", phone);
        return data;
    }

    // ---- rankings and history ----

    /** params {awardType 1 cash / 2 positive energy} -> Res1311010 data: winners by total prize, and the viewer's row. */
    private static JsonElement prizeRank(Call call) throws ApiError {
        int awardType = call.params().optInt("awardType", 0);
        if (awardType != 1 && awardType != 2) {
            throw ApiError.badInput("参数awardType应为1或2");
        }
        Store store = call.store();
        settleAll(store, VolunteerData.now());
        Map<Long, JsonObject> rows = new HashMap<>();
        for (JsonObject a : store.find("askAwards", x -> Json.num(x, "awardType") == awardType)) {
            long userId = Json.lng(a, "userId");
            JsonObject row = rows.computeIfAbsent(userId, id -> {
                JsonObject o = awardRecord(store, a);
                o.addProperty("money", "0.00");
                o.addProperty("positiveEnergy", 0);
                return o;
            });
            row.addProperty("money", VolunteerData.money(VolunteerData.amount(row, "money").add(VolunteerData.amount(a, "money"))));
            row.addProperty("positiveEnergy", Json.num(row, "positiveEnergy") + Json.num(a, "positiveEnergy"));
        }
        List<JsonObject> ranked = new ArrayList<>(rows.values());
        Comparator<JsonObject> order = awardType == 1
                ? Comparator.comparing((JsonObject o) -> VolunteerData.amount(o, "money")).reversed()
                : Comparator.comparingInt((JsonObject o) -> -Json.num(o, "positiveEnergy"));
        ranked.sort(order.thenComparingLong(o -> Json.lng(o, "fundId")));
        long userId = call.userId();
        JsonObject self = null;
        JsonArray list = new JsonArray();
        for (int i = 0; i < ranked.size(); i++) {
            JsonObject row = ranked.get(i);
            row.addProperty("prizeRank", i + 1);
            if (Json.lng(row, "fundId") == userId) {
                self = row;
            }
            if (i < 50) {
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        if (self != null) {
            data.add("selfRecord", self.deepCopy());
        }
        data.add("list", list);
        return data;
    }

    /** params {page (from 0), pageSize} -> Res1312009 data: the rounds the user played, newest first. */
    private static JsonElement myPeriods(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        settleAll(store, VolunteerData.now());
        List<JsonObject> entries = store.find("askEntries", e -> Json.lng(e, "userId") == userId && Json.num(e, "status") == 1);
        entries.sort(Json.newestFirst("time"));
        JsonArray out = new JsonArray();
        for (JsonObject e : Paging.byPage(call.params(), "page", 0, "pageSize", 10, entries).items) {
            long periodId = Json.lng(e, "periodId");
            JsonObject period = store.get("askPeriods", periodId);
            JsonObject action = period == null ? null : actionOf(store, period);
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.lng(e, "id"));
            o.addProperty("periodId", periodId);
            o.addProperty("actionId", Json.lng(action, "id"));
            o.addProperty("actionName", Json.str(action, "actionName"));
            o.addProperty("maxParticipant", Json.num(period, "maxParticipant"));
            o.addProperty("participantTime", Json.str(e, "time"));
            o.addProperty("rewardAmount", VolunteerData.money(BigDecimal.valueOf(Json.dbl(period, "rewardAmount"))));
            JsonObject award = store.first("askAwards", a -> Json.lng(a, "periodId") == periodId && Json.lng(a, "userId") == userId);
            o.addProperty("prizeAmount", award == null ? "0.00" : Json.str(award, "money"));
            JsonObject explanation = store.first("askPeriodAnswers", a -> Json.lng(a, "periodId") == periodId);
            o.addProperty("answerId", explanation == null ? 0 : Json.lng(explanation, "id"));
            out.add(o);
        }
        return out;
    }
}
