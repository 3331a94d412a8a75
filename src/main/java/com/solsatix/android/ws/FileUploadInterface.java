package com.solsatix.android.ws;

/**
 * Result of an image upload: the stored image name on success.
 */
public interface FileUploadInterface {

    void onFileUploadSuccessfully(String imageName);

    void onFileUploadFail();
}
