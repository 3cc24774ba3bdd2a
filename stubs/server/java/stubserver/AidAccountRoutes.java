/* Stand-in for the app's backend server (test-scope stub): account, profile, bank cards, addresses and dictionaries. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Register, password reset with SMS codes, QR-code login, the user's profile, bank cards
 * ("bankCards") and delivery addresses ("addresses"), the public dictionaries ("regions",
 * "banks", "nations", "countries", "enumData", "dictData", "aboutPages"), help, ads and the
 * Alipay order signature.
 */
final class AidAccountRoutes {
    /** SMS purposes that need a registered phone: 1 password reset, 9 payment password. */
    private static final int SMS_RESET = 1;
    private static final int SMS_TRADER = 9;

    private AidAccountRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/register", AidAccountRoutes::registerUser);
        r.add("/app-fund/resetPassword", AidAccountRoutes::resetPassword);
        r.add("/app-fund/scanCode", AidAccountRoutes::scanCode);
        r.add("/app-fund/pub/smsSend", AidAccountRoutes::smsSend);
        r.add("/app-fund/pub/smsCheck/forget", AidAccountRoutes::smsCheckForget);

        r.add("/app-fund/home/getProfile", AidAccountRoutes::profile);
        r.add("/app-fund/home/updateHeadImage", AidAccountRoutes::updateHeadImage);
        r.add("/app-fund/home/updateBirthday", AidAccountRoutes::updateBirthday);
        r.add("/app-fund/home/updateSex", AidAccountRoutes::updateSex);
        r.add("/app-fund/home/updateName", AidAccountRoutes::updateName);
        r.add("/app-fund/home/changePassword", AidAccountRoutes::changePassword);
        r.add("/app-fund/home/feedback", AidAccountRoutes::feedback);

        r.add("/app-fund/home/bank/getList", AidAccountRoutes::bankList);
        r.add("/app-fund/home/bank/add", AidAccountRoutes::bankAdd);
        r.add("/app-fund/home/bank/remove", AidAccountRoutes::bankRemove);
        r.add("/app-fund/home/bank/setDefault", AidAccountRoutes::bankSetDefault);

        r.add("/app-fund/address/list", AidAccountRoutes::addressList);
        r.add("/app-fund/address/getDefault", AidAccountRoutes::addressDefault);
        r.add("/app-fund/address/add", AidAccountRoutes::addressAdd);
        r.add("/app-fund/address/update", AidAccountRoutes::addressUpdate);
        r.add("/app-fund/address/remove", AidAccountRoutes::addressRemove);
        r.add("/app-fund/address/setDefault", AidAccountRoutes::addressSetDefault);

        r.add("/public/pub/nation/list", call -> named(call.store().all("nations"), "id", "name"));
        r.add("/public/pub/country/list", call -> named(call.store().all("countries"), "id", "code", "name"));
        r.add("/public/pub/bank/list", AidAccountRoutes::banks);
        r.add("/public/pub/region/tree", AidAccountRoutes::regionTree);
        r.add("/public/pub/codes", call -> dictionary(call, "dictData"));
        r.add("/public/pub/enums", call -> dictionary(call, "enumData"));
        r.add("/public/pub/about", AidAccountRoutes::about);
        r.add("/app-hospital/home/getProvinceList", AidAccountRoutes::provinces);
        r.add("/app-hospital/home/getCityListByProvinceId", AidAccountRoutes::cities);
        r.add("/app-fund/help/help", AidAccountRoutes::help);
        r.add("/app-fund/ad/getAdList", AidAccountRoutes::ads);
        r.add("/web-pay/alipay/getTradeAppSign", AidAccountRoutes::alipaySign);
    }

    // ---- account ----

    /** params {username or telephone, password, verifyCode} -> {id, username}: a new user (the code sent to that phone). */
    private static JsonElement registerUser(Call call) throws ApiError {
        Params p = call.params();
        String phone = AidRoutes.phone(p, p.has("username") ? "username" : "telephone");
        String password = AidRoutes.password(p, "password");
        Store store = call.store();
        if (AidRoutes.userByPhone(store, phone) != null) {
            throw ApiError.notAllowed("该手机号已注册，请直接登录");
        }
        AidRoutes.checkSmsCode(store, phone, p.text("verifyCode"), null, true);
        JsonObject u = new JsonObject();
        u.addProperty("username", phone);
        u.addProperty("password", password);
        u.addProperty("fullName", "用户" + phone.substring(7));
        u.addProperty("headImage", "");
        u.addProperty("sex", "");
        u.addProperty("birthday", "");
        u.addProperty("userType", 1);
        u.addProperty("serviceHour", 0);
        u.addProperty("positiveEnergy", 0);
        u.addProperty("totalAmount", "0.00");
        u.addProperty("traderPassword", "");
        u.addProperty("step", 0);
        u.addProperty("reviveNum", 0);
        u.addProperty("reviveInputStatus", 0);
        u.addProperty("inviteCode", inviteCode(store));
        u.addProperty("inviteImage", "");
        u.addProperty("jpushToken", "jp" + phone);
        u.addProperty("emchatToken", "im" + phone);
        u.addProperty("createTime", AidRoutes.now());
        store.insert("users", u);
        call.setMessage("注册成功");
        return Json.pick(u, "id", "username");
    }

    private static String inviteCode(Store store) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(ThreadLocalRandom.current().nextInt(letters.length())));
            }
            String code = sb.toString();
            if (store.first("users", u -> code.equals(Json.str(u, "inviteCode"))) == null) {
                return code;
            }
        }
    }

    /**
     * body Req130003 {telephone, verifyCode, password?}: checks the reset code sent to the phone;
     * with a password it becomes the user's login password.
     */
    private static JsonElement resetPassword(Call call) throws ApiError {
        Params p = call.params();
        String phone = AidRoutes.phone(p, "telephone");
        String password = p.has("password") ? AidRoutes.password(p, "password") : null;
        JsonObject user = AidRoutes.userByPhone(call.store(), phone);
        if (user == null) {
            throw ApiError.notFound("该手机号尚未注册");
        }
        AidRoutes.checkSmsCode(call.store(), phone, p.text("verifyCode"), SMS_RESET, true);
        if (password != null) {
            user.addProperty("password", password);
            call.setMessage("密码重置成功");
        } else {
            call.setMessage("验证成功");
        }
        return null;
    }

    /** params {telephone, verifyCode}: checks a reset code without using it up. */
    private static JsonElement smsCheckForget(Call call) throws ApiError {
        Params p = call.params();
        String phone = AidRoutes.phone(p, "telephone");
        if (AidRoutes.userByPhone(call.store(), phone) == null) {
            throw ApiError.notFound("该手机号尚未注册");
        }
        AidRoutes.checkSmsCode(call.store(), phone, p.text("verifyCode"), SMS_RESET, false);
        call.setMessage("验证成功");
        return null;
    }

    /** body Req130007 {telephone, type}: stores a 4-digit code for the phone (collection sms_codes). */
    private static JsonElement smsSend(Call call) throws ApiError {
        Params p = call.params();
        String phone = AidRoutes.phone(p, "telephone");
        int type = p.optInt("type", SMS_RESET);
        if ((type == SMS_RESET || type == SMS_TRADER) && AidRoutes.userByPhone(call.store(), phone) == null) {
            throw ApiError.notFound("该手机号尚未注册");
        }
        if (type == SMS_TRADER) {
            JsonObject user = call.requireUser();
            if (!phone.equals(Json.str(user, "username"))) {
                throw ApiError.notAllowed("只能向本人绑定的手机号发送验证码");
            }
        }
        AidRoutes.sendSmsCode(call.store(), phone, type);
        call.setMessage("验证码已发送");
        return null;
    }

    /** params {random (the QR code), type 0 log in / 1 cancel}: answers a web login request once. */
    private static JsonElement scanCode(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        String random = p.need("random");
        int type = p.optInt("type", -1);
        if (type != 0 && type != 1) {
            throw ApiError.badInput("参数type只能是0或1");
        }
        Store store = call.store();
        if (store.first("scanLogins", s -> random.equals(Json.str(s, "random"))) != null) {
            throw ApiError.notAllowed("二维码已失效，请刷新后重新扫描");
        }
        JsonObject o = new JsonObject();
        o.addProperty("random", random);
        o.addProperty("userId", Json.lng(user, "id"));
        o.addProperty("status", type == 0 ? "confirmed" : "cancelled");
        o.addProperty("time", AidRoutes.now());
        store.insert("scanLogins", o);
        call.setMessage(type == 0 ? "登录成功" : "已取消登录");
        return null;
    }

    // ---- profile ----

    /** MyInfoModel data of the logged-in user. */
    private static JsonElement profile(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        JsonObject data = Json.pick(user, "id", "headImage", "fullName", "sex", "birthday", "userType",
                "serviceHour", "positiveEnergy", "totalAmount");
        String traderPassword = Json.str(user, "traderPassword");
        data.addProperty("isTraderPassword", traderPassword == null || traderPassword.isEmpty() ? 0 : 1);
        return data;
    }

    /** body Avatar {headImage: bytes} or {imageBytes: bytes} -> {headImage}: the new avatar's URL. */
    private static JsonElement updateHeadImage(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        String name = p.raw("headImage") != null ? "headImage" : "imageBytes";
        byte[] data = FileRoutes.bytes(p, name);
        String type = FileRoutes.imageType(data, null);
        String path = call.store().saveUpload(data, type);
        user.addProperty("headImage", path);
        call.setMessage("头像上传成功");
        JsonObject out = new JsonObject();
        out.addProperty("headImage", path);
        return out;
    }

    /** body Req130013 {birthday: yyyy-MM-dd}. */
    private static JsonElement updateBirthday(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String birthday = call.params().need("birthday");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        f.setLenient(false);
        Date date;
        try {
            date = f.parse(birthday);
        } catch (ParseException e) {
            throw ApiError.badInput("生日格式错误，应为yyyy-MM-dd");
        }
        if (date.getTime() > System.currentTimeMillis() || birthday.compareTo("1900-01-01") < 0
                || birthday.length() != 10) {
            throw ApiError.badInput("请选择正确的生日");
        }
        user.addProperty("birthday", birthday);
        call.setMessage("修改生日成功");
        return null;
    }

    /** body Req130012 {sex: 0 female / 1 male}. */
    private static JsonElement updateSex(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Long sex = call.params().optLong("sex");
        if (sex == null || (sex != 0 && sex != 1)) {
            throw ApiError.badInput("请选择性别");
        }
        user.addProperty("sex", String.valueOf(sex));
        call.setMessage("修改性别成功");
        return null;
    }

    /** body Req130011 {fullName}. */
    private static JsonElement updateName(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String name = AidRoutes.text(call.params(), "fullName", 20, "昵称");
        user.addProperty("fullName", name);
        call.setMessage("修改昵称成功");
        return null;
    }

    /** body Req130014 {oldPassword, newPassword}: the login password changes. */
    private static JsonElement changePassword(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        String old = p.need("oldPassword");
        String fresh = AidRoutes.password(p, "newPassword");
        if (!old.equals(Json.str(user, "password"))) {
            throw ApiError.badInput("原密码错误");
        }
        if (fresh.equals(old)) {
            throw ApiError.badInput("新密码不能与原密码相同");
        }
        user.addProperty("password", fresh);
        call.setMessage("密码修改成功");
        return null;
    }

    /** body Req130015 {content}: stored in "feedbacks" (with the user when logged in). */
    private static JsonElement feedback(Call call) throws ApiError {
        String content = AidRoutes.text(call.params(), "content", 500, "反馈内容");
        JsonObject o = new JsonObject();
        o.addProperty("userId", call.userId());
        o.addProperty("content", content);
        o.addProperty("createTime", AidRoutes.now());
        call.store().insert("feedbacks", o);
        call.setMessage("感谢您的反馈");
        return null;
    }

    // ---- bank cards ----

    /** Res133011 data: the user's cards, the default first. */
    private static JsonElement bankList(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        List<JsonObject> cards = call.store().find("bankCards", c -> Json.lng(c, "userId") == userId);
        cards.sort(Comparator.comparingInt((JsonObject c) -> -Json.num(c, "isDefault")).thenComparing(Json.byId()));
        JsonArray out = new JsonArray();
        for (JsonObject c : cards) {
            out.add(Json.pick(c, "id", "bankAccount", "bankId", "fullName", "provinceId", "cityId", "isDefault"));
        }
        return out;
    }

    /** body Req133012 {bankId, provinceId, cityId, fullName, bankAccount} -> Res133012 {bankAccountId}; the new card is the default. */
    private static JsonElement bankAdd(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        Store store = call.store();
        long bankId = p.optLong("bankId") == null ? 0 : p.optLong("bankId");
        if (store.get("banks", bankId) == null) {
            throw ApiError.badInput("请选择开户银行");
        }
        String provinceId = p.text("provinceId");
        String cityId = p.text("cityId");
        if (provinceId == null || cityId == null) {
            throw ApiError.badInput("请选择开户行所在地");
        }
        AidRoutes.checkRegions(store, provinceId, cityId, null);
        String fullName = AidRoutes.text(p, "fullName", 20, "持卡人姓名");
        String account = p.need("bankAccount").replace(" ", "");
        if (!account.matches("\\d{12,19}")) {
            throw ApiError.badInput("银行卡号格式不正确");
        }
        if (store.first("bankCards", c -> Json.lng(c, "userId") == userId
                && account.equals(Json.str(c, "bankAccount"))) != null) {
            throw ApiError.notAllowed("该银行卡已添加");
        }
        for (JsonObject c : store.find("bankCards", c -> Json.lng(c, "userId") == userId)) {
            c.addProperty("isDefault", 0);
        }
        JsonObject card = new JsonObject();
        card.addProperty("userId", userId);
        card.addProperty("bankId", bankId);
        card.addProperty("bankAccount", account);
        card.addProperty("fullName", fullName);
        card.addProperty("provinceId", provinceId);
        card.addProperty("cityId", cityId);
        card.addProperty("isDefault", 1);
        card.addProperty("createTime", AidRoutes.now());
        store.insert("bankCards", card);
        call.setMessage("添加成功");
        JsonObject out = new JsonObject();
        out.addProperty("bankAccountId", Json.lng(card, "id"));
        return out;
    }

    /** body Req133013 / Req133014 {id}: removes a card that no running project pays into. */
    private static JsonElement bankRemove(Call call) throws ApiError {
        JsonObject card = AidRoutes.own(call, "bankCards", call.params().needLong("id"), "银行卡不存在");
        long id = Json.lng(card, "id");
        Store store = call.store();
        if (store.first(AidFundRoutes.PROJECTS, r -> Json.lng(r, "userBankAccountId") == id
                && Json.num(r, "status") < AidFundRoutes.STATUS_ENDED) != null) {
            throw ApiError.notAllowed("该银行卡正用于筹款项目收款，暂不能删除");
        }
        store.remove("bankCards", id);
        if (Json.num(card, "isDefault") == 1) {
            long userId = Json.lng(card, "userId");
            JsonObject next = newest(store.find("bankCards", c -> Json.lng(c, "userId") == userId));
            if (next != null) {
                next.addProperty("isDefault", 1);
            }
        }
        call.setMessage("删除成功");
        return null;
    }

    /** params {id}: that card becomes the default. */
    private static JsonElement bankSetDefault(Call call) throws ApiError {
        JsonObject card = AidRoutes.own(call, "bankCards", call.params().needLong("id"), "银行卡不存在");
        long userId = Json.lng(card, "userId");
        for (JsonObject c : call.store().find("bankCards", c -> Json.lng(c, "userId") == userId)) {
            c.addProperty("isDefault", c == card ? 1 : 0);
        }
        call.setMessage("设置成功");
        return null;
    }

    private static JsonObject newest(List<JsonObject> records) {
        JsonObject newest = null;
        for (JsonObject o : records) {
            if (newest == null || Json.lng(o, "id") > Json.lng(newest, "id")) {
                newest = o;
            }
        }
        return newest;
    }

    // ---- addresses ----

    /** AddressListResult data: the user's addresses, the default first, then the newest. */
    private static JsonElement addressList(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        List<JsonObject> list = call.store().find("addresses", a -> Json.lng(a, "userId") == userId);
        list.sort(Comparator.comparingInt((JsonObject a) -> -Json.num(a, "isDefault"))
                .thenComparing(Json.byId().reversed()));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            out.add(addressBean(a));
        }
        return out;
    }

    /** Res133008 data: the default address, or no data when the user has none. */
    private static JsonElement addressDefault(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        JsonObject a = call.store().first("addresses", x -> Json.lng(x, "userId") == userId
                && Json.num(x, "isDefault") == 1);
        if (a == null) {
            return null;
        }
        JsonObject o = Json.pick(a, "id", "receiver", "telephone", "provinceId", "cityId", "countyId",
                "detailAddress", "isDefault", "createTime", "updateTime", "longitude", "latitude");
        o.addProperty("location", AidRoutes.placeName(call.store(), a) + Json.str(a, "detailAddress"));
        o.addProperty("fundId", userId);
        return o;
    }

    /** body Req133004 (no id) -> Res133004 data: the new address; the first one, or isDefault 1, is the default. */
    private static JsonElement addressAdd(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        JsonObject a = new JsonObject();
        a.addProperty("userId", userId);
        fillAddress(call, a);
        boolean first = store.count("addresses", x -> Json.lng(x, "userId") == userId) == 0;
        String now = AidRoutes.now();
        a.addProperty("createTime", now);
        a.addProperty("updateTime", now);
        a.addProperty("longitude", 0d);
        a.addProperty("latitude", 0d);
        a.addProperty("isDefault", 0);
        store.insert("addresses", a);
        if (first || call.params().optInt("isDefault", 0) == 1) {
            makeDefault(store, a);
        }
        call.setMessage("添加地址成功");
        return addressBean(a);
    }

    /** body Req133004 {id, ...} -> Res133004 data: the changed address. */
    private static JsonElement addressUpdate(Call call) throws ApiError {
        JsonObject a = AidRoutes.own(call, "addresses", call.params().needLong("id"), "地址不存在");
        JsonObject changed = a.deepCopy();
        fillAddress(call, changed);
        for (String f : new String[]{"receiver", "telephone", "provinceId", "cityId", "countyId", "detailAddress"}) {
            a.add(f, changed.get(f));
        }
        a.addProperty("updateTime", AidRoutes.now());
        Store store = call.store();
        if (call.params().optInt("isDefault", Json.num(a, "isDefault")) == 1) {
            makeDefault(store, a);
        } else if (Json.num(a, "isDefault") == 1) {
            long userId = Json.lng(a, "userId");
            JsonObject next = newest(store.find("addresses", x -> Json.lng(x, "userId") == userId && x != a));
            if (next != null) {
                makeDefault(store, next);
            }
        }
        call.setMessage("修改地址成功");
        return addressBean(a);
    }

    /** body Req133005 {id}. */
    private static JsonElement addressRemove(Call call) throws ApiError {
        JsonObject a = AidRoutes.own(call, "addresses", call.params().needLong("id"), "地址不存在");
        Store store = call.store();
        store.remove("addresses", Json.lng(a, "id"));
        if (Json.num(a, "isDefault") == 1) {
            long userId = Json.lng(a, "userId");
            JsonObject next = newest(store.find("addresses", x -> Json.lng(x, "userId") == userId));
            if (next != null) {
                makeDefault(store, next);
            }
        }
        call.setMessage("删除成功");
        return null;
    }

    /** body Req133006 {id}. */
    private static JsonElement addressSetDefault(Call call) throws ApiError {
        JsonObject a = AidRoutes.own(call, "addresses", call.params().needLong("id"), "地址不存在");
        makeDefault(call.store(), a);
        call.setMessage("设置成功");
        return null;
    }

    private static void fillAddress(Call call, JsonObject a) throws ApiError {
        Params p = call.params();
        String receiver = AidRoutes.text(p, "receiver", 20, "收货人");
        String telephone = p.text("telephone");
        if (telephone == null || !telephone.matches("[\\d-]{7,20}")) {
            throw ApiError.badInput("请填写正确的联系电话");
        }
        String provinceId = p.text("provinceId");
        String cityId = p.text("cityId");
        String countyId = p.text("countyId");
        if (provinceId == null || cityId == null) {
            throw ApiError.badInput("请选择所在地区");
        }
        AidRoutes.checkRegions(call.store(), provinceId, cityId, countyId);
        String detail = AidRoutes.text(p, "detailAddress", 100, "详细地址");
        a.addProperty("receiver", receiver);
        a.addProperty("telephone", telephone);
        a.addProperty("provinceId", provinceId);
        a.addProperty("cityId", cityId);
        a.addProperty("countyId", countyId);
        a.addProperty("detailAddress", detail);
    }

    private static void makeDefault(Store store, JsonObject a) {
        long userId = Json.lng(a, "userId");
        for (JsonObject x : store.find("addresses", x -> Json.lng(x, "userId") == userId)) {
            x.addProperty("isDefault", x == a ? 1 : 0);
        }
    }

    static JsonObject addressBean(JsonObject a) {
        return Json.pick(a, "id", "receiver", "telephone", "provinceId", "cityId", "countyId", "detailAddress",
                "isDefault");
    }

    // ---- public dictionaries ----

    private static JsonElement named(List<JsonObject> records, String... fields) {
        records.sort(Json.byId());
        JsonArray out = new JsonArray();
        for (JsonObject o : records) {
            out.add(Json.pick(o, fields));
        }
        return out;
    }

    /** Res00045 data: bank id -> name, in id order. */
    private static JsonElement banks(Call call) {
        List<JsonObject> banks = call.store().all("banks");
        banks.sort(Json.byId());
        JsonObject out = new JsonObject();
        for (JsonObject b : banks) {
            out.addProperty(String.valueOf(Json.lng(b, "id")), Json.str(b, "name"));
        }
        return out;
    }

    /** params {parentId?}: provinces with their cities and counties ({id, name, children}), or the tree under one region. */
    private static JsonElement regionTree(Call call) throws ApiError {
        String parent = call.params().text("parentId");
        if (parent != null && AidRoutes.region(call.store(), parent) == null) {
            throw ApiError.notFound("地区不存在");
        }
        return children(call.store(), parent);
    }

    private static JsonArray children(Store store, String parentCode) {
        List<JsonObject> list = store.find("regions", g -> parentCode == null
                ? Json.num(g, "level") == 1 : parentCode.equals(Json.str(g, "parentCode")));
        list.sort(Comparator.comparing((JsonObject g) -> Json.str(g, "code")));
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(g, "code"));
            o.addProperty("name", Json.str(g, "name"));
            o.addProperty("level", Json.num(g, "level"));
            JsonArray sub = children(store, Json.str(g, "code"));
            if (sub.size() > 0) {
                o.add("children", sub);
            }
            out.add(o);
        }
        return out;
    }

    /** params {typeDic?} -> [{code, name, type_dic}] of a dictionary, one type or all. */
    private static JsonElement dictionary(Call call, String collection) {
        String type = call.params().text("typeDic");
        List<JsonObject> rows = call.store().find(collection, d -> type == null || type.equals(Json.str(d, "typeDic")));
        rows.sort(Json.byId());
        JsonArray out = new JsonArray();
        for (JsonObject d : rows) {
            JsonObject o = Json.pick(d, "code", "name");
            o.add("type_dic", d.get("typeDic"));
            out.add(o);
        }
        return out;
    }

    /** params {appType, subject, via} -> Res00011 data {title, content}: the text of one subject. */
    private static JsonElement about(Call call) throws ApiError {
        Params p = call.params();
        long subject = p.needLong("subject");
        long appType = p.optLong("appType") == null ? 10 : p.optLong("appType");
        JsonObject page = call.store().first("aboutPages", a -> Json.lng(a, "subject") == subject
                && (!a.has("appType") || Json.lng(a, "appType") == appType));
        if (page == null) {
            throw ApiError.notFound("暂无该说明内容");
        }
        return Json.pick(page, "title", "content");
    }

    /** Res162010 data: the provinces. */
    private static JsonElement provinces(Call call) {
        List<JsonObject> list = call.store().find("regions", g -> Json.num(g, "level") == 1);
        list.sort(Comparator.comparing((JsonObject g) -> Json.str(g, "code")));
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            JsonObject o = new JsonObject();
            o.addProperty("provinceId", Json.str(g, "code"));
            o.addProperty("provinceName", Json.str(g, "name"));
            out.add(o);
        }
        return out;
    }

    /** params {provinceId} -> Res162011 data: the cities of the province. */
    private static JsonElement cities(Call call) throws ApiError {
        String provinceId = call.params().need("provinceId");
        JsonObject province = AidRoutes.region(call.store(), provinceId);
        if (province == null || Json.num(province, "level") != 1) {
            throw ApiError.notFound("省份不存在");
        }
        List<JsonObject> list = call.store().find("regions", g -> provinceId.equals(Json.str(g, "parentCode")));
        list.sort(Comparator.comparing((JsonObject g) -> Json.str(g, "code")));
        JsonArray out = new JsonArray();
        for (JsonObject g : list) {
            JsonObject o = new JsonObject();
            o.addProperty("provinceId", provinceId);
            o.addProperty("provinceName", Json.str(province, "name"));
            o.addProperty("cityId", Json.str(g, "code"));
            o.addProperty("cityName", Json.str(g, "name"));
            out.add(o);
        }
        return out;
    }

    /** Res130030 data: the URL of the newest help page. */
    private static JsonElement help(Call call) throws ApiError {
        JsonObject newest = newest(call.store().all("helpPages"));
        if (newest == null) {
            throw ApiError.notFound("暂无帮助内容");
        }
        return new JsonPrimitive(Json.str(newest, "url"));
    }

    /** params {position?} -> [{id, title, imageUrl, linkUrl, position, beginTime, endTime}]: the ads showing now. */
    private static JsonElement ads(Call call) throws ApiError {
        Long position = call.params().optLong("position");
        String now = AidRoutes.now();
        List<JsonObject> list = call.store().find("ads", a -> (position == null || Json.lng(a, "position") == position)
                && Json.str(a, "beginTime").compareTo(now) <= 0 && Json.str(a, "endTime").compareTo(now) > 0);
        list.sort(Comparator.comparingLong((JsonObject a) -> Json.lng(a, "sort")).thenComparing(Json.byId()));
        JsonArray out = new JsonArray();
        for (JsonObject a : list) {
            out.add(Json.pick(a, "id", "title", "imageUrl", "linkUrl", "position", "beginTime", "endTime"));
        }
        return out;
    }

    // ---- Alipay order signature ----

    /**
     * body ReqOrderSign {configId, model {outTradeNo, subject, totalAmount, productCode}} ->
     * ResZfbSign data: the signed order string the Alipay SDK pays. The order is stored unpaid
     * ("alipayOrders"); nothing here marks it paid.
     */
    private static JsonElement alipaySign(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        String configId = p.need("configId");
        JsonElement raw = p.raw("model");
        if (raw == null || !raw.isJsonObject()) {
            throw ApiError.badInput("参数model不能为空");
        }
        Params model = new Params(raw.getAsJsonObject());
        String outTradeNo = model.need("outTradeNo");
        String subject = AidRoutes.text(model, "subject", 128, "订单标题");
        String totalAmount = model.need("totalAmount");
        if (!totalAmount.matches("\\d{1,9}(\\.\\d{1,2})?") || Double.parseDouble(totalAmount) <= 0) {
            throw ApiError.badInput("订单金额格式错误");
        }
        String productCode = model.text("productCode") == null ? "QUICK_MSECURITY_PAY" : model.text("productCode");
        Store store = call.store();
        if (store.first("alipayOrders", o -> outTradeNo.equals(Json.str(o, "outTradeNo"))) != null) {
            throw ApiError.notAllowed("订单号已存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("userId", Json.lng(user, "id"));
        order.addProperty("configId", configId);
        order.addProperty("outTradeNo", outTradeNo);
        order.addProperty("subject", subject);
        order.addProperty("totalAmount", totalAmount);
        order.addProperty("productCode", productCode);
        order.addProperty("status", "WAIT_BUYER_PAY");
        order.addProperty("createTime", AidRoutes.now());
        store.insert("alipayOrders", order);
        JsonObject biz = Json.pick(order, "outTradeNo", "subject", "totalAmount", "productCode");
        String content = "app_id=stub" + Json.lng(order, "id") + "&biz_content=" + encode(Json.GSON.toJson(biz))
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + encode(Json.str(order, "createTime")) + "&version=1.0";
        return new JsonPrimitive(content + "&sign=" + encode(sign(content)));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Gives a Base64 SHA-256 digest of the content, made without any key; Alipay's RSA2, which the
     * string names as its sign_type, is a SHA256withRSA signature made with the merchant's private
     * key.
     */
    private static String sign(String content) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return Base64.getEncoder().encodeToString(md.digest(content.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
