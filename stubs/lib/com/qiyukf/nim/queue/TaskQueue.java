package com.qiyukf.nim.queue;

import java.util.LinkedList;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): tasks waiting their turn, in order.
 */
public class TaskQueue {
    final LinkedList<Task> pendingTasks = new LinkedList<>();
}
