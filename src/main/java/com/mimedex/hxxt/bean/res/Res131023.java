/*
 * Extends BaseResponse; data is a static HomepageInfo with a VolunteerTeam list, a list of short
 * project entries holding id, name and logo, and an int step.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.bean.VolunteerTeam;

import java.util.List;


public class Res131023 extends BaseResponse {

    public HomepageInfo data;


    public static class HomepageInfo {

        public List<VolunteerTeam> teams;

        public List<CharityProjectInfo> projects;

        public int step;

        public static class CharityProjectInfo {

            public long projectId;

            public String name;


            public String logoImage;

        }
    }
                             
}
