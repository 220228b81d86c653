/*
 * Wraps one double score as an immutable value with value-based equality, hashing and text form.
 */
package app.identity;

public final class AddressView {

        public final double score;

    public AddressView(double d) {
        score = d;
    }

        public final boolean equals(final Object other) {

            if (this != other) {

                if (other instanceof AddressView) {

                    AddressView confidenceScore = (AddressView) other;

                    // Double.compare makes NaN equal NaN and keeps 0.0 and -0.0 distinct, which
                    // matches Double.hashCode below.
                    return Double.compare(this.score, confidenceScore.score) == 0;
                }

                return false;
            }

            return true;


    }

    public final String toString() {
        return "ConfidenceScore(score=" + this.score + ")";
    }

    public final int hashCode() {
        return Double.hashCode(this.score);
    }
}
