package com.quarinex.service.namespace.dataset;

import java.util.Objects;

/**
 * Version of a dataset. Only its string form is stored, so it round-trips through toString and
 * the String constructor.
 */
public final class DatasetVersion {

  private final String version;

  /**
   * The version may be null. equals and hashCode accept it, and toString then returns null instead
   * of a string.
   */
  public DatasetVersion(String version) {
    this.version = version;
  }

  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }
    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }
    return Objects.equals(this.version, ((DatasetVersion) obj).version);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(version);
  }

  @Override
  public String toString() {
    return version;
  }
}
