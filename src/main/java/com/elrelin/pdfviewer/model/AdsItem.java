/*
 * Declares a subtype of OfficeFile that adds no fields or behaviour.
 */
package com.elrelin.pdfviewer.model;

public class AdsItem extends OfficeFile {
}
