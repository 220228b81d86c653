package core;

import app.core.CustomerSession;

/**
 * The session under the name some screens import; SessionManager.getInstance() is the one session
 * of app.core.CustomerSession.
 */
public class SessionManager extends CustomerSession {
}
