/*
 * Lists kinds of operation, each tied to a fixed number from 1 to 16 that is written and read as
 * the enum value on the wire, for example by TopOperation.
 */
package com.quarinex.service.job.proto;

import io.protostuff.EnumLite;

public enum OperationType implements EnumLite<OperationType>
{
  Client(1),
  Join(2),
  Aggregate(3),
  Filter(4),
  Project(5),
  Data_exchange(6),
  Reading(7),
  Writing(8),
  Sort(9),
  Union(10),
  Window(11),
  Limit(12),
  Complext_to_JSON(13),
  Producer_consumer(14),
  Flatten(15),
  Misc(16);

  public final int number;

  OperationType (int number)
  {
    this.number = number;
  }

  public int getNumber()
  {
    return number;
  }

  /**
   * Maps a wire number back to its constant, e.g. 4 gives Filter; any number outside 1 to 16 gives
   * null rather than an exception.
   */
  public static OperationType valueOf(int number)
  {
    switch(number)
    {
      case 1: return Client;
      case 2: return Join;
      case 3: return Aggregate;
      case 4: return Filter;
      case 5: return Project;
      case 6: return Data_exchange;
      case 7: return Reading;
      case 8: return Writing;
      case 9: return Sort;
      case 10: return Union;
      case 11: return Window;
      case 12: return Limit;
      case 13: return Complext_to_JSON;
      case 14: return Producer_consumer;
      case 15: return Flatten;
      case 16: return Misc;
      default: return null;
    }
  }
}
