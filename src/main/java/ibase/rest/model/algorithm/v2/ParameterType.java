/*
 * Enumerates algorithm parameter kinds (plain values, files, URLs, logs, tables, formulas) with an
 * UNSUPPORTED fallback; toString returns each constant's stored label, which matches its name.
 */
package ibase.rest.model.algorithm.v2;

public enum ParameterType {
  INTEGER("INTEGER"),

  DOUBLE("DOUBLE"),

  BOOLEAN("BOOLEAN"),

  STRING("STRING"),

  ENUMERATION("ENUMERATION"),

  INPUT_FILE("INPUT_FILE"),

  OUTPUT_FILE("OUTPUT_FILE"),

  INPUT_URL("INPUT_URL"),

  OUTPUT_URL("OUTPUT_URL"),

  LOG_FILE("LOG_FILE"),

  TABLE("TABLE"),

  FORMULA("FORMULA"),

  UNSUPPORTED("UNSUPPORTED");

  private String value;

  ParameterType(String value) {
    this.value = value;
  }

  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
