/*
 * Describes an aggregation as two ordered lists of LayoutFieldDescriptor, dimensions and measures,
 * and is its own protostuff schema, shared through one default instance. writeTo emits every
 * non-null element as its own repeated entry, numbered 1 for dimensions and 2 for measures.
 * mergeFrom reverses this by appending a newly built descriptor for each entry it meets, keeping
 * input order. No field is required, so isInitialized is constant true. readExternal and
 * writeExternal pass Java serialization through GraphIOUtil using this same schema.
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

public final class LogicalAggregationDescriptor implements Externalizable, Message<LogicalAggregationDescriptor>, Schema<LogicalAggregationDescriptor>
{

    public static Schema<LogicalAggregationDescriptor> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LogicalAggregationDescriptor getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Single instance behind getSchema, getDefaultInstance and cachedSchema; any list stored on it
     * through the setters is seen by all of those callers.
     */
    static final LogicalAggregationDescriptor DEFAULT_INSTANCE = new LogicalAggregationDescriptor();

    private List<LayoutFieldDescriptor> dimension;
    private List<LayoutFieldDescriptor> measure;

    public LogicalAggregationDescriptor()
    {
        
    }

    // getters and setters

    // dimension

    public List<LayoutFieldDescriptor> getDimensionList()
    {
        // Hands back the live list, or null if none was set or read, so edits through it change
        // this message.
        return dimension;
    }


    public LogicalAggregationDescriptor setDimensionList(List<LayoutFieldDescriptor> dimension)
    {
        // Stores the given list without copying it, so the caller and this message share one list.
        this.dimension = dimension;
        return this;
    }

    // measure

    public List<LayoutFieldDescriptor> getMeasureList()
    {
        return measure;
    }


    public LogicalAggregationDescriptor setMeasureList(List<LayoutFieldDescriptor> measure)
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
        final LogicalAggregationDescriptor that = (LogicalAggregationDescriptor) obj;
        // Comparison depends on order and treats null and empty lists as different. Since an empty
        // list writes no entries and mergeFrom builds a list only when an entry appears, an
        // instance with an empty list compares unequal to its own deserialized copy, which holds
        // null.
        return Objects.equals(this.dimension, that.dimension) &&
            Objects.equals(this.measure, that.measure);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dimension, measure);
    }

    @Override
    public String toString() {
        return "LogicalAggregationDescriptor{" +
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

    public Schema<LogicalAggregationDescriptor> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public LogicalAggregationDescriptor newMessage()
    {
        return new LogicalAggregationDescriptor();
    }

    public Class<LogicalAggregationDescriptor> typeClass()
    {
        return LogicalAggregationDescriptor.class;
    }

    public String messageName()
    {
        return LogicalAggregationDescriptor.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LogicalAggregationDescriptor.class.getName();
    }

    public boolean isInitialized(LogicalAggregationDescriptor message)
    {
        return 
            true
        ;
    }

    public void mergeFrom(Input input, LogicalAggregationDescriptor message) throws IOException
    {
        // A field number of 0 marks the end of the message and is the only exit from this loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // The list appears only when the first dimension entry arrives; a list set
                    // earlier is appended to rather than replaced.
                    if(message.dimension == null)
                        message.dimension = new ArrayList<LayoutFieldDescriptor>();
                    // With null as the existing value, mergeObject creates a new descriptor per
                    // entry, so two entries give two list elements.
                    message.dimension.add(input.mergeObject(null, LayoutFieldDescriptor.getSchema()));
                    break;

                case 2:
                    if(message.measure == null)
                        message.measure = new ArrayList<LayoutFieldDescriptor>();
                    message.measure.add(input.mergeObject(null, LayoutFieldDescriptor.getSchema()));
                    break;

                default:
                    // Unrecognized numbers go to the input's unknown-field handling instead of
                    // ending the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, LogicalAggregationDescriptor message) throws IOException
    {
        if(message.dimension != null)
        {
            for(LayoutFieldDescriptor dimension : message.dimension)
            {
                // Null elements are left out, so a list of three with one null reads back with
                // two; the true argument flags each write as a repeated entry.
                if(dimension != null)
                    output.writeObject(1, dimension, LayoutFieldDescriptor.getSchema(), true);
            }
        }


        if(message.measure != null)
        {
            for(LayoutFieldDescriptor measure : message.measure)
            {
                if(measure != null)
                    output.writeObject(2, measure, LayoutFieldDescriptor.getSchema(), true);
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
