/*
 * Ascending or descending order, carried as wire numbers 1 and 2; valueOf maps a number back to
 * its constant and returns null for anything else.
 */
package com.quarinex.service.namespace.dataset.proto;

public enum SortOrder implements io.protostuff.EnumLite<SortOrder>
{
    ASC(1),
    DESC(2);

    public final int number;

    private SortOrder (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    public static SortOrder valueOf(int number)
    {
        switch(number)
        {
            case 1: return ASC;
            case 2: return DESC;
            default: return null;
        }
    }
}
