/*
 * Turns text parameters and file parts into an OkHttp POST body: a multipart form when files are
 * present, a URL-encoded form otherwise. buildRequestBody makes the body, and wrapRequestBody
 * wraps it for progress reporting when a callback is given. buildRequest then posts the result.
 * Progress is handed to NetHub's delivery as a fraction of the total length.
 */
package com.a.a.call;

import com.network.http.NetHub;
import com.a.a.builder.MultipartBuilder.FilePart;
import com.network.http.callback.ProgressCallback;

import java.io.File;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MultipartRequest extends BaseRequest {


    private List<FilePart> files;

    public MultipartRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<FilePart> files) {
        super(url, tag, params, headers);
        this.files = files;
    }

    /**
     * Looks up the type from the file name's extension through the JDK's FileNameMap. A name with
     * no known extension gets application/octet-stream.
     */
    private String getMimeType(String path) {
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
        if (null == contentType) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }


    /**
     * 添加不携带文件的表单元素(x-www-form-urlencode)
     */
    private void addFormParams(FormBody.Builder formBodyBuilder) {

        if (params == null || params.isEmpty()) {
            // With null or empty params, one fixed pair is added so the form body is never empty.
            formBodyBuilder.add("1", "1");
        } else {
            Set<String> keys = this.params.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = i.next();
                formBodyBuilder.add(key, this.params.get(key));
            }
        }
    }

    /**
     * 添加携带文件的表单数据的部分元素
     */
    private void addPartParams(MultipartBody.Builder multipartBodyBuilder) {

        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
                String key = i.next();
                // Each parameter becomes its own part with a hand-built Content-Disposition
                // header. A null media type means the part carries no Content-Type.
                multipartBodyBuilder.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key))
                );
            }
        }
    }

    @Override
    protected RequestBody buildRequestBody() {

        RequestBody requestFormBody = null;
        // A null or empty file list takes the URL-encoded branch, even when the request came from
        // the multipart builder.
        if (files != null && !files.isEmpty()) {
            //multipart/form-data
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            /**添加除文件之外的表单元素**/
            addPartParams(multipartBodyBuilder);

            for (int i = 0; i < files.size(); i++) {
                FilePart filePart = files.get(i);
                String fileKey = filePart.getName(); //服务器端获取文件对应的名称
                String fileName = filePart.getFileName();
                File file = filePart.getFile();
                // The MIME type is derived from the reported file name, not the File's path, so
                // "CropImage.jpeg" is sent as image/jpeg whatever the file is called on disk.
                multipartBodyBuilder.addFormDataPart(fileKey, fileName, RequestBody.create(MediaType.parse(getMimeType(fileName)), file));
            }

            requestFormBody = multipartBodyBuilder.build();
        } else {
            // x-www-form-urlencoded
            FormBody.Builder formBodyBuilder = new FormBody.Builder();

            /**添加只有文本参数的表单元素*/
            addFormParams(formBodyBuilder);

            requestFormBody = formBodyBuilder.build();
        }


        return requestFormBody;
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, final ProgressCallback callBack) {
        RequestBody progressRequestBody = requestBody;
        // Without a callback, the body is returned unwrapped and no progress is counted.
        if (callBack != null) {
            progressRequestBody = new ProgressRequestBody(requestBody, new ProgressRequestBody.ProgressListener() {
                @Override
                public void onProgress(final long bytesWritten, final long contentLength) {
                    // Each update is posted to NetHub's delivery instead of calling back directly
                    // from the thread writing the body.
                    NetHub.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            // 1.0f forces float division, so 512 of 2048 bytes gives 0.25. When
                            // the length is unknown (-1), the value comes out negative.
                            callBack.onProgress(1.0f * bytesWritten / contentLength);
                        }
                    });
                }
            });
        }
        return progressRequestBody;
    }

    @Override
    protected Request buildRequest(Request.Builder requestBuilder, RequestBody body) {

        // body is the one built here, possibly wrapped for progress.
        return requestBuilder.post(body).build();
    }
}
