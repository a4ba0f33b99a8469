/*
 * Defines the wire message for an acceleration request: a required username, an optional creation
 * timestamp, an AccelerationType and an optional nested context holding a dataset path and a
 * JobId. Each class is its own protostuff Schema, so the shared DEFAULT_INSTANCE returned by
 * getSchema and cachedSchema runs mergeFrom and writeTo on whatever message it is given. Java
 * serialization goes through readExternal and writeExternal, which hand the object to GraphIOUtil
 * as both message and schema, so both paths use the same field numbers. The outer writeTo calls
 * the context's schema, which in turn calls the JobId schema.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.job.proto.JobId;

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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class AccelerationRequest implements Externalizable, Message<AccelerationRequest>, Schema<AccelerationRequest>{


  /**
   * Nested message carried in field 4 of the outer request. It has no required fields, so
   * isInitialized always returns true and writeTo never throws for a missing value.
   */
  public static final class AccelerationRequestContext implements Externalizable, Message<AccelerationRequestContext>, Schema<AccelerationRequestContext>{


    public static Schema<AccelerationRequestContext> getSchema() {
      return DEFAULT_INSTANCE;
    }

    public static AccelerationRequestContext getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Used as the schema object for every instance. The schema methods read and write only the
     * message argument, never this instance's own fields.
     */
    static final AccelerationRequestContext DEFAULT_INSTANCE = new AccelerationRequestContext();

    /**
     * Stays null until setDatasetPathList is called or a field-1 entry is merged in. The getter
     * returns this same list object, not a copy.
     */
    private List<String> datasetPath;
    private JobId jobId;

    public AccelerationRequestContext() {

    }

    public List<String> getDatasetPathList() {
      return datasetPath;
    }


    public AccelerationRequestContext setDatasetPathList(List<String> datasetPath) {
      this.datasetPath = datasetPath;
      return this;
    }

    public JobId getJobId() {
      return jobId;
    }


    public AccelerationRequestContext setJobId(JobId jobId) {
      this.jobId = jobId;
      return this;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      final AccelerationRequestContext that = (AccelerationRequestContext) obj;
      // Path lists compare element by element in order, so the same segments in a different order
      // are unequal.
      return Objects.equals(this.datasetPath, that.datasetPath) &&
          Objects.equals(this.jobId, that.jobId);
    }

    @Override
    public int hashCode() {
      return Objects.hash(datasetPath, jobId);
    }

    @Override
    public String toString() {
      return "AccelerationRequestContext{datasetPath=" + datasetPath + ", jobId=" + jobId + '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException {
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<AccelerationRequestContext> cachedSchema() {
      return DEFAULT_INSTANCE;
    }

    // schema methods

    public AccelerationRequestContext newMessage() {
      return new AccelerationRequestContext();
    }

    public Class<AccelerationRequestContext> typeClass() {
      return AccelerationRequestContext.class;
    }

    public String messageName() {
      return AccelerationRequestContext.class.getSimpleName();
    }

    public String messageFullName() {
      return AccelerationRequestContext.class.getName();
    }

    public boolean isInitialized(AccelerationRequestContext message) {
      return true;
    }

    public void mergeFrom(Input input, AccelerationRequestContext message) throws IOException {
      int number;
      while ((number = input.readFieldNumber(this)) != 0) {
        switch (number) {
          case 0:
            return;
          case 1:
            // Each field-1 occurrence appends one element, so merging into a message that already
            // has a list extends it instead of replacing it. For example, entries "a" then "b"
            // give [a, b].
            if (message.datasetPath == null) {
              message.datasetPath = new ArrayList<String>();
            }
            message.datasetPath.add(input.readString());
            break;
          case 2:
            // Merges into any existing JobId, so a second field-2 occurrence updates the first
            // instead of discarding it.
            message.jobId = input.mergeObject(message.jobId, JobId.getSchema());
            break;
          default:
            input.handleUnknownField(number, this);
        }
      }
    }

    public void writeTo(Output output, AccelerationRequestContext message) throws IOException {
      if (message.datasetPath != null) {
        for (String datasetPath : message.datasetPath) {
          // Null elements are skipped, so a list [a, null, b] is written as two entries and reads
          // back as [a, b].
          if (datasetPath != null) {
            // The true flag marks the field as repeated: one write per element, all under the same
            // number.
            output.writeString(1, datasetPath, true);
          }
        }
      }


      if (message.jobId != null) {
        output.writeObject(2, message.jobId, JobId.getSchema(), false);
      }


    }

    public String getFieldName(int number) {
      switch (number) {
        case 1:
          return "datasetPath";
        case 2:
          return "jobId";
        default:
          return null;
      }
    }

    public int getFieldNumber(String name) {
      final Integer number = __fieldMap.get(name);
      return number == null ? 0 : number.intValue();
    }

    /**
     * The names and numbers here must match getFieldName and the cases in mergeFrom and writeTo.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static {
      __fieldMap.put("datasetPath", 1);
      __fieldMap.put("jobId", 2);
    }

  }


  public static Schema<AccelerationRequest> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static AccelerationRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static final AccelerationRequest DEFAULT_INSTANCE = new AccelerationRequest();

    /**
     * Required: writeTo refuses to serialize without it, and isInitialized reports false while it
     * is null.
     */
    private String username;

    private Long createdAt;

    private AccelerationType type;

    private AccelerationRequestContext context;

    public AccelerationRequest() {

    }

    /**
     * Sets only the required username. The other fields stay null and are left out of the encoded
     * form until they are set.
     */
    public AccelerationRequest(
        String username
        )
    {
        this.username = username;

    }

    public String getUsername() {
        return username;
    }


    public AccelerationRequest setUsername(String username) {
        this.username = username;
        return this;
    }

    public Long getCreatedAt() {
        return createdAt;
    }


    public AccelerationRequest setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public AccelerationType getType() {
        return type;
    }


    public AccelerationRequest setType(AccelerationType type) {
        this.type = type;
        return this;
    }

    public AccelerationRequestContext getContext() {
        return context;
    }


    public AccelerationRequest setContext(AccelerationRequestContext context) {
        this.context = context;
        return this;
    }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final AccelerationRequest that = (AccelerationRequest) obj;
    // Compares all four fields, including the nested context through its own equals, so two
    // requests differ if their dataset paths differ.
    return Objects.equals(this.username, that.username) &&
        Objects.equals(this.createdAt, that.createdAt) &&
        Objects.equals(this.type, that.type) &&
        Objects.equals(this.context, that.context);
  }

  @Override
  public int hashCode() {
    return Objects.hash(username, createdAt, type, context);
  }

  @Override
  public String toString() {
    return "AccelerationRequest{username=" + username + ", createdAt=" + createdAt + ", type=" +
        type + ", context=" + context + '}';
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<AccelerationRequest> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public AccelerationRequest newMessage() {
    return new AccelerationRequest();
  }

  public Class<AccelerationRequest> typeClass() {
    return AccelerationRequest.class;
  }

  public String messageName() {
    return AccelerationRequest.class.getSimpleName();
  }

  public String messageFullName() {
    return AccelerationRequest.class.getName();
  }

  public boolean isInitialized(AccelerationRequest message) {
    // Reports initialized as soon as username is set, whatever the other fields hold.
    return
      message.username != null;
    }

  public void mergeFrom(Input input, AccelerationRequest message) throws IOException {
    int number;
    while ((number = input.readFieldNumber(this)) != 0) {
      switch (number) {
        case 0:
          return;
        case 1:
          message.username = input.readString();
          break;
        case 2:
          message.createdAt = input.readUInt64();
          break;
        case 3:
          // AccelerationType.valueOf returns null for any number other than 1 or 2. An
          // unrecognised enum value therefore leaves type null, and a later writeTo then omits
          // field 3.
          message.type = AccelerationType.valueOf(input.readEnum());
          break;
        case 4:
          // Merges into the existing context, so repeated field-4 entries add more dataset path
          // elements to it.
          message.context = input.mergeObject(message.context, AccelerationRequestContext.getSchema());
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }

  public void writeTo(Output output, AccelerationRequest message) throws IOException {
    // Checked before any field is written, so a request without a username fails with
    // UninitializedMessageException and this method writes nothing.
    if (message.username == null)
        throw new UninitializedMessageException(message);
    output.writeString(1, message.username, false);


    if (message.createdAt != null) {
        output.writeUInt64(2, message.createdAt, false);
    }


    if (message.type != null) {
        // Writes the enum's wire number, not its ordinal: DATASET goes out as 1 and JOB as 2.
        output.writeEnum(3, message.type.number, false);
    }


    if (message.context != null) {
        output.writeObject(4, message.context, AccelerationRequestContext.getSchema(), false);
    }


  }

  public String getFieldName(int number) {
    switch (number) {
      case 1:
        return "username";
      case 2:
        return "createdAt";
      case 3:
        return "type";
      case 4:
        return "context";
      default:
        return null;
    }
  }

  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  /**
   * Must stay in step with getFieldName. getFieldNumber turns any name not listed here into 0.
   */
  private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static {
    __fieldMap.put("username", 1);
    __fieldMap.put("createdAt", 2);
    __fieldMap.put("type", 3);
    __fieldMap.put("context", 4);
  }

}
