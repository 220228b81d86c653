/*
 * Holds one visitor-identification result with hand-written equality, hashing and text form.
 * equals compares the ten stored fields by value. hashCode folds those same fields in constructor
 * order, and it multiplies by 31 with nothing added for the ipLocation and errorMessage slots, so
 * those positions still shift the result. toString prints both of those slots as null.
 */
package app.identity

import location.IpLocation

class FingerprintResponse(
    val requestId: String,
    val visitorId: String,
    val confidenceScore: ConfidenceScore,
    val visitorFound: Boolean,
    val ipAddress: String,

    // Accepted but not stored; toString, equals and hashCode treat it as null.
    ipLocation: IpLocation?,
    val osName: String,
    val osVersion: String,

    // Time the visitor was seen first time
    val firstSeenAt: Timestamp,

    // Time the visitor was seen last time
    val lastSeenAt: Timestamp,

    val asJson: String,
) {
    override fun equals(other: Any?): Boolean {
        // Returns true as soon as both references match and false for any object that is not a
        // FingerprintResponse; otherwise it is true only when all ten fields are equal.
        if (this === other) return true
        if (other !is FingerprintResponse) return false
        return requestId == other.requestId &&
                visitorId == other.visitorId &&
                confidenceScore == other.confidenceScore &&
                visitorFound == other.visitorFound &&
                ipAddress == other.ipAddress &&
                osName == other.osName &&
                osVersion == other.osVersion &&
                firstSeenAt == other.firstSeenAt &&
                lastSeenAt == other.lastSeenAt &&
                asJson == other.asJson
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and then adds the next field's hash, so
        // field order changes the result; Int overflow simply wraps.
        var result = requestId.hashCode()
        result = result * 31 + visitorId.hashCode()
        // Hashes only the score field here, while equals compares whole ConfidenceScore objects.
        result = result * 31 + confidenceScore.score.hashCode()
        // The Boolean contributes 1 for true and 0 for false.
        result = result * 31 + (if (visitorFound) 1 else 0)
        result = result * 31 + ipAddress.hashCode()
        // ipLocation is always null and hashes to 0
        result = result * 31
        result = result * 31 + osName.hashCode()
        result = result * 31 + osVersion.hashCode()
        result = result * 31 + firstSeenAt.hashCode()
        result = result * 31 + lastSeenAt.hashCode()
        result = result * 31 + asJson.hashCode()
        // errorMessage is always null and hashes to 0
        return result * 31
    }

    /**
     * Fields appear in constructor order, and ipLocation and errorMessage are always rendered as
     * the literal text null.
     */
    override fun toString(): String {
        return "FingerprintJSProResponse(requestId=$requestId, " +
                "visitorId=$visitorId, " +
                "confidenceScore=$confidenceScore, " +
                "visitorFound=$visitorFound, " +
                "ipAddress=$ipAddress, " +
                "ipLocation=${null}, " +
                "osName=$osName, " +
                "osVersion=$osVersion, " +
                "firstSeenAt=$firstSeenAt, " +
                "lastSeenAt=$lastSeenAt, " +
                "asJson=$asJson, " +
                "errorMessage=${null})"
    }
}
