/*
 * Lets an AudioClass travel through an Android Parcel by writing and reading its five private
 * fields by name through InjectionUtil reflection. write gives each object an identity int from an
 * IdentityCollection and then writes duration, image, albumName, audioName and audioPath in that
 * order, and read must consume them in exactly the same order. AudioParcelCreator (the CREATOR)
 * calls read with a new collection, and writeToParcel calls write with a new one. A repeated
 * object is sent as its identity int alone.
 */
package magic.status.Model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class AudioClass$$Parcelable
implements Parcelable, ParcelWrapper<AudioClass> {
    public static final Creator<AudioClass$$Parcelable> CREATOR = new AudioParcelCreator();
    private AudioClass audioClass$$0;

    public AudioClass$$Parcelable(AudioClass audioClass) {
        this.audioClass$$0 = audioClass;
    }

    /**
     * Reads the identity int first. An identity not yet in the map means full field data follows.
     * A known identity means the object was already built and is returned without reading any more
     * of the parcel.
     */
    public static AudioClass read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (!identityMap.containsKey(identity)) {
            // The slot is reserved before the fields are read, so a reference to this identity met
            // during construction lands on the isReserved check below instead of building a second
            // copy.
            int reservation = identityMap.reserve();
            AudioClass audioClass = new AudioClass();
            identityMap.put(reservation, audioClass);
            // The field names are passed as strings, so renaming a field in AudioClass breaks this
            // reader at runtime, not at compile time.
            InjectionUtil.setField(AudioClass.class, audioClass, "duration", parcel.readInt());
            InjectionUtil.setField(AudioClass.class, audioClass, "image", (Uri) parcel.readParcelable(AudioClass$$Parcelable.class.getClassLoader()));
            InjectionUtil.setField(AudioClass.class, audioClass, "albumName", parcel.readString());
            InjectionUtil.setField(AudioClass.class, audioClass, "audioName", parcel.readString());
            InjectionUtil.setField(AudioClass.class, audioClass, "audioPath", parcel.readString());
            // Stored under the identity read from the parcel, because that is the key later short
            // references carry.
            identityMap.put(identity, audioClass);
            return audioClass;
        }
        if (identityMap.isReserved(identity)) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (AudioClass)identityMap.get(identity);
    }

    public static void write(AudioClass audioClass, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(audioClass);
        // When identityMap.getKey returns anything other than -1, only the int is written and the
        // fields are skipped, which matches the short path in read.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // identityMap.put returns the new key, and it is written first so that read can register
        // the object under the same number.
        parcel.writeInt(identityMap.put(audioClass));
        parcel.writeInt(InjectionUtil.getField(Integer.TYPE, AudioClass.class, audioClass, "duration").intValue());
        parcel.writeParcelable(InjectionUtil.getField(Uri.class, AudioClass.class, audioClass, "image"), flags);
        // albumName is written before audioName, the reverse of their declaration order in
        // AudioClass. Changing one side of the order without the other would swap the two names.
        parcel.writeString(InjectionUtil.getField(String.class, AudioClass.class, audioClass, "albumName"));
        parcel.writeString(InjectionUtil.getField(String.class, AudioClass.class, audioClass, "audioName"));
        parcel.writeString(InjectionUtil.getField(String.class, AudioClass.class, audioClass, "audioPath"));
    }

    public int describeContents() {
        return 0;
    }

    public AudioClass getParcel() {
        return this.audioClass$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with a new IdentityCollection, so nothing carries over between
        // separate writes.
        AudioClass$$Parcelable.write(this.audioClass$$0, parcel, flags, new IdentityCollection());
    }
}
