/*
 * Plain mutable holder, filled in field by field; nothing here sets the fields.
 */
package app.transport;

import java.util.HashMap;

/**
 * HTTP response data.
 */
public final class HttpResponse {
    public byte[] body;
    public String contentType;
    public String charset;
    public HashMap headers;
    public int errorCode;
    public int statusCode;
}
