/*
 * Lists kinds of query, each tied to a fixed number from 1 to 14 that stands for the constant when
 * it is serialized as an enum value.
 */
package com.quarinex.service.job.proto;

import io.protostuff.EnumLite;

public enum QueryType implements EnumLite<QueryType>
{
  UI_RUN(1),
  UI_PREVIEW(2),
  UI_INTERNAL_PREVIEW(3),
  UI_INTERNAL_RUN(4),
  UI_EXPORT(5),
  ODBC(6),
  JDBC(7),
  REST(8),
  ACCELERATOR_CREATE(9),
  ACCELERATOR_DROP(10),
  UNKNOWN(11),
  PREPARE_INTERNAL(12),
  ACCELERATOR_EXPLAIN(13),
  UI_INITIAL_PREVIEW(14);

  public final int number;

  QueryType (int number)
  {
    this.number = number;
  }

  public int getNumber()
  {
    return number;
  }

  /**
   * Reverse of getNumber: 9 gives ACCELERATOR_CREATE, while 0, 15 or any other unlisted number
   * gives null, so callers must handle a missing value.
   */
  public static QueryType valueOf(int number)
  {
    switch(number)
    {
      case 1: return UI_RUN;
      case 2: return UI_PREVIEW;
      case 3: return UI_INTERNAL_PREVIEW;
      case 4: return UI_INTERNAL_RUN;
      case 5: return UI_EXPORT;
      case 6: return ODBC;
      case 7: return JDBC;
      case 8: return REST;
      case 9: return ACCELERATOR_CREATE;
      case 10: return ACCELERATOR_DROP;
      case 11: return UNKNOWN;
      case 12: return PREPARE_INTERNAL;
      case 13: return ACCELERATOR_EXPLAIN;
      case 14: return UI_INITIAL_PREVIEW;
      default: return null;
    }
  }
}
