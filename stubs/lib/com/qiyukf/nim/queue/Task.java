package com.qiyukf.nim.queue;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): a unit of work in a TaskQueue.
 */
public abstract class Task implements Runnable {
}
