/*
 * Response for resuming an exam. IAskExamDetail bundles the revive card balance, the exam
 * definition VolunteerAskExam, the user's question list and a newTime value. Each
 * VolunteerAskExamUserQuestion links to its library question and its option list, and each option
 * carries an isRight flag. All nested classes are non-static, so each instance is bound to an
 * enclosing Res1313021.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

/**
 *1313021	继续做题
 */
public class Res1313021 extends BaseResponse {
    public IAskExamDetail data;

    public class IAskExamDetail {
        public double reviveCard;
        public VolunteerAskExam volunteerAskExam;
        public List<VolunteerAskExamUserQuestion> iVolunteerAskExamUserQuestion ;
        public long newTime;
    }

    public class VolunteerAskExamUserQuestion {
        public long id;
        public long fundId;
        public long questionId;
        public long examId;
        public int serial;
        /**
         * beginTime and endTime are longs here, while VolunteerAskExam keeps its times as strings,
         * so the two kinds of time value need different handling when compared.
         */
        public long beginTime;
        public long endTime;
        public VolunteerAskQuestionLibrary volunteerAskQuestionLibrary;
        public List<VolunteerAskQuestionOption> volunteerAskQuestionOption;
    }

    public class VolunteerAskQuestionOption {
        public long id;
        public long questionId;
        public String name;
        public int serial;
        /**
         * Option serial orders the choices within one question.
         */
        public int isRight;
    }

    public class VolunteerAskQuestionLibrary {
        public long id;
        public long categoryId;
        public String name;
        public int level;
    }

    public class VolunteerAskExam {
        public long id;
        public long questionCategoryId;
        public int questionTimeLimit;
        public long sponsorId;
        public int awardType;
        public long operatorId;
        public String coverImage;
        public String name;
        public double rewardAmount;
        public double cumulationAmount;
        public String prizeIncrementThreshold;
        public String beginTime;
        public String endTime;
        public int status;
        public String submitTime;
        public int invateAmount;
        public String adCoverImage;
        public String backgroundImage;
        public int reviveCardLimit;
        public String adLink;
        public String createTime;
    }
}
