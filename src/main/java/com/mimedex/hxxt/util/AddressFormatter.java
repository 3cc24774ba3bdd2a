/*
 * Builds a one-line address string from any of three bean types that carry province, city and
 * county ids plus a detail address. Each branch resolves the ids through RegionsResult and appends
 * the names it finds in province, city, county order. It then appends the detail text, with no
 * separators anywhere. Any other type, including null, yields an empty string.
 */
package com.mimedex.hxxt.util;

import android.text.TextUtils;

import com.mimedex.hxxt.bean.AddressBean;
import com.mimedex.hxxt.bean.res.Res1314006;
import com.mimedex.hxxt.bean.res.Res133008;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;

public class AddressFormatter {
    /**
     * A part whose region lookup returns null, or an empty detail address, is skipped rather than
     * causing a failure. For example, a known province "P", a known city "C", an unknown county
     * and the detail "No. 5" give "PCNo. 5".
     */
    public static String format(Object data) {
        StringBuilder builder = new StringBuilder("");
        // The three branches differ only in the bean type, so any change to the order or to
        // separators has to be made in each of them.
        if (data instanceof Res133008.Result) {
            ProvinceData province = RegionsResult.getProvinceById(ListUtils.parseId(((Res133008.Result) data).provinceId));
            if (province != null) {
                builder.append(province.name);
            }

            CityData city = RegionsResult.getCityById(ListUtils.parseId(((Res133008.Result) data).cityId));
            if (city != null) {
                builder.append(city.name);
            }
            CountyData county = RegionsResult.getCountyById(ListUtils.parseId(((Res133008.Result) data).countyId));
            if (county != null) {
                builder.append(county.name);
            }

            if (!TextUtils.isEmpty(((Res133008.Result) data).detailAddress)) {
                builder.append(((Res133008.Result) data).detailAddress);
            }
        } else if (data instanceof AddressBean) {
            ProvinceData province = RegionsResult.getProvinceById(ListUtils.parseId(((AddressBean) data).provinceId));
            if (province != null) {
                builder.append(province.name);
            }

            CityData city = RegionsResult.getCityById(ListUtils.parseId(((AddressBean) data).cityId));
            if (city != null) {
                builder.append(city.name);
            }
            CountyData county = RegionsResult.getCountyById(ListUtils.parseId(((AddressBean) data).countyId));
            if (county != null) {
                builder.append(county.name);
            }

            if (!TextUtils.isEmpty(((AddressBean) data).detailAddress)) {
                builder.append(((AddressBean) data).detailAddress);
            }
        } else if (data instanceof Res1314006.DataBean.ApplicationBean) {
            Res1314006.DataBean.ApplicationBean applicationBean = (Res1314006.DataBean.ApplicationBean) data;

            ProvinceData province = RegionsResult.getProvinceById(ListUtils.parseId(applicationBean.provinceId));
            if (province != null) {
                builder.append(province.name);
            }

            CityData city = RegionsResult.getCityById(ListUtils.parseId(applicationBean.cityId));
            if (city != null) {
                builder.append(city.name);
            }
            CountyData county = RegionsResult.getCountyById(ListUtils.parseId(applicationBean.countyId));
            if (county != null) {
                builder.append(county.name);
            }
            if (!TextUtils.isEmpty(applicationBean.detailAddress)) {
                builder.append(applicationBean.detailAddress);
            }
        }
        // When nothing matched, the empty builder yields an empty string, never null.
        return builder.toString();
    }
}
