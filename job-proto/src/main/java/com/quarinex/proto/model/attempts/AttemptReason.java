package com.quarinex.proto.model.attempts;

import io.protostuff.EnumLite;

/**
 * Why a job attempt was made; NONE is the first attempt. The numbers are wire values and must
 * not change; valueOf returns null for an unknown number.
 */
public enum AttemptReason implements EnumLite<AttemptReason>
{
  NONE(0),
  OUT_OF_MEMORY(1),
  SCHEMA_CHANGE(2);

  public final int number;

  AttemptReason (int number)
  {
    this.number = number;
  }

  public int getNumber()
  {
    return number;
  }

  /**
   * 0 is a real constant here, NONE, unlike RequestType; numbers outside 0 to 2 give null.
   */
  public static AttemptReason valueOf(int number)
  {
    switch(number)
    {
      case 0: return NONE;
      case 1: return OUT_OF_MEMORY;
      case 2: return SCHEMA_CHANGE;
      default: return null;
    }
  }
}
