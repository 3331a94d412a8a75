/*
 * Signup step that takes a full name and an optional profile photo. A tap on the image opens a
 * gallery-or-camera chooser through EasyImage. The picked file is sent to UCrop for a square crop
 * into a file under external storage, whose path is kept in resultPath. MainActivity relays the
 * crop result to onImageCrop, which shows the preview. On Next the name is validated and stored in
 * MainActivity. The cropped file is then uploaded if it exists, moving on to SignupForm after
 * success, or SignupForm opens directly without a photo. The static uploadImageFile and
 * getTermsAndConditions are self-contained helpers that take the activity as an argument.
 */
package com.solsatix.android.fragments.unused;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solsatix.android.GlideApp;
import com.solsatix.android.LoginActivity;
import com.solsatix.android.MainActivity;
import com.solsatix.android.R;
import com.solsatix.android.Utilities;
import com.solsatix.android.fragments.TitleFragmentSignup;
import com.solsatix.android.fragments.general.SignupForm;
import com.solsatix.android.views.IndeterminateTransparentProgressDialog;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.solsatix.android.ws.FileUploadInterface;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FileUploadInterface receives the outcome of uploadImageFile, and MainActivity.Crop lets the
 * activity forward crop results here.
 */
public class AddShortInfo extends TitleFragmentSignup implements FileUploadInterface, MainActivity.Crop {

    EditText completeName;
    EditText shortDescription;
    MainActivity mainActivity;
    private CircleImageView circleImageView;
    IndeterminateTransparentProgressDialog progress;
    private IndeterminateTransparentProgressDialog indeterminateTransparentProgressDialog;
    private View parentView;
    private File userFile;
    private int type = 0;

    /**
     * Destination of the cropped image; null until an image is picked. The Next button checks the
     * file exists, because a cancelled crop leaves no file at this path.
     */
    String resultPath;

    @Override
    public void setContentView(final View parentView) {
        this.parentView = parentView;

        mainActivity = (MainActivity) getActivity();
        // UCrop is started from the activity, so its result reaches MainActivity; this
        // registration is how the activity passes it back to onImageCrop.
        mainActivity.crop = this;
        completeName = parentView.findViewById(R.id.complete_name);
        shortDescription = parentView.findViewById(R.id.short_description);
        circleImageView = parentView.findViewById(R.id.profile_image);

        // The description field is hidden but prefilled, so isInputValid always stores this fixed
        // text as the short description.
        shortDescription.setVisibility(View.INVISIBLE);
        shortDescription.setText(getString(R.string.best_decission));
        circleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utilities.checkFilePermission(getActivity())) {
                    pickImageDialog();

                }
            }
        });
        parentView.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isInputValid()) {
                    // With no usable crop, profileImagePath is cleared and the flow continues
                    // without a photo. Otherwise upload uses flag 0, and SignupForm opens only
                    // from onFileUploadSuccessfully.
                    if (resultPath == null || !new File(resultPath).exists()) {
                        mainActivity.profileImagePath = null;
                        loadFragment(new SignupForm());
                    } else
                        uploadImageFile(0, AddShortInfo.this, new File(resultPath), getActivity());
                }
            }
        });

        parentView.findViewById(R.id.des).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTermsAndConditions(getActivity());
            }
        });

    }

    /**
     * Rejects an empty name or one containing "@" ("a@b" gets the invalid-characters error). It
     * writes to MainActivity only when both checks pass.
     */
    private boolean isInputValid() {
        String nameText = completeName.getText().toString();
        String shortDescriptionText = shortDescription.getText().toString();

        if (nameText.isEmpty()) {
            completeName.setError(getString(R.string.error_field_required));
            return false;
        } else if (nameText.contains("@")) {
            completeName.setError(getString(R.string.invalid_charecters));
            return false;
        }
        mainActivity.completeName = nameText;
        mainActivity.shortDescription = shortDescriptionText;
        return true;
    }

    private void pickImageDialog() {
        // Full-screen transparent dialog with two buttons: todayplan opens the gallery and
        // get_a_prsdogram opens the camera, each closing the dialog first.
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_Dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.dialog_camera_gallary);
        dialog.show();

        dialog.findViewById(R.id.todayplan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EasyImage.openGallery(AddShortInfo.this, 0);
            }
        });
        dialog.findViewById(R.id.get_a_prsdogram).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                EasyImage.openCamera(AddShortInfo.this, 0);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the camera whenever the first result is granted, whatever the requestCode.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            EasyImage.openCamera(AddShortInfo.this, 0);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("laifea", requestCode + ":" + resultCode);

        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Only the first picked file is used; any others are ignored.
                File files = imageFiles.get(0);

                Log.i("fesfsfea", files.getPath());

                String folderPath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
                // The result of mkdir is not checked; if the folder already exists nothing
                // changes.
                new File(folderPath).mkdir();

                String filePath = Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/";
                // The name is a random two-digit number, for example 42.jpg, so earlier picks can
                // share a name. Deleting first means the crop writes into a fresh file.
                File file = new File(filePath, (getRandomNo()) + ".jpg");
                file.delete();
                Log.i("slifejas", file.getPath());

                resultPath = file.getPath();
                Log.i("fjlaisejf", files.getPath() + "fasdf");
                // A 1:1 aspect ratio gives a square avatar; the crop runs asynchronously after
                // this method returns.
                UCrop.of(Uri.fromFile(files), Uri.fromFile(new File(resultPath)))
                        .withAspectRatio(1, 1)
                        .start(getActivity());
                // Holds the original local path until an upload replaces it with the server
                // filename, or Next clears it when no cropped file exists.
                mainActivity.profileImagePath = files.getPath();
            }



            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });
    }



    /**
     * Static so other screens can reuse it; the flag chooses the endpoint, and fileUpload receives
     * the success or failure.
     */
    public static void uploadImageFile(int flag, final FileUploadInterface fileUpload, File filePath, final Activity activity) {

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding bounds only reads the image header, which gives the MIME type without
            // loading pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath.getAbsolutePath(), options);
            Log.i("ljfasef", options.outMimeType);
            // A PNG is renamed to abcd.png in the same folder, and filePath then points to that
            // name, so the uploaded name ends in .png.
            if (options.outMimeType.equals("image/png")) {
                filePath.renameTo(new File(filePath.getParent(), "abcd.png"));
                filePath = new File(filePath.getParent(), "abcd.png");

            }

            // The network check comes after the rename, so a PNG is renamed even when nothing is
            // sent.
            if (!Utilities.isNetworkAvailable(activity)) return;
            File file = filePath;
            // create RequestBody instance from file
            MultipartBody.Part body = null;

            if (file != null) {
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);

                // MultipartBody.Part is used to send also the actual file name
                body =
                        MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            }
            try {
                Log.i("fasfwefeasf", "" + body.body().contentLength());
            } catch (IOException e) {
                e.printStackTrace();
            }


            final IndeterminateTransparentProgressDialog progress = IndeterminateTransparentProgressDialog.show(activity);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> call;

            // 0 calls uploadImage with no auth header; 1 uploads a feed image, 2 an event image,
            // and any other value goes to uploadInspiron. All but 0 send the bearer token.
            if (flag == 0)
                call = apiService.uploadImage(body);
            else if (flag == 1) {
                call = apiService.uploadFeedImage("Bearer " + LoginActivity.user.getToken(), body);
            } else if (flag == 2) {
                call = apiService.uploadEventImage("Bearer " + LoginActivity.user.getToken(), body);
            } else call = apiService.uploadInspiron("Bearer " + LoginActivity.user.getToken(), body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    progress.cancel();
                    int statusCode = response.code();
                    Log.i("fasdfasdf", "" + response.code());
                    if (statusCode == 200) {

                        try {
                            String re = response.body().string();
                            Log.i("thersafesf", re);
                            JSONObject jsonObject = new JSONObject(re);
                            // The server's "filename" value is what the caller receives, not the
                            // local path.
                            String imagName = jsonObject.getString("filename");
                            fileUpload.onFileUploadSuccessfully(imagName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    } else {

                        try {
                            // onFileUploadFail runs only if reading the error body succeeds; an
                            // IOException here skips it.
                            Utilities.handleErrorResponse(activity, statusCode, response.errorBody().string(), null);
                            fileUpload.onFileUploadFail();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Utilities.showErrorDialog(activity, t.getMessage());
                    fileUpload.onFileUploadFail();
                    progress.cancel();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onFileUploadSuccessfully(String imagName) {
        // Replaces the local path with the server filename that SignupForm will use.
        mainActivity.profileImagePath = imagName;
        loadFragment(new SignupForm());
    }

    @Override
    public void onFileUploadFail() {


    }

    @Override
    public void onImageCrop(int requestCode, int resultCode, Intent data) {
        // Reacts only to requestCode 69 with RESULT_OK. Glide's memory cache is cleared and both
        // caches are skipped because a reused random name can hold new image content at the same
        // path.
        if (requestCode == 69 && resultCode == Activity.RESULT_OK) {
            Log.i("mylaijfe", resultPath);
            GlideApp.get(getActivity()).clearMemory();
            Log.i("fdoingit", resultPath);
            GlideApp.with(getActivity())
                    .load(resultPath)
                    .override(300, 300)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .into(circleImageView);
        }


    }

    private int getRandomNo() {
        Random rand = new Random();

        // Generate random integers in range 10 to 99
        int rand_int1 = rand.nextInt(90) + 10;
        return rand_int1;
    }

    /**
     * Looks the type up from the extension found in the URL; it returns null when the extension is
     * unknown to MimeTypeMap.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static final String getFileExtension(String fileName) {
        String[] parts = "image.jpg".split("\\.");
        return parts[parts.length - 1];
    }


    /**
     * Fetches the terms with Basic auth built by Utilities and shows the "tos" text in a large
     * info dialog. A non-200 reply only logs the error body and shows nothing to the user.
     */
    public static void getTermsAndConditions(final Activity activity) {
        if (!Utilities.isNetworkAvailable(activity)) return;
        final IndeterminateTransparentProgressDialog indeterminateTransparentProgressDialog = IndeterminateTransparentProgressDialog.show(activity);
        try {
            Log.i("alert******", "Send Image WithRetrofit");
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            Call<ResponseBody> call = apiService.getTermsAndService("Basic " + Utilities.getEncodedBase64Password());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    indeterminateTransparentProgressDialog.cancel();
                    Log.i("rgdsgsrd", response.code() + "");
                    if (response.code() == 200) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            Utilities.showInfoDialogBig(activity, activity.getString(R.string.terms_and_conditions), jsonObject.getString("tos"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            Log.i("liejflsiajfe", response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // On failure the dialog is closed and the error message is shown to the user.
                    call.cancel();
                    t.printStackTrace();
                    Log.i("fsafesa", "fsefsae");
                    indeterminateTransparentProgressDialog.cancel();
                    Utilities.showErrorDialog(activity, t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showCameraGallaryDialogPicker() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.add_short_info;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean hideRightIcon() {
        return true;
    }
}
