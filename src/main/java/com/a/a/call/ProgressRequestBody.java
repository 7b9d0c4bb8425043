/*
 * Wraps another RequestBody, passing through its content type and length, and counts bytes as
 * OkHttp writes them. A listener receives the running total and the full length after every chunk.
 */
package com.a.a.call;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private RequestBody delegate;
    private ProgressListener listener;


    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.delegate = requestBody;
        this.listener = progressListener;
    }


    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The delegate writes into a buffer over a fresh CountingSink, which sees the data in
        // chunks as the buffer emits them. Each writeTo therefore starts counting from zero.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        //写入
        delegate.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * An IOException from the delegate is turned into -1, the value OkHttp treats as an unknown
     * length.
     */
    @Override
    public long contentLength() {
        long contentLength = 0L;
        try {
            contentLength = delegate.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
            contentLength = -1L;
        }
        return contentLength;
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength);
    }

    private final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0L;

        private CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            //获取发送的byte
            bytesWritten += byteCount;
            // contentLength() is asked of the delegate again for every chunk, and the listener
            // runs on the writing thread.
            listener.onProgress(bytesWritten, contentLength());
        }


    }
}
