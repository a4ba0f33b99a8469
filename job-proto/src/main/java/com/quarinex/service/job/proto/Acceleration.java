/*
 * Holds a cost figure plus a list of nested substitution records, and turns them to and from
 * protostuff's field-numbered format. Each substitution carries an identifier made of two strings,
 * a list of table path strings, and two more numbers. Each of the three classes is its own schema,
 * and its static DEFAULT_INSTANCE is what getSchema and cachedSchema hand out. mergeFrom reads
 * field numbers until it sees 0. writeTo emits fields in number order and throws
 * UninitializedMessageException when a required field is null. Java serialization goes through
 * GraphIOUtil with the same schema, so both paths share one field layout.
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
import java.util.List;
import java.util.Objects;

/**
 * The schema methods act on their message parameter and only pass `this` along as the schema. That
 * is why the one shared DEFAULT_INSTANCE can serve every read and write.
 */
public final class Acceleration
        implements Externalizable, Message<Acceleration>, Schema<Acceleration>
{

    /**
     * Returns the same object as getDefaultInstance, so changing fields on it through setters
     * would change what both methods return.
     */
    public static Schema<Acceleration> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Acceleration getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Built by the no-argument constructor, so every field on it is null.
     */
    static final Acceleration DEFAULT_INSTANCE = new Acceleration();

    
    /**
     * Required field 1. While it is null, isInitialized returns false and writeTo throws before
     * writing anything.
     */
    private Double acceleratedCost;
    /**
     * Repeated field 2, optional. It stays null until a setter runs or mergeFrom reads a first
     * element.
     */
    private List<Substitution> substitutions;

    public Acceleration()
    {
        
    }

    /**
     * Sets only the required field. The substitution list stays null, which writeTo treats as
     * having no elements.
     */
    public Acceleration(
        Double acceleratedCost
    )
    {
        this.acceleratedCost = acceleratedCost;
    }

    // getters and setters

    // acceleratedCost

    public Double getAcceleratedCost()
    {
        return acceleratedCost;
    }


    /**
     * Setters return this so calls can be chained.
     */
    public Acceleration setAcceleratedCost(Double acceleratedCost)
    {
        this.acceleratedCost = acceleratedCost;
        return this;
    }

    // substitutions

    public List<Substitution> getSubstitutionsList()
    {
        return substitutions;
    }


    /**
     * Keeps the caller's list reference as given, so later changes to that list show up in this
     * message and in its serialized form.
     */
    public Acceleration setSubstitutionsList(List<Substitution> substitutions)
    {
        this.substitutions = substitutions;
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
        Acceleration that = (Acceleration) obj;
        // A null list and an empty list compare unequal here, even though writeTo writes nothing
        // for either one.
        return Objects.equals(this.acceleratedCost, that.acceleratedCost)
            && Objects.equals(this.substitutions, that.substitutions);
    }

    @Override
    public int hashCode()
    {
        // Uses the same two fields as equals, so equal messages hash alike.
        return Objects.hash(
            acceleratedCost,
            substitutions
        );
    }

    @Override
    public String toString()
    {
        return "Acceleration{" +
            "acceleratedCost=" + acceleratedCost +
            ", substitutions=" + substitutions +
        '}';
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance rather than replacing it. The cost is overwritten, but read
        // substitutions are appended to any list already present.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // Goes through writeTo, so a null acceleratedCost makes this throw
        // UninitializedMessageException.
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Acceleration> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Acceleration newMessage()
    {
        return new Acceleration();
    }

    @Override
    public Class<Acceleration> typeClass()
    {
        return Acceleration.class;
    }

    @Override
    public String messageName()
    {
        return Acceleration.class.getSimpleName();
    }

    @Override
    public String messageFullName()
    {
        return Acceleration.class.getName();
    }

    @Override
    public boolean isInitialized(Acceleration message)
    {
        // Only the cost is required. Substitutions may be null or empty.
        return
            message.acceleratedCost != null
        ;
    }

    @Override
    public void mergeFrom(Input input, Acceleration message) throws IOException
    {
        // Each pass handles one field occurrence. readFieldNumber yields 0 when the message ends,
        // and that ends the loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    // If field 1 occurs more than once, the last value read wins.
                    message.acceleratedCost = input.readDouble();
                    break;
                case 2:
                    // The list is created on the first element. Because elements are appended,
                    // merging into a message that already has substitutions adds to them instead
                    // of replacing them.
                    if(message.substitutions == null)
                        message.substitutions = new ArrayList<Substitution>();
                    // Passing null to mergeObject builds a fresh Substitution for each occurrence,
                    // so repeated entries are never merged into one another.
                    message.substitutions.add(input.mergeObject(null, Substitution.getSchema()));
                    break;
                default:
                    // Any number other than 0, 1 or 2 goes to handleUnknownField with this schema
                    // instead of being matched here.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    @Override
    public void writeTo(Output output, Acceleration message) throws IOException
    {
        if(message.acceleratedCost == null)
            throw new UninitializedMessageException(message);
        // Field 1 is written before the list, matching the numbering in mergeFrom.
        output.writeDouble(1, message.acceleratedCost, false);

        if(message.substitutions != null)
        {
            for(Substitution substitutions : message.substitutions)
            {
                // Null elements are skipped. For example, a list [a, null, b] is written as two
                // elements and reads back as [a, b], which is not equal to the original.
                if(substitutions != null)
                    output.writeObject(2, substitutions, Substitution.getSchema(), true);
            }
        }
    }

    @Override
    public String getFieldName(int number)
    {
        // The inverse of __fieldMap. Any number outside 1 and 2 gives null.
        switch(number)
        {
            case 1: return "acceleratedCost";
            case 2: return "substitutions";
            default: return null;
        }
    }

    @Override
    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // An unknown name maps to 0, the same number mergeFrom treats as end of message.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Maps field names to numbers. Its entries must match getFieldName, mergeFrom and writeTo.
     */
    private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
    static
    {
        __fieldMap.put("acceleratedCost", 1);
        __fieldMap.put("substitutions", 2);
    }

    /**
     * One substitution entry inside the list of its enclosing message. Required fields are id (1),
     * originalCost (3) and speedup (4). The tablePath list (2) is optional.
     */
    public static final class Substitution
        implements Externalizable, Message<Substitution>, Schema<Substitution>
    {

        public static Schema<Substitution> getSchema()
        {
            return DEFAULT_INSTANCE;
        }

        public static Substitution getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        static final Substitution DEFAULT_INSTANCE = new Substitution();

        
        /**
         * Nested Identifier message written as field 1. Only its presence is checked at this
         * level.
         */
        private Identifier id;
        /**
         * Repeated string field 2. It stays null until set or until a first element is read.
         */
        private List<String> tablePath;
        /**
         * Required field 3. Field 4, speedup, below is required the same way.
         */
        private Double originalCost;
        private Double speedup;

        public Substitution()
        {
            
        }

        /**
         * Sets the three required fields, so an instance built this way passes isInitialized.
         * tablePath stays null.
         */
        public Substitution(
            Identifier id,
            Double originalCost,
            Double speedup
        )
        {
            this.id = id;
            this.originalCost = originalCost;
            this.speedup = speedup;
        }

        // getters and setters

        // id

        public Identifier getId()
        {
            return id;
        }


        public Substitution setId(Identifier id)
        {
            this.id = id;
            return this;
        }

        // tablePath

        public List<String> getTablePathList()
        {
            return tablePath;
        }


        /**
         * Stores the caller's list itself, with no copy.
         */
        public Substitution setTablePathList(List<String> tablePath)
        {
            this.tablePath = tablePath;
            return this;
        }

        // originalCost

        public Double getOriginalCost()
        {
            return originalCost;
        }


        public Substitution setOriginalCost(Double originalCost)
        {
            this.originalCost = originalCost;
            return this;
        }

        // speedup

        public Double getSpeedup()
        {
            return speedup;
        }


        public Substitution setSpeedup(Double speedup)
        {
            this.speedup = speedup;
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
            Substitution that = (Substitution) obj;
            // As in the enclosing class, a null tablePath differs from an empty one under equals,
            // though both serialize the same.
            return Objects.equals(this.id, that.id)
                && Objects.equals(this.tablePath, that.tablePath)
                && Objects.equals(this.originalCost, that.originalCost)
                && Objects.equals(this.speedup, that.speedup);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(
                id,
                tablePath,
                originalCost,
                speedup
            );
        }

        @Override
        public String toString()
        {
            return "Substitution{" +
                "id=" + id +
                ", tablePath=" + tablePath +
                ", originalCost=" + originalCost +
                ", speedup=" + speedup +
            '}';
        }

        // java serialization

        public void readExternal(ObjectInput in) throws IOException
        {
            // Appends read table path entries to any already present, and merges a read id into
            // the existing one.
            GraphIOUtil.mergeDelimitedFrom(in, this, this);
        }

        public void writeExternal(ObjectOutput out) throws IOException
        {
            GraphIOUtil.writeDelimitedTo(out, this, this);
        }

        // message method

        public Schema<Substitution> cachedSchema()
        {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Substitution newMessage()
        {
            return new Substitution();
        }

        @Override
        public Class<Substitution> typeClass()
        {
            return Substitution.class;
        }

        @Override
        public String messageName()
        {
            return Substitution.class.getSimpleName();
        }

        @Override
        public String messageFullName()
        {
            return Substitution.class.getName();
        }

        @Override
        public boolean isInitialized(Substitution message)
        {
            // Checks only that id is present, not that id's own two strings are set. A
            // Substitution can pass here and still fail in writeTo when the nested Identifier is
            // written.
            return
                message.id != null 
                && message.originalCost != null 
                && message.speedup != null 
            ;
        }

        @Override
        public void mergeFrom(Input input, Substitution message) throws IOException
        {
            for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
            {
                switch(number)
                {
                    case 0:
                        return;
                    case 1:
                        // Merges into the current id rather than replacing it. If field 1 occurs
                        // twice, fields set by the later occurrence overwrite those from the
                        // earlier one, and others are kept.
                        message.id = input.mergeObject(message.id, Identifier.getSchema());
                        break;
                    case 2:
                        // Created on first use. Merging into an existing message extends its list.
                        if(message.tablePath == null)
                            message.tablePath = new ArrayList<String>();
                        message.tablePath.add(input.readString());
                        break;
                    case 3:
                        message.originalCost = input.readDouble();
                        break;
                    case 4:
                        message.speedup = input.readDouble();
                        break;
                    default:
                        // Any number outside 0 to 4 goes to handleUnknownField instead of being
                        // matched here.
                        input.handleUnknownField(number, this);
                }   
            }
        }


        @Override
        public void writeTo(Output output, Substitution message) throws IOException
        {
            // Required-field checks are interleaved with writes. A null originalCost or speedup
            // throws only after id and the table path entries have already gone to output.
            if(message.id == null)
                throw new UninitializedMessageException(message);
            // Identifier.writeTo runs here and throws if either of its strings is null.
            output.writeObject(1, message.id, Identifier.getSchema(), false);

            if(message.tablePath != null)
            {
                for(String tablePath : message.tablePath)
                {
                    // Null path entries are skipped, so reading back gives a shorter list.
                    if(tablePath != null)
                        output.writeString(2, tablePath, true);
                }
            }

            if(message.originalCost == null)
                throw new UninitializedMessageException(message);
            output.writeDouble(3, message.originalCost, false);

            if(message.speedup == null)
                throw new UninitializedMessageException(message);
            output.writeDouble(4, message.speedup, false);
        }

        @Override
        public String getFieldName(int number)
        {
            switch(number)
            {
                case 1: return "id";
                case 2: return "tablePath";
                case 3: return "originalCost";
                case 4: return "speedup";
                // Numbers outside 1 to 4 give null.
                default: return null;
            }
        }

        @Override
        public int getFieldNumber(String name)
        {
            final Integer number = __fieldMap.get(name);
            // An unknown name gives 0.
            return number == null ? 0 : number.intValue();
        }

        /**
         * Name-to-number table. It must match getFieldName, mergeFrom and writeTo.
         */
        private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
        static
        {
            __fieldMap.put("id", 1);
            __fieldMap.put("tablePath", 2);
            __fieldMap.put("originalCost", 3);
            __fieldMap.put("speedup", 4);
        }

        /**
         * Pair of strings, both required, used as field 1 of Substitution.
         */
        public static final class Identifier
            implements Externalizable, Message<Identifier>, Schema<Identifier>
        {

            public static Schema<Identifier> getSchema()
            {
                return DEFAULT_INSTANCE;
            }

            public static Identifier getDefaultInstance()
            {
                return DEFAULT_INSTANCE;
            }

            static final Identifier DEFAULT_INSTANCE = new Identifier();

            
            /**
             * Field 1, required. layoutId below is field 2 and is also required.
             */
            private String accelerationId;
            private String layoutId;

            public Identifier()
            {
                
            }

            /**
             * Setting both strings through this constructor is enough for isInitialized to return
             * true.
             */
            public Identifier(
                String accelerationId,
                String layoutId
            )
            {
                this.accelerationId = accelerationId;
                this.layoutId = layoutId;
            }

            // getters and setters

            // accelerationId

            public String getAccelerationId()
            {
                return accelerationId;
            }


            public Identifier setAccelerationId(String accelerationId)
            {
                this.accelerationId = accelerationId;
                return this;
            }

            // layoutId

            public String getLayoutId()
            {
                return layoutId;
            }


            public Identifier setLayoutId(String layoutId)
            {
                this.layoutId = layoutId;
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
                Identifier that = (Identifier) obj;
                // Compares both strings with null-safe equality, so two instances with both fields
                // null are equal.
                return Objects.equals(this.accelerationId, that.accelerationId)
                    && Objects.equals(this.layoutId, that.layoutId);
            }

            @Override
            public int hashCode()
            {
                return Objects.hash(
                    accelerationId,
                    layoutId
                );
            }

            @Override
            public String toString()
            {
                return "Identifier{" +
                    "accelerationId=" + accelerationId +
                    ", layoutId=" + layoutId +
                '}';
            }

            // java serialization

            public void readExternal(ObjectInput in) throws IOException
            {
                // Overwrites each string that is present in the input and leaves the other one as
                // it was.
                GraphIOUtil.mergeDelimitedFrom(in, this, this);
            }

            public void writeExternal(ObjectOutput out) throws IOException
            {
                GraphIOUtil.writeDelimitedTo(out, this, this);
            }

            // message method

            public Schema<Identifier> cachedSchema()
            {
                return DEFAULT_INSTANCE;
            }

            @Override
            public Identifier newMessage()
            {
                return new Identifier();
            }

            @Override
            public Class<Identifier> typeClass()
            {
                return Identifier.class;
            }

            @Override
            public String messageName()
            {
                return Identifier.class.getSimpleName();
            }

            @Override
            public String messageFullName()
            {
                return Identifier.class.getName();
            }

            @Override
            public boolean isInitialized(Identifier message)
            {
                // Both strings must be non-null, although empty strings are accepted.
                return
                    message.accelerationId != null 
                    && message.layoutId != null 
                ;
            }

            @Override
            public void mergeFrom(Input input, Identifier message) throws IOException
            {
                // Reads until readFieldNumber returns 0. A repeated occurrence of either field
                // overwrites the earlier value.
                for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
                {
                    switch(number)
                    {
                        case 0:
                            return;
                        case 1:
                            message.accelerationId = input.readString();
                            break;
                        case 2:
                            message.layoutId = input.readString();
                            break;
                        default:
                            // Any number other than 0, 1 or 2 goes to handleUnknownField.
                            input.handleUnknownField(number, this);
                    }   
                }
            }


            @Override
            public void writeTo(Output output, Identifier message) throws IOException
            {
                // accelerationId is written before layoutId is checked, so a null layoutId throws
                // after field 1 has been emitted.
                if(message.accelerationId == null)
                    throw new UninitializedMessageException(message);
                output.writeString(1, message.accelerationId, false);

                if(message.layoutId == null)
                    throw new UninitializedMessageException(message);
                output.writeString(2, message.layoutId, false);
            }

            @Override
            public String getFieldName(int number)
            {
                switch(number)
                {
                    case 1: return "accelerationId";
                    case 2: return "layoutId";
                    default: return null;
                }
            }

            @Override
            public int getFieldNumber(String name)
            {
                final Integer number = __fieldMap.get(name);
                // Unknown names give 0.
                return number == null ? 0 : number.intValue();
            }

            /**
             * Must match getFieldName and the numbers used in mergeFrom and writeTo.
             */
            private static final java.util.HashMap<String,Integer> __fieldMap = new java.util.HashMap<String,Integer>();
            static
            {
                __fieldMap.put("accelerationId", 1);
                __fieldMap.put("layoutId", 2);
            }

        }

    }

}
