/*
 * Operations for carrying one HTTP exchange over a connection. They write request headers and a
 * request body sink, flush and finish the request, read response headers and a body source, report
 * the content length and cancel.
 */
package exchange;

import connection.HttpConnection;

import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBuilder;

import java.io.IOException;

import streams.DataSink;
import streams.DataSource;

public interface ExchangeCodec {
    void cancel();

    long reportedContentLength(HttpResponse response);

    void writeRequestHeaders(HttpRequest request) throws IOException;

    ResponseBuilder readResponseHeaders(boolean flag) throws IOException;

    HttpConnection connection();

    DataSource openResponseBodySource(HttpResponse response);

    DataSink createRequestBody(HttpRequest request, long length);

    void flushRequest() throws IOException;

    void finishRequest() throws IOException;
}
