/*
 * Response carrying a list of topic records from teams, each with team details and int team flags,
 * content and images, publish and collection times, counters and viewer flags.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res139020 extends BaseResponse {

    public class VolunteerCharityAreaTopic {
        public long id;
        public long teamId;
        public String teamName;
        public String teamLogoImage;
        /**
         * teamType, isCorporation and isRecommend are int codes repeated on every entry rather
         * than held in a nested team object.
         */
        public int teamType;
        public int isCorporation;
        public int isRecommend;
        public String content;
        public List<String> contentImageList;
        public String publishTime;
        public String collectionTime;
        public int collectionCount;
        public int commentCount;
        public int favorCount;
        public int favorStatus;
        public int isCollection;
        public String forwardUrl;
    }

    public List<VolunteerCharityAreaTopic> data;
}
