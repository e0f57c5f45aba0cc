package com.qiyukf.unicorn.a;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): the SDK's settings (device id, last staff, staff names, session flags), kept in memory.
 */
public final class UnicornPrefs {

    private static final Map<String, Object> values = new HashMap<>();

    private UnicornPrefs() {
    }

    /**
     * The device id, made once per process.
     */
    public static synchronized String getDeviceId() {
        String deviceId = getString("YSF_DEVICE_ID");
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            putString("YSF_DEVICE_ID", deviceId);
        }
        return deviceId;
    }

    public static synchronized String getString(String key) {
        return (String) values.get(key);
    }

    public static synchronized void putString(String key, String value) {
        values.put(key, value);
    }

    /**
     * Keeps a staff member's name under their id.
     */
    public static synchronized void putStaffName(String staffId, String staffName) {
        values.put("YSF_STAFF_NAME_" + staffId, staffName);
    }

    public static synchronized void putSessionFlag(String sessionId, boolean value) {
        values.put("YSF_SESSION_FLAG_" + sessionId, value);
    }

    public static synchronized void putSessionState(String sessionId, int value) {
        values.put("YSF_SESSION_STATE_" + sessionId, value);
    }
}
