package app.transport;

/**
 * Body content with its content type.
 */
public interface ResponseBody {

    /**
     * Returns the body bytes.
     * @return Body content.
     */
    byte[] getBytes2();

    /**
     * Returns the content type of the body.
     * @return Content type.
     */
    String getContentType();
}
