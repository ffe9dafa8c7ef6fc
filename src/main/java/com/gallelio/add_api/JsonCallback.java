package com.gallelio.add_api;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 类描述：只是示例代码，这个类根据自己需求的项目改动，或者仅作参考
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Adds the same header and parameters to every request using this callback. MyCallback
     * overrides this without calling super, which skips them.
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // 主要用于在所有请求之前添加公共的请求头或请求参数
        // 例如登录授权的 token,使用的设备信息等,可以随意添加,也可以什么都不传
        request.headers("header1", "HeaderValue1") //
                .params("params1", "ParamsValue1") //
                .params("token", "3215sdf13ad1f65asd4f3ads1f");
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
        // Resolution order: an explicit Type wins, then an explicit Class, then the generic
        // argument of the direct superclass.
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动解析父类泛型的真实类型（有局限性，继承后就无法解析到）
                // If the type is not passed in by the constructor, the real type of the parent generic
                // is automatically parsed (there are limitations, and after inheritance, it cannot be parsed)
                Type genType = getClass().getGenericSuperclass();
                // Throws ClassCastException when the direct superclass is not parameterized, e.g.
                // a subclass of a class that already fixed T. The result is kept in the field for
                // later calls.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return new JsonConvert<T>(clazz).convertResponse(response);
            }
        }

        return new JsonConvert<T>(type).convertResponse(response);
    }

}
