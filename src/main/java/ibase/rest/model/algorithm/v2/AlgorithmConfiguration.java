/*
 * JSON model of a version's configuration: a list of Parameter entries and a list of
 * ParametersLoader entries, each with a chaining setter, getter and plain setter. Both lists start
 * null, so a list that is never set is written as null unless the mapper is configured to omit
 * nulls.
 */
package ibase.rest.model.algorithm.v2;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel(description = "The configuration of an algorithm version.")
public class AlgorithmConfiguration {
  private List<Parameter> parameters = null;
  /**
   * Serialized under the key parametersLoaders; the tests read it down to inputParameterNames of
   * its first entry.
   */
  private List<ParametersLoader> parametersLoaders = null;

  public AlgorithmConfiguration parameters(List<Parameter> parameters) {
    this.parameters = parameters;
    return this;
  }

  @ApiModelProperty(value = "The algorithm parameters.")
  public List<Parameter> getParameters() {
    return parameters;
  }

  public void setParameters(List<Parameter> parameters) {
    this.parameters = parameters;
  }

  public AlgorithmConfiguration parametersLoaders(List<ParametersLoader> parametersLoaders) {
    this.parametersLoaders = parametersLoaders;
    return this;
  }

  @ApiModelProperty(value = "How parameter values are loaded from other algorithms.")
  public List<ParametersLoader> getParametersLoaders() {
    return parametersLoaders;
  }

  public void setParametersLoaders(List<ParametersLoader> parametersLoaders) {
    this.parametersLoaders = parametersLoaders;
  }
}
