/*
 * Lists four update modes with fixed protostuff numbers 0 to 3, with UNKNOWN as 0.
 */
package com.quarinex.service.namespace.source.proto;

import io.protostuff.EnumLite;

public enum UpdateMode implements EnumLite<UpdateMode>
{
    UNKNOWN(0),
    PREFETCH(1),
    PREFETCH_QUERIED(2),
    INLINE(3),
    ;
    
    public final int number;
    
    private UpdateMode (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    /**
     * Maps a number back to its constant, giving null for anything outside 0 to 3.
     */
    public static UpdateMode valueOf(int number)
    {
        switch(number)
        {
            case 0: return UNKNOWN;
            case 1: return PREFETCH;
            case 2: return PREFETCH_QUERIED;
            case 3: return INLINE;
            default: return null;
        }
    }
}
