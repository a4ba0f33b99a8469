/*
 * Holds the list of attempts made for one job and acts as its own protostuff schema:
 * DEFAULT_INSTANCE is the schema, and mergeFrom and writeTo work on the message passed in. The
 * single repeated field, attempts, uses tag 1; mergeFrom appends one new JobAttempt per tag-1
 * entry and writeTo writes each non-null element. No field is required, so isInitialized always
 * returns true and writeTo has no required-field check of its own. Java serialization goes through
 * the same delimited format via readExternal and writeExternal.
 */
package com.quarinex.service.job.proto;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class JobResult implements Externalizable, Message<JobResult>, Schema<JobResult>{


  public static Schema<JobResult> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static JobResult getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final JobResult DEFAULT_INSTANCE = new JobResult();
    

  /**
   * Null until the first attempt is read; an empty list writes nothing and so reads back as null,
   * which equals treats as different from [].
   */
  private List<JobAttempt> attempts;

  public JobResult()
  {
    
  }

  // getters and setters

  // attempts

  public List<JobAttempt> getAttemptsList()
  {
    return attempts;
  }


  public JobResult setAttemptsList(List<JobAttempt> attempts)
  {
    this.attempts = attempts;
    return this;
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj) return true;
    if(obj == null) return false;
    if(getClass() != obj.getClass()) return false;

    JobResult that = (JobResult) obj;
    return Objects.equals(this.attempts, that.attempts);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(
      attempts
    );
  }

  @Override
  public String toString()
  {
    return "JobResult" + "{" +
      "attempts=" + attempts + 
    '}';
  }
    

  public void readExternal(ObjectInput in) throws IOException
  {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  public Schema<JobResult> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public JobResult newMessage()
  {
    return new JobResult();
  }

  public Class<JobResult> typeClass()
  {
    return JobResult.class;
  }

  public String messageName()
  {
    return JobResult.class.getSimpleName();
  }

  public String messageFullName()
  {
    return JobResult.class.getName();
  }

  public boolean isInitialized(JobResult message)
  {
    return true;
  }

  /**
   * Each tag-1 entry appends, so merging two serialized results into one message concatenates
   * them: 2 attempts then 3 attempts give a list of 5.
   */
  public void mergeFrom(Input input, JobResult message) throws IOException
  {
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          if(message.attempts == null)
            message.attempts = new ArrayList<JobAttempt>();
          message.attempts.add(input.mergeObject(null, JobAttempt.getSchema()));

          break;
        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  /**
   * Null elements are dropped, so [a, null, b] reads back as [a, b].
   */
  public void writeTo(Output output, JobResult message) throws IOException
  {
    if(message.attempts != null)
    {
      for(JobAttempt attempts : message.attempts)
      {
        if(attempts != null)
          output.writeObject(1, attempts, JobAttempt.getSchema(), true);
      }
    }

  }

  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "attempts";
      default: return null;
    }
  }

  /**
   * Returns 1 for "attempts" and 0 for any other name; 0 is never a field tag.
   */
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("attempts", 1);
  }
  
}
