package app.events;

/**
 * Firebase SDK lambdas (datatransport event store and uploader, firebase-components, firebase-common,
 * Crashlytics, firebase-messaging) that R8 merged into the app's callback classes, moved here
 * unchanged. The real SDKs run their
 * own copies; these read their package-private members, so they stay out of the build.
 */
final class SdkLambdas {

    // DataMapper.apply, kind 0
    static Object dataMapperApply0(Object target, Object o) {
        switch (0) {

            // Joins all blob chunks in cursor order. With chunks of 3 and 5 bytes, the result is 8
            // bytes and the second chunk starts at offset 3. An empty cursor gives a zero-length
            // array.
            case 0:

                Cursor cursor = (Cursor) o;
                Lock2 lock = LogEventStore.LOCK;
                // The total is an int, so the combined length must stay below 2^31 bytes.
                int totalLength = 0;
                ArrayList arrayList = new ArrayList();

                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);

                    arrayList.add(blob);
                    totalLength += blob.length;
                }

                byte[] merged = new byte[totalLength];
                int offset = 0;

                for (int i = 0; i < arrayList.size(); i = i + 1) {
                    byte[] chunk = (byte[]) arrayList.get(i);
                    System.arraycopy(chunk, 0, merged, offset, chunk.length);
                    offset += chunk.length;
                }

                return merged;
        }
        return null;
    }

    // CaptureFunction.apply, kind 0
    static Object captureFunctionApply0(Object target, Object o) {
        switch (0) {
            case 0: {
                final LogEventStore store = (LogEventStore)this.first;
                final EventContext eventContext = (EventContext)this.second;
                // With no context id, no event row can reference it, so false is returned without
                // querying events.
                final Long contextId = store.getContextId((SQLiteDatabase)o, eventContext);
                // LIMIT 1 together with cursorHasNext makes this an existence test. The query runs
                // on store.getDatabase(), not on the database passed in.
                return contextId == null ? Boolean.FALSE
                        : (Boolean) LogEventStore.withCursor(store.getDatabase()
                        .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
                        MultiFunction.cursorHasNext);
            }
        }
        return null;
    }

    // ScanFunction.apply, kind 0
    static Object scanFunctionApply0(Object target, Object o) {
        switch (0) {
            case 0: {
                final Cursor cursor = (Cursor)o;
                final Lock2 lock = LogEventStore.LOCK;
                // Reads column 0 of the next row. With no row it returns 0L, which cannot be told
                // apart from a stored 0.
                if (cursor.moveToNext()) {
                    return cursor.getLong(0);
                }
                return 0L;
            }
        }
        return null;
    }

    // QueryFunction.apply, kind 0
    static Object queryFunctionApply0(Object target, Object o) {
        switch (0) {
            case 0: {
                final Lock2 lock = LogEventStore.LOCK;
                // An empty cursor gives null here, unlike ScanFunction mode 0, so callers can tell
                // a missing row from a stored 0.
                if (((Cursor)o).moveToNext()) {
                    return ((Cursor)o).getLong(0);
                }
                return null;
            }
        }
        return null;
    }

    // SortFunction.apply, kind 0
    static Object sortFunctionApply0(Object target, Object o) {
        switch (0) {
            case 0: {
                final Throwable throwable = (Throwable)o;
                final Lock2 lock = LogEventStore.LOCK;
                // Always throws. The incoming failure is rewrapped as a SynchronizationException
                // and kept as its cause.
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            }
        }
        return null;
    }

    // SwitchingCallback.apply, kind 0
    static Object switchingCallbackApply0(Object target, Object o) {
        switch (0) {

            case 0:
                LogEventStore store = (LogEventStore) this.target;
                SQLiteDatabase db = (SQLiteDatabase) value;
                Objects.requireNonNull(store);
                // The dropped-event rows are deleted before the upload time is stamped. The time
                // is inlined as a number: nowMs() of 12345 gives
                // "...last_metrics_upload_ms=12345".
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.nowMs()).execute();
                return null;
        }
        return null;
    }

    // FunctionalCallback.apply, kind 0
    static Object functionalCallbackApply0(Object target, Object o) {
        switch (0) {
            case 0:
                Throwable cause = ((Throwable) o);
                TransportEncoding encoding = LogEventStore.DEFAULT_ENCODING;
                throw new SynchronizationException(
                        "Timed out while trying to acquire the lock.", cause);
        }
        return null;
    }

    // TaskCallback.apply, kind 0
    static Object taskCallbackApply0(Object target, Object o) {
        switch (0) {
                case 0: {
                    final Cursor c0 = ((Cursor) o);
                    final LogEventStore s0 = ((LogEventStore) target);
                    Objects.requireNonNull(s0);
                    // Column 0 is read as the id and column 1 as the backend name. Every row is
                    // recorded once as dropped for MAX_RETRIES_REACHED. Returns null once the
                    // cursor is exhausted.
                    while (c0.moveToNext()) {
                        int id = c0.getInt(0);
                        String backendName = c0.getString(1);
                        s0.recordDropped(id, LogEventDropped.Reason.MAX_RETRIES_REACHED, backendName);
                    }
                    return null;
                }
        }
        return null;
    }

    // SingletonCallback.apply, kind 0
    static Object singletonCallbackApply0(Object target, Object o) {
        switch (0) {

            case 0:
               Cursor cursor = (Cursor) o;
               Lock2 lock = LogEventStore.LOCK;
                ArrayList arrayList = new ArrayList();
                // Column 1 is the name, 2 the reason code and 3 a Base64 payload. Base64 flag 0 is
                // Base64.DEFAULT, and a null payload column stays null rather than an empty array.
                // An empty cursor yields an empty list.
                while (cursor.moveToNext()) {
                    EventEncoding.Builder newBuilder = EventEncoding.builder();
                    newBuilder.setName(cursor.getString(1));
                    newBuilder.setCode(ReasonCodes.fromCode(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    ((EventEncodingData.Builder) newBuilder).payload = string == null ? null : Base64.decode(string, 0);
                   arrayList.add(((EventEncodingData.Builder) newBuilder).build());
                }
               return arrayList;
        }
        return null;
    }

    // LyricsTask.apply, kind 0
    static Object lyricsTaskApply0(Object target, Object o) {
        switch (0) {
            case 0:
                SQLiteDatabase db = (SQLiteDatabase) o;
                TransportEncoding encoding = LogEventStore.DEFAULT_ENCODING;
                // The join keeps only contexts that have at least one event. distinct removes the
                // duplicates the join creates per event.
                return LogEventStore.withCursor(
                        db.rawQuery(
                                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t,"
                                        + " events AS e WHERE e.context_id = t._id",
                                new  String[0]),
                        PlaylistSubscriber.READ_CONTEXTS);
        }
        return null;
    }

    // from ActionCallback

    @Override
    public Object apply(Object value) {

        // Each row gives a drop count in column 0 and a reason string in column 1. Each row is
        // recorded as MESSAGE_TOO_OLD. An empty cursor records nothing.
        LogEventStore store = (LogEventStore) this.target;
        Cursor cursor = (Cursor) value;

        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {

            int eventsDeleted = cursor.getInt(0);
            String reason = cursor.getString(1);
            store.recordDropped(eventsDeleted, LogEventDropped.Reason.MESSAGE_TOO_OLD, reason);
        }
        return null;

    }

    // from ActionCallback

    @Override
    public void register(Listener listener) {

        ListenerHolder holder = (ListenerHolder) this.target;

        // Both steps run under the holder's monitor, so they are atomic with respect to other code
        // that locks the holder.
        synchronized (holder) {

            // When the delegate is a DeferredRegistrar, the listener is also kept in pending. It
            // is still registered with the delegate after that.
            if (holder.delegate instanceof DeferredRegistrar) {
                holder.pending.add(listener);
            }
            holder.delegate.register(listener);
        }

    }

    // from ActionDispatcher

    @Override // TaskQueue.Task
    public Object cancel() {
        ((SyncJob) this.target).store.clear();
        return null;
    }

    // from SongFunctions

    @Override // Provider.NameProvider
    public String getTargetSdkVersion(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns an empty string when there is no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    // from CallbackDispatcher

    /**
     * target must be a DispatchContext. Every repository item gets updateItemOrder with count 1;
     * the result is always null.
     */
    @Override
    public final Object perform() {
        DispatchContext dispatchContext = (DispatchContext) this.target;
        for (EventItem item : dispatchContext.repository.getItems()) {
            dispatchContext.listener.updateItemOrder(item, 1);
        }
        return null;
    }

    // from CallbackAdapter

    /**
     * Flushes param as an EventQueue and returns its result.
     */
    @Override
    public Object call() {
        return ((EventQueue) param).flush();
    }

    // from DispatchTask

    /**
     * Expects value to be an Uploader and value2 the request. Returns the store's event count for
     * that request.
     */
    @Override
    public Object call() {
        Uploader uploader = (Uploader) value;
        EventEncoding request = (EventEncoding) value2;
        return uploader.store.countEvents(request);
    }

    // from ListenerAdapter

    @Override
    public void onEvent(String result, Bundle extras) {
        ((AnalyticsBridge) param).receiver.onEvent(result, extras);
    }

    // from ListenerAdapter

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

    // from ListenerAdapter

    @Override
    public Object call() {
        return ((EventStore) param).getEvents();
    }

    // from DataMapper

    @Override
    public String getInstallerSource(Object obj) {
        String installerSource;
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer package yields an empty string, never null.
        if (installerPackageName != null) {
            installerSource = FirebaseCommonRegistrar.a(installerPackageName);
        } else {
            installerSource = "";
        }
        return installerSource;
    }

    // from SwitchingCallback



    /**
     * Hands the native component to the holder once Crashlytics supplies it. The debug line is
     * written first.
     */
    @Override
    public void onCrashlyticsReady(NativeComponentProvider provider) {
        NativeHolder holder = (NativeHolder) this.target;
        Objects.requireNonNull(holder);
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        holder.ref.set((NativeRef) provider.get());

    }

    // from SingletonCallback

    @Override
    public Object onTaskComplete(Task task) {
        Object registryDefault = ListenerRegistry.DEFAULT;
        // Always returns 403, whatever the task's outcome.
        return 403;
    }

    // from SingletonCallback

    @Override
    public void onCrashlyticsReady(NativeComponentProvider provider) {

        int versionCode = VersionInfo.code;
    }

    // from TaskCallback2

    @Override
    public Object onTaskComplete(Task task) {

        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = ReportSender.executor;

        // Copies the task's outcome into the completion source, then returns null.
        if (task.isSuccessful()) {

            taskCompletionSource.setResult(task.getResult());

        } else {

            Exception exception = task.getException();
            // A failed task must report an exception. A null one throws NullPointerException here,
            // before the source is completed.
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        }
        return null;

    }
}
