/*
 * Lists the students of one class for a teacher. startAction passes the class id as the bid extra.
 * initView builds an empty list shared with ClassListAdapter, and getNetData then fetches the
 * class with the saved jwt, fills that same list, refreshes the adapter and sets the title from
 * the grade and class name. Tapping a student's photo opens that student's home page.
 */
package com.weldaro.readbook.ui.activity.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.irecyclerview.ImageLoaderUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.weldaro.readbook.R;
import com.weldaro.readbook.base.BaseTitleActivity;
import com.weldaro.readbook.bean.LzyResponse;
import com.weldaro.readbook.bean.teacher.ClasStudentListBean;
import com.weldaro.readbook.callback.MyCallback;
import com.weldaro.readbook.ui.activity.student.StutentHomePageAct;
import com.weldaro.readbook.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.List;

public class ClassStudtenListActivity extends BaseTitleActivity {
    /**
     * Class id from the bid extra, or -1 when the extra is absent.
     */
    private int id;
    String jwt;
    ClassListAdapter madapter;
    @BindView(R.id.class_name_list)
    ListView mlistview;
    List<ClasStudentListBean.studentBean> studentlist;

    /**
     * Adapter over the activity's student list. It keeps the reference it is given, so new rows
     * appear by adding to that list and calling notifyDataSetChanged.
     */
    class ClassListAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<ClasStudentListBean.studentBean> mStringList;

        class PhotoClickListener implements View.OnClickListener {
            private final int position;

            /**
             * Captures the row position so the click opens the student shown in that row.
             */
            PhotoClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                StutentHomePageAct.startAction(ClassListAdapter.this.context, ClassListAdapter.this.mStringList.get(position).getId());
            }
        }

        /**
         * Caches the three child views of a row so reused rows skip findViewById.
         */
        class SuggestionsViewHolder {
            TextView student_name;
            TextView student_number;
            ImageView student_photo;

            SuggestionsViewHolder() {
            }
        }

        public ClassListAdapter(Context context, List<ClasStudentListBean.studentBean> mStringList) {
            this.inflater = LayoutInflater.from(context);
            this.mStringList = mStringList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.mStringList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.mStringList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SuggestionsViewHolder holder;
            // A new row is inflated only when there is no view to reuse. The holder is stored as
            // the row's tag and fetched back for reused rows.
            if (convertView == null) {
                holder = new SuggestionsViewHolder();
                convertView = this.inflater.inflate(R.layout.adapter_myclasslist, parent, false);
                holder.student_name = (TextView) convertView.findViewById(R.id.student_name);
                holder.student_number = (TextView) convertView.findViewById(R.id.student_number);
                holder.student_photo = (ImageView) convertView.findViewById(R.id.student_photo);
                convertView.setTag(holder);
            } else {
                holder = (SuggestionsViewHolder) convertView.getTag();
            }
            // A fresh listener is set on every bind, because a reused row may now show a different
            // position.
            holder.student_photo.setOnClickListener(new PhotoClickListener(position));
            // The head image path is appended to a fixed prefix. The boolean argument is whether
            // the app's user type equals 1.
            ImageLoaderUtils.displayRound(this.context, ClassStudtenListActivity.this.app.getUserType() == 1, holder.student_photo, "https://s3.cn-north-1.amazonaws.com.cn/example-bucket" + this.mStringList.get(position).getHeadImg());
            // A null name or pin shows empty text, so a reused row never keeps the previous
            // student's values.
            if (this.mStringList.get(position).getName() != null) {
                holder.student_name.setText(this.mStringList.get(position).getName());
            } else {
                holder.student_name.setText("");
            }
            if (this.mStringList.get(position).getPin() != null) {
                holder.student_number.setText("" + this.mStringList.get(position).getPin());
            } else {
                holder.student_number.setText("");
            }
            return convertView;
        }
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // jwt is read from preferences once and sent as the AUTHORIZATION header of the request.
        this.id = getIntent().getIntExtra("bid", -1);
        this.jwt = SPUtils.getString(this.context, "jwt", "");
        this.studentlist = new ArrayList();
        this.madapter = new ClassListAdapter(this.context, this.studentlist);
        this.mlistview.setAdapter(this.madapter);
        getNetData();
    }

    private void getNetData() {
        // Clearing first makes a repeated call replace the rows rather than append to them. The
        // class is then fetched by id, and onSuccess gets the parsed LzyResponse.
        if (this.studentlist != null) {
            this.studentlist.clear();
        }
        ((GetRequest) ((GetRequest) OkGo.get("https://api.school.example/api/v1/teacher/classes/" + this.id).tag(this)).headers("AUTHORIZATION", this.jwt)).execute(new MyCallback<LzyResponse<ClasStudentListBean>>(this) {
            @Override
            public void onSuccess(Response<LzyResponse<ClasStudentListBean>> response) {
                if (response != null) {
                    // The students from the response data are appended to the shared list before
                    // the adapter is told to redraw.
                    ClassStudtenListActivity.this.studentlist.addAll(((ClasStudentListBean) ((LzyResponse) response.body()).data).students);
                    ClassStudtenListActivity.this.madapter.notifyDataSetChanged();
                    // The title is grade and className joined with no separator.
                    ClassStudtenListActivity.this.mTitleTv.setText(((ClasStudentListBean) ((LzyResponse) response.body()).data).grade + ((ClasStudentListBean) ((LzyResponse) response.body()).data).className);
                }
            }
        });
    }

    public static void startAction(Activity context, int id) {
        Intent intent = new Intent(context, ClassStudtenListActivity.class);
        intent.putExtra("bid", id);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_class_studten_list;
    }
}
