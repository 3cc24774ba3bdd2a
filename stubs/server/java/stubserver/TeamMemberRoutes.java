/* Stand-in for the app's backend server (test-scope stub): team members, join applications and roles. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Joining (application, audit), the member list and roles, member profiles, @-reminders and followers. */
final class TeamMemberRoutes {
    private static final String BASE = "/app-fund/volunteer/team/";
    /** Growth a team gains with each new member. */
    private static final int JOIN_GROWTH = 5;

    private TeamMemberRoutes() {
    }

    static void register(Router r) {
        r.add(BASE + "applyJoinTeam", TeamMemberRoutes::apply);
        r.add(BASE + "getUserApplyInfo", TeamMemberRoutes::application);
        r.add(BASE + "teamUserAudit", TeamMemberRoutes::audit);
        r.add(BASE + "getVolunteerTeamMember", TeamMemberRoutes::memberList);
        r.add(BASE + "deleteMember", TeamMemberRoutes::deleteMembers);
        r.add(BASE + "setUserTeamRealation", TeamMemberRoutes::setBackbones);
        r.add(BASE + "updateTeamLeader", TeamMemberRoutes::transfer);
        r.add(BASE + "getMemberInfo", TeamMemberRoutes::memberInfo);
        r.add(BASE + "aitMember", TeamMemberRoutes::remind);
        r.add(BASE + "getAttentionUserList", TeamMemberRoutes::followers);
    }

    /** The team's members: founder first, then backbones, then members, each by joining order. */
    static List<JsonObject> members(Store store, long teamId) {
        List<JsonObject> list = store.find(TeamData.MEMBERS, TeamData.ofTeam(teamId));
        list.sort(Comparator.comparingInt((JsonObject m) -> -TeamData.level(Json.num(m, "role")))
                .thenComparing(Json.byId()));
        return list;
    }

    /** bean.VolunteerTeamMember items {fundId, fullName, level, headImage}. */
    static JsonArray memberItems(Store store, List<JsonObject> members) {
        JsonArray out = new JsonArray();
        for (JsonObject m : members) {
            long userId = Json.lng(m, "userId");
            JsonObject o = new JsonObject();
            o.addProperty("fundId", userId);
            o.addProperty("fullName", TeamData.userName(store, userId));
            o.addProperty("level", TeamData.level(Json.num(m, "role")));
            o.addProperty("headImage", TeamData.userHead(store, userId));
            out.add(o);
        }
        return out;
    }

    // ------------------------------------------------------------------ joining

    /**
     * body Req137019 {id, projectId?, realName?, idCard?, remark}: a join application the team's
     * leaders are told about; projectId names the team's activity the user also signs up for.
     */
    private static JsonElement apply(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        Params p = call.params();
        Store store = call.store();
        JsonObject team = TeamData.team(call, "id");
        long teamId = Json.lng(team, "id");
        if (TeamData.role(store, teamId, userId) >= 0) {
            throw ApiError.badInput("您已是该团队成员");
        }
        if (store.count(TeamData.APPLICATIONS,
                TeamData.ofTeamUser(teamId, userId).and(a -> Json.num(a, "status") == 0)) > 0) {
            throw ApiError.badInput("您已提交过申请，请等待团队审核");
        }
        long projectId = p.optInt("projectId", 0);
        if (projectId != 0) {
            JsonObject activity = store.get("activities", projectId);
            if (activity == null || Json.lng(activity, "teamId") != teamId) {
                throw ApiError.notFound("该团队没有这个活动");
            }
        }
        String idCard = p.text("idCard");
        if (idCard != null && !idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw ApiError.badInput("身份证号格式错误");
        }
        JsonObject a = new JsonObject();
        a.addProperty("teamId", teamId);
        a.addProperty("userId", userId);
        a.addProperty("projectId", projectId);
        a.addProperty("realName", p.text("realName"));
        a.addProperty("idCard", idCard);
        String remark = p.str("remark");
        a.addProperty("remark", remark == null ? "" : remark.trim());
        a.addProperty("status", 0);
        a.addProperty("time", TeamData.now());
        store.insert(TeamData.APPLICATIONS, a);
        long applicationId = Json.lng(a, "id");
        for (long leader : TeamData.leaderIds(store, teamId)) {
            TeamData.notify(store, leader, teamId, 10, 2, applicationId, "入队申请",
                    Json.str(user, "fullName") + "申请加入「" + Json.str(team, "name") + "」",
                    TeamData.businessData(String.valueOf(applicationId), 2, null));
        }
        call.setMessage("申请已发送，请等待团队审核");
        return null;
    }

    private static JsonObject application(Store store, Params p) throws ApiError {
        JsonObject a = store.get(TeamData.APPLICATIONS, p.needLong("applicationId"));
        if (a == null) {
            throw ApiError.notFound("申请不存在");
        }
        return a;
    }

    /** params {applicationId} -> Res137046 data: the application, for the team's leaders and the applicant. */
    private static JsonElement application(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        JsonObject a = application(store, call.params());
        long teamId = Json.lng(a, "teamId");
        long applicant = Json.lng(a, "userId");
        if (viewer != applicant && !TeamData.isLeader(store, teamId, viewer)) {
            throw ApiError.notAllowed("无权查看该申请");
        }
        JsonObject team = store.get(TeamData.TEAMS, teamId);
        JsonObject user = TeamData.user(store, applicant);
        JsonObject data = new JsonObject();
        data.addProperty("teamName", team == null ? "" : Json.str(team, "name"));
        data.addProperty("headImage", Json.str(user, "headImage"));
        String realName = Json.str(a, "realName");
        data.addProperty("userName", realName != null ? realName : Json.str(user, "fullName"));
        data.addProperty("telephone", Json.str(user, "username"));
        data.addProperty("remark", Json.str(a, "remark"));
        data.addProperty("fundId", applicant);
        data.addProperty("applicationId", Json.lng(a, "id"));
        data.addProperty("teamId", teamId);
        data.addProperty("status", Json.num(a, "status"));
        return data;
    }

    /** body Req137045 {applicationId, status 1 agree / 2 refuse, opinion}: a leader decides on an application. */
    private static JsonElement audit(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        Store store = call.store();
        JsonObject a = application(store, p);
        long teamId = Json.lng(a, "teamId");
        JsonObject team = TeamData.team(store, teamId);
        TeamData.requireLeader(store, teamId, viewer);
        int status = p.optInt("status", -1);
        if (status != 1 && status != 2) {
            throw ApiError.badInput("参数status取值错误");
        }
        if (Json.num(a, "status") != 0) {
            throw ApiError.badInput("该申请已经处理过了");
        }
        String opinion = p.text("opinion");
        if (status == 2 && opinion == null) {
            throw ApiError.badInput("请填写拒绝理由");
        }
        long applicant = Json.lng(a, "userId");
        String result = TeamData.businessData(String.valueOf(Json.lng(a, "id")), 0, null);
        a.addProperty("status", status);
        a.addProperty("opinion", opinion);
        a.addProperty("auditUserId", viewer);
        a.addProperty("auditTime", TeamData.now());
        String teamName = Json.str(team, "name");
        if (status == 1) {
            if (TeamData.role(store, teamId, applicant) < 0) {
                JsonObject m = new JsonObject();
                m.addProperty("teamId", teamId);
                m.addProperty("userId", applicant);
                m.addProperty("role", TeamData.ROLE_MEMBER);
                m.addProperty("joinTime", TeamData.now());
                store.insert(TeamData.MEMBERS, m);
                TeamData.addGrowth(store, teamId, JOIN_GROWTH, TeamData.userName(store, applicant) + "加入团队");
            }
            long projectId = Json.lng(a, "projectId");
            if (projectId != 0 && store.get("activities", projectId) != null && store.count("signups",
                    s -> Json.lng(s, "activityId") == projectId && Json.lng(s, "userId") == applicant) == 0) {
                JsonObject s = new JsonObject();
                s.addProperty("activityId", projectId);
                s.addProperty("userId", applicant);
                s.addProperty("realName", Json.str(a, "realName"));
                s.addProperty("idCard", Json.str(a, "idCard"));
                s.addProperty("time", TeamData.now());
                store.insert("signups", s);
            }
            TeamData.notify(store, applicant, teamId, 10, 0, Json.lng(a, "id"), "入队申请已通过",
                    "欢迎加入「" + teamName + "」", result);
            call.setMessage("已同意该申请");
        } else {
            TeamData.notify(store, applicant, teamId, 10, 0, Json.lng(a, "id"), "入队申请未通过",
                    "「" + teamName + "」拒绝了您的申请：" + opinion, result);
            call.setMessage("已拒绝该申请");
        }
        return null;
    }

    // ------------------------------------------------------------------ members and roles

    /** The team named by {@code id}, or else by the chat group {@code groupId}. */
    private static JsonObject teamByIdOrGroup(Call call) throws ApiError {
        Params p = call.params();
        if (p.has("id")) {
            return TeamData.team(call, "id");
        }
        String groupId = p.text("groupId");
        if (groupId == null) {
            throw ApiError.badInput("参数id不能为空");
        }
        JsonObject team = call.store().first(TeamData.TEAMS, t -> groupId.equals(Json.str(t, "groupId")));
        if (team == null) {
            throw ApiError.notFound("该群组没有对应的团队");
        }
        return team;
    }

    /**
     * params {id or groupId, fullName?, page (from 0), pageSize (0: all)} -> Res137013 data: the
     * members whose name contains fullName.
     */
    private static JsonElement memberList(Call call) throws ApiError {
        Store store = call.store();
        JsonObject team = teamByIdOrGroup(call);
        String name = call.params().text("fullName");
        List<JsonObject> list = members(store, Json.lng(team, "id"));
        if (name != null) {
            list.removeIf(m -> !TeamData.userName(store, Json.lng(m, "userId")).contains(name));
        }
        return memberItems(store, TeamData.pageOrAll(call.params(), list));
    }

    /** body Req137050 {id, deleteIds}: the founder removes backbones and members, a backbone removes members. */
    private static JsonElement deleteMembers(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        long teamId = Json.lng(TeamData.team(call, "id"), "id");
        TeamData.requireLeader(store, teamId, viewer);
        int myRole = TeamData.role(store, teamId, viewer);
        List<Long> ids = TeamData.idArray(call.params(), "deleteIds");
        if (ids.isEmpty()) {
            throw ApiError.badInput("请选择要移除的成员");
        }
        for (long id : ids) {
            int role = TeamData.role(store, teamId, id);
            if (role < 0) {
                throw ApiError.notFound("该用户不是团队成员");
            }
            if (id == viewer || role == TeamData.ROLE_FOUNDER
                    || (role == TeamData.ROLE_BACKBONE && myRole != TeamData.ROLE_FOUNDER)) {
                throw ApiError.notAllowed("无权移除" + TeamData.userName(store, id));
            }
        }
        for (long id : ids) {
            store.removeIf(TeamData.MEMBERS, TeamData.ofTeamUser(teamId, id));
        }
        call.setMessage("已移除" + ids.size() + "名成员");
        return null;
    }

    /** body Req137014 {id, setIds, cancleIds}: the founder makes members backbones, or backbones members again. */
    private static JsonElement setBackbones(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        long teamId = Json.lng(TeamData.team(call, "id"), "id");
        TeamData.requireFounder(store, teamId, viewer);
        List<Long> set = TeamData.idArray(call.params(), "setIds");
        List<Long> cancel = TeamData.idArray(call.params(), "cancleIds");
        if (set.isEmpty() && cancel.isEmpty()) {
            throw ApiError.badInput("请选择成员");
        }
        List<JsonObject> changes = new ArrayList<>();
        for (long id : set) {
            changes.add(memberWithRole(store, teamId, id, TeamData.ROLE_MEMBER, "不是普通成员"));
        }
        for (long id : cancel) {
            changes.add(memberWithRole(store, teamId, id, TeamData.ROLE_BACKBONE, "不是团队骨干"));
        }
        for (JsonObject m : changes) {
            boolean member = Json.num(m, "role") == TeamData.ROLE_MEMBER;
            m.addProperty("role", member ? TeamData.ROLE_BACKBONE : TeamData.ROLE_MEMBER);
        }
        call.setMessage("设置成功");
        return null;
    }

    private static JsonObject memberWithRole(Store store, long teamId, long userId, int role, String otherwise)
            throws ApiError {
        JsonObject m = TeamData.membership(store, teamId, userId);
        if (m == null) {
            throw ApiError.notFound("该用户不是团队成员");
        }
        if (Json.num(m, "role") != role) {
            throw ApiError.badInput(TeamData.userName(store, userId) + otherwise);
        }
        return m;
    }

    /** body Req136016 {id, fundId}: the founder hands the team to a member and becomes a backbone. */
    private static JsonElement transfer(Call call) throws ApiError {
        long viewer = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        JsonObject team = TeamData.team(call, "id");
        long teamId = Json.lng(team, "id");
        TeamData.requireFounder(store, teamId, viewer);
        long fundId = call.params().needLong("fundId");
        if (fundId == viewer) {
            throw ApiError.badInput("不能转让给自己");
        }
        JsonObject target = TeamData.membership(store, teamId, fundId);
        if (target == null) {
            throw ApiError.notFound("该用户不是团队成员");
        }
        target.addProperty("role", TeamData.ROLE_FOUNDER);
        TeamData.membership(store, teamId, viewer).addProperty("role", TeamData.ROLE_BACKBONE);
        TeamData.notify(store, fundId, teamId, 10, 0, teamId, "团队转让",
                "您已成为「" + Json.str(team, "name") + "」的创始人",
                TeamData.businessData(String.valueOf(teamId), 0, null));
        call.setMessage("团队已转让给" + TeamData.userName(store, fundId));
        return null;
    }

    // ------------------------------------------------------------------ member profile, reminders, followers

    /**
     * params {fundId} -> Res137015 data: a volunteer's public profile (certificate images from the
     * volunteer profile); loveForwardNum counts the team pages they shared.
     */
    private static JsonElement memberInfo(Call call) throws ApiError {
        long fundId = call.params().needLong("fundId");
        Store store = call.store();
        JsonObject user = TeamData.user(store, fundId);
        if (user == null) {
            throw ApiError.notFound("用户不存在");
        }
        JsonObject data = Json.pick(user, "headImage", "fullName", "serviceHour", "positiveEnergy", "userType");
        JsonObject profile = VolunteerData.profile(store, fundId);
        data.addProperty("volunteerImage", Json.str(profile, "volunteerImage"));
        data.addProperty("volunteerHorizontalImage", Json.str(profile, "volunteerHorizontalImage"));
        String number = Json.str(profile, "volunteerNumber");
        if (number != null && number.matches("\\d{1,9}")) {
            data.addProperty("volunteerNumber", Integer.parseInt(number));
        }
        data.addProperty("fundId", fundId);
        data.addProperty("loveForwardNum", store.count(TeamData.SHARES, s -> Json.lng(s, "userId") == fundId));
        return data;
    }

    /**
     * body Req137049 {groupId (the team id), groupName, emMessageId, receiverId, type 1 one member /
     * 2 all members}: tells the receivers that they were mentioned in the team chat.
     */
    private static JsonElement remind(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long viewer = Json.lng(user, "id");
        Params p = call.params();
        Store store = call.store();
        JsonObject team = TeamData.team(call, "groupId");
        long teamId = Json.lng(team, "id");
        if (TeamData.role(store, teamId, viewer) < 0) {
            throw ApiError.notAllowed("您不是该团队成员");
        }
        String messageId = p.need("emMessageId");
        int type = p.optInt("type", 0);
        List<Long> receivers = new ArrayList<>();
        if (type == 1) {
            long receiver = p.needLong("receiverId");
            if (receiver == viewer || TeamData.role(store, teamId, receiver) < 0) {
                throw ApiError.badInput("只能提醒团队的其他成员");
            }
            receivers.add(receiver);
        } else if (type == 2) {
            TeamData.requireLeader(store, teamId, viewer);
            for (JsonObject m : members(store, teamId)) {
                if (Json.lng(m, "userId") != viewer) {
                    receivers.add(Json.lng(m, "userId"));
                }
            }
        } else {
            throw ApiError.badInput("参数type取值错误");
        }
        String groupId = Json.str(team, "groupId");
        for (long receiver : receivers) {
            TeamData.notify(store, receiver, teamId, 10, 1, teamId, "有人@了你",
                    Json.str(user, "fullName") + "在「" + Json.str(team, "name") + "」群聊中提到了你",
                    TeamData.businessData(groupId, 1, messageId));
        }
        call.setMessage("已提醒" + receivers.size() + "人");
        return null;
    }

    /** params {id, lastTime?, pageSize} -> Res137058 data: the team's followers, newest first. */
    private static JsonElement followers(Call call) throws ApiError {
        Store store = call.store();
        long teamId = Json.lng(TeamData.team(call, "id"), "id");
        List<JsonObject> follows = store.find(TeamData.FOLLOWS, TeamData.ofTeam(teamId));
        follows.sort(Json.newestFirst("time"));
        JsonArray out = new JsonArray();
        for (JsonObject f : Paging.afterTime(call.params(), "lastTime", "pageSize", 20, follows, "time")) {
            long userId = Json.lng(f, "userId");
            JsonObject o = new JsonObject();
            o.addProperty("fundId", userId);
            o.addProperty("headImage", TeamData.userHead(store, userId));
            o.addProperty("fullName", TeamData.userName(store, userId));
            o.addProperty("attentionTime", Json.str(f, "time"));
            out.add(o);
        }
        return out;
    }
}
