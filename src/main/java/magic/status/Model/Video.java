/*
 * Gson-mapped record of one video entry with an image file, an id and a title. JSON keys come from
 * @SerializedName, so the Java field names can change without touching the wire format.
 */
package magic.status.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video{

	@Expose
	@SerializedName("image_file")
	private String imageFile;

	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("title")
	private String title;

	public String getImageFile(){
		return imageFile;
	}

	public String getId(){
		return id;
	}

	public String getTitle(){
		return title;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageFile(String imageFile){
		this.imageFile = imageFile;
	}

	public void setTitle(String title){
		this.title = title;
	}

}
