/*
 * Holds statistics for one job: an id string, start and end values, and byte and record counts for
 * input and output, serialized in the protostuff format. The class is its own schema. The shared
 * DEFAULT_INSTANCE answers getSchema and cachedSchema, while mergeFrom and writeTo act on the
 * message passed to them, so one instance serves every object. Java serialization goes through
 * readExternal and writeExternal, which hand this object to GraphIOUtil as both message and
 * schema. Any field may be null; writeTo leaves null fields out, and they stay null when read
 * back.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.Objects;

@SuppressWarnings("unused")
/**
 * Query stats.
 */
public final class JobDetails implements Externalizable, Message<JobDetails>, Schema<JobDetails>
{

  public static Schema<JobDetails> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static JobDetails getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared schema object; the schema methods here touch only their message argument, so this
   * instance's own fields play no part in reading or writing other messages.
   */
  static final JobDetails DEFAULT_INSTANCE = new JobDetails();

  
  /**
   * Boxed types let every field be null, meaning "not set"; writeTo skips null fields rather than
   * writing a zero.
   */
  private String jobId;
  private Long jobStart;
  private Long jobEnd;
  private Long inputBytes;
  private Long inputRecords;
  private Long outputBytes;
  private Long outputRecords;

  public JobDetails()
  {
    
  }

  // getters and setters

  // jobId

  public String getJobId()
  {
    return jobId;
  }


  public JobDetails setJobId(String jobId)
  {
    this.jobId = jobId;
    return this;
  }

  // jobStart

  public Long getJobStart()
  {
    return jobStart;
  }


  public JobDetails setJobStart(Long jobStart)
  {
    this.jobStart = jobStart;
    return this;
  }

  // jobEnd

  public Long getJobEnd()
  {
    return jobEnd;
  }


  public JobDetails setJobEnd(Long jobEnd)
  {
    this.jobEnd = jobEnd;
    return this;
  }

  // inputBytes

  public Long getInputBytes()
  {
    return inputBytes;
  }


  public JobDetails setInputBytes(Long inputBytes)
  {
    this.inputBytes = inputBytes;
    return this;
  }

  // inputRecords

  public Long getInputRecords()
  {
    return inputRecords;
  }


  public JobDetails setInputRecords(Long inputRecords)
  {
    this.inputRecords = inputRecords;
    return this;
  }

  // outputBytes

  public Long getOutputBytes()
  {
    return outputBytes;
  }


  public JobDetails setOutputBytes(Long outputBytes)
  {
    this.outputBytes = outputBytes;
    return this;
  }

  // outputRecords

  public Long getOutputRecords()
  {
    return outputRecords;
  }


  public JobDetails setOutputRecords(Long outputRecords)
  {
    this.outputRecords = outputRecords;
    return this;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    // Reads a length-delimited message from the stream and merges it into this object, so fields
    // absent from the stream keep whatever values they already had.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Writes this object as one length-delimited message, which readExternal can read back.
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<JobDetails> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public JobDetails newMessage()
  {
    return new JobDetails();
  }

  public Class<JobDetails> typeClass()
  {
    return JobDetails.class;
  }

  public String messageName()
  {
    return JobDetails.class.getSimpleName();
  }

  public String messageFullName()
  {
    return JobDetails.class.getName();
  }

  /**
   * No field is required, so a message with all seven fields null still writes and reads without
   * error.
   */
  public boolean isInitialized(JobDetails message)
  {
    return true;
  }

  public void mergeFrom(Input input, JobDetails message) throws IOException
  {
    // Reads field numbers until readFieldNumber returns 0, which marks the end of the message. A
    // number that appears twice is read twice and the last value wins: field 2 carrying 5 and then
    // 9 leaves jobStart at 9.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.jobId = input.readString();
          break;
        case 2:
          // readUInt64 yields a primitive long, which is boxed into the Long field.
          message.jobStart = input.readUInt64();
          break;
        case 3:
          message.jobEnd = input.readUInt64();
          break;
        case 4:
          message.inputBytes = input.readUInt64();
          break;
        case 5:
          message.inputRecords = input.readUInt64();
          break;
        case 6:
          message.outputBytes = input.readUInt64();
          break;
        case 7:
          message.outputRecords = input.readUInt64();
          break;
        default:
          // Numbers with no case here, such as 8, are handed to handleUnknownField and change none
          // of the fields.
          input.handleUnknownField(number, this);
      }   
    }
  }


  /**
   * Writes each non-null field under numbers 1 to 7 in ascending order. These numbers must stay
   * the same as the ones used in mergeFrom, getFieldName and __fieldMap, or a written message
   * reads back into the wrong fields.
   */
  public void writeTo(Output output, JobDetails message) throws IOException
  {
    if(message.jobId != null)
      output.writeString(1, message.jobId, false);

    if(message.jobStart != null)
      output.writeUInt64(2, message.jobStart, false);

    if(message.jobEnd != null)
      output.writeUInt64(3, message.jobEnd, false);

    if(message.inputBytes != null)
      output.writeUInt64(4, message.inputBytes, false);

    if(message.inputRecords != null)
      output.writeUInt64(5, message.inputRecords, false);

    if(message.outputBytes != null)
      output.writeUInt64(6, message.outputBytes, false);

    if(message.outputRecords != null)
      output.writeUInt64(7, message.outputRecords, false);
  }

  /**
   * Returns null for any number outside 1 to 7.
   */
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "jobId";
      case 2: return "jobStart";
      case 3: return "jobEnd";
      case 4: return "inputBytes";
      case 5: return "inputRecords";
      case 6: return "outputBytes";
      case 7: return "outputRecords";
      default: return null;
    }
  }

  /**
   * Names not in the map give 0, the same number that mergeFrom treats as the end of a message.
   */
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Inverse of getFieldName. Adding a field means adding it here, in getFieldName, in mergeFrom
   * and in writeTo.
   */
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("jobId", 1);
    __fieldMap.put("jobStart", 2);
    __fieldMap.put("jobEnd", 3);
    __fieldMap.put("inputBytes", 4);
    __fieldMap.put("inputRecords", 5);
    __fieldMap.put("outputBytes", 6);
    __fieldMap.put("outputRecords", 7);
  }

  /**
   * Compares all seven fields with Objects.equals, so two nulls count as equal; hashCode hashes
   * the same seven fields, so equal objects get equal hashes.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    JobDetails that = (JobDetails) obj;
    return Objects.equals(this.jobId, that.jobId) &&
        Objects.equals(this.jobStart, that.jobStart) &&
        Objects.equals(this.jobEnd, that.jobEnd) &&
        Objects.equals(this.inputBytes, that.inputBytes) &&
        Objects.equals(this.inputRecords, that.inputRecords) &&
        Objects.equals(this.outputBytes, that.outputBytes) &&
        Objects.equals(this.outputRecords, that.outputRecords);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.jobId, this.jobStart, this.jobEnd, this.inputBytes, this.inputRecords, this.outputBytes, this.outputRecords);
  }

  @Override
  public String toString() {
    return "JobDetails{" +
        "jobId=" + jobId +
        ", jobStart=" + jobStart +
        ", jobEnd=" + jobEnd +
        ", inputBytes=" + inputBytes +
        ", inputRecords=" + inputRecords +
        ", outputBytes=" + outputBytes +
        ", outputRecords=" + outputRecords +
        '}';
  }
}
