/*
 * Holds a list of FileSystemCachedEntity records and serves as its own protostuff schema, so one
 * class both carries the data and reads and writes it. The shared DEFAULT_INSTANCE is returned as
 * the schema. writeTo emits each non-null entry as field 1, and mergeFrom reads field numbers
 * until 0 and appends each entry to the list. Java serialization goes through the same schema
 * using GraphIOUtil's length-delimited graph format, so writeExternal and readExternal must stay
 * paired.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Protostuff for message <code>FileUpdateKey</code>
 */
@SuppressWarnings("unused")
public final class FileUpdateKey
    implements Externalizable, Message<FileUpdateKey>, Schema<FileUpdateKey>
{

    /**
     * Returns the shared instance that acts as the schema for this type; setters called on it
     * would change it for every caller.
     */
    public static Schema<FileUpdateKey> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static FileUpdateKey getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final FileUpdateKey DEFAULT_INSTANCE = new FileUpdateKey();

    


    /**
     * Null until it is set or until mergeFrom reads a field 1; writeTo treats null and empty alike
     * and writes nothing for either.
     */
    private List<FileSystemCachedEntity> cachedEntities;
    
    public FileUpdateKey()
    {
        
    }

    // getters and setters

    // cachedEntities
    public List<FileSystemCachedEntity> getCachedEntitiesList()
    {
        return cachedEntities;
    }


    /**
     * Stores the given list itself, not a copy, so later changes made by the caller show up here
     * and in writeTo.
     */
    public FileUpdateKey setCachedEntitiesList(List<FileSystemCachedEntity> cachedEntities)
    {
        this.cachedEntities = cachedEntities;
        return this;
    }
    

    // java serialization

	@Override
	public void readExternal(ObjectInput in) throws IOException {
		// Merges into this object, so entries already in the list stay and the decoded ones are
		// appended after them.
		GraphIOUtil.mergeDelimitedFrom(in, this, this);
	}

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }


    // message method

    public Schema<FileUpdateKey> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public FileUpdateKey newMessage()
    {
        return new FileUpdateKey();
    }

    @Override
    public Class<FileUpdateKey> typeClass()
    {
        return FileUpdateKey.class;
    }

    @Override
    public String messageName()
    {
        return FileUpdateKey.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return FileUpdateKey.class.getName();
    }

    @Override
    public boolean isInitialized(FileUpdateKey message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, FileUpdateKey message) throws IOException
    {
        // readFieldNumber returns 0 once the message ends, which is the normal way out of this
        // loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Each field 1 on the wire carries one entity, so the list is created on the
                    // first one and appended to for every later one; an input with three field-1
                    // entries yields a three-element list.
                    message.cachedEntities = (message.cachedEntities != null ? message.cachedEntities : new ArrayList<FileSystemCachedEntity>());
                    message.cachedEntities.add(input.mergeObject(null, FileSystemCachedEntity.getSchema()));
                    break;

                default:
                    // Unknown field numbers are handed back to the input, which skips them, so
                    // data written with extra fields can still be read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, FileUpdateKey message) throws IOException
    {
        if(message.cachedEntities != null)
        for(FileSystemCachedEntity cachedEntities : message.cachedEntities)
        {
            // Null entries are skipped, so a list of [a, null, b] reads back as [a, b].
            if(cachedEntities != null)
                output.writeObject(1, cachedEntities, FileSystemCachedEntity.getSchema(), true);
        }

    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "cachedEntities";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Names that are not in the map give 0, the same number mergeFrom treats as the end of the
        // message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("cachedEntities", 1);
    }
    
    @Override
    public boolean equals(Object obj){
      if(this == obj){
        return true;
      }
      if(obj == null || getClass() != obj.getClass()){
        return false;
      }

      FileUpdateKey that = (FileUpdateKey) obj;
      return Objects.equals(this.cachedEntities, that.cachedEntities);
    }

    @Override
    public int hashCode(){
      return Objects.hash(cachedEntities);
    }

    @Override
    public String toString() {
      return  "FileUpdateKey{"
            + "cachedEntities=" + cachedEntities
            + '}';
    }

}
