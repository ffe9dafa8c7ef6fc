/*
 * Stores and reads single int, long, String and boolean values in one named SharedPreferences
 * file, fetched on each call from the context that ReaderContext supplies. Every setter and getter
 * first rejects a null or empty key. Each also wraps its lookup in a catch-all, so failures are
 * silent: setters write nothing and getters return the caller's default. The file name is shared
 * static state that setSpName can change at run time.
 */
package com.weldaro.reader.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.weldaro.reader.base.ReaderContext;

/**
 * 保存/获取SharedPreferences工具类
 */
public class ReaderSPUtil
{
	/**
	 * Name of the preferences file used by every call. It is read on each call rather than cached,
	 * so a change through setSpName sends later reads and writes to another file. Values already
	 * stored under the old name are not moved.
	 */
	private static String SP_NAME = "share_data_reader";

	public static void setSpName(final String name)
	{
		SP_NAME = name;
	}

	public static void setSP(final String key, final int value)
	{
		try
		{
			// TextUtils.isEmpty is true for both null and "", so neither kind of key reaches the
			// editor; the same check opens each method below.
			if (TextUtils.isEmpty(key))
			{
				return;
			}

			@Nullable final Context context = ReaderContext.get().getReaderContext();

			@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);

			@Nullable final SharedPreferences.Editor editor = sp.edit();

			editor.putInt(key, value);
			// apply updates the in-memory preferences at once and writes to disk in the
			// background. A getSP right after sees the new value, but the process can end before
			// the disk write completes.
			editor.apply();
		}
		catch (final Exception ignored)
		{
		}
	}

	public static void setSP(final String key, final long value)
	{
		try
		{
			if (TextUtils.isEmpty(key))
			{
				return;
			}

			@Nullable final Context context = ReaderContext.get().getReaderContext();

			@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);

			@Nullable final SharedPreferences.Editor editor = sp.edit();

			editor.putLong(key, value);
			editor.apply();
		}
		catch (final Exception ignored)
		{
		}
	}

	public static void setSP(final String key, final String value)
	{
		try
		{
			if (TextUtils.isEmpty(key))
			{
				return;
			}

			@Nullable final Context context = ReaderContext.get().getReaderContext();

			@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);

			@Nullable final SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.apply();
		}
		catch (final Exception ignored)
		{
		}
	}

	public static void setSP(final String key, final Boolean value)
	{
		try
		{
			if (TextUtils.isEmpty(key))
			{
				return;
			}

			@Nullable final Context context = ReaderContext.get().getReaderContext();

			@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);

			@Nullable final SharedPreferences.Editor editor = sp.edit();
			// The Boolean parameter is unboxed here; a null value throws, the catch swallows it,
			// and nothing is written.
			editor.putBoolean(key, value);
			editor.apply();
		}
		catch (final Exception ignored)
		{
		}
	}

	public static int getSP(final String key, int defaultValue)
	{
		try
		{
			if (TextUtils.isEmpty(key))
			{
				return defaultValue;
			}

			@Nullable final Context context = ReaderContext.get().getReaderContext();

			@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);

			// If the key holds a value of another type, for example one written through setSP(key,
			// 5L), getInt throws ClassCastException and the catch returns defaultValue. setSP(key,
			// 5) and getSP(key, 0) pick the int overloads, so the literal's type decides which
			// stored type is read or written.
			return sp.getInt(key, defaultValue);
		}
		catch (final Exception ignored)
		{
			return defaultValue;
		}
	}

	public static long getSP(final String key, long defaultValue)
	{
		try
		{
			if (TextUtils.isEmpty(key))
			{
				return defaultValue;
			}

			@Nullable final Context context = ReaderContext.get().getReaderContext();

			@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);

			return sp.getLong(key, defaultValue);
		}
		catch (final Exception ignored)
		{
			return defaultValue;
		}
	}

	public static String getSP(final String key, String defaultValue)
	{
		try
		{
			if (TextUtils.isEmpty(key))
			{
				return defaultValue;
			}

			@Nullable final Context context = ReaderContext.get().getReaderContext();

			@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);

			// A null defaultValue is allowed here and comes back when the key is empty or absent.
			return sp.getString(key, defaultValue);
		}
		catch (final Exception ignored)
		{
			return defaultValue;
		}
	}

	public static boolean getSP(final String key, Boolean defaultValue)
	{
		try
		{
			if (TextUtils.isEmpty(key))
			{
				return defaultValue;
			}

			@Nullable final Context context = ReaderContext.get().getReaderContext();

			@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_PRIVATE);

			return sp.getBoolean(key, defaultValue);
		}
		catch (final Exception ignored)
		{
			return defaultValue;
		}

	}

	public static void removeSp(final String key)
	{
		if (TextUtils.isEmpty(key))
		{
			return;
		}

		// This method has no try block, so an exception from the context lookup or the editor
		// reaches the caller instead of being ignored as in the setters.
		@Nullable final Context context = ReaderContext.get().getReaderContext();

		@Nullable final SharedPreferences sp = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);

		@Nullable final SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		editor.apply();
	}
}
