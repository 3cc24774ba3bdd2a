/* Stand-in for the app's backend server (test-scope stub): the aid area's paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

/**
 * Paths of the aid area: the account (register, passwords, SMS codes, profile, bank cards,
 * addresses), public dictionaries, medical aid applications, fund-raising projects and the
 * message centre. The routes live in AidAccountRoutes, AidApplyRoutes, AidFundRoutes and
 * AidMessageRoutes; this class registers them and holds the helpers they share.
 */
final class AidRoutes {
    /** SMS codes sent: {telephone, type, code, createTime, used}; tests read the code here. */
    static final String SMS_CODES = "sms_codes";
    /** How long a sent SMS code stays valid. */
    static final long SMS_CODE_TTL_MILLIS = 10 * 60_000L;

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private AidRoutes() {
    }

    static void register(Router r) {
        AidAccountRoutes.register(r);
        AidApplyRoutes.register(r);
        AidFundRoutes.register(r);
        AidMessageRoutes.register(r);
    }

    static String now() {
        return Times.format(System.currentTimeMillis());
    }

    /** The record of a collection with that id, or a "1003" error with the message. */
    static JsonObject need(Store store, String collection, long id, String notFound) throws ApiError {
        JsonObject o = store.get(collection, id);
        if (o == null) {
            throw ApiError.notFound(notFound);
        }
        return o;
    }

    /** The logged-in user's own record of a collection (field userId), or a "1003" error. */
    static JsonObject own(Call call, String collection, long id, String notFound) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        JsonObject o = call.store().get(collection, id);
        if (o == null || Json.lng(o, "userId") != userId) {
            throw ApiError.notFound(notFound);
        }
        return o;
    }

    /** An 11-digit mobile number parameter, or a "1002" error. */
    static String phone(Params p, String name) throws ApiError {
        String phone = p.need(name);
        if (!PHONE.matcher(phone).matches()) {
            throw ApiError.badInput("手机号码格式不正确");
        }
        return phone;
    }

    static JsonObject userByPhone(Store store, String phone) {
        return store.first("users", u -> phone.equals(Json.str(u, "username")));
    }

    /** A password of 6 to 16 letters or digits, or a "1002" error. */
    static String password(Params p, String name) throws ApiError {
        String password = p.need(name);
        if (!password.matches("[\\da-zA-Z]{6,16}")) {
            throw ApiError.badInput("密码必须是6-16位的数字或字母");
        }
        return password;
    }

    /** Stores a new SMS code for the phone and returns its record. */
    static JsonObject sendSmsCode(Store store, String phone, int type) {
        JsonObject o = new JsonObject();
        o.addProperty("telephone", phone);
        o.addProperty("type", type);
        o.addProperty("code", String.format(Locale.ROOT, "%04d", ThreadLocalRandom.current().nextInt(10000)));
        o.addProperty("createTime", now());
        o.addProperty("sentAt", System.currentTimeMillis());
        o.addProperty("used", false);
        return store.insert(SMS_CODES, o);
    }

    /**
     * Checks a code against the newest code sent to the phone (of that type when type is not
     * null): it must match, be unused and younger than {@link #SMS_CODE_TTL_MILLIS}. With
     * consume, the code cannot be used again.
     */
    static void checkSmsCode(Store store, String phone, String code, Integer type, boolean consume) throws ApiError {
        if (code == null || code.trim().isEmpty()) {
            throw ApiError.badInput("请输入验证码");
        }
        JsonObject newest = null;
        for (JsonObject o : store.find(SMS_CODES, c -> phone.equals(Json.str(c, "telephone"))
                && (type == null || Json.num(c, "type") == type))) {
            if (newest == null || Json.lng(o, "id") > Json.lng(newest, "id")) {
                newest = o;
            }
        }
        if (newest == null || !code.trim().equals(Json.str(newest, "code")) || Json.bool(newest, "used")) {
            throw ApiError.badInput("验证码错误");
        }
        if (System.currentTimeMillis() - Json.lng(newest, "sentAt") > SMS_CODE_TTL_MILLIS) {
            throw ApiError.badInput("验证码已过期，请重新获取");
        }
        if (consume) {
            newest.addProperty("used", true);
        }
    }

    /** A stored file path for a URL of this server's uploads ("/upload/..."); other URLs as they are. */
    static String localUrl(Call call, String url) {
        if (url == null) {
            return null;
        }
        String u = url.trim();
        return u.startsWith(call.root() + Store.UPLOAD_PREFIX) ? u.substring(call.root().length()) : u;
    }

    /** A list parameter of image URLs (a JSON array of strings), as stored paths; absent gives an empty list. */
    static JsonArray urls(Call call, Params p, String name) throws ApiError {
        JsonElement raw = p.raw(name);
        JsonArray out = new JsonArray();
        if (raw == null) {
            return out;
        }
        if (!raw.isJsonArray()) {
            throw ApiError.badInput("参数" + name + "格式错误");
        }
        for (JsonElement e : raw.getAsJsonArray()) {
            if (e == null || e.isJsonNull()) {
                continue;
            }
            if (!e.isJsonPrimitive()) {
                throw ApiError.badInput("参数" + name + "格式错误");
            }
            String u = e.getAsString().trim();
            if (!u.isEmpty()) {
                out.add(localUrl(call, u));
            }
        }
        return out;
    }

    /** A file parameter (byte array) saved as an upload; null when absent. */
    static String saveImage(Call call, Params p, String name) throws ApiError {
        if (p.raw(name) == null) {
            return null;
        }
        byte[] data = FileRoutes.bytes(p, name);
        return call.store().saveUpload(data, FileRoutes.imageType(data, null));
    }

    /** The region (province, city or county) with that code, or null. */
    static JsonObject region(Store store, String code) {
        return code == null ? null : store.first("regions", g -> code.equals(Json.str(g, "code")));
    }

    /** Checks that province, city and county (when given) exist and lie in each other. */
    static void checkRegions(Store store, String provinceId, String cityId, String countyId) throws ApiError {
        JsonObject province = region(store, provinceId);
        if (province == null || Json.num(province, "level") != 1) {
            throw ApiError.badInput("请选择正确的省份");
        }
        JsonObject city = region(store, cityId);
        if (cityId != null && (city == null || !provinceId.equals(Json.str(city, "parentCode")))) {
            throw ApiError.badInput("请选择正确的城市");
        }
        JsonObject county = region(store, countyId);
        if (countyId != null && (county == null || cityId == null || !cityId.equals(Json.str(county, "parentCode")))) {
            throw ApiError.badInput("请选择正确的区县");
        }
    }

    /** Province, city and county names joined, as the app writes a place. */
    static String placeName(Store store, JsonObject record) {
        StringBuilder sb = new StringBuilder();
        for (String f : new String[]{"provinceId", "cityId", "countyId"}) {
            JsonObject g = region(store, Json.str(record, f));
            if (g != null) {
                sb.append(Json.str(g, "name"));
            }
        }
        return sb.toString();
    }

    /** Records sorted newest first by the field, keeping those older than the cursor (all for a blank cursor). */
    static List<JsonObject> olderThan(List<JsonObject> records, String field, String cursor, String cursorName)
            throws ApiError {
        records.sort(Json.newestFirst(field));
        if (cursor == null) {
            return records;
        }
        Times.parse(cursor, cursorName);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            String t = Json.str(o, field);
            if (t != null && t.compareTo(cursor) < 0) {
                out.add(o);
            }
        }
        return out;
    }

    /** The page size parameter (default when absent), 1 to 1000. */
    static int size(Params p, String name, int fallback) throws ApiError {
        int size = p.optInt(name, fallback);
        if (size <= 0 || size > 1000) {
            throw ApiError.badInput("参数" + name + "应在1到1000之间");
        }
        return size;
    }

    /** Money with two decimals. */
    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** A decimal amount parameter, greater than zero, or a "1002" error. */
    static double amount(Params p, String name) throws ApiError {
        String s = p.need(name);
        double v;
        try {
            v = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw ApiError.badInput("金额格式错误");
        }
        if (!(v > 0) || Double.isInfinite(v)) {
            throw ApiError.badInput("金额必须大于0");
        }
        return v;
    }

    /** A text parameter of at most max characters. */
    static String text(Params p, String name, int max, String label) throws ApiError {
        String s = p.text(name);
        if (s == null) {
            throw ApiError.badInput("请填写" + label);
        }
        if (s.length() > max) {
            throw ApiError.badInput(label + "不能超过" + max + "个字");
        }
        return s;
    }
}
