/* Stand-in for the app's backend server (test-scope stub): the team area's paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Paths of the team area: finding, creating, following, joining, signing in to and editing teams
 * (here), members and applications ({@link TeamMemberRoutes}), the team board, topics, notices,
 * briefings and activities ({@link TeamBoardRoutes}) and the volunteer's own team data
 * ({@link TeamUserRoutes}). The records are described in {@link TeamData}.
 */
final class TeamRoutes {
    private static final String BASE = "/app-fund/volunteer/team/";
    /** Positive energy a daily sign-in gives, and the bonus of every seventh day in a row. */
    private static final int SIGN_ENERGY = 5;
    private static final int SIGN_REWARD = 20;

    private TeamRoutes() {
    }

    static void register(Router r) {
        r.add(BASE + "validCreateTeam", TeamRoutes::validCreateTeam);
        r.add(BASE + "validTeamName", TeamRoutes::validTeamName);
        r.add(BASE + "getVolunteerTagList", TeamRoutes::volunteerTags);
        r.add(BASE + "addVolunteerTeam", TeamRoutes::addTeam);
        r.add(BASE + "getVolunteerTeam", TeamRoutes::myTeams);
        r.add(BASE + "getVolunteerTeamPagingList", TeamRoutes::searchTeams);
        r.add(BASE + "getRecommendTeamList", TeamRoutes::recommendTeams);
        r.add(BASE + "getTeamByCreateTime", TeamRoutes::newestTeams);
        r.add(BASE + "getTeamByCity", TeamRoutes::teamsByCity);
        r.add(BASE + "getTeamRankList", TeamRoutes::teamRank);
        r.add(BASE + "getPublishTeamList", TeamRoutes::publishTeams);
        r.add(BASE + "getMemberTeam", TeamRoutes::memberTeams);
        r.add(BASE + "getUserTeamRealation", TeamRoutes::relation);
        r.add(BASE + "getVolunteerTeamDetail", TeamRoutes::detail);
        r.add(BASE + "getTeamId", TeamRoutes::teamByGroup);
        r.add(BASE + "getTeamQrcode", TeamRoutes::qrcode);
        r.add(BASE + "share", TeamRoutes::share);
        r.add(BASE + "updateTeamAttention", TeamRoutes::attention);
        r.add(BASE + "volunteerTeamSign", TeamRoutes::sign);
        r.add(BASE + "quitVolunteerTeam", TeamRoutes::quit);
        r.add(BASE + "updateVolunteerTeamLogo", TeamRoutes::updateLogo);
        r.add(BASE + "updateCoverImage", TeamRoutes::updateCover);
        r.add(BASE + "updateVolunteerTeam", TeamRoutes::updateTeam);
        r.add(BASE + "updateVolunteerTeamName", TeamRoutes::updateName);
        r.add(BASE + "updateVolunteerTeamIntro", TeamRoutes::updateIntro);
        r.add(BASE + "getTeamTagList", TeamRoutes::teamTags);
        r.add(BASE + "updateTeamTag", TeamRoutes::updateTags);
        r.add(BASE + "getGrowthDetail", TeamRoutes::growthDetail);
        r.add(BASE + "getGrowthRecord", TeamRoutes::growthRecords);
        TeamMemberRoutes.register(r);
        TeamBoardRoutes.register(r);
        TeamUserRoutes.register(r);
    }

    // ------------------------------------------------------------------ creating

    /** Only formal volunteers (userType 2 and up) may create a team. */
    private static JsonElement validCreateTeam(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        if (Json.num(user, "userType") < 2) {
            throw ApiError.notAllowed("成为正式志愿者后才能创建团队");
        }
        call.setMessage("可以创建团队");
        return null;
    }

    /** params {name} -> Res137043 data: 0 the name is free, 1 a team already uses it. */
    private static JsonElement validTeamName(Call call) throws ApiError {
        String name = call.params().need("name");
        return new JsonPrimitive(nameTaken(call.store(), name, 0) ? 1 : 0);
    }

    private static boolean nameTaken(Store store, String name, long exceptTeamId) {
        return store.count(TeamData.TEAMS, t -> name.equals(Json.str(t, "name")) && Json.lng(t, "id") != exceptTeamId) > 0;
    }

    /** Res137004 data: the team tags (type 2). */
    private static JsonElement volunteerTags(Call call) {
        List<JsonObject> tags = call.store().find(TeamData.TAGS, t -> Json.num(t, "type") == 2);
        tags.sort(Json.byId());
        JsonArray out = new JsonArray();
        for (JsonObject t : tags) {
            out.add(Json.pick(t, "id", "name", "type"));
        }
        return out;
    }

    /**
     * body Req137005 {name, description, tagIds "1,2,", provinceId, cityId, countyId, logoImage,
     * coverImage, descriptionImage1..9}: a new team with the user as founder.
     */
    private static JsonElement addTeam(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        validCreateTeam(call);
        Params p = call.params();
        Store store = call.store();
        String name = p.need("name");
        if (name.length() > 20) {
            throw ApiError.badInput("团队名称不能超过20个字");
        }
        if (nameTaken(store, name, 0)) {
            throw ApiError.badInput("团队名称已经被使用");
        }
        List<Long> tagIds = checkedTags(store, p.text("tagIds"));
        String logo = TeamData.saveImage(store, p, "logoImage");
        if (logo == null) {
            throw ApiError.badInput("请上传团队Logo");
        }
        String cover = TeamData.saveImage(store, p, "coverImage");
        JsonArray images = TeamData.saveImages(store, p, "descriptionImage");
        JsonObject team = new JsonObject();
        team.addProperty("name", name);
        team.addProperty("growthValue", 0);
        team.addProperty("logoImage", logo);
        team.addProperty("type", 1);
        team.addProperty("isCorporation", 0);
        team.addProperty("recommended", false);
        store.insert(TeamData.TEAMS, team);
        long teamId = Json.lng(team, "id");
        team.addProperty("groupId", "hxgroup" + (1000 + teamId));
        JsonObject profile = TeamData.profile(store, teamId);
        profile.addProperty("provinceId", p.text("provinceId"));
        profile.addProperty("cityId", p.text("cityId"));
        profile.addProperty("countyId", p.text("countyId"));
        profile.addProperty("description", p.str("description") == null ? "" : p.str("description").trim());
        profile.addProperty("coverImage", cover);
        profile.add("descriptionImages", images);
        profile.add("tagIds", Json.array(toJson(tagIds)));
        profile.addProperty("createTime", TeamData.now());
        JsonObject member = new JsonObject();
        member.addProperty("teamId", teamId);
        member.addProperty("userId", Json.lng(user, "id"));
        member.addProperty("role", TeamData.ROLE_FOUNDER);
        member.addProperty("joinTime", TeamData.now());
        store.insert(TeamData.MEMBERS, member);
        call.setMessage("团队创建成功");
        return null;
    }

    /** Tag ids from "3,7,9", each a known team tag. */
    private static List<Long> checkedTags(Store store, String text) throws ApiError {
        List<Long> ids = TeamData.idList(text, "tagIds");
        for (long id : ids) {
            JsonObject tag = store.get(TeamData.TAGS, id);
            if (tag == null || Json.num(tag, "type") != 2) {
                throw ApiError.badInput("团队标签不存在: " + id);
            }
        }
        return ids;
    }

    private static List<JsonPrimitive> toJson(List<Long> ids) {
        List<JsonPrimitive> out = new ArrayList<>();
        for (long id : ids) {
            out.add(new JsonPrimitive(id));
        }
        return out;
    }

    // ------------------------------------------------------------------ lists

    private static Comparator<JsonObject> byGrowth() {
        return Comparator.comparingLong((JsonObject t) -> -Json.lng(t, "growthValue")).thenComparing(Json.byId());
    }

    /** Res137001 data: recommended teams, and the teams the user founded, joined and follows. */
    private static JsonElement myTeams(Call call) {
        Store store = call.store();
        long userId = call.userId();
        List<JsonObject> recommended = new ArrayList<>();
        List<JsonObject> created = new ArrayList<>();
        List<JsonObject> joined = new ArrayList<>();
        List<JsonObject> followed = new ArrayList<>();
        for (JsonObject t : store.all(TeamData.TEAMS)) {
            long id = Json.lng(t, "id");
            int role = TeamData.role(store, id, userId);
            if (role == TeamData.ROLE_FOUNDER) {
                created.add(t);
            } else if (role >= 0) {
                joined.add(t);
            } else if (TeamData.follows(store, id, userId)) {
                followed.add(t);
            } else if (Json.bool(t, "recommended")) {
                recommended.add(t);
            }
        }
        recommended.sort(byGrowth());
        JsonObject data = new JsonObject();
        data.add("recommendTeamList", TeamData.teamInfos(store, recommended, userId));
        data.add("createTeamList", TeamData.teamInfos(store, created, userId));
        data.add("joinTeamList", TeamData.teamInfos(store, joined, userId));
        data.add("attentionTeamList", TeamData.teamInfos(store, followed, userId));
        return data;
    }

    /**
     * params {keyCode?, provinceId?, cityId?, countyId?, page, pageSize} -> Res137002 data: teams
     * whose name contains keyCode or whose id is keyCode, in the region, by growth.
     */
    private static JsonElement searchTeams(Call call) throws ApiError {
        Params p = call.params();
        Store store = call.store();
        String key = p.text("keyCode");
        List<JsonObject> found = store.find(TeamData.TEAMS, t -> key == null
                || Json.str(t, "name").contains(key) || key.equals(String.valueOf(Json.lng(t, "id"))));
        found.removeIf(t -> !inRegion(store, t, p));
        found.sort(byGrowth());
        return TeamData.teamInfos(store, Paging.byPage(p, "page", 0, "pageSize", 20, found).items, call.userId());
    }

    /** Whether the team's region matches the province, city and county (countyId or countryId) sent. */
    private static boolean inRegion(Store store, JsonObject team, Params p) {
        JsonObject profile = TeamData.profile(store, Json.lng(team, "id"));
        String county = p.has("countyId") ? p.text("countyId") : p.text("countryId");
        return same(p.text("provinceId"), profile, "provinceId") && same(p.text("cityId"), profile, "cityId")
                && same(county, profile, "countyId");
    }

    private static boolean same(String wanted, JsonObject profile, String field) {
        return wanted == null || wanted.equals(Json.str(profile, field));
    }

    /** params {page?, pageSize?} -> Res137042 data: the recommended teams, by growth. */
    private static JsonElement recommendTeams(Call call) throws ApiError {
        List<JsonObject> teams = call.store().find(TeamData.TEAMS, t -> Json.bool(t, "recommended"));
        teams.sort(byGrowth());
        return TeamData.teamInfos(call.store(), TeamData.pageOrAll(call.params(), teams), call.userId());
    }

    /** params {page?, pageSize?} -> Res137042 data: teams, newest first. */
    private static JsonElement newestTeams(Call call) throws ApiError {
        Store store = call.store();
        List<JsonObject> teams = store.all(TeamData.TEAMS);
        teams.sort(Comparator.comparing((JsonObject t) -> {
            String created = Json.str(TeamData.profile(store, Json.lng(t, "id")), "createTime");
            return created == null ? "" : created;
        }).reversed().thenComparing(Json.byId().reversed()));
        return TeamData.teamInfos(store, TeamData.pageOrAll(call.params(), teams), call.userId());
    }

    /** params {provinceId?, cityId?, countyId or countryId?, page?, pageSize?} -> Res137042 data: teams of that region. */
    private static JsonElement teamsByCity(Call call) throws ApiError {
        Store store = call.store();
        Params p = call.params();
        List<JsonObject> teams = store.find(TeamData.TEAMS, t -> inRegion(store, t, p));
        teams.sort(byGrowth());
        return TeamData.teamInfos(store, TeamData.pageOrAll(p, teams), call.userId());
    }

    /** Res137061 data: the 50 teams with the most growth. */
    private static JsonElement teamRank(Call call) {
        List<JsonObject> teams = call.store().all(TeamData.TEAMS);
        teams.sort(byGrowth());
        return TeamData.teamInfos(call.store(), Paging.slice(teams, 0, 50), call.userId());
    }

    /** params {page?, pageSize} -> Res137063 data: the teams the user may publish for (founder or backbone). */
    private static JsonElement publishTeams(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        List<JsonObject> teams = store.find(TeamData.TEAMS, t -> TeamData.isLeader(store, Json.lng(t, "id"), userId));
        teams.sort(Json.byId());
        return TeamData.teamInfos(store, TeamData.pageOrAll(call.params(), teams), userId);
    }

    /** params {fundId} -> Res137054 data: the teams that user belongs to. */
    private static JsonElement memberTeams(Call call) throws ApiError {
        long fundId = call.params().needLong("fundId");
        Store store = call.store();
        if (TeamData.user(store, fundId) == null) {
            throw ApiError.notFound("用户不存在");
        }
        List<JsonObject> teams = store.find(TeamData.TEAMS, t -> TeamData.role(store, Json.lng(t, "id"), fundId) >= 0);
        teams.sort(byGrowth());
        return TeamData.teamInfos(store, teams, call.userId());
    }

    // ------------------------------------------------------------------ one team

    /** params {id} -> Res137010 data {type}: 0 none, 1 following, 2 member, 3 backbone, 4 founder. */
    private static JsonElement relation(Call call) throws ApiError {
        JsonObject team = TeamData.team(call, "id");
        JsonObject data = new JsonObject();
        data.addProperty("type", TeamData.relationKind(call.store(), Json.lng(team, "id"), call.userId()));
        return data;
    }

    /** params {id} -> Res137007 data: the team with its counts, members, tags and the viewer's relation. */
    private static JsonElement detail(Call call) throws ApiError {
        Store store = call.store();
        JsonObject team = TeamData.team(call, "id");
        long id = Json.lng(team, "id");
        long userId = call.userId();
        JsonObject profile = TeamData.profile(store, id);
        JsonObject o = Json.pick(team, "id", "name", "groupId", "logoImage", "growthValue");
        o.addProperty("coverImage", Json.str(profile, "coverImage"));
        o.addProperty("teamMemberCount", TeamData.memberCount(store, id));
        o.addProperty("ralationType", TeamData.relationType(store, id, userId));
        int role = TeamData.role(store, id, userId);
        o.addProperty("level", role < 0 ? 0 : TeamData.level(role));
        o.add("teamMemberList", TeamMemberRoutes.memberItems(store, TeamMemberRoutes.members(store, id)));
        o.add("teamTagList", TeamData.tagNames(store, id));
        o.addProperty("provinceId", Json.str(profile, "provinceId"));
        o.addProperty("cityId", Json.str(profile, "cityId"));
        o.addProperty("countryId", Json.str(profile, "countyId"));
        String description = Json.str(profile, "description");
        o.addProperty("description", description == null ? "" : description);
        String forwardUrl = Json.str(profile, "forwardUrl");
        o.addProperty("forwardUrl", forwardUrl == null ? "" : forwardUrl);
        o.addProperty("forwordInfo", description == null ? "" : description);
        o.addProperty("isSignIn", signedOn(store, id, userId, today()) ? 1 : 0);
        o.addProperty("attentionCount", store.count(TeamData.FOLLOWS, TeamData.ofTeam(id)));
        o.add("contentImageList", TeamData.strings(profile.get("descriptionImages")));
        return o;
    }

    /** params {groupId} -> Res137051 data {id, name, em_message_id}: the team of a chat group. */
    private static JsonElement teamByGroup(Call call) throws ApiError {
        String groupId = call.params().need("groupId");
        JsonObject team = call.store().first(TeamData.TEAMS, t -> groupId.equals(Json.str(t, "groupId")));
        if (team == null) {
            throw ApiError.notFound("该群组没有对应的团队");
        }
        JsonObject data = Json.pick(team, "id", "name");
        data.addProperty("em_message_id", groupId);
        return data;
    }

    /** params {id} -> Res137018 data: the team's join code picture (made once, then kept), logo and name. */
    private static JsonElement qrcode(Call call) throws ApiError {
        Store store = call.store();
        JsonObject team = TeamData.team(call, "id");
        long id = Json.lng(team, "id");
        JsonObject profile = TeamData.profile(store, id);
        if (Json.str(profile, "qrcodeImage") == null) {
            String text = "team:" + id + ":" + Json.str(team, "groupId");
            profile.addProperty("qrcodeImage", store.saveUpload(TeamData.codeImage(text), "png"));
        }
        JsonObject data = Json.pick(team, "id", "logoImage", "name");
        data.addProperty("qrcodeImage", Json.str(profile, "qrcodeImage"));
        return data;
    }

    /** body Req138005 {teamId}: records that the user shared the team page. */
    private static JsonElement share(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject team = TeamData.team(call, "teamId");
        JsonObject record = new JsonObject();
        record.addProperty("teamId", Json.lng(team, "id"));
        record.addProperty("userId", Json.lng(user, "id"));
        record.addProperty("time", TeamData.now());
        call.store().insert(TeamData.SHARES, record);
        call.setMessage("分享成功");
        return null;
    }

    // ------------------------------------------------------------------ follow, sign in, quit

    /** body Req137044 {id, status "1" follow / "0" unfollow}. */
    private static JsonElement attention(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        long teamId = Json.lng(TeamData.team(call, "id"), "id");
        String status = call.params().need("status");
        if (TeamData.role(store, teamId, userId) >= 0) {
            throw ApiError.badInput("您已是该团队成员");
        }
        boolean following = TeamData.follows(store, teamId, userId);
        if ("1".equals(status)) {
            if (following) {
                throw ApiError.badInput("您已关注该团队");
            }
            JsonObject follow = new JsonObject();
            follow.addProperty("teamId", teamId);
            follow.addProperty("userId", userId);
            follow.addProperty("time", TeamData.now());
            store.insert(TeamData.FOLLOWS, follow);
            call.setMessage("关注成功");
        } else if ("0".equals(status)) {
            if (!following) {
                throw ApiError.badInput("您还没有关注该团队");
            }
            store.removeIf(TeamData.FOLLOWS, TeamData.ofTeamUser(teamId, userId));
            call.setMessage("已取消关注");
        } else {
            throw ApiError.badInput("参数status取值错误");
        }
        return null;
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static boolean signedOn(Store store, long teamId, long userId, String date) {
        return userId != 0 && store.count(TeamData.SIGNS, TeamData.ofTeamUser(teamId, userId).and(s -> {
            String signed = Json.str(s, "date");
            return signed != null && signed.startsWith(date);
        })) > 0;
    }

    /**
     * body Req137064 {id} -> Res137064 data: today's sign-in of a member. Gives SIGN_ENERGY positive
     * energy, plus SIGN_REWARD on every seventh day in a row, and one growth point to the team.
     */
    private static JsonElement sign(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        Store store = call.store();
        long teamId = Json.lng(TeamData.team(call, "id"), "id");
        if (TeamData.role(store, teamId, userId) < 0) {
            throw ApiError.notAllowed("加入团队后才能签到");
        }
        LocalDate day = LocalDate.now();
        if (signedOn(store, teamId, userId, day.toString())) {
            throw ApiError.badInput("今天已经签到过了");
        }
        int days = 1;
        for (LocalDate d = day.minusDays(1); signedOn(store, teamId, userId, d.toString()); d = d.minusDays(1)) {
            days++;
        }
        boolean reward = days % 7 == 0;
        JsonObject record = new JsonObject();
        record.addProperty("teamId", teamId);
        record.addProperty("userId", userId);
        record.addProperty("date", day.toString());
        record.addProperty("time", TeamData.now());
        store.insert(TeamData.SIGNS, record);
        VolunteerData.addEnergy(store, user, SIGN_ENERGY + (reward ? SIGN_REWARD : 0), "团队签到", 1);
        TeamData.addGrowth(store, teamId, 1, Json.str(user, "fullName") + "签到");
        JsonObject data = new JsonObject();
        data.addProperty("signDay", days);
        data.addProperty("poorDay", (7 - days % 7) % 7);
        data.addProperty("energy", SIGN_ENERGY);
        data.addProperty("isReward", reward ? 1 : 0);
        data.addProperty("rewardEnergy", SIGN_REWARD);
        call.setMessage("签到成功");
        return data;
    }

    /** body Req137017 {id}: leaves the team; the founder leaving dissolves it. */
    private static JsonElement quit(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        JsonObject team = TeamData.team(call, "id");
        long teamId = Json.lng(team, "id");
        int role = TeamData.role(store, teamId, userId);
        if (role < 0) {
            throw ApiError.badInput("您不是该团队成员");
        }
        if (role != TeamData.ROLE_FOUNDER) {
            store.removeIf(TeamData.MEMBERS, TeamData.ofTeamUser(teamId, userId));
            call.setMessage("已退出团队");
            return null;
        }
        for (long memberId : memberIds(store, teamId)) {
            if (memberId != userId) {
                TeamData.notify(store, memberId, teamId, 10, 3, teamId, "团队解散",
                        "「" + Json.str(team, "name") + "」已被创始人解散",
                        TeamData.businessData(String.valueOf(teamId), 3, null));
            }
        }
        for (int subject = 0; subject < TeamData.KINDS.length; subject++) {
            for (JsonObject o : store.find(TeamData.COLLECTIONS[subject], TeamData.ofTeam(teamId))) {
                TeamData.removeContent(store, subject, Json.lng(o, "id"));
            }
        }
        for (String collection : new String[]{TeamData.MEMBERS, TeamData.FOLLOWS, TeamData.SIGNS,
                TeamData.APPLICATIONS, TeamData.GROWTH, TeamData.PROFILES}) {
            store.removeIf(collection, TeamData.ofTeam(teamId));
        }
        store.remove(TeamData.TEAMS, teamId);
        call.setMessage("团队已解散");
        return null;
    }

    private static List<Long> memberIds(Store store, long teamId) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject m : store.find(TeamData.MEMBERS, TeamData.ofTeam(teamId))) {
            ids.add(Json.lng(m, "userId"));
        }
        return ids;
    }

    // ------------------------------------------------------------------ settings (founder)

    /** The team named by {@code id}, after checking that the logged-in user founded it. */
    private static JsonObject founderTeam(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        JsonObject team = TeamData.team(call, "id");
        TeamData.requireFounder(call.store(), Json.lng(team, "id"), userId);
        return team;
    }

    /** body Req137012 {id, logoImage}. */
    private static JsonElement updateLogo(Call call) throws ApiError {
        JsonObject team = founderTeam(call);
        String logo = TeamData.saveImage(call.store(), call.params(), "logoImage");
        if (logo == null) {
            throw ApiError.badInput("参数logoImage不能为空");
        }
        team.addProperty("logoImage", logo);
        call.setMessage("团队Logo已更新");
        return null;
    }

    /** body Req137047 {id, coverImage}. */
    private static JsonElement updateCover(Call call) throws ApiError {
        JsonObject team = founderTeam(call);
        String cover = TeamData.saveImage(call.store(), call.params(), "coverImage");
        if (cover == null) {
            throw ApiError.badInput("参数coverImage不能为空");
        }
        TeamData.profile(call.store(), Json.lng(team, "id")).addProperty("coverImage", cover);
        call.setMessage("团队头图已更新");
        return null;
    }

    /**
     * body Req137067 {id, name?, description?, provinceId/cityId/countyId?, tagIds?, delImageUrls?,
     * logoImage?, coverImage?, newImages [{descriptionImage}]?}: changes only what is sent.
     */
    private static JsonElement updateTeam(Call call) throws ApiError {
        JsonObject team = founderTeam(call);
        Params p = call.params();
        Store store = call.store();
        long teamId = Json.lng(team, "id");
        JsonObject profile = TeamData.profile(store, teamId);
        String name = p.text("name");
        if (name != null) {
            setName(store, team, name);
        }
        if (p.str("description") != null) {
            profile.addProperty("description", p.str("description").trim());
        }
        if (p.has("provinceId") || p.has("cityId") || p.has("countyId")) {
            profile.addProperty("provinceId", p.text("provinceId"));
            profile.addProperty("cityId", p.text("cityId"));
            profile.addProperty("countyId", p.text("countyId"));
        }
        if (p.has("tagIds")) {
            profile.add("tagIds", Json.array(toJson(checkedTags(store, p.text("tagIds")))));
        }
        JsonArray images = TeamData.strings(profile.get("descriptionImages"));
        List<String> removed = new ArrayList<>();
        for (String url : p.has("delImageUrls") ? p.text("delImageUrls").split(",") : new String[0]) {
            if (!url.trim().isEmpty()) {
                removed.add(TeamData.uploadPath(url.trim()));
            }
        }
        JsonArray kept = new JsonArray();
        for (JsonElement e : images) {
            if (!removed.contains(e.getAsString())) {
                kept.add(e);
            }
        }
        JsonElement added = p.raw("newImages");
        if (added != null) {
            if (!added.isJsonArray()) {
                throw ApiError.badInput("参数newImages格式错误");
            }
            for (JsonElement item : added.getAsJsonArray()) {
                if (!item.isJsonObject()) {
                    throw ApiError.badInput("参数newImages格式错误");
                }
                String path = TeamData.saveImage(store, new Params(item.getAsJsonObject()), "descriptionImage");
                if (path != null) {
                    kept.add(path);
                }
            }
        }
        if (kept.size() > 9) {
            throw ApiError.badInput("团队简介图片最多9张");
        }
        profile.add("descriptionImages", kept);
        String logo = TeamData.saveImage(store, p, "logoImage");
        if (logo != null) {
            team.addProperty("logoImage", logo);
        }
        String cover = TeamData.saveImage(store, p, "coverImage");
        if (cover != null) {
            profile.addProperty("coverImage", cover);
        }
        call.setMessage("保存成功");
        return null;
    }

    private static void setName(Store store, JsonObject team, String name) throws ApiError {
        if (name.length() > 20) {
            throw ApiError.badInput("团队名称不能超过20个字");
        }
        if (nameTaken(store, name, Json.lng(team, "id"))) {
            throw ApiError.badInput("团队名称已经被使用");
        }
        team.addProperty("name", name);
    }

    /** body Req137008 {id, name}. */
    private static JsonElement updateName(Call call) throws ApiError {
        JsonObject team = founderTeam(call);
        setName(call.store(), team, call.params().need("name"));
        call.setMessage("团队名称已更新");
        return null;
    }

    /** body Req137009 {id, description, descriptionImage1..9}: new images replace the old ones. */
    private static JsonElement updateIntro(Call call) throws ApiError {
        JsonObject team = founderTeam(call);
        Params p = call.params();
        String description = p.need("description");
        JsonObject profile = TeamData.profile(call.store(), Json.lng(team, "id"));
        JsonArray images = TeamData.saveImages(call.store(), p, "descriptionImage");
        profile.addProperty("description", description);
        if (images.size() > 0) {
            profile.add("descriptionImages", images);
        }
        call.setMessage("团队简介已更新");
        return null;
    }

    /** params {id} -> Res137056 data: the team's tags (VolunteerTagInfo). */
    private static JsonElement teamTags(Call call) throws ApiError {
        Store store = call.store();
        JsonObject team = TeamData.team(call, "id");
        JsonArray out = new JsonArray();
        for (JsonElement id : TeamData.strings(TeamData.profile(store, Json.lng(team, "id")).get("tagIds"))) {
            JsonObject tag = store.get(TeamData.TAGS, id.getAsLong());
            if (tag != null) {
                out.add(Json.pick(tag, "id", "name", "type"));
            }
        }
        return out;
    }

    /** body Req137055 {id, tagIds "1,2"}. */
    private static JsonElement updateTags(Call call) throws ApiError {
        JsonObject team = founderTeam(call);
        List<Long> ids = checkedTags(call.store(), call.params().need("tagIds"));
        TeamData.profile(call.store(), Json.lng(team, "id")).add("tagIds", Json.array(toJson(ids)));
        call.setMessage("团队标签已更新");
        return null;
    }

    // ------------------------------------------------------------------ growth

    /** params {id} -> Req137041 data {teamId, teamName, logoImage, startLevel, totalGrowthValue}. */
    private static JsonElement growthDetail(Call call) throws ApiError {
        JsonObject team = TeamData.team(call, "id");
        JsonObject data = new JsonObject();
        data.addProperty("teamId", Json.lng(team, "id"));
        data.addProperty("teamName", Json.str(team, "name"));
        data.addProperty("logoImage", Json.str(team, "logoImage"));
        data.addProperty("startLevel", TeamData.starLevel(Json.num(team, "growthValue")));
        data.addProperty("totalGrowthValue", Json.num(team, "growthValue"));
        return data;
    }

    /** params {id, page (from 0), pageSize} -> Req137048 data: the team's growth records, newest first. */
    private static JsonElement growthRecords(Call call) throws ApiError {
        JsonObject team = TeamData.team(call, "id");
        List<JsonObject> records = call.store().find(TeamData.GROWTH, TeamData.ofTeam(Json.lng(team, "id")));
        records.sort(Json.newestFirst("growthTime"));
        JsonArray out = new JsonArray();
        for (JsonObject g : Paging.byPage(call.params(), "page", 0, "pageSize", 20, records).items) {
            out.add(Json.pick(g, "id", "growthValue", "growthDetail", "growthTime"));
        }
        return out;
    }
}
