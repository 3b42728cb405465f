package app.notify.image;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * LRU-кеш для хранения битмап скаченных ресурсов
 */
public class BitmapLruCache extends androidx.collection.LruCache<String, Bitmap> {

    public BitmapLruCache(@NonNull ImageDownloadManagerImpl manager, int maxMemory) {
        super(maxMemory);
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        int bitmapByteCount = value.getByteCount();
        // Rounds down: a 1000x1000 ARGB_8888 bitmap (4,000,000 bytes) counts as 3906, and under
        // 1024 bytes counts as 0.
        return bitmapByteCount / 1024;
    }
}
