package com.bribevan.qiaob.utils;

import com.brivoza.abroads.App;
import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Disk cache of the splash advert image (one entry in a DiskLruCache under the app's cache dir).
 */
public class DiskLruCacheUtils {

    public static class Companion {
        private static final String KEY = "splash_ad";
        private static DiskLruCache cache;

        private static synchronized DiskLruCache cache() throws IOException {
            File dir = new File(App.getContext().getCacheDir(), "ad");
            if (cache == null || cache.isClosed() || !dir.equals(cache.getDirectory())) {
                cache = DiskLruCache.open(dir, 1, 1, 20 * 1024 * 1024);
            }
            return cache;
        }

        /** Stores the advert read from the stream, replacing the previous one. */
        public static void saveADCache(InputStream inputStream) {
            DiskLruCache.Editor editor = null;
            try {
                editor = cache().edit(KEY);
                if (editor == null) return;
                try (OutputStream out = new FileOutputStream(editor.getFile(0))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = inputStream.read(buffer)) != -1; ) out.write(buffer, 0, n);
                }
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (editor != null) editor.abortUnlessCommitted();
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }

        public static boolean hasADCache() {
            return getADCachePath() != null;
        }

        /** Absolute path of the cached advert file, or null when none is cached. */
        public static String getADCachePath() {
            try {
                DiskLruCache.Value value = cache().get(KEY);
                return value == null ? null : value.getFile(0).getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }

        public static void deleteADCache() {
            try {
                cache().remove(KEY);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
