package com.app.baselibrary.okhttp.builder;

import com.app.baselibrary.okhttp.request.PostFormRequest;
import com.app.baselibrary.okhttp.request.RequestCall;

import java.io.File;
import java.util.Map;

/**
 * description 表单 POST 构建器，可附带文件（multipart）
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private String fileKey;
    private Map<String, File> files;

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /**
     * Every file is sent under the form name key, with its map key as the file name.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        this.fileKey = key;
        this.files = files;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers, fileKey, files, id).build();
    }
}
