/*
 * Holds two lists of configuration entries, SpaceConfig items and HomeConfig items, and acts as
 * its own protostuff schema, so one shared instance both describes and performs the encoding.
 * mergeFrom reads field numbers until it gets 0, appending each nested object to the list for
 * field 1 or 2 and creating that list on first use. writeTo emits every non-null element under the
 * same numbers. Java serialization routes through these schema methods with GraphIOUtil's
 * length-delimited framing.
 */
package com.quarinex.service.namespace.space.proto;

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
 * Namespace Spaces
 */
public final class Spaces implements Externalizable, Message<Spaces>, Schema<Spaces>
{

    public static Schema<Spaces> getSchema()
    {
        return DEFAULT_INSTANCE;
    }

    public static Spaces getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returned as the schema by getSchema, getDefaultInstance and cachedSchema; the schema methods
     * act only on their message argument, never on this instance's own lists.
     */
    static final Spaces DEFAULT_INSTANCE = new Spaces();

    
    /**
     * Both lists start null and stay null until set or until mergeFrom meets a matching field, so
     * the getters can return null rather than an empty list.
     */
    private List<SpaceConfig> spaces;
    private List<HomeConfig> homeSpaces;

    public Spaces()
    {
        
    }

    // getters and setters

    // spaces

    public List<SpaceConfig> getSpacesList()
    {
        return spaces;
    }
    

    /**
     * Stores the caller's list reference itself, so later merges append into that same list.
     */
    public Spaces setSpacesList(List<SpaceConfig> spaces)
    {
        this.spaces = spaces;
        return this;
    }

    // homeSpaces

    public List<HomeConfig> getHomeSpacesList()
    {
        return homeSpaces;
    }
    

    public Spaces setHomeSpacesList(List<HomeConfig> homeSpaces)
    {
        this.homeSpaces = homeSpaces;
        return this;
    }

    // java serialization

    public void readExternal(ObjectInput in) throws IOException
    {
        // Merges into this instance, so lists already present are appended to rather than
        // replaced.
        GraphIOUtil.mergeDelimitedFrom(in, this, this);
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        GraphIOUtil.writeDelimitedTo(out, this, this);
    }

    // message method

    public Schema<Spaces> cachedSchema()
    {
        return DEFAULT_INSTANCE;
    }

    // schema methods

    public Spaces newMessage()
    {
        return new Spaces();
    }

    public Class<Spaces> typeClass()
    {
        return Spaces.class;
    }

    public String messageName()
    {
        return Spaces.class.getSimpleName();
    }

    public String messageFullName()
    {
        return Spaces.class.getName();
    }

    public boolean isInitialized(Spaces message)
    {
        return true;
    }

    public void mergeFrom(Input input, Spaces message) throws IOException
    {
        // A field number of 0 marks the end of the message and is the only exit from this loop.
        for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
        {
            switch(number)
            {
                case 0:
                    return;
                case 1:
                    if(message.spaces == null)
                        message.spaces = new ArrayList<SpaceConfig>();
                    // Passing null makes mergeObject build a fresh SpaceConfig for each
                    // occurrence; three field-1 records yield a three-element list in stream
                    // order.
                    message.spaces.add(input.mergeObject(null, SpaceConfig.getSchema()));
                    break;

                case 2:
                    if(message.homeSpaces == null)
                        message.homeSpaces = new ArrayList<HomeConfig>();
                    message.homeSpaces.add(input.mergeObject(null, HomeConfig.getSchema()));
                    break;

                default:
                    // Any number other than 0, 1 or 2 is handed to the input's handleUnknownField
                    // instead of ending the read.
                    input.handleUnknownField(number, this);
            }   
        }
    }


    public void writeTo(Output output, Spaces message) throws IOException
    {
        if(message.spaces != null)
        {
            for(SpaceConfig spaces : message.spaces)
            {
                // Null elements are skipped, so [a, null, b] is written as two entries and reads
                // back as [a, b], which is not equal to the original.
                if(spaces != null)
                    output.writeObject(1, spaces, SpaceConfig.getSchema(), true);
            }
        }

        if(message.homeSpaces != null)
        {
            for(HomeConfig homeSpaces : message.homeSpaces)
            {
                if(homeSpaces != null)
                    output.writeObject(2, homeSpaces, HomeConfig.getSchema(), true);
            }
        }
    }

    public String getFieldName(int number)
    {
        switch(number)
        {
            case 1: return "spaces";
            case 2: return "homeSpaces";
            default: return null;
        }
    }

    public int getFieldNumber(String name)
    {
        final Integer number = __fieldMap.get(name);
        // Unknown names map to 0, the same number that ends mergeFrom.
        return number == null ? 0 : number.intValue();
    }

    private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
    static
    {
        __fieldMap.put("spaces", 1);
        __fieldMap.put("homeSpaces", 2);
    }
    
    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
        return false;
      }
      Spaces that = (Spaces) obj;
      // Lists are compared by content; a null list and an empty list are not equal.
      return Objects.equals(this.spaces, that.spaces) &&
          Objects.equals(this.homeSpaces, that.homeSpaces);
    }
  
    @Override
    public int hashCode() {
      return Objects.hash(spaces, homeSpaces);
    }

    @Override
    public String toString() {
      return "Spaces{" + "spaces=" + spaces + ", homeSpaces=" + homeSpaces + '}';
    }
}
