/*
 * Lists the file kinds with fixed numbers that serve as their encoded enum values; FileConfig
 * writes the number and decodes it through valueOf.
 */
package com.quarinex.service.namespace.file.proto;

import io.protostuff.EnumLite;

public enum FileType implements EnumLite<FileType>
{
    UNKNOWN(0),
    TEXT(1),
    JSON(2),
    CSV(3),
    TSV(4),
    PSV(5),
    AVRO(6),
    PARQUET(7),
    HTTP_LOG(8),
    EXCEL(9),
    XLS(10),
    ARROW(11);
    
    public final int number;
    
    private FileType (int number)
    {
        this.number = number;
    }

    public int getNumber()
    {
        return number;
    }

    /**
     * Maps a wire number back to its constant; any number outside 0 to 11 returns null rather than
     * throwing.
     */
    public static FileType valueOf(int number)
    {
        switch(number)
        {
            case 0: return UNKNOWN;
            case 1: return TEXT;
            case 2: return JSON;
            case 3: return CSV;
            case 4: return TSV;
            case 5: return PSV;
            case 6: return AVRO;
            case 7: return PARQUET;
            case 8: return HTTP_LOG;
            case 9: return EXCEL;
            case 10: return XLS;
            case 11: return ARROW;
            default: return null;
        }
    }
}
