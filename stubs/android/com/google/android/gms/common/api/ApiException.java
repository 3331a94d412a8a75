// Stand-in for ApiException (com.google.android.gms:play-services-base), part of the sign-in
// service not rebuilt here.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
