package com.zenvafen.colorfruit.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 一个封装了Handler下postDelayed和removeCallbacks方法的类
 * <p>
 * 该类是线程安全的.
 * </p>
 */
public class DelayedTaskHandler {

    /**
     * 所有要发送的消息
     */
    final TaskNode head;
    /**
     * 锁对象
     */
    private Lock lock;
    private final Handler.Callback callback = null;
    /**
     * Handler() binds to the Looper of the constructing thread, so construct this on a Looper
     * thread; tasks run there.
     */
    private final WeakCallbackHandler handler = new WeakCallbackHandler();

    /**
     * 构造方法
     */
    public DelayedTaskHandler() {
        lock = new ReentrantLock();
        // head is a sentinel with no task. New nodes are chained off it, so each task stays
        // strongly reachable from this object while the message queue holds only weak references.
        head = new TaskNode(lock, null);
    }

    /**
     * Causes the <tt>Runnable</tt> to be added to the message queue, to be run
     * after the specified amount of time elapses. Any message/callback
     * references from calling the Handler are held weakly.
     *
     * The runnable will be run on the thread to which this handler is
     * attached.
     *
     * @param task the Runnable to add
     * @param delay milliseconds before executing
     * @return true if the handler was successfully scheduled to cal the
     *         <tt>Runnable</tt>, false otherwise.
     * @see Handler#postDelayed(Runnable, long)
     */
    public final boolean postDelayed(Runnable task, long delay) {
        // If this object is collected before the delay ends, the task may be collected too, and
        // the post then does nothing.
        return handler.postDelayed(wrapTask(task), delay);
    }

    /**
     * Remove any pending posts of callbacks and sent messages whose obj is
     * token. Passing null will remove all callbacks and messages.
     *
     * @param token
     *            the object whose callbacks and messages are removed
     * @see Handler#removeCallbacksAndMessages(Object)
     */
    public final void removeCallbacks(Object token) {
        // postDelayed posts without a token, so only null removes those tasks.
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * 将线程包装到一个弱引用WeakReference中
     *
     * @param task the <tt>Runnable</tt> to wrap
     * @return the weak referenced runnable
     */
    private WeakRunnable wrapTask(Runnable task) {
        if (task == null)
            throw new NullPointerException("Runnable can't be null");

        final TaskNode node = new TaskNode(lock, task);
        // Links the node directly before head (see insertBefore); the shared lock serialises all
        // list changes.
        head.insertBefore(node);

        return node.handle;
    }

    /**
     * 一个静态帮助类，用于为具有外部弱引用的Handler.Callback创建Handler
     */
    private static class WeakCallbackHandler extends Handler {

        private final WeakReference<Callback> callbackRef = null;

        WeakCallbackHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            if (callbackRef != null) {
                Callback callback = callbackRef.get();
                if (callback != null) {
                    callback.handleMessage(msg);
                }
            }
        }
    }

    /**
     * 当<code>run()</code>方法被调用时,该实现类作为一个弱引用来包装{@link Runnable}
     */
    static class WeakRunnable implements Runnable {

        private final WeakReference<Runnable> runnableRef;

        private final WeakReference<TaskNode> nodeRef;

        /**
         * 构造方法
         *
         * @param runnableRef 被弱引用的{@link Runnable}接口
         * @param nodeRef 包装{@link Runnable}接口引用的弱引用
         */
        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            // r is fetched before node.remove() drops the last strong path to the task, so it
            // can't be collected in between.
            Runnable r = runnableRef.get();
            TaskNode node = nodeRef.get();

            if (node != null)
                node.remove();
            if (r != null)
                r.run();
        }
    }

    /**
     * 一个双向链接节点,持有{@link WeakRunnable}
     */
    static class TaskNode {

        /**
         * {@link Runnable}强引用
         */
        final Runnable task;

        /**
         * 当task接口被调用时,弱加载task
         */
        final WeakRunnable handle;

        /**
         * 锁对象
         */
        Lock lock;

        /**
         * 链接的前一个task
         */
        TaskNode prev;

        /**
         * 链接的后一个task
         */
        TaskNode next;

        /**
         * 使用给定的task引用构造链接节点
         *
         * @param task the task to run
         */
        public TaskNode(Lock lock, Runnable task) {
            this.task = task;
            this.lock = lock;
            // The handle refers to the node and task only weakly, so posting it adds no strong
            // reference.
            this.handle = new WeakRunnable(new WeakReference<Runnable>(task), new WeakReference<TaskNode>(this));
        }

        /**
         * 从链接中移除一个WeakRunnable
         *
         * @return the {@link WeakRunnable} of this node
         */
        public WeakRunnable remove() {
            lock.lock();
            try {

                // Joins the neighbours and clears its own links, so a second call changes nothing.
                if (next != null)
                    next.prev = prev;
                if (prev != null)
                    prev.next = next;
                next = prev = null;
            } finally {
                lock.unlock();
            }
            return handle;
        }

        /**
         * Link a TaskNode into the list as the prev of this one
         *
         * @param node the TaskNode to insert
         */
        public void insertBefore(TaskNode node) {
            lock.lock();
            try {

                // Links node between this node and its old prev; node must not already be in a
                // list.
                if (prev != null)
                    prev.next = node;
                node.prev = prev;

                prev = node;
                node.next = this;
            } finally {
                lock.unlock();
            }
        }
    }
}
