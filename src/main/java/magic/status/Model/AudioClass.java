/*
 * Holds one audio track's name, file path, duration, cover image Uri and album name.
 * AudioClass$$Parcelable rebuilds it through the no-arg constructor and then sets the fields by
 * their string names. For that reason, field names and the empty constructor must stay as they
 * are.
 */
package magic.status.Model;

import android.net.Uri;

public class AudioClass {

    private int duration;
    private Uri image;
    /**
     * audioName has a getter but no setter, so after construction it changes only through the
     * reflective parcel reader.
     */
    private String audioName, albumName, audioPath;

    /**
     * Needed by AudioClass$$Parcelable.read, which creates an empty instance before filling it.
     */
    public AudioClass() {
    }

    public AudioClass(String audioName, String audioPath, int duration, Uri image, String albumName) {
        this.audioName = audioName;
        this.audioPath = audioPath;
        this.duration = duration;
        this.image = image;
        this.albumName = albumName;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Uri getImage() {
        return image;
    }

    public void setImage(Uri image) {
        this.image = image;
    }


}
