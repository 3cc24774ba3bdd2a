/* Stand-in for the app's backend server (test-scope stub): the message centre's groups and lists. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The message centre over the "messages" records (the same ones the home feed shows): a record
 * belongs to everyone (userId 0) or to one user, and its categoryId puts it in a group. Groups
 * (MessageItem.type): 4 system (categories 0 system, 4 notice, 5 push), 1 aid (1 aid
 * application, 2 fund-raising; requestId is the application or project), 3 volunteer (3, 6
 * style, 7 check-in), 10 team (subType 1 group chat, 2 join request: operationStatus 2 until its
 * team application is handled, 3 team notice), 11 team board, 17 revive card. Listing a group marks the user's own
 * messages in it read (isRead 1).
 */
final class AidMessageRoutes {
    private static final int GROUP_SYSTEM = 4;
    private static final int GROUP_AID = 1;
    private static final int GROUP_VOLUNTEER = 3;
    private static final int GROUP_TEAM = 10;
    private static final int GROUP_BOARD = 11;
    private static final int GROUP_REVIVE = 17;
    private static final int[] GROUPS = {GROUP_SYSTEM, GROUP_AID, GROUP_VOLUNTEER, GROUP_TEAM, GROUP_BOARD, GROUP_REVIVE};
    private static final String[] GROUP_TITLES = {"系统通知", "救助消息", "志愿者消息", "团队消息", "板报消息", "复活卡消息"};

    private AidMessageRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/message/getMessageGroupList", AidMessageRoutes::groups);
        r.add("/app-fund/message/getSystemMessageList", call -> newer(call, GROUP_SYSTEM));
        r.add("/app-fund/message/getVolunteerMessageList", call -> newer(call, GROUP_VOLUNTEER));
        r.add("/app-fund/message/getAidMessageList", AidMessageRoutes::aid);
        r.add("/app-fund/message/getTeamMessageList", call -> older(call, GROUP_TEAM));
        r.add("/app-fund/message/getBoardMessageList", call -> older(call, GROUP_BOARD));
        r.add("/app-fund/message/getReviveMessageList", call -> older(call, GROUP_REVIVE));
    }

    static int groupOf(int categoryId) {
        switch (categoryId) {
            case 0:
            case 4:
            case 5:
                return GROUP_SYSTEM;
            case 1:
            case 2:
                return GROUP_AID;
            case 3:
            case 6:
            case 7:
                return GROUP_VOLUNTEER;
            default:
                return categoryId;
        }
    }

    /** The group's messages that the user sees. */
    private static List<JsonObject> messages(Store store, long userId, int group) {
        return store.find("messages", m -> {
            long owner = Json.lng(m, "userId");
            return (owner == 0 || owner == userId) && groupOf(Json.num(m, "categoryId")) == group;
        });
    }

    private static void markRead(List<JsonObject> shown, long userId) {
        for (JsonObject m : shown) {
            if (Json.lng(m, "userId") == userId) {
                m.addProperty("isRead", 1);
            }
        }
    }

    /** Res130024 data: one MessageItem per group with its newest message and the unread count. */
    private static JsonElement groups(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        JsonArray out = new JsonArray();
        for (int i = 0; i < GROUPS.length; i++) {
            List<JsonObject> list = messages(call.store(), userId, GROUPS[i]);
            list.sort(Json.newestFirst("createTime"));
            JsonObject item = new JsonObject();
            item.addProperty("type", GROUPS[i]);
            item.addProperty("title", GROUP_TITLES[i]);
            if (!list.isEmpty()) {
                JsonObject newest = list.get(0);
                String summary = Json.str(newest, "msgSummary");
                item.addProperty("subTitle", summary == null || summary.isEmpty() ? Json.str(newest, "msgTitle") : summary);
                item.addProperty("time", Json.str(newest, "createTime"));
            }
            int unread = 0;
            for (JsonObject m : list) {
                if (Json.lng(m, "userId") == userId && Json.num(m, "isRead") == 0) {
                    unread++;
                }
            }
            item.addProperty("unreadCount", unread);
            out.add(item);
        }
        return out;
    }

    /** The group's messages newer than the lastTime parameter (all when absent), oldest first. */
    private static List<JsonObject> newerThan(Call call, int group) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        String lastTime = call.params().text("lastTime");
        if (lastTime != null) {
            Times.parse(lastTime, "lastTime");
        }
        List<JsonObject> list = messages(call.store(), userId, group);
        list.removeIf(m -> lastTime != null
                && (Json.str(m, "createTime") == null || Json.str(m, "createTime").compareTo(lastTime) <= 0));
        list.sort(Json.newestFirst("createTime").reversed());
        markRead(list, userId);
        return list;
    }

    /** A PushMessagesModel of the message, in the list type. */
    private static JsonObject pushMessage(JsonObject m, int type) {
        JsonObject o = Json.pick(m, "id", "msgLogo", "remark", "msgTitle", "msgSummary", "msgContent", "createTime",
                "isRead", "requestId");
        o.addProperty("type", type);
        o.addProperty("positionOrder", 0);
        return o;
    }

    /** params {lastTime?} -> Res130021 / Res130022 data: messages newer than lastTime, oldest first (the last is the newest). */
    private static JsonElement newer(Call call, int group) throws ApiError {
        JsonArray out = new JsonArray();
        for (JsonObject m : newerThan(call, group)) {
            out.add(pushMessage(m, group));
        }
        return out;
    }

    /**
     * params {lastTime?} -> Res130019 data: aid and fund-raising messages newer than lastTime,
     * grouped by application or project (requestId), groups and messages oldest first.
     */
    private static JsonElement aid(Call call) throws ApiError {
        Store store = call.store();
        Map<String, List<JsonObject>> byRequest = new LinkedHashMap<>();
        for (JsonObject m : newerThan(call, GROUP_AID)) {
            byRequest.computeIfAbsent(Json.num(m, "categoryId") + ":" + Json.lng(m, "requestId"), k -> new ArrayList<>())
                    .add(m);
        }
        List<List<JsonObject>> groups = new ArrayList<>(byRequest.values());
        groups.sort(Comparator.comparing((List<JsonObject> g) -> Json.str(g.get(g.size() - 1), "createTime")));
        JsonArray out = new JsonArray();
        for (List<JsonObject> g : groups) {
            JsonObject first = g.get(0);
            long requestId = Json.lng(first, "requestId");
            JsonObject info = new JsonObject();
            info.addProperty("requestId", requestId);
            info.addProperty("remark", aidRemark(store, Json.num(first, "categoryId"), requestId));
            JsonArray list = new JsonArray();
            for (JsonObject m : g) {
                list.add(pushMessage(m, GROUP_AID));
            }
            info.add("message", list);
            out.add(info);
        }
        return out;
    }

    private static String aidRemark(Store store, int categoryId, long requestId) {
        if (categoryId == 2) {
            return "筹款项目：" + AidFundRoutes.projectTitle(store, requestId);
        }
        JsonObject app = store.get(AidApplyRoutes.APPLICATIONS, requestId);
        JsonObject project = app == null ? null : store.get("fundProjects", Json.lng(app, "projectId"));
        return project == null ? "援助消息" : "援助申请：" + Json.str(project, "name");
    }

    /**
     * A join request (team message, subType 2) is 2 while its team application (requestId in
     * "teamApplications") waits, 1 once agreed or refused; other messages keep their stored value.
     */
    private static int operationStatus(Store store, JsonObject m) {
        if (Json.num(m, "categoryId") == GROUP_TEAM && Json.num(m, "subType") == 2) {
            JsonObject application = store.get("teamApplications", Json.lng(m, "requestId"));
            if (application != null) {
                return Json.num(application, "status") == 0 ? 2 : 1;
            }
        }
        return Json.num(m, "operationStatus");
    }

    /** params {lastTime?, pageSize} -> Res130023 / Res130027 data: the group's messages older than lastTime, newest first. */
    private static JsonElement older(Call call, int group) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        List<JsonObject> list = messages(call.store(), userId, group);
        list.sort(Json.newestFirst("createTime"));
        List<JsonObject> page = Paging.afterTime(call.params(), "lastTime", "pageSize", 20, list, "createTime");
        JsonArray out = new JsonArray();
        for (JsonObject m : page) {
            JsonObject o = Json.pick(m, "id", "categoryId", "typeId", "requestId", "teamId", "msgTitle", "msgSummary",
                    "msgLogo", "msgContent", "businessData", "subType", "createTime", "remark");
            o.addProperty("operationStatus", operationStatus(call.store(), m));
            o.addProperty("reciveFundId", Json.lng(m, "userId"));
            o.addProperty("msgStatus", Json.lng(m, "userId") == userId ? Json.num(m, "isRead") : 1);
            if (group == GROUP_REVIVE) {
                o.addProperty("appType", m.has("appType") ? Json.num(m, "appType") : 10);
            }
            out.add(o);
        }
        markRead(page, userId);
        return out;
    }
}
