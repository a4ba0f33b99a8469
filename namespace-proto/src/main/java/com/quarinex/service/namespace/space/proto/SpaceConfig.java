/*
 * Describes a space entry with an EntityId, a name, a description, two Boolean flags, a ctime
 * value, nested ExtendedConfig counters and a version, and maps these to protostuff field numbers
 * 1 to 8. The class acts as both Message and Schema. writeTo emits the non-null fields in number
 * order. mergeFrom reads numbers until it gets 0, assigning scalars and merging the two nested
 * messages through their own schemas. readExternal and writeExternal wrap the same pair with
 * GraphIOUtil. equals and hashCode use all eight fields, so two configs that differ only in
 * version are unequal.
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
import java.util.Objects;

public final class SpaceConfig implements Externalizable, Message<SpaceConfig>, Schema<SpaceConfig> {

  public static Schema<SpaceConfig> getSchema() {
      return DEFAULT_INSTANCE;
  }

  public static SpaceConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
  }

  /**
   * Serves as both the default instance and the schema. The schema methods read only the message
   * argument, so one shared object can encode and decode every SpaceConfig.
   */
  static final SpaceConfig DEFAULT_INSTANCE = new SpaceConfig();

  private EntityId id;
  private String name;
  private String description;
  private Boolean pinned;
  private Boolean readonly;
  private Long ctime;
  private ExtendedConfig extendedConfig;
  private Long version;

  /**
   * Externalizable requires this public no-argument constructor to create the object before
   * readExternal runs; newMessage also calls it.
   */
  public SpaceConfig() {

  }

  // getters and setters

  // id

  public EntityId getId() {
      return id;
  }


  public SpaceConfig setId(EntityId id) {
      this.id = id;
      return this;
  }

  // name

  public String getName() {
      return name;
  }


  public SpaceConfig setName(String name) {
      this.name = name;
      return this;
  }

  // description

  public String getDescription() {
      return description;
  }


  public SpaceConfig setDescription(String description) {
      this.description = description;
      return this;
  }

  // pinned

  public Boolean getPinned() {
      return pinned;
  }


  public SpaceConfig setPinned(Boolean pinned) {
      this.pinned = pinned;
      return this;
  }

  // readonly

  public Boolean getReadonly() {
      return readonly;
  }


  public SpaceConfig setReadonly(Boolean readonly) {
      this.readonly = readonly;
      return this;
  }

  // ctime

  public Long getCtime() {
      return ctime;
  }


  public SpaceConfig setCtime(Long ctime) {
      this.ctime = ctime;
      return this;
  }

  // extendedConfig

  public ExtendedConfig getExtendedConfig() {
      return extendedConfig;
  }


  public SpaceConfig setExtendedConfig(ExtendedConfig extendedConfig) {
      this.extendedConfig = extendedConfig;
      return this;
  }

  // version

  public Long getVersion() {
      return version;
  }


  public SpaceConfig setVersion(Long version) {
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
    final SpaceConfig that = (SpaceConfig) obj;
    // Objects.equals treats a null Boolean as different from false, so an unset pinned or readonly
    // flag does not match an explicit false.
    return Objects.equals(this.id, that.id)
        && Objects.equals(this.name, that.name)
        && Objects.equals(this.description, that.description)
        && Objects.equals(this.pinned, that.pinned)
        && Objects.equals(this.readonly, that.readonly)
        && Objects.equals(this.ctime, that.ctime)
        && Objects.equals(this.extendedConfig, that.extendedConfig)
        && Objects.equals(this.version, that.version);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id,
        name,
        description,
        pinned,
        readonly,
        ctime,
        extendedConfig,
        version);
  }

  @Override
  public String toString() {
    return "SpaceConfig{" +
        "id=" + id +
      ", name=" + name +
      ", description=" + description +
      ", pinned=" + pinned +
      ", readonly=" + readonly +
      ", ctime=" + ctime +
      ", extendedConfig=" + extendedConfig +
      ", version=" + version +
    '}';
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException {
      // Passing this as both message and schema makes mergeFrom populate this instance's own
      // fields.
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  @Override
  public Schema<SpaceConfig> cachedSchema() {
      return DEFAULT_INSTANCE;
  }

  // schema methods

  @Override
  public SpaceConfig newMessage() {
      return new SpaceConfig();
  }

  @Override
  public Class<SpaceConfig> typeClass() {
      return SpaceConfig.class;
  }

  @Override
  public String messageName() {
      return SpaceConfig.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
      return SpaceConfig.class.getName();
  }

  @Override
  public boolean isInitialized(SpaceConfig message) {
      return true;
  }

  @Override
  public void mergeFrom(Input input, SpaceConfig message) throws IOException {
      // A 0 from readFieldNumber ends the message; each other number overwrites one field, and a
      // repeated number keeps the last value.
      for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
          switch(number) {
              case 0:
                  return;
              case 1:
                  // The current value is passed in so an existing nested message is merged into
                  // rather than replaced.
                  message.id = input.mergeObject(message.id, EntityId.getSchema());
                  break;

              case 2:
                  message.name = input.readString();
                  break;
              case 3:
                  message.description = input.readString();
                  break;
              // The flags are held as Boolean, so a flag missing from the input stays null and
              // remains distinct from false.
              case 4:
                  message.pinned = input.readBool();
                  break;
              case 5:
                  message.readonly = input.readBool();
                  break;
              case 6:
                  message.ctime = input.readInt64();
                  break;
              case 7:
                  message.extendedConfig = input.mergeObject(message.extendedConfig, ExtendedConfig.getSchema());
                  break;
              case 8:
                  message.version = input.readInt64();
                  break;
              default:
                  // Numbers above 8 or otherwise unrecognised go to handleUnknownField, so newer
                  // data with extra fields still decodes.
                  input.handleUnknownField(number, this);
          }
      }
  }


  @Override
  public void writeTo(Output output, SpaceConfig message) throws IOException {
      // Only non-null fields are written: with id null, name set, and pinned false, the output
      // holds field 2 and field 4, and reading it back restores name and pinned false with all
      // else null.
      if (message.id != null)
          output.writeObject(1, message.id, EntityId.getSchema(), false);


      if (message.name != null)
          output.writeString(2, message.name, false);

      if (message.description != null)
          output.writeString(3, message.description, false);

      // Only null is skipped, so a stored false is still written and survives a round trip.
      if (message.pinned != null)
          output.writeBool(4, message.pinned, false);

      if (message.readonly != null)
          output.writeBool(5, message.readonly, false);

      if (message.ctime != null)
          output.writeInt64(6, message.ctime, false);

      // The counters go out as one nested sub-message encoded by ExtendedConfig's schema.
      if (message.extendedConfig != null)
          output.writeObject(7, message.extendedConfig, ExtendedConfig.getSchema(), false);


      if (message.version != null)
          output.writeInt64(8, message.version, false);
  }


  @Override
  public String getFieldName(int number) {
      // Returns null for any number outside 1 to 8.
      switch(number) {
          case 1: return "id";
          case 2: return "name";
          case 3: return "description";
          case 4: return "pinned";
          case 5: return "readonly";
          case 6: return "ctime";
          case 7: return "extendedConfig";
          case 8: return "version";
          default: return null;
      }
  }

  @Override
  public int getFieldNumber(String name) {
      final Integer number = __fieldMap.get(name);
      // Unknown names map to 0, the value mergeFrom treats as the end of the message.
      return number == null ? 0 : number.intValue();
  }

  /**
   * These entries must agree with writeTo, mergeFrom and getFieldName; changing any number makes
   * previously written data decode into a different field.
   */
  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static {
      __fieldMap.put("id", 1);
      __fieldMap.put("name", 2);
      __fieldMap.put("description", 3);
      __fieldMap.put("pinned", 4);
      __fieldMap.put("readonly", 5);
      __fieldMap.put("ctime", 6);
      __fieldMap.put("extendedConfig", 7);
      __fieldMap.put("version", 8);
  }


}
