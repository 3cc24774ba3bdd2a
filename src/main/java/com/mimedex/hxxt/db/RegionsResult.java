/*
 * Response whose data is a tree of provinces, each with child cities that hold child counties,
 * plus static helpers that store and query that tree with ActiveAndroid. SaveDataToDB walks the
 * tree in one transaction. Before each upsert it stamps each city with its province id and each
 * county with its city id, so both are found later through their p_id column.
 */
package com.mimedex.hxxt.db;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.mimedex.hxxt.bean.BaseResponse;
import com.mimedex.hxxt.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RegionsResult extends BaseResponse implements Serializable {
    public List<ProvinceData> data;

    /**
     * Matches on p_id. An existing province has only its name rewritten, and its other columns
     * stay as stored.
     */
    public static void insertOrUpdate(ProvinceData provinceData) {
        boolean isExist = new Select().from(ProvinceData.class).where("p_id = ?", provinceData.id).exists();
        if (isExist) {
            new Update(ProvinceData.class).set("p_name  = ?", provinceData.name).where("p_id= ?", provinceData.id).execute();
        } else {
            provinceData.save();
        }
    }
    /**
     * An existing city, matched on city_id, gets its parent id and name rewritten; otherwise the
     * object is saved as a new row.
     */
    public static void insertOrUpdate(CityData cityData) {
        boolean isExist = new Select().from(CityData.class).where("city_id = ?", cityData.id).exists();
        if (isExist) {
            new Update(CityData.class).set("p_id = ?,city_name=?", cityData.p_id,cityData.name).where("city_id = ?", cityData.id).execute();
        } else {
            cityData.save();
        }
    }

    public static void insertOrUpdate(CountyData countyData) {
        boolean isExist = new Select().from(CountyData.class).where("c_id = ?", countyData.id).exists();
        if (isExist) {
            new Update(CountyData.class).set("p_id = ?,c_name=?",countyData.p_id,countyData.name).where("c_id = ?", countyData.id).execute();
        } else {
            countyData.save();
        }
    }

    /**
     * A null list does nothing. A null child list on any province or city throws inside the try,
     * so the whole transaction rolls back, the message is logged and nothing from this call is
     * kept.
     */
    public static void SaveDataToDB(List<ProvinceData> provinceList) {
        if (provinceList == null) return;
        try {
            ActiveAndroid.beginTransaction();

            for (ProvinceData provinceData : provinceList) {
                List<CityData> cityList = provinceData.child;
                insertOrUpdate(provinceData);
                for (int i = 0; i < cityList.size(); i++) {
                    CityData cityData = cityList.get(i);
                    // The parent id is set before the upsert, so the update branch also moves an
                    // existing city under the current province.
                    cityData.p_id = provinceData.id;
                    insertOrUpdate(cityData);
                    List<CountyData> countyList = cityData.child;

                    for (int j = 0; j < countyList.size(); j++) {

                        CountyData countyData = countyList.get(j);
                        countyData.p_id = cityData.id;
                        insertOrUpdate(countyData);
                    }
                }
            }


            ActiveAndroid.setTransactionSuccessful();
        } catch (Exception e) {
            LogUtils.error(e.getMessage());
        } finally {
            ActiveAndroid.endTransaction();
        }

    }
    public static List<ProvinceData> getAllProvince() {
        return new Select().from(ProvinceData.class).execute();
    }

    /**
     * The ById and ByName lookups return the first matching row, or null when none matches.
     */
    public static ProvinceData getProvinceById(String id) {
        return new Select().from(ProvinceData.class).where("p_id=?", id).executeSingle();
    }

    public static ProvinceData getProvinceByName(String name) {
        return new Select().from(ProvinceData.class).where("p_name=?", name).executeSingle();
    }

    public static List<CityData> getCitiesByProvinceId(String provinceId) {
        return new Select().from(CityData.class).where("p_id=?", provinceId).execute();
    }

    public static List<CityData> getCitiesByProvinceId(String provinceId,String remove) {
        List<CityData> cityData = new Select().from(CityData.class).where("p_id=?", provinceId).execute();
        if (cityData!=null){
            List<String> removeStrs = new ArrayList<>();
            for(int i=0;i<cityData.size();i++){
            }
        }
        return cityData;
    }

    public static CityData getCityById(String id) {
        return new Select().from(CityData.class).where("city_id=?", id).executeSingle();
    }

    public static CityData getCityByName(String name) {
        return new Select().from(CityData.class).where("city_name=?", name).executeSingle();
    }

    public static CountyData getCountyById(String id) {
        return new Select().from(CountyData.class).where("c_id=?", id).executeSingle();
    }
    public static CountyData getCountyByName(String name) {
        return new Select().from(CountyData.class).where("c_name=?", name).executeSingle();
    }

    /**
     * Counties store their city's id in p_id, so filtering p_id by cityId returns that city's
     * counties.
     */
    public static List<CountyData> getCountriesByCityId(String cityId) {
        return new Select().from(CountyData.class).where("p_id=?", cityId).execute();
    }


}
