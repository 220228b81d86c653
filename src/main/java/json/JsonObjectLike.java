package json;

/**
 * A JSON object of the tracker's JSON layer (JsonObject2 is the one implementation).
 */
public interface JsonObjectLike {
}
