package magic.status.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioParcelCreator
implements Parcelable.Creator<AudioClass$$Parcelable> {
    AudioParcelCreator() {
    }

    public AudioClass$$Parcelable createFromParcel(Parcel parcel) {
        // A new org.parceler.IdentityCollection is made for each call, so separate parcels never share read
        // state.
        return new AudioClass$$Parcelable(AudioClass$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
    }

    public AudioClass$$Parcelable[] newArray(int size) {
        // The returned array holds size null entries.
        return new AudioClass$$Parcelable[size];
    }
}
