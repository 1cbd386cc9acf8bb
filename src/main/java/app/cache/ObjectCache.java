/*
 * Stores one Serializable value per file under the app's files directory in "obj_cache",
 * optionally passing it through a Converter on the way in and out. load maps the group, module,
 * user namespace and cache name to a file, reads it under a per-path lock and returns an
 * ObjectCache holding the value, its file and its modification time. put writes through the same
 * lock, so reads and writes of one path from any instance in the process are serialised. The locks
 * live in a shared map and are dropped once idle, with acquireLock and releaseLock checking the
 * map together to avoid using a dropped lock.
 */
package app.cache;

import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import app.log.LogUtils;
import app.serial.ObjectStore;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Cache for serializable object save by java default serializable or
 * custom Converter.
 */
public class ObjectCache<T extends Serializable>
{
	/**
	 * Computed once at class initialisation from CacheHelper.application, so that must be set
	 * before this class is first used.
	 */
	private static final String cacheDir = new File(CacheHelper.application.getFilesDir(), "obj_cache").getAbsolutePath();

	/**
	 * Last value read or passed to put; put sets it before writing, so after a failed write it
	 * differs from the file.
	 */
	private T mCacheData;

	private File mCacheFile;

	/**
	 * File modification time after a successful read or write, and 0 when the read produced no
	 * data.
	 */
	private long mCacheTime;

	private final Converter<T> mCacheConvert;

	private ObjectCache(T mCacheData, File mCacheFile, long mCacheTime, Converter<T> mCacheConvert)
	{
		this.mCacheData = mCacheData;
		this.mCacheFile = mCacheFile;
		this.mCacheTime = mCacheTime;
		this.mCacheConvert = mCacheConvert;
	}

	// one fair lock per cache file path, removed again once no thread holds or waits for it
	private static final SimpleArrayMap<String, ReentrantLock> lockMap = new SimpleArrayMap<String, ReentrantLock>();

	/**
	 * Example: pos "u" and user "42" give obj_cache/u/42; a null user gives just obj_cache/u.
	 */
	private static File resolveFile(String pos, String userNameSpace)
	{
		return new File(cacheDir, pos + (null == userNameSpace ? "" : File.separator + userNameSpace));
	}

	/**
	 * Example: module "m1", pos "u", user "42", name "c" give obj_cache/u/42/m1/c; the full path
	 * is the lock key.
	 */
	private static File resolveGroupFile(String moduleNameSpace, String pos, String userNameSpace, String cacheName)
	{
		return new File(resolveFile(pos, userNameSpace), moduleNameSpace + File.separator + cacheName);
	}

	/**
	 * Gets or creates the fair lock inside the map monitor but waits for it outside, so a blocked
	 * thread does not stall other paths. A thread between the two steps is not yet queued, so the
	 * holder may release and remove the lock meanwhile; the second check then retries with
	 * whatever lock the map now holds.
	 */
	private static ReentrantLock acquireLock(String filePath)
	{
		ReentrantLock lock;
		synchronized (lockMap)
		{
			lock = lockMap.get(filePath);
			if (null == lock)
			{
				lock = new ReentrantLock(true);
				lockMap.put(filePath, lock);
			}
		}
		lock.lock();
		synchronized (lockMap)
		{
			// Released and dropped from the map while this thread waited: take the path's lock anew.
			if (lockMap.get(filePath) != lock)
			{
				lock.unlock();
				return acquireLock(filePath);
			}
		}
		return lock;
	}

	/**
	 * Each group gets its own top folder ("i", "n", "u", "f", "g"), and the two user groups add
	 * the user namespace below it. Returns null only when a user group has no namespace; otherwise
	 * it always returns an instance, empty if the file was missing or unreadable.
	 */
	static <T extends Serializable> ObjectCache<T> load(String moduleNameSpace,
	        String cacheName, int cacheGroup, Converter<T> cacheConvert)
	{
		File file = null;
		if (CacheHelper.GLOBAL == cacheGroup)
		{
			file = resolveGroupFile(moduleNameSpace, "i", null, cacheName);
		}
		else if (CacheHelper.FLATTER == cacheGroup)
		{
			file = resolveGroupFile(moduleNameSpace, "n", null, cacheName);
		}
		else if (CacheHelper.USER == cacheGroup)
		{
			String userNamespace = CacheHelper.getUserNamespace();
			if (TextUtils.isEmpty(userNamespace))
			{
				LogUtils.info("_SDK_CACHE_DISK", "read user data fail for empty userId!");
				return null;
			}
			file = resolveGroupFile(moduleNameSpace, "u", userNamespace, cacheName);
		}
		else if (CacheHelper.VERSION == cacheGroup)
		{
			file = resolveGroupFile(moduleNameSpace, "f", null, cacheName);
		}
		else if (CacheHelper.USER_VERSION == cacheGroup)
		{
			String userNamespace = CacheHelper.getUserNamespace();
			if (TextUtils.isEmpty(userNamespace))
			{
				LogUtils.info("_SDK_CACHE_DISK", "read user data fail for empty userId!");
				return null;
			}
			file = resolveGroupFile(moduleNameSpace, "g", userNamespace, cacheName);
		}
		else
		{
			throw new IllegalStateException("Unsupported group type, group=" + cacheGroup + "!");
		}

		String filePath = file.getAbsolutePath();
		// Holding the path lock during the read keeps a concurrent put on the same file from
		// writing while it is read.
		ReentrantLock lock = acquireLock(filePath);
		LogUtils.info("_SDK_CACHE_DISK:WR", "Locked path[" + filePath + "]");
		try
		{
			ObjectCache<T> result = readCache(file, cacheConvert);
			LogUtils.info("_SDK_CACHE_DISK:WR", "Data[" + result.hashCode() + "] getter (" + result.getData() + ", time=" + result.mCacheTime + ")");
			return result;
		}
		finally
		{
			LogUtils.info("_SDK_CACHE_DISK:WR", "Unlock path[" + filePath + "]");
			releaseLock(filePath, lock);
		}
	}

	/**
	 * An IOException or a null decode both yield an empty instance with time 0 that still points
	 * at the file, so a later put creates it.
	 */
	private static <ET extends Serializable> ObjectCache<ET> readCache(File file, Converter<ET> cacheConvert)
	{
		ET data = null;
		try
		{
			data = readObject(file, cacheConvert);
		}
		catch (IOException e)
		{
			LogUtils.warn("_SDK_CACHE_DISK", "no object cache found!", e);
		}
		return null == data ? new ObjectCache<ET>(null, file, 0, cacheConvert) :
		        new ObjectCache<ET>(data, file, file.lastModified(), cacheConvert);
	}

	/**
	 * With a converter the stored object is handed to decode, so the file holds the encoded form
	 * rather than T itself.
	 */
	private static <ET extends Serializable> ET readObject(File file, Converter<ET> cacheConvert) throws IOException
	{
		return null == cacheConvert ? ObjectStore.openReader(file).readObject() : cacheConvert.decode(ObjectStore.openReader(file).readObject());
	}

	/**
	 * Returns false if the parent folder cannot be made. A null object deletes the file instead of
	 * writing, so put(null) clears the stored value.
	 */
	private static <ET extends Serializable> boolean writeFile(File file, ET object)
	{
		if (!FileUtils.ensureDirectory(file.getParentFile())) return false;

		if (object == null)
		{
			return FileUtils.delete(null, file);
		}

		try
		{
			ObjectStore.ObjectWriter w = ObjectStore.openWriter(file);
			w.writeObject(object);
			w.flush();
			LogUtils.info("_SDK_CACHE_DISK", "save success=" + file);

		}
		catch (IOException e)
		{
			LogUtils.warn("_SDK_CACHE_DISK", "save exception happened!", e);
			return false;
		}
		return true;
	}

	/**
	 * Removes the map entry only when no thread holds or waits for the lock, done inside the map
	 * monitor so it pairs with the identity check in acquireLock.
	 */
	private static void releaseLock(String filePath, ReentrantLock lock)
	{
		lock.unlock();
		synchronized (lockMap)
		{
			if (!lock.hasQueuedThreads() && !lock.isLocked())
			{
				lockMap.remove(filePath);
			}
		}
	}

	/**
	 * Returns the value held in memory; it does not reread the file.
	 */
	public T getData()
	{
		return mCacheData;
	}

	/**
	 * The instance monitor orders puts on one object, and the path lock orders them against loads
	 * and puts from other instances. Returns true only after a successful write, and mCacheTime
	 * then takes the file's new modification time; on failure it keeps its old value.
	 */
	public synchronized boolean put(T data)
	{
		this.mCacheData = data;
		boolean result;
		String filePath = mCacheFile.getAbsolutePath();
		ReentrantLock lock = acquireLock(filePath);
		LogUtils.info("_SDK_CACHE_DISK:WR", "Locked[" + hashCode() + "] path[" + filePath + "]");
		try
		{
			result = writeFile(mCacheFile, (null == mCacheConvert ? data :
			        mCacheConvert.encode(data)));
			if (result)
			{
				this.mCacheTime = mCacheFile.lastModified();
				LogUtils.info("_SDK_CACHE_DISK:WR", "Data[" + hashCode() + "] cached" +
				               " (" + data + ", time=" + mCacheTime + ")");
				return true;
			}
		}
		finally
		{
			LogUtils.info("_SDK_CACHE_DISK:WR", "Unlock[" + hashCode() + "] path[" + filePath + "]");
			releaseLock(filePath, lock);
		}
		return false;
	}

	@Override
	public String toString()
	{
		return "ObjectCache{" +
		        "mCacheData=" + mCacheData +
		        ", mCacheFile=" + mCacheFile +
		        ", mCacheTime=" + mCacheTime +
		        ", mCacheConvert=" + mCacheConvert +
		        '}';
	}

	/**
	 * encode runs before each write and decode after each read; decode returning null makes load
	 * treat the file as empty.
	 */
	public interface Converter<T extends Serializable>
	{
		/**
		 * return null for skip cache;
		 */
		T decode(Serializable object);

		Serializable encode(T object);
	}
}
