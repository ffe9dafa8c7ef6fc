/*
 * Stand-in for OkGo 3.x (com.lzy.okgo), written for this app's callers: a request with a body.
 * Text params go into a form body; with isMultipart(true) or any file param the body is
 * multipart/form-data.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Unlike the BodyRequest of OkGo 3.x, which also has upJson, upString and upBytes for sending a
 * raw body, this stub can only send its params as a form or multipart body.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private boolean isMultipart;
    private final LinkedHashMap<String, List<File>> fileParams = new LinkedHashMap<>();

    public BodyRequest(String url) {
        super(url);
    }

    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key == null || file == null) {
            return (R) this;
        }
        List<File> files = new ArrayList<>();
        files.add(file);
        fileParams.put(key, files);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        List<File> existing = fileParams.get(key);
        if (existing == null) {
            existing = new ArrayList<>();
            fileParams.put(key, existing);
        }
        existing.addAll(files);
        return (R) this;
    }

    /** The HTTP method of this request. */
    protected abstract String method();

    @Override
    protected okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).headers(buildHeaders()).tag(tag)
                .method(method(), generateRequestBody()).build();
    }

    private RequestBody generateRequestBody() {
        if (!isMultipart && fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : params.entrySet()) {
                for (String value : param.getValue()) {
                    form.add(param.getKey(), value);
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                multipart.addFormDataPart(param.getKey(), value);
            }
        }
        for (Map.Entry<String, List<File>> param : fileParams.entrySet()) {
            for (File file : param.getValue()) {
                multipart.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(guessMediaType(file), file));
            }
        }
        if (params.isEmpty() && fileParams.isEmpty()) {
            // okhttp refuses an empty multipart body.
            return RequestBody.create(MediaType.parse("multipart/form-data"), new byte[0]);
        }
        return multipart.build();
    }

    private static MediaType guessMediaType(File file) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
