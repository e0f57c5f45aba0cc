/*
 * Shows an update prompt for a Version, then downloads the APK on a worker thread into one fixed
 * file under the download root. It checks the file's MD5 against the version's hash and hands an
 * install intent to EventBus subscribers. The prompt's two buttons either open the progress
 * dialog, which starts the download, or show a toast and exit the app a second later. The worker
 * and the UI share the progress and interceptFlag fields and talk through mHandler.
 * showUpdateDialog must run first, since the download reads the stored version and the progress
 * views exist only once showDownloadDialog inflates them.
 */
package com.tg.bookreader.util;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.model.bean.Version;
import com.tg.bookreader.util.fastclick.NoDoubleClickUtils;
import com.tg.bookreader.util.fastclick.SingleClickAspect;
import com.tg.bookreader.util.https.SSLUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: <版本升级助手>
 */
public class UpdateManager {

    /**
     * Shared instance from getInstatce; its context is replaced on every call, so new dialogs
     * attach to the caller's screen.
     */
    private static UpdateManager instance;
    /**
     * Static and reassigned by each constructor; the same path is read by downloadApk, the
     * download runnable and installApk.
     */
    private static String saveFileName;
    /**
     * Message codes for mHandler: progress tick, success, failure, and the delayed install that
     * follows success.
     */
    private final static int DOWN_UPDATE = 1;
    private final static int DOWN_OVER = 2;
    private final static int DOWN_FAIL = 3;
    private final static int DOWN_INSTALL = 4;
    private Context mContext;

    /**
     * Percentage written by the download thread and read on the handler's thread on each
     * DOWN_UPDATE.
     */
    private int progress;
    private Thread downLoadThread;

    private Dialog downloadDialog;
    private Dialog noticeDialog;
    private ProgressBar mProgress;
    //弹框进度条界面显示的控件
    private TextView tvNum, tvStatus, tvPercentSign;
    private LinearLayout ltBase;

    /**
     * Set by the cancel listener to stop the read loop after the current chunk; each download run
     * resets it to false first.
     */
    private boolean interceptFlag = false;

    private Version version;

    public UpdateManager(Context context) {
        mContext = context;
        saveFileName = FileUtils.getDownloadRootPath(mContext) + File.separator + Constant.APK_NAME;
    }

    /**
     * The first call builds the instance and fixes saveFileName; later calls keep that instance
     * and only swap the context, so calling from screen A and then screen B makes the next dialog
     * belong to B.
     */
    public static UpdateManager getInstatce(Context context) {
        if (instance == null) {
            instance = new UpdateManager(context);
        }
        instance.mContext = context;
        return instance;
    }

    /**
     * Stores the version for the later download and hash check; the dialog cannot be cancelled, so
     * it closes only through one of its two buttons.
     */
    public void showUpdateDialog(Version version) {
        this.version = version;
        Dialog versionDialog = new Dialog(mContext, R.style.dialog_download);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        TextView tvName = view.findViewById(R.id.tv_dialog_update_vname);
        TextView tvContent = view.findViewById(R.id.tv_dialog_update_content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.findViewById(R.id.tv_dialog_update_commit).setOnClickListener(new CommitClickListener(this, versionDialog));
        TextView btnNo = view.findViewById(R.id.tv_dialog_update_exit);
        btnNo.setOnClickListener(new ExitClickListener(this, versionDialog));
        String android_version=version.getAndroid_version();
        tvName.setText(android_version);
        // INVISIBLE rather than GONE keeps the name's space in the layout when the version text is
        // empty.
        if(TextUtils.isEmpty(android_version)){
            tvName.setVisibility(View.INVISIBLE);
        }else {
            tvName.setVisibility(View.VISIBLE);
        }
        tvContent.setText(version.getUpdateDescription());

        versionDialog.setCancelable(false);
        versionDialog.setContentView(view);
        versionDialog.show();
    }

    /**
     * With isForce the dialog cannot be dismissed; otherwise Back cancels the download and closes
     * it. The commit button always passes true.
     */
    final void showDownloadDialog(boolean isForce) {
        // 下载框属于创建它的界面，换了界面要重新创建
        if (downloadDialog == null || ((ContextWrapper) downloadDialog.getContext()).getBaseContext() != mContext) {
            downloadDialog = new Dialog(mContext, R.style.dialog_download);
        }
        // The layout is inflated on every call, so the progress fields always point at views
        // inside the dialog now being shown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.update_progress, null);
        mProgress = view.findViewById(R.id.update_progress);
        tvNum = view.findViewById(R.id.tv_update_progress_text);
        tvStatus = view.findViewById(R.id.tv_update_progress_status);
        tvPercentSign = view.findViewById(R.id.tv_update_progress_baifenhao);
        ltBase = view.findViewById(R.id.lt_update_progress_base);
        downloadDialog.setContentView(view);
        if (isForce) {
            downloadDialog.setCancelable(false);
            downloadDialog.setCanceledOnTouchOutside(false);
        } else {
            downloadDialog.setCancelable(true);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The flag is what ends the read loop; finished then stays false, so no hash
                    // check runs and no install is scheduled.
                    interceptFlag = true;
                    downLoadThread.interrupt();
                    downloadDialog.dismiss();
                }
            });
        }
        downloadDialog.show();
        downloadApk();
    }

    /**
     * A file whose MD5 matches the version hash is installed at once with no network access; a
     * stale file or a directory at that path leads to a fresh download on a new thread.
     */
    private void downloadApk() {

        File file = new File(saveFileName);
        if (file.exists()) {
            if (file.isFile()) {
                if (FileUtils.getFileMD5(file).equals(version.getAndroid_hash())) {
                    installApk();
                } else {
                    downLoadThread = new Thread(mdownApkRunnable);
                    downLoadThread.start();
                }
            } else {
                //存在的是文件夹
                file.delete();
                downLoadThread = new Thread(mdownApkRunnable);
                downLoadThread.start();
            }
        } else {
            //没有已下载的文件
            downLoadThread = new Thread(mdownApkRunnable);
            downLoadThread.start();
        }

    }

    /**
     * Streams the APK into saveFileName, posting a progress message after every read, and on a
     * full read posts success or failure depending on the hash match; any URL or I/O error posts
     * DOWN_FAIL.
     */
    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                interceptFlag = false;
                URL url = new URL(version.getApkUrl());
                InputStream is = null;
                HttpURLConnection conn = null;
                int length = 0;
                // The connection type is picked by the URL text; the HTTPS branch installs the
                // socket factory and hostname verifier from SSLUtils before connecting.
                if (version.getApkUrl().contains("https")) {
                    HttpsURLConnection httpsConn = (HttpsURLConnection) url.openConnection();
                    httpsConn.setSSLSocketFactory(SSLUtils.initSSLSocketFactory(null));
                    httpsConn.setHostnameVerifier(SSLUtils.hostnameVerifier);
                    httpsConn.connect();
                    length = httpsConn.getContentLength();
                    is = httpsConn.getInputStream();
                } else if (version.getApkUrl().contains("http")) {
                    conn = (HttpURLConnection) url.openConnection();
                    // Asking for identity encoding keeps the body uncompressed, so the reported
                    // content length is the file's byte count that the percentage divides by.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.connect();
                    length = conn.getContentLength();
                    is = conn.getInputStream();
                }
                // The download root is created before the output stream opens, since
                // FileOutputStream cannot create missing parent directories.
                File file = new File(FileUtils.getDownloadRootPath(mContext));
                if (!file.exists()) {
                    file.mkdirs();
                }
                File apkFile = new File(saveFileName);
                FileOutputStream fos = new FileOutputStream(apkFile);
                int count = 0;
                boolean finished = false;
                byte buf[] = new byte[1024];
                do {
                    int numread = is.read(buf);
                    count += numread;
                    // Float division avoids integer truncation: with length 4096, count 1024 gives
                    // 0.25 × 100 = 25.
                    progress = (int) (((float) count / length) * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    if (numread <= 0) {
                        finished = true;
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);

                fos.close();
                is.close();
                // A cancelled run leaves a partial file, which the next downloadApk sees as a hash
                // mismatch and replaces with a new download.
                if (finished) {
                    String md5 = FileUtils.getFileMD5(apkFile);
                    String expected = version.getAndroid_hash();
                    // Case is ignored, and a null on either side counts as a mismatch, so the file
                    // is deleted and the dialog closed.
                    if (md5 != null && expected != null && md5.equalsIgnoreCase(expected)) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        // The two-second delay keeps the completed state visible before the dialog
                        // is dismissed by installApk.
                        mHandler.sendEmptyMessageDelayed(DOWN_INSTALL, 2000);
                    } else {
                        apkFile.delete();
                        mHandler.sendEmptyMessage(DOWN_FAIL);
                    }
                }
            } catch (MalformedURLException e) {
                mHandler.sendEmptyMessage(DOWN_FAIL);
            } catch (IOException e) {
                mHandler.sendEmptyMessage(DOWN_FAIL);
            }
        }
    };

    /**
     * Built without a Looper argument, so it uses the looper of the thread that constructed the
     * manager; that is where the progress views get updated.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    tvPercentSign.setText("%");
                    tvStatus.setText("更新中");
                    tvNum.setText(String.valueOf(progress) + " ");
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    mProgress.setProgress(100);
                    ltBase.setSelected(true);
                    tvStatus.setText("已完成");
                    tvNum.setText("√");
                    tvPercentSign.setVisibility(View.GONE);
                    break;
                case DOWN_INSTALL:
                    installApk();
                    break;
                case DOWN_FAIL:
                    downloadDialog.dismiss();
                    break;
            }
            // Returning false lets Handler's own handleMessage run too, which does nothing for a
            // plain Handler.
            return false;
        }
    });


    /**
     * Dismisses the progress dialog, returns quietly if the APK is absent, and otherwise builds a
     * view intent for it; starting that intent is left to whichever subscriber handles
     * INSTALL_APK.
     */
    private void installApk() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
        File apkfile = new File(saveFileName);
        if (!apkfile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N on, file URIs cannot be passed to other apps, so the file is exposed
        // through the FileProvider authority with a read grant instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.w("UpdateManager", "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.tg.bookreader.fileprovider", apkfile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Log.w("UpdateManager", "正常进行安装");
            intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
        }
        EventBus.getDefault().post(new MessageEvent(MessageTag.INSTALL_APK, intent));
    }


    //强制升级
    public void forUpdate( boolean exit ){
        // Only exit true does anything: a toast, then the app exits one second later.
        if(exit){
            ToastUtils.showToast("版本更改较大，不可取消更新，正在退出，请您更新到最新版本！");
            // The one-second delay lets the toast appear before exitApp runs on the calling
            // thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityManagerUtils.getInstance().exitApp();
                }
            },1000);
        }
    }

    // 升级框"立即更新"：关框并开始下载
    static class CommitClickListener implements View.OnClickListener {
        /**
         * Built once in the static block; describes the execution of onClick and is passed along
         * with each click.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        final UpdateManager updateManager;
        final Dialog versionDialog;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory( "UpdateManager.java", CommitClickListener.class );
            onClickJoinPoint = factory.makeSJP( JoinPoint.METHOD_EXECUTION, factory.makeMethodSig( "1", "onClick", "com.tg.bookreader.util.UpdateManager$CommitClickListener", "android.view.View", "v", "", "void" ), 128 );
        }

        CommitClickListener(UpdateManager updateManager, Dialog dialog) {
            this.updateManager = updateManager;
            this.versionDialog = dialog;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            JoinPoint makeJP = Factory.makeJP( onClickJoinPoint, this, this, view );
            // Every click goes through onClickAdvice, which runs the body only when
            // NoDoubleClickUtils does not report a double click.
            onClickAdvice( this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP );
        }

        private static final void onClickAdvice(CommitClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                onClickBody( listener, view, proceedingJoinPoint );
            }
        }

        /**
         * The prompt closes before the forced progress dialog opens, so the download cannot be
         * cancelled.
         */
        private static final void onClickBody(CommitClickListener listener, View view, JoinPoint joinPoint) {
            listener.versionDialog.dismiss();
            listener.updateManager.showDownloadDialog( true );
        }
    }

    // 升级框"退出"：关框并强制升级退出
    static class ExitClickListener implements View.OnClickListener {
        /**
         * Same click filtering as CommitClickListener, leading to the forced exit instead of the
         * download.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        final UpdateManager updateManager;
        final Dialog versionDialog;

        static {
            initJoinPoint();
        }

        private static void initJoinPoint() {
            Factory factory = new Factory( "UpdateManager.java", ExitClickListener.class );
            onClickJoinPoint = factory.makeSJP( JoinPoint.METHOD_EXECUTION, factory.makeMethodSig( "1", "onClick", "com.tg.bookreader.util.UpdateManager$ExitClickListener", "android.view.View", "v", "", "void" ), 142 );
        }

        ExitClickListener(UpdateManager updateManager, Dialog dialog) {
            this.updateManager = updateManager;
            this.versionDialog = dialog;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            JoinPoint makeJP = Factory.makeJP( onClickJoinPoint, this, this, view );
            onClickAdvice( this, view, makeJP, SingleClickAspect.aspectOf(), (ProceedingJoinPoint) makeJP );
        }

        private static final void onClickAdvice(ExitClickListener listener, View view, JoinPoint joinPoint, SingleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                onClickBody( listener, view, proceedingJoinPoint );
            }
        }

        /**
         * Closes the prompt, then forUpdate(true) shows the toast and exits the app after one
         * second.
         */
        private static final void onClickBody(ExitClickListener listener, View view, JoinPoint joinPoint) {
            listener.versionDialog.dismiss();
            listener.updateManager.forUpdate( true );
        }
    }
}
