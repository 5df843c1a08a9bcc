/*
 * Stores one image of a conversion job as a mutable bean that maps to a row of the Path_Image
 * table and can be passed as a Parcelable. Each image points to its job through idConvertFile,
 * which the schema declares as a foreign key to Pdf_convert_File. The row keeps both originalPath
 * and editPath, so one record can carry two paths for the same image. The parcel methods list the
 * eight fields in one shared order that both sides must keep.
 */
package com.elrelin.pdfviewer.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PathImage implements Parcelable {
    /**
     * Creates the image table only when absent. The foreign key ties each image row to a
     * Pdf_convert_File row by id_convert_file, the same value PDFConverterFile exposes as its id.
     */
    public static final String CREATE_PATH_IMAGE_TABLE = "CREATE TABLE IF NOT EXISTS Path_Image (" +
            "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name VARCHAR(50)," +
            "original_path VARCHAR(200)," +
            "position INTEGER," +
            "id_convert_file INTEGER," +
            "edit_path VARCHAR(200)," +
            "date_add VARCHAR(50)," +
            "date_modified VARCHAR(50)," +
            "FOREIGN KEY (id_convert_file) REFERENCES Pdf_convert_File(id_convert_file))";
    private long id;
    private String name;
    private String originalPath;
    private int position;
    /**
     * Id of the owning conversion job, matching PDFConverterFile.getIdConvertFile().
     */
    private long idConvertFile;
    private String editPath;
    private String dateAdd;
    private String dateModified;

    /**
     * Full constructor for an image that already has its own row id.
     */
    public PathImage(long id, String name, String originalPath, int position, long idConvertFile, String editPath, String dateAdd, String dateModified) {
        this.id = id;
        this.name = name;
        this.originalPath = originalPath;
        this.position = position;
        this.idConvertFile = idConvertFile;
        this.editPath = editPath;
        this.dateAdd = dateAdd;
        this.dateModified = dateModified;
    }

    public String getDateAdd() {
        return dateAdd;
    }

    public String getDateModified() {
        return dateModified;
    }

    public String getEditPath() {
        return editPath;
    }

    public long getId() {
        return id;
    }

    public long getIdConvertFile() {
        return idConvertFile;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public int getPosition() {
        return position;
    }

    public void setDateAdd(String dateAdd) {
        this.dateAdd = dateAdd;
    }

    public void setDateModified(String dateModified) {
        this.dateModified = dateModified;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdConvertFile(long idConvertFile) {
        this.idConvertFile = idConvertFile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Writes id, name, originalPath, position, idConvertFile, editPath, dateAdd and dateModified
     * in this order; the Parcel constructor must read them back the same way.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.originalPath);
        dest.writeInt(this.position);
        dest.writeLong(this.idConvertFile);
        dest.writeString(this.editPath);
        dest.writeString(this.dateAdd);
        dest.writeString(this.dateModified);
    }

    /**
     * Constructor for an image with no row yet; id stays 0 and the table's AUTOINCREMENT column
     * supplies it on insert.
     */
    public PathImage(String name, String originalPath, int position, long idConvertFile, String editPath, String dateAdd, String dateModified) {
        this.name = name;
        this.originalPath = originalPath;
        this.position = position;
        this.idConvertFile = idConvertFile;
        this.editPath = editPath;
        this.dateAdd = dateAdd;
        this.dateModified = dateModified;
    }

    /**
     * Reads the parcel in the same order writeToParcel wrote it, so a long, string or int is never
     * read from the wrong slot.
     */
    protected PathImage(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.originalPath = in.readString();
        this.position = in.readInt();
        this.idConvertFile = in.readLong();
        this.editPath = in.readString();
        this.dateAdd = in.readString();
        this.dateModified = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android's unmarshalling entry point; createFromParcel hands off to the protected Parcel
     * constructor.
     */
    public static final Creator<PathImage> CREATOR = new Creator<PathImage>() {
        @Override
        public PathImage createFromParcel(Parcel source) {
            return new PathImage(source);
        }

        @Override
        public PathImage[] newArray(int size) {
            return new PathImage[size];
        }
    };
}
