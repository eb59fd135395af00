// Stand-in for androidx.core.util.Pools (androidx.core:core), which ships only as an AAR.
// Glide keeps its engine jobs and decode buffers in these object pools: acquire hands back the
// instance released last (null when the pool holds none); release refuses one past the pool's size.
package androidx.core.util;

import java.util.ArrayDeque;

public final class Pools {

    public interface Pool<T> {
        T acquire();

        boolean release(T instance);
    }

    private Pools() {
    }

    public static class SimplePool<T> implements Pool<T> {
        private final ArrayDeque<T> mFree = new ArrayDeque<>();
        private final int mSize;

        public SimplePool(int maxPoolSize) {
            mSize = maxPoolSize;
        }

        @Override
        public T acquire() {
            return mFree.pollLast();
        }

        /**
         * An instance already in the pool is accepted again here, where the real pool throws
         * IllegalStateException.
         */
        @Override
        public boolean release(T instance) {
            if (mFree.size() >= mSize) {
                return false;
            }
            mFree.addLast(instance);
            return true;
        }
    }

    /** The pool for instances that several threads share. */
    public static class SynchronizedPool<T> extends SimplePool<T> {
        public SynchronizedPool(int maxPoolSize) {
            super(maxPoolSize);
        }

        @Override
        public synchronized T acquire() {
            return super.acquire();
        }

        @Override
        public synchronized boolean release(T instance) {
            return super.release(instance);
        }
    }
}
