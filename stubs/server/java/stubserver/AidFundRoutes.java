/* Stand-in for the app's backend server (test-scope stub): personal fund-raising projects. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Fund-raising projects a user starts for a patient ("raiseProjects"), with the records around
 * them: donations ("raiseDonations"), follows ("raiseAttentions"), confirmations by people who
 * know the patient ("raiseConfirmations"), progress reports and their replies
 * ("raiseProgressStates", "raiseProgressChats"), the fund's payments and their replies
 * ("raisePayments", "raisePaymentChats"), audio proofs ("raiseAudios"), withdrawals with their
 * invoices ("raiseWithdrawals") and reports of abuse ("raiseAccusations").
 *
 * <p>A project's status: 10 submitted, 20 doctor's proof uploaded (both under review), 40 not
 * passed (editable again), 50 raising (public), 60 ended (also 50 once its end date is past).
 * The doctor's proof (endorsementProofStatus): 0 none, 20 under review, 40 not passed, 60 proved.
 * A withdrawal: 10 waiting for invoices, 20 invoices under review, 30 invoices passed, 40
 * rejected and 70 paid (both finished).
 */
final class AidFundRoutes {
    static final String PROJECTS = "raiseProjects";
    static final int STATUS_SUBMITTED = 10;
    static final int STATUS_PROOF_UPLOADED = 20;
    static final int STATUS_REJECTED = 40;
    static final int STATUS_RAISING = 50;
    static final int STATUS_ENDED = 60;
    private static final int PROOF_REVIEWING = 20;
    private static final int PROOF_REJECTED = 40;
    private static final int PROOF_PASSED = 60;
    private static final int WITHDRAW_WAIT_INVOICE = 10;
    private static final int WITHDRAW_INVOICE_REVIEWING = 20;
    private static final int WITHDRAW_INVOICE_PASSED = 30;
    private static final int WITHDRAW_REJECTED = 40;
    private static final int WITHDRAW_PAID = 70;

    private AidFundRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/home/project/getRaiseProject", AidFundRoutes::getRaiseProject);
        r.add("/app-fund/home/project/addRaiseProject", call -> saveRaiseProject(call, false));
        r.add("/app-fund/home/project/updateRaiseProject", call -> saveRaiseProject(call, true));
        r.add("/app-fund/home/project/updateDoctorEndorsement", AidFundRoutes::updateDoctorEndorsement);
        r.add("/app-fund/home/project/getRaiseProgress", AidFundRoutes::raiseProgress);
        r.add("/app-fund/home/project/getProjectInfo", AidFundRoutes::projectInfo);
        r.add("/app-fund/home/project/getDoctorEndorsementStatus", AidFundRoutes::doctorEndorsementStatus);
        r.add("/app-fund/home/project/getOwnerProjectList", call -> projectList(call, "owner"));
        r.add("/app-fund/home/project/getDonateList", call -> projectList(call, "donate"));
        r.add("/app-fund/home/project/getAttentionProjectList", call -> projectList(call, "attention"));
        r.add("/app-fund/home/project/getProjectAccountInfo", AidFundRoutes::accountInfo);
        r.add("/app-fund/home/project/getWithdrawProofStatus", AidFundRoutes::withdrawProofStatus);
        r.add("/app-fund/home/project/addWithdrawInfo", AidFundRoutes::addWithdraw);
        r.add("/app-fund/home/project/getInvoiceProofSatus", AidFundRoutes::invoiceProofStatus);
        r.add("/app-fund/home/project/add", AidFundRoutes::addInvoice);
        r.add("/app-fund/invoice/getInvoiceImage", AidFundRoutes::invoiceImages);

        r.add("/app-fund/attention/addProjectAttention", AidFundRoutes::toggleAttention);
        r.add("/app-fund/attention/getProjectAttentionStatus", AidFundRoutes::attentionStatus);
        r.add("/app-fund/confirmation/getProjectConfirmationList", AidFundRoutes::confirmations);
        r.add("/app-fund/confirmation/addProjectConfirmation", AidFundRoutes::addConfirmation);
        r.add("/app-fund/confirmation/getCount", call -> count(call, "raiseConfirmations"));
        r.add("/app-fund/progressState/getProjectProgressStateList", AidFundRoutes::progressStates);
        r.add("/app-fund/progressState/addProjectProgressState", AidFundRoutes::addProgressState);
        r.add("/app-fund/progressState/addProgressChat", AidFundRoutes::addProgressChat);
        r.add("/app-fund/progressState/getCount", call -> count(call, "raiseProgressStates"));
        r.add("/app-fund/audio/addProjectAudio", AidFundRoutes::addAudio);
        r.add("/app-fund/audio/getProjectAudio", AidFundRoutes::audio);
        r.add("/app-fund/audio/getProjectAudioStatus", AidFundRoutes::audioStatus);
        r.add("/app-fund/payment/getProjectPaymentList", AidFundRoutes::payments);
        r.add("/app-fund/paymentChat/addPaymentChat", AidFundRoutes::addPaymentChat);
        r.add("/app-fund/accusation/addProjectAccusation", AidFundRoutes::addAccusation);
    }

    // ---- projects ----

    /** The status shown: a raising project whose end date has passed has ended. */
    static int status(JsonObject project) {
        int status = Json.num(project, "status");
        String end = Json.str(project, "endDate");
        if (status == STATUS_RAISING && end != null && end.compareTo(AidRoutes.now()) < 0) {
            return STATUS_ENDED;
        }
        return status;
    }

    private static boolean isPublic(JsonObject project) {
        return status(project) >= STATUS_RAISING;
    }

    /** A project the viewer may see: public ones, and any of the viewer's own. */
    private static JsonObject visible(Call call, long id) throws ApiError {
        JsonObject project = call.store().get(PROJECTS, id);
        if (project == null || (!isPublic(project) && Json.lng(project, "userId") != call.userId())) {
            throw ApiError.notFound("筹款项目不存在");
        }
        return project;
    }

    /** One of the logged-in user's own projects. */
    private static JsonObject owned(Call call, long id) throws ApiError {
        return AidRoutes.own(call, PROJECTS, id, "筹款项目不存在");
    }

    /** The project id from the first of the named parameters that is present. */
    private static long projectId(Params p, String... names) throws ApiError {
        for (String n : names) {
            Long v = p.optLong(n);
            if (v != null) {
                return v;
            }
        }
        throw ApiError.badInput("参数" + names[0] + "不能为空");
    }

    private static String statusText(JsonObject project) {
        switch (status(project)) {
            case STATUS_SUBMITTED:
                return "项目资料已提交，平台将在1-3个工作日内完成审核。";
            case STATUS_PROOF_UPLOADED:
                return "医生证明已上传，平台正在审核项目资料。";
            case STATUS_REJECTED:
                return "项目审核未通过，请根据提示修改后重新提交。";
            case STATUS_RAISING:
                return "项目已通过审核，正在筹款中。";
            default:
                return "项目筹款已结束。";
        }
    }

    private static double raised(Store store, JsonObject project) {
        long id = Json.lng(project, "id");
        double sum = Json.dbl(project, "haveRaiseMoney");
        for (JsonObject d : store.find("raiseDonations", d -> Json.lng(d, "projectId") == id)) {
            sum += Json.dbl(d, "amount");
        }
        return sum;
    }

    private static double remain(Store store, JsonObject project) {
        long id = Json.lng(project, "id");
        double left = raised(store, project);
        for (JsonObject w : store.find("raiseWithdrawals", w -> Json.lng(w, "projectId") == id)) {
            if (Json.num(w, "status") != WITHDRAW_REJECTED) {
                left -= Json.dbl(w, "amount");
            }
        }
        return Math.max(0, left);
    }

    private static String homeImage(JsonObject project) {
        String home = Json.str(project, "homeImageUrl");
        if (home != null && !home.isEmpty()) {
            return home;
        }
        JsonElement images = project.get("illnessImageUrls");
        return images != null && images.isJsonArray() && images.getAsJsonArray().size() > 0
                ? images.getAsJsonArray().get(0).getAsString() : "";
    }

    private static String fundName(Store store, JsonObject project) {
        JsonObject fund = store.get("funds", Json.lng(project, "fundId"));
        return fund == null ? "" : Json.str(fund, "name");
    }

    /** params {fundRaiseProjectId} -> Res134102 data: the user's own project as the edit form shows it. */
    private static JsonElement getRaiseProject(Call call) throws ApiError {
        JsonObject project = owned(call, call.params().needLong("fundRaiseProjectId"));
        JsonObject data = new JsonObject();
        for (String f : new String[]{"fundUser", "patientUser", "homeInfo", "illnessInfo", "doctorEndorsementUrl",
                "illnessImageUrls"}) {
            if (project.has(f)) {
                data.add(f, project.get(f).deepCopy());
            }
        }
        JsonObject raise = Json.pick(project, "id", "fundId", "userBankAccountId", "projectTitle", "applyMoneyNumber",
                "payeePhone", "endDate", "applyTime", "projectPurpose", "projectRemark", "projectDays");
        data.add("raiseProject", raise);
        return data;
    }

    /**
     * body Req134101 -> Res134101 {projectId}. Add starts a project (status 10); update changes the
     * user's project under review or not passed (fundRaiseProjectId) and sends it to review again.
     */
    private static JsonElement saveRaiseProject(Call call, boolean update) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        Params p = call.params();
        Store store = call.store();
        JsonObject project;
        if (update) {
            project = owned(call, p.needLong("fundRaiseProjectId"));
            int status = status(project);
            if (status != STATUS_SUBMITTED && status != STATUS_PROOF_UPLOADED && status != STATUS_REJECTED) {
                throw ApiError.notAllowed("项目已通过审核，不能再修改");
            }
        } else {
            project = new JsonObject();
            project.addProperty("userId", userId);
        }
        Params raise = part(p, "raiseProject", "项目基本信息");
        Params fundUser = part(p, "fundUser", "发起人信息");
        Params patient = part(p, "patientUser", "患者信息");
        String title = AidRoutes.text(raise, "projectTitle", 40, "项目标题");
        long money = raise.optLong("applyMoneyNumber") == null ? 0 : raise.optLong("applyMoneyNumber");
        if (money <= 0 || money > 10_000_000) {
            throw ApiError.badInput("筹款金额应在1到10000000元之间");
        }
        int days = raise.optInt("projectDays", 0);
        if (days < 0 || days > 365) {
            throw ApiError.badInput("筹款天数应在0到365天之间");
        }
        String purpose = AidRoutes.text(raise, "projectPurpose", 500, "资金用途");
        String remark = AidRoutes.text(raise, "projectRemark", 5000, "项目详情");
        String payeePhone = raise.text("payeePhone");
        if (payeePhone == null || !payeePhone.matches("1\\d{10}")) {
            throw ApiError.badInput("请填写正确的收款人手机号");
        }
        long cardId = raise.optLong("userBankAccountId") == null ? 0 : raise.optLong("userBankAccountId");
        JsonObject card = store.get("bankCards", cardId);
        if (card == null || Json.lng(card, "userId") != userId) {
            throw ApiError.badInput("请选择收款银行卡");
        }
        AidRoutes.text(fundUser, "fundUserFullName", 20, "发起人姓名");
        idCard(fundUser.text("fundIdCard"), "发起人");
        AidRoutes.text(patient, "fullName", 20, "患者姓名");
        idCard(patient.text("idCard"), "患者");
        if (patient.optInt("relationTypeId", 0) < 1) {
            throw ApiError.badInput("请选择与患者的关系");
        }
        JsonArray images = AidRoutes.urls(call, p, "illnessImageUrls");
        if (images.size() == 0) {
            throw ApiError.badInput("请上传病历或诊断证明图片");
        }
        String now = AidRoutes.now();
        project.addProperty("projectTitle", title);
        project.addProperty("applyMoneyNumber", money);
        project.addProperty("projectDays", days);
        project.addProperty("projectPurpose", purpose);
        project.addProperty("projectRemark", remark);
        project.addProperty("payeePhone", payeePhone);
        project.addProperty("userBankAccountId", cardId);
        Long fundId = raise.optLong("fundId");
        project.addProperty("fundId", fundId != null && store.get("funds", fundId) != null ? fundId : 1L);
        String end = raise.text("endDate");
        if (end == null || Times.tryParse(end + " 23:59:59") == null || end.compareTo(now.substring(0, 10)) < 0) {
            end = Times.format(System.currentTimeMillis() + days * 86_400_000L).substring(0, 10);
        }
        project.addProperty("endDate", end + " 23:59:59");
        JsonObject fundUserRecord = localized(call, fundUser.asJson(), "fundCardFrontImage", "fundCardBackImage",
                "fundIdCardImage");
        fundUserRecord.add("imageUrls", AidRoutes.urls(call, fundUser, "imageUrls"));
        project.add("fundUser", fundUserRecord);
        project.add("patientUser", localized(call, patient.asJson(), "idCardFrontImage", "idCardBackImage",
                "idCardImage"));
        project.add("homeInfo", p.raw("homeInfo") != null && p.raw("homeInfo").isJsonObject()
                ? p.raw("homeInfo").deepCopy() : new JsonObject());
        project.add("illnessInfo", p.raw("illnessInfo") != null && p.raw("illnessInfo").isJsonObject()
                ? p.raw("illnessInfo").deepCopy() : new JsonObject());
        project.add("illnessImageUrls", images);
        String doctorUrl = p.text("doctorEndorsementUrl");
        if (doctorUrl != null) {
            project.addProperty("doctorEndorsementUrl", AidRoutes.localUrl(call, doctorUrl));
        }
        project.addProperty("status", STATUS_SUBMITTED);
        project.addProperty("rejectReason", "");
        project.addProperty("updateTime", now);
        if (!update) {
            project.addProperty("applyTime", now);
            project.addProperty("haveRaiseMoney", 0);
            project.addProperty("shareNum", 0);
            project.addProperty("endorsementProofStatus", 0);
            project.addProperty("fundPublicity", 0);
            store.insert(PROJECTS, project);
            project.addProperty("projectCode", "CK" + now.substring(0, 10).replace("-", "")
                    + String.format("%04d", Json.lng(project, "id")));
        }
        call.setMessage("提交成功");
        JsonObject out = new JsonObject();
        out.addProperty("projectId", Json.lng(project, "id"));
        return out;
    }

    private static Params part(Params p, String name, String label) throws ApiError {
        JsonElement e = p.raw(name);
        if (e == null || !e.isJsonObject()) {
            throw ApiError.badInput("请填写" + label);
        }
        return new Params(e.getAsJsonObject());
    }

    private static void idCard(String idCard, String who) throws ApiError {
        if (idCard == null || !idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw ApiError.badInput("请填写正确的" + who + "身份证号码");
        }
    }

    /** The object with its URL fields stored as server paths. */
    private static JsonObject localized(Call call, JsonObject o, String... urlFields) {
        for (String f : urlFields) {
            String u = Json.str(o, f);
            if (u != null) {
                o.addProperty(f, AidRoutes.localUrl(call, u));
            }
        }
        return o;
    }

    /** body Req134106 {fundRaiseProjectId, doctorEndorsementUrl}: the doctor's proof goes to review. */
    private static JsonElement updateDoctorEndorsement(Call call) throws ApiError {
        Params p = call.params();
        JsonObject project = owned(call, p.needLong("fundRaiseProjectId"));
        String url = p.need("doctorEndorsementUrl");
        int status = status(project);
        int proof = Json.num(project, "endorsementProofStatus");
        if (status == STATUS_ENDED) {
            throw ApiError.notAllowed("项目筹款已结束");
        }
        if (status == STATUS_RAISING && proof == PROOF_REVIEWING) {
            throw ApiError.notAllowed("医生证明正在审核，请勿重复提交");
        }
        if (status == STATUS_RAISING && proof == PROOF_PASSED) {
            throw ApiError.notAllowed("医生证明已通过认证");
        }
        project.addProperty("doctorEndorsementUrl", AidRoutes.localUrl(call, url));
        project.addProperty("endorsementProofStatus", PROOF_REVIEWING);
        project.addProperty("proofReason", "");
        if (status == STATUS_SUBMITTED || status == STATUS_REJECTED) {
            project.addProperty("status", STATUS_PROOF_UPLOADED);
            project.addProperty("rejectReason", "");
        }
        project.addProperty("updateTime", AidRoutes.now());
        call.setMessage("提交成功，请等待审核");
        return null;
    }

    /** params {fundRaiseProjectId; 0 = the user's newest} -> Res134105 data {projectId, projectContent, proofContent, projectStatus}. */
    private static JsonElement raiseProgress(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        long id = call.params().optLong("fundRaiseProjectId") == null ? 0 : call.params().optLong("fundRaiseProjectId");
        JsonObject project;
        if (id == 0) {
            project = null;
            for (JsonObject o : call.store().find(PROJECTS, o -> Json.lng(o, "userId") == userId)) {
                if (project == null || Json.lng(o, "id") > Json.lng(project, "id")) {
                    project = o;
                }
            }
            if (project == null) {
                throw ApiError.notFound("您还没有发起筹款项目");
            }
        } else {
            project = owned(call, id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("projectId", Json.lng(project, "id"));
        data.addProperty("projectContent", statusText(project));
        data.addProperty("proofContent", Json.str(project, "rejectReason") == null ? "" : Json.str(project, "rejectReason"));
        data.addProperty("projectStatus", status(project));
        return data;
    }

    /** params {id} -> Res134104 data: the project page. */
    private static JsonElement projectInfo(Call call) throws ApiError {
        Store store = call.store();
        JsonObject project = visible(call, call.params().needLong("id"));
        long id = Json.lng(project, "id");
        JsonObject data = Json.pick(project, "id", "projectCode", "fundId", "projectTitle", "projectPurpose",
                "projectRemark", "applyTime", "startDate", "endDate", "stopTime", "shareNum", "endorsementProofStatus");
        data.addProperty("fundName", fundName(store, project));
        data.addProperty("haveRaiseMoney", raised(store, project));
        data.addProperty("proofMoneyNumber", Json.dbl(project, "applyMoneyNumber"));
        data.addProperty("attentionNum", store.count("raiseAttentions", a -> Json.lng(a, "projectId") == id));
        data.addProperty("fundPublicity", invoiceImageList(store, id).size() > 0 ? 1 : Json.num(project, "fundPublicity"));
        data.addProperty("homeImageUrl", homeImage(project));
        if (project.has("doctorEndorsement")) {
            data.add("doctorEndorsement", project.get("doctorEndorsement").deepCopy());
        }
        JsonObject illness = project.has("illnessInfo") ? project.getAsJsonObject("illnessInfo") : new JsonObject();
        if (Json.str(illness, "illness") != null || Json.str(illness, "hospital") != null) {
            JsonObject pi = new JsonObject();
            pi.addProperty("illness", Json.str(illness, "illness"));
            pi.addProperty("hospitalName", Json.str(illness, "hospital"));
            data.add("projectIllness", pi);
        }
        JsonArray images = new JsonArray();
        JsonElement urls = project.get("illnessImageUrls");
        if (urls != null && urls.isJsonArray()) {
            for (JsonElement u : urls.getAsJsonArray()) {
                JsonObject img = new JsonObject();
                img.add("imageUrl", u);
                images.add(img);
            }
        }
        data.add("projectImageList", images);
        return data;
    }

    /** params {fundRaiseProjectId} -> Res134107 data {proofStatus (0: may submit a proof), proofContent}. */
    private static JsonElement doctorEndorsementStatus(Call call) throws ApiError {
        JsonObject project = owned(call, call.params().needLong("fundRaiseProjectId"));
        int proof = Json.num(project, "endorsementProofStatus");
        JsonObject data = new JsonObject();
        data.addProperty("proofStatus", proof == PROOF_REJECTED ? 0 : proof);
        String text;
        switch (proof) {
            case PROOF_REVIEWING:
                text = "医生证明审核中";
                break;
            case PROOF_PASSED:
                text = "医生证明已认证";
                break;
            case PROOF_REJECTED:
                text = "医生证明未通过：" + Json.str(project, "proofReason");
                break;
            default:
                text = "尚未上传医生证明";
                break;
        }
        data.addProperty("proofContent", text);
        return data;
    }

    /**
     * params {state: 0 raising / 1 ended, applyTime? (older than this)} -> UserRaiseProject data:
     * the user's own, donated or followed projects, newest first, 20 a page.
     */
    private static JsonElement projectList(Call call, String which) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        String state = p.need("state");
        if (!"0".equals(state) && !"1".equals(state)) {
            throw ApiError.badInput("参数state只能是0或1");
        }
        int wanted = "0".equals(state) ? STATUS_RAISING : STATUS_ENDED;
        Store store = call.store();
        Set<Long> ids = new LinkedHashSet<>();
        if ("donate".equals(which)) {
            store.find("raiseDonations", d -> Json.lng(d, "userId") == userId).forEach(d -> ids.add(Json.lng(d, "projectId")));
        } else if ("attention".equals(which)) {
            store.find("raiseAttentions", a -> Json.lng(a, "userId") == userId).forEach(a -> ids.add(Json.lng(a, "projectId")));
        }
        Predicate<JsonObject> mine = "owner".equals(which) ? o -> Json.lng(o, "userId") == userId
                : o -> ids.contains(Json.lng(o, "id"));
        List<JsonObject> found = store.find(PROJECTS, o -> mine.test(o) && status(o) == wanted);
        List<JsonObject> page = AidRoutes.olderThan(found, "applyTime", p.text("applyTime"), "applyTime");
        JsonArray out = new JsonArray();
        for (JsonObject o : Paging.slice(page, 0, AidRoutes.size(p, "pageSize", 20))) {
            JsonObject item = Json.pick(o, "id", "fundId", "startDate", "endDate", "applyTime", "endorsementProofStatus",
                    "projectCode", "stopTime", "projectTitle");
            item.addProperty("fundName", fundName(store, o));
            item.addProperty("homeImageUrl", homeImage(o));
            item.addProperty("haveRaiseMoney", AidRoutes.money(raised(store, o)));
            item.addProperty("proofMoneyNumber", AidRoutes.money(Json.dbl(o, "applyMoneyNumber")));
            out.add(item);
        }
        return out;
    }

    // ---- account and withdrawals ----

    private static List<JsonObject> withdrawals(Store store, long projectId) {
        List<JsonObject> list = store.find("raiseWithdrawals", w -> Json.lng(w, "projectId") == projectId);
        list.sort(Json.byId());
        return list;
    }

    /** The project's withdrawal that is not finished yet, or null. */
    private static JsonObject openWithdrawal(Store store, long projectId) {
        for (JsonObject w : withdrawals(store, projectId)) {
            int s = Json.num(w, "status");
            if (s != WITHDRAW_REJECTED && s != WITHDRAW_PAID) {
                return w;
            }
        }
        return null;
    }

    private static void addProcess(JsonObject withdrawal, int status, String statusText, String recordText) {
        JsonObject step = new JsonObject();
        step.addProperty("processStatus", String.valueOf(status));
        step.addProperty("processStatusContent", statusText);
        step.addProperty("recordContent", recordText);
        step.addProperty("updateTime", AidRoutes.now());
        if (!withdrawal.has("processes")) {
            withdrawal.add("processes", new JsonArray());
        }
        withdrawal.getAsJsonArray("processes").add(step);
        withdrawal.addProperty("status", status);
    }

    /** MyAccount data: the balance of the user's newest public project and the steps of every withdrawal. */
    private static JsonElement accountInfo(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        List<JsonObject> mine = store.find(PROJECTS, o -> Json.lng(o, "userId") == userId && isPublic(o));
        mine.sort(Json.byId().reversed());
        if (mine.isEmpty()) {
            throw ApiError.notFound("您还没有通过审核的筹款项目");
        }
        JsonObject current = mine.get(0);
        JsonObject data = new JsonObject();
        data.addProperty("remainMoney", AidRoutes.money(remain(store, current)));
        data.addProperty("fundRaiseProjectId", String.valueOf(Json.lng(current, "id")));
        JsonArray records = new JsonArray();
        for (JsonObject project : mine) {
            List<JsonObject> steps = new ArrayList<>();
            for (JsonObject w : withdrawals(store, Json.lng(project, "id"))) {
                if (w.has("processes")) {
                    w.getAsJsonArray("processes").forEach(s -> steps.add(s.getAsJsonObject().deepCopy()));
                }
            }
            if (steps.isEmpty()) {
                continue;
            }
            steps.sort(Json.newestFirst("updateTime"));
            JsonObject record = new JsonObject();
            record.addProperty("fundProjectId", String.valueOf(Json.lng(project, "id")));
            record.addProperty("fundProjectName", Json.str(project, "projectTitle"));
            record.add("withdrawCashProcesses", Json.array(steps));
            records.add(record);
        }
        data.add("projectWithdrawRecord", records);
        return data;
    }

    /** params {fundRaiseProjectId} -> Res134012 data: status "0" may apply, "1" a withdrawal is open; the payee card. */
    private static JsonElement withdrawProofStatus(Call call) throws ApiError {
        JsonObject project = owned(call, call.params().needLong("fundRaiseProjectId"));
        Store store = call.store();
        JsonObject data = new JsonObject();
        data.addProperty("status", openWithdrawal(store, Json.lng(project, "id")) == null ? "0" : "1");
        JsonObject card = store.get("bankCards", Json.lng(project, "userBankAccountId"));
        if (card != null) {
            JsonObject bank = store.get("banks", Json.lng(card, "bankId"));
            String account = Json.str(card, "bankAccount");
            data.addProperty("bankName", bank == null ? "" : Json.str(bank, "name"));
            data.addProperty("bankAccount", "**** **** **** " + account.substring(Math.max(0, account.length() - 4)));
            data.addProperty("bankUserName", Json.str(card, "fullName"));
            if (bank != null && bank.has("logoImage")) {
                data.addProperty("bankImageUrl", Json.str(bank, "logoImage"));
            }
        }
        return data;
    }

    /** body Req134008 {fundRaiseProjectId, withdrawApplyMoneyNumber, remark}: a withdrawal waiting for invoices. */
    private static JsonElement addWithdraw(Call call) throws ApiError {
        Params p = call.params();
        JsonObject project = owned(call, p.needLong("fundRaiseProjectId"));
        Store store = call.store();
        long id = Json.lng(project, "id");
        if (!isPublic(project)) {
            throw ApiError.notAllowed("项目尚未通过审核，不能提现");
        }
        if (openWithdrawal(store, id) != null) {
            throw ApiError.notAllowed("您有提现申请正在处理，请处理完成后再申请");
        }
        double amount = AidRoutes.amount(p, "withdrawApplyMoneyNumber");
        double left = remain(store, project);
        if (amount > left + 1e-9) {
            throw ApiError.badInput("提现金额不能超过账户余额" + AidRoutes.money(left) + "元");
        }
        String remark = p.text("remark") == null ? "" : p.text("remark");
        if (remark.length() > 200) {
            throw ApiError.badInput("备注不能超过200个字");
        }
        JsonObject w = new JsonObject();
        w.addProperty("projectId", id);
        w.addProperty("userId", Json.lng(project, "userId"));
        w.addProperty("amount", amount);
        w.addProperty("remark", remark);
        w.add("invoiceImages", new JsonArray());
        w.addProperty("createTime", AidRoutes.now());
        addProcess(w, WITHDRAW_WAIT_INVOICE, "提现申请已提交，请上传发票", "申请提现" + AidRoutes.money(amount) + "元");
        store.insert("raiseWithdrawals", w);
        call.setMessage("提现申请已提交");
        return null;
    }

    /** params {fundRaiseProjectId} -> Res134010 data {status "0" upload / "1" under review / "2" passed, message}. */
    private static JsonElement invoiceProofStatus(Call call) throws ApiError {
        JsonObject project = owned(call, call.params().needLong("fundRaiseProjectId"));
        JsonObject w = openWithdrawal(call.store(), Json.lng(project, "id"));
        if (w == null) {
            throw ApiError.notFound("暂无需要上传发票的提现申请");
        }
        JsonObject data = new JsonObject();
        switch (Json.num(w, "status")) {
            case WITHDRAW_WAIT_INVOICE:
                data.addProperty("status", "0");
                data.addProperty("message", "请上传发票");
                break;
            case WITHDRAW_INVOICE_REVIEWING:
                data.addProperty("status", "1");
                data.addProperty("message", "发票审核中，请耐心等待");
                break;
            case WITHDRAW_INVOICE_PASSED:
            default:
                data.addProperty("status", "2");
                data.addProperty("message", "发票已审核通过，等待打款");
                break;
        }
        return data;
    }

    /** body Req134009 {fundRaiseProjectId, imageUrls}: the invoices of the open withdrawal go to review. */
    private static JsonElement addInvoice(Call call) throws ApiError {
        Params p = call.params();
        JsonObject project = owned(call, p.needLong("fundRaiseProjectId"));
        JsonObject w = openWithdrawal(call.store(), Json.lng(project, "id"));
        if (w == null || Json.num(w, "status") != WITHDRAW_WAIT_INVOICE) {
            throw ApiError.notAllowed("暂无需要上传发票的提现申请");
        }
        JsonArray images = AidRoutes.urls(call, p, "imageUrls");
        if (images.size() == 0) {
            throw ApiError.badInput("请上传发票图片");
        }
        w.add("invoiceImages", images);
        addProcess(w, WITHDRAW_INVOICE_REVIEWING, "发票已上传，等待审核", "上传发票" + images.size() + "张");
        call.setMessage("发票上传成功，请等待审核");
        return null;
    }

    private static List<String> invoiceImageList(Store store, long projectId) {
        List<String> out = new ArrayList<>();
        for (JsonObject w : withdrawals(store, projectId)) {
            JsonElement images = w.get("invoiceImages");
            if (images != null && images.isJsonArray()) {
                images.getAsJsonArray().forEach(i -> out.add(i.getAsString()));
            }
        }
        return out;
    }

    /** params {fundRaiseProjectId} -> Res134405 data [{imageUrl}]: the invoices published for the project. */
    private static JsonElement invoiceImages(Call call) throws ApiError {
        JsonObject project = visible(call, call.params().needLong("fundRaiseProjectId"));
        JsonArray out = new JsonArray();
        for (String url : invoiceImageList(call.store(), Json.lng(project, "id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("imageUrl", url);
            out.add(o);
        }
        return out;
    }

    // ---- follows, confirmations, progress, audio, payments, reports ----

    /** body Req134403 {fundRaiseProjectId} -> Res134403 {count}: follows the project, or stops following it. */
    private static JsonElement toggleAttention(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        JsonObject project = visible(call, call.params().needLong("fundRaiseProjectId"));
        long id = Json.lng(project, "id");
        Store store = call.store();
        Predicate<JsonObject> mine = a -> Json.lng(a, "projectId") == id && Json.lng(a, "userId") == userId;
        if (store.removeIf("raiseAttentions", mine) > 0) {
            call.setMessage("已取消关注");
        } else {
            JsonObject a = new JsonObject();
            a.addProperty("projectId", id);
            a.addProperty("userId", userId);
            a.addProperty("time", AidRoutes.now());
            store.insert("raiseAttentions", a);
            call.setMessage("关注成功");
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", store.count("raiseAttentions", a -> Json.lng(a, "projectId") == id));
        return out;
    }

    /** params {fundRaiseProjectId} -> Res134407 {status 1 following / 0 not}. */
    private static JsonElement attentionStatus(Call call) throws ApiError {
        long userId = call.userId();
        long id = Json.lng(visible(call, call.params().needLong("fundRaiseProjectId")), "id");
        JsonObject out = new JsonObject();
        out.addProperty("status", userId != 0 && call.store().count("raiseAttentions",
                a -> Json.lng(a, "projectId") == id && Json.lng(a, "userId") == userId) > 0 ? 1 : 0);
        return out;
    }

    /** params {id} -> Res134801 {count} of the project's records in the collection. */
    private static JsonElement count(Call call, String collection) throws ApiError {
        long id = Json.lng(visible(call, call.params().needLong("id")), "id");
        JsonObject out = new JsonObject();
        out.addProperty("count", call.store().count(collection, c -> Json.lng(c, "projectId") == id));
        return out;
    }

    /** params {id, count, updateTime? (older than), isTop, fundId} -> ProveList data: confirmations, newest first. */
    private static JsonElement confirmations(Call call) throws ApiError {
        Params p = call.params();
        long id = Json.lng(visible(call, p.needLong("id")), "id");
        List<JsonObject> all = call.store().find("raiseConfirmations", c -> Json.lng(c, "projectId") == id);
        List<JsonObject> page = AidRoutes.olderThan(all, "updateTime", p.text("updateTime"), "updateTime");
        JsonArray out = new JsonArray();
        for (JsonObject c : Paging.slice(page, 0, AidRoutes.size(p, "count", 20))) {
            out.add(Json.pick(c, "id", "userName", "userImage", "confirmContent", "updateTime"));
        }
        return out;
    }

    /** body Req134703 {fundRaiseProjectId, userName, confirmContent, relationTypeId}: one confirmation per user. */
    private static JsonElement addConfirmation(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        Params p = call.params();
        JsonObject project = visible(call, p.needLong("fundRaiseProjectId"));
        long id = Json.lng(project, "id");
        if (!isPublic(project)) {
            throw ApiError.notAllowed("项目尚未公开，暂不能证实");
        }
        if (Json.lng(project, "userId") == userId) {
            throw ApiError.notAllowed("不能证实自己发起的项目");
        }
        Store store = call.store();
        if (store.count("raiseConfirmations", c -> Json.lng(c, "projectId") == id && Json.lng(c, "userId") == userId) > 0) {
            throw ApiError.notAllowed("您已证实过该项目");
        }
        String name = AidRoutes.text(p, "userName", 20, "姓名");
        String content = AidRoutes.text(p, "confirmContent", 500, "情况说明");
        int relation = p.optInt("relationTypeId", -1);
        if (relation < 0) {
            throw ApiError.badInput("请选择与患者的关系");
        }
        JsonObject c = new JsonObject();
        c.addProperty("projectId", id);
        c.addProperty("userId", userId);
        c.addProperty("userName", name);
        c.addProperty("userImage", Json.str(user, "headImage") == null ? "" : Json.str(user, "headImage"));
        c.addProperty("relationTypeId", relation);
        c.addProperty("confirmContent", content);
        c.addProperty("updateTime", AidRoutes.now());
        store.insert("raiseConfirmations", c);
        call.setMessage("证实成功");
        return null;
    }

    /** params {id or fundRaiseProjectId} -> Res134807 data: progress reports, newest first, with images and replies. */
    private static JsonElement progressStates(Call call) throws ApiError {
        long id = Json.lng(visible(call, projectId(call.params(), "id", "fundRaiseProjectId")), "id");
        Store store = call.store();
        List<JsonObject> states = store.find("raiseProgressStates", s -> Json.lng(s, "projectId") == id);
        states.sort(Json.newestFirst("updateTime"));
        JsonArray out = new JsonArray();
        for (JsonObject s : states) {
            long stateId = Json.lng(s, "id");
            JsonObject o = Json.pick(s, "id", "updateTime", "stateRemark");
            o.add("progressStateImageList", s.has("images") ? s.get("images").deepCopy() : new JsonArray());
            o.add("progressChatList", chats(store, "raiseProgressChats", "stateId", stateId));
            out.add(o);
        }
        return out;
    }

    private static JsonArray chats(Store store, String collection, String parentField, long parentId) {
        List<JsonObject> list = store.find(collection, c -> Json.lng(c, parentField) == parentId);
        list.sort(Json.byId());
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            out.add(Json.pick(c, "id", "sendUserId", "sendUserName", "receiveUserId", "receiveUserName", "chatMsg",
                    "createTime"));
        }
        return out;
    }

    /** body Req134802 {id (project), stateRemark, progressStateImageList}: the owner reports progress. */
    private static JsonElement addProgressState(Call call) throws ApiError {
        Params p = call.params();
        JsonObject project = owned(call, p.needLong("id"));
        if (!isPublic(project)) {
            throw ApiError.notAllowed("项目通过审核后才能更新进展");
        }
        String remark = AidRoutes.text(p, "stateRemark", 1000, "进展描述");
        JsonArray urls = AidRoutes.urls(call, p, "progressStateImageList");
        JsonObject s = new JsonObject();
        s.addProperty("projectId", Json.lng(project, "id"));
        s.addProperty("stateRemark", remark);
        s.addProperty("updateTime", AidRoutes.now());
        call.store().insert("raiseProgressStates", s);
        JsonArray images = new JsonArray();
        int n = 0;
        for (JsonElement u : urls) {
            JsonObject img = new JsonObject();
            img.addProperty("id", Json.lng(s, "id") * 100 + (++n));
            img.add("imageUrl", u);
            images.add(img);
        }
        s.add("images", images);
        call.setMessage("进展已发布");
        return null;
    }

    /** body Res134808 {projectProgressStateId, chatMsg, receiveUserId?, receiveUserName?}: a reply to a progress report. */
    private static JsonElement addProgressChat(Call call) throws ApiError {
        Params p = call.params();
        JsonObject state = AidRoutes.need(call.store(), "raiseProgressStates", p.needLong("projectProgressStateId"),
                "项目进展不存在");
        visible(call, Json.lng(state, "projectId"));
        call.store().insert("raiseProgressChats", chat(call, "stateId", Json.lng(state, "id")));
        call.setMessage("回复成功");
        return null;
    }

    private static JsonObject chat(Call call, String parentField, long parentId) throws ApiError {
        JsonObject user = call.requireUser();
        Params p = call.params();
        String msg = AidRoutes.text(p, "chatMsg", 200, "回复内容");
        JsonObject c = new JsonObject();
        c.addProperty(parentField, parentId);
        c.addProperty("sendUserId", Json.lng(user, "id"));
        c.addProperty("sendUserName", Json.str(user, "fullName"));
        Long receiver = p.optLong("receiveUserId");
        if (receiver != null && receiver != 0) {
            JsonObject to = AidRoutes.need(call.store(), "users", receiver, "回复的用户不存在");
            c.addProperty("receiveUserId", receiver);
            c.addProperty("receiveUserName", Json.str(to, "fullName"));
        }
        c.addProperty("chatMsg", msg);
        c.addProperty("createTime", AidRoutes.now());
        return c;
    }

    /** body Req134503 {audio: bytes, aduioPlayTimespan, fundRaiseProjectId}: the owner's audio proof, one per project. */
    private static JsonElement addAudio(Call call) throws ApiError {
        Params p = call.params();
        JsonObject project = owned(call, p.needLong("fundRaiseProjectId"));
        long id = Json.lng(project, "id");
        Store store = call.store();
        if (store.first("raiseAudios", a -> Json.lng(a, "projectId") == id) != null) {
            throw ApiError.notAllowed("语音证明已上传");
        }
        int seconds = p.optInt("aduioPlayTimespan", 0);
        if (seconds <= 0 || seconds > 600) {
            throw ApiError.badInput("语音时长应在1到600秒之间");
        }
        byte[] data = FileRoutes.bytes(p, "audio");
        JsonObject a = new JsonObject();
        a.addProperty("projectId", id);
        a.addProperty("audioUrl", store.saveUpload(data, "amr"));
        a.addProperty("audioPlayTimespan", seconds);
        a.addProperty("proofStatus", PROOF_REVIEWING);
        a.addProperty("createTime", AidRoutes.now());
        store.insert("raiseAudios", a);
        call.setMessage("语音上传成功");
        return null;
    }

    /** params {id (project)} -> Res134505 data {audioUrl, audioPlayTimespan}. */
    private static JsonElement audio(Call call) throws ApiError {
        long id = Json.lng(visible(call, call.params().needLong("id")), "id");
        JsonObject a = call.store().first("raiseAudios", x -> Json.lng(x, "projectId") == id);
        if (a == null) {
            throw ApiError.notFound("该项目暂无语音证明");
        }
        return Json.pick(a, "audioUrl", "audioPlayTimespan");
    }

    /** params {fundRaiseProjectId} -> Res134506 data {proofStatus (0 none), proofContent}. */
    private static JsonElement audioStatus(Call call) throws ApiError {
        long id = Json.lng(visible(call, call.params().needLong("fundRaiseProjectId")), "id");
        JsonObject a = call.store().first("raiseAudios", x -> Json.lng(x, "projectId") == id);
        JsonObject data = new JsonObject();
        data.addProperty("proofStatus", a == null ? 0 : Json.num(a, "proofStatus"));
        data.addProperty("proofContent", a == null ? "暂无语音证明"
                : Json.num(a, "proofStatus") == PROOF_PASSED ? "语音证明已认证" : "语音证明审核中");
        return data;
    }

    /** params {fundRaiseProjectId, count} -> Res134203 data: the fund's payments to the project, newest first, with replies. */
    private static JsonElement payments(Call call) throws ApiError {
        Params p = call.params();
        long id = Json.lng(visible(call, p.needLong("fundRaiseProjectId")), "id");
        Store store = call.store();
        List<JsonObject> list = store.find("raisePayments", x -> Json.lng(x, "projectId") == id);
        list.sort(Json.newestFirst("payTime"));
        JsonArray out = new JsonArray();
        for (JsonObject x : Paging.slice(list, 0, AidRoutes.size(p, "count", 20))) {
            JsonObject o = Json.pick(x, "id", "payTime", "payMoneyNumer", "payRemark", "userName", "userImage");
            o.addProperty("FundId", Json.lng(x, "fundId"));
            o.add("paymentChatList", chats(store, "raisePaymentChats", "paymentId", Json.lng(x, "id")));
            out.add(o);
        }
        return out;
    }

    /** body Res134204 {projectPaymentId, chatMsg, receiveUserId?, receiveUserName?}: a reply to a payment. */
    private static JsonElement addPaymentChat(Call call) throws ApiError {
        Params p = call.params();
        JsonObject payment = AidRoutes.need(call.store(), "raisePayments", p.needLong("projectPaymentId"), "拨款记录不存在");
        visible(call, Json.lng(payment, "projectId"));
        call.store().insert("raisePaymentChats", chat(call, "paymentId", Json.lng(payment, "id")));
        call.setMessage("回复成功");
        return null;
    }

    /** body Req134603 {fundRaiseProjectId, fullName, idCard, idCardImage, accusationContent, accusationImageList}. */
    private static JsonElement addAccusation(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Params p = call.params();
        JsonObject project = visible(call, p.needLong("fundRaiseProjectId"));
        String name = AidRoutes.text(p, "fullName", 20, "姓名");
        idCard(p.text("idCard"), "举报人");
        String content = AidRoutes.text(p, "accusationContent", 1000, "举报原因");
        String idCardImage = p.text("idCardImage");
        if (idCardImage == null) {
            throw ApiError.badInput("请上传证件照片");
        }
        JsonArray evidence = new JsonArray();
        JsonElement list = p.raw("accusationImageList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement e : list.getAsJsonArray()) {
                String image = e.isJsonObject() ? Json.str(e.getAsJsonObject(), "image") : null;
                if (image != null && !image.trim().isEmpty()) {
                    evidence.add(AidRoutes.localUrl(call, image));
                }
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("projectId", Json.lng(project, "id"));
        a.addProperty("userId", userId);
        a.addProperty("fullName", name);
        a.addProperty("idCard", p.text("idCard"));
        a.addProperty("idCardImage", AidRoutes.localUrl(call, idCardImage));
        a.addProperty("accusationContent", content);
        a.add("images", evidence);
        a.addProperty("createTime", AidRoutes.now());
        call.store().insert("raiseAccusations", a);
        call.setMessage("举报已提交，我们会尽快核实");
        return null;
    }

    /** The title of a fund-raising project, "" when there is none. */
    static String projectTitle(Store store, long id) {
        JsonObject project = store.get(PROJECTS, id);
        return project == null ? "" : Json.str(project, "projectTitle");
    }
}
