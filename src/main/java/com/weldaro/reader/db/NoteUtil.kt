/*
 * Sends authenticated note requests through the shared Retrofit service and only logs what comes
 * back. Each function first checks connectivity and then the token, showing a centered toast and
 * returning early if either fails. It then puts the token in an AUTHORIZATION header map and
 * passes the observable to ReaderRxUtil.rx with an inline ReaderCommonObserver. Nothing is
 * returned to the caller or stored.
 */
package com.weldaro.reader.db

import com.weldaro.reader.R
import com.weldaro.reader.bean.note.NoteBean
import com.weldaro.reader.bean.post.ReaderPostBean
import com.weldaro.reader.rx.ReaderCommonObserver
import com.weldaro.reader.rx.ReaderRxUtil
import com.weldaro.reader.api.ReaderRetrofitManager
import com.weldaro.reader.util.ReaderLogUtil
import com.weldaro.reader.util.ReaderNetworkUtil
import com.weldaro.reader.util.ReaderToastUtil
import io.reactivex.disposables.Disposable
import okhttp3.MultipartBody

object NoteUtil {

    fun getNote(jwt: String?) {
        if (!ReaderNetworkUtil.isConnected()) {
            ReaderToastUtil.longCenter(R.string.reader_no_net)
            return
        }
        // Connectivity is checked first, so a device that is offline and has no token shows only
        // the no-network message. A null or empty token sends no request.
        if (null == jwt || jwt.isEmpty()) {
            ReaderToastUtil.shortCenter(R.string.reader_net_error)
            return
        }
        val map = HashMap<String, String>()
        map["AUTHORIZATION"] = jwt
        val observable = ReaderRetrofitManager.getService().getNote(map)
        ReaderRxUtil.rx(observable, object : ReaderCommonObserver<NoteBean>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onNext(t: NoteBean) {
                super.onNext(t)
                // The request itself succeeded here. A response whose data is null is still logged
                // as an error, because the body carries no notes.
                if (t.data == null) {
                    ReaderLogUtil.e("Get笔记错误>>>>>")
                } else {
                    ReaderLogUtil.e("Get笔记成功>>>>>")
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                ReaderLogUtil.e("Get笔记失败>>>>>${e.message}")
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

    fun postNote(jwt: String?, rows: String) {
        if (!ReaderNetworkUtil.isConnected()) {
            ReaderToastUtil.longCenter(R.string.reader_no_net)
            return
        }
        if (null == jwt || jwt.isEmpty()) {
            ReaderToastUtil.shortCenter(R.string.reader_net_error)
            return
        }
        val headerMap = HashMap<String, String>()
        headerMap["AUTHORIZATION"] = jwt
        // The rows string becomes a single form-data field named "rows" in a multipart FORM body.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(
                        "rows",
                        rows
                )
                .build()
        // Only the body's list of parts goes to the service method, not the built body itself.
        val parts = body.parts()
        val service = ReaderRetrofitManager.getService()
        val observable = service.postNote(headerMap, parts)
        ReaderRxUtil.rx(observable, object : ReaderCommonObserver<ReaderPostBean>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
            }

            override fun onNext(t: ReaderPostBean) {
                super.onNext(t)
                ReaderLogUtil.e("Post笔记成功>>>>>")
            }

            // Network or parsing failures end up here and are only logged. The caller gets no
            // signal that the post failed.
            override fun onError(e: Throwable) {
                super.onError(e)
                ReaderLogUtil.e("Post笔记失败>>>>>${e.message}")
            }

            override fun onComplete() {
                super.onComplete()
            }
        })
    }

}
