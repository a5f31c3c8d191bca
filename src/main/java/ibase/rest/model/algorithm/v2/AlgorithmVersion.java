/*
 * JSON model of an algorithm version that carries only its ID, a dotted numeric string such as
 * 1.10.0, with a chaining setter, getter and plain setter.
 */
package ibase.rest.model.algorithm.v2;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "A version of an algorithm.")
public class AlgorithmVersion {
  private String id = null;

  public AlgorithmVersion id(String id) {
    this.id = id;
    return this;
  }

  @ApiModelProperty(value = "The version ID, such as 1.0.0.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
