/*
 * Lists the partition value kinds with fixed wire numbers 0 to 3, which PartitionValue writes
 * through number and reads back through valueOf.
 */
package com.quarinex.service.namespace.dataset.proto;

import io.protostuff.EnumLite;

public enum PartitionValueType implements EnumLite<PartitionValueType>
{
  

  /**
   * <code>UNKNOWN = 0;</code>
   */
  UNKNOWN(0),
  /**
   * <code>VISIBLE = 1;</code>
   */
  VISIBLE(1),
  /**
   * <code>IMPLICIT = 2;</code>
   */
  IMPLICIT(2),
  /**
   * <code>INVISIBLE = 3;</code>
   */
  INVISIBLE(3);
  
  public final int number;
  
  private PartitionValueType (int number)
  {
    this.number = number;
  }

  public int getNumber()
  {
    return number;
  }

  public static PartitionValueType valueOf(int number)
  {
    switch(number)
    {
      case 0: return UNKNOWN;
      case 1: return VISIBLE;
      case 2: return IMPLICIT;
      case 3: return INVISIBLE;
      // Any other number, such as 4 or -1, gives null rather than an exception.
      default: return null;
    }
  }
}
