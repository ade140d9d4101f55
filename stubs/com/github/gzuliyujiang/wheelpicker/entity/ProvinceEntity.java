// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker) ProvinceEntity: a province
// by its administrative code, with its cities.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.ArrayList;
import java.util.List;

public class ProvinceEntity {
    private final String code;
    private final List<CityEntity> cityList = new ArrayList<>();

    public ProvinceEntity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }
}
