/*
 * Implements the wheelpicker AddressParser over a province list held by the instance. parseData
 * ignores its input, and two private lookups match entries by code prefixes.
 */
package com.bribevan.qiaob.utils;

import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

public class JsonAddressParser implements AddressParser {

    private final List<ProvinceEntity> provinces = new ArrayList<>();

    @Override
    public List<ProvinceEntity> parseData(String s) {
        // The same list object is returned on each call, so changes a caller makes to it are seen
        // by the lookups.
        return provinces;
    }

    @Nullable
    private ProvinceEntity findProvinceByCode(String code) {
        for (ProvinceEntity provinceEntity : provinces) {
            //省级  code
            String pCode = provinceEntity.getCode();
            // For example, province code 110000 yields 11. A code shorter than two characters
            // throws.
            pCode = pCode.substring(0,2);   //前两位和传进来的 code比较
            if (pCode.equals(code)) {
                return provinceEntity;
            }
        }
        return null;
    }

    @Nullable
    private CityEntity findCityByCode(String pCode, String cCode) {
        for (ProvinceEntity provinceEntity : provinces) {
            for (CityEntity cityEntity : provinceEntity.getCityList()) {
                //省级  code
                String pC = provinceEntity.getCode();
                pC = pC.substring(0,2);
                //市级 code
                String cC = cityEntity.getCode();
                // Characters two and three hold the city part, so 110100 gives 01. Both the
                // province and city parts must match.
                cC = cC.substring(2,4);
                if (pC.equals(pCode)&&cC.equals(cCode)) {
                    return cityEntity;
                }
            }
        }
        return null;
    }

}
