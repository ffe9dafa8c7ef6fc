/*
 * Turns an OkHttp response into a value of type T, choosing a parse path from the target type. The
 * target comes from a Type or Class constructor argument, or else from the type argument of an
 * anonymous subclass. For a generic LzyResponse, the HTTP code and the business code are both
 * checked: code 200 returns the result, a code starting with "13" closes every activity and opens
 * the login screen before throwing, and any other code throws the server message. Every successful
 * parse path closes the response after reading it.
 */
package com.weldaro.readbook.callback;

import com.weldaro.readbook.base.App;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.SimpleResponse;
import com.weldaro.readbook.ui.activity.login.LoginActivity;
import com.weldaro.readbook.util.ActivityUtil;
import com.weldaro.readbook.utils.Convert;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {

    /**
     * The constructors set at most one of type and clazz; with the no-argument constructor both
     * start null.
     */
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        //区分泛型类型
        if (type == null) {
            // With neither field set, the generic superclass must carry T, as in new
            // JsonConvert<Foo>(){}; a plain new JsonConvert() has Object as its superclass, and
            // the cast to ParameterizedType then fails. The type found here is stored in the
            // field, so later calls skip this lookup.
            if (clazz == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // A class given to the constructor goes straight to class parsing and skips the
                // dispatch below.
                return parseClass(response, clazz);
            }
        }
        // For example LzyResponse<List<Foo>> goes to the generic path, Foo.class to class parsing,
        // and other Type kinds such as generic arrays go to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class<?>) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }
    /**
     * 按 Class 解析:String、JSONObject、JSONArray 或普通 javabean
     *
     * @param response 服务器返回的数据
     * @param rawType  数据的真实类型
     * @return 解析后的数据
     * @throws Exception 解析过程发生的异常
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        // Each of the three parse methods returns null on a null target or a null body without
        // closing the response.
        if (rawType == null) return null;
        T returnData;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The reader is consumed only in the javabean branch; the String, JSONObject and JSONArray
        // branches read the whole body as text through body.string().
        com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(body.charStream());
        if (rawType == String.class) {
            //noinspection unchecked
            returnData = (T) body.string();
        } else if (rawType == JSONObject.class) {
            //noinspection unchecked
            returnData = (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            //noinspection unchecked
            returnData = (T) new JSONArray(body.string());
        } else {
            returnData = Convert.fromJson(jsonReader, rawType);
        }
        response.close();
        return returnData;
    }

    /**
     * 按 Type 解析
     *
     * @param response 服务器返回的数据
     * @param type     数据的真实类型
     * @return 解析后的数据
     * @throws Exception 解析过程发生的异常
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        T returnData;
        ResponseBody body = response.body();
        if (body == null) return null;
        com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(body.charStream());
        // Hands the whole body to Gson through the reader with no check of HTTP or business codes.
        returnData = Convert.fromJson(jsonReader, type);
        response.close();
        return returnData;
    }

    /**
     * 特殊解析,解析带 LZYResponse 外层的 javabean,可使用此方法
     * 泛型转换解析:第二种解析方式,Callback<LzyResponse<List<LoginBean>>>
     *
     * @param response 服务器返回的数据
     * @param type     数据的真实类型
     * @return 解析后的数据
     * @throws Exception 解析过程发生的异常
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        // The HTTP status is read before the body is parsed, but it is only checked in the
        // LzyResponse branches.
        int responseCode = response.code();  // 可以从这里获得响应码
        if (type == null) return null;
        ResponseBody body = response.body();   // 可以从这里获得服务器返回的数据
        if (body == null) return null;
        com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(body.charStream());

        Type rawType = type.getRawType();   // 泛型的实际类型
        // Only the first type argument is used; for LzyResponse<Void> it is Void.class.
        Type typeArgument = type.getActualTypeArguments()[0];  // 泛型的参数
        // Generic types other than LzyResponse, such as List<Foo>, are parsed directly without any
        // status checks.
        if (rawType != LzyResponse.class) {
            T returnData = Convert.fromJson(jsonReader, type);
            response.close();
            return returnData;
        } else {
            // Void marks a reply with no data payload, so the body is parsed as a SimpleResponse
            // and then converted into an LzyResponse.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                //过滤错误状态码
                if (responseCode != 200)
                    throw new IllegalStateException("网络请求失败");
                // Any HTTP status other than 200 throws before the business code is read. The
                // business code is then turned into a decimal string, so 13, 130 and 1301 all take
                // the login branch, while 113 and 200 do not.
                if(simpleResponse.code==200){
                    return (T) simpleResponse.toLzyResponse();
                }else if((simpleResponse.code+"").startsWith("13")){
                    //业务码以13开头时关闭所有页面并回到登录页
                    ActivityUtil.finishAll();
                    // Runs after every activity has been finished and uses the application
                    // context, since no activity is left to start from. The following throw still
                    // hands the server message to the caller's error handling.
                    LoginActivity.startActivity(App.getApp());
                    throw new IllegalStateException(simpleResponse.msg);
                }else {
                    throw new IllegalStateException(simpleResponse.msg);
                }
            } else {
                // Parsed as the raw LzyResponse type and cast back to T, so the compiler does not
                // check the cast.
                LzyResponse lzyResponse = Convert.fromJson(jsonReader, type);
                response.close();

                //过滤错误状态码
                if (responseCode != 200)
                    throw new IllegalStateException("网络请求失败");
                // Repeats the Void branch's checks: HTTP status first, then business code 200,
                // then the "13" prefix, then any other code.
                if(lzyResponse.code==200){
                    return (T) lzyResponse;
                }else if((lzyResponse.code+"").startsWith("13")){
                    //业务码以13开头时关闭所有页面并回到登录页
                    ActivityUtil.finishAll();
                    LoginActivity.startActivity(App.getApp());
                    throw new IllegalStateException(lzyResponse.msg);
                }else {
                    throw new IllegalStateException(lzyResponse.msg);
                }
            }
        }
    }
}
