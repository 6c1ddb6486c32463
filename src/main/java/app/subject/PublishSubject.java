/*
 * Multicasts each accepted value to its observers and keeps the latest one, so a new observer
 * first gets that stored value and then, in order, anything accepted during its replay. Observers
 * sit in a copy-on-write array swapped by compare-and-set, and a read-write lock pairs the stored
 * value with a version counter. Values that arrive while an observer replays go to its chunked
 * queue, which the subscribing thread drains. Once an observer's handshake is done, values go
 * straight through.
 */
package app.subject;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.internal.util.AppendOnlyLinkedArrayList.NonThrowingPredicate;

import app.rx.util2.ChunkedBuffer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class PublishSubject<T> extends BaseSubject<T> {
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final PublishSubscriber[] EMPTY_SUBSCRIBERS = new PublishSubscriber[0];

    public final Lock readLock;
    public final Lock writeLock;
    public final AtomicReference<PublishSubscriber<T>[]> subscribers;
    public final AtomicReference<T> value;
    /**
     * Incremented under the write lock on each accept. An observer records it as startIndex, which
     * tells accept whether a value was already part of that observer's replay.
     */
    public long version;

    public PublishSubject() {
        ReadWriteLock readWriteLock = new ReentrantReadWriteLock();
        readLock = readWriteLock.readLock();
        writeLock = readWriteLock.writeLock();
        subscribers = new AtomicReference<>(EMPTY_SUBSCRIBERS);
        value = new AtomicReference<>();
    }

    @Override
    public void accept(T o) {
        // Nulls are rejected because a null stored value means there is nothing to replay.
        Objects.requireNonNull(o, "value == null");

        writeLock.lock();
        version++;
        value.lazySet(o);
        writeLock.unlock();

        // snapshot of the current subscribers
        PublishSubscriber[] subscribers2 = subscribers.get();
        for (PublishSubscriber<T> subscriber : subscribers2) {
            long i = version;

            if(subscriber.disposed)
                continue;

            if(!subscriber.missed) {
                // add to queue or mark subscriber as missed.
                synchronized (subscriber) {
                    // A startIndex equal to the current version means the subscribing thread
                    // already read this exact value for its replay.
                    if(subscriber.disposed || subscriber.startIndex == i) // already received this value while subscribing
                        continue;

                    if(subscriber.hasValue) {
                        // the subscriber is still replaying: queue the value to keep the order
                        ChunkedBuffer<T> queue;
                        if((queue = subscriber.queue) == null)
                            queue = subscriber.queue = new ChunkedBuffer<>(4);
                        // add to queue
                        int index = queue.size;
                        // Each chunk holds four values in slots 0 to 3 and links to the next chunk
                        // in slot 4. The fifth queued value lands in slot 0 of a second chunk.
                        if(index == 4) { // current queue chunk is full
                            Object[] s = new Object[4+1];
                            queue.tail[0 + 4] = s;
                            queue.tail = s;
                            index = 0;
                        }
                        queue.tail[index] = o;
                        queue.size = index + 1;
                        continue;
                    }

                    // Setting ready here makes subscribeActual skip its replay, since this newest
                    // value is delivered directly instead.
                    subscriber.ready = true;
                }
                subscriber.missed = true;
            }

            if(!subscriber.disposed) subscriber.downstream.onNext(o);
        }
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        PublishSubscriber subscriber = new PublishSubscriber<>(observer, this);
        // onSubscribe runs before the observer is added, so it may dispose at once; that case is
        // caught below and the entry is removed again.
        observer.onSubscribe(subscriber);

        AtomicReference subscribers = this.subscribers;
        PublishSubscriber[] subscribers2, nSubscribers;
        do {
            subscribers2 = (PublishSubscriber[]) subscribers.get();
            int i = subscribers2.length;
            nSubscribers = new PublishSubscriber[i+1];
            System.arraycopy(subscribers2, 0, nSubscribers, 0, i);
            nSubscribers[i] = subscriber;
        } while(!subscribers.compareAndSet(subscribers2, nSubscribers));

        if(subscriber.disposed) { // the subscriber was disposed while it was being added
            remove(subscriber);
        } else {
            if(subscriber.disposed)
                return;
            // construct subscriber state
            Object o;
            synchronized (subscriber) {
                if(subscriber.disposed || subscriber.ready)
                    return;
                PublishSubject<T> parent = subscriber.parent;
                Lock lock = parent.readLock;
                lock.lock();
                // Version and value are read together under the read lock, so accept cannot change
                // one between the two reads.
                subscriber.startIndex = parent.version;
                o = parent.value.get();
                lock.unlock();

                // While hasValue is true, accept queues instead of emitting. It is cleared only
                // when the queue is found empty under the monitor.
                subscriber.hasValue = o != null;
                subscriber.ready = true;
            }

            if(o != null) {
                if(!subscriber.disposed)
                    subscriber.downstream.onNext((T) o);

                // drain the values queued while replaying
                while (true) {
                    if(subscriber.disposed)
                        return;
                    ChunkedBuffer<T> queue;
                    synchronized (subscriber) {
                        if ((queue = subscriber.queue) == null) {
                            subscriber.hasValue = false;
                            return;
                        }
                        // The queue is detached under the monitor and emitted outside it, so
                        // accept can start a new queue meanwhile. The loop repeats until no queue
                        // remains.
                        subscriber.queue = null; // detach queue
                    }

                    Object[] chunk = queue.head;
                    while (chunk != null) {
                        for (int i = 0; i < 4; i++) {
                            Object o2 = chunk[i];
                            if (o2 == null)
                                break;
                            if (!subscriber.disposed)
                                subscriber.downstream.onNext((T) o2);
                        }
                        chunk = (Object[]) chunk[4];
                    }
                }

            }


        }
    }

    /**
     * Removes by identity with a copy-on-write swap. An absent observer or an empty array returns
     * at once. Removing the last observer installs the shared empty array. Removing B from [A, B,
     * C] copies A, then C into index 1. A lost compare-and-set rescans from the fresh array.
     */
    public void remove(PublishSubscriber<T> subscriber) {
        PublishSubscriber[] nSubscribers;
        while(true) {
            PublishSubscriber[] subscribers2;
            AtomicReference subscribers = this.subscribers;
            subscribers2 = (PublishSubscriber[]) subscribers.get();
            int i = subscribers2.length;
            if(i != 0) {

                int j = -1;
                for (int k = 0; k < i; k++) {
                    if (subscribers2[k] == subscriber) {
                        j = k;
                        break;
                    }
                }

                if(j < 0) return;

                if(i == 1) {
                    nSubscribers = EMPTY_SUBSCRIBERS;
                } else {

                    int k = i-1-j;
                    nSubscribers = new PublishSubscriber[i-1];
                    System.arraycopy(subscribers2, 0, nSubscribers, 0, j);
                    System.arraycopy(subscribers2, j+1, nSubscribers, j, k);
                }

                if (subscribers.compareAndSet(subscribers2, nSubscribers))
                    return;

            } else return;
        }
    }

    /**
     * Holds per-observer state shared by accept and the subscribing thread. ready, hasValue and
     * queue change under this object's monitor, while disposed is volatile so it can be checked
     * without locking.
     */
    public static final class PublishSubscriber<T> implements Disposable, NonThrowingPredicate<Object> {
        public final Observer<? super T> downstream;
        public final PublishSubject<T> parent;

        public volatile boolean disposed;

        public long startIndex;
        public ChunkedBuffer<T> queue; // <- may be written by self or publisher and read by self;
        public boolean ready;
        public boolean missed; // once set, values are emitted directly without queueing
        public boolean hasValue; // set while the current value and queued values are replayed

        public PublishSubscriber(Observer<? super T> downstream, PublishSubject<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void dispose() {
            if (!disposed) {
                disposed = true;
                parent.remove(this);
            }
        }

        @Override
        public  boolean isDisposed() {
            return disposed;
        }


        @Override
        public boolean test(Object o) {
            // Returns false, which tells an RxJava forEachWhile traversal to go on to the next
            // element.
            if(!disposed) downstream.onNext((T) o);
            return false;
        }
    }

}
