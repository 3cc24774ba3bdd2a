/* Stand-in for the app's backend server (test-scope stub): the hourly quiz (Q&A) tab. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

/**
 * The quiz: "askIntervals" (hour slots shown on the tab) hold "askActions" (quiz sessions), each
 * held in "askPeriods" (dated rounds) with "askQuestions"; "askAttentions" are the users' follows.
 * A session's status comes from its current round and the clock: 0 not started, 1 counting down,
 * 2 answering, 3 ended, 4 no round.
 */
final class AskRoutes {
    private AskRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/ask/getAskHome", AskRoutes::home);
        r.add("/app-fund/ask/getInviteInfo", AskRoutes::inviteInfo);
        r.add("/app-fund/ask/getAskAtionPeriod", AskRoutes::actionPeriod);
    }

    /** Res1311001 data: the hour slots, the viewer's followed sessions and revive cards. */
    private static JsonElement home(Call call) {
        Store store = call.store();
        long now = System.currentTimeMillis();
        JsonArray intervals = new JsonArray();
        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject i : store.all("askIntervals")) {
            long intervalId = Json.lng(i, "id");
            JsonObject o = Json.pick(i, "type", "coverImage", "hotPercent");
            o.addProperty("intervalId", intervalId);
            // The slot shows the status and hour of the session a user cares about first (see rank).
            int status = 4;
            int timePoint = Json.num(i, "timePoint");
            int attention = 0;
            boolean first = true;
            for (JsonObject a : actionsOf(store, intervalId)) {
                int s = status(currentPeriod(store, a, now), now);
                if (first || rank(s) < rank(status)) {
                    status = s;
                    timePoint = timePoint(store, a, now);
                    first = false;
                }
                attention += attentionNum(store, Json.lng(a, "id"));
            }
            o.addProperty("status", status);
            o.addProperty("attentionNum", attention);
            o.addProperty("timePoint", timePoint);
            slots.add(o);
        }
        slots.sort(Comparator.comparingInt((JsonObject o) -> Json.num(o, "timePoint"))
                .thenComparingLong(o -> Json.lng(o, "intervalId")));
        slots.forEach(intervals::add);
        JsonObject user = call.user();
        long userId = call.userId();
        JsonArray attentions = new JsonArray();
        List<JsonObject> followed = store.find("askActions", a -> userId != 0 && store.count("askAttentions",
                f -> Json.lng(f, "userId") == userId && Json.lng(f, "actionId") == Json.lng(a, "id")) > 0);
        followed.sort(Comparator.comparingLong((JsonObject a) -> {
            JsonObject p = currentPeriod(store, a, now);
            return p == null ? Long.MAX_VALUE : time(p, "beginTime");
        }).thenComparing(Json.byId()));
        for (JsonObject a : followed) {
            attentions.add(actionView(store, a, now));
        }
        JsonObject data = new JsonObject();
        data.addProperty("reviveInputStatus", user == null ? 0 : Json.num(user, "reviveInputStatus"));
        data.addProperty("reviveNum", user == null ? 0d : Json.dbl(user, "reviveNum"));
        data.add("myAttentions", attentions);
        data.add("askIntervalList", intervals);
        return data;
    }

    /** Res1311012 data: the logged-in user's invite code and image. */
    private static JsonElement inviteInfo(Call call) throws ApiError {
        return Json.pick(call.requireUser(), "inviteImage", "inviteCode");
    }

    /** params {actionId} -> Res1311002 data: the session, its current round with questions, all rounds, the server clock. */
    private static JsonElement actionPeriod(Call call) throws ApiError {
        Store store = call.store();
        JsonObject action = store.get("askActions", call.params().needLong("actionId"));
        if (action == null) {
            throw ApiError.notFound("该场次不存在");
        }
        long now = System.currentTimeMillis();
        long actionId = Json.lng(action, "id");
        JsonObject current = currentPeriod(store, action, now);
        JsonObject data = Json.pick(action, "actionName", "isShowEnter", "type", "awardType");
        data.addProperty("actionId", actionId);
        JsonArray periods = new JsonArray();
        JsonObject next = null;
        for (JsonObject p : periodsOf(store, actionId)) {
            periods.add(periodView(p));
            if (time(p, "countDownBeginTime") > now && (next == null || time(p, "beginTime") < time(next, "beginTime"))) {
                next = p;
            }
        }
        data.add("periods", periods);
        JsonArray questions = new JsonArray();
        if (current != null) {
            data.add("period", periodView(current));
            long periodId = Json.lng(current, "id");
            List<JsonObject> qs = store.find("askQuestions", q -> Json.lng(q, "periodId") == periodId);
            qs.sort(Comparator.comparingLong((JsonObject q) -> Json.lng(q, "sort")).thenComparing(Json.byId()));
            for (JsonObject q : qs) {
                JsonObject o = VolunteerAskRoutes.cipheredQuestion(q);
                questions.add(o);
            }
        }
        data.add("questions", questions);
        if (next != null) {
            data.addProperty("trailerTime", Json.str(next, "beginTime"));
        }
        JsonObject user = call.user();
        data.addProperty("reviveNum", user == null ? 0d : Json.dbl(user, "reviveNum"));
        data.addProperty("nowTime", now);
        return data;
    }

    /** Res1311001.AskActionPeriodView of a session at {@code now}. */
    static JsonObject actionView(Store store, JsonObject action, long now) {
        long actionId = Json.lng(action, "id");
        JsonObject period = currentPeriod(store, action, now);
        JsonObject o = Json.pick(action, "actionName", "coverImage", "awardType", "hotPercent");
        o.addProperty("actionId", actionId);
        o.addProperty("periodId", period == null ? 0 : Json.lng(period, "id"));
        o.addProperty("timePoint", timePoint(store, action, now));
        o.addProperty("status", status(period, now));
        o.addProperty("attentionNum", attentionNum(store, actionId));
        o.addProperty("positiveEnergy", period == null ? 0 : Json.num(period, "positiveEnergy"));
        o.addProperty("rewardAmount", period == null ? 0 : (int) Json.dbl(period, "rewardAmount"));
        return o;
    }

    private static JsonObject periodView(JsonObject p) {
        JsonObject o = Json.pick(p, "maxParticipant", "positiveEnergy", "questionTimeLimit", "beginTime", "endTime",
                "countDownBeginTime", "countDownEndTime", "adCoverImage", "adCoverImageUrl", "reviveCardLimit");
        o.addProperty("periodId", Json.lng(p, "id"));
        o.addProperty("rewardAmount", Json.str(p, "rewardAmount"));
        return o;
    }

    static List<JsonObject> actionsOf(Store store, long intervalId) {
        return store.find("askActions", a -> Json.lng(a, "intervalId") == intervalId);
    }

    static List<JsonObject> periodsOf(Store store, long actionId) {
        List<JsonObject> periods = store.find("askPeriods", p -> Json.lng(p, "actionId") == actionId);
        periods.sort(Comparator.comparingLong((JsonObject p) -> time(p, "beginTime")).thenComparing(Json.byId()));
        return periods;
    }

    /** The round not yet over that starts first, else the round that ended last; null without rounds. */
    static JsonObject currentPeriod(Store store, JsonObject action, long now) {
        JsonObject last = null;
        for (JsonObject p : periodsOf(store, Json.lng(action, "id"))) {
            if (time(p, "endTime") > now) {
                return p;
            }
            last = p;
        }
        return last;
    }

    static int status(JsonObject period, long now) {
        if (period == null) {
            return 4;
        }
        if (now < time(period, "countDownBeginTime")) {
            return 0;
        }
        if (now <= time(period, "countDownEndTime")) {
            return 1;
        }
        return now < time(period, "endTime") ? 2 : 3;
    }

    /** Order of interest: answering, counting down, not started, ended, no round. */
    private static int rank(int status) {
        switch (status) {
            case 2:
                return 0;
            case 1:
                return 1;
            case 0:
                return 2;
            case 3:
                return 3;
            default:
                return 4;
        }
    }

    static int attentionNum(Store store, long actionId) {
        return store.count("askAttentions", f -> Json.lng(f, "actionId") == actionId);
    }

    /** The hour of the session's current round, else the stored time point. */
    private static int timePoint(Store store, JsonObject action, long now) {
        JsonObject period = currentPeriod(store, action, now);
        if (period == null) {
            return Json.num(action, "timePoint");
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time(period, "beginTime"));
        return c.get(Calendar.HOUR_OF_DAY);
    }

    private static long time(JsonObject record, String field) {
        Long t = Times.tryParse(Json.str(record, field));
        return t == null ? 0L : t;
    }
}
