// Stand-in for the VOD upload SDK's client (not served), a small working one: start() reports each added
// file as started, then PUTs it, on a background thread, to the address given by setUploadAuthAndAddress
// with the auth in the "Authorization" header, and reports success or failure on the main thread.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VODUploadClientImpl {
    private final Handler mainHandler;
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String path, VodInfo vodInfo) {
        files.add(new UploadFileInfo(path, vodInfo));
    }

    public void setUploadAuthAndAddress(UploadFileInfo fileInfo, String auth, String address) {
        fileInfo.auth = auth;
        fileInfo.address = address;
    }

    public void start() {
        // Each added file starts at once on its own thread, so several PUTs run together and their
        // results arrive in any order. The SDK's client instead uploads its list one file after
        // another.
        for (final UploadFileInfo file : files) {
            callback.onUploadStarted(file);
            new Thread(() -> upload(file)).start();
        }
    }

    private void upload(UploadFileInfo file) {
        String code = null;
        String message = null;
        if (file.auth == null || file.address == null) {
            code = "NoAuthOrAddress";
        } else {
            Request request = new Request.Builder().url(file.address).header("Authorization", file.auth)
                    .put(RequestBody.create(null, new File(file.filePath))).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    code = String.valueOf(response.code());
                    message = response.message();
                }
            } catch (Exception e) {
                code = e.getClass().getSimpleName();
                message = e.getMessage();
            }
        }
        final String failCode = code;
        final String failMessage = message;
        mainHandler.post(() -> {
            if (failCode == null) {
                callback.onUploadSucceed(file);
            } else {
                callback.onUploadFailed(file, failCode, failMessage);
            }
        });
    }
}
