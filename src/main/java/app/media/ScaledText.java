/*
 * Parcelable value that carries a string and two scale factors. writeToParcel and the Parcel
 * constructor must keep the same order, text then scaleX then scaleY, or the fields read back
 * misaligned.
 */
package app.media;

import app.parcel.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class ScaledText implements Parcelable {
    public static final Parcelable.Creator<ScaledText> CREATOR = new ParcelCreator(22);
    public final String text;
    public final float scaleX;
    public final float scaleY;

    public ScaledText(String text, float scaleX, float scaleY) {
        this.text = text;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public ScaledText(Parcel parcel) {
        this.text = parcel.readString();
        this.scaleX = parcel.readFloat();
        this.scaleY = parcel.readFloat();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // writeString accepts null, and readString returns it, so a null text survives the round
        // trip.
        parcel.writeString(this.text);
        parcel.writeFloat(this.scaleX);
        parcel.writeFloat(this.scaleY);
    }
}
