/*
 * Names two partition distribution strategies with wire numbers 1 and 2; valueOf(int) maps a
 * number back to its constant and yields null for any other number, including 0.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.EnumLite;

public enum PartitionDistributionStrategy implements EnumLite<PartitionDistributionStrategy> {
  CONSOLIDATED(1),
  STRIPED(2);

  public final int number;

  PartitionDistributionStrategy (int number) {
    this.number = number;
  }

  public int getNumber() { return number; }
  public static PartitionDistributionStrategy valueOf(int number) {
    switch (number) {
      case 1: return CONSOLIDATED;
      case 2: return STRIPED;
      default: return null;
    }
  }
}
