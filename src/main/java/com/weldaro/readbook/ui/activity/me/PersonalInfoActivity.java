/*
 * Shows and edits the signed-in user's profile: at start it fetches student or teacher details by
 * user type (1 student, 2 teacher), fetches the unified-ID auth state for students only, and hides
 * the rows that do not apply. Each edit runs from a click handler through a dialog or picker into
 * a guard method (network, JWT present, refresh when due), then into its underscore-suffixed twin
 * that sends the request and updates the views on success. The avatar path runs camera permission,
 * album picker (request 1006), onActivityResult, compression, then a multipart upload. Name and
 * latest avatar URL are returned as the result on back.
 */
package com.weldaro.readbook.ui.activity.me;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.weldaro.album.Album;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseActivity;
import com.weldaro.readbook.bean.V2.V2ErrorBean;
import com.weldaro.readbook.bean.login.UnifiedIdAuthStateBean;
import com.weldaro.readbook.bean.me.ChangeClassNumberBean;
import com.weldaro.readbook.bean.me.ChangeGradeName;
import com.weldaro.readbook.bean.me.PostAvatarBean;
import com.weldaro.readbook.bean.me.StudentPersonalInfoBean;
import com.weldaro.readbook.bean.me.TeacherPersonalInfoBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.ActivityPersonalInfoBinding;
import com.weldaro.readbook.listener.OnYesOrNoListener;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.ui.fragment.dialog.ChangeClassNumberDialog;
import com.weldaro.readbook.ui.fragment.dialog.ChangeNameDialog;
import com.weldaro.readbook.ui.fragment.dialog.UnifiedIdAuthLoginDialog;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.FileUtil;
import com.weldaro.readbook.util.IntentUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.NullUtil;
import com.weldaro.readbook.util.SPUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.weldaro.readbook.view.CommonPopWindow;
import com.weldaro.readbook.view.PickerScrollView;
import com.weldaro.readbook.view.Pickers;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, CommonPopWindow.ViewClickListener {
	/**
	 * Inflated in getLayoutView; every view access below depends on it being set before initView
	 * runs.
	 */
	private ActivityPersonalInfoBinding binding;
	/**
	 * Handles the album picker's result. Only the single "intent_path" extra is compressed,
	 * wrapped in a one-element list because compress takes a list.
	 */
	@Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// 1006 is the request code openAlbum passes; other results, such as 999 from the settings
		// screen, fall through untouched.
		if (resultCode == RESULT_OK && requestCode == 1006) {
			if (intent != null && (!TextUtils.isEmpty(intent.getStringExtra("intent_path")) || NullUtil.isListNotNull(
					intent.getStringArrayListExtra("intent_paths")))) {
				if (!TextUtils.isEmpty(intent.getStringExtra("intent_path"))) {
					List<String> mLocalMedia = new ArrayList<>();
					mLocalMedia.add(intent.getStringExtra("intent_path"));
					compress(mLocalMedia);
				}
			}
		}
	}
	/**
	 * A null activity makes this a no-op, as in both for-result variants below.
	 */
	public static void startActivity(Activity activity) {
		if (activity == null) return;
		Intent intent = new Intent(activity, PersonalInfoActivity.class);
		IntentUtil.start(activity, intent);
	}
	/**
	 * The caller later receives the "intent_name" and "intent_avatar" extras set in onBackPressed.
	 */
	public static void startActivityForResult(Activity activity, int requestCode) {
		if (activity == null) return;
		Intent intent = new Intent(activity, PersonalInfoActivity.class);
		IntentUtil.startForResult(activity, intent, requestCode);
	}
	/**
	 * The result is routed to the given fragment; both activity and fragment must be non-null or
	 * nothing starts.
	 */
	public static void startActivityForResult(Activity activity, Fragment fragment, int requestCode) {
		if (activity == null || fragment == null) return;
		Intent intent = new Intent(activity, PersonalInfoActivity.class);
		IntentUtil.startForResult(activity, fragment, intent, requestCode);
	}
	@Override protected View getLayoutView(LayoutInflater layoutInflater) {
		binding = ActivityPersonalInfoBinding.inflate(layoutInflater);
		return binding.getRoot();
	}
	@Override protected void init() {
		ImmersionBar.with(activity).statusBarDarkFont(true).init();
	}
	@Override protected void initView() {
		// The top bar is padded by the status bar height so its content sits below the status bar
		// drawn over by ImmersionBar.
		ViewUtil.setPadding(binding.top.top, 0, ImmersionBar.getStatusBarHeight(activity), 0, 0);
		binding.top.tvTopCenter.setText(R.string.title_personal_info);
		// Student layout: the account row is hidden, and identityId and schoolName are read from
		// App here only, so for teachers identityId stays 0.
		if (app.getUserType() == 1) {//学生
			ViewUtil.gone(binding.vAccount);
			ViewUtil.gone(binding.tvAccountS);
			ViewUtil.gone(binding.tvAccount);
			identityId = App.getApp().getIdentityId();
			schoolName = App.getApp().getSchoolName();
			// identityId 2 turns the class row into a grade row, hides school and class number,
			// and wires the change-class-number button; any other value keeps the class label and
			// hides that button's container.
			if (identityId == 2) {//升学生
				ViewUtil.gone(binding.vSchool);
				ViewUtil.gone(binding.tvSchool);
				ViewUtil.gone(binding.tvSchoolS);
				binding.tvClassS.setText("年级");
				ViewUtil.gone(binding.vClassNumber);
				ViewUtil.gone(binding.tvClassNumberS);
				ViewUtil.gone(binding.tvClassNumber);
				binding.btnClassnum.setOnClickListener(this);
			} else {//普通学生
				ViewUtil.gone(binding.llClassnum);
				binding.tvClassS.setText("班级");
			}
		} else if (app.getUserType() == 2) {//教师
			ViewUtil.gone(binding.ivNameFront);
			ViewUtil.gone(binding.vClass);
			ViewUtil.gone(binding.tvClassS);
			ViewUtil.gone(binding.tvClass);
			ViewUtil.gone(binding.vClassNumber);
			ViewUtil.gone(binding.tvClassNumberS);
			ViewUtil.gone(binding.tvClassNumber);
			ViewUtil.gone(binding.vBindPhone);
			ViewUtil.gone(binding.tvBindPhoneS);
			ViewUtil.gone(binding.tvBindPhone);
			ViewUtil.gone(binding.vAuth);
			ViewUtil.gone(binding.tvAuthS);
			ViewUtil.gone(binding.tvAuth);
			ViewUtil.gone(binding.ivAuthFront);
		}
		// Listeners are set for every user type; rows hidden above cannot be tapped, so their
		// handlers only run for the layouts that show them.
		binding.top.vTopLeft.setOnClickListener(this);
		binding.ivAvatar.setOnClickListener(this);
		binding.vName.setOnClickListener(this);
		binding.vClass.setOnClickListener(this);
		binding.vAuth.setOnClickListener(this);
	}
	@Override protected void initData() {
		getData();
		// Auth state matters only for students, since the auth row is hidden for teachers.
		if (app.getUserType() == 1) getUnifiedIdAuth();
	}
	/**
	 * Always returns RESULT_OK. The avatar extra is null unless an upload succeeded during this
	 * visit, because avatar is set only in uploadAvatar_.
	 */
	@Override public void onBackPressed() {
		Intent intent = new Intent();
		if (binding.tvName.getText() != null) intent.putExtra("intent_name", binding.tvName.getText().toString());
		intent.putExtra("intent_avatar", avatar);
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}
	@Override public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.v_top_left) {//返回
			onBackPressed();
		} else if (viewId == R.id.iv_avatar) {//个人头像
			// Guards against a double tap opening the permission flow twice; the check is keyed by
			// view id.
			if (ClickUtil.isFastDoubleClick(viewId)) {
				return;
			}
			checkPermission();
		} else if (viewId == R.id.v_name) {//姓名
			// Renaming is student-only. canChangeName starts at 0, so taps are refused with a
			// toast until the profile response sets it.
			if (app.getUserType() != 1) return;
			if (binding.tvName.getText() == null) return;
			if (canChangeName == 0) {
				ToastUtil.shortCenter(R.string.personal_info_11);
				return;
			}
			ChangeNameDialog dialog = ChangeNameDialog.newInstance(binding.tvName.getText().toString());
			// The dialog hands back the new name as an Object; anything but a String is ignored.
			dialog.setOnYesOrNoListener(new OnYesOrNoListener() {
				@Override
				public void clickYes(Object type) {
					if (type instanceof String) {
						changeName((String) type);
					}
				}
				@Override
				public void clickNo() {}
				@Override
				public void clickYes() {}
			});
			dialog.show(getSupportFragmentManager());
		} else if (viewId == R.id.v_class) {//(年级/班级)
			// identityId 1 opens the class screen; 2 opens the grade picker unless already
			// authenticated; any other value does nothing.
			if (identityId == 1) {//普通学生
				StudentMyClassActivity.startActivity(activity);
			} else if (identityId == 2) {//升学生
				if (isAuth) return;
				// The list is rebuilt on each tap with ids 1 to 9 matching array positions, e.g.
				// "三年级" at index 2 gets id 3, which is the id later sent to the server.
				datasBeanList = new ArrayList<>();
				for (int i = 0; i < gradeNameStr.length; i++) {
					datasBeanList.add(new Pickers(i + 1, gradeNameStr[i]));
				}
				if (datasBeanList != null && datasBeanList.size() > 0) {
					setAddressSelectorPopup(view);
				}
			}
		} else if (viewId == R.id.v_auth) {//统一认证
			// Needs a connection, and is skipped once isAuth is true, so an authenticated student
			// cannot reopen the dialog.
			if (!NetworkUtil.isConnected()) {
				ToastUtil.longCenter(getString(R.string.toast_no_net));
				return;
			}
			if (isAuth) return;
			showUnifiedIdAuthDialog();
		} else if (viewId == R.id.btn_classnum) {//修改班级号
			// On success changeClassNumber_ closes this screen rather than updating the row.
			ChangeClassNumberDialog dialog = ChangeClassNumberDialog.newInstance();
			dialog.setOnYesOrNoListener(new OnYesOrNoListener() {
				@Override
				public void clickYes(Object type) {
					if (type instanceof String) {
						changeClassNumber((String) type);
					}
				}
				@Override
				public void clickNo() {}
				@Override
				public void clickYes() {}
			});
			dialog.show(getSupportFragmentManager());
		}
	}
	/**
	 * The popup is 30% of screen height, e.g. 1920 px tall gives Math.round(576.0) = 576; passing
	 * this as the click listener makes CommonPopWindow call getChildView to fill the layout.
	 */
	private void setAddressSelectorPopup(View targetView) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int mHeight = dm.heightPixels;
		CommonPopWindow.newBuilder().setView(R.layout.pop_picker_selector_bottom)  //设置弹窗布局
				.setBackgroundDrawable(new BitmapDrawable())  // 设置PopWindow的背景
				.setSize(WindowManager.LayoutParams.MATCH_PARENT, Math.round(mHeight * 0.3f))//设置PopWindow的大小
				.setViewOnClickListener(this)
				.setBackgroundDarkEnable(true)//是否开启背景暗化
				.setBackgroundAlpha(0.7f)//背景暗化的透明度
				.setBackgroundDrawable(new ColorDrawable(999999))//设置暗化的背景颜色
				.build(this).showAsBottom(targetView);
	}
	/**
	 * Filled in onClick just before the popup opens; getChildView reads it, so it must be
	 * non-empty by then.
	 */
	private List<Pickers> datasBeanList;
	/**
	 * Index i maps to grade id i + 1 in the picker entries.
	 */
	private String[] gradeNameStr = { "一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级" };
	/**
	 * These defaults match the first picker entry, which setSelected(0) shows. The fields are
	 * reset to that entry each time the popup opens, then follow onSelect.
	 */
	private String newGradeName = "一年级";
	private int newGradeId = 1;
	/**
	 * Called by CommonPopWindow with the inflated popup view and its layout id; only the grade
	 * picker layout is handled.
	 */
	@Override public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
		switch (layoutResId) {
			case R.layout.pop_picker_selector_bottom:
				// Tapping this view both dismisses the popup and submits the current selection, so
				// closing without scrolling submits the first grade.
				TextView tvGuanBi = view.findViewById(R.id.img_guanbi);
				//年级选择器
				PickerScrollView mPickerScrollView = view.findViewById(R.id.address);
				mPickerScrollView.setData(datasBeanList);
				mPickerScrollView.setSelected(0);
				newGradeId = datasBeanList.get(0).getGradeId();
				newGradeName = datasBeanList.get(0).getGradeName();
				mPickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
					@Override public void onSelect(Pickers pickers) {
						newGradeId = pickers.getGradeId();
						newGradeName = pickers.getGradeName();
					}
				});
				tvGuanBi.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						mPopupWindow.dismiss();
						changeStuGrade(newGradeId);
					}
				});
				break;
		}
	}
	/**
	 * Student identity read from App; onClick branches on 1 and 2, and changeClassNumber_ updates
	 * the App copy but not this field.
	 */
	int identityId;
	/**
	 * Set only by getUnifiedIdAuth_'s success path; while true the grade picker and auth dialog
	 * are blocked.
	 */
	private boolean isAuth;
	/**
	 * Server flag; 0 blocks renaming, and a successful rename sets it back to 0.
	 */
	private int canChangeName;
	String schoolName;
	/**
	 * Loads the profile after the network and JWT checks; user types other than 1 and 2 make no
	 * request. The header map is built before any refresh and reused by the callback.
	 */
	private void getData() {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(getString(R.string.toast_no_net));
			return;
		}
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(getString(R.string.no_jwt));
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("AUTHORIZATION", app.getJwt());
		if (app.getUserType() == 1) {
			if (JwtUtil.needRefresh()) {
				JwtUtil.refresh(activity, app.getJwt(), () -> getStudentPersonalInfo_(map));
			} else {
				getStudentPersonalInfo_(map);
			}
		} else if (app.getUserType() == 2) {
			if (JwtUtil.needRefresh()) {
				JwtUtil.refresh(activity, app.getJwt(), () -> getTeacherPersonalInfo_(map));
			} else {
				getTeacherPersonalInfo_(map);
			}
		}
	}
	/**
	 * On null data nothing is updated. The avatar URL is the resource prefix plus headImg; an
	 * empty headImg shows the student or teacher placeholder.
	 */
	private void getStudentPersonalInfo_(Map<String, String> map) {
		Observable<StudentPersonalInfoBean> rx = RetrofitManager.getServiceV1().getStudentPersonalInfo(map);
		RxUtil.rxNew(activity, rx, new CommonObserver<StudentPersonalInfoBean>(activity) {
			@Override public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}
			@Override public void onNext(StudentPersonalInfoBean o) {
				super.onNext(o);
				if (o.getData() == null) {
					LogUtil.e("获取学生个人资料错误>>>>>");
					return;
				}
				LogUtil.e("获取学生个人资料成功>>>>>");
				// Only the avatar load waits for a live activity; the text fields below are set
				// either way.
				if (isActivityExist()) {//从URL获取图片显示在ImageView上
					int mipmapId;
					if (app.getUserType() == 1) {
						mipmapId = R.drawable.img_placeholder_avatar_s;
					} else {
						mipmapId = R.drawable.img_placeholder_avatar_t;
					}
					if (TextUtils.isEmpty(o.getData().getHeadImg())) {
						binding.ivAvatar.setImageResource(mipmapId);
					} else {
						binding.ivAvatar.showAvatar(activity, context, app.getResFront() + o.getData().getHeadImg(), mipmapId);
					}
				}
				binding.tvName.setText(o.getData().getName());
				binding.tvSchool.setText(o.getData().getSchoolName());
				binding.tvClass.setText(o.getData().getClassInfo());
				binding.tvClassNumber.setText(o.getData().getClassNumber());
				// An empty mobile shows the personal_info_8 text instead of a number.
				if (TextUtils.isEmpty(o.getData().getMobile())) {
					binding.tvBindPhone.setText(R.string.personal_info_8);
				} else {
					binding.tvBindPhone.setText(o.getData().getMobile());
				}
				// Enables or disables renaming in onClick.
				canChangeName = o.getData().getCanChangeName();
			}
			@Override public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("获取学生个人资料失败>>>>>" + e.getMessage());
			}
			@Override public void onComplete() {
				super.onComplete();
			}
		});
	}
	/**
	 * Fills avatar, name, school and account; canChangeName is not touched, which is harmless
	 * because onClick refuses teacher renames first.
	 */
	private void getTeacherPersonalInfo_(Map<String, String> map) {
		Observable<TeacherPersonalInfoBean> rx = RetrofitManager.getServiceV1().getTeacherPersonalInfo(map);
		RxUtil.rxNew(activity, rx, new CommonObserver<TeacherPersonalInfoBean>(activity) {
			@Override public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}
			@Override public void onNext(TeacherPersonalInfoBean o) {
				super.onNext(o);
				if (o.getData() == null) {
					LogUtil.e("获取教师个人资料错误>>>>>");
					return;
				}
				LogUtil.e("获取教师个人资料成功>>>>>");
				int mipmapId;
				if (app.getUserType() == 1) {
					mipmapId = R.drawable.img_placeholder_avatar_s;
				} else {
					mipmapId = R.drawable.img_placeholder_avatar_t;
				}
				if (TextUtils.isEmpty(o.getData().getHeadImg())) {
					binding.ivAvatar.setImageResource(mipmapId);
				} else {
					binding.ivAvatar.showAvatar(activity, context, app.getResFront() + o.getData().getHeadImg(), mipmapId);
				}
				binding.tvName.setText(o.getData().getName());
				ViewUtil.setMargins(context, binding.tvName, 0, 0, R.dimen.x28, 0);
				binding.tvSchool.setText(o.getData().getSchoolName());
				binding.tvAccount.setText(o.getData().getAccount());
			}
			@Override public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("获取教师个人资料失败>>>>>" + e.getMessage());
			}
			@Override public void onComplete() {
				super.onComplete();
			}
		});
	}
	/**
	 * Same guard pattern as changeClassNumber, changeStuGrade, uploadAvatar and getUnifiedIdAuth:
	 * fail fast with a toast, otherwise refresh the JWT first when due and continue in the
	 * callback.
	 */
	private void changeName(String name) {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(getString(R.string.toast_no_net));
			return;
		}
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(getString(R.string.no_jwt));
			return;
		}
		if (JwtUtil.needRefresh()) {
			JwtUtil.refresh(activity, app.getJwt(), () -> changeName_(name));
		} else {
			changeName_(name);
		}
	}
	/**
	 * An empty name sends nothing. Because the call returns Response<Void>, Retrofit delivers
	 * non-2xx replies here through onNext with an error body rather than through onError.
	 */
	private void changeName_(String name) {
		if (TextUtils.isEmpty(name)) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("AUTHORIZATION", app.getJwt());
		Observable<Response<Void>> rx = RetrofitManager.getServiceV2().putStudentName(map, name);
		RxUtil.rx(rx, new CommonObserver<Response<Void>>(activity) {
			@Override public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}
			@Override public void onNext(Response<Void> o) {
				super.onNext(o);
				// The error body is parsed as V2ErrorBean and its message shown; a code whose
				// decimal text contains "13", e.g. 1302, logs the user out. A null parse result
				// stops silently.
				if (o.errorBody() != null) {
					LogUtil.e("Put学生姓名失败>>>>>");
					try {
						String error = o.errorBody().string();
						V2ErrorBean bean = new Gson().fromJson(error, V2ErrorBean.class);
						if (bean == null) return;
						LogUtil.e("ErrorBean>>>>>" + bean);
						ToastUtil.longCenter(bean.getMessage());
						if (String.valueOf(bean.getCode()).contains("13")) {//需要登录
							activity.exitLogin();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					return;
				}
				LogUtil.e("Put学生姓名成功>>>>>");
				binding.tvName.setText(name);
				// Blocks a second rename locally until the profile is reloaded.
				canChangeName = 0;
				ToastUtil.shortCenter(R.string.question_35);
			}
			@Override public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("Put学生姓名错误>>>>>" + e.getMessage());
				try {
					// Only HttpException bodies are parsed; read or JSON failures are printed and
					// produce no toast.
					if (e instanceof HttpException) {
						if (e == null) return;
						if (((HttpException)e).response() == null) return;
						if (((HttpException)e).response().errorBody() == null) return;
						String error = ((HttpException)e).response().errorBody().string();
						V2ErrorBean bean = new Gson().fromJson(error, V2ErrorBean.class);
						if (bean == null) return;
						LogUtil.e("ErrorBean>>>>>" + bean);
						ToastUtil.longCenter(bean.getMessage());
						if (String.valueOf(bean.getCode()).contains("13")) {//需要登录
							activity.exitLogin();
						}
					}
				} catch (IOException | IllegalStateException | com.google.gson.JsonSyntaxException e1) {
					e1.printStackTrace();
				}
			}
			@Override public void onComplete() {
				super.onComplete();
			}
		});
	}
	private void changeClassNumber(String number) {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(getString(R.string.toast_no_net));
			return;
		}
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(getString(R.string.no_jwt));
			return;
		}
		if (JwtUtil.needRefresh()) {
			JwtUtil.refresh(activity, app.getJwt(), () -> changeClassNumber_(number));
		} else {
			changeClassNumber_(number);
		}
	}
	/**
	 * An empty number sends nothing. On success the new identityId goes to App and to the
	 * "identityId_type" preference, then the screen closes through onBackPressed and is not
	 * redrawn for the new identity.
	 */
	private void changeClassNumber_(String number) {
		if (TextUtils.isEmpty(number)) {
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("AUTHORIZATION", app.getJwt());
		Observable<ChangeClassNumberBean> rx = RetrofitManager.getServiceV2().putStudentClassNumber(map, number);
		RxUtil.rx(rx, new CommonObserver<ChangeClassNumberBean>(activity) {
			@Override public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}
			@Override public void onNext(ChangeClassNumberBean o) {
				super.onNext(o);
				app.setIdentityId(o.getIdentityId());
				SPUtil.setSP("identityId_type", o.getIdentityId());
				onBackPressed();
			}
			@Override public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("Put学生班级号错误>>>>>" + e.getMessage());
				try {
					if (e instanceof HttpException) {
						if (e == null) return;
						if (((HttpException)e).response() == null) return;
						if (((HttpException)e).response().errorBody() == null) return;
						String error = ((HttpException)e).response().errorBody().string();
						V2ErrorBean bean = new Gson().fromJson(error, V2ErrorBean.class);
						if (bean == null) return;
						LogUtil.e("ErrorBean>>>>>" + bean);
						ToastUtil.longCenter(bean.getMessage());
						if (String.valueOf(bean.getCode()).contains("13")) {//需要登录
							activity.exitLogin();
						}
					}
				} catch (IOException | IllegalStateException | com.google.gson.JsonSyntaxException e1) {
					e1.printStackTrace();
				}
			}
			@Override public void onComplete() {
				super.onComplete();
			}
		});
	}
	private void changeStuGrade(int id) {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(getString(R.string.toast_no_net));
			return;
		}
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(getString(R.string.no_jwt));
			return;
		}
		if (JwtUtil.needRefresh()) {
			JwtUtil.refresh(activity, app.getJwt(), () -> changeStuGrade_(id));
		} else {
			changeStuGrade_(id);
		}
	}
	/**
	 * The label and App grade name use newGradeName as it is when the reply arrives, not the id
	 * sent; they match unless the picker was changed in between.
	 */
	private void changeStuGrade_(int id) {
		Map<String, String> map = new HashMap<>();
		map.put("AUTHORIZATION", app.getJwt());
		Observable<ChangeGradeName> rx = RetrofitManager.getServiceV2().putStudentGradeName(map, id);
		RxUtil.rx(rx, new CommonObserver<ChangeGradeName>(activity) {
			@Override public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}
			@Override public void onNext(ChangeGradeName o) {
				super.onNext(o);
				binding.tvClass.setText(newGradeName);
				ToastUtil.shortCenter("修改年级成功！");
				app.setGradeName(newGradeName);
			}
			@Override public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("Put学生年级号错误>>>>>" + e.getMessage());
				try {
					if (e instanceof HttpException) {
						if (e == null) return;
						if (((HttpException)e).response() == null) return;
						if (((HttpException)e).response().errorBody() == null) return;
						String error = ((HttpException)e).response().errorBody().string();
						V2ErrorBean bean = new Gson().fromJson(error, V2ErrorBean.class);
						if (bean == null) return;
						LogUtil.e("ErrorBean>>>>>" + bean);
						ToastUtil.longCenter(bean.getMessage());
						if (String.valueOf(bean.getCode()).contains("13")) {//需要登录
							activity.exitLogin();
						}
					}
				} catch (IOException | IllegalStateException | com.google.gson.JsonSyntaxException e1) {
					e1.printStackTrace();
				}
			}
			@Override public void onComplete() {
				super.onComplete();
			}
		});
	}
	/**
	 * Only CAMERA is requested before the album opens. A plain denial asks again by recursing; a
	 * permanent denial opens the app settings screen with code 999, which onActivityResult does
	 * not handle. Below Android 6.0 the album opens directly.
	 */
	private void checkPermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上需要动态请求权限
			rxPermissions = new RxPermissions(activity);
			permissionsDisposable = rxPermissions.requestEachCombined(Manifest.permission.CAMERA).subscribe(permission -> {
				if (permission.granted) {
					//用户已经同意该权限
					openAlbum();
				} else if (permission.shouldShowRequestPermissionRationale) {
					//用户拒绝了该权限，没有选中『不再询问』
					checkPermission();
				} else {
					//用户拒绝了该权限，并且选中『不再询问』
					ToastUtil.longCenter(R.string.permission_camera);
					Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
					Uri uri = Uri.fromParts("package", getPackageName(), null);
					intent.setData(uri);
					startActivityForResult(intent, 999);
					ToastUtil.shortCenter("请给予相机权限");
				}
			});
		} else {//6.0以下不需要动态请求权限
			openAlbum();
		}
	}
	private void openAlbum() {
		// Album.get() returns null when the library has no instance, and then nothing opens.
		if (Album.get() == null) return;
		Album album = Album.get();
		Objects.requireNonNull(album);
		// Single selection with system camera and album; request code 1006 ties the result to
		// onActivityResult.
		album.setContext(context)
				.maxSelectedCount(1)
				.hasSystemCamera(true)
				.hasSystemAlbum(true)
				.startActivityForResult(activity, 1006);
	}
	/**
	 * The target folder is created first so compressed files have somewhere to go; 100 is the
	 * threshold passed to ignoreBy. Compression errors show nothing, and upload starts only if the
	 * output file exists.
	 */
	private void compress(List<String> mLocalMedia) {
		FileUtil.createFolder(Constants.FOLDER_HY_IMAGE);
		Luban.with(context).load(mLocalMedia).ignoreBy(100).setTargetDir(Constants.FOLDER_HY_IMAGE).setCompressListener(new OnCompressListener() {
			@Override public void onStart() {
			}
			@Override public void onSuccess(File file) {
				if (FileUtil.isFileExist(file)) {
					uploadAvatar(file);
				}
			}
			@Override public void onError(Throwable e) {
			}
		}).launch();
	}
	/**
	 * Full URL of the avatar uploaded in this visit; stays null after a profile fetch, so
	 * onBackPressed returns null unless an upload succeeded.
	 */
	private String avatar;
	private void uploadAvatar(File file) {
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(getString(R.string.no_jwt));
			return;
		}
		if (JwtUtil.needRefresh()) {
			JwtUtil.refresh(activity, app.getJwt(), () -> uploadAvatar_(file));
		} else {
			uploadAvatar_(file);
		}
	}
	/**
	 * Sends the file as one multipart form part named "file" with its own file name. On success
	 * the stored URL is the resource prefix plus newPortrait.
	 */
	private void uploadAvatar_(File file) {
		Map<String, String> map = new HashMap<>();
		map.put("AUTHORIZATION", app.getJwt());
		MultipartBody.Builder mBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		RequestBody fileBody = RequestBody.create(MediaType.parse("app/octet-stream"), file);
		mBuilder.addFormDataPart("file", file.getName(), fileBody);
		List<MultipartBody.Part> parts = mBuilder.build().parts();
		Observable<PostAvatarBean> rx = RetrofitManager.getServiceV1().uploadAvatar(map, parts);
		RxUtil.rxNew(activity, rx, new CommonObserver<PostAvatarBean>(activity) {
			@Override public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}
			@Override public void onNext(PostAvatarBean o) {
				super.onNext(o);
				if (o.getData() == null || TextUtils.isEmpty(o.getData().getNewPortrait())) {
					LogUtil.e("上传头像错误>>>>>");
					return;
				}
				LogUtil.e("上传头像成功>>>>>");
				ToastUtil.shortCenter("已修改");
				int mipmapId;
				if (app.getUserType() == 1) {
					mipmapId = R.drawable.img_placeholder_avatar_s;
				} else {
					mipmapId = R.drawable.img_placeholder_avatar_t;
				}
				if (TextUtils.isEmpty(o.getData().getNewPortrait())) {
					binding.ivAvatar.setImageResource(mipmapId);
				} else {
					avatar = app.getResFront() + o.getData().getNewPortrait();
					binding.ivAvatar.showAvatar(activity, context, avatar, mipmapId);
				}
			}
			@Override public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("上传头像失败>>>>>" + e.getMessage());
			}
			@Override public void onComplete() {
				super.onComplete();
			}
		});
	}
	/**
	 * Also passed as the bind-success callback in showUnifiedIdAuthDialog, so the label and isAuth
	 * refresh after binding.
	 */
	private void getUnifiedIdAuth() {
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(R.string.toast_no_net);
			return;
		}
		if (app == null || TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(getString(R.string.no_jwt));
			return;
		}
		if (JwtUtil.needRefresh()) {
			JwtUtil.refresh(activity, app.getJwt(), this::getUnifiedIdAuth_);
		} else {
			getUnifiedIdAuth_();
		}
	}
	/**
	 * bindStatus 1 means authenticated; any other status, a code other than "200" or null data
	 * marks not authenticated. A failed request only sets the label and leaves isAuth as it was.
	 */
	private void getUnifiedIdAuth_() {
		Map<String, String> map = new HashMap<>();
		map.put("AUTHORIZATION", app.getJwt());
		Observable<UnifiedIdAuthStateBean> rx = RetrofitManager.getServiceV1().getUnifiedIdAuthState(map);
		RxUtil.rxNew(activity, rx, new CommonObserver<UnifiedIdAuthStateBean>(activity) {
			@Override public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}
			@Override public void onNext(UnifiedIdAuthStateBean o) {
				super.onNext(o);
				if (o.getCode().equals("200") && o.getData() != null) {
					LogUtil.e("GET统一身份认证状态成功>>>>>");
					if (o.getData().getBindStatus() == 1) {//已认证
						binding.tvAuth.setText(R.string.student_me_auth_yes);
						isAuth = true;
					} else {//未认证
						binding.tvAuth.setText(R.string.student_me_auth_no);
						isAuth = false;
					}
				} else {
					LogUtil.e("GET统一身份认证状态错误>>>>>");
					binding.tvAuth.setText(R.string.student_me_auth_no);
					isAuth = false;
				}
			}
			@Override public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("GET统一身份认证状态失败>>>>>" + e.getMessage());
				binding.tvAuth.setText(R.string.student_me_auth_no);
			}
			@Override public void onComplete() {
				super.onComplete();
			}
		});
	}
	/**
	 * The arguments open the dialog in bind mode with a back button.
	 */
	private void showUnifiedIdAuthDialog() {
		UnifiedIdAuthLoginDialog unifiedIdAuthLoginDialog = new UnifiedIdAuthLoginDialog();
		Bundle bundle = new Bundle();
		bundle.putBoolean("bundle_is_auth_bind", true);
		bundle.putBoolean("bundle_show_back", true);
		unifiedIdAuthLoginDialog.setArguments(bundle);
		unifiedIdAuthLoginDialog.setOnBindSuccessListener(this::getUnifiedIdAuth);
		unifiedIdAuthLoginDialog.show(getSupportFragmentManager(), UnifiedIdAuthLoginDialog.TAG);
	}
}
