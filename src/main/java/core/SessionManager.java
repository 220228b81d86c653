package core;

import app.core.SessionManager2;

/**
 * The session under the name some screens import; SessionManager.getInstance() is the one session
 * of app.core.SessionManager2.
 */
public class SessionManager extends SessionManager2 {
}
