/*
 * Gathers the meeting service endpoints, each built by appending a path to one base URL. It also
 * holds a shared static enroll model list, a local storage folder path and a version file address.
 */
package com.bribevan.qiaob.utils;

import android.os.Environment;

import com.bribevan.qiaob.entity.EnrollModelBean;

import java.io.File;
import java.util.List;

public class MeetingConstants {

    /**
     * Ends with a slash, so each endpoint path below is appended without one.
     */
    public static final String BASE_API_URL = "http://api.overseas-news.example/meeting/api/";

    /**
     * 获取登记原信息接口
     */
    public static final String CONFERENCE_ENROLL_URL = BASE_API_URL + "conference/getEnroll";


    /**
     * 保存填写的登记信息地址
     */
    public static final String CUSCONTENT_ENROLL_URL = BASE_API_URL + "cusContent/enroll";


    /**
     * 上传文件接口
     */
    public static final String CUSCONTENT_UPLOAD_URL2 = BASE_API_URL + "cusContent/upload2";


    public static final String CUSMODEL_LISTCITY_URL = BASE_API_URL + "cusModel/listCity";

    public static final String CUSCONTENT_SAVE_INVITATION_CODE_URL = BASE_API_URL + "cusContent/saveInvitationCode";

    public static final String GET_ENROLL_STATUS_URL = BASE_API_URL + "cusContent/getEnrollStatus";
    public static final String CUSCONTENT_GETENROLL_NOTICE_URL = BASE_API_URL + "cusContent/getEnrollNotice";
    public static final String CUSCONTENT_SAVEENROLL_NOTICE_URL = BASE_API_URL + "cusContent/saveEnrollNotice";
    public static final String CUSCONTENT_SUBMIT_ALL_URL = BASE_API_URL + "cusContent/submitAll";
    /**
     * Ends at siteId=, so the caller appends the site id value directly.
     */
    public static final String CUSCONTENT_MYSITE_URL = BASE_API_URL + "cusModel/mySite?siteId=";

    /**
     * Mutable and null until some code assigns it, and shared by every reader in the process.
     */
    public static List<EnrollModelBean> ENROLL_MODEL_BEAN_LIST;


    /**
     * Evaluated once when the class loads, from the external storage root. The trailing separator
     * lets file names be appended directly.
     */
    public static final String SD_MALL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "qiaobao" + File.separator;


    /**
     * 版本更新链接地址
     */
    public static String versionUrl = "http://dl.news-apps.example/apps/android/app/version.xml";

}
