/*
 * Wraps one SharedPreferences file whose name is built from the cache group, the module namespace
 * and, for user groups, the current user namespace. Every read and write looks the preferences up
 * again through CacheHelper.application by that name. Reads catch RuntimeException and fall back
 * to the default, and writes go through EditorCompat apply, so they report no result and reach
 * disk asynchronously.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import androidx.core.content.SharedPreferencesCompat;

import app.log.LogUtils;

import java.util.Set;

public class PreferenceCache
{
	/**
	 * Name of the preferences file, fixed when the instance is created.
	 */
	private String namespace;

	private PreferenceCache(String namespace)
	{
		this.namespace = namespace;
		LogUtils.info("_SDK_CACHE_PREFERENCE", "PreferenceCache init with " +
		               "nameSpace=" + namespace);
	}

	private static Editor getEditor(String namespace)
	{
		return getPreferences(namespace).edit();
	}

	private static SharedPreferences getPreferences(String namespace)
	{
		return CacheHelper.application.getSharedPreferences(namespace, Context.MODE_PRIVATE);
	}

	/**
	 * Example: GLOBAL with "_0" gives "_i__0"; USER with module "m" and user "42" gives "_u_m42",
	 * the two joined with no separator. Returns null for user groups while no user namespace is
	 * stored.
	 */
	static PreferenceCache create(String moduleNameSpace, int cacheGroup)
	{
		String namespace = null;
		if (CacheHelper.GLOBAL == cacheGroup)
		{
			namespace = "_i_" + moduleNameSpace;
		}
		else if (CacheHelper.FLATTER == cacheGroup)
		{
			namespace = "_n_" + moduleNameSpace;
		}
		else if (CacheHelper.USER == cacheGroup)
		{
			String userNameSpace = CacheHelper.getUserNamespace();
			if (TextUtils.isEmpty(userNameSpace))
			{
				LogUtils.info("_SDK_CACHE_PREFERENCE", "read user data fail for empty userId!");
				return null;
			}
			namespace = "_u_" + moduleNameSpace + userNameSpace;
		}
		else if (CacheHelper.VERSION == cacheGroup)
		{
			namespace = "_o_" + moduleNameSpace;
		}
		else if (CacheHelper.USER_VERSION == cacheGroup)
		{
			String userNameSpace = CacheHelper.getUserNamespace();
			if (TextUtils.isEmpty(userNameSpace))
			{
				LogUtils.info("_SDK_CACHE_PREFERENCE", "read user data fail for empty userId!");
				return null;
			}
			namespace = "_v_" + moduleNameSpace + userNameSpace;
		}
		else
		{
			throw new IllegalStateException("Unsupported group type, group=" + cacheGroup + "!");
		}
		return new PreferenceCache(namespace);
	}

	/**
	 * A RuntimeException, such as the ClassCastException getString throws when the key holds
	 * another type, is logged and defValue returned.
	 */
	private String readString(String namespace, String key, String defValue)
	{
		try
		{
			return getPreferences(namespace).getString(key, defValue);
		}
		catch (RuntimeException e)
		{
			LogUtils.error("_SDK_CACHE_PREFERENCE", e);
			return defValue;
		}
	}

	/**
	 * The set returned by SharedPreferences must not be modified, which is why callers such as
	 * registerModule copy it before adding.
	 */
	private Set<String> readStringSet(String namespace, String key, Set<String> defValues)
	{
		try
		{
			return getPreferences(namespace).getStringSet(key, defValues);
		}
		catch (RuntimeException e)
		{
			LogUtils.error("_SDK_CACHE_PREFERENCE", e);
			return defValues;
		}
	}

	private void writeString(String namespace, String key, String value)
	{
		applyEditor(getEditor(namespace).putString(key, value));
	}

	private void writeStringSet(String namespace, String key, Set<String> values)
	{
		applyEditor(getEditor(namespace).putStringSet(key, values));
	}

	/**
	 * apply updates the in-memory preferences at once and writes to disk later, so a failed disk
	 * write is never reported here.
	 */
	private void applyEditor(Editor editor)
	{
		SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
	}
	public String getString(String key, String defValue)
	{
		return readString(namespace, key, defValue);
	}

	public Set<String> getStringSet(String key, Set<String> defValues)
	{
		return readStringSet(namespace, key, defValues);
	}

	/**
	 * Returns this so several puts can be chained, each applied separately.
	 */
	public PreferenceCache putString(String key, String value)
	{
		writeString(namespace, key, value);
		return this;
	}

	public PreferenceCache putStringSet(String key, Set<String> values)
	{
		writeStringSet(namespace, key, values);
		return this;
	}

}
