/*
 * Holds a virtual dataset definition (a version, SQL text, and lists of fields, parents,
 * grandparents, context entries, required fields and field origins) and serializes it with
 * protostuff. The class is its own Schema: one shared DEFAULT_INSTANCE is handed out as the schema
 * object. mergeFrom fills a message from tagged fields numbered 1 to 9, and writeTo emits the same
 * numbers. getFieldName and getFieldNumber map between those numbers and the field names. Java
 * serialization wraps the same pair in a length-delimited graph stream, and setters chain by
 * returning this.
 */
package com.quarinex.service.namespace.dataset.proto;

import com.quarinex.service.namespace.dataset.DatasetVersion;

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
 * Virtual dataset definition
 */
public final class VirtualDataset implements Externalizable, Message<VirtualDataset>, Schema<VirtualDataset>
{

    /**
     * Returns the shared default instance as the schema; the schema methods read and write only
     * the message passed to them, so this one object serves every message.
     */
    public static Schema<VirtualDataset> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * The same object getSchema returns, so any field value set on it is seen by every caller of
     * either method.
     */
    public static VirtualDataset getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final VirtualDataset DEFAULT_INSTANCE = new VirtualDataset();

    /**
     * Kept as a DatasetVersion in memory but written as its string form, and rebuilt on read by
     * passing that string to the DatasetVersion constructor.
     */
    private DatasetVersion version;
    private String sql;
    /**
     * All list fields start null; a null list and an empty list both write nothing, so an empty
     * list reads back as null.
     */
    private List<ViewFieldType> sqlFields;
    private List<ParentDataset> parents;
    private List<String> context;
    private List<FieldOrigin> fieldOrigins;
    private List<ParentDataset> grandParents;
    private List<String> requiredFields;
    private List<ViewFieldType> calciteFields;

    /**
     * Leaves every field null; mergeFrom allocates each list only when the first element of that
     * field arrives.
     */
    public VirtualDataset()
    {
        
    }

    // getters and setters

    // version

    public DatasetVersion getVersion()
    {
        return version;
    }

    public VirtualDataset setVersion(DatasetVersion version)
    {
        this.version = version;
        return this;
    }

    // sql

    public String getSql()
    {
        return sql;
    }

    public VirtualDataset setSql(String sql)
    {
        this.sql = sql;
        return this;
    }

    // sqlFields

    public List<ViewFieldType> getSqlFieldsList()
    {
        return sqlFields;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes made through either
     * reference show up in this message and in its next serialization; the other list setters do
     * the same.
     */
    public VirtualDataset setSqlFieldsList(List<ViewFieldType> sqlFields)
    {
        this.sqlFields = sqlFields;
        return this;
    }

    // parents

    public List<ParentDataset> getParentsList()
    {
        return parents;
    }

    public VirtualDataset setParentsList(List<ParentDataset> parents)
    {
        this.parents = parents;
        return this;
    }

    // context

    public List<String> getContextList()
    {
        return context;
    }

    public VirtualDataset setContextList(List<String> context)
    {
        this.context = context;
        return this;
    }

    // fieldOrigins

    public List<FieldOrigin> getFieldOriginsList()
    {
        return fieldOrigins;
    }

    public VirtualDataset setFieldOriginsList(List<FieldOrigin> fieldOrigins)
    {
        this.fieldOrigins = fieldOrigins;
        return this;
    }

    // grandParents

    public List<ParentDataset> getGrandParentsList()
    {
        return grandParents;
    }

    public VirtualDataset setGrandParentsList(List<ParentDataset> grandParents)
    {
        this.grandParents = grandParents;
        return this;
    }

    // requiredFields

    public List<String> getRequiredFieldsList()
    {
        return requiredFields;
    }

    public VirtualDataset setRequiredFieldsList(List<String> requiredFields)
    {
        this.requiredFields = requiredFields;
        return this;
    }

    // calciteFields

    public List<ViewFieldType> getCalciteFieldsList()
    {
        return calciteFields;
    }

    public VirtualDataset setCalciteFieldsList(List<ViewFieldType> calciteFields)
    {
        this.calciteFields = calciteFields;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges a length-delimited protostuff graph into this object through mergeFrom, so lists
        // that are already set get the read elements appended rather than replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes this object as a length-delimited graph through writeTo; readExternal's delimited
        // merge is the matching reader.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<VirtualDataset> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public VirtualDataset newMessage()
    {
        // Gives protostuff a fresh, all-null message to fill when reading this type.
        return new VirtualDataset();
    }

    @Override
    public Class<VirtualDataset> typeClass()
    {
        return VirtualDataset.class;
    }

    @Override
    public String messageName()
    {
        return VirtualDataset.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return VirtualDataset.class.getName();
    }

    @Override
    public boolean isInitialized(VirtualDataset message)
    {
        // No field is required, so any partly filled message counts as complete.
        return true;
    }

    @Override
    public void mergeFrom(Input input, VirtualDataset message) throws IOException
    {
        // Reads tags until readFieldNumber yields 0, which ends this message; fields may arrive in
        // any order and any number may repeat.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // A second field-1 entry replaces the earlier version, and a second field 2
                    // likewise replaces sql; the last occurrence wins.
                    message.version = new DatasetVersion(input.readString());
                    break;
                case 2:
                    message.sql = input.readString();
                    break;
                case 3:
                    // Each field-3 entry adds one element, creating the list on first use. Two
                    // entries read into an empty message give a two-element list, while merging
                    // them into a message that already holds one element gives three. Passing null
                    // to mergeObject makes each element a fresh ViewFieldType.
                    if(message.sqlFields == null)
                        message.sqlFields = new ArrayList<ViewFieldType>();
                    message.sqlFields.add(input.mergeObject(null, ViewFieldType.getSchema()));
                    break;
                case 4:
                    if(message.parents == null)
                        message.parents = new ArrayList<ParentDataset>();
                    message.parents.add(input.mergeObject(null, ParentDataset.getSchema()));
                    break;
                case 5:
                    if(message.context == null)
                        message.context = new ArrayList<String>();
                    // Context here and requiredFields under field 8 are plain repeated strings,
                    // appended in stream order.
                    message.context.add(input.readString());
                    break;
                case 6:
                    if(message.fieldOrigins == null)
                        message.fieldOrigins = new ArrayList<FieldOrigin>();
                    message.fieldOrigins.add(input.mergeObject(null, FieldOrigin.getSchema()));
                    break;
                case 7:
                    if(message.grandParents == null)
                        message.grandParents = new ArrayList<ParentDataset>();
                    message.grandParents.add(input.mergeObject(null, ParentDataset.getSchema()));
                    break;
                case 8:
                    if(message.requiredFields == null)
                        message.requiredFields = new ArrayList<String>();
                    message.requiredFields.add(input.readString());
                    break;
                case 9:
                    if(message.calciteFields == null)
                        message.calciteFields = new ArrayList<ViewFieldType>();
                    message.calciteFields.add(input.mergeObject(null, ViewFieldType.getSchema()));
                    break;
                default:
                    // Any number outside 1 to 9 goes to the input's unknown-field handling, and
                    // the loop then reads the next tag.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, VirtualDataset message) throws IOException
    {
        // Fields are written in ascending number order and only when non-null; the version goes
        // out as its toString form, which field 1 on read hands back to the DatasetVersion
        // constructor.
        if(message.version != null)
            output.writeString(1, message.version.toString(), false);

        if(message.sql != null)
            output.writeString(2, message.sql, false);

        if(message.sqlFields != null)
        {
             // Null elements are skipped, so a list such as [a, null, b] reads back as [a, b]; the
             // true flag marks each write as one entry of a repeated field.
             for(ViewFieldType sqlFields : message.sqlFields)
             {
                 if(sqlFields != null)
                     output.writeObject(3, sqlFields, ViewFieldType.getSchema(), true);
             }
        }

        if(message.parents != null)
        {
             for(ParentDataset parents : message.parents)
             {
                 if(parents != null)
                     output.writeObject(4, parents, ParentDataset.getSchema(), true);
             }
        }

        if(message.context != null)
        {
             for(String context : message.context)
             {
                 if(context != null)
                     output.writeString(5, context, true);
             }
        }

        if(message.fieldOrigins != null)
        {
             for(FieldOrigin fieldOrigins : message.fieldOrigins)
             {
                 if(fieldOrigins != null)
                     output.writeObject(6, fieldOrigins, FieldOrigin.getSchema(), true);
             }
        }

        if(message.grandParents != null)
        {
             for(ParentDataset grandParents : message.grandParents)
             {
                 if(grandParents != null)
                     output.writeObject(7, grandParents, ParentDataset.getSchema(), true);
             }
        }

        if(message.requiredFields != null)
        {
             for(String requiredFields : message.requiredFields)
             {
                 if(requiredFields != null)
                     output.writeString(8, requiredFields, true);
             }
        }

        if(message.calciteFields != null)
        {
             for(ViewFieldType calciteFields : message.calciteFields)
             {
                 if(calciteFields != null)
                     output.writeObject(9, calciteFields, ViewFieldType.getSchema(), true);
             }
        }
    }

    @Override
    public String getFieldName(int number)
    {
        // Inverse of getFieldNumber for numbers 1 to 9; any other number gives null.
        switch(number)
        {
            case 1: return "version";
            case 2: return "sql";
            case 3: return "sqlFields";
            case 4: return "parents";
            case 5: return "context";
            case 6: return "fieldOrigins";
            case 7: return "grandParents";
            case 8: return "requiredFields";
            case 9: return "calciteFields";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Looks the name up in __fieldMap, where "sql" gives 2. An unknown name such as "sqlField"
        // gives 0, the same value mergeFrom treats as the end of a message.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table filled once by the static block below; its entries must stay in step
     * with getFieldName, mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("version", 1);
        __fieldMap.put("sql", 2);
        __fieldMap.put("sqlFields", 3);
        __fieldMap.put("parents", 4);
        __fieldMap.put("context", 5);
        __fieldMap.put("fieldOrigins", 6);
        __fieldMap.put("grandParents", 7);
        __fieldMap.put("requiredFields", 8);
        __fieldMap.put("calciteFields", 9);
    }
    
    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      VirtualDataset that = (VirtualDataset) obj;
      // Lists compare element by element in order, so the same elements in another order make two
      // datasets unequal, and a null list differs from an empty one.
      return Objects.equals(version, that.version)
          && Objects.equals(sql, that.sql)
          && Objects.equals(sqlFields, that.sqlFields)
          && Objects.equals(parents, that.parents)
          && Objects.equals(context, that.context)
          && Objects.equals(fieldOrigins, that.fieldOrigins)
          && Objects.equals(grandParents, that.grandParents)
          && Objects.equals(requiredFields, that.requiredFields)
          && Objects.equals(calciteFields, that.calciteFields);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          version,
          sql,
          sqlFields,
          parents,
          context,
          fieldOrigins,
          grandParents,
          requiredFields,
          calciteFields);
    }

    @Override
    public String toString() {
      // Prints every field, including the full SQL text and each list through its elements' own
      // toString.
      return "VirtualDataset{"
          + "version=" + version + ", "
          + "sql=" + sql + ", "
          + "sqlFields=" + sqlFields + ", "
          + "parents=" + parents + ", "
          + "context=" + context + ", "
          + "fieldOrigins=" + fieldOrigins + ", "
          + "grandParents=" + grandParents + ", "
          + "requiredFields=" + requiredFields + ", "
          + "calciteFields=" + calciteFields
          + '}';
    }

}
