/*
 * Wraps a typed data payload, which is readable only through getData.
 */
package com.obletix.auth.retrofit.obletix;

public final class ApiResponse<T> {

    private T data;

    public final T getData() {
        return data;
    }
}
