/*
 * Response carrying a list of notifications, each with owner details, publish time, text, an image
 * list and an int canDelete flag.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res137036 extends BaseResponse {

    public class VolunteerNotificationInfo{
        public long id;
        public String ownerphotoImage;
        public String ownerName;
        public long ownerId;
        public String publishTime;
        public String content;
        public List<String> contentImageList;
        public int canDelete;
    }

    public List<VolunteerNotificationInfo> data;
}
