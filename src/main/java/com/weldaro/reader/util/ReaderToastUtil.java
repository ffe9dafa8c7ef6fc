/*
 * Shows short or long toasts at the top, center or bottom of the screen using one custom layout,
 * and reuses a single static Toast across every call. The first call inflates the layout and
 * builds the Toast; later calls only replace the text in its tv view. Each call then resets
 * duration and gravity before showing. On API 24 and 25 only, reflection fields found once at
 * class load let hook wrap the toast's internal handler, so exceptions thrown while it dispatches
 * messages are swallowed instead of reaching the thread's looper.
 */
package com.weldaro.reader.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.weldaro.reader.R;
import com.weldaro.reader.base.ReaderContext;

import java.lang.reflect.Field;

/**
 * 吐司工具类
 */
@SuppressLint("RestrictedApi")
public class ReaderToastUtil
{
	/**
	 * Toast's mTN field and that object's mHandler field, looked up once. Both stay null on other
	 * API levels; if a lookup fails on 24 or 25, hook's own catch leaves the toast unchanged.
	 */
	private static Field sField_TN;
	private static Field sField_TN_Handler;
	/**
	 * The one Toast shared by all show methods. It is null until the first call, after which every
	 * call edits and reshows this same instance, so a new message changes the text of the shared
	 * view.
	 */
	private static Toast toast;

	static
	{
		try
		{
			// Only API 24 and 25 get the reflection set-up; the same check in hook keeps other
			// versions from touching these fields.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
			{
				sField_TN = Toast.class.getDeclaredField("mTN");
				sField_TN.setAccessible(true);
				// The field's declared type is Toast's inner TN class, so mHandler is looked up on
				// that type rather than on Toast.
				sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
				sField_TN_Handler.setAccessible(true);
			}
		}
		catch (final Exception ignored)
		{
		}
	}

	/**
	 * Replaces the toast's internal handler with a SafelyHandlerWrapper around it. This runs on
	 * every show and the toast is reused, so a handler that is already wrapped is left as it is.
	 * handleMessage still reaches the original handler through the wrapper. A reflection failure
	 * leaves the toast unchanged.
	 */
	private static void hook(@Nullable final Toast toast)
	{
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1)
		{
			try
			{
				@Nullable final Object mTN = sField_TN.get(toast);
				@Nullable final Handler mHandler = (Handler) sField_TN_Handler.get(mTN);
				if (!(mHandler instanceof SafelyHandlerWrapper))
				{
					sField_TN_Handler.set(mTN, new SafelyHandlerWrapper(mHandler));
				}
			}
			catch (final Exception ignored)
			{
			}
		}
	}

	/**
	 * Handler whose dispatchMessage catches any Exception from normal dispatch. The no-argument
	 * Handler constructor ties it to the Looper of the thread that calls hook. The base
	 * dispatchMessage routes a message either to its callback or to handleMessage, which forwards
	 * to the wrapped handler.
	 */
	private static class SafelyHandlerWrapper extends Handler
	{
		private Handler impl;

		SafelyHandlerWrapper(Handler impl)
		{
			this.impl = impl;
		}

		@Override
		public void dispatchMessage(@Nullable final Message msg)
		{
			try
			{
				super.dispatchMessage(msg);
			}
			catch (final Exception ignored)
			{
			}
		}

		@Override
		public void handleMessage(@Nullable final Message msg)
		{
			// impl is the handler read in hook, so messages keep their original handling and the
			// wrapper only adds the exception catch around it.
			impl.handleMessage(msg);
		}
	}

	public static void shortTop(String msg)
	{
		if (toast != null)
		{
			// On reuse the view comes from the stored toast; its tv view is the one inflated in
			// the branch below and attached by setView on the first call.
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			// With a null root, inflate returns the layout's own root unattached, and setView then
			// makes it the toast's view.
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		// Duration and gravity are set on every call because the shared toast keeps whatever the
		// previous call set, for example CENTER after shortCenter.
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP, 0, 0);

		// Hooking runs before every show; the instanceof check in hook makes repeat calls on the
		// reused toast leave the existing wrapper in place.
		hook(toast);

		toast.show();
	}

	public static void shortTop(int msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			// setText(int) takes the argument as a string resource id, not as a number to display,
			// so callers pass a string resource rather than a count.
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void shortCenter(String msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_SHORT);
		// Zero x and y offsets place the toast at the chosen gravity position with no shift.
		toast.setGravity(Gravity.CENTER, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void shortCenter(int msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void shortBottom(String msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void shortBottom(int msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void longTop(String msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		// LENGTH_LONG, here and in the other long methods, is the only difference from the
		// matching short methods.
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void longTop(int msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.TOP, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void longCenter(String msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void longCenter(int msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);

		hook(toast);

		toast.show();
	}

	public static void longBottom(String msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM, 0, 0);

		hook(toast);

		toast.show();
	}

	/**
	 * Same flow as longBottom(String), with the text taken from a string resource id.
	 */
	public static void longBottom(int msg)
	{
		if (toast != null)
		{
			@Nullable final AppCompatTextView tv = toast.getView().findViewById(R.id.tv);
			tv.setText(msg);
		}
		else
		{
			@Nullable final View view = View.inflate(ReaderContext.get().getReaderContext(),
					R.layout.layout_toast_reader, null);
			@Nullable final AppCompatTextView tv = view.findViewById(R.id.tv);
			tv.setText(msg);

			toast = new Toast(ReaderContext.get().getReaderContext());
			toast.setView(view);
		}

		toast.setDuration(Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM, 0, 0);

		hook(toast);

		toast.show();
	}
}
