/*
 * Builds a POST whose whole body is the bytes of one file, sent as application/octet-stream.
 */
package com.app.baselibrary.okhttp.builder;

import com.app.baselibrary.okhttp.request.OtherRequest;
import com.app.baselibrary.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description 以单个文件为请求体的 POST 构建器
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    public RequestCall build() {
        // OkHttp reads the file when the body is written, not here, so the file must still exist
        // when the request runs.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return new OtherRequest("POST", body, url, tag, params, headers, id).build();
    }
}
