/* Stand-in for the app's backend server (test-scope stub): team data shared by several replies. */
package stubserver;

import com.google.gson.JsonObject;

/** Team fields as the app's beans name them, with counts and the viewer's membership from the store. */
final class Teams {
    private Teams() {
    }

    static boolean isMember(Store store, long teamId, long userId) {
        return userId != 0 && store.count("teamMembers",
                m -> Json.lng(m, "teamId") == teamId && Json.lng(m, "userId") == userId) > 0;
    }

    /** bean.VolunteerTeam; isRecommend 1 shows the join button, so it is 0 for the viewer's own teams. */
    static JsonObject volunteerTeam(Store store, JsonObject team, long userId) {
        long id = Json.lng(team, "id");
        JsonObject o = Json.pick(team, "id", "groupId", "name", "growthValue", "logoImage", "type", "isCorporation",
                "cityName");
        o.addProperty("memberNumber", store.count("teamMembers", m -> Json.lng(m, "teamId") == id));
        o.addProperty("isRecommend", isMember(store, id, userId) ? 0 : 1);
        return o;
    }

    /** The team fields that the charity-area items carry (teamId, teamName, ...), added to {@code item}. */
    static void addTeamFields(Store store, JsonObject item, long teamId, long userId) {
        JsonObject team = store.get("teams", teamId);
        item.addProperty("teamId", teamId);
        if (team != null) {
            item.addProperty("teamName", Json.str(team, "name"));
            item.addProperty("teamLogoImage", Json.str(team, "logoImage"));
            item.addProperty("teamType", Json.num(team, "type"));
            item.addProperty("isCorporation", Json.num(team, "isCorporation"));
            item.addProperty("isRecommend", isMember(store, teamId, userId) ? 0 : 1);
        }
    }
}
