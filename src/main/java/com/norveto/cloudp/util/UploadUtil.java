/*
 * Builds a multipart POST from a local file plus optional text fields and sends it on OkHttp's
 * queue. It reports to the listener in a fixed order: initUpload with the size, then running byte
 * counts from ProgressFileBody, then one onUploadDone. One shared instance holds the client and
 * the latest call, which disconnect cancels. The listener is read once per upload, so replacing it
 * later does not redirect an upload already started.
 */
package com.norveto.cloudp.util;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads a file as a multipart form, reporting its size, the bytes sent so far and the server's
 * answer to an OnUploadProcessListener. The callbacks come from the upload thread.
 */
public class UploadUtil {

    private static final String TAG = "UploadUtil";

    /** onUploadDone codes: the message is the server's answer only on success. */
    public static final int UPLOAD_SUCCESS_CODE = 1;
    public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;

    /**
     * Created lazily under the class lock by getInstance; every caller shares it, its client and
     * its current call.
     */
    private static UploadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private OnUploadProcessListener onUploadProcessListener;
    /**
     * Holds only the most recently started upload; starting another replaces it, so disconnect
     * then cancels only the newer one.
     */
    private Call call;

    public static synchronized UploadUtil getInstance() {
        if (instance == null) {
            instance = new UploadUtil();
        }
        return instance;
    }

    public Uri convertToJpg(String srcPath, String targetPath) {
        return MyUtil.getInstance().convertToJpg(srcPath, targetPath);
    }

    public Bitmap getBitmap(ContentResolver resolver, Uri uri) {
        // try-with-resources closes the stream. A null result comes either from a read failure
        // here or from bytes BitmapFactory cannot decode.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /**
     * Posts the file of the Uri under fileKey, with params as further form fields.
     */
    public void uploadFile(Context context, String fileKey, String url, Map<String, String> params, Uri uri) {
        // Captured once, so this upload's callbacks keep reporting to the listener that was set
        // when it started.
        final OnUploadProcessListener listener = onUploadProcessListener;
        // Only the Uri's path is used, read as a file system path. A missing path, or one that is
        // not a regular file, ends with UPLOAD_FILE_NOT_EXISTS_CODE on the caller's thread and
        // sends nothing.
        final File file = uri == null || uri.getPath() == null ? null : new File(uri.getPath());
        if (file == null || !file.isFile()) {
            if (listener != null) {
                listener.onUploadDone(UPLOAD_FILE_NOT_EXISTS_CODE, "file not exists");
            }
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        // The file part comes after all params fields and carries the file's own name.
        builder.addFormDataPart(fileKey, file.getName(), new ProgressFileBody(file, listener));
        if (listener != null) {
            // Reported before the request is queued, so the size always arrives before any
            // progress count.
            listener.initUpload((int) file.length());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload failed", e);
                // A failure caused by disconnect's cancel is only logged, so the listener gets no
                // error for it.
                if (listener != null && !call.isCanceled()) {
                    listener.onUploadDone(UPLOAD_SERVER_ERROR_CODE, "upload failed: " + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the listener check, so it is consumed either way;
                // string() also closes it. A missing body gives an empty message.
                String body = response.body() == null ? "" : response.body().string();
                if (listener == null) {
                    return;
                }
                // Only 2xx codes count as success. For example, a 500 reply reports
                // UPLOAD_SERVER_ERROR_CODE with "upload failed: 500" and discards the body.
                if (response.isSuccessful()) {
                    listener.onUploadDone(UPLOAD_SUCCESS_CODE, body);
                } else {
                    listener.onUploadDone(UPLOAD_SERVER_ERROR_CODE, "upload failed: " + response.code());
                }
            }
        });
    }

    /**
     * Stops the upload in progress, if any; its listener then hears nothing more.
     */
    public void disconnect() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /** The file's bytes, reporting the count sent after each chunk. */
    private static class ProgressFileBody extends RequestBody {
        private final File file;
        private final OnUploadProcessListener listener;

        ProgressFileBody(File file, OnUploadProcessListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            return MediaType.parse(type == null ? "application/octet-stream" : type);
        }

        @Override
        public long contentLength() {
            // Declared size of the part; it has to equal what writeTo sends, since both read the
            // same file.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            try (Source source = Okio.source(file)) {
                okio.Buffer buffer = new okio.Buffer();
                long sent = 0;
                long read;
                // Reads up to 8192 bytes per pass, and sink.write moves exactly the bytes read.
                // For example, reads of 8192, 8192 and 3616 bytes from a 20000-byte file report
                // 8192, 16384 and 20000.
                while ((read = source.read(buffer, 8192)) != -1) {
                    sink.write(buffer, read);
                    sent += read;
                    if (listener != null) {
                        // Runs on the thread that writes the request, between chunks, so a slow
                        // listener slows the upload itself.
                        listener.onUploadProcess((int) sent);
                    }
                }
            }
        }
    }

    public interface OnUploadProcessListener {
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int progress);

        void initUpload(int fileSize);
    }
}
