/*
 * Lists source kinds with fixed numbers 0 to 19. SourceConfig.writeTo writes a constant's number
 * and mergeFrom maps it back through valueOf, so a number must not change once data has been
 * written with it.
 */
package com.quarinex.service.namespace.source.proto;

import io.protostuff.EnumLite;

public enum SourceType implements EnumLite<SourceType>
{
    NAS(0),
    HDFS(1),
    MAPRFS(2),
    S3(3),
    MONGO(4),
    ELASTIC(5),
    ORACLE(6),
    MYSQL(7),
    MSSQL(8),
    POSTGRES(9),
    REDSHIFT(10),
    HBASE(11),
    KUDU(12),
    AZURE(13),
    HIVE(14),
    PDFS(15),
    DB2(16),
    UNKNOWN(17),
    HOME(18),
    CLASSPATH(19),
    ;
    
    /**
     * The serialized value, separate from ordinal(), although the two match here.
     */
    public final int number;
    
    private SourceType (int number)
    {
        this.number = number;
    }
    
    public int getNumber()
    {
        return number;
    }
    
    /**
     * Returns null for any number without a constant, for example 20 or -1.
     */
    public static SourceType valueOf(int number)
    {
        switch(number)
        {
            case 0: return NAS;
            case 1: return HDFS;
            case 2: return MAPRFS;
            case 3: return S3;
            case 4: return MONGO;
            case 5: return ELASTIC;
            case 6: return ORACLE;
            case 7: return MYSQL;
            case 8: return MSSQL;
            case 9: return POSTGRES;
            case 10: return REDSHIFT;
            case 11: return HBASE;
            case 12: return KUDU;
            case 13: return AZURE;
            case 14: return HIVE;
            case 15: return PDFS;
            case 16: return DB2;
            case 17: return UNKNOWN;
            case 18: return HOME;
            case 19: return CLASSPATH;
            default: return null;
        }
    }
}
