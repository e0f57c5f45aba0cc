/*
 * Linked-list stack of directory snapshots, each holding the listed files, scroll offset and path,
 * so earlier listings can be restored in reverse order.
 */
package com.tg.bookreader.util;

import java.io.File;
import java.util.List;

/**
 * 文件快照栈
 */
public class FileStack {
    private Node node = null;
    private int count = 0;
    public static class FileSnapshot {
        public List<File> files;
        public int scrollOffset;
        public String filePath;
    }
    public class Node {
        FileSnapshot fileSnapshot;
        Node next;
    }

    /**
     * Null snapshots are ignored and do not change the count.
     */
    public void push(FileSnapshot fileSnapshot) {
        if (fileSnapshot == null)
            return;
        Node pushNode = new Node();
        pushNode.fileSnapshot = fileSnapshot;
        pushNode.next = node;
        node = pushNode;
        count++;
    }

    /**
     * Returns null when empty; count stays in step with push.
     */
    public FileSnapshot pop() {
        if (node == null)
            return null;
        FileSnapshot value = node.fileSnapshot;
        node = node.next;
        count--;
        return value;
    }

    public int getSize() {
        return count;
    }

}
