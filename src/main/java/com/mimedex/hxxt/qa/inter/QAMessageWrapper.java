/*
 * Keeps the quiz session state in one shared instance, created on first use. It holds the current
 * round message, period detail and id, invite info, revive counts, tourist and join flags, and
 * result data. Screens exchange state through its getters and setters; StartingFragment, for
 * example, reads the message, detail, period id and invite info, and writes the tourist flag and
 * revive count. clearData discards the instance, so the next getInstance call starts from default
 * values.
 */
package com.mimedex.hxxt.qa.inter;

import com.mimedex.hxxt.bean.res.Res1311002;
import com.mimedex.hxxt.bean.res.Res1311006;
import com.mimedex.hxxt.bean.res.Res1311012;
import com.mimedex.hxxt.bean.res.Res1313021;
import com.mimedex.hxxt.bean.res.Res1313031;

public class QAMessageWrapper {

    private static QAMessageWrapper wapper;

    /**
     * Creates a new instance whenever the static reference is null, which includes after
     * clearData.
     */
    public static QAMessageWrapper getInstance() {
        if (wapper == null) {
            wapper = new QAMessageWrapper();
        }
        return wapper;
    }

    private AnswerMessage message;
    @Deprecated
    private long startTime;
    /**
     * False until set. StartingFragment sets it true for any enter-watch status other than 1 and
     * when its request fails.
     */
    private boolean tourist;
    private Res1311006.AnswerEndInfo endInfo;
    private String adCoverImage;
    /**
     * StartingFragment sends this value as the period in its enter-watch request.
     */
    private long periodId;
    private int questionTimeLimit;
    private Res1311002.AskActionPeriodDetail detail;
    private Res1311012.AskInviteInfo inviteInfo;
    /**
     * Stored as a double; StartingFragment adds one after each successful code entry.
     */
    private double reviveNum;
    private int reviveNumLimited;
    private double reviveUseNum;
    private Res1313031.IVolunteerAskExam iVolunteerAskExam;
    private Res1313021.IAskExamDetail iAskExamDetail;
    private boolean isJoin;
    private int reviveInputStatus;
    private long offTime;
    private String inviteCode;

    public Res1311006.AnswerEndInfo getEndInfo() {
        return endInfo;
    }

    public void setEndInfo(Res1311006.AnswerEndInfo endInfo) {
        this.endInfo = endInfo;
    }

    public AnswerMessage getMessage() {
        return message;
    }

    public void setMessage(AnswerMessage message) {
        this.message = message;
    }

    @Deprecated
    public long getStartTime() {
        return startTime;
    }

    @Deprecated
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getAdCoverImage() {
        return adCoverImage;
    }

    public void setAdCoverImage(String adCoverImage) {
        this.adCoverImage = adCoverImage;
    }

    public boolean isTourist() {
        return tourist;
    }

    public void setTourist(boolean tourist) {
        this.tourist = tourist;
    }

    public long getPeriodId() {
        return periodId;
    }

    public void setPeriodId(long periodId) {
        this.periodId = periodId;
    }

    public int getQuestionTimeLimit() {
        return questionTimeLimit;
    }

    public void setQuestionTimeLimit(int questionTimeLimit) {
        this.questionTimeLimit = questionTimeLimit;
    }

    public Res1311002.AskActionPeriodDetail getDetail() {
        return detail;
    }

    public void setDetail(Res1311002.AskActionPeriodDetail detail) {
        this.detail = detail;
    }

    public Res1311012.AskInviteInfo getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(Res1311012.AskInviteInfo inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    public double getReviveNum() {
        return reviveNum;
    }

    public void setReviveNum(double reviveNum) {
        this.reviveNum = reviveNum;
    }

    public int getReviveNumLimited() {
        return reviveNumLimited;
    }

    public void setReviveNumLimited(int reviveNumLimited) {
        this.reviveNumLimited = reviveNumLimited;
    }

    public double getReviveUseNum() {
        return reviveUseNum;
    }

    public void setReviveUseNum(double reviveUseNum) {
        this.reviveUseNum = reviveUseNum;
    }

    public int getReviveInputStatus() {
        return reviveInputStatus;
    }

    public void setReviveInputStatus(int reviveInputStatus) {
        this.reviveInputStatus = reviveInputStatus;
    }

    public Res1313021.IAskExamDetail getiAskExamDetail() {
        return iAskExamDetail;
    }

    public void setiAskExamDetail(Res1313021.IAskExamDetail iAskExamDetail) {
        this.iAskExamDetail = iAskExamDetail;
    }

    public Res1313031.IVolunteerAskExam getiVolunteerAskExam() {
        return iVolunteerAskExam;
    }

    public void setiVolunteerAskExam(Res1313031.IVolunteerAskExam iVolunteerAskExam) {
        this.iVolunteerAskExam = iVolunteerAskExam;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public long getOffTime() {
        return offTime;
    }

    public void setOffTime(long offTime) {
        this.offTime = offTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Only the static reference is dropped. Callers still holding the old instance keep its data,
     * while later getInstance calls get a new, empty instance.
     */
    public void clearData() {
        wapper = null;
    }
}
