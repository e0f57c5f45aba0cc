/*
 * Carries update data: a hash, a download link, a description and a version string, each filled by
 * its setter with no checks, so any of them may be null.
 */
package com.tg.bookreader.model.bean;

import com.tg.bookreader.model.base.BaseModel;

/**
 * Update information; all fields are plain strings, and UpdateManager checks a downloaded apk's
 * MD5 against the hash.
 */
public class Version extends BaseModel {
    private String android_hash;//安卓哈希
    private String apkUrl;//安卓下载URL
    private String updateDescription;  //更新描述
    /**
     * The version is kept as text, so comparing two versions needs parsing, since a plain string
     * comparison puts "10" before "9".
     */
    private String android_version;

    public String getAndroid_hash() {
        return android_hash;
    }

    public void setAndroid_hash(String android_hash) {
        this.android_hash = android_hash;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

}
