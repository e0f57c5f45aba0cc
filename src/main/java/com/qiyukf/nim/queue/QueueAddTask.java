/*
 * Wraps a task so that, when run, it appends that task to its owning queue's pending list.
 */
package com.qiyukf.nim.queue;

/**
 * 执行时把任务加入所属队列
 */
final class QueueAddTask implements Runnable {

    final TaskQueue owner;
    final Task task;

    QueueAddTask(TaskQueue owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        owner.pendingTasks.add(this.task);
    }

}
