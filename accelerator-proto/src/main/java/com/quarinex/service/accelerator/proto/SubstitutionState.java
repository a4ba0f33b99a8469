/*
 * Three substitution states, each carrying the fixed number used for it on the wire; valueOf(int)
 * maps a number back to its constant and returns null for any other number.
 */
package com.quarinex.service.accelerator.proto;

public enum SubstitutionState implements io.protostuff.EnumLite<SubstitutionState>
{

CONSIDERED(1),
MATCHED(2),
CHOSEN(3);

    public final int number;

    SubstitutionState (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    public static SubstitutionState valueOf(int number)
    {
        switch(number)
        {
    case 1: return CONSIDERED;
    case 2: return MATCHED;
    case 3: return CHOSEN;
            default: return null;
        }
    }
}
