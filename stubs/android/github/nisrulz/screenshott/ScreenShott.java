// Stand-in for ScreenShott (com.github.nisrulz:screenshott), not served by the registry: saves a
// bitmap as a JPEG file in the app's external Pictures dir and returns the file.
package github.nisrulz.screenshott;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ScreenShott {
    private static final ScreenShott instance = new ScreenShott();

    private ScreenShott() {
    }

    public static ScreenShott getInstance() {
        return instance;
    }

    /** An empty file name gets a time-stamped one; ".jpg" is added when there is no extension. */
    public File saveScreenshotToPicturesFolder(Context context, Bitmap image, String filename) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            throw new IOException("No pictures folder");
        }
        String name = filename == null || filename.isEmpty() ? "screenshot_" + System.currentTimeMillis() : filename;
        if (!name.contains(".")) {
            name += ".jpg";
        }
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
