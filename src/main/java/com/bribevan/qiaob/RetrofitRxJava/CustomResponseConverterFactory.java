package com.bribevan.qiaob.RetrofitRxJava;

import android.util.Base64;

import com.alibaba.fastjson.JSON;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter: a reply that is not plain JSON is Base64-decoded first (as HttpCallback
 * does), then fastjson reads it into the declared type; @Body objects go out as their JSON text.
 */
public class CustomResponseConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static CustomResponseConverterFactory create() {
        return new CustomResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws java.io.IOException {
                try {
                    String body = value.string().trim();
                    if (!body.startsWith("{") && !body.startsWith("[")) {
                        body = new String(Base64.decode(body, Base64.DEFAULT), "UTF-8");
                    }
                    return JSON.parseObject(body, type);
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(JSON_TYPE, value.toString());
            }
        };
    }
}
