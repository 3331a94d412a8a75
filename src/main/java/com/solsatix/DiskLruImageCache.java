/*
 * Stores bitmaps as PNG files in one directory under the app cache dir, one file per key, named by
 * the key's MD5 hash so any string becomes a fixed 32-hex-digit name. One shared instance is
 * created on first request. Reads decode the file directly, while writes go to a temporary file
 * that is renamed into place once compression has finished.
 */
package com.solsatix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Disk cache of images under the app's cache dir, one PNG file per key (the key is usually the
 * image URL; the file name is its MD5).
 */
public class DiskLruImageCache {

    private static DiskLruImageCache instance;
    private final File dir;

    private DiskLruImageCache(Context context) {
        dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
    }

    /**
     * Synchronized so two first callers cannot build two instances. Only the first caller's
     * context is used, and its application context is kept rather than the caller's.
     */
    public static synchronized DiskLruImageCache getInstance(Context context) {
        if (instance == null)
            instance = new DiskLruImageCache(context.getApplicationContext());
        return instance;
    }

    public Bitmap getBitmap(String key) {
        File file = fileFor(key);
        // Null when no file exists for the key; decodeFile can also return null for an undecodable
        // file.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public boolean containsKey(String key) {
        return fileFor(key).exists();
    }

    public void put(String key, Bitmap bitmap) {
        File file = fileFor(key);
        // Writing to "<hash>.png.tmp" keeps a half-written PNG from ever appearing under the real
        // name; the rename runs only after try-with-resources has closed the stream.
        File tmp = new File(dir, file.getName() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the partial temp file is removed and any earlier entry for the key
            // stays as it was.
            tmp.delete();
            return;
        }
        tmp.renameTo(file);
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // Signum 1 makes the 16-byte digest a non-negative number, and zero-padding to 32
            // digits keeps leading zeros, e.g. a digest starting 0x0a yields "0a…" rather than
            // "a…".
            return new File(dir, String.format("%032x", new BigInteger(1, digest)) + ".png");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
