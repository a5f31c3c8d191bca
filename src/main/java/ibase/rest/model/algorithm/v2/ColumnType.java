/*
 * Enumerates the value kinds a table column can hold; each constant stores a label identical to
 * its name, which toString returns.
 */
package ibase.rest.model.algorithm.v2;

public enum ColumnType {
  INTEGER("INTEGER"),

  DOUBLE("DOUBLE"),

  BOOLEAN("BOOLEAN"),

  STRING("STRING"),

  ENUMERATION("ENUMERATION"),

  UNSUPPORTED("UNSUPPORTED");

  private String value;

  ColumnType(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
