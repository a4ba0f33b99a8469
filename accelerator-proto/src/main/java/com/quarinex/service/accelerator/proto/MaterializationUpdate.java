/*
 * Records one update to a materialization, a timestamp plus a job id, as a protostuff message that
 * is also its own Schema. Both fields are optional, so isInitialized is always true and writeTo
 * skips any null field. mergeFrom overwrites the timestamp and merges the job id into any existing
 * one until the end marker, and the Externalizable hooks go through the same path.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.job.proto.JobId;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Objects;

public final class MaterializationUpdate implements Externalizable, Message<MaterializationUpdate>, Schema<MaterializationUpdate>
{

  public static Schema<MaterializationUpdate> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static MaterializationUpdate getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  static final MaterializationUpdate DEFAULT_INSTANCE = new MaterializationUpdate();

  /**
   * Optional field 1, written as a signed 64-bit value; null leaves it off the wire.
   */
  private Long timestamp;

  private JobId jobId;

  public MaterializationUpdate()
  {
    
  }

  public Long getTimestamp()
  {
    return timestamp;
  }

  public MaterializationUpdate setTimestamp(Long timestamp)
  {
    this.timestamp = timestamp;
    return this;
  }

  public JobId getJobId()
  {
    return jobId;
  }

  public MaterializationUpdate setJobId(JobId jobId)
  {
    this.jobId = jobId;
    return this;
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges into this instance, so a field absent from the stream keeps its current value.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  @Override
  public String toString()
  {
    return "MaterializationUpdate{" +
        "timestamp=" + timestamp +
        ", jobId=" + jobId +
        '}';
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;

    if(!(obj instanceof MaterializationUpdate))
      return false;

    MaterializationUpdate that = (MaterializationUpdate) obj;
    return Objects.equals(this.timestamp, that.timestamp)
        && Objects.equals(this.jobId, that.jobId);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(timestamp, jobId);
  }

  // message method

  public Schema<MaterializationUpdate> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public MaterializationUpdate newMessage()
  {
    return new MaterializationUpdate();
  }

  public Class<MaterializationUpdate> typeClass()
  {
    return MaterializationUpdate.class;
  }

  public String messageName()
  {
    return MaterializationUpdate.class.getSimpleName();
  }

  public String messageFullName()
  {
    return MaterializationUpdate.class.getName();
  }

  /**
   * No field is required, so writeTo never raises UninitializedMessageException.
   */
  public boolean isInitialized(MaterializationUpdate message)
  {
    return true;
  }

  public void mergeFrom(Input input, MaterializationUpdate message) throws IOException
  {
    // Ends when readFieldNumber returns 0 at the end of the message.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // A second occurrence of tag 1 overwrites the first.
          message.timestamp = input.readInt64();
          break;

        case 2:
          // Passing the existing jobId merges a repeated tag 2 into it instead of building a new
          // object.
          message.jobId = input.mergeObject(message.jobId, JobId.getSchema());
          break;

        default:
          input.handleUnknownField(number, this);
      }   
    }
  }


  /**
   * Fields are written in tag order and only when non-null; an empty update writes nothing.
   */
  public void writeTo(Output output, MaterializationUpdate message) throws IOException
  {
    if(message.timestamp != null)
        output.writeInt64(1, message.timestamp, false);


    if(message.jobId != null)
        output.writeObject(2, message.jobId, JobId.getSchema(), false);

  }

  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "timestamp";
      case 2: return "jobId";
      default: return null;
    }
  }

  /**
   * Returns 0 for names missing from __fieldMap, which mergeFrom reads as end of message.
   */
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Must hold the same name-to-number pairs as getFieldName.
   */
  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static
  {
    __fieldMap.put("timestamp", 1);
    __fieldMap.put("jobId", 2);
  }

}
