/*
 * JSON model of one column of a TABLE parameter: its name and a ColumnType, each with a chaining
 * setter, getter and plain setter.
 */
package ibase.rest.model.algorithm.v2;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "A column of a TABLE parameter.")
public class Column {
  private String name = null;
  /**
   * Written to JSON as text; the tests expect DOUBLE for the first column of krigagem's table
   * parameter.
   */
  private ColumnType type = null;

  public Column name(String name) {
    this.name = name;
    return this;
  }

  @ApiModelProperty(value = "The column name.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Column type(ColumnType type) {
    this.type = type;
    return this;
  }

  @ApiModelProperty(value = "The column type.")
  public ColumnType getType() {
    return type;
  }

  public void setType(ColumnType type) {
    this.type = type;
  }
}
