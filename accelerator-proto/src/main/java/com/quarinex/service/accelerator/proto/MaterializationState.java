/*
 * Lists the states a materialization can be in, each tied to the number written on the wire;
 * valueOf(int) maps 1 to 5 back and returns null for anything else.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

public enum MaterializationState implements EnumLite<MaterializationState>
{
  NEW(1),
  RUNNING(2),
  DONE(3),
  FAILED(4),
  DELETED(5);

  public final int number;

  private MaterializationState (int number)
  {
    this.number = number;
  }

  public int getNumber()
  {
    return number;
  }

  public static MaterializationState valueOf(int number)
  {
    switch(number)
    {
      case 1: return NEW;
      case 2: return RUNNING;
      case 3: return DONE;
      case 4: return FAILED;
      case 5: return DELETED;
      default: return null;
    }
  }
}
