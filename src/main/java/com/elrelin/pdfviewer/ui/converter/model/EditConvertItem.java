/*
 * Holds one conversion's settings (name, password, white-margin flag, image quality and
 * orientation) plus an id, and carries them between Android components as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: id, name, password,
 * margin byte, quality, orientation. Any field added or reordered must change both places
 * together, or every later field is read from the wrong bytes. The nested annotation types group
 * int constants for quality and orientation.
 */
package com.elrelin.pdfviewer.ui.converter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EditConvertItem implements Parcelable {
    /**
     * Stays 0 when the five-argument constructor is used. The six-argument constructor or setId
     * gives it a real value.
     */
    private long id = 0;
    private String name;
    private String password;
    private boolean isWhiteMargins;

    private int imageQuality;

    private int orientation;

    public EditConvertItem(String name, String password, boolean isWhiteMargins, int imageQuality, int orientation) {
        this.name = name;
        this.password = password;
        this.isWhiteMargins = isWhiteMargins;
        this.imageQuality = imageQuality;
        this.orientation = orientation;
    }

    public EditConvertItem(long id, String name, String password, boolean isWhiteMargins, int imageQuality, int orientation) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.isWhiteMargins = isWhiteMargins;
        this.imageQuality = imageQuality;
        this.orientation = orientation;
    }

    public long getId() {
        return id;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public String getName() {
        return name;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPassword() {
        return password;
    }

    public boolean isWhiteMargins() {
        return isWhiteMargins;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setWhiteMargins(boolean whiteMargins) {
        isWhiteMargins = whiteMargins;
    }

    protected EditConvertItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
        password = in.readString();
        // A boolean travels as one byte: writeToParcel writes 1 or 0, and any non-zero byte reads
        // back as true.
        isWhiteMargins = in.readByte() != 0;
        imageQuality = in.readInt();
        orientation = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild instances from a Parcel, for example when one is passed as an
     * Intent extra. newArray only allocates an empty array of the requested size.
     */
    public static final Creator<EditConvertItem> CREATOR = new Creator<EditConvertItem>() {
        @Override
        public EditConvertItem createFromParcel(Parcel in) {
            return new EditConvertItem(in);
        }

        @Override
        public EditConvertItem[] newArray(int size) {
            return new EditConvertItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(name);
        parcel.writeString(password);
        parcel.writeByte((byte) (isWhiteMargins ? 1 : 0));
        parcel.writeInt(imageQuality);
        parcel.writeInt(orientation);
    }


    public @interface ImageQuality {
        int ORIGINAL = 100;
        int HIGH = 75;
        int MEDIUM = 60;
        int LOW = 20;
    }

    public @interface Orientation {
        int AUTO = 0;
        int PORTRAIT = 1;
        int LANDSCAPE = 2;
    }
}
