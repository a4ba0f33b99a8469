/*
 * Groups the field lists of a layout (partition, sort, dimension, measure, display and
 * distribution) with a partition distribution strategy, and serializes them with protostuff using
 * the class itself as message and schema. Each list is a repeated field numbered 1 to 6 and the
 * strategy is field 7. writeTo emits them in that order, skipping null lists and null elements,
 * and mergeFrom appends decoded elements under each field number until it reads 0. No field here
 * is required, and the shared DEFAULT_INSTANCE acts as the schema.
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
 * Descriptor for the details of a layout.
 */
public final class LayoutDetails
    implements Externalizable, Message<LayoutDetails>, Schema<LayoutDetails> {


    /**
     * Returns one shared, mutable object; setters invoked on it change the schema instance every
     * caller receives.
     */
    public static Schema<LayoutDetails> getSchema() {
        return DEFAULT_INSTANCE;
    }

    public static LayoutDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Declared before DEFAULT_INSTANCE on purpose: static initializers run in order, and the
     * instance's field initializer reads this constant, so reversing them would give the default
     * instance a null strategy.
     */
    static final PartitionDistributionStrategy DEFAULT_PARTITION_DISTRIBUTION_STRATEGY = PartitionDistributionStrategy.CONSOLIDATED;
    static final LayoutDetails DEFAULT_INSTANCE = new LayoutDetails();


    /**
     * Each list stays null until set or until mergeFrom reads its first element; getters return
     * the stored list itself and setters keep the caller's reference.
     */
    private List<LayoutField> partitionField;
    private List<LayoutField> sortField;
    /**
     * The only list typed LayoutDimensionField, so it is encoded and decoded with that type's
     * schema rather than LayoutField's.
     */
    private List<LayoutDimensionField> dimensionField;
    private List<LayoutField> measureField;
    private List<LayoutField> displayField;
    private List<LayoutField> distributionField;
    /**
     * Starts at CONSOLIDATED; writeTo omits this value, and a decoded message still ends up with
     * it because newMessage starts from the same default.
     */
    private PartitionDistributionStrategy partitionDistributionStrategy = DEFAULT_PARTITION_DISTRIBUTION_STRATEGY;


    /**
     * All six lists start null and the strategy starts at CONSOLIDATED.
     */
    public LayoutDetails() {

    }


    public List<LayoutField> getPartitionFieldList() {
        return partitionField;
    }

    public LayoutDetails setPartitionFieldList(List<LayoutField> partitionField) {
        this.partitionField = partitionField;
        return this;
    }

    public List<LayoutField> getSortFieldList() {
        return sortField;
    }

    public LayoutDetails setSortFieldList(List<LayoutField> sortField) {
        this.sortField = sortField;
        return this;
    }

    public List<LayoutDimensionField> getDimensionFieldList() {
        return dimensionField;
    }

    public LayoutDetails setDimensionFieldList(List<LayoutDimensionField> dimensionField) {
        this.dimensionField = dimensionField;
        return this;
    }

    public List<LayoutField> getMeasureFieldList() {
        return measureField;
    }

    public LayoutDetails setMeasureFieldList(List<LayoutField> measureField) {
        this.measureField = measureField;
        return this;
    }

    public List<LayoutField> getDisplayFieldList() {
        return displayField;
    }

    public LayoutDetails setDisplayFieldList(List<LayoutField> displayField) {
        this.displayField = displayField;
        return this;
    }

    public List<LayoutField> getDistributionFieldList() {
        return distributionField;
    }

    public LayoutDetails setDistributionFieldList(List<LayoutField> distributionField) {
        this.distributionField = distributionField;
        return this;
    }

    public PartitionDistributionStrategy getPartitionDistributionStrategy() {
        return partitionDistributionStrategy;
    }

    public LayoutDetails setPartitionDistributionStrategy(PartitionDistributionStrategy partitionDistributionStrategy) {
        this.partitionDistributionStrategy = partitionDistributionStrategy;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        final LayoutDetails that = (LayoutDetails) obj;
        // A null list and an empty list compare unequal although both encode to nothing, so a
        // message with empty lists decodes to one with null lists that is not equal to it.
        return Objects.equals(partitionField, that.partitionField)
               && Objects.equals(sortField, that.sortField)
               && Objects.equals(dimensionField, that.dimensionField)
               && Objects.equals(measureField, that.measureField)
               && Objects.equals(displayField, that.displayField)
               && Objects.equals(distributionField, that.distributionField)
               && Objects.equals(partitionDistributionStrategy, that.partitionDistributionStrategy);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, keeping the two consistent.
        return Objects.hash(partitionField, sortField, dimensionField, measureField, displayField, distributionField, partitionDistributionStrategy);
    }

    @Override
    public String toString() {
        return "LayoutDetails{"
               + "partitionField=" + partitionField
               + ", sortField=" + sortField
               + ", dimensionField=" + dimensionField
               + ", measureField=" + measureField
               + ", displayField=" + displayField
               + ", distributionField=" + distributionField
               + ", partitionDistributionStrategy=" + partitionDistributionStrategy
               + '}';
    }

    // java serialization

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // Merges into this instance, which Java serialization creates through the public no-arg
        // constructor, so lists start null and the strategy at CONSOLIDATED.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method



    public Schema<LayoutDetails> cachedSchema() {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    @Override
    public LayoutDetails newMessage() {
        return new LayoutDetails();
    }

    @Override
    public Class<LayoutDetails> typeClass() {
        return LayoutDetails.class;
    }

    @Override
    public String messageName() {
        return LayoutDetails.class.getSimpleName();
    }

    @Override
    public String messageFullName() {
        return LayoutDetails.class.getName();
    }

    @Override
    public boolean isInitialized(LayoutDetails message) {
        // Always true because no field is required; a message with every list null still writes
        // cleanly and simply produces no fields.
        return true;
    }

    @Override
    public void mergeFrom(Input input, LayoutDetails message) throws IOException {
        // Ends only when readFieldNumber returns 0 at the end of the message; each case below
        // handles one occurrence of its field.
        for (int number = input.readFieldNumber(this);; number = input.readFieldNumber(this)) {
            switch (number) {
            case 0:
                return;
            case 1:
                // The list is created on first use and only appended to afterwards, so merging two
                // encodings with three partition fields each yields six.
                if (message.partitionField == null) {
                    message.partitionField = new ArrayList<LayoutField>();
                }
                // Each occurrence is decoded into a new LayoutField (null target) and added as a
                // separate element, preserving stream order.
                message.partitionField.add(input.mergeObject(null, LayoutField.getSchema()));
                break;

            case 2:
                if (message.sortField == null) {
                    message.sortField = new ArrayList<LayoutField>();
                }
                message.sortField.add(input.mergeObject(null, LayoutField.getSchema()));
                break;

            case 3:
                if (message.dimensionField == null) {
                    message.dimensionField = new ArrayList<LayoutDimensionField>();
                }
                // Uses the LayoutDimensionField schema, matching what writeTo uses for field 3;
                // the two must change together.
                message.dimensionField.add(input.mergeObject(null, LayoutDimensionField.getSchema()));
                break;

            case 4:
                if (message.measureField == null) {
                    message.measureField = new ArrayList<LayoutField>();
                }
                message.measureField.add(input.mergeObject(null, LayoutField.getSchema()));
                break;

            case 5:
                if (message.displayField == null) {
                    message.displayField = new ArrayList<LayoutField>();
                }
                message.displayField.add(input.mergeObject(null, LayoutField.getSchema()));
                break;

            case 6:
                if (message.distributionField == null) {
                    message.distributionField = new ArrayList<LayoutField>();
                }
                message.distributionField.add(input.mergeObject(null, LayoutField.getSchema()));
                break;

            case 7:
                // A scalar, not a list: a later field 7 overwrites an earlier one, and the enum
                // number read is mapped back through PartitionDistributionStrategy.valueOf.
                message.partitionDistributionStrategy = PartitionDistributionStrategy.valueOf(input.readEnum());
                break;
            default:
                // Numbers not listed above are passed back to the input so the loop can continue
                // past them.
                input.handleUnknownField(number, this);
            }
        }
    }


    @Override
    public void writeTo(Output output, LayoutDetails message) throws IOException {
        // Fields are written in number order, 1 through 6 and then 7, and each list element is
        // written as its own occurrence of the field with the repeated flag set.
        if (message.partitionField != null) {
            for (LayoutField partitionField : message.partitionField) {
                // Null elements are dropped, so a list of a, null, b decodes as a, b.
                if (partitionField != null) {
                    output.writeObject(1, partitionField, LayoutField.getSchema(), true);
                }
            }
        }

        if (message.sortField != null) {
            for (LayoutField sortField : message.sortField) {
                if (sortField != null) {
                    output.writeObject(2, sortField, LayoutField.getSchema(), true);
                }
            }
        }

        if (message.dimensionField != null) {
            for (LayoutDimensionField dimensionField : message.dimensionField) {
                // Written with the LayoutDimensionField schema, the same one mergeFrom uses when
                // reading field 3.
                if (dimensionField != null) {
                    output.writeObject(3, dimensionField, LayoutDimensionField.getSchema(), true);
                }
            }
        }

        if (message.measureField != null) {
            for (LayoutField measureField : message.measureField) {
                if (measureField != null) {
                    output.writeObject(4, measureField, LayoutField.getSchema(), true);
                }
            }
        }

        if (message.displayField != null) {
            for (LayoutField displayField : message.displayField) {
                if (displayField != null) {
                    output.writeObject(5, displayField, LayoutField.getSchema(), true);
                }
            }
        }

        if (message.distributionField != null) {
            for (LayoutField distributionField : message.distributionField) {
                if (distributionField != null) {
                    output.writeObject(6, distributionField, LayoutField.getSchema(), true);
                }
            }
        }

        // Skipped when null or when it is the default. A null strategy therefore reads back as
        // CONSOLIDATED, and CONSOLIDATED itself needs no bytes; only the other values produce a
        // field 7.
        if (message.partitionDistributionStrategy != null
            && message.partitionDistributionStrategy != DEFAULT_PARTITION_DISTRIBUTION_STRATEGY) {
            // Writes the enum's number field, which mergeFrom turns back into a constant with
            // valueOf.
            output.writeEnum(7, message.partitionDistributionStrategy.number, false);
        }
    }

    @Override
    public String getFieldName(int number) {
        // Returns null for any number outside 1 to 7, the same range mergeFrom dispatches
        // explicitly.
        switch (number) {
            case 1:
                return "partitionField";
            case 2:
                return "sortField";
            case 3:
                return "dimensionField";
            case 4:
                return "measureField";
            case 5:
                return "displayField";
            case 6:
                return "distributionField";
            case 7:
                return "partitionDistributionStrategy";
            default:
                return null;
        }
    }

    @Override
    public int getFieldNumber(String name) {
        // Unknown names give 0, which never names a field in this schema.
        final Integer number = __fieldMap.get(name);
        return number == null ? 0 : number.intValue();
    }

    /**
     * Must stay in step with getFieldName, mergeFrom and writeTo; renumbering a field means
     * updating all four places.
     */
    private static final HashMap<String, Integer> __fieldMap = new HashMap<String, Integer>();
    static {
        __fieldMap.put("partitionField", 1);
        __fieldMap.put("sortField", 2);
        __fieldMap.put("dimensionField", 3);
        __fieldMap.put("measureField", 4);
        __fieldMap.put("displayField", 5);
        __fieldMap.put("distributionField", 6);
        __fieldMap.put("partitionDistributionStrategy", 7);
    }

}
