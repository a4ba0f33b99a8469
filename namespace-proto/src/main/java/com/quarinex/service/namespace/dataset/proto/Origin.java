/*
 * Holds a table path as a list of strings, a column name and a derived flag. FieldOrigin encodes
 * lists of these as nested messages. The class serves as its own protostuff schema through
 * DEFAULT_INSTANCE. The column name and the flag are both required, checked by isInitialized and
 * enforced in writeTo, while the table list is optional. Java serialization runs through the same
 * writeTo and mergeFrom in protostuff's delimited graph format.
 */
package com.quarinex.service.namespace.dataset.proto;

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

/**
 * Origin - the origin class
 */
public final class Origin implements Externalizable, Message<Origin>, Schema<Origin>
{

  public static Schema<Origin> getSchema()
  {
      return DEFAULT_INSTANCE;
  }
  
  public static Origin getDefaultInstance()
  {
      return DEFAULT_INSTANCE;
  }
                
  /**
   * Shared with getSchema and cachedSchema. Its columnName and derived are null, so it fails
   * isInitialized.
   */
  static final Origin DEFAULT_INSTANCE = new Origin();

  /**
   * Table path parts in order, written as repeated field 1 with one string per element.
   */
  private List<String> table;
  private String columnName;
  private Boolean derived;

  public Origin()
  {
      
  }
    
  /**
   * Fills both required fields and leaves the table list null. A null argument here still makes
   * writeTo throw.
   */
  public Origin(String columnName, Boolean derived)
  {
      this.columnName = columnName;
      this.derived = derived;
  }
                                                  
  // getters and setters
    
  // table
    
  public List<String> getTableList()
  {
      return table;
  }
  
  public Origin setTableList(List<String> table)
  {
      this.table = table;
      return this;
  }
  
  // column name
    
  public String getColumnName()
  {
      return columnName;
  }
    
  public Origin setColumnName(String columnName)
  {
      this.columnName = columnName;
      return this;
  }
    
  // derived
    
  public Boolean getDerived()
  {
      return derived;
  }
    
  public Origin setDerived(Boolean derived)
  {
      this.derived = derived;
      return this;
  }
  
  // message methods
    
  public Schema<Origin> cachedSchema()
  {
      return DEFAULT_INSTANCE;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    Origin that = (Origin) obj;

    return Objects.equals(this.table, that.table) &&
        Objects.equals(this.columnName, that.columnName) &&
        Objects.equals(this.derived, that.derived);
  }

  @Override
  public int hashCode() {
    return Objects.hash(table, columnName, derived);
  }

  @Override
  public String toString() {
    return "Origin{" +
        "table=" + table +
        ", columnName=" + columnName +
        ", derived=" + derived +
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
            
  // schema methods
    
  public Origin newMessage()
  {
      return new Origin();
  }
    
  public Class<Origin> typeClass()
  {
      return Origin.class;
  }
    
  public String messageName()
  {
      return Origin.class.getSimpleName();
  }
    
  public String messageFullName()
  {
      return Origin.class.getName();
  }
    
  public boolean isInitialized(Origin message)
  {
      // Both columnName and derived must be set. derived is a Boolean so that false can be told
      // apart from "not set".
      return message.columnName != null && message.derived != null;
  }
    
  public void mergeFrom(Input input, Origin message) throws IOException
  {
      for(int number = input.readFieldNumber(this);; number = input.readFieldNumber(this))
      {
          switch(number)
          {
              case 0:
                  return;
              case 1:
                  // Every field 1 read appends one string. A table path with parts p and q is
                  // written as two field 1 entries and arrives as a two-element list in the same
                  // order.
                  if(message.table == null)
                      message.table = new ArrayList<String>();
                  message.table.add(input.readString());
                  break;
                                            
              case 2:
                  message.columnName = input.readString();
                  break;
            
              case 3:
                  // If field 2 or 3 appears more than once, the later value overwrites the earlier
                  // one.
                  message.derived = input.readBool();
                  break;
                                    
              default:
                  input.handleUnknownField(number, this);
          }   
      }
  }
    
  public void writeTo(Output output, Origin message) throws IOException
  {
      if(message.table != null)
      {
          // Null path parts are skipped, so they do not survive a round trip.
          for(String table : message.table)
          {
              if(table != null)
                  output.writeString(1, table, true);
          }
      }
                                
      // The required-field checks come after the table entries, so a missing columnName or derived
      // throws UninitializedMessageException only after the table strings have been written to
      // output.
      if(message.columnName == null)
          throw new UninitializedMessageException(message);
      output.writeString(2, message.columnName, false);
            
      if(message.derived == null)
          throw new UninitializedMessageException(message);
      output.writeBool(3, message.derived, false);
                
  }
    
  public String getFieldName(int number)
  {
      switch(number)
      {
          case 1: return "table";
          case 2: return "columnName";
          case 3: return "derived";
          default: return null;
      }
  }
    
  public int getFieldNumber(String name)
  {
      final Integer number = __fieldMap.get(name);
      // Unknown names yield 0, the end-of-message number in mergeFrom.
      return number == null ? 0 : number.intValue();
  }
    
  /**
   * Must agree with getFieldName and with the numbers used in mergeFrom and writeTo.
   */
  private static final HashMap<String,Integer> __fieldMap = new HashMap<String,Integer>();
  static
  {
      __fieldMap.put("table", 1);
      __fieldMap.put("columnName", 2);
      __fieldMap.put("derived", 3);
  }
  
}
