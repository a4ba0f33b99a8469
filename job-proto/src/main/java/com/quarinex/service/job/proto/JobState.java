/*
 * Lists the lifecycle states of a job, each with a fixed number that protostuff writes instead of
 * the name. valueOf(int) maps 0 to 7 back to the constants and returns null for any other number
 * rather than throwing.
 */
package com.quarinex.service.job.proto;

import io.protostuff.EnumLite;

public enum JobState implements EnumLite<JobState>
{
  NOT_SUBMITTED(0),
  STARTING(1),
  RUNNING(2),
  COMPLETED(3),
  CANCELED(4),
  FAILED(5),
  CANCELLATION_REQUESTED(6),
  ENQUEUED(7);
  
  public final int number;
  
  private JobState (int number)
  {
    this.number = number;
  }
  
  public int getNumber()
  {
    return number;
  }
  
  public static JobState valueOf(int number)
  {
    switch(number)
    {
      case 0: return NOT_SUBMITTED;
      case 1: return STARTING;
      case 2: return RUNNING;
      case 3: return COMPLETED;
      case 4: return CANCELED;
      case 5: return FAILED;
      case 6: return CANCELLATION_REQUESTED;
      case 7: return ENQUEUED;
      default: return null;
    }
  }
}
