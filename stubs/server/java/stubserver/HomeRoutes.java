/* Stand-in for the app's backend server (test-scope stub): start-up checks, banners and the home feed. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Version check, breaking news, banners, the home page's projects and teams, and the message feed. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(Router r) {
        r.add("/public/pub/version", HomeRoutes::version);
        r.add("/app-fund/volunteer/breaking/getBreakingNews", HomeRoutes::breakingNews);
        r.add("/app-fund/volunteer/picture/getTopShow", HomeRoutes::topShow);
        r.add("/app-fund/homepage/getInfo", HomeRoutes::homepage);
        r.add("/app-fund/message/getMessages", HomeRoutes::messages);
    }

    /** params {appType, via} -> AppVersionBean data: the newest version published for that app type and channel. */
    private static JsonElement version(Call call) throws ApiError {
        Params p = call.params();
        long appType = p.needLong("appType");
        Long via = p.optLong("via");
        JsonObject newest = null;
        for (JsonObject v : call.store().find("versions", v -> Json.lng(v, "appType") == appType
                && (via == null || !v.has("via") || Json.lng(v, "via") == via))) {
            if (newest == null || Json.lng(v, "code") > Json.lng(newest, "code")) {
                newest = v;
            }
        }
        if (newest == null) {
            throw ApiError.notFound("暂无该应用的版本信息");
        }
        return Json.pick(newest, "code", "packageUrl", "releaseNote", "description", "updatetime", "forceUpdate");
    }

    /** Res139024 data: the latest published breaking news (none: no data). */
    private static JsonElement breakingNews(Call call) {
        String now = Times.format(System.currentTimeMillis());
        List<JsonObject> published = call.store().find("breakingNews", n -> {
            String t = Json.str(n, "publishTime");
            return t != null && t.compareTo(now) <= 0;
        });
        published.sort(Json.newestFirst("publishTime"));
        return published.isEmpty() ? null : Json.pick(published.get(0), "coverImage", "publishTime", "content");
    }

    /** params {position} -> list of Res131021.Result / Res139023.Result: the banners of that position. */
    private static JsonElement topShow(Call call) throws ApiError {
        long position = call.params().needLong("position");
        List<JsonObject> banners = call.store().find("banners", b -> Json.lng(b, "position") == position);
        banners.sort(Comparator.comparingLong((JsonObject b) -> Json.lng(b, "sort")).thenComparing(Json.byId()));
        JsonArray out = new JsonArray();
        for (JsonObject b : banners) {
            out.add(Json.pick(b, "id", "linkId", "coverImage", "forwardInfo", "contentType", "forwardTitle", "linkType",
                    "type", "subType", "linkUrl"));
        }
        return out;
    }

    /** Res131023 data: recommended teams, the fund-raising projects, and the viewer's growth step. */
    private static JsonElement homepage(Call call) {
        Store store = call.store();
        JsonObject user = call.user();
        long userId = call.userId();
        List<JsonObject> teams = store.find("teams", t -> Json.bool(t, "recommended"));
        teams.sort(Comparator.comparingLong((JsonObject t) -> -Json.lng(t, "growthValue")).thenComparing(Json.byId()));
        JsonArray teamList = new JsonArray();
        for (JsonObject t : teams) {
            teamList.add(Teams.volunteerTeam(store, t, userId));
        }
        JsonArray projects = new JsonArray();
        for (JsonObject p : ProjectRoutes.listed(store)) {
            JsonObject o = Json.pick(p, "name", "logoImage");
            o.addProperty("projectId", Json.lng(p, "id"));
            projects.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("teams", teamList);
        data.add("projects", projects);
        data.addProperty("step", user == null ? 0 : Json.num(user, "step"));
        return data;
    }

    /**
     * params {lastTime?, pageSize} -> Res135004 data: public messages and the viewer's own, newest
     * first, older than lastTime; isRead 0 while the viewer has an unread message.
     */
    private static JsonElement messages(Call call) throws ApiError {
        long userId = call.userId();
        List<JsonObject> visible = call.store().find("messages", m -> {
            long owner = Json.lng(m, "userId");
            return owner == 0 || owner == userId;
        });
        visible.sort(Json.newestFirst("createTime"));
        List<JsonObject> page = Paging.afterTime(call.params(), "lastTime", "pageSize", 10, visible, "createTime");
        boolean unread = false;
        for (JsonObject m : visible) {
            if (userId != 0 && Json.lng(m, "userId") == userId && Json.num(m, "isRead") == 0) {
                unread = true;
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : page) {
            list.add(Json.pick(m, "id", "requestId", "typeId", "msgTitle", "msgContent", "msgSummary", "msgLogo",
                    "isRead", "remark", "createTime", "categoryId", "subType", "businessData", "teamId"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("isRead", unread ? 0 : 1);
        data.add("messageList", Json.array(list));
        return data;
    }
}
