package app.cache;

import java.io.Serializable;

/**
 * Base of a module's object cache: every cache file of a subclass lives under its module name.
 * CacheHelper.setApplication must have run before the first instance is made.
 */
public class BaseCache
{
	private final String moduleName;

	protected BaseCache(String moduleName)
	{
		this.moduleName = moduleName;
		CacheHelper.registerModule(moduleName);
	}

	/**
	 * Loads the cache named key in the given group (CacheHelper.GLOBAL ... USER_VERSION); null for
	 * a user group while no user namespace is set.
	 */
	public <T extends Serializable> ObjectCache<T> get(String key, int cacheGroup, ObjectCache.Converter<T> converter)
	{
		return ObjectCache.load(moduleName, key, cacheGroup, converter);
	}
}
