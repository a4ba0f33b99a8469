/*
 * Describes a join between a left and a right table path, each a list of strings, with a JoinType,
 * a list of nested JoinConditionInfo messages and an integer degreesOfSeparation. The class is its
 * own protostuff Schema; fields 1 to 5 are numbered leftTablePath, joinType, rightTablePath,
 * conditions, degreesOfSeparation, and every schema method uses that numbering. joinType and
 * degreesOfSeparation are required: isInitialized tests them and writeTo throws
 * UninitializedMessageException when either is null. Conditions are read and written through
 * JoinConditionInfo's schema, so each nested condition must itself have both columns set for a
 * write to succeed.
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
public final class JoinInfo implements Externalizable, Message<JoinInfo>, Schema<JoinInfo>
{

    public static Schema<JoinInfo> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static JoinInfo getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    static final JoinInfo DEFAULT_INSTANCE = new JoinInfo();

    
    private List<String> leftTablePath;
    private JoinType joinType;
    private List<String> rightTablePath;
    private List<JoinConditionInfo> conditions;
    private Integer degreesOfSeparation;

    public JoinInfo()
    {
        
    }

    /**
     * Sets only the two required fields; the lists stay null until set or filled by mergeFrom.
     */
    public JoinInfo(
        JoinType joinType,
        Integer degreesOfSeparation
    )
    {
        this.joinType = joinType;
        this.degreesOfSeparation = degreesOfSeparation;
    }

    // getters and setters

    // leftTablePath

    public List<String> getLeftTablePathList()
    {
        return leftTablePath;
    }

    public JoinInfo setLeftTablePathList(List<String> leftTablePath)
    {
        this.leftTablePath = leftTablePath;
        return this;
    }

    // joinType

    public JoinType getJoinType()
    {
        return joinType;
    }

    public JoinInfo setJoinType(JoinType joinType)
    {
        this.joinType = joinType;
        return this;
    }

    // rightTablePath

    public List<String> getRightTablePathList()
    {
        return rightTablePath;
    }

    public JoinInfo setRightTablePathList(List<String> rightTablePath)
    {
        this.rightTablePath = rightTablePath;
        return this;
    }

    // conditions

    public List<JoinConditionInfo> getConditionsList()
    {
        return conditions;
    }

    /**
     * Keeps the caller's list itself, so mergeFrom on this object appends new conditions to that
     * list.
     */
    public JoinInfo setConditionsList(List<JoinConditionInfo> conditions)
    {
        this.conditions = conditions;
        return this;
    }

    // degreesOfSeparation

    public Integer getDegreesOfSeparation()
    {
        return degreesOfSeparation;
    }

    public JoinInfo setDegreesOfSeparation(Integer degreesOfSeparation)
    {
        this.degreesOfSeparation = degreesOfSeparation;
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

        JoinInfo that = (JoinInfo) obj;

        // Compares conditions through JoinConditionInfo.equals, element by element and in order.
        return Objects.equals(this.leftTablePath, that.leftTablePath)
            && Objects.equals(this.joinType, that.joinType)
            && Objects.equals(this.rightTablePath, that.rightTablePath)
            && Objects.equals(this.conditions, that.conditions)
            && Objects.equals(this.degreesOfSeparation, that.degreesOfSeparation);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.leftTablePath,
            this.joinType,
            this.rightTablePath,
            this.conditions,
            this.degreesOfSeparation);
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("JoinInfo")
            .append("{leftTablePath=").append(this.leftTablePath)
            .append(", joinType=").append(this.joinType)
            .append(", rightTablePath=").append(this.rightTablePath)
            .append(", conditions=").append(this.conditions)
            .append(", degreesOfSeparation=").append(this.degreesOfSeparation)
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
    public Schema<JoinInfo> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public JoinInfo newMessage()
    {
        return new JoinInfo();
    }

    @Override
    public Class<JoinInfo> typeClass()
    {
        return JoinInfo.class;
    }

    @Override
    public String messageName()
    {
        return JoinInfo.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return JoinInfo.class.getName();
    }

    @Override
    public boolean isInitialized(JoinInfo message)
    {
        // Only the two required scalars are checked; nested conditions are not, so an instance
        // passing this test can still fail in writeTo when a condition lacks a column.
        return 
            message.joinType != null
            && message.degreesOfSeparation != null;
    }

    @Override
    public void mergeFrom(Input input, JoinInfo message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.leftTablePath == null)
                        message.leftTablePath = new ArrayList<String>();
                    message.leftTablePath.add(input.readString());
                    break;
                case 2:
                    // JoinType.valueOf returns null for numbers outside 1 to 4; for example a
                    // stored 7 leaves joinType null, after which isInitialized is false and
                    // writeTo throws.
                    message.joinType = JoinType.valueOf(input.readEnum());
                    break;
                case 3:
                    if(message.rightTablePath == null)
                        message.rightTablePath = new ArrayList<String>();
                    message.rightTablePath.add(input.readString());
                    break;
                case 4:
                    if(message.conditions == null)
                        message.conditions = new ArrayList<JoinConditionInfo>();
                    // Each condition is read as its own nested message: passing null lets
                    // protostuff create a fresh JoinConditionInfo, which is filled and appended,
                    // so conditions keep the order they arrive in.
                    message.conditions.add(input.mergeObject(null, JoinConditionInfo.getSchema()));
                    break;
                case 5:
                    // Like the other single fields, the last value read wins.
                    message.degreesOfSeparation = input.readInt32();
                    break;
                default:
                    // Unknown field numbers are skipped by the input rather than failing the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }

    
    @Override
    public void writeTo(Output output, JoinInfo message) throws IOException
    {
        if(message.leftTablePath != null)
        {
            for(String leftTablePath : message.leftTablePath)
            {
                if(leftTablePath != null)
                    output.writeString(1, leftTablePath, true);
            }
        }

        if(message.joinType == null)
            throw new UninitializedMessageException(message);
        // The enum is written as its number, for example LeftOuter as 2, which mergeFrom turns
        // back with JoinType.valueOf.
        output.writeEnum(2, message.joinType.number, false);

        if(message.rightTablePath != null)
        {
            for(String rightTablePath : message.rightTablePath)
            {
                if(rightTablePath != null)
                    output.writeString(3, rightTablePath, true);
            }
        }

        if(message.conditions != null)
        {
            for(JoinConditionInfo conditions : message.conditions)
            {
                // Null entries are skipped; each other condition goes through JoinConditionInfo's
                // writeTo, which throws if its columns are missing, after the earlier fields have
                // already reached the output.
                if(conditions != null)
                    output.writeObject(4, conditions, JoinConditionInfo.getSchema(), true);
            }
        }

        // Checked last, so every other field has already been written when a missing value throws.
        if(message.degreesOfSeparation == null)
            throw new UninitializedMessageException(message);
        output.writeInt32(5, message.degreesOfSeparation, false);
    }

    @Override
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "leftTablePath";
            case 2: return "joinType";
            case 3: return "rightTablePath";
            case 4: return "conditions";
            case 5: return "degreesOfSeparation";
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
     * Name-to-number table for getFieldNumber, kept in step with getFieldName; unknown names give
     * 0.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("leftTablePath", 1);
        __fieldMap.put("joinType", 2);
        __fieldMap.put("rightTablePath", 3);
        __fieldMap.put("conditions", 4);
        __fieldMap.put("degreesOfSeparation", 5);
    }
    
}
