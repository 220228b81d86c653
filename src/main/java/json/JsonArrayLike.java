package json;

/**
 * A JSON array of the tracker's JSON layer (JsonArray2 is the one implementation).
 */
public interface JsonArrayLike {
}
