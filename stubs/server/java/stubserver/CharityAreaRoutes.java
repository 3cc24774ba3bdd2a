/* Stand-in for the app's backend server (test-scope stub): the public-good tab (activities, topics, briefings). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

/**
 * The public-good tab's lists. Teams publish activities, topics and briefings; counts and the
 * viewer's own marks come from the "collections", "favors", "comments" and "signups" records
 * ({@code kind} "activity", "topic" or "report", {@code targetId}, {@code userId}).
 */
final class CharityAreaRoutes {
    static final String ACTIVITY = "activity";
    static final String TOPIC = "topic";
    static final String REPORT = "report";

    private CharityAreaRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/volunteer/team/getTeamProjectTag", CharityAreaRoutes::tags);
        r.add("/app-fund/volunteer/charityArea/getCharityAreaProjectList", CharityAreaRoutes::activities);
        r.add("/app-fund/volunteer/charityArea/getCharityAreaTopicList", CharityAreaRoutes::topics);
        r.add("/app-fund/volunteer/charityArea/getCharityAreaReportList", CharityAreaRoutes::reports);
    }

    /** Res137070 data: the activity tags. */
    private static JsonElement tags(Call call) {
        JsonArray out = new JsonArray();
        List<JsonObject> tags = call.store().all("tags");
        tags.sort(Json.byId());
        for (JsonObject t : tags) {
            out.add(Json.pick(t, "id", "tagName"));
        }
        return out;
    }

    /**
     * params {page (from 0), pageSize, keyWords?, provinceId?, cityId?, countyId?, tagId?} ->
     * Res139022 data: published activities, newest first. A location filter keeps the activities
     * of that place and those held at a wider level (no city or county, or nationwide: no province).
     */
    private static JsonElement activities(Call call) throws ApiError {
        Params p = call.params();
        String keyWords = p.text("keyWords");
        Long tagId = p.optLong("tagId");
        String provinceId = p.text("provinceId");
        String cityId = p.text("cityId");
        String countyId = p.text("countyId");
        Store store = call.store();
        List<JsonObject> found = store.find("activities", a -> {
            if (tagId != null && tagId != 0 && Json.lng(a, "tagId") != tagId) {
                return false;
            }
            if (!sameOrUnset(provinceId, a, "provinceId") || !sameOrUnset(cityId, a, "cityId")
                    || !sameOrUnset(countyId, a, "countyId")) {
                return false;
            }
            return keyWords == null || contains(a, "name", keyWords) || teamNameContains(store, a, keyWords);
        });
        found.sort(Json.newestFirst("publishTime"));
        long userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject a : Paging.byPage(p, "page", 0, "pageSize", 10, found).items) {
            long id = Json.lng(a, "id");
            JsonObject o = Json.pick(a, "id", "type", "projectType", "contentType", "name", "countyId", "cityId",
                    "provinceId", "projectStatus", "publishTime", "logoImage");
            Teams.addTeamFields(store, o, Json.lng(a, "teamId"), userId);
            JsonObject tag = store.get("tags", Json.lng(a, "tagId"));
            o.addProperty("tagName", tag == null ? "" : Json.str(tag, "tagName"));
            o.addProperty("projectUserRegStatus", userId != 0 && store.count("signups",
                    s -> Json.lng(s, "activityId") == id && Json.lng(s, "userId") == userId) > 0 ? 1 : 0);
            addMarks(store, o, ACTIVITY, id, userId);
            out.add(o);
        }
        return out;
    }

    /** params {page (from 0), pageSize, keyWords?} -> Res139020 data: topics, newest first. */
    private static JsonElement topics(Call call) throws ApiError {
        String keyWords = call.params().text("keyWords");
        Store store = call.store();
        List<JsonObject> found = store.find("topics",
                t -> keyWords == null || contains(t, "content", keyWords) || teamNameContains(store, t, keyWords));
        found.sort(Json.newestFirst("publishTime"));
        long userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject t : Paging.byPage(call.params(), "page", 0, "pageSize", 10, found).items) {
            JsonObject o = Json.pick(t, "id", "content", "contentImageList", "publishTime", "forwardUrl");
            if (!o.has("contentImageList")) {
                o.add("contentImageList", new JsonArray());
            }
            Teams.addTeamFields(store, o, Json.lng(t, "teamId"), userId);
            addMarks(store, o, TOPIC, Json.lng(t, "id"), userId);
            out.add(o);
        }
        return out;
    }

    /** params {page (from 0), pageSize, keyWords?} -> Res139021 data: briefings, newest first. */
    private static JsonElement reports(Call call) throws ApiError {
        String keyWords = call.params().text("keyWords");
        Store store = call.store();
        List<JsonObject> found = store.find("reports", t -> keyWords == null || contains(t, "title", keyWords)
                || contains(t, "content", keyWords) || teamNameContains(store, t, keyWords));
        found.sort(Json.newestFirst("publishTime"));
        long userId = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject t : Paging.byPage(call.params(), "page", 0, "pageSize", 10, found).items) {
            JsonObject o = Json.pick(t, "id", "title", "content", "logoImage", "publishTime", "forwardUrl",
                    "forwardInfo");
            Teams.addTeamFields(store, o, Json.lng(t, "teamId"), userId);
            addMarks(store, o, REPORT, Json.lng(t, "id"), userId);
            out.add(o);
        }
        return out;
    }

    /** collectionCount, commentCount, favorCount and the viewer's favorStatus, isCollection, collectionTime. */
    static void addMarks(Store store, JsonObject item, String kind, long targetId, long userId) {
        Predicate<JsonObject> target = m -> kind.equals(Json.str(m, "kind")) && Json.lng(m, "targetId") == targetId;
        Predicate<JsonObject> mine = target.and(m -> userId != 0 && Json.lng(m, "userId") == userId);
        item.addProperty("collectionCount", store.count("collections", target));
        item.addProperty("commentCount", store.count("comments", target));
        item.addProperty("favorCount", store.count("favors", target));
        item.addProperty("favorStatus", store.count("favors", mine) > 0 ? 1 : 0);
        JsonObject collected = store.first("collections", mine);
        item.addProperty("isCollection", collected == null ? 0 : 1);
        if (collected != null) {
            item.addProperty("collectionTime", Json.str(collected, "time"));
        }
    }

    private static boolean sameOrUnset(String wanted, JsonObject record, String field) {
        String value = Json.str(record, field);
        return wanted == null || value == null || wanted.equals(value);
    }

    private static boolean contains(JsonObject record, String field, String keyWords) {
        String value = Json.str(record, field);
        return value != null && value.contains(keyWords);
    }

    private static boolean teamNameContains(Store store, JsonObject record, String keyWords) {
        return contains(store.get("teams", Json.lng(record, "teamId")), "name", keyWords);
    }
}
