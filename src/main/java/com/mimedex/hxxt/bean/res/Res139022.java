/*
 * Response carrying a list of project records with team details, type codes, name and tag,
 * location ids, registration and project status codes, collection and publish times, counters and
 * viewer flags.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res139022 extends BaseResponse {

    /**
     * Implements Serializable; being a non-static inner class, each instance references its
     * enclosing Res139022.
     */
    public class VolunteerCharityAreaProject implements Serializable {
        public long id;
        public long teamId;
        public String teamName;
        public String teamLogoImage;
        public int teamType;
        public int isCorporation;
        public int isRecommend;
        public int type;
        public int projectType;
        public int contentType;
        public String name;
        public String tagName;
        /**
         * Location ids are strings ordered from county to province, the same layout as Res137039.
         */
        public String countyId;
        public String cityId;
        public String provinceId;
        public int projectUserRegStatus;
        public int projectStatus;
        public String collectionTime;
        public String publishTime;
        public String logoImage;
        public int collectionCount;
        public int commentCount;
        public int favorCount;
        public int favorStatus;
        public int isCollection;
    }

    public List<VolunteerCharityAreaProject> data;
}
