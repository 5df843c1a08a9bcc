package com.darsh.multipleimageselect.models;

/**
 * An album of the device's images: its name and the image shown as its cover.
 */
public class Album {
    public String name;
    public String cover;
}
