/*
 * Builds JSON body converters that share one JsonMapper. For each request or response type it asks
 * the mapper for a ValueAdapter keyed by that type, then pairs the adapter with the mapper in a
 * request or response converter. Annotations and the client argument play no part in the choice.
 */
package json;

import app.coroutines.BodyConverter;
import app.coroutines.RestClient;
import app.image.JsonResponseBodyConverter;

import http.IncomingBody;
import http.OutgoingBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import jsoncore.JsonMapper;
import jsoncore.ValueAdapter;

import typeinfo.TypeKey;

public final class JsonConverterFactory extends BodyConverter.Provider {
    public final JsonMapper gson;

    public JsonConverterFactory(JsonMapper gson) {
        this.gson = gson;
    }

    @Override
    public BodyConverter<?, OutgoingBody> forRequest(Type type, Annotation[] annotations, Annotation[] otherAnnotations, RestClient client) {
        // The adapter is looked up anew on each call, keyed by the reflective type, so distinct
        // generic types such as lists of different element types get distinct adapters.
        ValueAdapter adapter = this.gson.adapterFor(new TypeKey(type));
        return new JsonRequestBodyConverter(this.gson, adapter);
    }

    @Override
    public BodyConverter<IncomingBody, ?> forResponse(Type type, Annotation[] annotations, RestClient client) {
        ValueAdapter adapter = this.gson.adapterFor(new TypeKey(type));
        return new JsonResponseBodyConverter(this.gson, adapter);
    }
}
