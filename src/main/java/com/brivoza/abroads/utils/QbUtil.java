/*
 * Helpers for joining and splitting strings, loading country and dialing-code lists from bundled
 * JSON assets, and making an ID from the device IMEI and the clock. Asset loaders read the whole
 * file through readTextFromSDcard and then parse a top-level array into bean objects. Read
 * failures are logged, and a JSON error stops parsing but keeps the entries read before it.
 * getCountryByState builds on readFromAssets(Context) by filtering the full country list by
 * continent and sorting what remains.
 */
package com.brivoza.abroads.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.brivoza.abroads.App;
import com.brivoza.abroads.bean.CountryCode;
import com.brivoza.abroads.bean.TelCode;
import com.bribevan.qiaob.utils.CodePinYinComparator;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QbUtil {
    /**
     * Joins with s between items and none after the last: [a, b, c] with "," gives "a,b,c"; null
     * or empty gives "".
     */
    public static String getStringFromList(ArrayList<String> list, String s) {
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size() - 1; i++) {
            buffer.append(list.get(i) + s);
        }
        buffer.append(list.get(list.size() - 1));
        return buffer.toString();
    }

    public static ArrayList<String> getStringList(String s, String split) {
        ArrayList<String> list = new ArrayList<String>();
        if (s != null) {
            // contains checks split as plain text while String.split treats it as a regex; when it
            // is absent the whole string, even an empty one, becomes the single element.
            if (!s.contains(split)) {
                list.add(s);
            } else {
                String[] splits = s.split(split);
                for (String part : splits) {
                    // Empty pieces are dropped, so "a,,b" split on "," yields [a, b].
                    if (part.length() > 0) list.add(part);
                }
            }
        }
        return list;
    }

    public static ArrayList<TelCode> readFromAssets(Context context, String str) {
        String Result = null;
        try {
            InputStream is = context.getAssets().open(str);
            // This asset is decoded as GB2312, unlike the UTF-8 country file; on a read error
            // Result stays null and handleCitiesResponse returns an empty list.
            Result = readTextFromSDcard(is, "GB2312");
        } catch (Exception e) {
            Log.d("readFromAssets", e.toString());
        }
        return handleCitiesResponse(Result);
    }




    public static ArrayList<CountryCode> getCountryByState(Context context,String zhou){
        ArrayList<CountryCode> all = readFromAssets(context);
        if (all!=null){
            Iterator<CountryCode> iterator = all.iterator();
            while(iterator.hasNext()){
                CountryCode countryCode = iterator.next();
                // Entries whose zhou is null or empty are kept for every continent; only those
                // with a different non-empty zhou are removed.
                if(!TextUtils.isEmpty(countryCode.getZhou())&&!countryCode.getZhou().equals(zhou)){
                    iterator.remove();
                }
            }
        }
        // Sorted in place with CodePinYinComparator after filtering.
        Collections.sort(all, new CodePinYinComparator());
        return all;
    }


    public static ArrayList<CountryCode> readFromAssets(Context context){
        String content = null;
        //读取assets文件

        try {
            InputStream is = context.getAssets().open("country_json.txt");
            content = readTextFromSDcard(is, "utf-8");
        } catch (Exception e) {
            Log.d("readFromAssets", e.toString());
        }
        ArrayList<CountryCode> data=  new ArrayList<CountryCode>();
        data.clear();
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Expects {"country":[...]} with six string fields per entry; a missing field throws
            // JSONException, ending the loop with the earlier entries kept.
            JSONArray jsonArray = jsonObject.getJSONArray("country");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                CountryCode code = new CountryCode();
                code.setName(jsonObject.getString("name"));
                code.setCode(jsonObject.getString("code"));
                code.setFirst_pinyin(jsonObject.getString("first_pinyin"));
                code.setFirst_captical(jsonObject.getString("first_captical"));
                code.setZhou(jsonObject.getString("zhou"));
                code.setZhou_code(jsonObject.getString("zhou_code"));
                data.add(code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    //按指定编码读取输入流中的全部文本
    private static String readTextFromSDcard(InputStream is, String content_encode) throws Exception {
        InputStreamReader reader = new InputStreamReader(is, content_encode);
        BufferedReader bufferReader = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer();
        String line = "";
        // readLine strips line endings and each line gets "\n" back, so the text ends with a
        // newline whenever at least one line was read.
        while ((line = bufferReader.readLine()) != null) {
            sb.append(line);
            sb.append("\n");
        }
        // Exceptions from opening or reading the stream propagate to the caller, which logs them.
        bufferReader.close();
        reader.close();
        return sb.toString();
    }

    public static ArrayList<TelCode> handleCitiesResponse(String response) {
        ArrayList<TelCode> data = new ArrayList<TelCode>();
        data.clear();
        // Null input, as from a failed asset read, gives an empty list instead of a JSON error.
        if (response == null) {
            return data;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Expects {"result":[{"name":...,"telCode":...}, ...]}; entries parsed before a
            // JSONException stay in the list.
            JSONArray jsonArray = jsonObject.getJSONArray("result");
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                TelCode dian = new TelCode();
                dian.setName(jsonObject.getString("name"));
                dian.setTelCode(jsonObject.getString("telCode"));
                data.add(dian);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String africa = "非洲";
    public static String asia = "亚洲";
    public static String southAmerica = "中南美洲";
    public static String nothAmerica = "北美洲";
    public static String europe = "欧洲";
    public static String oceania = "大洋洲";
    public static String getOnlyID(){
        // Concatenates App.getImei() with the current time in milliseconds, with no separator
        // between them.
        return App.getImei()+System.currentTimeMillis();
    }
}
