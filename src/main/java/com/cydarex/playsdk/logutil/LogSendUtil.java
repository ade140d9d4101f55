/*
 * Reports video player events to a remote log service as HTTPS GET requests, one logstore per
 * event kind. init should run before any event, because it sets the static identity that every
 * instance sends; until then identity is null. Each event method checks the stream path against re
 * and takes the numeric live id from it. It then starts a new thread that builds a parameter map
 * and hands it to sendLog. sendLog percent-encodes each value into the query string and issues the
 * request through getResponse.
 */
package com.cydarex.playsdk.logutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.cydarex.playsdk.PlaySdkUtils;
import com.cydarex.playsdk.QLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogSendUtil {


    /**
     * Device and SDK label sent with each event; with model "Pixel 5", release "13" and version
     * "2.1" it reads "Pixel 5_android13_qkplayer-sdk_2.1".
     */
    private final String agent;
    private final String version;
    /**
     * Static so every instance, including the shared one, reports the same device; stays null
     * until init runs.
     */
    private static String identity;
    final String re;
    private static final String endpoint = "cn-hangzhou.sls.aliyuncs.com";
    private static final String project_name = "qk-data";

    {

        // A path passes only if it starts with rtmp or http and contains quklive or qukanvideo
        // before a slash followed by optional letters and then digits. Those digits become the
        // live id.
        re = "^(?:rtmp|http).*(?:quklive|qukanvideo).*/[a-zA-Z]*(\\d+).*$";
    }

    public LogSendUtil() {
        version = PlaySdkUtils.getVersion();
        agent = android.os.Build.MODEL + "_" + "android" +
                android.os.Build.VERSION.RELEASE + "_" +
                "qkplayer-sdk_" + version;
    }

    public static void init(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        identity = tm.getDeviceId();
        QLog.d("identity1=%s", identity);
        // A null or empty device id, or one starting with eight zeros, is replaced with the stored
        // or newly generated UUID.
        if (TextUtils.isEmpty(identity) || identity.startsWith("00000000")) {
            identity = getUUID(context);
            QLog.d("identity2=%s", identity);
        }
        // Falls back to a fixed label only if the UUID path also produced nothing.
        if (TextUtils.isEmpty(identity)) {
            identity = "nocookie";
            QLog.d("identity3=%s", identity);
        }
    }

    /**
     * Reuses the UUID saved in preferences so the identity stays stable across launches, and
     * creates and stores a new random one only when none is saved yet.
     */
    public static String getUUID(Context context) {
        String id = getSysShare(context);
        if(TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            saveSysMap(context,id);
        }
        return id;
    }

    public static String getSysShare(Context context) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("player_uuid", Context.MODE_PRIVATE);
        if(sharedPreferences == null) {
            return "";
        }
        return sharedPreferences.getString("uuid", "");
    }

    /**
     * commit writes synchronously and returns whether the write succeeded; getUUID ignores that
     * result and returns the id either way.
     */
    public static boolean saveSysMap(Context context, String uuid) {
        SharedPreferences sharedPreferences = context
                .getSharedPreferences("player_uuid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("uuid", uuid);
        return editor.commit();
    }

    /**
     * Created when the class loads, so the constructor, including the getVersion call, runs at
     * that moment.
     */
    public static LogSendUtil logSendUtil_instance = new LogSendUtil();

    public static LogSendUtil getInstance() {
      return logSendUtil_instance;
    }


    /**
     * Issues a GET with an 8-second connect timeout. A non-200 status is only logged, and any
     * exception is caught and logged. The returned string is empty on every path.
     */
    protected static String getResponse(String urlString) {
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setConnectTimeout(8000);
            int code = urlConnection.getResponseCode();
            if (code != 200) {
                QLog.w("response failed,code=%s", code);
            }

        } catch (Exception e) {
            QLog.e("response failed ");
            return "";
        }

        return "";
    }

    private static String readInStream(InputStream inStream) {
        // The "\\A" delimiter matches only at the start of input, so the whole stream comes back
        // as one token, or "" when the stream is empty.
        Scanner scanner = (new Scanner(inStream)).useDelimiter("\\A");
        return scanner.hasNext() ?
                scanner.next() : "";
    }


    public void startWatch(final String path, final  String type) {

        // Paths that fail the pattern produce no event at all.
        if(!isLegal(path)) return;

        final Uri uri = Uri.parse(path);
        final String host = uri.getHost();
        final String url = uri.toString();
        final String liveId = getLiveId(path);
        QLog.d("sendLog-startWatch--url=%s,host=%s,liveId=%s",url,host,liveId);

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // Name lookup and the request run on this worker thread because Android rejects
                // network calls on the main thread.
                String remoteIP = GetInetAddress(host);
                QLog.d("startWatch--remoteIP=%s",remoteIP);

                HashMap<String, String> param = new HashMap<>();
                param.put("url", path);
                param.put("type","");
                param.put("remote_ip",remoteIP);
                param.put("agent",agent);
                param.put("identity",identity);
                param.put("timestamp",getCurrentTime());
                param.put("live_id",liveId);

                sendLog(param, "qk-client-watch");
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();

    }

    public void startFail(final String path, final String type, final int playtime, final int extra) {

        // Same pattern check as startWatch; this event reports the fixed reason "other" and sends
        // no live id.
        if(!isLegal(path) ) return;

        final Uri uri = Uri.parse(path);
        final String host = uri.getHost();
        final String url = uri.toString();

        QLog.d("sendLog-startFail--url=%s,host=%s ",url,host);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                String remoteIP = GetInetAddress(host);
                QLog.d("startFail--remoteIP=%s",remoteIP);

                HashMap<String, String> param = new HashMap<>();
                param.put("reason","other");
                param.put("url", path);
                param.put("type","");
                param.put("remote_ip",remoteIP);
                param.put("agent",agent);
                param.put("identity",identity);
                param.put("timestamp",getCurrentTime());

                sendLog(param, "qk-client-watch");
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Sends a lighter event to a separate logstore, with no address lookup, agent or timestamp.
     */
    public void watching(final String path, final String type) {

        if(!isLegal(path)) return;
        final String liveId = getLiveId(path);
        QLog.d("sendLog-watching--path=%s,type=%s,liveId=%s",path,type,liveId);

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> param = new HashMap<>();
                param.put("url", path);
                param.put("type","");
                param.put("identity",identity);
                param.put("live_id",liveId);

                sendLog(param, "qk-client-in-watching");
            }
        };

        Thread thread = new Thread(runnable);
        thread.start();

    }

    /**
     * Sends the parameters as a GET request to the given logstore.
     *
     * @param logstore
     *              "qk-client-watch"
     *              "qk-client-in-watching"
     */
    private void sendLog(HashMap<String, String> param, String logstore) {


        StringBuffer sb = new StringBuffer("https://");
        sb.append(project_name).append(".").append(endpoint).append("/logstores/");
        sb.append(logstore);
        sb.append("/track?APIVersion=0.6.0");


        // HashMap iteration order is unspecified, so the order of query parameters can vary
        // between requests.
        for (Map.Entry<String, String> me : param.entrySet()) {
            String name = me.getKey();
            String value = me.getValue();
            sb.append("&").append(name).append("=");
            sb.append(Uri.encode(value));
        }

        // Parameter values are percent-encoded in the query string, so a path containing '&' or '='
        // stays in its own field.
        String result  = sb.toString();
        QLog.d("result=%s",result);
        getResponse(result);
    }

    public boolean isLegal(String path) {
        // Recompiles the pattern on each call. matches requires the whole path to fit re.
        Pattern pattern = Pattern.compile(re);
        Matcher matcher = pattern.matcher(path);
        return matcher.matches();
    }

    public String getLiveId(String path) {
        // Uses the same expression as re; because it is anchored, find succeeds only on a full
        // match. Greedy matching picks the last qualifying slash, so a final segment "w1234x"
        // yields "1234", and a non-matching path yields "".
        Pattern p = Pattern.compile("^(?:rtmp|http).*(?:quklive|qukanvideo).*/[a-zA-Z]*(\\d+).*$");
        Matcher m = p.matcher(path);
        String id = "";
        if (m.find()) {
            id = m.group(1);
        }
        QLog.d("isLegal--liveId=%s",id);
        return id;
    }

    public  String getCurrentTime() {
        // A new formatter per call means the worker threads never share one; it formats in the
        // device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * Blocks until resolution finishes, and returns "" when the host cannot be resolved.
     */
    public static  String GetInetAddress(String host){

        String ipAddr = "";
        try {
            InetAddress ReometeAddr= InetAddress.getByName(host);
            ipAddr = ReometeAddr.getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return ipAddr;
    }


}
