package com.quarinex.service.namespace.file;

/**
 * Base class of the typed file format configs.
 */
public abstract class FileFormat {

}
