/*
 * Two-valued kind stored in ScanStats.type and written as numbers 1 and 2. valueOf maps a number
 * back to its constant and returns null for any other, which ScanStats then treats as unset.
 */
package com.quarinex.service.namespace.dataset.proto;

public enum ScanStatsType implements io.protostuff.EnumLite<ScanStatsType>
{
    NO_EXACT_ROW_COUNT(1),
    EXACT_ROW_COUNT(2);

    public final int number;

    private ScanStatsType (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static ScanStatsType valueOf(int number)
    {
        switch(number)
        {
            case 1: return NO_EXACT_ROW_COUNT;
            case 2: return EXACT_ROW_COUNT;
            default: return null;
        }
    }
}
