/*
 * Response carrying one IVolunteerProject object that splits VolunteerProjectInTeam entries into
 * two lists, teamProjects and recommendProjects.
 */
package com.mimedex.hxxt.bean.res;

import com.mimedex.hxxt.bean.BaseResponse;

import java.util.List;

public class Res138002 extends BaseResponse {

    /**
     * Each entry keeps its type codes as ints and its location ids and publishTime as strings.
     */
    public class VolunteerProjectInTeam{
        public long id;
        public int type;
        public String name;
        public String logoImage;
        public String provinceId;
        public String cityId;
        public String countyId;
        public String publishTime;
        public int contentType;
        public int projectType;
    }

    /**
     * Both lists share the element type defined above, so an entry has identical fields whichever
     * list holds it.
     */
    public class IVolunteerProject{
        public List<VolunteerProjectInTeam> teamProjects;
        public List<VolunteerProjectInTeam> recommendProjects;
    }


    public IVolunteerProject data;
}
