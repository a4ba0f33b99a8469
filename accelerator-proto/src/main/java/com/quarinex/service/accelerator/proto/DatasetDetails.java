/*
 * Describes a dataset as a protostuff message with an id string, a path kept as repeated string
 * field 2, and a DatasetType enum carried by its number. With nothing required, isInitialized
 * returns true and writeTo writes only the values that are set. mergeFrom rebuilds the path one
 * element per occurrence of field 2, appending in stream order, which preserves the path's order
 * across a round trip. The class is its own schema through DEFAULT_INSTANCE, and Java
 * serialization reuses that schema via GraphIOUtil.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.namespace.dataset.proto.DatasetType;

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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The dataset of a ReflectionRelationship; every field is optional.
 */
public final class DatasetDetails implements Externalizable, Message<DatasetDetails>, Schema<DatasetDetails>
{

    public static Schema<DatasetDetails> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DatasetDetails getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final DatasetDetails DEFAULT_INSTANCE = new DatasetDetails();

    private String id;
    /**
     * The getter returns this list itself and the setter stores the given reference, so callers
     * and the message share one list instance.
     */
    private List<String> path;
    private DatasetType type;

    public DatasetDetails()
    {

    }

    // getters and setters

    // id

    public String getId()
    {
        return id;
    }

    public DatasetDetails setId(String id)
    {
        this.id = id;
        return this;
    }

    // path

    public List<String> getPathList()
    {
        return path;
    }

    public DatasetDetails setPathList(List<String> path)
    {
        this.path = path;
        return this;
    }

    // type

    public DatasetType getType()
    {
        return type;
    }

    public DatasetDetails setType(DatasetType type)
    {
        this.type = type;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merging into an object whose path is already set appends the stream's elements to that
        // existing list instead of replacing it.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DatasetDetails> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public DatasetDetails newMessage()
    {
        return new DatasetDetails();
    }

    public Class<DatasetDetails> typeClass()
    {
        return DatasetDetails.class;
    }

    public String messageName()
    {
        return DatasetDetails.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DatasetDetails.class.getName();
    }

    public boolean isInitialized(DatasetDetails message)
    {
        return true;
    }

    public void mergeFrom(Input input, DatasetDetails message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.id = input.readString();
                    break;
                case 2:
                    // The list is created only on the first path element, so a message with no
                    // field 2 reads back with a null path rather than an empty list.
                    if(message.path == null)
                        message.path = new ArrayList<String>();
                    // Each field 2 occurrence adds one element; for example, reading a, b and c in
                    // that order yields the list [a, b, c].
                    message.path.add(input.readString());
                    break;
                case 3:
                    // The enum travels as its number and is converted back into a DatasetType by
                    // valueOf.
                    message.type = DatasetType.valueOf(input.readEnum());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }
        }
    }

    public void writeTo(Output output, DatasetDetails message) throws IOException
    {
        if(message.id != null)
            output.writeString(1, message.id, false);

        // A null list writes nothing, and so does an empty one, so both read back as a null path.
        if(message.path != null)
        {
            for(String path : message.path)
            {
                // Null elements are skipped, so [a, null, b] is written as two elements and reads
                // back as [a, b]; the true flag marks field 2 as repeated.
                if(path != null)
                    output.writeString(2, path, true);
            }
        }

        if(message.type != null)
            output.writeEnum(3, message.type.number, false);
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "id";
            case 2: return "path";
            case 3: return "type";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("id", 1);
        __fieldMap.put("path", 2);
        __fieldMap.put("type", 3);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final DatasetDetails that = (DatasetDetails) obj;
        // List equality compares elements in order, so two paths holding the same elements in a
        // different order are not equal.
        return Objects.equals(this.id, that.id)
                && Objects.equals(this.path, that.path)
                && Objects.equals(this.type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, path, type);
    }

    @Override
    public String toString() {
        return "DatasetDetails{"
                + "id=" + id
                + ", path=" + path
                + ", type=" + type
                + '}';
    }
}
