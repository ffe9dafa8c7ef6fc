/*
 * Shows the user's recent reading history as a list and opens a book's detail page when an entry
 * is tapped. Each onResume calls initDatas, which sends an authenticated GET for the 15 most
 * recent records. On success it builds a fresh layout manager, adapter and totalList from the
 * returned records and attaches the tap handler. Failures show the exception message or a generic
 * network-failure text. A confirmation dialog can remove one entry by position from both the
 * adapter and totalList.
 */
package com.weldaro.readbook.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import com.weldaro.readbook.R;
import com.weldaro.readbook.adapter.ReadRecordAdapter;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.ServerReadHistoryBean;
import com.weldaro.readbook.callback.DialogCallback;
import com.weldaro.readbook.ui.activity.book.BookDetailActivity;
import com.weldaro.readbook.utils.SPUtils;
import com.weldaro.readbook.utils.T;
import com.weldaro.readbook.utils.VegaLayoutManager;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryActivity extends BaseTitleActivity {


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Copy of the last loaded records, kept in the same order as the adapter's items so a position
     * means the same entry in both.
     */
    private List<ServerReadHistoryBean.ReadIngRecordBean> totalList;
    ReadRecordAdapter adapter;
    String jwt;


    public static void startAction(Context context) {
        context.startActivity(new Intent(context, ReadHistoryActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_read_recrod;
    }

    @Override
    public void initView() {
        // INVISIBLE rather than GONE, so the hidden right action still takes its space and the
        // title keeps its place.
        mDoRight.setVisibility(View.INVISIBLE);
        mTitleTv.setText("阅读记录");

    }


    private void initDatas() {

        // The token is read from preferences on every load, so a changed login takes effect on the
        // next resume.
        jwt=SPUtils.getString(context,"jwt","");

        // Asks for the 15 most recent history records, with the token in the AUTHORIZATION header.
        OkGo.<LzyResponse<ServerReadHistoryBean>>get("https://api.readbook.example/api/v1/history")
                .tag(this)
                 .headers("AUTHORIZATION", jwt)
                .params("recent","15")
                .execute(new DialogCallback<LzyResponse<ServerReadHistoryBean>>(this) {
                    @Override
                    public void onSuccess(Response<LzyResponse<ServerReadHistoryBean>> response) {
                        if (response != null) {

                            // A null record list leaves the screen as it was; nothing is rebuilt.
                            if(response.body().data.readIngRecord !=null){
                                // The layout manager, adapter and list are recreated on each
                                // successful load, so coming back to the screen replaces the
                                // entries instead of appending to them.
                                recyclerView.setLayoutManager(new VegaLayoutManager());
                                adapter = new ReadRecordAdapter(context);
                                recyclerView.setAdapter(adapter);
                                totalList = new ArrayList<>();
                                totalList.addAll(response.body().data.readIngRecord);
                                adapter.addAll(totalList);
                                adapter.notifyDataSetChanged();

                                adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {//item点击事件
                                    @Override
                                    public void onItemClick(int position) {

                                        // The tapped record's bid text is parsed as an int, so a
                                        // non-numeric bid throws NumberFormatException; the
                                        // remaining arguments are fixed at false, null and zeros.
                                        BookDetailActivity.startActivity(activity, false, Integer.parseInt(response.body().data.readIngRecord.get(position).bid), null, 0, 0, 0);

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<LzyResponse<ServerReadHistoryBean>> response) {
                        // The base callback's error handling runs before the toast is shown.
                        super.onError(response);
                        if(response !=null){
                            // getException must be non-null here; a null message falls back to the generic text.
                            String msg = response.getException().getMessage();
                            T.showShort(context, msg != null ? msg : "网络请求失败");

                        }else{
                            T.showShort(context,"网络请求失败");
                        }
                    }
                });

    }

    /**
     * Reloading on every resume refreshes the list after returning from the detail page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initDatas();
    }

    /**
     * position must be a valid index into both the adapter and totalList.
     */
    private void showNormalDialog(final int position) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(context);
        normalDialog.setTitle("提示");
        normalDialog.setMessage("是否删除本条记录");
        normalDialog.setPositiveButton("是",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removing from both keeps the adapter and the copy aligned, and
                        // notifyItemRemoved animates the row away.
                        adapter.remove(position);
                        totalList.remove(position);
                        adapter.notifyItemRemoved(position);
                        // Example: with 5 items and position 1, the size becomes 4 and items 1 to
                        // 3 (count 3) are rebound with their new positions; removing the last item
                        // (position 4, size 4) skips this.
                        if (position != totalList.size()) {
                            adapter.notifyItemRangeChanged(position, totalList.size() - position);
                        }

                    }
                });
        normalDialog.setNegativeButton("否",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        normalDialog.show();
    }
}
