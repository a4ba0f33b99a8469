/*
 * Lists the two layout kinds with their wire numbers, 1 for RAW and 2 for AGGREGATION; valueOf
 * maps those numbers back and returns null for any other.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

/** 
 * The QuarinexLayout type
 */
public enum LayoutType implements EnumLite<LayoutType>
{
    RAW(1), 
    AGGREGATION(2);
    
    public final int number;
    
    private LayoutType (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }

    public static LayoutType valueOf(int number)
    {
        switch(number)
        {
            case 1: return RAW;
            case 2: return AGGREGATION;
            default: return null;
        }
    }
}
