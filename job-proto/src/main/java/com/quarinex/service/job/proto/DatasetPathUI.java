/*
 * Wraps one list of strings as repeated field 1 and turns it to and from protostuff's
 * field-numbered format, serving as its own schema. Nothing is required. Null entries are dropped
 * on write, and mergeFrom appends what it reads to any list already present.
 */
package com.quarinex.service.job.proto;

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

public final class DatasetPathUI
        implements Externalizable, Message<DatasetPathUI>, Schema<DatasetPathUI>
{

    public static Schema<DatasetPathUI> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static DatasetPathUI getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Its list is null. getSchema and cachedSchema both return this instance.
     */
    static final DatasetPathUI DEFAULT_INSTANCE = new DatasetPathUI();

    
    /**
     * Null until set or until mergeFrom reads a first element.
     */
    private List<String> datasetPath;

    public DatasetPathUI()
    {
        
    }

    // getters and setters

    // datasetPath


    public List<String> getDatasetPathList()
    {
        return datasetPath;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list are seen here.
     */
    public DatasetPathUI setDatasetPathList(List<String> datasetPath)
    {
        this.datasetPath = datasetPath;
        return this;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        DatasetPathUI that = (DatasetPathUI) obj;
        // A null list and an empty list are not equal, though both serialize to nothing.
        return Objects.equals(this.datasetPath, that.datasetPath);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(
            datasetPath
        );
    }

    @Override
    public String toString()
    {
        return "DatasetPathUI{" +
            "datasetPath=" + datasetPath +
        '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Appends read strings to the existing list instead of replacing it.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<DatasetPathUI> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public DatasetPathUI newMessage()
    {
        return new DatasetPathUI();
    }

    @Override
    public Class<DatasetPathUI> typeClass()
    {
        return DatasetPathUI.class;
    }

    @Override
    public String messageName()
    {
        return DatasetPathUI.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return DatasetPathUI.class.getName();
    }

    @Override
    public boolean isInitialized(DatasetPathUI message)
    {
        // With no required field, this is always true.
        return true;
    }

    @Override
    public void mergeFrom(Input input, DatasetPathUI message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Created on the first element. Each further field-1 occurrence adds one more
                    // string.
                    if(message.datasetPath == null)
                        message.datasetPath = new ArrayList<String>();
                    message.datasetPath.add(input.readString());
                    break;
                default:
                    // Any number other than 0 or 1 goes to handleUnknownField.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, DatasetPathUI message) throws IOException
    {
        if(message.datasetPath != null)
        {
            for(String datasetPath : message.datasetPath)
            {
                // Null strings are skipped. For example, ["a", null, "b"] writes two entries and
                // reads back as ["a", "b"].
                if(datasetPath != null)
                    output.writeString(1, datasetPath, true);
            }
        }
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "datasetPath";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names give 0, and only "datasetPath" maps to 1.
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("datasetPath", 1);
    }

}
