package com.prilaren.si.types;

/**
 * Common superclass of the model types.
 */
public abstract class BaseModel {
}
