/* Stand-in for the app's backend server (test-scope stub): records shared by the volunteer, quiz and wallet paths. */
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Helpers over the records that several volunteer-area paths share: the wallet ("wallets" balance per
 * user, "walletChanges", "donations"), positive energy ("energyRecords", the user's positiveEnergy),
 * service hours ("serviceRecords", the user's serviceHour), revive cards (the user's reviveNum) and the
 * volunteer profile ("volunteerProfiles"). Money is kept as text with two decimals.
 */
final class VolunteerData {
    /** Dates sent with a day only ("yyyy-MM-dd") or in {@link Times#FORMAT}. */
    private static final Pattern CURSOR = Pattern.compile("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2}:\\d{2})?");
    private static final Pattern SIX_DIGITS = Pattern.compile("\\d{6}");

    private VolunteerData() {
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String nowText() {
        return Times.format(now());
    }

    /** Milliseconds of a stored date field, 0 when absent or malformed. */
    static long time(JsonObject record, String field) {
        Long t = Times.tryParse(Json.str(record, field));
        return t == null ? 0L : t;
    }

    static JsonObject need(Store store, String collection, long id, String missing) throws ApiError {
        JsonObject o = store.get(collection, id);
        if (o == null) {
            throw ApiError.notFound(missing);
        }
        return o;
    }

    static long userId(JsonObject user) {
        return Json.lng(user, "id");
    }

    // ---- money ----

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.DOWN).toPlainString();
    }

    static BigDecimal amount(JsonObject o, String field) {
        String s = Json.str(o, field);
        if (s == null || s.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A positive amount with at most two decimals, else a "1002" error naming the parameter. */
    static BigDecimal needAmount(Params p, String name) throws ApiError {
        String s = p.need(name);
        BigDecimal v;
        try {
            v = new BigDecimal(s);
        } catch (NumberFormatException e) {
            throw ApiError.badInput("金额格式错误");
        }
        v = v.stripTrailingZeros();
        if (v.signum() <= 0) {
            throw ApiError.badInput("金额必须大于0");
        }
        if (v.scale() > 2) {
            throw ApiError.badInput("金额最多保留两位小数");
        }
        return v.setScale(2, RoundingMode.UNNECESSARY);
    }

    /** The wallet record of a user (created with a zero balance on first use). */
    static JsonObject wallet(Store store, long userId) {
        JsonObject w = store.first("wallets", o -> Json.lng(o, "userId") == userId);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("userId", userId);
            w.addProperty("restAmount", "0.00");
            store.insert("wallets", w);
        }
        return w;
    }

    static BigDecimal balance(Store store, long userId) {
        return amount(wallet(store, userId), "restAmount");
    }

    /** Adds income to the balance and a change record (tradeType 2) named {@code name}. */
    static void credit(Store store, long userId, BigDecimal amount, String name) {
        JsonObject w = wallet(store, userId);
        w.addProperty("restAmount", money(amount(w, "restAmount").add(amount)));
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("tradeType", 2);
        c.addProperty("status", 1);
        c.addProperty("amount", money(amount));
        c.addProperty("name", name);
        c.addProperty("serviceHour", 0);
        c.addProperty("createTime", nowText());
        store.insert("walletChanges", c);
    }

    /** Takes {@code amount} from the balance; a "1004" error when the balance is short. */
    static void debit(Store store, long userId, BigDecimal amount) throws ApiError {
        JsonObject w = wallet(store, userId);
        BigDecimal rest = amount(w, "restAmount");
        if (rest.compareTo(amount) < 0) {
            throw ApiError.notAllowed("零钱余额不足");
        }
        w.addProperty("restAmount", money(rest.subtract(amount)));
    }

    /** Checks the six-digit trade password against the user's stored one. */
    static void checkTraderPassword(JsonObject user, String password) throws ApiError {
        String stored = Json.str(user, "traderPassword");
        if (stored == null || stored.isEmpty()) {
            throw ApiError.notAllowed("请先设置交易密码");
        }
        if (password == null || password.trim().isEmpty()) {
            throw ApiError.badInput("请输入交易密码");
        }
        if (!stored.equals(password.trim())) {
            throw ApiError.notAllowed("交易密码错误");
        }
    }

    static String needSixDigits(Params p, String name) throws ApiError {
        String s = p.need(name);
        if (!SIX_DIGITS.matcher(s).matches()) {
            throw ApiError.badInput("交易密码应为6位数字");
        }
        return s;
    }

    /** Records a donation and adds it to the user's "love given" total. */
    static JsonObject donation(Store store, JsonObject user, BigDecimal amount, int donateType, String name,
                               long examId) {
        JsonObject d = new JsonObject();
        d.addProperty("userId", userId(user));
        d.addProperty("amount", money(amount));
        d.addProperty("donateType", donateType);
        d.addProperty("name", name);
        d.addProperty("serviceHour", 0);
        d.addProperty("status", 1);
        d.addProperty("tradeType", 3);
        d.addProperty("examId", examId);
        d.addProperty("createTime", nowText());
        store.insert("donations", d);
        user.addProperty("totalAmount", money(amount(user, "totalAmount").add(amount)));
        return d;
    }

    // ---- positive energy, service hours, revive cards ----

    static void addEnergy(Store store, JsonObject user, int num, String name, int type) {
        if (num == 0) {
            return;
        }
        user.addProperty("positiveEnergy", Json.num(user, "positiveEnergy") + num);
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId(user));
        r.addProperty("positiveEnergyNum", num);
        r.addProperty("name", name);
        r.addProperty("type", type);
        r.addProperty("updateTime", nowText());
        store.insert("energyRecords", r);
    }

    static void addServiceHours(Store store, JsonObject user, int hours, String taskName, long activityId) {
        // The user's total is in minutes (MyInfoModel.serviceHour), each record in hours.
        user.addProperty("serviceHour", Json.num(user, "serviceHour") + hours * 60);
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId(user));
        r.addProperty("serviceHour", hours);
        r.addProperty("taskName", taskName);
        r.addProperty("activityId", activityId);
        r.addProperty("date", nowText());
        store.insert("serviceRecords", r);
    }

    static double reviveNum(JsonObject user) {
        return user == null ? 0d : Json.dbl(user, "reviveNum");
    }

    static void setReviveNum(JsonObject user, double value) {
        user.addProperty("reviveNum", value);
    }

    /** A card count as the app shows it: "2", "0.5". */
    static String cards(double v) {
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }

    // ---- volunteer profile ----

    /** The volunteer profile of a user (starLevel 0, nothing submitted, when there is none yet). */
    static JsonObject profile(Store store, long userId) {
        JsonObject p = store.first("volunteerProfiles", o -> Json.lng(o, "userId") == userId);
        if (p == null) {
            p = new JsonObject();
            p.addProperty("userId", userId);
            p.addProperty("starLevel", 0);
            p.addProperty("isSubmit", 0);
            p.addProperty("verified", -1);
            p.addProperty("registerVia", 1);
            store.insert("volunteerProfiles", p);
        }
        return p;
    }

    /** Users who registered with this user's invite code, in registering order. */
    static List<JsonObject> invitedUsers(Store store, long userId) {
        List<JsonObject> users = store.find("users", u -> Json.lng(u, "inviterId") == userId);
        users.sort(Json.newestFirst("registerTime").reversed());
        return users;
    }

    /** Invites needed before the real-name step. */
    static int minRegisterNum(Store store) {
        JsonObject s = store.first("volunteerSettings", o -> true);
        return s == null ? 3 : Json.num(s, "minRegisterNum");
    }

    // ---- lists ----

    /**
     * Items of {@code newestFirst} whose {@code field} is older than the {@code lastTime} parameter
     * (a day or a full date; all when absent), at most {@code size} of them.
     */
    static List<JsonObject> olderThan(Params p, String lastTimeKey, List<JsonObject> newestFirst, String field,
                                      int size) throws ApiError {
        String last = p.text(lastTimeKey);
        if (last != null && !CURSOR.matcher(last).matches()) {
            throw ApiError.badInput("参数" + lastTimeKey + "格式错误，应为" + Times.FORMAT);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : newestFirst) {
            String t = Json.str(o, field);
            if (last == null || (t != null && t.compareTo(last) < 0)) {
                out.add(o);
                if (out.size() == size) {
                    break;
                }
            }
        }
        return out;
    }

    static int pageSize(Params p, String key, int fallback) throws ApiError {
        int size = p.optInt(key, fallback);
        if (size <= 0 || size > 1000) {
            throw ApiError.badInput("参数" + key + "应在1到1000之间");
        }
        return size;
    }

    /** The user's name as lists show it: full name, else the phone number. */
    static String displayName(JsonObject user) {
        String name = Json.str(user, "fullName");
        return name == null || name.isEmpty() ? Json.str(user, "username") : name;
    }
}
