/* Stand-in for the app's backend server (test-scope stub): login, logout and the user's own data. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/** Paths about the account: the session and the logged-in user's profile. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/login", AccountRoutes::login);
        r.add("/app-fund/logout", AccountRoutes::logout);
        r.add("/app-fund/volunteer/team/user/getUserInfo", AccountRoutes::userInfo);
        r.add("/app-fund/volunteer/team/check", AccountRoutes::teamCheck);
    }

    /** Req130002 {username, password, via} -> Res130002 data. */
    private static JsonElement login(Call call) throws ApiError {
        Params p = call.params();
        String username = p.need("username");
        String password = p.need("password");
        p.optInt("via", 1);
        JsonObject user = call.store().first("users", u -> username.equals(Json.str(u, "username")));
        if (user == null) {
            throw ApiError.notFound("该手机号尚未注册");
        }
        if (!password.equals(Json.str(user, "password"))) {
            throw ApiError.badInput("用户名或密码错误");
        }
        String token = call.login(Json.lng(user, "id"));
        call.setMessage("登录成功");
        JsonObject data = Json.pick(user, "id", "username", "headImage", "fullName", "jpushToken", "emchatToken");
        data.addProperty("bltToken", token);
        return data;
    }

    private static JsonElement logout(Call call) throws ApiError {
        call.requireUser();
        call.logout();
        call.setMessage("退出成功");
        return null;
    }

    /** MyInfoModel data of the logged-in user. */
    private static JsonElement userInfo(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject data = Json.pick(user, "id", "headImage", "fullName", "sex", "birthday", "userType",
                "serviceHour", "positiveEnergy", "totalAmount");
        String traderPassword = Json.str(user, "traderPassword");
        data.addProperty("isTraderPassword", traderPassword == null || traderPassword.isEmpty() ? 0 : 1);
        return data;
    }

    /** Res137068: 1 when the user leads a team (role 1 creator or 2 manager) and may publish, else 0. */
    private static JsonElement teamCheck(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        int leads = call.store().count("teamMembers",
                m -> Json.lng(m, "userId") == userId && (Json.num(m, "role") == 1 || Json.num(m, "role") == 2));
        return new JsonPrimitive(leads > 0 ? 1 : 0);
    }
}
