/*
 * Wire enum for dimension granularity, with DATE as 1 and NORMAL as 2. valueOf(int) returns null
 * for any other number instead of throwing, so decoders must check the result.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

/**
 * Granularity of the dimension.
 */
public enum DimensionGranularity
    implements EnumLite<DimensionGranularity>
{
    DATE (1),
    NORMAL (2);

    public final int number;

    private DimensionGranularity (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static DimensionGranularity valueOf(int number)
    {
        switch(number)
        {
            case 1: return DATE;
            case 2: return NORMAL;
            default: return null;
        }
    }
}
