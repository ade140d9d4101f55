/*
 * Maps each point-of-interest type constant to a drawable and a radio-button id, and maps a
 * radio-button id back to its constant. The forward lookups resolve through a switch and cache the
 * result in the constant's own field.
 */
package com.bribevan.qiaob.entity;

import com.bribevan.qiaob.R;

public enum PoiTypeEnum {
    /**
     * 全部 has no case in either switch, so its image source and button id are both 0.
     */
    全部,
    餐馆,
    咖啡馆,
    景点,
    商场,
    酒店,
    邮局,
    银行,
    医院,
    警察局,
    使领馆;

    /**
     * 0 means not yet resolved; enum constants are singletons, so a cached value is shared across
     * the whole app.
     */
    private int imageSource = 0;
    private int buttonId = 0;

    public int getImageSource() {
        // For 全部 the cache never fills, so the switch runs again on every call and 0 is returned.
        if(imageSource == 0){
            switch (this){
                case 餐馆: imageSource = R.drawable.canguan_bq; break;
                case 咖啡馆: imageSource = R.drawable.kafeiguan_bq; break;
                case 景点: imageSource = R.drawable.jingdian_bq; break;
                case 商场: imageSource = R.drawable.shangchang_bq; break;
                case 酒店: imageSource = R.drawable.jiudian_bq; break;
                case 邮局: imageSource = R.drawable.youju_bq; break;
                case 银行: imageSource = R.drawable.yinhang_bq; break;
                case 医院: imageSource = R.drawable.yiyuan_bq; break;
                case 警察局: imageSource = R.drawable.jingchaju_bq; break;
                case 使领馆: imageSource = R.drawable.shilingguan_bq; break;
            }
        }

        return imageSource;
    }

    public int getButtonId() {
        if(buttonId == 0){
            switch (this){
                case 餐馆: buttonId = R.id.rb_canguan; break ;
                case 咖啡馆: buttonId = R.id.rb_kafeiguan; break ;
                case 景点: buttonId = R.id.rb_jingdian; break ;
                case 商场: buttonId = R.id.rb_shangchang; break ;
                case 酒店: buttonId = R.id.rb_jiudian; break ;
                case 邮局: buttonId = R.id.rb_youju; break ;
                case 银行: buttonId = R.id.rb_yinhang; break ;
                case 医院: buttonId = R.id.rb_yiyuan; break ;
                case 警察局: buttonId = R.id.rb_jingchaju; break ;
                case 使领馆: buttonId = R.id.rb_shilingguan; break ;
            }
        }
        return buttonId;
    }

    /**
     * Any id that matches none of the ten cases returns 全部. For each other constant p,
     * getPoiTypeById(p.getButtonId()) returns p.
     */
    public static PoiTypeEnum getPoiTypeById(int radioButtonId) {
        PoiTypeEnum pte = PoiTypeEnum.全部;
        switch (radioButtonId){
            case R.id.rb_canguan: pte = PoiTypeEnum.餐馆; break ;
            case R.id.rb_kafeiguan: pte = PoiTypeEnum.咖啡馆; break ;
            case R.id.rb_jingdian: pte = PoiTypeEnum.景点; break ;
            case R.id.rb_shangchang: pte = PoiTypeEnum.商场; break ;
            case R.id.rb_jiudian: pte = PoiTypeEnum.酒店; break ;
            case R.id.rb_youju: pte = PoiTypeEnum.邮局; break ;
            case R.id.rb_yinhang: pte = PoiTypeEnum.银行; break ;
            case R.id.rb_yiyuan: pte = PoiTypeEnum.医院; break ;
            case R.id.rb_jingchaju: pte = PoiTypeEnum.警察局; break ;
            case R.id.rb_shilingguan: pte = PoiTypeEnum.使领馆; break ;
        }
        return pte;
    }
}
