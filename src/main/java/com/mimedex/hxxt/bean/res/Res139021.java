/*
 * Response carrying a list of report records that mirror Res139020's topics but replace the image
 * list with title, logoImage and forwardInfo.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res139021 extends BaseResponse {

    public class VolunteerCharityAreaReport {
        public long id;
        public long teamId;
        public String teamName;
        public String teamLogoImage;
        public int teamType;
        public int isCorporation;
        public int isRecommend;
        /**
         * Text fields and times are plain strings; the three counters and two viewer flags below
         * are ints.
         */
        public String title;
        public String content;
        public String logoImage;
        public String publishTime;
        public String collectionTime;
        public String forwardUrl;
        public String forwardInfo;
        public int collectionCount;
        public int commentCount;
        public int favorCount;
        public int favorStatus;
        public int isCollection;
    }

    public List<VolunteerCharityAreaReport> data;
}
