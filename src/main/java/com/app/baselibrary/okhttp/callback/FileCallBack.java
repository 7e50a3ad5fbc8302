/*
 * Streams a response body into a file in 2048-byte chunks, posting a progress update through
 * OkHttpUtils' delivery executor after each chunk, and returns the written file as the parsed
 * result.
 */
package com.app.baselibrary.okhttp.callback;

import com.app.baselibrary.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * description 把响应体存成 destFileDir/destFileName，并在主线程报告进度
 */
public abstract class FileCallBack extends Callback<File> {
    private String destFileDir;
    private String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File dir = new File(destFileDir);
        // Missing folders are created first so the output stream can open the file; an existing
        // file of that name is overwritten.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        final long total = response.body().contentLength();
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] buf = new byte[2048];
            long sum = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // A final copy is captured because the Runnable runs later while sum keeps
                // growing; e.g. reads of 2048, 2048 and 904 bytes of a 5000-byte body report
                // 0.4096, 0.8192 and 1.0.
                final long finalSum = sum;
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(finalSum * 1.0f / total, total, id);
                    }
                });
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
        return file;
    }
}
