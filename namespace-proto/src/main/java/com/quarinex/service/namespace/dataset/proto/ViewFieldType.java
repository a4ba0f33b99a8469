/*
 * Describes a field by a name and a type string, plus optional numeric, unit, nullability and
 * family details, as a protostuff message that is also its own schema. Unlike the other messages
 * here it has two required fields: isInitialized and writeTo both need name and type to be
 * non-null. mergeFrom reads fields 1 to 9 until 0 and overwrites any field it sees again. writeTo
 * sends the required pair first, then each optional field that is set. The shared default instance
 * acts as the schema, and Java serialization goes through GraphIOUtil with the same encoding.
 */
package com.quarinex.service.namespace.dataset.proto;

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
import java.util.Objects;

public final class ViewFieldType implements Externalizable, Message<ViewFieldType>, Schema<ViewFieldType>
{

    public static Schema<ViewFieldType> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static ViewFieldType getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared schema instance; as a message it has name and type null, so it is not initialized and
     * writeTo would reject it.
     */
    static final ViewFieldType DEFAULT_INSTANCE = new ViewFieldType();

    /**
     * Required on write; both stay null after the no-argument constructor until they are set.
     */
    private String name;
    private String type;
    /**
     * Optional details; null means not sent, and each is left out by writeTo when null.
     */
    private Integer precision;
    private Integer scale;
    private String startUnit;
    private String endUnit;
    private Integer fractionalSecondPrecision;
    /**
     * Boxed so that null, meaning not sent, stays distinct from false.
     */
    private Boolean isNullable;
    private String typeFamily;

    public ViewFieldType()
    {

    }

    /**
     * Sets the two fields that writeTo requires and leaves every optional detail null.
     */
    public ViewFieldType(
            String name,
            String type
    )
    {
        this.name = name;
        this.type = type;
    }

    // getters and setters

    // name

    public String getName()
    {
        return name;
    }

    public ViewFieldType setName(String name)
    {
        this.name = name;
        return this;
    }

    // type

    public String getType()
    {
        return type;
    }

    public ViewFieldType setType(String type)
    {
        this.type = type;
        return this;
    }

    // precision

    public Integer getPrecision()
    {
        return precision;
    }

    public ViewFieldType setPrecision(Integer precision)
    {
        this.precision = precision;
        return this;
    }

    // scale

    public Integer getScale()
    {
        return scale;
    }

    public ViewFieldType setScale(Integer scale)
    {
        this.scale = scale;
        return this;
    }

    // startUnit

    public String getStartUnit()
    {
        return startUnit;
    }

    public ViewFieldType setStartUnit(String startUnit)
    {
        this.startUnit = startUnit;
        return this;
    }

    // endUnit

    public String getEndUnit()
    {
        return endUnit;
    }

    public ViewFieldType setEndUnit(String endUnit)
    {
        this.endUnit = endUnit;
        return this;
    }

    // fractionalSecondPrecision
    public Integer getFractionalSecondPrecision()
    {
        return fractionalSecondPrecision;
    }

    public ViewFieldType setFractionalSecondPrecision(Integer fractionalSecondPrecision)
    {
        this.fractionalSecondPrecision = fractionalSecondPrecision;
        return this;
    }

    // isNullable

    public Boolean getIsNullable()
    {
        return isNullable;
    }

    public ViewFieldType setIsNullable(Boolean isNullable)
    {
        this.isNullable = isNullable;
        return this;
    }

    // type family

    public String getTypeFamily()
    {
        return typeFamily;
    }

    public ViewFieldType setTypeFamily(String typeFamily)
    {
        this.typeFamily = typeFamily;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Fills this object in place from a length-prefixed stream; any field in the stream
        // overwrites the current value.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<ViewFieldType> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public ViewFieldType newMessage()
    {
        // Fresh instance with every field null, including the required ones, used as a target for
        // merging.
        return new ViewFieldType();
    }

    public Class<ViewFieldType> typeClass()
    {
        return ViewFieldType.class;
    }

    public String messageName()
    {
        return ViewFieldType.class.getSimpleName();
    }

    public String messageFullName()
    {
        return ViewFieldType.class.getName();
    }

    public boolean isInitialized(ViewFieldType message)
    {
        // True only when both required fields are set; the seven optional fields have no effect on
        // it.
        return
                message.name != null &&
                message.type != null;
    }

    public void mergeFrom(Input input, ViewFieldType message) throws IOException
    {
        // Reads until field number 0; a number seen twice keeps the last value read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Nothing in this loop requires fields 1 and 2, so a stream without them
                    // leaves name or type null.
                    message.name = input.readString();
                    break;
                case 2:
                    message.type = input.readString();
                    break;
                case 3:
                    message.precision = input.readInt32();
                    break;
                case 4:
                    message.scale = input.readInt32();
                    break;
                case 5:
                    message.startUnit = input.readString();
                    break;
                case 6:
                    message.endUnit = input.readString();
                    break;
                case 7:
                    message.fractionalSecondPrecision = input.readInt32();
                    break;
                case 8:
                    message.isNullable = input.readBool();
                    break;
                case 9:
                    message.typeFamily = input.readString();
                    break;
                default:
                    // Numbers other than 0 to 9 go to the input's own unknown-field handling.
                    input.handleUnknownField(number, this);
            }
        }
    }


    public void writeTo(Output output, ViewFieldType message) throws IOException
    {
        // A missing name throws UninitializedMessageException before anything has been written.
        if(message.name == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.name, false);

        // Checked only after name is written, so when type is null the output already holds field
        // 1 at the moment the exception is thrown.
        if(message.type == null)
            throw new UninitializedMessageException(message);
        output.writeString(2, message.type, false);

        // Optional fields follow in number order, each only when set; for example, precision 10
        // and scale 2 produce fields 3 and 4, while unset units produce nothing.
        if(message.precision != null)
            output.writeInt32(3, message.precision, false);

        if(message.scale != null)
            output.writeInt32(4, message.scale, false);

        if(message.startUnit != null)
            output.writeString(5, message.startUnit, false);

        if(message.endUnit != null)
            output.writeString(6, message.endUnit, false);

        if(message.fractionalSecondPrecision != null) {
            output.writeInt32(7, message.fractionalSecondPrecision, false);
        }

        if(message.isNullable != null) {
            // Written whenever it is non-null, so false is still sent and reads back as false
            // rather than null.
            output.writeBool(8, message.isNullable, false);
        }

        if(message.typeFamily != null) {
          output.writeString(9, message.typeFamily, false);
        }
    }


    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "name";
            case 2: return "type";
            case 3: return "precision";
            case 4: return "scale";
            case 5: return "startUnit";
            case 6: return "endUnit";
            case 7: return "fractionalSecondPrecision";
            case 8: return "isNullable";
            case 9: return "typeFamily";
            default: return null;
        }
    }

    /**
     * Returns 0 for an unknown name, the value mergeFrom treats as end of message.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table that must agree with getFieldName for numbers 1 to 9.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("name", 1);
        __fieldMap.put("type", 2);
        __fieldMap.put("precision", 3);
        __fieldMap.put("scale", 4);
        __fieldMap.put("startUnit", 5);
        __fieldMap.put("endUnit", 6);
        __fieldMap.put("fractionalSecondPrecision", 7);
        __fieldMap.put("isNullable", 8);
        __fieldMap.put("typeFamily", 9);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ViewFieldType that = (ViewFieldType) obj;
        // Compares all nine fields, optional ones included, so two instances with the same name
        // and type differ if one has precision 10 and the other null.
        return Objects.equals(name, that.name) &&
                Objects.equals(type, that.type) &&
                Objects.equals(precision, that.precision) &&
                Objects.equals(scale, that.scale) &&
                Objects.equals(startUnit, that.startUnit) &&
                Objects.equals(endUnit, that.endUnit) &&
                Objects.equals(fractionalSecondPrecision, that.fractionalSecondPrecision) &&
                Objects.equals(isNullable, that.isNullable) &&
                Objects.equals(typeFamily, that.typeFamily);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares.
        return Objects.hash(name, type, precision, scale, startUnit, endUnit, fractionalSecondPrecision, isNullable, typeFamily);
    }

    @Override
    public String toString() {
        return "ViewFieldType{" +
                "name=" + name +
                ", type=" + type +
                ", precision=" + precision +
                ", scale=" + scale +
                ", startUnit=" + startUnit +
                ", endUnit=" + endUnit +
                ", fractionalSecondPrecision=" + fractionalSecondPrecision +
                ", isNullable=" + isNullable +
                ", typeFamily=" + typeFamily +
                '}';
    }
}
