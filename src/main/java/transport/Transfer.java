/*
 * Declares how one HTTP exchange runs over a RealConnection: the request goes out through
 * sendRequest and an okio Sink for its body, and the response comes back as a Response.Builder
 * followed by an okio Source for its body.
 */
package transport;

import okhttp3.Request;

import okhttp3.Response;
import okhttp3.internal.connection.RealConnection;

import okio.Sink;
import okio.Source;

/**
 * Exchanges HTTP requests and responses over a connection.
 */
public interface Transfer {
  Source openResponseBody(Response response);

  void sendRequest(Request request);

  void finishRequest();

  Response.Builder readResponseHeaders(boolean expectContinue);

  Sink openRequestBody(Request request, long contentLength);

  RealConnection connection();

  void cancel();

  void cleanup();

  long contentLength(Response response);
}
