/*
 * Holds a failure's message text and stack-trace text as a protostuff message that is also its own
 * schema, so the shared DEFAULT_INSTANCE is what getSchema and cachedSchema return. Protostuff
 * reads the object through mergeFrom and writes it through writeTo, using field numbers 1 and 2.
 * Java serialization goes through the same pair by way of GraphIOUtil's length-delimited graph
 * format. Both fields are optional, so any mix of null and non-null values serializes.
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

public final class MaterializatonFailure implements Externalizable, Message<MaterializatonFailure>, Schema<MaterializatonFailure> {

  public static Schema<MaterializatonFailure> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static MaterializatonFailure getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Handed out by getDefaultInstance as well as by both schema accessors, so setting fields on the
   * returned object changes the default that every caller sees.
   */
  static final MaterializatonFailure DEFAULT_INSTANCE = new MaterializatonFailure();

  private String message;
  private String stackTrace;

  public MaterializatonFailure() {
  }

  public String getMessage() {
    return message;
  }

  public MaterializatonFailure setMessage(String message) {
    this.message = message;
    return this;
  }

  public String getStackTrace() {
    return stackTrace;
  }

  public MaterializatonFailure setStackTrace(String stackTrace) {
    this.stackTrace = stackTrace;
    return this;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException {
    // Merges into this instance rather than replacing it, so a field already set keeps its value
    // unless the stream carries that field.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<MaterializatonFailure> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  // schema methods

  public MaterializatonFailure newMessage() {
    return new MaterializatonFailure();
  }

  public Class<MaterializatonFailure> typeClass() {
    return MaterializatonFailure.class;
  }

  public String messageName() {
    return MaterializatonFailure.class.getSimpleName();
  }

  public String messageFullName() {
    return MaterializatonFailure.class.getName();
  }

  /**
   * No field is required, so a message with both fields null still counts as complete.
   */
  public boolean isInitialized(MaterializatonFailure message) {
    return true;
  }

  public void mergeFrom(Input input, MaterializatonFailure message) throws IOException {
    // readFieldNumber yields 0 once the message's fields are used up, which ends the loop through
    // case 0. If a field number appears twice in the stream, the later string overwrites the
    // earlier one.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.message = input.readString();
          break;
        case 2:
          message.stackTrace = input.readString();
          break;
        default:
          // Field numbers other than 1 and 2 go to the input to be skipped, so a stream that
          // carries extra fields can still be read.
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, MaterializatonFailure message) throws IOException {
    // Null fields are left out entirely, and the false flag marks each one as a single,
    // non-repeated value. A message with both fields null writes nothing and reads back with both
    // fields null.
    if(message.message != null)
      output.writeString(1, message.message, false);

    if(message.stackTrace != null)
      output.writeString(2, message.stackTrace, false);
  }

  public String getFieldName(int number) {
    switch(number) {
      case 1:
        return "message";
      case 2:
        return "stackTrace";
      default:
        return null;
    }
  }

  /**
   * Names not in __fieldMap map to 0, the same number that mergeFrom treats as the end of the
   * message.
   */
  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("message", 1);
    __fieldMap.put("stackTrace", 2);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }

    final MaterializatonFailure that = (MaterializatonFailure) obj;
    // The comparison is null-safe, so two instances with both fields null are equal; hashCode
    // hashes the same two fields.
    return Objects.equals(message, that.message)
      && Objects.equals(stackTrace, that.stackTrace);
  }

  @Override
  public int hashCode() {
    return Objects.hash(message, stackTrace);
  }

  @Override
  public String toString() {
    return "MaterializatonFailure{" +
      "message=" + message +
      ", stackTrace=" + stackTrace +
      '}';
  }
}
