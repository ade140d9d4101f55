package com.bribevan.qiaob.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsUtilsTest {

    private static JSONObject decode(String encoded) {
        return JSON.parseObject(new String(Base64.decode(encoded, Base64.DEFAULT)));
    }

    @Test
    public void encodedParamsDecodeToTheActionAndValuesPut() {
        new RequestParamsUtils.Build("user/old").putParams("stale", "x");
        String encoded = new RequestParamsUtils.Build("user/login")
                .putParams("account", "13800000000")
                .putParams("password", "secret")
                .encodeParams();

        JSONObject params = decode(encoded);
        assertEquals("user/login", params.getString("action"));
        assertEquals("13800000000", params.getString("account"));
        assertEquals("secret", params.getString("password"));
        // a new Build starts from an empty request
        assertNull(params.get("stale"));
        assertEquals(3, params.size());
    }
}
