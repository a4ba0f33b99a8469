/*
 * Holds the string id of a namespace entry as a protostuff message that also serves as its own
 * schema, with one shared default instance returned as that schema. writeTo emits the id as field
 * 1 and throws when it is null. mergeFrom reads field numbers until the end marker 0. readExternal
 * and writeExternal route Java serialization through the same schema methods, using protostuff's
 * delimited graph format.
 */
package com.quarinex.service.namespace.proto;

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
import java.util.HashMap;
import java.util.Objects;

/**
 * Protobuff message for the id of a namespace entry. The id is required for serialization.
 */
public final class EntityId implements Externalizable, Message<EntityId>, Schema<EntityId> {

  public static Schema<EntityId> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static EntityId getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * This single instance is what getSchema, getDefaultInstance and cachedSchema hand out, so
   * changing its id would alter the default every caller sees.
   */
  static final EntityId DEFAULT_INSTANCE = new EntityId();

  private String id;

  public EntityId() {

  }

  public EntityId(String id) {
    this.id = id;
  }

  // id

  public String getId() {
    return id;
  }

  public EntityId setId(String id) {
    this.id = id;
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

    final EntityId that = (EntityId) obj;

    // Comparing only id keeps equals consistent with hashCode, which also hashes just id.
    return Objects.equals(this.id, that.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }

  @Override
  public String toString() {
    return "EntityId{" +
        "id=" + id +
        '}';
  }

  //
  // Serialization/deserialization code
  //

  @Override
  public void readExternal(ObjectInput objectInput) throws IOException {
    // Java serialization constructs the object with the public no-argument constructor and then
    // merges the stream into it, keeping any field the stream does not carry.
    GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput objectOutput) throws IOException {
    GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
  }

  @Override
  public Schema<EntityId> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public EntityId newMessage() {
    return new EntityId();
  }

  @Override
  public Class<EntityId> typeClass() {
    return EntityId.class;
  }

  @Override
  public String messageName() {
    return EntityId.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
    return EntityId.class.getName();
  }

  @Override
  public boolean isInitialized(EntityId message) {
    // Uses the same condition that makes writeTo throw, so both agree on what counts as complete.
    return message.id != null;
  }

  @Override
  public void mergeFrom(Input input, EntityId message) throws IOException {
    // The loop ends only when readFieldNumber returns 0 at the end of the message. A repeated
    // field 1 overwrites the earlier value, and other numbers go to handleUnknownField instead of
    // failing the read.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          return;
        case 1:
          message.id = input.readString();
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }

  @Override
  public void writeTo(Output output, EntityId message) throws IOException {
    // The check runs before any output, so nothing is written for an entity without an id.
    if (message.id == null) {
      throw new UninitializedMessageException(message);
    }
    output.writeString(1, message.id, false);
  }

  @Override
  public String getFieldName(int number) {
    switch (number) {
    case 1: return "id";
    default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    // Unknown names give 0, a number mergeFrom treats as the end of a message and never as a
    // field.
    return number == null ? 0 : number.intValue();
  }

  private final static HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("id", 1);
  }
}
