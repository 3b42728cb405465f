/*
 * Keeps lists of stream-parcelable items in a process-wide map from string keys to soft
 * references, so the memory can reclaim entries when it runs low. getList answers from the map
 * when the reference still holds a list, and otherwise runs loadCachedList on the executor
 * scheduler. putList caches a copy at once, then hands writeListToCache to the same scheduler and
 * reports failures to errorLogger. Both background paths share one read-write lock, and the
 * scheduler comes lazily from OperationSchedulerProvider.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;

import c20.a_2;

import com.vk.core.serialize.Serializer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import s10.g_2;
import s10.h_2;

import t00.b_2;

import u00.m_2;
import u00.s_2;
import u00.t_2;

import v00.d_2;

public final class ListCache {
  public static final ListCache INSTANCE;
  /**
   * A SoftReference whose referent was cleared counts as a miss in both getList and
   * loadCachedList.
   */
  private static Map<String, SoftReference<Object>> cache;
  private static final ReentrantReadWriteLock cacheLock;
  private static ListCache.ErrorLogger errorLogger;
  private static a_2<? extends s_2> schedulerProvider;
  private static final g_2 executorSchedulerLazy;

  static {
    new Handler(Looper.getMainLooper());
    INSTANCE = new ListCache();
    cache = new ConcurrentHashMap<>();
    cacheLock = new ReentrantReadWriteLock();
    executorSchedulerLazy = h_2.a(OperationSchedulerProvider.INSTANCE);
  }

  private ListCache() {
  }

  private final s_2 executorScheduler() {
    return (s_2) executorSchedulerLazy.getValue();
  }

  private static final List loadCachedList(String key) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$key");
    Map<String, SoftReference<Object>> map = cache;
    if (map == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cache");
      map = null;
    }

    // On a hit with a non-empty list, the entry is replaced with a fresh SoftReference to the same
    // list. An empty list is returned without touching the map.
    SoftReference<Object> reference = map.get(key);
    if (reference != null) {
      Object cached = reference.get();
      if (cached != null) {
        List list = (List) cached;
        if (!list.isEmpty()) {
          Map<String, SoftReference<Object>> current = cache;
          if (current == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cache");
          }
          current.put(key, new SoftReference<>(list));
        }
        return list;
      }
    }

    ReentrantReadWriteLock.ReadLock readLock = cacheLock.readLock();
    readLock.lock();
    try {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("helper");
      throw null;
    } finally {
      readLock.unlock();
    }
  }

  private static final s10.s_2 writeListToCache(String key, ArrayList list) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$key");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "$list");
    ReentrantReadWriteLock lock = cacheLock;
    ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    // A thread that already holds the write lock may reenter it, so readHoldCount stays 0 and none
    // of its read holds are dropped.
    int writeHoldCount = lock.getWriteHoldCount();
    int i = 0;
    int readHoldCount;
    if (writeHoldCount == 0) {
      readHoldCount = lock.getReadHoldCount();
    } else {
      readHoldCount = 0;
    }

    // Read locks held by this thread are released before taking the write lock and restored afterwards
    for (int j = 0; j < readHoldCount; j++) {
      readLock.unlock();
    }

    // Read holds are released first because ReentrantReadWriteLock cannot upgrade a read lock. A
    // thread with 2 read holds calling lock() here would wait on itself forever.
    ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
    writeLock.lock();
    try {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("helper");
      throw null;
    } finally {
      // Read holds are retaken while the write lock is still held, which the lock allows as a
      // downgrade, so the caller ends with exactly the holds it had.
      for (; i < readHoldCount; i++) {
        readLock.lock();
      }
      writeLock.unlock();
    }
  }

  public static final a_2 getSchedulerProvider() {
    return schedulerProvider;
  }

  private final d_2 subscribeWithErrors(t_2<?> single) {
    w00.g_2 onSuccess = result -> consume(result);
    // If errorLogger is unset, Intrinsics throws UninitializedPropertyAccessException here, before
    // anything is subscribed.
    ErrorLogger logger = errorLogger;
    if (logger == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("errorLogger");
      logger = null;
    }

    ErrorLogger finalLogger = logger;
    return single.D(onSuccess, error -> finalLogger.logError(error));
  }

  // Results of background writes are ignored
  private static final void consume(Object result) {
  }

  public final <T extends Serializer.StreamParcelable> m_2<List<T>> getList(String key) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
    Map<String, SoftReference<Object>> map = cache;
    if (map == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cache");
      map = null;
    }

    SoftReference<Object> reference = map.get(key);
    if (reference != null) {
      Object cached = reference.get();
      if (cached != null) {
        m_2 cachedList = m_2.T((List) cached);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cachedList, "just(it as List<T>)");
        return cachedList;
      }
    }

    // On a miss, loadCachedList runs on the executor scheduler and the result is delivered on the
    // scheduler from b_2.e().
    m_2 loadedList = m_2.Q(() -> loadCachedList(key)).m0(executorScheduler()).W(b_2.e());
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadedList, "fromCallable {\n         \u2026dSchedulers.mainThread())");
    return loadedList;
  }

  public final <T extends Serializer.StreamParcelable> void putList(String key, List<? extends T> value) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");

      // The copy cuts the cache off from later changes to the caller's list, and the same copy is
      // both cached and written in the background.
      ArrayList cacheList = new ArrayList<>(value);
      Map m = cache;
      if(m == null) {
         kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cache");
         m = null;
      }

      // The map is updated synchronously, so a getList right after putList finds the new list
      // without waiting for the background write.
      m.put(key, new SoftReference<>(cacheList));
      t_2 asyncResult = t_2.u(() -> writeListToCache(key, cacheList)).F(executorScheduler());
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(asyncResult, "fromCallable {\n         \u2026ribeOn(executorScheduler)");
      subscribeWithErrors(asyncResult);
   }

    public interface ErrorLogger {
        void logError(Throwable e);
    }

}
