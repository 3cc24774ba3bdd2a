/* Stand-in for the app's backend server (test-scope stub): a team's board, topics, notices, briefings and activities. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What teams publish (notices, activities, topics, briefings: subjects 0 to 3) and what members do
 * with it: the card feed and lists, details, comments and replies, support/oppose votes,
 * collections, deletes, complaints and activity sign-ups.
 */
final class TeamBoardRoutes {
    private static final String TEAM = "/app-fund/volunteer/team/";
    private static final String REPORT = "/app-fund/volunteer/report/";
    private static final int NOTICE = 0;
    private static final int ACTIVITY = 1;
    private static final int TOPIC = 2;
    private static final int BRIEFING = 3;
    /** Status of an activity that is recruiting volunteers. */
    private static final int RECRUITING = 20;

    private TeamBoardRoutes() {
    }

    static void register(Router r) {
        r.add(TEAM + "board/getTeamCardMessageList", TeamBoardRoutes::cards);
        r.add(TEAM + "board/getTopicDetail", TeamBoardRoutes::topicDetail);
        r.add(TEAM + "board/getCommentList", TeamBoardRoutes::comments);
        r.add(TEAM + "board/addCommentRecord", TeamBoardRoutes::addComment);
        r.add(TEAM + "board/addFavoriteRecord", TeamBoardRoutes::vote);
        r.add(TEAM + "board/delteTopic", call -> delete(call, TOPIC));
        r.add(TEAM + "board/addTeamComplain", TeamBoardRoutes::complain);
        r.add(TEAM + "collection", TeamBoardRoutes::collect);
        r.add(TEAM + "deleteComment", TeamBoardRoutes::deleteComment);
        r.add(REPORT + "getReportList", TeamBoardRoutes::briefings);
        r.add(REPORT + "getNotificationList", TeamBoardRoutes::notices);
        r.add(REPORT + "getVolunteerReportDetail", TeamBoardRoutes::briefingDetail);
        r.add(REPORT + "addVolunteerReport", TeamBoardRoutes::addBriefing);
        r.add(REPORT + "addNotification", TeamBoardRoutes::addNotice);
        r.add(REPORT + "delteReport", call -> delete(call, BRIEFING));
        r.add(REPORT + "delteNotification", call -> delete(call, NOTICE));
        r.add("/app-fund/volunteer/topic/getTopicList", TeamBoardRoutes::topics);
        r.add("/app-fund/volunteer/topic/addVolunteerTopic", TeamBoardRoutes::addTopic);
        r.add(TEAM + "project/getTeamProjectList", TeamBoardRoutes::activities);
        r.add(TEAM + "project/apply", TeamBoardRoutes::signUp);
        r.add(TEAM + "project/delteTeamProject", call -> delete(call, ACTIVITY));
        r.add(TEAM + "project/addTeamProject", TeamBoardRoutes::addActivity);
    }

    // ------------------------------------------------------------------ shared item fields

    /** Owner fields (ownerId, ownerName and the photo under {@code photoField}) of a record. */
    private static void addOwner(Store store, JsonObject item, JsonObject record, String photoField) {
        long owner = TeamData.ownerId(store, record);
        item.addProperty("ownerId", owner);
        item.addProperty("ownerName", TeamData.userName(store, owner));
        item.addProperty(photoField, TeamData.userHead(store, owner));
    }

    private static JsonArray images(JsonObject record) {
        return TeamData.strings(record.get("contentImageList"));
    }

    /**
     * allowFavoriteType of the lists: 2 shows support and oppose (topics), 1 support only. The team
     * card detail offers both for every card, so votes of either kind are taken on all subjects.
     */
    private static int allowFavoriteType(int subject) {
        return subject == TOPIC ? 2 : 1;
    }

    /** Records of one subject of a team, newest first. */
    private static List<JsonObject> ofTeam(Store store, int subject, long teamId) {
        List<JsonObject> list = store.find(TeamData.COLLECTIONS[subject], TeamData.ofTeam(teamId));
        list.sort(Json.newestFirst("publishTime"));
        return list;
    }

    /** params {teamId, lastTime?, pageSize}: the page of one subject's records older than lastTime. */
    private static List<JsonObject> teamPage(Call call, int subject) throws ApiError {
        long teamId = Json.lng(TeamData.team(call, "teamId"), "id");
        return Paging.afterTime(call.params(), "lastTime", "pageSize", 10, ofTeam(call.store(), subject, teamId),
                "publishTime");
    }

    // ------------------------------------------------------------------ card feed

    /** params {id, lastTime?, pageSize?} -> Res137026 data: all a team published, newest first, 5 a page. */
    private static JsonElement cards(Call call) throws ApiError {
        Store store = call.store();
        long teamId = Json.lng(TeamData.team(call, "id"), "id");
        long viewer = call.userId();
        List<JsonObject> cards = new ArrayList<>();
        for (int subject = 0; subject < TeamData.KINDS.length; subject++) {
            for (JsonObject o : ofTeam(store, subject, teamId)) {
                cards.add(card(store, subject, o, viewer));
            }
        }
        cards.sort(Json.newestFirst("createTime"));
        return Json.array(Paging.afterTime(call.params(), "lastTime", "pageSize", 5, cards, "createTime"));
    }

    private static JsonObject card(Store store, int subject, JsonObject o, long viewer) {
        long id = Json.lng(o, "id");
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("type", subject);
        addOwner(store, c, o, "ownerphotoImage");
        c.addProperty("createTime", Json.str(o, "publishTime"));
        c.addProperty("allowFavoriteType", allowFavoriteType(subject));
        c.addProperty("position", 0);
        if (subject == ACTIVITY) {
            c.addProperty("title", Json.str(o, "name"));
            c.addProperty("content", Json.str(o, "forwardInfo"));
        } else {
            c.addProperty("title", Json.str(o, "title"));
            c.addProperty("content", Json.str(o, "content"));
        }
        c.addProperty("logoImage", Json.str(o, "logoImage"));
        c.add("contentImageList", images(o));
        c.addProperty("contentType", contentType(o));
        c.addProperty("projectType", Json.num(o, "projectType"));
        TeamData.addMarks(store, c, TeamData.KINDS[subject], id, viewer);
        return c;
    }

    /** 1 shows the content as a web page (contentUrl), 2 natively. */
    private static int contentType(JsonObject o) {
        int type = Json.num(o, "contentType");
        return type != 0 ? type : Json.str(o, "contentUrl") != null ? 1 : 2;
    }

    // ------------------------------------------------------------------ lists and details

    /** params {teamId, lastTime?, pageSize} -> Res137028 data. */
    private static JsonElement topics(Call call) throws ApiError {
        Store store = call.store();
        long viewer = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject t : teamPage(call, TOPIC)) {
            JsonObject o = Json.pick(t, "id", "content", "publishTime");
            addOwner(store, o, t, "photoImage");
            o.add("contentImageList", images(t));
            o.addProperty("allowFavoriteType", allowFavoriteType(TOPIC));
            TeamData.addMarks(store, o, CharityAreaRoutes.TOPIC, Json.lng(t, "id"), viewer);
            o.addProperty("canDelete", TeamData.canDelete(store, t, viewer));
            o.addProperty("ralationType", TeamData.relationType(store, Json.lng(t, "teamId"), viewer));
            out.add(o);
        }
        return out;
    }

    /** params {teamId, lastTime?, pageSize} -> Res137036 data. */
    private static JsonElement notices(Call call) throws ApiError {
        Store store = call.store();
        long viewer = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject n : teamPage(call, NOTICE)) {
            JsonObject o = Json.pick(n, "id", "content", "publishTime");
            addOwner(store, o, n, "ownerphotoImage");
            o.add("contentImageList", images(n));
            o.addProperty("canDelete", TeamData.canDelete(store, n, viewer));
            out.add(o);
        }
        return out;
    }

    /** params {teamId, lastTime?, pageSize} -> Res137032 data. */
    private static JsonElement briefings(Call call) throws ApiError {
        Store store = call.store();
        long viewer = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject b : teamPage(call, BRIEFING)) {
            JsonObject o = Json.pick(b, "id", "title", "logoImage", "content", "publishTime", "forwardInfo");
            addOwner(store, o, b, "ownerphotoImage");
            o.add("contentImageList", images(b));
            TeamData.addMarks(store, o, CharityAreaRoutes.REPORT, Json.lng(b, "id"), viewer);
            o.addProperty("canDelete", TeamData.canDelete(store, b, viewer));
            out.add(o);
        }
        return out;
    }

    /** Team fields, the viewer's relation, canDelete and the first comments of a detail reply. */
    private static void addDetailFields(Store store, JsonObject o, int subject, JsonObject record, long viewer) {
        long teamId = Json.lng(record, "teamId");
        JsonObject team = store.get(TeamData.TEAMS, teamId);
        o.addProperty("teamId", teamId);
        o.addProperty("teamName", team == null ? "" : Json.str(team, "name"));
        o.addProperty("teamLogoImage", team == null ? "" : Json.str(team, "logoImage"));
        o.addProperty("ralationType", TeamData.relationType(store, teamId, viewer));
        o.addProperty("canDelete", TeamData.canDelete(store, record, viewer));
        TeamData.addMarks(store, o, TeamData.KINDS[subject], Json.lng(record, "id"), viewer);
        o.add("commentList", commentItems(store, subject, record, Paging.slice(topComments(store, subject,
                Json.lng(record, "id")), 0, 10), viewer));
    }

    /** params {id} -> Res137025 data: a topic with its team, marks and first comments. */
    private static JsonElement topicDetail(Call call) throws ApiError {
        Store store = call.store();
        JsonObject t = TeamData.content(store, TOPIC, call.params().needLong("id"));
        JsonObject o = Json.pick(t, "id", "content", "publishTime");
        o.add("contentImageList", images(t));
        addOwner(store, o, t, "photoImage");
        String forwardUrl = Json.str(t, "forwardUrl");
        o.addProperty("forwardUrl", forwardUrl == null ? "" : forwardUrl);
        addDetailFields(store, o, TOPIC, t, call.userId());
        return o;
    }

    /** params {id} -> Res137030 data: a briefing with its team, marks and first comments. */
    private static JsonElement briefingDetail(Call call) throws ApiError {
        Store store = call.store();
        JsonObject b = TeamData.content(store, BRIEFING, call.params().needLong("id"));
        JsonObject o = Json.pick(b, "id", "title", "contentUrl", "logoImage", "content", "publishTime", "forwardInfo");
        o.addProperty("contentType", contentType(b));
        o.add("contentImageList", images(b));
        addOwner(store, o, b, "ownerphotoImage");
        String forwardUrl = Json.str(b, "forwardUrl");
        o.addProperty("forwardUrl", forwardUrl == null ? "" : forwardUrl);
        addDetailFields(store, o, BRIEFING, b, call.userId());
        return o;
    }

    /**
     * params {teamId, page (from 0) or lastTime, pageSize, status?} -> Res137039 data: the team's
     * activities (of one status when sent), newest first.
     */
    private static JsonElement activities(Call call) throws ApiError {
        Params p = call.params();
        Store store = call.store();
        long teamId = Json.lng(TeamData.team(call, "teamId"), "id");
        Long status = p.optLong("status");
        List<JsonObject> list = ofTeam(store, ACTIVITY, teamId);
        if (status != null && status != 0) {
            list.removeIf(a -> Json.lng(a, "projectStatus") != status);
        }
        List<JsonObject> page = p.has("page") ? Paging.byPage(p, "page", 0, "pageSize", 10, list).items
                : Paging.afterTime(p, "lastTime", "pageSize", 10, list, "publishTime");
        long viewer = call.userId();
        JsonArray out = new JsonArray();
        for (JsonObject a : page) {
            long id = Json.lng(a, "id");
            JsonObject o = Json.pick(a, "id", "type", "countyId", "cityId", "provinceId", "logoImage", "name",
                    "publishTime", "projectType", "projectStatus");
            o.addProperty("contentType", contentType(a));
            addOwner(store, o, a, "ownerphotoImage");
            JsonObject tag = store.get("tags", Json.lng(a, "tagId"));
            o.addProperty("projectTagName", tag == null ? "" : Json.str(tag, "tagName"));
            o.addProperty("projectUserRegStatus", signedUp(store, id, viewer) ? 1 : 0);
            TeamData.addMarks(store, o, CharityAreaRoutes.ACTIVITY, id, viewer);
            o.addProperty("canDelete", TeamData.canDelete(store, a, viewer));
            out.add(o);
        }
        return out;
    }

    private static boolean signedUp(Store store, long activityId, long userId) {
        return userId != 0 && store.count("signups",
                s -> Json.lng(s, "activityId") == activityId && Json.lng(s, "userId") == userId) > 0;
    }

    // ------------------------------------------------------------------ comments

    private static Predicate<JsonObject> onTarget(int subject, long targetId) {
        String kind = TeamData.KINDS[subject];
        return c -> kind.equals(Json.str(c, "kind")) && Json.lng(c, "targetId") == targetId;
    }

    /** The comments (not replies) on a record, newest first. */
    private static List<JsonObject> topComments(Store store, int subject, long targetId) {
        List<JsonObject> list = store.find("comments", onTarget(subject, targetId).and(c -> Json.lng(c, "parentId") == 0));
        list.sort(Json.newestFirst("time"));
        return list;
    }

    /** 1 when the viewer wrote the comment or leads the team of the commented record. */
    private static int mayDelete(Store store, JsonObject comment, JsonObject record, long viewer) {
        return viewer != 0 && (Json.lng(comment, "userId") == viewer
                || TeamData.isLeader(store, Json.lng(record, "teamId"), viewer)) ? 1 : 0;
    }

    /** bean.TeamCommentInfo items, each with its replies (newest first; toUser* name the reply's writer). */
    private static JsonArray commentItems(Store store, int subject, JsonObject record, List<JsonObject> comments,
                                          long viewer) {
        JsonArray out = new JsonArray();
        for (JsonObject c : comments) {
            long id = Json.lng(c, "id");
            long from = Json.lng(c, "userId");
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("fromUserId", from);
            o.addProperty("fromUserName", TeamData.userName(store, from));
            o.addProperty("photoImage", TeamData.userHead(store, from));
            o.addProperty("commentTime", Json.str(c, "time"));
            o.addProperty("content", Json.str(c, "content"));
            o.addProperty("isDelete", mayDelete(store, c, record, viewer));
            List<JsonObject> replies = store.find("comments", r -> Json.lng(r, "parentId") == id);
            replies.sort(Json.newestFirst("time"));
            JsonArray replyList = new JsonArray();
            for (JsonObject r : replies) {
                long writer = Json.lng(r, "userId");
                JsonObject ro = new JsonObject();
                ro.addProperty("id", Json.lng(r, "id"));
                ro.addProperty("toUserId", writer);
                ro.addProperty("toUserName", TeamData.userName(store, writer));
                ro.addProperty("photoImage", TeamData.userHead(store, writer));
                ro.addProperty("content", Json.str(r, "content"));
                ro.addProperty("commentTime", Json.str(r, "time"));
                ro.addProperty("isDelete", mayDelete(store, r, record, viewer));
                replyList.add(ro);
            }
            o.add("replyList", replyList);
            out.add(o);
        }
        return out;
    }

    /** params {id, subject, page (from 0), pageSize} -> Res137027 / Res_137027 data: the comments on a record. */
    private static JsonElement comments(Call call) throws ApiError {
        Params p = call.params();
        Store store = call.store();
        int subject = TeamData.subject(p, "subject");
        JsonObject record = TeamData.content(store, subject, p.needLong("id"));
        List<JsonObject> page = Paging.byPage(p, "page", 0, "pageSize", 20,
                topComments(store, subject, Json.lng(record, "id"))).items;
        return commentItems(store, subject, record, page, call.userId());
    }

    /**
     * body Req137023 {id, subject, content, commentId? (0: a new comment), toUserId?} -> Res137023
     * data: the new comment's id.
     */
    private static JsonElement addComment(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        Store store = call.store();
        int subject = TeamData.subject(p, "subject");
        JsonObject record = TeamData.content(store, subject, p.needLong("id"));
        long targetId = Json.lng(record, "id");
        String content = p.need("content");
        if (content.length() > 500) {
            throw ApiError.badInput("评论内容不能超过500字");
        }
        long parentId = p.optInt("commentId", 0);
        if (parentId != 0) {
            JsonObject parent = store.get("comments", parentId);
            if (parent == null || !onTarget(subject, targetId).test(parent)) {
                throw ApiError.notFound("要回复的评论不存在");
            }
            if (Json.lng(parent, "parentId") != 0) {
                parentId = Json.lng(parent, "parentId");
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("kind", TeamData.KINDS[subject]);
        c.addProperty("targetId", targetId);
        c.addProperty("userId", viewer);
        c.addProperty("content", content);
        c.addProperty("parentId", parentId);
        c.addProperty("toUserId", p.optInt("toUserId", 0));
        c.addProperty("time", TeamData.now());
        store.insert("comments", c);
        call.setMessage("评论成功");
        return new JsonPrimitive(Json.lng(c, "id"));
    }

    /** body Req138006 {commentId, subject}: the writer or a team leader deletes a comment with its replies. */
    private static JsonElement deleteComment(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        Store store = call.store();
        int subject = TeamData.subject(p, "subject");
        JsonObject c = store.get("comments", p.needLong("commentId"));
        if (c == null || !TeamData.KINDS[subject].equals(Json.str(c, "kind"))) {
            throw ApiError.notFound("评论不存在或已删除");
        }
        JsonObject record = TeamData.content(store, subject, Json.lng(c, "targetId"));
        if (mayDelete(store, c, record, viewer) == 0) {
            throw ApiError.notAllowed("只能删除自己的评论");
        }
        long id = Json.lng(c, "id");
        store.remove("comments", id);
        store.removeIf("comments", r -> Json.lng(r, "parentId") == id);
        call.setMessage("删除成功");
        return null;
    }

    // ------------------------------------------------------------------ votes, collections, deletes, complaints

    /** body Req137022 {id, subject, favoriteType 1 support / 2 oppose}: one vote per user and record. */
    private static JsonElement vote(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        Store store = call.store();
        int subject = TeamData.subject(p, "subject");
        JsonObject record = TeamData.content(store, subject, p.needLong("id"));
        int type = p.optInt("favoriteType", 0);
        if (type != 1 && type != 2) {
            throw ApiError.badInput("参数favoriteType取值错误");
        }
        Predicate<JsonObject> mine = onTarget(subject, Json.lng(record, "id")).and(m -> Json.lng(m, "userId") == viewer);
        if (store.count("favors", mine) > 0 || store.count(TeamData.OPPOSES, mine) > 0) {
            throw ApiError.badInput("您已经表过态了");
        }
        store.insert(type == 1 ? "favors" : TeamData.OPPOSES, mark(subject, Json.lng(record, "id"), viewer));
        call.setMessage(type == 1 ? "点赞成功" : "已踩");
        return null;
    }

    private static JsonObject mark(int subject, long targetId, long userId) {
        JsonObject m = new JsonObject();
        m.addProperty("kind", TeamData.KINDS[subject]);
        m.addProperty("targetId", targetId);
        m.addProperty("userId", userId);
        m.addProperty("time", TeamData.now());
        return m;
    }

    /** body Req137065 {subject, id, type 0 collect / 1 remove}. */
    private static JsonElement collect(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        Store store = call.store();
        int subject = TeamData.subject(p, "subject");
        long targetId = Json.lng(TeamData.content(store, subject, p.needLong("id")), "id");
        Predicate<JsonObject> mine = onTarget(subject, targetId).and(m -> Json.lng(m, "userId") == viewer);
        int type = p.optInt("type", -1);
        boolean collected = store.count("collections", mine) > 0;
        if (type == 0) {
            if (collected) {
                throw ApiError.badInput("您已经收藏过了");
            }
            store.insert("collections", mark(subject, targetId, viewer));
            call.setMessage("收藏成功");
        } else if (type == 1) {
            if (!collected) {
                throw ApiError.badInput("您还没有收藏");
            }
            store.removeIf("collections", mine);
            call.setMessage("已取消收藏");
        } else {
            throw ApiError.badInput("参数type取值错误");
        }
        return null;
    }

    /** body Req137024 {id}: the publisher or a team leader deletes a record with its comments and marks. */
    private static JsonElement delete(Call call, int subject) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        JsonObject record = TeamData.content(store, subject, call.params().needLong("id"));
        if (TeamData.canDelete(store, record, viewer) == 0) {
            throw ApiError.notAllowed("只有发布者或团队负责人才能删除");
        }
        TeamData.removeContent(store, subject, Json.lng(record, "id"));
        call.setMessage("删除成功");
        return null;
    }

    /** body Req137021 {objectId, subject, type (reason), detail, detailImage?, teamId}: a report about content. */
    private static JsonElement complain(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        Store store = call.store();
        String detail = p.need("detail");
        long objectId = p.needLong("objectId");
        long teamId = p.optInt("teamId", 0);
        if (teamId != 0) {
            TeamData.team(store, teamId);
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", viewer);
        c.addProperty("teamId", teamId);
        c.addProperty("objectId", objectId);
        c.addProperty("subject", p.optInt("subject", 0));
        c.addProperty("type", p.optInt("type", 0));
        c.addProperty("detail", detail);
        c.addProperty("detailImage", TeamData.saveImage(store, p, "detailImage"));
        c.addProperty("time", TeamData.now());
        store.insert(TeamData.COMPLAINTS, c);
        call.setMessage("举报已提交，我们会尽快处理");
        return null;
    }

    // ------------------------------------------------------------------ publishing (team leaders)

    /** A new record of a subject for the team, published by the logged-in leader. */
    private static JsonObject newRecord(Call call, String teamParam) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        long teamId = Json.lng(TeamData.team(call, teamParam), "id");
        TeamData.requireLeader(call.store(), teamId, viewer);
        JsonObject o = new JsonObject();
        o.addProperty("teamId", teamId);
        o.addProperty("ownerId", viewer);
        o.addProperty("publishTime", TeamData.now());
        return o;
    }

    /** Text and up to nine images (contentImage1..9): at least one of them. */
    private static void addText(Call call, JsonObject o) throws ApiError {
        Params p = call.params();
        String content = p.str("content") == null ? "" : p.str("content").trim();
        JsonArray images = TeamData.saveImages(call.store(), p, "contentImage");
        if (content.isEmpty() && images.size() == 0) {
            throw ApiError.badInput("请输入内容");
        }
        o.addProperty("content", content);
        o.add("contentImageList", images);
    }

    /** body Req137029 {id (the team), content, contentImage1..9}. */
    private static JsonElement addTopic(Call call) throws ApiError {
        JsonObject t = newRecord(call, "id");
        addText(call, t);
        t.addProperty("forwardUrl", "");
        call.store().insert("topics", t);
        TeamData.addGrowth(call.store(), Json.lng(t, "teamId"), 2, "发布话题");
        call.setMessage("发布成功");
        return null;
    }

    /** body Req137029 {teamId, content, contentImage1..9}. */
    private static JsonElement addNotice(Call call) throws ApiError {
        JsonObject n = newRecord(call, "teamId");
        addText(call, n);
        call.store().insert(TeamData.NOTICES, n);
        TeamData.addGrowth(call.store(), Json.lng(n, "teamId"), 1, "发布公告");
        call.setMessage("发布成功");
        return null;
    }

    /** body Req137033 {teamId, title, contentType, logoImage?, forwardInfo?, content, contentImage1..9}. */
    private static JsonElement addBriefing(Call call) throws ApiError {
        Params p = call.params();
        JsonObject b = newRecord(call, "teamId");
        String title = p.need("title");
        if (title.length() > 50) {
            throw ApiError.badInput("简报标题不能超过50个字");
        }
        b.addProperty("title", title);
        addText(call, b);
        b.addProperty("contentType", p.optInt("contentType", 2));
        b.addProperty("logoImage", TeamData.saveImage(call.store(), p, "logoImage"));
        String forwardInfo = p.text("forwardInfo");
        b.addProperty("forwardInfo", forwardInfo == null ? "" : forwardInfo);
        b.addProperty("forwardUrl", "");
        call.store().insert("reports", b);
        TeamData.addGrowth(call.store(), Json.lng(b, "teamId"), 3, "发布简报");
        call.setMessage("发布成功");
        return null;
    }

    private static LocalDate date(Params p, String name, boolean required) throws ApiError {
        String s = required ? p.need(name) : p.text(name);
        if (s == null) {
            return null;
        }
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (DateTimeParseException e) {
            throw ApiError.badInput("参数" + name + "格式错误，应为yyyy-MM-dd");
        }
    }

    /**
     * body Req137038 {teamId, name, type (1 offline / 3 online), tagId, detail, contentType,
     * forwardInfo, proceedBeginTime, proceedEndTime, isDeadline, recruitEndTime, needPerson,
     * outPositiveEnergy, region and detailAddress, logoImage, detailImage1..9}: a recruiting activity.
     */
    private static JsonElement addActivity(Call call) throws ApiError {
        Params p = call.params();
        Store store = call.store();
        JsonObject a = newRecord(call, "teamId");
        String name = p.need("name");
        int type = p.optInt("type", 0);
        if (type <= 0) {
            throw ApiError.badInput("请选择活动类型");
        }
        long tagId = p.optInt("tagId", 0);
        if (tagId != 0 && store.get("tags", tagId) == null) {
            throw ApiError.badInput("活动标签不存在");
        }
        LocalDate begin = date(p, "proceedBeginTime", true);
        LocalDate end = date(p, "proceedEndTime", true);
        if (end.isBefore(begin)) {
            throw ApiError.badInput("结束时间不能早于开始时间");
        }
        int isDeadline = p.optInt("isDeadline", 0);
        LocalDate recruitEnd = date(p, "recruitEndTime", isDeadline == 1);
        if (recruitEnd != null && recruitEnd.isAfter(end)) {
            throw ApiError.badInput("报名截止时间不能晚于活动结束时间");
        }
        int needPerson = p.optInt("needPerson", 0);
        int energy = p.optInt("outPositiveEnergy", 0);
        if (needPerson < 0 || energy < 0) {
            throw ApiError.badInput("人数和正能量不能为负数");
        }
        if (type == 1 && (p.text("cityId") == null || p.text("detailAddress") == null)) {
            throw ApiError.badInput("线下活动请填写活动地址");
        }
        a.addProperty("name", name);
        a.addProperty("type", type);
        a.addProperty("projectType", 1);
        a.addProperty("contentType", p.optInt("contentType", 2));
        a.addProperty("tagId", tagId);
        a.addProperty("detail", p.str("detail") == null ? "" : p.str("detail").trim());
        String forwardInfo = p.text("forwardInfo");
        a.addProperty("forwardInfo", forwardInfo == null ? "" : forwardInfo);
        a.addProperty("proceedBeginTime", begin.toString());
        a.addProperty("proceedEndTime", end.toString());
        a.addProperty("isDeadline", isDeadline);
        a.addProperty("recruitEndTime", recruitEnd == null ? null : recruitEnd.toString());
        a.addProperty("needPerson", needPerson);
        a.addProperty("outPositiveEnergy", energy);
        for (String field : new String[]{"provinceId", "cityId", "countyId", "detailAddress"}) {
            a.addProperty(field, p.text(field));
        }
        a.addProperty("projectStatus", RECRUITING);
        a.addProperty("logoImage", TeamData.saveImage(store, p, "logoImage"));
        a.add("contentImageList", TeamData.saveImages(store, p, "detailImage"));
        store.insert("activities", a);
        TeamData.addGrowth(store, Json.lng(a, "teamId"), 5, "发布活动");
        call.setMessage("发布成功");
        return null;
    }

    /**
     * body Req137052 {id (the activity), realName?, idCard?, organization?}: a member of the
     * activity's team signs up while it recruits and has places left.
     */
    private static JsonElement signUp(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        Store store = call.store();
        JsonObject a = TeamData.content(store, ACTIVITY, p.needLong("id"));
        long id = Json.lng(a, "id");
        if (TeamData.role(store, Json.lng(a, "teamId"), viewer) < 0) {
            throw ApiError.notAllowed("请先加入发起活动的团队");
        }
        if (Json.num(a, "projectStatus") != RECRUITING) {
            throw ApiError.badInput("该活动不在报名阶段");
        }
        if (signedUp(store, id, viewer)) {
            throw ApiError.badInput("您已报名该活动");
        }
        int need = Json.num(a, "needPerson");
        if (need > 0 && store.count("signups", s -> Json.lng(s, "activityId") == id) >= need) {
            throw ApiError.badInput("报名人数已满");
        }
        String idCard = p.text("idCard");
        if (idCard != null && !idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw ApiError.badInput("身份证号格式错误");
        }
        JsonObject s = new JsonObject();
        s.addProperty("activityId", id);
        s.addProperty("userId", viewer);
        s.addProperty("realName", p.text("realName"));
        s.addProperty("idCard", idCard);
        s.addProperty("organization", p.text("organization"));
        s.addProperty("time", TeamData.now());
        store.insert("signups", s);
        call.setMessage("报名成功");
        return null;
    }
}
