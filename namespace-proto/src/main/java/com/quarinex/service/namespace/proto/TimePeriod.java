/*
 * Holds a length of time as a duration plus a unit, as a protostuff message that is its own
 * schema. writeTo emits duration as field 1 and the unit's number as field 2, and throws if either
 * is missing. mergeFrom reads fields until the end marker 0 and turns the unit number back into a
 * constant through TimeUnit.valueOf. Java serialization delegates to the same methods through
 * protostuff's delimited graph format. The nested TimeUnit enum fixes the wire numbers 1 to 4.
 */
package com.quarinex.service.namespace.proto;

import io.protostuff.EnumLite;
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
 * Protobuff message for a span of time, such as an acceleration's time to live. Both duration and
 * unit are required for serialization.
 */
public final class TimePeriod implements Externalizable, Message<TimePeriod>, Schema<TimePeriod> {

  public static Schema<TimePeriod> getSchema() {
    return DEFAULT_INSTANCE;
  }

  public static TimePeriod getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * getSchema, getDefaultInstance and cachedSchema all return this instance, so setting a duration
   * or unit on it changes the default for everyone.
   */
  static final TimePeriod DEFAULT_INSTANCE = new TimePeriod();

  private Long duration;
  /**
   * Encoded by its number field, not by ordinal or name, so the numbers in TimeUnit decide the
   * wire format.
   */
  private TimeUnit unit;

  public TimePeriod() {

  }

  public TimePeriod(Long duration, TimeUnit unit) {
    this.duration = duration;
    this.unit = unit;
  }

  // duration

  public Long getDuration() {
    return duration;
  }

  public TimePeriod setDuration(Long duration) {
    this.duration = duration;
    return this;
  }

  // unit

  public TimeUnit getUnit() {
    return unit;
  }

  public TimePeriod setUnit(TimeUnit unit) {
    this.unit = unit;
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

    final TimePeriod that = (TimePeriod) obj;

    return Objects.equals(this.duration, that.duration) &&
        Objects.equals(this.unit, that.unit);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, so equal periods such as 10 HOURS and 10 HOURS
    // share a hash.
    return Objects.hash(duration, unit);
  }

  @Override
  public String toString() {
    return "TimePeriod{" +
        "duration=" + duration +
        ", unit=" + unit +
        '}';
  }

  //
  // Serialization/deserialization code
  //

  @Override
  public void readExternal(ObjectInput objectInput) throws IOException {
    // Merges the stream into an instance first built with the public no-argument constructor.
    GraphIOUtil.mergeDelimitedFrom(objectInput, this, this);
  }

  @Override
  public void writeExternal(ObjectOutput objectOutput) throws IOException {
    GraphIOUtil.writeDelimitedTo(objectOutput, this, this);
  }

  @Override
  public Schema<TimePeriod> cachedSchema() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public TimePeriod newMessage() {
    return new TimePeriod();
  }

  @Override
  public Class<TimePeriod> typeClass() {
    return TimePeriod.class;
  }

  @Override
  public String messageName() {
    return TimePeriod.class.getSimpleName();
  }

  @Override
  public String messageFullName() {
    return TimePeriod.class.getName();
  }

  @Override
  public boolean isInitialized(TimePeriod message) {
    // Both fields must be present; for example, a period with duration 1 and no unit is
    // uninitialized.
    return message.duration != null && message.unit != null;
  }

  @Override
  public void mergeFrom(Input input, TimePeriod message) throws IOException {
    // readFieldNumber returns 0 at the end of the message, the only exit. A field read twice keeps
    // its last value, and unknown numbers go to handleUnknownField.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
      switch (number) {
        case 0:
          return;
        case 1:
          message.duration = input.readInt64();
          break;
        case 2:
          // valueOf returns null for a number outside 1 to 4, so an unknown unit clears any unit
          // set earlier instead of failing the read; for example, 99 decodes to null.
          message.unit = TimeUnit.valueOf(input.readEnum());
          break;
        default:
          input.handleUnknownField(number, this);
      }
    }
  }

  @Override
  public void writeTo(Output output, TimePeriod message) throws IOException {
    // Duration is checked and written before unit is checked, so a period with no unit throws only
    // after field 1 has already reached the output.
    if (message.duration == null) {
      throw new UninitializedMessageException(message);
    }
    output.writeInt64(1, message.duration, false);

    if (message.unit == null) {
      throw new UninitializedMessageException(message);
    }
    // Writes the constant's number, for example 3 for HOURS, so renaming or reordering constants
    // does not change stored data.
    output.writeEnum(2, message.unit.number, false);
  }

  @Override
  public String getFieldName(int number) {
    switch (number) {
    case 1: return "duration";
    case 2: return "unit";
    default: return null;
    }
  }

  @Override
  public int getFieldNumber(String name) {
    final Integer number = __fieldMap.get(name);
    // Unknown names map to 0, which mergeFrom reads as the end of a message, never as a field.
    return number == null ? 0 : number.intValue();
  }

  private final static HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
  static
  {
    __fieldMap.put("duration", 1);
    __fieldMap.put("unit", 2);
  }

  /**
   * Each constant carries a fixed wire number; valueOf maps 1 to SECONDS through 4 to DAYS.
   */
  public static enum TimeUnit implements EnumLite<TimeUnit> {
    SECONDS(1), MINUTES(2), HOURS(3), DAYS(4);
    public final int number;

    TimeUnit(final int number) {
      this.number = number;
    }

    @Override
    public int getNumber() {
      return number;
    }

    /**
     * Returns null for 0, negatives and any number above 4; mergeFrom relies on this to tolerate
     * unknown units.
     */
    public static TimeUnit valueOf(final int number) {
      switch (number) {
        case 1:
          return SECONDS;
        case 2:
          return MINUTES;
        case 3:
          return HOURS;
        case 4:
          return DAYS;
        default:
          return null;
      }
    }
  }
}
