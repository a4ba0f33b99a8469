/*
 * Encodes a partial dataset configuration: a repeated path, a required DatasetType, optional
 * version and createdAt numbers, and an optional nested VirtualDatasetDescriptor. The class is its
 * own protostuff Schema; the shared DEFAULT_INSTANCE drives mergeFrom and writeTo, and Java
 * serialization reuses that schema through GraphIOUtil. writeTo emits fields in number order and
 * throws before writing type when type is missing, which happens after any path entries have
 * already been written.
 */
package com.quarinex.service.accelerator.proto;

import com.quarinex.service.namespace.dataset.proto.DatasetType;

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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Partial dataset config information.
 */
public final class DatasetConfigDescriptor implements Externalizable, Message<DatasetConfigDescriptor>, Schema<DatasetConfigDescriptor>{


    public static Schema<DatasetConfigDescriptor> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DatasetConfigDescriptor getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Serves as the schema for every instance. The schema methods never read its own fields.
     */
    static final DatasetConfigDescriptor DEFAULT_INSTANCE = new DatasetConfigDescriptor();

    /**
     * Still encoded and decoded as field 1, even though its accessors are deprecated.
     */
    private List<String> path;

    private DatasetType type;

    private Long version;

    private Long createdAt;

    private VirtualDatasetDescriptor virtualDataset;

    public DatasetConfigDescriptor()
    {
        
    }

    /**
     * Sets only the required type. Path, version, createdAt and virtualDataset stay null and are
     * omitted from the encoded form.
     */
    public DatasetConfigDescriptor(
        DatasetType type
        )
    {
        this.type = type;
        
    }

    @Deprecated
    public List<String> getPathList()
    {
        return path;
    }

    @Deprecated
    
    public DatasetConfigDescriptor setPathList(List<String> path)
    {
        this.path = path;
        return this;
    }

    public DatasetType getType()
    {
        return type;
    }

    
    public DatasetConfigDescriptor setType(DatasetType type)
    {
        this.type = type;
        return this;
    }

    public Long getVersion()
    {
        return version;
    }

    
    public DatasetConfigDescriptor setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    public Long getCreatedAt()
    {
        return createdAt;
    }

    
    public DatasetConfigDescriptor setCreatedAt(Long createdAt)
    {
        this.createdAt = createdAt;
        return this;
    }

    public VirtualDatasetDescriptor getVirtualDataset()
    {
        return virtualDataset;
    }

    
    public DatasetConfigDescriptor setVirtualDataset(VirtualDatasetDescriptor virtualDataset)
    {
        this.virtualDataset = virtualDataset;
        return this;
    }

    @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    final DatasetConfigDescriptor that = (DatasetConfigDescriptor) obj;
    // Path lists compare in order, and the nested virtualDataset is compared through its own
    // equals.
    return Objects.equals(this.path, that.path) &&
        Objects.equals(this.type, that.type) &&
        Objects.equals(this.version, that.version) &&
        Objects.equals(this.createdAt, that.createdAt) &&
        Objects.equals(this.virtualDataset, that.virtualDataset);
  }

  @Override
  public int hashCode() {
    return Objects.hash(path, type, version, createdAt, virtualDataset);
  }

    @Override
  public String toString() {
    return "DatasetConfigDescriptor{path=" + path + ", type=" + type + ", version=" + version + ", createdAt=" + createdAt + ", virtualDataset=" + virtualDataset + '}';
  }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DatasetConfigDescriptor> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public DatasetConfigDescriptor newMessage()
    {
        return new DatasetConfigDescriptor();
    }

    public Class<DatasetConfigDescriptor> typeClass()
    {
        return DatasetConfigDescriptor.class;
    }

    public String messageName()
    {
        return DatasetConfigDescriptor.class.getSimpleName();
    }

    public String messageFullName()
    {
        return DatasetConfigDescriptor.class.getName();
    }

    public boolean isInitialized(DatasetConfigDescriptor message)
    {
        // True once type is set; the other four fields are optional.
        return message.type != null;
    }

    public void mergeFrom(Input input, DatasetConfigDescriptor message) throws IOException
    {
        int number;
        while ((number = input.readFieldNumber(this)) != 0)
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.path == null)
                        message.path = new ArrayList<String>();
                    message.path.add(input.readString());
                    break;
                case 2:
                    // The enum number read from the stream is converted by DatasetType.valueOf. If
                    // that yields null, isInitialized reports false and writeTo throws, because
                    // type is required.
                    message.type = DatasetType.valueOf(input.readEnum());
                    break;
                case 3:
                    // A later field-3 occurrence overwrites an earlier one; the same holds for
                    // createdAt in field 4.
                    message.version = input.readUInt64();
                    break;

                case 4:
                    message.createdAt = input.readUInt64();
                    break;

                case 5:
                    // Merges into an existing virtualDataset instead of replacing it.
                    message.virtualDataset = input.mergeObject(message.virtualDataset, VirtualDatasetDescriptor.getSchema());
                    break;
                
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, DatasetConfigDescriptor message) throws IOException
    {
        if(message.path != null)
        {
            for(String path : message.path)
            {
                // Null path segments are skipped, so [a, null, b] is written as two field-1
                // entries.
                if(path != null)
                    output.writeString(1, path, true);
            }
        }

        // Reached after the path entries are written, so when type is missing the output may
        // already hold path data at the moment UninitializedMessageException is thrown.
        if(message.type == null)
            throw new UninitializedMessageException(message);
        // Writes the enum's number, not its ordinal.
        output.writeEnum(2, message.type.number, false);

        if(message.version != null)
             output.writeUInt64(3, message.version, false);


        if(message.createdAt != null)
            output.writeUInt64(4, message.createdAt, false);


        if(message.virtualDataset != null)
            output.writeObject(5, message.virtualDataset, VirtualDatasetDescriptor.getSchema(), false);


    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "path";
            case 2: return "type";
            case 3: return "version";
            case 4: return "createdAt";
            case 5: return "virtualDataset";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must match getFieldName. getFieldNumber maps any other name to 0.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("path", 1);
        __fieldMap.put("type", 2);
        __fieldMap.put("version", 3);
        __fieldMap.put("createdAt", 4);
        __fieldMap.put("virtualDataset", 5);
    }
    
}
