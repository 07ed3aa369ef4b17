/*
 * Holds an integer response code and a typed data payload, each readable only through its getter.
 */
package com.obletix.api.retrofit.obletix;

public final class ApiResponse<T> {

    private int code;
    private T data;

    public final int getCode() {
        return code;
    }

    public final T getData() {
        return data;
    }

}
