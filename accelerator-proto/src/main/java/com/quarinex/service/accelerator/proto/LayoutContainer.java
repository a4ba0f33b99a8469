/*
 * Groups a list of Layout messages under one layout type and an enabled flag, with protostuff
 * serialization. isInitialized requires the type and the flag, and writeTo throws
 * UninitializedMessageException if either is null. The layouts form the repeated field 2. Each
 * entry is read and written through Layout.getSchema, so writing the container also runs Layout's
 * own required-field checks on every non-null entry.
 */
package com.quarinex.service.accelerator.proto;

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

@SuppressWarnings("unused")
/**
 * A layout container represents a collection of layouts.
 */
public final class LayoutContainer implements Externalizable, Message<LayoutContainer>, Schema<LayoutContainer>
{

  public static Schema<LayoutContainer> getSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public static LayoutContainer getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }



  /**
   * Declared before DEFAULT_INSTANCE for the same initialization-order reason: the enabled
   * initializer of that instance reads this constant.
   */
  static final Boolean DEFAULT_ENABLED = new Boolean(false);
  static final LayoutContainer DEFAULT_INSTANCE = new LayoutContainer();
  
  private LayoutType type;
  /**
   * Null until set, or until mergeFrom meets the first field 2. setLayoutList stores the given
   * list reference as it is, and mergeFrom appends to whatever list is held.
   */
  private List<Layout> layout;
  private Boolean enabled = DEFAULT_ENABLED;

  public LayoutContainer()
  {
    
  }

  /**
   * Leaves the layout list null; a null enabled replaces the false default and makes isInitialized
   * false.
   */
  public LayoutContainer(
    LayoutType type,
    Boolean enabled
  )
  {
    this.type = type;
    this.enabled = enabled;
  }

  // getters and setters

  // type

  public LayoutType getType()
  {
    return type;
  }


  public LayoutContainer setType(LayoutType type)
  {
    this.type = type;
    return this;
  }

  // layout

  public List<Layout> getLayoutList()
  {
    return layout;
  }


  public LayoutContainer setLayoutList(List<Layout> layout)
  {
    this.layout = layout;
    return this;
  }

  // enabled

  public Boolean getEnabled()
  {
    return enabled;
  }


  public LayoutContainer setEnabled(Boolean enabled)
  {
    this.enabled = enabled;
    return this;
  }

  // java serialization

  public void readExternal(ObjectInput in) throws IOException
  {
    // Merges a length-delimited message into this object; decoded layouts are appended to any list
    // already present.
    GraphIOUtil.mergeDelimitedFrom(in, this, this);
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    GraphIOUtil.writeDelimitedTo(out, this, this);
  }

  // message method

  public Schema<LayoutContainer> cachedSchema()
  {
    return DEFAULT_INSTANCE;
  }

  public LayoutContainer newMessage()
  {
    return new LayoutContainer();
  }

  public Class<LayoutContainer> typeClass()
  {
    return LayoutContainer.class;
  }

  public String messageName()
  {
    return LayoutContainer.class.getSimpleName();
  }

  public String messageFullName()
  {
    return LayoutContainer.class.getName();
  }

  public boolean isInitialized(LayoutContainer message)
  {
    return message.type != null &&
        message.enabled != null;
  }

  public void mergeFrom(Input input, LayoutContainer message) throws IOException
  {
    // Loops until readFieldNumber returns 0, the end of the message.
    for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
    {
      switch(number)
      {
        case 0:
          return;
        case 1:
          message.type = LayoutType.valueOf(input.readEnum());
          break;

        case 2:
          // Each occurrence of field 2 appends one new Layout read from null, not merged into an
          // earlier entry. Reading two entries into a container that already holds one leaves
          // three.
          if(message.layout == null)
            message.layout = new ArrayList<Layout>();
          message.layout.add(input.mergeObject(null, Layout.getSchema()));
          break;

        case 3:
          message.enabled = input.readBool();
          break;

        default:
          input.handleUnknownField(number, this);
      }
    }
  }


  public void writeTo(Output output, LayoutContainer message) throws IOException
  {
    if(message.type == null)
      throw new UninitializedMessageException(message);
    output.writeEnum(1, message.type.number, false);

    // An empty list writes nothing for field 2, so it reads back as a null list, which equals
    // treats as different from the empty one.
    if(message.layout != null)
    {
      for(Layout layout : message.layout)
      {
        // Null entries are skipped, so a list of a, null, b reads back as a, b. The true flag
        // marks field 2 as repeated.
        if(layout != null)
          output.writeObject(2, layout, Layout.getSchema(), true);
      }
    }


    // Checked only after the type and all layouts are written, so a null enabled throws after that
    // output has been produced.
    if(message.enabled == null)
      throw new UninitializedMessageException(message);
    output.writeBool(3, message.enabled, false);
  }

  public String getFieldName(int number)
  {
    switch(number)
    {
      case 1: return "type";
      case 2: return "layout";
      case 3: return "enabled";
      default: return null;
    }
  }

  public int getFieldNumber(String name)
  {
    final Integer number = __fieldMap.get(name);
    return number == null ? 0 : number.intValue();
  }

  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
    __fieldMap.put("type", 1);
    __fieldMap.put("layout", 2);
    __fieldMap.put("enabled", 3);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    LayoutContainer that = (LayoutContainer) obj;
    // List equality is order-sensitive, so the same layouts in another order make two containers
    // unequal.
    return Objects.equals(this.type, that.type) &&
        Objects.equals(this.layout, that.layout) &&
        Objects.equals(this.enabled, that.enabled);
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.type, this.layout, this.enabled);
  }

  @Override
  public String toString() {
    return "LayoutContainer{" +
        "type=" + type +
        ", layout=" + layout +
        ", enabled=" + enabled +
        '}';
  }
}
