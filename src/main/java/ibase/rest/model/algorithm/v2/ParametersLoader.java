/*
 * Swagger-annotated model naming an algorithm and version, one output parameter name, a list of
 * input parameter names and a validation flag, used to describe loading parameter values from
 * another algorithm. Fields can be filled through chainable fluent methods that return this, or
 * through plain setters. equals and hashCode both cover all five fields. toString renders a
 * nested, indented block.
 */
package ibase.rest.model.algorithm.v2;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Describe how to load parameter values from another algorithm.
 */
@ApiModel(description = "Describe how to load parameter values from another algorithm.")

public class ParametersLoader {
  /**
   * Starts as an empty mutable list so addInputParameterNamesItem works with no prior set;
   * inputParameterNames or setInputParameterNames replace the reference, and if null is passed
   * there, a later add throws NullPointerException.
   */
  private List<String> inputParameterNames = new ArrayList<>();
  private String outputParameterName = null;
  private String algorithmName = null;
  private String algorithmVersionId = null;
  /**
   * Defaults to false rather than null, so equals, hashCode and toString see false until a caller
   * changes it; null can still be assigned explicitly.
   */
  private Boolean validateInput = false;



  /**
   * Keeps the caller's list reference itself, so later changes to that list show through this
   * object and the reverse.
   */
  public ParametersLoader inputParameterNames(List<String> inputParameterNames) {
    this.inputParameterNames = inputParameterNames;
    return this;
  }

  /**
   * Appends to whichever list is currently held, which may be one the caller supplied; if that
   * list is unmodifiable, the add fails.
   */
  public ParametersLoader addInputParameterNamesItem(String inputParameterNamesItem) {
    this.inputParameterNames.add(inputParameterNamesItem);
    return this;
  }

   /**
   * Get inputParameterNames
   * @return inputParameterNames
  **/
  @ApiModelProperty(value = "")
  public List<String> getInputParameterNames() {
    // Returns the live list, so callers can change this object's state through it.
    return inputParameterNames;
  }

  public void setInputParameterNames(List<String> inputParameterNames) {
    this.inputParameterNames = inputParameterNames;
  }


  /**
   * Sets the field and returns this so calls chain, e.g. new
   * ParametersLoader().algorithmName(a).outputParameterName(o).
   */
  public ParametersLoader outputParameterName(String outputParameterName) {
    this.outputParameterName = outputParameterName;
    return this;
  }

   /**
   * The algorithm parameter output name.
   * @return outputParameterName
  **/
  @ApiModelProperty(value = "The algorithm parameter output name.")
  public String getOutputParameterName() {
    return outputParameterName;
  }

  public void setOutputParameterName(String outputParameterName) {
    this.outputParameterName = outputParameterName;
  }


  public ParametersLoader algorithmName(String algorithmName) {
    this.algorithmName = algorithmName;
    return this;
  }

   /**
   * The algorithm name.
   * @return algorithmName
  **/
  @ApiModelProperty(value = "The algorithm name.")
  public String getAlgorithmName() {
    return algorithmName;
  }

  public void setAlgorithmName(String algorithmName) {
    this.algorithmName = algorithmName;
  }


  public ParametersLoader algorithmVersionId(String algorithmVersionId) {
    this.algorithmVersionId = algorithmVersionId;
    return this;
  }

   /**
   * The ID of an algorithm version.
   * @return algorithmVersionId
  **/
  @ApiModelProperty(value = "The ID of an algorithm version.")
  public String getAlgorithmVersionId() {
    return algorithmVersionId;
  }

  public void setAlgorithmVersionId(String algorithmVersionId) {
    this.algorithmVersionId = algorithmVersionId;
  }


  public ParametersLoader validateInput(Boolean validateInput) {
    this.validateInput = validateInput;
    return this;
  }

   /**
   * Check if the loaded data came from inputParamaterNames.
   * @return validateInput
  **/
  @ApiModelProperty(value = "Check if the loaded data came from inputParamaterNames.")
  public Boolean getValidateInput() {
    return validateInput;
  }

  public void setValidateInput(Boolean validateInput) {
    this.validateInput = validateInput;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact same runtime class, so a subclass instance never equals a
    // ParametersLoader; list comparison is element-wise and order-sensitive.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ParametersLoader parametersLoader = (ParametersLoader) o;
    return Objects.equals(this.inputParameterNames, parametersLoader.inputParameterNames) &&
        Objects.equals(this.outputParameterName, parametersLoader.outputParameterName) &&
        Objects.equals(this.algorithmName, parametersLoader.algorithmName) &&
        Objects.equals(this.algorithmVersionId, parametersLoader.algorithmVersionId) &&
        Objects.equals(this.validateInput, parametersLoader.validateInput);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, keeping hash codes of equal objects equal;
    // changing the list after storing the object in a hash-based collection changes its hash.
    return Objects.hash(inputParameterNames, outputParameterName, algorithmName, algorithmVersionId, validateInput);
  }


  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    // Output looks like "class ParametersLoader {", then one "    name: value" line per field,
    // then "}", with no trailing newline.
    sb.append("class ParametersLoader {\n");

    sb.append("    inputParameterNames: ").append(toIndentedString(inputParameterNames)).append("\n");
    sb.append("    outputParameterName: ").append(toIndentedString(outputParameterName)).append("\n");
    sb.append("    algorithmName: ").append(toIndentedString(algorithmName)).append("\n");
    sb.append("    algorithmVersionId: ").append(toIndentedString(algorithmVersionId)).append("\n");
    sb.append("    validateInput: ").append(toIndentedString(validateInput)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    // Indents continuation lines by four spaces so a multi-line value, such as another model's
    // toString output, lines up under its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
