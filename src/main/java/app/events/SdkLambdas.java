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

    // from app.di.CallbackDispatcher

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

    // from app.di.ListenerAdapter

    @Override
    public void onEvent(String result, Bundle extras) {
        ((AnalyticsBridge) param).receiver.onEvent(result, extras);
    }

    // from app.di.ListenerAdapter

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

    // from app.di.ListenerAdapter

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

    // ActionDispatcher.apply, kind 0
    static Object actionDispatcherApply0(Object target, Object o) {
        switch (0) {
            case 0:
                UploadBackend backend = (UploadBackend) this.target;
                UploadBackend.Request request = (UploadBackend.Request) obj;
                Objects.requireNonNull(backend);
                TransportLog.info("CctTransportBackend", "Making request to: %s", request.url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) request.url.openConnection();
                // The connect timeout is fixed at 30 s, while the read timeout comes from the
                // backend.
                httpURLConnection.setConnectTimeout(30000);
                httpURLConnection.setReadTimeout(backend.readTimeout);
                httpURLConnection.setDoOutput(true);
                // Redirects are not followed here. A 301, 302 or 307 comes back to the caller with
                // its Location URL instead.
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"));
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                httpURLConnection.setRequestProperty("Content-Type", "application/json");
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                String str = request.apiKey;
                // The API key header is sent only when the request has a key.
                if (str != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                }
                // The streams are closed when this block ends, which writes the gzip trailer. That
                // has to happen before getResponseCode() sends the request and waits for the
                // reply.
                try (OutputStream outputStream = httpURLConnection.getOutputStream();
                     GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    ((JsonRequestEncoder) backend.encoder).encode(request.body, bufferedWriter);
                } catch (ConnectException | UnknownHostException e) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                    return new UploadBackend.Response(500, null, 0L);
                } catch (EncodingException | IOException e2) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                    return new UploadBackend.Response(400, null, 0L);
                }
                int responseCode = httpURLConnection.getResponseCode();
                TransportLog.info("CctTransportBackend", "Status Code: %d", responseCode);
                TransportLog.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                // Only these three codes count as redirects. Any other code except 200 falls to
                // the next branch.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    String headerField = httpURLConnection.getHeaderField("Location");
                    return new UploadBackend.Response(responseCode, new URL(headerField), 0L);
                } else if (responseCode != 200) {
                    return new UploadBackend.Response(responseCode, null, 0L);
                } else {
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // The waitMillis parsed from the body goes back in the Response.
                        return new UploadBackend.Response(responseCode, null, ((LogResponse) ResponseReader.read(new BufferedReader(new InputStreamReader(responseStream)))).waitMillis);
                    }
                }
        }
        return null;
    }

    // from ResultDispatcher

    @Override
    public Object then(tasks.Task task) {
        boolean hasErrorInReportUpload;
        hasErrorInReportUpload = !task.isSuccessful();
        if (hasErrorInReportUpload) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        } else {
            CrashReportInfo reportInfo = (CrashReportInfo) task.getResult();
            DialogHelper logger = DialogHelper.DEFAULT;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + reportInfo.getSessionId());
            File reportFile = reportInfo.getReportFile();
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath());
            }
        }
        // True only when the report was enqueued. A failed delete only logs a warning and still
        // returns true. On failure the report file is kept.
        return !hasErrorInReportUpload;
    }

    // from ResultDispatcher

    @Override
    public void onComplete(tasks.Task task) {
        // Runs the same way whatever mode is.
        IntentCompleter.complete((Intent) this.target);
    }

    // from MediaDeleteCallback

    /**
     * Yields FALSE when the activated task failed or has no result, or when the last fetch
     * succeeded with an equal c. Otherwise featureConfig is stored and the chain continues on
     * executor b.
     */
    @Override
    public Object d(com.google.android.gms.tasks.Task task) {
        a9.c_2 this$0 = (a9.c_2) owner;
        com.google.android.gms.tasks.Task activatedRemoteConfig = (com.google.android.gms.tasks.Task) state;
        com.google.android.gms.tasks.Task lastFetchTask = (com.google.android.gms.tasks.Task) extra;
        Objects.requireNonNull(this$0);
        if (activatedRemoteConfig.p() && activatedRemoteConfig.l() != null) {
            final b9.f_2 featureConfig = ((b9.f_2) activatedRemoteConfig.l());
            if (lastFetchTask.p()) {
                b9.f_2 lastFetchedFeatureConfig = ((b9.f_2) lastFetchTask.l());
                // Nothing to store when both configs carry the same value.
                if (lastFetchedFeatureConfig != null && featureConfig.c.equals(lastFetchedFeatureConfig.c)) {
                    return l6.j_2.e(Boolean.FALSE);
                }
            }
            return this$0.d.c(featureConfig).g(this$0.b, new a9.b_2(this$0, 0));
        }
        return l6.j_2.e(Boolean.FALSE);
    }

    // from DeleteRecoveryHandler

    @Override
    public com.google.android.gms.tasks.Task b(Object then) {
        FirebaseMessaging this$0 = (FirebaseMessaging) owner;
        String $subtype = (String) context;
        com.google.firebase.messaging.a_2.a_3 $savedToken = (com.google.firebase.messaging.a_2.a_3) uris;
        String it = (String) then;
        com.google.firebase.messaging.a_2 dataStoreProxy = FirebaseMessaging.c(this$0.d);
        String sender = this$0.d();
        String fis = this$0.j.a();
        // commit is synchronous, so the token is on disk before any NEW_TOKEN broadcast below.
        synchronized (dataStoreProxy) {
            String tokenWithTimestamp = com.google.firebase.messaging.a_2.a_3.a(it, fis, System.currentTimeMillis());
            // If formatting yields null, nothing is stored, but the token is still returned.
            if (tokenWithTimestamp != null) {
                final SharedPreferences.Editor editor = dataStoreProxy.a.edit();
                editor.putString(dataStoreProxy.a(sender, $subtype), tokenWithTimestamp);
                editor.commit();
            }
        }
        // Broadcasts only when there is no saved token or it changed, and only for the default
        // app.
        if (($savedToken == null || !it.equals($savedToken.a))) {
            n7.d_2 app = this$0.a;
            app.a();
            if ("[DEFAULT]".equals(app.b)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    StringBuilder sb = new StringBuilder("Invoking onNewToken for app: ");
                    n7.d_2 app2 = this$0.a;
                    app2.a();
                    sb.append(app2.b);
                    Log.d("FirebaseMessaging", sb.toString());
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", it);
                new BroadcastProcessor(this$0.d).process(intent);
            }
        }
        // The new token is always the result, whether or not it was stored.
        return l6.j_2.e(it);
    }

    // from app.tasks.ListenerAdapter

    @Override
    public Object d(com.google.android.gms.tasks.Task task) {
        c_2 fetcher = (c_2) target;
        Objects.requireNonNull(fetcher);
        // Only when task.p() holds is the cache reset and the stored file deleted. Otherwise this
        // returns false and nothing changes.
        if (task.p()) {
            b9.e_2 cache = fetcher.c;
            synchronized (cache) {
                // The cache is reset before the file is deleted. Each step runs under the lock of
                // the object it touches.
                cache.c = l6.j_2.e(null);
            }
            b9.l_2 storage = cache.b;
            synchronized (storage) {
                storage.a.deleteFile(storage.b);
            }
            // Experiments are forwarded only when the task result is non-null and fetcher.a is
            // set. Parse and ABT failures are only logged, and the method still returns true.
            if (task.l() != null) {
                JSONArray experiments = ((b9.f_2) task.l()).d;
                if (fetcher.a != null) {
                    try {
                        List newExperiments = c_2.d(experiments);
                        fetcher.a.c(newExperiments);
                    } catch (JSONException e1) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e1);
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                    }
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            }
            return true;
        }
        return false;
    }

    // from MultiCallback

    @Override
    public com.google.android.gms.tasks.Task b(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 fetchResponse = (com.google.firebase.remoteconfig.internal.a_2.a_3) obj;
        // The fetch response is unused, and the result always completes with null.
        return l6.j_2.e(null);
    }

    // from MultiCallback

    @Override
    public Object a(JsonReader jsonReader) throws IOException {
        return b8.g_2.a(jsonReader);
    }

    // from ResultHandler

    @Override
    public Object apply(Object obj) {
        g0_2 eventStore = (g0_2) this.target;
        q_2 transportContext = (q_2) this.argument;
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
        y3.b_2 storeConstant = g0_2.E;
        Objects.requireNonNull(eventStore);
        ArrayList arrayList = new ArrayList<>();
        // Without a context id the events query is skipped, and the list stays empty.
        Long contextId = eventStore.i(sQLiteDatabase, transportContext);
        if (contextId != null) {
            // The last argument caps the number of rows, using the value from eventStore.C.c().
            Cursor rawQuery = sQLiteDatabase.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(eventStore.C.c()));
            g0_2.p(rawQuery, new b0_2(eventStore, arrayList, transportContext));
        }
        HashMap hashMap = new HashMap<>();
        // Builds a clause such as "event_id IN (5,7,9)" for ids 5, 7 and 9, with a comma after
        // every id except the last.
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < arrayList.size(); i++) {
            sb.append(((j4.j_2) arrayList.get(i)).b());
            if (i < arrayList.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        Cursor rawQuery2 = sQLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        g0_2.p(rawQuery2, new i4.j_2(hashMap, 1));
        ListIterator listIterator = arrayList.listIterator();
        while (listIterator.hasNext()) {
            j4.j_2 event = (j4.j_2) listIterator.next();
            // Events with no metadata rows are left unchanged.
            if (!hashMap.containsKey(event.b())) {
                continue;
            }
            b4.m_2.a_2 eventBuilder = event.a().j();
            for (g0_2.c_2 metadataEntry : (Set<g0_2.c_2>) hashMap.get(event.b())) {
                eventBuilder.a(metadataEntry.a, metadataEntry.b);
            }
            long eventId = event.b();
            q_2 eventContext = event.c();
            b4.m_2 eventData = eventBuilder.b();
            // Each event is replaced in place with a copy that keeps its id and context and adds
            // its metadata, so the list order is preserved.
            listIterator.set(new j4.b_2(eventId, eventContext, eventData));
        }
        return arrayList;
    }

    // from ResultHandler

    @Override
    public Object d() {
        i4.m_2 source = (i4.m_2) this.target;
        q_2 transportContext = (q_2) this.argument;
        return source.c.x0(transportContext);
    }

    // from app.listeners.CallbackDispatcher

    /**
     * The task is never read, so the request is finished whatever its outcome.
     */
    @Override
    public void c(com.google.android.gms.tasks.Task task) {
        ((AppServiceConnection.BindRequest) target).finish();
    }

    // from MultiTaskHandler

    @Override
    public Object then(Task task) {
        try {
            // The target is only checked for null here.
            Objects.requireNonNull((RegistrationRpc) this.target);
            // A failed task rethrows its IOException from getResult.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // registration_id is checked first, then unregistered, and either value becomes the
            // result.
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String string2 = bundle.getString("error");
                    // The error value RST is mapped to INSTANCE_ID_RESET; any other error text
                    // becomes the exception message.
                    if ("RST".equals(string2)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (string2 != null) {
                        throw new IOException(string2);
                    }
                    // A bundle with none of the three keys is logged and then treated as
                    // SERVICE_NOT_AVAILABLE.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return string;
        } catch (Throwable error) {
            // Lets the checked IOException leave then() without being declared.
            throw sneakyThrow(error);
        }
    }

    // DispatchCallable.call, kind 0
    static Object dispatchCallableCall0(Object target, Object o) {
        switch (0) {
            case 0:
                com.google.firebase.remoteconfig.internal.b_2 metadataClient = ((c_2) first).h;
                FetchSettings settings = (FetchSettings) second;
                // Both settings are written while holding metadataClient.b. commit() is
                // synchronous, so both values are stored before this branch returns null.
                synchronized (metadataClient.b) {
                    metadataClient.a.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutInSeconds).putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds).commit();
                }
                return null;
        }
        return null;
    }

    // TaskRunnable.run, kind 0
    static Object taskRunnableRun0(Object target, Object o) {
        switch (0) {
            case 0:
                DispatchContext dispatchContext = (DispatchContext) this.target;
                // Kind 0 only hands work to the store's queue and runs nothing inline.
                dispatchContext.store.runTask(new CallbackDispatcher(dispatchContext, 0));
                return;
        }
        return null;
    }

    // TimeoutRunnable.run, kind 0
    static Object timeoutRunnableRun0(Object target, Object o) {
        switch (0) {
            case 0 -> {
                AppServiceConnection.BindRequest serviceRequest = (AppServiceConnection.BindRequest) target;
                Objects.requireNonNull(serviceRequest);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceRequest.intent.getAction() + " Releasing WakeLock.");
                // The request is finished even though the intent may still be in progress.
                serviceRequest.finish();
            }
        }
        return null;
    }
}
