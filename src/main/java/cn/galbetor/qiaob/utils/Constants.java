/*
 * Collects the server endpoint URLs, a download location for a version file and an
 * external-storage folder path, plus two static lists that can be shared across the app. Every
 * endpoint is built by string concatenation when the class is first loaded, so each depends on
 * BASE_API_URL as it stands at that moment.
 */
package cn.galbetor.qiaob.utils;

import android.os.Environment;

import cn.galbetor.qiaob.bean.EnrollModelBean;

import java.io.File;
import java.util.List;

/**
 * 常量类
 */
public class Constants {
    /**
     * A compile-time constant, so other classes get this value copied in when they are compiled
     * and must be recompiled if it changes.
     */
    public static final String BASE_URL = "http://conf.qb.example";
    /**
     * Not final, yet every endpoint constant below copies its value during static initialization.
     * Reassigning it later changes none of them. With the current values, GET_CONFERENCE_URL is
     * BASE_URL + "/api/" + "conference/get".
     */
    public static String BASE_API_URL = BASE_URL + "/api/";

    /**
     * A mutable static, so any code can point it elsewhere at run time, and every later reader
     * sees the change.
     */
    public static String versionUrl = "http://dl.qb.example/apps/android/Qiaobao/app/version.xml";
    /**
     * Resolved once, from Environment, when Constants is first loaded. It ends in File.separator,
     * so a file name can be appended directly: adding "a.apk" gives the storage root +
     * "/qiaobao/a.apk".
     */
    public static final String SD_MALL_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "qiaobao" + File.separator;

    /**
     * 优惠券服务详情
     */
    public static final String CONFERENCE_URL = BASE_API_URL + "conference";
    /**
     * 获取服务详情
     */
    public static final String GET_CONFERENCE_URL = BASE_API_URL + "conference/get";
    /**
     * 服务嘉宾信息列表
     */
    public static final String LIST_SPEAKER_URL = BASE_API_URL + "conference/listSpeaker";
    /**
     * 获取讲演嘉宾
     */
    public static final String GET_SPEAKER_URL = BASE_API_URL + "conference/getSpeaker";
    /**
     * 侨博会资讯列表
     */
    public static final String LIST_IMAGE_URL = BASE_API_URL + "conference/listImage";

    /**
     * 获取侨博会资讯详情内容
     */
    public static final String GET_IMAGE_URL = BASE_API_URL + "conference/getImager";
    /**
     * 获取侨博会封面轮播广告
     */
    public static final String GET_IMAGE_COVER_URL = BASE_API_URL + "conference/getImageByCover";
    /**
     * 广告列表
     */
    public static final String LIST_AD_URL = BASE_API_URL + "listAd";

    /**
     * 收藏侨博会
     */
    public static final String CONFERENCE_COLLECTION_URL = BASE_API_URL + "conference/collection";

    /**
     * 投稿列表
     */
    public static final String LIST_COLLECTION_URL = BASE_API_URL + "conference/listCollection";

    /**
     * 获取当前模块人员的报名状态
     */
    public static final String GET_ENROLL_STATUS_URL = BASE_API_URL + "cusContent/getEnrollStatus";

    /**
     * 获取模块
     */
    public static final String CUSMODEL_URL = BASE_API_URL + "cusModel";

    /**
     * 报名须知
     */
    public static final String CUSCONTENT_GETENROLL_NOTICE_URL = BASE_API_URL + "cusContent/getEnrollNotice";

    /**
     * 保存同意参会
     * (修改报名状态)
     */
    public static final String CUSCONTENT_SAVEENROLL_NOTICE_URL = BASE_API_URL + "cusContent/saveEnrollNotice";

    /**
     * 保存邀请码
     */
    public static final String CUSCONTENT_SAVE_INVITATION_CODE_URL = BASE_API_URL + "cusContent/saveInvitationCode";

    /**
     * 获取路线列表
     */
    public static final String CUSCONTENT_GET_VISIT_ROUTE_URL = BASE_API_URL + "cusContent/getVisitRoute";

    /**
     * 保存路线
     */
    public static final String CUSCONTENT_SAVE_VISIT_ROUTE_URL = BASE_API_URL + "cusContent/saveVisitRoute";

    /**
     * 我的报名
     */
    public static final String CUSCONTENT_GET_ENROLL_URL = BASE_API_URL + "cusContent/getEnroll";

    /**
     * 我的报名进行中。。
     */
    public static final String CUSCONTENT_GET_ENROLL_MSG = BASE_API_URL + "cusContent/getEnrollRtime";
    /**
     * 模板数据查询
     */
    public static final String CUSCONTENT_ENROLL_URL = BASE_API_URL + "cusContent/enroll";

    /**
     * 图片上传
     */
    public static final String CUSCONTENT_UPLOAD_URL = BASE_API_URL + "cusContent/upload";

    /**
     * 提交确认 -- 确认投递到七天状态
     */
    public static final String CUSCONTENT_SUBMIT_QT_URL = BASE_API_URL + "cusContent/submitQT";
    /**
     * 提交确认 -- 七天发到初审状态
     */
    public static final String CUSCONTENT_SUBMIT_ALL_URL = BASE_API_URL + "cusContent/submitAll";
    /**
     * 城市列表
     */
    public static final String CUSMODEL_LISTCITY_URL = BASE_API_URL + "cusModel/listCity";

    /**
     * 报名详情
     */
    public static final String CUSMODEL_GETENROLL_URL = BASE_API_URL + "cusContent/getEnrollInfo";

    /**
     * 报名成功
     */
    public static final String CONFERENCE_ENROLLSUCCESS_URL = BASE_API_URL + "conference/enrollSuccess";

    /**
     * 获取报名信息
     */
    public static final String CONFERENCE_ENROLL_URL = BASE_API_URL + "conference/getEnroll";

    /**
     * 其他信息获取pageTage
     */
    public static final String CUSCONTENT_GET_OTHERINFO_PAGETAGE_URL = BASE_API_URL + "cusModel/pageTage";

    /**
     * 其他信息获取----下拉可多选的详细内容
     */
    public static final String CUSCONTENT_GET_OTHERINFO_URL = BASE_API_URL + "cusModel/getModelItem";

    /*
    /api/cusModel/selectUserMsg
     */
    public static final String CUSCONTENT_GET_URL = BASE_API_URL + "cusModel/selectUserMsg?siteId=";

    /*
    /api/cusModel/mySite
     */
    public static final String CUSCONTENT_MYSITE_URL = BASE_API_URL + "cusModel/mySite?siteId=";

    /**
     * A mutable static that starts as null and is filled by nothing here, so each reader must
     * check for null. It is shared by the whole process, with no synchronization, and lasts only
     * as long as the process.
     */
    public static List<EnrollModelBean> ENROLL_MODEL_BEAN_LIST;

    /**
     * Like the list above, it starts as null, is shared process-wide with no locking and is not
     * saved between launches.
     */
    public static List<String> PAGETAGE_LIST;

}
