package com.gallelio.add_api;

import com.weldaro.readbook.utils.Convert;
import com.gallelio.model.SimpleResponse;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：这个只是一个demo的示例，真正使用的时候，可以不用继承Converter,可以将所有方法放在自己的数据解析中
 * 这里只是举例，告诉大家泛型能怎么用。
 */
public class JsonConvert<T> implements Converter<T> {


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

    /*
     * 该方法是子线程处理，不能做ui相关的工作 主要作用是解析网络返回的 response 对象，生产onSuccess回调中需要的数据对象 This
     * method is run in the sub-thread, various operations can be
     * performed here This method is used to parse the response object returned
     * by the network, to generate the data object required for the onSuccess
     * callback
     */

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Same order as in JsonCallback: Type, then Class, then the superclass generic argument.
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动解析父类泛型的真实类型（有局限性，继承后就无法解析到）
                // If no type or class is passed in by the constructor, the real type of the parent generic
                // is automatically parsed (there are limitations, and after inheritance, it cannot be parsed)
                Type genType = getClass().getGenericSuperclass();
                // Only reached when this class is subclassed without passing a type. The cast
                // throws if that superclass is not parameterized.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }

        // Generic types go through the LzyResponse handling, plain classes get the String and JSON
        // special cases, and anything else is parsed directly.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, ((ParameterizedType) type));
        } else if (type instanceof Class) {
            return parseClass(response, ((Class<?>) type));
        } else {
            return parseType(response, type);
        }

    }

    /**
     * 针对返回值为class 的解析
     *
     * @param response
     * @param rawType
     * @return
     * @throws Exception
     */

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        // A missing class or body yields null instead of an exception.
        if (rawType == null) {
            return null;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }
        // The three branches below read the body with string() instead of this reader. string()
        // also closes the body, so explicit close is only needed on the Gson path.
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        if (rawType == String.class) {
            return (T) responseBody.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(responseBody.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(responseBody.string());
        }
        T t = Convert.fromJson(jsonReader, rawType);
        response.close();
        return t;
    }

    /**
     * 针对返回值为其他类型的解析
     *
     * @param response
     * @param type
     * @return
     * @throws Exception
     */

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) {
            return null;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }
        // Json的解析类对于集合或带泛型的对象，可以通过type来区分
        // The parsing class of Json can be distinguished by types for collections or objects with generics
        JsonReader jsonReader = new JsonReader(responseBody.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    /**
     * 针对返回值为ParameterizedType的解析
     *
     * @param response
     * @param type
     * @return
     * @throws Exception
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) {
            return null;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(responseBody.charStream());

        // Example: for LzyResponse<List<Book>>, rawType is LzyResponse and typeArgument is
        // List<Book>.
        Type rawType = type.getRawType();           // 获取第一层泛型类型
        Type typeArgument = type.getActualTypeArguments()[0];   // 获取第二层泛型类型

        if (rawType != LzyResponse.class) {                     // 如果第一层泛型不是LzyResponse
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        } else {                                                // 如果第一层泛型是LzyResponse

            // A Void payload is parsed as SimpleResponse and converted. No code check is done on
            // this path.
            if (typeArgument == Void.class) {                     // 如果第二层泛型是Void

                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toLzyResponse();

            } else {                                            // 如果第二层泛型不是Void

                // Parsed against the full generic type so the data field gets its concrete type.
                LzyResponse lzyResponse = Convert.fromJson(jsonReader, type); // 直接将数据的json内容回调到接口

                response.close();
                int code = lzyResponse.code;
                // Only code 200 counts as success. Any other code is thrown with the server msg as
                // the message, so the caller gets a failure instead of a result.
                if (code == 200) {
                    // 这里是按照固定格式解析json数据，{"msg":"","code":"","data":[]}
                    return (T) lzyResponse;
                } else {
                    throw new IllegalStateException(lzyResponse.msg);
                }
            }
        }
    }

}
