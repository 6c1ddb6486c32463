/*
 * Turns a value into a JSON request body. The adapter writes the value through the mapper's token
 * writer into an OutputStreamWriter that encodes UTF-8 into an in-memory byte queue. The queued
 * bytes then become a ByteStringBody tagged with the JSON media type.
 */
package json;

import app.coroutines.BodyConverter;

import bytes.ByteQueue;
import bytes.ByteQueueOutputStream;

import kotlin.jvm.internal.Intrinsics;

import http.ByteStringBody;
import http.ContentType;

import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import jsoncore.JsonMapper;
import jsoncore.ValueAdapter;

import jsonstream.JsonTokenWriter;

import okio.ByteString;

public final class JsonRequestBodyConverter<T> implements BodyConverter {
    /**
     * Parsed once and shared by every body this class produces.
     */
    public static final ContentType JSON_MEDIA_TYPE = ContentType.parse("application/json; charset=UTF-8");
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public final ValueAdapter<T> adapter;
    public final JsonMapper gson;

    public JsonRequestBodyConverter(JsonMapper gson, ValueAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object obj) {
        ByteQueue buffer = new ByteQueue();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new ByteQueueOutputStream(buffer), UTF8);
        JsonTokenWriter jsonWriter = this.gson.newWriter(outputStreamWriter);
        // The cast is unchecked, so a value of the wrong type fails inside the adapter, not here.
        this.adapter.write(jsonWriter, (T) obj);
        // The writer is closed before the queue is read, so any characters still held in the
        // writer chain reach the queue first.
        jsonWriter.close();
        ContentType contentType = JSON_MEDIA_TYPE;
        ByteString content = buffer.readByteString();
        Intrinsics.checkNotNullParameter(content, "content");
        return new ByteStringBody(content, contentType);
    }
}
