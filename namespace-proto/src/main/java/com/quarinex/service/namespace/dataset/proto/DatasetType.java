package com.quarinex.service.namespace.dataset.proto;

import io.protostuff.EnumLite;

/**
 * DatasetType - the dataset types
 */
public enum DatasetType implements EnumLite<DatasetType>
{
  // Virtual dataset
  VIRTUAL_DATASET(1),
  // general physical dataset
  PHYSICAL_DATASET(2),
  // physical dataset file under source
  PHYSICAL_DATASET_SOURCE_FILE(3),
  // physical dataset folder under source
  PHYSICAL_DATASET_SOURCE_FOLDER(4),
  // physical dataset file under home
  PHYSICAL_DATASET_HOME_FILE(5),
  // physical dataset folder under home
  PHYSICAL_DATASET_HOME_FOLDER(6);

  /**
   * Wire value for this constant; it must match the cases in valueOf.
   */
  public final int number;

  private DatasetType (int number)
  {
    this.number = number;
  }

  public int getNumber()
  {
    return number;
  }

  /**
   * Returns null for any number outside 1 to 6, including 0, so callers must check for null on
   * unknown values.
   */
  public static DatasetType valueOf(int number)
  {
    switch(number)
    {
      case 1: return VIRTUAL_DATASET;
      case 2: return PHYSICAL_DATASET;
      case 3: return PHYSICAL_DATASET_SOURCE_FILE;
      case 4: return PHYSICAL_DATASET_SOURCE_FOLDER;
      case 5: return PHYSICAL_DATASET_HOME_FILE;
      case 6: return PHYSICAL_DATASET_HOME_FOLDER;
      default: return null;
    }
  }
}
