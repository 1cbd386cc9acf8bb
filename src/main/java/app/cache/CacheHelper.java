/*
 * Holds the cache group codes and the Application that the preference and object caches read, and
 * keeps two shared values in the preference store that PreferenceCache.create("_0", GLOBAL) opens
 * (file name "_i__0"): the current user namespace and the set of registered module names.
 * setApplication must run before any cache is created, because PreferenceCache looks up
 * SharedPreferences through application and ObjectCache computes its directory from it when its
 * class is first initialised.
 */
package app.cache;

import android.app.Application;

import app.log.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class CacheHelper
{
	/**
	 * Group codes 0 to 4 are passed to PreferenceCache.create and ObjectCache.load to pick a name
	 * prefix; any other value makes both throw IllegalStateException.
	 */
	public static final int GLOBAL = 0;
	
	public static final int FLATTER = 1;
	
	public static final int USER = 2;
	
	public static final int VERSION = 3;
	
	public static final int USER_VERSION = 4;
	
	/**
	 * Key of the string set of module names in the "_i__0" preferences.
	 */
	private static final String MODULE_NAMESPACE_KEY = "m";

	/**
	 * Key of the current user namespace in the "_i__0" preferences; USER and USER_VERSION caches
	 * resolve their name or path from it.
	 */
	private static final String USER_NAMESPACE_KEY = "i";
	/**
	 * Null until setApplication runs; reading a cache first fails with an exception on this null
	 * reference.
	 */
	static Application application;

	@Deprecated
	public static String getUserNamespace()
	{
		PreferenceCache cache = PreferenceCache.create("_0", GLOBAL);
		return cache == null ? null : cache.getString(USER_NAMESPACE_KEY, null);
	}

	public static void setApplication(Application application)
	{
		CacheHelper.application = application;
	}
	/**
	 * Read, copy, add and write back, so registering the same name twice leaves one entry because
	 * the set is a HashSet.
	 */
	static void registerModule(String moduleName)
	{
		PreferenceCache cache = PreferenceCache.create("_0", GLOBAL);
		if (cache == null) throw new RuntimeException("register module name failure for empty cache, cannot happened!");
		Set<String> moduleNames = cache.getStringSet(MODULE_NAMESPACE_KEY, null);
		// the set returned by SharedPreferences must not be modified, so work on a copy
		if (null == moduleNames) moduleNames = new HashSet<String>();
		else moduleNames = new HashSet<String>(moduleNames);
		moduleNames.add(moduleName);
		// Written with apply, so the new set is visible in memory at once and reaches disk later.
		cache.putStringSet(MODULE_NAMESPACE_KEY, moduleNames);
	}

	@Deprecated
	public static void setUserNamespace(String userNamespace)
	{
		PreferenceCache cache = PreferenceCache.create("_0", GLOBAL);
		if (cache != null)
		{
			cache.putString(USER_NAMESPACE_KEY, userNamespace);
			LogUtils.info("_SDK_CACHE_Helper", "setUserNamespace:" + userNamespace);
		}
	}

}
