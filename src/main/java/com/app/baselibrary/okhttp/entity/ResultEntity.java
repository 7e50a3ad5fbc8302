/*
 * Gson target for the server's response envelope: status and result codes, a message and a typed
 * payload.
 */
package com.app.baselibrary.okhttp.entity;

/**
 * description 接口返回的信封。服务器用大写字段（StatusCode、ResultCode、Content、Extend）
 * 或小写字段（statusCode、resultCode、content、extend）；getter 读小写字段。
 */
public class ResultEntity<T> {
    public int StatusCode;
    public int ResultCode;
    public String Content;
    public T Extend;

    /**
     * When a response uses the capitalized names, these stay 0 or null and the getters return
     * that, while the values sit in the public fields.
     */
    private int statusCode;
    private int resultCode;
    private String content;
    private T extend;

    public int getStatusCode() {
        return statusCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return content;
    }

    public T getExtend() {
        return extend;
    }
}
