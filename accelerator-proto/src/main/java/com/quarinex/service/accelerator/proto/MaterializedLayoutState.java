/*
 * Enumerates layout states with fixed wire numbers; valueOf(int) maps a number back to its
 * constant and returns null for any number other than 1 or 2.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

public enum MaterializedLayoutState implements EnumLite<MaterializedLayoutState> {
  ACTIVE(1),
  FAILED(2);

  public final int number;

  MaterializedLayoutState (int number) {
    this.number = number;
  }

  public int getNumber() { return number; }
  public static MaterializedLayoutState valueOf(int number) {
    switch (number) {
      case 1: return ACTIVE;
      case 2: return FAILED;
      default: return null;
    }
  }
}
