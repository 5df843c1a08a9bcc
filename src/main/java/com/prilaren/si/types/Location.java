package com.prilaren.si.types;

/**
 * A place attached to a {@link Message} or a {@link PointOfInterest}.
 */
public class Location extends BaseModel {
}
