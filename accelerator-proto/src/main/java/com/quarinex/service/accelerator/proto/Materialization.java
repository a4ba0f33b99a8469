/*
 * Holds one materialization record and serialises it with protostuff, acting as its own Schema so
 * that the same class builds, reads and writes messages. mergeFrom reads tagged fields until the
 * end marker, merging nested messages into any values already present and appending to the three
 * repeated lists, while writeTo emits the fields in tag order. The id and layoutId fields are
 * required, so writeTo throws when either is null. A state equal to the default is left off the
 * wire and comes back from the field initializer on read. The Externalizable hooks route Java
 * serialisation through the same schema methods.
 */
package com.quarinex.service.accelerator.proto;

import io.protostuff.GraphIOUtil;
import io.protostuff.Input;
import io.protostuff.Message;
import io.protostuff.Output;
import io.protostuff.Schema;
import io.protostuff.UninitializedMessageException;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Serves as both the message and its schema; the schema methods act only on the message passed in,
 * never on this instance's fields.
 */
public final class Materialization implements Externalizable, Message<Materialization>, Schema<Materialization>
{

  /**
   * Returns the shared default instance, which callers use as the schema for nested reads and
   * writes.
   */
  public static Schema<Materialization> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static Materialization getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }


  /**
   * Must be declared before DEFAULT_INSTANCE, because static fields initialise in order and the
   * state initializer of DEFAULT_INSTANCE would otherwise read null.
   */
  static final MaterializationState DEFAULT_STATE = MaterializationState.NEW;
  static final Materialization DEFAULT_INSTANCE = new Materialization();

  private MaterializationId id;

  private LayoutId layoutId;

  /**
   * Repeated field 3; stays null until set or until the first element is read.
   */
  private java.util.List<String> path;

  /**
   * Starts at NEW, so a message read from a stream that has no field 4 ends up NEW rather than
   * null.
   */
  private MaterializationState state = DEFAULT_STATE;

  private JobDetails job;

  private java.util.List<DataPartition> partition;

  private MaterializationMetrics metrics;

  private Long updateId;

  private java.util.List<MaterializationUpdate> updates;

  private Long expiration;

  private MaterializatonFailure failure;

  private Integer layoutVersion;

  private Long refreshChainStartTime;

  public Materialization()
  {
    
  }

  /**
   * Sets the two fields that writeTo and isInitialized require; the rest start null, apart from
   * state.
   */
  public Materialization(
      MaterializationId id,
      LayoutId layoutId
  )
  {
    this.id = id;
    this.layoutId = layoutId;
  }

  public MaterializationId getId()
  {
    return id;
  }

  public Materialization setId(MaterializationId id)
  {
    this.id = id;
    return this;
  }

  public LayoutId getLayoutId()
  {
    return layoutId;
  }

  public Materialization setLayoutId(LayoutId layoutId)
  {
    this.layoutId = layoutId;
    return this;
  }

  public java.util.List<String> getPathList()
  {
    return path;
  }

  /**
   * Stores the given list itself, so later changes made by the caller show up in this message and
   * are written out.
   */
  public Materialization setPathList(java.util.List<String> path)
  {
    this.path = path;
    return this;
  }

  public MaterializationState getState()
  {
    return state;
  }

  public Materialization setState(MaterializationState state)
  {
    this.state = state;
    return this;
  }

  public JobDetails getJob()
  {
    return job;
  }

  public Materialization setJob(JobDetails job)
  {
    this.job = job;
    return this;
  }

  public java.util.List<DataPartition> getPartitionList()
  {
    return partition;
  }

  public Materialization setPartitionList(java.util.List<DataPartition> partition)
  {
    this.partition = partition;
    return this;
  }

  public MaterializationMetrics getMetrics()
  {
    return metrics;
  }

  public Materialization setMetrics(MaterializationMetrics metrics)
  {
    this.metrics = metrics;
    return this;
  }

  public Long getUpdateId()
  {
    return updateId;
  }

  public Materialization setUpdateId(Long updateId)
  {
    this.updateId = updateId;
    return this;
  }

  public java.util.List<MaterializationUpdate> getUpdatesList()
  {
    return updates;
  }

  public Materialization setUpdatesList(java.util.List<MaterializationUpdate> updates)
  {
    this.updates = updates;
    return this;
  }

  public Long getExpiration()
  {
    return expiration;
  }

  public Materialization setExpiration(Long expiration)
  {
    this.expiration = expiration;
    return this;
  }

  public MaterializatonFailure getFailure()
  {
    return failure;
  }

  public Materialization setFailure(MaterializatonFailure failure)
  {
    this.failure = failure;
    return this;
  }

  public Integer getLayoutVersion()
  {
    return layoutVersion;
  }

  public Materialization setLayoutVersion(Integer layoutVersion)
  {
    this.layoutVersion = layoutVersion;
    return this;
  }

  public Long getRefreshChainStartTime()
  {
    return refreshChainStartTime;
  }

  public Materialization setRefreshChainStartTime(Long refreshChainStartTime)
  {
    this.refreshChainStartTime = refreshChainStartTime;
    return this;
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges into this instance rather than clearing it first, so fields the stream leaves out
    // keep their current values and repeated elements are added after the existing ones.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException
  {
    // Throws UninitializedMessageException through writeTo if id or layoutId is null.
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  @Override
  public String toString()
  {
    return "Materialization{" +
        "id=" + id +
        ", layoutId=" + layoutId +
        ", path=" + path +
        ", state=" + state +
        ", job=" + job +
        ", partition=" + partition +
        ", metrics=" + metrics +
        ", updateId=" + updateId +
        ", updates=" + updates +
        ", expiration=" + expiration +
        ", failure=" + failure +
        ", layoutVersion=" + layoutVersion +
        ", refreshChainStartTime=" + refreshChainStartTime +
        '}';
  }

  @Override
  public boolean equals(Object obj)
  {
    if(this == obj)
      return true;

    if(!(obj instanceof Materialization))
      return false;

    Materialization that = (Materialization) obj;
    // Lists compare by order and element. A null state and NEW are not equal here, even though
    // both are left off the wire and both read back as NEW.
    return Objects.equals(this.id, that.id)
        && Objects.equals(this.layoutId, that.layoutId)
        && Objects.equals(this.path, that.path)
        && Objects.equals(this.state, that.state)
        && Objects.equals(this.job, that.job)
        && Objects.equals(this.partition, that.partition)
        && Objects.equals(this.metrics, that.metrics)
        && Objects.equals(this.updateId, that.updateId)
        && Objects.equals(this.updates, that.updates)
        && Objects.equals(this.expiration, that.expiration)
        && Objects.equals(this.failure, that.failure)
        && Objects.equals(this.layoutVersion, that.layoutVersion)
        && Objects.equals(this.refreshChainStartTime, that.refreshChainStartTime);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(id, layoutId, path, state, job, partition, metrics, updateId, updates, expiration, failure, layoutVersion, refreshChainStartTime);
  }

  // message method

  public Schema<Materialization> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public Materialization newMessage()
  {
    return new Materialization();
  }

  public Class<Materialization> typeClass()
  {
    return Materialization.class;
  }

  public String messageName()
  {
    return Materialization.class.getSimpleName();
  }

  public String messageFullName()
  {
    return Materialization.class.getName();
  }

  /**
   * Mirrors the two null checks in writeTo; no optional field affects the result.
   */
  public boolean isInitialized(Materialization message)
  {
    return
        message.id != null &&
        message.layoutId != null;
  }

  public void mergeFrom(Input input, Materialization message) throws IOException
  {
    // readFieldNumber returns 0 at the end of the message, which is the only way out of this loop.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          // Passing the current id lets a second occurrence of field 1 merge into the existing
          // object instead of replacing it.
          message.id = input.mergeObject(message.id, MaterializationId.getSchema());
          break;

        case 2:
          message.layoutId = input.mergeObject(message.layoutId, LayoutId.getSchema());
          break;

        case 3:
          // The list is created on the first element. Reading "b" into a message that already
          // holds ["a"] gives ["a", "b"].
          if(message.path == null)
            message.path = new ArrayList<String>();
          message.path.add(input.readString());
          break;

        case 4:
          // valueOf returns null for any number outside 1 to 5, so an unrecognised state number
          // sets state to null.
          message.state = MaterializationState.valueOf(input.readEnum());
          break;

        case 5:
          message.job = input.mergeObject(message.job, JobDetails.getSchema());
          break;

        case 6:
          if(message.partition == null)
            message.partition = new ArrayList<DataPartition>();
          // Passing null makes each occurrence of field 6 a fresh element rather than merging it
          // into an earlier one.
          message.partition.add(input.mergeObject(null, DataPartition.getSchema()));
          break;

        case 7:
          message.metrics = input.mergeObject(message.metrics, MaterializationMetrics.getSchema());
          break;

        case 8:
          message.updateId = input.readInt64();
          break;

        case 9:
          if(message.updates == null)
            message.updates = new ArrayList<MaterializationUpdate>();
          message.updates.add(input.mergeObject(null, MaterializationUpdate.getSchema()));
          break;

        case 10:
          message.expiration = input.readInt64();
          break;

        case 11:
          message.failure = input.mergeObject(message.failure, MaterializatonFailure.getSchema());
          break;

        case 12:
          message.layoutVersion = input.readInt32();
          break;

        case 13:
          message.refreshChainStartTime = input.readInt64();
          break;

        default:
          // Hands unrecognised field numbers to the input's own unknown-field handling instead of
          // failing in the switch.
          input.handleUnknownField(number, this);
      }   
    }
  }


  public void writeTo(Output output, Materialization message) throws IOException
  {
    // The required checks are interleaved with the writes. A message with an id but no layoutId
    // has already emitted field 1 to the output when the exception is thrown.
    if(message.id == null)
        throw new UninitializedMessageException(message);
    
    output.writeObject(1, message.id, MaterializationId.getSchema(), false);


    if(message.layoutId == null)
        throw new UninitializedMessageException(message);
    
    output.writeObject(2, message.layoutId, LayoutId.getSchema(), false);


    // Each element becomes its own field 3 with the repeated flag set. Null elements are dropped,
    // so ["a", null, "b"] reads back as ["a", "b"].
    if(message.path != null)
    {
      for(String path : message.path)
      {
        if(path != null)
            output.writeString(3, path, true);
      }
    }

    // Both null and NEW skip field 4, which keeps the output shorter; the reader restores NEW from
    // the field initializer.
    if(message.state != null && message.state != DEFAULT_STATE)
    {
        output.writeEnum(4, message.state.getNumber(), false);
    }


    if(message.job != null)
        output.writeObject(5, message.job, JobDetails.getSchema(), false);


    if(message.partition != null)
    {
      for(DataPartition partition : message.partition)
      {
        if(partition != null)
            output.writeObject(6, partition, DataPartition.getSchema(), true);
      }
    }

    if(message.metrics != null)
        output.writeObject(7, message.metrics, MaterializationMetrics.getSchema(), false);


    if(message.updateId != null)
        output.writeInt64(8, message.updateId, false);


    if(message.updates != null)
    {
      for(MaterializationUpdate updates : message.updates)
      {
        if(updates != null)
            output.writeObject(9, updates, MaterializationUpdate.getSchema(), true);
      }
    }

    if(message.expiration != null)
        output.writeInt64(10, message.expiration, false);


    if(message.failure != null)
        output.writeObject(11, message.failure, MaterializatonFailure.getSchema(), false);


    if(message.layoutVersion != null)
        output.writeInt32(12, message.layoutVersion, false);


    if(message.refreshChainStartTime != null)
        output.writeInt64(13, message.refreshChainStartTime, false);

  }

  /**
   * Returns null for numbers outside 1 to 13, matching the switch in mergeFrom.
   */
  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "id";
      case 2: return "layoutId";
      case 3: return "path";
      case 4: return "state";
      case 5: return "job";
      case 6: return "partition";
      case 7: return "metrics";
      case 8: return "updateId";
      case 9: return "updates";
      case 10: return "expiration";
      case 11: return "failure";
      case 12: return "layoutVersion";
      case 13: return "refreshChainStartTime";
      default: return null;
    }
  }

  /**
   * Unknown names map to 0, the same value mergeFrom treats as end of message.
   */
  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Name-to-number pairs must stay in step with getFieldName and with the tags used in mergeFrom
   * and writeTo.
   */
  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static
  {
    __fieldMap.put("id", 1);
    __fieldMap.put("layoutId", 2);
    __fieldMap.put("path", 3);
    __fieldMap.put("state", 4);
    __fieldMap.put("job", 5);
    __fieldMap.put("partition", 6);
    __fieldMap.put("metrics", 7);
    __fieldMap.put("updateId", 8);
    __fieldMap.put("updates", 9);
    __fieldMap.put("expiration", 10);
    __fieldMap.put("failure", 11);
    __fieldMap.put("layoutVersion", 12);
    __fieldMap.put("refreshChainStartTime", 13);
  }

}
