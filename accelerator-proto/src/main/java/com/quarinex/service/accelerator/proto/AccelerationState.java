/*
 * Numbers the acceleration states for the wire. Each constant carries a fixed number, and
 * valueOf(int) maps a number back to its constant, returning null for anything outside 1 to 8.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

/**
 * State of the acceleration.
 */
public enum AccelerationState
    implements EnumLite<AccelerationState>
{
    NEW_ADMIN (1),
    NEW_USER (2),
    NEW_SYSTEM (3),
    REQUESTED (4),
    ENABLED (5),
    DISABLED (6),
    ERROR (7),
    ENABLED_SYSTEM (8);

    public final int number;

    private AccelerationState (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Overloads the enum's built-in valueOf(String). Callers decoding stored numbers must handle
     * the null result.
     */
    public static AccelerationState valueOf(int number)
    {
        switch(number)
        {
            case 1: return NEW_ADMIN;
            case 2: return NEW_USER;
            case 3: return NEW_SYSTEM;
            case 4: return REQUESTED;
            case 5: return ENABLED;
            case 6: return DISABLED;
            case 7: return ERROR;
            case 8: return ENABLED_SYSTEM;
            default: return null;
        }
    }
}
