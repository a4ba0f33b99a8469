/*
 * Describes a virtual dataset by its SQL text plus an ordered list of ParentDatasetDescriptor
 * entries, and acts as its own protostuff schema through a shared default instance. Java
 * serialization goes through GraphIOUtil into mergeFrom and writeTo. The SQL text (field 1) is
 * required: isInitialized checks it and writeTo throws without it. The parents (field 2) are
 * optional and travel as repeated nested messages.
 */
package com.quarinex.service.accelerator.proto;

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

public final class VirtualDatasetDescriptor implements Externalizable, Message<VirtualDatasetDescriptor>, Schema<VirtualDatasetDescriptor>
{

    public static Schema<VirtualDatasetDescriptor> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static VirtualDatasetDescriptor getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final VirtualDatasetDescriptor DEFAULT_INSTANCE = new VirtualDatasetDescriptor();

    /**
     * Required; only null counts as missing.
     */
    private String sql;
    /**
     * Optional; null until it is set or until the first field-2 entry is read.
     */
    private List<ParentDatasetDescriptor> parent;

    public VirtualDatasetDescriptor()
    {
        
    }

    /**
     * Sets only the required SQL, which is enough for writeTo to succeed; the parent list stays
     * null.
     */
    public VirtualDatasetDescriptor(
            String sql
    )
    {
        this.sql = sql;
    }

    // getters and setters

    // sql

    public String getSql()
    {
        return sql;
    }

    public VirtualDatasetDescriptor setSql(String sql)
    {
        this.sql = sql;
        return this;
    }

    // parent

    public List<ParentDatasetDescriptor> getParentList()
    {
        return parent;
    }

    public VirtualDatasetDescriptor setParentList(List<ParentDatasetDescriptor> parent)
    {
        this.parent = parent;
        return this;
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

    public Schema<VirtualDatasetDescriptor> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public VirtualDatasetDescriptor newMessage()
    {
        return new VirtualDatasetDescriptor();
    }

    public Class<VirtualDatasetDescriptor> typeClass()
    {
        return VirtualDatasetDescriptor.class;
    }

    public String messageName()
    {
        return VirtualDatasetDescriptor.class.getSimpleName();
    }

    public String messageFullName()
    {
        return VirtualDatasetDescriptor.class.getName();
    }

    public boolean isInitialized(VirtualDatasetDescriptor message)
    {
        return message.sql != null;
    }

    public void mergeFrom(Input input, VirtualDatasetDescriptor message) throws IOException
    {
        // The loop ends when readFieldNumber returns 0. A repeated field 1 keeps the last SQL
        // read, while each field-2 entry is appended, so merging into a populated message extends
        // its parents instead of replacing them.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.sql = input.readString();
                    break;
                case 2:
                    if(message.parent == null)
                        message.parent = new ArrayList<ParentDatasetDescriptor>();
                    message.parent.add(input.mergeObject(null, ParentDatasetDescriptor.getSchema()));
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, VirtualDatasetDescriptor message) throws IOException
    {
        // The SQL is checked before anything is written, so a missing value fails with no partial
        // output.
        if(message.sql == null)
            throw new UninitializedMessageException(message);
        output.writeString(1, message.sql, false);

        if(message.parent != null)
        {
            // Null parents are skipped, so [p, null, q] reads back as [p, q]; an empty list writes
            // nothing and reads back as null.
            for(ParentDatasetDescriptor parent : message.parent)
            {
                if(parent != null)
                    output.writeObject(2, parent, ParentDatasetDescriptor.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "sql";
            case 2: return "parent";
            default: return null;
        }
    }

    /**
     * Unknown names give 0, the end-of-message marker in mergeFrom.
     */
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("sql", 1);
        __fieldMap.put("parent", 2);
    }
    
    @Override
    public boolean equals(final Object obj) {
      if (this == obj) {
        return true;
      }
      if ((obj == null) || (getClass() != obj.getClass())) {
        return false;
      }
      final VirtualDatasetDescriptor that = (VirtualDatasetDescriptor) obj;
      // The lists are compared element by element in order, so the same parents in a different
      // order are not equal.
      return
        Objects.equals(this.sql, that.sql) &&
        Objects.equals(this.parent, that.parent);
    }

    @Override
    public int hashCode() {
      return Objects.hash(sql, parent);
    }

    @Override
    public String toString() {
      return "VirtualDatasetDescriptor{" +
        "sql=" + sql +
        ", parent=" + parent +
        '}';
    }

}
