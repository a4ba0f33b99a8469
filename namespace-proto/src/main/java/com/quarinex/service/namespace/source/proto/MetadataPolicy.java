/*
 * Holds a source's metadata timing settings, five optional millisecond durations plus a dataset
 * update mode, as boxed values where null means unset. The class is its own protostuff schema:
 * writeTo emits only non-null values as int64 or enum fields 1 to 6, and mergeFrom reads them
 * back. A later occurrence of a field replaces an earlier one. Java serialization delegates to
 * protostuff's delimited graph format with the same schema. The deprecated TTL value still takes
 * part in equals, hashCode, toString and the wire format.
 */
package com.quarinex.service.namespace.source.proto;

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

/**
 * Metadata usage and collection policy for sources
 */
public final class MetadataPolicy implements Externalizable, Message<MetadataPolicy>, Schema<MetadataPolicy> {

  /**
   * The shared default instance doubles as the schema, because the class implements Schema for
   * itself.
   */
  public static Schema<MetadataPolicy> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static MetadataPolicy getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static final MetadataPolicy DEFAULT_INSTANCE = new MetadataPolicy();

  /**
   * Boxed so that null can mean unset; writeTo skips nulls, so an unset value stays null after a
   * round trip instead of becoming 0.
   */
  private Long namesRefreshMs;
  private UpdateMode datasetUpdateMode;
  private Long datasetDefinitionTtlMs;
  private Long authTtlMs;
  private Long datasetDefinitionRefreshAfterMs;
  private Long datasetDefinitionExpireAfterMs;

  public MetadataPolicy() {

  }

  //
  // Getters and setters
  //

  // names refresh (in ms)

  public Long getNamesRefreshMs() {
    return namesRefreshMs;
  }

  public MetadataPolicy setNamesRefreshMs(Long namesRefreshMs) {
    this.namesRefreshMs = namesRefreshMs;
    return this;
  }

  // dataset update mode

  public UpdateMode getDatasetUpdateMode() {
    return datasetUpdateMode;
  }

  public MetadataPolicy setDatasetUpdateMode(UpdateMode updateMode) {
    this.datasetUpdateMode = updateMode;
    return this;
  }

  /**
   * Although deprecated, these accessors still back field 3, which is serialized and compared like
   * the others.
   */
  @Deprecated
  public Long getDatasetDefinitionTtlMs() {
    return datasetDefinitionTtlMs;
  }

  @Deprecated
  public MetadataPolicy setDatasetDefinitionTtlMs(Long datasetTtlMs) {
    this.datasetDefinitionTtlMs = datasetTtlMs;
    return this;
  }

  // auth ttl (in ms)

  public Long getAuthTtlMs() {
    return authTtlMs;
  }
  public MetadataPolicy setAuthTtlMs(Long authTtlMs) {
    this.authTtlMs = authTtlMs;
    return this;
  }

  // refresh after

  public Long getDatasetDefinitionRefreshAfterMs() {
    return datasetDefinitionRefreshAfterMs;
  }

  public MetadataPolicy setDatasetDefinitionRefreshAfterMs(Long datasetDefinitionRefreshAfterMs) {
    this.datasetDefinitionRefreshAfterMs = datasetDefinitionRefreshAfterMs;
    return this;
  }

  // expire after

  public Long getDatasetDefinitionExpireAfterMs() {
    return datasetDefinitionExpireAfterMs;
  }

  public MetadataPolicy setDatasetDefinitionExpireAfterMs(Long datasetDefinitionExpireAfterMs) {
    this.datasetDefinitionExpireAfterMs = datasetDefinitionExpireAfterMs;
    return this;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }

    final MetadataPolicy that = (MetadataPolicy) obj;

    // All six values are compared, the deprecated TTL included, so two policies that differ only
    // there are not equal.
    return Objects.equals(this.namesRefreshMs, that.namesRefreshMs) &&
        Objects.equals(this.datasetUpdateMode, that.datasetUpdateMode) &&
        Objects.equals(this.datasetDefinitionTtlMs, that.datasetDefinitionTtlMs) &&
        Objects.equals(this.authTtlMs, that.authTtlMs) &&
        Objects.equals(this.datasetDefinitionRefreshAfterMs, that.datasetDefinitionRefreshAfterMs) &&
        Objects.equals(this.datasetDefinitionExpireAfterMs, that.datasetDefinitionExpireAfterMs);
  }

  @Override
  public int hashCode() {
    return Objects.hash(namesRefreshMs, datasetUpdateMode, datasetDefinitionTtlMs, authTtlMs,
        datasetDefinitionRefreshAfterMs, datasetDefinitionExpireAfterMs);
  }

  @Override
  public String toString() {
    return "MetadataPolicy{" +
        "namesRefreshMs=" + namesRefreshMs +
        ", datasetUpdateMode=" + datasetUpdateMode +
        ", datasetDefinitionTtlMs=" + datasetDefinitionTtlMs +
        ", authTtlMs=" + authTtlMs +
        ", datasetDefinitionRefreshAfterMs=" + datasetDefinitionRefreshAfterMs +
        ", datasetDefinitionExpireAfterMs=" + datasetDefinitionExpireAfterMs +
        '}';
  }

  //
  // Serialization/deserialization code
  //

  @Override
  public void readExternal(ObjectInput objectInput) throws IOException {
    // Merges into this instance, so values already set survive unless the stream carries them.
    GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput objectOutput) throws IOException {
    GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
  }

  @Override
  public Schema<MetadataPolicy> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public MetadataPolicy newMessage() {
    return new MetadataPolicy();
  }

  @Override
  public Class<MetadataPolicy> typeClass() {
    return MetadataPolicy.class;
  }

  @Override
  public String messageName() {
    return MetadataPolicy.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
    return MetadataPolicy.class.getName();
  }

  @Override
  public boolean isInitialized(MetadataPolicy message) {
    // No field is required, so any policy counts as complete.
    return true;
  }

  @Override
  public void mergeFrom(Input input, MetadataPolicy message) throws IOException {
    // Reads field numbers until 0, which marks the end of the message.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          return;
        case 1:
          // The read value is autoboxed; if field 1 appears twice, the second value replaces the
          // first.
          message.namesRefreshMs = input.readInt64();
          break;
        case 2:
          // Turns the wire number back into a mode through UpdateMode.valueOf, the inverse of the
          // number written in writeTo.
          message.datasetUpdateMode = UpdateMode.valueOf(input.readEnum());
          break;
        case 3:
          message.datasetDefinitionTtlMs = input.readInt64();
          break;
        case 4:
          message.authTtlMs = input.readInt64();
          break;
        case 5:
          message.datasetDefinitionRefreshAfterMs = input.readInt64();
          break;
        case 6:
          message.datasetDefinitionExpireAfterMs = input.readInt64();
          break;
        default:
          // Unknown field numbers are handed back to the input instead of failing the read.
          input.handleUnknownField(number, this);
      }
    }
  }

  @Override
  public void writeTo(Output output, MetadataPolicy message) throws IOException {
    if (message.namesRefreshMs != null) {
      // The false flag marks a single-valued field; a refresh of 30000 ms goes out as int64 field
      // 1 with value 30000.
      output.writeInt64(1, message.namesRefreshMs, false);
    }

    if (message.datasetUpdateMode != null) {
      // Writes the mode's wire number rather than its ordinal or name.
      output.writeEnum(2, message.datasetUpdateMode.number, false);
    }

    if (message.datasetDefinitionTtlMs != null) {
      output.writeInt64(3, message.datasetDefinitionTtlMs, false);
    }

    if (message.authTtlMs != null) {
      output.writeInt64(4, message.authTtlMs, false);
    }

    if (message.datasetDefinitionRefreshAfterMs != null) {
      output.writeInt64(5, message.datasetDefinitionRefreshAfterMs, false);
    }

    if (message.datasetDefinitionExpireAfterMs != null) {
      output.writeInt64(6, message.datasetDefinitionExpireAfterMs, false);
    }
  }

  @Override
  public String getFieldName(int number) {
    switch (number) {
    case 1: return "namesRefreshMs";
    case 2: return "datasetUpdateMode";
    case 3: return "datasetDefinitionTtlMs";
    case 4: return "authTtlMs";
    case 5: return "datasetDefinitionRefreshAfterMs";
    case 6: return "datasetDefinitionExpireAfterMs";
    default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    // Names not in the map give 0, which no field uses.
    return number == null ? 0 : number.intValue();
  }

  /**
   * Filled once during class init; its entries must match getFieldName and the case numbers in
   * mergeFrom and writeTo.
   */
  private final static HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("namesRefreshMs", 1);
    __fieldMap.put("datasetUpdateMode", 2);
    __fieldMap.put("datasetDefinitionTtlMs", 3);
    __fieldMap.put("authTtlMs", 4);
    __fieldMap.put("datasetDefinitionRefreshAfterMs", 5);
    __fieldMap.put("datasetDefinitionExpireAfterMs", 6);
  }
}
