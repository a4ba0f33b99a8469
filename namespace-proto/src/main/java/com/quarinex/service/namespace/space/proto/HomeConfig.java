/*
 * Records a home entry, with an EntityId, an owner string, a ctime value, nested ExtendedConfig
 * counters and a version, and maps these to protostuff field numbers 1 to 5. The class is its own
 * Message and Schema. writeTo writes each non-null field in number order, and mergeFrom reads
 * numbers until it gets 0, assigning scalars and merging the two nested messages through their own
 * schemas. readExternal and writeExternal reuse that pair via GraphIOUtil, so Java serialization
 * and protostuff produce the same encoding.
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

public final class HomeConfig implements Externalizable, Message<HomeConfig>, Schema<HomeConfig> {

  public static Schema<HomeConfig> getSchema() {
      return DEFAULT_INSTANCE;
  }

  public static HomeConfig getDefaultInstance() {
      return DEFAULT_INSTANCE;
  }

  /**
   * Returned both as the default instance and as the schema. The schema methods only touch their
   * message argument, so sharing one object is independent of its own fields.
   */
  static final HomeConfig DEFAULT_INSTANCE = new HomeConfig();

  private EntityId id;
  private String owner;
  private Long ctime;
  private ExtendedConfig extendedConfig;
  private Long version;

  /**
   * Externalizable calls this public no-argument constructor before readExternal; newMessage
   * relies on it as well.
   */
  public HomeConfig() {

  }

  // getters and setters

  // id

  public EntityId getId() {
      return id;
  }


  public HomeConfig setId(EntityId id) {
      this.id = id;
      return this;
  }

  // owner

  public String getOwner() {
      return owner;
  }


  public HomeConfig setOwner(String owner) {
      this.owner = owner;
      return this;
  }

  // ctime

  public Long getCtime() {
      return ctime;
  }


  public HomeConfig setCtime(Long ctime) {
      this.ctime = ctime;
      return this;
  }

  // extendedConfig

  public ExtendedConfig getExtendedConfig() {
      return extendedConfig;
  }


  public HomeConfig setExtendedConfig(ExtendedConfig extendedConfig) {
      this.extendedConfig = extendedConfig;
      return this;
  }

  // version

  public Long getVersion() {
      return version;
  }


  public HomeConfig setVersion(Long version) {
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
    final HomeConfig that = (HomeConfig) obj;
    return Objects.equals(this.id, that.id)
        && Objects.equals(this.owner, that.owner)
        && Objects.equals(this.ctime, that.ctime)
        && Objects.equals(this.extendedConfig, that.extendedConfig)
        && Objects.equals(this.version, that.version);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id,
        owner,
        ctime,
        extendedConfig,
        version);
  }

  @Override
  public String toString() {
    return "HomeConfig{" +
        "id=" + id +
      ", owner=" + owner +
      ", ctime=" + ctime +
      ", extendedConfig=" + extendedConfig +
      ", version=" + version +
    '}';
  }

  // java serialization

  @Override
  public void readExternal(ObjectInput in) throws IOException {
      // Passing this as both message and schema makes mergeFrom write the decoded fields straight
      // into this instance.
      GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
      GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  @Override
  public Schema<HomeConfig> cachedSchema() {
      return DEFAULT_INSTANCE;
  }

  // schema methods

  @Override
  public HomeConfig newMessage() {
      return new HomeConfig();
  }

  @Override
  public Class<HomeConfig> typeClass() {
      return HomeConfig.class;
  }

  @Override
  public String messageName() {
      return HomeConfig.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
      return HomeConfig.class.getName();
  }

  @Override
  public boolean isInitialized(HomeConfig message) {
      return true;
  }

  @Override
  public void mergeFrom(Input input, HomeConfig message) throws IOException {
      // The loop ends when readFieldNumber yields 0, the end-of-message marker; each other number
      // updates one field.
      for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
          switch(number) {
              case 0:
                  return;
              case 1:
                  // Handing over the current value merges an existing nested message instead of
                  // replacing it.
                  message.id = input.mergeObject(message.id, EntityId.getSchema());
                  break;

              // Strings and numbers are plain assignments, so a number that occurs twice keeps the
              // last value read.
              case 2:
                  message.owner = input.readString();
                  break;
              case 3:
                  message.ctime = input.readInt64();
                  break;
              case 4:
                  message.extendedConfig = input.mergeObject(message.extendedConfig, ExtendedConfig.getSchema());
                  break;
              case 5:
                  message.version = input.readInt64();
                  break;
              default:
                  // Numbers outside 1 to 5 go to the input's handleUnknownField, so data with
                  // extra fields still decodes.
                  input.handleUnknownField(number, this);
          }
      }
  }


  @Override
  public void writeTo(Output output, HomeConfig message) throws IOException {
      // A field is written only when non-null, so a config with only owner set produces a single
      // field-2 entry and reads back with every other field null.
      if (message.id != null)
          output.writeObject(1, message.id, EntityId.getSchema(), false);


      if (message.owner != null)
          output.writeString(2, message.owner, false);

      if (message.ctime != null)
          output.writeInt64(3, message.ctime, false);

      // The nested counters are encoded as a sub-message by ExtendedConfig's own schema.
      if (message.extendedConfig != null)
          output.writeObject(4, message.extendedConfig, ExtendedConfig.getSchema(), false);


      if (message.version != null)
          output.writeInt64(5, message.version, false);
  }


  @Override
  public String getFieldName(int number) {
      switch(number) {
          case 1: return "id";
          case 2: return "owner";
          case 3: return "ctime";
          case 4: return "extendedConfig";
          case 5: return "version";
          default: return null;
      }
  }

  @Override
  public int getFieldNumber(String name) {
      // An unknown name returns 0, the same value mergeFrom uses to stop reading.
      final Integer number = __fieldMap.get(name);
      return number == null ? 0 : number.intValue();
  }

  /**
   * Entries must match writeTo, mergeFrom and getFieldName; renumbering makes earlier data land in
   * a different field.
   */
  private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
  static {
      __fieldMap.put("id", 1);
      __fieldMap.put("owner", 2);
      __fieldMap.put("ctime", 3);
      __fieldMap.put("extendedConfig", 4);
      __fieldMap.put("version", 5);
  }


}
