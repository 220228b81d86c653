package json;

/**
 * A JSON scalar of the tracker's JSON layer (JsonValueWrapper is the one implementation).
 */
public interface JsonValue {
}
