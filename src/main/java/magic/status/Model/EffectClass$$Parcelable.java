/*
 * Parceler wrapper that moves an EffectClass through an Android Parcel, reading and writing its
 * private fields by name with InjectionUtil. writeToParcel starts a fresh IdentityCollection and
 * calls write, which emits an identity int and then the fields. read consumes them in the same
 * order, so the two field lists must stay identical. The identity map means an object already
 * written in the same pass is sent as only its identity int and is restored as the same instance.
 */
package magic.status.Model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EffectClass$$Parcelable
implements Parcelable, ParcelWrapper<EffectClass> {
    /**
     * Android looks up this static field named CREATOR to rebuild the wrapper from a Parcel.
     */
    public static final Creator<EffectClass$$Parcelable> CREATOR = new EffectParcelCreator();
    private EffectClass effectClass$$0;

    public EffectClass$$Parcelable(EffectClass effectClass) {
        this.effectClass$$0 = effectClass;
    }

    /**
     * Reads in the order write produces: the identity, then id, name, width, image_url,
     * video_url, asset_url, asset_name and duration.
     */
    public static EffectClass read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is always the identity that write put out.
        int identity = parcel.readInt();
        // An unseen identity means the fields follow in the parcel. A known one means they were
        // read earlier in this pass and nothing more follows.
        if (!identityMap.containsKey(identity)) {
            // A slot is reserved and filled before the fields are read, and only afterwards is the
            // object stored under the parcel's own identity.
            int reservation = identityMap.reserve();
            EffectClass effectClass = new EffectClass();
            identityMap.put(reservation, effectClass);
            InjectionUtil.setField(EffectClass.class, effectClass, "id", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "name", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "width", parcel.readInt());
            InjectionUtil.setField(EffectClass.class, effectClass, "image_url", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "video_url", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "asset_url", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "asset_name", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "duration", parcel.readInt());
            // Storing under the parcel's identity lets later occurrences of the same identity
            // return this very instance.
            identityMap.put(identity, effectClass);
            return effectClass;
        }
        // An identity that is still only reserved belongs to an object whose build has not
        // finished, which signals an instance loop, so reading stops.
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (EffectClass)identityMap.get(identity);
    }

    public static void write(EffectClass effectClass, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(effectClass);
        // getKey gives -1 for an object not yet written in this pass. Otherwise only its identity
        // is written, and read returns the cached object.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns and returns a new identity. It is written first, so read sees an unknown key
        // and goes on to read the fields.
        parcel.writeInt(identityMap.put(effectClass));
        parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "id"));
        parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "name"));
        // Primitive int fields are fetched as Integer through Integer.TYPE and unboxed.
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, EffectClass.class, effectClass, "width").intValue());
        parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "image_url"));
        parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "video_url"));
        parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "asset_url"));
        parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "asset_name"));
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, EffectClass.class, effectClass, "duration").intValue());
    }

    public int describeContents() {
        return 0;
    }

    public EffectClass getParcel() {
        return this.effectClass$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means shared identities only span a single top-level
        // write.
        EffectClass$$Parcelable.write(this.effectClass$$0, parcel, flags, new IdentityCollection());
    }
}
