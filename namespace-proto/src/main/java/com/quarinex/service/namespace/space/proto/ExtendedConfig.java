/*
 * Holds three optional Long counters and serializes them with protostuff, acting as its own
 * Message and Schema so one class carries both the data and its wire mapping. writeTo emits each
 * non-null counter under field numbers 1 to 3, and mergeFrom reads numbers back until it gets 0,
 * assigning the matching field. Java serialization goes through readExternal and writeExternal,
 * which route into the same two methods via GraphIOUtil. The other config classes nest it through
 * getSchema.
 */
package com.quarinex.service.namespace.space.proto;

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

public final class ExtendedConfig implements Externalizable, Message<ExtendedConfig>, Schema<ExtendedConfig> {

  public static Schema<ExtendedConfig> getSchema() {
      return DEFAULT_INSTANCE;
  }

  public static ExtendedConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
  }

  /**
   * Returned both as the default instance and as the schema; the schema methods read only their
   * message argument, never this object's own fields, so one shared object can serve every
   * message.
   */
  static final ExtendedConfig DEFAULT_INSTANCE = new ExtendedConfig();

  private Long jobCount;
  private Long datasetCount;
  private Long descendants;

  /**
   * Externalizable needs this public no-argument constructor to create the object before
   * readExternal runs, and newMessage uses it as well.
   */
  public ExtendedConfig() {

  }

  // getters and setters

  // jobCount

  public Long getJobCount() {
      return jobCount;
  }


  public ExtendedConfig setJobCount(Long jobCount) {
      this.jobCount = jobCount;
      return this;
  }

  // datasetCount

  public Long getDatasetCount() {
      return datasetCount;
  }


  public ExtendedConfig setDatasetCount(Long datasetCount) {
      this.datasetCount = datasetCount;
      return this;
  }

  // descendants

  public Long getDescendants() {
      return descendants;
  }


  public ExtendedConfig setDescendants(Long descendants) {
      this.descendants = descendants;
      return this;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
        return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
        return false;
    }
    final ExtendedConfig that = (ExtendedConfig) obj;
    return Objects.equals(this.jobCount, that.jobCount)
        && Objects.equals(this.datasetCount, that.datasetCount)
        && Objects.equals(this.descendants, that.descendants);
  }

  @Override
  public int hashCode() {
    return Objects.hash(jobCount,
        datasetCount,
        descendants);
  }

  @Override
  public String toString() {
    return "ExtendedConfig{" +
        "jobCount=" + jobCount +
      ", datasetCount=" + datasetCount +
      ", descendants=" + descendants +
    '}';
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException {
      // Passing this as both message and schema makes mergeFrom fill this instance's own fields
      // from the delimited, graph-encoded bytes.
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  @Override
  public Schema<ExtendedConfig> cachedSchema() {
      return DEFAULT_INSTANCE;
  }

  // schema methods

  @Override
  public ExtendedConfig newMessage() {
      return new ExtendedConfig();
  }

  @Override
  public Class<ExtendedConfig> typeClass() {
      return ExtendedConfig.class;
  }

  @Override
  public String messageName() {
      return ExtendedConfig.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
      return ExtendedConfig.class.getName();
  }

  @Override
  public boolean isInitialized(ExtendedConfig message) {
      return true;
  }

  @Override
  public void mergeFrom(Input input, ExtendedConfig message) throws IOException {
      // readFieldNumber returns 0 once the message ends, which exits through case 0; every other
      // number overwrites one field, so a number seen twice keeps the last value read.
      for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
          switch(number) {
              case 0:
                  return;
              case 1:
                  message.jobCount = input.readInt64();
                  break;
              case 2:
                  message.datasetCount = input.readInt64();
                  break;
              case 3:
                  message.descendants = input.readInt64();
                  break;
              default:
                  input.handleUnknownField(number, this);
          }
      }
  }


  @Override
  public void writeTo(Output output, ExtendedConfig message) throws IOException {
      // Null counters are left out, so they read back as null: with jobCount 5, datasetCount null
      // and descendants 2, only fields 1 and 3 are written. The last argument marks the field as
      // not repeated.
      if (message.jobCount != null)
          output.writeInt64(1, message.jobCount, false);

      if (message.datasetCount != null)
          output.writeInt64(2, message.datasetCount, false);

      if (message.descendants != null)
          output.writeInt64(3, message.descendants, false);
  }


  @Override
  public String getFieldName(int number) {
      switch(number) {
          case 1: return "jobCount";
          case 2: return "datasetCount";
          case 3: return "descendants";
          default: return null;
      }
  }

  @Override
  public int getFieldNumber(String name) {
      // Unknown names map to 0, the same number mergeFrom treats as the end of the message.
      final Integer number = __fieldMap.get(name);
      return number == null ? 0 : number.intValue();
  }

  /**
   * Its entries must match the numbers used in writeTo, mergeFrom and getFieldName; renumbering
   * makes data written earlier decode into a different field.
   */
  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static {
      __fieldMap.put("jobCount", 1);
      __fieldMap.put("datasetCount", 2);
      __fieldMap.put("descendants", 3);
  }


}
