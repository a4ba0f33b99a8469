/*
 * Lists the kinds of job as enum constants, each paired with a fixed number that serialized
 * messages carry in its place.
 */
package com.quarinex.service.job.proto;

import io.protostuff.EnumLite;

@SuppressWarnings("all")
public enum JobType implements EnumLite<JobType>
{
    SQL(1),
    LOGICAL(2),
    PHYSICAL(3),
    EXECUTION(4),
    PREPARED_STATEMENT(5);
    
    public final int number;
    
    private JobType(int number)
    {
        this.number = number;
    }

    @Override
    public int getNumber()
    {
        return number;
    }

    /**
     * Maps a number back to its constant; any number outside 1 to 5, such as 0 or 6, yields null.
     */
    public static JobType valueOf(int number)
    {
        switch(number) 
        {
            case 1: return SQL;
            case 2: return LOGICAL;
            case 3: return PHYSICAL;
            case 4: return EXECUTION;
            case 5: return PREPARED_STATEMENT;
            default: return null;
        }
    }
}
