/*
 * Carries an aggregation as two ordered lists of LayoutField, dimensions and measures, and acts as
 * its own protostuff schema through a shared default instance. Each list element is written as a
 * separate repeated entry, field 1 for dimensions and field 2 for measures. mergeFrom rebuilds the
 * lists by appending one new element per entry in the order the entries arrive. Neither list is
 * required, so isInitialized is always true, and an absent or empty list writes nothing. Java
 * serialization hands off to the same schema through GraphIOUtil.
 */
package com.quarinex.service.accelerator.proto;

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

public final class LogicalAggregation implements Externalizable, Message<LogicalAggregation>, Schema<LogicalAggregation>
{

    public static Schema<LogicalAggregation> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LogicalAggregation getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared instance that getSchema, getDefaultInstance and cachedSchema all return; setting
     * lists on it changes what every caller sees.
     */
    static final LogicalAggregation DEFAULT_INSTANCE = new LogicalAggregation();

    private List<LayoutField> dimension;
    private List<LayoutField> measure;

    public LogicalAggregation()
    {
        
    }

    // getters and setters

    // dimension

    public List<LayoutField> getDimensionList()
    {
        // Returns the stored list itself, which may be null, so changes made through it alter this
        // message.
        return dimension;
    }


    public LogicalAggregation setDimensionList(List<LayoutField> dimension)
    {
        // Keeps the caller's list by reference, so later changes to that list show up in this
        // message and in what it writes.
        this.dimension = dimension;
        return this;
    }

    // measure

    public List<LayoutField> getMeasureList()
    {
        return measure;
    }


    public LogicalAggregation setMeasureList(List<LayoutField> measure)
    {
        this.measure = measure;
        return this;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LogicalAggregation that = (LogicalAggregation) obj;
        // List equality depends on order, and a null list is not equal to an empty one. An empty
        // list writes nothing, and mergeFrom creates a list only when an entry arrives, so an
        // empty list reads back as null and the round-tripped copy compares unequal.
        return Objects.equals(this.dimension, that.dimension) &&
            Objects.equals(this.measure, that.measure);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dimension, measure);
    }

    @Override
    public String toString() {
        return "LogicalAggregation{" +
            "dimension=" + dimension +
            ", measure=" + measure +
            '}';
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

    public Schema<LogicalAggregation> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public LogicalAggregation newMessage()
    {
        return new LogicalAggregation();
    }

    public Class<LogicalAggregation> typeClass()
    {
        return LogicalAggregation.class;
    }

    public String messageName()
    {
        return LogicalAggregation.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LogicalAggregation.class.getName();
    }

    public boolean isInitialized(LogicalAggregation message)
    {
        return 
            true
        ;
    }

    public void mergeFrom(Input input, LogicalAggregation message) throws IOException
    {
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list is created on the first dimension entry; if a list is already
                    // present, for example one set before merging, entries are appended to it.
                    if(message.dimension == null)
                        message.dimension = new ArrayList<LayoutField>();
                    // Passing null makes mergeObject build a fresh LayoutField for each entry, so
                    // every occurrence becomes its own element.
                    message.dimension.add(input.mergeObject(null, LayoutField.getSchema()));
                    break;

                case 2:
                    if(message.measure == null)
                        message.measure = new ArrayList<LayoutField>();
                    message.measure.add(input.mergeObject(null, LayoutField.getSchema()));
                    break;

                default:
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, LogicalAggregation message) throws IOException
    {
        if(message.dimension != null)
        {
            for(LayoutField dimension : message.dimension)
            {
                // Null elements are skipped, so [a, null, b] reads back as [a, b]; the final true
                // marks each write as one entry of a repeated field.
                if(dimension != null)
                    output.writeObject(1, dimension, LayoutField.getSchema(), true);
            }
        }


        if(message.measure != null)
        {
            for(LayoutField measure : message.measure)
            {
                if(measure != null)
                    output.writeObject(2, measure, LayoutField.getSchema(), true);
            }
        }

    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "dimension";
            case 2: return "measure";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("dimension", 1);
        __fieldMap.put("measure", 2);
    }
    
}
