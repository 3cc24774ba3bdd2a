/* Stand-in for the app's backend server (test-scope stub): the volunteer wallet and paid paper certificates. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The wallet: the balance ("wallets", restAmount), income and withdrawals ("walletChanges", tradeType
 * 2 income / 1 withdrawal), withdrawals ("withdrawals", status 1 in process), donations
 * ("donations", donateType 1 from the balance / 2 an exam prize), the trade password (the user's
 * traderPassword, reset with an SMS code of type 9) and the payout accounts ("walletAccounts", kind
 * alipay or bank). Paper certificates: the user's certificates ("certificates", status 1 issued,
 * posted 1 once a paper copy is applied for) and their applications ("paperApplications", amounts in
 * fen, status 0 awaiting payment, 1 paid and waiting to be posted, 2 posted, -1 cancelled). Money
 * leaves the wallet only with the right trade password; Alipay is never reported as paid here.
 */
final class VolunteerWalletRoutes {
    private static final String ALIPAY = "alipay";
    private static final String BANK = "bank";
    private static final int SMS_TRADER = 9;
    private static final Pattern ALIPAY_ACCOUNT = Pattern.compile("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern CARD_NUMBER = Pattern.compile("\\d{12,19}");
    private static final BigDecimal MIN_WITHDRAW = new BigDecimal("20");

    private VolunteerWalletRoutes() {
    }

    static void register(Router r) {
        String w = "/app-fund/volunteer/wallet/";
        r.add(w + "setTraderPassword", VolunteerWalletRoutes::setTraderPassword);
        r.add(w + "checkTraderPasswordCode", VolunteerWalletRoutes::checkTraderPasswordCode);
        r.add(w + "forgetTraderPassword", VolunteerWalletRoutes::forgetTraderPassword);
        r.add(w + "myWallet", VolunteerWalletRoutes::myWallet);
        r.add(w + "alipayList", VolunteerWalletRoutes::alipayList);
        r.add(w + "saveAlipayAccount", VolunteerWalletRoutes::saveAlipayAccount);
        r.add(w + "deleteAlipayAccount", VolunteerWalletRoutes::deleteAlipayAccount);
        r.add(w + "addBankCard", VolunteerWalletRoutes::addBankCard);
        r.add(w + "applyWithdraw", VolunteerWalletRoutes::applyWithdraw);
        r.add(w + "donate", VolunteerWalletRoutes::donate);
        r.add(w + "changeRecord", VolunteerWalletRoutes::changeRecord);
        r.add(w + "withdrawRecord", VolunteerWalletRoutes::withdrawRecord);
        r.add(w + "donateRecord", VolunteerWalletRoutes::donateRecord);
        r.add(w + "fundationUsageInfo", VolunteerWalletRoutes::foundationUsage);
        r.add("/app-fund/volunteer/getMyCertificate", VolunteerWalletRoutes::myCertificates);
        r.add("/app-fund/volunteer/applyPaper", VolunteerWalletRoutes::applyPaper);
        r.add("/app-fund/volunteer/applyPaperCancel", VolunteerWalletRoutes::cancelPaper);
        r.add("/app-fund/volunteer/getApplyPaperList", VolunteerWalletRoutes::paperList);
        r.add("/app-fund/volunteer/getNoPayPaperAppliction", VolunteerWalletRoutes::unpaidPaper);
    }

    // ---- trade password ----

    /** body Req1312014 {traderPassword}: sets the six-digit trade password the first time. */
    private static JsonElement setTraderPassword(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        String password = VolunteerData.needSixDigits(call.params(), "traderPassword");
        String stored = Json.str(user, "traderPassword");
        if (stored != null && !stored.isEmpty()) {
            throw ApiError.notAllowed("交易密码已设置，请使用忘记密码修改");
        }
        user.addProperty("traderPassword", password);
        call.setMessage("交易密码设置成功");
        return null;
    }

    /** body Req1312016 {verifyCode}: checks the SMS code sent for the trade password (kept for the reset). */
    private static JsonElement checkTraderPasswordCode(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        AidRoutes.checkSmsCode(call.store(), Json.str(user, "username"), call.params().text("verifyCode"), SMS_TRADER, false);
        call.setMessage("验证成功");
        return null;
    }

    /** body Req1312015 {traderPassword, verifyCode}: a new trade password with the SMS code (used up). */
    private static JsonElement forgetTraderPassword(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        String password = VolunteerData.needSixDigits(p, "traderPassword");
        AidRoutes.checkSmsCode(call.store(), Json.str(user, "username"), p.text("verifyCode"), SMS_TRADER, true);
        user.addProperty("traderPassword", password);
        call.setMessage("交易密码修改成功");
        return null;
    }

    // ---- balance and accounts ----

    private static List<JsonObject> accounts(Store store, long userId, String kind) {
        List<JsonObject> list = store.find("walletAccounts",
                a -> Json.lng(a, "userId") == userId && kind.equals(Json.str(a, "kind")));
        list.sort(Json.byId());
        return list;
    }

    /** Res1312001 data: the balance with the newest bank card's fields. */
    private static JsonElement myWallet(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        List<JsonObject> cards = accounts(store, userId, BANK);
        JsonObject data = cards.isEmpty() ? new JsonObject()
                : Json.pick(cards.get(cards.size() - 1), "id", "cardNumber", "realName", "bankCode", "originalBank");
        data.addProperty("restAmount", VolunteerData.money(VolunteerData.balance(store, userId)));
        return data;
    }

    private static JsonObject accountView(JsonObject a) {
        JsonObject o = Json.pick(a, "id", "bankCode", "accountNumber", "realName", "cardNumber");
        o.addProperty("fundId", Json.lng(a, "userId"));
        return o;
    }

    /** Res1312005 data: the user's Alipay accounts, oldest first. */
    private static JsonElement alipayList(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        JsonArray out = new JsonArray();
        for (JsonObject a : accounts(call.store(), userId, ALIPAY)) {
            out.add(accountView(a));
        }
        return out;
    }

    private static String realName(Params p) throws ApiError {
        String name = p.need("realName");
        if (name.length() < 2 || name.length() > 20) {
            throw ApiError.badInput("请输入正确的真实姓名");
        }
        return name;
    }

    /** The user's account of {@code kind} named by parameter id, or a "1003" error. */
    private static JsonObject ownAccount(Store store, long userId, long id, String kind) throws ApiError {
        JsonObject a = store.get("walletAccounts", id);
        if (a == null || Json.lng(a, "userId") != userId || !kind.equals(Json.str(a, "kind"))) {
            throw ApiError.notFound(ALIPAY.equals(kind) ? "支付宝账号不存在" : "银行卡不存在");
        }
        return a;
    }

    /** body Req1312006 {id?, realName, accountNumber}: adds an Alipay account, or edits the one named by id. */
    private static JsonElement saveAlipayAccount(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Params p = call.params();
        Store store = call.store();
        String name = realName(p);
        String number = p.need("accountNumber");
        if (!ALIPAY_ACCOUNT.matcher(number).matches()) {
            throw ApiError.badInput("支付宝账号应为手机号或邮箱");
        }
        Long id = p.optLong("id");
        JsonObject a = id == null ? null : ownAccount(store, userId, id, ALIPAY);
        for (JsonObject other : accounts(store, userId, ALIPAY)) {
            if (other != a && number.equals(Json.str(other, "accountNumber"))) {
                throw ApiError.badInput("该支付宝账号已添加");
            }
        }
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("kind", ALIPAY);
            a.addProperty("createTime", VolunteerData.nowText());
            store.insert("walletAccounts", a);
        }
        a.addProperty("realName", name);
        a.addProperty("accountNumber", number);
        call.setMessage(id == null ? "添加支付宝账号成功" : "修改支付宝账号成功");
        return null;
    }

    /** body Req1312006 {id}: removes one of the user's Alipay accounts. */
    private static JsonElement deleteAlipayAccount(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        JsonObject a = ownAccount(call.store(), userId, call.params().needLong("id"), ALIPAY);
        call.store().remove("walletAccounts", Json.lng(a, "id"));
        call.setMessage("删除成功");
        return null;
    }

    /** body Req1312006 {id?, realName, cardNumber, bankCode}: adds a bank card, or edits the one named by id. */
    private static JsonElement addBankCard(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Params p = call.params();
        Store store = call.store();
        String name = realName(p);
        String number = p.need("cardNumber").replace(" ", "");
        if (!CARD_NUMBER.matcher(number).matches()) {
            throw ApiError.badInput("银行卡号格式错误");
        }
        String bankCode = p.need("bankCode");
        if (!bankCode.matches("\\d{1,9}")) {
            throw ApiError.badInput("请选择开户银行");
        }
        Long id = p.optLong("id");
        JsonObject a = id == null ? null : ownAccount(store, userId, id, BANK);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("userId", userId);
            a.addProperty("kind", BANK);
            a.addProperty("createTime", VolunteerData.nowText());
            store.insert("walletAccounts", a);
        }
        a.addProperty("realName", name);
        a.addProperty("cardNumber", number);
        a.addProperty("bankCode", bankCode);
        JsonObject bank = store.get("banks", Long.parseLong(bankCode));
        a.addProperty("originalBank", bank == null ? null : Json.str(bank, "name"));
        call.setMessage(id == null ? "添加银行卡成功" : "修改银行卡成功");
        return null;
    }

    /**
     * body Req1312007 {accountId, withdrawType (the app sends 2; 1 or 2 pay out to the Alipay
     * account), amount (20 yuan or more), password}: takes the amount from the balance and files a
     * withdrawal (in process) to the user's Alipay account.
     */
    private static JsonElement applyWithdraw(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = VolunteerData.userId(user);
        Params p = call.params();
        Store store = call.store();
        int withdrawType = p.optInt("withdrawType", 0);
        if (withdrawType != 1 && withdrawType != 2) {
            throw ApiError.badInput("暂只支持提现到支付宝");
        }
        JsonObject account = ownAccount(store, userId, p.needLong("accountId"), ALIPAY);
        BigDecimal amount = VolunteerData.needAmount(p, "amount");
        if (amount.compareTo(MIN_WITHDRAW) < 0) {
            throw ApiError.badInput("提现金额不能少于" + MIN_WITHDRAW.toPlainString() + "元");
        }
        VolunteerData.checkTraderPassword(user, p.str("password"));
        VolunteerData.debit(store, userId, amount);
        JsonObject w = new JsonObject();
        w.addProperty("userId", userId);
        w.addProperty("accountId", Json.lng(account, "id"));
        w.addProperty("withdrawType", withdrawType);
        w.addProperty("amount", VolunteerData.money(amount));
        w.addProperty("status", 1);
        w.addProperty("tradeType", 1);
        w.addProperty("name", "提现到支付宝 " + Json.str(account, "accountNumber"));
        w.addProperty("createTime", VolunteerData.nowText());
        store.insert("withdrawals", w);
        JsonObject change = Json.pick(w, "userId", "amount", "tradeType", "status", "name", "createTime");
        change.addProperty("serviceHour", 0);
        store.insert("walletChanges", change);
        call.setMessage("提现申请已提交");
        return null;
    }

    /** body Req1312008 {amount, password}: donates from the balance with the trade password. */
    private static JsonElement donate(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = VolunteerData.userId(user);
        Params p = call.params();
        BigDecimal amount = VolunteerData.needAmount(p, "amount");
        VolunteerData.checkTraderPassword(user, p.str("password"));
        VolunteerData.debit(call.store(), userId, amount);
        VolunteerData.donation(call.store(), user, amount, 1, "零钱捐赠", 0);
        call.setMessage("捐赠成功");
        return null;
    }

    // ---- records ----

    private static List<JsonObject> ofUser(Store store, String collection, long userId) {
        List<JsonObject> list = store.find(collection, o -> Json.lng(o, "userId") == userId);
        list.sort(Json.newestFirst("createTime"));
        return list;
    }

    /**
     * One page of records as Res1312002's data list. (Its totalAmount sits beside data at the top of
     * the reply, where handlers cannot write; no screen reads it.)
     */
    private static JsonElement records(Call call, List<JsonObject> all) throws ApiError {
        JsonArray items = new JsonArray();
        for (JsonObject o : Paging.byPage(call.params(), "page", 0, "pageSize", 10, all).items) {
            items.add(Json.pick(o, "status", "amount", "createTime", "serviceHour", "tradeType", "name"));
        }
        return items;
    }

    /** params {page (from 0), pageSize} -> Res1312002 data: income and withdrawals, newest first. */
    private static JsonElement changeRecord(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        return records(call, ofUser(call.store(), "walletChanges", userId));
    }

    /** params {page (from 0), pageSize} -> Res1312002 data: withdrawals, newest first. */
    private static JsonElement withdrawRecord(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        return records(call, ofUser(call.store(), "withdrawals", userId));
    }

    /** params {page (from 0), pageSize} -> Res1312003 data: donations, newest first, with the totals. */
    private static JsonElement donateRecord(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        List<JsonObject> all = ofUser(call.store(), "donations", userId);
        BigDecimal total = BigDecimal.ZERO;
        int hours = 0;
        for (JsonObject d : all) {
            total = total.add(VolunteerData.amount(d, "amount"));
            hours += Json.num(d, "serviceHour");
        }
        JsonArray items = new JsonArray();
        for (JsonObject d : Paging.byPage(call.params(), "page", 0, "pageSize", 10, all).items) {
            items.add(Json.pick(d, "id", "amount", "donateType", "createTime", "name", "serviceHour", "status",
                    "tradeType", "examId"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalAmount", VolunteerData.money(total));
        data.addProperty("totalServiceHour", hours);
        data.add("walletRecordInfo", items);
        return data;
    }

    /** Res1313013 data: the picture explaining how donated money is used (the newest one). */
    private static JsonElement foundationUsage(Call call) throws ApiError {
        List<JsonObject> all = call.store().all("foundationUsages");
        all.sort(Json.newestFirst("publishTime"));
        if (all.isEmpty()) {
            throw ApiError.notFound("暂无善款使用说明");
        }
        return Json.pick(all.get(0), "coverImage");
    }

    // ---- paper certificates ----

    /** Res1314001 data: the user's certificates, newest first, each with its latest application. */
    private static JsonElement myCertificates(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        List<JsonObject> certs = store.find("certificates", c -> Json.lng(c, "userId") == userId);
        certs.sort(Json.newestFirst("obtainTime"));
        JsonArray out = new JsonArray();
        for (JsonObject c : certs) {
            long certId = Json.lng(c, "id");
            JsonObject o = Json.pick(c, "id", "money", "certificateType", "certificateImage", "posted", "certificateName",
                    "status");
            JsonObject app = latestApplication(store, certId);
            o.addProperty("applicationId", app == null ? 0 : Json.lng(app, "id"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject latestApplication(Store store, long certId) {
        JsonObject latest = null;
        for (JsonObject a : store.find("paperApplications", x -> Json.lng(x, "certificateId") == certId
                && Json.num(x, "status") >= 0)) {
            if (latest == null || Json.lng(a, "id") > Json.lng(latest, "id")) {
                latest = a;
            }
        }
        return latest;
    }

    private static long fen(BigDecimal yuan) {
        return yuan.movePointRight(2).longValue();
    }

    private static JsonObject ownApplication(Call call, long userId) throws ApiError {
        JsonObject a = call.store().get("paperApplications", call.params().needLong("applicationId"));
        if (a == null || Json.lng(a, "userId") != userId) {
            throw ApiError.notFound("申请不存在");
        }
        return a;
    }

    /**
     * body Req1314002 -> Res1314002 data. A new application {id (the certificate), addressId,
     * payType 1 wallet first / 0 Alipay, password}: a wallet whose balance covers the price pays it
     * all (with the trade password); otherwise, as with Alipay, the whole price is due by Alipay
     * (useAlipay 1, payMoney in fen) and no password is asked. An unpaid
     * application {applicationId}: its rest is due by Alipay.
     */
    private static JsonElement applyPaper(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = VolunteerData.userId(user);
        Params p = call.params();
        Store store = call.store();
        JsonObject app;
        Long applicationId = p.optLong("applicationId");
        if (applicationId != null && applicationId > 0) {
            app = ownApplication(call, userId);
            if (Json.num(app, "status") != 0) {
                throw ApiError.notAllowed("该申请无需付款");
            }
        } else {
            JsonObject cert = store.get("certificates", p.needLong("id"));
            if (cert == null || Json.lng(cert, "userId") != userId) {
                throw ApiError.notFound("证书不存在");
            }
            if (Json.num(cert, "status") != 1 || Json.num(cert, "posted") != 0) {
                throw ApiError.notAllowed("该证书不能申请纸质证书");
            }
            JsonObject address = store.get("addresses", p.needLong("addressId"));
            if (address == null || Json.lng(address, "userId") != userId) {
                throw ApiError.notFound("收货地址不存在");
            }
            int payType = p.optInt("payType", 0);
            long total = fen(VolunteerData.amount(cert, "money"));
            long walletPaid = 0;
            if (payType == 1 && fen(VolunteerData.balance(store, userId)) >= total) {
                VolunteerData.checkTraderPassword(user, p.str("password"));
                walletPaid = total;
                VolunteerData.debit(store, userId, BigDecimal.valueOf(walletPaid, 2));
            }
            app = new JsonObject();
            app.addProperty("userId", userId);
            app.addProperty("certificateId", Json.lng(cert, "id"));
            app.addProperty("addressId", Json.lng(address, "id"));
            app.addProperty("name", Json.str(address, "receiver"));
            for (String f : new String[]{"telephone", "provinceId", "cityId", "countyId", "detailAddress"}) {
                app.addProperty(f, Json.str(address, f));
            }
            app.addProperty("totalMoney", total);
            app.addProperty("payMoney", total - walletPaid);
            app.addProperty("status", total - walletPaid == 0 ? 1 : 0);
            app.addProperty("applicationTime", VolunteerData.nowText());
            app.addProperty("outTradeNo", "");
            store.insert("paperApplications", app);
            app.addProperty("outTradeNo", "PC" + System.currentTimeMillis() + Json.lng(app, "id"));
            cert.addProperty("posted", 1);
        }
        long due = Json.lng(app, "payMoney");
        JsonObject data = new JsonObject();
        data.addProperty("outTradeNo", Json.str(app, "outTradeNo"));
        data.addProperty("useAlipay", due > 0 ? 1 : 0);
        data.addProperty("payMoney", String.valueOf(due));
        call.setMessage(due > 0 ? "请使用支付宝支付剩余金额" : "付款成功");
        return data;
    }

    /** body Req1314004 {applicationId}: cancels an unpaid application; what the wallet paid goes back. */
    private static JsonElement cancelPaper(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = VolunteerData.userId(user);
        JsonObject app = ownApplication(call, userId);
        if (Json.num(app, "status") != 0) {
            throw ApiError.notAllowed("只能取消待付款的申请");
        }
        long walletPaid = Json.lng(app, "totalMoney") - Json.lng(app, "payMoney");
        if (walletPaid > 0) {
            JsonObject w = VolunteerData.wallet(call.store(), userId);
            w.addProperty("restAmount", VolunteerData.money(VolunteerData.balance(call.store(), userId)
                    .add(BigDecimal.valueOf(walletPaid, 2))));
        }
        app.addProperty("status", -1);
        JsonObject cert = call.store().get("certificates", Json.lng(app, "certificateId"));
        if (cert != null) {
            cert.addProperty("posted", 0);
        }
        call.setMessage("订单已取消");
        return null;
    }

    /** Res1314003 data: the user's applications (not cancelled), newest first. */
    private static JsonElement paperList(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        Store store = call.store();
        List<JsonObject> apps = store.find("paperApplications", a -> Json.lng(a, "userId") == userId
                && Json.num(a, "status") >= 0);
        apps.sort(Json.newestFirst("applicationTime"));
        JsonArray out = new JsonArray();
        for (JsonObject a : apps) {
            JsonObject cert = store.get("certificates", Json.lng(a, "certificateId"));
            JsonObject o = Json.pick(a, "expressNumber", "expressCompany", "status");
            o.addProperty("applicationId", Json.lng(a, "id"));
            o.addProperty("certificateType", Json.num(cert, "certificateType"));
            o.addProperty("certificateName", Json.str(cert, "certificateName"));
            out.add(o);
        }
        return out;
    }

    /** params {applicationId} -> Res1314006 data: an application still awaiting payment. */
    private static JsonElement unpaidPaper(Call call) throws ApiError {
        long userId = VolunteerData.userId(call.requireUser());
        JsonObject app = ownApplication(call, userId);
        if (Json.num(app, "status") != 0) {
            throw ApiError.notAllowed("该申请无需付款");
        }
        JsonObject cert = call.store().get("certificates", Json.lng(app, "certificateId"));
        JsonObject a = Json.pick(app, "id", "certificateId", "addressId", "applicationTime", "expressNumber",
                "expressCompany", "name", "telephone", "email", "provinceId", "cityId", "countyId", "detailAddress",
                "totalMoney", "status", "payMoney", "outTradeNo");
        a.addProperty("fundId", userId);
        JsonObject data = new JsonObject();
        data.add("application", a);
        data.addProperty("certificateName", Json.str(cert, "certificateName"));
        return data;
    }
}
