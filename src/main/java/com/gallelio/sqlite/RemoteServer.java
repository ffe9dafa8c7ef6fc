/*
 * Exchanges highlights with the remote service over HTTP through OkGo. syncDataToServer uploads
 * the rows still pending locally as a JSON array and marks them synced once the post succeeds.
 * syncDataFromServer downloads the server's rows and replaces the whole local table with them, all
 * marked synced. Both requests are tagged with the activity and send the token as an authorization
 * header.
 */
package com.gallelio.sqlite;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.gallelio.add_api.BatchGetBean;
import com.gallelio.add_api.DialogCallback;
import com.gallelio.add_api.LzyResponse;
import com.gallelio.add_api.MyCallback;
import com.gallelio.model.Highlight;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RemoteServer {
    private static final String url = "https://api.reader.example/ver3_4/highlight/batchget";
    private static final String saveUrl = "https://api.reader.example/ver3_4/highlight/batchsave";

    public static void syncDataToServer(Activity activity, String token) {
        try {
            ArrayList<Highlight> notSyncHighlights = HighLightTable.getNotSyncData();
            // Dates are serialized in the same yyyy-MM-dd HH:mm:ss pattern the table uses, and the
            // resulting string is posted as the rows parameter.
            final String jsonString = JSON.toJSONStringWithDateFormat(notSyncHighlights, "yyyy-MM-dd HH:mm:ss");
            Log.e("json", "\n" + "jsonString--->" + jsonString);
            try {
                PostRequest toServerRequest = OkGo.<LzyResponse>post(saveUrl)
                        .tag(activity)
                        .headers("AUTHORIZATION", token)
                        .params("rows", jsonString);

                // On success the rows are marked synced through syncFinish, unless local rows
                // changed meanwhile; then they stay pending and go with the next sync.
                toServerRequest.execute(new MyCallback<LzyResponse>(activity) {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        // The pending rows are read and serialized again when the response
                        // arrives, and an identical string means nothing changed. If a highlight
                        // is inserted while the post is in flight, the second string holds an
                        // extra entry, so the check fails.
                        if (response != null && jsonString.equals(JSON.toJSONStringWithDateFormat(
                                HighLightTable.getNotSyncData(), "yyyy-MM-dd HH:mm:ss"))) {
                            HighLightTable.syncFinish();
                        }
                    }
                });

            } catch (Exception e) {
                Log.e("exception", e.getMessage());
            }
        } catch (Exception e) {
            Log.e("exception", e.getMessage());
        }
    }

    public static void syncDataFromServer(final Activity activity, String token, String newLastDate) {
        GetRequest syncRequest = OkGo.<LzyResponse<BatchGetBean>>get(url)
                .tag(activity)
                .headers("Authorization", token);

        syncRequest.execute(new DialogCallback<LzyResponse<BatchGetBean>>(activity) {
            @Override
            public void onSuccess(Response<LzyResponse<BatchGetBean>> response) {
                if (response != null) {
                    ArrayList<Highlight> highlights = new ArrayList<>();
                    Log.e("Data", "response.body()");
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    // Expects body, data and rows to be present. Each server row becomes a
                    // Sync/Upd Highlight, so nothing downloaded is uploaded again until it is
                    // edited.
                    for (int i = 0; i < response.body().data.rows.size(); i++) {
                        BatchGetBean.RowsBean rowsBean = response.body().data.rows.get(i);
                        Highlight highlight = new Highlight();
                        highlight.setBookId(rowsBean.bookId);
                        highlight.setChapter(rowsBean.chapter);
                        highlight.setContent(rowsBean.content);
                        // The ParsePosition form of parse returns null on a bad date instead of
                        // throwing. That null then fails in getDateTimeString and is stored as a
                        // null date column.
                        highlight.setDate(format.parse(rowsBean.date, new ParsePosition(0)));
                        highlight.setHighlightId(rowsBean.highlightId);
                        highlight.setNote(rowsBean.note);
                        highlight.setSync(Highlight.HighlightSync.Sync);
                        highlight.setSyncType(Highlight.HighlightSyncType.Upd);
                        highlights.add(highlight);
                    }
                    // Replaces the entire table, including local rows that were still pending, so
                    // pending local changes survive only if they were uploaded before this runs.
                    HighLightTable.syncToSqlite(highlights);
                }
            }

            @Override
            public void onError(Response<LzyResponse<BatchGetBean>> response) {
                // Defers to the base callback's error handling only; the local table is left
                // unchanged.
                super.onError(response);
            }
        });
    }
}
