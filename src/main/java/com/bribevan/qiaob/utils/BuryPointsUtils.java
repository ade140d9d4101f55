/*
 * Static hooks, one for each data-tracking event, each taking a BuryPoints entity. The class holds
 * no fields, so callers need no instance and no call order.
 */
package com.bribevan.qiaob.utils;

import com.bribevan.qiaob.entity.BuryPoints;

/**
 * BuryPointsUtils
 * Description  : 数据埋点
 */
public class BuryPointsUtils {

    /**
     * The entry hook pairs with getOutNewsDetailPoint for leaving a news detail.
     */
    public static void getInNewsDetailPoint(BuryPoints buryPoints){
    }

    public static void getOutNewsDetailPoint(BuryPoints buryPoints){
    }


    public static void clickListVideoPoint(BuryPoints buryPoints){
    }


    public static void clickNewsCommentPoint(BuryPoints buryPoints){
    }

    public static void clickShareNewsPoint(BuryPoints buryPoints){
    }

    public static void clickGoodPoint(BuryPoints buryPoints){
    }
}
