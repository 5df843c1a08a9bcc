package com.darsh.multipleimageselect.helpers;

/**
 * Settings of the image selection.
 */
public class Constants {
    /**
     * The most images a selection holds; ImagesCache reads it once, when it is created. The
     * commit gives no start value: 100 is chosen here, as many as the converter's image pickers
     * take, so a selection can hold images.
     */
    public static int limit = 100;
}
