/*
 * Network helpers: three ways to download a file or image, a multipart image upload, and a
 * hand-off of APK downloads to Android's DownloadManager. Each download names its target file
 * after the text that follows the URL's last "/", and none of them overwrites a file that already
 * exists; DownloadForSystem installs the existing APK instead. downloadFile and
 * downloadImgForOkhttp return at once and finish on OkHttp's callback thread. downloadImgForGlide
 * and uploadImg block the calling thread, so they belong off the main thread. Calls share no
 * state, and each OkHttp-based method builds its own client.
 */
package com.tg.bookreader.util.upload;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.tg.bookreader.GlideApp;
import com.tg.bookreader.interfaces.DownloadListener;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.receiver.DownCompleteReceiver;
import com.tg.bookreader.util.BitmapUtil;
import com.tg.bookreader.util.FileUtils;
import com.tg.bookreader.util.InstallUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class DownloadAndUpload {
    final static String TAG = "DownloadAndUpload";

    public static void downloadFile(final String urlStr, final String savePath, final DownloadListener listener) {
        File dirFile = new File(savePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        final File file = new File(dirFile, fileName);
        // When the file already exists the method returns without calling the listener, so no
        // success or failure callback follows.
        if (file.exists()) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlStr)
                .build();
        // enqueue returns at once. Both callbacks run on an OkHttp background thread, so listener
        // methods run there too.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                if (listener!=null) {
                    listener.onDownloadFailed();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buf = new byte[2048];
                int len = 0;
                // 服务器返回错误时不保存错误页
                if (!response.isSuccessful()) {
                    // The body is closed before reporting so the connection is released. onFailure
                    // is reused so the listener sees HTTP errors the same way as network failures.
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = response.body().byteStream();
                long total = response.body().contentLength();

                FileOutputStream fos = new FileOutputStream(file);
                long sum = 0;
                try {
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // This is the percentage of bytes written against the declared length. For
                        // example, 512 of 2048 bytes gives (int)(0.25 * 100) = 25. The float keeps
                        // the division from dropping to 0, as integer division would.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        if (listener != null) {
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                } catch (IOException e) {
                    // 中途断开：删掉不完整的文件，下次重新下载
                    file.delete();
                    onFailure(call, e);
                    return;
                } finally {
                    // This runs on every path, including after the delete above, so both streams
                    // are closed whether or not the copy finished.
                    is.close();
                    fos.close();
                }
                // 下载完成
                if (listener != null) {
                    listener.onDownloadSuccess();
                }
            }
        });
    }

    //使用okhttp下载图片
    public static void downloadImgForOkhttp(final String urlStr, final String savePath) throws Exception {
        File dirFile = new File(savePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        final File file = new File(dirFile, fileName);
        //如果下载过就不下了

        if (file.exists()) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlStr)
                .build();
        // A failure here is only logged. The caller gets no callback, and its call has already
        // returned.
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.e("PageFactoryNetWork","图片下载保存错误");
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) {
                // decodeStream returns null when the body is not an image it can decode, and then
                // no file is written.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if(!(bitmap==null)){
                    FileUtils.saveFile(bitmap,file.getAbsolutePath());
                }
            }
        });
    }

    //使用Glide下载图片，会阻塞当前线程直到图片加载完成
    public static void downloadImgForGlide(final Context context,final String urlStr, final String savePath) throws Exception {
        RequestBuilder<Bitmap> requestBuilder = GlideApp.with(context)
                .asBitmap()
                .load(urlStr)
                .centerCrop();
        FutureTarget<Bitmap> futureTarget = requestBuilder.submit();
        // get() blocks until Glide has loaded and center-cropped the image. If loading fails it
        // throws, so this method throws too.
        Bitmap bitmap = futureTarget.get();

        File dirFile = new File(savePath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        final File file = new File(dirFile, fileName);
        // The image is fetched before this check, so an existing file still costs a load but is
        // never overwritten.
        if (!file.exists()) {
            FileUtils.saveFile(bitmap,file.getAbsolutePath());
        }
    }

    public static BaseResponse uploadImg(String urlStr, List<String> imgStrList) {
        MultipartBody requestBody  = null;

        BaseResponse baseResponse;
        OkHttpClient client = new OkHttpClient();
        try {
            // Every image goes under the same form field, "file". An empty list leaves the builder
            // with no parts, and OkHttp's build() then throws IllegalStateException, which ends in
            // the 500 response below.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String imgString : imgStrList) {
                //将图片进行压缩
                String filePath = BitmapUtil.compressImage(imgString);
                File file = new File(filePath);
                // The path returned by compressImage is what gets uploaded, not the caller's
                // original, and the part's file name comes from that path.
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
            }
            requestBody = builder.build();
            Request request = new Request.Builder()
                    .url(urlStr)
                    .post(requestBody)
                    .build();

            //为本次上传单独设置读取超时时间
            client = client.newBuilder()
                    .readTimeout(20000, TimeUnit.MILLISECONDS)
                    .build();
            // The client built just above keeps the original's settings and changes only the read
            // timeout, to 20 seconds. execute() then blocks until the server answers or that
            // timeout passes.
            Call call = client.newCall(request);
            Response response = call.execute();

            baseResponse = JsonTools.parseModel(response.body().string(), BaseResponse.class);
            if (baseResponse == null) {
                throw new NullPointerException();
            }
        } catch (IOException | RuntimeException e) {
            // 响应无法解析成模型时同样按上传失败返回
            baseResponse = new BaseResponse();
            baseResponse.setStatusCode(500);
            baseResponse.setMessage("图片上传失败");
        }

        // This is never null: callers get either the server's parsed response or the local
        // status-500 object.
        return baseResponse;
    }


    //系统DownloadManager下载
    //适用于下载链接是apk文件，如果不是apk文件，请使用okhttp3下载
    public static void DownloadForSystem(Context context, String url, String title, String description) {
        // The APK goes under the app's download root and is named after the URL's last segment.
        // The same path is checked here and passed to DownloadManager below, so a finished
        // download is found and installed on the next call.
        String defaultFileName = FileUtils.getDownloadRootPath(context) +
                File.separator + url.substring(url.lastIndexOf('/') + 1);

        //如果是本地文件存在，并在正确的路径，则直接安装
        if (FileUtils.checkFileExists(defaultFileName)) {
            InstallUtils.installApk(context, defaultFileName);
            return;
        }

        Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置通知中显示的MimeType，一般为apk文件的MimeType
        String mimetype = "application/vnd.android.package-archive";
        request.setMimeType(mimetype);
        request.setDescription("描述");
        //此方法表示在下载过程中通知栏会一直显示该下载，在下载完成后仍然会显示，
        //直到用户点击该通知或者消除该通知。还有其他几个参数可选：
        //VISIBILITY_VISIBLE：默认值，表示只有在下载过程中通知栏才会显示该下载请求的通知，下载完成后通知栏中的通知会消失。
        //VISIBILITY_VISIBLE_NOTIFY_COMPLETED：该下载请求在下载过程及下载完成后，通知栏中都显示通知。
        //VISIBILITY_HIDDEN：该下载请求完全不使用通知。
        //VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION：该下载请求只在下载完成后通知栏才显示通知。

        request.setDestinationUri(Uri.fromFile(new File(defaultFileName)));//设置下载完成后额存储位置
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);// 设置通知的标题
        request.setVisibleInDownloadsUi(true);// 在Download中显示这个下载
        // enqueue returns the id the system assigns to this download, and the receiver below is
        // built with that id.
        long downloadId = downloadManager.enqueue(request);// 将请求放入队列
        //下载完成后下载管理器会发出广播，由广播接收器进行后续处理
        DownCompleteReceiver loadedReceiver = new DownCompleteReceiver(downloadId);//广播接受者，接收下载状态
        // A new receiver is registered on each call that starts a download, and it is registered
        // on the context passed in.
        context.registerReceiver(loadedReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

}
