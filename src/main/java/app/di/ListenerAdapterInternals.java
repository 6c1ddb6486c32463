package app.di;
// Library internals (firebase-analytics-connector's event receiver, firebase-messaging's topics-sync success listener, datatransport Uploader's event-store task) that R8 merged into ListenerAdapter, split off unchanged; left out of the build (absent in the tree: renamed analytics/analyticsbridge/events/queue/tasks/topics types; FirebaseMessaging.g and TopicsSubscriber internals are private in the served jar).

import analytics.AnalyticsEventReceiver;

import analyticsbridge.AnalyticsBridge;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import events.EventStore;

import queue.TaskQueue;

import tasks.SuccessListener;

import topics.TopicSubscriber;

        TaskQueue.Task,
        AnalyticsEventReceiver,
        SuccessListener,
    @Override
    public void onEvent(String result, Bundle extras) {
        ((AnalyticsBridge) param).receiver.onEvent(result, extras);
    }

    /**
     * A sync is scheduled only when messaging.g.b() holds, an operation is pending and no sync is
     * already running.
     */
    @Override
    public void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) param;
        TopicSubscriber subscriber = (TopicSubscriber) result;
        if (messaging.g.b() && subscriber.topicStore.peekOperation() != null) {
            boolean syncing;
            // syncing is read under the subscriber's lock.
            synchronized (subscriber) {
                syncing = subscriber.syncing;
            }
            if (!syncing) {
                subscriber.scheduleSync(0L);
            }
        }
    }

    @Override
    public Object call() {
        return ((EventStore) param).getEvents();
    }

