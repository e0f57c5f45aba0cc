/*
 * Hosts the app's five-tab home screen and acts as the hub for push notifications, permission
 * handling, version checks and reading-time reports. init registers with EventBus, builds the tabs
 * and dialogs, and then checks permissions. Only once every required permission is held does it
 * fetch the device number and request a version check; that reply and the read-time report both
 * return through onSuccess. Push payloads come either from the launch intent's extras or from
 * posted events, and handlePush turns them into an update dialog, a message dialog or a withdrawal
 * screen. Permission denials fill a PermissionView that either re-requests or opens the system
 * settings, and returning from other started activities re-runs the permission check.
 */
package com.tg.bookreader.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.bookreader.Constant;
import com.tg.bookreader.R;
import com.tg.bookreader.activity.base.BaseActivity;
import com.tg.bookreader.common.MessageEvent;
import com.tg.bookreader.common.MessageTag;
import com.tg.bookreader.customview.dialog.DialogView;
import com.tg.bookreader.customview.dialog.ExitView;
import com.tg.bookreader.customview.dialog.PermissionView;
import com.tg.bookreader.domain.Cash;
import com.tg.bookreader.fragment.BookBoxFragment;
import com.tg.bookreader.fragment.BookCityFragment;
import com.tg.bookreader.fragment.BookMineFragment;
import com.tg.bookreader.fragment.BookSortFragment;
import com.tg.bookreader.fragment.BookTaskFragment;
import com.tg.bookreader.http.HttpHelper;
import com.tg.bookreader.jpush.JpushUtils;
import com.tg.bookreader.model.base.BaseResponse;
import com.tg.bookreader.model.bean.MainMenu;
import com.tg.bookreader.model.bean.PermissionModel;
import com.tg.bookreader.model.bean.Version;
import com.tg.bookreader.model.bean.dbmodel.Book;
import com.tg.bookreader.model.helper.JsonTools;
import com.tg.bookreader.util.ActivityManagerUtils;
import com.tg.bookreader.util.AppSpUtils;
import com.tg.bookreader.util.CommonUtil;
import com.tg.bookreader.util.LogUtils;
import com.tg.bookreader.util.MacUtils;
import com.tg.bookreader.util.ToastUtils;
import com.tg.bookreader.util.UpdateManager;
import com.tg.bookreader.util.ViewFindUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * HTTP replies and EasyPermissions results are both delivered to this instance, so the request
 * codes (RequestCode values for HTTP, 0 for the permission request) tell the callbacks apart.
 */
public class MainActivity extends BaseActivity implements HttpCallbackListener, EasyPermissions.PermissionCallbacks {

    CommonTabLayout tab_menus;
    View baseView;
    /**
     * Tab entities and fragments are added in the same order, so tab index i shows
     * mFragments.get(i).
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * menuTitle, menuNormal and menuPress are parallel arrays. The build loop runs over
     * menuTitle.length, so the icon arrays must be at least as long, and index 1 must stay the
     * book city tab that TO_BOOKCITY selects.
     */
    private int[] menuTitle = {R.string.text_menu_bookbox, R.string.text_menu_bookcity, R.string.text_menu_booksort, R.string.text_menu_booktask, R.string.text_menu_bookmine};
    private int[] menuNormal = {R.mipmap.icon_menu_bookbox_normal, R.mipmap.icon_menu_bookcity_normal, R.mipmap.icon_menu_bookrank_normal, R.mipmap.icon_menu_booktask_normal, R.mipmap.icon_menu_bookmime_normal};
    private int[] menuPress = {R.mipmap.icon_menu_bookbox_press, R.mipmap.icon_menu_bookcity_press, R.mipmap.icon_menu_bookrank_press, R.mipmap.icon_menu_booktask_press, R.mipmap.icon_menu_bookmine_press};
    private DialogView dialogView;
    private ExitView exitView;
    Context mContext;
    private PermissionView permissionView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        init();
    }

    /**
     * Order matters. Registration comes before initCheckPush because that method may post
     * JPUSH_NOTIFICATION_OPEN, which this activity handles itself. initview also comes before it
     * because handlePush uses dialogView.
     */
    private void init() {
        mContext = this;

        EventBus.getDefault().register(this);
        initview();
        checkPermiss();
        getInstallData();
        //检查 push
        initCheckPush();

    }

    /**
     * Any non-null extras on the launching intent start the open-notification path; extras without
     * the push payload key are then ignored inside handlePush.
     */
    private void initCheckPush() {
        if (AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) {
            JpushUtils.checkJpush();
        }
        if (null != getIntent().getExtras()) {
            EventBus.getDefault().post(new MessageEvent(MessageTag.JPUSH_NOTIFICATION_OPEN));
        } else {
            Log.d("MianActivity bunddle", "data=空");
        }
    }

    /**
     * The request uses code 0, which is the code onPermissionsGranted checks for. The version
     * check in getData is deferred until the permissions are held.
     */
    private void checkPermiss() {
        if (!EasyPermissions.hasPermissions(mContext, Constant.permsPermission)) {
            requestPermission(this, this.getResources().getString(R.string.str_permission_tip), 0, Constant.permsPermission);
        } else {
            MacUtils.getUniqueDeviceNum(ctx);
            getData();
        }
    }


    /**
     * The exit dialog is created once, and its confirm button closes the whole app through
     * ActivityManagerUtils.
     */
    private void initview() {
        dialogView = new DialogView(mContext);
        baseView = this.getWindow().getDecorView();
        permissionView = new PermissionView(mContext);
        if (exitView == null) {
            exitView = new ExitView(mContext);
            exitView.setDialogSureClick(new ExitView.DialogSureClick() {
                @Override
                public void sureClick() {
                    ActivityManagerUtils.getInstance().exitApp();
                }
            });
        }
        tab_menus = ViewFindUtils.find(baseView, R.id.tab_menu);
        for (int i = 0; i < menuTitle.length; i++) {
            mTabEntities.add(new MainMenu(mContext.getString(menuTitle[i]), menuPress[i], menuNormal[i]));
        }

        mFragments.add(new BookBoxFragment());
        mFragments.add(new BookCityFragment());
        mFragments.add(new BookSortFragment());
        mFragments.add(new BookTaskFragment());
        mFragments.add(new BookMineFragment());

        // The tab layout receives both lists and the ftlt_info container, where it shows the
        // fragment for the selected tab.
        tab_menus.setTabData(mTabEntities, this, R.id.ftlt_info, mFragments);
    }

    /**
     * Dispatches on the event's message string on the main thread; tags not listed here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus(MessageEvent messageEvent) {
        String msg = messageEvent.getMessgae();
        Object object = messageEvent.getObject();
        switch (msg) {
            case MessageTag.TO_BOOKCITY:
                tab_menus.setCurrentTab(1);
                break;

            case MessageTag.JPUSH_NOTIFICATION_RECEIVED:
                // Any exception from handlePush, including a cast failure when the event object is
                // not a Bundle, is caught and only shown as a short toast.
                try {
                    handlePush((Bundle) object, false);

                } catch (Exception e) {
                    Toast.makeText(mContext, "出现错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case MessageTag.JPUSH_NOTIFICATION_OPEN:
                try {
                    // The payload is read from getIntent(), not from the event object, so this
                    // case sees only the activity's current intent extras.
                    handlePush(getIntent().getExtras(), true);

                } catch (Exception e) {
                    Toast.makeText(mContext, "出现错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case MessageTag.INSTALL_APK:
                // The posted object must be an Intent. Its result returns to onActivityResult with
                // code 1, which falls through to the permission re-check.
                startActivityForResult((Intent) object, 1);
                break;
            case MessageTag.READ_TIME:
                if (AppSpUtils.isLogin(null, fragmentManager, TAG)) {
                    // The event carries a JsonObject whose "book" member is a JSON string of a
                    // Book and whose "secend" member is the reading time in seconds; nothing is
                    // reported for a user who is not logged in.
                    JsonObject jsonObject = (JsonObject) object;
                    Book book = JsonTools.parseModel(jsonObject.get("book").getAsString(), Book.class);
                    int second = jsonObject.get("secend").getAsInt();
                    getDataForReadtime(book, second);
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * super is not called, so this activity writes no instance state into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens the exit dialog and returns true, consuming the key so the default
        // back handling never closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        exitView.show();
    }


    /**
     * Sends the installed version name to the update endpoint; the reply reaches onSuccess under
     * REQUEST_CODE_VERSIONUPDATE.
     */
    public void getData() {
      /*检查版本更新*/
        HashMap<String, String> requestBodys = new HashMap<String, String>();
        requestBodys.put("version", CommonUtil.getVersion(mContext));
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_VERSIONUPDATE), Apis.BOOK_UPDATE, requestBodys, this);
    }

    /**
     * Example: a Book with id "12" read for 90 seconds is sent as news_id=12, news_title set to
     * its title and time_count="90".
     */
    public void getDataForReadtime(Book book, int second) {
      /*上报阅读时长*/
        HashMap<String, String> requestBodys = new HashMap<String, String>();
        requestBodys.put("news_id", book.getId());
        requestBodys.put("news_title", book.getTitle());
        requestBodys.put("time_count", String.valueOf(second));
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_BOOK_READTIME), Apis.BOOK_READER_READTIME, requestBodys, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        // Both branches below rely on the helper handing back a BaseResponse.
        BaseResponse response = (BaseResponse) result;
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_VERSIONUPDATE) {


            // The update info is the "updateAndroidInfo" member of the response data, turned back
            // into a string and parsed into a Version for the update dialog.
            Version version = JsonTools.parseModel(response.getData().get("updateAndroidInfo").toString(), Version.class);
            UpdateManager.getInstatce(this).showUpdateDialog(version);

        }

        if (requestInfo.getRequestCode() == RequestCode.REQUEST_BOOK_READTIME) {
            // A successful report posts UPDATE_USER_DATA so subscribers refresh the user's data.
            EventBus.getDefault().post(new MessageEvent(MessageTag.UPDATE_USER_DATA));
        }
    }

    /**
     * The token, timeout, error and failure callbacks are all empty, so a failed version check or
     * read-time report has no visible effect here.
     */
    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        /**用户失效**/

    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        /**请求超时**/

    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        /**请求错误**/

    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object result) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from login is ignored. Every other result, including the installer (code 1)
        // and app settings (code 2), closes the permission dialog and re-checks permissions.
        if (requestCode == Constant.TOLOGIN_REQUEST && resultCode == Constant.FROMLOGIN_RESULT) {
            return;
        }
        permissionView.dismiss();
        if (!EasyPermissions.hasPermissions(mContext, Constant.permsPermission)) {
            // This re-request passes an empty rationale string, unlike checkPermiss.
            requestPermission(MainActivity.this, "", 0, Constant.permsPermission);
        } else {
            MacUtils.getUniqueDeviceNum(ctx);
            getData();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Proceeds only when this callback lists every required permission. For example, with two
        // required and one granted, a size of 1 does not match and nothing happens here;
        // onPermissionsDenied handles the rest.
        if (requestCode == 0 && list.size() == Constant.permsPermission.length) {
            permissionView.dismiss();
            ToastUtils.showToast(R.string.str_permission_success);
            MacUtils.getUniqueDeviceNum(ctx);
            getData();
            LogUtils.d(getString(R.string.str_permission_success));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

        // One model is built per denied permission. Only the first two required permissions get a
        // title and description; any other denied one is added with neither set.
        List<PermissionModel> listPermission = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PermissionModel permissionModel = new PermissionModel();
            if (list.get(i).equals(Constant.permsPermission[0])) {
                permissionModel.setPermission(Constant.permsPermission[0]);
                permissionModel.setTitle(this.getString(R.string.str_permission_write_title));
                permissionModel.setDescription(this.getString(R.string.str_permission_write_content));
            }

            if (list.get(i).equals(Constant.permsPermission[1])) {
                permissionModel.setPermission(Constant.permsPermission[1]);
                permissionModel.setTitle(this.getString(R.string.str_permission_readphone_title));
                permissionModel.setDescription(this.getString(R.string.str_permission_readphone_content));
            }


            listPermission.add(permissionModel);
        }

        // On a permanent denial, the dialog is shown once, for the first required permission where
        // shouldShowRequestPermissionRationale returns false, and its button opens the app's
        // settings page. If that call returns true for all of them, nothing is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            for (int i = 0; i < Constant.permsPermission.length; i++) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Constant.permsPermission[i])) {
                    permissionView.mAdapter.setItems(listPermission);
                    permissionView.setBtbText(2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转到应用详情页，让用户手动开启权限
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            // Request code 2 brings the user back through onActivityResult, which
                            // re-checks permissions after the settings screen closes.
                            startActivityForResult(intent, 2);
                        }
                    });
                    permissionView.show();
                    return;
                }
            }
            return;
        }

        // For ordinary denials, the dialog button re-requests with code 0 while permissions are
        // still missing, repeating the grant/deny cycle.
        if (!EasyPermissions.hasPermissions(this, Constant.permsPermission)) {
            permissionView.mAdapter.setItems(listPermission);
            permissionView.setBtbText(1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!EasyPermissions.hasPermissions(mContext, Constant.permsPermission)) {
                        requestPermission(MainActivity.this, MainActivity.this.getResources().getString(R.string.str_permission_tip), 0, Constant.permsPermission);
                    }

                }
            });
            permissionView.show();
            return;
        }
    }

    /**
     * Stores the install channel as-is and reduces the custom data, a JSON string, to the invite
     * code found under the key named by the openinstall_code resource.
     */
    public void getInstallData() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {

                //获取渠道数据
                Constant.channel = appData.getChannel();

                //获取自定义数据
                Constant.invite_code = appData.getData();

                // Gson returns null for a null or empty string, which takes the else branch and
                // leaves the code empty without saving it.
                JsonObject jsonObject = new Gson().fromJson(Constant.invite_code, JsonObject.class);
                if (null != jsonObject) {
                    // A missing or empty value becomes "" and is still saved, which overwrites any
                    // stored invite code with an empty one.
                    Constant.invite_code = jsonObject.has(getString(R.string.openinstall_code)) && jsonObject.get(getString(R.string.openinstall_code)).getAsString().length() > 0 ?
                            jsonObject.get(getString(R.string.openinstall_code)).getAsString() : "";
                    AppSpUtils.setValue(Constant.IVITED_CODE, Constant.invite_code);

                } else {
                    Constant.invite_code = "";
                }
            }
        });
    }

    /**
     * The payload is the JSON string under the push extra key. The first key found wins, in the
     * order UpdateVersion, SystemMessage, UserWithdraw, and a payload with none of them does
     * nothing. isForground is true only on the notification-open path.
     */
    private void handlePush(Bundle extras, boolean isForground) throws Exception {

        if (extras == null) return;
        String extraString = extras.getString("cn.jpush.android.EXTRA");
        if (extraString == null) return;
        JSONObject jsonObject = new JSONObject(extraString);
        // UpdateVersion holds the APK URL. A missing Hash, VersionName or Description becomes an
        // empty string, so those three fields are never null.
        if (jsonObject.has("UpdateVersion")) {
            Version version = new Version();
            version.setApkUrl(jsonObject.getString("UpdateVersion"));
            if (jsonObject.has("Hash")) {
                version.setAndroid_hash(jsonObject.getString("Hash"));
            } else {
                version.setAndroid_hash("");
            }
            if (jsonObject.has("VersionName")) {
                version.setAndroid_version(jsonObject.getString("VersionName"));
            } else {
                version.setAndroid_version("");
            }
            if (jsonObject.has("Description")) {
                version.setUpdateDescription(jsonObject.getString("Description"));
            } else {
                version.setUpdateDescription("");
            }
            UpdateManager.getInstatce(mContext).showUpdateDialog(version);

        } else if (jsonObject.has("SystemMessage")) {

            // A dialog that is already visible is dismissed first so it can be refilled with the
            // new message.
            if (dialogView.isShowing()) {
                dialogView.dismiss();
            }
            dialogView.setTitle("温馨提示");
            String msg = jsonObject.getString("SystemMessage");
            dialogView.setContent(msg);
            dialogView.setDialogSureClick(new DialogView.DialogSureClick() {
                @Override
                public void sureClick() {
                    dialogView.dismiss();
                }
            });
            dialogView.show();

        } else if (jsonObject.has("UserWithdraw")) {
            // A withdrawal screen opens only when the notification was tapped, the user is logged
            // in and a WithdrawType is given; any type other than "Cash" or "Commission" opens
            // nothing.
            if (!isForground) return;
            if (!AppSpUtils.isLogin(null, getSupportFragmentManager(), TAG)) return;
            if (!jsonObject.has("WithdrawType")) return;
            Intent intent;
            if (jsonObject.getString("WithdrawType").equals("Cash")) {
                intent = new Intent(mContext, WithdrawDetailActivity.class);
                intent.putExtra("type", Cash.CASH);
                startActivity(intent);
            }
            if (jsonObject.getString("WithdrawType").equals("Commission")) {
                intent = new Intent(mContext, WithdrawDetailActivity.class);
                intent.putExtra("type", Cash.COMMISSION);
                startActivity(intent);
            }

        }
    }

}
