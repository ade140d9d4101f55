// Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker) CityEntity: a city by its
// administrative code.
package com.github.gzuliyujiang.wheelpicker.entity;

public class CityEntity {
    private final String code;

    public CityEntity(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
