/*
 * JSON model of one algorithm parameter: its name, its label, a ParameterType and a column list
 * used by tables. Each field has a chaining setter that returns this, a getter and a plain setter,
 * and all start null.
 */
package ibase.rest.model.algorithm.v2;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "A parameter of an algorithm.")
public class Parameter {
  private String name = null;
  private String label = null;
  /**
   * The tests read this as the text TABLE for the second parameter of krigagem 1.10.0.
   */
  private ParameterType type = null;
  /**
   * Nothing here ties columns to the type: a non-TABLE parameter can still carry columns, and a
   * TABLE one can leave them null.
   */
  private List<Column> columns = null;

  public Parameter name(String name) {
    this.name = name;
    return this;
  }

  @ApiModelProperty(value = "The parameter name.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Parameter label(String label) {
    this.label = label;
    return this;
  }

  @ApiModelProperty(value = "The parameter label.")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public Parameter type(ParameterType type) {
    this.type = type;
    return this;
  }

  @ApiModelProperty(value = "The parameter type.")
  public ParameterType getType() {
    return type;
  }

  public void setType(ParameterType type) {
    this.type = type;
  }

  public Parameter columns(List<Column> columns) {
    this.columns = columns;
    return this;
  }

  @ApiModelProperty(value = "The columns of a TABLE parameter.")
  public List<Column> getColumns() {
    return columns;
  }

  public void setColumns(List<Column> columns) {
    this.columns = columns;
  }
}
