/*
 * Builds a POST body from string parameters, as a URL-encoded form when no files are given and as
 * multipart/form-data otherwise, then posts it with the url, tag and headers the base class set.
 */
package com.app.baselibrary.okhttp.request;

import java.io.File;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * description 表单 POST；带文件时改为 multipart，每个文件都用同一个表单名 fileKey，文件名取自 Map 的键
 */
public class PostFormRequest extends OkHttpRequest {
    private String fileKey;
    private Map<String, File> files;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           String fileKey, Map<String, File> files, int id) {
        super(url, tag, params, headers, id);
        this.fileKey = fileKey;
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // A null or empty file map keeps the plain form body; e.g. params {a=1, b=null} are sent
        // as a=1&b=.
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Null values are sent as empty strings, so a key with no value still appears
                    // in the body.
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            // The content type is guessed from the File's own name, not the map key; a name the
            // guess does not know falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            // With fileKey "image" and map key "front.jpg", the part header reads name="image";
            // filename="front.jpg", and each further file repeats name="image".
            multipart.addFormDataPart(fileKey, file.getKey(), RequestBody.create(mediaType, file.getValue()));
        }
        return multipart.build();
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
