/*
 * Serializable response carrying a list of CardMessageInfo records, each a card with owner, title,
 * content, images and int type codes plus favour, oppose and comment counters.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class Res137026 extends BaseResponse implements Serializable {

    /**
     * Implements Serializable like its outer class; as a non-static inner class each instance also
     * references its enclosing Res137026.
     */
    public class CardMessageInfo implements Serializable {
        public long id;
        public String ownerphotoImage;
        public String ownerName;
        public String title;
        public String content;
        public String logoImage;
        public List<String> contentImageList;
        public int type;
        public int allowFavoriteType;
        public int contentType;
        public int position;
        public int projectType;
        public int commentCount;
        public int favorCount;
        public int opposeCount;
        public int favorStatus;
        public String createTime;
        public long ownerId;
    }

    public List<CardMessageInfo> data;
}
