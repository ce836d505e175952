package magic.status.Model;

import android.os.Parcel;
import android.os.Parcelable;

final class EffectParcelCreator
implements Parcelable.Creator<EffectClass$$Parcelable> {
    EffectParcelCreator() {
    }

    public EffectClass$$Parcelable createFromParcel(Parcel parcel) {
        // A new org.parceler.IdentityCollection is made for each call, so separate parcels never share read
        // state.
        return new EffectClass$$Parcelable(EffectClass$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
    }

    public EffectClass$$Parcelable[] newArray(int size) {
        // The returned array holds size null entries.
        return new EffectClass$$Parcelable[size];
    }
}
