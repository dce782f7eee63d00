/*
 * Each subclass fixes both types and implements convert for one direction.
 */
package com.evdezo.base_module.utilities;

/**
 * Converts one model type into another, such as a server model into the one the screens use.
 */
public abstract class GeneralModelMapper<I, O> {

    public abstract O convert(I model);
}
