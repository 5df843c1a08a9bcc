/*
 * Holds a point of interest's categories, image URL, location, name and phone, all set once in the
 * constructor; there are no setters.
 */
package com.prilaren.si.types;

import java.util.List;

public class PointOfInterest extends BaseModel {

	private List<String> categories;
	private String imageUrl;
	private Location location;
	private String name;
	private String phone;

	public PointOfInterest(List<String> categories, String imageUrl, Location location, String name, String phone) {
		super();
		this.categories = categories;
		this.imageUrl = imageUrl;
		this.location = location;
		this.name = name;
		this.phone = phone;
	}

	public List<String> getCategories() {
		return categories;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public Location getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	@Override
	public String toString() {
		// Uses the label POI and the key imageURL, which differ from the class and field names.
		// The location is printed through its own toString.
		return "POI{" +
				"categories=" + categories +
				", name='" + name + '\'' +
				", imageURL='" + imageUrl + '\'' +
				", phone='" + phone + '\'' +
				", location=" + location + "}";
	}
}
