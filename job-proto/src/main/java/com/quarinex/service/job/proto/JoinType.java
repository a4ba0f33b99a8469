/*
 * Lists the join kinds as enum constants with fixed numbers 1 to 4 that JoinInfo writes in place
 * of the constant.
 */
package com.quarinex.service.job.proto;

import io.protostuff.EnumLite;

@SuppressWarnings("all")
public enum JoinType implements EnumLite<JoinType>
{
    Inner(1),
    LeftOuter(2),
    RightOuter(3),
    FullOuter(4);
    
    public final int number;
    
    private JoinType(int number)
    {
        this.number = number;
    }

    @Override
    public int getNumber()
    {
        return number;
    }

    /**
     * Any other number, such as 0 or 5, returns null instead of throwing.
     */
    public static JoinType valueOf(int number)
    {
        switch(number) 
        {
            case 1: return Inner;
            case 2: return LeftOuter;
            case 3: return RightOuter;
            case 4: return FullOuter;
            default: return null;
        }
    }
}
