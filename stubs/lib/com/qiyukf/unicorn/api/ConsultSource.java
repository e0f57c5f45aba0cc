package com.qiyukf.unicorn.api;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): where a consultation was opened from; no chat opens, so it keeps nothing.
 */
public class ConsultSource {

    public ConsultSource(String uri, String title, String custom) {
    }
}
