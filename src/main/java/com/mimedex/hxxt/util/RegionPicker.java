/*
 * Fills a three-level province, city and county picker from the RegionsResult region lookups.
 * showPicker clears any earlier data, stores the picker and listener, and starts loadRegions on
 * the application's executor. loadRegions builds three parallel lists and posts message 0 on
 * success or 1 on failure. The handler then calls applyPicker, which hands the lists to the
 * picker, sets the listener and the first selection, and marks the data as loaded. show and
 * dismiss act only once loading has finished.
 */
package com.mimedex.hxxt.util;

import android.os.Handler;
import android.os.Message;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.db.CityData;
import com.mimedex.hxxt.db.CountyData;
import com.mimedex.hxxt.db.ProvinceData;
import com.mimedex.hxxt.db.RegionsResult;
import com.datepicker.widget.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class RegionPicker {
    private static RegionPicker INSTANCE = new RegionPicker();
    /**
     * The handler processes messages on the looper of the thread that created the singleton, so
     * applyPicker does not run on the executor thread.
     */
    Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0: // regions loaded
                    applyPicker();
                    break;
                case 1: // loading failed
                    loaded = false;
                    break;
            }
        }
    };
    /**
     * The three lists are parallel by index: cities.get(i) holds the cities of provinces.get(i),
     * and counties.get(i).get(j) holds the counties of that province's j-th city.
     */
    private ArrayList<ProvinceData> provinces = new ArrayList<>();
    private ArrayList<ArrayList<CityData>> cities = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CountyData>>> counties = new ArrayList<>();
    private OptionsPickerView pickerView;
    private OptionsPickerView.OnOptionsSelectListener onSelectListener;
    private final int minIndex = 0;
    private final int maxIndex = 1;
    private boolean loaded = false;
    private final String[] excludedKeywords = new String[]{};
    private boolean addEmptyCounty = false;

    public RegionPicker() {

    }

    public ArrayList<ProvinceData> getProvinces() {
        return provinces;
    }

    public void setProvinces(ArrayList<ProvinceData> provinces) {
        this.provinces = provinces;
    }

    public ArrayList<ArrayList<CityData>> getCities() {
        return cities;
    }

    public void setCities(ArrayList<ArrayList<CityData>> cities) {
        this.cities = cities;
    }

    public ArrayList<ArrayList<ArrayList<CountyData>>> getCounties() {
        return counties;
    }

    public void setCounties(ArrayList<ArrayList<ArrayList<CountyData>>> counties) {
        this.counties = counties;
    }

    public static RegionPicker getInstance() {
        return INSTANCE;
    }

    public void showPicker(OptionsPickerView pickerView, OptionsPickerView.OnOptionsSelectListener listener) {
        // Clears the previous lists before loading; the picker and listener are replaced on each
        // call.
        reset();
        this.pickerView = pickerView;
        this.onSelectListener = listener;
        if (!loaded) {
            AppApplication.getExecutorService().submit(new Runnable() {
                @Override
                public void run() {
                    loadRegions();
                }
            });
        } else {
            applyPicker();
        }
    }

    public void reset() {
        loaded = false;
        provinces.clear();
        cities.clear();
        counties.clear();
    }

    /**
     * The flag applies to the next load only, because loadRegions sets it back to false when it
     * finishes, whether it succeeds or fails.
     */
    public void setAddEmptyCounty(boolean addEmptyCounty) {
        reset();
        this.addEmptyCounty = addEmptyCounty;
    }

    private void applyPicker() {
        pickerView.setPicker(provinces, cities, counties, true);
        pickerView.setTitle("");
        pickerView.setCyclic(false);
        applySelection();
        loaded = true;
    }

    private void applySelection() {
        if (onSelectListener != null) {
            pickerView.setOnoptionsSelectListener(onSelectListener);
        }
        // The first entry of each level is preselected only when all three lists have data.
        if (provinces.size() > 0 && cities.size() > 0 && counties.size() > 0) {
            //设置选中项
            pickerView.setSelectOptions(0, 0, 0);
        }
    }

    private void loadRegions() {
        try {
            List<ProvinceData> tempProvince = RegionsResult.getAllProvince();
            if (ListUtils.hasItems(tempProvince)) {
                for (int i = 0; i < tempProvince.size(); i++) {
                    boolean support = true;
                    ProvinceData tempProviceData = tempProvince.get(i);
                    for (String m : excludedKeywords) {
                        // A province is kept unless its name contains one of excludedKeywords or
                        // it is already in the list. Both checks run once per keyword, so they
                        // take effect only while the array has entries.
                        if (tempProviceData.name.contains(m) || provinces.contains(tempProviceData)) {
                            support = false;
                            break;
                        }
                    }
                    if (support) {
                        provinces.add(tempProviceData);
                    }
                }
            }
			/* 添加城市数据 */
            for (ProvinceData m : provinces) {
                // The cast requires RegionsResult to return an ArrayList. Each province adds
                // exactly one city list, which keeps the lists aligned by index.
                ArrayList<CityData> tempTowncities = (ArrayList<CityData>) RegionsResult.getCitiesByProvinceId(
                        m.id, m.name);
                cities.add(tempTowncities);
                ArrayList<ArrayList<CountyData>> areaList = new ArrayList<ArrayList<CountyData>>();
                for (CityData n : tempTowncities) {
                    ArrayList<CountyData> tempArea = (ArrayList<CountyData>) RegionsResult.getCountriesByCityId(n.id);
                    // When the flag is set, every city with a non-empty name gets a blank county
                    // inserted at index 0, so the county column offers a no-county choice first.
                    if (!n.name.equals("") && addEmptyCounty) {
                        CountyData countData = new CountyData();
                        countData.name = "";
                        countData.id = "";
                        countData.p_id = "";
                        tempArea.add(0, countData);
                    }
                    areaList.add(tempArea);
                }
                counties.add(areaList);
            }
            handler.sendEmptyMessage(0);
        } catch (Exception e) {
            handler.sendEmptyMessage(1);
        }
        addEmptyCounty = false;
    }

    public void show() {
        if (this.pickerView != null && loaded)
            pickerView.show();
    }

    public void dismiss() {
        if ((this.pickerView != null) && (loaded)) {
            pickerView.dismiss();
        }
    }

    /**
     * setCancelable and isShowing use pickerView directly, so showPicker must have been called
     * first.
     */
    public void setCancelable(boolean cancel) {
        pickerView.setCancelable(cancel);
    }

    public boolean isShowing() {
        return pickerView.isShowing();
    }
}
