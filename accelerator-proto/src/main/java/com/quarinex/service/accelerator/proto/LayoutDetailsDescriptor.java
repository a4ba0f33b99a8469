/*
 * Holds a layout's six field lists and its partition distribution strategy, and the same class
 * acts as its own protostuff schema, so one type both carries the data and encodes and decodes it.
 * Java serialization in readExternal and writeExternal goes through GraphIOUtil, which calls back
 * into mergeFrom and writeTo with this instance as the schema. Field numbers 1 to 6 carry repeated
 * nested messages: five lists of LayoutFieldDescriptor and one of LayoutDimensionFieldDescriptor.
 * Number 7 carries the strategy enum. getFieldName, getFieldNumber and __fieldMap must keep the
 * same numbering that mergeFrom and writeTo use.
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
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * details of the layout
 */
public final class LayoutDetailsDescriptor implements Externalizable, Message<LayoutDetailsDescriptor>, Schema<LayoutDetailsDescriptor>
{

    /**
     * Returns the shared default instance as the schema. The schema methods act on the message
     * passed to them and never on this instance's own fields, so one shared schema object serves
     * every message.
     */
    public static Schema<LayoutDetailsDescriptor> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static LayoutDetailsDescriptor getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * writeTo omits field 7 when the strategy equals this value, and every new instance starts
     * with it, so a decoded message with no field 7 ends up CONSOLIDATED.
     */
    static final PartitionDistributionStrategy DEFAULT_PARTITION_DISTRIBUTION_STRATEGY = PartitionDistributionStrategy.CONSOLIDATED;
    
    /**
     * Declared after DEFAULT_PARTITION_DISTRIBUTION_STRATEGY on purpose: static fields initialize
     * in textual order, so if this line came first the constructor would run while that constant
     * was still null, and the default instance's strategy would be null.
     */
    static final LayoutDetailsDescriptor DEFAULT_INSTANCE = new LayoutDetailsDescriptor();
    
    /**
     * Every list stays null until a setter stores one or mergeFrom decodes its first element.
     * Getters can therefore return null, and writeTo treats a null list as empty.
     */
    private List<LayoutFieldDescriptor> partitionField;
    private List<LayoutFieldDescriptor> sortField;
    private List<LayoutDimensionFieldDescriptor> dimensionField;
    private List<LayoutFieldDescriptor> measureField;
    private List<LayoutFieldDescriptor> displayField;
    private List<LayoutFieldDescriptor> distributionField;
    private PartitionDistributionStrategy partitionDistributionStrategy = DEFAULT_PARTITION_DISTRIBUTION_STRATEGY;

    public LayoutDetailsDescriptor()
    {
        
    }
    
    // getters and setters
    
    // partition

    public List<LayoutFieldDescriptor> getPartitionFieldList()
    {
        // Returns the stored list itself rather than a copy, so changes made through it alter this
        // message.
        return partitionField;
    }

    public LayoutDetailsDescriptor setPartitionFieldList(List<LayoutFieldDescriptor> partitionField)
    {
        // Stores the caller's list by reference and returns this so that setter calls can be
        // chained.
        this.partitionField = partitionField;
        return this;
    }

    // sort

    public List<LayoutFieldDescriptor> getSortFieldList()
    {
        return sortField;
    }

    public LayoutDetailsDescriptor setSortFieldList(List<LayoutFieldDescriptor> sortField)
    {
        this.sortField = sortField;
        return this;
    }

    // dimension

    public List<LayoutDimensionFieldDescriptor> getDimensionFieldList()
    {
        return dimensionField;
    }

    public LayoutDetailsDescriptor setDimensionFieldList(List<LayoutDimensionFieldDescriptor> dimensionField)
    {
        this.dimensionField = dimensionField;
        return this;
    }

    // measure

    public List<LayoutFieldDescriptor> getMeasureFieldList()
    {
        return measureField;
    }

    public LayoutDetailsDescriptor setMeasureFieldList(List<LayoutFieldDescriptor> measureField)
    {
        this.measureField = measureField;
        return this;
    }

    // display
    
    public List<LayoutFieldDescriptor> getDisplayFieldList()
    {
        return displayField;
    }

    public LayoutDetailsDescriptor setDisplayFieldList(List<LayoutFieldDescriptor> displayField)
    {
        this.displayField = displayField;
        return this;
    }
    
    // distribution fields
    
    public List<LayoutFieldDescriptor> getDistributionFieldList()
    {
        return distributionField;
    }

    public LayoutDetailsDescriptor setDistributionFieldList(List<LayoutFieldDescriptor> distributionField)
    {
        this.distributionField = distributionField;
        return this;
    }

    public PartitionDistributionStrategy getPartitionDistributionStrategy()
    {
        return partitionDistributionStrategy;
    }

    public LayoutDetailsDescriptor setPartitionDistributionStrategy(PartitionDistributionStrategy partitionDistributionStrategy)
    {
        this.partitionDistributionStrategy = partitionDistributionStrategy;
        return this;
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance rather than replacing it, so any lists already present get the
        // decoded elements appended.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Writes a length-delimited encoding of this object, produced by writeTo, so readExternal
        // can find where it ends.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<LayoutDetailsDescriptor> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public LayoutDetailsDescriptor newMessage()
    {
        // protostuff calls this when it needs a fresh instance to decode into, as in the
        // mergeObject(null, schema) calls used for nested messages.
        return new LayoutDetailsDescriptor();
    }

    public Class<LayoutDetailsDescriptor> typeClass()
    {
        return LayoutDetailsDescriptor.class;
    }

    public String messageName()
    {
        return LayoutDetailsDescriptor.class.getSimpleName();
    }

    public String messageFullName()
    {
        return LayoutDetailsDescriptor.class.getName();
    }

    public boolean isInitialized(LayoutDetailsDescriptor message)
    {
        // Always true because no field here is required. Nested entries are validated by their own
        // schemas.
        return true;
    }

    public void mergeFrom(Input input, LayoutDetailsDescriptor message) throws IOException
    {
        // readFieldNumber returns 0 at the end of the message, and case 0 leaves the loop. Any
        // other number is handled and the next one is read.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // Each occurrence of a repeated field carries one element. The list is created
                    // when the first element arrives, and later elements are appended in wire
                    // order.
                    if(message.partitionField == null)
                        message.partitionField = new ArrayList<LayoutFieldDescriptor>();
                    // Passing null makes the nested schema build a new element through its
                    // newMessage before the element is merged.
                    message.partitionField.add(input.mergeObject(null, LayoutFieldDescriptor.getSchema()));
                    break;
                case 2:
                    if(message.sortField == null)
                        message.sortField = new ArrayList<LayoutFieldDescriptor>();
                    message.sortField.add(input.mergeObject(null, LayoutFieldDescriptor.getSchema()));
                    break;
                case 3:
                    if(message.dimensionField == null)
                        message.dimensionField = new ArrayList<LayoutDimensionFieldDescriptor>();
                    message.dimensionField.add(input.mergeObject(null, LayoutDimensionFieldDescriptor.getSchema()));
                    break;
                case 4:
                    if(message.measureField == null)
                        message.measureField = new ArrayList<LayoutFieldDescriptor>();
                    message.measureField.add(input.mergeObject(null, LayoutFieldDescriptor.getSchema()));
                    break;
                case 5:
                    if(message.displayField == null)
                        message.displayField = new ArrayList<LayoutFieldDescriptor>();
                    message.displayField.add(input.mergeObject(null, LayoutFieldDescriptor.getSchema()));
                    break;
                case 6:
                    if(message.distributionField == null)
                        message.distributionField = new ArrayList<LayoutFieldDescriptor>();
                    message.distributionField.add(input.mergeObject(null, LayoutFieldDescriptor.getSchema()));
                    break;
                case 7:
                    // The enum arrives as its number and is mapped back through the enum's own
                    // valueOf(int).
                    message.partitionDistributionStrategy = PartitionDistributionStrategy.valueOf(input.readEnum());
                    break;
                default:
                    // A number outside 1 to 7 does not end the loop. The Input decides how to
                    // consume it, and reading then continues with the next field.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, LayoutDetailsDescriptor message) throws IOException
    {
        // A null list writes nothing. Null entries inside a list are skipped, so a list [a, null,
        // b] is written as two occurrences of field 1 and decodes as [a, b].
        if(message.partitionField != null)
        {
             for(LayoutFieldDescriptor partitionField : message.partitionField)
             {
                 if(partitionField != null)
                     output.writeObject(1, partitionField, LayoutFieldDescriptor.getSchema(), true);
             }
        }

        if(message.sortField != null)
        {
             for(LayoutFieldDescriptor sortField : message.sortField)
             {
                 if(sortField != null)
                     output.writeObject(2, sortField, LayoutFieldDescriptor.getSchema(), true);
             }
        }

        if(message.dimensionField != null)
        {
             for(LayoutDimensionFieldDescriptor dimensionField : message.dimensionField)
             {
                 if(dimensionField != null)
                     output.writeObject(3, dimensionField, LayoutDimensionFieldDescriptor.getSchema(), true);
             }
        }

        if(message.measureField != null)
        {
             for(LayoutFieldDescriptor measureField : message.measureField)
             {
                 if(measureField != null)
                     output.writeObject(4, measureField, LayoutFieldDescriptor.getSchema(), true);
             }
        }

        if(message.displayField != null)
        {
             for(LayoutFieldDescriptor displayField : message.displayField)
             {
                 if(displayField != null)
                     output.writeObject(5, displayField, LayoutFieldDescriptor.getSchema(), true);
             }
        }

        if(message.distributionField != null)
        {
            for(LayoutFieldDescriptor distributionField : message.distributionField)
            {
                if(distributionField != null)
                    output.writeObject(6, distributionField, LayoutFieldDescriptor.getSchema(), true);
            }
        }

        // The strategy is written only when it is neither null nor the default. Both omitted cases
        // decode as CONSOLIDATED, so a null strategy does not survive a round trip as null.
        if(message.partitionDistributionStrategy != null && message.partitionDistributionStrategy != DEFAULT_PARTITION_DISTRIBUTION_STRATEGY)
            output.writeEnum(7, message.partitionDistributionStrategy.number, false);
    }

    /**
     * Reverse of __fieldMap. Returns null for any number it does not know.
     */
    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "partitionField";
            case 2: return "sortField";
            case 3: return "dimensionField";
            case 4: return "measureField";
            case 5: return "displayField";
            case 6: return "distributionField";
            case 7: return "partitionDistributionStrategy";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same number mergeFrom treats as the end of the message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps field names to wire numbers. It is filled once in the static block below and only read
     * after that.
     */
    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("partitionField", 1);
        __fieldMap.put("sortField", 2);
        __fieldMap.put("dimensionField", 3);
        __fieldMap.put("measureField", 4);
        __fieldMap.put("displayField", 5);
        __fieldMap.put("distributionField", 6);
        __fieldMap.put("partitionDistributionStrategy", 7);
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LayoutDetailsDescriptor that = (LayoutDetailsDescriptor) obj;
        // Lists are compared with List.equals, so element order matters, and a null list is not
        // equal to an empty one.
        return Objects.equals(this.partitionField, that.partitionField)
                && Objects.equals(this.sortField, that.sortField)
                && Objects.equals(this.dimensionField, that.dimensionField)
                && Objects.equals(this.measureField, that.measureField)
                && Objects.equals(this.displayField, that.displayField)
                && Objects.equals(this.distributionField, that.distributionField)
                && Objects.equals(this.partitionDistributionStrategy, that.partitionDistributionStrategy)
                ;
    }

    @Override
    public int hashCode() {
        // Built from the same seven fields as equals, so the value changes whenever a list's
        // contents or the strategy change.
        return Objects.hash(partitionField, sortField, dimensionField, measureField, displayField,
        distributionField, partitionDistributionStrategy);
    }

    @Override
    public String toString() {
        // List contents are rendered through each element's own toString.
        return "LayoutDetailsDescriptor{"
                + "partitionField=" + partitionField
                + ", sortField=" + sortField
                + ", dimensionField=" + dimensionField
                + ", measureField=" + measureField
                + ", displayField=" + displayField
                + ", distributionField=" + distributionField
                + ", partitionDistributionStrategy=" + partitionDistributionStrategy
                + '}';
    }
}
