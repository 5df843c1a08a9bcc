package com.elrelin.pdfviewer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One PDF on storage as the lists show it: name, date and size as display text, and its path.
 * Parcelable, as lists of it travel in intents and saved state.
 */
public class OfficeFile implements Parcelable {
    private String name;
    private String date;
    private String size;
    private String path;
    private boolean hasPassword;
    private boolean checked;

    public OfficeFile() {
    }

    public OfficeFile(String name, String date, String size, String path) {
        this.name = name;
        this.date = date;
        this.size = size;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    protected OfficeFile(Parcel in) {
        name = in.readString();
        date = in.readString();
        size = in.readString();
        path = in.readString();
        hasPassword = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(date);
        dest.writeString(size);
        dest.writeString(path);
        dest.writeByte((byte) (hasPassword ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OfficeFile> CREATOR = new Creator<OfficeFile>() {
        @Override
        public OfficeFile createFromParcel(Parcel in) {
            return new OfficeFile(in);
        }

        @Override
        public OfficeFile[] newArray(int size) {
            return new OfficeFile[size];
        }
    };
}
