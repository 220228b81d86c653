/*
 * Single-method contract for passing a received Android Intent to a handler.
 */
package login;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent data);
}
