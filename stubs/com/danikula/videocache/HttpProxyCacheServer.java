package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for com.danikula:videocache (not served by any Maven registry here). It runs no local
 * proxy: a url whose file is already in the cache directory is answered with that file's uri,
 * any other url is returned as is, so the player streams it directly.
 */
public class HttpProxyCacheServer {

    private final File cacheDirectory;
    private final int maxCacheFilesCount;

    private HttpProxyCacheServer(Builder builder) {
        this.cacheDirectory = builder.cacheDirectory;
        this.maxCacheFilesCount = builder.maxCacheFilesCount;
    }

    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        if (cached != null && cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        return url;
    }

    private File getCacheFile(String url) {
        if (url == null || cacheDirectory == null) {
            return null;
        }
        String name = Integer.toHexString(url.hashCode());
        String last = Uri.parse(url).getLastPathSegment();
        int dot = last == null ? -1 : last.lastIndexOf('.');
        if (dot >= 0 && last.length() - dot <= 5) {
            name += last.substring(dot);
        }
        return new File(cacheDirectory, name);
    }

    public static final class Builder {

        private File cacheDirectory;
        private int maxCacheFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            this.cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            this.cacheDirectory = file;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCacheFilesCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
