package transport;

import connection.Connection;

import http.HttpRequest;
import http.HttpResponse;

import io.ReadStream;
import io.WriteStream;

/**
 * Exchanges HTTP requests and responses over a connection.
 */
public interface Transfer {
  ReadStream openResponseBody(HttpResponse response);

  void sendRequest(HttpRequest request);

  void finishRequest();

  /**
   * Returns a builder, so callers finish building the response after its headers are read.
   */
  HttpResponse.Builder readResponseHeaders(boolean expectContinue);

  WriteStream openRequestBody(HttpRequest request, long contentLength);

  Connection connection();

  void cancel();

  void cleanup();

  long contentLength(HttpResponse response);
}
