/*
 * Pairs a path string with a Long modification time and encodes them as protostuff tags 1 and 2.
 * The class is its own schema: DEFAULT_INSTANCE answers getSchema and cachedSchema and drives the
 * GraphIOUtil calls in readExternal and writeExternal, while writeTo and mergeFrom do the field
 * encoding. Both fields start null and are written only when set. When a tag is absent on read,
 * its field keeps its prior value, which is null on a fresh instance.
 */
package com.quarinex.service.namespace.file.proto;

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

/**
 * FileSystemCachedEntity
 * 
 *
 */
public final class FileSystemCachedEntity implements Externalizable, Message<FileSystemCachedEntity>, Schema<FileSystemCachedEntity>
{

    public static Schema<FileSystemCachedEntity> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static FileSystemCachedEntity getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Acts as the schema for every instance; the schema methods work on the message argument and
     * never on this object's fields.
     */
    static final FileSystemCachedEntity DEFAULT_INSTANCE = new FileSystemCachedEntity();

    

    private String path;
    /**
     * As a boxed Long, null marks it unset; writeTo skips only null, so 0L is still written as tag
     * 2.
     */
    private Long lastModificationTime;

    public FileSystemCachedEntity()
    {
        
    }

    // getters and setters

    // path

    public String getPath()
    {
        return path;
    }


    public FileSystemCachedEntity setPath(String path)
    {
        this.path = path;
        return this;
    }

    // lastModificationTime

    public Long getLastModificationTime()
    {
        return lastModificationTime;
    }


    public FileSystemCachedEntity setLastModificationTime(Long lastModificationTime)
    {
        this.lastModificationTime = lastModificationTime;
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
        FileSystemCachedEntity that = (FileSystemCachedEntity) obj;
        // Two entities are equal only when both path and time match, with nulls counted as values;
        // hashCode hashes the same pair.
        return Objects.equals(this.path, that.path) &&
          Objects.equals(this.lastModificationTime, that.lastModificationTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path,lastModificationTime);
    }



    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("FileSystemCachedEntity").append('{');
        
        builder.append("path=").append(path).append(", ");
        
        builder.append("lastModificationTime=").append(lastModificationTime);
        return builder.append('}').toString();
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into the current object, so fields missing from the stream keep their prior
        // values.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    @Override
    public Schema<FileSystemCachedEntity> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public FileSystemCachedEntity newMessage()
    {
        return new FileSystemCachedEntity();
    }

    @Override
    public Class<FileSystemCachedEntity> typeClass()
    {
        return FileSystemCachedEntity.class;
    }

    @Override
    public String messageName()
    {
        return FileSystemCachedEntity.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return FileSystemCachedEntity.class.getName();
    }

    @Override
    public boolean isInitialized(FileSystemCachedEntity message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, FileSystemCachedEntity message) throws IOException
    {
        // Loops until readFieldNumber yields 0 at end of message. A repeated tag overwrites the
        // earlier value, and any tag other than 1 or 2 goes to handleUnknownField.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.path = input.readString();
                    break;
                case 2:
                    message.lastModificationTime = input.readInt64();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, FileSystemCachedEntity message) throws IOException
    {
        // A message with path "/a" and no time writes only tag 1; reading it into a new instance
        // gives path "/a" and a null time.
        if(message.path != null)
            output.writeString(1, message.path, false);

        if(message.lastModificationTime != null)
            output.writeInt64(2, message.lastModificationTime, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "path";
            case 2: return "lastModificationTime";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, which no field uses.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("path", 1);
        __fieldMap.put("lastModificationTime", 2);
    }
    
}
