/*
 * Bundles a Logger2 with the tag and sub-tag that one tracker class writes under, so a caller
 * passes only a priority and a message.
 */
package data;

import app.logging2.Logger2;

/**
 * The logger of one tracker class: the shared Logger2 with the SDK tag ("Tracker") and the class's
 * own name. Each tracker job holds one, and the job queue writes its job's lines through it.
 */
public final class Link {
    public final Logger2 logger;
    public final String tag;
    public final String subTag;
    public final int level;
    public final boolean enabled;

    public Link(Logger2 logger, String tag, String subTag, int level, boolean enabled) {
        this.logger = logger;
        this.tag = tag;
        this.subTag = subTag;
        this.level = level;
        this.enabled = enabled;
    }

    /** Writes one line at the given android.util.Log priority. */
    public void log(int priority, Object message) {
        // Every line of this Link goes out under the same tag and subTag pair.
        logger.log(tag, subTag, priority, message);
    }
}
