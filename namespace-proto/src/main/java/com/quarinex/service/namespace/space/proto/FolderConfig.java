/*
 * Describes a folder entry with an EntityId, a path list, a name, a Boolean flag, nested
 * ExtendedConfig counters and a version, and maps these to protostuff field numbers 1 to 6.
 * writeTo visits the fields in number order and skips nulls. mergeFrom reads numbers until it gets
 * 0, merges nested messages through their own schemas and appends each path element to the list.
 * readExternal and writeExternal wrap the same pair with GraphIOUtil, with DEFAULT_INSTANCE acting
 * as the schema. equals, hashCode and toString cover all six fields, including the nested
 * ExtendedConfig by value.
 */
package com.quarinex.service.namespace.space.proto;

import com.quarinex.service.namespace.proto.EntityId;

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
import java.util.List;
import java.util.Objects;

public final class FolderConfig implements Externalizable, Message<FolderConfig>, Schema<FolderConfig> {

  public static Schema<FolderConfig> getSchema() {
      return DEFAULT_INSTANCE;
  }

  public static FolderConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
  }

  /**
   * Serves as both the default instance and the schema; the schema methods work only on their
   * message argument, so this object's own field values do not affect encoding.
   */
  static final FolderConfig DEFAULT_INSTANCE = new FolderConfig();

  private EntityId id;
  private List<String> fullPath;
  private String name;
  private Boolean isPhysicalDataset;
  private ExtendedConfig extendedConfig;
  private Long version;

  /**
   * Externalizable needs this public no-argument constructor before it calls readExternal, and
   * newMessage uses it too.
   */
  public FolderConfig() {

  }

  // getters and setters

  // id

  public EntityId getId() {
      return id;
  }


  public FolderConfig setId(EntityId id) {
      this.id = id;
      return this;
  }

  // fullPath

  public List<String> getFullPathList() {
      return fullPath;
  }


  /**
   * Stores the given list reference as is, and mergeFrom later appends read elements to whatever
   * list is held here.
   */
  public FolderConfig setFullPathList(List<String> fullPath) {
      this.fullPath = fullPath;
      return this;
  }

  // name

  public String getName() {
      return name;
  }


  public FolderConfig setName(String name) {
      this.name = name;
      return this;
  }

  // isPhysicalDataset

  public Boolean getIsPhysicalDataset() {
      return isPhysicalDataset;
  }


  public FolderConfig setIsPhysicalDataset(Boolean isPhysicalDataset) {
      this.isPhysicalDataset = isPhysicalDataset;
      return this;
  }

  // extendedConfig

  public ExtendedConfig getExtendedConfig() {
      return extendedConfig;
  }


  public FolderConfig setExtendedConfig(ExtendedConfig extendedConfig) {
      this.extendedConfig = extendedConfig;
      return this;
  }

  // version

  public Long getVersion() {
      return version;
  }


  public FolderConfig setVersion(Long version) {
      this.version = version;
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
    final FolderConfig that = (FolderConfig) obj;
    // List equality compares elements in order, so the same path segments in a different order
    // make two configs unequal.
    return Objects.equals(this.id, that.id)
        && Objects.equals(this.fullPath, that.fullPath)
        && Objects.equals(this.name, that.name)
        && Objects.equals(this.isPhysicalDataset, that.isPhysicalDataset)
        && Objects.equals(this.extendedConfig, that.extendedConfig)
        && Objects.equals(this.version, that.version);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id,
        fullPath,
        name,
        isPhysicalDataset,
        extendedConfig,
        version);
  }

  @Override
  public String toString() {
    return "FolderConfig{" +
        "id=" + id +
      ", fullPath=" + fullPath +
      ", name=" + name +
      ", isPhysicalDataset=" + isPhysicalDataset +
      ", extendedConfig=" + extendedConfig +
      ", version=" + version +
    '}';
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException {
      // Passing this as both message and schema makes mergeFrom populate this instance directly.
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  @Override
  public Schema<FolderConfig> cachedSchema() {
      return DEFAULT_INSTANCE;
  }

  // schema methods

  @Override
  public FolderConfig newMessage() {
      return new FolderConfig();
  }

  @Override
  public Class<FolderConfig> typeClass() {
      return FolderConfig.class;
  }

  @Override
  public String messageName() {
      return FolderConfig.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
      return FolderConfig.class.getName();
  }

  @Override
  public boolean isInitialized(FolderConfig message) {
      return true;
  }

  @Override
  public void mergeFrom(Input input, FolderConfig message) throws IOException {
      // A return of 0 from readFieldNumber marks the end of the message; a scalar number that
      // appears twice keeps the last value.
      for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
          switch(number) {
              case 0:
                  return;
              case 1:
                  // Passing the current value lets an existing nested message be merged into
                  // rather than replaced, through the schema EntityId exposes.
                  message.id = input.mergeObject(message.id, EntityId.getSchema());
                  break;

              case 2:
                  // Each field-2 entry adds one element. The list is created only when the first
                  // element arrives, so it stays null if none is read. Merging into a config that
                  // already has a path extends that list rather than replacing it.
                  if(message.fullPath == null)
                      message.fullPath = new ArrayList<String>();
                  message.fullPath.add(input.readString());
                  break;
              case 3:
                  message.name = input.readString();
                  break;
              case 4:
                  message.isPhysicalDataset = input.readBool();
                  break;
              case 5:
                  message.extendedConfig = input.mergeObject(message.extendedConfig, ExtendedConfig.getSchema());
                  break;
              case 6:
                  message.version = input.readInt64();
                  break;
              default:
                  // Unrecognised numbers go to the input instead of failing here, so bytes
                  // carrying extra fields still parse.
                  input.handleUnknownField(number, this);
          }
      }
  }


  @Override
  public void writeTo(Output output, FolderConfig message) throws IOException {
      if (message.id != null)
          output.writeObject(1, message.id, EntityId.getSchema(), false);


      // Elements are written one at a time as repeated field 2, and null elements are skipped, so
      // a path of a, null, b reads back as a, b. An empty list writes nothing and reads back as
      // null.
      if (message.fullPath != null) {
          for (String fullPath : message.fullPath) {
              if (fullPath != null)
                  output.writeString(2, fullPath, true);
          }
      }

      if (message.name != null)
          output.writeString(3, message.name, false);

      if (message.isPhysicalDataset != null)
          output.writeBool(4, message.isPhysicalDataset, false);

      // The counters are written as one nested message through ExtendedConfig's schema, not
      // flattened into this message's numbers.
      if (message.extendedConfig != null)
          output.writeObject(5, message.extendedConfig, ExtendedConfig.getSchema(), false);


      if (message.version != null)
          output.writeInt64(6, message.version, false);
  }


  @Override
  public String getFieldName(int number) {
      switch(number) {
          case 1: return "id";
          case 2: return "fullPath";
          case 3: return "name";
          case 4: return "isPhysicalDataset";
          case 5: return "extendedConfig";
          case 6: return "version";
          default: return null;
      }
  }

  @Override
  public int getFieldNumber(String name) {
      // Names missing from __fieldMap map to 0, which mergeFrom treats as the end of the message.
      final Integer number = __fieldMap.get(name);
      return number == null ? 0 : number.intValue();
  }

  /**
   * These numbers must stay in step with writeTo, mergeFrom and getFieldName; a change makes data
   * written earlier decode into the wrong field.
   */
  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static {
      __fieldMap.put("id", 1);
      __fieldMap.put("fullPath", 2);
      __fieldMap.put("name", 3);
      __fieldMap.put("isPhysicalDataset", 4);
      __fieldMap.put("extendedConfig", 5);
      __fieldMap.put("version", 6);
  }


}
