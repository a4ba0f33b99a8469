/*
 * Records a version number, a list of column names and a root path, and serializes them with
 * protostuff, the class serving as its own schema through a shared DEFAULT_INSTANCE. writeTo emits
 * the version as 64-bit integer field 1, each column name as one repeated field-2 entry, and the
 * root path as field 3. mergeFrom reverses this, appending column names as they arrive. Java
 * serialization routes through the same two methods inside a length-delimited graph stream.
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

public final class DictionaryEncodedColumns implements Externalizable, Message<DictionaryEncodedColumns>, Schema<DictionaryEncodedColumns>
{

    public static Schema<DictionaryEncodedColumns> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DictionaryEncodedColumns getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final DictionaryEncodedColumns DEFAULT_INSTANCE = new DictionaryEncodedColumns();

    /**
     * Boxed so a missing version stays null and is not written; no range or ordering is enforced
     * on it here.
     */
    private Long version;
    /**
     * Null until set or until the first field-2 entry is read; setColumnsList keeps the caller's
     * list itself rather than a copy.
     */
    private List<String> columns;
    private String rootPath;

    public DictionaryEncodedColumns()
    {
        
    }

    // getters and setters

    // version

    public Long getVersion()
    {
        return version;
    }

    public DictionaryEncodedColumns setVersion(Long version)
    {
        this.version = version;
        return this;
    }

    // columns

    public List<String> getColumnsList()
    {
        return columns;
    }

    public DictionaryEncodedColumns setColumnsList(List<String> columns)
    {
        this.columns = columns;
        return this;
    }

    // rootPath

    public String getRootPath()
    {
        return rootPath;
    }

    public DictionaryEncodedColumns setRootPath(String rootPath)
    {
        this.rootPath = rootPath;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so columns already present are kept and the read names are
        // appended after them.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DictionaryEncodedColumns> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public DictionaryEncodedColumns newMessage()
    {
        return new DictionaryEncodedColumns();
    }

    @Override
    public Class<DictionaryEncodedColumns> typeClass()
    {
        return DictionaryEncodedColumns.class;
    }

    @Override
    public String messageName()
    {
        return DictionaryEncodedColumns.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return DictionaryEncodedColumns.class.getName();
    }

    @Override
    public boolean isInitialized(DictionaryEncodedColumns message)
    {
        return true;
    }

    @Override
    public void mergeFrom(Input input, DictionaryEncodedColumns message) throws IOException
    {
        // Reads tags until 0. Version and rootPath keep their last occurrence, while each field-2
        // entry adds one name; for example, entries "a" then "b" give [a, b].
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    message.version = input.readInt64();
                    break;
                case 2:
                    if(message.columns == null)
                        message.columns = new ArrayList<String>();
                    message.columns.add(input.readString());
                    break;
                case 3:
                    message.rootPath = input.readString();
                    break;
                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, DictionaryEncodedColumns message) throws IOException
    {
        if(message.version != null)
            output.writeInt64(1, message.version, false);

        if(message.columns != null)
        {
             // Null names are skipped, so [x, null, y] is written as two entries and reads back as
             // [x, y]; an empty list writes nothing and reads back as null.
             for(String columns : message.columns)
             {
                 if(columns != null)
                     output.writeString(2, columns, true);
             }
        }

        // rootPath is written last as field 3, but mergeFrom accepts it before or between column
        // entries too.
        if(message.rootPath != null)
            output.writeString(3, message.rootPath, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "version";
            case 2: return "columns";
            case 3: return "rootPath";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        // Unknown names give 0, the end-of-message number; "rootPath" gives 3.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String, Integer> __fieldMap = new java.util.HashMap<String, Integer>();
    static
    {
        __fieldMap.put("version", 1);
        __fieldMap.put("columns", 2);
        __fieldMap.put("rootPath", 3);
    }
    
    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      DictionaryEncodedColumns that = (DictionaryEncodedColumns) obj;
      // Column lists compare in order, so the same names in another order make two values unequal.
      return Objects.equals(version, that.version)
          && Objects.equals(columns, that.columns)
          && Objects.equals(rootPath, that.rootPath);
    }

    @Override
    public int hashCode() {
      return Objects.hash(
          version,
          columns,
          rootPath);
    }

    @Override
    public String toString() {
      return "DictionaryEncodedColumns{"
          + "version=" + version + ", "
          + "columns=" + columns + ", "
          + "rootPath=" + rootPath
          + '}';
    }

}
