/* Stand-in for the app's backend server (test-scope stub): medical aid applications, aid projects, doctors and pharmacies. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A user applies for a drug aid project ("fundProjects") for a patient ("aidPatients"): the
 * qualification goes to review, then the prescription and delivery address, then the drug is
 * sent ("aidApplications", with their trace and parcel). Project texts, agreements and share
 * pages are in "aidProjectDetails" and "aidAgreements"; the doctors and pharmacies that serve a
 * project in "aidDoctors" and "aidPharmacies".
 *
 * <p>An application's status: 1 qualification submitted, 2 under review, 3 refused, 4 to be
 * completed, 5 passed (prescription next), 6 prescription submitted, 7 under review, 8 refused,
 * 9 to be submitted again, 10 passed, 11 drug sent. 3 and 11 are final.
 */
final class AidApplyRoutes {
    static final String APPLICATIONS = "aidApplications";
    private static final String PATIENTS = "aidPatients";
    private static final String[] QUALIFICATION_IMAGES = {"incomeCertificateImage", "careerCertificateImage",
            "caseImage1", "caseImage2", "caseImage3", "caseImage4", "caseImage5", "caseImage6"};

    private AidApplyRoutes() {
    }

    static void register(Router r) {
        r.add("/app-fund/patient/getMyProjectStatus", AidApplyRoutes::myProjectStatus);
        r.add("/app-fund/patient/getPatientInfo", AidApplyRoutes::patientInfo);
        r.add("/app-fund/patient/addQualificationInfo", AidApplyRoutes::addQualification);
        r.add("/app-fund/patient/updateQualificationInfo", AidApplyRoutes::updateQualification);
        r.add("/app-fund/patient/getRecipeInfo", AidApplyRoutes::recipeInfo);
        r.add("/app-fund/patient/updateApplication", AidApplyRoutes::updateApplication);
        r.add("/app-fund/patient/getCharityExpress", AidApplyRoutes::express);
        r.add("/app-fund/apply/getApplicationList", AidApplyRoutes::applicationList);
        r.add("/app-fund/apply/getApplicationDetail", AidApplyRoutes::applicationDetail);

        r.add("/app-fund/project/getNewProjectDetail", AidApplyRoutes::projectDetail);
        r.add("/app-fund/project/getShareInfo", AidApplyRoutes::shareInfo);
        r.add("/app-fund/project/getAgreementsDetail", AidApplyRoutes::agreements);
        r.add("/app-fund/doctor/getFundDoctorList", AidApplyRoutes::doctors);
        r.add("/app-fund/doctor/getDoctorDetail", AidApplyRoutes::doctorDetail);
        r.add("/app-fund/pharmacy/getPharmacyList", AidApplyRoutes::pharmacies);
        r.add("/app-fund/pharmacy/getNearbyPharmacy", AidApplyRoutes::pharmacy);
    }

    static boolean isFinal(int status) {
        return status == 3 || status == 11;
    }

    static String statusText(int status) {
        switch (status) {
            case 1:
                return "资质资料已提交，等待审核";
            case 2:
                return "资质资料审核中";
            case 3:
                return "资质审核未通过";
            case 4:
                return "资质资料需要补充，请重新提交";
            case 5:
                return "资质审核通过，请提交处方单";
            case 6:
                return "处方单已提交，等待审核";
            case 7:
                return "处方单审核中";
            case 8:
                return "处方单审核未通过，请修改后重新提交";
            case 9:
                return "处方单需要重新提交";
            case 10:
                return "处方单审核通过，等待发药";
            default:
                return "药品已寄出，请注意查收";
        }
    }

    private static int phase(int status) {
        return status <= 5 ? 1 : status <= 10 ? 2 : 3;
    }

    /** The aid project with that id that is not offline. */
    private static JsonObject project(Store store, long id) throws ApiError {
        JsonObject p = store.get("fundProjects", id);
        if (p == null || Json.bool(p, "offline")) {
            throw ApiError.notFound("援助项目不存在");
        }
        return p;
    }

    private static void addTrace(JsonObject app, int status, String remark) {
        JsonObject t = new JsonObject();
        t.addProperty("phase", phase(status));
        t.addProperty("status", status);
        t.addProperty("remark", remark);
        t.addProperty("traceTime", AidRoutes.now());
        if (!app.has("traces")) {
            app.add("traces", new JsonArray());
        }
        app.getAsJsonArray("traces").add(t);
        app.addProperty("status", status);
    }

    private static JsonObject newestApplication(Store store, long userId, long projectId) {
        JsonObject newest = null;
        for (JsonObject a : store.find(APPLICATIONS, a -> Json.lng(a, "userId") == userId
                && (projectId == 0 || Json.lng(a, "projectId") == projectId))) {
            if (newest == null || Json.lng(a, "id") > Json.lng(newest, "id")) {
                newest = a;
            }
        }
        return newest;
    }

    /** The user's application still in progress for another project, or null. */
    private static JsonObject openElsewhere(Store store, long userId, long projectId) {
        return store.first(APPLICATIONS, a -> Json.lng(a, "userId") == userId && Json.lng(a, "projectId") != projectId
                && !isFinal(Json.num(a, "status")));
    }

    /** ProjectStatus / Res132004 data: the application with its trace, newest step first. */
    private static JsonObject traceInfo(Store store, JsonObject app) {
        JsonObject o = new JsonObject();
        o.addProperty("applicationId", Json.lng(app, "id"));
        o.addProperty("projectId", Json.lng(app, "projectId"));
        JsonObject project = store.get("fundProjects", Json.lng(app, "projectId"));
        o.addProperty("projectName", project == null ? "" : Json.str(project, "name"));
        o.add("traceInfoList", traces(app, false));
        return o;
    }

    private static JsonArray traces(JsonObject app, boolean withId) {
        List<JsonObject> list = new ArrayList<>();
        if (app.has("traces")) {
            app.getAsJsonArray("traces").forEach(t -> list.add(t.getAsJsonObject().deepCopy()));
        }
        list.sort(Json.newestFirst("traceTime"));
        JsonArray out = new JsonArray();
        for (JsonObject t : list) {
            JsonObject o = Json.pick(t, withId ? new String[]{"phase", "status", "remark", "traceTime"}
                    : new String[]{"status", "remark", "traceTime"});
            if (withId) {
                o.addProperty("applicationId", Json.lng(app, "id"));
            }
            out.add(o);
        }
        return out;
    }

    // ---- applying ----

    /**
     * params {projectId} -> Res132019 data {currentProject, applicationId, projectId, state,
     * applicationStatus, remark}. currentProject 0: the user has an application in progress for
     * another project (that one is described). state: 1 may apply, 2 qualification under review,
     * 3 prescription stage, 4 to be completed.
     */
    private static JsonElement myProjectStatus(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        long projectId = call.params().needLong("projectId");
        JsonObject project = project(store, projectId);
        JsonObject data = new JsonObject();
        JsonObject other = openElsewhere(store, userId, projectId);
        JsonObject app = other != null ? other : newestApplication(store, userId, projectId);
        data.addProperty("currentProject", other != null ? 0 : 1);
        if (app == null) {
            if (Json.num(project, "status") != 1) {
                throw ApiError.notAllowed(Json.num(project, "status") == 0 ? "该项目暂未开放申请" : "该项目暂停受理新的申请");
            }
            data.addProperty("applicationId", 0);
            data.addProperty("projectId", projectId);
            data.addProperty("state", 1);
            data.addProperty("applicationStatus", 0);
            data.addProperty("remark", "");
            return data;
        }
        int status = Json.num(app, "status");
        data.addProperty("applicationId", Json.lng(app, "id"));
        data.addProperty("projectId", Json.lng(app, "projectId"));
        data.addProperty("state", status == 4 || status == 9 ? 4 : status <= 3 ? 2 : 3);
        data.addProperty("applicationStatus", status);
        data.addProperty("remark", Json.str(app, "remark") != null ? Json.str(app, "remark") : statusText(status));
        return data;
    }

    private static JsonObject patientOf(Store store, long userId) {
        return store.first(PATIENTS, p -> Json.lng(p, "userId") == userId);
    }

    /**
     * params {projectId} -> QualificationInfo data {patientProfile, patientQualification, status}:
     * the user's patient (patientId 0 and the user's own details when none is registered) and
     * the qualification of the user's application for the project.
     */
    private static JsonElement patientInfo(Call call) throws ApiError {
        JsonObject user = call.requireUser();
        long userId = Json.lng(user, "id");
        Store store = call.store();
        long projectId = call.params().needLong("projectId");
        project(store, projectId);
        JsonObject patient = patientOf(store, userId);
        JsonObject profile;
        if (patient != null) {
            profile = Json.pick(patient, "realName", "sex", "birthday", "idCard", "telephone", "idCardFrontImage",
                    "idCardBackImage", "provinceId", "cityId", "countyId", "detailAddress", "emergencyName",
                    "emergencyTelephone");
            profile.addProperty("patientId", Json.lng(patient, "id"));
        } else {
            profile = new JsonObject();
            profile.addProperty("patientId", 0);
            profile.addProperty("realName", Json.str(user, "fullName"));
            profile.addProperty("sex", "0".equals(Json.str(user, "sex")) ? 0 : 1);
            profile.addProperty("birthday", Json.str(user, "birthday"));
            profile.addProperty("telephone", Json.str(user, "username"));
        }
        JsonObject data = new JsonObject();
        data.add("patientProfile", profile);
        JsonObject app = newestApplication(store, userId, projectId);
        if (app != null && app.has("qualification")) {
            data.add("patientQualification", app.get("qualification").deepCopy());
        }
        data.addProperty("status", app == null ? 0 : Json.num(app, "status"));
        return data;
    }

    /** JSON Req132002 -> ProjectStatus: the patient (new or the user's registered one) and the qualification go to review. */
    private static JsonElement addQualification(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        Params p = call.params();
        long projectId = p.needLong("projectId");
        JsonObject project = project(store, projectId);
        if (Json.num(project, "status") != 1) {
            throw ApiError.notAllowed(Json.num(project, "status") == 0 ? "该项目暂未开放申请" : "该项目暂停受理新的申请");
        }
        if (openElsewhere(store, userId, projectId) != null) {
            throw ApiError.notAllowed("你还有项目资料正在审核中，请等待审核结束再申请项目");
        }
        JsonObject previous = newestApplication(store, userId, projectId);
        if (previous != null) {
            throw ApiError.notAllowed("您已申请过该项目，请查看申请进度");
        }
        JsonObject patient = patientOf(store, userId);
        String idCard = p.text("idCard");
        if (idCard == null || !idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw ApiError.badInput("请填写正确的身份证号码");
        }
        if (patient != null && !idCard.equalsIgnoreCase(Json.str(patient, "idCard"))) {
            throw ApiError.badInput("身份证号码与已登记的患者不一致");
        }
        JsonObject fields = patientFields(call, patient == null);
        JsonObject qualification = qualification(call, null);
        if (Json.str(qualification, "caseImage1") == null) {
            throw ApiError.badInput("请上传病历图片");
        }
        if (patient == null) {
            patient = fields;
            patient.addProperty("userId", userId);
            patient.addProperty("idCard", idCard.toUpperCase(Locale.ROOT));
            store.insert(PATIENTS, patient);
        } else {
            for (String f : fields.keySet()) {
                patient.add(f, fields.get(f));
            }
        }
        JsonObject app = new JsonObject();
        app.addProperty("userId", userId);
        app.addProperty("projectId", projectId);
        app.addProperty("patientId", Json.lng(patient, "id"));
        app.addProperty("applicationTime", AidRoutes.now());
        app.add("qualification", qualification);
        addTrace(app, 1, statusText(1));
        store.insert(APPLICATIONS, app);
        call.setMessage("资料提交成功，请等待审核");
        return traceInfo(store, app);
    }

    /** The patient's details of the request; a new patient needs them all. */
    private static JsonObject patientFields(Call call, boolean isNew) throws ApiError {
        Params p = call.params();
        JsonObject o = new JsonObject();
        if (isNew || p.has("realName")) {
            o.addProperty("realName", AidRoutes.text(p, "realName", 20, "患者姓名"));
        }
        if (isNew || p.has("sex")) {
            int sex = p.optInt("sex", -1);
            if (sex != 0 && sex != 1) {
                throw ApiError.badInput("请选择性别");
            }
            o.addProperty("sex", sex);
        }
        if (isNew || p.has("birthday")) {
            String birthday = p.text("birthday");
            if (birthday == null || !birthday.matches("\\d{4}-\\d{2}-\\d{2}") || Times.tryParse(birthday + " 00:00:00") == null) {
                throw ApiError.badInput("请选择正确的出生日期");
            }
            o.addProperty("birthday", birthday);
        }
        if (isNew || p.has("telephone")) {
            o.addProperty("telephone", AidRoutes.phone(p, "telephone"));
        }
        if (isNew || p.has("provinceId")) {
            String provinceId = p.text("provinceId");
            String cityId = p.text("cityId");
            if (provinceId == null || cityId == null) {
                throw ApiError.badInput("请选择所在地区");
            }
            AidRoutes.checkRegions(call.store(), provinceId, cityId, p.text("countyId"));
            o.addProperty("provinceId", provinceId);
            o.addProperty("cityId", cityId);
            o.addProperty("countyId", p.text("countyId"));
        }
        if (isNew || p.has("detailAddress")) {
            o.addProperty("detailAddress", AidRoutes.text(p, "detailAddress", 100, "详细地址"));
        }
        if (isNew || p.has("emergencyName")) {
            o.addProperty("emergencyName", AidRoutes.text(p, "emergencyName", 20, "紧急联系人"));
        }
        if (isNew || p.has("emergencyTelephone")) {
            o.addProperty("emergencyTelephone", AidRoutes.phone(p, "emergencyTelephone"));
        }
        for (String f : new String[]{"idCardFrontImage", "idCardBackImage"}) {
            String path = AidRoutes.saveImage(call, p, f);
            if (path != null) {
                o.addProperty(f, path);
            } else if (isNew) {
                throw ApiError.badInput("请上传身份证正反面照片");
            }
        }
        return o;
    }

    /** The qualification images of the request saved over the stored ones (a new qualification when stored is null). */
    private static JsonObject qualification(Call call, JsonObject stored) throws ApiError {
        Params p = call.params();
        JsonObject q = stored == null ? new JsonObject() : stored;
        for (String f : QUALIFICATION_IMAGES) {
            String path = AidRoutes.saveImage(call, p, f);
            if (path != null) {
                q.addProperty(f, path);
            }
        }
        Long type = p.optLong("careerCertificateType");
        if (type != null) {
            if (type < 1) {
                throw ApiError.badInput("请选择职业证明类型");
            }
            q.addProperty("careerCertificateType", type);
        }
        return q;
    }

    /** JSON Req132003 {projectId, patientId, idCard, images...} -> ProjectStatus: the completed qualification goes to review again. */
    private static JsonElement updateQualification(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        Store store = call.store();
        Params p = call.params();
        long projectId = p.needLong("projectId");
        project(store, projectId);
        JsonObject patient = AidRoutes.own(call, PATIENTS, p.needLong("patientId"), "患者不存在");
        String idCard = p.text("idCard");
        if (idCard != null && !idCard.equalsIgnoreCase(Json.str(patient, "idCard"))) {
            throw ApiError.badInput("身份证号码与已登记的患者不一致");
        }
        JsonObject app = newestApplication(store, userId, projectId);
        if (app == null) {
            throw ApiError.notFound("您还没有申请该项目");
        }
        int status = Json.num(app, "status");
        if (status != 1 && status != 4) {
            throw ApiError.notAllowed("当前申请状态不能修改资质资料");
        }
        JsonObject q = app.has("qualification") ? app.getAsJsonObject("qualification") : new JsonObject();
        app.add("qualification", qualification(call, q));
        addTrace(app, 1, "资质资料已重新提交，等待审核");
        call.setMessage("资料提交成功，请等待审核");
        return traceInfo(store, app);
    }

    /** params {applicationId} -> Res132020 data: the prescription and delivery address given so far. */
    private static JsonElement recipeInfo(Call call) throws ApiError {
        JsonObject app = AidRoutes.own(call, APPLICATIONS, call.params().needLong("applicationId"), "申请不存在");
        JsonObject data = new JsonObject();
        data.addProperty("applicationId", Json.lng(app, "id"));
        if (app.has("prescriptionBillImage")) {
            data.addProperty("prescriptionBillImage", Json.str(app, "prescriptionBillImage"));
        }
        JsonObject address = call.store().get("addresses", Json.lng(app, "fundAddressId"));
        if (address != null) {
            data.addProperty("addressId", Json.lng(address, "id"));
            for (String f : new String[]{"receiver", "telephone", "provinceId", "cityId", "countyId", "detailAddress"}) {
                data.add(f, address.get(f));
            }
        }
        return data;
    }

    /** body Req132004 {applicationId, projectId, fundAddressId, prescriptionBillImage?} -> Res132004: the prescription goes to review. */
    private static JsonElement updateApplication(Call call) throws ApiError {
        Params p = call.params();
        JsonObject app = AidRoutes.own(call, APPLICATIONS, p.needLong("applicationId"), "申请不存在");
        if (p.optLong("projectId") != null && p.optLong("projectId") != Json.lng(app, "projectId")) {
            throw ApiError.badInput("申请与项目不一致");
        }
        int status = Json.num(app, "status");
        if (status != 5 && status != 8 && status != 9) {
            throw ApiError.notAllowed(status < 5 ? "资质审核通过后才能提交处方单" : "处方单已提交，请勿重复提交");
        }
        AidRoutes.own(call, "addresses", p.optLong("fundAddressId") == null ? 0 : p.optLong("fundAddressId"),
                "请选择收货地址");
        String image = AidRoutes.saveImage(call, p, "prescriptionBillImage");
        if (image == null && !app.has("prescriptionBillImage")) {
            throw ApiError.badInput("请上传处方单照片");
        }
        if (image != null) {
            app.addProperty("prescriptionBillImage", image);
        }
        app.addProperty("fundAddressId", p.needLong("fundAddressId"));
        addTrace(app, 6, statusText(6));
        call.setMessage("提交成功，请等待审核");
        return traceInfo(call.store(), app);
    }

    /** params {applicationId} -> Res132016 data: the parcel of the sent drug and its trace, newest first. */
    private static JsonElement express(Call call) throws ApiError {
        JsonObject app = AidRoutes.own(call, APPLICATIONS, call.params().needLong("applicationId"), "申请不存在");
        String number = Json.str(app, "expressNumber");
        if (number == null || number.isEmpty()) {
            throw ApiError.notFound("药品尚未寄出，暂无物流信息");
        }
        JsonObject data = Json.pick(app, "expressName", "expressNumber");
        List<JsonObject> steps = new ArrayList<>();
        if (app.has("expressTraces")) {
            app.getAsJsonArray("expressTraces").forEach(t -> steps.add(t.getAsJsonObject().deepCopy()));
        }
        steps.sort(Json.newestFirst("changeTime"));
        JsonArray list = new JsonArray();
        for (JsonObject t : steps) {
            JsonObject o = Json.pick(t, "eventDetail", "rank", "changeTime");
            o.addProperty("expressNumber", number);
            list.add(o);
        }
        data.add("charityExpressTraceList", list);
        return data;
    }

    /** Res132017 data: the user's applications, newest first. */
    private static JsonElement applicationList(Call call) throws ApiError {
        long userId = Json.lng(call.requireUser(), "id");
        List<JsonObject> apps = call.store().find(APPLICATIONS, a -> Json.lng(a, "userId") == userId);
        apps.sort(Json.newestFirst("applicationTime"));
        JsonArray out = new JsonArray();
        for (JsonObject a : apps) {
            out.add(applicationItem(call.store(), a));
        }
        return out;
    }

    private static JsonObject applicationItem(Store store, JsonObject app) {
        JsonObject o = new JsonObject();
        JsonObject project = store.get("fundProjects", Json.lng(app, "projectId"));
        o.addProperty("logoImage", project == null ? "" : Json.str(project, "logoImage"));
        o.addProperty("projectName", project == null ? "" : Json.str(project, "name"));
        o.addProperty("projectId", Json.lng(app, "projectId"));
        o.addProperty("applicationId", Json.lng(app, "id"));
        o.addProperty("applicationTime", Json.str(app, "applicationTime"));
        o.addProperty("status", Json.num(app, "status"));
        return o;
    }

    /** params {applicationId} -> Res132018 data: the application with every step, newest first. */
    private static JsonElement applicationDetail(Call call) throws ApiError {
        JsonObject app = AidRoutes.own(call, APPLICATIONS, call.params().needLong("applicationId"), "申请不存在");
        JsonObject o = applicationItem(call.store(), app);
        o.add("traceInfoList", traces(app, true));
        return o;
    }

    // ---- aid projects ----

    private static JsonObject details(Store store, long projectId) {
        JsonObject d = store.first("aidProjectDetails", x -> Json.lng(x, "projectId") == projectId);
        return d == null ? new JsonObject() : d;
    }

    /** The texts the project page shows as web pages (one tab each): project, drug manual, aid mode. */
    private static final String[] PAGE_FIELDS = {"projDescription", "manual", "projAidMode"};

    /**
     * params {id} -> Res131005 data: the project page's texts; those of {@link #PAGE_FIELDS} as the
     * URLs of HTML pages holding them (saved as uploads the first time they are asked for).
     */
    private static JsonElement projectDetail(Call call) throws ApiError {
        JsonObject project = project(call.store(), call.params().needLong("id"));
        JsonObject d = details(call.store(), Json.lng(project, "id"));
        JsonObject o = Json.pick(project, "id", "goodsId", "propertyId", "logoImage", "backgroudImage",
                "descriptionDetail");
        o.addProperty("charityProjectName", Json.str(project, "name"));
        for (String f : new String[]{"description", "projBackGround"}) {
            o.addProperty(f, Json.str(d, f) == null ? "" : Json.str(d, f));
        }
        for (String f : PAGE_FIELDS) {
            o.addProperty(f, page(call.store(), d, f, Json.str(project, "name")));
        }
        return o;
    }

    /** The stored page of a detail text (kept in the field's "Page" twin), or "" when the text is empty. */
    private static String page(Store store, JsonObject d, String field, String title) {
        String text = Json.str(d, field);
        if (text == null || text.isEmpty()) {
            return "";
        }
        String url = Json.str(d, field + "Page");
        if (url == null) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + html(title)
                    + "</title></head><body><p>" + html(text) + "</p></body></html>";
            url = store.saveUpload(html.getBytes(java.nio.charset.StandardCharsets.UTF_8), "html");
            d.addProperty(field + "Page", url);
        }
        return url;
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** params {projectId} -> Res131020 data {title, description, linkUrl, imageUrl}. */
    private static JsonElement shareInfo(Call call) throws ApiError {
        JsonObject project = project(call.store(), call.params().needLong("projectId"));
        JsonObject d = details(call.store(), Json.lng(project, "id"));
        String page = Json.str(d, "sharePage");
        if (page == null) {
            throw ApiError.notFound("该项目暂不支持分享");
        }
        JsonObject o = new JsonObject();
        o.addProperty("title", Json.str(project, "name"));
        o.addProperty("description", Json.str(project, "descriptionDetail"));
        o.addProperty("linkUrl", page);
        o.addProperty("imageUrl", Json.str(project, "logoImage"));
        return o;
    }

    /** params {id} -> Res131004 data {id, projectName, projectAgreementList}. */
    private static JsonElement agreements(Call call) throws ApiError {
        JsonObject project = project(call.store(), call.params().needLong("id"));
        long id = Json.lng(project, "id");
        List<JsonObject> list = call.store().find("aidAgreements", a -> Json.lng(a, "projectId") == id);
        list.sort(Comparator.comparingLong((JsonObject a) -> Json.lng(a, "sort")).thenComparing(Json.byId()));
        JsonArray items = new JsonArray();
        for (JsonObject a : list) {
            items.add(Json.pick(a, "title", "content", "contentDetailed"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("projectName", Json.str(project, "name"));
        o.add("projectAgreementList", items);
        return o;
    }

    // ---- doctors and pharmacies ----

    /** The point of the latitude and longitude parameters; null when both are absent or 0. */
    private static double[] point(Params p, boolean required) throws ApiError {
        String lat = p.text("latitude");
        String lng = p.text("longitude");
        if (lat == null || lng == null) {
            if (required) {
                throw ApiError.badInput("缺少定位信息");
            }
            return null;
        }
        double a;
        double b;
        try {
            a = Double.parseDouble(lat);
            b = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            throw ApiError.badInput("定位信息格式错误");
        }
        if (Math.abs(a) > 90 || Math.abs(b) > 180) {
            throw ApiError.badInput("定位信息格式错误");
        }
        return a == 0 && b == 0 ? null : new double[]{a, b};
    }

    /** Metres between the point and the record's latitude / longitude (great circle). */
    private static double metres(double[] from, JsonObject record) {
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(Json.dbl(record, "latitude"));
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(Json.dbl(record, "longitude") - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String distance(double[] from, JsonObject record) {
        if (from == null) {
            return "";
        }
        double m = metres(from, record);
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }

    /** Records serving the project (field projectIds), nearest first when a point is known. */
    private static List<JsonObject> serving(Store store, String collection, long projectId, double[] from) {
        List<JsonObject> list = store.find(collection, d -> {
            JsonElement ids = d.get("projectIds");
            if (ids == null || !ids.isJsonArray()) {
                return false;
            }
            for (JsonElement e : ids.getAsJsonArray()) {
                if (e.getAsLong() == projectId) {
                    return true;
                }
            }
            return false;
        });
        list.sort(from == null ? Json.byId() : Comparator.comparingDouble((JsonObject d) -> metres(from, d)));
        return list;
    }

    private static final String[] DOCTOR_FIELDS = {"id", "fullName", "hospitalId", "jobId", "headImage", "cityId",
            "provinceId", "countyId", "deptId", "deptChildId", "detailAddress", "hospitalName", "doctorVisitList", "sex"};

    /** params {latitude, longitude, projectId} -> Res131017 data: the project's doctors, nearest first. */
    private static JsonElement doctors(Call call) throws ApiError {
        Params p = call.params();
        double[] from = point(p, true);
        long projectId = Json.lng(project(call.store(), p.needLong("projectId")), "id");
        JsonArray out = new JsonArray();
        for (JsonObject d : serving(call.store(), "aidDoctors", projectId, from)) {
            JsonObject o = Json.pick(d, DOCTOR_FIELDS);
            o.addProperty("distance", distance(from, d));
            out.add(o);
        }
        return out;
    }

    /** params {id, latitude, longitude} -> Res131015 data: one doctor with the distance from the point. */
    private static JsonElement doctorDetail(Call call) throws ApiError {
        Params p = call.params();
        JsonObject d = AidRoutes.need(call.store(), "aidDoctors", p.needLong("id"), "医生不存在");
        double[] from = point(p, false);
        JsonObject o = Json.pick(d, DOCTOR_FIELDS);
        for (String f : new String[]{"deptName", "dept2Name", "aptitude", "introduce", "school", "speciality", "jobName",
                "telephone"}) {
            if (d.has(f)) {
                o.add(f, d.get(f).deepCopy());
            }
        }
        o.addProperty("distance", distance(from, d));
        return o;
    }

    private static final String[] PHARMACY_FIELDS = {"id", "pharmacyName", "provinceId", "cityId", "countyId",
            "detailAddress"};

    /** params {longitude, latitude, projectId} -> Res131012 data: the project's pharmacies, nearest first. */
    private static JsonElement pharmacies(Call call) throws ApiError {
        Params p = call.params();
        double[] from = point(p, true);
        long projectId = Json.lng(project(call.store(), p.needLong("projectId")), "id");
        JsonArray out = new JsonArray();
        for (JsonObject d : serving(call.store(), "aidPharmacies", projectId, from)) {
            JsonObject o = Json.pick(d, PHARMACY_FIELDS);
            o.addProperty("distance", distance(from, d));
            out.add(o);
        }
        return out;
    }

    /** params {id, longitude?, latitude?} -> Res131011 data: one pharmacy. */
    private static JsonElement pharmacy(Call call) throws ApiError {
        Params p = call.params();
        JsonObject d = AidRoutes.need(call.store(), "aidPharmacies", p.needLong("id"), "药房不存在");
        JsonObject o = Json.pick(d, PHARMACY_FIELDS);
        o.addProperty("distance", distance(point(p, false), d));
        return o;
    }
}
