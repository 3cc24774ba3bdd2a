/*
 * Response carrying a list of topic records with owner details, content and images, publish time,
 * favour, oppose, comment and collection counters, and int flags for the viewer's status.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res137028 extends BaseResponse {

    /**
     * Shares its name with the nested class in Res137025 but has a different field set, adding
     * allowFavoriteType and opposeCount and dropping team and comment fields.
     */
    public class VolunteerTopicInfoNew {
        public long id;
        public long ownerId;
        public String ownerName;
        public String photoImage;
        public int allowFavoriteType;
        public String content;
        public List<String> contentImageList;
        public String publishTime;
        public int favorCount;
        public int opposeCount;
        public int commentCount;
        public int favorStatus;
        public int isCollection;
        public int collectionCount;
        public int canDelete;
        public int ralationType;
    }

    public List<VolunteerTopicInfoNew> data;
}
