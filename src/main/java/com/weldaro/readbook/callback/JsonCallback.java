package com.weldaro.readbook.callback;

import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * OkGo callback that parses the body with JsonConvert, by the type argument of the subclass
 * (e.g. new MyCallback<LzyResponse<Foo>>(){}).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    private Type type;

    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
