package magic.status.Model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.A;
import org.parceler.c_2;
import org.parceler.z;

public class AudioClass$$Parcelable
implements Parcelable, z<AudioClass> {
    public static final Creator<AudioClass$$Parcelable> CREATOR = new AudioParcelCreator();
    private AudioClass audioClass$$0;

    public AudioClass$$Parcelable(AudioClass audioClass) {
        this.audioClass$$0 = audioClass;
    }

    /**
     * Reads must take values in exactly the order write produces them: an int first, then
     * duration, image, albumName, audioName and audioPath. Reordering one side alone shifts every
     * later field.
     */
    public static AudioClass read(Parcel parcel, org.parceler.a_2 identityMap) {
        int identity = parcel.readInt();
        // Field values follow the leading int only in this branch. The other path returns without
        // reading any more of the parcel.
        if (!identityMap.a(identity)) {
            int reservation = identityMap.a();
            AudioClass audioClass = new AudioClass();
            identityMap.a(reservation, audioClass);
            c_2.a(AudioClass.class, audioClass, "duration", parcel.readInt());
            // image goes through writeParcelable and readParcelable, so a null Uri survives the
            // round trip.
            c_2.a(AudioClass.class, audioClass, "image", (Uri) parcel.readParcelable(AudioClass$$Parcelable.class.getClassLoader()));
            c_2.a(AudioClass.class, audioClass, "albumName", parcel.readString());
            c_2.a(AudioClass.class, audioClass, "audioName", parcel.readString());
            c_2.a(AudioClass.class, audioClass, "audioPath", parcel.readString());
            identityMap.a(identity, audioClass);
            return audioClass;
        }
        if (identityMap.c(identity)) {
            throw new A("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (AudioClass)identityMap.b(identity);
    }

    public static void write(AudioClass audioClass, Parcel parcel, int flags, org.parceler.a_2 identityMap) {
        int identity = identityMap.a(audioClass);
        // When identityMap.a returns anything other than -1, only the int is written and the
        // fields are skipped, which matches the short path in read.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.b(audioClass));
        parcel.writeInt(c_2.a(Integer.TYPE, AudioClass.class, audioClass, "duration").intValue());
        parcel.writeParcelable(c_2.a(Uri.class, AudioClass.class, audioClass, "image"), flags);
        parcel.writeString(c_2.a(String.class, AudioClass.class, audioClass, "albumName"));
        parcel.writeString(c_2.a(String.class, AudioClass.class, audioClass, "audioName"));
        parcel.writeString(c_2.a(String.class, AudioClass.class, audioClass, "audioPath"));
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public AudioClass getParcel() {
        return this.audioClass$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write starts with a new org.parceler.a_2, so nothing carries over between
        // separate writes.
        AudioClass$$Parcelable.write(this.audioClass$$0, parcel, flags, new org.parceler.a_2());
    }
}
