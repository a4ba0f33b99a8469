/*
 * Lists the two refresh methods with fixed wire numbers 1 and 2; valueOf maps a number back to its
 * constant and returns null for any other.
 */
package com.quarinex.service.namespace.dataset.proto;

public enum RefreshMethod implements io.protostuff.EnumLite<RefreshMethod>
{
    FULL(1),
    INCREMENTAL(2);

    public final int number;

    private RefreshMethod (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static RefreshMethod valueOf(int number)
    {
        switch(number)
        {
            case 1: return FULL;
            case 2: return INCREMENTAL;
            default: return null;
        }
    }
}
