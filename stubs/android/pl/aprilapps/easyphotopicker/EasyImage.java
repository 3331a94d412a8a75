// Stand-in for EasyImage (pl.aprilapps:easyphotopicker, old static API), not served by the
// registry: only the members the app calls. The gallery returns a content Uri that is copied into
// a file in the cache dir; the camera returns its thumbnail bitmap, written to such a file.
// Request codes: GALLERY_REQUEST or CAMERA_REQUEST plus the caller's type (0..255).
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public final class EasyImage {
    public static final int GALLERY_REQUEST = 0x1100;
    public static final int CAMERA_REQUEST = 0x1200;

    public enum ImageSource {
        GALLERY, CAMERA
    }

    private EasyImage() {
    }

    public static void openGallery(Fragment fragment, int type) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(intent, GALLERY_REQUEST + (type & 0xff));
    }

    public static void openCamera(Fragment fragment, int type) {
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST + (type & 0xff));
    }

    /** Results of other requests are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callbacks) {
        ImageSource source;
        if ((requestCode & ~0xff) == GALLERY_REQUEST) {
            source = ImageSource.GALLERY;
        } else if ((requestCode & ~0xff) == CAMERA_REQUEST) {
            source = ImageSource.CAMERA;
        } else {
            return;
        }
        int type = requestCode & 0xff;
        if (resultCode != Activity.RESULT_OK || data == null) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File dir = new File(activity.getCacheDir(), "EasyImage");
            dir.mkdirs();
            File file = new File(dir, "image_" + System.currentTimeMillis() + ".jpg");
            if (source == ImageSource.GALLERY) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
                if (bitmap == null) {
                    throw new IOException("The camera returned no picture");
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            callbacks.onImagesPicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }
}
