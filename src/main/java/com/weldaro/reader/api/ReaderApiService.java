/*
 * Declares two Retrofit calls that return RxJava Observables: a GET whose reply is read into a
 * NoteBean, and a multipart POST whose reply is read into a ReaderPostBean.
 */
package com.weldaro.reader.api;

import com.weldaro.reader.bean.note.NoteBean;
import com.weldaro.reader.bean.post.ReaderPostBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The reader's back-end calls; headers carry AUTHORIZATION with the reader's JWT.
 */
public interface ReaderApiService {

    @GET(ReaderApi.NOTE_GET)
    Observable<NoteBean> getNote(@HeaderMap Map<String, String> headers);

    /**
     * Each MultipartBody.Part in the list is sent as its own part of the body, and the headers are
     * supplied on each call.
     */
    @Multipart
    @POST(ReaderApi.NOTE_POST)
    Observable<ReaderPostBean> postNote(@HeaderMap Map<String, String> headers, @Part List<MultipartBody.Part> parts);
}
