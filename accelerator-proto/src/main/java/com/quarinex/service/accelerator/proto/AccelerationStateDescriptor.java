/*
 * Wire enumeration of acceleration state descriptors, each constant paired with a fixed number
 * that encoded data depends on, so the numbers must not be reassigned.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

/**
 * Acceleration state descriptor.
 */
public enum AccelerationStateDescriptor
    implements EnumLite<AccelerationStateDescriptor>
{
    NEW (1),
    REQUESTED (2),
    ENABLED (3),
    DISABLED (4),
    ERROR (5),
    ENABLED_SYSTEM (6),
    OUT_OF_DATE (7);

    public final int number;

    private AccelerationStateDescriptor (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Returns null instead of throwing for numbers outside 1 to 7, for example 0 or 8.
     */
    public static AccelerationStateDescriptor valueOf(int number)
    {
        switch(number)
        {
            case 1: return NEW;
            case 2: return REQUESTED;
            case 3: return ENABLED;
            case 4: return DISABLED;
            case 5: return ERROR;
            case 6: return ENABLED_SYSTEM;
            case 7: return OUT_OF_DATE;
            default: return null;
        }
    }
}
