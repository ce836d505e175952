package magic.status.Model;

import b.c.d.a.c_2;

/**
 * Three string fields, all null until set. Nothing is checked or converted here.
 */
public class Video{

	@b.c.d.a.a_2
	@c_2("image_file")
	private String imageFile;

	@b.c.d.a.a_2
	@c_2("id")
	private String id;

	@b.c.d.a.a_2
	@c_2("title")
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
