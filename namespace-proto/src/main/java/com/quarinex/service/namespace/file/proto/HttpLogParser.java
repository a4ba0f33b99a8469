/*
 * Lists three HTTP log parser kinds, each tied to the fixed number written on the wire. valueOf
 * maps a number back to its constant and returns null for any number outside 0 to 2.
 */
package com.quarinex.service.namespace.file.proto;

import io.protostuff.EnumLite;

/**
 * Enum for <code>HttpLogParser</code>
 */
@SuppressWarnings("unused")
public enum HttpLogParser implements EnumLite<HttpLogParser>
{
    COMMON(0),
    EXTENDED(1),
    CUSTOM(2);
    
    public final int number;
    
    private HttpLogParser (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    public static HttpLogParser valueOf(int number)
    {
        switch(number)
        {
            case 0: return COMMON;
            case 1: return EXTENDED;
            case 2: return CUSTOM;
            default: return null;
        }
    }
}
