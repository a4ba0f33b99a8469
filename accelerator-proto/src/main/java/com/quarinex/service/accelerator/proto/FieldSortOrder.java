/*
 * Wire enum for sort direction, with ASC as 1 and DESC as 2. valueOf(int) maps those numbers back
 * and returns null for any other value.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

public enum FieldSortOrder
    implements EnumLite<FieldSortOrder>
{
    ASC (1),
    DESC (2);

    public final int number;

    private FieldSortOrder (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static FieldSortOrder valueOf(int number)
    {
        switch(number)
        {
            case 1: return ASC;
            case 2: return DESC;
            default: return null;
        }
    }
}
