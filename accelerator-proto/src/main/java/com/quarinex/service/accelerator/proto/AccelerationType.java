/*
 * Wire enum for the kind of acceleration, with DATASET as 1 and JOB as 2. valueOf(int) gives null
 * for any other number, and AccelerationRequest's reader then stores that as a missing type.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

public enum AccelerationType
    implements EnumLite<AccelerationType>
{
    DATASET (1),
    JOB (2);

    public final int number;

    private AccelerationType (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static AccelerationType valueOf(int number)
    {
        switch(number)
        {
            case 1: return DATASET;
            case 2: return JOB;
            default: return null;
        }
    }
}
