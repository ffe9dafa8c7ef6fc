/*
 * Builder collects the paths and options, and its launch hands them to a new Luban instance.
 * Luban.launch posts onStart and queues one job per path on a static single-thread executor. Each
 * job runs compress, then posts onSuccess or onError to the main thread through handler. Because
 * every instance shares that one thread, images from all launches are compressed one at a time in
 * queue order, and results come back in load order. The listener gets one onStart per image, not
 * one per launch.
 */
package com.weldaro.readbook.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.weldaro.readbook.util.BitmapUtil;
import com.weldaro.readbook.util.ExifInterfaceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片压缩. Each image is decoded at a reduced size (its longer side at most MAX_SIDE pixels),
 * turned upright by its EXIF orientation and saved as a JPEG in the target folder. Images
 * smaller than the ignoreBy size (in KB) are passed on as they are. The work runs in the
 * background; the listener hears about each image on the main thread.
 * <pre>
 * Luban.with(context).load(paths).ignoreBy(100).setTargetDir(dir)
 *         .setCompressListener(listener).launch();
 * </pre>
 */
public class Luban {

    /**
     * The sample size doubles until the longer side fits within MAX_SIDE times the sample size.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int QUALITY = 60;

    /**
     * One thread shared by every instance and never shut down in this class, so jobs from separate
     * launches wait behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final List<String> paths;
    private final int ignoreSize;
    private final String targetDir;
    private final OnCompressListener listener;
    /**
     * Main-looper handler, so listener calls reach the UI thread whichever thread called launch.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Takes the builder's list object itself, not a copy of it.
     */
    private Luban(Builder builder) {
        paths = builder.paths;
        ignoreSize = builder.ignoreSize;
        targetDir = builder.targetDir;
        listener = builder.listener;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        /**
         * The threshold is 100 KB when ignoreBy is never called.
         */
        private int ignoreSize = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> paths) {
            this.paths.addAll(paths);
            return this;
        }

        /**
         * Images up to this size in KB are not compressed.
         */
        public Builder ignoreBy(int size) {
            // With 0 only empty files pass through unchanged; a negative value sends every file to
            // compression.
            ignoreSize = size;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Starts compressing every loaded image in the background.
         */
        public void launch() {
            // This writes the builder's own field, so later launches of the same builder keep the
            // cache folder.
            if (targetDir == null) {
                // Without a folder the compressed files go to the app's cache.
                targetDir = context.getCacheDir().getAbsolutePath();
            }
            // Each call builds a new Luban, so launching one builder twice sends the same paths
            // again.
            new Luban(this).launch();
        }
    }

    private void launch() {
        for (String path : paths) {
            // Posted before the job is queued. When launch runs on the main thread, every onStart
            // arrives before any result.
            handler.post(() -> {
                if (listener != null) {
                    listener.onStart();
                }
            });
            // Catches Exception only. An Error such as OutOfMemoryError escapes the job, and the
            // listener then gets neither onSuccess nor onError for that image.
            EXECUTOR.execute(() -> {
                try {
                    File file = compress(path);
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(file);
                        }
                    });
                } catch (Exception e) {
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onError(e);
                        }
                    });
                }
            });
        }
    }

    private File compress(String path) throws IOException {
        File source = new File(path);
        // A missing path or a directory fails with an IOException and is not passed on.
        if (!source.isFile()) {
            throw new IOException("no image at " + path);
        }
        // With ignoreSize 100 the limit is 102400 bytes. A 90 KB file comes back as the original
        // File, not a copy in targetDir, while a 150 KB file is compressed. The long
        // multiplication keeps large thresholds from overflowing int.
        if (source.length() <= ignoreSize * 1024L) {
            return source;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longerSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // A 4000-pixel side goes 1, 2, 4: 4000 is above 1280 and 2560 but not above 5120, so it
        // decodes at about 1000 pixels. A 2600-pixel side also reaches 4 and ends near 650, well
        // under MAX_SIDE. If the bounds were not read, both sides are -1 and the size stays 1.
        while (longerSide > MAX_SIDE * sampleSize) {
            sampleSize *= 2;
        }
        // Fresh Options so inJustDecodeBounds is off and this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A bitmap that BitmapUtil.isUseful rejects is treated as undecodable, and the listener
        // gets it through onError.
        if (!BitmapUtil.isUseful(bitmap)) {
            throw new IOException("can't decode " + path);
        }
        // Only a positive degree rotates; 0 keeps the decoded bitmap as it is.
        int degree = ExifInterfaceUtil.getDegree(path);
        if (degree > 0) {
            bitmap = BitmapUtil.rotateBitmap(bitmap, degree, true);
        }

        File dir = new File(targetDir);
        // Creates the folder on first use. It fails when the path exists as a file or when mkdirs
        // cannot make it.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + targetDir);
        }
        // The name is the time in milliseconds plus the first 8 characters of a random UUID, so
        // two images saved in the same millisecond still get different names.
        File target = new File(dir, System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            // Always writes JPEG whatever the source format, so a PNG loses its transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // Recycled in finally so the pixel memory is freed even when writing fails; the caller
            // gets only the File.
            bitmap.recycle();
        }
        return target;
    }
}
