/*
 * Gathers a URL, headers, text parameters and an ordered list of file parts, then passes them to
 * MultipartRequest on build. addFile appends to the list in call order, while the other setters
 * replace their field outright.
 */
package com.a.a.builder;

import com.a.a.call.MultipartRequest;
import com.a.a.call.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MultipartBuilder extends RequestBuilder {

    /**
     * Starts empty and is never null, so MultipartRequest always receives a list. If no file was
     * added, the request falls back to a URL-encoded form body.
     */
    private List<FilePart> files = new ArrayList<>();

    public MultipartBuilder addFile(String name, String fileName, File file) {
        files.add(new FilePart(name, fileName, file));
        return this;
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public RequestCall build() {

        return new MultipartRequest(url, tag, params, headers, files).build();
    }

    @Override
    public RequestBuilder addHeader(String key, String val) {
        if (headers == null) {
            // The map is created lazily on the first header. An IdentityHashMap keeps equal names
            // held in distinct String objects as separate entries.
            headers = new IdentityHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public RequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public RequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }


    /**
     * Holds one file upload: the form field name, the file name reported to the server, and the
     * file itself. The constructor is private, so instances come only from addFile.
     */
    public static class FilePart {
        private String name;
        private String fileName;
        private File file;

        private FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }

        public String getName() {
            return name;
        }

        public String getFileName() {
            return fileName;
        }

        public File getFile() {
            return file;
        }
    }


}
