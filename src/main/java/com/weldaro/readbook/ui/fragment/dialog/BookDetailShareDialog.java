/*
 * Builds a share card from a book's cover, name, quote or reader's idea and the current user's
 * avatar and name. The card is then sent to WeChat as an image, either to a chat or to the moments
 * timeline. initView fills the card and calls regToWx, which stores the SDK handle in a static
 * field. A click then sets the static scene field and renders the card to a bitmap. sendImage2WX
 * saves that bitmap as a JPEG through saveImage and sends the file path with a thumbnail, reading
 * both static fields. Two further chains exist: urlToBitmap loads a remote image with Glide and
 * sends a webpage message, and compressImage shrinks a file with Luban and uploads it as a
 * multipart form under the user's JWT.
 */
package com.weldaro.readbook.ui.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldaro.readbook.R;
import com.weldaro.readbook.api.RetrofitManager;
import com.weldaro.readbook.base.App;
import com.weldaro.readbook.base.BaseDialogFragment;
import com.weldaro.readbook.bean.post.PostBean;
import com.weldaro.readbook.config.Constants;
import com.weldaro.readbook.databinding.DialogBookDetailShareBinding;
import com.weldaro.readbook.luban.Luban;
import com.weldaro.readbook.luban.OnCompressListener;
import com.weldaro.readbook.manager.GlideApp;
import com.weldaro.readbook.rx.CommonObserver;
import com.weldaro.readbook.rx.RxUtil;
import com.weldaro.readbook.util.BitmapUtil;
import com.weldaro.readbook.util.ClickUtil;
import com.weldaro.readbook.util.JwtUtil;
import com.weldaro.readbook.util.LogUtil;
import com.weldaro.readbook.util.NetworkUtil;
import com.weldaro.readbook.util.ToastUtil;
import com.weldaro.readbook.util.ViewUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BookDetailShareDialog extends BaseDialogFragment implements View.OnClickListener {

	public static final String TAG = "BookDetailShareDialog";

	private DialogBookDetailShareBinding binding;

	// 记录向微信分享时的场景，指定分享到会话还是朋友圈
	private static int session;
	/**
	 * Thumbnails are scaled to exactly 150 by 150 regardless of aspect ratio.
	 */
	private static final int THUMB_SIZE = 150;
	// 微信SDK
	private static IWXAPI api;

	public static BookDetailShareDialog newInstance(String bookImg, String bookName, String classicSentences, String idea) {
		BookDetailShareDialog fragment = new BookDetailShareDialog();
		Bundle args = new Bundle();

		args.putString("bundle_book_img", bookImg);
		args.putString("bundle_book_name", bookName);
		args.putString("bundle_book_classic_sentences", classicSentences);
		args.putString("bundle_book_idea", idea);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	protected View getLayoutView(LayoutInflater inflater) {
		binding = DialogBookDetailShareBinding.inflate(inflater);
		return binding.getRoot();
	}

	@Override
	protected void initView(View rootView) {
		Bundle bundle = getArguments();
		if (bundle == null) return;

		String bookImg = bundle.getString("bundle_book_img");
		String bookName = bundle.getString("bundle_book_name");
		String classicSentences = bundle.getString("bundle_book_classic_sentences");
		String idea = bundle.getString("bundle_book_idea");

		// With no cover path, the placeholder drawable is shown with the book name written over
		// it.
		if (TextUtils.isEmpty(bookImg)) {
			binding.ivBook.showRoundCorner(activity, context, R.drawable.img_placeholder_book_new, R.dimen.x12);
			ViewUtil.visible(binding.tvBookPlaceHolder);
			binding.tvBookPlaceHolder.setText(bookName);
		} else {
			// The stored cover path is relative and is prefixed with app.getResFront() to form the
			// load address.
			binding.ivBook.showRoundCorner(activity, context, app.getResFront() + bookImg, R.dimen.x12);
			ViewUtil.gone(binding.tvBookPlaceHolder);
		}

		if (TextUtils.isEmpty(app.getUserAvatar())) {
			binding.ivUser.setImageResource(R.drawable.img_placeholder_avatar_s);
		} else {
			binding.ivUser.showAvatar(activity, context, app.getResFront() + app.getUserAvatar(), R.drawable.img_placeholder_avatar_s);
		}

		// The user name and its companion label are shown or hidden together.
		if (TextUtils.isEmpty(app.getUserName())) {
			ViewUtil.gone(binding.tvUser);
			ViewUtil.gone(binding.tvUserS);
		} else {
			ViewUtil.visible(binding.tvUser);
			ViewUtil.visible(binding.tvUserS);
			binding.tvUser.setText(app.getUserName());
		}

		// 优先显示书籍感悟
		if (!TextUtils.isEmpty(idea)) {
			binding.tvDesc.setText(idea);
		}
		// 没有获取到书籍感悟时，显示书籍经典句子
		else if (!TextUtils.isEmpty(classicSentences)) {
			binding.tvDesc.setText(classicSentences);

			// The attribution line is set only when the quote is shown, so an idea is displayed
			// without one. For example, a book name X gives "—《X》".
			String classicSentencesBookName = "—《" + bookName + "》";
			binding.tvBook.setText(classicSentencesBookName);
		}

		// Registration runs before the click listeners are attached, so the static api is set
		// before any share click can reach sendImage2WX.
		regToWx();

		binding.dialog.setOnClickListener(this);
		binding.vWx.setOnClickListener(this);
		binding.vWxMoment.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (isNo()) return;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Covers the whole window with the semi-transparent app_c9_50 color behind the card.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.app_c9_50)));
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (isNo()) return;

		// The network check comes before the id is inspected, so while offline even a backdrop tap
		// shows a toast instead of closing the dialog.
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(R.string.toast_no_net);
			return;
		}

		if (ClickUtil.isFastDoubleClick(id)) return;

		if (id == R.id.dialog) {
			dismissAllowingStateLoss();
		} else if (id == R.id.v_wx) {
			// The static scene must be set before sendImage2WX, because that method reads it when
			// building the request.
			session = SendMessageToWX.Req.WXSceneSession;
			// The card view clShare is rendered to a bitmap. If that yields null, sendImage2WX
			// falls back to the app logo.
			sendImage2WX(activity, ViewUtil.view2Bitmap(binding.clShare));

			dismissAllowingStateLoss();
		} else if (id == R.id.v_wx_moment) {
			session = SendMessageToWX.Req.WXSceneTimeline;
			sendImage2WX(activity, ViewUtil.view2Bitmap(binding.clShare));

			dismissAllowingStateLoss();
		}
	}

	/**
	 * The same app id is passed to both createWXAPI and registerApp. When the fragment has no
	 * activity, nothing is created and the static api keeps whatever value it held before.
	 */
	private void regToWx() {
		if (getActivity() != null) {
			api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
			api.registerApp("YOUR_WECHAT_APP_ID");
		}
	}

	/**
	 * Glide loads imgUrl as a bitmap and hands it to sendWebPage2Wx once it is ready. There is no
	 * failure callback, so if the load fails nothing is sent.
	 */
	private void urlToBitmap(final String url, final String title,
									final String content, final String imgUrl) {
		if (getActivity() == null || getActivity().isFinishing()) return;

		GlideApp.with(getActivity())
				.asBitmap()
				.load(imgUrl)
				.into(new CustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
						sendWebPage2Wx(url, title, content, resource);
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {

					}
				});
	}

	/**
	 * 微信发送image
	 *
	 * @param bitmap 图片文件的Bitmap
	 */
	public static void sendImage2WX(Activity activity, Bitmap bitmap) {
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_logo);
		}

		// 保存图片到本地
		String imgPath = saveImage(bitmap);
		// saveImage returns an empty string on an IOException, which contains no ".jpg", so the
		// send is abandoned.
		if (!imgPath.contains(".jpg")) return;

		WXImageObject imgObj = new WXImageObject();
		imgObj.setImagePath(imgPath);

		WXMediaMessage msg = new WXMediaMessage(imgObj);
		//设置缩略图
		// 强制缩放为 THUMB_SIZE * THUMB_SIZE
		Bitmap mediaBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
		msg.thumbData = BitmapUtil.bitmapToByteArray(mediaBitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction tag is the type followed by the current milliseconds, for example "img"
		// plus the clock value.
		req.transaction = buildTransaction("img");
		req.message = msg;
		// Uses the scene last stored by onClick, either a chat or the timeline.
		req.scene = session;
		api.sendReq(req);
	}

	private void sendWebPage2Wx(String url, String title, String description, Bitmap bitmap) {
		if (bitmap == null && getActivity() != null)
			bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_logo);

		WXWebpageObject webpageObj = new WXWebpageObject();
		webpageObj.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpageObj);
		msg.title = title;
		msg.description = description;

		// The webpage message carries only the URL, title, description and this scaled thumbnail.
		Bitmap mediaBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
		msg.thumbData = BitmapUtil.bitmapToByteArray(mediaBitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = session;
		api.sendReq(req);

		// The dialog closes once the request has been handed to the SDK.
		dismissAllowingStateLoss();
	}

	public static String buildTransaction(final String type) {
		// A null type gives just the millisecond count as the tag.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * 保存bitmap图片到分享目录中，并通知图库更新
	 */
	public static String saveImage(Bitmap bmp) {
		// Writes a JPEG at quality 100 named by the current milliseconds, so two saves in the same
		// millisecond share one name. On an IOException an empty path is returned and nothing is
		// broadcast.
		File file = new File(Constants.FOLDER_HY_SHARE);
		if (!file.exists()) {
			// mkdirs is called only when the folder is missing, and its boolean result is logged.
			LogUtil.e("新建文件夹成功>>>>>" + file.mkdirs());
		}

		String fileName = System.currentTimeMillis() + ".jpg";
		File f = new File(file, fileName);
		FileOutputStream fos = null;

		try {
			fos = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();

		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// 最后通知图库更新
		App.getApp().sendBroadcast(
				new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
						.parse("file://" + Constants.FOLDER_HY_SHARE + "/" + fileName)));

		// The returned path is built the same way as the broadcast URI, as the folder, a slash and
		// the file name.
		return Constants.FOLDER_HY_SHARE + "/" + fileName;
	}


	/**
	 * The threshold of 100 is passed to ignoreBy and the output goes to the share folder. onError
	 * is empty, so a failed compression uploads nothing.
	 */
	private void compressImage(String imagePath) {
		Luban.with(getContext())
				.load(imagePath)
				.ignoreBy(100)
				.setTargetDir(Constants.FOLDER_HY_SHARE)
				.setCompressListener(new OnCompressListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(File file) {
						//compress success
						postShare(file);
					}

					@Override
					public void onError(Throwable e) {
					}
				}).launch();
	}

	/**
	 * Checks run in this order: connection, the app reference, and a non-empty JWT. Only then is
	 * the upload made, either directly or after a token refresh.
	 */
	private void postShare(File file) {
		// 网络状况差
		if (!NetworkUtil.isConnected()) {
			ToastUtil.longCenter(R.string.toast_no_net);
			return;
		}

		if (app == null) {
			app = App.getApp();
		}

		if (TextUtils.isEmpty(app.getJwt())) {
			ToastUtil.shortCenter(R.string.no_jwt);
			return;
		}

		if (JwtUtil.needRefresh()) {
			// When the token is due for refresh, the upload runs from the refresh callback and so
			// reads the refreshed JWT through app.getJwt().
			JwtUtil.refresh(activity, app.getJwt(), () -> {
				postShare_(file);
			});
		} else {
			postShare_(file);
		}
	}


	private void postShare_(File file) {
		Map<String, String> heads = new HashMap<>();
		// The token is sent as-is in the AUTHORIZATION header.
		heads.put("AUTHORIZATION", app.getJwt());

		MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
		RequestBody fileBody = RequestBody.create(MediaType.parse("app/octet-stream"), file);
		// The file goes in a form field named "image" under its own file name, and only the built
		// parts list is passed to the service.
		builder.addFormDataPart("image", file.getName(), fileBody);
		List<MultipartBody.Part> parts = builder.build().parts();

		Observable observable = RetrofitManager.getServiceV1().postShare(heads, parts);

		RxUtil.rxNew(activity, observable, new CommonObserver<PostBean>(activity) {
			@Override
			public void onSubscribe(Disposable d) {
				super.onSubscribe(d);
			}

			@Override
			public void onNext(PostBean postBean) {
				super.onNext(postBean);
				// Success means the code string equals "200". The outcome is only logged and never
				// shown to the user.
				if (postBean != null && "200".equals(postBean.getCode()))
					LogUtil.e("Post书籍详情到创享成功>>>>>");
				else
					LogUtil.e("Post书籍详情到创享失败>>>>>");
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtil.e("Post书籍详情到创享错误>>>>>" + e.getMessage());
			}

			@Override
			public void onComplete() {
				super.onComplete();
			}
		});

	}
}
