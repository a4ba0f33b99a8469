package com.quarinex.exec.proto.beans;

import io.protostuff.EnumLite;

/**
 * The kind of client request that started a job. The numbers are wire values and must not
 * change; valueOf returns null for an unknown number.
 */
public enum RequestType implements EnumLite<RequestType>
{
  RUN_SQL(1),
  CREATE_PREPARED_STATEMENT(2),
  EXECUTE_PREPARED_STATEMENT(3);

  public final int number;

  RequestType (int number)
  {
    this.number = number;
  }

  public int getNumber()
  {
    return number;
  }

  /**
   * No constant has 0 or any number above 3; those numbers give null.
   */
  public static RequestType valueOf(int number)
  {
    switch(number)
    {
      case 1: return RUN_SQL;
      case 2: return CREATE_PREPARED_STATEMENT;
      case 3: return EXECUTE_PREPARED_STATEMENT;
      default: return null;
    }
  }
}
