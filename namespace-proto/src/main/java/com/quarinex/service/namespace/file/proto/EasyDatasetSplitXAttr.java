/*
 * Describes a split of a file by path, start offset and length, plus a FileSystemCachedEntity
 * update key, and serializes it with protostuff, acting as its own schema through the shared
 * DEFAULT_INSTANCE. writeTo emits path, start, length and updateKey as fields 1 to 4, skipping
 * nulls, and mergeFrom reads them back in any order. The update key travels as a nested message
 * through FileSystemCachedEntity's schema. Java serialization reuses the same pair inside a
 * length-delimited graph stream.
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

public final class EasyDatasetSplitXAttr implements Externalizable, Message<EasyDatasetSplitXAttr>, Schema<EasyDatasetSplitXAttr>
{

    public static Schema<EasyDatasetSplitXAttr> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static EasyDatasetSplitXAttr getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final EasyDatasetSplitXAttr DEFAULT_INSTANCE = new EasyDatasetSplitXAttr();

    private String path;
    /**
     * Start and length are boxed so unset values are left out on write; nothing here checks their
     * sign or that they fit within the file.
     */
    private Long start;
    private Long length;
    private FileSystemCachedEntity updateKey;

    public EasyDatasetSplitXAttr()
    {
        
    }

    // getters and setters

    // path

    public String getPath()
    {
        return path;
    }

    public EasyDatasetSplitXAttr setPath(String path)
    {
        this.path = path;
        return this;
    }

    // start

    public Long getStart()
    {
        return start;
    }

    public EasyDatasetSplitXAttr setStart(Long start)
    {
        this.start = start;
        return this;
    }

    // length

    public Long getLength()
    {
        return length;
    }

    public EasyDatasetSplitXAttr setLength(Long length)
    {
        this.length = length;
        return this;
    }

    // updateKey

    public FileSystemCachedEntity getUpdateKey()
    {
        return updateKey;
    }

    /**
     * Keeps the given entity object itself, so changes made to it later appear in this split's
     * next serialization.
     */
    public EasyDatasetSplitXAttr setUpdateKey(FileSystemCachedEntity updateKey)
    {
        this.updateKey = updateKey;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this object, so a path, start or length read from the stream replaces the
        // current one, and the current update key becomes the target of the nested merge.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<EasyDatasetSplitXAttr> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public EasyDatasetSplitXAttr newMessage()
    {
        return new EasyDatasetSplitXAttr();
    }

    @Override
    public Class<EasyDatasetSplitXAttr> typeClass()
    {
        return EasyDatasetSplitXAttr.class;
    }

    @Override
    public String messageName()
    {
        return EasyDatasetSplitXAttr.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return EasyDatasetSplitXAttr.class.getName();
    }

    @Override
    public boolean isInitialized(EasyDatasetSplitXAttr message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, EasyDatasetSplitXAttr message) throws IOException
    {
        // Reads until the 0 tag; path, start and length keep their last occurrence, and unknown
        // numbers go to handleUnknownField.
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
                    message.start = input.readInt64();
                    break;
                case 3:
                    message.length = input.readInt64();
                    break;
                case 4:
                    // Unlike the scalar fields, the existing update key is handed to mergeObject
                    // as the target, so a second field-4 entry merges into the same entity instead
                    // of building a new one.
                    message.updateKey = input.mergeObject(message.updateKey, FileSystemCachedEntity.getSchema());
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, EasyDatasetSplitXAttr message) throws IOException
    {
        if(message.path != null)
            output.writeString(1, message.path, false);

        if(message.start != null)
            output.writeInt64(2, message.start, false);

        if(message.length != null)
            output.writeInt64(3, message.length, false);

        // The false flag writes the update key as a single nested message, not as one entry of a
        // repeated field.
        if(message.updateKey != null)
            output.writeObject(4, message.updateKey, FileSystemCachedEntity.getSchema(), false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "path";
            case 2: return "start";
            case 3: return "length";
            case 4: return "updateKey";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Unknown names give 0; "updateKey" gives 4.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("path", 1);
        __fieldMap.put("start", 2);
        __fieldMap.put("length", 3);
        __fieldMap.put("updateKey", 4);
    }
    
    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      EasyDatasetSplitXAttr that = (EasyDatasetSplitXAttr) obj;
      // Compares all four fields, the update key through FileSystemCachedEntity's own equals.
      return Objects.equals(path, that.path)
          && Objects.equals(start, that.start)
          && Objects.equals(length, that.length)
          && Objects.equals(updateKey, that.updateKey);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          path,
          start,
          length,
          updateKey);
    }

    @Override
    public String toString() {
      // Prints the update key through its own toString alongside the path and range.
      return "EasyDatasetSplitXAttr{"
          + "path=" + path + ", "
          + "start=" + start + ", "
          + "length=" + length + ", "
          + "updateKey=" + updateKey
          + '}';
    }

}
