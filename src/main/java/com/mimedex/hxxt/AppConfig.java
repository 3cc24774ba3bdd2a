/*
 * Holds the app's shared constants (key strings, service endpoint URLs and a few numbers) and
 * static accessors that keep user and session values through PreferenceHelper. Every accessor
 * calls PreferenceHelper.init(context) again and reads or writes one named entry. A setter and its
 * getter share state only because they use the same key string. URL constants either join a root
 * such as BASE_URL or APP_FUND_BASE_URL with a path, or spell out the whole string. No call order
 * is required: a getter called before its setter returns the fallback it passes, or whatever
 * PreferenceHelper gives for a missing key.
 */
package com.mimedex.hxxt;

import android.content.Context;

import com.mimedex.hxxt.util.PreferenceHelper;

/**
 * 用于放置和该项目有关的常量
 */
public class AppConfig {

    /**
     * The code that writes a value and the code that reads it must both use these key strings.
     * Only the literal value matters at runtime, so renaming a constant is harmless, but changing
     * its text breaks every pair that relies on it.
     */
    public static final String APP_ID_KEY = "appId";

    /**
     * STATUS_KEY and STATUS_PARAM hold the same text but are separate constants. Editing one
     * leaves the other unchanged, so the two names drift apart.
     */
    public static final String STATUS_KEY = "status";

    public static final String STATUS_PARAM = "status";

    public static final String TIPS_KEY = "tips";

    public static final String ADDRESS_KEY = "address";

    public static final String URL_KEY = "URL";

    /**
     * This is the key text "patient_id", spelled in snake case. Other keys here, such as
     * "groupName" or "fundRaiseProjectId", use camel case, so always copy the exact literal
     * instead of guessing its style.
     */
    public static final String PATIENT_ID_KEY = "patient_id";

    public static final String FROM_UPLOAD_DRUG_NAME_KEY = "from_upload_drug_name";

    public static final String ID_KEY = "id";

    public static final String TYPE_KEY = "type";

    /**
     * The value matches the constant's name exactly. Use the name as it stands when pairing
     * writers and readers.
     */
    public static final String DARA_KEY = "dara";

    public static final String TASK_TYPE_KEY = "taskType";

    public static final String REG_NUM_KEY = "regNum";

    public static final String APPLICATION_ID_KEY = "application_id";

    public static final String SET_MAIN_MEMBER_KEY = "set_main_member";

    public static final String TRANS_TEAM_MEMBER_SETTING_KEY = "trans_team_member_setting";

    public static final String LEVEL_KEY = "level";

    public static final String STRINGS_KEY = "strings";

    public static final String STRINGS_NAME_KEY = "strings_name";

    public static final String TRANS_NOTIFICATION_OPEN_KEY = "trans_notification_open";

    public static final String TRANS_JPUSH_OPEN_KEY = "trans_jpush_open";

    public static final String IDENTIFY_KEY = "identify";

    public static final String GROUP_NAME_KEY = "groupName";

    public static final String BOOLEAN_KEY = "boolean";
    
    public static final String DATA_EXTRA_KEY = "dataExtra";

    public static final String LOAD_TYPE_KEY = "load_type";

    /**
     * BASE_URL ends in a slash, so each suffix joined to it starts without one. For example,
     * BASE_URL + "pub/nation/list" gives a single separator, while a suffix beginning with "/"
     * would give a double slash.
     */
    public static final String BASE_URL = "https://service.example/public/";

    /**
     * This is a compile-time constant: the root plus a literal. Java inlines such values into
     * every class that reads them, so a change to BASE_URL reaches other classes only after they
     * are recompiled.
     */
    public static final String NATION_LIST_URL = BASE_URL + "pub/nation/list";

    public static final String BANK_LIST_URL = BASE_URL + "pub/bank/list";
    
    /**
     * These endpoints are full literals, not built from APP_FUND_BASE_URL (declared further down).
     * They share its prefix only by repeating it, so editing that root leaves them pointing where
     * they did.
     */
    public static final String HELP_URL = "https://service.example/app-fund/help/help";
    
    public static final String PROJECT_LIST_URL = "https://service.example/app-fund/project/getProjectList";
    
    public static final String AGREEMENTS_DETAIL_URL = "https://service.example/app-fund/project/getAgreementsDetail";
    
    public static final String NEARBY_PHARMACY_URL = "https://service.example/app-fund/pharmacy/getNearbyPharmacy";
    
    public static final String PHARMACY_LIST_URL = "https://service.example/app-fund/pharmacy/getPharmacyList";
    
    public static final String DOCTOR_DETAIL_URL = "https://service.example/app-fund/doctor/getDoctorDetail";
    
    public static final String FUND_DOCTOR_LIST_URL = "https://service.example/app-fund/doctor/getFundDoctorList";
    
    public static final String HOMEPAGE_INFO_URL = "https://service.example/app-fund/homepage/getInfo";
    
    public static final String PATIENT_INFO_URL = "https://service.example/app-fund/patient/getPatientInfo";
    
    public static final String ADD_QUALIFICATION_URL = "https://service.example/app-fund/patient/addQualificationInfo";
    
    public static final String UPDATE_QUALIFICATION_URL = "https://service.example/app-fund/patient/updateQualificationInfo";
    
    public static final String UPDATE_APPLICATION_URL = "https://service.example/app-fund/patient/updateApplication";
    
    public static final String APPLICATION_STATUS_URL = "https://service.example/app-fund/patient/getApplicationStatus";
    
    public static final String CHARITY_EXPRESS_URL = "https://service.example/app-fund/patient/getCharityExpress";
    
    public static final String APPLICATION_DETAIL_URL = "https://service.example/app-fund/apply/getApplicationDetail";
    
    public static final String RECIPE_INFO_URL = "https://service.example/app-fund/patient/getRecipeInfo";
    
    public static final String BANK_GET_LIST_URL = "https://service.example/app-fund/home/bank/getList";
    
    public static final String ADD_BANK_URL = "https://service.example/app-fund/home/bank/add";
    
    public static final String REMOVE_BANK_URL = "https://service.example/app-fund/home/bank/remove";
    
    public static final String SET_DEFAULT_BANK_URL = "https://service.example/app-fund/home/bank/setDefault";
    
    public static final String OWNER_PROJECT_LIST_URL = "https://service.example/app-fund/home/project/getOwnerProjectList";
    
    public static final String DONATE_LIST_URL = "https://service.example/app-fund/home/project/getDonateList";
    
    public static final String ATTENTION_PROJECT_LIST_URL = "https://service.example/app-fund/home/project/getAttentionProjectList";
    
    /**
     * This full literal equals APP_FUND_BASE_URL + "register" as text. It stays a separate string
     * and does not follow changes to that root.
     */
    public static final String REGISTER_URL = "https://service.example/app-fund/register";
    
    /**
     * These request codes are plain ints named after their own values. Whoever reads a result
     * matches on these values, so two codes used for the same kind of result must keep different
     * numbers.
     */
    public static final int REQUEST_CODE_101 = 101;
    
    public static final int REQUEST_CODE_102 = 102;
    
    public static final int REQUEST_CODE_111 = 111;
    
    public static final int VALUE_EIGHTEEN = 18;
    
    public static final int VALUE_SIXTEEN = 16;
    
    public static final int VALUE_FOURTEEN = 14;

    /**
     * This key is shared by getVersionCode and setVersionCode, so the int written by one is the
     * int read by the other.
     */
    public static final String VERSION_CODE_KEY = "version_code";

    /**
     * This key is read by getStoredVersion. No setter in this class writes it.
     */
    public static final String STORED_VERSION_KEY = "stored_version";

    /** Release channel the version check reports as "via". */
    public static final int VIA = 1;

    public static final String APP_TAG = "hxxt3";

    /**
     * USERNAME_KEY, USER_FULL_NAME_KEY and PASSWORD_KEY each name their own entry, used by the
     * matching get and set pairs below. USER_ID_KEY is used by setUserId and getUserId, which
     * store a long.
     */
    public static final String USERNAME_KEY = "username_key";

    public static final String USER_FULL_NAME_KEY = "user_full_name_key";

    public static final String PASSWORD_KEY = "password_key";

    public static final String USER_ID_KEY = "userid_key";

    /**
     * USER_AVATAR_KEY ("user_avatar") and AVATAR_KEY ("avatar") are different entries.
     * setUserAvatar and setAvatar never update each other's value.
     */
    public static final String USER_AVATAR_KEY = "user_avatar";

    /**
     * The sender and the receiver must use exactly the same action text. JPUSH_TAG_SUCCESS_ACTION
     * further down follows the same rule.
     */
    public static final String REGISTER_SIGN_OUT_SUCCESS_ACTION = "register_sign_out_success";

    /**
     * This key holds the boolean read and written by isLoginEasemobChat and setLoginEasemobChat.
     * It is separate from the "is_login" entry used by isLogin.
     */
    public static final String IS_LOGIN_EASEMOB_CHAT_KEY = "is_login_easemob_chat";

    /**
     * The constant is named EM_CHAT_KEY_NAME and its value is "EM_CHAT_KEY". getEmChatKey and
     * setEmChatKey both go through this constant.
     */
    public static final String EM_CHAT_KEY_NAME = "EM_CHAT_KEY";

    public static final String NICK_KEY = "nick";

    public static final String AVATAR_KEY = "avatar";

    public static final String ENCODED_VALUE = "GzbHMWaSnfWGgx040sTslznABqA2+z9KC969loDirerv7StIQsBMeg==";

    /**
     * These public lookup endpoints hang off BASE_URL, like NATION_LIST_URL and BANK_LIST_URL
     * above. They move together if BASE_URL changes.
     */
    public static final String REGION_TREE_URL = BASE_URL + "pub/region/tree";

    public static final String CODES_URL = BASE_URL + "pub/codes";

    public static final String ENUMS_URL = BASE_URL + "pub/enums";

    public static final String ABOUT_URL = BASE_URL + "pub/about";

    public static final String VERSION_URL = BASE_URL + "pub/version";

    public static final String COUNTRY_LIST_URL = BASE_URL + "pub/country/list";

    /**
     * Every constant built as APP_FUND_BASE_URL + path must be declared below this line. Java
     * rejects a simple-name forward reference in a static field initializer. The root ends in a
     * slash, so paths are joined without a leading one.
     */
    public static final String APP_FUND_BASE_URL = "https://service.example/app-fund/";

    /**
     * This is still one constant expression, split across two lines for length: the root plus
     * "home/project/getDoctorEndorsementStatus".
     */
    public static final String DOCTOR_ENDORSEMENT_STATUS_URL = APP_FUND_BASE_URL
            + "home/project/getDoctorEndorsementStatus";

    public static final String ADD_PAYMENT_CHAT_URL = APP_FUND_BASE_URL + "paymentChat/addPaymentChat";

    public static final String ADD_PROJECT_ATTENTION_URL = APP_FUND_BASE_URL + "attention/addProjectAttention";

    public static final String INVOICE_IMAGE_URL = APP_FUND_BASE_URL + "invoice/getInvoiceImage";

    public static final String PROJECT_ATTENTION_STATUS_URL = APP_FUND_BASE_URL + "attention/getProjectAttentionStatus";

    public static final String ADD_PROJECT_AUDIO_URL = APP_FUND_BASE_URL + "audio/addProjectAudio";

    public static final String GET_PROJECT_AUDIO_URL = APP_FUND_BASE_URL + "audio/getProjectAudio";

    public static final String PROJECT_AUDIO_STATUS_URL = APP_FUND_BASE_URL + "audio/getProjectAudioStatus";

    public static final String ADD_PROJECT_ACCUSATION_URL = APP_FUND_BASE_URL + "accusation/addProjectAccusation";

    public static final String ADD_PROJECT_CONFIRMATION_URL = APP_FUND_BASE_URL + "confirmation/addProjectConfirmation";

    public static final String CONFIRMATION_COUNT_URL = APP_FUND_BASE_URL + "confirmation/getCount";

    public static final String PROGRESS_STATE_COUNT_URL = APP_FUND_BASE_URL + "progressState/getCount";

    public static final String PROJECT_PROGRESS_STATE_LIST_URL = APP_FUND_BASE_URL + "progressState/getProjectProgressStateList";

    public static final String ADD_PROGRESS_CHAT_URL = APP_FUND_BASE_URL + "progressState/addProgressChat";

    public static final String ADD_PROJECT_PROGRESS_STATE_URL = APP_FUND_BASE_URL + "progressState/addProjectProgressState";

    public static final String PROJECT_CONFIRMATION_LIST_URL = APP_FUND_BASE_URL + "confirmation/getProjectConfirmationList";

    public static final String ADD_HOME_PROJECT_URL = APP_FUND_BASE_URL + "home/project/add";

    public static final String MESSAGE_PAGING_LIST_URL = APP_FUND_BASE_URL + "message/getPagingList";

    public static final String MESSAGE_PAGING_NEW_LIST_URL = APP_FUND_BASE_URL + "message/getPagingNewList";

    public static final String GET_MESSAGES_URL = APP_FUND_BASE_URL + "message/getMessages";

    public static final String ADDRESS_LIST_URL = APP_FUND_BASE_URL + "address/list";

    public static final String SET_DEFAULT_ADDRESS_URL = APP_FUND_BASE_URL + "address/setDefault";

    public static final String REMOVE_ADDRESS_URL = APP_FUND_BASE_URL + "address/remove";

    public static final String UPDATE_HEAD_IMAGE_URL = APP_FUND_BASE_URL + "home/updateHeadImage";

    public static final String UPDATE_NAME_URL = APP_FUND_BASE_URL + "home/updateName";

    public static final String UPDATE_SEX_URL = APP_FUND_BASE_URL + "home/updateSex";

    /**
     * LOGIN_URL, RESET_PASSWORD_URL and LOGOUT_URL sit directly under APP_FUND_BASE_URL with no
     * sub-folder. SMS_CHECK_FORGET_URL and SMS_SEND_URL use a "pub/" path under this root, which
     * is not BASE_URL's "pub/" tree.
     */
    public static final String LOGIN_URL = APP_FUND_BASE_URL + "login";

    public static final String RESET_PASSWORD_URL = APP_FUND_BASE_URL + "resetPassword";

    public static final String SMS_CHECK_FORGET_URL = APP_FUND_BASE_URL + "pub/smsCheck/forget";

    public static final String LOGOUT_URL = APP_FUND_BASE_URL + "logout";

    public static final String SMS_SEND_URL = APP_FUND_BASE_URL + "pub/smsSend";

    public static final String GET_PROFILE_URL = APP_FUND_BASE_URL + "home/getProfile";

    public static final String NEW_PROJECT_DETAIL_URL = APP_FUND_BASE_URL + "project/getNewProjectDetail";

    public static final String TOP_PROJECT_LIST_URL = APP_FUND_BASE_URL + "project/getTopProjectList";

    public static final String PROJECT_SHARE_INFO_URL = APP_FUND_BASE_URL + "project/getShareInfo";

    public static final String AD_LIST_URL = APP_FUND_BASE_URL + "ad/getAdList";

    public static final String MY_PROJECT_STATUS_URL = APP_FUND_BASE_URL + "patient/getMyProjectStatus";

    public static final String ADD_ADDRESS_URL = APP_FUND_BASE_URL + "address/add";

    public static final String UPDATE_ADDRESS_URL = APP_FUND_BASE_URL + "address/update";

    public static final String DEFAULT_ADDRESS_URL = APP_FUND_BASE_URL + "address/getDefault";

    public static final String ADD_RAISE_PROJECT_URL = APP_FUND_BASE_URL + "home/project/addRaiseProject";

    public static final String GET_RAISE_PROJECT_URL = APP_FUND_BASE_URL + "home/project/getRaiseProject";

    public static final String UPDATE_RAISE_PROJECT_URL = APP_FUND_BASE_URL + "home/project/updateRaiseProject";

    public static final String PROJECT_PAYMENT_LIST_URL = APP_FUND_BASE_URL + "payment/getProjectPaymentList";

    public static final String UPLOAD_IMAGE_FILE_URL = APP_FUND_BASE_URL + "file/uploadImageFile";

    public static final String PROJECT_ACCOUNT_INFO_URL = APP_FUND_BASE_URL + "home/project/getProjectAccountInfo";

    public static final String ADD_WITHDRAW_INFO_URL = APP_FUND_BASE_URL + "home/project/addWithdrawInfo";

    /**
     * The request path is the literal after the root, not the constant's name. Some paths in this
     * file are spelled differently from their constants, such as "getInvoiceProofSatus" here and
     * "delteReport" or "getUserTeamRealation" below. Renaming a constant leaves the request
     * unchanged, while editing the literal changes the endpoint that is called.
     */
    public static final String INVOICE_PROOF_STATUS_URL = APP_FUND_BASE_URL + "home/project/getInvoiceProofSatus";

    public static final String WITHDRAW_PROOF_STATUS_URL = APP_FUND_BASE_URL + "home/project/getWithdrawProofStatus";

    public static final String PROJECT_INFO_URL = APP_FUND_BASE_URL + "home/project/getProjectInfo";

    public static final String RAISE_PROGRESS_URL = APP_FUND_BASE_URL + "home/project/getRaiseProgress";

    public static final String UPDATE_DOCTOR_ENDORSEMENT_URL = APP_FUND_BASE_URL + "home/project/updateDoctorEndorsement";

    /**
     * VCHAT_FUND_BASE_URL is a separate root. None of the URL constants that follow are built from
     * it; they all join APP_FUND_BASE_URL.
     */
    public static final String VCHAT_FUND_BASE_URL = "https://service.example/vchat-fund/";

    /**
     * The volunteer endpoints are all APP_FUND_BASE_URL + "volunteer/...". Moving that root moves
     * every one of them at once.
     */
    public static final String NEW_VOLUNTEER_CENSUS_INFO_URL = APP_FUND_BASE_URL + "volunteer/task/getNewVolunterCensusInfo";

    public static final String READING_INFO_URL = APP_FUND_BASE_URL + "volunteer/user/getReadingInfo";

    public static final String READING_INFO_LIST_URL = APP_FUND_BASE_URL + "volunteer/user/getReadingInfoList";

    public static final String MY_SERVICE_LIST_URL = APP_FUND_BASE_URL + "volunteer/census/getMyServiceList";

    public static final String MY_PROJECT_LIST_URL = APP_FUND_BASE_URL + "volunteer/census/getMyProjectList";

    public static final String VOLUNTEER_INFO_URL = APP_FUND_BASE_URL + "volunteer/user/getVolunteerInfo";

    public static final String REGISTER_LIST_URL = APP_FUND_BASE_URL + "volunteer/user/getRegisterList";

    public static final String PATIENT_LIST_URL = APP_FUND_BASE_URL + "volunteer/user/getPatientList";

    public static final String COMPLETE_PROJECT_URL = APP_FUND_BASE_URL + "volunteer/project/completeProject";

    public static final String VOLUNTEER_GLORY_BY_ID_URL = APP_FUND_BASE_URL + "volunteer/glory/getVolunteerGloryById";

    public static final String VOLUNTEER_TOP_LIST_URL = APP_FUND_BASE_URL + "volunteer/glory/getVolunteerTopList";

    public static final String VOLUNTEER_GLORY_PAGING_LIST_URL = APP_FUND_BASE_URL + "volunteer/glory/getVolunteerPagingList";

    public static final String PROJECT_LIST_BY_STATUS_URL = APP_FUND_BASE_URL + "volunteer/project/getProjectListByStatus";

    public static final String VOLUNTEER_PROJECT_INFO_URL = APP_FUND_BASE_URL + "volunteer/project/getProjectInfo";

    public static final String PROJECT_USER_LIST_URL = APP_FUND_BASE_URL + "volunteer/projectUser/getProjectUserList";

    public static final String ADD_PROJECT_USER_URL = APP_FUND_BASE_URL + "volunteer/project/addProjectUser";

    public static final String PROJECT_USER_REG_STATUS_URL = APP_FUND_BASE_URL + "volunteer/getProjectUserRegStatus";

    public static final String SERVICE_TRACE_LIST_URL = APP_FUND_BASE_URL + "volunteer/getServiceTraceList";

    public static final String SERVICE_INFO_URL = APP_FUND_BASE_URL + "volunteer/getServiceInfo";

    public static final String SERVICE_USER_LIST_URL = APP_FUND_BASE_URL + "volunteer/getServiceUserList";

    public static final String VOLUNTEER_PROJECT_USER_LIST_URL = APP_FUND_BASE_URL + "volunteer/getProjectUserList";

    public static final String ADD_PROJECT_FORWARD_NUM_URL = APP_FUND_BASE_URL + "volunteer/addProjectForwardNum";

    public static final String ADD_USER_CHECK_INFO_URL = APP_FUND_BASE_URL + "volunteer/projectUser/addUserCheckInfo";

    public static final String PROJECT_CHECK_QRCODE_URL = APP_FUND_BASE_URL + "volunteer/projectUser/getProjectCheckQrcode";

    public static final String PROJECT_LIST_BY_USER_ID_URL = APP_FUND_BASE_URL + "volunteer/project/getProjectListByUserId";

    public static final String ADD_USER_CHECK_INFO_BY_LEADER_URL = APP_FUND_BASE_URL + "volunteer/project/addUserCheckInfoByLeader";

    public static final String UPDATE_BIRTHDAY_URL = APP_FUND_BASE_URL + "home/updateBirthday";

    public static final String CHANGE_PASSWORD_URL = APP_FUND_BASE_URL + "home/changePassword";

    public static final String AID_MESSAGE_LIST_URL = APP_FUND_BASE_URL + "message/getAidMessageList";

    public static final String SYSTEM_MESSAGE_LIST_URL = APP_FUND_BASE_URL + "message/getSystemMessageList";

    public static final String VOLUNTEER_MESSAGE_LIST_URL = APP_FUND_BASE_URL + "message/getVolunteerMessageList";

    public static final String TEAM_MESSAGE_LIST_URL = APP_FUND_BASE_URL + "message/getTeamMessageList";

    public static final String MESSAGE_GROUP_LIST_URL = APP_FUND_BASE_URL + "message/getMessageGroupList";

    public static final String BOARD_MESSAGE_LIST_URL = APP_FUND_BASE_URL + "message/getBoardMessageList";

    public static final String SCAN_CODE_URL = APP_FUND_BASE_URL + "scanCode";

    public static final String REVIVE_MESSAGE_LIST_URL = APP_FUND_BASE_URL + "message/getReviveMessageList";

    public static final String VOLUNTEER_CENSUS_INFO_URL = APP_FUND_BASE_URL + "volunteer/census/getVolunterCensusInfo";

    public static final String PROJECT_AND_TASK_URL = APP_FUND_BASE_URL + "volunteer/project/getProjectAndTask";

    public static final String FEEDBACK_URL = APP_FUND_BASE_URL + "home/feedback";

    public static final String VOLUNTEER_PROJECT_LIST_URL = APP_FUND_BASE_URL + "volunteer/project/getProjectList";

    public static final String GET_VOLUNTEER_PROJECT_URL = APP_FUND_BASE_URL + "volunteer/project/getProject";

    public static final String PROJECT_JOINER_LIST_URL = APP_FUND_BASE_URL + "volunteer/project/getProjectJoinerList";

    public static final String PROJECT_SIGN_UP_URL = APP_FUND_BASE_URL + "volunteer/project/signUp";

    public static final String ADD_COMPLETE_INFO_URL = APP_FUND_BASE_URL + "volunteer/user/addCompleteInfo";

    public static final String TASK_LIST_URL = APP_FUND_BASE_URL + "volunteer/task/getTaskList";

    public static final String ADD_TASK_READY_URL = APP_FUND_BASE_URL + "volunteer/addTaskReady";

    public static final String FORWARD_TASK_URL = APP_FUND_BASE_URL + "volunteer/forwardTask";

    public static final String USER_DETAIL_INFO_URL = APP_FUND_BASE_URL + "volunteer/user/getDetailInfo";

    public static final String TASK_FORWARD_INFO_URL = APP_FUND_BASE_URL + "volunteer/task/getTaskForwardInfo";

    public static final String FOOTMARK_URL = APP_FUND_BASE_URL + "volunteer/user/getFootmark";

    public static final String USER_POSITIVE_ENERGY_URL = APP_FUND_BASE_URL + "volunteer/census/getUserVolunterPositiveEnergy";

    public static final String TASK_DETAIL_URL = APP_FUND_BASE_URL + "volunteer/task/getTaskDetail";

    /**
     * The URL contains a "#" and ends with a slash. Any text appended to it therefore lands in the
     * fragment part after "#", not in the path the host receives.
     */
    public static final String PROJECT_DETAIL_H5_URL = "http://service.example/hxxtwx/#/hxc/projects/detail/";

    public static final String ADD_VOLUNTEER_TOPIC_URL = APP_FUND_BASE_URL + "volunteer/topic/addVolunteerTopic";

    public static final String VOLUNTEER_REPORT_DETAIL_URL = APP_FUND_BASE_URL + "volunteer/report/getVolunteerReportDetail";

    public static final String DELETE_REPORT_URL = APP_FUND_BASE_URL + "volunteer/report/delteReport";

    public static final String REPORT_LIST_URL = APP_FUND_BASE_URL + "volunteer/report/getReportList";

    public static final String ADD_VOLUNTEER_REPORT_URL = APP_FUND_BASE_URL + "volunteer/report/addVolunteerReport";

    public static final String DELETE_NOTIFICATION_URL = APP_FUND_BASE_URL + "volunteer/report/delteNotification";

    public static final String NOTIFICATION_LIST_URL = APP_FUND_BASE_URL + "volunteer/report/getNotificationList";

    public static final String ADD_NOTIFICATION_URL = APP_FUND_BASE_URL + "volunteer/report/addNotification";

    public static final String ADD_TEAM_PROJECT_URL = APP_FUND_BASE_URL + "volunteer/team/project/addTeamProject";

    public static final String TEAM_PROJECT_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/project/getTeamProjectList";

    public static final String DELETE_TEAM_PROJECT_URL = APP_FUND_BASE_URL + "volunteer/team/project/delteTeamProject";

    public static final String TEAM_GROWTH_DETAIL_URL = APP_FUND_BASE_URL + "volunteer/team/getGrowthDetail";

    public static final String RECOMMEND_TEAM_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/getRecommendTeamList";

    public static final String VALID_TEAM_NAME_URL = APP_FUND_BASE_URL + "volunteer/team/validTeamName";

    public static final String UPDATE_TEAM_ATTENTION_URL = APP_FUND_BASE_URL + "volunteer/team/updateTeamAttention";

    public static final String TEAM_USER_AUDIT_URL = APP_FUND_BASE_URL + "volunteer/team/teamUserAudit";

    public static final String USER_APPLY_INFO_URL = APP_FUND_BASE_URL + "volunteer/team/getUserApplyInfo";

    public static final String UPDATE_COVER_IMAGE_URL = APP_FUND_BASE_URL + "volunteer/team/updateCoverImage";

    public static final String TEAM_GROWTH_RECORD_URL = APP_FUND_BASE_URL + "volunteer/team/getGrowthRecord";

    public static final String AIT_MEMBER_URL = APP_FUND_BASE_URL + "volunteer/team/aitMember";

    public static final String DELETE_MEMBER_URL = APP_FUND_BASE_URL + "volunteer/team/deleteMember";

    public static final String GET_TEAM_ID_URL = APP_FUND_BASE_URL + "volunteer/team/getTeamId";

    public static final String APPLY_TEAM_PROJECT_URL = APP_FUND_BASE_URL + "volunteer/team/project/apply";

    public static final String MEMBER_MEDAL_URL = APP_FUND_BASE_URL + "volunteer/team/getMemberMedal";

    public static final String MEMBER_TEAM_URL = APP_FUND_BASE_URL + "volunteer/team/getMemberTeam";

    public static final String UPDATE_TEAM_TAG_URL = APP_FUND_BASE_URL + "volunteer/team/updateTeamTag";

    public static final String GET_VOLUNTEER_TEAM_URL = APP_FUND_BASE_URL + "volunteer/team/getVolunteerTeam";

    public static final String VOLUNTEER_TEAM_PAGING_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/getVolunteerTeamPagingList";

    public static final String VOLUNTEER_TAG_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/getVolunteerTagList";

    public static final String ADD_VOLUNTEER_TEAM_URL = APP_FUND_BASE_URL + "volunteer/team/addVolunteerTeam";

    public static final String VOLUNTEER_TEAM_CARD_INFO_URL = APP_FUND_BASE_URL + "volunteer/team/getVolunteerTeamCardInfo";

    public static final String VOLUNTEER_TEAM_DETAIL_URL = APP_FUND_BASE_URL + "volunteer/team/getVolunteerTeamDetail";

    public static final String UPDATE_VOLUNTEER_TEAM_NAME_URL = APP_FUND_BASE_URL + "volunteer/team/updateVolunteerTeamName";

    public static final String UPDATE_VOLUNTEER_TEAM_INTRO_URL = APP_FUND_BASE_URL + "volunteer/team/updateVolunteerTeamIntro";

    public static final String USER_TEAM_RELATION_URL = APP_FUND_BASE_URL + "volunteer/team/getUserTeamRealation";

    public static final String UPDATE_VOLUNTEER_TEAM_LOGO_URL = APP_FUND_BASE_URL + "volunteer/team/updateVolunteerTeamLogo";

    public static final String VOLUNTEER_TEAM_MEMBER_URL = APP_FUND_BASE_URL + "volunteer/team/getVolunteerTeamMember";

    public static final String SET_USER_TEAM_RELATION_URL = APP_FUND_BASE_URL + "volunteer/team/setUserTeamRealation";

    public static final String MEMBER_INFO_URL = APP_FUND_BASE_URL + "volunteer/team/getMemberInfo";

    public static final String UPDATE_TEAM_LEADER_URL = APP_FUND_BASE_URL + "volunteer/team/updateTeamLeader";

    public static final String QUIT_VOLUNTEER_TEAM_URL = APP_FUND_BASE_URL + "volunteer/team/quitVolunteerTeam";

    public static final String TEAM_QRCODE_URL = APP_FUND_BASE_URL + "volunteer/team/getTeamQrcode";

    public static final String APPLY_JOIN_TEAM_URL = APP_FUND_BASE_URL + "volunteer/team/applyJoinTeam";

    public static final String APPLY_JOIN_TEAM_BY_QCODE_URL = APP_FUND_BASE_URL + "volunteer/team/applyJoinTeamByQcode";

    public static final String ADD_TEAM_COMPLAIN_URL = APP_FUND_BASE_URL + "volunteer/team/board/addTeamComplain";

    public static final String ADD_FAVORITE_RECORD_URL = APP_FUND_BASE_URL + "volunteer/team/board/addFavoriteRecord";

    public static final String ADD_COMMENT_RECORD_URL = APP_FUND_BASE_URL + "volunteer/team/board/addCommentRecord";

    public static final String DELETE_TOPIC_URL = APP_FUND_BASE_URL + "volunteer/team/board/delteTopic";

    public static final String TOPIC_DETAIL_URL = APP_FUND_BASE_URL + "volunteer/team/board/getTopicDetail";

    public static final String TEAM_CARD_MESSAGE_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/board/getTeamCardMessageList";

    public static final String COMMENT_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/board/getCommentList";

    public static final String TOPIC_LIST_URL = APP_FUND_BASE_URL + "volunteer/topic/getTopicList";

    /**
     * The action text here is upper case with underscores, unlike
     * REGISTER_SIGN_OUT_SUCCESS_ACTION. Both sides must use the literal exactly as written.
     */
    public static final String JPUSH_TAG_SUCCESS_ACTION = "JPUSH_SET_TAG_SUCCESS";

    public static final String POST_LEADER_INDEX_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/user/postLeaderIndexList";

    public static final String UPDATE_USER_INFO_URL = APP_FUND_BASE_URL + "volunteer/team/user/updateUserInfo";

    public static final String EXECUTE_FORWARD_URL = APP_FUND_BASE_URL + "volunteer/executeForward";

    public static final String COLLECTION_TOPIC_LIST_URL = APP_FUND_BASE_URL + "volunteer/collection/getTopicList";

    public static final String COLLECTION_REPORT_LIST_URL = APP_FUND_BASE_URL + "volunteer/collection/getReportList";

    public static final String COLLECTION_PROJECT_LIST_URL = APP_FUND_BASE_URL + "volunteer/collection/getProjectList";

    public static final String ALL_COMMENT_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/user/getAllCommentList";

    public static final String CHARITY_AREA_TOPIC_LIST_URL = APP_FUND_BASE_URL + "volunteer/charityArea/getCharityAreaTopicList";

    public static final String CHARITY_AREA_REPORT_LIST_URL = APP_FUND_BASE_URL + "volunteer/charityArea/getCharityAreaReportList";

    public static final String CHARITY_AREA_PROJECT_LIST_URL = APP_FUND_BASE_URL + "volunteer/charityArea/getCharityAreaProjectList";

    public static final String TOP_SHOW_URL = APP_FUND_BASE_URL + "volunteer/picture/getTopShow";

    public static final String BREAKING_NEWS_URL = APP_FUND_BASE_URL + "volunteer/breaking/getBreakingNews";

    public static final String MY_WALLET_URL = APP_FUND_BASE_URL + "volunteer/wallet/myWallet";

    public static final String WALLET_CHANGE_RECORD_URL = APP_FUND_BASE_URL + "volunteer/wallet/changeRecord";

    public static final String WALLET_DONATE_RECORD_URL = APP_FUND_BASE_URL + "volunteer/wallet/donateRecord";

    public static final String WALLET_WITHDRAW_RECORD_URL = APP_FUND_BASE_URL + "volunteer/wallet/withdrawRecord";

    public static final String WALLET_BANK_CARD_LIST_URL = APP_FUND_BASE_URL + "volunteer/wallet/bankCardList";

    public static final String ADD_BANK_CARD_URL = APP_FUND_BASE_URL + "volunteer/wallet/addBankCard";

    public static final String APPLY_WITHDRAW_URL = APP_FUND_BASE_URL + "volunteer/wallet/applyWithdraw";

    public static final String WALLET_DONATE_URL = APP_FUND_BASE_URL + "volunteer/wallet/donate";

    public static final String MY_PERIOD_URL = APP_FUND_BASE_URL + "volunteer/ask/myPeriod";

    public static final String ALIPAY_LIST_URL = APP_FUND_BASE_URL + "volunteer/wallet/alipayList";

    public static final String SAVE_ALIPAY_ACCOUNT_URL = APP_FUND_BASE_URL + "volunteer/wallet/saveAlipayAccount";

    public static final String DELETE_ALIPAY_ACCOUNT_URL = APP_FUND_BASE_URL + "volunteer/wallet/deleteAlipayAccount";

    public static final String FUNDATION_USAGE_INFO_URL = APP_FUND_BASE_URL + "volunteer/wallet/fundationUsageInfo";

    public static final String SET_TRADER_PASSWORD_URL = APP_FUND_BASE_URL + "volunteer/wallet/setTraderPassword";

    public static final String TEAM_TAG_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/getTeamTagList";

    public static final String VALID_CREATE_TEAM_URL = APP_FUND_BASE_URL + "volunteer/team/validCreateTeam";

    public static final String ATTENTION_USER_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/getAttentionUserList";

    public static final String TEAM_BY_CREATE_TIME_URL = APP_FUND_BASE_URL + "volunteer/team/getTeamByCreateTime";

    public static final String TEAM_BY_CITY_URL = APP_FUND_BASE_URL + "volunteer/team/getTeamByCity";

    public static final String TEAM_RANK_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/getTeamRankList";

    public static final String TEAM_LEADER_RANK_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/getTeamLeaderRankList";

    public static final String PUBLISH_TEAM_LIST_URL = APP_FUND_BASE_URL + "volunteer/team/getPublishTeamList";

    public static final String VOLUNTEER_TEAM_SIGN_URL = APP_FUND_BASE_URL + "volunteer/team/volunteerTeamSign";

    public static final String TEAM_COLLECTION_URL = APP_FUND_BASE_URL + "volunteer/team/collection";

    public static final String UPDATE_VOLUNTEER_TEAM_URL = APP_FUND_BASE_URL + "volunteer/team/updateVolunteerTeam";

    public static final String VOLUNTEER_TEAM_MEMBER_NEW_URL = APP_FUND_BASE_URL + "volunteer/team/getVolunteerTeamMemberNew";

    public static final String CHECK_TEAM_URL = APP_FUND_BASE_URL + "volunteer/team/check";

    public static final String TEAM_PROJECT_TAG_URL = APP_FUND_BASE_URL + "volunteer/team/getTeamProjectTag";

    public static final String PROJECT_ROLL_LIST_URL = APP_FUND_BASE_URL + "volunteer/project/getProjectRollList";

    public static final String VOLUNTEER_PROJECT_URL = APP_FUND_BASE_URL + "volunteer/project/getVolunteerProject";

    public static final String STEPS_TO_VOLUNTEER_URL = APP_FUND_BASE_URL + "volunteer/project/getStepsToVolunteer";

    public static final String PROJECT_DETAIL_INFO_URL = APP_FUND_BASE_URL + "volunteer/project/getProjectDetailInfo";

    public static final String TEAM_SHARE_URL = APP_FUND_BASE_URL + "volunteer/team/share";

    public static final String DELETE_COMMENT_URL = APP_FUND_BASE_URL + "volunteer/team/deleteComment";

    public static final String TEAM_USER_INFO_URL = APP_FUND_BASE_URL + "volunteer/team/user/getUserInfo";

    public static final String HONOR_WALL_URL = APP_FUND_BASE_URL + "volunteer/team/user/getHonorWall";

    public static final String SERVICE_PROVE_URL = APP_FUND_BASE_URL + "volunteer/team/user/getServiceProve";

    public static final String MAIL_SERVICE_PROVE_URL = APP_FUND_BASE_URL + "volunteer/team/user/mailServiceProve";

    public static final String POST_SERVICE_PROVE_URL = APP_FUND_BASE_URL + "volunteer/team/user/postServiceProve";

    public static final String POST_LEADER_INDEX_ALL_URL = APP_FUND_BASE_URL + "volunteer/team/user/postLeaderIndexAll";

    /**
     * HTTP_SCHEME is just the four-letter text "http". As a startsWith prefix it matches both
     * "http" and "https" strings.
     */
    public static final String HTTP_SCHEME = "http";

    /**
     * The exam and quiz endpoints are APP_FUND_BASE_URL + "ask/exam/...". The related "ask/..."
     * endpoints further down repeat the full prefix as literals instead.
     */
    public static final String ANSWER_RECORDS_URL = APP_FUND_BASE_URL + "ask/exam/answerRecords";

    public static final String OTHER_INFO_BY_TELEPHONE_URL = APP_FUND_BASE_URL + "ask/getOtherInfoByTelephone";

    public static final String ASK_EXAM_DETAIL_URL = APP_FUND_BASE_URL + "ask/exam/getAskExamDetail";

    public static final String SUCCESS_RATE_URL = APP_FUND_BASE_URL + "ask/exam/getSuccessRate";

    public static final String ADD_EXAM_OPTION_URL = APP_FUND_BASE_URL + "ask/exam/addExamOption";

    public static final String REWARD_DETAIL_URL = APP_FUND_BASE_URL + "ask/exam/getRewardDetail";

    public static final String TEAM_COMMISSIONS_URL = APP_FUND_BASE_URL + "ask/exam/getTeamCommissions";

    public static final String TEAMERS_URL = APP_FUND_BASE_URL + "ask/exam/getTeamers";

    public static final String EXAM_PAGE_LIST_URL = APP_FUND_BASE_URL + "ask/exam/getExamPageList";

    public static final String UPDATE_REVIVE_CARD_URL = APP_FUND_BASE_URL + "ask/exam/updateReviveCard";

    public static final String EXAM_HOME_URL = APP_FUND_BASE_URL + "ask/exam/getExamHome";

    public static final String JOIN_STATUS_URL = APP_FUND_BASE_URL + "ask/exam/getIsJoinStatus";

    /**
     * The string ends in "fundId=" with no value. It forms a complete link only when a value is
     * concatenated onto its end.
     */
    public static final String WECHAT_SERVICE_TRACE_SHARE_URL = "https://service.example/wechat-fund/site/3/share/serviceTrace?fundId=";

    public static final String FORGET_TRADER_PASSWORD_URL = APP_FUND_BASE_URL + "volunteer/wallet/forgetTraderPassword";

    public static final String CHECK_TRADER_PASSWORD_CODE_URL = APP_FUND_BASE_URL + "volunteer/wallet/checkTraderPasswordCode";

    public static final String CHARITY_EXPRESS_TRACE_LIST_URL = APP_FUND_BASE_URL + "ask/exam/getCharityExpressTraceList";

    public static final String MY_CERTIFICATE_URL = APP_FUND_BASE_URL + "volunteer/getMyCertificate";

    public static final String APPLY_PAPER_URL = APP_FUND_BASE_URL + "volunteer/applyPaper";

    public static final String APPLY_PAPER_LIST_URL = APP_FUND_BASE_URL + "volunteer/getApplyPaperList";

    public static final String APPLY_PAPER_CANCEL_URL = APP_FUND_BASE_URL + "volunteer/applyPaperCancel";

    public static final String NO_PAY_PAPER_APPLICATION_URL = APP_FUND_BASE_URL + "volunteer/getNoPayPaperAppliction";

    /**
     * This endpoint uses a different host from every other URL here, and none of the roots in this
     * class cover it.
     */
    public static final String ALIPAY_TRADE_APP_SIGN_URL = "http://pay.example/web-pay/alipay/getTradeAppSign";

    /**
     * These two endpoints live under an "app-hospital" path, not APP_FUND_BASE_URL. Changing the
     * app-fund root does not affect them.
     */
    public static final String PROVINCE_LIST_URL = "https://service.example/app-hospital/home/getProvinceList";

    public static final String CITY_LIST_BY_PROVINCE_ID_URL = "https://service.example/app-hospital/home/getCityListByProvinceId";

    /**
     * These "ask/" endpoints repeat the app-fund prefix as full literals. Each one equals
     * APP_FUND_BASE_URL + its path as text, but does not follow later edits to that root.
     */
    public static final String ASK_HOME_URL = "https://service.example/app-fund/ask/getAskHome";

    public static final String ASK_ACTION_PERIOD_URL = "https://service.example/app-fund/ask/getAskAtionPeriod";

    public static final String ENTER_WATCH_URL = "https://service.example/app-fund/ask/enterWatch";

    public static final String ANSWER_URL = "https://service.example/app-fund/ask/answer";

    public static final String ANSWER_INFO_URL = "https://service.example/app-fund/ask/getAnswerInfo";

    public static final String ANSWER_END_INFO_URL = "https://service.example/app-fund/ask/getAnswerEndInfo";

    public static final String ASK_PERIOD_ANSWER_URL = "https://service.example/app-fund/ask/getAskPeriodAnswer";

    public static final String ADD_ANSWER_COMMENT_URL = "https://service.example/app-fund/ask/addAnswerComment";

    public static final String ADD_REVIVE_CARD_URL = "https://service.example/app-fund/ask/addReviveCard";

    public static final String PRIZE_RANK_URL = "https://service.example/app-fund/ask/getPrizeRank";

    public static final String UPDATE_REMIND_URL = "https://service.example/app-fund/ask/updateRemind";

    public static final String INVITE_INFO_URL = "https://service.example/app-fund/ask/getInviteInfo";

    public static final String MY_ATTENTION_URL = "https://service.example/app-fund/ask/getMyAttention";

    public static final String ATTENTION_OPERATION_URL = "https://service.example/app-fund/ask/attentionOperation";

    public static final String ASK_INTERVAL_ACTION_PERIOD_LIST_URL = "https://service.example/app-fund/ask/getAskIntervalActionPeriodList";

    /**
     * The stored key text is "sp_is_first_in", not the constant's name. Readers and writers of the
     * first-launch flag must use this literal.
     */
    public static final String FIRST_LAUNCH_FLAG_KEY = "sp_is_first_in";

    public static final String PATH_KEY = "path";

    /**
     * PROJECT_ID_KEY and PROJECT_ID_PARAM both hold "project_id". They are interchangeable as
     * values but are edited separately.
     */
    public static final String PROJECT_ID_KEY = "project_id";
    
    public static final String HOSPITAL_ID_KEY = "hospital_id";
    
    public static final String LONGITUDE_KEY = "longitude";
    
    public static final String LATITUDE_KEY = "latitude";
    
    /**
     * TYPE_* constants are plain ints named after their values. TYPE_SEVENTEEN breaks the 1 to 4
     * run, so don't assume the set is contiguous.
     */
    public static final int TYPE_ONE = 1;
    
    public static final int TYPE_TWO = 2;
    
    public static final int TYPE_THREE = 3;
    
    public static final int TYPE_FOUR = 4;
    
    public static final int TYPE_SEVENTEEN = 17;
    
    /**
     * The page size is kept as the text "10", not an int, so it can be passed straight into a
     * string-valued parameter. Arithmetic on it would need parsing first.
     */
    public static final String PAGE_SIZE_TEN = "10";
    
    public static final String PHARMACY_INFO_NAME = "CharityPharmacyInfo";
    
    public static final String BD_LOCATION_NAME = "BDLocation";
    
    public static final String COOKIE_KEY = "cookie_key";
    
    /**
     * The values are "rasing_money" and "rasing_money_edit", spelled differently from the constant
     * names. Matching code must use these literals, not text rebuilt from the names.
     */
    public static final String RAISING_MONEY_KEY = "rasing_money";
    
    public static final String RAISING_MONEY_EDIT_KEY = "rasing_money_edit";
    
    /**
     * Unlike most keys here, this value is camel case ("fundRaiseProjectId").
     */
    public static final String FUND_RAISE_PROJECT_ID_KEY = "fundRaiseProjectId";
    
    public static final String PROJECT_ID_PARAM = "project_id";
    
    public static final String MATERIAL_LOAD_KEY = "material_load";
    
    /**
     * ONE_INTEGER is a boxed Integer. Autoboxing 1 goes through Integer.valueOf, which caches
     * small values, so == happens to match another boxed 1. equals() stays correct whatever the
     * value.
     */
    public static final Integer ONE_INTEGER = 1;

    /**
     * isLogin reads the boolean stored under the literal "is_login" and falls back to false when
     * nothing is stored. The same literal is repeated in setLogin, and the two strings must stay
     * identical for a stored login to be seen.
     */
    public static boolean isLogin(Context context) {
        return PreferenceHelper.init(context).getBooleanOrDefault("is_login", false);
    }

    /**
     * getVersionCode falls back to 0 when setVersionCode has never run, so callers cannot tell an
     * unset code from a stored 0.
     */
    public static int getVersionCode(Context context){
        return PreferenceHelper.init(context).getIntOrDefault(VERSION_CODE_KEY, 0);
    }

    /** The version name stored for the downloaded update package, "" when none is stored. */
    public static String getStoredVersion(Context context) {
        // Unlike getUsername, this call passes no fallback and relies on
        // PreferenceHelper.getString for the missing-key result.
        return PreferenceHelper.init(context).getString(STORED_VERSION_KEY);
    }

    /**
     * setUserId writes the id as a long under USER_ID_KEY, the same key getUserId reads.
     */
    public static void setUserId(Context context, long userId) {
        PreferenceHelper.init(context).setLong(USER_ID_KEY, userId);
    }

    /**
     * getUserId falls back to 0L, so 0 doubles as "no user id stored". A real id of 0 is
     * indistinguishable from an unset one.
     */
    public static long getUserId(Context context) {
        return PreferenceHelper.init(context).getLongOrDefault(USER_ID_KEY, 0L);
    }

    /**
     * setUserAvatar writes under USER_AVATAR_KEY only. setAvatar and getAvatar use the separate
     * AVATAR_KEY entry.
     */
    public static void setUserAvatar(Context context, String value) {
        PreferenceHelper.init(context).setString(USER_AVATAR_KEY, value);
    }
    /**
     * getUserAvatar uses getString with no explicit fallback, so the result for an absent entry is
     * whatever PreferenceHelper returns.
     */
    public static String getUserAvatar(Context c) {
        return PreferenceHelper.init(c).getString(USER_AVATAR_KEY);
    }
    /**
     * setUsername overwrites the USERNAME_KEY entry, which getUsername reads with an empty-string
     * fallback.
     */
    public static void setUsername(Context context, String value) {
        PreferenceHelper.init(context).setString(USERNAME_KEY, value);
    }

    /**
     * getUserFullName passes "" as the fallback, so callers get a non-null empty value before
     * setUserFullName has ever run.
     */
    public static String getUserFullName(Context context) {
        return PreferenceHelper.init(context).getStringOrDefault(USER_FULL_NAME_KEY, "");
    }

    /**
     * setUserFullName writes under USER_FULL_NAME_KEY, separate from the entry behind getUsername.
     */
    public static void setUserFullName(Context context, String value) {
        PreferenceHelper.init(context).setString(USER_FULL_NAME_KEY, value);
    }
    /**
     * getUsername passes "" as the fallback, where getNick and getAvatar use getString without
     * one. The two groups can answer differently for an absent value.
     */
    public static String getUsername(Context context) {
        return PreferenceHelper.init(context).getStringOrDefault(USERNAME_KEY, "");
    }

    /**
     * setPassword stores the given text under PASSWORD_KEY exactly as passed, and getPassword
     * returns it.
     */
    public static void setPassword(Context context, String value) {
        PreferenceHelper.init(context).setString(PASSWORD_KEY, value);
    }

    /**
     * getPassword falls back to "" when setPassword has never been called.
     */
    public static String getPassword(Context context) {
        return PreferenceHelper.init(context).getStringOrDefault(PASSWORD_KEY, "");
    }

    /**
     * setLogin writes the same "is_login" literal that isLogin reads. Editing the text in only one
     * of the two methods splits them onto different entries.
     */
    public static void setLogin(Context context, boolean value) {
        PreferenceHelper.init(context).setBoolean("is_login", value);
    }

    /**
     * setVersionCode stores the int read back by getVersionCode through the shared
     * VERSION_CODE_KEY.
     */
    public static void setVersionCode(Context context, int value){
        PreferenceHelper.init(context).setInt(VERSION_CODE_KEY, value);
      }

     /**
      * setLoginEasemobChat stores its flag independently of setLogin, so the two login states can
      * differ.
      */
     public static void setLoginEasemobChat(Context context, boolean value) {
          PreferenceHelper.init(context).setBoolean(IS_LOGIN_EASEMOB_CHAT_KEY, value);
      }

      /**
       * isLoginEasemobChat falls back to false when the flag has never been written.
       */
      public static boolean isLoginEasemobChat(Context context) {
          return PreferenceHelper.init(context).getBooleanOrDefault(IS_LOGIN_EASEMOB_CHAT_KEY, false);
      }

      /**
       * setEmChatKey writes the text that getEmChatKey returns through the shared EM_CHAT_KEY_NAME
       * constant.
       */
      public static void setEmChatKey(Context context,String value){
           PreferenceHelper.init(context).setString(EM_CHAT_KEY_NAME,value);
      }

      /**
       * getEmChatKey has no explicit fallback; an absent entry yields PreferenceHelper.getString's
       * own result.
       */
      public static String getEmChatKey(Context context) {
          return PreferenceHelper.init(context).getString(EM_CHAT_KEY_NAME);
      }

      /**
       * getNick reads the entry written by setNick. It is independent of the USERNAME_KEY and
       * USER_FULL_NAME_KEY entries.
       */
      public static String getNick(Context context) {
          return PreferenceHelper.init(context).getString(NICK_KEY);
      }

      /**
       * setNick replaces any earlier nick under NICK_KEY.
       */
      public static void setNick(Context context,String value){
          PreferenceHelper.init(context).setString(NICK_KEY,value);
      }

      /**
       * getAvatar reads the AVATAR_KEY entry written only by setAvatar, not the one set by
       * setUserAvatar.
       */
      public static String getAvatar(Context context) {
          return PreferenceHelper.init(context).getString(AVATAR_KEY);
      }

      /**
       * setAvatar writes under AVATAR_KEY, leaving the USER_AVATAR_KEY entry untouched.
       */
      public static void setAvatar(Context context,String value) {
          PreferenceHelper.init(context).setString(AVATAR_KEY,value);
      }

      /**
       * The key "upDateTime" is an inline literal rather than a constant. It must match the
       * literal in getUpdateTime exactly, including its capital D.
       */
      public static void setUpdateTime(Context c,String updateTime){
          PreferenceHelper.init(c).setString("upDateTime",updateTime);
      }

      /**
       * getUpdateTime reads the same "upDateTime" literal that setUpdateTime writes. The time
       * comes back as whatever text was stored; nothing here parses it.
       */
      public static String getUpdateTime(Context c){
          return PreferenceHelper.init(c).getString("upDateTime");
      }

      /**
       * Province, city and country ids are stored as strings under the inline keys "provinceId",
       * "cityId" and "countryId". Each setter must keep the same literal as its getter below.
       */
      public static void setProvinceId(Context c,String id){
          PreferenceHelper.init(c).setString("provinceId",id);
      }

    /**
     * setCityId writes "cityId", independent of the province and country entries. Setting one id
     * leaves the others as they were.
     */
    public static void setCityId(Context c,String cityId){
        PreferenceHelper.init(c).setString("cityId",cityId);
    }
    /**
     * setCountryId writes the "countryId" entry that getCountryId reads.
     */
    public static void setCountryId(Context c,String countryId){
        PreferenceHelper.init(c).setString("countryId",countryId);
    }
    /**
     * getProvinceId returns the stored text unparsed. The absent case is left to
     * PreferenceHelper.getString.
     */
    public static String getProvinceId(Context c){
        return PreferenceHelper.init(c).getString("provinceId");
    }
    /**
     * getCityId reads "cityId", the literal setCityId writes.
     */
    public static String getCityId(Context c){
        return PreferenceHelper.init(c).getString("cityId");
    }
    /**
     * getCountryId reads "countryId", the literal setCountryId writes.
     */
    public static String getCountryId(Context c){
        return PreferenceHelper.init(c).getString("countryId");
    }

    /**
     * setBreakTime writes the "breakTime" entry, and setBreakUrl below writes "breakUrl". They are
     * separate entries, so updating one leaves the other as it was.
     */
    public static void setBreakTime(Context c,String breakTime){
        PreferenceHelper.init(c).setString("breakTime",breakTime);
    }
    /**
     * getBreakTime returns the stored text as is, with no fallback passed.
     */
    public static String getBreakTime(Context c){
        return PreferenceHelper.init(c).getString("breakTime");
    }


    /**
     * setBreakUrl stores the URL text under the inline key "breakUrl", which getBreakUrl must
     * repeat exactly.
     */
    public static void setBreakUrl(Context c,String breakUrl){
        PreferenceHelper.init(c).setString("breakUrl",breakUrl);
    }
    /**
     * getBreakUrl returns the stored URL as text; nothing here checks or parses it.
     */
    public static String getBreakUrl(Context c){
        return PreferenceHelper.init(c).getString("breakUrl");
    }

}
