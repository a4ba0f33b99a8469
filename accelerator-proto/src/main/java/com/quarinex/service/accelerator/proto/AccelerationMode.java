/*
 * Lists the two acceleration modes with the int each carries on the wire; valueOf turns an int
 * back into a mode and returns null for any other number.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

/**
 * Enums for acceleration
 */
public enum AccelerationMode implements EnumLite<AccelerationMode>
{
  AUTO(1),
  MANUAL(2);

  public final int number;

  private AccelerationMode (int number)
  {
    this.number = number;
  }

  public int getNumber() { return number; }

  public static AccelerationMode valueOf(int number)
  {
    switch(number)
    {
      case 1: return AUTO;
      case 2: return MANUAL;
      default: return null;
    }
  }
}
