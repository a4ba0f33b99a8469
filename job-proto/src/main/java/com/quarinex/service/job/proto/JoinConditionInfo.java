/*
 * Holds the two sides, A and B, of a join condition, each made of a list of strings and one column
 * string, and serializes them with protostuff. The columns are required: isInitialized checks them
 * and writeTo throws UninitializedMessageException when either is null, while the lists may be
 * null or empty. The class is its own Schema, and field numbers 1 to 4 (tableA, columnA, tableB,
 * columnB) are shared by writeTo, mergeFrom, getFieldName and the name map. JoinInfo nests these
 * objects as its repeated conditions field, reading and writing them through getSchema.
 */
package com.quarinex.service.job.proto;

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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("all")
public final class JoinConditionInfo implements Externalizable, Message<JoinConditionInfo>, Schema<JoinConditionInfo>
{

    public static Schema<JoinConditionInfo> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static JoinConditionInfo getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final JoinConditionInfo DEFAULT_INSTANCE = new JoinConditionInfo();

    
    private List<String> tableA;
    private String columnA;
    private List<String> tableB;
    private String columnB;

    public JoinConditionInfo()
    {
        
    }

    /**
     * Sets only the required columns; both lists stay null until set or filled by mergeFrom.
     */
    public JoinConditionInfo(
        String columnA,
        String columnB
    )
    {
        this.columnA = columnA;
        this.columnB = columnB;
    }

    // getters and setters

    // tableA

    public List<String> getTableAList()
    {
        return tableA;
    }

    /**
     * Keeps the caller's list itself, so a later mergeFrom on this object appends to that same
     * list.
     */
    public JoinConditionInfo setTableAList(List<String> tableA)
    {
        this.tableA = tableA;
        return this;
    }

    // columnA

    public String getColumnA()
    {
        return columnA;
    }

    public JoinConditionInfo setColumnA(String columnA)
    {
        this.columnA = columnA;
        return this;
    }

    // tableB

    public List<String> getTableBList()
    {
        return tableB;
    }

    public JoinConditionInfo setTableBList(List<String> tableB)
    {
        this.tableB = tableB;
        return this;
    }

    // columnB

    public String getColumnB()
    {
        return columnB;
    }

    public JoinConditionInfo setColumnB(String columnB)
    {
        this.columnB = columnB;
        return this;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        }

        JoinConditionInfo that = (JoinConditionInfo) obj;

        // Lists compare element by element in order, so the same strings in another order make two
        // conditions unequal.
        return Objects.equals(this.tableA, that.tableA)
            && Objects.equals(this.columnA, that.columnA)
            && Objects.equals(this.tableB, that.tableB)
            && Objects.equals(this.columnB, that.columnB);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.tableA,
            this.columnA,
            this.tableB,
            this.columnB);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("JoinConditionInfo")
            .append("{tableA=").append(this.tableA)
            .append(", columnA=").append(this.columnA)
            .append(", tableB=").append(this.tableB)
            .append(", columnB=").append(this.columnB)
            .append('}');
        return builder.toString();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // schema methods

    @Override
    public Schema<JoinConditionInfo> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public JoinConditionInfo newMessage()
    {
        return new JoinConditionInfo();
    }

    @Override
    public Class<JoinConditionInfo> typeClass()
    {
        return JoinConditionInfo.class;
    }

    @Override
    public String messageName()
    {
        return JoinConditionInfo.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return JoinConditionInfo.class.getName();
    }

    @Override
    public boolean isInitialized(JoinConditionInfo message)
    {
        // Only the two columns are checked; null or empty lists still count as complete.
        return 
            message.columnA != null
            && message.columnB != null;
    }

    @Override
    public void mergeFrom(Input input, JoinConditionInfo message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Repeated strings arrive one per field occurrence; the list is created on the
                    // first and each further value is appended. For example fields 1, 1, 2
                    // carrying "s", "t", "c" give tableA ["s", "t"] and columnA "c"; merging the
                    // same bytes twice into one message duplicates the list entries.
                    if(message.tableA == null)
                        message.tableA = new ArrayList<String>();
                    message.tableA.add(input.readString());
                    break;
                case 2:
                    // Single strings overwrite on each read, unlike the lists, which only grow.
                    message.columnA = input.readString();
                    break;
                case 3:
                    if(message.tableB == null)
                        message.tableB = new ArrayList<String>();
                    message.tableB.add(input.readString());
                    break;
                case 4:
                    message.columnB = input.readString();
                    break;
                default:
                    // Unknown field numbers are skipped by the input rather than failing the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public void writeTo(Output output, JoinConditionInfo message) throws IOException
    {
        if(message.tableA != null)
        {
            for(String tableA : message.tableA)
            {
                // Null elements are skipped, so a list ["x", null] is written as one entry and
                // reads back as ["x"]; true marks the field as repeated.
                if(tableA != null)
                    output.writeString(1, tableA, true);
            }
        }

        // Field 1 has already been written by the time a missing columnA throws here.
        if(message.columnA == null)
            throw new UninitializedMessageException(message);
        output.writeString(2, message.columnA, false);

        if(message.tableB != null)
        {
            for(String tableB : message.tableB)
            {
                if(tableB != null)
                    output.writeString(3, tableB, true);
            }
        }

        // Checked after fields 1 to 3 are written, so a missing columnB fails with the earlier
        // fields already on the output.
        if(message.columnB == null)
            throw new UninitializedMessageException(message);
        output.writeString(4, message.columnB, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "tableA";
            case 2: return "columnA";
            case 3: return "tableB";
            case 4: return "columnB";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Name-to-number table for getFieldNumber; unknown names return 0.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("tableA", 1);
        __fieldMap.put("columnA", 2);
        __fieldMap.put("tableB", 3);
        __fieldMap.put("columnB", 4);
    }
    
}
