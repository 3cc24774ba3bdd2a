/*
 * Response carrying a list of TeamProjectInfo records describing projects with location ids, owner
 * details, a tag name, counters and several int status codes.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res137039 extends BaseResponse {

    public class TeamProjectInfo {
        public long id;
        public int type;
        /**
         * Region ids are strings, not numbers, listed from county up to province.
         */
        public String countyId;
        public String cityId;
        public String provinceId;
        public int contentType;
        public String logoImage;
        public String name;
        public long ownerId;
        public String ownerName;
        public String ownerphotoImage;
        public String publishTime;
        public String projectTagName;
        public int projectType;
        public int commentCount;
        public int favorCount;
        public int favorStatus;
        /**
         * projectStatus and projectUserRegStatus are separate int codes; nothing here interprets
         * their values.
         */
        public int projectStatus;
        public int projectUserRegStatus;
        public int isCollection;
        public int collectionCount;
        public int canDelete;
    }

    public List<TeamProjectInfo> data;
}
